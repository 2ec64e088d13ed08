/*
 * Builds a modal capture probe search dialog from two parameter sets: a capture probe set (the
 * search set, or one a subclass passes in) and the primer set held by the search parameters. Each
 * numeric field is created with its current value, lower and upper range and default.
 * initializeComponents builds the fields and checkboxes, setLayout stacks the panels, and pack
 * sizes and centres the dialog. The constructor runs them in that order because the panels place
 * components that must already exist. On Search, actions checks the set name, setValues copies
 * every field back, and the parameters are saved. Subclasses can hide the set panel, skip saving
 * or swap the parameter objects through the protected hooks.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.PPPrimerParameters;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The capture probe (direct hybridization assay) search dialog of the capture probe manager:
 * capture probe parameters, the optional primers that amplify the template and the resultant
 * multiplex set. The parameters are read from and saved to the CPParam.dat file of the data
 * folder, as the ASPE search dialog keeps ASPEParam.dat.
 */
public class CaptureProbeSearchDlg extends PAbstractDlg
{
	/**
	 * Stored in itsOption when Search is accepted, so the caller can tell a confirmed search from
	 * a closed dialog.
	 */
	public static final int SEARCH_OPTION = 0;

	/**
	 * Column width given to every numeric field by floatField and intField.
	 */
	private final int COL_SIZE = 6;
	/**
	 * Passed only to the FloatField constructor; integer fields are built without a digit limit.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Name of the file writeCaptureProbeSearchParam saves to; the static reader spells the same
	 * name as a literal because it has no instance to read this field from.
	 */
	private final String itsFileName = "CPParam.dat";

	/**
	 * Holds the primer set, the primer amplification flag and the overlapping flag, and is the
	 * object getParameters returns and the write method saves.
	 */
	protected CaptureProbeSearchParameters itsParameters;
	/** the capture probe parameter set the fields edit (the search or the evaluation set) */
	protected CaptureProbeParameters itsProbeParameters;

	/**
	 * Passed to HelpDialog when Help is pressed.
	 */
	private String itsHelpIndex = "";
	private boolean isMultiplexSearch;
	private boolean isMultipleSnpExist;
	private int itsSnpCount;
	private int itsBlastCount;
	/**
	 * Never null: the constructor turns a null name into "".
	 */
	private String itsSetName;

	/**
	 * The probe fields, each bound to one value range of itsProbeParameters.
	 */
	private FloatField itsTargetTmTextFld;
	private FloatField itsTmToleranceTextFld;
	private IntegerField itsMinLenTextFld;
	private IntegerField itsMaxLenTextFld;
	private IntegerField itsMaxBasesFromCenterTextFld;
	private FloatField itsHairpin3EndDGlimTextFld;
	private FloatField itsInternalHairpinDGlimTextFld;
	private FloatField itsSelfDimer3EndDGlimTextFld;
	private FloatField itsInternalSelfDimerDGlimTextFld;
	private IntegerField itsMaxRunLenTextFld;
	private FloatField itsMultiplexDgTextFld;
	private FloatField itsMuxMaxTmDiffTextFld;
	private IntegerField itsAltOligoTxtFld;
	/**
	 * Both buttons share one ButtonGroup, so selecting one clears the other.
	 */
	private JRadioButton itsOutputSensePRBtn;
	private JRadioButton itsOutputAntisensePRBtn;
	private JCheckBox itsAlleleSpecificChk;
	private JCheckBox itsAvoidCHomologyChkBox;

	/**
	 * The primer fields below it are enabled only while it is checked.
	 */
	private JCheckBox itsPrimerAmpChk;
	private FloatField itsPrimerTmTextFld;
	private FloatField itsPrimerTmToleranceTextFld;
	private IntegerField itsPrimerMinLenTextFld;
	private IntegerField itsPrimerMaxLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;

	/**
	 * The set panel controls; setValues reads them only when isSetPanelShown is true.
	 */
	private JCheckBox itsMultiplexChkBox;
	private JTextField itsMultiplexSetNameTxtFld;
	private JCheckBox itsOverlappingCheckBox;
	private JButton itsDefaultButton;

