package org.renmefen.tg;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

/**
* The Title class represents a title of a graph.
*
*/
public class Title extends VisibleObject {
    /** This constant defines that the text should be left aligned.
    * @see textHAlign
    */
    public static final int LEFT = 1;

    /** This constant defines that the text should be center aligned.
    * @see textHAlign
    */
    public static final int CENTER = 2;

    /** This constant defines that the text should be right aligned.
    * @see textHAlign
    */
    public static final int RIGHT = 3;

    /** This constant defines that the text should be top aligned.
    * @see textVAlign
    */
    public static final int TOP = 1;

    /** This constant defines that the text should be middle aligned.
    * @see textVAlign
    */
    public static final int MIDDLE = 2;

    /** This constant defines that the text should be bottom aligned.
    * @see textVAlign
    */
    public static final int BOTTOM = 3;

    /** Font of the title text. */
    private Font font;

    /** Color of the title text. */
    private Color fontColor;

    /** Graph that owns that title. */
    private Graph graph;

    /** Text of the title. */
    private String text;

    /** Used by init and draw method to break text up into multiple lines. */
    private String[] lines;

    /** The background color of the title. */
    private Color bgColor;

    /** Horizontal margins of the text from the edges of the title rectangle. */
    private int horMargin;

    /** Vertical margins of the text from the edges of the title rectangle. */
    private int vertMargin;

    /** Vertical alignment of the text. Possible values are TOP, MIDDLE, BOTTOM. */
    private int textVAlign;

    /** Horizontal alignment of the text. Possible values are LEFT, CENTER, RIGHT. */
    private int textHAlign;

    /**
    * Used by setText, this method prepares the title to draw itself.
    */
    private final void init() {
        // With returnDelims false, empty lines are dropped. "a\n\nb" yields two lines, and leading
        // or trailing '\n' adds none. An empty text yields zero lines, so draw then only fills the
        // background.
        StringTokenizer lineTok = new StringTokenizer(text, "\n", false);

        // Counted before any token is consumed, so the array exactly fits the loop below.
        lines = new String[lineTok.countTokens()];

        for (int i = 0; i < lines.length; i++) {
            lines[i] = lineTok.nextToken();
        }
    }

    /**
    * Draws itself. First the title should fill the <code>rect</code> with the <code>bgColor</code>. Then it
    * should draw its text. If <code>suppress</code> flag is set to <code>true</code>, it is not allowed for the
    * title to draw itself at all. Also if <code>visible</code> member variable is <code>false</code>,
    * nothing should be drawn. If suppressed is false and visible is true, the drawing should be done.
    *
    * @param g graphics context
    * @param rect rectangular range on which it is allowed to draw the title
    * @param suppress indicates whether the drawing should not be performed
    */
    public void draw(Graphics g, Rectangle rect, boolean suppress) {
        // Fold visibility into the suppress flag so a single early return covers both.
        suppress = (suppress || !visible);

        if (suppress) return;

        // The background is filled first so the text lands on top of it.
        g.setColor(bgColor);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);

        g.setFont(font);

        FontMetrics fm = g.getFontMetrics();

        // Height of the whole text block, used by MIDDLE and BOTTOM. A line height of 13 with 3
        // lines gives 39.
        int allLinesHeight = fm.getHeight() * lines.length;

        g.setColor(fontColor);

