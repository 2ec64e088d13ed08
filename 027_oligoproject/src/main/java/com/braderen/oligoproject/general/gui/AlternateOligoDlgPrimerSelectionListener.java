/*
 * Passes each finished row selection change to the alternate oligo dialog's selectPrimerRows.
 * Events sent while the user is still dragging the selection are skipped.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateOligoDlgPrimerSelectionListener
  implements ListSelectionListener
{

  final AlternateOligoDlg alternateOligoDlg;

  public AlternateOligoDlgPrimerSelectionListener(AlternateOligoDlg alternateOligoDlg)
  {
    this.alternateOligoDlg = alternateOligoDlg;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if(e.getValueIsAdjusting())
      return;
    else
    {
      // The cast requires the event source to be the ListSelectionModel itself, so this listener
      // must be added to the model.
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();
      alternateOligoDlg.selectPrimerRows(lsm);
    }
  }

}
