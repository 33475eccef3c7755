package org.renmefen.tg;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.Format;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
    Abstract class for representing a general axis for a Graph. Class Graph
    can handle 2 instances of Axis class: one which implements HorizontalAxis
    and another which implements VerticalAxis. The relationship between a Graph
    and an Axis is one-to-one.<p>

    In case the axis is a HorizontalAxis, if the <i>numberAxis</i> flag is set,
    axis will draw tickmarks and labels accordingly (by <i>tickSize</i> and
    TickLabelFormat respectively) otherwise axis will consider to draw labels
    according to days, months and years. Tickmarks will be drawn in the minor
    ticks of a day if is possible (if <i>tickPixelSize</i> property allows) or
    only in major ticks (months or years).

    @see HorizontalAxis
    @see VerticalAxis
    @see ScaleRasterizer
    @see TickSizeProducer
*/
public abstract class Axis extends VisibleObject {
    /**
        Position of Labels on the axis constant. If labels are on bottom side (if this axis
        is horizontal) or Left side (if this axis is Vertical) use this position.
    */
    public final static int LABELS_NORMAL_POSITION= 1;
    /**
        Position of Labels on the axis constant. If labels are on top side (if this axis
        is horizontal) or Right side (if this axis is Vertical) use this position.
    */
    public final static int LABELS_REVERSE_POSITION= 2;

    // sorted ascending, searched with Tools.binarySearch
    private final static int[] VALUEABLE_CAL_FIELDS= {
        Calendar.ERA,
        Calendar.YEAR,
        Calendar.MONTH,
        Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY,
        Calendar.MINUTE,
        Calendar.SECOND,
        Calendar.MILLISECOND,
    };

    protected Graph graph;

    /**
        A Vector of DataSeries objects associated with this axis.
    */
    protected Vector dataSeries;

    /**
        Major-tick's pixel size wrt real size. That means in how many real steps, how many
        pixels should be put between two major ticks, used to calculate minor ticks.
        Set this carefully wrt correct graph size; generally graph size should be multiples of tickPixelSize
    */
    protected int tickPixelSize;
    /**
        Internal. Pixel size between ticks used when configuring the axis.
    */
    protected int tickRealPixelSize;
    /**
        Calculated Major tick size. Do not change manually.
    */
    protected double tickSize;
    /**
        Calendar field and amount of the last date tick size
    */
    protected int[] tickSizeD;

    private double minValue;
    private double maxValue;
    private boolean maxValueSet;
    private boolean minValueSet;

    /**
        Minimum value actually used on the axis
    */
    protected double realMinValue;
    /**
        Maximum value actually used on the axis
    */
    protected double realMaxValue;

    protected double firstTickValue;

    private boolean showMinorTicks;
    private boolean minMaxAutoValues;
    /**
        TickSizeProducer to be used with this Axis.
    */
    private TickSizeProducer tickSizeProducer;
    /**
        Tick height
    */
    protected int tickHeight;
    /**
        Axis line color
    */
    protected Color lineColor;
    protected ScaleRasterizer scaleRasterizer;
    protected Format tickLabelFormat;
    /**
        Default font to be used for the labels.
    */
    protected Font labelFont;
    /**
        X and Y distance of drawing label string from tick position
    */
    protected int labelGap;
    /**
        Position in percentage where axis should be drawn. It is value wrt Graph's height
        or its width for vertical axis e.g. 50 puts Hori-Axis at middle of Graph's height.
        Default value is bottom of Graph or most left side depending upon Axis class type.
    */
    protected int positionPercent;
    /**
        Distance between tick label text and axis line.
        this value shows how much gap should be given between the text bounding rect of a tick-label
        and its corresponding tick. This is given per text character, for example if you set this to 2
        and your label is "500" then tickLabelGap will be 6 i.e. 3 chars directing a 2 pixels of gap
    */
    protected int tickLabelGap;
    /**
        Color of grid lines
    */
    protected Color gridColor;
    /**
        Color of label text
    */
    protected Color labelColor;
    /**
        Color of tick lines
    */
    protected Color tickColor;
    /**
        Grid custom line
    */
    protected CustomLine gridLine;
    /**
        A vector of ConstLine added on the axis
    */
    protected Vector constLines;
    private int lowerValueAutoIndent;
    private int upperValueAutoIndent;
    /**
        True for number axis
    */
    protected boolean numberAxis;
    /**
        Minimum allowed tickSize
    */
    protected double minTickSize;
    /**
        Maximum no of decimal points allowed (-ve for any). It is applicable only for number axis.
    */
    private int maxDecimalPlaceCount;
    /**
        Format for rendering labels.
    */
    private Format labelFormat;
    /**
        Show Grid
    */
    protected boolean showGrid;
    protected int labelsPosition;

