package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * This class draws a 2D plot of an XYDataSeries. It paints paths between subsequent
 * points comprising the XYDataSeries. The points can be drawn using any Symbol
 * subclass.
 *
 * @see XYDataSeries
 * @see Symbol
 */
public class LinePlot extends org.renmefen.tg.Plot2D {

    /**
     * Linecolor to use for painting this plot.
     */
    protected Color lineColor;

    /**
     * Line to be used to plot points. This line will be used to connect
     * subsequent points of the series.
     */
    protected CustomLine line;

    /**
     * Flag to indicate wheter symbol-drawing is required or not.
     */
    protected boolean drawSymbols;

    /**
     * Symbol to draw points with.
     */
    protected Symbol symbol;

    // pixel coordinates of the points, computed in configure()
    protected int[] xCache;
    protected int[] yCache;

    // optimization variables

    DataSeries xData;
    DataSeries yData;

    /**
     * Converts every point to pixels once; draw only reads the caches. super.configure must run
     * first so the rasterizers reflect the current axis ranges.
     */
    public void configure(Graphics g, Rectangle r, boolean hidden) {
        super.configure(g,r,hidden);
        boolean hide=hidden || !visible;

        if (hide)
            return;

        xData=dataSeries;
        // dataSeries must be an XYDataSeries. The x values are read from the series itself, the y
        // values from its y component.
        yData=((XYDataSeries) dataSeries).getYDataSeries();

        // If either component is empty, the caches are set to empty arrays and draw returns
        // without painting.
        if (xData.getValueCount()!=0 && yData.getValueCount()!=0) {

            int oldPixelX=scaleRasterizerX.getPixelValue(xData.getDoubleValue(0));
            int oldPixelY=scaleRasterizerY.getPixelValue(yData.getDoubleValue(0));

            int i;

            // Both caches are indexed up to the x count, so the y component must hold at least as
            // many values as x.
            xCache=new int[xData.getValueCount()];
            yCache=new int[yData.getValueCount()];

            xCache[0]=oldPixelX;
            yCache[0]=oldPixelY;

            for (i=1;i<xData.getValueCount();i++) {
                xCache[i]=scaleRasterizerX.getPixelValue(xData.getDoubleValue(i));
                yCache[i]=scaleRasterizerY.getPixelValue(yData.getDoubleValue(i));
            }
        }
        else {
            xCache=new int[0];
            yCache=new int[0];
        }
    }

    public void draw(Graphics g, Rectangle r, boolean hidden) {

        boolean hide=hidden || !visible;

        if (hide)
            return;

        if (xCache.length==0 || yCache.length==0)
            return;

        int pixelX,pixelY;
        int oldPixelX=xCache[0];
        int oldPixelY=yCache[0];

        // Each segment joins the previous point to the current one, so a single point draws no
        // line.
        for (int i=1;i<xCache.length;i++) {

            pixelX=xCache[i];
            pixelY=yCache[i];

            g.setColor(lineColor);
            line.draw(g,oldPixelX,oldPixelY,pixelX,pixelY,hide);

            oldPixelX=pixelX;
            oldPixelY=pixelY;
        }

        // draw symbols at each point
        // (this is done separately to have the lines under the symbols)

        if (drawSymbols) {

            // A second pass, so every symbol is painted over all line segments.
            for (int i=0;i<xCache.length;i++) {
                pixelX=xCache[i];
                pixelY=yCache[i];

                symbol.draw(g,pixelX,pixelY,hide);
            }
        }
    }

    public void setLineColor(Color lineColor) {
        this.lineColor=lineColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    /**
     * Sets the line to be used to plot points. This line will be used to connect
     * the set of points as indicated by the XYDataSeries.
     * @param line
     */
    public void setLine(CustomLine line) {
        this.line=line;
    }

    /**
     * Gets the line to be used to plot points. This line will be used to connect
     * the set of points as indicated by the XYDataSeries.
     * @return line
     */
    public CustomLine getLine() {
        return line;
    }

    /**
     * Sets a flag to indicate if this plot's symbols will be drawn, by default true.
     * @param drawSymbols
     */
    public void setDrawSymbols(boolean drawSymbols) {
        this.drawSymbols=drawSymbols;
    }

    /**
     * Gets a flag indicating if this plot's symbols will be drawn.
     * @return symbol-painting flag
     */
    public boolean isDrawSymbols() {
        return drawSymbols;
    }

    /**
     * Gets the symbol to be used to plot the data (this can make sense if no
     * connecting lines is required and just isolated points are plotted).
     * @return symbol
     */
    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * Sets the symbol to be used to plot the data (this can make sense if no
     * connecting lines is required and just isolated points are plotted).
     * @param symbol
     */
    public void setSymbol(Symbol symbol) {
        this.symbol=symbol;
    }

    /**
     * Red three-pixel solid line with circle symbols. The caches stay null until configure runs.
     */
    private final void init() {
        lineColor=Color.red;
        line=new CustomLine(CustomLine.SOLID_LINE,3);
        drawSymbols=true;
        symbol=new CircleSymbol(); // a CircleSymbol with default settings is ok
        xCache=null;
        yCache=null;
        xData=null;
        yData=null;
    }

    /**
     * Creates a LinePlot using the specified dataseries and registers the series
     * with both axes.
     * @param xyDataSeries
     * @param horAxis horizontal axis (x-axis)
     * @param vertAxis vertical axis (y-axis)
     */
    public LinePlot(org.renmefen.tg.XYDataSeries xyDataSeries, org.renmefen.tg.HorizontalAxis horAxis, org.renmefen.tg.VerticalAxis vertAxis) {
        // Plot2D registers the series with both axes so they include it in their ranges.
        super(xyDataSeries,horAxis,vertAxis);

        init();
    }
}
