package com.braderen.oligoproject.snp.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Records the clicked row of the table and checks the mutant selection
 * when the second column is clicked.
 */
class MutantTableMouseAdapter
    extends MouseAdapter  {
  final HRMMutationPanel panel;

  MutantTableMouseAdapter(HRMMutationPanel panel) {
	     super();
	     this.panel = panel;
  }

  @Override
  public void mouseClicked(MouseEvent inEvent) {

    // The row is stored before the column check, so every click updates it, whichever column was
    // hit.
    panel.itsSelectedRowIndex = panel.getTable().getSelectedRow();
    int theSelectedCol = panel.getTable().getSelectedColumn();
    // Only clicks in column 1 trigger the mutant check.
    if (theSelectedCol == 1) {
      panel.checkMutantSelection();
    }
  }
}
