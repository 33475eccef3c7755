package org.renmefen.tg;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import org.renmefen.tg.math.SplinePlot;

/**
 * <p>This class represents a legend: a box listing plots or constant lines, each one
 * with a text describing it, or just texts.</p>
 * <p>The box is sized from the font metrics, the margins, the symbol width and the
 * widest description.</p>
 * <p>Legends are positioned horizontally at an offset from the left or right edge of
 * the drawing area, and vertically at an offset from its top or bottom edge. The sign
 * of each offset decides on which side of the offset point the box is placed.</p>
 *
 * @see ConstLine
 */
public class Legend extends VisibleObject {

    /**
     * Value to specify the left edge of the graph, to be used as the basis
     * for the horizontal position of the legend.
     */
    static public final int BASIS_LEFT=1;

    /**
     * Value to specify the right edge of the graph, to be used as the basis
     * for the horizontal position of the legend.
     */
    static public final int BASIS_RIGHT=2;

    /**
     * Value to specify the top edge of the graph, to be used as the basis
     * for the vertical position of the legend.
     */
    static public final int BASIS_TOP=1;

    /**
     * Value to specify the bottom edge of the graph, to be used as the basis
     * for the vertical position of the legend.
     */
    static public final int BASIS_BOTTOM=2;

    /**
     * A manifest constant, to be used as the object to paint when a
     * description has no associated object (ie, just a text).
     */
    static public final Object JUST_OBJECT=new Object();

    /**
     * Horizontal offset from the left or right edge of the graph. Negative values
     * put the right edge of the legend at the offset point, other values put its
     * left edge there.
     */
    private int horPosition;

    /**
     * Vertical offset from the top or bottom edge of the graph; positive values
     * move the legend up. Non-negative values put the bottom edge of the legend at
     * the offset point, negative values put its top edge there.
     */
    private int vertPosition;

    /**
     * Indicates the left or right edge of the graph as the basis for computing
     * horPosition. Values are {@link #BASIS_LEFT} or {@link #BASIS_RIGHT}.
     */
    private int horBasis;

    /**
     * Indicates the top or bottom edge of the graph as the basis for computing
     * vertPosition. Values are {@link #BASIS_TOP} or {@link #BASIS_BOTTOM}.
     */
    private int vertBasis;

    /**
     * Objects to draw as descriptive symbols for each description.
     */
    private Vector objects;

    /**
     * Texts to draw as the description for each symbol.
     */
    private Vector descriptions;

    /**
     * Color to use to draw the legend rectangle background.
     */
    private Color bgColor;

    /**
     * Font to use to draw the texts.
     */
    private Font font;

    /**
     * Width to allot to each symbol. Text-only legends use an objWidth of 0.
     */
    private int objWidth;

    /**
     * Horizontal margin between the legend's left and right edges and the
     * symbols and texts.
     */
    private int horMargin;

    /**
     * Vertical margin between the legend's top and bottom edges and the
     * symbols and texts.
     */
    private int vertMargin;

    /**
     * Pixel height to apply to each symbol or text. Set to -1 to use
     * the font height.
     */
    private int lineHeight;

    /**
     * Horizontal gap between each symbol and its text.
     */
    private int textIndent;

    /**
     * Color used to trace the legend's border rectangle.
     */
    private Color borderColor;

    /**
     * Line used as the legend's border; no border is drawn if null.
     */
    private CustomLine border;

    /**
     * Color used to draw the texts.
     */
    private Color fontColor;

