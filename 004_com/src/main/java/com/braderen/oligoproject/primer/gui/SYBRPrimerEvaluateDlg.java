/*
 * Shows a dialog for entering a sense primer, an antisense primer or both for SYBR Green
 * evaluation, along with primer and primer-pair search parameters. The constructor loads those
 * parameters from a serialized file in the data folder and builds bounded numeric fields from
 * them. On OK the entered values are checked and copied back into the same parameter object, which
 * is then written back to that file. The Advanced buttons open an AdvancePrimerSearchDlg that
 * edits that same parameter object. Construction order matters: the parameters and flags must
 * exist before initializeComponents, which must build the fields before the panel builders place
 * them.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.al.ALFileBundle;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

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
import javax.swing.JTextField;

/**
 * Builds on PAbstractDlg, whose OK, Cancel and Help buttons, button listener, parent frame, help
 * dialog and itsOption result field are used here but not declared in this class.
 */
public class SYBRPrimerEvaluateDlg extends PAbstractDlg {
	
	/**
	 * Bases each primer field accepts, in both cases; the getters upper-case whatever is typed.
	 */
	private final char[] ALLOWED_CHARS = new char[] {'A','T','G','C','N','a','t','g','c','n'};
	
	/**
	 * Width of columns in Primer Parameters.
	 */
	public static final int COL_WIDTH = 6;
	
	/**
	 * Passed as the last constructor argument of every FloatField in this dialog.
	 */
	private final int MAX_DIGITES = 6;
	
	/**
	 * Values passed to showAdvanceParamDlg to choose the parameter group; which one is used
	 * depends on the action command of the Advanced button that was pressed.
	 */
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;
	
	/**
	 * Indices into itsOligoTypeCmbBox, matching the order of the strings built in
	 * initializeComponents: sense, then antisense, then both; reordering those strings changes
	 * every check made against these constants.
	 */
	private final int EVAL_SENSE_PRIMER 	= 0;
	private final int EVAL_ANTISENSE_PRIMER = 1;
	private final int EVAL_BOTH 			= 2;
	
    private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
    private JButton itsPairAdvBtn;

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
     * The one parameter object this dialog reads at construction, shares with itsAdvanceDlg, fills
     * in setValues and serializes on OK.
     */
    private PrimerParameters itsEvalPrimerParams;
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

    private JPanel itsPrimerInputPanel; 
    private JPanel itsBtnPanel;
    private JTextField itsAccessionNumberFld;
    
    /**
     * Left package-private; each field holds one typed primer and gets the same
     * MIN_RANGE/MAX_RANGE bounds.
     */
    StringField itsSenseTxtFld;
    StringField itsAntiSenseTxtFld; 

    private String itsAccessionNumber;
	/**
	 * Read from MenuBundle; OK rejects a primer shorter than itsMinValue before doing anything
	 * else.
	 */
	private int itsMinValue;
	private int itsMaxValue;
    private String itsAdvPrimerSearchHelpFile = "";
    private String itsAdvPrimerSearchHelpIndex = "";
    private String itsHelpFileName;
    private JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	
    // whether template structure / cross homology searches were selected on the sequence
    private boolean isTemplateSearchedOnSeq;
    /**
     * Both flags also decide whether enableAvoidRegionsCheckBox may enable the matching check box.
     */
    private boolean isCHomologySearchedOnSeq;
    
    /**
     * Package-private; selecting an entry fires OligoTypeChangeListener and sets which primer
     * fields OK checks.
     */
    JComboBox itsOligoTypeCmbBox;

    // to add support of SNP specific evaluation in SYBRGreen primer evaluate
    private boolean isSnpSelectedOnSeq;
	/**
	 * Enabled only when SNP was selected on the sequence; its state is stored by setValues.
	 */
	private JCheckBox itsSNPCheckBox;
    /**
     * SYBRPrimerEvaluateDlg constructor.
     * @param parentFrame TopFrame
     */
    @SuppressWarnings("nls")
    public SYBRPrimerEvaluateDlg(TopFrame parentFrame, String aAccessionNumber, 
    		String aHelpFileName, boolean aIsTemplateSrcSelectedOnSeq, boolean aIsChSelectedOnSeq, boolean aIsSnpSelectedOnSeq)
    {
        // Calls the base dialog constructor with the localized title before any field of this
        // class is set.
        super(parentFrame, MenuBundle.getValue("MANUAL_SYBRPRIMER_DLG_TITLE"));
        itsAccessionNumber = aAccessionNumber;
        itsHelpFileName = aHelpFileName; 
            
        itsAdvPrimerSearchHelpFile   = ALFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX_1") + ".htm";
        itsAdvPrimerSearchHelpIndex = ALFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX_1");

        // Must run before initializeComponents, because every numeric field takes its current
        // value, bounds and default from this object.
        itsEvalPrimerParams = readPrimerEvalParam();
        // These flags are also read inside initializeComponents, so they must be assigned before
        // it runs.
        isTemplateSearchedOnSeq = aIsTemplateSrcSelectedOnSeq;
        isCHomologySearchedOnSeq = aIsChSelectedOnSeq;
        isSnpSelectedOnSeq = aIsSnpSelectedOnSeq;
        initializeComponents();
        // Layout can only follow initialization, since setLayout adds the panels that
        // initializeComponents creates.
        setLayout();
        pack();
        
        addWindowListener(new DialogWindowListener(this));
        
    }

	
	/**
	 * Method setLayout.
	 * 
	 */
	
