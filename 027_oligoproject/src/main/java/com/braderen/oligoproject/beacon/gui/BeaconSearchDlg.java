/*
 * Shows a modal form for molecular beacon probe search settings, loads its starting values from a
 * serialized BeaconParameters file, and writes the edited values back when the user starts a
 * search. The constructor fixes the search type of the first selected sequence, reads the stored
 * parameters, builds the fields and panels, and then sets the Standard/NASBA radio buttons and
 * sense/antisense buttons from that type and the SNP count. The inner AdvanceDlg creates the
 * hairpin, dimer, run and beacon ΔG fields and stores them in the outer dialog's fields, so the
 * main dialog's default, validation and save code reads and writes the same components the
 * advanced dialog shows. Search runs setValue, checks the probe length span, hides the dialog,
 * serializes the parameters and stores the typed e-mail in a separate misc-data file. itsOption
 * records the outcome: 0 after a search, DEFAULT_OPTION after Default.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ImportedPrimerData;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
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
import java.util.HashMap;
import java.util.Map;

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

public class BeaconSearchDlg extends PAbstractDlg {
	/**
	 * Only these letters, in either case, are accepted by the three stem sequence fields.
	 */
	private final char[] ALLOWED_CHARS = { 'a', 't', 'g', 'c', 'A', 'T', 'G',
			'C' };

	/**
	 * Used both as the column width of most numeric fields and as the last argument of each
	 * FloatField constructor.
	 */
	private final int MAX_DIGITES = 6;

	/**
	 * The one parameter object that all fields are read from and written to. getParameters returns
	 * it, and writeBeaconParam serializes it.
	 */
	BeaconParameters itsBeaconParam;

	/**
	 * Exclusive limit on max minus min probe length, checked after Search. For example, 40 and 15
	 * give 25 and are rejected, while 39 and 15 give 24 and pass.
	 */
	private final int LENGTH_RANGE = 25;

	/**
	 * Stored in itsOption by both dialogs when their Default button is pressed.
	 */
	public static final int DEFAULT_OPTION = 2;

	IntegerField itsMinProbeLenTF;

	private IntegerField itsMaxProbeLenTF;

	private JCheckBox itsImportPrimerChkBox;

	private JLabel itsImportChkBoxLbl;

	/**
	 * Copied from ImportedPrimerData.isImported() before initializeComponents reads it to decide
	 * whether the SYBR checkbox may be enabled.
	 */
	private boolean isImportedChk;

	/**
	 * Taken from key 2 of the map passed to the constructor. False forces the SYBR checkbox on and
	 * locked.
	 */
	private boolean isPrimerExist;

	private StringField itsStem5SeqTxtFld,
			itsStem6SeqTxtFld, itsStem7SeqTxtFld;

	/**
	 * Built by AdvanceDlg.initializeAdvParameterTxtFields, not by this class, and replaced each
	 * time a new AdvanceDlg is created.
	 */
	FloatField itsAlternateHPTxtFld,itsSelfDimerTxtFld,itsCrossDimerTxtFld;

	private FloatField itsBeaconTargetTmTxtFld,
			itsBeaconTmToleranceTxtFld;

	private FloatField itsTargetTmTxtFld, itsTmToleranceTxtFld;

	IntegerField itsRunsRepeatsTxtFld;

	/**
	 * The beacon ΔG range fields, enabled from the stored checkbox state and shown only in the
	 * type-14 advanced panel.
	 */
	FloatField itsBeacondDgMinTxtFld,itsBeacondDgMaxTxtFld;

	JCheckBox itsBeaconDgChkBox;

	private EmailIDField itsEmailTxtFld;

	private IntegerField itsAltBeaconTxtFld;

	private JRadioButton itsOutputSensePRBtn, itsOutputAntisensePRBtn;

	private JLabel itsAltBeaconLbl;

	/**
	 * Zero means no SNP, which disables both sense and antisense output buttons.
	 */
	private int itsSnpCount;
	
	private JButton itsAdvanceBtn, itsDefaultBtn;
	
	private boolean isSelectedSNP = false;

	String itsHelpFileName = "", itsHelpFileAdvIndex = "";
	
	JRadioButton itsDefaultPrimerRBtn;

	private JRadioButton itsNASBAPrimerRBtn;

	/**
	 * 16 unless the sequence's search type is 14, in which case it is 14. setValue saves the
	 * beacon ΔG settings only when it is 14.
	 */
	int itsPrimerSearchOption;

	/**
	 * True when Standard was selected at the moment setCheckBoxFlag ran. enableRadioButton(false)
	 * uses it to lock the radio pair to that choice.
	 */
	private boolean itsCheckBoxFlag = false;

	/**
	 * Set by readBeaconParam whenever it has to create fresh parameters instead of reusing the
	 * stored file.
	 */
	private boolean isNewBeaconParameter = false;

	/**
	 * Search type that ManagerRegistry reports for the first selected sequence. It must be set
	 * before readBeaconParam, which compares the stored file against it.
	 */
	int itsPrimerSearchType;

	/**
	 * Becomes true in initializeComponents when no primers exist, so the SYBR option is the only
	 * source.
	 */
	boolean isOnlySYBRPrimersAvailable = false;
	
	public BeaconSearchDlg(final TopFrame itsParentFrame, final int itsSnpCount,
			final ImportedPrimerData importedPrimer,
			final Map map, final String itsHelpFileName,
			final String itsHelpFileAdvIndex, final boolean isSelectedSNP) {
		super(itsParentFrame, MSGBundle.getValue("BEACON_DLG_TITLE"));
		this.itsParentFrame = itsParentFrame;
		this.itsHelpFileName = itsHelpFileName;
		this.itsHelpFileAdvIndex = itsHelpFileAdvIndex;

		this.itsSnpCount = itsSnpCount;
		// Assumes at least one selected sequence, because entry 0 is read directly.
		final int seqId = ((SelectedSeqInfo) this.itsParentFrame
				.getSelectedSeqInfo().get(0)).getSeqNo();
		this.itsPrimerSearchType = ManagerRegistry.getPrimerCriteria()
				.getSearchType(seqId);
		itsBeaconParam = readBeaconParam();
		this.isSelectedSNP = isSelectedSNP;
		this.isImportedChk = importedPrimer.isImported();

		// Unboxing the map value throws a NullPointerException if key 2 is absent or null, so
		// callers must always supply it.
		isPrimerExist = (Boolean) map.get(new Integer(2));
		// Needs isSelectedSNP, isImportedChk and isPrimerExist, which are assigned above. Building
		// the components has to come before setLayout, which places them.
		initializeComponents();
		setLayout();

		boolean enableFlag = false;
		itsPrimerSearchOption = 16;
		
		// search type 14 is the NASBA search
		if (itsPrimerSearchType == 14) {
			// For type 14 the NASBA button is enabled and selected and Standard is disabled. With
			// SNPs present the output is also locked to sense.
			enableFlag = true;
			itsPrimerSearchOption = 14;
			itsOutputAntisensePRBtn.setSelected(false);
			itsOutputSensePRBtn.setSelected(true);

			if (itsSnpCount != 0) {
				itsOutputAntisensePRBtn.setEnabled(false);
				itsOutputSensePRBtn.setEnabled(true);
			}
		}

		itsNASBAPrimerRBtn.setEnabled(enableFlag);
		itsNASBAPrimerRBtn.setSelected(enableFlag);
		itsDefaultPrimerRBtn.setEnabled(!enableFlag);
		itsDefaultPrimerRBtn.setSelected(!enableFlag);

		// Any type other than 14 or 16 leaves both buttons usable, with Standard preselected. Type
		// 16 keeps the result above: Standard selected and NASBA disabled.
		if (itsPrimerSearchType != 14
				&& itsPrimerSearchType != 16) {
			itsNASBAPrimerRBtn.setEnabled(true);
			itsNASBAPrimerRBtn.setSelected(false);
			itsDefaultPrimerRBtn.setEnabled(true);
			itsDefaultPrimerRBtn.setSelected(true);
		}

		pack();
		// When only SYBR primers exist, both radio buttons are enabled again after the search-type
		// lock above, without changing which one is selected.
		if (isOnlySYBRPrimersAvailable) {
			enableRadioButton(true);
		}
		setCheckBoxFlag();

		// The item listeners are attached only after the initial selections are made, so the setup
		// above does not trigger them.
		addWindowListener(new BeaconSearchWindowListener(this));
		itsDefaultPrimerRBtn.addItemListener(new PrimerTypeItemListener(this));
		itsNASBAPrimerRBtn.addItemListener(new PrimerTypeItemListener(this));
	}

	public Object getParameters() {
		return itsBeaconParam;
	}

	protected void initializeComponents() {
		super.initializeComponents();
		try {
			// The order of the checks below matters: later rules override earlier ones. For
			// example, a selected SNP disables the box, but imported primers with two or more
			// selected sequences enable it again, and no existing primers finally disables and
			// checks it.
			itsImportChkBoxLbl = new JLabel("Use Primers designed in SYBR\u00ae Green Mode");
			itsImportPrimerChkBox = new JCheckBox();
			itsImportPrimerChkBox.setSelected(false);

			if (isSelectedSNP) {
				itsImportPrimerChkBox.setEnabled(false);
			}

			if (!isImportedChk) {
				itsImportPrimerChkBox.setEnabled(false);
			} else {
				if (itsParentFrame.getSelectedSeqInfo().size() > 1) {
					itsImportPrimerChkBox.setSelected(false);
					itsImportPrimerChkBox.setEnabled(true);
				}
			}
			if(!isPrimerExist){
				itsImportPrimerChkBox.setEnabled(false);
				itsImportPrimerChkBox.setSelected(true);
				isOnlySYBRPrimersAvailable = true;
			}
			// Each numeric field receives the stored value and then the LR, UR and default values
			// that BeaconParameters reports for that parameter.
			itsMaxProbeLenTF = new IntegerField(itsBeaconParam
					.getMaxLength(), itsBeaconParam.getMaxLengthLR(),
					itsBeaconParam.getMaxLengthUR(), itsBeaconParam
							.getMaxLengthDefault());
			itsMaxProbeLenTF.setColumns(MAX_DIGITES);
			itsMaxProbeLenTF.validateOnFocusLost(true);

			itsMinProbeLenTF = new IntegerField(itsBeaconParam
					.getMinLength(), itsBeaconParam.getMinLengthLR(),
					itsBeaconParam.getMinLengthUR(), itsBeaconParam
							.getMinLengthDefault());
			itsMinProbeLenTF.setColumns(MAX_DIGITES);
			itsMinProbeLenTF.validateOnFocusLost(true);
			itsTargetTmTxtFld = new FloatField(itsBeaconParam.getIdealProbeTm(),
					itsBeaconParam.getIdealTmBeaconProbeLR(), itsBeaconParam
							.getIdealTmBeaconProbeUR(), itsBeaconParam
							.getIdealTmBeaconProbeDefault(), MAX_DIGITES);
			itsTargetTmTxtFld.setColumns(MAX_DIGITES);
			itsTargetTmTxtFld.validateOnFocusLost(true);
			itsBeaconTargetTmTxtFld = new FloatField(itsBeaconParam
					.getIdealBeaconTm(),
					itsBeaconParam.getIdealTmLR(), itsBeaconParam.getIdealTmUR(),
					itsBeaconParam.getIdealTmDefault(),MAX_DIGITES);
			itsBeaconTargetTmTxtFld.setColumns(MAX_DIGITES);
			itsBeaconTargetTmTxtFld.validateOnFocusLost(true);

			// The two length arguments are both 5; checkBounds reads the minimum back through
			// getMinimumCharacters to reject shorter text.
			itsStem5SeqTxtFld = new StringField(ALLOWED_CHARS, 5 , 5);
			itsStem5SeqTxtFld.setColumns(MAX_DIGITES);
			itsStem5SeqTxtFld.setShowCaps(true);
			itsStem5SeqTxtFld.setValue(itsBeaconParam.getStemSeq5());
			itsStem5SeqTxtFld.validateOnFocusLost(true);

			itsStem6SeqTxtFld = new StringField(ALLOWED_CHARS, 6, 6);
			itsStem6SeqTxtFld.setColumns(MAX_DIGITES);
			itsStem6SeqTxtFld.setShowCaps(true);
			itsStem6SeqTxtFld.setValue(itsBeaconParam.getStemSeq6());
			itsStem6SeqTxtFld.validateOnFocusLost(true);

			itsStem7SeqTxtFld = new StringField(ALLOWED_CHARS, 7, 7);
			// One column wider than the other fields, to fit seven bases.
			itsStem7SeqTxtFld.setColumns(MAX_DIGITES+1);
			itsStem7SeqTxtFld.setShowCaps(true);
			itsStem7SeqTxtFld.setValue(itsBeaconParam.getStemSeq7());
			itsStem7SeqTxtFld.validateOnFocusLost(true);
			
			itsTmToleranceTxtFld = new FloatField(itsBeaconParam
					.getProbeTmTolerance(), itsBeaconParam.getProbeTmTolrenceLR(), itsBeaconParam
					.getProbeTmTolrenceUR(), itsBeaconParam
					.getProbeTmTolrenceDefault(), MAX_DIGITES);
			itsTmToleranceTxtFld.setColumns(MAX_DIGITES);
			itsTmToleranceTxtFld.validateOnFocusLost(true);
			itsBeaconTmToleranceTxtFld = new FloatField(itsBeaconParam
					.getBeaconTmTolerance(), itsBeaconParam.getTmTolrenceLR(), itsBeaconParam
					.getTmTolrenceUR(), itsBeaconParam
					.getTmToleranceDefault(), MAX_DIGITES);
			itsBeaconTmToleranceTxtFld.setColumns(MAX_DIGITES);
			itsBeaconTmToleranceTxtFld.validateOnFocusLost(true);

			itsAltBeaconTxtFld = new IntegerField(itsBeaconParam
					.getAlternateOligoCount(), itsBeaconParam
					.getAltOligoCountLR(), itsBeaconParam.getAltOligoCountUR(),
					itsBeaconParam.getAltOligoCountDefault());
			// The min and max ΔG fields start from getBeaconDgLR and getBeaconDgUR and share the
			// same bounds, getBeaconDgMinValue to getBeaconDgMaxValue.
			itsBeacondDgMinTxtFld = new FloatField(itsBeaconParam
					.getBeaconDgLR(), itsBeaconParam.getBeaconDgMinValue(),
					itsBeaconParam.getBeaconDgMaxValue(), itsBeaconParam
							.getBeaconDgLRDefault(),MAX_DIGITES);

			itsBeacondDgMinTxtFld.setColumns(MAX_DIGITES);
			itsBeacondDgMinTxtFld.validateOnFocusLost(true);
			itsBeacondDgMinTxtFld
					.setEnabled(itsBeaconParam.isBeaconDgChkBxSelected());

			itsBeacondDgMaxTxtFld = new FloatField(itsBeaconParam
					.getBeaconDgUR(), itsBeaconParam.getBeaconDgMinValue(),
					itsBeaconParam.getBeaconDgMaxValue(), itsBeaconParam
							.getBeaconDgURDefault(),MAX_DIGITES);
			itsBeacondDgMaxTxtFld.setColumns(MAX_DIGITES);
			itsBeacondDgMaxTxtFld.validateOnFocusLost(true);
			itsBeacondDgMaxTxtFld
					.setEnabled(itsBeaconParam.isBeaconDgChkBxSelected());

			itsBeaconDgChkBox = new JCheckBox(MenuBundle
					.getValue("BEACON_DG_CHK_BOX_LBL"));
			itsBeaconDgChkBox.setSelected(itsBeaconParam
					.isBeaconDgChkBxSelected());
			// The listener is added after setSelected, so loading the stored state does not fire
			// it.
			itsBeaconDgChkBox.addItemListener(new BeaconDgItemListener(this));

			itsEmailTxtFld = new EmailIDField();
			itsEmailTxtFld.setColumns(28);
			itsEmailTxtFld.setText(itsBeaconParam.getEMailAdd());

			itsAltBeaconTxtFld.setColumns(6);
			itsAltBeaconTxtFld.validateOnFocusLost(true);
			itsAltBeaconLbl = new JLabel(MenuBundle.getValue("ALT_BEACON_LBL"));
			itsAltBeaconLbl.setDisplayedMnemonic('L');
			itsAltBeaconLbl.setLabelFor(itsAltBeaconTxtFld);

			itsOutputSensePRBtn = new JRadioButton(MenuBundle
					.getValue("DESIGN_SENSE_BEACONRBTN"));
			itsOutputAntisensePRBtn = new JRadioButton(MenuBundle
					.getValue("DESIGN_ANTI_BEACONRBTN"));
			itsOutputSensePRBtn.setMnemonic('G');
			itsOutputAntisensePRBtn.setMnemonic('I');
			itsOutputSensePRBtn.setSelected(itsBeaconParam.isOutputSenseBeacon());
			itsOutputAntisensePRBtn.setSelected(!itsBeaconParam.isOutputSenseBeacon());

			final ButtonGroup group = new ButtonGroup();
			group.add(itsOutputSensePRBtn);
			group.add(itsOutputAntisensePRBtn);

			// Zero SNPs disables both output direction buttons. Any other count enables both,
			// although the constructor may later disable antisense for type 14.
			switch (itsSnpCount) {
				case 0 :// no snp
					itsOutputSensePRBtn.setEnabled(false);
					itsOutputAntisensePRBtn.setEnabled(false);
					break;
				default: {
					// for single/multiple snps.
					itsOutputSensePRBtn.setEnabled(true);
					itsOutputAntisensePRBtn.setEnabled(true);
				}
					break;

			}

			// The button labels also serve as action commands. actions compares
			// e.getActionCommand() with the same MenuBundle values, so a label change has to match
			// there.
			itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));

			itsOkBtn.addActionListener(itsBtnListener);
			itsDefaultBtn = new JButton(MenuBundle
					.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic('D');
			itsDefaultBtn.addActionListener(itsBtnListener);
			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsAdvanceBtn.setMnemonic('A');
			itsAdvanceBtn.addActionListener(itsBtnListener);

			itsAdvanceBtn.setDefaultCapable(false);
			itsDefaultBtn.setDefaultCapable(false);

			// creates the advanced parameter fields of this dialog
			new AdvanceDlg(this, itsPrimerSearchType);

			itsOkBtn.grabFocus();
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

	}

	protected void setLayout() {
		final JPanel thePanel = new JPanel(new BorderLayout());

		// The primer-type panel goes on the content pane's north edge, above the parameter and
		// output panels.
		thePanel.add(createBeaconParamPanel(), BorderLayout.CENTER);
		thePanel.add(createOutputPanel(), BorderLayout.SOUTH);

		getContentPane().add(getPrimerOptionPanel(), BorderLayout.NORTH);
		getContentPane().add(thePanel, BorderLayout.CENTER);
		getContentPane().add(createOKCancelPanel(), BorderLayout.SOUTH);

		// Added after layout so that the earlier setSelected calls on the checkbox do not reach
		// this listener.
		itsImportPrimerChkBox.addItemListener(new ImportPrimerItemListener(this));

	}

	private JPanel getPrimerOptionPanel() {

		// Builds the Standard and NASBA radio pair. The constructor overrides the selected and
		// enabled states afterwards.
		final JPanel primerPanel = new JPanel(new GridLayout(1, 2));
		itsDefaultPrimerRBtn = new JRadioButton("Standard", true);
		itsDefaultPrimerRBtn.setMnemonic('S');
		itsNASBAPrimerRBtn = new JRadioButton(MenuBundle
				.getValue("NASBA_PRIMER"), false);
		itsNASBAPrimerRBtn.setMnemonic('N');
		final ButtonGroup primerTypeGroup = new ButtonGroup();
		primerTypeGroup.add(itsDefaultPrimerRBtn);
		primerTypeGroup.add(itsNASBAPrimerRBtn);
		primerPanel.setBorder(BorderFactory.createTitledBorder("Search type"));
		primerPanel.setLayout(new GridLayout(1, 2));
		primerPanel.add(itsDefaultPrimerRBtn);
		primerPanel.add(itsNASBAPrimerRBtn);
		return primerPanel;
	}

	private JPanel createOutputPanel() {
		final JPanel thePanel = new JPanel();
		thePanel.setLayout(new BoxLayout(thePanel, BoxLayout.Y_AXIS));

		final JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel1.add(itsAltBeaconLbl);
		panel1.add(itsAltBeaconTxtFld);
		thePanel.add(panel1);

		// Sense and antisense are placed on separate rows but belong to the same ButtonGroup
		// created in initializeComponents.
		final JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel4.add(itsOutputSensePRBtn);
		thePanel.add(panel4);

        JPanel panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel5.add(itsOutputAntisensePRBtn);
        thePanel.add(panel5);

		thePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PROBE_OUTPUT_BORDER")));

		return thePanel;
	}

	private JPanel createBeaconParamPanel() {

		final JPanel beaconParamPanel = new JPanel();
		beaconParamPanel.setLayout(new BoxLayout(beaconParamPanel,
				BoxLayout.Y_AXIS));
		// The empty border must be set first, because the next line wraps the current getBorder()
		// inside the titled border to get 8-pixel padding.
		beaconParamPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		beaconParamPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(MenuBundle
						.getValue("BEACON_BORDER_TITLE")),
				beaconParamPanel.getBorder()));

		final JPanel beaconPanel = new JPanel();
		beaconPanel.setLayout(new BoxLayout(beaconPanel, BoxLayout.X_AXIS));
		// Labels on the left and fields on the right. createLabelsPanel and createTextFldPanel
		// list their rows in the same order so that they line up.
		beaconPanel.add(createLabelsPanel());
		beaconPanel.add(Box.createHorizontalStrut(10));
		beaconPanel.add(createTextFldPanel());

		beaconParamPanel.add(beaconPanel);

		final JPanel rightAlignCheckPanel = new JPanel(new FlowLayout(
				FlowLayout.RIGHT));
		rightAlignCheckPanel.add(itsAdvanceBtn);
		beaconParamPanel.add(rightAlignCheckPanel);

		return beaconParamPanel;
	}

	private JPanel createSYBRGreenChkBoxPanel() {
		final JPanel chkboxPanel = new JPanel();
		chkboxPanel.setLayout(new BoxLayout(chkboxPanel, BoxLayout.X_AXIS));
		chkboxPanel.add(itsImportPrimerChkBox);
		chkboxPanel.add(itsImportChkBoxLbl);

		return chkboxPanel;
	}

	/**
	 * Single-column grid with these rows: probe length, probe Tm, beacon Tm, stem sequence, SYBR
	 * checkbox, e-mail.
	 */
	private JPanel createLabelsPanel() {
		final JPanel labelPanel = new JPanel(new GridLayout(0, 1));

		final JLabel rangeLbl = new JLabel(MenuBundle.getValue("PROBE_LEN_LABEL"));

		rangeLbl.setDisplayedMnemonic('P');
		// The mnemonic on the length label moves focus to the minimum field, the first of the
		// min/max pair.
		rangeLbl.setLabelFor(itsMinProbeLenTF);

		labelPanel.add(rangeLbl);
		final JPanel targetTMPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		targetTMPanel.setLayout(new BoxLayout(targetTMPanel, BoxLayout.X_AXIS));
		final JLabel targetTMLbl = new JLabel(MenuBundle
				.getValue("TARGET_PRB_TM_LBL"));
		targetTMLbl.setDisplayedMnemonic('T');
		targetTMLbl.setLabelFor(itsTargetTmTxtFld);
		targetTMPanel.add(targetTMLbl);
		targetTMPanel.add(Box.createHorizontalStrut(170));
		targetTMPanel.add(new JLabel(MenuBundle
				.getValue("TAOPT_LBL")));

		labelPanel.add(targetTMPanel);
		final JPanel toleranceTMPanel = new JPanel();
		toleranceTMPanel.setLayout(new BoxLayout(toleranceTMPanel,
				BoxLayout.X_AXIS));
		final JLabel toleranceTM = new JLabel(MenuBundle
				.getValue("TARGET_BEACON_TM_LBL"));
		toleranceTM.setDisplayedMnemonic('M');
		toleranceTM.setLabelFor(itsBeaconTargetTmTxtFld);
		toleranceTMPanel.add(toleranceTM);
		toleranceTMPanel.add(Box.createHorizontalStrut(160));
		toleranceTMPanel.add(new JLabel(MenuBundle
				.getValue("TAOPT_LBL")));

		labelPanel.add(toleranceTMPanel);

		final JLabel gclbl = new JLabel(MenuBundle
				.getValue("BEACON_STEMSEQ_LBL"));
		gclbl.setDisplayedMnemonic('B');
		gclbl.setLabelFor(itsStem5SeqTxtFld);

		labelPanel.add(gclbl);
		labelPanel.add(createSYBRGreenChkBoxPanel());

		final JLabel emailAddLbl = new JLabel(MenuBundle
				.getValue("EMAIL_ADD_LBL"));
		emailAddLbl.setDisplayedMnemonic('E');
		emailAddLbl.setLabelFor(itsEmailTxtFld);

		labelPanel.add(emailAddLbl);

		return labelPanel;
	}

	/**
	 * The right side stacks the four parameter rows, a blank spacer opposite the SYBR checkbox
	 * row, and the e-mail field.
	 */
	private JPanel createTextFldPanel() {
		final JPanel textFldPanel = new JPanel();
		textFldPanel.setLayout(new BoxLayout(textFldPanel, BoxLayout.Y_AXIS));
		textFldPanel.add(upTxtFldPanel());
		textFldPanel.add(createSpacePanel());
		textFldPanel.add(emailAddPanel());

		return textFldPanel;
	}

	/**
	 * Two side-by-side grids make each row continue across columns. For example, row one reads min
	 * field, "to", max field, "bp", and row two reads target Tm, ±, tolerance.
	 */
	private JPanel upTxtFldPanel() {
		final JPanel upTxtFldPanel = new JPanel();
		upTxtFldPanel.setLayout(new BoxLayout(upTxtFldPanel, BoxLayout.X_AXIS));
		final JPanel panel1 = new JPanel(new GridLayout(0, 1));
		panel1.add(createProbePanel());
		panel1.add(createTargetTmPanel());
		panel1.add(createBeaconTargetTmPanel());
		panel1.add(createBeaconPanel());

		upTxtFldPanel.add(panel1);
		upTxtFldPanel.add(createSecTextFldPanel());
		return upTxtFldPanel;
	}

	/**
	 * Three blank labels reserve vertical space for one row.
	 */
	public JPanel createSpacePanel() {
		final JPanel spacePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		spacePanel.add(new JLabel("                "));

		spacePanel.add(new JLabel("                "));
		spacePanel.add(new JLabel("                "));

		return spacePanel;

	}

	private JPanel createProbePanel() {
		final JPanel ProbePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JLabel itsToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsToLbl.setLabelFor(itsMaxProbeLenTF);
		ProbePanel.add(new JLabel("   "));
		ProbePanel.add(itsMinProbeLenTF);
		ProbePanel.add(itsToLbl);
		return ProbePanel;
	}

	private JPanel createTargetTmPanel() {
		final JPanel targetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		targetTmPanel.add(new JLabel("   "));
		targetTmPanel.add(itsTargetTmTxtFld);
		targetTmPanel.add(new JLabel(MenuBundle.getValue("PLUS_MINUS")));
		return targetTmPanel;
	}

	/**
	 * Second column: max length, probe Tm tolerance, beacon Tm tolerance, then the 6- and 7-base
	 * stem fields on the row beside the 5-base stem.
	 */
	private JPanel createSecTextFldPanel() {
		final JPanel txtFldPanel = new JPanel(new GridLayout(0, 1));
		final JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel1.add(itsMaxProbeLenTF);
		panel1.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		txtFldPanel.add(panel1);
		final JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel2.add(itsTmToleranceTxtFld);
		panel2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		txtFldPanel.add(panel2);
		
		final JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel4.add(itsBeaconTmToleranceTxtFld);
		panel4.add(new JLabel(MenuBundle
				.getValue("C_DEGREE_LBL")));
		txtFldPanel.add(panel4);

		final JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel3.add(itsStem6SeqTxtFld);
		panel3.add(new JLabel(MenuBundle.getValue("3END_LABEL")));
		panel3.add(new JLabel("  "));
		panel3.add(new JLabel(MenuBundle.getValue("5END_LBL")));
		panel3.add(itsStem7SeqTxtFld);
		panel3.add(new JLabel(MenuBundle.getValue("3END_LABEL")));
		txtFldPanel.add(panel3);
		return txtFldPanel;

	}

	private JPanel createBeaconTargetTmPanel() {
		final JPanel beaconTargetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		beaconTargetTmPanel.add(new JLabel("   "));
		beaconTargetTmPanel.add(itsBeaconTargetTmTxtFld);
		beaconTargetTmPanel.add(new JLabel(MenuBundle
				.getValue("PLUS_MINUS")));
		return beaconTargetTmPanel;
	}

	/**
	 * The row ends with a 5' label that leads into the 6-base stem field in the neighbouring
	 * column.
	 */
	private JPanel createBeaconPanel() {
		final JPanel beaconPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JLabel aquenchLbl = new JLabel(MenuBundle
				.getValue("5END_LBL"));
		final JLabel cquenchLbl = new JLabel(MenuBundle
				.getValue("5END_LBL"));

		final JLabel gandcChk3end = new JLabel(MenuBundle
				.getValue("5END_LBL"));

		beaconPanel.add(new JLabel(MenuBundle
				.getValue("5END_LBL")));
		beaconPanel.add(itsStem5SeqTxtFld);
		beaconPanel.add(new JLabel(MenuBundle.getValue("3END_LABEL")));
		beaconPanel.add(new JLabel("   "));
		beaconPanel.add(new JLabel(MenuBundle
				.getValue("5END_LBL")));

		return beaconPanel;
	}

	private JPanel emailAddPanel() {
		JPanel emailAdd = new JPanel(new FlowLayout(FlowLayout.LEFT));
		emailAdd.setLayout(new BoxLayout(emailAdd, BoxLayout.X_AXIS));

		emailAdd.add(new JLabel("    "));
		emailAdd.add(itsEmailTxtFld);
		JPanel emailAddPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		emailAddPanel.add(emailAdd);

		return emailAddPanel;
	}

	private JPanel createOKCancelPanel() {
		final JPanel btnPanel = new JPanel();
		// The Default button's preferred size becomes the maximum size of OK and Cancel, so the
		// BoxLayout keeps the buttons equally wide.
		itsDefaultBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		itsDefaultBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		getRootPane().setDefaultButton(itsOkBtn);
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(itsDefaultBtn);
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		btnPanel.add(itsHelpBtn);
		btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The inherited focus manager is told to ignore 'H', 'D' and Escape.
		final char[] ignoreChar = new char[] { 'H', 'D' };
		final int[] ignoreKeyEvents = new int[] { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
		final TKFldMouseListener mouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mouseListener);
		itsDefaultBtn.addMouseListener(mouseListener);

		return btnPanel;
	}
	
	/**
	 * Resets the main fields and the advanced fields to BeaconParameters defaults. It relies on
	 * the AdvanceDlg built in initializeComponents for the advanced field references.
	 */
	protected void defaultValues() {
		try {

			itsMaxProbeLenTF.setValue(itsBeaconParam.getMaxLengthDefault());
			
			itsMinProbeLenTF.setValue(itsBeaconParam.getMinLengthDefault());
			
			itsTargetTmTxtFld.setValue(itsBeaconParam.getIdealTmDefault());
			itsTmToleranceTxtFld.setValue(itsBeaconParam.getProbeTmTolrenceDefault());
			itsBeaconTargetTmTxtFld.setValue(itsBeaconParam.getIdealTmBeaconProbeDefault());
			itsBeaconTmToleranceTxtFld.setValue(itsBeaconParam.getTmToleranceDefault());
			
			// Stem defaults are fixed literals, not values from BeaconParameters.
			itsStem5SeqTxtFld.setValue("CGCGA");
			itsStem6SeqTxtFld.setValue("CGCGAT");
			itsStem7SeqTxtFld.setValue("CGCGATC");
			itsAltBeaconTxtFld.setValue(itsBeaconParam.getAltOligoCountDefault());

			// Sense is selected only when its button is enabled, that is, when SNPs are present.
			if (itsOutputSensePRBtn.isEnabled()) {
				itsOutputSensePRBtn.setSelected(true);
			}

			itsAlternateHPTxtFld.setValue(itsBeaconParam.getHPDGIntrDefault());
			itsSelfDimerTxtFld.setValue(itsBeaconParam.getDimerDGIntrDefault());
			itsRunsRepeatsTxtFld.setValue(itsBeaconParam.getMaxRunLenDefault());
			itsCrossDimerTxtFld.setValue(itsBeaconParam.getCrossDimerDgDefault());
			// Beacon ΔG defaults apply only to search type 14, where they are shown.
			if(itsPrimerSearchType==14)
			{
				itsBeaconDgChkBox.setSelected(true);
				itsBeacondDgMinTxtFld.setValue(itsBeaconParam.getBeaconDgLRDefault());
				itsBeacondDgMaxTxtFld.setValue(itsBeaconParam.getBeaconDgURDefault());
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets only the two tolerance fields and the alternate count to their standard-primer
	 * defaults. Any exception is printed and the remaining fields are left as they were.
	 */
	protected void setStandardPrimerdefaultValues() {
		try {
			itsTmToleranceTxtFld.setValue(itsBeaconParam.getBeaconProbeTmToleranceDefault_StandardPrimer());
			itsBeaconTmToleranceTxtFld.setValue(itsBeaconParam.getBeaconTmToleranceDefault_StandardPrimer());
			itsAltBeaconTxtFld.setValue(itsBeaconParam.getAlternateOligoDeafault_Standard());
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Validates only the component that currently has focus. Other fields are assumed to have been
	 * checked by their own focus-lost validation.
	 */
	private boolean checkBounds() {
		boolean isValid = true;
		final Component component = getFocusOwner();
		if (component instanceof PJTextField) {
			// A stem sequence shorter than its minimum length moves focus to OK and fails without
			// calling validateText.
			if (component instanceof StringField) {
				final int divider = ((StringField) component)
						.getMinimumCharacters();

				if (((StringField) component).getText()
						.length() < divider) {
					itsOkBtn.requestFocus();
					return false;
				}
			}
			isValid = ((PJTextField) component).validateText();
			try {
				if (!isValid) {
					// For an invalid numeric field, getValue is called so that its
					// TKOutOfRangeException is raised and printed here. The result stays false.
					if (component instanceof IntegerField) {
						((IntegerField) component).getValue();
					}
					if (component instanceof FloatField) {
						((FloatField) component).getValue();
					}
				}
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}
		return isValid;
	}

	/**
	 * Returns false when the focused field is invalid or the e-mail box is empty. Otherwise it
	 * copies every field into itsBeaconParam and returns true.
	 */
	private boolean setValue() {
		try {
			boolean isOK = checkBounds();
			if (!isOK) {
				return isOK;
			}
			itsBeaconParam.setMaxLength(itsMaxProbeLenTF.getValue());
			itsBeaconParam.setMinLength(itsMinProbeLenTF.getValue());
			itsBeaconParam.setIdealProbeTm(itsTargetTmTxtFld.getValue());
			itsBeaconParam.setProbeTmTolerance(itsTmToleranceTxtFld.getValue());
			itsBeaconParam.setIdealBeaconTm(itsBeaconTargetTmTxtFld.getValue());
			itsBeaconParam
					.setBeaconTmTolerance(itsBeaconTmToleranceTxtFld.getValue());
			itsBeaconParam.setHairpinInternalDG(itsAlternateHPTxtFld.getValue());
			itsBeaconParam.setSelfDimerInternalDG(itsSelfDimerTxtFld.getValue());
			itsBeaconParam.setMaxRunLen(itsRunsRepeatsTxtFld.getValue());
			itsBeaconParam.setCrossDimerDGlimit(itsCrossDimerTxtFld.getValue());
			// Records whether primers designed in SYBR Green mode are to be imported.
			itsBeaconParam.setImportPrimers(itsImportPrimerChkBox.isSelected());
			// The ΔG range is saved only when the checkbox is ticked, so unticking it keeps the
			// previous range in itsBeaconParam.
			if(itsPrimerSearchOption==14)
			{
				itsBeaconParam.setBeaconDgChkBxSelected(itsBeaconDgChkBox.isSelected());
				if(itsBeaconDgChkBox.isSelected())
				{
					itsBeaconParam
					.setBeaconDgLR(itsBeacondDgMinTxtFld.getValue());
			itsBeaconParam
					.setBeaconDgUR(itsBeacondDgMaxTxtFld.getValue());
				}
			}
			// Only blank text is rejected here. The address format is checked later in actions
			// with validateText.
			if (itsEmailTxtFld.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
						.getValue("MAIL_ADD"), MSGBundle
						.getValue("INVALID_MAILADD"), JOptionPane.ERROR_MESSAGE);
				itsEmailTxtFld.grabFocus();
				return false;
			}
			final BDTopFrame itsParentFrame = (BDTopFrame) this.itsParentFrame;
			// The e-mail stored in the parameters is the registration map's "PIEmail", not the
			// typed text. The typed text is saved separately through writeEmail.
			final Map registrationInfoMap = BDTopFrame.getRegistrationInfoMap();
			itsBeaconParam.setEMailAdd((String) registrationInfoMap
					.get("PIEmail"));
			itsBeaconParam.setRegNo((String) registrationInfoMap
					.get("RegNo"));
			
			itsBeaconParam.setStemSeq5(itsStem5SeqTxtFld.getText());
			itsBeaconParam.setStemSeq6(itsStem6SeqTxtFld.getText());
			itsBeaconParam.setStemSeq7(itsStem7SeqTxtFld.getText());
		     
			itsBeaconParam
					.setAlternateOligoCount(itsAltBeaconTxtFld.getValue());
			itsBeaconParam.setOutputSenseBeacon(itsOutputSensePRBtn.isSelected());
			// These two settings are always fixed at false and 0 for this dialog.
			itsBeaconParam.setBestProbeSearch(false);
			
			itsBeaconParam.setNumNonOverlapProbes(0);

		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return true;
	}

	protected void actions(ActionEvent e) {
		// Each branch compares the command with a MenuBundle label, so one event can match only
		// the branch whose label it carries.
		if (e.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
			if ( checkBounds() ) {
			// A new AdvanceDlg is created on each press. It rebuilds the advanced fields from
			// itsBeaconParam and replaces the outer references.
			AdvanceDlg advanceDlg = new AdvanceDlg(this, itsPrimerSearchType);
			advanceDlg.showDlg();
			}
			}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			if (setValue()) {
				// setValue has already stored the lengths when this check rejects them, and the
				// dialog stays open so they can be edited.
				if (Math.abs(itsBeaconParam.getMaxLength()
						- itsBeaconParam.getMinLength()) >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(this.getParent(), MSGBundle
							.getValue("OUT_OF_RANGE_DIFF_PROBE")
							+ " " + LENGTH_RANGE + ".", AbstractOligoApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}	
				if(itsEmailTxtFld.validateText())
				{
					// The dialog is hidden before the file is written, and itsOption becomes 0 to
					// signal a search.
					setVisible(false);
					writeBeaconParam();
					itsOption = 0;
				}
			}
		}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// The search type is looked up again here. Both branches reset through the same
			// defaultValues method.
			final int seqId = ((SelectedSeqInfo) itsParentFrame
					.getSelectedSeqInfo().get(0)).getSeqNo();
			final int primerSearchType = ManagerRegistry.getPrimerCriteria()
					.getSearchType(seqId);
			if (primerSearchType == 16) {
				defaultValues();
			} else {
				defaultValues();
			}
			itsOption = DEFAULT_OPTION;
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Standard and NASBA share one ButtonGroup, so at most one of these two file names
				// is chosen.
				if(itsDefaultPrimerRBtn.isSelected()) {
					itsHelpFileName = FileBundle.getValue("BEACON_HELP_INDEX") + ".htm";
				}
				
				if(itsNASBAPrimerRBtn.isSelected()) {
					itsHelpFileName = FileBundle.getValue("NASBA_BEACON_HELP_INDEX") + ".htm";
				}
				
			if (checkBounds() ) {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
			}
		
	}

	/**
	 * Writes Java-serialized parameters to user.dir/DATA_FILES_FOLDER/BEACON_PARAM. writeEmail
	 * runs only if that write finishes without an IOException.
	 */
	private void writeBeaconParam() {
		try {
			final ObjectOutputStream objOs = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("BEACON_PARAM")));
			objOs.writeObject(itsBeaconParam);
			objOs.close();
			writeEmail(itsEmailTxtFld.getText());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any read failure, such as a missing file or an incompatible class, leaves beaconParam null
	 * and produces fresh parameters for the current search type.
	 */
	private BeaconParameters readBeaconParam() {
		BeaconParameters beaconParam = null;
		try {
			final ObjectInputStream objIs = new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("BEACON_PARAM")));
			beaconParam = (BeaconParameters) objIs.readObject();
			objIs.close();
		} catch (Exception e) {
			// no stored parameters; new ones are created below
		}
		if (beaconParam == null) {
			beaconParam = new BeaconParameters(itsPrimerSearchType);
			isNewBeaconParameter = true;
		} else {
			int dataSearchType = 0;
			dataSearchType = beaconParam.getPrimerSearchType(); 
			// A stored file from another search type is discarded. For example, a file saved under
			// type 16 is replaced by new BeaconParameters(14) when the current type is 14.
			if (dataSearchType != itsPrimerSearchType) {
				beaconParam = new BeaconParameters(
						itsPrimerSearchType);
				isNewBeaconParameter = true;
			}
		}
		// The e-mail from the misc file always replaces the stored one, and a blank result falls
		// back to the registration "PIEmail".
		beaconParam.setEMailAdd(readEMail());
		if (beaconParam.getEMailAdd() == null
				|| beaconParam.getEMailAdd().trim().equals("")) {
			beaconParam.setEMailAdd((String) BDTopFrame.getRegistrationInfoMap().get("PIEmail"));
		}

		return beaconParam;
	}

	/**
	 * Reads the "EMAIL" entry of the serialized map in MISC_FILE. Any failure or a missing entry
	 * gives an empty string, never null.
	 */
	private String readEMail() {
		String email = null;
		try {
			ObjectInputStream objIs;
			objIs = new ObjectInputStream(new FileInputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("MISC_FILE")));
			final Map miscDataMap = (HashMap) objIs.readObject();
			email = (String) miscDataMap.get("EMAIL");
			objIs.close();
		} catch (Exception e) {
			// no stored e-mail; an empty one is used
		}
		if (email == null) {
			email = "";
		}
		return email;
	}

	/**
	 * Writes a new map holding only "EMAIL", so any other entries in MISC_FILE are replaced along
	 * with the old address.
	 */
	private void writeEmail(String email) {

		try {
			final Map miscData = new HashMap();
			final ObjectOutputStream objOs = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("MISC_FILE")));
			miscData.put("EMAIL", email);
			objOs.writeObject(miscData);
			objOs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPrimerSearchOption() {
		return itsPrimerSearchOption;
	}

	/**
	 * Takes a snapshot of the radio selection for a later enableRadioButton(false) call. The
	 * constructor calls it once, after the selections are settled.
	 */
	public void setCheckBoxFlag() {
		itsCheckBoxFlag = (itsDefaultPrimerRBtn.isSelected()) ? true : false;

	}

	/**
	 * True enables both buttons and keeps the current selection. False locks the pair to the
	 * snapshot: for example, with Standard recorded, NASBA is disabled and Standard is selected.
	 */
	public void enableRadioButton(final boolean isOnlySYBR) {
		if (isOnlySYBR) {
			itsDefaultPrimerRBtn.setEnabled(true);
			itsNASBAPrimerRBtn.setEnabled(true);
		} else {
			if (itsCheckBoxFlag) {
				itsDefaultPrimerRBtn.setEnabled(true);
				itsNASBAPrimerRBtn.setEnabled(false);
				itsDefaultPrimerRBtn.setSelected(true);
				itsNASBAPrimerRBtn.setSelected(false);

			} else {
				itsDefaultPrimerRBtn.setEnabled(false);
				itsNASBAPrimerRBtn.setEnabled(true);
				itsDefaultPrimerRBtn.setSelected(false);
				itsNASBAPrimerRBtn.setSelected(true);
			}
		}
	}

	/**
	 * Modal dialog for the hairpin, self-dimer, run length and cross-dimer limits, plus the beacon
	 * ΔG range for type 14. Its fields live in the outer dialog, and it saves directly into the
	 * outer itsBeaconParam.
	 */
	class AdvanceDlg extends AbstractAdvDlg {
		private float[] previousParamFloat = new float[3];

		private int previousParamInt;

		private int aPrimerSearchType;

		/**
		 * The super constructor and super.initializeComponents run before the fields are built, so
		 * the inherited buttons exist when btnPanel places them.
		 */
		public AdvanceDlg(final AbstractDlg parentDlg,
				final int aPrimerSearchType) {
			super(parentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
			this.itsParentFrame = parentDlg.getParentFrame();
			super.initializeComponents();
			this.aPrimerSearchType = aPrimerSearchType;
			try {
				initializeAdvParameterTxtFields();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			setModal(true);
			setResizable(false);
			getContentPane().add(createPanel(), BorderLayout.NORTH);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);

			addWindowListener(new AdvanceDlgWindowListener(this));

			pack();
			final Dimension TKFldSize = Toolkit.getDefaultToolkit()
					.getScreenSize();
			final Dimension dlgSize = getSize();
			// Centres the dialog on the screen. For example, a 1920-pixel-wide screen and a
			// 400-pixel-wide dialog give x = 960 - 200 = 760.
			setLocation(TKFldSize.width / 2 - dlgSize.width / 2,
					TKFldSize.height / 2 - dlgSize.height / 2);
		}

		/**
		 * Assigns the outer dialog's fields, so creating any AdvanceDlg, even one that is never
		 * shown, changes what BeaconSearchDlg.setValue reads.
		 */
		private void initializeAdvParameterTxtFields() {
			try {
				BeaconSearchDlg.this.itsAlternateHPTxtFld = new FloatField(itsBeaconParam
						.getHairpinInternalDG(), itsBeaconParam
						.getHPDGIntrLR(), itsBeaconParam.getHPDGIntrUR(),
						itsBeaconParam.getHPDGIntrDefault(),MAX_DIGITES);
				BeaconSearchDlg.this.itsAlternateHPTxtFld.setColumns(MAX_DIGITES);
				BeaconSearchDlg.this.itsAlternateHPTxtFld.validateOnFocusLost(true);
				BeaconSearchDlg.this.itsSelfDimerTxtFld = new FloatField(itsBeaconParam
						.getSelfDimerInternalDG(), itsBeaconParam
						.getDimerDGIntrLR(), itsBeaconParam.getDimerDGIntrUR(),
						itsBeaconParam.getDimerDGIntrDefault(),MAX_DIGITES);
				BeaconSearchDlg.this.itsSelfDimerTxtFld.setColumns(MAX_DIGITES);
				BeaconSearchDlg.this.itsSelfDimerTxtFld.validateOnFocusLost(true);
				BeaconSearchDlg.this.itsRunsRepeatsTxtFld = new IntegerField(itsBeaconParam
						.getMaxRunLen(), itsBeaconParam.getMaxRunLenLR(),
						itsBeaconParam.getMaxRunLenUR(), itsBeaconParam
								.getMaxRunLenDefault());
				BeaconSearchDlg.this.itsRunsRepeatsTxtFld.setColumns(MAX_DIGITES);
				BeaconSearchDlg.this.itsRunsRepeatsTxtFld.validateOnFocusLost(true);
				BeaconSearchDlg.this.itsCrossDimerTxtFld = new FloatField(itsBeaconParam
						.getCrossDimerDGlimit(), itsBeaconParam
						.getCrossDimerDgLR(), itsBeaconParam.getCrossDimerDgUR(),
						itsBeaconParam.getCrossDimerDgDefault(),MAX_DIGITES);
				BeaconSearchDlg.this.itsCrossDimerTxtFld.setColumns(MAX_DIGITES);
				BeaconSearchDlg.this.itsCrossDimerTxtFld.validateOnFocusLost(true);
			} catch (final Exception exp) {
				exp.printStackTrace();
			}
		}

		/**
		 * Loads the standard-primer defaults. It is used when Standard is selected and Default is
		 * pressed.
		 */
		private void setStandardPrimerAdvanceDefault() {
			try {
				BeaconSearchDlg.this.itsAlternateHPTxtFld.setValue(itsBeaconParam
						.getHaippinIntDefault_Standard());

				BeaconSearchDlg.this.itsSelfDimerTxtFld.setValue(itsBeaconParam
						.getSelfDimerIntDefault_Standard());

				BeaconSearchDlg.this.itsRunsRepeatsTxtFld.setValue(itsBeaconParam
						.getMaxRunLengthDefault_Standard());

				BeaconSearchDlg.this.itsCrossDimerTxtFld.setValue(itsBeaconParam
						.getCrossDimerDefault_Standard());
			} catch (final Exception Exp) {
				Exp.printStackTrace();
			}
		}

		/**
		 * fetchValues runs before the dialog is shown, so edits from a cancelled earlier session
		 * are replaced by the values saved in itsBeaconParam.
		 */
		public int showDlg() {
			setDlgProperties();
			return super.showDlg();
		}

		public void setPrimerSearchType(final int aPrimerSearchType) {
			this.aPrimerSearchType = aPrimerSearchType;
		}

		private void setDlgProperties() {
			fetchValues();
			getRootPane().setDefaultButton(itsOkBtn);
			BeaconSearchDlg.this.itsAlternateHPTxtFld.requestFocus();
			Dimension TKFldSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dlgSize = getSize();
			setLocation((TKFldSize.width / 2) - (dlgSize.width / 2),
					(TKFldSize.height / 2) - (dlgSize.height / 2));
		}

		/**
		 * Closing without OK reloads the fields from itsBeaconParam. The outer dialog then saves
		 * the stored values, not the abandoned edits.
		 */
		protected void closeDialog() {
			fetchValues();
			super.closeDialog();
		}

		/**
		 * Left empty; the constructor adds createPanel and btnPanel to the content pane itself.
		 */
		public void setLayout() {
		}

		private JPanel createPanel() {
			final JPanel advPanel = new JPanel();
			advPanel.setLayout(new BoxLayout(advPanel, BoxLayout.X_AXIS));

			advPanel.add(createLabelsPanel());
			advPanel.add(createTextFldPanel());

			final JPanel innerAdvPanel = new JPanel();
			// Only type 14 adds the beacon ΔG checkbox and range below the four limits.
			if (aPrimerSearchType == 14) {
				innerAdvPanel.setLayout(new BoxLayout(innerAdvPanel, BoxLayout.Y_AXIS));
				innerAdvPanel.add(advPanel);
				innerAdvPanel.add(createBeaconDgPanel());
				innerAdvPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
						.getValue("ADV_BCN_BORDER_TITLE")));
				return innerAdvPanel;
			}
			advPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
					.getValue("ADV_BCN_BORDER_TITLE")));
			return advPanel;
		}

		/**
		 * Label rows must match the order of createTextFldPanel: hairpin, self-dimer, runs,
		 * cross-dimer.
		 */
		private JPanel createLabelsPanel() {
			final JPanel advLabelPanel = new JPanel(new GridLayout(0, 1));

			final JLabel hairPinLbl = new JLabel(MenuBundle
					.getValue("HAIRPIN_DG_LBL"));
			hairPinLbl.setDisplayedMnemonic('G');
			hairPinLbl.setLabelFor(BeaconSearchDlg.this.itsAlternateHPTxtFld);

			advLabelPanel.add(hairPinLbl);

			final JLabel selfDimerLbl = new JLabel(MenuBundle
					.getValue("SELF_DIMER_LBL1"));
			selfDimerLbl.setDisplayedMnemonic('S');
			selfDimerLbl.setLabelFor(BeaconSearchDlg.this.itsSelfDimerTxtFld);
			advLabelPanel.add(selfDimerLbl);

			final JLabel runsLbl = new JLabel(MenuBundle
					.getValue("RUNSANDREPEAT_LBL"));
			runsLbl.setDisplayedMnemonic('R');
			runsLbl.setLabelFor(BeaconSearchDlg.this.itsRunsRepeatsTxtFld);

			advLabelPanel.add(runsLbl);

			final JLabel crossDimerLbl = new JLabel(MenuBundle
					.getValue("CROSS_DIMER_LBL"));
			crossDimerLbl.setDisplayedMnemonic('C');
			crossDimerLbl.setLabelFor(BeaconSearchDlg.this.itsCrossDimerTxtFld);

			advLabelPanel.add(crossDimerLbl);

			return advLabelPanel;
		}

		private JPanel createTextFldPanel() {
			final JPanel advTextFldPanel = new JPanel(new GridLayout(0, 1));
			advTextFldPanel.add(createAlternateHairpinPanel());
			advTextFldPanel.add(createSelfDimerPanel());
				advTextFldPanel.add(createRunsRepeatsPanel());
			
			advTextFldPanel.add(createCrossDimerPanel());

			return advTextFldPanel;
		}

		private JPanel createAlternateHairpinPanel() {
			final JPanel alternateHairpinPanel = new JPanel(new FlowLayout(
					FlowLayout.LEFT));

			final JLabel kcalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
			alternateHairpinPanel.add(new JLabel("   "));
			alternateHairpinPanel.add(BeaconSearchDlg.this.itsAlternateHPTxtFld);
			alternateHairpinPanel.add(kcalLbl);

			return alternateHairpinPanel;
		}

		private JPanel createSelfDimerPanel() {
			JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			final JLabel kcalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

			selfDimerPanel.add(new JLabel("   "));
			selfDimerPanel.add(BeaconSearchDlg.this.itsSelfDimerTxtFld);
			selfDimerPanel.add(kcalLbl);

			return selfDimerPanel;
		}

		private JPanel createRunsRepeatsPanel() {
			JPanel runsRepeatsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			final JLabel bpLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
			runsRepeatsPanel.add(new JLabel("   "));
			runsRepeatsPanel.add(BeaconSearchDlg.this.itsRunsRepeatsTxtFld);
			runsRepeatsPanel.add(bpLbl);

			return runsRepeatsPanel;
		}

		private JPanel createCrossDimerPanel() {
			JPanel crossdimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			final JLabel kcalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

			crossdimerPanel.add(new JLabel("   "));
			crossdimerPanel.add(BeaconSearchDlg.this.itsCrossDimerTxtFld);
			crossdimerPanel.add(kcalLbl);

			return crossdimerPanel;
		}

		/**
		 * The checkbox and ΔG fields belong to the outer dialog. Adding them to a Swing container
		 * removes them from any earlier parent, so each new AdvanceDlg takes them over.
		 */
		private JPanel createBeaconDgPanel() {
			final JPanel bDgPanel = new JPanel();
			bDgPanel.setLayout(new BoxLayout(bDgPanel, BoxLayout.Y_AXIS));
			final JPanel chkbxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
			chkbxPanel.add(BeaconSearchDlg.this.itsBeaconDgChkBox);
			bDgPanel.add(chkbxPanel);
			final JPanel txtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
			final JLabel textLbl = new JLabel(MenuBundle
					.getValue("BEACON_DG_LBL"));

			textLbl.setDisplayedMnemonic('C');
			textLbl.setLabelFor(BeaconSearchDlg.this.itsBeacondDgMinTxtFld);
			txtPanel.add(textLbl);
			txtPanel.add(BeaconSearchDlg.this.itsBeacondDgMinTxtFld);

			final JLabel toLbl = new JLabel(
					MenuBundle.getValue("BEACON_DG_LBL_TO"));
			
			toLbl.setLabelFor(BeaconSearchDlg.this.itsBeacondDgMaxTxtFld);
			txtPanel.add(toLbl);
			txtPanel.add(BeaconSearchDlg.this.itsBeacondDgMaxTxtFld);
			final JLabel kCalLbl = new JLabel(MenuBundle
					.getValue("BEACON_DG_KCAL_LBL"));
			txtPanel.add(kCalLbl);
			bDgPanel.add(txtPanel);
			return bDgPanel;
		}

		/**
		 * With Standard selected, the standard-primer values are used. Otherwise each field falls
		 * back to the default it was constructed with.
		 */
		private void defaultValues() {
			try {
				if (BeaconSearchDlg.this.itsDefaultPrimerRBtn.isSelected()) {
					setStandardPrimerAdvanceDefault();
				} else {
					BeaconSearchDlg.this.itsAlternateHPTxtFld.setValue(BeaconSearchDlg.this.itsAlternateHPTxtFld
							.getDefaultValue());
					BeaconSearchDlg.this.itsSelfDimerTxtFld.setValue(BeaconSearchDlg.this.itsSelfDimerTxtFld
							.getDefaultValue());
					BeaconSearchDlg.this.itsRunsRepeatsTxtFld.setValue(BeaconSearchDlg.this.itsRunsRepeatsTxtFld
							.getDefaultValue());
					BeaconSearchDlg.this.itsCrossDimerTxtFld.setValue(BeaconSearchDlg.this.itsCrossDimerTxtFld
							.getDefaultValue());
				}
				
				if(aPrimerSearchType==14)
				{
					BeaconSearchDlg.this.itsBeaconDgChkBox.setSelected(true);
					BeaconSearchDlg.this.itsBeacondDgMinTxtFld.setValue(itsBeaconParam.getBeaconDgLRDefault());
					BeaconSearchDlg.this.itsBeacondDgMaxTxtFld.setValue(itsBeaconParam.getBeaconDgURDefault());
				}
			} catch (TKOutOfRangeException exp) {
				exp.printStackTrace();
			}
		}

		/**
		 * Fails without saving if the focused field is invalid. An out-of-range value while saving
		 * also returns false, which keeps the dialog open.
		 */
		public boolean setValues() {
			final   boolean isOK = checkBounds();
			if (!isOK) {
				return isOK;
			}
			try {
				BeaconSearchDlg.this.itsBeaconParam.setHairpinInternalDG(BeaconSearchDlg.this.itsAlternateHPTxtFld.getValue());
				BeaconSearchDlg.this.itsBeaconParam.setSelfDimerInternalDG(BeaconSearchDlg.this.itsSelfDimerTxtFld
						.getValue());
				BeaconSearchDlg.this.itsBeaconParam.setMaxRunLen(BeaconSearchDlg.this.itsRunsRepeatsTxtFld.getValue());
				BeaconSearchDlg.this.itsBeaconParam.setCrossDimerDGlimit(BeaconSearchDlg.this.itsCrossDimerTxtFld.getValue());
				// As in the outer setValue, an unticked ΔG box keeps the previously stored range.
				if(aPrimerSearchType==14)
				{
					BeaconSearchDlg.this.itsBeaconParam.setBeaconDgChkBxSelected(BeaconSearchDlg.this.itsBeaconDgChkBox.isSelected());
					if(BeaconSearchDlg.this.itsBeaconDgChkBox.isSelected())
					{
						itsBeaconParam
						.setBeaconDgLR(BeaconSearchDlg.this.itsBeacondDgMinTxtFld.getValue());
				itsBeaconParam
						.setBeaconDgUR(BeaconSearchDlg.this.itsBeacondDgMaxTxtFld.getValue());
					}
				}
			} catch (TKOutOfRangeException exp) {
				exp.printStackTrace();
				return false;
			}
			return true;
		}

		private JPanel btnPanel() {
			final JButton defaultBtn = new JButton(MenuBundle
					.getValue("DIALOG_BUTTON_DEFAULT"));
			defaultBtn.setMnemonic('D');
			defaultBtn.addActionListener(itsBtnListener);

			new AdvanceDlgActionListener(this);

			final JPanel advBtnPanel = new JPanel();
			// Because the row count is 1, GridLayout ignores the 6 and makes one column per
			// component: Default, a blank spacer, OK, Cancel and Help.
			advBtnPanel.setLayout(new GridLayout(1, 6, 5, 0));

			advBtnPanel.add(defaultBtn);
			advBtnPanel.add(new JLabel());
			advBtnPanel.add(itsOkBtn);
			advBtnPanel.add(itsCancelBtn);
			advBtnPanel.add(itsHelpBtn);

			final TKFldMouseListener mouseListener = new TKFldMouseListener();
			defaultBtn.setDefaultCapable(false);
			defaultBtn.addMouseListener(mouseListener);
			itsHelpBtn.addMouseListener(mouseListener);
			final char[] ignoreChar = new char[] { 'D', 'H' };
			final int[] ignoreKeyEvents = new int[] { KeyEvent.VK_ESCAPE };
			itsTKFldFocusManager.setIgnoreChars(ignoreChar);
			itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);

			advBtnPanel
					.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));

			return advBtnPanel;
		}

		/**
		 * Same focus-owner check as the outer checkBounds, but without the minimum-length rule for
		 * stem sequences.
		 */
		private boolean checkBounds() {
			boolean isValid = true;
			final Component component = getFocusOwner();
			if (component instanceof PJTextField) {
				isValid = ((PJTextField) component).validateText();
				try {
					if (!isValid) {
						if (component instanceof IntegerField) {
							((IntegerField) component).getValue();
						}
						if (component instanceof FloatField) {
							((FloatField) component).getValue();
						}
					}
				} catch (TKOutOfRangeException e) {
					e.printStackTrace();
				}
			}
			return isValid;
		}

		private void fetchValues() {
			try {
				// Copies the four stored limits into the shared fields. The ΔG range fields are
				// not reloaded here.
				BeaconSearchDlg.this.itsAlternateHPTxtFld.setValue(BeaconSearchDlg.this.itsBeaconParam.getHairpinInternalDG());
				BeaconSearchDlg.this.itsSelfDimerTxtFld.setValue(BeaconSearchDlg.this.itsBeaconParam.getSelfDimerInternalDG());
				BeaconSearchDlg.this.itsCrossDimerTxtFld.setValue(BeaconSearchDlg.this.itsBeaconParam.getCrossDimerDGlimit());
				BeaconSearchDlg.this.itsRunsRepeatsTxtFld.setValue(BeaconSearchDlg.this.itsBeaconParam.getMaxRunLen());
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}

		public void actions(ActionEvent e) {
			if (e.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
				// A failed save returns before dispose, so the user can correct the value.
				if (!setValues()) {
					return;
				}
				itsOption = 0;
				dispose();
			}
			if (e.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
				defaultValues();
				itsOption = BeaconSearchDlg.DEFAULT_OPTION;
			}
			if (e.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
				try {
					// Opens help at the advanced index within the help file chosen by the outer
					// dialog.
					itsHelpDialog = new HelpDialog(itsParentFrame,BeaconSearchDlg.this.itsHelpFileName,BeaconSearchDlg.this.itsHelpFileAdvIndex);
					 
				itsHelpDialog.showHelp();
				} catch (Exception exp) {
					exp.printStackTrace();
				}
			
			}
		}

		protected Component getIntiatorComponent() {
			return BeaconSearchDlg.this.itsAlternateHPTxtFld;
		}
	}

	protected Component getIntiatorComponent() {
		return itsMinProbeLenTF;
	}
}
