/*
 * Runs the dialog for manual HRM primer evaluation: the user types a sense primer, an antisense
 * primer or both, tunes the primer and primer-pair limits, and on OK the choices are checked and
 * stored in the database. The constructor loads saved parameters and the saved primer pair for the
 * first selected sequence, unless the dialog is template independent. It then builds the widgets
 * and panels and lays them out. actions() routes every button and radio event; its OK path checks
 * primer lengths, puts each min/max pair in order, copies the fields into the single
 * PrimerParameters object that the advanced dialog also holds, checks the amplicon size, and
 * writes both records. readPrimerPair must run before the widgets are built, and the panel
 * builders must run before any enable/disable helper touches their labels.
 */
package com.braderen.oligoproject.hrm.gui;

import com.braderen.oligoproject.primer.gui.AdvancePrimerSearchDlg;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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

public class HRMPrimerEvaluateDlg extends PAbstractDlg {
	/**
	 * Only these eight nucleotide letters, in either case, can be typed into the two primer
	 * fields.
	 */
	private final char ALLOWED_CHARS[] = { 'A', 'T', 'G', 'C', 'a', 't', 'g', 'c' };

	public final static int COL_WIDTH = 6;
	private final int MAX_DIGITES = 6;
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;
	/**
	 * Largest allowed gap between the max and min primer lengths in the OK check; a gap of 25 or
	 * more is rejected with a message.
	 */
	private final int LENGTH_RANGE = 25;
	/**
	 * These three values match the positions of the oligo-type combo box items: sense primer,
	 * antisense primer, then both primers.
	 */
	private final int EVAL_SENSE_PRIMER = 0;
	private final int EVAL_ANTISENSE_PRIMER = 1;
	private final int EVAL_BOTH = 2;
	private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
	private JButton itsPairAdvBtn;
	private JRadioButton itsOptTARadioBtn;
	private JRadioButton itsOptTMRadioBtn;
	private JRadioButton itsPrimerLocationRBtn;
	private JRadioButton itsSeqLengthRBtn;
	private FloatField itsTargetTATextFld;
	private FloatField itsTargetTMTextFld;
	private FloatField itsTaToleranceTextFld;
	private FloatField itsTmToleranceTextFld;
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	private IntegerField itsPrimerNoTxtFld;
	/**
	 * Set in the constructor to the same object as itsEvalPrimerParams, so the getters that return
	 * either field hand out one shared instance.
	 */
	PrimerParameters itsActualPrimerParams;
	PrimerParameters itsEvalPrimerParams;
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
	private JLabel itsAlternatePrimerPairsLbl;
	private JPanel itsPrimerParamPanel;
	private JPanel itsPrimerPairParamPanel;
	private JPanel itsPrimerInputPanel;
	private JPanel itsBtnPanel;
	private JTextField itsAccessionNumberFld;
	/**
	 * A raw List; it holds no type parameter, so any element type can be stored in it.
	 */
	private List itsPrimerPairList = new ArrayList();
	StringField itsSenseTxtFld;
	StringField itsAntiSenseTxtFld;
	private String itsAccessionNumber;
	protected String itsSensePrimer;
	protected String itsAntiSensePrimer;
	/**
	 * Minimum and maximum primer text lengths read from the bundle in initializeComponents; both
	 * primer StringFields use them, and the OK check uses the minimum.
	 */
	private int itsMinValue;
	private int itsMaxValue;
	private String itsAdvPrimerSearchHelpFile = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	private String itsHelpFileName;
	private boolean isPrimerImported = false;
	private boolean isSelectedSNP = false;
	private JRadioButton itsDefaultPrimerRBtn;
	private JRadioButton itsNASBAPrimerRBtn;
	/**
	 * Returned unchanged by getPrimerSearchType until setPrimerSearchType replaces it.
	 */
	private int itsPrimerSearchType = 16;
	int itsPSearchType;
	/**
	 * Set to 11 in the constructor and used as the mode key when the primer-pair row is read and
	 * written.
	 */
	int itsModeType;
	/**
	 * Sequence number of the first selected sequence, used as the database key. It keeps its
	 * default 0 when the dialog is template independent.
	 */
	int itsSeqNo;
	/**
	 * Still 0 when readPrimerPair builds its query, then overwritten with column 3 of the row it
	 * finds. It is the search-type key for writePrimerPair and the branch value for setTextValues.
	 */
	int itsSearchType;
	private List itsSelectedSeqList = new ArrayList();
	boolean itsPrimerSearchTypeChanged = true;
	/**
	 * Set by readPrimerPair when a stored pair exists for search type 0 (standard flag) or any
	 * other type (NASBA flag). writePrimerPair uses them to choose between an update and an
	 * insert.
	 */
	boolean itsStdCheck;
	boolean itsNasbaCheck;
	private int itsChange;
	private String itsStdSensePrimer;
	private String itsStdAntiSensePrimer;
	private String itsAltSensePrimer;
	private String itsAltAntiSensePrimer;
	private JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	/**
	 * Copied from the constructor; it controls whether the SNP check box and the
	 * max-bases-from-SNP field can be enabled.
	 */
	boolean isSnpSelectedOnSeq;
	private JCheckBox itsSNPCheckBox;
	JRadioButton itsTempleteSpecificRB;
	private JRadioButton itsSeqSpecificPrimerRB;
	private JButton itsReactionCondBtn;
	private boolean isToDesignOnTemplateSpecific;
	JComboBox itsOligoTypeCmbBox;
	private final int COL_SIZE = 6;
	private IntegerField itsMaxBasesFromSnpTextFld;
	private JLabel itsMaxBasesFromSnpLbl;
	private boolean isTempleteIndependent;
	/**
	 * Set by readPrimerParam when a parameter row was found, so writePrimerParam updates that row
	 * instead of inserting a new one.
	 */
	private boolean isParamPresentInDB;
	/**
	 * Mutation length used in the SNP amplicon check. actions() permanently replaces a value of 1
	 * with 0.
	 */
	private int itsMaxMutationLen;

