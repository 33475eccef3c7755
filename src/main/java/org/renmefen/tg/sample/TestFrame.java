/*
 * Builds a Swing demo window showing one Graph with six plots on a time axis that starts at 10:30
 * today. The user can toggle plots, axes and the legend, and pick a spline degree, while a
 * background thread rewrites the bar data every two seconds. The constructor runs initFields to
 * create every component, then jbInit to lay them out and wire listeners, then fills the data
 * series and adds axes, title, plots, legends and hints. actionPerformed finds plots by their
 * position in the graph, so that index mapping depends on the order of the addPlot calls. The
 * graph and ds2 are shared with the update thread.
 */
package org.renmefen.tg.sample;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.renmefen.tg.BarPlot;
import org.renmefen.tg.BasicXYDataSeries;
import org.renmefen.tg.ConstLine;
import org.renmefen.tg.DataSeries;
import org.renmefen.tg.Graph;
import org.renmefen.tg.Legend;
import org.renmefen.tg.LinePlot;
import org.renmefen.tg.Symbol;
import org.renmefen.tg.Title;
import org.renmefen.tg.TransLinePlot;
import org.renmefen.tg.VerticalAxis;
import org.renmefen.tg.XYDataSeries;
import org.renmefen.tg.analysis.ADataSeries;
import org.renmefen.tg.analysis.CandlePlot;
import org.renmefen.tg.live.GraphComponent;
import org.renmefen.tg.live.JGraphPanel;
import org.renmefen.tg.math.FunctionDataSeries;
import org.renmefen.tg.math.SplinePlot;

public class TestFrame extends javax.swing.JFrame implements ActionListener {
  /**
   * Candlestick data; it is also the series the Graph is constructed with, and it stays empty
   * until the constructor fills it after jbInit.
   */
  ADataSeries ds1;
  Graph graph;
  JTabbedPane jTabbedPane1;
  JPanel jPanel1;
  JPanel jPanel3;
  BorderLayout borderLayout1;
  JCheckBox cbCandles;
  JCheckBox cbLine;
  GridLayout gridLayout1;
  JCheckBox cbBar;
  JCheckBox cbStairs;
  JCheckBox cbBottomAxis;
  JCheckBox cbLeftAxis;
  JCheckBox cbRightAxis;
  JCheckBox cbLegend;
  JLabel jLabel1;
  JPanel jPanel2;
  JGraphPanel graphPanel;
  BorderLayout borderLayout2;
  JPanel jPanel4;
  JPanel jPanel5;
  BorderLayout borderLayout3;
  JLabel jLabel2;
  JComboBox degreeCBox;


  /**
   * @param args String[]
   */
  public static void main(String[] args) {
    // 640x480 is above the 200x300 minimum that the resize listener in jbInit enforces.
    TestFrame frame;
    frame = new TestFrame();
    frame.setSize(640, 480);
    frame.show();

    return;
  }


