/*
 * Dialog for creating or editing a named set of primer search parameters. The constructors seed
 * range-checked numeric fields from the given PrimerParameters. The OK button, labelled Add or
 * Update, checks the focused field, writes every field back into that same PrimerParameters
 * object, and then checks the primer length span and the product size. In add mode the set is
 * merged into a serialized map that is read from, and rewritten to, a data file under the working
 * directory. In edit mode the set is re-keyed in the map passed to the constructor, which
 * getUserDefParamSetMap returns. Order matters: init builds every field before setLayout places
 * it.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.oligoproject.primer.gui.AdvancePrimerSearchDlg;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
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
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Serves both add and edit modes. itsIsEditDialog, fixed at construction, chooses the OK label,
 * whether the name field is editable, and which store method actions calls.
 */
public class SYBRAddEditUserDefinedParamDlg extends PAbstractDlg {

	/**
	 * Index of the only tab that searchParamPanel adds; defaultValues resets fields only while
	 * this index is selected.
	 */
	public static final int PRIMER_PARAM_TAB = 0;

	/**
	 * Column count given to every numeric field.
	 */
	public static final int COL_WIDTH = 6;

	/**
	 * Digit limit passed to each FloatField constructor.
	 */
	private final int MAX_DIGITES = 6;

	/**
	 * Section codes passed to showAdvanceParamDlg to choose which advanced section opens.
	 */
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;

	/**
	 * Max primer length minus min primer length must be below this. For example, 18 to 42 gives 24
	 * and passes, while 18 to 43 gives 25 and shows OUT_OF_RANGE_DIFF.
	 */
	private final int LENGTH_RANGE = 25;

	private JButton itsDefaultButton;

	private JButton itsPrimerAdvBtn;

	private JButton itsPairAdvBtn;

	private JRadioButton itsOptTARadioBtn;

	private JRadioButton itsOptTMRadioBtn;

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
	 * The caller's parameter object. Fields are seeded from it, saveValues writes back into it,
	 * and it is the value put into the set map, so the map entry refers to this same object.
	 */
	private PrimerParameters itsPrimerSearchParams;

	/**
	 * Advanced dialog opened by the Primer and Primer Pair commands; it shares
	 * itsPrimerSearchParams with itsSYBRGreenPrimerAdvanceDlg.
	 */
	private AdvancePrimerSearchDlg itsAdvanceDlg;

	private JLabel itsTmPlusMinusLbl;

	private JLabel itsTaPlusMinusLbl;

	private JLabel itsTmDgrLbl;

	private JLabel itsTaDgrLbl;

	/**
	 * Help file and index handed to both advanced dialogs at construction.
	 */
	private String itsAdvPrimerSearchHelpFile = "";

	private String itsAdvPrimerSearchHelpIndex = "";

	/**
	 * Overwritten by the Help action before a help dialog is created, so the constructor's value
	 * is not what Help shows.
	 */
	private String itsHelpFile = "";

	private JTabbedPane itsParamTabPane;

	// For add /edit user defined parameters
	private JTextField itsSetNameTxtField;

	private boolean itsIsEditDialog = false;

	/**
	 * Name the set had when the edit dialog opened; it is empty in add mode.
	 * updateUserDefParamSetMap removes this key before storing under the name field's text.
	 */
	private String itsUserDefinedParamSetName = "";

	/**
	 * Used only in edit mode. The edit constructor replaces it with the caller's map, which
	 * updateUserDefParamSetMap changes in place unless that map is null or empty.
	 */
	private Map itsUserDefParamSetMap = new HashMap();

	private JButton itsAdvanceBtn;

	/**
	 * Second advanced dialog, built with the extra true flag and opened only by itsAdvanceBtn;
	 * saveValues flushes its values too.
	 */
	private AdvancePrimerSearchDlg itsSYBRGreenPrimerAdvanceDlg;

	/**
	 * Add-mode constructor; the set name starts empty and the set map stays the empty HashMap from
	 * the field initializer.
	 */
	public SYBRAddEditUserDefinedParamDlg(TopFrame topmenu, String advhelpfile,
			String index, String helpfile, PrimerParameters params,
			boolean isEdit) {
		super(topmenu);

		setTitle(MenuBundle.getValue("ADD_USER_DEFINED_PARAMETERS_DIALOG_TITLE"));
		itsParentFrame = topmenu;
		itsIsEditDialog = isEdit;
		itsPrimerSearchParams = params;
		itsAdvPrimerSearchHelpFile = advhelpfile;
		itsAdvPrimerSearchHelpIndex = index;
		itsHelpFile = helpfile;
		itsUserDefinedParamSetName = "";
		setDialogProperties();
	}

