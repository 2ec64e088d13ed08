package com.braderen.toolkit300.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.Serializable;

/**
 * Lays the components of a container out top to bottom in a column, starting a new column to the
 * right when the height runs out. The alignment (TOP, MIDDLE, BOTTOM) places each column
 * vertically; hfill stretches the components to the column width and vfill stretches the last
 * component of a column to the remaining height.
 */
public class VerticalFlowLayout extends FlowLayout implements Serializable {
	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	private int itsHGap;
	private int itsVGap;
	private int itsAlignment;
	private boolean isHFill;
	private boolean isVFill;

	public VerticalFlowLayout() {
		this(TOP, 5, 5, true, false);
	}

	public VerticalFlowLayout(int theAlignment) {
		this(theAlignment, 5, 5, true, false);
	}

	public VerticalFlowLayout(boolean theHFill, boolean theVFill) {
		this(TOP, 5, 5, theHFill, theVFill);
	}

	public VerticalFlowLayout(int theAlignment, int theHGap, int theVGap, boolean theHFill, boolean theVFill) {
		itsAlignment = theAlignment;
		itsHGap = theHGap;
		itsVGap = theVGap;
		isHFill = theHFill;
		isVFill = theVFill;
	}

	public void setHgap(int theHGap) {
		itsHGap = theHGap;
	}

	public int getHgap() {
		return itsHGap;
	}

	public void setVgap(int theVGap) {
		itsVGap = theVGap;
	}

	public int getVgap() {
		return itsVGap;
	}

	public void setAlignment(int theAlignment) {
		itsAlignment = theAlignment;
	}

	public int getAlignment() {
		return itsAlignment;
	}

	public void setHorizontalFill(boolean theHFill) {
		isHFill = theHFill;
	}

	public boolean getHorizontalFill() {
		return isHFill;
	}

	public void setVerticalFill(boolean theVFill) {
		isVFill = theVFill;
	}

	public boolean getVerticalFill() {
		return isVFill;
	}

	public Dimension preferredLayoutSize(Container theTarget) {
		return layoutSize(theTarget, true);
	}

	public Dimension minimumLayoutSize(Container theTarget) {
		return layoutSize(theTarget, false);
	}

	/**
	 * One column: the widest visible component by the sum of the heights and the gaps between.
	 */
	private Dimension layoutSize(Container theTarget, boolean thePreferred) {
		synchronized (theTarget.getTreeLock()) {
			Dimension aSize = new Dimension(0, 0);
			int aCount = theTarget.getComponentCount();
			boolean aFirst = true;
			for (int i = 0; i < aCount; i++) {
				Component aComp = theTarget.getComponent(i);
				if (aComp.isVisible()) {
					Dimension aDim = thePreferred ? aComp.getPreferredSize() : aComp.getMinimumSize();
					aSize.width = Math.max(aSize.width, aDim.width);
					if (!aFirst) {
						aSize.height += itsVGap;
					}
					aSize.height += aDim.height;
					aFirst = false;
				}
			}
			Insets anInsets = theTarget.getInsets();
			aSize.width += anInsets.left + anInsets.right + itsHGap * 2;
			aSize.height += anInsets.top + anInsets.bottom + itsVGap * 2;
			return aSize;
		}
	}

	public void layoutContainer(Container theTarget) {
		synchronized (theTarget.getTreeLock()) {
			Insets anInsets = theTarget.getInsets();
			int aMaxHeight = theTarget.getSize().height - (anInsets.top + anInsets.bottom + itsVGap * 2);
			int aMaxWidth = theTarget.getSize().width - (anInsets.left + anInsets.right + itsHGap * 2);
			int aCount = theTarget.getComponentCount();
			int x = anInsets.left + itsHGap;
			int y = 0;
			int aColumnWidth = 0;
			int aStart = 0;

			for (int i = 0; i < aCount; i++) {
				Component aComp = theTarget.getComponent(i);
				if (aComp.isVisible()) {
					Dimension aDim = aComp.getPreferredSize();
					if (isHFill) {
						aDim.width = aMaxWidth;
					}
					aComp.setSize(aDim.width, aDim.height);
					if ((y + aDim.height) > aMaxHeight && y > 0) {
						placeThem(theTarget, x, anInsets.top + itsVGap, aColumnWidth, aMaxHeight - y, aStart, i);
						y = aDim.height;
						x += itsHGap + aColumnWidth;
						aColumnWidth = aDim.width;
						aStart = i;
					}
					else {
						if (y > 0) {
							y += itsVGap;
						}
						y += aDim.height;
						aColumnWidth = Math.max(aColumnWidth, aDim.width);
					}
				}
			}
			placeThem(theTarget, x, anInsets.top + itsVGap, aColumnWidth, aMaxHeight - y, aStart, aCount);
		}
	}

	/**
	 * Places the components theStart to theEnd-1 as one column at theX, moved down by the
	 * alignment share of theRemaining height, or with the last one stretched over it under vfill.
	 */
	private void placeThem(Container theTarget, int theX, int theY, int theWidth, int theRemaining, int theStart, int theEnd) {
		int y = theY;
		if (!isVFill) {
			if (itsAlignment == MIDDLE) {
				y += theRemaining / 2;
			}
			else if (itsAlignment == BOTTOM) {
				y += theRemaining;
			}
		}
		for (int i = theStart; i < theEnd; i++) {
			Component aComp = theTarget.getComponent(i);
			Dimension aDim = aComp.getSize();
			if (aComp.isVisible()) {
				if (isVFill && (i == (theEnd - 1))) {
					aDim.height += theRemaining;
					aComp.setSize(aDim);
				}
				aComp.setLocation(theX, y);
				y += aDim.height + itsVGap;
			}
		}
	}
}
