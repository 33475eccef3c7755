/*
 * Draws a zigzag of four points as a hidden LinePlot with a blue SplinePlot built on it, then
 * compares images as the spline degree changes. Each image is drawn afresh, so degree 1 must hit
 * every point and every segment midpoint, and degree 3 only the two end points. Degree 2 must
 * differ from degree 3, and a degree above three must draw exactly as degree 3. Setting a degree
 * must fire a plot change on the graph.
 */
package org.renmefen.tg.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.renmefen.tg.BasicXYDataSeries;
import org.renmefen.tg.Graph;
import org.renmefen.tg.GraphChangeEvent;
import org.renmefen.tg.GraphChangeListener;
import org.renmefen.tg.LinePlot;

public class SplinePlotTest {

    /**
     * Each call draws the whole graph into a new black 400 by 300 image, so the images for
     * different degrees can be compared pixel by pixel.
     */
    static BufferedImage image(Graph graph) {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        graph.draw(image.getGraphics(), new Rectangle(0, 0, 400, 300));
        return image;
    }

    static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, 400, 300, null, 0, 400);
    }

    @Test
    public void degreeShapesTheCurveBetweenTheEnds() {
        Object[] x = {new Integer(0), new Integer(1), new Integer(2), new Integer(3)};
        Object[] y = {new Integer(0), new Integer(10), new Integer(0), new Integer(10)};
        BasicXYDataSeries ds = new BasicXYDataSeries(x, y);
        Graph graph = new Graph(ds);
        LinePlot points = new LinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        // The points plot is hidden so that the only blue pixels come from the spline.
        points.setVisible(false);
        SplinePlot spline = new SplinePlot(points);
        spline.setLineColor(Color.blue);
        graph.addPlot(points);
        graph.addPlot(spline);
        final Vector events = new Vector();
        graph.addGraphChangeListener(new GraphChangeListener() {
            public void graphChanged(GraphChangeEvent e) {
                events.addElement(new Integer(e.getType()));
            }
        });
        int blue = Color.blue.getRGB();

        // Degree 1 comes first because its image yields the reference pixel of each data point.
        spline.setDegree(1);
        assertEquals(new Integer(GraphChangeEvent.PLOT_CHANGED), events.lastElement());
        BufferedImage linear = image(graph);
        int[] px = new int[4], py = new int[4];
        for (int i = 0; i < 4; i++) {
            px[i] = spline.getScaleRasterizerX().getPixelValue(i);
            // The expression i % 2 * 10 gives 0, 10, 0, 10, which are the y values of the data.
            py[i] = spline.getScaleRasterizerY().getPixelValue(i % 2 * 10);
            assertEquals(blue, linear.getRGB(px[i], py[i]));
        }
        // degree 1 is the polyline through the points
        for (int i = 0; i < 3; i++)
            assertEquals(blue, linear.getRGB((px[i] + px[i + 1]) / 2, (py[i] + py[i + 1]) / 2));

        // a cubic starts and ends at the end points and passes by the others
        spline.setDegree(3);
        BufferedImage cubic = image(graph);
        assertEquals(blue, cubic.getRGB(px[0], py[0]));
        assertEquals(blue, cubic.getRGB(px[3], py[3]));
        assertTrue(cubic.getRGB(px[1], py[1]) != blue);

        spline.setDegree(2);
        // Degree 2 must change at least one pixel compared with the cubic.
        assertFalse(Arrays.equals(pixels(cubic), pixels(image(graph))));

        // four points allow degree 3 at most
        spline.setDegree(6);
        // Degree 6 must be drawn exactly like degree 3, down to the pixel.
        assertTrue(Arrays.equals(pixels(cubic), pixels(image(graph))));
    }
}
