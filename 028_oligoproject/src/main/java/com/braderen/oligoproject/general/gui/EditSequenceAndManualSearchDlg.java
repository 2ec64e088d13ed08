/*
 * A modal dialog with three tabs that works in one of two modes chosen by the dv argument. Mode 0
 * edits a stored sequence's bases, name, accession number, author and comments. Mode 1 lets the
 * user place a sense and an antisense primer by clicking a sequence view, then grow or shrink
 * either end one base at a time. In mode 1 the placements live in itsImageDataList, each accepted
 * change reloads the ViewOligoPanel, and updatePrimersProperties runs a PrimerSearchTask on the
 * pair and refills a three-row results table. In mode 0 the Sequence tab's SequenceEditor must
 * exist before the edit manager is created, and on save the edited values are packed into
 * itsEditedSeqInfoList for the caller to read once the dialog is hidden.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.db.SeqDatabase;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SearchProgress;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.DialogLocator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPairProperties;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.utility.ColumnHeaderRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.task.PrimerSearchTask;
import com.braderen.oligoproject.primer.gui.EditSequenceAndManualSearchParameterDlg;
import com.braderen.oligoproject.sequence.manager.SequenceEditController;
import com.braderen.oligoproject.sequence.undo.CommandHistory;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.gui.SequenceEditor;
import com.braderen.oligoproject.seqview.ImageDataItem;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Builds on PAbstractDlg, from which it uses itsOkBtn, itsCancelBtn, itsHelpBtn, itsBtnListener,
 * itsOption, itsHelpDialog and itsParentFrame. actions sets itsOption to 0 on OK and to 1 on
 * Cancel, and that value is what a caller sees after the dialog closes.
 */
public class EditSequenceAndManualSearchDlg extends PAbstractDlg {
    /**
     * Tabs are added in the order Sequence (0), Annotations (1), Manual primer search (2), and
     * setLayout enables or disables them by these indices.
     */
    private JTabbedPane itsTabbedPane;
    private JLabel itsStatusLabel;
    private JLabel itsStatusStringLabel;
    private JLabel itsAccessionLabel;
    private JLabel itsClickInformationLabel;
    private JTextField itsAccessionTextField;
    private JTable itsTable;
    private JButton itsShowPropButton;
    private JButton itsSearchParameterButton;
    /**
     * Left-add button; it is disabled whenever the sense primer already starts at base 1, because
     * no base is left of it to add.
     */
    JButton itsLeftAddBtn;
    private JButton itsLeftDltBtn;
    /**
     * Right-add button; it is disabled once the antisense primer's last base reaches the last base
     * of the sequence.
     */
    JButton itsRightAddBtn;
    private JButton itsRightDltBtn;
    /**
     * Chooses which primer a click on the sequence view places: selected means the sense primer,
     * otherwise the antisense primer.
     */
    JRadioButton itsSenseRadioButton;
    private JRadioButton itsAntisenseRadioButton;
    /**
     * Supplies the column vector and header setup for the results table; in mode 1 its first three
     * rows also seed that table.
     */
    private PDefaultTableModel itsModel;
    /**
     * Sense, antisense and product rows taken from itsModel when it already holds results.
     */
    private Vector itsSenseVec = new Vector();
    private Vector itsAntisenseVec = new Vector();
    private Vector itsProductVec = new Vector();
    private ViewOligoPanel itsViewOligoPanel;
    private TopFrame itsTopFrame;
    /**
     * Full base string of the selected sequence; substring indexes it from 0, while every primer
     * position in this class counts from 1.
     */
    private String itsBases;
    /**
     * Status text shown beside the status label; it comes from the constructor in mode 1 and is
     * replaced after each property run.
     */
    private String itsErrorMessage;
    /**
     * Holds exactly two items for a sequence without SNP data (sense at index 0, antisense at 1);
     * any other size puts sense at 1 and antisense at 2. A sense item's position is its first
     * base, an antisense item's position is its last base, both 1-based, and position 0 means the
     * primer is not placed yet.
     */
    List itsImageDataList = new ArrayList();
    /**
     * Result of the last searchWithPrimers call; only its first element is read, as the pair's
     * properties.
     */
    private List itsPrimerPropsList = new ArrayList();
    /**
     * Set only by the manual-search constructor; every primer and product length limit in the
     * nudging methods is read from it, and the parameter dialog can replace it.
     */
    private SYBRGreenPrimerParams itsSGPParams = null;
    /**
     * Copied from the params' product length limits when the manual tab is built.
     */
    private int itsMinAmpliconLength;
    private int itsMaxAmpliconLength;
    /**
     * Taken from the top frame on each property run; its model is handed to PrimerSearchTask.
     */
    private JTable itsSearchStatusTable;
    /**
     * 0 opens the sequence editing tabs, 1 opens the manual primer search tab; the tab builders
     * and actions branch on this value.
     */
    private int itsDecisionVariable;
    /**
     * Created only in mode 0, inside editSequencePanel; calculate, actions and initSeqEditManager
     * depend on it.
     */
    private SequenceEditor itsSequenceEditor;
    private SequenceEditController itsSeqEditManager;
    private CommandHistory itsCommandManager;
    /**
     * The literals 7, 10 and 1 passed to the SequenceEditor constructor equal these three
     * constants.
     */
    private static final int BLOCKS_PER_LINE = 7;
    private static final int BASES_PER_BLOCKS = 10;
    private static final int GAP = 1;
    /**
     * Equals the preferred height given to the sequence editor's scroll pane.
     */
    public static final int OLIGOPANE_HEIGHT = 416;
    /**
     * Index of the Annotations tab in the order setLayout adds the tabs.
     */
    protected static final int ANNOTATION_TAB_INDEX = 1;
    /**
     * Reassigned when the Annotations tab is built; the label made for the Sequence tab stays in
     * its panel.
     */
    private JLabel itsAccessionLbl;
    private JLabel itsSeqNameLbl;
    private JLabel itsSeqLengthLbl;
    private JLabel itsGCPerLbl;
    private JLabel itsAuthorLbl;
    /**
     * Editable name field on the Sequence tab; its preferred size also sizes the Annotations tab's
     * name field.
     */
    JTextField itsSeqNameTxt;
    JTextField itsAccessionNoTxt;
    private JTextField itsSeqLengthTxt;
    private JTextField itsGCPerTxt;
    private JTextField itsAuthorTxt;
    private JTextArea itsCommentsTxtArea;
    private JPanel itsButtonPanel;
    JTextField itsAnnotationSeqNameTxt;
    JTextField itsAnnotationAccessionNoTxt;
    private JEditorPane itsOligoEditorPane;
    /**
     * First entry of the top frame's selected sequence list; both constructors read it and the
     * primer bounds compare against its length.
     */
    SeqInfo itsSelectedSeqInfo;
    private String itsAuthorName;
    private String itsEditComments;
    /**
     * Accession numbers already in the database minus this sequence's own, so validateAccessionNo
     * accepts an unchanged accession.
     */
    private List itsExistingAccNoList;
    /**
     * Filled only on a successful save, in the fixed order accession, name, length as text, bases,
     * author, comments.
     */
    private List itsEditedSeqInfoList;
    /**
     * Length of the sequence; recalculated from the editor document by calculate and on save.
     */
    private int itsSeqLength;
    private String itsSeqName;
    private String itsSeqAccNo;
    /**
     * Help file and index handed to the search parameter dialog.
     */
    private String itsAdvPrimerSearchHelpFile;
    private String itsAdvPrimerSearchHelpIndex;
    private String itsHelpFileName;

