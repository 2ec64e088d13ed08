/*
 * Runs a modal dialog in which the user types ASPE primer bases for each selected mutant sequence,
 * analyzes those primers, checks the selected ones against each other for cross-dimers, and
 * accepts them as a named multiplex set. The input table model and itsPropsList are both built
 * from itsSelectedSeqInfoList, one row and one SeqAndOligoPropsInfo per sequence, and every
 * handler works on these two shared structures. Analyze copies the table into itsASPEList, checks
 * lengths, runs ASPESearchAnaMng and writes the results back by table row. Multiplex scores each
 * pair of selected primers with ThermoCalculator and stores cross-dimers per sequence. The OK
 * button checks the set name and the selection, saves parameters and entered bases, sets itsOption
 * and closes the dialog.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.CrossDimerOligo;
import com.braderen.common.oligo.data.CrossDimers;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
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
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.manager.ASPESearchAnaMng;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ASPEEvaluateAndMuxDlg extends PAbstractDlg {


	/* Properties table */
	public List           itsSelectedSeqInfoList;
	/**
	 * One SeqAndOligoPropsInfo per selected sequence, created in itsSelectedSeqInfoList order by
	 * initPropsList; it holds the analysis status, multiplex status, selection flag and results
	 * that the status columns and result tabs show.
	 */
	private List           itsPropsList             = null;

	/**
	 * Set name for the multiplex set; the OK action requires it to be non-blank and not already
	 * stored in the database when more than one sequence is listed.
	 */
	private JTextField     itsMultiplexSetNameTxtFld;
	private JLabel         itsMultiplexSetNameLbl; // name for the oligo set
	// being multiplexed

	private String         itsSetName;
	/**
	 * itsDefaultButton gets a listener and mouse listener in btnPanel but is never added to a
	 * panel; itsResetButton clears all analysis and multiplex state through reset().
	 */
	private JButton        itsDefaultButton,  // default button
	itsResetButton;
	/**
	 * Help file opened by the standard help button; the instant help button uses
	 * itsHelpFileNameForAnalyzedOligo instead.
	 */
	private String         itsHelpIndex;    //index file for map help

	private JTabbedPane itsTabbedPane;    // tabbed pane for input oligos
	// and results
	private JSplitPane			itsSplitPane;		//Contains itsEvalInputAndStatusPanel & itsTabbedPane


	/* Capture probe components */
	private CaptureProbePanel itsCaptureProbePanel;
	/**
	 * Its table models back the capture probe and amplification primer panels, which are built
	 * here but not placed in the layout.
	 */
	private CaptureProbeManager itsCaptureProbeManager;
	private AmpPrimerPanel  itsAmpPrimerPanel;

	/* Components for analysis tab */
	private          ASPEPropsPanel itsASPEPropsPanel;

	/**
	 * Current ASPE parameters, read from EvalASPEParam.dat when the dialog opens, changed by the
	 * parameter dialog and the length check, and written back when the set is accepted.
	 */
	private    EvalASPEParameters   itsEvalASPEParams; 
	/**
	 * Rebuilt from itsEvalASPEParams each time the parameter button is pressed; setValues also
	 * pushes the current parameters into it.
	 */
	private    EvalASPEParamDlg     itsEvalASPEParamDlg;

	/**
	 * Eight values per row: 0 selection status, 1 SNP information, 2 entered ASPE bases, 3
	 * analysis status, 4 multiplex status, then hidden 5 sequence number, 6 accession number and 7
	 * Mutation object. Only the first five have headers.
	 */
	public PDefaultTableModel itsInputAndStatusTableModel;

	//Input table with analysis and multiplex status columns
	public EvalInputAndStatusPanel itsEvalInputAndStatusPanel;

	/**
	 * Each button sends its bundle label as its action command, and actions() dispatches on that
	 * label.
	 */
	private JButton        itsASPEParametersButton,  // button for setting Eval
	// parameters
	itsAnalyzeButton,   //button for analyzing oligos
	itsMuxButton;       //button for multiplexing oligos


	/* ASPE bases entered by the user in the input table */

	private List itsASPEList;

	// constants for the tab index
	public final static int ANALYSIS_RESULT_TAB = 0;
	/**
	 * Tab indexes match the order in which initializeComponents adds the analysis and multiplex
	 * result tabs.
	 */
	public final static int MUX_RESULT_TAB =1;


	/* Components for Multiplex tab */
	private OligoMultiplexViewPanel  itsOligoMultiplexViewPanel;

	/**
	 * Compared with "ASPE" in multiplex() to choose which itsAccNoMap keys hold a sequence's
	 * cross-dimer partners.
	 */
	private String itsSearchType;
	/**
	 * Fixed to 3 and 4 by the constructor; showEvaluateResultsPerSeq and showMuxResultsPerSeq read
	 * the hidden accession column as itsMuxColIndex + 2, which is 6.
	 */
	public int itsAnalysisColIndex = -1;
	public int itsMuxColIndex = -1;



	/**
	 * Keys have the form accession + "_" + type code (0, 1 or 2). Each value lists the keys of
	 * primers on other sequences that formed a dimer with a negative dG. The map is rebuilt by
	 * every multiplex() call.
	 */
	protected HashMap           itsAccNoMap; // stores accession number and oligo type as key and found cross-dimer partners as list elements
	/**
	 * Created fresh by multiplex() but not filled anywhere in the shown code.
	 */
	protected HashMap 					itsErrorAccNoMap;
	/**
	 * Number of sequences taking part in the last multiplex() run.
	 */
	protected int               itsAccNoCount;

	/**
	 * Scratch object; multiplex() creates a new one for each oligo pair, and only pairs with a
	 * negative dG are kept in itsCrossDimersMap.
	 */
	protected CrossDimers       itsCrossDimer;
	/**
	 * Cross-dimer ID (first key followed by second key, e.g. "A_1B_2") mapped to its CrossDimers,
	 * for the pairs found by the last multiplex() run.
	 */
	protected HashMap           itsCrossDimersMap;

	/**
	 * Created but never placed in the layout, and never read.
	 */
	private JCheckBox          itsDesignIfEvalFailedChkBox;

	//Check box for overlapping oligo bases in the multiplex set
	private JCheckBox          itsOverlappingCheckBox;
	/**
	 * Enables the overlapping check box; it is only checked in initializeComponents.
	 */
	private boolean isMultipleSnpExists =false;

	/**
	 * Mirrors the selection status of the selected input row through setSelectForAnalysisChkBox;
	 * ChkBoxListener writes user changes back to the table and itsPropsList.
	 */
	private JCheckBox   itsSelectForAnalysisCheckBox;
	private JButton itsInstantHelpButton;
	/**
	 * Chosen when the set is accepted; getDesignSeqList reads it to decide which sequences go on
	 * to design.
	 */
	private boolean  isToDesignOnNonSelectedSequences  =true;

	/**
	 * Working length bounds: createASPEList widens them to cover the entered oligos, and the
	 * Analyze action copies them into the parameters once the user agrees.
	 */
	public int itsMaxInputOligoLength ;
	public int itsMinInputOligoLength;
	public boolean isToOutputSense;

	private String  itsHelpFileNameForAnalyzedOligo;


	/**
	 * Entered ASPE bases keyed by accession + "_" + formatted mutation info. Loaded from a file
	 * when the dialog opens, filled by createASPEList, and saved on most accept paths so the bases
	 * reappear next time.
	 */
	private Map itsAcc_ASPEBaseMap;

	/**
	 * initializeComponents must run before setLayout, because setLayout and btnPanel place
	 * components it creates and btnPanel attaches the OK button's listener. pack() then sizes and
	 * centres the dialog.
	 */
	public ASPEEvaluateAndMuxDlg(TopFrame parentFrame,
			String searchType,
			boolean isToDesignOnEvalErrorSequences,
			boolean hasMultipleSnp,
			String setName,
			String helpIndex
	) {

		super(parentFrame, MSGBundle.getValue("EVAL_ASPE_DLG_TITLE"));


		// Loaded before the table rows are built, because getEvalInputAndStatusDataVector fills
		// column 2 from this map.
		itsAcc_ASPEBaseMap = GeneralUtility.loadMap(FileBundle.getValue("PERSISTING_ASPES_FILE_NAME"));


		// The rows of the input table and the entries of itsPropsList both follow the order of
		// this list.
		itsSelectedSeqInfoList =  parentFrame.getSelectedSeqInfo_ForSelectedMutantsOnly();

		itsSearchType = searchType;

		itsAnalysisColIndex = 3;
		itsMuxColIndex =4;
		isMultipleSnpExists =  hasMultipleSnp;

		// The instant help button opens this page, built from the bundle link name plus ".htm".
		itsHelpFileNameForAnalyzedOligo = FileBundle.getValue("SELECT_ANALYSED_OLIGO_HELP_LINK")+".htm";

		itsHelpIndex                = helpIndex;
		itsSetName  = setName;

		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});


	}

	/**
	 * Initialize components.
	 */
	public void initializeComponents() {

		// The superclass sets up the shared OK, Cancel and Help buttons and the focus manager that
		// this method configures further.
		super.initializeComponents();

		// The table model must exist before initPropsList and before EvalInputAndStatusPanel,
		// which wraps it.
		initInputAndStatusTableModel();


		initPropsList();

		itsASPEParametersButton = new JButton(MenuBundle.getValue("EVAL_ASPE_PARAMETER"));
		itsASPEParametersButton.addActionListener(itsBtnListener);
		itsASPEParametersButton.setActionCommand(MenuBundle.getValue("EVAL_ASPE_PARAMETER"));
		itsASPEParametersButton.setMnemonic(KeyEvent.VK_P);

		itsDesignIfEvalFailedChkBox = new JCheckBox(MenuBundle.getValue("DESIGN_WHEN_EVAL_FAILED"), false);

		itsAnalyzeButton = new JButton(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.addActionListener(itsBtnListener);
		itsAnalyzeButton.setActionCommand(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.setMnemonic(KeyEvent.VK_A);

		itsMuxButton      = new JButton(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.addActionListener(itsBtnListener);
		itsMuxButton.setActionCommand(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.setMnemonic(KeyEvent.VK_V);
		// No sequences are selected yet, so isEnableMuxTrigger returns false and the multiplex
		// button starts disabled.
		itsMuxButton.setEnabled(isEnableMuxTrigger());


		itsSelectForAnalysisCheckBox = new JCheckBox(MenuBundle.getValue("SELECT_FOR_ANALYSIS"));
		itsSelectForAnalysisCheckBox.addActionListener(new ChkBoxListener());
		itsSelectForAnalysisCheckBox.setMnemonic(KeyEvent.VK_L);

		ClassLoader loader = getClass().getClassLoader();
		// The icon is loaded from the class path; if "question1.gif" is missing, getResource
		// returns null.
		ImageIcon icon = new ImageIcon(loader.getResource("question1.gif"));
		itsInstantHelpButton = new JButton(icon);

		// Sizes the button to the icon so it shows no extra border space.
		itsInstantHelpButton.setPreferredSize(new Dimension(itsInstantHelpButton.getIcon().getIconWidth(),itsInstantHelpButton.getIcon().getIconHeight()));

		itsInstantHelpButton.setActionCommand(MenuBundle.getValue("INSTANT_HELP"));
		itsInstantHelpButton.addActionListener(itsBtnListener);


		//Input table; hidden columns hold sequence number, accession number and mutation
		itsEvalInputAndStatusPanel = new EvalInputAndStatusPanel(itsInputAndStatusTableModel, itsSearchType, itsAnalysisColIndex,itsMuxColIndex);
		// Single selection is required because every result and checkbox handler works on one
		// selected row.
		itsEvalInputAndStatusPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsEvalInputAndStatusPanel.getTable().getSelectionModel().
		addListSelectionListener(new RowListener());

		itsEvalInputAndStatusPanel.initTableHeaderRenderer();
		itsEvalInputAndStatusPanel.add(Box.createVerticalStrut(5));
		itsEvalInputAndStatusPanel.add(createInputAndStatusButtonPanel()); 



		//create capture probe panel.
		itsCaptureProbeManager = new CaptureProbeManager(itsParentFrame);
		// These capture probe and amplification primer panels are built and their pop-ups removed,
		// but neither is added to the tabbed pane or the layout.
		itsCaptureProbePanel = new CaptureProbePanel(itsCaptureProbeManager.getModel());
		itsCaptureProbePanel.initTableHeaderRenderer();
		itsAmpPrimerPanel = new AmpPrimerPanel(itsCaptureProbeManager.getAmpPrimerTableModel());
		itsAmpPrimerPanel.initTableHeaderRenderer();

		itsCaptureProbePanel.removePopUp();
		itsAmpPrimerPanel.removePopUp();

		//RIGHT PANEL
		//Eval Result Panels
		itsASPEPropsPanel = new ASPEPropsPanel();
		itsASPEPropsPanel.setTopFrame(itsParentFrame);
		// Status 0 leaves the checkbox unchecked and disabled until a row with results is
		// selected.
		setSelectForAnalysisChkBox(0);



		// The multiplex view gets this dialog and the input panel so it can refer back to them.
		itsOligoMultiplexViewPanel = new OligoMultiplexViewPanel(this,itsEvalInputAndStatusPanel);
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_ANALYSIS_TAB_TITLE"),itsASPEPropsPanel);

		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_MUX_TAB_TITLE"), itsOligoMultiplexViewPanel);
		itsTabbedPane.addChangeListener(new ResultTabChangeListener());

		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
				itsEvalInputAndStatusPanel, itsTabbedPane);

		itsSplitPane.setDividerSize(5);

		// The divider starts at a quarter of the screen size.
		int percent = GeneralUtility.screenFraction(0.25, true);
		itsSplitPane.setDividerLocation(percent);

		itsSplitPane.setOneTouchExpandable(true);
		itsSplitPane.setBorder(null);

		// A resize weight of 0.5 shares extra height equally between the input table and the
		// result tabs.
		itsSplitPane.setResizeWeight(.5);


		itsMultiplexSetNameTxtFld = new JTextField(10);
		itsMultiplexSetNameTxtFld.setEnabled(true);
		itsMultiplexSetNameLbl       = 
			new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));

		itsMultiplexSetNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
		itsMultiplexSetNameLbl.setDisplayedMnemonic(KeyEvent.VK_S);


		itsOverlappingCheckBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"));
		itsOverlappingCheckBox.setMnemonic(KeyEvent.VK_O);
		itsOverlappingCheckBox.setSelected(false);
		//overlapping is checked only in case of multiple SNP
		if(isMultipleSnpExists) {
			itsOverlappingCheckBox.setEnabled(true);
		}else {
			itsOverlappingCheckBox.setEnabled(false);
		}

		// Parameters come from the saved file, or from a new EvalASPEParameters if the file cannot
		// be read.
		itsEvalASPEParams            = readASPESearchParam();

		isToOutputSense = itsEvalASPEParams.isOutputSenseProbe();

		itsMaxInputOligoLength = itsEvalASPEParams.getMaxLength();
		itsMinInputOligoLength = itsEvalASPEParams.getMinLength();

		itsEvalASPEParamDlg = new EvalASPEParamDlg(itsEvalASPEParams, itsParentFrame,
				false, "", FileBundle.getValue("ASPE_HELP_INDEX")+".htm");
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// The OK button is relabelled to the accept-set command; actions() handles it under
		// "EVAL_MUX_SET".
		itsOkBtn = new JButton(MenuBundle.getValue("EVAL_MUX_SET"));
		itsOkBtn.setMnemonic(KeyEvent.VK_D);
		// The help and reset buttons take the cancel button's preferred size so the bottom buttons
		// line up.
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		itsResetButton       = new JButton(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.addActionListener(itsBtnListener);
		itsResetButton.setActionCommand(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetButton.setMnemonic(KeyEvent.VK_R);

		// Only the OK button may be the root pane default, so Enter triggers accepting the set and
		// no other button.
		itsCancelBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsResetButton.setDefaultCapable(false);
		itsInstantHelpButton.setDefaultCapable(false);
		itsAnalyzeButton.setDefaultCapable(false);
		itsMuxButton.setDefaultCapable(false);
		itsASPEParametersButton.setDefaultCapable(false);

		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}


	/**
	 * Dispatches on the bundle label sent as the action command. The blocks are separate ifs, so
	 * at most one matches a given command.
	 */
	protected void actions(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals(MenuBundle.getValue("ANALYZE"))) {

			//In case the focus is in left panel. Stop cell editing.
			int currCol = itsEvalInputAndStatusPanel.getTable().getSelectedColumn();
			if(itsEvalInputAndStatusPanel.isInColEditable(currCol)) {
				itsEvalInputAndStatusPanel.getTable().getColumnModel().getColumn(currCol).getCellEditor().stopCellEditing();
			}
			createASPEList();


			// itsASPEList holds "" for empty rows and for rows already analyzed. The message then
			// depends on how many sequences already have results: none, exactly one, or several.
			if (isNoOligoToEvaluate()) {
				List resultList = getAnalysisResultList();
				if(resultList.isEmpty()) 
					JOptionPane.showMessageDialog(this,
							MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_1")+
							"ASPE primer"+
							MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_2"),
							PApplication.APP_TITLE, 
							JOptionPane.ERROR_MESSAGE);
				else if(resultList.size()==1)
					JOptionPane.showMessageDialog(this,
							MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4")+
							"ASPE primer is"+
							MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"),
							PApplication.APP_TITLE, 
							JOptionPane.ERROR_MESSAGE);
				else
					JOptionPane.showMessageDialog(this,
							MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4")+
							"ASPE primers are"+
							MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"),
							PApplication.APP_TITLE, 
							JOptionPane.ERROR_MESSAGE);

				return;
			}

			// Check for invalid oligo length if any entered by the user.

			int rowIndex = validateASPEList();
			if(rowIndex!= -1 ) {


				//check if the minimum and maximum lengths are not in the range of 10 to 99.

				if(itsMaxInputOligoLength > 99) {
					JOptionPane.showMessageDialog(this,
							MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), 
							PApplication.APP_TITLE, 
							JOptionPane.INFORMATION_MESSAGE);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(rowIndex,rowIndex);
					return;
				}


				int oldMaxLength = itsEvalASPEParams.getMaxLength();
				if(itsMinInputOligoLength < 10) { 
					JOptionPane.showMessageDialog(this,
							MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), 
							PApplication.APP_TITLE, 
							JOptionPane.INFORMATION_MESSAGE);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(rowIndex,rowIndex);
					return;
				}
				int oldMinLength = itsEvalASPEParams.getMinLength();

				String accNo = "";
				String alleleInfo  = "";


				// Column 6 is the hidden accession number. Together with the SNP text in column 1
				// it forms info, which is not read afterwards.
				accNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(rowIndex, 6).toString();





				String info = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(rowIndex, 1).toString();
				alleleInfo = info;
				info = accNo+alleleInfo;

				// itsASPEList has one entry per table row, so rowIndex from validateASPEList
				// indexes both.
				String oligo = itsASPEList.get(rowIndex).toString();
				int currOligoLength = oligo.length();

				String message="";

				// The message says whether the first offending oligo is shorter than the minimum
				// or longer than the maximum. The user is then asked whether to go on with
				// adjusted bounds.
				if(currOligoLength < itsEvalASPEParams.getMinLength()) {
					message = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");
				}else if (currOligoLength > itsEvalASPEParams.getMaxLength()) {
					message = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");
				}


				if(JOptionPane.showConfirmDialog(this,"ASPE primer"+" "+
						message +MSGBundle.getValue("EVAL_INPUT_ERR_MSG_3"),
						PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {


					//Highlight the oligo row	
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(rowIndex,rowIndex);
					return;
		}
				else {// update the maxLength of oligo and the params 

					// On confirmation the parameters take the widened bounds, so ASPESearchAnaMng
					// accepts every entered oligo.
					itsEvalASPEParams.setMaxLength(itsMaxInputOligoLength);

				itsEvalASPEParams.setMinLength(itsMinInputOligoLength);

				// setValues strips the "" entries from itsASPEList, leaving only bases to analyze,
				// and must run before analyzeASPE hands the list to the parameters.
				setValues();
				analyzeASPE();
				}

			}	else{
				setValues();
				analyzeASPE();
			}




		}


		if (command.equals(MenuBundle.getValue("MUX_EVAL_RESULT"))) {
			// Old rows are cleared first so the view does not mix results from two runs.
			itsOligoMultiplexViewPanel.clearTableData();
			multiplex();
		}

		if (command.equals(MenuBundle.getValue("EVAL_ASPE_PARAMETER"))) {
			// Changing parameters makes earlier results stale. When any analysis result exists,
			// the user must agree to reset() before the parameter dialog opens, and declining
			// leaves everything as it was.
			List resultList = getAnalysisResultList();
			if(!resultList.isEmpty()){
				int i = JOptionPane.showConfirmDialog(this,
						MSGBundle.getValue("RESET_WARNING_MSG"), 
						PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (i == JOptionPane.YES_OPTION) {
					reset();
					itsEvalASPEParamDlg = null;
					System.gc();

					// A new parameter dialog is built from the current parameters each time, so it
					// shows the values set by the length check or by earlier edits.
					itsEvalASPEParamDlg = new EvalASPEParamDlg(itsEvalASPEParams, itsParentFrame,
							false, "", FileBundle.getValue("ASPE_HELP_INDEX")+".htm");
					if (itsEvalASPEParamDlg.showDlg() == JOptionPane.OK_OPTION) {
						// On OK the dialog's parameter object replaces the current one, and the
						// cached sense flag and length bounds are refreshed from it.
						itsEvalASPEParams = (EvalASPEParameters)itsEvalASPEParamDlg.getParameters();
						isToOutputSense = itsEvalASPEParams.isOutputSenseProbe();
						itsMaxInputOligoLength = itsEvalASPEParams.getMaxLength();
						itsMinInputOligoLength = itsEvalASPEParams.getMinLength();
					}

				}
			}else{
				itsEvalASPEParamDlg = null;
				System.gc();

				itsEvalASPEParamDlg = new EvalASPEParamDlg(itsEvalASPEParams, itsParentFrame,
						false, "", FileBundle.getValue("ASPE_HELP_INDEX")+".htm");
				if (itsEvalASPEParamDlg.showDlg() == JOptionPane.OK_OPTION) {
					itsEvalASPEParams = (EvalASPEParameters)itsEvalASPEParamDlg.getParameters();
					isToOutputSense = itsEvalASPEParams.isOutputSenseProbe();
					itsMaxInputOligoLength = itsEvalASPEParams.getMaxLength();
					itsMinInputOligoLength = itsEvalASPEParams.getMinLength();
				}
			}
		}



		if (command.equals(MenuBundle.getValue("EVAL_MUX_SET"))) {

			List selList;

			// Accepting a set needs more than one sequence row. With a single row the last branch
			// only shows an error.
			if (itsPropsList.size() > 1) {
				if (itsMultiplexSetNameTxtFld.getText().trim().
						equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(
							this,
							MSGBundle.getValue("INVALID_SET_NAME_MSG"),
							MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
							JOptionPane.ERROR_MESSAGE);
					itsMultiplexSetNameTxtFld.requestFocus();
					itsMultiplexSetNameTxtFld.grabFocus();
					return;
				}

				boolean isSetNameExists;
				// The name is upper-cased and looked up in the database. An existing name shows an
				// error and returns focus to the field, and the dialog stays open.
				if (isSetNameExists = validateSetName()) {
					String name = itsMultiplexSetNameTxtFld.getText().trim();

					if (isSetNameExists) {

						JOptionPane.showMessageDialog(
								this,
								"\"" + name + "\"" +
								MSGBundle.getValue(
								"SET_ALREADY_EXSIST_MSG"),
								MSGBundle.getValue(
								"INVALID_SET_NAME_TITLE"),
								JOptionPane.ERROR_MESSAGE);

						itsMultiplexSetNameTxtFld.requestFocus();
						itsMultiplexSetNameTxtFld.grabFocus();
					}

				}else{
					/*  check for selection by user whether to design on remaining sequences or not
					 */
					selList        = getSelectedForAnalysisList();
					if(selList.isEmpty()) {
						int i = 
							JOptionPane.showConfirmDialog(
									this,
									"All " + 
									MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"),
									PApplication.APP_TITLE,
									JOptionPane.YES_NO_OPTION,
									JOptionPane.INFORMATION_MESSAGE);
						if(i ==JOptionPane.YES_OPTION) {
							isToDesignOnNonSelectedSequences = true;
							setValues();
							writeASPESearchParam();
							// OK_OPTION in itsOption tells the caller the set was accepted; the
							// parameters are read afterwards through getParameters.
							itsOption = JOptionPane.OK_OPTION;
							dispose();
						}
					}
					else if(selList.size() != itsPropsList.size()) {

						int i = 
							JOptionPane.showConfirmDialog(
							this,
							"Few " + 
							MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"),
							PApplication.APP_TITLE,
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE);
						if(i ==JOptionPane.YES_OPTION) {
							isToDesignOnNonSelectedSequences = true;
							setValues(); 
							writeASPESearchParam();
							GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_ASPES_FILE_NAME"), itsAcc_ASPEBaseMap);
							itsOption = JOptionPane.OK_OPTION;
							dispose();
						}else if(selList.size() >1){
							isToDesignOnNonSelectedSequences = false;
							setValues();
							writeASPESearchParam();
							GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_ASPES_FILE_NAME"), itsAcc_ASPEBaseMap);
							itsOption = JOptionPane.OK_OPTION;
							dispose();
						}else{
							JOptionPane.showMessageDialog(
									this,
									MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), 
									PApplication.APP_TITLE,
									JOptionPane.INFORMATION_MESSAGE);
						}


					}
					else{
						isToDesignOnNonSelectedSequences = false;
						setValues();
						writeASPESearchParam();
						GeneralUtility.saveMap(FileBundle.getValue("PERSISTING_ASPES_FILE_NAME"), itsAcc_ASPEBaseMap);

						itsOption = JOptionPane.OK_OPTION;
						dispose();
					}

				}

			}
			else {
				JOptionPane.showMessageDialog(
						this,
						MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}







		if (command.equals(MenuBundle.getValue("EVAL_RESET_DLG_BTN"))) {
			reset();
		}

		if ((command).equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// A new HelpDialog is created for every click; the general help uses the index passed
			// to the constructor.
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
			itsHelpDialog.showHelp();
		}
		if ((command).equals(MenuBundle.getValue("INSTANT_HELP"))) {
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileNameForAnalyzedOligo);
			itsHelpDialog.showHelp();
		}
	}

	/* method to display Evaluatedtab results for a given seq being selected
	 * in left panel
	 */
	public void showEvaluatedResults() {
		showEvaluateResultsPerSeq(itsEvalInputAndStatusPanel.getTable().getSelectedRow(),
				itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
				itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo()
		);

	}

	/**
	 * The set-name row goes on top, the split pane with the input table and result tabs in the
	 * centre, and the button rows at the bottom.
	 */
	protected void setLayout() {

		JPanel accNoPanel = new JPanel();
		accNoPanel.setLayout(new BoxLayout(accNoPanel, BoxLayout.X_AXIS));
		accNoPanel.add(createMultiplexSetPanel());

		getContentPane().add(accNoPanel, BorderLayout.NORTH);
		getContentPane().add(itsSplitPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}



	/**
	 * Overrides the normal pack: the dialog is made modal and fixed-size. It fills the screen less
	 * 50 pixels per side, or less 100 by 200 when PApplication.itsOS is 2, and is centred 10
	 * pixels above the middle.
	 */
	public void pack() {

		setModal(true);
		setResizable(false);


		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		Dimension   screensize  = Toolkit.getDefaultToolkit().getScreenSize();

		if(PApplication.itsOS != 2) {
			this.setSize(new Dimension(screensize.width - 50,
					screensize.height - 50));
		}
		else{
			this.setSize(new Dimension(screensize.width - 100,
					screensize.height - 200));
		}
		Dimension   size  = this.getSize();
		setLocation((screensize.width / 2) - (size.width / 2),
				(screensize.height / 2) - (size.height / 2) - 10);


	}
	/**
	 * Builds two right-aligned rows: the parameter button, then reset on the left and
	 * OK/Cancel/Help on the right. It also sets the focus manager to ignore the H and D characters
	 * and the Escape key.
	 */
	private JPanel btnPanel() {

		FocusManager.setCurrentManager(itsTKFldFocusManager);
		JPanel bValPnl = new JPanel();
		bValPnl.setLayout(new BoxLayout(bValPnl, BoxLayout.Y_AXIS));

		JPanel searchBtnPanel = new JPanel();
		searchBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		JPanel pParmetersBtnPanel = new JPanel();
		pParmetersBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		pParmetersBtnPanel.add(itsASPEParametersButton);

		JPanel muxNewCancelHelpPanel = new JPanel();
		muxNewCancelHelpPanel.setLayout(new BorderLayout());

		JPanel resetBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		resetBtnPanel.add(itsResetButton);

		searchBtnPanel.add(itsOkBtn);
		searchBtnPanel.add(itsCancelBtn);
		searchBtnPanel.add(itsHelpBtn);

		itsDefaultButton.addActionListener(itsBtnListener);
		// The OK button's listener is attached here rather than where the button is created, so
		// setLayout must run for OK to work.
		itsOkBtn.addActionListener(itsBtnListener);
		muxNewCancelHelpPanel.add(searchBtnPanel, BorderLayout.EAST);

		muxNewCancelHelpPanel.add(resetBtnPanel, BorderLayout.WEST);


		bValPnl.add(pParmetersBtnPanel);
		bValPnl.add(muxNewCancelHelpPanel);

		char[] charArray = {KeyEvent.VK_H, KeyEvent.VK_D};
		int[] events     = {KeyEvent.VK_ESCAPE};

		itsTKFldFocusManager.setIgnoreChars(charArray);
		itsTKFldFocusManager.setIgnoreKeyEvents(events);

		TKFldMouseListener mouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mouseListener);
		itsDefaultButton.addMouseListener(mouseListener);

		return bValPnl;
	}

	/**
	 * Top row with the set name label and field, followed by the overlapping check box.
	 */
	private JPanel createMultiplexSetPanel() {
		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel multiplexPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		multiplexPanel.add(itsMultiplexSetNameLbl);
		multiplexPanel.add(itsMultiplexSetNameTxtFld);
		topPanel.add(multiplexPanel);
		topPanel.add(itsOverlappingCheckBox);
		return topPanel;
	}


	/**
	 * Builds the five visible column headers and loads the row data, including the hidden columns,
	 * from getEvalInputAndStatusDataVector.
	 */
	public void initInputAndStatusTableModel() {

		Vector columnVector = new Vector();
		columnVector.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
		columnVector.add(new HeaderUnitModel(MenuBundle.getValue("SNP_INFORMATION")));
		columnVector.add(new HeaderUnitModel(MenuBundle.getValue("ASPE_WILD")));
		columnVector.add(new HeaderUnitModel(MenuBundle.getValue("ANALYSIS_STATUS")));
		columnVector.add(new HeaderUnitModel(MenuBundle.getValue("MUX_EVAL_STATUS")));



		Vector dataVector =  new Vector();
		itsInputAndStatusTableModel = new PDefaultTableModel(dataVector, columnVector);

		itsInputAndStatusTableModel.setModel(getEvalInputAndStatusDataVector());


	}

	/**
	 * Puts the select-for-analysis checkbox and instant help on the left, and the Analyze and
	 * Multiplex buttons on the right, under the input table.
	 */
	private JPanel createInputAndStatusButtonPanel(){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());

		JPanel newDeletePanel = new JPanel();
		newDeletePanel.setLayout(new BoxLayout(newDeletePanel, BoxLayout.X_AXIS));


		newDeletePanel.add(itsAnalyzeButton);
		newDeletePanel.add(Box.createRigidArea(new Dimension(5, 5)));
		newDeletePanel.add(itsMuxButton);
		newDeletePanel.add(Box.createRigidArea(new Dimension(5, 5)));


		JPanel buttonPanel1 = new JPanel();
		buttonPanel1.add(itsSelectForAnalysisCheckBox);
		buttonPanel1.add(itsInstantHelpButton);

		buttonPanel.add(buttonPanel1,BorderLayout.WEST);
		buttonPanel.add(newDeletePanel,BorderLayout.EAST);


		return buttonPanel;


	}

	/**
	 * Builds one eight-value row per selected sequence. The feature comes from the database, and
	 * its formatted mutation text fills the SNP column. The bases column is filled from
	 * itsAcc_ASPEBaseMap when it holds that accession and mutation, otherwise it is "". Each
	 * SelectedSeqInfo records its row through setTableIndex, which updatePropsList_ForEvalSeqList
	 * later uses to place results.
	 */
	public Vector getEvalInputAndStatusDataVector() {
		Vector inputDataVector =  new Vector();
		SeqFeature feature;
		String mutationInfo      = "";
		Mutation muts;
		String accNo;

		int i = -1;
		int tableIndex = 0;
		for(Iterator it = itsSelectedSeqInfoList.iterator(); it.hasNext();) {
			i++;

			SelectedSeqInfo info = (SelectedSeqInfo)it.next();

			Vector vector =  new Vector();
			Object [] dataArray = new Object[8];
			dataArray[0] = new Integer(0);

			feature = DBModuleFactory.
			getSeqFeatureModule().
			getFeatureObject(info.getSeqNo(), info.getFeatureNo());

			muts=new Mutation(feature);
			mutationInfo = feature.getFormattedMutationsInfo();

			dataArray[1] = mutationInfo;


			accNo = info.getAccNo();
			// Same key format as createASPEList writes, e.g. accession "X1" with mutation text "M"
			// gives "X1_M".
			String mapKey = accNo+ "_" + mutationInfo;
			if(itsAcc_ASPEBaseMap.containsKey(mapKey)) {
				dataArray[2] = (String)itsAcc_ASPEBaseMap.get(mapKey);
			}
			else {
				dataArray[2] = "";
			}
			dataArray[3] = new Integer(0);
			dataArray[4] = new Integer(0);



			//Appending non-visible objects
			dataArray[5] = new Integer(info.getSeqNo());
			dataArray[6] = info.getAccNo();
			dataArray[7] = muts;

			for (int j = 0; j < dataArray.length; j++) {
				vector.add(dataArray[j]);
			}

			inputDataVector.add(vector);
			info.setTableIndex(tableIndex);
			tableIndex++;

		}

		return inputDataVector;
	}


	/**
	 * Rebuilds itsASPEList with exactly one entry per table row, taken from column 2. An entry
	 * holds the bases only when the cell is non-blank and the row's analysis status is 0;
	 * otherwise it holds "". Each accepted oligo may widen the working length bounds and is stored
	 * in itsAcc_ASPEBaseMap.
	 */
	public void createASPEList(){
		itsASPEList = new ArrayList();

		// The bounds start from the parameters each time, so widening from an earlier run does not
		// carry over.
		itsMinInputOligoLength = itsEvalASPEParams.getMinLength();
		itsMaxInputOligoLength = itsEvalASPEParams.getMaxLength();
		for(int j= 0;j<itsInputAndStatusTableModel.getRowCount();j++){
			for(int i= 0;i<itsInputAndStatusTableModel.getColumnCount();i++){
				if (i == 2) {
					if(itsInputAndStatusTableModel.
							getValueAt(j, i).toString().trim().length()!= 0 ){//Checks for ""

						if(((Integer)itsInputAndStatusTableModel.getValueAt(j, itsAnalysisColIndex)).intValue() == 0){

							String oligo = itsInputAndStatusTableModel.
							getValueAt(j, i).toString();
							int oligoLength = oligo.length();
							// An else-if is enough: a length below the minimum cannot also be
							// above the maximum, because the bounds only widen.
							if(oligoLength < itsMinInputOligoLength) {
								itsMinInputOligoLength = oligoLength;
							}else if (oligoLength > itsMaxInputOligoLength) {
								itsMaxInputOligoLength = oligoLength;
							}
							String mapKey =itsInputAndStatusTableModel.
							getValueAt(j, 6).toString()
							+ "_"
							+ itsInputAndStatusTableModel.
							getValueAt(j, 1).toString();
							itsAcc_ASPEBaseMap.put(mapKey, oligo);
							itsASPEList.add(oligo);
						}else{
							itsASPEList.add("");
						}


					}else{//Checks for ""
						itsASPEList.add("");
					}
				}

			}
		}
	}
	/* Displays the evaluation result for the seq selected in the input panel.
	 * The SeqAndOligoPropsInfo object is found in the list by seqNo and featureNo;
	 * no result rows are shown when the sequence has not been analyzed, only the error message.
	 */
	public void showEvaluateResultsPerSeq(int selRow, int seqNo, int featureNo) {

		Object source = null;

		if (selRow == -1) {
			Vector resultVector = new Vector();
			itsASPEPropsPanel.getModel().setModel(resultVector);
			setSelectForAnalysisChkBox(0);
			itsASPEPropsPanel.setAccessionNumber("");
			itsASPEPropsPanel.setError("");
			return;
		}


		//select the Accession no of selected oligo
		int selRowLeft = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
		// itsMuxColIndex + 2 is column 6, the hidden accession, which is joined with the SNP text
		// as the heading.
		String tableAccNo =(String) itsEvalInputAndStatusPanel.getTable().getModel().
		getValueAt(selRowLeft, itsMuxColIndex+2);
		String alleleNo =itsEvalInputAndStatusPanel.getTable().getModel().
		getValueAt(selRowLeft, 1).toString();
		itsASPEPropsPanel.setAccessionNumber(tableAccNo+alleleNo);

		setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());

		if (itsPropsList== null || itsPropsList.isEmpty()) {
			Vector resultVector = new Vector();
			itsASPEPropsPanel.getModel().setModel(resultVector);
			itsASPEPropsPanel.setError(" ");
			return;
		}
		SeqAndOligoPropsInfo info = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, featureNo);
		if(info == null) {
			return;
		}


		//if the sequence has not been analyzed, no result is to be displayed
		if(info.getAnalysisStatus() == 0) {

			//clear the model also if previous data exists.
			Vector resultVector = new Vector();
			itsASPEPropsPanel.getModel().setModel(resultVector);
			itsASPEPropsPanel.setError(info.getAnalysisErrorMsg());
			return;
		}



		Vector resultVector = getDataVectorForASPE(info);

		itsASPEPropsPanel.getModel().setModel(resultVector);
		itsASPEPropsPanel.setError(info.getAnalysisErrorMsg());
	}

	/**
	 * Turns the entry's nested list into table rows. The outer list is grouped per mutant, and
	 * each inner element is one ASPEPrimer. Each row is a type label (type 0, 1 and 2 with a sense
	 * or antisense variant, type 3 plain ASPE), then rating, bases, start, length, Tm, GC%,
	 * hairpin dG, dimer dG and run length.
	 */
	public Vector getDataVectorForASPE(SeqAndOligoPropsInfo info) {

		Vector resultVector = new Vector();
		int seqNum = info.getSeqNo();
		List oligoPropsList = info.getOligoPropsList();


		for (int i = 0; i < oligoPropsList.size(); i++) {
			/* each element is synonymous to a mutant(WILD, MUTANT, ASPE)*/
			List oligoPropsPerMutLi = (List)oligoPropsList.get(i);

			for (int j = 0; j < oligoPropsPerMutLi.size(); j++) {
				/* each element is synonymous to a ASPE(s)*/

				ASPEPrimer asperPrimer = (ASPEPrimer)oligoPropsPerMutLi.get(j);

				Vector oliPropsDataVector = new Vector();
				int type = asperPrimer.getOligoType();
				int dirType = asperPrimer.getSenseType();

				if (type == 0) {

					if(dirType == 0) {
						oliPropsDataVector.
						add(GeneralUtility.toText((Object)
								PPMenuBundle.getValue("SENSE_SIMPLE")));

					}
					else {
						oliPropsDataVector.
						add(GeneralUtility.toText((Object)
								PPMenuBundle.getValue("ANTISENSE_SIMPLE")));
					}
				}
				else if (type == 1) {

					if(dirType == 0) {
						oliPropsDataVector.
						add(GeneralUtility.toText((Object)
								PPMenuBundle.getValue("SENSE_WILD")));

					}
					else{
						oliPropsDataVector.
						add(GeneralUtility.toText((Object)
								PPMenuBundle.getValue("ANTISENSE_WILD")));
					}
				}
				else if (type == 2) {

					if(dirType == 0) {
						oliPropsDataVector.
						add(GeneralUtility.toText((Object)
								PPMenuBundle.getValue("SENSE_MUTANT")));

					}
					else {
						oliPropsDataVector.
						add(GeneralUtility.toText((Object)
								PPMenuBundle.getValue("ANTISENSE_MUTANT")));
					}

				} else if (type == 3) {
					oliPropsDataVector.add(GeneralUtility.toText((Object)PPMenuBundle.getValue("ASPE")));
				}

				// Rating

				oliPropsDataVector.add(GeneralUtility.formatFloat(asperPrimer.getRating()));
				// Bases
				oliPropsDataVector.add(GeneralUtility.toText((Object)asperPrimer.getBases()));
				// Oligo start position
				oliPropsDataVector.add(GeneralUtility.toText(asperPrimer.
						getstartPos()));
				// Length
				oliPropsDataVector.add(GeneralUtility.toText(asperPrimer.
						getLength()));
				// Tm
				oliPropsDataVector.add(GeneralUtility.formatFloat(asperPrimer.
						getTm()));
				// GC%
				oliPropsDataVector.add(GeneralUtility.formatFloat(asperPrimer.
						getGCPer()));
				// Sec Str dG (intra)
				oliPropsDataVector.add(GeneralUtility.formatFloat(
						asperPrimer.getHPDgIntr()));
				// Avg.Dimer dG (intra)
				oliPropsDataVector.add(GeneralUtility.formatFloat(
						asperPrimer.getDimerDgIntr()));
				//Run Length
				oliPropsDataVector.add(GeneralUtility.toText(asperPrimer.
						getRunLength()));

				resultVector.add(oliPropsDataVector);

			}

		}
		return resultVector;
	}


	/**
	 * Splits itsPropsList into selected and unselected entries. Each selected sequence gets two
	 * oligo slots, and every pair of oligos is scored with ThermoCalculator. Pairs with a negative
	 * dG are recorded as cross-dimers, then each sequence's dimers are collected and graded
	 * against the multiplex dG limit. Unselected entries get mux status 0, the list is rebuilt and
	 * sorted, and the mux tab is shown.
	 */
	public void multiplex() {

		Iterator     iterator = itsPropsList.iterator();
		ArrayList    listForProcess      = new ArrayList();
		ArrayList    listNotForProcess      = new ArrayList();

		SeqAndOligoPropsInfo info;


		while (iterator.hasNext()) {

			info = (SeqAndOligoPropsInfo)iterator.next();

			if (info.isSelectedForAnalysis()) {
				listForProcess.add(info);
			}
			else{
				listNotForProcess.add(info);
			}

		}
		iterator = listForProcess.iterator();

		ArrayList  seqAccList = new ArrayList();


		while (iterator.hasNext()) {
			seqAccList.add(((SeqAndOligoPropsInfo)iterator.next()).getSeqAccNo());
		}


		String[]   seqAccNoArray = new String[seqAccList.size()];

		// Two slots per sequence, so slot index / 2 gives the sequence. With sequences A and B,
		// slots 0 and 1 belong to A and slots 2 and 3 to B, and the pair (1, 2) maps to A and B.
		String[]   oligosArray   = new String[seqAccList.size() * 2];
		boolean[]  isSense       = new boolean[oligosArray.length];
		String[]   probeTypes    = new String[oligosArray.length];


		int         j           = 0;
		int         k           = 0;




		itsAccNoMap       = new HashMap();
		itsErrorAccNoMap = new HashMap();
		itsCrossDimersMap = new HashMap();

		itsAccNoCount = seqAccList.size();
		
		int[] oligoTypes = new int[oligosArray.length];

		iterator = listForProcess.iterator();
		SeqAndOligoPropsInfo infoLocal;
		int i =-1;
		while (iterator.hasNext()) {
			i++;
			infoLocal = (SeqAndOligoPropsInfo)iterator.next();

			infoLocal.setMuxStatus(2);

			seqAccNoArray[k]               = seqAccList.get(i).toString();
			
			// Only the first per-mutant group of primers is used for multiplexing.
			List oligoProps = (List)infoLocal.getOligoPropsList().get(0);
			for(int l=0;l<oligoProps.size();l++) {
				ASPEPrimer asperPrimer = (ASPEPrimer)oligoProps.get(l);
				oligosArray[j] = asperPrimer.getBases();          
				isSense[j] =(asperPrimer.getSenseType() == 0);


				// Types 3 and 0 both count as code 0, type 1 as code 1 and anything else as code
				// 2. Each gets an empty partner list under "accession_code" in itsAccNoMap.
				if ((asperPrimer.getOligoType() == 3) ||
						(asperPrimer.getOligoType() == 0)) { // aspe
					probeTypes[j] = PPMenuBundle.getValue("ASPE");
					
					oligoTypes[j] =0;
					itsAccNoMap.
					put(seqAccNoArray[k] + "_0", new ArrayList());
				}
				else if (asperPrimer.getOligoType() == 1) { // wild
					probeTypes[j] = PPMenuBundle.getValue("WILD");
					oligoTypes[j] = 1;

					itsAccNoMap.
					put(seqAccNoArray[k] + "_1", new ArrayList());

				}else{
					probeTypes[j] = PPMenuBundle.getValue("MUTANT");
					oligoTypes[j] =2;
					itsAccNoMap.
					put(seqAccNoArray[k] + "_2", new ArrayList());
				}
				j++;
			}

			// fill missing oligo slots so that each sequence takes two entries
			if(oligoProps.size() == 1) {
				oligosArray[j] = "";
				isSense[j] =true;
				probeTypes[j] = PPMenuBundle.getValue("MUTANT");
				j++;}
			if(oligoProps.size() == 0) {
				oligosArray[j] = "";
				isSense[j] =true;
				probeTypes[j] = PPMenuBundle.getValue("WILD");
				j++;

				oligosArray[j] = "";
				isSense[j] =true;
				probeTypes[j] = PPMenuBundle.getValue("MUTANT");
				j++;
			}

			k++;
		}
		// Calculate DG values for the set of oligosArray
		ReactionConditions reactionConds = itsParentFrame.getApp().getReactionConditions();
		ThermoCalculator thermoCal       = new ThermoCalculator(reactionConds);
		// Calculate dG for oligos pairs matrix
		float f   = (float) 0;


		for (int p = 0; p < oligosArray.length; p++) {
			for (int q = p + 1; q < oligosArray.length; q++) {
				itsCrossDimer    = new CrossDimers();
				f                = (float)0.0;
				String[] param = new String[2];
				param[0] = oligosArray[p];
				param[1] = oligosArray[q];
				try {

					// The best alignment dG of the two oligos; thermoCal keeps its bond string for
					// getBestMatch below.
					f = thermoCal.scanAlignment(0, 1, param, 0, param[0].length(), 0, param[1].length(),true);
					//only non-empty oligo pairs with a negative dG form cross-dimers
					if(!param[0].trim().equals("") && !param[1].trim().equals("")){
						if(f <0){
							boolean canAdd = true;
							for (Iterator it = itsAccNoMap.keySet().iterator(); it.hasNext(); ) {

								String key = (String)it.next();
								// Links are made only between different accessions. The key loop
								// finds the entry for one oligo and adds the other oligo's key to
								// both partner lists, with no duplicates. A same-sequence pair is
								// still stored in itsCrossDimersMap but is never reached by the
								// per-sequence lookup below.
								if(!seqAccNoArray[p/2].equals(seqAccNoArray[q/2])){
									if (key.equals(seqAccNoArray[p / 2] + "_" + oligoTypes[p])) {

										ArrayList arr1 = (ArrayList)itsAccNoMap.get(key);
										if(!arr1.contains(seqAccNoArray[q/2]+"_"+oligoTypes[q]))
											arr1.add(seqAccNoArray[q/2]+"_"+oligoTypes[q]);
										itsAccNoMap.put(key, arr1);

										ArrayList arr = (ArrayList)itsAccNoMap.get(seqAccNoArray[q/2]+"_"+oligoTypes[q]);

										if(!arr.contains(seqAccNoArray[p/2]+"_"+oligoTypes[p])) {
											if(canAdd) {
												arr.add(seqAccNoArray[p/2]+"_"+oligoTypes[p]);
												itsAccNoMap.put(
														seqAccNoArray[q / 2] + "_"+oligoTypes[q], arr);
											}
										}
									}
									else if (key.equals(seqAccNoArray[q / 2] + "_" + oligoTypes[q])) {
										ArrayList arr1 = (ArrayList)itsAccNoMap.get(key);
										if(!arr1.contains(seqAccNoArray[p/2]+"_"+oligoTypes[p]))
											arr1.add(seqAccNoArray[p/2]+"_"+oligoTypes[p]);

										itsAccNoMap.put(key, arr1);

										ArrayList arr = (ArrayList)itsAccNoMap.get(seqAccNoArray[p/2]+"_"+oligoTypes[p]);

										if(!arr.contains(seqAccNoArray[q/2]+"_"+oligoTypes[q])) {
											if(canAdd) {
												arr.add(seqAccNoArray[q/2]+"_"+oligoTypes[q]);

												itsAccNoMap.put(
														seqAccNoArray[p / 2] + "_"+oligoTypes[p], arr);
											}
										}
									}

								}
							}

							itsCrossDimer.setFirstDimerOligo(
									new CrossDimerOligo());
							itsCrossDimer.getFirstDimerOligo().setAccessionNo(seqAccNoArray[p / 2]);
							itsCrossDimer.setSecondDimerOligo(new CrossDimerOligo());
							itsCrossDimer.getSecondDimerOligo().setAccessionNo(
									seqAccNoArray[q / 2]);
							itsCrossDimer.getFirstDimerOligo().setOligoBases(oligosArray[p]);
							itsCrossDimer.getSecondDimerOligo().setOligoBases(oligosArray[q]);
							itsCrossDimer.getFirstDimerOligo().setOligoType(isSense[p]);
							itsCrossDimer.getSecondDimerOligo().setOligoType(isSense[q]);
							itsCrossDimer.getFirstDimerOligo().setProbeType(probeTypes[p]);
							itsCrossDimer.getSecondDimerOligo().setProbeType(probeTypes[q]);
							itsCrossDimer.setBondString(thermoCal.getBestMatch());
							itsCrossDimer.setDGValue(f);
							// The ID joins both keys in slot order, e.g. "A_0" and "B_1" give
							// "A_0B_1". The lookup below tries both orders because the slot order
							// is not known there.
							itsCrossDimer.setCrossDimerID(
									seqAccNoArray[p / 2] + "_"+oligoTypes[p] + seqAccNoArray[q / 2] + "_"+oligoTypes[q]);
							itsCrossDimersMap.
							put(itsCrossDimer.getCrossDimerID(),
									itsCrossDimer);
						}
					}
				}
				catch (Exception exp) {
					exp.printStackTrace();
				}

			}
		}
		int z =1;
		for (Iterator it = itsAccNoMap.keySet().iterator(); it.hasNext(); ) {
			String s = (String)it.next();
			z++;
		}

		String currentAccNo="";
		for(Iterator it = listForProcess.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo valuesInfo = (SeqAndOligoPropsInfo)it.next();
			currentAccNo = (String)valuesInfo.getSeqAccNo();

			ArrayList crossDimerProps = new ArrayList();
			ArrayList accNoList = new ArrayList();
			ArrayList crossDimerIdList = new ArrayList();	


			// For the "ASPE" search type, partners are read from the wild (_1) and mutant (_2)
			// keys; otherwise from _0. counterForAccNoList records which of the two lists is being
			// read so that the matching suffix is used.
			if (itsSearchType.equals("ASPE")) {

				accNoList.add(itsAccNoMap.get(
						currentAccNo + "_1"));//for wild
				accNoList.add(itsAccNoMap.get(
						currentAccNo + "_2"));//for Mutants

			}
			else{

				accNoList.add(itsAccNoMap.get(
						currentAccNo + "_0"));
			}

			int counterForAccNoList =0;
			for(Iterator it1 = accNoList.iterator();it1.hasNext();) {
				counterForAccNoList++;
				ArrayList arr = (ArrayList)it1.next();
				if(arr ==null) continue;
				for(Iterator it2 = arr.iterator();it2.hasNext();) {
					String val = "";
					String otherAccNo = it2.next().toString();

					if (itsSearchType.equals("ASPE")) {
						if(counterForAccNoList ==1){
							val = currentAccNo+ "_1";
							val =val.concat(otherAccNo);


						}else{
							val = currentAccNo+ "_2";
							val = val.concat(otherAccNo);
						}
					}
					else{
						val = currentAccNo+ "_0";
						val = val.concat(otherAccNo);
					}
					crossDimerIdList.add(val);


					if (itsSearchType.equals("ASPE")) {
						if(counterForAccNoList ==1){
							val = otherAccNo.concat(currentAccNo+ "_1");

						}else{
							val = otherAccNo.concat(currentAccNo+ "_2");

						}
					}
					else{
						val = otherAccNo.concat(currentAccNo+ "_0");
					}
					crossDimerIdList.add(val);
				}
			}

			boolean hasOut =false;
			boolean hasIn = true;


			for (Iterator iter = crossDimerIdList.iterator();iter.hasNext();) {
				String uniqueId = iter.next().toString();

				if (itsCrossDimersMap.containsKey(uniqueId)) {
					CrossDimers crossDimeInstance = (CrossDimers)itsCrossDimersMap.get(uniqueId);

					
					// With a limit of 6, the window is -6 < dG < 0. A dimer at -3 sets hasOut, and
					// one at -8 clears hasIn. Both kinds are kept for display.
					float crossDimerRange = -itsEvalASPEParams.getMultiplexDGlimit();
					if(crossDimeInstance.getDGValue() > crossDimerRange &&crossDimeInstance.getDGValue() < 0) { 
						crossDimerProps.add(crossDimeInstance);
						hasOut = true;
					}else{
						hasIn = false;
						crossDimerProps.add(crossDimeInstance);
					}
				}
			}
			// Status 3 when at least one dimer lies in the window, with a message if others lie
			// outside it. Status 2 when all found dimers lie outside. Status 3 with a blank
			// message when no dimers were found.
			if(!crossDimerProps.isEmpty()) {
				if(hasOut) {
					if(hasIn) {
						valuesInfo.setMuxStatus(3);
						valuesInfo.setMuxErrorMsg(" ");
					}
					else{
						valuesInfo.setMuxStatus(3);
						valuesInfo.setMuxErrorMsg("Some cross dimers out of range(DG value shown in red)");
					}
				}
				else{
					valuesInfo.setMuxStatus(2);
					valuesInfo.setMuxErrorMsg("All cross dimer out of range(DG value shown in red)");

				}



			}else{
				valuesInfo.setMuxStatus(3);
				valuesInfo.setMuxErrorMsg(" ");
			}

			valuesInfo.setCrossDimersList(crossDimerProps);


		}
		for(Iterator it = listNotForProcess.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo valuesInfo = (SeqAndOligoPropsInfo)it.next();
			valuesInfo.setMuxStatus(0);
		}

		// Entries are put back into the shared list, then sorted with their own ordering, so the
		// list order may differ from the table rows afterwards.
		itsPropsList.clear();
		itsPropsList.addAll(listNotForProcess);
		itsPropsList.addAll(listForProcess);
		Collections.sort(itsPropsList);


		itsTabbedPane.setSelectedIndex(MUX_RESULT_TAB);


		updateStatusForCol(itsMuxColIndex);
		
		showMultiplexedResults();
	}

	public void showMultiplexedResults() {
		showMuxResultsPerSeq(itsEvalInputAndStatusPanel.getTable().getSelectedRow(),
				itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(),
				itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo()
		);
	}

	/**
	 * Clears the view when no row is selected, when there are no props, or when the entry's mux
	 * status is 0. An entry with an empty dimer list gets a not-found row. Otherwise each dimer is
	 * listed, and the last argument flags whether its dG is inside the (-limit, 0) window.
	 */
	public void showMuxResultsPerSeq(int selRow, int seqNo, int featureNo) {
		Object source;
		SeqAndOligoPropsInfo info = null;

		if (selRow == -1) {
			itsOligoMultiplexViewPanel.clearTableData();
			setSelectForAnalysisChkBox(0);
			itsOligoMultiplexViewPanel.setAccessionNumber("");
			itsOligoMultiplexViewPanel.setError("");
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;
		}
		// itsMuxColIndex + 2 is again the hidden accession column 6.
		int selRowLeft = itsEvalInputAndStatusPanel.getSeletedRow();
		String tableAccNo =(String) itsEvalInputAndStatusPanel.getTable().getModel().
		getValueAt(selRowLeft, itsMuxColIndex+2);
		String alleleNo =itsEvalInputAndStatusPanel.getTable().getModel().
		getValueAt(selRowLeft, 1).toString();

		itsOligoMultiplexViewPanel.setAccessionNumber(tableAccNo+alleleNo);
		setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());

		if (itsPropsList== null || itsPropsList.isEmpty()) {

			itsOligoMultiplexViewPanel.clearTableData();
			itsOligoMultiplexViewPanel.setError("");
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;
		}
		info = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, featureNo);

		if(info == null) {
			return;
		}



		if(info.getMuxStatus() == 0) {

			itsOligoMultiplexViewPanel.setError(info.getMuxErrorMsg());
			itsOligoMultiplexViewPanel.clearTableData();
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;

		}

		CrossDimers crossDimer;
		CrossDimerOligo dimerOligo1, dimerOligo2;
		float dgValue;
		boolean considerOut= false;

		List   resultsList = info.getCrossDimersList();



		if (resultsList == null || resultsList.isEmpty()) {

			itsOligoMultiplexViewPanel.setError(info.getMuxErrorMsg());
			itsOligoMultiplexViewPanel.clearTableData();
			itsOligoMultiplexViewPanel.addNotFoundRow();
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;

		}

		Iterator iterator = resultsList.iterator();
		itsOligoMultiplexViewPanel.clearTableData();

		while (iterator.hasNext()) {

			crossDimer  = (CrossDimers)iterator.next();
			dimerOligo1 = crossDimer.getFirstDimerOligo();
			dimerOligo2 = crossDimer.getSecondDimerOligo();
			dgValue     = crossDimer.getDGValue();

			float range = -itsEvalASPEParams.getMultiplexDGlimit();
			
			if(dgValue > range && dgValue <0) {
				considerOut= true;


				
				itsOligoMultiplexViewPanel.addRow(
						dimerOligo1.getAccessionNo(),
						dimerOligo2.getAccessionNo(),
						dimerOligo1.getProbeType(),
						dimerOligo2.getProbeType(),
						dimerOligo1.getOligoBases(),
						dimerOligo2.getOligoBases(),
						dimerOligo1.getOligoType(),
						dimerOligo2.getOligoType(),
						crossDimer.getDGValue(),
						crossDimer.getBondString(),
						considerOut
				);
			}else{
				considerOut =false;

				itsOligoMultiplexViewPanel.addRow(
						dimerOligo1.getAccessionNo(),
						dimerOligo2.getAccessionNo(),
						dimerOligo1.getProbeType(),
						dimerOligo2.getProbeType(),
						dimerOligo1.getOligoBases(),
						dimerOligo2.getOligoBases(),
						dimerOligo1.getOligoType(),
						dimerOligo2.getOligoType(),
						crossDimer.getDGValue(),
						crossDimer.getBondString(),
						considerOut
				);

			}

		}
		itsOligoMultiplexViewPanel.setError(info.getMuxErrorMsg());
		itsOligoMultiplexViewPanel.repaint();
		itsOligoMultiplexViewPanel.updateUI();
		itsOligoMultiplexViewPanel.validate();
		return;
	}

	/**
	 * Copies the analysis or mux status of every props entry into the given column, finding the
	 * row by sequence and feature number. Column 0 receives the analysis status, which
	 * updateStatus turns into 0 or 4.
	 */
	public void updateStatusForCol(int colIndex) {

		int seqNo;
		int featureNo;
		int rowIndex;
		SeqAndOligoPropsInfo info;

		for(Iterator it = itsPropsList.iterator();it.hasNext();) {
			info =(SeqAndOligoPropsInfo)it.next();
			seqNo = info.getSeqNo();
			featureNo = info.getFeatureNo();
			rowIndex = itsEvalInputAndStatusPanel.getRowForSeqNo(seqNo,featureNo);

			if(colIndex ==itsAnalysisColIndex) {
				updateStatus(info.getAnalysisStatus(),rowIndex, colIndex);           
			}else if (colIndex ==itsMuxColIndex) {
				updateStatus(info.getMuxStatus(),rowIndex, colIndex);
			}else  if(colIndex==0) {//selection column
				updateStatus(info.getAnalysisStatus(),rowIndex, colIndex);
			}
		}

	}

	/**
	 * In the selection column, status 0 is written as 0 and every other status as 4 (selected).
	 * Other columns receive the status unchanged.
	 */
	public void updateStatus(int status,int rowIndex, int colIndex) {

		if(colIndex ==0) { // selection column
			if(status == 0) {
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(0),rowIndex, colIndex);
				return;
			}
			else{
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(4),rowIndex, colIndex);
				return;
			}
		}

		itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(status),rowIndex, colIndex);


	}
	/**
	 * Analyzes only rows with entered bases and analysis status 0. The manager runs before the
	 * progress dialog is shown, and the results are then written into itsPropsList by table row.
	 * Every mux status is reset to 0, because a new analysis makes earlier multiplex results
	 * stale.
	 */
	public void analyzeASPE() {

		itsParentFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));

		ReactionConditions reactionConditions = itsParentFrame.getApp().getReactionConditions();
		//  set up progress bar
		SearchProgressModel model = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));
		// setValues turned multiplex on; it is turned off here so the manager runs an analysis
		// only.
		itsEvalASPEParams.setMultiplex(false);
		itsEvalASPEParams.setASPEList(itsASPEList);


		List seqInfoList = new ArrayList(); 
		seqInfoList = getSelSeqInfoList_ForEval();

		if(!seqInfoList.isEmpty()) {

			ASPESearchAnaMng analyzer = new ASPESearchAnaMng(
					seqInfoList, model, reactionConditions,
					itsParentFrame.getSearchStatusTable().getModel(),
					itsEvalASPEParams,
					-1,
					-1,
					false, 
					1
			);
			SearchProgressDialog progDlg =
				new SearchProgressDialog(itsParentFrame, model);
			progDlg.setUpdateWhileMux(true);


			analyzer.analyze();
			progDlg.showDlg();
			updatePropsList_ForEvalSeqList(analyzer.getSeqAndOligoPropsInfoList(),seqInfoList);
		}

		/*reset multiplex status */
		for(Iterator it = itsPropsList.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo info = (SeqAndOligoPropsInfo)it.next();
			updatePropsListForMuxStatus(info.getSeqNo(), info.getFeatureNo(), 0);
		}
		updateStatusForCol(itsAnalysisColIndex);
		updateStatusForCol(0);
		updateStatusForCol(itsMuxColIndex);
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		showEvaluatedResults();
	}

	/**
	 * True once at least two entries are selected for analysis, since multiplexing needs a pair;
	 * false for a null or empty list.
	 */
	public boolean isEnableMuxTrigger() {
		boolean enable = false;
		if(itsPropsList == null || itsPropsList.isEmpty() ) return enable;
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo info;
		int  selectionCount = 0;
		while(iterator.hasNext()) {
			info =(SeqAndOligoPropsInfo)iterator.next();

			if(info.isSelectedForAnalysis()) {
				selectionCount++;
				if(selectionCount > 1) {
					enable = true;
					return enable;
				}
			}
		}
		return enable;
	}

	/**
	 * Updates the first entry with this sequence number and feature, where featureNo -1 matches
	 * any feature. The multiplex button is refreshed afterwards.
	 */
	public void updatePropsListForAnalysisStatus(int seqNo, int featureNo, int status) {

		for(Iterator it = itsPropsList.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo info =(SeqAndOligoPropsInfo)it.next();

			if(info.getSeqNo() == seqNo) {
				if((featureNo == -1) || (info.getFeatureNo() == featureNo)) {
					info.setAnalysisStatus(status);
					break;
				}
			}
		}
		itsMuxButton.setEnabled(isEnableMuxTrigger());
	}
	/**
	 * Same matching as updatePropsListForAnalysisStatus, but for mux status and without refreshing
	 * the multiplex button.
	 */
	public void updatePropsListForMuxStatus(int seqNo, int featureNo, int status) {
		for(Iterator it = itsPropsList.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo info =(SeqAndOligoPropsInfo)it.next();

			if(info.getSeqNo() == seqNo) {
				if((featureNo == -1) || (info.getFeatureNo() == featureNo)) {
					info.setMuxStatus(status);
					break;
				}
			}
		}
	}


	public ArrayList getDesignSeqList() {

		/*
		       If isToDesignOnNonSelectedSequences is true, design is performed on the
		       sequences not selected for analysis.
		       Otherwise only the sequences selected for analysis are designed.
		 */

		SelectedSeqInfo seqInfo;
		ArrayList designSeqList = new ArrayList();
		if(isToDesignOnNonSelectedSequences) {
			for(Iterator it = itsSelectedSeqInfoList.iterator();it.hasNext();) {
				seqInfo = (SelectedSeqInfo)it.next();



				// Status 5 (deselected) and 0 (never selectable) are the rows not selected for
				// analysis.
				int status = itsEvalInputAndStatusPanel.getSelectedForAnalysisStatusForSeqNo(seqInfo.getSeqNo(), seqInfo.getFeatureNo());

				if(status == 5 || status==0  ) {
					designSeqList.add(seqInfo);
				}
			}

		}
		else{ //Design only selected sequences
			designSeqList =getSelSeqInfoList_Eval();

		}

		return designSeqList;
	}

	/**
	 * Maps each selected props entry back to its SelectedSeqInfo by sequence and feature number,
	 * and skips entries with no match.
	 */
	public ArrayList getSelSeqInfoList_Eval() {
		ArrayList seqInfoArray = new ArrayList();
		SeqAndOligoPropsInfo info;
		SelectedSeqInfo seqInfo;

		for(Iterator it = itsPropsList.iterator();it.hasNext();) {
			info = (SeqAndOligoPropsInfo)it.next();
			if(info.isSelectedForAnalysis()) {
				int seqNo = info.getSeqNo();
				int featureNo = info.getFeatureNo();
				seqInfo = findSelSeqInfoInList(itsSelectedSeqInfoList,seqNo,featureNo);
				if(seqInfo != null) {
					seqInfoArray.add(seqInfo);
				}

			}
		}
		return seqInfoArray;
	}
	/**
	 * True when the set was accepted with only the selected sequences going on to design.
	 */
	public boolean isNo_SelSeq_For_Design() {
		return (!isToDesignOnNonSelectedSequences);
	}

	/**
	 * Returns the SelectedSeqInfo of each row that has entered bases and analysis status 0, in
	 * ascending row order. This is the same order in which createASPEList collects non-blank
	 * oligos, so the two lists line up after blanks are removed.
	 */
	private List getSelSeqInfoList_ForEval() {

		Set rowSet = new TreeSet();
		for(int j= 0;j<itsInputAndStatusTableModel.getRowCount();j++){
			for(int m= 0;m<itsInputAndStatusTableModel.getColumnCount();m++){
				if (m == 2) {
					if(itsInputAndStatusTableModel.
							getValueAt(j, m).toString().trim().length()!= 0 ){//Checks for ""
						rowSet.add(new Integer(j));
					}
				}

			}
		}

		List seqInfoList = new ArrayList();
		for(Iterator it = rowSet.iterator();it.hasNext();) {
			int rowIndex =( (Integer)it.next()).intValue();

			SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsSelectedSeqInfoList.get(rowIndex);
			int status = itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(seqInfo.getSeqNo(), seqInfo.getFeatureNo());
			if(status == 0) {
				seqInfoList.add(seqInfo);
			}
		}
		return seqInfoList;
	}

	/**
	 * The i-th analyzed result belongs to the i-th sequence passed to the analyzer. Its table
	 * index, recorded when the rows were built, gives its slot in itsPropsList.
	 */
	private void updatePropsList_ForEvalSeqList(List analyzedPropsList, List seqInfoList) {

		int rowIndex;
		SelectedSeqInfo seqInfo;
		SeqAndOligoPropsInfo seqOligoPropsInfo;
		for(int i =0 ;i< analyzedPropsList.size();i++) {
			seqInfo = (SelectedSeqInfo)seqInfoList.get(i); 
			rowIndex = seqInfo.getTableIndex();
			seqOligoPropsInfo = (SeqAndOligoPropsInfo)analyzedPropsList.get(i);
			itsPropsList.set(rowIndex,seqOligoPropsInfo);
		}


	}
	/**
	 * Creates a fresh, unanalyzed entry for each selected sequence, which drops any results, and
	 * empties itsASPEList.
	 */
	private void initPropsList() {
		itsPropsList = new ArrayList();
		SeqAndOligoPropsInfo propsObj;
		SelectedSeqInfo seqInfoObj;
		for (int i = 0; i < itsSelectedSeqInfoList.size(); i++) {
			propsObj   = new SeqAndOligoPropsInfo();
			seqInfoObj = (SelectedSeqInfo)itsSelectedSeqInfoList.get(i);
			propsObj.setSeqAccNo(seqInfoObj.getAccNo());
			propsObj.setSeqNo(seqInfoObj.getSeqNo());
			propsObj.setFeatureNo(seqInfoObj.getFeatureNo());

			itsPropsList.add(propsObj);
		}
		initOligoList();
	}
	private void initOligoList() {
		itsASPEList = new ArrayList();
	}

	/**
	 * Sets the values
	 */
	public void setValues() {
		removeBlankSpacesFromList();
		itsEvalASPEParams.setOutputSenseProbe(isToOutputSense);
		itsEvalASPEParams.setOutputAntiSenseProbe(!isToOutputSense);
		itsEvalASPEParams.setMultiplex(true);
		itsEvalASPEParams.setASPEList(itsASPEList);
		itsEvalASPEParams.setPPlexSetName(itsMultiplexSetNameTxtFld.getText().trim());
		//check for Overlapping
		itsEvalASPEParams.setCheckForOverlapping(itsOverlappingCheckBox.isSelected());

		itsEvalASPEParamDlg.updateASPEParams(itsEvalASPEParams);

	}

	/**
	 * No blank entries to be stored in itsASPEList. Blank
	 * entries confuse search. Thus remove any blank entries.
	 */
	public void removeBlankSpacesFromList() {
		// Removing through the iterator avoids a ConcurrentModificationException while the list is
		// traversed.
		for (Iterator it = itsASPEList.iterator(); it.hasNext(); /*empty*/) {
			if (it.next().toString().equals("")) {
				it.remove();
			}
		}
	}

	/**
	 * Returns the updated EvalASPEParameters object
	 */
	public Object getParameters() {
		return (itsEvalASPEParams);
	}

	/**
	 * Returns the list of SeqAndOligoPropsInfo objects
	 * selected for analysis.
	 * @return List list of sequences selected for analysis
	 */
	public List getSeqAndOligoPropsInfoList_Eval() {

		SeqAndOligoPropsInfo currOligoPropsInfo;
		List aList = new ArrayList();
		for (Iterator it = itsPropsList.iterator(); it.hasNext(); /*empty*/) {
			currOligoPropsInfo = (SeqAndOligoPropsInfo)it.next();
			if (currOligoPropsInfo.isSelectedForAnalysis()){
				aList.add(currOligoPropsInfo);
			}
		}

		return aList;

	}

	/**
	 * The name is trimmed and upper-cased before the lookup, so names that differ only in case
	 * count as taken.
	 */
	public boolean validateSetName() {
		String inpOligoSetName    = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();

		//Check if the setName already exists.
		return DBModuleFactory.
		getPPlexMultiplexModule().
		isSetNameExists(inpOligoSetName);
	}

	/**
	 * used to get the user's choice when he has opted
	 * to re-design on Mutants which failed eval
	 * @return always true
	 */
	public boolean isToDesignOnEvalErrorSequences() {
		return (true);
	}

	/**
	 * Reset the dialog.
	 */
	public void reset() {
		itsEvalInputAndStatusPanel.resetTable();
		initPropsList();
		itsTabbedPane.setSelectedIndex(ANALYSIS_RESULT_TAB);
		itsEvalInputAndStatusPanel.getTable().clearSelection();
		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0,0);
		itsMuxButton.setEnabled(false);
	}


	/**
	 * True when every entry of itsASPEList is "", meaning no row has new bases to analyze; also
	 * true for an empty list.
	 */
	protected boolean isNoOligoToEvaluate() {
		boolean isNoOligo = true;

		for(Iterator it = itsASPEList.iterator();it.hasNext();/*empty*/) {

			String str =it.next().toString();
			if(str.equals("") ) {
				continue;
			}
			else{
				isNoOligo =false;
				break;

			}
		}
		return (isNoOligo);
	}
	/**
	 * rowIndex counts every entry, blank ones included, so the value returned is a table row.
	 */
	public int validateASPEList(){
		String oligo;

		int rowIndex =-1;

		for(Iterator it = itsASPEList.iterator();it.hasNext();) {
			rowIndex ++ ;
			oligo = it.next().toString() ;
			if(oligo.trim().equals(""))continue;
			if(oligo.length() <itsEvalASPEParams.getMinLength() ||
					oligo.length() > itsEvalASPEParams.getMaxLength()) {

				return rowIndex;
			}


		}

		rowIndex = -1;
		return rowIndex;
	}
	/**
	 * Sets the selection flag of the first matching entry, where featureNo -1 matches any feature,
	 * then refreshes the multiplex button.
	 */
	public void updatePropsListForSelectedForAnalysisStatus(int seqNo, int featureNo, boolean selectedStatus) {

		for(Iterator it = itsPropsList.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo info =(SeqAndOligoPropsInfo)it.next();

			if(info.getSeqNo() == seqNo) {
				if((featureNo == -1) || (info.getFeatureNo() == featureNo)) {

					info.setSelectedForAnalysis(selectedStatus);
					break;
				}
			}
		}
		itsMuxButton.setEnabled(isEnableMuxTrigger());
	}
	/**
	 * Returns the first entry matching both sequence and feature number, or null when none does.
	 */
	public SeqAndOligoPropsInfo findSeqAndOligoPropsObjInList(List inputList, int seqNo, int featureNo) {
		SeqAndOligoPropsInfo info = null;
		for(Iterator it = inputList.iterator();it.hasNext();) {
			info =(SeqAndOligoPropsInfo)it.next();
			if(info.getSeqNo() == seqNo) {
				if(info.getFeatureNo() == featureNo) {
					return info;
				}
			}
		}
		return null;
	}
	public SelectedSeqInfo findSelSeqInfoInList(List inputList, int seqNo, int featureNo) {
		SelectedSeqInfo info = null;
		for(Iterator it = inputList.iterator();it.hasNext();) {
			info =(SelectedSeqInfo)it.next();
			if(info.getSeqNo() == seqNo) {
				if(info.getFeatureNo() == featureNo) {
					return info;
				}
			}
		}
		return null;
	}
	/**
	 * Status 4 gives checked and enabled, 5 unchecked and enabled, 3 checked and disabled, 1
	 * checked and enabled, 0 unchecked and disabled. Any other value gives unchecked and enabled.
	 */
	public void setSelectForAnalysisChkBox(int status) {
		if(status == 4) {
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);

		}else if(status == 5) {
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}else if(status == 3) {
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		}else if(status == 1) {
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}else if(status == 0) {
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(false);

		}else{
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}



	}
	/**
	 * True when any entry has a non-zero mux status, meaning multiplex results exist.
	 */
	public boolean  isMultiplexResultsPresent() {
		boolean isPresent = false;
		for(Iterator it =  itsPropsList.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo info = (SeqAndOligoPropsInfo)it.next();
			if(info.getMuxStatus() !=0) {
				isPresent =true;
				break;
			}
		}

		return isPresent;

	}
	/**
	 * Clears every mux status and message; callers refresh the mux column afterwards.
	 */
	public void resetMuxStatusInPropsList() {
		for(Iterator it =  itsPropsList.iterator();it.hasNext();) {

			SeqAndOligoPropsInfo valuesInfo = (SeqAndOligoPropsInfo)it.next();

			valuesInfo.setMuxStatus(0);valuesInfo.setMuxErrorMsg("");

		}
	}

	/**
	 * True when any entry has a non-zero analysis status.
	 */
	public boolean isAnalysisResultPresent() {
		boolean isPresent = false;
		for(Iterator it =  itsPropsList.iterator();it.hasNext();) {
			SeqAndOligoPropsInfo info = (SeqAndOligoPropsInfo)it.next();
			if(info.getAnalysisStatus() !=0) {
				isPresent =true;
				break;
			}
		}

		return isPresent;

	}
	/**
	 * Returns the entries marked selected for analysis, or an empty list for a null or empty props
	 * list.
	 */
	public List getSelectedForAnalysisList() {
		List selectedForAnalysisList = new ArrayList();
		if(itsPropsList == null || itsPropsList.isEmpty() ) return selectedForAnalysisList;

		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo info;
		while(iterator.hasNext()) {
			info =(SeqAndOligoPropsInfo)iterator.next();

			if(info.isSelectedForAnalysis()) {
				selectedForAnalysisList.add(info);
			}
		}
		return selectedForAnalysisList;

	}
	/**
	 * Returns every entry with a non-zero analysis status; its size picks the wording of the "no
	 * oligo" message.
	 */
	public List getAnalysisResultList() {
		List analysisResultList = new ArrayList();

		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo info;
		while(iterator.hasNext()) {
			info =(SeqAndOligoPropsInfo)iterator.next();

			if(info.getAnalysisStatus() != 0) {
				analysisResultList.add(info);
			}
		}
		return analysisResultList;

	}


	/**
	 * Reads the serialized parameters from EvalASPEParam.dat in the data folder under the working
	 * directory. Any failure leaves the object null, and defaults are used.
	 */
	public EvalASPEParameters readASPESearchParam() {
		EvalASPEParameters evalASPEParamObj = null;
		try {
			ObjectInputStream iSearchParam =new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir") +
							System.getProperty("file.separator") +
							FileBundle.getValue("DATA_FILES_FOLDER") +
							System.getProperty("file.separator") +
							"EvalASPEParam.dat"
					)
			);
			evalASPEParamObj = (EvalASPEParameters)iSearchParam.readObject();
			iSearchParam.close();
		}
		// Read Search Parameters only if the file is available.
		catch (Exception exp) {
		}

		if(evalASPEParamObj == null) {
			evalASPEParamObj = new EvalASPEParameters();
		}

		return (evalASPEParamObj);
	}

	/**
	 * Serializes the current parameters to the same file that readASPESearchParam reads; I/O
	 * errors are printed only.
	 */
	private void writeASPESearchParam() {
		try {
			ObjectOutputStream oSearchParam =
				new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") +
						System.getProperty("file.separator") +
						FileBundle.getValue("DATA_FILES_FOLDER") +
						System.getProperty("file.separator") + "EvalASPEParam" +
				".dat"));
			oSearchParam.writeObject(itsEvalASPEParams);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private class RowListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
			// Events fired while the selection is still changing are skipped, so the results are
			// drawn once for the final row.
			if (event.getValueIsAdjusting()) {
				return;
			}
			//select currently selected row
			int selRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();

			// Only the visible tab is refreshed; the other tab is refreshed when it is selected,
			// through ResultTabChangeListener.
			if (itsTabbedPane.getSelectedIndex() == ANALYSIS_RESULT_TAB) {
				showEvaluateResultsPerSeq(selRow,seqNo, featureNo);
			}
			
			if (itsTabbedPane.getSelectedIndex() == MUX_RESULT_TAB) {
				showMuxResultsPerSeq(selRow,seqNo, featureNo);
			}
		}
	}
	
	public class ResultTabChangeListener implements ChangeListener{
		/**
		 * Redraws the newly shown tab for the currently selected input row.
		 */
		public void stateChanged(ChangeEvent e) {
			
			//select currently selected row
			int selRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();

			if (itsTabbedPane.getSelectedIndex() == ANALYSIS_RESULT_TAB) {
				showEvaluateResultsPerSeq(selRow,seqNo, featureNo);
			}
			
			if (itsTabbedPane.getSelectedIndex() == MUX_RESULT_TAB) {
				showMuxResultsPerSeq(selRow,seqNo, featureNo);
			}
			
		}
	}
	private class ChkBoxListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			if(e.getSource() instanceof JCheckBox ){
				int selRow = itsEvalInputAndStatusPanel.getSeletedRow();

				if( selRow !=-1){

					// result starts at 0, which equals JOptionPane.YES_OPTION, so when no mux
					// results exist the change goes ahead without asking.
					int result =0;
					boolean isMuxResultAvailable = false;
					int column = 0;
					int analysisCol = itsEvalInputAndStatusPanel.getAnalysisColIndex() ;


					// Read before any change, so it reflects the row's analysis status at the time
					// of the click.
					int analysisStatus = ((Integer)itsEvalInputAndStatusPanel.getModel().getValueAt(selRow,analysisCol)).intValue();

					if(itsSelectForAnalysisCheckBox.isSelected()) {
						//Analysis status check box checked
						//Analysis status update, based on Mux Result validation
						isMuxResultAvailable = isMultiplexResultsPresent();
						if(isMuxResultAvailable) {//result present
							result        = JOptionPane.showConfirmDialog(ASPEEvaluateAndMuxDlg.this,
									MSGBundle.getValue("RESET_WARNING_MSG"),
									PApplication.APP_TITLE,
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
						}

						if (result == JOptionPane.YES_OPTION) {
							// Checking sets the selection column to 4. Analysis status 2 (set when
							// deselected) becomes 1, any other status becomes 3, and the entry is
							// marked selected. Existing mux results are then cleared, because they
							// no longer match the selection.
							if(!itsEvalInputAndStatusPanel.getModel().getValueAt(selRow,column).equals(new Integer(4))) {
								itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(4), selRow, column);
								if(analysisStatus == 2) {
									updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(),1);
								}else {
									updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(),3);
								}
								updatePropsListForSelectedForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(),true);
							}

							if(isMuxResultAvailable) {
								resetMuxStatusInPropsList();
								updateStatusForCol(itsMuxColIndex);
								itsOligoMultiplexViewPanel.clearTableData();
							}

						}else{//No to reset: undo the check box change
							// Declining the reset warning restores the checkbox to its previous
							// state.
							itsSelectForAnalysisCheckBox.setSelected(!itsSelectForAnalysisCheckBox.isSelected());
						}
					}else{
						isMuxResultAvailable = isMultiplexResultsPresent();
						if(isMuxResultAvailable) {//result present
							result        = JOptionPane.showConfirmDialog(ASPEEvaluateAndMuxDlg.this,
									MSGBundle.getValue("RESET_WARNING_MSG"),
									PApplication.APP_TITLE,
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
						}
						if (result == JOptionPane.YES_OPTION) {

							// Unchecking a selected row (4) sets it to 5, sets the analysis status
							// to 2 and clears the selection flag. Mux results are cleared as for
							// checking.
							if(itsEvalInputAndStatusPanel.getModel().getValueAt(selRow,column).equals(new Integer(4))) {
								itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(5), selRow, column);
								updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(),2);
								updatePropsListForSelectedForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(),false);
							}
							if(isMuxResultAvailable) {
								resetMuxStatusInPropsList();
								updateStatusForCol(itsMuxColIndex);
								itsOligoMultiplexViewPanel.clearTableData();
							}

						}else{

							itsSelectForAnalysisCheckBox.setSelected(!itsSelectForAnalysisCheckBox.isSelected());
						}
					}

				}
			}
		}
	}

	
}
