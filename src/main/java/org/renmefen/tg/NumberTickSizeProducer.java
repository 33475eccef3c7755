package org.renmefen.tg;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;

/**
* TickSizeProducer of a number axis. Tick sizes follow the 1-2-5 ladder
* (..., 0.1, 0.2, 0.5, 1, 2, 5, 10, ...) and the label format shows the
* decimals that the last tick size needs.
*
* @see Axis
*/
public class NumberTickSizeProducer implements TickSizeProducer {
    /**
    * Steps of the ladder within one power of ten.
    */
    private static final int[] STEPS = {1, 2, 5};

    /**
    * Number of decimals of the last tick size.
    */
    private int lastDecimalPlaceCount;

    /**
    * Returns the smallest tick size of the 1-2-5 ladder that is not smaller than
    * <code>currentTickSize</code>.
    *
    * @param currentTickSize the current tick size
    * @return the tick size of the ladder
    */
    public double getNearestGreaterTickSize(double currentTickSize) {
        int exponent = (int) Math.floor(Math.log10(currentTickSize));
        int step = 0;

        while (getTickSize(step, exponent) < currentTickSize) {
            if (++step == STEPS.length) {
                step = 0;
                exponent++;
            }
        }

        lastDecimalPlaceCount = Math.max(0, -exponent);

        return getTickSize(step, exponent);
    }

    /**
    * Returns the tick size as <code>getNearestGreaterTickSize(currentTickSize)</code> does,
    * but never one that needs more than <code>maxDecimalPlaceCount</code> decimals.
    *
    * @param currentTickSize the current tick size
    * @param maxDecimalPlaceCount the maximum number of decimals of the tick labels
    * @return the tick size of the ladder
    */
    public double getNearestGreaterTickSize(double currentTickSize, int maxDecimalPlaceCount) {
        return getNearestGreaterTickSize(Math.max(currentTickSize, getTickSize(0, -maxDecimalPlaceCount)));
    }

    /**
    * Returns the smallest tick size that the last label format can tell apart, one unit
    * of its last decimal.
    *
    * @return the minimum tick size
    */
    public double getMinimumTickSize() {
        return getTickSize(0, -lastDecimalPlaceCount);
    }

    /**
    * Gets the format of the tick labels of the last tick size: at least as many decimals
    * as the tick size needs, and never a negative zero.
    *
    * @return the format of the last tick label
    */
    public Format getLastTickLabelFormat() {
        DecimalFormat format = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Graph.getLocale())) {
            public StringBuffer format(double number, StringBuffer result, FieldPosition position) {
                // a value that rounds to zero is written as zero, not as -0
                if (Math.abs(number) < 0.5 / Math.pow(10, getMaximumFractionDigits())) {
                    number = 0;
                }

                return super.format(number, result, position);
            }
        };

        format.setMinimumFractionDigits(lastDecimalPlaceCount);

        return format;
    }

    /**
    * Returns <code>STEPS[step]</code> times ten to the power of <code>exponent</code>.
    */
    private static double getTickSize(int step, int exponent) {
        if (exponent < 0) {
            return STEPS[step] / Math.pow(10, -exponent);
        }

        return STEPS[step] * Math.pow(10, exponent);
    }
}
