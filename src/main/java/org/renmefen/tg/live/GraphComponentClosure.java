/*
 * Holds one final reference to a GraphComponent, set at construction.
 */
package org.renmefen.tg.live;

final class GraphComponentClosure {
  final GraphComponent graphComponent;
  GraphComponentClosure(GraphComponent graph) {
    this.graphComponent=graph;
  }
}