    /**
     * Mode 0 constructor: loads the selected sequence's bases, name, comments and author, plus the
     * list of existing accession numbers, then builds the editing tabs and sizes the dialog.
     */
    public EditSequenceAndManualSearchDlg(TopFrame topFrame, int dv, String helpFileName) {
        super(topFrame);
        itsAdvPrimerSearchHelpFile = new StringBuilder(String.valueOf(HelpBundle.getValue("PRIMER_PAIR_ADV_EVAL_HELP_INDEX"))).append(".htm").toString();
        itsAdvPrimerSearchHelpIndex = HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX");
        initializeComponents();
        // The results table model is borrowed from the top frame's SYBR Green primer panel even in
        // this mode, since setTableHeaders and the table code expect a model to exist.
        itsModel = (PDefaultTableModel) ((PRTopFrame) topFrame).getSYBRGreenPrimerPanel().getTable().getModel();
        itsTopFrame = topFrame;
        itsDecisionVariable = dv;
        itsHelpFileName = helpFileName;
        itsEditedSeqInfoList = new ArrayList();
        try {
            // Only the first selected sequence is edited; later selections are ignored.
            itsSelectedSeqInfo = (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
            itsBases = OligoApp.itsSeqModule.getBases(itsSelectedSeqInfo.getSeqId());
            itsSeqName = OligoApp.itsSeqModule.getSeqName(itsSelectedSeqInfo.getSeqId());
            itsEditComments = OligoApp.itsSeqModule.getComments(itsSelectedSeqInfo.getSeqId());
            itsExistingAccNoList = OligoApp.itsSeqModule.getAccessionNumbers();
            // The author is not exposed by the sequence module methods, so the raw record is read;
            // rs.next() moves the cursor onto the first row before the AUTHOR column is read.
            ResultSet rs = ((SeqDatabase) OligoApp.itsSeqModule).getSeqRecord(itsSelectedSeqInfo.getSeqId());
            rs.next();
            itsAuthorName = rs.getString("AUTHOR");
        } catch (Exception e1) {
            // A failure in any lookup is printed and construction goes on with the fields that
            // were set before it.
            System.out.println(e1.getMessage());
        }
        itsSeqAccNo = itsSelectedSeqInfo.getAccessionNo();
        // Removing the sequence's own accession lets the user save without changing it while still
        // blocking every other existing number.
        itsExistingAccNoList.remove(itsSeqAccNo);
        itsSeqLength = itsSelectedSeqInfo.getSeqLength();
        setTitle(MenuBundle.getValue("EDIT_SEQUENCE_DIALOG_TITLE"));
        // setLayout creates itsSequenceEditor through editSequencePanel, so initSeqEditManager has
        // to come after it.
        setLayout();
        setTitle(MenuBundle.getValue("EDIT_SEQUENCE_DIALOG_TITLE"));
        initSeqEditManager();
        initCommandManager();
        // Passes a fixed 760 by 680 size to pack.
        pack(760, 680, false);
    }

    /**
     * Mode 1 constructor: receives the primer placements, status text, results model and
     * properties list from the caller, sets up the SYBR Green parameters and builds the manual
     * search tab.
     */
    public EditSequenceAndManualSearchDlg(TopFrame topFrame, int dv, List imageDataList, String statusLabel, PDefaultTableModel model, List list, String helpFileName) {
        super(topFrame);
        itsAdvPrimerSearchHelpFile = new StringBuilder(String.valueOf(HelpBundle.getValue("PRIMER_PAIR_ADV_EVAL_HELP_INDEX"))).append(".htm").toString();
        itsAdvPrimerSearchHelpIndex = HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX");
        // Assigned before setLayout because the manual tab's setup reads placements from this
        // list.
        itsImageDataList = imageDataList;
        initializeComponents();
        itsModel = model;
        itsTopFrame = topFrame;
        itsDecisionVariable = dv;
        itsErrorMessage = statusLabel;
        itsPrimerPropsList = list;
        itsHelpFileName = helpFileName;
        itsSelectedSeqInfo = (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        // The SNP-specific flag follows the sequence's SNP status ("Selected" turns it on), and
        // both avoid flags are switched off on the params object the manager returns.
        itsSGPParams = ((PRTopFrame) itsTopFrame).getSybGreenManager().getPrimerParams();
        if (itsSelectedSeqInfo.getSnpStatus().equals("Selected")) {
            itsSGPParams.setSnpSpecificEvaluate(true);
        } else {
            itsSGPParams.setSnpSpecificEvaluate(false);
        }
        itsSGPParams.setAvoidCHomology(false);
        itsSGPParams.setAvoidTemplateStruct(false);
        try {
            itsBases = OligoApp.itsSeqModule.getBases(itsSelectedSeqInfo.getSeqId());
            itsSeqName = OligoApp.itsSeqModule.getSeqName(itsSelectedSeqInfo.getSeqId());
        } catch (Exception e1) {
            System.out.println(e1.getMessage());
        }
        itsSeqAccNo = itsSelectedSeqInfo.getAccessionNo();
        setTitle(MenuBundle.getValue("MANUAL_PRIMER_SEARCH_TAB"));
        setLayout();
        // The dialog takes three quarters of the top frame's size, for example 900 by 600 for a
        // 1200 by 800 frame.
        pack((itsTopFrame.getSize().width * 75) / 100, (itsTopFrame.getSize().height * 75) / 100, false);
    }

    /**
     * Binds a SequenceEditController to the editor's document; itsSequenceEditor exists only in
     * mode 0 after setLayout.
     */
    public void initSeqEditManager() {
        this.itsSeqEditManager = new SequenceEditController(this, this.itsSequenceEditor.getSequenceDocument());
    }

    private void initCommandManager() {
        this.itsCommandManager = new CommandHistory();
    }

    public CommandHistory getCommandManager() {
        return this.itsCommandManager;
    }

    public SequenceEditController getSeqEditManager() {
        return this.itsSeqEditManager;
    }

    public SequenceEditor getSequenceEditor() {
        return this.itsSequenceEditor;
    }

    /**
     * Builds all three tabs in both modes; the builders for the inactive mode return empty panels,
     * and the matching tabs are disabled.
     */
    protected void setLayout() {
        setLayout(new BorderLayout());
        this.itsTabbedPane = new JTabbedPane();
        this.itsTabbedPane.add(MenuBundle.getValue("SEQUENCE_TAB"), createEditSequencePanel());
        this.itsTabbedPane.add(MenuBundle.getValue("ANNOTATIONS_TAB"), createAnnotationsPanel());
        this.itsTabbedPane.add(MenuBundle.getValue("MANUAL_PRIMER_SEARCH_TAB"), createManualPrimerSearchPanel());
        // In edit mode only, a TabChangeListener is attached and the manual search tab is
        // disabled.
        if (this.itsDecisionVariable == 0) {
            this.itsTabbedPane.addChangeListener(new TabChangeListener(this));
            this.itsTabbedPane.setSelectedIndex(0);
            this.itsTabbedPane.setEnabledAt(2, false);
        } else if (this.itsDecisionVariable == 1) {
            this.itsTabbedPane.setSelectedIndex(2);
            this.itsTabbedPane.setEnabledAt(0, false);
            this.itsTabbedPane.setEnabledAt(1, false);
        }
        // "Center" and "South" are BorderLayout constraint names.
        add(this.itsTabbedPane, "Center");
        add(sequenceButtonPanel(), "South");
    }

    /**
     * Only mode 1 builds the real manual search panel; other modes get an empty placeholder so the
     * tab indices stay fixed.
     */
    protected JPanel createManualPrimerSearchPanel() {
        if (this.itsDecisionVariable == 1) {
            initComponentsInManualSearchTab();
            return setLayoutOfManualPrimerSearchPanel();
        }
        return new JPanel();
    }

    /**
     * Creates the sequence view, results table, buttons and radio buttons for manual search; the
     * order matters because updateImageList at the end touches all six action controls.
     */
    protected void initComponentsInManualSearchTab() {
        this.itsMinAmpliconLength = this.itsSGPParams.getMinProductLenLR();
        this.itsMaxAmpliconLength = this.itsSGPParams.getMaxProductLenUR();
        this.itsViewOligoPanel = new ViewOligoPanel(this);
        // The view draws the bases with the current primer placements; every later change to
        // itsImageDataList is followed by another load call so the picture matches.
        this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
        this.itsViewOligoPanel.getSeqViewPanel().setClickFlag(true);
        Vector tableData = new Vector();
        // Only when the shared model already has results are its first three rows taken as sense,
        // antisense and product; an empty model leaves an empty table until properties are first
        // computed.
        if (this.itsModel.getRowDataVector().size() != 0) {
            this.itsSenseVec = (Vector) this.itsModel.getRowDataVector().get(0);
            this.itsAntisenseVec = (Vector) this.itsModel.getRowDataVector().get(1);
            this.itsProductVec = (Vector) this.itsModel.getRowDataVector().get(2);
            tableData.addElement(this.itsSenseVec);
            tableData.addElement(this.itsAntisenseVec);
            tableData.addElement(this.itsProductVec);
        }
        // Rows are coloured by drawCell
        this.itsTable = new JTable(new PDefaultTableModel(tableData, this.itsModel.getColVector())) {
            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                return drawCell(row, column);
            }
        };
        // Fixed column order keeps view indices equal to model indices, which setTableHeaders and
        // setColumnSize rely on when they address columns by number.
        this.itsTable.getTableHeader().setReorderingAllowed(false);
        setTableHeaders(this.itsTable);
        setColumnSize(this.itsTable);
        this.itsClickInformationLabel = new JLabel(MenuBundle.getValue("CLICK_ON_SEQUENCE_MESSAGE"));
        this.itsClickInformationLabel.setForeground(Color.blue);
        this.itsAccessionLabel = new JLabel(MenuBundle.getValue("ACCESSION_NUMBER"));
        this.itsAccessionTextField = new JTextField(8);
        this.itsAccessionTextField.setEditable(false);
        // Shows the accession of the same first selected sequence used for the bases.
        SeqInfo seqInfo = (SeqInfo) this.itsTopFrame.getSelectedSeqInfo().get(0);
        this.itsAccessionTextField.setText(seqInfo.getAccessionNo());
        this.itsShowPropButton = new JButton(MenuBundle.getValue("ANALYZE_PROPERTIES"));
        this.itsShowPropButton.setMnemonic('N');
        // The action command routes this button's press to the ANALYZE_PROPERTIES branch of
        // actions.
        this.itsShowPropButton.addActionListener(this.itsBtnListener);
        this.itsShowPropButton.setActionCommand(MenuBundle.getValue("ANALYZE_PROPERTIES"));
        this.itsSearchParameterButton = new JButton(MenuBundle.getValue("PRIMER_PARAMETRS_LABEL"));
        this.itsSearchParameterButton.setMnemonic('P');
        this.itsSearchParameterButton.addActionListener(this.itsBtnListener);
        this.itsSearchParameterButton.setActionCommand(MenuBundle.getValue("PRIMER_PARAMETRS_LABEL"));
        this.itsStatusLabel = new JLabel(MenuBundle.getValue("STATUS_LBL"));
        this.itsStatusStringLabel = new JLabel();
        this.itsStatusStringLabel.setText(this.itsErrorMessage);
        this.itsStatusStringLabel.setForeground(UiColors.STATUS_COLOR);
        // The sense primer is the default target of a click.
        this.itsSenseRadioButton = new JRadioButton(MenuBundle.getValue("SENSE_RADIO_BTN"), true);
        this.itsSenseRadioButton.setMnemonic('S');
        this.itsSenseRadioButton.addActionListener(new RadioButtonListener(this));
        this.itsAntisenseRadioButton = new JRadioButton(MenuBundle.getValue("ANTISENSE_RADIO_BTN"));
        this.itsAntisenseRadioButton.setMnemonic('A');
        this.itsAntisenseRadioButton.addActionListener(new RadioButtonListener(this));
        // The group keeps exactly one of sense and antisense selected.
        ButtonGroup bg = new ButtonGroup();
        bg.add(this.itsSenseRadioButton);
        bg.add(this.itsAntisenseRadioButton);
        this.itsLeftAddBtn = new JButton(MenuBundle.getValue("LEFT_ADD"));
        // Left-add starts disabled when the sense primer, at index 0 or 1 depending on SNP data,
        // already begins at base 1.
        if (!isSequenceWithSNP()) {
            if (((ImageDataItem) this.itsImageDataList.get(0)).getPosition() == 1) {
                this.itsLeftAddBtn.setEnabled(false);
            }
        } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 1) {
            this.itsLeftAddBtn.setEnabled(false);
        }
        this.itsLeftAddBtn.addActionListener(new LeftAddListener(this));
        this.itsLeftDltBtn = new JButton(MenuBundle.getValue("LEFT_DELETE"));
        this.itsLeftDltBtn.addActionListener(new LeftDeleteListener(this));
        this.itsRightDltBtn = new JButton(MenuBundle.getValue("RIGHT_DELETE"));
        this.itsRightDltBtn.addActionListener(new RightDeleteListener(this));
        this.itsRightAddBtn = new JButton(MenuBundle.getValue("RIGHT_ADD"));
        this.itsRightAddBtn.addActionListener(new RightAddListener(this));
        // Gives unplaced primers their default length and disables the action controls when a
        // primer is still missing.
        updateImageList();
    }

