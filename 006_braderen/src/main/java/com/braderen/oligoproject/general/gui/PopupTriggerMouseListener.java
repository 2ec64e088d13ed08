/*
 * Shows the view panel's popup when a mouse event is the platform's popup trigger. Press, release
 * and click are all checked because platforms differ in which event carries the trigger flag.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerMouseListener extends MouseAdapter{
final ViewPanel itsViewPanel;
	
	PopupTriggerMouseListener(ViewPanel viewPanel){
		itsViewPanel = viewPanel;
	}
	
	public void mouseClicked (MouseEvent e) {
	    
	      if(e.isPopupTrigger()){
	          
	        itsViewPanel.showPopup(e);
	      }
	}
	
	public void mouseReleased(MouseEvent e) {
	      
	      if(e.isPopupTrigger()){
	        itsViewPanel.showPopup(e);
	      }
	 }
	 
	 public void mousePressed(MouseEvent e){
	    	
	      if(e.isPopupTrigger()){
	        itsViewPanel.showPopup(e);
	      }
	    
	 }
    
}