    protected Rectangle axisRectangle;

    private boolean preventDuplicateLabels;

    public Graph getGraph() {
        return graph;
    }

    /**
        Does all pre-drawing calculations
    */
    protected void configureAxis(double areaSize, double areaHeight, double firstPercent,
        double lastPercent, double barFirstPercent, double barLastPercent) {
        // With auto min/max on, the range comes from the series, so an axis with none cannot be
        // configured.
        if(dataSeries.size()==0 &&
            minMaxAutoValues==true)
            throw new IllegalStateException("cannot configure axis before dataSeries is supplied; turn minMaxAutoValues off");
        realMinValue= minValue;
        realMaxValue= maxValue;
        if(minMaxAutoValues==true) {
            // If the series hold no values, the range falls back to minValue/maxValue, which
            // default to 0.
            if(Tools.dsGetValueCount(dataSeries)>0) {
                realMinValue= Tools.dsGetMinValue(dataSeries);
                realMaxValue= Tools.dsGetMaxValue(dataSeries);
            }
            // Visible const lines widen the auto range so that they stay on the axis.
            for(int i= 0; i<constLines.size(); i++) {
                ConstLine cl= (ConstLine)constLines.elementAt(i);
                if(cl.isVisible()==true) {
                    double v= Graph.getDoubleValue(cl.getValue());
                    if(realMinValue>v)
                        realMinValue= v;
                    if(realMaxValue<v)
                        realMaxValue= v;
                }
            }
            // A zero-width range is widened. A number axis moves each end by a tenth of its value
            // (50 gives 45..55; 0 gives 0..10). A date axis moves each end by 2000, which is
            // milliseconds, since dates are held as getTime values.
            if(realMinValue==realMaxValue) {
                if(minValueSet==true)
                    realMinValue= minValue;
                else {
                    if(numberAxis==true)
                        realMinValue-= Math.abs(realMinValue/10);
                    else
                        realMinValue-= 2000;
                }
                if(maxValueSet==true)
                    realMaxValue= maxValue;
                else {
                    if(numberAxis==true) {
                        if(realMaxValue==0)
                            realMaxValue= 10;
                        else
                            realMaxValue+= Math.abs(realMaxValue/10);
                    } else
                        realMaxValue+= 2000;
                }
            }
        }

        // Indents are percentages of the span at each end: 0..100 with the default 8 becomes
        // -8..108.
        double diff= lowerValueAutoIndent*(realMaxValue-realMinValue)/100;
        double tmp= upperValueAutoIndent*(realMaxValue-realMinValue)/100;
        realMinValue-= diff;
        realMaxValue+= tmp;
        // diff and tmp now hold the indented bounds, so both new ends are fractions of the same
        // span. For -8..108 with fractions 0 and 0.5 the result is -8..50.
        diff= realMinValue;
        tmp= realMaxValue;
        if(this instanceof HorizontalAxis) {
            realMinValue+= firstPercent*(tmp-diff);
            realMaxValue= diff+lastPercent*(tmp-diff);
        } else if(this instanceof VerticalAxis) {
            realMinValue+= barFirstPercent*(tmp-diff);
            realMaxValue= diff+barLastPercent*(tmp-diff);
        }

        // The cast applies to areaSize only, then integer division: 400 pixels at 10 per tick give
        // 40 ticks. A result of 0 is raised to 1 to keep the next division finite.
        int noTicks= (int)areaSize/tickRealPixelSize;
        if(noTicks==0)
            noTicks= 1;
        double currentTickSize= (realMaxValue-realMinValue)/noTicks;
        boolean repeatedLabels= false;
        do {
            // When maxDecimalPlaceCount is set on a number axis, the producer must be a
            // NumberTickSizeProducer, or this cast throws.
            if(numberAxis==true && maxDecimalPlaceCount>=0)
                tickSize= ((NumberTickSizeProducer)tickSizeProducer).getNearestGreaterTickSize(currentTickSize, maxDecimalPlaceCount);
            else
                tickSize= tickSizeProducer.getNearestGreaterTickSize(currentTickSize);
            // minTickSize acts as a floor only when positive, and the floor itself is rounded up
            // by the producer.
            if(minTickSize>0 &&
                tickSize<minTickSize)
                tickSize= tickSizeProducer.getNearestGreaterTickSize(minTickSize);
            // An explicit labelFormat overrides the format the producer chose for this tick size.
            tickLabelFormat= labelFormat!=null ? labelFormat : tickSizeProducer.getLastTickLabelFormat();

            if(numberAxis==false &&
                tickSizeProducer instanceof DateTickSizeProducer==true) {
                // tickSizeD holds a Calendar field and an amount, e.g. MONTH and 3.
                Calendar cal1= Graph.getCalendarInstance((long)realMinValue);
                Calendar cal2= (Calendar)cal1.clone();
                tickSizeD= ((DateTickSizeProducer)tickSizeProducer).getLastCalendarTickSize();
                // Cuts the start back to the beginning of the enclosing unit. Every listed field
                // from MILLISECOND down to tickSizeD[0] is reset to its minimum, that field
                // included. Derived fields such as DAY_OF_WEEK are not in the table and are
                // skipped. With a 3-month tick, 10 May becomes 1 January.
                for(int i= Calendar.MILLISECOND; i>=tickSizeD[0]; i--)
                    if(Tools.binarySearch(VALUEABLE_CAL_FIELDS, i)>=0)
                        cal2.set(i, cal2.getMinimum(i));
                // Stepping from that start keeps ticks aligned to the unit. From 1 January in
                // 3-month steps, April is still before 10 May, so July becomes the first tick.
                while(cal2.before(cal1)==true)
                    cal2.add(tickSizeD[0], tickSizeD[1]);
                firstTickValue= cal2.getTime().getTime();
            } else
                firstTickValue= Math.ceil(realMinValue/tickSize)*tickSize;

            // Only neighbouring labels are compared. Any repeat forces a larger tick size and
            // another pass.
            if(preventDuplicateLabels==true) {
                repeatedLabels= false;
                if(isNumberAxis()==false &&
                    tickSizeD!=null) {
                    Calendar tmp1= Graph.getCalendarInstance((long)firstTickValue);
                    Calendar tmp2= Graph.getCalendarInstance((long)realMaxValue);
                    String lastLabel= null;
                    // Date ticks are stepped with calendar arithmetic, so uneven months and years
                    // are honoured.
                    while(tmp1.before(tmp2)==true) {
                        String label= tickLabelFormat.format(tmp1.getTime());
                        if(label.equals(lastLabel)==true) {
                            repeatedLabels= true;
                            break;
                        }
                        lastLabel= label;
                        tmp1.add(tickSizeD[0], tickSizeD[1]);
                    }                       
                } else {
                    double value= firstTickValue;
                    String lastLabel= null;
                    while(value<=realMaxValue) {
                        Object ovalue;
                        if(numberAxis==true)
                            ovalue= new Double(value);
                        else
                            ovalue= new Date((long)value);
                        String label= tickLabelFormat.format(ovalue);
                        if(label.equals(lastLabel)==true) {
                            repeatedLabels= true;
                            break;
                        }
                        value+= tickSize;
                        lastLabel= label;
                    }
                }
                // Asking for just over the current size makes the producer return the next larger
                // step. A date axis adds 1, one millisecond.
                currentTickSize= tickSize+(numberAxis ? tickSizeProducer.getMinimumTickSize() : 1);
            }
        } while(preventDuplicateLabels==true && repeatedLabels==true);
    }

