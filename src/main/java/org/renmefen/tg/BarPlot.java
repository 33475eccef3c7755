package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
* BarPlot represents a one-dimentional set of bars drawn on a 2-dimential axes.
*/
public class BarPlot extends Plot2D
{
        //constants
        /**
        * HORIZONTAL means horizontal orientation of bars
        */
	public static final int HORIZONTAL = 1;
        /**
        * VERTICAL means vertical orientation of bars
        */
	public static final int VERTICAL = 2;

        //properties
        /**
        * Fill color of all bars
        */
	protected Color barColor;
        /**
        * Width of each single bar
        */
	private int barWidth;
        /**
        * If this is true, BarPlot will automatically calculate best bar width
        * by itself according to the samllest distance between dimitries on X-axis
        */
	private boolean autoBarWidth;
        /**
        * Specifies orientation of bars
        */
	private int orientation;
        /**
        * Color of outlines of bars
        */
	private Color outlineColor;
        /**
        * Shift of bars. Useful when it is nessesary to display several BarPlots
        * one-under-another
        */
	private int barShift;
        /**
        * specifies should BarPlot draw bar's outline or not
        */
	private boolean drawOutline;

        /**
         * Works out the bar width first, then returns before painting when printing or hidden.
         * Bars grow from the bottom edge of dataRect (vertical) or its left edge (horizontal) to
         * each value's pixel position.
         */
        public void draw(Graphics g, Rectangle dataRect, boolean forPrinting)
        {
            boolean skip = forPrinting || (!visible);
            //give alias to dataseries
            XYDataSeries dat = (XYDataSeries) dataSeries;
            // The cast requires dataSeries to be an XYDataSeries; any other series throws
            // ClassCastException here.
            DataSeries dsy = dat.getYDataSeries();
            //check count of values
            if ((dataSeries.getValueCount()==0) || (dsy.getValueCount()==0)) return;

            int bw=barWidth;
            // One loop over the X count fills both arrays, so the Y series must hold at least as
            // many values as X.
            int x[] = new int[dataSeries.getValueCount()];
            int y[] = new int[dsy.getValueCount()];

            //convert values to pixel coordinates
            for (int i = 0; i < dataSeries.getValueCount(); i++) {
                x[i] = scaleRasterizerX.getPixelValue(dataSeries.getDoubleValue(i));
                y[i] = scaleRasterizerY.getPixelValue(dsy.getDoubleValue(i));
            }

            //create new sorted array of values...
            int[] deltas = new int[x.length];
            // Spacing is measured along the axis the bars stand on: X pixels for vertical bars, Y
            // pixels for horizontal ones. Sorting a copy keeps x and y paired by index.
            System.arraycopy((orientation==VERTICAL)?x:y, 0, deltas, 0, x.length);
            Tools.sort(deltas);

            //compare distances in deltas and choose the smallest one
            if (autoBarWidth)
            {
                // With a single value there is no gap to measure, so the fixed barWidth stays in
                // use.
                if (deltas.length>1)
                {
                    // Width becomes the smallest gap between neighbouring positions less 2 pixels,
                    // so adjacent bars do not touch. Example: positions 10, 30, 45 give gaps 20
                    // and 15, so bw is 13.
                    bw = Integer.MAX_VALUE;
                    for (int i = 1; i < deltas.length; i++)
                        if ((deltas[i] - deltas[i-1] - 2) < bw)
                            bw = deltas[i] - deltas[i-1] - 2;//with allowance for possible overlay of bars
                    // A gap of 2 pixels or less, including duplicate positions, gives a width of 0
                    // or below; such widths become 1.
                    if (bw <= 0) bw = 1;
                }
            }

            //draw bars
            //x[i] is a X-coordinate FOR vertical bars;
            //y[i] is a Y-coordinate FOR vertical bars;

            if (skip) return;

            for (int i = 0; i < deltas.length; i++)
            {
                // Each bar is centred on its value: x=100 with bw=13 gives a left edge of 94 (13/2
                // truncates to 6), and barShift then moves it sideways.
                Rectangle bar = new Rectangle(
                    ((orientation==VERTICAL)?(x[i]-bw/2+barShift):dataRect.x),
                    (orientation==VERTICAL)?y[i]:(y[i]-bw/2+barShift),
                    ((orientation==VERTICAL)?bw:(x[i]-dataRect.x)),
                    ((orientation==VERTICAL)?(dataRect.y+dataRect.height-y[i]):bw)
                );

                // Bars wholly outside dataRect are skipped; partial overlaps are drawn without
                // clipping.
                if (bar.intersects(dataRect))
                {
                    switch(orientation)
                    {
                        case HORIZONTAL:
                            g.setColor(barColor);
                            if (drawOutline)
                            {
                                // The fill is inset by one pixel so it stays inside the outline
                                // drawn on the rectangle's edges.
                                g.fillRect(bar.x+1, bar.y+1, bar.width-1, bar.height-1);
                                g.setColor(outlineColor);
                                // Only the top, right and bottom sides are drawn; the left side
                                // lies on the edge of dataRect and stays open.
                                g.drawPolyline(
                                    new int[] {bar.x, bar.x+bar.width, bar.x+bar.width, bar.x},
                                    new int[] {bar.y, bar.y, bar.y+bar.height, bar.y+bar.height}, 4
                                );
                            }
                            else
                            {
                                g.fillRect(bar.x, bar.y, bar.width, bar.height);
                            }
                            break;

                        case VERTICAL:
                            g.setColor(barColor);
                            if (drawOutline)
                            {
                                g.fillRect(bar.x+1, bar.y+1, bar.width-1, bar.height-1);
                                g.setColor(outlineColor);
                                // Only the left, top and right sides are drawn; the bottom side
                                // lies on the edge of dataRect and stays open.
                                g.drawPolyline(
                                    new int[] {bar.x, bar.x, bar.x+bar.width, bar.x+bar.width},
                                    new int[] {bar.y+bar.height, bar.y, bar.y, bar.y+bar.height
                                }, 4);
                            }
                            else
                            {
                                g.fillRect(bar.x, bar.y, bar.width, bar.height);
                            }
                            break;
                    }
                }
            }
        }

