/*
 * Shows a tooltip per column on the header of the SNP panel's table. Callers register the text for
 * each column, and mouse moves over the header switch to the text of the column under the pointer.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class SnpHeaderToolTipListener extends MouseMotionAdapter
{
  /**
   * Keyed by TableColumn object, so a tooltip follows its column through reordering; a null text
   * removes the entry.
   */
  Map toolTips = new HashMap();
  TableColumn lastColumn;
  final PPlexSnpPanel snpPanel;
  
  SnpHeaderToolTipListener(PPlexSnpPanel panel)
  {
    snpPanel = panel;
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
    TableColumnModel TCM = snpPanel.itsTable.getColumnModel();
    int index = TCM.getColumnIndexAtX(e.getX());
    if (index >= 0) {
      TC = TCM.getColumn(index);
    }
    // Updates only on a change of column. Outside every column TC is null, the lookup returns
    // null, and the tooltip is cleared.
    if (TC != lastColumn) {
      TH.setToolTipText((String)toolTips.get(TC));
      lastColumn = TC;
    }
  }
}