    /**
     * Sizes the box from the font, margins, symbol width and widest description, places it, then
     * paints the background, border and one row per entry. Nothing is painted when hidden.
     */
    public void draw(Graphics g, Rectangle r, boolean hidden) {

        boolean hide=hidden || !visible;

        if (hide)
            return;

        g.setFont(font);
        FontMetrics fm=g.getFontMetrics();

        // A local copy that resolves the -1 setting to the font height, so the field keeps -1 for
        // later font changes.
        int lineHeight=(this.lineHeight==-1)?fm.getHeight():this.lineHeight;
        // Baseline offset that centers the text vertically in its row. With lineHeight 20, ascent
        // 10 and descent 3, this gives (20-13)/2+10 = 13.
        int textYIndent=((lineHeight-fm.getAscent()-fm.getDescent())/2)+fm.getAscent();

        int maxTextWidth=0;
        int i;

        String description;
        int textLen;
        // objects and descriptions are parallel vectors that always grow and shrink together, so
        // each row has one description.
        for (i=0;i<descriptions.size();i++) {
            description=(String) descriptions.elementAt(i);
            textLen=fm.stringWidth(description);
            maxTextWidth=textLen>maxTextWidth?textLen:maxTextWidth;
        }

        // With the defaults (margins 2, objWidth 20, indent 2) and a widest text of 60, w =
        // 4+20+2+60 = 86. Three rows of 13 pixels give h = 4+39 = 43.
        int w=2*horMargin+objWidth+textIndent+maxTextWidth;
        int h=2*vertMargin+objects.size()*lineHeight;

        int realX,realY;

        // The setters do not check the basis, so an unknown value only fails here, at draw time.
        switch (horBasis) {
        case BASIS_LEFT:
            realX=r.x+horPosition;
            break;
        case BASIS_RIGHT:
            realX=r.x+horPosition+r.width;
            break;
        default:
            throw new IllegalStateException("couldn't happen");
        }

        // A negative offset puts the right edge of the box at the offset point. The defaults
        // (BASIS_RIGHT, -20) place the right edge 20 pixels left of the area's right edge.
        if (horPosition<0)
            realX-=w;

        switch (vertBasis) {
        case BASIS_TOP:
            // The offset is subtracted, so positive values move the legend up.
            realY=r.y-vertPosition;
            break;
        case BASIS_BOTTOM:
            realY=r.y-vertPosition+r.height;
            break;
        default:
            throw new IllegalStateException("couldn't happen");
        }

        // A non-negative offset puts the bottom edge at the offset point. The defaults (BASIS_TOP,
        // -20) put the top edge 20 pixels below the area's top.
        if (vertPosition>=0)
            realY-=h;

        // The background is filled first so the border and entries paint over it.
        g.setColor(bgColor);
        g.fillRect(realX,realY,w,h);

        // The border is drawn as four CustomLine segments, so dashed styles follow the box edges
        // in turn.
        if (border!=null) {
            g.setColor(borderColor);
            border.draw(g,realX,realY,realX+w,realY,hide);
            border.draw(g,realX+w,realY,realX+w,realY+h,hide);
            border.draw(g,realX+w,realY+h,realX,realY+h,hide);
            border.draw(g,realX,realY+h,realX,realY,hide);
        }

        Rectangle symbolRectangle,textRectangle;
        String text;
        Object object;

        // JUST_OBJECT matches no branch below, so its row shows only text, after an empty symbol
        // slot of objWidth.
        for (i=0;i<objects.size();i++) {

            symbolRectangle=new Rectangle(realX+horMargin,realY+vertMargin+i*lineHeight,objWidth,lineHeight);
            object=objects.elementAt(i);

            // Plots and constant lines appear as a horizontal line across the symbol slot at half
            // the row height.
            if (object instanceof SplinePlot) {
                SplinePlot splinePlot=(SplinePlot) object;

                g.setColor(splinePlot.getLineColor());
                splinePlot.getLine().draw(g,symbolRectangle.x,symbolRectangle.y+symbolRectangle.height/2,symbolRectangle.x+objWidth,symbolRectangle.y+symbolRectangle.height/2,hide);
            }
            else
            if (object instanceof LinePlot) {
                LinePlot linePlot=(LinePlot) object;

                g.setColor(linePlot.getLineColor());
                linePlot.getLine().draw(g,symbolRectangle.x,symbolRectangle.y+symbolRectangle.height/2,symbolRectangle.x+objWidth,symbolRectangle.y+symbolRectangle.height/2,hide);

                // The symbol is centered in the symbol slot, on top of the line.
                if (linePlot.isDrawSymbols()) {
                    Symbol symbol=linePlot.getSymbol();
                    symbol.draw(g,symbolRectangle.x+symbolRectangle.width/2,symbolRectangle.y+symbolRectangle.height/2,hide);
                }
            }
            else
            if (object instanceof BarPlot) {
                BarPlot barPlot=(BarPlot) object;

                g.setColor(barPlot.getBarColor());
                // The fill is inset one pixel. The outline uses width-1 and height-1 because
                // drawRect covers one extra pixel, so it fits the slot exactly.
                g.fillRect(symbolRectangle.x+1,symbolRectangle.y+1,symbolRectangle.width-2,symbolRectangle.height-2);
                g.setColor(barPlot.getOutlineColor());
                g.drawRect(symbolRectangle.x,symbolRectangle.y,symbolRectangle.width-1,symbolRectangle.height-1);
            }
            else
            if (object instanceof ConstLine) {
                ConstLine constLine=(ConstLine) object;

                g.setColor(constLine.getLineColor());
                constLine.getLine().draw(g,symbolRectangle.x,symbolRectangle.y+symbolRectangle.height/2,symbolRectangle.x+objWidth,symbolRectangle.y+symbolRectangle.height/2,hide);
            }

            // Only x and y of this rectangle are used; the text is not clipped to it.
            textRectangle=new Rectangle(realX+horMargin+objWidth+textIndent,realY+vertMargin+i*lineHeight,maxTextWidth,lineHeight);
            text=(String) descriptions.elementAt(i);
            g.setColor(fontColor);
            g.drawString(text,textRectangle.x,textRectangle.y+textYIndent);
        }
    }

