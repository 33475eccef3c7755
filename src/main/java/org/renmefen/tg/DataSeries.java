package org.renmefen.tg;

/**
 * The interface for data series that implement plotting of series of data
 */
public interface DataSeries{
	/**
	 * Series type codes; UNKNOWN_SERIES lies outside the two real codes 1 and 2.
	 */
	public static final int UNKNOWN_SERIES =-1;
    public static final int DATE_SERIES =1;
    public static final int NUMBER_SERIES =2;

	void addValue(Object value);
	boolean isNumberSeries();
	boolean isDateSeries();
	double getMinValue();
	double getMaxValue();
	int getValueCount();

    /**
     * Method getValue
     *
     * @param i
     */
    Object getValue(int i);

	/**
	 * Method setValue
	 *
	 * @param i
	 * @param val
	 */
	void setValue(int i, Object val);

    /**
	* Method getValues
	*
	* @return Object[]
	*/
	Object[] getValues();

    /**
	* Method getDoubleValues
	*
	* @return double[]
	*/
	double[] getDoubleValues();

	/**
     * Method getDoubleValue
     *
     * @param i
     *
     * @return double
     */
	double getDoubleValue(int i);
	/**
	 * Removes all values from the series.
	 */
	void clear();

	/**
	 * Method removeGraphChangeListener
	 *
	 * @param listener
	 */
	void removeGraphChangeListener(GraphChangeListener listener);

	/**
	 * Method addGraphChangeListener
	 *
	 * @param listener
	 */
	void addGraphChangeListener(GraphChangeListener listener);

}
