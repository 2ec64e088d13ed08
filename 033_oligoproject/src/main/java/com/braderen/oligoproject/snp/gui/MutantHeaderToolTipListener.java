/*
 * Shows a tooltip per column on the header of the mutant panel's table. Callers register the text
 * for each column, and each mouse move over the header finds the column under the pointer and
 * swaps in that column's text.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class MutantHeaderToolTipListener extends MouseMotionAdapter
{
  /**
   * Keyed by the TableColumn object rather than its index, so a tooltip stays with its column when
   * columns are reordered; a null text removes the entry.
   */
  Map toolTips = new HashMap();
  TableColumn lastColumn;
  final PPlexMutantPanel mutantPanel;
  
  MutantHeaderToolTipListener(PPlexMutantPanel panel)
  {
    mutantPanel = panel;
  }
  
  public void setColumnToolTip(TableColumn column, String toolTip) {
    if (toolTip == null)
    {
      toolTips.remove(column);
    }
    else
    {
      toolTips.put(column, toolTip);
    }
  }
  
  public void mouseMoved(MouseEvent e)
  {
    TableColumn TC = null;
    JTableHeader TH = (JTableHeader)e.getSource();
    TableColumnModel TCM = mutantPanel.itsTable.getColumnModel();
    int index = TCM.getColumnIndexAtX(e.getX());
    if (index >= 0) {
      TC = TCM.getColumn(index);
    }
    // Only acts when the pointer crosses into another column. Past the last column TC is null,
    // HashMap.get(null) returns null, and setting a null tooltip turns the header tooltip off.
    if (TC != lastColumn) {
      TH.setToolTipText((String)toolTips.get(TC));
      lastColumn = TC;
    }
  }
}
