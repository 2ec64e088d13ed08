/*
 * Keeps the secondary structure dialog's active oligo type array matched to the selected tab.
 */
package com.braderen.mlpa.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecStructTabListener implements ChangeListener {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASecStructDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    SecStructTabListener(MLPASecStructDlg mlpasecstructdlg) {
        dialog = mlpasecstructdlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void stateChanged(ChangeEvent changeevent) {
        // Tab 0 uses the donor array and any other tab uses the acceptor array. The array is
        // shared by reference, not copied.
        if (dialog.itsTabbedPane.getSelectedIndex() == 0) {
            dialog.itsOligoTypeArr = dialog.itsDonorOligoTypeArr;
        } else {
            dialog.itsOligoTypeArr = dialog.itsAcceptorOligoTypeArr;
        }
    }

}
