/*
 * Holds several parallel data series as one object. Dimension 0 is this object's own inherited
 * value vector, and each further dimension is a separate BasicDataSeries kept in series. Rows are
 * added or cleared across every dimension together: each dimension's event flag is switched off
 * during the update, and afterward one event is fired from this object. Per-dimension reads and
 * writes go to the matching entry of series.
 */
package org.renmefen.tg;

import java.util.Vector;

/**
* Implements MultiDataSeries
*
* data is stored in a simple Vector
*/
public class BasicMultiDataSeries extends BasicDataSeries implements MultiDataSeries
{
        //properties
        protected BasicDataSeries[] series;
        private transient Vector graphChangeListeners;
        
        /**
         * A single value is refused because each row needs one value per dimension.
         */
        public void addValue(Object x)
        {
            throw new IllegalAccessError("addValue(Object) could not be invoked at MultiDataSeries level; use addValue(Object[]) instead");
        }

        /**
         * x[i] goes to dimension i and must match its type. x needs at least getDimensionCount()
         * entries, and any extra entries are ignored.
         */
        public void addValue(Object x[])
        {
            //distribute values.... 0-th value first :)
            boolean temp = graphChangeEventEnabled;
            // Dimension 0 is this object, so its value goes through the inherited addValue while
            // this object's own event flag is cleared, then restored.
            graphChangeEventEnabled = false;
            super.addValue(x[0]);
            graphChangeEventEnabled = temp;

            // The loop starts at 1 because series[0] is this and was filled above.
            for (int i = 1; i < series.length; i++)
            {
                boolean temp2 = series[i].isGraphChangeEventEnabled();
                series[i].setGraphChangeEventEnabled(false);
                series[i].addValue(x[i]);
                series[i].setGraphChangeEventEnabled(temp2);
            }
            // One DS_VALUE_ADDED event from this object stands for the whole row.
            fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.DS_VALUE_ADDED));
        }
        
        public void clear()
        {
            boolean temp = graphChangeEventEnabled;
            graphChangeEventEnabled = false;
            // This empties dimension 0, which is this object's own vector, while its event flag is
            // off.
            super.clear();
            graphChangeEventEnabled = temp;
            
            for (int i = 1; i < series.length; i++)
            {
                boolean temp2 = series[i].isGraphChangeEventEnabled();
                series[i].setGraphChangeEventEnabled(false);
                series[i].clear();
                series[i].setGraphChangeEventEnabled(temp2);
            }
            fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.DS_VALUE_REMOVED));
        }
        
        /**
         * For dimension 0 this reaches the inherited single-index methods of this object.
         */
        public double getDoubleValue(int dataSeriesIndex, int valueIndex)
        {
            return(series[dataSeriesIndex].getDoubleValue(valueIndex));
        }
        
        public double getMaxValue(int dataSeriesIndex)
        {
            return(series[dataSeriesIndex].getMaxValue());
        }

        public double getMinValue(int dataSeriesIndex)
        {
            return(series[dataSeriesIndex].getMinValue());
        }
        
        public Object getValue(int dataSeriesIndex, int valueIndex)
        {
            return(series[dataSeriesIndex].getValue(valueIndex));
        }
        
        public void setValue(int dataSeriesIndex, int valueIndex, Object value)
        {
            series[dataSeriesIndex].setValue(valueIndex, value);
        }
        
        public boolean isDateSeries(int dataSeriesIndex)
        {
            return(series[dataSeriesIndex].isDateSeries());
        }

        public boolean isNumberSeries(int dataSeriesIndex)
        {
            return(series[dataSeriesIndex].isNumberSeries());
        }

        public int getDimensionCount()
        {
            // Dimension 0 counts here, so an XY series reports 2.
            return(series.length);
        }
        
        /**
         * constructor: for adding data through addValue() etc.
         */

        public BasicMultiDataSeries(int[] dataType)
        {
            // dataType[0] becomes this object's type, so an empty array fails here.
            super(dataType[0]);
            this.series = new BasicDataSeries[dataType.length];
            //*0-th serie is already initalized!
            series[0] = this;
            for (int i = 1; i < dataType.length; i++)
                series[i] = new BasicDataSeries(dataType[i]);
        }

        /*
         * constructor: for adding data at once
         */
        public BasicMultiDataSeries(Object[][] x)
        {
            //init first serie (it is "this")
            super(x[0]);
            //init other series
            this.series = new BasicDataSeries[x.length];
            //0-th serie is already initalized!
            series[0] = this;
            // count is dimension 0's length, and every other row must match it; for x =
            // {{1,2},{3}}, the check fails at i = 1.
            int count = series[0].getValueCount();
            for (int i = 1; i < x.length; i++)
            {
                //all datas are of equal length
                if (x[i].length != count) throw new IllegalArgumentException("all dimensions must have equal value count");
                // Each dimension takes its type from its own first element, so X may hold Numbers
                // while Y holds Dates.
                series[i] = new BasicDataSeries(x[i]);
            }
        }
}
