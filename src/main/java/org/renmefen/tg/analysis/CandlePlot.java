/*
 * Draws a candlestick chart from an ADataSeries. configure converts each date and each high to
 * pixels, stores them in the dates and high arrays, and picks the body width. draw then walks
 * those arrays by index, so configure must run before draw whenever the series or bounds change.
 * Each candle is a vertical line from high to low plus a body between open and close. The body is
 * filled with the graph background when close exceeds open and with candleColor otherwise.
 */
package org.renmefen.tg.analysis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import org.renmefen.tg.CustomLine;
import org.renmefen.tg.CustomRectangle;
import org.renmefen.tg.HorizontalAxis;
import org.renmefen.tg.Plot2D;
import org.renmefen.tg.Tools;
import org.renmefen.tg.VerticalAxis;

/**
 * Plots CandlePlot chart.
 * Plot2D has has 2 value series: independent [x] & dependent [y]
 */
public class CandlePlot extends Plot2D {

  /**
   * Fixed body width, used when auto width is off or the series has fewer than two values.
   */
  protected int         candleWidth;      // default - real between candles
  /**
   * Width actually drawn, recomputed by each configure call.
   */
  protected int         realCandleWidth;
  protected boolean     autoCandleWidth;  // auto calculates real candle width
  protected Color       candleColor;  // line and borders color

  protected int[]          dates;         // auxilary array; Candle: date positions, scaled by rasterizers
  protected int[]          high;          // auxilary array; high candle values, scaled by rasterizer

  /**
   * Outline thickness; also subtracted from each date gap when auto width is on.
   */
  private   int         lineWidth;    // candle stick
  protected CustomLine      outline;
  protected CustomRectangle candleRect;

  /**
   * Called each time Grpahics to repaint (re-configure class local attributes..)
   * then optimize the direct access.
   */
  public void configure(Graphics g, Rectangle dividerBounds, boolean dryRun) {
    super.configure(g,dividerBounds,dryRun);
    ADataSeries ads = (ADataSeries)dataSeries;
    dates = new int[ads.getValueCount()];
    high = new int[ads.getValueCount()];
    for (int i=0; i<ads.getValueCount(); i++) {
       dates[i] = scaleRasterizerX.getPixelValue(ads.getDateDoubleValue(i));
       high[i] = scaleRasterizerY.getPixelValue(ads.getHigh(i));
    }
    // -- Caloculate candle width
    int[] calcDates = new int[dates.length];
    // Sorting a copy keeps dates aligned with series indices, which draw relies on.
    System.arraycopy(dates,0,calcDates,0,dates.length);
    Tools.sort(calcDates);

    realCandleWidth = candleWidth;
    if (autoCandleWidth) {
      if (ads.getValueCount()>1) {
        realCandleWidth = Integer.MAX_VALUE;
        // Smallest gap minus two pixels and the line width: dates at 10, 30, 45 with lineWidth 2
        // give 16 and 11, so the width is 11.
        for (int i=1; i<calcDates.length; i++)
          if (calcDates[i]-calcDates[i-1]-2-lineWidth<realCandleWidth) realCandleWidth = calcDates[i]-calcDates[i-1]-2-lineWidth;
        // Equal or crowded dates can make the width zero or negative.
        if (realCandleWidth<=0) realCandleWidth = 1; // 1 dot..
      }
    }
    // setLineWidth only stores the value; it reaches the outline here.
    outline.setThickness(lineWidth);
  }

  public void draw(Graphics g, Rectangle dividerBounds, boolean print) {
    if (print||!visible) return;

    ADataSeries ads = (ADataSeries)dataSeries;
    for (int i=0; i<dates.length; i++) {
      int low = scaleRasterizerY.getPixelValue(ads.getLow(i));
      int open = scaleRasterizerY.getPixelValue(ads.getOpen(i));
      int close = scaleRasterizerY.getPixelValue(ads.getClose(i));
      // draw candle body
      boolean bullish = ads.getClose(i)>ads.getOpen(i);
      // Centred on the date: width 11 at x 100 starts at x 95. The top edge is close for a rising
      // candle and open otherwise.
      Rectangle bodyRect = new Rectangle(dates[i]-realCandleWidth/2,
                                         bullish ? close : open,
                                         realCandleWidth,
                                         Math.abs(close-open));
      // Open equal to close gives height 0; one pixel keeps the body visible.
      if (bodyRect.height<=0) bodyRect.height = 1;
      // draw candle outline...
      g.setColor(candleColor);
      outline.draw(g, dates[i],this.high[i],dates[i],low,print); // hi line
      // draw candle body
      g.setColor(bullish ? horAxis.getGraph().getBgColor() : candleColor);
      // Fill first, then the border over it in candleColor, so a rising body shows as an outline.
      candleRect.fill(g,bodyRect);
      g.setColor(candleColor);
      candleRect.draw(g,bodyRect);
    }
  }

  public void    setCandleWidth(int width)              { candleWidth = width; }
  public int     getCandleWidth()                       { return candleWidth; }
  public void    setAutoCandleWidth(boolean autoWidth)  { autoCandleWidth = autoWidth; }
  public boolean isAutoCandleWidth()                    { return autoCandleWidth;  }

  public void    setCandleColor(Color candleColor) {this.candleColor = candleColor; }
  public Color   getCandleColor()   { return candleColor; }
  public void    setLineWidth(int lineWidth) { this.lineWidth = lineWidth; }
  public int     getLineWidth()   { return lineWidth; }

  private void init() {
    this.candleWidth = 3;
    this.autoCandleWidth = true;
    this.candleColor = Color.black;
    this.dates = null;
    this.high = null;
    this.lineWidth = 2;
    this.outline = new CustomLine(CustomLine.SOLID_LINE,lineWidth);
    // The rectangle shares the outline, so its border takes the same thickness.
    this.candleRect = new CustomRectangle(outline);
  }

  public CandlePlot(ADataSeries dataSeries, HorizontalAxis horAxis, VerticalAxis vertAxis) {
    super(dataSeries, horAxis, vertAxis);
    init();
  }
}
