package com.braderen.oligoproject.snp.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Displays the tool tips for the columns.
 */
class HeaderTooltipListener
    extends MouseMotionAdapter {
  /**
   * Contains the tool tips for the table.
   */
  Map tooltips = new HashMap();

  /**
   * The last column the mouse was moved over.
   */
  TableColumn lastColumn;
  
  final HRMMutationPanel panel;

  HeaderTooltipListener(HRMMutationPanel panel) {
	     super();
	     this.panel = panel;
  }  

  /**
   * Sets the tool tip text associated with the specified column.
   * @param inColumn The specified column.
   * @param inToolTip The tool tip text.
   */
  public void setColumnTooltip(TableColumn inColumn, String inToolTip) {
    // A null tip removes the entry, so the header shows no tip for that column.
    if (inToolTip == null) {
      tooltips.remove(inColumn);
    } else {
      tooltips.put(inColumn, inToolTip);
    }
  }

  /**
   * Displays the corresponding tool tip.
   * @param inEvent The mouse movement event.
   */
  @Override
  public void mouseMoved(MouseEvent inEvent) {
    TableColumn theColumn = null;
    JTableHeader theTableHeader = (JTableHeader) inEvent.getSource();
    TableColumnModel theColumnModel = panel.getTable().getColumnModel();
    // getColumnIndexAtX returns -1 past the last column; theColumn then stays null and the map
    // lookup gives null, clearing the tip.
    int theColIndex = theColumnModel.getColumnIndexAtX(inEvent.getX());
    if (theColIndex >= 0) {
      theColumn = theColumnModel.getColumn(theColIndex);
    }
    // The tip text is reset only when the pointer enters a different column, not on every move
    // within one.
    if (theColumn != lastColumn) {
      theTableHeader.setToolTipText( (String) tooltips.get(theColumn));
      lastColumn = theColumn;
    }
  }
}
