package org.renmefen.tg;

import java.util.EventListener;

/**
 * Defines the method that should be implemented by a graphic element 
 * to receive notifications on changes that effect the 
 * drawing of the graph
 */
public interface GraphChangeListener 
extends EventListener{
  /**
   * Called synchronously from fireGraphChanged on the thread that fired it.
   */
  void graphChanged(GraphChangeEvent e);
}
