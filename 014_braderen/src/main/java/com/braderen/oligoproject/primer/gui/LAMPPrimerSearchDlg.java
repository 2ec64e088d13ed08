/*
 * Collects the parameters for a LAMP primer search in a two-tab dialog and keeps them in one
 * LAMPPrimerParams object. The constructor reads that object from a serialized file; on a repeated
 * search it first relaxes the saved tolerances and distance limits. Every input field takes its
 * starting value and its bounds from the object. Switching tabs or pressing Search copies the
 * field values back into the same object, which is shared with the advanced-parameter dialog.
 * Search runs the cross-homology, range-width and length/distance checks in that order, writes the
 * object back to disk unless this is a repeated search, and disposes the dialog. Callers then read
 * the result through getParameters and the two range-position lists.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.LAMPPrimerParams;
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
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for entering the LAMP primer search parameters: sequence ranges,
 * primer length, Tm, distances between primers and primer set count.
 */

public class LAMPPrimerSearchDlg extends PAbstractDlg
{
	/**
	 * Tab indexes follow the order in which searchParamPanel adds the tabs: the range tab is added
	 * first and the primer tab second.
	 */
	public static final int SEARCH_PARAM_TAB = 0;
	public static final int PRIMER_PARAM_TAB = 1;
	/**
	 * Search rejects a primer length range when max minus min is 25 or more. For example, 18 to 43
	 * (difference 25) is refused, while 18 to 42 is accepted.
	 */
	private final int LENGTH_RANGE = 25;
	public static  final int COL_WIDTH = 6;
	private final int MAX_DIGITS = 6;
	/**
	 * These values are passed to showAdvanceParamDlg to choose which page of the advanced dialog
	 * opens: the primer page or the primer-pair page.
	 */
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;
	PApplication itsApp;
	private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
	private JButton itsPairAdvBtn;
	private JButton itsReactionBtn;
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	private IntegerField itsPrimerNoTxtFld;
	private AdvancePrimerSearchDlg itsAdvanceDlg;
	private JCheckBox itsAvoidCHomologyChkBox;
	/**
	 * The constructor sets this to true. It controls whether the cross-homology check box is
	 * enabled and whether saveValues copies the box's state into the params.
	 */
	private boolean isCHomologySearchedOnSeq;
	/**
	 * This array and the From/To field arrays are parallel, indexed by position in the
	 * selected-sequence list, and each has itsSelSeqCount entries.
	 */
	private JTextField[] itsAccnNumTxtFldArr;
	private IntegerField[] itsSeqLenFromFldArr;
	private IntegerField[] itsSeqLenToFldArr;
	private String [] itsAccnNumArr;
	private int [] itsSeqLenFromArr;
	private int [] itsSeqLenToArr;
	private int itsSelSeqCount;
	private JLabel itsAccnNoLbl;
	private JLabel itsFromLbl;
	private JLabel itsToLbl;
	/**
	 * This list and itsRangeEndPosList are replaced on every saveValues call. They hold one
	 * Integer per sequence, in selection order.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	/**
	 * These accession numbers come from the caller. When the list is non-empty and the
	 * avoid-cross-homology box is enabled and checked, Search is blocked with a message that names
	 * them.
	 */
	private List itsAccNoListNoCHomology = new ArrayList();
	private String itsAdvPrimerSearchHelpFile = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	private String itsHelpFile = "";
	private List itsSelectedSeqList = new ArrayList();
	private JTabbedPane itsParamTabPane;
	/**
	 * The field starts as the primer tab, but searchParamPanel selects the range tab. The listener
	 * therefore treats the first range-tab selection as a change, and validates and saves the
	 * fields.
	 */
	private int itsLastSelectedTab = PRIMER_PARAM_TAB;
	private JLabel itsLAMPrimerTM;
	

	/**
	 * This is the single parameter object that the fields start from and that saveValues writes
	 * into. The same reference is handed to itsAdvanceDlg, so both dialogs edit one object.
	 */
	private LAMPPrimerParams itsLAMPrimerParams;
	
	
	/**
	 * Three Tm targets, each with its own tolerance field: the F1C/B1C primers, the F2/B2/F3/B3
	 * primers and the loop primers.
	 */
	private FloatField itsTMF1CB1CPrimerTxtField;
	private FloatField itsTMF1CB1CPrimerToleranceTxtField;
	private FloatField itsTMF2B2F3B3PrimerTxtField;
	private FloatField itsTMF2B2F3B3PrimerToleranceTxtField;
	private FloatField itsTMLoopPrimerTxtField;
	private FloatField itsTMLoopPrimerToleranceTxtField;

	
	/**
	 * Three min/max pairs of inter-primer distances. Each min field sits in the middle column of
	 * the primer tab and its max field in the right column.
	 */
	private IntegerField itsDT5EndF2B2Min;
	private IntegerField itsDT5EndF2B2Max;
	private IntegerField itsDT5EndF25EndF1CMin;
	private IntegerField itsDT5EndF25EndF1CMax;
	private IntegerField itsDT3EndF35EndF2Min;
	private IntegerField itsDT3EndF35EndF2Max;
	

	/**
	 * The params are read before setDialogProperties runs, because every field built in init takes
	 * its value and bounds from itsLAMPrimerParams. Reversing that order would dereference a null
	 * object.
	 */
	public LAMPPrimerSearchDlg(TopFrame itsParentFrame, List accNoList,int [] itsSeqLenFromArr,int [] itsSeqLenToArr, String itsAdvPrimerSearchHelpFile,String itsAdvPrimerSearchHelpIndex,String itsHelpFile)
	{
		super(itsParentFrame, MSGBundle.getValue("LAMP_PRIMER_PARAM_DLG_TITLE"));
		this.itsParentFrame = itsParentFrame;
		this.itsAccNoListNoCHomology = accNoList;
		itsLAMPrimerParams = (LAMPPrimerParams)readPrimerParam();
		isCHomologySearchedOnSeq = true;
		this.itsSeqLenFromArr = itsSeqLenFromArr;
		this.itsSeqLenToArr = itsSeqLenToArr;
		this.itsAdvPrimerSearchHelpFile = itsAdvPrimerSearchHelpFile;
		this.itsAdvPrimerSearchHelpIndex = itsAdvPrimerSearchHelpIndex;
		this.itsHelpFile = itsHelpFile;
		setDialogProperties();
	}

