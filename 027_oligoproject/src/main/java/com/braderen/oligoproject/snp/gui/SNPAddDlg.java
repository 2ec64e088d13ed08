/*
 * Modal dialog in which the user builds a list of SNPs, each a position and a mutant base, for one
 * selected sequence and gets them back as Snp objects. Add, or OK with text still in the fields,
 * first runs validateSNP, which reads the sequence bases from the database and rejects a base
 * equal to the one already stored at that position. It then runs validateText, which checks the
 * range 1 to sequence length and either updates the row with the same position or appends a new
 * numbered row. On OK, setValues turns every table row into a Snp with consecutive feature
 * numbers. The dialog hides with itsOption 0 only when the list size matches the row count, and
 * callers then read getSnpList.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Dialog for adding SNPs to a sequence
 * 
 */
public class SNPAddDlg extends PAbstractDlg {

  private final int MAX_DIGITES = 6;
  /**
   * Column indices into the table model; they match the order validateText builds each row
   * (number, base, position), which setValues and isDuplicate rely on when reading rows back.
   */
  public static final int COUNT_COLUMN = 0;
  public static final int SNPBASE_COLUMN = 1;
  public static final int SNPPOS_COLUMN = 2;
  public static final int SEQLEN_COLUMN = 3;
  public static final int CHECKED_COLUMN = 4;
  JTable itsSnpTbl;
  private JButton itsAddBtn;
  private JTextField itsAccnNoTxtFld;
  /**
   * Position input; its maximum is set to 999999999 in initializeComponents and its text is later
   * parsed with Integer.parseInt.
   */
  IntegerField itsSnpLocTxtFld;
  /**
   * Mutant base input, built in initializeComponents with the allowed characters ATGCatgc.
   */
  StringField itsMutantBaseTxtFld;
  private String itsAccnNo;
  /**
   * Collects one Snp per table row when OK succeeds; it is never cleared, so a second OK
   * press appends to it again and the size no longer matches the row count.
   */
  private List itsSnpList = new ArrayList();
  /**
   * Number shown in the "#" column for the next new row; it grows only when a row is appended, not
   * when a duplicate position updates an existing row.
   */
  private int itsSNPCount = 1;
  private SelectedSeqInfo itsSelSeqInfo;
  private String itsHelpFileName = "";

  /**
   * Creates the dialog for the given sequence
   */
  public SNPAddDlg(TopFrame iTopFrame, String iRefSeqNo,
      SelectedSeqInfo iSequencInfo, String iHelpFile) {

    super(iTopFrame, MenuBundle.getValue("ADDSNP_DLG_TITLE"));
    itsAccnNo = iRefSeqNo;
    itsSelSeqInfo = iSequencInfo;
    itsHelpFileName = iHelpFile;
    // initializeComponents must run before setLayout, because setLayout places the table and
    // fields that it creates.
    initializeComponents();
    setLayout();
    // When itsOS is 2, mnemonics are applied through SequenceUtil; pack uses the same test to
    // choose the width.
    if (AbstractOligoApplication.itsOS == 2) {
      SequenceUtil.setDialogMnemonics(this);
    }
    // pack is overridden below, so this call also makes the dialog modal, fixes its size and
    // centres it.
    pack();
  }

  /**
   * function for inserting different components on the dialog
   */
  protected void setLayout() {

    JPanel lTablePanel = new JPanel();
    lTablePanel.setLayout(new BoxLayout(lTablePanel, BoxLayout.X_AXIS));
    JScrollPane lSnplocScPn = new JScrollPane(itsSnpTbl);
    lTablePanel.add(lSnplocScPn);
    lTablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    JPanel lMainPanel = new JPanel();
    lMainPanel.setLayout(new BoxLayout(lMainPanel, BoxLayout.Y_AXIS));
    lMainPanel.add(addSNPPanel());
    lMainPanel.add(lTablePanel);
    lMainPanel.add(btnPanel());
    getContentPane().add(lMainPanel, BorderLayout.CENTER);
  }

