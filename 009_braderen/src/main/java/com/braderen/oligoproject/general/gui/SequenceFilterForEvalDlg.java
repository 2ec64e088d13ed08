package com.braderen.oligoproject.general.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.Debug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Modal filter shown before evaluation: the user picks SNP or non-SNP templates, and callers read
 * isSnp() and the filtered lists after it closes.
 */
public class SequenceFilterForEvalDlg 	extends PAbstractDlg
{
	//----------------------------------------------------------------
	// PRIVATE FIELDS
	//----------------------------------------------------------------	
	private String itsSearchType = ""; 
	/**
	 * Taken from the parent frame only by the two-argument constructor; the titled constructor
	 * leaves it null, so filterList() would throw there.
	 */
	private List itsSelectedSeqInfoList = null; 
	/**
	 * Despite the name, both lists hold SelectedSeqInfo objects, not indices; they are rebuilt on
	 * each initializeComponents() call.
	 */
	private List itsNonSnpSeqIndexList = null; 
	private List itsSnpSeqIndexList = null;

	private JRadioButton itsNonSnpOligoRBtn = null;
	private JRadioButton itsSnpOligoRBtn = null;
	
	private String itsNonSnpOligoRBtnLabel = null;
	private String itsSnpOligoRBtnLabel = null;
	
	private String itsBorderTitle = null;
	
	//flag to check wether snp was clicked or not
	private boolean isSnp = false;
	
	//----------------------------------------------------------------
	// PRIVATE CONSTANTS
	//----------------------------------------------------------------	
	private static final String NORMAL_PRIMER	= 	"Templates with no mutation information";
	/**
	 * Primer and capture-probe labels are identical text, so the search type changes nothing
	 * visible here.
	 */
	private static final String SNP_FLANKING_PRIMER = 	"Templates with SNP information";
	private static final String NORMAL_CAPTURE_PROBE = 	"Templates with no mutation information"; 
	private static final String ASCP = 	"Templates with SNP information";
	private static final String PRIMER_BORDER = 	"Select sequence type";
	private static final String PROBE_BORDER = 	"Select sequence type";
		
	
	/**
	 * Constructor for SequenceFilterForEvalDlg using the application title.
	 * @param aParentFrame
	 * @param aSearchType
	 */
	public SequenceFilterForEvalDlg( TopFrame aParentFrame, String aSearchType)
	{
		// Must run before initializeComponents(), because filterList() iterates this list.
		super( aParentFrame, PApplication.APP_TITLE );
		itsSearchType = aSearchType;
		itsSelectedSeqInfoList = itsParentFrame.getSelectedSeqInfo();
		
		initializeComponents();		
		setLayout();
		pack();
	}
	
