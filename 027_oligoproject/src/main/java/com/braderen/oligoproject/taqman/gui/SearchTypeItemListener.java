/*
 * Reacts to item events in an EvaluateTaqManDlg according to whether its TaqMan probe radio button
 * is selected. It picks a parameter mode from the probe type and the oligo type combo index, loads
 * the matching parameter set from the dialog's factory, toggles the LNA fields and which oligo
 * types are marked selectable, then refreshes the parameter fields. A change counter on the dialog
 * lets only every second event reload the primer and probe text.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchTypeItemListener implements ItemListener
{
	final EvaluateTaqManDlg dialog;

	SearchTypeItemListener(EvaluateTaqManDlg evaltaqmandlg)
	{
		dialog = evaltaqmandlg;
	}

	public void itemStateChanged(ItemEvent itemevent)
	{

		try
		{
			// Counts every item event; the even test at the end depends on it.
			dialog.itsChange++;

			// The typed lengths go into the parameter object that is current before this event,
			// since the branches below replace itsTaqManParameters.
			dialog.itsTaqManParameters.setMinLength(dialog.itsTaqManMinLenTxtFld.getValue());
			dialog.itsTaqManParameters.setMaxLength(dialog.itsTaqManMaxLenTxtFld.getValue());

			// Check for TaqMan Probe Radio Button
			if (dialog.itsTaqManProbeRBtn.isSelected())
			{
				// Check for Taqman Design Parameters
				if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 0 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 1)
				{

					// Mode codes: TaqMan with oligo type 0 or 1 uses mode 2, and with 2, 3 or 4
					// uses mode 0; the LNA branch uses 3 and 1 the same way. Any other index keeps
					// the current parameter sets.
					dialog.itsEvalTaqManParamsFactory.setCurrentModeType(2);
					dialog.itsCompatiblePrimerTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getProbeParametere(2);
					dialog.itsTaqManParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManParameters();
					dialog.itsTaqManPrimerParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters();

				}
				else if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 3 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 2 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 4)
				{
					dialog.itsEvalTaqManParamsFactory.setCurrentModeType(0);
					dialog.itsEvalTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getEvalProbeParameters(0);
					dialog.itsTaqManParameters = dialog.itsEvalTaqManSearchParameters.getTaqManParameters();
					dialog.itsTaqManPrimerParameters = dialog.itsEvalTaqManSearchParameters.getTaqManPrimerParameters();

				}

				// Get the LNA Design Parameters
				dialog.itsLNADesignParameters = dialog.itsTaqManParameters.getLNADesignParameter();

				dialog.itsTaqManTxtFld.setShowCaps(true);

				// Disable the LNA Parameters
				dialog.enableLNAParams(false);

				// Search type 0 selects the itsStd* primers in the swap below; oligo types 0 and 1
				// are marked selectable again.
				dialog.itsSearchType = 0;
				((OligoTypeComboItem) dialog.itsOligoTypeCmbBox.getItemAt(0)).setSelected(true);
				((OligoTypeComboItem) dialog.itsOligoTypeCmbBox.getItemAt(1)).setSelected(true);

			}
			else
			// Check for LNA Fast Probe Radio Button
			{
				// Check for LNA Design Parameters
				if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 0 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 1)
				{
					dialog.itsEvalTaqManParamsFactory.setCurrentModeType(3);
					dialog.itsCompatiblePrimerTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getProbeParametere(3);
					dialog.itsTaqManParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManParameters();
					dialog.itsTaqManPrimerParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters();

				}
				else if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 3 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 2 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 4)
				{
					dialog.itsEvalTaqManParamsFactory.setCurrentModeType(1);
					dialog.itsEvalTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getEvalProbeParameters(1);
					dialog.itsTaqManParameters = dialog.itsEvalTaqManSearchParameters.getTaqManParameters();
					dialog.itsTaqManPrimerParameters = dialog.itsEvalTaqManSearchParameters.getTaqManPrimerParameters();

				}

				// Get the LNA Design Parameters
				dialog.itsLNADesignParameters = dialog.itsTaqManParameters.getLNADesignParameter();

				dialog.itsTaqManTxtFld.setShowCaps(false);

				// Enable the LNA Parameters
				dialog.enableLNAParams(true);

				// For LNA, oligo types 0 and 1 are marked unselected and a combo still on them
				// moves to index 2; the parameter mode was already chosen from the old index.
				dialog.itsSearchType = 1;

				((OligoTypeComboItem) dialog.itsOligoTypeCmbBox.getItemAt(0)).setSelected(false);
				((OligoTypeComboItem) dialog.itsOligoTypeCmbBox.getItemAt(1)).setSelected(false);
				// Reset the Oligo Type combo box if existing Oligo Type is 0 or 1
				if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 0 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 1)
				{
					dialog.itsOligoTypeCmbBox.setSelectedIndex(2);
				}
			}

			dialog.updateAllSearchParamPanelTxtFlds();
			// Read after the possible reset, so itsOligoType holds the index now shown.
			dialog.itsOligoType = dialog.itsOligoTypeCmbBox.getSelectedIndex();

			// Only even counts act: count 2 calls readPrimerProbe, while 4, 6 and later swap in
			// the itsAlt* primers and probe when itsSearchType is 1, else the itsStd* ones;
			// setTextValues then shows them.
			if (dialog.itsChange % 2 == 0)
			{
				if (dialog.itsChange == 2)
				{
					dialog.readPrimerProbe();
				}
				else
				{
					if (dialog.itsSearchType == 1)
					{ // LNA
						dialog.itsSensePrimer = dialog.itsAltSensePrimer;
						dialog.itsAntiSensePrimer = dialog.itsAltAntiSensePrimer;
						dialog.itsProbe = dialog.itsAltProbe;
					}
					else
					{ // STD
						dialog.itsSensePrimer = dialog.itsStdSensePrimer;
						dialog.itsAntiSensePrimer = dialog.itsStdAntiSensePrimer;
						dialog.itsProbe = dialog.itsStdProbe;
					}

				}
				dialog.setTextValues();
			}
		}
		catch (TKOutOfRangeException exp)
		{
			// Both handlers only print the trace, leaving the dialog with whatever steps already
			// ran.
			exp.printStackTrace();
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
	}
}
