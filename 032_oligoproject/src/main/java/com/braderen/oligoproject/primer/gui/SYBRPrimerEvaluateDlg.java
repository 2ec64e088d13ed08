/*
 * Builds and runs a Swing dialog where the user types a sense primer, an antisense primer or both,
 * and sets the parameters used to evaluate them for SYBR Green, either against the selected
 * sequence or with no template. The constructor loads stored parameters and a stored primer pair
 * from the database for the first selected sequence, or uses fresh SYBRGreenPrimerParams when
 * there is no template. It then creates the components, lays them out and packs; that order
 * matters because the layout adds panels that initializeComponents has just built. The oligo-type
 * combo box and the two evaluate-option radio buttons enable and disable fields through
 * TypeSelectionListener and actions. On OK, actions validates primer lengths, copies field values
 * into itsActualPrimerParams through setValues and checks product length against primer length. It
 * then disposes the dialog and writes the primer pair and the parameters back to the database.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog built on PAbstractDlg. The OK, Cancel and Help buttons, itsBtnListener, itsParentFrame,
 * itsOption and itsHelpDialog used below are inherited, not declared here. Buttons and radio
 * buttons are registered with itsBtnListener, and actions dispatches their events by comparing
 * action command strings with bundle labels.
 */
public class SYBRPrimerEvaluateDlg extends PAbstractDlg {

	/**
	 * Both primer StringFields receive this array as their allowed characters, in both cases. Case
	 * is evened out later: the fields display in capitals and getSensePrimer/getAntiSensePrimer
	 * upper-case the text.
	 */
	private final char ALLOWED_CHARS[] = { 'A', 'T', 'G', 'C', 'a', 't', 'g', 'c' };

	/* private constants */
	public static final int COL_WIDTH = 6;
	private final int MAX_DIGITES = 6;
	/* True if we are asking PrimerDlg for values */
	public static final int PRIMER_PARAM = 0;
	/* True if we are asking PrimerPairPanel for values */
	public static final int PRIMER_PAIR_PARAM = 1;

	/* Maximum amplicon length variation to compare with */
	private final int LENGTH_RANGE = 25;
	/**
	 * Indices of the oligo-type combo box entries. They must follow the order of the oligoTypes
	 * array in initializeComponents: sense primer, antisense primer, both primers.
	 */
	private final int EVAL_SENSE_PRIMER = 0;
	/**
	 * Index of the antisense-only entry; setComponentState clears and disables the sense field for
	 * it.
	 */
	private final int EVAL_ANTISENSE_PRIMER = 1;
	/**
	 * Index of the both-primers entry. For it, setValues leaves the sense flag and single primer
	 * unchanged, and the OK handler skips the primer/product length checks.
	 */
	private final int EVAL_BOTH = 2;

	/* private variables */
	private JButton itsDefaultButton;
	/**
	 * Opens the primer section of itsAdvanceDlg; actions matches its action command "Primer".
	 */
	private JButton itsPrimerAdvBtn;
	/**
	 * Opens the primer-pair section of itsAdvanceDlg; actions matches its action command "Primer
	 * Pair".
	 */
	private JButton itsPairAdvBtn;
	/**
	 * The TA and TM radio buttons share one ButtonGroup, and whichever is selected decides which
	 * target/tolerance field pair is editable.
	 */
	private JRadioButton itsOptTARadioBtn;
	private JRadioButton itsOptTMRadioBtn;
	private JRadioButton itsPrimerLocationRBtn;
	private JRadioButton itsSeqLengthRBtn;
	/**
	 * Target annealing temperature. It is editable only while itsOptTARadioBtn is selected, and
	 * setValues stores it into itsActualPrimerParams whether editable or not.
	 */
	private FloatField itsTargetTATextFld;
	private FloatField itsTargetTMTextFld;

	private FloatField itsTaToleranceTextFld;
	private FloatField itsTmToleranceTextFld;
	/**
	 * Lower bound of the primer length range. The OK handler swaps it with itsMaxPrimerLenTextFld
	 * when it is the larger, and validatePrimerLength may widen it to the typed primer's length.
	 */
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	/**
	 * Lower bound of the amplicon length range; it is swapped with the upper bound on OK when the
	 * two are reversed.
	 */
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	/**
	 * Alternate oligo count, bounded by the parameter object's AltOligoCount limits.
	 */
	private IntegerField itsPrimerNoTxtFld;

	/* user entered primer parameters */
	PrimerParameters itsActualPrimerParams;
	/* filed for sybr evaluate options */
	PrimerParameters itsEvalPrimerParams;

	/**
	 * Created in initPrimerParamPanels around itsEvalPrimerParams, the same object as
	 * itsActualPrimerParams after construction. setValues calls setAdvanceValues on it as its last
	 * step.
	 */
	private AdvancePrimerSearchDlg itsAdvanceDlg;
	private JLabel itsTmPlusMinusLbl;

	private JLabel itsTaPlusMinusLbl;
	private JLabel itsTmDgrLbl;
	private JLabel itsTaDgrLbl;
	private JLabel itsLenRangeFromLbl;
	private JLabel itsLenRangeToLbl;
	private JLabel itsLenRangeBPLbl;
	private JLabel itsAmpliconLenRangeFromLbl;
	private JLabel itsAmpliconLenRangeToLbl;
	private JLabel itsAmpliconLenRangeBPLbl;
	/**
	 * Label of the alternate-pairs field; it is enabled and disabled together with the length
	 * range fields in setEvalPrimFieldEnabled.
	 */
	private JLabel itsAlternatePrimerPairsLbl;
	private JPanel itsPrimerParamPanel;
	private JPanel itsPrimerPairParamPanel;
	private JPanel itsPrimerInputPanel;
	private JPanel itsBtnPanel;
	/**
	 * Read-only display of the accession number passed to the constructor; it is disabled and
	 * shows black text on the dialog background.
	 */
	private JTextField itsAccessionNumberFld;
	private List itsPrimerPairList = new ArrayList();
	/**
	 * Sense primer input. Its initial text is itsSensePrimer as loaded by readPrimerPair, and
	 * window opening gives it focus.
	 */
	StringField itsSenseTxtFld;
	StringField itsAntiSenseTxtFld;
	/**
	 * Mismatch count, bounded by the parameter object's MisMatch limits and copied by setValues.
	 */
	private IntegerField itsMisMatchTxtFld;
	/**
	 * Accession number from the constructor. When it is null or blank, the sequence radio button
	 * shows no accession suffix and the template option starts selected.
	 */
	private String itsAccessionNumber;
	/**
	 * Sense primer loaded from the stored primer pair, or empty when no row matches; it seeds the
	 * sense field and is restored by setTextValues.
	 */
	protected String itsSensePrimer;
	protected String itsAntiSensePrimer;
	/**
	 * Used in validation of input fields.
	 * 
	 */
	private int itsMinValue;
	/**
	 * Used in validation of input fields.
	 */
	private int itsMaxValue;

	/* AdvancePrimerSearch Dialog help file Name */
	private String itsAdvPrimerSearchHelpFile = "";
	/* AdvancePrimerSearch Dialog help index */
	private String itsAdvPrimerSearchHelpIndex = "";
	/* help file for this dialog */
	private String itsHelpFileName;
	/* flag to check primer is imported or not */
	private boolean isPrimerImported = false;

	/* flag to check SNP param is selected or not */
	private boolean isSelectedSNP = false;
	private JRadioButton itsDefaultPrimerRBtn;
	private JRadioButton itsNASBAPrimerRBtn;

	private int itsPrimerSearchType = 16;
	/**
	 * itsModeType is fixed at 5 in the constructor before readPrimerPair runs, because that query
	 * and writePrimerPair use it as a key.
	 */
	int itsPSearchType;
	int itsModeType;
	/**
	 * Sequence number of the first entry in the selected-sequence list. It stays 0 when the dialog
	 * is template independent, yet readPrimerPair still queries with it.
	 */
	int itsSeqNo;
	/**
	 * Search type read from column 3 of the stored primer pair row. It is 0 before any row is
	 * read, and it selects both the query and which stored slot setTextValues fills.
	 */
	int itsSearchType;
	private List itsSelectedSeqList = new ArrayList();
	boolean itsPrimerSearchTypeChanged = true;
	/**
	 * Set by readPrimerPair when a stored row has search type 0; writePrimerPair updates instead
	 * of inserting when this matches the current search type.
	 */
	boolean itsStdCheck;
	/**
	 * Set by readPrimerPair when a stored row has a non-zero search type; with search type 1,
	 * writePrimerPair takes the update path.
	 */
	boolean itsNasbaCheck;
	private int itsChange;
	private String itsStdSensePrimer;
	private String itsStdAntiSensePrimer;
	private String itsAltSensePrimer;
	private String itsAltAntiSensePrimer;
	/**
	 * Avoid-template-structure option. It is enabled only when that search was run on the sequence
	 * and no SNP is selected, and setValues stores false whenever it is disabled.
	 */
	private JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	/**
	 * Whether template structure was searched on the sequence, passed in by the caller; it gates
	 * whether the avoid-template checkbox can ever be enabled.
	 */
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;
	/**
	 * The two range position lists are replaced with empty lists by each call to setValues.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	/**
	 * Whether SNPs are selected on the sequence, from the constructor. It enables the SNP checkbox
	 * and the max-bases-from-SNP field, and it disables both avoid checkboxes.
	 */
	boolean isSnpSelectedOnSeq;
	private JCheckBox itsSNPCheckBox;

	/**
	 * Selecting this radio button sends its label text as the action command, which actions maps
	 * to template-independent evaluation with most parameters disabled.
	 */
	private JRadioButton itsTempleteSpecificRB;
	/**
	 * Its action command is pinned to the bare sequence label, so the accession suffix shown in
	 * its text does not stop actions from matching it.
	 */
	private JRadioButton itsSeqSpecificPrimerRB;
	private JButton itsReactionCondBtn;
	private boolean isToDesignOnTemplateSpecific;
	/**
	 * Chooses sense, antisense or both. Its selected index is read by actions, setValues,
	 * isSinglePrimerEvaluate and TypeSelectionListener.
	 */
	JComboBox itsOligoTypeCmbBox;

	/** maximum number of columns in integer field */
	private final int COL_SIZE = 6;

	/* Max Bases from SNP field */
	private IntegerField itsMaxBasesFromSnpTextFld;
	/* Max Bases from SNP label */
	private JLabel itsMaxBasesFromSnpLbl;
	/**
	 * True when the dialog has no sequence to work against: no database parameters are read or
	 * written, the sequence option is disabled and length checks are skipped.
	 */
	private boolean isTempleteIndependent;
	/**
	 * Set by readPrimerParam; tells writePrimerParam whether to update the stored row or insert a
	 * new one.
	 */
	private boolean isParamPresentInDB;
	/**
	 * These labels exist from construction because setLabelForDefault sets their text and
	 * mnemonics while manualPrimerPanel is building.
	 */
	JLabel itsSensePrimerLbl = new JLabel();
	JLabel itsAntiSensePrimerLbl = new JLabel();
	JLabel itsMisMatchLbl = new JLabel();

