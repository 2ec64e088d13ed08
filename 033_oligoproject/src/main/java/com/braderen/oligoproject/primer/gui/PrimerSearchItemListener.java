/*
 * Keeps the primer search dialog's controls consistent with its radio buttons and check boxes.
 * Radio buttons are told apart by their localized text. They switch between TA and TM targets and
 * between anywhere and sequence-range locations. They also switch between two PCR modes, which
 * reload the primer parameters from the parameter factory. Any check box event re-derives the
 * layout from the SNP flanking check box alone. That sets the dialog's search type, the
 * editability of per-sequence range fields, and whether the multiplex, overlapping and homology
 * options can be used. The state lives in fields of the shared dialog.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.DataManager;
import com.braderen.oligoproject.sequence.dao.FeatureInfoDb;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

class PrimerSearchItemListener implements ItemListener {

	final PrimerSearchDlg dialog;

	PrimerSearchItemListener(PrimerSearchDlg dlg) {

		this.dialog = dlg;
	}

	/**
	 *  method to make proper selection and deselction of GUI comps.
	 *  according to the selection and deselection of check box  and  radio
	 *  buttons
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() instanceof JRadioButton) {
			// No state-change check is made here, so each branch below also runs when its button
			// is deselected.
			JRadioButton rdbtn = (JRadioButton) e.getSource();
			if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
				dialog.itsTargetTATextFld.setEnabled(true);
				dialog.itsTaToleranceTextFld.setEnabled(true);
				dialog.itsTmToleranceTextFld.setEnabled(false);
				dialog.itsTargetTMTextFld.setEnabled(false);
			}
			if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
				dialog.itsTmToleranceTextFld.setEnabled(true);
				dialog.itsTargetTMTextFld.setEnabled(true);
				dialog.itsTargetTATextFld.setEnabled(false);
				dialog.itsTaToleranceTextFld.setEnabled(false);
			}
			if (rdbtn.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))) {
				dialog.setRangeTextFldEnabled(false);
			} else if (rdbtn.getText().equals(MenuBundle.getValue("SEQ_RANGE"))) {
				dialog.setRangeTextFldEnabled(true);
			} else if (rdbtn.getText().equals(MenuBundle.getValue("STANDARD_PCR_TYPE"))) {
				// The mode switch only runs for the button being selected, and only if setValues
				// succeeds in storing the current field values; otherwise the parameters stay
				// unchanged.
				if (rdbtn.isSelected()) {
					//setting new parameters
					if (dialog.setValues()) {
						int settingType = 1;
						// The factory mode must be set before getPrimerParametere so that the
						// parameters returned match the new mode.
						dialog.itsParamFactory.setCurrentModeType(settingType);
						//to get new primer specific parameters
						dialog.itsPrimerSearchParams = dialog.itsParamFactory.getPrimerParametere(settingType);
						// The multiplex flag is carried over from the check box because the
						// freshly fetched parameter object does not hold it.
						if (dialog.itsMultiplexChkBox.isSelected()) {
							dialog.itsPrimerSearchParams.setMultiplex(true);
						} else {
							dialog.itsPrimerSearchParams.setMultiplex(false);
						}
						dialog.itsPrimerSearchParams.setPrimerSearchType(12);
						// The advanced dialog is handed the same new parameter object, so both
						// dialogs edit one set of values; fillValues then rewrites the fields from
						// it.
						dialog.itsAdvanceDlg.setPrimerParams(dialog.itsPrimerSearchParams);
						//fill the parameters according to defaults.
						dialog.fillValues();
					}

				}
			} else if (rdbtn.getText().equals(MenuBundle.getValue("XMAP_TYPE"))) {
				if (rdbtn.isSelected()) {
					//setting new parameters
					if (dialog.setValues()) {
						// Same sequence as the standard mode above, using setting type 0 and
						// search type 13 instead of 1 and 12.
						int settingType = 0;
						dialog.itsParamFactory.setCurrentModeType(settingType);
						//to get new primer specific parameters
						dialog.itsPrimerSearchParams = dialog.itsParamFactory.getPrimerParametere(settingType);
						if (dialog.itsMultiplexChkBox.isSelected()) {
							dialog.itsPrimerSearchParams.setMultiplex(true);
						} else {
							dialog.itsPrimerSearchParams.setMultiplex(false);
						}
						dialog.itsPrimerSearchParams.setPrimerSearchType(13);
						dialog.itsAdvanceDlg.setPrimerParams(dialog.itsPrimerSearchParams);
						//fill the parameters according to defaults
						dialog.fillValues();
					}
				}
			}
		}
		if (e.getSource() instanceof JCheckBox) {
			// Checked on every check box event, whichever box fired, so the layout always follows
			// the SNP flanking box's current state.
			if (dialog.itsSNPFlankingPrimerChk.isSelected()) {
				dialog.itsAvoidCHomologyChkBox.setEnabled(false);
				dialog.itsPrimerLocCmbBox.setEnabled(false);
				dialog.itsMaxBasesFromEndTextFld.setEnabled(false);
				dialog.itsMaxBasesFEndChkBox.setEnabled(false);
				dialog.itsPrimerLocationRBtn.setEnabled(false);
				dialog.itsSeqLengthRBtn.setEnabled(true);
				dialog.itsSeqLengthRBtn.setSelected(true);
				// Only the first itsSelSeqCount rows of the range and accession arrays are locked.
				for (int i = 0; i < dialog.itsSelSeqCount; i++) {
					dialog.itsSeqLenFromFldArr[i].setEditable(false);
					dialog.itsSeqLenToFldArr[i].setEditable(false);
					dialog.itsAccnNumTxtFldArr[i].setEditable(false);
				}
				dialog.itsAccnNoLbl.setEnabled(true);
				dialog.itsToLbl.setEnabled(true);
				dialog.itsFromLbl.setEnabled(true);
				dialog.itsMaxBasesFromSnpTextFld.setEnabled(true);
				dialog.itsMaxBasesFromSnpLbl.setEnabled(true);
				dialog.itsSearchType = 0;
				// Multiplex is offered only for exactly one selected sequence with more than one
				// Snp feature. For example, one sequence with 3 Snp features and isMultiplex false
				// enables the multiplex box; two selected sequences leave it as it was.
				if (dialog.itsParentFrame.getSelectedSeqInfo().size() == 1) {
					FeatureInfoDb fdb = DataManager.getFeatureInfoDb();
					SeqInfo selSeq = (SeqInfo) dialog.itsParentFrame.getSelectedSeqInfo().get(0);
					if (fdb.getFeatures(selSeq.getSeqId(), "Snp").size() > 1) {
						if (!dialog.isMultiplex) {
							dialog.itsMultiplexChkBox.setEnabled(true);
						}
					}
				}
				// Overlapping needs both a selected multiplex box and isMultipleSnpExist.
				if (dialog.itsMultiplexChkBox.isSelected() && dialog.isMultipleSnpExist) {
					dialog.itsOverlappingCheckBox.setEnabled(true);
				} else {
					dialog.itsOverlappingCheckBox.setEnabled(false);
				}
			} else {
				// For combo index 2 the max-bases-from-end controls keep their current state;
				// otherwise the text field follows its check box.
				if (dialog.itsPrimerLocCmbBox.getSelectedIndex() != 2) {
					dialog.itsMaxBasesFEndChkBox.setEnabled(true);
					dialog.itsMaxBasesFromEndTextFld.setEnabled(dialog.itsMaxBasesFEndChkBox.isSelected());
				}
				// The homology check box can be used only when itsBlastCount is non-zero.
				if (dialog.itsBlastCount != 0) {
					dialog.itsAvoidCHomologyChkBox.setEnabled(true);
				} else {
					dialog.itsAvoidCHomologyChkBox.setEnabled(false);
				}
				dialog.itsMaxBasesFromSnpTextFld.setEnabled(false);
				dialog.itsMaxBasesFromSnpLbl.setEnabled(false);
				dialog.itsSearchType = 1;
				dialog.itsPrimerLocationRBtn.setEnabled(true);
				dialog.itsSeqLengthRBtn.setEnabled(true);
				dialog.itsAccnNoLbl.setEnabled(true);
				dialog.itsFromLbl.setEnabled(true);
				dialog.itsToLbl.setEnabled(true);
				// The location combo is usable only while the primer location radio button is
				// selected.
				dialog.itsPrimerLocCmbBox.setEnabled(dialog.itsPrimerLocationRBtn.isSelected());
				if (dialog.itsSeqLengthRBtn.isSelected()) {
					//editablity of length related fields and accession is done here,
					// to avoid editing of their values.
					boolean[] isSelected = new boolean[dialog.itsSelSeqCount];
					for (int iCnt = 0; iCnt < dialog.itsSelSeqCount; iCnt++) {
						// Range-locked sequences keep read-only fields painted with the dialog
						// background; the others become editable and enabled.
						isSelected[iCnt] = FontConfig.isRangeLocked((SeqInfo) dialog.itsSelectedSeqList.get(iCnt));
					}
					for (int iCnt = 0; iCnt < dialog.itsSelectedSeqList.size(); iCnt++) {

						if (isSelected[iCnt]) {
							dialog.itsSeqLenFromFldArr[iCnt].setEditable(false);
							dialog.itsSeqLenFromFldArr[iCnt].setBackground(dialog.getBackground());
							dialog.itsSeqLenToFldArr[iCnt].setEditable(false);
							dialog.itsSeqLenToFldArr[iCnt].setBackground(dialog.getBackground());
							dialog.itsAccnNumTxtFldArr[iCnt].setEditable(false);
							dialog.itsAccnNumTxtFldArr[iCnt].setBackground(dialog.getBackground());
						} else {
							dialog.itsSeqLenFromFldArr[iCnt].setEditable(true);
							dialog.itsSeqLenFromFldArr[iCnt].setEnabled(true);
							dialog.itsSeqLenToFldArr[iCnt].setEditable(true);
							dialog.itsSeqLenToFldArr[iCnt].setEnabled(true);
						}
					}
				}
				//to get snps. count value > 1
				if (dialog.itsParentFrame.getSelectedSeqInfo().size() == 1) {
					FeatureInfoDb fdb = DataManager.getFeatureInfoDb();
					SeqInfo selSeq = (SeqInfo) dialog.itsParentFrame.getSelectedSeqInfo().get(0);
					// Outside SNP flanking mode, multiplex is switched off for a single sequence
					// with more than one Snp, and overlapping is always disabled.
					if (fdb.getFeatures(selSeq.getSeqId(), "Snp").size() > 1) {
						dialog.itsMultiplexChkBox.setEnabled(false);
					}
				}
				dialog.itsOverlappingCheckBox.setEnabled(false);
			}
		}
	}
}
