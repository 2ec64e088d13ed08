/*
 * Handles the editor dialog's window events: a close request from the window runs the dialog's
 * closeDialog, and opening puts focus on the sequence pane.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditorDlgWindowAdapter extends WindowAdapter {
  final EditorDlg dialog;

  EditorDlgWindowAdapter(EditorDlg editordlg) {
    
    this.dialog = editordlg;

  }

  public void windowClosing(WindowEvent windowevent) {
    this.dialog.closeDialog();
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

}
