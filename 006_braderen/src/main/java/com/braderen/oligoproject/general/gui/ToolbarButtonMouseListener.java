/*
 * Passes the mouse entering and leaving toolbar buttons to the top frame's enter and exit
 * handlers, forwarding the raw event to each.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ToolbarButtonMouseListener extends MouseAdapter {

	final TopFrame itsTopFrameWindow ; 
    protected ToolbarButtonMouseListener(TopFrame topFrame) {
    	itsTopFrameWindow = topFrame;
	}

	public void mouseEntered(MouseEvent e){
        itsTopFrameWindow.mouseEnteredOnToolbarButton(e);
    }
    
    public void mouseExited(MouseEvent e){
        itsTopFrameWindow.mouseExitedFromToolbarButton(e);
    }

}
