package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class represents the basic object of TGChart<br>
 * In order to draw a graph with two axes, a graph object should
 * be used.<br>
 * The method draw used in Graph object is the only one you need
 * to use to paint the graph.
 * <br>Simple Example of usage is as follows:<br>
 *
 * <PRE CLASS="Code">
 * myGraph=new Graph();< BR><BR>
 * 
 * HorizontalAxis ha=myGraph.addHorizontalAxis();<BR>
 * VerticalAxis va=myGraph.addVerticalAxis();<BR>
 * //create two data series<BR>
 * NumberDataSeries xds=new NumberDataSeries();<BR>
 * NumberDataSeries yds=new NumberDataSeries();<BR><BR>
 *
 * //data series should be added to the corresponding axis<BR>
 * ha.addDataSeries(xds);<BR>
 * va.addDataSeries(yds);<BR><BR>
 *
 * //>>>>give the graph some values<<<<<<<<<<<<<<<<<<<<<<SKIP<<<BR><BR>
 *
 * //plot the values<BR>
 * LinePlot p=new LinePlot(xds,yds);<BR>
 * myGraph.addPlot(p);<BR><BR>
 *
 * //Draw the resulting graph <BR>
 * myGraph.draw(graphics_context);//graphics context is your Graphic Context
 * </PRE>
 *
 * Other possible TGChart calls are: <BR>
 * // add title to the graph:<BR>
 * myGraph.addTitle("My Graph");<BR>
 *
 * //alter the default margins (panes) <BR>
 * myGraph.setTopMargin(8);<BR>
 * myGraph.setLeftMargin(24);<BR>
 * myGraph.setRightMargin(24);<BR>
 * myGraph.setBottomMargin(8);<BR><BR>
 * 
 * //TGChart allows multiple fast updates of a graph via <BR><BR>
 * Graph tg=new Graph(); //create a graph<BR><BR>
 * tg.beginUpdates();<BR>
 * //execute a necessary sequence of operations on the graph and its attributes<BR>
 * // Operations include adding data to Data Series, adding Plots and 
 * //some more<BR>
 * tg.endUpdates(); //complete the updates and apply automatically <BR>
 *
 * remove graph change listener:<BR>
 * // just call the reverse operation to the one used to add graph change<BR>
 * // listener <BR>
 * tg.addGraphChangeListener(this); //add graph change listener<BR>
 * // .....to remove it call<BR>
 * tg.removeGraphChangeListener(this); //remove graph change listener<BR>
 * // second example
 * //Your code might look like: <BR>
 *
 * <PRE CLASS="Code">
 * Graph myOwnTgChart=new Graph();//create a graph<BR>
 *
 * //create the set of data for x and y<BR>
 * double[] xVals=new double[]{0,5,4,2,6,3};<BR>
 * double[] yVals=new double[]{0,10,8,4,12,6};<BR>
 *
 * //create new DataSeries to reflect x axis and add the x values to the series<BR>
 * ds_x=new NumberDataSeries();<BR>
 * for (int i=0;i<xVals.length;i++){<BR>
 *    ds_x.addValue(new Double(xVals[i]));<BR>
 * }<BR>
 *
 * //create data series to reflect y axis and add the y values to the series<BR>
 * ds_y=new NumberDataSeries();<BR>
 * for (int i=0;i<yVals.length;++i){<BR>
 *    ds_y.addValue(new Double(yVals[i]));<BR>
 * }<BR>
 *
 * //add both X and Y axes <BR>
 * HorizontalAxis ha=myOwnTgChart.addHorizontalAxis();<BR>
 * VerticalAxis va=myOwnTgChart.addVerticalAxis();<BR>
 *
 * //add values to axis' corresponding series<BR>
 * ha.addDataSeries(ds_x);<BR>
 * va.addDataSeries(ds_y);<BR>
 *
 * //create the plot using both axes values and add the plot to the graph<BR>
 * LinePlot aPlot=new LinePlot(ha,va);<BR>
 * myOwnTgChart.addPlot(aPlot);<BR>
 *
 *
 * ...        //add more SKIP<BR>
 * //now use the graphics context to paint it somewhere like in 
 * //the graphics context of a JPanel<BR>
 *
 * public void paintComponent(Graphics g) {<BR>
 *    //make sure you are getting graphics object here. graphics object 
 *    //must have clipping set<BR>
 *    if (myOwnTgChart!=null&g!=null){<BR>
 *       myOwnTgChart.draw(g,g.getClipBounds());<BR>
 *    }<BR>
 * }// end paintComponent<BR>
 * </PRE>
 *
 */
