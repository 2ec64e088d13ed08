package com.braderen.oligoproject.snp.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Moves the focus to the mutant base field when the dialog opens.
 */
class WindowOpenedListener extends WindowAdapter {

    private final MultipleSNPAddDlg dlg;
    WindowOpenedListener(MultipleSNPAddDlg pDlg) {
          this.dlg = pDlg;
    }

    public void windowOpened(WindowEvent e) {
        dlg.itsMutantBaseTxtFld.requestFocus();
    }
}
