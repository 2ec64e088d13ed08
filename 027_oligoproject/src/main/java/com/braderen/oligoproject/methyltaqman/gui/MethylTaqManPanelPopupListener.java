package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * 
 * A mouse adapter class on <code>MouseEvent</code> events with methods: <code>mouseClicked</code>
 * <code>mouseReleased</code>, <code>mousePressed</code> handling the mouse event
 * for popup menus
 */
class MethylTaqManPanelPopupListener extends MouseAdapter
{

	MethylTaqManPanelPopupListener(MethylTaqManPanel methyltaqmanpanel)
	{
		super();
		panel = methyltaqmanpanel;
	}

	public void mouseClicked(MouseEvent mouseevent)
	{
		if (mouseevent.isPopupTrigger())
			panel.showPopup(mouseevent);
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
		if (mouseevent.isPopupTrigger())
			panel.showPopup(mouseevent);
	}

	/**
	 * Pressed, released and clicked all check isPopupTrigger because platforms raise the trigger
	 * on different events.
	 */
	public void mousePressed(MouseEvent mouseevent)
	{
		if (mouseevent.isPopupTrigger())
			panel.showPopup(mouseevent);
		 // a right press is followed by a synthetic left click
		 if (SwingUtilities.isRightMouseButton(mouseevent)){
			 Robot r;
			try {
				r = new Robot();
				r.mousePress(InputEvent.BUTTON1_MASK);
			    r.mouseRelease(InputEvent.BUTTON1_MASK); 
			} catch (AWTException e) {
				e.printStackTrace();
			}
		 }
	}

	final MethylTaqManPanel panel;
}
