package org.renmefen.tg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Calendar;
import java.util.Date;

/**
* Represents a vertical axis which goes vertically and on the right or on the left side of the plot area. 
*
*/
public class VerticalAxis extends Axis { 
    /**
    * Draws itself on g within rect rectangle.
    *
    * @param g the graphics context to draw on
    * @param rect the rectangle to draw in
    * @param suppress indicates whether the axis should not be drawn
    * @param firstPercent fraction of the horizontal range where the drawn part starts
    * @param lastPercent fraction of the horizontal range where the drawn part ends
    * @param barFirstPercent fraction of the vertical range where the drawn part starts
    * @param barLastPercent fraction of the vertical range where the drawn part ends
    *
    * @throws IllegalArgumentException if g or rect is null
    */
    public void draw(Graphics g, Rectangle rect, boolean suppress,
                     double firstPercent, double lastPercent, double barFirstPercent, double barLastPercent) {
        // Unlike the other draws, there is no early return. Layout, label widths and axisRectangle
        // are still computed when suppressed, and only the painting calls are skipped.
        suppress = (suppress || !visible);

        if (g == null || rect == null) {
            throw new IllegalArgumentException("no null parameters allowed");
        }
        
        if (dataSeries == null) {
            throw new IllegalStateException("could not draw an axis before dataSeries is binded");
        }

        // The font is set before taking metrics, so label heights and widths match what is drawn.
        g.setFont(labelFont);

        FontMetrics fm = g.getFontMetrics();

        // tick real size can be greater then tick size when labels are very long...
        tickRealPixelSize = tickPixelSize;
        int cycles = 0;
        boolean checkOK = false;

        // At most five configureAxis passes. cycles++ < 4 is tested only after a failed pass.
        do {
            configureAxis(rect.height, rect.width, firstPercent, lastPercent, barFirstPercent, barLastPercent);

            scaleRasterizer = new LinearRasterizer(
                LinearRasterizer.VERTICAL_AXIS,
                realMinValue, rect.y + rect.height, rect.height / (realMaxValue - realMinValue));

            // Adjacent ticks must be at least one label height plus the gap apart, or their labels
            // would overlap.
            checkOK = (scaleRasterizer.getPixelDistance(firstTickValue, firstTickValue + tickSize) >=
                fm.getAscent() + fm.getDescent() + tickLabelGap);

            if (!checkOK) {
                // The next pass configures from the label height instead of tickPixelSize.
                tickRealPixelSize = fm.getAscent() + fm.getDescent() + tickLabelGap;
            }
        }
        while (!checkOK && (cycles++ < 4));

        if (!checkOK) {
            // Giving up: no ticks, grid, labels or constant lines, only the axis line.
            // maxLabelWidth stays 0.
            scaleRasterizer = null;
            tickRealPixelSize = 0;
        }

        // positionPercent 0 puts the axis on the right edge and 100 on the left. A width of 200 at
        // 50 gives rect.x + 100.
        int positionPx = rect.x + rect.width - rect.width * positionPercent / 100; 
        double currentVal = firstTickValue;
        int currentY;
        int maxLabelWidth = 0;
        int scaleLen = 1;

        if (scaleRasterizer != null) {
            while (currentVal <= realMaxValue) {
                currentY = scaleRasterizer.getPixelValue(currentVal);

                // draw horizontal grid line on the y position
                if (!suppress) {
                    // Strict comparisons skip grid lines lying exactly on the top or bottom edge.
                    if (showGrid && (currentY < rect.y + rect.height) && (currentY > rect.y)) {
                        g.setColor(gridColor);
                        gridLine.draw(g, rect.x, currentY, rect.x + rect.width, currentY, suppress);
                    }

                    // draw tick
                    g.setColor(tickColor);
                    g.drawLine(positionPx - (tickHeight / 2), currentY, positionPx + (tickHeight / 2), currentY);
                }

                // draw label
                Object tickValueObj;

                // On date axes, the value is taken as milliseconds since the epoch.
                if (numberAxis) tickValueObj = new Double(currentVal);
                else tickValueObj = new Date((long) currentVal);

                String label = tickLabelFormat.format(tickValueObj);

                // calculate max label width
                int labelWidth = fm.stringWidth(label);

                // Measured even when suppressed, so axisRectangle still reserves room for the
                // labels.
                if (maxLabelWidth < labelWidth) {
                    maxLabelWidth = labelWidth;
                }

                // Places the baseline half an ascent below the tick, roughly centering the text on
                // it.
                int labelY = currentY + fm.getAscent() / 2;
                int labelX;

                // labels in the normal position are on the left side of the axis line
                if (labelsPosition == LABELS_NORMAL_POSITION) {
                    labelX = positionPx - (tickHeight / 2) - labelGap - labelWidth;
                } else {
                    labelX = positionPx + (tickHeight / 2) + labelGap;
                }

                if (!suppress) {
                    // Only labels lying fully inside rect are drawn.
                    if ((labelY + fm.getDescent() <= rect.y + rect.height) && (labelY - fm.getAscent() >= rect.y)) {
                        g.setColor(labelColor);
                        g.drawString(label, labelX, labelY);
                    }
                }

                // increase point value
                if (!isNumberAxis() && (tickSizeD != null)) {
                    // Date ticks step by calendar field and amount, so steps in months or years
                    // follow real month and year lengths.
                    Calendar calendar = Graph.getCalendarInstance((long) currentVal);
                    calendar.add(tickSizeD[0], tickSizeD[1]);
                    currentVal = calendar.getTime().getTime();
                } else {
                    currentVal += tickSize;
                }
            }
        }

        // draw the axis line
        if (!suppress) {
            g.setColor(lineColor);
            g.drawLine(positionPx, rect.y, positionPx, rect.y + rect.height);

            if (scaleRasterizer != null) {
                // draw constant lines
                Shape originalClip = g.getClip();
                // Constant lines are clipped to the plot area, and the previous clip is restored
                // afterwards.
                g.setClip(graph.getPlotArea());
                for (int i = 0; i < constLines.size(); i++) {
                    ((ConstLine) constLines.elementAt(i)).draw(g, rect, scaleRasterizer, suppress);
                }
                g.setClip(originalClip);
            }
        }

        // area occupied by the axis line, ticks and labels
        axisRectangle = (labelsPosition == LABELS_NORMAL_POSITION) ?
            new Rectangle(positionPx - (tickHeight / 2) - labelGap - maxLabelWidth, rect.y,
                (tickHeight / 2) + labelGap + maxLabelWidth, rect.height) :
            new Rectangle(positionPx, rect.y, (tickHeight / 2) + labelGap + maxLabelWidth, rect.height);
    }

    /**
    * Adds the Y data series of the given XY data series to the axis.
    * 
    * @param dataSeries the data series to add to the axis
    * 
    * @throws IllegalArgumentException if the type of the data series does not implement the XYDataSeries interface (is not a XY data series)
    */
    public void addDataSeries(DataSeries dataSeries) {
        // Also rejects null, since instanceof is false for null. Only the Y series is registered
        // on this axis.
        if (!(dataSeries instanceof XYDataSeries)) {
            throw new IllegalArgumentException("cannot use series that does not implement XYDataSeries: need Y data");
        }

        super.addDataSeries(((XYDataSeries) dataSeries).getYDataSeries());
    }

    /**
    * Constructs the vertical axis.
    * 
    * @param graph the reference to the graph the axis belongs to
    */
    public VerticalAxis(Graph graph) {
        super(graph);
    }
}
