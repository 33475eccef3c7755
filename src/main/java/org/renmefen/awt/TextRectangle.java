/*
 * Splits a text into lines at newline characters and draws them as a block at a given point, with
 * a chosen font, color and alignment. setText or the text constructor fill the line list through
 * parseText, and draw measures the block width from its widest line and places each line within
 * that width.
 */
package org.renmefen.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

public class TextRectangle {

    public final static int LEFT= 1;
    public final static int RIGHT= 2;
    public final static int CENTER= 3;

    private Vector lines;

    private String text;
    private Font font;
    private Color fontColor;
    private int align;

    public String getText() { return text; }

    public void setText(String t) {
        text= t;
        parseText();
    }

    public void parseText() {
        lines.removeAllElements();
        // StringTokenizer skips empty tokens, so consecutive newlines produce no blank lines and a
        // text of only newlines yields zero lines.
        StringTokenizer token= new StringTokenizer(text, "\n");
        while(token.hasMoreTokens())
            lines.addElement(token.nextToken());
    }

    public void draw(Graphics g, int x, int y) {
        g.setFont(font);
        g.setColor(fontColor);
        FontMetrics fm= g.getFontMetrics();
        int width= getWidth(g);
        getHeight(g);
        int dx= 0;
        // y is the block's top, so the first baseline sits one ascent below it and each later line
        // moves down a full font height.
        int dy= fm.getAscent();
        int fontHeight= fm.getHeight();
        for(int i= 0; i<lines.size(); i++) {
            switch(align) {
            case LEFT: dx= 0; break;
            // Alignment is within the widest line: width 100 and a line of width 60 give dx 40 for
            // RIGHT and 20 for CENTER.
            case RIGHT: dx= width-fm.stringWidth((String)lines.elementAt(i)); break;
            case CENTER: dx= (width-fm.stringWidth((String)lines.elementAt(i)))/2; break;
            default: dx= 0; break;
            }
            g.drawString((String)lines.elementAt(i), x+dx, y+dy);
            dy+= fontHeight;
        }
    }

    public int getWidth(Graphics g) {
        int max= 0;
        FontMetrics fm= g.getFontMetrics(font);
        for(int i= 0; i<lines.size(); i++) {
            int w= fm.stringWidth((String)lines.elementAt(i));
            if(w>max)
                max= w;
        }
        return max;
    }

    public int getHeight(Graphics g) {
        FontMetrics fm= g.getFontMetrics(font);
        // The last line needs no trailing leading: three lines of height 15 with leading 2 give
        // 43.
        return lines.size()==0 ? 0 : fm.getHeight()*lines.size()-fm.getLeading();
    }

    public void setFont(Font f) { font= f; }
    public Font getFont() { return font; }

    public void setFontColor(Color c) { fontColor= c; }
    public Color getFontColor() { return fontColor; }

    public void setAlign(int a) { align= a; }
    public int getAlign() { return align; }

    private final void initialize() {
        lines= new Vector();
        font= Font.decode("serif");
        fontColor= Color.black;
        align= LEFT;
    }

    public TextRectangle() {
        initialize();
    }

    public TextRectangle(String text) {
        initialize();
        this.text= text;
        parseText();
    }

}
