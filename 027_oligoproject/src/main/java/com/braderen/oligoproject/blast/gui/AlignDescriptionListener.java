package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlignDescriptionListener implements ActionListener {

	/**
	 * The dialog whose combobox and text field this listener reads and writes.
	 */
	final AdvanceDlg itsOwner;

	/**
	 * Creates a listener that updates the align text field with the selected description in the combobox.
	 * 
	 * @param owner
	 *            owner class
	 */
	AlignDescriptionListener(AdvanceDlg owner) {
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {

		// Copies the selected combobox item into the align text field on each combobox action. A
		// null selection is passed to setText as is.
		itsOwner.itsAlignTxFld.setText((String) itsOwner.itsDescriptionComboBox.getSelectedItem());
	}
}
