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
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class FindSequenceDlg extends PAbstractDlg {

  // Column index for accession no column
  private final int ACC_NUM_COLUMN_INDEX = 1;
  // Column index for sequence definiton column
  private final int SEQ_DEF_COLUMN_INDEX = 2;
  // Column index for Serial no column
  private final int SER_NUM_COLUMN_INDEX = 0;

  // check box for matching case status.
  protected JCheckBox itsMatchCaseChkBox;

  // option to search using accesion number
  protected JRadioButton itsAccessionRBtn;

  // option to search using definition
  protected JRadioButton itsDefinitionRBtn;

  // The table used to display the sequences found.
  protected JTable itsTable;

  // The table model for the search result table.
  protected PDefaultTableModel itsTableModel;

  // Scroll pane to view the table
  protected JScrollPane itsScrollPane;

  // text field for entering the accession number
  protected JTextField itsAccessionTxtFld;

  // text field for entering the definition
  protected JTextField itsDefinitionTxtFld;

  // reference to sequence display panel's table model
  protected PDefaultTableModel itsSequenceViewModel;

  // holds the help topic file name without extn to be displayed when help
  // button is pressed
  private String itsHelpIndex = "";

  /**
   * Constructor for creating Find Sequence Dialog.
   * 
   * @param aTopFrame
   *          The top frame of the application
   * @param aHelpIndex
   *          The help index of this dialog
   */
  public FindSequenceDlg(final TopFrame aTopFrame, final String aHelpIndex) {
    super(aTopFrame, MenuBundle.getValue("FIND_DLG_TITLE"));
    itsHelpIndex = aHelpIndex;

    // The dialog searches the model of the first table on the top frame and assumes it is a
    // PDefaultTableModel; another model type fails the cast here.
    itsSequenceViewModel = (PDefaultTableModel) aTopFrame.getTable(0).getModel();

    initializeComponents();
    // Components must exist before the layout is built, and pack runs last so the dialog sizes to
    // the finished layout.
    setLayout();

    pack();
    addWindowListener(new FindSequenceDlgWindowAdapter(this));
  }

  /**
   * Initialize the components of the dialog.
   */
  @Override
  protected void initializeComponents() {
    super.initializeComponents();

    // initialize the table to display the list of sequences searched
    initTable();
    itsMatchCaseChkBox = new JCheckBox(MenuBundle.getValue("MATCH_CASE_CHK_BOX"));
    itsMatchCaseChkBox.addItemListener(new FindSequenceRadioItemListener(this));
    itsMatchCaseChkBox.setMnemonic(KeyEvent.VK_M);

    itsAccessionRBtn = new JRadioButton(MenuBundle.getValue("ACCESSION_NUM_RBTN_LBL"));
    itsAccessionRBtn.addActionListener(new FindSequenceRadioActionListener(this));
    itsAccessionRBtn.setMnemonic(KeyEvent.VK_A);
    // Accession search is the default, which is why only the definition field starts disabled
    // below.
    itsAccessionRBtn.setSelected(true);

    itsDefinitionRBtn = new JRadioButton(MenuBundle.getValue("SEQ_DEFINITION_RBTN_LBL"));
    itsDefinitionRBtn.addActionListener(new FindSequenceRadioActionListener(this));
    itsDefinitionRBtn.setMnemonic(KeyEvent.VK_S);

    ButtonGroup grp = new ButtonGroup();
    grp.add(itsAccessionRBtn);
    grp.add(itsDefinitionRBtn);

    itsAccessionTxtFld = new JTextField(30);
    itsAccessionTxtFld.getDocument().addDocumentListener(new FindSequenceTextDocumentListener(this));

    itsDefinitionTxtFld = new JTextField(30);
    itsDefinitionTxtFld.getDocument().addDocumentListener(new FindSequenceTextDocumentListener(this));
    itsDefinitionTxtFld.setEnabled(false);

    itsAccessionRBtn.setNextFocusableComponent(itsDefinitionRBtn);
    itsAccessionTxtFld.setNextFocusableComponent(itsDefinitionRBtn);
    itsDefinitionTxtFld.setNextFocusableComponent(itsTable);

    itsOkBtn.setText(MenuBundle.getValue("FIND_BTN"));
    // Find stays disabled until a search yields a selected row; updateFindBtnState keeps this
    // rule.
    itsOkBtn.setEnabled(false);
    itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

    itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

    FindSequenceDlgCloseListener closeListener = new FindSequenceDlgCloseListener(this);
    // Escape closes the dialog from any focused child, through the same listener as the Cancel
    // button.
    getRootPane().registerKeyboardAction(closeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    itsCancelBtn.addActionListener(closeListener);
  }

  /**
   * Initializes the table.
   */
  private void initTable() {
    Vector columnNames = new Vector();
    columnNames.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
    columnNames.add(MenuBundle.getValue("ACCESSION_NUM_COLUMN"));
    columnNames.add(MenuBundle.getValue("SEQ_DEFINITION_COLUMN"));

    itsTableModel = new PDefaultTableModel(new Vector(), columnNames);
    itsTable = new JTable(itsTableModel);

    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itsTable.getSelectionModel().addListSelectionListener(new FindSequenceSelectionListener(this));

    // Set the desired size of the viewport for the table.
    itsTable.setPreferredScrollableViewportSize(new Dimension(550, 200));
    itsScrollPane = new JScrollPane(itsTable);

    // Make the accession number column fit the font size.
    FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
    // Column widths are set from the width of a run of '#' characters in the table font, so they
    // scale with the font instead of using fixed pixels.
    itsTable.getColumn(itsTable.getColumnName(ACC_NUM_COLUMN_INDEX)).setPreferredWidth(fm.stringWidth("#######################"));

    // Make the sequence definition column fit the font size.
    fm = itsTable.getFontMetrics(itsTable.getFont());
    itsTable.getColumn(itsTable.getColumnName(SEQ_DEF_COLUMN_INDEX)).setPreferredWidth(fm.stringWidth("#############################################"));

    // Make the Serial number column fit the font size.
    fm = itsTable.getFontMetrics(itsTable.getFont());
    itsTable.getColumn(itsTable.getColumnName(SER_NUM_COLUMN_INDEX)).setPreferredWidth(fm.stringWidth("#########"));

    // add tool tip listeners for table cells and header
    itsTable.addMouseMotionListener(new FindSequenceTableCellToolTipListener(this));
    itsTable.getTableHeader().addMouseMotionListener(new FindSequenceHeaderToolTipListener(this));
  }

  /**
   * Returns the custom tooltip for a table cell.
   * 
   * @param aRowIndex
   *          the row index in <code>PDefaultTableModel</code>. Can be fetched by calling
   *          <code>rowAtPoint(p)</code> method of <code>JTable</code>.
   * @param aColIndex
   *          the column index in <code>PDefaultTableModel</code>. Can be fetched by calling
   *          <code>columnAtPoint(p)</code> method of <code>JTable</code>.
   * @return string to be displayed as the tooltip
   */
  protected String getRowTooltip(int aRowIndex, int aColIndex) {
    switch (aColIndex) {
      // Only the definition column gets a cell tooltip, since its text is the one likely to be cut
      // off; other columns return null and show none.
      case SEQ_DEF_COLUMN_INDEX:
        return (String) itsTableModel.getValueAt(aRowIndex, aColIndex);
      default:
        return null;
    }
  }

  protected String getColumnTooltip(int aColIndex) {
    String tooltip;
    switch (aColIndex) {
      case SER_NUM_COLUMN_INDEX:
        tooltip = MenuBundle.getValue("SER_NUM_COL_TOOLTIP");
        break;
      case ACC_NUM_COLUMN_INDEX:
        tooltip = MenuBundle.getValue("ACC_NUM_COL_TOOLTIP");
        break;
      case SEQ_DEF_COLUMN_INDEX:
        tooltip = MenuBundle.getValue("SEQ_DEF_COL_TOOLTIP");
        break;
      default:
        tooltip = null;
        break;
    }
    return tooltip;
  }

  /**
   * Get the component to which focus must be set when this dialog is opened.
   * 
   * @return the component to which focus must be set.
   */
  @Override
  protected Component getIntiatorComponent() {
    Component comp = null;
    if (itsAccessionRBtn.isSelected()) {
      // Focus goes to the text field that matches the selected search mode, since the other field
      // is meant to be disabled.
      comp = itsAccessionTxtFld;
    } else {
      comp = itsDefinitionTxtFld;
    }

    return comp;
  }

  /**
   * Construct the panel containing all radio buttons and user input text field.
   * 
   * @return the constructed panel.
   */
  private JPanel getSearchPanel() {
    JPanel accpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
    accpane.add(itsAccessionRBtn);

    JPanel defpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
    defpane.add(itsDefinitionRBtn);

    JPanel mcpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
    mcpane.add(itsMatchCaseChkBox);

    JPanel rbtnPane = new JPanel();
    // Three grid rows keep the radio buttons and check box aligned with the two text fields and
    // the empty filler panel in txtPane.
    rbtnPane.setLayout(new GridLayout(3, 0));
    rbtnPane.add(accpane);
    rbtnPane.add(defpane);
    rbtnPane.add(mcpane);

    JPanel accNumPane = new JPanel();
    accNumPane.setLayout(new FlowLayout(FlowLayout.LEFT));
    accNumPane.add(itsAccessionTxtFld);

    JPanel seqDefpane = new JPanel();
    seqDefpane.setLayout(new FlowLayout(FlowLayout.LEFT));
    seqDefpane.add(itsDefinitionTxtFld);

    JPanel txtPane = new JPanel();
    txtPane.setLayout(new GridLayout(3, 0));
    txtPane.add(accNumPane);
    txtPane.add(seqDefpane);
    txtPane.add(new JPanel());

    JPanel searchPane = new JPanel();
    searchPane.setLayout(new BoxLayout(searchPane, BoxLayout.X_AXIS));
    searchPane.add(rbtnPane);
    searchPane.add(txtPane);

    searchPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("SEARCH_CRITERIA_BORDER_TITLE")));

    return searchPane;
  }

  /**
   * Construct the panel containing the buttons, Find, Cancel and Help.
   * 
   * @return the constructed panel.
   */
  private JPanel getBtnPabel() {
    JPanel btnPane = new JPanel();
    btnPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
    btnPane.add(itsOkBtn);
    btnPane.add(itsCancelBtn);
    btnPane.add(itsHelpBtn);
    return btnPane;
  }

  /**
   * Perform action when a button is clicked.
   * 
   * @param e
   *          the action event object describing the clicked button.
   */
  protected void actions(ActionEvent e) {
    // The command is compared with the localized button text, so the button labels must stay equal
    // to these bundle values.
    if (e.getActionCommand().equals(MenuBundle.getValue("FIND_BTN"))) {
      // find
      System.out.println("Find Accession No: " + itsAccessionTxtFld.getText() + "\tDefinition: " + itsDefinitionTxtFld.getText());

      // An option of 0 marks the dialog as closed by Find; the caller then reads the row through
      // getRowToFind.
      itsOption = 0;
      dispose();
    }

    if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try {
        // The help topic name is stored without extension, so ".htm" is appended here.
        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
        itsHelpDialog.showHelp();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  } // end method actions.

  /**
   * Set the layout of the dialog.
   */
  protected void setLayout() {
    JPanel mainPane = new JPanel();

    JPanel tbPane = new JPanel();
    tbPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("SEARCH_RESULT_BORDER_TITLE")));
    tbPane.add(itsScrollPane);

    mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.Y_AXIS));
    mainPane.add(getSearchPanel());
    mainPane.add(tbPane);
    mainPane.add(getBtnPabel());

    getContentPane().add(mainPane);
  }

  /**
   * This is the method that will insert or delete rows from the table based on whether the entered
   * text of match with accession no/definition or not.
   */
  protected void updateTable() {
    // removes all rows from table
    itsTableModel.deleteAllRows();
    // The table is cleared and redrawn on every change, so results always match the current text
    // alone.
    itsTableModel.fireTableDataChanged();

    Vector tempdata = new Vector();

    // default value is set to avoid errors for case where table is empty
    int columnindex = -1;
    // find out whether the search is on accession no or on sequence definition
    String searchStr;
    if (itsAccessionRBtn.isSelected()) {
      searchStr = itsAccessionTxtFld.getText().trim();
      columnindex = GUIConstants.ACCNNO_COLUMN_INDEX;
    } else {
      searchStr = itsDefinitionTxtFld.getText().trim();
      columnindex = GUIConstants.DEFINITION_COLUMN_INDEX;
    }

    // exact match by default
    int tolerance = 0;
    // A space in the trimmed text switches from exact match to a tolerance of 2; "AB 12" searches
    // with tolerance 2, "AB12" with 0.
    if (searchStr.indexOf(' ') > -1) { // contains space indicates tolerance is present
      tolerance = 2;
    }

    // find the sequences whose accession no/Sequence definition match the search text
    tempdata = (Vector) itsSequenceViewModel.find(searchStr, columnindex, itsMatchCaseChkBox.isSelected(), tolerance);

    // Insert the data into the table model.
    for (int i = 0; i < tempdata.size(); i++) {
      // Rows are inserted in the order find returns them, so row i of the results is element i.
      itsTableModel.insertRow(i, (Vector) tempdata.get(i));
    }
    itsTableModel.fireTableDataChanged();

    // select first row if possible
    if (itsTable.getRowCount() > 0) {
      // The first row is selected automatically so Find is enabled as soon as there is any match.
      itsTable.setRowSelectionInterval(0, 0);
    }

    updateFindBtnState();
  }

  /**
   * updates the state of the Find button.
   */
  final void updateFindBtnState() {
    // Both an empty table and a table with no selected row disable Find.
    if (itsTable.getRowCount() < 1 || itsTable.getSelectedRow() < 0) {
      itsOkBtn.setEnabled(false);
    } else {
      itsOkBtn.setEnabled(true);
    }
  }

  // Serial numbers start at 1 while row indexes start at 0.
  public int getRowToFind() {
    if (itsTable.getSelectedRow() > -1) {
      int seqNo = 0;
      String serNoStr;
      // The serial number is read as text and trimmed before parsing; a non-numeric value throws
      // NumberFormatException.
      serNoStr = (String) itsTableModel.getValueAt(itsTable.getSelectedRow(), SER_NUM_COLUMN_INDEX);
      serNoStr = serNoStr.trim();
      seqNo = Integer.parseInt(serNoStr);

      // A serial number of 1 maps to row 0 of the sequence table; -1 means nothing is selected.
      return seqNo - 1;
    } else {
      return -1;
    }
  }
}
