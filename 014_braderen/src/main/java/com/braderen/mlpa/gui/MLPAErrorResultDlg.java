package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Shows a dialog containing a JTable of the MLPA error results.
 */
public class MLPAErrorResultDlg extends JDialog {
  
  
  /** the JTable to hold the error results */
  JTable itsTable;
  
  /** the list of error result vectors */
  List itsErrorResultList;
  
  /** the top frame from which this dialog was called */
  JFrame itsTopFrame;
  
  
  /**
   * Constructor which takes the top frame and error result list which should be shown in the JTable.
   */
  public MLPAErrorResultDlg(JFrame aFrame, List aList) {
    // The list rows are edited in place by initTable, so the caller's vectors gain the count
    // column when the dialog is created.
    super(aFrame,MLPAMenuBundle.getValue("ERROR_RESULT_DLG_TITLE"));
    itsTopFrame       = aFrame;
    itsErrorResultList = aList;
    initTable();
    JScrollPane sp = new JScrollPane(itsTable);
    // Column widths in initTable are set by model index, so column order is kept fixed.
    itsTable.getTableHeader().setReorderingAllowed(false);
    // The empty panels on the north, west and east only add margins around the table.
    getContentPane().add(new JPanel(), BorderLayout.NORTH);
    getContentPane().add(sp, BorderLayout.CENTER);
    getContentPane().add(getCloseBtnPanel(), BorderLayout.SOUTH);
    getContentPane().add(new JPanel(), BorderLayout.WEST);
    getContentPane().add(new JPanel(), BorderLayout.EAST);
    // This calls the override below, which sets a fixed size and centres the dialog rather than
    // sizing to the table.
    pack();
  }
  
  /** Get the panel containing the Close button. */
  private JPanel getCloseBtnPanel() {
    JButton closeBtn = new JButton(MLPAMenuBundle.getValue("MLPA_CLOSE_BTN_STRING"));
    // The dialog is disposed, not just hidden, so a new instance is needed to show results
    // again.
    closeBtn.addActionListener(new ErrorResultDlgActionListener(this));
    JPanel p = new JPanel();
    p.setLayout(new FlowLayout(FlowLayout.CENTER));
    p.add(closeBtn);
    return p;
  }
  
  
  /** Size and position the dialog.  */
  public void pack() {
    // The size is fixed and then used for centring. For example, on a 1920x1080 screen a 700x300
    // dialog is placed at (610, 390).
    setSize(new Dimension(700,300));
    setResizable(true);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize  = this.getSize();
    this.setLocation(screenSize.width/2-frameSize.width/ 2,
                     screenSize.height/2-frameSize.height/2);
    // Each call to pack adds another closing listener. The constructor calls it once.
    this.addWindowListener(new ErrorResultDlgWindowListener(this));
  }
  
  
  /** Set up the table. */
  private void initTable() {
    Vector colnames = new Vector();
    Vector data     = new Vector();
    colnames.add("#");
    colnames.add("SNP");
    colnames.add("Error Result");
    // Each element must be a Vector, or the cast throws ClassCastException. An empty list gives a
    // table with headers and no rows.
    for (int i = 0; i < itsErrorResultList.size(); i++){
      Vector temp = (Vector) itsErrorResultList.get(i);
      // This is the 1-based row number, so row i shows i+1. The caller's vector is changed.
      temp.add(0,new Integer(i+1)); //adding the count column
      temp.add(new Integer(i+1)); 
      data.add(temp);
    }
    itsTable = new JTable(data,colnames);
    // Disabling the table stops both editing and selection. It only displays results.
    itsTable.setEnabled(false);
    TableColumn column = null;
    for (int i = 0; i < itsTable.getColumnCount(); i++) {
      column = itsTable.getColumnModel().getColumn(i);
      // Widths follow the three header columns: 40 for "#", 180 for SNP, 500 for the result.
      if (i == 0) {
        column.setPreferredWidth(40);
      }
      if (i == 1) {
        column.setPreferredWidth(180);
      }
      if (i == 2) {
        column.setPreferredWidth(500);
      }
    }   
  } 
  
}
