/*
 * Reacts to the two avoid checkboxes of a TaqManSearchDlg, telling them apart by comparing the box
 * label with MenuBundle values. The template structure box refreshes the dialog's range fields,
 * and either box is cleared again when the dialog's matching check fails.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * This class handles the action for the two checkboxes : Avoid Template Structure and Avoid Cross Homology
 */
class AvoidOptionListener implements ItemListener
{
	final TaqManSearchDlg dialog;

	AvoidOptionListener(TaqManSearchDlg taqmansearchdlg)
	{
		dialog = taqmansearchdlg;
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		if (itemevent.getSource() instanceof JCheckBox)
		{
			JCheckBox jcheckbox = (JCheckBox) itemevent.getSource();
			if (jcheckbox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
			{
				if (jcheckbox.isSelected())
				{
					// The box is known to be selected here, so the flag passed to
					// setRangeTextFldsValues reduces to whether it is enabled.
					final boolean avoidTmpltStructEnabledAndSel = jcheckbox.isEnabled() && jcheckbox.isSelected();
					dialog.setRangeTextFldsValues(avoidTmpltStructEnabledAndSel);
				}
				else
				{
					dialog.setRangeTextFldsValues(false);
					dialog.setLengthRangeChangeable(true);
				}
				// Runs after both tick and untick; a failed template structure check clears the
				// box, which fires this listener again.
				if (!dialog.checkForTemplateStructure())
				{
					jcheckbox.setSelected(false);
				}
			}
			if (jcheckbox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL")) && !dialog.checkForCrossHomology())
				jcheckbox.setSelected(false);
		}
	}
}
