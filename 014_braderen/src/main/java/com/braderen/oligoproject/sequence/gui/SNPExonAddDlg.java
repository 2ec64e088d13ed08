/*
 * Dialog for adding SNP and exon features to the selected sequence. The sequence's existing exons
 * are loaded from the database into a read-only table. Adding an exon checks the From/To fields
 * against the sequence length, overlapping rows and junction rules, then appends a table row,
 * records a new SeqFeature in itsNewExonList, and re-sorts and renumbers the table. Adding a SNP
 * checks the base and position, then adds a row or updates the row with the same position, after
 * which setValues rebuilds itsSnpList from the whole SNP table. OK commits any pending exon text
 * and closes only when at least one list is non-empty; the caller then reads getSnpList and
 * getExonList.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Fields such as itsOkBtn, itsCancelBtn, itsHelpBtn, itsBtnListener, itsParentFrame, itsOption and
 * itsHelpDialog are inherited from PAbstractDlg, not declared here.
 */
public class SNPExonAddDlg extends PAbstractDlg
{
  final int STATUS = 4;
  /**
   * Row storage of the exon table: itsExonTableModel is built on this vector, and sort() and
   * arrangeSerialNo reorder and rename its rows in place before the model is told its data
   * changed.
   */
  Vector itsExonRowVec;
  /**
   * Ordering used by sort() for exon rows; isValidJunction reads rows as first and next in
   * whatever order this comparator leaves them.
   */
  private SNPExonAddComparator itsRowComparator = new SNPExonAddComparator(this);
  private final int MAX_DIGITES = 6;
  public static final int COUNT_COLUMN = 0;
  public static final int SNPBASE_COLUMN = 1;
  public static final int SNPPOS_COLUMN = 2;
  public static final int SEQLEN_COLUMN = 3;
  public static final int CHECKED_COLUMN = 4;
  JTable itsSnpTbl;
  private JTable itsExonTbl;
  private JButton itsAddBtn;
  private JButton itsExonAddBtn;
  private JTextField itsAccnNoTxtFld;
  private JTextField itsAccnNoTxtFld1;
  IntegerField itsSnpLocTxtFld;
  IntegerField itsExonFromTxtFld;
  private IntegerField itsExonToTxtFld;

  StringField itsMutantBaseTxtFld;

  private String itsAccnNo;
  /**
   * SNP features rebuilt from the SNP table by setValues after each successful Add; it stays empty
   * until then, and OK treats an empty list as no SNP input.
   */
  private List itsSnpList = new ArrayList();
  /**
   * Value for the # column of the next new SNP row; it grows only when a row is appended, not when
   * an existing position is updated.
   */
  private int itsSNPCount = 1;
  private int itsExonCount = 1;
  private SelectedSeqInfo itsSelSeqInfo;
  private String itsHelpFileName = "";
  private String itsExonHelpFileName = "";
  public JTabbedPane itsTabPane = new JTabbedPane();
  private DefaultTableModel itsExonTableModel;
  /**
   * Holds only exons accepted in this dialog; exons loaded from the database appear in the table
   * but never in this list.
   */
  public List itsNewExonList;

  /**
   * Order matters: initializeComponents must run before setLayout, which places the tables and
   * fields it creates, and pack comes last so its sizing and centring see the finished layout. OK
   * and Help are then resized to Cancel's packed size.
   */
  public SNPExonAddDlg(TopFrame frame, String accnNo, SelectedSeqInfo selSeqInfo, String helpFileName, String exonHelpFileName)
  {
    super(frame, MenuBundle.getValue("ADDFEATURE_DLG_TITLE"));
    this.itsAccnNo = accnNo;
    this.itsSelSeqInfo = selSeqInfo;
    this.itsHelpFileName = helpFileName;
    this.itsExonHelpFileName = exonHelpFileName;
    initializeComponents();
    setLayout();
    // Dialog mnemonics are set only when PApplication.itsOS equals 2.
    if (PApplication.itsOS == 2)
      SequenceUtil.setDialogMnemonics(this);
    pack();

    this.itsOkBtn.setSize(this.itsCancelBtn.getSize());
    this.itsHelpBtn.setSize(this.itsCancelBtn.getSize());
  }

