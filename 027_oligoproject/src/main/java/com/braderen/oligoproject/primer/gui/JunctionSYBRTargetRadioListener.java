/*
 * Turns the SYBR dialog's melting-temperature field off when the TA target is selected and on when
 * the TM target is selected.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * Enables or disables the SYBR melting-temperature text field based on the selected primer target.
 */
class JunctionSYBRTargetRadioListener implements ItemListener
{

	final JunctionSYBRPrimerSearchDlg itsDialog;

	JunctionSYBRTargetRadioListener(JunctionSYBRPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void itemStateChanged(ItemEvent evt)
	{
		// Deselection of the previous radio produces no change, and a label matching neither key
		// leaves the field as it was.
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
