/*
 * Handles the delete-base button of the sequence editing dialog by checking the sense radio button
 * at click time: selected deletes on the sense strand, anything else deletes on the antisense
 * strand.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteBaseSenseListener implements ActionListener
{
    final EditSequenceAndManualSearchDlg dialog;

 DeleteBaseSenseListener(EditSequenceAndManualSearchDlg editsequenceandmanualsearchdlg)
    {
        dialog = editsequenceandmanualsearchdlg;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(dialog.itsSenseRadioButton.isSelected())
            dialog.deleteBaseInLeftOfSense();
        else
            dialog.deleteBaseInLeftOfAntisense();
    }
}
