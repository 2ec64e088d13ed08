/*
 * Collects the settings for evaluating a predesigned TaqMan probe, a primer pair, or both, against
 * the first selected sequence, and keeps them between runs in a serialized
 * EvaluateTaqManSearchParameters file. The constructor loads the saved object, or makes a fresh
 * one, and builds every field from its TaqManParameters and TaqManPrimerParameters. It then lays
 * out the panels and restores the saved combo selections, which makes TypeSelectionListener set
 * enable states and swap panels. On OK, actions runs checkBounds, checkInputValues, setValues and
 * finalValCheck in that order. Only when all of them pass does it write the object back to the
 * file and dispose the dialog, after which callers read the result through getParameters.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.OligoParameters;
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
import java.awt.BorderLayout;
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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Dialog to retrieve primer paramaters for  primers for a sequence from user.
 */
public class EvaluateTaqManDlg extends AbstractAdvDlg{

	/**
	 * Indexes of the oligo-type combo box, in the order its labels are added. setValues and
	 * TypeSelectionListener switch on them, so reordering the combo entries would change which
	 * branch runs.
	 */
	private final int EVAL_TAQMAN                 = 0;
	private final int EVAL_PRIMER                 = 1;
	private final int EVAL_BOTH                   = 2;
	/**
	 * Length of the primer pair array: the sense sequence goes at index 0 and the antisense
	 * sequence at index 1.
	 */
	private final int PPAIR_SEQ_ARR_SIZE          = 2;
	/**
	 * Column width of the three sequence text fields.
	 */
	private final int SEQ_FLD_SIZE                =22;
	/**
	 * Characters the sequence fields accept. Both cases of A, T, G and C are listed, so lowercase
	 * typing is accepted while setShowCaps displays capitals.
	 */
	private final char[] ALLOWED_CHARS            =
			{'a','t','g','c','A','T','G','C'};
	/**
	 * Column width of every numeric field; it is also passed as the last constructor argument of
	 * each FloatField.
	 */
	private final int MAX_DIGITES                 =8;
	private final int MIN_SEQ_LENGTH              = 1;
	/**
	 * Lower bound of the primer and TaqMan length fields in the location mode, and the number
	 * quoted in the minimum-bases messages of the sequence fields.
	 */
	private final int MIN_PRIMER_LENGTH           =10;
	/**
	 * Upper bound of the same three length fields, so a location-mode oligo can be 10 to 99 bases.
	 */
	private final int MAX_PRIMER_LENGTH           =99;
	/**
	 * Exclusive limit on max minus min length for primers and for TaqMan probes, checked in
	 * finalValCheck. For example, a 18 to 27 range gives 9 and passes, while 18 to 28 gives 10 and
	 * fails.
	 */
	private final int LENGTH_RANGE_DIFF           =10;
	/**
	 * Read from MenuBundle MIN_RANGE and MAX_RANGE in initTxtFlds and passed to each sequence
	 * StringField together with ALLOWED_CHARS.
	 */
	private int itsMinValue;
	private int itsMaxValue;
	private int itsSnpCount;
	/**
	 * Length of the selected sequence, used as the upper bound of the three location fields.
	 */
	private int itsSeqLength;
	/**
	 * Help file opened by the Help button through HelpDialog.
	 */
	private String itsHelpFileName;
	//Advance dialog help Indexes
	private String itsAdvPrimerSearchHelpIndex; //Primer Advance parameters dialog
	private String itsAdvTaqManSearchHelpIndex;	//TaqMan advance parameters dialog
	private String itsSearchTaqManHelpIndex;	//Design TaqMan parameters dialog

	/**
	 * Index 0 is by sequence and index 1 is by location and length. The index is saved as the
	 * input type of the parameters and restored by getPersistedValues.
	 */
	private JComboBox itsInputTypeCmbBox; //Combo box to select type of sequence input
	// By Sequence or By Location and Length.
	private JComboBox itsOligoTypeCmbBox; // Combo box to select which oligos are evaluated
	/**
	 * Sequence fields used in the by-sequence mode. They are cleared whenever their oligo type is
	 * switched off.
	 */
	StringField itsTaqManTxtFld;
	StringField itsSenseTxtFld;
	private StringField itsAntiSenseTxtFld;
	private IntegerField itsSPrimerLenTxtFld;     //Sense Primer Length text field
	private IntegerField itsSPrimerLocTxtFld;   //Sense Primer Location text field
	private IntegerField itsASPrimerLenTxtFld;  //Antisence primer Length text field
	private IntegerField itsASPrimerLocTxtFld;  //Antisence primer Location text field
	/**
	 * TaqMan probe length and location, read only in the by-location mode.
	 */
	private IntegerField itsTaqManLenTxtFld;
	private IntegerField itsTaqManLocTxtFld;
	private IntegerField itsMinProductTxtFld;  //Minimum product length text field
	private IntegerField itsMaxProductTxtFld;  //Maximum product length text field
	private IntegerField itsPrimerMinLenTxtFld; //Primer minimun length text field
	private IntegerField itsPrimerMaxLenTxtFld; //Primer maximum length text field
	/**
	 * TaqMan length range bounds. They are always written to TaqManParameters, and their
	 * difference is tested against LENGTH_RANGE_DIFF when only primers are evaluated.
	 */
	private IntegerField itsTaqManMinLenTxtFld;
	private IntegerField itsTaqManMaxLenTxtFld;
	private IntegerField itsTaqManNoTxtFld;       //No. of taqman probe text field
	private FloatField itsPrimerTmDIffTxtFld;    //Primers Tm difference text field
	private FloatField itsPrimerTmTolDiffTxtFld; //Primers Tm tolerance difference
	/**
	 * The TaqMan Tm fields start from the same getters as the primer Tm fields. setValues writes
	 * whichever pair is active into the single TqPrmTmDiff setting.
	 */
	private   FloatField itsTaqManTmDiffTxtFld;    //TaqMan Tm difference text field
	private   FloatField itsTaqManTmTolDiffTxtFld;
	/**
	 * Not editable; it shows the accession number of the first selected sequence.
	 */
	private StringField itsAccNoFld; // field to display AccessionNumber
	private JButton itsDefaultBtn; // Button to specify default values
	/**
	 * The two Advanced buttons share mnemonic V. Only one of them is placed in the search panel at
	 * a time, because each search panel adds just its own button.
	 */
	private JButton itsPrimerAdvBtn; //Primer Advance Parameters Dialog button
	private JButton itsTaqManAdvBtn; //TaqMan Advance Parameters Dialog button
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
	/**
	 * Labels that mark the 5' and 3' ends beside each sequence field in the by-sequence layout.
	 * Each row has its own instances, because a Swing component can sit in only one container.
	 */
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
	 * Containers whose single child is replaced when a combo selection changes. The listener
	 * removes child 0 and adds a freshly built panel.
	 */
	private JPanel itsInputParamPanel;
	private JPanel itsSearchParamPanel;

	/**
	 * References taken from itsTaqManSearchParameters in readTaqManParam. The fields read from
	 * them, setValues writes into them, and writeTaqManSearchParam puts them back before saving.
	 */
	private TaqManParameters itsTaqManParameters;
	private TaqManPrimerParams itsTaqManPrimerParameters;

	/**
	 * The object loaded from and saved to the data file. It is never null once readTaqManParam has
	 * run.
	 */
	EvaluateTaqManSearchParameters itsTaqManSearchParameters;

	/**
	 * Constructs a dialog with given parent.
	 *@param parent parent of this dialog.
	 *@param seqLength length of the selected sequence.
	 */

