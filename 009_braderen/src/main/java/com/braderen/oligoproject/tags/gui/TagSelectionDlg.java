/*
 * Shows a dialog where the user picks a tag family (xTag, or MagPlex with an instrument library),
 * automatic or manual tag addition, and optional 3' end ΔG limits, then reports those choices
 * through getters once showDlg returns. itsTAGType and itsAvailableTags are shared state: the
 * radio-button listener, the combo listener, initializeComponents and the OK handler all query the
 * frame's flex tag manager and store the map size minus one as the available tag count. On OK the
 * oligo count is compared with that count, and if it is larger the user must confirm before the
 * dialog closes. The nested advanced dialog writes its two ΔG limits straight into the
 * FlexTagParameters object passed to this dialog's constructor, so the caller's object changes as
 * soon as that dialog's OK is pressed.
 */
package com.braderen.oligoproject.tags.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.oligoproject.tags.data.MagPlexXTagDB;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * TagSelectionDialog lets the user select the type of tag that user wants to use for oligos.
 * <br>User can choose manual or best tag also, the way to select manual tag could specify 
 * accurate tag to be used.
 */
public class TagSelectionDlg  extends PAbstractDlg {
	
	/**
	 * Tag family code: 1 for xTag and 2 for MagPlex, as the OK handler and the radio listener
	 * assign it; it starts at 1 to match the xTag button, which is created selected.
	 */
	private int		 itsTAGType = 1;
	protected JRadioButton		itsxTagRBtn, itsMAGPlexTagRBtn;
	protected JRadioButton		itsBestTagBtn;
	protected JRadioButton		itsManualTagBtn;
	protected JButton 			itsParamDlgBtn;
	protected AdvancedFlexTagDlg itsParameterDlg;
	private FlexTagParameters	itsFlexTagParam = new FlexTagParameters();
	private String	itsHelpFileName;
	private JComboBox			itsInstrumentNameCombo;
	private int	itsOligoCount;
	/**
	 * Set only when the user confirms the over-limit prompt: true in manual mode, false in
	 * automatic mode; otherwise it keeps its previous value, which starts as false.
	 */
	private boolean isAllowRepeatedTags = false;
	/**
	 * Tag DB map size minus one, from the last lookup that returned a non-empty map; it stays 0 if
	 * no lookup has returned one yet.
	 */
	private int		itsAvailableTags;
	
	public TagSelectionDlg(TopFrame prnt, FlexTagParameters fParam, String title, String helpFileForCurrExpType, int oligoCount) 
	{
		super(prnt, title);
		// The oligo count and parameters must be stored before initializeComponents, because it
		// looks up the tag DB map using itsOligoCount and hands itsFlexTagParam to the parameter
		// button's action.
		this.itsOligoCount = oligoCount;
		this.itsHelpFileName = helpFileForCurrExpType;
		itsFlexTagParam =  fParam;		
		initializeComponents();
		setLayout();
		// Mnemonics are applied only when PApplication.itsOS is 2; showDlg applies them again
		// under the same check.
		if(PApplication.itsOS == 2){
			SequenceUtil.setDialogMnemonics(this);
		}
		
		pack();
	}
	
