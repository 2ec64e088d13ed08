/*
 * Passes each finished selection change to the alternate oligo dialog's selectionChanged.
 * Intermediate events sent while the selection is still adjusting return early, so the dialog sees
 * only the final state.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class defines the ListSelectionListener for the AlternateOligoDlg
 */
public class AlternateOligoDlgSelectionListener
  implements ListSelectionListener
{

  final AlternateOligoDlg alternateOligoDlg;

  public AlternateOligoDlgSelectionListener(AlternateOligoDlg alternateOligoDlg)
  {
    this.alternateOligoDlg = alternateOligoDlg;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if(e.getValueIsAdjusting())
      return;
    else
    {
      // The cast requires the event source to be the ListSelectionModel, so the listener must be
      // registered on the model itself.
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();
      alternateOligoDlg.selectionChanged(lsm);
    }
  }

}
