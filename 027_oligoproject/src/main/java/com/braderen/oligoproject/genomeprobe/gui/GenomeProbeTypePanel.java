/*
 * Builds and runs the Swing form where a user sets genome probe search parameters: target Tm and
 * tolerance, probe length range, delta-G and run-length limits, probe location, design mode and
 * output strand. The constructor loads every field from a GenomeProbeParameters object and sets
 * which controls are enabled from the SNP count and the multiple-selection flag. A host then lays
 * the form out through getFinalPanel and getBrowsePanel. setValues writes the field contents back
 * into the same parameter object, also reading fragment length, annotation and fragment mode from
 * the owning GenomeProbeSearchDlg, and defaultValues resets the fields. The nested modal
 * AdvanceDlg edits five of this panel's own fields and keeps a snapshot of their values so Cancel
 * can restore them.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.genomeprobe.data.GenomeProbeParameterFactory;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKFldFocusManager;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Several builders take an editableFlag, and they treat 1 the same way: the form is shown
 * read-only. Fields are replaced by labels or by disabled copies, and keyboard mnemonics are left
 * off. Any other value gives the normal editable form.
 */
public class GenomeProbeTypePanel extends JPanel {

	/**
	 * Shows the chosen specification file name. It is made non-editable in initializeComponents,
	 * and setValues copies its trimmed text into the parameters only in one fragment mode.
	 */
	public JTextField itsBrowseText = new JTextField(10);

	public String itsBrowseTxtFld = "";

	/**
	 * Set by getFinalPanel, so it is null until the final panel has been built.
	 */
	TopFrame itsTopFrame;

	/**
	 * Gets the same object as itsProbeSearchParams in the constructor. reInitializeComponents
	 * replaces only itsProbeSearchParams, so after a reload the two can refer to different
	 * objects; reads and writes go through itsProbeSearchParams.
	 */
	private GenomeProbeParameters itsProbeParameters;

	protected TKFldFocusManager itsTKFldFocusManager;

	/**
	 * Integer specifying how many sequences have been selected; controls whether
	 * it is valid to select Taqman option
	 */
	private int itsNumSelectedSeqs = 1;

	/**
	 * JCheckBox allowing the user to select whether probe will be used as
	 * Taqman probe
	 */
	private JCheckBox itsMultiplexChkBox;

	/** filename for parameters file */
	private String itsParamFileName;

	/** integer specifying the base class used for panels */
	private static final int BASE = 0;

	/** Integer specifying option as search */
	public static final int SEARCH_OPTION = 0;

	/** Integer specifying option as cancel */
	public static final int CANCEL_OPTION = 1;

	/** Integer specifying option as default */
	public static final int DEFAULT_OPTION = 3;

	/** Integer defining max digits required */
	private final int MAX_DIGITES = 6;

	/** Integer defining max size of textfield */
	private final int MAX_SIZE_TEXTFIEDLD = 6;

	/** integer specifying range of the values */
	private final int LENGTH_RANGE = 25;

	/** class reference of the Advance Dialog class */
	AdvanceDlg itsAdvanceDlg;

	private boolean isRedrawn = false;

	/** Search button */
	private JButton itsSearchBtn;

	/** Default button */
	JButton itsDefaultBtn;

	/** Advance button */
	private JButton itsAdvanceBtn;

	/** minimum field for probe length */
	private IntegerField itsMinProbeLenTextFld;

	/** maximum field for probe length */
	private IntegerField itsMaxProbeLenTextFld;

	/** 3'end self dimer delta g enter box */
	FloatField itsSelfDimer3EndDGlimTextFld;

	/** Internal dimer delta delta g enter box */
	FloatField itsInternalSelfDimerDGlimTextFld;

	/** 3'end hairpin delta g enter box */
	FloatField itsHairpin3EndDGlimTextFld;

	/** Internal hair pin delta g enter box */
	FloatField itsInternalHairpinDGlimTextFld;

	/** target Tm enter box */
	private FloatField itsTargetTMTextFld;

	/** Tm tolerance enter box */
	private FloatField itsTmToleranceTextFld;

	/** Max run enter box */
	IntegerField itsMaxRunLenTextFld;

	/** probe number in alternative allowence */
	private IntegerField itsProbeNoTxtFld;

	/** radio button for output sense probe */
	JRadioButton itsOutputSensePRBtn;

	/** radio button for output antisense probe */
	JRadioButton itsOutputAntisensePRBtn;

	/** check box for blast check for C-Rich homology */
	private JCheckBox itsPerformBlastChkBox;

	/** Label for allowable No of probes */
	private JLabel itsNoOfProbesLbl;

	/** base pair unit label */
	JLabel itsBpUnitLbl;

	/**
	 * Number of SNPs given to the constructor. It picks the enable/disable branch in
	 * initializeComponents and decides whether AdvanceDlg can unlock its 3' end fields.
	 */
	int itsSnpCount;

	/**
	 * The parameter object that the fields are loaded from and that setValues,
	 * AdvanceDlg.setValues and defaultValues read or write.
	 */
	GenomeProbeParameters itsProbeSearchParams;

	GenomeProbeParameterFactory itsProbeParameterFactory;

	/** flag set to true if there are blast results */
	private boolean hasBlastResult;

	/** flag set to true if there are SNP results */
	private boolean hasSNPResult;

	/** integer specifying the number of SNP results */
	private int SNPCOUNT;

	/**
	 * boolean specifying whether the multiplex option is enabled in the GUI,
	 * which is only the case if more than one sequence is selected and there
	 * is at most one SNP
	 */
	private boolean isMultiplexEnabled = false;

	/** Label specifying the unit of the C dimer */
	private JLabel itsCDimerUnitLbl;

	/** maximum number of bases from the end */
	IntegerField itsMaxBasesFromEndTextFld;

	/** SNP label on the panel */
	private JLabel itsSnpLbl;

	/** Expression label on the panel */
	private JLabel itsExpressionLbl;

	/** minimum probe distance label */
	JLabel itsMinProbeDistLbl;

	/** multiple probe no in string string form enter box */
	IntegerField itsMultProbeTxtFld;

	/** Minimum probe distance enter box */
	IntegerField itsMinProbeDistField;

	/** Radio button for SNP cetre location */
	private JRadioButton itsCentreRBtn;

	/** radio button for upstream SNP location */
	JRadioButton itsUpStreamRBtn;

	/** Radio Button for design best probe */
	private JRadioButton itsDesignBestRBtn;

	/** Radio Button for design multiple probe */
	private JRadioButton itsDesignMultipleRBtn;

	/** Combo Box for probe search location */
	private JComboBox itsExpressionCmbBox;

	/** CheckBox for the maximum bases from 3 prime end/5 prime end */
	JCheckBox itsMaxBpCheckBox;

	/** Panel for minimum probe distance label */
	JPanel aMinProbeDistLblPnl;

	private JComboBox itsProbeTypeCmbBx;

	/** parent dialog class on which panel will be added */
	JDialog itsParent;

	/** button action listener */
	private ActionListener itsBtnListener;

	/** focusOwner component */
	Component itsFocusOwner;

	/** Help Index */
	String itsHelpIndex;

	/** Help advance index */
	String itsAdvHelpIndex;

	/** boolean is true multiple files are selected */
	private boolean isMultiple = false;

	/** lengths range difference */
	private int itsLengthRangeDiff = LENGTH_RANGE;

	/** Variable to keep the last opened directory for future use */
	String itsLastOpenedDir = "";

	/** Label for specification File */
	private JLabel itsBrowseLbl;

	/** Button browse */
	private JButton itsBrowseBtn;

	/** Panel for probe parameter panel */
	JPanel itsProbeParamPanel;

