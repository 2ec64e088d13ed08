/*
 * Shows the alternate MethylTaqMan results for the first selected sequence in a dialog with two
 * linked tables, and reports which result and primer pair the user picked. fetchData fills the
 * upper table once, during construction. Selecting a row there runs showPrimers, which loads that
 * row's primer pairs into the lower table. Both tables hold StructureOligoData cells, with hidden
 * id columns after the visible ones. On replace, updateSelIndexes turns the two selected rows into
 * the numbers returned by getNewTqNum and getNewPrimerNum.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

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
 * This class details for Alternate MethylTaqMan Results
 */
public class AlternateMethylTaqManDlg extends AlternateOligoDlg {
  private int PREVIOUS_SEL_INDEX1 = -1;

  /**
   * Column positions of the hidden primer-pair list and the selected pair number in each
   * upper-table row. They match the 13th and 14th values that fetchData adds per row. They are
   * static, so every instance shares them.
   */
  public static int PPAIRSET_COL_INDEX = 12,SEL_PPAIR_COL_INDEX = 13;

  /**
   * Model for the lower primer table; each row holds 11 display cells plus the primer pair number
   * at index 11.
   */
  private TableModel itsPrimerTableModel;
  private JTable itsPrimerTbl;
  private JButton itsPrimerAllStructBtn;

  /**
   * itsNewPrimerNum and itsNewTqNum are only set by updateSelIndexes, so the getters return 0
   * until a replace has passed its selection check.
   */
  private int itsPrevPrimerNum, itsNewPrimerNum, itsNewTqNum;

