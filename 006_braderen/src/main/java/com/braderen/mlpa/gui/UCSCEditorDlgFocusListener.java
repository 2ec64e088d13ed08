/*
 * Moves focus to the editor's itsSeqTxPane when the window first opens and each time it is
 * activated again, such as after switching back from another window.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UCSCEditorDlgFocusListener
    extends WindowAdapter
{
  final UCSCEditorDlg dialog;
  
  UCSCEditorDlgFocusListener(UCSCEditorDlg uced)
  {
    dialog=uced;
  }
  
  public void windowActivated(WindowEvent windowevent)
  { 
    dialog.itsSeqTxPane.requestFocus();
  }
  
  public void windowOpened(WindowEvent windowevent)
  {
    dialog.itsSeqTxPane.requestFocus();
  }
}
