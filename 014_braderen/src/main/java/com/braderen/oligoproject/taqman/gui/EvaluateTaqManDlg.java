/*
 * Collects a predesigned TaqMan probe, a primer pair, or both, to evaluate against the sequence
 * selected in the parent frame, together with the search parameters used to design whatever the
 * user did not supply. On construction it restores an EvaluateTaqManSearchParameters object
 * serialized in the data-files folder, builds its numeric fields from the TaqManParameters and
 * TaqManPrimerParameters held inside it, and then selects the persisted input type, evaluate
 * option and TaqMan type. The two combo boxes and the import check box feed TypeSelectionListener,
 * which rebuilds the input and search panels and enables only the controls that apply; the
 * Standard/MGB radio buttons swap in the parameter objects kept for that type. OK runs the
 * focused-field bounds check, then the sequence or length/location checks, copies every field into
 * the parameter objects, applies range rules and writes the object back to disk.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

/**
 * Three parameter objects form the shared state: the search-parameter object owns the other two,
 * and the two field references are reassigned by reInitializeComponents whenever the TaqMan type
 * changes.
 */
public class EvaluateTaqManDlg extends AbstractAdvDlg {

	/**
	 * Caption of the radio button that maps to TaqMan type 0.
	 */
	private String TAQMAN_STANDARD = "Standard";

	/**
	 * Caption of the radio button that maps to TaqMan type 1.
	 */
	private String TAQMAN_MGB = "MGB";

	/**
	 * Title of the border around the two type radio buttons.
	 */
	private String TAQMAN_TYPE = "TaqMan\u00AE Type";

	/**
	 * Selected when the TaqMan type is 0 in TaqManParameters or the search parameters' parameter
	 * type; setValues writes 0 back while it is selected.
	 */
	JRadioButton itsNormalTaqManRBtn = new JRadioButton(TAQMAN_STANDARD);

	/**
	 * Selected for type 1; mnemonic G is assigned in initializeComponents.
	 */
	JRadioButton itsMGBTaqManRBtn = new JRadioButton(TAQMAN_MGB);

	/**
	 * Indexes into itsOligoTypeCmbBox, fixed by the order its three choices are added: TaqMan
	 * only, primer pair only, both.
	 */
	private final int EVAL_TAQMAN = 0;
	private final int EVAL_PRIMER = 1;

	private final int EVAL_BOTH = 2;

	/**
	 * Size of the primer-pair array handed to setPPairSeq: index 0 holds the sense primer, index 1
	 * the antisense primer.
	 */
	private final int PPAIR_SEQ_ARR_SIZE = 2;

	/**
	 * Column width of the three sequence text fields.
	 */
	private final int SEQ_FLD_SIZE = 22;

	/**
	 * Nucleotide letters, in both cases, that the three sequence StringFields accept.
	 */
	private final char[] ALLOWED_CHARS = { 'a', 't', 'g', 'c', 'A', 'T', 'G',
			'C' };

	/**
	 * Column width shared by every IntegerField and FloatField in the dialog.
	 */
	private final int MAX_DIGITES = 8;

	/**
	 * Lowest value the location fields accept; their highest is itsSeqLength.
	 */
	private final int MIN_SEQ_LENGTH = 1;

	/**
	 * Lower bound of the primer and TaqMan length fields, and also the base count quoted in all
	 * three sequence error messages.
	 */
	private final int MIN_PRIMER_LENGTH = 10;

	/**
	 * Upper bound of the three length fields in length/location input mode.
	 */
	private final int MAX_PRIMER_LENGTH = 99;

	/**
	 * finalValCheck requires max length minus min length to be strictly below this; for example 18
	 * to 27 (difference 9) passes, 18 to 28 (difference 10) is rejected.
	 */
	private final int LENGTH_RANGE_DIFF = 10;

	/**
	 * Parsed from MenuBundle MIN_RANGE in initTxtFlds and passed as the lower bound to each
	 * sequence StringField.
	 */
	private int itsMinValue;

	/**
	 * Parsed from MenuBundle MAX_RANGE and passed as the upper bound to each sequence StringField.
	 */
	private int itsMaxValue;

	private int itsSnpCount;

	/**
	 * Length of the selected sequence, taken from the constructor; upper bound of all three
	 * location fields.
	 */
	private int itsSeqLength;

	/**
	 * Flag to check whether the selected primer option from primer list is SNP 
	 */
	private boolean isSelectedSNP = false;
	
	/**
	 * Flag to check whether the any primer pair is imported 
	 */
	private boolean isPrimerImported = false;
	
	/**
	 * Help file name of this dialog.
	 */
	private String itsHelpFileName;

	private String itsAdvPrimerSearchHelpIndex;

	private String itsAdvTaqManSearchHelpIndex;

	private String itsSearchTaqManHelpIndex;

	/**
	 * Index 0 means the oligos are typed in as sequences; index 1 means they are given as length
	 * and location and cut out of the stored sequence in setValues.
	 */
	private JComboBox itsInputTypeCmbBox;

	/**
	 * Evaluate option, compared with EVAL_TAQMAN, EVAL_PRIMER and EVAL_BOTH throughout.
	 */
	private JComboBox itsOligoTypeCmbBox;

	/**
	 * TaqMan sequence, enabled for EVAL_TAQMAN and EVAL_BOTH.
	 */
	private StringField itsTaqManTxtFld;

	/**
	 * Sense primer sequence; filled from itsImportedPrimers[0] when the import box is checked.
	 */
	private StringField itsSenseTxtFld;

	/**
	 * Antisense primer sequence; filled from itsImportedPrimers[1] when the import box is checked.
	 */
	private StringField itsAntiSenseTxtFld;

	/**
	 * Sense primer length in length/location mode, range MIN_PRIMER_LENGTH to MAX_PRIMER_LENGTH.
	 */
	private IntegerField itsSPrimerLenTxtFld;

	/**
	 * Sense primer location, used as the start index of the substring in setValues.
	 */
	private IntegerField itsSPrimerLocTxtFld;

	private IntegerField itsASPrimerLenTxtFld;

	/**
	 * Antisense primer location, used as the exclusive end index of the substring in setValues.
	 */
	private IntegerField itsASPrimerLocTxtFld;

	private IntegerField itsTaqManLenTxtFld;

	/**
	 * TaqMan location, used as the start index of the substring in setValues.
	 */
	private IntegerField itsTaqManLocTxtFld;

	/**
	 * Amplicon range fields; values go to TaqManPrimerParameters and are checked in finalValCheck.
	 */
	private IntegerField itsMinProductTxtFld;

	private IntegerField itsMaxProductTxtFld;

	/**
	 * Primer length range, reordered by swapFldVal if min exceeds max in sequence mode.
	 */
	private IntegerField itsPrimerMinLenTxtFld;

	private IntegerField itsPrimerMaxLenTxtFld;

	/**
	 * TaqMan length range, shown on the TaqMan search panel.
	 */
	private IntegerField itsTaqManMinLenTxtFld;

	private IntegerField itsTaqManMaxLenTxtFld;

	/**
	 * Number of alternative TaqMans; its upper bound is a fixed 1000 rather than a value from the
	 * parameter object.
	 */
	private IntegerField itsTaqManNoTxtFld;

	/**
	 * The primer-panel and TaqMan-panel Tm fields both load the same TqPrmTmDiff and
	 * TqPrmTmDiffTol values; setValues stores whichever pair is enabled.
	 */
	private FloatField itsPrimerTmDIffTxtFld;

	private FloatField itsPrimerTmTolDiffTxtFld;

	private FloatField itsTaqManTmDiffTxtFld;

	private FloatField itsTaqManTmTolDiffTxtFld;

	/**
	 * Imported primer sequences, index 0 sense and index 1 antisense; enablePrimerInput reads the
	 * length of index 0, so the array needs at least one non-null entry.
	 */
	private String[] itsImportedPrimers;

	/**
	 * Read-only display of the accession number of the first selected sequence.
	 */
	private StringField itsAccNoFld;

	private JButton itsDefaultBtn;

	private JButton itsPrimerAdvBtn;

	private JButton itsTaqManAdvBtn;

	private JLabel itsPrimerTmLbl;

	private JLabel itsTaqManTmLbl;

	private JLabel itsAmpliconLbl;

	private JLabel itsAltTaqMansLbl;

	private JLabel itsSPrimerLbl;

	private JLabel itsAPrimerLbl;

	private JLabel itsTaqManLbl;

	private JLabel itsAdditonalTMLbl;

	private JLabel itsAmpToLbl;

	private JLabel itsPrimerTMCRangeLbl;

	private JLabel itsTqTmCRangeLbl;

	private JLabel itsSPrimerLenLbl;

	private JLabel itsSPrimerLocLbl;

	private JLabel itsASPrimerLenLbl;

	private JLabel itsASPrimerLocLbl;

	private JLabel itsTaqmanLenLbl;

	private JLabel itsTaqmanLocLbl;

	private JLabel itsPrimerLenRangeLbl;

	private JLabel its5EndSPrimerLbl;

	private JLabel its5EndASPrimerLbl;

	private JLabel its5EndTaqManLbl;

	private JLabel its3EndSPrimerLbl;

	private JLabel its3EndASPrimerLbl;

	private JLabel its3EndTaqManLbl;

	private JLabel itsTaqManLenRangeLbl;

	private JLabel itsPrimerLenRangeToLbl;

	private JLabel itsTaqManLenRangeToLbl;

	private JLabel itsReductionalTMLbl;

	private JLabel itsPrimerLenUnitLbl;

	private JLabel itsPrimerTmUnitLbl;

	private JLabel itsAmpLenUnitLbl;

	private JLabel itsTaqManLenUnitLbl;

	private JLabel itsTaqManTmUnitLbl;

	/**
	 * Holds exactly one child, the current input layout, which setComponentState replaces when the
	 * input type changes.
	 */
	private JPanel itsInputParamPanel;

	/**
	 * Holds exactly one child, the primer or TaqMan search panel, replaced when the evaluate
	 * option changes.
	 */
	private JPanel itsSearchParamPanel;

	/**
	 * When checked, copies the imported primers into the sense and antisense fields and sets the
	 * import flag on the primer parameters.
	 */
	private JCheckBox itsImportPrimersChkBox;

	// TaqMan parameters
	private TaqManParameters itsTaqManParameters;

	/**
	 * Current primer parameters; starts as the object inside the search parameters and is replaced
	 * by reInitializeComponents for the selected type.
	 */
	private TaqManPrimerParams itsTaqManPrimerParameters;