        /**
        * Sets fill color of all bars (except of drawing outlines)
        */
	public void setBarColor(Color barColor)
	{
            this.barColor = barColor;
	}

        /**
        * Returns fill color of all bars (except of drawing outlines)
        */
	public Color getBarColor()
	{
            return(barColor);
	}

        /**
        * Sets bar width
        */
	public void setBarWidth(int barWidth)
	{
            this.barWidth = barWidth;
	}

        /**
        * Returns bar width
        */
	public int getBarWidth()
	{
            return(barWidth);
	}

        /**
        * When this property is true, BarPlot will automatically calculate best bar width
        * by itself according to the samllest distance between dimitries on X-axis
        */
	public void setAutoBarWidth(boolean autoBarWidth)
	{
            this.autoBarWidth = autoBarWidth;
	}

        /**
        * If this is true, BarPlot will automatically calculate best bar width
        * by itself according to the samllest distance between dimitries on X-axis
        */
	public boolean isAutoBarWidth()
	{
            return(autoBarWidth);
	}

        /**
        * Specifies orientation of bars
        * @param orientation the new value of orientation to assign
     * @throws IllegalArgumentException if value of "orientation" is invalid
        */
	public void setOrientation(int orientation)
	{
            // Only the two constants are accepted, so draw never sees any other orientation.
            if ((orientation != HORIZONTAL) && (orientation != VERTICAL))
                throw new IllegalArgumentException("invalid orientation");
            this.orientation = orientation;
	}

        /**
        * Specifies orientation of bars
        * @return value of orientation
        */
	public int getOrientation()
	{
            return(orientation);
	}

        /**
        * Color of outlines of bars
        */
	public void setOutlineColor(Color outlineColor)
	{
            this.outlineColor = outlineColor;
	}

        /**
        * Color of outlines of bars
        */
	public Color getOutlineColor()
	{
            return(outlineColor);
	}

        /**
        * Shift of bars. Useful when it is nessesary to display several BarPlots
        * one-under-another
        */
        public void setBarShift(int barShift)
        {
            this.barShift = barShift;
        }

        /** Shift of bars. Useful when it is nessesary to display several BarPlots
        * one-under-another
        */
        public int getBarShift()
        {
            return(barShift);
        }

        /**
        * Setting this to true enables drawing outlines of bars
        */
        public void setDrawOutline(boolean drawOutline)
        {
            this.drawOutline = drawOutline;
        }

        /**
        * Returns true if BarPlot draws outlines of bars
        */
        public boolean isDrawOutline()
        {
            return(drawOutline);
        }

	/**
	 * Defaults are cyan bars 2 pixels wide with automatic width, vertical orientation, a black
	 * outline that is drawn, and no shift.
	 */
	private final void initFields()
	{
            barColor = Color.cyan;
            barWidth = 2;
            autoBarWidth = true;
            orientation = VERTICAL;
            outlineColor = Color.black;
            barShift = 0;
            drawOutline = true;
	}

        /**
        * Constructs a BarPlot with a given dataseries, a given instance of HorizontalAxis (x)
        * and a given instance of VerticalAxis (y), and default properties
        *
        * @param dat the XYDataSeries to assign
        * @param x the HorizontalAxis to assign
        * @param y the VerticalAxis to assign
        */
	public BarPlot(XYDataSeries dat, HorizontalAxis x, VerticalAxis y)
	{
            super(dat, x, y);
            initFields();
	}
}
