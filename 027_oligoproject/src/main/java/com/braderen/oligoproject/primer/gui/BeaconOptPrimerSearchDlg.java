/*
 * Lets the user set primer search parameters for the sequences selected in the parent frame. It
 * loads a saved parameter set for each sequence from the database and writes the sets back when a
 * search is accepted. The constructor calls readPrimerParam to get a BeaconPrimerParamFactory and
 * its current-mode PrimerParameters, and only then builds the two tabs from those values, so
 * readPrimerParam must run before init. Accession, From and To fields are kept in arrays indexed
 * by selection order, and the enable, reset, save and write methods all share them. On Search,
 * actions() checks for missing results, copies the widgets into the parameters, checks the length
 * limits, stores the factory for each sequence and closes the dialog with itsOption 0.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.BeaconPrimerParamFactory;
import com.braderen.common.primer.data.BeaconPrimerParams;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Builds its widgets from the parameter object chosen in readPrimerParam, and copies them back
 * into that same object in saveValues.
 */
public class BeaconOptPrimerSearchDlg extends PAbstractDlg
{
	/**
	 * Tab indices follow the order in which searchParamPanel adds the tabs: range tab first at 0,
	 * primer tab second at 1.
	 */
	public static final int SEARCH_PARAM_TAB = 0;
	public static final int PRIMER_PARAM_TAB = 1;
	/**
	 * Column count given to every numeric and accession field so that the table cells line up.
	 */
	public static final int COL_WIDTH = 6;
	/**
	 * Digit limit passed to each FloatField for the temperature and tolerance values.
	 */
	private final int MAX_DIGITES=6;
	/**
	 * Section selectors passed to showAdvanceParamDlg by the two Advanced buttons.
	 */
	public static final int PRIMER_PARAM     = 0;
	public static final int PRIMER_PAIR_PARAM= 1;

	//Maximum allowed spread between min and max primer length
	private final int LENGTH_RANGE = 25;
	private int itsSearchFor;

	private int itsSeqLength=0;
	private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
	private JButton itsPairAdvBtn;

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

	PrimerParameters itsPrimerSearchParams;
	BeaconPrimerParamFactory itsParamFactory;

	AdvancePrimerSearchDlg itsAdvanceDlg;

	private JLabel itsTmPlusMinusLbl;
	private JLabel itsTaPlusMinusLbl;
	private JLabel itsTmDgrLbl;
	private JLabel itsTaDgrLbl;

	private JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	private JCheckBox itsAutoMultiplexingChkBox;

	/**
	 * Both analysis flags start true and become false when the SNP status is nonzero; they decide
	 * whether the checkboxes are enabled and whether saveValues writes them.
	 */
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;
	/**
	 * True only when more than one range was passed in and the SNP status is 0; it gates the
	 * multiplexing checkbox.
	 */
	private boolean isMuxOnSeq;
	/**
	 * Zero means a normal search; any other value disables the analysis checkboxes, and the value
	 * 1 makes saveValues store search location 4.
	 */
	private int itsSNPStatus;

	/**
	 * Parallel arrays, one slot per selected sequence in list order, each of length
	 * itsSelSeqCount.
	 */
	private JTextField [] itsAccnNumTxtFldArr;
	IntegerField      [] itsSeqLenFromFldArr;
	private IntegerField [] itsSeqLenToFldArr;
	private String    [] itsAccnNumArr;
	/**
	 * Stored start and end positions passed to the constructor; -1 in either slot means that row
	 * has no stored position.
	 */
	private int       [] itsSeqLenFromArr;
	private int       [] itsSeqLenToArr;
	int itsSelSeqCount;


	JComboBox itsPrimerLocCmbBox;
	private JLabel itsAccnNoLbl;
	private JLabel itsFromLbl;
	private JLabel itsToLbl;

	/**
	 * Filled by saveValues only in range mode, one Integer per row in row order, and returned by
	 * the getters below.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList   = new ArrayList();

	/**
	 * Accession numbers whose toString output is spliced into the warning text of
	 * checkForTemplateAndCrossHomology.
	 */
	private List itsAccNoListNoTemplate = new ArrayList();
	private List itsAccNoListNoCHomology = new ArrayList();

	private String itsAdvPrimerSearchHelpFile  = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	private String itsHelpFile                 = "";

	/**
	 * One listener instance is shared by both checkboxes and both location radio buttons.
	 */
	private BeaconOptSearchItemListener itsItemListener = new BeaconOptSearchItemListener(this);
	private List itsSelectedSeqList = new ArrayList();
	JTabbedPane itsParamTabPane;
	int itsLastSelectedTab = PRIMER_PARAM_TAB;
	private JRadioButton itsStdPrimersRBtn;
	JRadioButton itsNASBAPrimersRBtn;

	/**
	 * Values 14 and 16 lock the standard/NASBA radio pair in createRBtnPanel; other values follow
	 * the factory's mode.
	 */
	int itsPrimerSearchType;

	//For confirmation dialogs..
	private boolean [] itsSeqNoCheck;
	private List      itsBlastNotPerformedSeqList; //List of SelectedSeqInfo
	private List      itsTemplateNotPerformedSeqList; //List of SelectedSeqInfo

	// Constructor
	public BeaconOptPrimerSearchDlg(TopFrame aParentFrame, int aSNPStatus, List aBlastNotPerformedSeqList, List aTemplateNotPerformedSeqList,
									List anAccNoListNoTemplate, List anAccNoListNoCHomology, int [] aSeqLenFromArr, int [] aSeqLenToArr,
									String anAdvPrimerSearchHelpFile, String anAdvPrimerSearchHelpIndex, String aHelpFile, int aPrimerSearchType)
	{
		// The title comes from the message bundle.
		super(aParentFrame, MSGBundle.getValue("PRIMER_PARAM_DLG_TITLE"));

		itsParentFrame   = aParentFrame;
		itsSNPStatus     = aSNPStatus;
		itsAccNoListNoTemplate  = anAccNoListNoTemplate;
		itsAccNoListNoCHomology =  anAccNoListNoCHomology;
		itsPrimerSearchType = aPrimerSearchType;

		// The selection must be known before readPrimerParam, because that method sizes
		// itsSeqNoCheck and runs one query per selected sequence.
		itsSelectedSeqList = (( TopFrame ) getParent()).getSelectedSeqInfo();
		itsSelSeqCount     = itsSelectedSeqList.size();

		itsBlastNotPerformedSeqList    = aBlastNotPerformedSeqList;
		itsTemplateNotPerformedSeqList = aTemplateNotPerformedSeqList;

		// Sets itsParamFactory and itsPrimerSearchParams, which init reads to fill every field, so
		// this call has to come before setDialogProperties.
		readPrimerParam();
		// Fetches the set stored at index 1 of the factory (the value of PRIMER_PARAM_TAB). Index
		// 1 is the mode that defaultValues treats as NASBA.
		PrimerParameters primerque = ( PrimerParameters ) itsParamFactory.getPrimerParametere(PRIMER_PARAM_TAB);
		// For example, two selected sequences with SNP status 0 give true; one sequence, or any
		// nonzero SNP status, gives false.
		isMuxOnSeq = (aSeqLenFromArr.length > 1 && itsSNPStatus == 0) ? true : false;

		// set multiplexing enable/disable for setting the primer search parameters.
		if (!isMuxOnSeq)
		{
			// Multiplexing is switched off in both the active set and the index-1 set, so the
			// checkbox that init fills from isMultiplexing starts unchecked.
			itsPrimerSearchParams.setMultiplex(isMuxOnSeq);
			primerque.setMultiplex(isMuxOnSeq);
		}

		//Set Template Structure and Cross Homology Enabled
		isTemplateSearchedOnSeq = isCHomologySearchedOnSeq = true;

		// A nonzero SNP status turns off both template and cross-homology analysis for this
		// dialog.
		if (itsSNPStatus != 0)
			isTemplateSearchedOnSeq = isCHomologySearchedOnSeq = false;

		if (itsSNPStatus != 0)
		{
			// Both flags are false at this point, so the same variable serves for both setters.
			itsPrimerSearchParams.setAvoidCHomology(isCHomologySearchedOnSeq);
			itsPrimerSearchParams.setAvoidTemplateStruct(isCHomologySearchedOnSeq);
			primerque.setAvoidCHomology(isCHomologySearchedOnSeq);
			primerque.setAvoidTemplateStruct(isCHomologySearchedOnSeq);
		}
		// Stores the adjusted index-1 set back into the factory so that it is kept when the
		// factory is written.
		itsParamFactory.setPrimerParameters(primerque, PRIMER_PARAM_TAB);

		// Assigned before the UI is built; setSearchLocations and resetSearchLocations read these
		// arrays later.
		itsSeqLenFromArr = aSeqLenFromArr;	 // SeqPos start position
		itsSeqLenToArr = aSeqLenToArr;			// SeqPos end position
		itsAdvPrimerSearchHelpFile  = anAdvPrimerSearchHelpFile;
		itsAdvPrimerSearchHelpIndex = anAdvPrimerSearchHelpIndex; //Help file
		itsHelpFile                 = aHelpFile; //Help File
		// Builds, lays out and packs the components; setOnSNPStatus needs the checkboxes created
		// here.
		setDialogProperties();
		setOnSNPStatus();
	}

