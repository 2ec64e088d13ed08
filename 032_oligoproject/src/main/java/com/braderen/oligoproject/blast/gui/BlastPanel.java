/*
 * Builds a Swing view with a read-only accession number field and a detail button above a
 * scrolling table of search rows. The table rewrites the Status column (index 3) so that each
 * value other than two listed search statuses shows as an underlined "Complete" link, and
 * setForegroundColor paints that column blue. The constructor calls init before setLayout because
 * setLayout adds the table and field that init creates.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

/**
 * <code>BlastPanel</code> is a Blast view panel with adapted table and components.
 */
@SuppressWarnings("serial")
public class BlastPanel extends ViewPanel {

  /**
   * Created with an empty label; callers reach it through getBlastDetailBtn to set its text and
   * actions.
   */
  private JButton itsBlastDetailBtn;
  protected JTextField itsAccnNumTxtFld;


  /**
   * Constructor - initialize and set the components layout.
   */
  public BlastPanel(PDefaultTableModel model) {
    super(model);
    init();
    setLayout();
  }

  protected void init() {
    itsTable = new JTable(itsTableModel) {
      public Object getValueAt(int row, int column) {
        if (column == 3) { //Status
          String value = (String) super.getValueAt(row, column);
          // Values equal to status entries 3 or 0 pass through unchanged, while every other status
          // displays as the link text.
          if (value.equals(IAppParameters.SEARCH_STATUS[3]) ||
              value.equals(IAppParameters.SEARCH_STATUS[0]))
            return value;
          return "<HTML><U>Complete</U></HTML>";
        }
        return super.getValueAt(row, column);
      }

      public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer tcr = getDefaultRenderer(getColumnClass(column));
        // Asks for the component with a null value only to recolour it; the default renderer
        // returns itself, so the colour set here carries into the real paint.
        Component c = tcr.getTableCellRendererComponent(this, null, false, false, row, column);
        BlastPanel.this.setForegroundColor(c, row, column);
        return tcr;
      }
    };

    itsTable.getTableHeader().setReorderingAllowed(false); //user can't reorder the columns in the header

    itsBlastDetailBtn = new JButton("");

    itsAccnNumTxtFld = new JTextField(8);
    itsAccnNumTxtFld.setEditable(false);
    // Selection colours match the panel background, so selected text looks unselected.
    itsAccnNumTxtFld.setSelectionColor(getBackground());
    itsAccnNumTxtFld.setBackground(getBackground());
    itsAccnNumTxtFld.setSelectedTextColor(Color.black);
  }

  protected void setLayout() {
    JPanel accnumberpnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    accnumberpnl.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
    accnumberpnl.add(itsAccnNumTxtFld);

    JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    butPanel.add(itsBlastDetailBtn);

    JPanel top = new JPanel(new BorderLayout());
    top.add(accnumberpnl, BorderLayout.WEST);
    top.add(butPanel, BorderLayout.EAST);

    JScrollPane scrollPane = new JScrollPane(itsTable);

    // Stacks the top bar above the table vertically.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    add(top);
    add(scrollPane);
  }

  public void setAccessionNumber(String accessionNumber) {
    itsAccnNumTxtFld.setText(accessionNumber);
  }

  public JButton getBlastDetailBtn() {
    return itsBlastDetailBtn;
  }

  @Override
  protected void setForegroundColor(Component c, int row, int column) {
    // Same Status column index that getValueAt rewrites as a link.
    if (column == 3) //Status link for details
      c.setForeground(Color.blue);
    else
      c.setForeground(Color.black);
  }

}
