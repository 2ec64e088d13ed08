/*
 * Holds the data, bounds and text each page item carries, and gives every subclass helpers that
 * place text inside a cell of a given width using a fixed 3-pixel horizontal and 6-pixel vertical
 * padding. Subclasses supply the drawing in paint and may override the null title and tooltip.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.PrintData;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 *  
 *  Abstract base class for elements painted on a print page
 */
public abstract class PrintElement {

	protected PrintData data;
	protected Rectangle bounds;
	protected String text;
	final int verticalPadding = 6;
	final int horizontalPadding = 3;

	
	public PrintElement() {

	}

	public PrintElement(PrintData data) {
		this.data = data;
	}

	

	public abstract void paint(Graphics2D g2d);

	// alignPoint: 0 = left, 1 = center, 2 = right
	public Point getAlignedPoint(int alignPoint, int maxWidth,
			Rectangle2D bounds) {
		// With maxWidth 100 and text width 40, center gives x 30, right gives 100 - 40 - 3 = 57,
		// and left gives 3. An unknown code keeps the starting x of 3. y is always 8 plus the
		// padding, that is 14.
		Point p = new Point(horizontalPadding,0);
		switch (alignPoint) {
		case 0:
			int leftGap = horizontalPadding;
			p.x = leftGap;
			break;
		case 1:
			int gap = (int) ((maxWidth - bounds.getWidth()) / 2);
			p.x = gap;
			break;
		case 2:
			gap = (int) (maxWidth - bounds.getWidth()) - horizontalPadding;
			p.x = gap;
			break;
		}
		p.y = 8 + verticalPadding;
		return p;
	}

	/**
	 * Puts the point near the right edge at maxWidth minus 3, pushed further right by half the
	 * amount text1 is wider than text2. Widths 50 and 30 with maxWidth 100 give x = 10 + 97 = 107,
	 * and y is text1's height plus 14.
	 */
	public Point getTextPoint(String text1, String text2, int maxWidth,
			Graphics2D g2d) {
		Point p = new Point(0, 0);
		Rectangle2D rect1 = null;
		Rectangle2D rect2 = null;
		rect1 = g2d.getFontMetrics().getStringBounds(text1, g2d);
		rect2 = g2d.getFontMetrics().getStringBounds(text2, g2d);
		if ((rect1.getWidth() > rect2.getWidth())) {
			int gap = (int) ((rect1.getWidth() - rect2.getWidth()) / 2);
			p.x = gap;
		}
		p.x = (p.x + maxWidth) - horizontalPadding;
		p.y = p.y + (int) rect1.getHeight() + 8 + verticalPadding;
		return p;
	}


	public Shape getInnerShape( Rectangle rect) {
		int inset = 3;
		Shape bounds = null;
	    int x = rect.x;
	    int y = rect.y;
	    int w = rect.width;
	    int h = rect.height;
	    // Left and top move in by 3, but width and height shrink by only 5, so the right and
	    // bottom insets are 2.
	    bounds = new Rectangle(x + inset, y + inset, w - 5, h - 5);
		return bounds;
	}

	public String getTitle() {
		return null;
	}

	
	
	public String getTooltip() {
		return null;
	}
}
