/*
 * Handles the unselect-mutant command for the sequence that comes first in the top frame's list of
 * selected sequences.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectMutantListener implements ActionListener
{
  final PPlexMutantPanel mutantPanel;
  
  UnselectMutantListener(PPlexMutantPanel panel)
  {
    mutantPanel = panel;
  }
  

  public void actionPerformed(ActionEvent e)
  {
    // The selected-sequence list must be non-empty. This lookup runs before the command is
    // checked.
    int seqNo = ((SelectedSeqInfo)mutantPanel.itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    if (e.getActionCommand().equals(MenuBundle.getValue("UNSELECT_MUTANT")))
    {
      // All of the sequence's mutants are unselected first, and only then is its status set to
      // "Not selected".
      mutantPanel.unselectAllMutant(seqNo);
      SelectedSeqInfo sInfo = (SelectedSeqInfo)mutantPanel.itsTopFrame.getSelectedSeqInfo().get(0);
      mutantPanel.updateSNPStatusNSequence(sInfo, "Not selected");
    }
  }
}
