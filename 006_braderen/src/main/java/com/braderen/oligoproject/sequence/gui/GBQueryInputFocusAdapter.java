/*
 * Focuses the query dialog's itsAccnTextArea when the window opens and whenever it is activated
 * again, so the user can start typing without clicking.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GBQueryInputFocusAdapter extends WindowAdapter {
  final GBQueryInputDlg dialog;

  GBQueryInputFocusAdapter(GBQueryInputDlg gbqueryinputdlg) {
    
    this.dialog = gbqueryinputdlg;

  }

  public void windowActivated(WindowEvent windowevent) {
    this.dialog.itsAccnTextArea.requestFocus(); 
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsAccnTextArea.requestFocus(); 
  }

}
