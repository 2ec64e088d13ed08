/*
 * A modal Swing dialog for entering mutation sites on the selected accession's sequence. Each site
 * is checked against the bounds of the exon holding it and against the sequence's bases, and
 * accepted sites collect as rows in a table. On OK the rows are stored in the shared per-accession
 * map, which is handed to the top frame's mutation manager to save and reload. setExonTxtFldValue
 * fills the exon fields and sets the exon bounds that the check methods read, so it has to run
 * before a site is validated. The validation methods share span, count and kind fields, which
 * validateMutationText resets at the start of each call.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import javax.swing.table.TableModel;
/**
 * Collects mutation sites for one accession number at a time. itsDataVector is both the table's
 * data and the list written to the map.
 */
public class MLPAMutationAddDlg extends PAbstractDlg
{
  TopFrame itsTopFrame;

  /**
   * SelectedSeqInfo entries whose accession numbers fill the combo box, in list order.
   */
  java.util.List itsSelSeqInfoList;

  JComboBox itsAccNuComboBox;

  JTextField itsExonTxtFld;

  StringField itsMutationTxtFld;

  private JButton itsMutAddBtn;

  private JButton itsDeleteMutFrmTableBtn;

  JTextField itsFromTxtFld;

  JTextField itsToTxtFld;

  JTextField itsBasesTxtFld;

  private javax.swing.JTable itsMutationTbl;

  private PDefaultTableModel itsMutTableModel;

  private Vector itsMutColVector;

  private Vector itsDataVector;

  /**
   * Orders rows in sort() before the first column is renumbered.
   */
  private AltMutationPositionComparator itsRowComparator = new AltMutationPositionComparator(this);

  java.util.Map itsSeqFeatureMap;

  /**
   * Maps accession number to an ArrayList of row vectors. saveModel writes it, updateModel reads
   * it, and OK passes it to the mutation manager.
   */
  private java.util.Map itsSeqMutationMap;

  /**
   * Exon SeqFeatures of the current sequence, scanned by setExonTxtFldValue. When it is empty, Add
   * is refused and OK saves without touching the table.
   */
  java.util.List itsExonList;

  /**
   * Key under which saveModel stores and updateModel reads the table rows. It must be set before
   * either is called.
   */
  String itsAccnNo;

  int itsSeqNo;

  /**
   * Bases of the selected sequence. Positions typed by the user are 1-based, so position p is the
   * character at substring(p - 1, p).
   */
  String itsSelSequence;

  private String itsMutationSite;

  /**
   * Bounds of the exon that contains the first typed position. They are set only by
   * setExonTxtFldValue and read by every check method.
   */
  private int itsExonStartPos;

  private int itsExonEndPos;

  /**
   * Kind marker of the last mutation accepted by validateMutation. In a comma list each following
   * token must contain it.
   */
  private String itsValidatedBy = "";

  /**
   * First and last positions accepted so far in a comma list. Each new end must be larger than the
   * last, and end minus start must stay under 20.
   */
  private int itsStartPos;

  private int itsEndPos;

  /**
   * Number of tokens of the current comma list already accepted. While it is 0, a check method
   * records its position as the list start.
   */
  private int itsMutationNo;

  /**
   * Set by validateMutationText. Deletion and duplication checks keep a list strictly inside the
   * exon, but they allow a single entry to run past the exon after confirmation.
   */
  private boolean isCommaSeperated;

  private String itsHelpFileName = "";

  private String itsExonHelpFileName = "";

  /**
   * Feature number of the exon found by setExonTxtFldValue. It is stored as the fourth element of
   * each added row.
   */
  private int itsFeatureNo = 0;

  /**
   * initializeComponents must run before setLayout, because setLayout places the components it
   * creates. pack() is overridden below, so it also sizes and centres the dialog and makes it
   * modal.
   */
  public MLPAMutationAddDlg(TopFrame topFrame, java.util.List selSeqInfoList, java.util.Map seqFeatureMap, java.util.Map seqMutationMap, String helpFileName, String exonHelpFileName)
  {
    super(topFrame, MLPAMenuBundle.getValue("MUTATION_DLG_TITLE"));
    this.itsTopFrame = topFrame;
    this.itsSelSeqInfoList = selSeqInfoList;
    this.itsSeqFeatureMap = seqFeatureMap;
    this.itsSeqMutationMap = seqMutationMap;
    this.itsHelpFileName = helpFileName;
    this.itsExonHelpFileName = exonHelpFileName;
    initializeComponents();
    setLayout();
    if (PApplication.itsOS == 2)
    {
    	SequenceUtil.setDialogMnemonics(this);
    }
    pack();
    // After packing, OK and Help take Cancel's size so the three buttons match.
    this.itsOkBtn.setSize(this.itsCancelBtn.getSize());
    this.itsHelpBtn.setSize(this.itsCancelBtn.getSize());
  }

