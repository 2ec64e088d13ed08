/*
 * Moves keyboard focus to the oligo evaluation dialog's sequence text pane when its window opens
 * and whenever it becomes active again, so input goes to the sequence.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateOligoInputActivationAdapter extends WindowAdapter {
  final EvaluateOligoInputDlg dialog;

  EvaluateOligoInputActivationAdapter(EvaluateOligoInputDlg evaluateoligoinputdlg) {
    
    this.dialog = evaluateoligoinputdlg;

  }

  public void windowActivated(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

}
