/*
 * Builds and runs a dialog that collects template-structure search settings for the selected
 * sequence: a base range, a folding temperature, an e-mail address and a launch-result flag.
 * Depending on the application mode, it also collects a primer type or a strand choice. Each
 * constructor loads the last saved TemplateStructParameter from a serialized file in the data
 * folder before building any widget, because every widget takes its initial value from that
 * object. In mode 0 a radio pair swaps the active parameter object between a standard and a NASBA
 * instance held in a two-slot list, carrying the folding temperature across. Pressing Search
 * validates the fields, enforces a span of 50 to 1200 bases, copies the widget values into the
 * active object and writes it back to disk, along with the e-mail address, which a later session
 * uses as a fallback.
 */
package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.common.tempstruct.data.TemplateStructParameterNASBA;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class TemplateStructSearchDlg extends PAbstractDlg{

	/**
	 * Column widths for the accession and range fields, the folding temperature field and the
	 * e-mail field.
	 */
	private final int COL_SIZE = 8;
	private final int TEMP_COL_SIZE = 4;
	private final int EMAIL_FIELD_COL_SIZE = 18;

	/**
	 * The parameter object the widgets read from and write into; loaded in readParam, replaced by
	 * the NASBA listener when the primer type changes, and returned by getSecStructParam.
	 */
	private TemplateStructParameter itsTemplateStructParam;

	private StringField				itsAccessionNoField;
	private FloatField				itsFoldingTempField;
	IntegerField					itsSeqFromField;
	private IntegerField			itsSeqToField;
	private EmailIDField 			itsEmaiIdField;
	private JButton					itsDefaultButton;
	private JCheckBox				itsLaunchResult;
	private SelectedSeqInfo			itsSelectedSeqInfo;
	private String					itsHelpFileName	= "";
	private JRadioButton			itsSenseRButton;
	private JRadioButton			itsAntiSenseRButton;
	private JRadioButton 			itsBothStrandButton;
	private ButtonGroup				itsStrandTypeRBtnGrp;
	private JLabel					aAccessionNoLbl ;
	private JPanel					aAccessionNoLblPnl;


	private JRadioButton itsStdPrimersRBtn,itsNASBAPrimersRBtn;
	/**
	 * Indexes into itsParamObjList: slot 0 holds the standard-primer parameters, slot 1 the NASBA
	 * ones.
	 */
	private final int STD_MODE   = 0;
	private final int NASBA_MODE = 1;
	private ArrayList itsParamObjList = new ArrayList();
	public  TopFrame itsTopFrame ;
	/**
	 * Read only by setStrandTypeArray; when false, it yields the short one- or two-entry strand
	 * arrays instead of the three- or six-entry ones.
	 */
	boolean isUMUTAvailable = true;

	//TSS : int to set the cpg island range in redirection mode
	int itsCpGStartRange = -1;
	int itsCpGEndRange = -1;
	/**
	 * Strand code preselected from the caller: 2 selects sense, 3 antisense, 4 both; -1 keeps the
	 * choice derived from the saved parameters.
	 */
	int itsStrandTypeRedirect = -1;

	/**
	 * itsTopFrame must be set before readParam, which asks the app for its mode, and readParam
	 * must run before initializeComponents, which reads itsTemplateStructParam for every initial
	 * widget value.
	 */
	public TemplateStructSearchDlg(TopFrame topFrame,
			SelectedSeqInfo selectedSeqInfo, String helpFile){
		super(topFrame,TemplateStructBundle.getValue( "TEMPLATE_STRUCT_SEARCH_DLG_TITLE"));
		itsTopFrame = topFrame ;
		itsHelpFileName = helpFile;
		readParam();
		itsSelectedSeqInfo = selectedSeqInfo;		
		initializeComponents();
		setLayout();
		pack();
	}

	/**
	 * Same sequence as the first constructor, but it also records isUMUTAvailable, which is read
	 * only when the strand array is built on Search.
	 */
	public TemplateStructSearchDlg(TopFrame topFrame,
			SelectedSeqInfo selectedSeqInfo, String helpFile, boolean isUMUTAvailable){
		super(topFrame,TemplateStructBundle.getValue( "TEMPLATE_STRUCT_SEARCH_DLG_TITLE"));
		itsTopFrame = topFrame ;
		itsHelpFileName = helpFile;
		readParam();
		this.isUMUTAvailable = isUMUTAvailable;
		itsSelectedSeqInfo = selectedSeqInfo;		
		initializeComponents();
		setLayout();
		pack();
	}

	/**
	 * The redirect strand and range values must be stored before initializeComponents, which reads
	 * them to preselect a strand button and, in mode 8, to fill the range fields; with the other
	 * constructors they stay -1.
	 */
	public TemplateStructSearchDlg(TopFrame topFrame,
			SelectedSeqInfo selectedSeqInfo, String helpFile, boolean isUMUTAvailable, int itsStrandTypeRedirect, int itsCpGStartRange, int itsCpGEndRange){
		super(topFrame,TemplateStructBundle.getValue( "TEMPLATE_STRUCT_SEARCH_DLG_TITLE"));
		itsTopFrame = topFrame ;
		itsHelpFileName = helpFile;
		readParam();
		this.isUMUTAvailable = isUMUTAvailable;
		itsSelectedSeqInfo = selectedSeqInfo;
		this.itsCpGEndRange = itsCpGEndRange;
		this.itsCpGStartRange = itsCpGStartRange;
		this.itsStrandTypeRedirect = itsStrandTypeRedirect;
		initializeComponents();
		setLayout();
		pack();
	}


	/**
	 * Before any widget is made, the two-slot list is filled so the loaded object sits in the slot
	 * matching its NASBA flag and the other slot gets a fresh default of the other kind; the
	 * primer-type listener later swaps between these two.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		if(this.itsTemplateStructParam.isNASBARdBtnSelected()){
			itsParamObjList.add(new TemplateStructParameter()); // --treated as std primers
			itsParamObjList.add(itsTemplateStructParam); // --treated as nasba primers
		}
		else{
			itsParamObjList.add(itsTemplateStructParam) ;          // --treated as std primers
			itsParamObjList.add(new TemplateStructParameterNASBA()); // --treated as nasba primers
		}

		itsLaunchResult = new JCheckBox(TemplateStructBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		itsLaunchResult.setSelected(itsTemplateStructParam.isResultLaunch());
		itsLaunchResult.setMnemonic(KeyEvent.VK_L);
		// initialize StringField for Accession field
		itsAccessionNoField = new StringField();
		itsAccessionNoField.setColumns(COL_SIZE);
		itsAccessionNoField.setText(itsSelectedSeqInfo.getAccNo());
		
		// A saved strand type of 3 starts with antisense selected. Otherwise both sense and
		// both-strand are created selected; a ButtonGroup deselects a selected button added when
		// it already has a selection, so sense stays selected and both-strand does not.
		boolean chkCurRed = true;
		if(itsTemplateStructParam.getStrandType() == 3)
			chkCurRed = false;
		itsSenseRButton = new JRadioButton(TemplateStructBundle.getValue("SENSE_STRAND"),chkCurRed);
		itsSenseRButton.setMnemonic(KeyEvent.VK_N);
		itsAntiSenseRButton = new JRadioButton(TemplateStructBundle.getValue("ANTISENSE_STRAND"),!chkCurRed);
		itsAntiSenseRButton.setMnemonic(KeyEvent.VK_A);
		itsBothStrandButton = new JRadioButton(TemplateStructBundle.getValue("BOTH_STRAND"),chkCurRed);
		itsBothStrandButton.setMnemonic(KeyEvent.VK_B);
		itsStrandTypeRBtnGrp = new ButtonGroup();
		itsStrandTypeRBtnGrp.add(itsSenseRButton);
		itsStrandTypeRBtnGrp.add(itsAntiSenseRButton);
		itsStrandTypeRBtnGrp.add(itsBothStrandButton);
		
		// A redirect value overrides the saved choice; values other than 2, 3 and 4 leave the
		// buttons as set above.
		if(itsStrandTypeRedirect!=-1){
			if(itsStrandTypeRedirect == 3){
				itsAntiSenseRButton.setSelected(true);
			}
			else if(itsStrandTypeRedirect == 2)
				itsSenseRButton.setSelected(true);
			else if(itsStrandTypeRedirect == 4)
				itsBothStrandButton.setSelected(true);
		}
		
		// initialize IntegerField for Sequence From and Sequence To fields
		try{   
			int seqStart = 1;
			int seqEnd = -1;
			
			// In mode 8 the range comes from the redirect arguments, capped at 1200 bases from the
			// start: start 100 and end 2000 give a span of 1901, so the end becomes 100 + 1200 - 1
			// = 1299. Otherwise the range runs from 1 to the sequence length, at most 1200.
			if(itsTopFrame.getApp().getAppMode() == 8){
				// Redirection: the selected start and end range is set here
				seqStart = itsCpGStartRange;
				seqEnd = itsCpGEndRange;
				int range = seqEnd - seqStart + 1;
				if(range > 1200){
					seqEnd = seqStart + 1200 - 1;
				}
			}
			else{
				seqStart = 1;
				seqEnd = itsSelectedSeqInfo.getSeqLength();
				seqEnd = Math.min(seqEnd,1200);
			}
			
			// Both range fields are bounded by 1 and the sequence length; the To field gets the
			// shorter of the sequence length and 1200 as its last argument. validateOnFocusLost
			// makes each field check its text when it loses focus.
			itsSeqFromField = new IntegerField(seqStart, 1,
					itsSelectedSeqInfo.getSeqLength(),1);
			itsSeqFromField.setColumns(COL_SIZE);
			itsSeqFromField.validateOnFocusLost(true);
			// initialize FloatField for Folding Temperature
			itsFoldingTempField = new FloatField(itsTemplateStructParam.getFoldingTemperature(),
					0.0F, 100.0F, 55.0F, 4);
			itsFoldingTempField.setColumns(TEMP_COL_SIZE);
			itsFoldingTempField.validateOnFocusLost(true);
			itsSeqToField = new IntegerField(seqEnd, 1,
					itsSelectedSeqInfo.getSeqLength(),Math.min(itsSelectedSeqInfo.getSeqLength(),1200));
			itsSeqToField.setColumns(COL_SIZE);
			itsSeqToField.validateOnFocusLost(true);

		}catch(Exception e){
			e.printStackTrace();
		}
		// initialize EmailField for Email ID
		itsEmaiIdField = new EmailIDField();
		itsEmaiIdField.setText(itsTemplateStructParam.getEmailAddress());
		itsEmaiIdField.setColumns(EMAIL_FIELD_COL_SIZE);

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// The Default button's preferred size is the reference; OK, Cancel and Help are sized to
		// it so all four buttons match.
		itsDefaultButton.setPreferredSize(itsDefaultButton.getPreferredSize());
		// actions matches the OK button by this search label, since a button's action command
		// defaults to its text.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsOkBtn.setPreferredSize(itsDefaultButton.getPreferredSize());		
		itsCancelBtn.setPreferredSize(itsDefaultButton.getPreferredSize());		
		itsHelpBtn.setMinimumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());		
		itsHelpBtn.setPreferredSize(itsDefaultButton.getPreferredSize());		

		setButtonsListener();

		// The accession number is read-only and painted with the dialog's background.
		itsAccessionNoField.setEditable(false);
		itsAccessionNoField.setBackground(getBackground());

		setMnemonics();
		// Each time the window is activated, focus returns to the From field.
		addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent we)
			{
				itsSeqFromField.requestFocus();
			}
		});
	}



	/**
	 * The primer-type panel is added only in mode 0, so itsStdPrimersRBtn and itsNASBAPrimersRBtn
	 * stay null in every other mode; defaultValues and setParam check the mode before reading
	 * them.
	 */
	protected void setLayout() {

		if(itsTopFrame.getApp().getAppMode() == 0)
			getContentPane().add(createRBtnPanel(), BorderLayout.NORTH);
		getContentPane().add(accessionNoPanel(), BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel createRBtnPanel(){

		itsStdPrimersRBtn = new JRadioButton(MenuBundle.getValue( "STD_PRIMERS"), true);
		itsNASBAPrimersRBtn = new JRadioButton(MenuBundle.getValue( "NASBA_PRIMERS"), false);

		// The initial selection follows the saved NASBA flag; the listeners are attached
		// afterwards, so these calls trigger no parameter swap.
		if(itsTemplateStructParam.isNASBARdBtnSelected()){
			itsNASBAPrimersRBtn.setSelected(true);
			itsStdPrimersRBtn.setSelected(false);
		}
		else{
			itsStdPrimersRBtn.setSelected(true);
			itsNASBAPrimersRBtn.setSelected(false);
		}
		ButtonGroup BtnGroup = new ButtonGroup();
		BtnGroup.add(itsStdPrimersRBtn);
		BtnGroup.add(itsNASBAPrimersRBtn);
		// Each button gets its own listener instance, which acts only when its source button ends
		// up selected.
		itsStdPrimersRBtn.addItemListener(new NASBAItemListener() );
		itsNASBAPrimersRBtn.addItemListener(new NASBAItemListener() );

		itsStdPrimersRBtn.setMnemonic(KeyEvent.VK_S);
		itsNASBAPrimersRBtn.setMnemonic(KeyEvent.VK_N);
		JPanel innerpanel1 = new JPanel();
		innerpanel1.setLayout(new GridLayout(1,1));
		innerpanel1.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		//		  set a titled compound border on the innerpane1
		Border compound1 =
			BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(MenuBundle.getValue( "BLASTSRCH_B_TITLE")),
					innerpanel1.getBorder());

		innerpanel1.setBorder(compound1);

		// add the primer type radio buttons to inner panel 1
		innerpanel1.add(itsStdPrimersRBtn);
		innerpanel1.add(itsNASBAPrimersRBtn);

		return innerpanel1;
	}

	private JPanel createButtonPanel()
	{
		// Cancel, Default and Help are excluded from becoming the root pane's default button.
		itsCancelBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		JPanel defaultPanel =
			new JPanel(new FlowLayout(FlowLayout.LEFT));
		defaultPanel.add(itsDefaultButton);
		JPanel okCancelPanel =
		new JPanel();
		okCancelPanel.setLayout(new BoxLayout(okCancelPanel,BoxLayout.X_AXIS));
		okCancelPanel.add(itsOkBtn);
		okCancelPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		okCancelPanel.add(itsCancelBtn);
		okCancelPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		okCancelPanel.add(itsHelpBtn);
		okCancelPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		JPanel allPanel =
			new JPanel();
		allPanel.setLayout(new BorderLayout());
		allPanel.add(defaultPanel,
				BorderLayout.WEST);
		allPanel.add(okCancelPanel,
				BorderLayout.EAST);

		// The inherited focus manager is told to ignore these characters and the Escape key, and
		// one shared mouse listener goes on the Help and Default buttons.
		char[] ignoreChars = {'H','D'};
		int[] ignoreKeyEvents =
		{KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);

		TKFldMouseListener helpListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(helpListener);
		itsDefaultButton.addMouseListener(helpListener);
		return allPanel;
	}

	/**
	 * Builds the centre area: a row with the read-only accession number, the strand choice below
	 * it in mode 8 only, and the parameter panel beneath.
	 */
	private JPanel accessionNoPanel() {

		aAccessionNoLbl =
			new JLabel(MenuBundle.getValue( "ACCESSIONNUMBER_LABEL"));
		aAccessionNoLbl.setLabelFor(itsAccessionNoField);
		//	Create a FlowLayout panel for Accession Label with FlowLayout
		aAccessionNoLblPnl
		= new JPanel(new FlowLayout(FlowLayout.LEFT));
		aAccessionNoLblPnl.add(aAccessionNoLbl);

		//Create a FlowLayout panel for Accession Field with FlowLayout
		JPanel aAccessionNoFieldPnl =
			new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		aAccessionNoFieldPnl.add(itsAccessionNoField);

		//Create a single column GridLayout panel and add the Accession label panel in it
		JPanel accessionLabelPanel =new JPanel(new GridLayout(0,1));
		accessionLabelPanel.add(aAccessionNoLblPnl);

		JPanel strandTypePanel = new JPanel(new GridLayout());
		strandTypePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("CHOOSE_STRAND")));

		strandTypePanel.add(itsSenseRButton);
		strandTypePanel.add(itsAntiSenseRButton);
		strandTypePanel.add(itsBothStrandButton);

		//Create a single column GridLayout panel and add the Accession field panel in it
		JPanel accessionFldLabelPanel =new JPanel(new GridLayout(0,1));
		accessionFldLabelPanel.add(aAccessionNoFieldPnl);

		//Create a single column GridLayout panel
		//Add one empty label to Match length with Accession field panel

		JPanel accessionFldEmptyLabelPanel =new JPanel(new GridLayout(0,1));
		// A blank third column, sized from the To field and the accession field panel, pads out
		// the accession row.
		JLabel aEmptyFldLbl = new JLabel(" ");
		aEmptyFldLbl.setPreferredSize(itsSeqToField.getPreferredSize());
		accessionFldEmptyLabelPanel.add(aEmptyFldLbl);
		accessionFldEmptyLabelPanel.setPreferredSize(accessionFldLabelPanel.getPreferredSize());

		//Create a panel of BoxLayout of horizontal orientation and add three above accession label,field and label panel in it
		JPanel accessionPanel = new JPanel();
		accessionPanel.setLayout(new BoxLayout(accessionPanel,BoxLayout.X_AXIS));
		accessionPanel.add(accessionLabelPanel);
		accessionPanel.add(accessionFldLabelPanel);
		accessionPanel.add(accessionFldEmptyLabelPanel);
		JPanel accessionStrandPanel = new JPanel();
		//Create a panel of BorderLayout and add accession panel in NORTH and search param panel in CENTER
		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new BorderLayout());
		if(itsTopFrame.getApp().getAppMode() == 8){
			accessionStrandPanel.setLayout(new BoxLayout(accessionStrandPanel,BoxLayout.Y_AXIS));
			accessionStrandPanel.add(accessionPanel);			
			accessionStrandPanel.add(strandTypePanel);
			searchPanel.add(accessionStrandPanel, BorderLayout.NORTH);
		}
		else{
			searchPanel.add(accessionPanel, BorderLayout.NORTH);
		}
		searchPanel.add(searchParamPanel(), BorderLayout.CENTER);
		return searchPanel;
	}

	/**
	 * Labels and fields sit in two single-column grids whose rows follow the same order (range,
	 * temperature, e-mail), so each label faces its field row; the launch checkbox goes below
	 * both.
	 */
	private JPanel searchParamPanel()     {
		JLabel emailLbl 			  	= new JLabel(TemplateStructBundle.getValue( "EMAIL_ADDRS_LBL"));
		emailLbl.setLabelFor(itsEmaiIdField);
		emailLbl.setDisplayedMnemonic(KeyEvent.VK_E);

		JLabel seqRangeFLbl 		  	= new JLabel(TemplateStructBundle.getValue( "RANGE_LBL"));
		seqRangeFLbl.setLabelFor(itsSeqFromField);
		seqRangeFLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		// The range label takes the accession label panel's preferred size so the label columns of
		// both sections share a width.
		seqRangeFLbl.setPreferredSize(aAccessionNoLblPnl.getPreferredSize());


		JLabel foldingTempLbl 		= new JLabel(TemplateStructBundle.getValue( "FOLDING_TEMPERATURE_LBL"));
		foldingTempLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		foldingTempLbl.setLabelFor(itsFoldingTempField);

		//createing panel for the labels
		JPanel emailpanel 	= new JPanel(new	FlowLayout(FlowLayout.LEFT));
		emailpanel.add(emailLbl,0);
		emailpanel.setPreferredSize(new Dimension(seqRangeFLbl.getWidth(),itsEmaiIdField.getHeight()));
		JPanel seqrangepanel = new JPanel(new	FlowLayout(FlowLayout.LEFT));
		seqrangepanel.add(seqRangeFLbl,0);
		JPanel temppanel	= new JPanel(new	FlowLayout(FlowLayout.LEFT));
		temppanel.add(foldingTempLbl,0);
		JPanel labelPanel 	= new JPanel(new	GridLayout(0,1));
		labelPanel.add(seqrangepanel);
		labelPanel.add(temppanel);
		labelPanel.add(emailpanel);

		//     Create left sub-panelBox
		JPanel leftPanel 	= new JPanel(new	FlowLayout(FlowLayout.LEFT));
		
		//      Put each sequence range label & fields in its own container
		JPanel seqfromPanel = new JPanel(new	FlowLayout(FlowLayout.LEFT));
			seqfromPanel.add(itsSeqFromField);
		JLabel temppanel1 		= new JLabel(MenuBundle.getValue("TO_LBL"));
		seqfromPanel.add(temppanel1);
			seqfromPanel.add(itsSeqToField);

		JLabel bpLbl 		= new JLabel(MenuBundle.getValue("BP_LBL"));
		seqfromPanel.add(bpLbl);
		
		//    Put the email id container in its own container
		JPanel emailIdLblpanel = new JPanel(new	FlowLayout(FlowLayout.LEFT));
		emailIdLblpanel.add(itsEmaiIdField);

		//add the field containers to one column sub-panelBox
		JPanel columnPanel = new JPanel(new	GridLayout(0,1));
		columnPanel.add(seqfromPanel);
		JPanel tempFieldPanel = new JPanel(new	FlowLayout(FlowLayout.LEFT));
		JLabel  cDegreeLbl 		= new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		tempFieldPanel.add(itsFoldingTempField);
		tempFieldPanel.add(cDegreeLbl);
		columnPanel.add(tempFieldPanel);
		columnPanel.add(emailIdLblpanel);

		//add 2 column panelBoxs to main panal box
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
		
		leftPanel.add(labelPanel);
		leftPanel.add(columnPanel);

		JPanel emailpanel1 	= new JPanel(new	FlowLayout(FlowLayout.LEFT));
		emailpanel1.add(itsLaunchResult);

		JPanel paramMainPanel = new JPanel(new BorderLayout());
		paramMainPanel.add(leftPanel, BorderLayout.CENTER);
		paramMainPanel.add(emailpanel1,BorderLayout.SOUTH);
		// add a titled border
		paramMainPanel.setBorder(BorderFactory.createTitledBorder(TemplateStructBundle.getValue( "PARAMS_PANEL_TITLE")));

		return paramMainPanel;
	}


	private void setButtonsListener()
	{
		itsDefaultButton.addActionListener(itsBtnListener);
	}

	private void setMnemonics()
	{
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
	}

	/**
	 * Restores the range and temperature fields to the defaults they were built with and turns on
	 * result launching. In mode 0 with NASBA primers chosen the temperature is set to 41.0
	 * instead; in mode 8 the sense strand is reselected. The e-mail field is left unchanged.
	 */
	protected void defaultValues()
	{   
		itsLaunchResult.setSelected(true);
		try{        
			itsSeqFromField.setToDefaultValue();
			itsSeqToField.setToDefaultValue();
			if(itsTopFrame.getApp().getAppMode() == 0)
			{
				if ( itsNASBAPrimersRBtn.isSelected())
					itsFoldingTempField.setValue(41.0F);
				else if(itsStdPrimersRBtn.isSelected())
					itsFoldingTempField.setToDefaultValue();
			}
			else{
				itsFoldingTempField.setToDefaultValue();
			}
		}catch(TKOutOfRangeException e){
			e.printStackTrace();
		}
		if(itsTopFrame.getApp().getAppMode() == 8){
			itsSenseRButton.setSelected(true);
		}
	}

	/**
	 * Copies the widget values into the active parameter object and saves it; here it is called
	 * only from actions, after the fields and the range span have passed validation.
	 */
	protected void setParam() 
	{
		ReactionConditions aReactionConditions = 
			itsTopFrame.getApp().getReactionConditions();
		// Salt concentrations come from the application's current reaction conditions, not from
		// this dialog.
		float naConc 	= aReactionConditions.getMonovalentConc();
		float mgConc 	= aReactionConditions.getMgConc();
		itsTemplateStructParam.setEmailAddress(itsEmaiIdField.getText());
		if(itsTopFrame.getApp().getAppMode() == 0)
		{
			itsTemplateStructParam.setIsNASBARdBtnSelected(itsNASBAPrimersRBtn.isSelected());
		}
		// Range and temperature are converted from the fields' raw text through d rather than read
		// with getValue.
		itsTemplateStructParam.setRangeFrom(d.case_(itsSeqFromField.getText()));  

		itsTemplateStructParam.setRangeTo(d.case_(itsSeqToField.getText()));
		itsTemplateStructParam.setFoldingTemperature(d.if_(itsFoldingTempField.getText()));

		itsTemplateStructParam.setNaConc(naConc); 
		itsTemplateStructParam.setMgConc(mgConc);	

		// 1 = current strand, 2 = sense, 3 = antisense, 4 = both strands
		int strType = 1;
		// Outside mode 8 the strand type is always 1 and no strand array is set; in mode 8 the
		// selected button gives 2, 3 or 4, which also selects the array built by
		// setStrandTypeArray.
		if(itsTopFrame.getApp().getAppMode() == 8){
			if(itsSenseRButton.isSelected()){
				strType = 2;
			}
			else if(itsAntiSenseRButton.isSelected()){
				strType = 3;
			}
			else if(itsBothStrandButton.isSelected()){
				strType = 4;
			}

			itsTemplateStructParam.setStrandType(strType);
			setStrandTypeArray(strType);
		}
		else{
			itsTemplateStructParam.setStrandType(strType);
		}
		itsTemplateStructParam.setResultLaunch(itsLaunchResult.isSelected());
		// Writing here means the next dialog opened starts from these values.
		writeParam();
	}

	/**
	 * Dispatches on the action command, compared with the localized button labels.
	 */
	protected void actions(ActionEvent event) {

		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			// The e-mail field is checked first and gets focus if it fails; if a range or
			// temperature field fails, the method returns without a message.
			if(itsEmaiIdField.validateText()){
				if(itsSeqFromField.validateText() && itsSeqToField.validateText() && itsFoldingTempField.validateText()){
					// getting value in try block 
					int sf=0, st=0;
					try{
						sf=itsSeqFromField.getValue(); 
						st=itsSeqToField.getValue(); 

						// A reversed range is swapped in the fields: From 500 and To 100 become
						// 100 and 500, a span of 401 bases.
						if(sf > st){
							itsSeqFromField.setValue(st);
							itsSeqToField.setValue(sf);
							sf=itsSeqFromField.getValue(); 
							st=itsSeqToField.getValue(); 
						}
					}catch(TKOutOfRangeException e){}
					// The span counts both ends, so 1 to 50 gives 50, the smallest accepted, and 1
					// to 1200 the largest. If both reads above throw, sf and st stay 0, the span
					// is 1 and the error dialog is shown.
					int tot_bps = st - sf + 1; 
					if( tot_bps > 1200 ||
							tot_bps < 50 )
					{
						JOptionPane.showMessageDialog(this,
								TemplateStructBundle.getValue("INVALID_SEQ_RANGE_MSG")+
								50+" and "+1200+"."
								,TemplateStructBundle.getValue("INVALID_SEQ_RANGE_TITLE"),
								JOptionPane.ERROR_MESSAGE);
						itsSeqFromField.grabFocus();
					}else{
						// itsOption is set to 0 and the parameters are stored before the dialog is
						// disposed.
						itsOption = 0;
						setParam();
						dispose();
					}
				}
			}else{
				itsEmaiIdField.grabFocus();
			}
		}
		else if(event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
			defaultValues();
		}
		else if(event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try
			{
				itsHelpDialog =
					new HelpDialog(itsParentFrame,itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the folding temperature is carried between the standard and NASBA objects: saveValues
	 * stores the field into the outgoing object, and fillValues loads the incoming object's value
	 * into the field.
	 */
	public void saveValues() {
		try {
			itsTemplateStructParam.setFoldingTemperature(itsFoldingTempField.getValue());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	public void fillValues() {
		try {
			itsFoldingTempField.setValue(this.itsTemplateStructParam.getFoldingTemperature());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the saved parameters from the data folder under the working directory; any read
	 * failure is ignored and leaves the field null, replaced by a new default below.
	 */
	private void readParam()
	{
		try{
			ObjectInputStream aInputStream = new
			ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));
			itsTemplateStructParam = (TemplateStructParameter)aInputStream.readObject() ;
			aInputStream.close();
		}catch(Exception e){
		}
		
		// The NASBA choice exists only in mode 0, so in other modes a saved NASBA object has its
		// temperature reset to default and its flag cleared, which makes initializeComponents
		// place it in the standard slot.
		if((itsTopFrame.getApp().getAppMode() != 0) && (itsTemplateStructParam!=null) && itsTemplateStructParam.isNASBARdBtnSelected()){
			itsTemplateStructParam.setFoldingTemperatureToDef();
			itsTemplateStructParam.setIsNASBARdBtnSelected(false);
		}
		
		if(itsTemplateStructParam == null)
			itsTemplateStructParam = 
	       		new TemplateStructParameter();
		
		/*
		 * When no e-mail address is set, use the one stored in the misc file
		 */

		if(itsTemplateStructParam.getEmailAddress() == null || itsTemplateStructParam.getEmailAddress().trim().equals("")){
			itsTemplateStructParam.setEmailAddress(readEMail());
		}

	}

	/**
	 * Overwrites the parameter file with the active object, then the misc file with its e-mail; a
	 * failure on the first write skips the second and is not reported.
	 */
	private void writeParam()
	{
		try
		{
			ObjectOutputStream aOutputStream  = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));
			aOutputStream.writeObject(itsTemplateStructParam);
			aOutputStream.close();
			/*
			 * Also store the e-mail address in the misc file
			 */
			writeEmail(itsTemplateStructParam.getEmailAddress());
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Returns whichever object is active, which after a primer-type switch is the list entry for
	 * that type.
	 */
	public TemplateStructParameter getSecStructParam() 
	{
		return itsTemplateStructParam;
	}

	/**
	 * returns a flow layout with proper alignment.
	 * @return FlowLayout
	 */
	private FlowLayout getFlowLayout(){
		return  new FlowLayout(FlowLayout.LEFT, 5, 2);
	}


	protected Component getIntiatorComponent() {
		return itsSeqFromField;
	}

	/*
	 * EMAILING START HERE
	 */

	private String readEMail(){
		// Reads the EMAIL entry from the serialized map in the misc file; a missing file, a wrong
		// type or an absent key all yield an empty string, never null.
		String email = null;
		try{
			ObjectInputStream aInputStream = new
			ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator") +FileBundle.getValue("MISC_FILE")));
			HashMap infoMap = (HashMap) aInputStream.readObject() ;
			email = (String)infoMap.get("EMAIL");
			aInputStream.close();
		}catch(Exception e){
		}
		if (email == null)
			email = "";
		return email ;
	}
	private void writeEmail(String emailAddress)
	{
		try
		{
			// A new map is written each time, so afterwards the misc file holds only the EMAIL
			// entry.
			HashMap infoMap = new HashMap();
			ObjectOutputStream aOutputStream  = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("MISC_FILE")));

			infoMap.put("EMAIL", emailAddress);
			aOutputStream.writeObject(infoMap);
			aOutputStream.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/*
	 * EMAILING END HERE
	 */
	public class NASBAItemListener implements ItemListener{
		/**
		 * When the NASBA button becomes selected, the NASBA slot becomes active; any other source,
		 * which can only be the standard button, switches to the standard slot once selected.
		 * Deselection events are ignored, so each switch saves and fills once.
		 */
		public void itemStateChanged(ItemEvent event)
		{
			
			ItemSelectable sel = event.getItemSelectable();
			if(sel == itsNASBAPrimersRBtn){
				if(itsNASBAPrimersRBtn.isSelected()){
					saveValues();
					itsTemplateStructParam = (TemplateStructParameter)itsParamObjList.get(NASBA_MODE) ;
					fillValues();
				}
			}else{
				if(itsStdPrimersRBtn.isSelected()){
					saveValues();
					itsTemplateStructParam = (TemplateStructParameter)itsParamObjList.get(STD_MODE) ;
					fillValues();
				}
			}
		}
	}
	
	/**
	 * Sets the strand types to search for the chosen strand selection.
	 * @param strandType 2 = sense, 3 = antisense, 4 = both strands
	 */
	public void setStrandTypeArray(int strandType) {
		// Maps the strand choice to the codes stored on the parameter object: sense gives 2,
		// antisense 3, both 2 and 3. When isUMUTAvailable is true, 22 and 222 or 33 and 333 are
		// added, six entries for both. Any other value, such as 1, leaves the array null and null
		// is stored.
		int strTypeArray[] = null;
		if(strandType == 2){
			if(!isUMUTAvailable){
				strTypeArray = new int[1];
				strTypeArray[0] = 2;
			}
			else{
				strTypeArray = new int[3];
				strTypeArray[0] = 2;
				strTypeArray[1] = 22;
				strTypeArray[2] = 222;
			}
		}
		else if(strandType == 3){
			if(!isUMUTAvailable){
				strTypeArray = new int[1];
				strTypeArray[0] = 3;
			}
			else{
				strTypeArray = new int[3];
				strTypeArray[0] = 3;
				strTypeArray[1] = 33;
				strTypeArray[2] = 333;
			}
		}
		else if(strandType == 4){
			if(!isUMUTAvailable){
				strTypeArray = new int[2];
				strTypeArray[0] = 2;
				strTypeArray[1] = 3;
				
			}
			else{
				strTypeArray = new int[6];
				strTypeArray[0] = 2;
				strTypeArray[1] = 3;
				strTypeArray[2] = 22;
				strTypeArray[3] = 33;
				strTypeArray[4] = 222;
				strTypeArray[5] = 333;
			}
		}
		itsTemplateStructParam.setTempalteStrandArray(strTypeArray);
	}

}
