/*
 * Tests of how an axis picks its tick size, first tick and label text, for number axes and date
 * axes. graphOf builds a graph with one LinePlot, and draw renders it into an image. labels then
 * reads the tick fields of the axis and steps from the first tick to the real maximum, by a fixed
 * number step or by a calendar step, formatting each tick as the axis would. Locale and time zone
 * are static on Graph, so setUp resets them before each test; one test changes the zone and relies
 * on that reset.
 */
package org.renmefen.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class AxisTest {

    @Before
    public void setUp() {
        // Fixing these makes the month names and the "HH:mm" hours the same on every machine that
        // runs the tests.
        Graph.setLocale(Locale.US);
        Graph.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * One series feeds both the Graph and its LinePlot, so each axis gets its range from the data.
     */
    static Graph graphOf(Object[] x, Object[] y) {
        BasicXYDataSeries ds = new BasicXYDataSeries(x, y);
        Graph graph = new Graph(ds);
        graph.addPlot(new LinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis()));
        return graph;
    }

    static void draw(Graph graph) {
        // The tests read the tick fields of an axis only after a draw, and they draw again after
        // changing a setting of that axis.
        BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
        graph.draw(image.getGraphics(), new Rectangle(0, 0, 500, 300));
    }

    /** the labels that the axis draws, from its first tick to its real maximum */
    static Vector labels(Axis axis) {
        // A tick exactly at realMaxValue is still labelled, because the loop uses <=.
        Vector labels = new Vector();
        double value = axis.firstTickValue;
        while (value <= axis.realMaxValue) {
            if (axis.isNumberAxis()) {
                labels.addElement(axis.tickLabelFormat.format(new Double(value)));
                value += axis.tickSize;
            } else {
                labels.addElement(axis.tickLabelFormat.format(new Date((long) value)));
                // A calendar step such as one month has no fixed length in milliseconds, so the
                // next tick comes from Calendar.add on the field and amount in tickSizeD.
                Calendar c = Graph.getCalendarInstance((long) value);
                c.add(axis.tickSizeD[0], axis.tickSizeD[1]);
                value = c.getTime().getTime();
            }
        }
        return labels;
    }

    /**
     * PlotsTest also uses this to build its series.
     */
    static Object[] numbers(double[] values) {
        Object[] numbers = new Object[values.length];
        for (int i = 0; i < values.length; i++)
            numbers[i] = new Double(values[i]);
        return numbers;
    }

    @Test
    public void numberAxisLabelsFollowTheLadderWithItsDecimals() {
        // The Y values run from -0.05 to 1.7. The test expects a step of 0.2, and labels that show
        // the one decimal such a step needs.
        Graph graph = graphOf(numbers(new double[] {1, 2, 3}), numbers(new double[] {-0.05, 0.5, 1.7}));
        draw(graph);
        VerticalAxis axis = graph.getVerticalAxis();
        assertEquals(0.2, axis.tickSize, 1e-12);
        // the first tick is ceil(-0.95) * 0.2, a negative zero
        assertEquals("[0.0, 0.2, 0.4, 0.6, 0.8, 1.0, 1.2, 1.4, 1.6, 1.8]", labels(axis).toString());

        // With no decimals allowed, the step can be no finer than 1, so only 0 and 1 fall in the
        // range.
        axis.setMaxDecimalPlaceCount(0);
        draw(graph);
        assertEquals("[0, 1]", labels(axis).toString());
    }

    @Test
    public void dateAxisAlignsRoundStepsAndLabelsThem() {
        // The data cover five hours from 22:47 UTC, so the ticks cross midnight.
        long start = Date.UTC(126, 2, 10, 22, 47, 0);
        Graph graph = graphOf(new Object[] {new Date(start), new Date(start + 5 * 3600000L)}, numbers(new double[] {1, 2}));
        draw(graph);
        HorizontalAxis axis = graph.getHorizontalAxis();

        assertEquals(Calendar.MINUTE, axis.tickSizeD[0]);
        // The first tick must be a whole multiple of the minute step in epoch milliseconds, and it
        // must not come before the real minimum.
        assertEquals(0, (long) axis.firstTickValue % (axis.tickSizeD[1] * 60000L));
        assertTrue(axis.firstTickValue >= axis.realMinValue);
        Vector labels = labels(axis);
        assertTrue(labels.toString(), labels.size() > 3);
        for (int i = 0; i < labels.size(); i++)
            assertTrue(labels.toString(), ((String) labels.elementAt(i)).matches("\\d\\d:\\d\\d"));

        // A span of seven months is expected to give month steps with labels of the "MMM yyyy"
        // pattern.
        graph = graphOf(new Object[] {new Date(Date.UTC(126, 0, 15, 0, 0, 0)), new Date(Date.UTC(126, 7, 15, 0, 0, 0))}, numbers(new double[] {1, 2}));
        draw(graph);
        axis = graph.getHorizontalAxis();
        assertEquals(Calendar.MONTH, axis.tickSizeD[0]);
        assertTrue(labels(axis).toString(), labels(axis).contains("Mar 2026"));
    }

    @Test
    public void fixedRangeSingleValueMinTickSizeAndNoRepeatedLabels() {
        Graph graph = graphOf(numbers(new double[] {1, 2}), numbers(new double[] {5, 7}));
        VerticalAxis axis = graph.getVerticalAxis();
        // Automatic range is off and the indent is 0, so the real range must be exactly 0 to 100.
        axis.setMinMaxAutoValues(false);
        axis.setMinValue(new Integer(0));
        axis.setMaxValue(new Integer(100));
        axis.setValueAutoIndent(0);
        draw(graph);
        assertEquals(0, axis.getRealMinValue(), 0);
        assertEquals(100, axis.getRealMaxValue(), 0);

        // the labels of this format would repeat at steps under 1
        axis.setMinMaxAutoValues(true);
        axis.setLabelFormat(new java.text.DecimalFormat("0"));
        draw(graph);
        assertEquals("[5, 6, 7]", labels(axis).toString());
        axis.setLabelFormat(null);
        // Without a label format, the minimum tick size alone fixes the step.
        axis.setMinTickSize(0.5);
        draw(graph);
        assertEquals(0.5, axis.tickSize, 0);

        // The single value 5 is expected to widen to 4.5..5.5 and then by 0.08 more on each side.
        graph = graphOf(numbers(new double[] {1}), numbers(new double[] {5}));
        draw(graph);
        assertEquals(4.5 - 0.08, graph.getVerticalAxis().getRealMinValue(), 1e-9);
        assertEquals(5.5 + 0.08, graph.getVerticalAxis().getRealMaxValue(), 1e-9);
        // For a single date at 0, the real minimum is expected 2320 ms before it.
        graph = graphOf(new Object[] {new Date(0)}, numbers(new double[] {5}));
        draw(graph);
        assertEquals(-2000 - 320, graph.getHorizontalAxis().getRealMinValue(), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void labelsPositionIsNormalOrReverse() {
        // Only the normal and reverse positions are accepted, so any other value such as 3 must
        // throw.
        graphOf(numbers(new double[] {1}), numbers(new double[] {5})).getVerticalAxis().setLabelsPosition(3);
    }

    @Test(expected = IllegalStateException.class)
    public void anAxisWithoutDataNeedsItsRange() {
        // This axis has no data series and no fixed range, so drawing it must fail.
        Graph graph = new Graph();
        graph.addHorizontalAxis();
        draw(graph);
    }

    @Test
    public void timeZoneMovesTheDateLabels() {
        // The data cover 10:00 to 15:00 UTC. In GMT+2 every tick still falls on the same day, so
        // each label hour is exactly two greater.
        long start = Date.UTC(126, 2, 10, 10, 0, 0);
        Graph graph = graphOf(new Object[] {new Date(start), new Date(start + 5 * 3600000L)}, numbers(new double[] {1, 2}));
        draw(graph);
        Vector utc = labels(graph.getHorizontalAxis());
        Graph.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        draw(graph);
        Vector later = labels(graph.getHorizontalAxis());
        assertEquals(utc.size(), later.size());
        for (int i = 0; i < utc.size(); i++)
            assertEquals(Integer.parseInt(((String) utc.elementAt(i)).substring(0, 2)) + 2,
                         Integer.parseInt(((String) later.elementAt(i)).substring(0, 2)));
    }
}
