/*
 * Makes the close control of a LoadUCSCSeqDlg window call that dialog's closeDialog method; other
 * window events are ignored.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoadUCSCSeqDlgWindowListener
    extends WindowAdapter
{
  final LoadUCSCSeqDlg dialog;
  
  LoadUCSCSeqDlgWindowListener(LoadUCSCSeqDlg lucd)
  {
    dialog=lucd;
  }
  public void windowClosing(WindowEvent windowevent)
  {
    dialog.closeDialog();
  }
}
