package org.renmefen.tg;

import java.util.EventObject;

/**
 * The class representing the events that indicate that a graphic element is
 * changed in a graph. The classes implementing GraphChangeListener interface
 * are able to <BR>receive these events and process the new state of a graph.
 * <BR>
 * Use getSource() method to get the object that caused the change in graph
 */
public class GraphChangeEvent extends EventObject {

  //diferent types of changes:
  public static final int DS_VALUE_ADDED = 1;
  public static final int DS_VALUE_REMOVED = 2;
  public static final int DS_VALUE_CHANGED = 3;
  public static final int TITLE_CHANGED = 10;
  public static final int AXIS_CHANGED = 20;
  public static final int VISIBILITY_CHANGED = 30;
  public static final int CL_VALUE_CHANGED = 40;
  public static final int PLOT_CHANGED = 50;
  // besides the previously defined types the GRAPH_CHANGED event type 
  // is used in case of end of updates where all graph changes are fired 
  // at once
  public static final int GRAPH_CHANGED = 255;
  
  /**
   * type can be changed after construction through setType; subject stays null when the
   * two-argument constructor is used.
   */
  protected int type;
  protected Object subject;
  

  public int getType() {
    return type;
  }

  public void setType(int ntype) {
    type = ntype;
  }

  /**
   * Creates the GraphChangeEvent with the specified arguments
   * @param source the object that is the cause of the change
   * @param type the type of change event occurred
   * @param subject the object that is the subject of change
   */
  public GraphChangeEvent(Object source, int type ,Object subject) {
    // EventObject rejects a null source.
    super(source);
    this.subject=subject;
    this.type = type;
  }


  public GraphChangeEvent(Object source,int type) {
    super(source);
    this.type=type;
  }
}
