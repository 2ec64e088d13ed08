/*
 * Shows the alternate multiplex sets stored for the master set of the first set selected in the
 * parent frame, and lets the user pick one of them as a replacement. The constructor builds both
 * tables, lays them out in a vertical split pane, sizes and centers the dialog, and then calls
 * fetchData, which loads the upper set table from the database and selects its first row. That
 * selection reaches selectionChanged through SetTableSelectionListener. It asks MultiplexManager
 * for the chosen set's oligo rows and shows them in the lower result table, colored by row type.
 * Buttons go through actions to the manager for structure and result views. Replace records the
 * chosen set number and master set number, and the caller reads them after showDialog returns.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateMultiplexSetDlg
  extends PAbstractDlg
{
  /**
   * Row of the set table that was selected when replace() accepted a choice; it stays 0 if the
   * dialog is closed without replacing.
   */
  private int itsSelectedRow = 0;
  private AbstractManager itsMultiplexManager;
  private TableModel itsMuxSetTableModel;
  private TableModel itsMuxSetResultTableModel;
  private JTable itsMuxSetTbl;
  private JTable itsMuxSetResultTbl;
  private JButton itsPrimerAllStructBtn;
  private JButton itsProbeAllStructBtn;
  private JButton itsMuxAllResBtn;
  private JButton itsMuxPrimersResBtn;
  private JButton itsMuxProbesResBtn;
  private JTextField itsMuxSetNameTxtFld;
  private String itsHelpFileName = "";
  protected boolean isReplaceBtnEnb;
  /**
   * Search type code passed by the caller; it picks both the help file and which result and
   * structure buttons setLayout places.
   */
  private int itsSearchType;
  private Integer itsNewSetNum;
  private Integer itsMasterSetNo;
  /**
   * These column positions match the order in which fetchData builds each set row: the set number
   * sits at index 4, the search status at index 5 and the master set number at index 6.
   */
  public static int SETNO_COL_INDEX = 4;
  public static int MSET_COL_INDEX = 6;
  public static int SEARCH_STATUS_INDEX = 5;
  /**
   * Cache of result vectors, keyed by set number, filled each time showMuxSetResults loads a set.
   */
  private Hashtable itsHashTable;
  /**
   * Public static flag that actions sets to 1 for the primer structure button and to 0 for the
   * probe structure button, just before asking the manager to show structures.
   */
  public static int itsAllStructure;
  public static final Color ACC_NUM = Color.black;
  public static final String NOT_PERFORM = "Not Perform";
  /**
   * The row type constants equal the case values that setForegroundColor reads from hidden column
   * 17 of the result model.
   */
  public static final int ACC_NUM_ROW = 1;
  public static final int CAPTURE_PROBE_ROW = 2;
  public static final int WILD_PROBE_ROW = 3;
  public static final int MUTANT_PROBE_ROW = 4;
  public static final int SENSE_PRIMER_ROW = 5;
  public static final int ANTI_SENSE_PRIMER_ROW = 6;
  public static final int PRODUCT_ROW = 7;
  public static final int WILD_ASPE_ROW = 8;
  public static final int MUTANT_ASPE_ROW = 9;
  
  public AlternateMultiplexSetDlg(TopFrame frame, String title, TableModel muxSetTableModel, TableModel muxSetResultTableModel, AbstractManager multiplexManager, boolean replaceBtnEnabled, int searchType)
  {
    super(frame, title);
    itsMultiplexManager = multiplexManager;
    isReplaceBtnEnb = replaceBtnEnabled;
    itsMuxSetTableModel = muxSetTableModel;
    itsMuxSetResultTableModel = muxSetResultTableModel;
    itsSearchType = searchType;
    // Search types 3 to 6 use the CP help page and 7 to 10 use the primer help page; every other
    // code, including 1 and 2, falls through to the ASPE help page.
    if ((itsSearchType == 3) || (itsSearchType == 5) || (itsSearchType == 4) || (itsSearchType == 6))
    {
      itsHelpFileName = FileBundle.getValue("CP_MUX_SET_ALL_RESULTS_HELP_INDEX");
    }
    else if ((itsSearchType == 7) || (itsSearchType == 8) || (itsSearchType == 9) || (itsSearchType == 10))
    {
      itsHelpFileName = FileBundle.getValue("PRIMER_MUX_SET_ALL_RESULTS_HELP_INDEX");
    }
    else
    {
      itsHelpFileName = FileBundle.getValue("ASPE_MUX_SET_ALL_RESULTS_HELP_INDEX");
    }
    // Components must exist before setLayout places them, and pack sizes the finished layout.
    initializeComponents();
    setLayout();
    pack();
    
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent event)
      {
        closeDialog();
      }
      
      public void windowOpened(WindowEvent event)
      {
        AlternateMultiplexSetDlg.this.itsOkBtn.requestFocus();
      }
    });
    // Data is fetched last because selecting the first set row fires the selection listener, which
    // fills the result table, and that table must already exist.
    fetchData();
  }
  
  protected void initializeComponents()
  {
    super.initializeComponents();
    // Relabeling the OK button also changes its action command, which actions matches against
    // REPLACE_BTN.
    itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
    itsOkBtn.setMnemonic('R');
    init();
    setTableHeaders(itsMuxSetResultTbl);
  }
  
  /**
   * Installs header rendering on every column: initHeaders first, then for each column a new
   * HeaderUnitRenderer at the standard header font size. The header value is the HeaderUnitModel
   * taken from the model's column vector, and the identifier is its text, so a column can later be
   * looked up by its header name.
   */
  public void setTableHeaders(JTable table)
  {
    ((PDefaultTableModel)table.getModel()).initHeaders(table.getTableHeader());
    Object renderer = null;
    for (int i = 0; i < table.getModel().getColumnCount(); i++)
    {
      renderer = new HeaderUnitRenderer();
      ((HeaderUnitRenderer)renderer).setFontSize(GUIConstants.HEADER_FONT_SIZE);
      table.getColumnModel().getColumn(i).setHeaderRenderer((TableCellRenderer)renderer);
      HeaderUnitModel headerModel = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(i);
      table.getColumnModel().getColumn(i).setHeaderValue(headerModel);
      table.getColumnModel().getColumn(i).setIdentifier(headerModel.toString());
    }
  }
  
  /**
   * Sets preferred widths from the dialog font's metrics. Name columns get the width of a long
   * probe label, and numeric columns get the width of "99.99" plus a few pixels. The table needs
   * at least 12 columns.
   */
  public void setColumnSize(JTable table)
  {
    TableColumnModel columnModel = table.getColumnModel();
    FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
    int nameWidth = fontMetrics.stringWidth("Mutant Capture Probe");
    columnModel.getColumn(0).setPreferredWidth(nameWidth);
    columnModel.getColumn(2).setPreferredWidth(nameWidth + 5);
    int numberWidth = fontMetrics.stringWidth("99.99");
    columnModel.getColumn(5).setPreferredWidth(numberWidth + 4);
    columnModel.getColumn(6).setPreferredWidth(numberWidth + 5);
    columnModel.getColumn(7).setPreferredWidth(numberWidth + 7);
    columnModel.getColumn(8).setPreferredWidth(numberWidth + 7);
    columnModel.getColumn(9).setPreferredWidth(numberWidth + 7);
    columnModel.getColumn(10).setPreferredWidth(numberWidth + 8);
    columnModel.getColumn(11).setPreferredWidth(numberWidth + 7);
  }
  
  protected void init()
  {
    itsHashTable = new Hashtable();
    // The JList is created only to supply a fresh selection model, so each table gets its own
    // model.
    JList setList = new JList();
    ListSelectionModel setSelectionModel = setList.getSelectionModel();
    itsMuxSetTbl = new MultiplexSetTable(this);
    itsMuxSetTbl.setModel(itsMuxSetTableModel);
    itsMuxSetTbl.getTableHeader().setReorderingAllowed(false);
    itsMuxSetTbl.setSelectionModel(setSelectionModel);
    // Mode 0 is single selection, so getSelectedRow names the one chosen set.
    itsMuxSetTbl.setSelectionMode(0);
    // Only the set table listens for selection; changes in the result table load nothing.
    setSelectionModel.addListSelectionListener(new SetTableSelectionListener());
    itsPrimerAllStructBtn = new JButton(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
    itsPrimerAllStructBtn.setMnemonic('A');
    itsPrimerAllStructBtn.addActionListener(itsBtnListener);
    // The two structure buttons get explicit action commands, so they still dispatch as primer or
    // probe structure even after setLayout relabels the probe button for ASPE. The other buttons
    // keep their label text as their command.
    itsPrimerAllStructBtn.setActionCommand(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
    itsPrimerAllStructBtn.setDefaultCapable(false);
    itsProbeAllStructBtn = new JButton(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
    itsProbeAllStructBtn.setMnemonic('S');
    itsProbeAllStructBtn.addActionListener(itsBtnListener);
    itsProbeAllStructBtn.setActionCommand(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
    itsProbeAllStructBtn.setDefaultCapable(false);
    itsMuxPrimersResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES"));
    itsMuxPrimersResBtn.setMnemonic('P');
    itsMuxPrimersResBtn.addActionListener(itsBtnListener);
    itsMuxPrimersResBtn.setDefaultCapable(false);
    itsMuxProbesResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES"));
    itsMuxProbesResBtn.setMnemonic('U');
    itsMuxProbesResBtn.addActionListener(itsBtnListener);
    itsMuxProbesResBtn.setDefaultCapable(false);
    itsMuxAllResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_ALL_RES"));
    itsMuxAllResBtn.setMnemonic('M');
    itsMuxAllResBtn.addActionListener(itsBtnListener);
    itsMuxAllResBtn.setDefaultCapable(false);
    itsMuxSetNameTxtFld = new JTextField(20);
    itsMuxSetNameTxtFld.setEnabled(false);
    // Read-only field showing the name of the first set selected in the parent frame.
    itsMuxSetNameTxtFld.setText(((SetInfo)((PPTopFrame)itsParentFrame).getSelectedSetInfo().get(0)).getSetName());
    itsMuxSetResultTbl = new JTable()
    {
      // Fetches the shared default renderer for the column and colors its component for this row
      // before handing the renderer back to the table.
      public TableCellRenderer getCellRenderer(int row, int column)
      {
        TableCellRenderer renderer = getDefaultRenderer(getColumnClass(column));
        Component component = renderer.getTableCellRendererComponent(this, null, false, false, row, column);
        setForegroundColor(component, row, column);
        return renderer;
      }
    };
    itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
    itsMuxSetResultTbl.getTableHeader().setReorderingAllowed(false);
    JList resultList = new JList();
    ListSelectionModel resultSelectionModel = resultList.getSelectionModel();
    itsMuxSetResultTbl.setSelectionModel(resultSelectionModel);
    itsMuxSetResultTbl.setSelectionMode(0);
  }
  
  /**
   * Chooses the cell text color from two hidden columns of the result model. With analysis type 1,
   * accession rows are black and all others gray. With analysis type 0 or 2, each row type from 2
   * to 9 takes its color from the application preferences; for example, a row of type 6 gets the
   * anti-sense primer color. Any other analysis type, or a row type outside 1 to 9 under type 0 or
   * 2, leaves the color unchanged.
   */
  protected void setForegroundColor(Component component, int row, int column)
  {
    int rowType = ((Integer)itsMuxSetResultTableModel.getValueAt(row, 17)).intValue();
    int analysisType = ((Integer)itsMuxSetResultTableModel.getValueAt(row, GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX)).intValue();
    if (analysisType == 1)
    {
      switch (rowType)
      {
      case 1: 
        component.setForeground(ACC_NUM);
        break;
      default: 
        component.setForeground(Color.gray);
      }
    }
    else if ((analysisType == 0) || (analysisType == 2)) {
      switch (rowType)
      {
      case 1: 
        component.setForeground(ACC_NUM);
        break;
      case 2: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
        break;
      case 3: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
        break;
      case 4: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
        break;
      case 5: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getSensePrimerRowColor());
        break;
      case 6: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());
        break;
      case 7: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getProductRowColor());
        break;
      case 8: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getSenseWildASPERowColor());
        break;
      case 9: 
        itsParentFrame.getApp();component.setForeground(PApplication.getAppPreferences().getSenseMutantASPERowColor());
      }
    }
  }
  
  protected void setLayout()
  {
    JPanel topPanel = new JPanel();
    // BoxLayout axis 1 stacks the name field, set table and result buttons vertically.
    topPanel.setLayout(new BoxLayout(topPanel, 1));
    JPanel namePanel = new JPanel(new FlowLayout(0));
    namePanel.add(new JLabel(PPMenuBundle.getValue("MUX_SET_NAME_LBL")));
    namePanel.add(itsMuxSetNameTxtFld);
    JPanel setTablePanel = new JPanel(new GridLayout(1, 1));
    setTablePanel.add(new JScrollPane(itsMuxSetTbl));
    setTablePanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("MUX_SET_DLG_BORDER_TITLE")));
    JPanel resultBtnPanel = new JPanel(new FlowLayout(0));
    JPanel structBtnPanel = new JPanel(new FlowLayout(0));
    // Types 3 and 5 add both primer and probe buttons. They are not matched by the else-if chain
    // that follows, so nothing is added twice.
    if ((itsSearchType == 3) || (itsSearchType == 5))
    {
      resultBtnPanel.add(itsMuxPrimersResBtn);
      resultBtnPanel.add(itsMuxProbesResBtn);
      structBtnPanel.add(itsPrimerAllStructBtn);
      structBtnPanel.add(itsProbeAllStructBtn);
    }
    if ((itsSearchType == 4) || (itsSearchType == 6))
    {
      resultBtnPanel.add(itsMuxProbesResBtn);
      structBtnPanel.add(itsProbeAllStructBtn);
    }
    else if ((itsSearchType == 7) || (itsSearchType == 8) || (itsSearchType == 9) || (itsSearchType == 10))
    {
      resultBtnPanel.add(itsMuxPrimersResBtn);
      structBtnPanel.add(itsPrimerAllStructBtn);
    }
    else if (itsSearchType == 1)
    {
      resultBtnPanel.add(itsMuxPrimersResBtn);
      itsMuxProbesResBtn.setLabel(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"));
      resultBtnPanel.add(itsMuxProbesResBtn);
      structBtnPanel.add(itsPrimerAllStructBtn);
      itsProbeAllStructBtn.setLabel(PPMenuBundle.getValue("ASPE_ALL_STRUCT"));
      structBtnPanel.add(itsProbeAllStructBtn);
    }
    else if (itsSearchType == 2)
    {
      itsMuxProbesResBtn.setLabel(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"));
      resultBtnPanel.add(itsMuxProbesResBtn);
      itsProbeAllStructBtn.setLabel(PPMenuBundle.getValue("ASPE_ALL_STRUCT"));
      structBtnPanel.add(itsProbeAllStructBtn);
    }
    topPanel.add(namePanel);
    topPanel.add(setTablePanel);
    topPanel.add(resultBtnPanel);
    JPanel resultPanel = new JPanel();
    resultPanel.setLayout(new BoxLayout(resultPanel, 1));
    resultPanel.add(new JScrollPane(itsMuxSetResultTbl));
    resultPanel.add(structBtnPanel);
    resultPanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("ALT_MUX_SET_DLG_SEQ_RESULTS_BORDER_TITLE")));
    // Orientation 0 splits top and bottom, with the set table above and the sequence results
    // below; the divider starts 200 pixels down.
    JSplitPane splitPane = new JSplitPane(0, topPanel, resultPanel);
    splitPane.setDividerSize(8);
    splitPane.setOneTouchExpandable(true);
    splitPane.setDividerLocation(200);
    JPanel dialogBtnPanel = new JPanel();
    // FlowLayout(2) right-aligns the Replace, Cancel and Help buttons.
    dialogBtnPanel.setLayout(new FlowLayout(2));
    dialogBtnPanel.add(itsOkBtn);
    dialogBtnPanel.add(itsCancelBtn);
    dialogBtnPanel.add(itsHelpBtn);
    
    getContentPane().add(splitPane, "Center");
    getContentPane().add(dialogBtnPanel, "South");
  }
  
  /**
   * After the normal pack, the dialog is widened by 300 pixels, fixed at 530 pixels high and
   * centered on the screen. For example, a 900 by 530 dialog on a 1280 by 1024 screen is placed at
   * (190, 247).
   */
  public void pack()
  {
    super.pack();
    setSize(getPreferredSize().width + 300, 530);
    setResizable(true);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    setLocation(screenSize.width / 2 - size.width / 2, screenSize.height / 2 - size.height / 2);
  }
  
  /**
   * Loads the result rows for the selected set. The set and master numbers come from the selected
   * set row, and the search type comes from the parent frame's first selected set. The manager's
   * data vector is cached by set number, loaded into the result model, and its first row is
   * selected. With an empty set table, the results are cleared instead.
   */
  private void showMuxSetResults()
  {
    if (itsMuxSetTbl.getRowCount() > 0)
    {
      int setNo = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
      int masterSetNo = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), MSET_COL_INDEX)).intValue();
      int searchType = ((SetInfo)((PPTopFrame)itsParentFrame).getSelectedSetInfo().get(0)).getSearchType();
      SetInfo setInfo = new SetInfo(setNo, masterSetNo, searchType);
      ((SetInfo)((PPTopFrame)itsParentFrame).getSelectedSetInfo().get(0)).getSearchType();
      Vector dataVector = ((MultiplexManager)itsMultiplexManager).getDataVector(setInfo);
      itsHashTable.put(new Integer(setNo), dataVector);
      ((PDefaultTableModel)itsMuxSetResultTableModel).setModel(dataVector);
      itsMuxSetResultTbl.setRowSelectionInterval(0, 0);
    }
    else
    {
      ((PDefaultTableModel)itsMuxSetResultTableModel).deleteAllRows();
    }
  }
  
  /**
   * An empty selection clears the results, so the lower table never shows rows for a set that is
   * no longer selected.
   */
  protected void selectionChanged(ListSelectionModel selectionModel)
  {
    if (!selectionModel.isSelectionEmpty()) {
      if (itsMuxSetTbl.getRowCount() > 0) {
        showMuxSetResults();
      }
    } else {
      ((PDefaultTableModel)itsMuxSetResultTableModel).deleteAllRows();
    }
  }
  
  /**
   * Copies the selected row's set number and master set number into the fields that the getters
   * return after the dialog closes.
   */
  private void updateSelIndexes()
  {
    itsNewSetNum = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX));
    itsMasterSetNo = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), MSET_COL_INDEX));
  }
  
  /**
   * With a row selected, replace stores the choice, sets itsOption to 0 so showDialog reports it,
   * and closes the dialog. Without a selection, it shows an information message and the dialog
   * stays open.
   */
  protected void replace()
  {
    if (itsMuxSetTbl.getSelectedRow() != -1)
    {
      updateSelIndexes();
      itsOption = 0;
      itsSelectedRow = itsMuxSetTbl.getSelectedRow();
      dispose();
    }
    else
    {
      JOptionPane.showMessageDialog(this, PPMSGBundle.getValue("ALT_SET_REPLACE_ERR_MSG"), PApplication.APP_TITLE, 1);
    }
  }
  
  /**
   * Valid only after replace() has stored a choice, because the field starts null.
   */
  public int getNewSetNum()
  {
    return itsNewSetNum.intValue();
  }
  
  public int getMasterSetNo()
  {
    return itsMasterSetNo.intValue();
  }
  
  public int getSelectedRow()
  {
    return itsSelectedRow;
  }
  
  /**
   * Each test is independent and compares the command string with a bundle value, so a command
   * matching several values runs every matching branch.
   */
  protected void actions(ActionEvent event)
  {
    if (event.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
      replace();
    }
    if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try
      {
        // The help page name is the search-type file chosen in the constructor with ".htm" added;
        // a failure to open it is only printed.
        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm");
        itsHelpDialog.showHelp();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    if (event.getActionCommand().equals(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN")))
    {
      // Structure views act on the selected row of the result table, not the set table.
      int selectedRow = itsMuxSetResultTbl.getSelectedRow();
      itsAllStructure = 1;
      ((MultiplexManager)itsMultiplexManager).showSecStructure(selectedRow, itsMuxSetResultTableModel);
    }
    if (event.getActionCommand().equals(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN")))
    {
      int selectedRow = itsMuxSetResultTbl.getSelectedRow();
      itsAllStructure = 0;
      ((MultiplexManager)itsMultiplexManager).showSecStructure(selectedRow, itsMuxSetResultTableModel);
    }
    if (event.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES"))) {
      showMuxOligoResult(0);
    }
    if (event.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES"))) {
      // The probe and ASPE result buttons both request result type 1; primers use 0 and the
      // all-results view uses 2.
      showMuxOligoResult(1);
    }
    if (event.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"))) {
      showMuxOligoResult(1);
    }
    if (event.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_ALL_RES"))) {
      showMuxOligoResult(2);
    }
  }
  
  protected void setSecStructBtnEnabled() {}
  
  /**
   * Builds one row per alternate set of the first selected set's master set. The columns are the
   * ordinal, the rating, the cross-dimer value, the sequence count, the set number, the search
   * status, the master set number and the checked flag. For example, the third row with
   * SEQUENCECOUNT 4 and a master count of 6 shows "3." and " 4/6".
   */
  private void fetchData()
  {
    SetInfo setInfo = (SetInfo)((PPTopFrame)itsParentFrame).getSelectedSetInfo().get(0);
    ResultSet alternateRS = DBModuleFactory.getPPlexMultiplexModule().getAlternateRS(setInfo.getMasterSetNo());
    Vector rows = new Vector();
    if (alternateRS != null)
    {
      int rowNum = 0;
      try
      {
        // The total is read once and used as the denominator of every row's sequence count.
        int seqCount = DBModuleFactory.getPPlexMultiplexModule().getSeqCount(setInfo.getMasterSetNo());
        while (alternateRS.next())
        {
          Vector row = new Vector();
          row.add(new Integer(++rowNum) + ".");
          row.add(new StringBuilder().append(new Float(alternateRS.getFloat("RATING"))).toString());
          
          row.add(new StringBuilder().append(new Float(alternateRS.getFloat("CROSSDIMERDG"))).toString());
          row.add(" " + alternateRS.getInt("SEQUENCECOUNT") + "/" + seqCount);
          row.add(new Integer(alternateRS.getInt("SETNO")));
          row.add(alternateRS.getString("SEARCHSTATUS"));
          row.add(new Integer(alternateRS.getInt("MSETNO")));
          row.add(new Integer(alternateRS.getInt("CHECKED")));
          rows.add(row);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      ((PDefaultTableModel)itsMuxSetTableModel).setModel(rows);
      if (itsMuxSetTbl.getRowCount() > 0) {
        // Selecting the first row fires the listener, which fills the result table for that set.
        itsMuxSetTbl.setRowSelectionInterval(0, 0);
      }
    }
    else
    {
      ((PDefaultTableModel)itsMuxSetTableModel).deleteAllRows();
    }
  }
  
  /**
   * Both table headers are made 15 pixels taller than their current size before the dialog is
   * shown. The method returns itsOption as it stands once setVisible returns; replace() sets it to
   * 0.
   */
  public int showDialog()
  {
    int setHeaderHeight = itsMuxSetTbl.getTableHeader().getHeight();
    int setHeaderWidth = itsMuxSetTbl.getTableHeader().getWidth();
    itsMuxSetTbl.getTableHeader().setPreferredSize(new Dimension(setHeaderWidth, setHeaderHeight + 15));
    int resultHeaderHeight = itsMuxSetResultTbl.getTableHeader().getHeight();
    int resultHeaderWidth = itsMuxSetResultTbl.getTableHeader().getWidth();
    itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(resultHeaderWidth, resultHeaderHeight + 15));
    // On OS code 2 the dialog is prepared by SequenceUtil before it is shown.
    if (PApplication.itsOS == 2)
    {
      SequenceUtil.setDialogMnemonics(this);
      setVisible(true);
    }
    else
    {
      setVisible(true);
    }
    return itsOption;
  }
  
  /**
   * Asks the manager for the primer, probe or combined result view of the selected set, using the
   * same set number, master number and search type as showMuxSetResults. The cursor shows wait (3)
   * during the call and default (0) afterwards; nothing happens without a selection.
   */
  private void showMuxOligoResult(int resultType)
  {
    if (itsMuxSetTbl.getSelectedRow() != -1)
    {
      int setNo = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
      int masterSetNo = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), MSET_COL_INDEX)).intValue();
      int searchType = ((SetInfo)((PPTopFrame)itsParentFrame).getSelectedSetInfo().get(0)).getSearchType();
      setCursor(new Cursor(3));
      ((MultiplexManager)itsMultiplexManager).multiplexOligo(masterSetNo, setNo, searchType, resultType);
      setCursor(new Cursor(0));
    }
  }
  
  /**
   * Routes final selection changes of the set table to selectionChanged.
   */
  public class SetTableSelectionListener
    implements ListSelectionListener
  {
    public SetTableSelectionListener() {}
    
    public void valueChanged(ListSelectionEvent event)
    {
      // Intermediate events during a drag are skipped, so the results load once, for the final
      // selection.
      if (event.getValueIsAdjusting()) {
        return;
      }
      ListSelectionModel selectionModel = (ListSelectionModel)event.getSource();
      selectionChanged(selectionModel);
    }
  }

  /**
   * Set table whose renderer needs the owning dialog to reach the parent frame's selected set and
   * the set model.
   */
  static class MultiplexSetTable
      extends JTable {
    private final AlternateMultiplexSetDlg dialog;

    MultiplexSetTable(AlternateMultiplexSetDlg owner) {
      dialog = owner;
    }

    // Highlights the rows that belong to the set currently selected in the parent frame.
    public TableCellRenderer getCellRenderer(int row, int column) {
      Class columnClass = getColumnClass(column);
      TableCellRenderer renderer = getDefaultRenderer(columnClass);
      Component component = renderer.
          getTableCellRendererComponent(this, null, false, false, row, column);
      List selectedSets = ( (PPTopFrame) ( (AlternateMultiplexSetDlg) dialog).
                       itsParentFrame).getSelectedSetInfo();
      // Only the first selected set is compared, and against the set-number column rather than the
      // master number; a match gets a light gray background, and every other row gets white.
      int selectedSetNo = ( (SetInfo) selectedSets.get(0)).getSetNo();
      int rowSetNo = ( (Integer) ( (AlternateMultiplexSetDlg) dialog).itsMuxSetTableModel.
               getValueAt(row, AlternateMultiplexSetDlg.SETNO_COL_INDEX)).intValue();
      if (rowSetNo == selectedSetNo) {
        component.setBackground(Color.lightGray);
      }
      else {
        component.setBackground(Color.white);
      }
      return renderer;
    }
  }
}