  /**
   * Stacks the entry panel, the scrolled table and a right-aligned delete button into the centre.
   * The accession row goes to the north and the OK/Cancel/Help row to the south.
   */
  protected void setLayout()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, 0));
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    panel.add(new JScrollPane(this.itsMutationTbl));

    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1, 1));
    panel1.setBorder(BorderFactory.createRaisedBevelBorder());
    panel1.setName("Specify Mutation");
    panel1.add(addMutationPanel());
    panel1.add(panel);
    panel1.add(getPanelfrmR(this.itsDeleteMutFrmTableBtn));

    JLabel accNoLabel = new JLabel(MenuBundle.getValue("ACC_NO"));

    JPanel panel2 = new JPanel(new FlowLayout(0));
    panel2.add(accNoLabel);
    accNoLabel.setLabelFor(this.itsAccNuComboBox);

    JPanel panel3 = new JPanel(new FlowLayout(0));
    panel3.add(this.itsAccNuComboBox);

    JPanel panel4 = new JPanel(new FlowLayout(0));
    panel4.add(panel2);
    panel4.add(new JLabel());
    panel4.add(panel3);

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BorderLayout());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    mainPanel.add(panel4, "North");
    mainPanel.add(panel1, "Center");
    mainPanel.add(btnPanel(), "South");

    getContentPane().add(mainPanel);
  }

  /**
   * The height is always 450 and the width is the preferred width minus 50. The position is
   * computed from the parent's size alone: a parent of 800x600 and a dialog of 500x450 give a
   * location of (150, 75).
   */
  public void pack()
  {
    super.pack();
    setModal(true);
    setResizable(false);
    setSize(getPreferredSize().width - 50, 450);
    Dimension parentSize = getParent().getSize();
    Dimension dialogSize = getSize();
    setLocation(parentSize.width / 2 - dialogSize.width / 2, parentSize.height / 2 - dialogSize.height / 2);
  }

  protected void initializeComponents()
  {
    super.initializeComponents();

    // The header names two columns, but rows added by actions carry four elements. The Boolean and
    // the feature number ride along in the row vectors that end up in the map.
    this.itsMutColVector = new Vector();

    this.itsMutColVector.add("Exon");
    this.itsMutColVector.add("Probe Mutation Site");

    this.itsDataVector = new Vector();
    // The model is built directly on itsDataVector, so adding to or removing from the vector
    // changes the table's rows without going through the model.
    this.itsMutTableModel = new PDefaultTableModel(this.itsDataVector, this.itsMutColVector);
    this.itsMutationTbl = new MLPAMutationAddDlg$1(this, this.itsMutTableModel);
    this.itsMutationTxtFld = new StringField("0123456789ATGCDUPINSEL>,_");

    this.itsMutationTxtFld.setEditable(true);

    this.itsMutationTxtFld.setText("");
    this.itsMutationTxtFld.setColumns(21);

    this.itsMutationTxtFld.addKeyListener(new BasesFieldKeyListener(this));
    this.itsMutationTxtFld.setMaxChars(99999);

    this.itsBasesTxtFld = new StringField("ATGC");
    this.itsBasesTxtFld.setEditable(false);

    this.itsBasesTxtFld.setText("");
    this.itsBasesTxtFld.setColumns(21);

    this.itsExonTxtFld = new JTextField();
    this.itsExonTxtFld.setEditable(false);

    this.itsExonTxtFld.setText("");
    this.itsExonTxtFld.setColumns(21);

    this.itsMutAddBtn = new JButton(MLPAMenuBundle.getValue("DIALOG_BUTTON_ADD_MUTATION"));
    this.itsMutAddBtn.addActionListener(this.itsBtnListener);

    this.itsDeleteMutFrmTableBtn = new JButton(MLPAMenuBundle.getValue("DELETE_MUTATION_FROM_TABLE"));
    this.itsDeleteMutFrmTableBtn.setMnemonic('D');
    this.itsDeleteMutFrmTableBtn.setEnabled(true);
    this.itsDeleteMutFrmTableBtn.addActionListener(this.itsBtnListener);

    this.itsFromTxtFld = new JTextField();
    this.itsFromTxtFld.setColumns(5);
    this.itsFromTxtFld.setEditable(false);
    this.itsFromTxtFld.setBackground(getBackground());
    this.itsToTxtFld = new JTextField();
    this.itsToTxtFld.setColumns(5);
    this.itsToTxtFld.setEditable(false);
    this.itsToTxtFld.setBackground(getBackground());
    this.itsAccNuComboBox = new JComboBox();
    this.itsAccNuComboBox.setPreferredSize(new Dimension(100, 20));

    // The listener is attached before the items are added. When the first item is added, Swing
    // selects it automatically and that selection already reaches the listener.
    this.itsAccNuComboBox.addItemListener(new SequenceSelectionListener(this));

    for (Iterator iterator = this.itsSelSeqInfoList.iterator(); iterator.hasNext(); )
    {
      SelectedSeqInfo seqInfo = (SelectedSeqInfo)iterator.next();
      this.itsAccNuComboBox.addItem(seqInfo.getAccNo());
    }

    getRootPane().setDefaultButton(this.itsOkBtn);

    // The data vector is still empty here, so this always leaves Delete disabled at construction.
    if (this.itsMutationTbl.getRowCount() < 1)
      this.itsDeleteMutFrmTableBtn.setEnabled(false);
    else {
      this.itsDeleteMutFrmTableBtn.setEnabled(true);
    }
    this.itsMutationTbl.getTableHeader().setReorderingAllowed(false);

    addWindowListener(new DialogWindowListener(this));
  }

  /**
   * Labels and fields sit in two single-column grids that pair up row by row. Their order
   * (mutation site, base, exon, range) must be the same in both grids or the labels will sit
   * beside the wrong fields.
   */
  private JPanel addMutationPanel()
  {
    JLabel exonLabel = new JLabel(MLPAMenuBundle.getValue("EXON_INFO_LBL"));
    exonLabel.setDisplayedMnemonic('F');
    exonLabel.setLabelFor(this.itsExonTxtFld);
    JPanel exonLabelPanel = new JPanel();
    exonLabelPanel.setLayout(new FlowLayout(0));
    exonLabelPanel.add(exonLabel);

    JLabel mutSiteLabel = new JLabel(MLPAMenuBundle.getValue("MUT_SITE_LBL"));
    mutSiteLabel.setDisplayedMnemonic('T');

    mutSiteLabel.setLabelFor(this.itsMutationTxtFld);

    JPanel panel1 = new JPanel();
    panel1.setLayout(new FlowLayout(0));
    panel1.add(mutSiteLabel);

    JLabel rangeLabel = new JLabel("Exon Range");
    JPanel rangeLabelPanel = new JPanel();
    rangeLabelPanel.setLayout(new FlowLayout(0));
    rangeLabelPanel.add(rangeLabel);

    JLabel baseLabel = new JLabel("Base");
    JPanel panel2 = new JPanel();
    panel2.setLayout(new FlowLayout(0));
    panel2.add(baseLabel);

    JPanel labelPanel = new JPanel(new GridLayout(0, 1));
    labelPanel.add(panel1);
    labelPanel.add(panel2);
    labelPanel.add(exonLabelPanel);
    labelPanel.add(rangeLabelPanel);

    JPanel exonFieldPanel = new JPanel();
    exonFieldPanel.add(this.itsExonTxtFld);

    JPanel mutFieldPanel = new JPanel();
    mutFieldPanel.add(this.itsMutationTxtFld);

    JPanel rangeFieldPanel = new JPanel();
    rangeFieldPanel.add(new JLabel("From:"));
    rangeFieldPanel.add(this.itsFromTxtFld);
    rangeFieldPanel.add(new JLabel("  To:"));
    rangeFieldPanel.add(this.itsToTxtFld);
    rangeFieldPanel.add(new JLabel("bp"));

    JPanel baseFieldPanel = new JPanel();
    baseFieldPanel.add(this.itsBasesTxtFld);

    JPanel fieldPanel = new JPanel(new GridLayout(0, 1));
    fieldPanel.add(mutFieldPanel);
    fieldPanel.add(baseFieldPanel);
    fieldPanel.add(exonFieldPanel);
    fieldPanel.add(rangeFieldPanel);

    JPanel inputPanel = new JPanel();
    inputPanel.setLayout(new BoxLayout(inputPanel, 0));

    inputPanel.add(labelPanel);
    inputPanel.add(fieldPanel);

    JPanel panel3 = new JPanel(new FlowLayout(2));
    panel3.add(this.itsMutAddBtn);

    JPanel mutationPanel = new JPanel();
    mutationPanel.setLayout(new BoxLayout(mutationPanel, 1));

    mutationPanel.add(inputPanel);
    mutationPanel.add(panel3);
    mutationPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("ADD_MUT_SITE")));

    return mutationPanel;
  }

  /**
   * Returns the right-aligned row of OK, Cancel and Help.
   */
  private JPanel btnPanel() {
    JPanel outerPanel = new JPanel();
    outerPanel.setLayout(new BoxLayout(outerPanel, 1));
    JPanel buttonPanel = new JPanel(new FlowLayout(2));
    buttonPanel.add(this.itsOkBtn);
    buttonPanel.add(this.itsCancelBtn);
    buttonPanel.add(this.itsHelpBtn);

    return buttonPanel;
  }

  /**
   * Each call starts a fresh span and count. Text without a comma is one mutation; text with
   * commas is a list whose tokens must all pass and stay ordered within a 20-position window.
   */
  private boolean validateMutationText(String text) {
    this.itsStartPos = 0;
    this.itsEndPos = 0;
    this.itsMutationNo = 0;

    if (text.indexOf(',') == -1) {
      this.isCommaSeperated = false;
      return validateMutation(text);
    }

    this.isCommaSeperated = true;
    StringTokenizer tokenizer = new StringTokenizer(text, ",");

    int commaCount = 0;
    int fromIndex = 0;

    // Counts every comma, including adjacent ones. StringTokenizer drops empty tokens, so
    // "10A>G,,12C>T" gives 2 commas but 2 tokens and fails the check below. A trailing comma, as
    // in "10A>G,", also fails: 1 comma, 1 token.
    int commaIndex = 0;
    while (commaIndex != -1) {
      commaIndex = text.indexOf(',', fromIndex);
      fromIndex = commaIndex + 1;
      if (commaIndex != -1) {
        commaCount++;
      }
    }
    // every comma has to separate two non-empty mutations
    if (commaCount != tokenizer.countTokens() - 1)
    {
      return false;
    }
    // all mutations of a list must be of the same kind as the first one
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();

      // An empty marker matches any token, so a token is only compared with the kind accepted
      // before it. For example, "100A>G,105C>T" spans 100 to 105 and passes, while "100A>G,120C>T"
      // reaches the span of 20 and is rejected inside the check method.
      if ((token.indexOf(this.itsValidatedBy) != -1) && (validateMutation(token))) {
        this.itsMutationNo += 1;
      }
      else {
        // The marker is cleared on both exits, so the next list does not inherit this list's kind.
        this.itsValidatedBy = "";
        return false;
      }
    }
    this.itsValidatedBy = "";
    return true;
  }

  /**
   * Tries the kinds in a fixed order (substitution, deletion, insertion, duplication), so text
   * containing several markers is claimed by the first check that accepts it. On success the
   * matching marker is left in itsValidatedBy.
   */
  public boolean validateMutation(String text) {
    if (checkForSubstitution(text)) {
      this.itsValidatedBy = ">";
      return true;
    }
    if (checkForDeletion(text)) {
      this.itsValidatedBy = "Del";
      return true;
    }
    if (checkForInsertion(text)) {
      this.itsValidatedBy = "Ins";
      return true;
    }
    if (checkForDuplication(text)) {
      this.itsValidatedBy = "Dup";
      return true;
    }
    this.itsValidatedBy = "";
    return false;
  }

  /**
   * Buttons are told apart by comparing the action command with bundle labels, so each button's
   * text must equal the bundle value looked up here.
   */
  protected void actions(ActionEvent event) {
    if (event.getActionCommand().equals(MLPAMenuBundle.getValue("DIALOG_BUTTON_ADD_MUTATION")))
    {
      if (this.itsExonList.size() == 0)
      {
        JOptionPane.showMessageDialog(this, "Specify Exons first");
        return;
      }
      // The site is upper-cased before validation and is stored in the row in that form.
      this.itsMutationSite = this.itsMutationTxtFld.getText().toUpperCase();
      if (this.itsMutationSite.length() == 0) {
        this.itsMutationTxtFld.requestFocus();
        JOptionPane.showMessageDialog(this.itsParentFrame, MLPAMSGBundle.getValue("EMPTY_MUTATION_SITE"), MLPAMSGBundle.getValue("INVALID_MUTATION_DLG"), 0);
      }
      else if (validateMutationText(this.itsMutationSite)) {
        Vector row = new Vector();

        // For a range spanning two exons the field reads "first-second", so only the part before
        // '-' is kept. "E2-E3" becomes "E2".
        if (this.itsExonTxtFld.getText().indexOf("-") != -1)
          row.add(this.itsExonTxtFld.getText().substring(0, this.itsExonTxtFld.getText().indexOf("-")));
        else {
          row.add(this.itsExonTxtFld.getText());
        }
        row.add(this.itsMutationSite);
        row.add(new Boolean(true));
        row.add(new Integer(this.itsFeatureNo));

        this.itsDataVector.add(row);
        // Appending to the shared vector fires no table-model event, so the table is revalidated
        // to show the new row.
        this.itsMutationTbl.revalidate();

        this.itsMutationTxtFld.setText("");
        this.itsBasesTxtFld.setText("");
        this.itsExonTxtFld.setText("");
        this.itsFromTxtFld.setText("");
        this.itsToTxtFld.setText("");
        // The table has just gained a row here, so this branch always enables Delete.
        if (this.itsMutTableModel.getRowCount() == 0)
          this.itsDeleteMutFrmTableBtn.setEnabled(false);
        else {
          this.itsDeleteMutFrmTableBtn.setEnabled(true);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Invalid Mutation ");
      }
    }

    if (event.getActionCommand().equals(MLPAMenuBundle.getValue("DELETE_MUTATION_FROM_TABLE")))
    {
      int selectedRow = this.itsMutationTbl.getSelectedRow();
      // With no row selected, nothing is removed.
      if (selectedRow < 0) return;
      this.itsDataVector.remove(selectedRow);
      this.itsMutationTbl.revalidate();
      if (this.itsMutTableModel.getRowCount() == 0)
        this.itsDeleteMutFrmTableBtn.setEnabled(false);
      else this.itsDeleteMutFrmTableBtn.setEnabled(true);
    }
    if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
      if (this.itsExonList.size() == 0) {
        setVisible(false);
        // saveModel is skipped in this branch, so the map keeps whatever it already held for this
        // accession before it is saved and reloaded.
        this.itsTopFrame.getMLPAMutationManager().saveMutation(this.itsSelSeqInfoList, this.itsSeqMutationMap);
        this.itsTopFrame.getMLPAMutationManager().loadMutation();
        this.itsTopFrame.getMutationPanel().setButtonState();
      }
      else {
        this.itsMutationSite = this.itsMutationTxtFld.getText().toUpperCase();
        // An empty entry field means only the table rows are saved.
        if (this.itsMutationSite.length() == 0) {
          setVisible(false);

          saveModel();
          this.itsTopFrame.getMLPAMutationManager().saveMutation(this.itsSelSeqInfoList, this.itsSeqMutationMap);
          this.itsTopFrame.getMLPAMutationManager().loadMutation();
          this.itsTopFrame.getMutationPanel().setButtonState();
        }
        else if (!validateMutationText(this.itsMutationSite)) {
          // Invalid pending text keeps the dialog open. The entry fields are cleared and the table
          // is left unchanged.
          JOptionPane.showMessageDialog(this, "INvalidddddddddddd");
          this.itsMutationTxtFld.setText("");
          this.itsBasesTxtFld.setText("");
          this.itsExonTxtFld.setText("");
          this.itsFromTxtFld.setText("");
          this.itsToTxtFld.setText("");
        }
        else {
          Vector row = new Vector();
          if (this.itsExonTxtFld.getText().indexOf("-") != -1)
            row.add(this.itsExonTxtFld.getText().substring(0, this.itsExonTxtFld.getText().indexOf("-")));
          else {
            row.add(this.itsExonTxtFld.getText());
          }
          row.add(this.itsMutationSite);
          row.add(new Boolean(true));
          row.add(new Integer(this.itsFeatureNo));

          // The pending valid entry is appended before saveModel, so pressing OK with a typed site
          // both adds and saves it.
          this.itsDataVector.add(row);
          this.itsMutationTbl.revalidate();

          setVisible(false);

          saveModel();
          this.itsTopFrame.getMLPAMutationManager().saveMutation(this.itsSelSeqInfoList, this.itsSeqMutationMap);
          this.itsTopFrame.getMLPAMutationManager().loadMutation();
          this.itsTopFrame.getMutationPanel().setButtonState();
        }

      }

    if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    {
      try {
        // Help opens the exon help file.
        this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.itsExonHelpFileName);

        this.itsHelpDialog.showHelp();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * After sorting, the first column is rewritten from row order, so a row's exon label no longer
   * comes from the exon it was entered for. A table-data-changed event then redraws every row.
   */
  public void sort()
  {
    Collections.sort(this.itsDataVector, this.itsRowComparator);

    arrangeSerialNo(this.itsDataVector);

    this.itsMutTableModel.fireTableDataChanged();
  }

  /**
   * Removing element 0 and inserting at 0 keeps the other columns in place. Row i gets the
   * EXON_CAP label followed by i + 1, so the third row ends in "3".
   */
  private void arrangeSerialNo(Vector dataVector)
  {
    for (int i = 0; i < dataVector.size(); i++) {
      Vector row = (Vector)dataVector.get(i);
      row.remove(0);

      row.add(0, new StringBuilder(String.valueOf(MSGBundle.getValue("EXON_CAP"))).append(i + 1).toString());
    }
  }

  private JPanel getPanelfrmR(JComponent jcmp)
  {
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(2));
    panel.add(jcmp);
    return panel;
  }

  /**
   * Shows the reference bases under the last token of a comma list. Typed positions are 1-based,
   * so startPos is shifted to a 0-based index and endPos stays as an exclusive bound.
   */
  public void setBasesTxtFldVlaue()
  {
    String text = this.itsMutationTxtFld.getText();

    StringTokenizer tokenizer = new StringTokenizer(text, ",");

    String lastToken = "";
    String mutationType = " ";
    while (tokenizer.hasMoreTokens()) {
      lastToken = tokenizer.nextToken();
    }
    String site = lastToken.toUpperCase();
    if (site.indexOf(">") != -1) {
      mutationType = ">";
    }
    else if (site.indexOf("Del") != -1) {
      mutationType = "Del";
    }
    else if (site.indexOf("Dup") != -1) {
      mutationType = "Dup";
    }
    else if (site.indexOf("Ins") != -1) {
      mutationType = "Ins";
    }
    else {
      mutationType = " ";
    }
    // For "12_14", startPos is 11 and endPos is 14, giving substring(11, 14): the three bases at
    // positions 12 to 14. For "12>G", the result is substring(11, 12), the single base at 12. Text
    // such as "12A>G" makes parseInt fail on "12A"; the exception is swallowed and the field keeps
    // its previous text.
    try
    {
      int startPos;
      int endPos;
      if (site.indexOf('_') != -1) {
        startPos = Integer.parseInt(site.substring(0, site.indexOf('_'))) - 1;

        if (site.indexOf(mutationType) != -1)
          endPos = Integer.parseInt(site.substring(site.indexOf('_') + 1, site.indexOf(mutationType)));
        else {
          endPos = Integer.parseInt(site.substring(site.indexOf('_') + 1));
        }
      }
      else
      {
        if (site.indexOf(mutationType) != -1) {
          startPos = Integer.parseInt(site.substring(0, site.indexOf(mutationType))) - 1;

          endPos = Integer.parseInt(site.substring(0, site.indexOf(mutationType)));
        }
        else
        {
          startPos = Integer.parseInt(site) - 1;

          endPos = Integer.parseInt(site);
        }
      }

      // An end past the sequence clears the field. An end not above the start, as in "15_12"
      // (start 14, end 12), shows just the base at the first position.
      if (endPos > this.itsSelSequence.length())
        this.itsBasesTxtFld.setText("");
      else if (endPos > startPos)
        this.itsBasesTxtFld.setText(this.itsSelSequence.substring(startPos, endPos));
      else
        this.itsBasesTxtFld.setText(this.itsSelSequence.substring(startPos, startPos + 1));
    }
    catch (Exception e) {
    }
    // Empty input always clears the field, whatever the parsing above did.
    if (text.length() == 0)
      this.itsBasesTxtFld.setText("");
  }

  /**
   * Finds the exons holding the first token's start and end positions, fills the exon name and
   * range fields, and sets the exon bounds and feature number used by validation and by new rows.
   * The positions are kept 1-based, matching the exon feature positions they are compared with.
   */
  public void setExonTxtFldValue()
  {
    String text = this.itsMutationTxtFld.getText();

    StringTokenizer tokenizer = new StringTokenizer(text, ",");

    String firstToken = "";
    String mutationType = " ";

    String exonFromName = "";
    String exonToName = "";

    int start = 0;
    int stop = 0;

    SeqFeature exonFrom = null;
    SeqFeature exonTo = null;

    if (tokenizer.hasMoreTokens())
    {
      firstToken = tokenizer.nextToken();
    }

    String site = firstToken.toUpperCase();

    if (site.indexOf(">") != -1) {
      mutationType = ">";
    }
    else if (site.indexOf("Del") != -1) {
      mutationType = "Del";
    }
    else if (site.indexOf("Dup") != -1) {
      mutationType = "Dup";
    }
    else if (site.indexOf("Ins") != -1) {
      mutationType = "Ins";
    }
    else {
      mutationType = " ";
    }
    try
    {
      int frStart;
      int toStart;
      if (site.indexOf('_') != -1) {
        frStart = Integer.parseInt(site.substring(0, site.indexOf('_')));
        if (site.indexOf(mutationType) != -1)
          toStart = Integer.parseInt(site.substring(site.indexOf('_') + 1, site.indexOf(mutationType)));
        else
          toStart = Integer.parseInt(site.substring(site.indexOf('_') + 1));
      }
      else if (site.indexOf(mutationType) != -1) {
        frStart = Integer.parseInt(site.substring(0, site.indexOf(mutationType)));
        toStart = frStart;
      }
      else {
        frStart = Integer.parseInt(site);
        toStart = frStart;
      }

      // The loop never stops early, so if exons overlap, the last one in the list that contains a
      // position wins. itsSeqNo ends up as the last exon's sequence number.
      for (int i = 0; i < this.itsExonList.size(); i++)
      {
        SeqFeature exon = (SeqFeature)this.itsExonList.get(i);
        int exonStart = exon.getStartPos();
        int exonEnd = exon.getEndPos();
        this.itsSeqNo = exon.getSeqNo();

        if ((frStart >= exonStart) && (frStart <= exonEnd))
        {
          exonFrom = exon;
          this.itsExonStartPos = exon.getStartPos();
          this.itsExonEndPos = exon.getEndPos();
        }
        if ((toStart >= exonStart) && (toStart <= exonEnd)) {
          exonTo = exon;
        }
      }

      // If either end lies outside every exon, only the fields are cleared. The exon bounds and
      // feature number keep their previous values.
      if ((exonFrom == null) || (exonTo == null))
      {
        this.itsExonTxtFld.setText("");
        this.itsFromTxtFld.setText("");
        this.itsToTxtFld.setText("");
      }
      else
      {
        exonFromName = exonFrom.getFeatureName();
        exonToName = exonTo.getFeatureName();

        // With exons E1 at 1..100 and E2 at 101..200, "95_105" shows "E1-E2", From 1 and To 200.
        // The feature number still comes from E1, and only E1's bounds go into
        // itsExonStartPos/itsExonEndPos.
        if ((toStart > frStart) && 
          (!exonFromName.equals(exonToName))) {
          this.itsExonTxtFld.setText(new StringBuilder(String.valueOf(exonFromName)).append("-").append(exonToName).toString());
          this.itsFromTxtFld.setText(new StringBuilder(String.valueOf(exonFrom.getStartPos())).toString());
          this.itsToTxtFld.setText(new StringBuilder(String.valueOf(exonTo.getEndPos())).toString());
          this.itsFeatureNo = exonFrom.getFeatureNo();
        } else {
          this.itsExonTxtFld.setText(exonFromName);
          this.itsFromTxtFld.setText(new StringBuilder(String.valueOf(exonFrom.getStartPos())).toString());
          this.itsToTxtFld.setText(new StringBuilder(String.valueOf(exonFrom.getEndPos())).toString());
          this.itsFeatureNo = exonFrom.getFeatureNo();
        }
      }
    }
    catch (Exception e)
    {
    }

    if (text.length() == 0) {
      this.itsBasesTxtFld.setText("");
      this.itsExonTxtFld.setText("");
      this.itsFromTxtFld.setText("");
      this.itsToTxtFld.setText("");
    }
  }

  /**
   * A substitution needs '>' after at least one character. The single form is position digits,
   * then optional reference bases, then '>' and one new base: for "12A>G", 12 must lie in the exon
   * and "A" must equal the sequence base at position 12.
   */
  private boolean checkForSubstitution(String mutationSite)
  {
    if ((mutationSite.indexOf(">") == -1) || (mutationSite.indexOf(">") == 0))
      return false;
    int pos;
    String refBases;
    if (mutationSite.indexOf('_') == -1) {
      String positionPart = mutationSite.substring(0, mutationSite.indexOf(">"));

      char[] chars = positionPart.toCharArray();
      StringBuffer digits = new StringBuffer();

      int i;
      for (i = 0; (i < chars.length) && (Character.isDigit(chars[i])); i++) {
        digits = ((StringBuffer)digits).append(chars[i]);
      }
      // If the text before '>' does not start with a digit, the buffer is empty and
      // Integer.parseInt throws NumberFormatException, which this method does not catch.
      pos = Integer.parseInt(((StringBuffer)digits).toString());

      if ((pos >= this.itsExonStartPos) && (pos <= this.itsExonEndPos)) {
        if (this.itsMutationNo == 0) {
          this.itsStartPos = pos;
        }
        // In a comma list the positions must strictly increase. A single mutation starts with
        // itsEndPos at 0, so any positive position passes this test.
        if (this.itsEndPos >= pos) {
          return false;
        }
        this.itsEndPos = pos;
        if (this.itsEndPos - this.itsStartPos >= 20)
        {
          return false;
        }
        refBases = positionPart.substring(i);

        if (!checkValidBases(refBases)) {
          return false;
        }
        String mutSeq = mutationSite.substring(mutationSite.indexOf(">") + 1);

        if (!checkValidBases(mutSeq)) {
          return false;
        }
        if ((mutSeq.length() == 1) && ((refBases.length() == 0) || (refBases.equals(this.itsSelSequence.substring(pos - 1, pos)))))
        {
          return true;
        }
        return false;
      }
      return false;
    }int startPos;
    // In the range form, for example "10_12ACG>TTT", both ends must lie in the exon. The reference
    // text must equal bases 10 to 12 (substring(9, 12)), and the replacement must be exactly 12 -
    // 10 + 1 = 3 bases.
    int endPos;
    String positionPart = mutationSite.substring(0, mutationSite.indexOf(">"));
    char[] chars = positionPart.toCharArray();
    StringBuffer endDigits = new StringBuffer();
    StringBuffer startDigits = new StringBuffer();

    for (pos = 0; (pos < positionPart.indexOf('_')) && 
      (Character.isDigit(chars[pos])); pos++) {
      startDigits = ((StringBuffer)startDigits).append(chars[pos]);
    }

    // Any non-digit before '_' rejects the site.
    if (pos < positionPart.indexOf('_')) {
      return false;
    }
    for (pos = positionPart.indexOf('_') + 1; pos < positionPart.length() && 
      (Character.isDigit(chars[pos])); pos++) {
      endDigits = ((StringBuffer)endDigits).append(chars[pos]);
    }
    String rangeRefBases;
    if (((StringBuffer)endDigits).length() == 0) {
      return false;
    }
    startPos = Integer.parseInt(((StringBuffer)startDigits).toString());
    endPos = Integer.parseInt(((StringBuffer)endDigits).toString());

    if (endPos < startPos)
      return false;
    if ((startPos >= this.itsExonStartPos) && (startPos <= this.itsExonEndPos) && (endPos >= this.itsExonStartPos) && (endPos <= this.itsExonEndPos)) {
      if (this.itsMutationNo == 0) {
        this.itsStartPos = startPos;
      }
      if (this.itsEndPos >= endPos)
      {
        return false;
      }
      this.itsEndPos = endPos;
      if (this.itsEndPos - this.itsStartPos >= 20)
      {
        return false;
      }
      rangeRefBases = positionPart.substring(pos);

      if (!checkValidBases(rangeRefBases)) {
        return false;
      }
      String mutSeq = mutationSite.substring(mutationSite.indexOf(">") + 1);

      if (!checkValidBases(mutSeq)) {
        return false;
      }
      if ((mutSeq.length() == endPos - startPos + 1) && ((rangeRefBases.length() == 0) || (rangeRefBases.equals(this.itsSelSequence.substring(startPos - 1, endPos)))))
      {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Deletions use "Del" followed by optional bases. The marker is three characters long, hence the
   * + 1 + 2 when taking the bases. An empty base list is accepted; otherwise the bases must match
   * the sequence at the deleted positions.
   */
  private boolean checkForDeletion(String mutationSite)
  {
    if ((mutationSite.indexOf("Del") == -1) || (mutationSite.indexOf("Del") == 0))
      return false;
    int pos;
    if (mutationSite.indexOf('_') == -1) {
      char[] chars = mutationSite.substring(0, mutationSite.indexOf("Del")).toCharArray();

      StringBuffer digits = new StringBuffer();

      int i;
      for (i = 0; (i < chars.length) && (Character.isDigit(chars[i])); i++) {
        digits = ((StringBuffer)digits).append(chars[i]);
      }
      // The single form allows nothing but digits before the marker.
      if (i < chars.length) {
        return false;
      }
      pos = Integer.parseInt(((StringBuffer)digits).toString());

      if ((pos >= this.itsExonStartPos) && (pos <= this.itsExonEndPos)) {
        if (this.itsMutationNo == 0) {
          this.itsStartPos = pos;
        }
        if (this.itsEndPos >= pos) {
          return false;
        }
        this.itsEndPos = pos;
        if (this.itsEndPos - this.itsStartPos >= 20)
        {
          return false;
        }
        String mutSeq = mutationSite.substring(mutationSite.indexOf("Del") + 1 + 2);

        if (!checkValidBases(mutSeq)) {
          return false;
        }
        if (mutSeq.length() == 0) {
          return true;
        }
        if ((mutSeq.length() == 1) && (mutSeq.equals(this.itsSelSequence.substring(pos - 1, pos))))
        {
          return true;
        }
        return false;
      }
      return false;
    }int startPos;
    int endPos;
    String positionPart = mutationSite.substring(0, mutationSite.indexOf("Del"));

    char[] chars = positionPart.toCharArray();
    StringBuffer endDigits = new StringBuffer();
    StringBuffer startDigits = new StringBuffer();

    for (pos = 0; (pos < positionPart.indexOf('_')) && 
      (Character.isDigit(chars[pos])); pos++) {
      startDigits = ((StringBuffer)startDigits).append(chars[pos]);
    }

    if (pos < positionPart.indexOf('_')) {
      return false;
    }
    // A '_' with no end position after it is rejected.
    if (positionPart.indexOf('_') == positionPart.length() - 1) {
      return false;
    }
    for (pos = positionPart.indexOf('_') + 1; pos < positionPart.length() && 
      (Character.isDigit(chars[pos])); pos++) {
      endDigits = ((StringBuffer)endDigits).append(chars[pos]);
    }

    if (pos < positionPart.length()) {
      return false;
    }
    startPos = Integer.parseInt(((StringBuffer)startDigits).toString());
    endPos = Integer.parseInt(((StringBuffer)endDigits).toString());

    if (endPos < startPos)
      return false;
    String delBases;
    // In a comma list both ends must stay inside the exon and the span rules apply. A single range
    // instead may extend past the exon, and its span is not recorded.
    if (this.isCommaSeperated)
    {
      if ((startPos < this.itsExonStartPos) || (startPos > this.itsExonEndPos) || (endPos < this.itsExonStartPos) || (endPos > this.itsExonEndPos))
      {
        return false;
      }if (this.itsMutationNo == 0) {
        this.itsStartPos = startPos;
      }
      if (this.itsEndPos >= endPos)
      {
        return false;
      }this.itsEndPos = endPos;
      if (this.itsEndPos - this.itsStartPos >= 20)
      {
        return false;
      }
    }
    else {
      // a single deletion may reach beyond the current exon after confirmation
      if ((startPos >= this.itsExonStartPos) && (startPos <= this.itsExonEndPos) && (endPos > this.itsExonEndPos) && (endPos <= this.itsSelSequence.length()))
      {
        // The dialog offers Yes and No. Only No (value 1) rejects the site, so closing the dialog
        // accepts it.
        int confirm = JOptionPane.showConfirmDialog(this, "Multi Exon Deletion \n Do you want to continue", "confirm", 0);

        if (confirm == 1)
        {
          return false;
        }
      }
      else if ((startPos < this.itsExonStartPos) || (startPos > this.itsExonEndPos) || (endPos > this.itsExonEndPos))
      {
        return false;
      }
    }
    delBases = mutationSite.substring(mutationSite.indexOf("Del") + 1 + 2);

    if (!checkValidBases(delBases)) {
      return false;
    }
    if (delBases.length() == 0) {
      return true;
    }
    // For "10_12DelACG", the three bases must equal substring(9, 12) of the sequence. A base count
    // other than end - start + 1 rejects the site.
    if ((delBases.length() == endPos - startPos + 1) && (delBases.equals(this.itsSelSequence.substring(startPos - 1, endPos))))
    {
      return true;
    }
    return false;
  }

  /**
   * Only the single-position form is accepted; any '_' makes this return false. The inserted bases
   * must be non-empty A/C/G/T but are not compared with the sequence.
   */
  private boolean checkForInsertion(String mutationSite) {
    if ((mutationSite.indexOf("Ins") == -1) || (mutationSite.indexOf("Ins") == 0))
      return false;
    int pos;
    if (mutationSite.indexOf('_') == -1) {
      char[] chars = mutationSite.substring(0, mutationSite.indexOf("Ins")).toCharArray();

      StringBuffer digits = new StringBuffer();

      int i;
      for (i = 0; (i < chars.length) && (Character.isDigit(chars[i])); i++) {
        digits = ((StringBuffer)digits).append(chars[i]);
      }
      if (i < chars.length) {
        return false;
      }
      pos = Integer.parseInt(((StringBuffer)digits).toString());

      if ((pos >= this.itsExonStartPos) && (pos <= this.itsExonEndPos)) {
        if (this.itsMutationNo == 0) {
          this.itsStartPos = pos;
        }
        if (this.itsEndPos >= pos) {
          return false;
        }
        this.itsEndPos = pos;
        if (this.itsEndPos - this.itsStartPos >= 20)
        {
          return false;
        }
        String mutSeq = mutationSite.substring(mutationSite.indexOf("Ins") + 1 + 2);

        if (!checkValidBases(mutSeq)) {
          return false;
        }
        if (mutSeq.length() == 0) {
          return false;
        }
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Duplications follow the deletion rules, with two boundary differences. A list entry whose end
   * equals the exon start is rejected. The confirmation is asked when the end is at or past the
   * exon end: with an exon at 1..100, "95_100Dup" asks, while "95_100Del" does not.
   */
  private boolean checkForDuplication(String mutationSite)
  {
    if ((mutationSite.indexOf("Dup") == -1) || (mutationSite.indexOf("Dup") == 0))
      return false;
    int pos;
    if (mutationSite.indexOf('_') == -1) {
      char[] chars = mutationSite.substring(0, mutationSite.indexOf("Dup")).toCharArray();
      StringBuffer digits = new StringBuffer();
      int i;
      for (i = 0; (i < chars.length) && (Character.isDigit(chars[i])); i++) {
        digits = ((StringBuffer)digits).append(chars[i]);
      }
      if (i < chars.length) {
        return false;
      }
      pos = Integer.parseInt(((StringBuffer)digits).toString());

      if ((pos >= this.itsExonStartPos) && (pos <= this.itsExonEndPos)) {
        if (this.itsMutationNo == 0) {
          this.itsStartPos = pos;
        }
        if (this.itsEndPos >= pos) {
          return false;
        }
        this.itsEndPos = pos;
        if (this.itsEndPos - this.itsStartPos >= 20)
        {
          return false;
        }
        String mutSeq = mutationSite.substring(mutationSite.indexOf("Dup") + 1 + 2);

        if (!checkValidBases(mutSeq)) {
          return false;
        }
        if (mutSeq.length() == 0) {
          return true;
        }
        if ((mutSeq.length() == 1) && (mutSeq.equals(this.itsSelSequence.substring(pos - 1, pos))))
        {
          return true;
        }
        return false;
      }
      return false;
    }int startPos;
    int endPos;
    String positionPart = mutationSite.substring(0, mutationSite.indexOf("Dup"));

    char[] chars = positionPart.toCharArray();
    StringBuffer endDigits = new StringBuffer();
    StringBuffer startDigits = new StringBuffer();

    for (pos = 0; (pos < positionPart.indexOf('_')) && 
      (Character.isDigit(chars[pos])); pos++) {
      startDigits = ((StringBuffer)startDigits).append(chars[pos]);
    }

    if (pos < positionPart.indexOf('_')) {
      return false;
    }
    if (positionPart.indexOf('_') == positionPart.length() - 1) {
      return false;
    }
    for (pos = positionPart.indexOf('_') + 1; pos < positionPart.length() && 
      (Character.isDigit(chars[pos])); pos++) {
      endDigits = ((StringBuffer)endDigits).append(chars[pos]);
    }

    if (pos < positionPart.length()) {
      return false;
    }
    startPos = Integer.parseInt(((StringBuffer)startDigits).toString());
    endPos = Integer.parseInt(((StringBuffer)endDigits).toString());

    if (endPos < startPos)
      return false;
    String dupBases;
    if (this.isCommaSeperated)
    {
      if ((startPos < this.itsExonStartPos) || (startPos > this.itsExonEndPos) || (endPos <= this.itsExonStartPos) || (endPos > this.itsExonEndPos))
      {
        return false;
      }if (this.itsMutationNo == 0) {
        this.itsStartPos = startPos;
      }
      if (this.itsEndPos >= endPos)
      {
        return false;
      }this.itsEndPos = endPos;
      if (this.itsEndPos - this.itsStartPos >= 20)
      {
        return false;
      }
    } else {
      // a single duplication may reach beyond the current exon after confirmation
      if ((startPos >= this.itsExonStartPos) && (startPos <= this.itsExonEndPos) && (endPos >= this.itsExonEndPos) && (endPos <= this.itsSelSequence.length()))
      {
        int confirm = JOptionPane.showConfirmDialog(this, "Multi Exon Duplication \n Do you want to continue", "confirm", 0);

        if (confirm == 1)
        {
          return false;
        }
      }
      else if ((startPos < this.itsExonStartPos) || (startPos > this.itsExonEndPos) || (endPos > this.itsExonEndPos))
      {
        return false;
      }
    }
    dupBases = mutationSite.substring(mutationSite.indexOf("Dup") + 1 + 2);

    if (!checkValidBases(dupBases)) {
      return false;
    }
    if (dupBases.length() == 0) {
      return true;
    }
    // As with deletions, listed bases must be exactly the duplicated stretch of the sequence, from
    // startPos - 1 up to endPos.
    if ((dupBases.length() == endPos - startPos + 1) && (dupBases.equals(this.itsSelSequence.substring(startPos - 1, endPos))))
    {
      return true;
    }
    return false;
  }

  /**
   * An empty string passes. Only upper-case A, C, G and T are allowed, so lower-case bases fail.
   */
  public boolean checkValidBases(String bases) {
    for (int i = 0; i < bases.length(); i++) {
      if ("ACGT".indexOf(bases.charAt(i)) == -1)
        return false;
    }
    return true;
  }

  public void saveModel() {
    // The stored ArrayList is new, but it holds the same row vectors as the table. Each call
    // replaces the entry for the current accession.
    ArrayList mutations = new ArrayList(this.itsDataVector);

    this.itsSeqMutationMap.put(this.itsAccnNo, mutations);
  }

  /**
   * The mutations per accession number, as edited in the dialog
   */
  public java.util.Map getSeqMutationMap() {
    // Returns the map given to the constructor, not a copy, so entries written by saveModel are
    // visible to the caller.
    return this.itsSeqMutationMap;
  }

  public void updateModel()
  {
    // The map must hold an ArrayList under itsAccnNo. A missing entry makes addAll fail with a
    // NullPointerException after the table has already been emptied.
    this.itsDataVector.removeAllElements();

    ArrayList mutations = (ArrayList)this.itsSeqMutationMap.get(this.itsAccnNo);

    this.itsDataVector.addAll(mutations);
    this.itsMutationTbl.revalidate();

    if (this.itsDataVector.size() == 0)
      this.itsDeleteMutFrmTableBtn.setEnabled(false);
    else this.itsDeleteMutFrmTableBtn.setEnabled(true);
  }

	/**
	 * Table type for the mutation list. Because its cells cannot be edited, rows change only
	 * through the Add, Delete and OK actions and through updateModel.
	 */
	static class MLPAMutationAddDlg$1 extends JTable {

		MLPAMutationAddDlg$1(MLPAMutationAddDlg dlg, TableModel model) {
			super(model);
		}

		/**
		 * Cells are not editable
		 */
		public boolean isCellEditable(int rowIndex, int mColIndex) {
			return false;
		}
	}
}