	public EvaluateTaqManDlg(TopFrame parent,int seqLength,String helpFileName,
			String advancePrimerSearchHelpIndex,String advanceTaqManSearchHelpIndex,String searchTaqManHelpIndex){

		// The call order matters. readTaqManParam must come first because initTxtFlds reads the
		// parameter objects. setLayout must come before getPersistedValues, because the combo
		// selections made there notify TypeSelectionListener, which rebuilds itsInputParamPanel
		// and itsSearchParamPanel.
		super(parent,TaqManBundle.getValue("EVAL_TAQ_TITLE"));
		itsSeqLength = seqLength;
		itsHelpFileName = helpFileName;
		itsAdvPrimerSearchHelpIndex = advancePrimerSearchHelpIndex;
		itsAdvTaqManSearchHelpIndex = advanceTaqManSearchHelpIndex;
		itsSearchTaqManHelpIndex = searchTaqManHelpIndex;
		readTaqManParam();
		initializeComponents();
		setLayout();
		getPersistedValues();
		// When the window opens, focus goes to the sense primer field if the saved parameters
		// evaluate a primer pair, and otherwise to the TaqMan field. getIntiatorComponent applies
		// the same rule.
		addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent event){
				if(itsTaqManSearchParameters.isEvalPPair()){
					itsSenseTxtFld.requestFocus();
				}
				else{
					itsTaqManTxtFld.requestFocus();
				}
			}

		});
		// pack sizes the dialog to the panels chosen by the restored selections.
		pack();
		setSize(getWidth(), getHeight());
	}

	protected void initializeComponents(){

		super.initializeComponents();

		// Fields are created before labels, so initLabels can attach each label to an existing
		// field with setLabelFor.
		initTxtFlds();
		initLabels();


		// One listener serves both combo boxes: it is an ItemListener on the input type box and an
		// ActionListener on the oligo type box.
		TypeSelectionListener listener = new TypeSelectionListener();
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);
		TopFrame f = (TopFrame)itsParentFrame;
		JTable itsTable = f.getSearchStatusTable();
		String searchType = (String)itsTable.getModel().
				getValueAt(itsTable.getSelectedRow(),GUIConstants.PRIMER_COLUMN_INDEX);
		itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_V);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);

		itsTaqManAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsTaqManAdvBtn.setDefaultCapable(false);
		itsTaqManAdvBtn.setMnemonic(KeyEvent.VK_V);
		itsTaqManAdvBtn.addActionListener(itsBtnListener);

		// 'D' matches the Default button mnemonic set above. These characters and the Escape key
		// are handed to the inherited focus manager.
		char[] ignoreChars = {'H','D'};
		int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);

		// A single TKFldMouseListener instance is shared by the two Advanced buttons, Help and
		// Default.
		TKFldMouseListener mListener = new TKFldMouseListener();
		itsPrimerAdvBtn.addMouseListener(mListener);
		itsTaqManAdvBtn.addMouseListener(mListener);
		itsHelpBtn.addMouseListener(mListener);
		itsDefaultBtn.addMouseListener(mListener);


		// Entry 0 is by sequence and entry 1 is by location and length. getPersistedValues,
		// setLayout, setValues and checkInputValues all rely on these indexes.
		String [] inputTypes = { TaqManBundle.getValue("SEQ_LBL"),
				TaqManBundle.getValue("LEN_LOC_LBL")
		};
		itsInputTypeCmbBox = new JComboBox(inputTypes);
		itsInputTypeCmbBox.addItemListener(listener);

		String [] oligoTypes = { TaqManBundle.getValue("EVAL_TAQMAN_LBL"),
				TaqManBundle.getValue("EVAL_PRIMER_LBL"),
				TaqManBundle.getValue("EVAL_BOTH_LBL")
		};

		itsOligoTypeCmbBox = new JComboBox(oligoTypes);
		itsOligoTypeCmbBox.addActionListener(listener);

		TopFrame parent = (TopFrame)itsParentFrame;
		// The accession number comes from the first entry of the parent's selected sequence info.
		// setValues reads the sequence number from the same entry.
		String accNo = ((SelectedSeqInfo) parent.getSelectedSeqInfo().get(0) ).getAccNo();
		itsAccNoFld = new StringField(accNo);
		itsAccNoFld.setColumns(8);
		// Matching the oligo combo's preferred size keeps the accession row the same height as the
		// type row in the input grid.
		itsAccNoFld.setPreferredSize(itsOligoTypeCmbBox.getPreferredSize());

		// The field is disabled and not editable, and is given black disabled text on the dialog
		// background, so it displays like a label.
		itsAccNoFld.setEditable(false);
		itsAccNoFld.setEnabled(false);
		itsAccNoFld.setDisabledTextColor(Color.black);

		itsAccNoFld.setBackground(getBackground());
		itsAccNoFld.setText(accNo);

	}

	private void getPersistedValues(){

		// Runs after setLayout. Setting the saved input type notifies the item listener only when
		// the index moves away from its default 0. Setting the oligo type notifies the action
		// listener, which applies the enable states and rebuilds the search panel.
		if(itsTaqManSearchParameters.getInputType() == 0)itsInputTypeCmbBox.setSelectedIndex(0); //by sequence;
		else itsInputTypeCmbBox.setSelectedIndex(1); //by location and length

		// Both flags select Evaluate both (index 2) and the TaqMan flag alone selects index 0.
		// Every other case, including neither flag set, selects primers (index 1).
		if(itsTaqManSearchParameters.isEvalTaqMan() && itsTaqManSearchParameters.isEvalPPair()){
			itsOligoTypeCmbBox.setSelectedIndex(2);
		}
		else if(itsTaqManSearchParameters.isEvalTaqMan()){
			itsOligoTypeCmbBox.setSelectedIndex(0);
		}
		else {
			itsOligoTypeCmbBox.setSelectedIndex(1);
		}

	}

	private void initLabels(){

		// Each label is tied to its field with setLabelFor, so the label's mnemonic moves focus to
		// that field. The Tm labels and the length range labels come in primer and TaqMan pairs
		// with the same mnemonic, and each search panel holds only one pair.
		itsSPrimerLenLbl = new JLabel( TaqManBundle.getValue("SPRIMER_LENGTH"));
		itsSPrimerLenLbl.setLabelFor(itsSPrimerLenTxtFld);
		itsSPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_S);

		itsSPrimerLocLbl = new JLabel( TaqManBundle.getValue("SPRIMER_LOC"));
		itsSPrimerLocLbl.setLabelFor(itsSPrimerLocTxtFld);
		itsSPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_N);

		itsASPrimerLenLbl = new JLabel( TaqManBundle.getValue("ASPRIMER_LENGTH"));
		itsASPrimerLenLbl.setLabelFor(itsASPrimerLenTxtFld);
		itsASPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_I);

		itsASPrimerLocLbl = new JLabel( TaqManBundle.getValue("ASPRIMER_LOC"));
		itsASPrimerLocLbl.setLabelFor(itsASPrimerLocTxtFld);
		itsASPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_O);

		itsTaqmanLenLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH"));
		itsTaqmanLenLbl.setLabelFor(itsTaqManLenTxtFld);
		itsTaqmanLenLbl.setDisplayedMnemonic(KeyEvent.VK_G);

		itsTaqmanLocLbl = new JLabel( TaqManBundle.getValue("TAQMAN_LOC"));
		itsTaqmanLocLbl.setLabelFor(itsTaqManLocTxtFld);
		itsTaqmanLocLbl.setDisplayedMnemonic(KeyEvent.VK_Q);

		itsPrimerTmLbl = new JLabel(TaqManBundle.getValue("TARGET_TM_LBL"));
		itsPrimerTmLbl.setLabelFor(itsPrimerTmDIffTxtFld);
		itsPrimerTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);

		itsTaqManTmLbl = new JLabel(TaqManBundle.getValue("TARGET_TM_LBL"));
		itsTaqManTmLbl.setLabelFor(itsTaqManTmDiffTxtFld);
		itsTaqManTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);

		itsAdditonalTMLbl = new JLabel(TaqManBundle.getValue("TAQMAN_TM_ADDITIONAL_VAL_LBL"));
		itsReductionalTMLbl = new JLabel(TaqManBundle.getValue("PRIMER_TM_REDUCTIONAL_VAL_LBL"));
		// The TaqMan note takes the primer note's preferred size, so both search panels keep the
		// same column width.
		itsAdditonalTMLbl.setPreferredSize(itsReductionalTMLbl.getPreferredSize());

		itsAmpliconLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		itsAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		itsAmpliconLbl.setLabelFor(itsMinProductTxtFld);

		itsAltTaqMansLbl = new JLabel(TaqManBundle.getValue("NO_OF_TAQMANS"));
		itsAltTaqMansLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		itsAltTaqMansLbl.setLabelFor(itsTaqManNoTxtFld);

		// The leading space separates the 'to', range and unit labels from the field in front of
		// them.
		itsAmpToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsAmpToLbl.setLabelFor(itsMaxProductTxtFld);

		itsPrimerTMCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
		itsPrimerTMCRangeLbl.setLabelFor(itsPrimerTmTolDiffTxtFld);

		itsTqTmCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
		itsTqTmCRangeLbl.setLabelFor(itsTaqManTmTolDiffTxtFld);

		itsSPrimerLbl = new JLabel(MenuBundle.getValue("SENSE_PRIMER_LBL"));
		itsSPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		itsSPrimerLbl.setLabelFor(itsSenseTxtFld);

		itsAPrimerLbl = new JLabel(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
		itsAPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		itsAPrimerLbl.setLabelFor(itsAntiSenseTxtFld);

		itsTaqManLbl = new JLabel(TaqManBundle.getValue("TAQMAN_SEQ_LBL"));
		itsTaqManLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsTaqManLbl.setLabelFor(itsTaqManTxtFld);

		itsPrimerLenRangeLbl = new JLabel(TaqManBundle.getValue("LENGTH_RANGE_LBL"));
		itsPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsPrimerLenRangeLbl.setLabelFor(itsPrimerMinLenTxtFld);

		itsTaqManLenRangeLbl = new JLabel(TaqManBundle.getValue("LENGTH_RANGE_LBL"));
		itsTaqManLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsTaqManLenRangeLbl.setLabelFor(itsTaqManMinLenTxtFld);

		itsPrimerLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsPrimerLenRangeToLbl.setLabelFor(itsPrimerMaxLenTxtFld);

		itsTaqManLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
		itsTaqManLenRangeToLbl.setLabelFor(itsTaqManMaxLenTxtFld);

		// Each row gets its own end labels, since one label object cannot appear in two rows.
		its5EndSPrimerLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
		its5EndASPrimerLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
		its5EndTaqManLbl = new JLabel(MenuBundle.getValue("5END_LBL"));

		its3EndSPrimerLbl= new JLabel(MenuBundle.getValue("3END_LABEL"));
		its3EndASPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
		its3EndTaqManLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

		itsPrimerLenUnitLbl = new JLabel(" "+MenuBundle.getValue("BP_LBL"));
		itsPrimerTmUnitLbl = new JLabel(" "+MenuBundle.getValue("C_DEGREE_LBL"));
		itsAmpLenUnitLbl = new JLabel(" "+MenuBundle.getValue("BP_LBL"));
		itsTaqManLenUnitLbl = new JLabel(" "+MenuBundle.getValue("BP_LBL"));
		itsTaqManTmUnitLbl = new JLabel(" "+MenuBundle.getValue("C_DEGREE_LBL"));
	}

	private void initTxtFlds(){

		// Any exception, such as a MIN_RANGE or MAX_RANGE value that is not an integer, is printed
		// and stops the block, leaving every field created after that point null.
		try{
			itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
			itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();

			// Messages handed to the sequence fields. Each combines the shared first text, the
			// value of MIN_PRIMER_LENGTH (10), and a field-specific ending.
			String senseMsg =
					MSGBundle.getValue("MIN_BASES1")+" "+MIN_PRIMER_LENGTH+" "+MSGBundle.getValue("SENSE_MIN_BASES2");
			String asenseMsg =
					MSGBundle.getValue("MIN_BASES1")+" "+MIN_PRIMER_LENGTH+" "+MSGBundle.getValue("ANTISENSE_MIN_BASES2");
			String taqMsg =
					MSGBundle.getValue("MIN_BASES1")+" "+ MIN_PRIMER_LENGTH+" "+TaqManBundle.getValue("ADD_TAQ_BASES2");
			itsTaqManTxtFld = new StringField(ALLOWED_CHARS,itsMinValue,itsMaxValue);
			itsTaqManTxtFld.setColumns(SEQ_FLD_SIZE);
			itsTaqManTxtFld.setShowCaps(true);
			itsTaqManTxtFld.setMessage(taqMsg);

			itsSenseTxtFld = new StringField(ALLOWED_CHARS,itsMinValue,itsMaxValue);
			itsSenseTxtFld.setColumns(SEQ_FLD_SIZE);
			itsSenseTxtFld.setShowCaps(true);
			itsSenseTxtFld.setMessage(senseMsg);


			itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS,itsMinValue,itsMaxValue);
			itsAntiSenseTxtFld.setColumns(SEQ_FLD_SIZE);
			itsAntiSenseTxtFld.setShowCaps(true);
			itsAntiSenseTxtFld.setMessage(asenseMsg);

			// In the location mode, each length field accepts 10 to 99 and each location field
			// accepts 1 to the selected sequence length.
			itsSPrimerLenTxtFld = new IntegerField();
			itsSPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsSPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsSPrimerLenTxtFld.setColumns(MAX_DIGITES);

			itsSPrimerLocTxtFld = new IntegerField();
			itsSPrimerLocTxtFld.setMinimumValue(1);
			itsSPrimerLocTxtFld.setMaximumValue(itsSeqLength);
			itsSPrimerLocTxtFld.setColumns(MAX_DIGITES);


			itsASPrimerLenTxtFld = new IntegerField();
			itsASPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsASPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsASPrimerLenTxtFld.setColumns(MAX_DIGITES);
			itsASPrimerLocTxtFld = new IntegerField();
			itsASPrimerLocTxtFld.setMinimumValue(1);
			itsASPrimerLocTxtFld.setMaximumValue(itsSeqLength);
			itsASPrimerLocTxtFld.setColumns(MAX_DIGITES);

			itsTaqManLenTxtFld = new IntegerField();
			itsTaqManLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
			itsTaqManLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
			itsTaqManLenTxtFld.setColumns(MAX_DIGITES);
			itsTaqManLocTxtFld = new IntegerField();
			itsTaqManLocTxtFld.setMinimumValue(1);
			itsTaqManLocTxtFld.setMaximumValue(itsSeqLength);
			itsTaqManLocTxtFld.setColumns(MAX_DIGITES);



			// Search setting fields are seeded from the saved parameter objects with the stored
			// value, the LR and UR getters and the default, and they check their value when focus
			// leaves.
			itsMinProductTxtFld = new IntegerField
					(itsTaqManPrimerParameters.getMinProductLen(),
							itsTaqManPrimerParameters.getMinProductLenLR(),
							itsTaqManPrimerParameters.getMinProductLenUR(),
							itsTaqManPrimerParameters.getMinProductLenDefault()
					);			itsMinProductTxtFld.setColumns(MAX_DIGITES);
			itsMinProductTxtFld.validateOnFocusLost(true);

			itsMaxProductTxtFld = new IntegerField
					(itsTaqManPrimerParameters.getMaxProductLen(),
							itsTaqManPrimerParameters.getMaxProductLenLR(),
							itsTaqManPrimerParameters.getMaxProductLenUR(),
							itsTaqManPrimerParameters.getMaxProductLenDefault()
					);			itsMaxProductTxtFld.setColumns(MAX_DIGITES);
			itsMaxProductTxtFld.validateOnFocusLost(true);

			itsTaqManNoTxtFld  = new IntegerField
					(itsTaqManParameters.getAlternateOligoCount() ,
							itsTaqManParameters.getAltOligoCountLR(),
							itsTaqManParameters.getAltOligoCountUR(),
							itsTaqManParameters.getAltOligoCountDefault()
					);
			itsTaqManNoTxtFld.setColumns(MAX_DIGITES);
			itsTaqManNoTxtFld.validateOnFocusLost(true);

			itsPrimerTmDIffTxtFld  = new FloatField(
					itsTaqManParameters.getTqPrmTmDiff(),
					itsTaqManParameters.getTqPrmTmDiffLR(),
					itsTaqManParameters.getTqPrmTmDiffUR(),
					itsTaqManParameters.getTqPrmTmDiffDefault(),MAX_DIGITES
			);			itsPrimerTmDIffTxtFld.setColumns(MAX_DIGITES);			itsPrimerTmDIffTxtFld.validateOnFocusLost(true);
			itsPrimerTmTolDiffTxtFld = new FloatField(
					itsTaqManParameters.getTqPrmTmDiffTol(),
					itsTaqManParameters.getTqPrmTmDiffTolLR(),
					itsTaqManParameters.getTqPrmTmDiffTolUR(),
					itsTaqManParameters.getTqPrmTmDiffTolDefault(),
					MAX_DIGITES
			);				itsPrimerTmTolDiffTxtFld.setColumns(MAX_DIGITES);				itsPrimerTmTolDiffTxtFld.validateOnFocusLost(true);
			// Starts from the same TqPrmTmDiff getters as the primer Tm field above, so both pairs
			// show the same saved value.
			itsTaqManTmDiffTxtFld  = new FloatField(
					itsTaqManParameters.getTqPrmTmDiff(),
					itsTaqManParameters.getTqPrmTmDiffLR(),
					itsTaqManParameters.getTqPrmTmDiffUR(),
					itsTaqManParameters.getTqPrmTmDiffDefault(),MAX_DIGITES
			);			itsTaqManTmDiffTxtFld.setColumns(MAX_DIGITES);			itsTaqManTmDiffTxtFld.validateOnFocusLost(true);
			itsTaqManTmTolDiffTxtFld = new FloatField(
					itsTaqManParameters.getTqPrmTmDiffTol(),
					itsTaqManParameters.getTqPrmTmDiffTolLR(),
					itsTaqManParameters.getTqPrmTmDiffTolUR(),
					itsTaqManParameters.getTqPrmTmDiffTolDefault(),MAX_DIGITES);				itsTaqManTmTolDiffTxtFld.setColumns(MAX_DIGITES);
			itsTaqManTmTolDiffTxtFld.validateOnFocusLost(true);

			itsPrimerMinLenTxtFld  = new IntegerField(
					itsTaqManPrimerParameters.getMinLength(),
					itsTaqManPrimerParameters.getMinLengthLR(),
					itsTaqManPrimerParameters.getMinLengthUR(),
					itsTaqManPrimerParameters.getMinLengthDefault());
			itsPrimerMinLenTxtFld.setColumns(MAX_DIGITES);
			itsPrimerMinLenTxtFld.validateOnFocusLost(true);

			itsPrimerMaxLenTxtFld  = new IntegerField(
					itsTaqManPrimerParameters.getMaxLength(),
					itsTaqManPrimerParameters.getMaxLengthLR(),
					itsTaqManPrimerParameters.getMaxLengthUR(),
					itsTaqManPrimerParameters.getMaxLengthDefault());
			itsPrimerMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsPrimerMaxLenTxtFld.validateOnFocusLost(true);

			itsTaqManMinLenTxtFld = new IntegerField(
					itsTaqManParameters.getMinLength(),
					itsTaqManParameters.getMinLengthLR(),
					itsTaqManParameters.getMinLengthUR(),
					itsTaqManParameters.getMinLengthDefault()
			);
			itsTaqManMinLenTxtFld.setColumns(MAX_DIGITES);
			itsTaqManMinLenTxtFld.validateOnFocusLost(true);

			itsTaqManMaxLenTxtFld  = new IntegerField(
					itsTaqManParameters.getMaxLength(),
					itsTaqManParameters.getMaxLengthLR(),
					itsTaqManParameters.getMaxLengthUR(),
					itsTaqManParameters.getMaxLengthDefault());
			itsTaqManMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsTaqManMaxLenTxtFld.validateOnFocusLost(true);
		}

		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs while the input combo still holds its default index 0. It therefore builds the
	 * by-sequence layout and the search panel for oligo index 0, which getPersistedValues replaces
	 * later through the listener if the saved choices differ.
	 */
	protected void setLayout() {
		boolean sequence = false;
		if(itsInputTypeCmbBox.getSelectedIndex() == 0) sequence = true;
		getContentPane().add(getSearchTypePanel(sequence),BorderLayout.NORTH);
		getContentPane().add(getSearchParamPanel(),BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(),BorderLayout.SOUTH);
	}




	protected void actions(ActionEvent e){

		// OK runs the four checks in order and stops at the first failure, leaving the dialog
		// open. setValues has to come before finalValCheck, because finalValCheck reads the
		// parameter objects rather than the fields. When finalValCheck fails, the parameter
		// objects keep the values setValues wrote.
		if(e.getSource().equals(itsOkBtn)){
			if(checkBounds()){
				if(checkInputValues()){
					setValues();
					if(finalValCheck()){
						writeTaqManSearchParam(); //write taqman search parameters to file.
						// itsOption is set to 0 only on this path, just before the dialog closes.
						itsOption = 0;
						dispose();
					}
				}
			}
		}
		else if(e.getSource().equals(itsDefaultBtn)){
			defaultValues();
		}
		else if(e.getSource().equals(itsTaqManAdvBtn)){
			// Each advanced dialog receives parameter objects held by itsTaqManSearchParameters,
			// along with the help indexes for this dialog and its own page.
			EvalTaqManAdvDlg dlg = new EvalTaqManAdvDlg(this,itsTaqManSearchParameters.getTaqManParameters());
			dlg.setHelpFileInfo(itsSearchTaqManHelpIndex,itsAdvTaqManSearchHelpIndex);
			dlg.showDlg();

		}
		else if(e.getSource().equals(itsPrimerAdvBtn)){
			EvalTaqManPrimerAdvDlg dlg = new EvalTaqManPrimerAdvDlg(
					this,itsTaqManSearchParameters.getTaqManPrimerParameters(),
					itsTaqManSearchParameters.getTaqManParameters());
			dlg.setHelpFileInfo(itsSearchTaqManHelpIndex,itsAdvPrimerSearchHelpIndex);
			dlg.showDlg();
		}
		else if(e.getSource().equals(itsHelpBtn)){
			// Help opens the single help file passed to the constructor.
			HelpDialog helpDlg =
					new HelpDialog(itsParentFrame,itsHelpFileName);
			helpDlg.showHelp();
		}
	}

	private boolean finalValCheck(){

		// Reads the values setValues stored. Index 0 (TaqMan evaluation, with the primer panel
		// shown) needs a product range of at most 500, a primer length range under
		// LENGTH_RANGE_DIFF, and a shortest product longer than twice the shortest primer. Index 1
		// needs a TaqMan length range under LENGTH_RANGE_DIFF, and index 2 always passes. Each
		// failure moves focus to the related field and shows a message.
		if(itsOligoTypeCmbBox.getSelectedIndex() == 0){

			// Math.abs makes each range test independent of which bound holds the larger value.
			if(Math.abs(itsTaqManPrimerParameters.getMaxProductLen() -
					itsTaqManPrimerParameters.getMinProductLen() ) <= 500){
				if((Math.abs(itsTaqManPrimerParameters.getMaxLength() -
						itsTaqManPrimerParameters.getMinLength() ) <  LENGTH_RANGE_DIFF) ){
					// primerMax holds the smaller of the two primer lengths and primeMin the
					// smaller product length. With primers 18 to 25 and products 100 to 200, 100 >
					// 36 and the check passes. With products 30 to 200, 30 is not greater than 36,
					// so it fails.
					int primerMax = Math.min(((OligoParameters)itsTaqManPrimerParameters).getMinLength(),((OligoParameters)itsTaqManPrimerParameters).getMaxLength());
					int primeMin = Math.min(itsTaqManPrimerParameters.getMinProductLen(),itsTaqManPrimerParameters.getMaxProductLen());
					if(primeMin > (2 * primerMax)){
						return true;
					}
					else{
						itsMinProductTxtFld.grabFocus();
						JOptionPane.showMessageDialog(getParent(),
								MSGBundle.getValue("SMALL_PROD_LEN"),
								MSGBundle.getValue("INVALID_LENGTH"),JOptionPane.INFORMATION_MESSAGE);
						return false;
					}

				}
				else {
					itsPrimerMinLenTxtFld.grabFocus();
					JOptionPane.showMessageDialog(getParent(),
							TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF")+" "+LENGTH_RANGE_DIFF,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			}
			else {
				itsMinProductTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(),
						MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+" "+500,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		else if(itsOligoTypeCmbBox.getSelectedIndex() == 1){

			// With primers alone, only the TaqMan length range is checked. For example, 20 to 30
			// gives 10, which is not under 10, so focus moves to the TaqMan minimum length field.
			if(  (Math.abs(itsTaqManParameters.getMaxLength() - itsTaqManParameters.getMinLength() ) <  LENGTH_RANGE_DIFF) ){
				return true;
			}
			else {
				itsTaqManMinLenTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(),
						TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF")+" "+LENGTH_RANGE_DIFF,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

		}
		return true;
	}

	private void defaultValues(){
		try{

			// Each group is reset only when isVisible returns true for its first field. Values
			// come from the default getters of the saved parameter objects, and the primer Tm
			// fields take the TqPrmTmDiff defaults of TaqManParameters. Any exception is printed
			// and skips the remaining resets.
			if(itsMinProductTxtFld.isVisible()){

				itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLenDefault());
				itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
				itsPrimerTmDIffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
				itsPrimerTmTolDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
				itsPrimerMaxLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLengthDefault());
				itsPrimerMinLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLengthDefault());
			}
			if(itsTaqManMaxLenTxtFld.isVisible()){
				itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
				itsTaqManTmTolDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
				itsTaqManNoTxtFld.setValue(itsTaqManParameters.getAltOligoCountDefault());
				itsTaqManMaxLenTxtFld.setValue(itsTaqManParameters.getMaxLengthDefault());
				itsTaqManMinLenTxtFld.setValue(itsTaqManParameters.getMinLengthDefault());
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	private void setValues(){

		// Copies field values into itsTaqManSearchParameters and its two parameter objects. Only
		// the sequences of the chosen oligo type are stored, while the search settings are always
		// written. Any exception is printed and skips every assignment after it.
		try{
			String[] pPairSeqs = new String[PPAIR_SEQ_ARR_SIZE];
			String sSeq = "";
			String aSeq = "";
			String tSeq = "";


			// In the by-sequence mode the three sequences are taken as typed. In the other mode
			// they are cut from the selected sequence's bases.
			if(itsInputTypeCmbBox.getSelectedIndex() == 0){
				sSeq = itsSenseTxtFld.getText();
				aSeq = itsAntiSenseTxtFld.getText();
				tSeq = itsTaqManTxtFld.getText();
			}
			else{
				int sLen = itsSPrimerLenTxtFld.getValue();
				int sLoc = itsSPrimerLocTxtFld.getValue();
				int asLen = itsASPrimerLenTxtFld.getValue();
				int asLoc = itsASPrimerLocTxtFld.getValue();
				int tLen = itsTaqManLenTxtFld.getValue();
				int tLoc = itsTaqManLocTxtFld.getValue();
				TopFrame frame = (TopFrame)itsParentFrame;
				int $seqModulePos = ((SelectedSeqInfo) frame.getSelectedSeqInfo().get(0) ).getSeqNo();
				PApplication app = frame.getApp();
				// The bases come from the application's sequence module, using the sequence number
				// of the first selected entry.
				String bases = app.itsSeqModule.getBases($seqModulePos);
				// Locations index the string directly. A sense location of 10 with length 20 gives
				// substring(10, 30), characters 10 to 29. The antisense primer is taken ending at
				// its location: 200 with length 20 gives substring(181, 200), characters 181 to
				// 199. An end past the string throws, and the catch prints it before any parameter
				// is set.
				sSeq = bases.substring(sLoc,sLoc+sLen);
				aSeq = bases.substring(asLoc-asLen+1,asLoc);
				tSeq = bases.substring(tLoc, tLoc+tLen);
			}
			// The flags set here are what getPersistedValues reads next time to choose the oligo
			// combo index.
			switch(itsOligoTypeCmbBox.getSelectedIndex()){

			case EVAL_TAQMAN:
				itsTaqManSearchParameters.setTaqManSeq( tSeq);
				itsTaqManSearchParameters.setEvalTaqMan(true);
				itsTaqManSearchParameters.setEvalPPair(false);
				break;
			case EVAL_PRIMER:
				pPairSeqs[0] = sSeq;
				pPairSeqs[1] = aSeq;
				itsTaqManSearchParameters.setPPairSeq(pPairSeqs);
				itsTaqManSearchParameters.setEvalTaqMan(false);
				itsTaqManSearchParameters.setEvalPPair(true);
				break;

			case EVAL_BOTH:
				pPairSeqs[0] = sSeq;
				pPairSeqs[1] = aSeq ;
				itsTaqManSearchParameters.setPPairSeq(pPairSeqs);
				itsTaqManSearchParameters.setTaqManSeq(tSeq );
				itsTaqManSearchParameters.setEvalTaqMan(true);
				itsTaqManSearchParameters.setEvalPPair(true);
				break;
			}


//			Set Primer Pair Search Parameters
			itsTaqManPrimerParameters.setMinProductLen(itsMinProductTxtFld.getValue());
			itsTaqManPrimerParameters.setMaxProductLen( itsMaxProductTxtFld.getValue());
			((OligoParameters)itsTaqManPrimerParameters).setMinLength( itsPrimerMinLenTxtFld.getValue());
			((OligoParameters)itsTaqManPrimerParameters).setMaxLength( itsPrimerMaxLenTxtFld.getValue() );


//			Set Taqman Paramters
			if(!(itsTaqManTmDiffTxtFld.isEnabled() && itsTaqManTmTolDiffTxtFld.isEnabled())){
				itsTaqManParameters.setTqPrmTmDiff( itsPrimerTmDIffTxtFld.getValue() );
				itsTaqManParameters.setTqPrmTmDiffTol( itsPrimerTmTolDiffTxtFld.getValue() );
			}
			else{
				itsTaqManParameters.setTqPrmTmDiff( itsTaqManTmDiffTxtFld.getValue() );
				itsTaqManParameters.setTqPrmTmDiffTol( itsTaqManTmTolDiffTxtFld.getValue() );
			}

			((OligoParameters)itsTaqManParameters).setAlternateOligoCount( itsTaqManNoTxtFld.getValue() );
			((OligoParameters)itsTaqManParameters).setMinLength( itsTaqManMinLenTxtFld.getValue() );
			((OligoParameters)itsTaqManParameters).setMaxLength( itsTaqManMaxLenTxtFld.getValue() );

			// Saved so getPersistedValues restores the same input mode next time.
			itsTaqManSearchParameters.setInputType(itsInputTypeCmbBox.getSelectedIndex());

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	private void enablePrimerInput(boolean set){
		// Turning primer input off disables every primer label and field, sets the dialog
		// background on the fields and clears both sequence fields, ignoring any error from
		// setValue. Turning it on restores white backgrounds but not the cleared text.
		itsSenseTxtFld.setEnabled(set);
		itsAntiSenseTxtFld.setEnabled(set);
		itsSPrimerLbl.setEnabled(set);
		itsAPrimerLbl.setEnabled(set);
		its5EndSPrimerLbl.setEnabled(set);
		its5EndASPrimerLbl.setEnabled(set);
		its3EndSPrimerLbl.setEnabled(set);
		its3EndASPrimerLbl.setEnabled(set);
		itsSPrimerLocLbl.setEnabled(set);
		itsASPrimerLenLbl.setEnabled(set);
		itsASPrimerLocLbl.setEnabled(set);
		itsSPrimerLenLbl.setEnabled(set);
		itsSPrimerLenTxtFld.setEnabled(set);
		itsSPrimerLocTxtFld.setEnabled(set);
		itsASPrimerLenTxtFld.setEnabled(set);
		itsASPrimerLocTxtFld.setEnabled(set);

		if(!set){
			itsSPrimerLenTxtFld.setBackground(getBackground());
			itsSPrimerLocTxtFld.setBackground(getBackground());
			itsASPrimerLenTxtFld.setBackground(getBackground());
			itsASPrimerLocTxtFld.setBackground(getBackground());

			itsSenseTxtFld.setBackground(getBackground());
			itsAntiSenseTxtFld.setBackground(getBackground());
			try{
				itsSenseTxtFld.setValue("");
				itsAntiSenseTxtFld.setValue("");
			}
			catch(Exception ex){}
		}
		else{
			itsSPrimerLenTxtFld.setBackground(Color.white);
			itsSPrimerLocTxtFld.setBackground(Color.white);
			itsASPrimerLenTxtFld.setBackground(Color.white);
			itsASPrimerLocTxtFld.setBackground(Color.white);
			itsSenseTxtFld.setBackground(Color.white);
			itsAntiSenseTxtFld.setBackground(Color.white);
		}

	}

	private void enableTaqManInput(boolean set){

		// Same pattern for the TaqMan sequence, length and location: switching it off disables
		// them, uses the dialog background and clears the sequence text.
		itsTaqManTxtFld.setEnabled(set);
		itsTaqManLbl.setEnabled(set);
		itsTaqmanLenLbl.setEnabled(set);
		itsTaqmanLocLbl.setEnabled(set);
		itsTaqManLenTxtFld.setEnabled(set);
		itsTaqManLocTxtFld.setEnabled(set);
		its5EndTaqManLbl.setEnabled(set);
		its3EndTaqManLbl.setEnabled(set);


		if(!set){
			itsTaqManLenTxtFld.setBackground(getBackground());
			itsTaqManLocTxtFld.setBackground(getBackground());
			itsTaqManTxtFld.setBackground(getBackground());
			try{
				itsTaqManTxtFld.setValue("");
			}
			catch(Exception ex){}
		}
		else{
			itsTaqManLocTxtFld.setBackground(Color.white);
			itsTaqManLenTxtFld.setBackground(Color.white);
			itsTaqManTxtFld.setBackground(Color.white);
		}
	}
	private void enablePrimerParams(boolean set){
		// Enables or disables the primer search settings, their labels and the primer Advanced
		// button, giving the fields a white or dialog-colored background to match.
		itsMaxProductTxtFld.setEnabled(set);
		itsMinProductTxtFld.setEnabled(set);
		itsPrimerTmDIffTxtFld.setEnabled(set);
		itsPrimerTmTolDiffTxtFld.setEnabled(set);
		itsAmpliconLbl.setEnabled(set);
		itsPrimerTmLbl.setEnabled(set);
		itsAmpToLbl.setEnabled(set);
		itsPrimerTMCRangeLbl.setEnabled(set);
		itsPrimerLenRangeLbl.setEnabled(set);
		itsPrimerLenRangeToLbl.setEnabled(set);
		itsPrimerMinLenTxtFld.setEnabled(set);
		itsPrimerMaxLenTxtFld.setEnabled(set);
		itsPrimerAdvBtn.setEnabled(set);
		itsReductionalTMLbl.setEnabled(set);

		itsPrimerLenUnitLbl.setEnabled(set);
		itsPrimerTmUnitLbl.setEnabled(set);
		itsAmpLenUnitLbl.setEnabled(set);

		if(set){
			itsMaxProductTxtFld.setBackground(Color.white);
			itsMinProductTxtFld.setBackground(Color.white);
			itsPrimerTmDIffTxtFld.setBackground(Color.white);
			itsPrimerTmTolDiffTxtFld.setBackground(Color.white);
			itsPrimerMinLenTxtFld.setBackground(Color.white);
			itsPrimerMaxLenTxtFld.setBackground(Color.white);
		}
		else{
			itsMaxProductTxtFld.setBackground(getBackground());
			itsMinProductTxtFld.setBackground(getBackground());
			itsPrimerTmDIffTxtFld.setBackground(getBackground());
			itsPrimerTmTolDiffTxtFld.setBackground(getBackground());
			itsPrimerMinLenTxtFld.setBackground(getBackground());
			itsPrimerMaxLenTxtFld.setBackground(getBackground());
		}
	}

	private void enableTaqManParams(boolean set){
		// Same for the TaqMan search settings, including the probe count field and the TaqMan
		// Advanced button.
		itsTaqManTmDiffTxtFld.setEnabled(set);
		itsTaqManTmTolDiffTxtFld.setEnabled(set);
		itsTaqManTmLbl.setEnabled(set);
		itsAdditonalTMLbl.setEnabled(set);
		itsTqTmCRangeLbl.setEnabled(set);
		itsTaqManNoTxtFld.setEnabled(set);
		itsAltTaqMansLbl.setEnabled(set);
		itsTaqManLenRangeLbl.setEnabled(set);
		itsTaqManLenRangeToLbl.setEnabled(set);
		itsTaqManMinLenTxtFld.setEnabled(set);
		itsTaqManMaxLenTxtFld.setEnabled(set);
		itsTaqManAdvBtn.setEnabled(set);

		itsTaqManLenUnitLbl.setEnabled(set);
		itsTaqManTmUnitLbl.setEnabled(set);

		if(set){
			itsTaqManTmDiffTxtFld.setBackground(Color.white);
			itsTaqManTmTolDiffTxtFld.setBackground(Color.white);
			itsTaqManNoTxtFld.setBackground(Color.white);
			itsTaqManMaxLenTxtFld.setBackground(Color.white);
			itsTaqManMinLenTxtFld.setBackground(Color.white);
		}
		else{
			itsTaqManTmDiffTxtFld.setBackground(getBackground());
			itsTaqManTmTolDiffTxtFld.setBackground(getBackground());
			itsTaqManNoTxtFld.setBackground(getBackground());
			itsTaqManMaxLenTxtFld.setBackground(getBackground());
			itsTaqManMinLenTxtFld.setBackground(getBackground());
		}
	}
	/* Get Button Panel
	 */
	private JPanel getBtnPanel(){

		// Default sits on its own at the left and OK, Cancel and Help at the right, placed side by
		// side in an X axis box.
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);
		JPanel defaultPanel  = new JPanel(new FlowLayout(FlowLayout.LEFT));
		defaultPanel.add(itsDefaultBtn);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
		panel.add(defaultPanel);
		panel.add(btnPanel);
		return panel;
	}

	/* Get Primer Search type Panel
	 */
	private JPanel getSearchTypePanel(boolean by_sequence){

		// Kept in a field so TypeSelectionListener can swap its single child when the input type
		// changes.
		itsInputParamPanel = new JPanel();
		itsInputParamPanel.setLayout(new BoxLayout(itsInputParamPanel,BoxLayout.Y_AXIS));
		JPanel commonParam = updateInputParams(by_sequence);
		itsInputParamPanel.add(commonParam);
		itsInputParamPanel.setBorder(BorderFactory.createTitledBorder(
				TaqManBundle.getValue("PREDESIGNED_BDR_TITLE")));
		return itsInputParamPanel;


	}

	private JPanel updateInputParams(boolean by_sequence){

		// Builds a fresh grid from the shared label and field objects for one input mode. Adding
		// them here moves them out of the panel built before. Each column is a GridLayout(0,1), so
		// the rows line up only because every column has five entries.
		JLabel accNoLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		JLabel typeLbl = new JLabel(TaqManBundle.getValue("EVALUATE_LBL").trim());
		typeLbl.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());
		typeLbl.setLabelFor(itsOligoTypeCmbBox);
		typeLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		JLabel inpLbl = new JLabel(TaqManBundle.getValue("INPUT_TYPE_LBL"));
		inpLbl.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());
		JPanel inpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		inpPanel.add(itsInputTypeCmbBox);
		// Grid Layout for Length and Location
		JPanel inputPanel = new JPanel();
		// Location mode columns are labels, length fields, location labels and location fields.
		// Blank labels fill the accession and type rows of the last two columns.
		if(!by_sequence) {
			JPanel labelPanel = new JPanel(new GridLayout(0,1));
			labelPanel.add(accNoLbl);
			labelPanel.add(typeLbl);
			labelPanel.add(itsSPrimerLenLbl);
			labelPanel.add(itsASPrimerLenLbl);
			labelPanel.add(itsTaqmanLenLbl);
			JPanel settings = new JPanel(new GridLayout(0,1));
			settings.add(getPanelFor(itsAccNoFld));
			settings.add(getPanelFor(itsOligoTypeCmbBox));
			settings.add(getPanelFor(itsSPrimerLenTxtFld));
			settings.add(getPanelFor(itsASPrimerLenTxtFld));
			settings.add(getPanelFor(itsTaqManLenTxtFld));
			JPanel SPLocLbl = new JPanel(new GridLayout(0,1));
			SPLocLbl.add(new JLabel(""));
			SPLocLbl.add(new JLabel(""));
			SPLocLbl.add(itsSPrimerLocLbl);
			SPLocLbl.add(itsASPrimerLocLbl);
			SPLocLbl.add(itsTaqmanLocLbl);
			JPanel SPLocTxt = new JPanel(new GridLayout(0,1));
			SPLocTxt.add(new JLabel(""));
			SPLocTxt.add(new JLabel(""));
			SPLocTxt.add(getPanelFor(itsSPrimerLocTxtFld));
			SPLocTxt.add(getPanelFor(itsASPrimerLocTxtFld));
			SPLocTxt.add(getPanelFor(itsTaqManLocTxtFld));
			inputPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			inputPanel.add(labelPanel);
			inputPanel.add(settings);
			inputPanel.add(SPLocLbl);
			inputPanel.add(SPLocTxt);
		}
		else {
			// Grid Layout for Sequence
			itsSPrimerLbl.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());
			JPanel labelPanel = new JPanel(new GridLayout(0,1));
			labelPanel.add(accNoLbl);
			labelPanel.add(typeLbl);
			labelPanel.add(itsSPrimerLbl);
			labelPanel.add(itsAPrimerLbl);
			labelPanel.add(itsTaqManLbl);
			JPanel endLbl = new JPanel(new GridLayout(0,1));
			endLbl.add(new JLabel(""));
			endLbl.add(new JLabel(""));
			endLbl.add(its3EndSPrimerLbl);
			endLbl.add(its3EndASPrimerLbl);
			endLbl.add(its3EndTaqManLbl);
			JPanel settings = new JPanel(new GridLayout(0,1));
			settings.add(getPanelFor(itsAccNoFld));
			settings.add(getPanelFor(itsOligoTypeCmbBox));
			settings.add(getPanelFor(itsSenseTxtFld));
			settings.add(getPanelFor(itsAntiSenseTxtFld));
			settings.add(getPanelFor(itsTaqManTxtFld));
			JPanel endLbl1 = new JPanel(new GridLayout(0,1));
			endLbl1.add(new JLabel(""));
			endLbl1.add(new JLabel(""));
			endLbl1.add(its5EndSPrimerLbl);
			endLbl1.add(its5EndASPrimerLbl);
			endLbl1.add(its5EndTaqManLbl);
			inputPanel.setLayout(new BoxLayout(inputPanel,BoxLayout.X_AXIS));
			inputPanel.add(labelPanel);
			inputPanel.add(endLbl1);
			inputPanel.add(settings);
			inputPanel.add(endLbl);
		}

		return inputPanel;

	}

	private JPanel getPanelFor(JComponent comp){
		// Wrapping a component in a left-aligned FlowLayout keeps the grid cell from stretching
		// it.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(comp);
		return panel;
	}

	/*  Get Search Param panel.
	 */
	private JPanel getSearchParamPanel(){
		// Kept in a field so the listener can replace its single child when the oligo type
		// changes.
		itsSearchParamPanel = new JPanel();
		itsSearchParamPanel.setLayout(new BoxLayout(itsSearchParamPanel,BoxLayout.Y_AXIS));
		JPanel searchParamPanel = updateSearchPanel();
		itsSearchParamPanel.add(searchParamPanel);
		return itsSearchParamPanel;

	}

	private JPanel updateSearchPanel(){

		// Index 0 (TaqMan evaluation) shows the primer search settings, and indexes 1 and 2 show
		// the TaqMan search settings.
		if(itsOligoTypeCmbBox.getSelectedIndex()== 0) return getPrimerSearchPanel();
		else {
			return getTaqManSearchPanel();
		}
	}


	private JPanel getPrimerSearchPanel(){

		// Taking the TaqMan count label's width gives this panel's label column the same width as
		// the TaqMan panel's.
		itsPrimerLenRangeLbl.setPreferredSize(itsAltTaqMansLbl.getPreferredSize());
		// Six GridLayout columns with 10 pixel row gaps form three rows: length range, Tm and
		// amplicon length.
		JPanel aLabelPanel = new JPanel(new GridLayout(0,1,0,10));
		aLabelPanel.add(itsPrimerLenRangeLbl);
		aLabelPanel.add(itsPrimerTmLbl);
		aLabelPanel.add(itsAmpliconLbl);
		JPanel aPanel = new JPanel(new GridLayout(0,1,0,10));
		aPanel.add(new JLabel());
		aPanel.add(itsReductionalTMLbl);
		aPanel.add(new JLabel());
		JPanel aTxtPanel = new JPanel(new GridLayout(0,1,0,10));
		aTxtPanel.add(itsPrimerMinLenTxtFld);
		aTxtPanel.add(itsPrimerTmDIffTxtFld);
		aTxtPanel.add(itsMinProductTxtFld);
		JPanel aToLbl = new JPanel(new GridLayout(0,1,0,10));
		aToLbl.add(itsPrimerLenRangeToLbl);
		aToLbl.add(itsPrimerTMCRangeLbl);
		aToLbl.add(itsAmpToLbl);
		JPanel aToTxt = new JPanel(new GridLayout(0,1,0,10));
		aToTxt.add(itsPrimerMaxLenTxtFld);
		aToTxt.add(itsPrimerTmTolDiffTxtFld);
		aToTxt.add(itsMaxProductTxtFld);
		JPanel aUnitLbl = new JPanel(new GridLayout(0,1,0,10));
		aUnitLbl.add(itsPrimerLenUnitLbl);
		aUnitLbl.add(itsPrimerTmUnitLbl);
		aUnitLbl.add(itsAmpLenUnitLbl);
		JPanel itsAdvBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsAdvBtnPanel.add(itsPrimerAdvBtn);
		JPanel uParamPanel = new JPanel();;
		uParamPanel.setLayout(new BoxLayout(uParamPanel,BoxLayout.X_AXIS));
		uParamPanel.add(aLabelPanel);
		uParamPanel.add(aPanel);
		uParamPanel.add(aTxtPanel);
		uParamPanel.add(aToLbl);
		uParamPanel.add(aToTxt);
		uParamPanel.add(aUnitLbl);
		JPanel itsGenPrimerParam = new JPanel();
		itsGenPrimerParam.setLayout(new BoxLayout(itsGenPrimerParam,BoxLayout.Y_AXIS));
		itsGenPrimerParam.setBorder(BorderFactory.createTitledBorder(TaqManBundle.getValue("PRIMER_SRCH_PARAM_BDR_TITLE")));
		itsGenPrimerParam.add(uParamPanel);
		itsGenPrimerParam.add(itsAdvBtnPanel);
		return itsGenPrimerParam;
	}

	private JPanel getTaqManSearchPanel(){

		// Same six-column shape as the primer panel. The third row holds only the TaqMan count, so
		// blank labels fill the other columns.
		JPanel aLabelPanel = new JPanel(new GridLayout(0,1,0,10));
		aLabelPanel.add(itsTaqManLenRangeLbl);
		aLabelPanel.add(itsTaqManTmLbl);
		aLabelPanel.add(itsAltTaqMansLbl);
		JPanel aPanel = new JPanel(new GridLayout(0,1,0,10));
		aPanel.add(new JLabel());
		aPanel.add(itsAdditonalTMLbl);
		aPanel.add(new JLabel());

		JPanel aTxtPanel = new JPanel(new GridLayout(0,1,0,10));
		aTxtPanel.add(itsTaqManMinLenTxtFld);
		aTxtPanel.add(itsTaqManTmDiffTxtFld);
		aTxtPanel.add(itsTaqManNoTxtFld);
		JPanel aToLbl = new JPanel(new GridLayout(0,1,0,10));
		aToLbl.add(itsTaqManLenRangeToLbl);
		aToLbl.add(itsTqTmCRangeLbl);
		aToLbl.add(new JLabel(" "));
		JPanel aToTxt = new JPanel(new GridLayout(0,1,0,10));
		aToTxt.add(itsTaqManMaxLenTxtFld);
		aToTxt.add(itsTaqManTmTolDiffTxtFld);
		aToTxt.add(new JLabel(" "));
		JPanel aUnitLbl = new JPanel(new GridLayout(0,1,0,10));
		aUnitLbl.add(itsTaqManLenUnitLbl);
		aUnitLbl.add(itsTaqManTmUnitLbl);
		aUnitLbl.add(new JLabel(" "));
		JPanel itsAdvBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsAdvBtnPanel.add(itsTaqManAdvBtn);
		JPanel uParamPanel = new JPanel();;
		uParamPanel.setLayout(new BoxLayout(uParamPanel,BoxLayout.X_AXIS));
		uParamPanel.add(aLabelPanel);
		uParamPanel.add(aPanel);
		uParamPanel.add(aTxtPanel);
		uParamPanel.add(aToLbl);
		uParamPanel.add(aToTxt);
		uParamPanel.add(aUnitLbl);
		JPanel itsGenTaqManParam = new JPanel();
		itsGenTaqManParam.setLayout(new BoxLayout(itsGenTaqManParam,BoxLayout.Y_AXIS));
		itsGenTaqManParam.setBorder(BorderFactory.createTitledBorder(TaqManBundle.getValue("TAQMAN_SRCH_PARAM_BDR_TITLE")));
		itsGenTaqManParam.add(uParamPanel);
		itsGenTaqManParam.add(itsAdvBtnPanel);
		return itsGenTaqManParam;

	}


	private void readTaqManParam(){

		// Loads the saved object from the DATA_FILES_FOLDER under the working directory. Any
		// failure, including a missing file or an object of another type, is ignored and leads to
		// a new default object below.
		try{

			String fileName = TaqManBundle.getValue("EVAL_TAQ_PRIMER_FILE");
			String fileSeparator = System.getProperty("file.separator");
			ObjectInputStream inpStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+fileSeparator+FileBundle.getValue("DATA_FILES_FOLDER")+fileSeparator+fileName));
			itsTaqManSearchParameters = (	EvaluateTaqManSearchParameters )inpStream.readObject();
			inpStream.close();
		}
		catch(Exception ex){
		}
		if(itsTaqManSearchParameters == null) {
			itsTaqManSearchParameters = new EvaluateTaqManSearchParameters ();
		}
		((OligoParameters)itsTaqManSearchParameters.getTaqManParameters()).setAvoidCHomology(false);
		// The sequences are reset to empty strings on every load, so only the search settings
		// carry over from the previous run.
		String pPairSeq[] = new String[2];
		for(int i = 0; i< pPairSeq.length; i++){
			pPairSeq[i] = "";
		}
		itsTaqManSearchParameters.setPPairSeq(pPairSeq);
		itsTaqManSearchParameters.setTaqManSeq("");
		// These references are what the fields are seeded from and what setValues writes into.
		itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
		itsTaqManPrimerParameters =  itsTaqManSearchParameters.getTaqManPrimerParameters();
	}

	private void writeTaqManSearchParam(){
		// Puts the two parameter objects back into the search object and serializes it to the same
		// file readTaqManParam reads. An IOException is printed, and actions still closes the
		// dialog.
		String fileName = TaqManBundle.getValue("EVAL_TAQ_PRIMER_FILE");
		try{
			itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
			itsTaqManSearchParameters.setTaqManPrimerParameters(itsTaqManPrimerParameters);
			String fileSeparator = System.getProperty("file.separator");
			ObjectOutputStream outStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+fileSeparator+FileBundle.getValue("DATA_FILES_FOLDER")+fileSeparator+fileName));
			outStream.writeObject(itsTaqManSearchParameters);
			outStream.close();
		}
		catch(IOException ex){
			ex.printStackTrace();
		}
	}

	/*
	 * Final Validation Stage
	 */
	private boolean checkInputValues(){
		// Checks only the fields of the chosen input mode and oligo type, returning at the first
		// failing group. In the by-sequence mode, TaqMan evaluation also orders the primer length
		// and product ranges, and primer evaluation orders the TaqMan length range. The location
		// mode and Evaluate both do no swapping.
		boolean bRet = true;
		if(itsInputTypeCmbBox.getSelectedIndex() == 0) {//By Sequence
			switch (itsOligoTypeCmbBox.getSelectedIndex()) {
			case 0:
				bRet = validateTaqManSeqFlds(); //Validate TaqMan Sequence fields
				if (!bRet) {
					return bRet;
				}
				swapFldVal(itsPrimerMinLenTxtFld, itsPrimerMaxLenTxtFld);
				swapFldVal(itsMinProductTxtFld, itsMaxProductTxtFld);
				break;
			case 1:
				bRet = validatePPairSeqFlds(); //Validate Primer Pair fields
				if (!bRet) {
					return bRet;
				}
				swapFldVal(itsTaqManMinLenTxtFld, itsTaqManMaxLenTxtFld);
				break;
			case 2:
				bRet = validatePPairSeqFlds(); //Validate Primer Pair fields
				if (bRet) {
					bRet = validateTaqManSeqFlds(); //Validate TaqMan Sequence fields
					if (!bRet) {
						return bRet;
					}

				}
				else {
					return bRet;
				}
				break;
			}
		}
		else if(itsInputTypeCmbBox.getSelectedIndex() == 1){ //by location and length
			switch (itsOligoTypeCmbBox.getSelectedIndex()) {
			case 0:
				bRet = validateTaqManLenLocFlds(); //Validate TaqMan Length Location fields
				if (!bRet) {
					return bRet;
				}
				break;
			case 1:
				bRet = validatePPairLenLocFlds(); //Validate Primer Pair fields
				if (!bRet) {
					return bRet;
				}
				break;
			case 2:
				bRet = validatePPairLenLocFlds(); //Validate Primer Pair fields
				if (bRet) {
					bRet = validateTaqManLenLocFlds(); //Validate TaqMan Length Location fields
					if (!bRet) {
						return bRet;
					}

				}
				else {
					return bRet;
				}
				break;

			}

		}
		return bRet;
	}

	private void swapFldVal(IntegerField minFld,IntegerField maxFld){
		// When min exceeds max the two values trade places, so 30 and 20 become 20 and 30.
		// Exceptions from getValue or setValue are ignored.
		try{
			int minVal = minFld.getValue();
			int maxVal = maxFld.getValue();

			if(minVal > maxVal){
				minFld.setValue(maxVal);
				maxFld.setValue(minVal);
			}
		}
		catch(Exception e){}

	}
	private boolean validatePPairSeqFlds(){

		// Each sequence field must pass validateText and be enabled. The sense field is checked
		// first, and the antisense field is checked only if the sense field passes.
		boolean bRet = true;
		if(itsSenseTxtFld.validateText() && itsSenseTxtFld.isEnabled()){
			if(itsAntiSenseTxtFld.validateText() && itsAntiSenseTxtFld.isEnabled()){
				return bRet=true;
			}
			else return bRet = false;
		}
		else return bRet = false;

	}

	private boolean validatePPairLenLocFlds(){

		// Checks sense length, antisense length, sense location and antisense location in that
		// order. Each must pass validateText and be enabled, and the first failure returns false.
		boolean bRet = true;
		if(itsSPrimerLenTxtFld.validateText() && itsSPrimerLenTxtFld.isEnabled()){
			if(itsASPrimerLenTxtFld.validateText() && itsASPrimerLenTxtFld.isEnabled()){
				if(itsSPrimerLocTxtFld.validateText()  && itsSPrimerLocTxtFld.isEnabled()){
					if(itsASPrimerLocTxtFld.validateText()  && itsASPrimerLocTxtFld.isEnabled()){
					}
					else return bRet = false;
				}
				else return bRet = false;
			}
			else return bRet = false;
		}
		else return bRet = false;
		return bRet;
	}
	private boolean validateTaqManSeqFlds(){

		// The TaqMan sequence field must pass validateText and be enabled.
		boolean bRet = true;
		if(itsTaqManTxtFld.validateText() && itsTaqManTxtFld.isEnabled()){
			return bRet=true;
		}
		return bRet = false;

	}
	private boolean validateTaqManLenLocFlds(){
		// The TaqMan length field, then its location field, must each pass validateText and be
		// enabled.
		boolean bRet = true;
		if(itsTaqManLenTxtFld.validateText() && itsTaqManLenTxtFld.isEnabled()){
			if(itsTaqManLocTxtFld.validateText()  && itsTaqManLocTxtFld.isEnabled()){

			}
			else return bRet = false;
		}
		else return bRet = false;
		return bRet;
	}
	/*
	 * Checks Boundaries of GUI Components.
	 */
	private boolean checkBounds(){

		// Only the field that owns focus is checked. If it fails validateText, an enabled numeric
		// field's getValue is called, and an out-of-range entry raises TKOutOfRangeException,
		// which is printed. Either way the method returns false. A focus owner that is not a
		// PJTextField passes.
		try{
			Component fComp = getFocusOwner();

			if(fComp instanceof PJTextField) {
				boolean bret = ((PJTextField)fComp).validateText();

				if(!bret){
					// getValue() throws TKOutOfRangeException for an out-of-range entry
					if(fComp instanceof IntegerField){
						if(fComp.isEnabled()){
							int fVal = ((IntegerField)fComp).getValue();

						}
					}
					if(fComp instanceof FloatField){

						if(fComp.isEnabled()){
							float fVal = ((FloatField)fComp).getValue();

						}
					}

					return bret;
				}
			}
		}

		catch(TKOutOfRangeException e){

			e.printStackTrace();

			return false;
		}

		return true;

	}
	public EvaluateTaqManSearchParameters getParameters(){

		// Returns the live object; after OK it holds the values written by setValues.
		return itsTaqManSearchParameters;
	}

	public static void main(String[] args) {

	}

	protected Component getIntiatorComponent(){

		// Uses the same rule as the windowOpened handler: the sense field when a primer pair is
		// evaluated, otherwise the TaqMan field.
		Component comp = null;
		if(itsTaqManSearchParameters.isEvalPPair()){
			comp = itsSenseTxtFld;
		}
		else{
			comp =itsTaqManTxtFld;
		}
		return comp;
	}

	//Removes mneumonics on Combo Boxes
	private void removeMnemonics(){

		// Acts only when PApplication.itsOS is 2. The listener calls it after every search panel
		// rebuild.
		if(PApplication.itsOS == 2) {
			d.a(this);
		}

	}

	/**
	 * Rebuilds panels and sets enable states for both combo boxes, whether the change arrives as
	 * an item event or an action event.
	 */
	private class TypeSelectionListener implements ItemListener, ActionListener{
		public void actionPerformed(ActionEvent ev){
			setComponentState(ev);
		}

		public void itemStateChanged(ItemEvent ev){
			setComponentState(ev);

		}

		private void setComponentState(AWTEvent ev){
			// The source is tested against each combo separately, so an event only touches the
			// panel that belongs to its own box.
			if(ev.getSource().equals(itsInputTypeCmbBox)) {

				if (itsInputTypeCmbBox.getSelectedIndex() == 0) { // By sequence

					// Replaces the single child of the input panel with a layout for the new mode,
					// then calls updateUI on the panel.
					if(itsInputParamPanel.getComponentCount()>0) itsInputParamPanel.remove(0);
					JPanel input = updateInputParams(true);

					itsInputParamPanel.add(input);
					itsInputParamPanel.updateUI();

				}
				else {

					itsInputParamPanel.remove(0);
					JPanel input = updateInputParams(false);
					itsInputParamPanel.add(input);
					itsInputParamPanel.updateUI();
				}

			}
			if(ev.getSource().equals(itsOligoTypeCmbBox)) {
				switch (itsOligoTypeCmbBox.getSelectedIndex()) {

				// TaqMan alone leaves the TaqMan sequence and the primer search settings active.
				// Primers alone leaves the primer sequences and the TaqMan search settings active.
				// Both leaves both sequence groups active and disables all search settings.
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
				// The search panel is rebuilt after the enable calls, through updateSearchPanel,
				// so it matches the new index and keeps the states just set.
				if(itsSearchParamPanel.getComponentCount()>0) itsSearchParamPanel.remove(0);
				JPanel search = updateSearchPanel();
				itsSearchParamPanel.add(search);
				itsSearchParamPanel.updateUI();
				removeMnemonics();
			}
		}

	}
}