    /**
     * Gets horizontal offset between the referenced edge (left or right) of
     * the graph and this legend.
     * @return offset
     */
    public int getHorPosition() {
        return horPosition;
    }

    /**
     * Sets horizontal distance between the referenced edge of the graph and
     * this legend. This can be positive or negative.
     * @param horPosition
     * @param horBasis
     */
    public void setHorPosition(int horBasis, int horPosition) {
        this.horBasis=horBasis;
        this.horPosition=horPosition;
    }

    /**
     * Sets vertical distance between the referenced edge of the graph and
     * this legend. This can be positive or negative.
     * @param vertBasis
     * @param vertPosition
     */
    public void setVertPosition(int vertBasis, int vertPosition) {
        this.vertBasis=vertBasis;
        this.vertPosition=vertPosition;
    }

    /**
     * Gets vertical offset between the referenced edge (top or bottom) of
     * the graph and this legend.
     * @return offset
     */
    public int getVertPosition() {
        return vertPosition;
    }

    /**
     * Adds only a text to the legend.
     * @param text
     */
    public void addText(String text) {
        // The placeholder keeps objects and descriptions the same length.
        objects.addElement(JUST_OBJECT);
        descriptions.addElement(text);
    }

    /**
     * Adds a LinePlot, BarPlot, SplinePlot or ConstLine to the legend providing a description.
     * BarPlots are drawn as a filled rectangle over the symbol area; lines are drawn
     * across the symbol area at half its height with the object's CustomLine.
     * @param object object to draw as the symbol
     * @param description descriptive text
     */
    public void addObject(Object object, String description) {

        // instanceof is false for null, so a null object is rejected here as well.
        if (!(object instanceof org.renmefen.tg.LinePlot) &&
            !(object instanceof BarPlot) &&
            !(object instanceof ConstLine) &&
            !(object instanceof org.renmefen.tg.math.SplinePlot))
            throw new IllegalArgumentException("can only add LinePlot, BarPlot, SplinePlot and ConstLine objects");

        objects.addElement(object);
        descriptions.addElement(description);
    }

    /**
     * Removes the specified object and its description.
     * @param object object previously added
     */
    public void removeObject(Object object) {

        // Removes only the first match. An absent object gives index -1, which makes
        // removeElementAt throw.
        int i=objects.indexOf(object);
        objects.removeElementAt(i);
        descriptions.removeElementAt(i);
    }

    /**
     * Removes all objects and their descriptions.
     */
    public void removeAllObjects() {
        objects.removeAllElements();
        descriptions.removeAllElements();
    }

    /**
     * Gets the amount of objects drawn in this legend, including plots, constant lines
     * and text-only entries.
     * @return amount of objects
     */
    public int getObjectCount() {
        return objects.size();
    }

    /**
     * Gets the description of the object specified by its index.
     * @return fetched description
     */
    public String getObjectDescription(int i) {
        return (String) descriptions.elementAt(i);
    }

    /**
     * Modifies a description given its index.
     * @param i description index
     * @param s new description text
     */
    public void setObjectDescription(int i, String s) {
        descriptions.setElementAt(s,i);
    }

    /**
     * Modifies the description of the first (index 0) object.
     * @param s new description string
     */
    public void setObjectDescription(String s) {

        // The index 0 write below would otherwise throw an index exception from Vector.
        if (objects.size()==0)
            throw new IllegalStateException("there are no objects in this legend");

        descriptions.setElementAt(s,0);
    }

    /**
     * Sets the background color of the legend.
     * @param bgColor
     */
    public void setBgColor(Color bgColor) {
        this.bgColor=bgColor;
    }

    /**
     * Gets the background color of the legend.
     * @return current background color
     */
    public Color getBgColor() {
        return bgColor;
    }

    /**
     * Sets the font used to draw the texts.
     * @param font
     */
    public void setFont(Font font) {
        this.font=font;
    }

    /**
     * Gets current font used to draw the texts.
     * @return current legend's text font
     */
    public Font getFont() {
        return font;
    }

    /**
     * Sets the legend's horizontal margin (left and right edges).
     * @param horMargin
     */
    public void setHorMargin(int horMargin) {

        // Zero is accepted; only negative margins are rejected.
        if (horMargin<0)
            throw new IllegalArgumentException("horMargin must be positive");

        this.horMargin=horMargin;
    }