        for (int i = 0; i < lines.length; i++) {
            int width = fm.stringWidth(lines[i]);
            // The LEFT position, which also applies to any alignment value the switch does not
            // recognize.
            int x = rect.x + horMargin;
            int y = rect.y + vertMargin + i * fm.getHeight();

            switch (textHAlign) {
                case CENTER:
                    x = rect.x + (rect.width - width) / 2;
                    break;
                case RIGHT:
                    x = rect.x + (rect.width - horMargin - width);
                    break;
            }

            switch (textVAlign) {
                case MIDDLE:
                    // MIDDLE ignores vertMargin. A rect height of 50 and a block height of 26
                    // start the block 12 pixels below rect.y.
                    y = rect.y + (rect.height - allLinesHeight) / 2 + i * fm.getHeight();
                    break;
                case BOTTOM:
                    // BOTTOM keeps vertMargin below the last line.
                    y = rect.y + (rect.height - vertMargin - allLinesHeight) + i * fm.getHeight();
                    break;
            }

            // y is the top of the line box, and drawString expects the baseline, so ascent and
            // leading are added.
            g.drawString(lines[i], x, y + fm.getAscent() + fm.getLeading());
        }
    }

    /**
    * Returns the font of the title text.
    *
    * @return the font of the title text
    */
    public Font getFont() {
        return font;
    }

    /**
    * You may set the title font. After changing the font, this method will call <code>fireGraphChanged()</code>
    * method.
    *
    * @param font the initial value of the title font
    */
    public void setFont(Font font) {
        this.font = font;

        // Every title setter fires TITLE_CHANGED even when the value is unchanged, unlike
        // setVisible.
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may set color of the title text.
    *
    * @param fontColor the color of title
    */
    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may retrieve color of the title text.
    *
    * @return the color of the title
    */
    public Color getFontColor() {
        return fontColor;
    }

    /**
    * Finds out which graph is the owner of this title.
    *
    * @return the graph instance that owns this title
    */
    public Graph getGraph() {
        return graph;
    }

    /**
    * You may set a new text to the title. The text can have multiple lines which are separated with '\n' characters.
    * After changing the text, this method will call <code>fireGraphChanged()</code> method.
    *
    * @param text a new text of the title
    */
    public void setText(String text) {
        // Null becomes "", so init never sees null and lines is always non-null afterwards.
        this.text = (text == null ? "" : text);

        // Lines are rebuilt before the event fires, so listeners see the new text already split.
        init();

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * Returns the actual multiline text of the title.
    *
    * @return text of the title
    */
    public String getText() {
        return text;
    }

    /**
    * You may set background color of the title.
    *
    * @param bgColor the background color of the title
    */
    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may retrieve the background color of the title.
    *
    * @return the background color of the title
    */
    public Color getBgColor() {
        return bgColor;
    }

    /**
    * You may set horizontal margins of the text.
    *
    * @param horMargin horizontal margins of the text
    */
    public void setHorMargin(int horMargin) {
        this.horMargin = horMargin;

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may retrieve the horizontal margins of the text.
    *
    * @return horizontal margins of the text
    */
    public int getHorMargin() {
        return horMargin;
    }

    /**
    * You may set the vertical margins of the text.
    *
    * @param vertMargin the vertical margins of the text
    */
    public void setVertMargin(int vertMargin) {
        this.vertMargin = vertMargin;

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may retrieve the vertical margins of the text.
    *
    * @return the vertical margins of the text
    */
    public int getVertMargin() {
        return vertMargin;
    }

    /**
    * You may set the vertical alignment of the text.
    *
    * @param textVAlign the vertical alignment of the text
    */
    public void setTextVAlign(int textVAlign) {
        this.textVAlign = textVAlign;

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may retrieve the vertical alignment of the text.
    *
    * @return the vertical alignment of the text
    */
    public int getTextVAlign() {
        return textVAlign;
    }

    /**
    * You may set the horizontal alignment of the text.
    *
    * @param textHAlign the horizontal alignment of the text
    */
    public void setTextHAlign(int textHAlign) {
        this.textHAlign = textHAlign;

        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.TITLE_CHANGED));
    }

    /**
    * You may retrieve the horizontal alignment of the text.
    *
    * @return the horizontal alignment of the text
    */
    public int getTextHAlign() {
        return textHAlign;
    }

    /**
    * Sets default values for some internal variables.
    */
    private final void initDefaults() {
        font             = new Font("Arial", Font.BOLD, 11);
        fontColor        = Color.red;

        // Margins are in pixels and apply only to LEFT/RIGHT and TOP/BOTTOM alignment.
        horMargin        = 2;
        vertMargin       = 2;

        textVAlign       = MIDDLE;
        textHAlign       = CENTER;
    }

    /**
    * Constructs the title associated with given graph and with default text "Graph".
    *
    * @param graph the parent graph to which the title belongs
    */
    public Title(Graph graph) {
        initDefaults();

        // Set before setText so the owner is in place when the change event fires.
        this.graph = graph;

        setText("Graph");
        // Copied once from the graph. Later background changes on the graph do not reach the
        // title. A null graph throws NullPointerException here, after setText has already run.
        bgColor = graph.getBgColor();
    }

    /**
    * Constructs the title associated with given graph and with given text.
    *
    * @param graph the parent graph to which the title belongs
    * @param text the text of the title
    */
    public Title(Graph graph, String text) {
        initDefaults();

        this.graph = graph;

        setText(text);
        bgColor = graph.getBgColor();
    }
}
