/*
 * Runs a modal dialog where the user types one capture probe per sequence, evaluates those probes,
 * and then checks the evaluated probes against each other for cross dimers before accepting the
 * set. The input table model is built from the parent frame's selected sequences. It feeds
 * itsPropsList, which holds one result object per row, and itsProbeList, which holds one typed
 * probe per row. Analyze passes the probes to CaptureProbeSearchAnaMng and merges its results back
 * into itsPropsList. Multiplex scores every pair of evaluated probes with ThermoCalculator and
 * gives each selected sequence a cross dimer list and a mux status. Row selection, tab changes and
 * the select-for-analysis checkbox all redraw the lower panels from itsPropsList, and accepting
 * the set writes the search parameters to a file and, on most accept paths, saves the typed
 * probes.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.CrossDimerOligo;
import com.braderen.common.oligo.data.CrossDimers;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.OligoMultiplexViewPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.captureprobe.manager.CaptureProbeSearchAnaMng;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Modal dialog built on PAbstractDlg. It uses the inherited OK, Cancel and Help buttons, the
 * shared button listener itsBtnListener, and itsOption. The search type string passed to the
 * constructor fixes the table layout. "Capture Probe" gives a four-column layout. "Mutation
 * Specific Capture Probe" inserts a mutation information column before the probe column, which
 * shifts every later column by one.
 */
public class CaptureProbeEvaluateAndMuxDlg extends PAbstractDlg
{
    /**
     * Sequences the dialog works on, one per table row and in row order. When the table data is
     * built, each element's table index is set to its row, and getSelSeqInfoList_ForEval indexes
     * this list directly by row number.
     */
    public List itsSelectedSeqInfoList;
    /**
     * Per-sequence analysis and multiplex results. initPropsList creates them as blank entries.
     * After analysis, each one is replaced at its sequence's table index. multiplex() rebuilds and
     * sorts the list. Lookups go by sequence and feature number rather than by position.
     */
    private List itsPropsList = null;
    private JTextField itsMultiplexSetNameTxtFld;
    private JLabel itsMultiplexSetNameLbl;
    private String itsSetName;
    private JCheckBox itsAlleleSpecificProbeChk;
    private JButton itsDefaultButton;
    private JButton itsResetButton;
    private String itsHelpIndex;
    private String itsHelpFileNameForAnalyzedOligo;
    private JTabbedPane itsTabbedPane;
    private JSplitPane itsSplitPane;
    private CaptureProbePanel itsCaptureProbePanel;
    /**
     * Owns the capture probe and amplification primer table models. The result display swaps data
     * vectors into these models instead of building new panels.
     */
    private CaptureProbeManager itsCaptureProbeManager;
    private AmpPrimerPanel itsAmpPrimerPanel;
    private PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
    /**
     * Current search parameters. They are read from EvalCPParam.dat during initialisation,
     * replaced when the parameter dialog is accepted, changed by Analyze when the user accepts
     * widened length limits, and written back when the set is accepted.
     */
    private CaptureProbeSearchParameters itsCaptureProbeSearchParams;
    private EvalCaptureProbeParamDlg itsEvalCaptureProbeParamDlg;
    /**
     * Input and status table. Each row vector carries more cells than the header names: the
     * sequence number sits at itsMuxColIndex + 1 and the accession at itsMuxColIndex + 2. Mutation
     * rows also carry a Mutation object after the accession.
     */
    public PDefaultTableModel itsInputAndStatusTableModel;
    public EvalInputAndStatusPanel itsEvalInputAndStatusPanel;
    private JButton itsProbeParametersButton;
    private JButton itsAnalyzeButton;
    private JButton itsMuxButton;
    /**
     * Probe text per table row, built by createProbesList, with "" for rows that have nothing to
     * evaluate. setValues strips the empty entries before the list is handed to the evaluation
     * parameters, so row alignment only holds between those two steps.
     */
    private List itsProbeList;
    /**
     * Tab indices follow the order in which initializeComponents_CaptureProbe adds the tabs:
     * analysis results first, multiplex results second.
     */
    public static final int ANALYSIS_RESULT_TAB = 0;
    public static final int MUX_RESULT_TAB = 1;
    private OligoMultiplexViewPanel itsOligoMultiplexViewPanel;
    private String itsSearchType;
    /**
     * Analysis status column. It is 2 for plain probes and 3 for mutation probes, because the
     * mutation information column comes first in that layout. Any other search type leaves it at
     * -1.
     */
    public int itsAnalysisColIndex;
    /**
     * Mux status column, one past the analysis column (3 or 4). The sequence number and accession
     * cells are found by offsets of 1 and 2 from it.
     */
    public int itsMuxColIndex;
    /**
     * Filled by multiplex(). Each real probe has a key of the form "accession_probeType". The
     * value is the list of keys from other accessions whose probes form a cross dimer with it.
     */
    protected HashMap itsAccNoMap;
    protected HashMap itsErrorAccNoMap;
    /**
     * Number of selected accessions at the last multiplex run.
     */
    protected int itsAccNoCount;
    /**
     * Working object, replaced with a new instance for every probe pair that scores a negative
     * free energy.
     */
    protected CrossDimers itsCrossDimer;
    /**
     * Cross dimers with negative free energy from the last multiplex run. Each is keyed by the two
     * probe keys concatenated in slot order.
     */
    protected HashMap itsCrossDimersMap;
    /**
     * Count passed through to the parameter dialog each time it is built.
     */
    public int itsBlastCount;
    private JCheckBox itsDesignIfEvalFailedChkBox;
    private JCheckBox itsOverlappingCheckBox;
    private boolean isMultipleSnpExists;
    private JCheckBox itsSelectForAnalysisCheckBox;
    private JButton itsInstantHelpButton;
    /**
     * Chosen when the set is accepted. When true, getDesignSeqList returns sequences by their
     * status code. When false, it returns only the sequences selected for analysis.
     */
    private boolean isToDesignOnNonSelectedSequences;
    /**
     * Probe length limits. They start from the parameters, and createProbesList widens them to
     * cover every typed probe so Analyze can offer to adopt the wider range.
     */
    public int itsMaxInputOligoLength;
    public int itsMinInputOligoLength;
    /**
     * Sense output when true, antisense when false. setValues writes both parameter flags from
     * this one value, so exactly one of them is ever on.
     */
    public boolean isToOutputSense;
    /**
     * Typed probes kept between sessions. Plain probes are keyed by accession; mutation probes by
     * accession, "_" and the formatted mutation information. The map prefills the probe column and
     * is saved when the set is accepted.
     */
    private Map itsAcc_CaptureProbeMap;
    