    /**
     * Gets the legend's horizontal margin (left and right edges).
     * @return horizontal margin
     */
    public int getHorMargin() {
        return horMargin;
    }

    /**
     * Sets the legend's vertical margin (top and bottom edges).
     * @param vertMargin
     */
    public void setVertMargin(int vertMargin) {

        if (vertMargin<0)
            throw new IllegalArgumentException("vertMargin must be positive");

        this.vertMargin=vertMargin;
    }

    /**
     * Gets the legend's vertical margin (top and bottom edges).
     * @return vertical margin
     */
    public int getVertMargin() {
        return vertMargin;
    }

    /**
     * Sets the pixel height to apply to each item (symbol, line, label),
     * or -1 to use the font height.
     * @param lineHeight
     */
    public void setLineHeight(int lineHeight) {
        // Not validated. Any value other than -1 is used as the row height as is.
        this.lineHeight=lineHeight;
    }

    /**
     * Gets the pixel height of each item (symbol, line, label).
     * @return height for each item
     */
    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Sets the horizontal gap between each symbol and its text label.
     * @param textIndent
     */
    public void setTextIndent(int textIndent) {
        this.textIndent=textIndent;
    }

    /**
     * Gets the horizontal gap between each symbol and its text label.
     * @return indent pixels
     */
    public int getTextIndent() {
        return textIndent;
    }

    /**
     * Sets the color of the legend's border.
     * @param borderColor
     */
    public void setBorderColor(Color borderColor) {
        this.borderColor=borderColor;
    }

    /**
     * Gets the color of the legend's border.
     * @return border color
     */
    public Color getBorderColor() {
        return borderColor;
    }

    /**
     * Sets the CustomLine object used to draw the legend's border.
     * @param border CustomLine to be set as the border
     */
    public void setBorder(CustomLine border) {
        this.border=border;
    }

    /**
     * Gets the CustomLine object used to draw the legend's border.
     * @return border CustomLine used as the border
     */
    public CustomLine getBorder() {
        return border;
    }

    /**
     * Sets the color to draw the texts.
     * @param fontColor
     */
    public void setFontColor(Color fontColor) {
        this.fontColor=fontColor;
    }

    /**
     * Gets the color to draw the texts.
     * @return font drawing color
     */
    public Color getFontColor() {
        return fontColor;
    }

    public int getObjWidth() {
        return objWidth;
    }

    /**
     * 0 is used for text-only legends, so the text starts at horMargin+textIndent.
     */
    public void setObjWidth(int objWidth) {
        this.objWidth=objWidth;
    }

    /**
     * The defaults place the legend 20 pixels in from the top-right corner of the drawing area.
     */
    private final void init() {

        horPosition=-20;
        vertPosition=-20;
        horBasis=BASIS_RIGHT;
        vertBasis=BASIS_TOP;
        objects=new Vector();
        descriptions=new Vector();
        // Color(int) ignores the top byte, so this is opaque white.
        bgColor=new Color(0x00ffffff);
        font=new Font("SansSerif",Font.PLAIN,10);
        objWidth=20;
        horMargin=2;
        vertMargin=2;
        lineHeight=-1; // auto height
        textIndent=2;
        borderColor=Color.black;
        border=new CustomLine(CustomLine.SOLID_LINE,1);
        fontColor=Color.black;
    }

    /** Creates an empty legend with default settings. */
    public Legend() {
        init();
    }

    /**
     * Uses the horizontal and vertical basis and position values provided to configure
     * this legend. The default objWidth is 20 pixels.
     * @param horBasis
     * @param horPosition
     * @param vertBasis
     * @param vertPosition
     */
    public Legend(int horBasis, int horPosition, int vertBasis, int vertPosition) {
        init();

        setHorPosition(horBasis,horPosition);
        setVertPosition(vertBasis,vertPosition);
    }

    /**
     * Creates a text only label, without any plot or object in it.
     * @param text
     */
    public Legend(String text) {
        init();

        addText(text);
        // Removes the symbol slot, because a text-only entry draws nothing in it.
        setObjWidth(0);
    }

    /**
     * Creates a text-only legend with the specified positional parameters.
     * @param text
     * @param horBasis
     * @param horPosition
     * @param vertBasis
     * @param vertPosition
     */
    public Legend(String text,int horBasis, int horPosition, int vertBasis, int vertPosition) {
        this(text);

        setHorPosition(horBasis,horPosition);
        setVertPosition(vertBasis,vertPosition);
    }
}
