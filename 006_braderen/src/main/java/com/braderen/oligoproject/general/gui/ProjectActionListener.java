package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectActionListener implements ActionListener {
        
	final TopFrame itsTopFrame ;
    ProjectActionListener(TopFrame topFrame){
        itsTopFrame = topFrame;
    }
    
        /**
         * Forwards every project menu or toolbar action to the project manager, which dispatches
         * on the event.
         */
        public void actionPerformed(ActionEvent e){
           	itsTopFrame.itsProjectManager.handleAction(e);
        }
         
    } // End of ProjectActionListener
