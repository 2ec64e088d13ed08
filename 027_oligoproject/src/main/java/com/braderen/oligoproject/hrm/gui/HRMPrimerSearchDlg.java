package com.braderen.oligoproject.hrm.gui;

import com.braderen.oligoproject.primer.gui.AdvancePrimerSearchDlg;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.data.HRMPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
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
import java.sql.Types;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This dialog is responsible for taking all the parameters
 * those are required to perform primer search by user.
 * All the parameters in this dialog are relavat to the
 * HRM primer searching. This dialog has two tabs, in which
 * one is about primer positions and accession number and another
 * is about primer and amplicon size, primer no. etc.
 *
 */
public class HRMPrimerSearchDlg extends PAbstractDlg 
{

    // This constant is defines the tab for range parameters
    public static final int SEARCH_PARAM_TAB = 0;
    
    // This constant represents primer parameter tab index
    public static final int PRIMER_PARAM_TAB = 1;
    
    // The width stands for the TextFields those appear in tables..
    public static final int COL_WIDTH = 6;

    /**
     * Unused in the code shown here; the field widths come from COL_WIDTH.
     */
    private final int MAX_DIGITES  = 6;
    
    // Indicates primer parameters
    public static final int PRIMER_PARAM = 0;
    
    // Indicates Primer pair parameters
    public static final int PRIMER_PAIR_PARAM = 1;
    
    // Maximum allowed difference between minimum and maximum primer length
    private final int LENGTH_RANGE = 25;

    /**
     * Not read or written in the code shown here.
     */
    private int itsSearchFor;

    // Reaction condition dialog button
    private JButton itsReactionCondBtn;

    /*List ArrayList used to maintain records of sequences selected
    * for which primer search has to be done.
    */
	private List itsSelectedSeqList = new ArrayList();

    /**
     * Not read or written in the code shown here.
     */
    private int itsSeqLength = 0;

    // Variable declarations of primer parameters

    //Button for primer default values
	private JButton itsDefaultButton;

	//Button for primer Advacne Values
	private JButton itsPrimerAdvBtn;

    private JButton itsPairAdvBtn;

    /**
     * Package-visible, like the other unqualified controls, so the listener classes in this
     * package can reach them.
     */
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

    //Dialog objects used for showing avance parameter on the dialog
    private AdvancePrimerSearchDlg itsAdvanceDlg;

    // Creating labels required for showing plus,minus in the dialog
    private JLabel itsTmPlusMinusLbl;
    private JLabel itsTaPlusMinusLbl;
	private JLabel itsTmDgrLbl;
    private JLabel itsTaDgrLbl;

    // avoid template structure check box
    private JCheckBox itsAvoidTempStructChkBox;
    // avoid Cross Homologues check box
	private JCheckBox itsAvoidCHomologyChkBox;
    // auto multiplexing check box
    private JCheckBox itsAutoMultiplexingChkBox;

    // boolean value indicating whether template structure has been performed on sequence(s)
    private boolean isTemplateSearchedOnSeq;

    // boolean value indicating whether Cross Homology search has been performed on sequence(s)
    private boolean isCHomologySearchedOnSeq;

    // true if more than one range is given and the SNP status is 0
    private boolean isMuxOnSeq;

    /**
     * 1 makes saveValues() store search location 4 instead of the range or bias codes.
     */
    private int itsSNPStatus;
	
	// Creating Labels required for Accession numbers,sequence Length 
    private JTextField[] itsAccnNumTxtFldArr;
    /**
     * Parallel to itsSeqLenToFldArr and itsAccnNumTxtFldArr: index i is the i-th entry of
     * itsSelectedSeqList, so all three arrays have itsSelSeqCount elements.
     */
    IntegerField[] itsSeqLenFromFldArr;
	private IntegerField[] itsSeqLenToFldArr;

    // Holds set of Accession numbers
    private String[] itsAccnNumArr; 

    // Holds set of from position,to position
    private int[] itsSeqLenFromArr;
	private int[] itsSeqLenToArr;

    // Indicated total number of seletced sequences 
    private int itsSelSeqCount;
	JComboBox itsPrimerLocCmbBox;

    // Labels to be used
    private JLabel itsAccnNoLbl;
    private JLabel itsFromLbl;
    private JLabel itsToLbl;

	// Start and end positions of the search ranges
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();

    // Accession numbers of sequences without template structure search
    private List itsAccNoListNoTemplate = new ArrayList();
    
    // Accession numbers of sequences without cross homology search
    private List itsAccNoListNoCHomology = new ArrayList();
   
	// Strings used for help files
    private String itsAdvPrimerSearchHelpFile    = "";
    private String itsAdvPrimerSearchHelpIndex   = "";
    private String itsHelpFile                = "";

	// Adding listener to the dialog
	private PrimerSearchItemListener itsItemListener = new PrimerSearchItemListener(this);

    JTabbedPane itsParamTabPane;

	// This variable contains the last selected tab in the dialog	 
	int itsLastSelectedTab = 1;

    /**
     * Flags malitaining records of sequences already present in
     * the database.
     */

	private boolean[] itsSeqNoCheck;

    /**
     * List containing records of all those sequences for which blast 
     * search is not performed.
     */
	private List itsBlastNotPerformedSeqList;

    /**
     * List containing records of all those sequences for which 
     * template structure is not performed.
     */
	private List itsTemplateStructNotPerfSeqList;

    /**
     * Same value as COL_WIDTH; only COL_WIDTH is used for the fields.
     */
    private final int COL_SIZE = 6;
    private IntegerField itsMaxBasesFromSnpTextFld;
    private JLabel itsMaxBasesFromSnpLbl;

    /**
     * Passed by the caller. The SNP branch of the Search check treats a value of 1 as 0, and that
     * assignment changes this field in place.
     */
    private int itsMaxMutationLen;

	/**
	 * Creates a Primer search Dialog for HRM Analysis.Dialog is used to add or edit
	 * primer searching parameters.
	 * @param itsMainFrame Frame under which the dialog box will be displayed.
	 * @param selectedSNPRow SNP status of the selection.
     * @param blastNotPerformedSeqList List containing set of those sequences
     * for which blast search is not performed.
     * @param templateNotPerformedSeqList List containing set of those sequences
     * for which template structure search is not performed.
     * @param isTemplateStructDoneList Accession numbers of sequences for which
     * template structure search is not done.
     * @param isCHomology Accession numbers of sequences for which cross 
     * homology search is not done.
     * @param itsSeqLenFromArr The start positions of selected or range
     * selected sequence.
     * @param itsSeqLenToArr The end positions of selected or range
     * selected sequence.
     * @param itsAdvPrimerSearchHelpFile The help page of Advance Dialog.
     * @param itsAdvPrimerSearchHelpIndex The index of help page.
     * @param itsHelpFile The main help file for HRM primer search.
     * @param maxMutationLen Maximum length of mutation
	 */
	public HRMPrimerSearchDlg(
            TopFrame      itsMainFrame,
            int           selectedSNPRow,
            List          blastNotPerformedSeqList,
            List          templateNotPerformedSeqList,
            List          isTemplateStructDoneList,
            List          isCHomology,
            int[]         itsSeqLenFromArr,
            int[]         itsSeqLenToArr,
            String        itsAdvPrimerSearchHelpFile,
            String        itsAdvPrimerSearchHelpIndex,
            String        itsHelpFile,
            int           maxMutationLen)
    {
        // The dialog's parent must be a TopFrame: the selected sequences are read from it just
        // below.
        super(itsMainFrame, MSGBundle.getValue("PRIMER_PARAM_DLG_TITLE"));

        this.itsParentFrame = itsMainFrame;
        this.itsSNPStatus = selectedSNPRow;

        // storing in local variables
        this.itsAccNoListNoTemplate = isTemplateStructDoneList;        
        this.itsAccNoListNoCHomology = isCHomology;
        
        this.itsBlastNotPerformedSeqList = blastNotPerformedSeqList;
        this.itsTemplateStructNotPerfSeqList = templateNotPerformedSeqList;

        // Sets the selected Sequence info in the ArrayList
        itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
        itsSelSeqCount = itsSelectedSeqList.size();

        // Must run after itsSelSeqCount is set. It sizes itsSeqNoCheck and queries one stored row
        // per selected sequence.
        itsPrimerSearchParams = (PrimerParameters) readPrimerParam();
        
        // Computed before the range arrays are stored into fields, so it reads the constructor
        // argument itsSeqLenFromArr.
        this.isMuxOnSeq                = itsSeqLenFromArr.length > 1 && (this.itsSNPStatus == 0);
        // Both are fixed to true here, before setDialogProperties() builds the controls.
        // initSearchParamTab() uses them to decide whether the avoid checkboxes get listeners and
        // are enabled.
        this.isTemplateSearchedOnSeq        = true;
        this.isCHomologySearchedOnSeq        = true;

        // Setting values to the passed arguments
        this.itsSeqLenFromArr          = itsSeqLenFromArr;
        this.itsSeqLenToArr            = itsSeqLenToArr;

        this.itsAdvPrimerSearchHelpFile          = itsAdvPrimerSearchHelpFile;
        this.itsAdvPrimerSearchHelpIndex         = itsAdvPrimerSearchHelpIndex;
        this.itsHelpFile                         = itsHelpFile;
		this.itsMaxMutationLen = maxMutationLen;

		// setting parameters for dialog
        setDialogProperties();
        // Runs after the controls exist. It re-enables both avoid checkboxes regardless of the
        // enable state chosen in initSearchParamTab().
        setOnSNPStatus();
	} //PrimerSearchDlg


