/*
 * Tests of how each plot type draws, done by reading pixel colours at data points. image turns off
 * every grid and draws the graph into a 400x300 image. rgb then maps a data point to its pixel
 * through the rasterizers of the plot, which the draw sets up. The expected colours are the
 * defaults the assertions name: red lines, cyan bars with black outlines, and a white background.
 */
package org.renmefen.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Date;

import org.junit.Test;
import org.renmefen.tg.analysis.ADataSeries;
import org.renmefen.tg.analysis.CandlePlot;

public class PlotsTest {

    static final int WHITE = Color.white.getRGB();

    /** the graph drawn without grids */
    static BufferedImage image(Graph graph) {
        // Grid lines would otherwise cover the pixels that the tests read.
        for (int i = 0; i < graph.getAxisCount(); i++)
            graph.getAxis(i).setShowGrid(false);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        graph.draw(image.getGraphics(), new Rectangle(0, 0, 400, 300));
        return image;
    }

    static XYDataSeries series(double[] x, double[] y) {
        return new BasicXYDataSeries(AxisTest.numbers(x), AxisTest.numbers(y));
    }

    /** the pixel of the point (x, y) of the plot */
    static int rgb(BufferedImage image, Plot2D plot, double x, double y) {
        // Call this only after image, since the rasterizers get their scale from the draw.
        return image.getRGB(plot.getScaleRasterizerX().getPixelValue(x), plot.getScaleRasterizerY().getPixelValue(y));
    }

    @Test
    public void linePlotJoinsItsPointsAndDrawsEachSymbol() {
        Symbol[] symbols = {Symbol.createSymbol(Symbol.SYMBOL_CIRCLE, Color.green, 9),
                            Symbol.createSymbol(Symbol.SYMBOL_TRIANGLE, Color.green, 9),
                            Symbol.createSymbol(Symbol.SYMBOL_SQUARE, Color.green, 9),
                            new PolygonalSymbol(Color.green, new Polygon(new int[] {0, 5, 0, -5}, new int[] {-5, 0, 5, 0}, 4))};
        for (int i = 0; i < symbols.length; i++) {
            XYDataSeries ds = series(new double[] {0, 10}, new double[] {0, 10});
            Graph graph = new Graph(ds);
            LinePlot plot = new LinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
            plot.setSymbol(symbols[i]);
            graph.addPlot(plot);
            BufferedImage image = image(graph);
            // Each symbol must cover its own point, while the midpoint (5, 5) lies on the red line
            // between the points.
            assertEquals(Color.green.getRGB(), rgb(image, plot, 0, 0));
            assertEquals(Color.green.getRGB(), rgb(image, plot, 10, 10));
            assertEquals(Color.red.getRGB(), rgb(image, plot, 5, 5));
        }
    }

    @Test
    public void transLinePlotStepsAcrossThenUp() {
        XYDataSeries ds = series(new double[] {0, 10}, new double[] {0, 10});
        Graph graph = new Graph(ds);
        TransLinePlot plot = new TransLinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        graph.addPlot(plot);
        BufferedImage image = image(graph);
        // The line goes across from (0, 0) to (10, 0) and then up to (10, 10), so the diagonal
        // point (5, 5) stays off it.
        assertEquals(Color.red.getRGB(), rgb(image, plot, 5, 0));
        assertEquals(Color.red.getRGB(), rgb(image, plot, 10, 5));
        assertTrue(rgb(image, plot, 5, 5) != Color.red.getRGB());
    }

    @Test
    public void barPlotsFillOutlinedBarsOfTheSmallestGap() {
        Graph graph = new Graph(series(new double[] {1, 2}, new double[] {4, 8}));
        BarPlot bars = new BarPlot((XYDataSeries) graph.getHorizontalAxis().getDataSeries(0), graph.getHorizontalAxis(), graph.getVerticalAxis());
        graph.addPlot(bars);
        BufferedImage image = image(graph);
        int x1 = bars.getScaleRasterizerX().getPixelValue(1), x2 = bars.getScaleRasterizerX().getPixelValue(2);
        int y = bars.getScaleRasterizerY().getPixelValue(3.9);
        // Bars are as wide as the gap between them less 2. For points 100 px apart a bar spans 98
        // px, from x1 - 49 to x1 + 49, and the next bar starts at x2 - 49 = right + 2, leaving one
        // white pixel.
        int width = x2 - x1 - 2;
        int right = x1 - width / 2 + width;
        // outlined bars one pixel apart
        assertEquals(Color.cyan.getRGB(), image.getRGB(x1, y));
        assertEquals(Color.black.getRGB(), image.getRGB(right, y));
        assertEquals(WHITE, image.getRGB(right + 1, y));
        assertEquals(Color.black.getRGB(), image.getRGB(right + 2, y));
        // The bar ends at the value 4, so the point at height 5 above it is background.
        assertEquals(WHITE, rgb(image, bars, 1, 5));

        XYDataSeries ds = series(new double[] {6, 10}, new double[] {1, 2});
        graph = new Graph(ds);
        bars = new BarPlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        // Horizontal bars run along X to their values 6 and 10, at the heights 1 and 2. The bar at
        // 1 therefore stops before 8, and the height 1.5 falls in the gap between the two bars.
        bars.setOrientation(BarPlot.HORIZONTAL);
        graph.addPlot(bars);
        image = image(graph);
        assertEquals(Color.cyan.getRGB(), rgb(image, bars, 5.9, 1));
        assertEquals(WHITE, rgb(image, bars, 8, 1));
        assertEquals(Color.cyan.getRGB(), rgb(image, bars, 8, 2));
        assertEquals(WHITE, rgb(image, bars, 8, 1.5));

        // a single bar keeps its own width
        ds = series(new double[] {5}, new double[] {4});
        graph = new Graph(ds);
        bars = new BarPlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        graph.addPlot(bars);
        image = image(graph);
        assertEquals(Color.cyan.getRGB(), rgb(image, bars, 5, 3.9));
        // Twenty pixels to the right of the single bar is already background.
        assertEquals(WHITE, image.getRGB(bars.getScaleRasterizerX().getPixelValue(5) + 20, bars.getScaleRasterizerY().getPixelValue(3.9)));
    }

