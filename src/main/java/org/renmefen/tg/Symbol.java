package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;

/**
* Abstract class representing a symbol. You may use method <code>createSymbol()</code>
* to create instances of symbol.
*
* @see PolygonalSymbol
* @see CircleSymbol
* @see TriangularSymbol
* @see SquareSymbol
*/
public abstract class Symbol extends VisibleObject {
    /**
    * Used by <code>createSymbol()</code>, this constant indicates that when
    * creating a symbol, a circle should be used. Such symbol is realized by CircleSymbol class.
    *
    * @see #createSymbol
    */
    public static final int SYMBOL_CIRCLE = 1;

    /**
    * Used by <code>createSymbol()</code>, this constant indicates that when
    * creating a symbol, a triangle should be used. Such symbol is realized by TriangularSymbol class.
    *
    * @see #createSymbol
    */
    public static final int SYMBOL_TRIANGLE = 2;

    /**
    * Used by <code>createSymbol()</code>, this constant indicates that when
    * creating a symbol, a square should be used. Such symbol is realized by SquareSymbol class.
    *
    * @see #createSymbol
    */
    public static final int SYMBOL_SQUARE = 3;

    /**
    * Creates a symbol.
    *
    * @param symbolShape the shape of the created symbol
    * @param bodyColor the body color of the created symbol
    * @param symbolSize the symbol size. Depending on the symbol shape may be a radius,
    * or triangle's edge size, or square's edge size.
    *
    * @return a new symbol with given parameters
    *
    * @throws IllegalArgumentException if symbolShape is not recognized
    *
    * @see Symbol#SYMBOL_CIRCLE
    * @see Symbol#SYMBOL_TRIANGLE
    * @see Symbol#SYMBOL_SQUARE
    */
    public static final Symbol createSymbol(int symbolShape, Color bodyColor, int symbolSize) {
        // Only the three SYMBOL_ codes are accepted, and any other value, including 0, throws.
        // symbolSize and bodyColor are passed through unchecked, so a null color is stored as
        // null.
        switch (symbolShape) {
            case SYMBOL_CIRCLE:
                return new CircleSymbol(bodyColor, symbolSize);
            case SYMBOL_TRIANGLE:
                return new TriangularSymbol(bodyColor, symbolSize);
            case SYMBOL_SQUARE:
                return new SquareSymbol(bodyColor, symbolSize);
            default:
                throw new IllegalArgumentException("unknown symbol shape");
        }
    }

    /**
    * Draws the symbol centered at x and y. The symbol will appear only when
    * <code>suppressed</code> is <tt>false</tt> and <code>visible</code> member
    * variable is <tt>true</tt>.
    *
    * @param g the graphics context
    * @param x the x coordinate of the center of the symbol
    * @param y the y coordinate of the center of the symbol
    * @param suppressed indicates whether the symbol should be drawn
    */
    public void draw(Graphics g, int x, int y, boolean suppressed) {
        // Folding the visible flag into suppressed lets subclasses implement only the
        // three-argument draw, which ignores both flags.
        suppressed = (suppressed || !visible);

        if (suppressed) return;

        // Reached only when the symbol is visible and not suppressed.
        draw(g, x, y);
    }

    /**
    * Draws the symbol centered at x and y. Unlike the other draw family method,
    * this one ignores the suppressed and visible flags.
    *
    * @param g the graphics context
    * @param x the x coordinate of the center of the symbol
    * @param y the y coordinate of the center of the symbol
    */
    public abstract void draw(Graphics g, int x, int y);

    /**
    * You may set the color of body of the symbol.
    *
    * @param bodyColor the body color of a symbol to set
    */
    public void setBodyColor(Color bodyColor) {
        // Unlike the Title setters, this fires no graph change event. The same holds for the other
        // setters here.
        this.bodyColor = bodyColor;
    }

    /**
    * You may get the color of body of the symbol.
    *
    * @return the body color of a symbol
    */
    public Color getBodyColor() {
        return bodyColor;
    }

    /**
    * With this method, you may enable/disable drawing of symbol's outline.
    *
    * @param drawOutline indicates whether the outline will be drawn
    */
    public void setDrawOutline(boolean drawOutline) {
        this.drawOutline = drawOutline;
    }

    /**
    * With this method, you may ask whether will the outline of the symbol
    * be drawn.
    *
    * @return true if outline will be drawn; false otherwise
    */
    public boolean isDrawOutline() {
        return drawOutline;
    }

    /**
    * You may set the color of the outline of the symbol.
    *
    * @param outlineColor the outline color of symbol
    */
    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
    }

    /**
    * You may get the color of the outline of the symbol.
    *
    * @return the outline color of the symbol
    */
    public Color getOutlineColor() {
        return outlineColor;
    }

    /**
    * The color of the body of symbol.
    */
    protected Color bodyColor;

    /**
    * Tells whether the outline of the symbol should be drawn.
    */
    protected boolean drawOutline;

    /**
    * The color of the outline of the symbol.
    */
    protected Color outlineColor;

    /**
    * Sets default values for some internal variables.
    */
    private final void initDefaults() {
        // Private and final, so constructors can call it without running a subclass override on a
        // half-built object.
        bodyColor      = Color.green;
        drawOutline    = true;
        outlineColor = Color.black;
    }

    /** Constructs the symbol with a green body and a drawn black outline. */
     public Symbol() {
        // Green body, drawn outline, black outline color.
        initDefaults();
     }

     /**
      * Defaults run first so the explicit arguments overwrite them. Null arguments are stored as
      * given.
      */
     public Symbol(Color bodyColor) {
         initDefaults();
         this.bodyColor = bodyColor;
     }

     public Symbol(Color bodyColor, Color outlineColor) {
         initDefaults();
         this.bodyColor = bodyColor;
         this.outlineColor = outlineColor;
     }
}
