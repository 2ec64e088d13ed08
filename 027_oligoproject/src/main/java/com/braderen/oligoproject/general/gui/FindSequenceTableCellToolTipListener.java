/*
 * Sets the tooltip of the table cell under the mouse pointer, using the find sequence dialog's
 * getRowTooltip for that row and column.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines the ToolTip for the table cell under the mouse
 */
class FindSequenceTableCellToolTipListener
  extends MouseMotionAdapter
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceTableCellToolTipListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void mouseMoved(MouseEvent e)
  {
    int column = findSequenceDlg.itsTable.columnAtPoint(e.getPoint());
    int rowno = findSequenceDlg.itsTable.rowAtPoint(e.getPoint());
    TableCellRenderer tableRenderer = findSequenceDlg.itsTable.getCellRenderer(rowno, column);
    // The renderer component is fetched with a null value and no selection or focus. The cast
    // requires the cell's renderer to return a JLabel; any other component throws
    // ClassCastException.
    JLabel c = (JLabel)tableRenderer.getTableCellRendererComponent(findSequenceDlg.itsTable, null, false, false, rowno, column);
    c.setToolTipText(findSequenceDlg.getRowTooltip(rowno, column));
  }

}
