/*
 * Handles the add-base button of the sequence editing dialog by reading the sense radio button at
 * click time: when it is selected the base is added on the sense strand, otherwise on the
 * antisense strand.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddBaseSenseListener implements ActionListener
{
    final EditSequenceAndManualSearchDlg dialog;

 AddBaseSenseListener(EditSequenceAndManualSearchDlg editsequenceandmanualsearchdlg)
    {
        dialog = editsequenceandmanualsearchdlg;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(dialog.itsSenseRadioButton.isSelected())
            dialog.addBaseInLeftOfSense();
        else
            dialog.addBaseInLeftOfAntisense();
    }
}
