/*
 * Updates the table header tooltip as the mouse moves. The text comes from the find sequence
 * dialog's getColumnTooltip for the column under the pointer.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines the ToolTip for the table headers
 */
class FindSequenceHeaderToolTipListener
  extends MouseMotionAdapter
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceHeaderToolTipListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void mouseMoved(MouseEvent e)
  {
    int column = findSequenceDlg.itsTable.columnAtPoint(e.getPoint());
    int rowno = findSequenceDlg.itsTable.rowAtPoint(e.getPoint());
    TableCellRenderer tableRenderer = findSequenceDlg.itsTable.getTableHeader().getDefaultRenderer();
    // The header's default renderer is asked for its component with a null value and row 0, and
    // the tooltip is set on that component. The column is -1 past the last column and is passed on
    // unchanged.
    JComponent c = (JComponent)tableRenderer.getTableCellRendererComponent(findSequenceDlg.itsTable, null, false, false, 0, column);
    c.setToolTipText(findSequenceDlg.getColumnTooltip(column));
  }

}