	/**
	 * Edit-mode constructor; paramSetName fills the name field and is the key later removed from
	 * paramSetMap on update.
	 */
	public SYBRAddEditUserDefinedParamDlg(TopFrame topmenu, String advhelpfile,
			String index, String helpfile, PrimerParameters params,
			boolean isEdit, String paramSetName, Map paramSetMap) {
		super(topmenu);

		setTitle(MenuBundle.getValue("EDIT_USER_DEFINED_PARAMETERS_DIALOG_TITLE"));
		itsParentFrame = topmenu;
		itsIsEditDialog = isEdit;
		itsUserDefParamSetMap = paramSetMap;
		itsPrimerSearchParams = params;
		itsAdvPrimerSearchHelpFile = advhelpfile;
		itsAdvPrimerSearchHelpIndex = index;
		itsHelpFile = helpfile;
		itsUserDefinedParamSetName = paramSetName;
		setDialogProperties();
	}

	/**
	 * Builds components, then lays them out and sizes the window. A BadRangeException from init is
	 * only printed, so layout still runs.
	 */
	private void setDialogProperties() {
		try {
			init();
		} catch (BadRangeException e) {

			e.printStackTrace();
		}
		setLayout();
		pack();
		addWindowListener(new AddEditDialogWindowAdapter(this));
	}

	/**
	 * enable the Tm fields or the Ta fields
	 * 
	 * @param tr true to enable the Tm fields, false to enable the Ta fields
	 */
	final void setPrimerTMTextFldEnabled(boolean tr) {
		itsTmPlusMinusLbl.setEnabled(tr);
		itsTmDgrLbl.setEnabled(tr);
		itsTargetTMTextFld.setEnabled(tr);
		itsTmToleranceTextFld.setEnabled(tr);
		itsTargetTATextFld.setEnabled(!tr);
		itsTaToleranceTextFld.setEnabled(!tr);
		itsTaPlusMinusLbl.setEnabled(!tr);
		itsTaDgrLbl.setEnabled(!tr);
		// Fields of the inactive mode take the dialog background, and the active ones turn white,
		// so the chosen mode stands out.
		if (tr) {
			itsTargetTMTextFld.setBackground(Color.white);
			itsTmToleranceTextFld.setBackground(Color.white);
			itsTargetTATextFld.setBackground(getBackground());
			itsTaToleranceTextFld.setBackground(getBackground());

		}// tm is selected
		else {
			itsTargetTMTextFld.setBackground(getBackground());
			itsTmToleranceTextFld.setBackground(getBackground());
			itsTargetTATextFld.setBackground(Color.white);
			itsTaToleranceTextFld.setBackground(Color.white);

		}// ta is selected
	}