	/**
	 * Owning search dialog. Its maximum fragment length field caps the max-bases-from-end value at
	 * half the fragment length, and setValues reads annotation and fragment mode from it. It must
	 * be assigned before initializeComponents runs.
	 */
	private GenomeProbeSearchDlg itsGenomeProbeSearchDlg;

	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	public GenomeProbeTypePanel(GenomeProbeParameters parameters,
			JDialog dialog, ActionListener listener,
			TKFldFocusManager fldFocusManager, Component focusOwnerComponent,
			boolean hasBlast, boolean hasSNP, int snpCount, boolean multiple,
			String helpIndex, String advHelpIndex,
			GenomeProbeSearchDlg itsGenomeProbeSearchDlg) {
		// Assigned first because initializeComponents, called at the end of the constructor, reads
		// the fragment length field from this dialog.
		this.itsGenomeProbeSearchDlg = itsGenomeProbeSearchDlg;
		itsHelpIndex = helpIndex;
		itsAdvHelpIndex = advHelpIndex;
		// Looked up here but not read anywhere else in this class.
		itsParamFileName = FileBundle.getValue("PROBE_PARAM");
		isMultiple = multiple;
		hasBlastResult = hasBlast;
		hasSNPResult = hasSNP;
		itsSnpCount = snpCount;
		itsProbeParameters = parameters;
		itsParent = dialog;
		itsBtnListener = listener;
		itsTKFldFocusManager = fldFocusManager;
		itsFocusOwner = focusOwnerComponent;
		// The default directory is the working directory joined with the application's
		// DEFAULT_PATH. mkdir creates only the last level of that path, and its result is not
		// checked.
		File itsDefaultPath = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ AbstractOligoApplication.DEFAULT_PATH);
		if (!itsDefaultPath.exists()) {
			itsDefaultPath.mkdir();
		}
		// Starting directory for the next file selection, so the first browse opens in the default
		// data directory.
		itsLastOpenedDir = itsDefaultPath.getAbsolutePath();
		// Runs last because building the components reads itsSnpCount, itsParent, isMultiple and
		// itsBtnListener, which must all be set above.
		initializeComponents(itsProbeParameters);
	}

	/***************************************************************************
	 * Method to add the tabs for Location and Output options
	 **************************************************************************/

	public JPanel getTabPanel(int editableFlag) {
		// Builds two tabs: probe location, which follows editableFlag, and output options. Each
		// call builds new tab panels that reuse the same field objects.
		JPanel tabPanel = new JPanel();
		JTabbedPane probeGroupTabs = new JTabbedPane();
		probeGroupTabs.addTab(MenuBundle.getValue("PROBELOC_BORDER_TITLE"),
				locationPanel(editableFlag));
		probeGroupTabs.addTab(MenuBundle.getValue("PROBE_OUTPUT_BORDER"),
				outputOptionsPanel());
		tabPanel.add(probeGroupTabs);
		return tabPanel;
	}

	/***************************************************************************
	 * Initilize components of the panel
	 **************************************************************************/
	protected void initializeComponents(GenomeProbeParameters parameters) {
		// Created empty here. probeParamPanel reads its preferred size to size the probe-type
		// label cell, and outputOptionsPanel adds it as a grid row.
		aMinProbeDistLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsProbeSearchParams = parameters;
		// The field constructors can throw TKOutOfRangeException when a stored value is outside
		// its range. In that case the stack trace is printed and building stops at that point.
		try {
			itsCDimerUnitLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
			itsBpUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
			itsMultiplexChkBox = new JCheckBox(MenuBundle
					.getValue("MULTIPLEX_TAQMAN"));
			itsMultiplexChkBox.setMnemonic(KeyEvent.VK_M);
			itsMultiplexChkBox.setSelected(itsProbeSearchParams
					.isMultiplexing());
			// Multiplexing is offered only when more than one sequence is selected and there are
			// zero or one SNPs. With itsNumSelectedSeqs left at 1, the check box and its unit
			// label stay disabled.
			if (itsNumSelectedSeqs > 1 && (itsSnpCount == 1 || itsSnpCount == 0)) {
				isMultiplexEnabled = true;
			} else {
				isMultiplexEnabled = false;
			}
			itsMultiplexChkBox.setEnabled(isMultiplexEnabled);
			itsCDimerUnitLbl.setEnabled(isMultiplexEnabled);
			// Each numeric field gets four values from the parameters: current value, lower bound,
			// upper bound and default. Float fields also get MAX_DIGITES as their digit limit.
			// defaultValues later resets each field to the default given here.
			itsTargetTMTextFld = new FloatField(itsProbeSearchParams
					.getIdealTm(), itsProbeSearchParams.getIdealTmLR(),
					itsProbeSearchParams.getIdealTmUR(), itsProbeSearchParams
							.getIdealTmDefault(), MAX_DIGITES);
			// Turns on validation when the field loses focus, so a value typed outside its range
			// is caught as soon as the user leaves the field, not only when the form is submitted.
			itsTargetTMTextFld.validateOnFocusLost(true);
			itsTmToleranceTextFld = new FloatField(itsProbeSearchParams
					.getTmTolerance(), itsProbeSearchParams.getTmToleranceLR(),
					itsProbeSearchParams.getTmToleranceUR(), itsProbeSearchParams
							.getTmToleranceDefault(), MAX_DIGITES);
			itsTmToleranceTextFld.validateOnFocusLost(true);
			itsMinProbeLenTextFld = new IntegerField(itsProbeSearchParams
					.getMinLength(), itsProbeSearchParams.getMinLengthLR(),
					itsProbeSearchParams.getMinLengthUR(), itsProbeSearchParams
							.getMinLengthDefault());
			itsMinProbeLenTextFld.validateOnFocusLost(true);
			itsMaxProbeLenTextFld = new IntegerField(itsProbeSearchParams
					.getMaxLength(), itsProbeSearchParams.getMaxLengthLR(),
					itsProbeSearchParams.getMaxLengthUR(), itsProbeSearchParams
							.getMaxLengthDefault());
			itsMaxProbeLenTextFld.validateOnFocusLost(true);
			itsHairpin3EndDGlimTextFld = new FloatField(itsProbeSearchParams
					.getHairpin3EndDG(), itsProbeSearchParams.getHPDG3EndLR(),
					itsProbeSearchParams.getHPDG3EndUR(), itsProbeSearchParams
							.getHPDG3EndDefault(), MAX_DIGITES);
			itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
			itsInternalHairpinDGlimTextFld = new FloatField(itsProbeSearchParams
					.getHairpinInternalDG(),
					itsProbeSearchParams.getHPDGIntrLR(), itsProbeSearchParams
							.getHPDGIntrUR(), itsProbeSearchParams
							.getHPDGIntrDefault(), MAX_DIGITES);
			itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
			itsSelfDimer3EndDGlimTextFld = new FloatField(itsProbeSearchParams
					.getSelfDimer3EndDG(), itsProbeSearchParams
					.getDimerDG3EndLR(),
					itsProbeSearchParams.getDimerDG3EndUR(), itsProbeSearchParams
							.getDimerDG3EndDefault(), MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
			itsInternalSelfDimerDGlimTextFld = new FloatField(
					itsProbeSearchParams.getSelfDimerInternalDG(),
					itsProbeSearchParams.getDimerDGIntrLR(), itsProbeSearchParams
							.getDimerDGIntrUR(),
					itsProbeSearchParams.getDimerDGIntrDefault(), MAX_DIGITES);
			itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
			itsMaxRunLenTextFld = new IntegerField(itsProbeSearchParams
					.getMaxRunLen(), itsProbeSearchParams.getMaxRunLenLR(),
					itsProbeSearchParams.getMaxRunLenUR(), itsProbeSearchParams
							.getMaxRunLenDefault());
			itsMaxRunLenTextFld.validateOnFocusLost(true);
			// Keeps the adjacent-probe distance within half the maximum fragment length, using
			// integer division. For example, a fragment length of 301 gives 150; a stored distance
			// of 200 is larger, so it is reset to its default.
			if (itsGenomeProbeSearchDlg.getMaxFragLengthTxtF().getValue() / 2 < itsProbeSearchParams
					.getAdjacentProbeDist()) {
				itsProbeSearchParams.setAdjacentProbeDist(itsProbeSearchParams
						.getAdjacentProbeDistDefault());
			}
			// The file name can be changed only through the browse button. Giving the field the
			// dialog background makes it look like a label.
			itsBrowseText.setEditable(false);
			itsBrowseText.setBackground(itsParent.getBackground());
			itsPerformBlastChkBox = new JCheckBox(MenuBundle
					.getValue("PERFORM_BLAST_CHKBOX"));
			itsPerformBlastChkBox.setMnemonic(KeyEvent.VK_C);
			itsPerformBlastChkBox
					.setSelected(itsProbeSearchParams.isPerformBlast());
			itsOutputSensePRBtn = new JRadioButton(MenuBundle
					.getValue("OUTPUTSENSE_PROBELBL"));
			itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
			itsOutputAntisensePRBtn = new JRadioButton(MenuBundle
					.getValue("OUTPUTANTISENSE_PROBELBL"));
			itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_I);
			itsOutputSensePRBtn.setSelected(itsProbeSearchParams
					.isOutputSenseProbe());
			itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams
					.isOutputAntiSenseProbe());
			// The group makes sense and antisense mutually exclusive, and the initial selection is
			// taken from the parameters.
			ButtonGroup outputOptionsButtonGroup = new ButtonGroup();
			outputOptionsButtonGroup.add(itsOutputSensePRBtn);
			outputOptionsButtonGroup.add(itsOutputAntisensePRBtn);
			itsProbeNoTxtFld = new IntegerField(itsProbeSearchParams
					.getAlternateOligoCount(),
					itsProbeSearchParams.getAltOligoCountLR(),
					itsProbeSearchParams.getAltOligoCountUR(),
					itsProbeSearchParams.getAltOligoCountDefault());
			itsProbeNoTxtFld.validateOnFocusLost(true);
			itsProbeNoTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
			itsNoOfProbesLbl = new JLabel(MenuBundle.getValue("NO_OF_PROBES"));
			itsNoOfProbesLbl.setDisplayedMnemonic(KeyEvent.VK_N);
			itsNoOfProbesLbl.setLabelFor(itsProbeNoTxtFld);

			// The Default button is kept on the panel but placed in AdvanceDlg's button row by
			// btnPanel, which also attaches its listener there.
			itsDefaultBtn = new JButton(MenuBundle
					.getValue("DIALOG_BUTTON_DEFAULT"));
			itsSearchBtn = new JButton(MenuBundle
					.getValue("DIALOG_BUTTON_SEARCH"));
			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			// Not default-capable, so pressing Enter in the dialog never opens the advanced
			// dialog.
			itsAdvanceBtn.setDefaultCapable(false);
			itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
			itsAdvanceBtn.addActionListener(new TypePanelActionListener(this));
			itsSnpLbl = new JLabel(MenuBundle.getValue("SNP_PROBE_LBL"));
			itsExpressionLbl = new JLabel(MenuBundle
					.getValue("EXPRESSION_LBL"));
			// The trailing spaces widen the check box text so it lines up with the field next to
			// it.
			itsMaxBpCheckBox = new JCheckBox(MenuBundle.getValue("MAX_BP_LBL")
					+ "  ");
			// The listener is attached before setSelected, so the box starts in the state stored
			// in the parameters.
			itsMaxBpCheckBox.addActionListener(new MaxBpCheckListener(this));
			itsMaxBpCheckBox.setSelected(itsProbeSearchParams
					.isMaxBasesFromEndCheck());
			// Same clamp as for the adjacent-probe distance: a stored max-bases-from-end value
			// above half the fragment length is reset to its default before the field is built.
			if (itsGenomeProbeSearchDlg.getMaxFragLengthTxtF().getValue() / 2 < itsProbeSearchParams
					.getMaxBasesFromEnd()) {
				itsProbeSearchParams.setMaxBasesFromEnd(itsProbeSearchParams
						.getMaxBasesFromEndDefault());
			}
			// The upper bound here is half the current maximum fragment length, not the
			// parameter's own upper bound. initFieldsOnFragLength and reInitializeComponents keep
			// it matched to that length.
			itsMaxBasesFromEndTextFld = new IntegerField(itsProbeSearchParams
					.getMaxBasesFromEnd(), itsProbeSearchParams
					.getMaxBasesFromEndLR(), itsGenomeProbeSearchDlg
					.getMaxFragLengthTxtF().getValue() / 2,
					itsProbeSearchParams.getMaxBasesFromEndDefault());
			itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
			// The number field is editable only while its check box is ticked.
			itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox
					.isSelected());
			itsExpressionCmbBox = new JComboBox();
			itsExpressionCmbBox.addItem(MenuBundle
					.getValue("3END_COMBOBOX_ITEM"));
			itsExpressionCmbBox.addItem(MenuBundle
					.getValue("5END_COMBOBOX_ITEM"));
			itsExpressionCmbBox.addItem(MenuBundle
					.getValue("ANYWHERE_COMBOBOX_ITEM"));
			// The stored location index picks the combo item. Items are 3' end, 5' end and
			// anywhere, at indices 0, 1 and 2 in the order added.
			itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams
					.getExpProbeSearchLocation());
			itsCentreRBtn = new JRadioButton(MenuBundle
					.getValue("CENTRE_SNP_RBTN"));
			itsUpStreamRBtn = new JRadioButton(MenuBundle
					.getValue("UPSTREAM_SNP_RBTN"));
			itsCentreRBtn.setMnemonic(KeyEvent.VK_S);
			itsUpStreamRBtn.setMnemonic(KeyEvent.VK_U);
			// The upstream button gets two listeners, so upstream-specific handling runs along
			// with the shared type-panel handling.
			itsUpStreamRBtn.addActionListener(new UpstreamSnpRadioListener(
					this));
			itsCentreRBtn.addActionListener(new TypePanelActionListener(this));
			itsUpStreamRBtn.addActionListener(new TypePanelActionListener(this));
			itsCentreRBtn
					.setSelected(itsProbeSearchParams.isSnpCentreLocation());
			itsUpStreamRBtn
					.setSelected(!itsProbeSearchParams.isSnpCentreLocation());
			ButtonGroup snpSearchLocBtngrp = new ButtonGroup();
			snpSearchLocBtngrp.add(itsCentreRBtn);
			snpSearchLocBtngrp.add(itsUpStreamRBtn);
			// Built here because its constructor lays out the five advanced fields, reads
			// itsUpStreamRBtn and uses itsDefaultBtn, all of which already exist at this point.
			itsAdvanceDlg = new AdvanceDlg(this, itsParent, itsHelpIndex,
					itsAdvHelpIndex);
			// Attached after setSelectedIndex above, so the initial selection does not trigger the
			// listener.
			itsExpressionCmbBox.addActionListener(new SearchLocationListener(
					this));
			itsMinProbeDistField = new IntegerField(itsProbeSearchParams
					.getMinProbesDist(), itsProbeSearchParams
					.getMinProbeDistLR(),
					itsProbeSearchParams.getMinProbeDistUR(),
					itsProbeSearchParams.getMinProbeDistDefault());
			itsMinProbeDistField.validateOnFocusLost(true);
			itsMultProbeTxtFld = new IntegerField(itsProbeSearchParams
					.getMultipleOligoCount(), itsProbeSearchParams
					.getMultipleOligoCountLR(), itsProbeSearchParams
					.getMultipleOligoCountUR(), itsProbeSearchParams
					.getMultipleOligoCountDefault());
			itsMultProbeTxtFld.validateOnFocusLost(true);
			// Sets a fixed width of MAX_SIZE_TEXTFIEDLD columns so the multiple-probe fields line
			// up with the others.
			itsMinProbeDistField.setColumns(MAX_SIZE_TEXTFIEDLD);
			itsMultProbeTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
			itsMinProbeDistLbl = new JLabel(MenuBundle
					.getValue("MIN_OVERLAPPING_DIST"));
			itsMinProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_B);
			itsMinProbeDistLbl.setLabelFor(itsMinProbeDistField);
			itsDesignBestRBtn = new JRadioButton(MenuBundle
					.getValue("PROBE_BESTDESIGN_OPT"));
			itsDesignBestRBtn.setMnemonic(KeyEvent.VK_E);
			itsDesignBestRBtn
					.addActionListener(new TypePanelActionListener(this));
			itsDesignMultipleRBtn = new JRadioButton(MenuBundle
					.getValue("PROBE_MULT_DESIGN_OPT"));
			itsDesignMultipleRBtn
					.addActionListener(new TypePanelActionListener(this));
			itsDesignMultipleRBtn.setMnemonic(KeyEvent.VK_M);
			// Designing multiple probes is offered only when multiple items were selected; the
			// best-probe option has no such limit.
			itsDesignMultipleRBtn.setEnabled(isMultiple);
			ButtonGroup designProbeGroup = new ButtonGroup();
			designProbeGroup.add(itsDesignBestRBtn);
			designProbeGroup.add(itsDesignMultipleRBtn);
			// The caller's listener also hears both design buttons, along with the panel's own
			// TypePanelActionListener.
			itsDesignBestRBtn.addActionListener(itsBtnListener);
			itsDesignMultipleRBtn.addActionListener(itsBtnListener);
			// The multiple-probe count, minimum distance field and their labels are enabled only
			// when multiple design is selected. With best design they are disabled.
			if (itsProbeSearchParams.isBestProbeSearch()) {
				itsDesignBestRBtn.setSelected(true);
				itsDesignMultipleRBtn.setSelected(false);
				itsMultProbeTxtFld.setEnabled(false);
				itsMinProbeDistField.setEnabled(false);
				itsMinProbeDistLbl.setEnabled(false);
				itsBpUnitLbl.setEnabled(false);
			} else {
				itsDesignMultipleRBtn.setSelected(true);
				itsDesignBestRBtn.setSelected(false);
				itsMultProbeTxtFld.setEnabled(true);
				itsMinProbeDistField.setEnabled(true);
				itsMinProbeDistLbl.setEnabled(true);
				itsBpUnitLbl.setEnabled(true);
			}
			// Disables the max-bases-from-end controls when the anywhere location is selected. The
			// comparison is against the localized item text, so the combo items must come from the
			// same bundle keys.
			if (((String) itsExpressionCmbBox.getSelectedItem())
					.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
				itsMaxBasesFromEndTextFld.setEnabled(false);
				itsMaxBpCheckBox.setEnabled(false);
			}
			// SNP count decides which controls are active. With 0, SNP location is off and
			// expression location is on. With 1, SNP location is on and nearly everything else is
			// locked. With any other count, both location groups and both output strands are on.
			switch (itsSnpCount) {
			case 0:
				itsCentreRBtn.setEnabled(false);
				itsUpStreamRBtn.setEnabled(false);
				itsSnpLbl.setEnabled(false);
				itsExpressionCmbBox.setEnabled(true);
				itsExpressionLbl.setEnabled(true);
				break;
			// With one SNP the design mode, probe counts, distance and max-bases controls are
			// disabled, even if earlier steps enabled them.
			case 1:
				itsCentreRBtn.setEnabled(true);
				itsUpStreamRBtn.setEnabled(true);
				itsSnpLbl.setEnabled(true);
				itsExpressionCmbBox.setEnabled(false);
				itsExpressionLbl.setEnabled(false);
				itsDesignBestRBtn.setEnabled(false);
				itsDesignMultipleRBtn.setEnabled(false);
				itsMultProbeTxtFld.setEnabled(false);
				itsMinProbeDistField.setEnabled(false);
				itsMinProbeDistLbl.setEnabled(false);
				itsBpUnitLbl.setEnabled(false);
				itsProbeNoTxtFld.setEnabled(false);
				itsNoOfProbesLbl.setEnabled(false);
				itsMaxBpCheckBox.setEnabled(false);
				itsMaxBasesFromEndTextFld.setEnabled(false);
				// Upstream with a single SNP also locks the output strand choice, leaving the
				// sense/antisense selection as loaded from the parameters.
				if (itsUpStreamRBtn.isSelected()) {
					itsOutputAntisensePRBtn.setEnabled(false);
					itsOutputSensePRBtn.setEnabled(false);
				}
				break;
			// Runs for two or more SNPs, and also for any negative count.
			default:
				itsCentreRBtn.setEnabled(true);
				itsUpStreamRBtn.setEnabled(true);
				itsExpressionCmbBox.setEnabled(true);
				itsSnpLbl.setEnabled(true);
				itsExpressionLbl.setEnabled(true);
				itsOutputAntisensePRBtn.setEnabled(true);
				itsOutputSensePRBtn.setEnabled(true);
			}
		} catch (TKOutOfRangeException oorEx) {
			// The exception is only printed. Fields that were built before the failure keep their
			// values, and construction continues.
			oorEx.printStackTrace();
		}
		// Sets the tab chain target Tm, then tolerance, then minimum length, then maximum length.
		setFocusOrder();
	}

	/***************************************************************************
	 * Initialized some fields on the change of fragment length
	 **************************************************************************/
	public void initFieldsOnFragLength(int val) {
		try {
			// Lowers the value before lowering the maximum, so the field never holds a value above
			// its new limit. For example, val 500 gives a cap of 250, so a field value of 300
			// becomes 250. An odd val 501 also gives 250.
			if (itsMaxBasesFromEndTextFld.getValue() > val / 2) {
				itsMaxBasesFromEndTextFld.setValue(val / 2);
			}
			// The maximum is updated even when the value already fits, so the cap follows the
			// fragment length when it grows as well as when it shrinks.
			itsMaxBasesFromEndTextFld.setMaximumValue(val / 2);
			itsMaxBasesFromEndTextFld.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Re-applies the tab order after the field has changed.
		setFocusOrder();
	}

	/***************************************************************************
	 * Reinitilize components of the panel
	 **************************************************************************/
	public void reInitializeComponents(GenomeProbeParameters parameters,
			String merLength) {
		// Loads a new parameter set into the existing fields instead of rebuilding them. It must
		// run after getFinalPanel, because it re-titles itsProbeParamPanel, which is null before
		// then.
		itsProbeSearchParams = parameters;
		// The border title repeats the search-parameter heading with the mer length, as
		// probeParamPanel does when first building it.
		itsProbeParamPanel.setBorder(BorderFactory
				.createTitledBorder(BorderFactory.createEtchedBorder(),
						(ProbeBundle.getValue("SEARCH_PARAMETERS") + " ("
								+ merLength + " mer)")));
		try {

			// Each field is updated in the same order: upper bound, lower bound, default, then
			// value. This puts the value into the new parameter set's range, not the old one.
			itsTargetTMTextFld.setMaximumValue(itsProbeSearchParams
					.getIdealTmUR());
			itsTargetTMTextFld.setMinimumValue(itsProbeSearchParams
					.getIdealTmLR());
			itsTargetTMTextFld.setDefaultValue(itsProbeSearchParams
					.getIdealTmDefault());
			itsTargetTMTextFld.setValue(itsProbeSearchParams.getIdealTm());
			itsTargetTMTextFld.validateOnFocusLost(true);

			itsTargetTMTextFld.repaint();
			itsTmToleranceTextFld.setMaximumValue(itsProbeSearchParams
					.getTmToleranceUR());
			itsTmToleranceTextFld.setMinimumValue(itsProbeSearchParams
					.getTmToleranceLR());
			itsTmToleranceTextFld.setDefaultValue(itsProbeSearchParams
					.getTmToleranceDefault());
			itsTmToleranceTextFld.setValue(itsProbeSearchParams
					.getTmTolerance());
			itsTmToleranceTextFld.validateOnFocusLost(true);

			itsTmToleranceTextFld.repaint();
			itsMinProbeLenTextFld.setMaximumValue(itsProbeSearchParams
					.getMinLengthUR());
			itsMinProbeLenTextFld.setMinimumValue(itsProbeSearchParams
					.getMinLengthLR());
			itsMinProbeLenTextFld.setDefaultValue(itsProbeSearchParams
					.getMinLengthDefault());
			itsMinProbeLenTextFld.setValue(itsProbeSearchParams.getMinLength());
			itsMinProbeLenTextFld.validateOnFocusLost(true);

			itsMinProbeLenTextFld.repaint();
			itsMaxProbeLenTextFld.setMaximumValue(itsProbeSearchParams
					.getMaxLengthUR());
			itsMaxProbeLenTextFld.setMinimumValue(itsProbeSearchParams
					.getMaxLengthLR());
			itsMaxProbeLenTextFld.setDefaultValue(itsProbeSearchParams
					.getMaxLengthDefault());
			itsMaxProbeLenTextFld.setValue(itsProbeSearchParams.getMaxLength());
			itsMaxProbeLenTextFld.validateOnFocusLost(true);

			itsMaxProbeLenTextFld.repaint();
			itsHairpin3EndDGlimTextFld.setMaximumValue(itsProbeSearchParams
					.getHPDG3EndUR());
			itsHairpin3EndDGlimTextFld.setMinimumValue(itsProbeSearchParams
					.getHPDG3EndLR());
			itsHairpin3EndDGlimTextFld.setDefaultValue(itsProbeSearchParams
					.getHPDG3EndDefault());
			itsHairpin3EndDGlimTextFld.setValue(itsProbeSearchParams
					.getHairpin3EndDG());
			itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);

			itsHairpin3EndDGlimTextFld.repaint();
			itsInternalHairpinDGlimTextFld.setMaximumValue(itsProbeSearchParams
					.getHPDGIntrUR());
			itsInternalHairpinDGlimTextFld.setMinimumValue(itsProbeSearchParams
					.getHPDGIntrLR());
			itsInternalHairpinDGlimTextFld
					.setDefaultValue(itsProbeSearchParams
							.getHPDGIntrDefault());
			itsInternalHairpinDGlimTextFld.setValue(itsProbeSearchParams
					.getHairpinInternalDG());
			itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);

			itsInternalHairpinDGlimTextFld.repaint();
			itsSelfDimer3EndDGlimTextFld.setMaximumValue(itsProbeSearchParams
					.getDimerDG3EndUR());
			itsSelfDimer3EndDGlimTextFld.setMinimumValue(itsProbeSearchParams
					.getDimerDG3EndLR());
			itsSelfDimer3EndDGlimTextFld.setDefaultValue(itsProbeSearchParams
					.getDimerDG3EndDefault());
			itsSelfDimer3EndDGlimTextFld.setValue(itsProbeSearchParams
					.getSelfDimer3EndDG());
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

			itsSelfDimer3EndDGlimTextFld.repaint();
			itsInternalSelfDimerDGlimTextFld
					.setMaximumValue(itsProbeSearchParams.getDimerDGIntrUR());
			itsInternalSelfDimerDGlimTextFld
					.setMinimumValue(itsProbeSearchParams.getDimerDGIntrLR());
			itsInternalSelfDimerDGlimTextFld
					.setDefaultValue(itsProbeSearchParams
							.getDimerDGIntrDefault());
			itsInternalSelfDimerDGlimTextFld.setValue(itsProbeSearchParams
					.getSelfDimerInternalDG());
			itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);

			itsInternalSelfDimerDGlimTextFld.repaint();
			itsMaxRunLenTextFld.setMaximumValue(itsProbeSearchParams
					.getMaxRunLenUR());
			itsMaxRunLenTextFld.setMinimumValue(itsProbeSearchParams
					.getMaxRunLenLR());
			itsMaxRunLenTextFld.setDefaultValue(itsProbeSearchParams
					.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setValue(itsProbeSearchParams.getMaxRunLen());
			itsMaxRunLenTextFld.validateOnFocusLost(true);

			itsMaxRunLenTextFld.repaint();
			// Check boxes and strand buttons are set straight from the new parameters. The SNP
			// enable rules from initializeComponents are not run again.
			itsPerformBlastChkBox.setSelected(itsProbeSearchParams
					.isPerformBlast());
			itsOutputSensePRBtn.setSelected(itsProbeSearchParams
					.isOutputSenseProbe());
			itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams
					.isOutputAntiSenseProbe());

			// Only the check box selection is set here; whether the number field is enabled is not
			// changed.
			itsMaxBpCheckBox.setSelected(itsProbeSearchParams
					.isMaxBasesFromEndCheck());
			// Unlike the constructor, which resets an oversized value to its default, this clamps
			// it to half the fragment length. For example, fragment length 400 and a stored value
			// of 260 give 200.
			if (itsGenomeProbeSearchDlg.getMaxFragLengthTxtF().getValue() / 2 < itsProbeSearchParams
					.getMaxBasesFromEnd()) {
				itsProbeSearchParams.setMaxBasesFromEnd(itsGenomeProbeSearchDlg
						.getMaxFragLengthTxtF().getValue() / 2);
			}
			// The cap follows the current fragment length, while the lower bound and default come
			// from the new parameters.
			itsMaxBasesFromEndTextFld.setMaximumValue(itsGenomeProbeSearchDlg
					.getMaxFragLengthTxtF().getValue() / 2);
			itsMaxBasesFromEndTextFld.setMinimumValue(itsProbeSearchParams
					.getMaxBasesFromEndLR());
			itsMaxBasesFromEndTextFld.setDefaultValue(itsProbeSearchParams
					.getMaxBasesFromEndDefault());
			itsMaxBasesFromEndTextFld.setValue(itsProbeSearchParams
					.getMaxBasesFromEnd());
			itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
			itsMaxBasesFromEndTextFld.repaint();
			// Setting the index here can trigger the location listener attached in
			// initializeComponents.
			itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams
					.getExpProbeSearchLocation());
			// Same anywhere check as in initializeComponents. Both max-bases controls are disabled
			// when that item is selected.
			if (((String) itsExpressionCmbBox.getSelectedItem())
					.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
				itsMaxBasesFromEndTextFld.setEnabled(false);
				itsMaxBpCheckBox.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * Method to set the lengthRange field
	 **************************************************************************/
	public void setLengthRangeDiff(int lenRangeDiff) {
		// Stores the length-range difference; it starts at LENGTH_RANGE and is not otherwise used
		// in this class.
		itsLengthRangeDiff = lenRangeDiff;
	}

	/***************************************************************************
	 * Method to get the lengthRange field
	 **************************************************************************/
	public int getLengthRangeDiff() {
		return itsLengthRangeDiff;
	}

	/***************************************************************************
	 * Method to set the focus on lengthRange TextField
	 **************************************************************************/
	public void setFocusOnLengthRangeField() {
		// Focus goes to the maximum-length field, the upper end of the length range.
		itsMaxProbeLenTextFld.grabFocus();
	}

	/***************************************************************************
	 * Method to set the focus on browse text field
	 **************************************************************************/
	public void setFocusOnBrowseTxtField() {
		itsBrowseText.grabFocus();
	}

	/***************************************************************************
	 * Method to return this panel
	 **************************************************************************/
	public JPanel getPanel() {
		return this;
	}

	/***************************************************************************
	 * Method to return the output options panel
	 **************************************************************************/
	public JPanel outputOptionsPanel() {
		// Of the panels built here, only the sense/antisense stack is placed in the returned
		// panel. Because a Swing component has one parent, adding itsBpUnitLbl a second time below
		// moves it into probeNosPanel5.
		JPanel probeDesignPanel = new JPanel(new GridLayout(6, 0, 0, 0));
		probeDesignPanel.add(new JLabel());
		probeDesignPanel.add(new JLabel());
		probeDesignPanel.add(itsBpUnitLbl);
		probeDesignPanel.add(new JLabel());
		probeDesignPanel.add(new JLabel());
		probeDesignPanel.add(new JLabel());
		JPanel probeNosPanel2 = new JPanel(new GridLayout(4, 0, 0, 0));
		probeNosPanel2.add(new JLabel(""));
		JPanel probeNosPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanel3.add(itsMultProbeTxtFld);
		probeNosPanel2.add(probeNosPanel3);
		JPanel probeNosPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanel5.add(itsMinProbeDistField);
		probeNosPanel5.add(itsBpUnitLbl);
		probeNosPanel2.add(probeNosPanel5);
		JPanel probeNosPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanel6.add(itsProbeNoTxtFld);
		probeNosPanel2.add(probeNosPanel6);
		JPanel probeDesignPanel2 = new JPanel();
		probeDesignPanel2.setLayout(new GridLayout(4, 0, 0, 0));
		JPanel probeNosPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanel.add(itsDesignBestRBtn);
		probeDesignPanel2.add(probeNosPanel);
		JPanel probeNosPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanel4.add(itsDesignMultipleRBtn);
		probeDesignPanel2.add(probeNosPanel4);
		probeDesignPanel2.add(aMinProbeDistLblPnl);
		JPanel probeNosPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanel7.add(itsNoOfProbesLbl);
		probeDesignPanel2.add(probeNosPanel7);
		// The sense and antisense buttons are each wrapped in a left-aligned flow panel so they
		// line up on the left when stacked.
		JPanel probeNosPanelSense = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probeNosPanelSense.add(itsOutputSensePRBtn);
		JPanel probesNosPanelSense = new JPanel(new GridLayout(4, 0, 0, 0));
		JLabel probeNosPanelSensetmpLbl = new JLabel("");
		probeNosPanelSensetmpLbl.setPreferredSize(itsProbeNoTxtFld
				.getPreferredSize());
		probesNosPanelSense.add(probeNosPanelSensetmpLbl);
		probesNosPanelSense.add(new JLabel(""));
		probesNosPanelSense.add(new JLabel(""));
		probesNosPanelSense.add(new JLabel(""));

		JPanel probeNosPanelAntiSense = new JPanel(new GridLayout(4, 0, 0, 0));
		JLabel probeNosPanelAntiSensetmpLbl = new JLabel("");
		probeNosPanelAntiSensetmpLbl.setPreferredSize(itsProbeNoTxtFld
				.getPreferredSize());
		probeNosPanelAntiSense.add(probeNosPanelAntiSensetmpLbl);
		probeNosPanelAntiSense.add(new JLabel(""));
		probeNosPanelAntiSense.add(new JLabel(""));
		probeNosPanelAntiSense.add(new JLabel(""));
		JPanel probeNosPanelAntiSenseChkBox = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		probeNosPanelAntiSenseChkBox.add(itsOutputAntisensePRBtn);
		// Stacks the two strand buttons vertically.
		JPanel probesNosPanelSenseAntiSense = new JPanel();
		probesNosPanelSenseAntiSense.setLayout(new BoxLayout(
				probesNosPanelSenseAntiSense, BoxLayout.Y_AXIS));
		probesNosPanelSenseAntiSense.add(probeNosPanelSense);
		probesNosPanelSenseAntiSense.add(probeNosPanelAntiSenseChkBox);
		// Outer vertical box that is returned to getTabPanel.
		JPanel outputOptionsPanel = new JPanel();
		outputOptionsPanel.setLayout(new BoxLayout(outputOptionsPanel,
				BoxLayout.Y_AXIS));
		outputOptionsPanel.add(probesNosPanelSenseAntiSense);
		return outputOptionsPanel;

	}

	/***************************************************************************
	 * Method to return location panel
	 **************************************************************************/

	public JPanel locationPanel(int editableFlag) {
		// Mnemonic and label links are set each time the location tab is built, so they stay in
		// place if the tab is rebuilt.
		itsExpressionLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		itsExpressionLbl.setLabelFor(itsExpressionCmbBox);
		itsMaxBpCheckBox.setMnemonic(KeyEvent.VK_M);
		itsMaxBasesFromEndTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		JPanel panelPanel = new JPanel();
		panelPanel.setLayout(new BoxLayout(panelPanel, BoxLayout.Y_AXIS));
		JPanel panelForComboBox = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelForComboBox.add(itsExpressionCmbBox);
		// In read-only mode the location combo is disabled, not replaced, so the current choice
		// stays visible.
		if (editableFlag == 1) {
			itsExpressionCmbBox.setEnabled(false);
		}
		panelPanel.add(panelForComboBox);
		// panelForSpinner is first added to panelPanel and later to secondRow. Since a component
		// has one parent, it ends up in secondRow, and panelPanel is not part of the returned
		// layout.
		JPanel panelForSpinner = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelForSpinner.add(itsMaxBasesFromEndTextFld);
		panelPanel.add(panelForSpinner);

		JPanel panelForLabelExp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelForLabelExp.add(itsExpressionLbl);
		JLabel maxText = new JLabel(MenuBundle.getValue("MAX_BP_LBL"));
		JPanel panelForcheckBox = new JPanel(new GridLayout(1, 0));
		panelForcheckBox.add(itsMaxBpCheckBox);
		JLabel tempforLbl = new JLabel();
		// Empty spacer labels sized like the number field pad both rows to the same width, so the
		// combo and the number field line up in a column.
		tempforLbl.setPreferredSize(itsMaxBasesFromEndTextFld
				.getPreferredSize());
		JPanel tempforpnlLbl = new JPanel(new GridLayout(2, 0));
		tempforpnlLbl.add(tempforLbl);
		tempforpnlLbl.add(new JLabel(""));
		JLabel tempforLbl2 = new JLabel();
		tempforLbl2.setPreferredSize(itsMaxBasesFromEndTextFld
				.getPreferredSize());
		JPanel tempforpnlLbl2 = new JPanel(new GridLayout(2, 0));
		tempforpnlLbl2.add(tempforLbl2);
		tempforpnlLbl2.add(new JLabel(""));

		JLabel tempLbl4 = new JLabel();
		tempLbl4.setPreferredSize(itsMaxBasesFromEndTextFld
				.getPreferredSize());

		JPanel tempforpnlLbl4 = new JPanel(new GridLayout(2, 0));
		tempforpnlLbl4.add(tempLbl4);
		tempforpnlLbl4.add(new JLabel(""));
		JLabel tempLbl5 = new JLabel();
		tempLbl5.setPreferredSize(itsMaxBasesFromEndTextFld
				.getPreferredSize());
		JPanel tempforpnlLbl5 = new JPanel(new GridLayout(2, 0));
		tempforpnlLbl5.add(tempLbl5);
		tempforpnlLbl5.add(new JLabel(""));
		JPanel firstRowPanel = new JPanel();
		firstRowPanel.setLayout(new BoxLayout(firstRowPanel, BoxLayout.X_AXIS));
		firstRowPanel.add(panelForLabelExp);
		firstRowPanel.add(panelForComboBox);
		firstRowPanel.add(tempforpnlLbl);
		firstRowPanel.add(tempforpnlLbl2);
		JPanel secondRow = new JPanel();
		secondRow.setLayout(new BoxLayout(secondRow, BoxLayout.X_AXIS));

		// Read-only mode shows a disabled copy of the max-bases check box with the current
		// selection, and disables the real number field. The real check box is left out of the
		// layout.
		if (editableFlag == 1) {
			JPanel panelBoolean = new JPanel(new BorderLayout());
			JCheckBox tempCheckBox = new JCheckBox();
			tempCheckBox.setSelected(itsProbeSearchParams
					.isMaxBasesFromEndCheck());
			tempCheckBox.setEnabled(false);
			JLabel tempLabel = new JLabel(MenuBundle.getValue("MAX_BP_LBL"));
			panelBoolean.add(tempCheckBox, BorderLayout.WEST);
			panelBoolean.add(tempLabel, BorderLayout.CENTER);
			secondRow.add(panelBoolean);
			itsMaxBasesFromEndTextFld.setEnabled(false);
		} else {
			secondRow.add(panelForcheckBox);
		}
		// Second row: the max-bases control, its number field, then the two spacers.
		secondRow.add(panelForSpinner);
		secondRow.add(tempforpnlLbl4);
		secondRow.add(tempforpnlLbl5);

		// The two rows are stacked vertically and wrapped in a flow panel, so the block keeps its
		// preferred size instead of stretching.
		JPanel panelSNp = new JPanel();
		panelSNp.setLayout(new BoxLayout(panelSNp, BoxLayout.Y_AXIS));
		panelSNp.add(firstRowPanel);
		panelSNp.add(secondRow);
		JPanel returnJPanel = new JPanel();
		returnJPanel.add(panelSNp);
		return returnJPanel;
	}

	/***************************************************************************
	 * Method to calculate the maximum label size
	 **************************************************************************/
	public Dimension getMaxLblSize() {
		// Uses the preferred size of a label with the longest caption as a shared width, so the
		// caption column lines up.
		JLabel tempLabel = new JLabel("Minimum Distance Between Probes:");
		return tempLabel.getPreferredSize();
	}

	/***************************************************************************
	 * Method to return Main Probe Parameters panel
	 **************************************************************************/
	public JPanel probeParamPanel(int editableMinProbeLenTextFldFlag,
			String merLength, int editableFlag) {

		// Every numeric field on this panel gets the same MAX_SIZE_TEXTFIEDLD column width.
		itsTargetTMTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		itsTmToleranceTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		JLabel toLabel = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLabel.setLabelFor(itsMaxProbeLenTextFld);
		JLabel bpLabel = new JLabel(MenuBundle.getValue("BP_LBL"));
		itsMinProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		itsMaxProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

		JPanel panelPANEL3 = new JPanel();
		panelPANEL3.setLayout(new BoxLayout(panelPANEL3, BoxLayout.X_AXIS));
		// Holds the blast option. In read-only mode it shows a disabled copy of the check box with
		// the current state, not the live box.
		JPanel panelPANEL1 = new JPanel(new GridLayout(0, 2));
		if (editableFlag == 1) {
			JPanel panelBoolean = new JPanel(new BorderLayout());
			JCheckBox tempCheckBox = new JCheckBox();
			tempCheckBox.setSelected(itsPerformBlastChkBox.isSelected());
			tempCheckBox.setEnabled(false);
			JLabel tempLabel = new JLabel(MenuBundle
					.getValue("PERFORM_BLAST_CHKBOX"));
			panelBoolean.add(tempCheckBox, BorderLayout.WEST);
			panelBoolean.add(tempLabel, BorderLayout.CENTER);
			panelPANEL1.add(panelBoolean);
		} else {
			panelPANEL1.add(itsPerformBlastChkBox);
		}

		// editableMinProbeLenTextFldFlag picks the bottom-row control: 1 shows the blast option,
		// any other value shows the multiplex check box. The Advanced button always follows.
		if (editableMinProbeLenTextFldFlag == 1)
			panelPANEL3.add(panelPANEL1);
		else
			panelPANEL3.add(itsMultiplexChkBox);
		panelPANEL3.add(itsAdvanceBtn);

		// This caption is added to panelPANEL12 and then to tmpPnl3; its last parent is tmpPnl3.
		// Neither panelPANEL300 nor tmpPnl3 is part of the returned panel.
		JLabel probeTypeLbl = new JLabel("Probe Type");
		JPanel panelPANEL12 = new JPanel();
		panelPANEL12.setLayout(new GridLayout(3, 0));
		panelPANEL12.add(probeTypeLbl);
		JPanel panelPANEL9 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelPANEL9.add(itsTargetTMTextFld);
		panelPANEL9.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		panelPANEL9.add(itsTmToleranceTextFld);
		panelPANEL9.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

		JPanel panelPANEL10 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelPANEL10.add(itsMinProbeLenTextFld);
		panelPANEL10.add(toLabel);
		panelPANEL10.add(Box.createHorizontalStrut(15));
		panelPANEL10.add(itsMaxProbeLenTextFld);
		panelPANEL10.add(bpLabel);

		JPanel JPanelPANEL20 = new JPanel();
		JPanelPANEL20.setLayout(new BoxLayout(JPanelPANEL20, BoxLayout.Y_AXIS));
		JPanelPANEL20.add(panelPANEL9);
		JPanelPANEL20.add(panelPANEL10);

		JPanel panelPANEL300 = new JPanel();
		panelPANEL300.setLayout(new BoxLayout(panelPANEL300, BoxLayout.X_AXIS));
		panelPANEL300.add(panelPANEL12);
		panelPANEL300.add(JPanelPANEL20);

		JLabel panelPANEL40 = new JLabel(MenuBundle.getValue("TARGET_TM_LBL"));
		// Mnemonics are only set in editable mode, because in read-only mode the linked fields are
		// replaced by plain labels.
		if (editableFlag == 0) {
			panelPANEL40.setDisplayedMnemonic(KeyEvent.VK_T);
		}

		panelPANEL40.setLabelFor(itsTargetTMTextFld);

		JLabel panelPANEL40a = new JLabel(MenuBundle
				.getValue("LENGTH_RANGE_LBL"));
		if (editableFlag == 0) {
			panelPANEL40a.setDisplayedMnemonic(KeyEvent.VK_L);
		}
		panelPANEL40a.setLabelFor(itsMinProbeLenTextFld);

		// Gives the target-Tm caption the shared maximum label width, so the label column lines up
		// with other caption columns.
		panelPANEL40.setPreferredSize(getMaxLblSize());

		JPanel tmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmpPnl.add(panelPANEL40);
		JPanel tmpPnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmpPnl2.add(panelPANEL40a);
		JPanel tmpPnl3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmpPnl3.add(probeTypeLbl);
		// The probe-type cell is sized from aMinProbeDistLblPnl, which must already exist;
		// initializeComponents creates it.
		probeTypeLbl.setPreferredSize(new JLabel(
				"Minimum Distance between probes").getPreferredSize());
		tmpPnl3.setPreferredSize(aMinProbeDistLblPnl.getPreferredSize());
		JPanel labelPanel = new JPanel();

		labelPanel.setLayout(new GridLayout(2, 0));
		labelPanel.add(tmpPnl);
		labelPanel.add(tmpPnl2);

		JPanel tmpPnl4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Middle column: the target Tm and minimum length fields in editable mode, or labels
		// showing their current values in read-only mode.
		if (editableFlag == 0) {
			tmpPnl4.add(itsTargetTMTextFld);
		} else {
			// The read-only label is given the field's preferred size, so both modes take the same
			// space. A failure to read the value is printed and the label is left out.
			try {
				Float aVal = new Float(itsTargetTMTextFld.getValue());
				JLabel aLbl = new JLabel(aVal.toString());
				aLbl.setPreferredSize(itsTargetTMTextFld.getPreferredSize());
				tmpPnl4.add(aLbl);
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}
		}
		tmpPnl4.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		JPanel tmpPnl5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (editableFlag == 0) {
			tmpPnl5.add(itsMinProbeLenTextFld);
		} else {
			try {
				Integer aVal = new Integer(itsMinProbeLenTextFld.getValue());
				JLabel aLbl = new JLabel(aVal.toString());
				aLbl
						.setPreferredSize(itsMinProbeLenTextFld
								.getPreferredSize());
				tmpPnl5.add(aLbl);
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}
		}
		tmpPnl5.add(toLabel);
		JPanel labelPanel2 = new JPanel();
		labelPanel2.setLayout(new GridLayout(2, 0));
		labelPanel2.add(tmpPnl4);
		labelPanel2.add(tmpPnl5);

		// This spacer label is created but not added to any panel.
		JLabel newLbl = new JLabel("");
		newLbl.setPreferredSize(itsTmToleranceTextFld.getPreferredSize());
		JPanel tmpPnl6 = new JPanel();
		tmpPnl6.add(itsTmToleranceTextFld);
		tmpPnl6.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

		JPanel tmpPnl7 = new JPanel();
		if (editableFlag == 0) {
			tmpPnl7.add(itsMaxProbeLenTextFld);
		} else {
			try {
				Integer aVal = new Integer(itsMaxProbeLenTextFld.getValue());
				JLabel aLbl = new JLabel(aVal.toString());
				aLbl
						.setPreferredSize(itsMaxProbeLenTextFld
								.getPreferredSize());
				tmpPnl7.add(aLbl);
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}
		}
		tmpPnl7.add(bpLabel);
		JPanel labelPanel3 = new JPanel();
		labelPanel3.setLayout(new GridLayout(2, 0));
		labelPanel3.add(tmpPnl6);
		labelPanel3.add(tmpPnl7);

		// Three columns in a row: captions, first values, then the tolerance and maximum-length
		// fields with their units.
		JPanel panelPANEL30 = new JPanel();
		panelPANEL30.setLayout(new BoxLayout(panelPANEL30, BoxLayout.X_AXIS));
		panelPANEL30.add(labelPanel);
		panelPANEL30.add(labelPanel2);
		panelPANEL30.add(labelPanel3);

		JPanel panelPANEL = new JPanel();

		// The mer length is shown in the border title; reInitializeComponents resets this title on
		// the stored itsProbeParamPanel.
		panelPANEL.setBorder(BorderFactory
				.createTitledBorder(BorderFactory.createEtchedBorder(),
						(ProbeBundle.getValue("SEARCH_PARAMETERS") + " ("
								+ merLength + " mer)")));

		panelPANEL.setLayout(new BoxLayout(panelPANEL, BoxLayout.Y_AXIS));

		panelPANEL.add(panelPANEL30);
		panelPANEL.add(panelPANEL3);

		return panelPANEL;
	}

	/***************************************************************************
	 * Method to return Final Panel
	 **************************************************************************/
	public JPanel getFinalPanel(int editableMinProbeLenTextFldFlag,
			String merLength, int argEditableFlag, TopFrame argTopFrame,
			int editableFlag) {
		// Stored so it is available elsewhere; no method here reads it.
		itsTopFrame = argTopFrame;
		JPanel panelPanel = new JPanel();
		panelPanel.setLayout(new BorderLayout());
		// Kept in a field so reInitializeComponents can change its border title later.
		// argEditableFlag is not used in the layout; editableFlag controls both the parameter
		// panel and the tabs.
		itsProbeParamPanel = probeParamPanel(
				editableMinProbeLenTextFldFlag, merLength, editableFlag);
		panelPanel.add(itsProbeParamPanel, BorderLayout.NORTH);
		panelPanel.add(getTabPanel(editableFlag), BorderLayout.SOUTH);
		return panelPanel;
	}

	/***************************************************************************
	 * Method to return the browse buttons panel
	 **************************************************************************/
	public JPanel getBrowsePanel(int editableFlag) {
		JPanel browsePanel = new JPanel();
		browsePanel.setBorder(BorderFactory.createEmptyBorder());
		browsePanel.setLayout(new FlowLayout());
		// The button and label are created here, not in initializeComponents, so setBrowsePanel
		// works only after this method has run.
		itsBrowseBtn = new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
		itsBrowseBtn.setMnemonic(KeyEvent.VK_W);
		itsBrowseBtn.addActionListener(new BrowseActionListener(this));
		itsBrowseLbl = new JLabel("Specification File:");
		browsePanel.add(itsBrowseLbl);
		browsePanel.add(new JSeparator());
		browsePanel.add(itsBrowseText);
		browsePanel.add(new JSeparator());
		browsePanel.add(itsBrowseBtn);
		// In read-only mode the file name is filled in from the parameters; in editable mode the
		// field keeps whatever text it already has.
		if (editableFlag == 1) {
			itsBrowseText.setText(itsProbeSearchParams.getFileName());
		}
		return browsePanel;

	}

	/***************************************************************************
	 * Method assign the values enter in textfields of the panel in the object
	 * 
	 * @return boolean, true if all values enter in text fields are valid
	 **************************************************************************/

	public boolean setValues() {
		try {
			// The focused field may hold typed text that has not been validated yet, because its
			// focus-lost check runs only when focus leaves it. That field is validated first. If
			// it fails, false is returned before any parameter is written.
			Component comp = itsParent.getFocusOwner();
			float aVal = 0f;
			int anIntVal = 0;
			// Only fields of the toolkit's PJTextField type are checked here. The value reads
			// below in that branch only read the field and do not change the returned result.
			if (comp instanceof PJTextField) {
				boolean flag = ((PJTextField) comp).validateText();
				if (flag == false) {
					if (comp instanceof IntegerField)
						anIntVal = ((IntegerField) comp).getValue();
					if (comp instanceof FloatField)
						aVal = ((FloatField) comp).getValue();
					return flag;
				}
			}
			// Design mode comes from which radio button is selected: best design sets true,
			// multiple design sets false.
			if (itsDesignBestRBtn.isSelected()) {
				itsProbeSearchParams.setBestProbeSearch(true);
			} else {
				itsProbeSearchParams.setBestProbeSearch(false);
			}
			itsProbeSearchParams.setSnpCentreLocation(itsCentreRBtn
					.isSelected());
			int tmpindex = itsExpressionCmbBox.getSelectedIndex();
			itsProbeSearchParams.setExpProbeSearchLocation(tmpindex);

			// SNP location is stored as a code: 4 when centre is selected, 3 when upstream is
			// selected.
			if (itsCentreRBtn.isSelected())
				itsProbeSearchParams
						.setSNPProbeSearchLocation(4);
			else
				itsProbeSearchParams
						.setSNPProbeSearchLocation(3);

			// The one blast check box sets both perform-blast and avoid-C-homology to the same
			// value.
			itsProbeSearchParams
					.setPerformBlast(itsPerformBlastChkBox.isSelected());
			// Strand choice is copied as two separate flags from the grouped buttons; at most one
			// of them is true.
			itsProbeSearchParams.setAvoidCHomology(itsPerformBlastChkBox
					.isSelected());
			itsProbeSearchParams.setOutputSenseProbe(itsOutputSensePRBtn
					.isSelected());
			itsProbeSearchParams
					.setOutputAntiSenseProbe(itsOutputAntisensePRBtn
							.isSelected());
			itsProbeSearchParams.setHairpin3EndDG(itsHairpin3EndDGlimTextFld
					.getValue());
			itsProbeSearchParams
					.setHairpinInternalDG(itsInternalHairpinDGlimTextFld
							.getValue());
			itsProbeSearchParams
					.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld
							.getValue());
			itsProbeSearchParams
					.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld
							.getValue());

			try {
				// Pulls max-bases-from-end back to half the current fragment length before it is
				// stored. For example, with fragment length 400 a value of 250 becomes 200. A
				// failure here is printed and the rest of the copy continues.
				if (itsMaxBasesFromEndTextFld.getValue() > itsGenomeProbeSearchDlg
						.getMaxFragLengthTxtF().getValue() / 2) {
					itsMaxBasesFromEndTextFld
							.setValue(itsGenomeProbeSearchDlg
									.getMaxFragLengthTxtF().getValue() / 2);
				}
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}

			// Annotation type, fragment mode and fragment length come from the owning search
			// dialog, not from this panel's fields.
			itsProbeSearchParams.setAnnotationType(itsGenomeProbeSearchDlg
					.getAnnotationVal());
			itsProbeSearchParams.setFragementMode(itsGenomeProbeSearchDlg
					.getFragMode());

			itsProbeSearchParams.setFragLen(itsGenomeProbeSearchDlg
					.getMaxFragLengthTxtF().getValue());
			itsProbeSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld
					.getValue());
			itsProbeSearchParams.setMaxBasesFromEndCheck(itsMaxBpCheckBox
					.isSelected());
			itsProbeSearchParams.setMinLength(itsMinProbeLenTextFld.getValue());
			itsProbeSearchParams.setMaxLength(itsMaxProbeLenTextFld.getValue());
			itsProbeSearchParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
			itsProbeSearchParams.setAlternateOligoCount(itsProbeNoTxtFld
					.getValue());
			itsProbeSearchParams.setMinProbesDist(itsMinProbeDistField
					.getValue());
			itsProbeSearchParams
					.setMultipleOligoCount(itsMultProbeTxtFld.getValue());
			itsProbeSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsProbeSearchParams.setTmTolerance(itsTmToleranceTextFld
					.getValue());
			// The file name is stored only in fragment mode 2, which is read after the fragment
			// mode set a few lines above.
			if (itsProbeSearchParams.getFragementMode() == 2)
				itsProbeSearchParams.setFileName(itsBrowseText.getText().trim());
			// Copies the advanced fields again through AdvanceDlg, which also stores the maximum
			// run length. Its boolean result is ignored, so this method returns true even if that
			// second check fails.
			itsAdvanceDlg.setValues();
			return true;
		} catch (TKOutOfRangeException oorEx) {
			oorEx.printStackTrace();
			// A field value out of range stops the copy here. Setters that already ran keep their
			// new values.
			return false;
		}
	}

	/***************************************************************************
	 * Method to return the probe search paramaters
	 * 
	 * @return (GenomeProbeParameters) Parameters for searching probes
	 **************************************************************************/

	public GenomeProbeParameters getParameters() {
		return itsProbeSearchParams;
	}

	/***************************************************************************
	 * Method to set the default values
	 **************************************************************************/

	public void defaultValues() {
		try {
			// Strand and SNP-location buttons are reset only when enabled, so controls locked by
			// the SNP rules keep their current selection.
			if (itsOutputSensePRBtn.isEnabled()) {
				itsOutputSensePRBtn.setSelected(true);
			}
			if (itsOutputAntisensePRBtn.isEnabled()) {
				itsOutputAntisensePRBtn.setSelected(false);
			}
			itsPerformBlastChkBox.setSelected(false);
			// Index 2 is the anywhere item, the third one added in initializeComponents.
			itsExpressionCmbBox.setSelectedIndex(2);

			// If the current cap is below half the default fragment length, it is widened first so
			// the default value fits. For example, a cap of 100 and a default fragment length of
			// 600 give a new cap of 300.
			if (itsMaxBasesFromEndTextFld.getMaximumValue() < itsGenomeProbeSearchDlg
					.getMaxFragLengthTxtF().getDefaultValue() / 2) {
				try {
					itsMaxBasesFromEndTextFld.setMaximumValue(itsGenomeProbeSearchDlg
							.getMaxFragLengthTxtF().getDefaultValue() / 2);
				} catch (TKBadRangeException ex) {
					ex.printStackTrace();
				}
			}
			// The remaining main-form fields go back to the defaults given when they were built.
			// The advanced delta-G and run-length fields are left unchanged here;
			// AdvanceDlg.defaultValues resets those.
			itsMaxBasesFromEndTextFld.setValue(itsMaxBasesFromEndTextFld
					.getDefaultValue());
			itsMinProbeLenTextFld.setValue(itsMinProbeLenTextFld
					.getDefaultValue());
			itsMaxProbeLenTextFld.setValue(itsMaxProbeLenTextFld
					.getDefaultValue());
			itsProbeNoTxtFld.setValue(itsProbeNoTxtFld.getDefaultValue());
			itsMinProbeDistField
					.setValue(itsMinProbeDistField.getDefaultValue());
			itsMultProbeTxtFld.setValue(itsMultProbeTxtFld.getDefaultValue());
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld
					.getDefaultValue());
			// Centre SNP location and best-probe design are the defaults, each set only if its
			// button is enabled.
			if (itsCentreRBtn.isEnabled()) {
				itsCentreRBtn.setSelected(true);
			}
			if (itsUpStreamRBtn.isEnabled()) {
				itsUpStreamRBtn.setSelected(false);
			}
			if (itsDesignBestRBtn.isEnabled()) {
				itsDesignBestRBtn.setSelected(true);
			}
			if (itsDesignMultipleRBtn.isEnabled()) {
				itsDesignMultipleRBtn.setSelected(false);
			}
			// Matches the best-design default: the multiple-probe inputs and their labels are
			// disabled whether or not the radio buttons could be changed.
			itsMultProbeTxtFld.setEnabled(false);
			itsMinProbeDistField.setEnabled(false);
			itsMinProbeDistLbl.setEnabled(false);
			itsBpUnitLbl.setEnabled(false);
		} catch (TKOutOfRangeException oorEx) {
			oorEx.printStackTrace();
		}

	}

	/***************************************************************************
	 * Method to set the focus order of components
	 **************************************************************************/

	final void setFocusOrder() {
		// setNextFocusableComponent is a deprecated JComponent method for setting keyboard
		// traversal order. Here it fixes the tab order of the four main numeric fields.
		itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
		itsTmToleranceTextFld.setNextFocusableComponent(itsMinProbeLenTextFld);
		itsMinProbeLenTextFld.setNextFocusableComponent(itsMaxProbeLenTextFld);
	}

	/***************************************************************************
	 * Method to return the top component of the panel
	 * 
	 * @return (Component) topmost component of this panel
	 **************************************************************************/
	public Component getFirstComponent() {
		// The target Tm field is the first field in the tab order and serves as the sample for the
		// colour getters below.
		return itsTargetTMTextFld;
	}

	/***************************************************************************
	 * Method to return the forground color of the text field
	 * 
	 * @return (Color) Forground color of textfield
	 **************************************************************************/
	public Color getTextFieldForGroundColor() {
		return itsTargetTMTextFld.getForeground();
	}

	/***************************************************************************
	 * Method to return the BackGround color of the text field
	 * 
	 * @return (Color) BackGround color of textfield
	 **************************************************************************/
	public Color getTextFieldBakGroundColor() {
		return itsTargetTMTextFld.getBackground();
	}

	/***************************************************************************
	 * Method to set the state of the browse panel
	 * 
	 * @param stateOfBrowse state of browse panel
	 **************************************************************************/
	public void setBrowsePanel(boolean stateOfBrowse) {
		// Requires getBrowsePanel to have run first, since the label and button are created there.
		itsBrowseText.setEnabled(stateOfBrowse);
		itsBrowseLbl.setEnabled(stateOfBrowse);
		itsBrowseBtn.setEnabled(stateOfBrowse);
	}

	/***************************************************************************
	 * Nested Class to implement the Advance Dialog
	 **************************************************************************/

	static class AdvanceDlg extends PAbstractDlg {

		/**
		 * Snapshot of advanced values for Cancel. Index BASE (0) holds 3' hairpin, 1 internal
		 * hairpin, 2 3' self-dimer and 3 internal self-dimer. The run length is kept in
		 * previousParamInt.
		 */
		private float previousParamFloat[] = new float[5];

		private int previousParamInt;

		/** integer specifying the range of values for TextField */
		private final int LENGTH_RANGE = 25;

		/** integer specifying the base class used for panels */
		private static final int BASE = 0;

		public static final int OK_OPTION = 0;

		public static final int CANCEL_OPTION = 1;

		/** Integer specifying option as default */
		public static final int DEFAULT_OPTION = 3;

		/** integer specifying option selected */
		int option = CANCEL_OPTION;

		private JButton itsHelpBtn;

		String itsHelpIndex;

		String itsAdvHelpIndex;

		/**
		 * Outer panel whose fields and parameter object this dialog reads and writes directly; the
		 * dialog has no copies of its own.
		 */
		final GenomeProbeTypePanel typePanel;

		/**
		 * Modal dialog for the advanced limits. It shows and edits the outer panel's delta-G and
		 * run-length fields, saving a snapshot of their parameter values first so Cancel can put
		 * them back.
		 */
		public AdvanceDlg(GenomeProbeTypePanel tPanel, JDialog aParent,
				String hIndex, String argAdvHelpIndex) {
			super(aParent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
			typePanel = tPanel;
			itsHelpIndex = hIndex;
			itsAdvHelpIndex = argAdvHelpIndex;
			// The snapshot is taken before the layout is built, so it holds the parameter values
			// as they were when the dialog was created.
			updatePreviousValues();

			// Modal, so showing the dialog blocks the caller until it is hidden or disposed.
			setModal(true);
			initializeComponent();
			setLayout();
			// Two window listeners are added: one for focus handling and one for closing the
			// window.
			this.addWindowListener(new AdvanceDlgFocusHandler(this));

			setResizable(true);

			pack();
			addWindowListener(new WindowCloseListener(this));
		}

		/***********************************************************************
		 * Method to initilize the parameter components
		 *********************************************************************/
		public void initializeComponent() {
			super.initializeComponents();
		}

		/***********************************************************************
		 * Method to set the layout of the components
		 *********************************************************************/
		public void setLayout() {
			// The 3' end fields are unlocked only when there is at least one SNP and upstream
			// location is selected; with zero SNPs they stay locked.
			int selOpt = BASE;
			boolean aUpstreamSelected = false;
			// This no-argument method is an overload and does not replace
			// Container.setLayout(LayoutManager); it fills the content pane.
			if (typePanel.itsSnpCount != 0) {
				if (typePanel.itsUpStreamRBtn.isSelected()) {
					aUpstreamSelected = true;
				} else {
					aUpstreamSelected = false;
				}
			} else {
				aUpstreamSelected = false;
			}
			getContentPane().add(createPanel(aUpstreamSelected), BorderLayout.NORTH);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		}

		/***********************************************************************
		 * Method to show the dialog
		 **********************************************************************/
		public int showAdvDlg() {
			// The content is rebuilt each time the dialog is shown, so the locked state of the 3'
			// end fields follows the current upstream selection. Reusing the panel's field objects
			// moves them into the new layout.
			getContentPane().removeAll();
			int aSelOpt = BASE;
			boolean aUpstreamSelected = false;
			if (typePanel.itsSnpCount != 0) {
				if (typePanel.itsUpStreamRBtn.isSelected()) {
					aUpstreamSelected = true;
				} else {
					aUpstreamSelected = false;
				}
			} else {
				aUpstreamSelected = false;
			}
			getContentPane().add(createPanel(aUpstreamSelected), BorderLayout.NORTH);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);
			// Pack sets the size before centring, so the position uses the real dialog size.
			pack();
			setResizable(false);
			Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
					.getScreenSize();
			Dimension frameSize = this.getSize();

			// Centres on the screen. For example, a 1920x1080 screen and a 400x300 dialog give the
			// position (760, 390).
			this.setLocation(screenSize.width / 2 - frameSize.width / 2,
					screenSize.height / 2 - frameSize.height / 2);
			// Blocks here because the dialog is modal. The option returned is whatever actions set
			// before the dialog was closed.
			this.setVisible(true);

			return option;
		}

		/***********************************************************************
		 * Method assign the values enter in textfields of the panel in the
		 * object
		 * 
		 * @return boolean, true if all values enter in text fields are valid
		 **********************************************************************/
		public boolean setValues() {
			try {
				// Same check as the outer setValues: an unvalidated focused field is checked
				// first, and false is returned before anything is written if it fails.
				Component comp = getFocusOwner();
				float aVal = 0f;

				if (comp instanceof PJTextField) {
					boolean flag = ((PJTextField) comp).validateText();
					if (flag == false) {
						if (comp instanceof IntegerField)
							aVal = ((IntegerField) comp).getValue();
						if (comp instanceof FloatField)
							aVal = ((FloatField) comp).getValue();
						return flag;
					}
				}
				// Writes only the four delta-G limits and the run length, straight into the outer
				// panel's parameter object.
				typePanel.itsProbeSearchParams.setHairpin3EndDG(typePanel.itsHairpin3EndDGlimTextFld
						.getValue());
				typePanel.itsProbeSearchParams
						.setHairpinInternalDG(typePanel.itsInternalHairpinDGlimTextFld
								.getValue());
				typePanel.itsProbeSearchParams
						.setSelfDimerDG3EndDG(typePanel.itsSelfDimer3EndDGlimTextFld
								.getValue());
				typePanel.itsProbeSearchParams
						.setSelfDimerInternalDG(typePanel.itsInternalSelfDimerDGlimTextFld
								.getValue());
				typePanel.itsProbeSearchParams.setMaxRunLen(typePanel.itsMaxRunLenTextFld
						.getValue());

				return true;
			} catch (TKOutOfRangeException oorEx) {
				oorEx.printStackTrace();
				return false;
			}
		}

		/***********************************************************************
		 * Method to return the Panel containing the Default, OK, Cancel & Help
		 * Button
		 * 
		 * @return JPanel, Panel containging Default, OK, Cancel and Help Button
		 **********************************************************************/
		private JPanel btnPanel() {
			// A new help button is made each time, while OK and Cancel come from the base dialog
			// and the Default button comes from the outer panel.
			itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));

			itsHelpBtn.setMnemonic(KeyEvent.VK_H);
			// The Default button belongs to the outer panel but is placed and wired here. Each
			// time the button row is rebuilt, another listener instance is added to it and to
			// Cancel.
			typePanel.itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
			getRootPane().setDefaultButton(itsOkBtn);
			DialogButtonListener btnListener = new DialogButtonListener(this);
			itsCancelBtn.addActionListener(btnListener);
			// Cancel, Default and Help are sent to actions through this listener, which compares
			// each action command with its localized label.
			typePanel.itsDefaultBtn.addActionListener(btnListener);
			itsHelpBtn.addActionListener(btnListener);
			itsHelpBtn.setDefaultCapable(false);
			typePanel.itsDefaultBtn.setDefaultCapable(false);
			itsCancelBtn.setDefaultCapable(false);

			char[] buttonMnemonics = { 'H', 'D' };
			int[] buttonKeys = { KeyEvent.VK_ESCAPE };
			TKFldMouseListener itsMouseListener = new TKFldMouseListener();
			itsCancelBtn.addMouseListener(itsMouseListener);
			itsHelpBtn.addMouseListener(itsMouseListener);
			typePanel.itsDefaultBtn.addMouseListener(itsMouseListener);

			// Escape triggers ApplyButtonListener for as long as the dialog window has focus.
			ApplyButtonListener escapeActionListener = new ApplyButtonListener(
					this);
			setRootPaneCheckingEnabled(false);
			// Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so Escape works whichever
			// child has focus.
			getRootPane().registerKeyboardAction(escapeActionListener,
					KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);

			JPanel buttonPanel = new JPanel();
			// One row of six cells with a 5-pixel horizontal gap and a BASE (0) vertical gap. The
			// blank label puts space between Default and OK.
			buttonPanel.setLayout(new GridLayout(1, 6, 5, BASE));
			buttonPanel.add(typePanel.itsDefaultBtn);
			buttonPanel.add(new JLabel());
			buttonPanel.add(itsOkBtn);
			buttonPanel.add(itsCancelBtn);
			buttonPanel.add(itsHelpBtn);

			buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
			return buttonPanel;
		}

		/***********************************************************************
		 * Method to return the Panel containing the Advance Parameters
		 * 
		 * @return JPanel, Panel containing the advance options
		 **********************************************************************/
		private JPanel createPanel(boolean argAUpstreamSelected) {
			// Three parallel columns of five rows: labels, fields and units. Row order is internal
			// hairpin, 3' hairpin, internal self-dimer, 3' self-dimer, run length. Any change must
			// be made in all three columns.
			int numberOfRows = 5;
			JPanel parametersPanel = new JPanel();
			parametersPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			JLabel hairPinlabel = new JLabel(MenuBundle
					.getValue("MAX_HAIRPIN_LBL"));
			hairPinlabel.setDisplayedMnemonic(KeyEvent.VK_A);
			hairPinlabel.setLabelFor(typePanel.itsHairpin3EndDGlimTextFld);
			JLabel HairPinUnitlbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
			JLabel HairPin3EndlblUnit = new JLabel(MenuBundle
					.getValue("KCAL_LBL"));
			JLabel HairPin3EndlblUnit1 = new JLabel(MenuBundle
					.getValue("KCAL_LBL"));
			typePanel.itsHairpin3EndDGlimTextFld.setColumns(6);

			JLabel internalHairPinlabel = new JLabel(MenuBundle
					.getValue("INT_HAIRPIN_LBL"));
			internalHairPinlabel.setDisplayedMnemonic(KeyEvent.VK_I);
			internalHairPinlabel
					.setLabelFor(typePanel.itsInternalHairpinDGlimTextFld);

			JLabel HairPininternalUnitlbl = new JLabel(MenuBundle
					.getValue("KCAL_LBL"));
			typePanel.itsInternalHairpinDGlimTextFld
					.setColumns(6);

			JLabel selfDimerlabel = new JLabel(MenuBundle
					.getValue("SELF_DIMER_LBL"));
			selfDimerlabel.setDisplayedMnemonic(KeyEvent.VK_S);
			selfDimerlabel.setLabelFor(typePanel.itsSelfDimer3EndDGlimTextFld);

			typePanel.itsSelfDimer3EndDGlimTextFld
					.setColumns(6);

			JLabel selfDimerInternallabel = new JLabel(MenuBundle
					.getValue("INTERNAL_SELF_DIMER_LBL"));
			selfDimerInternallabel.setDisplayedMnemonic(KeyEvent.VK_E);
			selfDimerInternallabel
					.setLabelFor(typePanel.itsInternalSelfDimerDGlimTextFld);
			typePanel.itsInternalSelfDimerDGlimTextFld
					.setColumns(6);

			JLabel maxRunLenlabel = new JLabel(MenuBundle
					.getValue("RUNREPEAT_LBL"));
			maxRunLenlabel.setDisplayedMnemonic(KeyEvent.VK_R);
			maxRunLenlabel.setLabelFor(typePanel.itsMaxRunLenTextFld);

			JLabel tempLabel = new JLabel(MenuBundle.getValue("BP_LBL"));
			typePanel.itsMaxRunLenTextFld.setColumns(6);

			// The field column uses a 10-pixel row gap and the label and unit columns use 14. Text
			// fields are taller than labels, so this keeps the rows lined up.
			JPanel label = new JPanel(new GridLayout(numberOfRows, 1, 0, 14));
			JPanel value = new JPanel(new GridLayout(numberOfRows, 1, 0, 10));
			JPanel unit = new JPanel(new GridLayout(numberOfRows, 1, 0, 14));
			label.add(internalHairPinlabel);
			label.add(hairPinlabel);
			label.add(selfDimerInternallabel);
			label.add(selfDimerlabel);
			label.add(maxRunLenlabel);

			value.add(typePanel.itsInternalHairpinDGlimTextFld);
			value.add(typePanel.itsHairpin3EndDGlimTextFld);
			value.add(typePanel.itsInternalSelfDimerDGlimTextFld);
			value.add(typePanel.itsSelfDimer3EndDGlimTextFld);
			value.add(typePanel.itsMaxRunLenTextFld);

			unit.add(HairPininternalUnitlbl);
			unit.add(HairPin3EndlblUnit1);
			unit.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
			unit.add(HairPinUnitlbl);
			unit.add(tempLabel);

			// 3' end fields are only editable when an upstream SNP location is selected
			if (argAUpstreamSelected == false) {
				HairPin3EndlblUnit1.setEnabled(false);
				HairPinUnitlbl.setEnabled(false);
				hairPinlabel.setEnabled(false);
				selfDimerlabel.setEnabled(false);
				// When locked, the 3' fields take the panel background so they look inactive. When
				// unlocked, they copy the internal self-dimer field's background, so all fields
				// look the same.
				typePanel.itsHairpin3EndDGlimTextFld.setBackground(unit
						.getBackground());
				typePanel.itsHairpin3EndDGlimTextFld.setEnabled(false);
				typePanel.itsSelfDimer3EndDGlimTextFld.setBackground(unit
						.getBackground());
				typePanel.itsSelfDimer3EndDGlimTextFld.setEnabled(false);
			} else {
				typePanel.itsHairpin3EndDGlimTextFld
						.setBackground(typePanel.itsInternalSelfDimerDGlimTextFld
								.getBackground());
				typePanel.itsSelfDimer3EndDGlimTextFld
						.setBackground(typePanel.itsInternalSelfDimerDGlimTextFld
								.getBackground());
				typePanel.itsHairpin3EndDGlimTextFld.setEnabled(true);
				typePanel.itsSelfDimer3EndDGlimTextFld.setEnabled(true);
			}
			// The three columns sit side by side under a titled etched border.
			JPanel fPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			fPanel.add(label);
			fPanel.add(value);
			fPanel.add(unit);
			fPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createEtchedBorder(),
					ProbeBundle.getValue("ADV_PROBE_BORDER")));
			return fPanel;
		}

		/***********************************************************************
		 * Method to update previous paramter values with current one
		 **********************************************************************/
		final void updatePreviousValues() {
			try {
				// Reads from the parameter object, not the fields, so the snapshot is the last
				// values stored. Any read failure is printed and the rest of the snapshot is
				// skipped.
				previousParamFloat[BASE] = typePanel.itsProbeSearchParams
						.getHairpin3EndDG();
				previousParamFloat[1] = typePanel.itsProbeSearchParams
						.getHairpinInternalDG();
				previousParamFloat[2] = typePanel.itsProbeSearchParams
						.getSelfDimer3EndDG();
				previousParamFloat[3] = typePanel.itsProbeSearchParams
						.getSelfDimerInternalDG();
				previousParamInt = typePanel.itsProbeSearchParams
						.getMaxRunLen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/***********************************************************************
		 * Method to update current paramter values with previous one
		 **********************************************************************/
		final void setPreviousValues() {
			// Restores through setText, not setValue. Floats go through SequenceUtil.formatFloat,
			// so the text matches how the fields display numbers.
			typePanel.itsHairpin3EndDGlimTextFld
					.setText(SequenceUtil.formatFloat(previousParamFloat[BASE]));
			typePanel.itsInternalHairpinDGlimTextFld
					.setText(SequenceUtil.formatFloat(previousParamFloat[1]));
			typePanel.itsSelfDimer3EndDGlimTextFld
					.setText(SequenceUtil.formatFloat(previousParamFloat[2]));
			typePanel.itsInternalSelfDimerDGlimTextFld
					.setText(SequenceUtil.formatFloat(previousParamFloat[3]));
			typePanel.itsMaxRunLenTextFld.setText(Integer
					.toString(previousParamInt));
		}

		/***********************************************************************
		 * Method to set default paramter values to current values
		 **********************************************************************/
		final void defaultValues() {
			// Resets the five advanced fields to their defaults. Only the fields change; nothing
			// is written to the parameters until OK.
			try {
				typePanel.itsHairpin3EndDGlimTextFld
						.setValue(typePanel.itsHairpin3EndDGlimTextFld
								.getDefaultValue());
				typePanel.itsInternalHairpinDGlimTextFld
						.setValue(typePanel.itsInternalHairpinDGlimTextFld
								.getDefaultValue());
				typePanel.itsSelfDimer3EndDGlimTextFld
						.setValue(typePanel.itsSelfDimer3EndDGlimTextFld
								.getDefaultValue());
				typePanel.itsInternalSelfDimerDGlimTextFld
						.setValue(typePanel.itsInternalSelfDimerDGlimTextFld
								.getDefaultValue());
				typePanel.itsMaxRunLenTextFld
						.setValue(typePanel.itsMaxRunLenTextFld
								.getDefaultValue());
			} catch (TKOutOfRangeException oorEx) {
				oorEx.printStackTrace();
			}
		}

		/***********************************************************************
		 * Method to handle actions of the buttons
		 **********************************************************************/
		public void actions(ActionEvent e) {
			// OK stores the fields and takes a new snapshot, so a later Cancel goes back to these
			// values. If validation fails the dialog stays open.
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
				if (setValues() == true) {
					updatePreviousValues();
					setVisible(false);
					option = OK_OPTION;
				}
			}
			// Default changes the fields but leaves the dialog open, so the user can still press
			// OK or Cancel.
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
				defaultValues();
				option = DEFAULT_OPTION;
			}
			// Cancel restores the snapshot text and then runs setValues, so the parameters end up
			// with the snapshot values too. The dialog is disposed only if that check passes.
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
				// We don't want to set the values if user has edited
				// values and then clicks on Cancel button.
				setPreviousValues();
				// A restored value that fails validation keeps the dialog open.
				if (setValues() == true) {
					option = CANCEL_OPTION;
					this.dispose();
				}
			}
			// Help has no action in this handler.
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			}
		}

		/***********************************************************************
		 * Method to show the dialog
		 * 
		 * @return (int) THe option chosen by the user
		 **********************************************************************/
		@Override
		public int showDlg() {
			// When the application OS code is 2, dialog mnemonics are applied before the dialog is
			// shown. Otherwise it is just shown.
			if (AbstractOligoApplication.itsOS == 2) {
				SequenceUtil.setDialogMnemonics(this);
				setVisible(true);
			} else {
				setVisible(true);
			}
			// Returns the base dialog's itsOption. The option field that actions sets is returned
			// by showAdvDlg instead.
			return itsOption;
		}
	}
}