    /**
        Draw the axis in the graph.
        @param g the graphics to use to draw
        @param bounds rectangle on which to draw
        @param drawOpposite if labels on horizontal axis should be drawn at top side
        @param firstPercent
        @param lastPercent
        @param barFirstPercent for vertical axis only
        @param barLastPercent for vertical axis only
    */
    public abstract void draw(Graphics g, Rectangle bounds, boolean drawOpposite,
        double firstPercent, double lastPercent, double barFirstPercent, double barLastPercent);

    /**
     * The first series fixes the axis type and installs a matching producer, replacing any set
     * earlier. Later series must be of the same type.
     */
    public void addDataSeries(DataSeries ds) {
        if(dataSeries.size()==0) {
            numberAxis= ds.isNumberSeries();
            if(ds.isDateSeries())
                setTickSizeProducer(new DateTickSizeProducer());
            else if(ds.isNumberSeries())
                setTickSizeProducer(new NumberTickSizeProducer());
        } else if(ds.isNumberSeries()!=numberAxis)
            throw new IllegalArgumentException("a dataseries of different type has already been added to this axis");
        // A series already present is not added twice, but the graph is registered as its listener
        // on every call.
        if(dataSeries.indexOf(ds)==-1)
            dataSeries.addElement(ds);
        ds.addGraphChangeListener(getGraph());
    }

