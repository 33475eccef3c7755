package org.renmefen.tg;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * This class is the superclass of the hierarchy of plots that can be added to the
 * graph. Plots are actual elements drawn graphically representing data series.
 *
 * @see org.renmefen.tg.DataSeries
 */
public abstract class Plot extends org.renmefen.tg.VisibleObject {

    /**
     * Runs before draw with the same area. Subclasses compute here the pixel data that draw reads.
     */
    public abstract void configure(Graphics g, Rectangle r, boolean hidden);

    public abstract void draw(Graphics g, Rectangle r, boolean hidden);
}
