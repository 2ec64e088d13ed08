/*
 * Shows the probe view's popup menu on a click, press or release whenever that event reports
 * itself as the popup trigger, because platforms differ in which mouse event carries the trigger.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProbeViewPopupListener extends MouseAdapter{
	
	final MLPAProbeViewPanel itsParent;
	
	ProbeViewPopupListener(MLPAProbeViewPanel aParent){
		itsParent = aParent;
	}
	
	public void mouseClicked(MouseEvent e){
	    if(e.isPopupTrigger()){
			itsParent.showPopup(e);
		}	    
	}
	public void mouseReleased(MouseEvent e){
		if (e.isPopupTrigger()){
			itsParent.showPopup(e);
		}	
	}
	public void mousePressed(MouseEvent e){
		if (e.isPopupTrigger()){
			itsParent.showPopup(e);
		}	
	}			
}