	/**
	 * Runs init, then setLayout, then pack. The panels need the components that init creates, and
	 * pack needs the content pane. A BadRangeException from init is only printed, so layout still
	 * goes ahead.
	 */
	private void setDialogProperties()
	{
		try
		{
			init();
		}
		catch (BadRangeException bre)
		{
			bre.printStackTrace();
		}
		setLayout();
		pack();
		// A window adapter is attached once the dialog is packed.
		addWindowListener(new BeaconOptSearchWindowAdapter(this));
	}

	/**
	 * When the SNP status is nonzero, both analysis checkboxes are disabled after layout; any
	 * failure is printed.
	 */
	private void setOnSNPStatus()
	{
		if (itsSNPStatus != 0)
		{
			try
			{
				itsAvoidCHomologyChkBox.setEnabled(false);
				itsAvoidTempStructChkBox.setEnabled(false);
			}
			catch (Exception bre)
			{
				bre.printStackTrace();
			}
		}
	}

	/**
	 * A true aFlag puts the dialog in range mode: the location combo is disabled and reset to the
	 * anywhere item, and the accession column and headers are enabled. A false aFlag reverses
	 * this.
	 */
	final void setRangeTextFldEnabled(boolean aFlag)
	{
		itsPrimerLocCmbBox.setEnabled(!aFlag);
		if (aFlag)
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));

		for (int i=0; i<itsSelSeqCount; i++)
		{
			itsAccnNumTxtFldArr[i].setEnabled(aFlag);
			// Each pass calls setRangeTextFldsEditable, which covers every row, so the outcome
			// depends only on the checkbox state. With avoid-template enabled and checked, aFlag
			// true disables the From/To fields; otherwise they follow aFlag. With no selected
			// sequences nothing is changed.
			if ((itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected()))
				setRangeTextFldsEditable(!aFlag);
			else
				setRangeTextFldsEditable(aFlag);
		}

		itsAccnNoLbl.setEnabled(aFlag);
		itsToLbl.setEnabled(aFlag);
		itsFromLbl.setEnabled(aFlag);
	}

	/**
	 * Enables or disables both the From and To field of every row together.
	 */
	final void setRangeTextFldsEditable(boolean aFlag)
	{
		for (int i=0; i<itsSelSeqCount; i++)
		{
			itsSeqLenFromFldArr[i].setEnabled(aFlag);
			itsSeqLenToFldArr[i].setEnabled(aFlag);
		}
	}

	/**
	 * Copies the stored positions into the From/To fields for rows where both are not -1; other
	 * rows keep their current values. The iterator is advanced in step with i so that it stays
	 * aligned with the arrays.
	 */
	final void setSearchLocations()
	{
		try
		{
			int aPrimerMaxRegion = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

			Iterator itr = itsSelectedSeqList.iterator();

			for (int i=0; i<itsSelSeqCount; i++)
			{
				SelectedSeqInfo lSeqInfo = ( SelectedSeqInfo )itr.next();

				if (itsSeqLenFromArr[i] != -1 && itsSeqLenToArr[i] != -1)
				{
					itsSeqLenFromFldArr[i].setValue(itsSeqLenFromArr[i]);
					itsSeqLenToFldArr[i].setValue(itsSeqLenToArr[i]);
				}
			}
		}
		catch (Exception bre)
		{
			bre.printStackTrace();
		}
	}

	/**
	 * Restores the From/To fields after a reset. If avoid-template is checked, a row takes its
	 * stored positions, or the field defaults when either is -1. If it is unchecked, every row
	 * takes the field defaults.
	 */
	final void resetSearchLocations()
	{
		try
		{
			for (int i=0; i<itsSelSeqCount; i++)
			{
				int from = itsSeqLenFromArr[i];
				int to = itsSeqLenToArr[i];

				// The Default button calls defaultValues first, and on the range tab that unchecks
				// this box when enabled, so every row then goes to the defaults.
				if (itsAvoidTempStructChkBox.isSelected())
				{
					if ( from == -1 || to == -1)
					{
						itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
						itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
					}
					else
					{
						itsSeqLenFromFldArr[i].setValue(from);
						itsSeqLenToFldArr[i].setValue(to);
					}
				}
				else
				{
					itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
					itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
				}
			}
		}
		catch (Exception bre)
		{
			bre.printStackTrace();
		}
	}

	/**
	 * Resets only the first row to its field defaults; with no selected sequences the index error
	 * is caught and printed.
	 */
	final void setLengthRangeLocations()
	{
		try
		{
			itsSeqLenFromFldArr[0].setValue(itsSeqLenFromFldArr[0].getDefaultValue());
			itsSeqLenToFldArr[0].setValue(itsSeqLenToFldArr[0].getDefaultValue());
		}
		catch (Exception bre)
		{
			bre.printStackTrace();
		}
	}

	// enable/ disable Tm or Ta text fields
	final void setPrimerTMTextFldEnabled(boolean aFlag)
	{
		// Tm controls follow aFlag and Ta controls get the opposite, so only one target/tolerance
		// pair is active at a time.
		itsTmPlusMinusLbl.setEnabled (aFlag);
		itsTmDgrLbl.setEnabled (aFlag);
		itsTargetTMTextFld.setEnabled(aFlag);
		itsTmToleranceTextFld.setEnabled(aFlag);

		itsTargetTATextFld.setEnabled(!aFlag);
		itsTaToleranceTextFld.setEnabled(!aFlag);
		itsTaPlusMinusLbl.setEnabled (!aFlag);
		itsTaDgrLbl.setEnabled (!aFlag);

		// The active pair gets a white background and the inactive pair takes the dialog
		// background, so the inactive one looks disabled.
		if (aFlag)
		{
			itsTargetTMTextFld.setBackground(Color.white);
			itsTmToleranceTextFld.setBackground(Color.white);
			itsTargetTATextFld.setBackground(getBackground());
			itsTaToleranceTextFld.setBackground(getBackground());
		}
		else
		{
			itsTargetTMTextFld.setBackground(getBackground());
			itsTmToleranceTextFld.setBackground(getBackground());
			itsTargetTATextFld.setBackground(Color.white);
			itsTaToleranceTextFld.setBackground(Color.white);
		}
	}

	//Initializes the components
	protected void init()
	{
		super.initializeComponents();
		itsParamTabPane = new JTabbedPane();
		// The listener is added before setLayout adds the tabs, so it also receives the change
		// event Swing fires when the first tab becomes selected.
		itsParamTabPane.addChangeListener(new BeaconOptTabChangeListener(this));
		initSearchParamTab(); 	// create the containers
		initPrimerParamTab(); 	// and initialise them here

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// actions() matches the Search command against this same bundle text; an action command
		// that was never set falls back to the button label.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")); //Set Label to Search

		// The two Advanced buttons and the Default button share the inherited button listener,
		// which forwards to actions().
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		itsDefaultButton.addActionListener(itsBtnListener);

		// None of these buttons may become the default button when Enter is pressed.
		itsDefaultButton.setDefaultCapable(false);
		itsPrimerAdvBtn.setDefaultCapable(false);	// if this is not set then the default button(or button with focus) will be
		itsPairAdvBtn.setDefaultCapable(false);		// the last button is the container (of following buttons) even if the
													// in the following buttons has focus the last button is considered as default

		 // set the same width to all these buttons by setting the maximum size of each button.
		itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		// Every button's maximum size is set to the Default button's preferred size so that the
		// row has equal widths.
		itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
	}

	protected void initSearchParamTab()
	{
		// The anywhere button and the range button form one group, so choosing one clears the
		// other.
		itsPrimerLocationRBtn = new JRadioButton(MenuBundle.getValue("ANYWHERE_RBTN"));
		itsPrimerLocationRBtn.setMnemonic(KeyEvent.VK_E);

		itsSeqLengthRBtn = new JRadioButton(MenuBundle.getValue("SEQ_RANGE"));
		itsSeqLengthRBtn.setMnemonic(KeyEvent.VK_R);

		ButtonGroup lRBtnGrp = new ButtonGroup();
		lRBtnGrp.add(itsPrimerLocationRBtn);
		lRBtnGrp.add(itsSeqLengthRBtn);

		itsPrimerLocCmbBox = new JComboBox();
		// Three rows are shown, enough for all three bias items without scrolling.
		itsPrimerLocCmbBox.setMaximumRowCount(3);
		itsPrimerLocCmbBox.addItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
		itsPrimerLocCmbBox.addItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
		itsPrimerLocCmbBox.addItem(MenuBundle.getValue("ANYWHERE_BIAS_COMBOBOX_ITEM"));

		boolean isRangeSearch = false;

		// Maps the stored location code to a combo item: 7 gives the 3' bias item, 8 the 5' bias
		// item, 5 marks a range search, and 2 or any other code gives the anywhere item.
		switch (itsPrimerSearchParams.getSearchLocation())
		{
			case 2:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
			case 7:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
				break;
			case 8:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
				break;
			case 5:
				isRangeSearch = true;
				break;
			default:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
		}

		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		itsAvoidCHomologyChkBox.addItemListener(itsItemListener);

		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_A);

		// The template checkbox gets the shared listener only when template analysis is allowed;
		// the cross-homology box always gets it.
		if (isTemplateSearchedOnSeq)
			itsAvoidTempStructChkBox.addItemListener(itsItemListener);

		itsAccnNoLbl = new JLabel(MenuBundle.getValue("ACCESSION_LBL"));
		itsFromLbl   = new JLabel(MenuBundle.getValue("FROM_COL"));
		itsToLbl     = new JLabel(MenuBundle.getValue("TO_COL"));

		itsAccnNumTxtFldArr = new JTextField[itsSelSeqCount];
		boolean []aFixedFlagArr = new boolean[itsSelSeqCount];

		// For each sequence this records whether SequenceUtil treats it as SNP-selected and
		// creates its accession cell.
		for (int i=0; i<itsSelSeqCount; i++)
		{
			aFixedFlagArr[i] = SequenceUtil.isSnpSelected(( SelectedSeqInfo )itsSelectedSeqList.get(i));
			String lModedStr = (( SelectedSeqInfo )itsSelectedSeqList.get(i)).getAccNo();

			itsAccnNumTxtFldArr[i] = new JTextField(lModedStr);
			itsAccnNumTxtFldArr[i].setColumns(COL_WIDTH);
		}

		// The From/To fields are filled in the loop below, which walks the list with an iterator
		// and uses aLengthCounter as the row index.
		itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
		itsSeqLenToFldArr   = new IntegerField[itsSelSeqCount];
		itsAccnNumArr       = new String[itsSelSeqCount];

		int aLengthCounter=0;
		int aLength;

		boolean yy = true;
		boolean xx = true;

		Iterator itr = itsSelectedSeqList.iterator();
		while (itr.hasNext())
		{
			SelectedSeqInfo aSeqInfoBean = ( SelectedSeqInfo )itr.next();

			if ( aSeqInfoBean.getSelectionStatus().equals("Selected"))
				yy = false ;
			else
				yy = false ;

			// The default upper bound of the To field is the configured maximum range, capped at
			// the sequence length. For example, a limit of 300 and a 200-base sequence give 200.
			aLength = aSeqInfoBean.getSeqLength();
			int aMax_len_range = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

			if (aLength < aMax_len_range)
				aMax_len_range = aLength;		// Near Max Range

			try
			{
				int LengthTo = itsPrimerSearchParams.getLengthRangeTo();
				int LengthFrom = itsPrimerSearchParams.getLengthRangeFrom();

				// With exactly one sequence and a saved range whose ends are both nonzero, the
				// fields start at the saved From/To. Otherwise From starts at the configured start
				// position and To at the capped range. Both fields are bounded by the start
				// position and the sequence length.
				if (itsSelSeqCount == 1 &&
					(LengthTo != 0 && LengthFrom != 0))
				{
					itsSeqLenFromFldArr[aLengthCounter] = new IntegerField(LengthFrom,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),aLength,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					itsSeqLenToFldArr[aLengthCounter]   = new IntegerField(LengthTo,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),aLength,aMax_len_range);
				}
				else
				{
					itsSeqLenFromFldArr[aLengthCounter] = new IntegerField(Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),aLength,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					itsSeqLenToFldArr[aLengthCounter]   = new IntegerField(aMax_len_range,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),aLength,aMax_len_range);
				}
				// Each field is checked when it loses focus; checkBounds separately covers the
				// field that still has focus.
				itsSeqLenFromFldArr[aLengthCounter].validateOnFocusLost(true);
				itsSeqLenFromFldArr[aLengthCounter].setColumns(COL_WIDTH);
				itsSeqLenToFldArr[aLengthCounter].validateOnFocusLost(true);
				itsSeqLenToFldArr[aLengthCounter].setColumns(COL_WIDTH);
			}
			catch (TKOutOfRangeException tke)
			{
				// A range error on one row is printed and the loop moves on to the next sequence.
				tke.printStackTrace();
			}

			// Rows for SNP-selected sequences are locked: all three cells are made uneditable,
			// disabled and greyed.
			if (aFixedFlagArr[aLengthCounter])
			{
				itsSeqLenFromFldArr[aLengthCounter].setEditable(false);
				itsSeqLenFromFldArr[aLengthCounter].setEnabled(false);
				itsSeqLenFromFldArr[aLengthCounter].setBackground(getBackground());
				itsSeqLenToFldArr[aLengthCounter].setEditable(false);
				itsSeqLenToFldArr[aLengthCounter].setEnabled(false);
				itsSeqLenToFldArr[aLengthCounter].setBackground(getBackground());

				itsAccnNumTxtFldArr[aLengthCounter].setEditable(false);
				itsAccnNumTxtFldArr[aLengthCounter].setEnabled(false);
				itsAccnNumTxtFldArr[aLengthCounter].setBackground(getBackground());
			}
			aLengthCounter++;
		}

		itsAutoMultiplexingChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEXING_CHKBOX_LBL"));
		itsAutoMultiplexingChkBox.setMnemonic(KeyEvent.VK_U);
		// Multiplexing can be changed only when isMuxOnSeq holds, and its initial state comes from
		// the stored parameters.
		itsAutoMultiplexingChkBox.setEnabled(isMuxOnSeq);
		itsAutoMultiplexingChkBox.setSelected(itsPrimerSearchParams.isMultiplexing());

		itsSeqLengthRBtn.addItemListener(itsItemListener);
		itsPrimerLocationRBtn.addItemListener(itsItemListener);

		if (!isRangeSearch && itsAvoidTempStructChkBox.isSelected())
		{
			isRangeSearch = true;
		}

        // Added after the combo's initial selection, so the setSelectedItem calls above do not
        // reach this listener.
        itsPrimerLocCmbBox.addActionListener(new BeaconOptComboListener(this));

		// The box is disabled under a nonzero SNP status, because the flag is false in that case.
		itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);

		// The stored cross-homology choice is restored only when every sequence has BLAST results;
		// otherwise the box starts unchecked.
		if (itsPrimerSearchParams != null && itsBlastNotPerformedSeqList.size() == 0)
			itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams.isAvoidCHomology());
		else
			itsAvoidCHomologyChkBox.setSelected(false);

		// Range mode is the starting choice whatever location was stored.
		itsSeqLengthRBtn.setSelected(true);

		// The stored template choice is likewise restored only when no sequence is missing
		// template results.
		if (itsPrimerSearchParams != null && itsTemplateNotPerformedSeqList.size() == 0)
			itsAvoidTempStructChkBox.setSelected(itsPrimerSearchParams.isAvoidTemplateStruct());
		else
			itsAvoidTempStructChkBox.setSelected(false);

		itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);

		// When the SNP selection helper returns 1, range mode is forced: the range cells are
		// switched on and the anywhere option is disabled.
		if (SequenceUtil.snpSelectionState(itsSelectedSeqList) == 1)
		{
			//No need of Edit Boxes
			setRangeTextFldEnabled(true);
			itsPrimerLocationRBtn.setEnabled(false);
			itsSeqLengthRBtn.setSelected(true);
		}

		// A disabled combo is reset to the anywhere item, so a bias choice cannot stay selected
		// while the combo is inactive.
		if (!itsPrimerLocCmbBox.isEnabled())
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));

	}

	/**
	 * Builds the standard/NASBA mode selector and sets its initial choice from the search type or
	 * the factory mode.
	 */
	private JPanel createRBtnPanel()
	{
		itsStdPrimersRBtn  = new JRadioButton(MenuBundle.getValue("STD_PRIMERS"),true);
		itsNASBAPrimersRBtn = new JRadioButton(MenuBundle.getValue("NASBA_PRIMERS"),false);

		ButtonGroup lRBtnGrp = new ButtonGroup();
		lRBtnGrp.add(itsStdPrimersRBtn);
		lRBtnGrp.add(itsNASBAPrimersRBtn);
		// Each button gets its own mode-switch listener instance; selection changes made later in
		// this method also reach them.
		itsStdPrimersRBtn.addItemListener(new BeaconOptModeSwitchListener(this));
		itsNASBAPrimersRBtn.addItemListener (new  BeaconOptModeSwitchListener(this));
		itsStdPrimersRBtn.setMnemonic(KeyEvent.VK_S);
		itsNASBAPrimersRBtn.setMnemonic(KeyEvent.VK_N);

		JPanel lPanel =  new JPanel();
		lPanel.setLayout(new GridLayout(1,1));
		// The empty padding border becomes the inner part of a compound border whose outer part is
		// the title.
		lPanel.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		lPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("BLASTSRCH_B_TITLE")),lPanel.getBorder() ));

		lPanel.add( itsStdPrimersRBtn);
		lPanel.add(itsNASBAPrimersRBtn);

		// Search type 14 ends with NASBA selected and the standard button disabled.
		if (itsPrimerSearchType == 14)
		{
			itsStdPrimersRBtn.setEnabled(false);
			itsStdPrimersRBtn.setSelected(false);
			itsNASBAPrimersRBtn.setSelected ( true );
		}
		else if (itsPrimerSearchType == 16)
		{
			// Search type 16 ends with standard selected and the NASBA button disabled.
			itsNASBAPrimersRBtn.setSelected ( true );
			itsStdPrimersRBtn.setSelected(true);
			itsNASBAPrimersRBtn.setEnabled (false);
			itsNASBAPrimersRBtn.setSelected(false);
		}
		else
		{
			// Any other type follows the factory: mode 0 selects standard, and any other mode
			// selects NASBA.
			if ( itsParamFactory.getCurrentModeType() == 0)
				itsStdPrimersRBtn.setSelected(true);
			else
				itsNASBAPrimersRBtn.setSelected ( true );
		}
		return lPanel;
	}

	protected void initPrimerParamTab()
	{
		try
		{
			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));

			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			// The advanced dialog edits the same parameter object, so that object must be a
			// BeaconPrimerParams for the cast to succeed.
			itsAdvanceDlg = new AdvancePrimerSearchDlg((BeaconPrimerParams )itsPrimerSearchParams,this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);

			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPairAdvBtn   = new JButton(MenuBundle.getValue("ADVANCE_BTN"));

			itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_C);
			itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);

			// actions() uses these command strings to tell the two Advanced buttons apart.
			itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");

			// Each numeric field is built from the stored value, a lower bound, an upper bound and
			// a default, all taken from the parameter getters; the Default button later restores
			// that default.
			itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMinLength(),itsPrimerSearchParams.getMinLengthLR(),itsPrimerSearchParams.getMinLengthUR(),itsPrimerSearchParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);

			itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMaxLength(),itsPrimerSearchParams.getMaxLengthLR(),itsPrimerSearchParams.getMaxLengthUR(),itsPrimerSearchParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);

			itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(),itsPrimerSearchParams.getIdealTaLR(),itsPrimerSearchParams.getIdealTaUR(),itsPrimerSearchParams.getIdealTaDefault(), MAX_DIGITES);
			itsTargetTATextFld.setColumns(COL_WIDTH);
			itsTargetTATextFld.validateOnFocusLost(true);

			itsTargetTMTextFld = new FloatField(itsPrimerSearchParams.getIdealTm(),itsPrimerSearchParams.getIdealTmLR(),itsPrimerSearchParams.getIdealTmUR(),itsPrimerSearchParams.getIdealTmDefault(), MAX_DIGITES);
			itsTargetTMTextFld.setColumns(COL_WIDTH);
			itsTargetTMTextFld.validateOnFocusLost(true);

			itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(),itsPrimerSearchParams.getTaTolrenceLR() ,itsPrimerSearchParams.getTaTolrenceUR(),itsPrimerSearchParams.getDefaultTaTolrence(), MAX_DIGITES);
			itsTaToleranceTextFld.setColumns(COL_WIDTH);
			itsTaToleranceTextFld.validateOnFocusLost(true);

			itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams.getTmTolerance(),itsPrimerSearchParams.getTmToleranceLR() ,itsPrimerSearchParams.getTmToleranceUR(),itsPrimerSearchParams.getTmToleranceDefault(), MAX_DIGITES);
			itsTmToleranceTextFld.setColumns(COL_WIDTH);
			itsTmToleranceTextFld.validateOnFocusLost(true);

			itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);

			itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);

			ButtonGroup lRBtnGrp = new ButtonGroup();
			lRBtnGrp.add(itsOptTARadioBtn);
			lRBtnGrp.add(itsOptTMRadioBtn);

			// One listener instance serves both target buttons.
			BeaconOptTargetTypeListener listener = new BeaconOptTargetTypeListener(this);
			itsOptTARadioBtn.addItemListener(listener);
			itsOptTMRadioBtn.addItemListener(listener);

			// The grouped pair reflects the stored optimize-Tm flag: true selects Tm and false
			// selects Ta.
			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());

			// The enabled pair is also set directly, so it matches the stored flag whatever the
			// listener does.
			setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());

			itsMinProductTextFld = new IntegerField(itsPrimerSearchParams.getMinProductLen(),itsPrimerSearchParams.getMinProductLenLR(),itsPrimerSearchParams.getMinProductLenUR(),itsPrimerSearchParams.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(COL_WIDTH);
			itsMinProductTextFld.validateOnFocusLost(true);
			itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams.getMaxProductLen(),itsPrimerSearchParams.getMaxProductLenLR(),itsPrimerSearchParams.getMaxProductLenUR(),itsPrimerSearchParams.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(COL_WIDTH);
			itsMaxProductTextFld.validateOnFocusLost(true);
			// The alternate-oligo count field is bounded the same way as the others.
			itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams.getAlternateOligoCount(),itsPrimerSearchParams.getAltOligoCountLR(),itsPrimerSearchParams.getAltOligoCountUR(), itsPrimerSearchParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(COL_WIDTH);
			itsPrimerNoTxtFld.validateOnFocusLost(true);
		}
		catch (Exception e)
		{
			 // Any failure here is printed, and the fields created after the failure point stay
			 // unset.
			 e.printStackTrace();
		}
	}

	/**
	 * Stacks the mode selector, the tabbed parameters and the button row from top to bottom.
	 * createRBtnPanel runs here, so the mode radio buttons exist only after layout.
	 */
	protected void setLayout()
	{
		JPanel allPanel = new JPanel();
		allPanel.setLayout(new BoxLayout( allPanel,BoxLayout.Y_AXIS));

		allPanel.add(createRBtnPanel());
		allPanel.add(searchParamPanel());
		allPanel.add(btnPanel());
		setContentPane( allPanel );
	}

	/**
	 * Returns false and shows one combined message when an enabled, checked analysis box has
	 * sequences without the results it needs; otherwise it returns true without a dialog.
	 */
	private boolean checkForTemplateAndCrossHomology()
	{
		StringBuffer aMessage = new StringBuffer("");

		// Removing the first and last characters of the list text strips the brackets: [A1, B2]
		// becomes "A1, B2", and an empty list becomes "".
		String lID = itsAccNoListNoCHomology.toString();
		lID=lID.substring(1,lID.length()-1);

		String lBlastID = itsAccNoListNoTemplate.toString();
		lBlastID = lBlastID.substring(1,lBlastID.length()-1);

		// A check counts only when its box is enabled, it is selected and the matching accession
		// list is not empty.
		boolean aHomCheck = (itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() &&
						     itsAccNoListNoCHomology.size() != 0);
		boolean aTempCheck = (itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() &&
						     itsAccNoListNoTemplate.size() != 0);

		String lCheckBox  = new String("checkbox");
		// When both checks apply, one message names both lists; the singular or plural wording is
		// chosen by the size of each list.
		if (aHomCheck && aTempCheck)
		{
			aMessage.append((MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY")));
			aMessage.append(MSGBundle.getValue("AND"));
			aMessage.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));

			if (itsAccNoListNoCHomology.size() == 1)
				aMessage.append(MSGBundle.getValue("PERFORMBLASTON")+ lID + MSGBundle.getValue("SEQUENCE_N1"));
			else
				aMessage.append(MSGBundle.getValue("PERFORMBLASTON")+ lID + MSGBundle.getValue("SEQUENCE_N2"));

			if (itsAccNoListNoTemplate.size() == 1)
				aMessage.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")+ lBlastID + MSGBundle.getValue("SEQUENCE1"));
			else
				aMessage.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")+ lBlastID + MSGBundle.getValue("SEQUENCE2"));

			lCheckBox = "checkboxes";
		}
		else if (aHomCheck)
		{
			if (itsAccNoListNoCHomology.size() == 1)
				aMessage.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")+ lID + MSGBundle.getValue("SEQUENCE_NOS1"));
			else
				aMessage.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")+ lID + MSGBundle.getValue("SEQUENCE_NOS2"));

			aMessage.append(MSGBundle.getValue("UNCHECK"));
			aMessage.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
		}
		else if (aTempCheck)
		{
			if (itsAccNoListNoTemplate.size() == 1)
				aMessage.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")+ lBlastID + MSGBundle.getValue("SEQUENCE_NOS1"));
			else
				aMessage.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")+ lBlastID + MSGBundle.getValue("SEQUENCE_NOS2"));

			aMessage.append(MSGBundle.getValue("UNCHECK"));
			aMessage.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
		}

		// Any message blocks the search and switches to the range tab, where the checkboxes sit.
		if (aMessage.length() > 0)
		{
			itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);

			JOptionPane.showMessageDialog(getParent(),
										  aMessage,
										  PApplication.APP_TITLE,
										  JOptionPane.INFORMATION_MESSAGE);
			  return false;
		}
		return true;
	}

	/**
	 * Validates only the field that has focus, because the other numeric fields were already
	 * checked when they lost focus. Returns that field's validation result, or true when focus is
	 * elsewhere.
	 */
	final boolean checkBounds()
	{
		boolean aChkOut = true;
		Component aComp = getFocusOwner();

		if (aComp instanceof PJTextField)
		{
			aChkOut = ((PJTextField )aComp).validateText();
			try
			{
				// For an invalid value, getValue raises the range exception, which is printed; the
				// method still returns false.
				if (!aChkOut)
				{
					if (aComp instanceof IntegerField)
						((IntegerField )aComp).getValue();
					if (aComp instanceof FloatField)
						((FloatField )aComp).getValue();
				}
			}
			catch (TKOutOfRangeException te)
			{
				te.printStackTrace();
			}
		}
		return aChkOut;
	}

	private JPanel searchParamPanel()
	{
		// Adding the range tab first and the primer tab second gives the indices named by
		// SEARCH_PARAM_TAB and PRIMER_PARAM_TAB.
		itsParamTabPane.addTab(MenuBundle.getValue("RANGE_PARAM_TAB_TITLE"), rangeParamPanel());
		itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"),basicParamPanel());

		// The dialog opens on the range tab.
		itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);

		JPanel jPnlSearchParam = new JPanel();
		jPnlSearchParam.add(itsParamTabPane);

		return jPnlSearchParam;
	}

	private JPanel rangeParamPanel()
	{
		JPanel pnlTot = new JPanel();
		pnlTot.setLayout(new BorderLayout());

		// The analysis checkboxes sit above the range chooser and the per-sequence table.
		pnlTot.add(aAvoidAndMuxingPanel(),BorderLayout.NORTH);
		pnlTot.add(aRangePanel());
		return pnlTot;
	}

	private JPanel aAvoidAndMuxingPanel()
	{
		JPanel lPnlAuto = new JPanel();
		lPnlAuto.setLayout(new FlowLayout(FlowLayout.LEFT));

		lPnlAuto.add(itsAvoidTempStructChkBox);
		lPnlAuto.add(itsAvoidCHomologyChkBox);
		lPnlAuto.add(itsAutoMultiplexingChkBox);

		return lPnlAuto;
	}

	private JPanel aRangePanel()
	{
		JPanel pnlTot = new JPanel();
		JPanel pnl1 = new JPanel();

		pnlTot.setLayout(new BorderLayout());
		pnlTot.add(aRBPanel(),BorderLayout.NORTH);

		pnl1.setLayout(new VerticalFlowLayout());
		pnl1.add(aTblPanel());
		pnlTot.add(pnl1,BorderLayout.CENTER);

		pnlTot.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("RANGE_PARAM_LBL")));
		return pnlTot;
	}

	/**
	 * The two location radio buttons are on the left and the bias combo on the right, with two
	 * empty panels as spacers between them.
	 */
	private JPanel aRBPanel()
	{
		JPanel pnl1 = new JPanel();
		pnl1.setLayout(new GridLayout(0,1));

		JPanel aPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel aPnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		aPnl1.add(itsPrimerLocationRBtn);
		aPnl2.add(itsSeqLengthRBtn);
		pnl1.add(aPnl1);
		pnl1.add(aPnl2);

		JPanel aPnlBtn1 = new JPanel();
		aPnlBtn1.add(itsPrimerLocCmbBox);

		JPanel aPnlBtnMain = new JPanel();
		aPnlBtnMain.setLayout(new GridLayout(0,1));

		aPnlBtnMain.add(aPnlBtn1);
		aPnlBtnMain.add(new JLabel("")); //Label called to maintain Panel alignment

		JPanel pnlElement=new JPanel();
		pnlElement.setLayout(new FlowLayout(FlowLayout.LEFT));

		pnlElement.add(pnl1);
		pnlElement.add(new JPanel());
		pnlElement.add(new JPanel());
		pnlElement.add(aPnlBtnMain);

		return pnlElement;
	}

	/**
	 * Builds three columns (accession, From, To), each with a header row plus one row per
	 * sequence; for example, three sequences give four grid rows per column.
	 */
	private JPanel aTblPanel()
	{
		JPanel pnl2 = new JPanel();
		pnl2.setLayout(new BoxLayout(pnl2,BoxLayout.X_AXIS));

		JPanel pnlAc   = new JPanel(new GridLayout(itsSelSeqCount+1,1));
		JPanel pnlFrom = new JPanel(new GridLayout(itsSelSeqCount+1,1));
		JPanel pnlTo   = new JPanel(new GridLayout(itsSelSeqCount+1,1));

		itsAccnNoLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsAccnNoLbl.setHorizontalAlignment(SwingConstants.CENTER);
		// Every header and cell takes the To label's preferred size, so the three columns line up
		// row by row.
		itsAccnNoLbl.setPreferredSize(itsToLbl.getPreferredSize());

		itsFromLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsFromLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsFromLbl.setPreferredSize(itsToLbl.getPreferredSize());

		itsToLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsToLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsToLbl.setPreferredSize(itsToLbl.getPreferredSize()) ;


		for (int i=0;i<itsSelSeqCount;i++)
		{
			// Accession cells are display-only.
			itsAccnNumTxtFldArr[i].setEditable(false);
			itsAccnNumTxtFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			// Only the accession cells get a left edge line, so together with the right and bottom
			// lines of every cell the borders form a grid.
			itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder(
											 BorderFactory.createMatteBorder(0,1,1,1,Color.black),
											 BorderFactory.createEmptyBorder(0,0,0,0)));

			itsSeqLenFromFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder(
											 BorderFactory.createMatteBorder(0,0,1,1,Color.black),
											 BorderFactory.createEmptyBorder(0,0,0,0)));

			itsSeqLenToFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder(
					   				 	   BorderFactory.createMatteBorder(0,0,1,1,Color.black),
										   BorderFactory.createEmptyBorder(0,0,0,0)));
			// Tab order runs From to To inside a row, then on to the next row's From; the last To
			// keeps the default order.
			itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);
			if (i+1 < itsSelSeqCount)
				itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i+1]);
		}

		pnlAc.add(itsAccnNoLbl);
		pnlFrom.add(itsFromLbl);
		pnlTo.add(itsToLbl);

		for (int i=0;i<itsSelSeqCount;i++)
		{
			pnlAc.add(itsAccnNumTxtFldArr[i]);
			pnlFrom.add(itsSeqLenFromFldArr[i]);
			pnlTo.add(itsSeqLenToFldArr[i]);
		}

		// All three columns take the To column's preferred size.
		pnlAc.setPreferredSize(pnlTo.getPreferredSize());
		pnlFrom.setPreferredSize(pnlTo.getPreferredSize());
		pnlTo.setPreferredSize(pnlTo.getPreferredSize());

		pnl2.add(pnlAc);
		pnl2.add(pnlFrom);
		pnl2.add(pnlTo);

		pnl2.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));

		JPanel aCombineLeftPnl = new JPanel();
		aCombineLeftPnl.setLayout(new BorderLayout());

		aCombineLeftPnl.add(Box.createHorizontalStrut(25), BorderLayout.WEST);
		aCombineLeftPnl.add(pnl2,BorderLayout.CENTER);

		return pnl2;
	}

	private JPanel basicParamPanel()
	{
		JPanel pnlParam = new JPanel();
		pnlParam.setLayout(new BoxLayout(pnlParam, BoxLayout.Y_AXIS));
		pnlParam.setAlignmentX(Component.LEFT_ALIGNMENT );

		// The primer section sits above the primer-pair section.
		pnlParam.add(primerPanel());
		pnlParam.add(primerPairPanel());

		return pnlParam;
	}

	private JPanel primerPanel()
	{
		JLabel lRange = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		lRange.setDisplayedMnemonic(KeyEvent.VK_L);
		// The label's mnemonic moves focus to the minimum length field.
		lRange.setLabelFor(itsMinPrimerLenTextFld);

		JLabel lToPrim = new JLabel(MenuBundle.getValue("TO_LBL"));
		lToPrim.setLabelFor(itsMaxPrimerLenTextFld);


		// The three grids of four rows give labels, values with range markers, and tolerances with
		// the Advanced button, row by row.
		JPanel pnl1 = new JPanel(new GridLayout(4,1));
		pnl1.add (itsOptTMRadioBtn);
		pnl1.add (itsOptTARadioBtn) ;
		pnl1.add (lRange);
		pnl1.add (new JLabel() );

		JPanel pnl2 = new JPanel(new GridLayout(4,1));
		JPanel ppnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		ppnl1.add(itsTargetTMTextFld);
		ppnl1.add(itsTmPlusMinusLbl);

		JPanel ppnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		ppnl2.add(itsTargetTATextFld);
		ppnl2.add(itsTaPlusMinusLbl) ;

		JPanel ppnl3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ppnl3.add(itsMinPrimerLenTextFld);
		ppnl3.add(lToPrim);

		pnl2.add(ppnl1);
		pnl2.add(ppnl2);
		pnl2.add(ppnl3);
		pnl2.add( new JLabel() );


		JPanel ppnl4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ppnl4.add(itsPrimerAdvBtn);

		JPanel pnl3 = new JPanel(new GridLayout(4,1));

		JPanel ppnl11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ppnl11.add(itsTmToleranceTextFld);
		ppnl11.add(itsTmDgrLbl);

		JPanel ppnl22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ppnl22.add(itsTaToleranceTextFld);
		ppnl22.add(itsTaDgrLbl);

		JPanel ppnl33 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ppnl33.add(itsMaxPrimerLenTextFld);
		ppnl33.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		pnl3.add(ppnl11);
		pnl3.add(ppnl22);
		pnl3.add(ppnl33);
		pnl3.add(ppnl4);


		JPanel pnl11 = new JPanel();
		// A GridLayout with a fixed row count ignores the column count, so the four added panels
		// sit in four columns.
		pnl11.setLayout(new GridLayout(1,3));
		pnl11.add(pnl1);
		pnl11.add (new JPanel());
		pnl11.add (pnl2);
		pnl11.add (pnl3);
		pnl11.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return pnl11;
	}


	private JPanel primerPairPanel()
	{
		JLabel lRange = new JLabel(MenuBundle.getValue("TO_LBL")+ " ");
		lRange.setLabelFor(itsMaxProductTextFld);

		JLabel lPrimerNo = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		lPrimerNo.setDisplayedMnemonic(KeyEvent.VK_P);
		lPrimerNo.setLabelFor(itsPrimerNoTxtFld);

		JPanel pnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnl1.add(itsMinProductTextFld);
		pnl1.add(lRange) ;
		pnl1.add(Box.createHorizontalStrut(17));
		pnl1.add(itsMaxProductTextFld);
		pnl1.add(new JLabel(MenuBundle.getValue("BP_LBL")+ " "));

		JPanel pnl1a = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnl1a.add(itsPrimerNoTxtFld);


		JLabel lSize = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		lSize.setDisplayedMnemonic(KeyEvent.VK_M);
		// The amplicon label's mnemonic focuses the minimum product field.
		lSize.setLabelFor(itsMinProductTextFld);

		JPanel pnl2 = new JPanel(new GridLayout(0,1));
		pnl2.add(lSize);
		pnl2.add(lPrimerNo);
		pnl2.add(new JLabel(" "));

		// The pair Advanced button is right-aligned below the product and count fields.
		JPanel pnlPairBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlPairBtn.add(itsPairAdvBtn);

		JPanel pnl3 = new JPanel(new GridLayout(0,1));
		pnl3.add(pnl1);
		pnl3.add(pnl1a);
		pnl3.add(pnlPairBtn);

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridLayout(1,2));

		pnl.add(pnl2);
		pnl.add(pnl3);

		pnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
		return pnl;
	}

	/**
	 * The Default button is on the left and the OK, Cancel and Help buttons, spaced by rigid
	 * areas, are on the right.
	 */
	private JPanel btnPanel()
	{
		JPanel pnlTotal = new JPanel();
		pnlTotal.setLayout(new BorderLayout());

		JPanel pnl1=new JPanel();
		pnl1.setLayout(new BoxLayout(pnl1,BoxLayout.X_AXIS));

		JPanel pnl3=new JPanel();
		pnl3.add(itsDefaultButton);

		pnl1.add(itsOkBtn);
		pnl1.add(Box.createRigidArea(new Dimension(5,5)));
		pnl1.add(itsCancelBtn);
		pnl1.add(Box.createRigidArea(new Dimension(5,5)));
		pnl1.add(itsHelpBtn);
		pnl1.add(Box.createRigidArea(new Dimension(5,5)));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);

		// The field focus manager is told to ignore the characters H and D and the Escape key.
		char [] aIgnoreKeyCodes = {KeyEvent.VK_H,KeyEvent.VK_D};
		int  []  aKeyEvents = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(aIgnoreKeyCodes);
		itsTKFldFocusManager.setIgnoreKeyEvents(aKeyEvents);
		TKFldMouseListener mouselist = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mouselist);
		itsDefaultButton.addMouseListener(mouselist);

		pnlTotal.add(pnl3,BorderLayout.WEST);
		pnlTotal.add(pnl1,BorderLayout.EAST);

		return pnlTotal;
	}

	/**
	 * Resets only the tab that is showing: the primer tab gets the temperature, length, count and
	 * product defaults; the range tab resets the location combo and the enabled checkboxes.
	 */
	public void defaultValues()
	{
		int aMaxDef  = itsMaxPrimerLenTextFld.getDefaultValue();
		int aMinDef  = itsMinPrimerLenTextFld.getDefaultValue();

		// Product length defaults are the standard ones unless the factory is in mode 1, which
		// takes the NASBA values.
		int aMaxLenDef  = BeaconPrimerParams.MAX_PRODLEN_DEFAULT_STD;
		int aMinLenDef  = BeaconPrimerParams.MIN_PRODLEN_DEFAULT_STD;

		// Primer length defaults come from the parameter object, not from the fields.
		int aMaxTaqLenDef = itsPrimerSearchParams.getMaxLengthDefault();
		int aMinTaqLenDef = itsPrimerSearchParams.getMinLengthDefault();


		// if nasba mode then use NASBA default values
		if (itsParamFactory.getCurrentModeType() == 1)
		{
			aMaxLenDef  = BeaconPrimerParams.MAX_PRODLEN_DEFAULT_NASBA;
			aMinLenDef  = BeaconPrimerParams.MIN_PRODLEN_DEFAULT_NASBA;
		}

		try
		{
			if (itsParamTabPane.getSelectedIndex() == PRIMER_PARAM_TAB)
			{
				itsOptTARadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm());
				itsOptTMRadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm());

				// Temperatures, tolerances and the oligo count go back to the defaults their
				// fields were built with.
				itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
				itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());

				itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
				itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());

				itsMinPrimerLenTextFld.setValue(aMinTaqLenDef);
				itsMaxPrimerLenTextFld.setValue(aMaxTaqLenDef);

				itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
				itsMinProductTextFld.setValue(aMinLenDef);
				itsMaxProductTextFld.setValue(aMaxLenDef);
			}
			else
			{
				//getSelectedIndex() == SEARCH_PARAM_TAB
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				// Only enabled boxes are changed, so boxes disabled by SNP status or missing
				// analyses keep their state; multiplexing defaults to checked.
				if (itsAvoidTempStructChkBox.isEnabled())
					itsAvoidTempStructChkBox.setSelected(false);
				if (itsAvoidCHomologyChkBox.isEnabled())
					itsAvoidCHomologyChkBox.setSelected(false);
				if (itsAutoMultiplexingChkBox.isEnabled())
					itsAutoMultiplexingChkBox.setSelected(true);
			}
		}
		catch (TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Validates the ranges and copies every widget into itsPrimerSearchParams. Returns false when
	 * a range is too wide, the focused field is invalid or a field value is out of range.
	 */
	final boolean saveValues()
	{
		try
		{
			// The configured maximum width of a search region is used by the range check below.
			int aPrimerMaxRegion = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

			//Validate Ranges
			for (int i=0; i<itsSelSeqCount; i++)
			{
				// An inverted row is swapped in place and saved in swapped order: From 500, To 100
				// becomes From 100, To 500.
				if (itsSeqLenToFldArr[i].getValue() < itsSeqLenFromFldArr[i].getValue())
				{
					int aLTo = itsSeqLenToFldArr[i].getValue();

					itsSeqLenToFldArr[i].setValue(itsSeqLenFromFldArr[i].getValue());
					itsSeqLenFromFldArr[i].setValue(aLTo);

					itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
					itsPrimerSearchParams.setLengthRangeFrom(aLTo);
				}

				if (itsSeqLengthRBtn.isSelected())
				{
					// In range mode the width must be below the limit: with a limit of 300,
					// 100..399 passes but 100..400 gives 300 and is rejected, and focus moves to
					// that To field.
					if ((itsSeqLenToFldArr[i].getValue() - itsSeqLenFromFldArr[i].getValue()) >= aPrimerMaxRegion)
					{
						JOptionPane.showMessageDialog(getParent(),
													  MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " "+aPrimerMaxRegion+".",
													  MSGBundle.getValue("INVALID_RANGE"),
													  JOptionPane.ERROR_MESSAGE);
						itsSeqLenToFldArr[i].grabFocus();
						return false;
					}
				}

			}

			// Runs after the range loop, so that a range error is reported first.
			if (!checkBounds())
				return false;

			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());

			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());

			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());

			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			// Swapped lengths are put in order: min 30 and max 20 are saved as min 20 and max 30.
			if (itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams.getMaxLength())
			{
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
				itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
			}

			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());
			// Product lengths are put in order the same way.
			if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams.getMaxProductLen())
			{
				itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
				itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
			}

			itsPrimerSearchParams.setEntireSeq(false);
			// With SNP status 1, location code 4 is stored and the range and location radios are
			// not read.
			if (itsSNPStatus == 1)
			{
				itsPrimerSearchParams.setSearchLocation(4);
				itsSeqLengthRBtn.setSelected(false);
				itsPrimerLocationRBtn.setSelected(false);
			}
			else
			{
				//Primer only
				if (itsSeqLengthRBtn.isSelected())
				{
					// Range mode stores location code 5 and rebuilds both position lists from
					// scratch on each save, one entry per row.
					itsPrimerSearchParams.setSearchLocation(5);

					itsRangeStartPosList = new ArrayList();
					itsRangeEndPosList   = new ArrayList();

					for (int i =0; i<itsSeqLenFromFldArr.length; i++)
					{
						itsRangeStartPosList.add(new Integer(itsSeqLenFromFldArr[i].getValue()));
						itsRangeEndPosList.add(new Integer(itsSeqLenToFldArr[i].getValue()));
						// With one sequence, the range is also kept in the parameters so that the
						// next opening of the dialog can restore it.
						if (itsSelSeqCount == 1 )
						{
							itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
							itsPrimerSearchParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
						}
					}
				}
				else
				{
					// The combo text is mapped back to a code, reversing the mapping in
					// initSearchParamTab: 3' bias gives 7, 5' bias gives 8, and anything else
					// gives 2.
					String aLocSelected = (String) itsPrimerLocCmbBox.getSelectedItem();

					if (aLocSelected.equals(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM")))
						itsPrimerSearchParams.setSearchLocation(7);
					else if (aLocSelected.equals(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM")))
						itsPrimerSearchParams.setSearchLocation(8);
					else
						itsPrimerSearchParams.setSearchLocation(2);
				}

				// Each flag is written only when its analysis is allowed; otherwise the value set
				// in the constructor stays.
				if (isMuxOnSeq)
					itsPrimerSearchParams.setMultiplex(itsAutoMultiplexingChkBox.isSelected());
				if (isTemplateSearchedOnSeq)
					itsPrimerSearchParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
				if (isCHomologySearchedOnSeq)
					itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			}

			//Advanced Params
			itsAdvanceDlg.setPrimerParams(( BeaconPrimerParams )itsPrimerSearchParams);
			// The advanced dialog writes its own values into the same parameter object.
			itsAdvanceDlg.setAdvanceValues();

		}
		catch (TKOutOfRangeException te)
		{
			// An out-of-range field value fails the save.
			te.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Checks the focused field first, then saves. Exceptions other than the range error handled in
	 * saveValues are printed, and true is still returned.
	 */
	public boolean setValues()
	{
		boolean aCheckHolder = checkBounds();
		if (!aCheckHolder)
			return aCheckHolder;

		boolean aSaveReturn = true;
		try
		{
			aSaveReturn = saveValues();
		}
		catch (Exception te)
		{
			te.printStackTrace();
		}
		return aSaveReturn;
	}

	protected void actions(ActionEvent e)
	{
		// The primer Advanced button re-reads the factory's current-mode set, so later saves write
		// into that object. It then opens a new advanced dialog on it and returns focus to
		// whichever target temperature is active.
		if (e.getActionCommand().equals("Primer"))
		{
			if (checkBounds())
			{
				if (itsParamFactory.getCurrentModeType() == 1)
					itsPrimerSearchParams = itsParamFactory.getPrimerParametere( 1);
				else
					itsPrimerSearchParams = itsParamFactory.getPrimerParametere( 0);

				itsAdvanceDlg = new AdvancePrimerSearchDlg((BeaconPrimerParams)itsPrimerSearchParams,this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
				if (itsOptTMRadioBtn.isSelected())
					itsTargetTMTextFld.grabFocus();
				else
					itsTargetTATextFld.grabFocus();
			}
		}
		else if (e.getActionCommand().equals("Primer Pair"))
		{
			// The pair Advanced button does the same, shows the pair section, and then focuses the
			// minimum product field.
			if (checkBounds())
			{
				if (itsParamFactory.getCurrentModeType() == 1)
					itsPrimerSearchParams = itsParamFactory.getPrimerParametere( 1);
				else
					itsPrimerSearchParams = itsParamFactory.getPrimerParametere( 0);

				itsAdvanceDlg = new AdvancePrimerSearchDlg((BeaconPrimerParams)itsPrimerSearchParams,this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
				itsMinProductTextFld.grabFocus();
			}
		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			// Search proceeds only if the analysis-result check passes and the values save.
			if (checkForTemplateAndCrossHomology() && setValues())
			{
				// Primer lengths must span fewer than 25 bases: min 18 and max 30 pass, min 15 and
				// max 45 are rejected.
				if (Math.abs(itsPrimerSearchParams.getMaxLength() - itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE)
				{
					int aTmpPrimerLen = Math.min(itsPrimerSearchParams.getMinLength(),itsPrimerSearchParams.getMaxLength());
					int aTmpProdLen   = Math.min(itsPrimerSearchParams.getMinProductLen(),itsPrimerSearchParams.getMaxProductLen());

					if (!itsPrimerSearchParams.getEntireSeq())
					{
						// The smaller product length must exceed twice the smaller primer length:
						// primers of 20 need at least 41 bases of product. On success the
						// parameters are written, itsOption is set to 0 and the dialog closes.
						if (aTmpProdLen > (2* aTmpPrimerLen))
						{
							itsOption = 0;
							writePrimerParam();
							dispose();
						}
						else
						{
							// On failure the primer tab is shown with a message, and focus goes to
							// the minimum product field.
							itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);
							JOptionPane.showMessageDialog(getParent(),
														  MSGBundle.getValue("SMALL_PROD_LEN"),
														  PApplication.APP_TITLE,
														  JOptionPane.INFORMATION_MESSAGE);
							itsMinProductTextFld.grabFocus();
						}
					}
					else
					{

						if (setValues())
						{
							writePrimerParam();
							itsOption = 0;
							dispose();
						}
					}
				}
				else
				{
					// A primer span that is too wide shows the limit and focuses the maximum
					// length field.
					itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);
					JOptionPane.showMessageDialog(getParent(),
												  MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " "+LENGTH_RANGE+".",
												  PApplication.APP_TITLE,
												  JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTextFld.grabFocus();
				}
			}
		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			// Field defaults come first; resetSearchLocations then sees the checkbox state that
			// defaultValues left.
			defaultValues();
			resetSearchLocations();

		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// The help page follows the mode button that is selected, with ".htm" added to the
				// bundle name.
				if(itsStdPrimersRBtn.isSelected())
					itsHelpFile=FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm";

				if(itsNASBAPrimersRBtn.isSelected())
					itsHelpFile=FileBundle.getValue("NASBA_PRIMER_HELP_INDEX") + ".htm";

				// Help opens only when the focused field holds a valid value.
				if (checkBounds())
				{
					itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFile);
					itsHelpDialog.showHelp();
				}
			}
			catch (Exception he)
			{
				he.printStackTrace();
			}
		}
	}

	/**
	 * After a Search this object carries the values saved from the dialog.
	 */
	public Object getParameters()
	{
		return itsPrimerSearchParams;
	}

	/**
	 * Reloads the widgets from itsPrimerSearchParams, reversing saveValues; any failure is printed
	 * and stops the rest of the reload.
	 */
	final void fillValues()
	{
		try
		{
			//Search Parameters
			itsAutoMultiplexingChkBox.setSelected(itsPrimerSearchParams.isMultiplexing());
			// The checkboxes are refilled only where their analysis is allowed, and enabled to
			// match.
			itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
			if (isCHomologySearchedOnSeq)
				itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams.isAvoidCHomology());

			if (isTemplateSearchedOnSeq)
				itsAvoidTempStructChkBox.setSelected(itsPrimerSearchParams.isAvoidTemplateStruct());

			itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);

			//Primer Parameters
			itsMaxPrimerLenTextFld.setValue(itsPrimerSearchParams.getMaxLength());
			itsMaxProductTextFld.setValue(itsPrimerSearchParams.getMaxProductLen());

			itsMinPrimerLenTextFld.setValue(itsPrimerSearchParams.getMinLength());
			itsMinProductTextFld.setValue(itsPrimerSearchParams.getMinProductLen());

			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());

			int aPrimerFromPos = itsPrimerSearchParams.getLengthRangeFrom();
			int aPrimerToPos = itsPrimerSearchParams.getLengthRangeTo();

			// either stored position may be 0 when no range was saved
			if ( itsSelSeqCount == 1 &&
				aPrimerFromPos !=0 && aPrimerToPos !=0 )
		    {
				// A saved range is restored only with exactly one sequence selected.
				itsSeqLenFromFldArr[0].setValue(aPrimerFromPos);

				itsSeqLenToFldArr[0].setValue(aPrimerToPos);

			}

			boolean aRange = false;

			// Uses the same code-to-combo mapping as initSearchParamTab.
			switch (itsPrimerSearchParams.getSearchLocation())
			{
				case 2:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
					break;
				case 5:
					aRange = true;
					break;
				case 7:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
					break;
				case 8:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
					break;
				default:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
					break;
			}

			// A checked avoid-template box forces range mode even when the stored location is a
			// bias code.
			if (!aRange && itsAvoidTempStructChkBox.isSelected())
				aRange = true;

			// The radio pair is set explicitly so that exactly one reflects the chosen mode.
			itsSeqLengthRBtn.setSelected(aRange);
			itsPrimerLocationRBtn.setSelected(!aRange);

			// As in init, the SNP selection state 1 forces range mode.
			if (SequenceUtil.snpSelectionState(itsSelectedSeqList) == 1)
			{
				//No need of Edit Boxes
				setRangeTextFldEnabled(true);
				itsPrimerLocationRBtn.setEnabled(false);
				itsSeqLengthRBtn.setSelected(true);
			}

			if (!itsPrimerLocCmbBox.isEnabled())
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));

			itsPrimerNoTxtFld.setValue(itsPrimerSearchParams.getAlternateOligoCount());
			itsTaToleranceTextFld.setValue(itsPrimerSearchParams.getTaTolrence());
			itsTargetTATextFld.setValue(itsPrimerSearchParams.getIdealTa());
			itsTargetTMTextFld.setValue(itsPrimerSearchParams.getIdealTm());

			// The advanced dialog reloads its own fields from the parameters.
			itsAdvanceDlg.fetchAllValues();
		}
		catch (Exception te)
		{
			te.printStackTrace();
		}
	}

	/**
	 * Stores the factory once for each selected sequence. A sequence found by readPrimerParam is
	 * updated, and any other sequence gets a new row.
	 */
	private void writePrimerParam()
	{
		PreparedStatement lUpdatePS=null;
		PreparedStatement lInsertPS=null;
		int i =-1;
		try
		{
			//update into DB
			String aSQL = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS","UPDATE_SEL_HRM_QRY");
			// Both statements are prepared once and refilled for each row.
			lUpdatePS = PAppDataBase.getDatabase().getPreparedStatement(aSQL);

			aSQL = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS","ADD_PROPS_QRY");
			lInsertPS = PAppDataBase.getDatabase().getPreparedStatement(aSQL);

			for (i = 0; i < itsSelSeqCount; i++ )
			{
				int lSeqno = (( SelectedSeqInfo ) itsSelectedSeqList.get(i)).getSeqNo() ;
				// Before each row's statement is filled, the shared parameter object takes that
				// row's range and is put back into the factory under the current mode.
				itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
				itsPrimerSearchParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());

				itsParamFactory.setPrimerParameters(itsPrimerSearchParams, itsParamFactory.getCurrentModeType());

				// For an update, parameter 1 is the factory and parameter 2 the sequence number;
				// for an insert the order is reversed. The remaining parameters are set to 0.
				if (itsSeqNoCheck[i])
				{
					lUpdatePS.setInt(2,lSeqno);
					lUpdatePS.setObject(1, itsParamFactory, java.sql.Types.JAVA_OBJECT);
					lUpdatePS.setInt(3,0);
					lUpdatePS.setInt(4,0);
					PAppDataBase.getDatabase().executeUpdate( lUpdatePS );
				}
				else
				{
					lInsertPS.setInt(1,lSeqno);
					lInsertPS.setObject(2,itsParamFactory,java.sql.Types.JAVA_OBJECT);
					lInsertPS.setInt(3,0);
					lInsertPS.executeUpdate();
				}
			}
		}
		catch(Exception ex)
		{
		    // If writing fails, the row for the sequence at index i in mode 0 is deleted; the
		    // query's #SEQNO# and #MODETYPE# placeholders are filled from the map.
		    String aSQL1 = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS","DELETE_SEL_QRY");

		    HashMap aHashMap = new HashMap();
		    aHashMap.put("#SEQNO#", (( SelectedSeqInfo ) itsSelectedSeqList.get(i)).getSeqNo()+"");
		    aHashMap.put("#MODETYPE#", "0");

			aSQL1 = PAppDataBase.getQueryManager().getQuery(aSQL1 , aHashMap);

			PAppDataBase.getDatabase().executeQuery(aSQL1);
		}
	}
	/**
	 * Looks up a stored factory for each selected sequence (mode 0, analysis type 0) and records
	 * in itsSeqNoCheck whether one exists, which later decides update or insert. Column 2 holds
	 * the stored factory object.
	 */
	private void readPrimerParam()
	{
		ResultSet        lResultSet=null;

		String aSQL = "";
		itsSeqNoCheck = new boolean [itsSelSeqCount ];

		try
		{
			for (int i = 0; i < itsSelSeqCount ; i++ )
			{
				aSQL = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
				HashMap aHashMap = new HashMap();
				int lSeqno = (( SelectedSeqInfo )itsSelectedSeqList.get(i)).getSeqNo() ;

				aHashMap.put("#SEQNO#", lSeqno+"");
				aHashMap.put("#MODETYPE#", "0");
				aHashMap.put("#ANALYSISTYPE#", "0");

				aSQL = PAppDataBase.getQueryManager().getQuery(aSQL , aHashMap);
				lResultSet = PAppDataBase.getDatabase().executeQuery(aSQL);

				if ( lResultSet.next() )
				{
					itsParamFactory = ( BeaconPrimerParamFactory ) lResultSet.getObject(2);
					itsParamFactory.getPrimerParametere( itsParamFactory.getCurrentModeType() ) ;
					lResultSet = null;
					itsSeqNoCheck[i] = true;
				}
				else
					itsSeqNoCheck[i] = false;
			}

			// With more than one sequence, any loaded factory is dropped, so the dialog opens with
			// a new factory while the update/insert flags are kept.
			if (itsSelSeqCount > 1)
				itsParamFactory = null;
		}
		catch (Exception ex)
		{
		}
		// A failed or empty lookup also leaves no factory, so a new one is used.
		if (itsParamFactory == null)
			itsParamFactory = new BeaconPrimerParamFactory();

		// The active parameters are the factory's current-mode set.
		itsPrimerSearchParams = ( PrimerParameters ) itsParamFactory.getPrimerParametere( itsParamFactory.getCurrentModeType()) ;
	}

	/**
	 * Holds the last range-mode save; it is empty until such a save runs.
	 */
	public List getRangeStartPosList()
	{
		return itsRangeStartPosList;
	}

	public List getRangeEndPosList()
	{
		return itsRangeEndPosList;
	}

	/**
	 * The first focus goes to the first From field in range mode, otherwise to the anywhere radio
	 * button.
	 */
	@Override
	protected Component getIntiatorComponent()
	{
		if (itsSeqLengthRBtn.isSelected())
			return itsSeqLenFromFldArr[0];
		else
			return itsPrimerLocationRBtn;
	}

	/**
	 * Returns true when the box is absent or unchecked, or when every sequence has BLAST results.
	 * Otherwise it asks the user. Yes closes this dialog, selects the missing sequences on tab 1
	 * of the parent frame and starts a BLAST search. Both answers return false, so the primer
	 * search does not continue.
	 */
	final boolean checkForCrossHomology()
	{
	    if (itsAvoidCHomologyChkBox != null)
	    {
	        if (!itsAvoidCHomologyChkBox.isSelected())
				return true;

			String aMsg = "";
	        String aMessage = "";

	        Iterator itr = itsBlastNotPerformedSeqList.iterator();
	        List lAccnNoList = new ArrayList();

	        while (itr.hasNext())
	        	lAccnNoList.add((( SelectedSeqInfo ) itr.next()).getAccNo());

	        // The brackets are turned into spaces: [A1, B2] becomes " A1, B2 ".
	        aMessage = lAccnNoList.toString().replace('[',' ').replace(']',' ');

			if (itsBlastNotPerformedSeqList.size() == 0)
				return true;
	        else if (itsBlastNotPerformedSeqList.size() > 1)
	        	aMsg = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
	        else
	        	aMsg = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");

	        String [] aOptions = {"Yes","No"};
	        int val = JOptionPane.showOptionDialog(
	        		getParent(),
	        		( MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE")+ aMessage +"."+"\n"+aMsg),   // the dialog message array
					PApplication.APP_TITLE, // the title of the dialog window
					JOptionPane.YES_NO_OPTION, // option type
					JOptionPane.INFORMATION_MESSAGE, // message type
					null, 							  // optional icon, use null to use the default icon
					aOptions,                         // options string array, will be made into buttons
					aOptions[0] ); 				      // option that should be made into a default button

			if (val == JOptionPane.YES_OPTION)
			{
				dispose();

				TopFrame aTopFrame = ( TopFrame ) getParent();
				aTopFrame.getSeqInfoTabPane().setSelectedIndex( 1);
				//Newly selected sequences should be set selected in Blast Pane
				aTopFrame.updatedRowSelection(itsBlastNotPerformedSeqList);
				aTopFrame.blastSearch(); // This starts blast search
				return false;
			}

			return false;
		}
		else
	    	return true;
	}

	/**
	 * Works the same way for template-structure results. Yes starts a template search on the
	 * missing sequences, and both answers stop the primer search.
	 */
	final boolean checkForTemplateStructure()
	{
	    if (itsAvoidTempStructChkBox != null)
	    {
	        if (!itsAvoidTempStructChkBox.isSelected())
				return true;

			String aMsg = "";
	        String aMessage = "";

	        Iterator itr = itsTemplateNotPerformedSeqList.iterator();
	        List lAccnNoList = new ArrayList();

	        while (itr.hasNext())
	        	lAccnNoList.add((( SelectedSeqInfo ) itr.next()).getAccNo());

	        aMessage = lAccnNoList.toString().replace('[',' ').replace(']',' ');

			// Both the single and the multiple case use the same confirmation text.
			if (itsTemplateNotPerformedSeqList.size() == 0)
				return true;
	        else if (itsTemplateNotPerformedSeqList.size() > 1)
	        	aMsg = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
	        else
	        	aMsg = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");

	        String [] aOptions = {"Yes","No"};
	        int val = JOptionPane.showOptionDialog(
	        		getParent(),
					(
									 MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE")
									 +aMessage +"."+"\n"+aMsg),   // the dialog message array
					PApplication.APP_TITLE, // the title of the dialog window
					JOptionPane.YES_NO_OPTION, // option type
					JOptionPane.INFORMATION_MESSAGE, // message type
					null, 							  // optional icon, use null to use the default icon
					aOptions,                         // options string array, will be made into buttons
					aOptions[0] ); 				      // option that should be made into a default button

			if (val == JOptionPane.YES_OPTION)
			{
				dispose();

				TopFrame aTopFrame = ( TopFrame ) getParent();
				aTopFrame.getSeqInfoTabPane().setSelectedIndex( 1);

				aTopFrame.updatedRowSelection(itsTemplateNotPerformedSeqList);
				aTopFrame.templateStructSearch(); // This starts template search
				return false;
			}

			return false;
		}
		else
	    	return true;
	}
}
