package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This Class is an adapted Class for the SYBRPrimerEvaluateDlg Class.
*/

class SYBRPrimerEvaluateWindowAdapter extends WindowAdapter {

    /**
     * The dialog whose close and focus behaviour this adapter drives.
     */
    final SYBRPrimerEvaluateDlg dialog;

    /**
     * The constructor accepts the SYBRPrimerEvaluateDlg 
     * object's reference.
     * @param pSYBRPrimerEvaluateDlg
     */
    SYBRPrimerEvaluateWindowAdapter(SYBRPrimerEvaluateDlg pSYBRPrimerEvaluateDlg) {
        dialog = pSYBRPrimerEvaluateDlg;
    }

    /**
     * When user clicks on close button, this method will be invoked.
     * @param e
     */
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }

    /**
     * When this dialog box will be initiated, the SenseTextField
     * will get focus.
     * @param e
     */
    public void windowOpened(WindowEvent e) {
        dialog.itsSenseTxtFld.requestFocus();
    }
}
