/*
 * Validates input with checkEValue(2) and, only if that passes, fills the threshold filter
 * parameters, refreshes the description check status in the owner's dialog and saves the
 * parameters.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MicrobThresholdListener implements ActionListener
{

    /**
     * Parent Object
     */
    final BlastThresholdPanel itsOwner;

    MicrobThresholdListener(BlastThresholdPanel owner)
    {
        itsOwner = owner;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        // A failed check skips all three steps, so nothing is populated, refreshed or saved.
        if (itsOwner.checkEValue(2))
        {
            itsOwner.populateMicrbBlastThresholdFilterParam();

            itsOwner.itsMicrobCHomologyDlg.updateDescCheckStatus();

            itsOwner.saveCrHmThrsBlastParameters();
        }
    }
}
