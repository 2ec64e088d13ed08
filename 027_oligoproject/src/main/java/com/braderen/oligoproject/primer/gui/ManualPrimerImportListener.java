/*
 * Reacts to item events from a ManualPrimerDlg by filling the sense and antisense fields from the
 * imported primers when the import check box is ticked, and clearing them when it is not.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ManualPrimerImportListener implements ItemListener {
	ManualPrimerImportListener(ManualPrimerDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		// The SNP check does not end the method, so when primers were imported the fields below
		// are still filled or cleared.
		if(adaptee.isSelectedSNP){
			adaptee.itsImportPrimersChkBox.setEnabled(false);
		}
		if(!adaptee.isPrimerImported){
			adaptee.itsImportPrimersChkBox.setEnabled(false);
		}else{
			if(adaptee.itsImportPrimersChkBox.isSelected()){
				// The array must hold at least two entries: index 0 fills the sense field and
				// index 1 the antisense field.
				adaptee.itsSenseTxtFld.setText(adaptee.itsImportedPrimers[0]);
				adaptee.itsAntiSenseTxtFld.setText(adaptee.itsImportedPrimers[1]);
			}else{
				adaptee.itsSenseTxtFld.setText("");
				adaptee.itsAntiSenseTxtFld.setText("");
			}
		}
	}
	final ManualPrimerDlg adaptee;
}
