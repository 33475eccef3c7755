package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;

/**
 * This class represents a fixed vertical OR horizontal line on HorizontalAxis OR
 * VerticalAxis. This line is somthing similar to "constant" from
 * regular BAsic/FORTRAN/C. Picture it as some inpassable wall on Graph.
 */
public class ConstLine extends VisibleObject
{
    //properties

    /**
     * Layout of the line that will be drawn
     */
    private CustomLine line;
    /**
     * Color of the line that will be drawn
     */
    private Color lineColor;
    /**
     * Value on HorizontalAxis OR VerticalAxis (Number or Date)
     */
    private Object value;
    /**
     * doubleValue of value; for convenience and performance
     */
    private double doubleValue;
    /**
     * Axis on which this line will be drawn
     */
    private Axis axis;

    /**
     * Draws a line on a given rectangle
     *
     * @param g the graphics to draw on
     * @param r plotting rect
     * @param sr rasterizer for converting the axis value to pixels
     * @param forPrinting if true, nothing is drawn
     */
    public void draw(Graphics g, Rectangle r, ScaleRasterizer sr, boolean forPrinting)
    {
    	//determine whether drawing is skipped
        boolean skip = false;
        // Printing or a hidden line draws nothing.
        if (forPrinting || (!visible)) skip = true;

		if (skip) return;

        // Uses the cached doubleValue; until setValue is called it is 0.0 and value stays null. A
        // HorizontalAxis gives a vertical line at pixel column c over the full height of r, and a
        // VerticalAxis gives a horizontal line across its width. Any other axis throws below.
        int c = sr.getPixelValue(doubleValue);
		//set line color
		g.setColor(lineColor);

	//according to position of the line is on X or Y axis
        if (axis instanceof HorizontalAxis)
            line.draw(g, c, r.y, c, r.y+r.height, forPrinting);
        else
        if (axis instanceof VerticalAxis)
            line.draw(g, r.x, c, r.x+r.width, c, forPrinting);
        else
            throw new IllegalStateException("ConstLine can only be used with HorizontalAxis and VerticalAxis");
    }

    /**
     * Returns line object that is responsible for painting the line
     */
    public CustomLine getLine()
    {
        return(line);
    }

    /**
     * Sets line object that is responsible for painting the line
     */
    public void setLine(CustomLine line)
    {
        this.line = line;
    }

    /**
     * Sets color of line with a given color
     */
    public void setLineColor(Color lineColor)
    {
        this.lineColor = lineColor;
    }

    /**
     * Returns color of line
     */
    public Color getLineColor()
    {
        return(lineColor);
    }

    /**
     * Sets value on X-Axis or on Y-Axis according to the axis this ConstLine related to.
     * Analog to <mark>addValue</mark> for DataSeries.
     *
     * @param value the <CODE>Object</CODE> to set
     * @exception IllegalArgumentException if <CODE>value</CODE> is neither a <CODE>Number</CODE> nor a <CODE>Date</CODE>
     */
    public void setValue(Object value)
    {
        // The value and its double form are stored together so draw needs no conversion. A
        // rejected value leaves both unchanged and fires no event.
        if (value instanceof Date)
        {
            this.value = value;
            this.doubleValue = ((Date) value).getTime();
        }
        else
        if (value instanceof Number)
        {
            this.value = value;
            this.doubleValue = ((Number) value).doubleValue();
        }
        else throw new IllegalArgumentException("value should be instance of Number or Date");
        //refresh event
        fireGraphChanged(
            new GraphChangeEvent(this, GraphChangeEvent.CL_VALUE_CHANGED)
        );
    }

    /**
     * Gets value of ConstLine
     */
    public Object getValue()
    {
        return(value);
    }

    /**
     * Sets Axis ConstLine related to
     *
     * @param axis Axis to set
     */
    public void setAxis(Axis axis)
    {
        // The axis is neither checked nor announced; an unsupported axis shows up only when draw
        // throws.
        this.axis = axis;
    }

    /**
     * Gets Axis ConstLine related to
     */
    public Axis getAxis()
    {
        return(axis);
    }

    private final void initFields()
    {
        line = new CustomLine(CustomLine.SOLID_LINE, 1);
        lineColor = Color.red;
    }

    /**
    * Constructs a ConstLine related to fixed value on X(Y) axis.
    * ConstLine is a red solid line.
    * User is responsible for setting constant value at X(Y) axis with setValue(Object value)
    * @param axis HorizontalAxis OR VerticalAxis to which this line will be related
    */
    public ConstLine(Axis axis)
    {
        initFields();
        this.axis = axis;
    }

    /**
    * Constructs a ConstLine related to a given fixed value on X(Y) axis.
    * ConstLine is a red solid line.
    * @param axis HorizontalAxis OR VerticalAxis to which this line will be related
    * @param value the constant value (Number or Date)
    */
    public ConstLine(Axis axis, Object value)
    {
        initFields();
        this.axis = axis;
        // Goes through setValue, so the value is validated and CL_VALUE_CHANGED fires during
        // construction.
        setValue(value);
    }
}
