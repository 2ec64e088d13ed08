/*
 * Sends the SNP exon dialog's window close request to its closeDialog method. On opening, it puts
 * focus in itsExonFromTxtFld so the first value can be typed.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SNPExonAddDlgWindowAdapter extends WindowAdapter {
  final SNPExonAddDlg dialog;

  SNPExonAddDlgWindowAdapter(SNPExonAddDlg snpexonadddlg) {
    
    this.dialog = snpexonadddlg;

  }

  public void windowClosing(WindowEvent windowevent) {
    this.dialog.closeDialog();
  }

  public void windowOpened(WindowEvent windowevent) {
    this.dialog.itsExonFromTxtFld.requestFocus();
  }

}
