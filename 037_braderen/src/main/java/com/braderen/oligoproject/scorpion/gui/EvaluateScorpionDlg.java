/*
 * Builds a dialog whose fields are seeded from evaluation parameters read from a serialized file
 * in the data folder. The user picks whether the probe, the primer pair or both are given. On OK
 * the dialog checks the sequences, copies every field back into the same parameter objects, writes
 * them to the file and closes. The oligo type combo decides which inputs are enabled and which
 * search panel is shown, through listener objects that call back into the package-level methods
 * here. The primer and probe parameter objects are the ones held inside the evaluation parameters,
 * so edits made through them change what getParameters() returns and what gets serialized.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.primer.data.ScorpionPrimerParams;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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

/**
 * The Predesigned Scorpions screen, in the form of EvaluateTaqManDlg: the user gives the probe
 * (with its stems), the primer pair or both; what is not given is searched with the primer or
 * probe parameters below, and the probe-target hybrid dG window can be checked. The chosen values
 * are kept for the next evaluation (EVAL_SCORPION_PRIMER_FILE) and handed to the caller by
 * getParameters().
 */
public class EvaluateScorpionDlg extends AbstractAdvDlg {

	/**
	 * These are combo box indexes, in the order the three labels are added to itsOligoTypeCmbBox.
	 * setValues turns them into two flags: probe gives evalPPair false and evalBeacon true, primer
	 * gives true and false, and both gives true and true.
	 */
	static final int EVAL_PROBE = 0;
	static final int EVAL_PRIMER = 1;
	static final int EVAL_BOTH = 2;

	/**
	 * These are the bases a sequence field accepts, in either case; setValues upper-cases the text
	 * before storing it.
	 */
	private final char[] ALLOWED_CHARS = new char[] {'a', 't', 'g', 'c', 'A', 'T', 'G', 'C'};
	private final int MAX_DIGITES = 6;
	private final int SEQ_FLD_SIZE = 30;
	/**
	 * This is the stem length of the first stem radio button. Button i stands for MIN_STEM_LEN +
	 * i, so the three buttons give 6, 7 and 8.
	 */
	private final int MIN_STEM_LEN = 6;

	/**
	 * Loaded by readEvaluateScorpionParam and never replaced; the two parameter fields below point
	 * into it, so values set through them are serialized with it.
	 */
	EvaluateScorpionSearchParams itsScorpEvalParams;
	ScorpionPrimerParams itsScorpPrimerParams;
	ScorpionProbeParameters itsScorpProbeParams;

	String itsHelpFileName;
	String itsSearchProbeHelpIndex;
	String itsAdvPrimerSearchHelpIndex;
	String itsAdvProbeSearchHelpIndex;

	/**
	 * These are the imported oligo sequences; isPrimerImported decides whether the import check
	 * box can be enabled at all.
	 */
	String[] itsImportedPrimers;
	private boolean isPrimerImported;
	/**
	 * Records whether the template structure and C homology searches were run on the sequence;
	 * each flag gates its own avoid check box.
	 */
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;

	JComboBox itsOligoTypeCmbBox;
	StringField itsSPrimerTxtFld;
	StringField itsASPrimerTxtFld;
	StringField itsProbeTxtFld;
	private JRadioButton[] itsStemLenRBtns;
	JCheckBox itsImportPrimersChkBox;
	JRadioButton itsOutputSensePRBtn;
	private JRadioButton itsOutputAntisensePRBtn;

	private IntegerField itsMinPrimerLenTxtFld, itsMaxPrimerLenTxtFld;
	private IntegerField itsMinProdLenTxtFld, itsMaxProdLenTxtFld;
	private JRadioButton itsTargetTmRBtn, itsTargetTaRBtn;
	FloatField itsTargetTmTxtFld, itsTargetTmTolTxtFld;
	FloatField itsTargetTaTxtFld, itsTargetTaTolTxtFld;
	JLabel itsTmRangeLbl, itsTmDegreeLbl, itsTaRangeLbl, itsTaDegreeLbl;
	JCheckBox itsAvoidCHomologyChkBox;
	JCheckBox itsAvoidTempStructChkBox;

	private IntegerField itsMinProbeLenTxtFld, itsMaxProbeLenTxtFld;
	private FloatField itsProbeTmTxtFld, itsProbeTmTolTxtFld;
	private FloatField itsBeaconTmMinTxtFld, itsBeaconTmMaxTxtFld;

	JCheckBox itsDGCheckBox;
	/**
	 * Mirrors the dG check box. setValues saves this field rather than reading the box, so the
	 * field must be kept current as the box changes. It starts from the stored probe parameters.
	 */
	boolean isToCalculateDG;
	private FloatField itsDGMinTxtFld, itsDGMaxTxtFld;

	JPanel itsSearchParamPanel;
	private JButton itsPrimerAdvBtn, itsProbeAdvBtn, itsDefaultBtn;

