/*
 * Lets Escape leave the GraphComponent's zoom-selection mode: it clears the flag, feeds the
 * component a synthetic mouse-move at the last drag position, then redraws it.
 */
package org.renmefen.tg.live;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

final class GraphComponentKeyAdapter extends KeyAdapter {
  final GraphComponent graphComponent;
  final Component sourceComponent;

  public final void keyPressed(KeyEvent e) {
    // Other keys, or Escape outside selection mode, do nothing.
    if (graphComponent.zoomSelectionMode&&e.getKeyCode()==KeyEvent.VK_ESCAPE) {
      graphComponent.zoomSelectionMode = false;
      // Event built with zero time, no modifiers, no clicks and no popup trigger, at the stored
      // drag coordinates.
      graphComponent.mouseMoved(new MouseEvent(sourceComponent,
                                              MouseEvent.MOUSE_MOVED,
                                              0,
                                              0,
                                              graphComponent.mouseDragX,
                                              graphComponent.mouseDragY,
                                              0,
                                              false));
      graphComponent.reDraw();
    }
  }
  GraphComponentKeyAdapter(GraphComponent graph, Component sourceComponent) {
    this.graphComponent=graph;
    this.sourceComponent = sourceComponent;
  }
}