	/**
	 * The method identifies the button press action from user and perform accordingly
	 */
	protected void actions(ActionEvent e)
	{
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			
			// The combo is read even in xTag mode, where it is disabled but still holds index 0,
			// so the lookup always has a library name.
			String itsLib= (String)this.itsInstrumentNameCombo.getSelectedItem().toString();
			LinkedHashMap TAGDBMap = ((PPTopFrame)(this.itsParentFrame)).getFlexTagManager().getTagDBMap(itsLib, itsTAGType,itsOligoCount);
			if(null != TAGDBMap && !TAGDBMap.isEmpty())
			{
				// Example: a map of 51 entries gives 50 available tags, so an oligo count of 60
				// triggers the confirmation prompt below, while 50 does not.
				itsAvailableTags = TAGDBMap.size()-1;
			
				if(itsOligoCount > itsAvailableTags)
				{
					String s1 = "";
					String s2 = "";
					Object[] options = {" Yes ","No"};				
					JPanel panel = new JPanel();
					panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
					// The message text depends on the tag family; only the MagPlex radio button is
					// checked, and every other case gets the xTag message.
					if(itsMAGPlexTagRBtn.isSelected())
					{
						s1= MSGBundle.getValue("OLIGO_EXCEEDS_TAGS_LIMIT_MSG");
					}
					else
					{
						s1=MSGBundle.getValue("OLIGO_EXCEEDS_TAGS_LIMIT_MSG_xTAG");
					}
					s2=MSGBundle.getValue("CONTINUE_QUESTION");
					JLabel msg = new JLabel("<html>"+s1+"<BR>"+s2+"<BR></html>");
					panel.add(msg);
					int choice=JOptionPane.showOptionDialog(this,panel,MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
						JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options, options[0]);
					// Anything other than index 0 (the " Yes " option) returns without setting
					// itsOption or disposing, so the dialog stays open; this includes "No" and
					// closing the prompt, which returns -1.
					if(choice != 0)
					{
						return;
					}
					else if(choice == 0 && itsManualTagBtn.isSelected())
					{
						isAllowRepeatedTags = true;
					}
					else if(choice == 0 && itsBestTagBtn.isSelected())
					{
						isAllowRepeatedTags = false;
					}
				}
			}
			
			// itsTAGType is set again from the radio buttons after the check above, so the value
			// callers read through getTAGType matches the visible selection.
			if(itsxTagRBtn.isSelected())
				itsTAGType = 1;
			else 
				itsTAGType = 2;
			// showDlg returns itsOption, so 0 tells the caller that OK was accepted.
			itsOption = 0;
			dispose();
		}
		// Not an else branch: each command string is compared separately, and OK and Help are
		// different commands.
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Gets the reference to best tag radio button.
	 * @return Returns the itsBestTagBtn.
	 */
	public JRadioButton getBestTagBtn() {
		return itsBestTagBtn;
	}

	/**
	 * 
	 * @param itsBestTagBtn The itsBestTagBtn to set.
	 */
	public void setBestTagBtn(JRadioButton itsBestTagBtn) {
		this.itsBestTagBtn = itsBestTagBtn;
	}

	/**
	 * Gets the reference to FlexTagParameters object
	 * @return Returns the itsFlexTagParam.
	 */
	public FlexTagParameters getFlexTagParam() {
		return itsFlexTagParam;
	}

	/**
	 * 
	 * @param itsFlexTagParam The itsFlexTagParam to set.
	 */
	public void setFlexTagParam(FlexTagParameters itsFlexTagParam) {
		this.itsFlexTagParam = itsFlexTagParam;
	}

	/**
	 * 
	 * @return Returns the itsManualTagBtn.
	 */
	public JRadioButton getManualTagBtn() {
		return itsManualTagBtn;
	}

	/**
	 * 
	 * @param itsManualTagBtn The itsManualTagBtn to set.
	 */
	public void setManualTagBtn(JRadioButton itsManualTagBtn) {
		this.itsManualTagBtn = itsManualTagBtn;
	}

	/**
	 * Shows the dialog
	 * @return the user actions option on dialog
	 */
	public int showDlg() 
	{	    	    	
		// When itsOS is 2, the parent frame's actions are disabled around setVisible(true) and
		// restored afterwards; the frame then refreshes its action state and per-sequence results.
		if(PApplication.itsOS == 2){
			itsParentFrame.setActionStatus(false);
			SequenceUtil.setDialogMnemonics(this);		
			setVisible(true);
			itsParentFrame.setActionStatus(true);
			itsParentFrame.setAction();
			itsParentFrame.showResultsPerSeq();
		}
		else
			setVisible(true);
		// 0 after OK; any other value is whatever the base dialog's own handling left in
		// itsOption.
		return itsOption;
	}
	
	/**
	 * Gets the primary component on dialog
	 * @return the best tag radio button as primary component
	 */
	protected Component getIntiatorComponent() 
	{
		return itsBestTagBtn;	
	}
	
