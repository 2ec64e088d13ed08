/*
 * Ties the GC percent minimum and maximum length fields of a SYBRGreenPrimerAdvanceDlg to the GC
 * percent check box.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SYBRGreenGCPercentListener implements ItemListener {
	SYBRGreenGCPercentListener(SYBRGreenPrimerAdvanceDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		// Enabled and editable are set together, so the two fields either both accept input or
		// both refuse it.
		if(adaptee.itsGCPerChkBox.isSelected()){
			adaptee.itsGCPerMaxLenTxtFld.setEnabled(true);
			adaptee.itsGCPerMinLenTxtFld.setEnabled(true);
			adaptee.itsGCPerMaxLenTxtFld.setEditable(true);
			adaptee.itsGCPerMinLenTxtFld.setEditable(true);
		}else{
			adaptee.itsGCPerMaxLenTxtFld.setEnabled(false);
			adaptee.itsGCPerMinLenTxtFld.setEnabled(false);
			adaptee.itsGCPerMaxLenTxtFld.setEditable(false);
			adaptee.itsGCPerMinLenTxtFld.setEditable(false);
		}
	}
	final SYBRGreenPrimerAdvanceDlg adaptee;
}
