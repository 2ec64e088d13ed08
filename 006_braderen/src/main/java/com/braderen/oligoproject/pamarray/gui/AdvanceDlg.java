package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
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
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/************************************************************************* 
 * <b>Title:		</b>AdvanceDlg.java<br>
 * <b>Package:		</b>com.braderen.oligoproject.pamarray.gui<br>
 * <b>Description:	</b>Creates dialog for advance Search Parameters for PAMARRAY Probe<br>
*************************************************************************/
class AdvanceDlg extends AbstractAdvDlg
{
	//lables for floatFields
	JLabel itsGCPerLbl;
	
	// constant defining maximuim digits
	private final int MAX_DIGITES= 6;
	private final int COL_SIZE =6;
	
	// variable to hold labels	
	private JLabel itsMaxDGLbl;
	private JLabel itsKCalLbl;
	
	//Entry fields for the labels
	FloatField itsHairpinMaxDGlimTextFld;
	
	private FloatField itsSelfDimer3EndDGlimTextFld;
	
	private IntegerField itsMaxRunLenTextFld;
	
	private FloatField itsMultiplexingMaxDGLimTextFld;
	
	private FloatField itsMaxTmMismatchTextFld;
	
	private FloatField itsCrossDimerInternalTextFld;
	
	private FloatField itsMaxGCMismatchTextFld;
	
	private IntegerField itsProbeNoTxtFld;
	
	private JButton itsDefaultBtn ;
	private Dimension itsPreferedSize;
	
	final PamArraySearchDlg owner;
	
	/**
	 * owner and parent are the same dialog in every call shown. owner provides the shared probe
	 * parameters and help file; parent is the window this dialog belongs to.
	 */
	public AdvanceDlg( final PamArraySearchDlg owner, final PamArraySearchDlg parent )
	{
		super( parent, MSGBundle.getValue("ADV_SEARCH_TITLE") );
		this.owner = owner;
		// The help dialog is anchored to the search dialog's parent frame, not to the search
		// dialog itself.
		itsParentFrame = (JFrame)parent.getParent();

		try 
		{
			super.initializeComponents();
			init();
			
			this.addWindowListener(new AdvanceDlgWindowListener2(this));		
		} 
		catch ( BadRangeException exception ) 
		{
			exception.printStackTrace();;
		}		
	}

