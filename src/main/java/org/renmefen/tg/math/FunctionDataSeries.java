package org.renmefen.tg.math;

import java.util.Date;

import org.renmefen.tg.BasicXYDataSeries;
import org.renmefen.tg.DataSeries;

/**
 * XYDataSeries of a function: X holds the dates from the first to the last, every
 * <code>step</code> milliseconds, and Y what the named static function returns for each.
 */
public class FunctionDataSeries extends BasicXYDataSeries
{
        /**
         * constructor: computes all values at once
         *
         * @param functionName name of a static method that takes a Date and returns double, as <code>package.Class.method</code>
         * @param first the first date
         * @param last the last date
         * @param step milliseconds between two dates
         * @throws IllegalArgumentException if there is no such method
         */
        public FunctionDataSeries(String functionName, Date first, Date last, long step)
        {
            super(DataSeries.DATE_SERIES, DataSeries.NUMBER_SERIES);
            int dot = functionName.lastIndexOf('.');
            try
            {
                java.lang.reflect.Method function = Class.forName(functionName.substring(0, dot))
                    .getMethod(functionName.substring(dot + 1), new Class[] {Date.class});
                for (long t = first.getTime(); t <= last.getTime(); t += step)
                {
                    Date x = new Date(t);
                    addValueXY(x, function.invoke(null, new Object[] {x}));
                }
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException("cannot compute function " + functionName, e);
            }
        }
}
