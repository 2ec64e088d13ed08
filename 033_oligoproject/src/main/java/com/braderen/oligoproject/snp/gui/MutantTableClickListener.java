/*
 * On a table click, records the clicked row in the mutant panel; a click in column 1 also
 * refreshes the row buttons and rechecks the mutant selection.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MutantTableClickListener extends MouseAdapter
{
  final PPlexMutantPanel mutantPanel;
  
  MutantTableClickListener(PPlexMutantPanel panel)
  {
    mutantPanel = panel;
  }
  

  public void mouseClicked(MouseEvent e)
  {
    mutantPanel.itsSelectedRowIndex = mutantPanel.itsTable.getSelectedRow();
    if (mutantPanel.itsTable.getSelectedColumn() == 1)
    {
      // The row button state is updated before checkMutantSelection runs, so that check sees the
      // new buttons.
      mutantPanel.updateRowBtnSelection();
      mutantPanel.checkMutantSelection();
    }
  }
}