    /*
     * Creates the dialog by initializing the controls and setting its
     * properties.
     */
    private void setDialogProperties() 
    {
        // A BadRangeException from building the fields is only printed. Layout still proceeds with
        // whatever controls were created.
        try
        {
            init();
        }
        catch(BadRangeException e)
        {
            e.printStackTrace();
        }

        // Layout must follow init() because the panels add the fields created there. pack() then
        // sizes the window to them.
        setLayout();        
        pack();
        // Handles closing of the dialog window
        this.addWindowListener(new PrimerSearchWindowListener(this));
      
    }


    /**
     * Enables the avoid template structure and avoid cross
     * homology check boxes.
     */
    private void setOnSNPStatus() 
    {
        try
        {
            itsAvoidCHomologyChkBox.setEnabled(true);                            
            itsAvoidTempStructChkBox.setEnabled(true);              
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

    /**
     * Enables the text fields responsible for entering the 
     * search range values,depending upon the given status and
     * the selection of the avoid template structure checkbox.
     */
    final void setRangeTextFldEnabled(boolean status)
    {
        // If search range radio button is selected than primer 
        // location combo box will be disabled
        itsPrimerLocCmbBox.setEnabled(!status);

        if(status == true)
        {
            // Setting primer location combo-box to Anywhere item
            // after disabling the same
            itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
        }       

        // Setting the enabling of the textfield based on status
        for(int i = 0 ; i<itsSelSeqCount; i++)
        {
            itsAccnNumTxtFldArr[i].setEnabled(status);

            /**
             * Condition arising if avoid template structure
             * is enabled and it is selected.
             */
            if(itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() )
            {
                setRangeTextFldsEditable(!status); 
            }
            else // in all other condition leave the range_text_flds as default
            {
                setRangeTextFldsEditable(status); 
            }
        }

        itsAccnNoLbl.setEnabled(status);        
        itsToLbl.setEnabled(status);
        itsFromLbl.setEnabled(status);
	}

	/**
	 * Enables the from and To text fields of range search depending upon 
	 * the status that is passed.
	 */
	final void setRangeTextFldsEditable(boolean status)
	{
		// Toggles only enabled state. Editability set in initSearchParamTab() for rows with the
		// Selected status is left untouched.
		for(int i=0;i<itsSelSeqCount;i++)
		{
			itsSeqLenFromFldArr[i].setEnabled(status);				
			itsSeqLenToFldArr[i].setEnabled(status);				
		}		
	}
	
	/**
	 * Sets the search range fields from the given start and end
	 * positions, skipping entries that are -1.
	 */
	final void setSearchLocations()
	{
		try
		{
			// Parsed but not used below. A non-numeric bundle value would still throw and end the
			// loop through the catch.
			int endRegionLength = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

			Iterator iterator = itsSelectedSeqList.iterator();

			for(int i=0;i < itsSelSeqCount;i++)
			{
                // The iterator is advanced once per row so it stays in step with index i, even
                // when the row is skipped.
                SelectedSeqInfo biospan = (SelectedSeqInfo)iterator.next();				

				if((itsSeqLenFromArr[i] == -1) || (itsSeqLenToArr[i] == -1))
					continue;

				itsSeqLenFromFldArr[i].setValue(itsSeqLenFromArr[i]);
				itsSeqLenToFldArr[i].setValue(itsSeqLenToArr[i]);				
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Sets search length to default values.
	 */
	final void resetSearchLocations()
	{
		try
		{
			for(int i=0;i < itsSelSeqCount;i++)
			{
				itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
				itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	/**
	 * Enables/Disabled the Ta or Tm and their related fields
	 * as per the option selected.
	 */
	final void setPrimerTMTextFldEnabled(boolean status)
	{
		itsTmPlusMinusLbl.setEnabled(status);
		itsTmDgrLbl.setEnabled(status);
		
		itsTargetTMTextFld.setEnabled(status);
		itsTmToleranceTextFld.setEnabled(status);
		
		itsTargetTATextFld.setEnabled(!status);
		itsTaToleranceTextFld.setEnabled(!status);

		itsTaPlusMinusLbl.setEnabled(!status);
		itsTaDgrLbl.setEnabled(!status);

        if(status)
        {
	    itsTargetTMTextFld.setBackground(Color.white);
	    itsTmToleranceTextFld.setBackground(Color.white);

	    // The dialog background colour marks a disabled field.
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

	/**
	 * Initializes the controls of the primer search parameters dialog.
	 */
    protected void init() throws BadRangeException
    {
        // Must run first: the OK, Cancel and Help buttons, and itsBtnListener, come from the
        // superclass initialisation.
        super.initializeComponents();

	    itsParamTabPane = new JTabbedPane();
	    itsParamTabPane.addChangeListener(new PrimerSearchTabListener(this));

        //Creating Reaction condition button
	    itsReactionCondBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_REACTION"));
        // mnemonic for Reaction condition button
	    itsReactionCondBtn.setMnemonic('R');
	    itsReactionCondBtn.addActionListener(itsBtnListener);

	    // Order matters: initSearchParamTab() must run before initPrimerParamTab(). The advance
	    // buttons wired below are created only in initPrimerParamTab().
	    initSearchParamTab();
	    initPrimerParamTab();

        itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));	
	    // actions() recognises this button by the DIALOG_BUTTON_SEARCH text. Renaming the label
	    // changes which branch handles the click.
	    itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));

	    itsPairAdvBtn.addActionListener(itsBtnListener);
	    itsPrimerAdvBtn.addActionListener(itsBtnListener);
	    itsDefaultButton.addActionListener(itsBtnListener);

        // These buttons are not default-capable
        itsDefaultButton.setDefaultCapable(false);
	    itsPrimerAdvBtn.setDefaultCapable(false);

	    itsPairAdvBtn.setDefaultCapable(false);

        // Setting the maximum size of the buttons

	    itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());

	}

	/**
	 * Initializes the search range parameter tab.
	 */
    protected void initSearchParamTab() 
    {
    
        // Specifies the location region for which the primer search is to be done.
        itsPrimerLocationRBtn = new JRadioButton(MenuBundle.getValue("ANYWHERE_RBTN"));
        itsPrimerLocationRBtn.setMnemonic('S');
        itsSeqLengthRBtn = new JRadioButton(MenuBundle.getValue("SEQ_RANGE"));
        itsSeqLengthRBtn.setMnemonic('R');
        // Grouping both Radio buttons 
        ButtonGroup rbtnGrp = new ButtonGroup();
        rbtnGrp.add(itsPrimerLocationRBtn);
        rbtnGrp.add(itsSeqLengthRBtn);

		    //Creating the combo box.
        itsPrimerLocCmbBox = new JComboBox();
        // Shows all three location items without scrolling.
        itsPrimerLocCmbBox.setMaximumRowCount(3);

        itsPrimerLocCmbBox.addItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
        itsPrimerLocCmbBox.addItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
	    itsPrimerLocCmbBox.addItem(MenuBundle.getValue("ANYWHERE_BIAS_COMBOBOX_ITEM"));

		// Setting combo box item from the saved search location
		switch(itsPrimerSearchParams.getSearchLocation())
		{
			case 7 :				
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
				break;

			case 8 :				
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
				break;

			case 2:				
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;			

			case 5:
				// Range search: the combo box keeps its current item
				break;

			default :
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
		}

        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic('O');
        itsAvoidCHomologyChkBox.addItemListener(itsItemListener);

		// Indicating whether primer require Avoiding Template Structure.
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic('A');

        /**
         * The listener is added only when template structure search
         * is done on the sequences.
         */
		if(isTemplateSearchedOnSeq)
        {
		    itsAvoidTempStructChkBox.addItemListener(itsItemListener);
        }

		//Accession no. label
		itsAccnNoLbl = new JLabel(MenuBundle.getValue("ACCESSION_LBL"));
		
		//From label
		itsFromLbl  = new JLabel(MenuBundle.getValue("FROM_COL"));
		
		//To label
		itsToLbl = new JLabel(MenuBundle.getValue("TO_COL"));

        // Creating  Labels required for Accession numbers 
		itsAccnNumTxtFldArr = new JTextField[itsSelSeqCount];

        // Entry i is true when SequenceUtil reports sequence i as status-selected. Those rows get
        // read-only, disabled range and accession fields further down.
        boolean[] isStatusSeleted = new boolean[itsSelSeqCount];

		for(int i = 0 ; i < itsSelSeqCount ; i ++ )
		{
            isStatusSeleted[i] = SequenceUtil.isSnpSelected((SelectedSeqInfo)itsSelectedSeqList.get(i));
			String accNo = ((SelectedSeqInfo) itsSelectedSeqList.get(i)).getAccNo();
			itsAccnNumTxtFldArr[i] = new JTextField(accNo);

			itsAccnNumTxtFldArr[i].setColumns(COL_WIDTH);		
		}
		
		itsSeqLenFromFldArr  = new IntegerField[itsSelSeqCount];
		itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
		itsAccnNumArr = new String[itsSelSeqCount];

		// Row index for the field arrays; it advances once per sequence, in the same order as the
		// list.
		int count = 0;

		// Cleared once any sequence has the status "Selected"
		boolean status 			 = true;

        Iterator iter = itsSelectedSeqList.iterator();

        while(iter.hasNext()) 
        {
			SelectedSeqInfo sequence = (SelectedSeqInfo)iter.next();
			
			// Any sequence with status "Selected" disables reuse of the saved range for the
			// single-sequence case below.
			if(sequence.getSnpStatus().equals("Selected"))
			{
				status = false;
			}

			int sequenceLength = sequence.getSeqLength();

            // Maximum length upto which entered range value has to be checked
            int endRegionLength = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

            // In case the selected sequence length is less than the entered range
            // this length is used
			if(sequenceLength < endRegionLength)
				endRegionLength = sequenceLength;

			
			try
			{

                // Range read with the primer parameters

                int  itsLength = itsPrimerSearchParams.getLengthRangeTo();

				int  seqLenFrom =    itsPrimerSearchParams.getLengthRangeFrom();

				// The saved range is used for a single sequence when present
				
				if(itsSelSeqCount == 1 && (itsLength!=0 && seqLenFrom!=0) && status)
				{
					// IntegerField arguments are value, lower bound, upper bound and default. The
					// range fields are bounded from the bundle start position up to the sequence
					// length.
					itsSeqLenFromFldArr[count] = new IntegerField(seqLenFrom,
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
                            sequenceLength, 
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					itsSeqLenToFldArr[count] = new IntegerField(itsLength, 
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
                            sequenceLength, 
                            endRegionLength);
				}
				else
				{				
					itsSeqLenFromFldArr[count] = new IntegerField(
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
                            sequenceLength, 
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					itsSeqLenToFldArr[count] = new IntegerField(endRegionLength, 
                            Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
                            sequenceLength, 
                            endRegionLength);					
				}

				// Range checks run when focus leaves the field, not only on Search.
				itsSeqLenFromFldArr[count].validateOnFocusLost(true);
				itsSeqLenFromFldArr[count].setColumns(COL_WIDTH);

				itsSeqLenToFldArr[count].validateOnFocusLost(true);					
				itsSeqLenToFldArr[count].setColumns(COL_WIDTH);		

                
			}
			catch(TKOutOfRangeException ex)
			{
			    ex.printStackTrace();
			}

            // Rows for status-selected sequences are locked so their range cannot be changed here.
            if(isStatusSeleted[count])
            {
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

        // Multiplexing is always switched off for this dialog, whatever the stored parameters
        // held.
        itsPrimerSearchParams.setMultiplex(false);

		itsSeqLengthRBtn.addItemListener(itsItemListener);
		itsPrimerLocationRBtn.addItemListener(itsItemListener);		

		itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
		itsAvoidCHomologyChkBox.setSelected(false);
		// Range mode is the initial choice; setRangeTextFldEnabled() is not called here, so the
		// fields keep their default enabled state unless the SNP branch below runs.
		itsSeqLengthRBtn.setSelected(true);
		itsAvoidTempStructChkBox.setSelected(false);
		itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);

		try
		{
            // Bounds and default come from the parameter object. If construction throws, the field
            // stays null and the next line fails.
            itsMaxBasesFromSnpTextFld = new IntegerField(
                    itsPrimerSearchParams.getMaxBasesFromSnp(),
                    itsPrimerSearchParams.getMaxBasesFromSnpLR(),
                    itsPrimerSearchParams.getMaxBasesFromSnpUR(),
                    itsPrimerSearchParams.getMaxBasesFromSnpDefault());
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
		}

		itsMaxBasesFromSnpTextFld.validateOnFocusLost(true);		
        itsMaxBasesFromSnpTextFld.setColumns(COL_WIDTH);
        itsMaxBasesFromSnpLbl = new JLabel(MenuBundle.getValue(
                    "MAX_BASES_FROM_MUTATION_LBL"));

        // Setting Mnemonic to maximum bases from mutation label
        itsMaxBasesFromSnpLbl.setDisplayedMnemonic('u');
        itsMaxBasesFromSnpLbl.setLabelFor(itsMaxBasesFromSnpTextFld);

		/**
		 * If the selection status is 1, the search range fields
		 * are enabled and used, search by Anywhere is disabled.
		 */
		if(SequenceUtil.snpSelectionState(itsSelectedSeqList) == 1)
		{
			setRangeTextFldEnabled(true);			
			itsPrimerLocationRBtn.setEnabled(false);
			itsSeqLengthRBtn.setSelected(true);
		}

		// A disabled combo is reset to Anywhere.
		if(!itsPrimerLocCmbBox.isEnabled())
		{
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));				
		}
	}

	/**
	 * Initializes the primer parameter tab.
	 */
	protected void initPrimerParamTab()
	{

		try
		{
			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));

			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			// Advance Primer Search Parameters
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams,
                    (PAbstractDlg)this,
                    itsAdvPrimerSearchHelpFile,
                    itsAdvPrimerSearchHelpIndex);				

			//	buttons used for primer parameters.
			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));

			itsPrimerAdvBtn.setMnemonic('n');			
	        itsPairAdvBtn.setMnemonic('v');

            // actions() dispatches on these command strings, so they must match the literals
            // checked there.
            itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");

            // Text fields for primer parameters.
		    itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMinLength(),	
                    itsPrimerSearchParams.getMinLengthLR(),
                    itsPrimerSearchParams.getMinLengthUR(),
                    itsPrimerSearchParams.getMinLengthDefault());
		    itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
		    itsMinPrimerLenTextFld.validateOnFocusLost(true);
			// validation of range done for all floatpoint and 
			// float fields
			
		    itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMaxLength(),	
                    itsPrimerSearchParams.getMaxLengthLR(),
                    itsPrimerSearchParams.getMaxLengthUR(),
                    itsPrimerSearchParams.getMaxLengthDefault());
		    itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
		    itsMaxPrimerLenTextFld.validateOnFocusLost(true);
			
		    itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(),
                    itsPrimerSearchParams.getIdealTaLR(),                                        
                    itsPrimerSearchParams.getIdealTaUR(),
                    itsPrimerSearchParams.getIdealTaDefault(),
                    COL_WIDTH);
		    
