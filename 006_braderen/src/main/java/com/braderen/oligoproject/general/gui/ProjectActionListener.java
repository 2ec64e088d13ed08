package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectActionListener implements ActionListener {
        
	final TopFrame itsTopFrame ;
    ProjectActionListener(TopFrame topFrame){
        itsTopFrame = topFrame;
    }
    
        /**
         * Forwards a project history menu action to the project manager, which opens the project
         * the event names.
         */
        public void actionPerformed(ActionEvent e){
           	itsTopFrame.itsProjectManager.openFromHistory(e);
        }
         
    } // End of ProjectActionListener
