package org.renmefen.tg;

/**
* Represents a set of 2 data series. The most common implementation would be
* a class that contains 2 DataSeries - one for x an one for y coordinate (value).
*
*/
public interface XYDataSeries extends MultiDataSeries {
    /**
    * Add a pair of values. 
    * 
    * @param xVal the x value having object type
    * @param yVal the y value having object type
    */
    public void addValueXY(Object xVal, Object yVal);

    /**
    * Returns y data series.
    *
    * @return y data series
    */
    public DataSeries getYDataSeries();

    /**
    * Returns the X coordinate of i-th point as object.
    *
    * @param i indicates the position of point
    *
    * @return the X coordinate of the i-th point
    *
    * @see #getYValue
    */
    public Object getXValue(int i);

    /**
    * Returns the Y coordinate of i-th point as object.
    *
    * @param i indicates the position of point
    *
    * @return the Y coordinate of the i-th point
    *
    * @see #getXValue
    */
    public Object getYValue(int i);

    /**
    * You may set the value of X coordinate of the <code>i</code>-th point in the dataSeries.
    *
    * @param i indicates the element of dataSeries that will be changed
    * @param xVal the new value of x variable
    */
    public void setXValue(int i, Object xVal);

    /**
    * You may set the value of Y coordinate of the <code>i</code>-th point in the dataSeries.
    *
    * @param i indicates the element of the dataSeries that will be changed
    * @param yVal the new value of the y coordinate of the given point
    */
    public void setYValue(int i, Object yVal);

    /**
    * You may set the values of X and Y coordinate at the same time.
    *
    * @param i indicates the element of the dataSeries that will be changed
    * @param xVal the new value of the x coordinate of the given point
    * @param yVal the new value of the y coordinate of the given point
    */
    public void setXYValues(int i, Object xVal, Object yVal);
}
