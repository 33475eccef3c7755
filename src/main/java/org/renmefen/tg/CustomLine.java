package org.renmefen.tg;

import java.awt.Graphics;

/**
 * Defines the style of line
 * this object is used in all operations on drawing lines.<BR>
 *  
 * To set the line style and simply draw the line:
 * <PRE CLASS="Code">CustomLine line=new CustomLine(CustomLine.SOLID_LINE,1);//line style is set<Br>
 * line.draw(g,50,10,200,100);//draw the line from (50,10) to (200,100)</PRE>
 *  
 *
 * you can also control dash period and porosity of DASHED_LINE:
 * <PRE CLASS="Code">CustomLine cl=new CustomLine(CustomLine.DASHED_LINE,1);
 * cl.setDashPeriod(4);<BR>
 * cl.setDashPorosity(30); //make more empty space between dashes<BR>
 * </PRE>
 * 
 */
public class CustomLine extends VisibleObject{
	/** const of Solid line style*/
	public static final int SOLID_LINE = 1;
	/** const of Dashed line style*/
	public static final int DASHED_LINE = 2;
	
	private int style;
	private int thickness;
	private int dashPeriod;
	private int dashPorosity;

	/**
	 * Draws the line from (x1,y1) to (x2,y2) with the style defined 
	 * by fields of this object
	 * the line is not drawn if <code>visible</code> field is false
	 * @param g the Graphics context
	 * @param x1 the origin x-coord
	 * @param y1 the origin y-coord
	 * @param x2 the end x-coord
	 * @param y2 the end y-coord
	 */
    public void draw(Graphics g,int x1, int y1, int x2, int y2){
        // Passes hidden=false, so only the visible flag decides whether anything is drawn.
        draw(g,x1,y1,x2,y2,false);
    }
	