	/**
	 * Root object read from and written to the parameter file; OK leaves it available through
	 * getParameters.
	 */
	private EvaluateTaqManSearchParameters itsTaqManSearchParameters;

	public EvaluateTaqManDlg(TopFrame aParentFrame,
			IOligoImport SYBRGreenRequest, int seqLength, int parameterType,
			String helpFile, String advPrimerSearchHelpIndex,
			String advTaqManSearchHelpIndex, String searchTaqManHelpIndex,
			boolean isSelectedSNP) {
		super(aParentFrame, TaqManBundle.getValue("EVAL_TAQ_TITLE"));

		// Captured before any component exists because enablePrimerInput and the import check box
		// read it later.
		this.itsImportedPrimers = SYBRGreenRequest.getOligoSeq();

		this.isPrimerImported = SYBRGreenRequest.isImported();

		this.isSelectedSNP = isSelectedSNP;

		this.itsSeqLength = seqLength;

		this.itsHelpFileName = helpFile;

		this.itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;

		this.itsAdvTaqManSearchHelpIndex = advTaqManSearchHelpIndex;

		this.itsSearchTaqManHelpIndex = searchTaqManHelpIndex;

		// Must run first: initTxtFlds builds the numeric fields from itsTaqManParameters and
		// itsTaqManPrimerParameters, which are assigned here.
		readTaqManParam();

		// Text fields, labels, buttons and combo boxes must exist before setLayout places them
		// into panels.
		initializeComponents();

		setLayout();

		// Runs after setLayout because selecting combo entries can fire TypeSelectionListener,
		// which replaces children of itsInputParamPanel and itsSearchParamPanel created there.
		getPersistedValues();

		// Radio listeners are attached only now, so the radio selection made inside initTxtFlds
		// does not trigger setValues and reInitializeComponents before the dialog is built.
		TypeSelectionListener aTypeSelectionListener = new TypeSelectionListener();

		itsNormalTaqManRBtn.addItemListener(aTypeSelectionListener);

		itsMGBTaqManRBtn.addItemListener(aTypeSelectionListener);

		// The caller's parameterType overrides the persisted one; if it differs from the button
		// selected in initTxtFlds, selecting the other button fires the listener, which stores the
		// current fields and loads that type's parameter objects.
		itsTaqManSearchParameters.setParameterType(parameterType);

		if (itsTaqManSearchParameters.getParameterType() == 0)
			itsNormalTaqManRBtn.setSelected(true);
		else
			itsMGBTaqManRBtn.setSelected(true);

		// Once the window opens, focus goes to the sense field if the primer pair is evaluated,
		// otherwise to the TaqMan field.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				if (itsTaqManSearchParameters.isEvalPPair())
					itsSenseTxtFld.requestFocus();
				else
					itsTaqManTxtFld.requestFocus();

			}
		});
		// pack sizes the dialog to the preferred size of the panels built in setLayout.
		pack();
		setSize(getWidth(), getHeight());
	}

	protected void initializeComponents() {

		// Called first because itsBtnListener, itsHelpBtn and itsTKFldFocusManager are used below
		// and are not created in this class.
		super.initializeComponents();
		// Initialize all text fields
		initTxtFlds();
		// Initialize all Labels
		initLabels();

		itsNormalTaqManRBtn.setMnemonic(KeyEvent.VK_S);
		itsMGBTaqManRBtn.setMnemonic(KeyEvent.VK_G);
		// This second listener instance serves the combo boxes and the import check box; the one
		// created in the constructor serves the radio buttons.
		TypeSelectionListener aTypeSelectionListener = new TypeSelectionListener();

		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		// setDefaultCapable(false) keeps Default and the Advanced buttons from becoming the
		// dialog's default button.
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);

		// Cast requires the owner passed to the constructor to be a TopFrame.
		TopFrame parentFrame = (TopFrame) itsParentFrame;

		JTable aTable = parentFrame.getSearchStatusTable();
		String alias = (String) aTable.getModel().getValueAt(aTable.getSelectedRow(),
				GUIConstants.PRIMER_COLUMN_INDEX);

		itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_V);

		itsPrimerAdvBtn.addActionListener(itsBtnListener);

		itsTaqManAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsTaqManAdvBtn.setDefaultCapable(false);
		itsTaqManAdvBtn.setMnemonic(KeyEvent.VK_V);
		itsTaqManAdvBtn.addActionListener(itsBtnListener);

		itsImportPrimersChkBox = new JCheckBox(
				"Import SYBR\u00AE Green Primers");
		itsImportPrimersChkBox.setMnemonic(KeyEvent.VK_I);

		char[] aCharArray = { 'H', 'D' };
		int[] groupArr = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(aCharArray);
		itsTKFldFocusManager.setIgnoreKeyEvents(groupArr);
		TKFldMouseListener aTKFldMouseListener = new TKFldMouseListener();
		itsPrimerAdvBtn.addMouseListener(aTKFldMouseListener);
		itsTaqManAdvBtn.addMouseListener(aTKFldMouseListener);
		itsHelpBtn.addMouseListener(aTKFldMouseListener);
		itsDefaultBtn.addMouseListener(aTKFldMouseListener);

		// Order fixes the meaning of the index: 0 for sequences, 1 for length/location, matching
		// the inputType persisted in the search parameters.
		String choices[] = { TaqManBundle.getValue("SEQ_LBL"),
				TaqManBundle.getValue("LEN_LOC_LBL") };
		itsInputTypeCmbBox = new JComboBox(choices);
		itsInputTypeCmbBox.addItemListener(aTypeSelectionListener);

		// Order matches EVAL_TAQMAN, EVAL_PRIMER and EVAL_BOTH.
		String choices1[] = { TaqManBundle.getValue("EVAL_TAQMAN_LBL"),
				TaqManBundle.getValue("EVAL_PRIMER_LBL"),
				TaqManBundle.getValue("EVAL_BOTH_LBL") };
		itsOligoTypeCmbBox = new JComboBox(choices1);
		// The evaluate combo uses an ActionListener and the input combo an ItemListener; both
		// route to setComponentState.
		itsOligoTypeCmbBox.addActionListener(aTypeSelectionListener);

		itsImportPrimersChkBox.addItemListener(aTypeSelectionListener);
		// Takes the first entry of the parent's selected sequence list, so at least one sequence
		// must be selected.
		String accessionNo = ((SelectedSeqInfo) parentFrame
				.getSelectedSeqInfo().get(0)).getAccNo();

		itsAccNoFld = new StringField(accessionNo);
		itsAccNoFld.setColumns(8);
		// Sized like the evaluate combo and shown disabled with black text on the dialog
		// background, so it reads as a label that lines up with the combo.
		itsAccNoFld.setPreferredSize(itsOligoTypeCmbBox.getPreferredSize());
		itsAccNoFld.setEditable(false);
		itsAccNoFld.setEnabled(false);
		itsAccNoFld.setDisabledTextColor(Color.black);
		itsAccNoFld.setBackground(getBackground());
		itsAccNoFld.setText(accessionNo);

	}

	/**
	 * Select the input type and the evaluate option from the persisted search
	 * parameters.
	 */
	private void getPersistedValues() {

		// Any stored input type other than 0 is shown as length/location.
		if (itsTaqManSearchParameters.getInputType() == 0)
			itsInputTypeCmbBox.setSelectedIndex(0);
		else
			itsInputTypeCmbBox.setSelectedIndex(1);

		// Both flags give index 2; only isEvalTaqMan gives 0; isEvalPPair alone, or neither flag,
		// gives 1.
		if (itsTaqManSearchParameters.isEvalTaqMan()
				&& itsTaqManSearchParameters.isEvalPPair())
			itsOligoTypeCmbBox.setSelectedIndex(2);
		else if (itsTaqManSearchParameters.isEvalTaqMan())
			itsOligoTypeCmbBox.setSelectedIndex(0);
		else
			itsOligoTypeCmbBox.setSelectedIndex(1);

	}

	private void initLabels() {

		// Each label is tied to its field with setLabelFor so that the label's mnemonic moves
		// focus to that field.
		itsSPrimerLenLbl = new JLabel(TaqManBundle.getValue("SPRIMER_LENGTH"));
		itsSPrimerLenLbl.setLabelFor(itsSPrimerLenTxtFld);
		itsSPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_S);

		itsSPrimerLocLbl = new JLabel(TaqManBundle.getValue("SPRIMER_LOC"));
		itsSPrimerLocLbl.setLabelFor(itsSPrimerLocTxtFld);
		itsSPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_N);

		itsASPrimerLenLbl = new JLabel(TaqManBundle
				.getValue("ASPRIMER_LENGTH"));
		itsASPrimerLenLbl.setLabelFor(itsASPrimerLenTxtFld);
		itsASPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_I);

		itsASPrimerLocLbl = new JLabel(TaqManBundle.getValue("ASPRIMER_LOC"));
		itsASPrimerLocLbl.setLabelFor(itsASPrimerLocTxtFld);
		itsASPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_O);

		itsTaqmanLenLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH"));
		itsTaqmanLenLbl.setLabelFor(itsTaqManLenTxtFld);
		itsTaqmanLenLbl.setDisplayedMnemonic(KeyEvent.VK_P);

		itsTaqmanLocLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LOC"));
		itsTaqmanLocLbl.setLabelFor(itsTaqManLocTxtFld);
		itsTaqmanLocLbl.setDisplayedMnemonic(KeyEvent.VK_Q);

		// The primer and TaqMan Tm labels share text and mnemonic T; updateSearchPanel attaches
		// only one of the two search panels at a time.
		itsPrimerTmLbl = new JLabel(TaqManBundle.getValue("TARGET_TM_LBL"));
		itsPrimerTmLbl.setLabelFor(itsPrimerTmDIffTxtFld);
		itsPrimerTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);

		itsTaqManTmLbl = new JLabel(TaqManBundle.getValue("TARGET_TM_LBL"));
		itsTaqManTmLbl.setLabelFor(itsTaqManTmDiffTxtFld);
		itsTaqManTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);

		itsAdditonalTMLbl = new JLabel(TaqManBundle
				.getValue("TAQMAN_TM_ADDITIONAL_VAL_LBL"));

		itsReductionalTMLbl = new JLabel(TaqManBundle
				.getValue("PRIMER_TM_REDUCTIONAL_VAL_LBL"));

		// Gives the TaqMan panel's second label column the width of the primer panel's, so both
		// panels align the same way.
		itsAdditonalTMLbl.setPreferredSize(itsReductionalTMLbl
				.getPreferredSize());

		itsAmpliconLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		itsAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsAmpliconLbl.setLabelFor(itsMinProductTxtFld);

		itsAltTaqMansLbl = new JLabel(TaqManBundle.getValue("NO_OF_TAQMANS"));
		itsAltTaqMansLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		itsAltTaqMansLbl.setLabelFor(itsTaqManNoTxtFld);

		// Leading space separates the range word from the min field to its left.
		itsAmpToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsAmpToLbl.setLabelFor(itsMaxProductTxtFld);

		itsPrimerTMCRangeLbl = new JLabel(" "
				+ MenuBundle.getValue("C_RANGE_LBL"));
		itsPrimerTMCRangeLbl.setLabelFor(itsPrimerTmTolDiffTxtFld);

		itsTqTmCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
		itsTqTmCRangeLbl.setLabelFor(itsTaqManTmTolDiffTxtFld);

		itsSPrimerLbl = new JLabel(MenuBundle.getValue("SENSE_PRIMER_LBL"));
		itsSPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		itsSPrimerLbl.setLabelFor(itsSenseTxtFld);

		itsAPrimerLbl = new JLabel(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
		itsAPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		itsAPrimerLbl.setLabelFor(itsAntiSenseTxtFld);

		itsTaqManLbl = new JLabel(TaqManBundle.getValue("TAQMAN_SEQ_LBL"));
		itsTaqManLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsTaqManLbl.setLabelFor(itsTaqManTxtFld);

		itsPrimerLenRangeLbl = new JLabel(TaqManBundle
				.getValue("LENGTH_RANGE_LBL"));
		itsPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsPrimerLenRangeLbl.setLabelFor(itsPrimerMinLenTxtFld);

		itsTaqManLenRangeLbl = new JLabel(TaqManBundle
				.getValue("LENGTH_RANGE_LBL"));
		itsTaqManLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsTaqManLenRangeLbl.setLabelFor(itsTaqManMinLenTxtFld);

		itsPrimerLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsPrimerLenRangeToLbl.setLabelFor(itsPrimerMaxLenTxtFld);

		itsTaqManLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsTaqManLenRangeToLbl.setLabelFor(itsTaqManMaxLenTxtFld);

		its5EndSPrimerLbl = new JLabel(MenuBundle.getValue("5END_LBL"));

		its5EndASPrimerLbl = new JLabel(MenuBundle.getValue("5END_LBL"));

		its5EndTaqManLbl = new JLabel(MenuBundle.getValue("5END_LBL"));

		its3EndSPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

		its3EndASPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

		its3EndTaqManLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

		itsPrimerLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));

		itsPrimerTmUnitLbl = new JLabel(" "
				+ MenuBundle.getValue("C_DEGREE_LBL"));

		itsAmpLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));

		itsTaqManLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));

		itsTaqManTmUnitLbl = new JLabel(" "
				+ MenuBundle.getValue("C_DEGREE_LBL"));
	}

	private void initTxtFlds() {

		// Any failure here, such as a non-numeric MIN_RANGE, is only printed; fields not reached
		// before the failure stay null.
		try {

			itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE"))
					.intValue();

			itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE"))
					.intValue();

			// Message reads as MIN_BASES1, then the number 10, then the sense-specific ending; the
			// TaqMan message quotes the same 10.
			String senseErrorMsg = MSGBundle.getValue("MIN_BASES1") + " "
					+ MIN_PRIMER_LENGTH + " "
					+ MSGBundle.getValue("SENSE_MIN_BASES2");

			String antiSenseErrorMsg = MSGBundle.getValue("MIN_BASES1") + " "
					+ MIN_PRIMER_LENGTH + " "
					+ MSGBundle.getValue("ANTISENSE_MIN_BASES2");

			String taqManErrorMsg = MSGBundle.getValue("MIN_BASES1") + " "
					+ MIN_PRIMER_LENGTH + " "
					+ TaqManBundle.getValue("ADD_TAQ_BASES2");

			// StringField gets the accepted letters and the itsMinValue/itsMaxValue bounds; the
			// setMessage text belongs to that field.
			itsTaqManTxtFld = new StringField(ALLOWED_CHARS, itsMinValue,
					itsMaxValue);
			itsTaqManTxtFld.setColumns(SEQ_FLD_SIZE);
			itsTaqManTxtFld.setShowCaps(true);
			itsTaqManTxtFld.setMessage(taqManErrorMsg);
			
			itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue,
					itsMaxValue);
			itsSenseTxtFld.setColumns(SEQ_FLD_SIZE);
			itsSenseTxtFld.setShowCaps(true);
			itsSenseTxtFld.setMessage(senseErrorMsg);

			itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue,
					itsMaxValue);
			itsAntiSenseTxtFld.setColumns(SEQ_FLD_SIZE);
			itsAntiSenseTxtFld.setShowCaps(true);
			itsAntiSenseTxtFld.setMessage(antiSenseErrorMsg);

			// Length fields accept 10 to 99; location fields below accept 1 to itsSeqLength.
			itsSPrimerLenTxtFld = new IntegerField();
			itsSPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsSPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsSPrimerLenTxtFld.setColumns(MAX_DIGITES);

			itsSPrimerLocTxtFld = new IntegerField();
			itsSPrimerLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
			itsSPrimerLocTxtFld.setMaximumValue(itsSeqLength);
			itsSPrimerLocTxtFld.setColumns(MAX_DIGITES);

			itsASPrimerLenTxtFld = new IntegerField();
			itsASPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsASPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsASPrimerLenTxtFld.setColumns(MAX_DIGITES);

			itsASPrimerLocTxtFld = new IntegerField();
			itsASPrimerLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
			itsASPrimerLocTxtFld.setMaximumValue(itsSeqLength);
			itsASPrimerLocTxtFld.setColumns(MAX_DIGITES);

			itsTaqManLenTxtFld = new IntegerField();
			itsTaqManLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsTaqManLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsTaqManLenTxtFld.setColumns(MAX_DIGITES);

			itsTaqManLocTxtFld = new IntegerField();
			itsTaqManLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
			itsTaqManLocTxtFld.setMaximumValue(itsSeqLength);
			itsTaqManLocTxtFld.setColumns(MAX_DIGITES);

			// Built from the parameter object's current value, lower range, upper range and
			// default getters, in that order.
			itsMinProductTxtFld = new IntegerField(itsTaqManPrimerParameters
					.getMinProductLen(),
					itsTaqManPrimerParameters.getMinProductLenLR(),
					itsTaqManPrimerParameters.getMinProductLenUR(),
					itsTaqManPrimerParameters.getMinProductLenDefault());
			itsMinProductTxtFld.setColumns(MAX_DIGITES);
			// validateOnFocusLost(true) checks the value when the field loses focus; checkBounds
			// covers the case where focus stays in the field while OK is pressed.
			itsMinProductTxtFld.validateOnFocusLost(true);

			itsMaxProductTxtFld = new IntegerField(itsTaqManPrimerParameters
					.getMaxProductLen(),
					itsTaqManPrimerParameters.getMaxProductLenLR(),
					itsTaqManPrimerParameters.getMaxProductLenUR(),
					itsTaqManPrimerParameters.getMaxProductLenDefault());
			itsMaxProductTxtFld.setColumns(MAX_DIGITES);
			itsMaxProductTxtFld.validateOnFocusLost(true);

			// Unlike the other range fields, the upper bound is the literal 1000.
			itsTaqManNoTxtFld = new IntegerField(itsTaqManParameters
					.getAlternateOligoCount(), itsTaqManParameters
					.getAltOligoCountLR(), 1000, itsTaqManParameters
					.getAltOligoCountDefault());
			itsTaqManNoTxtFld.setColumns(MAX_DIGITES);
			itsTaqManNoTxtFld.validateOnFocusLost(true);

			itsPrimerTmDIffTxtFld = new FloatField(itsTaqManParameters
					.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
					itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters
							.getTqPrmTmDiffDefault(), 8);
			itsPrimerTmDIffTxtFld.setColumns(MAX_DIGITES);
			itsPrimerTmDIffTxtFld.validateOnFocusLost(true);

			itsPrimerTmTolDiffTxtFld = new FloatField(itsTaqManParameters
					.getTqPrmTmDiffTol(), itsTaqManParameters
					.getTqPrmTmDiffTolLR(), itsTaqManParameters
					.getTqPrmTmDiffTolUR(), itsTaqManParameters
					.getTqPrmTmDiffTolDefault(), 8);
			itsPrimerTmTolDiffTxtFld.setColumns(MAX_DIGITES);
			itsPrimerTmTolDiffTxtFld.validateOnFocusLost(true);

			// Loads the same getters as itsPrimerTmDIffTxtFld, so both Tm fields start with the
			// same value.
			itsTaqManTmDiffTxtFld = new FloatField(itsTaqManParameters
					.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
					itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters
							.getTqPrmTmDiffDefault(), 8);
			itsTaqManTmDiffTxtFld.setColumns(MAX_DIGITES);
			itsTaqManTmDiffTxtFld.validateOnFocusLost(true);

			itsTaqManTmTolDiffTxtFld = new FloatField(itsTaqManParameters
					.getTqPrmTmDiffTol(), itsTaqManParameters
					.getTqPrmTmDiffTolLR(), itsTaqManParameters
					.getTqPrmTmDiffTolUR(), itsTaqManParameters
					.getTqPrmTmDiffTolDefault(), 8);
			itsTaqManTmTolDiffTxtFld.setColumns(MAX_DIGITES);
			itsTaqManTmTolDiffTxtFld.validateOnFocusLost(true);

			itsPrimerMinLenTxtFld = new IntegerField(itsTaqManPrimerParameters
					.getMinLength(), itsTaqManPrimerParameters
					.getMinLengthLR(), itsTaqManPrimerParameters
					.getMinLengthUR(), itsTaqManPrimerParameters
					.getMinLengthDefault());
			itsPrimerMinLenTxtFld.setColumns(MAX_DIGITES);
			itsPrimerMinLenTxtFld.validateOnFocusLost(true);

			itsPrimerMaxLenTxtFld = new IntegerField(itsTaqManPrimerParameters
					.getMaxLength(), itsTaqManPrimerParameters
					.getMaxLengthLR(), itsTaqManPrimerParameters
					.getMaxLengthUR(), itsTaqManPrimerParameters
					.getMaxLengthDefault());
			itsPrimerMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsPrimerMaxLenTxtFld.validateOnFocusLost(true);

			itsTaqManMinLenTxtFld = new IntegerField(itsTaqManParameters
					.getMinLength(), itsTaqManParameters.getMinLengthLR(),
					itsTaqManParameters.getMinLengthUR(), itsTaqManParameters
							.getMinLengthDefault());
			itsTaqManMinLenTxtFld.setColumns(MAX_DIGITES);
			itsTaqManMinLenTxtFld.validateOnFocusLost(true);

			itsTaqManMaxLenTxtFld = new IntegerField(itsTaqManParameters
					.getMaxLength(), itsTaqManParameters.getMaxLengthLR(),
					itsTaqManParameters.getMaxLengthUR(), itsTaqManParameters
							.getMaxLengthDefault());
			itsTaqManMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsTaqManMaxLenTxtFld.validateOnFocusLost(true);
			
			// Grouping makes the two radio buttons mutually exclusive.
			ButtonGroup group = new ButtonGroup();
			group.add(itsNormalTaqManRBtn);
			group.add(itsMGBTaqManRBtn);

			// Initial type comes from the persisted TaqManParameters; the constructor may then
			// switch it to the caller's parameterType.
			if (itsTaqManParameters.getTaqManType() == 0) {
				itsNormalTaqManRBtn.setSelected(true);
				itsMGBTaqManRBtn.setSelected(false);
			} else {
				itsMGBTaqManRBtn.setSelected(true);
				itsNormalTaqManRBtn.setSelected(false);
			}

		} catch (Exception aException) {
			aException.printStackTrace();
		}
	}

	protected void setLayout() {

		// At this point the input combo is still at its first index, so the sequence layout is
		// built first and getPersistedValues may switch it later.
		boolean enabledFlag = false;
		if (itsInputTypeCmbBox.getSelectedIndex() == 0)
			enabledFlag = true;

		JPanel aPnl = new JPanel(new GridLayout(1, 0));

		aPnl.add(itsNormalTaqManRBtn);
		aPnl.add(itsMGBTaqManRBtn);
		aPnl.setBorder(BorderFactory.createTitledBorder(TAQMAN_TYPE));

		// getSearchParamPanel also creates itsSearchParamPanel, which setComponentState later
		// refills.
		JPanel aParamPnl = getSearchParamPanel();
		JPanel aBothPnl = new JPanel();
		aBothPnl.setLayout(new BoxLayout(aBothPnl, BoxLayout.Y_AXIS));
		aBothPnl.add(aPnl);
		aBothPnl.add(aParamPnl);

		getContentPane().add(getSearchTypePanel(enabledFlag), "North");
		getContentPane().add(aBothPnl, "Center");
		getContentPane().add(getBtnPanel(), "South");
	}

	protected void actions(ActionEvent aActionEvent) {

		if (aActionEvent.getSource().equals(itsOkBtn)) {

			// Input checks run only when the focused field passes its bounds check.
			if (checkBounds() && checkInputValues()) {
				// setValues runs before finalValCheck because the range rules read the parameter
				// objects, not the fields; if the rules fail, the objects keep the new values but
				// nothing is written to disk.
				setValues();
				if (finalValCheck()) {
					writeTaqManSearchParam();
					itsOption = 0;
					dispose();
				}
			}
		} else if (aActionEvent.getSource().equals(itsDefaultBtn))
			defaultValues();

		else if (aActionEvent.getSource().equals(itsTaqManAdvBtn)) {
			// The third argument is true unless only the primer pair is being evaluated.
			EvalTaqManAdvDlg aEvalTaqManAdvDlg = new EvalTaqManAdvDlg(this,
					itsTaqManParameters, itsOligoTypeCmbBox.getSelectedIndex() != EVAL_PRIMER);
			// Help page and index follow the selected TaqMan type.
			if (itsMGBTaqManRBtn.isSelected())
				aEvalTaqManAdvDlg.setHelpFileInfo(
						"TaqMan_R__MGB_Search_Parameters_.htm",
						FileBundle.getValue("TAQMAN_MGB_ADV_HELP_INDEX"));
			else
				aEvalTaqManAdvDlg.setHelpFileInfo(
						"TaqMan(R)_Search_Parameters.htm",
						FileBundle.getValue("TAQMAN_STD_ADV_HELP_INDEX"));
			aEvalTaqManAdvDlg.showDlg();
		} else if (aActionEvent.getSource().equals(itsPrimerAdvBtn)) {

			// Receives both parameter objects, so edits made there apply to the objects that
			// setValues and writeTaqManSearchParam use.
			EvalTaqManPrimerAdvDlg aEvalTaqManPrimerAdvDlg = new EvalTaqManPrimerAdvDlg(
					this, itsTaqManPrimerParameters, itsTaqManParameters);

			if (itsMGBTaqManRBtn.isSelected())
				aEvalTaqManPrimerAdvDlg.setHelpFileInfo(
						"TaqMan_R__MGB_Search_Parameters_.htm", FileBundle
								.getValue("TAQMAN_MGB_PRIMER_ADV_HELP_INDEX"));
			else
				aEvalTaqManPrimerAdvDlg.setHelpFileInfo(
						"TaqMan(R)_Search_Parameters.htm", FileBundle
								.getValue("TAQMAN_STD_PRIMER_ADV_HELP_INDEX"));
			aEvalTaqManPrimerAdvDlg.showDlg();

		}

		else if (aActionEvent.getSource().equals(itsHelpBtn))
			if (itsNormalTaqManRBtn.isSelected())
				(new HelpDialog(itsParentFrame, itsHelpFileName)).showHelp();
			else if (itsMGBTaqManRBtn.isSelected())
				(new HelpDialog(itsParentFrame, "Evaluate_TaqMan_R__MGB.htm"))
						.showHelp();
	}

	/**
	 * Do some validation checks for product lengths and length ranges.
	 * 
	 * @return true if the values are acceptable
	 */
	private boolean finalValCheck() {

		// Rules depend on the evaluate option; EVAL_BOTH skips all of them and returns true at the
		// end.
		if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_TAQMAN) {

			// Product range wider than 500 is rejected: min 60 and max 600 differ by 540 and fail,
			// min 80 and max 500 differ by 420 and pass.
			if (Math.abs(itsTaqManPrimerParameters.getMaxProductLen()
					- itsTaqManPrimerParameters.getMinProductLen()) > 500) {
				itsMinProductTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(), MSGBundle
						.getValue("OUT_OF_PROD_RANGE_DIFF")
						+ " " + 500,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

			// Primer lengths must differ by less than LENGTH_RANGE_DIFF; otherwise the else branch
			// rejects the range.
			if (Math.abs(itsTaqManPrimerParameters.getMaxLength()
					- itsTaqManPrimerParameters.getMinLength()) < LENGTH_RANGE_DIFF) {

				// Smaller primer length bounds how short the amplicon may be: with lengths 18 to
				// 25, min is 18, so the smaller product length must exceed 36; 40 passes, 36
				// fails.
				int min = Math.min(itsTaqManPrimerParameters.getMinLength(),
						itsTaqManPrimerParameters.getMaxLength());

				if (Math.min(itsTaqManPrimerParameters.getMinProductLen(),
						itsTaqManPrimerParameters.getMaxProductLen()) <= 2 * min) {
					itsMinProductTxtFld.grabFocus();
					JOptionPane.showMessageDialog(getParent(), MSGBundle
							.getValue("SMALL_PROD_LEN"), MSGBundle
							.getValue("INVALID_LENGTH"),
							JOptionPane.INFORMATION_MESSAGE);
					return false;
				}

				return true;
			} else {
				itsPrimerMinLenTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(),
						TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF")
								+ " " + LENGTH_RANGE_DIFF,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		} else if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_PRIMER) {

			// In primer-pair mode only the TaqMan length range is checked, with the same strict
			// limit of 10.
			if (Math.abs(itsTaqManParameters.getMaxLength()
					- itsTaqManParameters.getMinLength()) < LENGTH_RANGE_DIFF)
				return true;
			else {
				itsTaqManMinLenTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(),
						TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF")
								+ " " + LENGTH_RANGE_DIFF,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Set default values to all visible parameter fields.
	 */
	private void defaultValues() {

		try {

			// Each block runs only while its representative field's visible flag is set, and
			// resets its group to the parameter objects' defaults.
			if (itsMinProductTxtFld.isVisible()) {
				itsMinProductTxtFld.setValue(itsTaqManPrimerParameters
						.getMinProductLenDefault());
				itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters
						.getMaxProductLenDefault());
				itsPrimerTmDIffTxtFld.setValue(itsTaqManParameters
						.getTqPrmTmDiffDefault());
				itsPrimerTmTolDiffTxtFld.setValue(itsTaqManParameters
						.getTqPrmTmDiffTolDefault());
				itsPrimerMaxLenTxtFld.setValue(itsTaqManPrimerParameters
						.getMaxLengthDefault());
				itsPrimerMinLenTxtFld.setValue(itsTaqManPrimerParameters
						.getMinLengthDefault());
			}

			if (itsTaqManMaxLenTxtFld.isVisible()) {

				itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters
						.getTqPrmTmDiffDefault());
				itsTaqManTmTolDiffTxtFld.setValue(itsTaqManParameters
						.getTqPrmTmDiffTolDefault());
				itsTaqManNoTxtFld.setValue(itsTaqManParameters
						.getAltOligoCountDefault());
				itsTaqManMaxLenTxtFld.setValue(itsTaqManParameters
						.getMaxLengthDefault());
				itsTaqManMinLenTxtFld.setValue(itsTaqManParameters
						.getMinLengthDefault());

			}

		} catch (Exception aException) {
			aException.printStackTrace();
		}
	}

	/**
	 * Set the values retrieved from the textfields. All values are set to
	 * the search parameter objects.
	 */
	private void setValues() {

		try {

			String[] ppairSeq = new String[PPAIR_SEQ_ARR_SIZE];
			// Empty defaults remain for any sequence the chosen input type does not supply.
			String senseSeq = "";
			String antiSense = "";
			String taqManSeq = "";

			if (itsInputTypeCmbBox.getSelectedIndex() == 0) {

				senseSeq = itsSenseTxtFld.getText();
				antiSense = itsAntiSenseTxtFld.getText();
				taqManSeq = itsTaqManTxtFld.getText();

			} else {

				// getValue on these fields can throw; the catch below then stops the copy midway,
				// leaving earlier setters applied.
				int sPrimerLenVal = itsSPrimerLenTxtFld.getValue();
				int sPrimerLocVal = itsSPrimerLocTxtFld.getValue();

				int asPrimerLenVal = itsASPrimerLenTxtFld.getValue();
				int asPrimerLocVal = itsASPrimerLocTxtFld.getValue();

				int taqManLenVal = itsTaqManLenTxtFld.getValue();
				int taqManLocVal = itsTaqManLocTxtFld.getValue();

				TopFrame parentFrame = (TopFrame) itsParentFrame;

				// Holds the value of getSeqNo, which is the key passed to getBases.
				int accessionNo = ((SelectedSeqInfo) parentFrame
						.getSelectedSeqInfo().get(0)).getSeqNo();
				
				parentFrame.getApp();
				String bases = PApplication.itsSeqModule
						.getBases(accessionNo);

				// Sense primer starts at its location: location 100 and length 20 give
				// substring(100, 120).
				senseSeq = bases.substring(sPrimerLocVal, sPrimerLocVal
						+ sPrimerLenVal);
				// Antisense primer ends just before its location: location 300 and length 20 give
				// substring(281, 300).
				antiSense = bases.substring(asPrimerLocVal - asPrimerLenVal + 1, asPrimerLocVal);

				// Same start-at-location rule as the sense primer.
				taqManSeq = bases.substring(taqManLocVal, taqManLocVal
						+ taqManLenVal);

			}

			// Only the sequences for the chosen option are stored; the others keep the empty
			// values set in readTaqManParam or those of an earlier setValues.
			switch (itsOligoTypeCmbBox.getSelectedIndex()) {

			case EVAL_TAQMAN:
				itsTaqManSearchParameters.setTaqManSeq(taqManSeq);
				itsTaqManSearchParameters.setEvalTaqMan(true);
				itsTaqManSearchParameters.setEvalPPair(false);
				break;

			case EVAL_PRIMER:
				ppairSeq[0] = senseSeq;
				ppairSeq[1] = antiSense;
				itsTaqManSearchParameters.setPPairSeq(ppairSeq);
				itsTaqManSearchParameters.setEvalTaqMan(false);
				itsTaqManSearchParameters.setEvalPPair(true);
				break;

			case EVAL_BOTH:
				ppairSeq[0] = senseSeq;
				ppairSeq[1] = antiSense;
				itsTaqManSearchParameters.setPPairSeq(ppairSeq);
				itsTaqManSearchParameters.setTaqManSeq(taqManSeq);
				itsTaqManSearchParameters.setEvalTaqMan(true);
				itsTaqManSearchParameters.setEvalPPair(true);
				break;

			}

			// Product and primer length ranges are stored for every option, even while their
			// fields are disabled.
			itsTaqManPrimerParameters.setMinProductLen(itsMinProductTxtFld
					.getValue());
			itsTaqManPrimerParameters.setMaxProductLen(itsMaxProductTxtFld
					.getValue());

			itsTaqManPrimerParameters.setMinLength(itsPrimerMinLenTxtFld
					.getValue());
			itsTaqManPrimerParameters.setMaxLength(itsPrimerMaxLenTxtFld
					.getValue());

			// The TaqMan Tm fields are enabled only for EVAL_PRIMER; in the other modes the
			// primer-panel pair supplies the values.
			if (itsTaqManTmDiffTxtFld.isEnabled()
					&& itsTaqManTmTolDiffTxtFld.isEnabled()) {
				itsTaqManParameters.setTqPrmTmDiff(itsTaqManTmDiffTxtFld
						.getValue());
				itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmTolDiffTxtFld
						.getValue());
			} else {
				itsTaqManParameters.setTqPrmTmDiff(itsPrimerTmDIffTxtFld
						.getValue());
				itsTaqManParameters
						.setTqPrmTmDiffTol(itsPrimerTmTolDiffTxtFld.getValue());
			}

			itsTaqManParameters.setAlternateOligoCount(itsTaqManNoTxtFld
					.getValue());

			itsTaqManParameters.setMinLength(itsTaqManMinLenTxtFld.getValue());
			itsTaqManParameters.setMaxLength(itsTaqManMaxLenTxtFld.getValue());

			itsTaqManSearchParameters.setInputType(itsInputTypeCmbBox
					.getSelectedIndex());

			// The type is written both to TaqManParameters and to the search parameters' parameter
			// type so that both agree on the next open.
			if (itsNormalTaqManRBtn.isSelected()) {
				itsTaqManParameters
						.setTaqManType(0);
				itsTaqManSearchParameters
						.setParameterType(0);
			}

			if (itsMGBTaqManRBtn.isSelected()) {
				itsTaqManParameters.setTaqManType(1);
				itsTaqManSearchParameters
						.setParameterType(1);
			}

			// Import flag mirrors the check box at the moment OK or a type switch calls this
			// method.
			if (itsImportPrimersChkBox.isSelected())
				itsTaqManSearchParameters.getTaqManPrimerParameters()
						.setImportPrimers(true);
			else
				itsTaqManSearchParameters.getTaqManPrimerParameters()
						.setImportPrimers(false);

		} catch (Exception aException) {
			aException.printStackTrace();
		}
	}

	/**
	 * Load the parameter objects of the given TaqMan type and show their
	 * values in the fields.
	 * 
	 * @param selectedIndex
	 * @param message
	 */
	public void reInitializeComponents(int selectedIndex, String message) {

		// Selected index 0 or 1 fetches that type's objects from the search parameters, so each
		// type keeps its own values across switches.
		itsTaqManParameters = itsTaqManSearchParameters
				.getTaqManParametere(selectedIndex);

		itsTaqManPrimerParameters = itsTaqManSearchParameters
				.getTaqManPrimerParametere(selectedIndex);

		try {

			// setValue may throw for a stored value outside a field's range; the catch then leaves
			// the remaining fields unchanged.
			itsMinProductTxtFld.setValue(itsTaqManPrimerParameters
					.getMinProductLen());
			itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters
					.getMaxProductLen());
			itsTaqManNoTxtFld.setValue(itsTaqManParameters
					.getAlternateOligoCount());
			itsPrimerTmDIffTxtFld.setValue(itsTaqManParameters
					.getTqPrmTmDiff());
			itsPrimerTmTolDiffTxtFld.setValue(itsTaqManParameters
					.getTqPrmTmDiffTol());
			itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters
					.getTqPrmTmDiff());
			itsTaqManTmTolDiffTxtFld.setValue(itsTaqManParameters
					.getTqPrmTmDiffTol());
			
			itsPrimerMinLenTxtFld
					.setValue(itsTaqManPrimerParameters.getMinLength());
			itsPrimerMaxLenTxtFld
					.setValue(itsTaqManPrimerParameters.getMaxLength());
			itsTaqManMinLenTxtFld
					.setValue(itsTaqManParameters.getMinLength());
			itsTaqManMaxLenTxtFld
					.setValue(itsTaqManParameters.getMaxLength());

		} catch (Exception aException) {
			aException.printStackTrace();
		}

	}

	/**
	 * Create an inner type listener to handle ItemEvent and set the states for
	 * the components according to corresponding item states.
	 * 
	 */
	private class TypeSelectionListener implements ItemListener,
			ActionListener {

		// This method is required for the ActionListener
		public void actionPerformed(ActionEvent anEvent) {
			// Fired by the evaluate combo.
			setComponentState(anEvent);
		}

		public void itemStateChanged(ItemEvent anEvent) {
			// Radio sources match none of the checks in setComponentState, so for them only the
			// block below acts.
			setComponentState(anEvent);

			if (anEvent.getSource() instanceof JRadioButton) {

				int selectedIndex = 0;

				// get the values from the dialog before changing the state of
				// the dialog
				setValues();

				// The type passed comes from whichever button is selected when the event arrives,
				// not from the event's item.
				if (itsNormalTaqManRBtn.isSelected())
					reInitializeComponents(
							0,
							((JRadioButton) anEvent.getItem()).getText());
				else if (itsMGBTaqManRBtn.isSelected()) 
					reInitializeComponents(1,
							((JRadioButton) anEvent.getItem()).getText());
			}
		}
	}

	private void setComponentState(AWTEvent anEvent) {
		// Rebuilds the input panel for sequence mode (index 0) or length/location mode.
		if (anEvent.getSource().equals(itsInputTypeCmbBox)) {
			if (itsInputTypeCmbBox.getSelectedIndex() == 0) {
				if (itsInputParamPanel.getComponentCount() > 0)
					itsInputParamPanel.remove(0);
				itsInputParamPanel.add(updateInputParams(true));
				itsInputParamPanel.updateUI();
			} else {
				itsInputParamPanel.remove(0);
				itsInputParamPanel.add(updateInputParams(false));
				itsInputParamPanel.updateUI();
			}
		}

		// Reacts to the import check box toggling.
		if (anEvent.getSource().equals(itsImportPrimersChkBox)) {

			// SNP selection disables the box, but the branch below still runs.
			if (isSelectedSNP)
				itsImportPrimersChkBox.setEnabled(false);
			
			// Without imported primers the box is disabled and the sequence fields are left as
			// they are.
			if (!isPrimerImported) {
				itsImportPrimersChkBox.setEnabled(false);
			} else {
				// Checking copies imported [0] and [1] into sense and antisense; unchecking clears
				// both and resets the import flag.
				if (itsImportPrimersChkBox.isSelected()) {
					itsSenseTxtFld.setText(itsImportedPrimers[0]);
					itsAntiSenseTxtFld.setText(itsImportedPrimers[1]);
					itsTaqManSearchParameters.getTaqManPrimerParameters()
							.setImportPrimers(true);
				} else {
					itsSenseTxtFld.setText("");
					itsAntiSenseTxtFld.setText("");
					itsTaqManSearchParameters.getTaqManPrimerParameters()
							.setImportPrimers(false);
				}
			}

		}

		// Evaluating a TaqMan enables the primer search parameters and TaqMan input; evaluating
		// primers does the reverse; evaluating both enables both inputs and disables both
		// parameter groups.
		if (anEvent.getSource().equals(itsOligoTypeCmbBox)) {

			switch (itsOligoTypeCmbBox.getSelectedIndex()) {

			case EVAL_TAQMAN:
				enablePrimerParams(true);
				enableTaqManParams(false);
				enablePrimerInput(false);
				enableTaqManInput(true);
				break;
			case EVAL_PRIMER:
				enablePrimerParams(false);
				enableTaqManParams(true);
				enablePrimerInput(true);
				enableTaqManInput(false);
				break;
			case EVAL_BOTH:
				enableTaqManParams(false);
				enablePrimerParams(false);
				enablePrimerInput(true);
				enableTaqManInput(true);
				break;
			}

			// Replaces the previous search panel so that the container keeps exactly one child.
			if (itsSearchParamPanel.getComponentCount() > 0)
				itsSearchParamPanel.remove(0);

			itsSearchParamPanel.add(updateSearchPanel());
			itsSearchParamPanel.updateUI();
			// Called after each rebuild because the new panel's labels carry their own mnemonics.
			removeMnemonics();

		}

	}

	/**
	 * Toggles every control of the primer input in both layouts, so the state holds whichever
	 * input type is shown.
	 */
	private void enablePrimerInput(boolean state) {

		itsSenseTxtFld.setEnabled(state);
		itsAntiSenseTxtFld.setEnabled(state);
		itsSPrimerLbl.setEnabled(state);
		itsAPrimerLbl.setEnabled(state);
		its5EndSPrimerLbl.setEnabled(state);
		its5EndASPrimerLbl.setEnabled(state);
		its3EndSPrimerLbl.setEnabled(state);
		its3EndASPrimerLbl.setEnabled(state);

		itsSPrimerLocLbl.setEnabled(state);
		itsASPrimerLenLbl.setEnabled(state);
		itsASPrimerLocLbl.setEnabled(state);
		itsSPrimerLenLbl.setEnabled(state);

		itsSPrimerLenTxtFld.setEnabled(state);
		itsSPrimerLocTxtFld.setEnabled(state);
		itsASPrimerLenTxtFld.setEnabled(state);
		itsASPrimerLocTxtFld.setEnabled(state);

		// Import box is enabled only when state is true, the first imported sequence is non-empty
		// and the sequence is not a SNP.
		if (itsImportedPrimers[0].length() != 0) {
			if (!isSelectedSNP)
				itsImportPrimersChkBox.setEnabled(state);
			else
				itsImportPrimersChkBox.setEnabled(false);
		} else 
			itsImportPrimersChkBox.setEnabled(false);
		
		// Unchecked on every call, so any change of evaluate option drops a previous import
		// selection.
		itsImportPrimersChkBox.setSelected(false);

		// Disabled fields take the dialog background and lose their sequence text; the length and
		// location fields keep their numbers.
		if (!state) {

			itsSPrimerLenTxtFld.setBackground(getBackground());
			itsSPrimerLocTxtFld.setBackground(getBackground());
			itsASPrimerLenTxtFld.setBackground(getBackground());
			itsASPrimerLocTxtFld.setBackground(getBackground());
			itsSenseTxtFld.setBackground(getBackground());
			itsAntiSenseTxtFld.setBackground(getBackground());

			// setValue failures on clearing are ignored, leaving the old text.
			try {
				itsSenseTxtFld.setValue("");
				itsAntiSenseTxtFld.setValue("");
			} catch (Exception e) {

			}
		} else {

			itsSPrimerLenTxtFld.setBackground(Color.white);
			itsSPrimerLocTxtFld.setBackground(Color.white);
			itsASPrimerLenTxtFld.setBackground(Color.white);
			itsASPrimerLocTxtFld.setBackground(Color.white);
			itsSenseTxtFld.setBackground(Color.white);
			itsAntiSenseTxtFld.setBackground(Color.white);

		}

	}

	/**
	 * Counterpart of enablePrimerInput for the TaqMan sequence and its length/location fields.
	 */
	private void enableTaqManInput(boolean state) {

		itsTaqManTxtFld.setEnabled(state);
		itsTaqManLbl.setEnabled(state);
		itsTaqmanLenLbl.setEnabled(state);
		itsTaqmanLocLbl.setEnabled(state);
		itsTaqManLenTxtFld.setEnabled(state);
		itsTaqManLocTxtFld.setEnabled(state);
		its5EndTaqManLbl.setEnabled(state);
		its3EndTaqManLbl.setEnabled(state);

		if (!state) {

			itsTaqManLenTxtFld.setBackground(getBackground());
			itsTaqManLocTxtFld.setBackground(getBackground());
			itsTaqManTxtFld.setBackground(getBackground());
			try {
				itsTaqManTxtFld.setValue("");
			} catch (Exception e) {

			}

		} else {

			itsTaqManLocTxtFld.setBackground(Color.white);
			itsTaqManLenTxtFld.setBackground(Color.white);
			itsTaqManTxtFld.setBackground(Color.white);

		}

	}

	/**
	 * Controls the primer search panel, which updateSearchPanel shows only for EVAL_TAQMAN; its
	 * Advanced button is toggled with it.
	 */
	private void enablePrimerParams(boolean state) {

		itsMaxProductTxtFld.setEnabled(state);
		itsMinProductTxtFld.setEnabled(state);
		itsPrimerTmDIffTxtFld.setEnabled(state);
		itsPrimerTmTolDiffTxtFld.setEnabled(state);

		itsAmpliconLbl.setEnabled(state);
		itsPrimerTmLbl.setEnabled(state);
		itsAmpToLbl.setEnabled(state);
		itsPrimerTMCRangeLbl.setEnabled(state);
		itsPrimerLenRangeLbl.setEnabled(state);
		itsPrimerLenRangeToLbl.setEnabled(state);
		itsPrimerMinLenTxtFld.setEnabled(state);
		itsPrimerMaxLenTxtFld.setEnabled(state);
		itsPrimerAdvBtn.setEnabled(state);
		itsReductionalTMLbl.setEnabled(state);

		itsPrimerLenUnitLbl.setEnabled(state);
		itsPrimerTmUnitLbl.setEnabled(state);
		itsAmpLenUnitLbl.setEnabled(state);

		if (state) {

			itsMaxProductTxtFld.setBackground(Color.white);
			itsMinProductTxtFld.setBackground(Color.white);
			itsPrimerTmDIffTxtFld.setBackground(Color.white);
			itsPrimerTmTolDiffTxtFld.setBackground(Color.white);
			itsPrimerMinLenTxtFld.setBackground(Color.white);
			itsPrimerMaxLenTxtFld.setBackground(Color.white);

		} else {

			itsMaxProductTxtFld.setBackground(getBackground());
			itsMinProductTxtFld.setBackground(getBackground());
			itsPrimerTmDIffTxtFld.setBackground(getBackground());
			itsPrimerTmTolDiffTxtFld.setBackground(getBackground());
			itsPrimerMinLenTxtFld.setBackground(getBackground());
			itsPrimerMaxLenTxtFld.setBackground(getBackground());

		}

	}

	/**
	 * Controls the TaqMan search panel; enabled only for EVAL_PRIMER.
	 */
	private void enableTaqManParams(boolean state) {

		itsTaqManTmDiffTxtFld.setEnabled(state);
		itsTaqManTmTolDiffTxtFld.setEnabled(state);
		itsTaqManTmLbl.setEnabled(state);
		itsAdditonalTMLbl.setEnabled(state);
		itsTqTmCRangeLbl.setEnabled(state);

		itsTaqManNoTxtFld.setEnabled(state);
		itsAltTaqMansLbl.setEnabled(state);

		itsTaqManLenRangeLbl.setEnabled(state);
		itsTaqManLenRangeToLbl.setEnabled(state);
		itsTaqManMinLenTxtFld.setEnabled(state);
		itsTaqManMaxLenTxtFld.setEnabled(state);

		itsTaqManAdvBtn.setEnabled(state);

		itsTaqManLenUnitLbl.setEnabled(state);
		itsTaqManTmUnitLbl.setEnabled(state);

		if (state) {

			itsTaqManTmDiffTxtFld.setBackground(Color.white);
			itsTaqManTmTolDiffTxtFld.setBackground(Color.white);
			itsTaqManNoTxtFld.setBackground(Color.white);
			itsTaqManMaxLenTxtFld.setBackground(Color.white);
			itsTaqManMinLenTxtFld.setBackground(Color.white);

		} else {

			itsTaqManTmDiffTxtFld.setBackground(getBackground());
			itsTaqManTmTolDiffTxtFld.setBackground(getBackground());
			itsTaqManNoTxtFld.setBackground(getBackground());
			itsTaqManMaxLenTxtFld.setBackground(getBackground());
			itsTaqManMinLenTxtFld.setBackground(getBackground());

		}

	}

	private JPanel getBtnPanel() {

		// OK, Cancel and Help sit right-aligned, Default left-aligned, in one horizontal row.
		JPanel aBottomPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		aBottomPnl.add(itsOkBtn);
		aBottomPnl.add(itsCancelBtn);
		aBottomPnl.add(itsHelpBtn);

		JPanel aDefaultPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aDefaultPnl.add(itsDefaultBtn);

		JPanel aFinalPnl = new JPanel();
		aFinalPnl.setLayout(new BoxLayout(aFinalPnl, BoxLayout.X_AXIS));

		aFinalPnl.add(aDefaultPnl);
		aFinalPnl.add(aBottomPnl);

		return aFinalPnl;
	}

	private JPanel getSearchTypePanel(boolean enabledFlag) {

		// Stored in a field because setComponentState later removes and re-adds its single child.
		itsInputParamPanel = new JPanel();
		itsInputParamPanel.setLayout(new BoxLayout(itsInputParamPanel,
				BoxLayout.Y_AXIS));
		itsInputParamPanel.add(updateInputParams(enabledFlag));
		itsInputParamPanel.setBorder(BorderFactory
				.createTitledBorder(TaqManBundle
						.getValue("PREDESIGNED_BDR_TITLE")));

		return itsInputParamPanel;
	}

	/**
	 * Builds one of two layouts from the shared fields; a Swing component has only one parent, so
	 * adding a field here removes it from the previous layout.
	 */
	private JPanel updateInputParams(boolean enabledFlag) {

		// These labels are recreated on every call, unlike the field-backed labels reused from
		// initLabels.
		JLabel aAccidLbl = new JLabel(MenuBundle
				.getValue("ACCESSIONNUMBER_LABEL"));

		JLabel aEvalLbl = new JLabel(TaqManBundle.getValue("EVALUATE_LBL")
				.trim());
		// Sized like the antisense length label so the first label column keeps one width in both
		// layouts.
		aEvalLbl.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());
		aEvalLbl.setLabelFor(itsOligoTypeCmbBox);
		aEvalLbl.setDisplayedMnemonic(KeyEvent.VK_E);

		JLabel aLenLabel = new JLabel(TaqManBundle.getValue("INPUT_TYPE_LBL"));
		aLenLabel.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());

		JPanel aPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aPnl.add(itsInputTypeCmbBox);

		JPanel aInputPnl = new JPanel();

		// Length/location layout: four grid columns of six rows each: labels, length fields,
		// location labels, location fields.
		if (!enabledFlag) {

			JPanel aLblPnl = new JPanel(new GridLayout(0, 1));
			aLblPnl.add(aAccidLbl);
			aLblPnl.add(itsImportPrimersChkBox);
			aLblPnl.add(aEvalLbl);
			aLblPnl.add(itsSPrimerLenLbl);
			aLblPnl.add(itsASPrimerLenLbl);
			aLblPnl.add(itsTaqmanLenLbl);

			JPanel aLblPnl1 = new JPanel(new GridLayout(0, 1));
			aLblPnl1.add(getPanelFor(itsAccNoFld));
			// Empty panel stands opposite the import check box so that each later row stays level
			// with its label.
			aLblPnl1.add(getPanelFor(new JPanel()));
			aLblPnl1.add(getPanelFor(itsOligoTypeCmbBox));
			aLblPnl1.add(getPanelFor(itsSPrimerLenTxtFld));
			aLblPnl1.add(getPanelFor(itsASPrimerLenTxtFld));
			aLblPnl1.add(getPanelFor(itsTaqManLenTxtFld));

			JPanel aLblPnl2 = new JPanel(new GridLayout(0, 1));
			// Blank labels fill the accession and import rows so the location columns start at the
			// primer rows.
			aLblPnl2.add(new JLabel(""));
			aLblPnl2.add(new JLabel(""));
			aLblPnl2.add(itsSPrimerLocLbl);
			aLblPnl2.add(itsASPrimerLocLbl);
			aLblPnl2.add(itsTaqmanLocLbl);

			JPanel aLblPnl3 = new JPanel(new GridLayout(0, 1));
			aLblPnl3.add(new JLabel(""));
			aLblPnl3.add(new JLabel(""));
			aLblPnl3.add(getPanelFor(itsSPrimerLocTxtFld));
			aLblPnl3.add(getPanelFor(itsASPrimerLocTxtFld));
			aLblPnl3.add(getPanelFor(itsTaqManLocTxtFld));

			aInputPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
			aInputPnl.add(aLblPnl);
			aInputPnl.add(aLblPnl1);
			aInputPnl.add(aLblPnl2);
			aInputPnl.add(aLblPnl3);
		} else {

			// Gives the sense label the same width as the length labels used in the other layout.
			itsSPrimerLbl.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());

			JPanel aLblPnl = new JPanel(new GridLayout(0, 1));
			aLblPnl.add(aAccidLbl);
			aLblPnl.add(itsImportPrimersChkBox);
			aLblPnl.add(aEvalLbl);
			aLblPnl.add(itsSPrimerLbl);
			aLblPnl.add(itsAPrimerLbl);
			aLblPnl.add(itsTaqManLbl);

			JPanel aLblPnl1 = new JPanel(new GridLayout(0, 1));
			aLblPnl1.add(new JLabel(""));
			aLblPnl1.add(new JLabel(""));
			aLblPnl1.add(new JLabel(""));
			aLblPnl1.add(its3EndSPrimerLbl);
			aLblPnl1.add(its3EndASPrimerLbl);
			aLblPnl1.add(its3EndTaqManLbl);

			JPanel aLblPnl2 = new JPanel(new GridLayout(0, 1));
			aLblPnl2.add(getPanelFor(itsAccNoFld));
			aLblPnl2.add(getPanelFor(new JPanel()));
			aLblPnl2.add(getPanelFor(itsOligoTypeCmbBox));
			aLblPnl2.add(getPanelFor(itsSenseTxtFld));
			aLblPnl2.add(getPanelFor(itsAntiSenseTxtFld));
			aLblPnl2.add(getPanelFor(itsTaqManTxtFld));

			JPanel aLblPnl3 = new JPanel(new GridLayout(0, 1));

			aLblPnl3.add(new JLabel(""));
			aLblPnl3.add(new JLabel(""));
			aLblPnl3.add(new JLabel(""));
			aLblPnl3.add(its5EndSPrimerLbl);
			aLblPnl3.add(its5EndASPrimerLbl);
			aLblPnl3.add(its5EndTaqManLbl);

			// Columns end up as labels, 5' labels, sequence fields, 3' labels, even though they
			// are built in a different order.
			aInputPnl.setLayout(new BoxLayout(aInputPnl, BoxLayout.X_AXIS));
			aInputPnl.add(aLblPnl);
			aInputPnl.add(aLblPnl3);
			aInputPnl.add(aLblPnl2);
			aInputPnl.add(aLblPnl1);
		}

		return aInputPnl;
	}

	/**
	 * Wrapping in a left-aligned FlowLayout keeps the field at its preferred size instead of
	 * stretching to the grid cell.
	 */
	private JPanel getPanelFor(JComponent aCmp) {

		JPanel aPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aPnl.add(aCmp);
		return aPnl;
	}

	private JPanel getSearchParamPanel() {

		// Stored in a field because setComponentState replaces its single child.
		itsSearchParamPanel = new JPanel();
		itsSearchParamPanel.setLayout(new BoxLayout(itsSearchParamPanel,
				BoxLayout.Y_AXIS));
		itsSearchParamPanel.add(updateSearchPanel());

		return itsSearchParamPanel;
	}

	private JPanel updateSearchPanel() {

		JPanel aSearchParamPnl;

		// Evaluating a TaqMan shows the primer search parameters; both other options show the
		// TaqMan search parameters.
		if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_TAQMAN)
			aSearchParamPnl = getPrimerSearchPanel();
		else
			aSearchParamPnl = getTaqManSearchPanel();

		return aSearchParamPnl;
	}

	/**
	 * Three grid rows with a 10-pixel gap: length range, Tm difference and tolerance, amplicon
	 * range; every column uses the same grid so the rows line up.
	 */
	private JPanel getPrimerSearchPanel() {

		// Sized like the alternative-TaqMans label so the label column is as wide as in the TaqMan
		// panel.
		itsPrimerLenRangeLbl.setPreferredSize(itsAltTaqMansLbl
				.getPreferredSize());

		JPanel aPPairSearchLblPnl = new JPanel(new GridLayout(0, 1, 0, 10));
		aPPairSearchLblPnl.add(itsPrimerLenRangeLbl);
		aPPairSearchLblPnl.add(itsPrimerTmLbl);
		aPPairSearchLblPnl.add(itsAmpliconLbl);

		JPanel aTaqManSearchLblPnl = new JPanel(new GridLayout(0, 1, 0, 10));
		// Empty labels pad rows one and three so the reduction label sits on the Tm row.
		aTaqManSearchLblPnl.add(new JLabel());
		aTaqManSearchLblPnl.add(itsReductionalTMLbl);
		aTaqManSearchLblPnl.add(new JLabel());

		JPanel aPPairSearchFldPnl = new JPanel(new GridLayout(0, 1, 0, 10));
		aPPairSearchFldPnl.add(itsPrimerMinLenTxtFld);
		aPPairSearchFldPnl.add(itsPrimerTmDIffTxtFld);
		aPPairSearchFldPnl.add(itsMinProductTxtFld);

		JPanel aPPairSearchLblPnl2 = new JPanel(new GridLayout(0, 1, 0, 10));
		aPPairSearchLblPnl2.add(itsPrimerLenRangeToLbl);
		aPPairSearchLblPnl2.add(itsPrimerTMCRangeLbl);
		aPPairSearchLblPnl2.add(itsAmpToLbl);

		JPanel aPPairSearchFldPnl2 = new JPanel(new GridLayout(0, 1, 0, 10));
		aPPairSearchFldPnl2.add(itsPrimerMaxLenTxtFld);
		aPPairSearchFldPnl2.add(itsPrimerTmTolDiffTxtFld);
		aPPairSearchFldPnl2.add(itsMaxProductTxtFld);

		JPanel aPPairSearchLblPnl4 = new JPanel(new GridLayout(0, 1, 0, 10));
		aPPairSearchLblPnl4.add(itsPrimerLenUnitLbl);
		aPPairSearchLblPnl4.add(itsPrimerTmUnitLbl);
		aPPairSearchLblPnl4.add(itsAmpLenUnitLbl);

		JPanel aPPairSearchBtnPnl = new JPanel(new FlowLayout(
				FlowLayout.RIGHT));
		aPPairSearchBtnPnl.add(itsPrimerAdvBtn);

		JPanel aPPairSearchPnl = new JPanel();
		aPPairSearchPnl.setLayout(new BoxLayout(aPPairSearchPnl,
				BoxLayout.X_AXIS));
		aPPairSearchPnl.add(aPPairSearchLblPnl);
		aPPairSearchPnl.add(aTaqManSearchLblPnl);
		aPPairSearchPnl.add(aPPairSearchFldPnl);

		aPPairSearchPnl.add(aPPairSearchLblPnl2);
		aPPairSearchPnl.add(aPPairSearchFldPnl2);
		aPPairSearchPnl.add(aPPairSearchLblPnl4);

		JPanel itsTaqManPnl = new JPanel();
		itsTaqManPnl.setLayout(new BoxLayout(itsTaqManPnl, BoxLayout.Y_AXIS));

		itsTaqManPnl.setBorder(BorderFactory
				.createTitledBorder(TaqManBundle
						.getValue("PRIMER_SRCH_PARAM_BDR_TITLE")));
		itsTaqManPnl.add(aPPairSearchPnl);
		itsTaqManPnl.add(aPPairSearchBtnPnl);
		return itsTaqManPnl;
	}

	private JPanel getTaqManSearchPanel() {

		// Rows are length range, Tm difference and tolerance, and alternative count; blank labels
		// fill the cells of the third row where no max field exists.
		JPanel aTaqManSearchLblPnl = new JPanel(new GridLayout(0, 1, 0, 10));
		aTaqManSearchLblPnl.add(itsTaqManLenRangeLbl);
		aTaqManSearchLblPnl.add(itsTaqManTmLbl);
		aTaqManSearchLblPnl.add(itsAltTaqMansLbl);

		JPanel aTaqManSearchLblPnl3 = new JPanel(new GridLayout(0, 1, 0, 10));
		aTaqManSearchLblPnl3.add(new JLabel());
		aTaqManSearchLblPnl3.add(itsAdditonalTMLbl);
		aTaqManSearchLblPnl3.add(new JLabel());

		JPanel aTaqManSearchFldPnl = new JPanel(new GridLayout(0, 1, 0, 10));
		aTaqManSearchFldPnl.add(itsTaqManMinLenTxtFld);
		aTaqManSearchFldPnl.add(itsTaqManTmDiffTxtFld);
		aTaqManSearchFldPnl.add(itsTaqManNoTxtFld);

		JPanel aTaqManSearchLblPnl21 = new JPanel(new GridLayout(0, 1, 0, 10));
		aTaqManSearchLblPnl21.add(itsTaqManLenRangeToLbl);
		aTaqManSearchLblPnl21.add(itsTqTmCRangeLbl);
		aTaqManSearchLblPnl21.add(new JLabel(" "));

		JPanel aTaqManSearchFldPnl1 = new JPanel(new GridLayout(0, 1, 0, 10));
		aTaqManSearchFldPnl1.add(itsTaqManMaxLenTxtFld);
		aTaqManSearchFldPnl1.add(itsTaqManTmTolDiffTxtFld);
		aTaqManSearchFldPnl1.add(new JLabel(" "));

		JPanel aTaqManSearchLblPnl41 = new JPanel(new GridLayout(0, 1, 0, 10));
		aTaqManSearchLblPnl41.add(itsTaqManLenUnitLbl);
		aTaqManSearchLblPnl41.add(itsTaqManTmUnitLbl);
		aTaqManSearchLblPnl41.add(new JLabel(" "));

		JPanel aTaqManSearchBtnPnl = new JPanel(new FlowLayout(
				FlowLayout.RIGHT));
		aTaqManSearchBtnPnl.add(itsTaqManAdvBtn);

		JPanel aTaqManSearchPnl = new JPanel();
		aTaqManSearchPnl.setLayout(new BoxLayout(aTaqManSearchPnl,
				BoxLayout.X_AXIS));
		aTaqManSearchPnl.add(aTaqManSearchLblPnl);
		aTaqManSearchPnl.add(aTaqManSearchLblPnl3);
		aTaqManSearchPnl.add(aTaqManSearchFldPnl);

		aTaqManSearchPnl.add(aTaqManSearchLblPnl21);
		aTaqManSearchPnl.add(aTaqManSearchFldPnl1);
		aTaqManSearchPnl.add(aTaqManSearchLblPnl41);

		JPanel itsTaqManPnl = new JPanel();
		itsTaqManPnl.setLayout(new BoxLayout(itsTaqManPnl, BoxLayout.Y_AXIS));

		itsTaqManPnl.setBorder(BorderFactory
				.createTitledBorder(TaqManBundle
						.getValue("TAQMAN_SRCH_PARAM_BDR_TITLE")));
		itsTaqManPnl.add(aTaqManSearchPnl);
		itsTaqManPnl.add(aTaqManSearchBtnPnl);
		return itsTaqManPnl;
	}

	/**
	 * Restores the last saved parameters, then clears the sequences so that earlier sequences are
	 * never prefilled.
	 */
	private void readTaqManParam() {
		try {
			ObjectInputStream ois;
			String filename = TaqManBundle.getValue("EVAL_TAQ_PRIMER_FILE");

			// File lives under the working directory, in the DATA_FILES_FOLDER subfolder, named by
			// EVAL_TAQ_PRIMER_FILE.
			ois = new ObjectInputStream(new FileInputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + filename));

			// Cast requires the stored object to be an EvaluateTaqManSearchParameters.
			itsTaqManSearchParameters = (EvaluateTaqManSearchParameters) ois
					.readObject();
			ois.close();

		} catch (Exception excep) {

		}

		// Any read failure, such as a missing file or an incompatible stored class, is silently
		// ignored and leaves the reference null, which falls back to a fresh instance.
		if (itsTaqManSearchParameters == null)
			itsTaqManSearchParameters = new EvaluateTaqManSearchParameters();

		// Avoid-homology flag is reset to false on every open, whatever value was saved.
		itsTaqManSearchParameters.getTaqManParameters().setAvoidCHomology(false);
		String[] aPPairSeq = new String[PPAIR_SEQ_ARR_SIZE];

		for (int i = 0; i < aPPairSeq.length; i++)
			aPPairSeq[i] = "";

		itsTaqManSearchParameters.setPPairSeq(aPPairSeq);
		itsTaqManSearchParameters.setTaqManSeq("");

		// Starting references point at the objects inside the search parameters;
		// reInitializeComponents may later switch them per type.
		itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();

		itsTaqManPrimerParameters = itsTaqManSearchParameters
				.getTaqManPrimerParameters();

	}

	/**
	 * Write the EvaluateTaqManSearchParameters object to disk so that next time
	 * the dialog is opened the last used values are displayed.
	 * 
	 */
	private void writeTaqManSearchParam() {

		String filename = TaqManBundle.getValue("EVAL_TAQ_PRIMER_FILE");

		try {

			// Reattaches the objects currently edited, which may have been swapped by a type
			// change, before serializing.
			itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);

			itsTaqManSearchParameters
					.setTaqManPrimerParameters(itsTaqManPrimerParameters);

			// Overwrites the same file that readTaqManParam reads.
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator") + filename));

			oos.writeObject(itsTaqManSearchParameters);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	/**
	 * Validate all or any of the sense, antisense or taqman seq fields depending
	 * upon the evaluate option selected.
	 *
	 * 
	 * @return true if the validated fields are valid
	 */
	private boolean checkInputValues() {

		boolean validation = true;

		// Sequence mode validates text fields; length/location mode validates numeric fields.
		if (itsInputTypeCmbBox.getSelectedIndex() == 0) {

			switch (itsOligoTypeCmbBox.getSelectedIndex()) {

			case EVAL_TAQMAN:
				validation = validateTaqManSeqFlds();
				if (!validation)
					return validation;

				// Reorders a reversed range before setValues reads it, for example min 30 and max
				// 18 become 18 and 30.
				swapFldVal(itsPrimerMinLenTxtFld, itsPrimerMaxLenTxtFld);
				swapFldVal(itsMinProductTxtFld, itsMaxProductTxtFld);

				break;

			case EVAL_PRIMER:
				validation = validatePPairSeqFlds();
				if (!validation)
					return validation;

				swapFldVal(itsTaqManMinLenTxtFld, itsTaqManMaxLenTxtFld);

				break;

			// Primer pair is checked first; the TaqMan field is checked only if the pair passed.
			case EVAL_BOTH:

				validation = validatePPairSeqFlds();
				if (validation)
					validation = validateTaqManSeqFlds();

				if (!validation)
					return validation;
				break;

			}

		} else if (itsInputTypeCmbBox.getSelectedIndex() == 1) {

			switch (itsOligoTypeCmbBox.getSelectedIndex()) {

			case EVAL_TAQMAN:
				validation = validateTaqManLenLocFlds();
				if (!validation)
					return validation;
				break;
			case EVAL_PRIMER:
				validation = validatePPairLenLocFlds();
				if (!validation)
					return validation;
				break;
			case EVAL_BOTH:
				validation = validatePPairLenLocFlds();
				if (validation)
					validation = validateTaqManLenLocFlds();

				if (!validation)
					return validation;
				break;
			}

		}
		return validation;
	}

	/**
	 * Exchanges the two values only when min exceeds max; if reading or setting throws, the error
	 * is ignored and the fields may stay as they were.
	 */
	private void swapFldVal(IntegerField min, IntegerField max) {
		try {
			int minVal = min.getValue();
			int maxVal = max.getValue();
			if (minVal > maxVal) {
				min.setValue(maxVal);
				max.setValue(minVal);
			}
		} catch (Exception e1) {

		}
	}

	/**
	 * Passes only if both fields validate and are enabled; a disabled field fails even with valid
	 * text.
	 */
	private boolean validatePPairSeqFlds() {

		if (itsSenseTxtFld.validateText() && itsSenseTxtFld.isEnabled())
			if (itsAntiSenseTxtFld.validateText() && itsAntiSenseTxtFld.isEnabled())
				return true;

		return false;

	}

	private boolean validatePPairLenLocFlds() {

		// All four length and location fields must validate and be enabled, checked in the order
		// sense length, antisense length, sense location, antisense location.
		if (itsSPrimerLenTxtFld.validateText() && itsSPrimerLenTxtFld.isEnabled()) 
			if(itsASPrimerLenTxtFld.validateText() && itsASPrimerLenTxtFld.isEnabled()) 
				if(itsSPrimerLocTxtFld.validateText() && itsSPrimerLocTxtFld.isEnabled()) 
					if(itsASPrimerLocTxtFld.validateText()&& itsASPrimerLocTxtFld.isEnabled())
						return true;
		
		return false;

	}

	private boolean validateTaqManSeqFlds() {

		// Fails when the field is disabled, even with valid text.
		if (itsTaqManTxtFld.validateText() && itsTaqManTxtFld.isEnabled())
			return true;
		
		return false;

	}

	private boolean validateTaqManLenLocFlds() {

		// Length is checked before location; both must validate and be enabled.
		if (itsTaqManLenTxtFld.validateText() && itsTaqManLenTxtFld.isEnabled()) 
			if(itsTaqManLocTxtFld.validateText() && itsTaqManLocTxtFld.isEnabled()) 
				return true;

		return false;
	}

	/**
	 * Special case: While pressing the ok button, the changed value of field is
	 * not effecting the parameter which result in unexpected behaviour, since
	 * the field focus remains with the selected field while pressing ok button.
	 * Hence, when the field focus is on intfield or doublefield check the min
	 * and max value of the field explicitly once again
	 */
	private boolean checkBounds() {

		try {

			Component c = getFocusOwner();

			// A focus owner that is not a toolkit text field, including none, passes at once.
			if (!(c instanceof PJTextField))
				return true;

			boolean flag = ((PJTextField) c).validateText();

			if (flag)
				return true;

			// Reading an invalid focused field's value is expected to raise TKOutOfRangeException,
			// which is printed; in every branch an invalid field yields false.
			if (c instanceof IntegerField && c.isEnabled()) {
				((IntegerField) c).getValue();
			}

			if (c instanceof FloatField && c.isEnabled())
				((FloatField) c).getValue();

			return flag;

		} catch (TKOutOfRangeException an) {

			an.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the same object that OK filled and wrote to disk.
	 */
	public EvaluateTaqManSearchParameters getParameters() {
		return itsTaqManSearchParameters;
	}

	public static void main(String[] args) {
	}

	/**
	 * Sense field when the primer pair is evaluated, otherwise the TaqMan field, matching the
	 * field focused in windowOpened.
	 */
	protected Component getIntiatorComponent() {
		StringField toReturn = null;
		if (itsTaqManSearchParameters.isEvalPPair())
			toReturn = itsSenseTxtFld;
		else
			toReturn = itsTaqManTxtFld;
		return toReturn;

	}

	private void removeMnemonics() {
		// Mnemonics are reapplied through SequenceUtil only when PApplication.itsOS equals 2.
		if (PApplication.itsOS == 2)
			SequenceUtil.setDialogMnemonics(this);
	}

	
}
