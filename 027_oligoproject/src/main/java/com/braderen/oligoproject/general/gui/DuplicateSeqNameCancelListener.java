/*
 * Records a cancel in the duplicate sequence name dialog. Option 1 and a false success flag are
 * stored before closeDialog, so they are in place once the dialog has closed.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateSeqNameCancelListener
  implements ActionListener
{

  final DuplicateSeqNameDlg duplicateSeqNameDlg;

  DuplicateSeqNameCancelListener(DuplicateSeqNameDlg duplicateSeqNameDlg)
  {
    this.duplicateSeqNameDlg = duplicateSeqNameDlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    duplicateSeqNameDlg.itsOption = 1;
    duplicateSeqNameDlg.itsSuccess = false;
    duplicateSeqNameDlg.closeDialog();
  }

}