	/**
	 * Constructs primer evaluate dialog
	 * 
	 * @param itsParent
	 * @param accessionNo
	 * @param helpFileName
	 * @param advPrimerSearchHelpFile
	 * @param advPrimerSearchHelpIndex
	 * @param templateSearched
	 * @param cHomologySearched
	 * @param isSnpSelected
	 * @param isTempleteIndependent
	 */
	public SYBRPrimerEvaluateDlg(TopFrame itsParent, String accessionNo,
			String helpFileName, String advPrimerSearchHelpFile,
			String advPrimerSearchHelpIndex, boolean templateSearched,
			boolean cHomologySearched, boolean isSnpSelected,
			boolean isTempleteIndependent) {
		// Order below matters: itsSeqNo must be known before readPrimerParam, itsModeType before
		// readPrimerPair, and both reads before initializeComponents, which seeds fields from
		// their results.
		super(itsParent, MenuBundle.getValue("MANUAL_PRIMER_DLG_TITLE"));
		this.itsAccessionNumber = accessionNo;
		this.itsHelpFileName = helpFileName;
		this.itsAdvPrimerSearchHelpFile = advPrimerSearchHelpFile;
		this.itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;
		this.isTempleteIndependent = isTempleteIndependent;
		// With a template, the parent's selected-sequence list must be non-empty, because element
		// 0 supplies the sequence number used by every query.
		if (!isTempleteIndependent) {
			itsSelectedSeqList = ((TopFrame) getParent())
					.getSelectedSeqInfo();
			itsSeqNo = ((SelectedSeqInfo) itsSelectedSeqList.get(0)).getSeqNo();
			// readPrimerParam returns a fresh object built from the stored parameters, or defaults
			// when none are found.
			itsEvalPrimerParams = readPrimerParam();
		} else
			itsEvalPrimerParams = new SYBRGreenPrimerParams();

		this.isTemplateSearchedOnSeq = templateSearched;
		this.isCHomologySearchedOnSeq = cHomologySearched;
		this.isSnpSelectedOnSeq = isSnpSelected;
		// Both fields refer to one object from here on, so values written by setValues are also
		// what getParameters returns and what itsAdvanceDlg was given.
		itsActualPrimerParams = itsEvalPrimerParams;
		itsModeType = 5;
		// Loads the stored sense and antisense primers so that initializeComponents can put them
		// into the text fields.
		readPrimerPair();
		initializeComponents();
		setLayout();
		pack();
		// Closing the window goes through closeDialog; opening it puts the caret in the sense
		// field.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}

			public void windowOpened(WindowEvent e) {
				itsSenseTxtFld.requestFocus();
			}
		});
	}

	/**
	 * Layout the components.
	 */
	protected void setLayout() {
		// Stacks vertically the evaluate options, the avoid-region checkboxes, the primer input
		// panel and the two parameter panels; the button row goes to the south edge.
		JPanel rootPanel = new JPanel();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
		JPanel templateEvaluatePanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		templateEvaluatePanel.setBorder(BorderFactory
				.createTitledBorder("Evaluate Options"));
		templateEvaluatePanel.add(itsSeqSpecificPrimerRB);
		// Fixed 125-pixel horizontal gap between the two evaluate-option radio buttons.
		templateEvaluatePanel.add(Box.createRigidArea(new Dimension(125, 0)));
		templateEvaluatePanel.add(itsTempleteSpecificRB);
		JPanel avoidRegionPanel = new JPanel();
		avoidRegionPanel.setLayout(new BoxLayout(avoidRegionPanel,
				BoxLayout.Y_AXIS));
		avoidRegionPanel.add(getAvoidRegionsPanel());
		rootPanel.add(templateEvaluatePanel);
		rootPanel.add(avoidRegionPanel);
		rootPanel.add(itsPrimerInputPanel);
		rootPanel.add(itsPrimerParamPanel);
		rootPanel.add(itsPrimerPairParamPanel);
		getContentPane().add(rootPanel, BorderLayout.CENTER);
		getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
	}

	/**
	 * Initialise the components.
	 */
	protected void initializeComponents() {
		// Runs the base class setup first; btnPanel later reads itsCancelBtn, itsOkBtn and
		// itsHelpBtn, and several listeners here use itsBtnListener.
		super.initializeComponents();
		itsSNPCheckBox = new JCheckBox(
				"Evaluate SNP specific primers");
		// The SNP checkbox starts enabled only when SNPs are selected on the sequence, and its
		// selection mirrors that same flag a few lines below.
		itsSNPCheckBox.setEnabled(isSnpSelectedOnSeq);
		itsTempleteSpecificRB = new JRadioButton(MenuBundle
				.getValue("TEMPLATE_EVAL_CHK_BOX_LABEL"));
		// With no accession number, the sequence radio button gets the plain label and the
		// template option starts selected; otherwise the label carries the accession in brackets
		// and the sequence option starts selected.
		if (itsAccessionNumber == null || itsAccessionNumber.trim().equals("")) {
			itsSeqSpecificPrimerRB = new JRadioButton(MenuBundle
					.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL"));
			itsTempleteSpecificRB.setSelected(true);
		} else {
			itsSeqSpecificPrimerRB = new JRadioButton(MenuBundle
					.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL")
					+ "( " + itsAccessionNumber + ")");
			itsSeqSpecificPrimerRB.setSelected(true);
		}
		// Without this, the action command would default to the button text including the
		// accession suffix, and actions would no longer recognise it. The template button keeps
		// its default command, its label text.
		itsSeqSpecificPrimerRB.setActionCommand(MenuBundle
				.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL"));
		itsReactionCondBtn = new JButton(MenuBundle
				.getValue("DIALOG_BUTTON_REACTION"));
		itsReactionCondBtn.setMnemonic(KeyEvent.VK_R);
		itsReactionCondBtn.addActionListener(itsBtnListener);
		itsSeqSpecificPrimerRB.setMnemonic(KeyEvent.VK_F);
		itsTempleteSpecificRB.setMnemonic(KeyEvent.VK_O);
		itsSeqSpecificPrimerRB.addActionListener(itsBtnListener);
		itsTempleteSpecificRB.addActionListener(itsBtnListener);
		ButtonGroup templateBtnGrp = new ButtonGroup();
		templateBtnGrp.add(itsSeqSpecificPrimerRB);
		templateBtnGrp.add(itsTempleteSpecificRB);
		// With no template, the sequence option is disabled and the template option is forced on,
		// whatever the accession check chose.
		if (isTempleteIndependent) {
			itsSeqSpecificPrimerRB.setEnabled(false);
			itsTempleteSpecificRB.setSelected(true);
		}
		if (isSnpSelectedOnSeq)
			itsSNPCheckBox.setSelected(true);
		else
			itsSNPCheckBox.setSelected(false);

		// Minimum and maximum primer lengths parsed from the menu bundle. A non-numeric value
		// throws NumberFormatException here. They bound both StringFields and drive the
		// minimum-length messages on OK.
		itsMinValue = (new Integer(MenuBundle.getValue("MIN_RANGE")))
				.intValue();
		itsMaxValue = (new Integer(MenuBundle.getValue("MAX_RANGE")))
				.intValue();

		itsAccessionNumberFld = new JTextField(18);
		itsAccessionNumberFld.setMinimumSize(new Dimension(150, 21));
		itsAccessionNumberFld.setMaximumSize(new Dimension(150, 21));
		itsAccessionNumberFld.setPreferredSize(new Dimension(150, 21));
		itsAccessionNumberFld.setEditable(false);

		itsAccessionNumberFld.setEnabled(false);
		itsAccessionNumberFld.setDisabledTextColor(Color.black);
		itsAccessionNumberFld.setText(itsAccessionNumber);
		itsAccessionNumberFld.setBackground(this.getBackground());
		// Sense field limited to ALLOWED_CHARS with length bounds itsMinValue to itsMaxValue,
		// fixed at 150 by 21 pixels.
		itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
		itsSenseTxtFld.setColumns(18);
		itsSenseTxtFld.setShowCaps(true);
		itsSenseTxtFld.setMinimumSize(new Dimension(150, 21));
		itsSenseTxtFld.setMaximumSize(new Dimension(150, 21));
		itsSenseTxtFld.setPreferredSize(new Dimension(150, 21));
		itsSenseTxtFld.setText(itsSensePrimer);
		itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue,
				itsMaxValue);
		itsAntiSenseTxtFld.setColumns(18);
		itsAntiSenseTxtFld.setShowCaps(true);
		itsAntiSenseTxtFld.setMinimumSize(new Dimension(150, 21));
		itsAntiSenseTxtFld.setMaximumSize(new Dimension(150, 21));
		itsAntiSenseTxtFld.setPreferredSize(new Dimension(150, 21));
		itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
		TypeSelectionListener oligoTypeListener = new TypeSelectionListener();
		// The order of these three entries defines indices 0, 1 and 2, which EVAL_SENSE_PRIMER,
		// EVAL_ANTISENSE_PRIMER and EVAL_BOTH rely on.
		String oligoTypes[] = new String[] {
				TaqManBundle.getValue("EVAL_SENSE_PRIMER_LBL"),
				TaqManBundle.getValue("EVAL_ANTISENSE_PRIMER_LBL"),
				TaqManBundle.getValue("EVAL_PRIMER_LBL") };
		itsOligoTypeCmbBox = new JComboBox(oligoTypes);

		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle
				.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_C);
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle
				.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_U);
		// Each avoid checkbox starts checked when its search was done on the sequence, but it is
		// enabled only if, in addition, no SNP is selected.
		itsAvoidTempStructChkBox.setSelected(isTemplateSearchedOnSeq);
		itsAvoidCHomologyChkBox.setSelected(isCHomologySearchedOnSeq);
		itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq
				&& !isSnpSelectedOnSeq);
		itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq
				&& !isSnpSelectedOnSeq);
		// Must precede the panel builders, which add the fields and labels created here.
		// manualPrimerPanel also needs itsMisMatchTxtFld for setLabelForDefault.
		initPrimerParamPanels();
		itsPrimerInputPanel = manualPrimerPanel();
		itsPrimerParamPanel = primerPanel();
		// primerPairPanel creates the amplicon and alternate-pair labels that
		// setEvalPrimFieldEnabled later toggles, so the type listener must not fire before this
		// point.
		itsPrimerPairParamPanel = primerPairPanel();
		// btnPanel creates itsDefaultButton, which setEnablePrimerParamForTemplate uses at the end
		// of this method.
		itsBtnPanel = btnPanel();
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		// The type listener is attached before index 0 is selected, so that selection goes through
		// setComponentState and applies the sense-only state (antisense field cleared and
		// disabled).
		itsOligoTypeCmbBox.addActionListener(oligoTypeListener);
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
		itsOligoTypeCmbBox.setSelectedIndex(0);
		// Template-independent dialogs start with the parameter widgets disabled.
		if (isTempleteIndependent)
			setEnablePrimerParamForTemplate(false);

	}

	/**
	 * Every parameter field is built from the current value, lower limit, upper limit and default
	 * held in itsActualPrimerParams. Any exception is caught once at the end, so a failure part
	 * way leaves the later fields unset.
	 */
	protected void initPrimerParamPanels() {
		try {

			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			// The advance dialog gets the same parameter object this dialog edits. The last
			// argument is false.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsEvalPrimerParams,
					this, itsAdvPrimerSearchHelpFile,
					itsAdvPrimerSearchHelpIndex, false);
			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));

			itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
			itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
			// These commands are the strings actions compares against to open the primer or
			// primer-pair section of the advance dialog.
			itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");
			itsMisMatchTxtFld = new IntegerField(itsActualPrimerParams
					.getMisMatch(), itsActualPrimerParams.getMisMatchMin(),
					itsActualPrimerParams.getMisMatchMax(),
					itsActualPrimerParams.getMisMatchDefault());
			itsMisMatchTxtFld.setColumns(COL_WIDTH);
			// Each field validates its own range when it loses focus; checkBounds handles the
			// field that still has focus.
			itsMisMatchTxtFld.validateOnFocusLost(true);

			itsMinPrimerLenTextFld = new IntegerField(itsActualPrimerParams
					.getMinLength(),
					itsActualPrimerParams.getMinLengthLR(),
					itsActualPrimerParams.getMinLengthUR(),
					itsActualPrimerParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);

			itsMaxPrimerLenTextFld = new IntegerField(itsActualPrimerParams
					.getMaxLength(),
					itsActualPrimerParams.getMaxLengthLR(),
					itsActualPrimerParams.getMaxLengthUR(),
					itsActualPrimerParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);

			itsTargetTATextFld = new FloatField(itsActualPrimerParams
					.getIdealTa(), itsActualPrimerParams.getIdealTaLR(),
					itsActualPrimerParams.getIdealTaUR(), itsActualPrimerParams
							.getIdealTaDefault(), COL_WIDTH);

			itsTargetTATextFld.setColumns(COL_WIDTH);
			itsTargetTATextFld.validateOnFocusLost(true);

			itsTargetTMTextFld = new FloatField(itsActualPrimerParams
					.getIdealTm(), itsActualPrimerParams.getIdealTmLR(),
					itsActualPrimerParams.getIdealTmUR(), itsActualPrimerParams
							.getIdealTmDefault(), COL_WIDTH);

			itsTargetTMTextFld.setColumns(COL_WIDTH);
			itsTargetTMTextFld.validateOnFocusLost(true);

			itsTaToleranceTextFld = new FloatField(itsActualPrimerParams
					.getTaTolrence(), itsActualPrimerParams.getTaTolrenceLR(),
					itsActualPrimerParams.getTaTolrenceUR(),
					itsActualPrimerParams.getDefaultTaTolrence(), COL_WIDTH);

			itsTaToleranceTextFld.setColumns(COL_WIDTH);
			itsTaToleranceTextFld.validateOnFocusLost(true);

			itsTmToleranceTextFld = new FloatField(itsActualPrimerParams
					.getTmTolerance(), itsActualPrimerParams.getTmToleranceLR(),
					itsActualPrimerParams.getTmToleranceUR(),
					itsActualPrimerParams.getTmToleranceDefault(), COL_WIDTH);

			itsTmToleranceTextFld.setColumns(COL_WIDTH);
			itsTmToleranceTextFld.validateOnFocusLost(true);

			itsOptTARadioBtn = new JRadioButton(MenuBundle
					.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
			itsOptTMRadioBtn = new JRadioButton(MenuBundle
					.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);

			// The ButtonGroup keeps TA and TM mutually exclusive, so exactly one pair of
			// target/tolerance fields is active once one is selected.
			ButtonGroup tAtMGrp = new ButtonGroup();
			tAtMGrp.add(itsOptTARadioBtn);
			tAtMGrp.add(itsOptTMRadioBtn);

			TATMRBListener tATMListener = new TATMRBListener();
			itsOptTARadioBtn.addItemListener(tATMListener);
			itsOptTMRadioBtn.addItemListener(tATMListener);

			// The item listener is attached before these calls, so selecting the stored choice
			// already fires TATMRBListener. The explicit call after them sets the field state even
			// if no event fires.
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
			setPrimerTMTextFldEnabled(itsActualPrimerParams.getOptimizeTm());

			itsMinProductTextFld = new IntegerField(itsActualPrimerParams
					.getMinProductLen(),
					itsActualPrimerParams.getMinProductLenLR(),
					itsActualPrimerParams.getMinProductLenUR(),
					itsActualPrimerParams.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(COL_WIDTH);
			itsMinProductTextFld.validateOnFocusLost(true);

			itsMaxProductTextFld = new IntegerField(itsActualPrimerParams
					.getMaxProductLen(),
					itsActualPrimerParams.getMaxProductLenLR(),
					itsActualPrimerParams.getMaxProductLenUR(),
					itsActualPrimerParams.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(COL_WIDTH);
			itsMaxProductTextFld.validateOnFocusLost(true);

			itsPrimerNoTxtFld = new IntegerField(itsActualPrimerParams
					.getAlternateOligoCount(),
					itsActualPrimerParams.getAltOligoCountLR(),
					itsActualPrimerParams.getAltOligoCountUR(),
					itsActualPrimerParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(COL_WIDTH);
			itsPrimerNoTxtFld.validateOnFocusLost(true);

			// Kept in its own try so that an out-of-range stored SNP value is reported without
			// skipping the code after it.
			try {
				itsMaxBasesFromSnpTextFld = new IntegerField(
						itsActualPrimerParams.getMaxBasesFromSnp(),
						itsActualPrimerParams.getMaxBasesFromSnpLR(),
						itsActualPrimerParams.getMaxBasesFromSnpUR(),
						itsActualPrimerParams
								.getMaxBasesFromSnpDefault());
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			itsMaxBasesFromSnpTextFld.validateOnFocusLost(true);
			itsMaxBasesFromSnpTextFld.setColumns(COL_WIDTH);
			itsMaxBasesFromSnpLbl = new JLabel(MenuBundle
					.getValue("MAX_BASES_FROM_SNP_LBL"));
			itsMaxBasesFromSnpLbl.setDisplayedMnemonic(KeyEvent.VK_U);
			itsMaxBasesFromSnpLbl.setLabelFor(itsMaxBasesFromSnpTextFld);
			// The max-bases-from-SNP field is enabled only with a template and a non-zero SNP
			// selection state for the selected sequences; otherwise it and its label are disabled.
			if (!isTempleteIndependent) {
				if (SequenceUtil.snpSelectionState(itsSelectedSeqList) != 0) {
					itsMaxBasesFromSnpTextFld.setEnabled(true);
					itsMaxBasesFromSnpLbl.setEnabled(true);
				} else {
					itsMaxBasesFromSnpTextFld.setEnabled(false);
					itsMaxBasesFromSnpLbl.setEnabled(false);
				}
			} else {
				itsMaxBasesFromSnpTextFld.setEnabled(false);
				itsMaxBasesFromSnpLbl.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the primer length and amplicon length ranges and the alternate-pair count with their
	 * labels. It is used to grey them out when both primers are evaluated or the template option
	 * is chosen.
	 */
	private void setEvalPrimFieldEnabled(boolean flag) {
		itsLenRangeFromLbl.setEnabled(flag);
		itsLenRangeToLbl.setEnabled(flag);
		itsMinPrimerLenTextFld.setEnabled(flag);
		itsMaxPrimerLenTextFld.setEnabled(flag);
		itsAmpliconLenRangeFromLbl.setEnabled(flag);
		itsAmpliconLenRangeToLbl.setEnabled(flag);
		itsAmpliconLenRangeBPLbl.setEnabled(flag);
		itsLenRangeBPLbl.setEnabled(flag);
		itsAlternatePrimerPairsLbl.setEnabled(flag);
		itsMaxProductTextFld.setEnabled(flag);
		itsMinProductTextFld.setEnabled(flag);
		itsPrimerNoTxtFld.setEnabled(flag);
	}

	/**
	 * flag false means template-independent evaluation. Calling setEnabled on a container does not
	 * cascade to its children in Swing, so each child control is switched on its own below.
	 */
	public void setEnablePrimerParamForTemplate(boolean flag) {
		itsPrimerParamPanel.setEnabled(flag);
		itsPrimerPairParamPanel.setEnabled(flag);
		itsDefaultButton.setEnabled(flag);

		itsMisMatchTxtFld.setEnabled(flag);
		itsMisMatchLbl.setEnabled(flag);
		// When enabling, an SNP selection still keeps both avoid checkboxes off, and each checkbox
		// otherwise follows whether its search was run on the sequence.
		if (flag) {
			if (isSnpSelectedOnSeq) {
				itsAvoidCHomologyChkBox.setEnabled(false);
				itsAvoidTempStructChkBox.setEnabled(false);
			} else {
				if (isCHomologySearchedOnSeq)
					itsAvoidCHomologyChkBox.setEnabled(true);
				else
					itsAvoidCHomologyChkBox.setEnabled(false);
				if (isTemplateSearchedOnSeq)
					itsAvoidTempStructChkBox.setEnabled(true);
				else
					itsAvoidTempStructChkBox.setEnabled(false);
			}

		} else {
			itsAvoidCHomologyChkBox.setEnabled(false);
			itsAvoidTempStructChkBox.setEnabled(false);
		}
		itsOptTMRadioBtn.setEnabled(flag);
		itsOptTARadioBtn.setEnabled(flag);
		itsPrimerAdvBtn.setEnabled(flag);
		itsMinPrimerLenTextFld.setEnabled(flag);
		itsMaxPrimerLenTextFld.setEnabled(flag);
		itsMaxProductTextFld.setEnabled(flag);
		itsPrimerNoTxtFld.setEnabled(flag);
		itsMinProductTextFld.setEnabled(flag);
		itsMaxProductTextFld.setEnabled(flag);
		itsPrimerNoTxtFld.setEnabled(flag);
		itsMinProductTextFld.setEnabled(flag);
		itsPairAdvBtn.setEnabled(flag);
		// The SNP field becomes enabled only when SNPs are selected and flag is true; in every
		// other case it ends disabled.
		if (isSnpSelectedOnSeq) {
			itsMaxBasesFromSnpTextFld.setEnabled(true);
			itsMaxBasesFromSnpLbl.setEnabled(true);
			if (!flag) {
				itsMaxBasesFromSnpTextFld.setEnabled(false);
				itsMaxBasesFromSnpLbl.setEnabled(false);
			}
		} else {
			itsMaxBasesFromSnpTextFld.setEnabled(false);
			itsMaxBasesFromSnpLbl.setEnabled(false);
		}

		// Only the active TM or TA pair (chosen by itsOptTMRadioBtn) is recoloured and made
		// editable here; the inactive pair is disabled.
		if (flag) {
			itsLenRangeToLbl.setForeground(Color.black);
			itsLenRangeBPLbl.setForeground(Color.black);
			itsAmpliconLenRangeToLbl.setForeground(Color.black);
			itsAmpliconLenRangeBPLbl.setForeground(Color.black);
			if (isSnpSelectedOnSeq)
				itsSNPCheckBox.setEnabled(true);
			else
				itsSNPCheckBox.setEnabled(false);

			if (itsOptTMRadioBtn.isSelected()) {
				itsTargetTMTextFld.setEnabled(true);
				itsTmToleranceTextFld.setEnabled(true);
				itsTargetTMTextFld.setEditable(true);
				itsTmToleranceTextFld.setEditable(true);
				itsTargetTATextFld.setEnabled(false);
				itsTaToleranceTextFld.setEnabled(false);
				itsTargetTMTextFld.setForeground(Color.black);
				itsTmToleranceTextFld.setForeground(Color.black);
				itsTmPlusMinusLbl.setForeground(Color.black);
				itsTmDgrLbl.setForeground(Color.black);
				itsTargetTMTextFld.setBackground(Color.white);
				itsTmToleranceTextFld.setBackground(Color.white);
			}

			else {
				itsTargetTMTextFld.setEnabled(false);
				itsTmToleranceTextFld.setEnabled(false);
				itsTargetTATextFld.setEnabled(true);
				itsTaToleranceTextFld.setEnabled(true);
				itsTargetTATextFld.setEditable(true);
				itsTaToleranceTextFld.setEditable(true);
				itsTargetTATextFld.setBackground(Color.white);
				itsTaToleranceTextFld.setBackground(Color.white);
				itsTargetTATextFld.setForeground(Color.black);
				itsTaToleranceTextFld.setForeground(Color.black);
				itsTaPlusMinusLbl.setForeground(Color.black);
				itsTaDgrLbl.setForeground(Color.black);
			}

		} else {
			itsLenRangeToLbl.setForeground(Color.gray);
			itsLenRangeBPLbl.setForeground(Color.gray);
			itsAmpliconLenRangeToLbl.setForeground(Color.gray);
			itsAmpliconLenRangeBPLbl.setForeground(Color.gray);
			itsSNPCheckBox.setEnabled(false);

			if (itsOptTMRadioBtn.isSelected()) {
				itsTargetTMTextFld.setBackground(this.getBackground());
				itsTmToleranceTextFld.setBackground(this.getBackground());
				itsTargetTMTextFld.setEditable(false);
				itsTmToleranceTextFld.setEditable(false);
				itsTargetTMTextFld.setForeground(Color.gray);
				itsTmToleranceTextFld.setForeground(Color.gray);
				itsTmPlusMinusLbl.setForeground(Color.gray);
				itsTmDgrLbl.setForeground(Color.gray);
			} else {
				itsTargetTATextFld.setBackground(this.getBackground());
				itsTaToleranceTextFld.setBackground(this.getBackground());
				itsTargetTATextFld.setEditable(false);
				itsTaToleranceTextFld.setEditable(false);
				itsTargetTATextFld.setForeground(Color.gray);
				itsTaToleranceTextFld.setForeground(Color.gray);
				itsTaPlusMinusLbl.setForeground(Color.gray);
				itsTaDgrLbl.setForeground(Color.gray);
			}
		}
	}

	/**
	 * Upper-cases with the English locale so the result does not depend on the default locale's
	 * case rules; writePrimerPair stores this form.
	 */
	public String getSensePrimer() {
		return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
	}

	public String getAntiSensePrimer() {
		return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Relabels only the two primer fields with other mnemonics; the mismatch label keeps what
	 * setLabelForDefault gave it.
	 */
	public void setLabelForNASBA() {
		itsSensePrimerLbl.setText(MenuBundle.getValue("NASBA_SENSE_LBL"));
		itsSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_2);
		itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
		itsAntiSensePrimerLbl
				.setText(MenuBundle.getValue("NASBA_ANTISENSE_LBL"));
		itsAntiSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_1);
		itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
	}

	/**
	 * Sets the default primer and mismatch labels and ties each to its field, so the mnemonic
	 * moves focus to that field.
	 */
	public void setLabelForDefault() {
		itsSensePrimerLbl.setText(MenuBundle.getValue("SENSE_PRIMER_LBL"));
		itsSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
		itsAntiSensePrimerLbl
				.setText(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
		itsAntiSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
		itsMisMatchLbl.setText(MenuBundle.getValue("MISMATCH_BASES_ALLOWED"));
		itsMisMatchLbl.setDisplayedMnemonic(KeyEvent.VK_B);
		itsMisMatchLbl.setLabelFor(itsMisMatchTxtFld);
	}

	/*
	 * @return panel.
	 */
	private JPanel manualPrimerPanel() {

		// The returned panel has two GridLayout(0, 1) columns with four rows each: labels on the
		// left (type, sense, antisense, mismatch) and their inputs on the right, so the rows line
		// up.
		JLabel itsAccessionLabel = new JLabel(MenuBundle
				.getValue("ACCESSIONNUMBER_LABEL"));
		itsAccessionLabel.setLabelFor(itsAccessionNumberFld);
		setLabelForDefault();
		JLabel sense5PrimeLabel = new JLabel(MenuBundle.getValue("5END_LBL"));
		JLabel sense3PrimeLabel = new JLabel(MenuBundle.getValue("3END_LABEL"));
		JLabel antiSense5PrimeLabel = new JLabel(MenuBundle.getValue("5END_LBL"));
		JLabel antiSense3PrimeLabel = new JLabel(MenuBundle
				.getValue("3END_LABEL"));

		JPanel accNumberLabelPanel = new JPanel();
		accNumberLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		accNumberLabelPanel.add(itsAccessionLabel);

		JPanel senseLabelPanel = new JPanel();
		senseLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		senseLabelPanel.add(itsSensePrimerLbl);
		JPanel antiSenseLabelPanel = new JPanel();
		antiSenseLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		antiSenseLabelPanel.add(itsAntiSensePrimerLbl);
		JPanel mismatchLabelPanel = new JPanel();
		mismatchLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		mismatchLabelPanel.add(itsMisMatchLbl);
		JPanel itsAccessionNoFldPanel = new JPanel();
		itsAccessionNoFldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsAccessionNoFldPanel.add(Box.createHorizontalStrut(10));
		itsAccessionNoFldPanel.add(itsAccessionNumberFld);
		JPanel itsSenseTxtFldPanel = new JPanel();
		itsSenseTxtFldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsSenseTxtFldPanel.add(sense5PrimeLabel);
		itsSenseTxtFldPanel.add(itsSenseTxtFld);
		itsSenseTxtFldPanel.add(sense3PrimeLabel);
		JPanel itsAntiSenseTxtFldPanel = new JPanel();
		itsAntiSenseTxtFldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsAntiSenseTxtFldPanel.add(antiSense5PrimeLabel);
		itsAntiSenseTxtFldPanel.add(itsAntiSenseTxtFld);
		itsAntiSenseTxtFldPanel.add(antiSense3PrimeLabel);
		JPanel itsMisMatchTxtFldPanel = new JPanel();
		itsMisMatchTxtFldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsMisMatchTxtFldPanel.add(Box.createHorizontalStrut(10));
		itsMisMatchTxtFldPanel.add(itsMisMatchTxtFld);

		JLabel itsReactionCondLbl = new JLabel();
		JLabel itsPrimersizeLbl = new JLabel();
		JPanel oligoTypeLablePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel oligoTypeLbl = new JLabel(TaqManBundle
				.getValue("EVALUATE_LBL"));
		oligoTypeLbl.setLabelFor(itsOligoTypeCmbBox);
		oligoTypeLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		oligoTypeLablePanel.add(oligoTypeLbl);
		JPanel oligoTypeCmbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oligoTypeCmbPanel.add(Box.createHorizontalStrut(10));
		// Makes the combo box as tall as the sense field so it fits the same grid row height.
		itsOligoTypeCmbBox.setPreferredSize(new java.awt.Dimension(150,
				itsSenseTxtFld.getPreferredSize().height));
		oligoTypeCmbPanel.add(itsOligoTypeCmbBox);
		JPanel evaluateSinglePrimerPanelOne = new JPanel(new GridLayout(0, 1));

		evaluateSinglePrimerPanelOne.add(oligoTypeLablePanel);
		evaluateSinglePrimerPanelOne.add(senseLabelPanel);
		evaluateSinglePrimerPanelOne.add(antiSenseLabelPanel);
		evaluateSinglePrimerPanelOne.add(mismatchLabelPanel);
		JPanel evaluateSinglePrimerPanelTwo = new JPanel(new GridLayout(0, 1));

		evaluateSinglePrimerPanelTwo.add(oligoTypeCmbPanel);
		evaluateSinglePrimerPanelTwo.add(itsSenseTxtFldPanel);
		evaluateSinglePrimerPanelTwo.add(itsAntiSenseTxtFldPanel);
		evaluateSinglePrimerPanelTwo.add(itsMisMatchTxtFldPanel);
		JPanel evaluateSinglePrimerPanel = new JPanel();
		evaluateSinglePrimerPanel.setLayout(new BoxLayout(
				evaluateSinglePrimerPanel, BoxLayout.X_AXIS));

		evaluateSinglePrimerPanel.add(evaluateSinglePrimerPanelOne);

		evaluateSinglePrimerPanel.add(evaluateSinglePrimerPanelTwo);
		evaluateSinglePrimerPanel.setBorder(BorderFactory
				.createTitledBorder("Evaluate"));

		return evaluateSinglePrimerPanel;
	}

	/*
	 * @return panel.
	 */
	private JPanel primerPanel() {
		// The length range labels are created here, so setEvalPrimFieldEnabled and
		// setEnablePrimerParamForTemplate must not run before this method.
		itsLenRangeFromLbl = new JLabel(MenuBundle
				.getValue("LENGTH_RANGE_LBL"));
		itsLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLenRangeFromLbl.setLabelFor(itsMinPrimerLenTextFld);
		itsLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsLenRangeToLbl.setLabelFor(itsMaxPrimerLenTextFld);

		// Three rows: TM option, TA option, then the length-range label; the two field columns
		// below follow the same row order.
		JPanel radioButtonsPanel = new JPanel(new GridLayout(3, 1));

		radioButtonsPanel.add(itsOptTMRadioBtn);
		radioButtonsPanel.add(itsOptTARadioBtn);
		radioButtonsPanel.add(itsLenRangeFromLbl);

		JPanel fieldsPanelOne = new JPanel(new GridLayout(3, 1));
		JPanel tmTextfldOnePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmTextfldOnePanel.add(itsTargetTMTextFld);
		tmTextfldOnePanel.add(itsTmPlusMinusLbl);
		JPanel taTextfldOnePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTextfldOnePanel.add(itsTargetTATextFld);
		taTextfldOnePanel.add(itsTaPlusMinusLbl);
		JPanel fromPrimerNoOnePanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		fromPrimerNoOnePanel.add(itsMinPrimerLenTextFld);
		fromPrimerNoOnePanel.add(itsLenRangeToLbl);
		fieldsPanelOne.add(tmTextfldOnePanel);
		fieldsPanelOne.add(taTextfldOnePanel);
		fieldsPanelOne.add(fromPrimerNoOnePanel);

		JPanel fieldsPanelTwo = new JPanel(new GridLayout(3, 1));
		JPanel tmTextfldTwoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmTextfldTwoPanel.add(itsTmToleranceTextFld);
		tmTextfldTwoPanel.add(itsTmDgrLbl);
		JPanel taTextfldTwoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTextfldTwoPanel.add(itsTaToleranceTextFld);
		taTextfldTwoPanel.add(itsTaDgrLbl);
		JPanel fromPrimerNoTwoPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		fromPrimerNoTwoPanel.add(itsMaxPrimerLenTextFld);
		itsLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		fromPrimerNoTwoPanel.add(itsLenRangeBPLbl);
		fieldsPanelTwo.add(tmTextfldTwoPanel);
		fieldsPanelTwo.add(taTextfldTwoPanel);
		fieldsPanelTwo.add(fromPrimerNoTwoPanel);
		// GridLayout(1, 3) with four children: when the row count is non-zero the column count is
		// derived as ceil(4 / 1) = 4, so the empty JPanel becomes a spacer column.
		JPanel itsFldPanel = new JPanel();
		itsFldPanel.setLayout(new GridLayout(1, 3));
		itsFldPanel.add(radioButtonsPanel);
		itsFldPanel.add(new JPanel());
		itsFldPanel.add(fieldsPanelOne);
		itsFldPanel.add(fieldsPanelTwo);

		JPanel btnsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnsPanel.add(itsReactionCondBtn);
		btnsPanel.add(itsPrimerAdvBtn);
		JPanel primerPanel = new JPanel(new BorderLayout());
		primerPanel.add(itsFldPanel, BorderLayout.CENTER);
		primerPanel.add(btnsPanel, BorderLayout.SOUTH);
		primerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PRIMER_PARAM_BORDER_TITLE")));

		return primerPanel;
	}

	/*
	 * @return panel.
	 */
	private JPanel primerPairPanel() {
		// Four rows on each side: max bases from SNP, amplicon range, alternate pair count, and
		// the advance button, which lines up with the blank label in the label column.
		JPanel maxBasesFromSnpPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		maxBasesFromSnpPanel.add(itsMaxBasesFromSnpTextFld);

		itsAmpliconLenRangeToLbl = new JLabel(MenuBundle
				.getValue("TO_LBL")
				+ " ");
		itsAmpliconLenRangeToLbl.setLabelFor(itsMaxProductTextFld);
		itsAlternatePrimerPairsLbl = new JLabel(MenuBundle
				.getValue("PRIMERNO_LBL"));
		itsAlternatePrimerPairsLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsAlternatePrimerPairsLbl.setLabelFor(itsPrimerNoTxtFld);

		JPanel fromPrimerPl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fromPrimerPl.add(itsMinProductTextFld);
		fromPrimerPl.add(itsAmpliconLenRangeToLbl);
		fromPrimerPl.add(Box.createHorizontalStrut(17));
		fromPrimerPl.add(itsMaxProductTextFld);
		itsAmpliconLenRangeBPLbl = new JLabel(MenuBundle
				.getValue("BP_LBL")
				+ " ");
		fromPrimerPl.add(itsAmpliconLenRangeBPLbl);
		JPanel primerPl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerPl.add(itsPrimerNoTxtFld);

		itsAmpliconLenRangeFromLbl = new JLabel(MenuBundle
				.getValue("AMPLICON_LBL"));
		itsAmpliconLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsAmpliconLenRangeFromLbl.setLabelFor(itsMinProductTextFld);
		JPanel ampliconFieldsLabel = new JPanel(new GridLayout(0, 1));
		ampliconFieldsLabel.add(itsMaxBasesFromSnpLbl);
		ampliconFieldsLabel.add(itsAmpliconLenRangeFromLbl);
		ampliconFieldsLabel.add(itsAlternatePrimerPairsLbl);
		ampliconFieldsLabel.add(new JLabel(" "));
		JPanel primerPairsBtnPl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerPairsBtnPl.add(itsPairAdvBtn);
		JPanel ampliconFieldsTxtBox = new JPanel(new GridLayout(0, 1));
		ampliconFieldsTxtBox.add(maxBasesFromSnpPanel);
		ampliconFieldsTxtBox.add(fromPrimerPl);
		ampliconFieldsTxtBox.add(primerPl);

		ampliconFieldsTxtBox.add(primerPairsBtnPl);

		JPanel auxPrimerPairPl = new JPanel();
		auxPrimerPairPl.setLayout(new BoxLayout(auxPrimerPairPl,
				BoxLayout.Y_AXIS));
		auxPrimerPairPl.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PPAIR_BORDER_TITLE")));

		JPanel primerPairParamPl = new JPanel();
		primerPairParamPl.setLayout(new GridLayout(1, 2));
		primerPairParamPl.add(ampliconFieldsLabel);
		primerPairParamPl.add(ampliconFieldsTxtBox);
		auxPrimerPairPl.add(primerPairParamPl);
		JPanel primerPairPl = new JPanel(new BorderLayout());
		// Placing the titled panel at NORTH keeps it at its preferred height instead of
		// stretching.
		primerPairPl.add(auxPrimerPairPl, BorderLayout.NORTH);
		return primerPairPl;
	}

	/*
	 * @return panel.
	 */
	private JPanel btnPanel() {
		// Help and OK get Cancel's preferred size so the three right-hand buttons match.
		Dimension btnDim = itsCancelBtn.getPreferredSize();
		itsHelpBtn.setPreferredSize(btnDim);
		itsHelpBtn.setMinimumSize(btnDim);
		itsHelpBtn.setMaximumSize(btnDim);

		itsOkBtn.setPreferredSize(btnDim);
		itsOkBtn.setMinimumSize(btnDim);
		itsOkBtn.setMaximumSize(btnDim);

		// itsDefaultButton sits on the left and cannot become the dialog's default button; its
		// label text is the command that makes actions call defaultValues.
		itsDefaultButton = new JButton(MenuBundle
				.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		itsDefaultButton.addActionListener(itsBtnListener);
		itsDefaultButton.setDefaultCapable(false);
		JPanel defaultBtnPl = new JPanel();
		defaultBtnPl.add(itsDefaultButton);

		JPanel btnRightPl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnRightPl.add(itsOkBtn);
		btnRightPl.add(itsCancelBtn);
		btnRightPl.add(itsHelpBtn);
		JPanel btnPl = new JPanel();
		btnPl.setLayout(new BorderLayout());
		btnPl.add(defaultBtnPl, BorderLayout.WEST);
		btnPl.add(btnRightPl, BorderLayout.EAST);
		return btnPl;
	}

	/**
	 * Puts both avoid checkboxes side by side; their enabled state is decided elsewhere.
	 */
	private JPanel getAvoidRegionsPanel() {
		JPanel avoidRegionPanel = new JPanel();
		avoidRegionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		avoidRegionPanel.add(itsAvoidTempStructChkBox);
		avoidRegionPanel.add(itsAvoidCHomologyChkBox);
		return avoidRegionPanel;
	}

	/**
	 * Fills the PRIMERPAIRINFO query template's #SEQNO#, #MODETYPE# and #SEARCHTYPE# placeholders
	 * and reads only the first row: column 3 as search type, columns 5 and 6 as the primers.
	 */
	private void readPrimerPair() {
		/* load primer pair for this mode from database */

		String priPairQryStmt = "";
		ResultSet primerPairResultSet = null;
		PreparedStatement priPairStmt = null;

		try {
			String baseQryStmt = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPAIRINFO", "GET_RESULT_ON_SEQNO_QRY");
			Map propsMap = new HashMap();
			propsMap.put("#SEQNO#", itsSeqNo + "");
			propsMap.put("#MODETYPE#", itsModeType + "");

			// itsSearchType is 0 on the first call from the constructor, so that search type is
			// the one queried.
			propsMap.put("#SEARCHTYPE#", itsSearchType + "");
			priPairQryStmt = PAppDataBase.getQueryManager()
					.getQuery(baseQryStmt, propsMap);

			/* retrieve the stored primer pair */

			primerPairResultSet = PAppDataBase.getDatabase().executeQuery(
					priPairQryStmt);

			if (primerPairResultSet.next()) {
				itsSearchType = primerPairResultSet.getInt(3);

				itsSensePrimer = primerPairResultSet.getString(5);
				itsAntiSensePrimer = primerPairResultSet.getString(6);

				// A stored row marks either the standard slot (search type 0) or the other slot as
				// present, which writePrimerPair uses to pick update over insert.
				if (itsSearchType == 0) {
					itsStdCheck = true;
				} else {
					itsNasbaCheck = true;
				}
			} else {
				// No stored row: empty primers and both flags false, so a later OK inserts a new
				// row.
				itsSensePrimer = "";
				itsAntiSensePrimer = "";
				itsStdCheck = false;
				itsNasbaCheck = false;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Reads a serialized SYBRGreenPrimerParams from user.dir/DATA_FILES_FOLDER/PP_EVAL_PARAM. A
	 * missing file, bad stream or wrong class all fall through to a new default object, so the
	 * result is never null.
	 */
	private PrimerParameters readPrimerEvalParam() {
		/* load primer evaluate options from file */
		SYBRGreenPrimerParams itsPrimerEvalParams = null;
		String evalParamFile;
		evalParamFile = FileBundle.getValue("PP_EVAL_PARAM");
		try {
			ObjectInputStream paramsIn = new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ evalParamFile));
			itsPrimerEvalParams = (SYBRGreenPrimerParams) paramsIn
					.readObject();
			paramsIn.close();
		} catch (Exception e) {
			// if there is problem while reading object just use the the default
			// parameters.
		}
		if (itsPrimerEvalParams == null) {
			itsPrimerEvalParams = new SYBRGreenPrimerParams();
		}
		return itsPrimerEvalParams;

	}

	/**
	 * Updates the stored row when readPrimerPair found one for the current search type (0 with
	 * itsStdCheck, 1 with itsNasbaCheck); otherwise inserts. The two statements bind their
	 * parameters in different orders.
	 */
	protected void writePrimerPair() {

		try {
			if ((itsSearchType == 0 && itsStdCheck)
					|| (itsSearchType == 1 && itsNasbaCheck)) {
				String baseQryStmt = PAppDataBase.getQueryManager().getQuery(
						"PRIMERPAIRINFO", "UPDATE_SEL_QRY");
				PreparedStatement updatePriPairStmt = PAppDataBase
						.getDatabase().getPreparedStatement(
								baseQryStmt);
				// In the update statement, indices 4 to 6 are the key columns and 1 to 3 the
				// values: an empty first value, then the upper-cased sense and antisense primers.
				updatePriPairStmt.setInt(4, itsSeqNo);
				updatePriPairStmt.setInt(5, itsModeType);

				updatePriPairStmt.setInt(6, itsSearchType);
				updatePriPairStmt.setString(1, "");
				updatePriPairStmt.setString(2, this.getSensePrimer());
				updatePriPairStmt.setString(3, this.getAntiSensePrimer());

				updatePriPairStmt.executeUpdate();

			} else {
				String baseQryStmt = PAppDataBase.getQueryManager().getQuery(
						"PRIMERPAIRINFO", "ADD_PROPS_QRY");

				PreparedStatement addPriPairPropsStmt = PAppDataBase
						.getDatabase().getPreparedStatement(
								baseQryStmt);
				// In the insert statement, the keys come first (1 to 3) and the values after (4 to
				// 6), mirroring the update with the halves reversed.
				addPriPairPropsStmt.setInt(1, itsSeqNo);
				addPriPairPropsStmt.setInt(2, itsModeType);
				addPriPairPropsStmt.setInt(3, itsSearchType);
				addPriPairPropsStmt.setString(4, "");
				addPriPairPropsStmt.setString(5, this.getSensePrimer());
				addPriPairPropsStmt.setString(6, this.getAntiSensePrimer());

				addPriPairPropsStmt.executeUpdate();

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Serializes itsActualPrimerParams to the same path readPrimerEvalParam reads; IOExceptions
	 * are printed.
	 */
	private void writePrimerEvalParam() {
		/* write the primer evaluating options to file */
		String evalParamFile;
		evalParamFile = FileBundle.getValue("PP_EVAL_PARAM");
		try {
			ObjectOutputStream paramsOut = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ evalParamFile));
			paramsOut.writeObject(itsActualPrimerParams);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets every field to the default it was constructed with, including max bases from SNP. The
	 * first field that throws TKOutOfRangeException stops the fields after it from being reset.
	 */
	public void defaultValues() {
		try {
			itsOptTARadioBtn.setSelected(itsActualPrimerParams
					.getDefaultOptimizeTm());
			itsOptTMRadioBtn.setSelected(!itsActualPrimerParams
					.getDefaultOptimizeTm());
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
			itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld
					.getDefaultValue());
			itsTaToleranceTextFld.setValue(itsTaToleranceTextFld
					.getDefaultValue());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld
					.getDefaultValue());
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld
					.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
			itsMinProductTextFld.setValue(itsMinProductTextFld
					.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld
					.getDefaultValue());
			itsMisMatchTxtFld.setValue(itsMisMatchTxtFld.getDefaultValue());
			itsMaxBasesFromSnpTextFld
					.setValue(itsMaxBasesFromSnpTextFld.getDefaultValue());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reloads the fields from itsActualPrimerParams, the reverse of setValues. Max bases from SNP
	 * is not part of this set.
	 */
	public void updateValues() {
		try {
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
			itsTargetTMTextFld.setValue(itsActualPrimerParams.getIdealTm());
			itsTargetTATextFld.setValue(itsActualPrimerParams.getIdealTa());
			itsTmToleranceTextFld
					.setValue(itsActualPrimerParams.getTmTolerance());
			itsTaToleranceTextFld
					.setValue(itsActualPrimerParams.getTaTolrence());
			itsMinPrimerLenTextFld.setValue(itsActualPrimerParams.getMinLength());
			itsMaxPrimerLenTextFld.setValue(itsActualPrimerParams.getMaxLength());
			itsPrimerNoTxtFld.setValue(itsActualPrimerParams
					.getAlternateOligoCount());
			itsMinProductTextFld.setValue(itsActualPrimerParams
					.getMinProductLen());
			itsMaxProductTextFld.setValue(itsActualPrimerParams
					.getMaxProductLen());
			itsMisMatchTxtFld.setValue(itsActualPrimerParams.getMisMatch());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param enable
	 */
	void enableComponentsState(boolean enable) {
		// Enables or disables the parameter widgets as a group. The TM and TA pairs are only
		// touched for whichever radio is selected, so the inactive pair keeps its state.
		itsTmPlusMinusLbl.setEnabled(enable);
		itsTaPlusMinusLbl.setEnabled(enable);
		itsTmDgrLbl.setEnabled(enable);
		itsTaDgrLbl.setEnabled(enable);
		itsLenRangeFromLbl.setEnabled(enable);
		itsLenRangeToLbl.setEnabled(enable);
		itsLenRangeBPLbl.setEnabled(enable);
		itsAmpliconLenRangeFromLbl.setEnabled(enable);
		itsAmpliconLenRangeToLbl.setEnabled(enable);
		itsAmpliconLenRangeBPLbl.setEnabled(enable);
		itsAlternatePrimerPairsLbl.setEnabled(enable);
		itsDefaultButton.setEnabled(enable);
		itsPrimerAdvBtn.setEnabled(enable);
		itsPairAdvBtn.setEnabled(enable);

		itsOptTARadioBtn.setEnabled(enable);
		itsOptTMRadioBtn.setEnabled(enable);
		if (itsOptTMRadioBtn.isSelected()) {
			itsTargetTMTextFld.setEnabled(enable);
			itsTmToleranceTextFld.setEnabled(enable);
		}
		if (itsOptTARadioBtn.isSelected()) {
			itsTargetTATextFld.setEnabled(enable);
			itsTaToleranceTextFld.setEnabled(enable);
		}

		itsMinPrimerLenTextFld.setEnabled(enable);
		itsMaxPrimerLenTextFld.setEnabled(enable);
		itsPrimerNoTxtFld.setEnabled(enable);
		itsMinProductTextFld.setEnabled(enable);
		itsMaxProductTextFld.setEnabled(enable);

		// Background follows the enabled state: white when enabled, the dialog background when
		// disabled, matching setPrimerTMTextFldEnabled.
		if (enable) {

			if (itsOptTMRadioBtn.isSelected()) {
				itsTargetTMTextFld.setBackground(Color.white);
				itsTmToleranceTextFld.setBackground(Color.white);
			}
			if (itsOptTARadioBtn.isSelected()) {
				itsTargetTATextFld.setBackground(Color.white);
				itsTaToleranceTextFld.setBackground(Color.white);
			}
			itsMinPrimerLenTextFld.setBackground(Color.white);
			itsMaxPrimerLenTextFld.setBackground(Color.white);
			itsPrimerNoTxtFld.setBackground(Color.white);
			itsMinProductTextFld.setBackground(Color.white);
			itsMaxProductTextFld.setBackground(Color.white);

		} else {
			if (itsOptTMRadioBtn.isSelected()) {
				itsTargetTMTextFld.setBackground(this.getBackground());
				itsTmToleranceTextFld.setBackground(this.getBackground());
			}
			if (itsOptTARadioBtn.isSelected()) {
				itsTargetTATextFld.setBackground(this.getBackground());
				itsTaToleranceTextFld.setBackground(this.getBackground());
			}
			itsMinPrimerLenTextFld.setBackground(this.getBackground());
			itsMaxPrimerLenTextFld.setBackground(this.getBackground());
			itsPrimerNoTxtFld.setBackground(this.getBackground());
			itsMinProductTextFld.setBackground(this.getBackground());
			itsMaxProductTextFld.setBackground(this.getBackground());

		}

	}

	/**
	 * @param enable
	 */
	void enableAvoidRegionsCheckBox(boolean enable) {
		// A checkbox is changed only when its search was run on the sequence; otherwise it keeps
		// its current state whatever enable says.
		if (isCHomologySearchedOnSeq)
			itsAvoidCHomologyChkBox.setEnabled(enable);
		if (isTemplateSearchedOnSeq)
			itsAvoidTempStructChkBox.setEnabled(enable);

	}

	/**
	 * true restores the primers loaded by readPrimerPair; false blanks both fields.
	 */
	protected void setPrimerPair(boolean stdCheck) {

		if (stdCheck) {
			itsSenseTxtFld.setText(itsSensePrimer);
			itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
		} else {
			itsSenseTxtFld.setText("");
			itsAntiSenseTxtFld.setText("");
		}
	}

	/**
	 * Every command is tested in turn with separate ifs, not else-if. A command that matches none,
	 * such as Cancel, does nothing here.
	 */
	protected void actions(ActionEvent e) {

		// Read from the system property "space" and placed between the message parts of the
		// minimum-length errors below.
		String systemSpace = System.getProperty("space");
		// Both advance buttons first run checkBounds, so an invalid value in the focused field
		// keeps the advance dialog closed. Focus then returns to the active target field.
		if ((e.getActionCommand().equals("Primer"))) {
			if (checkBounds() == true) {
				itsAdvanceDlg.setIsEnabledTextFields(true, PRIMER_PARAM);
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
				if (itsOptTMRadioBtn.isSelected() == true)
					itsTargetTMTextFld.grabFocus();
				else
					itsTargetTATextFld.grabFocus();
			}
		}
		if ((e.getActionCommand().equals("Primer Pair"))) {
			if (checkBounds() == true) {
				itsAdvanceDlg.setIsEnabledTextFields(true, PRIMER_PAIR_PARAM);
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
				itsMinProductTextFld.grabFocus();
			}
		}

		if ((e.getActionCommand().equals(MenuBundle
				.getValue("DIALOG_BUTTON_OK")))) {

			boolean isLengthValid = true;
			// Sense-only and both-primers evaluation need a sense primer of at least itsMinValue
			// bases. With a minimum of 15, a 12-base primer shows the error, refocuses the field
			// and leaves the dialog open.
			if ((itsOligoTypeCmbBox.getSelectedIndex() == 0 || itsOligoTypeCmbBox
					.getSelectedIndex() == 2)
					&& itsSenseTxtFld.getText().length() < itsMinValue) {
				String msg = MSGBundle.getValue("MIN_BASES1") + systemSpace
						+ itsMinValue + systemSpace
						+ MSGBundle.getValue("SENSE_MIN_BASES2");
				JOptionPane.showMessageDialog(itsParentFrame, msg,
						PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				itsSenseTxtFld.grabFocus();
				return;
			}

			// The same minimum-length check for the antisense field, applied for antisense-only
			// and both-primers evaluation.
			if ((itsOligoTypeCmbBox.getSelectedIndex() == 1 || itsOligoTypeCmbBox
					.getSelectedIndex() == 2)
					&& itsAntiSenseTxtFld.getText().length() < itsMinValue) {
				String msg = MSGBundle.getValue("MIN_BASES1") + systemSpace
						+ itsMinValue + systemSpace
						+ MSGBundle.getValue("ANTISENSE_MIN_BASES2");
				JOptionPane.showMessageDialog(itsParentFrame, msg,
						PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				itsAntiSenseTxtFld.grabFocus();
				return;
			}

			// Puts reversed ranges in order first; for example, 30 to 18 becomes 18 to 30.
			// validatePrimerLength and the product checks below read these fields and expect min
			// not above max.
			swapFldVal(itsMinPrimerLenTextFld, itsMaxPrimerLenTextFld);
			swapFldVal(itsMinProductTextFld, itsMaxProductTextFld);

			// Only single-primer evaluation against a sequence checks the typed primer's length
			// against the range; both-primers or template-independent evaluation keeps
			// isLengthValid true.
			if (!isTempleteIndependent) {
				if (itsOligoTypeCmbBox.getSelectedIndex() == 0)
					isLengthValid = validatePrimerLength(true);
				else if (itsOligoTypeCmbBox.getSelectedIndex() == 1)
					isLengthValid = validatePrimerLength(false);
			}
			if (isLengthValid) {
				// setValues returns false when the focused field is out of bounds or a value
				// cannot be read, which leaves the dialog open.
				if (setValues()) {
					// Check that product length and primer length satisfy the
					// minimum constraint
					boolean checkLength = false;
					// Taking the minimum of each pair guards the products below against ranges
					// still reversed in the parameters.
					int minPrimerSize = Math.min(itsActualPrimerParams
							.getMinLength(), itsActualPrimerParams
							.getMaxLength());
					int minProductSize = Math.min(itsActualPrimerParams
							.getMinProductLen(), itsActualPrimerParams
							.getMaxProductLen());
					// If template independent primer evaluate is performed then
					// do not perform boundary checks.
					if ((itsOligoTypeCmbBox.getSelectedIndex() == 0 || itsOligoTypeCmbBox
							.getSelectedIndex() == 1)
							&& !isTempleteIndependent) {
						// Check product and primer boundary only if primer
						// length
						// range is less than 25.
						if (Math.abs(itsActualPrimerParams.getMaxLength()
								- itsActualPrimerParams.getMinLength()) < LENGTH_RANGE) {
							// Without SNPs, the shortest product must exceed two shortest primers;
							// with a minimum primer of 18, a minimum product of 37 passes and 36
							// shows SMALL_PROD_LEN.
							if (SequenceUtil.snpSelectionState(itsSelectedSeqList) == 0){
								if(minProductSize > (2 * minPrimerSize))
									checkLength = true;
								else
									JOptionPane
											.showMessageDialog(
													this.getParent(),
													MSGBundle
															.getValue("SMALL_PROD_LEN"),
													PApplication.APP_TITLE,
													JOptionPane.INFORMATION_MESSAGE);
							}else if (minProductSize > (2 * (minPrimerSize + itsActualPrimerParams
									.getMaxBasesFromSnp()))) {
								checkLength = true;
							} else
								JOptionPane
										.showMessageDialog(
												this,
												MSGBundle
														.getValue("SMALL_PROD_LEN_1"),
												PApplication.APP_TITLE,
												JOptionPane.INFORMATION_MESSAGE);
						} else {
							// A primer length range of 25 or more (say 15 to 45, difference 30) is
							// rejected with a message and focus goes to the upper length field.
							JOptionPane
									.showMessageDialog(
											this.getParent(),
											MSGBundle
													.getValue("OUT_OF_RANGE_DIFF")
													+ " " + LENGTH_RANGE + ".",
											PApplication.APP_TITLE,
											JOptionPane.INFORMATION_MESSAGE);
							itsMaxPrimerLenTextFld.grabFocus();

						}
					} else {
						// Both-primers and template-independent evaluation skip the primer/product
						// checks entirely.
						checkLength = true;
					}
					if (checkLength == true) {
						// On success the dialog is disposed, then the result is set to OK. The
						// primer pair is saved only for sequence-specific evaluation, and the
						// parameters only when a template exists.
						this.dispose();// hides the dialog
						itsOption = JOptionPane.OK_OPTION;
						if (!itsTempleteSpecificRB.isSelected())
							writePrimerPair();
						if (!isTempleteIndependent)
							writePrimerParam();
					}
				}
			}
		}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}
		// Handles Help Button.
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_REACTION"))) {
			ReactionConditionDlg dlgReaction = new ReactionConditionDlg(
					itsParentFrame, itsParentFrame.getApp()
							.getReactionConditions());
			dlgReaction.showDlg();
		}
		// Template option chosen: disables the parameters and the length/amplicon fields and
		// switches to the help file for evaluation without a template.
		if (e.getActionCommand().equals(
				MenuBundle.getValue("TEMPLATE_EVAL_CHK_BOX_LABEL"))) {
			setEnablePrimerParamForTemplate(false);
			setEvalPrimFieldEnabled(false);
			itsHelpFileName = HelpBundle.getValue("NO_TEMPLATE_EVALUTE_HELP");
		}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL"))) {
			// Sequence option chosen: re-enables the parameters. Length and amplicon fields return
			// only for single-primer evaluation and stay off when both primers are evaluated.
			setEnablePrimerParamForTemplate(true);
			if (itsOligoTypeCmbBox.getSelectedIndex() == 2) {
				setEvalPrimFieldEnabled(false);
			}
			if (itsOligoTypeCmbBox.getSelectedIndex() == 0) {
				setEvalPrimFieldEnabled(true);
			}
			if (itsOligoTypeCmbBox.getSelectedIndex() == 1) {
				setEvalPrimFieldEnabled(true);
			}
			itsHelpFileName = HelpBundle.getValue("SYBRPRIMER_EVAL_HELP_INDEX");
		}
	}

	/**
	 * @return true if the entered values were stored in the parameters
	 */
	private boolean setValues() {
		// Copies every field into itsActualPrimerParams, the object shared with itsAdvanceDlg and
		// returned by getParameters. It stops with false if the focused field fails checkBounds or
		// any value is out of range.
		try {
			if (!checkBounds())
				return false;
			itsActualPrimerParams.setSnpSpecificEvaluate(this.itsSNPCheckBox.isSelected());
			itsActualPrimerParams.setMaxBasesFromSnp(itsMaxBasesFromSnpTextFld
					.getValue());
			itsActualPrimerParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());

			itsActualPrimerParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsActualPrimerParams.setIdealTa(itsTargetTATextFld.getValue());
			itsActualPrimerParams.setTmTolerance(itsTmToleranceTextFld
					.getValue());
			itsActualPrimerParams.setTaTolrence(itsTaToleranceTextFld
					.getValue());
			itsActualPrimerParams.setMisMatch(itsMisMatchTxtFld.getValue());

			itsActualPrimerParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsActualPrimerParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			itsActualPrimerParams.setAlternateOligoCount(itsPrimerNoTxtFld
					.getValue());
			itsActualPrimerParams.setMinProductLen(itsMinProductTextFld
					.getValue());
			itsActualPrimerParams.setMaxProductLen(itsMaxProductTextFld
					.getValue());

			// Fixed search settings for evaluation: not the entire sequence, and search location
			// 5.
			itsActualPrimerParams.setEntireSeq(false);
			itsActualPrimerParams
					.setSearchLocation(5);
			// Single-primer evaluation stores which strand and the raw text of that field; for
			// both primers these two settings keep their previous values.
			if (itsOligoTypeCmbBox.getSelectedIndex() == 0) {
				itsActualPrimerParams.setSense(true);
				itsActualPrimerParams.setSinglePrimer(itsSenseTxtFld.getText());
			} else if (itsOligoTypeCmbBox.getSelectedIndex() == 1) {
				itsActualPrimerParams.setSense(false);
				itsActualPrimerParams.setSinglePrimer(itsAntiSenseTxtFld
						.getText());
			}

			itsRangeStartPosList = new ArrayList();
			itsRangeEndPosList = new ArrayList();
			// A disabled avoid checkbox always stores false, even if it still shows a check mark.
			if (itsAvoidCHomologyChkBox.isEnabled())
				itsActualPrimerParams
						.setAvoidCHomology(itsAvoidCHomologyChkBox
								.isSelected());
			else
				itsActualPrimerParams.setAvoidCHomology(false);
			if (itsAvoidTempStructChkBox.isEnabled())
				itsActualPrimerParams
						.setAvoidTemplateStruct(itsAvoidTempStructChkBox
								.isSelected());
			else
				itsActualPrimerParams.setAvoidTemplateStruct(false);
			// The advance dialog writes its own values into the shared parameter object last, so
			// they take precedence over any field set above.
			itsAdvanceDlg.setAdvanceValues();
			return true;
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Compares the trimmed primer length with the length range fields. When it falls outside, the
	 * user may accept, and the range is widened to include it. Returns false only when the user
	 * declines or an exception interrupts before acceptance.
	 */
	private boolean validatePrimerLength(boolean isSenseOligo) {
		boolean primerLenghtValid = false;

		boolean lengthOutOfRangeUpper = false;
		int input = -1;
		int lenghtPlace = -1;
		if (isSenseOligo)
			lenghtPlace = itsSenseTxtFld.getText().trim().length();
		else
			lenghtPlace = itsAntiSenseTxtFld.getText().trim().length();
		try {
			if (lenghtPlace >= itsMinPrimerLenTextFld.getValue()
					&& lenghtPlace <= itsMaxPrimerLenTextFld.getValue())
				primerLenghtValid = true;
			else {
				primerLenghtValid = false;
				// Only too-long primers set the upper flag; too-short ones get the lower message.
				if (lenghtPlace > itsMaxPrimerLenTextFld.getValue())
					lengthOutOfRangeUpper = true;
			}
			if (primerLenghtValid == false) {
				int returnValue = -1;
				if (lengthOutOfRangeUpper == true) {
					returnValue = JOptionPane
							.showConfirmDialog(
									this,
									MSGBundle
											.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_UPPER"),
									PApplication.APP_TITLE,
									JOptionPane.YES_NO_OPTION);
				} else {
					returnValue = JOptionPane
							.showConfirmDialog(
									this,
									MSGBundle
											.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_LOWER"),
									PApplication.APP_TITLE,
									JOptionPane.YES_NO_OPTION);
				}
				// On yes, the bound on the violated side moves to the primer length. With range 18
				// to 25, a 28-base primer sets the maximum to 28, and a 15-base primer sets the
				// minimum to 15.
				if (returnValue == JOptionPane.YES_OPTION) {
					primerLenghtValid = true;
					if (lenghtPlace <= itsMinPrimerLenTextFld.getValue())
						itsMinPrimerLenTextFld.setValue(lenghtPlace);
					else if (lenghtPlace >= itsMaxPrimerLenTextFld.getValue())
						itsMaxPrimerLenTextFld.setValue(lenghtPlace);
				}
				// Focus goes back to the evaluated primer field whether or not the user accepted.
				if (isSenseOligo)
					itsSenseTxtFld.requestFocus();
				else
					itsAntiSenseTxtFld.requestFocus();
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return primerLenghtValid;
	}

	/**
	 * Swaps the values of the two fields if the first is greater than the
	 * second.
	 */
	private void swapFldVal(IntegerField fld1, IntegerField fld2) {
		// Any exception while reading or writing is ignored, leaving both fields as they were.
		try {
			int val1 = fld1.getValue();
			int val2 = fld2.getValue();
			if (val1 > val2) {
				fld1.setValue(val2);
				fld2.setValue(val1);
			}
		} catch (Exception e) {
		}
	}

	public PrimerParameters getPrimerParameters() {
		return itsActualPrimerParams;
	}

	protected Component getIntiatorComponent() {
		return itsSenseTxtFld;
	}

	/**
	 * @return. Returns the primerSearchType.
	 */
	public int getPrimerSearchType() {
		return itsPrimerSearchType;
	}

	/**
	 * @param primerSearchType
	 *            The primerSearchType to set.
	 */
	public void setPrimerSearchType(int primerSearchType) {
		this.itsPrimerSearchType = primerSearchType;
	}

	/**
	 * @return Returns whether the avoid template structure box is checked.
	 */
	public boolean isTemplateSearchChecked() {
		return this.itsAvoidTempStructChkBox.isSelected();
	}

	/**
	 * @return Returns whether the avoid cross homology box is checked.
	 */
	public boolean isAvoidCHomologyChecked() {
		return this.itsAvoidCHomologyChkBox.isSelected();
	}

	/**
	 * Saves the current field text into the slot for the other search type (alternate when
	 * itsSearchType is 0, standard otherwise), then puts back the primers loaded by
	 * readPrimerPair.
	 */
	public void setTextValues() {

		if (itsSearchType == 0) {
			itsAltSensePrimer = itsSenseTxtFld.getText();
			itsAltAntiSensePrimer = itsAntiSenseTxtFld.getText();
		}

		else {
			itsStdSensePrimer = itsSenseTxtFld.getText();
			itsStdAntiSensePrimer = itsAntiSenseTxtFld.getText();
		}
		itsSenseTxtFld.setText(itsSensePrimer);
		itsAntiSenseTxtFld.setText(itsAntiSensePrimer);

	}

	/**
	 * True for sense-only or antisense-only evaluation, false for both primers.
	 */
	public boolean isSinglePrimerEvaluate() {
		boolean isSingleEvaluate = false;
		if ((this.itsOligoTypeCmbBox.getSelectedIndex() == 0)
				|| (this.itsOligoTypeCmbBox.getSelectedIndex() == 1))
			isSingleEvaluate = true;
		return isSingleEvaluate;
	}

	/**
	 * Registered only as the combo box's ActionListener in initializeComponents; both callbacks
	 * route to the same state change.
	 */
	private class TypeSelectionListener implements ItemListener,
			ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {

			setComponentState(actionEvent);
		}

		public void itemStateChanged(ItemEvent itemEvent) {

			setComponentState(itemEvent);
		}

		private void setComponentState(AWTEvent ae) {
			switch (itsOligoTypeCmbBox.getSelectedIndex()) {
			// Sense only: enables the length fields and clears and disables the antisense field.
			// The template option then re-disables the length fields, because it takes precedence.
			case EVAL_SENSE_PRIMER: {
				setEvalPrimFieldEnabled(true);
				// Repoints the working parameters at the evaluation parameters; after construction
				// they are already the same object.
				itsActualPrimerParams = itsEvalPrimerParams;
				itsAntiSenseTxtFld.setText("");
				itsAntiSenseTxtFld.setEnabled(false);
				itsAntiSenseTxtFld
						.setBackground(SYBRPrimerEvaluateDlg.this
								.getBackground());
				itsSenseTxtFld.setEnabled(true);
				itsSenseTxtFld.setBackground(Color.white);
				itsSenseTxtFld.requestFocus();
				if (itsTempleteSpecificRB.isSelected())
					setEvalPrimFieldEnabled(false);
			}
				break;

			// Antisense only: the mirror image of the sense case, clearing and disabling the sense
			// field instead.
			case EVAL_ANTISENSE_PRIMER: {
				setEvalPrimFieldEnabled(true);
				itsActualPrimerParams = itsEvalPrimerParams;
				itsSenseTxtFld.setText("");
				itsSenseTxtFld.setEnabled(false);
				itsSenseTxtFld.setBackground(SYBRPrimerEvaluateDlg.this
						.getBackground());
				itsAntiSenseTxtFld.setEnabled(true);
				itsAntiSenseTxtFld.setBackground(Color.white);
				itsAntiSenseTxtFld.requestFocus();
				if (itsTempleteSpecificRB.isSelected())
					setEvalPrimFieldEnabled(false);

			}
				break;
			// Both primers: the length and amplicon fields are disabled whatever the evaluate
			// option, and both primer fields are editable.
			case EVAL_BOTH: {
				setEvalPrimFieldEnabled(false);
				itsActualPrimerParams = itsEvalPrimerParams;
				itsSenseTxtFld.setEnabled(true);
				itsSenseTxtFld.setBackground(Color.white);
				itsAntiSenseTxtFld.setEnabled(true);
				itsAntiSenseTxtFld.setBackground(Color.white);
				itsSenseTxtFld.requestFocus();

			}
				break;

			}
		}

	}

	/**
	 * Validates only the focused component, if it is a PJTextField. Focus on anything else counts
	 * as valid. On failure, getValue is called for its range handling; its result is discarded and
	 * any TKOutOfRangeException is printed.
	 */
	private boolean checkBounds() {
		boolean isBoundValid = true;
		Component focusedComp = getFocusOwner();
		if (focusedComp instanceof PJTextField) {
			isBoundValid = ((PJTextField) focusedComp).validateText();

			try {
				if (isBoundValid == false) {
					if (focusedComp instanceof IntegerField) {
						((IntegerField) focusedComp).getValue();
					}
					if (focusedComp instanceof FloatField) {
						((FloatField) focusedComp).getValue();
					}
				}
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}
		return isBoundValid;

	}

	/**
	 * Reacts only to a button becoming selected, so deselecting the other button in the group
	 * causes no second update.
	 */
	private class TATMRBListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (e.getSource() instanceof JRadioButton) {
					JRadioButton tempRadioButton = (JRadioButton) e
							.getSource();

					// Tells the buttons apart by comparing their text with the bundle labels, so
					// it relies on those labels staying distinct.
					if (tempRadioButton.getText().equals(
							MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
						setPrimerTMTextFldEnabled(false);
					} else if (tempRadioButton.getText().equals(
							MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
						setPrimerTMTextFldEnabled(true);
					}
				}
			}
		}
	}

	/**
	 * @param enableFld
	 */
	void setPrimerTMTextFldEnabled(boolean enableFld) {
		// The TM pair and the TA pair always receive opposite enabled states and backgrounds:
		// enableFld true activates TM, false activates TA.
		itsTmPlusMinusLbl.setEnabled(enableFld);
		itsTmDgrLbl.setEnabled(enableFld);
		itsTargetTMTextFld.setEnabled(enableFld);
		itsTmToleranceTextFld.setEnabled(enableFld);

		itsTargetTATextFld.setEnabled(!enableFld);
		itsTaToleranceTextFld.setEnabled(!enableFld);
		itsTaPlusMinusLbl.setEnabled(!enableFld);
		itsTaDgrLbl.setEnabled(!enableFld);

		if (enableFld) {
			itsTargetTMTextFld.setBackground(Color.white);
			itsTmToleranceTextFld.setBackground(Color.white);
			itsTargetTATextFld.setBackground(this.getBackground());
			itsTaToleranceTextFld.setBackground(this.getBackground());

		} else {
			itsTargetTMTextFld.setBackground(this.getBackground());
			itsTmToleranceTextFld.setBackground(this.getBackground());
			itsTargetTATextFld.setBackground(Color.white);
			itsTaToleranceTextFld.setBackground(Color.white);

		}
	}

	/**
	 * Returns itsEvalPrimerParams, the same object setValues fills, since itsActualPrimerParams
	 * refers to it.
	 */
	public Object getParameters() {
		return itsEvalPrimerParams;
	}

	public JRadioButton getItsTempleteSpecificRB() {
		return itsTempleteSpecificRB;
	}

	/**
	 * Write Primer Parameters.
	 */
	private void writePrimerParam() {
		// Both statements are prepared up front; isParamPresentInDB from readPrimerParam chooses
		// one. The constants 5 and 1 match the #MODETYPE# and #ANALYSISTYPE# values that
		// readPrimerParam queries with.
		try {
			String baseQryStmt = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS", "UPDATE_SEL_QRY");
			PreparedStatement updatePrimerParamStmt = PAppDataBase
					.getDatabase().getPreparedStatement(baseQryStmt);
			baseQryStmt = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS", "ADD_PROPS_QRY");
			PreparedStatement addPrimerParamQryStmt = PAppDataBase
					.getDatabase().getPreparedStatement(baseQryStmt);
			if (isParamPresentInDB) {
				// The update binds the object first and the keys after (sequence, mode, analysis
				// type); the insert below binds the sequence first and the object second.
				updatePrimerParamStmt.setInt(2, itsSeqNo);
				updatePrimerParamStmt.setObject(1, itsActualPrimerParams);
				updatePrimerParamStmt
						.setInt(3, 5);
				updatePrimerParamStmt.setInt(4, 1);
				PAppDataBase.getDatabase().executeUpdate(
						updatePrimerParamStmt);
			} else {
				addPrimerParamQryStmt.setInt(1, itsSeqNo);
				addPrimerParamQryStmt.setObject(2, itsActualPrimerParams);
				addPrimerParamQryStmt
						.setInt(3, 5);
				addPrimerParamQryStmt.setInt(4, 1);
				PAppDataBase.getDatabase().executeUpdate(
						addPrimerParamQryStmt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Looks up the PRIMERPARAMETERS row for this sequence with mode 5 and analysis type 1. It
	 * reads column 2 as SYBRGreenPrimerParams and returns a new object built from it, or a new
	 * default object when nothing was read.
	 */
	private PrimerParameters readPrimerParam() {
		SYBRGreenPrimerParams primerParameter = null;
		String parameterQryStmt = "";

		ResultSet primerParamResultSet = null;

		try {
			String baseQryStmt = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_QRY");
			Map propsMap = new HashMap();
			propsMap.put("#SEQNO#", itsSeqNo + "");
			propsMap
					.put("#MODETYPE#", "5");
			propsMap.put("#ANALYSISTYPE#", 1 + "");
			parameterQryStmt = PAppDataBase.getQueryManager().getQuery(
					baseQryStmt, propsMap);

			/* retrieve primer parameter data, create Primer Parameter object */

			primerParamResultSet = PAppDataBase.getDatabase().executeQuery(
					parameterQryStmt);

			// The row flag decides update versus insert in writePrimerParam. If the query throws,
			// the flag keeps its previous value, false at first use.
			if (primerParamResultSet.next()) {
				primerParameter = (SYBRGreenPrimerParams) primerParamResultSet
						.getObject(2);
				isParamPresentInDB = true;
			} else {
				isParamPresentInDB = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (primerParameter == null)
			return new SYBRGreenPrimerParams();

		return new SYBRGreenPrimerParams(primerParameter);
	}
}
