/*
 * Points the dialog's shared itsOligoTypeArr at the donor or acceptor array whenever the tab
 * selection changes, so code reading it sees the current tab's set.
 */
package com.braderen.oligoproject.fret.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecStructTabListener implements ChangeListener
{
    final FRETSecStructDlg dialog;

    SecStructTabListener(FRETSecStructDlg dlg)
    {
        dialog = dlg;
    }

    public void stateChanged(ChangeEvent ce)
    {
        // An index of -1, meaning no tab is selected, also picks the acceptor array.
        int selectedIndex = dialog.itsTabbedPane.getSelectedIndex();

        // the first tab holds the donor, every other selection the acceptor
        if (selectedIndex == 0)
            dialog.itsOligoTypeArr = dialog.itsDonorOligoTypeArr;
        else
            dialog.itsOligoTypeArr = dialog.itsAcceptorOligoTypeArr;
    }
}
