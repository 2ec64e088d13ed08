/*
 * Ties the UCSCEditorDlg window to the dialog: the close control calls closeDialog, and when the
 * window first opens, focus goes to itsSeqTxPane.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UCSCEditorDlgWindowListener
    extends WindowAdapter
{
  final UCSCEditorDlg dialog;

  UCSCEditorDlgWindowListener(UCSCEditorDlg uced)
  {
    dialog=uced;
  }

  public void windowClosing(WindowEvent windowevent)
  {
    dialog.closeDialog();
  }

  public void windowOpened(WindowEvent windowevent)
  {
      dialog.itsSeqTxPane.requestFocus();
  }
}