  /**
   * Sets the properties of the dialog(the size of dialog etc.)
   */
  public void pack() {

    super.pack();
    setModal(true);
    setResizable(false);
    if (AbstractOligoApplication.itsOS == 2) {
      // Width is the preferred width minus 50 when itsOS is 2 and minus 100 otherwise; height is
      // always 325 pixels.
      setSize(getPreferredSize().width - 50, 325);
    }
    else {
      setSize(getPreferredSize().width - 100, 325);
    }
    // Centres using only the parent's size: an 800x600 parent and a 400x325 dialog give location
    // (200, 138), because 300 minus 162 under integer division is 138.
    Dimension lParentFrame = getParent().getSize();
    Dimension lDlg = getSize();
    setLocation(lParentFrame.width / 2 - lDlg.width / 2, lParentFrame.height
        / 2 - lDlg.height / 2);
  }

  /**
   * initializing the components of the dialog
   */
  protected void initializeComponents() {

    // Parent setup runs first; itsOkBtn and itsBtnListener used below are inherited members.
    super.initializeComponents();

    itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
    itsAddBtn.setMnemonic(KeyEvent.VK_A);
    itsAccnNoTxtFld = new JTextField(15);
    itsAccnNoTxtFld.setEditable(false);
    itsAccnNoTxtFld.setText(itsAccnNo);
    itsAccnNoTxtFld.setBackground(getBackground());

    // Enter triggers OK; Add is marked not default-capable further down, so it cannot take over
    // that role.
    getRootPane().setDefaultButton(itsOkBtn);

    // Range exceptions from IntegerField are only printed, and setup continues.
    try {
      itsSnpLocTxtFld = new IntegerField();
      itsSnpLocTxtFld.setMaximumValue(999999999);
    }
    catch (TKOutOfRangeException e) {    	
    	e.printStackTrace();
    }
    catch (TKBadRangeException e) {    	
    	e.printStackTrace();
    }
    
    itsSnpLocTxtFld.setColumns(15);
    itsMutantBaseTxtFld = new StringField("ATGCatgc", 1, 1);
    itsMutantBaseTxtFld.setShowCaps(true);
    itsMutantBaseTxtFld.setColumns(15);

    Vector lTblHdr = new Vector();
    lTblHdr.add("#");
    lTblHdr.add("Mutant Base");
    lTblHdr.add("SNP Position");

    // The table starts empty; validateText adds each row as a Vector of three Strings.
    Vector lRowData = new Vector();
    TableModel lTblModel = new DefaultTableModel(lRowData, lTblHdr);

    // Cells are read-only, so rows change only through Add and OK and each value stays the String
    // that setValues and isDuplicate cast to.
    itsSnpTbl = new JTable() {

      public boolean isCellEditable(int r, int c) {

        return false;
      }
    };

    itsSnpTbl.setModel(lTblModel);
    itsSnpTbl.getTableHeader().setReorderingAllowed(false);

    // Takes a selection model from a new JList so SnpAddSelectionListener can be attached before
    // the model is installed; single selection is set after installing.
    ListSelectionModel lSelModel = (new JList()).getSelectionModel();
    lSelModel.addListSelectionListener(new SnpAddSelectionListener(this));
    itsSnpTbl.setSelectionModel(lSelModel);
    itsSnpTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Add is routed through itsBtnListener to actions, which matches it by its action command; a
    // JButton's command defaults to its label text.
    itsAddBtn.addActionListener(itsBtnListener);
    itsAddBtn.setDefaultCapable(false);

    addWindowListener(new SnpAddWindowAdapter(this));
  }

  /**
   * Sets values for the Snp objects, one for every row of the table
   */
  public void setValues() {

    try {
      // The first feature number comes from FeatureInfoDao for this sequence and rises by one per
      // row; next number 7 with three rows gives 7, 8 and 9.
      int lSnpNo = FeatureInfoDao.getNextFeatureNo(itsSelSeqInfo.getSeqNo());
      int lSnpcount = itsSnpTbl.getRowCount();
      for (int i = 0; i < lSnpcount; i++) {
        Snp lSnp_1 = new Snp();
        String lSnpPos = (String) itsSnpTbl.getValueAt(i, SNPPOS_COLUMN);
        String lBase = (String) itsSnpTbl.getValueAt(i, SNPBASE_COLUMN);
        lSnp_1.setSeqNo(itsSelSeqInfo.getSeqNo());
        lSnp_1.setFeatureNo(lSnpNo++);
        // The id is the position re-rendered through parseInt, so a typed 012 becomes 12.
        lSnp_1.setId(new StringBuilder(
            String.valueOf(Integer.parseInt(lSnpPos))).toString());
        lSnp_1.setSNPLocation(Integer.parseInt(lSnpPos));
        // A SNP spans one base, so its start and end positions are the same.
        lSnp_1.setEndPosition(Integer.parseInt(lSnpPos));
        lSnp_1.setFeatureBases(lBase.toUpperCase(Locale.ENGLISH));
        lSnp_1.setFeatureType("Snp");
        // Only the last table row is marked checked; all earlier rows are unchecked.
        if (i == lSnpcount - 1) {
          lSnp_1.setChecked(true);
        }
        else {
          lSnp_1.setChecked(false);
        }
        itsSnpList.add(lSnp_1);
      }
    }
    catch (Exception lException) {    	
    	lException.printStackTrace();
    }
  }

