/*
 * Clears the GraphComponent's offScreenImageReady flag on every resize of a component it listens
 * to.
 */
package org.renmefen.tg.live;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class GraphComponentResizeAdapter extends ComponentAdapter {
  final GraphComponent graphComponent;
  public final void componentResized(ComponentEvent e) { graphComponent.offScreenImageReady = false; }
  GraphComponentResizeAdapter(GraphComponent graph) {
   this.graphComponent=graph;
 }
}