  /**
   * Constructor
   * @param parent TopFrame
   * @param title title
   * @param model1 TableModel
   * @param primerModel TableModel
   * @param manger IOligoManager
   * @param aoBtnName alternate structure button name
   * @param WFile file name
   * @param wcFlag weekly confirm flag
   * @param repBtnLoc replace button location
   * @param rowsToDisplay Number of rows to display
   */
  public AlternateMethylTaqManDlg(TopFrame parent, String title, TableModel model1,
                                  TableModel primerModel,
                                  IOligoManager manger, String aoBtnName, String WFile,
                                  boolean wcFlag, int repBtnLoc,
                                  int rowsToDisplay) {

    super(parent, title, model1, manger, aoBtnName, WFile, wcFlag, repBtnLoc,
          rowsToDisplay);

    itsPrimerTableModel = primerModel;
    itsPrimerTbl.setModel(itsPrimerTableModel);

    // Every primer column gets a StructureRenderer, which selectPrimerRows later casts to
    // StructurePanel when recolouring rows.
    for (int columNums = 0; columNums < itsPrimerTbl.getColumnCount(); columNums++) {
      itsPrimerTbl.getColumnModel().getColumn(columNums).setCellRenderer(new
          StructureRenderer());
    }
    // A fixed-width font keeps the sequence bases of different rows lined up in the upper table.
    itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));

    // Set the column Size
    super.setColumnSize(itsPrimerTbl);

    // Closing the window goes through closeDialog. Opening it scrolls the selected primer row into
    // view once the dialog is laid out.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog();
      }

      public void windowOpened(WindowEvent e) {
        scrollRectVisible();
      }
    });

    // Fetch Methyl Taq Man Data from Database and display on table
    fetchData();
    // The header listener is attached after fetchData, so the upper table already holds data when
    // header handling starts.
    setTableHeaderListener(itsPrimerTbl);
  }

  /**
   * Set Column Width
   * @param primerTbl primer table
   */
  public void setColumnSize(JTable primerTbl) {
    // Each preferred width is the pixel width of a sample string in the dialog's font. There is
    // one sample per column for the first ten columns, so the table needs at least ten. The
    // constructor calls super.setColumnSize, which is the parent's version, not this one.
    TableColumnModel cm = primerTbl.getColumnModel();
    // "Sequence"+"bases"+"" evaluates to "Sequencebases", a width sample for the sequence column.
    // "99.99 " sizes the Tm column at index 6.
    String data[] = {
        "12345", MenuBundle.getValue("RATING"),
        "Sequence"+"bases"+"",
        MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"),
        MenuBundle.getValue("CPG"), "99.99 ",
        MenuBundle.getValue("GCPERCENTAGE"),
        MenuBundle.getValue("HAIRPINDG") , MenuBundle.getValue("DIMERDG")};

    FontMetrics fontMetrics = Toolkit.getDefaultToolkit().
        getFontMetrics(this.getFont());
    // Column 0 gets 5 extra pixels beyond the width of "12345", which leaves room for a display
    // number such as " 3.".
    int width = fontMetrics.stringWidth(data[0]);
    cm.getColumn(0).setPreferredWidth(width + 5);
    for (int i = 1; i < data.length; i++) {
      width = fontMetrics.stringWidth(data[i]);
      cm.getColumn(i).setPreferredWidth(width);
    }
  }

  /**
   * Initialize the component used in panel
   */
  protected void init() {
    // The action command set here is the string that actions() compares against to show the primer
    // secondary structures.
    itsPrimerAllStructBtn = new JButton(MenuBundle.getValue(
        "VIEW_SEC_STRUCT_BTN"));
    itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
    itsPrimerAllStructBtn.addActionListener(itsBtnListener);
    itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
    itsPrimerAllStructBtn.setDefaultCapable(false);

    // Primer Table
    itsPrimerTbl = new JTable();

    JTableHeader header = itsPrimerTbl.getTableHeader();
    header.setReorderingAllowed(false);
    // Each primer row stacks three values (sense, antisense, product), so the header is 38 pixels
    // high and each row 50.
    header.setPreferredSize(new Dimension(header.getWidth(), 38));
    itsPrimerTbl.setRowHeight(50);

    // Selection models are taken from a throwaway JList and given the dialog's own listeners. They
    // are set to single selection, so getMinSelectionIndex is the one selected row.
    ListSelectionModel listSelectionModel1 = new JList().getSelectionModel();
    listSelectionModel1.addListSelectionListener(new PrimerTableSelectionListener());
    itsPrimerTbl.setSelectionModel(listSelectionModel1);
    itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // These reset the shared static column indexes to the positions fetchData writes.
    PPAIRSET_COL_INDEX = 12;
    SEL_PPAIR_COL_INDEX = 13;

    // Methyl Taq Man table
    itsTable = new JTable();
    // itsTableModel must already exist here; fetchData later replaces its rows rather than the
    // model itself.
    itsTable.setModel(itsTableModel);

    // Only the first ten columns get StructureRenderer. These are the ten StructureOligoData cells
    // built per row in fetchData. Any further columns keep the default renderer.
    for (int columNums = 0; columNums < 10; columNums++) {
      itsTable.getColumnModel().getColumn(columNums).setCellRenderer(new
          StructureRenderer());
    }
    // Upper rows hold one value per cell, so 20 pixels is enough, against 50 for the three-line
    // primer rows.
    itsTable.setRowHeight(20);

    ListSelectionModel listSelectionModel = new JList().getSelectionModel();
    listSelectionModel.addListSelectionListener(new TableSelectionListener());
    itsTable.setSelectionModel(listSelectionModel);
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Set the layout
   */
  protected void setLayout() {
    // The upper panel holds the MethylTaqMan table with its structure button below it. The lower
    // panel holds the primer table with a radio-button strip and its own structure button. Both
    // sit in a vertical split.
    JScrollPane tablePane = new JScrollPane(itsTable);
    JPanel table1Panel = new JPanel();
    table1Panel.setLayout(new BoxLayout(table1Panel, BoxLayout.Y_AXIS));
    table1Panel.add(tablePane);

    //Panel to provide flow layout for Structure secondary structure button
    JPanel table1BtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    table1BtnPanel.add(itsAllStructBtn);
    table1Panel.add(table1BtnPanel);

    // Provide border to Panel
    table1Panel.
        setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue(
        "ALTMETHYLTQ_BORDER_TITLE")));

    // Primer panel
    JScrollPane primerPane = new JScrollPane(itsPrimerTbl);

    JPanel primerPanel = new JPanel();
    primerPanel.setLayout(new BoxLayout(primerPanel, BoxLayout.Y_AXIS));

    String primerRatingTable[] = {"Sense Primer",
        "AntiSense Primer", "Product "};
    // The three labels name the three stacked values shown in each primer cell: sense, antisense
    // and product.
    RadioButtonPanel primButtonPanel = new RadioButtonPanel(
        primerRatingTable, itsParentFrame);
    primerPanel.add(primButtonPanel);
    primerPanel.add(primerPane);

    // Panel to provide flow layout for Structure secondary structure button
    JPanel primerBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    primerBtnPanel.add(itsPrimerAllStructBtn);
    primerPanel.add(primerBtnPanel);

    // Provide border to Primer Panel
    primerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue(
        "ALLPRIMER_BORDER_TITLE")));

    // Provide split to  Panel
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, table1Panel,
                                          primerPanel);
    splitPane.setOneTouchExpandable(true);
    // The divider starts 225 pixels from the top, giving the upper table that height at first.
    splitPane.setDividerLocation(225);

    // Provide layout to OK, Cancel, Help button
    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    btnPanel.add(itsOkBtn);
    btnPanel.add(itsCancelBtn);
    btnPanel.add(itsHelpBtn);

    // itsAllStructBtn gets its listener here rather than in init. setDefaultCapable(false) keeps
    // Enter from firing it instead of the OK button.
    itsAllStructBtn.addActionListener(itsBtnListener);
    itsAllStructBtn.setDefaultCapable(false);

    getContentPane().add(splitPane, BorderLayout.CENTER);
    getContentPane().add(btnPanel, BorderLayout.SOUTH);
  }

  /**
   * Show the primers on primer table
   */
  private void showPrimers() {
    // Only the first entry of the parent frame's selected sequences is used; an empty list throws
    // here.
    SelectedSeqInfo seqInfo=(SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
    // rowNo is the upper-table selection. Its column 12 holds the list of primer pair numbers
    // passed to the database query.
    int rowNo = itsTable.getSelectedRow();

    //primer pair numbers
    ArrayList primerPairNums = (ArrayList) itsTableModel.getValueAt(rowNo, PPAIRSET_COL_INDEX);

    // Fetch Methyl Taq Man Primer Result from database for particular parent sequence number
    ResultSet resultSet= DBModuleFactory.getMethylTaqManPrimerModule().getMethylTaqManPrimerRS(
        seqInfo.getSeqNo(),primerPairNums);

    // itsCount numbers the primer rows from 1, shown as " 1.", " 2." and so on in the middle line
    // of the first cell.
    int itsCount = 1;
    java.util.Vector rowVector = new java.util.Vector();
    try {
      // Each primer result row becomes 11 three-line cells. Upper holds sense values, middle holds
      // antisense values and lower holds product or pair values; "  " fills lines that have no
      // value.
      while (resultSet.next()) {
        StructureOligoData rating = new StructureOligoData();
        rating.setUpperVal(SequenceUtil.formatDouble(resultSet.getDouble("SENSERATING")), true);
        rating.setMidVal(SequenceUtil.formatDouble(resultSet.getDouble("ANTIRATING")), false);
        rating.setLowerVal(SequenceUtil.formatDouble(resultSet.getDouble("PAIRRATING")));

        StructureOligoData seqBase = new StructureOligoData();
        seqBase.setUpperVal(resultSet.getString("SENSESEQBASE"), true);
        seqBase.setMidVal(resultSet.getString("ANTISEQBASE"), false);
        seqBase.setLowerVal("  ");
        seqBase.setCompFlag(true);

        StructureOligoData position = new StructureOligoData();
        position.setUpperVal(Integer.toString(resultSet.getInt("SENSEPOS")), true);
        position.setMidVal(Integer.toString(resultSet.getInt("ANTIPOS")), false);
        position.setLowerVal("  ");

        StructureOligoData length = new StructureOligoData();
        length.setUpperVal(Integer.toString(resultSet.getInt("SENSELENGTH")), true);
        length.setMidVal(Integer.toString(resultSet.getInt("ANTILENGTH")), false);
        length.setLowerVal(Integer.toString(resultSet.getInt("PRODLENGTH")));

        StructureOligoData CgCount = new StructureOligoData();
        CgCount.setUpperVal(Integer.toString(resultSet.getInt("SENSECGCOUNT")), true);
        CgCount.setMidVal(Integer.toString(resultSet.getInt("ANTISENSECGCOUNT")), false);
        CgCount.setLowerVal("  ");

        StructureOligoData tmVal = new StructureOligoData();
        tmVal.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("SENSETM")), true);
        tmVal.setMidVal(SequenceUtil.formatFloat(resultSet.getFloat("ANTITM")), false);
        tmVal.setLowerVal(SequenceUtil.formatFloat(resultSet.getFloat("PRODTM")));

        StructureOligoData gcPercent = new StructureOligoData();
        gcPercent.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("SENSEGCPER")), true);
        gcPercent.setMidVal(SequenceUtil.formatFloat(resultSet.getFloat("ANTISENSEGCPER")), false);
        gcPercent.setLowerVal("  ");

        StructureOligoData hairPinDg = new StructureOligoData();
        // The shown hairpin energy is the smaller of the internal and 3'-end values. For example,
        // -2.1 and -3.4 show as -3.4. The dimer and cross-dimer cells below use the same rule.
        hairPinDg.setUpperVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat(
            "SENSEHPDGINTR"),
                                          resultSet.getFloat("SENSEHPDG3END"))),
                              true);
        hairPinDg.setMidVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIHPDGINTR"),
                                           resultSet.getFloat("ANTIHPDG3END"))),
                            false);
        hairPinDg.setLowerVal(" ");

        StructureOligoData dimerDg = new StructureOligoData();
        dimerDg.setUpperVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("SENSEDIMERDGINTR"), resultSet.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
        dimerDg.setMidVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIDIMERDGINTR"), resultSet.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
        dimerDg.setLowerVal(" ");

        // Cross-dimer energy belongs to the pair, not to either primer, so only the lower line is
        // filled.
        StructureOligoData crossDimerDg = new StructureOligoData();
        crossDimerDg.setUpperVal(" ");
        crossDimerDg.setMidVal(" ");
        crossDimerDg.setLowerVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("CROSSDIMERDGINTR") , resultSet.getFloat("CROSSDIMERDG3END"))));

        StructureOligoData displayNo = new StructureOligoData();
        displayNo.setUpperVal(" ");
        displayNo.setMidVal(" "+ (itsCount++) + ".");
        displayNo.setLowerVal(" ");
        displayNo.setCompFlag(true);

        // The primer pair number goes in as a twelfth, hidden value after the 11 display cells.
        java.lang.Integer primerPairNo = (Integer) resultSet.getObject("PRIMERPAIRNO");

        // Carry the checked state only when the selected Methyl Taq Man row is checked
        if (((StructureOligoData) itsTableModel.getValueAt(rowNo, 0)).
            getChecked() == 1) {
          rating.setChecked(resultSet.getInt("CHECKED"));
          seqBase.setChecked(resultSet.getInt("CHECKED"));
          position.setChecked(resultSet.getInt("CHECKED"));
          length.setChecked(resultSet.getInt("CHECKED"));
          CgCount.setChecked(resultSet.getInt("CHECKED"));
          hairPinDg.setChecked(resultSet.getInt("CHECKED"));
          tmVal.setChecked(resultSet.getInt("CHECKED"));
          gcPercent.setChecked(resultSet.getInt("CHECKED"));
          dimerDg.setChecked(resultSet.getInt("CHECKED"));
          crossDimerDg.setChecked(resultSet.getInt("CHECKED"));
          displayNo.setChecked(resultSet.getInt("CHECKED"));
        }

        java.util.Vector rowValues = new java.util.Vector();
        rowValues.add(displayNo);
        rowValues.add(rating);
        rowValues.add(seqBase);
        rowValues.add(position);
        rowValues.add(length);
        rowValues.add(CgCount);
        rowValues.add(tmVal);
        rowValues.add(gcPercent);
        rowValues.add(hairPinDg);
        rowValues.add(dimerDg);
        rowValues.add(crossDimerDg);
        rowValues.add(primerPairNo);
        rowVector.add(rowValues);

      }
    } catch (SQLException sqlException) {
      // On a database error, the rows built so far are still put into the primer table below.
      sqlException.printStackTrace();
    }

    ((PDefaultTableModel) itsPrimerTableModel).setModel(rowVector);
    Integer primerPairNum=(Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),SEL_PPAIR_COL_INDEX);
    int selInd=primerPairNums.indexOf(primerPairNum);
    // selInd is -1 when the selected pair is not in the list. Row 0 is selected whenever the
    // primer table's row count is at least selInd.
    if(itsPrimerTbl.getRowCount()>=selInd) itsPrimerTbl.setRowSelectionInterval(0,0);
    scrollRectVisible();
  }

  public void scrollRectVisible(){
    try {
      // The rectangle of column 1 in the selected row is scrolled into view. Any exception,
      // including one with no selected row, is printed and ignored.
      Rectangle r = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(), 1, false);
      itsPrimerTbl.scrollRectToVisible(r);

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Take Action when a Row is selected from Table
   * @param selModel ListSelectionModel
   */
  protected void selectionChanged(ListSelectionModel selModel) {
    // An empty selection disables the structure and OK buttons. A non-empty one reloads the
    // primers, but only if the table has rows.
    if (!(selModel.isSelectionEmpty())) {

      // Display primers as per in the Methyl Taq Man table
      if (itsTable.getRowCount() > 0) {
        showPrimers();
        itsAllStructBtn.setEnabled(true);
        // OK follows isReplaceBtnEnb rather than being forced on, so a selection alone does not
        // allow replace.
        itsOkBtn.setEnabled(isReplaceBtnEnb);
      }
    }
    else {
      itsAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
    }
  }

  /**
   * Take Action when a Row is selected from Primer Table
   * @param selModel ListSelectionModel
   */
  protected void selectPrimerRows(ListSelectionModel selModel) {
    if (!(selModel.isSelectionEmpty())) {
      // OK is enabled only when an upper row is also selected, since replace needs both
      // selections.
      if (itsTable.getSelectedRow() >= 0) {
        itsOkBtn.setEnabled(isReplaceBtnEnb);
      }
      itsPrimerAllStructBtn.setEnabled(true);
      int selrowNo = selModel.getMinSelectionIndex();

      // Change color of Selected Row as per Selection of Table
      TableColumnModel tcModel = itsPrimerTbl.getColumnModel();
      // Highlighting works by getting each column's renderer component for the selected row and
      // recolouring it. When there is more than one row and the selection moved, the component for
      // the previous row is reset to white. Exceptions from a column, such as a failed cast, are
      // ignored so the loop carries on.
      for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
        try {
          StructurePanel sPanel1 = (StructurePanel) (tcModel.getColumn(i).
              getCellRenderer().getTableCellRendererComponent(itsPrimerTbl,
              null, true, true, selrowNo, i));
          sPanel1.setBackground(itsTable.getSelectionBackground());
          sPanel1.setLabelForeground(itsTable.getSelectionForeground());
          if(itsPrimerTbl.getRowCount()>1){
            if (selrowNo!= PREVIOUS_SEL_INDEX) {
              sPanel1 = (StructurePanel) (tcModel.getColumn(i).
                                                 getCellRenderer().
                                                 getTableCellRendererComponent(
                  itsPrimerTbl,
                  null, true, true, PREVIOUS_SEL_INDEX, i));
              sPanel1.setBackground(Color.white);
              sPanel1.resetColor();
            }
          }
        }
        catch (Exception ex) {
        }
      }
      // The index is remembered so the next selection change, or clearing the selection, can reset
      // that row's colours.
      PREVIOUS_SEL_INDEX = selrowNo;
    }
    else {
      itsPrimerAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
      // With the selection cleared, the last highlighted row is returned to white and its label
      // colours reset.
      if (itsPrimerTbl.getRowCount() > 0) {
        for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
          StructurePanel sPanel = (StructurePanel) (itsPrimerTbl.getColumnModel().
              getColumn(i).getCellRenderer().
              getTableCellRendererComponent(itsPrimerTbl, null, true, true,
                                            PREVIOUS_SEL_INDEX, i));
          sPanel.setBackground(Color.white);
          sPanel.resetColor();
        }
      }
    }
  }

  /**
   * Update NewPrimerNum and NewTqNum from the selected rows.
   */
  private void updateSelIndexes(){
    int rowNo = itsTable.getSelectedRow();
    //primer pair numbers
    ArrayList primerPairNums = (ArrayList) itsTableModel.getValueAt(rowNo, PPAIRSET_COL_INDEX);
    int primerSelRow = itsPrimerTbl.getSelectedRow();
    // The list elements are Integer and are auto-unboxed into the int field.
    itsNewPrimerNum = (Integer)primerPairNums.get(primerSelRow);
    int tqSelRow = itsTable.getSelectedRow();
    itsNewTqNum = (Integer)itsTableModel.getValueAt(tqSelRow,itsColumnNo-1);
  }

  /**
   * Replace with the selected methyl taq man and primer pair
   */
  protected void replace() {
    // Without an upper selection, the user gets a message and nothing is replaced. Otherwise, the
    // two numbers are computed before the parent's replace runs, so they are current when it runs.
    if(itsTable.getSelectedRow()==-1){
      JOptionPane.showMessageDialog(this,MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_REPLACE"),PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    updateSelIndexes();
    super.replace();
  }

  /**
   * Get methyl taq man number for selected row
   * @return int
   */
  public int getNewTqNum(){
    return itsNewTqNum;
  }

  /**
   * Get methyl taq man primer pair number for selected row
   * @return int
   */
  public int getNewPrimerNum() {
    return itsNewPrimerNum;
  }

  /**
   * Take Actions when Button is pressed
   * @param ae actionevent
   */
  protected void actions(ActionEvent ae) {
    // The parent handles its own commands first. Here only "Primer Sec Struct" is added, and it
    // passes the selected primer row, which is -1 if none.
    super.actions(ae);
    if (ae.getActionCommand().equals("Primer Sec Struct")) {
      itsParentFrame.getPrimerManager().showSecStructure(itsPrimerTbl.getSelectedRow(),
          itsPrimerTableModel);
    }
  }

  /**
   * Set the enable/disable of structure button
   * @param enabled true/false
   */
  protected void setSecStructBtnEnabled(boolean enabled) {
    // The primer structure button follows the same enabled state as the parent's button.
    super.setSecStructBtnEnabled(enabled);
    itsPrimerAllStructBtn.setEnabled(enabled);
  }

  /**
   * Get rating of the selected Primer rows
   * @return float rating value
   */
  public float getPrimerRating() {
    int rowno = itsPrimerTbl.getSelectedRow();
    // The rating is the lower line of column 1, which showPrimers fills with PAIRRATING. Text that
    // does not parse as a number gives 0.
    float selectedRating = SequenceUtil.parseFloatOrZero(((StructureOligoData)itsPrimerTableModel.getValueAt(rowno,1)).getLowerVal());
    return selectedRating;
  }

  /**
   * Fetch all values for Alternate Methyl Taq Man Probe Data
   */
  private void fetchData() {
    // Only the first selected sequence is queried; its number picks the alternate results.
    java.util.List itsSelSeqInfo = itsParentFrame.getSelectedSeqInfo();
    SelectedSeqInfo itsCurrSeqInfo = (SelectedSeqInfo) itsSelSeqInfo.get(0);

    // fetch Methyl Taq Man Probe Result from database for particular parent sequence number
      ResultSet resultSet = DBModuleFactory.getMethylTaqManModuleInstance().
          getAlternateRS(itsCurrSeqInfo.getSeqNo());

    java.util.Vector rowVector = new java.util.Vector();
    int primerForward = 1;
    boolean forwardType;
    // A static setting on StructureOligoData is changed here before any cell is built. It
    // therefore affects every StructureOligoData, not just this table's.
    StructureOligoData.setForProbe(primerForward);

    int itsCount = 1;
    try {
      while (resultSet.next()) {
        // TYPE 0 marks a forward result and any other value a reverse one. The flag is passed with
        // each upper value. A null TYPE throws here, and the catch below ends the loop.
        java.lang.Integer typeInt = (Integer) resultSet.getObject("TYPE");
        if (typeInt.intValue() == 0) {
          forwardType =
              true;
        }
        else {
          forwardType =
              false;
        }
        StructureOligoData displayNo = new StructureOligoData();
        StructureOligoData typeField = new StructureOligoData();
        StructureOligoData rating = new StructureOligoData();
        StructureOligoData seqBase = new StructureOligoData();
        StructureOligoData position = new StructureOligoData();
        StructureOligoData length = new StructureOligoData();
        StructureOligoData CgCount = new StructureOligoData();
        StructureOligoData tmVal = new StructureOligoData();
        StructureOligoData gcPercent = new StructureOligoData();
        StructureOligoData hairPinDg = new StructureOligoData();
        StructureOligoData dimerDg = new StructureOligoData();
        java.util.Vector rowValues = new java.util.Vector();

        // Each upper-table cell has only its upper line filled, apart from displayNo, which uses
        // the middle line for " 1." style numbering. Every cell copies the row's CHECKED value and
        // the same type.
        displayNo.setMidVal("  " + Integer.toString(itsCount++) + ".");
        displayNo.setChecked(resultSet.getInt("CHECKED"));
        displayNo.setType(primerForward);

        rating.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("RATING")), forwardType);
        rating.setChecked(resultSet.getInt("CHECKED"));
        rating.setType(primerForward);

        seqBase.setUpperVal(resultSet.getString("SEQBASE"), forwardType);
        seqBase.setCompFlag(true);
        seqBase.setChecked(resultSet.getInt("CHECKED"));
        seqBase.setType(primerForward);

        position.setUpperVal(Integer.toString(resultSet.getInt("STARTPOS")), forwardType);
        position.setChecked(resultSet.getInt("CHECKED"));
        position.setType(primerForward);

        length.setUpperVal(Integer.toString(resultSet.getInt("LENGTH")),
                           forwardType);
        length.setChecked(resultSet.getInt("CHECKED"));
        length.setType(primerForward);

        CgCount.setUpperVal(Integer.toString(resultSet.getInt("CGCOUNT")),
                            forwardType);
        CgCount.setChecked(resultSet.getInt("CHECKED"));
        CgCount.setType(primerForward);
        tmVal.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("TM")), forwardType);
        tmVal.setChecked(resultSet.getInt("CHECKED"));
        tmVal.setType(primerForward);

        gcPercent.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("GCPER")), forwardType);
        gcPercent.setChecked(resultSet.getInt("CHECKED"));
        gcPercent.setType(primerForward);

        hairPinDg.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("HPDGINTR")), forwardType);
        hairPinDg.setChecked(resultSet.getInt("CHECKED"));
        hairPinDg.setType(primerForward);

        dimerDg.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("DIMERDGINTR")),
                            forwardType);
        dimerDg.setChecked(resultSet.getInt("CHECKED"));
        dimerDg.setType(primerForward);

        // Each row has 14 values. Indexes 0 to 9 are display cells. 10 is METHYLTAQMANNO, 11 is
        // TYPE, 12 is the primer pair list (PPAIRSET_COL_INDEX) and 13 is the selected pair number
        // (SEL_PPAIR_COL_INDEX).
        rowValues.add(displayNo);
        rowValues.add(rating);
        rowValues.add(seqBase);
        rowValues.add(position);
        rowValues.add(length);
        rowValues.add(CgCount);
        rowValues.add(tmVal);
        rowValues.add(gcPercent);
        rowValues.add(hairPinDg);
        rowValues.add(dimerDg);
        rowValues.add(resultSet.getObject("METHYLTAQMANNO"));
        rowValues.add(typeInt);
        // PPAIRLIST is read as a generic object; showPrimers and updateSelIndexes later cast it to
        // ArrayList.
        rowValues.add(resultSet.getObject("PPAIRLIST"));
        rowValues.add(new Integer(resultSet.getInt("SELPPAIRNO")));
        rowVector.add(rowValues);
      }
    }
    catch (Exception e) {
      // Any failure is printed and the loop stops. Rows built before it are still put into the
      // model below.
      e.printStackTrace();
    }
    ((PDefaultTableModel) itsTableModel).setModel(rowVector);
  }

  /**
   * Get rating value for selected row
   * @return float
   */
  public float getRatingLvl(){
    // The rating column is found by its header text, so it keeps working if columns move in the
    // view. getModelIndex maps it back to the model column, whose upper line holds RATING. Text
    // that does not parse gives 0.
    String ratingName=MenuBundle.getValue("RATING");
    HeaderUnitModel hModel=new HeaderUnitModel(ratingName);
    int colIndex=itsTable.getColumn(hModel.toString()).getModelIndex();
    float selectedRating = SequenceUtil.parseFloatOrZero(((StructureOligoData) itsTableModel.getValueAt(getSelectedRow(),colIndex)).getUpperVal());
    return selectedRating;
  }

}