public class Graph extends GraphObject implements GraphChangeListener{

	/**
	 * Collections are created in init; Graph registers itself as a listener of everything added to
	 * axes, plots, titles and legends.
	 */
	private Vector	series;
	private Vector axes;
	private Vector plots;
	private Vector titles;
	private Vector legends;

	private int leftMargin;
	private int rightMargin;
	private int topMargin;
	private int bottomMargin;
	private Color bgColor;
	private int titleHeight;
    private Rectangle lastDrawArea;

	/**
	 * While true, graphChanged queues events in eventsPending instead of firing them; endUpdates
	 * then fires a single GRAPH_CHANGED.
	 */
	private boolean updateMode;
	private Vector eventsPending;
    
    private Rectangle plotArea;
    
    /**
     * Upper bound on the layout passes in draw; the default is 2 and at least 1 is enforced.
     */
    private int axesLayoutIterationCount;

    /**
     * These are static and shared by every Graph. Changing the locale or time zone rebuilds the
     * calendar template used by all of them.
     */
    private static Locale locale = Locale.getDefault();
    private static TimeZone timeZone = TimeZone.getDefault();
	private static Calendar calendarInstance;
	
	static {
		// Static initializers run in textual order, so locale and timeZone are already set when
		// the template is built.
		makeCalendarInstance();
	}
    
    /**
     * Draws the graph to the given Graphics
     * in the default draw area (clipping as defined in g argument)
     * @param g the Graphics context
     */
	public void draw(Graphics g){
        // The clip bounds are null when no clip is set, and then there is no area to draw into.
        Rectangle bounds = g.getClipBounds();
        if (bounds==null){
        	throw new IllegalArgumentException("Graphics object passed has "+
        				"no set clipping bounds");//Clipping must be non null
        }
        draw(g,bounds,false);
	}
    
    
    /**
     * Draws the graph to the given Graphics<br>
     * in the default draw area (clipping as defined in g argument)<br>
     * In order to draw the legend properly, user must alter the hDirection
     * and vDirection properties of axis
     * @param g the Graphics context
     * @param drawArea the bounds of the draw area
     */
	public void draw(Graphics g, Rectangle drawArea){
        draw(g,drawArea,false );
	}
    
    /**
     * Draws the element to the given Graphics<br> and draw area defined by parameter
     * In order to draw the legend properly, user must alter the hDirection
     * and vDirection properties of axis
     * @param g the Graphics context
     * @param drawArea the bounds of the draw area
     * @param transparent the indication whether the graph background should not be drawn
     */
    public void draw(Graphics g,Rectangle drawArea,boolean transparent){
        // The range 0..1 on both axes draws the whole graph with no zoom.
        draw(g,drawArea,transparent,0,1,0,1);
    }
    
