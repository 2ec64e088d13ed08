package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.pp.multiplexing.data.SetInfo;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class MultiplexSetTable
    extends JTable {
  private final AlternateMultiplexSetDlg dialog;

  MultiplexSetTable(AlternateMultiplexSetDlg owner) {
    dialog = owner;
  }

  // Highlights the rows that belong to the set currently selected in the parent frame.
  public TableCellRenderer getCellRenderer(int row, int column) {
    Class columnClass = getColumnClass(column);
    TableCellRenderer renderer = getDefaultRenderer(columnClass);
    // The null value is passed only to obtain the renderer component whose background is set
    // below.
    Component component = renderer.
        getTableCellRendererComponent(this, null, false, false, row, column);
    Vector selectedSets = ( (PPTopFrame) ( (AlternateMultiplexSetDlg) dialog).
                     itsParentFrame).getSelectedSetInfo();
    // Only the first selected set is compared; an empty selection throws
    // ArrayIndexOutOfBoundsException.
    int selectedSetNo = ( (SetInfo) selectedSets.elementAt(0)).getSetNo();
    // The set number column must hold an Integer for this cast to succeed.
    int rowSetNo = ( (Integer) ( (AlternateMultiplexSetDlg) dialog).itsMuxSetTableModel.
             getValueAt(row, AlternateMultiplexSetDlg.SETNO_COL_INDEX)).intValue();
    // Rows of the selected set are grey and all others white, so earlier colours never carry over.
    if (rowSetNo == selectedSetNo) {
      component.setBackground(Color.lightGray);
    }
    else {
      component.setBackground(Color.white);
    }
    return renderer;
  }
}
