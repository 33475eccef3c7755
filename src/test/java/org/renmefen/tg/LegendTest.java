/*
 * Tests of how a Legend places its box and draws its entries, and of how a Title aligns its lines.
 * Each test draws onto a white 400x300 image. bounds finds the box that holds every pixel that is
 * not white, and the assertions compare its edges, or single pixel colours, with positions
 * computed from the rectangle, margins and font metrics.
 */
package org.renmefen.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.renmefen.tg.math.SplinePlot;

public class LegendTest {

    static BufferedImage white() {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 400, 300);
        return image;
    }

    /** left, top, right and bottom of what is drawn on the white image */
    static int[] bounds(BufferedImage image) {
        // The start values make an image with nothing drawn come out with left greater than right.
        int[] b = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) != Color.white.getRGB()) {
                    b[0] = Math.min(b[0], x);
                    b[1] = Math.min(b[1], y);
                    b[2] = Math.max(b[2], x);
                    b[3] = Math.max(b[3], y);
                }
        return b;
    }

    @Test
    public void boxStandsAtItsBasisOnTheSideTheOffsetSignSays() {
        // The rectangle spans x 100..300 and y 100..200.
        Rectangle r = new Rectangle(100, 100, 200, 100);
        // basis, offset, basis, offset; then the edge expected there: 0 left, 1 top, 2 right, 3 bottom
        int[][] cases = {
            {Legend.BASIS_LEFT, 10, Legend.BASIS_TOP, -10, 0, 110, 1, 110},
            {Legend.BASIS_LEFT, -10, Legend.BASIS_TOP, 10, 2, 90, 3, 90},
            {Legend.BASIS_RIGHT, -10, Legend.BASIS_BOTTOM, 10, 2, 290, 3, 190},
            {Legend.BASIS_RIGHT, 10, Legend.BASIS_BOTTOM, -10, 0, 310, 1, 210},
        };
        // A horizontal offset counts rightward from its basis, and a vertical one counts upward.
        // So BASIS_LEFT with 10 puts the left edge at 110, and BASIS_TOP with -10 puts the top
        // edge at 110. BASIS_TOP with 10 puts the bottom edge at 90, and BASIS_RIGHT with -10 puts
        // the right edge at 290.
        for (int i = 0; i < cases.length; i++) {
            int[] c = cases[i];
            Legend legend = new Legend("text", c[0], c[1], c[2], c[3]);
            BufferedImage image = white();
            legend.draw(image.getGraphics(), r, false);
            int[] b = bounds(image);
            assertEquals("case " + i, c[5], b[c[4]]);
            assertEquals("case " + i, c[7], b[c[6]]);
        }
    }

    @Test
    public void entriesDrawTheirPlotsLinesAndTexts() {
        XYDataSeries ds = new BasicXYDataSeries(new Object[] {new Integer(1)}, new Object[] {new Integer(1)});
        Graph graph = new Graph(ds);
        LinePlot line = new LinePlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        line.setSymbol(Symbol.createSymbol(Symbol.SYMBOL_SQUARE, Color.green, 7));
        BarPlot bars = new BarPlot(ds, graph.getHorizontalAxis(), graph.getVerticalAxis());
        SplinePlot spline = new SplinePlot(line);
        spline.setLineColor(Color.blue);
        ConstLine constLine = graph.getVerticalAxis().addConstLine(new Integer(1));
        constLine.setLineColor(Color.magenta);
        constLine.setLine(new CustomLine(CustomLine.SOLID_LINE, 1));
        // The box starts at x 0 and one pixel below the top, which is why left and rows below each
        // add 1.
        Legend legend = new Legend(Legend.BASIS_LEFT, 0, Legend.BASIS_TOP, -1);
        legend.addObject(line, "line");
        legend.addObject(bars, "bars");
        legend.addObject(spline, "spline");
        legend.addObject(constLine, "constant");
        legend.addText("text");
        try {
            // Any object that is not one of the supported plot or line types must be refused.
            legend.addObject(new Object(), "object");
            fail();
        } catch (IllegalArgumentException e) {
        }

        BufferedImage image = white();
        Graphics g = image.getGraphics();
        legend.draw(g, new Rectangle(0, 0, 400, 300), false);
        FontMetrics fm = g.getFontMetrics(legend.getFont());
        // left is the first column inside the object column, where the LinePlot's red line shows.
        // middle is the column's centre, where its symbol sits.
        int left = legend.getHorMargin() + 1, middle = legend.getHorMargin() + legend.getObjWidth() / 2;
        int[] rows = new int[5];
        // Row i is centred at one font height per entry below the top margin.
        for (int i = 0; i < 5; i++)
            rows[i] = 1 + legend.getVertMargin() + i * fm.getHeight() + fm.getHeight() / 2;
        // The expected colours are the red line with the green symbol, cyan bars, the blue spline
        // and the magenta constant line.
        assertEquals(Color.red.getRGB(), image.getRGB(left, rows[0]));
        assertEquals(Color.green.getRGB(), image.getRGB(middle, rows[0]));
        assertEquals(Color.cyan.getRGB(), image.getRGB(middle, rows[1]));
        // the spline is a line without symbols
        assertEquals(Color.blue.getRGB(), image.getRGB(middle, rows[2]));
        assertEquals(Color.magenta.getRGB(), image.getRGB(middle, rows[3]));
        // The text entry has no object, so its object column stays white.
        for (int x = 0; x < legend.getObjWidth(); x++)
            assertEquals(Color.white.getRGB(), image.getRGB(legend.getHorMargin() + x, rows[4]));
        // The text is drawn to the right of the object column, so some pixel there is not white
        // and b[2] > b[0].
        int[] b = bounds(image.getSubimage(legend.getHorMargin() + legend.getObjWidth() + 1, rows[4] - 3, 40, 6));
        assertTrue(b[2] > b[0]);
    }

    @Test
    public void titleLinesFollowTheirAlignment() {
        Graph graph = new Graph();
        Title title = new Title(graph, "One\nTwo");
        title.setBgColor(Color.white);
        Rectangle r = new Rectangle(50, 50, 300, 200);
        int[] hor = new int[3], top = new int[3], bottom = new int[3];
        // The alignments 1, 2 and 3 are set on both axes at once.
        for (int align = 1; align <= 3; align++) {
            title.setTextHAlign(align);
            title.setTextVAlign(align);
            BufferedImage image = white();
            title.draw(image.getGraphics(), r, false);
            int[] b = bounds(image);
            hor[align - 1] = (b[0] + b[2]) / 2;
            top[align - 1] = b[1];
            bottom[align - 1] = b[3];
            // two lines
            assertTrue(b[3] - b[1] > image.getGraphics().getFontMetrics(title.getFont()).getHeight());
        }
        // r spans x 50..350 and y 50..250. So the centred text sits near x 200, and its top plus
        // bottom sits near 2 * 150 = 300.
        assertTrue(hor[0] < 100 && Math.abs(hor[1] - 200) <= 2 && hor[2] > 300);
        assertTrue(top[0] < 70 && Math.abs(top[1] + bottom[1] - 300) <= 6 && bottom[2] > 230);
    }
}