	/**
	 * The same choices as the pp primer search dialog (PrimerSearchDlg):
	 * @param isMultiplexSearch a re-search of the given multiplex set: the set is kept
	 * @param isMultipleSnpExist a sequence has more than one selected mutation (its probes can be
	 * multiplexed, and overlapping regions checked)
	 * @param snpCount selected sequences with a selected mutation; mutation specific probes need one
	 * @param blastCount sequences with a BLAST search; cross homology is avoided only with them
	 */
	public CaptureProbeSearchDlg(TopFrame topFrame, boolean isMultiplexSearch, boolean isMultipleSnpExist,
			int snpCount, int blastCount, String setName, String helpIndex)
	{
		// The saved parameters are read again each time a dialog is built. Passing null probe
		// parameters makes the fields edit the search set.
		this(PPMenuBundle.getValue("DIR_HYBRID_ASSAY_DLG_TITLE"), readCaptureProbeSearchParam(), null,
				topFrame, isMultiplexSearch, isMultipleSnpExist, snpCount, blastCount, setName, helpIndex);
	}

	/**
	 * The dialog on the given parameters; probeParameters is the capture probe set the fields
	 * edit (null: the search set of the parameters).
	 */
	protected CaptureProbeSearchDlg(String title, CaptureProbeSearchParameters parameters,
			CaptureProbeParameters probeParameters, TopFrame topFrame, boolean isMultiplexSearch,
			boolean isMultipleSnpExist, int snpCount, int blastCount, String setName, String helpIndex)
	{
		// Every field is assigned before initializeComponents, because the field builders read
		// both parameter objects and updateEnabledStates reads the flags and counts.
		super(topFrame, title);
		itsParameters = parameters;
		// The evaluation subclass passes its own set here. The primer fields still edit the primer
		// set of parameters, so both dialogs share those values.
		itsProbeParameters = (probeParameters == null) ? parameters.getCaptureProbeParameters() : probeParameters;
		this.isMultiplexSearch = isMultiplexSearch;
		this.isMultipleSnpExist = isMultipleSnpExist;
		itsSnpCount = snpCount;
		itsBlastCount = blastCount;
		itsSetName = (setName == null) ? "" : setName;
		itsHelpIndex = helpIndex;
		initializeComponents();
		setLayout();
		pack();
	}

	/**
	 * After an accepted Search this is the same object setValues filled, so it carries the user's
	 * edits.
	 */
	public Object getParameters()
	{
		return itsParameters;
	}

	/**
	 * Holds the given parameters from now on (probeParameters: the capture probe set the fields
	 * edit); their output strand is shown.
	 */
	protected void setSearchParameters(CaptureProbeSearchParameters parameters, CaptureProbeParameters probeParameters)
	{
		// Only the strand buttons are refreshed here. The numeric fields and checkboxes keep their
		// shown values, and setValues will write those into the new probe set.
		itsParameters = parameters;
		itsProbeParameters = probeParameters;
		itsOutputSensePRBtn.setSelected(probeParameters.isOutputSenseProbe());
		itsOutputAntisensePRBtn.setSelected(!probeParameters.isOutputSenseProbe());
	}

	/**
	 * The mutation specific choice is made by the calling screen: shown, not editable.
	 */
	protected void setAlleleSpecificFixed(boolean isAlleleSpecific)
	{
		// Disabling stops the user from changing the choice. The explicit update covers the case
		// where the selection did not change, because then the item listener does not fire.
		itsAlleleSpecificChk.setSelected(isAlleleSpecific);
		itsAlleleSpecificChk.setEnabled(false);
		updateEnabledStates();
	}

	/**
	 * Runs from the constructor after layout. With integer halves, a 1920x1080 screen and a
	 * 600x700 dialog put the dialog at (660, 190).
	 */
	public void pack()
	{
		super.pack();
		setModal(true);
		setResizable(false);
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgDim = getSize();
		setLocation(screenDim.width / 2 - dlgDim.width / 2, screenDim.height / 2 - dlgDim.height / 2);
	}

	/**
	 * Whether the dialog offers the resultant multiplex set (set name, multiplex, overlapping).
	 */
	protected boolean isSetPanelShown()
	{
		// Hook: returning false drops the set panel, and also skips the set values in setValues
		// and the set name check in actions.
		return true;
	}