            itsTargetTATextFld.setColumns(COL_WIDTH);
			itsTargetTATextFld.validateOnFocusLost(true);
		    
            itsTargetTMTextFld = new FloatField(itsPrimerSearchParams.getIdealTm(),
                    itsPrimerSearchParams.getIdealTmLR(),
                    itsPrimerSearchParams.getIdealTmUR(),
                    itsPrimerSearchParams.getIdealTmDefault(),
                    COL_WIDTH);
		    itsTargetTMTextFld.setColumns(COL_WIDTH);
			itsTargetTMTextFld.validateOnFocusLost(true);
		   
            itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(),					
                    itsPrimerSearchParams.getTaTolrenceLR(),
                    itsPrimerSearchParams.getTaTolrenceUR(),
                    itsPrimerSearchParams.getDefaultTaTolrence(),
                    COL_WIDTH);
		    itsTaToleranceTextFld.setColumns(COL_WIDTH);
		    itsTaToleranceTextFld.validateOnFocusLost(true);			
		    
            itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams.getTmTolerance(),					
                    itsPrimerSearchParams.getTmToleranceLR(),
                    itsPrimerSearchParams.getTmToleranceUR(),
                    itsPrimerSearchParams.getTmToleranceDefault(),
                    COL_WIDTH);

            itsTmToleranceTextFld.setColumns(COL_WIDTH);
		    itsTmToleranceTextFld.validateOnFocusLost(true);

			//radio buttons used for primer parameters
			itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
            itsOptTARadioBtn.setMnemonic('A');
			itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
	        itsOptTMRadioBtn.setMnemonic('T');
		    ButtonGroup primerBtnGrp = new ButtonGroup();

		    primerBtnGrp.add(itsOptTARadioBtn);
		    primerBtnGrp.add(itsOptTMRadioBtn);

            PrimerSearchTargetListener listener = new PrimerSearchTargetListener(this);

		    itsOptTARadioBtn.addItemListener(listener);
		    itsOptTMRadioBtn.addItemListener(listener);	
			
		    // Setting the buttons to the value of the parameters
            itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
	        itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
	        setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());

			// primer Pair parameter
		    itsMinProductTextFld = new IntegerField(itsPrimerSearchParams.getMinProductLen(),				
                    itsPrimerSearchParams.getMinProductLenLR(),
                    itsPrimerSearchParams.getMinProductLenUR(),
                    itsPrimerSearchParams.getMinProductLenDefault());
		    itsMinProductTextFld.setColumns( COL_WIDTH);					
	        itsMinProductTextFld.validateOnFocusLost(true);

		    itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams.getMaxProductLen(),				
                itsPrimerSearchParams.getMaxProductLenLR(),
                itsPrimerSearchParams.getMaxProductLenUR(),
                itsPrimerSearchParams.getMaxProductLenDefault());
		    itsMaxProductTextFld.setColumns(COL_WIDTH);					
		    itsMaxProductTextFld.validateOnFocusLost(true);


		    itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams.getAlternateOligoCount(),				
                itsPrimerSearchParams.getAltOligoCountLR(),
                itsPrimerSearchParams.getAltOligoCountUR(),
                itsPrimerSearchParams.getAltOligoCountDefault());					
                       
            itsPrimerNoTxtFld.setColumns(COL_WIDTH);
            itsPrimerNoTxtFld.validateOnFocusLost(true);
		}
		catch(Exception ex)
		{
		    ex.printStackTrace();
		}	
	}

	/**
	 * Sets the layout of the dialog.
	 */
    protected void setLayout() 
    {
        // The tab pane sits in the centre and the button row in the south of the content pane.
        getContentPane().add(searchParamPanel(),BorderLayout.CENTER);
		getContentPane().add(btnPanel(),BorderLayout.SOUTH);
    }

	/**
	 * Checks for selected sequence whether for the avoid CrossHomology
	 * Blast search has been performed or not and for AvoidTemplate structure
	 * whether template structure search has been performed.
	 * If yes, then proceed in searching primer.
	 * Otherwise, prompt user to deselect avoid cross homology and
	 * avoid template structure for selected sequences for which blast 
	 * and template structure search has not performed.
	 * @return boolean true or false
	 */
	private boolean checkForTemplateAndCrossHomology()
	{
	    StringBuffer errMsg = new StringBuffer("");

		// List.toString() yields "[a, b]"; the substring drops the brackets. An empty list gives
		// "[]", which becomes "".
		String crossHomologyNonStr = itsAccNoListNoCHomology.toString();

        String strToDisp = crossHomologyNonStr.substring(1 , crossHomologyNonStr.length()-1);

		String templateNonStr      = itsAccNoListNoTemplate.toString();

        String templateStrToDisp = templateNonStr.substring(1 , templateNonStr.length()-1);

        // A check applies only if its checkbox is enabled and selected and
        // there are sequences without the respective search
		boolean isAvoidCHomology = (itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() && (itsAccNoListNoCHomology.size()!=0)) ;

        boolean isAvoidTemplate  = itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() && (itsAccNoListNoTemplate.size()!=0) ;

		// Not used in building the message.
		String message    = new String("checkbox");

		// When both conditions hold, a single combined message is built. The singular or plural
		// text is chosen separately from each list's size.
		if(isAvoidCHomology && isAvoidTemplate)
		{
			errMsg.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
			errMsg.append(MSGBundle.getValue("AND"));
			errMsg.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
			
			if(itsAccNoListNoCHomology.size() == 1)
			{
				errMsg.append(MSGBundle.getValue("PERFORMBLASTON") + strToDisp + MSGBundle.getValue("SEQUENCE_N1"));
			}	
			else
			{
                errMsg.append(MSGBundle.getValue("PERFORMBLASTON") + strToDisp + MSGBundle.getValue("SEQUENCE_N2"));
			}					

			if(itsAccNoListNoTemplate.size() == 1) 
			{
				errMsg.append(MSGBundle.getValue("ANDTEMPLATESEARCHON") + templateStrToDisp + MSGBundle.getValue("SEQUENCE1"));
			}
			else
			{
				errMsg.append(MSGBundle.getValue("ANDTEMPLATESEARCHON") + templateStrToDisp + MSGBundle.getValue("SEQUENCE2"));
			}
			
			message = "checkboxes";
		}
		else
		{
			if(isAvoidCHomology)
			{
				if(itsAccNoListNoCHomology.size() == 1)
				{
					errMsg.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING") 
							+ strToDisp + MSGBundle.getValue("SEQUENCE_NOS1"));
				}	
				else
				{
                    errMsg.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
						 + strToDisp + MSGBundle.getValue("SEQUENCE_NOS2"));
				}					

				errMsg.append(MSGBundle.getValue("UNCHECK"));
				errMsg.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
			}

			if(isAvoidTemplate) 
			{
                if(itsAccNoListNoTemplate.size() == 1)
				{
					errMsg.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON") + templateStrToDisp + MSGBundle.getValue("SEQUENCE_NOS1"));
				}
				else
				{
					errMsg.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON") + templateStrToDisp + MSGBundle.getValue("SEQUENCE_NOS2"));
				}

				errMsg.append(MSGBundle.getValue("UNCHECK"));
				errMsg.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
			}		
		}

		// Any message switches to the search tab and blocks the search by returning false.
		if(errMsg.length()>0)
		{
			itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);
            JOptionPane.showMessageDialog(getParent(),
                errMsg,
                PApplication.APP_TITLE,
                JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		return true;
	}	

	/**
	* Checks whether coordinates are in bound range or not.
	*/
	final boolean checkBounds()
	{
		boolean status = true;

		// Only the field that currently has focus is validated. A value still being typed may not
		// yet have been checked by its focus-lost validation.
		Component owner = getFocusOwner();

		if(owner instanceof PJTextField)
		{
			status = ((PJTextField)owner).validateText();

			try
			{
				if(!status)
				{
					// Reading the value lets the field check its range
					if(owner instanceof IntegerField)
					{
						((IntegerField)owner).getValue();
					}
					
					if(owner instanceof FloatField)
					{
						((FloatField)owner).getValue();
					}
				}
			} 
			catch(TKOutOfRangeException e)
			{
				e.printStackTrace();
			}
		}		

		return status;
	}

	/**
	 * Returns the panel for searching primer parameters.
	 */
	private JPanel searchParamPanel()
	{
		// Tab order must match SEARCH_PARAM_TAB (0) and PRIMER_PARAM_TAB (1), because other code
		// selects tabs by these indices.
		itsParamTabPane.addTab(MenuBundle.getValue("RANGE_PARAM_TAB_TITLE"), rangeParamPanel());

		itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"),basicParamPanel());
		itsParamTabPane.setSelectedIndex(0);
		JPanel panel = new JPanel();
		panel.add(itsParamTabPane);

		return panel;
	}

	/**
	 * Returns the range parameter tab.
	 */
    private JPanel rangeParamPanel()
    { 
		JPanel rangePramPanel = new JPanel();
        rangePramPanel.setLayout(new BorderLayout());
		rangePramPanel.add(aAvoidAndMuxingPanel(),BorderLayout.NORTH);
        rangePramPanel.add(aRangePanel());
		return rangePramPanel;
	}

	private JPanel aAvoidAndMuxingPanel()
	{
		JPanel jp = new JPanel();
		jp.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Only the template checkbox is placed. The cross homology checkbox is created but not
		// added to any panel shown here.
		jp.add(itsAvoidTempStructChkBox);
		return jp;
	}

	private JPanel aRangePanel()
	{
		JPanel jp = new JPanel();
		jp.setLayout(new BorderLayout());
		jp.add(aRBPanel(),BorderLayout.NORTH);
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new VerticalFlowLayout());
		tempPanel.add(aTblPanel());
		jp.add(tempPanel,BorderLayout.CENTER);
		jp.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("RANGE_PARAM_LBL")));
		return jp;
	}

	private JPanel aRBPanel()
	{
		JPanel jp = new JPanel();
		jp.setLayout(new GridLayout(0,1));
		JPanel BasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel endsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		BasePanel.add(itsPrimerLocationRBtn);
		endsPanel.add(itsSeqLengthRBtn);
		jp.add(BasePanel);
		jp.add(endsPanel);

		JPanel jp3 = new JPanel();
		jp3.add(itsPrimerLocCmbBox);
		JPanel jp2 = new JPanel();
		jp2.setLayout(new GridLayout(0,1));
		jp2.add(jp3);
		jp2.add(new JLabel(""));
		JPanel jp4 = new JPanel();
		jp4.setLayout(new FlowLayout(FlowLayout.LEFT));
		jp4.add(jp);
		jp4.add(new JPanel());
		jp4.add(new JPanel());
		jp4.add(jp2);
		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main,BoxLayout.Y_AXIS));
		main.add(jp4);
		return main;
	}

	/**
	 * Panel used for showing the table used for selecting the search range
	 */
	private JPanel aTblPanel()
	{
		JPanel defaultPanel = new JPanel();
		defaultPanel.setLayout(new BoxLayout(defaultPanel,BoxLayout.X_AXIS));

		JPanel AccnPanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		JPanel FromPanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		JPanel ToPanel   = new JPanel(new GridLayout(itsSelSeqCount,1));

		itsAccnNoLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsAccnNoLbl.setHorizontalAlignment(SwingConstants.CENTER);
		// All header labels and cells take the To label's preferred size, so the three columns
		// have equal widths.
		itsAccnNoLbl.setPreferredSize(itsToLbl.getPreferredSize());

		itsFromLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsFromLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsFromLbl.setPreferredSize(itsToLbl.getPreferredSize());

		itsToLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsToLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsToLbl.setPreferredSize(itsToLbl.getPreferredSize());

		for(int i=0;i<itsSelSeqCount;i++)
		{
		    // Accession cells are always read-only; they label the row.
		    itsAccnNumTxtFldArr[i].setEditable(false);
			itsAccnNumTxtFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			
            itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder
                    (BorderFactory.createMatteBorder(0, 1, 1, 1, Color.black), 
                  BorderFactory.createEmptyBorder(0,0,0,0)));
			
            itsSeqLenFromFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			
            itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder
                    (BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black), 
                    BorderFactory.createEmptyBorder(0,0,0,0)));
			
            itsSeqLenToFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			
            itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black), 
                  BorderFactory.createEmptyBorder(0,0,0,0)));			

			/*
			 * In order to set the next focus to the next textfield
			 * component
			 */
			itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);

			if(i+1 < itsSelSeqCount)
				itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i+1]);			
		}

		JPanel jp = new JPanel(new GridLayout(1,1));
		JPanel jp2 = new JPanel(new GridLayout(1,1));

		JPanel jp3 = new JPanel(new GridLayout(1,1));

		jp.add(itsAccnNoLbl);
		jp2.add(itsFromLbl);
		jp3.add(itsToLbl);

		JPanel llp = new JPanel(new GridLayout(1,3));
		llp.add(jp);
		llp.add(jp2);
		llp.add(jp3);		

		for(int i=0;i<itsSelSeqCount;i++)
		{
			AccnPanel.add(itsAccnNumTxtFldArr[i]);
			FromPanel.add(itsSeqLenFromFldArr[i]);
			ToPanel.add(itsSeqLenToFldArr[i]);	
			
		}

		AccnPanel.setPreferredSize(ToPanel.getPreferredSize());
		FromPanel.setPreferredSize(ToPanel.getPreferredSize());
		ToPanel.setPreferredSize(ToPanel.getPreferredSize());

		defaultPanel.add(AccnPanel);
		defaultPanel.add(FromPanel);
		defaultPanel.add(ToPanel);

		JPanel lll = new JPanel(new BorderLayout());
		lll.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));

		int preferredHeight = 0;
		int preferredWidth  = 0;

		// The scroll pane is sized for at most five rows; more rows scroll. For example, cells
		// 60x20 with 3 rows give 180x60; with 8 rows the size stays at 300x100. Index 0 is read,
		// so at least one sequence must be selected.
		if(itsSelSeqCount <= 5)
		{
			preferredWidth = ((int)(itsSeqLenFromFldArr[0].getPreferredSize().getWidth())*itsSelSeqCount);
			preferredHeight = ((int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight())*itsSelSeqCount;

			// getPreferredSize() returns a Dimension, and setSize is applied to that returned
			// value rather than to the panel itself.
			llp.getPreferredSize().setSize((preferredWidth/itsSelSeqCount),(preferredHeight/itsSelSeqCount));
		}
		else
		{
			// Only 5 rows are sized for; the rest scroll.

			preferredWidth = ((int)(itsSeqLenFromFldArr[0].getPreferredSize().getWidth())*5);
			preferredHeight = ((int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight())*5;

			llp.getPreferredSize().setSize((preferredWidth/5),(preferredHeight/5));
		}
		
		JPanel llll = new JPanel();
		llll.setLayout(new BoxLayout(llll,BoxLayout.X_AXIS));
		llll.add(llp);
		// When the list scrolls, a spacer is added after the header so it allows for the scroll
		// bar.
		if(itsSelSeqCount > 5)
			llll.add(new JLabel("     "));

		JScrollPane scrollPane = new JScrollPane(defaultPanel);
		// The extra 5 pixels give room beyond the row heights.
		scrollPane.setPreferredSize(new Dimension(preferredWidth,preferredHeight+5));
		
		lll.add(scrollPane,BorderLayout.SOUTH);

		lll.add(llll,BorderLayout.NORTH);

		return lll;
	}
	
	/**
	 * Returns the basic parameter panel i.e. the following 
	 * i)the primer search parameter panel.
	 * ii)the primer pair parameter panel.
	 */
	private JPanel basicParamPanel()
	{
        JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p , BoxLayout.Y_AXIS));
		p.setAlignmentX(0.0f);
		p.add(primerPanel());
		p.add(primerPairPanel());
		return p;
	}

	/**
	 * Returns the primer ptimer search parameter panel.
	 */
	private JPanel primerPanel()
	{
		JLabel label1 = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		label1.setDisplayedMnemonic('L');
		label1.setLabelFor(itsMinPrimerLenTextFld);

		JLabel label2 = new JLabel(MenuBundle.getValue("TO_LBL"));
		label2.setLabelFor(itsMaxPrimerLenTextFld);


		JPanel gridPanel1 = new JPanel(new GridLayout(3, 1));

		gridPanel1.add(itsOptTMRadioBtn);
		gridPanel1.add(itsOptTARadioBtn);
		gridPanel1.add(label1);

		JPanel gridPanel2 = new JPanel(new GridLayout(3, 1));

		JPanel pp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp2.add(itsTargetTMTextFld);
		pp2.add(itsTmPlusMinusLbl);

		JPanel pp4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp4.add(itsTargetTATextFld);
		pp4.add(itsTaPlusMinusLbl);

		JPanel taPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taPnl.add(itsMinPrimerLenTextFld);
		taPnl.add(label2);
		
		gridPanel2.add(pp2);
		gridPanel2.add(pp4);
		gridPanel2.add(taPnl);

		JPanel pp8 = new JPanel(new FlowLayout(FlowLayout.RIGHT));		
		pp8.add(itsPrimerAdvBtn);
		
		JPanel gridPanel3 = new JPanel(new GridLayout(3, 1));

		JPanel pp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp3.add(itsTmToleranceTextFld);
		pp3.add(itsTmDgrLbl);	

		JPanel pp5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp5.add(itsTaToleranceTextFld);
		pp5.add(itsTaDgrLbl);

		JPanel pp6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp6.add(itsMaxPrimerLenTextFld);
		pp6.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		
		gridPanel3.add(pp3);
		gridPanel3.add(pp5);
		gridPanel3.add(pp6);
				

		JPanel gridPanel4 = new JPanel();
		gridPanel4.setLayout(new GridLayout(1,3));
		gridPanel4.add(gridPanel1);
		gridPanel4.add(new JPanel());				
		gridPanel4.add(gridPanel2);
		gridPanel4.add(gridPanel3);

		JPanel northPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		northPnl.add(itsReactionCondBtn);	
		// itsPrimerAdvBtn was already added to pp8. A Swing component has only one parent, so this
		// add moves it to northPnl.
		northPnl.add(itsPrimerAdvBtn);

		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(gridPanel4, BorderLayout.CENTER);
        pnl.add(northPnl, BorderLayout.SOUTH);
		pnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return pnl;		
	}

	/**
	 * Returns the primer pair parameter panel.
	 */
	private JPanel primerPairPanel()
	{		
		JPanel pp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp2.add(itsMaxBasesFromSnpTextFld);
        
		JLabel label2 = new JLabel(MenuBundle.getValue("TO_LBL")+ " ");
		label2.setLabelFor(itsMaxProductTextFld);

		JLabel label3 = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		label3.setDisplayedMnemonic('p');
		label3.setLabelFor(itsPrimerNoTxtFld);

		JPanel pp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp3.add(itsMinProductTextFld);
		pp3.add(label2);
        pp3.add(Box.createHorizontalStrut(17));
		pp3.add(itsMaxProductTextFld);
		pp3.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));
				
		JPanel pp4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pp4.add(itsPrimerNoTxtFld);

		JLabel label11 = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		label11.setDisplayedMnemonic('M');
		label11.setLabelFor(itsMinProductTextFld);

		JPanel pp7 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pp7.add(itsPairAdvBtn);

		JPanel gridPanel1 = new JPanel(new GridLayout(0,1));

		gridPanel1.add(itsMaxBasesFromSnpLbl);
        gridPanel1.add(label11);
		gridPanel1.add(label3);
        gridPanel1.add(new JLabel(" "));


		JPanel gridPanel2 = new JPanel(new GridLayout(0,1));
        gridPanel2.add(pp2);
        gridPanel2.add(pp3);
		gridPanel2.add(pp4);	
		gridPanel2.add(pp7);
	
		JPanel gridPanel3 = new JPanel();
        gridPanel3.setLayout(new GridLayout(1,2));
		gridPanel3.add(gridPanel1);
		gridPanel3.add(gridPanel2);
		gridPanel3.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));

		return gridPanel3;		
	}

	/**
	 * Returns the button panel for the dialog
	 * to be displayed at the bottom of the dialog.
	 */
    private JPanel btnPanel()
    {
		JPanel tmPanel = new JPanel();
        tmPanel.setLayout(new BorderLayout());

		JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel,BoxLayout.X_AXIS));

		JPanel btnPanel2 = new JPanel();

		btnPanel2.add(itsDefaultButton);

		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5,5)));	        
		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5,5)));
        // Adding help button also
		btnPanel.add(itsHelpBtn);	    
		btnPanel.add(Box.createRigidArea(new Dimension(5,5)));
        itsDefaultButton.setMnemonic('D');

		// mnemonic to buttons
		char[] charArr = {'H','D'};
		// H and D typed in a field, and Escape, are ignored by the focus manager. This stops them
		// from triggering field validation when Help or Default is used.
		int[] keyEvent = {KeyEvent.VK_ESCAPE};

		itsTKFldFocusManager.setIgnoreChars(charArr);
		itsTKFldFocusManager.setIgnoreKeyEvents(keyEvent);

		TKFldMouseListener fldListener = new TKFldMouseListener();

		// Help and Default get the mouse listener so that clicking them does not trip the
		// focus-lost validation of the field being left.
		itsHelpBtn.addMouseListener(fldListener);
		itsDefaultButton.addMouseListener(fldListener);

		tmPanel.add(btnPanel2, BorderLayout.WEST);
		tmPanel.add(btnPanel, BorderLayout.EAST);

		return tmPanel;
	}

	/**
	 * Sets the values to the Primer Parameters text fields.
	 * The values shown are the default values. 
	 */
	public void defaultValues()
	{
		try
		{	
			if(itsParamTabPane.getSelectedIndex() == PRIMER_PARAM_TAB)
			{
			    itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm());			
				itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm());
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
			}
			else
			{
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));

				if(itsAvoidTempStructChkBox.isEnabled())
                    itsAvoidTempStructChkBox.setSelected(false);
	
				if(itsAvoidCHomologyChkBox.isEnabled())
                    itsAvoidCHomologyChkBox.setSelected(false);
				resetSearchLocations();
			}
		}
		catch(TKOutOfRangeException ex)
		{
		    ex.printStackTrace();
		}
	}


	/**
	* Sets values of coordinates to properties object and perform
	* search on accession number already set.
	*/
	private boolean saveValues()
	{	
		try
		{

			int searchRange = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

			for(int i=0;i<itsSelSeqCount;i++)
			{
				// Reversed ranges are swapped in the fields themselves before anything else, so
				// the later checks and lists always see from <= to. For example, From 500 and To
				// 100 become 100 and 500.
				if(itsSeqLenToFldArr[i].getValue() < itsSeqLenFromFldArr[i].getValue())
				{					
					int temp = itsSeqLenToFldArr[i].getValue();
					itsSeqLenToFldArr[i].setValue(itsSeqLenFromFldArr[i].getValue());
					itsSeqLenFromFldArr[i].setValue(temp);

					itsPrimerSearchParams.setLengthRangeTo(itsSeqLenFromFldArr[i].getValue());
					itsPrimerSearchParams.setLengthRangeFrom(temp);
				}
			
				if(itsSeqLengthRBtn.isSelected())
				{
					// Checked only in range mode. A span of searchRange or more is rejected and
					// focus goes to that row's To field. For example, with a limit of 1000, 100 to
					// 1100 is refused.
					if(itsSeqLenToFldArr[i].getValue()-itsSeqLenFromFldArr[i].getValue() >= searchRange)
					{
						JOptionPane.showMessageDialog(getParent(),
                            MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " " + searchRange + ".",
							MSGBundle.getValue("INVALID_RANGE"),
                            JOptionPane.ERROR_MESSAGE);

						itsSeqLenToFldArr[i].grabFocus();
						return false;
					}
				}
			}

			if(!checkBounds())
				return false;

			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());

			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());

			// Values are stored first, then swapped if reversed. The swap reads the field values
			// again, so the fields themselves stay reversed.
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());

			
			// Swap if minimum is greater than maximum
			if(itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams.getMaxLength())
			{
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
				itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
			}

			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue()); 

			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());			

			// Swap if minimum is greater than maximum
			if(itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams.getMaxProductLen())
			{
				itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
				itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
			}

			itsPrimerSearchParams.setEntireSeq(false);

            itsPrimerSearchParams.setMaxBasesFromSnp(itsMaxBasesFromSnpTextFld.getValue());

			// SNP status 1 overrides the radio choice: location 4 is stored and both radio buttons
			// are cleared.
			if(itsSNPStatus == 1)
			{
				itsPrimerSearchParams.setSearchLocation(4);
                itsSeqLengthRBtn.setSelected(false);
				itsPrimerLocationRBtn.setSelected(false);				
			}
			else
			{
				if(itsSeqLengthRBtn.isSelected())
				{
                    itsPrimerSearchParams.setSearchLocation(5);
                    // The lists are rebuilt on every save, so they hold one start and one end per
                    // row, in selection order. getRangeStartPosList() and getRangeEndPosList()
                    // return these lists.
                    itsRangeStartPosList = new ArrayList();
                    itsRangeEndPosList   = new ArrayList();

                    for(int i=0;i<itsSeqLenFromFldArr.length;i++)
			        {                        
				        itsRangeStartPosList.add (new Integer(itsSeqLenFromFldArr[i].getValue()));
				        itsRangeEndPosList.add(new Integer(itsSeqLenToFldArr[i].getValue()));
				
					    // Inside the loop each row overwrites the stored range, so after the loop
					    // it holds the last row's values.
					    itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
					    itsPrimerSearchParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
			        }
				}
				else
				{	
			        // Any item other than the two bias entries maps to code 2 (Anywhere).
			        String locItem = (String)itsPrimerLocCmbBox.getSelectedItem();

			        if(locItem.equals(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM")))
				        itsPrimerSearchParams.setSearchLocation(7);
			        else if(locItem.equals(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM")))
				        itsPrimerSearchParams.setSearchLocation(8);
			        else 
				        itsPrimerSearchParams.setSearchLocation(2);
				}
			}

			// The avoid flags are written only while the corresponding search-done flag is set;
			// both flags are set true in the constructor.
			if(isTemplateSearchedOnSeq)
                itsPrimerSearchParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());

			if(isCHomologySearchedOnSeq)
                itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());

			// The advanced dialog's values are applied to the same parameter object last.
			itsAdvanceDlg.setAdvanceValues();

			return true;
		}
		catch(TKOutOfRangeException ex)
		{
	        ex.printStackTrace();
			return false;
		}
	}

	/**
	 * storing values to proxy object and properties object from dialog.
	 * @return false if any of calling method for storing values returns
	 * false, else returns true.
	 */
	public boolean setValues()
	{

        // Checking the bounds for the textfields of the dialog 
		boolean status = checkBounds();

		if(!status)
			return status;

		try
		{
			status = saveValues();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return status;
	}

	/**
	 * Defines the action to be performed on clicking buttons like
	 * OK,Cancel,Help,Reaction condition and Advanced Values dialog button.
	 */
	protected void actions(ActionEvent ae)
	{
		// showing reaction condition dialog
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_REACTION")))
		{
            TopFrame tframe = (TopFrame) itsParentFrame;
			ReactionConditionDlg dialog = new ReactionConditionDlg(itsParentFrame, tframe.getApp().getReactionConditions());

            dialog.showDlg();
		}

        // Showing dialog for advance primer parameters
        if(ae.getActionCommand().equals("Primer"))
		{
			// The advanced dialog opens only when the focused field holds a valid value.
			// Afterwards focus returns to the active target field.
			if(checkBounds())
			{
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);

				if(itsOptTMRadioBtn.isSelected())
					itsTargetTMTextFld.grabFocus();
				else
					itsTargetTATextFld.grabFocus();
			}
		}
		else if(ae.getActionCommand().equals("Primer Pair"))
		{
			// Showing dialog for advance primer pair parameters
			if(checkBounds())
			{
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);	
				itsMinProductTextFld.grabFocus();
			}
		}
        else if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
            // Checking for validity so as to perform blast and template structure
			// based on the avoid Cross Homology and template structure conditions.
			if(!checkForTemplateAndCrossHomology())
			{
				// To stop the search process if blast or template structure check found invalid
                return;
			}
                // do nothing if in case validation fails for user given input.
                if(!setValues())
                {
                    return;
                }									

				// The span uses the saved min and max, which are already ordered. Math.min below
				// therefore mostly guards the product values.
				if(Math.abs(itsPrimerSearchParams.getMaxLength() 
						- itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE)
				{
					int primerMinLength = Math.min(itsPrimerSearchParams.getMinLength() , 
							itsPrimerSearchParams.getMaxLength());
					
					int primerProdMinLength = Math.min(itsPrimerSearchParams.getMinProductLen() , 
							itsPrimerSearchParams.getMaxProductLen());

					if(!itsPrimerSearchParams.getEntireSeq())
					{
                        // With SNP status 0, the product must be longer than two primers. For
                        // example, a primer minimum of 18 needs a product minimum of at least 37.
                        if(SequenceUtil.snpSelectionState(itsSelectedSeqList) == 0)
                        {
                            // Product must be longer than twice the primer length
                            if(primerProdMinLength > 2 * primerMinLength)
						    {
                                // itsOption 0 marks a successful search for the caller. Parameters
                                // are written before dispose().
                                itsOption = 0;				
							    writePrimerParam();
							    dispose();						
						    }
						    else
						    {
							    itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);
                                JOptionPane.showMessageDialog(
                                        getParent(),
                                        MSGBundle.getValue("SMALL_PROD_LEN"),
                                        PApplication.APP_TITLE,
                                        JOptionPane.INFORMATION_MESSAGE);
							    itsMinProductTextFld.grabFocus();
						    }

						}								
						else
						{
                            // Minimum distance of primer from SNP position
                            int maxBasesFrmSNP = itsPrimerSearchParams.getMaxBasesFromSnp();

                            // In case itsMaxMutationLen is 1,making it as 0
                            if(itsMaxMutationLen == 1) itsMaxMutationLen = 0;
                            
                            if(primerProdMinLength > 2 * (primerMinLength + maxBasesFrmSNP)+itsMaxMutationLen)
						    {
                                itsOption = 0;				
							    writePrimerParam();
							    dispose();						
						    }
						    else
						    {
                                JOptionPane.showMessageDialog(
                                        this ,
                                        MSGBundle.getValue("SMALL_PROD_LEN_1"),
                                        PApplication.APP_TITLE,
                                        JOptionPane.INFORMATION_MESSAGE);
						    }
                        }
					}
					else
					{
						boolean status = setValues();
										
						if(status)
						{
                            itsOption = 0;
							writePrimerParam();
							dispose();
						}	
					}
				}
				else
				{
                    // The primer tab is shown and focus goes to the max length field, so the user
                    // can correct the span.
                    itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);
                    JOptionPane.showMessageDialog(
                                    getParent(),
                            MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " + LENGTH_RANGE + ".",
							PApplication.APP_TITLE,
                            JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTextFld.grabFocus();
			    }
            }
        else if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
            defaultValues();
			// defaultValues() already resets ranges when the search tab is shown. This call also
			// resets them when the primer tab is shown.
			resetSearchLocations(); // start position populated with default region position
        }
		else if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
                // To display help in case validation not found invalid
    			if(checkBounds())
    			{
			        itsHelpDialog = new HelpDialog(itsParentFrame , itsHelpFile);
			        itsHelpDialog.showHelp();
    			}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
        }
	}


	/**
	* Returns the dialog's object containing primer search parameters.
	*/
	public Object getParameters()
	{
		return itsPrimerSearchParams;
	}

	/**
	 * Writes the primer parameters to the data base.
	 */
	private void writePrimerParam()
	{
		try
		{
			String updateQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "UPDATE_SEL_HRM_QRY");
			PreparedStatement updatePstmt = PAppDataBase.getDatabase().getPreparedStatement(updateQuery);
		
			String properties = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "ADD_PROPS_HRM_QRY");
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(properties);	

			for(int i=0;i<itsSelSeqCount;i++)
			{
				int sequenceNo = ((SelectedSeqInfo)itsSelectedSeqList.get(i)).getSeqNo();

				// setting values to properties to be stored in it
				itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
				itsPrimerSearchParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
	 
				if(itsSeqNoCheck[i])
				{
					// Update order: 1 is the parameter object, 2 is the sequence number, 3 is mode
					// 11 and 4 is analysis type 0. These match the values used in
					// readPrimerParam().
					updatePstmt.setInt(2, sequenceNo);
					updatePstmt.setObject(1, itsPrimerSearchParams, Types.JAVA_OBJECT);
					updatePstmt.setInt(3, 11/*MODE*/);
					updatePstmt.setInt(4, 0/*HRM*/);
                    PAppDataBase.getDatabase().executeUpdate(updatePstmt);
				}
				else
				{
					// Insert order: 1 is the sequence number, 2 is the parameter object, 3 is mode
					// and 4 is analysis type.
					pStmt.setInt(1, sequenceNo);
					pStmt.setObject(2, itsPrimerSearchParams, Types.JAVA_OBJECT);
					pStmt.setInt(3, 11/*MODE*/);
                    pStmt.setInt(4, 0/*HRM*/);
					PAppDataBase.getDatabase().executeUpdate(pStmt);	
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
    /**
     * Reads the primer search parameters from database.
     * In case of more than one selected sequences, the 
     * default HRM primer parameters are used.
     * @return Primer properties object having all the particular
     * primer searching parameter(s).
     */
    private PrimerParameters readPrimerParam()
	{
		ResultSet results       = null;
        
        HRMPrimerParams params       = null;
        
        String qry = "";

		// Filled one entry per sequence; writePrimerParam() depends on it.
		itsSeqNoCheck = new boolean[itsSelSeqCount];

		try
		{
			for(int i=0;i<itsSelSeqCount;i++)
			{
				// The query is looked up on every pass because its tokens are replaced in place
				// for each sequence.
				qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");

				HashMap rqst = new HashMap();

				int seqNo    = ((SelectedSeqInfo)itsSelectedSeqList.get(i)).getSeqNo();
				
				rqst.put("#SEQNO#", seqNo + "");
				rqst.put("#MODETYPE#", "11");
				rqst.put("#ANALYSISTYPE#", "0");
				qry = PAppDataBase.getQueryManager().getQuery(qry, rqst);
				results = PAppDataBase.getDatabase().executeQuery(qry);		
				
				if(results.next())
				{	
                    // Column 2 holds the serialized parameter object. When several rows match, the
                    // last one read wins.
                    params = (HRMPrimerParams)results.getObject(2);
					itsSeqNoCheck[i] = true;
				}
				else
				{                    
					itsSeqNoCheck[i] = false;
				}
			}
			/*
             * In case of more than one selected sequences, the
             * default parameters are used.
             */
            if(itsSelSeqCount > 1)
            {
                params = null;
            }
    	}
		catch(Exception e)
		{
			// Parameters that cannot be read fall back to the defaults below
		}
		
		if(params == null)
			params = new HRMPrimerParams();

		return params;
	}

	/**
	 * Returns the list containing list of start positions .
	 * @return List of start position
	 */
	public List getRangeStartPosList()
	{
		return itsRangeStartPosList;
	}

	/**
	 * Returns the list containing list of end positions .
	 * @return List of end position
	 */
	public List getRangeEndPosList()
	{
		return itsRangeEndPosList;
	}

	/**
	 * Returns initiator component for the search dialog.
	 */
	@Override
	protected Component getIntiatorComponent() 
	{
		if(itsSeqLengthRBtn.isSelected())
		{
			return itsSeqLenFromFldArr[0];
		}
		else
		{
			return itsPrimerLocationRBtn;
		}
    }

    /**
	 * Checks for selected sequence whether for the avoid CrossHomology
	 * Blast search has been performed or not.If yes, then proceed in 
	 * searching primer.Otherwise, prompt user to deselect avoid cross
	 * homology for selected sequences for which blast search has not
	 * performed.
	 * @return boolean true or false
	 */
	final boolean checkForCrossHomology()
    {
        if(itsAvoidCHomologyChkBox != null)
        {
		    if(!itsAvoidCHomologyChkBox.isSelected())
		    {
			    return true;
		    }

            String optionDlgSuffix = "";
            String msg1 = "";
        
            Iterator iter = itsBlastNotPerformedSeqList.iterator();
                              
            List accNoList = new ArrayList();
            while(iter.hasNext())
            {
                accNoList.add(((SelectedSeqInfo)iter.next()).getAccNo());
            }
            // The brackets are replaced with spaces rather than removed, so the list text keeps a
            // space at each end.
            String listToStr = accNoList.toString().replace('[',' ').replace(']',' ');
                        
		    if(itsBlastNotPerformedSeqList.size() == 0)
		    {
			    return true;
                    }
		    else
		    {  
			    if(itsBlastNotPerformedSeqList.size()>1)
			    {
                    msg1 = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
			    }
			    else
			    {
                    msg1 = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");
			    }
                            
                            String[] options = {"Yes","No"};

			    int ans = JOptionPane.showOptionDialog(getParent() , MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE") + listToStr + "." + "\n" +  msg1, 
                                    PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, 
                                    JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);

			    /**
                 * In case the answer is Yes, this dialog is closed and
                 * blast search is started for those sequences.
                 */
                if(ans == JOptionPane.YES_OPTION)
			    {   
				    // dispose() happens before the frame call, so this dialog is gone when the
				    // BLAST search starts.
				    dispose();
                    TopFrame frame = (TopFrame)this.getParent();
                    frame.updatedRowSelection(itsBlastNotPerformedSeqList);
				    frame.blastSearch();
            
				    return false;
			    }
			    else
			    {
				    return false;
                    }
            }
        }
        return true;
	}	
	
	/**
	 * Checks for selected sequence whether Template structure
	 * search has been done.If yes, then proceed to perform 
	 * necessary search.Otherwise, prompt user to deselect 
	 * "avoid template structure" for selected sequences for 
	 * which template structure has not performed.
	 * 
	 * @return boolean true or false
	 */
    final boolean checkForTemplateStructure() 
    {
        if (itsAvoidTempStructChkBox != null) 
        {
            if (!itsAvoidTempStructChkBox.isSelected())
            {
                return true;
            } 
            else 
            {

                String optionDlgSuffix = "",msg1 = "";

                Iterator iter = itsTemplateStructNotPerfSeqList.iterator();

                List accNoList = new ArrayList();

                while (iter.hasNext()) 
                {
                    accNoList.add(((SelectedSeqInfo)iter.next()).getAccNo());
                }

                String listToStr = accNoList.toString().replace('[', ' ').replace(']',' ');

                if (itsTemplateStructNotPerfSeqList.size() == 0)
                {
                    return true;
                } 
                else 
                {
                    if (itsTemplateStructNotPerfSeqList.size() > 1)
                    {
                        msg1 = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
                    } 
                    else 
                    {
                        msg1 = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
                    }

                    String[] options = {"Yes", "No"};

                    int ans = JOptionPane.showOptionDialog(
                            getParent(),
                            MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE_FOR_HRM") + listToStr + "." + "\n" 
                            + MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH_FOR_HRM"),
                            PApplication.APP_TITLE,
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.INFORMATION_MESSAGE, null, options,
                            options[0]);

                	/**
                        * In case the answer is Yes, this dialog is closed and
                        * template structure search is started for those sequences.
                        */
                        if (ans == JOptionPane.YES_OPTION) {

                        // The dialog closes before the frame reselects the rows and starts the
                        // template structure search.
                        dispose();

                                TopFrame frame = (TopFrame) this.getParent();

                    frame.updatedRowSelection(itsTemplateStructNotPerfSeqList);

                        frame.templateStructSearch();
                return false;
                    } 
                    else
                     {
                    return false; 
                 }
                }

            }
        }
    return true;
    }
	
	/**
	 * Returns a left aligned panel holding the given component.
	 * @param comp componet that will be added.
	 */
	private JPanel getPanel(Component comp)
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		panel.add(comp);

		return panel;
	}
}
