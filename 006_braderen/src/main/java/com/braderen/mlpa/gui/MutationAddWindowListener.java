package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* WindowListener for the mutation add dialog.<BR>
* <BR>
* Overrides windowClosing() and windowOpened().<BR>
*/
class MutationAddWindowListener extends WindowAdapter
{
  final MLPAMutationAddDlg dialog;
  MutationAddWindowListener(MLPAMutationAddDlg mlpamutationadddlg)
  {
    dialog = mlpamutationadddlg;
  }

  public void windowClosing(WindowEvent e)
  {
  	dialog.closeDialog();
  }
  
  /**
   * Puts keyboard focus on the mutation type combo as soon as the dialog appears.
   */
  public void windowOpened(WindowEvent e)
  {
    dialog.itsMutationTypeCB.requestFocus();
  }
}//end of MutationAddWindowListener
