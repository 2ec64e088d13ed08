/*
 * Connects the advanced dialog's window events to it: the close control calls closeDialog, and
 * when the window first opens, focus goes to itsHairpinMaxDGlimTextFld.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgWindowListener
    extends WindowAdapter
{
  final MLPASearchDlg.AdvanceDlg dialog;

  AdvanceDlgWindowListener(MLPASearchDlg.AdvanceDlg advancedlg)
  {
    dialog = advancedlg;
  }

  public void windowClosing(WindowEvent windowevent)
  {
    dialog.closeDialog();
  }

  public void windowOpened(WindowEvent windowevent)
  {
    dialog.itsHairpinMaxDGlimTextFld.requestFocus();
  }
}
