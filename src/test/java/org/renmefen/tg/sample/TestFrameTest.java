package org.renmefen.tg.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.renmefen.tg.math.SplinePlot;

public class TestFrameTest {

    @Test
    public void demoBuildsItsGraph() {
        TestFrame frame = new TestFrame();
        try {
            assertEquals("ThunderGraph demo", frame.getTitle());
            assertEquals(6, frame.graph.getPlotCount());
            assertTrue(frame.graph.getPlot(4) instanceof SplinePlot);
            assertEquals(3, frame.graph.getAxisCount());
            assertEquals(4, frame.graph.getLegendCount());
        } finally {
            frame.dispose();
        }
    }
}
