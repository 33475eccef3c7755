package org.renmefen.tg;

import java.util.Date;
import java.util.Vector;

  /**
   * Implements <code>DataSeries</code> interface.
   * Data is stored in a simple <code>Vector</code>.
   * This indirectly implies that a
   * <code>BasicDataSeries</code> class can work with only <code>Date</code> or <code>Number</code>
   * classes and its subclasses.
   */
public class BasicDataSeries extends GraphObject implements DataSeries
{
    /*
     * Properties
     */
    protected int dataType;
    /**
     * Holds every value, all of the type given by dataType. The Vector passed to the Vector
     * constructor becomes this storage itself, so later changes made through it skip the type
     * check and the min/max cache reset.
     */
    protected Vector xValues;
    /**
     * used to track changes; regenerating minValue and maxValue each time
     * is a bad idea - this solves performance problem
     */
    protected boolean minValueCacheValid;
    /**
     * Every method that changes xValues must clear both flags, or getMinValue and getMaxValue
     * return stale results.
     */
    protected boolean maxValueCacheValid;
    /**
     * used to store valid minValue or maxValue
     */
    protected double  cachedMinValue;
    protected double  cachedMaxValue;
    /**
     * title of series (BasicDataSeries or BasicMultiDataSeries)
     */
    private String title;