	/**
	 * Creates the HRM primer evaluation dialog.
	 */
	public HRMPrimerEvaluateDlg(TopFrame aFrame, String aAccessionNumber, String aHelpFileName,
			String advPrimerSearchHelpFile, String advPrimerSearchHelpIndex, boolean isTemplateSearchedOnSeq2,
			boolean isCHomologySearchedOnSeq2, boolean isSNPSelectedOnSeq2, boolean isTempleteIndependently,
			int maxMutationLen) {
		// In template-dependent mode the parent must be a TopFrame with at least one selected
		// sequence; otherwise get(0) throws.
		super(aFrame, MenuBundle.getValue("MANUAL_HRMA_DLG_TITLE"));
		itsAccessionNumber = aAccessionNumber;
		itsHelpFileName = aHelpFileName;
		itsAdvPrimerSearchHelpFile = advPrimerSearchHelpFile;
		itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;
		isTempleteIndependent = isTempleteIndependently;
		if (!isTempleteIndependent) {
			itsSelectedSeqList = ((TopFrame) getParent()).getSelectedSeqInfo();
			itsSeqNo = ((SelectedSeqInfo) itsSelectedSeqList.get(0)).getSeqNo();
			// readPrimerParam also sets isParamPresentInDB, which writePrimerParam later reads to
			// choose update or insert.
			itsEvalPrimerParams = readPrimerParam();
		} else
			itsEvalPrimerParams = new HRMManualPrimerParams();

		isTemplateSearchedOnSeq = isTemplateSearchedOnSeq2;
		isCHomologySearchedOnSeq = isCHomologySearchedOnSeq2;
		isSnpSelectedOnSeq = isSNPSelectedOnSeq2;
		// Both fields now refer to one object. Edits made through setValues and the advanced
		// dialog are therefore seen through getParameters too.
		itsActualPrimerParams = itsEvalPrimerParams;
		itsMaxMutationLen = maxMutationLen;
		itsModeType = 11;
		// Must come before initializeComponents, because the primer text fields are filled from
		// itsSensePrimer and itsAntiSensePrimer, which this call loads.
		readPrimerPair();
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new PrimerEvaluateWindowListener(this));

	}

	/**
	 * Stacks the primer input, primer parameter and primer-pair panels vertically in the centre,
	 * with the button row to the south. It relies on initializeComponents having built all four
	 * panels.
	 */
	protected void setLayout() {
		JPanel centralPan = new JPanel();
		centralPan.setLayout(new BoxLayout(centralPan, BoxLayout.Y_AXIS));
		centralPan.add(itsPrimerInputPanel);
		centralPan.add(itsPrimerParamPanel);
		centralPan.add(itsPrimerPairParamPanel);
		getContentPane().add(centralPan, BorderLayout.CENTER);
		getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);

	}

	@Override
	protected void initializeComponents() {
		// Runs first so that inherited members used below, such as itsBtnListener and the
		// OK/Cancel/Help buttons, exist before they are wired or resized.
		super.initializeComponents();
		itsSNPCheckBox = new JCheckBox("Evaluate SNP specific primers");
		itsSNPCheckBox.setEnabled(isSnpSelectedOnSeq);
		itsTempleteSpecificRB = new JRadioButton(MenuBundle.getValue("TEMPLATE_EVAL_CHK_BOX_LABEL"));
		// With no accession number the template option starts selected; otherwise the sequence
		// option starts selected and shows the accession in its caption.
		if (itsAccessionNumber == null || itsAccessionNumber.trim().equals("")) {
			itsSeqSpecificPrimerRB = new JRadioButton(MenuBundle.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL"));
			itsTempleteSpecificRB.setSelected(true);
		} else {
			itsSeqSpecificPrimerRB = new JRadioButton(
					MenuBundle.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL") + "( " + itsAccessionNumber + ")");
			itsSeqSpecificPrimerRB.setSelected(true);
		}
		// The action command is the plain bundle label, without the accession suffix, so actions()
		// can match it whatever caption is shown.
		itsSeqSpecificPrimerRB.setActionCommand(MenuBundle.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL"));

		itsReactionCondBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_REACTION"));
		itsReactionCondBtn.setMnemonic(KeyEvent.VK_R);
		itsReactionCondBtn.addActionListener(itsBtnListener);
		itsSeqSpecificPrimerRB.setMnemonic(KeyEvent.VK_F);
		itsTempleteSpecificRB.setMnemonic(KeyEvent.VK_O);
		itsSeqSpecificPrimerRB.addActionListener(itsBtnListener);
		itsTempleteSpecificRB.addActionListener(itsBtnListener);
		ButtonGroup targetTAUnitGrp = new ButtonGroup();
		targetTAUnitGrp.add(itsSeqSpecificPrimerRB);
		targetTAUnitGrp.add(itsTempleteSpecificRB);
		// A template-independent dialog has no sequence to evaluate against, so the sequence
		// option is disabled and the template option is forced on.
		if (isTempleteIndependent) {
			itsSeqSpecificPrimerRB.setEnabled(false);
			itsTempleteSpecificRB.setSelected(true);
		}

		if (isSnpSelectedOnSeq)
			itsSNPCheckBox.setSelected(true);
		else
			itsSNPCheckBox.setSelected(false);

		// new Integer throws NumberFormatException if the bundle value is not a whole number,
		// which would abort construction.
		itsMinValue = new Integer(MenuBundle.getValue("MIN_RANGE")).intValue();
		itsMaxValue = new Integer(MenuBundle.getValue("MAX_RANGE")).intValue();
		itsAccessionNumberFld = new JTextField(18);
		itsAccessionNumberFld.setMinimumSize(new Dimension(150, 21));
		itsAccessionNumberFld.setMaximumSize(new Dimension(150, 21));
		itsAccessionNumberFld.setPreferredSize(new Dimension(150, 21));
		// Read-only display of the accession; the disabled text colour is set to black so it stays
		// readable while disabled.
		itsAccessionNumberFld.setEditable(false);
		itsAccessionNumberFld.setEnabled(false);
		itsAccessionNumberFld.setDisabledTextColor(Color.black);
		itsAccessionNumberFld.setText(itsAccessionNumber);
		itsAccessionNumberFld.setBackground(getBackground());
		// Each primer field accepts only ALLOWED_CHARS, within the bundle's min/max range, and
		// shows its text in capitals.
		itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
		itsSenseTxtFld.setColumns(18);
		itsSenseTxtFld.setShowCaps(true);
		itsSenseTxtFld.setMinimumSize(new Dimension(150, 21));
		itsSenseTxtFld.setMaximumSize(new Dimension(150, 21));
		itsSenseTxtFld.setPreferredSize(new Dimension(150, 21));
		itsSenseTxtFld.setText(itsSensePrimer);
		itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
		itsAntiSenseTxtFld.setColumns(18);
		itsAntiSenseTxtFld.setShowCaps(true);
		itsAntiSenseTxtFld.setMinimumSize(new Dimension(150, 21));
		itsAntiSenseTxtFld.setMaximumSize(new Dimension(150, 21));
		itsAntiSenseTxtFld.setPreferredSize(new Dimension(150, 21));
		itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
		PrimerEvaluateOligoTypeListener oligoListener = new PrimerEvaluateOligoTypeListener(this);
		// The item order sets the indices tested everywhere else: 0 for the sense primer alone, 1
		// for the antisense primer alone, 2 for both.
		String[] items = { TaqManBundle.getValue("EVAL_SENSE_PRIMER_LBL"),
				TaqManBundle.getValue("EVAL_ANTISENSE_PRIMER_LBL"), TaqManBundle.getValue("EVAL_PRIMER_LBL") };
		itsOligoTypeCmbBox = new JComboBox<>(items);
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_C);
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_V);
		// Each avoid-region box starts checked and enabled only if that search was run on the
		// sequence. Cross homology is also disabled whenever an SNP is selected.
		itsAvoidTempStructChkBox.setSelected(isTemplateSearchedOnSeq);
		itsAvoidCHomologyChkBox.setSelected(isCHomologySearchedOnSeq);
		itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);
		itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq && !isSnpSelectedOnSeq);
		// Field widgets must exist before the panel builders below place them, and the panel
		// builders create labels that the enable helpers later use.
		initPrimerParamPanels();
		itsPrimerInputPanel = manualPrimerPanel();
		itsPrimerParamPanel = primerPanel();
		itsPrimerPairParamPanel = primerPairPanel();
		itsBtnPanel = btnPanel();
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		itsOligoTypeCmbBox.addActionListener(oligoListener);
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
		// Done after the listener is attached, so the listener can act on the first selection.
		itsOligoTypeCmbBox.setSelectedIndex(0);
		// For a template-independent dialog all sequence-related parameter controls start
		// disabled.
		if (isTempleteIndependent)
			setEnablePrimerParamForTemplate(false);
	}

	/**
	 * Inits this object's primer parameter panels.
	 */
	protected void initPrimerParamPanels() {
		// One catch covers every widget built here. An exception stops the rest of the setup and
		// leaves later fields unassigned.
		try {
			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			// The advanced dialog gets the same parameter object, so values it edits land in
			// itsEvalPrimerParams and in itsActualPrimerParams.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsEvalPrimerParams, this, itsAdvPrimerSearchHelpFile,
					itsAdvPrimerSearchHelpIndex, false);
			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
			itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
			// These commands are what actions() compares against to open the primer or primer-pair
			// section of the advanced dialog.
			itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");
			// Each numeric field takes the current value, the lower limit, the upper limit and the
			// default from the parameter object. defaultValues later reads the default back from
			// the field.
			itsMinPrimerLenTextFld = new IntegerField(itsActualPrimerParams.getMinLength(),
					itsActualPrimerParams.getMinLengthLR(), itsActualPrimerParams.getMinLengthUR(),
					itsActualPrimerParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
			// Validation on focus loss checks a field's range when the user leaves it; checkBounds
			// checks only the field that currently has focus.
			itsMinPrimerLenTextFld.validateOnFocusLost(true);
			itsMaxPrimerLenTextFld = new IntegerField(itsActualPrimerParams.getMaxLength(),
					itsActualPrimerParams.getMaxLengthLR(), itsActualPrimerParams.getMaxLengthUR(),
					itsActualPrimerParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(6);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);
			itsTargetTATextFld = new FloatField(itsActualPrimerParams.getIdealTa(),
					itsActualPrimerParams.getIdealTaLR(), itsActualPrimerParams.getIdealTaUR(),
					itsActualPrimerParams.getIdealTaDefault(), COL_WIDTH);
			itsTargetTATextFld.setColumns(6);
			itsTargetTATextFld.validateOnFocusLost(true);
			itsTargetTMTextFld = new FloatField(itsActualPrimerParams.getIdealTm(),
					itsActualPrimerParams.getIdealTmLR(), itsActualPrimerParams.getIdealTmUR(),
					itsActualPrimerParams.getIdealTmDefault(), COL_WIDTH);
			itsTargetTMTextFld.setColumns(6);
			itsTargetTMTextFld.validateOnFocusLost(true);
			itsTaToleranceTextFld = new FloatField(itsActualPrimerParams.getTaTolrence(),
					itsActualPrimerParams.getTaTolrenceLR(), itsActualPrimerParams.getTaTolrenceUR(),
					itsActualPrimerParams.getDefaultTaTolrence(), 6);
			itsTaToleranceTextFld.setColumns(6);
			itsTaToleranceTextFld.validateOnFocusLost(true);
			itsTmToleranceTextFld = new FloatField(itsActualPrimerParams.getTmTolerance(),
					itsActualPrimerParams.getTmToleranceLR(), itsActualPrimerParams.getTmToleranceUR(),
					itsActualPrimerParams.getTmToleranceDefault(), 6);
			itsTmToleranceTextFld.setColumns(6);
			itsTmToleranceTextFld.validateOnFocusLost(true);
			itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
			itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
			ButtonGroup targetTAUnitGrp = new ButtonGroup();
			targetTAUnitGrp.add(itsOptTARadioBtn);
			targetTAUnitGrp.add(itsOptTMRadioBtn);
			PrimerEvaluateTargetListener targetLisener = new PrimerEvaluateTargetListener(this);
			itsOptTARadioBtn.addItemListener(targetLisener);
			itsOptTMRadioBtn.addItemListener(targetLisener);
			// Only one of the two radio buttons is selected, matching the stored optimise-Tm flag;
			// the matching Tm or Ta fields are then enabled.
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
			setPrimerTMTextFldEnabled(itsActualPrimerParams.getOptimizeTm());
			itsMinProductTextFld = new IntegerField(itsActualPrimerParams.getMinProductLen(),
					itsActualPrimerParams.getMinProductLenLR(), itsActualPrimerParams.getMinProductLenUR(),
					itsActualPrimerParams.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(6);
			itsMinProductTextFld.validateOnFocusLost(true);
			itsMaxProductTextFld = new IntegerField(itsActualPrimerParams.getMaxProductLen(),
					itsActualPrimerParams.getMaxProductLenLR(), itsActualPrimerParams.getMaxProductLenUR(),
					itsActualPrimerParams.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(6);
			itsMaxProductTextFld.validateOnFocusLost(true);
			itsPrimerNoTxtFld = new IntegerField(itsActualPrimerParams.getAlternateOligoCount(),
					itsActualPrimerParams.getAltOligoCountLR(), itsActualPrimerParams.getAltOligoCountUR(),
					itsActualPrimerParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(6);
			itsPrimerNoTxtFld.validateOnFocusLost(true);
			// A separate try so that a range error on this field is reported on its own, before it
			// is configured below.
			try {
				itsMaxBasesFromSnpTextFld = new IntegerField(itsActualPrimerParams.getMaxBasesFromSnp(),
						itsActualPrimerParams.getMaxBasesFromSnpLR(), itsActualPrimerParams.getMaxBasesFromSnpUR(),
						itsActualPrimerParams.getMaxBasesFromSnpDefault());
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			itsMaxBasesFromSnpTextFld.validateOnFocusLost(true);
			itsMaxBasesFromSnpTextFld.setColumns(COL_WIDTH);
			itsMaxBasesFromSnpLbl = new JLabel(MenuBundle.getValue("MAX_BASES_FROM_MUTATION_LBL"));
			itsMaxBasesFromSnpLbl.setDisplayedMnemonic(KeyEvent.VK_U);
			itsMaxBasesFromSnpLbl.setLabelFor(itsMaxBasesFromSnpTextFld);
			// The max-bases-from-SNP field is usable only in template-dependent mode and only when
			// at least one SNP is selected in the chosen sequences.
			if (!isTempleteIndependent) {
				if (SequenceUtil.countSnpSelectionState(itsSelectedSeqList) != 0) {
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
	 * Turns the length-range and amplicon/pair-count controls on or off together. actions() turns
	 * them off when both primers are evaluated and on for a single primer.
	 */
	final void setEvalPrimFieldEnabled(boolean isEnabled) {
		itsLenRangeFromLbl.setEnabled(isEnabled);
		itsLenRangeToLbl.setEnabled(isEnabled);
		itsMinPrimerLenTextFld.setEnabled(isEnabled);
		itsMaxPrimerLenTextFld.setEnabled(isEnabled);
		itsAmpliconLenRangeFromLbl.setEnabled(isEnabled);
		itsAmpliconLenRangeToLbl.setEnabled(isEnabled);
		itsAmpliconLenRangeBPLbl.setEnabled(isEnabled);
		itsLenRangeBPLbl.setEnabled(isEnabled);
		itsAlternatePrimerPairsLbl.setEnabled(isEnabled);
		itsMaxProductTextFld.setEnabled(isEnabled);
		itsMinProductTextFld.setEnabled(isEnabled);
		itsPrimerNoTxtFld.setEnabled(isEnabled);

	}

	/**
	 * Turns the sequence-dependent parameter controls on or off. When enabling, the avoid-region
	 * boxes and the SNP box follow the flags recorded at construction, and only the Tm or the Ta
	 * group is made editable, whichever is selected.
	 */
	public void setEnablePrimerParamForTemplate(boolean isEnabled) {
		itsPrimerParamPanel.setEnabled(isEnabled);
		itsPrimerPairParamPanel.setEnabled(isEnabled);
		itsDefaultButton.setEnabled(isEnabled);
		if (isEnabled) {
			if (isCHomologySearchedOnSeq)
				itsAvoidCHomologyChkBox.setEnabled(true);
			else
				itsAvoidCHomologyChkBox.setEnabled(false);
			if (isTemplateSearchedOnSeq)
				itsAvoidTempStructChkBox.setEnabled(true);
			else
				itsAvoidTempStructChkBox.setEnabled(false);
		} else {
			itsAvoidCHomologyChkBox.setEnabled(false);
			itsAvoidTempStructChkBox.setEnabled(false);
		}
		itsOptTMRadioBtn.setEnabled(isEnabled);
		itsOptTARadioBtn.setEnabled(isEnabled);
		itsPrimerAdvBtn.setEnabled(isEnabled);
		itsMinPrimerLenTextFld.setEnabled(isEnabled);
		itsMaxPrimerLenTextFld.setEnabled(isEnabled);
		itsMaxProductTextFld.setEnabled(isEnabled);
		itsPrimerNoTxtFld.setEnabled(isEnabled);
		itsMinProductTextFld.setEnabled(isEnabled);
		itsMaxProductTextFld.setEnabled(isEnabled);
		itsPrimerNoTxtFld.setEnabled(isEnabled);
		itsMinProductTextFld.setEnabled(isEnabled);
		itsPairAdvBtn.setEnabled(isEnabled);
		// Net effect: the SNP distance field is enabled only when an SNP is selected and isEnabled
		// is true. In every other case it ends disabled.
		if (isSnpSelectedOnSeq) {
			itsMaxBasesFromSnpTextFld.setEnabled(true);
			itsMaxBasesFromSnpLbl.setEnabled(true);
			if (!isEnabled) {
				itsMaxBasesFromSnpTextFld.setEnabled(false);
				itsMaxBasesFromSnpLbl.setEnabled(false);
			}
		} else {
			itsMaxBasesFromSnpTextFld.setEnabled(false);
			itsMaxBasesFromSnpLbl.setEnabled(false);
		}
		if (isEnabled) {
			itsLenRangeToLbl.setForeground(Color.black);
			itsLenRangeBPLbl.setForeground(Color.black);
			itsAmpliconLenRangeToLbl.setForeground(Color.black);
			itsAmpliconLenRangeBPLbl.setForeground(Color.black);
			if (isSnpSelectedOnSeq) {
				itsSNPCheckBox.setEnabled(true);
			} else
				itsSNPCheckBox.setEnabled(false);
			// Only the selected Tm or Ta group is restyled here; the other group keeps the state
			// setPrimerTMTextFldEnabled gave it.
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
			} else {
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
			// When disabling, text and labels turn gray and the selected group becomes read-only
			// with the dialog's background colour.
			itsLenRangeToLbl.setForeground(Color.gray);
			itsLenRangeBPLbl.setForeground(Color.gray);
			itsAmpliconLenRangeToLbl.setForeground(Color.gray);
			itsAmpliconLenRangeBPLbl.setForeground(Color.gray);
			itsSNPCheckBox.setEnabled(false);
			if (itsOptTMRadioBtn.isSelected()) {
				itsTargetTMTextFld.setBackground(getBackground());
				itsTmToleranceTextFld.setBackground(getBackground());

				itsTargetTMTextFld.setEditable(false);
				itsTmToleranceTextFld.setEditable(false);
				itsTargetTMTextFld.setForeground(Color.gray);
				itsTmToleranceTextFld.setForeground(Color.gray);
				itsTmPlusMinusLbl.setForeground(Color.gray);
				itsTmDgrLbl.setForeground(Color.gray);

			} else {
				itsTargetTATextFld.setBackground(getBackground());
				itsTaToleranceTextFld.setBackground(getBackground());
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
	 * Returns the sense primer.
	 * 
	 * @return the sense primer
	 */
	public String getSensePrimer() {

		// Upper-cased with a fixed English locale so that the result does not change with the
		// user's default locale.
		return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Returns the anti sense primer.
	 * 
	 * @return the anti sense primer
	 */
	public String getAntiSensePrimer() {
		return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Sets the label for NASBA primer
	 */
	public void setLabelForNASBA() {
		// Swaps the captions and mnemonics to the NASBA wording. setLabelFor keeps each mnemonic
		// moving focus to its own primer field.
		itsSensePrimerLbl.setText(MenuBundle.getValue("NASBA_SENSE_LBL"));
		itsSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_2);
		itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
		itsAntiSensePrimerLbl.setText(MenuBundle.getValue("NASBA_ANTISENSE_LBL"));
		itsAntiSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_1);
		itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
	}

	/**
	 * Sets the label for default primer
	 */
	public void setLabelForDefault() {
		// Restores the standard sense and antisense captions with mnemonics S and I.
		itsSensePrimerLbl.setText(MenuBundle.getValue("SENSE_PRIMER_LBL"));
		itsSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
		itsAntiSensePrimerLbl.setText(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
		itsAntiSensePrimerLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
	}

	/**
	 * Instance field initialisers run before the constructor body, so these labels already exist
	 * when manualPrimerPanel calls setLabelForDefault.
	 */
	JLabel itsSensePrimerLbl = new JLabel();
	JLabel itsAntiSensePrimerLbl = new JLabel();

	/**
	 * Creates panel contains primer input fields.
	 */
	private JPanel manualPrimerPanel() {
		// Builds a two-column grid: the left column holds the captions for Evaluate, Sense and
		// Antisense, and the right column holds the combo box and the two primer fields on
		// matching rows.
		JLabel accessionNumLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		accessionNumLbl.setLabelFor(itsAccessionNumberFld);
		setLabelForDefault();
		JLabel senseStartBFLabel = new JLabel(MenuBundle.getValue("5END_LBL"));
		JLabel senseBFLabel = new JLabel(MenuBundle.getValue("3END_LABEL"));
		JLabel antiSenseStartBFLabel = new JLabel(MenuBundle.getValue("5END_LBL"));
		JLabel antiSenseBFLabel = new JLabel(MenuBundle.getValue("3END_LABEL"));
		JPanel accessionNumberPanel = new JPanel();
		accessionNumberPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		accessionNumberPanel.add(accessionNumLbl);

		JPanel senseLabelPanel = new JPanel();
		senseLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		senseLabelPanel.add(itsSensePrimerLbl);

		JPanel antiSenseLabelPanel = new JPanel();
		antiSenseLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		antiSenseLabelPanel.add(itsAntiSensePrimerLbl);

		JPanel itsAccessionPanel = new JPanel();
		itsAccessionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsAccessionPanel.add(Box.createHorizontalStrut(10));
		itsAccessionPanel.add(itsAccessionNumberFld);

		JPanel senseLabelTextFldPanel = new JPanel();
		senseLabelTextFldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		senseLabelTextFldPanel.add(senseStartBFLabel);
		senseLabelTextFldPanel.add(itsSenseTxtFld);
		senseLabelTextFldPanel.add(senseBFLabel);

		JPanel antiSenseLabelTextFldPanel = new JPanel();
		antiSenseLabelTextFldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		antiSenseLabelTextFldPanel.add(antiSenseStartBFLabel);
		antiSenseLabelTextFldPanel.add(itsAntiSenseTxtFld);
		antiSenseLabelTextFldPanel.add(antiSenseBFLabel);

		JLabel blankLbl = new JLabel();
		JLabel blankLbl1 = new JLabel();
		// Eval row
		JPanel evalLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel evalLbl = new JLabel(TaqManBundle.getValue("EVALUATE_LBL"));
		evalLbl.setLabelFor(itsOligoTypeCmbBox);
		evalLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		evalLabelPanel.add(evalLbl);

		JPanel evalTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		evalTxtFldPanel.add(Box.createHorizontalStrut(10));
		// The combo gets the same height as the sense field so that the rows of the two grid
		// columns line up.
		itsOligoTypeCmbBox.setPreferredSize(new Dimension(150, (int) itsSenseTxtFld.getPreferredSize().getHeight()));
		evalTxtFldPanel.add(itsOligoTypeCmbBox);

		JPanel upperLabelTextFldPanel = new JPanel(new GridLayout(0, 1));
		upperLabelTextFldPanel.add(evalLabelPanel);
		upperLabelTextFldPanel.add(senseLabelPanel);
		upperLabelTextFldPanel.add(antiSenseLabelPanel);
		JPanel bottomLabelTextFldPanel1 = new JPanel(new GridLayout(0, 1));
		bottomLabelTextFldPanel1.add(evalTxtFldPanel);
		bottomLabelTextFldPanel1.add(senseLabelTextFldPanel);
		bottomLabelTextFldPanel1.add(antiSenseLabelTextFldPanel);
		JPanel primerInputPanel1 = new JPanel();
		primerInputPanel1.setLayout(new BoxLayout(primerInputPanel1, BoxLayout.X_AXIS));
		primerInputPanel1.add(upperLabelTextFldPanel);
		primerInputPanel1.add(bottomLabelTextFldPanel1);
		primerInputPanel1.setBorder(BorderFactory.createTitledBorder("Evaluate"));
		return primerInputPanel1;
	}

	/**
	 * Creates panel contains primer parameter panels.
	 */
	private JPanel primerPanel() {
		// Builds three rows (Tm, Ta, primer length) in three aligned columns: caption or radio,
		// value field, and tolerance or max field. The reaction-condition and advanced buttons go
		// underneath.
		itsLenRangeFromLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		itsLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLenRangeFromLbl.setLabelFor(itsMinPrimerLenTextFld);
		itsLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsLenRangeToLbl.setLabelFor(itsMaxPrimerLenTextFld);
		JPanel radioBtnPanel = new JPanel(new GridLayout(3, 1));
		radioBtnPanel.add(itsOptTMRadioBtn);
		radioBtnPanel.add(itsOptTARadioBtn);
		radioBtnPanel.add(itsLenRangeFromLbl);
		JPanel textFieldPnl = new JPanel(new GridLayout(3, 1));
		JPanel tmTextFieldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmTextFieldPnl.add(itsTargetTMTextFld);
		tmTextFieldPnl.add(itsTmPlusMinusLbl);
		JPanel taTextFieldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTextFieldPnl.add(itsTargetTATextFld);
		taTextFieldPnl.add(itsTaPlusMinusLbl);
		JPanel primerLenTxtFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerLenTxtFldPnl.add(itsMinPrimerLenTextFld);
		primerLenTxtFldPnl.add(itsLenRangeToLbl);
		textFieldPnl.add(tmTextFieldPnl);
		textFieldPnl.add(taTextFieldPnl);
		textFieldPnl.add(primerLenTxtFldPnl);
		JPanel label2Panel = new JPanel(new GridLayout(3, 1));
		JPanel tmpanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmpanel.add(itsTmToleranceTextFld);
		tmpanel.add(itsTmDgrLbl);
		JPanel tapanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tapanel.add(itsTaToleranceTextFld);
		tapanel.add(itsTaDgrLbl);
		JPanel primerpanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerpanel1.add(itsMaxPrimerLenTextFld);
		itsLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		primerpanel1.add(itsLenRangeBPLbl);
		label2Panel.add(tmpanel);
		label2Panel.add(tapanel);
		label2Panel.add(primerpanel1);
		JPanel primerLengthPanel = new JPanel();
		// A GridLayout with a fixed row count adds columns as needed, so the four children here,
		// including an empty spacer panel, lie in four columns.
		primerLengthPanel.setLayout(new GridLayout(1, 3));
		primerLengthPanel.add(radioBtnPanel);
		primerLengthPanel.add(new JPanel());
		primerLengthPanel.add(textFieldPnl);
		primerLengthPanel.add(label2Panel);
		JPanel SouthPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SouthPnl.add(itsReactionCondBtn);
		SouthPnl.add(itsPrimerAdvBtn);
		JPanel primerParamPnl = new JPanel(new BorderLayout());
		primerParamPnl.add(primerLengthPanel, BorderLayout.CENTER);
		primerParamPnl.add(SouthPnl, BorderLayout.SOUTH);

		primerParamPnl.setBorder(
				BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return primerParamPnl;
	}

	/**
	 * Creates panel contains primer pair parameter panels.
	 */
	private JPanel primerPairPanel() {
		// Builds the pair section: the avoid-template check box on top, then a label column and a
		// field column with rows for SNP distance, amplicon range, alternative pair count, and a
		// blank row beside the advanced button.
		JPanel primerPairPnl = new JPanel();

		JPanel maxBasesFromSnpTextFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxBasesFromSnpTextFld.add(itsMaxBasesFromSnpTextFld);
		itsAmpliconLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
		itsAmpliconLenRangeToLbl.setLabelFor(itsMaxProductTextFld);
		itsAlternatePrimerPairsLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		itsAlternatePrimerPairsLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsAlternatePrimerPairsLbl.setLabelFor(itsPrimerNoTxtFld);
		JPanel primerProductpanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerProductpanel.add(itsMinProductTextFld);
		primerProductpanel.add(itsAmpliconLenRangeToLbl);
		primerProductpanel.add(Box.createHorizontalStrut(17));
		primerProductpanel.add(itsMaxProductTextFld);
		itsAmpliconLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL") + " ");
		primerProductpanel.add(itsAmpliconLenRangeBPLbl);
		JPanel primerPairpanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerPairpanel.add(itsPrimerNoTxtFld);
		itsAmpliconLenRangeFromLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		itsAmpliconLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsAmpliconLenRangeFromLbl.setLabelFor(itsMinProductTextFld);
		JPanel primerPairText = new JPanel(new GridLayout(0, 1));
		primerPairText.add(itsMaxBasesFromSnpLbl);
		primerPairText.add(itsAmpliconLenRangeFromLbl);
		primerPairText.add(itsAlternatePrimerPairsLbl);
		primerPairText.add(new JLabel(" "));
		JPanel primerProductPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerProductPanel.add(itsPairAdvBtn);
		JPanel primerPairTxt = new JPanel(new GridLayout(0, 1));
		primerPairTxt.add(maxBasesFromSnpTextFld);
		primerPairTxt.add(primerProductpanel);
		primerPairTxt.add(primerPairpanel);
		primerPairTxt.add(primerProductPanel);
		primerPairPnl.setLayout(new BoxLayout(primerPairPnl, BoxLayout.Y_AXIS));
		primerPairPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
		JPanel primerPairPanel = new JPanel();
		primerPairPanel.setLayout(new GridLayout(1, 2));
		primerPairPanel.add(primerPairText);
		primerPairPanel.add(primerPairTxt);
		primerPairPnl.add(getAvoidRegionsPanel());
		primerPairPnl.add(primerPairPanel);
		JPanel primerPairParamPanel = new JPanel(new BorderLayout());
		primerPairParamPanel.add(primerPairPnl, BorderLayout.NORTH);
		return primerPairParamPanel;
	}

	/**
	 * Creates panel contains dialog buttons.
	 */
	private JPanel btnPanel() {
		// Gives Help and OK the Cancel button's preferred size so that all three right-hand
		// buttons are the same width.
		Dimension btnSize = itsCancelBtn.getPreferredSize();
		itsHelpBtn.setPreferredSize(btnSize);
		itsHelpBtn.setMinimumSize(btnSize);
		itsHelpBtn.setMaximumSize(btnSize);
		itsOkBtn.setPreferredSize(btnSize);
		itsOkBtn.setMinimumSize(btnSize);
		itsOkBtn.setMaximumSize(btnSize);
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		itsDefaultButton.addActionListener(itsBtnListener);
		// Not default-capable, so pressing Enter does not trigger the reset-to-defaults button.
		itsDefaultButton.setDefaultCapable(false);
		JPanel leftBtnPanel = new JPanel();
		leftBtnPanel.add(itsDefaultButton);
		JPanel rightBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightBtnPanel.add(itsOkBtn);
		rightBtnPanel.add(itsCancelBtn);
		rightBtnPanel.add(itsHelpBtn);
		JPanel btnPa = new JPanel();
		btnPa.setLayout(new BorderLayout());
		btnPa.add(leftBtnPanel, BorderLayout.WEST);
		btnPa.add(rightBtnPanel, BorderLayout.EAST);
		return btnPa;
	}

	/**
	 * Holds only the avoid-template-structure check box.
	 */
	private JPanel getAvoidRegionsPanel() {
		JPanel avoidRegionsPanel = new JPanel();
		avoidRegionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));
		avoidRegionsPanel.add(itsAvoidTempStructChkBox);
		return avoidRegionsPanel;
	}

	/**
	 * Method to read records fromPrimerpair Table
	 */
	private void readPrimerPair() {
		// Looks up the query template by key, then substitutes the sequence number, mode and
		// search type for the #...# placeholders.
		String field2 = "";
		PreparedStatement Statement1 = null;
		try {
			field2 = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "GET_RESULT_ON_SEQNO_QRY");
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("#SEQNO#", "" + itsSeqNo);
			values.put("#MODETYPE#", itsModeType + "");
			// itsSearchType is still 0 here, so the lookup always uses search type 0.
			values.put("#SEARCHTYPE#", itsSearchType + "");
			String sql = PAppDataBase.getQueryManager().getQuery(field2, values);
			ResultSet RS = PAppDataBase.getDatabase().executeQuery(sql);
			// Only the first row is used. Columns 3, 5 and 6 give the search type, sense primer
			// and antisense primer.
			if (RS.next()) {
				itsSearchType = RS.getInt(3);
				itsSensePrimer = RS.getString(5);
				itsAntiSensePrimer = RS.getString(6);
				if (itsSearchType == 0)
					itsStdCheck = true;
				else
					itsNasbaCheck = true;
			} else {
				itsSensePrimer = "";
				itsAntiSensePrimer = "";

				itsStdCheck = false;
				itsNasbaCheck = false;
			}
		} catch (Exception E) {

		}
	}

	/**
	 * Methods saves primerPairInfo.
	 */
	protected void writePrimerPair() {
		// Updates the stored row when readPrimerPair found one for the current search type;
		// otherwise inserts a new row.
		PreparedStatement Statement1 = null;
		PreparedStatement Statement2 = null;

		String field3 = null;
		try {
			if ((itsSearchType == 0 && itsStdCheck)
					|| (itsSearchType == 1 && itsNasbaCheck)) {
				field3 = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "UPDATE_SEL_QRY");
				Statement2 = PAppDataBase.getDatabase().getPreparedStatement(field3);
				// The update query binds the three values at positions 1 to 3 and the key columns
				// at 4 to 6. The insert binds the keys first, at 1 to 3.
				Statement2.setInt(4, itsSeqNo);
				Statement2.setInt(5, itsModeType);
				Statement2.setInt(6, itsSearchType);
				Statement2.setString(1, "");
				// The stored primers come from getSensePrimer and getAntiSensePrimer, so they are
				// saved in upper case.
				Statement2.setString(2, getSensePrimer());
				Statement2.setString(3, getAntiSensePrimer());
				Statement2.executeUpdate();
			} else {
				String sql = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "ADD_PROPS_QRY");
				Statement1 = PAppDataBase.getDatabase().getPreparedStatement(sql);
				Statement1.setInt(1, itsSeqNo);
				Statement1.setInt(2, itsModeType);
				Statement1.setInt(3, itsSearchType);
				Statement1.setString(4, "");
				Statement1.setString(5, getSensePrimer());
				Statement1.setString(6, getAntiSensePrimer());
				Statement1.executeUpdate();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restore default primer parameter values.
	 */
	public void defaultValues() {
		// Resets every parameter field to the default it was built with, and the radio buttons to
		// the parameter object's default optimise-Tm flag. The parameter object itself changes
		// only when setValues runs.
		try {
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getDefaultOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getDefaultOptimizeTm());
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
			itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
			itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
			itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
			itsMaxBasesFromSnpTextFld.setValue(itsMaxBasesFromSnpTextFld.getDefaultValue());
		} catch (TKOutOfRangeException anOutOfRangeExp) {
			anOutOfRangeExp.printStackTrace();
		}
	}

	/**
	 * Update primer parameter values.
	 */
	public void updateValues() {
		// Reloads the fields from the shared parameter object, for example after it has been
		// changed elsewhere. The max-bases-from-SNP field is not refreshed here.
		try {
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
			itsTargetTMTextFld.setValue(itsActualPrimerParams.getIdealTm());
			itsTargetTATextFld.setValue(itsActualPrimerParams.getIdealTa());
			itsTmToleranceTextFld.setValue(itsActualPrimerParams.getTmTolerance());
			itsTaToleranceTextFld.setValue(itsActualPrimerParams.getTaTolrence());
			itsMinPrimerLenTextFld.setValue(itsActualPrimerParams.getMinLength());
			itsMaxPrimerLenTextFld.setValue(itsActualPrimerParams.getMaxLength());
			itsPrimerNoTxtFld.setValue(itsActualPrimerParams.getAlternateOligoCount());
			itsMinProductTextFld.setValue(itsActualPrimerParams.getMinProductLen());
			itsMaxProductTextFld.setValue(itsActualPrimerParams.getMaxProductLen());
		} catch (TKOutOfRangeException anOutOfRangeExp) {
			anOutOfRangeExp.printStackTrace();
		}
	}

	/**
	 * Enables or greys out every parameter label, button and field. Of the Tm and Ta groups, only
	 * the one whose radio button is selected is changed.
	 */
	private void enableComponentsState(boolean enable) {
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
				itsTargetTMTextFld.setBackground(getBackground());
				itsTmToleranceTextFld.setBackground(getBackground());
			}
			if (itsOptTARadioBtn.isSelected()) {
				itsTargetTATextFld.setBackground(getBackground());
				itsTaToleranceTextFld.setBackground(getBackground());
			}
			itsMinPrimerLenTextFld.setBackground(getBackground());
			itsMaxPrimerLenTextFld.setBackground(getBackground());
			itsPrimerNoTxtFld.setBackground(getBackground());
			itsMinProductTextFld.setBackground(getBackground());
			itsMaxProductTextFld.setBackground(getBackground());
		}
	}

	/**
	 * Changes only the boxes whose search was run on the sequence; the others keep their current
	 * state.
	 */
	private void enableAvoidRegionsCheckBox(boolean isEnable) {
		if (isCHomologySearchedOnSeq)
			itsAvoidCHomologyChkBox.setEnabled(isEnable);
		if (isTemplateSearchedOnSeq)
			itsAvoidTempStructChkBox.setEnabled(isEnable);
	}

	/**
	 * Set primer sense and anti sense primer.
	 */
	protected void setPrimerPair(boolean isPrimerInspection) {
		// true fills the fields with the primers loaded by readPrimerPair; false clears both
		// fields.
		if (isPrimerInspection) {
			itsSenseTxtFld.setText(itsSensePrimer);
			itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
		} else {
			itsSenseTxtFld.setText("");
			itsAntiSenseTxtFld.setText("");
		}
	}

	/**
	 * Handles actions performed by user.
	 * 
	 */
	protected void actions(ActionEvent e) {
		// Used as the separator between the message parts in the minimum-length error messages
		// below.
		String lineseparator = System.getProperty("space");
		// checkBounds runs first, so an invalid value in the focused field stops the advanced
		// dialog from opening. Focus then returns to the active Tm or Ta target field.
		if (e.getActionCommand().equals("Primer") && checkBounds()) {
			itsAdvanceDlg.setIsEnabledTextFields(true, PRIMER_PARAM);
			itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
			if (itsOptTMRadioBtn.isSelected())
				itsTargetTMTextFld.grabFocus();
			else
				itsTargetTATextFld.grabFocus();
		}
		if (e.getActionCommand().equals("Primer Pair") && checkBounds()) {
			itsAdvanceDlg.setIsEnabledTextFields(true, PRIMER_PAIR_PARAM);
			itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
			itsMinProductTextFld.grabFocus();
		}
		boolean flag = true;
		// The OK path runs these steps in order: minimum text length, min/max ordering, primer
		// length against the range, copying into the parameter object, amplicon size check, then
		// closing and saving.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// The sense primer needs at least itsMinValue letters when it is evaluated alone
			// (index 0) or with the antisense primer (index 2); index 1 or 2 checks the antisense
			// primer the same way.
			if ((itsOligoTypeCmbBox.getSelectedIndex() == 0 || itsOligoTypeCmbBox.getSelectedIndex() == 2)
					&& itsSenseTxtFld.getText().length() < itsMinValue) {
				String msg = MSGBundle.getValue("MIN_BASES1") + lineseparator + itsMinValue + lineseparator
						+ MSGBundle.getValue("SENSE_MIN_BASES2");
				JOptionPane.showMessageDialog(itsParentFrame, msg, PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				itsSenseTxtFld.grabFocus();
				flag = false;
				return;
			}
			if ((itsOligoTypeCmbBox.getSelectedIndex() == 1 || itsOligoTypeCmbBox.getSelectedIndex() == 2)
					&& itsAntiSenseTxtFld.getText().length() < itsMinValue) {
				String msg = MSGBundle.getValue("MIN_BASES1") + lineseparator + itsMinValue + lineseparator
						+ MSGBundle.getValue("ANTISENSE_MIN_BASES2");
				JOptionPane.showMessageDialog(itsParentFrame, msg, PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				itsAntiSenseTxtFld.grabFocus();
				flag = false;
				return;
			}
			// Puts each range in order before validation; for example a minimum of 30 and a
			// maximum of 18 become 18 and 30.
			swapFldVal(itsMinPrimerLenTextFld, itsMaxPrimerLenTextFld);
			swapFldVal(itsMinProductTextFld, itsMaxProductTextFld);
			// Length-range validation applies only to a single primer on a sequence; evaluating
			// both primers skips it.
			if (!isTempleteIndependent) {
				if (itsOligoTypeCmbBox.getSelectedIndex() == 0)
					flag = validatePrimerLength(true);
				else if (itsOligoTypeCmbBox.getSelectedIndex() == 1)
					flag = validatePrimerLength(false);
			}
			// setValues writes into the shared parameter object before the amplicon checks below.
			// A later rejection still leaves those new values in the object.
			if (flag && setValues()) {
				boolean isValidValue = false;
				int minlen = Math.min(itsActualPrimerParams.getMinLength(), itsActualPrimerParams.getMaxLength());
				int ampliconlen = Math.min(itsActualPrimerParams.getMinProductLen(),
						itsActualPrimerParams.getMaxProductLen());
				// Evaluating both primers, or a template-independent dialog, skips the amplicon
				// check.
				if ((itsOligoTypeCmbBox.getSelectedIndex() != 0 && itsOligoTypeCmbBox.getSelectedIndex() != 1)
						|| isTempleteIndependent)
					isValidValue = true;
				else if (Math.abs(itsActualPrimerParams.getMaxLength()
						- itsActualPrimerParams.getMinLength()) < LENGTH_RANGE) {
					if (SequenceUtil.countSnpSelectionState(itsSelectedSeqList) == 0) {
						// Without SNPs the smallest amplicon must exceed twice the shorter primer
						// length. For example, primers 18 to 24 and products from 100 give 100 >
						// 36, which passes.
						if (ampliconlen > 2 * minlen)
							isValidValue = true;
						else {
							JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SMALL_PROD_LEN"),
									PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
							itsMinProductTextFld.grabFocus();
						}
					} else {
						int minDistFromSNP = itsActualPrimerParams.getMaxBasesFromSnp();
						// A mutation length of 1 counts as 0 in this formula, and the field keeps
						// 0 afterwards.
						if (itsMaxMutationLen == 1)
							itsMaxMutationLen = 0;
						// With SNPs, each primer also needs its SNP distance. For example, minlen
						// 18, distance 10 and mutation length 0 require an amplicon longer than
						// 56.
						if (ampliconlen > 2 * (minlen + minDistFromSNP) + itsMaxMutationLen)
							isValidValue = true;
						else {
							JOptionPane.showMessageDialog(this, MSGBundle.getValue("SMALL_PROD_LEN_1"),
									PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						}
					}
				} else {
					// Reached when the length range is 25 or wider; for example, 15 to 45 (a gap
					// of 30) is rejected and focus moves to the max length field.
					JOptionPane.showMessageDialog(getParent(),
							MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " + LENGTH_RANGE + ".",
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTextFld.grabFocus();
				}
				if (isValidValue) {
					// The dialog closes and the result is marked OK before saving. Parameters are
					// written only for a sequence-based dialog, because they are keyed by its
					// sequence number.
					dispose();
					itsOption = JOptionPane.OK_OPTION;
					writePrimerPair();
					if (!isTempleteIndependent)
						writePrimerParam();
				}
			}
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
			defaultValues();
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_REACTION"))) {
			new ReactionConditionDlg(itsParentFrame, itsParentFrame.getApp().getReactionConditions()).showDlg();
		}
		// Choosing the sequence option re-enables the parameters. The length and amplicon fields
		// stay off when both primers are evaluated (index 2), and the help topic switches to the
		// SYBR primer evaluation index.
		if (e.getActionCommand().equals(MenuBundle.getValue("SEQUENCE_EVAL_CHK_BOX_LABEL"))) {
			setEnablePrimerParamForTemplate(true);
			if (itsOligoTypeCmbBox.getSelectedIndex() == 2)
				setEvalPrimFieldEnabled(false);
			if (itsOligoTypeCmbBox.getSelectedIndex() == 0)
				setEvalPrimFieldEnabled(true);
			if (itsOligoTypeCmbBox.getSelectedIndex() == 1)
				setEvalPrimFieldEnabled(true);
			itsHelpFileName = FileBundle.getValue("SYBRPRIMER_EVAL_HELP_INDEX");
		}
	}

	/**
	 * Returns false without changes if the focused field fails validation. Otherwise it copies
	 * every field into the shared parameter object and finally lets the advanced dialog apply its
	 * own values.
	 */
	private boolean setValues() {
		try {
			if (!checkBounds())
				return false;
			itsActualPrimerParams.setSnpSpecificEvaluate(itsSNPCheckBox.isSelected());
			itsActualPrimerParams.setMaxBasesFromSnp(itsMaxBasesFromSnpTextFld.getValue());
			itsActualPrimerParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsActualPrimerParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsActualPrimerParams.setIdealTa(itsTargetTATextFld.getValue());
			itsActualPrimerParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsActualPrimerParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			itsActualPrimerParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsActualPrimerParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			itsActualPrimerParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsActualPrimerParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsActualPrimerParams.setMaxProductLen(itsMaxProductTextFld.getValue());
			itsActualPrimerParams.setEntireSeq(false);
			// The search-location code is fixed here; the entire-sequence flag is always cleared.
			itsActualPrimerParams.setSearchLocation(5);
			// A single primer to evaluate is stored only for index 0 or 1; when both are evaluated
			// it is left as it was.
			if (itsOligoTypeCmbBox.getSelectedIndex() == 0) {
				itsActualPrimerParams.setSense(true);
				itsActualPrimerParams.setSinglePrimer(itsSenseTxtFld.getText());
			} else if (itsOligoTypeCmbBox.getSelectedIndex() == 1) {
				itsActualPrimerParams.setSense(false);
				itsActualPrimerParams.setSinglePrimer(itsAntiSenseTxtFld.getText());
			}
			itsRangeStartPosList = new ArrayList();
			itsRangeEndPosList = new ArrayList();
			// A box's state is copied only while it is enabled, so a disabled box keeps the
			// parameter's earlier value.
			if (itsAvoidCHomologyChkBox.isEnabled())
				itsActualPrimerParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());

			if (itsAvoidTempStructChkBox.isEnabled())
				itsActualPrimerParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			itsAdvanceDlg.setAdvanceValues();
			return true;
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Compares the trimmed primer length with the length range. If the length is outside it, the
	 * user is asked whether to widen the range; a yes moves the violated bound to the primer
	 * length, and a no makes the method return false.
	 */
	private boolean validatePrimerLength(boolean isSense) {
		boolean isValidLength = false;
		boolean isLengthIsLarge = false;

		int selectedButton = -1;
		int primerLen = -1;
		if (isSense)
			primerLen = itsSenseTxtFld.getText().trim().length();
		else
			primerLen = itsAntiSenseTxtFld.getText().trim().length();
		try {
			if (primerLen >= itsMinPrimerLenTextFld.getValue() && primerLen <= itsMaxPrimerLenTextFld.getValue()) {
				isValidLength = true;
			} else {
				isValidLength = false;
				if (primerLen > itsMaxPrimerLenTextFld.getValue())
					isLengthIsLarge = true;
			}
			if (!isValidLength) {
				if (isLengthIsLarge) {
					selectedButton = JOptionPane.showConfirmDialog(this,
							MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_UPPER"),
							PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
				} else {
					selectedButton = JOptionPane.showConfirmDialog(this,
							MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_LOWER"),
							PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
				}
				// For example, a 30-letter primer with range 18 to 25 takes the upper branch, and
				// a yes sets the max to 30.
				if (selectedButton == JOptionPane.YES_OPTION) {
					isValidLength = true;
					if (primerLen <= itsMinPrimerLenTextFld.getValue())
						itsMinPrimerLenTextFld.setValue(primerLen);
					else if (primerLen >= itsMaxPrimerLenTextFld.getValue())
						itsMaxPrimerLenTextFld.setValue(primerLen);
				}
				// Focus goes back to the checked primer field whether the user accepted or
				// declined.
				if (isSense)
					itsSenseTxtFld.requestFocus();
				else
					itsAntiSenseTxtFld.requestFocus();
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return isValidLength;
	}

	/**
	 * Swaps the two values only when the first exceeds the second; equal or ordered values are
	 * left alone, and read errors are ignored.
	 */
	private void swapFldVal(IntegerField sourceFld, IntegerField destFld) {
		try {
			int minFldVal = sourceFld.getValue();
			int maxFldVal = destFld.getValue();
			if (minFldVal > maxFldVal) {
				sourceFld.setValue(maxFldVal);
				destFld.setValue(minFldVal);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Return the current PrimerParameter object.
	 */
	public PrimerParameters getPrimerParameters() {
		// The same object that getParameters returns.
		return itsActualPrimerParams;
	}

	/**
	 * Return the Component initiated this Dialog for focus management
	 * 
	 * @return the initiating Component
	 */
	@Override
	protected Component getIntiatorComponent() {
		// The sense primer field is the component returned for focus management.
		return itsSenseTxtFld;
	}

	/**
	 * Gets the primer search type.
	 * 
	 * @return the primer search type
	 */
	public int getPrimerSearchType() {
		return itsPrimerSearchType;
	}

	/**
	 * sets the primer search type
	 * 
	 * @param primerSearchType
	 */
	public void setPrimerSearchType(int primerSearchType) {
		itsPrimerSearchType = primerSearchType;
	}

	/**
	 * Return the current state of the template structure box
	 */
	public boolean isTemplateSearchChecked() {
		return itsAvoidTempStructChkBox.isSelected();
	}

	/**
	 * Return the current state of the cross homology box
	 */
	public boolean isAvoidCHomologyChecked() {
		return itsAvoidCHomologyChkBox.isSelected();
	}

	/**
	 * sets text values
	 */
	public void setTextValues() {
		// Stores the current field text in the standard or alternative slots, depending on the
		// loaded search type, then puts the loaded primers back into the fields.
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
	 * True for index 0 or 1, the two single-primer choices; false when both primers are evaluated.
	 */
	public boolean isSinglePrimerEvaluate() {
		boolean isSinglePrimerEval = false;
		if (itsOligoTypeCmbBox.getSelectedIndex() == 0 || itsOligoTypeCmbBox.getSelectedIndex() == 1)
			isSinglePrimerEval = true;
		return isSinglePrimerEval;
	}

	/**
	 * Only the focused PJTextField is validated; a component of any other type, or no focus owner,
	 * counts as valid. For an invalid field, getValue is called so that its range error is raised,
	 * then caught and printed.
	 */
	private boolean checkBounds() {
		boolean isVerified = true;
		Component focussedComponent = getFocusOwner();
		if (focussedComponent instanceof PJTextField) {
			isVerified = ((PJTextField) focussedComponent).validateText();
			try {
				if (!isVerified) {
					if (focussedComponent instanceof IntegerField)
						((IntegerField) focussedComponent).getValue();
					if (focussedComponent instanceof FloatField)
						((FloatField) focussedComponent).getValue();
				}
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}
		return isVerified;
	}

	/**
	 * Enables disables the text fields for the TM and TA values.
	 * 
	 * @param blnTMSelected
	 *            the bln TM selected
	 */
	final void setPrimerTMTextFldEnabled(boolean blnTMSelected) {

		// The Tm and Ta groups are exclusive: the selected group is enabled with a white
		// background, and the other is disabled with the dialog's background.
		itsTmPlusMinusLbl.setEnabled(blnTMSelected);

		itsTmDgrLbl.setEnabled(blnTMSelected);
		itsTargetTMTextFld.setEnabled(blnTMSelected);
		itsTmToleranceTextFld.setEnabled(blnTMSelected);
		itsTargetTATextFld.setEnabled(!blnTMSelected);

		itsTaToleranceTextFld.setEnabled(!blnTMSelected);
		itsTaPlusMinusLbl.setEnabled(!blnTMSelected);
		itsTaDgrLbl.setEnabled(!blnTMSelected);

		if (blnTMSelected) {
			itsTargetTMTextFld.setBackground(Color.white);
			itsTmToleranceTextFld.setBackground(Color.white);
			itsTargetTATextFld.setBackground(getBackground());
			itsTaToleranceTextFld.setBackground(getBackground());
		} else {
			itsTargetTMTextFld.setBackground(getBackground());
			itsTmToleranceTextFld.setBackground(getBackground());
			itsTargetTATextFld.setBackground(Color.white);
			itsTaToleranceTextFld.setBackground(Color.white);
		}
	}

	/**
	 * Returns parameters
	 * 
	 * @return parameters object
	 */

	public Object getParameters() {
		// The same object as itsActualPrimerParams, so it carries any changes made by setValues.
		return itsEvalPrimerParams;
	}

	public JRadioButton getItsTempleteSpecificRB() {
		return itsTempleteSpecificRB;
	}

	/**
	 * Method to write records to Primerparameter Table
	 */
	private void writePrimerParam() {
		// Both statements are prepared, and isParamPresentInDB, set by readPrimerParam, decides
		// which one runs.
		PreparedStatement updateStatement = null;
		PreparedStatement insertStatement = null;
		String field3 = null;
		String sql = null;

		try {
			field3 = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "UPDATE_SEL_HRM_QRY");
			updateStatement = PAppDataBase.getDatabase().getPreparedStatement(field3);
			sql = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "ADD_PROPS_HRM_QRY");
			insertStatement = PAppDataBase.getDatabase().getPreparedStatement(sql);
			if (isParamPresentInDB) {
				updateStatement.setInt(2, itsSeqNo);
				// The parameter object itself is bound as a Java object. Mode 11 and analysis type
				// 1 match the keys readPrimerParam queries with, so a save can be read back.
				updateStatement.setObject(1, itsActualPrimerParams, Types.JAVA_OBJECT);
				updateStatement.setInt(3, 11);
				updateStatement.setInt(4, 1);
				PAppDataBase.getDatabase().executeUpdate(updateStatement);
			} else {
				// The insert binds the sequence number first and the object second, the reverse of
				// the update's order.
				insertStatement.setInt(1, itsSeqNo);
				insertStatement.setObject(2, itsActualPrimerParams, Types.JAVA_OBJECT);
				insertStatement.setInt(3, 11);
				insertStatement.setInt(4, 1);
				PAppDataBase.getDatabase().executeUpdate(insertStatement);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to read records from Primerparameter Table
	 */
	private PrimerParameters readPrimerParam() {

		String field2 = "";
		HRMManualPrimerParams primerParams = null;
		try {
			// Fetches the stored parameter object for this sequence using the same mode and
			// analysis keys that writePrimerParam writes.
			field2 = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("#SEQNO#", "" + itsSeqNo);
			values.put("#MODETYPE#", "11");
			values.put("#ANALYSISTYPE#", "1");

			String sql = PAppDataBase.getQueryManager().getQuery(field2, values);
			ResultSet RS = PAppDataBase.getDatabase().executeQuery(sql);
			if (RS.next()) {
				// Column 2 holds the serialized object. If it is not an HRMManualPrimerParams, the
				// cast fails, the catch below prints the error, and a new object is used.
				primerParams = (HRMManualPrimerParams) RS.getObject(2);
				isParamPresentInDB = true;
			} else
				isParamPresentInDB = false;

		} catch (Exception E) {
			E.printStackTrace();
		}
		// No row, a failed query or a failed cast all end here with a fresh HRMManualPrimerParams,
		// so the constructor always gets a non-null object.
		if (primerParams == null) {
			primerParams = new HRMManualPrimerParams();
		}
		return primerParams;
	}

}