	@SuppressWarnings("nls")
    protected void setLayout()
    {
		// Stacks the sections top to bottom: SNP option, primer input, primer parameters, then
		// primer-pair parameters, with the button row placed south.
		JPanel lTmpPanel = new JPanel();
		lTmpPanel.setLayout(new BoxLayout(lTmpPanel, BoxLayout.Y_AXIS));
		
		JPanel lSnpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lSnpPanel.setBorder(BorderFactory.createTitledBorder("Evaluate Options"));
		lSnpPanel.add(itsSNPCheckBox);
		
		lTmpPanel.add(lSnpPanel);
		
        lTmpPanel.add(itsPrimerInputPanel);
                
        lTmpPanel.add(itsPrimerParamPanel);
        lTmpPanel.add(itsPrimerPairParamPanel);
        
        getContentPane().add(lTmpPanel, BorderLayout.CENTER);
        getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Initialize the components.
     */
	@Override
	
    @SuppressWarnings("nls")
    protected void initializeComponents()
    {
        super.initializeComponents();
        
        // The stored SNP choice is honoured only when SNP was selected on the sequence; otherwise
        // the box is disabled and cleared, so setValues stores false.
        itsSNPCheckBox = new JCheckBox("Evaluate SNP specific primers");
        itsSNPCheckBox.setEnabled(isSnpSelectedOnSeq);
        if (isSnpSelectedOnSeq){
        	itsSNPCheckBox.setSelected(itsEvalPrimerParams.isSnpSpecificEvaluate());
        }else{
        	itsSNPCheckBox.setSelected(false);
        }
        
        // Integer.valueOf throws NumberFormatException if either bundle value is not an integer;
        // nothing here catches it.
        itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
		itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();
		
		itsAccessionNumberFld = new JTextField(18);
		itsAccessionNumberFld.setMinimumSize(new Dimension(150, 21));
		itsAccessionNumberFld.setMaximumSize(new Dimension(150, 21));
		itsAccessionNumberFld.setPreferredSize(new Dimension(150, 21));
		// Read-only display: disabled with black disabled text so it stays legible, and given the
		// dialog background so it does not look editable.
		itsAccessionNumberFld.setEditable(false);
		itsAccessionNumberFld.setEnabled(false);
    	itsAccessionNumberFld.setDisabledTextColor(Color.black);
		itsAccessionNumberFld.setText(itsAccessionNumber);
		itsAccessionNumberFld.setBackground(getBackground());
		
		itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue,itsMaxValue );
		itsSenseTxtFld.setColumns(18);
		itsSenseTxtFld.setShowCaps(true);
		itsSenseTxtFld.setMinimumSize(new Dimension(155, 21));
		itsSenseTxtFld.setMaximumSize(new Dimension(155, 21));
		itsSenseTxtFld.setPreferredSize(new Dimension(155, 21));
		
		itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS,itsMinValue, itsMaxValue );
		itsAntiSenseTxtFld.setColumns(18);
		itsAntiSenseTxtFld.setShowCaps(true);
		itsAntiSenseTxtFld.setMinimumSize(new Dimension(155, 21));
		itsAntiSenseTxtFld.setMaximumSize(new Dimension(155, 21));
		itsAntiSenseTxtFld.setPreferredSize(new Dimension(155, 21));
	    