	/**
	 * Initialises the dialog components
	 */
	protected void initializeComponents() 
	{
		// Runs first because the base class provides itsOkBtn, itsCancelBtn and itsHelpBtn, which
		// are resized below and placed later by getButtonPanel.
		super.initializeComponents();
		// Automatic selection is the default; the ButtonGroup below makes the two modes mutually
		// exclusive.
		itsBestTagBtn = new JRadioButton(MenuBundle.getValue("AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"),true);
		itsManualTagBtn = new JRadioButton(MenuBundle.getValue("MANUAL_TAG_SELECTION_BTN_LABEL"));

		ButtonGroup TagRadioGrp = new ButtonGroup();
		TagRadioGrp.add(itsBestTagBtn);
		TagRadioGrp.add(itsManualTagBtn);
		
		itsParamDlgBtn = new JButton(MenuBundle.getValue("SET_PARAMETERS_BTN_LABEL"));
		// The action receives itsFlexTagParam as it is at this point, which the constructor has
		// already set to the caller's object, so the advanced dialog edits that same object.
		itsParamDlgBtn.addActionListener(new ParameterDlgAction
									(itsFlexTagParam,
									 itsParentFrame, 
									 FileBundle.getValue("FLEX_TAG_HELP_FILE")+ ".htm",
									 FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX") ));
		
		itsManualTagBtn.setMnemonic(KeyEvent.VK_M);
		itsBestTagBtn.setMnemonic(KeyEvent.VK_A);
		itsParamDlgBtn.setMnemonic(KeyEvent.VK_P);
		// OK and Help take the Cancel button's sizes so the three buttons line up in
		// getButtonPanel.
		itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		Set s = MagPlexXTagDB.getInstance().getInstrumentsNameSet();
		// The combo is filled from the instrument names of the MagPlex/xTag tag database
		// singleton, in the order its set iterates.
		itsInstrumentNameCombo = new JComboBox(s.toArray());

		// Swing fires this for the deselected item and then for the selected one; the second event
		// runs last, so itsAvailableTags ends up matching the new library under the current
		// itsTAGType.
		itsInstrumentNameCombo.addItemListener(new ItemListener(){
	    		//Handles state change of instrument combo box
	    		public void itemStateChanged(ItemEvent e)
	    		{
	    			String itsLib= (String)e.getItem().toString();
	    			LinkedHashMap TAGDBMap = ((PPTopFrame)(itsParentFrame)).getFlexTagManager().getTagDBMap(itsLib, itsTAGType, itsOligoCount);
	    			if(null != TAGDBMap && !TAGDBMap.isEmpty())
	    				itsAvailableTags = TAGDBMap.size()-1;
	    		}
			});
		itsxTagRBtn = new JRadioButton(MenuBundle.getValue("X_TAG"), true);
		itsMAGPlexTagRBtn = new JRadioButton(MenuBundle.getValue("MAGPLEX_TAG"));
		itsxTagRBtn.setMnemonic(KeyEvent.VK_X);
		itsMAGPlexTagRBtn.setMnemonic(KeyEvent.VK_T);
		ButtonGroup TagType = new ButtonGroup();
		TagType.add(itsxTagRBtn);
		TagType.add(itsMAGPlexTagRBtn);
		// Each button gets its own listener instance; the listener tells the buttons apart by the
		// event source.
		itsxTagRBtn.addItemListener(new TAGTypeRBItemListener());
		itsMAGPlexTagRBtn.addItemListener(new TAGTypeRBItemListener());
		// The xTag button was created selected, so this call and setSelectedIndex(0) below fire no
		// events; the available-tag count is therefore computed explicitly at the end of this
		// method.
		itsxTagRBtn.setSelected(true);
		itsInstrumentNameCombo.setSelectedIndex(0);
		// The instrument combo is enabled only while MagPlex is selected, and
		// getSelectedInstrument relies on this.
		itsInstrumentNameCombo.setEnabled(false);
		LinkedHashMap TAGDBMap = ((PPTopFrame)(itsParentFrame)).getFlexTagManager().getTagDBMap(itsInstrumentNameCombo.getSelectedItem().toString(),itsTAGType, itsOligoCount);
		if(null != TAGDBMap && !TAGDBMap.isEmpty())
			itsAvailableTags = TAGDBMap.size()-1;
	}

	/**
	 * the method sets layout of the dialog
	 * 
	 */
	protected void setLayout() 
	{
		// Stacks the tag-type/mode panel above the button row in a single vertical box.
		JPanel TagInfo = new JPanel();
		TagInfo.setLayout(new BoxLayout(TagInfo,BoxLayout.Y_AXIS));
		TagInfo.add(getTopPanel());
		TagInfo.add(getButtonPanel());
		getContentPane().add(TagInfo);
	}
	
	/**
	 * The method returns the top panel of the dialog
	 * @return top of the dialog
	 */
	private Component getTopPanel() 
	{
		JPanel TopPanel = new JPanel();
		TopPanel.setLayout(new BoxLayout(TopPanel,BoxLayout.Y_AXIS));
		
		TopPanel.add(getInstrumentComboPanel());
		TopPanel.add(getRadioButtonPanel());
		return TopPanel;
	}
	
	/**
	 * Gives panel containing manual, automatic radio buttons
	 * @return panel containing manual, automatic radio buttons
	 */
	public JPanel getRadioButtonPanel()
	{
		JPanel RadioBtnPanel = new JPanel();
		// A one-row, two-column grid gives each mode button half the width: automatic aligned
		// left, manual aligned right.
		RadioBtnPanel.setLayout(new GridLayout(1,2));
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(itsBestTagBtn);
		RadioBtnPanel.add(leftPanel);
		rightPanel.add(itsManualTagBtn);
		RadioBtnPanel.add(rightPanel);
		RadioBtnPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("TAG_ADDITION_OPTION")));
		return RadioBtnPanel;
	}
	