	protected void setLayout()
	{
		// Stacks the panels top to bottom: set panel (when shown), probe panel, primer panel. The
		// buttons sit along the bottom edge.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		if (isSetPanelShown())
			panel.add(setPanel());
		panel.add(probePanel());
		panel.add(primerPanel());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	protected void initializeComponents()
	{
		super.initializeComponents();
		CaptureProbeParameters p = itsProbeParameters;
		PPPrimerParameters pp = itsParameters.getPPPrimerParamters();
		// Each field is built by floatField or intField from value, lower range, upper range and
		// default, in that order.
		try {
			itsTargetTmTextFld = floatField(p.getIdealTm(), p.getIdealTmLR(), p.getIdealTmUR(), p.getIdealTmDefault());
			itsTmToleranceTextFld = floatField(p.getTmTolerance(), p.getTmToleranceLR(), p.getTmToleranceUR(), p.getTmToleranceDefault());
			itsMinLenTextFld = intField(p.getMinLength(), p.getMinLengthLR(), p.getMinLengthUR(), p.getMinLengthDefault());
			itsMaxLenTextFld = intField(p.getMaxLength(), p.getMaxLengthLR(), p.getMaxLengthUR(), p.getMaxLengthDefault());
			itsMaxBasesFromCenterTextFld = intField(p.getMaxBasesFromCenter(), p.getMaxBasesFromCenterLR(),
					p.getMaxBasesFromCenterUR(), p.getMaxBasesFromCenterDefault());
			itsHairpin3EndDGlimTextFld = floatField(p.getHairpin3EndDG(), p.getHPDG3EndLR(), p.getHPDG3EndUR(), p.getHPDG3EndDefault());
			itsInternalHairpinDGlimTextFld = floatField(p.getHairpinInternalDG(), p.getHPDGIntrLR(), p.getHPDGIntrUR(), p.getHPDGIntrDefault());
			itsSelfDimer3EndDGlimTextFld = floatField(p.getSelfDimer3EndDG(), p.getDimerDG3EndLR(), p.getDimerDG3EndUR(), p.getDimerDG3EndDefault());
			itsInternalSelfDimerDGlimTextFld = floatField(p.getSelfDimerInternalDG(), p.getDimerDGIntrLR(), p.getDimerDGIntrUR(), p.getDimerDGIntrDefault());
			itsMaxRunLenTextFld = intField(p.getMaxRunLen(), p.getMaxRunLenLR(), p.getMaxRunLenUR(), p.getMaxRunLenDefault());
			itsMultiplexDgTextFld = floatField(p.getMultiplexDGlimit(), p.getMultiplexDgLR(), p.getMultiplexDgUR(), p.getMultiplexDgDefault());
			itsMuxMaxTmDiffTextFld = floatField(p.getMultiplexingMaxTmMismatch(), p.getMultiplexingMaxTmMismatchLR(),
					p.getMultiplexingMaxTmMismatchUR(), p.getMultiplexingMaxTmMismatchDefault());
			itsAltOligoTxtFld = intField(p.getAlternateOligoCount(), p.getAltOligoCountLR(), p.getAltOligoCountUR(), p.getAltOligoCountDefault());

			// The primer fields come from the primer set of itsParameters, never from
			// itsProbeParameters.
			itsPrimerTmTextFld = floatField(pp.getIdealTm(), pp.getIdealTmLR(), pp.getIdealTmUR(), pp.getIdealTmDefault());
			itsPrimerTmToleranceTextFld = floatField(pp.getTmTolerance(), pp.getTmToleranceLR(), pp.getTmToleranceUR(), pp.getTmToleranceDefault());
			itsPrimerMinLenTextFld = intField(pp.getMinLength(), pp.getMinLengthLR(), pp.getMinLengthUR(), pp.getMinLengthDefault());
			itsPrimerMaxLenTextFld = intField(pp.getMaxLength(), pp.getMaxLengthLR(), pp.getMaxLengthUR(), pp.getMaxLengthDefault());
			itsMinProductTextFld = intField(pp.getMinProductLen(), pp.getMinProductLenLR(), pp.getMinProductLenUR(), pp.getMinProductLenDefault());
			itsMaxProductTextFld = intField(pp.getMaxProductLen(), pp.getMaxProductLenLR(), pp.getMaxProductLenUR(), pp.getMaxProductLenDefault());
		} catch (TKOutOfRangeException ex) {
			ex.printStackTrace();
		}

		itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
		itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_E);
		itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
		itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_A);
		ButtonGroup outputBtnGroup = new ButtonGroup();
		outputBtnGroup.add(itsOutputSensePRBtn);
		outputBtnGroup.add(itsOutputAntisensePRBtn);
		// Exactly one strand button starts selected, following the probe set.
		itsOutputSensePRBtn.setSelected(p.isOutputSenseProbe());
		itsOutputAntisensePRBtn.setSelected(!p.isOutputSenseProbe());

