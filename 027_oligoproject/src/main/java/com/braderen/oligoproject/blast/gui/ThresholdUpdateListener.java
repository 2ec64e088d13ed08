/*
 * Handles the threshold update action. When checkEValue(1) passes, it fills the cross-homology
 * filter parameters and refreshes the check status of the dialog that matches the mode: the
 * cross-homology dialog for mode 1, or the other homology dialog for mode 3.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdUpdateListener implements ActionListener
{

    /**
     * Parent Object
     */
    final BlastThresholdPanel itsOwner;

    ThresholdUpdateListener(BlastThresholdPanel owner)
    {
        itsOwner = owner;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        if (itsOwner.checkEValue(1))
        {
            itsOwner.populateCrHmBlastThresholdFilterParam();

            if (itsOwner.itsMode == 1)
                itsOwner.itsCrossHomologyDlg.updateCheckStatus();

            if (itsOwner.itsMode == 3)
                itsOwner.itsMicrobCHomologyDlg.updateCheckStatus();
        } 

        // Runs even when the check fails, unlike the populate and refresh steps above. Modes other
        // than 1 and 3 refresh no dialog.
        itsOwner.saveThrsBlastParameters();
    }
}