    /**
     * Draws the element to the given Graphics and draw area defined by parameter
     * This method limits drawing using percentage parameters. This can be usefull 
     * for drawing a transparent magnified portion of the graph, e.g. for zooming
     * @param g the Graphics context
     * @param drawArea the bounds of the draw area
     * @param transparent the indication whether the graph background should not be drawn
     * @param fromX percentage of first threshold for X (left side)
     * @param toX percentage of second threshold for X (right side)
     * @param fromY percentage of first threshold for Y (top side)
     * @param toY percentage of second threshold for Y (bottom side)
     */
    public void draw(Graphics g,Rectangle drawArea,boolean transparent,double fromX,double toX,double fromY,double toY)
    {
        if (g==null||drawArea==null){
            throw new IllegalArgumentException("null arguments are not allowed");
        }
        // Rejects areas narrower than the left plus right margins or shorter than the top plus
        // bottom margins.
        if (drawArea.width<leftMargin+rightMargin||
        				drawArea.height<topMargin+bottomMargin){
        	throw new IllegalArgumentException("draw area is not big enough to draw the graph "+
        				"(drawArea.width<leftMargin+rightMargin || "+
        				"drawArea.height<topMargin+bottomMargin)");
        }
        // Recorded for getLastDrawArea before any drawing happens.
        lastDrawArea=drawArea;
        // The background is painted first so that titles, axes, plots and legends all draw over
        // it.
        if (!transparent){
            g.setColor(bgColor);
            // fill the bg:
            g.fillRect(drawArea.x,drawArea.y,drawArea.width,drawArea.height);
        }
        // drawTitles may change the clip; the axes layout passes below run under whatever clip it
        // leaves.
        drawTitles(g,drawArea,transparent);
        //Call draw functions of all axes and the axes will be driving the painting.
        //After all axes are displayed, then all plots will be displayed:
        
        //draw the axes: 
        int l_arLeft=0,l_arTop=0,l_arRight=0,l_arBottom=0;
        // The starting plot area is the draw area minus the margins and the title band. The title
        // band is reserved even when titles are skipped.
        plotArea=new Rectangle(drawArea.x+leftMargin+l_arLeft,
                            drawArea.y+topMargin+titleHeight+l_arTop,
                            drawArea.width-leftMargin-rightMargin
                                            -l_arLeft
                                            -l_arRight,
                            drawArea.height-topMargin
                                            -titleHeight
                                            -bottomMargin
                                            -l_arTop
                                            -l_arBottom);
        Rectangle axesBounds;
        // drawnUntilNow stays the starting plot area; the l_ar values accumulate how far the axes
        // reach outside it.
        Rectangle drawnUntilNow=plotArea;
        int ii=0;
        // Layout loop: each axis is drawn against the current plotArea with transparent=true, the
        // union of the axis rectangles is measured, and the plot area is shrunk by how far that
        // union sticks out of drawnUntilNow. For example, axes reaching 30 pixels left of
        // drawnUntilNow.x move the plot's left edge 30 pixels right.
        do{
            axesBounds=null;
            // With no axes, axesBounds stays null and the plot area stays as first computed.
            for (int i=0;i<axes.size();i++){
                Axis a=(Axis)axes.elementAt(i);
                a.draw(g,plotArea,true,fromX,toX,fromY,toY);
                Rectangle axisRect = a.getAxisRectangle();
                axesBounds=axesBounds==null?axisRect:
                                        axesBounds.union(axisRect);
            }
            
            //recalculate the plot area:
            if (axesBounds!=null){
                // The differences are signed: axes that end inside drawnUntilNow give back space
                // on a later pass.
                l_arLeft+=drawnUntilNow.x-axesBounds.x;
                l_arRight+=axesBounds.x+axesBounds.width
                                - drawnUntilNow.x-drawnUntilNow.width;
                l_arTop+=drawnUntilNow.y-axesBounds.y;
                l_arBottom+=axesBounds.y+axesBounds.height
                                - drawnUntilNow.y-drawnUntilNow.height;
            }
            
            //set the plot rect
            plotArea=new Rectangle(drawnUntilNow.x+l_arLeft, 
	    								drawnUntilNow.y+l_arTop,
    									drawnUntilNow.width-l_arLeft-l_arRight, 
    									drawnUntilNow.height-l_arTop-l_arBottom);
            // Stops early once the axes exactly fill drawnUntilNow; otherwise the loop makes at
            // most axesLayoutIterationCount passes.
            if (drawnUntilNow.equals(axesBounds)){
                break;
            }
            
            ii++;
        } while (ii<axesLayoutIterationCount);
        //final paint of axes:
        for (int i=0;i<axes.size();i++){
            Axis a=(Axis)axes.elementAt(i);
            //make sure no paint is past the last drawarea
            g.setClip(drawArea);
            a.draw(g,plotArea,transparent,fromX,toX,fromY,toY);
        }
        //plots are displayed over the axes:
        for (int i=0;i<plots.size();i++){
			Plot p=(Plot)plots.elementAt(i);
			// configure runs before the plot clip is set.
			p.configure(g,plotArea,transparent);
			// clip to the inside of the plot area:
            g.setClip(plotArea.x+1,plotArea.y+1,plotArea.width-1, plotArea.height-1);
			p.draw(g,plotArea,transparent);
		}

		for (int i=0;i<legends.size();i++){
            // Legends get the whole draw area back, so they can lie outside the plot area. The
            // caller's clip is not restored after draw returns.
            g.setClip(drawArea);
			((Legend)legends.elementAt(i)).draw(g,plotArea,transparent);
		}
    }
	
