/*
 * Stores price bars as seven parallel columns (date, open, close, high, low, volume, average) in a
 * BasicMultiDataSeries, with typed getters that read columns 0 to 6 and widen any Number to
 * double. It also serves as an XY series whose Y getter and setters work on the high column, index
 * 3. For scaling it hands out a read-only view whose values are the midpoint of high and low. That
 * view's range runs from the low column's minimum to the high column's maximum.
 */
package org.renmefen.tg.analysis;

import java.util.Date;

import org.renmefen.tg.BasicDataSeries;
import org.renmefen.tg.BasicMultiDataSeries;
import org.renmefen.tg.DataSeries;
import org.renmefen.tg.XYDataSeries;

/**
 * Implements standard A DataSeries...
 * Series contains groups of 7 columns:
 * Day Open Close Hi Lo Volume Avr
 * Values in Open, Close, Hi, Lo, Volume, Avr might be Double, Integer, Long (At leats Number..)
 */
public class ADataSeries extends BasicMultiDataSeries implements XYDataSeries {
  /**
   * A field initializer runs after the superclass constructor, so series[3] and series[4], the
   * high and low columns, already exist here; the view keeps references to them and reads them on
   * each call.
   */
  private HiLowDataSeries hiLowDataSeries = new HiLowDataSeries(this,series[3], series[4]); // for scalers we need float series

  private static class HiLowDataSeries extends BasicDataSeries {
    private final ADataSeries owner;
    private DataSeries high, low;
    public HiLowDataSeries(ADataSeries ads,DataSeries high,DataSeries low) {
      super(NUMBER_SERIES);
      owner=ads;
      this.high=high; this.low=low;
    }
    /**
     * Min comes from low and max from high, so the range covers every bar's full span, not just
     * the midpoints.
     */
    public double getMinValue() { return low.getMinValue(); }
    public double getMaxValue() { return high.getMaxValue(); }
    public void addValue(Object value) {
      throw new IllegalStateException("HiLowDataSeries is specific DataSeries; it is readonly");
    }
    /**
     * The count follows the high column alone; the low column is read at the same indices.
     */
    public int getValueCount() {
      return high.getValueCount();
    }
    public Object getValue(int valueNo) {
      // Midpoint of the bar: high 12 and low 8 give 10.0.
      return new Double( (high.getDoubleValue(valueNo)+low.getDoubleValue(valueNo))/2);
    }
    public double getDoubleValue(int valueNo) {
      return (high.getDoubleValue(valueNo)+low.getDoubleValue(valueNo))/2;
    }
    public void clear() {
      throw new IllegalStateException("HiLowDataSeries is specific DataSeries; it is readonly");
    }
  }

  /**
   * Column types in order: one date column, then six numeric ones.
   */
  public ADataSeries() { super(new int[]{DATE_SERIES, NUMBER_SERIES, NUMBER_SERIES, NUMBER_SERIES, NUMBER_SERIES, NUMBER_SERIES, NUMBER_SERIES});  }
  /**
   * The array order must match the column indices the getters use.
   */
  public void addValue(Date date, Number open, Number close,Number high, Number low, Number volume, Number avr) {
    super.addValue(new Object[]{date,open, close, high, low, volume, avr});
  }
  public void addValue(Date date, double open, double close,double high, double low, double volume, double avr) {
    super.addValue(new Object[]{date, new Double(open), new Double(close), new Double(high),
      new Double(low), new Double(volume), new Double(avr)});
  }
  public Date   getDate(int valueNo)  { return (Date)super.getValue(0,valueNo);  }
  public double getDateDoubleValue(int valueNo)  { return super.getDoubleValue(0,valueNo);  }
  /**
   * Converting through Number lets Integer, Long or Double cells all be read.
   */
  public double getOpen(int valueNo)  { return ((Number)super.getValue(1,valueNo)).doubleValue();  }
  public double getClose(int valueNo) { return ((Number)super.getValue(2,valueNo)).doubleValue();  }
  public double getHigh(int valueNo)  { return ((Number)super.getValue(3,valueNo)).doubleValue();  }
  public double getLow(int valueNo)   { return ((Number)super.getValue(4,valueNo)).doubleValue();  }
  public double getVolume(int valueNo) { return ((Number)super.getValue(5,valueNo)).doubleValue();  }
  public double getAverage(int valueNo){ return ((Number)super.getValue(6,valueNo)).doubleValue();  }

  // XYDataSeries Implementation
  public void addValueXY(Object x, Object y) {
    // Rows only enter through the seven-value addValue overloads, so a bare XY pair is refused
    // with an Error.
    throw new IllegalAccessError("addValueXY(Object, Object) cannot be called at ADateSeries level; use addValue(Date, Number, Number, Number, Number, Number) instead");
  }
  public DataSeries    getYDataSeries() { return hiLowDataSeries; }
  public Object        getXValue(int valueNo) { return getValue(valueNo); }
  /**
   * Y reads and writes the high column, while getYDataSeries scales by the high/low midpoint.
   */
  public Object        getYValue(int valueNo) { return getValue(3,valueNo); }
  public void          setXValue(int valueNo, Object value) { setValue(valueNo, value); }
  public void          setYValue(int valueNo, Object value) { setValue(3,valueNo,value); }
  public void          setXYValues(int valueNo, Object x, Object y) {
    setValue(valueNo,x);   setValue(3,valueNo,y);
  }
}
