/*
 * Drives the demo frame end to end. It checks the graph the demo builds and that each check box
 * hides and shows its part. It checks that the degree combo box redraws the spline and that
 * dragging, scrolling, double clicking and Escape zoom and unzoom. It also checks the hint texts
 * under the mouse and that the update thread changes the bars in one event. Each test gets a fresh
 * frame, which setUp shows and waits to see drawn once; only then is the listener added, so the
 * events vector holds just the changes made during the test.
 */
package org.renmefen.tg.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.DebugGraphics;
import javax.swing.JCheckBox;
import javax.swing.JScrollBar;
import javax.swing.RepaintManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.renmefen.awt.TextRectangle;
import org.renmefen.tg.Graph;
import org.renmefen.tg.GraphChangeEvent;
import org.renmefen.tg.GraphChangeListener;
import org.renmefen.tg.Plot2D;
import org.renmefen.tg.VisibleObject;
import org.renmefen.tg.XYDataSeries;
import org.renmefen.tg.live.GraphComponent;
import org.renmefen.tg.live.GraphPanelTest.Repaints;
import org.renmefen.tg.math.SplinePlot;

public class TestFrameTest {

    TestFrame frame;
    Graph graph;
    GraphComponent component;
    /** the changes the graph fires to its listeners, the GraphComponent among them */
    final Vector events = new Vector();

