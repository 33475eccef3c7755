package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
* Square symbol.
*
*/
public class SquareSymbol extends PolygonalSymbol {
    /**
    * The lenght of the edge of the square.
    */
    private int edgeSize;

    /**
    * You may set value of edge size of the square.
    *
    * @param edgeSize the initial size of the edge of the square
    */
    public void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    /**
    * You may get value of edge size of the square.
    *
    * @return the edge size of squares
    */
    public int getEdgeSize() {
        return edgeSize;
    }

    /**
    * Draws a square that is centered at x and y.
    *
    * @param g the graphics context
    * @param x the x coordinate of the center of the square
    * @param y the y coordinate of the center of the square
    */
    public void draw(Graphics g, int x, int y) {
        // corner coordinates relative to the center of the square
        int zeroX = -edgeSize / 2;
        int zeroY = -edgeSize / 2;

        // Integer division truncates toward zero. Edge size 5 gives -2, so the corners run from -2
        // to 3 and the square sits one pixel right of and below the center. Even sizes are exact.
        int[] xPoints = {zeroX, zeroX + edgeSize, zeroX + edgeSize, zeroX};
        int[] yPoints = {zeroY, zeroY, zeroY + edgeSize, zeroY + edgeSize};

        // Rebuilt on every draw from the current edgeSize, so setEdgeSize takes effect at the next
        // draw.
        boundary = new Polygon(xPoints, yPoints, 4);

        super.draw(g, x, y);
    }

    public SquareSymbol(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    public SquareSymbol(Color bodyColor, int edgeSize) {
        this.edgeSize = edgeSize;
        // Assigned after the superclass constructor has run, so it replaces whatever body color
        // that set.
        this.bodyColor = bodyColor;
    }
}