	/**
	 * Draws the line from (x1,y1) to (x2,y2) with the style defined 
	 * by fields of this object.<BR>
	 * the line is not drawn if <code>visible</code> field is false or <code>hidden</code> is true
	 * @param g the Graphics context to draw on
	 * @param x1 the origin x-coord
	 * @param y1 the origin y-coord
	 * @param x2 the end x-coord
	 * @param y2 the end y-coord
     * @param hidden determines the state of the visibility of the line
	 */
	public void draw(Graphics g,int x1, int y1, int x2, int y2,boolean hidden){
        // Returns before any geometry is computed, so a hidden or invisible line costs nothing.
        if (hidden||!visible) return;
		// A one-pixel solid line needs no segmenting, so it goes straight to Graphics.drawLine.
		if (style==SOLID_LINE&&thickness==1){
			g.drawLine(x1, y1, x2, y2);
			return;
		}
		double dx1 = x1, dy1 = y1;
		double dx2 = x2, dy2 = y2;
		// Euclidean length in doubles, e.g. (50,10) to (200,100) gives dx=150, dy=90, len of about
		// 174.9.
		double len = Math.sqrt((dx2-dx1)*(dx2-dx1) + (dy2-dy1)*(dy2-dy1));
		// A zero-length line draws nothing, which also keeps the divisions by len below from
		// dividing by zero.
		if (len==0) return;
		int periodsCount=1;
		double fullPeriod = dashPeriod;
		double partPeriod;
		
		// A thick solid line is one period spanning the whole length, so the loop below runs
		// exactly once.
		if (style==SOLID_LINE){
			fullPeriod=len;
			partPeriod=fullPeriod;					
		}
		else{
			// Number of whole periods that fit, e.g. len 20 with period 6 gives 3; dashed lines
			// then draw indexes 0..3, the last one being the leftover tail.
			periodsCount=(int)Math.floor(len/fullPeriod);
			// dashPorosity is the percentage of each period that is inked, e.g. period 6 at 50
			// gives dashes of 3 pixels.
			partPeriod=fullPeriod*dashPorosity/100d;
		}
		double cosAngle = (dx2-dx1)/len;
		// Screen y grows downward, so sin is taken from dy1-dy2 and the y steps below are
		// subtracted.
		double sinAngle = (dy1-dy2)/len;

		// choose the direction in which a thin-but-thick line
		// is extruded by the extra parallel lines
		int wx, wy;
		// The thresholds on cosAngle decide whether the extra parallel lines are shifted along x
		// or along y.
		if (cosAngle > -0.5224985647159489 && cosAngle < 0.7604059656000309) {
			wx = 1;
			wy = 0;
		} else {
			wx = 0;
			wy = 1;
		}

		// dcx/dcy step from the start of one period to the next; doffx/doffy span the inked part
		// of one dash.
		double dcx = fullPeriod*cosAngle;
		double doffx = partPeriod*cosAngle;
		double dcy = fullPeriod*sinAngle;
		double doffy = partPeriod*sinAngle;

		double cx;
		double cy;
        // Half the thickness goes on each side of the centre line in the polygon branch.
        double thick=(double)thickness/2;
		// Solid lines stop at i<periodsCount; dashed lines also take the i==periodsCount pass for
		// the tail.
		for (int i=0;i<=periodsCount&&(i<periodsCount||style==DASHED_LINE);i++){
			cx=dx1+i*dcx;
			cy=dy1-i*dcy;
			// If the tail is shorter than a dash, the last dash is cut to end exactly at (x2,y2),
			// e.g. len 20, period 6, dash 3: the tail starts at 18 and ends at 20. This only
			// happens on the final pass, so no later dash sees the changed offsets.
			if (i==periodsCount&&len-i*fullPeriod<partPeriod){
				doffx=dx2-cx;
				doffy=cy-dy2;
			}
			if (thickness==1){//draw simple line
				g.drawLine((int) Math.round(cx), (int) Math.round(cy),
					(int) Math.round((cx + doffx)),
					(int) Math.round((cy - doffy)));
			}
			else if (thickness<7){//use sequential lines to get desired thickness
				// Thickness 2 to 6 draws the centre line, then thickness-1 copies shifted by one
				// pixel at a time along (wx,wy).
				int fromX=(int) Math.round(cx);
				int fromY=(int) Math.round(cy);
				int toX=(int) Math.round((cx + doffx));
				int toY=(int) Math.round((cy - doffy));
				g.drawLine(fromX,fromY,toX,toY);
				int sign=1;
				int ts=0;
				// Offsets alternate +1, -1, +2, -2 and so on. Thickness 4 gives 0, +1, -1, +2, so
				// an even width puts its extra pixel on the positive side.
				for (int j=1;j<thickness;j++){
					if (sign>0) ts++;
					g.drawLine(fromX+sign*ts*wx, fromY+sign*ts*wy, toX+sign*ts*wx, toY+sign*ts*wy);
					sign=-sign;
				}
			}
			else{//draw polygon
				// Thickness 7 and above fills a quadrilateral; (sin, cos) is the normal to the
				// line in screen coordinates, offset by half the thickness each way.
				double _wx1=cx+thick*sinAngle;
				double _wx2=cx-thick*sinAngle;
				double _wy1=cy+thick*cosAngle;
				double _wy2=cy-thick*cosAngle;
				
				// Corners run start+, start-, end-, end+ so the polygon outline does not cross
				// itself.
				int[] x=new int[4];
				x[0] = (int) Math.round(_wx1);
				x[1] = (int) Math.round(_wx2);
				x[2] = (int) Math.round((_wx2 + doffx));
				x[3] = (int) Math.round((_wx1 + doffx));
				int[] y=new int[4];
				y[0] = (int) Math.round(_wy1);
				y[1] = (int) Math.round(_wy2);
				y[2] = (int) Math.round((_wy2 - doffy));
				y[3] = (int) Math.round((_wy1 - doffy));
				g.fillPolygon(x, y, 4);
			}
				
		}
	}
	/**
	 * Returns the type of line that will be drawn in the method draw
	 * @return the type of line, one of SOLID, DASHED
	 */
	public int getStyle() {
		return style;
	}
	/**
	 * Sets the style of line that will be drawn in the method draw
	 * @param style the style of line, one of SOLID, DASHED
	 */
	public void setStyle(int style) {
		// Stored as given; only the constructor checks the value against SOLID_LINE and
		// DASHED_LINE.
		this.style = style;
	}
	/**
	 * Sets the line thickness in pixels
	 * @param thickness the thickness of the line
	 */
	public void setThickness(int thickness) {
		// Stored as given. draw uses single lines for 1, parallel lines below 7 and a filled
		// polygon from 7 up.
		this.thickness = thickness;
	}	
	/**
	 * Gets the line thickness in pixels
	 */
	public int getThickness() {
		return thickness;
	}
	/**
	 * Sets the dash period in pixels
	 * @param dashPeriod the period in pixels of the dashed line
	 */
	public void setDashPeriod(int dashPeriod) {
		// Length in pixels of one dash plus its gap; draw divides the line length by it.
		this.dashPeriod = dashPeriod;
	}
	/**
	 * Gets the dash period in pixels (applies in DASHED_LINE)
	 * @return the dash period in pixels
	 */
	public int getDashPeriod() {
		return dashPeriod;
	}
	/**
	 * Sets the Dash Porosity of DASHED_LINE
	 * @param dashPorosity the dash porosity
	 */
	public void setDashPorosity(int dashPorosity) {
		// Percentage of each period that is drawn: 50 inks half, 30 leaves 70% as gap.
		this.dashPorosity = dashPorosity;
	}
	/**
	 * Gets the Dash Porosity of DASHED_LINE
	 * @return the dash porosity
	 */
	public int getDashPorosity() {
		return dashPorosity;
	}
    /**
     * Defaults: dashed, 2 pixels thick, 6-pixel period, half inked. It is private final, so
     * subclasses cannot alter what the constructors set up.
     */
    private final void init(){
        style=DASHED_LINE;
        thickness=2;
        dashPeriod=6;
        dashPorosity=50;    
    }
	/**
	 * Default Constructor. Initializes to DASHED_LINE
	 */
	public CustomLine(){
        init();
	}
	/**
	 * Creates a line with given style and thickness
	 * @param style one of DASHED, SOLID
	 * @param thickness the thickness of the line in pixels
	 */
	public CustomLine(int style,int thickness) {
        // init runs first so the dash period and porosity get their defaults even though style and
        // thickness come from the arguments.
        init ();
		if (style!=SOLID_LINE&&style!=DASHED_LINE)
			throw new IllegalArgumentException("type of line must be either SOLID_LINE or DASHED_LINE");
		this.style = style;
		
		// Thickness must be at least 1; the style is validated above and assigned before this
		// check.
		if (thickness<1) throw new IllegalArgumentException("thickness should be greater than 0");
		this.thickness=thickness;
	}
}
