/*
 * Dialog that gathers what is needed to evaluate MethyLight primers and probes for one selected
 * sequence. It collects the strand, optional unmethylated and untreated sequence types, and what
 * to evaluate: the probe, the primer pair or both. The oligos are entered as comma separated
 * sequences or as length and location in the sequence, along with the primer and probe search
 * limits. The constructor restores the last EvaluateMethylTaqManSearchParameters from a serialized
 * file and the last oligos from a database row keyed by sequence number, mode type and search
 * type, then builds the widgets from them. Pressing OK runs, in turn, the focused field check, the
 * field content check, the per-type oligo count check and the range check; it then copies the
 * field values into the three shared parameter objects and saves them back to the file and the
 * database. The unmethylated and untreated boxes decide how many oligos each field must hold and
 * which default set the parameter objects load.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AdvancePrimerSearchDlg;
import com.braderen.oligoproject.general.utility.overlap.OverlapFinder;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class EvaluateMethylTaqManDlg extends AbstractAdvDlg{
	/**
	 * Both radio buttons sit in itsStrandTypeRBtnGrp and start with opposite selections, so one of
	 * them is selected. setValues turns that choice into the first search type code (2 for sense,
	 * 3 for antisense) and into the probe output flags.
	 */
	private JRadioButton	itsSenseStrandRBtn, itsAntiSenseStrandRBtn;
		
	private ButtonGroup itsStrandTypeRBtnGrp;	
	
	//for Input Params
	private final int EVAL_METHYL_TAQMAN = 0;
	/**
	 * These three indices mirror the item order of itsOligoTypeCmbBox built in
	 * initializeComponents: 0 evaluates the probe, 1 the primer pair, 2 both. setValues and
	 * updateSearchPanel compare the combo index against them, so the combo items and these values
	 * must change together.
	 */
	private final int EVAL_METHYL_PRIMER = 1;
	private final int EVAL_BOTH = 2;	
			
	/**
	 * Size of the array handed to setPPairSeq: slot 0 carries the sense primer and slot 1 the
	 * antisense primer.
	 */
	private final int PPAIR_SEQ_ARR_SIZE = 2;	
	/**
	 * Visible column count of the three sequence text fields.
	 */
	private final int SEQ_FLD_SIZE = 22;
	
	/**
	 * Characters the three sequence StringFields accept. Besides A, T, G and C the set holds
	 * further lower and upper case letters, a space, a double quote, a period and a comma. The
	 * comma is what lets one field carry several oligos, which tokenCheck later splits apart.
	 */
	private final char [] ALLOWED_CHARS = { 'p', 'l','e','a','s','c','i','k','d','.','t','n','r','b',' ','g', 'A', 'T', 'G', 'C',',','P','\"','o'};
		
	/**
	 * Serves both as the column count of most numeric fields and as the last constructor argument
	 * of every FloatField built in initTxtFlds.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Narrower column count, used only for the alternate oligo count field.
	 */
	private final int LNA_MAX_DIGITS = 4;
	
	/**
	 * Lower bound of the three location fields. Their upper bound is itsSeqLength, so a location
	 * is accepted from 1 up to the sequence length given to the constructor.
	 */
	private final int MIN_SEQ_LENGTH = 1;	
	/**
	 * Bounds set on the three length fields of the length/location input mode, so each oligo
	 * length must lie between 10 and 99. MIN_PRIMER_LENGTH also appears inside the hint messages
	 * built in initTxtFlds.
	 */
	private final int MIN_PRIMER_LENGTH = 10;
	private final int MAX_PRIMER_LENGTH = 99;
	/**
	 * finalValCheck refuses a min/max length pair whose difference reaches this value. Minimum 18
	 * with maximum 27 differs by 9 and passes, while 18 with 28 differs by 10 and is refused.
	 */
	private final int LENGTH_RANGE_DIFF = 10;
		
	/**
	 * Character count bounds for the sequence fields, parsed in initTxtFlds from the MIN_RANGE and
	 * MAX_RANGE entries of MenuBundle.
	 */
	private int itsMinValue ;
	private int itsMaxValue;
	/**
	 * Length of the selected sequence as passed by the caller; it caps the location fields.
	 */
	private int itsSeqLength ;
		
	/**
	 * Help targets handed in by the constructor. The main help file serves the Help button, the
	 * search and advanced indices serve the two advanced dialogs, and the position and CpG indices
	 * serve the two question-mark buttons.
	 */
	private String itsHelpFileName;		
	private String itsAdvMethylPrimerSearchHelpIndex;
	private String itsAdvMethylTaqManSearchHelpIndex;
	private String itsSearchMethylTaqManHelpIndex;
	private String itsHelpFileIndexForPosition;	
	private String itsHelpFileIndexForCpg;
		
	/**
	 * In itsInputTypeCmbBox, index 0 means oligos are typed as sequences and 1 means they are
	 * given as length and location. itsOligoTypeCmbBox follows the EVAL_ constants.
	 */
	JComboBox  itsInputTypeCmbBox, itsOligoTypeCmbBox;
		
	/**
	 * initTxtFlds makes the sequence fields read-only, so their text arrives only through
	 * setItsSenseTxtFld and its sibling setters or through setValues(int). The public getters hand
	 * the text back upper-cased.
	 */
	StringField itsMethylTaqManTxtFld, itsSenseTxtFld, itsAntiSenseTxtFld;	
	
	//Input sequence Field
	private IntegerField itsMethylSPrimerLenTxtFld;
	/**
	 * Length and location fields, read only when the input type is length/location; setValues cuts
	 * the oligos out of the stored sequence with them.
	 */
	private IntegerField itsMethylSPrimerLocTxtFld;
	private IntegerField itsMethylASPrimerLenTxtFld;
	private IntegerField itsMethylASPrimerLocTxtFld;
	private IntegerField itsMethylTaqManLenTxtFld;
	private IntegerField itsMethylTaqManLocTxtFld;
	
	//Primer Parameter textFields
	private IntegerField itsMinProductTxtFld;
	/**
	 * Product and primer length fields are seeded from itsMethylTaqManPrimerParameters, and
	 * setValues copies their values back into the same object on OK.
	 */
	private IntegerField itsMaxProductTxtFld;
	private IntegerField itsMethylPrimerMinLenTxtFld;
	private IntegerField itsMethylPrimerMaxLenTxtFld;
	
	//TaqMan Parameter TextFields
	IntegerField itsMethylTaqManMinLenTxtFld;
	/**
	 * Probe length fields, seeded from and written back to itsMethylTaqManParameters.
	 */
	IntegerField itsMethylTaqManMaxLenTxtFld;
	/**
	 * Number of alternate oligos to report, stored through setAlternateOligoCount.
	 */
	private IntegerField itsMethylTaqManNoTxtFld;
	/**
	 * Minimum CpG counts. The probe value goes to itsMethylTaqManParameters and the two primer
	 * values go to itsMethylTaqManPrimerParameters.
	 */
	private IntegerField itsCpGInProbeTxtFld;
	private IntegerField itsCpGInSensePrimerTxtFld;
	private IntegerField itsCpGInAntiSensePrimerTxtFld;
	
	/**
	 * The primer Tm fields and the probe Tm fields below are seeded from the same getters and
	 * write to the same two setters of itsMethylTaqManParameters. setValues takes the probe pair
	 * when both of its fields are enabled and the primer pair otherwise.
	 */
	private FloatField itsMethylPrimerTmDIffTxtFld;	
	private FloatField itsMethylPrimerTmTolDiffTxtFld;
	
	private FloatField itsMethylTaqManTmDiffTxtFld;	
	private FloatField itsMethylTaqManTmTolDiffTxtFld;
	
	/**
	 * Read-only display of the accession number of the first sequence selected in the parent
	 * frame.
	 */
	private StringField itsAccNoFld;
	
	/**
	 * Every button here reports to itsBtnListener, and actions() tells them apart by event source.
	 */
	private JButton itsDefaultBtn, itsMethylPrimerAdvBtn, itsMethylTaqManAdvBtn;
	
	//Labels for all textfield
	private JLabel itsMethylPrimerTmLbl;
	private JLabel itsMethylTaqManTmLbl,itsAmpliconLbl,itsAltMethylTaqMansLbl,itsMethylSPrimerLbl,itsMethylAPrimerLbl,itsMethylTaqManLbl;
	private JLabel itsAdditonalTMLbl,itsAmpToLbl,itsMethylPrimerTMCRangeLbl,itsMethylTqTmCRangeLbl;
	private JLabel itsMethylSPrimerLenLbl, itsMethylSPrimerLocLbl, itsMethylASPrimerLenLbl;
	private JLabel itsMethylASPrimerLocLbl, itsMethylTaqmanLenLbl, itsMethylTaqmanLocLbl;
	private JLabel itsMethylPrimerLenRangeLbl, its5EndMethylSPrimerLbl, its5EndMethylASPrimerLbl;
	private JLabel its5EndMethylTaqManLbl, its3EndMethylSPrimerLbl, its3EndMethylASPrimerLbl;
	private JLabel its3EndMethylTaqManLbl, itsMethylTaqManLenRangeLbl, itsMethylPrimerLenRangeToLbl;
	private JLabel itsMethylTaqManLenRangeToLbl, itsReductionalTMLbl, itsMethylPrimerLenUnitLbl;
	private JLabel itsMethylPrimerTmUnitLbl, itsAmpLenUnitLbl, itsMethylTaqManLenUnitLbl,itsMethylTaqManTmUnitLbl;
	private JLabel itsCpGInProbeLbl,itsCpGInSensePrimerLbl,itsCpGInAntiSensePrimerLbl;
	
	//for UI
	JPanel  itsInputParamPanel, itsSearchParamPanel;
	/**
	 * Panels kept as fields because their getters rebuild them; the selection panel holds the
	 * three sequence type check boxes.
	 */
	private JPanel itsMethyLightTypeSelectionPanel;
	private JPanel itsMethyLightTypeAddButtonPanel;
	/**
	 * initializeComponents selects and disables the methylated box, so the methylated type takes
	 * part in every run and its search code fills the first slot of the array built in setValues.
	 */
	private JCheckBox itsMethylatedSelectionCheckBox;
	/**
	 * The unmethylated and untreated boxes decide how many comma separated oligos each sequence
	 * field must hold (one, plus one per ticked box). They also decide which default set the
	 * parameter objects load.
	 */
	JCheckBox itsUnMethylatedSelectionCheckBox;
	JCheckBox itsUntreatedSelectionCheckBox;
	JButton itsSPrimerAddButton;
	JButton itsASPrimerAddButton;
	JButton itsProbeAddButton;
	private JLabel itsMethyLightLbl;
	private JLabel itsUMLbl;
	private JLabel itsUTLbl;
	
	
	//Object of Parameters
	MethylTaqManParameters  		itsMethylTaqManParameters;
	/**
	 * The probe and primer parameter objects are children of itsMethylTaqManSearchParameters. The
	 * constructor takes them from it, and writeTaqManSearchParam attaches them again before
	 * serializing.
	 */
	MethylTaqManPrimerParams 		itsMethylTaqManPrimerParameters;
	EvaluateMethylTaqManSearchParameters 	itsMethylTaqManSearchParameters;
	
	//Others
	int itsCounter = -1;
	/**
	 * itsSeqNo, itsModeType and itsSearchType together fill the placeholders of the query in
	 * readPrimerProbe and the key parameters in writePrimerProbe.
	 */
	int itsModeType;
	int itsSeqNo;
	int itsSearchType;
	/**
	 * Holds the list object passed in by the caller. setValues clears and refills this same
	 * object, so the change is visible to whoever passed it in.
	 */
	private List itsSelectedSeqList = new ArrayList();
		
	/**
	 * Oligos read from the database row. readPrimerProbe replaces null with an empty string, so
	 * setValues(int) can call length() on them without a null check.
	 */
	protected String itsSensePrimer;
	protected String itsAntiSensePrimer;
	protected String itsProbe;
	/**
	 * True when readPrimerProbe found a row; writePrimerProbe then updates that row instead of
	 * inserting a new one.
	 */
	protected boolean itsSeqNoCheck;
	
	/**
	 * Passed to EvaluateInputOligoDialog and switched on in setValues(int) to say which oligo is
	 * being entered.
	 */
	public static final int  SENSE_PRIMER 			= 0;
	public static final int  ANTISENSE_PRIMER 	= 1;
	public static final int  PROBE				= 2;
		
	/**
	 * Filled by createArrays from the comma separated field text. itsProbeSeqArr holds one probe
	 * per sequence type, and each row of itsPrimerPairSeqArr holds the sense primer in column 0
	 * and the antisense primer in column 1. setValues hands both arrays to the search parameters.
	 */
	public String[] itsProbeSeqArr = null;
	public String[][] itsPrimerPairSeqArr  = null;  
		
	/**
	 * Warning text that tokenCheck chooses and actions() shows when validateInputSequence fails.
	 */
	private String itsErrMessage;
	/**
	 * When false, initializeComponents disables the unmethylated and untreated boxes.
	 */
	private boolean isUMUTAvailable;
	
	/**
	 * Tolerances used only with unmethylated or untreated types. setValues copies them to the
	 * search parameters and to the static OverlapFinder fields.
	 */
	private IntegerField itsPositionCriteriaField;
	private IntegerField itsCPGCountDiffField;
	/**
	 * Class loader used to load the question-mark icon of the two help buttons.
	 */
	private ClassLoader itsImageLoader;
	
	//Constructor
	public  EvaluateMethylTaqManDlg(TopFrame itsParentFrame, List selectedseqlist, int seqLength, 
			String helpFileName,String itsAdvMethylPrimerSearchHelpIndex,
			String itsAdvMethylTaqManSearchHelpIndex,String itsSearchMethylTaqManHelpIndex,
			String itsHelpFileIndexForPosition,String itsHelpFileIndexForCpg,boolean isUMUTAvailable){		
		
		// The dialog title comes from the EVAL_TAQ_TITLE resource.
		super(itsParentFrame, MethylTaqManBundle.getValue("EVAL_TAQ_TITLE"));		
		this.itsSeqLength = seqLength;
		this.itsHelpFileName = helpFileName;		
		this.itsAdvMethylPrimerSearchHelpIndex = itsAdvMethylPrimerSearchHelpIndex;			
		this.itsAdvMethylTaqManSearchHelpIndex = itsAdvMethylTaqManSearchHelpIndex;	
		this.itsSearchMethylTaqManHelpIndex    = itsSearchMethylTaqManHelpIndex;   
		this.itsHelpFileIndexForPosition = itsHelpFileIndexForPosition;
		this.itsHelpFileIndexForCpg      = itsHelpFileIndexForCpg;
	
		// Parameters must be read before the widgets exist, because initTxtFlds and
		// initializeComponents seed field values, radio buttons and check boxes from these
		// objects.
		itsMethylTaqManSearchParameters = readTaqManParam();	
		itsMethylTaqManParameters 	=  itsMethylTaqManSearchParameters.getMethylTaqManParameters();
		itsMethylTaqManPrimerParameters = itsMethylTaqManSearchParameters.getMethylTaqManPrimerParameters();
		// Stored by reference; setValues later rewrites this list.
		this.itsSelectedSeqList  = selectedseqlist;
		this.isUMUTAvailable = isUMUTAvailable;
		// The selection list must hold at least one SelectedSeqInfo. Its sequence number keys the
		// primer/probe row in the database.
		itsSeqNo = ((SelectedSeqInfo)itsSelectedSeqList.get(0)).getSeqNo();
		
		// Fixed mode type, used as part of the database key in readPrimerProbe and
		// writePrimerProbe.
		itsModeType		= 8;
			
		// Runs after itsSeqNo is known and before initializeComponents, because initTxtFlds puts
		// itsProbe, itsSensePrimer and itsAntiSensePrimer into the sequence fields.
		readPrimerProbe();
		
		// initializeComponents creates the widgets and setLayout places them using the current
		// combo indices. Only after that does getPersistedValues move both combos to the stored
		// choices.
		initializeComponents();
		setLayout();
		getPersistedValues();
		
		itsMethylTaqManTxtFld.setShowCaps( false );
		// Window events go to EvaluateMethylTaqManDlgWindowAdapter, which gets a reference back to
		// this dialog.
		addWindowListener( new EvaluateMethylTaqManDlgWindowAdapter(this));
		
		// pack is the override below, which also centres the dialog and turns resizing off.
		pack();
		setSize(getWidth(),getHeight());
		// setLayout built the search panel before getPersistedValues changed the oligo type combo.
		// Its only child is therefore replaced with a panel that matches the restored selection.
		itsSearchParamPanel.remove(0);
		itsSearchParamPanel.add(updateSearchPanel());
	}

	//initialize Components(Textfield, Button, Radio Button...etc)
	@Override
	protected void initializeComponents(){
		super.initializeComponents();

		itsSenseStrandRBtn 	= new JRadioButton(MethylTaqManBundle.getValue("SENSE_STRAND_TYPE"),itsMethylTaqManSearchParameters.isSenseStrandSelected());
		itsAntiSenseStrandRBtn = new JRadioButton(MethylTaqManBundle.getValue("ANTI_SENSE_STRAND_TYPE"),!itsMethylTaqManSearchParameters.isSenseStrandSelected());		
		
		itsStrandTypeRBtnGrp = new ButtonGroup();
		itsStrandTypeRBtnGrp.add(itsSenseStrandRBtn);
		itsStrandTypeRBtnGrp.add(itsAntiSenseStrandRBtn);

		// Text fields are created before labels because initLabels links each label to its field
		// with setLabelFor, which needs the field to exist already.
		initTxtFlds();
		initLabels();

		// One handler serves both combos: it receives item events from the input type combo and
		// action events from the oligo type combo.
		EvaluateMethylTaqManEventHandler evaluateMethylTaqManEventHandler = new EvaluateMethylTaqManEventHandler(this);
		
		//Default Button
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		itsDefaultBtn.setDefaultCapable(false);
		// All dialog buttons share itsBtnListener, and actions() dispatches on the event source.
		itsDefaultBtn.addActionListener(itsBtnListener);

		//Advance Button for Evaluate MethylTaqMan Primer
		TopFrame tf = (TopFrame) itsParentFrame;
		// Both advanced buttons use the same label and the same mnemonic. enablePrimerParams and
		// enableMethylTaqManParams switch them separately.
		String advBtnlbl = MenuBundle.getValue("ADVANCE_BTN");
		
		itsMethylPrimerAdvBtn = new JButton(advBtnlbl);		
		itsMethylPrimerAdvBtn.setDefaultCapable(false);
		itsMethylPrimerAdvBtn.setMnemonic(KeyEvent.VK_V);

		itsMethylPrimerAdvBtn.addActionListener(itsBtnListener);

		//Advance button for TaqMan 
		itsMethylTaqManAdvBtn = new JButton(advBtnlbl);		
		itsMethylTaqManAdvBtn.setDefaultCapable(false);
		itsMethylTaqManAdvBtn.setMnemonic(KeyEvent.VK_V);

		itsMethylTaqManAdvBtn.addActionListener(itsBtnListener);
		
		char [] ignoreChar = {KeyEvent.VK_H, KeyEvent.VK_D};
		int [] ignoreCode = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreCode);
		
		TKFldMouseListener tkFldListener = new TKFldMouseListener();
		itsMethylPrimerAdvBtn.addMouseListener(tkFldListener);
		itsMethylTaqManAdvBtn.addMouseListener(tkFldListener);
		itsHelpBtn.addMouseListener(tkFldListener);
		itsDefaultBtn.addMouseListener(tkFldListener);
		
		//combo boxes
		String[] inputType = new String[2];		
		// Item order fixes the meaning of the input type index: 0 for typed sequences, 1 for
		// length and location. setLayout, setValues and checkInputValues all read it.
		inputType[0] = MethylTaqManBundle.getValue("SEQ_LBL");
		inputType[1] = MethylTaqManBundle.getValue("LEN_LOC_LBL");

		itsInputTypeCmbBox = new JComboBox(inputType);
		itsInputTypeCmbBox.addItemListener(evaluateMethylTaqManEventHandler);
			
		String[] oligotype = new String[3];		
		// Item order must follow EVAL_METHYL_TAQMAN, EVAL_METHYL_PRIMER and EVAL_BOTH.
		oligotype[0] = MethylTaqManBundle.getValue("EVAL_TAQMAN_LBL");
		oligotype[1] = MethylTaqManBundle.getValue("EVAL_PRIMER_LBL");
		oligotype[2] = MethylTaqManBundle.getValue("EVAL_BOTH_LBL");

		itsOligoTypeCmbBox = new JComboBox(oligotype);
		itsOligoTypeCmbBox.addActionListener(evaluateMethylTaqManEventHandler);		
		
		//Accession Number
		String accNumber = (((SelectedSeqInfo)tf.getSelectedSeqInfo().get(0)).getAccNo());

		// The accession number is taken from the parent frame's first selected sequence, not from
		// itsSelectedSeqList.
		itsAccNoFld = new StringField(accNumber);		
		itsAccNoFld.setColumns(6); 
		//need to set to same dimensions as following combo Box .
		itsAccNoFld.setPreferredSize( itsOligoTypeCmbBox.getPreferredSize());
		// Disabled and not editable, but drawn in black text on the dialog background so it reads
		// as plain information.
		itsAccNoFld.setEditable(false);
		itsAccNoFld.setEnabled(false);
		itsAccNoFld.setDisabledTextColor(Color.black);
		itsAccNoFld.setBackground(this.getBackground());
		itsAccNoFld.setText(accNumber);			
		
		//JButton
		itsSPrimerAddButton = new JButton("Add..."); itsASPrimerAddButton = new JButton("Add...");
		itsProbeAddButton = new JButton("Add...");
		// Action commands are set, but actions() identifies these three buttons by source. Each
		// one opens EvaluateInputOligoDialog with SENSE_PRIMER, ANTISENSE_PRIMER or PROBE.
		itsSPrimerAddButton.setActionCommand("Sense Primer"); itsASPrimerAddButton.setActionCommand("Antisense Primer");
		itsProbeAddButton.setActionCommand("Probe");
		
		itsSPrimerAddButton.addActionListener(itsBtnListener);
		itsSPrimerAddButton.setMnemonic(KeyEvent.VK_S);
		
		itsASPrimerAddButton.addActionListener(itsBtnListener);
		itsASPrimerAddButton.setMnemonic(KeyEvent.VK_I);

		itsProbeAddButton.addActionListener(itsBtnListener);
		itsProbeAddButton.setMnemonic(KeyEvent.VK_P);

		itsImageLoader = this.getClass().getClassLoader();
		try
		{
			// Any exception while building the two tolerance fields is printed, and the field it
			// hit stays null.
			itsPositionCriteriaField = new IntegerField(3,1,7,3,false);
			itsPositionCriteriaField.setColumns(2);
			itsPositionCriteriaField.validateOnFocusLost(true);
			
			itsCPGCountDiffField = new IntegerField(0,0,5,0,false);
			itsCPGCountDiffField.setColumns(2);
			itsCPGCountDiffField.validateOnFocusLost(true);		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		//Check boxes for MethyLight
		itsMethylatedSelectionCheckBox = new JCheckBox();
		itsMethylatedSelectionCheckBox.setSelected(true);
		itsMethylatedSelectionCheckBox.setEnabled(false);
    	itsUnMethylatedSelectionCheckBox = new JCheckBox(MenuBundle.getValue("UM_CHKBX_LBL"));    	
		itsUntreatedSelectionCheckBox = new JCheckBox(MenuBundle.getValue("UT_CHKBX_LBL"));
		// A single SequenceTypeItemListener watches both type boxes.
		SequenceTypeItemListener um = new SequenceTypeItemListener(this);
		itsUnMethylatedSelectionCheckBox.addItemListener(um);
		itsUntreatedSelectionCheckBox.addItemListener(um);
		itsUnMethylatedSelectionCheckBox.setMnemonic(KeyEvent.VK_Y);
		itsUntreatedSelectionCheckBox.setMnemonic(KeyEvent.VK_U);
		// Initial ticks come from the persisted parameters and are set before the availability
		// check, so a stored choice stays ticked even when the boxes are then disabled.
		itsUnMethylatedSelectionCheckBox.setSelected(itsMethylTaqManSearchParameters.isUMTypeSelected());
		itsUntreatedSelectionCheckBox.setSelected(itsMethylTaqManSearchParameters.isUTTypeSelected());
		if((!isUMUTAvailable)){
			itsUnMethylatedSelectionCheckBox.setEnabled(false);
			itsUntreatedSelectionCheckBox.setEnabled(false);
		}
		// A box counts only when it is both enabled and ticked. With unmethylated and untreated
		// unavailable, the position and CpG tolerance fields therefore start blank and disabled.
		updateSequenceTypeSelection(itsUnMethylatedSelectionCheckBox.isEnabled() && itsUnMethylatedSelectionCheckBox.isSelected(),
				itsUntreatedSelectionCheckBox.isEnabled() && itsUntreatedSelectionCheckBox.isSelected());
	} //initializeComponents
	
	private void  getPersistedValues()
	{
		// Any stored input type other than 0 selects the length/location item.
		if(itsMethylTaqManSearchParameters.getInputType()== 0)
			itsInputTypeCmbBox.setSelectedIndex(0);
		else
			itsInputTypeCmbBox.setSelectedIndex(1);
			
		// Both flags select the "both" item and the probe flag alone selects index 0. Every other
		// case, including neither flag, selects the primer-only item.
		if(itsMethylTaqManSearchParameters.isEvalMethylTaqMan() && itsMethylTaqManSearchParameters.isEvalPPair())
		{
			itsOligoTypeCmbBox.setSelectedIndex(2);
		}
		else if(itsMethylTaqManSearchParameters.isEvalMethylTaqMan())
		{
			itsOligoTypeCmbBox.setSelectedIndex(0);
		}
		else
		{
			itsOligoTypeCmbBox.setSelectedIndex(1);
		}
	}

	//initialize Labels for all components ..
	private void initLabels(){

		// Each label is tied to its field with setLabelFor, so its mnemonic moves focus there.
		// Labels that share a mnemonic, such as VK_S on the sense length label and on the sense
		// sequence label, belong to different branches of updateInputParams.
		itsMethylSPrimerLenLbl = new JLabel(MethylTaqManBundle.getValue("SPRIMER_LENGTH"));
		itsMethylSPrimerLenLbl.setLabelFor(itsMethylSPrimerLenTxtFld);
		itsMethylSPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_S);
			
		itsMethylSPrimerLocLbl = new JLabel(MethylTaqManBundle.getValue("SPRIMER_LOC"));
		itsMethylSPrimerLocLbl.setLabelFor(itsMethylSPrimerLocTxtFld);
		itsMethylSPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_N);

		itsMethylASPrimerLenLbl = new JLabel(MethylTaqManBundle.getValue("ASPRIMER_LENGTH"));
		itsMethylASPrimerLenLbl.setLabelFor(itsMethylASPrimerLenTxtFld);
		itsMethylASPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		
		itsMethylASPrimerLocLbl = new JLabel(MethylTaqManBundle.getValue("ASPRIMER_LOC"));
		itsMethylASPrimerLocLbl.setLabelFor(itsMethylASPrimerLocTxtFld);
		itsMethylASPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		
		itsMethylTaqmanLenLbl = new JLabel(MethylTaqManBundle.getValue("TAQMAN_LENGTH"));
		itsMethylTaqmanLenLbl.setLabelFor(itsMethylTaqManLenTxtFld);
		itsMethylTaqmanLenLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		
		itsMethylTaqmanLocLbl = new JLabel(MethylTaqManBundle.getValue("TAQMAN_LOC"));
		itsMethylTaqmanLocLbl.setLabelFor(itsMethylTaqManLocTxtFld);
		itsMethylTaqmanLocLbl.setDisplayedMnemonic(KeyEvent.VK_Q);
		
		// The primer and probe Tm labels share their text and mnemonic; updateSearchPanel returns
		// only one of the two search panels at a time.
		itsMethylPrimerTmLbl = new JLabel(MethylTaqManBundle.getValue("TARGET_TM_LBL"));
		itsMethylPrimerTmLbl.setLabelFor(itsMethylPrimerTmDIffTxtFld);
		itsMethylPrimerTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		
		itsMethylTaqManTmLbl = new JLabel(MethylTaqManBundle.getValue("TARGET_TM_LBL"));
		itsMethylTaqManTmLbl.setLabelFor(itsMethylTaqManTmDiffTxtFld);
		itsMethylTaqManTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		
		itsAdditonalTMLbl =  new JLabel(MethylTaqManBundle.getValue("TAQMAN_TM_ADDITIONAL_VAL_LBL"),SwingConstants.RIGHT);

		itsReductionalTMLbl =  new JLabel(MethylTaqManBundle.getValue("PRIMER_TM_REDUCTIONAL_VAL_LBL"));
		
		// The amplicon label focuses the minimum product field; the "to" label beside the maximum
		// product field carries no mnemonic.
		itsAmpliconLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		itsAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		
		itsAmpliconLbl.setLabelFor(itsMinProductTxtFld);
		
		itsAltMethylTaqMansLbl = new JLabel(MethylTaqManBundle.getValue("METHYLIGHT_NO_OF_TAQMANS"));
		itsAltMethylTaqMansLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		
		itsAltMethylTaqMansLbl.setLabelFor(itsMethylTaqManNoTxtFld);
		
		itsAmpToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsAmpToLbl.setLabelFor(itsMaxProductTxtFld);
		
		itsMethylPrimerTMCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
		itsMethylPrimerTMCRangeLbl.setLabelFor(itsMethylPrimerTmTolDiffTxtFld);
		
		itsMethylTqTmCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
		itsMethylTqTmCRangeLbl.setLabelFor(itsMethylTaqManTmTolDiffTxtFld);
		
		itsMethylSPrimerLbl = new JLabel(MenuBundle.getValue("SENSE_PRIMER_LBL"));
		itsMethylSPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		
		itsMethylSPrimerLbl.setLabelFor(itsSenseTxtFld);

		itsMethylAPrimerLbl = new JLabel(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
		itsMethylAPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		
		itsMethylAPrimerLbl.setLabelFor(itsAntiSenseTxtFld);
		
		itsMethylTaqManLbl = new JLabel(MethylTaqManBundle.getValue("TAQMAN_SEQ_LBL"));
		itsMethylTaqManLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		
		itsMethylTaqManLbl.setLabelFor(itsMethylTaqManTxtFld);
		
		itsMethylPrimerLenRangeLbl = new JLabel(MethylTaqManBundle.getValue("LENGTH_RANGE_LBL"));
		itsMethylPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		
		itsMethylPrimerLenRangeLbl.setLabelFor(itsMethylPrimerMinLenTxtFld);
		
		itsMethylTaqManLenRangeLbl = new JLabel(MethylTaqManBundle.getValue("LENGTH_RANGE_LBL"));
		itsMethylTaqManLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		
		itsMethylTaqManLenRangeLbl.setLabelFor(itsMethylTaqManMinLenTxtFld);

		itsMethylPrimerLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsMethylPrimerLenRangeToLbl.setLabelFor(itsMethylPrimerMaxLenTxtFld);
		
		itsMethylTaqManLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsMethylTaqManLenRangeToLbl.setLabelFor(itsMethylTaqManMaxLenTxtFld);
		
		//label to display 5'-3' end
		its5EndMethylSPrimerLbl   = new JLabel(MenuBundle.getValue("5END_LBL"));
		// Each oligo row has its own 5' and 3' labels, so enablePrimerInput and
		// enableMethylTaqManInput can grey them out independently.
		its5EndMethylASPrimerLbl  = new JLabel(MenuBundle.getValue("5END_LBL"));
		its5EndMethylTaqManLbl  = new JLabel(MenuBundle.getValue("5END_LBL"));
		//---------------
		its3EndMethylSPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
		its3EndMethylASPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
		its3EndMethylTaqManLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
		
		//label to display Unit of Textfield
		itsMethylPrimerLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));
		itsMethylPrimerTmUnitLbl  = new JLabel(" " + MenuBundle.getValue("C_DEGREE_LBL"));
		itsAmpLenUnitLbl          = new JLabel(" " + MenuBundle.getValue("BP_LBL"));
		itsMethylTaqManLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));
		itsMethylTaqManTmUnitLbl  = new JLabel(" " + MenuBundle.getValue("C_DEGREE_LBL"));
		
		// The CpG labels map to the probe CpG field and the two primer CpG fields.
		// enablePrimerParams and enableMethylTaqManParams switch them together with their fields.
		itsCpGInProbeLbl = new JLabel(MethylTaqManBundle.getValue("PROBE_CPG_LBL"));
		itsCpGInProbeLbl.setDisplayedMnemonic(KeyEvent.VK_C);
		
		itsCpGInProbeLbl.setLabelFor(itsCpGInProbeTxtFld);
			
		itsCpGInSensePrimerLbl = new JLabel(MethylTaqManBundle.getValue("SENSE_CPG_LBL"));
		itsCpGInSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		
		itsCpGInSensePrimerLbl.setLabelFor(itsCpGInSensePrimerTxtFld);
		
		itsCpGInAntiSensePrimerLbl = new JLabel(MethylTaqManBundle.getValue("ANTISENSE_CPG_LBL"));
		itsCpGInAntiSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		
		itsCpGInAntiSensePrimerLbl.setLabelFor(itsCpGInAntiSensePrimerTxtFld);
	}//initLabels


	//initialize textFields for all textbox...
	private void initTxtFlds(){
		try{
			// Integer.valueOf throws if a bundle value is not a number. The catch at the end then
			// prints the trace, and every field not yet created stays null.
			itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE"));
			itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE"));
			//Textfield to display message
			String MESSAGE = MSGBundle.getValue("MIN_BASES1")+" "+MIN_PRIMER_LENGTH+" "+MSGBundle.getValue("SENSE_MIN_BASES2");
			// Hint messages are composed from bundle text around MIN_PRIMER_LENGTH, one each for
			// the sense, antisense and probe fields.
			String MESSAGE1 = MSGBundle.getValue("MIN_BASES1")+" "+MIN_PRIMER_LENGTH+" "+MSGBundle.getValue("ANTISENSE_MIN_BASES2");
			String MESSAGE2 = MSGBundle.getValue("MIN_BASES1")+" "+MIN_PRIMER_LENGTH+" "+MethylTaqManBundle.getValue("ADD_TAQ_BASES2_METHYLIGHT");
		
			// Each sequence field starts light grey and read-only, filled with the oligo stored in
			// the database or empty when there was none. updateTooltips shows the whole text on
			// hover.
			itsMethylTaqManTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
			itsMethylTaqManTxtFld.setColumns( SEQ_FLD_SIZE );
			itsMethylTaqManTxtFld.setShowCaps(false);
			itsMethylTaqManTxtFld.setForeground(Color.LIGHT_GRAY);
			itsMethylTaqManTxtFld.setMessage( MESSAGE2 );
			itsMethylTaqManTxtFld.setText( itsProbe );
			updateTooltips(itsMethylTaqManTxtFld);
			itsMethylTaqManTxtFld.setEditable(false);
			
			itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
			itsSenseTxtFld.setColumns( SEQ_FLD_SIZE );
			itsSenseTxtFld.setShowCaps(false);
			itsSenseTxtFld.setForeground(Color.LIGHT_GRAY);
			itsSenseTxtFld.setMessage( MESSAGE );
			itsSenseTxtFld.setText( itsSensePrimer );
			updateTooltips(itsSenseTxtFld);
			itsSenseTxtFld.setEditable(false);

			itsAntiSenseTxtFld     = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
			itsAntiSenseTxtFld.setColumns( SEQ_FLD_SIZE );
			itsAntiSenseTxtFld.setShowCaps(false);
			itsAntiSenseTxtFld.setForeground(Color.LIGHT_GRAY);
			itsAntiSenseTxtFld.setMessage( MESSAGE1 );
			itsAntiSenseTxtFld.setText( itsAntiSensePrimer );
			updateTooltips(itsAntiSenseTxtFld);
			itsAntiSenseTxtFld.setEditable(false);

			// Length fields are built without a value and then bounded by MIN_PRIMER_LENGTH and
			// MAX_PRIMER_LENGTH.
			itsMethylSPrimerLenTxtFld	= new IntegerField();
			itsMethylSPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsMethylSPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsMethylSPrimerLenTxtFld.setColumns(MAX_DIGITES);

			// Location fields are bounded by 1 and by the sequence length passed to the
			// constructor.
			itsMethylSPrimerLocTxtFld = new IntegerField();
			itsMethylSPrimerLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);	
			itsMethylSPrimerLocTxtFld.setMaximumValue(itsSeqLength);
			itsMethylSPrimerLocTxtFld.setColumns(MAX_DIGITES);

			itsMethylASPrimerLenTxtFld	= new IntegerField();
			itsMethylASPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsMethylASPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsMethylASPrimerLenTxtFld.setColumns(MAX_DIGITES);

			itsMethylASPrimerLocTxtFld = new IntegerField();
			itsMethylASPrimerLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
			itsMethylASPrimerLocTxtFld.setMaximumValue(itsSeqLength);
			itsMethylASPrimerLocTxtFld.setColumns(MAX_DIGITES);

			itsMethylTaqManLenTxtFld	= new IntegerField();
			itsMethylTaqManLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsMethylTaqManLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);	
			itsMethylTaqManLenTxtFld.setColumns(MAX_DIGITES);

			itsMethylTaqManLocTxtFld = new IntegerField();
			itsMethylTaqManLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);	
			itsMethylTaqManLocTxtFld.setMaximumValue(itsSeqLength);
			itsMethylTaqManLocTxtFld.setColumns(MAX_DIGITES);

			// Each parameter-backed field gets four values from its parameter object: the current
			// value, the results of the LR and UR getters, and the default.
			itsMinProductTxtFld =  new IntegerField(itsMethylTaqManPrimerParameters.getMinProductLen(),itsMethylTaqManPrimerParameters.getMinProductLenLR(),itsMethylTaqManPrimerParameters.getMinProductLenUR(),itsMethylTaqManPrimerParameters.getMinProductLenDefault());
			itsMinProductTxtFld.setColumns(MAX_DIGITES);
			itsMinProductTxtFld.validateOnFocusLost(true);

			itsMaxProductTxtFld = new IntegerField(itsMethylTaqManPrimerParameters.getMaxProductLen(),itsMethylTaqManPrimerParameters.getMaxProductLenLR(),itsMethylTaqManPrimerParameters.getMaxProductLenUR(),itsMethylTaqManPrimerParameters.getMaxProductLenDefault());
			itsMaxProductTxtFld.setColumns(MAX_DIGITES);
			itsMaxProductTxtFld.validateOnFocusLost(true);

			itsMethylTaqManNoTxtFld = new IntegerField(itsMethylTaqManParameters.getAlternateOligoCount(),itsMethylTaqManParameters.getAltOligoCountLR(),itsMethylTaqManParameters.getAltOligoCountUR(),itsMethylTaqManParameters.getAltOligoCountDefault());
			itsMethylTaqManNoTxtFld.setColumns(LNA_MAX_DIGITS);
			itsMethylTaqManNoTxtFld.validateOnFocusLost(true);

			// The primer Tm pair and the probe Tm pair below are seeded from identical getters, so
			// both show the same numbers when the dialog opens.
			itsMethylPrimerTmDIffTxtFld = new FloatField(itsMethylTaqManParameters.getMethylTqPrmTmDiff(), itsMethylTaqManParameters.getMethylTqPrmTmDiffLR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffUR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffDefault(),MAX_DIGITES);
			itsMethylPrimerTmDIffTxtFld.setColumns(MAX_DIGITES);
			itsMethylPrimerTmDIffTxtFld.validateOnFocusLost(true);

			itsMethylPrimerTmTolDiffTxtFld = new FloatField(itsMethylTaqManParameters.getMethylTqPrmTmDiffTol(), itsMethylTaqManParameters.getMethylTqPrmTmDiffTolLR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffTolUR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffTolDefault(), MAX_DIGITES);
			itsMethylPrimerTmTolDiffTxtFld.setColumns(MAX_DIGITES);
			itsMethylPrimerTmTolDiffTxtFld.validateOnFocusLost(true);

			//Taqman params txt flds
		
			itsMethylTaqManTmDiffTxtFld = new FloatField(itsMethylTaqManParameters.getMethylTqPrmTmDiff(), itsMethylTaqManParameters.getMethylTqPrmTmDiffLR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffUR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffDefault(),MAX_DIGITES);
			itsMethylTaqManTmDiffTxtFld.setColumns(MAX_DIGITES);
			itsMethylTaqManTmDiffTxtFld.validateOnFocusLost(true);

			itsMethylTaqManTmTolDiffTxtFld = new FloatField(itsMethylTaqManParameters.getMethylTqPrmTmDiffTol(), itsMethylTaqManParameters.getMethylTqPrmTmDiffTolLR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffTolUR(),itsMethylTaqManParameters.getMethylTqPrmTmDiffTolDefault(), MAX_DIGITES);
			itsMethylTaqManTmTolDiffTxtFld.setColumns(MAX_DIGITES);
			itsMethylTaqManTmTolDiffTxtFld.validateOnFocusLost(true);
			
			
			itsMethylPrimerMinLenTxtFld = new IntegerField(itsMethylTaqManPrimerParameters.getMinLength(), itsMethylTaqManPrimerParameters.getMinLengthLR(),itsMethylTaqManPrimerParameters.getMinLengthUR(),itsMethylTaqManPrimerParameters.getMinLengthDefault());
			itsMethylPrimerMinLenTxtFld.setColumns(MAX_DIGITES);
			itsMethylPrimerMinLenTxtFld.validateOnFocusLost(true);

			itsMethylPrimerMaxLenTxtFld = new IntegerField(itsMethylTaqManPrimerParameters.getMaxLength(),itsMethylTaqManPrimerParameters.getMaxLengthLR(), itsMethylTaqManPrimerParameters.getMaxLengthUR(), itsMethylTaqManPrimerParameters.getMaxLengthDefault());
			itsMethylPrimerMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsMethylPrimerMaxLenTxtFld.validateOnFocusLost(true);

			itsMethylTaqManMinLenTxtFld = new IntegerField(itsMethylTaqManParameters.getMinLength(), itsMethylTaqManParameters.getMinLengthLR(),itsMethylTaqManParameters.getMinLengthUR(),itsMethylTaqManParameters.getMinLengthDefault());
			itsMethylTaqManMinLenTxtFld.setColumns(MAX_DIGITES);
			itsMethylTaqManMinLenTxtFld.validateOnFocusLost(true);
			
			itsMethylTaqManMaxLenTxtFld = new IntegerField(itsMethylTaqManParameters.getMaxLength(),itsMethylTaqManParameters.getMaxLengthLR(), itsMethylTaqManParameters.getMaxLengthUR(), itsMethylTaqManParameters.getMaxLengthDefault());
			itsMethylTaqManMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsMethylTaqManMaxLenTxtFld.validateOnFocusLost(true);
			
			// CpG minimums: the probe's comes from itsMethylTaqManParameters and the two primers'
			// from itsMethylTaqManPrimerParameters.
			itsCpGInProbeTxtFld = new IntegerField(itsMethylTaqManParameters.getMethylTaqManMinCGcount(), itsMethylTaqManParameters.getMethylTaqManMinCGcountLR(),itsMethylTaqManParameters.getMethylTaqManMinCGcountUR(),itsMethylTaqManParameters.getMethylTaqManMinCGcountDefault());
			itsCpGInProbeTxtFld.setColumns(MAX_DIGITES);
			itsCpGInProbeTxtFld.validateOnFocusLost(true);
			
			itsCpGInSensePrimerTxtFld = new IntegerField(itsMethylTaqManPrimerParameters.getMinimumSenseCGcount(), itsMethylTaqManPrimerParameters.getMinimumSenseCGcountLR(),itsMethylTaqManPrimerParameters.getMinimumSenseCGcountUR(),itsMethylTaqManPrimerParameters.getMinimumSenseCGcountDefault());
			itsCpGInSensePrimerTxtFld.setColumns(MAX_DIGITES);
			itsCpGInSensePrimerTxtFld.validateOnFocusLost(true);
			
			itsCpGInAntiSensePrimerTxtFld = new IntegerField(itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcount(), itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcountLR(),itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcountUR(),itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcountDefault());
			itsCpGInAntiSensePrimerTxtFld.setColumns(MAX_DIGITES);
			itsCpGInAntiSensePrimerTxtFld.validateOnFocusLost(true);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}//initTxtFlds
	
	//Set the layout of components 
	protected void setLayout(){		
		// Layout: the strand and sequence type options plus the oligo input panel go at the top,
		// the search parameter panel in the centre and the buttons at the bottom.
		boolean isPredesignedInputParams = false;
		
		JPanel overall = new JPanel();
		overall.setLayout(new BoxLayout(overall,BoxLayout.Y_AXIS));	
		//To display the input Parameters(Entire Accession Number or Sequence)
		overall.add(probeOptionPanel());
		// Index 0 (typed sequences) asks getSearchTypePanel for the sequence layout; otherwise the
		// length/location layout is built.
		if(itsInputTypeCmbBox.getSelectedIndex() == 0)
			isPredesignedInputParams = true;
		overall.add(getSearchTypePanel(isPredesignedInputParams));
		getContentPane().add(overall,BorderLayout.NORTH);
		getContentPane().add(getSearchParamPanel(),BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(),BorderLayout.SOUTH);
	}//setLayout 

	@Override
	public void pack() {
		// After packing, the dialog is made fixed-size and centred 8 pixels above the screen
		// middle. On a 1920x1080 screen a 600x500 dialog lands at x 660, y 282.
		super.pack();
		setResizable(false);
		Dimension size      = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension main_size = getSize();
		setLocation(size.width/2 - main_size.width/2, size.height/2 - main_size.height/2 - 8);
	}//pack
	
	private JPanel probeOptionPanel(){
    	// Stacks the strand choice on top of the sequence type panel.
    	JPanel probeOptionPanel = new JPanel();
    	probeOptionPanel.setLayout( new BoxLayout(probeOptionPanel, BoxLayout.Y_AXIS));
    	
    	JPanel strandSubPanel = new JPanel();
		strandSubPanel.setLayout(new GridLayout(1,2));
		strandSubPanel.add( itsSenseStrandRBtn );
		strandSubPanel.add( itsAntiSenseStrandRBtn );
		strandSubPanel.setBorder(BorderFactory.createTitledBorder( MenuBundle.getValue( "CHOOSE_STRAND") ));
		probeOptionPanel.add(strandSubPanel);	
		
		JPanel methyLightSubPanel = getMethyLightTypeSelectionPanel();
		probeOptionPanel.add(methyLightSubPanel);
		
    	return probeOptionPanel;
    }
	
	//Handles the button actions of the dialog
	protected void actions( ActionEvent ae ){
		// OK runs its checks in a fixed order and returns at the first failure, which leaves the
		// dialog open.
		if( ae.getSource().equals( itsOkBtn ) ){
			// checkBounds looks only at the focused field. checkInputValues then checks the oligo
			// fields that the current input and evaluation types use.
			if ( checkBounds() == false || checkInputValues() == false  ){
				return;
			}
			//Verifing for invalid sequence
			if(!validateInputSequence()) {
				// validateInputSequence must pass before setValues runs. Besides setting
				// itsErrMessage on failure, its tokenCheck calls fill itsPrimerPairSeqArr and
				// itsProbeSeqArr, which setValues copies into the search parameters.
				JOptionPane.showMessageDialog(this,itsErrMessage,"Warning",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// finalValCheck reads the parameter objects, not the fields, so setValues has to run
			// first. When the check fails, the objects keep the new values, but neither the file
			// nor the database is written.
			setValues();
			if(!finalValCheck()){
				return;
			}
			// Only after every check passes are the parameters serialized and the oligos stored,
			// and then the dialog is disposed.
			writeTaqManSearchParam();
			itsOption = 0;
			writePrimerProbe();
			this.dispose();	
		}
		else if ( ae.getSource().equals(itsDefaultBtn) ) {
			// Default reloads into the fields the defaults for the current unmethylated/untreated
			// combination.
			defaultValues();
		}
		else if ( ae.getSource().equals(itsMethylTaqManAdvBtn) ) {
			//Advance button for TaqMan
			EvalMethylTaqManAdvDlg advDlg =new EvalMethylTaqManAdvDlg(this,
					itsMethylTaqManSearchParameters.getMethylTaqManParameters());
			//Set help index...
			advDlg.setHelpFileInfo(itsSearchMethylTaqManHelpIndex,itsAdvMethylTaqManSearchHelpIndex);
			// The advanced probe dialog receives the MethylTaqManParameters held by the search
			// parameters, along with both help indices.
			advDlg.showDlg();
		}
		else if ( ae.getSource().equals(itsMethylPrimerAdvBtn) ) {
			//Advance Button for Evaluate MethylTaqMan Primer
			AdvancePrimerSearchDlg advDlg =new AdvancePrimerSearchDlg(itsMethylTaqManSearchParameters.getMethylTaqManPrimerParameters(),this,
					itsSearchMethylTaqManHelpIndex,itsAdvMethylPrimerSearchHelpIndex);
			// The advanced primer dialog receives the primer parameter object held by the search
			// parameters.
			advDlg.showAdvanceParamDlg(0);
			}
		else if(ae.getSource().equals(itsHelpBtn)) {
			new HelpDialog(itsParentFrame,itsHelpFileName).showHelp();
		}
		else if(ae.getSource().equals(itsSPrimerAddButton)) {
			// The constant tells EvaluateInputOligoDialog which oligo is being entered.
			new EvaluateInputOligoDialog(this,"Evaluate Primer",SENSE_PRIMER) ;
		}
		else if(ae.getSource().equals(itsASPrimerAddButton)) {
			new EvaluateInputOligoDialog(this,"Evaluate Primer",ANTISENSE_PRIMER) ;
		}
		else if(ae.getSource().equals(itsProbeAddButton)) {
			new EvaluateInputOligoDialog(this,"Evaluate TaqMan",PROBE) ;
		}
		else if(ae.getActionCommand().equals("PositionalHelp"))
		{
			// The two question-mark buttons are locals of getMethyLightTypeSelectionPanel, so they
			// are recognised by action command rather than by source.
			new HelpDialog(itsParentFrame,itsHelpFileIndexForPosition).showHelp();
		}
		else if(ae.getActionCommand().equals("CpgHelp"))
		{
			new HelpDialog(itsParentFrame,itsHelpFileIndexForCpg).showHelp();
		}
	}// actions

	/**
	 * Range check on the parameter objects after setValues. Index 0 checks the primer and product
	 * settings, and index 1 checks the probe length range. Each failure focuses the field
	 * concerned, shows a message and returns false.
	 */
	private boolean finalValCheck(){ 
		   			      
		if(itsOligoTypeCmbBox.getSelectedIndex() == 0){
			// A product range wider than 500 is refused: 100 to 600 passes, while 100 to 601 does
			// not.
			if(Math.abs(itsMethylTaqManPrimerParameters.getMaxProductLen() - itsMethylTaqManPrimerParameters.getMinProductLen()) <= 500){
				if(Math.abs(itsMethylTaqManPrimerParameters.getMaxLength() - itsMethylTaqManPrimerParameters.getMinLength())< LENGTH_RANGE_DIFF) { 
					int minPrimerLength = Math.min(itsMethylTaqManPrimerParameters.getMinLength(),itsMethylTaqManPrimerParameters.getMaxLength());
					// The smaller product length must exceed twice the shorter primer length. With
					// primers of 20 to 25 and products from 40, 40 is not above 2 x 20, so the
					// product length is reported as too small.
					if(Math.min(itsMethylTaqManPrimerParameters.getMinProductLen(),itsMethylTaqManPrimerParameters.getMaxProductLen()) <= (2 * minPrimerLength)){
						 itsMinProductTxtFld.grabFocus();
						 JOptionPane.showMessageDialog(this.getParent(),MSGBundle.getValue("SMALL_PROD_LEN"),MSGBundle.getValue("INVALID_LENGTH"),JOptionPane.INFORMATION_MESSAGE);
						 return false;
					}	
				}
				else{					
					itsMethylPrimerMinLenTxtFld.grabFocus();
					JOptionPane.showMessageDialog( this.getParent(), MethylTaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF") + " "+ LENGTH_RANGE_DIFF, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE );
					return false; 
				} 
			}
			else{				
				itsMinProductTxtFld.grabFocus();
				JOptionPane.showMessageDialog( this.getParent(), MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+ " " + 500, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE );
				return false; 
			} 
		}
		else if(itsOligoTypeCmbBox.getSelectedIndex() == 1){
			// Probe lengths pass when the minimum and maximum differ by less than
			// LENGTH_RANGE_DIFF.
			if(Math.abs(itsMethylTaqManParameters.getMaxLength() - itsMethylTaqManParameters.getMinLength())< LENGTH_RANGE_DIFF)
				return true;
			else{					
				itsMethylTaqManMinLenTxtFld.grabFocus();
				JOptionPane.showMessageDialog( this.getParent(), MethylTaqManBundle.getValue("METHYLTQ_OUT_OF_LENGTH_RANGE_DIFF") + " "+ LENGTH_RANGE_DIFF, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE );
				return false; 
			} 
		}
		// Evaluation index 2 reaches this point without any range check.
		return true;
	} 
	
	//Set the default values in the textfields
	private void defaultValues(){
		// The combination code passed to every parameter object is 3 for both unmethylated and
		// untreated, 1 for unmethylated only, 2 for untreated only and 0 for neither.
		// updateSequenceTypeSelection uses the same mapping.
		if (itsUnMethylatedSelectionCheckBox.isSelected() && itsUntreatedSelectionCheckBox.isSelected() ) {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(3);    			    					
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(3);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(3);
		} else if (itsUnMethylatedSelectionCheckBox.isSelected()) {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(1);    			    									
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(1);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(1);
		} else if (itsUntreatedSelectionCheckBox.isSelected()) {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(2);    			    									
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(2);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(2);
		} else {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(0);    			    									
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(0);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(0);
		}
		
		try{
			// setValue can throw TKOutOfRangeException. A failure is printed, and the fields after
			// it in this block keep their old values.
			itsPositionCriteriaField.setValue(itsMethylTaqManSearchParameters.getPositionCriteriaDefault());
			itsCPGCountDiffField.setValue(itsMethylTaqManSearchParameters.getCPGCountDiffDefault());
			// Without unmethylated or untreated types, the tolerance fields are shown empty.
			if(!itsUnMethylatedSelectionCheckBox.isSelected() && !itsUntreatedSelectionCheckBox.isSelected()){
				itsPositionCriteriaField.setText("");
				itsCPGCountDiffField.setText("");
			}
			// Primer fields are refreshed only when the minimum product field reports itself
			// visible, and probe fields only when the maximum probe length field does.
			if(itsMinProductTxtFld.isVisible()){
				itsMinProductTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinProductLenDefault());
				itsMaxProductTxtFld.setValue(itsMethylTaqManPrimerParameters.getMaxProductLenDefault());
				itsMethylPrimerTmDIffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffDefault());
				itsMethylPrimerTmTolDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffTolDefault());
				itsMethylPrimerMaxLenTxtFld.setValue(itsMethylTaqManPrimerParameters.getMaxLengthDefault());
				itsMethylPrimerMinLenTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinLengthDefault());
				itsCpGInSensePrimerTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinimumSenseCGcountDefault());
				itsCpGInAntiSensePrimerTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcountDefault());
			}								
			if(itsMethylTaqManMaxLenTxtFld.isVisible()){
				itsMethylTaqManTmDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffDefault());
				itsMethylTaqManTmTolDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffTolDefault());
				itsMethylTaqManNoTxtFld.setValue(itsMethylTaqManParameters.getAltOligoCountDefault());
				itsMethylTaqManMaxLenTxtFld.setValue(itsMethylTaqManParameters.getMaxLengthDefault());
				itsMethylTaqManMinLenTxtFld.setValue(itsMethylTaqManParameters.getMinLengthDefault());
				itsCpGInProbeTxtFld.setValue(itsMethylTaqManParameters.getMethylTaqManMinCGcountDefault());
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}//default
	
	//Get the values from the textfield and store into the primers
	private void setValues(){
		// Copies the dialog state into the three parameter objects. Any exception, for example
		// from an out-of-range substring, is printed and skips all remaining assignments.
		String[] s     = new String[PPAIR_SEQ_ARR_SIZE];
		String sense   = "";
		String antiSense = "";
		String methyltq="";
		try{
			// In sequence mode the oligos are the raw field texts, commas included.
			if(itsInputTypeCmbBox.getSelectedIndex()==0){
				sense = itsSenseTxtFld.getText();
				antiSense = itsAntiSenseTxtFld.getText();
				methyltq = itsMethylTaqManTxtFld.getText();
			}
			else{
				// In length/location mode each oligo is cut from the bases of the parent frame's
				// first selected sequence, using the entered lengths and locations.
				int s_len = itsMethylSPrimerLenTxtFld.getValue();
				int s_loc = itsMethylSPrimerLocTxtFld.getValue();
				int a_len = itsMethylASPrimerLenTxtFld.getValue();
				int a_loc = itsMethylASPrimerLocTxtFld.getValue();
				int methyl_len = itsMethylTaqManLenTxtFld.getValue();
				int methyl_loc = itsMethylTaqManLocTxtFld.getValue();
				TopFrame tf = (TopFrame) itsParentFrame;
				int SeqNo = ((SelectedSeqInfo)tf.getSelectedSeqInfo().get(0)).getSeqNo();
				
				tf.getApp();
				String sequence = PApplication.itsSeqModule.getBases(SeqNo);
				// The sense primer starts at its location: location 100 with length 20 gives
				// substring(100, 120). The antisense slice ends at its location and reaches back
				// by its length: location 300 with length 20 gives substring(281, 300).
				sense = sequence.substring(s_loc,s_loc+s_len);
				antiSense = sequence.substring(a_loc-a_len+1,a_loc);
				methyltq = (sequence.substring(methyl_loc,methyl_loc+methyl_len)).toUpperCase();
			}
			// Tolerances are stored only when unmethylated or untreated is ticked; otherwise the
			// search parameters keep their earlier values.
			if(itsUnMethylatedSelectionCheckBox.isSelected() || itsUntreatedSelectionCheckBox.isSelected()){
				itsMethylTaqManSearchParameters.setPositionCriteria(itsPositionCriteriaField.getValue());
				itsMethylTaqManSearchParameters.setCPGCountDiff(itsCPGCountDiffField.getValue());
			}
			// The evaluation type decides which sequences and evaluation flags reach the search
			// parameters. The primer pair goes in as a two-slot array with the sense primer first.
			switch(itsOligoTypeCmbBox.getSelectedIndex()){
				case EVAL_METHYL_PRIMER:	s[0] = itsSenseTxtFld.getText();
									s[1] = itsAntiSenseTxtFld.getText();
									itsMethylTaqManSearchParameters.setPPairSeq(s);
									itsMethylTaqManSearchParameters.setEvalMethylTaqMan(false);
									itsMethylTaqManSearchParameters.setEvalPPair(true);
									break;
				case EVAL_METHYL_TAQMAN: 	itsMethylTaqManSearchParameters.setMethylTaqManSeq(methyltq);
									itsMethylTaqManSearchParameters.setEvalMethylTaqMan(true);
									itsMethylTaqManSearchParameters.setEvalPPair(false);
									break;
				case EVAL_BOTH: 	s[0] = sense;
									s[1] = antiSense;
									itsMethylTaqManSearchParameters.setPPairSeq(s);
									itsMethylTaqManSearchParameters.setMethylTaqManSeq(methyltq);
									itsMethylTaqManSearchParameters.setEvalMethylTaqMan(true);
									itsMethylTaqManSearchParameters.setEvalPPair(true);
									break;
			}
			
			//Setting the values of TextFields to Object of Parameter Classes....
			itsMethylTaqManPrimerParameters.setMinProductLen(itsMinProductTxtFld.getValue());
			itsMethylTaqManPrimerParameters.setMaxProductLen(itsMaxProductTxtFld.getValue());			
			itsMethylTaqManPrimerParameters.setMinLength(itsMethylPrimerMinLenTxtFld.getValue());				
			itsMethylTaqManPrimerParameters.setMaxLength(itsMethylPrimerMaxLenTxtFld.getValue());							
			
			// When both probe Tm fields are enabled their values are used; otherwise the primer Tm
			// fields supply the same two settings.
			if(itsMethylTaqManTmDiffTxtFld.isEnabled() && itsMethylTaqManTmTolDiffTxtFld.isEnabled()){
				itsMethylTaqManParameters.setMethylTqPrmTmDiff(itsMethylTaqManTmDiffTxtFld.getValue());
				itsMethylTaqManParameters.setMethylTqPrmTmDiffTol(itsMethylTaqManTmTolDiffTxtFld.getValue());							
			}else{
				itsMethylTaqManParameters.setMethylTqPrmTmDiff(itsMethylPrimerTmDIffTxtFld.getValue());
				itsMethylTaqManParameters.setMethylTqPrmTmDiffTol(itsMethylPrimerTmTolDiffTxtFld.getValue());							
			}
			
			itsMethylTaqManParameters.setAlternateOligoCount(itsMethylTaqManNoTxtFld.getValue());
	
			itsMethylTaqManParameters.setMinLength(itsMethylTaqManMinLenTxtFld.getValue());				
			itsMethylTaqManParameters.setMaxLength(itsMethylTaqManMaxLenTxtFld.getValue());				
			
			itsMethylTaqManSearchParameters.setInputType(itsInputTypeCmbBox.getSelectedIndex());							
					
			itsMethylTaqManSearchParameters.setSenseStrandSelected(itsSenseStrandRBtn.isSelected());									
			
			itsMethylTaqManParameters.setMethylTaqManMinCGcount(itsCpGInProbeTxtFld.getValue());
			itsMethylTaqManPrimerParameters.setMinimumSenseCGcount(itsCpGInSensePrimerTxtFld.getValue());
			itsMethylTaqManPrimerParameters.setMinimumAntiSenseCGcount(itsCpGInAntiSensePrimerTxtFld.getValue());
			
			//default
			itsMethylTaqManParameters.setAvoidCHomology(false);
			itsMethylTaqManParameters.setAvoidTemplateStruct(false);
			itsMethylTaqManPrimerParameters.setOptimizeTm(true);
			itsMethylTaqManParameters.setHouseKeeping(false);
			itsMethylTaqManPrimerParameters.setMultiplex(false);
			itsMethylTaqManPrimerParameters.setImportPrimers(false);			
			itsMethylTaqManParameters.setGCCheck(false);
			// The probe output flags cross the strand choice: the antisense strand sets the sense
			// probe output, and the sense strand sets the antisense probe output.
			itsMethylTaqManParameters.setOutputSenseProbe(itsAntiSenseStrandRBtn.isSelected());
			itsMethylTaqManParameters.setOutputAntiSenseProbe(itsSenseStrandRBtn.isSelected());
			itsMethylTaqManSearchParameters.setUMTypeSelected(itsUnMethylatedSelectionCheckBox.isSelected());
			itsMethylTaqManSearchParameters.setUTTypeSelected(itsUntreatedSelectionCheckBox.isSelected());
			// One search type per sequence type: the methylated type counts first and each ticked
			// box adds one. Sense with only unmethylated gives 2 entries, and sense with both
			// boxes gives 3.
			int noOfMethylatedSelectionCheckBox = 1;
			if(itsSenseStrandRBtn.isSelected() || itsAntiSenseStrandRBtn.isSelected()){
				if (itsUnMethylatedSelectionCheckBox.isSelected()) {
					noOfMethylatedSelectionCheckBox++;
				}
				if (itsUntreatedSelectionCheckBox.isSelected()) {
					noOfMethylatedSelectionCheckBox++;
				}
			}
				
			int[] AryOfSearchType = new int[noOfMethylatedSelectionCheckBox];
			
			// Codes per slot: the sense strand puts 2 first, then 22 for unmethylated and 222 for
			// untreated in the remaining slots. The antisense strand uses 3, 33 and 333 the same
			// way, so sense with only untreated gives {2, 222}.
			if(itsSenseStrandRBtn.isSelected()){
				AryOfSearchType[0] = 2;
				if (itsUnMethylatedSelectionCheckBox.isSelected() && itsUntreatedSelectionCheckBox.isSelected() ) {
					AryOfSearchType[1] = 22;
					AryOfSearchType[2] = 222;
				} else if (itsUnMethylatedSelectionCheckBox.isSelected()==true && !(itsUntreatedSelectionCheckBox.isSelected())) {
					AryOfSearchType[1] = 22;
				} else if (!(itsUnMethylatedSelectionCheckBox.isSelected()) && itsUntreatedSelectionCheckBox.isSelected()) {
					AryOfSearchType[1] = 222;								
				}
			}
			else if(itsAntiSenseStrandRBtn.isSelected()){
				AryOfSearchType[0] = 3;
				if (itsUnMethylatedSelectionCheckBox.isSelected() && itsUntreatedSelectionCheckBox.isSelected() ) {
					AryOfSearchType[1] = 33;
					AryOfSearchType[2] = 333;
				} else if (itsUnMethylatedSelectionCheckBox.isSelected() && !(itsUntreatedSelectionCheckBox.isSelected())) {
					AryOfSearchType[1] = 33;
				} else if (!(itsUnMethylatedSelectionCheckBox.isSelected()) && itsUntreatedSelectionCheckBox.isSelected()) {
					AryOfSearchType[1] = 333;								
				}
			}						
			itsMethylTaqManSearchParameters.setMethylatedSearchType(AryOfSearchType);    				
			int length = itsMethylTaqManSearchParameters.getMethylatedSearchType().length;
			
			// A new SelectedSeqInfo is built from the first entry's fields. The caller's list is
			// then rebuilt to hold it once per search type, so the list size equals the search
			// type count.
			SelectedSeqInfo srcInfo = (SelectedSeqInfo)itsSelectedSeqList.get(0);
			SelectedSeqInfo newSrcInfo = new SelectedSeqInfo(srcInfo.getSeqNoObj(),
													   srcInfo.getAccNo(),
													   srcInfo.getSource(),
													   srcInfo.getSeqLength(),
													   srcInfo.getTableIndex(),
													   srcInfo.getSnpStatus(),
													   srcInfo.getCDSInfo());			
			itsSelectedSeqList.clear();
			
			for(int i=0; i<length; i++){
				itsSelectedSeqList.add(newSrcInfo);
			}
					
			// The start and end range arrays get one -1 entry per list entry.
			int[] start = new int[itsSelectedSeqList.size()];
			int[] end   = new int[itsSelectedSeqList.size()];
			
			for(int i=0; i<itsSelectedSeqList.size(); i++ ){
				start[i] = -1;
				end[i] = -1;
			}
			itsMethylTaqManParameters.setStartRange(start);
			itsMethylTaqManParameters.setEndRange(end);
			itsMethylTaqManParameters.setGCCheck(false);
			
			// Hands over the arrays that tokenCheck filled during validateInputSequence.
			itsMethylTaqManSearchParameters.setPrimerPairSeqArr(itsPrimerPairSeqArr);
			itsMethylTaqManSearchParameters.setProbeSeqArr(itsProbeSeqArr);
			
			// OverlapFinder's offsets and tolerance are static fields, so these values stay in
			// effect for every later OverlapFinder use in this JVM until set again. A position
			// value of 3 gives an upper offset of 3 and a lower offset of -3. Empty fields leave
			// the previous static values untouched.
			if(itsPositionCriteriaField.getText().length()!=0 && itsCPGCountDiffField.getText().length()!=0){
				OverlapFinder.upperOffset = itsPositionCriteriaField.getValue();
				OverlapFinder.lowerOffset = -itsPositionCriteriaField.getValue();
				OverlapFinder.tolerance = itsCPGCountDiffField.getValue();
			}		
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}//setValues

	/**Enables or disables the sense and antisense primer inputs and their labels
	 * @param flag states whether enable or disable
	 */	
	final void enablePrimerInput(boolean flag) {  		
		// Switches every primer input widget of both input layouts, sequence and length/location,
		// whichever one is on screen. Enabled fields turn white and disabled ones take the dialog
		// background.
		itsSenseTxtFld.setEnabled(flag);
		itsAntiSenseTxtFld.setEnabled(flag);

		itsMethylSPrimerLbl.setEnabled(flag);
		itsMethylAPrimerLbl.setEnabled(flag);

		//Labels of Primer Parameters
		its5EndMethylSPrimerLbl.setEnabled(flag);
		its5EndMethylASPrimerLbl.setEnabled(flag);
		its3EndMethylSPrimerLbl.setEnabled(flag);
		its3EndMethylASPrimerLbl.setEnabled(flag);
		itsMethylSPrimerLocLbl.setEnabled(flag);
		itsMethylASPrimerLenLbl.setEnabled(flag);
		itsMethylASPrimerLocLbl.setEnabled(flag);
		itsMethylSPrimerLenLbl.setEnabled(flag);

		itsMethylSPrimerLenTxtFld.setEnabled(flag);
		itsMethylSPrimerLocTxtFld.setEnabled(flag);
		itsMethylASPrimerLenTxtFld.setEnabled(flag);
		itsMethylASPrimerLocTxtFld.setEnabled(flag);
		
		if( !flag ){
			itsMethylSPrimerLenTxtFld.setBackground( getBackground() );
			itsMethylSPrimerLocTxtFld.setBackground( getBackground() );
			itsMethylASPrimerLenTxtFld.setBackground( getBackground() );
			itsMethylASPrimerLocTxtFld.setBackground( getBackground() );
			itsSenseTxtFld.setBackground( getBackground() );				
			itsAntiSenseTxtFld.setBackground( getBackground() );
		}
		else{
			itsMethylSPrimerLenTxtFld.setBackground( Color.white );
			itsMethylSPrimerLocTxtFld.setBackground( Color.white );
			itsMethylASPrimerLenTxtFld.setBackground( Color.white );
			itsMethylASPrimerLocTxtFld.setBackground( Color.white );
			itsSenseTxtFld.setBackground( Color.white );				
			itsAntiSenseTxtFld.setBackground( Color.white );
		}
	}

	/**Enables or disables the TaqMan inputs and their labels
	 * @param flag states whether enable or disable
	 */	
	final void enableMethylTaqManInput(boolean flag) {
		// Same pattern for the probe inputs: the widgets of both layouts switch together, and the
		// field background follows the state.
		itsMethylTaqManTxtFld.setEnabled(flag);
		itsMethylTaqManLbl.setEnabled(flag);
		itsMethylTaqmanLenLbl.setEnabled(flag);
		itsMethylTaqmanLocLbl.setEnabled(flag);

		itsMethylTaqManLenTxtFld.setEnabled(flag);
		itsMethylTaqManLocTxtFld.setEnabled(flag);

		//Labels of TAqman Parameters
		its5EndMethylTaqManLbl.setEnabled(flag);
		its3EndMethylTaqManLbl.setEnabled(flag);
		if (!flag) {
			itsMethylTaqManLenTxtFld.setBackground(this.getBackground());
			itsMethylTaqManLocTxtFld.setBackground(this.getBackground());
			itsMethylTaqManTxtFld.setBackground(this.getBackground());
		} else {
			itsMethylTaqManLocTxtFld.setBackground(Color.white);
			itsMethylTaqManLenTxtFld.setBackground(Color.white);
			itsMethylTaqManTxtFld.setBackground(Color.white);
		}
		
	}
	
	/**Enables or disables the primer search parameters and their labels
	 * @param flag states whether enable or disable
	 */	
	final void enablePrimerParams(boolean flag) {
		//Labels of Primer Parameters		
		itsMaxProductTxtFld.setEnabled(flag);
		// Switches the primer search parameters together with their labels, units, CpG fields and
		// the primer advanced button.
		itsMinProductTxtFld.setEnabled(flag);
		itsMethylPrimerTmDIffTxtFld.setEnabled(flag);
		itsMethylPrimerTmTolDiffTxtFld.setEnabled(flag);

		itsAmpliconLbl.setEnabled(flag);
		itsMethylPrimerTmLbl.setEnabled(flag);	
		itsAmpToLbl.setEnabled(flag);
		itsMethylPrimerTMCRangeLbl.setEnabled(flag);
		itsMethylPrimerLenRangeLbl.setEnabled(flag);
		itsMethylPrimerLenRangeToLbl.setEnabled(flag);
		itsMethylPrimerMinLenTxtFld.setEnabled(flag);
		itsMethylPrimerMaxLenTxtFld.setEnabled(flag);

		itsMethylPrimerAdvBtn.setEnabled(flag);

		//For Primers
		itsReductionalTMLbl.setEnabled(flag); 
		itsMethylPrimerLenUnitLbl.setEnabled(flag);
		itsMethylPrimerTmUnitLbl.setEnabled(flag);
		itsAmpLenUnitLbl.setEnabled(flag);
		
		itsCpGInSensePrimerLbl.setEnabled(flag);
		itsCpGInAntiSensePrimerLbl.setEnabled(flag);
		itsCpGInSensePrimerTxtFld.setEnabled(flag);
		itsCpGInAntiSensePrimerTxtFld.setEnabled(flag);

		if( flag ){
			itsMaxProductTxtFld.setBackground( Color.white );
			itsMinProductTxtFld.setBackground( Color.white );				
			itsMethylPrimerTmDIffTxtFld.setBackground( Color.white );
			itsMethylPrimerTmTolDiffTxtFld.setBackground( Color.white );
			itsMethylPrimerMinLenTxtFld.setBackground( Color.white );				
			itsMethylPrimerMaxLenTxtFld.setBackground( Color.white );
			itsCpGInSensePrimerTxtFld.setBackground( Color.white );				
			itsCpGInAntiSensePrimerTxtFld.setBackground( Color.white );
		}
		else{				
			itsMaxProductTxtFld.setBackground( this.getBackground() );
			itsMinProductTxtFld.setBackground( this.getBackground() );				
			itsMethylPrimerTmDIffTxtFld.setBackground( this.getBackground() );
			itsMethylPrimerTmTolDiffTxtFld.setBackground( this.getBackground() );
			itsMethylPrimerMinLenTxtFld.setBackground( this.getBackground() );				
			itsMethylPrimerMaxLenTxtFld.setBackground( this.getBackground() );
			itsCpGInSensePrimerTxtFld.setBackground( this.getBackground() );				
			itsCpGInAntiSensePrimerTxtFld.setBackground( this.getBackground() );
		}
	}
	
	/**Enables or disables the TaqMan search parameters and their labels
	 * @param flag states whether enable or disable
	 */	
	 
	final void enableMethylTaqManParams(boolean flag) {
		//TaqMan parameters

		itsMethylTaqManTmDiffTxtFld.setEnabled(flag);
		// Switches the probe search parameters, the alternate count field and the probe advanced
		// button, using the same white or dialog-background colouring.
		itsMethylTaqManTmTolDiffTxtFld.setEnabled(flag);
		itsMethylTaqManTmLbl.setEnabled(flag);			
		itsAdditonalTMLbl.setEnabled(flag);	

		itsMethylTqTmCRangeLbl.setEnabled(flag);

		itsMethylTaqManNoTxtFld.setEnabled(flag);
		itsAltMethylTaqMansLbl.setEnabled(flag);		
		itsMethylTaqManLenRangeLbl.setEnabled(flag);	
		itsMethylTaqManLenRangeToLbl.setEnabled(flag);
		itsMethylTaqManMinLenTxtFld.setEnabled(flag);
		itsMethylTaqManMaxLenTxtFld.setEnabled(flag);
		
		itsCpGInProbeLbl.setEnabled(flag);
		itsCpGInProbeTxtFld.setEnabled(flag);

		itsMethylTaqManAdvBtn.setEnabled(flag);
		
		itsMethylTaqManLenUnitLbl.setEnabled(flag);
		itsMethylTaqManTmUnitLbl.setEnabled(flag);

		if( flag ){	
			itsMethylTaqManTmDiffTxtFld.setBackground(Color.white);
			itsMethylTaqManTmTolDiffTxtFld.setBackground(Color.white);				
			itsMethylTaqManNoTxtFld.setBackground( Color.white );
			itsMethylTaqManMaxLenTxtFld.setBackground( Color.white );
			itsMethylTaqManMinLenTxtFld.setBackground( Color.white );				
			itsCpGInProbeTxtFld.setBackground( Color.white );
		}
		else{
			itsMethylTaqManTmDiffTxtFld.setBackground(this.getBackground());
			itsMethylTaqManTmTolDiffTxtFld.setBackground(this.getBackground());				
			itsMethylTaqManNoTxtFld.setBackground( this.getBackground());
			itsMethylTaqManMaxLenTxtFld.setBackground( this.getBackground() );
			itsMethylTaqManMinLenTxtFld.setBackground( this.getBackground() );	
			itsCpGInProbeTxtFld.setBackground( this.getBackground() );
		}
	}
		
	//button panel *****
	private JPanel getBtnPanel(){
		// OK, Cancel and Help align right, while Default sits alone on the left of the same row.
		JPanel btnPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add( itsOkBtn );
		btnPanel.add( itsCancelBtn );
		btnPanel.add( itsHelpBtn );
		
		JPanel DefaltHelpBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		DefaltHelpBtnPanel.add( itsDefaultBtn );
		
		JPanel finalBtnPanel = new JPanel();    	
		finalBtnPanel.setLayout(new BoxLayout(finalBtnPanel,BoxLayout.X_AXIS));
		finalBtnPanel.add(DefaltHelpBtnPanel);
		finalBtnPanel.add(btnPanel);
		return finalBtnPanel;
	}// Button panel
	
	// Input sequence panel *********
	private JPanel getSearchTypePanel(boolean bl) {
		// The bordered panel is kept in a field, and its content is the panel returned by
		// updateInputParams.
		itsInputParamPanel = new JPanel();
		itsInputParamPanel.setLayout(new BoxLayout(itsInputParamPanel,BoxLayout.Y_AXIS));
		itsInputParamPanel.add(updateInputParams(bl));
		itsInputParamPanel.setBorder(BorderFactory.createTitledBorder(MethylTaqManBundle.getValue("PREDESIGNED_BDR_TITLE")));
		return itsInputParamPanel;
	}
	
	/**
	 * Builds the oligo input area. bl true gives the sequence layout with 5' and 3' labels and the
	 * Add buttons, and false gives the length and location layout. The local panel named
	 * itsInputParamPanel shadows the field of the same name.
	 */
	final JPanel updateInputParams(boolean bl)
	{
		JLabel itsLabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		
		JLabel itsEvalLbl = new JLabel(MethylTaqManBundle.getValue("EVALUATE_LBL").trim());
		itsEvalLbl.setPreferredSize(itsMethylASPrimerLenLbl.getPreferredSize());
		itsEvalLbl.setLabelFor(itsOligoTypeCmbBox);
		itsEvalLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		
		JLabel itsInputLbl =  new JLabel(MethylTaqManBundle.getValue("INPUT_TYPE_LBL"));
		itsInputLbl.setPreferredSize(itsMethylASPrimerLenLbl.getPreferredSize());

		JPanel itsInputCmbPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsInputCmbPnl.add(itsInputTypeCmbBox);

		//JPanel to hold the input parameters
		JPanel itsInputParamPanel = new JPanel();
		JPanel labelPanel = new JPanel();

		// Length/location layout: a label column, a field column, a location label column and a
		// location field column, each a one-column grid.
		if(!bl){

			//Panels to hold the  Different Labels ...
			JPanel labelPanel2 = new JPanel(new GridLayout(0,1,0,0));
			labelPanel2.add(itsEvalLbl);
			labelPanel2.add(itsMethylSPrimerLenLbl);
			labelPanel2.add(itsMethylASPrimerLenLbl);
			labelPanel2.add(itsMethylTaqmanLenLbl);

			JPanel tempPnl = new JPanel(new GridLayout(0,1,0,0));
			tempPnl.add(getPanelFor(itsOligoTypeCmbBox));
			tempPnl.add(getPanelFor(itsMethylSPrimerLenTxtFld));
			tempPnl.add(getPanelFor(itsMethylASPrimerLenTxtFld));
			tempPnl.add(getPanelFor(itsMethylTaqManLenTxtFld));

			//Panel for the location labels
			JPanel labelPanel4 = new JPanel(new GridLayout(0,1,0,0));
			labelPanel4.add(new JLabel(""));
			labelPanel4.add(new JLabel(""));
			labelPanel4.add(itsMethylSPrimerLocLbl);
			labelPanel4.add(itsMethylASPrimerLocLbl);
			labelPanel4.add(itsMethylTaqmanLocLbl);
			JPanel tempPnl3 = new JPanel(new GridLayout(0,1,0,0));
			tempPnl3.add(new JLabel(""));
			tempPnl3.add(new JLabel(""));
			tempPnl3.add(getPanelFor(itsMethylSPrimerLocTxtFld));
			tempPnl3.add(getPanelFor(itsMethylASPrimerLocTxtFld));
			tempPnl3.add(getPanelFor(itsMethylTaqManLocTxtFld));

			itsInputParamPanel.setLayout(new BoxLayout(itsInputParamPanel,BoxLayout.X_AXIS));
			itsInputParamPanel.add(labelPanel2);
			itsInputParamPanel.add(new JPanel());
			itsInputParamPanel.add(new JPanel());
			itsInputParamPanel.add(tempPnl);
			itsInputParamPanel.add(labelPanel4);
			itsInputParamPanel.add(tempPnl3);
		}
		else{
			// Sequence layout columns from the left: names, 5' labels, sequence fields, 3' labels,
			// then the Add buttons. Each column starts with a blank cell or the combo row, so the
			// sense, antisense and probe rows line up across the grids.
			JPanel labelPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			labelPanel5.add(itsLabel);
			labelPanel5.add(Box.createHorizontalStrut(35));
			labelPanel5.add(itsAccNoFld); 
			
			JPanel labelPanel1 = new JPanel(new GridLayout(0,1,0,0));
			labelPanel1.add(itsEvalLbl);
			labelPanel1.add(itsMethylSPrimerLbl);
			labelPanel1.add(itsMethylAPrimerLbl);
			labelPanel1.add(itsMethylTaqManLbl);

			//Panel for Display the 5'-3' ends...
			JPanel labelPanel4 = new JPanel(new GridLayout(0,1,0,0));
			labelPanel4.add(new JLabel(""));
			labelPanel4.add(its3EndMethylSPrimerLbl);
			labelPanel4.add(its3EndMethylASPrimerLbl);
			labelPanel4.add(its3EndMethylTaqManLbl);

			JPanel tempPnl = new JPanel(new GridLayout(0,1,0,0));
			tempPnl.add(getPanelFor(itsOligoTypeCmbBox));
			tempPnl.add(getPanelFor(itsSenseTxtFld));
			tempPnl.add(getPanelFor(itsAntiSenseTxtFld));
			tempPnl.add(getPanelFor(itsMethylTaqManTxtFld));

			JPanel labelPanel6 = new JPanel(new GridLayout(0,1,0,0));
			labelPanel6.add(new JLabel(""));
			labelPanel6.add(its5EndMethylSPrimerLbl);
			labelPanel6.add(its5EndMethylASPrimerLbl);
			labelPanel6.add(its5EndMethylTaqManLbl);
			
			itsInputParamPanel.setLayout(new BoxLayout(itsInputParamPanel,BoxLayout.X_AXIS));
			itsInputParamPanel.add(labelPanel1);
			itsInputParamPanel.add(new JPanel());
			itsInputParamPanel.add(new JPanel());
			itsInputParamPanel.add(labelPanel6);
			itsInputParamPanel.add(tempPnl);
			itsInputParamPanel.add(labelPanel4);
			itsInputParamPanel.add(Box.createHorizontalStrut(5)); 
			itsInputParamPanel.add(getMethyLightAddButtonPanel());

			labelPanel.setLayout(new BoxLayout(labelPanel,BoxLayout.Y_AXIS));
			labelPanel.add(itsInputParamPanel);			
		}

		JPanel itsEvalPanel = new JPanel();
		itsEvalPanel.setLayout(new BoxLayout(itsEvalPanel,BoxLayout.Y_AXIS));
		itsEvalPanel.add(labelPanel);
		
		return itsEvalPanel;
	}
	
	private JPanel getPanelFor(JComponent c)
	{
		// GridLayout stretches its children to fill each cell; wrapping the component in a
		// left-aligned FlowLayout panel keeps it at its preferred size.
		JPanel comp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		comp.add(c);
		return comp;
	}

	//Panel For Search parameters **********	
	private JPanel getSearchParamPanel(){
		// The panel starts with one child, which the constructor later swaps for a rebuilt one.
		itsSearchParamPanel = new JPanel();
		itsSearchParamPanel.setLayout(new BoxLayout(itsSearchParamPanel,BoxLayout.Y_AXIS));
		itsSearchParamPanel.add(updateSearchPanel());
		return itsSearchParamPanel;
	}
	
	final JPanel updateSearchPanel()
	{
		// Evaluation index 0 (EVAL_METHYL_TAQMAN) shows the primer search panel, and every other
		// index shows the probe panel. finalValCheck and checkInputValues pair index 0 with the
		// primer settings in the same way.
		if(itsOligoTypeCmbBox.getSelectedIndex()==EVAL_METHYL_TAQMAN){
			return getPrimerSearchPanel();
		}
		else{
			return getTaqManSearchPanel();
		}	
	}

	//panel of primer parameters
	private JPanel getPrimerSearchPanel(){
		// Five rows (sense CpG, antisense CpG, length range, Tm and amplicon) spread over five
		// column grids: labels, minimum or single fields, "to" or range labels, maximum fields and
		// units. The two CpG rows are blank in the last three columns.
		JPanel primerPanel = new JPanel(new BorderLayout());

		//Set Preferred size to match box size
		itsMethylPrimerLenRangeLbl.setPreferredSize(itsAltMethylTaqMansLbl.getPreferredSize());
	
		JPanel primerLblPanel = new JPanel(new GridLayout(0,2,0,0));
		primerLblPanel.add(itsMethylPrimerTmLbl);
		primerLblPanel.add(itsReductionalTMLbl);
		JPanel primerLabPNL = new JPanel(new GridLayout(0,1,0,10));
		primerLabPNL.add(itsCpGInSensePrimerLbl);
		primerLabPNL.add(itsCpGInAntiSensePrimerLbl);
		primerLabPNL.add(itsMethylPrimerLenRangeLbl);
		primerLabPNL.add(primerLblPanel);
		primerLabPNL.add(itsAmpliconLbl);
		
		JPanel primerTxtPanel = new JPanel(new GridLayout(0,1,0,10));
		primerTxtPanel .add(itsCpGInSensePrimerTxtFld);
		primerTxtPanel .add(itsCpGInAntiSensePrimerTxtFld);
		primerTxtPanel .add(itsMethylPrimerMinLenTxtFld);
		primerTxtPanel .add(itsMethylPrimerTmDIffTxtFld);
		primerTxtPanel .add(itsMinProductTxtFld);
		
		JPanel primerLblPanel1 = new JPanel(new GridLayout(0,1,0,10));
		primerLblPanel1.add(new JLabel());
		primerLblPanel1.add(new JLabel());
		primerLblPanel1.add(itsMethylPrimerLenRangeToLbl);
		primerLblPanel1.add(itsMethylPrimerTMCRangeLbl);
		primerLblPanel1.add(itsAmpToLbl);		
		
		JPanel primerTxtPanel1 = new JPanel(new GridLayout(0,1,0,10));
		primerTxtPanel1.add(new JLabel());
		primerTxtPanel1.add(new JLabel());
		primerTxtPanel1.add(itsMethylPrimerMaxLenTxtFld);
		primerTxtPanel1.add(itsMethylPrimerTmTolDiffTxtFld);
		primerTxtPanel1.add(itsMaxProductTxtFld);

		JPanel primerLblPanel3 = new JPanel(new GridLayout(0,1,0,10));
		primerLblPanel3.add(new JLabel());
		primerLblPanel3.add(new JLabel());
		primerLblPanel3.add(itsMethylPrimerLenUnitLbl);
		primerLblPanel3.add(itsMethylPrimerTmUnitLbl);
		primerLblPanel3.add(itsAmpLenUnitLbl);		
		
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsMethylPrimerAdvBtn);
		
		//Main Panel label panel with Textfield panel inside Labelpanel		
		JPanel LNAPanel = new JPanel();
		LNAPanel.setLayout(new BoxLayout(LNAPanel,BoxLayout.X_AXIS));
		LNAPanel.add(primerLabPNL);
		LNAPanel.add(primerTxtPanel);
		LNAPanel.add(primerLblPanel1);
		LNAPanel.add(primerTxtPanel1);
		LNAPanel.add(primerLblPanel3);

		JPanel LNAPanel1 = new JPanel();
		LNAPanel1.setLayout(new BoxLayout(LNAPanel1,BoxLayout.Y_AXIS));
		LNAPanel1.setBorder(BorderFactory.createTitledBorder(MethylTaqManBundle.getValue("PRIMER_SRCH_PARAM_BDR_TITLE")));	
		LNAPanel1.add(LNAPanel);
		LNAPanel1.add(btnPanel);

		primerPanel.add(LNAPanel1,BorderLayout.NORTH);
		
		return primerPanel;
	}

	//panel of TaqMan Search parameters 
	private JPanel getTaqManSearchPanel(){
		// Three rows (probe CpG, length range and Tm) over label, first field, "to" or range
		// label, second field and unit columns. The output and advanced options panel follows
		// underneath.
		JPanel taqmanPanel = new JPanel(new GridLayout(0,1,0,5));
		taqmanPanel.add(itsCpGInProbeLbl);
		taqmanPanel.add(itsMethylTaqManLenRangeLbl);
		JPanel lblPanel = new JPanel(new GridLayout(0,3,0,0));		
		lblPanel.add(itsMethylTaqManTmLbl);
		lblPanel.add(new JLabel());
		lblPanel.add(itsAdditonalTMLbl);
		
		taqmanPanel.add(lblPanel);		
		
		
		JPanel firstTxtPanel = new JPanel(new GridLayout(0,1,0,5));
		JPanel firsJpnl = new JPanel();
		firsJpnl.add(itsMethylTaqManMinLenTxtFld);
		JPanel secondJpnl = new JPanel();
		secondJpnl.add(itsMethylTaqManTmDiffTxtFld);
		JPanel firstCpGPnl = new JPanel();
		firstCpGPnl.add(itsCpGInProbeTxtFld);
		firstTxtPanel.add(firstCpGPnl);
		firstTxtPanel.add(firsJpnl);		
		firstTxtPanel.add(secondJpnl);
		

		JPanel secondLblPanel = new JPanel(new GridLayout(0,1,0,5));
		secondLblPanel.add(new JLabel());
		secondLblPanel.add(itsMethylTaqManLenRangeToLbl);
		secondLblPanel.add(itsMethylTqTmCRangeLbl);
		

		JPanel secondTxtPanel = new JPanel(new GridLayout(0,1,0,5));
		JPanel secondinnerJpnl = new JPanel();
		secondinnerJpnl.add(itsMethylTaqManMaxLenTxtFld);
		JPanel secThrdJpnl = new JPanel();
		secThrdJpnl.add(itsMethylTaqManTmTolDiffTxtFld);
		secondTxtPanel.add(new JLabel());
		secondTxtPanel.add(secondinnerJpnl);
		secondTxtPanel.add(secThrdJpnl);

		JPanel thirdLblPanel = new JPanel(new GridLayout(0,1,0,5));
		thirdLblPanel.add(new JLabel());
		thirdLblPanel.add(itsMethylTaqManLenUnitLbl);
		thirdLblPanel.add(itsMethylTaqManTmUnitLbl);
		
		JPanel thirdTxtPanel = new JPanel(new GridLayout(0,1,0,5));
		thirdTxtPanel.add(new JLabel("      "));
		thirdTxtPanel.add(new JLabel("      "));

		//Main Panel label panel with Textfield panel inside Labelpanel	
		JPanel lnaParamMainPanel = new JPanel();
		lnaParamMainPanel.setLayout(new BoxLayout(lnaParamMainPanel,BoxLayout.X_AXIS));
		lnaParamMainPanel.add(taqmanPanel);		
		lnaParamMainPanel.add(firstTxtPanel);
		lnaParamMainPanel.add(secondLblPanel);
		
		lnaParamMainPanel.add(secondTxtPanel);
		lnaParamMainPanel.add(thirdLblPanel);		
		
		lnaParamMainPanel.setBorder(BorderFactory.createTitledBorder(MethylTaqManBundle.getValue("TAQMAN_SRCH_PARAM_BDR_TITLE")));	
		
		JPanel advMainPanel = new JPanel();
		advMainPanel.setLayout(new BoxLayout(advMainPanel,BoxLayout.Y_AXIS));
		advMainPanel.add(lnaParamMainPanel);
		//Add adv options panel..
		advMainPanel.add(getAdvBtnPanel());

		JPanel lnaPanel = new JPanel(new BorderLayout());
		lnaPanel.add(advMainPanel,BorderLayout.NORTH);		
		
		return lnaPanel;		
	}
	

	//Write the TaqMan and primer search parameters to file
	private void writeTaqManSearchParam(){
		// Saves the search parameters to the same data-folder file that readTaqManParam reads.
		String itsMethylTaqManFile = MethylTaqManBundle.getValue("EVAL_METHYL_TAQ_PRIMER_FILE");
		try{
			//Set the objects of TaqMan and Primer Parameters in Parentobject		
			itsMethylTaqManSearchParameters.setMethylTaqManParameters( itsMethylTaqManParameters );
			itsMethylTaqManSearchParameters.setMethylTaqManPrimerParameters( itsMethylTaqManPrimerParameters );
			// The path is the working directory, then the DATA_FILES_FOLDER entry, then the file
			// name, joined with the platform separator.
			ObjectOutputStream os = new	ObjectOutputStream(new FileOutputStream(
					System.getProperty("user.dir") + System.getProperty("file.separator") +
					FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
					itsMethylTaqManFile));
			// Java serialization requires EvaluateMethylTaqManSearchParameters and everything it
			// holds to be Serializable. Any IOException is printed, and the dialog still closes.
			os.writeObject(itsMethylTaqManSearchParameters);
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}

	//Returns True if Textfields are no error
	private boolean checkInputValues(){
		// Checks only the oligo input fields the current input and evaluation types use, returning
		// at the first failure. Input type 0 checks the sequence fields and then orders the
		// matching range fields; input type 1 checks the length and location fields.
		boolean isValidInput = true; 
		//Text Field contains only sequence (input type = seq)
		if (itsInputTypeCmbBox.getSelectedIndex() == 0) { 
			// Before the sequence fields are checked, any field still holding placeholder text
			// gets a minimum length it cannot meet.
			setMinLengthOfOligoTxtFlds(itsOligoTypeCmbBox.getSelectedIndex());
			switch(itsOligoTypeCmbBox.getSelectedIndex()){
				case 0://TaqMan       
					isValidInput = validateTaqManSeqFlds();
					if(!isValidInput){
						return isValidInput;
					}	
					// After a valid probe entry, the primer length and product ranges are put in
					// ascending order; after a valid primer entry, the probe length range is.
					swapFldVal(itsMethylPrimerMinLenTxtFld,itsMethylPrimerMaxLenTxtFld);
					swapFldVal(itsMinProductTxtFld, itsMaxProductTxtFld);
					break;
					
				case 1: //Primer
					isValidInput = validatePPairSeqFlds();
					if(!isValidInput){
						return isValidInput;
					}
					swapFldVal(itsMethylTaqManMinLenTxtFld,itsMethylTaqManMaxLenTxtFld);
					break;
					
				case 2: //Both
					isValidInput = validatePPairSeqFlds();
					if(isValidInput){
						isValidInput = validateTaqManSeqFlds();
						if(!isValidInput){
							return isValidInput;
						}
					}
					else{
						return isValidInput;
					}					
					break;
			}//oligo type switch
		}
		else if(itsInputTypeCmbBox.getSelectedIndex()==1){
			switch(itsOligoTypeCmbBox.getSelectedIndex()){
				case 0://TaqMan							
					isValidInput = validateTaqManLenLocFlds();
					if(!isValidInput){
						return isValidInput;
					}	
					break;

				case 1: //PRIMER					
					isValidInput = validatePPairLenLocFlds();
					if(!isValidInput){
						return isValidInput;
					}
					break;

				case 2: //Both					
					isValidInput = validatePPairLenLocFlds();
					if(isValidInput){
						isValidInput = validateTaqManLenLocFlds();
						if(!isValidInput){
							return isValidInput;
						}
					}
					else{
						return isValidInput;
					}										
					break;
			}//oligo type switch
		}
		return isValidInput;
	}	//checkInputValues

	//Swaps Text Field values
	private void swapFldVal(IntegerField txtFld1, IntegerField txtFld2){ 
		// Puts the pair in ascending order: 30 and 20 become 20 and 30, while equal or ordered
		// values stay as they are. Any exception from reading or setting is swallowed.
		try{
			int val1 = txtFld1.getValue();
			int val2 = txtFld2.getValue();
			if(val1 > val2){
				txtFld1.setValue(val2);
				txtFld2.setValue(val1);
			}
		}
		catch(Exception e){
		}
	}

	//validate input values of primer pair
	private boolean validatePPairSeqFlds(){
		// True only when both primer fields validate and are enabled. validateText runs before the
		// enabled test, so a disabled field is still validated.
		boolean flag = false;
		if (itsSenseTxtFld.validateText() && itsSenseTxtFld.isEnabled()) {
			if (itsAntiSenseTxtFld.validateText() && itsAntiSenseTxtFld.isEnabled()) {
				flag = true;
			}
			else{
				return flag;
			}
		}
		else{
			return flag;
		}
		return flag;
	}//validatePPairSeqFlds

	//validate input values of primer length and location
	private boolean validatePPairLenLocFlds(){
		// Requires both primer lengths and both locations to validate and be enabled, in the order
		// sense length, antisense length, sense location, antisense location.
		boolean flag = false;
		if (itsMethylSPrimerLenTxtFld.validateText() && itsMethylSPrimerLenTxtFld.isEnabled()) {
			if (itsMethylASPrimerLenTxtFld.validateText() && itsMethylASPrimerLenTxtFld.isEnabled()) {
				if (itsMethylSPrimerLocTxtFld.validateText() && itsMethylSPrimerLocTxtFld.isEnabled()) {
					if (itsMethylASPrimerLocTxtFld.validateText() && itsMethylASPrimerLocTxtFld.isEnabled()) {
						flag = true;
					}//itsMethylASPrimerLocTxtFld
					else{
						return flag;
					}
				}//itsMethylSPrimerLocTxtFld
				else{
					return flag;
				}
			}//itsMethylASPrimerLenTxtFld
			else{
				return flag;
			}
		}//itsMethylSPrimerLenTxtFld
		else{
			return flag;
		}
		return flag;
	}//validatePPairLenLocFlds

	//validate input values of TaqMan
	private boolean validateTaqManSeqFlds(){
		// True only when the probe field validates and is enabled.
		boolean flag = false;
		if (itsMethylTaqManTxtFld.validateText() && itsMethylTaqManTxtFld.isEnabled()) {
			flag = true;
		}
		else{
			return flag;
		}
		return flag;
	}

	//set MinLength required to all oligo textFlds
	private void setMinLengthOfOligoTxtFlds(int type) {
		// A field still holding the EVALUATE_SEQ_HELP_TEXT placeholder gets a minimum 10
		// characters above that text's own length, so the placeholder itself is shorter than
		// required: a 30-character placeholder would need 40. Any other text gets the MIN_RANGE
		// minimum back.
		int minLen = 10 + MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT").length();
		switch (type) {
			//EVAL_METHYL_TAQMAN = 0;
			case 0:{
				if (itsMethylTaqManTxtFld.getText().equalsIgnoreCase(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"))) 
					itsMethylTaqManTxtFld.setMinimumCharacters(minLen);
				else 
					itsMethylTaqManTxtFld.setMinimumCharacters(Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
				break;
			}
			//EVAL_METHYL_PRIMER = 1;
			case 1:{
				if (itsSenseTxtFld.getText().equalsIgnoreCase(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"))) 
					itsSenseTxtFld.setMinimumCharacters(minLen);
				else 
					itsSenseTxtFld.setMinimumCharacters(Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
				if (itsAntiSenseTxtFld.getText().equalsIgnoreCase(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT")))
					itsAntiSenseTxtFld.setMinimumCharacters(minLen);
				else
					itsAntiSenseTxtFld.setMinimumCharacters(Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
				break;
			}
			//EVAL_BOTH = 2;
			case 2:{
				if (itsSenseTxtFld.getText().equalsIgnoreCase(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"))) 
					itsSenseTxtFld.setMinimumCharacters(minLen);
				else 
					itsSenseTxtFld.setMinimumCharacters(Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
				if (itsAntiSenseTxtFld.getText().equalsIgnoreCase(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT")))
					itsAntiSenseTxtFld.setMinimumCharacters(minLen);
				else 
					itsAntiSenseTxtFld.setMinimumCharacters(Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
				if (itsMethylTaqManTxtFld.getText().equalsIgnoreCase(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT")))
					itsMethylTaqManTxtFld.setMinimumCharacters(minLen);
				else
					itsMethylTaqManTxtFld.setMinimumCharacters(Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
				break;
			}
		}//switch
	}//setMinLengthOfTxtFlds 

	//validate input values of Locations of TaqMan
	private boolean validateTaqManLenLocFlds(){
		// True only when the probe length and location fields both validate and are enabled.
		boolean flag = false;
		if (itsMethylTaqManLenTxtFld.validateText() && itsMethylTaqManLenTxtFld.isEnabled()) {
			if (itsMethylTaqManLocTxtFld.validateText() && itsMethylTaqManLocTxtFld.isEnabled()) {
				flag = true;
			}//itsMethylTaqManLocTxtFld
			else{
				return flag;
			}
		}//itsMethylTaqManLenTxtFld
		else{
			return flag;
		}
		return flag;
	}//validateTaqManLenLocFlds

	//Check the input values's bounds
	private boolean checkBounds(){
		// Validates only the component holding focus. A focused PJTextField that validates returns
		// true at once, and one that does not returns false. Any other focus owner, or none,
		// passes, while a TKOutOfRangeException gives false.
		PJTextField inTxt;
		boolean flag = true;
		try {
			Component c = this.getFocusOwner();
			if (c instanceof PJTextField) {
				inTxt = (PJTextField) c;
				boolean val = inTxt.validateText();
				if (val)
					return flag;
				else {				
					if(c instanceof IntegerField && c.isEnabled()){
						inTxt = (IntegerField) c;
						int value = ((IntegerField)inTxt).getValue();				
					}
					if(c instanceof FloatField && c.isEnabled()){
						inTxt = (FloatField) c;
						float value = ((FloatField)inTxt).getValue();				
					}
					flag = val;
				}
			}
		} catch (TKOutOfRangeException tke) {
			tke.printStackTrace();
			flag = false;
		}
		return flag;
	}//checkBounds
	
	/**
	 * Returns the same object that setValues fills and writeTaqManSearchParam saves.
	 */
	public EvaluateMethylTaqManSearchParameters getParameters()
	{
		return itsMethylTaqManSearchParameters;
	}

	public static void main(String []args)
	{}

	@Override
	protected Component getIntiatorComponent() {
		// The sense field is chosen when the restored parameters evaluate the primer pair, and the
		// probe field otherwise.
		Component c = null;
		if(itsMethylTaqManSearchParameters.isEvalPPair()) {
			c = itsSenseTxtFld;
		}
		else{
			c = itsMethylTaqManTxtFld;
		}
		return c;
	}
	
	final void removeMnemonics() {
		// SequenceUtil.setDialogMnemonics is applied only when PApplication.itsOS is 2.
		if(PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);	
		}
	}//removeMnemonics

	//Read parameters of previously searched task from file
	private EvaluateMethylTaqManSearchParameters readTaqManParam(){ 
		// Loads the last saved search parameters. Any failure, whether a missing file, a wrong
		// class or an I/O error, is ignored and a new default object is used instead.
		EvaluateMethylTaqManSearchParameters methylsrchobj = null; 
		try{
			String itsMethylTaqPerlFile=MethylTaqManBundle.getValue("EVAL_METHYL_TAQ_PRIMER_FILE");
			ObjectInputStream is = new ObjectInputStream(new FileInputStream(
				System.getProperty("user.dir") + System.getProperty("file.separator") +
				FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
					itsMethylTaqPerlFile));
			methylsrchobj = (EvaluateMethylTaqManSearchParameters )is.readObject();
			is.close();
		}
		catch(Exception ioe){}	
		if(methylsrchobj == null) {
			methylsrchobj = new EvaluateMethylTaqManSearchParameters(); 
		}
		// Whatever was loaded, avoid C homology is switched off and the stored primer pair and
		// probe sequences are reset to empty strings, so no oligos carry over from the file.
		methylsrchobj.getMethylTaqManParameters().setAvoidCHomology(false);
		String []primerPair = new String[2];
		for(int i = 0; i < primerPair.length; i++) {
			primerPair[i] = "";
		}
		methylsrchobj.setPPairSeq(primerPair);
		methylsrchobj.setMethylTaqManSeq("");
		return methylsrchobj;
	}

	//panel of Advance Search parameters 
	public JPanel getAdvBtnPanel(){
		// Output options (the alternate oligo count) go on the left, and the probe advanced button
		// sits in its own titled panel on the right.
		JPanel advParamMainPanel = new JPanel(new GridLayout(0,1,0,5));
		advParamMainPanel.add(itsAltMethylTaqMansLbl);
		
		JPanel noOfAlternatePnl = new JPanel(new GridLayout(0,1,0,5));		
		JPanel numberPanel = new JPanel();
		numberPanel.add(itsMethylTaqManNoTxtFld);
		noOfAlternatePnl.add(numberPanel);	
		
		JPanel advbtnPanel = new JPanel(new GridLayout(0,1,0,5));
		JPanel advbtnTxtPanel = new JPanel();
		advbtnTxtPanel.add(itsMethylTaqManAdvBtn);
		advbtnPanel.add(advbtnTxtPanel);	

		JPanel finalLnaPanel = new JPanel();
		JPanel multiplexPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel advpnl = new JPanel();
		advpnl.setBorder(BorderFactory.createTitledBorder( "Advanced parameters"));		
		advpnl.add(advbtnPanel);
		multiplexPanel.setBorder(BorderFactory.createTitledBorder(MethylTaqManBundle.getValue( "TAQMAN_OUTPUT_OPTION") ));		
		multiplexPanel.add(advParamMainPanel);	
		multiplexPanel.add(Box.createHorizontalStrut(30));
		multiplexPanel.add(noOfAlternatePnl);
		finalLnaPanel.setLayout(new BoxLayout(finalLnaPanel,BoxLayout.X_AXIS));
		finalLnaPanel.add(multiplexPanel);
		finalLnaPanel.add(advpnl);		
		
		return finalLnaPanel;	
	}

	private void readPrimerProbe(){
		// Loads the oligos saved for this sequence. The PRIMERPAIRINFO query template has its
		// #SEQNO#, #MODETYPE# and #SEARCHTYPE# placeholders replaced, and columns 4, 5 and 6 of
		// the first row give the probe, sense and antisense oligos.
		String resultQuery = "";
		ResultSet rs = null;
		try{	
			resultQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "GET_RESULT_ON_SEQNO_QRY");				
			HashMap tableNamesAndValues = new HashMap();				
			tableNamesAndValues.put("#SEQNO#", ""+itsSeqNo);
			tableNamesAndValues.put("#MODETYPE#", ""+itsModeType);
			tableNamesAndValues.put("#SEARCHTYPE#", ""+itsSearchType);				
			resultQuery	= PAppDataBase.getQueryManager().getQuery(resultQuery,tableNamesAndValues);								
			rs = PAppDataBase.getDatabase().executeQuery(resultQuery);
			// Only the first row is read, and whether it exists decides between update and insert
			// in writePrimerProbe.
			if (rs.next()) {													
				itsProbe = rs.getString(4); 	
				itsSensePrimer = rs.getString(5);
				itsAntiSensePrimer = rs.getString(6);				
				itsSeqNoCheck = true;						
			}else{
				itsSeqNoCheck = false;
			}				
		} catch(Exception e){
			// the primers and probe stay empty when nothing can be read
		}
		// A null column, no row or a failed query all end with empty strings, which initTxtFlds
		// and setValues(int) rely on.
		if( itsProbe == null )
			itsProbe = new String();		
		
		if( itsSensePrimer == null )
			itsSensePrimer = new String();
		
		if( itsAntiSensePrimer == null )
			itsAntiSensePrimer = new String();		
	}
	
	/**
	 * Stores the current field texts, upper-cased by the getters, under this sequence number, mode
	 * type and search type.
	 */
	protected void writePrimerProbe(){	
		try{
			String INSERT_QRY = "";			
			PreparedStatement prstmt;			
			// The update statement takes the three oligos first and the key values last, while the
			// insert statement takes the key first. The index numbers must match each query's
			// placeholder order.
			if(itsSeqNoCheck){
				INSERT_QRY = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO","UPDATE_SEL_QRY");				
				prstmt	= PAppDataBase.getDatabase().getPreparedStatement(INSERT_QRY);								
				prstmt.setInt(4, itsSeqNo);				
				prstmt.setInt(5, itsModeType);
				prstmt.setInt(6, itsSearchType);
				prstmt.setString(1, getMethylTaqMan());	
				prstmt.setString(2, getSensePrimer());
				prstmt.setString(3, getAntiSensePrimer());				
				prstmt.executeUpdate();				
			}else{				
				INSERT_QRY	= PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO","ADD_PROPS_QRY");				
				prstmt	= PAppDataBase.getDatabase().getPreparedStatement(INSERT_QRY);				
				prstmt.setInt(1, itsSeqNo);				
				prstmt.setInt(2, itsModeType);
				prstmt.setInt(3, itsSearchType);
				prstmt.setString(4, getMethylTaqMan());	
				prstmt.setString(5, getSensePrimer());
				prstmt.setString(6, getAntiSensePrimer());	
				prstmt.executeUpdate();				
			}			
		}catch(Exception ex){
			// Database errors are printed, and the dialog still closes afterwards.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Upper-casing with Locale.ENGLISH gives the same result under every default locale; for
	 * example, "i" still becomes "I" under a Turkish locale.
	 */
	public String getSensePrimer(){
		return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);		
	}
	public String getAntiSensePrimer() {
		return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
	}	 
	public String getMethylTaqMan() {
		return itsMethylTaqManTxtFld.getText().toUpperCase(Locale.ENGLISH);
	}
	/**
	 * The index follows the EVAL_ constants.
	 */
	public int getEvaluationType(){
		return itsOligoTypeCmbBox.getSelectedIndex();
	}	
	/**
	 * Resets the sequence fields when an oligo entry starts. SENSE_PRIMER clears both primer
	 * fields and keeps the probe text only if it still equals the stored probe, otherwise showing
	 * the placeholder. ANTISENSE_PRIMER keeps the pair only if both still equal the stored
	 * primers, otherwise showing the placeholder, and clears the probe. PROBE keeps all three only
	 * if all match their stored values.
	 */
	public void setValues(int valtype){
		switch(valtype){
			case SENSE_PRIMER:
				itsSenseTxtFld.setText("");
				itsAntiSenseTxtFld.setText("");
				if(itsProbe.length()!=0 && itsMethylTaqManTxtFld.getText().equals(itsProbe)){
					itsMethylTaqManTxtFld.setText(itsProbe);
				}else{
					itsMethylTaqManTxtFld.setText(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"));
				}
				break;
			case ANTISENSE_PRIMER:
				if(itsSensePrimer.length()!=0 && itsSenseTxtFld.getText().equals(itsSensePrimer) && itsAntiSensePrimer.length()!=0 && itsAntiSenseTxtFld.getText().equals(itsAntiSensePrimer)){
					itsSenseTxtFld.setText(itsSensePrimer);
					itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
				}else{
					itsSenseTxtFld.setText(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"));
					itsAntiSenseTxtFld.setText(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"));
				}
				itsAntiSenseTxtFld.grabFocus();
				itsMethylTaqManTxtFld.setText("");
				break;
			case PROBE:
				if(itsSensePrimer.length()!=0 && itsSenseTxtFld.getText().equals(itsSensePrimer) && itsAntiSensePrimer.length()!=0 && itsAntiSenseTxtFld.getText().equals(itsAntiSensePrimer) && itsProbe.length()!=0 && itsMethylTaqManTxtFld.getText().equals(itsProbe)){
					itsSenseTxtFld.setText(itsSensePrimer);
					itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
					itsMethylTaqManTxtFld.setText(itsProbe);
				}else{
					itsSenseTxtFld.setText(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"));
					itsAntiSenseTxtFld.setText(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"));
					itsMethylTaqManTxtFld.setText(MenuBundle.getValue("EVALUATE_SEQ_HELP_TEXT"));
				}
				break;
		}
		// Tooltips are refreshed for all three fields whichever case ran.
		updateTooltips(itsSenseTxtFld);
		updateTooltips(itsAntiSenseTxtFld);
		updateTooltips(itsMethylTaqManTxtFld);
	}	
	/**
	 * A non-blank field shows its whole text as its tooltip, and a blank one has its tooltip
	 * removed by passing null.
	 */
	public void updateTooltips(StringField txtFld)
	{
		if(txtFld.getText().trim().length() > 0)
		{
			txtFld.setToolTipText(txtFld.getText());
		}
		else
		{
			txtFld.setToolTipText(null);
		}
	}
	
	public JPanel getMethyLightTypeSelectionPanel()
	{
		
		// Builds the sequence type panel anew on each call, including two new help buttons that
		// reach itsBtnListener through their PositionalHelp and CpgHelp action commands.
		JButton itsHelpBtn1 = new  JButton(new ImageIcon(this.itsImageLoader.getResource("images/question1.gif")));
		JButton itsHelpBtn2 = new  JButton(new ImageIcon(this.itsImageLoader.getResource("images/question1.gif")));
		
		itsHelpBtn1.setPreferredSize(new Dimension(22,22));
		itsHelpBtn2.setPreferredSize(new Dimension(22,22));
		itsHelpBtn1.setFocusPainted(false);
		itsHelpBtn2.setFocusPainted(false);
		
		itsHelpBtn1.setActionCommand("PositionalHelp");
		itsHelpBtn2.setActionCommand("CpgHelp");
		
		itsHelpBtn1.addActionListener(itsBtnListener);
		itsHelpBtn2.addActionListener(itsBtnListener);
		
		JPanel panel = new JPanel();
    	panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS));
    	panel.setBorder(BorderFactory.createTitledBorder("Evaluate for"));
    	
		// The methylated, unmethylated and untreated boxes sit in one left-aligned row. The
		// methylated caption is a separate JLabel because that box has no text of its own.
		itsMethyLightTypeSelectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		itsMethyLightTypeSelectionPanel.add(itsMethylatedSelectionCheckBox);
		itsMethyLightTypeSelectionPanel.add(new JLabel(MenuBundle.getValue("ME_CHKBX_LBL")));
		itsMethyLightTypeSelectionPanel.add(Box.createHorizontalStrut(50));
		itsMethyLightTypeSelectionPanel.add(itsUnMethylatedSelectionCheckBox);
		itsMethyLightTypeSelectionPanel.add(Box.createHorizontalStrut(50));
		itsMethyLightTypeSelectionPanel.add(itsUntreatedSelectionCheckBox);
		
		
		JPanel optionPanel = new JPanel();
		optionPanel.setLayout( new FlowLayout(FlowLayout.LEADING));
		// Second row: the position and CpG tolerance fields, each followed by its help button.
		JLabel positionCriteria = new JLabel(MenuBundle.getValue("POSITIONAL_CRITERIA TOLERENCE"));
		positionCriteria.setDisplayedMnemonic(KeyEvent.VK_O);
		positionCriteria.setLabelFor(itsPositionCriteriaField);
		JLabel cpgCountCriteria = new JLabel(MenuBundle.getValue("CPG_COUNT_TOLERENCE"));
		cpgCountCriteria.setDisplayedMnemonic(KeyEvent.VK_F);
		cpgCountCriteria.setLabelFor(itsCPGCountDiffField);
		
		optionPanel.add(positionCriteria);
		optionPanel.add(itsPositionCriteriaField);
		optionPanel.add(itsHelpBtn1);
		optionPanel.add(Box.createHorizontalStrut(28));
		optionPanel.add(cpgCountCriteria);
		optionPanel.add(itsCPGCountDiffField);
		optionPanel.add(itsHelpBtn2);
		
		panel.add(itsMethyLightTypeSelectionPanel);
		panel.add(optionPanel);
		
    	return panel;
	}

	public JPanel getMethyLightAddButtonPanel()
	{
		// One column of Add buttons; the empty first row lines them up with the sense, antisense
		// and probe rows beside them.
		itsMethyLightTypeAddButtonPanel = new JPanel(new GridLayout(0,1,0,0));
		itsMethyLightTypeAddButtonPanel.add(new JLabel(""));
		itsMethyLightTypeAddButtonPanel.add(getPanelFor(itsSPrimerAddButton));
		itsMethyLightTypeAddButtonPanel.add(getPanelFor(itsASPrimerAddButton));
		itsMethyLightTypeAddButtonPanel.add(getPanelFor(itsProbeAddButton));
		return itsMethyLightTypeAddButtonPanel;
	}
	
	/**
	 * Replaces the probe text, switches on capitals display and updates the tooltip. The sense and
	 * antisense setters below work the same way.
	 */
	public void setItsMethylTaqManTxtFld(String txt)
	{
		this.itsMethylTaqManTxtFld.setShowCaps(true);
		this.itsMethylTaqManTxtFld.setText("");
		this.itsMethylTaqManTxtFld.setText(txt);
		updateTooltips(itsMethylTaqManTxtFld);
	}

	public void setItsAntiSenseTxtFld(String txt)
	{
		this.itsAntiSenseTxtFld.setShowCaps(true);
		this.itsAntiSenseTxtFld.setText("");
		this.itsAntiSenseTxtFld.setText(txt);
		updateTooltips(itsAntiSenseTxtFld);
	}

	public void setItsSenseTxtFld(String txt)
	{
		this.itsSenseTxtFld.setShowCaps(true);
		this.itsSenseTxtFld.setText("");
		this.itsSenseTxtFld.setText(txt);
		updateTooltips(itsSenseTxtFld);
	}
	
	public boolean isUMSelectionChecked()
	{
		// Returns the raw tick state, whether or not the box is enabled.
		return itsUnMethylatedSelectionCheckBox.isSelected();
	}
	
	public boolean isUTSelecionChecked()
	{
		return itsUntreatedSelectionCheckBox.isSelected();
	}

	//Checks that one comma separated oligo is entered for each selected sequence type
	public boolean validateInputSequence(){
		// The expected number of oligos per field is one plus one for each ticked box: 3 with both
		// boxes, 2 with one and 1 with none. For each evaluation type the matching fields are
		// checked against that count, stopping at the first failing field because &&
		// short-circuits. valid stays false for any other evaluation index.
		boolean valid = false;
		if(isUMSelectionChecked() && isUTSelecionChecked()){
			if(itsOligoTypeCmbBox.getSelectedIndex()==1){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",3) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",3);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==0){
				valid = tokenCheck(getMethylTaqMan().trim(),",","TaqMan",3);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==2){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",3) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",3)&&
						tokenCheck(getMethylTaqMan().trim(),",","TaqMan",3);
			}

		}
		else if(isUMSelectionChecked()){
			if(itsOligoTypeCmbBox.getSelectedIndex()==1){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",2) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",2);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==0){
				valid = tokenCheck(getMethylTaqMan().trim(),",","TaqMan",2);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==2){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",2) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",2)&&
						tokenCheck(getMethylTaqMan().trim(),",","TaqMan",2);
			}

		}
		else if(isUTSelecionChecked()){
			if(itsOligoTypeCmbBox.getSelectedIndex()==1){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",2) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",2);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==0){
				valid = tokenCheck(getMethylTaqMan().trim(),",","TaqMan",2);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==2){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",2) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",2)&&
						tokenCheck(getMethylTaqMan().trim(),",","TaqMan",2);
			}

		}
		else{
			if(itsOligoTypeCmbBox.getSelectedIndex()==1){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",1) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",1);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==0){
				valid = tokenCheck(getMethylTaqMan().trim(),",","TaqMan",1);
			}
			if(itsOligoTypeCmbBox.getSelectedIndex()==2){
				valid  = tokenCheck(getSensePrimer().trim(), ",","Sense",1) &&
						tokenCheck(getAntiSensePrimer().trim(),",","AntiSense",1)&&
						tokenCheck(getMethylTaqMan().trim(),",","TaqMan",1);
			}

		}

		return valid;
	}

	/**
	 * Splits the current text of the field named by checkType at commas and compares the count
	 * with maxToken. Too few oligos fails and sets itsErrMessage, and surplus oligos are cut back
	 * to maxToken. On success, createArrays stores the oligos.
	 */
	public boolean tokenCheck(String charSequence,String symbol,String checkType,int maxToken){
		ArrayList sequenceListHolder = new ArrayList();
		StringTokenizer token = null;
		if(checkType.equals("Sense"))
			token = new StringTokenizer(getSensePrimer().trim(),",");
		else if(checkType.equals("AntiSense"))
			token = new StringTokenizer(getAntiSensePrimer().trim(),",");
		else if(checkType.equals("TaqMan"))
			token = new StringTokenizer(getMethylTaqMan().trim(),",");
		// StringTokenizer skips empty tokens, so "AAA,,CCC" counts as two oligos and a field
		// holding only commas counts as none.
		while (token.hasMoreTokens()){
			sequenceListHolder.add(token.nextToken().trim());
		}
		if(sequenceListHolder.size()<maxToken){
			// Short by two or more asks for both the unmethylated and the untreated oligo. Short
			// by one names the missing type: with both boxes ticked and two oligos given it is the
			// untreated one, otherwise it is the single ticked type. With no box ticked, no
			// message branch matches and itsErrMessage keeps its earlier value.
			if(Math.abs(sequenceListHolder.size()-maxToken) > 1){
				if(checkType.equals("Sense")){
					itsErrMessage = " Please enter the sense primer for the unmethylated and untreated sequences.";
				}else if(checkType.equals("AntiSense")){
					itsErrMessage = "Please enter the anti-sense primer for the unmethylated and untreated sequences.";
				}else if(checkType.equals("TaqMan")){
					itsErrMessage = "Please enter the probe for the unmethylated and untreated sequences.";
				}
			}else{
				if(checkType.equals("Sense")){
					if( isUMSelectionChecked() && isUTSelecionChecked() && sequenceListHolder.size()==2 )
						itsErrMessage = "Please enter the sense primer for the untreated sequence.";
					else if( isUMSelectionChecked() )
						itsErrMessage = "Please enter the sense primer for the unmethylated sequence.";
					else if( isUTSelecionChecked() )
						itsErrMessage = "Please enter the sense primer for the untreated sequence.";							
				}else if(checkType.equals("AntiSense")){
					if( isUMSelectionChecked() && isUTSelecionChecked() && sequenceListHolder.size() == 2 )
						itsErrMessage = "Please enter the anti-sense primer for the untreated sequence.";
					else if( isUMSelectionChecked() )
						itsErrMessage = "Please enter the anti-sense primer for the unmethylated sequence.";
					else if( isUTSelecionChecked() )
						itsErrMessage = "Please enter the anti-sense primer for the untreated sequence.";
				}else if(checkType.equals("TaqMan")){
					if(isUMSelectionChecked() && isUTSelecionChecked() && sequenceListHolder.size() == 2)
						itsErrMessage = "Please enter the probe for the untreated sequence.";
					else if( isUMSelectionChecked() )
						itsErrMessage = "Please enter the probe for the unmethylated sequence.";
					else if( isUTSelecionChecked() )
						itsErrMessage = "Please enter the probe for the untreated sequence.";
				}
			}
			return false;
		}
		// Surplus oligos are dropped from the end: with maxToken 2, "A,B,C" keeps A and B.
		if(sequenceListHolder.size() > maxToken){
			//drop the surplus oligos
			for(int i = sequenceListHolder.size()-1;i>=maxToken;i--){
				sequenceListHolder.remove(i);
			}
			createArrays(checkType,maxToken,(String[]) sequenceListHolder.toArray(new String[maxToken]));
			return true;
		}
		// toArray fills an array of exactly maxToken slots, matching the list size here.
		createArrays(checkType,maxToken,(String[]) sequenceListHolder.toArray(new String[maxToken]));
		return true;
	}

	/**
	 * Stores validated oligos by type. For primers, the shared two-dimensional array is created on
	 * first use with one row per oligo, and each row gets a two-slot array. Sense oligos go to
	 * column 0 and antisense oligos to column 1, so a sense call and an antisense call together
	 * fill each row. A probe call replaces itsProbeSeqArr with the given array.
	 */
	private void createArrays(String checkType,int maxToken,String[] seqArr){
		if( checkType.equals("Sense") || checkType.equals("AntiSense") ){
			if( itsPrimerPairSeqArr == null ){
				itsPrimerPairSeqArr = new String[ seqArr.length ][];
			}
			for(int i=0;i<seqArr.length;i++){
				if( itsPrimerPairSeqArr[ i ] == null ){
					itsPrimerPairSeqArr[ i ]= new String[ 2 ];
				}
			}
		}
		if(checkType.equals("Sense")){
			for(int i=0;i<seqArr.length;i++){
				itsPrimerPairSeqArr[ i ][0] = seqArr[i];
			}
		}
		if(checkType.equals("AntiSense")){
			for(int i=0;i<seqArr.length;i++){
				itsPrimerPairSeqArr[ i ][1] = seqArr[i];
			}
		}
		if(checkType.equals("TaqMan")){
			this.itsProbeSeqArr = new String[seqArr.length];
			itsProbeSeqArr = seqArr;
		}
	}

	/**
	 * Loads the parameter defaults for the current tick combination, then refills the visible
	 * fields. If the ticks equal those saved in the search parameters the saved values are shown;
	 * otherwise the defaults are. Finally the tolerance fields are blanked and locked when neither
	 * flag is set, and unlocked otherwise.
	 */
	public void updateSequenceTypeSelection(boolean enablePosition,boolean enableCPG)
	{
		
		if (itsUnMethylatedSelectionCheckBox.isSelected() && itsUntreatedSelectionCheckBox.isSelected() ) {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(3);    			    			
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(3);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(3);
		} else if (itsUnMethylatedSelectionCheckBox.isSelected()) {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(1);    			    									
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(1);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(1);
		} else if (itsUntreatedSelectionCheckBox.isSelected()) {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(2);    			    									
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(2);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(2);
		} else {
			itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(0);    			    									
			itsMethylTaqManPrimerParameters.setDefaultValuesForDiffMUmUtCombinations(0);
			itsMethylTaqManSearchParameters.setDefaultValuesForDiffMUmUtCombinations(0);
		}
		
		// Both saved flags must match the boxes for the saved values to come back, so changing
		// either box switches the fields to defaults.
		if( ( itsMethylTaqManSearchParameters.isUMTypeSelected() == itsUnMethylatedSelectionCheckBox.isSelected() ) &&
				( itsMethylTaqManSearchParameters.isUTTypeSelected() == itsUntreatedSelectionCheckBox.isSelected() ) ){
			try
			{
				if(itsMinProductTxtFld.isVisible()){
					itsMinProductTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinProductLen());
					itsMaxProductTxtFld.setValue(itsMethylTaqManPrimerParameters.getMaxProductLen());
					itsMethylPrimerTmDIffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiff());
					itsMethylPrimerTmTolDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffTol());
					itsMethylPrimerMaxLenTxtFld.setValue(itsMethylTaqManPrimerParameters.getMaxLength());
					itsMethylPrimerMinLenTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinLength());
					itsCpGInSensePrimerTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinimumSenseCGcount());
					itsCpGInAntiSensePrimerTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcount());
				}								
				if(itsMethylTaqManMaxLenTxtFld.isVisible()){
					itsMethylTaqManTmDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiff());
					itsMethylTaqManTmTolDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffTol());
					itsMethylTaqManNoTxtFld.setValue(itsMethylTaqManParameters.getAlternateOligoCount());
					itsMethylTaqManMaxLenTxtFld.setValue(itsMethylTaqManParameters.getMaxLength());
					itsMethylTaqManMinLenTxtFld.setValue(itsMethylTaqManParameters.getMinLength());
					itsCpGInProbeTxtFld.setValue(itsMethylTaqManParameters.getMethylTaqManMinCGcount());
				}
				// setValue on these fields can throw TKOutOfRangeException. It is printed, and any
				// field after the failing one in this try keeps its old value.
				itsPositionCriteriaField.setValue(itsMethylTaqManSearchParameters.getPositionCriteria());
				itsCPGCountDiffField.setValue(itsMethylTaqManSearchParameters.getCPGCountDiff());
			
			}catch (TKOutOfRangeException tke)
			{
				tke.printStackTrace();
			}
			
		}else
		{
			try
			{
				if(itsMinProductTxtFld.isVisible()){
					itsMinProductTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinProductLenDefault());
					itsMaxProductTxtFld.setValue(itsMethylTaqManPrimerParameters.getMaxProductLenDefault());
					itsMethylPrimerTmDIffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffDefault());
					itsMethylPrimerTmTolDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffTolDefault());
					itsMethylPrimerMaxLenTxtFld.setValue(itsMethylTaqManPrimerParameters.getMaxLengthDefault());
					itsMethylPrimerMinLenTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinLengthDefault());
					itsCpGInSensePrimerTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinimumSenseCGcountDefault());
					itsCpGInAntiSensePrimerTxtFld.setValue(itsMethylTaqManPrimerParameters.getMinimumAntiSenseCGcountDefault());
				}								
				if(itsMethylTaqManMaxLenTxtFld.isVisible()){
					itsMethylTaqManTmDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffDefault());
					itsMethylTaqManTmTolDiffTxtFld.setValue(itsMethylTaqManParameters.getMethylTqPrmTmDiffTolDefault());
					itsMethylTaqManNoTxtFld.setValue(itsMethylTaqManParameters.getAltOligoCountDefault());
					itsMethylTaqManMaxLenTxtFld.setValue(itsMethylTaqManParameters.getMaxLengthDefault());
					itsMethylTaqManMinLenTxtFld.setValue(itsMethylTaqManParameters.getMinLengthDefault());
					itsCpGInProbeTxtFld.setValue(itsMethylTaqManParameters.getMethylTaqManMinCGcountDefault());
				}
				itsPositionCriteriaField.setValue(itsMethylTaqManSearchParameters.getPositionCriteriaDefault());
				itsCPGCountDiffField.setValue(itsMethylTaqManSearchParameters.getCPGCountDiffDefault());
			
			}catch (TKOutOfRangeException tke)
			{
				tke.printStackTrace();
			}
			
		}
		
		// Blanking the text, not only disabling the fields, means setValues skips its
		// OverlapFinder update, which needs both fields non-empty.
		if(!enablePosition && !enableCPG)
		{
			itsPositionCriteriaField.setText("");
			itsCPGCountDiffField.setText("");
			itsPositionCriteriaField.setEditable(false);
			itsCPGCountDiffField.setEditable(false);
			itsPositionCriteriaField.setEnabled(false);
			itsCPGCountDiffField.setEnabled(false);
		}
		else
		{
			itsPositionCriteriaField.setEnabled(true);
			itsCPGCountDiffField.setEnabled(true);
			itsPositionCriteriaField.setEditable(true);
			itsCPGCountDiffField.setEditable(true);
		}
	}
	
}
