/*
 * Renders each multiplex result cell by returning the JPanel stored as that cell's value; the
 * selection and focus flags are ignored.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class MultiplexResultCellRenderer
  implements TableCellRenderer
{

  final MultiplexResultDlg multiplexResultDlg;

  MultiplexResultCellRenderer(MultiplexResultDlg multiplexResultDlg)
  {
    this.multiplexResultDlg = multiplexResultDlg;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean cellHasFocus, int row, int column)
  {
    // Reads through table.getValueAt in view coordinates; each cell must hold a JPanel or the cast
    // throws.
    return (JPanel)table.getValueAt(row, column);
  }

}
