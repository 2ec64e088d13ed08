/*
 * Shows a dialog for editing primer and primer-pair search settings, with every numeric field
 * pre-filled from a PrimerParameters object and bounded by that object's range and default values.
 * The constructor stores the help names and the parameter object, then builds fields, panels and
 * layout in that order. The Tm and Ta radio buttons switch which target and tolerance fields can
 * be edited. On OK, the focused field is checked, all field values are written back into the same
 * parameter object the caller passed in, and the advanced-search dialog applies its own values to
 * it. The Default button resets the fields, and the Advance buttons open one shared advanced
 * dialog on panel 0 or 1.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class EditSequenceAndManualSearchParameterDlg extends PAbstractDlg
{
	/**
	 * Column count that setColumns gets for every numeric field created in initPrimerParamPanels,
	 * including the SNP distance field.
	 */
	public static final int COL_WIDTH=6;  // width of number input fields
	
	/**
	 * Passed as the last constructor argument of all four FloatField instances: target Ta, target
	 * Tm and both tolerances.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Equals the literal index 0 that actions passes to the advanced dialog for the Primer button;
	 * PRIMER_PAIR_PARAM equals the index 1 used for the Primer Pair button.
	 */
	public static final int PRIMER_PARAM=0;
	public static final int PRIMER_PAIR_PARAM=1;
	private final int LENGTH_RANGE = 25;
	
	private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
	private JButton itsPairAdvBtn;
	private JButton itsReactionCondBtn;
	private JRadioButton itsOptTARadioBtn;
	private JRadioButton itsOptTMRadioBtn;
	private FloatField itsTargetTATextFld;
	private FloatField itsTargetTMTextFld;
	private FloatField itsTaToleranceTextFld;
	private FloatField itsTmToleranceTextFld;
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	private IntegerField itsPrimerNoTxtFld;
	/**
	 * The constructor points this and itsEvalPrimerParams at the same object, so every edit made
	 * in setValues lands in the caller's parameter object.
	 */
	private PrimerParameters itsActualPrimerParams;
	private PrimerParameters itsEvalPrimerParams;
	/**
	 * Built once in initPrimerParamPanels around the same parameter object. Both Advance buttons
	 * and setValues reuse this one instance.
	 */
	private AdvancePrimerSearchDlg itsAdvanceDlg;
	private JLabel itsTmPlusMinusLbl;
	private JLabel itsTaPlusMinusLbl;
	private JLabel itsTmDgrLbl;
	private JLabel itsTaDgrLbl;
	private JLabel itsLenRangeFromLbl;
	private JLabel itsLenRangeToLbl;
	private JLabel itsLenRangeBPLbl;
	private JLabel itsAmpliconLenRangeFromLbl;
	private JLabel itsAmpliconLenRangeToLbl;
	private JLabel itsAmpliconLenRangeBPLbl;
	private JLabel itsAlternatePrimerPairsLbl;
	private JPanel itsPrimerParamPanel;
	private JPanel itsPrimerPairParamPanel;
	private JPanel itsBtnPanel;
	private int itsMinValue;
	private int itsMaxValue;

	//included for help  files
	private String itsAdvPrimerSearchHelpFile = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	private String itsHelpFileName;	
	/**
	 * Kept only for callers through getPrimerSearchType and setPrimerSearchType; no other code in
	 * this class reads it.
	 */
	private int itsPrimerSearchType = 16;
	private final int COL_SIZE = 6;	
	private IntegerField itsMaxBasesFromSnpTextFld;
	private JLabel itsMaxBasesFromSnpLbl;
	/**
	 * Fixed at construction. It decides whether the SNP distance field and its label start
	 * enabled, and whether setValues copies that field into the parameters.
	 */
	private boolean isSNPSelected = false;
	
	/**
	 * Help names and parameters are assigned before initializeComponents because
	 * initPrimerParamPanels reads them to build the fields and the advanced dialog.
	 */
	public EditSequenceAndManualSearchParameterDlg(TopFrame parentFrame, SYBRGreenPrimerParams primerParam,boolean isSNPSelected,String helpFileName, String advPrimerSearchHelpFile, String advPrimerSearchHelpIndex)
	{
		super(parentFrame,MenuBundle.getValue("PRIMER_PARAMETRS_LABEL"));		
		itsHelpFileName = helpFileName;
		itsAdvPrimerSearchHelpFile = advPrimerSearchHelpFile;
		itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;
		itsEvalPrimerParams=primerParam;
		itsActualPrimerParams = itsEvalPrimerParams;
		this.isSNPSelected = isSNPSelected;
		// Builds every field and panel; setLayout runs after it because it only places the panels
		// created here.
		initializeComponents();
		setLayout();
		pack();
	}
	/**
	 * Stacks the primer panel above the primer-pair panel in the centre, with the button row below
	 * them.
	 */
	protected void setLayout()
	{
		JPanel paramsPanel=new JPanel();
		paramsPanel.setLayout(new BoxLayout(paramsPanel,BoxLayout.Y_AXIS));
		JPanel extraPanel = new JPanel();	
		extraPanel.setLayout(new BoxLayout(extraPanel,BoxLayout.Y_AXIS));
		paramsPanel.add(itsPrimerParamPanel);
		paramsPanel.add(itsPrimerPairParamPanel);
		getContentPane().add(paramsPanel, BorderLayout.CENTER);
		getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * super.initializeComponents runs before the inherited itsBtnListener, itsOkBtn, itsCancelBtn
	 * and itsHelpBtn are used here and in btnPanel.
	 */
	protected void initializeComponents()
	{
		super.initializeComponents();
		// Created before primerPanel, which places this button next to the primer Advance button.
		itsReactionCondBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_REACTION"));
		itsReactionCondBtn.setMnemonic(KeyEvent.VK_R);
		itsReactionCondBtn.addActionListener(itsBtnListener);
		// Must run before primerPanel and primerPairPanel, since those panels add the fields and
		// labels it creates; otherwise those references would still be null.
		initPrimerParamPanels();	
		itsPrimerParamPanel=primerPanel();
		itsPrimerPairParamPanel=primerPairPanel();
		itsBtnPanel=btnPanel();
		// The Advance buttons are created in initPrimerParamPanels, so their listeners can only be
		// attached after that call.
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		// Stops either Advance button from taking over the root pane's default-button role for the
		// Enter key.
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
	}
	
	/**
	 * Each numeric field is built from the parameter object's current value, its LR and UR values
	 * and its default, in that argument order. Any exception thrown partway through is only
	 * printed, and the fields not yet created stay null.
	 */
	protected void initPrimerParamPanels()
	{
		try
		  {			
			itsTmPlusMinusLbl=new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl=new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl=new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl=new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			// Shares the same parameter object, so values applied by the advanced dialog and by
			// setValues end up in one place.
			itsAdvanceDlg= new AdvancePrimerSearchDlg(itsEvalPrimerParams,this,itsAdvPrimerSearchHelpFile,
				itsAdvPrimerSearchHelpIndex,false);
			itsPrimerAdvBtn=new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPairAdvBtn=new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
			itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
			// set the action command is used to decide which advance dialog
			// needs to be opened
			itsPrimerAdvBtn.setActionCommand("Primer");
			// actions compares against these literal strings, so they must stay in step with the
			// checks there.
			itsPairAdvBtn.setActionCommand("Primer Pair");
			
			itsMinPrimerLenTextFld=new IntegerField(itsActualPrimerParams.getMinLength(),
				itsActualPrimerParams.getMinLengthLR(),
				itsActualPrimerParams.getMinLengthUR(),
				itsActualPrimerParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);
			
			itsMaxPrimerLenTextFld=new IntegerField(itsActualPrimerParams.getMaxLength(),
				itsActualPrimerParams.getMaxLengthLR(),
				itsActualPrimerParams.getMaxLengthUR(),
				itsActualPrimerParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);
			
			itsTargetTATextFld=new FloatField(itsActualPrimerParams.getIdealTa(),
				itsActualPrimerParams.getIdealTaLR(),
				itsActualPrimerParams.getIdealTaUR(),
				itsActualPrimerParams.getIdealTaDefault(),
				MAX_DIGITES);
			itsTargetTATextFld.setColumns(COL_WIDTH);
			itsTargetTATextFld.validateOnFocusLost(true);
			
			itsTargetTMTextFld=new FloatField(itsActualPrimerParams.getIdealTm(),
				itsActualPrimerParams.getIdealTmLR(),
				itsActualPrimerParams.getIdealTmUR(),
				itsActualPrimerParams.getIdealTmDefault(),
				MAX_DIGITES);
			itsTargetTMTextFld.setColumns(COL_WIDTH);
			itsTargetTMTextFld.validateOnFocusLost(true);
			
			itsTaToleranceTextFld= new FloatField(itsActualPrimerParams.getTaTolrence(),
				itsActualPrimerParams.getTaTolrenceLR(),
				itsActualPrimerParams.getTaTolrenceUR(),
				itsActualPrimerParams.getDefaultTaTolrence(),MAX_DIGITES);
			itsTaToleranceTextFld.setColumns(COL_WIDTH);
			itsTaToleranceTextFld.validateOnFocusLost(true);
			
			itsTmToleranceTextFld= new FloatField(itsActualPrimerParams.getTmTolerance(),
				itsActualPrimerParams.getTmToleranceLR(),
				itsActualPrimerParams.getTmToleranceUR(),
				itsActualPrimerParams.getTmToleranceDefault(),MAX_DIGITES);
			itsTmToleranceTextFld.setColumns(COL_WIDTH);
			itsTmToleranceTextFld.validateOnFocusLost(true);			
			
			itsOptTARadioBtn=new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
			itsOptTMRadioBtn=new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
			ButtonGroup tmTaGroup=new ButtonGroup();
			tmTaGroup.add(itsOptTARadioBtn);
			tmTaGroup.add(itsOptTMRadioBtn);
			// The labels and the Tm/Ta fields already exist here. They must, because selecting a
			// radio button fires this listener, which enables or disables them.
			TATMRBListener listener=new TATMRBListener();
			itsOptTARadioBtn.addItemListener(listener);
			itsOptTMRadioBtn.addItemListener(listener);
			// Example: when getOptimizeTm is true, the Tm button is selected, and the Tm target
			// and tolerance fields become enabled with a white background while the Ta pair is
			// disabled and shown in the dialog background.
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
			setPrimerTMTextFldEnabled(itsActualPrimerParams.getOptimizeTm());
			itsMinProductTextFld=new IntegerField(itsActualPrimerParams.getMinProductLen(),
				itsActualPrimerParams.getMinProductLenLR(),
				itsActualPrimerParams.getMinProductLenUR(),
				itsActualPrimerParams.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(COL_WIDTH);
			itsMinProductTextFld.validateOnFocusLost(true);
			
			itsMaxProductTextFld=new IntegerField(itsActualPrimerParams.getMaxProductLen(),
				itsActualPrimerParams.getMaxProductLenLR(),
				itsActualPrimerParams.getMaxProductLenUR(),
				itsActualPrimerParams.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(COL_WIDTH);
			itsMaxProductTextFld.validateOnFocusLost(true);
			itsPrimerNoTxtFld=new IntegerField(itsActualPrimerParams.getAlternateOligoCount(),
				itsActualPrimerParams.getAltOligoCountLR(),
				itsActualPrimerParams.getAltOligoCountUR(),
				itsActualPrimerParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(COL_WIDTH);
			itsPrimerNoTxtFld.validateOnFocusLost(true);
			// Range errors from the SNP distance field are caught here on their own, separately
			// from the enclosing catch.
			try {
				itsMaxBasesFromSnpTextFld =new IntegerField(itsActualPrimerParams.getMaxBasesFromSnp(),
				itsActualPrimerParams.getMaxBasesFromSnpLR(),
				itsActualPrimerParams.getMaxBasesFromSnpUR(),
				itsActualPrimerParams.getMaxBasesFromSnpDefault());
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			itsMaxBasesFromSnpTextFld.validateOnFocusLost(true);
			itsMaxBasesFromSnpTextFld.setColumns(COL_WIDTH);
			itsMaxBasesFromSnpLbl=new JLabel(MenuBundle.getValue("MAX_BASES_FROM_SNP_LBL"));
			itsMaxBasesFromSnpLbl.setDisplayedMnemonic(KeyEvent.VK_U);
			itsMaxBasesFromSnpLbl.setLabelFor(itsMaxBasesFromSnpTextFld );
			// The SNP field and label are disabled only when SNP is not selected; otherwise they
			// keep their enabled state.
			if(!isSNPSelected){
				itsMaxBasesFromSnpTextFld.setEnabled(isSNPSelected);
				itsMaxBasesFromSnpLbl.setEnabled(isSNPSelected);
			}
		 }
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds three three-row columns so that each row lines up: Tm radio, target Tm with its ±
	 * label, Tm tolerance; Ta radio, target Ta, Ta tolerance; length label, minimum length,
	 * maximum length with its bp label.
	 */
	private JPanel primerPanel()
	{
		itsLenRangeFromLbl=new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		itsLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLenRangeFromLbl.setLabelFor(itsMinPrimerLenTextFld);
		itsLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsLenRangeToLbl.setLabelFor(itsMaxPrimerLenTextFld);
		JPanel tmTaRadioBtnPanel = new JPanel(new GridLayout(3,1));
		tmTaRadioBtnPanel.add(itsOptTMRadioBtn);
		tmTaRadioBtnPanel.add(itsOptTARadioBtn);
		tmTaRadioBtnPanel.add(itsLenRangeFromLbl);		
		JPanel targetTMTaPanel = new JPanel(new GridLayout(3,1));		
		JPanel tmTGTFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		tmTGTFldPnl.add(itsTargetTMTextFld);
		tmTGTFldPnl.add(itsTmPlusMinusLbl);
		JPanel taTGTFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTGTFldPnl.add(itsTargetTATextFld);
		taTGTFldPnl.add(itsTaPlusMinusLbl);
		JPanel lengthrangePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lengthrangePnl.add(itsMinPrimerLenTextFld);
		lengthrangePnl.add(itsLenRangeToLbl);
		targetTMTaPanel.add(tmTGTFldPnl);
		targetTMTaPanel.add(taTGTFldPnl);
		targetTMTaPanel.add(lengthrangePnl);
		JPanel tmSDPanel=new JPanel(new GridLayout(3,1));
		JPanel tmTlrncFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmTlrncFldPnl.add(itsTmToleranceTextFld);
		tmTlrncFldPnl.add(itsTmDgrLbl);
		JPanel taTlrncFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		taTlrncFldPnl.add(itsTaToleranceTextFld);
		taTlrncFldPnl.add(itsTaDgrLbl);		
		JPanel maxLengthRangePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxLengthRangePnl.add(itsMaxPrimerLenTextFld);
		itsLenRangeBPLbl=new JLabel(MenuBundle.getValue("BP_LBL"));
		maxLengthRangePnl.add(itsLenRangeBPLbl);
		tmSDPanel.add(tmTlrncFldPnl);
		tmSDPanel.add(taTlrncFldPnl);
		tmSDPanel.add(maxLengthRangePnl);		
		JPanel mainPanel=new JPanel();
		// Because the row count is fixed at 1, GridLayout ignores the column count. The four
		// children, including the blank spacer panel, therefore sit in four equal columns.
		mainPanel.setLayout (new GridLayout(1,3));
		mainPanel.add(tmTaRadioBtnPanel);
		mainPanel.add(new JPanel());
		mainPanel.add(targetTMTaPanel);
		mainPanel.add(tmSDPanel);
		JPanel advancedBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		advancedBtnPnl.add(itsReactionCondBtn);
		advancedBtnPnl.add(itsPrimerAdvBtn);
		JPanel primerParamPanel=new JPanel(new BorderLayout());
		primerParamPanel.add(mainPanel,BorderLayout.CENTER);	
		primerParamPanel.add(advancedBtnPnl, BorderLayout.SOUTH);
		primerParamPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return primerParamPanel;	
	}
	        
	/**
	 * Lays out a label column beside a field column, both with rows that grow as needed. The
	 * labels are SNP distance, amplicon range and a blank; the fields are the SNP field, the
	 * minimum-to-maximum amplicon fields, and the Advance button row.
	 */
	private JPanel primerPairPanel()
	{   
		JPanel maxBasesFromSnpFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxBasesFromSnpFldPnl.add(itsMaxBasesFromSnpTextFld);
		itsAmpliconLenRangeToLbl=new JLabel(MenuBundle.getValue("TO_LBL")+" ");
		itsAmpliconLenRangeToLbl.setLabelFor(itsMaxProductTextFld);
		itsAlternatePrimerPairsLbl=new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		itsAlternatePrimerPairsLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsAlternatePrimerPairsLbl.setLabelFor(itsPrimerNoTxtFld);
		JPanel ampliconRLPnl= new JPanel(new FlowLayout(FlowLayout.LEFT));
		ampliconRLPnl.add(itsMinProductTextFld);
		ampliconRLPnl.add(itsAmpliconLenRangeToLbl);
		// A fixed 17-pixel gap separates the "to" label from the maximum amplicon field.
		ampliconRLPnl.add(Box.createHorizontalStrut(17));
		ampliconRLPnl.add(itsMaxProductTextFld);
		itsAmpliconLenRangeBPLbl=new JLabel(MenuBundle.getValue("BP_LBL")+" ");
		ampliconRLPnl.add(itsAmpliconLenRangeBPLbl);  //bp is added here
		JPanel ampliconPrimerLableFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ampliconPrimerLableFldPnl.add(itsPrimerNoTxtFld);
		JPanel primerLablePanel = new JPanel(new GridLayout(0,1));
		primerLablePanel.add(itsMaxBasesFromSnpLbl );
		itsAmpliconLenRangeFromLbl=new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		itsAmpliconLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsAmpliconLenRangeFromLbl.setLabelFor(itsMinProductTextFld);
		primerLablePanel.add(itsAmpliconLenRangeFromLbl );
		// The blank label fills the third row so that the label column has as many rows as the
		// field column, whose third row holds the Advance button.
		primerLablePanel.add(new JLabel(" "));
		JPanel advancedBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		advancedBtnPnl.add(itsPairAdvBtn);
		JPanel mainPanel = new JPanel(new GridLayout(0,1));
		
		mainPanel.add(maxBasesFromSnpFldPnl);
		mainPanel.add(ampliconRLPnl);
		mainPanel.add(advancedBtnPnl);

		
		JPanel mainPanel1 = new JPanel();
		mainPanel1.setLayout(new BoxLayout(mainPanel1,BoxLayout.Y_AXIS));
		mainPanel1.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
		JPanel mainPanel2= new JPanel();
		mainPanel2.setLayout(new GridLayout(1,2));
		mainPanel2.add(primerLablePanel);
		mainPanel2.add(mainPanel);
		
		mainPanel1.add(mainPanel2);
		JPanel primerPairpanel= new JPanel(new BorderLayout());
		primerPairpanel.add(mainPanel1,BorderLayout.NORTH);		
		return primerPairpanel;
	}
	
	/**
	 * Gives OK and Help the preferred, minimum and maximum size of Cancel so the three right-hand
	 * buttons match. Default sits alone on the left.
	 */
	private JPanel btnPanel()
	{
		Dimension d= itsCancelBtn.getPreferredSize();
		itsHelpBtn.setPreferredSize(d);
		itsHelpBtn.setMinimumSize(d);
		itsHelpBtn.setMaximumSize(d);
		itsOkBtn.setPreferredSize(d);
		itsOkBtn.setMinimumSize(d);
		itsOkBtn.setMaximumSize(d);
		itsDefaultButton=new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		itsDefaultButton.addActionListener(itsBtnListener);
		itsDefaultButton.setDefaultCapable(false);
		JPanel leftPanel=new JPanel();
		leftPanel.add(itsDefaultButton);
		JPanel rightPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightPanel.add(itsOkBtn);		
		rightPanel.add(itsCancelBtn);
		rightPanel.add(itsHelpBtn);
		JPanel btnPanel2=new JPanel();
		btnPanel2.setLayout(new BorderLayout());
		btnPanel2.add(leftPanel,BorderLayout.WEST);
		btnPanel2.add(rightPanel,BorderLayout.EAST);
		return btnPanel2;
	}
	
	/**
	 * Resets each field to its own stored default and the radio buttons to the parameter object's
	 * default Tm choice. Nothing is written to the parameters until OK runs setValues. A range
	 * error stops the resets that remain.
	 */
	public void defaultValues()
	{			
		try 
		{
			// Selecting a radio button fires TATMRBListener, which also switches which target and
			// tolerance fields are enabled.
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getDefaultOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getDefaultOptimizeTm());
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
		catch (TKOutOfRangeException e) 
		{
			e.printStackTrace();
		}
	
	}

	/**
	 * Reloads the fields from the parameter object's current values, discarding unsaved edits. If
	 * a stored value is out of range, the reload stops at that field.
	 */
	public void updateValues()
	{
		try 
		{
			itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
			itsTargetTMTextFld.setValue(itsActualPrimerParams.getIdealTm());
			itsTargetTATextFld.setValue(itsActualPrimerParams.getIdealTa());
			itsTmToleranceTextFld.setValue(itsActualPrimerParams.getTmTolerance());
			itsTaToleranceTextFld.setValue(itsActualPrimerParams.getTaTolrence());
			itsMinPrimerLenTextFld.setValue(itsActualPrimerParams.getMinLength());
			itsMaxPrimerLenTextFld.setValue(itsActualPrimerParams.getMaxLength());
			itsPrimerNoTxtFld.setValue(itsActualPrimerParams.getAlternateOligoCount());
			itsMinProductTextFld.setValue(itsActualPrimerParams.getMinProductLen());
			itsMaxProductTextFld.setValue(itsActualPrimerParams.getMaxProductLen());
		} 
		catch (TKOutOfRangeException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Routes button clicks by action command. The two Advance buttons use fixed strings, while the
	 * other buttons are matched by their localized bundle labels, because a JButton's action
	 * command defaults to its text.
	 */
	protected void actions(ActionEvent e)
	{
		String space=System.getProperty("space");
		if(e.getActionCommand().equals("Primer"))
		{
			// The advanced dialog opens only if the focused field passes validation. Afterwards
			// focus goes back to whichever target field is active.
			if(checkBounds()){
				itsAdvanceDlg.setIsEnabledTextFields(true,0);
				itsAdvanceDlg.showAdvanceParamDlg(0);	
				if(itsOptTMRadioBtn.isSelected())
				{
					itsTargetTMTextFld.grabFocus();
				}
				else
				{
					itsTargetTATextFld.grabFocus();
				}
			}
		}			
		if(e.getActionCommand().equals("Primer Pair"))
		{
			if(checkBounds()){
				itsAdvanceDlg.setIsEnabledTextFields(true,1);
				// Index 1 selects the primer-pair part of the advanced dialog, and focus then
				// returns to the minimum amplicon field.
				itsAdvanceDlg.showAdvanceParamDlg(1);	
				itsMinProductTextFld.grabFocus();
			}
		} 
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			// The dialog closes and itsOption is set to 0 only when every value was accepted; on
			// failure it stays open for correction.
			if(setValues()==true)
			{
				this.dispose();
				itsOption=0;
			}				
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{				      
		    defaultValues();
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{				      
			try {				
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Each click builds a new reaction-condition dialog from the application's current
		// reaction conditions.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_REACTION")))
		{
			ReactionConditionDlg dlg = new ReactionConditionDlg(itsParentFrame,
					itsParentFrame.getApp().getReactionConditions());			
			dlg.showDlg();
		}
	}

	/**
	 * Validates the focused field, then copies each field into the shared parameter object and
	 * lets the advanced dialog apply its values. It returns false on a bounds failure or a range
	 * error. A range error thrown partway leaves the setters that already ran in effect.
	 */
	private boolean setValues()
	{
		try 
		{			
			if (!checkBounds()) 
			{		
				return false;
			}
		   	// The SNP flag is always written, but the distance is copied only when SNP is
		   	// selected, so the disabled field's value never overwrites the stored one.
		   	itsActualPrimerParams.setSnpSpecificEvaluate(isSNPSelected);
		   	if(isSNPSelected){
		   		itsActualPrimerParams.setMaxBasesFromSnp(itsMaxBasesFromSnpTextFld.getValue());
			}
			// Both the Tm and Ta targets and tolerances are saved whichever radio button is
			// selected; only the optimize-Tm flag records the choice.
			itsActualPrimerParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());					   
			itsActualPrimerParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsActualPrimerParams.setIdealTa(itsTargetTATextFld.getValue());
			itsActualPrimerParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsActualPrimerParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			itsActualPrimerParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsActualPrimerParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			itsActualPrimerParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsActualPrimerParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsActualPrimerParams.setMaxProductLen(itsMaxProductTextFld.getValue());		
			// These four settings are forced to fixed values on every OK, whatever they held
			// before.
			itsActualPrimerParams.setEntireSeq(false);
			itsActualPrimerParams.setSearchLocation(5);
			itsActualPrimerParams.setAvoidCHomology(false);
			itsActualPrimerParams.setAvoidTemplateStruct(false);
			// this is for advance parameters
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
    * Returns the same object that was passed to the constructor, now holding any values saved by
    * OK.
    */
   public PrimerParameters getPrimerParameters()
   {
   	return itsActualPrimerParams;
   }
	
	public int getPrimerSearchType()
	{
		return itsPrimerSearchType;		
	}

	public void setPrimerSearchType(int searchType)
	{
		itsPrimerSearchType = searchType;		
	}
	
	/**
	 * Validates only the component that currently has focus, and returns true whenever the focus
	 * owner is not a PJTextField, for example when a button holds focus.
	 */
	private boolean checkBounds()
	{
		boolean result=true;
		Component c=this.getFocusOwner();
		
		if(c instanceof PJTextField)
		{
			result=((PJTextField)c).validateText();
			try
			{
				if(!result)
				{
					if(c instanceof IntegerField)
					{
						int value=((IntegerField)c).getValue();
					}
					if(c instanceof FloatField)
					{
						float value=((FloatField)c).getValue();
					}
				}
			}
			catch (TKOutOfRangeException e) 
			{
				e.printStackTrace();
			}
		}
		return result;
	}
		
	/**
	 * true makes the Tm target and tolerance fields and their labels editable, with a white
	 * background, and greys out the Ta counterparts with the dialog background. false does the
	 * reverse.
	 */
	private void setPrimerTMTextFldEnabled( boolean enabled )
	{
		itsTmPlusMinusLbl.setEnabled(enabled);
		itsTmDgrLbl.setEnabled(enabled);
		itsTargetTMTextFld.setEnabled(enabled);
		itsTmToleranceTextFld.setEnabled(enabled);
		itsTargetTATextFld.setEnabled(!enabled);
		itsTaToleranceTextFld.setEnabled(!enabled);
		itsTaPlusMinusLbl.setEnabled(!enabled);
		itsTaDgrLbl.setEnabled(!enabled);
		
		if( enabled )
		{
			itsTargetTMTextFld.setBackground(Color.white);
			itsTmToleranceTextFld.setBackground(Color.white);
			itsTargetTATextFld.setBackground(this.getBackground());
			itsTaToleranceTextFld.setBackground(this.getBackground());
		}
		else
		{
			itsTargetTMTextFld.setBackground(this.getBackground());
			itsTmToleranceTextFld.setBackground(this.getBackground());
			itsTargetTATextFld.setBackground(Color.white);
			itsTaToleranceTextFld.setBackground(Color.white);			
		}
	}

	/**
	 * Acts only on SELECTED events, so the DESELECTED event that the button group fires for the
	 * other button is ignored. It identifies the button by comparing its text with the same bundle
	 * labels used to create it.
	 */
	private class TATMRBListener implements ItemListener
	{
  		public void itemStateChanged(ItemEvent e)
		{
			if( e.getStateChange() == ItemEvent.SELECTED  &&
				e.getSource() instanceof JRadioButton )
			{
				JRadioButton btn = (JRadioButton)e.getSource();
				
				if( btn.getText().equals( MenuBundle.getValue("TARGET_TA_RADIOBTN") ))
					setPrimerTMTextFldEnabled( false );
				else if( btn.getText().equals( MenuBundle.getValue("TARGET_TM_RADIOBTN")  ))
					setPrimerTMTextFldEnabled( true );
			}
  		}
	}
	/**
	 * Returns the same object as getPrimerParameters, because both fields point at it.
	 */
	public Object getParameters() {
		return itsEvalPrimerParams;
	}
	
	private PrimerParameters readPrimerParam() 
	{ 
		SYBRGreenPrimerParams sybPrimerParams=null; 
   		sybPrimerParams=new SYBRGreenPrimerParams();
	   	return sybPrimerParams;
	}	
}
