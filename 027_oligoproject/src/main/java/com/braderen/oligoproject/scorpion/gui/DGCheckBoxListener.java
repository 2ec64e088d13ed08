package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * In Scorpion Design box, Advanced Options:
 * passes the selection state of the DG check box to the dialog
 * and its DGRangePanel
 * 
 * 
 */

class DGCheckBoxListener implements ItemListener {

	final ScorpionSearchDlg	dialog;

	DGCheckBoxListener(	final ScorpionSearchDlg dialog) {
		this.dialog = dialog;

	}

	/**
	 * This method is responsible for the check click event of the DG check box.
	 * 
	 */
	@Override
	public void itemStateChanged(	ItemEvent e) {

		if (e.getSource() instanceof JCheckBox) {
			final JCheckBox chkBox = (JCheckBox) e.getSource();
			// Only the dialog's own DG check box is handled; item events from any other check box
			// are ignored.
			if (chkBox.equals(this.dialog.itsDGCheckBox)) {
				boolean isCheckBoxSelected = false;
				// Both branches do the same thing: the flag and the panel state always follow the
				// box's current selection.
				if ((isCheckBoxSelected = chkBox.isSelected())) {
					this.dialog.isToCalculateDG = isCheckBoxSelected;
					this.dialog.disableDGRangePanel(isCheckBoxSelected);
				}
				else {
					this.dialog.isToCalculateDG = isCheckBoxSelected;
					this.dialog.disableDGRangePanel(isCheckBoxSelected);
				}
			}
		}
	}

}
