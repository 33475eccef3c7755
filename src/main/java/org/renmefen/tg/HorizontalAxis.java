package org.renmefen.tg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Calendar;
import java.util.Date;

/**
 * Horizontal axis of a graph, drawn as a line with ticks, tick labels, an optional
 * grid and the constant lines attached to it.
 */
public class HorizontalAxis extends Axis {

    /**
     * Draws this axis in a rectangle. Each pass calls configureAxis() to establish ticks
     * position, spacing and labels. If a tick label does not fit in the space up to the
     * next tick, the pass stops, tickRealPixelSize is enlarged to the space that label
     * needs and the axis is configured again. Ticks, grid, labels and constant lines are
     * only painted once a pass has laid out all its labels.
     *
     * @param g
     * @param r
     */
    public void draw(Graphics g, Rectangle r, boolean hidden, double firstPercent, double lastPercent, double barFirstPercent, double barLastPercent) {

        // When hidden, every pass still configures the axis and sets scaleRasterizer and
        // axisRectangle; only the painting is skipped.
        boolean hide=hidden || !visible;

        if (g == null || r == null)
            throw new IllegalArgumentException("no null parameters allowed");

        int i;
        double tickX;
        String tickLabel;

        g.setFont(labelFont);
        FontMetrics fm = g.getFontMetrics();

        // Starts from the configured tick spacing on every call, so a spacing enlarged by an
        // earlier draw does not carry over.
        tickRealPixelSize=tickPixelSize;

        int iterationCount=1,tickOnlyLoopCount=0;
        boolean drewAllLabels;
        int labelX,labelY,labelWidth;

        // Ticks, grid, labels and constant lines are painted only in passes after one that laid
        // out all labels. The loop ends after two such passes. It also ends when iterationCount
        // exceeds 4 plus that count, so if no layout ever fits, four passes run and only the axis
        // line is drawn.
        do {

            configureAxis(r.width,r.height,firstPercent,lastPercent,barFirstPercent,barLastPercent);

            // Pixels per logical unit: a width of 400 over a range of 0..100 gives 4. Equal min
            // and max values give an infinite ratio.
            scaleRasterizer=new LinearRasterizer(
                            LinearRasterizer.HORIZONTAL_AXIS,
                            realMinValue,
                            r.x,
                            r.width/(realMaxValue-realMinValue));

            tickX=firstTickValue;
            // Axis line position, truncated to whole pixels: a height of 250 at 30 percent gives
            // r.y+75.
            labelY=r.y+(r.height*positionPercent/100);

            // vertical offset from the axis line to the label baseline (labels below or above the line)
            int outLimit=labelsPosition==LABELS_NORMAL_POSITION?tickHeight/2+labelGap+fm.getAscent():-tickHeight/2-labelGap-fm.getDescent();

            // draw axis line
            if (!hide) {
                g.setColor(lineColor);
                g.drawLine(r.x,labelY,r.x+r.width,labelY);
            }

            i=0;
            drewAllLabels=true;

            while (tickX<=realMaxValue) {

                labelX=scaleRasterizer.getPixelValue(tickX);

                // Ticks and grid are drawn only once an earlier pass has fitted every label at the
                // current spacing.
                if (tickOnlyLoopCount>0 && !hide) {

                    if (showGrid) {
                        g.setColor(gridColor);
                        gridLine.draw(g,labelX,r.y+r.height,labelX,r.y,hide);
                    }

                    g.setColor(tickColor);
                    g.drawLine(labelX,labelY-tickHeight/2,labelX,labelY+tickHeight/2);
                }

                Object tickValueObj;

                // On date axes tickX holds a millisecond time, so it is cast to long for the Date.
                if (numberAxis)
                    tickValueObj=new Double(tickX);
                else
                    tickValueObj=new Date((long) tickX);

                tickLabel=tickLabelFormat.format(tickValueObj);
                labelWidth=fm.stringWidth(tickLabel);

                // if tick (including label) is properly spaced from the next tick
                if (labelWidth+tickLabelGap<=scaleRasterizer.getPixelDistance(tickX,tickX+tickSize)) {

                    // A label is drawn only if it lies entirely inside the last draw area
                    // horizontally. A label that would overhang is skipped but still counts as
                    // fitting.
                    if (tickOnlyLoopCount>0 && labelX+labelWidth/2<=graph.getLastDrawArea().x+graph.getLastDrawArea().width && labelX-labelWidth/2>=graph.getLastDrawArea().x && !hide) {
                        g.setColor(labelColor);
                        g.drawString(tickLabel,labelX-labelWidth/2,labelY+outLimit);
                    }

                }
                else {
                // stop here and retry with the space this label needs
                    tickRealPixelSize=labelWidth+tickLabelGap;
                    drewAllLabels=false;
                    break;
                }

                // Date axes step by a Calendar field and amount (tickSizeD[0], tickSizeD[1]), so
                // month or year steps give uneven millisecond gaps between ticks.
                if (isNumberAxis() || tickSizeD==null)
                    tickX+=tickSize;
                else {
                    Calendar c=Graph.getCalendarInstance((long) tickX);
                    c.add(tickSizeD[0],tickSizeD[1]);
                    tickX=c.getTime().getTime();
                }

                i++;
            }

            // Only a pass that reached realMaxValue without breaking counts toward painting.
            if (drewAllLabels)
                tickOnlyLoopCount++;

            // draw constLines
            if (tickOnlyLoopCount>0 && !hide) {

                // Clips to the plot area so constant lines cannot paint over the axes, then
                // restores the previous clip.
                Shape oldClip=g.getClip();
                g.setClip(graph.getPlotArea());

                for (i=0;i<constLines.size();i++) {
                    ConstLine line=(ConstLine) constLines.elementAt(i);
                    line.draw(g,r,scaleRasterizer,hide);
                }

                g.setClip(oldClip);
            }

            // Recomputed each pass. It covers the area from the axis line to the label descent
            // when labels are below, or from the label ascent down to the line when they are above
            // (outLimit is negative then).
            axisRectangle=labelsPosition==LABELS_NORMAL_POSITION?
                    new Rectangle(r.x,labelY,r.width,outLimit+fm.getDescent()):
                    new Rectangle(r.x,labelY+outLimit-fm.getAscent(),r.width,-outLimit+fm.getAscent());

        } while (tickOnlyLoopCount<2 && iterationCount++<4+tickOnlyLoopCount);
    }

    public HorizontalAxis(Graph g) {
        super(g);
    }
}
