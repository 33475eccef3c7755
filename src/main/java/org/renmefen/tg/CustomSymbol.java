package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This abstract class represents a generic symbol
 */
public abstract class CustomSymbol extends VisibleObject{

	/**
	 * Subclasses paint the symbol at (x,y); the meaning of highlighted is up to each subclass.
	 */
	public abstract void draw(Graphics g,int x,int y,boolean highlighted);
	
	 
	protected Color bodyColor;
	protected boolean drawOutline;
	protected Color outlineColor;
	
	/**
	 * Sets the color of the symbol's body
	 * @param bodyColor the color of the body
	 */
	public void setBodyColor(Color bodyColor) {
		this.bodyColor = bodyColor;
	}
	/**
	 * Gets the color of the symbol's body
	 * @return an object containing the color of the body
	 */
	public Color getBodyColor() {
		return bodyColor;
	}
	
	/**
	 * Defines whether the method draw should draw the outline of the symbol using 
	 * the color defined in outlineColor field<BR>
	 * By default the outline is drawn in black color
	 * @param drawOutline specifies whether to draw the outline or not
	 */
	public void setDrawOutline(boolean drawOutline) {
		this.drawOutline = drawOutline;
	}
	/**
	 * Returns a boolean value according to the outline drawing flag
	 * @return boolean value indicating wether the outline is drawn
	 */
	public boolean isDrawOutline() {
		return drawOutline;
	}
	
	/**
	 * Sets an object specifying the color of the outline
	 * @param outlineColor the color of the outline
	 */
	public void setOutlineColor(Color outlineColor) {
		this.outlineColor = outlineColor;
	}
	/**
	 * Returns an object specifying the color of the outline
	 * @return the color of the outline
	 */
	public Color getOutlineColor() {
		return outlineColor;
	}
	
    /**
     * Defaults: green body with a black outline, outline drawing on.
     */
    private final void init(){
		bodyColor=Color.green;
		drawOutline=true;
		outlineColor=Color.black;
    }
    
	public CustomSymbol() {
		super();
        init();
	}

	/**
	 * init turns the outline on, so it is switched off again here; the body gets the given color.
	 */
	public CustomSymbol(Color c){
        init();
		drawOutline=false;
		bodyColor=c;
	}
	/**
	 * Keeps outline drawing on from init and overrides both colors.
	 */
	public CustomSymbol(Color c,Color outline){
        init();
		bodyColor=c;
		outlineColor=outline;
	}
	

}
