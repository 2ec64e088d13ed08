/*
 * Shows the popup menu of a MethyLightAssayPrimerPanel for mouse events that the platform treats
 * as a popup trigger, and turns each right button press into an extra left click at the pointer.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MethyLightPopupMouseListener extends MouseAdapter {
	MethyLightPopupMouseListener(MethyLightAssayPrimerPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		
		// The popup trigger comes with the press on some platforms and with the release on others,
		// so all three handlers check it.
		if (e.isPopupTrigger()) {
			adaptee.showPopup(e);
         }
	}
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			adaptee.showPopup(e);
         }
		
   }
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			adaptee.showPopup(e);
         }
		// A right press also sends a left click at the pointer.
		if(SwingUtilities.isRightMouseButton(e)){
			// If the platform does not allow Robot to control input, the AWTException is printed
			// and no left click is sent; the popup has already been handled above.
			try{
				Robot r = new Robot();
				r.mousePress(InputEvent.BUTTON1_MASK);
				r.mouseRelease(InputEvent.BUTTON1_MASK);
				
			}catch(AWTException awtEx){
				awtEx.printStackTrace();
			}
		}
	}
	
	final MethyLightAssayPrimerPanel adaptee;
}
