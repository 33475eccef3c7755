package org.renmefen.tg;

import java.text.Format;

/**
* Interface of an object that is able to increase the tick size
* based on its inner state. Used in the methods that delegate the size reconfiguring.
*/
public interface TickSizeProducer {
    /**
    * Returns tick size that is greater than the <code>currentTickSize</code>. The returned
    * value indicates the possible tick values of the function. For example, after
    * <code>getMinimumTickSize()</code> returns 5, <code>getNearestGreaterTickSize(5)</code> could return 10
    * and <code>getNearestGreaterTickSize(10)</code> could return 20.
    *
    * @param currentTickSize the current tick size
    * @return the tick size that is greater than <code>currentTickSize</code>
    */
    public double getNearestGreaterTickSize(double currentTickSize);

    /**
    * Returns minimum tick size.
    *
    * @return the minimum tick size
    */
    public double getMinimumTickSize();

    /**
    * Gets format of the last tick label.
    *
    * @return the format of the last tick label
    *
    * @see #getNearestGreaterTickSize
    */
    public Format getLastTickLabelFormat();
}
