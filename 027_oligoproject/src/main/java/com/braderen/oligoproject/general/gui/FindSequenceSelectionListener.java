/*
 * Asks the find sequence dialog to update its find button state on every selection event,
 * including intermediate ones sent while the selection is still adjusting.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FindSequenceSelectionListener
  implements ListSelectionListener
{

	final FindSequenceDlg findSequenceDlg;

  public FindSequenceSelectionListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    findSequenceDlg.updateFindBtnState();
  }

}
