/*
 * Builds and runs a modal-style settings dialog for a primer search on exon-exon junctions: primer
 * length, target Tm or Ta with tolerance, amplicon length, result count, and a checkbox table of
 * junction locations. The constructor reads the last saved PrimerParameters from a serialized
 * file, or makes a fresh SYBRGreenPrimerParams, and every field is seeded with that object's
 * current value, bounds and default. On Search the focused field is bounds-checked, all fields are
 * copied back into the same object, and length rules are enforced. If they pass, the object is
 * serialized back to the same file and the dialog is disposed; callers read the result through
 * getParameters. The advanced dialog is given the same parameter object, so edits made there and
 * here land in one shared instance.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Uses the inherited OK, Cancel and Help buttons, button listener, focus manager and itsOption.
 * The OK button is relabelled as Search, and every button is routed through actions().
 */
public class JunctionSYBRPrimerSearchDlg extends PAbstractDlg {



	
	
	private JLabel itsSequenceLabel;
	private PApplication itsApp;
	/**
	 * Replaced in init() with the parent TopFrame's selected sequence info; it starts as an empty
	 * list only until then.
	 */
	public List itsSelectedSeqList = new ArrayList();
	SelectionTableModel itsSelectionModel;
	JTable itsTable;
	JScrollPane itsScrollPane;
	public static final int COL_WIDTH = 6 ;
	/**
	 * Passed as the last argument to every FloatField constructor in initPrimerParamTab.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * One table row per element. The constructor replaces this list with its locnList argument
	 * before init() builds the table model from it.
	 */
	List itsExonLocationList = new ArrayList();

	public JButton itsSelectAllBtn;
	public JButton itsClearAllBtn;

	/**
	 * Code passed to showAdvanceParamDlg when the primer-level Advanced button is pressed;
	 * PRIMER_PAIR_PARAM is used for the pair-level button.
	 */
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;
	/**
	 * Upper limit, exclusive, on the gap between minimum and maximum primer length accepted by
	 * Search. Lengths 18 and 42 differ by 24 and pass; 18 and 43 differ by 25 and are refused with
	 * a message.
	 */
	private final int LENGTH_RANGE = 25;
	private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
	private JButton itsPairAdvBtn;
	private JButton itsReactionBtn;
	private JRadioButton itsOptTARadioBtn;
	private JRadioButton itsOptTMRadioBtn;
	private FloatField itsTargetTATextFld;
	private FloatField itsTargetTMTextFld;
	private FloatField itsTaToleranceTextFld;
	private FloatField itsTmToleranceTextFld;
	private JLabel itsTmPlusMinusLbl;
	private JLabel itsTaPlusMinusLbl;
	private JLabel itsTmDgrLbl;
	private JLabel itsTaDgrLbl;
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	private IntegerField itsPrimerNoTxtFld;
	/**
	 * The single parameter instance that the fields read from, saveValues writes into,
	 * AdvancePrimerSearchDlg edits, writePrimerParam serializes and getParameters returns.
	 */
	private PrimerParameters itsPrimerSearchParams;

	private AdvancePrimerSearchDlg itsAdvanceDlg;

	private String itsAdvPrimerSearchHelpFile = "";
	private String itsHelpFile = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	/**
	 * Reported by isMultiplexing(). It starts false and nothing shown here changes it; saveValues
	 * separately forces the parameters' own multiplex flag to false.
	 */
	protected boolean isMultiplex = false;
	
	String itsExonHelpFile;
	
	public boolean isMultiplexing() {
		return isMultiplex;
	}

