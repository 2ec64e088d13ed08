/*
 * Saves the user-defined parameter sets after the edit/remove dialog closes. It hands the dialog's
 * set map and its multiplex flag to the store.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditRemoveUserDefParamSetWindowAdapter
    extends WindowAdapter {
    final TaqManEditRemoveUserDefParamSetDlg dialog;

    EditRemoveUserDefParamSetWindowAdapter(TaqManEditRemoveUserDefParamSetDlg
                                           taqmaneditremoveuserdefparamsetdlg) {
        dialog = taqmaneditremoveuserdefparamsetdlg;
    }

    /**
     * windowClosed fires only after the window is disposed, so edits made up to then are saved; a
     * window that is merely hidden does not trigger it.
     */
    @Override
    public void windowClosed(WindowEvent e) {
        UserDefinedParamSetStore.saveUserDefinedParamSetMap(dialog.itsUserDefinedParamSetMap, dialog.itsMuxStatus);
    }
}