  /**
   * The main panel with text fields to enter the SNP details
   */
  private JPanel addSNPPanel() {

    JLabel lAccnNoLbl = new javax.swing.JLabel(MenuBundle
        .getValue("ACCESSIONNUMBER_LABEL"));
    // setLabelFor ties each label to its field, so a label's displayed mnemonic moves focus to
    // that field.
    lAccnNoLbl.setLabelFor(itsAccnNoTxtFld);

    JLabel lSNPLbl = new JLabel(MenuBundle.getValue("SNP_POSITION_LBL"));
    lSNPLbl.setDisplayedMnemonic(KeyEvent.VK_P);
    lSNPLbl.setLabelFor(itsSnpLocTxtFld);

    JLabel lBaseLbl = new JLabel(MenuBundle.getValue("SNP_MUTANT_BASE_LBL"));
    lBaseLbl.setDisplayedMnemonic(KeyEvent.VK_M);
    lBaseLbl.setLabelFor(itsMutantBaseTxtFld);

    JPanel lPanel1 = new JPanel();
    lPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    lPanel1.add(lAccnNoLbl);

    JPanel lPanel2 = new JPanel();
    lPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    lPanel2.add(lSNPLbl);

    JPanel lPanel3 = new JPanel();
    lPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));
    lPanel3.add(lBaseLbl);

    JPanel lPanelL = new JPanel(new GridLayout(0, 1));
    // Labels on the left and fields on the right are added in the same order (accession, base,
    // position), so each GridLayout row pairs a label with its own field.
    lPanelL.add(lPanel1);
    lPanelL.add(lPanel3);
    lPanelL.add(lPanel2);

    JPanel lPanelR1 = new JPanel();
    lPanelR1.add(itsAccnNoTxtFld);
    JPanel lPanelR2 = new JPanel();
    lPanelR2.add(itsSnpLocTxtFld);
    JPanel lPanelR3 = new JPanel();
    lPanelR3.add(itsMutantBaseTxtFld);

    JPanel lPanelR = new JPanel(new GridLayout(0, 1));
    lPanelR.add(lPanelR1);
    lPanelR.add(lPanelR3);
    lPanelR.add(lPanelR2);

    JPanel lPanel = new JPanel();
    lPanel.setLayout(new BoxLayout(lPanel, BoxLayout.X_AXIS));
    lPanel.add(lPanelL);
    lPanel.add(lPanelR);

    JPanel lPanelBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    lPanelBtn.add(itsAddBtn);

    JPanel lPanelEdit = new JPanel();
    lPanelEdit.setLayout(new BoxLayout(lPanelEdit, BoxLayout.Y_AXIS));
    lPanelEdit.add(lPanel);
    lPanelEdit.add(lPanelBtn);

    lPanelEdit.setBorder(BorderFactory.createCompoundBorder(BorderFactory
        .createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));
    return lPanelEdit;
  }

  /**
   * returns the Snp Objects List
   * 
   * @return the SNP List
   */
  public List getSnpList() {
    return itsSnpList;
  }

  /**
   * Creates panel with buttons
   */
  private JPanel btnPanel() {

    JPanel lBtnPanelTop = new JPanel();
    lBtnPanelTop.setLayout(new BoxLayout(lBtnPanelTop, BoxLayout.Y_AXIS));
    JPanel lBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    lBtnPanel.add(itsOkBtn);
    lBtnPanel.add(itsCancelBtn);
    lBtnPanel.add(itsHelpBtn);
    return lBtnPanel;
  }

  /**
   * validates the entered values and adds or updates the table row
   */
  private boolean validateText() {

    // Both fields empty, only the base empty and only the position empty each get their own
    // message, and focus moves to the field that needs fixing.
    if (itsMutantBaseTxtFld.getText().length() == 0
        && itsSnpLocTxtFld.getText().length() == 0) {
      JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
          .getValue("VALID_BASE_POS"), MSGBundle
          .getValue("INVALID_BASE_POSITION"), JOptionPane.ERROR_MESSAGE);
      itsMutantBaseTxtFld.grabFocus();
      return false;
    }
    if (itsMutantBaseTxtFld.getText().length() == 0) {
      JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
          .getValue("EMPTY_FIELD_CHARACTER"), MSGBundle
          .getValue("INVALIDCHARACTER"), JOptionPane.ERROR_MESSAGE);
      itsMutantBaseTxtFld.grabFocus();
      return false;
    }
    if (itsSnpLocTxtFld.getText().length() == 0) {
      JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
          .getValue("EMPTY_FIELD_NUMBER"), MSGBundle
          .getValue("INVALIDNUMBER"), JOptionPane.ERROR_MESSAGE);
      itsSnpLocTxtFld.requestFocus();
      return false;
    }
    int lSnpLoc = Integer.parseInt(itsSnpLocTxtFld.getText().trim());
    int lSeqLen = itsSelSeqInfo.getSeqLength();
    // Positions are 1-based and must lie within the sequence: with length 500, 1 and 500 pass,
    // while 0 and 501 go to the range message.
    if (lSnpLoc >= 1 && lSnpLoc <= lSeqLen) {
      String lSnpNo = "";
      itsSnpTbl.getSelectedRow();
      lSnpNo = new String(new StringBuilder(String.valueOf(itsSNPCount))
          .toString());
      DefaultTableModel lModel = (DefaultTableModel) itsSnpTbl.getModel();
      Vector lSnpData = new Vector();
      String lPos = itsSnpLocTxtFld.getText();
      String lMutantBase = itsMutantBaseTxtFld.getText();

      // Matching uses the exact text of the position field, not its parsed value.
      int lMatchedPos = isDuplicate(lModel, lPos);

      // if yes then update the base otherwise add the base to table
      if (lMatchedPos != -1) {
        // A repeated position keeps its row and row number; only its base is replaced, and
        // itsSNPCount stays the same.
        lModel.setValueAt(lMutantBase, lMatchedPos, SNPBASE_COLUMN);
        itsSnpLocTxtFld.setText("");
        itsMutantBaseTxtFld.setText("");
      }
      else {
        lSnpData.add(lSnpNo);
        lSnpData.add(lMutantBase);
        lSnpData.add(lPos);
        // note the row is added for add case
        lModel.addRow(lSnpData);
        itsSnpLocTxtFld.setText("");
        itsMutantBaseTxtFld.setText("");
        itsSNPCount++;
      }
      // On success both fields are cleared and focus returns to the base field, ready for the next
      // entry.
      itsMutantBaseTxtFld.grabFocus();
      return true;
    }
    else {
      String lSpace = System.getProperty("space");
      String lMsg = MSGBundle.getValue("VALID_RANGE");
      // The message reads as the valid-range text, then 1, the word for "and", and the sequence
      // length.
      JOptionPane.showMessageDialog(itsParentFrame, lMsg + lSpace + "1"
          + lSpace + MSGBundle.getValue("AND") + lSpace + lSeqLen + ".",
          MSGBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
      itsSnpLocTxtFld.grabFocus();
      return false;
    }
  }

  /**
   * returns the row that already has the given SNP position, or -1
   */
  private int isDuplicate(TableModel tableModel, String snppos) {

    // Linear scan that returns the first row whose position text matches.
    for (int i = 0; i < tableModel.getRowCount(); i++) {
      if (((String) tableModel.getValueAt(i, SNPPOS_COLUMN)).equals(snppos)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * This function takes action passed as parameter and fires corresponding
   * action
   * 
   * @param iActionEve
   */
  protected void actions(ActionEvent iActionEve) {

    // Each branch compares the command with a localized label from MenuBundle, so button commands
    // must equal those labels.
    if (iActionEve.getActionCommand().equals(
        MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
      // Validation runs when either field has text or the table is empty; with an empty table and
      // empty fields, validateSNP passes and validateText shows the empty-fields message, so OK
      // cannot close with no SNPs.
      if (itsMutantBaseTxtFld.getText().length() != 0
          || itsSnpLocTxtFld.getText().length() != 0
          || itsSnpTbl.getRowCount() <= 0) {
        if (!validateSNP()) {
          return;
        }
        if (!validateText()) {
          return;
        }
      }
      // Text still in the fields has already been added as a row, so every row, including that
      // one, is converted here.
      setValues();
      if (itsSnpList.size() != itsSnpTbl.getRowCount()) {
        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
            .getValue("VALID_BASE_POS"), MSGBundle
            .getValue("INVALID_BASE_POSITION"), JOptionPane.ERROR_MESSAGE);
      }
      else {
        // itsOption 0 tells the caller the dialog was accepted; setVisible(false) ends the modal
        // wait.
        itsOption = 0;
        setVisible(false);
      }
    }
    if (iActionEve.getActionCommand().equals(
        MenuBundle.getValue("DIALOG_BUTTON_ADD"))) {
      // Add reports both-empty first, then the database base check; an empty base gets its message
      // here, and validateText reports position problems itself, so its result is not needed.
      if (itsMutantBaseTxtFld.getText().length() == 0
          && itsSnpLocTxtFld.getText().length() == 0) {
        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
            .getValue("VALID_BASE_POS"), MSGBundle
            .getValue("INVALID_BASE_POSITION"), JOptionPane.ERROR_MESSAGE);
        itsMutantBaseTxtFld.grabFocus();
        return;
      }
      else if (!validateSNP()) {
        return;
      }
      if (itsMutantBaseTxtFld.getText().length() != 0) {
        validateText();
      }
      else {
        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
            .getValue("EMPTY_FIELD_CHARACTER"), MSGBundle
            .getValue("INVALIDCHARACTER"), JOptionPane.ERROR_MESSAGE);
        itsMutantBaseTxtFld.requestFocus();
      }
    }
    if (iActionEve.getActionCommand().equals(
        MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try {
        // A new HelpDialog is built on each press, using the help file passed to the constructor.
        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
        itsHelpDialog.showHelp();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * returns the component which initiates the action.
   */
  protected Component getIntiatorComponent() {

    return itsMutantBaseTxtFld;
  }

  /**
   * validates that the mutant base differs from the base stored in the
   * database at that position
   */
  private boolean validateSNP() {

    try {
      // Empty fields pass here so that validateText can report them with the right message.
      if (itsSnpLocTxtFld.getText().length() == 0
          || itsMutantBaseTxtFld.getText().length() == 0) {
        return true;
      }

      // Reads BASES from the first NSEQUENCE row for this sequence number.
      String lQuery = new StringBuilder(
          "SELECT BASES FROM NSEQUENCE WHERE SEQNO = ").append(
          itsSelSeqInfo.getSeqNo()).toString();
      String lSnpLoc = itsSnpLocTxtFld.getText();
      String lMutantBase = itsMutantBaseTxtFld.getText();
      ResultSet lResultSet = PAppDataBase.getDatabase().executeQuery(lQuery);
      String lBase = "";

      // With no row, lBase stays empty and the length test below lets any position through.
      if (lResultSet.next()) {
        lBase = lResultSet.getString("BASES");
      }
      int lPosition = new Integer(lSnpLoc).intValue();

      // if the location is more than the length then do not check for the base
      if (lBase.length() < lPosition) {
        return true;
      }

      // Compares the stored base at the 1-based position with the typed character,
      // case-sensitively; for bases ACGT at position 2, typing C is rejected.
      if ((lBase.charAt(lPosition - 1) == lMutantBase.charAt(0))) {
        JOptionPane
            .showMessageDialog(itsParentFrame, MSGBundle
                .getValue("DUPLICACY_IN_WILD_MUTANT"), MSGBundle
                .getValue("EXISTINGCHARACTER"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
      return true;
    }
    catch (Exception lException) {
      lException.printStackTrace();
      return false;
    }
  }
}
