package org.renmefen.tg;

/**
* Represents graphics objects that can be displayed or not.
*
*/
public class VisibleObject extends GraphObject {
    /**
    * Defines whether component has to be painted or not.
    *
    * @return <code>true</code> if is visible; <code>false</code> otherwise
    */
    public boolean isVisible() {
        return visible;
    }

    /**
    * You may indicate whether the object should draw itself or not. When the visibility
    * changes, a graph change event is fired.
    *
    * @param visible indicates whether the object should or should not be visible
    */
    public void setVisible(boolean visible) {
        // XOR is true only on an actual change, so setting the same value fires no event.
        boolean visibleChanged = visible ^ this.visible;
        // Assigned before firing, so listeners read the new value.
        this.visible = visible;

        if (visibleChanged) {
            fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.VISIBILITY_CHANGED));
        }
    }

    /**
    * Indicates whether the object can draw itself.
    */
    protected boolean visible;

    /**
    * Sets default values for some internal variables.
    */
    private final void initDefaults() {
        // Objects start visible.
        visible = true;
    }

    /**
    * Constructor.
    */
    public VisibleObject() {
        initDefaults();
    }
}
