/*
 * Keeps a top frame reference as a component listener, but its resize callback is empty, so
 * resizing triggers nothing here.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameResizeListener extends ComponentAdapter {

	final TopFrame itsTopFrame ;

    FrameResizeListener(TopFrame topFrame){
        itsTopFrame = topFrame;
    }
    
	public void componentResized(ComponentEvent e) {
	}

}
