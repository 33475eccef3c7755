package org.renmefen.tg.sample;

import java.util.Calendar;
import java.util.Date;

/**
 * A set of utilities
 */
public class Util {

  private static Calendar demoFunctionCalendar = Calendar.getInstance();

  /**
   * Determines the function value at some point of time, used for FunctionDataSeries test
   * @param date Date to get value for
   * @return the value
   */
  public static double demoFunction(Date date) {
    demoFunctionCalendar.setTime(date);
    // Uses only the minute field, so the value runs from 0 to 59/120 (about 0.49) and repeats
    // every hour. For example, 10:45 gives 45 / 120 = 0.375.
    return demoFunctionCalendar.get(Calendar.MINUTE) / 120.0;
  }
}
