/*
 * Implements a modal Swing dialog where the user enters sense and antisense primer pairs for each
 * selected sequence, analyzes them, checks the analyzed pairs for cross dimers and confirms them
 * as a named multiplex set. The constructor loads previously entered pairs from a persisted map
 * and picks a column layout from the search type. initializeComponents then builds the table rows
 * and a parallel list of SeqAndOligoPropsInfo records from the same selected-sequence list. The
 * Analyze command runs createPrimersList, the validations, setValues and analyze, which writes
 * task results back into the records by row index. multiplex computes a dimer DG for every pair of
 * primer sequences among the selected records and sets each record's mux status. The Done command
 * checks the set name and selection, then writes the primer map and the parameter factory to disk
 * and closes the dialog.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.ad.search.ADPrimerManager;
import com.braderen.common.general.data.HeaderLabel;
import com.braderen.common.general.data.SearchProgressInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.oligo.calc.DimerCalculator;
import com.braderen.common.oligo.data.CrossDimer;
import com.braderen.common.oligo.data.OligoInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.PPPrimerParamFactory;
import com.braderen.common.primer.data.PrimerData;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.common.snp.feature.FeatureRecord;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.OligoMultiplexViewPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.search.PrimerManager;
import com.braderen.oligoproject.primer.search.PrimerSearchTask;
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
import java.awt.event.KeyEvent;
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

/**
 * Holds the evaluation state in itsPropsList, the table model and the two primer lists; most
 * methods read or rewrite these shared collections in place.
 */
public class PrimerEvaluateAndMuxDlg extends PAbstractDlg
{	
	 // Put every seq i.e., originally from inpur box irrespective of their selection status.
	public  List	itsSelectedSeqInfoList;
		
	/**
	 * The trimmed text must be non-blank and not an existing set name before Done is accepted;
	 * setValues copies it into the parameters as the multiplex set name.
	 */
	private JTextField 	itsMultiplexSetNameTxtFld;
	private JLabel		itsMultiplexSetNameLbl;
	private String		itsSetName;
	
	/**
	 * Holds one record per entry of itsSelectedSeqInfoList, in table-row order until multiplex
	 * re-sorts it. analyze replaces entries at a SeqInfo's row index, so that order must match the
	 * table when analysis runs.
	 */
	private List 	itsPropsList = null; // use to store Primer Prop for Primers Dialog
	private JRadioButton	itsStandardPCRRBtn;
	private JRadioButton	itsXMAPRBtn;
	private ButtonGroup		itsOptionRBtnGrp;
	/**
	 * Filled by readPrimerParam, either from the serialized parameter file or as a new default
	 * instance. initializeComponents reads its eval mode type right after that call. setValues
	 * stores the current parameters back into it, and writePrimerParam serializes it.
	 */
	PPPrimerParamFactory	itsParamFactory;
	
	/**
	 * This checkbox is disabled and only mirrors the search type. Its state picks sequence type 0
	 * (flanking) or 1 in readPrimerParam and setValues, so it must be set before readPrimerParam
	 * runs.
	 */
	private JCheckBox		itsSNPFlankingPrimerChk;

	private JButton			itsDefaultButton;
	private JButton 		itsResetButton;
	//  Help Related
	private String 			itsHelpIndex;

	/**
	 * Tab 0 shows the per-row analysis results and tab 1 the cross-dimer view, matching
	 * ANALYSIS_RESULT_TAB and MUX_RESULT_TAB.
	 */
	JTabbedPane	itsTabbedPane;
	private JSplitPane 	itsSplitPane;
	
	// for Primer Properties Panel for Evaluated
	private ADPrimerPanel 		itsPrimerPanel;
	/**
	 * The table model of this manager backs the analysis result panel; showEvaluateResultsPerSeq
	 * swaps its rows each time a table row is selected.
	 */
	private PrimerManager		itsPrimerManager;
	// All about Input and Status Panel
	EvalPrimerParameters			itsEvalPrimerParams;
	/**
	 * The header vector names five or six visible columns, but each row vector carries more
	 * values. In "Primers" mode a row is status, sense, antisense, analysis, mux, seqNo,
	 * accession. Flanking mode adds SNP info at index 1 and a FeatureRecord at the end.
	 */
	public PDefaultTableModel 		itsInputAndStatusTableModel;
	public EvalInputAndStatusPanel	itsEvalInputAndStatusPanel;
	
	// All about parameters...
	private EvalPrimerParamDlg	itsEvalPrimerParamsDlg;
	/**
	 * The parameter dialog is rebuilt from itsEvalPrimerParams each time this button is used.
	 */
	private JButton				itsPrimerParametersButton;
	
	private JButton				itsAnalyzeButton;
	/**
	 * Enabled only while more than one record is selected for analysis (see isEnableMuxTrigger).
	 */
	private JButton				itsMuxButton;
	
	// Evaluation
	List	itsSensePrimerList;
	/**
	 * createPrimersList fills both lists with exactly one entry per table row, using "" for rows
	 * it skips, so index i refers to table row i. removeBlankSpacesFromList later compacts them,
	 * and after that the indexes no longer match rows.
	 */
	List	itsAntisensePrimerList;
	
	//Status Panel Tab Index.
	public static final int ANALYSIS_RESULT_TAB = 0;
	/**
	 * These indexes must stay in step with the addTab order in initializeComponents.
	 */
	public static final int MUX_RESULT_TAB = 1;
	
	/**
	 * Expected values are "Primers" or "Mutation Flanking Primers". The value fixes the column
	 * indexes, the table layout and the key format of the persisted primer map.
	 */
	String itsSearchType;
	/**
	 * The analysis status is model column 3 in "Primers" mode and 4 in flanking mode. The mux
	 * column comes right after it, and the hidden accession column sits at mux index plus 2.
	 */
	public int itsAnalysisColIndex = -1;
	public int itsMuxColIndex = -1;
	/**
	 * Passed to updateStatusForCol from analyze; column 0 gets a mapped analysis status (0 stays
	 * 0, anything else becomes 4) rather than the raw value.
	 */
	public int itsAccNoColIndex = 0;
	
	/**
	 * Shows the cross dimers of the selected row after multiplex runs.
	 */
	OligoMultiplexViewPanel	itsOligoMultiplexViewPanel;	
	
    /**
     * multiplex rebuilds this map. It maps "<accession>_true" (sense) and "<accession>_false"
     * (antisense) to lists of the other "<accession>_<boolean>" primers that form a negative-DG
     * dimer with that primer.
     */
    protected HashMap                     itsAccNoMap;
    /**
     * Recreated empty on each multiplex run.
     */
    protected HashMap                     itsErrorAccNoMap;
    /**
     * Number of records that were selected for analysis in the last multiplex run.
     */
    protected int                         itsAccNoCount;
    /**
     * Scratch object reassigned for every primer pair compared in multiplex; only the pairs with
     * negative DG are kept, in itsCrossDimersMap.
     */
    protected CrossDimer                  itsCrossDimer;
    /**
     * Negative-DG dimers keyed by the first primer's "<acc>_<bool>" directly followed by the
     * second's, for example "A1_trueB2_false".
     */
    protected HashMap                     itsCrossDimersMap;
    
    /**
     * Help page opened by the instant help button; it is built from a bundle key plus ".htm".
     */
    private String          				 itsHelpFileNameForAnalyzedOligo;
	
	// blast
	public int itsBlastCount;
	private JCheckBox itsDesignIfEvalFailedChkBox;
	/**
	 * Enabled only when several SNPs exist and the search type is flanking. setValues passes its
	 * state to setCheckForOverlapping.
	 */
	private JCheckBox itsOverlappingCheckBox;
	
	/**
	 * Combined with flanking mode, this decides whether the overlapping checkbox is enabled.
	 */
	private boolean isMultipleSnpExists = false;
	
	/**
	 * setSelectForAnalysisChkBox sets both its checked and enabled state from the status value of
	 * the selected row.
	 */
	JCheckBox itsSelectForAnalysisCheckBox;
	
	/** Button for instant help on analysed oligos. */
	private JButton	itsInstantHelpButton;
	
	/** Whether design also runs on the sequences not selected for analysis. */
	private boolean isToDesignOnNonSelectedSequences = true;
	
	/* Minimum and Maximum Sense and Antisense Primer Sequence are added for Validation */	
	public int itsMaxInputOligoLength;
	/**
	 * createPrimersList resets these bounds to the parameter range and widens them to the shortest
	 * and longest primer entered. When the user accepts out-of-range lengths on Analyze, the
	 * widened bounds are written into the parameters.
	 */
	public int itsMinInputOligoLength;
	
	/* Persisted primer pairs, keyed by accession (and SNP info for flanking primers) */
	private Map itsAcc_PrimerMap;
	
