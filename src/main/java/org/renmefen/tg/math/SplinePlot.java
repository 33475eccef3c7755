package org.renmefen.tg.math;

import java.awt.Graphics;
import java.awt.Rectangle;

import org.renmefen.tg.GraphChangeEvent;
import org.renmefen.tg.LinePlot;
import org.renmefen.tg.XYDataSeries;

/**
 * This class draws the B-spline curve of another LinePlot's points: the points are
 * the control points of a clamped uniform B-spline of the chosen degree, so the curve
 * starts at the first point and ends at the last. Degree 1 is the polyline through the
 * points; a degree above the point count less one is drawn as that degree.
 *
 * @see LinePlot
 */
public class SplinePlot extends org.renmefen.tg.LinePlot {

    /**
     * Number of curve points computed per knot span.
     */
    private static final int SPAN_POINT_COUNT=16;

    /**
     * Degree of the B-spline.
     */
    protected int degree;

    public void draw(Graphics g, Rectangle r, boolean hidden) {

        boolean hide=hidden || !visible;

        if (hide)
            return;

        if (xCache.length==0 || yCache.length==0)
            return;

        int n=xCache.length-1;
        int p=Math.min(degree,n);
        double[] x=new double[p+1];
        double[] y=new double[p+1];
        int oldPixelX=xCache[0];
        int oldPixelY=yCache[0];

        g.setColor(lineColor);

        // span k of the knot vector runs from k-p to k-p+1 and uses the control points k-p..k
        for (int k=p;k<=n;k++) {
            for (int s=1;s<=SPAN_POINT_COUNT;s++) {
                double u=k-p+(double) s/SPAN_POINT_COUNT;

                // de Boor's algorithm
                for (int j=0;j<=p;j++) {
                    x[j]=xCache[j+k-p];
                    y[j]=yCache[j+k-p];
                }
                for (int level=1;level<=p;level++) {
                    for (int j=p;j>=level;j--) {
                        double knot=getKnot(j+k-p,p,n);
                        double alpha=(u-knot)/(getKnot(j+1+k-level,p,n)-knot);

                        x[j]=(1-alpha)*x[j-1]+alpha*x[j];
                        y[j]=(1-alpha)*y[j-1]+alpha*y[j];
                    }
                }

                int pixelX=(int) Math.round(x[p]);
                int pixelY=(int) Math.round(y[p]);

                if (pixelX!=oldPixelX || pixelY!=oldPixelY) {
                    line.draw(g,oldPixelX,oldPixelY,pixelX,pixelY,hide);

                    oldPixelX=pixelX;
                    oldPixelY=pixelY;
                }
            }
        }
    }

    /**
     * Gets the i-th knot of the clamped uniform knot vector of n+1 control points and
     * degree p: p+1 zeros, then 1, 2, ... up to n-p+1, which is repeated p+1 times.
     */
    private static double getKnot(int i, int p, int n) {
        return Math.min(Math.max(i-p,0),n-p+1);
    }

    /**
     * Sets the degree of the B-spline and fires a graph change so the graph redraws.
     * @param degree
     */
    public void setDegree(int degree) {
        this.degree=degree;
        fireGraphChanged(new GraphChangeEvent(this,GraphChangeEvent.PLOT_CHANGED));
    }

    /**
     * Creates a SplinePlot of degree 3 over the points and axes of another LinePlot.
     * @param plot the plot whose points are the control points
     */
    public SplinePlot(LinePlot plot) {
        super((XYDataSeries) plot.getDataSeries(),plot.getHorAxis(),plot.getVertAxis());

        degree=3;
    }
}
