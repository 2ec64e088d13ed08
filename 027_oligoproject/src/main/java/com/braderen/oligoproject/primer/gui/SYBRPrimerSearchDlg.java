/*
 * Collects SYBR Green primer search settings for the sequences selected in the parent TopFrame,
 * holds them in one PrimerParameters object and stores that object for each sequence in the
 * application database. The constructor first reads the last saved parameters through
 * readPrimerParam, before any widget exists. init then creates the widgets from those values, and
 * setLayout arranges them into a parameter-type strip, two tabs (search range and primer
 * parameters) and a button row. actions handles the buttons: Reset reloads default, last-searched
 * or user-defined values into the fields, and Search validates the fields, copies them back
 * through saveValues and the advanced dialog, writes them with writePrimerParam and disposes the
 * dialog. Callers read the outcome through getParameters and the range position lists.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Dialog state lives in its widgets until saveValues copies it into itsPrimerSearchParams, the one
 * parameter object shared with the advanced dialog and written to the database.
 */
public class SYBRPrimerSearchDlg extends PAbstractDlg {
	/*
	 * constants
	 */
	public static final int SEARCH_PARAM_TAB = 0;
	/**
	 * Tab indices follow the order in which searchParamPanel adds the tabs: the range tab first
	 * (SEARCH_PARAM_TAB, 0), then the primer tab (1).
	 */
	public static final int PRIMER_PARAM_TAB = 1;
	/**
	 * Text column count for the accession and range cells of the per-sequence table.
	 */
	public static final int COL_WIDTH = 6;
	/**
	 * Column count for the primer-parameter fields, also passed to each FloatField as its digit
	 * limit.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Analysis-type value bound into both the read query and the update statement, so stored rows
	 * are matched by it together with mode type 5.
	 */
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;
	/**
	 * Max primer length minus min primer length must stay below this; for example 18 to 42
	 * (difference 24) passes and 18 to 43 (difference 25) is refused in actions.
	 */
	private final int LENGTH_RANGE = 25;
	/*
	 * Instance Variables
	 */
	private int itsSearchFor;
	private int itsSeqLength = 0;
	JRadioButton itsOptTARadioBtn;
	private JRadioButton itsOptTMRadioBtn;
	JRadioButton itsPrimerLocationRBtn;
	JRadioButton itsSeqLengthRBtn;
	FloatField itsTargetTATextFld;
	FloatField itsTargetTMTextFld;
	private FloatField itsTaToleranceTextFld;
	private FloatField itsTmToleranceTextFld;
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	private IntegerField itsPrimerNoTxtFld;
	private PrimerParameters itsPrimerSearchParams;
	private JLabel itsTmPlusMinusLbl;
	private JLabel itsTaPlusMinusLbl;
	private JLabel itsTmDgrLbl;
	private JLabel itsTaDgrLbl;
	private JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	private JCheckBox itsAutoMultiplexingChkBox;
	/**
	 * Both start true and are cleared when the SNP status is nonzero; when false, saveValues
	 * leaves the matching avoid flag untouched, and the template checkbox gets no item listener.
	 */
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;
	private boolean isMuxOnSeq;
	/**
	 * 0 means no SNP mode; any other value disables both avoid checkboxes, and the value 1 makes
	 * saveValues use search location 4.
	 */
	int itsSNPStatus;
	/**
	 * Row arrays are indexed in the order of itsSelectedSeqList and hold itsSelSeqCount entries
	 * each.
	 */
	private JTextField itsAccnNumTxtFldArr[];
	IntegerField itsSeqLenFromFldArr[];
	private IntegerField itsSeqLenToFldArr[];
	private String itsAccnNumArr[];
	/**
	 * Preset range positions supplied by the caller; a -1 in either array means that row has no
	 * preset, and setSearchLocations skips it.
	 */
	private int itsSeqLenFromArr[];
	private int itsSeqLenToArr[];
	int itsSelSeqCount;
	JComboBox itsPrimerLocCmbBox;
	private JLabel itsAccnNoLbl;
	private JLabel itsFromLbl;
	private JLabel itsToLbl;
	/**
	 * Rebuilt by saveValues only when range mode is selected, so they stay empty after a search in
	 * location mode.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	/**
	 * Accession numbers lacking template-structure or BLAST results; their toString forms are
	 * spliced into the warning built by checkForTemplateAndCrossHomology.
	 */
	private List itsAccNoListNoTemplate = new ArrayList();
	private List itsAccNoListNoCHomology = new ArrayList();
	private String itsAdvPrimerSearchHelpFile = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	private String itsHelpFile = "";
	private SybrSearchItemListener itsItemListener = new SybrSearchItemListener(this);
	private List itsSelectedSeqList = new ArrayList();
	JTabbedPane itsParamTabPane;
	int itsLastSelectedTab = PRIMER_PARAM_TAB;
	/**
	 * Per row, true when readPrimerParam found a stored parameter row for that sequence;
	 * writePrimerParam then updates that row instead of inserting a new one.
	 */
	private boolean itsSeqNoCheck[];
	/**
	 * Lists of SelectedSeqInfo items; their size decides whether stored avoid flags are shown, and
	 * their accession numbers fill the confirmation prompts.
	 */
	private List itsBlastNotPerformedSeqList;
	private List itsTemplateStructNotPerfSeqList;
	/**
	 * Set once readPrimerParam finds any stored row; initSearchParamTab shows stored avoid flags
	 * only when it is true.
	 */
	private boolean isPrimerParamExist = false;
	private JButton itsAdvanceBtn;
	AdvancePrimerSearchDlg itsSYBRGreenPrimerAdvanceDlg;
	JRadioButton itsLastSearchedParamRbt;
	JRadioButton itsUserDefinedParamRbt;
	JComboBox itsUserDefinedParamSetCmb;
	JRadioButton itsDefaultParamRbt;
	private JButton itsResetBtn;
	private JButton itsSaveAsUserDefBtn;
	/**
	 * Maps set names to PrimerParameters as loaded from UserDefinedParamSetStore; reloaded after a
	 * successful save-as.
	 */
	Map itsUserDefinedParamSetMap;
	/**
	 * Each sequence queried in readPrimerParam overwrites this flag, so it reflects only the last
	 * selected sequence.
	 */
	private boolean itsLastSearchParamExist = false;

	/**
	 * Constructor
	 * 
	 * @param itsParentFrame
	 *            -- parent frame for the dialog
	 */
	public SYBRPrimerSearchDlg(TopFrame itsParentFrame, int itsSNPStatus,
			List itsBlastNotPerformedSeqList, List itsTemplateStructNotPerfSeqList,
			List itsAccNoListNoTemplate, List itsAccNoListNoCHomology, int[] itsSeqLenFromArr,
			int[] itsSeqLenToArr, String itsAdvPrimerSearchHelpFile,
			String itsAdvPrimerSearchHelpIndex, String itsHelpFile) {
		super(itsParentFrame, MSGBundle.getValue("PRIMER_PARAM_DLG_TITLE"));
		this.itsParentFrame = itsParentFrame;
		this.itsSNPStatus = itsSNPStatus;
		this.itsAccNoListNoTemplate = itsAccNoListNoTemplate;
		this.itsAccNoListNoCHomology = itsAccNoListNoCHomology;
		this.itsBlastNotPerformedSeqList = itsBlastNotPerformedSeqList;
		this.itsTemplateStructNotPerfSeqList = itsTemplateStructNotPerfSeqList;
		// The selection and its count must be known before readPrimerParam, which sizes
		// itsSeqNoCheck from itsSelSeqCount and queries each sequence's number.
		this.itsSelectedSeqList = ((TopFrame) getParent()).getSelectedSeqInfo();
		this.itsSelSeqCount = itsSelectedSeqList.size();
		itsPrimerSearchParams = readPrimerParam();
		// Multiplexing on sequences applies only when the caller passed more than one preset range
		// and no SNP mode is active.
		this.isMuxOnSeq = (itsSeqLenFromArr.length > 1) && (this.itsSNPStatus == 0);
		isTemplateSearchedOnSeq = true;
		isCHomologySearchedOnSeq = true;
		// In SNP mode both avoid options are turned off in the parameter object as well, so a
		// later save carries false for both.
		if (this.itsSNPStatus != 0) {
			isTemplateSearchedOnSeq = false;
			isCHomologySearchedOnSeq = false;
			itsPrimerSearchParams.setAvoidCHomology(isCHomologySearchedOnSeq);
			itsPrimerSearchParams.setAvoidTemplateStruct(isCHomologySearchedOnSeq);
		}
		this.itsSeqLenFromArr = itsSeqLenFromArr;
		this.itsSeqLenToArr = itsSeqLenToArr;
		this.itsAdvPrimerSearchHelpFile = itsAdvPrimerSearchHelpFile;
		this.itsAdvPrimerSearchHelpIndex = itsAdvPrimerSearchHelpIndex;
		this.itsHelpFile = itsHelpFile;
		// Widgets are built only after every constructor argument is stored, because init reads
		// the help file names and the avoid flags.
		setDialogProperties();
		// Runs after setDialogProperties because the checkboxes it disables exist only once init
		// has run.
		setOnSNPStatus();
	}

	private void setDialogProperties() {
		try {
			// A BadRangeException from init is printed and the layout is still built from whatever
			// widgets were created.
			init();
		} catch (BadRangeException e) {
			e.printStackTrace();
		}
		setLayout();
		pack();
		addWindowListener(new SybrSearchSeqWindowAdapter(this));
	}

