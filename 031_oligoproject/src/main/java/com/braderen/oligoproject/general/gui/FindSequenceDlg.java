package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * This Dialog allows the user to search for a sequence either by its
 * accession number or by its sequence definition. It displays the results
 * and allows the user to select the desired sequence.
 *
 */
public class FindSequenceDlg extends PAbstractDlg {

  //Table columns index
  private final int ACC_NUM_COLUMN_INDEX = 1;
  private final int SEQ_DEF_COLUMN_INDEX = 2;
  private final int SER_NUM_COLUMN_INDEX = 0;
  protected JCheckBox itsMatchCaseChkBox;
  protected JRadioButton itsAccessionRBtn;
  protected JRadioButton itsDefinitionRBtn;
  protected JTable itsTable;
  protected PDefaultTableModel itsTableModel;
  protected JScrollPane itsScrollPane;
  protected JTextField itsAccessionTxtFld;
  protected JTextField itsDefinitionTxtFld;
  protected PDefaultTableModel itsSequenceViewModel;

  private String itsHelpIndex = ""; //to control the help link

  /**
   * Constructor
   * @param aRef the parent TopFrame.
   * @param helpIndex used to identify the help link.
   */
  public FindSequenceDlg(TopFrame aRef, String helpIndex) {
    super(aRef,MenuBundle.getValue("FIND_DLG_TITLE"));

    itsHelpIndex = helpIndex;
    // Every search runs against the model of the parent frame's first table. The rows it returns
    // are shown here as they are, so column 0 of each result must hold the 1-based serial number
    // that getRowToFind parses.
    itsSequenceViewModel = (PDefaultTableModel)aRef.getTable(0).getModel();

    initializeComponents();
    setLayout();

    this.pack();

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent aEvent) {
        // Closing through the window frame goes through the same closeDialog path as Escape and
        // Cancel, so itsOption is not set to OK_OPTION.
        FindSequenceDlg.super.closeDialog();
      }
    // Focus goes to the text field of whichever criterion is selected. That is the accession field
    // on first open, since the accession button starts selected.
    public void windowOpened(WindowEvent aEvent) {
        ((JTextField)getIntiatorComponent()).grabFocus();
    }
    });
  }

  /**
   * This method initalizes the various components of this dialog.
   */
  protected void initializeComponents() {

    super.initializeComponents();

    initTable();

    this.itsMatchCaseChkBox = new JCheckBox(MenuBundle.getValue("MATCH_CASE_CHK_BOX"));
    this.itsMatchCaseChkBox.addItemListener(new MatchCaseItemListener());
    this.itsMatchCaseChkBox.setMnemonic(KeyEvent.VK_M);

    this.itsAccessionRBtn = new JRadioButton(MenuBundle.getValue("ACCESSION_NUM_RBTN_LBL"));
    this.itsAccessionRBtn.addActionListener(new SearchActionListener());
    this.itsAccessionRBtn.setMnemonic(KeyEvent.VK_A);
    this.itsAccessionRBtn.setSelected(true);

    this.itsDefinitionRBtn = new JRadioButton(MenuBundle.getValue("SEQ_DEFINITION_RBTN_LBL"));
    this.itsDefinitionRBtn.addActionListener(new SearchActionListener());
    this.itsDefinitionRBtn.setMnemonic(KeyEvent.VK_S);

    ButtonGroup btnGrp = new ButtonGroup();
    btnGrp.add(this.itsAccessionRBtn);
    btnGrp.add(this.itsDefinitionRBtn);

    this.itsAccessionTxtFld = new JTextField(30);
    this.itsAccessionTxtFld.getDocument().addDocumentListener(new TextDocumentListener());

    this.itsDefinitionTxtFld = new JTextField(30);
    this.itsDefinitionTxtFld.getDocument().addDocumentListener(new TextDocumentListener());
    // The definition field starts disabled because the accession criterion is selected by default.
    // SearchActionListener keeps exactly one of the two fields enabled.
    this.itsDefinitionTxtFld.setEnabled(false);

    this.itsAccessionRBtn.setNextFocusableComponent(this.itsDefinitionRBtn);
    this.itsAccessionTxtFld.setNextFocusableComponent(this.itsDefinitionRBtn);
    this.itsDefinitionTxtFld.setNextFocusableComponent(this.itsTable);

    this.itsOkBtn.setText(MenuBundle.getValue("FIND_BTN"));
    // Find stays disabled until a search yields at least one row and a row is selected.
    // updateFindBtnState enforces this.
    this.itsOkBtn.setEnabled(false);
    // Find and Help are given Cancel's preferred size so the three buttons line up with equal
    // widths.
    this.itsOkBtn.setPreferredSize(this.itsCancelBtn.getPreferredSize());
    this.itsHelpBtn.setPreferredSize(this.itsCancelBtn.getPreferredSize());

    ActionListener escActionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        FindSequenceDlg.super.closeDialog();
      }
    };
    // Escape anywhere in the window closes the dialog the same way Cancel does.
    this.getRootPane().registerKeyboardAction(escActionListener,
         KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
    this.itsCancelBtn.addActionListener(escActionListener);

  }

  private void initTable() {

    Vector columnNames = new Vector();
    columnNames.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
    columnNames.add(MenuBundle.getValue("ACCESSION_NUM_COLUMN"));
    columnNames.add(MenuBundle.getValue("SEQ_DEFINITION_COLUMN"));

    itsTableModel = new PDefaultTableModel(new Vector(), columnNames);
    itsTable = new JTable(itsTableModel);
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itsTable.getSelectionModel().addListSelectionListener(new TableSelectionListener());
    itsTable.setPreferredScrollableViewportSize(new Dimension(550, 200));
    itsScrollPane = new JScrollPane(itsTable);

    // Preferred widths are measured from a run of '#' characters in the table font. The accession
    // column gets room for 18 characters, the definition column 50 and the serial column 9.
    FontMetrics accnoMetrics = itsTable.getFontMetrics(itsTable.getFont());
    itsTable.getColumn(itsTable.getColumnName(ACC_NUM_COLUMN_INDEX)).
                   setPreferredWidth(accnoMetrics.stringWidth("##################"));

    FontMetrics seqDefMetrics = itsTable.getFontMetrics(itsTable.getFont());
    itsTable.getColumn(itsTable.getColumnName(SEQ_DEF_COLUMN_INDEX)).
                              setPreferredWidth(seqDefMetrics.stringWidth("##################################################"));
    FontMetrics serialNumMetrics = itsTable.getFontMetrics(itsTable.getFont());
    itsTable.getColumn(itsTable.getColumnName(SER_NUM_COLUMN_INDEX)).
                              setPreferredWidth(serialNumMetrics.stringWidth("#########"));

    itsTable.addMouseMotionListener(new TableMouseMotionListener());
    itsTable.getTableHeader().addMouseMotionListener(new HeaderMouseMotionListener());
  }

  /**
   * Class to sub-class the default MouseMotionAdapter of JTable for
   * displaying tooltip text.
   *
   */
  class TableMouseMotionListener extends MouseMotionAdapter {
    /**
     * This method is called whenever the mouse is
     * moved over the table.
     * @param pEvent the mouse event.
     */

    public void mouseMoved(MouseEvent pEvent) {
      int row =((JTable)(pEvent.getSource())).rowAtPoint(pEvent.getPoint());
      int col = ((JTable)(pEvent.getSource())).columnAtPoint(pEvent.getPoint());
      ((JTable)(pEvent.getSource())).setToolTipText(getRowTooltip(row, col));
    }
  }

   /**
    * This method returns the row tooltip associated with the JTable.
    * This method is called from the mouseMoved method of the
    * TableMouseMotionListener class and returns the
    * corresponding Tooltip for a row.
    * @param row the selected rows whose tooltip
    * is to be returned.
    * @param col the selected column index.
    * @return the Tooltip.
    */
  protected String getRowTooltip(int row, int col) {

    switch (col){
      // Only the definition column gets a cell tooltip, showing the full text that may be cut off
      // by the column width. Every other column returns null, which removes the tooltip.
      case SEQ_DEF_COLUMN_INDEX :
        return (String) this.itsTableModel.getValueAt(row, col);
    }
    return null;
  }

  /**
   * Class to sub-class the default MouseMotionAdapter of JTableHeader for
   * displaying tooltip text for header columns
   *
   */
  class HeaderMouseMotionListener extends MouseMotionAdapter {
    /**
     * This method is called whenever the mouse is
     * moved over the table header.
     * @param pEvent the mouse event.
     */

    public void mouseMoved(MouseEvent pEvent) {
      int col = ((JTable)((JTableHeader)pEvent.getSource()).
                 getTable()).columnAtPoint(pEvent.getPoint());
      ((JTableHeader)pEvent.getSource()).setToolTipText(getColumnTooltip(col));
    }
  }

  /**
   * Returns the column tool tip for the selected column.
   * @param col the table column position for which tooltip
   * text needs to be returned.
   * @return the Tooltip associated with the specfied column.
   */
  protected String getColumnTooltip(int col) {
     String toolTip = null;

     switch (col){
       case SEQ_DEF_COLUMN_INDEX :
         toolTip = MenuBundle.getValue("SEQ_DEF_COL_TOOLTIP");
         break;
       case ACC_NUM_COLUMN_INDEX :
         toolTip = MenuBundle.getValue("ACC_NUM_COL_TOOLTIP");
         break;
       case SER_NUM_COLUMN_INDEX:
         toolTip = MenuBundle.getValue("SER_NUM_COL_TOOLTIP");
     }
      return toolTip;
  }

  /**
   * Returns the text field of the selected search criterion.
   * @return Component.
   */
  protected Component getIntiatorComponent() {
    if(this.itsAccessionRBtn.isSelected())
      return this.itsAccessionTxtFld;
    else
      return this.itsDefinitionTxtFld;
  }

  private JPanel getSearchPanel() {
    JPanel rdBtn1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rdBtn1Panel.add(this.itsAccessionRBtn);

    JPanel rdBtn2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rdBtn2Panel.add(this.itsDefinitionRBtn);

    JPanel matchCasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    matchCasePanel.add(this.itsMatchCaseChkBox);

    JPanel labelsPanel = new JPanel();
    // Both grids have three rows so each label row lines up with its field row. The third row on
    // the field side, fldPanel3, is an empty filler opposite the match case check box.
    labelsPanel.setLayout(new GridLayout(3, 0));
    labelsPanel.add(rdBtn1Panel);
    labelsPanel.add(rdBtn2Panel);
    labelsPanel.add(matchCasePanel);

    JPanel fldPanel1 = new JPanel();
    fldPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    fldPanel1.add(this.itsAccessionTxtFld);

    JPanel fldPanel2 = new JPanel();
    fldPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    fldPanel2.add(this.itsDefinitionTxtFld);

    JPanel fldPanel3 = new JPanel();

    JPanel fldPanel = new JPanel();
    fldPanel.setLayout(new GridLayout(3, 0));
    fldPanel.add(fldPanel1);
    fldPanel.add(fldPanel2);
    fldPanel.add(fldPanel3);

    JPanel searchPanel = new JPanel();
    searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.X_AXIS));
    searchPanel.add(labelsPanel);
    searchPanel.add(fldPanel);
    searchPanel.setBorder(BorderFactory.createTitledBorder(
     BorderFactory.createEtchedBorder(), MenuBundle.getValue("SEARCH_CRITERIA_BORDER_TITLE")));

    return searchPanel;
  }

  private JPanel getBtnPabel() {

    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    btnPanel.add(this.itsOkBtn);
    btnPanel.add(this.itsCancelBtn);
    btnPanel.add(this.itsHelpBtn);

    return btnPanel;
  }


  /**
   * Method implemented to handle Action Events.
   * @param aEvent ActionEvent.
   */
  protected void actions(ActionEvent aEvent) {
    // The action command of a button defaults to its text, so this only matches while the Find
    // button still shows the FIND_BTN label set in initializeComponents.
    if (aEvent.getActionCommand().equals(MenuBundle.getValue("FIND_BTN"))) {
      System.out.println("Find Accession No: " + this.itsAccessionTxtFld.getText() +
      "\tDefinition: " + this.itsDefinitionTxtFld.getText());
      // The dialog is disposed, not closed, after setting OK_OPTION. A caller can still read
      // itsOption and getRowToFind afterwards, because the table and its selection remain in
      // memory.
      itsOption = JOptionPane.OK_OPTION;
      this.dispose();
    }

    if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try {
        // The help page name is the help index passed to the constructor with ".htm" appended. For
        // example, "find" opens "find.htm".
        itsHelpDialog = new HelpDialog(super.itsParentFrame,itsHelpIndex+".htm");
        itsHelpDialog.showHelp();
      }catch(Exception aEx) {
        aEx.printStackTrace();
      }
    }
  }

  /**
   * This method sets the layout manager of the content pane.
   */
  protected void setLayout() {

    JPanel resultPanel = new JPanel();
    resultPanel.setBorder(BorderFactory.createTitledBorder(
     BorderFactory.createEtchedBorder(), MenuBundle.getValue("SEARCH_RESULT_BORDER_TITLE")));
    resultPanel.add(itsScrollPane);

    JPanel dlgPanel = new JPanel();
    dlgPanel.setLayout(new BoxLayout(dlgPanel, BoxLayout.Y_AXIS));

    dlgPanel.add(getSearchPanel());
    dlgPanel.add(resultPanel);
    dlgPanel.add(getBtnPabel());

    this.getContentPane().add(dlgPanel);
  }

  /**
   * This method updates the search result displayed in the table.
   */
  protected void updateTable() {
    // Delete all rows from the previous search result
    this.itsTableModel.deleteAllRows();
    // Listeners are told the table is empty before the new search runs, so stale rows are not
    // shown if find fails.
    this.itsTableModel.fireTableDataChanged();

    // The Search Result
  Vector searchResult = new Vector();

    // Field value and column to be searched
    String fieldToBeSearched;
    int fieldIndex;

    if (this.itsAccessionRBtn.isSelected()) {
      fieldToBeSearched = (this.itsAccessionTxtFld.getText()).trim();
      fieldIndex = GUIConstants.ACCNNO_COLUMN_INDEX;
    }
    else {
      fieldToBeSearched = (this.itsDefinitionTxtFld.getText()).trim();
      fieldIndex = GUIConstants.DEFINITION_COLUMN_INDEX;
    }

    // Search mode: 0 matches a contained key, 2 is used when the key holds a space
    int searchKeyContains = 0;

    // Any space in the trimmed key switches to mode 2. Leading and trailing spaces were already
    // removed by trim, so only inner spaces count. For example, "abc def" uses mode 2 and "abc"
    // uses mode 0.
    if (fieldToBeSearched.indexOf(' ') > -1) {
      searchKeyContains = 2;
    }

    // Each element of the result is expected to be a Vector holding one row. The match case box
    // decides whether the comparison is case sensitive.
    searchResult = (Vector) this.itsSequenceViewModel.find(
                            fieldToBeSearched,
                            fieldIndex,
                            this.itsMatchCaseChkBox.isSelected(),
                            searchKeyContains
                    );

    for (int iCnt = 0; iCnt < searchResult.size(); iCnt ++) {
      // Rows are inserted in the order find returned them, which keeps that order in the result
      // table.
      this.itsTableModel.insertRow(iCnt, (Vector)searchResult.get(iCnt));
    }

    // Selecting the first row below fires the selection listener. That enables Find as soon as at
    // least one match exists.
    this.itsTableModel.fireTableDataChanged();

    // Selects the first row
    if (this.itsTable.getRowCount() > 0)
      this.itsTable.setRowSelectionInterval(0,0);

    // Update the FIND Button state
    updateFindBtnState();
  }

  /**
   * Update the enabled state of the FIND Button
   * based on the status of the search results.
   * This method is called on occurence of following
   * events,
   * 1. On clicking of the Radio Button.
   * 2. On pressing any key in the corresponding text box.
   * 3. On changing the row in the table.
   */
  void updateFindBtnState() {
    // if no of rows in the search result table >= 1 and
    // no row is selected then FIND Button is disabled
    if (this.itsTable.getRowCount() >= 1 && this.itsTable.getSelectedRow() >= 0)
      this.itsOkBtn.setEnabled(true);
    else
      this.itsOkBtn.setEnabled(false);
  }

  /**
   * Returns the row to find it in the main table
   * @return the row index
   */
  public int getRowToFind() {
    if (this.itsTable.getSelectedRow() > -1) {
      // Column 0 holds the serial number as a String, which may carry padding, so it is trimmed
      // before parsing.
      String rowNo = (String) this.itsTableModel.getValueAt(this.itsTable.getSelectedRow(), 0);

      // rowNo - 1 as the row is 0 based and the value of rowNo not, eg in the first
      // row the value of row is 0 and the value of rowNo is 1.
      return Integer.parseInt(rowNo.trim()) - 1;
    }
    else
      return -1;
  }

  /**
   * ListSelectionListener of Table.
   */
  public class TableSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent aLse){
      updateFindBtnState();
    }
  }

  /**
   * ItemListener for MATCH CASE check box.
   */
  class MatchCaseItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent aIe) {
      if (itsAccessionRBtn.isSelected()) {
        // Setting the text to its own value fires the field's document listener, which reruns the
        // search with the new case setting. When the field is empty, no document change occurs and
        // the table is left as it is.
        itsAccessionTxtFld.setText(itsAccessionTxtFld.getText());
      }
      else if (itsDefinitionRBtn.isSelected()) {
        itsDefinitionTxtFld.setText(itsDefinitionTxtFld.getText());
      }
    }
  }

  /**
   * ActionListener for Search Buttons
   */
  class SearchActionListener implements ActionListener {
    public void actionPerformed(ActionEvent aEvent) {
      // Buttons are told apart by their localized label, since that is their default action
      // command. The comparison only works while the bundle value used here matches the one used
      // for the button text.
      if (aEvent.getActionCommand().
              equals(MenuBundle.getValue("ACCESSION_NUM_RBTN_LBL"))) {
          itsAccessionTxtFld.setEnabled(true);
          itsAccessionTxtFld.grabFocus();
          itsDefinitionTxtFld.setEnabled(false);
          // Rewriting the text reruns the search for the newly selected criterion, so the result
          // table always reflects the enabled field.
          itsAccessionTxtFld.setText(itsAccessionTxtFld.getText());
      }
      if (aEvent.getActionCommand().
              equals(MenuBundle.getValue("SEQ_DEFINITION_RBTN_LBL"))) {
          itsDefinitionTxtFld.setEnabled(true);
          itsDefinitionTxtFld.grabFocus();
          itsAccessionTxtFld.setEnabled(false);
          itsDefinitionTxtFld.setText(itsDefinitionTxtFld.getText());
      }
    }
  }

  /**
   * Class to handle Text field Document Listener of
   * Accession Number and Sequence Definition Text Box.
   */
  class TextDocumentListener implements DocumentListener {
    public void changedUpdate(DocumentEvent aEvent) {
      // Every edit to either field reruns the whole search. A single setText can fire both a
      // remove and an insert, so updateTable may run twice for one change. That is harmless
      // because each run first clears the table.
      updateTable();
    }

    public void removeUpdate(DocumentEvent aEvent) {
      updateTable();
    }

    public void insertUpdate(DocumentEvent aEvent) {
      updateTable();
    }
  }
}
