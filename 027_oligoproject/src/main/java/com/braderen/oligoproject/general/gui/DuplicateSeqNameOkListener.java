/*
 * Records a confirmation in the duplicate sequence name dialog. Option 0 and a true success flag
 * are stored before closeDialog, so they are in place once the dialog has closed.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateSeqNameOkListener
  implements ActionListener
{

  final DuplicateSeqNameDlg duplicateSeqNameDlg;

  DuplicateSeqNameOkListener(DuplicateSeqNameDlg duplicateSeqNameDlg)
  {
	  
    this.duplicateSeqNameDlg = duplicateSeqNameDlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    duplicateSeqNameDlg.itsOption = 0;
    duplicateSeqNameDlg.itsSuccess = true;
    duplicateSeqNameDlg.closeDialog();
  }

}
