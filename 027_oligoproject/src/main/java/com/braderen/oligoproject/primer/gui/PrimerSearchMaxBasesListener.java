/*
 * Keeps the maximum-bases-from-end text field of a PrimerSearchDlg enabled exactly while its check
 * box is ticked.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimerSearchMaxBasesListener implements ActionListener {
	PrimerSearchMaxBasesListener(PrimerSearchDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.itsMaxBasesFromEndTextFld.setEnabled(adaptee.itsMaxBasesFEndChkBox.isSelected());
	}
	final PrimerSearchDlg adaptee;
}
