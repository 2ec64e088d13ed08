/*
 * Passes every mouse move over the attached component, with the event itself, to the search status
 * panel, which sets the header tooltips.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HeaderToolTipMotionListener extends MouseMotionAdapter {
	
	final SearchStatusPanel itsSearchStatusPanel;
	HeaderToolTipMotionListener(SearchStatusPanel searchStatusPanel){	
		itsSearchStatusPanel = searchStatusPanel;		
	}
	
      public void mouseMoved(MouseEvent e) {
    	itsSearchStatusPanel.setHeaderToolTips(e);
      }
    
} //end of HeaderToolTipMotionListener
