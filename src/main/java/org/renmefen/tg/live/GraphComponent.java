package org.renmefen.tg.live;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.renmefen.awt.TextRectangle;
import org.renmefen.tg.BarPlot;
import org.renmefen.tg.Graph;
import org.renmefen.tg.GraphChangeEvent;
import org.renmefen.tg.GraphChangeListener;
import org.renmefen.tg.MultiDataSeries;
import org.renmefen.tg.Plot;
import org.renmefen.tg.Plot2D;
import org.renmefen.tg.Tools;

public class GraphComponent extends Component
							implements MouseListener, MouseMotionListener, 
									   GraphChangeListener {


	/* object references
	 */

	private Graph graph;						// associated graph
	private boolean mouseInside;				// mouse inside this component?
	private int mouseX, mouseY;					// current mouse position
	private Image offScreenImage;				// off-screen image
	boolean offScreenImageReady;				// false means onscreen image must be updated

	private Vector hintPlots;				// plots for which hints are shown

	// members for hints
	private Rectangle lastPlotArea;			// for tracking change of viewport size
	private Hashtable hintSettings;			// for knowing the settings in effect for this hint

	// members for zoom
	private int mouseDownX, mouseDownY;
	int mouseDragX, mouseDragY;	
	private ComparableVector hints;

	private boolean zoomable;
	boolean zoomSelectionMode;					//if true the user is defining his zoom window
	private boolean zoomed;						//if true a zoom other than the full range is in effect
	private java.awt.Color zoomLineColor;
	private double leftZoomFactor, rightZoomFactor;		//fractions of the full x range shown, 0.0/1.0 means unzoomed
	private double topZoomFactor, bottomZoomFactor;		//fractions of the full y range shown, 1.0/0.0 means unzoomed
	private int maxHorZoomPercent;				//upper bound for the horizontal magnification factor
	private int maxVertZoomPercent;				//upper bound for the vertical magnification factor

	// members for zoom event handling
	private transient java.util.Vector actionListeners;

	// parameters
	private boolean autoRedraw;
	private boolean leftButtonPressed;
	
	private boolean quickUpdate;	//if true we are updating the image we have (fast)
									// otherwise we repaint (maybe very slowly)

	////////////////////////// Graphics //////////////////////////////////////


	/** paint updates the window. This method will be called 
	 *  automatically if the window system asks the owner of this
	 *  component to draw.
	 */

	public void paint(java.awt.Graphics g) {

		boolean wasNotReady = !offScreenImageReady;
	
		// The graph is rendered into a buffer only after an invalidation. Later paints just copy
		// the buffer.
		if (!offScreenImageReady) {
			try {
				offScreenImage = this.createImage(getSize().width, getSize().height);
			} catch (Throwable t) {
			//we catch Throwable because we do not want a crash when the computer decides to throw e.g. an OutOfMemoryError
				return;
			}
			if (offScreenImage != null) {
				Graphics ig = offScreenImage.getGraphics();
			
				graph.draw(ig, new java.awt.Rectangle(0, 0, getSize().width, getSize().height), false,
						   leftZoomFactor, rightZoomFactor, bottomZoomFactor, topZoomFactor);
			
				ig.dispose();
				offScreenImageReady = true;
			} else {
				System.out.println("strange: this.createImage() returned null");
				// offScreenImageReady stays false, so the next paint tries to create the buffer
				// again.
				return;//In any case, pretend as if offScreenImage was not ready this will cause this paint() 
					   //method to be called as soon as possible again
			}
		}

		g.drawImage(offScreenImage, 0, 0, this);


		if (zoomSelectionMode) {
			g.setColor(zoomLineColor);
			g.drawRect(java.lang.Math.min(mouseDragX, mouseDownX), java.lang.Math.min(mouseDragY, mouseDownY),
				       java.lang.Math.abs(mouseDragX - mouseDownX), java.lang.Math.abs(mouseDragY - mouseDownY));
		}

		if (mouseInside && !zoomSelectionMode) {
			// After a rebuild the old hint positions may be stale, so they are recomputed at the
			// last mouse position before drawing.
			if (wasNotReady) {
				//fake simulation of mouse move so that hints are drawn for the mouse
				mouseMoved(new MouseEvent(this, MouseEvent.MOUSE_MOVED, 0, 0, mouseX, mouseY, 0, false));
			}
			drawHints(g);
		}
	}
	
	///////////////////////////////// overridden methods inherited from java.awt.Component //////////////////
	
	public Dimension getMinimumSize() {
		return new Dimension(298, 140);
	}

	public Dimension getPreferredSize() {
		return new Dimension(298, 140);
	}

	////////////////////////////// zoom and hint event handling ///////////////////

	
	public void mouseClicked(MouseEvent e) {
		// A double click restores the full range, and only when zoomed.
		if (e.getClickCount() == 2) {
			if (zoomed) {
				setHorZoomFactor(0.0, 1.0, false);
				setVertZoomFactor(0.0, 1.0, false);
				
				zoomed = false;
				offScreenImageReady = false;

				reDraw();
				mouseMoved(e);
			}
		}
	}

	public void mousePressed(MouseEvent e) {
		requestFocus();
		// Exact equality means a press with any modifier held does not start a zoom. The release
		// below tests the bit only.
		if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
			leftButtonPressed = true;
			mouseDownX = e.getX();
			mouseDownY = e.getY();
		}
	}

	public void mouseReleased(MouseEvent e) {
		if ((e.getModifiers() & java.awt.event.InputEvent.BUTTON1_MASK) > 0) {
			leftButtonPressed = false;
		}
		if (!zoomable || zoomSelectionMode == false) return;

		// A selection with zero width or height would make both factors equal, and the setters
		// throw when left >= right.
		if (mouseDownX != mouseDragX && mouseDownY != mouseDragY) {

			int mouseDownRelX = mouseDownX - graph.getPlotArea().x;
			int mouseDragRelX = mouseDragX - graph.getPlotArea().x;

			int mouseDownRelY = mouseDownY - graph.getPlotArea().y;
			int mouseDragRelY = mouseDragY - graph.getPlotArea().y;

			// Pixel offsets become fractions of the plot width. Example: width 200, drag from 50
			// to 150 gives leftCoeff 0.25 and rightCoeff 0.75.
			double leftCoeff = java.lang.Math.min(mouseDownRelX, mouseDragRelX) / (double)graph.getPlotArea().width;
			double rightCoeff = java.lang.Math.max(mouseDownRelX, mouseDragRelX) / (double)graph.getPlotArea().width;
			

			 // Screen y grows downward, so the upper pixel row gives the larger fraction. Here
			 // bottomCoeff ends up the larger value and topCoeff the smaller. Example: height 100,
			 // rows 20..60 give bottomCoeff 0.8 and topCoeff 0.4.
			 double bottomCoeff = 1.0 - java.lang.Math.min(mouseDownRelY, mouseDragRelY) / (double)graph.getPlotArea().height;
			 double topCoeff = 1.0 - java.lang.Math.max(mouseDownRelY, mouseDragRelY) / (double)graph.getPlotArea().height;

			// Both ends are computed from the old range, so it is saved before the setters
			// overwrite it.
			double leftZoomFactorBC  = leftZoomFactor;
			double rightZoomFactorBC = rightZoomFactor;

			 double topZoomFactorBC    = topZoomFactor;
			 double bottomZoomFactorBC = bottomZoomFactor;

			// set fraction-related fields (that is, convert the pixel-based fraction to a zoom factor)
			setHorZoomFactor(leftZoomFactorBC + leftCoeff * (rightZoomFactorBC - leftZoomFactorBC),
						     leftZoomFactorBC + rightCoeff * (rightZoomFactorBC - leftZoomFactorBC), false);

			 // The smaller coefficient (topCoeff) feeds the lower bound, keeping bottom < top as
			 // setVertZoomFactor requires.
			 setVertZoomFactor(bottomZoomFactorBC + topCoeff * (topZoomFactorBC - bottomZoomFactorBC),
						       bottomZoomFactorBC + bottomCoeff * (topZoomFactorBC - bottomZoomFactorBC), false);
			
			zoomed = true; // we are out of the natural world now...
			offScreenImageReady = false;
		}

		// The selection state is cleared before mouseMoved, which does nothing useful while hints
		// are suppressed by zoom selection in paint.
		zoomSelectionMode = false;
		mouseMoved(e);

		
		reDraw();			//immediately see new image
	}

	public void mouseEntered(MouseEvent e) {
		mouseInside = true;
	}

	public void mouseExited(MouseEvent e) {
		mouseInside = false;

		// A repaint is needed only if hints may be on screen and must be erased.
		if (areHintsToBeShown()) {
			reDraw();		//immediately clean screen
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (leftButtonPressed && zoomable) {
			// A selection starts only if the press was inside the plot area. The drag point is
			// then clamped to that area.
			if (graph.getPlotArea().contains(mouseDownX, mouseDownY)) {
				zoomSelectionMode = true;
				
				mouseDragX = e.getX();

				if (mouseDragX < graph.getPlotArea().x) {
					mouseDragX = graph.getPlotArea().x;
				} else if (mouseDragX > graph.getPlotArea().x + graph.getPlotArea().width) {
					mouseDragX = graph.getPlotArea().x + graph.getPlotArea().width;
				}

				mouseDragY = e.getY();
				
				if (mouseDragY < graph.getPlotArea().y) {
					mouseDragY = graph.getPlotArea().y;
				} else if (mouseDragY > graph.getPlotArea().y + graph.getPlotArea().height) {
					mouseDragY = graph.getPlotArea().y + graph.getPlotArea().height;
				}

				reDraw();
			}
		}
	}
	
	
	//////////// hints ////////////////


	private class Hint {
		
		public Plot2D soughtPlot;
		public Object soughtXValue, soughtYValue;	// associated x,y coordinate in the plot, which is neared
		public int soughtPixelX, soughtPixelY;		// resembling pixels
		public int dataSeriesIndex;					// index of this point in the multi data series
		
		/**
		 * Plots are compared by identity and values by equals. Equal hints mean nothing new needs
		 * painting.
		 */
		public boolean equals(Object o) {
			if (!(o instanceof Hint)) return false;

			Hint that = (Hint)o;

			boolean b = false;

			if (this.soughtPlot      == that.soughtPlot       &&
				this.soughtXValue.equals(that.soughtXValue)  &&
				this.soughtYValue.equals(that.soughtYValue)  &&
				this.soughtPixelX    == that.soughtPixelX    &&
				this.soughtPixelY    == that.soughtPixelY    &&
				this.dataSeriesIndex == that.dataSeriesIndex) b = true;

			return b;
		}



		private final void initFields() {
			soughtXValue = "?";
			soughtYValue = "?";
			
			soughtPixelX = 0;
			soughtPixelY = 0;
			//dataseriesIndex does not need to be set here
		}
		
		
		
		public Hint(Plot2D plot, Object xValue, Object yValue, 
					int pixelX, int pixelY, int dataSeriesIndex) {
			
			this.initFields();
			this.soughtPlot = plot;
			this.soughtXValue = xValue;
			this.soughtYValue = yValue;
			this.soughtPixelX = pixelX;
			this.soughtPixelY = pixelY;
			this.dataSeriesIndex = dataSeriesIndex;
		}
	}


	/**
	 * Vector equality that depends only on element order and equals. mouseMoved uses it to skip
	 * redundant repaints.
	 */
	private static class ComparableVector extends Vector {
		final GraphComponent owner;
		public boolean equals(Object o) {
			if (!(o instanceof Vector)) return false;
			Vector that = (Vector)o;
			if (that.size() != this.size()) return false;
			for (int i = 0; i < this.size(); i++) {
				if (! this.elementAt(i).equals(that.elementAt(i))) return false;
			}
			return true;
			}

		private ComparableVector(GraphComponent g) {
			this.owner = g;
		}
	}


	public void mouseMoved(MouseEvent e) {
		
		if (!areHintsToBeShown()) { return; }

		// The snapshot lets the recomputed hints be compared afterwards, so a repaint happens only
		// if they differ. clone keeps the ComparableVector class, which the cast relies on.
		ComparableVector hintsBackup = (ComparableVector)hints.clone();
		hints.removeAllElements();

		Plot2D plot;
		MultiDataSeries mSeries;

		mouseX = e.getX();
		mouseY = e.getY();

		Rectangle newPlotArea = graph.getPlotArea();

		// This runs on the first move and whenever the plot area changed. The on-screen draw with
		// flag true happens before any pixel lookups below.
		if (lastPlotArea == null || !lastPlotArea.equals(newPlotArea)) {
			//calculations required to avoid delay in hint drawing
			Graphics g = this.getGraphics();
			graph.draw(g, new java.awt.Rectangle(0, 0, getSize().width, getSize().height), true,
					   leftZoomFactor, rightZoomFactor, bottomZoomFactor, topZoomFactor);
			g.dispose();
		}

		
		lastPlotArea = newPlotArea;
		
		if (newPlotArea != null && newPlotArea.contains(mouseX, mouseY)) {
			
			for (int pIndex = 0; pIndex < hintPlots.size(); pIndex++) {
				//if more than 2 dimensions exist, then use first and second for measuring distance
				Plot hintPlot = (Plot)hintPlots.elementAt(pIndex);
				if(!hintPlot.isVisible())
					continue;
				if(hintPlot instanceof Plot2D == false)
					continue;
				plot = (Plot2D)hintPlot;
				mSeries = plot.getDataSeries();
				
				if (plot.getDataSeries().getValueCount() == 0 ||
					mSeries.getDimensionCount() < 2) { continue; }
				
				int closestIndex = 0, 
					tmpPixelDistance = 0, 
					minPixelDistance = java.lang.Integer.MAX_VALUE;
				
				int closestPixelX = 0, closestPixelY = 0;
				
				for (int xIndex = 0; xIndex < mSeries.getValueCount(); xIndex++) {
					
					int pointPixelX =
					plot.getScaleRasterizerX().getPixelValue(mSeries.getDoubleValue(0, xIndex));
					int pointPixelY =
					plot.getScaleRasterizerY().getPixelValue(mSeries.getDoubleValue(1, xIndex));
					
					if (plot instanceof BarPlot) {
						// For a horizontal bar, a mouse left of the bar end is over the bar, so
						// only the vertical offset counts.
						if (((BarPlot)plot).getOrientation() == BarPlot.HORIZONTAL) {
							tmpPixelDistance = (mouseX < pointPixelX)
							?
							(pointPixelY - mouseY) * (pointPixelY - mouseY)
							:
							(pointPixelX - mouseX) * (pointPixelX - mouseX) +
							(pointPixelY - mouseY) * (pointPixelY - mouseY);
						} else {
							// For a vertical bar, a mouse below the bar top (larger y) is over the
							// bar, so only the horizontal offset counts.
							tmpPixelDistance = (mouseY > pointPixelY)
							?
							(pointPixelX - mouseX) * (pointPixelX - mouseX)
							:
							(pointPixelX - mouseX) * (pointPixelX - mouseX) +
							(pointPixelY - mouseY) * (pointPixelY - mouseY);
						}
					} else {	// ordinary distance
						tmpPixelDistance =
						(pointPixelX - mouseX) * (pointPixelX - mouseX) +
						(pointPixelY - mouseY) * (pointPixelY - mouseY);
					}
					
					// The comparison is strict, so on equal distances the lowest index wins.
					if (tmpPixelDistance < minPixelDistance) {
						
						minPixelDistance = tmpPixelDistance;
						closestIndex = xIndex;
						
						closestPixelX = pointPixelX;
						closestPixelY = pointPixelY;
					}
				}
				
				// Each hint plot has settings, because addHintPlot stores both together and the
				// remove methods drop both.
				int maxDist =
				((HintSettings)hintSettings.get(plot)).getHintVisRadius();
				
				// Distances are kept squared, so the radius is squared as well and no square root
				// is needed. Example: radius 10 accepts up to 100.
				if (minPixelDistance <= maxDist * maxDist) {
					hints.addElement(new Hint(plot,
								 mSeries.getValue(0, closestIndex),
								 mSeries.getValue(1, closestIndex),
								 closestPixelX, closestPixelY,
								 closestIndex));
				}
			}
		}

		// ComparableVector compares element by element using Hint.equals.
		if (!hints.equals(hintsBackup)) {
			reDraw();
		}
	}

	/**
	 * Only the first bound entries are copied, because the slots after hintRectCount are still
	 * null and cannot be sorted by y.
	 */
	static java.awt.Rectangle[] getYOrderedRectangleArrayCopy(java.awt.Rectangle[] original, int bound) {
		java.awt.Rectangle[] ret = new java.awt.Rectangle[bound];

		java.lang.System.arraycopy(original, 0, ret, 0, ret.length);

		// order ret by y
		Tools.sortByYCoord(ret);

		return ret;
	}
	
	public void drawHints(Graphics g) {
		
		if (hints.size() == 0) { return; }
		
		// variables valid only for the loop to come.
		
		int arrowPointPixelX;
		int arrowPointPixelY;
		
		TextRectangle hintText;
		int hintTextWidth, hintTextHeight;
		int boxArrowXOffset;
		int boxBottomX, boxBottomY;
		int boxWidth, boxHeight;
		
		boolean boxRightOfArrow;
		
		// areas occupied by the hints painted so far
		Rectangle[] hintRects = new Rectangle[hints.size()];
		int hintRectCount = 0;

		// preferred position of the current hint
		Rectangle prefRectangle;
		
		for (int hIndex = 0; hIndex < hints.size(); hIndex++) {

			Hint hint = (Hint)hints.elementAt(hIndex);
			HintSettings hintSettings = (HintSettings)this.hintSettings.get(hint.soughtPlot);
			if(hintSettings.isVisible() == false)
				continue;
			
			arrowPointPixelX = hint.soughtPixelX;
			arrowPointPixelY = hint.soughtPixelY;

			if (hint.soughtPlot instanceof BarPlot) {//let the arrow point at the bar next to the mouse
				BarPlot bp = (BarPlot)hint.soughtPlot;
				if (bp.getOrientation() == BarPlot.HORIZONTAL) {
					// The arrow meets the bar at the point nearest the mouse rather than the bar's
					// end.
					arrowPointPixelX = java.lang.Math.min(arrowPointPixelX, mouseX);
				} else if (bp.getOrientation() == BarPlot.VERTICAL) {
					arrowPointPixelY = java.lang.Math.max(arrowPointPixelY, mouseY);
				}
			}String s;
			g.setFont(hintSettings.getFont());
			g.getFontMetrics();
			
			MultiDataSeries ds;
			Object [] printedVals;
			s = hintSettings.getTemplate();
			// Only templates with a placeholder are formatted. Argument k is the value of
			// dimension k at the hinted index.
			if(s.indexOf("{") >= 0) {
				ds = hint.soughtPlot.getDataSeries();
				printedVals = new Object[ds.getDimensionCount()];
				for(int k=0;k<printedVals.length;k++) 
					printedVals[k] = ds.getValue(k, hint.dataSeriesIndex);
				MessageFormat mf = new MessageFormat(s);
				for(int fi=0;fi<printedVals.length;fi++) {
					Format fmt = hintSettings.getFormat(fi);
					// Without an explicit format, argument 0 uses the horizontal axis tick label
					// format and every other argument uses the vertical one.
					if(fmt == null) {
						switch(fi) {
						case 0:
							fmt = hint.soughtPlot.getHorAxis().getTickSizeProducer().getLastTickLabelFormat();
							break;
						default:
							fmt = hint.soughtPlot.getVertAxis().getTickSizeProducer().getLastTickLabelFormat();
						}
					}
					mf.setFormatByArgumentIndex(fi, fmt);
				}
				s = mf.format(printedVals);
			}

			hintText = new TextRectangle(s);
			hintText.setFont(hintSettings.getFont());
			hintText.setFontColor(hintSettings.getFontColor());
				
			hintTextWidth  = hintText.getWidth(g);
			hintTextHeight = hintText.getHeight(g);
			
			boxRightOfArrow = false;

			boxWidth  = hintTextWidth + (2 * hintSettings.getHorMargin());
			boxHeight = hintTextHeight + (2 * hintSettings.getVertMargin());

			// put the box right of the arrow point if there is not enough room on its left
			if (boxWidth + hintSettings.getArrowWidth() > arrowPointPixelX) {
				boxRightOfArrow = true;
			}

			boxArrowXOffset = (boxRightOfArrow)
							  ? hintSettings.getArrowWidth()
							  : -(hintSettings.getArrowWidth() + boxWidth);

			boxBottomX = arrowPointPixelX + boxArrowXOffset;
			//if box overflows the viewport to the right, then move it back inside
			if (boxBottomX + boxWidth > this.getSize().width) {
				boxBottomX = this.getSize().width - boxWidth - 1;
			}

			boxBottomY = arrowPointPixelY + hintSettings.getFall();
			//if box overflows the viewport at the bottom, then move it back inside
			if (boxBottomY + boxHeight > this.getSize().height) {
				boxBottomY = this.getSize().height - boxHeight - 1;
			}
			
			int prefProxBottomY = boxBottomY;

			
			final java.awt.Rectangle[] orderedHintRects = 
				GraphComponent.getYOrderedRectangleArrayCopy(hintRects, hintRectCount);
			


			java.awt.Rectangle prevRect = null, nextRect = null;

			prefRectangle = new java.awt.Rectangle(boxBottomX, boxBottomY, 
												   boxWidth, boxHeight);

			// find nearest rectangle to prefRectangle
			
			int minDist, measuredDist;
			int nearestRectIndex;
			
			minDist = java.lang.Integer.MAX_VALUE;
			// This becomes -1 when nothing is painted yet, and 0 otherwise.
			nearestRectIndex = 0 - ((orderedHintRects.length == 0) ? 1 : 0); 	// nearestRectIndex == -1 means "no rectangle painted yet"
			for (int oIndex = 0; oIndex < orderedHintRects.length; oIndex++) {
				
				measuredDist = java.lang.Math.abs(prefRectangle.y + prefRectangle.height / 2 -
												  orderedHintRects[oIndex].y - orderedHintRects[oIndex].height / 2);
				
				if (measuredDist < minDist) {
					minDist = measuredDist;
					nearestRectIndex = oIndex;
				}
			}


			// look out for the best position available


			boolean containsArrowPoint, hasEnoughHeight, positionFound;
		
			positionFound = false;


			int searchDirFac = 0;
			
			for (int searchStep = 0; !positionFound && nearestRectIndex != -2 && 
				     		   nearestRectIndex != orderedHintRects.length; searchStep++)  {

				// This bounds the search so that a failing placement cannot hang painting.
				if (searchStep > 500) {
					System.out.println("deadlock loop detected in drawHints(), please report as a bug");
					break;
				}


				// Index -1 stands for the component's top edge as the previous rectangle. The last
				// index stands for the bottom edge as the next one.
				containsArrowPoint = nearestRectIndex < 0;
				hasEnoughHeight    = nearestRectIndex >= orderedHintRects.length -1;
				
				prevRect = (containsArrowPoint)
						   ?
						   new java.awt.Rectangle(0, 0, getSize().width, 0)
						   : orderedHintRects[nearestRectIndex];
				
				nextRect = (hasEnoughHeight)
						   ? 
						   new java.awt.Rectangle(0, getSize().height, getSize().width, 0)
						   : orderedHintRects[nearestRectIndex + 1];

				// The gap between prevRect and nextRect must be strictly taller than the box.
				positionFound = (nextRect.y - (prevRect.y + prevRect.height) > prefRectangle.height);

				if (!positionFound) {	// dispatch to an existing rect nearer to the arrow point
					if (searchDirFac == 0) {
						// A positive fall starts the search upward (index -1), otherwise downward.
						searchDirFac = (hintSettings.getFall() > 0) ? -1 : 1;
					} else if (searchDirFac > 0) {
						searchDirFac = -searchDirFac;	// reverse the search direction
					} else {
						searchDirFac = 1 - searchDirFac;	// reverse the search direction and go one step further
					}
					nearestRectIndex += searchDirFac;
				}
			}

			if (!positionFound) {
				continue;		// give up on this hint
			}

			
			// The preferred y is pushed into the gap with 1 pixel of clearance on each side.
			// Example: prev ends at 50, next starts at 120, height 30, preferred 40 gives 51.
			prefProxBottomY = java.lang.Math.min(nextRect.y - prefRectangle.height - 1,
										java.lang.Math.max(prevRect.y + prevRect.height + 1, prefProxBottomY));
						
			Rectangle textRectangle;
			int linePixelX, linePixelY;	// starting point of hint text
			
			textRectangle = new java.awt.Rectangle(boxBottomX, prefProxBottomY, boxWidth, boxHeight);
			
			// The triangle's base sits on the text edge facing the arrow: the left text edge if
			// the box is right of the arrow, otherwise the right text edge.
			linePixelX = (boxRightOfArrow)
						 ?
						 textRectangle.x + hintSettings.getHorMargin()
						 :
						 textRectangle.x + hintSettings.getHorMargin() + hintTextWidth;
			
			linePixelY = textRectangle.y + hintSettings.getVertMargin();
			
			g.setPaintMode();
			
			g.setColor(hintSettings.getBgColor());
			
			// The triangle is drawn before the box, so the rounded box covers its base.
			g.fillPolygon(new int [] { linePixelX, linePixelX, arrowPointPixelX },
						  new int [] { linePixelY, linePixelY + hintTextHeight, arrowPointPixelY }, 3);
			
			g.setColor(hintSettings.getBorderColor());
			
		    g.drawPolygon(new int [] { linePixelX, linePixelX,arrowPointPixelX },
			    		  new int [] { linePixelY, linePixelY + hintTextHeight, arrowPointPixelY }, 3); // make frame visible
			
			// background
			g.setColor(hintSettings.getBgColor());

			g.fillRoundRect(textRectangle.x, textRectangle.y, textRectangle.width, textRectangle.height,
						    2 * hintSettings.getHorMargin(), 2 * hintSettings.getVertMargin());
			
			// border
			g.setColor(hintSettings.getBorderColor());

			g.drawRoundRect(textRectangle.x, textRectangle.y, textRectangle.width, textRectangle.height,
						    2 * hintSettings.getHorMargin(), 2 * hintSettings.getVertMargin());
			
			hintText.draw(g, boxBottomX + hintSettings.getHorMargin(), prefProxBottomY + hintSettings.getVertMargin());
			
			// add painted rectangle to list of rectangles painted previously (hintRects)
			hintRects[hintRectCount++] = textRectangle;
			
		}	// end for-loop on hints
		
		
	}	// end drawHints

	/**
	 * The component unregisters from the previous graph so it no longer reacts to its changes.
	 * Hint plots belong to the old graph and are dropped.
	 */
	public void setGraph(Graph graph) {
		if(this.graph != null) {
			this.graph.removeGraphChangeListener(this);
		}
		this.graph = graph;
		this.graph.addGraphChangeListener(this);
		offScreenImageReady = false;
		// hints: support the case that we hit a plot which is not included by the graph
		hintPlots.removeAllElements();
	}
	
	public Graph getGraph() {
		return graph;
	}


	public void graphChanged(GraphChangeEvent e) {
		// The buffer is always invalidated. A repaint is requested only with autoRedraw.
		offScreenImageReady = false;
		if (autoRedraw) {
			reDraw();
		}
	}

	/**
	 * Only a plot held by the current graph (by identity) is accepted. Otherwise
	 * IllegalArgumentException is thrown.
	 */
	public void addHintPlot(Plot plot) {
		for (int i = 0; i < graph.getPlotCount(); i++) {
			if (graph.getPlot(i) == plot) {
				hintPlots.addElement(plot);
				hintSettings.put(plot, new HintSettings());
				return;
			}
		}
		throw new IllegalArgumentException("graph does not contain the plot passed");
	}


	public void removeHintPlot(Plot plot) {
		hintPlots.removeElement(plot);
		hintSettings.remove(plot);
	}


	public void removeAllHintPlots() {
		hintPlots.removeAllElements();
		hintSettings.clear();
	}
	
	public HintSettings getHintSettings(Plot hintPlot) {
		HintSettings h = (HintSettings)hintSettings.get(hintPlot);
		if (h == null) {
			throw new IllegalArgumentException("no such plot among regestered hinted plots");
		}
		return h;
	}
	
	
	public void setZoomable(boolean b) { this.zoomable = b; }
	public boolean isZoomable() { return zoomable; }

	
	public void reDraw() {
		// Direct painting needs a Graphics. getGraphics gives null while the component is not
		// displayable, and then nothing happens.
		if (quickUpdate) {
			// write immediately on screen (no flickering), fast but might be not enough
			Graphics g = this.getGraphics();
			if (g != null) {
				this.paint(g);
				g.dispose();
			}
		} else {
			// requests an update on screen (might be flickering), better if strong flickering is a problem
			this.repaint();
		}
	}



	////////// hint tools and functions ////////////




	private final boolean areHintsToBeShown() {
		// This returns false when no hint plots are registered, so mouseMoved returns at once.
		Enumeration e = hintSettings.keys();
		Object p;
		while (e.hasMoreElements()) {
			p = e.nextElement();
			if (((HintSettings)hintSettings.get(p)).isVisible()) { return true; }
		}
		return false;
	}
	
	
	public void setZoomLineColor(Color c) { this.zoomLineColor = c; }
	public Color getZoomLineColor()		{ return this.zoomLineColor; }
	
	
	
	public void setHorZoomFactor(double leftZoomFactor, double rightZoomFactor) {
		setHorZoomFactor(leftZoomFactor, rightZoomFactor, true);
	}

	public void setHorZoomFactor(double leftZoomFactor, double rightZoomFactor,
								 boolean reDraw) {
		// Bounds must satisfy 0.0 <= left < right <= 1.0. An equal pair is rejected because the
		// magnification would divide by zero.
		if (   (leftZoomFactor   < 0.0) || (leftZoomFactor   > 1.0)
			   ||
			   (rightZoomFactor < 0.0) || (rightZoomFactor > 1.0)
			   ||
			   (leftZoomFactor >= rightZoomFactor)) {
			throw new IllegalArgumentException("inequality violation: 0.0 <= leftZoomFactor"
											   + " < rightZoomFactor <= 1.0");
		}

		// The range is applied only when the magnification 1/(right-left) stays below
		// maxHorZoomPercent. Otherwise the call is ignored, with no event and no redraw. Example:
		// 0.3..0.5 gives 5.0.
		if ((1.0 / (rightZoomFactor - leftZoomFactor)) < this.maxHorZoomPercent) {
			this.leftZoomFactor  = leftZoomFactor;
			this.rightZoomFactor = rightZoomFactor;
			
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "GR_HOR_ZOOMFACTOR_CHANGED"));
			
			offScreenImageReady = false;

			if (reDraw) {
				reDraw();
			}
		}
	}
	


	public double getLeftZoomFactor() {
		return leftZoomFactor;
	}

	public double getRightZoomFactor() {
		return rightZoomFactor;
	}


		
	public void setVertZoomFactor(double bottomZoomFactor, double topZoomFactor) {
		setVertZoomFactor(bottomZoomFactor, topZoomFactor, true);
	}


	public void setVertZoomFactor(double bottomZoomFactor, double topZoomFactor,
								  boolean reDraw) {

		if ((bottomZoomFactor < 0.0) || (bottomZoomFactor > 1.0)
			||
			(topZoomFactor < 0.0) || (topZoomFactor > 1.0)
			||
			(bottomZoomFactor >= topZoomFactor)) {
			throw new IllegalArgumentException("inequality violation: 0.0 <= bottomZoomFactor"
											   + " < topZoomFactor <= 1.0");
		}
		
		// Same rule as the horizontal axis: a range too narrow for maxVertZoomPercent is silently
		// ignored.
		if ((1.0 / (topZoomFactor - bottomZoomFactor)) < this.maxVertZoomPercent) {
			this.topZoomFactor    = topZoomFactor;
			this.bottomZoomFactor = bottomZoomFactor;
			
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "GR_VERT_ZOOMFACTOR_CHANGED"));
			
			offScreenImageReady = false;

			if (reDraw) {
				reDraw();
			}
		}
	}
	
	public double getTopZoomFactor() {
		return topZoomFactor;
	}
	
	public double getBottomZoomFactor() {
		return bottomZoomFactor;
	}
	
	

	public void setMaxHorZoomPercent(int newMaxZoomPercent) {
		maxHorZoomPercent = newMaxZoomPercent;
	}
	
	public int getMaxHorZoomPercent() { return maxHorZoomPercent; }



	public void setMaxVertZoomPercent(int newMaxZoomPercent) {
		maxVertZoomPercent = newMaxZoomPercent;
	}
	
	public int getMaxVertZoomPercent() { return maxVertZoomPercent; }



	////////////// action events (click, double click etc.) //////////////////


	public synchronized void removeActionListener(ActionListener l) {
		if ((actionListeners != null) && actionListeners.contains(l)) {
			// Copy-on-write: the listener vector is replaced, never changed in place.
			// fireActionPerformed can then iterate a snapshot without locking.
			Vector v = (Vector)actionListeners.clone();
			v.removeElement(l);
			actionListeners = v;
		}
	}

	public synchronized void addActionListener(ActionListener l) {
		Vector v = (actionListeners == null) ? new Vector(2) : (Vector)actionListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			actionListeners = v;
		}
	}

	protected void fireActionPerformed(ActionEvent e) {
		if (actionListeners != null) {
			// A local reference pins the snapshot while listeners are added or removed during
			// dispatch.
			Vector listeners = actionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++)
				((ActionListener)listeners.elementAt(i)).actionPerformed(e);
		}
	}





	////////////// some settings //////////////



	public void setAutoRedraw(boolean autoRedraw) {
		 this.autoRedraw = autoRedraw;
	}

	public boolean isAutoRedraw() { return autoRedraw; }

	public void setQuickUpdate(boolean quickUpdate) {
		this.quickUpdate = quickUpdate;
	}

	public boolean isQuickUpdate() { return quickUpdate; }


	////////////// constructor(s) ///////////////




	private final void initFields() { 

		this.mouseInside			= false;
		this.offScreenImageReady	= false;

		hintPlots			= new Vector();
		hintSettings = new Hashtable();
		hints				= new ComparableVector(this);
		
		this.zoomable				= true;
		this.zoomSelectionMode		= false;
		this.zoomed					= false;
		this.zoomLineColor			= new Color(0x3399ff);
		// The full range is 0.0..1.0 on both axes, stored as left/right and bottom/top.
		this.leftZoomFactor			= 0.0;
		this.rightZoomFactor		= 1.0;
		this.topZoomFactor			= 1.0;
		this.bottomZoomFactor		= 0.0;
		
		maxHorZoomPercent		= 500;
		maxVertZoomPercent		= 500;

		this.autoRedraw				= true;	//makes sure chart is autoUpdated
		this.leftButtonPressed		= false;
		this.quickUpdate			= false;

	}

	public GraphComponent(Graph g) {
		super();
		// Fields are set before listeners are registered, since the callbacks use hints,
		// hintSettings and the zoom state.
		initFields();
		this.graph = g;

		this.addComponentListener(new GraphComponentResizeAdapter(this));


		g.addGraphChangeListener(this);

		addMouseListener(this);
		addMouseMotionListener(this);
		
		addKeyListener(new GraphComponentKeyAdapter(this, this));
	}

}
