/*
 * Shows a two-pane dialog for choosing an alternate probe and a primer pair for it. The top table
 * is filled once from the alternate-oligo result set of the current sequence. The bottom table is
 * reloaded from the primer-pair result set whenever a top row becomes selected. selectionChanged
 * handles top-table selection and calls showPrimers, and selectPrimerRows handles primer selection
 * and enables the OK and structure buttons. On replace, the TaqMan number of the top row and the
 * primer pair number chosen below are stored for getNewTqNum and getNewPrimerNum. The itsColumnNo
 * value decides whether one top row merges two result rows (11) or shows one, and it also sets the
 * static column indexes used to read the hidden row data.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
 * Extends the generic alternate-oligo dialog with a second table: the inherited itsTable holds the
 * probes, and itsPrimerTbl holds the primer pairs for the probe row that is selected.
 */
public class AlternateTaqManDlg extends AlternateOligoDlg {

  /**
   * showPrimers casts this model to PDefaultTableModel, so the primerTableModel passed to the
   * constructor must be one.
   */
  private TableModel itsPrimerTableModel;

  /**
   * Assigned in init, and since this field has no initializer that value survives; adding an
   * initializer here or on itsPrimerAllStructBtn would overwrite the object built in init once
   * super() returns.
   */
  private JTable itsPrimerTbl;

  /**
   * Opens secondary structures for the selected primer row; it is enabled only while a primer row
   * is selected and disabled when a reload yields no rows.
   */
  private JButton itsPrimerAllStructBtn;
  /**
   * Top-table row highlighted before the current one, so that selectionChanged can reset its
   * renderer; -1 means none yet. Its initializer runs after super() returns, which does no harm
   * because init never writes it.
   */
  private int     PREVIOUS_SEL_INDEX1 = -1;

  /**
   * Position, inside each top-table row vector, of the list of primer pair numbers for that probe.
   * Being static and rewritten by init, it holds the layout of the most recently built dialog: 12
   * when itsColumnNo is 11, otherwise 11.
   */
  public static int PPAIRSET_COL_INDEX   = 11;
  /**
   * Position of the selected pair number (SELPPAIRNO) in the row vector, always one past
   * PPAIRSET_COL_INDEX: 13 or 12.
   */
  public static int SEL_PPAIR_COL_INDEX  = 12;

  private int       itsPrevPrimerNum;
  /**
   * Set by updateSelIndexes just before replace: the entry of the probe's pair list at the
   * selected primer row's position.
   */
  private int       itsNewPrimerNum;
  /**
   * Read from column itsColumnNo-1 of the selected top row; with 11 columns that is column 10,
   * where fetchData puts TAQMANNO.
   */
  private int       itsNewTqNum;

  /** 
   * The superclass constructor calls init(), so the tables and buttons used
   * here already exist when this body runs.
   */
  public AlternateTaqManDlg(TopFrame itsParentFrame, String title,
      TableModel tableModel, TableModel primerTableModel,
      IOligoManager itsOligoManager, String seqType, String designtelapsTime, boolean isReplaceBtnEnb, int columnNo, int extraRowNo) {
    // When this returns, init has built itsPrimerTbl without a model, so its columns exist only
    // after the model is attached below.
    super(itsParentFrame, title, tableModel, itsOligoManager, seqType,
        designtelapsTime, isReplaceBtnEnb, columnNo, extraRowNo);
    
    this.itsParentFrame = itsParentFrame;
    itsPrimerTableModel = primerTableModel;
    
    itsPrimerTbl.setModel(itsPrimerTableModel);
    
    // Every primer column gets a StructureRenderer, because selectPrimerRows casts each renderer
    // component to StructurePanel.
    for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
      itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
    }

