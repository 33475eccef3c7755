package org.renmefen.tg;

import java.io.Serializable;
import java.util.Vector;

/**
 * The parent class of the most object of TGChart<br>
 * Essential functionality of all the TGChart objects is enabled 
 * by this class 
 */
public class GraphObject implements Serializable{

    /**
     * When false, fireGraphChanged drops events without telling any listener.
     */
    boolean graphChangeEventEnabled;

    /**
     * Enables or sets off the graph change events of this graph object
     * @param graphChangeEventEnabled the value of the enabled status
     */
    public void setGraphChangeEventEnabled(boolean graphChangeEventEnabled) {
        this.graphChangeEventEnabled = graphChangeEventEnabled;
    }

    /**
     * Returns the graph change event status: <CODE>true</CODE> if this
     * object fires graph changed events
     * @return status of this object's graph change events
     */
    public boolean isGraphChangeEventEnabled() {
        return graphChangeEventEnabled;
    }

    /**
     * Transient: a deserialized object has no listeners and a null vector, which the null checks
     * below allow for.
     */
    protected transient Vector graphChangeListeners;

	/**
	 * removes the listener from the list
	 */
	public synchronized void removeGraphChangeListener(GraphChangeListener listener){
		if (graphChangeListeners!=null&&graphChangeListeners.contains(listener)){
			Vector v=(Vector)graphChangeListeners.clone();
			v.removeElement(listener);
			graphChangeListeners=v;
		}

	}
	/**
	 * adds the new listener to the list
	 */
	public synchronized void addGraphChangeListener(GraphChangeListener listener){
		// Copy-on-write: the new listener goes into a copy, so a fire loop in progress is
		// unaffected. A listener already present is ignored.
		Vector v=graphChangeListeners==null?new Vector(2):(Vector)graphChangeListeners.clone();
		if (!v.contains(listener)){
			v.addElement(listener);
			graphChangeListeners=v;
		}

	}
	/**
	 * Fires all listeners that this object is changed
	 */
	protected void fireGraphChanged(GraphChangeEvent e){
        if (!graphChangeEventEnabled){
            return;
        }
		if (this.graphChangeListeners!=null){
			// Local snapshot; add and remove calls made during firing swap the field, not this
			// vector.
			Vector v=graphChangeListeners;
			int count=v.size();
			for (int i=0;i<count;i++){
				((GraphChangeListener)v.elementAt(i)).graphChanged(e);
			}
		}
	}
    private final void init(){
        // Events are on by default for every GraphObject.
        graphChangeEventEnabled=true;
    }
	public GraphObject(){
        init();
	}
}
