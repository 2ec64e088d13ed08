package com.braderen.oligoproject.snp.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Focuses the mutant base field when the window opens.
 */
class MultipleSnpAddWindowAdapter
    extends WindowAdapter {
  final MultipleSNPAddDlg dialog;

  MultipleSnpAddWindowAdapter(MultipleSNPAddDlg dlg) {
	     super();
	     dialog = dlg;
  }
  @Override
  public void windowOpened(WindowEvent e) {
     // Gives the mutant base field keyboard focus as soon as the dialog is shown.
     dialog.itsMutantBaseTxtFld.requestFocus();  } 
}