  /**
   * Sets fonts, labels and layouts and adds the components. The eight checkboxes fill a 2x4 grid
   * in add order, giving a top row of Line, Stairs, Legend, Right Axis. Then it registers this
   * frame as listener on every control; the frame's own close button ends the application.
   */
  private final void jbInit() throws Exception {
    jPanel1.setLayout(borderLayout1);
    cbCandles.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbCandles.setSelected(true);
    cbCandles.setText("Candlesticks");
    cbLine.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbLine.setSelected(true);
    cbLine.setText("Line Plot");
    cbLine.addActionListener(this);
    jPanel3.setLayout(gridLayout1);
    gridLayout1.setRows(2);
    gridLayout1.setColumns(4);
    cbBar.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbBar.setSelected(true);
    cbBar.setText("Bar Plot");
    cbStairs.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbStairs.setSelected(true);
    cbStairs.setText("Stairs Plot");
    jTabbedPane1.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    jPanel1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    cbBottomAxis.addActionListener(this);
    cbBottomAxis.setText("Bottom Axis");
    cbBottomAxis.setSelected(true);
    cbBottomAxis.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbLeftAxis.addActionListener(this);
    cbLeftAxis.setText("Left Axis");
    cbLeftAxis.setSelected(true);
    cbLeftAxis.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbLeftAxis.setToolTipText("");
    cbRightAxis.addActionListener(this);
    cbRightAxis.setText("Right Axis");
    cbRightAxis.setSelected(true);
    cbRightAxis.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    cbLegend.addActionListener(this);
    cbLegend.setText("Legend");
    cbLegend.setSelected(true);
    cbLegend.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    jLabel1.setText("Click and drag to zoom. Double-click to unzoom.");
    jPanel2.setLayout(borderLayout2);
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    jPanel4.setLayout(borderLayout3);
    jLabel2.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    jLabel2.setText("Spline degree");
    degreeCBox.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    this.getContentPane().add(jTabbedPane1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(graphPanel, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel1, "Visibility");
    jPanel1.add(jPanel3, BorderLayout.WEST);
    jPanel3.add(cbLine, null);
    jPanel3.add(cbStairs, null);
    jPanel3.add(cbLegend, null);
    jPanel3.add(cbRightAxis, null);
    jPanel3.add(cbCandles, null);
    jPanel3.add(cbBar, null);
    jPanel3.add(cbLeftAxis, null);
    jPanel3.add(cbBottomAxis, null);
    jPanel1.add(jLabel1, BorderLayout.SOUTH);
    jTabbedPane1.add(jPanel4, "Spline");
    jPanel4.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(jLabel2, null);
    jPanel5.add(degreeCBox, null);
    // Item i holds Integer i, so the selected index equals the degree, which lets actionPerformed
    // use getSelectedIndex directly.
    degreeCBox.addItem(new Integer(0));
    degreeCBox.addItem(new Integer(1));
    degreeCBox.addItem(new Integer(2));
    degreeCBox.addItem(new Integer(3));
    degreeCBox.addItem(new Integer(4));
    degreeCBox.addItem(new Integer(5));
    degreeCBox.addItem(new Integer(6));
    // Index 3 matches the setDegree(3) the constructor gives the spline plot.
    degreeCBox.setSelectedIndex(3);
    cbBar.addActionListener(this);
    cbCandles.addActionListener(this);
    cbLine.addActionListener(this);
    cbStairs.addActionListener(this);
    cbBottomAxis.addActionListener(this);
    cbLeftAxis.addActionListener(this);
    cbLegend.addActionListener(this);
    cbRightAxis.addActionListener(this);


    // keeps the frame from being resized below 200x300
    this.addComponentListener(new ComponentAdapter() {
      // Example: a drag to 150x400 is reset to 200x400, and a drag to 250x100 is reset to 250x300.
      // Sizes already at or above both limits are left alone.
      public final void componentResized(ComponentEvent e) {
        if (getSize().getWidth() < 200 || getSize().getHeight() < 300) {
          setSize(Math.max(getWidth(), 200), Math.max(getHeight(), 300));
        }
      }
    });


    // Registered after setSelectedIndex(3), so that selection fires no event while the graph still
    // has no plot at index 4.
    degreeCBox.addActionListener(this);
  }


  /**
   * Matches the event source against each control by identity. It copies a checkbox's selected
   * state to a plot, axis or legend. A change in the combo box passes its index to the spline as
   * the degree.
   */
  public void actionPerformed(ActionEvent evt) {

    // Plot indexes follow the addPlot order in the constructor: 0 candles, 1 bars, 2 line, 3
    // stairs, 4 spline, 5 function line.
    if (evt.getSource() == cbCandles)
      graph.getPlot(0).setVisible(cbCandles.isSelected());
    else if (evt.getSource() == cbBar)
      graph.getPlot(1).setVisible(cbBar.isSelected());
    else if (evt.getSource() == cbLine)
      graph.getPlot(2).setVisible(cbLine.isSelected());
    else if (evt.getSource() == cbStairs)
      graph.getPlot(3).setVisible(cbStairs.isSelected());
    else if (evt.getSource() == cbBottomAxis)
      graph.getHorizontalAxis().setVisible(cbBottomAxis.isSelected());
    else if (evt.getSource() == cbLeftAxis)
      graph.getVerticalAxis().setVisible(cbLeftAxis.isSelected());
    else if (evt.getSource() == cbLegend)
      graph.getLegend().setVisible(cbLegend.isSelected());
    else if (evt.getSource() == cbRightAxis)
      graph.getAxis(2).setVisible(cbRightAxis.isSelected());
    else if (evt.getSource() == degreeCBox) {
      // The cast relies on plot5, the SplinePlot, being the fifth plot added.
      SplinePlot sp = (SplinePlot)graph.getPlot(4);
      sp.setDegree(degreeCBox.getSelectedIndex());
    }
  }

  /**
   * The graph must be assigned before JGraphPanel is constructed, because the panel receives it
   * here.
   */
  private final void initFields() {
    ds1 = new ADataSeries();
    graph = new Graph(ds1);
    jTabbedPane1 = new JTabbedPane();
    jPanel1 = new JPanel();
    jPanel3 = new JPanel();
    borderLayout1 = new BorderLayout();
    cbCandles = new JCheckBox();
    cbLine = new JCheckBox();
    gridLayout1 = new GridLayout();
    cbBar = new JCheckBox();
    cbStairs = new JCheckBox();
    cbBottomAxis = new JCheckBox();
    cbLeftAxis = new JCheckBox();
    cbRightAxis = new JCheckBox();
    cbLegend = new JCheckBox();
    jLabel1 = new JLabel();
    jPanel2 = new JPanel();
    graphPanel = new JGraphPanel(graph);
    borderLayout2 = new BorderLayout();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    borderLayout3 = new BorderLayout();
    jLabel2 = new JLabel();
    degreeCBox = new JComboBox();
  }

  //construction
  public TestFrame() {
    // Any exception from layout or chart setup is only printed, which leaves the frame partly
    // configured.
    initFields();
    try {
      this.jbInit();

      // Sets today's date at 10:30:00.000 local time; clearing seconds and milliseconds makes t an
      // exact quarter-hour base.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 10);
      cal.set(Calendar.MINUTE, 30);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);

      long t = cal.getTime().getTime();
      // Each step of 900000 ms is 15 minutes, so these nine rows run from 10:30 to 12:30. In every
      // row the third number is the largest and the fourth the smallest, in line with the open,
      // close, high, low order of the plot1 hint.
      ds1.addValue(new Date(t), 0.9, 0.89, 0.93, 0.89, 20968.7, 0);
      ds1.addValue(new Date(t + 900000), 0.87, 0.86, 0.87, 0.81, 12181.4, 0);
      ds1.addValue(new Date(t + 900000 * 2), 0.81, 0.8, 0.81, 0.73, 2720.0, 0);
      ds1.addValue(new Date(t + 900000 * 3), 0.75, 0.71, 0.75, 0.7, 3795.84, 0);
      ds1.addValue(new Date(t + 900000 * 4), 0.69, 0.82, 0.82, 0.69, 14125.08, 0);
      ds1.addValue(new Date(t + 900000 * 5), 0.85, 0.8, 0.9, 0.8, 41430.25, 0);
      ds1.addValue(new Date(t + 900000 * 6), 0.8, 0.78, 0.8, 0.77, 6568.0, 0);
      ds1.addValue(new Date(t + 900000 * 7), 0.79, 0.74, 0.79, 0.73, 17814.0, 0);
      ds1.addValue(new Date(t + 900000 * 8), 0.75, 0.79, 0.8, 0.75, 5707.14, 0);

      // Nine bars from 12:30 (t + 8 steps) to 14:30. The update thread later overwrites their y
      // values.
      ds2 = new BasicXYDataSeries(DataSeries.DATE_SERIES, DataSeries.NUMBER_SERIES);
      ds2.addValueXY(new Date(t + 900000 * 8), new Double(0.1));
      ds2.addValueXY(new Date(t + 900000 * 9), new Double(0.2));
      ds2.addValueXY(new Date(t + 900000 * 10), new Double(0.4));
      ds2.addValueXY(new Date(t + 900000 * 11), new Double(0.7));
      ds2.addValueXY(new Date(t + 900000 * 12), new Double(1.1));
      ds2.addValueXY(new Date(t + 900000 * 13), new Double(1.6));
      ds2.addValueXY(new Date(t + 900000 * 14), new Double(1.5));
      ds2.addValueXY(new Date(t + 900000 * 15), new Double(1.4));
      ds2.addValueXY(new Date(t + 900000 * 16), new Double(1.3));

      XYDataSeries ds3 = new BasicXYDataSeries(DataSeries.DATE_SERIES, DataSeries.NUMBER_SERIES);
      // 8400000 ms is 140 minutes and 11520000 ms is 192 minutes, so the points fall at 12:50 and
      // 13:42. The later points, at 17 to 20 steps, land at 14:45 through 15:30.
      ds3.addValueXY(new Date(t + 8400000L), new Double(2));
      ds3.addValueXY(new Date(t + 11520000L), new Double(1.9));
      ds3.addValueXY(new Date(t + 900000 * 17), new Double(1.7));
      ds3.addValueXY(new Date(t + 900000 * 18), new Double(1.4));
      ds3.addValueXY(new Date(t + 900000 * 19), new Double(0.9));
      ds3.addValueXY(new Date(t + 900000 * 20), new Double(0.3));

      XYDataSeries ds4 = new BasicXYDataSeries(DataSeries.DATE_SERIES, DataSeries.NUMBER_SERIES);
      // 600000 ms and 1440000 ms put the first two points at 10:40 and 10:54; the rest are at
      // 11:15, 11:45, 12:15 and 13:00.
      ds4.addValueXY(new Date(t + 600000L), new Double(1.0));
      ds4.addValueXY(new Date(t + 1440000L), new Double(1.2));
      ds4.addValueXY(new Date(t + 900000 * 3), new Double(1.12));
      ds4.addValueXY(new Date(t + 900000 * 5), new Double(1.2));
      ds4.addValueXY(new Date(t + 900000 * 7), new Double(1.24));
      ds4.addValueXY(new Date(t + 900000 * 10), new Double(1.26));

      // Created by addVerticalAxis and then also passed to addAxis; plot4 is the plot built on
      // this axis.
      VerticalAxis rightAxis = graph.addVerticalAxis();
      rightAxis.setPositionPercent(0);
      rightAxis.setShowGrid(false);

      rightAxis.setLabelsPosition(VerticalAxis.LABELS_REVERSE_POSITION);

      graph.addAxis(rightAxis);

      // Fixed level 0.8 on the left axis; its value is read back for the legend text.
      ConstLine line = graph.getVerticalAxis().addConstLine(new Double(0.8));

      Title title = new Title(graph, "Multiline\nChart Title");
      title.setFontColor(Color.magenta);
      title.setVertMargin(4);
      title.setBgColor(new Color(0x99CCFF));
      graph.setTitleHeight(40);
      graph.addTitle(title);

      CandlePlot plot1 = new CandlePlot(
          ds1,
          graph.getHorizontalAxis(),
          graph.getVerticalAxis());

      BarPlot plot2 = new BarPlot(
          ds2,
          graph.getHorizontalAxis(),
          graph.getVerticalAxis());

      LinePlot plot3 = new LinePlot(
          ds3,
          graph.getHorizontalAxis(),
          graph.getVerticalAxis());

      TransLinePlot plot4 = new TransLinePlot(
          ds4,
          graph.getHorizontalAxis(),
          rightAxis);

      // Built from plot4, so the spline follows the stairs plot's data.
      SplinePlot plot5 = new SplinePlot(plot4);

      // Samples Util.demoFunction from 10:30 to 13:00 every 60000 ms, one minute. That function
      // returns the minute field divided by 120; for example, 10:45 gives 0.375, so values stay
      // between 0 and 59/120.
      LinePlot plot6 = new LinePlot(
          new FunctionDataSeries("org.renmefen.tg.sample.Util.demoFunction",
                                 new Date(t), new Date(t + 900000 * 10),
                                 60000l),
          graph.getHorizontalAxis(),
          graph.getVerticalAxis());

      // Alpha 128 of 255 draws the bars about half transparent, so the candles stay visible
      // underneath.
      plot2.setBarColor(new Color(100, 100, 255, 128));
      plot3.setSymbol(Symbol.createSymbol(Symbol.SYMBOL_SQUARE, Color.blue, 7));
      plot4.setSymbol(Symbol.createSymbol(Symbol.SYMBOL_CIRCLE, Color.darkGray, 8));
      plot4.setLineColor(Color.magenta);
      plot5.setDegree(3);
      plot5.setLineColor(new Color(100, 100, 255, 64));
      plot6.setLineColor(new Color(100, 100, 100, 64));
      plot6.setDrawSymbols(false);

      // The order of these calls fixes the plot indexes used by actionPerformed.
      graph.addPlot(plot1);
      graph.addPlot(plot2);
      graph.addPlot(plot3);
      graph.addPlot(plot4);
      graph.addPlot(plot5);
      graph.addPlot(plot6);

      // The candle plot has no entry in this legend.
      Legend legend = new Legend();
      legend.addObject(line, "Constant line of value " + line.getValue());
      legend.addObject(plot2, "Bar plot");
      legend.addObject(plot3, "Line plot (bound to right axis)");
      legend.addObject(plot4, "Stairs line plot");
      legend.addObject(plot5, "Spline plot over stairs plot");
      legend.addObject(plot6, "Line plot on FunctionDataSeries");

      legend.setVertPosition(Legend.BASIS_TOP, -25);
      legend.setBgColor(new Color(224, 224, 240, 224));
      graph.addLegend(legend);
      // The three extra legends carry only a text and a corner offset, placing axis captions at
      // the bottom right, top left and top right.
      graph.addLegend(new Legend("Time", Legend.BASIS_RIGHT, -5, Legend.BASIS_BOTTOM, 2));
      graph.addLegend(new Legend("Price", Legend.BASIS_LEFT, 2, Legend.BASIS_TOP, -2));
      graph.addLegend(new Legend("Something", Legend.BASIS_RIGHT, -2, Legend.BASIS_TOP, -2));

      this.setTitle("ThunderGraph demo");

      //show hints for those objects
      GraphComponent gc = graphPanel.getComponent();
      // Only plots 1 to 4 get hints. In each template {0} is formatted with HH:mm:ss, so the
      // second candle shows Time: 10:45:00.
      gc.addHintPlot(plot1);
      Font font = new Font("Sans Serif", Font.PLAIN, 10);
      SimpleDateFormat hintFormatTime = new SimpleDateFormat("HH:mm:ss");
      gc.getHintSettings(plot1).setTemplate("Candlesticks:\nTime: {0}\nopen:{1} close:{2}\nhigh:{3} low:{4}");
      gc.getHintSettings(plot1).setFormat(0, hintFormatTime);
      gc.getHintSettings(plot1).setFont(font);

      gc.addHintPlot(plot2);
      gc.getHintSettings(plot2).setTemplate("Bar Plot:\nTime: {0}\nPrice:{1}");
      gc.getHintSettings(plot2).setFormat(0, hintFormatTime);
      gc.getHintSettings(plot2).setFont(font);

      gc.addHintPlot(plot3);
      gc.getHintSettings(plot3).setTemplate("Line plot:\nTime: {0}\nPrice:{1}");
      gc.getHintSettings(plot3).setFormat(0, hintFormatTime);
      gc.getHintSettings(plot3).setFont(font);

      gc.addHintPlot(plot4);
      gc.getHintSettings(plot4).setTemplate("Transaction plot:\nTime: {0}\nPrice:{1}");
      gc.getHintSettings(plot4).setFormat(0, hintFormatTime);
      gc.getHintSettings(plot4).setFont(font);

      // Started last, after ds2 is filled and the graph is fully configured, because the thread
      // rewrites ds2 right away.
      new PlotUpdateThread(this).start();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Loops forever: it sleeps two seconds, then writes new random y values into every ds2 point
   * between beginUpdates and endUpdates on the shared graph.
   */
  static class PlotUpdateThread extends Thread {
    final TestFrame frame;
    Random random;

    public void run() {
      do {
        try {
          // An interrupt only prints a trace; the loop still goes on to update.
          sleep(2000);
        }
        catch (InterruptedException ex) {
          ex.printStackTrace();
        }

        frame.graph.beginUpdates();
        for (int i = 0; i < frame.ds2.getValueCount(); i++) {
          // nextInt(15) yields 0 to 14, so each bar gets a value from 0.1 to 1.5; for example, 7
          // gives 0.8.
          frame.ds2.setYValue(i, new Double((1 +
                                             random.nextInt(15)) / 10.0));
        }
        frame.graph.endUpdates();
      }
      while (true);
    }

    private final void initFields() {
      // Seeded from the current time, so each run produces a different sequence.
      random = new Random(System.currentTimeMillis());
    }

    PlotUpdateThread(TestFrame frame) {
      this.frame = frame;
      initFields();
    }
  }


  /**
   * Bar-plot series; assigned in the constructor and read by PlotUpdateThread through its frame
   * reference.
   */
  XYDataSeries ds2;


}