	/**
	 * Runs init, then the layout, then pack. A BadRangeException from init is only printed, and
	 * the layout still proceeds with whatever was built.
	 */
	private void setDialogProperties()
	{
		try
		{
			init();
		}
		catch (BadRangeException e)
		{
			e.printStackTrace();
		}
		setLayout();
		pack();
		// Closing from the title bar goes through the inherited closeDialog rather than the
		// default window close.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt) 
			{
				closeDialog();
			}
		});
	}
	/**
	 * Enables or disables the accession number fields and the range table labels
	 * @param status
	 */
	private void setRangeTextFldEnabled(boolean status)
	{
		// Toggles only the accession-number cells and the three column headers. The From/To fields
		// stay editable regardless of status.
		for(int i=0;i<itsSelSeqCount;i++)
		{
			itsAccnNumTxtFldArr[i].setEnabled(status);
		}
		itsAccnNoLbl.setEnabled(status);
		itsToLbl.setEnabled(status);
		itsFromLbl.setEnabled(status);
	}
		
	/**
	 * Initialize GUI components
	 */
	protected void init() throws BadRangeException
	{
		// Must run first, because the lines below use the base-class OK, Cancel and Help buttons
		// and itsBtnListener.
		super.initializeComponents();
		itsParamTabPane = new JTabbedPane();
		// The listener is attached before any tab exists, so it also sees the selections made
		// while searchParamPanel adds the tabs.
		itsParamTabPane.addChangeListener(new TabChangeListener());
		// The parent frame's selected sequences fix the number of rows in the range table and the
		// length of every per-row array.
		itsSelectedSeqList  = ( (TopFrame) getParent()).getSelectedSeqInfo();
		itsSelSeqCount = itsSelectedSeqList.size();
		// The range tab is built before the primer tab, and both before the listener wiring below,
		// because initPrimerParamTab creates the advanced and reaction buttons that are registered
		// next.
		initSearchParamTab();
		initPrimerParamTab();
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		itsDefaultButton.addActionListener(itsBtnListener);
		itsReactionBtn.addActionListener(itsBtnListener);
		// None of these buttons may become the dialog's default button, so pressing Enter never
		// triggers them.
		itsDefaultButton.setDefaultCapable(false);
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
		itsReactionBtn.setDefaultCapable(false);
		// OK, Cancel, Default and Help are all capped at the Default button's preferred size, so
		// the button row is uniform.
		itsOkBtn.setMaximumSize( itsDefaultButton.getPreferredSize()) ;
		itsCancelBtn.setMaximumSize( itsDefaultButton.getPreferredSize()) ;
		itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize
										()) ;
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize
								  ()) ;
	}

	
	/**
	 * Initialize Range parameters tab
	 */
	protected void initSearchParamTab()
	{
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		itsAccnNoLbl = new JLabel(MenuBundle.getValue("ACCESSION_LBL"));
		itsFromLbl = new JLabel(MenuBundle.getValue("FROM_COL"));
		itsToLbl = new JLabel(MenuBundle.getValue("TO_COL"));
		itsAccnNumTxtFldArr = new JTextField[itsSelSeqCount];
		for(int i=0;i<itsSelSeqCount;i++)
		{
			// Each row's read-only cell shows the accession number of the sequence at the same
			// index.
			String accNo = ( (SelectedSeqInfo) itsSelectedSeqList.get(i)).getAccNo();
			itsAccnNumTxtFldArr[i] = new JTextField(accNo);
			itsAccnNumTxtFldArr[i].setColumns(COL_WIDTH);
		}
		itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
		itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
		itsAccnNumArr = new String[itsSelSeqCount];
		int counter = 0;
		for(java.util.Iterator itr=itsSelectedSeqList.iterator();itr.hasNext();)
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itr.next();
			int seqLength = selSeqInfo.getSeqLength();
			// The To field starts at the smaller of this bundle cap and the sequence length. For
			// example, with a cap of 1000, a 700-base sequence gets 700 and a 5000-base sequence
			// gets 1000.
			int maxLen = Integer.parseInt(MSGBundle.getValue("LAMP_PRIMER_MAX_LENGTH_RANGE"));
			if(seqLength<maxLen)
				maxLen = seqLength;
			try
			{
				// The From field's value, lower bound and default all come from
				// DEF_BEACON_START_POS, and its upper bound is the sequence length. So a position
				// past the end of the sequence is rejected.
				itsSeqLenFromFldArr[counter] = new IntegerField(Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
														 Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
														 seqLength,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
					// On a repeated search, the saved From value replaces the default. The same
					// single value is applied to every row.
					if(SYBRGreenManager.isReSearch)
				{

					itsSeqLenFromFldArr[counter].setValue(itsLAMPrimerParams.getLengthRangeFrom());
				}
				// The field checks its range when it loses focus, not only when it is read.
				itsSeqLenFromFldArr[counter].validateOnFocusLost(true);
				itsSeqLenFromFldArr[counter].setColumns(COL_WIDTH);
				// The To field shares the From field's lower bound and sequence-length upper
				// bound, and defaults to the capped maxLen.
				itsSeqLenToFldArr[counter] = new IntegerField(maxLen,Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),
													   seqLength, maxLen);
				if(SYBRGreenManager.isReSearch)
				{
							// On a repeated search, the saved To value replaces the default, again
							// for every row.
							itsSeqLenToFldArr[counter].setValue(itsLAMPrimerParams.getLengthRangeTo());
				}
				itsSeqLenToFldArr[counter].validateOnFocusLost(true);
				itsSeqLenToFldArr[counter].setColumns(COL_WIDTH);
			}
			catch(TKOutOfRangeException tke)
			{
				tke.printStackTrace();
			}
			counter++;
		}
		// The box is enabled by the flag and pre-checked from the saved params.
		itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
		itsAvoidCHomologyChkBox.setSelected(itsLAMPrimerParams.isAvoidCHomology());
		// Only snpSelectionState value 1 turns the accession cells on explicitly. Any other value
		// leaves them in their initial JTextField state.
		if(SequenceUtil.snpSelectionState(itsSelectedSeqList)==1)
		{
			setRangeTextFldEnabled(true);
		}
	}

	
	
	/**
	 * Initialize Primer parameters tab components
	 */
	protected void initPrimerParamTab()
	{
		try
		{
		     
			// The advanced dialog receives the same params object and this dialog as parent, so
			// its settings land in the object that Search writes out.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsLAMPrimerParams, this, itsAdvPrimerSearchHelpFile,itsAdvPrimerSearchHelpIndex);
		itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsReactionBtn = new JButton(MenuBundle.getValue("REACTION_CONDITION_BUTTON"));
		itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
		itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
		itsReactionBtn.setMnemonic(KeyEvent.VK_R);

		// These command strings are the keys that actions() compares against.
		itsPrimerAdvBtn.setActionCommand("Primer");
		itsPairAdvBtn.setActionCommand("Primer Pair");
		itsReactionBtn.setActionCommand("Reaction");

		// The primer advanced button is given the reaction button's width so the two line up in
		// the same row.
		itsPrimerAdvBtn.setPreferredSize(itsReactionBtn.
										 getPreferredSize());
		
		// Every IntegerField and FloatField here is built as (current value, lower bound, upper
		// bound, default). Default later resets to the fourth argument.
		itsMinProductTextFld = new IntegerField(itsLAMPrimerParams.getMinProductLen(), itsLAMPrimerParams.getMinProductLenLR(), itsLAMPrimerParams.getMinProductLenUR(), itsLAMPrimerParams.getMinProductLenDefault());
		itsMinProductTextFld.setColumns(MAX_DIGITS);
		itsMinProductTextFld.validateOnFocusLost(true);

		itsMaxProductTextFld = new IntegerField(itsLAMPrimerParams.getMaxProductLen(), itsLAMPrimerParams.getMaxProductLenLR(), itsLAMPrimerParams.getMaxProductLenUR(), itsLAMPrimerParams.getMaxProductLenDefault());
		itsMaxProductTextFld.setColumns(MAX_DIGITS);
		itsMaxProductTextFld.validateOnFocusLost(true);

		// This is the number of primer sets requested. It is shown on the range tab and reset by
		// Default when that tab is active.
		itsPrimerNoTxtFld = new IntegerField(itsLAMPrimerParams.getAlternateOligoCount(), itsLAMPrimerParams.getAltOligoCountLR(),itsLAMPrimerParams.getAltOligoCountUR(), itsLAMPrimerParams.getAltOligoCountDefault());
		itsPrimerNoTxtFld.setColumns(MAX_DIGITS);
		itsPrimerNoTxtFld.validateOnFocusLost(true);


		// The Tm fields also receive MAX_DIGITS, which these FloatFields take as a fifth
		// constructor argument.
		itsTMF1CB1CPrimerTxtField=new  FloatField(itsLAMPrimerParams.getTMF1CB1CPrimer(), itsLAMPrimerParams.getTMF1CB1CPrimeLR(),
		 itsLAMPrimerParams.getTMF1CB1CPrimerUR(), itsLAMPrimerParams.getTMF1CB1CPrimerDefault(), MAX_DIGITS);

			itsTMF1CB1CPrimerTxtField.setColumns(MAX_DIGITS);
			itsTMF1CB1CPrimerTxtField.validateOnFocusLost(true);

		itsTMF2B2F3B3PrimerTxtField = new FloatField(itsLAMPrimerParams.getTMF2B2F3B3Primer(), itsLAMPrimerParams.getTMF2B2F3B3PrimerLR(),
		 itsLAMPrimerParams.getTMF2B2F3B3PrimerUR(), itsLAMPrimerParams.getTMF2B2F3B3PrimerDefault(), MAX_DIGITS);

			itsTMF2B2F3B3PrimerTxtField.setColumns(MAX_DIGITS);
			itsTMF2B2F3B3PrimerTxtField.validateOnFocusLost(true);

		itsTMLoopPrimerTxtField = new FloatField(itsLAMPrimerParams.getTMLoopPrimer(), itsLAMPrimerParams.getTMLoopPrimerDefaultLR(),
		 itsLAMPrimerParams.getTMLoopPrimerDefaultUR(), itsLAMPrimerParams.getTMLoopPrimerDefault(), MAX_DIGITS);

			itsTMLoopPrimerTxtField.setColumns(MAX_DIGITS);
			itsTMLoopPrimerTxtField.validateOnFocusLost(true);




		// All three tolerance fields share the bounds from getTmToleranceLR and getTmToleranceUR.
		itsTMF1CB1CPrimerToleranceTxtField = new FloatField(itsLAMPrimerParams.getTMF1CB1CPrimerTolerance(),itsLAMPrimerParams.getTmToleranceLR(), 
		itsLAMPrimerParams.getTmToleranceUR(), itsLAMPrimerParams.getTMF1CB1CPrimerToleranceDefault(), MAX_DIGITS);

		itsTMF1CB1CPrimerToleranceTxtField.setColumns(MAX_DIGITS);
		itsTMF1CB1CPrimerToleranceTxtField.validateOnFocusLost(true);

		itsTMLoopPrimerToleranceTxtField = new FloatField(itsLAMPrimerParams.getTMLoopPrimerTolerance(),itsLAMPrimerParams.getTmToleranceLR(), 
		                                       itsLAMPrimerParams.getTmToleranceUR(), itsLAMPrimerParams.getTMF1CB1CPrimerToleranceDefault(), MAX_DIGITS);
		itsTMLoopPrimerToleranceTxtField.setColumns(MAX_DIGITS);
		itsTMLoopPrimerToleranceTxtField.validateOnFocusLost(true);


		itsTMF2B2F3B3PrimerToleranceTxtField = new FloatField(itsLAMPrimerParams.getTMF2B2F3B3PrimerTolerance() ,itsLAMPrimerParams.getTmToleranceLR(), 
		                   itsLAMPrimerParams.getTmToleranceUR(), itsLAMPrimerParams.getTMF1CB1CPrimerToleranceDefault(), MAX_DIGITS);
		itsTMF2B2F3B3PrimerToleranceTxtField.setColumns(MAX_DIGITS);
		itsTMF2B2F3B3PrimerToleranceTxtField.validateOnFocusLost(true);


		// The distance limits use the params' default lower and upper bounds, so a value outside
		// them fails validation on focus loss.
		itsDT5EndF2B2Max = new  IntegerField(itsLAMPrimerParams.getMaxDTF2B25EndPrimer(), itsLAMPrimerParams.getMaxDTF2B25EndPrimerDefaultLR(),
		 itsLAMPrimerParams.getMaxDTF2B25EndPrimerDefaultUR(), itsLAMPrimerParams.getMaxDTF2B25EndPrimerDefault());  
		itsDT5EndF2B2Max.setColumns(MAX_DIGITS);
		itsDT5EndF2B2Max.validateOnFocusLost(true);


		itsDT5EndF2B2Min = new IntegerField(itsLAMPrimerParams.getMinDTF2B25EndPrimer(), itsLAMPrimerParams.getMinDTF2B25EndPrimerDefaultLR(),itsLAMPrimerParams.getMinDTF2B25EndPrimerDefaultUR(),  itsLAMPrimerParams.getMinDTF2B25EndPrimerDefault());
		itsDT5EndF2B2Min.setColumns(MAX_DIGITS);
		itsDT5EndF2B2Min.validateOnFocusLost(true);
		

		itsDT5EndF25EndF1CMax = new IntegerField(itsLAMPrimerParams.getMaxDTF2F1CB2B1C5EndPrimer(), itsLAMPrimerParams.getMaxDTF2F1CB2B1C5EndPrimerDefaultLR(),
		 itsLAMPrimerParams.getMaxDTF2F1CB2B1C5EndPrimerDefaultUR(),itsLAMPrimerParams.getMaxDTF2F1CB2B1C5EndPrimerDefault());
		itsDT5EndF25EndF1CMax.setColumns(MAX_DIGITS);
		itsDT5EndF25EndF1CMax.validateOnFocusLost(true);


		itsDT5EndF25EndF1CMin = new IntegerField(itsLAMPrimerParams.getMinDTF2F1CB2B1C5EndPrimer(), itsLAMPrimerParams.getMinDTF2F1CB2B1C5EndPrimerDefaultLR(),
		 itsLAMPrimerParams.getMinDTF2F1CB2B1C5EndPrimerDefaultUR(), itsLAMPrimerParams.getMinDTF2F1CB2B1C5EndPrimerDefault());
		itsDT5EndF25EndF1CMin.setColumns(MAX_DIGITS);
		itsDT5EndF25EndF1CMin.validateOnFocusLost(true);

		itsDT3EndF35EndF2Max = new IntegerField(itsLAMPrimerParams.getMaxDTF3F2B3B235ENDPrimer(), itsLAMPrimerParams.getMaxDTF3F2B3B235ENDPrimerLR(), itsLAMPrimerParams.getMaxDTF3F2B3B235ENDPrimerUR() ,  itsLAMPrimerParams.getMaxDTF3F2B3B235ENDPrimerDefault());
		itsDT3EndF35EndF2Max.setColumns(MAX_DIGITS);
		itsDT3EndF35EndF2Max.validateOnFocusLost(true);


		itsDT3EndF35EndF2Min = new  IntegerField(itsLAMPrimerParams.getMinDTF3F2B3B235ENDPrimer(), itsLAMPrimerParams.getMinDTF3F2B3B235ENDPrimerLR(), itsLAMPrimerParams.getMinDTF3F2B3B235ENDPrimerUR(),itsLAMPrimerParams.getMinDTF3F2B3B235ENDPrimerDefault());
		itsDT3EndF35EndF2Min.setColumns(MAX_DIGITS);
		itsDT3EndF35EndF2Min.validateOnFocusLost(true);

		
		// Primer length limits. Search requires max minus min to stay below LENGTH_RANGE, and
		// saveValues swaps the two if they are entered reversed.
		itsMinPrimerLenTextFld = new IntegerField(itsLAMPrimerParams.getMinLength(), itsLAMPrimerParams.getMinLengthLR(), itsLAMPrimerParams.getMinLengthUR(),
		itsLAMPrimerParams.getMinLengthDefault());
		itsMinPrimerLenTextFld.setColumns(MAX_DIGITS);
		itsMinPrimerLenTextFld.validateOnFocusLost(true);

		itsMaxPrimerLenTextFld = new IntegerField(itsLAMPrimerParams.getMaxLength(), itsLAMPrimerParams.getMaxLengthLR(), 
		itsLAMPrimerParams.getMaxLengthUR(), itsLAMPrimerParams.getMaxLengthDefault());
		itsMaxPrimerLenTextFld.setColumns(MAX_DIGITS);
		itsMaxPrimerLenTextFld.validateOnFocusLost(true);
		
		}catch(Exception bre)
		{
			bre.printStackTrace();
		}
	}

	/**
	 * Set Layout for this dialog
	 */
	protected void setLayout()
	{
		// The tabbed parameters fill the centre and the button row sits at the bottom.
		getContentPane().add(searchParamPanel(),BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Check the accession number of selected sequences for which the Avoid Cross Homology
	 * check box is checked
	 * @return Boolean
	 */
	private boolean checkForCrossHomology()
	{
		// Builds a message only when the box is enabled, checked, and the caller's list is
		// non-empty. In that case the dialog switches to the range tab, shows the message and
		// returns false; otherwise it returns true.
		StringBuffer errorValBuffer = new StringBuffer("");
		String accNo = itsAccNoListNoCHomology.toString();
		// Strips the brackets from List.toString. For example, "[A1, B2]" becomes "A1, B2", and an
		// empty list gives "".
		String accList = accNo.substring(1,accNo.length()-1);
		boolean flag =itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() && 
						itsAccNoListNoCHomology.size()!=0; 
		String checkbox = new String("checkbox");
		if(flag)
		{
			errorValBuffer.append(MSGBundle.getValue("PERFORM_BLAST_ON") + accList);
			// Picks the singular or plural wording according to how many accession numbers are
			// listed.
			if(itsAccNoListNoCHomology.size()==1)
			{
				errorValBuffer.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
			}
			else
			{
				errorValBuffer.append(MSGBundle.getValue("SEQUENCE_NOS_2"));
			}
			errorValBuffer.append(MSGBundle.getValue("UNCHECK"));
			errorValBuffer.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
			errorValBuffer.append(" " + checkbox + ".");
		}
		if(errorValBuffer.length()!=0)
		{
			// Switches to the range tab so the check box mentioned in the message is visible.
			itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);
			JOptionPane.showMessageDialog(getParent(),errorValBuffer, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * This method returns a boolean value in the context of validating input
	 * which depend upon the focus of the input component.
	 * @return Boolean Value
	 */
	private boolean checkBounds()
	{
		// Only the component that currently has focus is checked, and only if it is a PJTextField.
		// If focus is on a button or any other component, the method returns true without
		// validating anything.
		boolean flag = true;
		Component comp = getFocusOwner();
		if ( (comp !=null) && (comp instanceof PJTextField))
		{
			flag = ( (PJTextField)comp).validateText();
			try
			{
				if(!flag)
				{
					if ( (comp instanceof IntegerField) )
					{
						int value = ((IntegerField)comp).getValue();
					}
					if ( (comp instanceof FloatField) )
					{
						float value = ((FloatField)comp).getValue();
					}
				}
			}
			catch (TKOutOfRangeException ex)
			{
				ex.printStackTrace();
			}
		}
		return flag;
	}

	
	/**
	 *  Initialize range/ primer parameter tabs
	 */
	private JPanel searchParamPanel()
	{
		// The tab order must stay range then primer to match SEARCH_PARAM_TAB (0) and
		// PRIMER_PARAM_TAB (1).
		itsParamTabPane.addTab(MenuBundle.getValue("RANGE_PARAM_TAB_TITLE"),rangeParamPanel());
		itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"),basicParamPanel());
		itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);
		JPanel panel =  new JPanel();
		panel.add(itsParamTabPane);
		return panel;
	}


	 /**
	  * Initialize Range Parameters tab.
	  * It contains Avoid Cross Homology check box, sequence range table and primer set panel.
	  */
	private JPanel rangeParamPanel()
	{
		// The range tab stacks three parts vertically: the cross-homology box, the sequence range
		// table and the primer-set panel.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS)); 
		panel.setAlignmentX(LEFT_ALIGNMENT);
		panel.add(getAvoidHomologyPanel());
		panel.add(getRangePanel());
		panel.add(primerPairPanel());
		return panel;
	}

	/**
	 * get Avoid Cross Homology panel
	 * @return JPanel
	 */
	private JPanel getAvoidHomologyPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(itsAvoidCHomologyChkBox);
		return panel;
	}

	/**
	 * get Range Panel
	 * @return JPanel
	 */
	private JPanel getRangePanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel mainTablePanel = new JPanel();
		mainTablePanel.setLayout(new VerticalFlowLayout());
		mainTablePanel.add(getTablePanel());
		// Pads short tables with empty panels so the tab keeps some height. With 2 sequences, 7 -
		// 2 = 5 fillers are added; with 5 or more sequences, none are.
		if(itsSelSeqCount<5)
		{
			for(int index=1;index<=7-itsSelSeqCount;index++)
			{
				mainTablePanel.add(new JPanel());
			}
		}
		panel.add(mainTablePanel,BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("RANGE_PARAM_LBL")));
		return panel;
	}

	/**
	 * get Table Panel
	 * @return JPanel
	 */
	private JPanel getTablePanel()
	{
		// Builds a three-column table (accession, From, To) from one GridLayout column per field
		// array, with one row per selected sequence. A fixed header row sits above a scroll pane.
		JPanel mainPanel =  new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.X_AXIS));
		JPanel accNoPanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		JPanel fromPanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		JPanel toPanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		itsAccnNoLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsAccnNoLbl.setHorizontalAlignment(SwingConstants.CENTER);
		// Headers and cells all take the To label's preferred size, so the columns come out equal
		// in width.
		itsAccnNoLbl.setPreferredSize(itsToLbl.getPreferredSize());
		itsFromLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsFromLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsFromLbl.setPreferredSize(itsToLbl.getPreferredSize());
		itsToLbl.setHorizontalAlignment(SwingConstants.CENTER);
		itsToLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsToLbl.setPreferredSize(itsToLbl.getPreferredSize());
		for(int i=0;i<itsSelSeqCount;i++)
		{
			itsAccnNumTxtFldArr[i].setEditable(false);
			itsAccnNumTxtFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			// The matte borders draw grid lines. Accession cells get left, right and bottom edges;
			// From and To cells get right and bottom only, so adjacent cells share one line.
			itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,1, Color.black),BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			itsSeqLenFromFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1, Color.black),BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			itsSeqLenToFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
			itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1, Color.black),BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			// Tab order runs From to To in each row, then to the next row's From. The last row's
			// To has no explicit successor.
			itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);
			if(i+1<itsSelSeqCount)
			{
				itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i+1]);
			}
		}
		JPanel panel1 = new JPanel(new GridLayout(1,1));
		JPanel panel2 = new JPanel(new GridLayout(1,1));
		JPanel panel3 = new JPanel(new GridLayout(1,1));
		panel1.add(itsAccnNoLbl);
		panel2.add(itsFromLbl);
		panel3.add(itsToLbl);
		JPanel labelPanel = new JPanel(new GridLayout(1,3));
		labelPanel.add(panel1);
		labelPanel.add(panel2);
		labelPanel.add(panel3);
		for(int i=0;i<itsSelSeqCount;i++)
		{
			accNoPanel.add(itsAccnNumTxtFldArr[i]);
			fromPanel.add(itsSeqLenFromFldArr[i]);
			toPanel.add(itsSeqLenToFldArr[i]);
		}
		accNoPanel.setPreferredSize(toPanel.getPreferredSize());
		fromPanel.setPreferredSize(toPanel.getPreferredSize());
		toPanel.setPreferredSize(toPanel.getPreferredSize());
		mainPanel.add(accNoPanel);
		mainPanel.add(fromPanel);
		mainPanel.add(toPanel);
		JPanel borderPanel = new JPanel(new BorderLayout());
		borderPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));
		int width = 0;
		int height = 0;
		// The viewport is sized for at most 5 rows. For example, with a row height of 20, 3 rows
		// give a height of 60 plus 5; 8 rows are capped at 100 and the rest scroll. The width is
		// the From field's width multiplied by the same row count.
		if(itsSelSeqCount<=5)
		{
			width = (int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*itsSelSeqCount;
			height = (int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*itsSelSeqCount;
			labelPanel.getPreferredSize().setSize(width/itsSelSeqCount,height/itsSelSeqCount);
		}
		else
		{
			width = (int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*5;
			height = (int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*5;
			labelPanel.getPreferredSize().setSize(width/5,height/5);
		}
		JPanel panel4 = new JPanel();
		panel4.setLayout(new BoxLayout(panel4,BoxLayout.X_AXIS));
		panel4.add(labelPanel);
		// When the table will scroll (more than 5 rows), a blank label is appended to the header
		// row.
		if(itsSelSeqCount>5)
		{	JLabel lbl = new JLabel("     ");
			panel4.add(lbl);
		}
		// The header row is placed north and the scrolling body south, so the header does not
		// scroll away.
		JScrollPane scrollPane = new JScrollPane(mainPanel);
		scrollPane.setPreferredSize(new Dimension(width,height+5));
		borderPanel.add(scrollPane,BorderLayout.SOUTH);
		borderPanel.add(panel4,BorderLayout.NORTH);
		return borderPanel;
	}
	

	/**
	 * get Primer panel
	 */
	private JPanel basicParamPanel()
	{
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS)); 
		mainPanel.setAlignmentX(LEFT_ALIGNMENT);
		mainPanel.add(primerPanel());
		return mainPanel;
	}

	/**
		 * get Primer Parameters Panel
		 * @return JPanel
		 */
		private JPanel primerPanel()
		{
			// The primer tab is three GridLayout(8,1) columns: labels, then min/value fields, then
			// max/tolerance fields. Rows correspond by index, so adding a row to one column means
			// adding one to all three.
			JLabel  itsLAMPrimerTMLabel= new JLabel(MenuBundle.getValue("LAMP_PRIMER_TM_LABEL"));
		JLabel  itsTMF1CB1CLabel= new JLabel(MenuBundle.getValue("TM_F1CB1C_PRIMER_LABEL"));
			// A mnemonic plus setLabelFor lets Alt and the shown key move focus to the linked
			// field.
			itsTMF1CB1CLabel.setDisplayedMnemonic(KeyEvent.VK_T);
			itsTMF1CB1CLabel.setLabelFor(itsTMF1CB1CPrimerTxtField);

		JLabel  itsTMF2B2F3B3Label= new JLabel(MenuBundle.getValue("TM_F2B2F3B3_PRIMER_LABEL"));
			itsTMF2B2F3B3Label.setDisplayedMnemonic(KeyEvent.VK_B);
			itsTMF2B2F3B3Label.setLabelFor(itsTMF2B2F3B3PrimerTxtField);

		JLabel  itsTMLoopLabel= new JLabel(MenuBundle.getValue("TM_LOOP_PRIMER_LABEL"));
			itsTMLoopLabel.setDisplayedMnemonic(KeyEvent.VK_M);
			itsTMLoopLabel.setLabelFor(itsTMLoopPrimerTxtField);

		JLabel  itsTMF1CB1CCheLbl= new JLabel(MenuBundle.getValue("C_RANGE_LBL"));		
		JLabel  itsTMF2B2F3B3CheLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
		JLabel  itsTMLoopCheLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));

		JLabel itsTMF1CB1CLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		JLabel itsTMF2B2F3B3Lbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		JLabel itsTMLoopLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));


			JLabel  itsInterPrimerDistanceTxtLabel= new JLabel(MenuBundle.getValue("DISTANCE_BETWEEN_LABEL"));
		JLabel  itsDTF2B25EndPrimerLabel= new JLabel(MenuBundle.getValue("5END_F2B2_LABEL"));

			itsDTF2B25EndPrimerLabel.setDisplayedMnemonic(KeyEvent.VK_A);
			itsDTF2B25EndPrimerLabel.setLabelFor(itsDT5EndF2B2Min);

		JLabel itsToDTF2B25EndPrimerLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsToDTF2B25EndPrimerLbl.setLabelFor(itsDT5EndF2B2Max);

		JLabel  itsDTF2F1CB2B1C5EndLabel= new JLabel(MenuBundle.getValue("5ENDF2_5ENDF1C_LABEL"));
			itsDTF2F1CB2B1C5EndLabel.setDisplayedMnemonic(KeyEvent.VK_E);
			itsDTF2F1CB2B1C5EndLabel.setLabelFor(itsDT5EndF25EndF1CMin);

		JLabel itsToDTF2F1CB2B1C5EndLabel = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsToDTF2F1CB2B1C5EndLabel.setLabelFor(itsDT5EndF25EndF1CMax);

		JLabel  itsDTF3F2B3B235ENDLabel= new JLabel(MenuBundle.getValue("3ENDF3_5ENDF2_LABEL"));
			itsDTF3F2B3B235ENDLabel.setDisplayedMnemonic(KeyEvent.VK_F);
			itsDTF3F2B3B235ENDLabel.setLabelFor(itsDT3EndF35EndF2Min);


		JLabel itsToDTF3F2B3B235ENDLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsToDTF3F2B3B235ENDLbl.setLabelFor(itsDT3EndF35EndF2Max);

		JLabel itsPrimerLengthTxtLabel= new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
			itsPrimerLengthTxtLabel.setDisplayedMnemonic(KeyEvent.VK_L);
			itsPrimerLengthTxtLabel.setLabelFor(itsMinPrimerLenTextFld);
		JLabel itsToPrimerLenLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
			itsToPrimerLenLbl.setLabelFor(itsMaxPrimerLenTextFld);

		JLabel itsToDTcF2B25EndLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		JLabel itsToDTcF2F1CB2B1C5EndLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		JLabel itsToDTcF3F2B3B235ENDLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		JLabel itsToPrimerLengthLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
			
			JPanel panelA = new JPanel(new FlowLayout(FlowLayout.LEFT));
			panelA.add( itsLAMPrimerTMLabel );
			JPanel panelB = new JPanel(new FlowLayout(FlowLayout.LEFT));
			panelB.add(itsInterPrimerDistanceTxtLabel);


		
			JPanel panel3 = new JPanel(new GridLayout(8,1));
			panel3.add(itsPrimerLengthTxtLabel);
			panel3.add(itsTMF1CB1CLabel);
			panel3.add(itsTMF2B2F3B3Label);
			panel3.add(itsTMLoopLabel);
			panel3.add(itsInterPrimerDistanceTxtLabel);

			panel3.add(itsDTF2B25EndPrimerLabel);
			panel3.add(itsDTF2F1CB2B1C5EndLabel);
			panel3.add(itsDTF3F2B3B235ENDLabel);

			JPanel panel4 = new JPanel(new GridLayout(8,1));

			JPanel panelF1CB1C = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF1CB1C.add( itsTMF1CB1CPrimerTxtField);
			panelF1CB1C.add(itsTMF1CB1CCheLbl);

			JPanel panelF2B2F3B3 = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF2B2F3B3.add( itsTMF2B2F3B3PrimerTxtField);
			panelF2B2F3B3.add(itsTMF2B2F3B3CheLbl);

			JPanel panelLoop = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelLoop.add( itsTMLoopPrimerTxtField );
			panelLoop.add(itsTMLoopCheLbl);
			

			JPanel panelF2B2 = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF2B2.add( itsDT5EndF2B2Min );
			panelF2B2.add(itsToDTF2B25EndPrimerLbl);

			JPanel panelF2F1C = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF2F1C.add( itsDT5EndF25EndF1CMin);
			panelF2F1C.add(itsToDTF2F1CB2B1C5EndLabel);

			JPanel panel3Endd = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panel3Endd.add( itsDT3EndF35EndF2Min);
			panel3Endd.add(itsToDTF3F2B3B235ENDLbl);
			
			JPanel itsPLen = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			itsPLen.add( itsMinPrimerLenTextFld );
			itsPLen.add(itsToPrimerLenLbl);

			// Row 1 holds the minimum primer length; rows 2 to 4 hold the Tm values; row 5 aligns
			// with the distance header label; rows 6 to 8 hold the three minimum distances.
			panel4.add(itsPLen);
			
			panel4.add(panelF1CB1C);
			
			panel4.add(panelF2B2F3B3);
			panel4.add(panelLoop);
			
			// Empty cell that keeps this column aligned with the "distance between" header row in
			// the label column.
			panel4.add(new JPanel());

			panel4.add(panelF2B2);

			panel4.add(panelF2F1C);
			panel4.add(panel3Endd);

			JPanel panel5 = new JPanel(new GridLayout(8,1));
			JPanel p = new JPanel();
			JPanel panelF1CB1CTole = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			
			panelF1CB1CTole.add( itsTMF1CB1CPrimerToleranceTxtField);
			panelF1CB1CTole.add( itsTMF1CB1CLbl );

			JPanel panelF2B2F3B3Tole = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF2B2F3B3Tole.add( itsTMF2B2F3B3PrimerToleranceTxtField);
			panelF2B2F3B3Tole.add( itsTMF2B2F3B3Lbl );

			JPanel panelLoopTole = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelLoopTole.add( itsTMLoopPrimerToleranceTxtField);
			panelLoopTole.add( itsTMLoopLbl );

			JPanel panelF2B2End = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF2B2End.add( itsDT5EndF2B2Max);
			panelF2B2End.add( itsToDTcF2B25EndLbl );

			JPanel panelF2F1CEnd = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF2F1CEnd.add( itsDT5EndF25EndF1CMax);
			panelF2F1CEnd.add(itsToDTcF2F1CB2B1C5EndLbl);

			JPanel panelF3Endd = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panelF3Endd.add( itsDT3EndF35EndF2Max);
			panelF3Endd.add(itsToDTcF3F2B3B235ENDLbl);

			JPanel panel1 = new 	JPanel(new FlowLayout(FlowLayout.LEFT));
			panel1.add( itsMaxPrimerLenTextFld );
			panel1.add( itsToPrimerLengthLbl );


			// Same row order as the middle column, but holding the maximum length, the Tm
			// tolerances and the maximum distances. The empty panel p fills row 5.
			panel5.add( panel1);
			panel5.add(panelF1CB1CTole);

		
			panel5.add(panelF2B2F3B3Tole);
			panel5.add(panelLoopTole);


			panel5.add( p);
			

			panel5.add(panelF2B2End);
			panel5.add(panelF2F1CEnd);
			panel5.add( panelF3Endd );
			

			JPanel primerParamPanel = new JPanel();
			primerParamPanel.setLayout(new BoxLayout(primerParamPanel,BoxLayout.X_AXIS));
			primerParamPanel.add(panel3);
			primerParamPanel.add(panel4);
			// 50-pixel gaps keep the max/tolerance column apart from the middle column and from
			// the right edge.
			primerParamPanel.add(Box.createRigidArea(new Dimension(50, 0)));
			primerParamPanel.add(panel5);
			primerParamPanel.add(Box.createRigidArea(new Dimension(50, 0)));
		
			JPanel panel7 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panel7.add(itsReactionBtn);
			panel7.add(itsPrimerAdvBtn);

			JPanel borderPanel = new JPanel();
			borderPanel.setLayout(new BoxLayout(borderPanel,BoxLayout.Y_AXIS));
			borderPanel.add(primerParamPanel);
			borderPanel.add(panel7);
			borderPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
			JPanel panel8 = new JPanel();
			panel8.setLayout(new BorderLayout());
			// Placing the panel WEST keeps the bordered block at its preferred width on the left
			// instead of stretching.
			panel8.add(borderPanel,BorderLayout.WEST);		return panel8;
		}

		/**
		 * Initialize primer pair parameters panel
		 */
		private JPanel primerPairPanel()
		{
		
			// The primer-set label and count field go on the left; the primer-pair advanced button
			// goes on the right.
			JPanel panel1 = new JPanel();
			

			
			
			JLabel  itsPrimerSetTxtLabel= new JLabel(MenuBundle.getValue("LAMP_PRIMERSET_LBL"));
			itsPrimerSetTxtLabel.setDisplayedMnemonic(KeyEvent.VK_P);
			itsPrimerSetTxtLabel.setLabelFor(itsPrimerNoTxtFld);
			JPanel labelPanel = new JPanel();
			labelPanel.setLayout(new BoxLayout(labelPanel,BoxLayout.X_AXIS));
			JPanel panel1Label = new JPanel(new FlowLayout(FlowLayout.LEFT));
			panel1Label.add(itsPrimerSetTxtLabel);
			labelPanel.add(panel1Label);
			JPanel panel1TxtFld = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panel1TxtFld.add(itsPrimerNoTxtFld);
			labelPanel.add(panel1TxtFld);
			JPanel advPrimerPairPanel = new JPanel();
			advPrimerPairPanel.add(itsPairAdvBtn);
			panel1.setLayout(new BorderLayout());
			panel1.add(labelPanel,BorderLayout.WEST);
			panel1.add(advPrimerPairPanel,BorderLayout.EAST);
			panel1.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("LAMP_PPAIR_BORDER_TITLE")));
			return panel1;
		}


	/** 
	 * get Button panel. It contains OK, Cancel, Default and Help button.
	 * @return JPanel
	 */
	private JPanel btnPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JPanel btnPanel1 = new JPanel();
		btnPanel1.setLayout(new BoxLayout(btnPanel1,BoxLayout.X_AXIS));

		JPanel btnPanel2 = new JPanel();
		// Default sits alone on the left; OK, Cancel and Help are grouped on the right with
		// 5-pixel gaps.
		btnPanel2.add(itsDefaultButton);

		btnPanel1.add(itsOkBtn);
		btnPanel1.add(Box.createRigidArea(new Dimension(5,5)));
		btnPanel1.add(itsCancelBtn);
		btnPanel1.add(Box.createRigidArea(new Dimension(5,5)));
		btnPanel1.add(itsHelpBtn);
		btnPanel1.add(Box.createRigidArea(new Dimension(5,5)));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// The characters H and D and the Escape key are handed to the base class's field focus
		// manager.
		char [] ignoreChars = {'H','D'};
		int[] ignoreKeyEvents = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
		TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkFldMouseListener);
		itsDefaultButton.addMouseListener(tkFldMouseListener);
		panel.add(btnPanel2,BorderLayout.WEST);
		panel.add(btnPanel1,BorderLayout.EAST);
		return panel;
	}

	/**
	 * Set Default parameters
	 */
	public void defaultValues()
	{
		// Resets only the tab that is showing. The primer tab restores every length, product, Tm,
		// tolerance and distance field. The range tab restores the primer-set count and unchecks
		// the cross-homology box. The per-sequence From/To values are never reset.
		try
		{
			if (itsParamTabPane.getSelectedIndex()==PRIMER_PARAM_TAB)
			{
				itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
				itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
				itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
				itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
				itsTMF1CB1CPrimerTxtField.setValue(itsTMF1CB1CPrimerTxtField.getDefaultValue());
				itsTMF1CB1CPrimerToleranceTxtField.setValue(itsTMF1CB1CPrimerToleranceTxtField.getDefaultValue());
				itsTMF2B2F3B3PrimerTxtField.setValue(itsTMF2B2F3B3PrimerTxtField.getDefaultValue());
				itsTMF2B2F3B3PrimerToleranceTxtField.setValue(itsTMF2B2F3B3PrimerToleranceTxtField.getDefaultValue());
				itsTMLoopPrimerTxtField.setValue(itsTMLoopPrimerTxtField.getDefaultValue());
				itsTMLoopPrimerToleranceTxtField.setValue(itsTMLoopPrimerToleranceTxtField.getDefaultValue());
				itsDT5EndF2B2Min.setValue(itsDT5EndF2B2Min.getDefaultValue());
				itsDT5EndF2B2Max.setValue(itsDT5EndF2B2Max.getDefaultValue());
				itsDT5EndF25EndF1CMin.setValue(itsDT5EndF25EndF1CMin.getDefaultValue());
				itsDT5EndF25EndF1CMax.setValue(itsDT5EndF25EndF1CMax.getDefaultValue());
				itsDT3EndF35EndF2Min.setValue(itsDT3EndF35EndF2Min.getDefaultValue());
				itsDT3EndF35EndF2Max.setValue(itsDT3EndF35EndF2Max.getDefaultValue());
				
			}
			else
			{
				itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
				if(itsAvoidCHomologyChkBox.isEnabled())
				{
					itsAvoidCHomologyChkBox.setSelected(false);
				}
			}
		}
		catch (TKOutOfRangeException tke)
		{
			tke.printStackTrace();
		}
	}

	/**
	 * save values to the LAMPPrimerParams object
	 */
	private boolean saveValues()
	{
		try
		{
			int maxLen = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));
			// Swaps reversed From/To fields in place. For example, From 500 and To 100 become From
			// 100 and To 500. With a single sequence, the swapped pair is also copied into the
			// params' length range.
			for(int i=0;i<itsSelSeqCount;i++)
			{
				if(itsSeqLenToFldArr[i].getValue()<itsSeqLenFromFldArr[i].getValue())
				{
					int temp = itsSeqLenToFldArr[i].getValue();
					itsSeqLenToFldArr[i].setValue(itsSeqLenFromFldArr[i].getValue());
					itsSeqLenFromFldArr[i].setValue(temp);
					if(itsSelSeqCount==1)
					{
					itsLAMPrimerParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
					itsLAMPrimerParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
					}
				}
			}
				// Re-validates the focused field after the swap. A failure returns false before
				// any params are changed.
				if(!checkBounds())
					return false;

				{
					// The lengths are stored first and swapped in the params if reversed. For
					// example, min 30 and max 20 are saved as min 20 and max 30, while the fields
					// keep what the user typed.
					itsLAMPrimerParams.setMinLength(itsMinPrimerLenTextFld.getValue());
					itsLAMPrimerParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
					if(itsLAMPrimerParams.getMinLength()>itsLAMPrimerParams.getMaxLength())
					{
						itsLAMPrimerParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
						itsLAMPrimerParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
					}
					itsLAMPrimerParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
				}
				
				// The min/max product length are taken from the F2–B2 distance fields and ordered
				// the same way. Search then compares the smaller of them against the primer-length
				// minimum.
				itsLAMPrimerParams.setMinProductLen(itsDT5EndF2B2Min.getValue());
				itsLAMPrimerParams.setMaxProductLen(itsDT5EndF2B2Max.getValue());

				if(itsLAMPrimerParams.getMinProductLen() > itsLAMPrimerParams.getMaxProductLen())
				{
					itsLAMPrimerParams.setMinProductLen(itsDT5EndF2B2Max.getValue());
					itsLAMPrimerParams.setMaxProductLen(itsDT5EndF2B2Min.getValue());
				}

				// The entire-sequence flag is cleared on every save, so Search always takes the
				// range branch of its distance check.
				itsLAMPrimerParams.setEntireSeq(false);
				itsLAMPrimerParams.setSearchLocation(5);
				// New lists on every save mean repeated saves replace the previous positions
				// rather than appending to them.
				itsRangeStartPosList = new ArrayList();
				itsRangeEndPosList = new ArrayList();
				for(int i=0;i<itsSeqLenFromFldArr.length;i++)
				{
					itsRangeStartPosList.add(new Integer(itsSeqLenFromFldArr[i].getValue()));
					itsRangeEndPosList.add(new Integer(itsSeqLenToFldArr[i].getValue()));
					// The params' single From/To range is only updated when exactly one sequence
					// is selected; with more, the previous values stay.
					if(itsSelSeqCount==1)
					{
						itsLAMPrimerParams.setLengthRangeTo(itsSeqLenToFldArr[i].getValue());
						itsLAMPrimerParams.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
					}
				}

				itsLAMPrimerParams.setTMF1CB1CPrimer(itsTMF1CB1CPrimerTxtField.getValue());
			
				itsLAMPrimerParams.setTMF1CB1CPrimerTolerance(itsTMF1CB1CPrimerToleranceTxtField.getValue());
				itsLAMPrimerParams.setTMF2B2F3B3Primer(itsTMF2B2F3B3PrimerTxtField.getValue());
				itsLAMPrimerParams.setTMF2B2F3B3PrimerTolerance(itsTMF2B2F3B3PrimerToleranceTxtField.getValue());
				itsLAMPrimerParams.setTMLoopPrimer(itsTMLoopPrimerTxtField.getValue());
				itsLAMPrimerParams.setTMLoopPrimerTolerance(itsTMLoopPrimerToleranceTxtField.getValue());

				itsLAMPrimerParams.setMinDTF2B25EndPrimer(itsDT5EndF2B2Min.getValue());
				itsLAMPrimerParams.setMaxDTF2B25EndPrimer(itsDT5EndF2B2Max.getValue());

				itsLAMPrimerParams.setMinDTF2F1CB2B1C5EndPrimer(itsDT5EndF25EndF1CMin.getValue());
				itsLAMPrimerParams.setMaxDTF2F1CB2B1C5EndPrimer(itsDT5EndF25EndF1CMax.getValue());

				itsLAMPrimerParams.setMinDTF3F2B3B235ENDPrimer(itsDT3EndF35EndF2Min.getValue());
				itsLAMPrimerParams.setMaxDTF3F2B3B235ENDPrimer(itsDT3EndF35EndF2Max.getValue());

			
			// The check box state reaches the params only while the cross-homology flag is set.
			if(isCHomologySearchedOnSeq)
			{
				itsLAMPrimerParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			}
			// The advanced dialog writes its own values into the shared params last, after every
			// field from this dialog.
			itsAdvanceDlg.setAdvanceValues();
		}
		catch (TKOutOfRangeException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * set altered parameters to the LAMPPrimerParams object
	 */
	public boolean setValues()
	{
		// Checks the focused field first and then saves. Both the tab listener and Search rely on
		// a false result to stay put.
		boolean flag = checkBounds();
		if(!flag)
			return flag;
		try
		{
		return saveValues();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}


	/**
	 * Handle button actions
	 */
	protected void actions(ActionEvent e)
	{

		// Reaction is tested on its own. The remaining commands form one if/else chain, compared
		// against "Primer", "Primer Pair" and the localized Search, Default and Help button
		// labels.
		if(e.getActionCommand().equals("Reaction"))
		{
			
			itsApp = itsParentFrame.getApp();
			// Opens the reaction-condition editor on the application's shared reaction conditions.
			ReactionConditionDlg reactionConditionDlg = new ReactionConditionDlg(itsParentFrame,itsApp.getReactionConditions());
			reactionConditionDlg.showDlg();
		}
			if (e.getActionCommand().equals("Primer"))
			{
				if(checkBounds())
				{
					// The LAMP flag is set before the primer page opens, so the advanced dialog
					// shows its LAMP variant.
					itsAdvanceDlg.setIsLAMPCase(true);
					itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
				}
			}
			else if (e.getActionCommand().equals("Primer Pair"))
			{
				if(checkBounds())
				{
					itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
					itsMinProductTextFld.grabFocus();
				}
			}
			else if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
			{
				// Search runs in order: the cross-homology check, the per-row range width,
				// setValues, the primer-length spread, and the minimum-distance check. Any failure
				// shows a message and leaves the dialog open.
				if (checkForCrossHomology())
				{
					boolean flag = false;
					try
					{

					for(int index=0;index<itsSeqLenToFldArr.length;index++)
					{	
						// The absolute difference makes the order of From and To irrelevant. For
						// example, with a limit of 1000, From 1 and To 1200 give 1199 ≥ 1000, so
						// the message appears, focus goes to that To field and the loop stops.
						int seqRangeDiffMax = Math.abs(itsSeqLenToFldArr[index].getValue()-itsSeqLenFromFldArr[index].getValue());
						int maxRange = Integer.parseInt(MSGBundle.getValue("LAMP_PRIMER_MAX_LENGTH_RANGE"));
						if(seqRangeDiffMax >= maxRange)
						{
							flag = true;
							JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " " +
							 maxRange + "."
					 , PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					 itsSeqLenToFldArr[index].grabFocus();
							break;
						}
					}
					if(flag)
					{
						return;
					}
					}
					catch(TKOutOfRangeException tke)
					{
						tke.printStackTrace();
					}
					if(setValues()) //Validates Range TextFields values
					{
						// For example, min 18 and max 30 give 12 < 25, so the search continues;
						// min 18 and max 45 give 27 and show the out-of-range message.
						if(Math.abs(itsLAMPrimerParams.getMaxLength() - itsLAMPrimerParams.getMinLength()) < LENGTH_RANGE)
						{
							int minLen = Math.min(itsLAMPrimerParams.getMinLength(),itsLAMPrimerParams.getMaxLength());
							int minDistBetPrimers = Math.min(itsLAMPrimerParams.getMinProductLen(),itsLAMPrimerParams.getMaxProductLen());
							int minDistBetF2ToF1c = Math.min(itsLAMPrimerParams.getMinDTF2F1CB2B1C5EndPrimer(),itsLAMPrimerParams.getMaxDTF2F1CB2B1C5EndPrimer());
							if(!itsLAMPrimerParams.getEntireSeq())
							{
								// Worked example: a min length of 20 and a min F2–F1C distance of
								// 40 give 2*20 + 2*40 = 120. The smaller product length must
								// exceed 120, and the message quotes 121 as the least value
								// accepted.
								int minPrimerDista = (2 * minLen) + (2 * minDistBetF2ToF1c);
								if (minDistBetPrimers > minPrimerDista)
								{
								// Records the Search outcome in the inherited itsOption before the
								// params are written and the dialog closes.
								itsOption = 0;
								writePrimerParam();
								dispose();
								
								}
								else
								{
									// Shows the primer tab and focuses the F2–B2 minimum field,
									// which is where the compared product length comes from.
									itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);
									JOptionPane.showMessageDialog(this,MSGBundle.getValue("SMALL_LAMP_PROD_LEN") + (minPrimerDista+1) + ".", PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
									itsDT5EndF2B2Min.grabFocus();
								}
							}
							else
							{
								if(setValues())
								{
									writePrimerParam();
									itsOption = 0;
									dispose();
								}
							}
						}
						else
						{
							// Shows the primer tab and focuses the maximum length field so the
							// user can narrow the spread.
							itsParamTabPane.setSelectedIndex(PRIMER_PARAM_TAB);
							JOptionPane.showMessageDialog(this, MSGBundle.getValue("OUT_OF_RANGE_DIFF") +
							 " " + LENGTH_RANGE +
							 ".", PApplication.APP_TITLE,
							 JOptionPane.INFORMATION_MESSAGE);
							itsMaxPrimerLenTextFld.grabFocus();
						}
					}
				}
			}
		else if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			defaultValues();
		}
		else if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
					// Help opens only if the focused field is valid, so an invalid entry blocks
					// leaving it even for help.
					if(checkBounds())
					{
						itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
						itsHelpDialog.showHelp();
					}
			}
			catch(Exception helpExp)
			{
				helpExp.printStackTrace();
			}
		}
	}

	/**
	 * This method returns an object of LAMPPrimerParams class.
	 *
	 * @return LAMPPrimerParams
	 */
	public Object getParameters()
	{
		// Returns the same params object that the dialog edited, not a snapshot, so later edits
		// through the advanced dialog are also visible here.
		return itsLAMPrimerParams;
	}

	/**
	 * This method writes the object of type LAMPPrimerParams
	 * to the file on a disk.
	 */
	private void writePrimerParam()
	{
		// Serializes the params to DATA_FILES_FOLDER/LAMP_PRIMER_PARAM under user.dir. On a
		// repeated search nothing is written, so the relaxed values built by readPrimerParam are
		// never saved back.
		try
		{
			if (!SYBRGreenManager.isReSearch)
			{
			ObjectOutputStream oos = new ObjectOutputStream(new
				FileOutputStream(System.getProperty("user.dir") +
								 System.getProperty("file.separator") +
								 FileBundle.getValue("DATA_FILES_FOLDER") +
								 System.getProperty("file.separator") +
								 FileBundle.getValue("LAMP_PRIMER_PARAM")));
			
			oos.writeObject(itsLAMPrimerParams);
			oos.close();
			
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This method reads the object of type LAMPPrimerParams from
	 * the file
	 *
	 * @return LAMPPrimerParams
	 */
	private LAMPPrimerParams readPrimerParam()
	{
		// Reads from the same path that writePrimerParam uses. Any exception, such as a missing
		// file or a class that will not deserialize, is swallowed, and a fresh LAMPPrimerParams
		// with its own defaults is returned instead.
		LAMPPrimerParams locChkParamObj = null;
		try
		{

			ObjectInputStream ois = new ObjectInputStream(new
				FileInputStream(System.getProperty("user.dir") +
								System.getProperty("file.separator") +
								FileBundle.getValue("DATA_FILES_FOLDER") +
								System.getProperty("file.separator") +
								FileBundle.getValue("LAMP_PRIMER_PARAM")));
			
									locChkParamObj = (LAMPPrimerParams)ois.readObject();

			// on a repeated search, relax the saved tolerances and distance limits
			if(locChkParamObj!=null && SYBRGreenManager.isReSearch)
			{
				// Each tolerance grows by the relax amount but is capped. For example, tolerance
				// 2, relax 1 and an upper bound of 5 give 3; a tolerance of 4.5 would be capped at
				// 5.
				float tmDefaultValue = locChkParamObj.getTMF1CB1CPrimerTolerance()+locChkParamObj.getRelaxTMToleranceDefault();
				if(tmDefaultValue<=locChkParamObj.getTMF1CB1CPrimerUR())
				{
					locChkParamObj.setTMF1CB1CPrimerTolerance(tmDefaultValue);
				}
				else
				{
					locChkParamObj.setTMF1CB1CPrimerTolerance(locChkParamObj.getTMF1CB1CPrimerUR());
				}
				 tmDefaultValue = locChkParamObj.getTMF2B2F3B3PrimerTolerance()+locChkParamObj.getRelaxTMToleranceDefault();
				if(tmDefaultValue<=locChkParamObj.getTMF2B2F3B3PrimerUR())
				{
					locChkParamObj.setTMF2B2F3B3PrimerTolerance(tmDefaultValue);
				}
				else
				{
					locChkParamObj.setTMF2B2F3B3PrimerTolerance(locChkParamObj.getTMF2B2F3B3PrimerUR());
				}
				 tmDefaultValue = locChkParamObj.getTMLoopPrimerTolerance()+locChkParamObj.getRelaxTMToleranceDefault();
				if(tmDefaultValue<=locChkParamObj.getTMLoopPrimerDefaultUR())
				{
					locChkParamObj.setTMLoopPrimerTolerance(tmDefaultValue);
				}
				else
				{
					locChkParamObj.setTMLoopPrimerTolerance(locChkParamObj.getTMLoopPrimerDefaultUR());
				}

				
					// On a repeated search, all three minimum distances drop to their lower
					// bounds.
					locChkParamObj.setMinDTF2B25EndPrimer(locChkParamObj.getMinDTF2B25EndPrimerDefaultLR());

					locChkParamObj.setMinDTF2F1CB2B1C5EndPrimer(locChkParamObj.getMinDTF2F1CB2B1C5EndPrimerDefaultLR());

					locChkParamObj.setMinDTF3F2B3B235ENDPrimer(locChkParamObj.getMinDTF3F2B3B235ENDPrimerLR());

				// Each maximum distance grows by its own relax amount and is capped at its upper
				// bound, in the same way as the tolerances.
				int distDefaultValue = locChkParamObj.getMaxDTF2B25EndPrimer()+locChkParamObj.getRelaxDTF2B25EndPrimer();
				if(distDefaultValue<=locChkParamObj.getMaxDTF2B25EndPrimerDefaultUR())
				{
					locChkParamObj.setMaxDTF2B25EndPrimer(distDefaultValue);
				}
				else
				{
					locChkParamObj.setMaxDTF2B25EndPrimer(locChkParamObj.getMaxDTF2B25EndPrimerDefaultUR());
				}

				 distDefaultValue = locChkParamObj.getMaxDTF2F1CB2B1C5EndPrimer()+locChkParamObj.getRelaxDTF2F1CB2B1C5EndPrimer();
				if(distDefaultValue<=locChkParamObj.getMaxDTF2F1CB2B1C5EndPrimerDefaultUR())
				{
					locChkParamObj.setMaxDTF2F1CB2B1C5EndPrimer(distDefaultValue);
				}
				else
				{
					locChkParamObj.setMaxDTF2F1CB2B1C5EndPrimer(locChkParamObj.getMaxDTF2F1CB2B1C5EndPrimerDefaultUR());
				}

				 distDefaultValue = locChkParamObj.getMaxDTF3F2B3B235ENDPrimer()+locChkParamObj.getRelaxDTF3F2B3B235ENDPrimer();
				if(distDefaultValue<=locChkParamObj.getMaxDTF3F2B3B235ENDPrimerUR())
				{
					locChkParamObj.setMaxDTF3F2B3B235ENDPrimer(distDefaultValue);
				}
				else
				{
					locChkParamObj.setMaxDTF3F2B3B235ENDPrimer(locChkParamObj.getMaxDTF3F2B3B235ENDPrimerUR());
				}
				
				// On a repeated search, the allowed Tm mismatch is raised straight to its upper
				// bound.
				locChkParamObj.setMaxTmMismatch(locChkParamObj.getMaxTmMismatchUR() );


		 }

			ois.close();
		}
		catch (Exception e)
		{

		}

		// This covers both a failed read and a file that deserialized to null.
		if (locChkParamObj == null) // no saved parameters could be read
		{
			locChkParamObj = new LAMPPrimerParams();
		}
		return locChkParamObj;
	}

		/**
			 * Get List of Range Start Positions which the user selected in the
			 * 'From Column'
			 * @return List <Integer>
			 */
			public List getRangeStartPosList()
			{
				// Filled by the last saveValues call. Before the first save the list is empty.
				return itsRangeStartPosList;
			}

			/**
			 * Get the List of Range End Positions which the user selected in the
			 * 'To Column'
			 * @return List <Integer>
			 */
			public List getRangeEndPosList()
			{
				// Filled in step with getRangeStartPosList, one end position per selected sequence
				// at the same index.
				return itsRangeEndPosList;
			}

		
		/**
		 * Validates and saves the values when the selected tab changes;
		 * reverts to the previous tab if validation fails.
		 */
		protected class TabChangeListener implements ChangeListener
		{
			/**
			 * Acts only on a real change. When validation or saving fails, the previous tab is
			 * selected again. That reselection fires stateChanged once more, but the index then
			 * equals itsLastSelectedTab, so nothing repeats.
			 */
			public void stateChanged(ChangeEvent evt)
			{
				if(itsParamTabPane.getSelectedIndex()!=itsLastSelectedTab)
				{
					if(!checkBounds())
					{
						itsParamTabPane.setSelectedIndex(itsLastSelectedTab);
					}
					else if(!setValues())
					{
						itsParamTabPane.setSelectedIndex(itsLastSelectedTab);
					}
					else
					{
						itsLastSelectedTab = itsParamTabPane.getSelectedIndex();
						if(itsParamTabPane.getSelectedIndex()!=PRIMER_PARAM_TAB)
						{
						// Moving to the range tab puts focus on the first row's From field, which
						// requires at least one selected sequence.
						itsSeqLenFromFldArr[0].requestFocus();
						}
					}
				}
			}
		}

	
}