	/**
	 * setup and construct gui components
	 */
	protected void init() throws BadRangeException {
		// Called before the inherited itsOkBtn, itsCancelBtn, itsHelpBtn and itsBtnListener are
		// used below.
		super.initializeComponents();

		itsParamTabPane = new JTabbedPane();
		// Must come before the listener lines below, because it creates itsPrimerAdvBtn and
		// itsPairAdvBtn.
		initPrimerParamTab();

		// Holds the existing set name in edit mode and starts empty in add mode.
		itsSetNameTxtField = new JTextField(itsUserDefinedParamSetName);

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));

		// A JButton's action command defaults to its text, so this label is also what actions
		// compares against to choose add or update. The bundle keys here and in actions must
		// match.
		if (!itsIsEditDialog) {
			itsOkBtn.setText(MenuBundle
					.getValue("ADD_USER_DEFINED_DIALOG_ADD_BUTTON"));
		} else {
			itsOkBtn.setText(MenuBundle
					.getValue("EDIT_USER_DEFINED_DIALOG_UPDATE_BUTTON"));
		}

		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		itsDefaultButton.addActionListener(itsBtnListener);

		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAdvanceBtn.addActionListener(itsBtnListener);
		itsAdvanceBtn.setDefaultCapable(false);
		itsAdvanceBtn.setMnemonic('C');

		// The name field takes the Advance button's preferred size.
		itsSetNameTxtField.setPreferredSize(itsAdvanceBtn.getPreferredSize());

		itsDefaultButton.setDefaultCapable(false);
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
		// Caps OK, Cancel and Help at the Default button's preferred size, so the X-axis BoxLayout
		// row in btnPanel does not stretch them.
		itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());

	}

	/**
	 * construct primer search panel components
	 */

	protected void initPrimerParamTab() {

		try {

			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			// Both advanced dialogs are built eagerly over the same parameter object, so
			// saveValues can call setAdvanceValues on each even if it was never shown.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, this,
					itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);
			itsSYBRGreenPrimerAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, this,
					itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex, true);
		
			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));

			itsPrimerAdvBtn.setMnemonic('N');
			itsPairAdvBtn.setMnemonic('V');
			// Commands that actions matches to open the primer or primer-pair section of
			// itsAdvanceDlg.
			itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");

			// Each numeric field takes its current value, lower bound, upper bound and default
			// from the parameters. checkBounds and defaultValues later rely on these bounds and
			// defaults.
			itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams
					.getMinLength(), itsPrimerSearchParams.getMinLengthLR(),
					itsPrimerSearchParams.getMinLengthUR(), itsPrimerSearchParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);

			itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams
					.getMaxLength(), itsPrimerSearchParams.getMaxLengthLR(),
					itsPrimerSearchParams.getMaxLengthUR(), itsPrimerSearchParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);

			itsTargetTATextFld = new FloatField(itsPrimerSearchParams
					.getIdealTa(), itsPrimerSearchParams.getIdealTaLR(),
					itsPrimerSearchParams.getIdealTaUR(), itsPrimerSearchParams.getIdealTaDefault(),
					MAX_DIGITES);
			itsTargetTATextFld.setColumns(COL_WIDTH);
			itsTargetTATextFld.validateOnFocusLost(true);

			itsTargetTMTextFld = new FloatField(itsPrimerSearchParams
					.getIdealTm(), itsPrimerSearchParams.getIdealTmLR(),
					itsPrimerSearchParams.getIdealTmUR(), itsPrimerSearchParams.getIdealTmDefault(),
					MAX_DIGITES);
			itsTargetTMTextFld.setColumns(COL_WIDTH);
			itsTargetTMTextFld.validateOnFocusLost(true);

			itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams
					.getTaTolrence(), itsPrimerSearchParams.getTaTolrenceLR(),
					itsPrimerSearchParams.getTaTolrenceUR(), itsPrimerSearchParams.getDefaultTaTolrence(),
					MAX_DIGITES);
			itsTaToleranceTextFld.setColumns(COL_WIDTH);
			itsTaToleranceTextFld.validateOnFocusLost(true);

			itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams
					.getTmTolerance(), itsPrimerSearchParams
					.getTmToleranceLR(), itsPrimerSearchParams
					.getTmToleranceUR(), itsPrimerSearchParams.getTmToleranceDefault(),
					MAX_DIGITES);
			itsTmToleranceTextFld.setColumns(COL_WIDTH);
			itsTmToleranceTextFld.validateOnFocusLost(true);

			itsOptTARadioBtn = new JRadioButton(MenuBundle
					.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic('A');
			itsOptTMRadioBtn = new JRadioButton(MenuBundle
					.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic('T');
			ButtonGroup bg = new ButtonGroup();
			bg.add(itsOptTARadioBtn);
			bg.add(itsOptTMRadioBtn);
			TargetRadioButtonListener tArdListener = new TargetRadioButtonListener(
					this);
			itsOptTARadioBtn.addItemListener(tArdListener);
			itsOptTMRadioBtn.addItemListener(tArdListener);
			// Exactly one of the grouped radio buttons ends up selected, matching getOptimizeTm.
			// setPrimerTMTextFldEnabled needs only the Tm/Ta fields and labels built above, so it
			// can run before the product fields exist.
			itsOptTARadioBtn.setSelected(!(itsPrimerSearchParams
					.getOptimizeTm()));
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
			setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());
			itsMinProductTextFld = new IntegerField(itsPrimerSearchParams
					.getMinProductLen(), itsPrimerSearchParams
					.getMinProductLenLR(), itsPrimerSearchParams
					.getMinProductLenUR(), itsPrimerSearchParams.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(COL_WIDTH);
			itsMinProductTextFld.validateOnFocusLost(true);

			itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams
					.getMaxProductLen(), itsPrimerSearchParams
					.getMaxProductLenLR(), itsPrimerSearchParams
					.getMaxProductLenUR(), itsPrimerSearchParams.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(COL_WIDTH);
			itsMaxProductTextFld.validateOnFocusLost(true);

			itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams
					.getAlternateOligoCount(), itsPrimerSearchParams
					.getAltOligoCountLR(), itsPrimerSearchParams
					.getAltOligoCountUR(), itsPrimerSearchParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(COL_WIDTH);
			itsPrimerNoTxtFld.validateOnFocusLost(true);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Name panel on top, parameter tab in the centre, buttons at the bottom.
	 */
	protected void setLayout() {

		getContentPane().add(userDefParamSetNamePanel(), BorderLayout.NORTH);
		getContentPane().add(searchParamPanel(), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	/**
	 * Validates only the component that holds focus, and returns true when that component is not a
	 * PJTextField. If validateText fails, getValue is called and any TKOutOfRangeException it
	 * throws is printed, but the result stays false.
	 */
	private boolean checkBounds() {

		boolean focusLost = true;
		Component c = getFocusOwner();
		if ((c instanceof PJTextField)) {

			focusLost = ((PJTextField) c).validateText();
			try {
				if (!focusLost) {
					if (c instanceof IntegerField) {

						((IntegerField) c).getValue();
					}
					if (c instanceof FloatField) {

						((FloatField) c).getValue();
					}
				}
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}
		}
		return focusLost;
	}

	private JPanel searchParamPanel() {

		// Only one tab is added, so index PRIMER_PARAM_TAB (0) is the only possible selection.
		itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"),
				basicParamPanel());

		itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);

		JPanel searchParamPanel = new JPanel();
		searchParamPanel.setLayout(new BoxLayout(searchParamPanel,
				BoxLayout.Y_AXIS));
		// itsAdvanceBtn sits right-aligned below the tab pane.
		JPanel tmpPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		tmpPanel.add(itsAdvanceBtn);
		searchParamPanel.add(itsParamTabPane);
		searchParamPanel.add(tmpPanel);

		return searchParamPanel;
	}

	private JPanel basicParamPanel() {

		JPanel basicParamPanel = new JPanel();
		basicParamPanel.setLayout(new BoxLayout(basicParamPanel,
				BoxLayout.Y_AXIS));

		// Left alignment lets the BoxLayout stack the primer and primer-pair panels flush.
		basicParamPanel.setAlignmentX(0.0f);
		basicParamPanel.add(primerPanel());
		basicParamPanel.add(primerPairPanel());

		return basicParamPanel;
	}

	private JPanel primerPanel() {

		JLabel lenLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		lenLbl.setDisplayedMnemonic('L');
		lenLbl.setLabelFor(itsMinPrimerLenTextFld);

		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLbl.setLabelFor(itsMaxPrimerLenTextFld);

		// Each column is a 4-row grid, so the Tm, Ta and length rows line up across columns; empty
		// labels fill unused cells.
		JPanel useTA_TMPanel = new JPanel(new GridLayout(4, 1));
		useTA_TMPanel.add(itsOptTMRadioBtn);
		useTA_TMPanel.add(itsOptTARadioBtn);
		useTA_TMPanel.add(lenLbl);
		useTA_TMPanel.add(new JLabel());

		JPanel taTmPanel = new JPanel(new GridLayout(4, 1));
		JPanel tmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmPanel.add(itsTargetTMTextFld);
		tmPanel.add(itsTmPlusMinusLbl);

		JPanel taPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taPanel.add(itsTargetTATextFld);
		taPanel.add(itsTaPlusMinusLbl);

		JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rangePanel.add(itsMinPrimerLenTextFld);
		rangePanel.add(toLbl);

		taTmPanel.add(tmPanel);
		taTmPanel.add(taPanel);
		taTmPanel.add(rangePanel);
		taTmPanel.add(new JLabel());

		// Tolerance Panel

		JPanel tolerancePanel = new JPanel(new GridLayout(4, 1));

		JPanel tmTolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmTolPanel.add(itsTmToleranceTextFld);
		tmTolPanel.add(itsTmDgrLbl);

		JPanel taTolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTolPanel.add(itsTaToleranceTextFld);
		taTolPanel.add(itsTaDgrLbl);

		JPanel primerLenPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerLenPanel2.add(itsMaxPrimerLenTextFld);
		primerLenPanel2.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		tolerancePanel.add(tmTolPanel);
		tolerancePanel.add(taTolPanel);
		tolerancePanel.add(primerLenPanel2);

		JPanel primerPanel = new JPanel();
		// With rows fixed at 1, GridLayout adds columns as needed. The four components therefore
		// give four equal columns, the second being an empty spacer.
		primerPanel.setLayout(new GridLayout(1, 3));
		primerPanel.add(useTA_TMPanel);
		primerPanel.add(new JPanel());
		primerPanel.add(taTmPanel);
		primerPanel.add(tolerancePanel);
		primerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return primerPanel;
	}

	/**
	 * Two-column grid with labels on the left and, on the right, the min/max product fields and
	 * the alternate oligo count field.
	 */
	private JPanel primerPairPanel() {

		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
		toLbl.setLabelFor(itsMaxProductTextFld);

		JLabel noLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		noLbl.setDisplayedMnemonic('P');
		noLbl.setLabelFor(itsPrimerNoTxtFld);

		JPanel ampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		ampPanel.add(itsMinProductTextFld);
		ampPanel.add(toLbl);
		// Fixed gap between the "to" label and the max product field.
		ampPanel.add(Box.createHorizontalStrut(17));
		ampPanel.add(itsMaxProductTextFld);
		ampPanel.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));

		JPanel primerNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerNoPanel.add(itsPrimerNoTxtFld);

		JLabel ampLblParam = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		ampLblParam.setDisplayedMnemonic('M');
		ampLblParam.setLabelFor(itsMinProductTextFld);

		JPanel ampitsPanel = new JPanel(new GridLayout(0, 1));
		ampitsPanel.add(ampLblParam);
		ampitsPanel.add(noLbl);

		JPanel inpitsPanel = new JPanel(new GridLayout(0, 1));
		inpitsPanel.add(ampPanel);
		inpitsPanel.add(primerNoPanel);

		JPanel primerPairPanel = new JPanel();
		primerPairPanel.setLayout(new GridLayout(1, 2));
		primerPairPanel.add(ampitsPanel);
		primerPairPanel.add(inpitsPanel);
		primerPairPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PPAIR_BORDER_TITLE")));

		return primerPairPanel;
	}

	/**
	 * Default sits on the left edge, and OK, Cancel and Help are grouped on the right edge.
	 */
	private JPanel btnPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		JPanel tmpPanel = new JPanel();

		tmpPanel.add(itsDefaultButton);
		panel.add(itsOkBtn);
		panel.add(Box.createRigidArea(new Dimension(5, 5)));
		panel.add(itsCancelBtn);
		panel.add(Box.createRigidArea(new Dimension(5, 5)));
		panel.add(itsHelpBtn);
		panel.add(Box.createRigidArea(new Dimension(5, 5)));

		itsDefaultButton.setMnemonic('D');

		// Passed to the inherited itsTKFldFocusManager as ignored characters and keys; 'D' matches
		// the Default mnemonic set just above.
		char[] focuschar = { 'H', 'D' };
		int[] focuskey = { KeyEvent.VK_ESCAPE };

		itsTKFldFocusManager.setIgnoreChars(focuschar);
		itsTKFldFocusManager.setIgnoreKeyEvents(focuskey);

		TKFldMouseListener toolkitMouseListener = new TKFldMouseListener();

		itsHelpBtn.addMouseListener(toolkitMouseListener);
		itsDefaultButton.addMouseListener(toolkitMouseListener);

		buttonPanel.add(tmpPanel, BorderLayout.WEST);
		buttonPanel.add(panel, BorderLayout.EAST);
		return buttonPanel;
	}

	/**
	 * method to restore default values
	 */
	public void defaultValues() {
		try {
			if (itsParamTabPane.getSelectedIndex() == PRIMER_PARAM_TAB) {
				itsOptTARadioBtn.setSelected(!(itsPrimerSearchParams
						.getDefaultOptimizeTm()));
				itsOptTMRadioBtn.setSelected(itsPrimerSearchParams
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

			}
		} catch (TKOutOfRangeException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * save the entered values into the primer parameters
	 * 
	 * @return false if a value is out of range
	 */
	
	private boolean saveValues() {
		try {
			if (!checkBounds()) {
				return false;
			}
			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld
					.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			// Reversed bounds are swapped, so entering 30 and 18 for primer length stores min 18
			// and max 30; product lengths are handled the same way below.
			if (itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams
					.getMaxLength()) {
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
				itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
			}
			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld
					.getValue());
			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld
					.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld
					.getValue());
			if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams
					.getMaxProductLen()) {
				itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld
						.getValue());
				itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld
						.getValue());
			}
			// Forced false before the advanced dialogs flush their values, so actions takes the
			// product-size branch unless setAdvanceValues changes this flag.
			itsPrimerSearchParams.setEntireSeq(false);
			itsAdvanceDlg.setAdvanceValues();
			itsSYBRGreenPrimerAdvanceDlg.setAdvanceValues();
			return true;
		} catch (TKOutOfRangeException ex) {
			ex.printStackTrace();
			return false;
		}

	}

	/**
	 * checkBounds runs here and again inside saveValues. An exception escaping saveValues is
	 * printed and reported as true.
	 */
	public boolean setValues() {

		boolean toRet = checkBounds();
		if (!toRet)
			return toRet;
		boolean toRet1;
		try {
			toRet1 = saveValues();
		} catch (Exception e) {

			e.printStackTrace();
			return true;
		}
		return toRet1;

	}

	/**
	 * The advanced commands are tested before the OK-label comparisons. Those comparisons only
	 * match because init set the OK text to the add or update label.
	 */
	protected void actions(ActionEvent ev) {

		if (ev.getActionCommand().equals("Primer")) {
			if (checkBounds()) {

				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
				if (itsOptTMRadioBtn.isSelected()) {
					itsTargetTMTextFld.grabFocus();
				} else {
					itsTargetTATextFld.grabFocus();
				}
			}

		} else if (ev.getActionCommand().equals("Primer Pair")) {
			if (checkBounds()) {

				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);

				itsMinProductTextFld.grabFocus();
			}
		} else if (ev.getSource().equals(itsAdvanceBtn)) {
			if (checkBounds()) {

				itsSYBRGreenPrimerAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
				if (itsOptTMRadioBtn.isSelected()) {
					itsTargetTMTextFld.grabFocus();
				} else {
					itsTargetTATextFld.grabFocus();
				}
			}
		} else if (ev.getActionCommand().equals(
				MenuBundle.getValue("ADD_USER_DEFINED_DIALOG_ADD_BUTTON"))) {
			// setValues()to get primer parameter
			if (setValues()) {

				// saveValues has already ordered min ≤ max, so this is the primer length span
				// compared with LENGTH_RANGE.
				if (Math.abs(itsPrimerSearchParams.getMaxLength()
						- itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE) {
					
					int leftLimit = Math.min(itsPrimerSearchParams.getMinLength(),
							itsPrimerSearchParams.getMaxLength());
					int maxProdLen = Math.min(itsPrimerSearchParams.getMinProductLen(),
							itsPrimerSearchParams.getMaxProductLen());

					if (!itsPrimerSearchParams.getEntireSeq()) {
						// The smaller product length must exceed twice the smaller primer length.
						// For example, a min primer of 20 needs a min product of at least 41; 40
						// shows SMALL_PROD_LEN and focuses the product field.
						if (maxProdLen > 2 * leftLimit) {										
							// Only a successful file write sets itsOption to 0 and closes the
							// dialog; otherwise the dialog stays open after the error message.
							if(writeUserDefinedParamSetMap()){								
								itsOption = 0;
								dispose();
							}
						}
						else {
							
							itsParamTabPane.setSelectedIndex(0);
							JOptionPane
									.showMessageDialog(
											getParent(),
											MSGBundle.getValue("SMALL_PROD_LEN"),
											PApplication.APP_TITLE,
											JOptionPane.INFORMATION_MESSAGE);
							itsMinProductTextFld.grabFocus();
							
							
						}
					}// end of not entire sequence checking
					else {
						
						// When the entire-sequence flag is set, values are saved again and the
						// product-size test is skipped.
						if(setValues()){
							if (writeUserDefinedParamSetMap())	{
								itsOption = 0;
								dispose();
							}
						}
					}								
				} else {
					itsParamTabPane.setSelectedIndex(0);
					JOptionPane
							.showMessageDialog(
									getParent(),
									MSGBundle.getValue("OUT_OF_RANGE_DIFF")
											+ " " + LENGTH_RANGE + ".",
									PApplication.APP_TITLE,
									JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTextFld.grabFocus();
				}
			}
		}// ADD USER DEFINED PARAMETERS
		else if (ev.getActionCommand().equals(
				MenuBundle.getValue("EDIT_USER_DEFINED_DIALOG_UPDATE_BUTTON"))) {
			// setValues()to get primer parameter
			if (setValues()) {

				// Same checks as the add branch, but the set goes through updateUserDefParamSetMap
				// into the in-memory map rather than the file.
				if (Math.abs(itsPrimerSearchParams.getMaxLength()
						- itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE) {
					
					int leftLimit = Math.min(itsPrimerSearchParams.getMinLength(),
							itsPrimerSearchParams.getMaxLength());
					int maxProdLen = Math.min(itsPrimerSearchParams.getMinProductLen(),
							itsPrimerSearchParams.getMaxProductLen());

					if (!itsPrimerSearchParams.getEntireSeq()) {
						if (maxProdLen > 2 * leftLimit) {							
							if(updateUserDefParamSetMap()){								
								itsOption = 0;
								dispose();
							}
						}
						else {
							itsParamTabPane.setSelectedIndex(0);
							JOptionPane
									.showMessageDialog(
											getParent(),
											MSGBundle.getValue("SMALL_PROD_LEN"),
											PApplication.APP_TITLE,
											JOptionPane.INFORMATION_MESSAGE);
							itsMinProductTextFld.grabFocus();
							
						}
					}// end of not entire sequence checking
					else {
						
						if(setValues()){
							if (updateUserDefParamSetMap()) {								
								itsOption = 0;
								dispose();
							}
						}
					}								
				} else {
					itsParamTabPane.setSelectedIndex(0);
					JOptionPane
							.showMessageDialog(
									getParent(),
									MSGBundle.getValue("OUT_OF_RANGE_DIFF")
											+ " " + LENGTH_RANGE + ".",
									PApplication.APP_TITLE,
									JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTextFld.grabFocus();
				}
			}
		}// Edit USER DEFINED PARAMETERS
		else if (ev.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {

			defaultValues();
		} else if (ev.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				if (checkBounds()) {
					// Help shows the page named by the USER_DEFINE_HELP_INDEX bundle value plus
					// ".htm", but only when the focused field passes checkBounds.
					itsHelpFile = BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm";
					itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
					itsHelpDialog.showHelp();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the object passed to the constructor, now holding any saved values.
	 */
	public Object getParameters() {
		return itsPrimerSearchParams;
	}

	/**
	 * Stores or updates the user defined parameter set name and parameter into a
	 * file.
	 */
	private boolean writeUserDefinedParamSetMap() {
		try {

			Map paramSetMap = new HashMap();
			File usrDefParamFile = new File(System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "Data"
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("SYBR_GREEN_USER_DEF_PARAM_SETS.DAT_FILE"));

			// An empty, newly created file makes readObject below throw; the catch turns that into
			// a null read.
			if (!usrDefParamFile.exists()) {
				usrDefParamFile.createNewFile();
			}

			Object readoblist = null;

			ObjectInputStream fInOb = null;
			FileInputStream fIn = null;
			boolean exists = false;

			try {
				fIn = new FileInputStream(usrDefParamFile);
				fInOb = new ObjectInputStream(fIn);
				readoblist = (Object) fInOb.readObject();
				fIn.close();
				fInOb.close();
			}// end of try
			catch (Exception fe) {
				readoblist = null;

			}

			// The entered name is trimmed before both the empty check and the duplicate
			// comparison.
			String paramSetName = itsSetNameTxtField.getText().trim();

			if (!(paramSetName.equals(""))) { 
				
				if (readoblist != null && readoblist instanceof Map) {
					paramSetMap = (Map) readoblist;
					
					if(!itsIsEditDialog){
						Iterator iterator = paramSetMap.keySet().iterator();
						while(iterator.hasNext()){				
							String setName = iterator.next().toString();
							
							if(setName.trim().equalsIgnoreCase(paramSetName)){							
								exists = true;
								break;						
							}	
						}
						
						if (exists) {							
							JOptionPane.showMessageDialog(getParent(), "\"" + paramSetName + "\"" + MSGBundle.getValue("SET_NAME_EXISTS"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
							return false;
						}
					
						paramSetMap.put(paramSetName, itsPrimerSearchParams);
					}											
				}
				else {
					// Reached when the file held no readable Map; the new map contains only this
					// set.
					paramSetMap = new HashMap();
					paramSetMap.put(paramSetName, itsPrimerSearchParams);
				}
			}
			else {				
				JOptionPane.showMessageDialog(getParent(),
						MSGBundle.getValue("SPECIFY_USER_DEFINED_PARAMETER_SET_NAME"),
						PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// delete the earlier file and create a new one using paramSetMap
			if (usrDefParamFile.exists()) {
				usrDefParamFile.delete();
				usrDefParamFile.createNewFile();
			} else {
				usrDefParamFile.createNewFile();
			}

			FileOutputStream fileout = new FileOutputStream(usrDefParamFile);
			ObjectOutputStream objout = new ObjectOutputStream(fileout);
			
			objout.writeObject(paramSetMap);
			
			fileout.flush();
			objout.flush();
			fileout.close();
			objout.close();					
						
		} catch (Exception fe) {
			fe.printStackTrace();
			return false;
		}

		return true;

	}

	/**
	 * Stores or updates the user defined parameter set name and parameter into a
	 * MAp.
	 */
	private boolean updateUserDefParamSetMap() {
				
		String paramSetName = itsSetNameTxtField.getText().trim();			
		
		if (!(paramSetName.equals(""))) {
			
			try {
				// For a null or empty map a new HashMap replaces the field, so
				// getUserDefParamSetMap then returns an object other than the caller's.
				if(itsUserDefParamSetMap != null && !itsUserDefParamSetMap.isEmpty()){
					
					// Removing the original key first lets an unchanged name pass the duplicate
					// check that follows.
					if(itsUserDefParamSetMap.containsKey(itsUserDefinedParamSetName)){
						itsUserDefParamSetMap.remove(itsUserDefinedParamSetName);
					}
					
					boolean exists = false;
					Iterator iterator = itsUserDefParamSetMap.keySet().iterator();
					while(iterator.hasNext()){
						String setName = iterator.next().toString();
						
						if(setName.trim().equalsIgnoreCase(paramSetName)){
							exists = true;
							break;						
						}
					}
					
					if (exists) {
						JOptionPane.showMessageDialog(getParent(), "\"" + paramSetName + "\"" + MSGBundle.getValue("SET_NAME_EXISTS"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						return false;
					}
					else {
						itsUserDefParamSetMap.put(paramSetName, itsPrimerSearchParams);
					}									
				}// end of map having entries ..
				else{
					itsUserDefParamSetMap = new HashMap();
					itsUserDefParamSetMap.put(paramSetName, itsPrimerSearchParams);
				}				
			}
			catch(Exception _ex){
				_ex.printStackTrace();
				return false;
			}
		}
		else {			
			JOptionPane.showMessageDialog(getParent(),
					MSGBundle.getValue("SPECIFY_USER_DEFINED_PARAMETER_SET_NAME"),
					PApplication.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}			
		
		return true;		

	}

	/**
	 * The name is read-only in edit mode, so updating keeps the key the set was opened with.
	 */
	private JPanel userDefParamSetNamePanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(BorderFactory.createTitledBorder("Specify"));

		JLabel setNameLbl = new JLabel("User Defined Parameter Set Name: ");
		setNameLbl.setDisplayedMnemonic('U');
		setNameLbl.setLabelFor(itsSetNameTxtField);

		panel.add(setNameLbl);
		panel.add(itsSetNameTxtField);

		if (itsIsEditDialog) {
			itsSetNameTxtField.setEditable(false);
		} else {
			itsSetNameTxtField.setEditable(true);
		}

		return panel;
	}
	
	/**
	 * In add mode this is still the empty map from the field initializer, because
	 * writeUserDefinedParamSetMap builds and writes its own local map.
	 */
	public Map getUserDefParamSetMap(){	
		
		return itsUserDefParamSetMap;
	}

}
