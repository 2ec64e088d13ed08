/*
 * On a click in column 1 of the SNP table, passes the selected cell to the panel and, if the
 * panel's sequence is selected, rechecks the SNP selection.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.general.manager.DataManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SnpTableClickListener extends MouseAdapter
{
  final PPlexSnpPanel snpPanel;
  
  SnpTableClickListener(PPlexSnpPanel panel)
  {
    snpPanel = panel;
  }
  

  public void mouseClicked(MouseEvent e)
  {
    int col = snpPanel.itsTable.getSelectedColumn();
    if (col == 1)
    {
      int row = snpPanel.itsTable.getSelectedRow();
      snpPanel.setTableRow(row, col);
      // The recheck runs only when the DataManager singleton reports this panel's sequence number
      // as selected.
      if (DataManager.getInstance().isSeqSelected(snpPanel.itsSeqNo)) {
        snpPanel.CheckSnpSelection();
      }
    }
  }
}