		// Mutation specific probes (sequence type 0) need a sequence with a selected mutation.
		itsAlleleSpecificChk = new JCheckBox(PPMenuBundle.getValue("ALLELE_SPECIFIC_PROBE_CHK"));
		// With snpCount 0 the box starts unchecked and disabled even when the saved type is 0, so
		// setValues then writes type 1.
		itsAlleleSpecificChk.setSelected(itsSnpCount != 0 && p.getSequenceType() == 0);
		itsAlleleSpecificChk.setEnabled(itsSnpCount != 0);

		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_C);
		// Restores the user's last raw choice, which setValues stores apart from the effective
		// flag.
		itsAvoidCHomologyChkBox.setSelected(p.isCHomologyChBxSelected());

		itsPrimerAmpChk = new JCheckBox(PPMenuBundle.getValue("PRIMER_TO_AMP_TEMPLATE_LBL"));
		// Registered before the direct call below; the listener fires only on later changes, so
		// the direct call sets the initial state.
		itsPrimerAmpChk.setSelected(itsParameters.isPrimerAmplificationChecked());
		itsPrimerAmpChk.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				setPrimerFieldsEnabled(itsPrimerAmpChk.isSelected());
			}
		});
		setPrimerFieldsEnabled(itsPrimerAmpChk.isSelected());

		// A re-search keeps its multiplex set; a new set needs more than one sequence or a
		// sequence with several selected mutations.
		itsMultiplexChkBox = new JCheckBox(PPMenuBundle.getValue("MULTIPLEX_CHKBOX_LBL"));
		itsMultiplexChkBox.setMnemonic(KeyEvent.VK_M);
		itsMultiplexSetNameTxtFld = new JTextField(25);
		itsOverlappingCheckBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"));
		itsOverlappingCheckBox.setSelected(itsParameters.isToCheckForOverlapping());
		// A re-search locks the box on and shows the existing name; updateEnabledStates then
		// disables the name field, so the name cannot change.
		if (isMultiplexSearch) {
			itsMultiplexChkBox.setSelected(true);
			itsMultiplexChkBox.setEnabled(false);
			itsMultiplexSetNameTxtFld.setText(itsSetName);
		} else {
			// One selected sequence without multiple mutations leaves the box unchecked and
			// disabled; three selected sequences leave it checked and enabled.
			boolean isMultiplexPossible = itsParentFrame.getSelectedSeqInfo().size() > 1 || isMultipleSnpExist;
			itsMultiplexChkBox.setSelected(isMultiplexPossible);
			itsMultiplexChkBox.setEnabled(isMultiplexPossible);
		}
		// One listener serves both boxes, because both feed updateEnabledStates.
		ItemListener stateListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateEnabledStates();
			}
		};
		itsMultiplexChkBox.addItemListener(stateListener);
		itsAlleleSpecificChk.addItemListener(stateListener);
		// Needed once here, because the selections above were set before the listener was added.
		updateEnabledStates();

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// Not default capable, so Enter goes to the Search button made the default below.
		itsDefaultButton.setDefaultCapable(false);
		itsDefaultButton.addActionListener(itsBtnListener);
		// A JButton without an explicit action command reports its label, so actions matches this
		// button by the same bundle text.
		itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsOkBtn.addActionListener(itsBtnListener);
		// Makes Help the same size as Search.
		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * The set name is typed only for a new multiplex set; overlapping regions are checked for the
	 * mutation specific probes of a multiplex set with several mutations on a sequence; cross
	 * homology is avoided only with BLAST results and not for mutation specific probes.
	 */
	private void updateEnabledStates()
	{
		// Editable only while building a new multiplex set.
		itsMultiplexSetNameTxtFld.setEnabled(!isMultiplexSearch && itsMultiplexChkBox.isSelected());
		// Example: multiplex and mutation specific both checked but isMultipleSnpExist false
		// leaves the box disabled, and setValues then stores false.
		itsOverlappingCheckBox.setEnabled(itsMultiplexChkBox.isSelected() && itsAlleleSpecificChk.isSelected()
				&& isMultipleSnpExist);
		// Example: blastCount 3 with mutation specific unchecked enables the box; blastCount 0
		// always disables it.
		itsAvoidCHomologyChkBox.setEnabled(itsBlastCount != 0 && !itsAlleleSpecificChk.isSelected());
	}

	private FloatField floatField(float value, float lr, float ur, float def) throws TKOutOfRangeException
	{
		FloatField fld = new FloatField(value, lr, ur, def, MAX_DIGITES);
		// Fields check themselves when they lose focus. setValues therefore only checks the field
		// that still has focus.
		fld.validateOnFocusLost(true);
		fld.setColumns(COL_SIZE);
		return fld;
	}

	private IntegerField intField(int value, int lr, int ur, int def) throws TKOutOfRangeException
	{
		IntegerField fld = new IntegerField(value, lr, ur, def);
		fld.validateOnFocusLost(true);
		fld.setColumns(COL_SIZE);
		return fld;
	}

	/**
	 * Called from initializeComponents and from the amplification checkbox listener.
	 */
	private void setPrimerFieldsEnabled(boolean enabled)
	{
		itsPrimerTmTextFld.setEnabled(enabled);
		itsPrimerTmToleranceTextFld.setEnabled(enabled);
		itsPrimerMinLenTextFld.setEnabled(enabled);
		itsPrimerMaxLenTextFld.setEnabled(enabled);
		itsMinProductTextFld.setEnabled(enabled);
		itsMaxProductTextFld.setEnabled(enabled);
	}

	private JPanel setPanel()
	{
		JPanel namePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel nameLbl = new JLabel(PPMenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
		// setLabelFor lets the N mnemonic move focus to the name field.
		nameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
		nameLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		namePnl.add(itsMultiplexChkBox);
		namePnl.add(nameLbl);
		namePnl.add(itsMultiplexSetNameTxtFld);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(namePnl);
		panel.add(row(itsOverlappingCheckBox));
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				PPMenuBundle.getValue("RESULTANT_MUX_SET_BORDER_TITLE")));
		return panel;
	}

	private JPanel probePanel()
	{
		// Two one-column grids side by side: labels on the left, field rows on the right.
		// GridLayout gives every cell the same height, so each label lines up with its fields.
		JPanel lblPnl = new JPanel(new GridLayout(0, 1));
		JPanel fldPnl = new JPanel(new GridLayout(0, 1));
		addRow(lblPnl, fldPnl, PPMenuBundle.getValue("TARGET_TM_LBL"), itsTargetTmTextFld,
				MenuBundle.getValue("C_RANGE_LBL"), itsTmToleranceTextFld, MenuBundle.getValue("C_DEGREE_LBL"));
		addRow(lblPnl, fldPnl, MenuBundle.getValue("LENGTH_RANGE_LBL"), itsMinLenTextFld,
				MenuBundle.getValue("TO_LBL"), itsMaxLenTextFld, MenuBundle.getValue("BP_LBL"));
		addRow(lblPnl, fldPnl, PPMenuBundle.getValue("MAX_DISTANCE_FROM_CENTER"), itsMaxBasesFromCenterTextFld,
				MenuBundle.getValue("BP_LBL"), null, null);
		addRow(lblPnl, fldPnl, MenuBundle.getValue("MAX_HAIRPIN_LBL"), itsHairpin3EndDGlimTextFld,
				MenuBundle.getValue("KCAL_LBL"), null, null);
		addRow(lblPnl, fldPnl, MenuBundle.getValue("INTERNAL_HAIRPIN_LBL"), itsInternalHairpinDGlimTextFld,
				MenuBundle.getValue("KCAL_LBL"), null, null);
		addRow(lblPnl, fldPnl, MenuBundle.getValue("SELF_DIMER_LBL"), itsSelfDimer3EndDGlimTextFld,
				MenuBundle.getValue("KCAL_LBL"), null, null);
		addRow(lblPnl, fldPnl, MenuBundle.getValue("INT_SELF_DIMER_LBL"), itsInternalSelfDimerDGlimTextFld,
				MenuBundle.getValue("KCAL_LBL"), null, null);
		// An empty unit adds no label, because addRow skips empty strings.
		addRow(lblPnl, fldPnl, MenuBundle.getValue("RUNREPEAT_LBL"), itsMaxRunLenTextFld, "", null, null);
		addRow(lblPnl, fldPnl, PrimerBundle.getValue("MULTIPLEX_DG_LIM_LBL"), itsMultiplexDgTextFld,
				MenuBundle.getValue("KCAL_LBL"), null, null);
		addRow(lblPnl, fldPnl, PPMenuBundle.getValue("MULTIPLEX_MAX_TM_DIFF"), itsMuxMaxTmDiffTextFld,
				MenuBundle.getValue("C_DEGREE_LBL"), null, null);
		addRow(lblPnl, fldPnl, PPMenuBundle.getValue("ALT_RESULTS_LBL"), itsAltOligoTxtFld, "", null, null);
		JPanel fieldsPnl = new JPanel();
		fieldsPnl.setLayout(new BoxLayout(fieldsPnl, BoxLayout.X_AXIS));
		fieldsPnl.add(lblPnl);
		fieldsPnl.add(fldPnl);

		JPanel optPnl = new JPanel(new GridLayout(0, 1));
		// A single-row grid puts the two strand buttons side by side.
		JPanel radioPnl = new JPanel(new GridLayout(1, 0, 1, 0));
		radioPnl.add(itsOutputSensePRBtn);
		radioPnl.add(itsOutputAntisensePRBtn);
		optPnl.add(radioPnl);
		optPnl.add(row(itsAlleleSpecificChk));
		optPnl.add(row(itsAvoidCHomologyChkBox));

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(fieldsPnl);
		panel.add(optPnl);
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				PPMenuBundle.getValue("CP_BORDER_TITLE")));
		return panel;
	}

	private JPanel primerPanel()
	{
		JPanel lblPnl = new JPanel(new GridLayout(0, 1));
		JPanel fldPnl = new JPanel(new GridLayout(0, 1));
		addRow(lblPnl, fldPnl, PPMenuBundle.getValue("TARGET_TM_LBL"), itsPrimerTmTextFld,
				MenuBundle.getValue("C_RANGE_LBL"), itsPrimerTmToleranceTextFld, MenuBundle.getValue("C_DEGREE_LBL"));
		addRow(lblPnl, fldPnl, MenuBundle.getValue("LENGTH_RANGE_LBL"), itsPrimerMinLenTextFld,
				MenuBundle.getValue("TO_LBL"), itsPrimerMaxLenTextFld, MenuBundle.getValue("BP_LBL"));
		addRow(lblPnl, fldPnl, PrimerBundle.getValue("AMPLICON_RADIOBTN"), itsMinProductTextFld,
				MenuBundle.getValue("TO_LBL"), itsMaxProductTextFld, MenuBundle.getValue("BP_LBL"));
		JPanel fieldsPnl = new JPanel();
		fieldsPnl.setLayout(new BoxLayout(fieldsPnl, BoxLayout.X_AXIS));
		fieldsPnl.add(lblPnl);
		fieldsPnl.add(fldPnl);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// The amplification checkbox sits above the primer fields it enables.
		panel.add(row(itsPrimerAmpChk));
		panel.add(fieldsPnl);
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				PPMenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return panel;
	}

	/**
	 * mid, fld2 and unit are optional, and a null or empty value adds nothing. The length row
	 * gives "min [fld] to [fld] bp". The distance row passes its unit as mid with nulls after it,
	 * giving "[fld] bp".
	 */
	private void addRow(JPanel lblPnl, JPanel fldPnl, String label, Component fld1, String mid,
			Component fld2, String unit)
	{
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(fld1);
		lblPnl.add(row(lbl));
		JPanel fldRow = row(fld1);
		if (mid != null && mid.length() > 0)
			fldRow.add(new JLabel(mid));
		if (fld2 != null)
			fldRow.add(fld2);
		if (unit != null && unit.length() > 0)
			fldRow.add(new JLabel(unit));
		fldPnl.add(fldRow);
	}

	/**
	 * Wraps a component in a left-aligned flow panel, so it keeps its preferred size inside a grid
	 * cell.
	 */
	private JPanel row(Component comp)
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(comp);
		return panel;
	}

	private JPanel btnPanel()
	{
		// Search, Cancel and Help on the right with 5-pixel gaps; Default alone on the left.
		JPanel right = new JPanel();
		right.setLayout(new BoxLayout(right, BoxLayout.X_AXIS));
		right.add(itsOkBtn);
		right.add(Box.createRigidArea(new Dimension(5, 5)));
		right.add(itsCancelBtn);
		right.add(Box.createRigidArea(new Dimension(5, 5)));
		right.add(itsHelpBtn);
		right.add(Box.createRigidArea(new Dimension(5, 5)));
		JPanel left = new JPanel();
		left.add(itsDefaultButton);
		JPanel btnPanel = new JPanel(new BorderLayout());
		btnPanel.add(left, BorderLayout.WEST);
		btnPanel.add(right, BorderLayout.EAST);
		return btnPanel;
	}

	/**
	 * Resets every field to its own default.
	 */
	public void defaultValues()
	{
		// Every entry must be a FloatField or an IntegerField, because anything that is not a
		// FloatField is cast to IntegerField below.
		PJTextField[] fields = {itsTargetTmTextFld, itsTmToleranceTextFld, itsMinLenTextFld, itsMaxLenTextFld,
				itsMaxBasesFromCenterTextFld, itsHairpin3EndDGlimTextFld, itsInternalHairpinDGlimTextFld,
				itsSelfDimer3EndDGlimTextFld, itsInternalSelfDimerDGlimTextFld, itsMaxRunLenTextFld,
				itsMultiplexDgTextFld, itsMuxMaxTmDiffTextFld, itsAltOligoTxtFld, itsPrimerTmTextFld,
				itsPrimerTmToleranceTextFld, itsPrimerMinLenTextFld, itsPrimerMaxLenTextFld,
				itsMinProductTextFld, itsMaxProductTextFld};
		try {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] instanceof FloatField)
					((FloatField) fields[i]).setValue(((FloatField) fields[i]).getDefaultValue());
				else
					((IntegerField) fields[i]).setValue(((IntegerField) fields[i]).getDefaultValue());
			}
		} catch (TKOutOfRangeException ex) {
			ex.printStackTrace();
		}
		// Only the strand and primer amplification are reset. The mutation specific, cross
		// homology, multiplex and overlapping boxes keep their state.
		itsOutputSensePRBtn.setSelected(true);
		// Changing the selection fires the item listener, which enables or disables the primer
		// fields to match.
		itsPrimerAmpChk.setSelected(itsParameters.isPrimerAmplificationCheckedDefault());
	}

	/**
	 * Copies the fields into the parameters; false when a field holds an invalid value.
	 */
	public boolean setValues()
	{
		// The focused field has not lost focus yet, so it has not validated itself. A bad value
		// there stops the copy before anything is written.
		Component fieldWithFocus = getFocusOwner();
		if (fieldWithFocus instanceof PJTextField && !((PJTextField) fieldWithFocus).validateText())
			return false;
		try {
			CaptureProbeParameters p = itsProbeParameters;
			p.setIdealTm(itsTargetTmTextFld.getValue());
			p.setTmTolerance(itsTmToleranceTextFld.getValue());
			p.setMinLength(itsMinLenTextFld.getValue());
			p.setMaxLength(itsMaxLenTextFld.getValue());
			p.setMaxBasesFromCenter(itsMaxBasesFromCenterTextFld.getValue());
			p.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
			p.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
			p.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			p.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
			p.setMaxRunLen(itsMaxRunLenTextFld.getValue());
			p.setMultiplexDGlimit(itsMultiplexDgTextFld.getValue());
			p.setMultiplexingMaxTmMismatch(itsMuxMaxTmDiffTextFld.getValue());
			p.setAlternateOligoCount(itsAltOligoTxtFld.getValue());
			// Both strand flags are written from the buttons, so exactly one is true.
			p.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
			p.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
			// Type 0 marks mutation specific probes; any other choice stores 1.
			p.setSequenceType(itsAlleleSpecificChk.isSelected() ? 0 : 1);
			// The effective flag needs the box both enabled and checked; the raw checked state is
			// kept separately. With blastCount 0 and the box checked, avoid is false and the
			// stored box state is true.
			p.setAvoidCHomology(itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected());
			p.setAvoidChBxSelected(itsAvoidCHomologyChkBox.isSelected());
			// When the set panel is hidden, the probe set keeps its multiplex flag and set name,
			// and the overlapping flag is left unchanged.
			if (isSetPanelShown()) {
				p.setMultiplex(itsMultiplexChkBox.isSelected());
				p.setMultiplexSetName(itsMultiplexSetNameTxtFld.getText().trim());
				itsParameters.setCheckForOverlapping(itsOverlappingCheckBox.isEnabled() && itsOverlappingCheckBox.isSelected());
			}

			// The primer values are copied even when amplification is unchecked, from the disabled
			// fields.
			PPPrimerParameters pp = itsParameters.getPPPrimerParamters();
			itsParameters.setPrimerAmplificationChecked(itsPrimerAmpChk.isSelected());
			pp.setIdealTm(itsPrimerTmTextFld.getValue());
			pp.setTmTolerance(itsPrimerTmToleranceTextFld.getValue());
			pp.setMinLength(itsPrimerMinLenTextFld.getValue());
			pp.setMaxLength(itsPrimerMaxLenTextFld.getValue());
			pp.setMinProductLen(itsMinProductTextFld.getValue());
			pp.setMaxProductLen(itsMaxProductTextFld.getValue());
			// The primer set takes its sequence type, cross homology flag and multiplex flag from
			// the probe set just filled, so the primers follow the same choices.
			pp.setSequenceType(p.getSequenceType());
			pp.setAvoidCHomology(p.isAvoidCHomology());
			pp.setMultiplex(p.isMultiplex());
			return true;
		} catch (TKOutOfRangeException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	protected void actions(ActionEvent ev)
	{
		// Buttons are told apart by their label text, which is also their action command.
		if (ev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			// A new multiplex set needs a name that no set has yet.
			if (isSetPanelShown() && !isMultiplexSearch && itsMultiplexChkBox.isSelected()) {
				String setName = itsMultiplexSetNameTxtFld.getText().trim();
				String msg = null;
				// The lookup gets the upper-cased name, so "Set1" and "SET1" are looked up as the
				// same name.
				if (setName.length() == 0)
					msg = MSGBundle.getValue("INVALID_SET_NAME_MSG");
				else if (DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setName.toUpperCase()))
					msg = "\"" + setName + "\"" + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG");
				if (msg != null) {
					JOptionPane.showMessageDialog(this, msg, MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
							JOptionPane.ERROR_MESSAGE);
					// Focus returns to the name field and the dialog stays open with nothing
					// copied or saved.
					itsMultiplexSetNameTxtFld.requestFocus();
					return;
				}
			}
			// When setValues returns false, the dialog stays open and nothing is saved.
			if (setValues()) {
				itsOption = SEARCH_OPTION;
				writeCaptureProbeSearchParam();
				dispose();
			}
		} else if (ev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		} else if (ev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Shows help at itsHelpIndex; any failure is printed and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private static String paramFilePath(String fileName)
	{
		// Example: a user.dir of /opt/app gives /opt/app, the separator, the bundle's data folder
		// name, the separator, then the file name.
		return System.getProperty("user.dir") + System.getProperty("file.separator")
				+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + fileName;
	}

	/**
	 * The saved search parameters, or new ones when the file is missing or unreadable.
	 */
	public static CaptureProbeSearchParameters readCaptureProbeSearchParam()
	{
		CaptureProbeSearchParameters params = null;
		try {
			// Any failure leaves params null, including a missing file or an object of another
			// class, and the method falls back to a new parameter object.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(paramFilePath("CPParam.dat")));
			params = (CaptureProbeSearchParameters) in.readObject();
			in.close();
		} catch (Exception e) {
		}
		return (params == null) ? new CaptureProbeSearchParameters() : params;
	}

	/**
	 * Saves the parameters for the next search dialog.
	 */
	protected void writeCaptureProbeSearchParam()
	{
		try {
			// Overwrites the previous file. A write error is printed, and the search that called
			// this still goes ahead.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(paramFilePath(itsFileName)));
			out.writeObject(itsParameters);
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
