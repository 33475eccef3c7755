package org.renmefen.tg;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
* TransLinePlot works the same way as the standard LinePlot with the difference
* that the line is drawn only horizontally or vertically between data points.
*
*/
public class TransLinePlot extends LinePlot {
    /**
    * Draws the transformed line plot in graphics context g within rect rectangle.
    * If the <code>suppress</code> flag is true or <code>visible</code> member variable
    * is false the line plot should not draw itself. 
    *
    * @param g the graphics context
    * @param rect the range on which it is allowed to draw
    * @param suppress indicates whether it is allowed to draw the plot
    */
    public void draw(Graphics g, Rectangle rect, boolean suppress) {
        suppress = (suppress || !visible);

        if (suppress) return;

        // With no cached points nothing is drawn. This also keeps the index-0 reads below valid.
        if ((xCache.length == 0) || (yCache.length == 0)) {
            return;
        }

        int pastXPoint = xCache[0];
        int pastYPoint = yCache[0];

        // Driven by xCache's length, so yCache must hold at least as many entries.
        for (int i = 1; i < xCache.length; i++) {
            int xPoint = xCache[i];
            int yPoint = yCache[i];

            // horizontal step first, then the vertical one
            g.setColor(lineColor);
            // Horizontal step first, then vertical. Going from (0,0) to (10,5) draws (0,0)-(10,0)
            // and then (10,0)-(10,5), with the corner at the new x and the old y.
            line.draw(g, pastXPoint, pastYPoint, xPoint, pastYPoint, suppress);
            line.draw(g, xPoint, pastYPoint, xPoint, yPoint, suppress);

            pastXPoint = xPoint;
            pastYPoint = yPoint;
        }

        // Symbols are drawn after all lines so they appear on top.
        if (drawSymbols) {
            for (int i = 0; i < xCache.length; i++) {
                symbol.draw(g, xCache[i], yCache[i], suppress);
            }
        }
    }

    /**
    * A constructor that associates a transformed line plot with its 2 data series (xData and yData)
    * and associates the plot with the vertical and horizontal axis (xAxis and yAxis).
    *
    * @param series a pair of data series
    * @param xAxis the horizontal axis
    * @param yAxis the vertical axis
    */
    public TransLinePlot(XYDataSeries series, HorizontalAxis xAxis, VerticalAxis yAxis) {
        super(series, xAxis, yAxis);
    }
}