  /**
   * Each section stacks its input panel above a scrolling table; BoxLayout axis 0 lays a panel out
   * horizontally and axis 1 vertically. The content pane receives the exon section in the center
   * and the OK/Cancel/Help row in the south.
   */
  protected void setLayout()
  {
    JPanel snpTablePanel = new JPanel();
    snpTablePanel.setLayout(new BoxLayout(snpTablePanel, 0));

    snpTablePanel.add(new JScrollPane(this.itsSnpTbl));
    snpTablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    JPanel snpPanel = new JPanel();
    snpPanel.setLayout(new BoxLayout(snpPanel, 1));
    snpPanel.setName("Add SNP");
    snpPanel.add(addSNPPanel());
    snpPanel.add(snpTablePanel);

    JPanel exonTablePanel = new JPanel();
    exonTablePanel.setLayout(new BoxLayout(exonTablePanel, 0));
    exonTablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    exonTablePanel.add(new JScrollPane(this.itsExonTbl));

    JPanel exonPanel = new JPanel();
    exonPanel.setLayout(new BoxLayout(exonPanel, 1));
    exonPanel.setName("Add Exon");
    exonPanel.add(addExonPanel());
    exonPanel.add(exonTablePanel);
    getContentPane().add(exonPanel, "Center");

    getContentPane().add(btnPanel(), "South");
  }

  /**
   * Also makes the dialog modal and fixed-size, 50 pixels narrower than its preferred width and
   * 400 high. The location is computed from the parent's size alone: a 1000x800 parent and a
   * 600x400 dialog give (200, 200).
   */
  public void pack()
  {
    super.pack();
    setModal(true);
    setResizable(false);
    setSize(getPreferredSize().width - 50, 400);
    Dimension parentSize = getParent().getSize();
    Dimension dialogSize = getSize();
    setLocation(parentSize.width / 2 - dialogSize.width / 2, parentSize.height / 2 - dialogSize.height / 2);
  }

