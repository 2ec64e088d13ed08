/*
 * Renders a cell by returning the JPanel stored as the table value at that row and column, so
 * cells using this renderer must hold JPanel objects.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class StructureRenderer extends JPanel implements TableCellRenderer {
  
  public StructureRenderer() {
    super();  
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
						   boolean isSelected,
						   boolean hasFocus,
						   int row, int column) { 
    JPanel strPanel = (JPanel)table.getValueAt(row, column);
    return strPanel;
  }
    

}
