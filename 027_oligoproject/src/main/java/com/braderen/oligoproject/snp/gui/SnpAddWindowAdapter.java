package com.braderen.oligoproject.snp.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the dialog on window closing and focuses the mutant base field
 * when the window opens.
 */
class SnpAddWindowAdapter
    extends WindowAdapter {
  final SNPAddDlg dialog;

  SnpAddWindowAdapter(SNPAddDlg dlg) {
	     super();
	     dialog = dlg;
}

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.closeDialog();
  }
  @Override
  public void windowOpened(WindowEvent e) {
    // Puts the cursor in the mutant base field when the dialog opens.
    dialog.itsMutantBaseTxtFld.requestFocus();
  }
}