  /**
   * Creates the controls and both table models and loads the existing exons; sort() at the end
   * puts the loaded rows in comparator order with renumbered names.
   */
  protected void initializeComponents()
  {
    super.initializeComponents();
    this.itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
    this.itsAddBtn.setMnemonic(65);
    this.itsExonAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD_EXON"));
    this.itsNewExonList = new ArrayList();

    this.itsAccnNoTxtFld = new JTextField(15);
    this.itsAccnNoTxtFld.setEditable(false);
    this.itsAccnNoTxtFld.setText(this.itsAccnNo);
    this.itsAccnNoTxtFld.setBackground(getBackground());

    this.itsAccnNoTxtFld1 = new JTextField(15);
    this.itsAccnNoTxtFld1.setEditable(false);
    this.itsAccnNoTxtFld1.setText(this.itsAccnNo);
    this.itsAccnNoTxtFld1.setBackground(getBackground());
    // Pressing Enter in the dialog fires OK.
    getRootPane().setDefaultButton(this.itsOkBtn);
    // setMaximumValue may throw the toolkit's range exceptions; they are only printed, and setup
    // continues with the fields as they are.
    try
    {
      this.itsSnpLocTxtFld = new IntegerField();
      this.itsSnpLocTxtFld.setMaximumValue(999999999);

      this.itsExonFromTxtFld = new IntegerField();
      this.itsExonFromTxtFld.setMaximumValue(999999999);

      this.itsExonToTxtFld = new IntegerField();
      this.itsExonToTxtFld.setMaximumValue(999999999);
    }
    catch (TKOutOfRangeException outOfRangeException)
    {
      outOfRangeException.printStackTrace();
    }
    catch (TKBadRangeException badRangeException)
    {
      badRangeException.printStackTrace();
    }

    this.itsSnpLocTxtFld.setColumns(15);
    this.itsExonFromTxtFld.setColumns(15);
    this.itsExonToTxtFld.setColumns(15);

    // The mutant-base field is limited by StringField to the base letters given; setValues
    // upper-cases its text when storing, whatever case was typed.
    this.itsMutantBaseTxtFld = new StringField("ATGCatgc", 1, 1);
    this.itsMutantBaseTxtFld.setShowCaps(true);
    this.itsMutantBaseTxtFld.setColumns(15);

    Vector exonColumnNames = new Vector();
    exonColumnNames.add("Name");
    exonColumnNames.add("From");
    exonColumnNames.add("To");

    this.itsExonRowVec = new Vector();
    // Existing exons are read for the selected sequence number with feature type "exon"; each
    // becomes a row of name, start, end and an empty fourth value, named by load order until
    // sort() renumbers them.
    List featureList = DBModuleFactory.getSeqFeatureModule().getFeatureList(this.itsSelSeqInfo.getSeqNo(), "exon");

    for (int i = 0; i < featureList.size(); i++)
    {
      SeqFeature feature = (SeqFeature)featureList.get(i);
      Vector row = new Vector();
      row.add(MSGBundle.getValue("EXON_CAP") + (i + 1));
      row.add(new Integer(feature.getStartPos()));
      row.add(new Integer(feature.getEndPos()));
      row.add("");

      this.itsExonRowVec.add(row);
    }

    this.itsExonTableModel = new DefaultTableModel(this.itsExonRowVec, exonColumnNames);
    // Both tables refuse cell edits, so rows change only through the model calls made in this
    // class.
    this.itsExonTbl = new JTable(this.itsExonTableModel)
    {
      public boolean isCellEditable(int row, int column)
      {
        return false;
      }
    };
    this.itsExonTbl.getTableHeader().setReorderingAllowed(false);

    Vector snpColumnNames = new Vector();
    snpColumnNames.add("#");
    snpColumnNames.add("Mutant Base");
    snpColumnNames.add("SNP Position");
    Vector snpRows = new Vector();

    DefaultTableModel snpTableModel = new DefaultTableModel(snpRows, snpColumnNames);
    this.itsSnpTbl = new JTable()
    {
      public boolean isCellEditable(int row, int column)
      {
        return false;
      }
    };
    this.itsSnpTbl.setModel(snpTableModel);
    this.itsSnpTbl.getTableHeader().setReorderingAllowed(false);

    // A fresh JList's selection model, with SnpSelectionListener attached, is installed on the SNP
    // table; mode 0 then allows one selected row at a time.
    ListSelectionModel selectionModel = new JList().getSelectionModel();
    selectionModel.addListSelectionListener(new SnpSelectionListener(this));
    this.itsSnpTbl.setSelectionModel(selectionModel);

    this.itsSnpTbl.setSelectionMode(0);

    this.itsAddBtn.addActionListener(this.itsBtnListener);
    // Not default-capable, so Enter stays bound to OK rather than to either Add button.
    this.itsAddBtn.setDefaultCapable(false);

    this.itsExonAddBtn.addActionListener(this.itsBtnListener);
    this.itsExonAddBtn.setDefaultCapable(false);

    addWindowListener(new SNPExonAddDlgWindowAdapter(this));
    sort();
  }

  /**
   * Feature numbers run on from SeqFeatureModule.nextFNo: with nextFNo 12 and three rows the
   * features get 12, 13 and 14. Only the last row's feature gets status true. The position text is
   * parsed to an int and used as start, end and location description, so each SNP is a one-base
   * feature.
   */
  public void setValues()
  {
    try
    {
      int nextFNo = SeqFeatureModule.nextFNo(this.itsSelSeqInfo.getSeqNo());

      // The list is rebuilt from the whole table on every call
      this.itsSnpList.clear();
      int rowCount = this.itsSnpTbl.getRowCount();
      for (int i = 0; i < rowCount; i++)
      {
        SeqFeature feature = new SeqFeature();
        String position = (String)this.itsSnpTbl.getValueAt(i, 2);
        String base = (String)this.itsSnpTbl.getValueAt(i, 1);
        feature.setSeqNo(this.itsSelSeqInfo.getSeqNo());
        feature.setFeatureNo(nextFNo++);
        feature.setLocationDescription(new StringBuilder().append(Integer.parseInt(position)).toString());
        feature.setStartPos(Integer.parseInt(position));
        feature.setEndPos(Integer.parseInt(position));
        feature.setFeatureBases(base.toUpperCase(Locale.ENGLISH));
        feature.setFeatureType("Snp");
        if (i == rowCount - 1)
          feature.setStatus(true);
        else feature.setStatus(false);
        this.itsSnpList.add(feature);
      }
    }
    catch (Exception e)
    {
      // Any failure is printed, and itsSnpList then holds only the features built before it.
      e.printStackTrace();
    }
  }

