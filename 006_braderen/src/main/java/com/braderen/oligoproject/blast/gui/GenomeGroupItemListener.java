/*
 * Handles a genome-group radio button event by making that group current. It stores the button's
 * text and its index in the selection model, refills the selected-genomes list for that group,
 * disables every other group's combo box, then enables the chosen group's combo box and selects a
 * genome in it.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class GenomeGroupItemListener implements ItemListener {

	final CustomGenomeDlg customGenomeDlg;

	GenomeGroupItemListener(CustomGenomeDlg customDlg) {
		customGenomeDlg = customDlg;
	}

	public void itemStateChanged(ItemEvent itemevent) {
		// The model reference is fetched again from the search dialog first, so every write below
		// goes to its current selection model.
		customGenomeDlg.itsBlastSelectionModel = customGenomeDlg.itsBlastSearchDialog
				.getBlastSelectionModel();
		JRadioButton radioBtn = (JRadioButton) itemevent.getSource();
		customGenomeDlg.itsBlastSelectionModel
				.setGenomeGrpName(((JRadioButton) itemevent.getSource())
						.getText());
		int k = customGenomeDlg.getSelectedRBtnIndex(radioBtn);
		for (int i = 0; i < customGenomeDlg.itsGenomeGrCmbBox.length; i++) {
			if (i != k)
				customGenomeDlg.itsGenomeGrCmbBox[i].setEnabled(false);
		}
		customGenomeDlg.itsBlastSelectionModel.setGenomeGrpIndex(k);
		customGenomeDlg.itsBlastDataModel.fillSelectedGenomesList(
				customGenomeDlg.itsBlastSelectionModel.getSupportedGenomeGrpName(),
				k);
		customGenomeDlg.itsSelectedComboIndex = 0;
		// Example: with 3 items in the combo box and a stored genome index of 5, the index falls
		// back to 0; it also falls back to 0 when the item at that index differs from the stored
		// genome name.
		if (customGenomeDlg.itsGenomeGrCmbBox[k].getItemCount() <= customGenomeDlg.itsBlastSelectionModel
				.getGenomeIndex())
			customGenomeDlg.itsBlastSelectionModel.setGenomeIndex(0);
		else if (!customGenomeDlg.itsGenomeGrCmbBox[k]
				.getItemAt(
						customGenomeDlg.itsBlastSelectionModel.getGenomeIndex())
				.toString().equals(
						customGenomeDlg.itsBlastSelectionModel.getGenomeName()))
			customGenomeDlg.itsBlastSelectionModel.setGenomeIndex(0);
		customGenomeDlg.itsGenomeGrCmbBox[k].setEnabled(true);
		customGenomeDlg.itsGenomeGrCmbBox[k]
				.setSelectedIndex(customGenomeDlg.itsBlastSelectionModel
						.getGenomeIndex());
	}
}