	/**
	 * SequenceFilterForEvalDlg constructor comment.
	 * @param aParentFrame
	 * @param aDlgTitle
	 * @param aSearchType
	 */		
	public SequenceFilterForEvalDlg( TopFrame aParentFrame, String aDlgTitle , String aSearchType)
	{
		// itsSelectedSeqInfoList is never set on this path, so filterList() throws
		// NullPointerException unless a subclass or the superclass supplies it.
		super( aParentFrame, aDlgTitle );
		itsSearchType = aSearchType;			
		
		initializeComponents();						
		setLayout();
		pack();	
	}
	
	
	/* (non-Javadoc)
	 * @see com.braderen.oligoproject.general.gui.PAbstractDlg#initializeComponents()
	 */
	protected void initializeComponents() 
	{
		// The superclass creates itsOkBtn, itsCancelBtn and itsHelpBtn, which are sized below, so
		// this call must come first.
		super.initializeComponents();
		
		itsNonSnpSeqIndexList = new ArrayList();
		itsSnpSeqIndexList = new ArrayList();
		
		//Set the title of the Radio buttons and related data
		if( itsSearchType.equals( "Primers" )  )
		{
			itsNonSnpOligoRBtnLabel = NORMAL_PRIMER;
			itsSnpOligoRBtnLabel = SNP_FLANKING_PRIMER;
			itsBorderTitle = PRIMER_BORDER;
		}

		// Any search type other than "Primers" or "Capture Probe" leaves the labels and border
		// title null.
		if( itsSearchType.equals( "Capture Probe" )  )
		{	
			itsNonSnpOligoRBtnLabel = NORMAL_CAPTURE_PROBE;
			itsSnpOligoRBtnLabel = ASCP;
			itsBorderTitle = PROBE_BORDER;
		}		
		
		Debug.println("initializeComponents of  SequenceFilterForEvalDlg ");
		Debug.println("NonSnpOligoRBtnLabel" + itsNonSnpOligoRBtnLabel);
		Debug.println("SnpOligoRBtnLabel" + itsSnpOligoRBtnLabel);
		
		// The SNP option is selected by default; if OK is pressed without a change, the
		// allele-specific filtering runs.
		itsSnpOligoRBtn = new JRadioButton( itsSnpOligoRBtnLabel , true);
		itsSnpOligoRBtn.setMnemonic( KeyEvent.VK_A );
		
		itsNonSnpOligoRBtn = new JRadioButton( itsNonSnpOligoRBtnLabel );
		itsNonSnpOligoRBtn.setMnemonic( KeyEvent.VK_P );
								
		//To Group the RadioButtons.
		ButtonGroup btnGrp = new ButtonGroup();
		btnGrp.add( itsSnpOligoRBtn );
		btnGrp.add( itsNonSnpOligoRBtn );
				
		//Set the Button Panel Properties..
		
		itsOkBtn.setMaximumSize( itsCancelBtn.getMaximumSize() );
		itsOkBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
		// actions() matches OK by this same bundle value, so the two must stay in step.
		itsOkBtn.setActionCommand( MenuBundle.getValue( "DIALOG_BUTTON_OK"));
		
		itsHelpBtn.setMaximumSize( itsCancelBtn.getMaximumSize() );
		itsHelpBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
	    									
		// Runs during construction, so the split reflects the selection at dialog creation only.
		filterList();
	}
	
	
	//make the list different for SNP and Normal Primer/Capture Probe
	public void filterList()
	{
		// index is counted but never read.
		int index = -1;
		Iterator iter = itsSelectedSeqInfoList.iterator();
		while( iter.hasNext() )
		{
			index ++;
			SelectedSeqInfo aSelectedSeqInfo = ( SelectedSeqInfo )iter.next();
			
			//if SNP status is not blank means it is an SNP flanking sequence
			if( !( aSelectedSeqInfo.getSnpStatus().equals("") ) )
			{
				itsSnpSeqIndexList.add( aSelectedSeqInfo );
			}
			else
			{
				itsNonSnpSeqIndexList.add( aSelectedSeqInfo );
			}
		}
			
	}// end of method filterList
	
	/*
	 * @return itsNonSnpSeqIndexList 
	 */
	public List getNonSnpSeqIndexList()
	{
		return itsNonSnpSeqIndexList;
	}//end of method getNonSnpSeqIndexList
        

