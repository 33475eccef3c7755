package org.renmefen.tg;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
* TickSizeProducer of a date axis. Tick sizes are calendar steps, from milliseconds
* to years in round amounts; the axis steps with <code>Calendar.add()</code> by the
* field and amount of the last tick size, and labels it with a format that suits it.
*
* @see Axis
*/
public class DateTickSizeProducer implements TickSizeProducer {
    /**
    * Calendar fields of the steps, from the finest.
    */
    private static final int[] FIELDS = {
        Calendar.MILLISECOND,
        Calendar.SECOND,
        Calendar.MINUTE,
        Calendar.HOUR_OF_DAY,
        Calendar.DAY_OF_MONTH,
        Calendar.MONTH,
        Calendar.YEAR,
    };

    /**
    * Milliseconds of one unit of each field (a month is taken as 30 days, a year as 365).
    */
    private static final long[] FIELD_MILLIS = {1L, 1000L, 60000L, 3600000L, 86400000L, 2592000000L, 31536000000L};

    /**
    * Round amounts of each field.
    */
    private static final int[][] AMOUNTS = {
        {1, 2, 5, 10, 20, 50, 100, 200, 500},
        {1, 2, 5, 10, 15, 30},
        {1, 2, 5, 10, 15, 30},
        {1, 2, 3, 6, 12},
        {1, 2, 5, 10},
        {1, 2, 3, 6},
        {1, 2, 5, 10, 20, 50, 100, 200, 500, 1000},
    };

    /**
    * Label patterns of each field.
    */
    private static final String[] PATTERNS = {"HH:mm:ss.SSS", "HH:mm:ss", "HH:mm", "HH:mm", "d MMM", "MMM yyyy", "yyyy"};

    /**
    * Indices of the last tick size in FIELDS and AMOUNTS.
    */
    private int lastField;
    private int lastAmount;

    /**
    * Returns the milliseconds of the smallest calendar step that is not shorter than
    * <code>currentTickSize</code>, or of the longest step there is.
    *
    * @param currentTickSize the current tick size in milliseconds
    * @return the tick size in milliseconds
    */
    public double getNearestGreaterTickSize(double currentTickSize) {
        for (lastField = 0; lastField < FIELDS.length; lastField++) {
            for (lastAmount = 0; lastAmount < AMOUNTS[lastField].length; lastAmount++) {
                if (getLastTickSize() >= currentTickSize) {
                    return getLastTickSize();
                }
            }
        }

        lastField = FIELDS.length - 1;
        lastAmount = AMOUNTS[lastField].length - 1;

        return getLastTickSize();
    }

    /**
    * Returns the minimum tick size, one millisecond.
    *
    * @return the minimum tick size
    */
    public double getMinimumTickSize() {
        return 1;
    }

    /**
    * Gets the format of the tick labels of the last tick size, in the locale and
    * the time zone of the Graph.
    *
    * @return the format of the last tick label
    */
    public Format getLastTickLabelFormat() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERNS[lastField], Graph.getLocale());

        format.setTimeZone(Graph.getTimeZone());

        return format;
    }

    /**
    * Gets the last tick size as a calendar step.
    *
    * @return the calendar field and the amount of the last tick size
    */
    public int[] getLastCalendarTickSize() {
        return new int[] {FIELDS[lastField], AMOUNTS[lastField][lastAmount]};
    }

    /**
    * Returns the milliseconds of the last tick size.
    */
    private double getLastTickSize() {
        return (double) FIELD_MILLIS[lastField] * AMOUNTS[lastField][lastAmount];
    }
}