	public EvaluateScorpionDlg(TopFrame frame, IOligoImport importedPrimerData,
			String helpFileName, String advPrimerSearchHelpIndex, String advProbeSearchHelpIndex,
			String searchProbeHelpIndex, boolean isTemplateSearch, boolean isCHomologySearch) {
		super(frame, ScorpionBundle.getValue("EVAL_SCORPION_TITLE"));
		// importedPrimerData is dereferenced at once, so it must not be null.
		itsImportedPrimers = importedPrimerData.getOligoSeq();
		isPrimerImported = importedPrimerData.isImported();
		itsHelpFileName = helpFileName;
		itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;
		itsAdvProbeSearchHelpIndex = advProbeSearchHelpIndex;
		itsSearchProbeHelpIndex = searchProbeHelpIndex;
		isTemplateSearchedOnSeq = isTemplateSearch;
		isCHomologySearchedOnSeq = isCHomologySearch;
		// The parameters are read before the fields, which are built from their values and ranges.
		itsScorpEvalParams = readEvaluateScorpionParam();
		itsScorpPrimerParams = itsScorpEvalParams.getScorpionPrimerParameters();
		itsScorpProbeParams = itsScorpEvalParams.getScorpionProbeParameters();
		// Read before initializeComponents, which uses it to select the check box and to enable
		// the dG fields.
		isToCalculateDG = itsScorpProbeParams.isToCalculateDG();
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new EvaluateScorpionWindowListener(this));
	}

	/**
	 * Returns the object the dialog edits. After OK it holds the new values. If setValues stopped
	 * on a range error, the values set before the error stay in it even though the dialog remains
	 * open.
	 */
	public EvaluateScorpionSearchParams getParameters() {
		return itsScorpEvalParams;
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		// All components are built inside one try. A TKOutOfRangeException from any field is
		// printed, and every field after it is skipped and left null.
		try {
			itsOligoTypeCmbBox = new JComboBox(new String[] {ScorpionBundle.getValue("EVAL_PROBE_LBL"),
					ScorpionBundle.getValue("EVAL_PRIMER_LBL"), ScorpionBundle.getValue("EVAL_BOTH_LBL")});

			// These bundle values go through Integer.valueOf, so they must be integer text.
			int minLen = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
			int maxLen = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();
			itsSPrimerTxtFld = new StringField(ALLOWED_CHARS, minLen, maxLen);
			itsSPrimerTxtFld.setColumns(SEQ_FLD_SIZE);
			itsSPrimerTxtFld.setShowCaps(true);
			itsASPrimerTxtFld = new StringField(ALLOWED_CHARS, minLen, maxLen);
			itsASPrimerTxtFld.setColumns(SEQ_FLD_SIZE);
			itsASPrimerTxtFld.setShowCaps(true);
			itsProbeTxtFld = new StringField(ALLOWED_CHARS, minLen, maxLen);
			itsProbeTxtFld.setColumns(SEQ_FLD_SIZE);
			itsProbeTxtFld.setShowCaps(true);
			// The stored pair has the sense primer at index 0 and the antisense primer at index 1,
			// matching setValues.
			String[] pair = itsScorpEvalParams.getPPairSeq();
			itsSPrimerTxtFld.setText(pair[0]);
			itsASPrimerTxtFld.setText(pair[1]);
			itsProbeTxtFld.setText(itsScorpEvalParams.getBeaconSeq());

			itsStemLenRBtns = new JRadioButton[] {new JRadioButton(ScorpionBundle.getValue("STEM6_LBL")),
					new JRadioButton(ScorpionBundle.getValue("STEM7_LBL")), new JRadioButton(ScorpionBundle.getValue("STEM8_LBL"))};
			ButtonGroup stemGroup = new ButtonGroup();
			for(int i = 0; i < itsStemLenRBtns.length; i++) {
				stemGroup.add(itsStemLenRBtns[i]);
				// Selects the button whose length equals the stored stem length. A stored length
				// outside 6 to 8 leaves no button selected, and getStemLen then falls back to 6.
				itsStemLenRBtns[i].setSelected(itsScorpEvalParams.getStemLen() == MIN_STEM_LEN + i);
			}

			EvaluateScorpionItemListener itemListener = new EvaluateScorpionItemListener(this);
			itsImportPrimersChkBox = new JCheckBox(MenuBundle.getValue("IMPORT_SYBRGREEN_PRIMER"));
			itsImportPrimersChkBox.setMnemonic('I');
			// Enabled only when the caller reports imported primers; enablePrimerInputFields later
			// also requires the primer inputs to be enabled.
			itsImportPrimersChkBox.setEnabled(isPrimerImported);
			itsOutputSensePRBtn = new JRadioButton(ScorpionBundle.getValue("OUTPUT_SENSE"));
			itsOutputAntisensePRBtn = new JRadioButton(ScorpionBundle.getValue("OUTPUT_ANTISENSE"));
			itsOutputSensePRBtn.setMnemonic('S');
			itsOutputAntisensePRBtn.setMnemonic('N');
			itsOutputSensePRBtn.setSelected(itsScorpProbeParams.isOutputSenseBeacon());
			// Exactly one output button ends up selected, taken from the single stored flag.
			itsOutputAntisensePRBtn.setSelected(!itsScorpProbeParams.isOutputSenseBeacon());
			ButtonGroup outputGroup = new ButtonGroup();
			outputGroup.add(itsOutputSensePRBtn);
			outputGroup.add(itsOutputAntisensePRBtn);

			// Each numeric field gets its stored value plus the lower bound, upper bound and
			// default from the parameter object. The field constructors may throw
			// TKOutOfRangeException.
			itsMinPrimerLenTxtFld = intField(itsScorpPrimerParams.getMinLength(), itsScorpPrimerParams.getMinLengthLR(), itsScorpPrimerParams.getMinLengthUR(), itsScorpPrimerParams.getMinLengthDefault());
			itsMaxPrimerLenTxtFld = intField(itsScorpPrimerParams.getMaxLength(), itsScorpPrimerParams.getMaxLengthLR(), itsScorpPrimerParams.getMaxLengthUR(), itsScorpPrimerParams.getMaxLengthDefault());
			itsMinProdLenTxtFld = intField(itsScorpPrimerParams.getMinProductLen(), itsScorpPrimerParams.getMinProductLenLR(), itsScorpPrimerParams.getMinProductLenUR(), itsScorpPrimerParams.getMinProductLenDefault());
			itsMaxProdLenTxtFld = intField(itsScorpPrimerParams.getMaxProductLen(), itsScorpPrimerParams.getMaxProductLenLR(), itsScorpPrimerParams.getMaxProductLenUR(), itsScorpPrimerParams.getMaxProductLenDefault());

			itsTargetTmRBtn = new JRadioButton(ScorpionBundle.getValue("PRIMER_TARGET_TM_LBL"));
			itsTargetTaRBtn = new JRadioButton(ScorpionBundle.getValue("PRIMER_TARGET_TA_LBL"));
			ButtonGroup targetGroup = new ButtonGroup();
			targetGroup.add(itsTargetTmRBtn);
			targetGroup.add(itsTargetTaRBtn);
			itsTargetTmTxtFld = floatField(itsScorpPrimerParams.getIdealTm(), itsScorpPrimerParams.getIdealTmLR(), itsScorpPrimerParams.getIdealTmUR(), itsScorpPrimerParams.getIdealTmDefault());
			itsTargetTmTolTxtFld = floatField(itsScorpPrimerParams.getTmTolerance(), itsScorpPrimerParams.getTmToleranceLR(), itsScorpPrimerParams.getTmToleranceUR(), itsScorpPrimerParams.getTmToleranceDefault());
			itsTargetTaTxtFld = floatField(itsScorpPrimerParams.getIdealTa(), itsScorpPrimerParams.getIdealTaLR(), itsScorpPrimerParams.getIdealTaUR(), itsScorpPrimerParams.getIdealTaDefault());
			itsTargetTaTolTxtFld = floatField(itsScorpPrimerParams.getTaTolrence(), itsScorpPrimerParams.getTaTolrenceLR(), itsScorpPrimerParams.getTaTolrenceUR(), itsScorpPrimerParams.getDefaultTaTolrence());
			itsTmRangeLbl = new JLabel(MenuBundle.getValue("PLUS_MINUS"));
			itsTmDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaRangeLbl = new JLabel(MenuBundle.getValue("PLUS_MINUS"));
			itsTaDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
			itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
			// each avoid check applies only when that search was run on the sequence
			itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
			itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);
			// Selected only when that search ran and the stored flag is set, so a stored true does
			// not show for a sequence without that search.
			itsAvoidCHomologyChkBox.setSelected(isCHomologySearchedOnSeq && itsScorpPrimerParams.isAvoidCHomology());
			itsAvoidTempStructChkBox.setSelected(isTemplateSearchedOnSeq && itsScorpPrimerParams.isAvoidTemplateStruct());

			itsMinProbeLenTxtFld = intField(itsScorpProbeParams.getMinLength(), itsScorpProbeParams.getMinLengthLR(), itsScorpProbeParams.getMinLengthUR(), itsScorpProbeParams.getMinLengthDefault());
			itsMaxProbeLenTxtFld = intField(itsScorpProbeParams.getMaxLength(), itsScorpProbeParams.getMaxLengthLR(), itsScorpProbeParams.getMaxLengthUR(), itsScorpProbeParams.getMaxLengthDefault());
			itsProbeTmTxtFld = floatField(itsScorpProbeParams.getIdealProbeTm(), itsScorpProbeParams.getIdealTmProbeLR(), itsScorpProbeParams.getIdealTmProbeUR(), itsScorpProbeParams.getIdealTmProbeDefault());
			itsProbeTmTolTxtFld = floatField(itsScorpProbeParams.getProbeTmTolerance(), itsScorpProbeParams.getProbeTmToleranceLR(), itsScorpProbeParams.getProbeTmToleranceUR(), itsScorpProbeParams.getProbeTmToleranceDefault());
			itsBeaconTmMinTxtFld = floatField(itsScorpProbeParams.getIdealBeaconTmMin(), itsScorpProbeParams.getIdealBeaconTmMinLR(), itsScorpProbeParams.getIdealBeaconTmMinUR(), itsScorpProbeParams.getIdealBeaconTmMinDefault());
			itsBeaconTmMaxTxtFld = floatField(itsScorpProbeParams.getIdealBeaconTmMax(), itsScorpProbeParams.getIdealBeaconTmMaxLR(), itsScorpProbeParams.getIdealBeaconTmMaxUR(), itsScorpProbeParams.getIdealBeaconTmMaxDefault());

			itsDGCheckBox = new JCheckBox(ScorpionBundle.getValue("DG_CHKBX_LBL"));
			itsDGCheckBox.setSelected(isToCalculateDG);
			itsDGCheckBox.addItemListener(new EvaluateScorpionDGCheckListener(this));
			// The dG window takes its range and defaults from fixed class constants, not from
			// per-instance range getters.
			itsDGMinTxtFld = floatField(itsScorpProbeParams.getScorpDG_Min(), ScorpionProbeParameters.SCORP_DG_LOWER_RANGE, ScorpionProbeParameters.SCORP_DG_UPPER_RANGE, ScorpionProbeParameters.SCORP_DG_MIN_DEFAULT);
			itsDGMaxTxtFld = floatField(itsScorpProbeParams.getScorpDG_Max(), ScorpionProbeParameters.SCORP_DG_LOWER_RANGE, ScorpionProbeParameters.SCORP_DG_UPPER_RANGE, ScorpionProbeParameters.SCORP_DG_MAX_DEFAULT);

			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvBtn.setMnemonic('A');
			itsPrimerAdvBtn.addActionListener(itsBtnListener);
			itsProbeAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsProbeAdvBtn.setMnemonic('V');
			itsProbeAdvBtn.addActionListener(itsBtnListener);
			itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic('D');
			itsDefaultBtn.setDefaultCapable(false);
			itsDefaultBtn.addActionListener(itsBtnListener);
			TKFldMouseListener mouseListener = new TKFldMouseListener();
			// The Default and Help buttons get the field mouse listener. The focus manager is told
			// to pass over D, H and Escape; D is the Default button's mnemonic.
			itsDefaultBtn.addMouseListener(mouseListener);
			itsHelpBtn.addMouseListener(mouseListener);
			itsTKFldFocusManager.setIgnoreChars(new char[] {'D', 'H'});
			itsTKFldFocusManager.setIgnoreKeyEvents(new int[] {KeyEvent.VK_ESCAPE});

			// the Tm or Ta target in force, and the oligo type last evaluated
			if(itsScorpPrimerParams.getOptimizeTm())
				itsTargetTmRBtn.setSelected(true);
			else
				itsTargetTaRBtn.setSelected(true);
			// Each target's fields and labels are enabled only while its radio button is selected.
			// This is set before the item listener is attached below, so the initial selection
			// does not run it.
			itsTargetTmTxtFld.setEnabled(itsTargetTmRBtn.isSelected());
			itsTargetTmTolTxtFld.setEnabled(itsTargetTmRBtn.isSelected());
			itsTmRangeLbl.setEnabled(itsTargetTmRBtn.isSelected());
			itsTmDegreeLbl.setEnabled(itsTargetTmRBtn.isSelected());
			itsTargetTaTxtFld.setEnabled(itsTargetTaRBtn.isSelected());
			itsTargetTaTolTxtFld.setEnabled(itsTargetTaRBtn.isSelected());
			itsTaRangeLbl.setEnabled(itsTargetTaRBtn.isSelected());
			itsTaDegreeLbl.setEnabled(itsTargetTaRBtn.isSelected());
			// The dG min and max fields follow the stored calculate-dG flag.
			disableDGRangePanel(isToCalculateDG);
			// The item listeners are attached only after all initial selections are made, so
			// building the dialog does not run their handlers.
			itsOutputSensePRBtn.addItemListener(itemListener);
			itsOutputAntisensePRBtn.addItemListener(itemListener);
			itsTargetTmRBtn.addItemListener(itemListener);
			itsTargetTaRBtn.addItemListener(itemListener);
			itsImportPrimersChkBox.addItemListener(itemListener);
			itsAvoidCHomologyChkBox.addItemListener(itemListener);
			itsAvoidTempStructChkBox.addItemListener(itemListener);

			itsSearchParamPanel = new JPanel(new BorderLayout());
			// Maps the two stored flags back to a combo index. evalPPair false gives probe
			// whatever evalBeacon is; true with evalBeacon gives both; true without it gives
			// primer.
			int oligoType = EVAL_PROBE;
			if(itsScorpEvalParams.isEvalPPair())
				oligoType = itsScorpEvalParams.isEvalBeacon() ? EVAL_BOTH : EVAL_PRIMER;
			EvaluateScorpionOligoTypeListener typeListener = new EvaluateScorpionOligoTypeListener(this);
			itsOligoTypeCmbBox.addActionListener(typeListener);
			itsOligoTypeCmbBox.addItemListener(typeListener);
			// selecting the type runs the listener, which enables the inputs and builds the search
			// parameter panel for it
			itsOligoTypeCmbBox.setSelectedIndex(oligoType);
			// Handles the case where selecting the type did not fill the panel. For example, index
			// 0 is already shown by the combo, so selecting it fires no item change.
			if(itsSearchParamPanel.getComponentCount() == 0)
				itsSearchParamPanel.add(updateSearchParamPanel());
			// Primer fields are enabled unless only the probe is given, probe fields unless only
			// the pair is given. The probe search parameters are enabled only in the primer-only
			// case.
			enablePrimerInputFields(oligoType != EVAL_PROBE);
			enableProbeInputFields(oligoType != EVAL_PRIMER);
			enableProbeParams(oligoType == EVAL_PRIMER);
		} catch(TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
		}
	}

	/**
	 * A shared builder for numeric fields: MAX_DIGITES columns wide, with a range check when focus
	 * leaves.
	 */
	private IntegerField intField(int value, int lower, int upper, int defaultValue) throws TKOutOfRangeException {
		IntegerField field = new IntegerField(value, lower, upper, defaultValue);
		field.setColumns(MAX_DIGITES);
		field.validateOnFocusLost(true);
		return field;
	}

	/**
	 * MAX_DIGITES is passed to the FloatField constructor as well as used for the column count.
	 */
	private FloatField floatField(float value, float lower, float upper, float defaultValue) throws TKOutOfRangeException {
		FloatField field = new FloatField(value, lower, upper, defaultValue, MAX_DIGITES);
		field.setColumns(MAX_DIGITES);
		field.validateOnFocusLost(true);
		return field;
	}

	@Override
	protected void setLayout() {
		// itsSearchParamPanel must already exist, which is why the constructor calls
		// initializeComponents before this.
		getContentPane().add(createInputPanel(), BorderLayout.NORTH);
		getContentPane().add(itsSearchParamPanel, BorderLayout.CENTER);
		getContentPane().add(createBtnPanel(), BorderLayout.SOUTH);
	}

	private JPanel createInputPanel() {
		JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel typeLbl = new JLabel(ScorpionBundle.getValue("EVALUATE_LBL"));
		typeLbl.setDisplayedMnemonic('P');
		typeLbl.setLabelFor(itsOligoTypeCmbBox);
		typePanel.add(typeLbl);
		typePanel.add(itsOligoTypeCmbBox);

		JPanel labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(new JLabel(ScorpionBundle.getValue("SCORPION_PRIMER_LBL")));
		labelPanel.add(new JLabel(ScorpionBundle.getValue("STANDARD_PRIMER_LBL")));
		labelPanel.add(new JLabel(ScorpionBundle.getValue("SCORPION_SEQ_LBL")));
		labelPanel.add(new JLabel(ScorpionBundle.getValue("STEM_LEN_LBL")));
		JPanel fieldPanel = new JPanel(new GridLayout(0, 1));
		fieldPanel.add(rowPanel(new JComponent[] {itsSPrimerTxtFld}));
		fieldPanel.add(rowPanel(new JComponent[] {itsASPrimerTxtFld}));
		fieldPanel.add(rowPanel(new JComponent[] {itsProbeTxtFld}));
		fieldPanel.add(rowPanel(itsStemLenRBtns));
		JPanel seqPanel = new JPanel();
		seqPanel.setLayout(new BoxLayout(seqPanel, BoxLayout.X_AXIS));
		seqPanel.add(labelPanel);
		seqPanel.add(fieldPanel);

		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
		inputPanel.add(typePanel);
		inputPanel.add(seqPanel);
		inputPanel.add(rowPanel(new JComponent[] {itsImportPrimersChkBox, itsOutputSensePRBtn, itsOutputAntisensePRBtn}));
		inputPanel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("EVALUATE_BDR_TITLE")));
		return inputPanel;
	}

	/**
	 * Adds the components left to right in array order; every labelled row of the dialog is built
	 * this way.
	 */
	private JPanel rowPanel(JComponent[] components) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for(int i = 0; i < components.length; i++)
			panel.add(components[i]);
		return panel;
	}

	/**
	 * The search parameters of what is not given: the primer parameters when the probe alone is
	 * given, the probe parameters when the primer pair alone is given; the probe-target hybrid
	 * check in every case.
	 */
	JPanel updateSearchParamPanel() {
		// Builds a new panel on each call from the shared field objects. A Swing component has
		// only one parent, so adding a field here takes it out of any earlier panel.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		int type = itsOligoTypeCmbBox.getSelectedIndex();
		// For EVAL_BOTH neither parameter block is added, only the dG section.
		if(type == EVAL_PROBE) {
			JPanel primerPanel = new JPanel(new GridLayout(0, 2));
			primerPanel.add(new JLabel(ScorpionBundle.getValue("PRIMER_LEN_RANGE_LBL")));
			primerPanel.add(rowPanel(new JComponent[] {itsMinPrimerLenTxtFld, new JLabel(MenuBundle.getValue("TO_LBL")), itsMaxPrimerLenTxtFld, new JLabel(MenuBundle.getValue("BP_LBL"))}));
			primerPanel.add(new JLabel(ScorpionBundle.getValue("AMP_LEN_LBL")));
			primerPanel.add(rowPanel(new JComponent[] {itsMinProdLenTxtFld, new JLabel(MenuBundle.getValue("TO_LBL")), itsMaxProdLenTxtFld, new JLabel(MenuBundle.getValue("BP_LBL"))}));
			primerPanel.add(itsTargetTmRBtn);
			primerPanel.add(rowPanel(new JComponent[] {itsTargetTmTxtFld, itsTmRangeLbl, itsTargetTmTolTxtFld, itsTmDegreeLbl}));
			primerPanel.add(itsTargetTaRBtn);
			primerPanel.add(rowPanel(new JComponent[] {itsTargetTaTxtFld, itsTaRangeLbl, itsTargetTaTolTxtFld, itsTaDegreeLbl}));
			primerPanel.add(itsAvoidCHomologyChkBox);
			primerPanel.add(itsAvoidTempStructChkBox);
			JPanel border = new JPanel(new BorderLayout());
			border.add(primerPanel, BorderLayout.CENTER);
			border.add(rowPanel(new JComponent[] {itsPrimerAdvBtn}), BorderLayout.SOUTH);
			border.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("PRIMER_PARAMETER_TITLE")));
			panel.add(border);
		}
		if(type == EVAL_PRIMER) {
			JPanel probePanel = new JPanel(new GridLayout(0, 2));
			probePanel.add(new JLabel(ScorpionBundle.getValue("PROBE_LENGTH_RANGE_LBL")));
			probePanel.add(rowPanel(new JComponent[] {itsMinProbeLenTxtFld, new JLabel(MenuBundle.getValue("TO_LBL")), itsMaxProbeLenTxtFld, new JLabel(MenuBundle.getValue("BP_LBL"))}));
			probePanel.add(new JLabel(ScorpionBundle.getValue("PROBE_TARGET_TM_LBL")));
			probePanel.add(rowPanel(new JComponent[] {itsProbeTmTxtFld, new JLabel(MenuBundle.getValue("PLUS_MINUS")), itsProbeTmTolTxtFld, new JLabel(MenuBundle.getValue("C_DEGREE_LBL"))}));
			probePanel.add(new JLabel(ScorpionBundle.getValue("BEACON_TARGET_TM_LBL")));
			probePanel.add(rowPanel(new JComponent[] {itsBeaconTmMinTxtFld, new JLabel(MenuBundle.getValue("TO_LBL")), itsBeaconTmMaxTxtFld, new JLabel(MenuBundle.getValue("C_DEGREE_LBL"))}));
			JPanel border = new JPanel(new BorderLayout());
			border.add(probePanel, BorderLayout.CENTER);
			border.add(rowPanel(new JComponent[] {itsProbeAdvBtn}), BorderLayout.SOUTH);
			border.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("PROBE_PARAMETER_TITLE")));
			panel.add(border);
		}
		JPanel dgPanel = new JPanel();
		dgPanel.setLayout(new BoxLayout(dgPanel, BoxLayout.Y_AXIS));
		dgPanel.add(rowPanel(new JComponent[] {itsDGCheckBox}));
		dgPanel.add(rowPanel(new JComponent[] {new JLabel(ScorpionBundle.getValue("DG_RANGE_LBL")), itsDGMinTxtFld,
				new JLabel(ScorpionBundle.getValue("DG_TO_LBL")), itsDGMaxTxtFld, new JLabel(ScorpionBundle.getValue("DG_KCAL_LBL"))}));
		panel.add(dgPanel);
		return panel;
	}

	private JPanel createBtnPanel() {
		JPanel btnPanel = new JPanel(new BorderLayout());
		JPanel okPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		okPanel.add(itsOkBtn);
		okPanel.add(itsCancelBtn);
		okPanel.add(itsHelpBtn);
		btnPanel.add(itsDefaultBtn, BorderLayout.WEST);
		btnPanel.add(okPanel, BorderLayout.EAST);
		btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// OK is the root pane's default button, so Enter in a field triggers it; the Default
		// button is set as not default-capable so it never takes that role.
		getRootPane().setDefaultButton(itsOkBtn);
		return btnPanel;
	}

	void enablePrimerInputFields(boolean flag) {
		itsSPrimerTxtFld.setEnabled(flag);
		itsASPrimerTxtFld.setEnabled(flag);
		// The import box needs both enabled primer inputs and imported primers. Disabling it also
		// clears it, so setValues does not store a selection the user cannot see.
		itsImportPrimersChkBox.setEnabled(flag && isPrimerImported);
		if(!flag)
			itsImportPrimersChkBox.setSelected(false);
	}

	void enableProbeInputFields(boolean flag) {
		itsProbeTxtFld.setEnabled(flag);
		for(int i = 0; i < itsStemLenRBtns.length; i++)
			itsStemLenRBtns[i].setEnabled(flag);
	}

	/**
	 * The parameters of the probe search, used when the primer pair alone is given.
	 */
	void enableProbeParams(boolean flag) {
		itsMinProbeLenTxtFld.setEnabled(flag);
		itsMaxProbeLenTxtFld.setEnabled(flag);
		itsProbeTmTxtFld.setEnabled(flag);
		itsProbeTmTolTxtFld.setEnabled(flag);
		itsBeaconTmMinTxtFld.setEnabled(flag);
		itsBeaconTmMaxTxtFld.setEnabled(flag);
		itsProbeAdvBtn.setEnabled(flag);
	}

	/**
	 * Enables the probe-target hybrid dG window while its check box is selected.
	 */
	void disableDGRangePanel(boolean flag) {
		// Only the two value fields change; the check box itself stays enabled, so the window can
		// be switched back on.
		itsDGMinTxtFld.setEnabled(flag);
		itsDGMaxTxtFld.setEnabled(flag);
	}

	@Override
	protected Component getIntiatorComponent() {
		return itsOligoTypeCmbBox;
	}

	/**
	 * Resets the parameter fields to their defaults.
	 */
	protected void defaultValues() {
		try {
			// Every numeric field is reset to the default given at its construction, including
			// fields in the panel not shown for the current type.
			IntegerField[] intFields = {itsMinPrimerLenTxtFld, itsMaxPrimerLenTxtFld, itsMinProdLenTxtFld, itsMaxProdLenTxtFld, itsMinProbeLenTxtFld, itsMaxProbeLenTxtFld};
			for(int i = 0; i < intFields.length; i++)
				intFields[i].setValue(intFields[i].getDefaultValue());
			FloatField[] floatFields = {itsTargetTmTxtFld, itsTargetTmTolTxtFld, itsTargetTaTxtFld, itsTargetTaTolTxtFld, itsProbeTmTxtFld, itsProbeTmTolTxtFld, itsBeaconTmMinTxtFld, itsBeaconTmMaxTxtFld, itsDGMinTxtFld, itsDGMaxTxtFld};
			for(int i = 0; i < floatFields.length; i++)
				floatFields[i].setValue(floatFields[i].getDefaultValue());
			// Stem 6 and sense output are the reset choices. The oligo type, the sequences and the
			// check boxes are left as they are.
			itsStemLenRBtns[0].setSelected(true);
			itsOutputSensePRBtn.setSelected(true);
		} catch(TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
		}
	}

	/**
	 * Returns MIN_STEM_LEN plus the index of the selected stem button, or 6 when none is selected.
	 */
	private int getStemLen() {
		for(int i = 0; i < itsStemLenRBtns.length; i++)
			if(itsStemLenRBtns[i].isSelected())
				return MIN_STEM_LEN + i;
		return MIN_STEM_LEN;
	}

	/**
	 * Checks that the given sequences are entered and valid: each primer and the probe at least
	 * MIN_RANGE bases, and the probe longer than its two stems.
	 */
	private boolean checkInputValues() {
		// Only enabled fields are checked, so with the probe alone the primer fields may be empty,
		// and the other way round.
		StringField[] fields = {itsSPrimerTxtFld, itsASPrimerTxtFld, itsProbeTxtFld};
		for(int i = 0; i < fields.length; i++) {
			// A field that is empty after trimming, or that fails its own validation, is reported;
			// it gets the focus and checking stops there.
			if(fields[i].isEnabled() && (fields[i].getText().trim().length() == 0 || !fields[i].validateText())) {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SEQ_MSG"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				fields[i].requestFocus();
				return false;
			}
		}
		// The probe must be longer than its two stems together. With stem length 7 the trimmed
		// probe needs at least 15 bases, so 14 is rejected.
		if(itsProbeTxtFld.isEnabled() && itsProbeTxtFld.getText().trim().length() <= 2 * getStemLen()) {
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SEQ_MSG"), MSGBundle.getValue("INVALID_STEM"), JOptionPane.ERROR_MESSAGE);
			itsProbeTxtFld.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Puts the field values into the evaluation, primer and probe parameters.
	 */
	private boolean setValues() {
		try {
			int type = itsOligoTypeCmbBox.getSelectedIndex();
			// The type is saved as the two flags the constructor maps back, so the same choice is
			// restored next time.
			itsScorpEvalParams.setEvalPPair(type != EVAL_PROBE);
			itsScorpEvalParams.setEvalBeacon(type != EVAL_PRIMER);
			// Sequences are stored trimmed and upper-cased even from disabled fields, so text
			// typed before switching type is kept in the saved parameters.
			itsScorpEvalParams.setPPairSeq(itsSPrimerTxtFld.getText().trim().toUpperCase(), itsASPrimerTxtFld.getText().trim().toUpperCase());
			itsScorpEvalParams.setBeaconSeq(itsProbeTxtFld.getText().trim().toUpperCase());
			itsScorpEvalParams.setStemLen(getStemLen());

			// All primer and probe parameters are copied whatever the type, so the values of
			// hidden panels are saved too.
			itsScorpPrimerParams.setMinLength(itsMinPrimerLenTxtFld.getValue());
			itsScorpPrimerParams.setMaxLength(itsMaxPrimerLenTxtFld.getValue());
			itsScorpPrimerParams.setMinProductLen(itsMinProdLenTxtFld.getValue());
			itsScorpPrimerParams.setMaxProductLen(itsMaxProdLenTxtFld.getValue());
			itsScorpPrimerParams.setOptimizeTm(itsTargetTmRBtn.isSelected());
			itsScorpPrimerParams.setIdealTm(itsTargetTmTxtFld.getValue());
			itsScorpPrimerParams.setTmTolerance(itsTargetTmTolTxtFld.getValue());
			itsScorpPrimerParams.setIdealTa(itsTargetTaTxtFld.getValue());
			itsScorpPrimerParams.setTaTolrence(itsTargetTaTolTxtFld.getValue());
			itsScorpPrimerParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			itsScorpPrimerParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			itsScorpPrimerParams.setImportPrimers(itsImportPrimersChkBox.isSelected());

			itsScorpProbeParams.setMinLength(itsMinProbeLenTxtFld.getValue());
			itsScorpProbeParams.setMaxLength(itsMaxProbeLenTxtFld.getValue());
			itsScorpProbeParams.setIdealProbeTm(itsProbeTmTxtFld.getValue());
			itsScorpProbeParams.setProbeTmTolerance(itsProbeTmTolTxtFld.getValue());
			itsScorpProbeParams.setIdealBeaconTmMin(itsBeaconTmMinTxtFld.getValue());
			itsScorpProbeParams.setIdealBeaconTmMax(itsBeaconTmMaxTxtFld.getValue());
			itsScorpProbeParams.setOutputSenseBeacon(itsOutputSensePRBtn.isSelected());
			itsScorpProbeParams.setToCalculateDG(isToCalculateDG);
			itsScorpProbeParams.setScorpDG_Min(itsDGMinTxtFld.getValue());
			itsScorpProbeParams.setScorpDG_Max(itsDGMaxTxtFld.getValue());
		} catch(TKOutOfRangeException tkOutOfRangeExcep) {
			// Returning false keeps the dialog open and skips writing the file.
			tkOutOfRangeExcep.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void actions(ActionEvent e) {
		if(e.getSource().equals(itsOkBtn)) {
			// The input check runs first, so bad sequences never reach the parameter objects. The
			// file is written only when both steps pass.
			if(checkInputValues() && setValues()) {
				writeEvaluateScorpionParam();
				// Only the OK path sets itsOption, here to 0; no other branch in this method
				// changes it.
				itsOption = 0;
				dispose();
			}
		} else if(e.getSource().equals(itsDefaultBtn)) {
			defaultValues();
		} else if(e.getSource().equals(itsPrimerAdvBtn)) {
			// A new advanced dialog is built on each click.
			new AdvScorpionPrimerDlg(this, this).showDlg();
		} else if(e.getSource().equals(itsProbeAdvBtn)) {
			new AdvScorpionProbeDlg(this, this).showDlg();
		} else if(e.getSource().equals(itsHelpBtn)) {
			try {
				// A new help dialog is built from the help file name on each Help click; any
				// exception is printed and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private String paramFileName() {
		// The path joins the working directory, the data folder name and the file name from the
		// bundles with the platform separator. A different working directory therefore reads and
		// writes a different file.
		return new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator"))
			.append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
			.append(ScorpionBundle.getValue("EVAL_SCORPION_PRIMER_FILE")).toString();
	}

	/**
	 * Keeps the evaluation parameters for the next evaluation.
	 */
	private void writeEvaluateScorpionParam() {
		try {
			// Serializes the whole evaluation object, including the nested primer and probe
			// parameters. Any failure is printed, and OK still closes the dialog afterwards.
			ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(paramFileName()));
			outputStream.writeObject(itsScorpEvalParams);
			outputStream.close();
		} catch(Exception ioExep) {
			ioExep.printStackTrace();
		}
	}

	/**
	 * The evaluation parameters last kept, or new ones with their defaults.
	 */
	private EvaluateScorpionSearchParams readEvaluateScorpionParam() {
		EvaluateScorpionSearchParams params = null;
		try {
			// A missing, unreadable or incompatible file throws; the exception is ignored and
			// params stays null, so the defaults are used.
			ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(paramFileName()));
			params = (EvaluateScorpionSearchParams)inputStream.readObject();
			inputStream.close();
		} catch(Exception exec) {
		}
		if(params == null)
			params = new EvaluateScorpionSearchParams();
		// Replaces nested parameters that are null in a stored object, since the constructor
		// dereferences both right after this returns.
		if(params.getScorpionPrimerParameters() == null)
			params.setScorpionPrimerParameters(new ScorpionPrimerParams());
		if(params.getScorpionProbeParameters() == null)
			params.setScorpionProbeParameters(new ScorpionProbeParameters());
		return params;
	}
}
