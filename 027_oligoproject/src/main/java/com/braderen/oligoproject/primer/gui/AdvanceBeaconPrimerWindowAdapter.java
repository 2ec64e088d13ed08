/*
 * Forwards the window events of an AdvancePrimerSearchDlg: closing the window runs the dialog's
 * closeDialog, and opening it places the keyboard focus on a field chosen by itsParamOption.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceBeaconPrimerWindowAdapter extends WindowAdapter {
	AdvanceBeaconPrimerWindowAdapter(AdvancePrimerSearchDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent e) {
		adaptee.closeDialog();
	}
	public void windowOpened(WindowEvent e) {
		// An option of 0 focuses the hairpin 3' end field; any other value focuses the maximum
		// amplicon field.
		if(adaptee.itsParamOption==0){
			adaptee.itsHairpin3EndDGlimTextFld.requestFocus();
		}else{
			adaptee.itsMaxAmpliconNTextFld.requestFocus();
		}
	}
	final AdvancePrimerSearchDlg adaptee;
}
