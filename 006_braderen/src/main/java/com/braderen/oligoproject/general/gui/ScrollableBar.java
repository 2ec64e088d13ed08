package com.braderen.oligoproject.general.gui;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Holds the tool bar at the top of a frame; when the frame is narrower than the tool bar, a
 * horizontal scroll bar reaches the buttons that do not fit.
 */
public class ScrollableBar extends JScrollPane
{
	public ScrollableBar(JComponent theBar)
	{
		super(theBar, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setBorder(null);
	}
}