    @Test
    public void risingCandleIsHollowFallingOneFilled() {
        ADataSeries ds = new ADataSeries();
        // The first row goes from 1 to 2 and the second from 2 to 1. A yellow background tells a
        // hollow body from a filled one.
        ds.addValue(new Date(0), 1, 2, 3, 0, 100, 0);
        ds.addValue(new Date(60000), 2, 1, 3, 0, 100, 0);
        Graph graph = new Graph(ds);
        graph.setBgColor(Color.yellow);
        CandlePlot candles = new CandlePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        graph.addPlot(candles);
        BufferedImage image = image(graph);
        int x0 = candles.getScaleRasterizerX().getPixelValue(0), x1 = candles.getScaleRasterizerX().getPixelValue(60000);
        int y = candles.getScaleRasterizerY().getPixelValue(1.5);
        assertEquals(Color.yellow.getRGB(), image.getRGB(x0 + 5, y));
        assertEquals(Color.black.getRGB(), image.getRGB(x1 + 5, y));
        // the wick reaches the high
        assertEquals(Color.black.getRGB(), image.getRGB(x0, candles.getScaleRasterizerY().getPixelValue(2.8)));

        // a single candle keeps its own width, and a plot with no candles yet draws none
        ds = new ADataSeries();
        ds.addValue(new Date(0), 2, 1, 3, 0, 100, 0);
        graph = new Graph(ds);
        graph.setBgColor(Color.yellow);
        candles = new CandlePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        graph.addPlot(candles);
        // An empty CandlePlot is added as well, and the draw must still succeed.
        graph.addPlot(new CandlePlot(new ADataSeries(), graph.getHorizontalAxis(), graph.getVerticalAxis()));
        image = image(graph);
        x0 = candles.getScaleRasterizerX().getPixelValue(0);
        y = candles.getScaleRasterizerY().getPixelValue(1.5);
        assertEquals(Color.black.getRGB(), image.getRGB(x0, y));
        assertEquals(Color.yellow.getRGB(), image.getRGB(x0 + 10, y));
    }

    @Test
    public void constLinesCrossThePlotAreaOnEachAxis() {
        // The plot is hidden, so the only red in the image comes from the two constant lines.
        XYDataSeries ds = series(new double[] {0, 10}, new double[] {0, 10});
        Graph graph = new Graph(ds);
        LinePlot plot = new LinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        plot.setVisible(false);
        graph.addPlot(plot);
        graph.getHorizontalAxis().addConstLine(new Integer(3)).setLine(new CustomLine(CustomLine.SOLID_LINE, 1));
        graph.getVerticalAxis().addConstLine(new Integer(7)).setLine(new CustomLine(CustomLine.SOLID_LINE, 1));
        BufferedImage image = image(graph);
        // The crossing pixel at (3, 7) is left out of both checks.
        for (int v = 0; v <= 10; v++) {
            if (v != 7)
                assertEquals(Color.red.getRGB(), rgb(image, plot, 3, v));
            if (v != 3)
                assertEquals(Color.red.getRGB(), rgb(image, plot, v, 7));
        }
        assertTrue(rgb(image, plot, 5, 5) != Color.red.getRGB());
    }

    @Test
    public void zoomedDrawShowsOnlyThatPart() {
        XYDataSeries ds = series(new double[] {1, 9}, new double[] {1, 9});
        Graph graph = new Graph(ds);
        LinePlot plot = new LinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        // The line is hidden, so every green pixel belongs to the two square symbols.
        plot.getLine().setVisible(false);
        plot.setSymbol(Symbol.createSymbol(Symbol.SYMBOL_SQUARE, Color.green, 9));
        graph.addPlot(plot);
        int all = count(image(graph), Color.green);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Drawing the range fractions 0.5..1 on both axes is expected to start each axis at 5, the
        // middle of 1..9. Only the symbol at (9, 9) is then drawn, which gives half the green
        // pixels.
        graph.draw(image.getGraphics(), new Rectangle(0, 0, 400, 300), false, 0.5, 1, 0.5, 1);
        assertEquals(5, graph.getHorizontalAxis().getRealMinValue(), 1e-9);
        assertEquals(5, graph.getVerticalAxis().getRealMinValue(), 1e-9);
        assertEquals(all / 2, count(image, Color.green));
    }

    static int count(BufferedImage image, Color color) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == color.getRGB())
                    count++;
        return count;
    }
}
