/*
 * Puts keyboard focus on the oligo evaluation dialog's sequence text pane when the window opens
 * and each time it is activated, so typed input lands in the sequence.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateOligoInputFocusAdapter extends WindowAdapter {
  final EvaluateOligoInputDlg dialog;

  EvaluateOligoInputFocusAdapter(EvaluateOligoInputDlg evaluateoligoinputdlg) {
    
    this.dialog = evaluateoligoinputdlg;

  }

  public void windowActivated(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

}