	protected void actions( ActionEvent event )
	{	
		// OK sets itsOption to 0 only when a non-empty selection remains; closing on an empty
		// result leaves itsOption unchanged.
		if( event.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_OK" )  ) )
		{
			
			if( itsNonSnpOligoRBtn.isSelected() )
			{
				isSnp = false;
			}
			
			
			if( itsSnpOligoRBtn.isSelected() )
			{			
				//check if 2 SNP ID or more are selected
				boolean twoOrMoreSnpID = DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected(itsSelectedSeqInfoList);
			
				//search type code: 1 for primers, 2 for capture probes, -1 otherwise
				int aSearchType = -1;
				
				if( itsSearchType.equals( "Primers" )  )
				{
					aSearchType = 1;
				}
				
				if( itsSearchType.equals( "Capture Probe" )  )
				{	
					aSearchType = 2;
				}
				
				// Replaces the selection with the filtered result; getNonSnpSeqIndexList() still
				// reflects the pre-filter split.
				itsSelectedSeqInfoList = 
				((PPTopFrame)itsParentFrame).getFilteredSeqListForAlleleSpecificSearch( true, twoOrMoreSnpID, false, aSearchType, itsSelectedSeqInfoList);
				
				// nothing left after filtering: close without confirming
				if(itsSelectedSeqInfoList.isEmpty())
				{
					// Closes without setting isSnp or itsOption when nothing survives filtering.
					dispose();
					return;
				} 
				
				 isSnp = true;
			}//end of event if snp button is pressed
			
			itsOption = 0;
			dispose();
		}//end if ok button is pressed
		
		if( event.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" )  ) )
				{
					// The default primer help file is overwritten only for capture probes.
					String aHelpFile = FileBundle.getValue( "EVAL_PRIMER_HELP_FILE" ) + ".htm";
					
					//variable to store if html page needs internal linking.
					String aLinkName = null;
					
					//create aHelpDlg with the properties of the window passed to its constructor..
					if( itsSearchType.equals( "Primers" )  )
					{
						aLinkName = FileBundle.getValue( "EVAL_PRIMER_INTERNAL_LINK_HELP_FILE" );
						
						itsHelpDialog = new HelpDialog( itsParentFrame, aHelpFile , aLinkName );
					}
	
					if( itsSearchType.equals( "Capture Probe" )  )
					{	
						
						aLinkName = FileBundle.getValue( "EVAL_CP_INTERNAL_LINK_HELP_FILE" );
						aHelpFile = FileBundle.getValue( "EVAL_CP_HELP_FILE" ) + ".htm";
						
						itsHelpDialog = new HelpDialog( itsParentFrame, aHelpFile , aLinkName );
					}						
								
					//show the HelpDlg..
					itsHelpDialog.showHelp();
				}//end of event if help button is pressed			
	}//end of method actions
	
	
	/**
	 * Add all the components at appropriate positions in the Dialog.
	 */
	protected void setLayout()
	{
		
		JPanel aLytPnl = new JPanel();
                aLytPnl.setLayout( new BoxLayout(aLytPnl, BoxLayout.Y_AXIS) );
		//top
		aLytPnl.add( getRadioButtonPanel() );

		//bottom
       aLytPnl.add(getButtonPanel() );
		

		//add the panel to the dialog
		getContentPane().add( aLytPnl );		
	}//end of method setLayout
        

	/**
	 * The SNP button is added first, so it appears on the left, separated by a 30-pixel strut.
	 */
	public JPanel getRadioButtonPanel()
	{
		JPanel aLyPnl = new JPanel();
		aLyPnl.setLayout( new BoxLayout( aLyPnl, BoxLayout.X_AXIS));
		aLyPnl.add( itsSnpOligoRBtn);
                aLyPnl.add(Box.createHorizontalStrut(30));
                aLyPnl.add( itsNonSnpOligoRBtn);
		aLyPnl.setBorder( BorderFactory.createTitledBorder( itsBorderTitle ) );
		return aLyPnl;
	}//end of method getRadioButtonPanel
        

	
	/**
	 * Method getButtonPanel.
	 * @return JPanel
	 */
	public JPanel getButtonPanel()
	{
                JPanel aLyPnl = new JPanel(  );
		aLyPnl.setLayout( new BorderLayout() );
		
		JPanel aButtonPnl = new JPanel(  );

		aButtonPnl.setLayout( new BoxLayout( aButtonPnl, BoxLayout.X_AXIS ) );
		aButtonPnl.add( itsOkBtn );
		aButtonPnl.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
		aButtonPnl.add( itsCancelBtn );
		aButtonPnl.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
		aButtonPnl.add( itsHelpBtn );
		aButtonPnl.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
		// EAST keeps the buttons right-aligned regardless of dialog width.
		aLyPnl.add( aButtonPnl, BorderLayout.EAST );
		return aLyPnl;
	}//end of method getButtonPanel
	
	//MEthod to check it Snp was clicked or not
	public boolean isSnp()
	{
		return isSnp;
	}
	
}//end of class SequenceFilterForEvalDlg
