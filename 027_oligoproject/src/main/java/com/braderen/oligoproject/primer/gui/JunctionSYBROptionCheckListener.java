/*
 * Handles two kinds of controls in the SYBR search dialog. The avoid-template and cross-homology
 * checkboxes are recognised by label text, and a tick is undone when the dialog's check fails. The
 * three parameter-source radios are recognised by identity with the dialog's fields. Selecting one
 * of them loads parameters from the last search, from the user-defined set combo, or from the
 * defaults.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Keeps the SYBR option checkboxes valid and applies the chosen parameter source radio.
 */
class JunctionSYBROptionCheckListener implements ItemListener
{

	final JunctionSYBRPrimerSearchDlg itsDialog;

	JunctionSYBROptionCheckListener(JunctionSYBRPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void itemStateChanged(ItemEvent evt)
	{
		if (evt.getSource() instanceof JCheckBox)
		{
			JCheckBox checkBox = (JCheckBox) evt.getSource();
			if (checkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
			{
				if (evt.getStateChange() == ItemEvent.SELECTED && checkBox.isEnabled())
				{
					if (!itsDialog.checkForTemplateStructure())
					{
						// Unticking here re-enters this listener with DESELECTED, which skips the
						// check and only refreshes the table.
						checkBox.setSelected(false);
					}
				}
				if (itsDialog.itsTable != null)
				{
					itsDialog.updateTableModel();
				}
			}
			if (checkBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL")))
			{
				if (!itsDialog.checkForCrossHomology())
				{
					checkBox.setSelected(false);
				}
			}
		}
		else
		{
			if (evt.getSource() instanceof JRadioButton)
			{
				// Only the newly selected radio acts; the DESELECTED event of the previous radio
				// is dropped.
				if (evt.getStateChange() == ItemEvent.SELECTED)
				{
					JRadioButton rb = (JRadioButton) evt.getSource();
					// The comparison is by component identity, so only the dialog's own three
					// radio fields can match.
					if (rb.equals(itsDialog.itsLastSearchedParamRbt))
					{
						itsDialog.itsUserDefinedParamSetCmb.setEnabled(false);
						PrimerParameters primerParam = itsDialog.readPrimerParam();
						itsDialog.updateAllParameterFields(primerParam, true);
					}
					else
					{
						if (rb.equals(itsDialog.itsUserDefinedParamRbt))
						{
							itsDialog.itsUserDefinedParamSetCmb.setEnabled(true);
							// The placeholder is the item that JunctionSYBRParamSetListener skips,
							// so selecting it loads no parameter set.
							itsDialog.itsUserDefinedParamSetCmb
								.setSelectedItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
						}
						else
						{
							if (rb.equals(itsDialog.itsDefaultParamRbt))
							{
								itsDialog.itsUserDefinedParamSetCmb.setEnabled(false);
								// Both the main fields and the advanced dialog are reset, keeping
								// the two consistent.
								itsDialog.defaultValues();
								itsDialog.itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
							}
						}
					}
				}
			}
		}

	}

}