    /**
     * Stacks, top to bottom, the click hint with the accession field, the sequence view, the
     * primer controls row, the status line and the results table.
     */
    protected JPanel setLayoutOfManualPrimerSearchPanel() {
        JPanel primerProp = new JPanel();
        primerProp.setLayout(new BoxLayout(primerProp, 1));
        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout());
        statusPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 0, 15));
        statusPanel.add(this.itsClickInformationLabel, "West");
        JPanel accPanel = new JPanel();
        accPanel.add(this.itsAccessionLabel);
        accPanel.add(this.itsAccessionTextField);
        statusPanel.add(accPanel, "East");
        primerProp.add(statusPanel);
        Dimension dim = this.itsViewOligoPanel.getPreferredSize();
        // The view's own preferred size is scaled by 6 in width and 40 in height so it dominates
        // the tab.
        this.itsViewOligoPanel.setPreferredSize(new Dimension(dim.width * 6, dim.height * 40));
        this.itsViewOligoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 15, 10, 15), BorderFactory.createRaisedBevelBorder()));
        primerProp.add(this.itsViewOligoPanel);
        JPanel radionPanel = new JPanel();
        // FlowLayout alignment 0 is LEFT.
        radionPanel.setLayout(new FlowLayout(0));
        radionPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
        JPanel radioBtnPanel = new JPanel();
        radioBtnPanel.setLayout(new BoxLayout(radioBtnPanel, 1));
        radioBtnPanel.add(this.itsSenseRadioButton);
        radioBtnPanel.add(this.itsAntisenseRadioButton);
        radionPanel.add(radioBtnPanel);
        JPanel primerLengthPanel = new JPanel();
        primerLengthPanel.setBorder(BorderFactory.createTitledBorder("Primers Length"));
        primerLengthPanel.add(this.itsLeftAddBtn);
        primerLengthPanel.add(this.itsLeftDltBtn);
        primerLengthPanel.add(new JLabel("   "));
        primerLengthPanel.add(this.itsShowPropButton);
        primerLengthPanel.add(new JLabel("   "));
        primerLengthPanel.add(this.itsRightDltBtn);
        primerLengthPanel.add(this.itsRightAddBtn);
        radionPanel.add(primerLengthPanel);
        radionPanel.add(this.itsSearchParameterButton);
        primerProp.add(radionPanel);
        JPanel statusBarPanel = new JPanel();
        statusBarPanel.setLayout(new BoxLayout(statusBarPanel, 0));
        statusBarPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 15, 5));
        statusBarPanel.add(this.itsStatusLabel);
        statusBarPanel.add(new JLabel("  "));
        statusBarPanel.add(this.itsStatusStringLabel);
        statusBarPanel.add(Box.createHorizontalGlue());
        primerProp.add(statusBarPanel);
        JScrollPane scrollPane = new JScrollPane(this.itsTable);
        // Policy 20 is VERTICAL_SCROLLBAR_AS_NEEDED.
        scrollPane.setVerticalScrollBarPolicy(20);
        primerProp.add(scrollPane);
        return primerProp;
    }

    /**
     * Creates the Sequence tab's fields from the values loaded in the constructor; length and GC%
     * are display-only and unfocusable.
     */
    private void initcomponentsInEditSequenceTab() {
        this.itsSeqNameLbl = new JLabel(MenuBundle.getValue("SEQUENCE_NAME"));
        this.itsSeqNameLbl.setDisplayedMnemonic('N');
        this.itsSeqNameTxt = new JTextField(this.itsSeqName);
        this.itsSeqNameLbl.setLabelFor(this.itsSeqNameTxt);
        this.itsSeqNameTxt.setCaretPosition(0);
        this.itsSeqNameTxt.setColumns(20);
        this.itsAccessionLbl = new JLabel(MenuBundle.getValue("ACCESSION_#_LBL"));
        this.itsAccessionLbl.setDisplayedMnemonic('A');
        this.itsAccessionNoTxt = new JTextField("");
        this.itsAccessionLbl.setLabelFor(this.itsAccessionNoTxt);
        this.itsAccessionNoTxt.setText(this.itsSeqAccNo);
        this.itsAccessionNoTxt.setCaretPosition(0);
        this.itsAccessionNoTxt.setColumns(15);
        this.itsSeqLengthLbl = new JLabel(MenuBundle.getValue("SEQUENCE_LENGTH"));
        this.itsSeqLengthTxt = new JTextField("");
        this.itsSeqLengthTxt.setColumns(7);
        // The length is shown as text and refreshed by calculate while the user edits.
        this.itsSeqLengthTxt.setText(new StringBuilder().append(this.itsSeqLength).toString());
        this.itsSeqLengthTxt.setFocusable(false);
        this.itsSeqLengthTxt.setEditable(false);
        this.itsGCPerLbl = new JLabel(MenuBundle.getValue("GCPERCENTAGE"));
        this.itsGCPerTxt = new JTextField("");
        // The GC% field borrows the length field's size so both read-only boxes match.
        this.itsGCPerTxt.setPreferredSize(this.itsSeqLengthTxt.getPreferredSize());
        this.itsGCPerTxt.setFocusable(false);
        this.itsGCPerTxt.setEditable(false);
        this.itsAuthorLbl = new JLabel(MenuBundle.getValue("AUTHOR_LBL"));
        this.itsAuthorLbl.setDisplayedMnemonic('U');
        this.itsAuthorTxt = new JTextField(this.itsAuthorName);
        this.itsAuthorLbl.setLabelFor(this.itsAuthorTxt);
        this.itsAuthorTxt.setCaretPosition(0);
        this.itsAuthorTxt.setPreferredSize(this.itsAccessionNoTxt.getPreferredSize());
    }

    /**
     * Only mode 0 builds the editing panel; other modes get an empty placeholder.
     */
    private JPanel createEditSequencePanel() {
        if (this.itsDecisionVariable == 0) {
            initcomponentsInEditSequenceTab();
            return editSequencePanel();
        }
        return new JPanel();
    }

    /**
     * Puts the info fields above a SequenceEditor that holds the loaded bases.
     */
    private JPanel editSequencePanel() {
        JPanel editSeqPanel = new JPanel();
        editSeqPanel.setLayout(new BoxLayout(editSeqPanel, 1));
        editSeqPanel.add(sequenceInfoPanel());
        JPanel seqEditPanel = new JPanel();
        SequenceDocument doc = new SequenceDocument();
        try {
            // The bases go into the document before the editor is built; an insert failure is
            // ignored and the editor starts with whatever the document holds.
            doc.insertString(0, this.itsBases, null);
        } catch (Exception e) {
        }
        // The literals match BLOCKS_PER_LINE, BASES_PER_BLOCKS and GAP.
        this.itsSequenceEditor = new SequenceEditor(this.itsTopFrame, this, doc, 7, 10, 1);
        JScrollPane sp = new JScrollPane(this.itsSequenceEditor);
        // Scroll mode 0 is JViewport.SIMPLE_SCROLL_MODE, which repaints the whole view on each
        // scroll.
        sp.getViewport().setScrollMode(0);
        // Policy 22 is VERTICAL_SCROLLBAR_ALWAYS.
        sp.setVerticalScrollBarPolicy(22);
        // One scroll-arrow click moves by one character row of the editor.
        sp.getVerticalScrollBar().setUnitIncrement((int) SequenceEditor.itsCharHeight);
        sp.setPreferredSize(new Dimension(700, 416));
        // The editor's parent is the viewport and the viewport's parent is the scroll pane, so
        // this adds the scroll pane built above.
        seqEditPanel.add(this.itsSequenceEditor.getParent().getParent());
        // GC% is computed once the editor holds the loaded bases.
        this.itsGCPerTxt.setText(this.itsSequenceEditor.calculateGCPercent());
        editSeqPanel.add(seqEditPanel);
        return editSeqPanel;
    }

    /**
     * The OK button is relabelled for saving but keeps the DIALOG_BUTTON_OK command, which is what
     * actions matches on.
     */
    private JPanel sequenceButtonPanel() {
        this.itsButtonPanel = new JPanel(new FlowLayout(2));
        this.itsButtonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        this.itsOkBtn.setText(MenuBundle.getValue("SAVE_QUIT"));
        this.itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        // Making OK the default button lets Enter trigger the save path.
        getRootPane().setDefaultButton(this.itsOkBtn);
        this.itsButtonPanel.add(this.itsOkBtn);
        this.itsCancelBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        this.itsButtonPanel.add(this.itsCancelBtn);
        this.itsHelpBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
        this.itsButtonPanel.add(this.itsHelpBtn);
        return this.itsButtonPanel;
    }

    /**
     * Lays out four side-by-side 2-row columns: name and length labels, their fields plus GC%,
     * accession and author labels, then their fields.
     */
    private JPanel sequenceInfoPanel() {
        JPanel seqInfoPanel = new JPanel();
        seqInfoPanel.setLayout(new FlowLayout(0));
        seqInfoPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_INFO_PANEL_TITLE")));
        JPanel itsSeqInfoLabelPanel = new JPanel(new GridLayout(2, 1));
        JPanel fp1 = new JPanel();
        fp1.add(this.itsSeqNameLbl);
        itsSeqInfoLabelPanel.add(fp1);
        JPanel fp2 = new JPanel();
        fp2.add(Box.createHorizontalStrut(1));
        fp2.add(this.itsSeqLengthLbl);
        itsSeqInfoLabelPanel.add(fp2);
        seqInfoPanel.add(itsSeqInfoLabelPanel);
        JPanel itsSeqInfoFieldPanel1 = new JPanel(new GridLayout(2, 1));
        JPanel fp4 = new JPanel();
        fp4.add(this.itsSeqNameTxt);
        itsSeqInfoFieldPanel1.add(fp4);
        JPanel fp5 = new JPanel(new FlowLayout(0));
        JPanel sp = new JPanel();
        fp5.add(sp.add(this.itsSeqLengthTxt));
        fp5.add(Box.createHorizontalStrut(2));
        fp5.add(this.itsGCPerLbl);
        fp5.add(Box.createHorizontalStrut(5));
        fp5.add(this.itsGCPerTxt);
        itsSeqInfoFieldPanel1.add(fp5);
        seqInfoPanel.add(itsSeqInfoFieldPanel1);
        JPanel itsSeqInfoAccessionPanel = new JPanel(new GridLayout(2, 1));
        JPanel fp6 = new JPanel();
        fp6.add(this.itsAccessionLbl);
        itsSeqInfoAccessionPanel.add(fp6);
        JPanel fp7 = new JPanel(new FlowLayout(0));
        fp7.add(this.itsAuthorLbl);
        itsSeqInfoAccessionPanel.add(fp7);
        seqInfoPanel.add(itsSeqInfoAccessionPanel);
        JPanel itsSeqInfoFieldPanel = new JPanel(new GridLayout(2, 1));
        JPanel fp8 = new JPanel();
        fp8.add(this.itsAccessionNoTxt);
        itsSeqInfoFieldPanel.add(fp8);
        JPanel fp9 = new JPanel();
        fp9.add(this.itsAuthorTxt);
        itsSeqInfoFieldPanel.add(fp9);
        seqInfoPanel.add(itsSeqInfoFieldPanel);
        return seqInfoPanel;
    }

    /**
     * Returns false when the typed accession equals any other stored accession ignoring case, so
     * "ab12" clashes with an existing "AB12"; an empty list always gives true.
     */
    private boolean validateAccessionNo() {
        boolean isUnique = true;
        for (int i = 0; i < this.itsExistingAccNoList.size(); i++) {
            if (this.itsAccessionNoTxt.getText().equalsIgnoreCase((String) this.itsExistingAccNoList.get(i))) {
                isUnique = false;
            }
        }
        return isUnique;
    }

    /**
     * Only mode 0 builds the annotations panel; other modes get an empty placeholder.
     */
    private JPanel createAnnotationsPanel() {
        if (this.itsDecisionVariable == 0) {
            initComponentsInAnnotationsTab();
            return annotationsPanel();
        }
        return new JPanel();
    }

    /**
     * Must run after the Sequence tab is built, since it copies the preferred sizes of
     * itsSeqNameTxt and itsAccessionNoTxt.
     */
    private void initComponentsInAnnotationsTab() {
        // These label fields are replaced here; the labels already placed on the Sequence tab keep
        // their own mnemonics and targets.
        this.itsSeqNameLbl = new JLabel(MenuBundle.getValue("SEQUENCE_NAME"));
        this.itsSeqNameLbl.setDisplayedMnemonic('N');
        this.itsAnnotationSeqNameTxt = new JTextField();
        this.itsSeqNameLbl.setLabelFor(this.itsAnnotationSeqNameTxt);
        this.itsAnnotationSeqNameTxt.setPreferredSize(this.itsSeqNameTxt.getPreferredSize());
        this.itsAnnotationSeqNameTxt.setBorder(BorderFactory.createBevelBorder(1));
        // Name and accession on this tab are read-only and created empty.
        this.itsAnnotationSeqNameTxt.setEditable(false);
        this.itsAccessionLbl = new JLabel(MenuBundle.getValue("ACCESSION_#_LBL"));
        this.itsAccessionLbl.setDisplayedMnemonic('A');
        this.itsAnnotationAccessionNoTxt = new JTextField();
        this.itsAccessionLbl.setLabelFor(this.itsAnnotationAccessionNoTxt);
        this.itsAnnotationAccessionNoTxt.setPreferredSize(this.itsAccessionNoTxt.getPreferredSize());
        this.itsAnnotationAccessionNoTxt.setBorder(BorderFactory.createBevelBorder(1));
        this.itsAnnotationAccessionNoTxt.setEditable(false);
        // The comments area starts with the stored comments at 27 rows by 60 columns; its text is
        // saved as the last entry of itsEditedSeqInfoList.
        this.itsCommentsTxtArea = new JTextArea(this.itsEditComments, 27, 60);
        this.itsCommentsTxtArea.setBorder(BorderFactory.createBevelBorder(1));
    }

    private JPanel annotationsPanel() {
        JPanel annotationPanel = new JPanel();
        annotationPanel.setLayout(new BoxLayout(annotationPanel, 1));
        JPanel seqInfoPanel = new JPanel(new FlowLayout(0));
        seqInfoPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_INFO_PANEL_TITLE")));
        seqInfoPanel.add(this.itsSeqNameLbl);
        seqInfoPanel.add(new JLabel("  "));
        seqInfoPanel.add(this.itsAnnotationSeqNameTxt);
        seqInfoPanel.add(new JLabel("    "));
        seqInfoPanel.add(this.itsAccessionLbl);
        seqInfoPanel.add(new JLabel("   "));
        seqInfoPanel.add(this.itsAnnotationAccessionNoTxt);
        annotationPanel.add(seqInfoPanel);
        JPanel commentsPanel = new JPanel();
        // Both scroll bar policies (20 and 30) are the as-needed values.
        commentsPanel.add(new JScrollPane(this.itsCommentsTxtArea, 20, 30));
        annotationPanel.add(commentsPanel);
        annotationPanel.add(new JLabel("     "));
        return annotationPanel;
    }

    /**
     * Dispatches on the pressed button's action command; the help check is a separate if, so it
     * runs after the main chain whatever it matched.
     */
    protected void actions(ActionEvent e) {
        if (((JButton) e.getSource()).getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // In manual mode OK just accepts and hides the dialog; the caller reads the primer
            // results through the getters.
            if (this.itsDecisionVariable == 1) {
                this.itsOption = 0;
                setVisible(false);
            } else if (this.itsAccessionNoTxt.getText().equals("")) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("ACC_NUM_BLANK_ERROR"), OligoApp.APP_TITLE, 0);
                this.itsAccessionNoTxt.setText(this.itsSeqAccNo);
                this.itsAccessionNoTxt.grabFocus();
            } else if (!validateAccessionNo()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("ACCESSION_NUM_ALREADY_EXIST"), OligoApp.APP_TITLE, 0);
                this.itsAccessionNoTxt.setText(this.itsSeqAccNo);
                this.itsAccessionNoTxt.grabFocus();
            } else {
                // The saved length is the edited document's length, not the value loaded at open;
                // zero bases blocks the save.
                this.itsSeqLength = this.itsSequenceEditor.getSequenceDocument().getSequence().length();
                if (this.itsSeqLength > 0) {
                    String editedSeq = this.itsSequenceEditor.getSequenceDocument().getSequence();
                    String author = this.itsAuthorTxt.getText();
                    String comments = this.itsCommentsTxtArea.getText();
                    this.itsSeqName = this.itsSeqNameTxt.getText();
                    this.itsSeqAccNo = this.itsAccessionNoTxt.getText();
                    // Callers read this list by position, so the six add calls must keep this
                    // order.
                    this.itsEditedSeqInfoList.add(this.itsSeqAccNo);
                    this.itsEditedSeqInfoList.add(this.itsSeqName);
                    this.itsEditedSeqInfoList.add(new StringBuilder().append(this.itsSequenceEditor.getSequenceDocument().getSequence().length()).toString());
                    this.itsEditedSeqInfoList.add(editedSeq);
                    this.itsEditedSeqInfoList.add(author);
                    this.itsEditedSeqInfoList.add(comments);
                    // Hiding rather than disposing keeps the dialog's fields readable by the
                    // caller.
                    this.itsOption = 0;
                    setVisible(false);
                } else {
                    // An empty sequence cannot be saved; focus returns to the editor.
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALIDE_BASE_SEQUENCE"), OligoApp.APP_TITLE, 0);
                    this.itsSequenceEditor.grabFocus();
                }
            }
        } else if (((JButton) e.getSource()).getActionCommand().equals(MenuBundle.getValue("ANALYZE_PROPERTIES"))) {
            updatePrimersProperties();
        } else if (((JButton) e.getSource()).getActionCommand().equals(MenuBundle.getValue("PRIMER_PARAMETRS_LABEL"))) {
            // Opens the parameter dialog on the current params; a result of 0 from showDlg means
            // accepted, and then the new params are applied and the properties recomputed.
            EditSequenceAndManualSearchParameterDlg sybsearchParameter = new EditSequenceAndManualSearchParameterDlg(this.itsTopFrame, this.itsSGPParams, isSequenceWithSNP(), this.itsHelpFileName, this.itsAdvPrimerSearchHelpFile, this.itsAdvPrimerSearchHelpIndex);
            if (sybsearchParameter.showDlg() == 0) {
                this.itsSGPParams = (SYBRGreenPrimerParams) sybsearchParameter.getParameters();
                updatePrimersProperties();
            }
        } else if (((JButton) e.getSource()).getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
            // Cancel records option 1 and disposes, leaving itsEditedSeqInfoList empty.
            this.itsOption = 1;
            dispose();
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help dialog opens with the help file passed at construction; any failure is
                // only printed.
                this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.itsHelpFileName);
                this.itsHelpDialog.showHelp();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the length and GC% fields from the editor document so they follow each edit.
     */
    public void calculate() {
        this.itsSeqLength = this.itsSequenceEditor.getSequenceDocument().getSequence().length();
        this.itsSeqLengthTxt.setText(new StringBuilder().append(this.itsSeqLength).toString());
        this.itsGCPerTxt.setText(this.itsSequenceEditor.calculateGCPercent());
    }

    /**
     * Replaces every column's header renderer with one in the header colour and uses the model's
     * ColumnHeader objects as header values, with their text as column identifiers.
     */
    public void setTableHeaders(JTable resultTable) {
        this.itsModel.initHeaders(resultTable.getTableHeader());
        Object renderer = null;
        for (int col = 0; col < resultTable.getModel().getColumnCount(); col++) {
            ColumnHeaderRenderer headerRenderer = new ColumnHeaderRenderer();
            headerRenderer.setHeaderColor(UiColors.HEADER_COLOR);
            resultTable.getColumnModel().getColumn(col).setHeaderRenderer(headerRenderer);
            ColumnHeader colHeader = (ColumnHeader) ((PDefaultTableModel) resultTable.getModel()).getColVector().get(col);
            resultTable.getColumnModel().getColumn(col).setHeaderValue(colHeader);
            resultTable.getColumnModel().getColumn(col).setIdentifier(colHeader.toString());
        }
    }

    /**
     * Sizes the 13 columns from the dialog font: the first three from the width of 19 asterisks,
     * the rest from the width of "99.99". If each asterisk were 7 pixels wide, columns 0, 1 and 2
     * would get 78, 63 and 193 pixels. A model with fewer than 13 columns makes getColumn throw.
     */
    public void setColumnSize(JTable table) {
        TableColumnModel colModel = table.getColumnModel();
        int width = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("*******************");
        colModel.getColumn(0).setPreferredWidth(width - 55);
        colModel.getColumn(1).setPreferredWidth(width - 70);
        colModel.getColumn(2).setPreferredWidth(width + 60);
        int other = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("99.99");
        colModel.getColumn(3).setPreferredWidth(other);
        colModel.getColumn(4).setPreferredWidth(other);
        colModel.getColumn(5).setPreferredWidth(other - 10);
        colModel.getColumn(6).setPreferredWidth(other - 5);
        colModel.getColumn(7).setPreferredWidth(other - 5);
        colModel.getColumn(8).setPreferredWidth(other - 5);
        colModel.getColumn(9).setPreferredWidth(other - 5);
        colModel.getColumn(10).setPreferredWidth(other - 5);
        colModel.getColumn(11).setPreferredWidth(other - 10);
        colModel.getColumn(12).setPreferredWidth(other - 10);
    }

    public boolean isSenseRadioBtnSelected() {
        if (this.itsSenseRadioButton.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * Handles a click at a 1-based base position. With neither primer placed both are placed
     * around the click; otherwise only the primer chosen by the radio buttons moves, after a
     * bounds check that silently ignores clicks leaving no room.
     */
    public void updatePrimersWhenClicked(int position) {
        // A first click places the whole pair so that a product of the default length exists at
        // once.
        if (noPrimerExist()) {
            if (isSenseRadioBtnSelected()) {
                updateBothPrimersWhenSenseSelected(position);
            } else {
                updateBothPrimersWhenAntisenseSelected(position);
            }
        } else if (isSenseRadioBtnSelected()) {
            if (!isSequenceWithSNP()) {
                // The sense primer ends at the clicked base, so its start is position minus length
                // plus 1; with length 20, a click at base 15 would start before base 1 and is
                // ignored.
                if (position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength() < 0) {
                    return;
                }
                // A click exactly at the primer length starts the primer at base 1, so nothing is
                // left to add on its left.
                if (position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength() == 0) {
                    this.itsLeftAddBtn.setEnabled(false);
                } else {
                    updateButtonState(true);
                }
            } else if (position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength() < 0) {
                return;
            } else {
                if (position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength() == 0) {
                    this.itsLeftAddBtn.setEnabled(false);
                } else {
                    updateButtonState(true);
                }
            }
            updateSenseImage(position);
        } else {
            if (!isSequenceWithSNP()) {
                // The antisense primer starts at the clicked base and ends length minus 1 later;
                // with length 20 and a 500-base sequence, a click at 481 ends at 500 and disables
                // right-add, and a click at 482 is ignored.
                if ((position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - 1 == this.itsSelectedSeqInfo.getSeqLength()) {
                    this.itsRightAddBtn.setEnabled(false);
                } else if ((position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - 1 > this.itsSelectedSeqInfo.getSeqLength()) {
                    return;
                } else {
                    updateButtonState(true);
                }
            } else if ((position + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) - 1 == this.itsSelectedSeqInfo.getSeqLength()) {
                this.itsRightAddBtn.setEnabled(false);
            } else if ((position + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) - 1 > this.itsSelectedSeqInfo.getSeqLength()) {
                return;
            } else {
                updateButtonState(true);
            }
            updateAntisenseImage(position);
        }
    }

    /**
     * Extends the sense primer one base to the left: start minus 1, length plus 1, end unchanged.
     * With start 11 and length 20 it becomes start 10, length 21, still ending at 30.
     */
    public void addBaseInLeftOfSense() {
        if (!isSequenceWithSNP()) {
            ImageDataItem senseImageDataItem = (ImageDataItem) this.itsImageDataList.get(0);
            int senseStartPos = senseImageDataItem.getPosition();
            int length = senseStartPos - 1;
            int senseLength = senseImageDataItem.getLength() + 1;
            // The new span is rejected if it holds any base other than A, C, G or T in either
            // case.
            if (checkSensePrimer(length, senseLength)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (senseLength > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(0)).setPosition(length);
                ((ImageDataItem) this.itsImageDataList.get(0)).setLength(senseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                // After reaching base 1 no further left extension is possible.
                if (length == 1) {
                    this.itsLeftAddBtn.setEnabled(false);
                }
            }
        } else {
            // Same steps for a sequence with SNP data, where the sense primer is at index 1.
            ImageDataItem senseImageDataItem2 = (ImageDataItem) this.itsImageDataList.get(1);
            int senseStartPos2 = senseImageDataItem2.getPosition();
            int senseStartPos3 = senseStartPos2 - 1;
            int senseLength2 = senseImageDataItem2.getLength() + 1;
            if (checkSensePrimer(senseStartPos3, senseLength2)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (senseLength2 > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition(senseStartPos3);
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(senseLength2);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                if (senseStartPos3 == 1) {
                    this.itsLeftAddBtn.setEnabled(false);
                }
            }
        }
    }

    /**
     * Shrinks the sense primer from the left: start plus 1, length minus 1, end unchanged;
     * left-add is re-enabled first since the start moves away from base 1.
     */
    public void deleteBaseInLeftOfSense() {
        if (!isSequenceWithSNP()) {
            this.itsLeftAddBtn.setEnabled(true);
            ImageDataItem senseImageDataItem = (ImageDataItem) this.itsImageDataList.get(0);
            int senseStartPos = senseImageDataItem.getPosition();
            int length = senseStartPos + 1;
            int senseLength = senseImageDataItem.getLength() - 1;
            // A new length below getMinLengthLR plus 1 is refused; with that value at 18, a
            // 19-base primer cannot shrink but a 20-base one can become 19.
            if (senseLength < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(0)).setPosition(length);
                ((ImageDataItem) this.itsImageDataList.get(0)).setLength(senseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        } else {
            this.itsLeftAddBtn.setEnabled(true);
            ImageDataItem senseImageDataItem2 = (ImageDataItem) this.itsImageDataList.get(1);
            int senseStartPos2 = senseImageDataItem2.getPosition();
            int length2 = senseStartPos2 + 1;
            int senseLength2 = senseImageDataItem2.getLength() - 1;
            if (senseLength2 < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition(length2);
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(senseLength2);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        }
    }

    /**
     * Extends the sense primer one base to the right, keeping its start.
     */
    public void addBaseInRitOfSense() {
        if (!isSequenceWithSNP()) {
            // Refuses when the sense end is at or past the base before the antisense start. With
            // sense 11..30 and antisense ending at 130 with length 20, 30 is below 110, so the
            // sense may grow to 11..31.
            if ((((ImageDataItem) this.itsImageDataList.get(0)).getPosition() - 1) + ((ImageDataItem) this.itsImageDataList.get(0)).getLength() >= ((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) {
                JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
                return;
            }
            int length = ((ImageDataItem) this.itsImageDataList.get(0)).getLength() + 1;
            // The ambiguity check covers the whole lengthened span from the unchanged start.
            if (checkSensePrimer(((ImageDataItem) this.itsImageDataList.get(0)).getPosition(), length)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (length > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(0)).setLength(length);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        } else if ((((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - 1) + ((ImageDataItem) this.itsImageDataList.get(1)).getLength() >= ((ImageDataItem) this.itsImageDataList.get(2)).getPosition() - ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) {
            JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
        } else {
            int senseLength = ((ImageDataItem) this.itsImageDataList.get(1)).getLength() + 1;
            if (checkSensePrimer(((ImageDataItem) this.itsImageDataList.get(1)).getPosition(), senseLength)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (senseLength > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(senseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        }
    }

    /**
     * Shrinks the sense primer from the right by lowering its length; the start stays, and the
     * same lower bound as left deletion applies.
     */
    public void deleteBaseInRitOfSense() {
        if (!isSequenceWithSNP()) {
            int senseLength = ((ImageDataItem) this.itsImageDataList.get(0)).getLength() - 1;
            if (senseLength < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(0)).setLength(senseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        } else {
            int senseLength2 = ((ImageDataItem) this.itsImageDataList.get(1)).getLength() - 1;
            if (senseLength2 < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(senseLength2);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        }
    }

    /**
     * Moves the sense primer so it ends at the clicked base, keeping its length, provided the
     * antisense primer is placed; otherwise both are placed from the click.
     */
    public void updateSenseImage(int position) {
        if (!isSequenceWithSNP()) {
            // An antisense position of 0 means it is not placed, so there is nothing to check
            // overlap against.
            if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() != 0) {
                // The click must stay before the antisense start, which is its end minus length
                // plus 1; with antisense ending at 130, length 20, a click at 111 or later is
                // refused.
                if (position >= (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) + 1) {
                    JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
                } else if (checkSensePrimer((position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) + 1, ((ImageDataItem) this.itsImageDataList.get(0)).getLength())) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
                } else {
                    ((ImageDataItem) this.itsImageDataList.get(0)).setPosition((position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) + 1);
                    this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                    updatePrimersProperties();
                }
            } else {
                // Without a placed antisense primer the click lays out both primers as a new pair.
                updateBothPrimersWhenSenseSelected(position);
            }
        } else if (((ImageDataItem) this.itsImageDataList.get(2)).getPosition() != 0) {
            if (position >= (((ImageDataItem) this.itsImageDataList.get(2)).getPosition() - ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) + 1) {
                JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
            } else if (checkSensePrimer((position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) + 1, ((ImageDataItem) this.itsImageDataList.get(1)).getLength())) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition((position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) + 1);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                updatePrimersProperties();
            }
        } else {
            updateBothPrimersWhenSenseSelected(position);
        }
    }

    /**
     * Extends the antisense primer one base to the left by raising its length, keeping its end, so
     * its start moves one base toward the sense primer.
     */
    public void addBaseInLeftOfAntisense() {
        if (!isSequenceWithSNP()) {
            // Uses the same gap test as right extension of the sense primer: the sense end must be
            // before the base just left of the current antisense start.
            if ((((ImageDataItem) this.itsImageDataList.get(0)).getPosition() - 1) + ((ImageDataItem) this.itsImageDataList.get(0)).getLength() >= ((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) {
                JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
                return;
            }
            int antisenseLength = ((ImageDataItem) this.itsImageDataList.get(1)).getLength() + 1;
            // The span checked is the new start (end minus new length plus 1) through the
            // unchanged end; with end 130 and length 21, bases 110 to 130.
            if (checkAntisensePrimer((((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - antisenseLength) + 1, antisenseLength)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (antisenseLength > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(antisenseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        } else if ((((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - 1) + ((ImageDataItem) this.itsImageDataList.get(1)).getLength() >= ((ImageDataItem) this.itsImageDataList.get(2)).getPosition() - ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) {
            JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
        } else {
            int antisenseLength2 = ((ImageDataItem) this.itsImageDataList.get(2)).getLength() + 1;
            if (checkAntisensePrimer((((ImageDataItem) this.itsImageDataList.get(2)).getPosition() - antisenseLength2) + 1, antisenseLength2)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (antisenseLength2 > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(2)).setLength(antisenseLength2);
            }
            this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
        }
    }

    /**
     * Shrinks the antisense primer from the left by lowering its length; its end stays, so its
     * start moves one base right.
     */
    public void deleteBaseInLeftOfAntisense() {
        if (!isSequenceWithSNP()) {
            this.itsLeftAddBtn.setEnabled(true);
            int antisenseLength = ((ImageDataItem) this.itsImageDataList.get(1)).getLength() - 1;
            if (antisenseLength < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(antisenseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        } else {
            this.itsLeftAddBtn.setEnabled(true);
            int antisenseLength2 = ((ImageDataItem) this.itsImageDataList.get(2)).getLength() - 1;
            if (antisenseLength2 < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(2)).setLength(antisenseLength2);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        }
    }

    /**
     * Extends the antisense primer one base to the right: end plus 1 and length plus 1, so its
     * start is unchanged. With end 130 and length 20 it becomes 111..131.
     */
    public void addBaseInRitOfAntisense() {
        if (!isSequenceWithSNP()) {
            ImageDataItem antisenseImageDataItem = (ImageDataItem) this.itsImageDataList.get(1);
            int antisenseLength = antisenseImageDataItem.getLength() + 1;
            int antisenseStartPos = antisenseImageDataItem.getPosition() + 1;
            // The checked span starts at the unchanged start (new end minus new length plus 1).
            if (checkAntisensePrimer((antisenseStartPos - antisenseLength) + 1, antisenseLength)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (antisenseLength > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition(antisenseStartPos);
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(antisenseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                // When the end reaches the last base, right-add is disabled.
                if (antisenseStartPos >= this.itsSelectedSeqInfo.getSeqLength()) {
                    this.itsRightAddBtn.setEnabled(false);
                }
            }
        } else {
            ImageDataItem antisenseImageDataItem2 = (ImageDataItem) this.itsImageDataList.get(2);
            int antisenseLength2 = antisenseImageDataItem2.getLength() + 1;
            int antisenseStartPos2 = antisenseImageDataItem2.getPosition() + 1;
            if (checkAntisensePrimer((antisenseStartPos2 - antisenseLength2) + 1, antisenseLength2)) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else if (antisenseLength2 > this.itsSGPParams.getMinLengthUR()) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(2)).setPosition(antisenseStartPos2);
                ((ImageDataItem) this.itsImageDataList.get(2)).setLength(antisenseLength2);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                if (antisenseStartPos2 >= this.itsSelectedSeqInfo.getSeqLength()) {
                    this.itsRightAddBtn.setEnabled(false);
                }
            }
        }
    }

    /**
     * Shrinks the antisense primer from the right: end minus 1 and length minus 1, keeping its
     * start; right-add is re-enabled first.
     */
    public void deleteBaseInRitOfAntisense() {
        if (!isSequenceWithSNP()) {
            this.itsRightAddBtn.setEnabled(true);
            ImageDataItem antisenseImageDataItem = (ImageDataItem) this.itsImageDataList.get(1);
            int antisenseLength = antisenseImageDataItem.getLength() - 1;
            int antisenseStartPos = antisenseImageDataItem.getPosition() - 1;
            if (antisenseLength < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition(antisenseStartPos);
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(antisenseLength);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        } else {
            this.itsRightAddBtn.setEnabled(true);
            ImageDataItem antisenseImageDataItem2 = (ImageDataItem) this.itsImageDataList.get(2);
            int antisenseLength2 = antisenseImageDataItem2.getLength() - 1;
            int antisenseStartPos2 = antisenseImageDataItem2.getPosition() - 1;
            if (antisenseLength2 < this.itsSGPParams.getMinLengthLR() + 1) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_LENGTH_WARNING"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(2)).setPosition(antisenseStartPos2);
                ((ImageDataItem) this.itsImageDataList.get(2)).setLength(antisenseLength2);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            }
        }
    }

    /**
     * Moves the antisense primer so it starts at the clicked base, keeping its length, provided
     * the sense primer is placed; otherwise both are placed from the click.
     */
    public void updateAntisenseImage(int position) {
        if (!isSequenceWithSNP()) {
            if (((ImageDataItem) this.itsImageDataList.get(0)).getPosition() != 0) {
                // The sense end, start minus 1 plus length, must be before the click; with sense
                // 11..30 a click at 30 or earlier is refused.
                if ((((ImageDataItem) this.itsImageDataList.get(0)).getPosition() - 1) + ((ImageDataItem) this.itsImageDataList.get(0)).getLength() >= position) {
                    JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
                } else if (checkAntisensePrimer(position, ((ImageDataItem) this.itsImageDataList.get(1)).getLength())) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
                } else {
                    ((ImageDataItem) this.itsImageDataList.get(1)).setPosition((position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - 1);
                    this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                    updatePrimersProperties();
                }
            } else {
                updateBothPrimersWhenAntisenseSelected(position);
            }
        } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() != 0) {
            if ((((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - 1) + ((ImageDataItem) this.itsImageDataList.get(1)).getLength() >= position) {
                JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle.getValue("PRIMERS_OVERLAPPING_WARNING"), OligoApp.APP_TITLE, 2);
            } else if (checkAntisensePrimer(position, ((ImageDataItem) this.itsImageDataList.get(2)).getLength())) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
            } else {
                ((ImageDataItem) this.itsImageDataList.get(2)).setPosition((position + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) - 1);
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                updatePrimersProperties();
            }
        } else {
            updateBothPrimersWhenAntisenseSelected(position);
        }
    }

    /**
     * Places both primers from a click when sense is selected. The sense primer ends at the click,
     * and the antisense primer ends targetProductLength minus 1 bases after the sense start, so
     * the product spans targetProductLength bases. With default 100, sequence length 500, click
     * 50, both lengths 20: target is 100, sense covers 31..50 and antisense 111..130.
     */
    public void updateBothPrimersWhenSenseSelected(int position) {
        // The product length is the default capped by the room from the click to the sequence end
        // plus the antisense length.
        int targetProductLength = Math.min(this.itsSGPParams.getMinProductLenDefault(), (this.itsSelectedSeqInfo.getSeqLength() - position) + ((ImageDataItem) this.itsImageDataList.get(1)).getLength());
        if (!isSequenceWithSNP()) {
            // Nothing happens unless the sense start is at least base 1 and the product can hold
            // both primers side by side.
            if (position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength() >= 0 && targetProductLength >= ((ImageDataItem) this.itsImageDataList.get(0)).getLength() + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) {
                // The antisense span tested starts at sense start plus target minus antisense
                // length, which is the same span it will occupy.
                if (checkSensePrimer((position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) + 1, ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) || checkAntisensePrimer((((position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) + 1) + targetProductLength) - ((ImageDataItem) this.itsImageDataList.get(1)).getLength(), ((ImageDataItem) this.itsImageDataList.get(1)).getLength())) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
                    return;
                }
                ((ImageDataItem) this.itsImageDataList.get(0)).setPosition((position - ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) + 1);
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition((((ImageDataItem) this.itsImageDataList.get(0)).getPosition() + targetProductLength) - 1);
                updateButtonState(true);
                // Only one boundary is checked: a pair starting at base 1 disables left-add, and
                // otherwise an antisense end on the last base disables right-add.
                if (((ImageDataItem) this.itsImageDataList.get(0)).getPosition() == 1) {
                    this.itsLeftAddBtn.setEnabled(false);
                } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == this.itsSelectedSeqInfo.getSeqLength()) {
                    this.itsRightAddBtn.setEnabled(false);
                }
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                updatePrimersProperties();
            }
        } else if (position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength() >= 0 && targetProductLength >= ((ImageDataItem) this.itsImageDataList.get(1)).getLength() + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) {
            if (checkSensePrimer((position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) + 1, ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) || checkAntisensePrimer((((position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) + 1) + targetProductLength) - ((ImageDataItem) this.itsImageDataList.get(2)).getLength(), ((ImageDataItem) this.itsImageDataList.get(2)).getLength())) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
                return;
            }
            ((ImageDataItem) this.itsImageDataList.get(1)).setPosition((position - ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) + 1);
            ((ImageDataItem) this.itsImageDataList.get(2)).setPosition((((ImageDataItem) this.itsImageDataList.get(1)).getPosition() + targetProductLength) - 1);
            updateButtonState(true);
            if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 1) {
                this.itsLeftAddBtn.setEnabled(false);
            } else if (((ImageDataItem) this.itsImageDataList.get(2)).getPosition() == this.itsSelectedSeqInfo.getSeqLength()) {
                this.itsRightAddBtn.setEnabled(false);
            }
            this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            updatePrimersProperties();
        }
    }

    /**
     * Places both primers from a click when antisense is selected. The antisense primer starts at
     * the click, and the sense primer starts targetProductLength minus 1 bases before the
     * antisense end. With default 100, click 300, both lengths 20: antisense covers 300..319 and
     * sense starts at 220.
     */
    public void updateBothPrimersWhenAntisenseSelected(int position) {
        // The product length is the default capped by the antisense end, position plus length
        // minus 1, so the sense primer cannot start before base 1.
        int targetProductLength = Math.min(this.itsSGPParams.getMinProductLenDefault(), (position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - 1);
        if (!isSequenceWithSNP()) {
            // Nothing happens if the antisense end would pass the last base or the product cannot
            // hold both primers.
            if ((position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - 1 <= this.itsSelectedSeqInfo.getSeqLength() && targetProductLength >= ((ImageDataItem) this.itsImageDataList.get(0)).getLength() + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) {
                if (checkSensePrimer((position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - targetProductLength, ((ImageDataItem) this.itsImageDataList.get(0)).getLength()) || checkAntisensePrimer(position, ((ImageDataItem) this.itsImageDataList.get(1)).getLength())) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
                    return;
                }
                ((ImageDataItem) this.itsImageDataList.get(1)).setPosition((position + ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) - 1);
                ((ImageDataItem) this.itsImageDataList.get(0)).setPosition((((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - targetProductLength) + 1);
                updateButtonState(true);
                if (((ImageDataItem) this.itsImageDataList.get(0)).getPosition() == 1) {
                    this.itsLeftAddBtn.setEnabled(false);
                } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == this.itsSelectedSeqInfo.getSeqLength()) {
                    this.itsRightAddBtn.setEnabled(false);
                }
                this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
                updatePrimersProperties();
            }
        } else if ((position + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) - 1 <= this.itsSelectedSeqInfo.getSeqLength() && targetProductLength >= ((ImageDataItem) this.itsImageDataList.get(1)).getLength() + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) {
            if (checkSensePrimer((position + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) - targetProductLength, ((ImageDataItem) this.itsImageDataList.get(1)).getLength()) || checkAntisensePrimer(position, ((ImageDataItem) this.itsImageDataList.get(2)).getLength())) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONTAIN_AMBIGIOUS_BASE"), OligoApp.APP_TITLE, 2);
                return;
            }
            ((ImageDataItem) this.itsImageDataList.get(2)).setPosition((position + ((ImageDataItem) this.itsImageDataList.get(2)).getLength()) - 1);
            ((ImageDataItem) this.itsImageDataList.get(1)).setPosition((((ImageDataItem) this.itsImageDataList.get(2)).getPosition() - targetProductLength) + 1);
            updateButtonState(true);
            if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 1) {
                this.itsLeftAddBtn.setEnabled(false);
            } else if (((ImageDataItem) this.itsImageDataList.get(2)).getPosition() == this.itsSelectedSeqInfo.getSeqLength()) {
                this.itsRightAddBtn.setEnabled(false);
            }
            this.itsViewOligoPanel.load(this.itsBases, this.itsImageDataList);
            updatePrimersProperties();
        }
    }

    /**
     * Cuts both primer sequences out of itsBases, runs a single-pair PrimerSearchTask with the
     * current params and refills the results table with sense, antisense and product rows. Both
     * primers must be placed, since their positions drive the substring calls.
     */
    public void updatePrimersProperties() {
        Object senseData = null;
        Object antisenseData = null;
        int senseStart;
        int senseLength;
        String as;
        int antisenseEnd;
        int antisenseLength;
        String bs;
        if (!isSequenceWithSNP()) {
            // senseStart is 0-based, so a sense primer at base 11 of length 20 takes characters 10
            // to 29.
            senseStart = ((ImageDataItem) this.itsImageDataList.get(0)).getPosition() - 1;
            senseLength = ((ImageDataItem) this.itsImageDataList.get(0)).getLength();
            as = this.itsBases.substring(senseStart, senseStart + senseLength);
            antisenseEnd = ((ImageDataItem) this.itsImageDataList.get(1)).getPosition();
            antisenseLength = ((ImageDataItem) this.itsImageDataList.get(1)).getLength();
            // The antisense end is 1-based and inclusive, so end 130, length 20 takes characters
            // 110 to 129, which are bases 111 to 130.
            bs = this.itsBases.substring(antisenseEnd - antisenseLength, antisenseEnd);
        } else {
            senseStart = ((ImageDataItem) this.itsImageDataList.get(1)).getPosition() - 1;
            senseLength = ((ImageDataItem) this.itsImageDataList.get(1)).getLength();
            as = this.itsBases.substring(senseStart, senseStart + senseLength);
            antisenseEnd = ((ImageDataItem) this.itsImageDataList.get(2)).getPosition();
            antisenseLength = ((ImageDataItem) this.itsImageDataList.get(2)).getLength();
            bs = this.itsBases.substring(antisenseEnd - antisenseLength, antisenseEnd);
        }
        // The antisense primer is passed as the reverse complement of its template span, the sense
        // primer as read.
        String[] bases = {as, DialogLocator.reverseComplement(bs)};
        this.itsSearchStatusTable = this.itsTopFrame.getSearchStatusTable();
        List seqInfoList = this.itsTopFrame.getSelectedSeqInfo();
        ReactionConditions cond = this.itsTopFrame.getApp().getReactionConditions();
        ManualPrimerParams mpParams = new ManualPrimerParams(this.itsSGPParams, bases);
        SearchProgress searchProgress = new SearchProgress(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
        Primer leftPrimer = new Primer();
        // Both Primer starts are 0-based: the sense start above and the antisense end minus its
        // length.
        leftPrimer.setStart(senseStart);
        leftPrimer.setSequence(bases[0]);
        leftPrimer.setLength(senseLength);
        leftPrimer.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
        Primer rightPrimer = new Primer();
        rightPrimer.setStart(antisenseEnd - antisenseLength);
        rightPrimer.setSequence(bases[1]);
        rightPrimer.setLength(antisenseLength);
        rightPrimer.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
        // The task works on the top frame's selected sequences, reaction conditions and status
        // table model, with ManualPrimerParams built from the current params and the two primer
        // strings.
        PrimerSearchTask _primerSearchTask = new PrimerSearchTask(seqInfoList, searchProgress, cond, this.itsSearchStatusTable.getModel(), 7, mpParams);
        this.itsPrimerPropsList = _primerSearchTask.searchWithPrimers(leftPrimer, rightPrimer);
        this.itsErrorMessage = _primerSearchTask.getLastPrimerInfo();
        this.itsStatusStringLabel.setText(this.itsErrorMessage);
        // Only the first pair in the result is shown.
        PrimerPairProperties pair = (PrimerPairProperties) this.itsPrimerPropsList.get(0);
        // When the task reports no message but the product length falls outside the params' min
        // and max product lengths, the range error is shown instead.
        if ((this.itsErrorMessage == null || this.itsErrorMessage.trim().length() == 0) && (pair.getProductLength() > mpParams.getMaxProductLen() || pair.getProductLength() < mpParams.getMinProductLen())) {
            this.itsErrorMessage = MSGBundle.getValue("MANUAL_PRIMER_SEARCH_AMPLICON_LENGTH_RANGE_ERR");
            this.itsStatusStringLabel.setText(this.itsErrorMessage);
        }
        // Each row has 13 cells to match the 13 columns sized in setColumnSize; empty strings fill
        // the columns that do not apply to a row.
        Vector senseRowVector = new Vector();
        senseRowVector.addElement("Sense");
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getPosition()));
        senseRowVector.addElement(pair.getSenseProperties().getSequence());
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getGcPercent()));
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getLength()));
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getTm()));
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getDeltaG()));
        // Of each pair of ΔG values the smaller, that is the more negative one, is shown.
        senseRowVector.addElement(DialogLocator.format(Math.min(pair.getSenseProperties().getSelfDimerDeltaG(), pair.getSenseProperties().getSelfDimer3EndDeltaG())));
        senseRowVector.addElement(DialogLocator.format(Math.min(pair.getSenseProperties().getHairpinDeltaG(), pair.getSenseProperties().getHairpin3EndDeltaG())));
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getEndStability()));
        senseRowVector.addElement(DialogLocator.format(pair.getSenseProperties().getRating()));
        senseRowVector.addElement("");
        senseRowVector.addElement("");
        Vector antiSenseRowVector = new Vector();
        antiSenseRowVector.addElement("AntiSense");
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getPosition()));
        antiSenseRowVector.addElement(pair.getAntisenseProperties().getSequence());
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getGcPercent()));
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getLength()));
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getTm()));
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getDeltaG()));
        antiSenseRowVector.addElement(DialogLocator.format(Math.min(pair.getAntisenseProperties().getSelfDimerDeltaG(), pair.getAntisenseProperties().getSelfDimer3EndDeltaG())));
        antiSenseRowVector.addElement(DialogLocator.format(Math.min(pair.getAntisenseProperties().getHairpinDeltaG(), pair.getAntisenseProperties().getHairpin3EndDeltaG())));
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getEndStability()));
        antiSenseRowVector.addElement(DialogLocator.format(pair.getAntisenseProperties().getRating()));
        antiSenseRowVector.addElement("");
        antiSenseRowVector.addElement("");
        // The product row fills position, length, Tm, optimal annealing temperature and the lower
        // of the two cross-dimer ΔG values, and leaves the rest blank.
        Vector productRowVector = new Vector();
        productRowVector.addElement("Product");
        productRowVector.addElement(DialogLocator.format(pair.getProductPosition()));
        productRowVector.addElement("");
        productRowVector.addElement("");
        productRowVector.addElement(DialogLocator.format(pair.getProductLength()));
        productRowVector.addElement(DialogLocator.format(pair.getProductTm()));
        productRowVector.addElement("");
        productRowVector.addElement("");
        productRowVector.addElement("");
        productRowVector.addElement("");
        productRowVector.addElement("");
        productRowVector.addElement(DialogLocator.format(pair.getOptimalAnnealingTemp()));
        productRowVector.addElement(DialogLocator.format(Math.min(pair.getCrossDimerDeltaG(), pair.getCrossDimer3EndDeltaG())));
        Vector rowVector = new Vector();
        rowVector.add(senseRowVector);
        rowVector.add(antiSenseRowVector);
        rowVector.add(productRowVector);
        ((PDefaultTableModel) this.itsTable.getModel()).getDataVector().removeAllElements();
        ((PDefaultTableModel) this.itsTable.getModel()).setDataVector(rowVector, this.itsModel.getColVector());
        ((PDefaultTableModel) this.itsTable.getModel()).fireTableDataChanged();
        // setDataVector rebuilds the table columns, so header renderers and widths are applied
        // again.
        setTableHeaders(this.itsTable);
        setColumnSize(this.itsTable);
    }

    /**
     * Empty unless the user saved in mode 0; see actions for the order of the six entries.
     */
    public List getEditedSeqInfoList() {
        return this.itsEditedSeqInfoList;
    }

    /**
     * Accession after a save, else the one loaded at open.
     */
    public String getEditedAccNum() {
        return this.itsSeqAccNo;
    }

    public String getEditedDefi() {
        return this.itsSeqName;
    }

    public int getEditedLength() {
        return this.itsSeqLength;
    }

    /**
     * Properties list from the caller, or from the last property run in this dialog.
     */
    public List getPrimerPropertiesList() {
        return this.itsPrimerPropsList;
    }

    public String getErrorMessage() {
        return this.itsErrorMessage;
    }

    /**
     * Asks the column's default renderer for its component and sets that component's foreground by
     * row: blue for the sense row, the toolkit antisense colour for the antisense row, black for
     * every other row. The same renderer is then returned for JTable to paint the cell.
     */
    protected TableCellRenderer drawCell(int row, int column) {
        TableCellRenderer renderer = this.itsTable.getDefaultRenderer(this.itsTable.getColumnClass(column));
        Component c = renderer.getTableCellRendererComponent(this.itsTable, null, false, false, row, column);
        switch (row) {
            case 0:
                c.setForeground(Color.blue);
                break;
            case 1:
                c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
            default:
                c.setForeground(Color.black);
                break;
        }
        return renderer;
    }

    /**
     * A list of two items means no SNP data; any other size is treated as a sequence with SNP
     * data, which shifts the primers to indices 1 and 2.
     */
    public boolean isSequenceWithSNP() {
        if (this.itsImageDataList.size() == 2) {
            return false;
        }
        return true;
    }

    /**
     * True only when both sense and antisense positions are 0, which makes the next click place
     * both primers.
     */
    public boolean noPrimerExist() {
        if (!isSequenceWithSNP()) {
            if (((ImageDataItem) this.itsImageDataList.get(0)).getPosition() == 0 && ((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 0) {
                return true;
            }
            return false;
        } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 0 && ((ImageDataItem) this.itsImageDataList.get(2)).getPosition() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives each unplaced primer the default length and disables the action buttons until
     * placement. When only one primer is missing, the radio button for that primer is selected so
     * the next click places it.
     */
    public void updateImageList() {
        if (!isSequenceWithSNP()) {
            if (noPrimerExist()) {
                ((ImageDataItem) this.itsImageDataList.get(0)).setLength(this.itsSGPParams.getMinLengthDefault());
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(this.itsSGPParams.getMinLengthDefault());
                updateButtonState(false);
            } else if (((ImageDataItem) this.itsImageDataList.get(0)).getPosition() == 0) {
                ((ImageDataItem) this.itsImageDataList.get(0)).setLength(this.itsSGPParams.getMinLengthDefault());
                this.itsSenseRadioButton.setSelected(true);
                updateButtonState(false);
            } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 0) {
                ((ImageDataItem) this.itsImageDataList.get(1)).setLength(this.itsSGPParams.getMinLengthDefault());
                this.itsAntisenseRadioButton.setSelected(true);
                updateButtonState(false);
            }
        } else if (noPrimerExist()) {
            ((ImageDataItem) this.itsImageDataList.get(1)).setLength(this.itsSGPParams.getMinLengthDefault());
            ((ImageDataItem) this.itsImageDataList.get(2)).setLength(this.itsSGPParams.getMinLengthDefault());
            updateButtonState(false);
        } else if (((ImageDataItem) this.itsImageDataList.get(1)).getPosition() == 0) {
            ((ImageDataItem) this.itsImageDataList.get(1)).setLength(this.itsSGPParams.getMinLengthDefault());
            this.itsSenseRadioButton.setSelected(true);
            updateButtonState(false);
        } else if (((ImageDataItem) this.itsImageDataList.get(2)).getPosition() == 0) {
            ((ImageDataItem) this.itsImageDataList.get(2)).setLength(this.itsSGPParams.getMinLengthDefault());
            this.itsAntisenseRadioButton.setSelected(true);
            updateButtonState(false);
        }
    }

    /**
     * Enables or disables all six primer action buttons together; the radio buttons are not
     * affected.
     */
    public void updateButtonState(boolean flag) {
        this.itsLeftAddBtn.setEnabled(flag);
        this.itsLeftDltBtn.setEnabled(flag);
        this.itsRightAddBtn.setEnabled(flag);
        this.itsRightDltBtn.setEnabled(flag);
        this.itsShowPropButton.setEnabled(flag);
        this.itsSearchParameterButton.setEnabled(flag);
    }

    /**
     * Returns true when the span of length bases starting at 1-based begin holds any character
     * other than a, c, g or t in either case; "ACGNT" gives true at the N, and length 0 gives
     * false. begin must be at least 1 and begin plus length minus 1 at most the base count, or
     * substring throws.
     */
    public boolean checkSensePrimer(int begin, int length) {
        int begin2 = begin - 1;
        String primer = this.itsBases.substring(begin2, begin2 + length);
        boolean isValidPrimer = false;
        for (int i = 0; i < primer.length(); i++) {
            if (primer.charAt(i) != 'a' && primer.charAt(i) != 't' && primer.charAt(i) != 'g' && primer.charAt(i) != 'c' && primer.charAt(i) != 'A' && primer.charAt(i) != 'T' && primer.charAt(i) != 'G' && primer.charAt(i) != 'C') {
                isValidPrimer = true;
                break;
            }
        }
        return isValidPrimer;
    }

    /**
     * Same test as checkSensePrimer on the 1-based span starting at begin; callers pass the
     * antisense primer's start, not its stored end.
     */
    public boolean checkAntisensePrimer(int begin, int length) {
        int begin2 = begin - 1;
        String primer = this.itsBases.substring(begin2, begin2 + length);
        boolean isValidPrimer = false;
        for (int i = 0; i < primer.length(); i++) {
            if (primer.charAt(i) != 'a' && primer.charAt(i) != 't' && primer.charAt(i) != 'g' && primer.charAt(i) != 'c' && primer.charAt(i) != 'A' && primer.charAt(i) != 'T' && primer.charAt(i) != 'G' && primer.charAt(i) != 'C') {
                isValidPrimer = true;
                break;
            }
        }
        return isValidPrimer;
    }
}
