/*
 * Gives the editor dialog's sequence text pane keyboard focus when the window opens and each time
 * it is activated, so typing goes straight to the sequence.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditorDlgFocusAdapter extends WindowAdapter {
  final EditorDlg dialog;

  EditorDlgFocusAdapter(EditorDlg editordlg) {
    
    this.dialog = editordlg;

  }

  public void windowActivated(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsSeqTxPane.requestFocus();
  }

}
