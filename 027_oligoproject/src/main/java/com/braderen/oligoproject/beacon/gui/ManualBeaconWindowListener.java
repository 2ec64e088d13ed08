/*
 * Closes the manual beacon dialog when its window is closed and, once the window opens, puts
 * keyboard focus on the beacon text field.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualBeaconWindowListener extends WindowAdapter {

  ManualBeaconWindowListener(ManualBeaconDlg dlg) {
    this.dialog = dlg;
  }

  public void windowClosing(WindowEvent e) {
    this.dialog.closeDialog();
  }

  public void windowOpened(WindowEvent e) {
    this.dialog.itsBeaconTxtFld.requestFocus();
  }

  final ManualBeaconDlg dialog;
}
