/*
 * Swing counterpart of GraphPanel: a JPanel with a GraphComponent in the centre and JScrollBars to
 * the south and east, kept in step with the component's zoom. Fractions from 0 to 1 map to whole
 * units from 0 to scrollPrecision. Two flags break the loop between the sides. userAjusting is
 * raised while a scrollbar move is pushed into the component. systemAjusting is raised while a
 * zoom change is pushed into the scrollbars, since a JScrollBar notifies its adjustment listeners
 * on programmatic changes too. init must run before configure.
 */
package org.renmefen.tg.live;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.renmefen.tg.BarPlot;
import org.renmefen.tg.BasicXYDataSeries;
import org.renmefen.tg.Graph;

/**
 * GraphPanel contains Grpah ChartComponent and each correspondting Scrollbars
 */
public class JGraphPanel extends JPanel
                        implements AdjustmentListener, ActionListener {
  protected Graph      graph;
  protected GraphComponent component;
  protected JScrollBar  horScrollbar;
  protected JScrollBar  vertScrollbar;
  protected boolean    userAjusting;    // true to avoid multiple ajasting by both scrollBar and Chart
  /**
   * Raised while actionPerformed sets scrollbar values, so adjustmentValueChanged ignores the
   * events those settings fire.
   */
  protected boolean    systemAjusting;  // avoid multiple ajasting
  /**
   * 1000 units span the full range.
   */
  protected final int  scrollPrecision = 1000; // prototype... promile
  protected int        scrollBarsWidth;

  /**
   * Configures for Graph object and core plot features
   */
  public void configure(Graph graph) {
    if (graph==null) throw new IllegalArgumentException("no null arguments please");
    this.graph = graph;
    setLayout(new BorderLayout());
    component = new GraphComponent(graph);
    add(component,BorderLayout.CENTER);

    horScrollbar.setMinimum(0);
    horScrollbar.setMaximum(scrollPrecision);
    horScrollbar.setBlockIncrement(Math.max(1,scrollPrecision/10));
    horScrollbar.setUnitIncrement(Math.max(1,scrollPrecision/100));
    // Hidden until the zoom leaves the full range.
    horScrollbar.setVisible(false);

    vertScrollbar.setMinimum(0);
    vertScrollbar.setMaximum(scrollPrecision);
    vertScrollbar.setBlockIncrement(Math.max(1,scrollPrecision/10));
    vertScrollbar.setUnitIncrement(Math.max(1,scrollPrecision/100));
    vertScrollbar.setVisible(false);

    horScrollbar.addAdjustmentListener(this);
    vertScrollbar.addAdjustmentListener(this);

    add(horScrollbar,BorderLayout.SOUTH);
    add(vertScrollbar,BorderLayout.EAST);

    component.addActionListener(this);
  }

  public Graph getGraph() { return graph; }
  public void  reDraw()   { component.reDraw(); }
  public GraphComponent   getComponent() { return component; }

  /**
   * called when zoom to be changed... sets scrollbars parameters
   */
  public void actionPerformed(ActionEvent evt) {
    // A zoom change caused by the user's own scrollbar move needs no echo back.
    if (userAjusting) return;
    systemAjusting = true;
    if (evt.getActionCommand().equals("GR_HOR_ZOOMFACTOR_CHANGED")) {
      // horizontal...
      if (component.getLeftZoomFactor()==0.0&&component.getRightZoomFactor()==1.0) {
        if (horScrollbar.isVisible()) {
          horScrollbar.setVisible(false);
          validate();
        }
      } else {
        // setValues sets value, extent, minimum and maximum in one call so the model never holds a
        // value plus extent past the maximum. Left 0.2 and right 0.5 give value 200 and extent
        // 300.
        horScrollbar.setValues((int)Math.round(scrollPrecision*component.getLeftZoomFactor()),
                               (int)Math.round(scrollPrecision*(component.getRightZoomFactor()-component.getLeftZoomFactor())), 0, scrollPrecision);
        if (!horScrollbar.isVisible()) {
          horScrollbar.setVisible(true);
          validate();
        }
      }
    } else if (evt.getActionCommand().equals("GR_VERT_ZOOMFACTOR_CHANGED")) {
      // vertical...
      if (component.getBottomZoomFactor()==0.0&&component.getTopZoomFactor()==1.0) {
        if (vertScrollbar.isVisible()) {
          vertScrollbar.setVisible(false);
          validate();
        }
      } else {
        // Inverted axis with value 0 at the top: top 0.8 and bottom 0.5 give value 200 and extent
        // 300.
        vertScrollbar.setValues((int)Math.round(scrollPrecision*(1-component.getTopZoomFactor())),
                                (int)Math.round(scrollPrecision*(component.getTopZoomFactor()-component.getBottomZoomFactor())), 0, scrollPrecision);
        if (!vertScrollbar.isVisible()) {
          vertScrollbar.setVisible(true);
          validate();
        }
      }
    }
    systemAjusting = false;
  }

  /**
   * called when user ajust the scroll bar
   */
  public void adjustmentValueChanged(AdjustmentEvent evt) {
    // Skips events fired by actionPerformed's own setValues calls.
    if (systemAjusting) return;
    userAjusting = true;
    // Any source other than the horizontal bar is treated as vertical. Value 200 with visible
    // amount 300 gives 0.2 to 0.5 across, or bottom 0.5 and top 0.8 down.
    if (evt.getSource()==horScrollbar)
      component.setHorZoomFactor((double)horScrollbar.getValue()/scrollPrecision,
                                 (double)(horScrollbar.getValue()+horScrollbar.getVisibleAmount())/scrollPrecision);
      else component.setVertZoomFactor((double)(scrollPrecision-vertScrollbar.getValue()-vertScrollbar.getVisibleAmount())/scrollPrecision,
                                       (double)(scrollPrecision-vertScrollbar.getValue())/scrollPrecision);
    userAjusting = false;
  }

  public void setScrollBarsWidth(int width) { this.scrollBarsWidth = width; }
  public int  getScrollBarsWidth() { return scrollBarsWidth; }

  /**
   * Creates the scroll bars and clears both flags before configure uses them.
   */
  private final void init() {
    this.horScrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
    this.vertScrollbar = new JScrollBar(JScrollBar.VERTICAL);
    this.userAjusting = false;
    this.systemAjusting = false;
    this.scrollBarsWidth = 6;
  }
  /**
   * Demo graph of four bars for the no-argument constructor.
   */
  public JGraphPanel() {
    super(); init();
    BasicXYDataSeries series = new BasicXYDataSeries(new Object[]{new Integer(1),new Integer(2), new Integer(3),new Integer(4)},
                                                     new Object[]{new Double(0.4), new Double(0.9),new Double(1.4),new Double(1.0)});
    Graph graph = new Graph(series);
    graph.addPlot(new BarPlot(
                     series,
                     graph.getHorizontalAxis(),
                     graph.getVerticalAxis()));
    graph.addTitle("GraphPanel");
    configure(graph);
  }

  public JGraphPanel(Graph graph) { super(); init();
    configure(graph);
  }
}
