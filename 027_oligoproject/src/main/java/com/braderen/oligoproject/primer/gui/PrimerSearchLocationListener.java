/*
 * Enables or disables the maximum-bases-from-end controls of a PrimerSearchDlg when the primer
 * location combo box changes, turning both off for the anywhere choice.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class PrimerSearchLocationListener implements ActionListener {
	PrimerSearchLocationListener(PrimerSearchDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		JComboBox tComboBox = (JComboBox)e.getSource();
		String tSelectedItem = (String)tComboBox.getSelectedItem();
		// The match is on localized bundle text, so the combo items must come from the same
		// bundle; a selected item is required, since a null one would throw here.
		if (tSelectedItem.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
			adaptee.itsMaxBasesFEndChkBox.setEnabled(false);
			adaptee.itsMaxBasesFromEndTextFld.setEnabled(false);
		} else {
			adaptee.itsMaxBasesFEndChkBox.setEnabled(true);
			// The text field follows its check box, so a tick made before choosing anywhere is
			// still honoured when another location is picked.
			adaptee.itsMaxBasesFromEndTextFld.setEnabled(adaptee.itsMaxBasesFEndChkBox.isSelected());
		}
	}
	final PrimerSearchDlg adaptee;
}
