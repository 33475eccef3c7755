package org.renmefen.tg;

/**
 * <p>This interface converts real values to pixel values and viceversa. It's
 * basically a representation of a pixel scale with a logical range and
 * a physical range (pixels).</p>
 *
 * @see LinearRasterizer
 * @see HorizontalAxis
 * @see VerticalAxis
 */
public interface ScaleRasterizer {

    /**
     * Gets pixel (position along the canvas) of the specified real logical
     * value.
     *
     * @param realValue
     * @return pixel value
     */
    public int getPixelValue(double realValue);

    /**
     * Gets logical value along the current axis of the specified pixel
     * (canvas position).
     *
     * @param pixelValue
     * @return real value
     */
    public double getRealValue(int pixelValue);

    /**
     * Computes pixel distance between the positions (values in logical scale) x0
     * and x1 along this axis. The difference between those pixels is taken into
     * account.
     *
     * @param x0 "left" position (real value)
     * @param x1 "right" position (real value)
     * @return integer pixel distance
     */
    public int getPixelDistance(double x0, double x1);
}
