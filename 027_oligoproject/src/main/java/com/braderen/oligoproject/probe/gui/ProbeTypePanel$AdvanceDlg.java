package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.CommonUtils;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.probe.ProbeBundle;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Modal dialog for the advanced limits: the hairpin and self-dimer ΔG values and the maximum run
 * length. It edits fields owned by probePanel. Cancel restores values captured at construction and
 * at each OK.
 */
public class ProbeTypePanel$AdvanceDlg extends PAbstractDlg
{
	 /**
	  * Indexes 0 to 3 hold hairpin 3', hairpin internal, self-dimer 3' and self-dimer internal.
	  * Slot 4 is unused.
	  */
	 private float[] previousParamFloat=new float[5];
	 private int previousParamInt;
	 private final int LENGTH_RANGE=(BASE +25);
	
	   private static final int  BASE =0 ;
	   public static final int     OK_OPTION            = BASE +0;
	   public static final int     CANCEL_OPTION        = BASE +1;
		public static final int     DEFAULT_OPTION       = BASE +3;
	   // properties
	    private JButton            itsHelpBtn;
	    String  itsHelpIndex;
	    String  itsAdvHelpIndex;
	    final ProbeTypePanel probePanel;
	
	   /**
	    * Stays CANCEL_OPTION unless OK or Default changes it. showAdvDlg returns it after the
	    * modal dialog closes.
	    */
	   int option=CANCEL_OPTION; 
		public ProbeTypePanel$AdvanceDlg(ProbeTypePanel aProbePanel,JDialog aParentDlg,String aHelpIndex,String anAdvHelpIndex)
	    {
		   super(aParentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		   probePanel=aProbePanel;
		   	itsHelpIndex=aHelpIndex;
		    itsAdvHelpIndex=anAdvHelpIndex;
		   	// Runs before the UI is built, so the snapshot comes from the parameters and not from
		   	// the fields.
		   	updatePreviousValues();
		   	setModal(true);
			initializeComponent();
			setLayout();
			addWindowListener(new AdvanceDlgOpenListener(this));
		    setResizable(true);
		    pack();
		    addWindowListener(new AdvanceDlgCloseListener(this));
	   }
	    
		public void initializeComponent()
		{
			super.initializeComponents();
		}
		/**
		 * The 3'-end limits are editable only for an upstream SNP probe, meaning a non-zero SNP
		 * count with upstream selected.
		 */
		public void setLayout()
		{
		    boolean d=false;
			if(probePanel.itsSnpCount!=0 && probePanel.itsUpStreamRBtn.isSelected())
			{
				d=true;
	    	}
	    	else{
	    		d=false;
			}  
		    getContentPane().add(createPanel(d),BorderLayout.NORTH);
		    getContentPane().add(btnPanel(),BorderLayout.SOUTH);
		}
		/**
		 * Rebuilds the content on every open so the 3'-end fields reflect the current SNP choice.
		 * It blocks because the dialog is modal, centres itself on the screen, and returns option
		 * once closed.
		 */
		public int  showAdvDlg()
    	{
    		getContentPane().removeAll();
    	    boolean d=false;
	    	if(probePanel.itsSnpCount!=0 && probePanel.itsUpStreamRBtn.isSelected())
	    	{
		    	d=true;
	    	}
	    	else{
	    		d=false;
	    	}  
	    	getContentPane().add(createPanel(d),BorderLayout.NORTH);
	    	getContentPane().add(btnPanel(),BorderLayout.SOUTH);
	    	pack();
		    setResizable(false);
		    Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
		    Dimension dim2=getSize();
		    setLocation(((dim.width/2)-(dim2.width/2)),((dim.height/2)-(dim2.height/2)));
	    	setVisible(true);
	    	return option;
    	}
		
    	/**
    	 * Writes only the advanced fields into probePanel's parameters. As in the main panel, only
    	 * the focused field is re-validated, and a bad value makes getValue() throw, so the method
    	 * returns false.
    	 */
    	public boolean setValues() 
		{
			 try 
		    {
		    	Component aFocusComponent = getFocusOwner();
	        	boolean isValidate=true;
		    	if(aFocusComponent instanceof PJTextField)
		    	{
		    		if((isValidate = ((PJTextField)aFocusComponent).validateText()) == false)
		            {
					    	if(aFocusComponent instanceof IntegerField)
					    	{
						    	((IntegerField)aFocusComponent).getValue();
					    	}
							if(aFocusComponent instanceof FloatField)
					    	{
						    	((FloatField)aFocusComponent).getValue();
					    	}
					    	return isValidate;
		    		}
		    	}
		    	probePanel.itsProbeSearchParams.setHairpin3EndDG(probePanel.itsHairpin3EndDGlimTextFld.getValue());
		    	probePanel.itsProbeSearchParams.setHairpinInternalDG(probePanel.itsInternalHairpinDGlimTextFld.getValue());
		    	probePanel.itsProbeSearchParams.setSelfDimerDG3EndDG(probePanel.itsSelfDimer3EndDGlimTextFld.getValue());
		    	probePanel.itsProbeSearchParams.setSelfDimerInternalDG(probePanel.itsInternalSelfDimerDGlimTextFld.getValue());
		    	probePanel.itsProbeSearchParams.setMaxRunLen(probePanel.itsMaxRunLenTextFld.getValue());
		    	
		    	return true;
		    } 
		    catch(TKOutOfRangeException err) 
		    {
		    	err.printStackTrace(); 
				return false;
			}
		}
		/**
		 * Runs on every showAdvDlg, so each open adds another AdvanceDlgButtonListener to the
		 * shared Cancel and Default buttons. The Escape key goes to AdvanceDlgApplyListener and
		 * not to Cancel.
		 */
		private JPanel btnPanel()
	    {
	   		itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
	   		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
	    	probePanel.itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

	    	getRootPane().setDefaultButton( itsOkBtn );
	    	AdvanceDlgButtonListener aBtnListener=new AdvanceDlgButtonListener(this);
	    	itsCancelBtn.addActionListener(aBtnListener);
	    	probePanel.itsDefaultBtn.addActionListener(aBtnListener);
	    	itsHelpBtn.addActionListener(aBtnListener);
		    itsHelpBtn.setDefaultCapable(false);
			probePanel.itsDefaultBtn.setDefaultCapable(false);
			itsCancelBtn.setDefaultCapable(false);
			char[] aHotKeyArray = {'H', 'D'};
			int[] aEscKeyArray = {KeyEvent.VK_ESCAPE}; 
			 TKFldMouseListener aListener=new TKFldMouseListener();
			itsCancelBtn.addMouseListener(aListener);
			itsHelpBtn.addMouseListener(aListener);
			probePanel.itsDefaultBtn.addMouseListener(aListener);
			AdvanceDlgApplyListener aEscKeyLstnr = new AdvanceDlgApplyListener(this);
	    	setRootPaneCheckingEnabled(false);
	    	getRootPane().registerKeyboardAction(aEscKeyLstnr,
							KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),
							JComponent.WHEN_IN_FOCUSED_WINDOW);
		    JPanel bPnl04 = new JPanel();
		    bPnl04.setLayout(new GridLayout( 1, 6, 5, 0 ));
		    bPnl04.add(probePanel.itsDefaultBtn);
		    bPnl04.add(new JLabel());
		    bPnl04.add(itsOkBtn);
			bPnl04.add(itsCancelBtn);
			bPnl04.add(itsHelpBtn);
		    bPnl04.setBorder(BorderFactory.createEmptyBorder(5,3,5,3));
		    return bPnl04;
	    }
    	/**
    	 * The row order must match across the label, field and unit columns. All three grids have
    	 * aI = 5 rows.
    	 */
    	private JPanel createPanel(boolean isActive)
    	{
    		int aI=5;
	 		JPanel ifPanel = new JPanel();
	 		ifPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

	 		JLabel itsHairpin3EndDGLbl = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
	 		itsHairpin3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_A);
	 		itsHairpin3EndDGLbl.setLabelFor(probePanel.itsHairpin3EndDGlimTextFld);
	 		JLabel aHairpinLabel=new JLabel(MenuBundle.getValue("KCAL_LBL"));
	 		JLabel aSelftDimerLabel=new JLabel(MenuBundle.getValue("KCAL_LBL"));
	 		JLabel aLabel=new JLabel(MenuBundle.getValue("KCAL_LBL"));
	 		probePanel.itsHairpin3EndDGlimTextFld.setColumns(6);
	 		