		OligoTypeChangeListener oligoTypeListener = new OligoTypeChangeListener(this);
		// The order of these three labels fixes the meaning of EVAL_SENSE_PRIMER,
		// EVAL_ANTISENSE_PRIMER and EVAL_BOTH.
		String[] oligoStringArray = new String[]{MenuBundle.getValue("EVAL_SENSE_PRIMER_LBL"),
				MenuBundle.getValue("EVAL_ANTISENSE_PRIMER_LBL"),MenuBundle.getValue("EVAL_PRIMER_LBL")}; 
		itsOligoTypeCmbBox = new JComboBox(oligoStringArray);

		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_A);
        // These boxes mirror the searches already run on the sequence and start disabled; they can
        // be enabled only through enableAvoidRegionsCheckBox.
        itsAvoidTempStructChkBox.setSelected(isTemplateSearchedOnSeq);
        itsAvoidCHomologyChkBox.setSelected(isCHomologySearchedOnSeq);
        itsAvoidTempStructChkBox.setEnabled(false);
        itsAvoidCHomologyChkBox.setEnabled(false);
		
		// Must precede the panel builders below, which add these fields and buttons, and the
		// listener registration on the Advanced buttons.
		initPrimerParamPanels();
		
        itsPrimerInputPanel = manualPrimerPanel();
        itsPrimerParamPanel = primerPanel();
        itsPrimerPairParamPanel = primerPairPanel();
        itsBtnPanel = btnPanel();
        
        // Both Advanced buttons share the base listener and are told apart in actions() by their
        // action commands.
        itsPairAdvBtn.addActionListener(itsBtnListener);
        itsPrimerAdvBtn.addActionListener(itsBtnListener);
        itsOligoTypeCmbBox.addActionListener(oligoTypeListener);

        // Neither Advanced button can become the default button, so pressing Enter is not routed
        // to them.
        itsPrimerAdvBtn.setDefaultCapable(false);
        itsPairAdvBtn.setDefaultCapable(false);
        
        // Selecting index 0 after the listener is attached makes the combo box fire an action
        // event, so the listener also runs for the initial sense-only choice.
        itsOligoTypeCmbBox.setSelectedIndex(0);
    }
    
	
	/**
	 * Method initPrimerParamPanels.
	 * 
	 */

    @SuppressWarnings("deprecation")
    protected void initPrimerParamPanels()
    {
    	// Any exception here is printed and swallowed; fields not yet created stay null, and later
    	// code that uses them would then fail.
    	try{
            itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
            itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
            itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
            itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));	
    		
            // Multiplex is switched off on the shared parameters before the advanced dialog is
            // built from them.
            itsEvalPrimerParams.setMultiplex(false);
            // The advanced dialog receives the same parameter object, so its edits end up in what
            // OK saves.
            itsAdvanceDlg =  new AdvancePrimerSearchDlg(itsEvalPrimerParams, this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);

            itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
            // These action-command strings are exactly what actions() matches to open the advanced
            // dialog.
            itsPrimerAdvBtn.setActionCommand("Primer");
            
            itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
            itsPairAdvBtn.setActionCommand("Primer Pair");
    		
    		// Each IntegerField is built from the stored value, two bounds and a default;
    		// defaultValues later restores that default, and validateOnFocusLost checks the entry
    		// when focus leaves the field.
    		itsMinPrimerLenTextFld = new IntegerField(itsEvalPrimerParams.getMinLength(),itsEvalPrimerParams.getMinLengthLR(),
    				itsEvalPrimerParams.getMinLengthUR(),itsEvalPrimerParams.getMinLengthDefault());
    		itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
    		itsMinPrimerLenTextFld.validateOnFocusLost(true);

    		itsMaxPrimerLenTextFld = new IntegerField(itsEvalPrimerParams.getMaxLength(),itsEvalPrimerParams.getMaxLengthLR(),
    				itsEvalPrimerParams.getMaxLengthUR(),itsEvalPrimerParams.getMaxLengthDefault());
    		itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
    		itsMaxPrimerLenTextFld.validateOnFocusLost(true);

    		// FloatFields follow the same pattern for target temperatures and tolerances.
    		itsTargetTATextFld = new FloatField(itsEvalPrimerParams.getIdealTa(), 
    				itsEvalPrimerParams.getIdealTaLR(), itsEvalPrimerParams.getIdealTaUR(), 
    				itsEvalPrimerParams.getIdealTaDefault(), MAX_DIGITES);
    		itsTargetTATextFld.setColumns(COL_WIDTH);
    		itsTargetTATextFld.validateOnFocusLost(true);

    		itsTargetTMTextFld = new FloatField(itsEvalPrimerParams.getIdealTm(),
    				itsEvalPrimerParams.getIdealTmLR(), itsEvalPrimerParams.getIdealTmUR(),
    				itsEvalPrimerParams.getIdealTmDefault(), MAX_DIGITES);
    		itsTargetTMTextFld.setColumns(COL_WIDTH);
    		itsTargetTMTextFld.validateOnFocusLost(true);

    		itsTaToleranceTextFld = new FloatField(itsEvalPrimerParams.getTaTolrence(),itsEvalPrimerParams.getTaTolrenceLR(),
    				itsEvalPrimerParams.getTaTolrenceUR(),itsEvalPrimerParams.getDefaultTaTolrence(), MAX_DIGITES);
    		itsTaToleranceTextFld.setColumns(COL_WIDTH);
    		itsTaToleranceTextFld.validateOnFocusLost(true);

    		itsTmToleranceTextFld = new FloatField(itsEvalPrimerParams.getTmTolerance(),itsEvalPrimerParams.getTmToleranceLR(),
    				itsEvalPrimerParams.getTmToleranceUR(),itsEvalPrimerParams.getTmToleranceDefault(), MAX_DIGITES);
    		itsTmToleranceTextFld.setColumns(COL_WIDTH);
    		itsTmToleranceTextFld.validateOnFocusLost(true);

    		itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
    		itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);

    		itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
    		itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);

    		// Grouping the radio buttons keeps the Tm and Ta choices mutually exclusive.
    		ButtonGroup lOptTmOrTaBtnGr = new ButtonGroup();
    		lOptTmOrTaBtnGr.add(itsOptTARadioBtn);
    		lOptTmOrTaBtnGr.add(itsOptTMRadioBtn);

    		// The listener is attached before the initial selection, so it also receives that
    		// first item event.
    		TargetRadioItemListener listener = new TargetRadioItemListener(this);
    		itsOptTARadioBtn.addItemListener(listener);
    		itsOptTMRadioBtn.addItemListener(listener);

    		// Ta is selected whenever the stored parameters do not optimize Tm.
    		itsOptTARadioBtn.setSelected(!itsEvalPrimerParams.getOptimizeTm());
    		itsOptTMRadioBtn.setSelected(itsEvalPrimerParams.getOptimizeTm());

            // Set TM / TA text field enable
            setPrimerTMTextFldEnabled(itsEvalPrimerParams.getOptimizeTm());

    		// Amplicon range and alternate-pair count follow the same value, bounds and default
    		// pattern.
    		itsMinProductTextFld = new IntegerField(itsEvalPrimerParams.getMinProductLen(),
    				itsEvalPrimerParams.getMinProductLenLR(),itsEvalPrimerParams.getMinProductLenUR(),
    				itsEvalPrimerParams.getMinProductLenDefault());
    		itsMinProductTextFld.setColumns(COL_WIDTH);
    		itsMinProductTextFld.validateOnFocusLost(true);

    		itsMaxProductTextFld = new IntegerField(itsEvalPrimerParams.getMaxProductLen(),
    				itsEvalPrimerParams.getMaxProductLenLR(),itsEvalPrimerParams.getMaxProductLenUR(),
    				itsEvalPrimerParams.getMaxProductLenDefault());
    		itsMaxProductTextFld.setColumns(COL_WIDTH);
    		itsMaxProductTextFld.validateOnFocusLost(true);

    		itsPrimerNoTxtFld = new IntegerField(itsEvalPrimerParams.getAlternateOligoCount(),
    				itsEvalPrimerParams.getAltOligoCountLR(), itsEvalPrimerParams.getAltOligoCountUR(),
    				itsEvalPrimerParams.getAltOligoCountDefault());
    		itsPrimerNoTxtFld.setColumns(COL_WIDTH);
    		itsPrimerNoTxtFld.validateOnFocusLost(true);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * Method getSensePrimer.
     * @return String
     */
	@SuppressWarnings("nls")
    public String getSensePrimer()
    {
        // Upper-casing with Locale.ENGLISH keeps the conversion independent of the user's default
        // locale.
        return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Method getAntiSensePrimer.
     * @return String
     */
	@SuppressWarnings("nls")
    public String getAntiSensePrimer()
    {
        return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
    }
    
    /**
     * Builds the panel for entering the primers to evaluate.
     * @return JPanel
     */
	@SuppressWarnings("nls")
    private JPanel manualPrimerPanel()
    {
	    // Builds a two-column grid: labels on the left and controls on the right, in three rows
	    // for evaluate type, sense and antisense.
	    final JLabel accessionLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
	    accessionLbl.setLabelFor(itsAccessionNumberFld);
	    
	    final JLabel fivePrimeSenseLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
	    final JLabel threePrimeSenseLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
	    
	    final JLabel fivePrimeAntiLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
	    final JLabel threePrimeAntiLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
	    
		final JLabel senseLbl  = new JLabel();
		senseLbl.setText(MenuBundle.getValue("SENSE_PRIMER_LBL"));
		senseLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		senseLbl.setLabelFor(itsSenseTxtFld);
		
		final JLabel antiSenseLbl  = new JLabel();
		antiSenseLbl.setText(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
		antiSenseLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		antiSenseLbl.setLabelFor(itsAntiSenseTxtFld);
		
		final JPanel accessionNumberPanel = new JPanel();
		accessionNumberPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		accessionNumberPanel.add(accessionLbl);
		
		final JPanel senseLabelPanel = new JPanel();
		senseLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		senseLabelPanel.add(senseLbl);

		final JPanel antiSenseLabelPanel = new JPanel();
		antiSenseLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		antiSenseLabelPanel.add(antiSenseLbl);
		
		final JPanel accessionNumberFieldPanel = new JPanel();
		accessionNumberFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		accessionNumberFieldPanel.add(Box.createHorizontalStrut(10));
		accessionNumberFieldPanel.add(itsAccessionNumberFld);
		
		final JPanel sensePrimerPanel = new JPanel();
		sensePrimerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		sensePrimerPanel.add(fivePrimeSenseLbl);
		sensePrimerPanel.add(itsSenseTxtFld);
		sensePrimerPanel.add(threePrimeSenseLbl);

		final JPanel antiSensePrimerPanel = new JPanel();
		antiSensePrimerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		antiSensePrimerPanel.add(fivePrimeAntiLbl);
		antiSensePrimerPanel.add(itsAntiSenseTxtFld);
		antiSensePrimerPanel.add(threePrimeAntiLbl);
		
		final JPanel oligoTypeLbl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		final JLabel oligoTypeDlgLabel = new JLabel(TaqManBundle.getValue("EVALUATE_LBL"));
		oligoTypeDlgLabel.setLabelFor(itsOligoTypeCmbBox);
		oligoTypeDlgLabel.setDisplayedMnemonic(KeyEvent.VK_E);
		
		oligoTypeLbl.add(oligoTypeDlgLabel);
		
		final JPanel oligoCmbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		oligoCmbPanel.add(Box.createHorizontalStrut(10));
		// The combo box takes the sense field's preferred size so the right column lines up.
		itsOligoTypeCmbBox.setPreferredSize(new Dimension(itsSenseTxtFld.getPreferredSize().width,itsSenseTxtFld.getPreferredSize().height));
		oligoCmbPanel.add(itsOligoTypeCmbBox);
		
		
		// Panels to display the labels for components
		final JPanel manualLabelPanel = new JPanel(new GridLayout(0,1));
		manualLabelPanel.add(oligoTypeLbl);		
		manualLabelPanel.add(senseLabelPanel);
		manualLabelPanel.add(antiSenseLabelPanel);
		
		// Panels to display the components
		final JPanel manualPrimerPanel = new JPanel(new GridLayout(0,1));
		manualPrimerPanel.add(oligoCmbPanel);
		manualPrimerPanel.add(sensePrimerPanel);
		manualPrimerPanel.add(antiSensePrimerPanel);
		
		final JPanel manualPanel = new JPanel();
		manualPanel.setLayout(new GridLayout(1,0));
		manualPanel.add(manualLabelPanel);
		manualPanel.add(manualPrimerPanel);
		manualPanel.setBorder(BorderFactory.createTitledBorder("Evaluate"));
		return manualPanel;

    }
    

	/**
	 * Method primerPanel.
	 * 
	 */

	
	@SuppressWarnings({ "serial", "nls" })
    private JPanel primerPanel() 
	{ 
	    // set labels
		itsLenRangeFromLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		itsLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLenRangeFromLbl.setLabelFor(itsMinPrimerLenTextFld);

		itsLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		itsLenRangeToLbl.setLabelFor(itsMaxPrimerLenTextFld);

		// add radio buttons and labels
		final JPanel radioLabelPanel = new JPanel(new GridLayout(4,1));
		radioLabelPanel.add(itsOptTMRadioBtn);
		radioLabelPanel.add(itsOptTARadioBtn);
		radioLabelPanel.add(itsLenRangeFromLbl);
		// The blank cell keeps four rows so this column lines up with the column that holds the
		// Advanced button.
		radioLabelPanel.add(new JLabel());

		JPanel valuesPanel = new JPanel(new GridLayout(4,1));

		
		// Rows in valuesPanel and controlsPanel pair up: Tm target with Tm tolerance, Ta target
		// with Ta tolerance, and minimum length with maximum length.
		JPanel optPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		optPanel.add(itsTargetTMTextFld);
		optPanel.add(itsTmPlusMinusLbl);
		
		JPanel lidealPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lidealPanel.add(itsTargetTATextFld);
		lidealPanel.add(itsTaPlusMinusLbl);
		
        JPanel lenRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lenRangePanel.add(itsMinPrimerLenTextFld);
        lenRangePanel.add(itsLenRangeToLbl);

		// add target and minimum length fields
		valuesPanel.add(optPanel);
		valuesPanel.add(lidealPanel);
		valuesPanel.add(lenRangePanel);
        
		valuesPanel.add(new JLabel());
		
		// add advanced button panel
		final JPanel advancedPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
		advancedPanel.add(itsPrimerAdvBtn);
		
		// add another set of values
		final JPanel controlsPanel = new JPanel(new GridLayout(4,1));

		JPanel toleranceTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toleranceTmPanel.add(itsTmToleranceTextFld);
		toleranceTmPanel.add(itsTmDgrLbl);
		
		JPanel toleranceTaPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toleranceTaPanel.add(itsTaToleranceTextFld);
		toleranceTaPanel.add(itsTaDgrLbl);

		JPanel maxLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxLenPanel.add(itsMaxPrimerLenTextFld);
		
        // This label is created here, so enableComponentsState works only after primerPanel has
        // run.
        itsLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
        maxLenPanel.add(itsLenRangeBPLbl);
        
		// panel with 4 rows
		controlsPanel.add(toleranceTmPanel);
		controlsPanel.add(toleranceTaPanel);
		controlsPanel.add(maxLenPanel);
		controlsPanel.add(advancedPanel);
		
		// main panel
		JPanel lPrimerPanel = new JPanel();
		// With a nonzero row count GridLayout ignores the column argument, so the four components
		// added below get four equal columns, one of them an empty spacer.
		lPrimerPanel.setLayout(new GridLayout(1,3));
		
		lPrimerPanel.add(radioLabelPanel);
		lPrimerPanel.add(new JPanel());
		lPrimerPanel.add(valuesPanel);
		lPrimerPanel.add(controlsPanel);	
		
		lPrimerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));

		return lPrimerPanel;
    }

	/**
	 * Method primerPairPanel.
	 * 
	 */

	@SuppressWarnings({ "serial", "nls" })
    private JPanel primerPairPanel() 
	{
	    // set the labels and text fields with specified values
        itsAmpliconLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL")+" ");
        itsAmpliconLenRangeToLbl.setLabelFor(itsMaxProductTextFld);
        
        itsAlternatePrimerPairsLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
        itsAlternatePrimerPairsLbl.setDisplayedMnemonic(KeyEvent.VK_P);
        itsAlternatePrimerPairsLbl.setLabelFor(itsPrimerNoTxtFld);
        
        final JPanel amplionLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        amplionLenPanel.add(itsMinProductTextFld);
        amplionLenPanel.add(itsAmpliconLenRangeToLbl);
        amplionLenPanel.add(Box.createHorizontalStrut(17));
        amplionLenPanel.add(itsMaxProductTextFld);
        
        itsAmpliconLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL")+" ");
        amplionLenPanel.add(itsAmpliconLenRangeBPLbl);
        
        final JPanel altPrimerPairNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        altPrimerPairNoPanel.add(itsPrimerNoTxtFld);
        
        itsAmpliconLenRangeFromLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
        itsAmpliconLenRangeFromLbl.setDisplayedMnemonic(KeyEvent.VK_M);
        itsAmpliconLenRangeFromLbl.setLabelFor(itsMinProductTextFld);
        
        final JPanel primerPairLabel = new JPanel(new GridLayout(0,1));
        primerPairLabel.add(itsAmpliconLenRangeFromLbl);
        primerPairLabel.add(itsAlternatePrimerPairsLbl);
        // The blank third label keeps the label column level with the Advanced button row.
        primerPairLabel.add(new JLabel(" "));
        
        final JPanel advPrimerPair = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        advPrimerPair.add(itsPairAdvBtn);
        
        final JPanel pairPanel = new JPanel(new GridLayout(0,1));
        pairPanel.add(amplionLenPanel);
        pairPanel.add(altPrimerPairNoPanel);
        pairPanel.add(advPrimerPair);
        
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
        northPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
        
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridLayout(1,2));
        labelPanel.add(primerPairLabel);
        labelPanel.add(pairPanel);
        
        northPanel.add(labelPanel);
        // add this panel to a panel in border layout
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(northPanel, BorderLayout.NORTH);
        
        return panel;
    }
	
	/**
	 * Method btnPanel.
	 */
	private JPanel btnPanel() {

		// OK and Help are sized to Cancel's preferred size so the three buttons match.
		final Dimension preferredSize = itsCancelBtn.getPreferredSize();
		itsHelpBtn.setPreferredSize(preferredSize);
		itsHelpBtn.setMinimumSize(preferredSize);
		itsHelpBtn.setMaximumSize(preferredSize);
		itsOkBtn.setPreferredSize(preferredSize);
		itsOkBtn.setMinimumSize(preferredSize);
		itsOkBtn.setMaximumSize(preferredSize);

		// The Default button goes on the west side of the row, apart from OK, Cancel and Help on
		// the east.
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		itsDefaultButton.addActionListener(itsBtnListener);
		itsDefaultButton.setDefaultCapable(false);

		final JPanel defaultPnl = new JPanel();
		defaultPnl.add(itsDefaultButton);

		final JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);

		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);

		// now let's put all this in a panel
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(defaultPnl, BorderLayout.WEST);
		panel.add(btnPanel, BorderLayout.EAST);

		return panel;
	}	

    /**
     * Method getAvoidRegionsPanel.
     * 
     */
	
    private JPanel getAvoidRegionsPanel() 
    { 
    	// Puts both avoidance check boxes side by side.
    	JPanel avoidanceCheckBoxPanel = new JPanel();
    	avoidanceCheckBoxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    	avoidanceCheckBoxPanel.add(itsAvoidTempStructChkBox);
    	avoidanceCheckBoxPanel.add(itsAvoidCHomologyChkBox);
        
        return avoidanceCheckBoxPanel;
    }
	
	/**
	 * Method readPrimerEvalParam.
	 * Reads the saved evaluation parameters, or returns new defaults.
	 */
	
	private PrimerParameters readPrimerEvalParam()
	{		
		// Reads DATA_FILES_FOLDER/EvalSybrPrmP.dat under the working directory; any failure, such
		// as a missing file, an unreadable stream or a different stored class, is ignored and
		// leaves the value null.
		SYBRGreenPrimerParams lPrmrParam = null;
		try
		{
			ObjectInputStream LInp = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + 
		            System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") +
		                System.getProperty("file.separator") + "EvalSybrPrmP.dat")); //$NON-NLS-1$
			lPrmrParam = (SYBRGreenPrimerParams)LInp.readObject();
			LInp.close();
		}
		catch(Exception e)
		{
		}
		
		// A null result is replaced by a fresh SYBRGreenPrimerParams, so callers always receive an
		// object.
		if(lPrmrParam == null)
		{
			lPrmrParam = new SYBRGreenPrimerParams();
		}
		
		return lPrmrParam;
	}
		
	/**
	 * Method writePrimerEvalParam.
	 * Saves the evaluation parameters to the data file.
	 */

	private void writePrimerEvalParam()
	{
	    // Must match the file name read in readPrimerEvalParam, or saved settings are never loaded
	    // again.
	    final String lPPDatFileName = "EvalSybrPrmP.dat"; //$NON-NLS-1$
		
		try
		{
			// Overwrites any earlier file; IOException, including failure to serialize the object,
			// is only printed.
			ObjectOutputStream lOutStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + 
		            System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") +
		                System.getProperty("file.separator") + lPPDatFileName));
			lOutStream.writeObject(itsEvalPrimerParams);
			lOutStream.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

    /**
	 * Method defaultValues.
	 * Resets the fields to their default values.
	 */
    @SuppressWarnings("deprecation")
    public void defaultValues()
    {
        try
        {
            itsOptTARadioBtn.setSelected(itsEvalPrimerParams.getDefaultOptimizeTm());
            itsOptTMRadioBtn.setSelected(!itsEvalPrimerParams.getDefaultOptimizeTm());
            
            // Each field returns to the default it was given at construction; the parameter object
            // changes only when OK runs setValues.
            itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
            itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
            itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
            itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
            
    		// A TKOutOfRangeException from any setValue stops the remaining resets in this block.
    		itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
    		itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
            
    		itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
    		itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
    		itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
        }
        catch(TKOutOfRangeException e )
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Loads the fields from the current evaluation parameters.
     */
	@SuppressWarnings("deprecation")
    public void updateValues()
    {
		try
		{
	        // Loads the fields from the parameter object, the reverse of setValues; an
	        // out-of-range value stops the remaining updates.
	        itsOptTARadioBtn.setSelected(!itsEvalPrimerParams.getOptimizeTm());
	        itsOptTMRadioBtn.setSelected(itsEvalPrimerParams.getOptimizeTm());
	        
			itsTargetTMTextFld.setValue(itsEvalPrimerParams.getIdealTm());
			itsTargetTATextFld.setValue(itsEvalPrimerParams.getIdealTa());
	        itsTmToleranceTextFld.setValue(itsEvalPrimerParams.getTmTolerance());
	        itsTaToleranceTextFld.setValue(itsEvalPrimerParams.getTaTolrence());

			itsMinPrimerLenTextFld.setValue(itsEvalPrimerParams.getMinLength());
			itsMaxPrimerLenTextFld.setValue(itsEvalPrimerParams.getMaxLength());

			itsPrimerNoTxtFld.setValue(itsEvalPrimerParams.getAlternateOligoCount());
			itsMinProductTextFld.setValue(itsEvalPrimerParams.getMinProductLen());
			itsMaxProductTextFld.setValue(itsEvalPrimerParams.getMaxProductLen());			
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
    }
	
	/**
	 * Enables or disables the primer parameter components.
	 * @param aStateValue boolean
	 */
	@SuppressWarnings("deprecation")
    private void enableComponentsState(final boolean aStateValue) 
	{
        // Sets labels, buttons and all numeric fields to one enabled state.
        itsTmPlusMinusLbl.setEnabled(aStateValue);
		itsTaPlusMinusLbl.setEnabled(aStateValue);
        itsTmDgrLbl.setEnabled(aStateValue);
		itsTaDgrLbl.setEnabled(aStateValue);
		itsLenRangeFromLbl.setEnabled(aStateValue);
		itsLenRangeToLbl.setEnabled(aStateValue);
		itsLenRangeBPLbl.setEnabled(aStateValue);
		itsAmpliconLenRangeFromLbl.setEnabled(aStateValue);
		itsAmpliconLenRangeToLbl.setEnabled(aStateValue);
		itsAmpliconLenRangeBPLbl.setEnabled(aStateValue);
		itsAlternatePrimerPairsLbl.setEnabled(aStateValue);
		
		itsDefaultButton.setEnabled(aStateValue);
		itsPrimerAdvBtn.setEnabled(aStateValue);
		itsPairAdvBtn.setEnabled(aStateValue);
		itsOptTARadioBtn.setEnabled(aStateValue);
		itsOptTMRadioBtn.setEnabled(aStateValue);

        // Only the Tm or Ta pair matching the selected mode is changed; the other pair keeps the
        // disabled state given by setPrimerTMTextFldEnabled.
        if (itsOptTMRadioBtn.isSelected())
        {
    		itsTargetTMTextFld.setEnabled(aStateValue);
            itsTmToleranceTextFld.setEnabled(aStateValue);
        }
        if( itsOptTARadioBtn.isSelected())
        {
    		itsTargetTATextFld.setEnabled(aStateValue);
            itsTaToleranceTextFld.setEnabled(aStateValue);        	
        }
		
		itsMinPrimerLenTextFld.setEnabled(aStateValue);
		itsMaxPrimerLenTextFld.setEnabled(aStateValue);

		itsPrimerNoTxtFld.setEnabled(aStateValue);
		itsMinProductTextFld.setEnabled(aStateValue);
		itsMaxProductTextFld.setEnabled(aStateValue);
		
        // Editable fields get a white background and disabled ones the dialog background, using
        // the same mode check as above.
        if (aStateValue)
        {	
            if (itsOptTMRadioBtn.isSelected())
            {
                itsTargetTMTextFld.setBackground(Color.white);
                itsTmToleranceTextFld.setBackground(Color.white);
            }
            if( itsOptTARadioBtn.isSelected())
            {
                itsTargetTATextFld.setBackground(Color.white);
                itsTaToleranceTextFld.setBackground(Color.white);        	
            }                
            
            itsMinPrimerLenTextFld.setBackground(Color.white);
            itsMaxPrimerLenTextFld.setBackground(Color.white);

            itsPrimerNoTxtFld.setBackground(Color.white);
            itsMinProductTextFld.setBackground(Color.white);
            itsMaxProductTextFld.setBackground(Color.white);
        }
        else
        {
            if (itsOptTMRadioBtn.isSelected())
            {
                itsTargetTMTextFld.setBackground(getBackground());
                itsTmToleranceTextFld.setBackground(getBackground());
            }
            if( itsOptTARadioBtn.isSelected())
            {    
                itsTargetTATextFld.setBackground(getBackground());
                itsTaToleranceTextFld.setBackground(getBackground());
            }
            
            itsMinPrimerLenTextFld.setBackground(getBackground());
            itsMaxPrimerLenTextFld.setBackground(getBackground());

            itsPrimerNoTxtFld.setBackground(getBackground());
            itsMinProductTextFld.setBackground(getBackground());
            itsMaxProductTextFld.setBackground(getBackground());
        }
    }
	
	// Enables/disables the Avoid Regions check boxes
	private void enableAvoidRegionsCheckBox(boolean aStateValue)
	{
	        // A box can be enabled only if its search was run on the sequence; otherwise it stays
	        // disabled, and setValues then skips storing it.
	        if(isCHomologySearchedOnSeq)
	        {
		    	itsAvoidCHomologyChkBox.setEnabled(aStateValue);
	        }
	        if(isTemplateSearchedOnSeq)
	        {
		    	itsAvoidTempStructChkBox.setEnabled(aStateValue);
	        }
	}	
	
    /**
     * Handles action performed events.
     * @param aEvent ActionEvent
     */
    @SuppressWarnings("nls")
	protected void actions(final ActionEvent aEvent) {
		
		// Read from the system property named space and placed between the pieces of the
		// minimum-bases messages.
		final String space = System.getProperty("space");
		// The focused field is validated first; if it is out of range, the advanced dialog is not
		// opened. Focus then returns to the target field of the active mode.
		if (aEvent.getActionCommand().equals("Primer")) {
			if(checkBounds())
			{
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM, ALFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX_1"));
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
		if (aEvent.getActionCommand().equals("Primer Pair")) {
			if(checkBounds())
			{
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM, ALFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"));
				itsMinProductTextFld.grabFocus();
			}
		}

		// Stays true when both primers are evaluated, since only single-primer evaluation runs the
		// length check.
		boolean valid = true;

		// OK, Default and Help are recognized by comparing the action command with their localized
		// label text.
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// For example, if MIN_RANGE were 15, a 12-base sense primer shows an error, focuses
			// the sense field and returns without saving anything.
			if ((itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER ||itsOligoTypeCmbBox.getSelectedIndex() == EVAL_BOTH) &&
					itsSenseTxtFld.getText().length() < itsMinValue) {
				
        	    String msg = MSGBundle.getValue("MIN_BASES1")+ space
    			+itsMinValue+space +MSGBundle.getValue("SENSE_MIN_BASES2");

				JOptionPane.showMessageDialog(itsParentFrame, msg, AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				itsSenseTxtFld.grabFocus();
				return;
			}
			if((itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER ||itsOligoTypeCmbBox.getSelectedIndex() == EVAL_BOTH) &&
					itsAntiSenseTxtFld.getText().length() < itsMinValue) {
				
				String msg = MSGBundle.getValue("MIN_BASES1")+ space
	 			+itsMinValue + space +MSGBundle.getValue("ANTISENSE_MIN_BASES2");

				JOptionPane.showMessageDialog(itsParentFrame, msg, AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				itsAntiSenseTxtFld.grabFocus();
				return;
			}
			// Reversed ranges are swapped before validation, so a minimum of 30 with a maximum of
			// 18 becomes 18 to 30.
			swapFldVal(itsMinPrimerLenTextFld, itsMaxPrimerLenTextFld);
			swapFldVal(itsMinProductTextFld, itsMaxProductTextFld);
			
			if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER)
			{
				valid = validatePrimerLength(true);
			}
			else if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER)
			{
				valid = validatePrimerLength(false);
			}

			// The dialog closes, marks option 0 and writes the file only when validation and
			// setValues both succeed; otherwise it stays open with the entries intact.
			if (valid && setValues())
			{			
				dispose();
				itsOption = 0;
				writePrimerEvalParam();
			}
		}

		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}

		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try{
				// A new help dialog is built on every Help press from the file name given to the
				// constructor.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp(); 
			}catch(Exception e){
				e.printStackTrace();
			}
		}
}
    
    /**
     * Method setValues.
     * Copies the dialog values into the evaluation parameters.
     * @return false if a value is out of bounds
     */
    private boolean setValues()
    {
    	try{
    		// Checks the focused field first; if it is out of range, nothing is copied into the
    		// parameters.
    		if(!checkBounds())
    		{
    			return false;
    		}
    		
            itsEvalPrimerParams.setSnpSpecificEvaluate(itsSNPCheckBox.isSelected());
            itsEvalPrimerParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
    		itsEvalPrimerParams.setIdealTm(itsTargetTMTextFld.getValue());
    		itsEvalPrimerParams.setIdealTa(itsTargetTATextFld.getValue());

            itsEvalPrimerParams.setTmTolerance(itsTmToleranceTextFld.getValue());
            itsEvalPrimerParams.setTaTolrence(itsTaToleranceTextFld.getValue());		

    		itsEvalPrimerParams.setMinLength(itsMinPrimerLenTextFld.getValue());
    		itsEvalPrimerParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());

    		itsEvalPrimerParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
    		itsEvalPrimerParams.setMinProductLen(itsMinProductTextFld.getValue());
    		itsEvalPrimerParams.setMaxProductLen(itsMaxProductTextFld.getValue());

    		// Evaluation always sets the entire-sequence flag to false and uses a search location
    		// of 5.
    		itsEvalPrimerParams.setEntireSeq(false);
    		
    		itsEvalPrimerParams.setSearchLocation(5);

			// When both primers are chosen, neither the sense flag nor the single primer is set
			// here, so any earlier stored values remain.
			if(itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER ){
				itsEvalPrimerParams.setSense(true);
				itsEvalPrimerParams.setSinglePrimer(itsSenseTxtFld.getText());
			}
			else if(itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER ){
				itsEvalPrimerParams.setSense(false);
				itsEvalPrimerParams.setSinglePrimer(itsAntiSenseTxtFld.getText());
			}			

			// A disabled box leaves the stored avoidance setting unchanged.
			if(itsAvoidCHomologyChkBox.isEnabled()){
				itsEvalPrimerParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());	
			}
			if(itsAvoidTempStructChkBox.isEnabled()){
				itsEvalPrimerParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			}	
    		// The advanced dialog copies its own values into the shared parameters last.
    		itsAdvanceDlg.setAdvanceValues();
    		
    		return true;
    	}
    	catch(TKOutOfRangeException e)
    	{
    		// If a getValue throws partway through, the fields copied before it are already
    		// stored, and false keeps the dialog open.
    		e.printStackTrace();
    		return false;
    	}
    }
    
    // Checks the primer length against the length range; offers to widen the range
	@SuppressWarnings({ "nls", "deprecation" })
    private boolean validatePrimerLength(boolean isSenseParam) 
	{
		// Compares the trimmed primer length with the inclusive length range. For example, with 18
		// to 25, a 28-base primer asks to widen the range; Yes sets the maximum to 28 and returns
		// true, while No returns false.
		boolean isLengthOk  = false;
		boolean isTooLong   = false;
		int optSelectedOpt = -1; 
		int updateValue = -1;
		int primerLength = 0;
		
		if (isSenseParam)
		{
			primerLength = itsSenseTxtFld.getText().trim().length();
		}
		else
		{
			primerLength = itsAntiSenseTxtFld.getText().trim().length();
		}
		
		try
		{
			if (primerLength >= itsMinPrimerLenTextFld.getValue() && primerLength <= itsMaxPrimerLenTextFld.getValue())
			{
				isLengthOk  = true;
				isTooLong   = false;
			}
			else
			{
				isLengthOk = false;
				// Only a primer over the maximum counts as too long; any other out-of-range length
				// gets the lower-bound message.
				if (primerLength > itsMaxPrimerLenTextFld.getValue())
				{
					isTooLong  = true;
				}
			}
			if (isLengthOk == false)
			{
				optSelectedOpt = -1;
				int optNo = -1;
				if (isTooLong)
				{
					optNo = JOptionPane.showConfirmDialog(this, MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_UPPER"), 
							AppConstants.APP_TITLE, JOptionPane.YES_NO_OPTION);
				}
				else
				{
					optNo = JOptionPane.showConfirmDialog(this, MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_LOWER"), 
							AppConstants.APP_TITLE, JOptionPane.YES_NO_OPTION);					
				}
				if (optNo == JOptionPane.YES_OPTION)
				{
					isLengthOk = true;
					// For example, a 15-base primer with a minimum of 18 makes 15 the new minimum
					// after Yes.
					if (primerLength <= itsMinPrimerLenTextFld.getValue())
					{
						itsMinPrimerLenTextFld.setValue(primerLength);
					}
					else if (primerLength >= itsMaxPrimerLenTextFld.getValue())
					{
						itsMaxPrimerLenTextFld.setValue(primerLength);
					}
				}
				
				// After an out-of-range prompt, focus returns to the primer that was checked,
				// whichever answer was given.
				if (isSenseParam)
				{
					itsSenseTxtFld.requestFocus();
				}
				else
				{
					itsAntiSenseTxtFld.requestFocus();
				}			
			}
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
		return isLengthOk;
	}

	/**
	 * Swaps the two values only when the minimum exceeds the maximum; any exception is ignored and
	 * leaves both fields unchanged.
	 */
	private void swapFldVal(IntegerField aMinFld, IntegerField aMaxFld){
		try{
			int minValue = aMinFld.getValue();
			int maxValue = aMaxFld.getValue();
			if(minValue>maxValue){
				aMinFld.setValue(maxValue);
				aMaxFld.setValue(minValue);
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * Returns the same object this dialog edits and saves, including the advanced dialog's
	 * changes.
	 */
	public PrimerParameters getPrimerParameters()
	{
		return itsEvalPrimerParams;
	}

    /**
     * @return the component that receives the initial focus
     */
	@Override
	
    protected Component getIntiatorComponent()
    {
        // The sense primer field receives the initial focus.
        return itsSenseTxtFld;
    }
	
	public boolean isTemplateSearchChecked()
	{
			return itsAvoidTempStructChkBox.isSelected();
	}
	
	public boolean isAvoidCHomologyChecked()
	{
			return itsAvoidCHomologyChkBox.isSelected();
	}
	/**
	 * @return: true  : if single primer is selected
	 * 			false : if both primer is selected
	 */
	public boolean isSinglePrimerEvaluate()
	{
		// True for the sense-only or antisense-only choice; false for both, or when nothing is
		// selected.
		boolean lVal = false;
		if(itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER ||
				itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER ){
			lVal = true;
		}
		return lVal;
	}
    /**
     * Validates only the focused component, and only if it is a PJTextField; other fields rely on
     * their own focus-lost validation.
     */
    private boolean checkBounds()
    {
		boolean isValueInBounds = true;
		final Component focusComp = getFocusOwner();
		if(focusComp instanceof PJTextField){
			isValueInBounds = ((PJTextField)focusComp).validateText();
			try{
				// On failure the field's value is read; a TKOutOfRangeException from that read is
				// printed, and false is still returned.
				if(!isValueInBounds){
					if(focusComp instanceof IntegerField){
						int intVal = ((IntegerField)focusComp).getValue();
					}
					if(focusComp instanceof FloatField){
						float floatval = ((FloatField)focusComp).getValue();
					}
				}
			}catch(TKOutOfRangeException e){
				e.printStackTrace();
			}
		}
		return isValueInBounds;
	}

    /**
     * Exactly one mode is editable: Tm target, tolerance and their labels when optTm is true, and
     * the Ta set otherwise.
     */
    final void setPrimerTMTextFldEnabled(boolean optTm)
    {
        itsTmPlusMinusLbl.setEnabled(optTm);
        itsTmDgrLbl.setEnabled(optTm);
        itsTargetTMTextFld.setEnabled(optTm);
        itsTmToleranceTextFld.setEnabled(optTm);

        itsTargetTATextFld.setEnabled(!optTm);
        itsTaToleranceTextFld.setEnabled(!optTm);
        itsTaPlusMinusLbl.setEnabled(!optTm);        
        itsTaDgrLbl.setEnabled(!optTm);        

        // The editable pair gets a white background and the other pair the dialog background,
        // matching enableComponentsState.
        if(optTm)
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

    
}
