package org.renmefen.tg;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * This class is the superclass of the hierarchy of 2D plots.
 *
 * @see org.renmefen.tg.DataSeries
 */
public abstract class Plot2D extends org.renmefen.tg.Plot {

    /**
     * Horizontal axis associated with this plot.
     */
    protected org.renmefen.tg.HorizontalAxis horAxis;

    /**
     * Vertical axis associated with this plot.
     */
    protected org.renmefen.tg.VerticalAxis vertAxis;

    /**
     * Rasterizer object to convert x logical values into canvas pixels coordinates.
     */
    protected org.renmefen.tg.ScaleRasterizer scaleRasterizerX;

    /**
     * Rasterizer object to convert y logical values into canvas pixels coordinates.
     */
    protected org.renmefen.tg.ScaleRasterizer scaleRasterizerY;

    /**
     * Source DataSeries to be plotted by this plot.
     */
    protected org.renmefen.tg.MultiDataSeries dataSeries;

    /**
     * Rebuilds both rasterizers from the axes' current real ranges on every call, so changes to
     * the series or axes since the last draw take effect.
     */
    public void configure(Graphics g, Rectangle r, boolean hidden) {

        // updating real values to adjust previous changes
        // (DataSeries manipulation, for instance)

        double minValueX=horAxis.getRealMinValue();
        double maxValueX=horAxis.getRealMaxValue();
        double minValueY=vertAxis.getRealMinValue();
        double maxValueY=vertAxis.getRealMaxValue();

        // A width of 400 over an x range of 0..100 gives 4 pixels per unit.
        scaleRasterizerX=new LinearRasterizer(LinearRasterizer.HORIZONTAL_AXIS,minValueX,r.x,r.width/(maxValueX-minValueX));
        // The origin is the bottom edge, so minValueY lies at the bottom and larger values go up.
        // With height 300 over 0..150 (ratio 2), the value 50 lands at r.y+200.
        scaleRasterizerY=new LinearRasterizer(LinearRasterizer.VERTICAL_AXIS,minValueY,r.y+r.height,r.height/(maxValueY-minValueY));
    }

    abstract public void draw(Graphics g, Rectangle r, boolean hidden);

    /**
     * Sets the horizontal axis to be associated with this plot.
     *
     * @param axis new horAxis to assign
     */
    public void setHorAxis(HorizontalAxis axis) {
        horAxis=axis;
    }

    /**
     * Gets the horizontal axis associated with this plot.
     *
     * @return current horAxis
     */
    public HorizontalAxis getHorAxis() {
        return horAxis;
    }

    /**
     * Sets the vertical axis to be associated with this plot.
     *
     * @param vertAxis new vertical axis to be associated with this plot
     */
    public void setVertAxis(VerticalAxis vertAxis) {
        this.vertAxis=vertAxis;
    }

    /**
     * Gets the vertical axis associated with this plot.
     *
     * @return vertical axis associated with this plot
     */
    public VerticalAxis getVertAxis() {
        return vertAxis;
    }

    /**
     * Gets logical (along x-axis) - screen coordinate correspondence object.
     *
     * @return x-rasterizer
     */
    public ScaleRasterizer getScaleRasterizerX() {
        return scaleRasterizerX;
    }

    /**
     * Gets logical (along y-axis) - screen coordinate correspondence object.
     *
     * @return y-rasterizer
     */
    public ScaleRasterizer getScaleRasterizerY() {
        return scaleRasterizerY;
    }

    /**
     * Sets the DataSeries plotted by this plot.
     *
     * @param dataSeries
     */
    public void setDataSeries(MultiDataSeries dataSeries) {
        // Only replaces the reference; the new series is not registered with the axes.
        this.dataSeries=dataSeries;
    }

    /**
     * Gets the DataSeries plotted by this plot.
     *
     * @return current data series assigned to this plot
     */
    public MultiDataSeries getDataSeries() {
        return dataSeries;
    }

    /**
     * Creates a plot with the specified data and registers the data with both axes.
     * @param dataSeries
     * @param horAxis horizontal axis (x-axis)
     * @param vertAxis vertical axis (y-axis)
     */
    public Plot2D(MultiDataSeries dataSeries, HorizontalAxis horAxis, VerticalAxis vertAxis) {
        super();

        this.dataSeries=dataSeries;
        this.horAxis=horAxis;
        this.vertAxis=vertAxis;

        // Registration happens only here. setHorAxis, setVertAxis and setDataSeries do not
        // register series with axes.
        horAxis.addDataSeries(dataSeries);
        vertAxis.addDataSeries(dataSeries);
    }
}
