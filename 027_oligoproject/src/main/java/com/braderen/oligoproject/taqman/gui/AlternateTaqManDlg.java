/*
 * Builds and runs the alternate TaqMan dialog: the upper table lists the TaqMan probes stored for
 * the first selected sequence, and the lower table lists the primer pairs attached to the selected
 * probe row. The constructor loads the probe rows through fetchData. A selection in the upper
 * table reaches selectionChanged, which highlights the row in the wide layout and calls
 * showPrimers to query and fill the lower table, while a selection in the lower table goes to
 * selectPrimerRows. On replace, updateSelIndexes records the chosen probe number and primer pair
 * number from the two selected rows before the parent's replace runs. Whether itsColumnNo is 11
 * picks one of two layouts, and that choice fixes column positions throughout.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgPrimerSelectionListener;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgSelectionListener;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Alternate taqman dialog class. Extend the AlternateOligoDlg class.
 * Shows the alternate taqmans in the upper table and the primer pairs
 * of the selected taqman in the lower table.
 */

public class AlternateTaqManDlg
    extends AlternateOligoDlg {
  /**
   * Upper-table row whose cells were highlighted last in the wide (itsColumnNo 11) layout, so the
   * next selection can repaint it white; -1 means none yet.
   */
  private int PREVIOUS_SEL_INDEX1 = -1;
  /**
   * Static and rewritten by init: model column holding the probe row's list of primer pair
   * numbers, 12 in the wide layout and 11 otherwise. Being static, it is shared by every instance
   * and matches the layout of the dialog built last.
   */
  public static int PPAIRSET_COL_INDEX = 11;
  /**
   * Static like PPAIRSET_COL_INDEX: model column holding the probe row's selected primer pair
   * number, one past PPAIRSET_COL_INDEX in both layouts (13 or 12).
   */
  public static int SEL_PPAIR_COL_INDEX = 12;
  private TableModel itsPrimerTableModel;
  private JTable itsPrimerTbl;
  private JButton itsPrimerAllStructBtn;
  private int itsPrevPrimerNum;
  /**
   * Set by updateSelIndexes just before the parent's replace runs; read through getNewPrimerNum.
   */
  private int itsNewPrimerNum;
  /**
   * Set together with itsNewPrimerNum; read through getNewTqNum.
   */
  private int itsNewTqNum;

  /**
   * Takes separate models for the probe table and the primer table; the primer model must be a
   * PDefaultTableModel, because showPrimers casts it and calls setModel on it.
   */
  public AlternateTaqManDlg(TopFrame parentFrame, String title,
                            TableModel tqTblModel, TableModel primerTblModel,
                            OligoManager linear,
                            String lowerLabel, String upperLabel,
                            boolean replaceBtnEnb, int columnNo, int tableCol) {
    super(parentFrame, title, tqTblModel, linear, lowerLabel, upperLabel,
          replaceBtnEnb, columnNo, tableCol);
    itsPrimerTableModel = primerTblModel;
    // Relies on init having already created itsPrimerTbl, since it is assigned nowhere else.
    itsPrimerTbl.setModel(itsPrimerTableModel);
    // Every primer column gets a StructureRenderer; selectPrimerRows casts what these renderers
    // return to StructurePanel.
    for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
      itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(new
          StructureRenderer());
    }
    // The Courier font applies only to the probe table; setColumnSize measures its labels with the
    // dialog's own font.
    itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
    // The parent's sizing is applied to the primer table; the override below is not used for it
    // here.
    super.setColumnSize(itsPrimerTbl);
    addWindowListener(new AlternateTaqManDlgWindowListener(this));
    // Loads the probe rows now that both tables and itsTableModel exist.
    fetchData();
    setTableHeaderListener(itsPrimerTbl);
  }

  /**
   * Sizes the probe table's columns to the pixel width of sample label texts. Column 0 gets the
   * width of "12345" plus 5. In the wide layout column 1 gets the rating label plus 15, and
   * columns 2 to 8 are shifted by one, each taking the width of the label before it plus 5,
   * because column 1 there holds the strand name and the rating moves to column 2; column 9 is
   * left alone. Otherwise columns 1 to 8 take their own label widths with no padding.
   */
  public void setColumnSize(JTable table) {
    TableColumnModel colModel = table.getColumnModel();
    String[] colString = new String[] {
        "12345",
        MenuBundle.getValue("RATING"), "Sequencebases",
        MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"),
        "99.99 ", MenuBundle.getValue("GCPERCENTAGE"),
        MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("DIMERDG")};
    Font font = this.getFont();
    FontMetrics fonti = Toolkit.getDefaultToolkit().getFontMetrics(font);
    int wid = fonti.stringWidth(colString[0]);
    colModel.getColumn(0).setPreferredWidth(wid + 5);
    if (itsColumnNo == 11) {
      int col2Wid = fonti.stringWidth(colString[1]);
      colModel.getColumn(1).setPreferredWidth(col2Wid + 15);
      for (int i = 2; i < colString.length; i++) {
        int col = fonti.stringWidth(colString[i - 1]);
        colModel.getColumn(i).setPreferredWidth(col + 5);
      }
    }
    else {
      for (int i = 1; i < colString.length; i++) {
        int col = fonti.stringWidth(colString[i]);
        colModel.getColumn(i).setPreferredWidth(col);
      }
    }

  }

  /**
   * Builds both tables and the primer structure button. It reads itsTableModel and itsColumnNo, so
   * both must be set before it runs, and it must run before the constructor body touches
   * itsPrimerTbl.
   */
  protected void init() {
    itsPrimerAllStructBtn = new JButton(MenuBundle.getValue(
        "VIEW_SEC_STRUCT_BTN"));
    itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
    itsPrimerAllStructBtn.addActionListener(itsBtnListener);
    // actions compares against this exact command string, so the two must stay equal.
    itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
    itsPrimerAllStructBtn.setDefaultCapable(false);

    itsPrimerTbl = new JTable();
    JTableHeader header = itsPrimerTbl.getTableHeader();
    // Column order stays fixed because selectPrimerRows walks the view columns by position.
    header.setReorderingAllowed(false);
    header.setPreferredSize(new Dimension(header.getWidth(), 38));
    itsPrimerTbl.setRowHeight(50);
    // A fresh JList selection model serves as a plain list selection model; the listener is
    // attached before the model is installed, so every selection change in the primer table
    // reaches it.
    ListSelectionModel selModel = new JList().getSelectionModel();
    selModel.addListSelectionListener(new
                                      AlternateOligoDlgPrimerSelectionListener(
        this));
    itsPrimerTbl.setSelectionModel(selModel);
    itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Wide layout: model columns 0 to 9 hold OligoEntry cells and 10 to 13 hold probe number,
    // type, primer pair list and selected pair number, which is why the static indexes become 12
    // and 13.
    if (itsColumnNo == 11) {
      PPAIRSET_COL_INDEX = 12;
      SEL_PPAIR_COL_INDEX = 13;
      itsTable = new JTable();
      itsTable.setModel(itsTableModel);
      // Only the ten OligoEntry columns get the structure renderer; the trailing data columns keep
      // the default one.
      for (int i = 0; i < 10; i++) {
        itsTable.getColumnModel().getColumn(i).setCellRenderer(new
            StructureRenderer());
      }
      itsTable.setRowHeight(35);
    }
    else {
      PPAIRSET_COL_INDEX = 11;
      SEL_PPAIR_COL_INDEX = 12;
      itsTable = new JTable();
      itsTable.setModel(itsTableModel);
      for (int i = 0; i < 9; i++) {
        itsTable.getColumnModel().getColumn(i).setCellRenderer(new
            StructureRenderer());
      }
      itsTable.setRowHeight(20);
    }
    // A second fresh model, so the probe table's selection shares no state with the primer
    // table's.
    selModel = new JList().getSelectionModel();
    selModel.addListSelectionListener(new AlternateOligoDlgSelectionListener(
        this));
    itsTable.setSelectionModel(selModel);
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Stacks the probe table and its structure button above the radio buttons, the primer table and
   * the primer structure button in a vertical split, with OK, Cancel and Help along the bottom.
   */
  protected void setLayout() {
    JScrollPane spLeft = new JScrollPane(itsTable);
    JPanel upperPanel = new JPanel();
    upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));
    upperPanel.add(spLeft);
    JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel1.add(itsAllStructBtn);
    upperPanel.add(panel1);
    upperPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue(
        "ALTTAQMAN_BORDER_TITLE")));

    JScrollPane spRight = new JScrollPane(itsPrimerTbl);
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
    String[] columnNames = {
        "Sense Primer", "AntiSense Primer", "Product "};
    bottomPanel.add(new RadioButtonPanel(columnNames, itsParentFrame));
    bottomPanel.add(spRight);

    JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel2.add(itsPrimerAllStructBtn);
    bottomPanel.add(panel2);
    bottomPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue(
        "ALLPRIMER_BORDER_TITLE")));

    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                          upperPanel, bottomPanel);
    splitPane.setOneTouchExpandable(true);
    // The divider starts 225 pixels down; the one-touch arrows let the user collapse either half.
    splitPane.setDividerLocation(225);

    JPanel southPnl = new JPanel();
    southPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
    southPnl.add(itsOkBtn);
    southPnl.add(itsCancelBtn);
    southPnl.add(itsHelpBtn);

    // The probe structure button is wired here; its primer counterpart was wired in init.
    itsAllStructBtn.addActionListener(itsBtnListener);
    itsAllStructBtn.setDefaultCapable(false);

    getContentPane().add(splitPane, BorderLayout.CENTER);
    getContentPane().add(southPnl, BorderLayout.SOUTH);
  }

  /**
   * Refills the primer table for the selected probe row. It reads that row's list of primer pair
   * numbers and asks the primer pair manager for those pairs of the first selected sequence. Each
   * result row becomes eleven values: ten OligoEntry cells, whose name slot holds the sense primer
   * value, whose sequence slot holds the antisense value and whose note holds the pair or product
   * value, followed by PRIMERPAIRNO. A probe row must be selected, since rowNo is used directly.
   */
  private void showPrimers() {
    SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().
        get(0);
    int rowNo = itsTable.getSelectedRow();
    ArrayList primerSetNo = (ArrayList) itsTableModel.getValueAt(rowNo,
        PPAIRSET_COL_INDEX);
    ResultSet rs = ManagerRegistry.getPrimerPairManager().getPrimerPairs(
        seqInfo.getSeqNo(), primerSetNo);
    // Row numbers in the first column start at 1 and rise by one per pair.
    int num = 1;
    Vector v2 = new Vector();
    try {
      while (rs.next()) {
        OligoEntry sr = new OligoEntry();
        sr.setNameAndStart(SequenceUtil.formatDouble(rs.getDouble("SENSERATING")), true);
        sr.setSequenceAndStart(SequenceUtil.formatDouble(rs.getDouble("ANTIRATING")), false);
        sr.setNote(SequenceUtil.formatDouble(rs.getDouble("PAIRRATING")));

        OligoEntry sb = new OligoEntry();
        sb.setNameAndStart(rs.getString("SENSESEQBASE"), true);
        sb.setSequenceAndStart(rs.getString("ANTISEQBASE"), false);
        sb.setNote("  ");
        sb.setEmphasized(true);

        OligoEntry sp = new OligoEntry();
        sp.setNameAndStart(Integer.toString(rs.getInt("SENSEPOS")), true);
        sp.setSequenceAndStart(Integer.toString(rs.getInt("ANTIPOS")), false);
        sp.setNote("  ");

        OligoEntry rl = new OligoEntry();
        rl.setNameAndStart(Integer.toString(rs.getInt("SENSELENGTH")), true);
        rl.setSequenceAndStart(Integer.toString(rs.getInt("ANTILENGTH")), false);
        rl.setNote(Integer.toString(rs.getInt("PRODLENGTH")));

        OligoEntry tm = new OligoEntry();
        tm.setNameAndStart(SequenceUtil.formatFloat(rs.getFloat("SENSETM")), true);
        tm.setSequenceAndStart(SequenceUtil.formatFloat(rs.getFloat("ANTITM")), false);
        tm.setNote(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));

        OligoEntry gp = new OligoEntry();
        gp.setNameAndStart(SequenceUtil.formatFloat(rs.getFloat("SENSEGCPER")), true);
        gp.setSequenceAndStart(SequenceUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")), false);
        gp.setNote("  ");

        OligoEntry hp = new OligoEntry();
        // Shows the lower of the internal and 3'-end hairpin ΔG; for example -1.2 and -3.4 give
        // -3.4.
        hp.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"),
                                    rs.getFloat("SENSEHPDG3END"))), true);
        hp.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIHPDGINTR"),
                                    rs.getFloat("ANTIHPDG3END"))), false);
        hp.setNote(" ");

        OligoEntry hd = new OligoEntry();
        // Same minimum rule for each strand's self-dimer ΔG.
        hd.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEDIMERDGINTR"),
                                    rs.getFloat("SENSEDIMERDG3END".
                                        toUpperCase()))),
             true);
        hd.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIDIMERDGINTR"),
                                    rs.getFloat("ANTIDIMERDG3END".
                                        toUpperCase()))),
             false);
        hd.setNote(" ");

        // Cross-dimer ΔG belongs to the pair, so only the note carries a value.
        OligoEntry dg = new OligoEntry();
        dg.setName(" ");
        dg.setSequence(" ");
        dg.setNote(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDGINTR"),
                                    rs.getFloat("CROSSDIMERDG3END"))));

        OligoEntry hints = new OligoEntry();
        hints.setName(" ");
        hints.setSequence(" " + (num++) + ".");
        hints.setNote(" ");
        hints.setEmphasized(true);

        Integer primerSetNum = (Integer) rs.getObject("PRIMERPAIRNO");

        // CHECKED is copied as rank onto every cell only when the probe row's first cell reports
        // sort mode 1; otherwise the cells keep their default rank.
        if (((OligoEntry) itsTableModel.getValueAt(rowNo, 0)).getSortMode() == 1) {
          sr.setRank(rs.getInt("CHECKED"));
          sb.setRank(rs.getInt("CHECKED"));
          sp.setRank(rs.getInt("CHECKED"));
          rl.setRank(rs.getInt("CHECKED"));
          tm.setRank(rs.getInt("CHECKED"));
          gp.setRank(rs.getInt("CHECKED"));
          hp.setRank(rs.getInt("CHECKED"));
          hd.setRank(rs.getInt("CHECKED"));
          dg.setRank(rs.getInt("CHECKED"));
          hints.setRank(rs.getInt("CHECKED"));
        }
        Vector v1 = new Vector();
        v1.add(hints);
        v1.add(sr);
        v1.add(sb);
        v1.add(sp);
        v1.add(rl);
        v1.add(tm);
        v1.add(gp);
        v1.add(hp);
        v1.add(hd);
        v1.add(dg);
        // The pair number is kept as the last, non-rendered value of the row.
        v1.add(primerSetNum);

        v2.add(v1);
      }
    }
    catch (SQLException ex) {
      // A read failure leaves the rows gathered so far, which are still loaded into the table
      // below.
      ex.printStackTrace();
    }
    ((PDefaultTableModel) itsPrimerTableModel).setModel(v2);
    Integer tmpPrimer = (Integer) itsTableModel.getValueAt(itsTable.
        getSelectedRow(), SEL_PPAIR_COL_INDEX);
    // indexOf gives -1 when the probe's selected pair number is not in its list.
    int row = primerSetNo.indexOf(tmpPrimer);
    // An empty table turns OK and the primer structure button off; otherwise the first primer row
    // is selected, which goes through the primer selection listener. Example: with three rows and
    // row -1, 3 < -1 is false, so row 0 is selected.
    if (itsPrimerTbl.getRowCount() == 0 ||
        itsPrimerTbl.getRowCount() < row) {
      itsOkBtn.setEnabled(false);
      itsPrimerAllStructBtn.setEnabled(false);
    }
    else {
      itsPrimerTbl.setRowSelectionInterval(0, 0);
    }
    scrollRectVisible();
  }

  /**
   * Scrolls the primer table so that column 1 of its selected row is visible; any exception is
   * printed and ignored.
   */
  public void scrollRectVisible() {
    try {
      Rectangle rect = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(), 1,
                                                false);
      itsPrimerTbl.scrollRectToVisible(rect);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Handles a change in the probe table's selection. In the wide layout it paints the new row's
   * cells in the table's selection colours and resets the previously highlighted row to white,
   * working on the component each column's renderer returns for that row with a null value. Then,
   * if the table has rows, it enables the structure button, sets OK from isReplaceBtnEnb and
   * reloads the primer table.
   */
  protected void selectionChanged(ListSelectionModel lsm) {
    if (!lsm.isSelectionEmpty()) {
      if (itsColumnNo == 11) {
        // Find out which indexes are selected.
        int minIndex = lsm.getMinSelectionIndex();
        TableColumnModel tblColModel = itsTable.getColumnModel();
        // Only the ten OligoEntry columns are painted; an exception for a column, for example from
        // the cast, is ignored and the loop moves on.
        for (int j = 0; j < 10; j++) {
          try {
            StructurePanel strPanPrev = (StructurePanel) tblColModel.getColumn(j).
                getCellRenderer().
                getTableCellRendererComponent(itsTable, null, true,
                                              true, minIndex, j);
            strPanPrev.setBackground(itsTable.getSelectionBackground());
            strPanPrev.setLabelForeground(itsTable.getSelectionForeground());
            // The old row is reset only when there is more than one row and it differs from the
            // new one, so reselecting the same row keeps its highlight.
            if (itsTable.getRowCount() > 1) {
              if (minIndex != PREVIOUS_SEL_INDEX1) {
                strPanPrev = (StructurePanel) tblColModel.getColumn(j).
                    getCellRenderer().
                    getTableCellRendererComponent(itsTable, null, true,
                                                  true, PREVIOUS_SEL_INDEX1, j);
                strPanPrev.setBackground(Color.white);
                strPanPrev.resetColor();
              }
            }
          }
          catch (Exception ex) {
          }
        }
        // Remembered so the next selection, or a cleared one, can reset this row.
        PREVIOUS_SEL_INDEX1 = minIndex;
      }
      if (itsTable.getRowCount() > 0) {
        itsAllStructBtn.setEnabled(true);
        itsOkBtn.setEnabled(isReplaceBtnEnb);
        showPrimers();
      }
    }
    else {
      // Cleared selection: both buttons go off and, in the wide layout, the last highlighted row
      // is reset; unlike the branch above, exceptions here are not caught. The primer table keeps
      // its rows, since showPrimers is not called.
      itsAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
      if (itsColumnNo == 11) {
      for (int j = 0; j < 10; j++) {
        StructurePanel strPanPrev = (StructurePanel) itsTable.getColumnModel().
            getColumn(j).
            getCellRenderer().
            getTableCellRendererComponent(itsTable, null, true,
                                          true, PREVIOUS_SEL_INDEX1, j);
        strPanPrev.setBackground(Color.white);
        strPanPrev.resetColor();
        }
      }
    }
  }

  /**
   * Handles a change in the primer table's selection by painting the new row in the probe table's
   * selection colours and resetting the previous primer row, tracked in the inherited
   * PREVIOUS_SEL_INDEX, to white. OK is enabled only when a probe row is also selected and
   * isReplaceBtnEnb allows it.
   */
  protected void selectPrimerRows(ListSelectionModel lsm) {
    int j;
    if (!lsm.isSelectionEmpty()) {
      if (itsTable.getSelectedRow() >= 0) {
        itsOkBtn.setEnabled(isReplaceBtnEnb);
      }
      itsPrimerAllStructBtn.setEnabled(true);
      // Find out which indexes are selected.
      int minIndex = lsm.getMinSelectionIndex();
      TableColumnModel tblColModel = itsPrimerTbl.getColumnModel();
      for (j = 0; j < itsPrimerTbl.getColumnCount(); j++) {
        try {
          StructurePanel strPanPrev = (StructurePanel) tblColModel.getColumn(j).
              getCellRenderer().
              getTableCellRendererComponent(itsPrimerTbl, null, true,
                                            true, minIndex, j);
          strPanPrev.setBackground(itsTable.getSelectionBackground());
          strPanPrev.setLabelForeground(itsTable.getSelectionForeground());
          if (itsPrimerTbl.getRowCount() > 1) {
            if (minIndex != PREVIOUS_SEL_INDEX) {
              strPanPrev = (StructurePanel) tblColModel.getColumn(j).
                  getCellRenderer().
                  getTableCellRendererComponent(itsPrimerTbl, null, true,
                                                true, PREVIOUS_SEL_INDEX, j);
              strPanPrev.setBackground(Color.white);
              strPanPrev.resetColor();
            }
          }
        }
        catch (Exception ex) {
        }
      }
      PREVIOUS_SEL_INDEX = minIndex;
    }
    else {
      itsPrimerAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);


      // The reset runs only while the table has rows.
      if (itsPrimerTbl.getRowCount() > 0) {
        for (j = 0; j < itsPrimerTbl.getColumnCount(); j++) {
          StructurePanel strPanPrev = (StructurePanel) itsPrimerTbl.
              getColumnModel().
              getColumn(j).
              getCellRenderer().
              getTableCellRendererComponent(itsPrimerTbl, null, true,
                                            true, PREVIOUS_SEL_INDEX, j);
          strPanPrev.setBackground(Color.white);
          strPanPrev.resetColor();
        }
      }
    }
  }

  /**
   * Reads the numbers that replace needs. The primer row index is used as a position in the probe
   * row's primer pair list, so primer rows are taken to follow that list's order: with the list
   * [7, 12, 30] and primer row 1 selected, itsNewPrimerNum becomes 12. Both a probe row and a
   * primer row must be selected; with no primer row, get(-1) throws.
   */
  private void updateSelIndexes() {
    ArrayList primerSetNo = (ArrayList) itsTableModel.getValueAt(itsTable.
        getSelectedRow(), PPAIRSET_COL_INDEX);
    itsNewPrimerNum = ( (Integer) primerSetNo.get(itsPrimerTbl.getSelectedRow())).intValue();
    // Column itsColumnNo - 1 is the probe number: in the wide layout 11 - 1 = 10, the TAQMANNO
    // column.
    itsNewTqNum = ( (Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),
        itsColumnNo - 1)).intValue();
  }

  /**
   * Without a probe row it shows an information message and replaces nothing; otherwise it stores
   * the new numbers before the parent's replace runs, so getNewTqNum and getNewPrimerNum already
   * hold them.
   */
  protected void replace() {
    if (itsTable.getSelectedRow() == -1) {
      JOptionPane.showMessageDialog(this,
                                    MSGBundle.getValue(
                                        "TAQMAN_SELECT_BEFORE_REPLACE"),
                                    AbstractOligoApplication.APP_TITLE,
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    else {
      updateSelIndexes();
      super.replace();
    }
  }

  public int getNewTqNum() {
    return itsNewTqNum;
  }

  public int getNewPrimerNum() {
    return itsNewPrimerNum;
  }

  protected void actions(ActionEvent e) {
    // The parent handles its own commands first; the primer structure command then passes the
    // selected primer row, -1 if none, together with the primer model to the primer manager.
    super.actions(e);
    if (e.getActionCommand().equals("Primer Sec Struct")) {
      int row = itsPrimerTbl.getSelectedRow();
      itsParentFrame.getPrimerManager().showSecondaryStructure(row, itsPrimerTableModel);
    }
  }

  /**
   * Keeps the primer structure button in step with the probe structure button.
   */
  protected void setSecStructBtnEnabled(boolean flag) {
    super.setSecStructBtnEnabled(flag);
    itsPrimerAllStructBtn.setEnabled(flag);
  }

  /**
   * Parses the note of the selected primer row's column 1 cell, which showPrimers filled with the
   * PAIRRATING value; a primer row must be selected.
   */
  public float getPrimerRating() {
    return SequenceUtil.parseFloatOrZero((String) ( (OligoEntry)
                        itsPrimerTableModel.getValueAt(itsPrimerTbl.
        getSelectedRow(), 1)).getNote());
  }

  /**
   * Loads the probe rows of the first selected sequence into itsTableModel. Sort mode 1 is set on
   * OligoEntry first, and each cell gets its result row's CHECKED value as rank. The wide layout
   * builds one table row from two consecutive result rows; the narrow layout builds one table row
   * per result row.
   */
  private void fetchData() {
    SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().
        get(0);
    ResultSet rsRight = ManagerRegistry.getTaqManManager().getTaqMans(seqInfo.
        getSeqNo());
    Vector v2 = new Vector();
    Vector v1;
    boolean flag1;
    OligoEntry br1, rt1, rl1, sl1, sp1,
        tm1, gp1, hp1, hd1;
    OligoEntry.setSortMode(1);
    int isSortedCol = 1;
    int rowCount = 1;
    // Wide layout: fLineOfRightRow is 0 while waiting for the first row of a pair and 1 while
    // waiting for the second.
    if (itsColumnNo == 11) {
      int fLineOfRightRow = 0;
      new OligoEntry();
      // Placeholders so that rt to rw are definitely assigned before the loop, since the
      // second-row branch reads them; each first row replaces them.
      OligoEntry rt = new OligoEntry();
      OligoEntry sb = new OligoEntry();
      OligoEntry sp = new OligoEntry();
      OligoEntry rl = new OligoEntry();
      OligoEntry tm = new OligoEntry();
      OligoEntry gp = new OligoEntry();
      OligoEntry hp = new OligoEntry();
      OligoEntry hd = new OligoEntry();
      OligoEntry rw = new OligoEntry();
      v1 = new Vector();
      try {
        while (rsRight.next()) {
          Integer type = (Integer) rsRight.getObject("TYPE");
          flag1 = false;
          // TYPE 0, 2 or 3 gives true and 1, 4 or 5 gives false; any other value leaves false. The
          // flag goes to every setter for this result row.
          switch (type.intValue()) {
            case 0:
            case 2:
            case 3:
              flag1 = true;
              break;
            case 1:
            case 4:
            case 5:
              flag1 = false;
              break;
            default:
              break;
          }
          // Two result rows make up one table row: the first fills the upper lines
          if (fLineOfRightRow == 0) {
            // The row vector is created and the numbering advanced only here, so each pair gives
            // one table row and one number.
            v1 = new Vector();
            br1 = new OligoEntry();
            rt = new OligoEntry();
            sb = new OligoEntry();
            sp = new OligoEntry();
            rl = new OligoEntry();
            tm = new OligoEntry();
            gp = new OligoEntry();
            hp = new OligoEntry();
            hd = new OligoEntry();
            rw = new OligoEntry();

            br1.setSequence("  " + Integer.toString(rowCount++) + ".");
            br1.setRank(rsRight.getInt("CHECKED")); //checked
            br1.setSortMode(isSortedCol);
            br1.setEmphasized(true);

            rt.setNameAndStart(SequenceUtil.strandName(type.intValue()), flag1);
            rt.setRank(rsRight.getInt("CHECKED")); //checked
            rt.setSortMode(isSortedCol); //issorted
            rw.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("RATING")), flag1);
            rw.setRank(rsRight.getInt("CHECKED")); //checked
            rw.setSortMode(isSortedCol); //issorted
            sb.setNameAndStart(rsRight.getString("SEQBASE"), flag1);
            sb.setRank(rsRight.getInt("CHECKED")); //checked
            sb.setEmphasized(true);
            sb.setSortMode(isSortedCol);//issorted
            sp.setNameAndStart(Integer.toString(rsRight.getInt("STARTPOS")), flag1);
            sp.setRank(rsRight.getInt("CHECKED")); //checked
            sp.setSortMode(isSortedCol); //issorted
            rl.setNameAndStart(Integer.toString(rsRight.getInt("LENGTH")), flag1);
            rl.setRank(rsRight.getInt("CHECKED")); //checked
            rl.setSortMode(isSortedCol);
            tm.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("TM")), flag1);
            tm.setRank(rsRight.getInt("CHECKED")); //checked
            tm.setSortMode(isSortedCol);
            gp.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("GCPER")), flag1);
            gp.setRank(rsRight.getInt("CHECKED")); //checked
            gp.setSortMode(isSortedCol);
            hp.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("HPDGINTR")), flag1);
            hp.setRank(rsRight.getInt("CHECKED")); //checked
            hp.setSortMode(isSortedCol);
            hd.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("DIMERDGINTR")), flag1);
            hd.setRank(rsRight.getInt("CHECKED")); //checked
            hd.setSortMode(isSortedCol);

            v1.add(br1);
            v1.add(rt);
            v1.add(rw);
            v1.add(sb);
            v1.add(sp);
            v1.add(rl);
            v1.add(tm);
            v1.add(gp);
            v1.add(hp);
            v1.add(hd);
            // Probe number, type, primer pair list and selected pair number come only from the
            // first row of the pair and fill columns 10 to 13.
            v1.add(rsRight.getObject("TAQMANNO"));
            v1.add(type);
            v1.add(rsRight.getObject("PPAIRLIST"));
            v1.add(new Integer(rsRight.getInt("SELPPAIRNO")));
            fLineOfRightRow++;
            continue;
          }

          // Second row: the same entry objects, already in v1, get their sequence slots and this
          // row's CHECKED as rank, so only br1 keeps the first row's rank. The row is added after
          // this, so an unpaired last result row never reaches the table.
          rt.setSequenceAndStart(SequenceUtil.strandName(type.intValue()), flag1);
          rt.setRank(rsRight.getInt("CHECKED")); //checked
          rt.setSortMode(isSortedCol); //issorted
          rw.setSequenceAndStart(SequenceUtil.formatFloat(rsRight.getFloat("RATING")), flag1);
          rw.setRank(rsRight.getInt("CHECKED")); //checked
          rw.setSortMode(isSortedCol); //issorted

          sb.setSequenceAndStart(rsRight.getString("SEQBASE"), flag1);
          sb.setRank(rsRight.getInt("CHECKED")); //checked
          sb.setEmphasized(true);

          sb.setSortMode(isSortedCol); //issorted
          sp.setSequenceAndStart(Integer.toString(rsRight.getInt("STARTPOS")), flag1);
          sp.setRank(rsRight.getInt("CHECKED")); //checked
          sp.setSortMode(isSortedCol); //issorted
          rl.setSequenceAndStart(Integer.toString(rsRight.getInt("LENGTH")), flag1);
          rl.setRank(rsRight.getInt("CHECKED")); //checked
          rl.setSortMode(isSortedCol);
          tm.setSequenceAndStart(SequenceUtil.formatFloat(rsRight.getFloat("TM")), flag1);
          tm.setRank(rsRight.getInt("CHECKED")); //checked
          tm.setSortMode(isSortedCol);
          gp.setSequenceAndStart(SequenceUtil.formatFloat(rsRight.getFloat("GCPER")), flag1);
          gp.setRank(rsRight.getInt("CHECKED")); //checked
          gp.setSortMode(isSortedCol);
          hp.setSequenceAndStart(SequenceUtil.formatFloat(rsRight.getFloat("HPDGINTR")), flag1);
          hp.setRank(rsRight.getInt("CHECKED")); //checked
          hp.setSortMode(isSortedCol);
          hd.setSequenceAndStart(SequenceUtil.formatFloat(rsRight.getFloat("DIMERDGINTR")), flag1);
          hd.setRank(rsRight.getInt("CHECKED")); //checked
          hd.setSortMode(isSortedCol);

          v2.add(v1);
          fLineOfRightRow = 0;
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    else {
      try {
        // Narrow layout: one table row per result row; the side flag is true only for TYPE 0.
        while (rsRight.next()) {
          Integer type = (Integer) rsRight.getObject("TYPE");
          boolean isLeft = false;

// Test to See if the primer or probe falls in the left or right side
          if (type.intValue() == 0) {
            isLeft = true;
          }
          br1 = new OligoEntry();
          new OligoEntry();
          rt1 = new OligoEntry();
          sl1 = new OligoEntry();
          sp1 = new OligoEntry();
          rl1 = new OligoEntry();
          tm1 = new OligoEntry();
          gp1 = new OligoEntry();
          hp1 = new OligoEntry();
          hd1 = new OligoEntry();
          v1 = new Vector();

          br1.setSequence("  " + Integer.toString(rowCount++) + ".");
          br1.setRank(rsRight.getInt("CHECKED")); //checked
          br1.setSortMode(isSortedCol);

          rt1.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("RATING")), isLeft);
          rt1.setRank(rsRight.getInt("CHECKED")); //checked
          rt1.setSortMode(isSortedCol); //issorted
          sl1.setNameAndStart(rsRight.getString("SEQBASE"), isLeft);
          sl1.setEmphasized(true);
          sl1.setRank(rsRight.getInt("CHECKED")); //checked
          sl1.setSortMode(isSortedCol);

          sp1.setNameAndStart(Integer.toString(rsRight.getInt("STARTPOS")), isLeft);
          sp1.setRank(rsRight.getInt("CHECKED")); //checked
          sp1.setSortMode(isSortedCol); //issorted

          rl1.setNameAndStart(Integer.toString(rsRight.getInt("LENGTH")), isLeft);
          rl1.setRank(rsRight.getInt("CHECKED")); //checked
          rl1.setSortMode(isSortedCol);
          tm1.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("TM")), isLeft);
          tm1.setRank(rsRight.getInt("CHECKED")); //checked
          tm1.setSortMode(isSortedCol);
          gp1.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("GCPER")), isLeft);
          gp1.setRank(rsRight.getInt("CHECKED")); //checked
          gp1.setSortMode(isSortedCol);
          hp1.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("HPDGINTR")), isLeft);
          hp1.setRank(rsRight.getInt("CHECKED")); //checked
          hp1.setSortMode(isSortedCol);
          hd1.setNameAndStart(SequenceUtil.formatFloat(rsRight.getFloat("DIMERDGINTR")), isLeft);
          hd1.setRank(rsRight.getInt("CHECKED")); //checked
          hd1.setSortMode(isSortedCol);

          v1.add(br1);
          v1.add(rt1);
          v1.add(sl1);
          v1.add(sp1);
          v1.add(rl1);
          v1.add(tm1);
          v1.add(gp1);
          v1.add(hp1);
          v1.add(hd1);
          // Columns 9 to 12: probe number, type, primer pair list and selected pair number.
          v1.add(rsRight.getObject("TAQMANNO"));
          v1.add(type);
          v1.add(rsRight.getObject("PPAIRLIST"));
          v1.add(new Integer(rsRight.getInt("SELPPAIRNO")));
          v2.add(v1);
        }
      }
      catch (Exception ex1) {
        // On failure the rows read so far are still loaded below.
        ex1.printStackTrace();
      }
    }
    ( (PDefaultTableModel) itsTableModel).setModel(v2);
  }

  /**
   * Finds the rating column by its header text, turned into the column identifier through
   * ColumnHeader, and returns the name value of that cell in the dialog's selected row, parsed
   * with parseFloatOrZero. JTable.getColumn throws IllegalArgumentException when no column has
   * that identifier. In the wide layout the name value comes from the first result row of the
   * pair.
   */
  public float getRatingLvl() {
    String columnName = MenuBundle.getValue("RATING");
    ColumnHeader col = new ColumnHeader(columnName);
    String reqdCol = col.toString();
    int colNum = itsTable.getColumn(reqdCol).getModelIndex();
    String rf1;
    if (itsColumnNo == 11) {
      rf1 = ( (OligoEntry) itsTableModel.getValueAt(getSelectedRow(), colNum)).getName();
    }
    else {
      rf1 = ( (OligoEntry) itsTableModel.getValueAt(getSelectedRow(), colNum)).getName();
    }
    return SequenceUtil.parseFloatOrZero(rf1);
  }
}