	// dialog is Modal....
    public PrimerEvaluateAndMuxDlg(TopFrame times, boolean isEnabled, boolean isMultipleSnpExists, int blast, int blastCount, String setName, 
				String helpIndex, String instantHelpFile, String searchType) {
    	
		// The title comes from the message bundle; the parent frame also supplies the
		// selected-sequence lists used below.
		super(times, MSGBundle.getValue("EVAL_PRIMER_DLG_TITLE"));
		
		itsSearchType = searchType;
		itsBlastCount = blastCount;
		
		// The persisted map must be read before initializeComponents, because the row builders
		// prefill the sense and antisense cells from it.
		itsAcc_PrimerMap = FontConfig.readMapFromFile(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME")); 
		
		//	For Flanking primer
		if(itsSearchType.equals("Mutation Flanking Primers"))
		{
			// Flanking mode inserts the SNP info column at index 1, which shifts the primer
			// columns and both status columns one place to the right compared with "Primers" mode.
			itsAnalysisColIndex = 4; 
			itsMuxColIndex = 5; 
			// Flanking mode uses only the sequences of the selected mutants; "Primers" mode uses
			// every selected sequence.
			itsSelectedSeqInfoList = times.getSelectedSeqInfo_ForSelectedMutantsOnly();
			
		}else if(itsSearchType.equals("Primers")){
			itsAnalysisColIndex = 3; 
			itsMuxColIndex = 4; 
			itsSelectedSeqInfoList = times.getSelectedSeqInfo();
						
		}
				
		this.isMultipleSnpExists = isMultipleSnpExists;
		itsHelpIndex = helpIndex;
		itsHelpFileNameForAnalyzedOligo = (FileBundle.getValue("SELECT_ANALYSED_OLIGO_HELP_LINK") +".htm");
				
		itsSetName = setName;
		
		//	 Call the setup methods

		initializeComponents();
		// setLayout places the split pane and buttons that initializeComponents created, so it has
		// to run second.
		setLayout();
		// The overridden pack also makes the dialog modal and sizes it to the screen.
		pack();
		// The listener is given this dialog so it can act on its state when the window closes.
		addWindowListener(new PrimerEvaluateWindowCloseListener(this));
	}
    
	/*****************************************************************
	 *
	 *		Initialzie Components
	 *
	 *****************************************************************/
		
	/**
	 * Overriden method of parent
	 */
	@Override
	public void initializeComponents()
	{
		// The parent builds the shared buttons (OK, Cancel, Help) and the button listener, which
		// this method reuses and reconfigures.
		super.initializeComponents();
		
		// The model is filled from itsSelectedSeqInfoList, and that pass also stamps each SeqInfo
		// with its row index. The input panel created further down wraps this model, so it must
		// exist first.
		if(itsSearchType.equals("Primers"))
		{
			initInputAndStatusTableModelForPrimers();
			itsInputAndStatusTableModel.setModel(getEvalInputAndStatusDataVector());
		}
		else if(itsSearchType.equals("Mutation Flanking Primers"))
		{
			initInputAndStatusTableModelForPrimers_SNP();
			itsInputAndStatusTableModel.setModel(getEvalInputAndStatusDataVector_SNP());
		}
		
		// The props list is built from the same sequence list, which keeps its order aligned with
		// the table rows.
		initPropsList();
		
		PrimerEvalPcrTypeListener	aPCRTypeListener = new PrimerEvalPcrTypeListener(this);
		
		itsStandardPCRRBtn = new JRadioButton(MenuBundle.getValue("STANDARD_PCR_TYPE"), true);
		itsStandardPCRRBtn.setMnemonic(KeyEvent.VK_C);
		itsStandardPCRRBtn.addItemListener(aPCRTypeListener);
		itsXMAPRBtn = new JRadioButton(MenuBundle.getValue("XMAP_TYPE"), false);
		itsXMAPRBtn.setMnemonic(KeyEvent.VK_X);
		itsXMAPRBtn.addItemListener(aPCRTypeListener);
		itsOptionRBtnGrp = new ButtonGroup();
		itsOptionRBtnGrp.add(itsStandardPCRRBtn);
		itsOptionRBtnGrp.add(itsXMAPRBtn);
		
		itsPrimerParametersButton = new JButton(MenuBundle.getValue("EVAL_PRIMER_PARAMETER"));
		itsPrimerParametersButton.addActionListener(itsBtnListener);
		itsPrimerParametersButton.setActionCommand(MenuBundle.getValue("EVAL_PRIMER_PARAMETER"));
		itsPrimerParametersButton.setMnemonic(KeyEvent.VK_P);
		
		itsDesignIfEvalFailedChkBox = new JCheckBox(MenuBundle.getValue("DESIGN_WHEN_EVAL_FAILED"), false);
		
		itsAnalyzeButton = new JButton(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.addActionListener(itsBtnListener);
		itsAnalyzeButton.setActionCommand(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.setMnemonic(KeyEvent.VK_A);
		
		itsMuxButton = new JButton(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.addActionListener(itsBtnListener);
		itsMuxButton.setActionCommand(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.setMnemonic(KeyEvent.VK_V);
		// No record is selected for analysis at this point, so this normally starts disabled.
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		
		itsSelectForAnalysisCheckBox = new JCheckBox(MenuBundle.getValue("SELECT_FOR_ANALYSIS"));
		itsSelectForAnalysisCheckBox.addActionListener(new PrimerEvalSelectAnalysisListener(this));
		itsSelectForAnalysisCheckBox.setMnemonic(KeyEvent.VK_L);
		
		/** instant help button */
		ClassLoader cl = this.getClass().getClassLoader();
		// The icon is loaded as a classpath resource through this class's loader.
		ImageIcon icon = new ImageIcon(cl.getResource("question1.gif"));
		itsInstantHelpButton = new JButton(icon);
		itsInstantHelpButton.setPreferredSize(new Dimension(itsInstantHelpButton.getIcon().getIconWidth(), itsInstantHelpButton.getIcon().getIconHeight()));
		itsInstantHelpButton.setActionCommand(MenuBundle.getValue("INSTANT_HELP"));
		itsInstantHelpButton.addActionListener(itsBtnListener);
		
		JPanel	placePanel = new JPanel();
		placePanel.setLayout(new BoxLayout(placePanel, BoxLayout.Y_AXIS));
		
		// Input and Status Panel
		itsEvalInputAndStatusPanel = new EvalInputAndStatusPanel(itsInputAndStatusTableModel, itsSearchType, itsAnalysisColIndex, itsMuxColIndex);
		// Single selection keeps the result tabs tied to exactly one sequence row.
		itsEvalInputAndStatusPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsEvalInputAndStatusPanel.getTable().getSelectionModel().addListSelectionListener(new PrimerEvalSelectionListener(this));
		itsEvalInputAndStatusPanel.initTableHeaderRenderer();
		itsEvalInputAndStatusPanel.add(Box.createVerticalStrut(5));
		itsEvalInputAndStatusPanel.add(createInputAndStatusButtonPanel());
		
		JPanel radioPlacePanel = new JPanel();
		radioPlacePanel.setLayout(new GridLayout(0, 1));
		
		JPanel radioPlacePanel2 = new JPanel();
		radioPlacePanel2.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		JPanel radioPlacePanel3 = new JPanel();
		radioPlacePanel3.setLayout(new GridLayout(1, 0));
		radioPlacePanel3.setBorder(BorderFactory.createEtchedBorder());
		// The blank labels pad the one-row grid so the two radio buttons sit near the middle of
		// the bordered strip.
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(itsStandardPCRRBtn);
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(itsXMAPRBtn);
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel3.add(new JLabel(" "));
		radioPlacePanel2.add(radioPlacePanel3);
		
		radioPlacePanel.add(radioPlacePanel2);
		
		placePanel.add(radioPlacePanel);
		
		placePanel.add(itsEvalInputAndStatusPanel);
		
		// Set up of Primer Panel....
		
		itsPrimerManager =  new ADPrimerManager(itsParentFrame);
		// The result panel shares the manager's table model, so replacing that model's rows
		// updates the panel.
		itsPrimerPanel = new ADPrimerPanel(itsPrimerManager.getTableModel(), true, false);
		itsPrimerPanel.initTableHeaderRenderer();
		itsPrimerPanel.hideColumn();
		
		// Status value 0 leaves the checkbox unchecked and disabled until a row is selected.
		setSelectForAnalysisChkBox(0);
		
		// Mux Panel.....
		itsOligoMultiplexViewPanel = new OligoMultiplexViewPanel(this, itsEvalInputAndStatusPanel);
		
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_ANALYSIS_TAB_TITLE"), itsPrimerPanel);
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_MUX_TAB_TITLE"), itsOligoMultiplexViewPanel);
		itsTabbedPane.addChangeListener(new PrimerEvalTabChangeListener(this));
		itsTabbedPane.setSelectedIndex(ANALYSIS_RESULT_TAB);
		
		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, placePanel, itsTabbedPane);
		itsSplitPane.setDividerSize(5);
		
		// The divider starts at a quarter of the screen height; the resize weight of 0.5 then
		// splits any extra space evenly.
		int height = FontConfig.getScreenRelativeSize(0.25, true);
		itsSplitPane.setDividerLocation(height);
		
		itsSplitPane.setOneTouchExpandable(true);
		itsSplitPane.setBorder(null);
		itsSplitPane.setResizeWeight(0.5); // Initial Allocation
		
		itsMultiplexSetNameTxtFld = new JTextField(10);
		itsMultiplexSetNameTxtFld.setEnabled(true);
		itsMultiplexSetNameLbl = new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
		itsMultiplexSetNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
		itsMultiplexSetNameLbl.setDisplayedMnemonic('S');
		
		itsSNPFlankingPrimerChk = new JCheckBox();
		// Flanking mode is fixed by the search type, so the checkbox is preset here and then
		// disabled.
		if(itsSearchType.equals("Mutation Flanking Primers"))
			itsSNPFlankingPrimerChk.setSelected(true);
		else
			itsSNPFlankingPrimerChk.setSelected(false);
		itsSNPFlankingPrimerChk.setEnabled(false);
		
		itsOverlappingCheckBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"));
		itsOverlappingCheckBox.setMnemonic(KeyEvent.VK_O);
		itsOverlappingCheckBox.setSelected(false);
		// The overlapping check can only be toggled in flanking mode with multiple SNPs; otherwise
		// it stays unchecked and disabled.
		if(isMultipleSnpExists && itsSearchType.equals("Mutation Flanking Primers")){
			itsOverlappingCheckBox.setEnabled(true);
		}else
			itsOverlappingCheckBox.setEnabled(false);
		
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// Action Listeners
		itsDefaultButton.addActionListener(itsBtnListener);

		// The OK button is relabelled as the Done command (EVAL_MUX_SET). Its mnemonic D is the
		// same as the Default button's.
		itsOkBtn = new JButton(MenuBundle.getValue("EVAL_MUX_SET"));
		itsOkBtn.addActionListener(itsBtnListener);
		itsOkBtn.setActionCommand(MenuBundle.getValue("EVAL_MUX_SET"));
		itsOkBtn.setMnemonic(KeyEvent.VK_D); // Set Mnemonic D to OK button as Done operation
		itsOkBtn.setDefaultCapable(true); // it should be set to true.
		
		// The help button takes the cancel button's size so the right-hand buttons line up.
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		
		// Reset button
		itsResetButton = new JButton(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.addActionListener(itsBtnListener);
		itsResetButton.setActionCommand(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetButton.setMnemonic(KeyEvent.VK_R);
		
		// for Parameters;
		itsEvalPrimerParams = new EvalPrimerParameters(readPrimerParam());
		// readPrimerParam has already set itsParamFactory on the line above. Mode type 2 selects
		// standard PCR and primer search type 12; any other mode selects XMAP and type 13.
		if(itsParamFactory.getEvalCurrentModeType() == 2)
		{
			itsStandardPCRRBtn.setSelected(true);
			itsEvalPrimerParams.setPrimerSearchType(12);
		}
		else
		{
			itsXMAPRBtn.setSelected(true);
			itsEvalPrimerParams.setPrimerSearchType(13);
		}
		
		// These are placeholders; createPrimersList replaces both lists on every Analyze.
		itsSensePrimerList = new ArrayList();
		itsAntisensePrimerList = new ArrayList();
		
		// The initial bounds equal the parameter range and are widened later by createPrimersList.
		itsMaxInputOligoLength = itsEvalPrimerParams.getMaxLength();
		itsMinInputOligoLength = itsEvalPrimerParams.getMinLength();
		
		// The parameter dialog is created now, not on demand, because setValues calls
		// updateParamDlgParameter on it even if the user never opens it.
		itsEvalPrimerParamsDlg = new EvalPrimerParamDlg(itsEvalPrimerParams, itsParentFrame,
																			false, 0, 
																			itsBlastCount, "", 
																			FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", 
																		    FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), 
																			itsSNPFlankingPrimerChk.isSelected());
		// setting Default Btns
		itsCancelBtn.setDefaultCapable(false);
		// Only the Done button may be the default, so Enter triggers Done wherever focus sits.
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
    
	/*****************************************************************
	 *
	 *		Action Listeners and Action performed Methods
	 *
	 *****************************************************************/
	   
	protected void actions(ActionEvent e) 
	{
		// Each command is tested separately with if, so exactly one block runs for a given button.
		String command = e.getActionCommand();
		
		if(command.equals(MenuBundle.getValue("ANALYZE")))
		{
			// All about Column Editting and Other
			int sel_col = itsEvalInputAndStatusPanel.getTable().getSelectedColumn();
			// An open cell editor still holds typed text; stopping it commits that text to the
			// model before createPrimersList reads the cells.
			if (itsEvalInputAndStatusPanel.isInColEditable(sel_col))
			{
			itsEvalInputAndStatusPanel.getTable().getColumnModel().getColumn(sel_col).getCellEditor().stopCellEditing();
			}
			
			// Rows already analyzed come back as "" here, so they count as empty below.
			createPrimersList();
			
			// When every entry is blank, the message depends on how many rows are already
			// analyzed: none means nothing was entered, one uses the singular wording, two or more
			// use the plural.
			if(isNoOligoToEvaluate())
			{
				List l = getAnalysisResultList();
				
				if(l.isEmpty())
				{
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_1") + "primer pair" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_2"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
				if(l.size() == 1)
				{
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4") + "primer pair is" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
				else
				{
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4") + "primer pairs are" + MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
				
			// The result is the first row with exactly one primer filled in, plus 0 if the sense
			// is missing or 1 if the antisense is missing; {-1,-1} means every non-blank row is
			// complete.
			int[] info = validatePrimers(); 
			
			if (info[0] != -1)
			{
				String sOligoName = "";// this is by default
				String sAccNo ="";
				if(itsSearchType.equals("Primers"))
				{
					// In "Primers" mode hidden column 6 holds the accession used in the message.
					sAccNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(info[0], 6).toString();
				}
				else if(itsSearchType.equals("Mutation Flanking Primers"))
				{
					// In flanking mode the accession (column 7) is joined with the SNP info
					// (column 1) so the message names the exact mutation row.
					String mutPos_temp = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(info[0], 7).toString();
					String snp_temp = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(info[0], 1).toString();
					sAccNo= mutPos_temp + snp_temp;
				}
				
				int nLenSense = -1;
				int nLenAnti = -1;
				
				// validatePrimers only reports a side whose trimmed text is empty, so the length
				// read here is 0 and the matching message below is shown.
				if (info[1] == 0)
				{
					sOligoName = "Sense primer";
					nLenSense = itsSensePrimerList.get(info[0]).toString().trim().length();
					nLenAnti = -1;
				}
				else if (info[1] == 1)
				{
					sOligoName = "Antisense primer";
					nLenAnti = itsAntisensePrimerList.get(info[0]).toString().trim().length();
					nLenSense = -1;
				}
				
				// The "!= -1" test is implied by "== 0". The side not reported stays at -1 and is
				// skipped.
				if (nLenSense == 0 && nLenSense != -1)
				{
					JOptionPane.showMessageDialog(this, "Please specify bases for the " + sOligoName.toLowerCase() + " of " + sAccNo + ".", PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(info[0], info[0]);
					return;
				}
				else if (nLenAnti == 0 && nLenAnti != -1)
				{
					JOptionPane.showMessageDialog(this, "Please specify bases for the " + sOligoName.toLowerCase() + " of " + sAccNo + ".", PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(info[0], info[0]);
					return;
				}
			}
			else // check the primer lengths against the parameter range
			{
				// Every row with input is complete, so the lengths are now checked against the
				// parameter min and max.
				int[] info_upperAndlower = validatePrimersOverParameters(); 
				if (info_upperAndlower[0] != -1)
				{
					// The widened bounds cannot go above 99 or below 10. For example, a 105-base
					// primer raises the max to 105, and the dialog then stops with a message.
					if(itsMaxInputOligoLength>99){
						JOptionPane.showMessageDialog(this,MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"),PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(info_upperAndlower[0],info_upperAndlower[0]);
						return;
					}
					int inputOligoUR = itsEvalPrimerParams.getMaxLength();	
					if(itsMinInputOligoLength<10){
						JOptionPane.showMessageDialog(this,MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"),PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(info_upperAndlower[0],info_upperAndlower[0]);
						return;
					}
					int inputOligoLR = itsEvalPrimerParams.getMinLength();	
					
					String sOligoName = "";// this is by default
					String sAccNo ="";
					if(itsSearchType.equals("Primers"))
					{
						sAccNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(info_upperAndlower[0], 6).toString();
					}
					else if(itsSearchType.equals("Mutation Flanking Primers"))
					{
						String mutPos_temp = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(info_upperAndlower[0], 7).toString();
						String snp_temp = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(info_upperAndlower[0], 1).toString();
						sAccNo= mutPos_temp + snp_temp;
					}
					
					int nLenSense = -1;
					int nLenAnti = -1;
					
					// Only the side that validatePrimersOverParameters reported is measured; the
					// other keeps -1 and is ignored by the checks below.
					if (info_upperAndlower[1] == 0)
					{
						sOligoName = "Sense primer";
						nLenSense = itsSensePrimerList.get(info_upperAndlower[0]).toString().trim().length();
					}
					else if (info_upperAndlower[1] == 1)
					{
						sOligoName = "Antisense primer";
						nLenAnti = itsAntisensePrimerList.get(info_upperAndlower[0]).toString().trim().length();
					}
					
					// The sense side is checked before the antisense side. For example, with a
					// range of 18 to 27, a 15-base sense primer gets the "lower" message.
					String sOligoLengthNotAppropriate = "";
					if(nLenSense != -1 && nLenSense < itsEvalPrimerParams.getMinLength()){
						sOligoName = "Sense primer";
						sOligoLengthNotAppropriate = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");
					}else if(nLenSense != -1 && nLenSense > itsEvalPrimerParams.getMaxLength()){
						sOligoName = "Sense primer";
						sOligoLengthNotAppropriate = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");							
					}else if(nLenAnti != -1 && nLenAnti < itsEvalPrimerParams.getMinLength()){
						sOligoName = "Antisense primer";
						sOligoLengthNotAppropriate = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");						
					}else if(nLenAnti != -1 && nLenAnti > itsEvalPrimerParams.getMaxLength()){
						sOligoName = "Antisense primer";
						sOligoLengthNotAppropriate = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");						
					}
					
					// In Swing, OK_OPTION and YES_OPTION share the same value, so only a Yes
					// answer continues; No or closing the prompt selects the row and stops.
					if(JOptionPane.showConfirmDialog(this, sOligoName + " " + sOligoLengthNotAppropriate + MSGBundle.getValue("EVAL_INPUT_ERR_MSG_3"), 
							PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION)
					{
						itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(info_upperAndlower[0], info_upperAndlower[0]);
						return;
					}
					
					// Accepting widens the parameter range to cover all entered primers. For
					// example, with min 18 and a 16-base primer entered, min becomes 16 before the
					// values are copied and analyze runs.
					itsEvalPrimerParams.setMinLength(itsMinInputOligoLength);
					itsEvalPrimerParams.setMaxLength(itsMaxInputOligoLength);
					setValues(false);
					analyze();
				}else{
					// Every length is within range, so the parameters are used as they are.
					setValues(false);
					analyze();

				}
			}
		}
		// The old cross-dimer rows are cleared before the new run fills them again.
		if(command.equals(MenuBundle.getValue("MUX_EVAL_RESULT")))
		{
			itsOligoMultiplexViewPanel.clearTableData();
			multiplex();
		}
		// Done needs more than one record in itsPropsList, which means more than one selected
		// sequence.
		if(command.equals(MenuBundle.getValue("EVAL_MUX_SET")))
		{
			// to check the size if is any
			if(itsPropsList.size() > 1)
			{

				// A blank name is rejected and focus goes back to the name field.
				if(itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase(""))
				{
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SET_NAME_MSG"), 
							MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
					itsMultiplexSetNameTxtFld.requestFocus();
					itsMultiplexSetNameTxtFld.grabFocus();
					return;
				}	
				
				// A true result means the name already exists, and the set is refused.
				boolean isSetName = validateSetName(); // To check the Set Name already prsent or not

				if(isSetName)
				{
					// If set name is already present
					String sSetName = itsMultiplexSetNameTxtFld.getText().trim();
					if(isSetName)
					{
						JOptionPane.showMessageDialog(this, "\"" + sSetName + "\"" + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"), 
								MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
						itsMultiplexSetNameTxtFld.requestFocus();
						itsMultiplexSetNameTxtFld.grabFocus();
					}
				}
				else
				{		
					 // Prepare the data for Oligo Search...
					List n = getSelectedForAnalysisList();
					
					// No row is selected for analysis. After a Yes, design runs on the
					// non-selected sequences and the dialog closes with OK.
					if(n.isEmpty())
					{
						//confirm to user: around 1 oligo in your selection were unchecked for analysis. Do you wish to proceed with these sequences.
						if(JOptionPane.showConfirmDialog(this, "All " + MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"), 
							PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.OK_OPTION)
						{
							isToDesignOnNonSelectedSequences = true;
							setValues(true);
							itsOption = JOptionPane.OK_OPTION;
							this.dispose();
						}
					}
					else
					{
						// Only some rows are selected. Yes also designs on the non-selected rows;
						// No goes ahead with just the selected rows if there are at least two, and
						// otherwise shows the set-size message and stays open.
						if(n.size() != itsPropsList.size()) 
						{
							//confirm to user: around 1 oligo in your selection were unchecked for analysis. Do you wish to proceed with these sequences.
							if(JOptionPane.showConfirmDialog(this, "Few " + MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"), 
								PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.OK_OPTION)
							{
								isToDesignOnNonSelectedSequences = true;
								setValues(true);
								FontConfig.writeMapToFile(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"), itsAcc_PrimerMap);
								itsOption = JOptionPane.OK_OPTION;
								this.dispose();
							}
							else if(n.size() > 1){  
								isToDesignOnNonSelectedSequences = false;
								setValues(true);
								FontConfig.writeMapToFile(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"), itsAcc_PrimerMap);
								itsOption = JOptionPane.OK_OPTION;
								this.dispose();
							}
							else{  // set Size is 1 and user want to proceed with this selection.
								JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
							}
						}else{
							// Every row is selected, so no design on non-selected sequences is
							// needed.
							isToDesignOnNonSelectedSequences = false;
							setValues(true);
							FontConfig.writeMapToFile(FileBundle.getValue("PERSISTING_PRIMERS_FILE_NAME"), itsAcc_PrimerMap);
							itsOption = JOptionPane.OK_OPTION;
							this.dispose();
						}
										
				}
			}
		}
		else
		{
			// Reached when the props list holds one record or none.
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);		
		}
		}
		if(command.equals(MenuBundle.getValue("EVAL_PRIMER_PARAMETER")))
		{
			// Changing parameters after analysis would make the results stale, so the user must
			// accept a reset that discards them first.
			if(!getAnalysisResultList().isEmpty())
			{
				if(JOptionPane.showConfirmDialog(this, MSGBundle.getValue("RESET_WARNING_MSG"), PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
				{
					reset();
					itsEvalPrimerParamsDlg = null;
					java.lang.System.gc();
					// A new dialog is built so it shows the current itsEvalPrimerParams, including
					// any range widened by Analyze.
					itsEvalPrimerParamsDlg = new EvalPrimerParamDlg(itsEvalPrimerParams, itsParentFrame, 
											false, 0, 
											itsBlastCount, "", 
											FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", 
											FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), 
											itsSNPFlankingPrimerChk.isSelected());
					
					itsEvalPrimerParamsDlg.showDlg();
				}
			}
			else
			{
				itsEvalPrimerParamsDlg = null;
				java.lang.System.gc();
				itsEvalPrimerParamsDlg = new EvalPrimerParamDlg(itsEvalPrimerParams, itsParentFrame, 
										false, 0, 
										itsBlastCount, "", 
										FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", 
										FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), 
										itsSNPFlankingPrimerChk.isSelected());
				itsEvalPrimerParamsDlg.showDlg();
			}
		}
		// Reset clears results and selections and goes back to standard PCR with search type 12;
		// the factory's mode type is left unchanged here.
		if(command.equals(MenuBundle.getValue("EVAL_RESET_DLG_BTN")))
		{
			reset();
			itsStandardPCRRBtn.setSelected(true);
			itsEvalPrimerParams.setPrimerSearchType(12);
			
		}					
		if(command.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			// The general help uses the index given to the constructor, while INSTANT_HELP below
			// opens the analysed-oligo page.
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
			itsHelpDialog.showHelp();
		}
		
		if(command.equals(MenuBundle.getValue("INSTANT_HELP")))
		{
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileNameForAnalyzedOligo);
			itsHelpDialog.showHelp();
		}
	}
	
	/**
	 * Returns true only when every entry in both lists is exactly "". createPrimersList stores ""
	 * for whitespace-only cells, so no trimming is needed here. The antisense list is scanned only
	 * when all sense entries are empty.
	 */
	protected boolean isNoOligoToEvaluate()
	{
		boolean isAllSequencesEmpty = true;
		
		Iterator iterator = itsSensePrimerList.iterator();
		while(iterator.hasNext())
		{
			if(!iterator.next().toString().equals(""))
			{
				isAllSequencesEmpty = false;
				break;
			}
		}
		
		if(isAllSequencesEmpty)
		{
			iterator = itsAntisensePrimerList.iterator();
			while(iterator.hasNext())
			{
				if(!iterator.next().toString().equals(""))
				{
					isAllSequencesEmpty = false;
					break;
				}
			}
		}
		
		return isAllSequencesEmpty;
	}

	/**
	 * This method get info if any blank line was there in between sequences list.
	 */
	public int[]  validatePrimers()
	{
		// Walks both lists by the same index, so they must be the same length; createPrimersList
		// adds one entry per row to each. For example, with row 2 having a sense primer and a
		// blank antisense, the result is {2,1}.
		int[] info = new int[]{-1,-1};
		
		int nIndex = -1;
		
		String sLen;
		Iterator iterator = itsSensePrimerList.iterator();
		
		while(iterator.hasNext())
		{
			nIndex++;
			sLen = iterator.next().toString();
			// it contains only primer and they maintain in order 
			String sASLen = itsAntisensePrimerList.get(nIndex).toString();
			
			// Rows with neither primer are not in the evaluation and are skipped.
			if(sLen.trim().equals("") && sASLen.trim().equals(""))
			{
				continue;
			}
			if(sLen.trim().length() == 0)
			{
				return new int[]{nIndex, 0};
			}
			else if(sASLen.trim().length() == 0)
			{
				return new int[]{nIndex, 1};
			}
		}
		
		return info;
	}
	/**
	 * 
	 * This method get info if any primers is above of upper range or is below lower range.
	 */
	public int[] validatePrimersOverParameters()
	{
		// Returns the first row whose sense (trimmed) or antisense length is outside the parameter
		// min..max, with 1 for the sense side or 2 for... rather, 0 for sense and 1 for antisense;
		// {-1,-1} if all fit. For example, with a range of 18 to 30, a 17-base sense primer in row
		// 0 gives {0,0}.
		int[] info = new int[]{-1,-1};
		
		int nIndex = -1;
		
		String sLen;
		Iterator iterator = itsSensePrimerList.iterator();
		
		while(iterator.hasNext())
		{
			nIndex++;
			sLen = iterator.next().toString();
			String sASLen = itsAntisensePrimerList.get(nIndex).toString();
			//If Both of them have no value entered then continue the iteration to search further.
			if(sLen.trim().equals("") && sASLen.trim().equals(""))
			{
				// Rows missing one side have already been caught by validatePrimers, so here a row
				// is either fully blank or complete.
				continue;
			}else if(sLen.trim().length()<itsEvalPrimerParams.getMinLength() || sLen.trim().length()>itsEvalPrimerParams.getMaxLength() )
			{
				return new int[]{nIndex, 0};
			}else if( sASLen.length()<itsEvalPrimerParams.getMinLength() || sASLen.length()>itsEvalPrimerParams.getMaxLength() ){
				return new int[]{nIndex, 1};
			}
		}
		return info;
	}


	
	public void analyze()
	{
		
		// The reaction conditions come from the application and are shared with the primer search
		// task.
		ReactionConditions	cnd = itsParentFrame.getApp().getReactionConditions();
		
		SearchProgressInfo name = new SearchProgressInfo(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
		
		EvalPrimerParameters	params = itsEvalPrimerParams;
		// Only rows that have some primer text and analysis status 0 are sent to the task.
		List selSeqInfoList = getSelSeqInfoList_ForEval();
		
		if(!selSeqInfoList.isEmpty())
		{
			// The task is started before the progress dialog is shown, and its results are read
			// only after showDlg returns.
			PrimerSearchTask 	task = new PrimerSearchTask(selSeqInfoList, name, cnd, itsParentFrame.getSearchStatusTable().getModel(), this.itsEvalPrimerParams, false, -1, 1);
			SearchProgressDialog	progressDlg = new SearchProgressDialog(this, name);
	
			progressDlg.setUpdateWhileMux(true);
			task.analyze();
			progressDlg.showDlg();
			
			//	Update the results
			List results = new ArrayList();
			results = (List)task.getOligoResults();
			
			// The results follow the order of selSeqInfoList; each one goes into itsPropsList at
			// that SeqInfo's row index.
			updatePropsList_ForEvalSeqList(results, selSeqInfoList);
		}
				
		// A new analysis makes earlier multiplex results stale, so every record's mux status is
		// set back to 0.
		Iterator iter = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
				
		while(iter.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iter.next();
			updatePropsListForMuxStatus(rowProps.getSeqNo(), rowProps.getFeatureNo(), 0);
		}
		
		// The table is updated in three passes: the analysis column, column 0 (mapped by
		// updateStatus) and the mux column.
		updateStatusForCol(itsAnalysisColIndex);
		updateStatusForCol(itsAccNoColIndex);
		updateStatusForCol(itsMuxColIndex);
		
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		
		// The analysis tab is refreshed for the currently selected row, and the multiplex view is
		// emptied.
		showEvaluatedResults();
		itsOligoMultiplexViewPanel.clearTableData();
	}
	
	public ArrayList getDesignSeqList(){
		ArrayList designSeqList = new ArrayList();
		// When designing on non-selected sequences, this returns the SeqInfos whose
		// selected-for-analysis status in the table is 0 or 5; otherwise it returns the SeqInfos
		// of the records marked selected.
		if(isToDesignOnNonSelectedSequences){
			Iterator iter = itsSelectedSeqInfoList.iterator();
			int selectedForAnalysisStatus ;
			SeqInfo seqInfo;

			while(iter.hasNext())
			{
				seqInfo = (SeqInfo) iter.next();	
				selectedForAnalysisStatus = itsEvalInputAndStatusPanel.getSelectedForAnalysisStatusForSeqNo(seqInfo.getSeqNo(), seqInfo.getFeatureNo());
				
				if(selectedForAnalysisStatus == 0 || 
						selectedForAnalysisStatus == 5)
					designSeqList.add(seqInfo);
			}
			return designSeqList;
		}else{
			//Need to return the selected accessions from evaluated panel
			designSeqList = getSelSeqInfoList_Eval();
			return designSeqList;
		}
	}
	/**
	 * Returns the sequence infos of the rows selected for analysis
	 */
	public ArrayList getSelSeqInfoList_Eval()
	{
		// Props records are matched back to SeqInfos by seqNo and feature number; a record with no
		// match is left out.
		ArrayList selectedSeqs = new ArrayList();
		SeqInfo seqInfo;
		Iterator iter = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
		
		while(iter.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iter.next();
			
			if(rowProps.isSelectedForAnalysis())
			{
				int seqNo = rowProps.getSeqNo();
				int snpNo = rowProps.getFeatureNo();
				seqInfo = findSelSeqInfoInList(itsSelectedSeqInfoList, seqNo, snpNo);
				if (seqInfo!=null)
					selectedSeqs.add(seqInfo);
				
			}
		}
		return selectedSeqs;
	}
	/**
	 * This is the inverse of the design-on-non-selected flag that the Done command sets.
	 */
	public boolean isNo_SelSeq_For_Design()
	{
		return !isToDesignOnNonSelectedSequences;
	}
	/**
	 * Returns the sequences with entered primers that are not yet analysed
	 */
	private List getSelSeqInfoList_ForEval()
	{
		// A TreeSet of row indexes drops the duplicate when both primers of a row are filled, and
		// returns rows in ascending order. Each row index is also an index into
		// itsSelectedSeqInfoList, because the table rows were built in that list's order.
		List seqList = new ArrayList();
		Set uniqueList = new TreeSet();
		for(int i = 0; i < itsInputAndStatusTableModel.getRowCount(); i++)
		{
			for(int j = 0; j < itsInputAndStatusTableModel.getColumnCount(); j++)
			{
				if(itsSearchType.equals("Primers"))
				{
					if(j == 1)
					{
						// A cell holding the placeholder help text, or only whitespace, counts as
						// empty.
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)	// if Sense is entered
						{
							uniqueList.add(new Integer(i));
						}
					}
					
					if(j == 2)
					{
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)	// if antisense is entered
						{
							uniqueList.add(new Integer(i));
						}
					}
				}
				else if(itsSearchType.equals("Mutation Flanking Primers"))
				{					
					if(j == 2)
					{  
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)	// if Sense is entered
						{
							uniqueList.add(new Integer(i));
						}
					}
					
					if(j == 3)
					{
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
								&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)	// if antisense is entered
						{
							uniqueList.add(new Integer(i));
						}
					}
				}
			}
		}
		
		SeqInfo seqInfo;
		Iterator iter = uniqueList.iterator();
		while(iter.hasNext())
		{
			Integer cur = (Integer)iter.next();
			
			// Rows that already have an analysis status other than 0 are not sent again.
			seqInfo = (SeqInfo) itsSelectedSeqInfoList.get(cur.intValue());
			//need current seq for design
			if(itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(seqInfo.getSeqNo(),
					seqInfo.getFeatureNo()) == 0)
				seqList.add(seqInfo);
		}
		
		return seqList;
	
	
		
	}
	/**
	 * results and selSeqInfoList must be in the same order, and results must be no longer than
	 * selSeqInfoList. For example, with selected rows 1 and 3, results[0] goes to itsPropsList[1]
	 * and results[1] to itsPropsList[3].
	 */
	private void updatePropsList_ForEvalSeqList(List results, List selSeqInfoList)
	{
		SeqInfo selSeqInfo;
		
		for(int i = 0; i < results.size(); i++)
		{
			selSeqInfo = (SeqInfo) selSeqInfoList.get(i);	// this gives info
			itsPropsList.set(selSeqInfo.getRowIndex(), results.get(i));	// directily get and set in props		
		}
	}
	
	private void initPropsList()
	{
		// This is used at startup and by reset. It builds fresh records that carry only the
		// accession, seqNo and feature number, so any earlier results and statuses are dropped.
		itsPropsList = new ArrayList();
		SeqAndOligoPropsInfo selSeqAndOligoPropsInfo;
		
		for(int i=0; i < itsSelectedSeqInfoList.size(); i++)
		{
			selSeqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
			
			SeqInfo 	selSeqInfo = (SeqInfo) itsSelectedSeqInfoList.get(i);
			selSeqAndOligoPropsInfo.setAccessionNo(selSeqInfo.getAccessionNo());
			selSeqAndOligoPropsInfo.setSeqNo(selSeqInfo.getSeqNo());
			selSeqAndOligoPropsInfo.setFeatureNo(selSeqInfo.getFeatureNo());
			
			itsPropsList.add(selSeqAndOligoPropsInfo);
		}
		
		initOligoList();
	}
	private void initOligoList()
	{
		itsSensePrimerList = new ArrayList();
		itsAntisensePrimerList = new ArrayList();
	}
	/**
	 *	Updates the given status column from the props list
	 */
	public void updateStatusForCol(int col) 	//colToUpdate
	{
		// Each record is located in the table by seqNo and feature number, not by list position,
		// because multiplex re-sorts itsPropsList.
		int seqNo , snpNo, row;
		
		Iterator iter = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
		
		while(iter.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iter.next();
			seqNo = rowProps.getSeqNo();
			snpNo = rowProps.getFeatureNo();
			row = itsEvalInputAndStatusPanel.getRowForSeqNo(seqNo, snpNo);
			
			if(col == itsAnalysisColIndex)
				updateStatus(rowProps.getAnalysisStatus(), row, col);
			else if(col == itsMuxColIndex)
				updateStatus(rowProps.getMuxStatus(), row, col);
			else if(col == 0)
				updateStatus(rowProps.getAnalysisStatus(), row, col);
		}
	}
	
	public void updateStatus(int res, int row, int col)
	{
		// Column 0 gets 0 when the analysis status is 0 and 4 for any other status. For example,
		// analysis status 2 writes 4 into column 0; other columns receive the raw status.
		if (col == 0)
		{
			if (res == 0)
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(0), row, col);
			else
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(4), row, col);
		}
		else
			itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(res), row, col);
	}
	
	public void showEvaluatedResults()
	{
		// The selected row and its seqNo and feature number come from the input panel; a row of -1
		// clears the result panel.
		showEvaluateResultsPerSeq(itsEvalInputAndStatusPanel.getSeletedRow(), itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
	}
	
	/*****************************************************************
	 *
	 *		Set Layout for Main Panel
	 *
	 *****************************************************************/
	protected void setLayout()
	{
		// The name and flag strip goes north, the split pane in the centre and the buttons south.
		JPanel aSetPanel = new JPanel();
		aSetPanel.setLayout(new BoxLayout(aSetPanel, BoxLayout.X_AXIS));
		
		aSetPanel.add(createMultiplexSetPanel());
		
		getContentPane().add(aSetPanel, BorderLayout.NORTH);
		getContentPane().add(itsSplitPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}
	
	@Override
	public void pack()
	{
		// This override replaces normal packing with a fixed size. The dialog is modal and not
		// resizable, and its size is the screen minus 50 px, or minus 100 by 200 when itsOS is 2.
		setModal(true);
		setResizable(false);
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if(PApplication.itsOS != 2)
		{
			setSize(new Dimension(screenSize.width - 50, screenSize.height - 50));
		}
		else
		{
			setSize(new Dimension(screenSize.width - 100, screenSize.height - 200));
		}
		
		Dimension frameSize = getSize();

		// The dialog is centred and raised by 10 px. For example, on a 1920x1080 screen the
		// 1870x1030 dialog sits at (25, 15).
		setLocation(screenSize.width/2 - frameSize.width/2, screenSize.height/2 - frameSize.height/2 - 10);
	}
	
	/*****************************************************************
	 *
	 *		PANELS
	 *
	 *****************************************************************/
	/** Button Panels */
	private JPanel btnPanel()
	{
		// The toolkit focus manager is installed first and then told to ignore the characters H
		// and D and the Escape key.
		FocusManager.setCurrentManager(itsTKFldFocusManager);
				
		JPanel panel, aAnalyzeParePanel;
		
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		aAnalyzeParePanel = new JPanel();
		aAnalyzeParePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		aAnalyzeParePanel.add(itsPrimerParametersButton);
		
		JPanel aStdPanel = new JPanel();
		aStdPanel.setLayout(new BorderLayout());
		JPanel btnPanelLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnPanelLeft.add(itsResetButton);
		
		JPanel btnPanelRight = new JPanel();
		btnPanelRight.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPanelRight.add(itsOkBtn);
		btnPanelRight.add(itsCancelBtn);
		btnPanelRight.add(itsHelpBtn);
		
		aStdPanel.add(btnPanelRight, BorderLayout.EAST);
		aStdPanel.add(btnPanelLeft, BorderLayout.WEST);
		
		panel.add(aAnalyzeParePanel);
		panel.add(aStdPanel);
		
		char[] ignore = {'H', 'D'};
		int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignore);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
		TKFldMouseListener mListner = new TKFldMouseListener();
		// The same mouse listener instance is shared by the help and default buttons.
		itsHelpBtn.addMouseListener(mListner); //attaching the same to buttons
		itsDefaultButton.addMouseListener(mListner);
		
		return panel;
	}
	
	/*
	****************************************** Multiplex Set Panel for Name & Default Button
	*/
	private  JPanel createMultiplexSetPanel ()
	{
		// The set name field sits on the left, and the overlapping and flanking checkboxes on the
		// right.
		JPanel panel = new JPanel(new BorderLayout());
		
		JPanel setNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		setNamePanel.add(itsMultiplexSetNameLbl);
		setNamePanel.add(itsMultiplexSetNameTxtFld);
		
		panel.add(setNamePanel, BorderLayout.WEST);
				
		JPanel aRadioPanel = new JPanel();
		aRadioPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		aRadioPanel.add(itsOverlappingCheckBox);
		aRadioPanel.add(itsSNPFlankingPrimerChk);
		// Remove the border of a Check Box
		Insets insets = new Insets(0, 0, 0, 0);
		itsSNPFlankingPrimerChk.setMargin(insets);
		JLabel label_for_flankCheckBox = new JLabel(MenuBundle.getValue("MUTATION_FLANKING_PRIMER_CHK"));
		// The label is greyed out outside flanking mode, matching the checkbox state fixed in
		// initializeComponents.
		if(itsSearchType.equals("Mutation Flanking Primers"))
			label_for_flankCheckBox.setEnabled(true);
		else
			label_for_flankCheckBox.setEnabled(false);
		label_for_flankCheckBox.setLabelFor(itsSNPFlankingPrimerChk);
		aRadioPanel.add(label_for_flankCheckBox);
		
		panel.add(aRadioPanel, BorderLayout.EAST);
		
		return panel;
	}
	
	public Object getParameters()
	{
		// Returns the same object that this dialog keeps changing, not a snapshot.
		return itsEvalPrimerParams;
	}
	
	public void initInputAndStatusTableModelForPrimers()
	{
		// The rows are supplied later by setModel; only the visible headers are defined here.
		Vector aColumnNames = new Vector();
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("ACCESSION_LBL")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("SENSE_PRIMER")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("ANTISENSE_PRIMER")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("ANALYSIS_STATUS")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("MUX_EVAL_STATUS")));
		
		Vector aDataVector = new Vector();
		
		itsInputAndStatusTableModel = new PDefaultTableModel(aDataVector, aColumnNames);	
	}
	
	public void initInputAndStatusTableModelForPrimers_SNP()
	{
		// Same as the "Primers" model, with the SNP information column inserted at index 1.
		Vector aColumnNames = new Vector();
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("ACCESSION_LBL")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("SNP_INFORMATION")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("SENSE_PRIMER")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("ANTISENSE_PRIMER")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("ANALYSIS_STATUS")));
		aColumnNames.add(new HeaderLabel(MenuBundle.getValue("MUX_EVAL_STATUS")));
		
		Vector aDataVector = new Vector();
		
		itsInputAndStatusTableModel = new PDefaultTableModel(aDataVector, aColumnNames);	
	}
	
	private JPanel createInputAndStatusButtonPanel()
	{
		// The selection checkbox and instant help sit on the left, and the Analyze and Multiplex
		// buttons on the right.
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		JPanel placeBtnPanel = new JPanel();
		placeBtnPanel.setLayout(new BoxLayout(placeBtnPanel, BoxLayout.X_AXIS));
		
		placeBtnPanel.add(itsAnalyzeButton);
		placeBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		placeBtnPanel.add(itsMuxButton);
		
		placeBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
				
		JPanel radioBtnPlace = new JPanel();
		radioBtnPlace.add(itsSelectForAnalysisCheckBox);
		
		radioBtnPlace.add(itsInstantHelpButton);
				
		panel.add(radioBtnPlace, BorderLayout.WEST); 
			
		panel.add(placeBtnPanel, BorderLayout.EAST);
		
		return panel;
	}
	
	public Vector getEvalInputAndStatusDataVector()
	{
		// Builds one row per selected sequence, in list order, using the "Primers" layout
		// described at itsInputAndStatusTableModel.
		Vector dataVector = new Vector();

		int seqNo = 0;
		// All About populating data for the Table.....For each row from Selected Accession Info List
		Iterator iterator = itsSelectedSeqInfoList.iterator();
		SeqInfo seqInfo;
		while(iterator.hasNext())
		{
			seqInfo = (SeqInfo)iterator.next();
			Vector rowData = new Vector();
			rowData.add(new Integer(0));
			
			// The stored value has the form "sense_antisense" and is split at the first
			// underscore. For example, "ACGT_TTGA" fills the sense cell with "ACGT" and the
			// antisense cell with "TTGA".
			if(itsAcc_PrimerMap.containsKey(seqInfo.getAccessionNo()))
			{
				String sense_anti = (String)itsAcc_PrimerMap.get(seqInfo.getAccessionNo());
				int underscore_position = sense_anti.indexOf("_");
				rowData.add(sense_anti.substring(0,underscore_position));
				rowData.add(sense_anti.substring(underscore_position+1,sense_anti.length()));
			}
			else
			{
				rowData.add("");
				rowData.add("");
			}
			
			rowData.add(new Integer(0));			// Analysis is Not Performed
			
			rowData.add(new Integer(0));			// Mux is Not Performed
			
			rowData.add(new Integer(seqInfo.getSeqNo()));	// Seq No is Invisible
			
			rowData.add(seqInfo.getAccessionNo());			// Acc No is Invisible, to be used at places
			
			dataVector.add(rowData);
			
			// The row index is what lets analyze write task results back to the matching props
			// record.
			seqInfo.setRowIndex(seqNo);
			
			++seqNo;
		}
		
		return dataVector;
	}
	public Vector getEvalInputAndStatusDataVector_SNP()
	{
		// Like the "Primers" builder, but each row also carries the SNP info and a FeatureRecord,
		// and the persisted key is "accession_snpInfo".
		Vector dataVector = new Vector();

		int seqNo = 0;
		// All About populating data for the Table.....For each row from Selected Accession Info List
		Iterator iterator = itsSelectedSeqInfoList.iterator();
		SeqInfo seqInfo;
		String snpInfo;
		String key;
		SequenceData2 seq;
		int row = -1;
		while(iterator.hasNext())
		{
			row++;
			seqInfo = (SeqInfo)iterator.next();
			int select = 0;
			Vector rowData = new Vector();
			rowData.add(new Integer(select)); 
			// The sequence is fetched from the sequence manager to get its SNP info and to build
			// the FeatureRecord kept in the last hidden column.
			seq = DataManager.getSequenceManager().getSequence(seqInfo.getSeqNo(), seqInfo.getFeatureNo());
			FeatureRecord fr = new FeatureRecord(seq);
			
			snpInfo = seq.getSnpInfo();
			
			rowData.add(snpInfo);
			// This key matches the one createPrimersList stores from column 7 plus "_" plus column
			// 1, so pairs entered for a mutation row come back for that row.
			key = seqInfo.getAccessionNo()+"_"+snpInfo;
			
			if(itsAcc_PrimerMap.containsKey(key))
			{
				String sense_anti = (String)itsAcc_PrimerMap.get(key);
				int underscore_position = sense_anti.indexOf("_");
				rowData.add(sense_anti.substring(0,underscore_position));
				rowData.add(sense_anti.substring(underscore_position+1,sense_anti.length()));
			}
			else
			{
				rowData.add("");
				rowData.add("");
			}
					
			rowData.add(new Integer(0));			// Analysis is Not Performed
			
			rowData.add(new Integer(0));			// Mux is Not Performed
			
			rowData.add(new Integer(seqInfo.getSeqNo()));	// Seq No is Invisible
			
			rowData.add(seqInfo.getAccessionNo());			// Acc No is Invisible, to be used at places
			rowData.add(fr); // to be used for SNP pos
			
			dataVector.add(rowData);
			
			seqInfo.setRowIndex(seqNo);
			
			++seqNo;
		}
		
		return dataVector;
	}
	
	public void createPrimersList()
	{
		// The lists and the length bounds are reset here, so every Analyze starts from the current
		// parameter range.
		itsSensePrimerList = new ArrayList();
		itsAntisensePrimerList = new ArrayList();
		itsMinInputOligoLength = itsEvalPrimerParams.getMinLength();
		itsMaxInputOligoLength = itsEvalPrimerParams.getMaxLength();
		// All About populating data for the Table.....For each row from Selected Accession Info List
	
		// Index , Seq, Primer
		String sSense = null; // temporary
		String sAnti = null;
		for(int i = 0; i < itsInputAndStatusTableModel.getRowCount(); i++)
		{
			// Within a row the sense column is visited before the antisense column, and each adds
			// exactly one entry: the cell text if it is filled and the row's analysis status is 0,
			// otherwise "".
			for(int j = 0; j < itsInputAndStatusTableModel.getColumnCount(); j++)
			{
				if(itsSearchType.equals("Primers"))
				{
					if(j == 1)
					{  
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0
							)
							
						{
							int analysis_status = ((Integer)itsInputAndStatusTableModel.getValueAt(i, itsAnalysisColIndex)).intValue();
							
							if(analysis_status == 0)	// getting to not null if entered
							{							
								String senseSeq = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								// Length is measured untrimmed, and one primer can move only one
								// bound. For example, with a range of 18 to 27, entries of 16 and
								// 30 give a min of 16 and a max of 30.
								int newInputOligoTemp = senseSeq.length();
								if(newInputOligoTemp < itsMinInputOligoLength)
									itsMinInputOligoLength = newInputOligoTemp;
								/**Upper response limit */
								else if(newInputOligoTemp > itsMaxInputOligoLength)
									itsMaxInputOligoLength = newInputOligoTemp;
												
								// sSense keeps the most recently accepted sense text so the
								// antisense cell visited next can be stored with it as a pair.
								sSense = senseSeq;
								itsSensePrimerList.add(senseSeq);
							}	
							else
							{
								itsSensePrimerList.add("");
							}
						}
						else
						{
							itsSensePrimerList.add("");
						}
					}
					
					if(j == 2)
					{  
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)
							
						{
							int analysis_status = ((Integer)itsInputAndStatusTableModel.getValueAt(i, itsAnalysisColIndex)).intValue();
							
							if(analysis_status == 0)	// getting to not null if entered
							{
								String antiSeq = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int newInputOligoTemp = antiSeq.length();
								if(newInputOligoTemp < itsMinInputOligoLength)
									itsMinInputOligoLength = newInputOligoTemp;
								/**Upper response limit */
								else if(newInputOligoTemp > itsMaxInputOligoLength)
									itsMaxInputOligoLength = newInputOligoTemp;
								
								// If the Sense or Antisense index is changed this code has to be changed also ...
								
								String strPair_SenseAndAnti = sSense + "_" + antiSeq;
								// In "Primers" mode the key is the accession from hidden column 6.
								// The map is saved to disk only by the Done command.
								itsAcc_PrimerMap.put(itsInputAndStatusTableModel.getValueAt(i, 6).toString(), strPair_SenseAndAnti); // Accession of the Sequence
								antiSeq = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								itsAntisensePrimerList.add(antiSeq);
							}	
							else
							{
								itsAntisensePrimerList.add("");
							}
						}
						else
						{
							itsAntisensePrimerList.add("");
						}
					}
				}
				else if(itsSearchType.equals("Mutation Flanking Primers"))
				{
					// retrieve primer of mutation flanking primers
					if(j == 2)		// for primers
					{
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)
						{
							int analysis_status = ((Integer)itsInputAndStatusTableModel.getValueAt(i, itsAnalysisColIndex)).intValue();
							
							if(analysis_status == 0)	// getting to not null if entered
							{
								String senseSeq = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int newInputOligoTemp = senseSeq.length();
								if(newInputOligoTemp < itsMinInputOligoLength)
									itsMinInputOligoLength = newInputOligoTemp;
								/**Upper response limit */
								else if(newInputOligoTemp > itsMaxInputOligoLength)
									itsMaxInputOligoLength = newInputOligoTemp;
		
								
								sSense = senseSeq;
								itsSensePrimerList.add(senseSeq);
							}	
							else
							{
								itsSensePrimerList.add("");
							}
						}
						else
						{
							itsSensePrimerList.add("");
						}
					}
					if(j == 3)		// for primers
					{
						if ( !itsInputAndStatusTableModel.getValueAt(i, j).toString().equals(MenuBundle.getValue("EVAL_HELP_STRING"))
							&& itsInputAndStatusTableModel.getValueAt(i, j).toString().trim().length() != 0)
							
						{
							int analysis_status = ((Integer)itsInputAndStatusTableModel.getValueAt(i, itsAnalysisColIndex)).intValue();
							
							if(analysis_status == 0)	// getting to not null if entered
							{
								String antiSeq = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								int newInputOligoTemp = antiSeq.length();
								if(newInputOligoTemp < itsMinInputOligoLength)
									itsMinInputOligoLength = newInputOligoTemp;
								/**Upper response limit */
								else if(newInputOligoTemp > itsMaxInputOligoLength)
									itsMaxInputOligoLength = newInputOligoTemp;

								String strPair_SenseAndAnti = sSense + "_" + antiSeq;
								// The key joins the accession (column 7) and the SNP info (column
								// 1) with "_", the format read back by
								// getEvalInputAndStatusDataVector_SNP.
								String strKey_MutationPosition_SNP = itsInputAndStatusTableModel.getValueAt(i, 7).toString()+ "_"+ itsInputAndStatusTableModel.getValueAt(i, 1).toString();
								itsAcc_PrimerMap.put(strKey_MutationPosition_SNP,strPair_SenseAndAnti); //STRING KEY for MutationPosition and Snp Info " + _ + "
								antiSeq = itsInputAndStatusTableModel.getValueAt(i, j).toString();
								itsAntisensePrimerList.add(antiSeq);
							}	
							else
							{
								itsAntisensePrimerList.add("");
							}
						}
						else
						{
							itsAntisensePrimerList.add("");
						}
					}					
				}
			}
		}
	}
	
	public void setValues(boolean isMultiplexEnabled)
	{
		// Removing the "" entries compacts both lists, so afterwards their indexes no longer match
		// table rows.
		removeBlankSpacesFromList();
		
		// Only Done passes true; Analyze leaves the multiplex flag as it was and does not write
		// the parameter file.
		if(isMultiplexEnabled)
			itsEvalPrimerParams.setMultiplex(isMultiplexEnabled);
		
		itsEvalPrimerParams.setSensePrimerSeqList(itsSensePrimerList);
		itsEvalPrimerParams.setAntisensePrimerSeqList(itsAntisensePrimerList);
		
		// The flanking checkbox gives sequence type 0; otherwise type 1.
		if(itsSNPFlankingPrimerChk.isSelected())
			itsEvalPrimerParams.setSequenceType(0);
		else
			itsEvalPrimerParams.setSequenceType(1);
		
		itsEvalPrimerParams.setMultiplexSetName(itsMultiplexSetNameTxtFld.getText().trim());
		
		itsEvalPrimerParams.setCheckForOverlapping(itsOverlappingCheckBox.isSelected());
		
		// The parameter dialog is kept in step so it shows these values when next opened.
		itsEvalPrimerParamsDlg.updateParamDlgParameter(itsEvalPrimerParams);
		
		// The parameters are stored under the factory's current eval mode before writePrimerParam
		// serializes the factory.
		itsParamFactory.setPrimerParameters(itsEvalPrimerParams, itsParamFactory.getEvalCurrentModeType());	// updating paramFactory
		
		if(isMultiplexEnabled)
			writePrimerParam(); // writes primer parameter.
	}
	
	public void removeBlankSpacesFromList()
	{
		// Only exact "" entries are removed; non-empty strings keep their relative order.
		Iterator iterator = itsSensePrimerList.iterator();
		while(iterator.hasNext())
		{
			if(iterator.next().toString().equals(""))
				iterator.remove();
		}	
		
		iterator = itsAntisensePrimerList.iterator();
		while(iterator.hasNext())
		{
			if(iterator.next().toString().equals(""))
				iterator.remove();
		}	
	}
	
	public void showEvaluateResultsPerSeq(int row, int seqNo, int snpNO)
	{
		Object ans = (Object) null;
		
		// A row of -1 (no selection) empties the results, clears the error and accession, and
		// resets the checkbox.
		if (row==-1)
		{
			Vector vec = new Vector();
			itsPrimerManager.getTableModel().setModel(vec);
			itsPrimerPanel.setError(" ");
			itsPrimerPanel.setAccessionNumber("");
			setSelectForAnalysisChkBox(0); // To Reset Selection CheckBox
			return;
		}

		//	Set the accession
		int seletedRow = itsEvalInputAndStatusPanel.getSeletedRow();
		// Column itsMuxColIndex + 2 is the hidden accession: 6 in "Primers" mode and 7 in flanking
		// mode.
		String sAccNo = (String) itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(seletedRow, itsMuxColIndex+2);
		
		if(itsSearchType.equals("Primers"))
		itsPrimerPanel.setAccessionNumber(sAccNo);
		if(itsSearchType.equals("Mutation Flanking Primers")){
			
			String posn=itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(seletedRow, 1).toString();  
			// In flanking mode the label shows the accession followed by the SNP info.
			itsPrimerPanel.setAccessionNumber(sAccNo + posn);
		}
		
		setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
		// Set the results
		if (itsPropsList != null && !itsPropsList.isEmpty())
		{
			SeqAndOligoPropsInfo rowProps = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, snpNO);
				
			if (rowProps != null)
			{
				// The result table is filled only after analysis; otherwise the table is empty and
				// just the record's error text is shown.
				if(rowProps.getAnalysisStatus() != 0)
				{
					Vector dataV = getPrimerDataVector(rowProps);
					itsPrimerManager.getTableModel().setModel(dataV);
					itsPrimerPanel.setError(rowProps.getAnalysisError());
				}
				else
				{
					Vector v = new Vector();
					itsPrimerManager.getTableModel().setModel(v);
					itsPrimerPanel.setError(rowProps.getAnalysisError());
				}
			}
		}
		else
		{
			Vector v = new Vector();
			itsPrimerManager.getTableModel().setModel(v);
			itsPrimerPanel.setError(" ");	
		}
	}
	
	public Vector getPrimerDataVector(SeqAndOligoPropsInfo rowPropsDetails)
	{
		// Builds three display rows from the first PrimerData2 in the record's result list: sense,
		// antisense and product.
		Vector result = new Vector();
		
		Vector[] rows = {new Vector(), new Vector()};
		rows[0].add("Sense");
		rows[1].add("Anti-sense");
		
		Vector productVector = new Vector();
		
		PrimerData2 primDataPair = (PrimerData2)rowPropsDetails.getResultList().get(0);
		float minSAndASDG = 0;
		
		// Get the PrimerData for looping compactly
		PrimerData 	primerData = null;
		
		// Each primer row holds its label, length, sequence, position, Tm, GC, DG, self-dimer
		// value, hairpin value, false-priming count, score and three blanks.
		for(int i = 0; i < 2; ++i)
		{
			// 0 sense else 1 for antisense
			if(i == 0)
				primerData = primDataPair.getSensePrimer();
			else
				primerData = primDataPair.getAntisensePrimer();
			// Add into rows only 
			rows[i].add(FontConfig.format(primerData.getLength()));
			rows[i].add(FontConfig.format((Object) primerData.getSequence()));
			rows[i].add(FontConfig.format(primerData.getPosition()));
			rows[i].add(FontConfig.format(primerData.getTm()));
			rows[i].add(FontConfig.format(primerData.getGcContent()));
			rows[i].add(FontConfig.format(primerData.getDG()));
			
			// The value stored as minTm is the smaller of the self-dimer DG and the self-dimer end
			// DG; minGC below is the smaller of the two hairpin DG values.
			float minTm = Math.min(primerData.getSelfDimerDG() , primerData.getSelfDimerEndDG());	
			rows[i].add(FontConfig.format(minTm));
			
			float minGC = Math.min(primerData.getHairpinDG(), primerData.getHairpinEndDG());
			rows[i].add(FontConfig.format(minGC));
								
			rows[i].add(FontConfig.format(primerData.getFalsePrimingCount()));
			rows[i].add(FontConfig.format(primerData.getScore()));
			
			rows[i].add("");	// should be blank
			rows[i].add(""); // blank
			rows[i].add(""); // blank
		}
		
		// The product row fills length, Tm and GC at the same positions as the primer rows, then
		// puts the product DG and the smaller of the sense and antisense dimer DG in the 12th and
		// 13th cells.
		productVector.add("Product");
		productVector.add(FontConfig.format(primDataPair.getProductLength())); // prod Length
		productVector.add("");
		productVector.add("");
		productVector.add(FontConfig.format(primDataPair.getProductTm()));
		productVector.add(FontConfig.format(primDataPair.getProductGcContent()));
		
		//Not for Product
		productVector.add("");
		productVector.add("");
		productVector.add("");
		productVector.add("");
		productVector.add("");
		
		productVector.add(FontConfig.format(primDataPair.getProductDG()));
		productVector.add(FontConfig.format(Math.min(primDataPair.getSenseDimerDG(), primDataPair.getAntisenseDimerDG())));
		
		productVector.add(""); // should be blank
		
		// Final Vector
		
		result.add(rows[0]);
		result.add(rows[1]);
		result.add(productVector);
		
		return result;
	}
	
	/**
	 *		Runs the multiplex analysis on click of the Multiplex button.
	 */
	public void multiplex()
	{		
		// Records not selected for analysis end with mux status 0. Selected records get status 2
		// or 3 depending on the cross dimers found among their primers.
		List selSeqSNP = itsSelectedSeqInfoList;
		
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
		
		// Split the rows into those selected for analysis and the remaining ones
		
		ArrayList analyzedRecords = new ArrayList();
		ArrayList notAnalyzedRecords = new ArrayList();
		
		// Records are split by their selected-for-analysis flag; only the selected ones take part
		// in the dimer check.
		while(iterator.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
			
			if(rowProps.isSelectedForAnalysis())
				analyzedRecords.add(rowProps);
			else
				notAnalyzedRecords.add(rowProps);
		}
				
		// getting the Primer Pairs
		iterator = analyzedRecords.iterator();
		
		// Despite its name, this list holds accession numbers, one per selected record, in
		// itsPropsList order.
		List seqNoFeatureNoList = new ArrayList();
		
		while(iterator.hasNext())
		{	
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
			seqNoFeatureNoList.add(rowProps.getAccessionNo());	
		}
		
		ReactionConditions 	reactConditions = itsParentFrame.getApp().getReactionConditions();

		String[] accessionNoList = new String[seqNoFeatureNoList.size()];
		// The sequences are stored in pairs: even indexes hold sense and odd indexes antisense of
		// the same record, so index / 2 gives the record. For example, with three records, index 5
		// is the antisense of record 2.
		String[] primerSeqs = new String[2*seqNoFeatureNoList.size()];
		int j = 0;
		int k = 0;
		itsAccNoMap = new HashMap();
		itsErrorAccNoMap = new HashMap();
		itsCrossDimersMap = new HashMap();
		itsAccNoCount = seqNoFeatureNoList.size();
		int errorCount = 0;
		PrimerData2[] primerpairs = new PrimerData2[seqNoFeatureNoList.size()];
		
		iterator = analyzedRecords.iterator();
		boolean bPrimerPresence = true;
		StringBuffer buffer = new StringBuffer();
		
		// It is Always at first Position only.
		int k1 = -1;
		int slotPos = 0;
		
		while(iterator.hasNext())
		{
			k1++;
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
		
			// The first result (slot 0) is used. If a record has no result, the exception is
			// printed and j does not advance.
			List selList = rowProps.getResultList(); // always take the first hit
			
			try
			{
				primerpairs[j] = (PrimerData2)selList.get(slotPos);
				j++;
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
		}
		
		if (errorCount>0){
			if( itsParentFrame.getApp().getAppMode() == 9 ){
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_TILING_COMBINATION_MUX"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}else{
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_COMBINATION_MUX"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		if (!bPrimerPresence)
		{
			buffer = buffer.deleteCharAt(buffer.toString().lastIndexOf(","));
			buffer.append(".");
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("NO_PRIMER_MUX") + "\n" + buffer.toString(), 
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		k = 0;
		j = 0;
			
		iterator = analyzedRecords.iterator();
			
		// For each selected record this marks mux status 2, copies its two primer sequences and
		// seeds empty partner lists under "<acc>_true" and "<acc>_false".
		while(iterator.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
				
			rowProps.setMuxStatus(2);
			
			try
			{
				accessionNoList[k] = seqNoFeatureNoList.get(k).toString();
				primerSeqs[j] = primerpairs[k].getSensePrimer().getSequence();
				j++;
				primerSeqs[j] = primerpairs[k].getAntisensePrimer().getSequence();
				itsAccNoMap.put(accessionNoList[k] + "_true", new ArrayList());
				itsAccNoMap.put(accessionNoList[k] + "_false", new ArrayList());
				++k;
				j++;
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		// A single calculator is reused for every pair; its dimer structure is read right after
		// each DG calculation.
		DimerCalculator 	calc = new DimerCalculator(reactConditions);
		
		// Every pair of different indexes i < j is compared once, including the two primers of the
		// same record. For example, two records give four sequences and six comparisons.
		for(int indxAllPrimerSeqs = 0; indxAllPrimerSeqs <= primerSeqs.length; indxAllPrimerSeqs++)
		{
			for(int indxOtherPrimerSeqs = indxAllPrimerSeqs+1; indxOtherPrimerSeqs < primerSeqs.length; indxOtherPrimerSeqs++)
			{
				itsCrossDimer = new CrossDimer();
				
				//Add oligo data
				String[] primer = {primerSeqs[indxAllPrimerSeqs], primerSeqs[indxOtherPrimerSeqs]};
				float DG = (float) 0;
				try 
				{
					// The DG is taken over the full length of both sequences. If the calculation
					// throws, DG stays 0 and the pair is treated as no dimer.
					DG  = (float)calc.calculateDimerDG(0, 1, primer, 0, primer[0].length(), 0, primer[1].length(), true);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				//sense or antisense 
				boolean isSense = false;
				boolean isSense2 = false;
				
				// An even index means a sense primer, as set by the pairwise layout of primerSeqs.
				if(indxAllPrimerSeqs % 2 == 0)
				{
					isSense = true;
				}
				
				if(indxOtherPrimerSeqs % 2 == 0)
				{
					isSense2 = true;
				}
				
				
				// Only negative DG counts as a dimer; zero or positive results are dropped.
				if(DG < 0)
				{
					int seqFlag = 1;
					for (String mapKey : (Set<String>) itsAccNoMap.keySet()) 
					{
						// Primers of the same accession are not added to each other's partner
						// lists, but their CrossDimer is still created and stored below.
						if (accessionNoList[indxAllPrimerSeqs/2].equals(accessionNoList[indxOtherPrimerSeqs/2]))
							continue;
						// Both branches add the link in both directions, so each partner list ends
						// up symmetric without duplicates.
						if(mapKey.equals(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense)) // get oligo and check if the seq exists as key
						{
							
							ArrayList otherSeqsList = (ArrayList) itsAccNoMap.get(mapKey);
							
							if(!otherSeqsList.contains(accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2 )) // add other seq
							{	
								otherSeqsList.add(accessionNoList[indxOtherPrimerSeqs/2] + "_" + isSense2);
								itsAccNoMap.put(mapKey, otherSeqsList);
							}
							
							ArrayList otherSeqsList2 = (ArrayList) itsAccNoMap.get(accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2);
							
							if(!otherSeqsList2.contains(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense ) && seqFlag != 0) // add other seq
							{
								otherSeqsList2.add(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense );
								itsAccNoMap.put(accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2, otherSeqsList2);
							}
							
						}
						else if(mapKey.equals(accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2))
						{
							
							ArrayList otherSeqsList3 = (ArrayList) itsAccNoMap.get(mapKey);
							
							if(!otherSeqsList3.contains(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense )) // add other seq
							{
								otherSeqsList3.add(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense );
								itsAccNoMap.put(mapKey, otherSeqsList3);
							}
							
							ArrayList otherSeqsList4 = (ArrayList) itsAccNoMap.get(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense);
							
							if(!otherSeqsList4.contains(accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2 ) && seqFlag != 0) // add other seq
							{
								otherSeqsList4.add(accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2 );
								itsAccNoMap.put(accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense, otherSeqsList4);
							}
							
						}
					}				
					
					//If DG value is less than zero  than Create the new object as all cross mux primers has negative DG value
					itsCrossDimer.setFirstOligo(new OligoInfo());
					// The CrossDimer records both accessions, sequences and sense flags, plus the
					// structure and DG of this pair.
					itsCrossDimer.getFirstOligo().setAccessionNo(accessionNoList[indxAllPrimerSeqs/2]);
					
					itsCrossDimer.setSecondOligo(new OligoInfo());
					itsCrossDimer.getSecondOligo().setAccessionNo(accessionNoList[indxOtherPrimerSeqs/2]);
					
					itsCrossDimer.getFirstOligo().setSequence(primerSeqs[indxAllPrimerSeqs]);
					itsCrossDimer.getSecondOligo().setSequence(primerSeqs[indxOtherPrimerSeqs]);
					
					itsCrossDimer.getFirstOligo().setSense(isSense);
					itsCrossDimer.getSecondOligo().setSense(isSense2);
					
					itsCrossDimer.setDimerStructure(calc.getDimerStructure());
					itsCrossDimer.setDG(DG);
					
					// For example, the key "A1_trueB2_false" is the sense primer of A1 against the
					// antisense of B2. The first part comes from the lower sequence index.
					String sKey = accessionNoList[indxAllPrimerSeqs/2]+"_"+isSense+accessionNoList[indxOtherPrimerSeqs/2]+"_"+isSense2;
					itsCrossDimer.setKey(sKey);
					
					// add to map
					itsCrossDimersMap.put(itsCrossDimer.getKey(), itsCrossDimer); 			
				}
			}
		} // end of calculation loop on primers
		
		int count12 = 1;
		for (String mapKey : (Set<String>) itsAccNoMap.keySet()) 
		{
			ArrayList list = (ArrayList) itsAccNoMap.get(mapKey);
			
			for (String accNo : (ArrayList<String>)list) 
			{
				CrossDimer tempCrossDimer = null;
				
				if(itsCrossDimersMap.containsKey(mapKey+accNo))
				{
					tempCrossDimer = (CrossDimer) itsCrossDimersMap.get(mapKey+accNo);
				}
				else if(itsCrossDimersMap.containsKey(accNo+mapKey))
				{
					tempCrossDimer = (CrossDimer) itsCrossDimersMap.get(accNo+mapKey );
				}
			}
			
			++count12;
		}
		
		// logic to set the flags for Analyzed Records
		
		for ( iterator = analyzedRecords.iterator(); iterator.hasNext();) 
		{
			rowProps = (SeqAndOligoPropsInfo) iterator.next();
			
			String accNo = rowProps.getAccessionNo();
			
			String[] oligoNoArray = {accNo + "_" +true, 
									 accNo + "_" + false};

			ArrayList oligoNoList = new ArrayList();
			ArrayList allInteractionList = new ArrayList();
			List crossMuxDimersList = new ArrayList();
			
			
			oligoNoList.add(itsAccNoMap.get(oligoNoArray[0]));		// for Sense
			oligoNoList.add(itsAccNoMap.get(oligoNoArray[1]));		// for Antisense
			
			int indxOligoNo = -1;
			
			// iterating through all sense and antisense
			for ( Iterator iterator2 = oligoNoList.iterator(); iterator2.hasNext();)
			{
				++indxOligoNo;
				ArrayList otherSeqsList = (ArrayList) iterator2.next();
				Iterator iter = otherSeqsList.iterator();

				while(iter.hasNext())
				{
					String  interaction = "";
					Object otherAcc = iter.next();
					// Both concatenation orders are generated because the stored key starts with
					// whichever primer had the lower index.
					allInteractionList.add(oligoNoArray[indxOligoNo].concat(otherAcc.toString()));
					allInteractionList.add(otherAcc.toString().concat(oligoNoArray[indxOligoNo]));
				}
			}
			
			boolean isBandInvisible = false;
			boolean isAllObjectscrossDimersInRanged = true;
			
			for ( Iterator iterator2 = allInteractionList.iterator(); iterator2.hasNext();) 
			{
				String interaction = iterator2.next().toString();
				
				if(itsCrossDimersMap.containsKey(interaction))		
				{
					CrossDimer dimer = ((CrossDimer) itsCrossDimersMap.get(interaction));
					
					// The limit is the negated multiplex DG limit. For example, a limit of 9 gives
					// -9: a dimer at -5 lies in (-9, 0) and counts as in range, while -12 is out
					// of range.
					float dimerLimit = -(itsEvalPrimerParams.getMultiplexDGlimit());
					
					if(dimer.getDG() > dimerLimit && dimer.getDG() < 0)				
					{
						crossMuxDimersList.add(dimer);
						isBandInvisible = true;
					}
					else
					{
						crossMuxDimersList.add(dimer);
						isAllObjectscrossDimersInRanged = false;
					}
				}
			}

			// If any dimer is in range, the status is 3, with a note when some are out of range.
			// If every dimer is out of range, the status is 2. No dimers at all gives 3 with a
			// blank error.
			if(!crossMuxDimersList.isEmpty())
			{
				if(isBandInvisible)
				{
					if(isAllObjectscrossDimersInRanged)
					{
						rowProps.setMuxStatus(3);
						rowProps.setMuxError(" ");
					}
					else
					{
						rowProps.setMuxStatus(3);
						rowProps.setMuxError("Some cross dimers out of range(DG value shown in red)");
					}
				}
				else
				{
					rowProps.setMuxStatus(2);
					rowProps.setMuxError("All cross dimer out of range(DG value shown in red)");
				}
			}
			else
			{
				rowProps.setMuxStatus(3);
				rowProps.setMuxError(" ");
			}
			
			rowProps.setCrossDimerList(crossMuxDimersList);		
		}		
		
		for (Iterator iterator2 = notAnalyzedRecords.iterator(); iterator2.hasNext();) 
		{
			rowProps = (SeqAndOligoPropsInfo) iterator2.next();
			rowProps.setMuxStatus(0);
		}
		
		// The list is rebuilt from both groups and sorted by the records' natural ordering, so its
		// order can differ from the row order set in initPropsList.
		itsPropsList.clear();
		itsPropsList.addAll(notAnalyzedRecords);
		itsPropsList.addAll(analyzedRecords); 
		Collections.sort(itsPropsList);
		
		// after completing the process show the multiplex tab
		itsTabbedPane.setSelectedIndex(MUX_RESULT_TAB);
		// Only the mux column is refreshed; each record is found by seqNo and feature number, so
		// the sort does not matter here.
		updateStatusForCol(itsMuxColIndex);
		showMultiplexedResults();		
	}

	public void showMultiplexedResults()
	{
		showMuxResultsPerSeq(itsEvalInputAndStatusPanel.getTable().getSelectedRow(), itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
	}
	
	public void showMuxResultsPerSeq(int row, int seqNo, int snpNO)
	{
		// With no selection, the multiplex view is cleared and redrawn empty.
		if (row == -1)
		{						
			itsOligoMultiplexViewPanel.clearTableData();
			setSelectForAnalysisChkBox(0);
			itsOligoMultiplexViewPanel.setAccessionNumber("");
			itsOligoMultiplexViewPanel.setError("");
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;
		}

		//	Set the accession
		int seletedRow = itsEvalInputAndStatusPanel.getSeletedRow();
		// The accession is read from hidden column itsMuxColIndex + 2, the same as in
		// showEvaluateResultsPerSeq.
		String sAccNo = (String) itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(seletedRow, itsMuxColIndex+2);
		if(itsSearchType.equals("Primers"))
			itsOligoMultiplexViewPanel.setAccessionNumber(sAccNo);
		if(itsSearchType.equals("Mutation Flanking Primers")){
			
			String posn=itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(seletedRow, 1).toString();  
			itsOligoMultiplexViewPanel.setAccessionNumber(sAccNo + posn);
		}
		
		setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
		List mxRes = null;
		
		if (itsPropsList != null && !itsPropsList.isEmpty())
		{
			SeqAndOligoPropsInfo rowProps = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, snpNO);
			
			if (rowProps != null)
			{
				// A mux status of 0 means there are no multiplex results for this record, so only
				// its error text is shown.
				if(rowProps.getMuxStatus() != 0)
				{
					mxRes = (List)rowProps.getCrossDimerList();
				
					if(mxRes != null && !mxRes.isEmpty())
					{
						Iterator iter = mxRes.iterator();
						OligoInfo oligoInfo1;
						OligoInfo oligoInfo2;
						CrossDimer crossDimer;
						float dimerDG;
						float dimerLimit;
						
						itsOligoMultiplexViewPanel.clearTableData();
						while(iter.hasNext())
						{
							crossDimer = (CrossDimer)iter.next();
							oligoInfo1 = crossDimer.getFirstOligo();
							oligoInfo2 = crossDimer.getSecondOligo();
							
							dimerDG = crossDimer.getDG();
							dimerLimit = -(itsEvalPrimerParams.getMultiplexDGlimit());
							
							// The last argument flags dimers whose DG lies within (-limit, 0), the
							// same test multiplex used when setting the status.
							if(dimerDG > dimerLimit && dimerDG < 0)
								itsOligoMultiplexViewPanel.addRow(oligoInfo1.getAccessionNo(), oligoInfo2.getAccessionNo(), "Primer", "Primer", oligoInfo1.getSequence(), 
																oligoInfo2.getSequence(), oligoInfo1.isSense(), oligoInfo2.isSense(), crossDimer.getDG(), crossDimer.getDimerStructure(), true);
							else
								itsOligoMultiplexViewPanel.addRow(oligoInfo1.getAccessionNo(), oligoInfo2.getAccessionNo(), "Primer", "Primer", oligoInfo1.getSequence(), 
																oligoInfo2.getSequence(), oligoInfo1.isSense(), oligoInfo2.isSense(), crossDimer.getDG(), crossDimer.getDimerStructure(), false);
						}
						
						itsOligoMultiplexViewPanel.setError(rowProps.getMuxError());	
					}
					else
					{	
						// A record with no cross dimers shows its mux message and a single "not
						// found" row.
						itsOligoMultiplexViewPanel.setError(rowProps.getMuxError());
						itsOligoMultiplexViewPanel.clearTableData();
						itsOligoMultiplexViewPanel.addNotFoundRow();
					}
					
					itsOligoMultiplexViewPanel.repaint();
					itsOligoMultiplexViewPanel.updateUI();
					itsOligoMultiplexViewPanel.validate();
				}
				else
				{
					// clear the table so there should of no position value...
					itsOligoMultiplexViewPanel.setError(rowProps.getMuxError());
					itsOligoMultiplexViewPanel.clearTableData();
					itsOligoMultiplexViewPanel.repaint();
					itsOligoMultiplexViewPanel.updateUI();
					itsOligoMultiplexViewPanel.validate();
				}
			}
		}
		else
		{
			itsOligoMultiplexViewPanel.clearTableData();
			itsOligoMultiplexViewPanel.setError("");
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
		}
	}
	
	public boolean isEnableMuxTrigger()
	{
		// Returns true once two records are selected for analysis, and stops counting at the
		// second one.
		boolean isMoreThanOneAnalysed = false;
		
		if(itsPropsList != null && !itsPropsList.isEmpty())
		{
			Iterator iterator = itsPropsList.iterator();
			int nCount = 0;
			
			SeqAndOligoPropsInfo rowProps;
			
			while(iterator.hasNext())
			{
				rowProps = (SeqAndOligoPropsInfo)iterator.next();
				
				if(rowProps.isSelectedForAnalysis())
				{
					if(++nCount > 1)
					{
						isMoreThanOneAnalysed = true;
						break;
					}
				}
			}
		}
		
		return isMoreThanOneAnalysed;
	}
	
	public void updatePropsListForAnalysisStatus(int seqNo, int snpNo, int result)
	{
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
		
		while(iterator.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
			
			// A snpNo of -1 matches any feature. Only the first matching record is updated.
			if(rowProps.getSeqNo() == seqNo && (snpNo == -1 || rowProps.getFeatureNo() == snpNo))
			{
				rowProps.setAnalysisStatus(result);
				break;
			}
		}
		
		itsMuxButton.setEnabled(isEnableMuxTrigger());
	}
	
	// To change check box if only seq is selected
	public void updatePropsListForSelectedForAnalysisStatus(int seqNo, int snpNo, boolean result)
	{
		// Unlike the analysis and mux updates, every matching record is updated here, not only the
		// first.
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
		
		while(iterator.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
			
			if(rowProps.getSeqNo() == seqNo && (snpNo == -1 || rowProps.getFeatureNo() == snpNo))
			{
				rowProps.setSelectedForAnalysis(result);
			}
		}
		
		itsMuxButton.setEnabled(isEnableMuxTrigger());
	}
	
	/**
	 * Updates PropsList for MuxStatus 
	 * @param seqNo
	 * @param snp feature number, or -1 for any
	 * @param result
	 */
	public void updatePropsListForMuxStatus(int seqNo, int snp, int result)
	{
		// A snp of -1 matches any feature number; the loop stops at the first match.
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowProps;
		
		while(iterator.hasNext())
		{
			rowProps = (SeqAndOligoPropsInfo)iterator.next();
			
			if(rowProps.getSeqNo() == seqNo && (snp == -1 || rowProps.getFeatureNo() == snp))
			{
				rowProps.setMuxStatus(result);
				break;
			}
		}
	}
	
	/* Returns true if a multiplex set with the entered name already exists. */
	public boolean validateSetName()
	{
		String currentSet = new String();
		
		// The name is trimmed and upper-cased before the set manager checks whether it exists.
		currentSet = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();
		
		int indexOfBasicSet = 0;
		
		return DataManager.getSetManager().isSetNameExists(currentSet);
	}
	
	public boolean isToDesignOnEvalErrorSequences()
	{
		// Returns true no matter what state the dialog is in.
		return true;
	}
	
	/** Returns the records selected for analysis.
	 */
	public List getSeqAndOligoPropsInfoList_Eval()
	{
		// Keeps itsPropsList order, which is the sorted order after multiplex has run.
		List seqAndOligoPropsInfoList = new ArrayList();
		
		// adding the selected records
		SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
		for (Iterator iterator = itsPropsList.iterator(); iterator.hasNext();) 
		{
			seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
			
			if(seqAndOligoPropsInfo.isSelectedForAnalysis())
				seqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
		}		
		return seqAndOligoPropsInfoList;
	}
	
	public void reset()
	{
		// Rebuilding the props list drops all results and selections. Selecting row 0 afterwards
		// needs the table to have at least one row.
		itsEvalInputAndStatusPanel.resetTable();
		initPropsList();
		
		//Reset the tabbed pane to analysis tab
		itsTabbedPane.setSelectedIndex(ANALYSIS_RESULT_TAB);
		//Select the first seq
		itsEvalInputAndStatusPanel.getTable().clearSelection();
		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0, 0);
		itsMuxButton.setEnabled(false);
	}

	public List getSelectedForAnalysisList()
	{
		// Same filter as getSeqAndOligoPropsInfoList_Eval, but an empty or null props list gives
		// an empty result.
		List analyzedList = new ArrayList();
		Iterator iterator;
		
		if(itsPropsList != null && !itsPropsList.isEmpty())
		{
			iterator = itsPropsList.iterator();
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
			
			while(iterator.hasNext())
			{
				seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next();
				
				if(seqAndOligoPropsInfo.isSelectedForAnalysis())
					analyzedList.add(seqAndOligoPropsInfo);
			}
		}
		return analyzedList;
	}
	//get info from evaluatedPropsList for particular seq and snpNo
	public SeqAndOligoPropsInfo findSeqAndOligoPropsObjInList(List seqAndOligoPropsInfoList, int seqNo, int snpNO)
	{
		// The seqNo and feature number must match exactly; -1 is not treated as a wildcard here.
		Iterator iterator = seqAndOligoPropsInfoList.iterator();
		SeqAndOligoPropsInfo seqAndOligoPropsInfo = null;
		
		while(iterator.hasNext())
		{
			seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) iterator.next(); 
			
			if(seqAndOligoPropsInfo.getSeqNo() == seqNo &&
				seqAndOligoPropsInfo.getFeatureNo() == snpNO)
				return seqAndOligoPropsInfo;
		}
		
		return null;
	}
	
	public void setSelectForAnalysisChkBox(int seqNo)
	{
		// The argument is a status value from the table, not a sequence number. 4 and 1 give
		// checked and enabled, 5 unchecked and enabled, 3 checked and disabled, 0 unchecked and
		// disabled, and any other value unchecked and enabled.
		if(seqNo == 4)
		{
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		else if(seqNo == 5)
		{
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		else if(seqNo == 3)
		{
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		}
		else if(seqNo == 1)
		{
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		else if(seqNo == 0)
		{
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		}
		else
		{
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
	}
	
	public boolean isMultiplexResultsPresent()
	{
		// Returns true as soon as any record has a mux status other than 0.
		boolean isMuxResultPresent = false;
		
		for(Iterator iterator = itsPropsList.iterator(); iterator.hasNext();)
		{
			SeqAndOligoPropsInfo rowProps = (SeqAndOligoPropsInfo)iterator.next();
			
			if(rowProps.getMuxStatus() != 0)
			{
				isMuxResultPresent = true;
				break;
			}
		}
		
		return isMuxResultPresent;
	}
	public List getAnalysisResultList()
	{
		// Records with an analysis status other than 0 are returned; Analyze and the parameter
		// button use this to tell whether results exist.
		List l = new ArrayList();
		
		Iterator  iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowObj;
		
		while(iterator.hasNext())
		{
			rowObj = (SeqAndOligoPropsInfo)iterator.next();
			
			if(rowObj.getAnalysisStatus() != 0)
				l.add(rowObj);
		}
		
		return l;
	}
	public void resetMuxStatusInPropsList()
	{
		// Clears the mux state of every record while keeping its analysis results.
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo rowObj = null;
		
		while(iterator.hasNext())
		{
			rowObj = (SeqAndOligoPropsInfo)iterator.next();
			
			rowObj.setMuxStatus(0);
			rowObj.setMuxError("");
		}
	}
	public SeqInfo findSelSeqInfoInList(List seqInfoList, int seqNo, int featureNo)
	{
		// Linear search; the first SeqInfo with a matching seqNo and feature number is returned.
		Iterator iterator = seqInfoList.iterator();
		SeqInfo seqInfo = null;
		
		while(iterator.hasNext())
		{
			seqInfo = (SeqInfo)iterator.next();
			
			if(seqInfo.getSeqNo() == seqNo && seqInfo.getFeatureNo() == featureNo)
				return seqInfo;	
		}
		
		return null;
	}
	
	private void writePrimerParam() 
	{
		// Serializes the whole parameter factory to user.dir/<data folder>/<param file>; an I/O
		// error is printed and the dialog continues.
		try
		{
			ObjectOutputStream  output = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") +
										System.getProperty("file.separator") + 
										FileBundle.getValue("DATA_FILES_FOLDER") + 
										System.getProperty("file.separator") + 
										FileBundle.getValue("PRIMER_PARAM")));
			
			output.writeObject(itsParamFactory);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	private PrimerParameters readPrimerParam()
	{
		// Any failure to open or deserialize the file leaves itsParamFactory null, and a default
		// factory is used instead.
		ObjectInputStream input = null;
		
		try
		{	
			input = new ObjectInputStream(new FileInputStream( System.getProperty("user.dir") +																   
																System.getProperty("file.separator") + 
																FileBundle.getValue("DATA_FILES_FOLDER") + 
																System.getProperty("file.separator") + 
																FileBundle.getValue("PRIMER_PARAM")));
			
			itsParamFactory = (PPPrimerParamFactory) input.readObject();
			input.close();
		}
		catch (Exception e)
		{
			// Missing or unreadable file: defaults are used below
		}
		
		if(itsParamFactory == null) // no stored parameters
			itsParamFactory = new PPPrimerParamFactory();
		
		// Returns the parameters for the factory's current eval mode, with the sequence type set
		// from the flanking checkbox.
		PrimerParameters param = itsParamFactory.getPrimerParametere(itsParamFactory.getEvalCurrentModeType());
		
		if(itsSNPFlankingPrimerChk.isSelected())
			param.setSequenceType(0);
		else
			param.setSequenceType(1);

		return param;
	}
}