	/**
	Creates the fields, labels and the default button */
	private void init()
	{
		try 
		{
			TKFldMouseListener fldMouseListener =  new TKFldMouseListener();
				
			itsDefaultBtn = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ));
			itsDefaultBtn.setMnemonic( KeyEvent.VK_D);
			itsDefaultBtn.addActionListener( itsBtnListener );
			itsDefaultBtn.addMouseListener( fldMouseListener );
			itsCancelBtn.addMouseListener( fldMouseListener );
			itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
			itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize()); 
			itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());  
			itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());  
			
			itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize()); 
			
			
			/* Maximum internal DG */
			itsHairpinMaxDGlimTextFld = new FloatField(owner.itsPamArrayProbeParameters.getHairpinInternalDG(),
														owner.itsPamArrayProbeParameters.getHPDGIntrLR(),
														owner.itsPamArrayProbeParameters.getHPDGIntrUR(),
														owner.itsPamArrayProbeParameters.getHPDGIntrDefault(),MAX_DIGITES);
			
			itsHairpinMaxDGlimTextFld.setColumns( COL_SIZE );
			itsHairpinMaxDGlimTextFld.validateOnFocusLost( true );
			
			/* SelfDimerInternalDG field */
			itsSelfDimer3EndDGlimTextFld = new FloatField(	owner.itsPamArrayProbeParameters.getSelfDimerInternalDG(),
															owner.itsPamArrayProbeParameters.getDimerDGIntrLR(),
															owner.itsPamArrayProbeParameters.getDimerDGIntrUR() ,
															owner.itsPamArrayProbeParameters.getDimerDGIntrDefault(),MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.setColumns( COL_SIZE );
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost( true );
			
			itsMaxRunLenTextFld  = new IntegerField(owner.itsPamArrayProbeParameters.getMaxRunLen(),
														owner.itsPamArrayProbeParameters.getMaxRunLenLR(),
														owner.itsPamArrayProbeParameters.getMaxRunLenUR(),
														owner.itsPamArrayProbeParameters.getMaxRunLenDefault());
			
			itsMaxRunLenTextFld.setColumns( COL_SIZE );
			itsMaxRunLenTextFld.validateOnFocusLost( true );
			                
			itsMultiplexingMaxDGLimTextFld = new FloatField(owner.itsPamArrayProbeParameters.getMultiplexDGlimit(),
															0.1f,(float)99.9,(float)6.0,COL_SIZE);
			itsMultiplexingMaxDGLimTextFld.setColumns( COL_SIZE );
			itsMultiplexingMaxDGLimTextFld.validateOnFocusLost( true );                         
					                                            
			itsMaxTmMismatchTextFld = new FloatField(owner.itsPamArrayProbeParameters.getMaxTmMismatch(), 0.1f, 99.9f,5.0f,COL_SIZE );
			itsMaxTmMismatchTextFld.setColumns( COL_SIZE );           
			itsMaxTmMismatchTextFld.validateOnFocusLost( true );      
			
			itsMaxGCMismatchTextFld = new FloatField(owner.itsPamArrayProbeParameters.getMaxGCPerMismatch(), 0.1f, 10.0f,5.0f ,COL_SIZE);
			itsMaxGCMismatchTextFld.setColumns( COL_SIZE );           
			itsMaxGCMismatchTextFld.validateOnFocusLost( true );
			
			itsCrossDimerInternalTextFld = new FloatField(owner.itsPamArrayProbeParameters.getCrossDimerInternalDG(),
														0.1f,99.9f,6.0f,COL_SIZE );
			itsCrossDimerInternalTextFld.setColumns( COL_SIZE );
			itsCrossDimerInternalTextFld.validateOnFocusLost( true );
			
			
			itsMaxDGLbl = new JLabel( MenuBundle.getValue( "MULTIPLEXING_LBL" ));
			itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
			itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

			itsKCalLbl = new JLabel( MenuBundle.getValue( "KCAL_LBL" ));

			itsDefaultBtn.setDefaultCapable(false);			
		}
		catch ( TKOutOfRangeException exception ) 
		{
			exception.printStackTrace();
		}
	}
	
	
	private void setLblSize( JLabel aLabel )
	{
		aLabel.setPreferredSize( itsPreferedSize );
	}
	
	/** Lays out the dialog's panels
	 */
	protected void setLayout()
	{		
		// removeAll runs before the panels are added, because showDlg calls setLayout every time
		// the dialog opens. Without it, panels would pile up.
		this.getContentPane().setLayout( new BoxLayout( this.getContentPane(), BoxLayout.Y_AXIS));
		this.getContentPane().removeAll();
		this.getContentPane().add( commonParamPanel());
		this.getContentPane().add( advancePairPanel());
		this.getContentPane().add( btnPanel() );
	}
	
	/**
	 * To show the dialog with parameters set values
	 */
	@Override
	public int showDlg()
	{
		try 
		{
			// The fields are refilled from the shared parameters on every show, so values left by
			// Cancel or Default are discarded unless OK saved them.
			fetchValues();
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		 setLayout();
		// Pack the dialog
		this.pack();
		// A platform adjustment is applied only when the OS code is 2.
		if ( AppConstants.itsOS == 2 )
			GeneralUtil.adjustDialog(this);
		
		// to show the dialog
		setVisible(true);
		return itsOption;
	}
	/** private void fetchValues()
	 Loads the current parameter values into the fields */
	private void fetchValues()
	{
		try
		{
			itsHairpinMaxDGlimTextFld.setValue(owner.itsPamArrayProbeParameters.getHairpinInternalDG());
			itsSelfDimer3EndDGlimTextFld.setValue(owner.itsPamArrayProbeParameters.getSelfDimerInternalDG());
			itsMaxRunLenTextFld.setValue(owner.itsPamArrayProbeParameters.getMaxRunLen());
			itsMultiplexingMaxDGLimTextFld.setValue(owner.itsPamArrayProbeParameters.getMultiplexDGlimit());
			itsMaxTmMismatchTextFld.setValue(owner.itsPamArrayProbeParameters.getMaxTmMismatch());
			itsMaxGCMismatchTextFld.setValue(owner.itsPamArrayProbeParameters.getMaxGCPerMismatch());
			itsCrossDimerInternalTextFld.setValue(owner.itsPamArrayProbeParameters.getCrossDimerInternalDG());
		}	
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	/**
	 * Panel with the common design parameters
	 * @return a  <code>JPanel</code>
	 */
	private JPanel commonParamPanel()
	{
		JLabel itsHairpinMaxDGLbl = new JLabel( MenuBundle.getValue( "INT_HAIRPIN_LBL" ));
		itsHairpinMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		itsHairpinMaxDGLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
		
		
		JLabel itsSelfDimer3EndDGLbl = new JLabel( MenuBundle.getValue( "INTERNAL_SELF_DIMER_LBL" ));
		itsSelfDimer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		itsSelfDimer3EndDGLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
		
		JLabel itsMaxRunLenLbl = new JLabel( MenuBundle.getValue( "RUNREPEAT_LBL" ) );
		itsMaxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		itsMaxRunLenLbl.setLabelFor(itsMaxRunLenTextFld);
		
		
		JPanel place1  = new JPanel();
		place1.setLayout( new GridLayout( 0, 1 ));
		place1.add( itsHairpinMaxDGLbl );
		place1.add( itsSelfDimer3EndDGLbl );
		place1.add( itsMaxRunLenLbl );
		place1.add( itsMaxDGLbl );

		
		JPanel itsPlacePanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		itsPlacePanel.add( itsHairpinMaxDGlimTextFld  );
		itsPlacePanel.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" )));
		
		JPanel itsPlacePanel1 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		itsPlacePanel1.add( itsSelfDimer3EndDGlimTextFld  );
		itsPlacePanel1.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" )));
		
		JPanel itsPlacePanel3 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		itsPlacePanel3.add( itsMaxRunLenTextFld  );
		itsPlacePanel3.add( new JLabel( MenuBundle.getValue( "BP_LBL" )));
		
		JPanel itsPlacePanel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		itsPlacePanel5.add( itsMultiplexingMaxDGLimTextFld );
		itsPlacePanel5.add( itsKCalLbl );
		
		JPanel place2 = new JPanel( new GridLayout( 0, 1 ));
		place2.add( itsPlacePanel );
		place2.add( itsPlacePanel1 );
		place2.add( itsPlacePanel3 );
		place2.add( itsPlacePanel5 );
		
		
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS));
		
		panel.add( place1 );
		panel.add( place2 );
		
		
		panel.setBorder( BorderFactory.createTitledBorder( PamArrayBundle.getValue( "ADV_DESIGN_PARAMS_BORDER_TITLE")));
		return panel;
	}
	
	/**
	 * Panel with the probe pair parameters
	 * @return a <code>JPanel</code>
	 */
	private JPanel advancePairPanel()
	{
		JLabel itsmaxTmMismatchLbl = new JLabel( MenuBundle.getValue( "MAX_PROBEMISMATCH_LBL"));
		itsmaxTmMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsmaxTmMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
		
		JLabel itsmaxTmGCMismatchLbl = new JLabel( MenuBundle.getValue( "MAX_PROBE_GC_MISMATCH_LBL" ));
		itsmaxTmGCMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		itsmaxTmGCMismatchLbl.setLabelFor(itsMaxGCMismatchTextFld);	
		
		JLabel itsCrossDimerLbl = new JLabel( MenuBundle.getValue( "CROSS_DIMER_LBL" ));
		itsCrossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		itsCrossDimerLbl.setLabelFor(itsCrossDimerInternalTextFld);	
		
		JPanel place = new JPanel(new GridLayout(0,1));
		place.add( itsmaxTmMismatchLbl );
		place.add( itsmaxTmGCMismatchLbl );
		place.add( itsCrossDimerLbl );
		
		JPanel rigidPanel = new JPanel(new GridLayout(0,1));
		rigidPanel.add(Box.createRigidArea(new Dimension(35, 5)));
		rigidPanel.add(Box.createRigidArea(new Dimension(35, 5)));
		rigidPanel.add(Box.createRigidArea(new Dimension(35, 5)));
		
		
		JPanel placeMCTemp =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		placeMCTemp.add( itsMaxTmMismatchTextFld );
		placeMCTemp.add( new JLabel( MenuBundle.getValue( "C_DEGREE_LBL" )));
		
		JPanel placeGMismatch = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		placeGMismatch.add( itsMaxGCMismatchTextFld );
		placeGMismatch.add( new JLabel( MenuBundle.getValue( "PERCENT_LBL" )));
		
		JPanel placeCrossDimerTemp =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		placeCrossDimerTemp.add( itsCrossDimerInternalTextFld );
		placeCrossDimerTemp.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" )));
		
		JPanel placeTmp = new JPanel(new GridLayout(0,1));
		placeTmp.add( placeMCTemp );
		placeTmp.add( placeGMismatch );
		placeTmp.add( placeCrossDimerTemp );
		
		JPanel mainpanel = new JPanel();
		mainpanel.setLayout( new BoxLayout( mainpanel, BoxLayout.X_AXIS ));
		mainpanel.add( place );
		mainpanel.add( rigidPanel );
		mainpanel.add( placeTmp );
		mainpanel.setBorder( BorderFactory.createTitledBorder( MenuBundle.getValue( "ADV_PROBEPAIR_PARAM_BORDER" )));
		
		return mainpanel;
	}	
	
	/**
	 * Panel with the dialog's buttons
	 * @return a <code>JPanel</code>
	 */
	private JPanel btnPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		
		JPanel buttons = new JPanel();
		buttons.setLayout( new BoxLayout( buttons, BoxLayout.X_AXIS ));
		
		JPanel button1 = new JPanel();
		button1.add( itsDefaultBtn );
		
		buttons.add( itsOkBtn );
		buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
		buttons.add( itsCancelBtn );
		buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
		buttons.add( itsHelpBtn );
		buttons.add( Box.createRigidArea( new Dimension( 5,5)) );

		getRootPane().setDefaultButton( itsOkBtn );
		// The focus manager skips these mnemonic characters and Escape, so they act as shortcuts
		// instead of being entered into or validating the focused field.
		char[] ignoreChars = { 'H', 'D' }; 
		int[] ignoreKeyEvents = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars( ignoreChars );
		itsTKFldFocusManager.setIgnoreKeyEvents( ignoreKeyEvents );
		TKFldMouseListener fldMouseListener =  new TKFldMouseListener();
		itsHelpBtn.addMouseListener( fldMouseListener );
		itsDefaultBtn.addMouseListener( fldMouseListener );
			
		panel.add( button1, BorderLayout.WEST );
		panel.add( buttons, BorderLayout.EAST );
		return panel;
	}
	/**	Handles the actions of the dialog's buttons */
	protected void actions( ActionEvent aEvt )
	{
		if( aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			if( setValues() )
			{
				this.itsOption = 0 ;
				this.dispose();
			}
		}
		
		if( aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			defaultValues();
		}
		
		if( aEvt.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" )))		
		{
			try 
			{			
				this.itsHelpDialog = new HelpDialog( this.itsParentFrame,owner.itsHelpFileName + ".htm", owner.itsHelpFileIndex );
				//showing the HTML
				this.itsHelpDialog.showHelp();
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace();
			}
		}
    }
	
	@Override
	protected Component getIntiatorComponent()
	{
		return this.itsHairpinMaxDGlimTextFld;  
	}
	
	/**
	 * A single field value fills each pair of internal and 3' end limits, so the two always match.
	 * Nothing is written when the focused field fails validation or any value is out of range.
	 */
	private boolean setValues()
	 {
		try 
		{
			// to validate if a user has not done anything after changing some value in int/float field
			Component component = getFocusOwner();
			if(component instanceof PJTextField)
			{
				boolean check = ((PJTextField)component).validateText();
				if(!check)
				{
					if(component instanceof IntegerField)
						((IntegerField)component).getValue();
					if(component instanceof FloatField)
						((FloatField)component).getValue();
					// The focused field's invalid value stops the save before anything is changed,
					// so a failed OK leaves the parameters untouched.
					return check;					
				}
			}
			 owner.itsPamArrayProbeParameters.setHairpinInternalDG( itsHairpinMaxDGlimTextFld.getValue());
			 owner.itsPamArrayProbeParameters.setHairpin3EndDG( itsHairpinMaxDGlimTextFld.getValue());
			
			 owner.itsPamArrayProbeParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			 owner.itsPamArrayProbeParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			 
			 owner.itsPamArrayProbeParameters.setMaxRunLen((int)(itsMaxRunLenTextFld.getValue()));
			 owner.itsPamArrayProbeParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
			 owner.itsPamArrayProbeParameters.setMaxGCPerMismatch(itsMaxGCMismatchTextFld.getValue());
			 owner.itsPamArrayProbeParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
			 owner.itsPamArrayProbeParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
			 owner.itsPamArrayProbeParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
			return true;
		} 
		catch ( TKOutOfRangeException exception ) 				
		{
			exception.printStackTrace();			
		}
		return false;
	}
	 
	/** private void defaultValues()
	 Sets the fields to their default values. */
	private void defaultValues()
	{
		try 
		{
			// Each field goes back to the default it was built with. Nothing reaches the shared
			// parameters until OK.
			itsHairpinMaxDGlimTextFld.setValue( itsHairpinMaxDGlimTextFld.getDefaultValue());
			itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
			itsMaxRunLenTextFld.setValue((int)itsMaxRunLenTextFld.getDefaultValue());
			itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
			
			itsMaxGCMismatchTextFld.setValue(itsMaxGCMismatchTextFld.getDefaultValue());
			itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
			itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
		}
		 catch ( TKOutOfRangeException exception )
		{
			exception.printStackTrace();
		}
	}
}
