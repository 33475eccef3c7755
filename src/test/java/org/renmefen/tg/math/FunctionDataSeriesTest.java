/*
 * Builds a FunctionDataSeries from a method given by its fully qualified name and a time range,
 * then checks how it samples that method and that it rejects an unknown name.
 */
package org.renmefen.tg.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;
import org.renmefen.tg.sample.Util;

public class FunctionDataSeriesTest {

    @Test
    public void computesTheNamedFunctionEveryStep() {
        long t = 1773180000000L; // 2026-03-10 22:00 UTC
        FunctionDataSeries ds = new FunctionDataSeries("org.renmefen.tg.sample.Util.demoFunction",
                                                       new Date(t), new Date(t + 300000), 60000L);
        assertEquals(6, ds.getValueCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(new Date(t + i * 60000L), ds.getXValue(i));
            // With a delta of 0, each y must equal a direct call to the same function at that
            // time.
            assertEquals(Util.demoFunction(new Date(t + i * 60000L)), ds.getYDataSeries().getDoubleValue(i), 0);
        }
        assertTrue(ds.getYDataSeries().getMaxValue() > ds.getYDataSeries().getMinValue());

        try {
            // A name with no such method must raise an IllegalArgumentException whose message
            // contains that name.
            new FunctionDataSeries("org.renmefen.tg.sample.Util.noFunction", new Date(t), new Date(t + 300000), 60000L);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("org.renmefen.tg.sample.Util.noFunction") >= 0);
        }
    }
}
