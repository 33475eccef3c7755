package org.renmefen.tg;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * CustomRectangle accepts CustomLine for the border
 */
public class CustomRectangle extends VisibleObject{
	/**
	 * All four sides are drawn with this one CustomLine, so its visibility, thickness and dashes
	 * apply to each side.
	 */
	protected CustomLine line;
	
	/**
	 * Draws the rectangle with the border as defined in CustomLine with the style defined 
	 * by fields of this object
	 * the line is not drawn if <code>visible</code> field of the CustomLine is false.
	 * @param g the Graphics context
	 * @param rect the bounds of the rectangle
	 */
	public void draw(Graphics g,Rectangle rect){
    	// Rectangle width and height are passed as a size, not as the far corner.
    	draw(g,rect.x,rect.y,rect.width,rect.height);
    }
	/**
	 * Draws the rectangle with the border as defined in CustomLine with the style defined 
	 * by fields of this object
	 * the line is not drawn if <code>visible</code> field of the CustomLine is false.
	 * @param g the Graphics context
	 * @param x the origin x-coord
	 * @param y the origin y-coord
	 * @param width the width
	 * @param height the height
	 */	
	public void draw(Graphics g, int x,int y,int width,int height){
        // The sides go top, right, bottom, left from the top-left corner. Each call restarts the
        // dash pattern at its own starting corner.
        line.draw(g,x,y,x+width,y);
        line.draw(g,x+width,y,x+width,y+height);
        line.draw(g,x+width,y+height,x,y+height);
        line.draw(g,x,y+height,x,y);
    }
	
	/**
	 * Fills the interior area of the rectangle with color set by the Graphics object.
	 * After this draws the border with this rectangle's CustomLine.
	 */
	public void fill(Graphics g, Rectangle rect){
		fill(g, rect.x, rect.y, rect.width, rect.height);
	}
	
	/**
	 * Fills the interior area of the rectangle with color set by the Graphics object.
	 * After this draws the border with this rectangle's CustomLine.
	 */
	public void fill(Graphics g, int x,int y,int width,int height){
		// The interior is filled first with the Graphics' current color, so the border is painted
		// on top of it.
		g.fillRect(x,y,width,height);
		draw(g,x,y,width,height);
	}
	
	/**
	 * Gets the CustomLine used in drawing the rectangle border
	 * @return the CustomLine used in drawing the rectangle border
	 */
	public CustomLine getLine() {
		return line;
	}
	/**
	 * Sets the CustomLine that is used for the border of the rectangle
	 * @param line
	 */
	public void setLine(CustomLine line) {
		this.line = line;
	}
	
	/*Constructors*/
	
	/**
	 * Creates a rectangle whose border is drawn with the given CustomLine
	 * @param line the line used for the border
	 */
	public CustomRectangle(CustomLine line) {
		super();
		this.line = line;
	}
	
}
