package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class Listens to the CloseApp Action performed on the Top frame
 */
class FrameCloseListener extends WindowAdapter{
    	final TopFrame itsTopFrame ;
        
    	FrameCloseListener(TopFrame topFrame){
        	itsTopFrame = topFrame;
    	}
    
        /**
         * Closing the top window goes through the application's close routine rather than only
         * disposing of the frame.
         */
        public void windowClosing(WindowEvent e){
        	itsTopFrame.itsApp.closeApp();
        }
        

    } //end of FrameCloseListener
