package org.renmefen.tg.live;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class GraphComponentClosure2 extends ComponentAdapter {
  final GraphComponent graphComponent;
  public final void componentResized(ComponentEvent e) { graphComponent.offScreenImageReady = false; }
  GraphComponentClosure2(GraphComponent graph) {
   this.graphComponent=graph;
 }
}