    /**
     * Order matters here. The search type and column indices must be set before
     * initializeComponents_CaptureProbe builds the table for that type, and every component must
     * exist before setLayout places it.
     */
    public CaptureProbeEvaluateAndMuxDlg(TopFrame parent, final boolean flag, final boolean isMultipleSnpExists, final int number, final int blastCount, final String itsSetName, final String itsHelpIndex, final String text, final String itsSearchType) {
        super(parent, MSGBundle.getValue("EVAL_PROBE_DLG_TITLE"));
        this.itsAnalysisColIndex = -1;
        this.itsMuxColIndex = -1;
        this.itsPropsList = null;
        this.isMultipleSnpExists = false;
        this.isToDesignOnNonSelectedSequences = true;
        // Loaded before the table is built, so saved probes can prefill the probe column.
        this.itsAcc_CaptureProbeMap = GeneralUtility.loadMap(FileBundle.getValue("PERSISTING_PROBES_FILE_NAME"));
        this.itsSearchType = itsSearchType;
        this.itsBlastCount = blastCount;
        // Only two search types are recognised. Any other value leaves both column indices at -1
        // and the sequence list unset.
        if (this.itsSearchType.equals("Capture Probe")) {
            this.itsAnalysisColIndex = 2;
            this.itsMuxColIndex = 3;
            this.itsSelectedSeqInfoList = parent.getSelectedSeqInfo();
        }
        else if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            this.itsAnalysisColIndex = 3;
            this.itsMuxColIndex = 4;
            // Mutation mode takes its sequences from a different query on the parent frame than
            // plain mode does.
            this.itsSelectedSeqInfoList = parent.getSelectedSeqInfo_ForSelectedMutantsOnly();
        }
        this.isMultipleSnpExists = isMultipleSnpExists;
        this.itsHelpIndex = itsHelpIndex;
        this.itsSetName = itsSetName;
        this.itsHelpFileNameForAnalyzedOligo = FileBundle.getValue("SELECT_ANALYSED_OLIGO_HELP_LINK") + ".htm";
        this.initializeComponents_CaptureProbe();
        this.setLayout();
        // pack() is overridden below, so the dialog is sized from the screen rather than from the
        // preferred sizes of its components.
        this.pack();
        // Closing the window goes through the inherited closeDialog, the same as other dialog
        // exits.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent windowEvent) {
                CaptureProbeEvaluateAndMuxDlg.this.closeDialog();
            }
        });
    }
    
    /**
     * Builds the components in dependency order. The table model comes first, then the props list,
     * which needs the sequence list. Next come the input panel over that model, the result panels,
     * the tabs and the split pane, and last the parameters, which need the allele specific
     * checkbox already set.
     */
    public void initializeComponents_CaptureProbe() {
        super.initializeComponents();
        // The table layout depends on the search type: four header columns for plain probes, five
        // for mutation probes.
        if (this.itsSearchType.equals("Capture Probe")) {
            this.initInputAndStatusTableModelForCaptureProbe();
        }
        else if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            this.initInputAndStatusTableModelForCaptureProbe_SNP();
        }
        // Must come after the table build. initPropsList reads itsSelectedSeqInfoList, and the mux
        // button state a few lines below reads itsPropsList.
        this.initPropsList();
        (this.itsProbeParametersButton = new JButton(MenuBundle.getValue("EVAL_PROBE_PARAMETER"))).addActionListener(this.itsBtnListener);
        this.itsProbeParametersButton.setActionCommand(MenuBundle.getValue("EVAL_PROBE_PARAMETER"));
        this.itsProbeParametersButton.setMnemonic('P');
        this.itsDesignIfEvalFailedChkBox = new JCheckBox(MenuBundle.getValue("DESIGN_WHEN_EVAL_FAILED"), false);
        (this.itsAnalyzeButton = new JButton(MenuBundle.getValue("ANALYZE"))).addActionListener(this.itsBtnListener);
        this.itsAnalyzeButton.setActionCommand(MenuBundle.getValue("ANALYZE"));
        this.itsAnalyzeButton.setMnemonic('A');
        (this.itsMuxButton = new JButton(MenuBundle.getValue("MUX_EVAL_RESULT"))).addActionListener(this.itsBtnListener);
        this.itsMuxButton.setActionCommand(MenuBundle.getValue("MUX_EVAL_RESULT"));
        this.itsMuxButton.setMnemonic('V');
        // A fresh props list has nothing selected for analysis, so the button starts disabled
        // until two sequences are selected.
        this.itsMuxButton.setEnabled(this.isEnableMuxTrigger());
        (this.itsSelectForAnalysisCheckBox = new JCheckBox(MenuBundle.getValue("SELECT_FOR_ANALYSIS"))).addActionListener(new ChkBoxListener());
        this.itsSelectForAnalysisCheckBox.setMnemonic('L');
        final ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().getResource("question1.gif"));
        (this.itsInstantHelpButton = new JButton(icon)).setPreferredSize(new Dimension(this.itsInstantHelpButton.getIcon().getIconWidth(), this.itsInstantHelpButton.getIcon().getIconHeight()));
        this.itsInstantHelpButton.setActionCommand(MenuBundle.getValue("INSTANT_HELP"));
        this.itsInstantHelpButton.addActionListener(this.itsBtnListener);
        (this.itsEvalInputAndStatusPanel = new EvalInputAndStatusPanel(this.itsInputAndStatusTableModel, this.itsSearchType, this.itsAnalysisColIndex, this.itsMuxColIndex)).getTable().setSelectionMode(0);
        // Every settled row change redraws whichever result tab is showing.
        this.itsEvalInputAndStatusPanel.getTable().getSelectionModel().addListSelectionListener(new RowListener());
        this.itsEvalInputAndStatusPanel.initTableHeaderRenderer();
        this.itsEvalInputAndStatusPanel.add(Box.createVerticalStrut(5));
        this.itsEvalInputAndStatusPanel.add(this.createInputAndStatusButtonPanel());
        this.itsCaptureProbeManager = new CaptureProbeManager(this.itsParentFrame);
        (this.itsCaptureProbePanel = new CaptureProbePanel(this.itsCaptureProbeManager.getModel())).initTableHeaderRenderer();
        (this.itsAmpPrimerPanel = new AmpPrimerPanel(this.itsCaptureProbeManager.getAmpPrimerTableModel())).initTableHeaderRenderer();
        this.itsPrimerPlexOligoPanel = new PrimerPlexOligoPanel(this.itsAmpPrimerPanel, this.itsCaptureProbePanel, true, false);
        // No row is selected yet, so status 0 leaves the checkbox cleared and disabled.
        this.setSelectForAnalysisChkBox(0);
        this.itsOligoMultiplexViewPanel = new OligoMultiplexViewPanel(this, this.itsEvalInputAndStatusPanel);
        (this.itsTabbedPane = new JTabbedPane()).addTab(MenuBundle.getValue("EVAL_ANALYSIS_TAB_TITLE"), this.itsPrimerPlexOligoPanel);
        this.itsTabbedPane.addTab(MenuBundle.getValue("EVAL_MUX_TAB_TITLE"), this.itsOligoMultiplexViewPanel);
        // Switching tabs redraws the newly shown tab for the current row.
        this.itsTabbedPane.addChangeListener(new ResultTabChangeListener());
        (this.itsSplitPane = new JSplitPane(0, this.itsEvalInputAndStatusPanel, this.itsTabbedPane)).setDividerSize(5);
        final int dividerLocation = GeneralUtility.scaledInt(0.22, true);
        this.itsSplitPane.setDividerLocation(dividerLocation);
        this.itsSplitPane.setOneTouchExpandable(true);
        this.itsSplitPane.setBorder(null);
        this.itsSplitPane.setResizeWeight(0.5);
        this.itsMultiplexSetNameTxtFld = new JTextField(10);
        this.itsMultiplexSetNameTxtFld.setEnabled(true);
        (this.itsMultiplexSetNameLbl = new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"))).setLabelFor(this.itsMultiplexSetNameTxtFld);
        this.itsMultiplexSetNameLbl.setDisplayedMnemonic('S');
        // Ticked only for mutation mode, and disabled so the user cannot change it. It must be set
        // before readCaptureProbeSearchParam below, which reads it to choose the sequence type.
        this.itsAlleleSpecificProbeChk = new JCheckBox();
        if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            this.itsAlleleSpecificProbeChk.setSelected(true);
        }
        else {
            this.itsAlleleSpecificProbeChk.setSelected(false);
        }
        this.itsAlleleSpecificProbeChk.setEnabled(false);
        (this.itsOverlappingCheckBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"))).setMnemonic('O');
        this.itsOverlappingCheckBox.setSelected(false);
        // Overlap checking can only be turned on in mutation mode when more than one SNP exists.
        if (this.isMultipleSnpExists && this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            this.itsOverlappingCheckBox.setEnabled(true);
        }
        else {
            this.itsOverlappingCheckBox.setEnabled(false);
        }
        // Reads the stored parameters. The allele checkbox state set above decides which sequence
        // type is written into them.
        this.itsCaptureProbeSearchParams = this.readCaptureProbeSearchParam();
        // Cached copies of the output orientation and length limits. Analyze and setValues read
        // these copies rather than the parameters directly.
        this.isToOutputSense = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
        this.itsMaxInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
        this.itsMinInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
        final CaptureProbeSearchParameters itsCaptureProbeSearchParams = this.itsCaptureProbeSearchParams;
        // The parameter dialog is built now so that setValues can push parameters into it even if
        // the user never opens it.
        this.itsEvalCaptureProbeParamDlg = new EvalCaptureProbeParamDlg(itsCaptureProbeSearchParams, this.itsParentFrame, false, 0, this.itsBlastCount, "", FileBundle.getValue("CP_HELP_FILE") + ".htm", this.itsAlleleSpecificProbeChk.isSelected());
        this.itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        this.itsDefaultButton.setMnemonic('D');
        (this.itsOkBtn = new JButton(MenuBundle.getValue("EVAL_MUX_SET"))).setMnemonic('D');
        this.itsHelpBtn.setMaximumSize(this.itsCancelBtn.getPreferredSize());
        this.itsHelpBtn.setPreferredSize(this.itsCancelBtn.getPreferredSize());
        this.itsResetButton = new JButton(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
        this.itsResetButton.addActionListener(this.itsBtnListener);
        this.itsResetButton.setActionCommand(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
        this.itsResetButton.setPreferredSize(this.itsCancelBtn.getPreferredSize());
        this.itsResetButton.setMnemonic('R');
        // Every other button is made non-default, so Enter anywhere in the dialog triggers the OK
        // button set as the root pane's default.
        this.itsCancelBtn.setDefaultCapable(false);
        this.itsHelpBtn.setDefaultCapable(false);
        this.itsDefaultButton.setDefaultCapable(false);
        this.itsResetButton.setDefaultCapable(false);
        this.itsInstantHelpButton.setDefaultCapable(false);
        this.itsAnalyzeButton.setDefaultCapable(false);
        this.itsMuxButton.setDefaultCapable(false);
        this.itsProbeParametersButton.setDefaultCapable(false);
        this.getRootPane().setDefaultButton(this.itsOkBtn);
        this.itsOkBtn.grabFocus();
    }
    
    /**
     * Routes each button command to its own block. Analyze validates the typed probes and then
     * evaluates them. Multiplex re-runs the cross dimer screen. EVAL_MUX_SET validates the set
     * name and selection and then accepts. The parameter, reset and help commands handle the rest.
     */
    protected void actions(final ActionEvent actionEvent) {
        final String actionCommand = actionEvent.getActionCommand();
        if (actionCommand.equals(MenuBundle.getValue("ANALYZE"))) {
            // Commits any edit still open in the selected cell, so the model holds the typed text
            // before createProbesList reads it.
            final int selectedColumn = this.itsEvalInputAndStatusPanel.getTable().getSelectedColumn();
            if (this.itsEvalInputAndStatusPanel.isInColEditable(selectedColumn)) {
                this.itsEvalInputAndStatusPanel.getTable().getColumnModel().getColumn(selectedColumn).getCellEditor().stopCellEditing();
            }
            this.createProbesList();
            // Every entry is empty, so there is nothing new to evaluate. Rows that already have
            // analysis results were left out by createProbesList, so the message depends on how
            // many such rows exist: none, one, or several.
            if (this.isNoOligoToEvaluate()) {
                final List analysisResultList = this.getAnalysisResultList();
                if (analysisResultList.isEmpty()) {
                    // Message type 0 is JOptionPane.ERROR_MESSAGE.
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_1") + "capture probe" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_2"), PApplication.APP_TITLE, 0);
                    return;
                }
                if (analysisResultList.size() == 1) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4") + "capture probe is" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"), PApplication.APP_TITLE, 0);
                    return;
                }
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4") + "capture probes are" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"), PApplication.APP_TITLE, 0);
            }
            else {
                // Index of the first row whose probe length lies outside the parameter limits, or
                // -1. The index matches the table row because itsProbeList still holds one entry
                // per row at this point.
                final int validateProbesList = this.validateProbesList();
                if (validateProbesList != -1) {
                    // createProbesList has already widened the cached limits to cover every probe.
                    // A widened maximum over 70 or minimum under 10 is refused, and the offending
                    // row is selected. For example, with limits 18 to 30 a 35-base probe widens
                    // the maximum to 35, which passes both checks; a 75-base probe would stop
                    // here.
                    if (this.itsMaxInputOligoLength > 70) {
                        JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), PApplication.APP_TITLE, 1);
                        this.itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(validateProbesList, validateProbesList);
                        return;
                    }
                    this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
                    if (this.itsMinInputOligoLength < 10) {
                        JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), PApplication.APP_TITLE, 1);
                        this.itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(validateProbesList, validateProbesList);
                        return;
                    }
                    this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
                    String label = "";
                    String rowLabel = "";
                    if (this.itsSearchType.equals("Capture Probe")) {
                        rowLabel = this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(validateProbesList, 5).toString();
                    }
                    else if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
                        final String accNo = this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(validateProbesList, 6).toString();
                        rowLabel = accNo + this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(validateProbesList, 1).toString();
                    }
                    // The message names the lower or upper limit, found by comparing the offending
                    // probe's length with the unchanged parameter limits.
                    final int length = this.itsProbeList.get(validateProbesList).toString().length();
                    String limitMsg = "";
                    if (length < this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength()) {
                        limitMsg = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");
                    }
                    else if (length > this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength()) {
                        limitMsg = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");
                    }
                    // Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE. Any
                    // answer other than YES (0) abandons the analysis and selects the offending
                    // row so the user can fix it.
                    if (JOptionPane.showConfirmDialog(this, "Capture Probe" + " " + limitMsg + MSGBundle.getValue("EVAL_INPUT_ERR_MSG_3"), PApplication.APP_TITLE, 0, 3) != 0) {
                        this.itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(validateProbesList, validateProbesList);
                        return;
                    }
                    // Accepting stores the widened limits in the parameters, so later validations,
                    // analyses and the saved parameter file all use them.
                    this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMaxLength(this.itsMaxInputOligoLength);
                    this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMinLength(this.itsMinInputOligoLength);
                    // setValues must run before analyzeCaptureProbes. It strips empty probe
                    // entries and pushes the dialog state into the parameters that the evaluation
                    // reads.
                    this.setValues();
                    this.analyzeCaptureProbes();
                }
                else {
                    this.setValues();
                    this.analyzeCaptureProbes();
                }
            }
        }
        // Clears the cross dimer table and recomputes the whole multiplex from the current
        // analysis results.
        if (actionCommand.equals(MenuBundle.getValue("MUX_EVAL_RESULT"))) {
            this.itsOligoMultiplexViewPanel.clearTableData();
            this.multiplex();
        }
        // Acceptance of the set, reached through the relabelled OK button or Enter.
        if (actionCommand.equals(MenuBundle.getValue("EVAL_MUX_SET"))) {
            // A set needs at least two sequences. With one or none, an information message is
            // shown and the dialog stays open.
            if (this.itsPropsList.size() > 1) {
                if (this.itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase("")) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SET_NAME_MSG"), MSGBundle.getValue("INVALID_SET_NAME_TITLE"), 0);
                    this.itsMultiplexSetNameTxtFld.requestFocus();
                    this.itsMultiplexSetNameTxtFld.grabFocus();
                    return;
                }
                final boolean validateSetName;
                // validateSetName returns true when the name already exists in the database, and
                // that blocks acceptance.
                if (validateSetName = this.validateSetName()) {
                    final String text = this.itsMultiplexSetNameTxtFld.getText().trim();
                    if (validateSetName) {
                        JOptionPane.showMessageDialog(this, "\"" + text + "\"" + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"), MSGBundle.getValue("INVALID_SET_NAME_TITLE"), 0);
                        this.itsMultiplexSetNameTxtFld.requestFocus();
                        this.itsMultiplexSetNameTxtFld.grabFocus();
                        return;
                    }
                }
                else {
                    // Acceptance splits into three cases by how many sequences are selected for
                    // analysis: none, some, or all. Each accepting path sets itsOption to 0 and
                    // disposes the dialog.
                    final List selectedForAnalysisList = this.getSelectedForAnalysisList();
                    // With none selected, a YES answer accepts the set with design on the
                    // non-selected sequences.
                    if (selectedForAnalysisList.isEmpty()) {
                        if (JOptionPane.showConfirmDialog(this, "All " + MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"), PApplication.APP_TITLE, 0, 3) == 0) {
                            this.isToDesignOnNonSelectedSequences = true;
                            this.setValues();
                            this.writeCaptureProbeSearchParam();
                            this.itsOption = 0;
                            this.dispose();
                        }
                    }
                    else if (selectedForAnalysisList.size() != this.itsPropsList.size()) {
                        if (JOptionPane.showConfirmDialog(this, "Few " + MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"), PApplication.APP_TITLE, 0, 3) == 0) {
                            this.isToDesignOnNonSelectedSequences = true;
                            this.setValues();
                            this.writeCaptureProbeSearchParam();
                            GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_PROBES_FILE_NAME"), this.itsAcc_CaptureProbeMap);
                            this.itsOption = 0;
                            this.dispose();
                        }
                        else if (selectedForAnalysisList.size() > 1) {
                            this.isToDesignOnNonSelectedSequences = false;
                            this.setValues();
                            this.writeCaptureProbeSearchParam();
                            GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_PROBES_FILE_NAME"), this.itsAcc_CaptureProbeMap);
                            this.itsOption = 0;
                            this.dispose();
                        }
                        else {
                            JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), PApplication.APP_TITLE, 1);
                        }
                    }
                    else {
                        // With every sequence selected, the design runs only on the selected list.
                        this.isToDesignOnNonSelectedSequences = false;
                        this.setValues();
                        this.writeCaptureProbeSearchParam();
                        GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_PROBES_FILE_NAME"), this.itsAcc_CaptureProbeMap);
                        this.itsOption = 0;
                        this.dispose();
                    }
                }
            }
            else {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), PApplication.APP_TITLE, 1);
            }
        }
        // New parameters would make existing analysis results stale. If any exist, the user must
        // confirm a full reset before the parameter dialog opens.
        if (actionCommand.equals(MenuBundle.getValue("EVAL_PROBE_PARAMETER"))) {
            if (!this.getAnalysisResultList().isEmpty()) {
                if (JOptionPane.showConfirmDialog(this, MSGBundle.getValue("RESET_WARNING_MSG"), PApplication.APP_TITLE, 0, 3) == 0) {
                    this.reset();
                    this.itsEvalCaptureProbeParamDlg = null;
                    System.gc();
                    final CaptureProbeSearchParameters itsCaptureProbeSearchParams = this.itsCaptureProbeSearchParams;
                    // A new parameter dialog is built each time from the current parameters, so it
                    // opens showing them.
                    this.itsEvalCaptureProbeParamDlg = new EvalCaptureProbeParamDlg(itsCaptureProbeSearchParams, this.itsParentFrame, false, 0, this.itsBlastCount, "", FileBundle.getValue("CP_HELP_FILE") + ".htm", this.itsAlleleSpecificProbeChk.isSelected());
                    // showDlg returning 0 means the dialog was accepted. Only then are the
                    // parameters, the sense flag and the length limits replaced; cancelling keeps
                    // the old ones.
                    if (this.itsEvalCaptureProbeParamDlg.showDlg() == 0) {
                        this.itsCaptureProbeSearchParams = (CaptureProbeSearchParameters)this.itsEvalCaptureProbeParamDlg.getParameters();
                        this.isToOutputSense = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
                        this.itsMaxInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
                        this.itsMinInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
                    }
                }
            }
            else {
                this.itsEvalCaptureProbeParamDlg = null;
                System.gc();
                final CaptureProbeSearchParameters itsCaptureProbeSearchParams2 = this.itsCaptureProbeSearchParams;
                this.itsEvalCaptureProbeParamDlg = new EvalCaptureProbeParamDlg(itsCaptureProbeSearchParams2, this.itsParentFrame, false, 0, this.itsBlastCount, "", FileBundle.getValue("CP_HELP_FILE") + ".htm", this.itsAlleleSpecificProbeChk.isSelected());
                if (this.itsEvalCaptureProbeParamDlg.showDlg() == 0) {
                    this.itsCaptureProbeSearchParams = (CaptureProbeSearchParameters)this.itsEvalCaptureProbeParamDlg.getParameters();
                    this.isToOutputSense = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
                    this.itsMaxInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
                    this.itsMinInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
                }
            }
        }
        // Reset clears the typed probes and all results but keeps the current parameters.
        if (actionCommand.equals(MenuBundle.getValue("EVAL_RESET_DLG_BTN"))) {
            this.reset();
        }
        if (actionCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            (this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.itsHelpIndex)).showHelp();
        }
        // Instant help opens the page named by the .htm file name built in the constructor.
        if (actionCommand.equals(MenuBundle.getValue("INSTANT_HELP"))) {
            (this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.itsHelpFileNameForAnalyzedOligo)).showHelp();
        }
    }
    
    /**
     * Returns the index of the first non-blank probe whose length is below the parameter minimum
     * or above the maximum, or -1 when all fit. With limits 18 to 30 and entries "", a 20-base
     * probe and a 31-base probe, it returns 2.
     */
    public int validateProbesList() {
        int index = -1;
        for (final Object probe : this.itsProbeList) {
            ++index;
            final String s = probe.toString();
            if (!s.trim().equals("") && (s.length() < this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength() || s.length() > this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength())) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Redraws the analysis tab for the selected row using the panel's sequence and feature
     * numbers.
     */
    public void showEvaluatedResults() {
        this.showEvaluateResultsPerSeq(this.itsEvalInputAndStatusPanel.getTable().getSelectedRow(), this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
    }
    
    /**
     * When design includes non-selected sequences, it returns every sequence whose status code
     * from the panel is 0 or 5, in sequence list order. Otherwise it returns the sequences
     * selected for analysis.
     */
    public ArrayList getDesignSeqList() {
        ArrayList list = new ArrayList();
        if (this.isToDesignOnNonSelectedSequences) {
            for (final SelectedSeqInfo selectedSeqInfo : (List<SelectedSeqInfo>) this.itsSelectedSeqInfoList) {
                final int selectedForAnalysisStatusForSeqNo = this.itsEvalInputAndStatusPanel.getSelectedForAnalysisStatusForSeqNo(selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo());
                if (selectedForAnalysisStatusForSeqNo == 0 || selectedForAnalysisStatusForSeqNo == 5) {
                    list.add(selectedSeqInfo);
                }
            }
        }
        else {
            list = this.getSelSeqInfoList_Eval();
        }
        return list;
    }
    
    /**
     * Maps each props entry marked selected for analysis back to its SelectedSeqInfo by sequence
     * and feature number, and skips entries with no match. The result follows itsPropsList order.
     */
    public ArrayList getSelSeqInfoList_Eval() {
        final ArrayList list = new ArrayList();
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (!seqAndOligoPropsInfo.isSelectedForAnalysis()) {
                continue;
            }
            final int seqNo = seqAndOligoPropsInfo.getSeqNo();
            final int featureNo = seqAndOligoPropsInfo.getFeatureNo();
            final SelectedSeqInfo selectedSeqInfo = this.findSelSeqInfoInList(this.itsSelectedSeqInfoList, seqNo, featureNo);
            if (selectedSeqInfo == null) {
                continue;
            }
            list.add(selectedSeqInfo);
        }
        return list;
    }
    
    /**
     * True when the accepted set designs only on the sequences selected for analysis.
     */
    public boolean isNo_SelSeq_For_Design() {
        return !this.isToDesignOnNonSelectedSequences;
    }
    
    /**
     * Collects the sequences whose rows hold a non-blank probe and have not been analysed yet.
     * These are exactly what the next evaluation run works on.
     */
    private List getSelSeqInfoList_ForEval() {
        final Set rowSet = new TreeSet();
        for (int i = 0; i < this.itsInputAndStatusTableModel.getRowCount(); ++i) {
            for (int j = 0; j < this.itsInputAndStatusTableModel.getColumnCount(); ++j) {
                // The probe column is 1 for plain probes and 2 for mutation probes. This check
                // only tests whether the text is blank.
                if (this.itsSearchType.equals("Capture Probe") && j == 1 && this.itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
                    // The TreeSet yields each row once and in ascending order, so the result
                    // follows table order.
                    rowSet.add(new Integer(i));
                }
                else if (this.itsSearchType.equals("Mutation Specific Capture Probe") && j == 2 && this.itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
                    rowSet.add(new Integer(i));
                }
            }
        }
        final List list = new ArrayList();
        for (final Object row : rowSet) {
            // The row number indexes itsSelectedSeqInfoList directly. This relies on the table
            // rows having been built in list order.
            final SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) this.itsSelectedSeqInfoList.get((Integer) row);
            // Rows already analysed are left out, so pressing Analyze a second time only evaluates
            // probes on rows still at status 0.
            if (this.itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo()) != 0) {
                continue;
            }
            list.add(selectedSeqInfo);
        }
        return list;
    }
    
    /**
     * Result i belongs to sequence i, and it replaces the props entry at that sequence's table
     * index. Both lists must therefore be in the same order, and the result list must be no longer
     * than the sequence list.
     */
    private void updatePropsList_ForEvalSeqList(final List propsInfoList, final List seqInfoList) {
        for (int i = 0; i < propsInfoList.size(); ++i) {
            this.itsPropsList.set(((SelectedSeqInfo) seqInfoList.get(i)).getTableIndex(), propsInfoList.get(i));
        }
    }
    
    /**
     * Creates one blank result per sequence. It copies the accession, sequence number and feature
     * number so later lookups find the entry, then empties the probe list.
     */
    private void initPropsList() {
        this.itsPropsList = new ArrayList();
        for (int i = 0; i < this.itsSelectedSeqInfoList.size(); ++i) {
            final SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
            final SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) this.itsSelectedSeqInfoList.get(i);
            seqAndOligoPropsInfo.setSeqAccNo(selectedSeqInfo.getAccNo());
            seqAndOligoPropsInfo.setSeqNo(selectedSeqInfo.getSeqNo());
            seqAndOligoPropsInfo.setFeatureNo(selectedSeqInfo.getFeatureNo());
            this.itsPropsList.add(seqAndOligoPropsInfo);
        }
        this.initOligoList();
    }
    
    private void initOligoList() {
        this.itsProbeList = new ArrayList();
    }
    
    /**
     * Puts the set-name row at the top, the split pane in the centre and the buttons at the
     * bottom. BoxLayout axis 0 is X_AXIS.
     */
    protected void setLayout() {
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 0));
        panel.add(this.createMultiplexSetPanel());
        this.getContentPane().add(panel, "North");
        this.getContentPane().add(this.itsSplitPane, "Center");
        this.getContentPane().add(this.btnPanel(), "South");
    }
    
    /**
     * Makes the dialog modal and fixed in size, then sizes it from the screen rather than from its
     * content. When PApplication.itsOS is 2 the margins are 100 wide and 200 high; otherwise they
     * are 50 each. On a 1920x1080 screen the second case gives 1870x1030 placed at (25, 15),
     * because the centring moves the dialog 10 pixels up.
     */
    @Override
    public void pack() {
        this.setModal(true);
        this.setResizable(false);
        this.itsHelpBtn.setPreferredSize(this.itsCancelBtn.getPreferredSize());
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (PApplication.itsOS != 2) {
            this.setSize(new Dimension(screenSize.width - 50, screenSize.height - 50));
        }
        else {
            this.setSize(new Dimension(screenSize.width - 100, screenSize.height - 200));
        }
        final Dimension size = this.getSize();
        this.setLocation(screenSize.width / 2 - size.width / 2, screenSize.height / 2 - size.height / 2 - 10);
    }
    
    /**
     * Stacks the parameters button above a row that holds Reset on the left and OK, Cancel and
     * Help on the right. FlowLayout alignment 2 is RIGHT and 0 is LEFT. The OK and Default
     * listeners are attached here, so this must run after those buttons are created.
     */
    private JPanel btnPanel() {
        FocusManager.setCurrentManager(this.itsTKFldFocusManager);
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 1));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new FlowLayout(2));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(2));
        panel3.add(this.itsProbeParametersButton);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new BorderLayout());
        final JPanel panel5 = new JPanel(new FlowLayout(0));
        panel5.add(this.itsResetButton);
        panel2.add(this.itsOkBtn);
        panel2.add(this.itsCancelBtn);
        panel2.add(this.itsHelpBtn);
        this.itsDefaultButton.addActionListener(this.itsBtnListener);
        this.itsOkBtn.addActionListener(this.itsBtnListener);
        panel4.add(panel2, "East");
        panel4.add(panel5, "West");
        panel.add(panel3);
        panel.add(panel4);
        // Passes the characters 'H' and 'D' and key code 27 (Escape) to the focus manager's ignore
        // lists.
        this.itsTKFldFocusManager.setIgnoreChars(new char[] { 'H', 'D' });
        this.itsTKFldFocusManager.setIgnoreKeyEvents(new int[] { 27 });
        final TKFldMouseListener mouseListener = new TKFldMouseListener();
        this.itsHelpBtn.addMouseListener(mouseListener);
        this.itsDefaultButton.addMouseListener(mouseListener);
        return panel;
    }
    
    /**
     * Puts the set name field on the left and the overlap and allele checkboxes on the right. The
     * allele label is enabled only in mutation mode, matching the checkbox's ticked state.
     */
    private JPanel createMultiplexSetPanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        final JPanel panel2 = new JPanel(new FlowLayout(0));
        panel2.add(this.itsMultiplexSetNameLbl);
        panel2.add(this.itsMultiplexSetNameTxtFld);
        panel.add(panel2, "West");
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(2));
        panel3.add(this.itsOverlappingCheckBox);
        panel3.add(this.itsAlleleSpecificProbeChk);
        final Insets margin = new Insets(0, 0, 0, 0);
        this.itsAlleleSpecificProbeChk.setMargin(margin);
        final JLabel label = new JLabel(PPMenuBundle.getValue("ALLELE_SPECIFIC_PROBE_CHK"));
        if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            label.setEnabled(true);
        }
        else {
            label.setEnabled(false);
        }
        label.setLabelFor(this.itsAlleleSpecificProbeChk);
        panel3.add(label);
        panel.add(panel3, "East");
        return panel;
    }
    
    /**
     * Four header columns for plain probes. getEvalInputAndStatusDataVector_CaptureProbe gives
     * each row two more cells than the header names.
     */
    public void initInputAndStatusTableModelForCaptureProbe() {
        final Vector columnData = new Vector();
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("CAPTURE_PROBE")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("ANALYSIS_STATUS")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("MUX_EVAL_STATUS")));
        final Vector rowData = new Vector();
        this.itsInputAndStatusTableModel = new PDefaultTableModel(rowData, columnData);
        this.itsInputAndStatusTableModel.setModel(this.getEvalInputAndStatusDataVector_CaptureProbe());
    }
    
    /**
     * Five header columns for mutation probes. Each row vector built for them has eight cells.
     */
    public void initInputAndStatusTableModelForCaptureProbe_SNP() {
        final Vector columnData = new Vector();
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("SNP_INFORMATION")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("CAPTURE_PROBE_WILD")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("ANALYSIS_STATUS")));
        columnData.add(new HeaderUnitModel(MenuBundle.getValue("MUX_EVAL_STATUS")));
        final Vector rowData = new Vector();
        this.itsInputAndStatusTableModel = new PDefaultTableModel(rowData, columnData);
        this.itsInputAndStatusTableModel.setModel(this.getEvalInputAndStatusDataVector_CaptureProbe_SNP());
    }
    
    /**
     * Puts the select-for-analysis checkbox and the instant help button on the left, and Analyze
     * and Multiplex on the right.
     */
    private JPanel createInputAndStatusButtonPanel() {
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, 0));
        panel2.add(this.itsAnalyzeButton);
        panel2.add(Box.createRigidArea(new Dimension(5, 5)));
        panel2.add(this.itsMuxButton);
        panel2.add(Box.createRigidArea(new Dimension(5, 5)));
        final JPanel panel3 = new JPanel();
        panel3.add(this.itsSelectForAnalysisCheckBox);
        panel3.add(this.itsInstantHelpButton);
        panel.add(panel3, "West");
        panel.add(panel2, "East");
        return panel;
    }
    
    /**
     * One row per sequence. Cell 0 holds status 0. Cell 1 holds the probe: the saved probe for the
     * accession, or "". Cells 2 and 3 hold analysis and mux status 0. Cell 4 holds the sequence
     * number and cell 5 the accession. Each SelectedSeqInfo gets its row number as its table
     * index.
     */
    public Vector getEvalInputAndStatusDataVector_CaptureProbe() {
        final Vector rowData = new Vector();
        int tableIndex = 0;
        for (final SelectedSeqInfo selectedSeqInfo : (List<SelectedSeqInfo>) this.itsSelectedSeqInfoList) {
            final Vector vector = new Vector();
            vector.add(new Integer(0));
            if (this.itsAcc_CaptureProbeMap.containsKey(selectedSeqInfo.getAccNo())) {
                vector.add((String) this.itsAcc_CaptureProbeMap.get(selectedSeqInfo.getAccNo()));
            }
            else {
                vector.add("");
            }
            vector.add(new Integer(0));
            vector.add(new Integer(0));
            vector.add(new Integer(selectedSeqInfo.getSeqNo()));
            vector.add(selectedSeqInfo.getAccNo());
            rowData.add(vector);
            selectedSeqInfo.setTableIndex(tableIndex);
            ++tableIndex;
        }
        return rowData;
    }
    
    /**
     * One row per sequence. Cell 0 holds status 0, cell 1 the formatted mutation information, cell
     * 2 the saved probe or "", cells 3 and 4 the analysis and mux status 0, cell 5 the sequence
     * number, cell 6 the accession, and cell 7 a Mutation built from the feature. The feature is
     * fetched from the database once per row.
     */
    public Vector getEvalInputAndStatusDataVector_CaptureProbe_SNP() {
        final Vector rowData = new Vector();
        int tableIndex = 0;
        for (final SelectedSeqInfo selectedSeqInfo : (List<SelectedSeqInfo>) this.itsSelectedSeqInfoList) {
            final Vector vector = new Vector();
            vector.add(new Integer(0));
            final SeqFeature featureObject = DBModuleFactory.getSeqFeatureModule().getFeatureObject(selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo());
            final Mutation mutation = new Mutation(featureObject);
            final String formattedMutationsInfo = featureObject.getFormattedMutationsInfo();
            vector.add(formattedMutationsInfo);
            // For accession A and mutation information M, the key is "A_M". createProbesList
            // stores typed probes under the same key, so they reappear here next time.
            final String probeKey = selectedSeqInfo.getAccNo() + "_" + formattedMutationsInfo;
            if (this.itsAcc_CaptureProbeMap.containsKey(probeKey)) {
                vector.add((String) this.itsAcc_CaptureProbeMap.get(probeKey));
            }
            else {
                vector.add("");
            }
            vector.add(new Integer(0));
            vector.add(new Integer(0));
            vector.add(new Integer(selectedSeqInfo.getSeqNo()));
            vector.add(selectedSeqInfo.getAccNo());
            vector.add(mutation);
            rowData.add(vector);
            selectedSeqInfo.setTableIndex(tableIndex);
            ++tableIndex;
        }
        return rowData;
    }
    
    /**
     * Rebuilds itsProbeList with exactly one entry per row. A row gets its probe text when the
     * cell is neither blank nor the help placeholder and its analysis status is 0; otherwise it
     * gets "". Each kept probe is also stored in the persisted probe map. The length limits start
     * from the parameters and stretch to cover every kept probe.
     */
    public void createProbesList() {
        this.itsProbeList = new ArrayList();
        this.itsMinInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
        this.itsMaxInputOligoLength = this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
        for (int i = 0; i < this.itsInputAndStatusTableModel.getRowCount(); ++i) {
            // Only the probe column of each row is examined, so each row adds one entry.
            for (int j = 0; j < this.itsInputAndStatusTableModel.getColumnCount(); ++j) {
                if (this.itsSearchType.equals("Capture Probe") && j == 1) {
                    if (this.itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING")) || this.itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() == 0) {
                        this.itsProbeList.add("");
                    }
                    else if (((Integer)this.itsInputAndStatusTableModel.getValueAt(i, this.itsAnalysisColIndex)) == 0) {
                        final String probe = this.itsInputAndStatusTableModel.getValueAt(i, j).toString();
                        final int length = probe.length();
                        // Because of the else, one probe can only stretch one limit. Starting from
                        // 18 to 30, probes of 15 and 40 bases give limits of 15 to 40.
                        if (length < this.itsMinInputOligoLength) {
                            this.itsMinInputOligoLength = length;
                        }
                        else if (length > this.itsMaxInputOligoLength) {
                            this.itsMaxInputOligoLength = length;
                        }
                        // Cell 5 holds the accession, which is the key used to prefill plain probe
                        // rows.
                        this.itsAcc_CaptureProbeMap.put(this.itsInputAndStatusTableModel.getValueAt(i, 5).toString(), probe);
                        this.itsProbeList.add(probe);
                    }
                    else {
                        this.itsProbeList.add("");
                    }
                }
                if (this.itsSearchType.equals("Mutation Specific Capture Probe") && j == 2) {
                    if (this.itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING")) || this.itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() == 0) {
                        this.itsProbeList.add("");
                    }
                    else if (((Integer)this.itsInputAndStatusTableModel.getValueAt(i, this.itsAnalysisColIndex)) == 0) {
                        final String probe2 = this.itsInputAndStatusTableModel.getValueAt(i, j).toString();
                        final int length2 = probe2.length();
                        if (length2 < this.itsMinInputOligoLength) {
                            this.itsMinInputOligoLength = length2;
                        }
                        else if (length2 > this.itsMaxInputOligoLength) {
                            this.itsMaxInputOligoLength = length2;
                        }
                        // The key combines the accession in cell 6 with the mutation information
                        // in cell 1, matching the key used for prefilling.
                        final String probeKey = this.itsInputAndStatusTableModel.getValueAt(i, 6).toString() + "_" + this.itsInputAndStatusTableModel.getValueAt(i, 1).toString();
                        this.itsAcc_CaptureProbeMap.put(probeKey, probe2);
                        this.itsProbeList.add(probe2);
                    }
                    else {
                        this.itsProbeList.add("");
                    }
                }
            }
        }
    }
    
    /**
     * Row -1 means no selection: both result tables, the status, the accession label and the
     * checkbox are cleared. Otherwise it labels the accession, syncs the checkbox with the row's
     * status, and fills the probe and primer tables from the matching props entry when its
     * analysis status is non-zero. A zero status shows only its message.
     */
    public void showEvaluateResultsPerSeq(final int row, final int seqNo, final int featureNo) {
        if (row == -1) {
            final Vector data = new Vector();
            this.itsCaptureProbeManager.getModel().setModel(data);
            this.itsCaptureProbeManager.getAmpPrimerTableModel().setModel(data);
            this.itsPrimerPlexOligoPanel.setStatus(" ");
            this.setSelectForAnalysisChkBox(0);
            this.itsPrimerPlexOligoPanel.setAccessionNumber("");
            return;
        }
        final int selectedRow = this.itsEvalInputAndStatusPanel.getTable().getSelectedRow();
        // itsMuxColIndex + 2 is the accession cell in both layouts: cell 5 for plain rows and cell
        // 6 for mutation rows.
        final String accNo = (String)this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow, this.itsMuxColIndex + 2);
        if (this.itsSearchType.equals("Capture Probe")) {
            this.itsPrimerPlexOligoPanel.setAccessionNumber(accNo);
        }
        if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            // The mutation label appends the row's mutation information to the accession.
            this.itsPrimerPlexOligoPanel.setAccessionNumber(accNo + this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow, 1).toString());
        }
        this.setSelectForAnalysisChkBox(this.itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
        if (this.itsPropsList == null || this.itsPropsList.isEmpty()) {
            final Vector data2 = new Vector();
            this.itsCaptureProbeManager.getModel().setModel(data2);
            this.itsCaptureProbeManager.getAmpPrimerTableModel().setModel(data2);
            this.itsPrimerPlexOligoPanel.setStatus(" ");
        }
        else {
            final SeqAndOligoPropsInfo seqAndOligoPropsObjInList = this.findSeqAndOligoPropsObjInList(this.itsPropsList, seqNo, featureNo);
            // When no props entry matches this sequence and feature, the result tables keep their
            // current contents.
            if (seqAndOligoPropsObjInList == null) {
                return;
            }
            if (seqAndOligoPropsObjInList.getAnalysisStatus() != 0) {
                final Vector probeDataVector = this.getProbeDataVector(seqAndOligoPropsObjInList);
                this.itsCaptureProbeManager.getModel().setModel(probeDataVector);
                this.itsCaptureProbeManager.getAmpPrimerTableModel().setModel(this.getPrimerDataVector(seqAndOligoPropsObjInList));
                this.itsPrimerPlexOligoPanel.setStatus(seqAndOligoPropsObjInList.getAnalysisErrorMsg());
            }
            else {
                final Vector data3 = new Vector();
                this.itsCaptureProbeManager.getModel().setModel(data3);
                this.itsCaptureProbeManager.getAmpPrimerTableModel().setModel(data3);
                this.itsPrimerPlexOligoPanel.setStatus(seqAndOligoPropsObjInList.getAnalysisErrorMsg());
            }
        }
    }
    
    /**
     * Builds one table row per probe from every entry of the result's oligo list. Each row holds
     * the type label, eleven formatted values, six integer identifiers (sequence, set, master set,
     * selected primer, probe number, probe type), and then two empty tag cells.
     */
    public Vector getProbeDataVector(final SeqAndOligoPropsInfo seqAndOligoPropsInfo) {
        final List oligoPropsList = seqAndOligoPropsInfo.getOligoPropsList();
        final Vector data = new Vector();
        for (int i = 0; i < oligoPropsList.size(); ++i) {
            CaptureProbeInfo captureProbeInfo = new CaptureProbeInfo();
            // Sequence type 0, set for mutation mode in analyzeCaptureProbes, stores one
            // CaptureProbeInfo per entry with wild and mutant lists. Type 1 stores an array whose
            // first element holds the probe list.
            if (this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 0) {
                captureProbeInfo = (CaptureProbeInfo) oligoPropsList.get(i);
            }
            else if (this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 1) {
                captureProbeInfo = ((CaptureProbeInfo[]) oligoPropsList.get(i))[0];
            }
            List list = new ArrayList();
            if (this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 0) {
                list.addAll(captureProbeInfo.getWildProbesList());
                list.addAll(captureProbeInfo.getMutantProbesList());
            }
            else if (this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 1) {
                list = captureProbeInfo.getProbesList();
            }
            for (int j = 0; j < list.size(); ++j) {
                final CaptureProbe captureProbe = (CaptureProbe) list.get(j);
                final Vector vector = new Vector();
                final int probeType = captureProbe.getProbeType();
                // getType 0 selects the sense labels and any other value the antisense ones. Probe
                // type 0, 1 or 2 then picks the capture, wild or mutant label.
                if (captureProbe.getType() == 0) {
                    if (probeType == 0) {
                        vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                    }
                    else if (probeType == 1) {
                        vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                    }
                    else if (probeType == 2) {
                        vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                    }
                }
                else if (probeType == 0) {
                    vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                }
                else if (probeType == 1) {
                    vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                }
                else if (probeType == 2) {
                    vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                }
                vector.add(GeneralUtility.formatFloat(captureProbe.getRating()));
                vector.add(GeneralUtility.toText(captureProbe.getBases()));
                vector.add(GeneralUtility.formatInt(captureProbe.getstartPos()));
                vector.add(GeneralUtility.formatInt(captureProbe.getLength()));
                vector.add(GeneralUtility.formatFloat(captureProbe.getTm()));
                vector.add(GeneralUtility.formatFloat(captureProbe.getGCPer()));
                vector.add(GeneralUtility.formatFloat(captureProbe.getHPDgIntr()));
                vector.add(GeneralUtility.formatFloat(captureProbe.getDimerDgIntr()));
                vector.add(GeneralUtility.formatInt(captureProbe.getRunLength()));
                // The eleventh formatted cell always holds the same fixed value, whatever the
                // probe.
                vector.add(GeneralUtility.formatInt(1111111));
                vector.add(new Integer(captureProbe.getSeqNo()));
                vector.add(new Integer(captureProbe.getSetNo()));
                vector.add(new Integer(captureProbe.getMasterSetNo()));
                vector.add(new Integer(captureProbe.getSelectedPrimer()));
                vector.add(new Integer(captureProbe.getProbeNo()));
                vector.add(new Integer(probeType));
                // Also sets the global tag column indices to 17 and 18, which are exactly the
                // positions of the two empty cells appended next.
                GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 17;
                vector.add("");
                GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 18;
                vector.add("");
                data.add(vector);
            }
        }
        return data;
    }
    
    /**
     * Reads the props entry at a list index rather than a table row, and expects every oligo entry
     * to be an array of CaptureProbeInfo. For each probe it appends the type label, formatted
     * values and identifiers used by getProbeDataVector, without the two tag cells.
     */
    public Vector getProbeDataVector_MuxWithoutSNP(final int index) {
        final List oligoPropsList = ((SeqAndOligoPropsInfo) this.itsPropsList.get(index)).getOligoPropsList();
        final Vector data = new Vector();
        for (int i = 0; i < oligoPropsList.size(); ++i) {
            final CaptureProbeInfo[] infos = (CaptureProbeInfo[]) oligoPropsList.get(i);
            for (int j = 0; j < infos.length; ++j) {
                final CaptureProbeInfo captureProbeInfo = infos[j];
                final Vector vector = new Vector();
                final List probesList = captureProbeInfo.getProbesList();
                for (int k = 0; k < probesList.size(); ++k) {
                    final CaptureProbe captureProbe = (CaptureProbe) probesList.get(k);
                    final int probeType = captureProbe.getProbeType();
                    if (captureProbe.getType() == 0) {
                        if (probeType == 0) {
                            vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                        }
                        else if (probeType == 1) {
                            vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                        }
                        else if (probeType == 2) {
                            vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                        }
                    }
                    else if (probeType == 0) {
                        vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                    }
                    else if (probeType == 1) {
                        vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                    }
                    else if (probeType == 2) {
                        vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                    }
                    vector.add(GeneralUtility.formatFloat(captureProbe.getRating()));
                    vector.add(GeneralUtility.toText(captureProbe.getBases()));
                    vector.add(GeneralUtility.formatInt(captureProbe.getstartPos()));
                    vector.add(GeneralUtility.formatInt(captureProbe.getLength()));
                    vector.add(GeneralUtility.formatFloat(captureProbe.getTm()));
                    vector.add(GeneralUtility.formatFloat(captureProbe.getGCPer()));
                    vector.add(GeneralUtility.formatFloat(captureProbe.getHPDgIntr()));
                    vector.add(GeneralUtility.formatFloat(captureProbe.getDimerDgIntr()));
                    vector.add(GeneralUtility.formatInt(captureProbe.getRunLength()));
                    vector.add(GeneralUtility.formatInt(1111111));
                    vector.add(new Integer(captureProbe.getSeqNo()));
                    vector.add(new Integer(captureProbe.getSetNo()));
                    vector.add(new Integer(captureProbe.getMasterSetNo()));
                    vector.add(new Integer(captureProbe.getSelectedPrimer()));
                    vector.add(new Integer(captureProbe.getProbeNo()));
                    vector.add(new Integer(probeType));
                    data.add(vector);
                }
            }
        }
        return data;
    }
    
    /**
     * Screens the selected sequences' evaluated probes against each other. It gives every selected
     * accession two probe slots and scores every pair of slots. Pairs with negative free energy
     * become CrossDimers entries, and pairs from different accessions are linked both ways. Each
     * selected sequence then gets its dimer list and a mux status, unselected sequences get 0, and
     * the props list is rebuilt and sorted before the display refreshes.
     */
    public void multiplex() {
        final Iterator<SeqAndOligoPropsInfo> iterator = this.itsPropsList.iterator();
        final ArrayList<SeqAndOligoPropsInfo> selectedList = new ArrayList<SeqAndOligoPropsInfo>();
        final ArrayList<SeqAndOligoPropsInfo> unselectedList = new ArrayList<SeqAndOligoPropsInfo>();
        // Splits the results into selected and unselected, keeping their order within each part.
        while (iterator.hasNext()) {
            final SeqAndOligoPropsInfo seqAndOligoPropsInfo = iterator.next();
            if (seqAndOligoPropsInfo.isSelectedForAnalysis()) {
                selectedList.add(seqAndOligoPropsInfo);
            }
            else {
                unselectedList.add(seqAndOligoPropsInfo);
            }
        }
        final Iterator<SeqAndOligoPropsInfo> selectedIterator = selectedList.iterator();
        final List<String> accNoList = new ArrayList<String>();
        while (selectedIterator.hasNext()) {
            accNoList.add(selectedIterator.next().getSeqAccNo());
        }
        // two probe slots (wild/mutant or single probe plus filler) per accession
        final String[] accNos = new String[accNoList.size()];
        // A slot index divided by 2 gives its accession index: slots 0 and 1 belong to accession
        // 0, slots 2 and 3 to accession 1.
        final String[] probeBases = new String[accNoList.size() * 2];
        final boolean[] isSense = new boolean[probeBases.length];
        final String[] probeTypeNames = new String[probeBases.length];
        int seqIndex = 0;
        int probeIndex = 0;
        // The maps are replaced on every run, so links and dimers from an earlier run cannot leak
        // into this one.
        this.itsAccNoMap = new HashMap();
        this.itsErrorAccNoMap = new HashMap();
        this.itsCrossDimersMap = new HashMap();
        this.itsAccNoCount = accNoList.size();
        // Filler slots keep probe type 0 from array initialisation and have empty bases.
        final int[] probeTypes = new int[probeBases.length];
        final Iterator<SeqAndOligoPropsInfo> propsIterator = selectedList.iterator();
        int accIndex = -1;
        while (propsIterator.hasNext()) {
            ++accIndex;
            final SeqAndOligoPropsInfo seqAndOligoPropsInfo2 = propsIterator.next();
            accNos[seqIndex] = accNoList.get(accIndex).toString();
            List probes = new ArrayList();
            final List oligoPropsList = seqAndOligoPropsInfo2.getOligoPropsList();
            CaptureProbeInfo captureProbeInfo;
            // Mutation mode stores one CaptureProbeInfo per oligo entry; plain mode stores an
            // array. Only the first oligo entry is used.
            if (!this.itsSearchType.equals("Mutation Specific Capture Probe")) {
                captureProbeInfo = ((CaptureProbeInfo[]) oligoPropsList.get(0))[0];
            }
            else {
                captureProbeInfo = (CaptureProbeInfo) oligoPropsList.get(0);
            }
            // Plain mode takes the probe list. Mutation mode takes wild probes and then mutant
            // probes, so with one of each the wild probe fills the even slot and the mutant probe
            // the odd slot.
            if (this.itsSearchType.equals("Capture Probe")) {
                probes = captureProbeInfo.getProbesList();
            }
            else {
                probes.addAll(captureProbeInfo.getWildProbesList());
                probes.addAll(captureProbeInfo.getMutantProbesList());
            }
            for (int j = 0; j < probes.size(); ++j) {
                final CaptureProbe captureProbe = (CaptureProbe) probes.get(j);
                probeBases[probeIndex] = captureProbe.getBases();
                isSense[probeIndex] = (captureProbe.getType() == 0);
                // Each real probe registers an empty link list under "accession_type". For
                // example, accession A with a wild and a mutant probe registers A_1 and A_2.
                switch (captureProbe.getProbeType()) {
                    case 0: {
                        probeTypeNames[probeIndex] = PPMenuBundle.getValue("CAPTURE_PROBE_TYPE");
                        probeTypes[probeIndex] = 0;
                        this.itsAccNoMap.put(accNos[seqIndex] + "_" + 0, new ArrayList());
                        break;
                    }
                    case 1: {
                        probeTypeNames[probeIndex] = PPMenuBundle.getValue("WILD");
                        probeTypes[probeIndex] = 1;
                        this.itsAccNoMap.put(accNos[seqIndex] + "_" + 1, new ArrayList());
                        break;
                    }
                    case 2: {
                        probeTypeNames[probeIndex] = PPMenuBundle.getValue("MUTANT");
                        probeTypes[probeIndex] = 2;
                        this.itsAccNoMap.put(accNos[seqIndex] + "_" + 2, new ArrayList());
                        break;
                    }
                    default:
                        break;
                }
                ++probeIndex;
            }
            ++seqIndex;
            // Pads to two slots per accession. One probe gets an empty mutant filler; no probes
            // gets empty wild and mutant fillers. This keeps slot / 2 pointing at the right
            // accession.
            if (probes.size() == 1) {
                probeBases[probeIndex] = "";
                isSense[probeIndex] = true;
                probeTypeNames[probeIndex] = PPMenuBundle.getValue("MUTANT");
                ++probeIndex;
            }
            if (probes.size() == 0) {
                probeBases[probeIndex] = "";
                isSense[probeIndex] = true;
                probeTypeNames[probeIndex] = PPMenuBundle.getValue("WILD");
                ++probeIndex;
                probeBases[probeIndex] = "";
                isSense[probeIndex] = true;
                probeTypeNames[probeIndex] = PPMenuBundle.getValue("MUTANT");
                ++probeIndex;
            }
        }
        final ReactionConditions reactionConditions = this.itsParentFrame.getApp().getReactionConditions();
        final ThermoCalculator thermoCalculator = new ThermoCalculator(reactionConditions);
        // Every unordered pair k < l is scored. For n accessions that is 2n(2n-1)/2 pairs, so 3
        // accessions give 15.
        for (int k = 0; k < probeBases.length; ++k) {
            for (int l = k + 1; l < probeBases.length; ++l) {
                this.itsCrossDimer = new CrossDimers();
                final String[] crossDimerTopStrandA = { probeBases[k], probeBases[l] };
                float scanAlignment = 0.0f;
                try {
                    boolean linkBoth = true;
                    // Aligns the two probes over their full lengths. The returned score is stored
                    // as the dimer's free energy.
                    scanAlignment = thermoCalculator.scanAlignment(0, 1, crossDimerTopStrandA, 0, crossDimerTopStrandA[0].length(), 0, crossDimerTopStrandA[1].length(), true);
                    // Pairs involving an empty slot are dropped after scoring. Only negative
                    // scores are recorded as dimers.
                    if (!crossDimerTopStrandA[0].trim().equals("") && !crossDimerTopStrandA[1].trim().equals("") && scanAlignment < 0.0) {
                        final Set<String> keySet = (Set<String>) this.itsAccNoMap.keySet();
                        for (final String s : keySet) {
                            // Pairs whose accessions are equal are not linked. They still get a
                            // CrossDimers entry below, but the per-sequence lookup only follows
                            // links, so it never reaches them.
                            if (!accNos[k / 2].equals(accNos[l / 2])) {
                                // Whichever of the two keys is found during the key scan, both
                                // link lists gain the other key if it is missing. Scoring A_1
                                // against B_0 therefore adds B_0 to A_1's list and A_1 to B_0's
                                // list.
                                if (s.equals(accNos[k / 2] + "_" + probeTypes[k])) {
                                    final ArrayList linkedKeys = (ArrayList) this.itsAccNoMap.get(s);
                                    if (!linkedKeys.contains(accNos[l / 2] + "_" + probeTypes[l])) {
                                        linkedKeys.add(accNos[l / 2] + "_" + probeTypes[l]);
                                        this.itsAccNoMap.put(s, linkedKeys);
                                    }
                                    final ArrayList otherLinkedKeys = (ArrayList) this.itsAccNoMap.get(accNos[l / 2] + "_" + probeTypes[l]);
                                    if (!otherLinkedKeys.contains(accNos[k / 2] + "_" + probeTypes[k]) && linkBoth) {
                                        otherLinkedKeys.add(accNos[k / 2] + "_" + probeTypes[k]);
                                        this.itsAccNoMap.put(accNos[l / 2] + "_" + probeTypes[l], otherLinkedKeys);
                                    }
                                }
                                else {
                                    if (!s.equals(accNos[l / 2] + "_" + probeTypes[l])) {
                                        continue;
                                    }
                                    final ArrayList linkedKeys2 = (ArrayList) this.itsAccNoMap.get(s);
                                    if (!linkedKeys2.contains(accNos[k / 2] + "_" + probeTypes[k])) {
                                        linkedKeys2.add(accNos[k / 2] + "_" + probeTypes[k]);
                                        this.itsAccNoMap.put(s, linkedKeys2);
                                    }
                                    final ArrayList otherLinkedKeys2 = (ArrayList) this.itsAccNoMap.get(accNos[k / 2] + "_" + probeTypes[k]);
                                    if (!otherLinkedKeys2.contains(accNos[l / 2] + "_" + probeTypes[l]) && linkBoth) {
                                        otherLinkedKeys2.add(accNos[l / 2] + "_" + probeTypes[l]);
                                        this.itsAccNoMap.put(accNos[k / 2] + "_" + probeTypes[k], otherLinkedKeys2);
                                    }
                                }
                            }
                        }
                        this.itsCrossDimer.setFirstDimerOligo(new CrossDimerOligo());
                        this.itsCrossDimer.getFirstDimerOligo().setAccessionNo(accNos[k / 2]);
                        this.itsCrossDimer.setSecondDimerOligo(new CrossDimerOligo());
                        this.itsCrossDimer.getSecondDimerOligo().setAccessionNo(accNos[l / 2]);
                        this.itsCrossDimer.getFirstDimerOligo().setOligoBases(probeBases[k]);
                        this.itsCrossDimer.getSecondDimerOligo().setOligoBases(probeBases[l]);
                        this.itsCrossDimer.getFirstDimerOligo().setOligoType(isSense[k]);
                        this.itsCrossDimer.getSecondDimerOligo().setOligoType(isSense[l]);
                        this.itsCrossDimer.getFirstDimerOligo().setProbeType(probeTypeNames[k]);
                        this.itsCrossDimer.getSecondDimerOligo().setProbeType(probeTypeNames[l]);
                        this.itsCrossDimer.setBondString(thermoCalculator.getBestMatch());
                        this.itsCrossDimer.setDGValue(scanAlignment);
                        // The ID is the two keys concatenated in slot order, such as "A_1B_0".
                        // Only this order is stored, which is why the lookup below tries both
                        // orders.
                        this.itsCrossDimer.setCrossDimerID(accNos[k / 2] + "_" + probeTypes[k] + accNos[l / 2] + "_" + probeTypes[l]);
                        this.itsCrossDimersMap.put(this.itsCrossDimer.getCrossDimerID(), this.itsCrossDimer);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        int keyCount = 1;
        for (final Object key : this.itsAccNoMap.keySet()) {
            ++keyCount;
        }
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo3 : selectedList) {
            final String seqAccNo = seqAndOligoPropsInfo3.getSeqAccNo();
            final ArrayList crossDimerIds = new ArrayList();
            final ArrayList linkedKeyLists = new ArrayList();
            final ArrayList crossDimersList = new ArrayList();
            // Mutation mode follows the wild (1) and mutant (2) keys; plain mode follows the
            // single type 0 key. A key that was never registered yields null and is skipped below.
            if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
                linkedKeyLists.add(this.itsAccNoMap.get(seqAccNo + "_" + 1));
                linkedKeyLists.add(this.itsAccNoMap.get(seqAccNo + "_" + 2));
            }
            else {
                linkedKeyLists.add(this.itsAccNoMap.get(seqAccNo + "_" + 0));
            }
            int listIndex = 0;
            final Iterator<ArrayList> listIterator = linkedKeyLists.iterator();
            while (listIterator.hasNext()) {
                ++listIndex;
                final ArrayList linkedKeys = listIterator.next();
                if (linkedKeys == null) {
                    continue;
                }
                final Iterator<String> keyIterator = linkedKeys.iterator();
                while (keyIterator.hasNext()) {
                    String reverseId = "";
                    final String linkedKey = keyIterator.next().toString();
                    String forwardId;
                    // For each linked key it builds both a forward and a reverse ID. For A_1
                    // linked to B_0 these are "A_1B_0" and "B_0A_1", and only the order that was
                    // actually stored will be found.
                    if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
                        if (listIndex == 1) {
                            forwardId = (seqAccNo + "_" + 1).concat(linkedKey);
                        }
                        else {
                            forwardId = (seqAccNo + "_" + 2).concat(linkedKey);
                        }
                    }
                    else {
                        forwardId = (seqAccNo + "_" + 0).concat(linkedKey);
                    }
                    crossDimerIds.add(forwardId);
                    if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
                        if (listIndex == 1) {
                            reverseId = linkedKey.concat(seqAccNo + "_" + 1);
                        }
                        else {
                            reverseId = linkedKey.concat(seqAccNo + "_" + 2);
                        }
                    }
                    else {
                        reverseId = linkedKey.concat(seqAccNo + "_" + 0);
                    }
                    crossDimerIds.add(reverseId);
                }
            }
            final Iterator<String> idIterator = crossDimerIds.iterator();
            boolean hasInRangeDimer = false;
            boolean allInRange = true;
            // A dimer is in range when its free energy lies between the negated limit and 0. With
            // a limit of 9, -5 is in range and -12 is not.
            final float dgLimit = -this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMultiplexDGlimit();
            while (idIterator.hasNext()) {
                final String dimerId = idIterator.next().toString();
                if (this.itsCrossDimersMap.containsKey(dimerId)) {
                    final CrossDimers crossDimers = (CrossDimers) this.itsCrossDimersMap.get(dimerId);
                    if (crossDimers.getDGValue() > dgLimit && crossDimers.getDGValue() < 0.0f) {
                        crossDimersList.add(crossDimers);
                        hasInRangeDimer = true;
                    }
                    else {
                        crossDimersList.add(crossDimers);
                        allInRange = false;
                    }
                }
            }
            // Status 3 is set when there are no dimers or at least one is in range, with a note if
            // some are out of range. Status 2 is set only when every dimer is out of range.
            if (!crossDimersList.isEmpty()) {
                if (hasInRangeDimer) {
                    if (allInRange) {
                        seqAndOligoPropsInfo3.setMuxStatus(3);
                        seqAndOligoPropsInfo3.setMuxErrorMsg(" ");
                    }
                    else {
                        seqAndOligoPropsInfo3.setMuxStatus(3);
                        seqAndOligoPropsInfo3.setMuxErrorMsg("Some cross dimers out of range(DG value shown in red)");
                    }
                }
                else {
                    seqAndOligoPropsInfo3.setMuxStatus(2);
                    seqAndOligoPropsInfo3.setMuxErrorMsg("All cross dimer out of range(DG value shown in red)");
                }
            }
            else {
                seqAndOligoPropsInfo3.setMuxStatus(3);
                seqAndOligoPropsInfo3.setMuxErrorMsg(" ");
            }
            seqAndOligoPropsInfo3.setCrossDimersList(crossDimersList);
        }
        // Unselected sequences get mux status 0, which the display treats as not multiplexed.
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo4 : unselectedList) {
            seqAndOligoPropsInfo4.setMuxStatus(0);
        }
        // Unselected and selected entries are merged back and sorted. The final order comes from
        // SeqAndOligoPropsInfo's own ordering, not from the table.
        this.itsPropsList.clear();
        this.itsPropsList.addAll(unselectedList);
        this.itsPropsList.addAll(selectedList);
        Collections.sort(this.itsPropsList);
        // Switching to the multiplex tab can trigger the tab listener. The explicit status update
        // and redraw that follow cover the case where the tab was already showing.
        this.itsTabbedPane.setSelectedIndex(1);
        this.updateStatusForCol(this.itsMuxColIndex);
        this.showMultiplexedResults();
    }
    
    /**
     * Redraws the multiplex tab for the selected row using the panel's sequence and feature
     * numbers.
     */
    public void showMultiplexedResults() {
        this.showMuxResultsPerSeq(this.itsEvalInputAndStatusPanel.getTable().getSelectedRow(), this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
    }
    
    /**
     * Row -1 clears the multiplex view and the checkbox. Otherwise it labels the accession and
     * fills the cross dimer table from the matching props entry. Each row is flagged true when its
     * free energy lies between the negated limit and 0, and false otherwise.
     */
    public void showMuxResultsPerSeq(final int row, final int seqNo, final int featureNo) {
        List crossDimersList = null;
        if (row == -1) {
            this.itsOligoMultiplexViewPanel.clearTableData();
            this.setSelectForAnalysisChkBox(0);
            this.itsOligoMultiplexViewPanel.setAccessionNumber("");
            this.itsOligoMultiplexViewPanel.setError("");
            this.itsOligoMultiplexViewPanel.repaint();
            this.itsOligoMultiplexViewPanel.updateUI();
            this.itsOligoMultiplexViewPanel.validate();
            return;
        }
        // The row comes from the panel's own accessor, while the accession is read from offset 2
        // past the mux column, as in the analysis view.
        final int seletedRow = this.itsEvalInputAndStatusPanel.getSeletedRow();
        final String accNo = (String)this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(seletedRow, this.itsMuxColIndex + 2);
        if (this.itsSearchType.equals("Capture Probe")) {
            this.itsOligoMultiplexViewPanel.setAccessionNumber(accNo);
        }
        if (this.itsSearchType.equals("Mutation Specific Capture Probe")) {
            this.itsOligoMultiplexViewPanel.setAccessionNumber(accNo + this.itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(seletedRow, 1).toString());
        }
        this.setSelectForAnalysisChkBox(this.itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
        if (this.itsPropsList == null || this.itsPropsList.isEmpty()) {
            this.itsOligoMultiplexViewPanel.clearTableData();
            this.itsOligoMultiplexViewPanel.setError("");
            this.itsOligoMultiplexViewPanel.repaint();
            this.itsOligoMultiplexViewPanel.updateUI();
            this.itsOligoMultiplexViewPanel.validate();
        }
        else {
            final SeqAndOligoPropsInfo seqAndOligoPropsObjInList = this.findSeqAndOligoPropsObjInList(this.itsPropsList, seqNo, featureNo);
            if (seqAndOligoPropsObjInList == null) {
                return;
            }
            // Mux status 0, meaning not multiplexed or not selected, shows only the stored message
            // over an empty table.
            if (seqAndOligoPropsObjInList.getMuxStatus() != 0) {
                crossDimersList = seqAndOligoPropsObjInList.getCrossDimersList();
                // A multiplexed entry without dimers shows its message together with a not-found
                // row.
                if (crossDimersList == null || crossDimersList.isEmpty()) {
                    this.itsOligoMultiplexViewPanel.setError(seqAndOligoPropsObjInList.getMuxErrorMsg());
                    this.itsOligoMultiplexViewPanel.clearTableData();
                    this.itsOligoMultiplexViewPanel.addNotFoundRow();
                }
                else {
                    final Iterator<CrossDimers> iterator = crossDimersList.iterator();
                    this.itsOligoMultiplexViewPanel.clearTableData();
                    while (iterator.hasNext()) {
                        final CrossDimers crossDimers = iterator.next();
                        final CrossDimerOligo firstDimerOligo = crossDimers.getFirstDimerOligo();
                        final CrossDimerOligo secondDimerOligo = crossDimers.getSecondDimerOligo();
                        final float dgValue = crossDimers.getDGValue();
                        if (dgValue > -this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMultiplexDGlimit() && dgValue < 0.0f) {
                            this.itsOligoMultiplexViewPanel.addRow(firstDimerOligo.getAccessionNo(), secondDimerOligo.getAccessionNo(), firstDimerOligo.getProbeType(), secondDimerOligo.getProbeType(), firstDimerOligo.getOligoBases(), secondDimerOligo.getOligoBases(), firstDimerOligo.getOligoType(), secondDimerOligo.getOligoType(), crossDimers.getDGValue(), crossDimers.getBondString(), true);
                        }
                        else {
                            this.itsOligoMultiplexViewPanel.addRow(firstDimerOligo.getAccessionNo(), secondDimerOligo.getAccessionNo(), firstDimerOligo.getProbeType(), secondDimerOligo.getProbeType(), firstDimerOligo.getOligoBases(), secondDimerOligo.getOligoBases(), firstDimerOligo.getOligoType(), secondDimerOligo.getOligoType(), crossDimers.getDGValue(), crossDimers.getBondString(), false);
                        }
                    }
                    this.itsOligoMultiplexViewPanel.setError(seqAndOligoPropsObjInList.getMuxErrorMsg());
                }
                this.itsOligoMultiplexViewPanel.repaint();
                this.itsOligoMultiplexViewPanel.updateUI();
                this.itsOligoMultiplexViewPanel.validate();
            }
            else {
                this.itsOligoMultiplexViewPanel.setError(seqAndOligoPropsObjInList.getMuxErrorMsg());
                this.itsOligoMultiplexViewPanel.clearTableData();
                this.itsOligoMultiplexViewPanel.repaint();
                this.itsOligoMultiplexViewPanel.updateUI();
                this.itsOligoMultiplexViewPanel.validate();
            }
        }
    }
    
    /**
     * Returns the entries selected for analysis, in itsPropsList order.
     */
    public List getSeqAndOligoPropsInfoList_Eval() {
        final List list = new ArrayList();
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (!seqAndOligoPropsInfo.isSelectedForAnalysis()) {
                continue;
            }
            list.add(seqAndOligoPropsInfo);
        }
        return list;
    }
    
    /**
     * Writes one status column for every props entry, finding its row by sequence and feature
     * number. The analysis and mux columns take the raw status; column 0 takes a value derived
     * from the analysis status.
     */
    public void updateStatusForCol(final int col) {
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            final int seqNo = seqAndOligoPropsInfo.getSeqNo();
            final int featureNo = seqAndOligoPropsInfo.getFeatureNo();
            final int rowForSeqNo = this.itsEvalInputAndStatusPanel.getRowForSeqNo(seqNo, featureNo);
            if (col == this.itsAnalysisColIndex) {
                this.updateStatus(seqAndOligoPropsInfo.getAnalysisStatus(), rowForSeqNo, col);
            }
            else if (col == this.itsMuxColIndex) {
                this.updateStatus(seqAndOligoPropsInfo.getMuxStatus(), rowForSeqNo, col);
            }
            else if (col == 0) {
                this.updateStatus(seqAndOligoPropsInfo.getAnalysisStatus(), rowForSeqNo, col);
            }
        }
    }
    
    /**
     * Column 0 shows 0 for analysis status 0 and 4 for any other value. Every other column stores
     * the status unchanged.
     */
    public void updateStatus(final int status, final int row, final int col) {
        if (col == 0) {
            if (status == 0) {
                this.itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(0), row, col);
            }
            else {
                this.itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(4), row, col);
            }
        }
        else {
            this.itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(status), row, col);
        }
    }
    
    /**
     * Evaluates the pending probes and merges the results into itsPropsList. It then clears every
     * mux status, refreshes the three status columns, re-enables the mux button as appropriate,
     * and redraws the selected row. The caller must have run setValues first.
     */
    public void analyzeCaptureProbes() {
        this.itsParentFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_CAPTURE_PROBE_SEARCH_MSG"));
        final ReactionConditions reactionConditions = this.itsParentFrame.getApp().getReactionConditions();
        final SearchProgressModel searchProgressModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_CP"));
        final CaptureProbeSearchParameters itsCaptureProbeSearchParams = this.itsCaptureProbeSearchParams;
        // The probe sequences are the non-empty probes in row order, since setValues has already
        // stripped the blanks.
        itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setProbeSeqList(this.itsProbeList);
        List evaluatedList = new ArrayList();
        final List selSeqInfoList_ForEval = this.getSelSeqInfoList_ForEval();
        if (!selSeqInfoList_ForEval.isEmpty()) {
            // Clears the multiplex flag that setValues turned on. Sequence type 1 is set for plain
            // probes and 0 for mutation probes, and getProbeDataVector relies on this to read the
            // results.
            itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMultiplex(false);
            if (this.itsSearchType.equals("Capture Probe")) {
                itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType(1);
            }
            else {
                itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType(0);
            }
            // The manager reports progress through the shared progress model shown by the dialog
            // below.
            final CaptureProbeSearchAnaMng captureProbeSearchAnaMng = new CaptureProbeSearchAnaMng(selSeqInfoList_ForEval, searchProgressModel, reactionConditions, this.itsParentFrame.getSearchStatusTable().getModel(), itsCaptureProbeSearchParams, false, -1, 1);
            final SearchProgressDialog searchProgressDialog = new SearchProgressDialog(this.itsParentFrame, searchProgressModel);
            searchProgressDialog.setUpdateWhileMux(true);
            captureProbeSearchAnaMng.analyze();
            searchProgressDialog.showDlg();
            try {
                // After a cancel, it waits half a second before reading the results.
                if (searchProgressDialog.isCanceled()) {
                    Thread.sleep(500L);
                }
            }
            catch (InterruptedException ex) {}
            // Each result replaces the blank entry at its sequence's table index.
            this.updatePropsList_ForEvalSeqList(evaluatedList = captureProbeSearchAnaMng.getSeqAndOligoPropsInfoList(), selSeqInfoList_ForEval);
        }
        // Any new analysis clears every mux status, because earlier multiplex results no longer
        // match the probe set.
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            this.updatePropsListForMuxStatus(seqAndOligoPropsInfo.getSeqNo(), seqAndOligoPropsInfo.getFeatureNo(), 0);
        }
        this.updateStatusForCol(this.itsAnalysisColIndex);
        this.updateStatusForCol(0);
        this.updateStatusForCol(this.itsMuxColIndex);
        this.itsMuxButton.setEnabled(this.isEnableMuxTrigger());
        this.showEvaluatedResults();
    }
    
    /**
     * Maps the cell one past the mux column to the cell two past it, row by row. A repeated key
     * keeps the last row's value.
     */
    public HashMap createSeqAndFeatureMap() {
        final int rowCount = this.itsEvalInputAndStatusPanel.getModel().getRowCount();
        final HashMap hashMap = new HashMap();
        int key = 0;
        int value = 0;
        for (int i = 0; i < rowCount; ++i) {
            key = (Integer)this.itsEvalInputAndStatusPanel.getModel().getValueAt(i, this.itsMuxColIndex + 1);
            value = (Integer)this.itsEvalInputAndStatusPanel.getModel().getValueAt(i, this.itsMuxColIndex + 2);
            hashMap.put(new Integer(key), new Integer(value));
        }
        return hashMap;
    }
    
    /**
     * True once a second entry selected for analysis is found. With entries selected, unselected,
     * selected, the loop stops at the third entry. A null or empty list gives false.
     */
    public boolean isEnableMuxTrigger() {
        boolean enable = false;
        if (this.itsPropsList != null && !this.itsPropsList.isEmpty()) {
            int selectedCount = 0;
            for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
                if (seqAndOligoPropsInfo.isSelectedForAnalysis() && ++selectedCount > 1) {
                    enable = true;
                    break;
                }
            }
        }
        return enable;
    }
    
    /**
     * Updates only the first entry with this sequence number; a feature number of -1 matches any
     * feature. The mux button is re-evaluated afterwards.
     */
    public void updatePropsListForAnalysisStatus(final int seqNo, final int featureNo, final int analysisStatus) {
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (seqAndOligoPropsInfo.getSeqNo() == seqNo && (featureNo == -1 || seqAndOligoPropsInfo.getFeatureNo() == featureNo)) {
                seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);
                break;
            }
        }
        this.itsMuxButton.setEnabled(this.isEnableMuxTrigger());
    }
    
    /**
     * Same matching rule as the analysis status update, but without touching the mux button.
     */
    public void updatePropsListForMuxStatus(final int seqNo, final int featureNo, final int muxStatus) {
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (seqAndOligoPropsInfo.getSeqNo() == seqNo && (featureNo == -1 || seqAndOligoPropsInfo.getFeatureNo() == featureNo)) {
                seqAndOligoPropsInfo.setMuxStatus(muxStatus);
                break;
            }
        }
    }
    
    /**
     * Shows only the first primer pair: a sense row, an antisense row, then a product row. The
     * product row puts its length, Tm, optimal annealing temperature, cross dimer energy, sequence
     * number and pair number into the matching primer columns, with blanks or -1 elsewhere.
     */
    public Vector getPrimerDataVector(final SeqAndOligoPropsInfo seqAndOligoPropsInfo) {
        final List primerPairPropsList = seqAndOligoPropsInfo.getPrimerPairPropsList();
        final Vector data = new Vector();
        if (primerPairPropsList == null || primerPairPropsList.isEmpty()) {
            return data;
        }
        if (primerPairPropsList != null && !primerPairPropsList.isEmpty()) {
            final PrimerPair primerPair = (PrimerPair) primerPairPropsList.get(0);
            Vector primerVector = this.getPrimerVector(primerPair.getSensePrimer(), 1, primerPair.getSeqNo(), -1, -1);
            data.add(primerVector);
            primerVector = this.getPrimerVector(primerPair.getAntiSensePrimer(), 2, primerPair.getSeqNo(), -1, -1);
            data.add(primerVector);
            final Vector productRow = new Vector();
            productRow.add(GeneralUtility.toText(PPMenuBundle.getValue("PRODUCT_ROW")));
            productRow.add(GeneralUtility.formatFloat(primerPair.getPairRating()));
            productRow.add("");
            productRow.add("");
            productRow.add(GeneralUtility.formatInt(primerPair.getProdLength()));
            productRow.add(GeneralUtility.formatFloat(primerPair.getProdTm()));
            productRow.add("");
            productRow.add("");
            productRow.add("");
            productRow.add("");
            productRow.add("");
            productRow.add(GeneralUtility.formatFloat(primerPair.getProdTaOpt()));
            productRow.add(GeneralUtility.formatFloat(primerPair.getCrossDimerDgIntr()));
            productRow.add(new Integer(primerPair.getSeqNo()));
            productRow.add(new Integer(-1));
            productRow.add(new Integer(-1));
            productRow.add(new Integer(primerPair.getPrimerPairNo()));
            productRow.add(new Integer(-1));
            data.add(productRow);
        }
        return data;
    }
    
    /**
     * Type 1 gets the sense label and any other value the antisense label. The row has 18 cells:
     * the label, ten formatted values, two blanks, the sequence, set and master set numbers, and
     * two -1 cells.
     */
    private Vector getPrimerVector(final Primer primer, final int primerType, final int seqNo, final int setNo, final int masterSetNo) {
        final Vector vector = new Vector();
        if (primerType == 1) {
            vector.add(GeneralUtility.toText(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        }
        else {
            vector.add(GeneralUtility.toText(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        }
        vector.add(GeneralUtility.formatFloat(primer.getRating()));
        vector.add(GeneralUtility.toText(primer.getBases()));
        vector.add(GeneralUtility.formatInt(primer.getstartPos()));
        vector.add(GeneralUtility.formatInt(primer.getLength()));
        vector.add(GeneralUtility.formatFloat(primer.getTm()));
        vector.add(GeneralUtility.formatFloat(primer.getGCPer()));
        vector.add(GeneralUtility.formatFloat(primer.getHPDgIntr()));
        vector.add(GeneralUtility.formatFloat(primer.getDimerDgIntr()));
        vector.add(GeneralUtility.formatInt(primer.getRunLength()));
        vector.add(GeneralUtility.formatInt(primer.getGCClamp()));
        vector.add("");
        vector.add("");
        vector.add(new Integer(seqNo));
        vector.add(new Integer(setNo));
        vector.add(new Integer(masterSetNo));
        vector.add(new Integer(-1));
        vector.add(new Integer(-1));
        return vector;
    }
    
    public CaptureProbeSearchParameters getCaptureProbeSearchParameters() {
        return this.itsCaptureProbeSearchParams;
    }
    
    /**
     * Prepares the parameters for evaluation or saving. It drops the empty probes, sets exactly
     * one of sense or antisense output, marks the parameters as a multiplex with the typed set
     * name, copies the overlap checkbox, and hands the result to the parameter dialog.
     */
    private void setValues() {
        this.removeBlankSpacesFromList();
        this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setOutputSenseProbe(this.isToOutputSense);
        this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setOutputAntiSenseProbe(!this.isToOutputSense);
        this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMultiplex(true);
        this.itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMultiplexSetName(this.itsMultiplexSetNameTxtFld.getText().trim());
        this.itsCaptureProbeSearchParams.setCheckForOverlapping(this.itsOverlappingCheckBox.isSelected());
        this.itsEvalCaptureProbeParamDlg.updateCaptureProbeParam(this.itsCaptureProbeSearchParams);
    }
    
    /**
     * Removes every "" entry. After this, itsProbeList no longer lines up with table rows.
     */
    public void removeBlankSpacesFromList() {
        final Iterator<String> iterator = this.itsProbeList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().toString().equals("")) {
                iterator.remove();
            }
        }
    }
    
    /**
     * Checks the trimmed, upper-cased name against the database. True means the name is taken.
     */
    public boolean validateSetName() {
        String setName = new String();
        setName = this.itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();
        final boolean nameExists = false;
        return DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setName);
    }
    
    /**
     * Always returns true.
     */
    public boolean isToDesignOnEvalErrorSequences() {
        return true;
    }
    
    /**
     * True when every entry is "", or when the list is empty.
     */
    protected boolean isNoOligoToEvaluate() {
        boolean noOligo = true;
        for (final Object probe : this.itsProbeList) {
            if (!probe.toString().equals("")) {
                noOligo = false;
            }
        }
        return noOligo;
    }
    
    /**
     * Clears the input table, recreates blank results and an empty probe list, returns to the
     * analysis tab and selects row 0, which redraws through RowListener.
     * setRowSelectionInterval(0, 0) requires the table to have at least one row.
     */
    public void reset() {
        this.itsEvalInputAndStatusPanel.resetTable();
        this.initPropsList();
        this.itsTabbedPane.setSelectedIndex(0);
        this.itsEvalInputAndStatusPanel.getTable().clearSelection();
        this.itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0, 0);
        this.itsMuxButton.setEnabled(false);
    }
    
    /**
     * Sets the selection flag on the first entry matching the sequence (feature -1 matches any
     * feature). The mux button is then re-evaluated, since the selected count may have crossed
     * two.
     */
    public void updatePropsListForSelectedForAnalysisStatus(final int seqNo, final int featureNo, final boolean selectedForAnalysis) {
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (seqAndOligoPropsInfo.getSeqNo() == seqNo && (featureNo == -1 || seqAndOligoPropsInfo.getFeatureNo() == featureNo)) {
                seqAndOligoPropsInfo.setSelectedForAnalysis(selectedForAnalysis);
                break;
            }
        }
        this.itsMuxButton.setEnabled(this.isEnableMuxTrigger());
    }
    
    /**
     * Returns the entries selected for analysis. A null or empty props list gives an empty list.
     */
    public List getSelectedForAnalysisList() {
        final List list = new ArrayList();
        if (this.itsPropsList == null || this.itsPropsList.isEmpty()) {
            return list;
        }
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (!seqAndOligoPropsInfo.isSelectedForAnalysis()) {
                continue;
            }
            list.add(seqAndOligoPropsInfo);
        }
        return list;
    }
    
    /**
     * Returns the first entry whose sequence and feature numbers both match, or null.
     */
    public SeqAndOligoPropsInfo findSeqAndOligoPropsObjInList(final List list, final int seqNo, final int featureNo) {
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo2 : (List<SeqAndOligoPropsInfo>) list) {
            if (seqAndOligoPropsInfo2.getSeqNo() == seqNo && seqAndOligoPropsInfo2.getFeatureNo() == featureNo) {
                seqAndOligoPropsInfo = seqAndOligoPropsInfo2;
                break;
            }
        }
        return seqAndOligoPropsInfo;
    }
    
    /**
     * Maps a row status to the checkbox state. Codes 4 and 1 give ticked and enabled, 3 gives
     * ticked and disabled, 5 gives cleared and enabled, 0 gives cleared and disabled, and any
     * other code gives cleared and enabled.
     */
    public void setSelectForAnalysisChkBox(final int status) {
        if (status == 4) {
            this.itsSelectForAnalysisCheckBox.setSelected(true);
            this.itsSelectForAnalysisCheckBox.setEnabled(true);
        }
        else if (status == 5) {
            this.itsSelectForAnalysisCheckBox.setSelected(false);
            this.itsSelectForAnalysisCheckBox.setEnabled(true);
        }
        else if (status == 3) {
            this.itsSelectForAnalysisCheckBox.setSelected(true);
            this.itsSelectForAnalysisCheckBox.setEnabled(false);
        }
        else if (status == 1) {
            this.itsSelectForAnalysisCheckBox.setSelected(true);
            this.itsSelectForAnalysisCheckBox.setEnabled(true);
        }
        else if (status == 0) {
            this.itsSelectForAnalysisCheckBox.setSelected(false);
            this.itsSelectForAnalysisCheckBox.setEnabled(false);
        }
        else {
            this.itsSelectForAnalysisCheckBox.setSelected(false);
            this.itsSelectForAnalysisCheckBox.setEnabled(true);
        }
    }
    
    /**
     * True if any entry has a non-zero mux status. The checkbox listener uses this to decide
     * whether to warn before a change.
     */
    public boolean isMultiplexResultsPresent() {
        boolean present = false;
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (seqAndOligoPropsInfo.getMuxStatus() != 0) {
                present = true;
                break;
            }
        }
        return present;
    }
    
    /**
     * Clears every entry's mux status and message, so the display treats all sequences as not
     * multiplexed.
     */
    public void resetMuxStatusInPropsList() {
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            seqAndOligoPropsInfo.setMuxStatus(0);
            seqAndOligoPropsInfo.setMuxErrorMsg("");
        }
    }
    
    /**
     * True if any entry has a non-zero analysis status.
     */
    public boolean isAnalysisResultPresent() {
        boolean present = false;
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (seqAndOligoPropsInfo.getAnalysisStatus() != 0) {
                present = true;
                break;
            }
        }
        return present;
    }
    
    /**
     * Returns the first sequence whose sequence and feature numbers both match, or null.
     */
    public SelectedSeqInfo findSelSeqInfoInList(final List list, final int seqNo, final int featureNo) {
        SelectedSeqInfo selectedSeqInfo = null;
        for (final SelectedSeqInfo selectedSeqInfo2 : (List<SelectedSeqInfo>) list) {
            if (selectedSeqInfo2.getSeqNo() == seqNo && selectedSeqInfo2.getFeatureNo() == featureNo) {
                selectedSeqInfo = selectedSeqInfo2;
                break;
            }
        }
        return selectedSeqInfo;
    }
    
    /**
     * Returns the entries with a non-zero analysis status. Its size picks the Analyze message, and
     * emptiness decides whether changing parameters needs a reset.
     */
    public List getAnalysisResultList() {
        final List list = new ArrayList();
        for (final SeqAndOligoPropsInfo seqAndOligoPropsInfo : (List<SeqAndOligoPropsInfo>) this.itsPropsList) {
            if (seqAndOligoPropsInfo.getAnalysisStatus() == 0) {
                continue;
            }
            list.add(seqAndOligoPropsInfo);
        }
        return list;
    }
    
    /**
     * Deserialises the parameters from EvalCPParam.dat in the data folder under the working
     * directory. The sequence type for both the probe and primer parameters is then set from the
     * allele checkbox: 1 when it is clear and 0 when it is ticked.
     */
    private CaptureProbeSearchParameters readCaptureProbeSearchParam() {
        CaptureProbeSearchParameters itsCaptureProbeSearchParams = null;
        try {
            final ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + "EvalCPParam.dat"));
            itsCaptureProbeSearchParams = (CaptureProbeSearchParameters)objectInputStream.readObject();
            if (!this.itsAlleleSpecificProbeChk.isSelected()) {
                itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType(1);
                itsCaptureProbeSearchParams.getPPPrimerParamters().setSequenceType(1);
            }
            else {
                itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType(0);
                itsCaptureProbeSearchParams.getPPPrimerParamters().setSequenceType(0);
            }
            objectInputStream.close();
        }
        catch (Exception ex) {}
        if (itsCaptureProbeSearchParams == null) {
            itsCaptureProbeSearchParams = new CaptureProbeSearchParameters();
            if (!this.itsAlleleSpecificProbeChk.isSelected()) {
                itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType(1);
                itsCaptureProbeSearchParams.getPPPrimerParamters().setSequenceType(1);
            }
            else {
                itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType(0);
                itsCaptureProbeSearchParams.getPPPrimerParamters().setSequenceType(0);
            }
        }
        return itsCaptureProbeSearchParams;
    }
    
    /**
     * Overwrites EvalCPParam.dat with the current parameters. The stream closes automatically, and
     * an I/O failure is printed without stopping the accept.
     */
    private void writeCaptureProbeSearchParam() {
        try (final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + "EvalCPParam.dat"))) {
            objectOutputStream.writeObject(this.itsCaptureProbeSearchParams);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Redraws the newly selected tab for the current row. Index 0 shows evaluation results and
     * index 1 shows multiplex results.
     */
    public class ResultTabChangeListener implements ChangeListener
    {
        @Override
        public void stateChanged(final ChangeEvent changeEvent) {
            final int selectedRow = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getTable().getSelectedRow();
            final int selectedRow_SeqNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
            final int selectedRow_FeatureNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
            if (CaptureProbeEvaluateAndMuxDlg.this.itsTabbedPane.getSelectedIndex() == 0) {
                CaptureProbeEvaluateAndMuxDlg.this.showEvaluateResultsPerSeq(selectedRow, selectedRow_SeqNo, selectedRow_FeatureNo);
            }
            if (CaptureProbeEvaluateAndMuxDlg.this.itsTabbedPane.getSelectedIndex() == 1) {
                CaptureProbeEvaluateAndMuxDlg.this.showMuxResultsPerSeq(selectedRow, selectedRow_SeqNo, selectedRow_FeatureNo);
            }
        }
    }
    
    private class RowListener implements ListSelectionListener
    {
        @Override
        public void valueChanged(final ListSelectionEvent listSelectionEvent) {
            // Ignores intermediate events while the selection is still changing, so each row
            // change redraws only once.
            if (listSelectionEvent.getValueIsAdjusting()) {
                return;
            }
            final int selectedRow = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getTable().getSelectedRow();
            final int selectedRow_SeqNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
            final int selectedRow_FeatureNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
            if (CaptureProbeEvaluateAndMuxDlg.this.itsTabbedPane.getSelectedIndex() == 0) {
                CaptureProbeEvaluateAndMuxDlg.this.showEvaluateResultsPerSeq(selectedRow, selectedRow_SeqNo, selectedRow_FeatureNo);
            }
            if (CaptureProbeEvaluateAndMuxDlg.this.itsTabbedPane.getSelectedIndex() == 1) {
                CaptureProbeEvaluateAndMuxDlg.this.showMuxResultsPerSeq(selectedRow, selectedRow_SeqNo, selectedRow_FeatureNo);
            }
        }
    }
    
    /**
     * Handles clicks on the select-for-analysis checkbox for the selected row. When multiplex
     * results exist, the user must confirm first, and a confirmed change also clears those
     * results. Declining restores the checkbox.
     */
    private class ChkBoxListener implements ActionListener
    {
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            if (actionEvent.getSource() instanceof JCheckBox) {
                final int seletedRow = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSeletedRow();
                if (seletedRow != -1) {
                    // Both answers start at 0 (YES), so when no multiplex results exist the change
                    // goes ahead without a prompt.
                    int selectConfirm = 0;
                    int deselectConfirm = 0;
                    final int statusCol = 0;
                    final int analysisColIndex = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getAnalysisColIndex();
                    // The analysis column value of the selected row decides which analysis status
                    // the props entry gets on selection.
                    final int intValue = (Integer)CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getModel().getValueAt(seletedRow, analysisColIndex);
                    if (CaptureProbeEvaluateAndMuxDlg.this.itsSelectForAnalysisCheckBox.isSelected()) {
                        boolean multiplexResultsPresent;
                        if (multiplexResultsPresent = CaptureProbeEvaluateAndMuxDlg.this.isMultiplexResultsPresent()) {
                            selectConfirm = JOptionPane.showConfirmDialog(CaptureProbeEvaluateAndMuxDlg.this, MSGBundle.getValue("RESET_WARNING_MSG"), PApplication.APP_TITLE, 0, 3);
                        }
                        if (selectConfirm == 0) {
                            // Acts only when column 0 is not already 4, so ticking an already
                            // selected row leaves the statuses unchanged.
                            if (!CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getModel().getValueAt(seletedRow, statusCol).equals(new Integer(4))) {
                                CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(4), seletedRow, statusCol);
                                // An analysis column value of 2 gives props status 1; any other
                                // value gives 3.
                                if (intValue == 2) {
                                    CaptureProbeEvaluateAndMuxDlg.this.updatePropsListForAnalysisStatus(CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
                                }
                                else {
                                    CaptureProbeEvaluateAndMuxDlg.this.updatePropsListForAnalysisStatus(CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 3);
                                }
                                CaptureProbeEvaluateAndMuxDlg.this.updatePropsListForSelectedForAnalysisStatus(CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), true);
                            }
                            // Changing the selection makes existing multiplex results stale, so
                            // all mux statuses, the mux column and the cross dimer table are
                            // cleared.
                            if (multiplexResultsPresent) {
                                CaptureProbeEvaluateAndMuxDlg.this.resetMuxStatusInPropsList();
                                CaptureProbeEvaluateAndMuxDlg.this.updateStatusForCol(CaptureProbeEvaluateAndMuxDlg.this.itsMuxColIndex);
                                CaptureProbeEvaluateAndMuxDlg.this.itsOligoMultiplexViewPanel.clearTableData();
                            }
                        }
                        else {
                            // Declining restores the checkbox to its state before the click.
                            CaptureProbeEvaluateAndMuxDlg.this.itsSelectForAnalysisCheckBox.setSelected(!CaptureProbeEvaluateAndMuxDlg.this.itsSelectForAnalysisCheckBox.isSelected());
                        }
                    }
                    else {
                        boolean multiplexResultsPresent;
                        if (multiplexResultsPresent = CaptureProbeEvaluateAndMuxDlg.this.isMultiplexResultsPresent()) {
                            deselectConfirm = JOptionPane.showConfirmDialog(CaptureProbeEvaluateAndMuxDlg.this, MSGBundle.getValue("RESET_WARNING_MSG"), PApplication.APP_TITLE, 0, 3);
                        }
                        if (deselectConfirm == 0) {
                            // Only a row showing 4 in column 0 changes. It becomes 5, its props
                            // analysis status becomes 2, and it is deselected.
                            if (CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getModel().getValueAt(seletedRow, statusCol).equals(new Integer(4))) {
                                CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(5), seletedRow, statusCol);
                                CaptureProbeEvaluateAndMuxDlg.this.updatePropsListForAnalysisStatus(CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
                                CaptureProbeEvaluateAndMuxDlg.this.updatePropsListForSelectedForAnalysisStatus(CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), false);
                            }
                            if (multiplexResultsPresent) {
                                CaptureProbeEvaluateAndMuxDlg.this.resetMuxStatusInPropsList();
                                CaptureProbeEvaluateAndMuxDlg.this.updateStatusForCol(CaptureProbeEvaluateAndMuxDlg.this.itsMuxColIndex);
                                CaptureProbeEvaluateAndMuxDlg.this.itsOligoMultiplexViewPanel.clearTableData();
                            }
                        }
                        else {
                            CaptureProbeEvaluateAndMuxDlg.this.itsSelectForAnalysisCheckBox.setSelected(!CaptureProbeEvaluateAndMuxDlg.this.itsSelectForAnalysisCheckBox.isSelected());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Undoes edits to the probe cell on rows that already have analysis results. The cell is
     * column 1 for plain probes and column 2 for mutation probes, and the previous text comes from
     * itsProbeList at the edited row.
     */
    class InputTableModelListener implements TableModelListener
    {
        @Override
        public void tableChanged(final TableModelEvent tableModelEvent) {
            final int firstRow = tableModelEvent.getFirstRow();
            final int column = tableModelEvent.getColumn();
            final PDefaultTableModel pDefaultTableModel = (PDefaultTableModel)tableModelEvent.getSource();
            final String columnName = pDefaultTableModel.getColumnName(column);
            final Object value = pDefaultTableModel.getValueAt(firstRow, column);
            final int selectedRow_SeqNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
            final int selectedRow_FeatureNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
            final int analysisStatusForSeqNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(selectedRow_SeqNo, selectedRow_FeatureNo);
            final int muxStatusForSeqNo = CaptureProbeEvaluateAndMuxDlg.this.itsEvalInputAndStatusPanel.getMuxStatusForSeqNo(selectedRow_SeqNo, selectedRow_FeatureNo);
            Object previousProbe = null;
            // The previous probe is looked up by the edited row, which assumes the list still
            // holds one entry per row.
            if (CaptureProbeEvaluateAndMuxDlg.this.itsProbeList != null && !CaptureProbeEvaluateAndMuxDlg.this.itsProbeList.isEmpty()) {
                previousProbe = CaptureProbeEvaluateAndMuxDlg.this.itsProbeList.get(firstRow);
            }
            if (CaptureProbeEvaluateAndMuxDlg.this.itsSearchType.equals("Capture Probe")) {
                if ((column == 1 || column == 2) && analysisStatusForSeqNo != 0 && column == 1) {
                    // Writing the old value back triggers this listener again, and this equality
                    // check ends that second call.
                    if (previousProbe.equals(value)) {
                        return;
                    }
                    JOptionPane.showMessageDialog(CaptureProbeEvaluateAndMuxDlg.this, "Hello dnt modify the table");
                    pDefaultTableModel.setValueAt(previousProbe, firstRow, column);
                }
            }
            else if (CaptureProbeEvaluateAndMuxDlg.this.itsSearchType.equals("Mutation Specific Capture Probe") && column == 2 && analysisStatusForSeqNo != 0 && column == 2) {
                if (previousProbe.equals(value)) {
                    return;
                }
                JOptionPane.showMessageDialog(CaptureProbeEvaluateAndMuxDlg.this, "Hello dnt modify the table");
                pDefaultTableModel.setValueAt(previousProbe, firstRow, column);
            }
        }
    }
}
