/*
 * Closes the find sequence dialog through its closeDialog method whenever the close control fires
 * an action.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindSequenceDlgCloseListener
  implements ActionListener
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceDlgCloseListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    findSequenceDlg.closeDialog();
  }

}