	 		JLabel itsInternalHairpinDGLbl=new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
	 		itsInternalHairpinDGLbl.setDisplayedMnemonic(KeyEvent.VK_I );
	 		itsInternalHairpinDGLbl.setLabelFor(probePanel.itsInternalHairpinDGlimTextFld );
	 		JLabel aParamLabel1=new JLabel(MenuBundle.getValue("KCAL_LBL"));
	 		probePanel.itsInternalHairpinDGlimTextFld.setColumns(6);

	 		JLabel itsSelfDimer3EndDGLbl=new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
	 		itsSelfDimer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S );
	 		itsSelfDimer3EndDGLbl.setLabelFor(probePanel.itsSelfDimer3EndDGlimTextFld );
	 		probePanel.itsSelfDimer3EndDGlimTextFld.setColumns(6);


	 		JLabel itsInternalSelfDimerDGLbl= new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
	 		itsInternalSelfDimerDGLbl.setDisplayedMnemonic(KeyEvent.VK_E);
	 		itsInternalSelfDimerDGLbl.setLabelFor(probePanel.itsInternalSelfDimerDGlimTextFld );
	 		JLabel aParamLabel2=new JLabel(MenuBundle.getValue("KCAL_LBL"));
	 		probePanel.itsInternalSelfDimerDGlimTextFld.setColumns(6);

	 		JLabel itsRunRepeatLenLbl=new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
	 		itsRunRepeatLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
	 		itsRunRepeatLenLbl.setLabelFor(probePanel.itsMaxRunLenTextFld );
	 		JLabel aParamLabel3=new JLabel(MenuBundle.getValue("BP_LBL"));
	 		probePanel.itsMaxRunLenTextFld.setColumns(6);
	 		JPanel bPnl04 = new JPanel(new GridLayout(aI,1,0,14));
	 		JPanel bPnl05 = new JPanel(new GridLayout(aI,1,0,10));
	 		JPanel bPnl06 = new JPanel(new GridLayout(aI,1,0,14));
	 		bPnl04.add(itsInternalHairpinDGLbl );
	 		bPnl04.add(itsHairpin3EndDGLbl );
	 		bPnl04.add(itsInternalSelfDimerDGLbl );
	 		bPnl04.add(itsSelfDimer3EndDGLbl );
	 		bPnl04.add(itsRunRepeatLenLbl);
	 		bPnl05.add(probePanel.itsInternalHairpinDGlimTextFld);
	 		bPnl05.add(probePanel.itsHairpin3EndDGlimTextFld );
	 		bPnl05.add(probePanel.itsInternalSelfDimerDGlimTextFld);
	 		bPnl05.add(probePanel.itsSelfDimer3EndDGlimTextFld );
	 		bPnl05.add(probePanel.itsMaxRunLenTextFld );
	 		bPnl06.add(aParamLabel1);
	 		bPnl06.add(aSelftDimerLabel);
	 		bPnl06.add(aParamLabel2);
	 		bPnl06.add(aHairpinLabel);
	 		bPnl06.add(aParamLabel3 );

	 		// When inactive, the 3'-end fields are disabled and painted with the panel background.
	 		// When active, they take back the background of an always-enabled field.
	 		if(!isActive)
			{
			    aSelftDimerLabel.setEnabled(false);
			    aHairpinLabel.setEnabled(false);
			    itsHairpin3EndDGLbl.setEnabled(false);
			 	itsSelfDimer3EndDGLbl.setEnabled(false);
				probePanel.itsHairpin3EndDGlimTextFld.setBackground(bPnl06.getBackground());  
				probePanel.itsHairpin3EndDGlimTextFld.setEnabled(false);
				probePanel.itsSelfDimer3EndDGlimTextFld.setBackground(bPnl06.getBackground());  
				probePanel.itsSelfDimer3EndDGlimTextFld.setEnabled(false);
			}
			else
			{
				probePanel.itsHairpin3EndDGlimTextFld.setBackground( probePanel.itsInternalSelfDimerDGlimTextFld.getBackground());  
				probePanel.itsSelfDimer3EndDGlimTextFld.setBackground(  probePanel.itsInternalSelfDimerDGlimTextFld.getBackground());  
				probePanel.itsHairpin3EndDGlimTextFld.setEnabled(true);
				probePanel.itsSelfDimer3EndDGlimTextFld.setEnabled(true);
			}
	 		ifPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
	 		ifPanel.add(bPnl04);
	 		ifPanel.add(bPnl05);
	 		ifPanel.add(bPnl06);
	 		ifPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ProbeBundle.getValue("ADV_PROBE_BORDER")));
	 		return ifPanel;
    	}
	final void updatePreviousValues()
	{
		try
	    {
		    previousParamFloat[0]=probePanel.itsProbeSearchParams.getHairpin3EndDG();
		    previousParamFloat[1]=probePanel.itsProbeSearchParams.getHairpinInternalDG();
		    previousParamFloat[2]=probePanel.itsProbeSearchParams.getSelfDimer3EndDG();
		    previousParamFloat[3]=probePanel.itsProbeSearchParams.getSelfDimerInternalDG();
   		    previousParamInt=probePanel.itsProbeSearchParams.getMaxRunLen();
	   	}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	  }
    /**
     * Writes the snapshot back as field text. This does not go through setValue, so the range
     * checks are left to the next validation.
     */
    final void setPreviousValues()
	{
		probePanel.itsHairpin3EndDGlimTextFld.setText(CommonUtils.toFieldText(previousParamFloat[0]));
		probePanel.itsInternalHairpinDGlimTextFld.setText(CommonUtils.toFieldText(previousParamFloat[1]));
		probePanel.itsSelfDimer3EndDGlimTextFld.setText(CommonUtils.toFieldText(previousParamFloat[2]));
		probePanel.itsInternalSelfDimerDGlimTextFld.setText(CommonUtils.toFieldText(previousParamFloat[3])); 
		probePanel.itsMaxRunLenTextFld.setText(Integer.toString(previousParamInt));  

	}
    final void defaultValues()
    {
    	try
    	{
    		probePanel.itsHairpin3EndDGlimTextFld.setValue(probePanel.itsHairpin3EndDGlimTextFld.getDefaultValue());
    		probePanel.itsInternalHairpinDGlimTextFld.setValue(probePanel.itsInternalHairpinDGlimTextFld.getDefaultValue());
    		probePanel.itsSelfDimer3EndDGlimTextFld.setValue(probePanel.itsSelfDimer3EndDGlimTextFld.getDefaultValue());
    		probePanel.itsInternalSelfDimerDGlimTextFld.setValue(probePanel.itsInternalSelfDimerDGlimTextFld.getDefaultValue());
    		probePanel.itsMaxRunLenTextFld.setValue(probePanel.itsMaxRunLenTextFld.getDefaultValue());
    			
    	}
	    catch(TKOutOfRangeException err) 
	    {
	    err.printStackTrace();    

	    }
    }

	/**
	 * The command is matched against localized button text. OK takes a new snapshot only if saving
	 * succeeds. Cancel restores the snapshot, saves it and disposes the dialog. Default changes
	 * only the fields and leaves the dialog open.
	 */
	public void  actions(ActionEvent anEvent)
    {
	    if(anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
	    {
		    if(setValues())
		    {
			    updatePreviousValues();
			    setVisible(false);
				option=OK_OPTION;
		    }

		}
	    if(anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
	    	defaultValues();
			option=DEFAULT_OPTION;
			
		}
	    if(anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
		{
	    	setPreviousValues();
	    	if(setValues())
		    {
				option=CANCEL_OPTION;
				dispose();
		    }
		}
	   
	    anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
	    
    }
    /**
     * itsOS == 2 adds the CommonUtils.adjustDialog step before showing. This returns the base
     * class itsOption, not option.
     */
    @Override
    public int showDlg() 
	{
		if(AbstractOligoApplication.itsOS==2)
		{
			CommonUtils.adjustDialog(this);
			setVisible(true); 
		}
		else
		{
			setVisible(true); 
		}
		return itsOption;
	}
}
