/*
 * Holds the settings for a chart's hints: margins, arrow width, the fall between pointer and data
 * point, colours, font, text template, visibility, a radius, and a table of Format objects keyed
 * by series id. The constructor fills in defaults through init.
 */
package org.renmefen.tg.live;

import java.awt.Color;
import java.awt.Font;
import java.text.Format;
import java.util.Hashtable;

/** Contains parameters specific for hint defined ata Chart level */
public class HintSettings {
  private int      horMargin; // between internal text border and external rect border
  private int      vertMargin;
  private int      arrowWidth;
  private int      fall;      // the between pointer and the ypoint of the data point
  private Color    borderColor;
  private String   template;
  private Color    fontColor;
  private Color    bgColor;
  private Font     font;
  private boolean  visible;
  private int      hintVisRadius;
  /**
   * Maps Integer series ids to Format; a lookup for an id with no entry yields null.
   */
  private Hashtable formats;

  public void   setHorMargin(int margin) { this.horMargin = margin; }
  public int    getHorMargin()           { return horMargin;  }
  public void   setVertMargin(int margin){ this.vertMargin = margin; }
  public int    getVertMargin()          { return vertMargin;  }
  public void   setArrowWidth(int width) { this.arrowWidth = width; }
  public int    getArrowWidth()          { return arrowWidth; }
  public void   setFall(int fall)        { this.fall = fall; }
  public int    getFall()                { return fall; }
  public void   setBorderColor(Color c)  { borderColor = c; }
  public Color  getBorderColor()         { return borderColor;  }
  public void   setTemplate(String template) { this.template = template; }
  public String getTemplate() { return template; }
  public void   setFontColor(Color color) { this.fontColor = color; }
  public Color  getFontColor() { return fontColor; }
  public void   setBgColor(Color color) { this.bgColor = color; }
  public Color  getBgColor() { return bgColor; }
  public void   setFont(Font f) { this.font = f; }
  public Font getFont() { return font; }
  public void   setVisible(boolean visible) { this.visible = visible;}
  public boolean isVisible() {return this.visible; }
  public void   setHintVisRadius(int visRadius) { this.hintVisRadius = visRadius; }
  public int    getHintVisRadius() { return hintVisRadius; }
  /** TODO: perhaps include some thread syncronizing...*/
  public Format getFormat(int seriesID) { return (Format)formats.get(new Integer(seriesID)); }
  /**
   * Hashtable refuses null, so passing a null format throws NullPointerException; a second call
   * for the same id replaces the first.
   */
  public void   setFormat(int seriesID, Format format) { formats.put(new Integer(seriesID),format); }

  private final void init() {
    // Defaults in pixels: margins of 2 and 1, 6 for arrow width and fall, 15 for the radius.
    horMargin = 2;
    vertMargin = 1;
    arrowWidth = 6;
    fall = 6; // the between pointer and the ypoint of the data point
    borderColor = Color.black;
    template = "Hint Text";
    fontColor = Color.black;
    bgColor = new Color(0xffffcc);
    // With only a family name, Font.decode gives a plain 12-point font.
    font = Font.decode("serif");
    visible = true;
    hintVisRadius = 15;
    formats = new Hashtable();
  }

  /**
   * Defaults are set in init, called once here.
   */
  public HintSettings() {
    super();
    init();
  }
}