  /**
   * Labels and fields sit in two parallel one-column grids, so both grids must receive their items
   * in the same order (accession, base, position) for each label to line up with its field.
   * FlowLayout 0 left-aligns each label; FlowLayout 2 right-aligns the Add button.
   */
  private JPanel addSNPPanel()
  {
    JLabel accnLabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
    accnLabel.setLabelFor(this.itsAccnNoTxtFld);

    JLabel positionLabel = new JLabel(MenuBundle.getValue("SNP_POSITION_LBL"));
    positionLabel.setDisplayedMnemonic(80);
    positionLabel.setLabelFor(this.itsSnpLocTxtFld);

    JLabel baseLabel = new JLabel(MenuBundle.getValue("SNP_MUTANT_BASE_LBL"));
    baseLabel.setDisplayedMnemonic(77);
    baseLabel.setLabelFor(this.itsMutantBaseTxtFld);

    JPanel accnLabelPanel = new JPanel();
    accnLabelPanel.setLayout(new FlowLayout(0));
    accnLabelPanel.add(accnLabel);

    JPanel positionLabelPanel = new JPanel();
    positionLabelPanel.setLayout(new FlowLayout(0));
    positionLabelPanel.add(positionLabel);

    JPanel baseLabelPanel = new JPanel();
    baseLabelPanel.setLayout(new FlowLayout(0));
    baseLabelPanel.add(baseLabel);

    JPanel labelsPanel = new JPanel(new GridLayout(0, 1));
    labelsPanel.add(accnLabelPanel);
    labelsPanel.add(baseLabelPanel);
    labelsPanel.add(positionLabelPanel);

    JPanel accnFieldPanel = new JPanel();
    accnFieldPanel.add(this.itsAccnNoTxtFld);

    JPanel positionFieldPanel = new JPanel();
    positionFieldPanel.add(this.itsSnpLocTxtFld);

    JPanel baseFieldPanel = new JPanel();
    baseFieldPanel.add(this.itsMutantBaseTxtFld);

    JPanel fieldsPanel = new JPanel(new GridLayout(0, 1));
    fieldsPanel.add(accnFieldPanel);
    fieldsPanel.add(baseFieldPanel);
    fieldsPanel.add(positionFieldPanel);

    JPanel inputPanel = new JPanel();
    inputPanel.setLayout(new BoxLayout(inputPanel, 0));
    inputPanel.add(labelsPanel);
    inputPanel.add(fieldsPanel);

    JPanel addBtnPanel = new JPanel(new FlowLayout(2));
    addBtnPanel.add(this.itsAddBtn);

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, 1));
    mainPanel.add(inputPanel);
    mainPanel.add(addBtnPanel);
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));

    return mainPanel;
  }

  /**
   * Same two-grid layout as the SNP section, ordered accession, From, To; it uses the second
   * read-only accession field because a Swing component can have only one parent panel.
   */
  private JPanel addExonPanel()
  {
    JLabel accnLabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
    accnLabel.setLabelFor(this.itsAccnNoTxtFld1);

    JLabel fromLabel = new JLabel(MenuBundle.getValue("FROM_LBL"));
    fromLabel.setDisplayedMnemonic(70);
    fromLabel.setLabelFor(this.itsExonFromTxtFld);

    JLabel toLabel = new JLabel(MenuBundle.getValue("TO_LBL"));
    toLabel.setDisplayedMnemonic(84);
    toLabel.setLabelFor(this.itsExonToTxtFld);

    JPanel accnLabelPanel = new JPanel();
    accnLabelPanel.setLayout(new FlowLayout(0));
    accnLabelPanel.add(accnLabel);

    JPanel fromLabelPanel = new JPanel();
    fromLabelPanel.setLayout(new FlowLayout(0));
    fromLabelPanel.add(fromLabel);

    JPanel toLabelPanel = new JPanel();
    toLabelPanel.setLayout(new FlowLayout(0));
    toLabelPanel.add(toLabel);

    JPanel labelsPanel = new JPanel(new GridLayout(0, 1));
    labelsPanel.add(accnLabelPanel);
    labelsPanel.add(fromLabelPanel);
    labelsPanel.add(toLabelPanel);

    JPanel accnFieldPanel = new JPanel();
    accnFieldPanel.add(this.itsAccnNoTxtFld1);

    JPanel fromFieldPanel = new JPanel();
    fromFieldPanel.add(this.itsExonFromTxtFld);

    JPanel toFieldPanel = new JPanel();
    toFieldPanel.add(this.itsExonToTxtFld);

    JPanel fieldsPanel = new JPanel(new GridLayout(0, 1));
    fieldsPanel.add(accnFieldPanel);
    fieldsPanel.add(fromFieldPanel);
    fieldsPanel.add(toFieldPanel);

    JPanel inputPanel = new JPanel();
    inputPanel.setLayout(new BoxLayout(inputPanel, 0));
    inputPanel.add(labelsPanel);
    inputPanel.add(fieldsPanel);

    JPanel addBtnPanel = new JPanel(new FlowLayout(2));
    addBtnPanel.add(this.itsExonAddBtn);
    this.itsExonAddBtn.setMnemonic(76);
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, 1));
    mainPanel.add(inputPanel);
    mainPanel.add(addBtnPanel);
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));

    return mainPanel;
  }

  /**
   * Returns the field itself, whose contents reflect the last setValues call.
   */
  public List getSnpList()
  {
    return this.itsSnpList;
  }

  /**
   * Returns the field itself, holding every exon accepted by validateExonText so far.
   */
  public List getExonList()
  {
    return this.itsNewExonList;
  }

  /**
   * Right-aligned row of the inherited OK, Cancel and Help buttons.
   */
  private JPanel btnPanel()
  {
    JPanel outerPanel = new JPanel();
    outerPanel.setLayout(new BoxLayout(outerPanel, 1));
    JPanel buttonPanel = new JPanel(new FlowLayout(2));
    buttonPanel.add(this.itsOkBtn);
    buttonPanel.add(this.itsCancelBtn);
    buttonPanel.add(this.itsHelpBtn);
    return buttonPanel;
  }

  /**
   * Validates and, on success, commits: a passing range is appended to the exon table and to
   * itsNewExonList, the table is re-sorted, and both fields are cleared. Each failure shows a
   * message and returns false, leaving the typed values in place.
   */
  private boolean validateExonText()
  {
    if ((this.itsExonFromTxtFld.getText().length() == 0) && (this.itsExonToTxtFld.getText().length() == 0))
    {
      this.itsExonFromTxtFld.requestFocus();
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_POSITION"), MSGBundle.getValue("INVALID_POSITIONS_DLG"), 0);
      return false;
    }
    if (this.itsExonFromTxtFld.getText().length() == 0)
    {
      this.itsExonFromTxtFld.requestFocus();
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("EMPTY_FROM_FIELD_POSITION"), MSGBundle.getValue("INVALID_POSITIONS_DLG"), 0);
      return false;
    }
    if (this.itsExonToTxtFld.getText().length() == 0)
    {
      this.itsExonToTxtFld.requestFocus();
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("EMPTY_TO_FIELD_POSITION"), MSGBundle.getValue("INVALID_POSITIONS_DLG"), 0);
      return false;
    }

    // Both fields are known to be non-empty here; their text is trimmed before parsing.
    int from = Integer.parseInt(this.itsExonFromTxtFld.getText().trim());
    int to = Integer.parseInt(this.itsExonToTxtFld.getText().trim());
    int newFrom = from;
    int newTo = to;
    // From must be strictly below To, so a single-base range such as 30 to 30 is refused.
    if (from >= to)
    {
      this.itsExonToTxtFld.requestFocus();
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("FROM_MUST_BE_LESS_THEN_TO"), MSGBundle.getValue("INVALID_POSITIONS_DLG"), 0);
      return false;
    }
    int seqLength = this.itsSelSeqInfo.getSeqLength();
    // With sequence length 500, From 499 To 500 passes, while From 500 or To 501 is refused. The
    // parts of the message are joined by the "space" system property.
    if ((from >= seqLength) || (to > seqLength))
    {
      String space = System.getProperty("space");
      JOptionPane.showMessageDialog(this.itsParentFrame, new StringBuilder().append(MSGBundle.getValue("VALID_EXON_RANGE1")).append(space).append("1").append(space).append(MSGBundle.getValue("VALID_EXON_RANGE2")).append(space).append(seqLength).append(".").toString(), MSGBundle.getValue("OUT_OF_RANGE_TITLE"), 0);
      this.itsExonToTxtFld.grabFocus();
      return false;
    }

    // Copies the start and end of every table row, then checks each neighbouring pair. A pair
    // counts only when the next row starts before the current row ends, that is, when two listed
    // exons overlap; the new range is then refused if From lies inside the next row, if To is
    // below the next row's end, or if it starts past the current end and ends by the next end.
    // With rows (10, 50) and (40, 80), a new range 60 to 70 is refused because 40 < 60 < 80.
    // Tables with fewer than two rows skip the loop.
    List startList = new ArrayList();
    List endList = new ArrayList();
    int column = 1;
    int rowCount = this.itsExonTableModel.getRowCount();
    for (int row = 0; row < rowCount; row++)
    {
      int start = ((Integer)this.itsExonTableModel.getValueAt(row, column)).intValue();
      int end = ((Integer)this.itsExonTableModel.getValueAt(row, column + 1)).intValue();

      startList.add(new Integer(start));
      endList.add(new Integer(end));
    }
    for (int row = 0; row < rowCount - 1; row++)
    {
      int start = ((Integer)startList.get(row)).intValue();
      int end = ((Integer)endList.get(row)).intValue();
      int nextStart = ((Integer)startList.get(row + 1)).intValue();
      int nextEnd = ((Integer)endList.get(row + 1)).intValue();
      if ((start < end) && (nextStart < end)
          && (((nextStart < newFrom) && (newFrom < nextEnd)) || (newTo < nextEnd) || ((newFrom > end) && (newTo <= nextEnd))))
      {
        JOptionPane.showMessageDialog(null, "Sequence have overlapping exons on this location.\n Please remove them first", "Remove overlapped exon", 0);
        return false;
      }
    }

    // Passes only ranges that abut an existing exon edge; see isValidJunction.
    if (!isValidJunction(from, to))
    {
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("INVALID_JUNCTION"), MSGBundle.getValue("INVALID_POSITIONS_DLG"), 0);
      return false;
    }

    Vector row = new Vector();
    try
    {
      // A feature number is fetched fresh from nextFNo for this one exon; the increment below
      // changes only this local.
      int nextFNo = SeqFeatureModule.nextFNo(this.itsSelSeqInfo.getSeqNo());

      // The name "exon" and the marker "NEW" are provisional: sort() below rewrites column 0 with
      // a numbered name.
      row.add("exon");
      row.add(new Integer(from));
      row.add(new Integer(to));
      row.add("NEW");
      this.itsExonTableModel.addRow(row);

      SeqFeature feature = new SeqFeature();
      feature.setSeqNo(this.itsSelSeqInfo.getSeqNo());
      feature.setFeatureNo(nextFNo++);
      feature.setFeatureType("exon");
      feature.setFeatureName("");
      feature.setLocationDescription("");
      feature.setStartPos(from);
      feature.setEndPos(to);
      feature.setStatus(false);
      feature.setSenseType(1);
      this.itsNewExonList.add(feature);
      sort();
      this.itsExonFromTxtFld.setText("");
      this.itsExonToTxtFld.setText("");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // Also reached after a printed failure inside the try block, so true does not by itself mean
    // the row and feature were both added.
    return true;
  }

  /**
   * Validates the SNP fields and, on success, writes them into the SNP table: a position already
   * present updates that row's base, otherwise a new numbered row is appended. Positions must lie
   * in 1..seqLength inclusive; with length 500, positions 1 and 500 pass, while 0 and 501 fail.
   */
  private boolean validateText()
  {
    if ((this.itsMutantBaseTxtFld.getText().length() == 0) && (this.itsSnpLocTxtFld.getText().length() == 0))
    {
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("VALID_BASE_POS"), MSGBundle.getValue("INVALID_BASE_POSITION"), 0);
      this.itsMutantBaseTxtFld.grabFocus();
      return false;
    }
    if (this.itsMutantBaseTxtFld.getText().length() == 0)
    {
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_CHARACTER"), MSGBundle.getValue("INVALIDCHARACTER"), 0);
      this.itsMutantBaseTxtFld.grabFocus();
      return false;
    }
    if (this.itsSnpLocTxtFld.getText().length() == 0)
    {
      JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_NUMBER"), MSGBundle.getValue("INVALIDNUMBER"), 0);
      this.itsSnpLocTxtFld.requestFocus();
      return false;
    }
    int position = Integer.parseInt(this.itsSnpLocTxtFld.getText().trim());
    int seqLength = this.itsSelSeqInfo.getSeqLength();
    if ((position < 1) || (position > seqLength))
    {
      String space = System.getProperty("space");
      JOptionPane.showMessageDialog(this.itsParentFrame, new StringBuilder().append(MSGBundle.getValue("VALID_RANGE")).append(space).append("1").append(space).append(MSGBundle.getValue("AND")).append(space).append(seqLength).append(".").toString(), MSGBundle.getValue("OUT_OF_RANGE_TITLE"), 0);
      this.itsSnpLocTxtFld.grabFocus();
      return false;
    }

    this.itsSnpTbl.getSelectedRow();

    String count = new String(new StringBuilder().append(this.itsSNPCount).toString());
    DefaultTableModel snpTableModel = (DefaultTableModel)this.itsSnpTbl.getModel();
    Vector row = new Vector();
    String positionText = this.itsSnpLocTxtFld.getText();
    String baseText = this.itsMutantBaseTxtFld.getText();

    // Duplicates are matched on the raw position text: entering base G at an existing position 120
    // replaces that row's base, keeps its number and leaves itsSNPCount unchanged.
    int duplicateRow = isDuplicate(snpTableModel, positionText);
    if (duplicateRow != -1)
    {
      snpTableModel.setValueAt(baseText, duplicateRow, 1);
      this.itsSnpLocTxtFld.setText("");
      this.itsMutantBaseTxtFld.setText("");
    }
    else
    {
      row.add(count);
      row.add(baseText);
      row.add(positionText);
      snpTableModel.addRow(row);
      this.itsSnpLocTxtFld.setText("");
      this.itsMutantBaseTxtFld.setText("");
      this.itsSNPCount += 1;
    }

    this.itsMutantBaseTxtFld.grabFocus();
    return true;
  }

  /**
   * Linear scan that returns the first row whose column 2 text equals the position, or -1; it
   * casts column 2 to String, which is what validateText writes there.
   */
  private int isDuplicate(TableModel model, String position) {
    for (int i = 0; i < model.getRowCount(); i++) {
      if (((String)model.getValueAt(i, 2)).equals(position)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Dispatches on the event's command text, compared against MenuBundle labels, so each button's
   * label must match the bundle key checked here.
   */
  protected void actions(ActionEvent event)
  {
    if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
    {
      int valid = 1;
      // Text left in either exon field is validated and committed before closing, and a failure
      // keeps the dialog open. SNP fields are not read here; only rows already added through Add
      // count.
      if ((this.itsExonFromTxtFld.getText().length() != 0) || (this.itsExonToTxtFld.getText().length() != 0)) {
        if (!validateExonText())
          return;
        valid = 1;
      }

      // When both lists are empty nothing has been added, so OK is refused with a message.
      if ((this.itsNewExonList.isEmpty()) && (this.itsSnpList.isEmpty()))
      {
        JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("INVALID_FEATURE_ENTRY"), MSGBundle.getValue("INVALID_POSITIONS_DLG"), 0);

        return;
      }

      if (valid != 0)
      {
        // itsOption is set to 0 before hiding, which releases a caller blocked on the modal
        // dialog.
        this.itsOption = 0;
        setVisible(false);
      }
    }

    // The empty-field checks repeat those in validateText; after a success, setValues rebuilds
    // itsSnpList from the whole table so the list follows the table.
    if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD")))
    {
      if ((this.itsMutantBaseTxtFld.getText().length() == 0) && (this.itsSnpLocTxtFld.getText().length() == 0))
      {
        JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("VALID_BASE_POS"), MSGBundle.getValue("INVALID_BASE_POSITION"), 0);

        this.itsMutantBaseTxtFld.grabFocus();

        return;
      }
      if (this.itsMutantBaseTxtFld.getText().length() != 0)
      {
        if (validateText())
          setValues();
      }
      else
      {
        JOptionPane.showMessageDialog(this.itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_CHARACTER"), MSGBundle.getValue("INVALIDCHARACTER"), 0);

        this.itsMutantBaseTxtFld.requestFocus();
      }
    }
    else if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD_EXON")))
    {
      validateExonText();
    }
    // Help opens the file named by itsExonHelpFileName.
    if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    {
      try
      {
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
   * Returns the mutant-base field as this dialog's initiator component.
   */
  protected Component getIntiatorComponent()
  {
    return this.itsMutantBaseTxtFld;
  }

  /**
   * Accepts a new range only if it touches an existing exon edge. An empty table accepts anything,
   * and a range ending one base before the first row's start is accepted at once. Otherwise a
   * range sharing a start or an end with any row is refused, and some row must be followed
   * directly by From, or its next start (the sequence length after the last row) must be preceded
   * directly by To. Rows are read in the order sort() leaves them.
   */
  public boolean isValidJunction(int from, int to)
  {
    int column = 1;
    int rowCount = this.itsExonTableModel.getRowCount();
    if (rowCount == 0)
      return true;
    boolean valid = false;
    int firstStart = ((Integer)this.itsExonTableModel.getValueAt(0, column)).intValue();
    ((Integer)this.itsExonTableModel.getValueAt(0, column + 1)).intValue();
    // Example: if the first row starts at 100, a range 20 to 99 is accepted here.
    if (to == firstStart - 1)
      return true;
    for (int row = 0; row < rowCount; row++)
    {
      int start = ((Integer)this.itsExonTableModel.getValueAt(row, column)).intValue();
      int end = ((Integer)this.itsExonTableModel.getValueAt(row, column + 1)).intValue();
      if ((from == start) || (end == to)) {
        return false;
      }
    }

    for (int row = 0; row < rowCount; row++)
    {
      int start = ((Integer)this.itsExonTableModel.getValueAt(row, column)).intValue();
      int end = ((Integer)this.itsExonTableModel.getValueAt(row, column + 1)).intValue();
      int nextStart;
      // The last exon is bounded by the end of the sequence
      if (row < rowCount - 1)
        nextStart = ((Integer)this.itsExonTableModel.getValueAt(row + 1, column)).intValue();
      else {
        nextStart = this.itsSelSeqInfo.getSeqLength();
      }
      // With rows (10, 50), (80, 120) and length 200: 51 to 70 passes because From = 50 + 1, 60 to
      // 79 because To = 80 - 1, and 121 to 150 after the last row, while 60 to 70 touches neither
      // edge and falls through to false.
      if ((from > end) && (to <= nextStart) && (from != start) && (to != end)
          && ((from - end == 1) || (nextStart - to == 1))) {
        return true;
      }
    }
    return valid;
  }

  /**
   * Sorts the shared row vector with the comparator, renumbers the names by their new positions
   * and fires a full data-changed event so the JTable redraws; it runs at load and after each
   * accepted exon.
   */
  public void sort() {
    Collections.sort(this.itsExonRowVec, this.itsRowComparator);

    arrangeSerialNo(this.itsExonRowVec);
    this.itsExonTableModel.fireTableDataChanged();
  }

  /**
   * Replaces column 0 of each row with EXON_CAP followed by its 1-based index, so when a new exon
   * sorts into second place, it and every later row get new names.
   */
  private void arrangeSerialNo(Vector rows)
  {
    for (int i = 0; i < rows.size(); i++)
    {
      Vector row = (Vector)rows.get(i);
      row.remove(0);
      row.add(0, MSGBundle.getValue("EXON_CAP") + (i + 1));
    }
  }


}