    /**
     * Draws the titles
     * @param g the Graphics context
     * @param drawArea the bounds of the clipping
     * @param transparent the indication whether the graph background should not be drawn
     */
    protected void drawTitles(Graphics g,Rectangle drawArea,boolean transparent){
        // Transparent draws skip titles, but draw still reserves titleHeight above the plot area.
        if (transparent){//do not draw titles?
            return;
        }
        // The title band lies inside the left, right and top margins and is titleHeight tall.
        Rectangle titleRect=new Rectangle(drawArea.x+leftMargin,drawArea.y+topMargin,
        					drawArea.width-leftMargin-rightMargin,titleHeight);
        g.setClip(titleRect);
		//draw the titles in the defined clip
		for (int i=0;i<titles.size();i++){
			((Title)titles.elementAt(i)).draw(g,titleRect,transparent);
		}
    }

    /**
     * Sets the left margin of the graph
     * @param leftMargin the left margin in pixels
     */
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }
    
    /**
     * Gets the left margin of the graph
     * @return the left margin in pixels
     */
    public int getLeftMargin() {
        return leftMargin;
    }

    /**
     * Sets the right margin of the graph
     * @param rightMargin the right margin in pixels
     */

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }
    
    /**
     * Gets the right margin of the graph
     * @return the right margin in pixels
     */
    public int getRightMargin() {
        return rightMargin;
    }

    /**
     * Sets the top margin of the graph
     * @param topMargin the top margin in pixels
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Gets the top margin of the graph
     * @return the top margin in pixels
     */
    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Sets the bottom margin of the graph
     * @param bottomMargin the bottom margin in pixels
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
    
    /**
     * Gets the bottom margin of the graph
     * @return the bottom margin in pixels
     */
    public int getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Sets the color of the background area
     * @param bgColor the color of the background area
     */
    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }
    
    /**
     * Gets the color of the background area
     * @return the color of the background area
     */
    public Color getBgColor() {
        return bgColor;
    }

    /**
     * Sets the height of the titles area in this graph
     * @param titleHeight the height of titles area
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * Gets the height of the titles area in this graph
     * @return the height of titles area
     */
    public int getTitleHeight() {
        return titleHeight;
    }

	/**
	 * Adds a horizontal axis to thegraph
	 * @return HorizontalAxis resulting axis
	 */
	public HorizontalAxis addHorizontalAxis(){
		HorizontalAxis axis = new HorizontalAxis(this);
		addAxis(axis);
		return axis;
	}

	/**
	 * Adds a vertical axis to the graph
	 * @return VerticalAxis resulting axis
	 */
	public VerticalAxis addVerticalAxis(){
		VerticalAxis axis = new VerticalAxis(this);
		addAxis(axis);
		return axis;
	}

	/**
	 * Adds a new axis to the graph
	 * @param axis the axis to be added
	 */
	public void addAxis(Axis axis){
		// Duplicates are ignored (Vector.indexOf uses equals). The graph listens to each axis it
		// adds.
		if (axes.indexOf(axis)==-1){
			axes.addElement(axis);
			axis.addGraphChangeListener(this);
		}
	}

	/**
	 * Returns the number of axis in the graph
	 * @return int number of axis
	 */
	public int getAxisCount(){
		return axes.size();
	}

	/**
	 * Returns the axis at the given index in the axis vector
	 * @return Axis Axis object
	 */
	public Axis getAxis(int index){
		return (Axis)axes.elementAt(index);
	}

	/**
	 * Adds a plot object to the graph<p>
	 * A 2D plot also has its axes added to the graph
	 * @param nplot plot to be added
	 */
	public void addPlot(Plot nplot){
        // A plot that is already present is ignored. The axes of a Plot2D are added through
        // addAxis, which skips axes already in the graph.
        if (plots.indexOf(nplot)==-1){
			plots.addElement(nplot);
			nplot.addGraphChangeListener(this);
            // if the plot is 2d: add its axiss to graph:
            if (nplot instanceof Plot2D){
                Plot2D p2d=(Plot2D)nplot;
                addAxis(p2d.getHorAxis());
                addAxis(p2d.getVertAxis());
            }
		}
	}

	/**
	 * Returns the number of plots in the graph
	 */
	public int getPlotCount(){
		return plots.size();
	}

	/**
	 * Returns the plot at the given index in the graph
	 * @param index
	 */
	public Plot getPlot(int index){
		return (Plot)plots.elementAt(index);
	}

	/**
	 * Adds a Title object to the Graph
	 * @param ntitle the Title to add to the graph
	 */
	public void addTitle(Title ntitle){
		// Unlike axes, plots and legends, titles are not checked for duplicates here.
		titles.addElement(ntitle);
		ntitle.addGraphChangeListener(this);
	}
	/**
	 * Adds a Title object to the Graph containing the text passed
	 * @param nt the text of the title
	 */
	public void addTitle(String nt){
		Title t=new Title(this,nt);
		addTitle(t);
	}

	/**
	 * Adds a Legend object to the Graph
	 * @param tlegend the Legend to add to the graph
	 */
	public void addLegend(Legend tlegend){
		if (legends.indexOf(tlegend)==-1){
			legends.addElement(tlegend);
			tlegend.addGraphChangeListener(this);
		}
	}

	/**
	 * Returns the number of legends in the graph
	 */
	public int getLegendCount(){
		return legends.size();
	}

	/**
	 * Returns the legend at the given index of the graph
	 * @param index index to return
	 */
	public Legend getLegend(int index){
		return (Legend)legends.elementAt(index);
	}
    /**
     * Returns the legend of this graph. <code>IllegalStateException</code>
     * is thrown if there are no legends in this graph 
     */
    public Legend getLegend(){
        // Unlike getLegend(int), an empty list raises IllegalStateException rather than an index
        // error.
        if (legends.size()==0){
            throw new IllegalStateException("there are no legends in this graph");
        }
        return (Legend)legends.elementAt(0);
    }

    /**
     * Returns the first horizontal axis which is added to the graph
     * @return the first HorizontalAxis, or null if there is none
     */
	public HorizontalAxis getHorizontalAxis(){
		// Returns the first match in insertion order.
		for (int i=0;i<axes.size();++i){
			if (axes.elementAt(i) instanceof HorizontalAxis){
                return (HorizontalAxis)axes.elementAt(i);
            }
		}
		return null;
	}

    /**
     * Returns the first vertical axis which is added to the graph
     * @return the first VerticalAxis, or null if there is none
     */
	public VerticalAxis getVerticalAxis(){
		for (int i=0;i<axes.size();++i){
			if (axes.elementAt(i) instanceof VerticalAxis) {
            	return (VerticalAxis)axes.elementAt(i);
            }
		}
		return null;
	}

	/**
	 * Removes a graph change listener from the object
	 * @param listener th listener to be removed
	 */
	public synchronized void  removeGraphChangeListener(GraphChangeListener listener){
		// Copy-on-write: the field gets a modified copy, so a fireGraphChanged loop already
		// running keeps iterating the old vector.
		if (graphChangeListeners!=null&&graphChangeListeners.contains(listener)){
			Vector v=(Vector)graphChangeListeners.clone();
			v.removeElement(listener);
			graphChangeListeners=v;
		}
	}

	/**
	 * Graph's entry point for any graph change event
	 * If the graph is in update mode the event is pending
	 * otherwise the event is fired to listeners
	 * @param e the generated event
	 */
	public void graphChanged(GraphChangeEvent e){
		// In update mode the event is only queued, so listeners of the graph hear nothing until
		// endUpdates.
		if (updateMode){
			eventsPending.addElement(e);
		}
		else{
			fireGraphChanged(e);
		}
	}

	/**
	 * Graph's method to begin updates <br>
	 * After this the changes to graph are not reflected until they fire 
	 * a graph update event.
	 */
	public void beginUpdates(){
		updateMode=true;
		// Clears the queue on every call; a single endUpdates ends update mode no matter how many
		// beginUpdates came before it.
		eventsPending.removeAllElements();
	}
	
	/**
	 * Graph's method to finish making updates <br>
	 * This fires one graph Graph_Changed event automatically.
	 */
	public void endUpdates(){
		// The mode is cleared first so that the graphChanged call below fires the event instead of
		// queueing it.
		updateMode=false;
		graphChanged(new GraphChangeEvent(this,GraphChangeEvent.GRAPH_CHANGED));
	}
	/**
	 * Returns the first title of the graph, or null if there is none
	 */
	public org.renmefen.tg.Title getTitle() {
		if (titles.size()==0) return null;
		else return (org.renmefen.tg.Title) titles.elementAt(0);
	}
	/*STATIC METHODS*/
	
	//converts the given object to double value
	//can be either number of date value
	//Throws an Exception if non recognized value is passed
	public static double getDoubleValue (Object obj){
		double value;
		if (obj==null){
			throw new IllegalArgumentException("no null arguments please");
		}
		// Dates become epoch milliseconds. Numbers go through doubleValue, so longs beyond 2^53
		// lose precision.
		if (obj instanceof java.lang.Number)
			value=((java.lang.Number) obj).doubleValue(); 
		else if (obj instanceof java.util.Date)
			value=((java.util.Date) obj).getTime();
		else 
			throw new IllegalArgumentException("only Number and Date values are suitable");
		return value;
	}
	
	// this is used for changing the graph default locale
	public static void setLocale(Locale l){
		// Affects every Graph; later getCalendarInstance calls use the new locale.
		locale=l;
		makeCalendarInstance();
	}
	
	public static Locale getLocale(){
		return locale;
	}
	
	// method for whole graph to change it"s default timezone
	public static void setTimeZone(TimeZone tz){
		timeZone=tz;
		makeCalendarInstance();
	}
	
	public static TimeZone getTimeZone (){
		return timeZone;
	}
	// this is used for fast clone object of calendar with the given date object int
	// this is done through cloning the object
	public static Calendar getCalendarInstance (long millis){
		// Clones the shared template instead of calling Calendar.getInstance each time; setTime
		// then acts only on the caller's copy.
		Calendar cl=(Calendar) calendarInstance.clone();
		cl.setTime (new Date(millis));
		return cl;
	}
	
	private static final void makeCalendarInstance (){
		calendarInstance=Calendar.getInstance(timeZone,locale);
	}

    /* this is useful for checking whether the graph is in update mode at the current time
     * meaning that all graph_changes are delayed and are not applied to the graph until 
     * update mode is finished with endUpdates() command
     */
    public boolean isUpdateMode(){
        return updateMode;
    }
    
    /**
     * Gets the bounds of the plotting area of the graph
     */
    public Rectangle getPlotArea(){
        return plotArea;
    }
    
    /**
     * Gets the bounds of the last draw area used in drawing of the graph
     */
    public Rectangle getLastDrawArea(){
        return lastDrawArea;
    }
    
    /**
     * sets the iteration count of the axes drawing 
     * (in order to achieve best layoute for vertical axes and horizontal tick mark
     * label overheads)
     * The default value is 2, min value 1
     */
    public void setAxesLayoutIterationCount(int axesLayoutIterationCount){
        // Values below 1 are rejected; 1 means a single layout pass in draw.
        if (axesLayoutIterationCount<1){
            throw new IllegalArgumentException();
        }
        this.axesLayoutIterationCount=axesLayoutIterationCount;
    }
    
    /**
     * gets the iteration count of the axes drawing 
     */
    public int getAxesLayoutIterationCount(){
        return axesLayoutIterationCount;
    }
    
    /**
     * Defaults: 1-pixel margins, white background, a 24-pixel title band and 2 layout passes. The
     * collections must exist before anything is added.
     */
    private final void init(){
		this.series=new Vector();
		this.axes=new Vector();
		this.plots=new Vector();
		this.titles=new Vector();
		this.legends=new Vector();
		leftMargin=1;
		rightMargin=1;
		topMargin=1;
		bottomMargin=1;
		bgColor=Color.white;
		titleHeight=24;
        updateMode=false;
        eventsPending=new Vector();
        axesLayoutIterationCount=2;
    }

	public Graph(){
        init();
	}
	/**
	 * init runs before the null check, and the axes are registered through addAxis, so the graph
	 * listens to both.
	 */
	public Graph(XYDataSeries myDataSeries){
		super();
        init();
        if (myDataSeries==null){
            throw new IllegalArgumentException("null values are not allowed");
        }
        HorizontalAxis x = new HorizontalAxis(this);
        VerticalAxis y = new VerticalAxis(this);
        addAxis(x);
        addAxis(y);
        x.addDataSeries(myDataSeries);
        y.addDataSeries(myDataSeries);
	}
}
