/*
 * Tests of data series rules: a series accepts values of its one type only, its min and max follow
 * edits, and the Y series derived from an ADataSeries is read-only. They also test which change
 * events listeners receive, and how a Graph batches them between beginUpdates and endUpdates.
 * Changes records the type of each event it receives.
 */
package org.renmefen.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Vector;

import org.junit.Test;
import org.renmefen.tg.analysis.ADataSeries;

public class DataSeriesTest {

    /** keeps the types of the changes it hears */
    static class Changes extends Vector implements GraphChangeListener {
        public void graphChanged(GraphChangeEvent e) {
            addElement(new Integer(e.getType()));
        }
    }

    @Test
    public void aSeriesTakesOneTypeOnly() {
        BasicDataSeries ds = new BasicDataSeries(DataSeries.NUMBER_SERIES);
        // A number series must refuse both null and a Date.
        Object[] refused = {null, new Date()};
        for (int i = 0; i < refused.length; i++) {
            try {
                ds.addValue(refused[i]);
                fail();
            } catch (IllegalArgumentException e) {
            }
        }
        try {
            // An array that mixes types must be refused as a whole.
            new BasicDataSeries(new Object[] {new Integer(1), new Date()});
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            // A plain addValue on an XY series throws an IllegalAccessError, an Error rather than
            // an exception, so values go in only through addValueXY.
            new BasicXYDataSeries(DataSeries.DATE_SERIES, DataSeries.NUMBER_SERIES).addValue(new Date());
            fail();
        } catch (IllegalAccessError e) {
        }
    }

    @Test
    public void minAndMaxFollowTheValues() {
        BasicDataSeries ds = new BasicDataSeries(new Object[] {new Integer(1), new Integer(5), new Integer(3)});
        assertEquals(1, ds.getMinValue(), 0);
        assertEquals(5, ds.getMaxValue(), 0);
        // Replacing the 5 with -2 moves the minimum to -2 and the maximum down to 3.
        ds.setValue(1, new Double(-2));
        assertEquals(-2, ds.getMinValue(), 0);
        assertEquals(3, ds.getMaxValue(), 0);
        ds.clear();
        try {
            ds.getMaxValue();
            fail();
        } catch (IllegalStateException e) {
        }
        // After clear, the first value added becomes both the minimum and the maximum.
        ds.addValue(new Integer(7));
        assertEquals(7, ds.getMinValue(), 0);
    }

    @Test
    public void aDataSeriesPlotsTheMiddleOfHighAndLow() {
        ADataSeries ds = new ADataSeries();
        ds.addValue(new Date(0), 1, 2, 4, 0, 100, 0);
        ds.addValue(new Date(1), 2, 1, 6, 3, 100, 0);
        DataSeries y = ds.getYDataSeries();
        // Y is the middle of the third and fourth values: (4 + 0) / 2 = 2 and (6 + 3) / 2 = 4.5.
        // Min and max, however, span those values themselves, 0 and 6.
        assertEquals(2, y.getDoubleValue(0), 0);
        assertEquals(4.5, y.getDoubleValue(1), 0);
        assertEquals(0, y.getMinValue(), 0);
        assertEquals(6, y.getMaxValue(), 0);
        try {
            y.addValue(new Integer(1));
            fail();
        } catch (IllegalStateException e) {
        }
        try {
            y.clear();
            fail();
        } catch (IllegalStateException e) {
        }
    }

    @Test
    public void changesAreHeardUnlessHeldBack() {
        BasicXYDataSeries ds = new BasicXYDataSeries(DataSeries.NUMBER_SERIES, DataSeries.NUMBER_SERIES);
        Changes changes = new Changes();
        ds.addGraphChangeListener(changes);
        // The add, setXValue and clear calls produce types 1, 3 and 2, in that order.
        ds.addValueXY(new Integer(1), new Integer(2));
        ds.setXValue(0, new Integer(3));
        ds.clear();
        assertEquals("[1, 3, 2]", changes.toString());
        ds.setGraphChangeEventEnabled(false);
        // With events disabled this add is not heard, so the count stays at 3.
        ds.addValueXY(new Integer(1), new Integer(2));
        assertEquals(3, changes.size());

        // a graph hears the Y values too, and batches them
        Graph graph = new Graph(ds);
        Changes graphChanges = new Changes();
        graph.addGraphChangeListener(graphChanges);
        ds.setYValue(0, new Integer(4));
        assertEquals("[3]", graphChanges.toString());
        // Between beginUpdates and endUpdates the five changes produce no event; endUpdates then
        // sends a single event of type 255.
        graph.beginUpdates();
        for (int i = 0; i < 5; i++)
            ds.setYValue(0, new Integer(i));
        assertEquals(1, graphChanges.size());
        graph.endUpdates();
        assertEquals("[3, 255]", graphChanges.toString());
    }
}
