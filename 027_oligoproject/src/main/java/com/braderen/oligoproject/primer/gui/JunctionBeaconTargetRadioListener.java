/*
 * Switches the dialog's melting-temperature field on or off as a target radio button is selected:
 * the TA target disables it and the TM target enables it.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * Enables or disables the Beacon melting-temperature text field based on the selected primer target.
 */
class JunctionBeaconTargetRadioListener implements ItemListener
{

	final JunctionBeaconPrimerSearchDlg itsDialog;

	JunctionBeaconTargetRadioListener(JunctionBeaconPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void itemStateChanged(ItemEvent evt)
	{
		// The DESELECTED event from the previously chosen button is ignored, and a radio whose
		// label matches neither key leaves the field unchanged.
		if (evt.getStateChange() == ItemEvent.SELECTED && evt.getSource() instanceof JRadioButton)
		{
			JRadioButton radioBtn = (JRadioButton) evt.getSource();
			if (radioBtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN")))
			{
				itsDialog.setPrimerTMTextFldEnabled(false);
			}
			else
			{
				if (radioBtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN")))
				{
					itsDialog.setPrimerTMTextFldEnabled(true);
				}
			}
		}
	}

}