	/**
	 * Returns the dialogs panel containing ok,cancel and help button with parameter set button.
	 * @return panel containing ok,cancel and help button
	 */
	public JPanel getButtonPanel()
	{
		 JPanel buttonPanel;
	    buttonPanel = new JPanel(new BorderLayout());
	    
		JPanel okBtnPanel = new JPanel();
		okBtnPanel.setLayout(new BoxLayout(okBtnPanel, BoxLayout.X_AXIS));
		okBtnPanel.add(itsOkBtn);
		// Fixed 5-pixel rigid areas space the OK, Cancel and Help buttons.
		okBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		okBtnPanel.add(itsCancelBtn);
		okBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		okBtnPanel.add(itsHelpBtn);
		okBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		
		JPanel westPanel = new JPanel();
		westPanel.add(itsParamDlgBtn);
		// The parameter button sits on the west edge and OK/Cancel/Help on the east edge; the
		// rigid area is added without a constraint, so BorderLayout places it in the center.
		buttonPanel.add(westPanel, BorderLayout.WEST); 
		buttonPanel.add(Box.createRigidArea(new Dimension(5,5)));
		
	 	buttonPanel.add(okBtnPanel,BorderLayout.EAST);

	 	return buttonPanel;
	}
	
	/**
	 * Returns the panel containing instrument combo 
	 * @return panel with instrument combo
	 */
	public JPanel getInstrumentComboPanel()
	{
		JPanel instrumentComboPanel = new JPanel();
		instrumentComboPanel.setLayout(new BoxLayout(instrumentComboPanel,BoxLayout.X_AXIS));
		JPanel xTagPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel magPlexTagPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Going by the code, the left panel holds the xTag button and the right panel holds the
		// MagPlex button next to the instrument combo.
		magPlexTagPanel.add(itsxTagRBtn);
		instrumentComboPanel.add(magPlexTagPanel);
		// A label of blank spaces separates the two groups horizontally.
		instrumentComboPanel.add(new JLabel("     "));
		xTagPanel.add(itsMAGPlexTagRBtn);
		xTagPanel.add(itsInstrumentNameCombo);
		instrumentComboPanel.add(xTagPanel);
		instrumentComboPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("BORDER_TAG_TYPE")));
		return instrumentComboPanel;
		
	}

	/**
	 * @return Returns the selected tag type library to use.
	 */
	public String getSelectedInstrument() 
	{
		// The combo is enabled only in MagPlex mode, so in xTag mode this returns an empty string
		// instead of the combo item.
		if(itsInstrumentNameCombo.isEnabled())
			return(String)itsInstrumentNameCombo.getSelectedItem().toString();
		return "";
		
	}
	
	/**
	 * Opens a new AdvancedFlexTagDlg on every click; its own itsParentFrame field hides the outer
	 * dialog's field of the same name.
	 */
	private class ParameterDlgAction extends AbstractAction
    {
		TopFrame itsParentFrame;
    	String   itsHelpFile;
    	String	 itsInternalHelpIndex;
        public ParameterDlgAction(FlexTagParameters fParam, TopFrame parent, String help, String helpIndex)
        {
        	
        	// This class has no itsFlexTagParam field, so this assigns the outer dialog's field,
        	// and actionPerformed later reads that outer field when the click happens.
        	itsFlexTagParam = fParam;
            itsParentFrame = parent;
            itsHelpFile = help;
            itsInternalHelpIndex = helpIndex;
        }
        
        public void actionPerformed(ActionEvent e)
        {
        	// The new dialog is kept in the outer itsParameterDlg, which replaces any earlier
        	// instance.
        	itsParameterDlg = new AdvancedFlexTagDlg(itsFlexTagParam, itsParentFrame, itsHelpFile, itsInternalHelpIndex);
            itsParameterDlg.showAdvanceParamDlg();
        }
    }
	private class AdvancedFlexTagDlg extends AbstractAdvDlg
	{
		//================================================================//
	    //----------------- Control definitions --------------------------//
	    //================================================================//
		private final int 	MAX_DIGITES          = 6;
	    private IntegerField itsMaxRunLenTextFld;
	  
	    private FloatField  itsSelfDimer3EndDGlimTextFld, itsHairpin3EndDGlimTextFld;
	    private FloatField  itsMultiplexDgTextFld;
	    private FloatField  itsMultiplexMaxTmDiffTextFld;
	    
	    private FlexTagParameters itsProbeSearchParameters;
	    
	    private String 		itsHelpFile;
	    private String	 	itsInternalHelpIndex;
	    
	   //================================================================//
	    //------------------- Dialog Constructor -------------------------//
	    //================================================================//
	    /****
	      *  Constructs the flex tag advanced parameters dialog
	      *  Creates the parameter controls
	      */
	    
	    public AdvancedFlexTagDlg(FlexTagParameters ProbeSearchParameters, TopFrame parent,String help,String helpIndex)
	    {
	    	super(parent, MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL"));
	        
	    	itsParentFrame = parent;
	    	itsProbeSearchParameters = ProbeSearchParameters;
	    	itsHelpFile = help;
	    	itsInternalHelpIndex = helpIndex;
	        try
	    	{
	    		// The base components must exist before init builds the fields and before
	    		// setLayout and btnPanel use the OK, Cancel and Help buttons.
	    		super.initializeComponents();
    			init();
    			addWindowListener(new WindowAdapter()
    			{
    				public void windowClosing(WindowEvent e)
    				{
    					// Closing the window goes through closeDialog, and opening it gives focus
    					// to the hairpin field.
    					closeDialog();
    				}
    				public void windowOpened(WindowEvent e)
    				{
    					itsHairpin3EndDGlimTextFld.requestFocus();  
    				}
    	        });	        
	    	}
	    	catch (BadRangeException bre)
	    	{
	    		bre.printStackTrace();
	    	}
	    }
	    
	  //================================================================//
	    //--------------------------- Setup Dialog's layout --------------//
	    //================================================================//
	    
	    protected void setLayout()
	    {
	        // Clears the content pane first, so calling setLayout again rebuilds the panel instead
	        // of adding a second copy.
	        getContentPane().removeAll();
	        setResizable(true);
	        getContentPane().add(advancePanel());
	        itsHairpin3EndDGlimTextFld.requestFocus();
	        pack();
	        
	        // Makes Enter press OK; the Default button is marked not default-capable in btnPanel
	        // so that it never takes this role.
	        getRootPane().setDefaultButton(itsOkBtn);
	        itsOkBtn.setDefaultCapable(true);
	    }

	    public int showAdvanceParamDlg()
	    {
	    	// Builds and packs the layout on each show, so setLayout's removeAll matters whenever
	    	// this is called more than once.
	    	setDlgProperties();
	    	if(PApplication.itsOS == 2)
	    	{
	    		SequenceUtil.setDialogMnemonics(this);
	    	}
	    	itsHairpin3EndDGlimTextFld.grabFocus();
	        setVisible(true);
	        // 0 if OK closed the dialog, because actions sets itsOption before disposing.
	        return itsOption;
	  	}
	    
	    private void setDlgProperties()
	    {
	    	setLayout();
	        pack();
	    }
	    
	    
	    //================================================================//
	    //------------- Tag parameters --------------//
	    //================================================================//
	    
	    private void init() throws BadRangeException
	    {	
	    	try
	    	{
	    		// DG limit for hairpin at 3 prime end
	    		itsHairpin3EndDGlimTextFld = new FloatField( itsProbeSearchParameters.getHairpin3EndDG(),
	    				itsProbeSearchParameters.getHPDG3EndLR(),
	    				itsProbeSearchParameters.getHPDG3EndUR(),
	    				itsProbeSearchParameters.getHPDG3EndDefault(), MAX_DIGITES);     
	    		// With focus-lost validation, an out-of-range entry is checked when the user
	    		// leaves the field, not only on OK.
	    		itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
	    		itsHairpin3EndDGlimTextFld.setColumns(MAX_DIGITES);
	 		
	    		// DG limit for self dimer at 3 prime end
		        itsSelfDimer3EndDGlimTextFld = 	new FloatField( itsProbeSearchParameters.getSelfDimer3EndDG(),
	    				itsProbeSearchParameters.getDimerDG3EndLR(),
	    				itsProbeSearchParameters.getDimerDG3EndUR(),
	    				itsProbeSearchParameters.getDimerDG3EndDefault(), MAX_DIGITES);     
		        itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
		        itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
		        
	    	}
	    	catch (TKOutOfRangeException toore)
	    	{
	    		toore.printStackTrace();
	    	}
	    }
	    
	    /****
	      *  Makes the all advance parameter fields default 
	      *
	      */
	    
	    public void defaultAdvValues()
	    {
	    	// Resets both fields to the defaults they were built with, and leaves the parameters
	    	// object unchanged until OK.
	    	try
	    	{
	    		itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld.getDefaultValue());
		    	itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
		    }
		    catch(TKOutOfRangeException toore)
		    {
		    	toore.printStackTrace();
		    }
	    }
	    public void defaultAllAdvValues()
	    {
	    	// Does the same work as defaultAdvValues; the Default button calls defaultAdvValues.
	    	try
	    	{
	    		itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld.getDefaultValue());
		    	itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
		    }
		    catch(TKOutOfRangeException toore)
		    {
		    	toore.printStackTrace();
		    }
	    }
	    
	    public boolean setValues()
	    {
	    	// Only the focused field is validated; if it fails, nothing is written and false is
	    	// returned.
	    	boolean valid = checkBounds();
	    
			if(!valid)
			{
				return valid;
			}
			
	    	try
	    	{	    	
		    	// Writes both field values into the shared parameters object, so the outer
		    	// dialog's FlexTagParameters sees them at once.
		    	itsProbeSearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
		    	itsProbeSearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
		    	return true;
	    	}
	    	catch(TKOutOfRangeException toore)
	    	{
	    		toore.printStackTrace();
	    		return false;
	    	}	    	
	    }
	    
	    public void setAdvanceValues()
	    {
	    	
	    	// Writes both values without the focus check in checkBounds; a getValue exception is
	    	// printed and skipped.
	    	try
	    	{		    	
	    		itsProbeSearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
		    	itsProbeSearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
	    	}
	    	catch(TKOutOfRangeException toore)
	    	{
	    		toore.printStackTrace();
	    	}	    	
	    }
	    
	    private boolean checkBounds()
	    {
	    	boolean valid = true;
			// Checks only the component that holds focus, which is usually the field being edited
			// when OK is pressed; any other field relies on its own focus-lost validation.
			Component c = this.getFocusOwner();
			if(c instanceof PJTextField)
			{
				valid = ((PJTextField)c).validateText();
				try 
				{
					// getValue is called only when validation failed, and its result is discarded;
					// any TKOutOfRangeException it raises is printed.
					if(!valid)
					{
						if(c instanceof IntegerField)
							((IntegerField)c).getValue();
						if(c instanceof FloatField)
							((FloatField)c).getValue();
					}
				}
				catch (TKOutOfRangeException toore) 
				{
					toore.printStackTrace();
				}
			}
			
			return valid;
	    }
	    
	    /****
	      * Sets the layout of the advance panel for setting
		  * hairpin and self dimer parameters
	      */
	    private JPanel advancePanel() 
	    {
	    	JLabel itsTm3EndLbl = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
			itsTm3EndLbl.setDisplayedMnemonic(KeyEvent.VK_P);
			// Binding each label to its field lets the label mnemonics (P and S) move focus to
			// that field.
			itsTm3EndLbl.setLabelFor(itsHairpin3EndDGlimTextFld);
			
			// For DG limits 3 Prime End
		    JLabel		itsSelfDimerDG3EndDGLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
		    itsSelfDimerDG3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		    itsSelfDimerDG3EndDGLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
		    
			// Labels and fields sit in separate one-column grids placed side by side, so each
			// label lines up with its field row.
			JPanel itsLabelPanel1 = new JPanel(new GridLayout(0,1));
			itsLabelPanel1.add(itsTm3EndLbl);
		    itsLabelPanel1.add(itsSelfDimerDG3EndDGLbl);
			
			JPanel Tm3EndLimitPanel =  new JPanel(new FlowLayout(FlowLayout.LEFT));
			Tm3EndLimitPanel.add(itsHairpin3EndDGlimTextFld);
			Tm3EndLimitPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
			
			// For DG limits 3 Prime Ends
		    JPanel selfDimerDG3EndDGLimitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		    selfDimerDG3EndDGLimitPanel.add(itsSelfDimer3EndDGlimTextFld);
		    selfDimerDG3EndDGLimitPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		    
			
			JPanel wrapperPanel1 = new JPanel(new GridLayout(0,1));
			wrapperPanel1.add(Tm3EndLimitPanel);
		    wrapperPanel1.add(selfDimerDG3EndDGLimitPanel);
			
			JPanel itsLimitsPanel = new JPanel();
			itsLimitsPanel.setLayout(new BoxLayout(itsLimitsPanel, BoxLayout.X_AXIS));
		    itsLimitsPanel.add(itsLabelPanel1);
		    itsLimitsPanel.add(wrapperPanel1);
		    itsLimitsPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL")));
		    
	    	JPanel main = new JPanel(new BorderLayout());
	    	main.add(itsLimitsPanel,BorderLayout.CENTER);
	    	main.add(btnPanel(),BorderLayout.SOUTH);
	    	return main;
	    }
	    
	    private JPanel btnPanel()
	    {
	        JButton default_Btn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
	        default_Btn.setMnemonic(KeyEvent.VK_D);
	        // Sharing itsBtnListener sends Default clicks to actions, which matches them by the
	        // DIALOG_BUTTON_DEFAULT command.
	        default_Btn.addActionListener(itsBtnListener);
	        
	        char[] char_array = {'H','D'};
	        int[] accepted_key_array = {KeyEvent.VK_ESCAPE};
	        
	        // These ignore settings go to the focus manager shared by the dialog's fields.
	        itsTKFldFocusManager.setIgnoreChars(char_array);
	        itsTKFldFocusManager.setIgnoreKeyEvents(accepted_key_array);
	        itsCancelBtn.addMouseListener(new TKFldMouseListener());
	        itsHelpBtn.addMouseListener(new TKFldMouseListener());
	        default_Btn.addMouseListener(new TKFldMouseListener());
	        
	    	JPanel itsButtonPanel = new JPanel();
            // The grid has six columns for five components; the empty label is a spacer between
            // Default and OK.
            itsButtonPanel.setLayout(new GridLayout(1,6,5,0));
            itsButtonPanel.add(default_Btn);
            itsButtonPanel.add(new JLabel());
          	itsButtonPanel.add(itsOkBtn);
          	itsButtonPanel.add(itsCancelBtn);
          	itsButtonPanel.add(itsHelpBtn);
          	itsButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
	            
            default_Btn.setDefaultCapable(false);
            return itsButtonPanel;
	    }
	    
	    protected void actions(ActionEvent e)
	    {

	    	if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
	    	{
	    		// itsOption is set before dispose, so showAdvanceParamDlg returns 0 once it is
	    		// unblocked.
	    		itsOption = 0;
	    		setValues();
	    		dispose();
	    	}
	    	if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
	    	{
	    		
	    		try
	    		{
	    			// Unlike the outer dialog's help, this opens the help file at the
	    			// advanced-parameter index passed in.
	    			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile,itsInternalHelpIndex);
	    			itsHelpDialog.showHelp();
	    		}
	    		catch(Exception ex)
	    		{
	    			ex.printStackTrace();
	    		}
	    	}
	        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
	    	{
	    		defaultAdvValues();
	    	}
	    }
	    
	    /****
	      * Returns the component on which focus is to be initialized
	      *  @return the hairpin 3' end DG field
	      */
	    
	    protected Component getIntiatorComponent()
	    {
	    	return itsHairpin3EndDGlimTextFld;
	    }
	}
	/**
	 * One instance is attached to each tag-type radio button; it keeps itsTAGType, the combo's
	 * enabled state and itsAvailableTags in line with the chosen family.
	 */
	class TAGTypeRBItemListener implements ItemListener
	{
		/**
		 * Handles the action on xTag and magplex tag radio buttons
		 * @param ie action event on radio buttons 
		 */
		public void itemStateChanged(ItemEvent ie)	
		{
			// Runs for both selection and deselection of the source button; the button group
			// deselects the old button before selecting the new one, so the new button's branch
			// runs last and its settings stand.
			if(ie.getSource().equals(itsxTagRBtn))
			{
				// Resetting to index 0 can fire the combo listener while itsTAGType still holds
				// the old type, so the count is recomputed below after the type is updated.
				itsInstrumentNameCombo.setSelectedIndex(0);
				itsTAGType=1;
				LinkedHashMap TAGDBMap = ((PPTopFrame)(itsParentFrame)).getFlexTagManager().getTagDBMap(itsInstrumentNameCombo.getSelectedItem().toString(),itsTAGType, itsOligoCount);
    			if(null != TAGDBMap && !TAGDBMap.isEmpty())
    				itsAvailableTags = TAGDBMap.size()-1;
				
				itsInstrumentNameCombo.setEnabled(false);
				itsxTagRBtn.grabFocus();
			}
			else if(ie.getSource().equals(itsMAGPlexTagRBtn))
			{
				itsInstrumentNameCombo.setSelectedIndex(0);
				itsTAGType=2;
				LinkedHashMap TAGDBMap = ((PPTopFrame)(itsParentFrame)).getFlexTagManager().getTagDBMap(itsInstrumentNameCombo.getSelectedItem().toString(),itsTAGType, itsOligoCount);
    			if(null != TAGDBMap && !TAGDBMap.isEmpty())
    				itsAvailableTags = TAGDBMap.size()-1;
				
				// Only MagPlex lets the user pick an instrument library; focus moves to the combo
				// so the choice can be made at once.
				itsInstrumentNameCombo.setEnabled(true);
				itsInstrumentNameCombo.grabFocus();
			}
		}
	}

	/**
	 * Returns true if it is allowed to select tags already selected/used in project.
	 * @return Returns the isAllowRepeatedTags.
	 */
	public boolean isAllowRepeatedTags() {
		// Meaningful only after OK with an over-limit prompt; see how the OK handler sets it.
		return isAllowRepeatedTags;
	}

	/**
	 * @return Returns the itsAvailableTags.
	 */
	public int getAvailableTags()
	{
		// Tag DB map size minus one from the most recent non-empty lookup, for the current family
		// and library.
		return itsAvailableTags;
	}
	
	/**
	 * Returns the integer constant associated with the TAG type
	 * @return 1 or 2 depending on TAG type
	 */
	public int getTAGType()
	{
		// Set again from the radio buttons when OK is pressed, so after OK it reflects the final
		// selection.
		return itsTAGType;
	}
}