    public int getDataSeriesCount() {
        return dataSeries.size();
    }

    public DataSeries getDataSeries(int index) {
        return (DataSeries)dataSeries.elementAt(index);
    }

    public void setTickPixelSize(int s) {
        tickPixelSize= s;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public int getTickPixelSize() {
        return tickPixelSize;
    }

    public void setShowMinorTicks(boolean b) {
        showMinorTicks= b;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public boolean isShowMinorTicks() {
        return showMinorTicks;
    }

    /**
     * Stores a Date as milliseconds. The value is used only when auto min/max is off, or as an end
     * of a zero-width auto range.
     */
    public void setMinValue(Object value) {
        if(value instanceof Number)
            minValue= ((Number)value).doubleValue();
        else if(value instanceof Date)
            minValue= ((Date)value).getTime();
        else
            throw new IllegalArgumentException("only Date or Number please");
        minValueSet= true;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public double getMinValue() {
        return minValue;
    }

    public double getRealMinValue() {
        return realMinValue;
    }

    public void setMaxValue(Object value) {
        if(value instanceof Number)
            maxValue= ((Number)value).doubleValue();
        else if(value instanceof Date)
            maxValue= ((Date)value).getTime();
        else
            throw new IllegalArgumentException("only Date or Number please");
        maxValueSet= true;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getRealMaxValue() {
        return realMaxValue;
    }

    public void setMinMaxAutoValues(boolean b) {
        minMaxAutoValues= b;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public boolean isMinMaxAutoValues() {
        return minMaxAutoValues;
    }

    public void setTickSizeProducer(TickSizeProducer p) {
        tickSizeProducer= p;
    }

    public TickSizeProducer getTickSizeProducer() {
        return tickSizeProducer;
    }

    public void setTickHeight(int th) {
        tickHeight= th;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public int getTickHeight() {
        return tickHeight;
    }

    public void setLineColor(Color c) {
        lineColor= c;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLabelFont(Font f) {
        labelFont= f;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public Font getLabelFont() {
        return labelFont;
    }

    public void setLabelGap(int gap) {
        labelGap= gap;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setPositionPercent(int p) {
        positionPercent= p;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public int getPositionPercent() {
        return positionPercent;
    }

    public void setTickLabelGap(int gap) {
        tickLabelGap= gap;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public int getTickLabelGap() {
        return tickLabelGap;
    }

    public void setGridColor(Color c) {
        gridColor= c;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public Color getGridColor() {
        return gridColor;
    }

    public void setLabelColor(Color c) {
        labelColor= c;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public Color getLabelColor() {
        return labelColor;
    }

    public void setTickColor(Color c) {
        tickColor= c;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public Color getTickColor() {
        return tickColor;
    }

    public void setGridLine(CustomLine line) {
        gridLine= line;
        fireGraphChanged(new GraphChangeEvent(this, GraphChangeEvent.AXIS_CHANGED));
    }

    public CustomLine getGridLine() {
        return gridLine;
    }

    /**
     * The graph listens to the line so that its changes reach the graph.
     */
    public void addConstLine(ConstLine cl) {
        constLines.addElement(cl);
        cl.addGraphChangeListener(graph);
    }

    public ConstLine addConstLine(Object value) {
        ConstLine cl= new ConstLine(this, value);
        addConstLine(cl);
        return cl;
    }

    public void removeConstLine(ConstLine cl) {
        constLines.removeElement(cl);
    }

    public void removeAllConstLines() {
        constLines.removeAllElements();
    }

    public int getConstLineCount() {
        return constLines.size();
    }

    public ConstLine getConstLine(int index) {
        return (ConstLine)constLines.elementAt(index);
    }

    /**
     * Returns the first const line and throws when there is none.
     */
    public ConstLine getConstLine() {
        if(constLines.size()==0)
            throw new IllegalStateException("there are no constlines associated with this axis ("+this+')');
        return (ConstLine)constLines.elementAt(0);
    }

    /**
     * Percentage of the value span added below and above the range in configureAxis.
     */
    public void setValueAutoIndent(int ai) {
        lowerValueAutoIndent= ai;
        upperValueAutoIndent= ai;
    }

    public void setLowerValueAutoIndent(int ai) {
        lowerValueAutoIndent= ai;
    }

    public void setUpperValueAutoIndent(int ai) {
        upperValueAutoIndent= ai;
    }

    public int getLowerValueAutoIndent() {
        return lowerValueAutoIndent;
    }

    public int getUpperValueAutoIndent() {
        return upperValueAutoIndent;
    }

    public boolean isNumberAxis() {
        return numberAxis;
    }

    /**
     * Only positive values are accepted, so the floor cannot be switched back off here. The
     * initial 0 means no floor.
     */
    public void setMinTickSize(double v) {
        if(v<=0)
            throw new IllegalArgumentException("minTickSize should be positive");
        minTickSize= v;
    }

    public double getMinTickSize() {
        return minTickSize;
    }

    /**
     * A negative count allows any number of decimal places.
     */
    public void setMaxDecimalPlaceCount(int n) {
        maxDecimalPlaceCount= n;
    }

    public int getMaxDecimalPlaceCount() {
        return maxDecimalPlaceCount;
    }

    public void setLabelFormat(Format f) {
        labelFormat= f;
    }

    public Format getLabelFormat() {
        return labelFormat;
    }

    public void setShowGrid(boolean b) {
        showGrid= b;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setLabelsPosition(int position) {
        if(position==LABELS_NORMAL_POSITION ||
            position==LABELS_REVERSE_POSITION)
            labelsPosition= position;
        else
            throw new IllegalArgumentException("labels position should equal to one of LABELS_NORMAL_POSITION or LABELS_REVERSE_POSITION");
    }

    public int getLabelsPosition() {
        return labelsPosition;
    }

    public Rectangle getAxisRectangle() {
        return axisRectangle;
    }

    public void setPreventDuplicateLabels(boolean b) {
        preventDuplicateLabels= b;
    }

    public boolean isPreventDuplicateLabels() {
        return preventDuplicateLabels;
    }

    private final void initialize() {
        dataSeries= new Vector();
        tickPixelSize= 10;
        // tickRealPixelSize starts equal to tickPixelSize and is the value configureAxis divides
        // by.
        tickRealPixelSize= tickPixelSize;
        maxValueSet= false;
        minValueSet= false;
        showMinorTicks= true;
        minMaxAutoValues= true;
        tickHeight= 5;
        lineColor= Color.black;
        labelFont= new Font("Arial", Font.PLAIN, 10);
        labelGap= 2;
        positionPercent= 100;
        tickLabelGap= 3;
        gridColor= Color.gray;
        labelColor= Color.blue;
        tickColor= Color.black;
        gridLine= new CustomLine(CustomLine.DASHED_LINE, 1);
        constLines= new Vector();
        lowerValueAutoIndent= 8;
        upperValueAutoIndent= 8;
        minTickSize= 0;
        maxDecimalPlaceCount= -1;
        labelFormat= null;
        showGrid= true;
        labelsPosition= LABELS_NORMAL_POSITION;
        axisRectangle= null;
        preventDuplicateLabels= true;
    }

    public Axis(Graph graph) {
        initialize();
        // initialize runs before this check, so a null graph fails only after the defaults are
        // set.
        if(graph==null)
            throw new IllegalArgumentException("no null parameters allowed");
        this.graph= graph;
    }

}
