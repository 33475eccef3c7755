package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;

/**
 * CircleSymbol represents symbols in the shape of a circle.
 */
public class CircleSymbol extends Symbol
{
    //private properties
    private int diameter;    // diameter of the circle in pixels

    /**
     * Draws the circle on the graphics.
     * <code>Symbol</code> uses it to draw the chart.
     *
     * @param g the graphics to draw on
     * @param x center's X coordinate
     * @param y center's Y coordinate
     */
    public void draw(Graphics g, int x, int y)
    {
    	//sets temporary float copies of arguments
        float drawX = x;
        float drawY = y;
        float drawDiameter = diameter;

        g.setColor(bodyColor);
        // The corner is computed from the centre in float and then rounded. Example: centre (10,
        // 10) and diameter 3 give 10 - 1.5 = 8.5, which rounds to 9.
        int xx = Math.round(drawX-drawDiameter/2.0F);
        int yy = Math.round(drawY-drawDiameter/2.0F);

        //draw big with body color first
        g.fillOval(xx, yy, diameter, diameter);
        //draw outline if it is nessesary
        if (drawOutline)
        {
            g.setColor(outlineColor);
            g.drawOval(xx, yy, diameter, diameter);
        }
    }

    /**
     * Sets diameter of the circle in pixels
     */
    public void setDiameter(int diameter)
    {
        this.diameter = diameter;
    }

    /**
     * Returns the diameter of the circle in pixels
     */
    public int getDiameter()
    {
        return(diameter);
    }

    private final void initFields()
    {
        diameter = 3;
    }

    /**
     * Constructs new CircleSymbol with diameter of 3 pixels
     */
    public CircleSymbol()
    {
        initFields();
    }

    /**
     * Constructs a CircleSymbol with a specified color and diameter
     */
    public CircleSymbol(Color color, int diameter)
    {
        initFields();
        // Only this constructor rejects a diameter below 1.
        if (diameter < 1) throw new IllegalArgumentException("diameter must be greater than 0");
        this.bodyColor = color;
        this.diameter = diameter;
    }
}
