package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
 * This class draws a Polygon symbol. The boundary polygon must be set through a
 * constructor prior to painting.
 *
 * @see Symbol
 */
public class PolygonalSymbol extends org.renmefen.tg.Symbol {

    /**
     * Boundary polygon to be drawn as the symbol.
     */
    protected Polygon boundary;

    /**
     * Sets the boundary shape of the polygon, which must have at least 2 points.
     *
     * @param boundary
     */
    private final void init(Polygon boundary) {

        // A null boundary or one with fewer than two points is rejected.
        if (boundary==null || boundary.npoints<2)
            throw new IllegalArgumentException("boundary is null or contins less than 2 points");

        this.boundary=boundary;
    }

    /**
     * Paints the polygon symbol translated to the specified position.
     * The boundary must have been set or this method will complain about it.
     *
     * @param g
     * @param x
     * @param y
     */
    public void draw(Graphics g, int x, int y) {

        // Set when the no-argument constructor was used, since it leaves boundary null.
        if (boundary==null)
            throw new IllegalStateException("cannot draw: this PolygonalSymbol is not yet initialized");

        // Translates a new Polygon so the stored boundary stays relative to the symbol's center
        // point across draws.
        Polygon p=new Polygon(boundary.xpoints,boundary.ypoints,boundary.npoints);
        p.translate(x,y);

        g.setColor(bodyColor);
        g.fillPolygon(p);

        if (drawOutline) {
            g.setColor(outlineColor);
            g.drawPolygon(p);
        }
    }

    /** Creates a PolygonalSymbol without a boundary. */
    public PolygonalSymbol() {
        super();
    }

    /**
     * Creates a PolygonalSymbol with the given boundary.
     * @param boundary
     */
    public PolygonalSymbol(Polygon boundary) {
        super();

        init(boundary);
    }

    /**
     * Creates a PolygonalSymbol with the given body color and boundary.
     *
     * @param bodyColor
     * @param boundary
     */
    public PolygonalSymbol(Color bodyColor, Polygon boundary) {
        super();

        init(boundary);
        // Assigned after the superclass constructor, so it overrides the default body color.
        this.bodyColor=bodyColor;
    }
}
