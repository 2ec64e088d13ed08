/*
 * Keeps the Scorpion search dialog's inputs in step with its search option radio buttons and check
 * boxes by enabling, disabling, recolouring and resetting the dialog's fields directly. Radio
 * buttons switch the search range fields on or off and choose between the paired Tm and Ta target
 * fields. Check boxes for imported primers, template structure and cross homology lock or release
 * the range fields and run the dialog's validation checks. Several branches call setSelected on a
 * check box, which raises another item event that comes back through this same method.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Item listener for the search options Check box and Radio buttons
 * 
 * 
 */
class SearchOptionsListener implements ItemListener {

	/**
	 * The dialog whose package-visible fields every branch reads and changes; the listener keeps
	 * no state of its own.
	 */
	final ScorpionSearchDlg	dialog;

	SearchOptionsListener(	final ScorpionSearchDlg dialog) {
		this.dialog = dialog;
	}

	/**
	 * This method reacts to the click event of the Search option check box and
	 * the check box of Avoid the potential CrossHomology check event.
	 */

	@Override
	public void itemStateChanged(	ItemEvent e) {

		// This portion is for Search option radio buttons
		if (e.getSource() instanceof JRadioButton) {
			// Only SELECTED events are handled and the event for the button losing selection is
			// ignored, so each change is applied once, by the newly selected button.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				final JRadioButton btn = (JRadioButton) e.getSource();

				// Buttons are told apart by their label text from ScorpionBundle, so the branch
				// taken depends on the resource value matching the button's text exactly.
				if (btn.getText().equals(ScorpionBundle.getValue("SEARCH_LOC"))) {
					this.dialog.itsFromSrchLocTxtFld.setEnabled(false);
					this.dialog.itsToSrchLocTxtFld.setEnabled(false);
					this.dialog.itsToLbl.setEnabled(false);
				}

				else if (btn.getText().equals(ScorpionBundle.getValue("SEARCH_RANGE"))) {
					this.dialog.itsFromSrchLocTxtFld.setEnabled(true);
					// Enabled fields borrow the background of itsMinProbeLenTxtFld so they match
					// the other active inputs; fields being disabled take the dialog's background
					// instead.
					this.dialog.itsFromSrchLocTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());

					this.dialog.itsToSrchLocTxtFld.setEnabled(true);
					this.dialog.itsToSrchLocTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());

					this.dialog.itsToLbl.setEnabled(true);
				}