    /**
     * Adds a new value to the dataseries.
     * Only values of single type are allowed i.e.
     * you can add only <code>Date</code> or <code>Number</code>.
     * Method fires a GraphChangeEvent for the added data.
     *
     * @param x the new <mark>Object</mark> to add
     * @throws IllegalArgumentException if <mark>x</mark> is not a <code>Date</code> or a <code>Number</code> or has different type from existing values in dataseries
     */
    public void addValue(Object x)
    {
        //null values are not allowed
        if (x == null) throw new IllegalArgumentException("null values are not allowed");
        //all values must be of the same type
        if (getDataTypeOfObject(x, false) != dataType)
            throw new IllegalArgumentException("new value must be of type "+getTypeName(dataType));
        xValues.addElement(x);
        //cached min and max are regenerated later if necessary
        minValueCacheValid = false;
        maxValueCacheValid = false;

        // Fired only after the value is stored and the caches are cleared, so listeners read the
        // new state. BasicMultiDataSeries switches graphChangeEventEnabled off around this call so
        // that it can send one event per row.
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.DS_VALUE_ADDED));
    }

    /**
     * Returns an user-friendly title of this <code>BasicDataSeries</code>.
     */
    public String getTitle()
    {
        return(title);
    }

    /**
     * Sets an user-friendly title of this <code>BasicDataSeries</code>.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Determines if current dataseries contains values of "Number" type
     * (or its subclasses);
     *
     * @return <CODE>true</CODE> if dataseries contains "Number" types or <CODE>false</CODE> in other case.
     */
    public boolean isNumberSeries()
    {
        boolean v = false;
        if (dataType == NUMBER_SERIES) v = true;
        return(v);
    }

    /**
     * Determines if current dataseries contains values of "Date" type
     * (or its subclasses);
     *
     * @return <CODE>true</CODE> if dataseries contains "Date" types or <CODE>false</CODE> in other case.
     */
    public boolean isDateSeries()
    {
        boolean v = false;
        if (dataType == DATE_SERIES) v = true;
        return(v);
    }

    /**
     * Determines minimum value of dataseries and converts it into double.
     * Regenerates cache specifying <code>cachedMinValue</code> and <code>minValueCacheValid</code> if necessary.
     * This method returns minimum available value as <code>double</code>.
     * In case of <code>DateSeries</code>, it is value as returned by <code>Date.getTime()</code>.
     * In case of <code>NumberSeries</code>, it is simply converted into <code>double</code>.
     * If <code>dataseries</code> contains no values, this method throws an <code>IllegalStateException</code>.
     *
     * @return minimum value of dataseries
     * @see java.util.Date#getTime
     */
    public double getMinValue()
    {
        //if minValue is valid, return it and do nothing
        if (minValueCacheValid) return(cachedMinValue);
        //if dataseries contains no values, get out of there with an exception
        if (xValues.size() == 0) throw new IllegalStateException("cannot get min value: dataseries is empty");
        //...otherwise, calculate minValue
        minValueCacheValid = true;

        //for Date values
        if (isDateSeries())
        {
            // These casts rely on every element matching dataType, which the adders and
            // constructors check. A Date result is its millisecond time, widened from long to
            // double.
            long tmpMin = ((Date) xValues.elementAt(0)).getTime();
            for (int i=0; i < xValues.size(); i++)
            {
                long a = ((Date) xValues.elementAt(i)).getTime();
                if (a < tmpMin)  tmpMin = a;
            }
            return(this.cachedMinValue = tmpMin);
        }
        //for Num values
        else
        {
            double tmpMin = ((Number) xValues.elementAt(0)).doubleValue();
            for (int i=0; i < xValues.size(); i++)
            {
                double a = ((Number) xValues.elementAt(i)).doubleValue();
                if (a < tmpMin) tmpMin = a;
            }
            return(this.cachedMinValue = tmpMin);
        }
    }

    /**
     * Determines maximum value of dataseries and converts it into double.
     * Regenerates cache specifying <code>cachedMaxValue</code> and <code>maxValueCacheValid</code> if necessary.
     * This method returns maximum available value as <code>double</code>.
     * In case of <code>DateSeries</code>, it is value as returned by <code>Date.getTime()</code>.
     * In case of <code>NumberSeries</code>, it is simply converted into <code>double</code>.
     * If <code>dataseries</code> contains no values, this method throws an <code>IllegalStateException</code>.
     *
     * @return maximum value of dataseries
     * @see java.util.Date#getTime
     */
    public double getMaxValue()
    {
        //if maxValue is valid, return it and do nothing
        if (maxValueCacheValid) return(cachedMaxValue);
        //if dataseries contains no values, get out of there with an exception
        if (xValues.size() == 0) throw new IllegalStateException("cannot get max value: dataseries is empty");
        //...otherwise, calculate maxValue
        maxValueCacheValid = true;

        //for Date values
        if (isDateSeries())
        {
            long tmpMax = ((Date) xValues.elementAt(0)).getTime();
            for (int i=0; i < xValues.size(); i++)
            {
                long a = ((Date) xValues.elementAt(i)).getTime();
                if (a > tmpMax) tmpMax = a;
            }
            return(this.cachedMaxValue = tmpMax);
        }
        //for Num values
        else
        {
            double tmpMax = ((Number) xValues.elementAt(0)).doubleValue();
            for (int i=0; i < xValues.size(); i++)
            {
                double a = ((Number) xValues.elementAt(i)).doubleValue();
                if (a > tmpMax) tmpMax = a;
            }
            return(this.cachedMaxValue = tmpMax);
        }
    }

    /**
     * Returns number of values in dataseries
     */
    public int getValueCount()
    {
        return(xValues.size());
    }

    /**
     * Returns a value of dataseries (unwrapped)
     *
     * @param index the number of value to get
     * @return <CODE>Object</CODE> (which type is eighter <CODE>Date</CODE> or <CODE>Number</CODE>) at <CODE>index</CODE>
     * @exception ArrayIndexOutOfBoundsException if an <CODE>index</CODE> argument is negative
     * or not less than the current value count.
     */
    public Object getValue(int index)
    {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative or too large
        // index.
        return(xValues.elementAt(index));
    }

    /**
     * Returns a value of dataseries (unwrapped)
     *
     * @param index the number of value to get
     * @return value as <code>double</code> (a <code>Date</code> by <code>getTime()</code> or <code>Number</code> by <code>doubleValue()</code>) at <CODE>index</CODE>
     * @exception ArrayIndexOutOfBoundsException if an <CODE>index</CODE> argument is negative
     * or not less than the current value count.
     * @exception IllegalStateException if dataType is unknown (dataseries is corrupt)
     * @see java.util.Date#getTime
     */
    public double getDoubleValue(int index)
    {
        // Converts by the element's own class rather than by dataType; an element of neither class
        // throws.
        double temp = 0d;
        Object values = getValue(index);
        if (values instanceof Number)
            temp = ((Number)values).doubleValue();
        else
        if (values instanceof Date)
            temp = ((Date)values).getTime();
        else
            throw new IllegalStateException("unknown type of value in dataseries");
        return(temp);
    }

    /**
     * Determines tested <code>Object</code> belongs to <tt>BasicDataSeries</tt> (i.e. checks its type)
     *
     * @return true if type of <mark>obj</mark> is consistent with <mark>dataType</mark>
     */
    protected boolean isValidDataObject(Object obj)
    {
        // An unknown dataType throws rather than answering false.
        switch(dataType)
        {
            case DATE_SERIES: return (obj instanceof Date);
            case NUMBER_SERIES: return (obj instanceof Number);
            default: throw new IllegalStateException("unknown dataType in DataSeries");
    }
}

    /**
     * Sets the value with number <CODE>index</CODE> to a <CODE>x</CODE>.
     * Doesn't add a new element to vector as <CODE>addValue(Object)</CODE> does.
     *
     * @param index the index of value to set
     * @param x an <tt>Object</tt> to set at <CODE>index</CODE>.
     * @exception ArrayIndexOutOfBoundsException if an <CODE>index</CODE> argument is negative
     * or not less than the current size of the vector
     * IllegalArgumentException if value passed has incorrect type for this data series
     */
    public void setValue(int index, Object x)
    {
        //all values must be of the same type
        if (getDataTypeOfObject(x, false) != dataType)
            throw new IllegalArgumentException("value passed has incorrect type for this data series");

        //else
        xValues.setElementAt(x, index);
        // This point is reached only after the type check and the store succeed; null fails the
        // check because its type is UNKNOWN_SERIES. Both caches are cleared even when the new
        // value leaves min and max unchanged.
        minValueCacheValid = false;
        maxValueCacheValid = false;
        // The event carries the new value.
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.DS_VALUE_CHANGED, x));
    }

    /**
     * A service method for determining a type of an <tt>Object x</tt> (<tt>NUMBER_SERIES</tt> or <tt>DATE_SERIES</tt>)
     *
     * @param x <Object> which determines type
     * @param throwException - determined whether or not the exception throws when type of <mark>x</mark> isn't belong to any supported
     * type
     * @return type of <mark>x</mark>
     */
    protected static int getDataTypeOfObject(Object x, boolean throwException)
    {
        // Number is tested before Date. Null matches neither, so it yields UNKNOWN_SERIES, or an
        // exception naming null when throwException is true.
        if (x instanceof Number)
            return(NUMBER_SERIES);
        if (x instanceof Date)
            return(DATE_SERIES);
        if (throwException)
            throw new IllegalArgumentException("unknown value type:"+(x==null ? null : x.getClass()));
        //else
        return(UNKNOWN_SERIES);
    }

    /**
     * Gives the name used in error messages; any code other than the two series types gives
     * "Unknown".
     */
    protected static String getTypeName(int anyDataType)
    {
        switch(anyDataType)
        {
            case DATE_SERIES: return("Date");
            case NUMBER_SERIES: return("Number");
            default: return("Unknown");
        }
    }

    /**
     * Deletes all values in <CODE>DataSeries</CODE>
     */
    public void clear()
    {
        // After clearing, getMinValue and getMaxValue throw IllegalStateException until a value is
        // added.
        xValues.removeAllElements();
        minValueCacheValid = false;
        maxValueCacheValid = false;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.DS_VALUE_REMOVED));
    }

    /**
     * Returns all values in data series.
     * @return new <CODE>Object[]</CODE> array with values
     * @see #getDoubleValues
     */
    public Object[] getValues()
    {
        // A new array is built on each call, but its elements are the stored objects themselves.
        Object v[] = new Object[xValues.size()];
        for (int i = 0; i < v.length; i++)
            v[i] = xValues.elementAt(i);
        return(v);
    }

    /**
     * Returns all values in data series
     * @return <CODE>doubles</CODE> array with values
     * @see #getValues
     */
    public double[] getDoubleValues()
    {
        // Casts by dataType, so it relies on every element matching it, unlike getDoubleValue.
        double v[] = new double[xValues.size()];
        for (int i = 0; i < v.length; i++)
            v[i] = isDateSeries()?((Date) xValues.elementAt(i)).getTime():(((Number) xValues.elementAt(i)).doubleValue());
        return(v);
    }

    private final void initFields()
    {
        // The default is an empty number series titled "New DataSeries".
        dataType = NUMBER_SERIES;
        xValues = new Vector();
        minValueCacheValid = false;
        maxValueCacheValid = false;
        title = "New DataSeries";
    }

    /**
     * Empty constructor. Creates a new BasicDataSeries with its default type (<mark>NUMBER_SERIES</mark>)
     */
    public BasicDataSeries()
    {
        initFields();
    }

    /**
     * Constructs a dataseries of type <CODE>dataType</CODE>.
     * @param dataType the type of dataseries (<CODE>DATE_SERIES</CODE> or <CODE>NUMBER_SERIES</CODE>)
     */
    public BasicDataSeries(int dataType)
    {
        // initFields runs first so the storage exists; dataType is replaced only after the
        // argument passes the check.
        initFields();
        if ((dataType != DATE_SERIES) && (dataType != NUMBER_SERIES))
            throw new IllegalArgumentException("unknown dataType: should be DATE_SERIES or NUMBER_SERIES");
        this.dataType = dataType;
    }

    /**
     * Constructs a dataseries of type <CODE>dataType</CODE>
     * and automatically fills it with a <code>xValues</code>.
     * @param dataType the type of dataseries (<CODE>DATE_SERIES</CODE> or <CODE>NUMBER_SERIES</CODE>)
     */
    public BasicDataSeries(int dataType, Vector xValues)
    {
        initFields();
        if ((dataType != DATE_SERIES) && (dataType != NUMBER_SERIES))
            throw new IllegalArgumentException("unknown dataType: should be DATE_SERIES or NUMBER_SERIES");
        // An empty Vector is accepted. Every element, null included, must match dataType, or the
        // constructor throws before taking the Vector.
        if (xValues == null)
            throw new IllegalArgumentException("null arguments are not allowed");

        this.dataType = dataType;
        for (int i = 0; i < xValues.size(); i++)
            if (getDataTypeOfObject(xValues.elementAt(i), false)!=dataType)
                throw new IllegalArgumentException("all values must be of the same type");
        //else
        this.xValues = xValues;
    }

    /**
     * Constructs a dataseries of type <CODE>dataType</CODE>
     * and automatically fills it with a <code>xValues</code>.
     * Data type is determined automatically by type of first object in <code>xValues[]</code> array.
     * @param xValues an <code>Object</code> array with values of dataseries. Values must be of same type.
     */
    public BasicDataSeries(Object xValues[])
    {
        initFields();
        // Empty input is refused because the series type comes from element 0.
        if ((xValues == null) || (xValues.length == 0))
            throw new IllegalArgumentException("neither null nor empty values are allowed");

        // throwException is true here, so an unsupported or null first element raises an exception
        // naming its class.
        this.dataType = getDataTypeOfObject(xValues[0], true);
        this.xValues.addElement(xValues[0]);
        for (int i = 1; i < xValues.length; i++)
        {
            if (getDataTypeOfObject(xValues[i], false) != dataType)
                throw new IllegalArgumentException("all values must be of the same type");
            this.xValues.addElement(xValues[i]);
        }
    }
}
