package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This listener manages the selection of the self dimer dg check box and 
 * the self dimer dg at 3' end check box.
 */
class PrimerPairDimerCheckListener implements ItemListener {
	/**
	 * The constructor, it receives the reference of the container under 
	 * which this listener works.
	 * @param adaptee Panel
	 */
	PrimerPairDimerCheckListener(PrimerPairPrintPanel adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * Keeps the 3' end dimer boxes dependent on their overall dimer boxes.
	 */
	public void itemStateChanged(ItemEvent e) {
		boolean itsDimerDgSelected = adaptee.itsSelfDimerDgChkBox.
				isSelected();
		boolean itsDimer3EndDgSelected = adaptee.itsSelfDimer3EndDgChkBox.
				isSelected();
		if(e.getSource().equals(adaptee.itsSelfDimerDgChkBox) || 
				e.getSource().equals(adaptee.itsSelfDimer3EndDgChkBox)){
			// Checking the 3' self dimer box also checks the overall self dimer box.
			if(itsDimer3EndDgSelected){		
				if(!itsDimerDgSelected){
					adaptee.itsSelfDimerDgChkBox.setSelected(true);
				}
			}
			// This state remains only if the overall box was just cleared, so both boxes are
			// cleared.
			if(!itsDimerDgSelected && itsDimer3EndDgSelected){
				adaptee.itsSelfDimer3EndDgChkBox.setSelected(false);
				adaptee.itsSelfDimerDgChkBox.setSelected(false);
			}
		}
		if(e.getSource().equals(adaptee.itsCrossDimerDgIntrChkBox) ||
		   e.getSource().equals(adaptee.itsCrossDimerDg3EndChkBox)){
			// The cross dimer 3' end box cannot stay checked without the internal cross dimer box.
			if(!adaptee.itsCrossDimerDgIntrChkBox.isSelected() && 
					adaptee.itsCrossDimerDg3EndChkBox.isSelected()){
				adaptee.itsCrossDimerDg3EndChkBox.setSelected(false);	
			}
		}
	}
	/**
	 * A reference of the container under which this Listener works.
	 */
	final PrimerPairPrintPanel adaptee;
}
