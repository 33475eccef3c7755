package org.renmefen.tg.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.renmefen.tg.BarPlot;

public class GraphPanelTest {

    /** pixels of the bar colour that the component paints */
    static int barPixels(GraphComponent component) {
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        component.paint(image.getGraphics());
        int count = 0;
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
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
            for (int i = 0; i < 100 && (panel.getGraph().getPlotArea() == null || jPanel.getGraph().getPlotArea() == null); i++)
                Thread.sleep(50);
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
            assertEquals(200, panel.horScrollbar.getValue());
            panel.horScrollbar.setValue(300);
            panel.horScrollbar.dispatchEvent(new AdjustmentEvent(panel.horScrollbar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                                 AdjustmentEvent.TRACK, 300));
            assertEquals(0.3, panel.getComponent().getLeftZoomFactor(), 1e-9);
            assertEquals(0.7, panel.getComponent().getRightZoomFactor(), 1e-9);

            jPanel.getComponent().setHorZoomFactor(0.2, 0.6);
            jPanel.getComponent().setVertZoomFactor(0.5, 1.0);
            assertTrue(jPanel.horScrollbar.isVisible() && jPanel.vertScrollbar.isVisible());
            jPanel.vertScrollbar.setValue(100);
            assertEquals(0.4, jPanel.getComponent().getBottomZoomFactor(), 1e-9);
            assertEquals(0.9, jPanel.getComponent().getTopZoomFactor(), 1e-9);
        } finally {
            frame.dispose();
        }
    }
}