				else if (btn.getText()
								.equals(ScorpionBundle.getValue("PRIMER_TARGET_TM_LBL")))
				// Enable tm text field
				{
					// Tm and Ta targets are exclusive: choosing one pair of value and tolerance
					// fields enables it and greys out the other pair.
					this.dialog.itsTargetTmTxtFld.setEnabled(true);
					this.dialog.itsTargetTmTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());
					this.dialog.itsTargetTmTolTxtFld.setEnabled(true);
					this.dialog.itsTargetTmTolTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());

					// make ta not editable
					this.dialog.itsTargetTaTxtFld.setEnabled(false);
					this.dialog.itsTargetTaTolTxtFld.setEnabled(false);

					this.dialog.itsTargetTaTxtFld.setBackground(this.dialog.getBackground());
					this.dialog.itsTargetTaTolTxtFld.setBackground(this.dialog.getBackground());

				}

				else if (btn.getText()
								.equals(ScorpionBundle.getValue("PRIMER_TARGET_TA_LBL")))
				// Enable Ta text fields
				{
					this.dialog.itsTargetTmTxtFld.setEnabled(false);
					this.dialog.itsTargetTmTolTxtFld.setEnabled(false);

					this.dialog.itsTargetTmTxtFld.setBackground(this.dialog.getBackground());
					this.dialog.itsTargetTmTolTxtFld.setBackground(this.dialog.getBackground());

					this.dialog.itsTargetTaTxtFld.setEnabled(true);
					this.dialog.itsTargetTaTolTxtFld.setEnabled(true);

					this.dialog.itsTargetTaTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());
					this.dialog.itsTargetTaTolTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());

				}
			}
		}
		// This portion is for Avoid Template and Avoid potential cross homology
		// check boxes
		if (e.getSource() instanceof JCheckBox) {
			final JCheckBox chkBox = (JCheckBox) e.getSource();

			// The import primer box is matched by identity, the other two boxes by their
			// MenuBundle label text.
			if (chkBox.equals(this.dialog.itsImportPrimerChkBox)) {
				if (chkBox.isSelected()) {
					this.dialog.setPrimerTextFld(false);
					// While primers are imported, range searching and both avoid options are
					// unavailable; the avoid boxes are unchecked before being disabled so no
					// earlier selection stays in force.
					this.dialog.itsSrchRangeRBtn.setEnabled(false);

					this.dialog.itsAvoidCHomologyChkBox.setSelected(false);
					this.dialog.itsAvoidTempStructChkBox.setSelected(false);
					this.dialog.itsAvoidCHomologyChkBox.setEnabled(false);
					this.dialog.itsAvoidTempStructChkBox.setEnabled(false);

				}
				else {
					this.dialog.setPrimerTextFld(true);
					this.dialog.itsSrchRangeRBtn.setEnabled(true);

					// Leaving import mode keeps the range fields locked; nothing here makes them
					// editable again.
					this.dialog.itsToSrchLocTxtFld.setEditable(false);
					this.dialog.itsToSrchLocTxtFld.setEnabled(false);
					this.dialog.itsFromSrchLocTxtFld.setEditable(false);
					this.dialog.itsFromSrchLocTxtFld.setEnabled(false);

					// The avoid boxes come back only when the first entry of the parent frame's
					// selected-sequence list is not an SNP selection, so that list must hold at
					// least one entry.
					if (!SequenceUtil.isSnpSelected((SelectedSeqInfo) this.dialog.itsParentFrame
									.getSelectedSeqInfo().get(0))) {
						this.dialog.itsAvoidCHomologyChkBox.setSelected(false);
						this.dialog.itsAvoidTempStructChkBox.setSelected(false);
						this.dialog.itsAvoidCHomologyChkBox.setEnabled(true);
						this.dialog.itsAvoidTempStructChkBox.setEnabled(true);
					}
				}
			}
			else if (chkBox.getText()
							.equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
				if (chkBox.isSelected()) {
					// Checking the avoid template box switches to range search, fills the range
					// from the template through setTemplateSearchLocations, and locks both fields
					// so the computed range cannot be edited.
					this.dialog.itsSrchRangeRBtn.setSelected(true);
					this.dialog.setTemplateSearchLocations();
					this.dialog.itsToSrchLocTxtFld.setEditable(false);
					this.dialog.itsToSrchLocTxtFld.setEnabled(false);
					this.dialog.itsFromSrchLocTxtFld.setEditable(false);
					this.dialog.itsFromSrchLocTxtFld.setEnabled(false);

					final boolean status = this.dialog.checkForTemplateStructure();
					if (!status) {
						// Unchecking raises a deselect event that runs the else branch below,
						// which unlocks the fields and restores their defaults.
						chkBox.setSelected(false);
					}
				}
				else {

					try {
						// The To field becomes editable only outside import mode.
						if (!this.dialog.itsImportPrimerChkBox.isSelected()) {
							this.dialog.itsToSrchLocTxtFld.setEditable(true);
						}
						this.dialog.itsToSrchLocTxtFld.setEnabled(true);
						this.dialog.itsToSrchLocTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());
						this.dialog.itsToSrchLocTxtFld.setValue(this.dialog.itsToSrchLocTxtFld.getDefaultValue());

						this.dialog.itsFromSrchLocTxtFld.setEditable(true);
						this.dialog.itsFromSrchLocTxtFld.setEnabled(true);
						this.dialog.itsFromSrchLocTxtFld.setBackground(this.dialog.itsMinProbeLenTxtFld.getBackground());
						this.dialog.itsFromSrchLocTxtFld.setValue(this.dialog.itsFromSrchLocTxtFld.getDefaultValue());
					}
					catch (final TKOutOfRangeException tkEx) {
						// If a setValue call is out of range, the steps after it are skipped, so
						// the From field can stay locked.
						tkEx.printStackTrace();
					}
				}
			}
			else if (chkBox.getText()
							.equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {

				// The check runs on both checking and unchecking; a false result unchecks the box,
				// which raises one more event for this branch.
				final boolean status = this.dialog.checkForCrossHomology();
				if (!status) {
					chkBox.setSelected(false);

				}
			}
		}
	}
}
