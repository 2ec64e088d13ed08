/*
 * Clears both threshold check boxes, sets the E-value field to 0 and the identity field to its
 * default, and then marks column 0 of every From-To table row as true.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class resets the blast thresholds and selects all rows of the From-To table.
 */
class ResetThresholdsListener implements ActionListener
{
	/**
	 * Parent Object
	 */
	final MicrobCHomologyDlg itsOwner;

	/**
	 * Class Constructor.
	 */
	ResetThresholdsListener(MicrobCHomologyDlg owner)
	{
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{

		itsOwner.itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
		itsOwner.itsBlastThresholdPanel.itsIValChkBx.setSelected(false);

        // Both values share one try block, so if setting the E-value throws, the identity reset is
        // skipped and the error is only printed.
        try{
		itsOwner.itsBlastThresholdPanel.itsEValThrsTxtFld.setValue((float)0.0);
		itsOwner.itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(itsOwner.itsBlastThresholdPanel.itsIdentityValTxtFld.getDefaultValue());
        } catch (TKOutOfRangeException e){
            e.printStackTrace();
        }

		// Set before the rows change, so any code reacting to the setValueAt calls below already
		// sees the flag as true.
		itsOwner.isUserSelection = true;

		for (int i = 0; i < itsOwner.itsFromToTbl.getRowCount(); i++)
		{
			// An empty table skips the loop and leaves nothing to change.
			itsOwner.itsFromToTbl.setValueAt(new Boolean(true), i, 0);
		}
	}

}
