/*
 * Keeps the MethylTaqMan search dialog's parameter fields in step with its unmethylated and
 * untreated checkboxes. On any item change it turns the two checkbox states into a combination
 * code and hands that code to the dialog's three parameter objects. It then fills the probe,
 * primer, product and search fields from either the objects' current values or their defaults, and
 * finally reports the checkbox states back to the dialog. All state lives on the dialog; this
 * class only reads and writes the dialog's fields.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MethylTaqManSearchDefaultsItemListener implements
		ItemListener {

	MethylTaqManSearchDefaultsItemListener(MethylTaqManSearchDlg mtqmndlg) {
		dialog = mtqmndlg;
	}

	public void itemStateChanged(ItemEvent e) {
		// The code passed to setDefaultValuesForDiffMUmUtCombinations is 3 when both boxes are
		// checked, 1 for unmethylated only, 2 for untreated only and 0 for neither. For example,
		// checking only the unmethylated box sends 1 to all three parameter objects. Only
		// isSelected is read here, so a disabled box still counts.
		if (dialog.itsUnmethylatedChkBx.isSelected()
				&& dialog.itsUntreatedChkBx.isSelected()) {
			dialog.itsMethylTaqManParameters
					.setDefaultValuesForDiffMUmUtCombinations(3);
			dialog.itsMethylTaqManPrimerParams
					.setDefaultValuesForDiffMUmUtCombinations(3);
			dialog.itsMethylTaqManSearchParameters
					.setDefaultValuesForDiffMUmUtCombinations(3);
		} else if (dialog.itsUnmethylatedChkBx.isSelected()) {
			dialog.itsMethylTaqManParameters
					.setDefaultValuesForDiffMUmUtCombinations(1);
			dialog.itsMethylTaqManPrimerParams
					.setDefaultValuesForDiffMUmUtCombinations(1);
			dialog.itsMethylTaqManSearchParameters
					.setDefaultValuesForDiffMUmUtCombinations(1);
		} else if (dialog.itsUntreatedChkBx.isSelected()) {
			dialog.itsMethylTaqManParameters
					.setDefaultValuesForDiffMUmUtCombinations(2);
			dialog.itsMethylTaqManPrimerParams
					.setDefaultValuesForDiffMUmUtCombinations(2);
			dialog.itsMethylTaqManSearchParameters
					.setDefaultValuesForDiffMUmUtCombinations(2);
		} else {
			dialog.itsMethylTaqManParameters
					.setDefaultValuesForDiffMUmUtCombinations(0);
			dialog.itsMethylTaqManPrimerParams
					.setDefaultValuesForDiffMUmUtCombinations(0);
			dialog.itsMethylTaqManSearchParameters
					.setDefaultValuesForDiffMUmUtCombinations(0);
		}

		// This test runs after the code has been applied. When the selection flags stored in the
		// search parameters match both checkbox states, the fields show the parameter objects'
		// current values. A mismatch in either flag sends control to the branch that reads the
		// default getters instead.
		if (dialog.itsMethylTaqManSearchParameters.isUnmethylatedSel() == dialog.itsUnmethylatedChkBx
				.isSelected()
				&& dialog.itsMethylTaqManSearchParameters.isUntreatedSel() == dialog.itsUntreatedChkBx
						.isSelected()) {

			// Each setValue can throw TKOutOfRangeException. The first throw skips every later
			// assignment in this block, so those fields keep their previous values, and only a
			// stack trace is printed.
			try {
				dialog.itsNumberOfCGinProbeTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMethylTaqManMinCGcount());
				dialog.itsMinProbeLenTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMinLength());
				dialog.itsMaxProbeLenTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMaxLength());

				dialog.itsTaqManTargetTmTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMethylTqPrmTmDiff());
				dialog.itsTaqManTmToleranceTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMethylTqPrmTmDiffTol());

				dialog.itsProbeNoTxtFld
						.setValue(dialog.itsMethylTaqManSearchParameters
								.getMethylightAssayCount());

				dialog.itsNumberOfCGinSenseTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinimumSenseCGcount());
				dialog.itsNumberOfCGinAntiSenseTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinimumAntiSenseCGcount());

				dialog.itsMinPrimerLenTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinLength());
				dialog.itsMaxPrimerLenTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMaxLength());

				dialog.itsPrimerTargetTmTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getIdealTm());
				dialog.itsPrimerTmToleranceTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getTmTolerance());

				dialog.itsMinProductTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinProductLen());
				dialog.itsMaxProductTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMaxProductLen());

				dialog.itsPositionCriteriaField
						.setValue(dialog.itsMethylTaqManSearchParameters
								.getPositionCriteria());
				dialog.itsCPGCountDiffField
						.setValue(dialog.itsMethylTaqManSearchParameters
								.getCPGCountDiff());

			} catch (TKOutOfRangeException e1) {
				e1.printStackTrace();
			}

		}

		else

		{
			try {
				dialog.itsNumberOfCGinProbeTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMethylTaqManMinCGcountDefault());
				dialog.itsMinProbeLenTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMinLengthDefault());
				dialog.itsMaxProbeLenTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMaxLengthDefault());

				dialog.itsTaqManTargetTmTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMethylTqPrmTmDiffDefault());
				dialog.itsTaqManTmToleranceTxtFld
						.setValue(dialog.itsMethylTaqManParameters
								.getMethylTqPrmTmDiffTolDefault());

				// Unlike the other fields, the probe count default comes from the text field's own
				// getDefaultValue rather than from a parameter object.
				dialog.itsProbeNoTxtFld
						.setValue(dialog.itsProbeNoTxtFld.getDefaultValue());

				dialog.itsNumberOfCGinSenseTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinimumSenseCGcountDefault());
				dialog.itsNumberOfCGinAntiSenseTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinimumAntiSenseCGcountDefault());

				dialog.itsMinPrimerLenTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinLengthDefault());
				dialog.itsMaxPrimerLenTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMaxLengthDefault());

				dialog.itsPrimerTargetTmTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getIdealTmDefault());
				dialog.itsPrimerTmToleranceTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getTmToleranceDefault());

				dialog.itsMinProductTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMinProductLenDefault());
				dialog.itsMaxProductTxtFld
						.setValue(dialog.itsMethylTaqManPrimerParams
								.getMaxProductLenDefault());

				dialog.itsPositionCriteriaField
						.setValue(dialog.itsMethylTaqManSearchParameters
								.getPositionCriteriaDefault());
				dialog.itsCPGCountDiffField
						.setValue(dialog.itsMethylTaqManSearchParameters
								.getCPGCountDiffDefault());
			} catch (TKOutOfRangeException e2) {
				e2.printStackTrace();
			}
		}

		// Runs after either branch, even when a setValue threw. Each flag is true only if its box
		// is both enabled and selected. A checked but disabled box is therefore reported as false,
		// even though it still counted toward the code chosen above.
		dialog.updateSequenceTypeSelection(
				dialog.itsUnmethylatedChkBx.isEnabled()
						&& dialog.itsUnmethylatedChkBx
								.isSelected(),
				dialog.itsUntreatedChkBx.isEnabled()
						&& dialog.itsUntreatedChkBx.isSelected());

	}

	final MethylTaqManSearchDlg dialog;

}
