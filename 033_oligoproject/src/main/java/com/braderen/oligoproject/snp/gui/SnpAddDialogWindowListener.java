/*
 * Routes the add dialog's window events. Closing calls the dialog's closeDialog, and opening moves
 * focus to the mutant base field.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SnpAddDialogWindowListener extends WindowAdapter
{
  final SNPAddDlg addDialog;
  
  SnpAddDialogWindowListener(SNPAddDlg dialog)
  {
    addDialog = dialog;
  }
  
  public void windowClosing(WindowEvent e)
  {
    addDialog.closeDialog();
  }
  
  public void windowOpened(WindowEvent arg0)
  {
    addDialog.itsMutantBaseTxtFld.requestFocus();
  }
}
