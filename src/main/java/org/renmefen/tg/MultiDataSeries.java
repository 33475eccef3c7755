package org.renmefen.tg;

/**
 * This interface defines a series of numeric or date values, arranged as
 * multiple component vectors.
 *
 * @see DataSeries
 * @see XYDataSeries
 */
public interface MultiDataSeries extends org.renmefen.tg.DataSeries {

    /**
     * Adds components to the series as a single set. A value is required for each
     * component.
     * @param value
     */
    public void addValue(Object[] value);

    /**
     * Gets a double representation of the value for the iElement-th value of
     * the iComponent-th component.
     * @param iElement
     * @param iComponent
     * @return value
     */
    public double getDoubleValue(int iElement, int iComponent);

    /**
     * Gets the maximum double value of the iComponent-th component contained
     * in this series. The total component count can be obtained with getDimens-
     * ionCount().
     * @return maximum value
     */
    public double getMaxValue(int iComponent);

    /**
     * Gets the minimum double value of the iComponent-th component contained
     * in this series. The total component count can be obtained with getDimens-
     * ionCount().
     * @return minimum value
     */
    public double getMinValue(int iComponent);

    /**
     * Gets the value for the iElement-th value of the iComponent-th component.
     * @return value
     * @param iComponent
     * @param iElement
     */
    public Object getValue(int iComponent, int iElement);

    /**
     * Modifies the value for the iElement-th value of the iComponent-th component.
     * @param iComponent
     * @param iElement
     * @param value
     */
    public void setValue(int iComponent, int iElement, Object value);

    /**
     * Specifies whether if the iComponent-th component in this series contains date values.
     * @param iComponent
     * @return true if it contains date data, false otherwise
     */
    public boolean isDateSeries(int iComponent);

    /**
     * Specifies whether if the iComponent-th component in this series contains number values.
     * @param iComponent
     * @return true if it contains number data, false otherwise
     */
    public boolean isNumberSeries(int iComponent);

    /**
     * Gets the amount of components.
     * @return component count
     */
    public int getDimensionCount();
}