    @Before
    public void setUp() throws Exception {
        frame = new TestFrame();
        frame.setSize(640, 480);
        frame.setVisible(true);
        graph = frame.graph;
        component = frame.graphPanel.getComponent();
        // Waits up to 5 s for the layout that gives the graph a plot area; the empty task after it
        // waits for the queued paints.
        for (int i = 0; i < 100 && graph.getPlotArea() == null; i++)
            Thread.sleep(50);
        onEventQueue(new Runnable() {
            public void run() { // the first paint is over
            }
        });
        graph.addGraphChangeListener(new GraphChangeListener() {
            public void graphChanged(GraphChangeEvent e) {
                events.addElement(e);
            }
        });
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    void onEventQueue(Runnable r) throws Exception {
        // invokeAndWait runs the task on the event thread and returns only when it is done, so the
        // test's next line sees its effects; it must not be called from the event thread itself.
        EventQueue.invokeAndWait(r);
    }

    void mouse(final int id, final int x, final int y, final int clickCount) throws Exception {
        onEventQueue(new Runnable() {
            public void run() {
                // Every event carries button 1 both as the modifier mask and as the button, as a
                // real press or drag would.
                component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
                                                       x, y, clickCount, false, MouseEvent.BUTTON1));
            }
        });
    }

    int[] pixels() throws Exception {
        final BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        onEventQueue(new Runnable() {
            public void run() {
                // The drawing happens on the event thread, where the frame also paints, and into a
                // 640 by 400 image.
                graph.draw(image.getGraphics(), new Rectangle(0, 0, 640, 400));
            }
        });
        return image.getRGB(0, 0, 640, 400, null, 0, 640);
    }

    JScrollBar scrollBar(int orientation) {
        // Searches only the direct children of the graph panel and returns the first scrollbar
        // with the given orientation, or null if there is none.
        Component[] children = frame.graphPanel.getComponents();
        for (int i = 0; i < children.length; i++)
            if (children[i] instanceof JScrollBar && ((JScrollBar) children[i]).getOrientation() == orientation)
                return (JScrollBar) children[i];
        return null;
    }

    @Test
    public void demoBuildsItsGraph() {
        assertEquals("ThunderGraph demo", frame.getTitle());
        assertEquals(6, graph.getPlotCount());
        // Index 4 is the spline, which the later tests rely on.
        assertTrue(graph.getPlot(4) instanceof SplinePlot);
        assertEquals(3, graph.getAxisCount());
        assertEquals(4, graph.getLegendCount());
    }

    @Test
    public void checkBoxesHideAndShowTheirParts() {
        JCheckBox[] boxes = {frame.cbCandles, frame.cbBar, frame.cbLine, frame.cbStairs,
                             frame.cbBottomAxis, frame.cbLeftAxis, frame.cbRightAxis, frame.cbLegend};
        // This array is parallel to boxes: parts[i] is what boxes[i] toggles.
        VisibleObject[] parts = {graph.getPlot(0), graph.getPlot(1), graph.getPlot(2), graph.getPlot(3),
                                 graph.getHorizontalAxis(), graph.getVerticalAxis(), graph.getAxis(2), graph.getLegend()};
        for (int i = 0; i < boxes.length; i++) {
            // Events are cleared for each box, so the non-empty check proves that this box's click
            // fired a graph change.
            events.removeAllElements();
            // doClick fires the listeners before it returns, so the state can be checked at once.
            boxes[i].doClick();
            assertFalse(boxes[i].getText(), parts[i].isVisible());
            assertFalse(boxes[i].getText(), events.isEmpty());
            boxes[i].doClick();
            assertTrue(boxes[i].getText(), parts[i].isVisible());
        }
    }

    @Test
    public void degreeComboBoxRedrawsTheSpline() throws Exception {
        // Hides the bars, which the update thread changes every 2 s, so that two images differ
        // only in the spline.
        frame.cbBar.doClick(); // the bars change every 2 s
        // This is the image at the demo's starting degree; index 3 must reproduce it exactly.
        int[] cubic = pixels();
        events.removeAllElements();
        frame.degreeCBox.setSelectedIndex(1);
        boolean heard = false;
        // Plot 4 is the spline, and at least one event must come from it.
        for (int i = 0; i < events.size(); i++)
            heard |= ((GraphChangeEvent) events.elementAt(i)).getSource() == graph.getPlot(4);
        assertTrue(heard);
        assertFalse(Arrays.equals(cubic, pixels()));
        frame.degreeCBox.setSelectedIndex(3);
        assertTrue(Arrays.equals(cubic, pixels()));
    }

    @Test
    public void dragZoomsScrollBarsPanDoubleClickUnzoomsEscapeCancels() throws Exception {
        Rectangle area = graph.getPlotArea();
        // The drag starts a quarter of the area in from its left and top edges and ends at its
        // middle.
        int x0 = area.x + area.width / 4, y0 = area.y + area.height / 4;
        int x1 = area.x + area.width / 2, y1 = area.y + area.height / 2;
        JScrollBar hor = scrollBar(JScrollBar.HORIZONTAL), vert = scrollBar(JScrollBar.VERTICAL);

        mouse(MouseEvent.MOUSE_PRESSED, x0, y0, 1);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, 1);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1, 1);
        // Vertical factors count from the bottom while pixels count from the top, so y0, a quarter
        // down, gives top 0.75, and y1, halfway down, gives bottom 0.5.
        assertEquals(0.25, component.getLeftZoomFactor(), 0.01);
        assertEquals(0.5, component.getRightZoomFactor(), 0.01);
        assertEquals(0.5, component.getBottomZoomFactor(), 0.01);
        assertEquals(0.75, component.getTopZoomFactor(), 0.01);
        assertTrue(hor.isVisible() && vert.isVisible());

        // 100 of the scrollbar's 1000 units shift the window by 0.1, from 0.25 to 0.5 over to 0.35
        // to 0.6, keeping its width.
        hor.setValue(hor.getValue() + 100);
        assertEquals(0.35, component.getLeftZoomFactor(), 0.01);
        assertEquals(0.6, component.getRightZoomFactor(), 0.01);

        // A double click restores the full 0 to 1 range, and with nothing to scroll, both bars
        // hide.
        mouse(MouseEvent.MOUSE_CLICKED, x1, y1, 2);
        assertEquals(0.0, component.getLeftZoomFactor(), 0);
        assertEquals(1.0, component.getTopZoomFactor(), 0);
        assertFalse(hor.isVisible() || vert.isVisible());

        mouse(MouseEvent.MOUSE_PRESSED, x0, y0, 1);
        // Escape goes to the focus owner, so the press must first give the component focus; this
        // waits up to 40 times 50 ms.
        for (int i = 0; i < 40 && !component.isFocusOwner(); i++)
            Thread.sleep(50);
        assertTrue(component.isFocusOwner());
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, 1);
        onEventQueue(new Runnable() {
            public void run() {
                Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                // Escape during the drag cancels it, so the release that follows must leave the
                // range unzoomed.
                owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                                                 KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
            }
        });
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1, 1);
        assertEquals(0.0, component.getLeftZoomFactor(), 0);
        assertEquals(1.0, component.getRightZoomFactor(), 0);
    }

    /** Graphics that keeps the strings drawn on it, a line each */
    static class TextGraphics extends DebugGraphics {
        /**
         * The text grows in drawing order.
         */
        final StringBuffer text = new StringBuffer();

        TextGraphics(Graphics g) {
            super(g);
        }

        public void drawString(String s, int x, int y) {
            // A newline after each string lets tests compare all the drawn hint lines as one
            // string.
            text.append(s).append('\n');
            super.drawString(s, x, y);
        }
    }

    /** the hints that the component draws with the mouse at the point of the plot */
    String hintsAt(Plot2D plot, int index, int y) throws Exception {
        XYDataSeries ds = (XYDataSeries) plot.getDataSeries();
        // Hints are chosen by mouse position, and x is the pixel column of the point.
        int x = plot.getScaleRasterizerX().getPixelValue(ds.getDoubleValue(index));
        // A negative y means the point's own y pixel; callers pass an explicit y for candles and
        // bars.
        if (y < 0)
            y = plot.getScaleRasterizerY().getPixelValue(ds.getYDataSeries().getDoubleValue(index));
        mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        TextGraphics g = new TextGraphics(image.getGraphics());
        // drawHints is called directly rather than through a paint, so only the hint text is
        // collected.
        component.drawHints(g);
        return g.text.toString();
    }

    @Test
    public void hintsShowTheTemplateFilledWithThePointsValues() throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        Plot2D candles = (Plot2D) graph.getPlot(0), bars = (Plot2D) graph.getPlot(1);
        Plot2D line = (Plot2D) graph.getPlot(2), stairs = (Plot2D) graph.getPlot(3);
        int candleY = candles.getScaleRasterizerY().getPixelValue(frame.ds1.getOpen(0));
        // This y lies three pixels above the bottom of the plot area, inside the base of a bar.
        int barY = graph.getPlotArea().y + graph.getPlotArea().height - 3;

        // Each hint is the plot name followed by its template lines filled in with the point's
        // values, with one drawString call per line.
        assertEquals("Candlesticks:\nTime: " + time.format(frame.ds1.getDate(0)) + "\nopen:0.9 close:0.89\nhigh:0.93 low:0.89\n",
                     hintsAt(candles, 0, candleY));
        assertTrue(hintsAt(bars, 8, barY).startsWith("Bar Plot:\nTime: " + time.format((Date) frame.ds2.getXValue(8)) + "\nPrice:"));
        assertEquals("Line plot:\nTime: " + time.format((Date) line.getDataSeries().getValue(2)) + "\nPrice:1.7\n",
                     hintsAt(line, 2, -1));
        // leaving the plot area for a margin takes the hint off the screen
        Repaints repaints = new Repaints(frame.graphPanel);
        mouse(MouseEvent.MOUSE_MOVED, 2, 2, 0);
        RepaintManager.setCurrentManager(null);
        assertFalse(repaints.regions.isEmpty());
        assertTrue(hintsAt(stairs, 0, -1).startsWith("Transaction plot:\nTime: "
                                                     + time.format((Date) stairs.getDataSeries().getValue(0)) + "\nPrice:1.0"));

        // a hidden hint near the mouse leaves the others drawn
        component.getHintSettings(candles).setHintVisRadius(1000);
        component.getHintSettings(candles).setVisible(false);
        assertTrue(hintsAt(bars, 8, barY).startsWith("Bar Plot:"));

        // a hint with no text is only as wide as its margins
        assertEquals(0, new TextRectangle("").getWidth(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()));
    }

    @Test
    public void updateThreadChangesTheBarsInOneGraphChange() throws Exception {
        // Waits up to 6 s for the thread's first change; the bars stay visible in this test.
        for (int i = 0; i < 60 && events.isEmpty(); i++)
            Thread.sleep(100);
        // There must be exactly one event: all bar values change under a single GRAPH_CHANGED
        // rather than one event per value.
        assertEquals(1, events.size());
        assertEquals(GraphChangeEvent.GRAPH_CHANGED, ((GraphChangeEvent) events.firstElement()).getType());
        // the thread sets values from 0.1 to 1.5, the demo starts this one at 1.6
        assertTrue(((Number) frame.ds2.getYValue(5)).doubleValue() <= 1.5);
    }
}