    // Courier New is monospaced, so each base in the sequence column takes the same width.
    itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
    // Calls the superclass sizing explicitly, so the primer table does not go through this class's
    // setColumnSize override.
    super.setColumnSize(itsPrimerTbl);
    // Closing goes through closeDialog; opening scrolls the primer table to its selected row.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog();
      }

      public void windowOpened(WindowEvent e) {
        scrollRectVisible();
      }
    });

    // Fills the top table only; the primer table stays empty until a top row is selected and
    // showPrimers runs.
    fetchData();
    setTableHeaderListener(itsPrimerTbl);
  }

  /**
   * Sizes columns from the pixel width of sample strings in the dialog font, not from the cell
   * contents. Column 0 gets the width of "12345" plus 5. With 11 columns, column 1 takes the
   * RATING label width plus 15, and each column i from 2 to 8 takes the sample at i-1 plus 5, so
   * column 2 reuses the RATING width and column 3 the "Sequencebases" width. Otherwise columns 1
   * to 8 take the sample at their own index with no padding. Columns from 9 on keep their widths.
   */
  public void setColumnSize(JTable table) {
    TableColumnModel columnModel = table.getColumnModel();
    String[] str = { "12345", MenuBundle.getValue("RATING"), "Sequencebases",
        MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"),
        "99.99 ", MenuBundle.getValue("GCPERCENTAGE"),
        MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("DIMERDG") };
    // Measures with the dialog's current font, not the Courier font set on itsTable.
    FontMetrics fm = (Toolkit.getDefaultToolkit()).getFontMetrics(this
        .getFont());

    int newwidth = fm.stringWidth(str[0]);
    columnModel.getColumn(0).setPreferredWidth((newwidth + 5));

    if (itsColumnNo == 11) {
      int newwidth1 = fm.stringWidth(str[1]);
      columnModel.getColumn(1).setPreferredWidth(newwidth1 + 15);
      for (int i = 2; i < str.length; i++) {
        newwidth = fm.stringWidth(str[i - 1]);
        columnModel.getColumn(i).setPreferredWidth(newwidth + 5);
      }
    } else {

      for (int i = 1; i < str.length; i++) {
        newwidth = fm.stringWidth(str[i]);
        columnModel.getColumn(i).setPreferredWidth(newwidth);
      }
    }
  }

  /**
   * itsPrimerTableModel is still null while this runs, so the primer table is created without a
   * model. itsColumnNo is read here and must already be set by the superclass.
   */
  protected void init() {
    super.init();
    itsPrimerAllStructBtn = new JButton(MenuBundle
        .getValue("VIEW_SEC_STRUCT_BTN"));
    itsPrimerAllStructBtn.setMnemonic('A');
    itsPrimerAllStructBtn.addActionListener(itsBtnListener);
    // actions() compares against this exact string to open primer structures, so the two must
    // change together.
    itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");

    // not the dialog's default button
    itsPrimerAllStructBtn.setDefaultCapable(false);

    itsPrimerTbl = new JTable();
    JTableHeader tableHeader = itsPrimerTbl.getTableHeader();
    tableHeader.setReorderingAllowed(false);
    // Fixed 38-pixel header height; the width passed in is the header's current width, which is 0
    // before any layout.
    tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 38));

    // Height 50 leaves room for the three stacked values (sense, antisense, pair) in each primer
    // cell.
    itsPrimerTbl.setRowHeight(50);

    // Takes a fresh selection model from a throwaway JList so the superclass listener can be
    // attached before the model is installed on the table.
    ListSelectionModel lmodel = new JList().getSelectionModel();
    lmodel
        .addListSelectionListener(new AlternateOligoDlg.PrimerTableSelectionListener());
    itsPrimerTbl.setSelectionModel(lmodel);
    // Single selection keeps getMinSelectionIndex equal to the one chosen row in selectPrimerRows.
    itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // With 11 columns each top row holds ten display cells (0 to 9) followed by TAQMANNO, TYPE,
    // the pair list and the selected pair number, so the hidden values sit at 12 and 13; this must
    // match the order fetchData builds.
    if (itsColumnNo == 11) {
      PPAIRSET_COL_INDEX = 12;
      SEL_PPAIR_COL_INDEX = 13;
      // itsTableModel must be non-null and have at least ten columns here, or setModel or
      // getColumn throws.
      itsTable = new JTable();
      itsTable.setModel(itsTableModel);

      for (int i = 0; i < 10; i++) {
        itsTable.getColumnModel().getColumn(i).setCellRenderer(
            new StructureRenderer());
      }
      // set the row height
      itsTable.setRowHeight(35);
    }else{
      
      // Nine display cells (0 to 8) come before TAQMANNO and TYPE, which puts the pair list at 11
      // and the selected pair number at 12.
      PPAIRSET_COL_INDEX = 11;
      SEL_PPAIR_COL_INDEX = 12;
      
      itsTable =  new JTable();
      itsTable.setModel(itsTableModel);
      
      for(int i=0;i<9;i++){
        itsTable.getColumnModel().getColumn(i).setCellRenderer(
            new StructureRenderer());
      }
      
      // One result row per table row in this layout, so single-line height is enough.
      itsTable.setRowHeight(20);
    }

    // Same wiring as the primer table, but with the superclass listener for the top table.
    ListSelectionModel model = new JList().getSelectionModel();
    model
        .addListSelectionListener(new AlternateOligoDlg.TableSelectionListener());
    itsTable.setSelectionModel(model);
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

  }

  /**
   * Builds a vertical split. The top pane holds the probe table and its all-structures button, and
   * the bottom pane holds a radio panel, the primer table and its structure button. OK, Cancel and
   * Help sit right-aligned below the split, and the divider starts 225 pixels down and is
   * one-touch expandable.
   */
  protected void setLayout() {
    JScrollPane scrollPane = new JScrollPane(itsTable);
    JPanel scrollPanelPanel = new JPanel();
    scrollPanelPanel.setLayout(new BoxLayout(scrollPanelPanel,
        BoxLayout.Y_AXIS));
    scrollPanelPanel.add(scrollPane);
    JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel2.add(itsAllStructBtn);
    scrollPanelPanel.add(panel2);
    scrollPanelPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
        .getValue("ALTTAQMAN_BORDER_TITLE")));

    /* Panel for the Primers Table */
    JScrollPane scrollPane1 = new JScrollPane(itsPrimerTbl);
    JPanel scrollPanel1Panel = new JPanel();
    scrollPanel1Panel.setLayout(new BoxLayout(scrollPanel1Panel,
        BoxLayout.Y_AXIS));
    String[] str = { "Sense Primer", "AntiSense Primer", "Product " };
    RadioButtonPanel radioPanel = new RadioButtonPanel(str, itsParentFrame);
    scrollPanel1Panel.add(radioPanel);

    scrollPanel1Panel.add(scrollPane1);
    JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel3.add(itsPrimerAllStructBtn);
    scrollPanel1Panel.add(panel3);

    scrollPanel1Panel.setBorder(BorderFactory
        .createTitledBorder(MenuBundle.getValue("ALTPRIMER_BORDER_TITLE")));

    JSplitPane scrollPanePanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        scrollPanelPanel, scrollPanel1Panel);
    scrollPanePanel.setOneTouchExpandable(true);
    scrollPanePanel.setDividerLocation(225);

    JPanel bttnPanel = new JPanel();
    bttnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    bttnPanel.add(itsOkBtn);
    bttnPanel.add(itsCancelBtn);
    bttnPanel.add(itsHelpBtn);

    // The superclass button gets its listener here, while the primer button got its listener in
    // init.
    itsAllStructBtn.addActionListener(itsBtnListener);
    itsAllStructBtn.setDefaultCapable(false); /*
     * prevent the jbutton become default
     */
    getContentPane().add(scrollPanePanel, BorderLayout.CENTER);
    getContentPane().add(bttnPanel, BorderLayout.SOUTH);
  }

  /**
   * Reloads the primer table for the selected top row. It reads that row's pair-number list, asks
   * the primer module for those pairs on the current sequence, and builds eleven values per result
   * row: a row number, nine stacked value cells and the pair number. A top row must be selected,
   * since getValueAt is called with the selected row index.
   */
  private void showPrimers() {
    SelectedSeqInfo tempSelectedSeq = (SelectedSeqInfo) itsParentFrame
        .getSelectedSeqInfo().get(0);

    int row = itsTable.getSelectedRow();
    ArrayList arlPprList = (ArrayList) itsTableModel.getValueAt(row,
        PPAIRSET_COL_INDEX);

    // for aligned sequences
    if (itsParentFrame.isAligedSeqSelected()) {
      // Only getSeqNo is read from this object below, so the other constructor arguments are zeros
      // and empty values.
      Integer selSeq = new Integer(itsParentFrame.getALNSelectedSeqNo());
      tempSelectedSeq = new SelectedSeqInfo(selSeq, selSeq + "", 0, 0, 0, "",
          new CDSInfo());
    }
    // The query is keyed by the sequence number and the pair-number list; every column name read
    // below must exist in its result.
    ResultSet rs = DBModuleFactory.getTaqManPrimerModule().getTaqManPrimerRS(
        tempSelectedSeq.getSeqNo(), arlPprList);

    // Rows are numbered 1, 2, 3 and shown as " 1.", " 2." on the middle line of the first cell.
    int _count = 1;
    Vector vTemp, vFinal = new Vector();
    try {
      while (rs.next()) {
        StructureOligoData rating = new StructureOligoData();
        // Each cell stacks the sense value (upper), the antisense value (mid) and a pair or
        // product value (lower); blank lower values keep the three-line shape.
        rating.setUpperVal(SequenceUtil.formatDouble(rs.getDouble("SENSERATING")), true);
        rating.setMidVal(SequenceUtil.formatDouble(rs.getDouble("ANTIRATING")), false);
        rating.setLowerVal(SequenceUtil.formatDouble(rs.getDouble("PAIRRATING")));

        StructureOligoData seqBases = new StructureOligoData();
        seqBases.setUpperVal(rs.getString("SENSESEQBASE"), true);
        seqBases.setMidVal(rs.getString("ANTISEQBASE"), false);
        seqBases.setLowerVal("  ");
        seqBases.setCompFlag(true);

        StructureOligoData position = new StructureOligoData();
        position.setUpperVal(Integer.toString(rs.getInt("SENSEPOS")), true);
        position.setMidVal(Integer.toString(rs.getInt("ANTIPOS")), false);
        position.setLowerVal("  ");

        StructureOligoData length = new StructureOligoData();
        length.setUpperVal(Integer.toString(rs.getInt("SENSELENGTH")), true);
        length.setMidVal(Integer.toString(rs.getInt("ANTILENGTH")), false);
        length.setLowerVal(Integer.toString(rs.getInt("PRODLENGTH")));

        StructureOligoData tm = new StructureOligoData();
        tm.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("SENSETM")), true);
        tm.setMidVal(SequenceUtil.formatFloat(rs.getFloat("ANTITM")), false);
        tm.setLowerVal(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));

        StructureOligoData gc = new StructureOligoData();
        gc.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("SENSEGCPER")), true);
        gc.setMidVal(SequenceUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")), false);
        gc.setLowerVal("  ");

        StructureOligoData hairpin = new StructureOligoData();
        // Shows the lower of the internal and 3'-end ΔG; for example, -1.8 and -3.2 give -3.2. The
        // dimer and cross-dimer cells use the same rule.
        hairpin.setUpperVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"),
            rs.getFloat("SENSEHPDG3END"))), true);
        hairpin.setMidVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIHPDGINTR"),
            rs.getFloat("ANTIHPDG3END"))), false);
        hairpin.setLowerVal(" ");

        StructureOligoData dimer = new StructureOligoData();
        dimer.setUpperVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEDIMERDGINTR"),
            rs.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
        dimer.setMidVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIDIMERDGINTR"),
            rs.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
        dimer.setLowerVal(" ");

        // A cross dimer involves both primers, so only its lower line carries a value.
        StructureOligoData crossDimer = new StructureOligoData();
        crossDimer.setUpperVal(" ");
        crossDimer.setMidVal(" ");
        crossDimer.setLowerVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDGINTR"),
            rs.getFloat("CROSSDIMERDG3END"))));

        StructureOligoData num = new StructureOligoData();
        num.setUpperVal(" ");
        num.setMidVal(" " + _count++ + ".");
        num.setLowerVal(" ");
        num.setCompFlag(true);

        Integer ppairNo = (Integer) rs.getObject("PRIMERPAIRNO");
        // Checked flags are copied from each primer result only when the selected top row's first
        // cell has checked value 1; otherwise the cells keep their default flag.
        if(((StructureOligoData) itsTableModel.getValueAt(row, 0)).getChecked() == 1) {
          rating.setChecked(rs.getInt("CHECKED"));
          seqBases.setChecked(rs.getInt("CHECKED"));
          position.setChecked(rs.getInt("CHECKED"));
          length.setChecked(rs.getInt("CHECKED"));
          hairpin.setChecked(rs.getInt("CHECKED"));
          tm.setChecked(rs.getInt("CHECKED"));
          gc.setChecked(rs.getInt("CHECKED"));
          dimer.setChecked(rs.getInt("CHECKED"));
          crossDimer.setChecked(rs.getInt("CHECKED"));
          num.setChecked(rs.getInt("CHECKED"));
        }

        // This order fixes the primer model layout: 0 number, 1 rating, 2 bases, 3 position, 4
        // length, 5 Tm, 6 GC, 7 hairpin, 8 dimer, 9 cross dimer, 10 pair number. getPrimerRating
        // reads column 1.
        vTemp = new Vector();
        vTemp.add(num);
        vTemp.add(rating);
        vTemp.add(seqBases);
        vTemp.add(position);
        vTemp.add(length);
        vTemp.add(tm);
        vTemp.add(gc);
        vTemp.add(hairpin);
        vTemp.add(dimer);
        vTemp.add(crossDimer);
        vTemp.add(ppairNo);
        vFinal.add(vTemp);
      }
    } catch (SQLException sqe) {
      sqe.printStackTrace();
    }
    // setModel replaces all primer rows at once.
    PDefaultTableModel model = (PDefaultTableModel) itsPrimerTableModel;
    model.setModel(vFinal);

    // Finds where the stored selected pair number sits in the pair list; indexOf gives -1 when it
    // is absent.
    int index = arlPprList.indexOf((Integer) itsTableModel.getValueAt(
        itsTable.getSelectedRow(), SEL_PPAIR_COL_INDEX));
    // With no primer rows, or with fewer rows than that list position, the OK and primer-structure
    // buttons are disabled; otherwise the first primer row is selected, which notifies the
    // listener installed in init.
    if (itsPrimerTbl.getRowCount() == 0
        || itsPrimerTbl.getRowCount() < index) {
      itsOkBtn.setEnabled(false);
      itsPrimerAllStructBtn.setEnabled(false);
    } else {
      itsPrimerTbl.setRowSelectionInterval(0, 0);
    }
    scrollRectVisible();
  }

  /**
   * Builds the primer table the same way as showPrimers, except that the number cell gets no
   * setCompFlag(true) and an absent selected pair (index -1) is treated as position 0 before the
   * row-count test.
   */
  private void showPrimers1() {
    SelectedSeqInfo tempSelectedSeq = (SelectedSeqInfo) itsParentFrame
        .getSelectedSeqInfo().get(0);
    int row = itsTable.getSelectedRow();
    ArrayList arlPprList = (ArrayList) itsTableModel.getValueAt(row,
        PPAIRSET_COL_INDEX);
    // for aligned sequences
    if (itsParentFrame.isAligedSeqSelected()) {
      Integer selSeq = new Integer(itsParentFrame.getALNSelectedSeqNo());
      tempSelectedSeq = new SelectedSeqInfo(selSeq, selSeq + "", 0, 0, 0, "",
          new CDSInfo());
    }

    ResultSet rs = DBModuleFactory.getTaqManPrimerModule().getTaqManPrimerRS(
        tempSelectedSeq.getSeqNo(), arlPprList);
    int _count = 1;
    Vector vTemp, vFinal = new Vector();
    try {
      while (rs.next()) {
        StructureOligoData rating = new StructureOligoData();
        rating.setUpperVal(SequenceUtil.formatDouble(rs.getDouble("SENSERATING")), true);
        rating.setMidVal(SequenceUtil.formatDouble(rs.getDouble("ANTIRATING")), false);
        rating.setLowerVal(SequenceUtil.formatDouble(rs.getDouble("PAIRRATING")));

        StructureOligoData seqBases = new StructureOligoData();
        seqBases.setUpperVal(rs.getString("SENSESEQBASE"), true);
        seqBases.setMidVal(rs.getString("ANTISEQBASE"), false);
        seqBases.setLowerVal("  ");
        seqBases.setCompFlag(true);

        StructureOligoData position = new StructureOligoData();
        position.setUpperVal(Integer.toString(rs.getInt("SENSEPOS")), true);
        position.setMidVal(Integer.toString(rs.getInt("ANTIPOS")), false);
        position.setLowerVal("  ");

        StructureOligoData length = new StructureOligoData();
        length.setUpperVal(Integer.toString(rs.getInt("SENSELENGTH")), true);
        length.setMidVal(Integer.toString(rs.getInt("ANTILENGTH")), false);
        length.setLowerVal(Integer.toString(rs.getInt("PRODLENGTH")));

        StructureOligoData tm = new StructureOligoData();
        tm.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("SENSETM")), true);
        tm.setMidVal(SequenceUtil.formatFloat(rs.getFloat("ANTITM")), false);
        tm.setLowerVal(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));

        StructureOligoData gc = new StructureOligoData();
        gc.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("SENSEGCPER")), true);
        gc.setMidVal(SequenceUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")), false);
        gc.setLowerVal("  ");

        StructureOligoData hairpin = new StructureOligoData();
        hairpin.setUpperVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"),
            rs.getFloat("SENSEHPDG3END"))), true);
        hairpin.setMidVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIHPDGINTR"),
            rs.getFloat("ANTIHPDG3END"))), false);
        hairpin.setLowerVal(" ");

        StructureOligoData dimer = new StructureOligoData();
        dimer.setUpperVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEDIMERDGINTR"),
            rs.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
        dimer.setMidVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIDIMERDGINTR"),
            rs.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
        dimer.setLowerVal(" ");

        StructureOligoData crossDimer = new StructureOligoData();
        crossDimer.setUpperVal(" ");
        crossDimer.setMidVal(" ");
        crossDimer.setLowerVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDGINTR"),
            rs.getFloat("CROSSDIMERDG3END"))));

        StructureOligoData num = new StructureOligoData();
        num.setUpperVal(" ");
        num.setMidVal(" " + _count++ + ".");
        num.setLowerVal(" ");

        Integer ppairNo = (Integer) rs.getObject("PRIMERPAIRNO");
        if(((StructureOligoData) itsTableModel.getValueAt(
        					row, 0)).getChecked() == 1) {
          rating.setChecked(rs.getInt("CHECKED"));
          seqBases.setChecked(rs.getInt("CHECKED"));
          position.setChecked(rs.getInt("CHECKED"));
          length.setChecked(rs.getInt("CHECKED"));
          hairpin.setChecked(rs.getInt("CHECKED"));
          tm.setChecked(rs.getInt("CHECKED"));
          gc.setChecked(rs.getInt("CHECKED"));
          dimer.setChecked(rs.getInt("CHECKED"));
          crossDimer.setChecked(rs.getInt("CHECKED"));
          num.setChecked(rs.getInt("CHECKED"));
        }

        vTemp = new Vector();
        vTemp.add(num);
        vTemp.add(rating);
        vTemp.add(seqBases);
        vTemp.add(position);
        vTemp.add(length);
        vTemp.add(tm);
        vTemp.add(gc);
        vTemp.add(hairpin);
        vTemp.add(dimer);
        vTemp.add(crossDimer);
        vTemp.add(ppairNo);
        vFinal.add(vTemp);
      }
    } catch (SQLException sqe) {
      sqe.printStackTrace();
    }
    PDefaultTableModel model = (PDefaultTableModel) itsPrimerTableModel;
    model.setModel(vFinal);
    int index = arlPprList.indexOf((Integer) itsTableModel.getValueAt(
        itsTable.getSelectedRow(), SEL_PPAIR_COL_INDEX));
    if (index < 0)
      index = 0;
    if (itsPrimerTbl.getRowCount() == 0
        || itsPrimerTbl.getRowCount() < index) {
      itsOkBtn.setEnabled(false);
      itsPrimerAllStructBtn.setEnabled(false);
    } else {
      itsPrimerTbl.setRowSelectionInterval(0, 0);
    }
    scrollRectVisible();
  }

  /**
   * Scrolls the primer table so column 1 of its selected row is visible; any exception is printed
   * and not passed to the callers (window opening and the primer reloads).
   */
  public void scrollRectVisible() {

    try {
      Rectangle rect;
      rect = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(), 1, false);
      itsPrimerTbl.scrollRectToVisible(rect);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

   /**
    * When the selection is not empty, the 11-column layout recolors the ten cells of the new row
    * with the table's selection colors and resets the previous row to white. Then, if the table
    * has rows, it enables the all-structures button, sets OK from isReplaceBtnEnb and reloads the
    * primers. When the selection is empty, both buttons are disabled and, in the 11-column layout,
    * the last highlighted row is reset.
    */
   protected void selectionChanged(ListSelectionModel lsm) {
    if (!lsm.isSelectionEmpty()) {
      if (itsColumnNo == 11) {
        int row = lsm.getMinSelectionIndex();
        TableColumnModel colModel = itsTable.getColumnModel();
        for (int i = 0; i < 10; i++) {
          // Any exception in one column is swallowed, and the loop goes on with the next column.
          try {
            StructurePanel sp = (StructurePanel) colModel.getColumn(i)
                .getCellRenderer().getTableCellRendererComponent(itsTable,
                    null, true, true, row, i);
            sp.setBackground(itsTable.getSelectionBackground());
            sp.setLabelForeground(itsTable.getSelectionForeground());
            // The previous row is reset only when the table has more than one row and the
            // selection moved; on the first selection PREVIOUS_SEL_INDEX1 is still -1 and that is
            // the row index passed to the renderer.
            if (itsTable.getRowCount() > 1) {
              if (row != PREVIOUS_SEL_INDEX1) {
                sp = (StructurePanel) colModel.getColumn(i)
                    .getCellRenderer().getTableCellRendererComponent(
                        itsTable, null, true, true, PREVIOUS_SEL_INDEX1, i);
                sp.setBackground(Color.white);
                sp.resetColor();
              }
            }
          } catch (Exception e) {}

        }
        // Recorded only in the 11-column layout, the only one that highlights rows.
        PREVIOUS_SEL_INDEX1 = row;
      }

      if (itsTable.getRowCount() > 0) {
        itsAllStructBtn.setEnabled(true);
        itsOkBtn.setEnabled(isReplaceBtnEnb);
        showPrimers();
      }
    } else {
      itsAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
      if (itsColumnNo == 11) {
        for (int i = 0; i < 10; i++) {
          StructurePanel sp = (StructurePanel) itsTable.getColumnModel()
              .getColumn(i).getCellRenderer()
              .getTableCellRendererComponent(itsTable, null, true, true,
                  PREVIOUS_SEL_INDEX1, i);
          sp.setBackground(Color.white);
          sp.resetColor();
        }
      }
    }
  }

  /*
   * highlights the selected primer row and resets the previously selected one
   */
  protected void selectPrimerRows(ListSelectionModel lsm) {
    // PREVIOUS_SEL_INDEX comes from the superclass and tracks the primer table apart from
    // PREVIOUS_SEL_INDEX1. OK is enabled here only while a top row is also selected, and then only
    // as far as isReplaceBtnEnb allows.
    if (!lsm.isSelectionEmpty()) {
      if (itsTable.getSelectedRow() >= 0) {
        itsOkBtn.setEnabled(isReplaceBtnEnb);
      }
      itsPrimerAllStructBtn.setEnabled(true);
      int row = lsm.getMinSelectionIndex();
      TableColumnModel colModel = itsPrimerTbl.getColumnModel();
      for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
        try {

          StructurePanel sp = (StructurePanel) colModel.getColumn(i)
              .getCellRenderer().getTableCellRendererComponent(itsPrimerTbl,
                  null, true, true, row, i);
          // Primer cells use the top table's selection colors, so both tables highlight alike.
          sp.setBackground(itsTable.getSelectionBackground());
          sp.setLabelForeground(itsTable.getSelectionForeground());

          if (itsPrimerTbl.getRowCount() > 1) {
            if (row != PREVIOUS_SEL_INDEX) {
              sp = (StructurePanel) colModel.getColumn(i).getCellRenderer()
                  .getTableCellRendererComponent(itsPrimerTbl, null, true,
                      true, PREVIOUS_SEL_INDEX, i);
              sp.setBackground(Color.white);
              sp.resetColor();
            }
          }
        } catch (Exception e) {
        }
      }
      PREVIOUS_SEL_INDEX = row;
    } else {
      itsPrimerAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
      // The reset runs only when rows exist, so after a reload that yields no rows no renderer is
      // asked for.
      if (itsPrimerTbl.getRowCount() > 0) {
        for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
          StructurePanel sp = (StructurePanel) itsPrimerTbl.getColumnModel()
              .getColumn(i).getCellRenderer()
              .getTableCellRendererComponent(itsPrimerTbl, null, true, true,
                  PREVIOUS_SEL_INDEX, i);
          sp.setBackground(Color.white);
          sp.resetColor();
        }
      }
    }
  }

  /**
   * Uses the primer table's selected row as a position in the selected probe's pair list, so the
   * primer rows must appear in that list's order, and both a top row and a primer row must be
   * selected. For example, the list [14, 9, 22] with primer row 1 selected gives itsNewPrimerNum
   * 9.
   */
  private void updateSelIndexes() {

    itsNewPrimerNum = ((Integer) ((ArrayList) itsTableModel
        .getValueAt(itsTable.getSelectedRow(), PPAIRSET_COL_INDEX))
        .get(itsPrimerTbl.getSelectedRow())).intValue();
    itsNewTqNum = ((Integer) itsTableModel.getValueAt(itsTable
        .getSelectedRow(), itsColumnNo-1)).intValue();
  }

  /**
   * Only the top-table selection is checked here; updateSelIndexes then reads the primer
   * selection. Both numbers are stored before the superclass replace runs, so getNewTqNum and
   * getNewPrimerNum are current during and after it.
   */
  protected void replace() {
    if (itsTable.getSelectedRow() == -1) {
      JOptionPane.showMessageDialog(this, MSGBundle
          .getValue("TAQMAN_SELECT_BEFORE_REPLACE"), PApplication.APP_TITLE,
          JOptionPane.INFORMATION_MESSAGE);
      return;
    } else {
      updateSelIndexes();
    }
    super.replace();
  }

  /*
   * It gets the newly selected TaqMan No
   */
  public int getNewTqNum() {
    // 0 until replace has run updateSelIndexes.
    return itsNewTqNum;
  }

  /**
   * Like getNewTqNum, this is 0 until replace has run updateSelIndexes.
   */
  public int getNewPrimerNum() {
    return itsNewPrimerNum;
  }

  /**
   * The superclass handles its own commands first; the command set in init then opens structures
   * for the selected primer row, using the primer model.
   */
  protected void actions(ActionEvent e) {
    super.actions(e);
    if (e.getActionCommand().equals("Primer Sec Struct")) {
      itsParentFrame.getPrimerManager().showSecStructure(
          itsPrimerTbl.getSelectedRow(), itsPrimerTableModel);
    }
  }

  /**
   * Keeps the primer structure button enabled in step with the superclass's structure buttons.
   */
  protected void setSecStructBtnEnabled(boolean enabled) {
    super.setSecStructBtnEnabled(enabled);
    itsPrimerAllStructBtn.setEnabled(enabled);
  }

  /**
   * Returns the lower value of column 1 in the selected primer row, which showPrimers filled from
   * PAIRRATING; a primer row must be selected.
   */
  public float getPrimerRating() {
    StructureOligoData data = (StructureOligoData) itsPrimerTableModel
        .getValueAt(itsPrimerTbl.getSelectedRow(), 1);
    return SequenceUtil.parseFloatOrZero(data.getLowerVal());
  }

  /**
   * Loads every alternate for the current sequence into the top model.
   * StructureOligoData.setForProbe(1) is called on the class before any cell is built, and every
   * cell is given type 1.
   */
  private void fetchData() {
    ResultSet rs;

    SelectedSeqInfo tempSelectedSeq = (SelectedSeqInfo) itsParentFrame
        .getSelectedSeqInfo().get(0);
    // aligned sequences use the selected sequence of the alignment
    if (PApplication.itsSeqModule.getSeqType(tempSelectedSeq.getSeqNo()) == 7) {
      Integer selSeq = new Integer(itsParentFrame.getALNSelectedSeqNo());
      tempSelectedSeq = new SelectedSeqInfo(selSeq, selSeq + "", 0, 0, 0, "",
          new CDSInfo());
    }
    rs = DBModuleFactory.getTaqManModuleInstance().getAlternateRS(
        tempSelectedSeq.getSeqNo());
    Vector vTemp, vFinal = new Vector();

    StructureOligoData.setForProbe(1);
    int _count = 1;
    int type = 1;

    if (itsColumnNo == 11)
    {
      // two result rows make one table row: upper values, then mid values
      int firstRow = 0;

      // Declared outside the loop because the second result row of a pair writes mid values into
      // the cells that the first row created.
      StructureOligoData sfNum = new StructureOligoData();
      StructureOligoData sfScore = new StructureOligoData();
      StructureOligoData sfRank = new StructureOligoData();
      StructureOligoData sfSeqBase = new StructureOligoData();
      StructureOligoData sfPosition = new StructureOligoData();
      StructureOligoData sfLength = new StructureOligoData();
      StructureOligoData sfTm = new StructureOligoData();
      StructureOligoData sfGc = new StructureOligoData();
      StructureOligoData sfHairpin = new StructureOligoData();
      StructureOligoData sfDimer = new StructureOligoData();
      vTemp = new Vector();

      try {
        while (rs.next()) {

          Integer typePrimPair = (Integer) rs.getObject("TYPE");
          boolean bSenseSeq = false;

          // TYPE 0, 2 and 3 mark a sense strand, and 1, 4 and 5 an antisense one; any other value
          // leaves bSenseSeq false, the same as antisense.
          switch (typePrimPair.intValue()) {
          case 0:
          case 2:
          case 3:
            bSenseSeq = true;
            break;
          case 1:
          case 4:
          case 5:
            bSenseSeq = false;
            break;
          default:
            break;
          }

          // firstRow toggles 0, 1, 0: the first row of a pair starts fresh cells and a new row
          // vector with upper values, and the second adds mid values and only then appends the
          // vector. Results 1 to 4 give two table rows; an unpaired fifth result is built but
          // never appended.
          if (firstRow == 0) {
            vTemp = new Vector();

            sfNum = new StructureOligoData();
            sfScore = new StructureOligoData();
            sfRank = new StructureOligoData();
            sfSeqBase = new StructureOligoData();
            sfPosition = new StructureOligoData();
            sfLength = new StructureOligoData();
            sfTm = new StructureOligoData();
            sfGc = new StructureOligoData();
            sfHairpin = new StructureOligoData();
            sfDimer = new StructureOligoData();
            // In this layout the number has no trailing period, unlike "  1." in the single-row
            // layout.
            sfNum.setMidVal(Integer.toString(_count++));
            sfNum.setChecked(rs.getInt("CHECKED"));
            sfNum.setType(type);
            sfNum.setCompFlag(true);

            sfScore
                .setUpperVal(SequenceUtil.strandName(typePrimPair.intValue()),
                    bSenseSeq);
            sfScore.setChecked(rs.getInt("CHECKED"));
            sfScore.setType(type);

            sfRank.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("RATING")), bSenseSeq);
            sfRank.setChecked(rs.getInt("CHECKED"));
            sfRank.setType(type);

            sfSeqBase.setUpperVal(rs.getString("SEQBASE"), bSenseSeq);
            sfSeqBase.setChecked(rs.getInt("CHECKED"));
            sfSeqBase.setCompFlag(true);
            sfSeqBase.setType(type);

            sfPosition.setUpperVal((Integer.toString(rs.getInt("STARTPOS"))),
                bSenseSeq);
            sfPosition.setChecked(rs.getInt("CHECKED"));
            sfPosition.setType(type);

            sfLength.setUpperVal((Integer.toString(rs.getInt("LENGTH"))),
                bSenseSeq);
            sfLength.setChecked(rs.getInt("CHECKED"));
            sfLength.setType(type);

            sfTm.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("TM")), bSenseSeq);
            sfTm.setChecked(rs.getInt("CHECKED"));
            sfTm.setType(type);

            sfGc.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("GCPER")), bSenseSeq);
            sfGc.setChecked(rs.getInt("CHECKED"));
            sfGc.setType(type);

            sfHairpin.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("HPDGINTR")), bSenseSeq);
            sfHairpin.setChecked(rs.getInt("CHECKED"));
            sfHairpin.setType(type);

            sfDimer.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("DIMERDGINTR")), bSenseSeq);
            sfDimer.setChecked(rs.getInt("CHECKED"));
            sfDimer.setType(type);

            vTemp.add(sfNum);
            vTemp.add(sfScore);
            vTemp.add(sfRank);
            vTemp.add(sfSeqBase);
            vTemp.add(sfPosition);
            vTemp.add(sfLength);
            vTemp.add(sfTm);
            vTemp.add(sfGc);
            vTemp.add(sfHairpin);
            vTemp.add(sfDimer);
            // Hidden values after the ten cells are TAQMANNO (10), the first row's TYPE (11),
            // PPAIRLIST (12) and SELPPAIRNO (13), all taken from the first row of the pair; the
            // positions must match those set in init.
            vTemp.add((rs.getObject("TAQMANNO")));
            vTemp.add(typePrimPair);
            vTemp.add((rs.getObject("PPAIRLIST")));
            vTemp.add(new Integer(rs.getInt("SELPPAIRNO")));

            firstRow = 1;
          } else {
            // sfNum is left alone on the second row, and each checked flag is overwritten with the
            // second row's value.
            sfScore.setMidVal(SequenceUtil.strandName(typePrimPair.intValue()), bSenseSeq);
            sfScore.setChecked(rs.getInt("CHECKED"));
            sfScore.setType(type);

            sfRank.setMidVal(SequenceUtil.formatFloat(rs.getFloat("RATING")), bSenseSeq);
            sfRank.setChecked(rs.getInt("CHECKED"));
            sfRank.setType(type);

            sfSeqBase.setMidVal(rs.getString("SEQBASE"), bSenseSeq);
            sfSeqBase.setChecked(rs.getInt("CHECKED"));
            sfSeqBase.setCompFlag(true);
            sfSeqBase.setType(type);

            sfPosition.setMidVal((Integer.toString(rs.getInt("STARTPOS"))),
                bSenseSeq);
            sfPosition.setChecked(rs.getInt("CHECKED"));
            sfPosition.setType(type);

            sfLength.setMidVal((Integer.toString(rs.getInt("LENGTH"))),
                bSenseSeq);
            sfLength.setChecked(rs.getInt("CHECKED"));
            sfLength.setType(type);

            sfTm.setMidVal(SequenceUtil.formatFloat(rs.getFloat("TM")), bSenseSeq);
            sfTm.setChecked(rs.getInt("CHECKED"));
            sfTm.setType(type);

            sfGc.setMidVal(SequenceUtil.formatFloat(rs.getFloat("GCPER")), bSenseSeq);
            sfGc.setChecked(rs.getInt("CHECKED"));
            sfGc.setType(type);

            sfHairpin.setMidVal(SequenceUtil.formatFloat(rs.getFloat("HPDGINTR")), bSenseSeq);
            sfHairpin.setChecked(rs.getInt("CHECKED"));
            sfHairpin.setType(type);

            sfDimer.setMidVal(SequenceUtil.formatFloat(rs.getFloat("DIMERDGINTR")), bSenseSeq);
            sfDimer.setChecked(rs.getInt("CHECKED"));
            sfDimer.setType(type);

            vFinal.add(vTemp);
            firstRow = 0;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    else {

      try {
        while (rs.next()) {
          // One result row per table row; here only TYPE 0 counts as sense.
          Integer typePrimPair = (Integer) rs.getObject("TYPE");
          boolean bSenseSeq = false;
          if (typePrimPair.intValue() == 0) {
            bSenseSeq = true;
          }

          StructureOligoData sfNum = new StructureOligoData();
          StructureOligoData sfRank = new StructureOligoData();
          StructureOligoData sfSeqBase = new StructureOligoData();
          StructureOligoData sfPosition = new StructureOligoData();
          StructureOligoData sfLength = new StructureOligoData();
          StructureOligoData sfTm = new StructureOligoData();
          StructureOligoData sfGc = new StructureOligoData();
          StructureOligoData sfHairpin = new StructureOligoData();
          StructureOligoData sfDimer = new StructureOligoData();
          vTemp = new Vector();
          sfNum.setMidVal("  " + Integer.toString(_count++) + ".");
          sfNum.setChecked(rs.getInt("CHECKED"));
          sfNum.setType(type);
          sfNum.setCompFlag(true);

          sfRank.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("RATING")), bSenseSeq);
          sfRank.setChecked(rs.getInt("CHECKED"));
          sfRank.setType(type);

          sfSeqBase.setUpperVal(rs.getString("SEQBASE"), bSenseSeq);
          sfSeqBase.setCompFlag(true);
          sfSeqBase.setChecked(rs.getInt("CHECKED"));
          sfSeqBase.setType(type);

          sfPosition.setUpperVal((Integer.toString(rs.getInt("STARTPOS"))),
              bSenseSeq);
          sfPosition.setChecked(rs.getInt("CHECKED"));
          sfPosition.setType(type);

          sfLength.setUpperVal((Integer.toString(rs.getInt("LENGTH"))),
              bSenseSeq);
          sfLength.setChecked(rs.getInt("CHECKED"));
          sfLength.setType(type);

          sfTm.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("TM")), bSenseSeq);
          sfTm.setChecked(rs.getInt("CHECKED"));
          sfTm.setType(type);

          sfGc.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("GCPER")), bSenseSeq);
          sfGc.setChecked(rs.getInt("CHECKED"));
          sfGc.setType(type);

          sfHairpin.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("HPDGINTR")), bSenseSeq);
          sfHairpin.setChecked(rs.getInt("CHECKED"));
          sfHairpin.setType(type);

          sfDimer.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("DIMERDGINTR")), bSenseSeq);
          sfDimer.setChecked(rs.getInt("CHECKED"));
          sfDimer.setType(type);

          vTemp.add(sfNum);
          vTemp.add(sfRank);
          vTemp.add(sfSeqBase);
          vTemp.add(sfPosition);
          vTemp.add(sfLength);
          vTemp.add(sfTm);
          vTemp.add(sfGc);
          vTemp.add(sfHairpin);
          vTemp.add(sfDimer);
          // Hidden values at 9 to 12 are TAQMANNO, TYPE, PPAIRLIST and SELPPAIRNO, matching the
          // positions 11 and 12 set in init for the pair data.
          vTemp.add((rs.getObject("TAQMANNO")));
          vTemp.add(typePrimPair);
          vTemp.add((rs.getObject("PPAIRLIST")));
          vTemp.add(new Integer(rs.getInt("SELPPAIRNO")));

          vFinal.add(vTemp);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Replaces the top model's rows; no row is selected here, so the primer table stays empty
    // until a selection is made.
    PDefaultTableModel model = (PDefaultTableModel) itsTableModel;
    model.setModel(vFinal);
  }

  /**
   * Finds the rating column by header: the RATING label is wrapped in HeaderUnitModel, and its
   * toString must equal a column identifier, or JTable.getColumn throws IllegalArgumentException.
   * It returns the parsed upper value of that column in the row given by getSelectedRow; in the
   * 11-column layout that is the first result of the pair.
   */
  public float getRatingLvl() {
    String ratingStr = MenuBundle.getValue("RATING");
    HeaderUnitModel hdrUnitModel = new HeaderUnitModel(ratingStr);
    StructureOligoData data;
    int col = itsTable.getColumn(hdrUnitModel.toString()).getModelIndex();
    String value;
    if (itsColumnNo == 11) {
      data = ((StructureOligoData) itsTableModel
          .getValueAt(getSelectedRow(), col));
      value = data.getUpperVal();
    } else {
      data = ((StructureOligoData) itsTableModel
          .getValueAt(getSelectedRow(), col));
      value = data.getUpperVal();
    }
    return SequenceUtil.parseFloatOrZero(value);
  }
}