	private void setOnSNPStatus() {
		// With SNP status 0 the checkboxes keep the enabled state set in initSearchParamTab.
		if (itsSNPStatus != 0) {
			try {
				itsAvoidCHomologyChkBox.setEnabled(false);
				itsAvoidTempStructChkBox.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * enabled true means range mode: the location combo is disabled and set back to the anywhere
	 * entry, and the accession column and headers follow the flag.
	 */
	final void setRangeTextFldEnabled(boolean enabled) {
		itsPrimerLocCmbBox.setEnabled(!enabled);
		if (enabled) {
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle
					.getValue("ANYWHERE_COMBOBOX_ITEM"));
		}
		for (int itr = 0; itr < itsSelSeqCount; itr++) {
			itsAccnNumTxtFldArr[itr].setEnabled(enabled);
			// When template-structure avoidance is enabled and checked, range cell editability is
			// the inverse of the flag; otherwise it follows the flag.
			if (itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected()) {
				setRangeTextFldsEditable(!enabled);
			} else {
				setRangeTextFldsEditable(enabled);
			}
		}
		itsAccnNoLbl.setEnabled(enabled);
		itsToLbl.setEnabled(enabled);
		itsFromLbl.setEnabled(enabled);
	}

	/**
	 * Enables or disables both range cells of every row, leaving the accession cells alone.
	 */
	final void setRangeTextFldsEditable(boolean enabled) {
		for (int i = 0; i < itsSelSeqCount; i++) {
			itsSeqLenFromFldArr[i].setEnabled(enabled);
			itsSeqLenToFldArr[i].setEnabled(enabled);
		}
	}

	/**
	 * Copies the caller's preset from/to positions into the range cells; any exception, for
	 * instance preset arrays shorter than the selection, is caught and printed.
	 */
	final void setSearchLocations() {
		try {
			int maxRange = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));
			int counter = 0;
			SelectedSeqInfo selSeqInfo;
			for (Iterator iter = itsSelectedSeqList.iterator(); counter < itsSelSeqCount; counter++) {
				selSeqInfo = (SelectedSeqInfo) iter.next();
				// -1 in either array marks a row without a preset, so that row keeps its current
				// values.
				if (itsSeqLenFromArr[counter] != -1 && itsSeqLenToArr[counter] != -1) {
					itsSeqLenFromFldArr[counter].setValue(itsSeqLenFromArr[counter]);
					itsSeqLenToFldArr[counter].setValue(itsSeqLenToArr[counter]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every row to the defaults given to its IntegerFields at construction: the start
	 * position from DEF_BEACON_START_POS and the end at the clamped maximum range.
	 */
	final void resetSearchLocations() {
		try {
			for (int i = 0; i < itsSelSeqCount; i++) {
				itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
				itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Single-sequence variant of resetSearchLocations that touches only row 0.
	 */
	final void setLengthRangeLocations() {
		try {
			itsSeqLenFromFldArr[0].setValue(itsSeqLenFromFldArr[0].getDefaultValue());
			itsSeqLenToFldArr[0].setValue(itsSeqLenToFldArr[0].getDefaultValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps exactly one of the Tm and Ta groups usable; the active fields get a white background
	 * and the inactive ones take the dialog background, so the difference shows even where
	 * disabled fields keep their colour.
	 */
	final void setPrimerTMTextFldEnabled(boolean tmValue) {
		itsTmPlusMinusLbl.setEnabled(tmValue);
		itsTmDgrLbl.setEnabled(tmValue);
		itsTargetTMTextFld.setEnabled(tmValue);
		itsTmToleranceTextFld.setEnabled(tmValue);
		itsTargetTATextFld.setEnabled(!tmValue);
		itsTaToleranceTextFld.setEnabled(!tmValue);
		itsTaPlusMinusLbl.setEnabled(!tmValue);
		itsTaDgrLbl.setEnabled(!tmValue);
		if (tmValue) {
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

	protected void init() throws BadRangeException {
		super.initializeComponents();
		itsParamTabPane = new JTabbedPane();
		// The change listener is registered before any tab is added, so it also sees the tab
		// changes made while the panels are built.
		itsParamTabPane.addChangeListener(new SybrSearchTabChangeListener(this));
		// The search tab is built first because itsPrimerLocCmbBox, created there, supplies the
		// preferred size of the user-defined combo below.
		initSearchParamTab();
		initPrimerParamTab();
		// actions compares action commands with this text; a JButton with no explicit command
		// reports its text, so the Search branch depends on this label.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		// All three buttons are capped at the Cancel button's preferred size so they line up at
		// the same width.
		itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAdvanceBtn.addActionListener(itsBtnListener);
		itsAdvanceBtn.setDefaultCapable(false);
		itsAdvanceBtn.setMnemonic('N');
		itsLastSearchedParamRbt = new JRadioButton(
				MenuBundle.getValue("LAST_SEARCHED_RBT"));
		itsLastSearchedParamRbt.setMnemonic('C');
		// The stored sets are loaded before the combo is filled and before
		// setInitialParameterTypeOptions checks whether any exist.
		itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();
		itsUserDefinedParamRbt = new JRadioButton(MenuBundle.getValue("USER_DEFINED_RBT"));
		itsUserDefinedParamRbt.setMnemonic('F');
		itsUserDefinedParamSetCmb = new JComboBox();
		itsUserDefinedParamSetCmb.setPreferredSize(itsPrimerLocCmbBox.getPreferredSize());
		// The placeholder takes index 0, so an item count above 1 means at least one user-defined
		// set is present.
		itsUserDefinedParamSetCmb.addItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
		updateUserDefinedParamSetCombo();
		itsDefaultParamRbt = new JRadioButton(MenuBundle.getValue("DEFAULT_RBT"));
		itsDefaultParamRbt.setMnemonic('D');
		ButtonGroup parameterButtonGroup = new ButtonGroup();
		parameterButtonGroup.add(itsLastSearchedParamRbt);
		parameterButtonGroup.add(itsUserDefinedParamRbt);
		parameterButtonGroup.add(itsDefaultParamRbt);
		// Initial selections are made before the item and action listeners are attached, so these
		// setSelected calls do not reach SybrSearchItemListener or SybrSearchUserParamSetListener.
		setInitialParameterTypeOptions();
		itsUserDefinedParamSetCmb.addActionListener(new SybrSearchUserParamSetListener(this));
		itsDefaultParamRbt.addItemListener(itsItemListener);
		itsLastSearchedParamRbt.addItemListener(itsItemListener);
		itsUserDefinedParamRbt.addItemListener(itsItemListener);
		itsResetBtn = new JButton(MenuBundle.getValue("RESET_BTN"));
		itsResetBtn.addActionListener(itsBtnListener);
		itsResetBtn.setDefaultCapable(false);
		itsResetBtn.setMnemonic('E');
		itsResetBtn.setToolTipText(MenuBundle.getValue("RESTORE_BTN_TOOLTIP"));
		itsSaveAsUserDefBtn = new JButton(MenuBundle.getValue("SAVE AS USER DEFINED_BTN"));
		itsSaveAsUserDefBtn.addActionListener(itsBtnListener);
		itsSaveAsUserDefBtn.setDefaultCapable(false);
		itsSaveAsUserDefBtn.setMnemonic('U');
		itsSaveAsUserDefBtn
				.setToolTipText(MenuBundle
						.getValue("SAVE_PARAMETERES_AS_USER_DEFINED_SET_TOOL_TIP"));
	}

	/**
	 * Builds the range-tab widgets: location versus range radios, the bias combo, the avoid
	 * checkboxes and one accession/from/to row per selected sequence.
	 */
	protected void initSearchParamTab() {
		itsPrimerLocationRBtn = new JRadioButton(
				MenuBundle.getValue("ANYWHERE_RBTN"));
		itsPrimerLocationRBtn.setMnemonic('S');
		itsSeqLengthRBtn = new JRadioButton(MenuBundle.getValue("SEQ_RANGE"));
		itsSeqLengthRBtn.setMnemonic('R');
		ButtonGroup taqManButtonGroup = new ButtonGroup();
		taqManButtonGroup.add(itsPrimerLocationRBtn);
		taqManButtonGroup.add(itsSeqLengthRBtn);
		itsPrimerLocCmbBox = new JComboBox();
		// Three rows show all three bias entries without scrolling.
		itsPrimerLocCmbBox.setMaximumRowCount(3);
		itsPrimerLocCmbBox
				.addItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
		itsPrimerLocCmbBox
				.addItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
		itsPrimerLocCmbBox.addItem(MenuBundle
				.getValue("ANYWHERE_BIAS_COMBOBOX_ITEM"));
		int selectedIndex = 0;
		// Stored search location codes map as in saveValues: 2 anywhere, 7 3' bias, 8 5' bias; 5
		// (range search) only sets selectedIndex and leaves the combo on the first item it
		// received.
		switch (itsPrimerSearchParams.getSearchLocation()) {
			case 2:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle
						.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
			case 5:
				selectedIndex = 1;
				break;
			case 7:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle
						.getValue("3END_BIAS_COMBOBOX_ITEM"));
				break;
			case 8:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle
						.getValue("5END_BIAS_COMBOBOX_ITEM"));
				break;
			default:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle
						.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
		}
		itsAvoidCHomologyChkBox = new JCheckBox(
				MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic('O');
		itsAvoidCHomologyChkBox.addItemListener(itsItemListener);
		itsAvoidTempStructChkBox = new JCheckBox(
				MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic('A');
		// The template checkbox reports changes to the item listener only when template search is
		// allowed for these sequences.
		if (isTemplateSearchedOnSeq) {
			itsAvoidTempStructChkBox.addItemListener(itsItemListener);
		}
		// *** element wise components ***//
		itsAccnNoLbl = new JLabel(MenuBundle.getValue("ACCESSION_LBL"));
		itsFromLbl = new JLabel(MenuBundle.getValue("FROM_COL"));
		itsToLbl = new JLabel(MenuBundle.getValue("TO_COL"));
		itsAccnNumTxtFldArr = new JTextField[this.itsSelSeqCount];
		// Rows whose sequence has an SNP selected are locked after their fields are built.
		boolean isReadOnly[] = new boolean[this.itsSelSeqCount];
		SelectedSeqInfo selSeqInfo;
		for (int itr = 0; itr < itsSelSeqCount; itr++) {
			isReadOnly[itr] = SequenceUtil.isSnpSelected(
					(SelectedSeqInfo) itsSelectedSeqList.get(itr));
			String strAccn = ((SelectedSeqInfo) itsSelectedSeqList.get(itr)).getAccNo();
			itsAccnNumTxtFldArr[itr] = new JTextField(strAccn);
			itsAccnNumTxtFldArr[itr].setColumns(COL_WIDTH);
		}
		itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
		itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
		itsAccnNumArr = new String[itsSelSeqCount];
		int count = 0;
		int start = 1, end = 1;
		int flag = 0;
		// This loop walks the selection in the same order as the first one, so count indexes the
		// same row in every array.
		for (Iterator iter = itsSelectedSeqList.iterator(); iter.hasNext();) {
			selSeqInfo = (SelectedSeqInfo) iter.next();
			if (selSeqInfo.getSnpStatus().equals("Selected")) {
				flag = 0;
			} else {
				flag = 0;
			}
			// The end of the range is clamped to the sequence length; for a 600-base sequence and
			// a larger bundle maximum, maxRange becomes 600.
			int length = selSeqInfo.getSeqLength();
			int maxRange = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));
			if (length < maxRange) {
				maxRange = length;
			}
			try {
				int end_temp = itsPrimerSearchParams.getLengthRangeTo();
				int start_temp = itsPrimerSearchParams.getLengthRangeFrom();
				// A single sequence with a stored nonzero range reopens on that range; otherwise
				// each row starts at DEF_BEACON_START_POS and ends at maxRange.
				if (this.itsSelSeqCount == 1 && end_temp != 0 && start_temp != 0) {
					// IntegerField arguments follow the order used for the primer fields: current
					// value, lower bound, upper bound and default, with the sequence length as the
					// upper bound.
					itsSeqLenFromFldArr[count] = new IntegerField(
							start_temp,
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
							length,
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					itsSeqLenToFldArr[count] = new IntegerField(
							end_temp,
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
							length,
							maxRange);
				} else {
					itsSeqLenFromFldArr[count] = new IntegerField(
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
							length,
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					itsSeqLenToFldArr[count] = new IntegerField(
							maxRange,
							Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
							length,
							maxRange);
				}
				// Checking on focus loss lets checkBounds and the save path rely on the focused
				// field being the only one that can still hold unvalidated text.
				itsSeqLenFromFldArr[count].validateOnFocusLost(true);
				itsSeqLenFromFldArr[count].setColumns(COL_WIDTH);
				itsSeqLenToFldArr[count].validateOnFocusLost(true);
				itsSeqLenToFldArr[count].setColumns(COL_WIDTH);
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			// SNP rows are made non-editable, disabled and given the dialog background in all
			// three columns.
			if (isReadOnly[count]) {
				itsSeqLenFromFldArr[count].setEditable(false);
				itsSeqLenFromFldArr[count].setEnabled(false);
				itsSeqLenFromFldArr[count].setBackground(getBackground());
				itsSeqLenToFldArr[count].setEditable(false);
				itsSeqLenToFldArr[count].setEnabled(false);
				itsSeqLenToFldArr[count].setBackground(getBackground());
				itsAccnNumTxtFldArr[count].setEditable(false);
				itsAccnNumTxtFldArr[count].setEnabled(false);
				itsAccnNumTxtFldArr[count].setBackground(getBackground());
			}
			count++;
		}
		// Multiplexing is switched off on every dialog build, whatever the stored parameters said.
		itsPrimerSearchParams.setMultiplex(false);// -- by default
		itsSeqLengthRBtn.addItemListener(itsItemListener);
		itsPrimerLocationRBtn.addItemListener(itsItemListener);
		if (selectedIndex == 0 && itsAvoidTempStructChkBox.isSelected()) {
			flag = 1;
		}
		// Cross-homology avoidance stays usable only outside SNP mode.
		itsAvoidCHomologyChkBox.setEnabled(this.isCHomologySearchedOnSeq);
		// A stored avoid flag is shown only for a single sequence with stored parameters and no
		// sequence still waiting for BLAST; every other case starts unchecked.
		if (itsSelectedSeqList.size() == 1) {
			if (isPrimerParamExist && itsBlastNotPerformedSeqList.size() == 0) {
				itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams.isAvoidCHomology());
			} else {
				itsAvoidCHomologyChkBox.setSelected(false);
			}
		} else {
			itsAvoidCHomologyChkBox.setSelected(false);
		}
		// Range mode is the initial search mode.
		itsSeqLengthRBtn.setSelected(true);
		if (itsSelectedSeqList.size() == 1) {
			// Same rule as for cross homology, keyed on the list of sequences without
			// template-structure results.
			if (isPrimerParamExist && itsTemplateStructNotPerfSeqList.size() == 0) {
				itsAvoidTempStructChkBox.setSelected(itsPrimerSearchParams.isAvoidTemplateStruct());
			} else {
				itsAvoidTempStructChkBox.setSelected(false);
			}
		} else {
			itsAvoidTempStructChkBox.setSelected(false);
		}
		itsAvoidTempStructChkBox.setEnabled(this.isTemplateSearchedOnSeq);
		// When snpSelectionState returns 1, range mode is forced and the location radio is
		// disabled, so the user cannot leave it.
		if (SequenceUtil.snpSelectionState(itsSelectedSeqList) == 1) {
			setRangeTextFldEnabled(true);
			itsPrimerLocationRBtn.setEnabled(false);
			itsSeqLengthRBtn.setSelected(true);
		}
		// A disabled location combo is parked on the anywhere entry.
		if (!itsPrimerLocCmbBox.isEnabled()) {
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle
					.getValue("ANYWHERE_COMBOBOX_ITEM"));
		}
	}

	/**
	 * Builds the primer tab fields, each from the current, lower-bound, upper-bound and default
	 * values of itsPrimerSearchParams; any exception is printed and the remaining fields stay
	 * unbuilt.
	 */
	protected void initPrimerParamTab() {
		try {
			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			// The advanced dialog receives the same PrimerParameters instance and this dialog;
			// saveValues, Reset and Default later call into it, so it must exist before those
			// paths run.
			itsSYBRGreenPrimerAdvanceDlg = new AdvancePrimerSearchDlg(
					itsPrimerSearchParams,
					this,
					itsAdvPrimerSearchHelpFile,
					itsAdvPrimerSearchHelpIndex,
					false);
			itsMinPrimerLenTextFld = new IntegerField(
					itsPrimerSearchParams.getMinLength(),
					itsPrimerSearchParams.getMinLengthLR(),
					itsPrimerSearchParams.getMinLengthUR(),
					itsPrimerSearchParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(MAX_DIGITES);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);
			itsMaxPrimerLenTextFld = new IntegerField(
					itsPrimerSearchParams.getMaxLength(),
					itsPrimerSearchParams.getMaxLengthLR(),
					itsPrimerSearchParams.getMaxLengthUR(),
					itsPrimerSearchParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(MAX_DIGITES);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);
			itsTargetTATextFld = new FloatField(
					itsPrimerSearchParams.getIdealTa(),
					itsPrimerSearchParams.getIdealTaLR(),
					itsPrimerSearchParams.getIdealTaUR(),
					itsPrimerSearchParams.getIdealTaDefault(),
					MAX_DIGITES);
			itsTargetTATextFld.setColumns(MAX_DIGITES);
			itsTargetTATextFld.validateOnFocusLost(true);
			itsTargetTMTextFld = new FloatField(
					itsPrimerSearchParams.getIdealTm(),
					itsPrimerSearchParams.getIdealTmLR(),
					itsPrimerSearchParams.getIdealTmUR(),
					itsPrimerSearchParams.getIdealTmDefault(),
					MAX_DIGITES);
			itsTargetTMTextFld.setColumns(MAX_DIGITES);
			itsTargetTMTextFld.validateOnFocusLost(true);
			itsTaToleranceTextFld = new FloatField(
					itsPrimerSearchParams.getTaTolrence(),
					itsPrimerSearchParams.getTaTolrenceLR(),
					itsPrimerSearchParams.getTaTolrenceUR(),
					itsPrimerSearchParams.getDefaultTaTolrence(),
					MAX_DIGITES);
			itsTaToleranceTextFld.setColumns(MAX_DIGITES);
			itsTaToleranceTextFld.validateOnFocusLost(true);
			itsTmToleranceTextFld = new FloatField(
					itsPrimerSearchParams.getTmTolerance(),
					itsPrimerSearchParams.getTmToleranceLR(),
					itsPrimerSearchParams.getTmToleranceUR(),
					itsPrimerSearchParams.getTmToleranceDefault(),
					MAX_DIGITES);
			itsTmToleranceTextFld.setColumns(MAX_DIGITES);
			itsTmToleranceTextFld.validateOnFocusLost(true);
			itsOptTARadioBtn = new JRadioButton(
					MenuBundle.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic('A');
			itsOptTMRadioBtn = new JRadioButton(
					MenuBundle.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic('T');
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(itsOptTARadioBtn);
			buttonGroup.add(itsOptTMRadioBtn);
			// One listener serves both radios, because selecting one deselects the other inside
			// the button group.
			SybrSearchTargetTypeListener targetTypeListener = new SybrSearchTargetTypeListener(this);
			itsOptTARadioBtn.addItemListener(targetTypeListener);
			itsOptTMRadioBtn.addItemListener(targetTypeListener);
			// Listeners are attached before these calls so a change of state reaches them;
			// setPrimerTMTextFldEnabled then sets the field states directly, whether or not an
			// item event fired.
			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
			setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());
			itsMinProductTextFld = new IntegerField(
					itsPrimerSearchParams.getMinProductLen(),
					itsPrimerSearchParams.getMinProductLenLR(),
					itsPrimerSearchParams.getMinProductLenUR(),
					itsPrimerSearchParams.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(MAX_DIGITES);
			itsMinProductTextFld.validateOnFocusLost(true);
			itsMaxProductTextFld = new IntegerField(
					itsPrimerSearchParams.getMaxProductLen(),
					itsPrimerSearchParams.getMaxProductLenLR(),
					itsPrimerSearchParams.getMaxProductLenUR(),
					itsPrimerSearchParams.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(MAX_DIGITES);
			itsMaxProductTextFld.validateOnFocusLost(true);
			itsPrimerNoTxtFld = new IntegerField(
					itsPrimerSearchParams.getAlternateOligoCount(),
					itsPrimerSearchParams.getAltOligoCountLR(),
					itsPrimerSearchParams.getAltOligoCountUR(),
					itsPrimerSearchParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(MAX_DIGITES);
			itsPrimerNoTxtFld.validateOnFocusLost(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * adds the parameter type, search parameter and button panels to the content pane
	 */
	protected void setLayout() {
		getContentPane().add(parameterTypePanel(), BorderLayout.NORTH);
		getContentPane().add(searchParamPanel(), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Builds one information message when an avoid option is checked for sequences that lack the
	 * needed BLAST or template-structure results; returns false after showing it and true when
	 * nothing is missing.
	 */
	private boolean checkForTemplateAndCrossHomology() {
		StringBuffer messageBuf = new StringBuffer("");
		String itsaccessionStrNoCrosshomo = itsAccNoListNoCHomology.toString();
		// Strips the brackets from the list's toString, so [A1, B2] becomes A1, B2 and an empty
		// list becomes an empty string.
		String accessionStrNoCrosshomo = itsaccessionStrNoCrosshomo.substring(
				1,
				itsaccessionStrNoCrosshomo.length() - 1);
		String itsaccessionStrNoTemplate = itsAccNoListNoTemplate.toString();
		String accessionStrNoTemplate = itsaccessionStrNoTemplate.substring(
				1,
				itsaccessionStrNoTemplate.length() - 1);
		// A warning applies only when the checkbox is enabled, checked and at least one accession
		// lacks results.
		boolean noBLAST = itsAvoidCHomologyChkBox.isEnabled()
				&& itsAvoidCHomologyChkBox.isSelected()
				&& itsAccNoListNoCHomology.size() != 0;
		boolean noStruct = itsAvoidTempStructChkBox.isEnabled()
				&& itsAvoidTempStructChkBox.isSelected()
				&& itsAccNoListNoTemplate.size() != 0;
		String checkBox = new String("checkbox");
		String checkBoxes = "";
		// With both missing, a combined text names both actions; the singular or plural keys are
		// chosen by each list's size.
		if (noBLAST && noStruct) {
			messageBuf.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
			messageBuf.append(MSGBundle.getValue("AND"));
			messageBuf.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
			if (itsAccNoListNoCHomology.size() == 1) {// single sequence
				messageBuf
						.append(MSGBundle.getValue("PERFORMBLASTON")
								+ accessionStrNoCrosshomo
								+ MSGBundle.getValue("SEQUENCE_N1"));
			} else {// multiple sequences
				messageBuf.append(MSGBundle.getValue("PERFORMBLASTON")
						+ accessionStrNoCrosshomo
						+ MSGBundle.getValue("SEQUENCE_N2"));
			}
			if (itsAccNoListNoTemplate.size() == 1) {
				messageBuf.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")
						+ accessionStrNoTemplate
						+ MSGBundle.getValue("SEQUENCE1"));
			} else {
				messageBuf.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")
						+ accessionStrNoTemplate
						+ MSGBundle.getValue("SEQUENCE2"));
			}
			checkBoxes = "checkboxes";
		} else {
			// Otherwise each missing kind adds its own sentence followed by the instruction to
			// uncheck the matching option.
			if (noBLAST) {
				if (itsAccNoListNoCHomology.size() == 1) {
					messageBuf.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
							+ accessionStrNoCrosshomo
							+ MSGBundle.getValue("SEQUENCE_NOS1"));
				} else {
					messageBuf.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
							+ accessionStrNoCrosshomo
							+ MSGBundle.getValue("SEQUENCE_NOS2"));
				}
				messageBuf.append(MSGBundle.getValue("UNCHECK"));
				messageBuf.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
			}
			if (noStruct) {
				if (itsAccNoListNoTemplate.size() == 1) {
					messageBuf
							.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
									+ accessionStrNoTemplate
									+ MSGBundle.getValue("SEQUENCE_NOS1"));
				} else {
					messageBuf
							.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
									+ accessionStrNoTemplate
									+ MSGBundle.getValue("SEQUENCE_NOS2"));
				}
				messageBuf.append(MSGBundle.getValue("UNCHECK"));
				messageBuf.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
			}
		}
		// The range tab is brought forward first so the checkboxes named in the message are
		// visible.
		if (messageBuf.length() > 0) {
			itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);
			JOptionPane.showMessageDialog(
					getParent(),
					messageBuf,
					PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Validates only the component that has focus; other fields are checked when they lose focus.
	 */
	final boolean checkBounds() {
		boolean flag = true;
		Component component = getFocusOwner();
		if (component instanceof PJTextField) {
			// validateText decides the result; for an invalid integer or float field, getValue is
			// then called and its result discarded, and the TKOutOfRangeException it can throw is
			// printed.
			flag = ((PJTextField) component).validateText();
			try {
				if (!flag) {
					if (component instanceof IntegerField) {
						((IntegerField) component).getValue();
					}
					if (component instanceof FloatField) {
						((FloatField) component).getValue();
					}
				}
			} catch (TKOutOfRangeException excp) {
				excp.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * creates the JPanel containing the search parameters
	 * 
	 * @return the panel with the parameter tabs and the advance and save buttons
	 */
	private JPanel searchParamPanel() {
		itsParamTabPane
				.addTab(MenuBundle.getValue("RANGE_PARAM_TAB_TITLE"), rangeParamPanel());
		itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"),
				basicParamPanel());
		// The range tab is shown first whenever the dialog is built.
		itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		// Save-as sits on the left and Advance on the right of one horizontal strip under the
		// tabs.
		JPanel advPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		advPanel.add(itsAdvanceBtn);
		JPanel userDefPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		userDefPanel.add(itsSaveAsUserDefBtn);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(userDefPanel);
		btnPanel.add(advPanel);
		mainPanel.add(itsParamTabPane);
		mainPanel.add(btnPanel);
		return mainPanel;
	}

	/**
	 * Avoid checkboxes go on top of the range controls.
	 */
	private JPanel rangeParamPanel() {
		JPanel rangeParamPanel = new JPanel();
		rangeParamPanel.setLayout(new BorderLayout());
		rangeParamPanel.add(aAvoidAndMuxingPanel(), BorderLayout.NORTH);
		rangeParamPanel.add(aRangePanel());
		return rangeParamPanel;
	}

	private JPanel aAvoidAndMuxingPanel() {
		JPanel alternateRowPanel = new JPanel();
		alternateRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		alternateRowPanel.add(itsAvoidTempStructChkBox);
		alternateRowPanel.add(itsAvoidCHomologyChkBox);
		return alternateRowPanel;
	}

	private JPanel aRangePanel() {
		JPanel rangePanel = new JPanel();
		rangePanel.setLayout(new BorderLayout());
		rangePanel.add(aRBPanel(), BorderLayout.NORTH);
		JPanel tblPanel = new JPanel();
		tblPanel.setLayout(new VerticalFlowLayout());
		tblPanel.add(aTblPanel());
		rangePanel.add(tblPanel, BorderLayout.CENTER);
		rangePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("RANGE_PARAM_LBL")));
		return rangePanel;
	}

	/**
	 * The two mode radios are stacked in a one-column grid next to the combo; the blank label
	 * fills the combo grid's second row so the combo lines up with the first radio.
	 */
	private JPanel aRBPanel() {
		JPanel rBtnPanel = new JPanel();
		rBtnPanel.setLayout(new GridLayout(0, 1));
		JPanel sLengthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel anywherePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sLengthPanel.add(itsPrimerLocationRBtn);
		anywherePanel.add(itsSeqLengthRBtn);
		rBtnPanel.add(sLengthPanel);
		rBtnPanel.add(anywherePanel);
		JPanel primerLocCmb = new JPanel();
		primerLocCmb.add(itsPrimerLocCmbBox);
		JPanel cmbPanel = new JPanel();
		cmbPanel.setLayout(new GridLayout(0, 1));
		cmbPanel.add(primerLocCmb);
		cmbPanel.add(new JLabel(""));
		JPanel rbCmbPanel = new JPanel();
		rbCmbPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		rbCmbPanel.add(rBtnPanel);
		rbCmbPanel.add(new JPanel());
		rbCmbPanel.add(new JPanel());
		rbCmbPanel.add(cmbPanel);
		return rbCmbPanel;
	}

	/**
	 * Builds the per-sequence table as three side-by-side columns (accession, from, to) under a
	 * separate header row, inside a scroll pane sized for at most five rows.
	 */
	private JPanel aTblPanel() {
		JPanel tblPanel = new JPanel();
		tblPanel.setLayout(new BoxLayout(tblPanel, BoxLayout.X_AXIS));
		// Each column is a grid with one row per selected sequence.
		JPanel accnColPanel = new JPanel(new GridLayout(this.itsSelSeqCount, 1));
		JPanel fromColPanel = new JPanel(new GridLayout(this.itsSelSeqCount, 1));
		JPanel toColPanel = new JPanel(new GridLayout(this.itsSelSeqCount, 1));
		itsAccnNoLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsAccnNoLbl.setHorizontalAlignment(SwingConstants.CENTER);
		// All header labels take the To label's preferred size so the three columns come out the
		// same width.
		itsAccnNoLbl.setPreferredSize(itsToLbl.getPreferredSize());
		itsFromLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsFromLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsFromLbl.setPreferredSize(itsToLbl.getPreferredSize());
		itsToLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsToLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsToLbl.setPreferredSize(itsToLbl.getPreferredSize());
		for (int counter = 0; counter < itsSelSeqCount; counter++) {
			// Accession cells are read-only; only the range cells take input.
			itsAccnNumTxtFldArr[counter].setEditable(false);
			itsAccnNumTxtFldArr[counter].setPreferredSize(itsToLbl.getPreferredSize());
			// Matte borders draw grid lines: the accession cell has left, right and bottom edges,
			// and the range cells add right and bottom edges so adjacent cells share a line.
			itsAccnNumTxtFldArr[counter].setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 1, 1, 1, Color.black),
					BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			itsSeqLenFromFldArr[counter].setPreferredSize(itsToLbl.getPreferredSize());
			itsSeqLenFromFldArr[counter].setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black),
					BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			itsSeqLenToFldArr[counter].setPreferredSize(itsToLbl.getPreferredSize());
			itsSeqLenToFldArr[counter].setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black),
					BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			// Tab order runs from to to within a row, then to the next row's from; the last row's
			// to keeps the default order.
			itsSeqLenFromFldArr[counter].setNextFocusableComponent(itsSeqLenToFldArr[counter]);
			if ((counter + 1) < itsSelSeqCount) {
				itsSeqLenToFldArr[counter].setNextFocusableComponent(itsSeqLenFromFldArr[counter+1]);
			}
		}
		JPanel lblPanel = new JPanel(new GridLayout(1, 1));
		JPanel lbl1Panel = new JPanel(new GridLayout(1, 1));
		JPanel lbl2Panel = new JPanel(new GridLayout(1, 1));
		lblPanel.add(itsAccnNoLbl);
		lbl1Panel.add(itsFromLbl);
		lbl2Panel.add(itsToLbl);
		JPanel headPanel = new JPanel(new GridLayout(1, 3));
		headPanel.add(lblPanel);
		headPanel.add(lbl1Panel);
		headPanel.add(lbl2Panel);
		for (int counter = 0; counter < itsSelSeqCount; counter++) {
			accnColPanel.add(itsAccnNumTxtFldArr[counter]);
			fromColPanel.add(itsSeqLenFromFldArr[counter]);
			toColPanel.add(itsSeqLenToFldArr[counter]);
		}
		accnColPanel.setPreferredSize(toColPanel.getPreferredSize());
		fromColPanel.setPreferredSize(toColPanel.getPreferredSize());
		toColPanel.setPreferredSize(toColPanel.getPreferredSize());
		tblPanel.add(accnColPanel);
		tblPanel.add(fromColPanel);
		tblPanel.add(toColPanel);
		JPanel bTblPanel = new JPanel(new BorderLayout());
		bTblPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("SEQ_RANGE_BORDER_TITLE")));
		int height = 0;
		int width = 0;
		// Viewport size is one from-cell times the row count, up to five rows; for example a
		// 60-by-20 cell with 3 rows gives 180 by 60.
		if (itsSelSeqCount <= 5) {
			width = ((int) itsSeqLenFromFldArr[0].getPreferredSize().getWidth())
					* itsSelSeqCount;
			height = ((int) itsSeqLenFromFldArr[0].getPreferredSize().getHeight())
					* itsSelSeqCount;
			headPanel.getPreferredSize().setSize(width / itsSelSeqCount, height / itsSelSeqCount);
		} else {
			width = ((int) itsSeqLenFromFldArr[0].getPreferredSize().getWidth()) * 5;
			height = ((int) itsSeqLenFromFldArr[0].getPreferredSize().getHeight()) * 5;
			headPanel.getPreferredSize().setSize(width / 5, height / 5);
		}
		JPanel fixedHeaderPanel = new JPanel();
		fixedHeaderPanel.setLayout(new BoxLayout(fixedHeaderPanel, BoxLayout.X_AXIS));
		fixedHeaderPanel.add(headPanel);
		// With more than five rows a blank label widens the header strip beside the scrolling
		// table.
		if (itsSelSeqCount > 5) {
			fixedHeaderPanel.add(new JLabel("     "));
		}
		JScrollPane sp = new JScrollPane(tblPanel);
		// Five extra pixels of height are added to the viewport.
		sp.setPreferredSize(new Dimension(width, height + 5));
		bTblPanel.add(sp, BorderLayout.SOUTH);
		bTblPanel.add(fixedHeaderPanel, BorderLayout.NORTH);
		return bTblPanel;
	}

	private JPanel basicParamPanel() {
		JPanel basicParamPanel = new JPanel();
		basicParamPanel.setLayout(new BoxLayout(basicParamPanel, BoxLayout.Y_AXIS));
		basicParamPanel.setAlignmentX(LEFT_ALIGNMENT);
		basicParamPanel.add(primerPanel());
		basicParamPanel.add(primerPairPanel());
		return basicParamPanel;
	}

	/**
	 * Lays out three aligned rows (Tm, Ta, primer length) across label, value and tolerance/max
	 * columns.
	 */
	private JPanel primerPanel() {
		JLabel length = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		length.setDisplayedMnemonic('L');
		// The L mnemonic moves focus to the minimum length field.
		length.setLabelFor(itsMinPrimerLenTextFld);
		JLabel toLength = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLength.setLabelFor(itsMaxPrimerLenTextFld);
		JPanel taTmPanel = new JPanel(new GridLayout(3, 1));
		taTmPanel.add(itsOptTMRadioBtn);
		taTmPanel.add(itsOptTARadioBtn);
		taTmPanel.add(length);
		JPanel textFldPanel = new JPanel(new GridLayout(3, 1));
		JPanel tmTextFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmTextFldPanel.add(itsTargetTMTextFld);
		tmTextFldPanel.add(itsTmPlusMinusLbl);
		JPanel taTextFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTextFldPanel.add(itsTargetTATextFld);
		taTextFldPanel.add(itsTaPlusMinusLbl);
		JPanel lengthRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lengthRangePanel.add(itsMinPrimerLenTextFld);
		lengthRangePanel.add(toLength);
		textFldPanel.add(tmTextFldPanel);
		textFldPanel.add(taTextFldPanel);
		textFldPanel.add(lengthRangePanel);
		JPanel degreePanel = new JPanel(new GridLayout(3, 1));
		JPanel tmDegreeTextFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmDegreeTextFldPanel.add(itsTmToleranceTextFld);
		tmDegreeTextFldPanel.add(itsTmDgrLbl);
		JPanel taDegreeTextFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taDegreeTextFldPanel.add(itsTaToleranceTextFld);
		taDegreeTextFldPanel.add(itsTaDgrLbl);
		JPanel lengthBpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lengthBpPanel.add(itsMaxPrimerLenTextFld);
		lengthBpPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		degreePanel.add(tmDegreeTextFldPanel);
		degreePanel.add(taDegreeTextFldPanel);
		degreePanel.add(lengthBpPanel);
		JPanel primer1Panel = new JPanel();
		primer1Panel.setLayout(new GridLayout(1, 3));
		primer1Panel.add(taTmPanel);
		// With rows fixed at 1, GridLayout makes one column per component, so this spacer yields
		// four equal columns.
		primer1Panel.add(new JPanel());
		primer1Panel.add(textFldPanel);
		primer1Panel.add(degreePanel);
		primer1Panel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return primer1Panel;
	}

	/**
	 * Lays out the amplicon length range and the alternate primer count with their labels in a
	 * two-column grid.
	 */
	private JPanel primerPairPanel() {
		JLabel toProdLen = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
		toProdLen.setLabelFor(itsMaxProductTextFld);
		JLabel noLength = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		noLength.setDisplayedMnemonic('P');
		noLength.setLabelFor(itsPrimerNoTxtFld);
		JPanel primer2Panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primer2Panel1.add(itsMinProductTextFld);
		primer2Panel1.add(toProdLen);
		// The strut widens the gap between the to label and the maximum product field.
		primer2Panel1.add(Box.createHorizontalStrut(17));
		primer2Panel1.add(itsMaxProductTextFld);
		primer2Panel1.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));
		JPanel primer2Panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primer2Panel2.add(itsPrimerNoTxtFld);
		JLabel beaconLengthPanel = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		beaconLengthPanel.setDisplayedMnemonic('M');
		// The M mnemonic on the amplicon label focuses the minimum product field.
		beaconLengthPanel.setLabelFor(itsMinProductTextFld);
		JPanel lablesPanel = new JPanel(new GridLayout(0, 1));
		lablesPanel.add(beaconLengthPanel);
		lablesPanel.add(noLength);
		JPanel textFldPanel = new JPanel(new GridLayout(0, 1));
		textFldPanel.add(primer2Panel1);
		textFldPanel.add(primer2Panel2);
		JPanel primer2Panel = new JPanel();
		primer2Panel.setLayout(new GridLayout(1, 2));
		primer2Panel.add(lablesPanel);
		primer2Panel.add(textFldPanel);
		primer2Panel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PPAIR_BORDER_TITLE")));
		return primer2Panel;
	}

	private JPanel btnPanel() {
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(itsOkBtn);
		buttonPanel.add(itsCancelBtn);
		buttonPanel.add(itsHelpBtn);
		/*
		 * This block of code is executed to set ignored keys. These keys's events will not be processed.
		 */
		char[] ignoredKeys = { 'H', 'D' };
		int[] ignoredKeyEvents = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoredKeys);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoredKeyEvents);
		// The shared field mouse listener is attached to the Help button so it can act on pressing
		// Help.
		TKFldMouseListener fldMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(fldMouseListener);
		northPanel.add(new JSeparator(), BorderLayout.NORTH);
		northPanel.add(buttonPanel, BorderLayout.EAST);
		return northPanel;
	}

	/**
	 * Puts every primer-tab field back to its IntegerField or FloatField default, sets the combo
	 * to anywhere, clears the enabled avoid checkboxes and resets the range rows.
	 */
	public void defaultValues() {
		try {
			itsOptTARadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm());
			itsOptTMRadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm());
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
			itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
			itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
			itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle
					.getValue("ANYWHERE_COMBOBOX_ITEM"));
			// Disabled checkboxes, as in SNP mode, keep their state.
			if (itsAvoidTempStructChkBox.isEnabled()) {
				itsAvoidTempStructChkBox.setSelected(false);
			}
			if (itsAvoidCHomologyChkBox.isEnabled()) {
				itsAvoidCHomologyChkBox.setSelected(false);
			}
			// Several sequences reset every row; a single sequence resets only row 0.
			if (itsSelSeqCount > 1) {
				resetSearchLocations();
			} else {
				setLengthRangeLocations();
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the widgets into itsPrimerSearchParams after validating ranges; returns false,
	 * leaving focus on the offending field, when a range is too wide, the focused field is invalid
	 * or a value is out of bounds.
	 */
	private boolean saveValues() {
		try {
			int maxRange = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));
			for (int i = 0; i < itsSelSeqCount; i++) {
				// Reversed rows are swapped in place; from 200 and to 50 become from 50 and to
				// 200, and the parameter range is set to that pair.
				if (itsSeqLenToFldArr[i].getValue() < itsSeqLenFromFldArr[i].getValue()) {
					int temp = itsSeqLenToFldArr[i].getValue();
					itsSeqLenToFldArr[i].setValue(itsSeqLenFromFldArr[i].getValue());
					itsSeqLenFromFldArr[i].setValue(temp);
					itsPrimerSearchParams.setLengthRangeTo(itsSeqLenFromFldArr[i].getValue());
					itsPrimerSearchParams.setLengthRangeFrom(temp);
				}
				// In range mode a width equal to or larger than the bundle maximum is refused, and
				// the error message names the maximum.
				if ((itsSeqLengthRBtn.isSelected())
						&& (itsSeqLenToFldArr[i].getValue() - itsSeqLenFromFldArr[i].getValue()) >= maxRange) {
					JOptionPane.showMessageDialog(
							getParent(),
							MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF")
									+ " "
									+ maxRange
									+ ".",
							MSGBundle.getValue("INVALID_RANGE"),
							JOptionPane.ERROR_MESSAGE);
					itsSeqLenToFldArr[i].grabFocus();
					return false;
				}
			}
			// Runs after the swap so an invalid focused field stops the save before anything is
			// copied into the parameter object.
			if (!checkBounds()) {
				return false;
			}
			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			// Reversed primer lengths are stored swapped; min 30 and max 18 are saved as 18 to 30
			// while the fields keep what was typed.
			if (itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams.getMaxLength()) {
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
				itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
			}
			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());
			// Same swap for the product length range.
			if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams
					.getMaxProductLen()) {
				itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
				itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
			}
			itsPrimerSearchParams.setEntireSeq(false);
			// SNP status 1 forces search location 4 and clears both mode radios; the avoid flags
			// are not touched in that branch.
			if (itsSNPStatus == 1) {
				itsPrimerSearchParams.setSearchLocation(4);
				itsSeqLengthRBtn.setSelected(false);
				itsPrimerLocationRBtn.setSelected(false);
			} else {
				if (itsSeqLengthRBtn.isSelected()) {
					itsPrimerSearchParams.setSearchLocation(5);
					itsRangeStartPosList = new ArrayList();
					itsRangeEndPosList = new ArrayList();
					// Every row goes into the position lists, but the parameter object keeps only
					// the last row's range; writePrimerParam sets each row's range again before
					// writing it.
					for (int i = 0; i < itsSeqLenFromFldArr.length; i++) {
						itsRangeStartPosList.add(new Integer(itsSeqLenFromFldArr[i].getValue()));
						itsRangeEndPosList.add(new Integer(itsSeqLenToFldArr[i].getValue()));
						itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
						itsPrimerSearchParams
								.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
					}
				} else {
					// Combo text maps back to location codes 7 (3' bias), 8 (5' bias) and 2 for
					// anything else.
					String selPosition = (String) itsPrimerLocCmbBox.getSelectedItem();
					if (selPosition.equals(MenuBundle
							.getValue("3END_BIAS_COMBOBOX_ITEM"))) {
						itsPrimerSearchParams.setSearchLocation(7);
					} else if (selPosition.equals(MenuBundle
							.getValue("5END_BIAS_COMBOBOX_ITEM"))) {
						itsPrimerSearchParams.setSearchLocation(8);
					} else {
						itsPrimerSearchParams.setSearchLocation(2);
					}
				}
				// Avoid flags are copied only where the matching search is allowed, so SNP mode
				// keeps the false set in the constructor.
				if (isTemplateSearchedOnSeq) {
					itsPrimerSearchParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox
							.isSelected());
				}
				if (isCHomologySearchedOnSeq) {
					itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
				}
			}
			// The advanced dialog writes its own values into the shared parameter object last.
			itsSYBRGreenPrimerAdvanceDlg.setAdvanceValues();
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * This method set values to the params objects
	 * 
	 * @return false if a field is out of range or a value check fails
	 */
	public boolean setValues() {
		// The focused field is checked before saveValues copies anything.
		boolean ret = checkBounds();
		if (!ret) {
			return ret;
		}
		try {
			return saveValues();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Handles Advance, Reset, Save-as, Search, Default and Help; the last three are matched by
	 * action command text, the first three by source.
	 */
	protected void actions(ActionEvent ev) {
		if (ev.getSource().equals(itsAdvanceBtn)) {
			// The advanced dialog opens only when the focused field is valid, and focus then
			// returns to whichever target field is active.
			if (checkBounds()) {
				itsSYBRGreenPrimerAdvanceDlg
						.showAdvanceParamDlg(1);
				if (itsOptTMRadioBtn.isSelected()) {
					itsTargetTMTextFld.grabFocus();
				} else {
					itsTargetTATextFld.grabFocus();
				}
			}
		} else if (ev.getSource().equals(itsResetBtn)) {
			// Reset reloads according to the selected parameter-type radio: defaults, the last
			// stored parameters or the chosen user-defined set.
			if (itsDefaultParamRbt.isSelected()) {
				defaultValues();
				itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
			} else if (itsLastSearchedParamRbt.isSelected()) {
				// Re-reading the database also refreshes itsSeqNoCheck; in SNP mode the avoid
				// flags are forced off as in the constructor.
				PrimerParameters primerParameters = readPrimerParam();
				if (itsSNPStatus != 0) {
					primerParameters.setAvoidCHomology(false);
					primerParameters.setAvoidTemplateStruct(false);
				}
				updateAllParameterFields(primerParameters, true);
			} else if (itsUserDefinedParamRbt.isSelected()) {
				String selectedUserDefinedParamSetName = itsUserDefinedParamSetCmb
						.getSelectedItem().toString().trim();
				// The placeholder entry loads nothing.
				if (!selectedUserDefinedParamSetName
						.equalsIgnoreCase(MenuBundle
								.getValue("SELECT_ANY_COMBO_ITEM"))) {
					// User-defined sets update only the primer and advanced values, leaving the
					// avoid checkboxes and ranges as they are.
					updateAllParameterFields(
							(PrimerParameters) itsUserDefinedParamSetMap
									.get(selectedUserDefinedParamSetName),
							false);
				}
			}
		} else if (ev.getSource().equals(itsSaveAsUserDefBtn)) {
			// The dialog opens only while the Save-as button itself holds focus.
			if (!((JButton) ev.getSource()).isFocusOwner()) {
				return; // ignored unless the button has the focus
			}
			SYBRAddEditUserDefinedParamDlg addEditUserDefinedParamDlg = new SYBRAddEditUserDefinedParamDlg(
					itsParentFrame,
					itsAdvPrimerSearchHelpFile,
					itsAdvPrimerSearchHelpIndex,
					BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm",
					getParametersToSaveAsUserDefinedSet(),
					false);
			int result = addEditUserDefinedParamDlg.showDlg();
			// A result of 0 reloads the store and appends any new set names to the combo.
			if (result == 0) {
				itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();
				updateUserDefinedParamSetCombo();
			}
		} else if (ev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			// Search runs the avoid-option check, saves the fields, then checks primer and product
			// lengths before writing and closing.
			if (checkForTemplateAndCrossHomology()) {
				boolean flag = setValues();
				if (flag) {
					// Example: lengths 18 to 30 differ by 12, below 25, so the product check
					// follows.
					if (Math.abs(itsPrimerSearchParams.getMaxLength()
							- itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE) {
						int min = Math.min(itsPrimerSearchParams.getMinLength(),
								itsPrimerSearchParams.getMaxLength());
						int minProdLen = Math.min(itsPrimerSearchParams.getMinProductLen(),
								itsPrimerSearchParams.getMaxProductLen());
						if (!itsPrimerSearchParams.getEntireSeq()) {
							// The smallest product must exceed twice the smallest primer; with min
							// primer 18, min product 36 is refused and 37 accepted.
							if ((minProdLen) > (2 * min)) {
								itsOption = 0;
								// itsOption 0 is set and the parameters are written before
								// dispose, so the stored rows are in place by the time the dialog
								// closes.
								writePrimerParam();
								dispose();
							} else {
								itsParamTabPane
										.setSelectedIndex(SYBRPrimerSearchDlg.PRIMER_PARAM_TAB);
								JOptionPane
										.showMessageDialog(
												getParent(),
												MSGBundle
														.getValue("SMALL_PROD_LEN"),
												PApplication.APP_TITLE,
												JOptionPane.INFORMATION_MESSAGE);
								itsMinProductTextFld.grabFocus();
							}
						} else {// for search on entire sequence
							if (setValues()) {
								itsOption = 0;
								writePrimerParam();
								dispose();
							}
						}
					} else {
						itsParamTabPane.setSelectedIndex(SYBRPrimerSearchDlg.PRIMER_PARAM_TAB);
						JOptionPane.showMessageDialog(
								getParent(),
								MSGBundle.getValue("OUT_OF_RANGE_DIFF")
										+ " "
										+ LENGTH_RANGE
										+ ".",
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
						itsMaxPrimerLenTextFld.grabFocus();
					}
				}
			}
		} else if (ev.getActionCommand().equals(MenuBundle
				.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// Default resets both this dialog's fields and the advanced values.
			defaultValues();
			itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
		} else if (ev.getActionCommand().equals(MenuBundle
				.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Help opens only when the focused field is valid.
				if (checkBounds()) {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
					itsHelpDialog.showHelp();
				}
			} catch (Exception expt) {
				expt.printStackTrace();
			}
		}
	}

	/**
	 * Returns the live parameter object that this dialog and the advanced dialog edit, not a copy.
	 */
	public Object getParameters() {
		return itsPrimerSearchParams;
	}

	/**
	 * Writes the shared parameter object once per selected sequence, updating rows found by
	 * readPrimerParam and inserting the others, all with mode type 5; any exception is printed and
	 * the remaining rows are skipped.
	 */
	private void writePrimerParam() {
		try {
			String updateQry = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS",
					"UPDATE_SEL_HRM_QRY");
			// Both statements are prepared once and rebound for each row.
			PreparedStatement stForUpdate = PAppDataBase.getDatabase().getPreparedStatement(updateQry);
			String insertQry = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS",
					"ADD_PROPS_QRY");
			PreparedStatement stForInsert = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
			for (int i = 0; i < itsSelSeqCount; i++) {
				int seqId = ((SelectedSeqInfo) itsSelectedSeqList.get(i)).getSeqNo();
				// Each row's own range is put into the object just before it is written, since
				// saveValues leaves only the last row's range there.
				itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
				itsPrimerSearchParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
				if (itsSeqNoCheck[i]) {
					stForUpdate.setInt(2, seqId);
					// 2000 is java.sql.Types.JAVA_OBJECT, so the parameter object itself is bound;
					// the update binds object, sequence number, mode 5 and PRIMER_PARAM in that
					// order.
					stForUpdate.setObject(1, itsPrimerSearchParams, 2000);
					stForUpdate.setInt(3, 5);
					stForUpdate.setInt(4, PRIMER_PARAM);
					PAppDataBase.getDatabase().executeUpdate(stForUpdate);
				} else {
					// The insert binds sequence number, object and mode 5; the update form matches
					// by analysis type as well.
					stForInsert.setInt(1, seqId);
					stForInsert.setObject(2, itsPrimerSearchParams, 2000);
					stForInsert.setInt(3, 5);
					stForInsert.executeUpdate();
				}
			}
		} catch (Exception expt) {
			expt.printStackTrace();
		}
	}

	/**
	 * Loads stored parameters for each selected sequence and returns the last one found, or fresh
	 * SYBRGreenPrimerParams when none is found or the query fails; also fills itsSeqNoCheck and
	 * the two existence flags.
	 */
	final PrimerParameters readPrimerParam() {
		PrimerParameters primerParam = null;
		String itsQry = "";
		// Reallocated on every call, so a Reset from the last-searched option refreshes which rows
		// will be updated.
		itsSeqNoCheck = new boolean[itsSelSeqCount];
		try {
			if (itsSelSeqCount >= 1) {
				for (int i = 0; i < itsSelSeqCount; i++) {
					// The named query template has its #SEQNO#, #MODETYPE# and #ANALYSISTYPE#
					// placeholders replaced from the map before it runs.
					itsQry = PAppDataBase.getQueryManager().getQuery(
							"PRIMERPARAMETERS",
							"GET_RESULT_ON_SEQNO_HRM_QRY");
					HashMap map = new HashMap();
					int itsseqId = ((SelectedSeqInfo) itsSelectedSeqList.get(i)).getSeqNo();
					map.put("#SEQNO#",
							new StringBuilder(String.valueOf(itsseqId)).toString());
					map.put("#MODETYPE#", "5");
					map.put("#ANALYSISTYPE#", SYBRPrimerSearchDlg.PRIMER_PARAM
							+ "");
					itsQry = PAppDataBase.getQueryManager().getQuery(itsQry, map);
					ResultSet itsRs = PAppDataBase.getDatabase().executeQuery(itsQry);
					// Only the first matching row is read; column 2 holds the stored parameter
					// object.
					if (itsRs.next()) {
						primerParam = (SYBRGreenPrimerParams) itsRs.getObject(2);
						itsSeqNoCheck[i] = true;
						itsLastSearchParamExist = true;
					} else {
						itsSeqNoCheck[i] = false;
						itsLastSearchParamExist = false;
					}
				}
			} else {
				primerParam = null;
				itsLastSearchParamExist = false;
			}
		} catch (Exception excp) {
		}
		if (primerParam == null) {
			primerParam = new SYBRGreenPrimerParams();
		} else {
			isPrimerParamExist = true;
		}
		return primerParam;
	}

	/**
	 * Start positions of every row from the last range-mode save, in selection order.
	 */
	public List getRangeStartPosList() {
		return itsRangeStartPosList;
	}

	/**
	 * End positions matching getRangeStartPosList index for index.
	 */
	public List getRangeEndPosList() {
		return itsRangeEndPosList;
	}

	@Override
	protected Component getIntiatorComponent() {
		// Range mode returns row 0's from cell, so at least one sequence must be selected;
		// otherwise the location radio is returned.
		if (itsSeqLengthRBtn.isSelected()) {
			return itsSeqLenFromFldArr[0];
		} else {
			return itsPrimerLocationRBtn;
		}
	}

	/**
	 * Returns true when cross-homology avoidance is unchecked, the checkbox is missing or every
	 * sequence has BLAST results; otherwise asks to run BLAST first and returns false for either
	 * answer.
	 */
	final boolean checkForCrossHomology() {
		if (itsAvoidCHomologyChkBox != null) {
			if (!itsAvoidCHomologyChkBox.isSelected()) {
				return true;
			}
			Iterator iterator = null;
			String accNumStr = "";
			String accNums = "";
			String singleMultiple = "";
			iterator = itsBlastNotPerformedSeqList.iterator();
			List tempList = new ArrayList();
			while (iterator.hasNext()) {
				tempList.add(((SelectedSeqInfo) iterator.next()).getAccNo());
			}
			// Brackets become spaces, so [A1, B2] is shown as A1, B2 with a space at each end.
			accNums = tempList.toString();
			accNumStr = accNums.replace('[', ' ');
			accNumStr = accNumStr.replace(']', ' ');
			if (itsBlastNotPerformedSeqList.size() == 0) {
				return true;
			} else if (itsBlastNotPerformedSeqList.size() > 1) {
				singleMultiple = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
			} else {
				singleMultiple = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");
			}
			String[] options = { "Yes", "No" };
			int response = JOptionPane.showOptionDialog(
					getParent(),
					MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE")
							+ accNumStr
							+ "."
							+ "\n"
							+ singleMultiple,
					PApplication.APP_TITLE,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE,
					null,
					options,
					options[0]);
			// Yes closes this dialog, selects the sequences lacking results in the parent frame
			// and starts a BLAST search there.
			if (response == JOptionPane.YES_OPTION) {
				dispose();
				TopFrame itsTopFrame = (TopFrame) getParent();
				itsTopFrame.updatedRowSelection(itsBlastNotPerformedSeqList);
				itsTopFrame.blastSearch();
				return false;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Template-structure counterpart of checkForCrossHomology; both list sizes use the same
	 * confirmation text, and Yes starts a template-structure search on the sequences lacking
	 * results.
	 */
	final boolean checkForTemplateStructure() {
		if (itsAvoidTempStructChkBox != null) {
			if (!itsAvoidTempStructChkBox.isSelected()) {
				return true;
			}
			Iterator iterator = null;
			String accNumStr = "";
			String accNums = "";
			String singleMultiple = "";
			iterator = itsTemplateStructNotPerfSeqList.iterator();
			List tempList = new ArrayList();
			while (iterator.hasNext()) {
				tempList.add(((SelectedSeqInfo) iterator.next()).getAccNo());
			}
			accNums = tempList.toString();
			accNumStr = accNums.replace('[', ' ');
			accNumStr = accNumStr.replace(']', ' ');
			if (itsTemplateStructNotPerfSeqList.size() == 0) {
				return true;
			} else if (itsTemplateStructNotPerfSeqList.size() > 1) {
				singleMultiple = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
			} else {
				singleMultiple = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
			}
			String[] options = { "Yes", "No" };
			int response = JOptionPane.showOptionDialog(
					getParent(),
					MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE")
							+ accNumStr
							+ "."
							+ "\n"
							+ singleMultiple,
					PApplication.APP_TITLE,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE,
					null,
					options,
					options[0]);
			if (response == JOptionPane.YES_OPTION) {
				dispose();
				TopFrame itsTopFrame = (TopFrame) getParent();
				itsTopFrame.updatedRowSelection(itsTemplateStructNotPerfSeqList);
				itsTopFrame.templateStructSearch();
				return false;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * creates the JPanel containing the Parameter Type
	 * 
	 * @return parameterTypePanel -type of parameter is last searched or
	 *         user-defined or default
	 */
	private JPanel parameterTypePanel() {
		JPanel parameterTypePanel = new JPanel();
		parameterTypePanel.setLayout(new BoxLayout(parameterTypePanel, BoxLayout.Y_AXIS));
		parameterTypePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PARAMETER_TYPE_TITLE_BORDER")));
		JPanel subPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The etched border groups the three parameter-type radios and the set combo, and Reset
		// sits below on the right.
		subPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		subPanel.add(itsDefaultParamRbt);
		subPanel.add(new JLabel("    "));
		subPanel.add(itsLastSearchedParamRbt);
		subPanel.add(new JLabel("    "));
		subPanel.add(itsUserDefinedParamRbt);
		subPanel.add(itsUserDefinedParamSetCmb);
		JPanel resetNewPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		resetNewPanel.add(itsResetBtn);
		parameterTypePanel.add(subPanel);
		parameterTypePanel.add(resetNewPanel);
		return parameterTypePanel;
	}

	/**
	 * updates combo box for User Defined Param Set
	 */
	private void updateUserDefinedParamSetCombo() {
		// Adds stored set names, sorted, that the combo does not already hold; names are compared
		// trimmed and existing entries are never removed.
		List itemsInCmbList = new ArrayList();
		for (int count = 0; count < itsUserDefinedParamSetCmb.getItemCount(); count++) {
			itemsInCmbList.add(itsUserDefinedParamSetCmb.getItemAt(count).toString().trim());
		}
		List paramSetNameList = new ArrayList();
		if (itsUserDefinedParamSetMap != null && !itsUserDefinedParamSetMap.isEmpty()) {
			Iterator itr = itsUserDefinedParamSetMap.keySet().iterator();
			while (itr.hasNext()) {
				paramSetNameList.add(itr.next().toString().trim());
			}
			if (!paramSetNameList.isEmpty()) {
				Collections.sort(paramSetNameList);
				for (int count = 0; count < paramSetNameList.size(); count++) {
					if (!itemsInCmbList.contains(paramSetNameList.get(count).toString())) {
						itsUserDefinedParamSetCmb.addItem(paramSetNameList.get(count).toString());
					}
				}
			}
		}
		// The placeholder alone means no sets, so the radio and combo are disabled; with sets
		// present only the radio is enabled here.
		if (itsUserDefinedParamSetCmb.getItemCount() > 1) {
			itsUserDefinedParamRbt.setEnabled(true);
		} else {
			itsUserDefinedParamRbt.setEnabled(false);
			itsUserDefinedParamSetCmb.setEnabled(false);
		}
	}

	/**
	 * set initial option while openning the dialog
	 */
	private void setInitialParameterTypeOptions() {
		// Last-searched is preselected only for a single sequence with a stored row; otherwise
		// Default is selected and Last-searched is disabled.
		if (itsLastSearchParamExist && itsSelSeqCount == 1) {
			itsLastSearchedParamRbt.setSelected(true);
			itsLastSearchedParamRbt.setEnabled(true);
		} else {
			itsDefaultParamRbt.setSelected(true);
			itsLastSearchedParamRbt.setEnabled(false);
		}
		// With stored sets the user-defined radio is usable but unselected, and its combo stays
		// disabled on the placeholder until that radio is chosen.
		if (itsUserDefinedParamSetMap != null && !itsUserDefinedParamSetMap.isEmpty()) {
			itsUserDefinedParamRbt.setEnabled(true);
			itsUserDefinedParamRbt.setSelected(false);
			itsUserDefinedParamSetCmb.setEnabled(false);
			itsUserDefinedParamSetCmb.setSelectedIndex(0);
		} else {
			itsUserDefinedParamRbt.setEnabled(false);
			itsUserDefinedParamRbt.setSelected(false);
			itsUserDefinedParamSetCmb.setEnabled(false);
		}
	}

	/**
	 * write values to all fields
	 * 
	 * @param primerParameter
	 *            -- parameters to show in the fields
	 * @param toUpdateAdvanceParameters
	 *            -- true to also update the avoid check boxes and the search locations
	 */
	final void updateAllParameterFields(
			PrimerParameters primerParameter,
			boolean toUpdateAdvanceParameters) {
		try {
			itsOptTARadioBtn.setSelected(!primerParameter.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(primerParameter.getOptimizeTm());
			itsTargetTMTextFld.setValue(primerParameter.getIdealTm());
			itsTargetTATextFld.setValue(primerParameter.getIdealTa());
			itsTmToleranceTextFld.setValue(primerParameter.getTmTolerance());
			itsTaToleranceTextFld.setValue(primerParameter.getTaTolrence());
			itsMinPrimerLenTextFld.setValue(primerParameter.getMinLength());
			itsMaxPrimerLenTextFld.setValue(primerParameter.getMaxLength());
			itsMinProductTextFld.setValue(primerParameter.getMinProductLen());
			itsMaxProductTextFld.setValue(primerParameter.getMaxProductLen());
			itsPrimerNoTxtFld.setValue(primerParameter.getAlternateOligoCount());
			// Avoid checkboxes change only where enabled, and the combo returns to anywhere;
			// ranges come from the parameters for one sequence or from defaults for several.
			if (toUpdateAdvanceParameters) {
				if (itsAvoidTempStructChkBox.isEnabled()) {
					itsAvoidTempStructChkBox.setSelected(primerParameter.isAvoidTemplateStruct());
				}
				if (itsAvoidCHomologyChkBox.isEnabled()) {
					itsAvoidCHomologyChkBox.setSelected(primerParameter.isAvoidCHomology());
				}
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle
						.getValue("ANYWHERE_COMBOBOX_ITEM"));
				if (itsSelSeqCount > 1) {
					resetSearchLocations();
				} else {
					itsSeqLenFromFldArr[0].setValue(primerParameter.getLengthRangeFrom());
					itsSeqLenToFldArr[0].setValue(primerParameter.getLengthRangeTo());
				}
			}
			// The advanced dialog is updated on both paths, after the basic fields.
			itsSYBRGreenPrimerAdvanceDlg.updateAllAdvancedParameterFields(primerParameter);
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * write values to all fields for saving as user defined set
	 */
	private PrimerParameters getParametersToSaveAsUserDefinedSet() {
		// Builds a fresh parameter object from the fields, leaving this dialog's own object
		// unchanged.
		PrimerParameters primerParameters = new SYBRGreenPrimerParams();
		try {
			// An invalid focused field returns the fresh object with its initial values.
			if (!checkBounds()) {
				return primerParameters;
			}
			primerParameters.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			primerParameters.setIdealTm(itsTargetTMTextFld.getValue());
			primerParameters.setIdealTa(itsTargetTATextFld.getValue());
			primerParameters.setTmTolerance(itsTmToleranceTextFld.getValue());
			primerParameters.setTaTolrence(itsTaToleranceTextFld.getValue());
			primerParameters.setMinLength(itsMinPrimerLenTextFld.getValue());
			primerParameters.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			// Reversed primer and product ranges are swapped as in saveValues.
			if (primerParameters.getMinLength() > primerParameters.getMaxLength()) {
				primerParameters.setMinLength(itsMaxPrimerLenTextFld.getValue());
				primerParameters.setMaxLength(itsMinPrimerLenTextFld.getValue());
			}
			primerParameters.setMinProductLen(itsMinProductTextFld.getValue());
			primerParameters.setMaxProductLen(itsMaxProductTextFld.getValue());
			if (primerParameters.getMinProductLen() > primerParameters.getMaxProductLen()) {
				primerParameters.setMinProductLen(itsMaxProductTextFld.getValue());
				primerParameters.setMaxProductLen(itsMinProductTextFld.getValue());
			}
			primerParameters.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			// Saved sets never carry entire-sequence or multiplex settings.
			primerParameters.setEntireSeq(false);
			primerParameters.setMultiplex(false);
			itsSYBRGreenPrimerAdvanceDlg
					.setAdvanceParametersToSaveAsUserDefinedSet(primerParameters);
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
			// An out-of-range value returns null instead of a partly filled object.
			return null;
		}
		return primerParameters;
	}
}
