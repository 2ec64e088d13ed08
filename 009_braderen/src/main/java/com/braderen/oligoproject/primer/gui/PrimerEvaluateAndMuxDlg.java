/*
 * Runs a modal dialog where the user enters sense and antisense primers for each selected
 * sequence, or for each selected mutation, and evaluates them. It then scans the selected primer
 * pairs against each other for cross dimers. On the set button, it copies the set name and the
 * entered primers into the evaluation parameters before closing. Input rows live in a table model,
 * and each row has a matching SeqAndOligoPropsInfo in itsPropsList that carries its analysis
 * status, mux status, results and selected-for-analysis flag. Analyze reads the table into sense
 * and antisense lists, checks the lengths against the parameter limits, runs ExpPrimerSearchAnaMng
 * and copies the results into the props list. Mux uses the first primer pair of each selected
 * entry to compute pairwise ΔG values, and the status columns are rewritten from the props list
 * after every step.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.al.manager.ExpPrimerManager;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.CrossDimerOligo;
import com.braderen.common.oligo.data.CrossDimers;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.PPPrimerParamFactory;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OligoMultiplexViewPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.pp.PPMenuBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class PrimerEvaluateAndMuxDlg extends PAbstractDlg {
	/**
	 * Entries the table rows are built from, in row order; each entry receives its row number
	 * through setTableIndex when the rows are built, and several methods read row i from index i
	 * of this list.
	 */
	public List itsSelectedSeqInfoList;
	private JTextField itsMultiplexSetNameTxtFld;
	private JLabel itsMultiplexSetNameLbl;
	private String itsSetName;
	/**
	 * One SeqAndOligoPropsInfo per entry of itsSelectedSeqInfoList, holding analysis and mux
	 * state; most lookups go by sequence and feature number, but updatePropsList_ForEvalSeqList
	 * writes by table index.
	 */
	private List itsPropsList = null;
	private JRadioButton itsStandardPCRRBtn;
	private JRadioButton itsXMAPRBtn;
	private ButtonGroup itsOptionRBtnGrp;
	/**
	 * Holds a parameter set per mode plus the current evaluation mode; readPrimerParam fills it
	 * from file, writePrimerParam saves it, and the radio buttons switch its mode.
	 */
	PPPrimerParamFactory itsParamFactory;
	private JCheckBox itsSNPFlankingPrimerChk;
	private JButton itsDefaultButton;
	private JButton itsResetButton;
	private String itsHelpIndex;
	JTabbedPane itsTabbedPane;
	private JSplitPane itsSplitPane;
	private ADPrimerPanel itsPrimerPanel;
	private PrimerManager itsPrimerManager;
	/**
	 * The parameter object that analysis and validation read; RBtnItemListener replaces it with
	 * the factory's object for the chosen mode, so code must read this field each time rather than
	 * keep a copy.
	 */
	EvalPrimerParameters itsEvalPrimerParams;
	public PDefaultTableModel itsInputAndStatusTableModel;
	public EvalInputAndStatusPanel itsEvalInputAndStatusPanel;
	private EvalPrimerParamDlg itsEvalPrimerParamsDlg;
	private JButton itsPrimerParametersButton;
	private JButton itsAnalyzeButton;
	private JButton itsMuxButton;
	/**
	 * Sense primer per table row as built by createPrimersList, with "" for rows without usable
	 * input, so index i is row i until setValues strips the blanks.
	 */
	List itsSensePrimerList;
	List itsAntisensePrimerList;
	public static final int ANALYSIS_RESULT_TAB = 0;
	public static final int MUX_RESULT_TAB = 1;
	/**
	 * Either "Primers" or "Mutation Flanking Primers"; it selects the column layout, the seed list
	 * and the key format of the persisted primer map.
	 */
	String itsSearchType;
	/**
	 * Analysis status column: 3 for plain primers and 4 for mutation flanking primers, as set in
	 * the constructor; in both layouts the mux status column is the next one.
	 */
	public int itsAnalysisColIndex = -1;
	public int itsMuxColIndex = -1;
	/**
	 * Column 0 holds the selected-for-analysis value; passing this index to updateStatusForCol
	 * takes its column-0 branch.
	 */
	public int itsAccNoColIndex = 0;
	OligoMultiplexViewPanel itsOligoMultiplexViewPanel;
	/**
	 * Keys are an accession plus "_true" for its sense primer or "_false" for its antisense
	 * primer; each value lists the keys of primers from other accessions that gave a negative
	 * cross dimer ΔG with it.
	 */
	protected HashMap itsAccNoMap;
	protected HashMap itsErrorAccNoMap;
	protected int itsAccNoCount;
	protected CrossDimers itsCrossDimer;
	/**
	 * Cross dimers found by multiplex, keyed by the two primer keys joined in scan order, for
	 * example "A_falseB_true".
	 */
	protected HashMap itsCrossDimersMap;
	private String itsHelpFileNameForAnalyzedOligo;
	public int itsBlastCount;
	private JCheckBox itsDesignIfEvalFailedChkBox;
	private JCheckBox itsOverlappingCheckBox;
	private boolean isMultipleSnpExists = false;
	JCheckBox itsSelectForAnalysisCheckBox;
	private JButton itsInstantHelpButton;
	/**
	 * Read by getDesignSeqList: true picks rows whose selection status is 0 or 5, false picks the
	 * rows selected for analysis.
	 */
	private boolean isToDesignOnNonSelectedSequences = true;
	/**
	 * Shortest and longest entered primer lengths; createPrimersList seeds them from the parameter
	 * limits and widens them, and actions offers to adopt them as new limits.
	 */
	public int itsMaxInputOligoLength;
	public int itsMinInputOligoLength;
	// Persisted primer pairs ("sense_antisense") keyed by accession
	private Map itsAcc_PrimerMap;

	/**
	 * Sets the search type, the column indices and the seed list before initializeComponents runs,
	 * because building the table model reads all three. The persisted primer map is loaded first
	 * for the same reason.
	 */
	public PrimerEvaluateAndMuxDlg(TopFrame topFrame, boolean selectForAnalysis, boolean MultipleSnp,
			int searchCount, int blastCount, String param, String helpIndex, String primerType, String primersType) {
		super(topFrame, MSGBundle.getValue("EVAL_PRIMER_DLG_TITLE"));
		itsSearchType = primersType;
		itsBlastCount = blastCount;
		// Must be loaded before initializeComponents, because the table rows take their initial
		// primer cells from this map.
		itsAcc_PrimerMap = GeneralUtility.loadMap(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"));
		// Mutation flanking mode lists only the selected mutants and inserts a mutation info
		// column at index 1, which shifts the status columns one place to the right.
		if (itsSearchType.equals("Mutation Flanking Primers")) {
			itsAnalysisColIndex = 4;
			itsMuxColIndex = 5;
			itsSelectedSeqInfoList = topFrame.getSelectedSeqInfo_ForSelectedMutantsOnly();
		} else if (itsSearchType.equals("Primers")) {
			itsAnalysisColIndex = 3;
			itsMuxColIndex = 4;
			itsSelectedSeqInfoList = topFrame.getSelectedSeqInfo();
		}

		isMultipleSnpExists = MultipleSnp;
		itsHelpIndex = helpIndex;
		itsHelpFileNameForAnalyzedOligo = FileBundle.getValue("SELECT_ANALYSED_OLIGO_HELP_LINK") + ".htm";
		itsSetName = param;
		initializeComponents();
		setLayout();
		pack();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowevent) {
				closeDialog();
			}

		});
	}

	/**
	 * Builds the widgets and models in an order that matters. The table model writes row numbers
	 * into itsSelectedSeqInfoList, and initPropsList then mirrors that list. readPrimerParam reads
	 * the flanking check box, so that box must already exist, and the parameter dialog needs the
	 * parameters read before it.
	 */
	public void initializeComponents() {
		super.initializeComponents();
		if (itsSearchType.equals("Primers")) {
			initInputAndStatusTableModelForPrimers();
			// Rows get their primer cells from the persisted map; see
			// getEvalInputAndStatusDataVector for the column layout.
			itsInputAndStatusTableModel.setModel(getEvalInputAndStatusDataVector());
		} else if (itsSearchType.equals("Mutation Flanking Primers")) {
			initInputAndStatusTableModelForPrimers_SNP();
			itsInputAndStatusTableModel.setModel(getEvalInputAndStatusDataVector_SNP());
		}
		// Creates one props entry per seed entry in the same order and empties both primer lists.
		initPropsList();

		RBtnItemListener rBtnItemListener = new RBtnItemListener();
		itsStandardPCRRBtn = new JRadioButton(MenuBundle.getValue("STANDARD_PCR_TYPE"), true);
		itsStandardPCRRBtn.setMnemonic('C');
		itsStandardPCRRBtn.addItemListener(rBtnItemListener);
		itsXMAPRBtn = new JRadioButton(MenuBundle.getValue("XMAP_TYPE"), false);
		itsXMAPRBtn.setMnemonic('X');
		itsXMAPRBtn.addItemListener(rBtnItemListener);
		itsOptionRBtnGrp = new ButtonGroup();
		itsOptionRBtnGrp.add(itsStandardPCRRBtn);
		itsOptionRBtnGrp.add(itsXMAPRBtn);
		itsPrimerParametersButton = new JButton(MenuBundle.getValue("EVAL_PRIMER_PARAMETER"));
		itsPrimerParametersButton.addActionListener(itsBtnListener);
		itsPrimerParametersButton.setActionCommand(MenuBundle.getValue("EVAL_PRIMER_PARAMETER"));
		itsPrimerParametersButton.setMnemonic('P');
		itsDesignIfEvalFailedChkBox = new JCheckBox(MenuBundle.getValue("DESIGN_WHEN_EVAL_FAILED"), false);
		itsAnalyzeButton = new JButton(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.addActionListener(itsBtnListener);
		itsAnalyzeButton.setActionCommand(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.setMnemonic('A');
		itsMuxButton = new JButton(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.addActionListener(itsBtnListener);
		itsMuxButton.setActionCommand(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.setMnemonic('V');
		// Enabled only while at least two props entries are selected for analysis; see
		// isEnableMuxTrigger.
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		itsSelectForAnalysisCheckBox = new JCheckBox(MenuBundle.getValue("SELECT_FOR_ANALYSIS"));
		itsSelectForAnalysisCheckBox.addActionListener(new ChkBoxListener());
		itsSelectForAnalysisCheckBox.setMnemonic('L');
		ClassLoader loader = getClass().getClassLoader();
		ImageIcon icon = new ImageIcon(loader.getResource("question1.gif"));
		itsInstantHelpButton = new JButton(icon);
		itsInstantHelpButton.setPreferredSize(new Dimension(itsInstantHelpButton.getIcon().getIconWidth(),
				itsInstantHelpButton.getIcon().getIconHeight()));
		itsInstantHelpButton.setActionCommand(MenuBundle.getValue("INSTANT_HELP"));
		itsInstantHelpButton.addActionListener(itsBtnListener);
		JPanel panelPrimerAndStatus = new JPanel();
		panelPrimerAndStatus.setLayout(new BoxLayout(panelPrimerAndStatus, BoxLayout.Y_AXIS));
		itsEvalInputAndStatusPanel = new EvalInputAndStatusPanel(itsInputAndStatusTableModel, itsSearchType,
				itsAnalysisColIndex, itsMuxColIndex);
		// Single selection ties the result panels to one row, because RowListener and the tab
		// listener show results for that one selected row.
		itsEvalInputAndStatusPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsEvalInputAndStatusPanel.getTable().getSelectionModel().addListSelectionListener(new RowListener());
		itsEvalInputAndStatusPanel.initTableHeaderRenderer();

		itsEvalInputAndStatusPanel.add(Box.createVerticalStrut(5));
		itsEvalInputAndStatusPanel.add(createInputAndStatusButtonPanel());

		JPanel primerOptionPanel = new JPanel();
		primerOptionPanel.setLayout(new GridLayout(0, 1));
		JPanel panel3 = new JPanel();
		panel3.setLayout(new FlowLayout(1));
		JPanel rbtnPanel = new JPanel();
		rbtnPanel.setLayout(new GridLayout(1, 0));
		rbtnPanel.setBorder(BorderFactory.createEtchedBorder());
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(itsStandardPCRRBtn);
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(itsXMAPRBtn);
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(new JLabel(" "));
		rbtnPanel.add(new JLabel(" "));
		panel3.add(rbtnPanel);
		primerOptionPanel.add(panel3);
		panelPrimerAndStatus.add(primerOptionPanel);
		panelPrimerAndStatus.add(itsEvalInputAndStatusPanel);
		// The primer manager's model backs the analysis result table; showEvaluateResultsPerSeq
		// swaps its rows for the selected entry.
		itsPrimerManager = new ExpPrimerManager(itsParentFrame);
		itsPrimerPanel = new ADPrimerPanel(itsPrimerManager.getModel(), true, false);
		itsPrimerPanel.initTableHeaderRenderer();
		itsPrimerPanel.hideColumn();
		// Status 0 leaves the select-for-analysis box unchecked and disabled until a row with
		// results is chosen.
		setSelectForAnalysisChkBox(0);

		itsOligoMultiplexViewPanel = new OligoMultiplexViewPanel(this, itsEvalInputAndStatusPanel);
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_ANALYSIS_TAB_TITLE"), itsPrimerPanel);
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_MUX_TAB_TITLE"), itsOligoMultiplexViewPanel);
		itsTabbedPane.addChangeListener(new ResultTabChangeListener());
		itsTabbedPane.setSelectedIndex(0);
		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panelPrimerAndStatus, itsTabbedPane);
		itsSplitPane.setDividerSize(5);
		int dividerSize = SequenceUtil.screenDimensionFraction(0.25, true);
		itsSplitPane.setDividerLocation(dividerSize);
		itsSplitPane.setOneTouchExpandable(true);
		itsSplitPane.setBorder(null);
		itsSplitPane.setResizeWeight(0.50);
		itsMultiplexSetNameTxtFld = new JTextField(10);
		itsMultiplexSetNameTxtFld.setEnabled(true);
		itsMultiplexSetNameLbl = new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
		itsMultiplexSetNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
		itsMultiplexSetNameLbl.setDisplayedMnemonic('S');
		itsSNPFlankingPrimerChk = new JCheckBox();
		// The flanking-primer box only mirrors the search type and is disabled, so the user cannot
		// change it; setValues and readPrimerParam turn it into sequence type 0 when checked and 1
		// when not.
		if (itsSearchType.equals("Mutation Flanking Primers")) {
			itsSNPFlankingPrimerChk.setSelected(true);
		} else {
			itsSNPFlankingPrimerChk.setSelected(false);
		}
		itsSNPFlankingPrimerChk.setEnabled(false);
		itsOverlappingCheckBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"));
		itsOverlappingCheckBox.setMnemonic('O');
		itsOverlappingCheckBox.setSelected(false);

		// Overlap checking is offered only in mutation flanking mode, and only when multiple SNPs
		// exist.
		if (!isMultipleSnpExists || !itsSearchType.equals("Mutation Flanking Primers")) {
			itsOverlappingCheckBox.setEnabled(false);
		} else {
			itsOverlappingCheckBox.setEnabled(true);
		}

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic('D');
		itsDefaultButton.addActionListener(itsBtnListener);
		itsOkBtn = new JButton(MenuBundle.getValue("EVAL_MUX_SET"));
		itsOkBtn.addActionListener(itsBtnListener);
		itsOkBtn.setActionCommand(MenuBundle.getValue("EVAL_MUX_SET"));
		itsOkBtn.setMnemonic('D');
		itsOkBtn.setDefaultCapable(true);
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetButton = new JButton(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.addActionListener(itsBtnListener);
		itsResetButton.setActionCommand(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetButton.setMnemonic('R');
		// Must come after itsSNPFlankingPrimerChk is created, because readPrimerParam sets the
		// sequence type from it; the same call also fills itsParamFactory, which the next lines
		// read.
		itsEvalPrimerParams = new EvalPrimerParameters(readPrimerParam());

		// Restores the radio selection from the stored mode: mode 2 goes with standard PCR and
		// search type 12, and any other mode goes with XMAP and type 13. Selecting XMAP fires
		// RBtnItemListener, which swaps in the factory's mode 3 set. Standard PCR is selected from
		// creation, so selecting it again fires no event.
		if (itsParamFactory.getEvalCurrentModeType() == 2) {
			itsStandardPCRRBtn.setSelected(true);
			itsEvalPrimerParams.setPrimerSearchType(12);
		} else {
			itsXMAPRBtn.setSelected(true);
			itsEvalPrimerParams.setPrimerSearchType(13);
		}
		itsSensePrimerList = new ArrayList();
		itsAntisensePrimerList = new ArrayList();
		// Seeds the entered-length range from the parameter limits; createPrimersList resets and
		// widens it again on every analyze.
		itsMaxInputOligoLength = itsEvalPrimerParams.getMaxLength();
		itsMinInputOligoLength = itsEvalPrimerParams.getMinLength();
		// The parameter dialog is built here with the current parameters, and it is rebuilt each
		// time the parameters button is pressed.
		itsEvalPrimerParamsDlg = new EvalPrimerParamDlg(itsEvalPrimerParams, itsParentFrame, false, 0, itsBlastCount,
				"",
				FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", FileBundle.getValue("PRIMER_ADV_HELP_INDEX"),
				itsSNPFlankingPrimerChk.isSelected());
		// Only the set button may react to Enter, so every other button is taken out of the
		// default-button role.
		itsCancelBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsResetButton.setDefaultCapable(false);
		itsInstantHelpButton.setDefaultCapable(false);
		itsAnalyzeButton.setDefaultCapable(false);
		itsMuxButton.setDefaultCapable(false);
		itsPrimerParametersButton.setDefaultCapable(false);
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}

	/**
	 * Dispatches button commands by comparing the action command with bundle strings. Each branch
	 * is a separate if, so an unknown command does nothing.
	 */
	protected void actions(ActionEvent actionevent) {
		String s = actionevent.getActionCommand();
		// Analyze flow: commit any cell being edited, read the table into primer lists, and stop
		// if nothing new was entered. Next it checks that each row has both primers and that their
		// lengths fit the parameter limits, then copies the inputs into the parameters and
		// analyzes.
		if (s.equals(MenuBundle.getValue("ANALYZE"))) {
			// Stops an open cell editor first, so the text being typed reaches the model before
			// createPrimersList reads it.
			int col_Index = itsEvalInputAndStatusPanel.getTable().getSelectedColumn();
			if (itsEvalInputAndStatusPanel.isInColEditable(col_Index)) {
				itsEvalInputAndStatusPanel.getTable().getColumnModel().getColumn(col_Index).getCellEditor()
						.stopCellEditing();
			}
			createPrimersList();
			// createPrimersList leaves "" for rows that already have an analysis status, so this
			// also holds when every filled row was analysed before. The message then depends on
			// how many such results exist: none, one, or several.
			if (isNoOligoToEvaluate()) {
				List list1 = getAnalysisResultList();
				if (list1.isEmpty()) {
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_1") + "primer pair"
							+ MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_2"), PApplication.APP_TITLE, 0);
					return;
				} else if (list1.size() == 1)
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4")
							+ "primer pair is" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"),
							PApplication.APP_TITLE, 0);
				else
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4")
							+ "primer pairs are" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"),
							PApplication.APP_TITLE, 0);
				return;
			}
			// validatePrimers returns {row, 0} for a missing sense primer, {row, 1} for a missing
			// antisense primer, and {-1, -1} when every row has both primers or neither.
			int[] selectedRow = validatePrimers();

			if (selectedRow[0] != -1) {
				String primerSence = "";
				String primerName = "";
				if (itsSearchType.equals("Primers")) {
					primerName = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow[0], 6)
							.toString();
				} else if (itsSearchType.equals("Mutation Flanking Primers")) {
					String temp = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow[0], 7)
							.toString();
					String str = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow[0], 1)
							.toString();
					primerName = temp + str;
				}

				// Only the side reported missing is measured, and the other length stays -1, so at
				// most one of the two messages below appears. Example: a blank sense primer at row
				// 2 gives len_sense 0, shows the sense message and reselects row 2.
				int len_sense = -1;
				int len_antisense = -1;
				if (selectedRow[1] == 0) {
					primerSence = "Sense primer";
					Object obj = itsSensePrimerList.get(selectedRow[0]);
					len_sense = obj.toString().trim().length();

				} else if (selectedRow[1] == 1) {
					primerSence = "Antisense primer";
					Object obj = itsAntisensePrimerList.get(selectedRow[0]);
					len_antisense = obj.toString().trim().length();

				}

				if (len_sense == 0 && (len_sense != -1)) {
					JOptionPane.showMessageDialog(this,
							"Please specify bases for the " + primerSence.toLowerCase() + " of " + primerName + ".",
							PApplication.APP_TITLE, 0);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(selectedRow[0], selectedRow[0]);
				} else if (len_antisense == 0 && (len_antisense != -1)) {
					JOptionPane.showMessageDialog(this,
							"Please specify bases for the " + primerSence.toLowerCase() + " of " + primerName + ".",
							PApplication.APP_TITLE, 0);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(selectedRow[0], selectedRow[0]);
				}
				return;
			}

			// Same rows as before, now checked against the parameter minimum and maximum length.
			selectedRow = validatePrimersOverParameters();

			if (selectedRow[0] != -1) {
				// The range widened by createPrimersList must stay within 10 to 99 bases; outside
				// it the user gets an error and no change of limits is offered.
				if (itsMaxInputOligoLength > 99) {
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"),
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(selectedRow[0], selectedRow[0]);
					return;
				}
				int maxLength = itsEvalPrimerParams.getMaxLength();
				if (itsMinInputOligoLength < 10) {
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"),
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(selectedRow[0], selectedRow[0]);

					return;
				}

				int minLength = itsEvalPrimerParams.getMinLength();
				String primerSence = "";
				String primerName = "";
				if (itsSearchType.equals("Primers")) {
					primerName = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow[0], 6)
							.toString();
				} else if (itsSearchType.equals("Mutation Flanking Primers")) {
					String temp = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow[0], 7)
							.toString();
					String str = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selectedRow[0], 1)
							.toString();
					primerName = temp + str;
				}

				int len_sense = -1;
				int len_antisense = -1;
				if (selectedRow[1] == 0) {
					primerSence = "Sense primer";
					Object obj = itsSensePrimerList.get(selectedRow[0]);
					len_sense = obj.toString().trim().length();

				} else if (selectedRow[1] == 1) {
					primerSence = "Antisense primer";
					Object obj = itsAntisensePrimerList.get(selectedRow[0]);
					len_antisense = obj.toString().trim().length();

				}

				// Works out which side and which bound failed for the reported row, to build the
				// confirmation text.
				String msgPrimer = "";

				if (len_sense != -1 && len_sense < itsEvalPrimerParams.getMinLength()) {
					primerSence = "Sense primer";
					msgPrimer = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");
				} else if (len_sense != -1 && len_sense > itsEvalPrimerParams.getMaxLength()) {
					primerSence = "Sense primer";
					msgPrimer = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");
				} else if (len_antisense != -1 && len_antisense < itsEvalPrimerParams.getMinLength()) {
					primerSence = "Antisense primer";
					msgPrimer = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");
				} else if (len_antisense != -1 && len_antisense > itsEvalPrimerParams.getMaxLength()) {
					primerSence = "Antisense primer";
					msgPrimer = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");
				}

				// Option type 0 with message type 3 is a yes/no question in Swing; an answer of 0
				// means yes.
				int result = JOptionPane.showConfirmDialog(this, primerSence + " " + msgPrimer
						+ MSGBundle.getValue("EVAL_INPUT_ERR_MSG_3"), PApplication.APP_TITLE, 0, 3);
				if (result == 0) { // result selected as yes
					// On yes the limits are widened to the observed range. For example, limits
					// 18–25 with entered primers of 15 and 27 bases become 15–27, and analysis
					// proceeds.
					itsEvalPrimerParams.setMinLength(itsMinInputOligoLength);
					itsEvalPrimerParams.setMaxLength(itsMaxInputOligoLength);
					setValues(false);
					analyze();
				}

				else {
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(selectedRow[0], selectedRow[0]);
					return;

				}
			} else {
				// Every row passed both checks, so the inputs go straight into the parameters and
				// analysis runs.
				setValues(false);
				analyze();
			}
		}
		// Old cross dimer rows are cleared before a new scan fills the mux view.
		if (s.equals(MenuBundle.getValue("MUX_EVAL_RESULT"))) {
			itsOligoMultiplexViewPanel.clearTableData();
			multiplex();
		}
		// Saving a set needs more than one entry and a non-blank name that is not already stored.
		// After that, one of three choices decides which sequences go on for design.
		if (s.equals(MenuBundle.getValue("EVAL_MUX_SET"))) {
			if (itsPropsList.size() > 1) {
				if (itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SET_NAME_MSG"),
							MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
					itsMultiplexSetNameTxtFld.requestFocus();
					itsMultiplexSetNameTxtFld.grabFocus();
					return;
				} else {
					// validateSetName returns true when the upper-cased name is already stored,
					// which blocks saving and returns focus to the name field.
					boolean isSetEvalMuxStatus = validateSetName();
					if (isSetEvalMuxStatus) {
						String setNameinTxt = itsMultiplexSetNameTxtFld.getText().trim();
						if (isSetEvalMuxStatus) {
							JOptionPane.showMessageDialog(this,
									"\"" + setNameinTxt + "\"" + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"),
									MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
							itsMultiplexSetNameTxtFld.requestFocus();
							itsMultiplexSetNameTxtFld.grabFocus();
							return;
						}
					} else {
						// The number of selected entries decides the path: none selected asks
						// whether to use all, a partial selection asks whether to include the
						// non-selected ones, and a full selection goes ahead.
						List selectedOligoList = getSelectedForAnalysisList();

						if (selectedOligoList.isEmpty()) {

							int confirmDel = JOptionPane.showConfirmDialog(this,
									"All " + MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"),
									PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

							if (confirmDel == JOptionPane.YES_OPTION) {
								// setValues(true) writes the set name, overlap flag and remaining
								// primers into the parameters and saves the parameter factory
								// before the dialog closes.
								isToDesignOnNonSelectedSequences = true;
								setValues(true);
								itsOption = 0;
								dispose();
							}

						}

						else if (selectedOligoList.size() != itsPropsList.size()) {
							int confirmDel = JOptionPane.showConfirmDialog(this,
									"Few " + MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"),
									PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

							if (confirmDel == JOptionPane.YES_OPTION) {
								isToDesignOnNonSelectedSequences = true;
								setValues(true);
								GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"),
										itsAcc_PrimerMap);
								itsOption = 0;
								dispose();
							} else {
								// Answering no still saves when at least two entries are selected,
								// designing only on those. Otherwise the too-few-sequences message
								// shows and the dialog stays open.
								if (selectedOligoList.size() > 1) {
									isToDesignOnNonSelectedSequences = false;
									setValues(true);
									GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"),
											itsAcc_PrimerMap);
									itsOption = 0;
									dispose();
								} else {
									JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"),
											PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
								}
							}
						} else {
							isToDesignOnNonSelectedSequences = false;
							setValues(true);
							GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"),
									itsAcc_PrimerMap);
							itsOption = 0;

							dispose();
						}

					}
				}
			} else {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// event action for primer parameters button
		if (s.equals(MenuBundle.getValue("EVAL_PRIMER_PARAMETER"))) {
			// Changing parameters after analysis discards the results. On confirmation, reset
			// clears the table and the props, and the parameter dialog is rebuilt from the current
			// parameters.
			if (!getAnalysisResultList().isEmpty()) {
				int result = JOptionPane.showConfirmDialog(this, MSGBundle.getValue("RESET_WARNING_MSG"),
						PApplication.APP_TITLE, 0, 3);

				if (result == 0) { // result selected as yes
					reset();
					itsEvalPrimerParamsDlg = null;
					System.gc();
					itsEvalPrimerParamsDlg = new EvalPrimerParamDlg(itsEvalPrimerParams, itsParentFrame, false, 0,
							itsBlastCount, "", FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm",
							FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), itsSNPFlankingPrimerChk.isSelected());
					itsEvalPrimerParamsDlg.showDlg();
				}
			} else {
				itsEvalPrimerParamsDlg = null;
				System.gc();
				itsEvalPrimerParamsDlg = new EvalPrimerParamDlg(itsEvalPrimerParams, itsParentFrame, false, 0,
						itsBlastCount, "", FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm",
						FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), itsSNPFlankingPrimerChk.isSelected());
				itsEvalPrimerParamsDlg.showDlg();
			}
		}

		// Reset also returns to standard PCR. If XMAP was selected, the radio change swaps in the
		// mode 2 parameter set first, and the search type is then set on that set.
		if (s.equals(MenuBundle.getValue("EVAL_RESET_DLG_BTN"))) {
			reset();
			itsStandardPCRRBtn.setSelected(true);
			itsEvalPrimerParams.setPrimerSearchType(12);

		}
		// event action for help button
		if (s.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
			itsHelpDialog.showHelp();
		}
		// event action for instant help button
		if (s.equals(MenuBundle.getValue("INSTANT_HELP"))) {
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileNameForAnalyzedOligo);
			itsHelpDialog.showHelp();
		}

	} // end of actions method

	/**
	 * True only when every entry of both primer lists is exactly "", including when both lists are
	 * empty; each scan stops at the first non-empty entry.
	 */
	protected boolean isNoOligoToEvaluate() {
		boolean bResult = true;
		for (Iterator iterator = itsSensePrimerList.iterator(); iterator.hasNext();) {
			Object sense = iterator.next();
			if (sense.toString().equals("")) {
				continue;
			}
			bResult = false;
			break;
		}
		if (bResult) {
			for (Iterator iterator1 = itsAntisensePrimerList.iterator(); iterator1.hasNext();) {
				Object antiSense = iterator1.next();
				if (antiSense.toString().equals("")) {
					continue;
				}
				bResult = false;
				break;
			}
		}
		return bResult;
	}

	/**
	 * Walks both lists by the same index, which relies on their one-entry-per-row layout from
	 * createPrimersList. Rows blank on both sides are skipped. A blank sense returns a fresh array
	 * whose second slot defaults to 0, marking the sense side. Example: rows ("", "") and
	 * ("ACGTAC", "") give {1, 1}.
	 */
	public int[] validatePrimers() {
		int[] result = { -1, -1 };
		int primerError = -1;
		int caseValue = -1;
		for (Iterator iterator = itsSensePrimerList.iterator(); iterator.hasNext();) {
			caseValue++;
			String sense = iterator.next().toString();
			String antiSense = itsAntisensePrimerList.get(caseValue).toString();
			if (sense.trim().equals("") && antiSense.trim().equals("")) {
				continue;
			} else if (sense.trim().length() == 0) {
				primerError = caseValue;

				int[] errorData = new int[2];
				errorData[0] = primerError;
				return errorData;
			} else if (antiSense.trim().length() == 0) {
				int i11 = caseValue;
				result[0] = i11;
				result[1] = 1;
				return result;
			}
		}
		return result;
	}

	/**
	 * Same walk as validatePrimers, but a row fails when a primer length lies outside the
	 * parameter minimum and maximum. The sense primer is measured trimmed and the antisense as
	 * stored. Returns {row, 0} for sense, {row, 1} for antisense, and {-1, -1} when all rows pass.
	 */
	public int[] validatePrimersOverParameters() {
		int[] result = { -1, -1 };
		int primerError = -1;
		int caseValue = -1;
		for (Iterator iterator = itsSensePrimerList.iterator(); iterator.hasNext();) {
			caseValue++;
			String sense = iterator.next().toString();
			String antiSense = itsAntisensePrimerList.get(caseValue).toString();
			if (sense.trim().equals("") && antiSense.trim().equals("")) {
				continue;
			} else if (sense.trim().length() < itsEvalPrimerParams.getMinLength()
					|| sense.trim().length() > itsEvalPrimerParams.getMaxLength()) {
				primerError = caseValue;

				int[] errorData = new int[2];
				errorData[0] = primerError;
				return errorData;
			} else if (antiSense.length() < itsEvalPrimerParams.getMinLength()
					|| antiSense.length() > itsEvalPrimerParams.getMaxLength()) {
				int i11 = caseValue;
				result[0] = i11;
				result[1] = 1;
				return result;
			}
		}
		return result;
	}

	/**
	 * Evaluates only rows with newly entered primers and analysis status 0, and stores the results
	 * in the props list by table index. It then sets every mux status to 0 and refreshes the
	 * status columns, the mux button and the result panels.
	 */
	public void analyze() {
		ReactionConditions rc = itsParentFrame.getApp().getReactionConditions();
		SearchProgressModel searchProgressModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
		EvalPrimerParameters evalPrimerParameters = itsEvalPrimerParams;
		List itsSelSeqInfoList_ForEval = getSelSeqInfoList_ForEval();
		// With nothing new to evaluate, the manager is skipped, but all statuses are still
		// refreshed below.
		if (!itsSelSeqInfoList_ForEval.isEmpty()) {
			ExpPrimerSearchAnaMng expPrimerSearchAnaMng = new ExpPrimerSearchAnaMng(itsSelSeqInfoList_ForEval,
					searchProgressModel, rc, itsParentFrame.getSearchStatusTable().getModel(), itsEvalPrimerParams,
					false, -1, 1);
			SearchProgressDialog progressDialog = new SearchProgressDialog(itsParentFrame, searchProgressModel);
			progressDialog.setUpdateWhileMux(true);
			// Analysis is started before the progress dialog is shown; both share
			// searchProgressModel.
			expPrimerSearchAnaMng.analyze();
			progressDialog.showDlg();
			List l = new ArrayList();
			l = expPrimerSearchAnaMng.getSeqAndOligoPropsInfoList();
			// Result i belongs to input i of itsSelSeqInfoList_ForEval, so the manager's result
			// list must keep the input order.
			updatePropsList_ForEvalSeqList(l, itsSelSeqInfoList_ForEval);
		}

		// Every props entry gets mux status 0, not only the entries just analysed, so a mux run is
		// needed again afterwards.
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			updatePropsListForMuxStatus(seqAndOligoPropsInfo.getSeqNo(), seqAndOligoPropsInfo.getFeatureNo(), 0);
		}
		updateStatusForCol(itsAnalysisColIndex);
		// itsAccNoColIndex is 0, so this writes the column-0 value for each row: 0 for unanalysed
		// entries and 4 for analysed ones.
		updateStatusForCol(itsAccNoColIndex);
		updateStatusForCol(itsMuxColIndex);
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		showEvaluatedResults();
		itsOligoMultiplexViewPanel.clearTableData();
	}

	/**
	 * Returns the sequences to design on. When isToDesignOnNonSelectedSequences is true, it keeps
	 * sequences whose selection status from the panel is 0 or 5. This dialog writes 0 into column
	 * 0 for unanalysed rows and 5 when an analysed row is unchecked. Otherwise it returns the
	 * entries selected for analysis.
	 */
	public ArrayList getDesignSeqList() {
		ArrayList designSeqList = new ArrayList();
		if (isToDesignOnNonSelectedSequences) {
			for (Iterator iterator = itsSelectedSeqInfoList.iterator(); iterator.hasNext();) {
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) iterator.next();
				int index = itsEvalInputAndStatusPanel.getSelectedForAnalysisStatusForSeqNo(selectedSeqInfo.getSeqNo(),
						selectedSeqInfo.getFeatureNo());
				if (index == 0 || index == 5) {
					designSeqList.add(selectedSeqInfo);
				}
			}

		} else {
			designSeqList = getSelSeqInfoList_Eval();
		}
		return designSeqList;
	}

	/**
	 * Maps each selected props entry back to its SelectedSeqInfo by sequence and feature number,
	 * in props list order; entries without a match are left out.
	 */
	public ArrayList getSelSeqInfoList_Eval() {
		ArrayList itsSelSeqInfoList_Eval = new ArrayList();
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.isSelectedForAnalysis()) {
				int seqNo = seqAndOligoPropsInfo.getSeqNo();
				int featureNo = seqAndOligoPropsInfo.getFeatureNo();
				SelectedSeqInfo selectedSeqInfo = findSelSeqInfoInList(itsSelectedSeqInfoList, seqNo, featureNo);
				if (selectedSeqInfo != null) {
					itsSelSeqInfoList_Eval.add(selectedSeqInfo);
				}
			}
		}
		return itsSelSeqInfoList_Eval;
	}

	/**
	 * Returns the negation of isToDesignOnNonSelectedSequences: true when the set was saved with
	 * only the selected sequences for design.
	 */
	public boolean isNo_SelSeq_For_Design() {
		boolean bResult = false;
		if (isToDesignOnNonSelectedSequences) {
			bResult = true;
		} else {
			bResult = false;
		}

		return !bResult;
	}

	/**
	 * Collects the row numbers that have non-blank text, other than the help placeholder, in
	 * either primer column: columns 1 and 2 for primers, or 2 and 3 for mutation flanking primers.
	 * The TreeSet drops the second hit when both columns are filled and returns rows in ascending
	 * order.
	 */
	private List getSelSeqInfoList_ForEval() {
		Set set = new TreeSet();
		for (int i = 0; i < itsInputAndStatusTableModel.getRowCount(); i++) {
			for (int j = 0; j < itsInputAndStatusTableModel.getColumnCount(); j++) {
				if (itsSearchType.equals("Primers")) {
					if (j == 1 && !itsInputAndStatusTableModel.getValueAt(i, j).toString()
							.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
						set.add(new Integer(i));
					}
					if (j == 2 && !itsInputAndStatusTableModel.getValueAt(i, j).toString()
							.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
						set.add(new Integer(i));
					}

				} else if (itsSearchType.equals("Mutation Flanking Primers")) {
					if (j == 2 && !itsInputAndStatusTableModel.getValueAt(i, j).toString()
							.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
						set.add(new Integer(i));
					}
					if (j == 3 && !itsInputAndStatusTableModel.getValueAt(i, j).toString()
							.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
						set.add(new Integer(i));
					}
				}
			}
		}
		// Row i is read from index i of itsSelectedSeqInfoList, which matches because the rows
		// were built from that list in order; only rows whose analysis status is 0 are kept.
		List<SelectedSeqInfo> itsSelSeqInfoList_Eval = new ArrayList<SelectedSeqInfo>();
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			Integer index = (Integer) iterator.next();
			SelectedSeqInfo info = (SelectedSeqInfo) itsSelectedSeqInfoList.get(index.intValue());
			int status = itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(info.getSeqNo(), info.getFeatureNo());
			if (status == 0) {
				itsSelSeqInfoList_Eval.add(info);
			}
		}
		return itsSelSeqInfoList_Eval;
	}

	/**
	 * Replaces the props entry at each evaluated sequence's table index with its new result,
	 * pairing by position. For example, inputs for rows 0 and 3 return results 0 and 1, which are
	 * stored at indices 0 and 3.
	 */
	private void updatePropsList_ForEvalSeqList(List evaledSeqAndOligoPropsInfoList, List selectedSeqInfoList) {
		for (int i = 0; i < evaledSeqAndOligoPropsInfoList.size(); i++) {
			SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) selectedSeqInfoList.get(i);
			itsPropsList.set(selectedSeqInfo.getTableIndex(), evaledSeqAndOligoPropsInfoList.get(i));
		}
	}

	/**
	 * Builds a fresh props entry per seed entry, copying only accession, sequence number and
	 * feature number, so all earlier results and statuses are dropped.
	 */
	private void initPropsList() {
		itsPropsList = new ArrayList();
		for (int i = 0; i < itsSelectedSeqInfoList.size(); i++) {
			SeqAndOligoPropsInfo seq = new SeqAndOligoPropsInfo();
			SelectedSeqInfo info = (SelectedSeqInfo) itsSelectedSeqInfoList.get(i);
			seq.setSeqAccNo(info.getAccNo());
			seq.setSeqNo(info.getSeqNo());
			seq.setFeatureNo(info.getFeatureNo());
			itsPropsList.add(seq);
		}
		// Start again with empty primer lists
		initOligoList();
	}

	private void initOligoList() {
		itsSensePrimerList = new ArrayList();
		itsAntisensePrimerList = new ArrayList();
	}

	/**
	 * Writes each props entry's status into its own row, found by sequence and feature number. The
	 * analysis column gets the analysis status, the mux column gets the mux status, and column 0
	 * gets a value derived from the analysis status. Any other column index is ignored.
	 */
	public void updateStatusForCol(int col_Index) {
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			int seqNo = seqAndOligoPropsInfo.getSeqNo();
			int featureNo = seqAndOligoPropsInfo.getFeatureNo();
			int row_Index = itsEvalInputAndStatusPanel.getRowForSeqNo(seqNo, featureNo);
			if (col_Index == itsAnalysisColIndex)
				updateStatus(seqAndOligoPropsInfo.getAnalysisStatus(), row_Index, col_Index);
			else if (col_Index == itsMuxColIndex)
				updateStatus(seqAndOligoPropsInfo.getMuxStatus(), row_Index, col_Index);
			else if (col_Index == 0)
				updateStatus(seqAndOligoPropsInfo.getAnalysisStatus(), row_Index, col_Index);
		}
	}

	/**
	 * For column 0, any non-zero status becomes 4, which setSelectForAnalysisChkBox shows as
	 * checked and enabled; other columns take the status unchanged.
	 */
	public void updateStatus(int status, int row_Index, int col_Index) {
		if (col_Index == 0) {
			if (status == 0)
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(0), row_Index, col_Index);
			else
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(4), row_Index, col_Index);
		} else
			itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(status), row_Index, col_Index);
	}

	/**
	 * Shows the analysis tab contents for the row currently selected in the input table.
	 */
	public void showEvaluatedResults() {
		showEvaluateResultsPerSeq(itsEvalInputAndStatusPanel.getSeletedRow(),
				itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
				itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
	}

	/**
	 * Puts the name field and check boxes at the top, the input table and result tabs in the split
	 * pane in the middle, and the buttons at the bottom.
	 */
	protected void setLayout() {
		JPanel structMuxSetNameAndAnalyzeBtnPanel = new JPanel();
		structMuxSetNameAndAnalyzeBtnPanel.setLayout(new BoxLayout(structMuxSetNameAndAnalyzeBtnPanel, BoxLayout.X_AXIS));
		structMuxSetNameAndAnalyzeBtnPanel.add(createMultiplexSetPanel());
		getContentPane().add(structMuxSetNameAndAnalyzeBtnPanel, "North");
		getContentPane().add(itsSplitPane, "Center");
		getContentPane().add(btnPanel(), "South");

	}

	/**
	 * Replaces packing with a fixed size: the dialog is modal and not resizable, 50 pixels smaller
	 * than the screen each way, or 100 by 200 smaller when itsOS is 2. It is centred and raised 10
	 * pixels. Example: a 1920×1080 screen gives 1870×1030 placed at (25, 15).
	 */
	public void pack() {
		setModal(true);
		setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (PApplication.itsOS != 2) {
			setSize(new Dimension(screenSize.width - 50, screenSize.height - 50));
		} else {
			setSize(new Dimension(screenSize.width - 100, screenSize.height - 200));
		}
		Dimension size = getSize();
		setLocation(screenSize.width / 2 - size.width / 2, screenSize.height / 2 - size.height / 2 - 10);
	}

	/**
	 * Builds the bottom area: the parameters button on its own row, then reset at the left and
	 * set, cancel and help at the right. It also installs the shared focus manager with the
	 * characters and key codes it should ignore.
	 */
	private JPanel btnPanel() {
		FocusManager.setCurrentManager(itsTKFldFocusManager);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, 1));
		JPanel itsBtnPanel = new JPanel();
		itsBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JPanel primerOtionPanel = new JPanel();
		primerOtionPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		primerOtionPanel.add(itsPrimerParametersButton);
		JPanel panelForButtons = new JPanel();
		panelForButtons.setLayout(new BorderLayout());
		JPanel panelForResetBtn = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelForResetBtn.add(itsResetButton);
		itsBtnPanel.add(itsOkBtn);
		itsBtnPanel.add(itsCancelBtn);
		itsBtnPanel.add(itsHelpBtn);
		panelForButtons.add(itsBtnPanel, "East");
		panelForButtons.add(panelForResetBtn, "West");
		panel.add(primerOtionPanel);
		panel.add(panelForButtons);

		char[] c = { 72, 68 };
		int ai[] = {

				27 };
		itsTKFldFocusManager.setIgnoreChars(c);
		itsTKFldFocusManager.setIgnoreKeyEvents(ai);
		TKFldMouseListener tkfldmouselistener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkfldmouselistener);
		itsDefaultButton.addMouseListener(tkfldmouselistener);
		return panel;
	}

	/**
	 * The name field sits at the left; the overlap box and the disabled flanking-primer box sit at
	 * the right, with the box's label enabled only in mutation flanking mode.
	 */
	private JPanel createMultiplexSetPanel() {
		JPanel multislexSetPanel = new JPanel(new BorderLayout());
		JPanel multiplexNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		multiplexNamePanel.add(itsMultiplexSetNameLbl);
		multiplexNamePanel.add(itsMultiplexSetNameTxtFld);
		multislexSetPanel.add(multiplexNamePanel, "West");
		JPanel multiplexChkBoxPanel = new JPanel();
		multiplexChkBoxPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		multiplexChkBoxPanel.add(itsOverlappingCheckBox);
		multiplexChkBoxPanel.add(itsSNPFlankingPrimerChk);
		Insets insets = new Insets(0, 0, 0, 0);
		itsSNPFlankingPrimerChk.setMargin(insets);
		JLabel flankingPrimerLabel = new JLabel(MenuBundle.getValue("MUTATION_FLANKING_PRIMER_CHK"));

		if (itsSearchType.equals("Mutation Flanking Primers")) {
			flankingPrimerLabel.setEnabled(true);
		} else {
			flankingPrimerLabel.setEnabled(false);
		}
		flankingPrimerLabel.setLabelFor(itsSNPFlankingPrimerChk);
		multiplexChkBoxPanel.add(flankingPrimerLabel);
		multislexSetPanel.add(multiplexChkBoxPanel, "East");
		return multislexSetPanel;
	}

	/**
	 * Returns the current parameter object; after a radio change this is the factory's object for
	 * the new mode.
	 */
	public Object getParameters() {
		return itsEvalPrimerParams;
	}

	/**
	 * Five visible headings; the rows built by getEvalInputAndStatusDataVector carry two more
	 * values, the sequence number at index 5 and the accession at index 6, which the dialog reads
	 * by index.
	 */
	public void initInputAndStatusTableModelForPrimers() {
		Vector headings = new Vector();
		headings.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("SENSE_PRIMER")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("ANTISENSE_PRIMER")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("ANALYSIS_STATUS")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("MUX_EVAL_STATUS")));
		Vector rows = new Vector();
		itsInputAndStatusTableModel = new PDefaultTableModel(rows, headings);
	}

	/**
	 * Six headings with mutation info at index 1; the rows add the sequence number at 6, the
	 * accession at 7 and the Mutation object at 8.
	 */
	public void initInputAndStatusTableModelForPrimers_SNP() {
		Vector headings = new Vector();
		headings.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("SNP_INFORMATION")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("SENSE_PRIMER")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("ANTISENSE_PRIMER")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("ANALYSIS_STATUS")));
		headings.add(new HeaderUnitModel(MenuBundle.getValue("MUX_EVAL_STATUS")));
		Vector rows = new Vector();
		itsInputAndStatusTableModel = new PDefaultTableModel(rows, headings);
	}

	/**
	 * The select-for-analysis box and the instant help button go on the left, and the analyze and
	 * mux buttons on the right.
	 */
	private JPanel createInputAndStatusButtonPanel() {
		JPanel mainBtnPanel = new JPanel();
		mainBtnPanel.setLayout(new BorderLayout());
		JPanel movieBtnPanel = new JPanel();
		movieBtnPanel.setLayout(new BoxLayout(movieBtnPanel, BoxLayout.X_AXIS));
		movieBtnPanel.add(itsAnalyzeButton);
		movieBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		movieBtnPanel.add(itsMuxButton);
		movieBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		JPanel chkBoxPanel = new JPanel();
		chkBoxPanel.add(itsSelectForAnalysisCheckBox);
		chkBoxPanel.add(itsInstantHelpButton);
		mainBtnPanel.add(chkBoxPanel, "West");
		mainBtnPanel.add(movieBtnPanel, "East");
		return mainBtnPanel;
	}

	/**
	 * One row per seed entry: 0 in column 0, the sense and antisense primers, analysis and mux
	 * status 0, the sequence number and the accession. Each entry gets its row number through
	 * setTableIndex, in list order.
	 */
	public Vector getEvalInputAndStatusDataVector() {
		Vector rows = new Vector();
		int tableIndex = 0;
		for (Iterator iterator = itsSelectedSeqInfoList.iterator(); iterator.hasNext();) {

			SelectedSeqInfo info = (SelectedSeqInfo) iterator.next();
			Vector vtr = new Vector();
			vtr.add(new Integer(0));
			// A stored "sense_antisense" string is split at its first underscore, so
			// "ACGTTG_TTGCAA" gives "ACGTTG" and "TTGCAA"; entries without a stored pair start
			// with two empty cells.
			if (itsAcc_PrimerMap.containsKey(info.getAccNo())) {
				String primerString = (String) itsAcc_PrimerMap.get(info.getAccNo());
				int index = primerString.indexOf("_");
				vtr.add(primerString.substring(0, index));
				vtr.add(primerString.substring(index + 1, primerString.length()));
			} else {
				vtr.add("");
				vtr.add("");
			}
			vtr.add(new Integer(0));
			vtr.add(new Integer(0));
			vtr.add(new Integer(info.getSeqNo()));
			vtr.add(info.getAccNo());
			rows.add(vtr);
			info.setTableIndex(tableIndex);
			tableIndex++;
		}
		return rows;
	}

	/**
	 * Mutation variant of the row builder: it loads each entry's feature from the database to show
	 * its formatted mutation info in column 1 and appends a Mutation object at the end of the row.
	 */
	public Vector getEvalInputAndStatusDataVector_SNP() {
		Vector rows = new Vector();
		int tableIndex = 0;
		int count = -1;
		for (Iterator iterator = itsSelectedSeqInfoList.iterator(); iterator.hasNext();) {
			count++;

			SelectedSeqInfo info = (SelectedSeqInfo) iterator.next();
			int i1 = 0;
			Vector vtr = new Vector();
			vtr.add(new Integer(0));
			SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(info.getSeqNo(),
					info.getFeatureNo());
			Mutation mutation = new Mutation(feature);
			String sMutationInfo_SNP = feature.getFormattedMutationsInfo();
			vtr.add(sMutationInfo_SNP);

			// The lookup key is the accession, an underscore and the formatted mutation info, the
			// same form createPrimersList uses when storing a pair.
			String a1 = info.getAccNo() + "_" + sMutationInfo_SNP;
			if (itsAcc_PrimerMap.containsKey(a1)) {

				String primerString = (String) itsAcc_PrimerMap.get(a1);
				int index = primerString.indexOf("_");
				vtr.add(primerString.substring(0, index));
				vtr.add(primerString.substring(index + 1, primerString.length()));

			} else {
				vtr.add("");
				vtr.add("");
			}
			vtr.add(new Integer(0));
			vtr.add(new Integer(0));
			vtr.add(new Integer(info.getSeqNo()));
			vtr.add(info.getAccNo());
			vtr.add(mutation);
			rows.add(vtr);
			info.setTableIndex(tableIndex);
			tableIndex++;
		}
		return rows;
	}

	/**
	 * Rebuilds both primer lists with one entry per table row. A cell counts when it is non-blank,
	 * is not the help placeholder, and its row has analysis status 0; otherwise "" is added. Each
	 * counted primer can widen the length range, and each counted antisense stores a
	 * "sense_antisense" pair in the persisted map.
	 */
	public void createPrimersList() {
		itsSensePrimerList = new ArrayList();
		itsAntisensePrimerList = new ArrayList();
		itsMinInputOligoLength = itsEvalPrimerParams.getMinLength();
		itsMaxInputOligoLength = itsEvalPrimerParams.getMaxLength();

		String sens = null;
		String antis = null;
		// For each row the column loop visits the sense column before the antisense column, and
		// sens holds the most recently counted sense text when a pair is stored.
		for (int i = 0; i < itsInputAndStatusTableModel.getRowCount(); i++) {
			for (int j = 0; j < itsInputAndStatusTableModel.getColumnCount(); j++) {
				if (itsSearchType.equals("Primers")) {
					if (j == 1) {
						if (!itsInputAndStatusTableModel.getValueAt(i, j).toString()
								.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
							if ((((Integer) itsInputAndStatusTableModel.getValueAt(i,
									itsAnalysisColIndex)).intValue()) == 0) {
								String sensePrimer = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int tempLength = sensePrimer.length();
								// Example: limits 18–25 and entered primers of 15 and 30 bases
								// move the range to 15–30. A single else-if is enough while the
								// minimum does not exceed the maximum.
								if (tempLength < itsMinInputOligoLength) {
									itsMinInputOligoLength = tempLength;
								} else if (tempLength > itsMaxInputOligoLength) {
									itsMaxInputOligoLength = tempLength;
								}
								sens = sensePrimer;
								itsSensePrimerList.add(sensePrimer);
							} else {
								itsSensePrimerList.add("");
							}
						} else {
							String sensePrimer = "";
							itsSensePrimerList.add(sensePrimer);
						}
					}
					if (j == 2) {
						if (!itsInputAndStatusTableModel.getValueAt(i, j).toString()
								.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
							if ((((Integer) itsInputAndStatusTableModel.getValueAt(i,
									itsAnalysisColIndex)).intValue()) == 0) {

								String antiSensePrimer = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int tempLength = antiSensePrimer.length();
								if (tempLength < itsMinInputOligoLength) {
									itsMinInputOligoLength = tempLength;
								} else if (tempLength > itsMaxInputOligoLength) {
									itsMaxInputOligoLength = tempLength;
								}
								antis = antiSensePrimer;
								String a = sens + "_" + antis;
								// Plain primer pairs are keyed by the accession held in column 6.
								itsAcc_PrimerMap.put(itsInputAndStatusTableModel.getValueAt(i, 6).toString(), a);
								itsAntisensePrimerList.add(antiSensePrimer);
							} else {
								itsAntisensePrimerList.add("");
							}
						} else {
							String antiSensePrimer = "";
							itsAntisensePrimerList.add(antiSensePrimer);
						}
					}

				} else if (itsSearchType.equals("Mutation Flanking Primers")) {
					if (j == 2) {
						if (!itsInputAndStatusTableModel.getValueAt(i, j).toString()
								.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
							if ((((Integer) itsInputAndStatusTableModel.getValueAt(i,
									itsAnalysisColIndex)).intValue()) == 0) {
								String sensePrimer = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int tempLength = sensePrimer.length();
								if (tempLength < itsMinInputOligoLength) {
									itsMinInputOligoLength = tempLength;
								} else if (tempLength > itsMaxInputOligoLength) {
									itsMaxInputOligoLength = tempLength;
								}
								sens = sensePrimer;
								itsSensePrimerList.add(sensePrimer);
							} else {
								itsSensePrimerList.add("");
							}
						} else {
							String sensePrimer = "";
							itsSensePrimerList.add(sensePrimer);
						}
					}
					if (j == 3) {
						if (!itsInputAndStatusTableModel.getValueAt(i, j).toString()
								.equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0) {
							if ((((Integer) itsInputAndStatusTableModel.getValueAt(i,
									itsAnalysisColIndex)).intValue()) == 0) {
								String antiSensePrimer = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int tempLength = antiSensePrimer.length();
								if (tempLength < itsMinInputOligoLength) {
									itsMinInputOligoLength = tempLength;
								} else if (tempLength > itsMaxInputOligoLength) {
									itsMaxInputOligoLength = tempLength;
								}
								antis = antiSensePrimer;
								String a = sens + "_" + antis;
								// Mutation pairs are keyed by the accession in column 7, an
								// underscore and the mutation info in column 1, matching the key
								// getEvalInputAndStatusDataVector_SNP looks up.
								String t = itsInputAndStatusTableModel.getValueAt(i, 7).toString() + "_"
										+ itsInputAndStatusTableModel.getValueAt(i, 1).toString();
								itsAcc_PrimerMap.put(t, a);
								itsAntisensePrimerList.add(antiSensePrimer);
							} else {
								itsAntisensePrimerList.add("");
							}
						} else {
							String antiSensePrimer = "";
							itsAntisensePrimerList.add(antiSensePrimer);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the dialog inputs into itsEvalPrimerParams, the parameter dialog and the factory slot
	 * for the current mode. It strips blank entries first, so after this call the primer lists no
	 * longer line up with table rows. The multiplex flag is only set to true here, and only a
	 * multiplex call writes the factory file.
	 */
	public void setValues(boolean isMultiplex) {
		removeBlankSpacesFromList();
		if (isMultiplex)
			itsEvalPrimerParams.setMultiplex(isMultiplex);
		itsEvalPrimerParams.setSensePrimerSeqList(itsSensePrimerList);
		itsEvalPrimerParams.setAntisensePrimerSeqList(itsAntisensePrimerList);

		if (itsSNPFlankingPrimerChk.isSelected()) {
			itsEvalPrimerParams.setSequenceType(0);
		} else {
			itsEvalPrimerParams.setSequenceType(1);
		}
		itsEvalPrimerParams.setMultiplexSetName(itsMultiplexSetNameTxtFld.getText().trim());
		itsEvalPrimerParams.setCheckForOverlapping(itsOverlappingCheckBox.isSelected());
		itsEvalPrimerParamsDlg.updateParamDlgParameter(itsEvalPrimerParams);
		itsParamFactory.setPrimerParameters(itsEvalPrimerParams, itsParamFactory.getEvalCurrentModeType());
		if (isMultiplex)
			writePrimerParam();
	}

	/**
	 * Removes each entry that is exactly "" from both lists, using the iterator so removal during
	 * the walk is allowed; entries of spaces only stay.
	 */
	public void removeBlankSpacesFromList() {
		for (Iterator iterator = itsSensePrimerList.iterator(); iterator.hasNext();) {
			Object sense = iterator.next();
			if (sense.toString().equals("")) {
				iterator.remove();
			}
		}

		for (Iterator iterator1 = itsAntisensePrimerList.iterator(); iterator1.hasNext();) {
			Object antisense = iterator1.next();
			if (antisense.toString().equals("")) {
				iterator1.remove();
			}
		}
	}

	/**
	 * With no row selected it clears the primer table, error text and accession, and disables the
	 * check box. Otherwise it labels the panel with the row's accession, adding the mutation info
	 * in mutation mode, and sets the check box from the row's status. It shows the primer table
	 * when the entry has a non-zero analysis status, or an empty table with the entry's message.
	 */
	public void showEvaluateResultsPerSeq(int selectedRow, int seqNo, int featureNo) {
		SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
		if (selectedRow == -1) {
			Vector rows = new Vector();
			itsPrimerManager.getModel().setModel(rows);
			itsPrimerPanel.setError(" ");
			itsPrimerPanel.setAccessionNumber("");
			setSelectForAnalysisChkBox(0);
		} else {
			int selRow = itsEvalInputAndStatusPanel.getSeletedRow();
			// The accession is two columns after the mux column: 4 + 2 = 6 for primers, and 5 + 2
			// = 7 for mutation flanking primers.
			int no = itsMuxColIndex + 2;
			String accNo = (String) itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow, no);

			if (itsSearchType.equals("Primers")) {
				itsPrimerPanel.setAccessionNumber(accNo);
			}

			if (itsSearchType.equals("Mutation Flanking Primers")) {
				String sMutationInfo_SNP = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow, 1)
						.toString();
				accNo = accNo + sMutationInfo_SNP;
				itsPrimerPanel.setAccessionNumber(accNo);
			}
			setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
			if (itsPropsList != null && !itsPropsList.isEmpty()) {
				seqAndOligoPropsInfo = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, featureNo);
				if (seqAndOligoPropsInfo != null) {
					if (seqAndOligoPropsInfo.getAnalysisStatus() != 0) {
						Vector primerdata = getPrimerDataVector(seqAndOligoPropsInfo);
						itsPrimerManager.getModel().setModel(primerdata);
						itsPrimerPanel.setError(seqAndOligoPropsInfo.getAnalysisErrorMsg());
					} else {
						Vector rows = new Vector();
						itsPrimerManager.getModel().setModel(rows);
						itsPrimerPanel.setError(seqAndOligoPropsInfo.getAnalysisErrorMsg());
					}
				}
			} else {
				Vector rows = new Vector();
				itsPrimerManager.getModel().setModel(rows);
				itsPrimerPanel.setError(" ");
			}
		}
	}

	/**
	 * Builds three 14-cell rows for the analysis table. The Sense and Anti-sense rows hold rating,
	 * bases, start, length, Tm, GC%, hairpin ΔG, dimer ΔG, run length and GC clamp, followed by
	 * three blanks. The Product row puts pair rating, product length and Tm under rating, length
	 * and Tm, with optimal annealing temperature and cross-dimer ΔG in cells 12 and 13. Only the
	 * first pair is shown.
	 */
	public Vector getPrimerDataVector(SeqAndOligoPropsInfo seqAndOligoPropsInfo) {
		Vector rows = new Vector();
		Vector cols[] = { new Vector(), new Vector() };
		cols[0].add("Sense");
		cols[1].add("Anti-sense");
		Vector prodCol = new Vector();
		float tmpDg = 0.0f;

		PrimerPair primerPairProps = (PrimerPair) seqAndOligoPropsInfo.getPrimerPairPropsList().get(0);

		Primer primerProps;
		for (int i = 0; i < 2; i++) {
			if (i == 0)
				primerProps = primerPairProps.getSensePrimer();
			else
				primerProps = primerPairProps.getAntiSensePrimer();
			cols[i].add(SequenceUtil.formatFloat(primerProps.getRating()));
			cols[i].add(SequenceUtil.formatValue((Object) primerProps.getBases()));
			cols[i].add(SequenceUtil.formatInt(primerProps.getstartPos()));
			cols[i].add(SequenceUtil.formatInt(primerProps.getLength()));
			cols[i].add(SequenceUtil.formatFloat(primerProps.getTm()));
			cols[i].add(SequenceUtil.formatFloat(primerProps.getGCPer()));
			// Math.min keeps the more negative of the 3′-end and internal ΔG, which is the more
			// stable structure; for example, −2.1 and −4.3 show −4.3.
			tmpDg = Math.min(primerProps.getHPDg3End(), primerProps.getHPDgIntr());
			cols[i].add(SequenceUtil.formatFloat(tmpDg));
			tmpDg = Math.min(primerProps.getDimerDg3End(), primerProps.getDimerDgIntr());
			cols[i].add(SequenceUtil.formatFloat(tmpDg));
			cols[i].add(SequenceUtil.formatInt(primerProps.getRunLength()));
			cols[i].add(SequenceUtil.formatInt(primerProps.getGCClamp()));
			cols[i].add("");
			cols[i].add("");
			cols[i].add("");
			rows.add(cols[i]);
		}

		prodCol.add("Product");
		prodCol.add(SequenceUtil.formatFloat(primerPairProps.getPairRating()));
		prodCol.add("");
		prodCol.add("");
		prodCol.add(SequenceUtil.formatInt(primerPairProps.getProdLength()));
		prodCol.add(SequenceUtil.formatFloat(primerPairProps.getProdTm()));
		prodCol.add("");
		prodCol.add("");
		prodCol.add("");
		prodCol.add("");
		prodCol.add("");
		prodCol.add(SequenceUtil.formatFloat(primerPairProps.getProdTaOpt()));
		prodCol.add(SequenceUtil.formatFloat(Math.min(primerPairProps.getCrossDimerDgIntr(), primerPairProps.getCrossDimerDg3End())));
		prodCol.add("");
		rows.add(prodCol);
		return rows;
	}

	/**
	 * Scans the first primer pair of each selected entry against the others for cross dimers and
	 * grades each entry against the user's ΔG limit. It then rebuilds and sorts the props list,
	 * shows the mux tab and refreshes the mux status column.
	 */
	public void multiplex() {
		List selectedSeqInfoForAnalysisList = itsSelectedSeqInfoList;
		List propsList = itsPropsList;
		ArrayList selectOligoInfoList = new ArrayList();
		ArrayList notSelectOligoInfoList = new ArrayList();

		// Splits the props list by the selected-for-analysis flag; only selected entries are
		// scanned, and the others end up with mux status 0.
		for (Iterator iterator = propsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();

			if (seqAndOligoPropsInfo.isSelectedForAnalysis()) {
				selectOligoInfoList.add(seqAndOligoPropsInfo);
			} else {
				notSelectOligoInfoList.add(seqAndOligoPropsInfo);
			}

		}
		// Collects accessions in the same order as selectOligoInfoList, so index i of arrAccList,
		// seqB and seqAcc all refer to the same entry.
		Iterator seqIter = selectOligoInfoList.iterator();
		List arrAccList = new ArrayList();
		String accNos = "";
		while (seqIter.hasNext()) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) seqIter.next();
			accNos = seqAndOligoPropsInfo.getSeqAccNo();
			arrAccList.add(accNos);
		}
		ReactionConditions itsRctCond = itsParentFrame.getApp().getReactionConditions();
		// One accession per selected sequence, two primer bases (sense, antisense) per accession
		String[] seqAcc;
		String[] seqBases;
		seqAcc = new String[arrAccList.size()];
		seqBases = new String[2 * arrAccList.size()];
		int k = 0;
		int l = 0;
		int i = 0;
		itsAccNoMap = new HashMap();
		itsErrorAccNoMap = new HashMap();
		itsCrossDimersMap = new HashMap();
		itsAccNoCount = arrAccList.size();
		int j = 0;
		boolean iserror = false;
		PrimerPair seqB[] = new PrimerPair[arrAccList.size()];
		Iterator seqInfoIter = selectOligoInfoList.iterator();
		boolean errorFlag = true;
		StringBuffer strBuff = new StringBuffer();
		int cnt = -1;
		int flaggs = 0;

		// Takes the first primer pair (index flaggs, which is 0) of each selected entry; k
		// advances only when that read succeeds.
		while (seqInfoIter.hasNext()) {
			cnt++;
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) seqInfoIter.next();
			List list = seqAndOligoPropsInfo.getPrimerPairPropsList();
			try {
				seqB[k] = (PrimerPair) list.get(flaggs);
				k++;
			} catch (Exception cce) {
				cce.printStackTrace();
			}
		}

		if (iserror == true) {
			if (itsParentFrame.getApp().getAppMode() == 9) {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_TILING_COMBINATION_MUX"),
						PApplication.APP_TITLE, 1);
			} else {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_COMBINATION_MUX"),
						PApplication.APP_TITLE, 1);
			}
			return;

		} else {
			if (errorFlag == false) {
				strBuff.deleteCharAt(strBuff.toString().lastIndexOf(","));
				strBuff.append(".");
				JOptionPane.showMessageDialog(this,
						(new StringBuilder(String.valueOf(MSGBundle.getValue("NO_PRIMER_MUX"))))
								.append("\n").append(strBuff)
								.toString(),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			} else {
				i = 0;
				// Marks each selected entry with mux status 2 before scanning and places entry i's
				// bases at 2i (sense) and 2i+1 (antisense). It also creates both partner lists per
				// accession up front, so the puts in the key-set loop below replace values of
				// existing keys without changing the map's structure mid-iteration.
				for (Iterator iter = selectOligoInfoList.iterator(); iter.hasNext();) {
					SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iter.next();
					seqAndOligoPropsInfo.setMuxStatus(2);
					try {
						seqAcc[i] = arrAccList.get(i).toString();
						seqBases[l] = seqB[i].getSensePrimer().getBases();
						l++;
						seqBases[l] = seqB[i].getAntiSensePrimer().getBases();
						itsAccNoMap.put((new StringBuilder(String.valueOf(seqAcc[i]))).append("_").append("true")
								.toString(),
								new ArrayList());
						itsAccNoMap.put((new StringBuilder(String.valueOf(seqAcc[i]))).append("_").append("false")
								.toString(),
								new ArrayList());
						i++;
						l++;
					} catch (Exception cnce) {
						cnce.printStackTrace();
					}
				}

				ThermoCalculator calObj = new ThermoCalculator(itsRctCond);
				// Each unordered pair of primers j1 < k1 is scanned once, including an entry's own
				// sense against its antisense. Example with entries A and B and bases [A sense, A
				// antisense, B sense, B antisense]: pair (1, 2) is A's antisense against B's
				// sense, and j1 / 2 = 0 and k1 / 2 = 1 pick the accessions.
				for (int j1 = 0; j1 <= seqBases.length; j1++) {
					int k1 = j1 + 1;
					for (; k1 < seqBases.length; k1++) {
						itsCrossDimer = new CrossDimers();
						String seqParams[] = { seqBases[j1], seqBases[k1] };
						float dg = 0.0F;
						try {
							// The ΔG from scanAlignment over the full length of both primers
							// decides below whether a dimer is recorded; if the call throws, dg
							// stays 0 and nothing is recorded.
							dg = calObj.scanAlignment(0, 1, seqParams, 0, seqParams[0].length(), 0, seqParams[1].length(), true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Even indices hold sense primers, odd indices antisense primers
						boolean sense1 = false;
						boolean sense2 = false;
						if (j1 % 2 == 0)
							sense1 = true;
						if (k1 % 2 == 0)
							sense2 = true;
						// Only a negative ΔG counts as a dimer. Partner lists change only when the
						// two primers belong to different accessions, whereas the dimer object
						// itself is stored in any case.
						if (dg < 0.0D) {
							boolean flag = true;
							// For the key equal to j1's key, k1's key is added to its list and
							// j1's key to k1's list; the else-if branch does the mirror for k1's
							// key. The contains checks keep each partner only once.
							for (Iterator iterator2 = itsAccNoMap.keySet().iterator(); iterator2.hasNext();) {
								String seqAccNo = (String) iterator2.next();
								if (!seqAcc[j1 / 2].equals(seqAcc[k1 / 2])) {
									if (seqAccNo.equals((new StringBuilder(String.valueOf(seqAcc[j1 / 2]))).append("_")
											.append(sense1).toString())) {
										ArrayList notMuxingWiththisAccNoList = (ArrayList) itsAccNoMap.get(seqAccNo);
										if (!notMuxingWiththisAccNoList.contains((new StringBuilder(
												String.valueOf(seqAcc[k1 / 2]))).append("_").append(sense2).toString()))
											notMuxingWiththisAccNoList.add((new StringBuilder(
													String.valueOf(seqAcc[k1 / 2]))).append("_").append(sense2)
															.toString());
										itsAccNoMap.put(seqAccNo, notMuxingWiththisAccNoList);
										ArrayList notMuxingWiththisAccNoList2 = (ArrayList) itsAccNoMap.get((new StringBuilder(
												String.valueOf(seqAcc[k1 / 2]))).append("_").append(sense2).toString());
										if (!notMuxingWiththisAccNoList2.contains(
												(new StringBuilder(String.valueOf(seqAcc[j1 / 2]))).append("_")
														.append(sense1).toString())
												&& flag) {
											notMuxingWiththisAccNoList2.add(
													(new StringBuilder(String.valueOf(seqAcc[j1 / 2]))).append("_")
															.append(sense1).toString());
											itsAccNoMap.put((new StringBuilder(String.valueOf(seqAcc[k1 / 2])))
													.append("_").append(sense2).toString(), notMuxingWiththisAccNoList2);
										}
									} else if (seqAccNo.equals(
											(new StringBuilder(String.valueOf(seqAcc[k1 / 2]))).append("_").append(sense2)
													.toString())) {
										ArrayList notMuxingWiththisAccNoList = (ArrayList) itsAccNoMap.get(seqAccNo);
										if (!notMuxingWiththisAccNoList.contains((new StringBuilder(
												String.valueOf(seqAcc[j1 / 2]))).append("_").append(sense1).toString()))
											notMuxingWiththisAccNoList.add((new StringBuilder(
													String.valueOf(seqAcc[j1 / 2]))).append("_").append(sense1)
															.toString());
										itsAccNoMap.put(seqAccNo, notMuxingWiththisAccNoList);
										ArrayList notMuxingWiththisAccNoList2 = (ArrayList) itsAccNoMap.get((new StringBuilder(
												String.valueOf(seqAcc[j1 / 2]))).append("_").append(sense1).toString());
										if (!notMuxingWiththisAccNoList2.contains(
												(new StringBuilder(String.valueOf(seqAcc[k1 / 2]))).append("_")
														.append(sense2).toString())
												&& flag) {
											notMuxingWiththisAccNoList2.add(
													(new StringBuilder(String.valueOf(seqAcc[k1 / 2]))).append("_")
															.append(sense2).toString());
											itsAccNoMap.put((new StringBuilder(String.valueOf(seqAcc[j1 / 2])))
													.append("_").append(sense1).toString(), notMuxingWiththisAccNoList2);
										}
									}
								}
							}

							// Records both accessions, both bases, both sense flags, the
							// calculator's best-match bond string and ΔG; the ID joins the two
							// primer keys in scan order, for example "A_falseB_true".
							itsCrossDimer.setFirstDimerOligo(new CrossDimerOligo());
							itsCrossDimer.getFirstDimerOligo().setAccessionNo(seqAcc[j1 / 2]);
							itsCrossDimer.setSecondDimerOligo(new CrossDimerOligo());
							itsCrossDimer.getSecondDimerOligo().setAccessionNo(seqAcc[k1 / 2]);
							itsCrossDimer.getFirstDimerOligo().setOligoBases(seqBases[j1]);
							itsCrossDimer.getSecondDimerOligo().setOligoBases(seqBases[k1]);
							itsCrossDimer.getFirstDimerOligo().setOligoType(sense1);
							itsCrossDimer.getSecondDimerOligo().setOligoType(sense2);
							itsCrossDimer.setBondString(calObj.getBestMatch());
							itsCrossDimer.setDGValue(dg);
							itsCrossDimer.setCrossDimerID((new StringBuilder(String.valueOf(seqAcc[j1 / 2])))
									.append("_").append(sense1).append(seqAcc[k1 / 2]).append("_").append(sense2)
									.toString());
							itsCrossDimersMap.put(itsCrossDimer.getCrossDimerID(), itsCrossDimer);
						}
					}
				}

				int code = 1;
				for (Iterator iterator3 = itsAccNoMap.keySet().iterator(); iterator3.hasNext();) {
					String key = (String) iterator3.next();
					ArrayList list1 = (ArrayList) itsAccNoMap.get(key);
					CrossDimers crossDimer;
					for (Iterator iterator4 = list1.iterator(); iterator4.hasNext();) {
						String key12 = (String) iterator4.next();
						if (itsCrossDimersMap.containsKey((new StringBuilder(String.valueOf(key))).append(key12)
								.toString())) {
							crossDimer = (CrossDimers) itsCrossDimersMap.get((new StringBuilder(String.valueOf(key)))
									.append(key12).toString());
							continue;
						}
						if (itsCrossDimersMap.containsKey((new StringBuilder(String.valueOf(key12))).append(key)
								.toString()))
							crossDimer = (CrossDimers) itsCrossDimersMap.get((new StringBuilder(String.valueOf(key12)))
									.append(key).toString());
					}

					code++;
				}

			}
		}

		// For each selected entry, gathers the stored dimers between its sense or antisense key
		// and every listed partner, trying both join orders because the ID follows scan order, and
		// grades them against the ΔG limit.
		for (Iterator iterator4 = selectOligoInfoList.iterator(); iterator4.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator4.next();
			String keyToCheck = seqAndOligoPropsInfo.getSeqAccNo();
			String keys[] = { (new StringBuilder(String.valueOf(keyToCheck))).append("_").append("true").toString(),
					(new StringBuilder(String.valueOf(keyToCheck))).append("_").append("false").toString() };
			ArrayList allSeqKeyList = new ArrayList();
			ArrayList seqkeyList = new ArrayList();
			List dimersList = new ArrayList();
			seqkeyList.add(itsAccNoMap.get(keys[0]));
			seqkeyList.add(itsAccNoMap.get(keys[1]));
			int count1 = -1;
			for (Iterator iterator7 = seqkeyList.iterator(); iterator7.hasNext();) {
				count1++;
				for (Iterator iterator6 = ((ArrayList) iterator7.next()).iterator(); iterator6.hasNext();) {
					String seqacc2 = "";
					String tempKey1 = iterator6.next().toString();
					String tempKey2 = "";
					// keys[count1] pairs each partner list with its own key: the first list
					// belongs to the sense key and the second to the antisense key.
					allSeqKeyList.add((new StringBuilder(String.valueOf(keys[count1]))).append(tempKey1).toString());
					allSeqKeyList.add((new StringBuilder(String.valueOf(tempKey1))).append(keys[count1]).toString());
				}

			}

			boolean compareDGLimit = false;
			boolean viewAll = true;
			for (Iterator iterator5 = allSeqKeyList.iterator(); iterator5.hasNext();) {
				String keyToDel = (String) iterator5.next();
				if (itsCrossDimersMap.containsKey(keyToDel)) {
					CrossDimers crDim = (CrossDimers) itsCrossDimersMap.get(keyToDel);
					// A dimer is in range when its ΔG lies between the negated limit and 0; with a
					// limit of 9, −5 is in range and −12 is not, and any out-of-range dimer clears
					// viewAll.
					float value = -itsEvalPrimerParams.getMultiplexDGlimit();
					if (crDim.getDGValue() > value && crDim.getDGValue() < 0.0F) {
						dimersList.add(crDim);
						compareDGLimit = true;
					} else {
						dimersList.add(crDim);
						viewAll = false;
					}
				}
			}

			// No dimers, or in-range dimers only, give status 3 with a blank message; a mix gives
			// status 3 with the partial warning; only out-of-range dimers give status 2.
			if (!dimersList.isEmpty())
				if (compareDGLimit) {
					if (viewAll) {
						seqAndOligoPropsInfo.setMuxStatus(3);
						seqAndOligoPropsInfo.setMuxErrorMsg(" ");
					} else {
						seqAndOligoPropsInfo.setMuxStatus(3);
						seqAndOligoPropsInfo.setMuxErrorMsg("Some cross dimers out of range(DG value shown in red)");
					}
				} else {
					seqAndOligoPropsInfo.setMuxStatus(2);
					seqAndOligoPropsInfo.setMuxErrorMsg("All cross dimer out of range(DG value shown in red)");
				}
			else {
				seqAndOligoPropsInfo.setMuxStatus(3);
				seqAndOligoPropsInfo.setMuxErrorMsg(" ");
			}
			seqAndOligoPropsInfo.setCrossDimersList(dimersList);

		}
		for (Iterator iterator5 = notSelectOligoInfoList.iterator(); iterator5.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator5.next();
			seqAndOligoPropsInfo.setMuxStatus(0);
		}

		// Refills the props list with both groups and sorts it, which needs the entries to be
		// mutually Comparable; the order afterwards comes from that comparison, not from table
		// rows.
		itsPropsList.clear();
		itsPropsList.addAll(notSelectOligoInfoList);
		itsPropsList.addAll(selectOligoInfoList);
		Collections.sort(itsPropsList);
		itsTabbedPane.setSelectedIndex(1);
		updateStatusForCol(itsMuxColIndex);
		showMultiplexedResults();
	}

	/**
	 * Shows the mux tab contents for the row selected in the input table.
	 */
	public void showMultiplexedResults() {
		showMuxResultsPerSeq(itsEvalInputAndStatusPanel.getTable().getSelectedRow(),
				itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
				itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
	}

	/**
	 * With no row selected it clears the mux view and disables the check box. Otherwise it labels
	 * the view with the accession, adding mutation info in mutation mode, and lists each cross
	 * dimer of the entry; an entry with a mux status but no dimers gets a not-found row.
	 */
	public void showMuxResultsPerSeq(int selectedRow, int seqNo, int featureNo) {
		SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
		if (selectedRow == -1) {
			itsOligoMultiplexViewPanel.clearTableData();
			setSelectForAnalysisChkBox(0);
			itsOligoMultiplexViewPanel.setAccessionNumber("");
			itsOligoMultiplexViewPanel.setError("");
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
		} else {
			int selRow = itsEvalInputAndStatusPanel.getSeletedRow();
			int no = itsMuxColIndex + 2;
			String accNo = (String) itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow, no);

			if (itsSearchType.equals("Primers")) {
				itsOligoMultiplexViewPanel.setAccessionNumber(accNo);
			}

			if (itsSearchType.equals("Mutation Flanking Primers")) {
				String sMutationInfo_SNP = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow, 1)
						.toString();
				accNo = accNo + sMutationInfo_SNP;
				itsOligoMultiplexViewPanel.setAccessionNumber(accNo);
			}

			setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
			if (itsPropsList != null && !itsPropsList.isEmpty()) {
				seqAndOligoPropsInfo = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, featureNo);

				if (seqAndOligoPropsInfo != null) {
					// Mux status 0 means no scan covered this entry, so it shows only its message
					// over an empty table.
					if (seqAndOligoPropsInfo.getMuxStatus() != 0) {
						List alDim = seqAndOligoPropsInfo.getCrossDimersList();
						if (alDim != null && !alDim.isEmpty()) {
							CrossDimers tmpDimers = null;
							CrossDimerOligo oligo1 = null;
							CrossDimerOligo oligo2 = null;
							float DGValue = 0.0f;

							itsOligoMultiplexViewPanel.clearTableData();
							for (Iterator iterator4 = alDim.iterator(); iterator4.hasNext();) {
								tmpDimers = (CrossDimers) iterator4.next();
								oligo1 = tmpDimers.getFirstDimerOligo();
								oligo2 = tmpDimers.getSecondDimerOligo();
								DGValue = tmpDimers.getDGValue();

								// Uses the same in-range test as multiplex: with a limit of 9, a
								// dimer of −5 is added with true and one of −12 with false.
								if (DGValue > -itsEvalPrimerParams.getMultiplexDGlimit() && DGValue < 0.0f) {
									itsOligoMultiplexViewPanel.addRow(oligo1.getAccessionNo(), oligo2.getAccessionNo(),
											"Primer", "Primer", oligo1.getOligoBases(), oligo2.getOligoBases(),
											oligo1.getOligoType(), oligo2.getOligoType(), tmpDimers.getDGValue(),
											tmpDimers.getBondString(), true);
								} else {// DG value out of the user specified range
									itsOligoMultiplexViewPanel.addRow(oligo1.getAccessionNo(), oligo2.getAccessionNo(),
											"Primer", "Primer", oligo1.getOligoBases(), oligo2.getOligoBases(),
											oligo1.getOligoType(), oligo2.getOligoType(), tmpDimers.getDGValue(),
											tmpDimers.getBondString(), false);
								}
							}
							itsOligoMultiplexViewPanel.setError(seqAndOligoPropsInfo.getMuxErrorMsg());

						} else {
							itsOligoMultiplexViewPanel.setError(seqAndOligoPropsInfo.getMuxErrorMsg());
							itsOligoMultiplexViewPanel.clearTableData();
							itsOligoMultiplexViewPanel.addNotFoundRow();
						}
						itsOligoMultiplexViewPanel.repaint();
						itsOligoMultiplexViewPanel.updateUI();
						itsOligoMultiplexViewPanel.validate();
					} else {
						itsOligoMultiplexViewPanel.setError(seqAndOligoPropsInfo.getMuxErrorMsg());
						itsOligoMultiplexViewPanel.clearTableData();
						itsOligoMultiplexViewPanel.repaint();
						itsOligoMultiplexViewPanel.updateUI();
						itsOligoMultiplexViewPanel.validate();
					}
				}
			} else {
				itsOligoMultiplexViewPanel.clearTableData();
				itsOligoMultiplexViewPanel.setError("");
				itsOligoMultiplexViewPanel.repaint();
				itsOligoMultiplexViewPanel.updateUI();
				itsOligoMultiplexViewPanel.validate();
			}
		}
	}

	/**
	 * Returns true as soon as a second selected entry is found; with zero or one selected entries,
	 * or an empty or null props list, it returns false.
	 */
	public boolean isEnableMuxTrigger() {
		boolean isEnable = false;
		if (itsPropsList != null && !itsPropsList.isEmpty()) {

			int count = 0;
			for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
				SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
				if (seqAndOligoPropsInfo.isSelectedForAnalysis()) {
					count++;
					if (count > 1) {
						isEnable = true;
						break;
					}
				}
			}
		}
		return isEnable;
	}

	/**
	 * A featureNo of -1 matches any feature of the sequence; only the first match changes, and the
	 * mux button is re-evaluated afterwards.
	 */
	public void updatePropsListForAnalysisStatus(int seqNo, int featureNo, int analysisStatus) {
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.getSeqNo() == seqNo
					&& (featureNo == -1 || seqAndOligoPropsInfo.getFeatureNo() == featureNo)) {
				seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);
				break;
			}
		}
		itsMuxButton.setEnabled(isEnableMuxTrigger());
	}

	/**
	 * Unlike the analysis and mux variants, this updates every matching entry rather than stopping
	 * at the first one.
	 */
	public void updatePropsListForSelectedForAnalysisStatus(int seqNo, int featureNo, boolean bSelected) {
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.getSeqNo() == seqNo
					&& (featureNo == -1 || seqAndOligoPropsInfo.getFeatureNo() == featureNo)) {
				seqAndOligoPropsInfo.setSelectedForAnalysis(bSelected);
			}
		}
		itsMuxButton.setEnabled(isEnableMuxTrigger());
	}

	/**
	 * Sets the mux status of the first entry matching the sequence, with any feature when
	 * featureNo is -1.
	 */
	public void updatePropsListForMuxStatus(int seqNo, int featureNo, int muxStatus) {
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.getSeqNo() == seqNo
					&& (featureNo == -1 || seqAndOligoPropsInfo.getFeatureNo() == featureNo)) {
				seqAndOligoPropsInfo.setMuxStatus(muxStatus);
				break;
			}
		}
	}

	/**
	 * Checks the trimmed, upper-cased name against the stored multiplex set names; true means the
	 * name is taken.
	 */
	public boolean validateSetName() {
		String setNameinTxt = "";
		setNameinTxt = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();
		int tag = 0;
		return DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setNameinTxt);
	}

	public boolean isToDesignOnEvalErrorSequences() {
		return true;
	}

	/**
	 * Returns the entries selected for analysis, in props list order.
	 */
	public List getSeqAndOligoPropsInfoList_Eval() {
		List itsSelInfoList_Eval = new ArrayList();
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.isSelectedForAnalysis()) {
				itsSelInfoList_Eval.add(seqAndOligoPropsInfo);
			}
		}
		return itsSelInfoList_Eval;
	}

	/**
	 * Resets the table, drops all results by rebuilding the props list, returns to the analysis
	 * tab, reselects the first row and disables the mux button.
	 */
	public void reset() {
		itsEvalInputAndStatusPanel.resetTable();
		initPropsList();
		itsTabbedPane.setSelectedIndex(0);
		itsEvalInputAndStatusPanel.getTable().clearSelection();
		// Clearing the selection first makes selecting row 0 a real change even when row 0 was
		// already selected, so RowListener redraws the result panel.
		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0, 0);
		itsMuxButton.setEnabled(false);
	}

	public List getSelectedForAnalysisList() {
		List selectedList = new ArrayList();
		if (itsPropsList != null && !itsPropsList.isEmpty()) {

			for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
				SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
				if (seqAndOligoPropsInfo.isSelectedForAnalysis()) {
					selectedList.add(seqAndOligoPropsInfo);
				}
			}
		}
		return selectedList;
	}

	/**
	 * Returns the first entry whose sequence and feature numbers both match, or null.
	 */
	public SeqAndOligoPropsInfo findSeqAndOligoPropsObjInList(List propsList, int seqno, int featureNo) {
		SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
		for (Iterator iterator = propsList.iterator(); iterator.hasNext();) {
			seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.getSeqNo() == seqno && seqAndOligoPropsInfo.getFeatureNo() == featureNo) {
				return seqAndOligoPropsInfo;
			}
		}
		return null;
	}

	/**
	 * Maps a row status to the check box: 4 and 1 give checked and enabled, 5 gives unchecked and
	 * enabled, 3 gives checked but disabled, 0 gives unchecked and disabled, and any other value
	 * gives unchecked and enabled.
	 */
	public void setSelectForAnalysisChkBox(int status) {
		if (status == 4) {
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		} else if (status == 5) {
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		} else if (status == 3) {
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		} else if (status == 1) {
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		} else if (status == 0) {
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		} else {
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
	}

	/**
	 * True when any entry has a non-zero mux status; ChkBoxListener uses it to decide whether a
	 * selection change must first discard the mux results.
	 */
	public boolean isMultiplexResultsPresent() {
		boolean isRsltPresent = false;
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.getMuxStatus() != 0) {
				isRsltPresent = true;
				break;
			}
		}
		return isRsltPresent;
	}

	/**
	 * Entries whose analysis status is non-zero; actions uses the count for its messages and to
	 * decide whether changing parameters requires a reset.
	 */
	public List getAnalysisResultList() {
		List resultsInfoList = new ArrayList();
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			if (seqAndOligoPropsInfo.getAnalysisStatus() != 0) {
				resultsInfoList.add(seqAndOligoPropsInfo);
			}
		}
		return resultsInfoList;
	}

	/**
	 * Sets every mux status to 0 and blanks every mux message.
	 */
	public void resetMuxStatusInPropsList() {
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			seqAndOligoPropsInfo.setMuxStatus(0);
			seqAndOligoPropsInfo.setMuxErrorMsg("");
		}
	}

	/**
	 * Returns the first SelectedSeqInfo whose sequence and feature numbers both match, or null.
	 */
	public SelectedSeqInfo findSelSeqInfoInList(List selectedSeqInfoList, int seqno, int featureNo) {
		SelectedSeqInfo selectedSeqInfo = null;
		for (Iterator iterator = selectedSeqInfoList.iterator(); iterator.hasNext();) {
			selectedSeqInfo = (SelectedSeqInfo) iterator.next();
			if (selectedSeqInfo.getSeqNo() == seqno && selectedSeqInfo.getFeatureNo() == featureNo) {
				return selectedSeqInfo;
			}
		}
		return null;
	}

	/**
	 * Serialises the whole parameter factory to the data folder under the working directory; an
	 * IOException is only printed.
	 */
	private void writePrimerParam() {

		try {
			ObjectOutputStream objectoutputstream = new ObjectOutputStream(new FileOutputStream(
					System.getProperty("user.dir") + System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
							+ FileBundle.getValue("PRIMER_PARAM")));
			objectoutputstream.writeObject(itsParamFactory);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the factory from the same file; any failure, including a missing file, is ignored, and
	 * a new factory is created when none was read. It returns the factory's set for the current
	 * mode, with the sequence type taken from the flanking check box.
	 */
	private PrimerParameters readPrimerParam() {

		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")
					+ System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + FileBundle.getValue("PRIMER_PARAM")));
			itsParamFactory = (PPPrimerParamFactory) ois.readObject();
			ois.close();
		}

		catch (Exception e) {

		}
		if (itsParamFactory == null) {
			itsParamFactory = new PPPrimerParamFactory();
		}
		PrimerParameters params = itsParamFactory.getPrimerParametere(itsParamFactory.getEvalCurrentModeType());
		if (itsSNPFlankingPrimerChk.isSelected()) {
			params.setSequenceType(0);
		} else {
			params.setSequenceType(1);
		}
		return params;
	}

	// Handles clicks on the select-for-analysis check box
	private class ChkBoxListener implements ActionListener
	{

		/**
		 * Handles a click on the select-for-analysis box for the selected row. Checking sets
		 * column 0 to 4, sets the analysis status to 1 when the row's analysis column held 2 and
		 * to 3 otherwise, and marks the entry selected. Unchecking turns a 4 into 5, sets the
		 * analysis status to 2 and deselects the entry. When mux results exist, the user must
		 * confirm, and confirming discards them.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JCheckBox) {
				int selRowIndexDD = -1;
				selRowIndexDD = itsEvalInputAndStatusPanel.getSeletedRow();
				if (selRowIndexDD != -1) {
					int result = 0;
					boolean resetAnalysis = false;
					int col_number_eval_status = 0;
					int analisiscolindex = itsEvalInputAndStatusPanel.getAnalysisColIndex();
					int status = ((Integer) itsEvalInputAndStatusPanel.getModel().getValueAt(selRowIndexDD,
							analisiscolindex)).intValue();
					if (itsSelectForAnalysisCheckBox.isSelected()) {
						resetAnalysis = isMultiplexResultsPresent();
						if (resetAnalysis) {
							result = JOptionPane.showConfirmDialog(PrimerEvaluateAndMuxDlg.this,
									MSGBundle.getValue("RESET_WARNING_MSG"), PApplication.APP_TITLE, 0, 3);
						}
						// result starts at 0, which equals JOptionPane.YES_OPTION, so without mux
						// results the change goes ahead without asking.
						if (result == 0) {
							// If it is not already selected
							if (!itsEvalInputAndStatusPanel.getModel().getValueAt(selRowIndexDD,
									col_number_eval_status).equals(new Integer(4))) {
								itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(4), selRowIndexDD,
										col_number_eval_status);
								if (status == 2)
									updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
											itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
								else
									updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
											itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 3);
								updatePropsListForSelectedForAnalysisStatus(
										itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
										itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), true);
							}
							if (resetAnalysis) {
								// reset mux status in propslist.
								resetMuxStatusInPropsList();
								updateStatusForCol(itsMuxColIndex);
								itsOligoMultiplexViewPanel.clearTableData();
							}
						} else {
							// On no the box is flipped back to its state before the click, and no
							// status changes.
							itsSelectForAnalysisCheckBox.setSelected(!itsSelectForAnalysisCheckBox.isSelected());
						}
					}

					else {

						resetAnalysis = isMultiplexResultsPresent();
						if (resetAnalysis) {
							result = JOptionPane.showConfirmDialog(PrimerEvaluateAndMuxDlg.this,
									MSGBundle.getValue("RESET_WARNING_MSG"), PApplication.APP_TITLE, 0, 3);
						}
						if (result == 0) {// result selected as yes

							if (itsEvalInputAndStatusPanel.getModel().getValueAt(selRowIndexDD,
									col_number_eval_status).equals(new Integer(4))) {
								itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(5), selRowIndexDD,
										col_number_eval_status);
								updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
										itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
								updatePropsListForSelectedForAnalysisStatus(
										itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
										itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), false);
							}

							if (resetAnalysis) {
								// reset mux status in propslist.
								resetMuxStatusInPropsList();
								updateStatusForCol(itsMuxColIndex);
								itsOligoMultiplexViewPanel.clearTableData();
							}
						}

						else {
							itsSelectForAnalysisCheckBox.setSelected(!itsSelectForAnalysisCheckBox.isSelected());
						}

					}

				}
			}
		}
	}

	/**
	 * Reads the previous primer value from the primer lists by row, which assumes they still hold
	 * one entry per table row, as right after createPrimersList. Writing the old value back fires
	 * this listener again, but then the values are equal and nothing more happens.
	 */
	class InputTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent e) {
			int row = e.getFirstRow();
			int col = e.getColumn();
			PDefaultTableModel model = (PDefaultTableModel) e.getSource();
			String columnName = model.getColumnName(col);
			Object data = model.getValueAt(row, col);
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
			int analysisStatus = itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(seqNo, featureNo);
			int muxStatus = itsEvalInputAndStatusPanel.getMuxStatusForSeqNo(seqNo, featureNo);
			Object oldTextData = null;
			Object oldData = null;
			if (itsSensePrimerList != null && !itsSensePrimerList.isEmpty()) {
				oldTextData = itsSensePrimerList.get(row);
			}
			if (itsAntisensePrimerList != null && !itsAntisensePrimerList.isEmpty()) {
				oldData = itsAntisensePrimerList.get(row);
			}

			// Primers of an analysed row may not be edited; restore the previous value
			if (itsSearchType.equals("Primers")) {

				if (col == 1 || col == 2) {
					if (analysisStatus != 0) {
						if (col == 1) {
							if (!oldTextData.equals(data)) {
								JOptionPane.showMessageDialog(PrimerEvaluateAndMuxDlg.this,
										"Hello dnt modify the table");
								model.setValueAt(oldTextData, row, col);
							}
						}
						if (col == 2) {
							if (!oldData.equals(data)) {
								JOptionPane.showMessageDialog(PrimerEvaluateAndMuxDlg.this,
										"Hello dnt modify the table");
								model.setValueAt(oldData, row, col);
							}
						}
					}
				}
			} else if (itsSearchType.equals("Mutation Flanking Primers")) {
				if (col == 2 || col == 3) {
					if (analysisStatus != 0) {
						if (col == 2) {
							if (!oldTextData.equals(data)) {
								JOptionPane.showMessageDialog(PrimerEvaluateAndMuxDlg.this,
										"Hello dnt modify the table");
								model.setValueAt(oldTextData, row, col);
							}
						}
						if (col == 3) {
							if (!oldData.equals(data)) {
								JOptionPane.showMessageDialog(PrimerEvaluateAndMuxDlg.this,
										"Hello dnt modify the table");
								model.setValueAt(oldData, row, col);
							}

						}
					}
				}
			}

		}
	}

	/**
	 * Acts only for the button that became selected: standard PCR sets the factory to mode 2 and
	 * search type 12, XMAP to mode 3 and type 13. Either way itsEvalPrimerParams is replaced by
	 * the factory's object for that mode, and deselection events are ignored.
	 */
	private class RBtnItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent itemevent) {
			if (itemevent.getSource() instanceof JRadioButton) {
				JRadioButton rBtn = (JRadioButton) itemevent.getSource();
				if (rBtn.getText().equals(MenuBundle.getValue("STANDARD_PCR_TYPE"))) {
					if (rBtn.isSelected()) {
						int modeType = 2;
						itsParamFactory.setEvalCurrentModeType(modeType);
						itsEvalPrimerParams = (EvalPrimerParameters) itsParamFactory
								.getPrimerParametere(modeType);

						itsEvalPrimerParams.setPrimerSearchType(12);
					}
				} else if (rBtn.getText().equals(MenuBundle.getValue("XMAP_TYPE"))) {
					if (rBtn.isSelected()) {
						int modeType = 3;
						itsParamFactory.setEvalCurrentModeType(modeType);
						itsEvalPrimerParams = (EvalPrimerParameters) itsParamFactory
								.getPrimerParametere(modeType);
						itsEvalPrimerParams.setPrimerSearchType(13);
					}
				}
			}
		}
	}

	/**
	 * Redraws the newly shown tab for the selected row; only one index can be selected, so at most
	 * one of the two calls runs.
	 */
	public class ResultTabChangeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e) {
			int selRow = itsEvalInputAndStatusPanel.getSeletedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
			if (itsTabbedPane.getSelectedIndex() == ANALYSIS_RESULT_TAB)
				showEvaluateResultsPerSeq(selRow, seqNo, featureNo);
			if (itsTabbedPane.getSelectedIndex() == MUX_RESULT_TAB)
				showMuxResultsPerSeq(selRow, seqNo, featureNo);
		}

	}

	private class RowListener implements ListSelectionListener {

		/**
		 * Skips adjusting events, so a drag across rows redraws the result panel once, at the
		 * final selection.
		 */
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting())
				return;
			int selRow = itsEvalInputAndStatusPanel.getSeletedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
			if (itsTabbedPane.getSelectedIndex() == ANALYSIS_RESULT_TAB)
				showEvaluateResultsPerSeq(selRow, seqNo, featureNo);
			else if (itsTabbedPane.getSelectedIndex() == MUX_RESULT_TAB) {
				showMuxResultsPerSeq(selRow, seqNo, featureNo);
			}
		}
	}
}
