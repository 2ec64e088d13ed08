/*
 * Rebuilds the position row of the add-mutation dialog when the mutation subtype changes. Point
 * subtypes show a single position field, and "Range - Substitution" shows from and to fields. The
 * allowed mutant base characters are then set from the subtype and the dialog's current mutation
 * type. Whatever the choice, it ends by clearing all five input fields.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MutationBundle;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements the <code>ItemListener</code> to listens to the <code>JComboBox</code>
 * changes event. This class enables the same panel to display to user different
 * types of panels depending on what he/she selects.
 */
class MutationSubtypeListener
	implements ItemListener {
	final MutationAddDlg dialog;

	MutationSubtypeListener(MutationAddDlg dlg) {
		dialog = dlg;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// get reference to our JComboBox
		JComboBox cb = (JComboBox) e.getSource();
		// The selected item can be null, for example right after the type listener empties this
		// combo box; in that case only the field clearing below runs.
		String sbType = (String) cb.getSelectedItem();
		if (sbType != null) { 
			if (sbType.equals("Point - Substitution") || sbType.equals("Point - Insertion")) {
				dialog.itsPositionLbl.setLabelFor(dialog.itsPositionTxtFld);
				JPanel labelPanel = new JPanel();
				labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				labelPanel.add(dialog.itsPositionLbl);
				JPanel txtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				txtFldPanel.add(dialog.itsPositionTxtFld);
				// The position row sits at child index 2 of both column panels. Removing it and
				// inserting the new panel at the same index keeps the row order, and revalidate
				// lays the panels out again.
				dialog.itsLabelPanel.remove(2);
				dialog.itsTxtFldPanel.remove(2);
				dialog.itsLabelPanel.add(labelPanel, 2);
				dialog.itsTxtFldPanel.add(txtFldPanel, 2);
				dialog.itsLabelPanel.revalidate();
				dialog.itsTxtFldPanel.revalidate();
				dialog.itsPositionTxtFld.grabFocus();

				// DIP and Mixed allow "-" for point insertions only. Snp and MNP never allow it.
				if (dialog.itsMutationType.equals("DIP") | dialog.itsMutationType.equals("Mixed")) {
					if (sbType.equals("Point - Substitution"))
						dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
					else
						dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
				}
				if (dialog.itsMutationType.equals("Snp") || dialog.itsMutationType.equals("MNP")) {
					dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
				}
			} else
				if (sbType.equals("Range - Substitution")) {
					JPanel labelPanel = new JPanel();
					labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
					labelPanel.add(dialog.itsPositionLbl);
					JPanel txtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					txtFldPanel.add(dialog.itsPosFromTxtFld);
					txtFldPanel.add(new JLabel(MutationBundle.getValue("TO_LBL")));
					txtFldPanel.add(dialog.itsPosToTxtFld);
					txtFldPanel.add(new JLabel(MutationBundle.getValue("BP_LBL")));
					// The range panel takes the wild bases field's preferred size, so the rows
					// line up in width and height.
					txtFldPanel.setPreferredSize(new Dimension((int) dialog.itsWildBasesTxtFld.getPreferredSize().getWidth(),
						(int) dialog.itsWildBasesTxtFld.getPreferredSize().getHeight()));
					dialog.itsLabelPanel.remove(2);
					dialog.itsTxtFldPanel.remove(2);
					dialog.itsLabelPanel.add(labelPanel, 2);
					dialog.itsTxtFldPanel.add(txtFldPanel, 2);
					dialog.itsLabelPanel.revalidate();
					dialog.itsTxtFldPanel.revalidate();

					// For a range, "-" is allowed for Mixed and DIP, but not for any other type.
					if (dialog.itsMutationType.equals("Mixed") || dialog.itsMutationType.equals("DIP"))
						dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
					else
						dialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
					dialog.itsPosFromTxtFld.grabFocus();
				}
		}
		// These clears run on every event, including the deselect half of a change, so switching
		// subtype always discards earlier input.
		dialog.itsPositionTxtFld.setText("");
		dialog.itsWildBasesTxtFld.setText("");
		dialog.itsMutantBasesTxtFld.setText("");
		dialog.itsPosFromTxtFld.setText("");
		dialog.itsPosToTxtFld.setText("");

	} // end of itemStateChanged

}
