package org.renmefen.tg;

/**
 * <p>This class converts real values to pixel values and viceversa. It's
 * basically a representation of a linear pixel scale with a logical range
 * and a physical range (pixels).</p>
 * <p>It has two "routing methods", one for horizontal axis (an increase in
 * the physical pixels means an increase in the logical range) and another
 * for vertical axis (an increase in the physical pixels means a decrease
 * in the logical range).</p>
 *
 * @see HorizontalAxis
 * @see VerticalAxis
 */
public class LinearRasterizer implements org.renmefen.tg.ScaleRasterizer, java.io.Serializable {

    /**
     * Axis type of the vertical axis, to be used in the "routing method".
     * The pixel increase for this type means logical range decrease.
     *
     * @see #getPixelValue
     */
    static public final int VERTICAL_AXIS=1;

    /**
     * Axis type of the horizontal axis. The pixel increase for this type
     * means logical range increase.
     */
    static public final int HORIZONTAL_AXIS=2;

    /**
     * Axis type of this rasterizer object, should indicate the axis type
     * for proper rasterization (HORIZONTAL_AXIS and VERTICAL_AXIS).
     */
    protected int axisType;

    /**
     * Minimum logical value that this rasterizer contemplates; mapped
     * to pixelOrigin in linear progression using
     * ((realValue-minValue)*pixel2RealValueRatio)+pixelOrigin (HORIZONTAL_AXIS)
     * or pixelOrigin-((realValue-minValue)*pixel2RealValueRatio) (VERTICAL_AXIS).
     */
    protected double minValue;

    /**
     * Physical value (in pixels) that represents minValue of the logical range. It's
     * the pixel position along the canvas to be mapped to minValue.
     */
    protected int pixelOrigin;

    /**
     * Pixels per logical unit, ie the pixel length of the axis divided by its logical
     * range. Its sign is applied according to the axis type (see getPixelValue()).
     */
    protected double pixel2RealValueRatio;

    /**
     * Maps a real value along the current axis to a pixel value (which represents
     * a canvas position). If the axis is vertical, the positive increase of pixel
     * values decreases realvalue of the axis, but if the axis if horizontal, the
     * increase of realvalue implies an increase in its pixelvalue.
     *
     * @param realValue
     * @return pixel value
     */
    public int getPixelValue(double realValue) {

        // Rounds the scaled offset from pixelOrigin. With minValue 0, origin 50 and ratio 4, the
        // value 10 maps to 90 horizontally and to 10 vertically.
        switch (axisType) {
        case VERTICAL_AXIS:
            return pixelOrigin-(int) Math.round((realValue-minValue)*pixel2RealValueRatio);
        case HORIZONTAL_AXIS:
            return pixelOrigin+(int) Math.round((realValue-minValue)*pixel2RealValueRatio);
        }

        throw new IllegalStateException("couldn't happen");
    }

    /**
     * Maps a canvas position (pixelValue) to a real value (along the current axis).
     *
     * @param pixelValue
     * @return real value
     */
    public double getRealValue(int pixelValue) {

        // inverse of getPixelValue() for each axis type

        switch (axisType) {
        case VERTICAL_AXIS:
            // Exact inverse without rounding. With the example above, pixel 10 maps back to
            // (50-10+0)/4 = 10. A round trip can differ from the original value by up to half a
            // pixel's worth.
            return ((double) pixelOrigin-pixelValue+pixel2RealValueRatio*minValue)/pixel2RealValueRatio;
        case HORIZONTAL_AXIS:
            return ((double) pixelValue-pixelOrigin+pixel2RealValueRatio*minValue)/pixel2RealValueRatio;
        }

        throw new IllegalStateException("couldn't happen");
    }

    /**
     * Computes pixel distance between the positions x0 and x1 along this axis;
     * the difference between those pixels is taken into account.
     *
     * @param x0 "left" bound value
     * @param x1 "right" bound value
     * @return integer pixel distance
     */
    public int getPixelDistance(double x0, double x1) {

        // The operand order makes x1 > x0 give a positive distance on both axis types. Each end is
        // rounded separately, so the result can differ by one from the rounded (x1-x0)*ratio.
        switch (axisType) {
        case VERTICAL_AXIS:
            return getPixelValue(x0)-getPixelValue(x1);
        case HORIZONTAL_AXIS:
            return getPixelValue(x1)-getPixelValue(x0);
        }

        throw new IllegalStateException("couldn't happen");
    }

    /**
     * Initializes this rasterizer object. An exception is raised if the axis type is not recognized,
     * since it will determine the "routing method" for this rasterizer; if the axis is vertical, a
     * positive increase in the physical pixels (along the canvas vertical line) decreases the logical
     * value. If the axis to route is horizontal, then the physical pixels increase the same way
     * as the logical value.
     *
     * @param axisType one of valid VERTICAL_AXIS and HORIZONTAL_AXIS values
     * @param minValue logical value mapped to physicalPixelOrigin
     * @param physicalPixelOrigin pixel physical position along the canvas
     * @param pixel2RealValueRatio ratio between physical pixels and the logical values
     */
    public LinearRasterizer(int axisType, double minValue, int physicalPixelOrigin, double pixel2RealValueRatio) {

        // Only axisType is checked; a zero or infinite ratio is accepted.
        if (axisType!=HORIZONTAL_AXIS && axisType!=VERTICAL_AXIS)
            throw new IllegalArgumentException("illegal axisType value");

        this.axisType=axisType;
        this.minValue=minValue;
        this.pixelOrigin=physicalPixelOrigin;
        this.pixel2RealValueRatio=pixel2RealValueRatio;
    }
}
