/*
 * Handles the oligo evaluation dialog's window events: a close request runs the dialog's
 * closeDialog, and opening the window focuses the sequence text pane.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateOligoInputWindowAdapter extends WindowAdapter {
  final EvaluateOligoInputDlg dialog;

  EvaluateOligoInputWindowAdapter(EvaluateOligoInputDlg evaluateoligoinputdlg) {
    
    this.dialog = evaluateoligoinputdlg;

  }

  public void windowClosing(WindowEvent windowevent) {
    this.dialog.closeDialog();
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

}
