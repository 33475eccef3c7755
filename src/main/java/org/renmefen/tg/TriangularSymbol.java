package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
* The triangular symbol class.
*
*/
public class TriangularSymbol extends PolygonalSymbol {
    /**
    * The lenght of the edge of the triangle.
    */
    private int edgeSize;

    /**
    * You may set value of edge size of the triangle.
    *
    * @param edgeSize the initial size of the edge of the triangle
    */
    public void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    /**
    * You may get value of edge size of the triangle.
    *
    * @return the edge size of triangles
    */
    public int getEdgeSize() {
        return edgeSize;
    }

    /**
    * Draws an isosceles triangle with its base at the bottom. The triangle should be drawn centered at x and y.
    *
    * @param g the graphics context
    * @param x the x coordinate of the center of the triangle
    * @param y the y coordinate of the center of the triangle
    */
    public void draw(Graphics g, int x, int y) {
        // Held as a double so the halving below is not integer division.
        double d = edgeSize;

        // vertex coordinates relative to the center of the triangle
        int zeroX = -(int) (d / 2);
        // Positive y lies below the center in screen coordinates, so this is the base line. Edge
        // size 10 gives base vertices (-5,2) and (5,2).
        int zeroY = (int) (d / 2 * 0.5095254494944288);

        int[] xPoints = {zeroX, 0, -zeroX};
        // The apex has negative y, above the center. Edge size 10 gives (0,-5), since the cast
        // truncates toward zero.
        int[] yPoints = {zeroY, (int) (-d / 2 / 0.8910065241883679), zeroY};

        // Rebuilt on every draw from the current edgeSize.
        boundary = new Polygon(xPoints, yPoints, 3);

        super.draw(g, x, y);
    }

    public TriangularSymbol(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    public TriangularSymbol(Color bodyColor, int edgeSize) {
        this.edgeSize = edgeSize;
        this.bodyColor = bodyColor;
    }
}