	/**************************************************************************************************************
	 * Writes the primer search preferences to the disk in binary mode.
	 **************************************************************************************************************/
	private void writePrimerParam() {
		// The path is user.dir, then DATA_FILES_FOLDER, then SYBR_JUNCTION_SEARCH_PARAM, joined
		// with the platform separator. It must match readPrimerParam exactly or saved settings
		// will not be found next time. An IOException is only printed, so Search still closes the
		// dialog.
		try {
			ObjectOutputStream oostream = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir") 
							+ System.getProperty("file.separator") 
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("SYBR_JUNCTION_SEARCH_PARAM")));
			oostream.writeObject(itsPrimerSearchParams);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/****************************************************************************************************************
	 * Reads the primer search parameters, which will be already set to proper
	 * default values if they are launched first time, from disk
	 ****************************************************************************************************************/
	private PrimerParameters readPrimerParam() {
		PrimerParameters primerParam = null;
		try {
			// Any failure (missing file, stream error, unknown class, or a stored object that is
			// not a SYBRGreenPrimerParams) is swallowed and leaves primerParam null. In that case
			// a new default object is returned, so the dialog always has parameters to seed its
			// fields.
			ObjectInputStream oistream = new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir") 
							+ System.getProperty("file.separator") 
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("SYBR_JUNCTION_SEARCH_PARAM")));
			primerParam = (SYBRGreenPrimerParams) oistream.readObject();
			oistream.close();
		} catch (Exception ioe) {

		}

		if (primerParam == null)
			primerParam = new SYBRGreenPrimerParams();

		return primerParam;
	}

	// Return the search parameters
	public Object getParameters(){
		// Returns the live object the dialog edited, not a copy, so changes made after Search are
		// visible to the caller.
		return itsPrimerSearchParams ;
	}
	
	// Set the default parameters for all text fields.
	public void defaultValues() {
			// Each field resets to the default it was built with in initPrimerParamTab, taken from
			// the parameters' *Default getters. The parameter object itself is untouched until the
			// next Search. Selecting the Ta radio button fires TATMRBListener, which switches the
			// enabled fields to the Ta side.
			try {
				itsTargetTMTextFld.setValue(
						itsTargetTMTextFld.getDefaultValue());
				itsTargetTATextFld.setValue(
						itsTargetTATextFld.getDefaultValue());
				itsTmToleranceTextFld.setValue(
						itsTmToleranceTextFld.getDefaultValue());
				itsTaToleranceTextFld.setValue(
						itsTaToleranceTextFld.getDefaultValue());
				itsMinPrimerLenTextFld.setValue(
						itsMinPrimerLenTextFld.getDefaultValue());
				itsMaxPrimerLenTextFld.setValue(
						itsMaxPrimerLenTextFld.getDefaultValue());
				itsPrimerNoTxtFld.setValue(
						itsPrimerNoTxtFld.getDefaultValue());
				itsMinProductTextFld.setValue(
						itsMinProductTextFld.getDefaultValue());
				itsMaxProductTextFld.setValue(
						itsMaxProductTextFld.getDefaultValue());
				itsOptTARadioBtn.setSelected(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	
	/**
	 * Dispatches on the action command. "Reaction", "Primer" and "Primer Pair" are fixed commands
	 * set in initPrimerParamTab; the others are button labels looked up from MenuBundle, so they
	 * must match the text the buttons were created with.
	 */
	protected void actions(ActionEvent event) {
		if (event.getActionCommand().equals("Reaction")) {
			// The application is fetched from the parent frame on demand, just to supply the
			// current reaction conditions to the reaction dialog.
			itsApp = ((TopFrame) itsParentFrame).getApp();
			new ReactionConditionDlg(itsParentFrame, itsApp		
							.getReactionConditions()).showDlg();
		}
		if (event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			// Counts unchecked junction rows. If every row is unchecked the search is refused; an
			// empty table gives 0 == 0 and is refused the same way.
			int row_count = itsTable.getRowCount();
			int non_selected_count = 0;
			int total_rows = row_count;

			for (int row = 0; row < row_count; row++) {
				if (!((Boolean) itsTable.getModel().getValueAt(row, 0))
						.booleanValue())
					non_selected_count++;

			}
			if (non_selected_count == total_rows) {
				JOptionPane.showMessageDialog(this,
						MSGBundle.getValue("SELECT_ONE_JUNCTION"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				// setValues copies the fields into itsPrimerSearchParams and returns false if the
				// focused field is out of range. In that case nothing else happens and the dialog
				// stays open.
				if (setValues()) {
					if (Math
							.abs(itsPrimerSearchParams.getMaxLength()
									- itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE) {
						// saveValues has already swapped reversed pairs, so these Math.min calls
						// simply yield the stored minimums.
						int min_primer_size = Math.min(itsPrimerSearchParams
								.getMinLength(), itsPrimerSearchParams
								.getMaxLength());
						int min_product_size = Math.min(
								itsPrimerSearchParams.getMinProductLen(),
								itsPrimerSearchParams.getMaxProductLen());

						// saveValues always sets entireSeq to false, so after setValues succeeds
						// this first branch, with the product-length check, is the one taken.
						if (!itsPrimerSearchParams.getEntireSeq()) {
							// The shortest amplicon must be more than twice the shortest primer.
							// With a minimum primer of 18, a minimum product of 37 passes but 36
							// is refused and focus moves to the minimum product field.
							if (min_product_size > 2 * min_primer_size) {
								itsOption = 0;

								// The parameters are written before dispose(), so the saved file
								// holds exactly the values that were accepted.
								writePrimerParam();

								dispose();
							} else {
								JOptionPane.showMessageDialog(getParent(),
										MSGBundle.getValue("SMALL_PROD_LEN"),
										PApplication.APP_TITLE,
										JOptionPane.INFORMATION_MESSAGE);
								itsMinProductTextFld.grabFocus();
							}
						} else {
							if (setValues()) {
								writePrimerParam();

								itsOption = 0;
								dispose();
							}
						}
					} else {
						JOptionPane.showMessageDialog(getParent(),
								MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " "
										+ LENGTH_RANGE + ".",
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
						itsMaxPrimerLenTextFld.grabFocus();
					}
				}
			}
		} else if (event.getActionCommand().equals(
				MenuBundle.getValue("CLEARALL_BTN"))) {
			// Unchecks every row by writing false into column 0. The model's setValueAt fires no
			// event, so fireTableDataChanged is needed for the table to repaint.
			int row_count = itsTable.getRowCount();

			for (int row = 0; row < row_count; row++) {
				itsTable.getModel().setValueAt(new Boolean(false), row, 0);

			}
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
		} else if (event.getActionCommand().equals(
				MenuBundle.getValue("EDIT_SELECTALL"))) {
			// Same as Clear All, but checks every row.
			int row_count = itsTable.getRowCount();

			for (int row = 0; row < row_count; row++) {
				itsTable.getModel().setValueAt(new Boolean(true), row, 0);

			}
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
		} else if (event.getActionCommand().equals("Primer")) {
			// The focused field must be in range before the advanced dialog opens. Afterwards
			// focus returns to whichever target field, Tm or Ta, is currently enabled.
			if (checkBounds()) {
			itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
			if (itsOptTMRadioBtn.isSelected())
				itsTargetTMTextFld.grabFocus();
			else
				itsTargetTATextFld.grabFocus();
			}

		} else if (event.getActionCommand().equals("Primer Pair")) {
			if (checkBounds()) {
			itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
			itsMinProductTextFld.grabFocus();
			}

		} else if (event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

			try {
				if (checkBounds()) {
					// Help opens the file passed as primerDesignHelpFile, held in itsExonHelpFile,
					// not itsHelpFile. It is also gated on the focused field being in range.
					itsHelpDialog = new HelpDialog(
							(TopFrame) itsParentFrame, 
							itsExonHelpFile);
					itsHelpDialog.showHelp();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}
	}

	/**
	 * The order of steps matters: the location list and parameters must be in place before
	 * initializeComponents and setDialogProperties, because the table model and every field are
	 * built from them.
	 */
	public JunctionSYBRPrimerSearchDlg(TopFrame f, 
									List locnList, 
									String advanceHelpFile,
									String advanceHelpIndex, 
									String helpFile, 
									String primerDesignHelpFile) {
		
			super(f, MenuBundle.getValue("SYBR_EXON_PROBE_DLG_TITLE"));
			itsExonLocationList = locnList;

			// Read before any component exists, since initPrimerParamTab seeds every field and the
			// advanced dialog from this object.
			itsPrimerSearchParams = readPrimerParam();
			itsAdvPrimerSearchHelpFile = advanceHelpFile;
			itsAdvPrimerSearchHelpIndex = advanceHelpIndex;
			itsHelpFile = helpFile;
			itsExonHelpFile = primerDesignHelpFile ;
			initializeComponents();
			setDialogProperties();
		
	}

	private void setDialogProperties() {
		try {
			// A BadRangeException from init is only printed. Layout and pack still run, so the
			// dialog opens with whatever components were built.
			init();
		} catch (BadRangeException bre) {
			bre.printStackTrace();
		}
		setLayout();
		pack();
	}

	// initialize all components
	public void init() throws BadRangeException {
		// The tab builders run before the button wiring below, because the Advanced and Reaction
		// buttons they create get their listeners here.
		super.initializeComponents();
		initSearchParamTab();
		initPrimerParamTab();
		
		// Get the selected sequence information from the parent frame
		itsSelectedSeqList = ((TopFrame) getParent()).getSelectedSeqInfo();
		
		//create default button 
		itsDefaultButton = new JButton(MenuBundle
				.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		
		//get the bundle application to change the OK button to search
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		
		//add listener for the defaul button
		itsDefaultButton.addActionListener(itsBtnListener);
		
		//add listener for the primer and primer pair advance buttons
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		
		//add listener to the Reaction conditions button
		itsReactionBtn.addActionListener(itsBtnListener);
		
		// None of these auxiliary buttons may become the root pane's default button.
		itsDefaultButton.setDefaultCapable(false);
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
		itsReactionBtn.setDefaultCapable(false);
		// All four bottom buttons are capped at the Default button's preferred size. The BoxLayout
		// in btnPanel then cannot stretch them, and they line up at one width.
		itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
	}

	// Set up the layout of the dialog
	protected void setLayout() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(createPrimerParamPanel());
		mainPanel.add(createSearchParamPanel());
		mainPanel.add(btnPanel());
		getContentPane().add(mainPanel);
	}

	// Intialize the search parameter tab
	protected void initSearchParamTab() {
		itsSequenceLabel = new JLabel(MenuBundle.getValue("SEQUENCE"));

		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		// Every row starts checked, so a search can run on all junctions without any clicks.
		itsSelectionModel = new SelectionTableModel(itsExonLocationList);

		itsTable = new JTable(itsSelectionModel);
		itsTable.setPreferredScrollableViewportSize(new Dimension(300, 70));
		// Column 0 holds the checkbox and is pinned at 25 pixels by setting min, max, current and
		// preferred widths together, so resizing cannot widen it.
		itsTable.getColumnModel().getColumn(0).setMaxWidth(25);
		itsTable.getColumnModel().getColumn(0).setMinWidth(25);
		itsTable.getColumnModel().getColumn(0).setWidth(25);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(25);

		itsScrollPane = new JScrollPane(itsTable);

	}

	// Intialize the Primer Param Tab
	protected void initPrimerParamTab() {
		try {
			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			// Create the Advanced Primer Dialog and JButtons.

			itsAdvanceDlg = new AdvancePrimerSearchDlg(
					(PrimerParameters) itsPrimerSearchParams, this,
					itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);

			itsPrimerAdvBtn = new JButton(MenuBundle
					.getValue("ADVANCE_BTN"));
			itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvBtn.setMnemonic('N');
			itsPairAdvBtn.setMnemonic('V');

			// Fixed commands let actions() tell apart the two Advanced buttons, which share the
			// same bundle label.
			itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");

			itsReactionBtn = new JButton(MenuBundle
					.getValue("REACTION_CONDITION_BUTTON"));
			itsReactionBtn.setMnemonic('R');
			itsReactionBtn.setActionCommand("Reaction");

			// The primer Advanced button is sized to match the Reaction button that sits beside it
			// in primerPanel.
			itsPrimerAdvBtn.setPreferredSize(itsReactionBtn
					.getPreferredSize());

			// Create Text Fields
			itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams
					.getMinLength(), itsPrimerSearchParams.getMinLengthLR(),
					itsPrimerSearchParams.getMinLengthUR(),
					itsPrimerSearchParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(6);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);

			itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams
					.getMaxLength(), itsPrimerSearchParams.getMaxLengthLR(),
					itsPrimerSearchParams.getMaxLengthUR(),
					itsPrimerSearchParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(6);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);

			itsTargetTATextFld = new FloatField(itsPrimerSearchParams
					.getIdealTa(), itsPrimerSearchParams.getIdealTaLR(),
					itsPrimerSearchParams.getIdealTaUR(),
					itsPrimerSearchParams.getIdealTaDefault(), MAX_DIGITES);
			itsTargetTATextFld.setColumns(6);
			itsTargetTATextFld.validateOnFocusLost(true);

			itsTargetTMTextFld = new FloatField(itsPrimerSearchParams
					.getIdealTm(), itsPrimerSearchParams.getIdealTmLR(),
					itsPrimerSearchParams.getIdealTmUR(),
					itsPrimerSearchParams.getIdealTmDefault(), MAX_DIGITES);
			itsTargetTMTextFld.setColumns(6);
			itsTargetTMTextFld.validateOnFocusLost(true);

			itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams
					.getTaTolrence(), itsPrimerSearchParams.getTaTolrenceLR(),
					itsPrimerSearchParams.getTaTolrenceUR(), itsPrimerSearchParams
							.getDefaultTaTolrence(), MAX_DIGITES);
			itsTaToleranceTextFld.setColumns(6);
			itsTaToleranceTextFld.validateOnFocusLost(true);

			itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams
					.getTmTolerance(), itsPrimerSearchParams
					.getTmToleranceLR(), itsPrimerSearchParams
					.getTmToleranceUR(), itsPrimerSearchParams
					.getTmToleranceDefault(), MAX_DIGITES);
			itsTmToleranceTextFld.setColumns(6);
			itsTmToleranceTextFld.validateOnFocusLost(true);

			// Create Radio Buttons
			itsOptTARadioBtn = new JRadioButton(MenuBundle
					.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic('A');
			itsOptTMRadioBtn = new JRadioButton(MenuBundle
					.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic('T');

			// The group makes Tm and Ta targeting exclusive, matching the single optimizeTm flag
			// stored in the parameters.
			ButtonGroup optTaTmBtnGrp = new ButtonGroup();
			optTaTmBtnGrp.add(itsOptTARadioBtn);
			optTaTmBtnGrp.add(itsOptTMRadioBtn);

			TATMRBListener tatmRBListener = new TATMRBListener();

			// maintain the state of the radiobutton depending on the stored
			// search parameters.
			itsOptTARadioBtn.addItemListener(tatmRBListener);
			itsOptTMRadioBtn.addItemListener(tatmRBListener);

			// Listeners are attached before selection, so selecting the stored choice runs
			// TATMRBListener. The explicit call below also sets the field states when the
			// selection raised no SELECTED event.
			itsOptTARadioBtn
					.setSelected(!itsPrimerSearchParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());

			setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());

			// PPair Text Fields

			itsMinProductTextFld = new IntegerField(itsPrimerSearchParams
					.getMinProductLen(), itsPrimerSearchParams
					.getMinProductLenLR(), itsPrimerSearchParams
					.getMinProductLenUR(), itsPrimerSearchParams
					.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(6);
			itsMinProductTextFld.validateOnFocusLost(true);

			itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams
					.getMaxProductLen(), itsPrimerSearchParams
					.getMaxProductLenLR(), itsPrimerSearchParams
					.getMaxProductLenUR(), itsPrimerSearchParams
					.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(6);
			itsMaxProductTextFld.validateOnFocusLost(true);

			itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams
					.getAlternateOligoCount(), itsPrimerSearchParams
					.getAltOligoCountLR(), itsPrimerSearchParams
					.getAltOligoCountUR(), itsPrimerSearchParams
					.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(6);
			itsPrimerNoTxtFld.validateOnFocusLost(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * true enables the Tm target, Tm tolerance and their labels and disables the Ta ones; false
	 * does the reverse. Enabled fields get a white background and disabled ones take the dialog
	 * background.
	 */
	void setPrimerTMTextFldEnabled(boolean enable) {
		// enable the Tm fields
		itsTmPlusMinusLbl.setEnabled(enable);
		itsTmDgrLbl.setEnabled(enable);
		itsTargetTMTextFld.setEnabled(enable);
		itsTmToleranceTextFld.setEnabled(enable);
		// the TA fields get the opposite state
		itsTargetTATextFld.setEnabled(!enable);
		itsTaToleranceTextFld.setEnabled(!enable);
		itsTaPlusMinusLbl.setEnabled(!enable);
		itsTaDgrLbl.setEnabled(!enable);

		// make all fields that are enabled white and general background
		// all disabled fields.
		if (enable) {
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
	 * Only the component holding focus is checked; the others validated themselves on focus loss.
	 * If focus is not in a PJTextField, for example on a button or the table, the result is true.
	 */
	private boolean checkBounds() {
		boolean bounds = true;

		Component c = getFocusOwner();
		// if the cursor is in a text field
		// then check its value is within bounds
		if (c instanceof PJTextField) {
			bounds = ((PJTextField) c).validateText();
			
			try {

				if (!bounds) {
					// getValue is called only after validation failed. Any TKOutOfRangeException
					// it raises is caught and printed, and the false result still stands.
					if (c instanceof IntegerField) {
						((IntegerField) c).getValue();
					}

					if (c instanceof FloatField) {
						((FloatField) c).getValue();
					}
				}
			}
			 catch (TKOutOfRangeException toore) {
toore.printStackTrace();
			}
		}

		return bounds;
	}

	/**
	 * Copies the values of the dialog fields into the search parameters.
	 */
	private boolean saveValues() {
		try {
			if (!checkBounds())
				return false;

			// Reads every field and can raise TKOutOfRangeException, which is caught below and
			// turned into false, leaving any setters already called applied.
			itsPrimerSearchParams.setMultiplex(false);
			itsPrimerSearchParams
					.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams
					.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams
					.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld
					.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld
					.getValue());

			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld
					.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld
					.getValue());

			// If the min primer length is greater than the max primer
			// length then swap the values
			if (itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams
					.getMaxLength()) {
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld
						.getValue());
				itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld
						.getValue());
			}

			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld
					.getValue());
			itsPrimerSearchParams.setMinProductLen((int) itsMinProductTextFld
					.getValue());
			itsPrimerSearchParams.setMaxProductLen((int) itsMaxProductTextFld
					.getValue());

			// If the min product length is greater than the max product
			// length then swap the values
			if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams
					.getMaxProductLen()) {
				itsPrimerSearchParams
						.setMinProductLen(itsMaxProductTextFld.getValue());
				itsPrimerSearchParams
						.setMaxProductLen(itsMinProductTextFld.getValue());
			}

			// These settings are forced to fixed values on every Search, whatever was stored or
			// set in the advanced dialog.
			itsPrimerSearchParams.setEntireSeq(false);
			itsPrimerSearchParams.setAvoidCHomology(false);
			itsPrimerSearchParams.setAvoidTemplateStruct(false);
			// Primers are designed on the exon-exon junctions in single
			// (non-multiplex) mode.
			itsPrimerSearchParams.setMultiplex(false);
			itsPrimerSearchParams	.setSearchLocation(2);
		
			// Populate the array with the selected rows
			List arr = new ArrayList();

			// Collects column 2, the location, as a string for each row whose checkbox value
			// prints as "true". With three rows checked, checked and unchecked, the list holds the
			// first two locations in table order.
			for (int i = 0; i < itsTable.getModel().getRowCount(); i++) {
				if (itsTable.getModel().getValueAt(i, 0).toString()
						.equalsIgnoreCase("true")) {
					arr.add(itsTable.getModel().getValueAt(i, 2).toString());
				}
			}
			itsPrimerSearchParams.setSelectedExonsList(arr);

			return true;
		} catch (TKOutOfRangeException te) {
te.printStackTrace();
		}

		return false;
	}

	/**
	 * This call calls the savevalues and sets the new values for the parameters
	 */
	public boolean setValues() {
		boolean bounds = checkBounds();

		if (!bounds)
			return bounds;

		try {
			return saveValues();
		} catch (Exception e) {
e.printStackTrace();
		}

		return true;
	}

	private JPanel createPrimerParamPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		panel.add(primerPanel());
		panel.add(primerPairPanel());

		return panel;
	}

	private JPanel createSearchParamPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Puts the junction table and its Select All and Clear All buttons, right-aligned, under
		// one titled border.
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("EXON_SELECTION")));
		panel.add(itsScrollPane);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsSelectAllBtn);
		btnPanel.add(itsClearAllBtn);
		panel.add(btnPanel);
		return panel;
	}

	/**
	 * Three grids of three rows line up side by side. The radio buttons and length label sit
	 * beside the targets and minimum length, and those beside the tolerances and maximum length.
	 */
	private JPanel primerPanel() {
		// Create return
		JPanel returnPanel;

		JLabel itsLengthRangeLabel = new JLabel(MenuBundle
				.getValue("LENGTH_RANGE_LBL"));
		itsLengthRangeLabel.setDisplayedMnemonic('L');
		itsLengthRangeLabel.setLabelFor(itsMinPrimerLenTextFld);

		JLabel itsToLabel = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsToLabel.setLabelFor(itsMaxPrimerLenTextFld);

		JPanel radioPanel = new JPanel(new GridLayout(3, 1));
		radioPanel.add(itsOptTMRadioBtn);
		radioPanel.add(itsOptTARadioBtn);
		radioPanel.add(itsLengthRangeLabel);

		JPanel valPanel = new JPanel(new GridLayout(3, 1));
		JPanel valPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		valPanel1.add(itsTargetTMTextFld);
		valPanel1.add(itsTmPlusMinusLbl);
		JPanel valPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		valPanel2.add(itsTargetTATextFld);
		valPanel2.add(itsTaPlusMinusLbl);
		JPanel valPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		valPanel3.add(itsMinPrimerLenTextFld);
		valPanel3.add(itsToLabel);
		valPanel.add(valPanel1);
		valPanel.add(valPanel2);
		valPanel.add(valPanel3);

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsReactionBtn);
		btnPanel.add(itsPrimerAdvBtn);

		JPanel colPanel = new JPanel(new GridLayout(3, 1));
		JPanel colPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		colPanel1.add(itsTmToleranceTextFld);
		colPanel1.add(itsTmDgrLbl);
		JPanel colPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		colPanel2.add(itsTaToleranceTextFld);
		colPanel2.add(itsTaDgrLbl);
		JPanel colPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		colPanel3.add(itsMaxPrimerLenTextFld);
		colPanel3.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		colPanel.add(colPanel1);
		colPanel.add(colPanel2);
		colPanel.add(colPanel3);

		returnPanel = new JPanel();
		returnPanel.setLayout(new BoxLayout(returnPanel, BoxLayout.Y_AXIS));

		JPanel rowPanel = new JPanel();
		// The grid has one fixed row, so its four children form four equal columns, the second an
		// empty spacer.
		rowPanel.setLayout(new GridLayout(1, 3));
		rowPanel.add(radioPanel);
		rowPanel.add(new JPanel());
		rowPanel.add(valPanel);
		rowPanel.add(colPanel);

		returnPanel.add(rowPanel);
		returnPanel.add(btnPanel);
		returnPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PRIMER_PARAM_BORDER_TITLE")));

		return returnPanel;
	}

	/**
	 * Labels sit in the left column and values in the right; the blank label keeps the three rows
	 * aligned with the Advanced button row.
	 */
	private JPanel primerPairPanel() {
		JLabel itsToLabel = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
		itsToLabel.setLabelFor(itsMaxProductTextFld);

		JLabel itsPrimerNoLabel = new JLabel(MenuBundle
				.getValue("PRIMERNO_LBL"));
		itsPrimerNoLabel.setDisplayedMnemonic('P');
		itsPrimerNoLabel.setLabelFor(itsPrimerNoTxtFld);

		JPanel valPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		valPanel.add(itsMinProductTextFld);
		valPanel.add(itsToLabel);
		valPanel.add(Box.createHorizontalStrut(17));
		valPanel.add(itsMaxProductTextFld);
		valPanel.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));
		JPanel primerNoValPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerNoValPanel.add(itsPrimerNoTxtFld);

		JLabel amplLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		amplLbl.setDisplayedMnemonic('M');
		amplLbl.setLabelFor(itsMinProductTextFld);

		JPanel labelsPanel = new JPanel(new GridLayout(0, 1));
		labelsPanel.add(amplLbl);
		labelsPanel.add(itsPrimerNoLabel);
		labelsPanel.add(new JLabel(" "));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(itsPairAdvBtn);

		JPanel valuePanel = new JPanel(new GridLayout(0, 1));
		valuePanel.add(valPanel);
		valuePanel.add(primerNoValPanel);
		valuePanel.add(buttonPanel);

		JPanel pairPanel = new JPanel();
		pairPanel.setLayout(new GridLayout(1, 2));
		pairPanel.add(labelsPanel);
		pairPanel.add(valuePanel);

		pairPanel
				.setBorder(BorderFactory.createTitledBorder(MenuBundle
						.getValue("PPAIR_BORDER_TITLE")));

		return pairPanel;
	}

	private JPanel btnPanel() {

		// Installs the inherited text-field focus manager as the current Swing FocusManager, which
		// affects keyboard focus handling for the whole application while it is set.
		FocusManager.setCurrentManager(itsTKFldFocusManager);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());
		JPanel pp = new JPanel();
		pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
		JPanel sp = new JPanel();
		sp.add(itsDefaultButton);
		pp.add(itsOkBtn);
		pp.add(Box.createRigidArea(new Dimension(5, 5)));
		pp.add(itsCancelBtn);
		pp.add(Box.createRigidArea(new Dimension(5, 5)));
		pp.add(itsHelpBtn);
		pp.add(Box.createRigidArea(new Dimension(5, 5)));
 	
		itsDefaultButton.addActionListener(itsBtnListener);
		
		btnPanel.add(sp, BorderLayout.WEST);
		btnPanel.add(pp, BorderLayout.EAST);
 
		
		// Keys the focus manager must not consume, so the Help/Default
		// shortcuts and Escape keep working
		char[] ignore_chars = { 'H', 'D' };
		int[] ignore_keyCodes = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignore_chars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignore_keyCodes);
		// The same TKFldMouseListener instance is shared by the Help and Default buttons.
		TKFldMouseListener mouseList = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mouseList);
		itsDefaultButton.addMouseListener(mouseList);

		return btnPanel;
	}

	/**
	 * Picks the mode by comparing the button text with the bundle labels, so the labels here must
	 * equal those used to create the radio buttons.
	 */
	private class TATMRBListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Ignore deselection events
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;
			if (e.getSource() instanceof JRadioButton) {
				// get selected item.
				JRadioButton rb = (JRadioButton) e.getSource();
				if (rb.getText().equals(
						MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
					setPrimerTMTextFldEnabled(false);
				} else if (rb.getText().equals(
						MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
					setPrimerTMTextFldEnabled(true);
				}
			}
		}
	};

	/**
	 * A fixed-size table built once from the location list: column 0 is a Boolean checkbox, column
	 * 1 a constant label, and column 2 the location object as given.
	 */
	class SelectionTableModel extends AbstractTableModel {
		List itsExonLocationList = new ArrayList();
		Object data[][];

		String columnNames[] = {" ", MenuBundle.getValue("EXON_EXON_JUNCTION"),
				MenuBundle.getValue("LOCATION")};

		SelectionTableModel(List exonlocationList) {
			itsExonLocationList = exonlocationList;
			// One row per location. A null list would fail here on size().
			data = new Object[itsExonLocationList.size()][3];
			for (int i = 0; i < itsExonLocationList.size(); i++) {
				data[i][0] = new Boolean(true);
				data[i][1] = "Exon-Exon";
				data[i][2] = itsExonLocationList.get(i);
			}

		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		/**
		 * The class is taken from row 0, so column 0 reports Boolean and the JTable renders and
		 * edits it as a checkbox.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			// Note that the data/cell address is constant,
			// no matter where the cell appears onscreen.
			if (col == 0) {
				return true;
			} else {
				return false;
			}
		}

		// Only column 0 is editable; columns 1 and 2 are not edited by the user

		public void setValueAt(Object value, int row, int col) {
				// Stores the value without firing a table event. The bulk Select All and Clear All
				// paths in actions() fire fireTableDataChanged themselves.
				data[row][col] = value;
		}
	}
}
