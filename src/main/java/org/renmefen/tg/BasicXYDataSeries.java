/*
 * Narrows the multi-dimensional series to exactly two dimensions: X is this object (dimension 0)
 * and Y is series[1]. The pair adders and setters build or index those two dimensions and forward
 * to the inherited methods.
 */
package org.renmefen.tg;

public class BasicXYDataSeries extends BasicMultiDataSeries implements XYDataSeries
{

        /**
         * The pair is wrapped as a two-element row, so both values are added and one event is
         * fired.
         */
        public void addValueXY(Object x, Object y)
        {
            //stupid adding 1 to 1
            super.addValue(new Object[] {x, y});
        }

        public DataSeries getYDataSeries()
        {
            // This returns the Y series object itself, not a copy.
            return(series[1]);
        }
    
        /**
         * convenient method
         */
        public Object getXValue(int valueIndex)
        {
            // The single-index getValue reads dimension 0, which is X.
            return(getValue(valueIndex));
        }
        
        /**
         * convenient method
         */
        public Object getYValue(int valueIndex)
        {
            return(super.getValue(1, valueIndex));
        }
        
        /**
         * convenient method
         */
        public void setXValue(int valueIndex, Object value)
        {
            super.setValue(0, valueIndex, value);
        }
        
        /**
         * convenient method
         */
        public void setYValue(int valueIndex, Object value)
        {
            super.setValue(1, valueIndex, value);
        }
        
        /**
         * convenient method
         */
        public void setXYValues(int valueIndex, Object xValue, Object yValue)
        {
            // Each setValue fires its own DS_VALUE_CHANGED, so this method produces two events.
            super.setValue(0, valueIndex, xValue);
            super.setValue(1, valueIndex, yValue);
        }
        
        
        /**
         * constructor: for adding data through addValueXY() etc.
         */
        public BasicXYDataSeries(int xDataType, int yDataType)
        {
            // The BasicDataSeries(int) constructors reached through super check both types.
            super(new int[] {xDataType, yDataType});
        }

        /*
         * constructor: for adding data at once
         */
        public BasicXYDataSeries(Object x[], Object y[])
        {
            super(new Object[][] {x, y});
        }
}
