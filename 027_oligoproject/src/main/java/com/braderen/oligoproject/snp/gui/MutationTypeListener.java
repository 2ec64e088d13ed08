/*
 * Responds to a change of mutation type in the add-mutation dialog. The chosen label is mapped to
 * one of the internal codes "Snp", "MNP", "DIP" or "Mixed", and the input fields are cleared. It
 * then sets the allowed mutant base characters, moves focus, and refills the subtype combo box
 * with the subtypes that type permits.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MutationBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Implements the <code>ItemListener</code> to listens to the <code>JComboBox</code>
 * changes event. This class enables the same panel to display to user different
 * types of panels depending on what he/she selects.
 */

class MutationTypeListener
	implements ItemListener {
	final MutationAddDlg dialog;

	MutationTypeListener(MutationAddDlg dlg) {
		dialog = dlg;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		String newLine = "";
		// The subtype list is emptied on both the deselect and select events, but it is refilled
		// only on select.
		dialog.itsMutantSubtypecomboBox.removeAllItems();

		int index = dialog.itsMutationTypeCB.getSelectedIndex();

		String base = (index == 0 || index == 1) ? "ATGC/,"
			: "ATGC-/,";

		int stateChange = e.getStateChange();

		// only look at the current activated item
		if (stateChange == ItemEvent.SELECTED) {
			String type = (String) dialog.itsMutationTypeCB.getSelectedItem();
			// A label that matches none of the four bundle values leaves the previous mutation
			// type in place.
			if (type.equals(MutationBundle.getValue("SNP_MUT")))
				dialog.itsMutationType = "Snp";
			else
				if (type.equals(MutationBundle.getValue("MNP_MUT")))
					dialog.itsMutationType = "MNP";
				else
					if (type.equals(MutationBundle.getValue("DIP_MUT")))
						dialog.itsMutationType = "DIP";
					else
						if (type.equals(MutationBundle.getValue("MIX_MUT"))) {
							dialog.itsMutationType = "Mixed";

						}
			dialog.itsPositionTxtFld.setText("");
			dialog.itsWildBasesTxtFld.setText("");
			dialog.itsMutantBasesTxtFld.setText("");
			dialog.itsPosFromTxtFld.setText("");
			dialog.itsPosToTxtFld.setText("");
			// Adding the first item to the emptied subtype box selects it, which runs the subtype
			// listener. Choosing DIP, for example, offers three subtypes and starts on "Point -
			// Substitution".
			if (dialog.itsMutationType.equals("MNP")) {
				dialog.itsPosFromTxtFld.grabFocus();
				dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
				dialog.itsMutantSubtypecomboBox.addItem("Range - Substitution");
			} else
				if (dialog.itsMutationType.equals("Snp")) {
					dialog.itsPositionTxtFld.grabFocus();
					dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
					dialog.itsMutantSubtypecomboBox.addItem("Point - Substitution");
				} else
					if (dialog.itsMutationType.equals("DIP")) {
						dialog.itsPositionTxtFld.grabFocus();
						dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/-,");
						dialog.itsMutantSubtypecomboBox.addItem("Point - Substitution");
						dialog.itsMutantSubtypecomboBox.addItem("Range - Substitution");
						dialog.itsMutantSubtypecomboBox.addItem("Point - Insertion");
					} else
						if (dialog.itsMutationType.equals("Mixed")) {
							dialog.itsPositionTxtFld.grabFocus();
							dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/-,");
							dialog.itsMutantSubtypecomboBox.addItem("Point - Insertion");
						}

		}
	} // end of itemStateChanged

}
