/*
 * Keeps the search dialog's controls consistent with the options the user picks, by enabling,
 * disabling, checking or unchecking other components as radio buttons and check boxes change.
 * Radio buttons and two of the check boxes are recognised by comparing their label text with
 * bundle values; the import-primer box is recognised by identity. Fields that are re-enabled copy
 * the background of the minimum probe length field, and disabled ones take the dialog's
 * background. All state lives in the dialog's package-visible fields.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.DialogLocator;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Listener for the SearchDialog.
 * 
 */
class SearchDialogListener implements ItemListener {
	/**
	 * Dialog whose components are read and toggled; fixed at construction.
	 */
	final ScorpionSearchDlg dialog;

	/**
	 * Sole constructor
	 * @param dlg the dialog to attach the listener to.
	 */
	SearchDialogListener(final ScorpionSearchDlg dlg) { dialog = dlg; }
	
	/**
	 * The itemStateChanged implementation for the SearchDialogListener.
	 * @param aeEvt the ItemEvent
	 */
	@Override
	public void itemStateChanged(ItemEvent aeEvt) {
		// checks radio buttons
		if (aeEvt.getSource() instanceof JRadioButton 
				&& aeEvt.getStateChange() == ItemEvent.SELECTED) {
			// Only SELECTED events reach here, so the deselection event of the previously chosen
			// button in a group is ignored.
			JRadioButton srcBtn = (JRadioButton)aeEvt.getSource();
			if (srcBtn.getText().equals(ScorpionBundle.getValue("SEARCH_LOC"))) {
				// Search at given location
				dialog.itsFromSrchLocTxtFld.setEnabled(false);
				dialog.itsToSrchLocTxtFld.setEnabled(false);
				dialog.itsToLbl.setEnabled(false);				
			} else if (srcBtn.getText().equals(ScorpionBundle.getValue("SEARCH_RANGE"))) {
				// Search within range
				dialog.itsFromSrchLocTxtFld.setEnabled(true);
				// The min probe length field serves as the reference look for an enabled field.
				dialog.itsFromSrchLocTxtFld.setBackground(
						dialog.itsMinProbeLenTxtFld.getBackground());
				dialog.itsToSrchLocTxtFld.setEnabled(true);
				dialog.itsToSrchLocTxtFld.setBackground(
						dialog.itsMinProbeLenTxtFld.getBackground());
				dialog.itsToLbl.setEnabled(true);
			} else if (srcBtn.getText().equals(ScorpionBundle.getValue("PRIMER_TARGET_TM_LBL"))) {
				// set target Tm
				dialog.itsTargetTmTxtFld.setEnabled(true);
				dialog.itsTargetTmTxtFld.setBackground(dialog.itsMinProbeLenTxtFld.getBackground());
				dialog.itsTargetTmTolTxtFld.setEnabled(true);
				dialog.itsTargetTmTolTxtFld.setBackground(dialog.itsMinProbeLenTxtFld.getBackground());				
				// Target Tm and target Ta are exclusive: enabling one pair of fields disables and
				// greys the other pair.
				dialog.itsTargetTaTxtFld.setEnabled(false);
				dialog.itsTargetTaTolTxtFld.setEnabled(false);
				dialog.itsTargetTaTxtFld.setBackground(dialog.getBackground());
				dialog.itsTargetTaTolTxtFld.setBackground(dialog.getBackground());
			} else if (srcBtn.getText().equals(ScorpionBundle.getValue("PRIMER_TARGET_TA_LBL"))) {
				// set target Ta
				dialog.itsTargetTmTxtFld.setEnabled(false);
				dialog.itsTargetTmTolTxtFld.setEnabled(false);
				dialog.itsTargetTmTxtFld.setBackground(dialog.getBackground());
				dialog.itsTargetTmTolTxtFld.setBackground(dialog.getBackground());				
				dialog.itsTargetTaTxtFld.setEnabled(true);
				dialog.itsTargetTaTolTxtFld.setEnabled(true);
				dialog.itsTargetTaTxtFld.setBackground(dialog.itsMinProbeLenTxtFld.getBackground());
				dialog.itsTargetTaTolTxtFld.setBackground(dialog.itsMinProbeLenTxtFld.getBackground());								
			}
		}
		// Checks check boxes
		if (aeEvt.getSource() instanceof JCheckBox) {
			JCheckBox srcBox = (JCheckBox)aeEvt.getSource();
			// Matched by identity, unlike the other check boxes, which are matched by label text.
			if (srcBox.equals(dialog.itsImportPrimerChkBox)) {
				// import primer
				if (srcBox.isSelected()) {
					dialog.setPrimerTextFld(false);
					dialog.itsSrchRangeRBtn.setEnabled(false);
					// Unchecked before being disabled, so they cannot stay selected while the user
					// can no longer change them.
					dialog.itsAvoidCHomologyChkBox.setSelected(false);
					dialog.itsAvoidTempStructChkBox.setSelected(false);
					dialog.itsAvoidCHomologyChkBox.setEnabled(false);
					dialog.itsAvoidTempStructChkBox.setEnabled(false);
				}
				else {
					dialog.setPrimerTextFld(true);
					dialog.itsSrchRangeRBtn.setEnabled(true);
					// The range fields stay locked even though the range radio button becomes
					// available again.
					dialog.itsToSrchLocTxtFld.setEditable(false);
					dialog.itsToSrchLocTxtFld.setEnabled(false);
					dialog.itsFromSrchLocTxtFld.setEditable(false);
					dialog.itsFromSrchLocTxtFld.setEnabled(false);
					// re-enable the avoid checkboxes unless the selected sequence is excluded
					SeqInfo si = (SeqInfo)((ScorpionSearchDlg)dialog)
							.itsParentFrame.getSelectedSeqInfo().get(0);
					// Expects at least one selected sequence; only its first entry decides whether
					// the avoid boxes are re-enabled, otherwise they stay disabled.
					if (!DialogLocator.isExcludedSequence(si)) {
						dialog.itsAvoidCHomologyChkBox.setSelected(false);
						dialog.itsAvoidTempStructChkBox.setSelected(false);
						dialog.itsAvoidCHomologyChkBox.setEnabled(true);
						dialog.itsAvoidTempStructChkBox.setEnabled(true);
					}
				}
			} else if (srcBox.getText()
					.equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
				// avoid template chkbox listener 
				if (srcBox.isSelected()) {
					// Avoiding template structure forces a range search, fills the range from the
					// template, then locks the From and To fields.
					dialog.itsSrchRangeRBtn.setSelected(true);				
					dialog.setTemplateSearchLocations();
					dialog.itsToSrchLocTxtFld.setEditable(false);
					dialog.itsToSrchLocTxtFld.setEnabled(false);
					dialog.itsFromSrchLocTxtFld.setEditable(false);
					dialog.itsFromSrchLocTxtFld.setEnabled(false);
					// Unchecking here fires a second item event for the deselection, which runs
					// the else branch and restores the range fields.
					if (!dialog.checkForTemplateStructure())
						srcBox.setSelected(false);
				} else {
					try {
						// To is made editable only when no primer is imported, while From is made
						// editable either way.
						if (!dialog.itsImportPrimerChkBox.isSelected())
							dialog.itsToSrchLocTxtFld.setEditable(true);
						dialog.itsToSrchLocTxtFld.setEnabled(true);
						dialog.itsToSrchLocTxtFld.setBackground(dialog.itsMinProbeLenTxtFld
								.getBackground());
						// setValue can throw TKOutOfRangeException; if it does, the remaining From
						// field steps are skipped.
						dialog.itsToSrchLocTxtFld
								.setValue(dialog.itsToSrchLocTxtFld.getDefaultValue());
						dialog.itsFromSrchLocTxtFld.setEditable(true);
						dialog.itsFromSrchLocTxtFld.setEnabled(true);
						dialog.itsFromSrchLocTxtFld.setBackground(dialog.itsMinProbeLenTxtFld
								.getBackground());
						dialog.itsFromSrchLocTxtFld
								.setValue(dialog.itsFromSrchLocTxtFld.getDefaultValue());
					}
					catch (TKOutOfRangeException tkore) {
						tkore.printStackTrace();
					}
				}
			} else if (srcBox.getText()
					.equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
				// The check runs on both selection and deselection, since the selected state is
				// not tested here.
				if (!dialog.checkForCrossHomology())
					srcBox.setSelected(false);
			}
		}
	}
}
