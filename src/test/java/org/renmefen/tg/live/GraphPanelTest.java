/*
 * Checks that the AWT GraphPanel and the Swing JGraphPanel each paint a bar graph, turn zoom
 * factors into scrollbar positions and back, and request repaints while a zoom window is dragged.
 * Both panels share one frame. The test reads no pixels until both have a plot area and the event
 * queue has drained. Repaints installs itself as Swing's global repaint manager when it is
 * constructed and collects the dirty rectangles of only the one component it watches, so callers
 * must reset the manager afterwards.
 */
package org.renmefen.tg.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.Test;
import org.renmefen.tg.BarPlot;

public class GraphPanelTest {

    /** records the regions of a panel that Swing is asked to repaint, from its creation on */
    public static class Repaints extends RepaintManager {
        final JComponent panel;
        /**
         * Rectangles are kept in the order Swing receives them and are never cleared, so one
         * instance covers one span of a test.
         */
        public final Vector regions = new Vector();

        public Repaints(JComponent panel) {
            this.panel = panel;
            // This is installed at once and globally: every Swing repaint from here on goes
            // through this object until the current manager is replaced.
            RepaintManager.setCurrentManager(this);
        }

        public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
            // This is an identity check: regions for the panel's children or for other components
            // are passed on but not recorded.
            if (c == panel)
                regions.addElement(new Rectangle(x, y, w, h));
            // Delegating keeps normal painting working while the regions are recorded.
            super.addDirtyRegion(c, x, y, w, h);
        }
    }

    /** pixels of the bar colour that the component paints */
    static int barPixels(GraphComponent component) {
        // The component must already be laid out, or a zero width or height makes the
        // BufferedImage constructor throw.
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        component.paint(image.getGraphics());
        int count = 0;
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // Only exact cyan matches count, so blended edge pixels are left out; a count above a
        // threshold shows that the bars were drawn.
        for (int i = 0; i < pixels.length; i++)
            if (pixels[i] == Color.cyan.getRGB())
                count++;
        return count;
    }

    @Test
    public void panelsDrawTheirBarGraphAndScrollWhenZoomed() throws Exception {
        GraphPanel panel = new GraphPanel();
        JGraphPanel jPanel = new JGraphPanel();
        Frame frame = new Frame();
        frame.setLayout(new GridLayout(1, 2));
        frame.add(panel);
        frame.add(jPanel);
        frame.setSize(800, 300);
        frame.setVisible(true);
        try {
            // Polls up to 100 times at 50 ms each, about 5 s, until both graphs have a plot area,
            // that is, until both have been laid out and drawn once.
            for (int i = 0; i < 100 && (panel.getGraph().getPlotArea() == null || jPanel.getGraph().getPlotArea() == null); i++)
                Thread.sleep(50);
            // Running and awaiting an empty task on the event thread lets already queued paint
            // events finish before any pixels are read.
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            assertTrue(panel.getGraph().getPlot(0) instanceof BarPlot);
            assertTrue(barPixels(panel.getComponent()) > 1000);
            assertTrue(barPixels(jPanel.getComponent()) > 1000);

            panel.getComponent().setHorZoomFactor(0.2, 0.6);
            panel.getComponent().setVertZoomFactor(0.5, 1.0);
            assertTrue(panel.horScrollbar.isVisible() && panel.vertScrollbar.isVisible());
            // Scrollbar units run from 0 to 1000 here, so a left factor of 0.2 gives a value of
            // 200.
            assertEquals(200, panel.horScrollbar.getValue());
            // An AWT Scrollbar does not notify its listeners on setValue, so the adjustment event
            // is dispatched by hand; value 300 moves the 0.4-wide window to 0.3 through 0.7.
            panel.horScrollbar.setValue(300);
            panel.horScrollbar.dispatchEvent(new AdjustmentEvent(panel.horScrollbar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                                 AdjustmentEvent.TRACK, 300));
            assertEquals(0.3, panel.getComponent().getLeftZoomFactor(), 1e-9);
            assertEquals(0.7, panel.getComponent().getRightZoomFactor(), 1e-9);

            jPanel.getComponent().setHorZoomFactor(0.2, 0.6);
            jPanel.getComponent().setVertZoomFactor(0.5, 1.0);
            assertTrue(jPanel.horScrollbar.isVisible() && jPanel.vertScrollbar.isVisible());
            // A Swing JScrollBar fires through its model, so setValue alone is enough. The
            // vertical value counts from the top: 100 moves the window from 0.5 to 1.0 down by
            // 0.1, to 0.4 through 0.9.
            jPanel.vertScrollbar.setValue(100);
            assertEquals(0.4, jPanel.getComponent().getBottomZoomFactor(), 1e-9);
            assertEquals(0.9, jPanel.getComponent().getTopZoomFactor(), 1e-9);

            // a wider window further left after a narrow one at the end
            jPanel.getComponent().setHorZoomFactor(0.9, 0.95);
            jPanel.getComponent().setHorZoomFactor(0.2, 0.8);
            // The model keeps value plus extent within its maximum; while 900 and 50 are still
            // set, applying 600 before 200 would clamp the extent, so both values must end as 200
            // and 600.
            assertEquals(200, jPanel.horScrollbar.getValue());
            assertEquals(600, jPanel.horScrollbar.getVisibleAmount());

            // the panel has no hinted plots: the zoom window is drawn while it is dragged
            final GraphComponent component = jPanel.getComponent();
            final Rectangle area = jPanel.getGraph().getPlotArea();
            // This is created only now, so that the paints of the earlier steps are not recorded.
            Repaints repaints = new Repaints(jPanel);
            // Press and drag run in one task on the event thread, so their dirty regions are
            // queued before invokeAndWait returns.
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK,
                                                           area.x + 10, area.y + 10, 1, false, MouseEvent.BUTTON1));
                    component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_MASK,
                                                           area.x + 50, area.y + 50, 1, false, MouseEvent.BUTTON1));
                }
            });
            // Resetting the global manager stops the recorder from catching later repaints.
            RepaintManager.setCurrentManager(null);
            assertFalse(repaints.regions.isEmpty());
        } finally {
            // Disposing in finally frees the native frame even when an assertion fails.
            frame.dispose();
        }
    }
}
