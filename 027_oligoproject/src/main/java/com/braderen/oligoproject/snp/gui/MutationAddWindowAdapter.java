package com.braderen.oligoproject.snp.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the dialog on window closing and focuses the position field
 * when the window opens.
 */
class MutationAddWindowAdapter
    extends WindowAdapter {
  final MutationAddDlg dialog;

  MutationAddWindowAdapter(MutationAddDlg dlg) {
	     super();
	     dialog = dlg;
}

  @Override
  public void windowClosing(WindowEvent e) {
    // Closing the window goes through closeDialog rather than the default close action.
    dialog.closeDialog();
  }

  @Override
  public void windowOpened(WindowEvent e) {
    // Puts the cursor in the position field when the dialog opens.
    dialog.itsPositionTxtFld.requestFocus();
  }
}
