/*
 * Builds and runs a Swing dialog in which the user enters a sense primer, an antisense primer or
 * both for the first selected sequence. The same dialog lets the user adjust primer and
 * primer-pair parameters and confirm them for evaluation. The constructor first reads the stored
 * evaluate parameters and the stored primer pair for that sequence, then builds the fields from
 * them and lays them out, so readPrimerPair must run before initializeComponents, and
 * initializeComponents before setLayout. itsActualPrimerParams and itsEvalPrimerParams are one
 * object, which is also handed to the advanced dialog, so setValues on OK fills exactly the object
 * that writePrimerParam then stores. The Default, Last Searched and User Defined radio buttons
 * only choose what Reset loads into the fields, and Save As User Defined copies the fields into a
 * new set.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * This Class is used to display the Evaluate Primers Dialog
 * Primer type can be selected using the combo box
 */

public class SYBRPrimerEvaluateDlg extends PAbstractDlg {

  /**
   * Bases the two primer fields accept, in either case; getSensePrimer and getAntiSensePrimer
   * upper-case the text, so lower-case input is stored the same as upper-case.
   */
  private final char[] ALLOWED_CHARS = {'A', 'T', 'G', 'C', 'N',
  'a', 't', 'g', 'c', 'n'};
  /**
   * Column count given to all nine numeric parameter fields built in initPrimerParamPanels.
   */
  public static final int COL_WIDTH = 6;
  private final int MAX_DIGITES = 6;
  //To be used with SYBRGreenPrimerAdvanceDlg
  public static final int PRIMER_PARAM = 0;
  /**
   * Mode values passed to the advanced dialog; this class itself only passes PRIMER_PARAM, from
   * the Advance button.
   */
  public static final int PRIMER_PAIR_PARAM = 1;
  private final int LENGTH_RANGE = 25;
  /**
   * Indices into itsOligoTypeCmbBox; they match the order of the three labels in the oligoType
   * array built in initializeComponents, so reordering that array means changing these too.
   */
  private final int EVAL_SENSE_PRIMER = 0;
  private final int EVAL_ANTISENSE_PRIMER = 1;
  private final int EVAL_BOTH = 2;
  //GUI components
  private JRadioButton itsOptTARadioBtn,itsOptTMRadioBtn;
  private JRadioButton itsPrimerLocationRBtn;
  private JRadioButton itsSeqLengthRBtn;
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
   * Same object as itsEvalPrimerParams, assigned in the constructor; the fields are built from it
   * and setValues writes the confirmed values back into it.
   */
  PrimerParameters itsActualPrimerParams;
  //Primer Parameters for Evaluate dialog
  PrimerParameters itsEvalPrimerParams;
  private PrimerParameters itsSearchPrimerParams;
  private JLabel itsTmPlusMinusLbl,itsTaPlusMinusLbl;
  private JLabel itsTmDgrLbl,itsTaDgrLbl;
  private JLabel itsLenRangeFromLbl,itsLenRangeToLbl,itsLenRangeBPLbl;
  private JLabel itsAmpliconLenRangeFromLbl,itsAmpliconLenRangeToLbl,itsAmpliconLenRangeBPLbl;
  private JLabel itsAlternatePrimerPairsLbl;
  private JPanel itsPrimerParamPanel,itsPrimerPairParamPanel;
  private JPanel itsPrimerInputPanel,itsBtnPanel;
  private JTextField itsAccessionNumberFld;
  private List itsPrimerPairList = new ArrayList();
  StringField itsSenseTxtFld ,itsAntiSenseTxtFld;
  private String itsAccessionNumber;
  /**
   * Primer pair read by readPrimerPair; both are empty strings when no stored row exists, and they
   * seed the text fields and the initial oligo type.
   */
  protected String itsSensePrimer,itsAntiSensePrimer;
  /**
   * Read from the MIN_RANGE and MAX_RANGE bundle entries; they bound both primer fields, and the
   * OK check rejects a required primer shorter than itsMinValue.
   */
  private int itsMinValue,itsMaxValue;
  private String itsAdvPrimerSearchHelpFile = "";
  private String itsAdvPrimerSearchHelpIndex = "";
  private String itsHelpFileName;
  private boolean isPrimerImported = false;
  private boolean isSelectedSNP = false;
  //NASBA
  private JRadioButton itsDefaultPrimerRBtn,itsNASBAPrimerRBtn;
  /**
   * Only read and written through getPrimerSearchType and setPrimerSearchType in this class.
   */
  private int itsPrimerSearchType = 16;
  int itsPSearchType;
  /**
   * itsModeType is fixed to 5 in the constructor, itsSeqNo comes from the first selected sequence,
   * and itsSearchType is set from the stored row when readPrimerPair finds one; together they key
   * the primer pair row read and written here.
   */
  int itsModeType,itsSeqNo,itsSearchType;
  private List itsSelectedSeqList = new ArrayList();
  /**
   * itsStdCheck or itsNasbaCheck is set when readPrimerPair finds a stored row, depending on
   * whether its search type is 0; writePrimerPair uses them to choose between an update and an
   * insert.
   */
  boolean itsPrimerSearchTypeChanged = true,itsStdCheck,itsNasbaCheck;
  private int itsChange;
  /**
   * Filled only by setTextValues, which keeps the text it is about to replace.
   */
  private String itsStdSensePrimer,itsStdAntiSensePrimer,itsAltSensePrimer,itsAltAntiSensePrimer;
  private JCheckBox itsAvoidTempStructChkBox;
  private JCheckBox itsAvoidCHomologyChkBox;
  /**
   * These three flags come from the caller and decide whether the avoid-region check boxes and the
   * SNP check box can be enabled or refreshed at all.
   */
  private boolean isTemplateSearchedOnSeq;
  private boolean isCHomologySearchedOnSeq;
  private boolean isSnpSelectedOnSeq;
  private List itsRangeStartPosList = new ArrayList();
  private List itsRangeEndPosList = new ArrayList();
  JComboBox itsOligoTypeCmbBox;
  private JCheckBox itsSNPCheckBox;
  private JButton itsAdvanceBtn;
  /**
   * Advanced parameter dialog, built once in initPrimerParamPanels over itsEvalPrimerParams and
   * reused by Advance, Reset, setValues and the user-defined save.
   */
  SYBRGreenPrimerAdvanceDlg  itsSYBRGreenPrimerAdvanceDlg;
  JRadioButton itsLastSearchedParamRbt;
  JRadioButton itsUserDefinedParamRbt;
  JComboBox itsUserDefinedParamSetCmb;
  JRadioButton itsDefaultParamRbt;
  private JButton itsResetBtn;
  private JButton itsSaveAsUserDefBtn;
  private SYBRPrimerEvaluateParamRadioListener itsItemListener = new SYBRPrimerEvaluateParamRadioListener(this);
  /**
   * Maps a parameter set name to its PrimerParameters, as loaded from UserDefinedParamSetStore; it
   * is reloaded after a set is saved.
   */
  Map itsUserDefinedParamSetMap;
  /**
   * True when evaluate parameters are already stored for the sequence; this decides whether Last
   * Searched can be chosen.
   */
  private boolean itsLastSearchParamExist = false; 
  /**
   * Source for Reset under Last Searched; a fresh SYBRGreenPrimerParams when nothing was stored.
   */
  PrimerParameters itsLastSearchedPrimerParam;
  /**
   * Created here, not in manualPrimerPanel, so setLabelForNASBA and setLabelForDefault can relabel
   * them at any time.
   */
  JLabel itsSensePrimerLbl = new JLabel();
  JLabel itsAntiSensePrimerLbl = new JLabel();
  
  /**
   * This Constructor is used to construct tne Dialog
   * @param par This is reference of the TopFrame.
   * @param aAccessionNumber This is the accession number of the sequence.
   * @param aHelpFileName This is the name of the html file that contains the help for this Dialog in user's language.
   * @param aSearchPrimerParams This is the PrimerParameters object that contains the parameters values with which the computation was done.
   * @param isTemplateSearchedOnSeq Whether the template should be searched for masking or not.
   * @param isCHomologySearchedOnSeq Whether C-Homology should be searched for masking or not.
   * @param isSnpSelectedOnSeq Whether the current sequence has any SNP associated with it.
   */  
  public SYBRPrimerEvaluateDlg(TopFrame par,String aAccessionNumber,String aHelpFileName,
      PrimerParameters aSearchPrimerParams,boolean isTemplateSearchedOnSeq,
      boolean isCHomologySearchedOnSeq,boolean isSnpSelectedOnSeq) {
    // Title comes from the menu bundle; getParent below relies on the TopFrame passed to the base
    // constructor.
    super(par,MenuBundle.getValue("MANUAL_SYBRPRIMER_DLG_TITLE"));
    itsAccessionNumber = aAccessionNumber;
    itsHelpFileName = aHelpFileName;
    itsAdvPrimerSearchHelpFile = "SYBR_Green_Primer_Search_Pa.htm";
    itsAdvPrimerSearchHelpIndex = "SYBR_Adv";
    // Reads the stored evaluate parameters of the first selected sequence; this object becomes
    // itsActualPrimerParams and is what OK later stores.
    itsEvalPrimerParams = readPrimerParam();
    itsSearchPrimerParams = aSearchPrimerParams;
    TopFrame tpf = (TopFrame)getParent();
    List lst = tpf.getSelectedSeqInfo();
    // Index 0 means at least one sequence must be selected in the frame, otherwise get throws.
    SelectedSeqInfo sinfo = (SelectedSeqInfo)lst.get(0);
    int seqNo = sinfo.getSeqNo();
    // 27 is the same key that readPrimerParam and writePrimerParam use, so this asks whether an
    // earlier OK stored parameters for this sequence.
    itsLastSearchParamExist = ManagerRegistry.getPrimerScoring().hasPrimerParam(seqNo,27);
    if(itsLastSearchParamExist) {
      // A second read of the same stored set, kept as the source for Reset when Last Searched is
      // chosen.
      itsLastSearchedPrimerParam = readPrimerParam();
    } else {
      itsLastSearchedPrimerParam = new SYBRGreenPrimerParams();  
    }
    this.isTemplateSearchedOnSeq = isTemplateSearchedOnSeq;
    this.isCHomologySearchedOnSeq = isCHomologySearchedOnSeq;
    this.isSnpSelectedOnSeq = isSnpSelectedOnSeq;
    // Aliasing, not a copy: values saved through itsActualPrimerParams land in
    // itsEvalPrimerParams.
    itsActualPrimerParams = itsEvalPrimerParams;
    itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
    SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsSelectedSeqList.get(0);
    itsSeqNo = seqInfo.getSeqNo();
    // Must be set before readPrimerPair, whose query uses it together with itsSeqNo and
    // itsSearchType.
    itsModeType = 5;
    // Runs before initializeComponents because that method reads itsSensePrimer and
    // itsAntiSensePrimer to fill the fields and pick the oligo type.
    readPrimerPair();
    initializeComponents();
    // Needs every panel and button created by initializeComponents.
    setLayout();
    pack();
    addWindowListener(new SYBRPrimerEvaluateWindowAdapter(this));
  }
  
  /**
   * This function is used to arrange the components in the given Dialog.
   */    
  protected void setLayout() {
    // Stacks from top to bottom the SNP option, primer input, parameter type, primer parameters
    // and primer pair parameters. Below them is a row with Save As User Defined on the left and
    // Advance on the right; the OK, Cancel and Help row goes to the south edge.
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
    JPanel panelSNP=new JPanel( new FlowLayout(FlowLayout.LEFT) );
    panelSNP.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EVAL_OPTION_BDR")));
    panelSNP.add(itsSNPCheckBox);
    panel.add(panelSNP);
    panel.add(itsPrimerInputPanel);
    panel.add(parameterTypePanel());
    panel.add(itsPrimerParamPanel);
    panel.add(itsPrimerPairParamPanel);
    JPanel panelAd = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panelAd.add(itsAdvanceBtn);
    JPanel panelRes = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelRes.add(itsSaveAsUserDefBtn);
    // A horizontal box, so the left-aligned and right-aligned flow panels share the row between
    // them.
    JPanel panelRes1 = new JPanel();
    panelRes1.setLayout(new BoxLayout(panelRes1,BoxLayout.X_AXIS));
    panelRes1.add(panelRes);
    panelRes1.add(panelAd);
    panel.add(panelRes1);
    getContentPane().add(panel,BorderLayout.CENTER);
    getContentPane().add(itsBtnPanel,BorderLayout.SOUTH);
  }
  
  /**
   * This function is used to create and initialize the components of the dialog.
   */    
  @Override
  protected void initializeComponents() {
    // Base initialisation runs first, before itsBtnListener is attached to any button below.
    super.initializeComponents();
    // Integer.valueOf throws NumberFormatException if either bundle entry is not an integer.
    itsMinValue = (Integer.valueOf(MenuBundle.getValue("MIN_RANGE"))).intValue();
    itsMaxValue = (Integer.valueOf(MenuBundle.getValue("MAX_RANGE"))).intValue();
    // Read-only display of the accession number: disabled, with black disabled text and the dialog
    // background, so it reads normally but cannot be edited.
    itsAccessionNumberFld = new JTextField(18);
    itsAccessionNumberFld.setMinimumSize(new Dimension(150,21));
    itsAccessionNumberFld.setMaximumSize(new Dimension(150,21));
    itsAccessionNumberFld.setPreferredSize(new Dimension(150,21));
    itsAccessionNumberFld.setEditable(false);
    itsAccessionNumberFld.setEnabled(false);
    itsAccessionNumberFld.setDisabledTextColor(Color.black);
    itsAccessionNumberFld.setText(itsAccessionNumber);
    itsAccessionNumberFld.setBackground(getBackground());
    // Accepts only ALLOWED_CHARS and is bounded by itsMinValue and itsMaxValue; it starts with the
    // stored sense primer, or empty when none was read.
    itsSenseTxtFld =  new StringField(ALLOWED_CHARS,itsMinValue,itsMaxValue);
    itsSenseTxtFld.setColumns(18);
    itsSenseTxtFld.setShowCaps(true);
    itsSenseTxtFld.setMinimumSize(new Dimension(150,21) );
    itsSenseTxtFld.setMaximumSize(new Dimension(150,21) );
    itsSenseTxtFld.setPreferredSize(new Dimension(150,21) );
    itsSenseTxtFld.setText(itsSensePrimer);
    itsAntiSenseTxtFld =  new StringField(ALLOWED_CHARS,itsMinValue,itsMaxValue);
    itsAntiSenseTxtFld.setColumns(18);
    itsAntiSenseTxtFld.setShowCaps(true);
    itsAntiSenseTxtFld.setMinimumSize(new Dimension(150,21));     
    itsAntiSenseTxtFld.setMaximumSize(new Dimension(150,21));     
    itsAntiSenseTxtFld.setPreferredSize(new Dimension(150,21));
    itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
    // Created now, but attached to the combo box only after the panels are built.
    TaqManEvalOligoTypeListener tocListener = new TaqManEvalOligoTypeListener(this);
    // The order of these labels must match EVAL_SENSE_PRIMER, EVAL_ANTISENSE_PRIMER and EVAL_BOTH.
    String oligoType[] = {TaqManBundle.getValue("EVAL_SENSE_PRIMER_LBL"),
        TaqManBundle.getValue("EVAL_ANTISENSE_PRIMER_LBL"),TaqManBundle.getValue("EVAL_PRIMER_LBL")};
    itsOligoTypeCmbBox = new JComboBox(oligoType);
    itsAvoidCHomologyChkBox = new JCheckBox((String)MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
    itsAvoidCHomologyChkBox.setMnemonic('O');
    itsAvoidTempStructChkBox = new JCheckBox((String)MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
    itsAvoidTempStructChkBox.setMnemonic('A');
    // The avoid-region boxes start ticked according to whether that search ran on the sequence,
    // and disabled; enableAvoidRegionsCheckBox may enable them later.
    itsAvoidTempStructChkBox.setSelected(isTemplateSearchedOnSeq);
    itsAvoidCHomologyChkBox.setSelected(isCHomologySearchedOnSeq);
    itsAvoidTempStructChkBox.setEnabled(false);
    itsAvoidCHomologyChkBox.setEnabled(false);
    itsAdvanceBtn =  new JButton((String)MenuBundle.getValue("ADVANCE_BTN"));
    itsAdvanceBtn.addActionListener(itsBtnListener);
    itsAdvanceBtn.setDefaultCapable(false);
    itsAdvanceBtn.setMnemonic('N');
    //Parameter type panel initializations
    itsLastSearchedParamRbt = new JRadioButton(MenuBundle.getValue(("LAST_SEARCHED_RBT")));
    itsLastSearchedParamRbt.setMnemonic('C');
    itsUserDefinedParamRbt = new JRadioButton(MenuBundle.getValue(("USER_DEFINED_RBT")));
    itsUserDefinedParamRbt.setMnemonic('F');
    itsDefaultParamRbt = new JRadioButton(MenuBundle.getValue(("DEFAULT_RBT")));
    itsDefaultParamRbt.setMnemonic('D');
    // Loads the user-defined sets before the combo box is filled from them.
    itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();
    itsUserDefinedParamSetCmb = new JComboBox();
    itsUserDefinedParamSetCmb.setPreferredSize(itsAdvanceBtn.getPreferredSize());
    // Item 0 is a placeholder; Reset skips it, and updateUserDefinedParamSetCombo treats a combo
    // box holding only this item as having no sets.
    itsUserDefinedParamSetCmb.addItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
    itsUserDefinedParamSetCmb.setEnabled(false);
    // Must run after itsUserDefinedParamRbt exists, since it enables or disables that button.
    updateUserDefinedParamSetCombo();
    ButtonGroup group = new ButtonGroup();
    group.add(itsLastSearchedParamRbt);
    group.add(itsUserDefinedParamRbt);
    group.add(itsDefaultParamRbt);
    // Runs before the item listeners are attached, so the initial radio selection does not reach
    // itsItemListener.
    setInitialParameterTypeOptions();
    itsUserDefinedParamSetCmb.addActionListener(new SybrEvalUserParamSetListener(this));
    itsDefaultParamRbt.addItemListener(itsItemListener);
    itsUserDefinedParamRbt.addItemListener(itsItemListener);
    itsLastSearchedParamRbt.addItemListener(itsItemListener);
    itsResetBtn = new JButton((String)MenuBundle.getValue("RESET_BTN"));
    itsResetBtn.addActionListener(itsBtnListener);
    itsResetBtn.setDefaultCapable(false);
    itsResetBtn.setMnemonic('R');
    itsResetBtn.setToolTipText(MenuBundle.getValue("RESTORE_BTN_TOOLTIP"));
    itsSaveAsUserDefBtn = new JButton((String)MenuBundle.getValue("SAVE AS USER DEFINED_BTN"));
    itsSaveAsUserDefBtn.addActionListener(itsBtnListener);
    itsSaveAsUserDefBtn.setDefaultCapable(false);
    itsSaveAsUserDefBtn.setMnemonic('U');
    itsSaveAsUserDefBtn.setToolTipText(MenuBundle.getValue("SAVE_PARAMETERES_AS_USER_DEFINED_SET_TOOL_TIP"));
    // Creates the parameter fields from itsActualPrimerParams; the panel builders below place
    // those fields, so this call must come first.
    initPrimerParamPanels();
    itsPrimerInputPanel = manualPrimerPanel();
    itsPrimerParamPanel = primerPanel();
    itsPrimerPairParamPanel = primerPairPanel();
    itsBtnPanel = btnPanel();
    // Attached before the initial selection, so setSelectedIndex below notifies the listener; at
    // that moment itsSNPCheckBox is still null.
    itsOligoTypeCmbBox.addActionListener(tocListener);
    // Picks the initial oligo type from the stored pair: both primers present selects Both, only
    // one selects that one, and none selects Sense. For example, a stored sense primer with an
    // empty antisense primer selects EVAL_SENSE_PRIMER.
    if(itsSensePrimer.length() > 0 && itsAntiSensePrimer.length() > 0)
      itsOligoTypeCmbBox.setSelectedIndex(EVAL_BOTH);
    else if(itsSensePrimer.length() > 0)
      itsOligoTypeCmbBox.setSelectedIndex(EVAL_SENSE_PRIMER);
    else if(itsAntiSensePrimer.length() > 0)
      itsOligoTypeCmbBox.setSelectedIndex(EVAL_ANTISENSE_PRIMER);
    else
      itsOligoTypeCmbBox.setSelectedIndex(EVAL_SENSE_PRIMER);
    itsSNPCheckBox = new JCheckBox((String)MenuBundle.getValue("EVAL_SNP_SPEC_PRIM_LBL"));
    itsSNPCheckBox.setMnemonic('S');
    // The SNP option is usable only when the sequence has SNPs; it then starts from the stored
    // setting, or unticked when no parameters were read.
    itsSNPCheckBox.setEnabled(isSnpSelectedOnSeq);
    if (isSnpSelectedOnSeq) {
      if(itsActualPrimerParams != null) {
        itsSNPCheckBox.setSelected(itsActualPrimerParams.isSnpSpecificEvaluate());
      }
      else {
        itsSNPCheckBox.setSelected(false);
      }
    }
    else
      itsSNPCheckBox.setSelected(false);
  }
  
  /**
   * This function is used to create the components of the primer and primer pair parameter panels.
   */    
  protected void initPrimerParamPanels() {
    // Any exception is printed, and the fields not reached before it stay null.
    try {
    itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
    itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
    itsTmDgrLbl = new JLabel((String)MenuBundle.getValue("C_DEGREE_LBL"));
    itsTaDgrLbl = new JLabel((String)MenuBundle.getValue("C_DEGREE_LBL"));
    // The advanced dialog is given itsEvalPrimerParams, the same object this dialog edits.
    itsSYBRGreenPrimerAdvanceDlg = new SYBRGreenPrimerAdvanceDlg(
        itsEvalPrimerParams,this,itsAdvPrimerSearchHelpFile,itsAdvPrimerSearchHelpIndex,false);
    // Each numeric field receives the current value, the LR and UR bounds and the default from the
    // parameters; defaultValues later puts that default back.
    itsMinPrimerLenTextFld = new IntegerField(itsActualPrimerParams.getMinLength(),
    itsActualPrimerParams.getMinLengthLR(),itsActualPrimerParams.getMinLengthUR(),
    itsActualPrimerParams.getMinLengthDefault());
    itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
    // Validates when focus leaves the field; checkBounds covers the field that still holds focus.
    itsMinPrimerLenTextFld.validateOnFocusLost(true);
    itsMaxPrimerLenTextFld = new IntegerField(itsActualPrimerParams.getMaxLength(),
    	        itsActualPrimerParams.getMaxLengthLR(),itsActualPrimerParams.getMaxLengthUR(),
    	        itsActualPrimerParams.getMaxLengthDefault());
    itsMaxPrimerLenTextFld.setColumns(COL_WIDTH); 
    itsMaxPrimerLenTextFld.validateOnFocusLost(true);
    itsTargetTATextFld = new FloatField(itsActualPrimerParams.getIdealTa(),
    	        itsActualPrimerParams.getIdealTaLR(),itsActualPrimerParams.getIdealTaUR(),
    	        itsActualPrimerParams.getIdealTaDefault(),MAX_DIGITES);
    itsTargetTATextFld.setColumns(COL_WIDTH);
    itsTargetTATextFld.validateOnFocusLost(true);
    itsTargetTMTextFld = new FloatField(itsActualPrimerParams.getIdealTm(),
    	        itsActualPrimerParams.getIdealTmLR(),itsActualPrimerParams.getIdealTmUR(),
    	        itsActualPrimerParams.getIdealTmDefault(),MAX_DIGITES);
    itsTargetTMTextFld.setColumns(COL_WIDTH); 
    itsTargetTMTextFld.validateOnFocusLost(true);
    itsTaToleranceTextFld = new FloatField(itsActualPrimerParams.getTaTolrence(),
    	        itsActualPrimerParams.getTaTolrenceLR(),itsActualPrimerParams.getTaTolrenceUR(),
    	        itsActualPrimerParams.getDefaultTaTolrence(),MAX_DIGITES);
    itsTaToleranceTextFld.setColumns(COL_WIDTH); 
    itsTaToleranceTextFld.validateOnFocusLost(true);
    itsTmToleranceTextFld = new FloatField(itsActualPrimerParams.getTmTolerance(),
    	        itsActualPrimerParams.getTmToleranceLR(),itsActualPrimerParams.getTmToleranceUR(),
    	        itsActualPrimerParams.getTmToleranceDefault(),MAX_DIGITES);
    itsTmToleranceTextFld.setColumns(COL_WIDTH); 
    itsTmToleranceTextFld.validateOnFocusLost(true);
    itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
    itsOptTARadioBtn.setMnemonic('A');
    itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
    itsOptTMRadioBtn.setMnemonic('T');
    ButtonGroup targetTaTmBtnGrp = new ButtonGroup();
    targetTaTmBtnGrp.add(itsOptTARadioBtn);
    targetTaTmBtnGrp.add(itsOptTMRadioBtn);
    // Added before the selection below, so setting the radio buttons notifies it.
    SYBRPrimerEvaluateTaTmListener tarTaTmListener = new SYBRPrimerEvaluateTaTmListener(this);
    itsOptTARadioBtn.addItemListener(tarTaTmListener);
    itsOptTMRadioBtn.addItemListener(tarTaTmListener);
    // Exactly one of Optimize Ta and Optimize Tm ends up selected, decided by getOptimizeTm.
    itsOptTARadioBtn.setSelected(!itsActualPrimerParams.getOptimizeTm());
    itsOptTMRadioBtn.setSelected(itsActualPrimerParams.getOptimizeTm());
    // Needs the Tm and Ta labels and both field pairs, which are all created above.
    setPrimerTMTextFldEnabled(itsActualPrimerParams.getOptimizeTm());
    itsMinProductTextFld = new IntegerField(itsActualPrimerParams.getMinProductLen(),
    	        itsActualPrimerParams.getMinProductLenLR(),itsActualPrimerParams.getMinProductLenUR(),
    	        itsActualPrimerParams.getMinProductLenDefault());
    itsMinProductTextFld.setColumns(COL_WIDTH); 
    itsMinProductTextFld.validateOnFocusLost(true);
   	itsMaxProductTextFld = new IntegerField(itsActualPrimerParams.getMaxProductLen(),
    	        itsActualPrimerParams.getMaxProductLenLR(),itsActualPrimerParams.getMaxProductLenUR(),
    	        itsActualPrimerParams.getMaxProductLenDefault());
   	itsMaxProductTextFld.setColumns(COL_WIDTH);
   	itsMaxProductTextFld.validateOnFocusLost(true);
    itsPrimerNoTxtFld = new IntegerField(itsActualPrimerParams.getAlternateOligoCount(),
    	        itsActualPrimerParams.getAltOligoCountLR(),itsActualPrimerParams.getAltOligoCountUR(),
    	        itsActualPrimerParams.getAltOligoCountDefault());
    itsPrimerNoTxtFld.setColumns(COL_WIDTH); 
    itsPrimerNoTxtFld.validateOnFocusLost(true);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * This function is used to get sense primer entered / selected by the user
   * Also converts to Upper Case
   * @return String representation of sense primer.
   */    
  public String getSensePrimer() {
    // Locale.ENGLISH keeps the upper-casing independent of the user's locale; only the returned
    // string is upper-case, and the field text is unchanged.
    return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
  }
  
  /**
   * This function is used to get anti-sense primer entered / selected by the user
   * Also converts to Upper Case
   * @return String representation of anti-sense primer.
   */    
  public String getAntiSensePrimer() {
    return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
  }
  
  /**
   * This function is used to set the sense and anti-sense primer labels for NASBA.
   */    
  public void setLabelForNASBA() {
  	// Relabels the two existing labels and changes their mnemonics; the text fields they point at
  	// stay the same.
  	itsSensePrimerLbl.setText(MenuBundle.getValue("NASBA_SENSE_LBL"));
  	itsSensePrimerLbl.setDisplayedMnemonic('2');
    itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
    itsAntiSensePrimerLbl.setText(MenuBundle.getValue("NASBA_ANTISENSE_LBL"));
    itsAntiSensePrimerLbl.setDisplayedMnemonic('1');
    itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
  }
  
  /**
   * This function is used to set the default sense and anti-sense primer labels.
   */    
  public void setLabelForDefault() {
  	// Restores the standard sense and antisense label texts and mnemonics over the same two
  	// labels.
  	itsSensePrimerLbl.setText(MenuBundle.getValue("SENSE_PRIMER_LBL"));
  	itsSensePrimerLbl.setDisplayedMnemonic('E');
    itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
    itsAntiSensePrimerLbl.setText(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
    itsAntiSensePrimerLbl.setDisplayedMnemonic('T');
    itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
  }
  
  /**
   * This function is used to arrange the components of the Primer Input Panel.
   * In this panel the primer sequences are entered / selected by the user for evaulation.
   */    
  private JPanel manualPrimerPanel() {
    // Builds two grid columns with equal row counts. The left column holds the Evaluate label and
    // the sense and antisense labels; the right column holds the combo box and the two primer
    // fields framed by 5' and 3' labels, so each label lines up with its control.
    JLabel accessionNumberLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
    accessionNumberLbl.setLabelFor(itsAccessionNumberFld);
    // Sets the label texts before the labels are placed below.
    setLabelForDefault();
    String lbl = MenuBundle.getValue("5END_LBL");
    JLabel fiveEndLbl = new JLabel(lbl);
    lbl = MenuBundle.getValue("3END_LABEL");
    JLabel threeEndLbl = new JLabel(lbl);
    lbl = MenuBundle.getValue("5END_LBL");
    JLabel aFiveEndLbl = new JLabel(lbl);
    lbl = MenuBundle.getValue("3END_LABEL");
    JLabel aThreeEndLbl = new JLabel(lbl);
    JPanel accNumPanel = new JPanel();
    accNumPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    accNumPanel.add(accessionNumberLbl);
    JPanel senseLblPanel = new JPanel();
    senseLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    senseLblPanel.add(itsSensePrimerLbl);
    JPanel aSenseLblPanel = new JPanel();
    aSenseLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    aSenseLblPanel.add(itsAntiSensePrimerLbl);
    JPanel accNumTxtPanel = new JPanel();
    accNumTxtPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    accNumTxtPanel.add(Box.createHorizontalStrut(10));
    accNumTxtPanel.add(itsAccessionNumberFld);
    JPanel allPrimerPanel1 = new JPanel();
    allPrimerPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    allPrimerPanel1.add(fiveEndLbl);
    allPrimerPanel1.add(itsSenseTxtFld);
    allPrimerPanel1.add(threeEndLbl);
    
    JPanel oligoPanel1 = new JPanel();
    oligoPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    oligoPanel1.add(aFiveEndLbl);
    oligoPanel1.add(itsAntiSenseTxtFld);
    oligoPanel1.add(aThreeEndLbl);
    JLabel evaLbl = new JLabel();
    JLabel evalLabel = new JLabel();
    JPanel westPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel oligoTypeLbl = new JLabel(TaqManBundle.getValue("EVALUATE_LBL"));
    oligoTypeLbl.setLabelFor(itsOligoTypeCmbBox);
    oligoTypeLbl.setDisplayedMnemonic('G');
    westPanel1.add(oligoTypeLbl);
    JPanel southEastPanel1Sub = new JPanel(new FlowLayout(FlowLayout.LEFT));
    southEastPanel1Sub.add(Box.createHorizontalStrut(10));
    // The combo box takes the sense field's height so the grid rows look alike.
    itsOligoTypeCmbBox.setPreferredSize(new Dimension(150, itsSenseTxtFld.getPreferredSize().height));
    southEastPanel1Sub.add(itsOligoTypeCmbBox);
    JPanel evaluatePanelSub1 = new JPanel(new GridLayout(0,1));
    evaluatePanelSub1.add(westPanel1);
    evaluatePanelSub1.add(senseLblPanel);
    evaluatePanelSub1.add(aSenseLblPanel);
    JPanel evaluatePanelSub2 = new JPanel(new GridLayout(0,1));
    evaluatePanelSub2.add(southEastPanel1Sub);
    evaluatePanelSub2.add(allPrimerPanel1);
    evaluatePanelSub2.add(oligoPanel1);
    JPanel evaluatePanel = new JPanel();
    evaluatePanel.setLayout(new BoxLayout(evaluatePanel,BoxLayout.X_AXIS));
    evaluatePanel.add(evaluatePanelSub1);
    evaluatePanel.add(evaluatePanelSub2);
    evaluatePanel.setBorder(BorderFactory.createTitledBorder("Evaluate"));
    return evaluatePanel;
  }
  
  /**
   * This function is used to arrange the components of the Primer Parameter Panel.
   */    
  private JPanel primerPanel() {
    // Three rows: the Tm target with its tolerance, the Ta target with its tolerance, and the
    // length range from min to max.
    itsLenRangeFromLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
    itsLenRangeFromLbl.setDisplayedMnemonic('L');
    itsLenRangeFromLbl.setLabelFor(itsMinPrimerLenTextFld);
    itsLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
    itsLenRangeToLbl.setLabelFor(itsMaxPrimerLenTextFld);
    
    JPanel panelWST = new JPanel();
    panelWST.setLayout(new GridLayout(3,1));
    panelWST.add(itsOptTMRadioBtn);
    panelWST.add(itsOptTARadioBtn);
    panelWST.add(itsLenRangeFromLbl);
    JPanel panelWWest = new JPanel();
    panelWWest.setLayout(new GridLayout(3,1));
    JPanel panelWC1 = new JPanel();
    panelWC1.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelWC1.add(itsTargetTMTextFld);
    panelWC1.add(itsTmPlusMinusLbl);
    JPanel panelWC2 = new JPanel();
    panelWC2.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelWC2.add(itsTargetTATextFld);
    panelWC2.add(itsTaPlusMinusLbl);
    JPanel panelWC3 = new JPanel();
    panelWC3.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelWC3.add(itsMinPrimerLenTextFld);
    panelWC3.add(itsLenRangeToLbl);
    panelWWest.add(panelWC1);
    panelWWest.add(panelWC2);
    panelWWest.add(panelWC3);
    JPanel panelEast = new JPanel(new GridLayout(3,1));
    JPanel panelEC1 = new JPanel();
    panelEC1.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelEC1.add(itsTmToleranceTextFld);
    panelEC1.add(itsTmDgrLbl);
    JPanel panelEC2 = new JPanel();
    panelEC2.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelEC2.add(itsTaToleranceTextFld);
    panelEC2.add(itsTaDgrLbl);
    JPanel panelEC3 = new JPanel();
    panelEC3.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelEC3.add(itsMaxPrimerLenTextFld);
    itsLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
    panelEC3.add(itsLenRangeBPLbl);
    panelEast.add(panelEC1);
    panelEast.add(panelEC2);
    panelEast.add(panelEC3);
    JPanel primerPanel = new JPanel();
    // A GridLayout with one row ignores the column count, so the four panels added below,
    // including an empty spacer, get four equal columns.
    primerPanel.setLayout(new GridLayout(1,3));
    primerPanel.add(panelWST);
    primerPanel.add(new JPanel());
    primerPanel.add(panelWWest);
    primerPanel.add(panelEast);
    primerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
    return primerPanel;
  }
  
  /**
   * This function is used to arrange the components of the Primer Pair Panel.
   * It does not contain the primer sequences but the paramters related to the primer pair.
   */    
  private JPanel primerPairPanel() {
    // The avoid-region check boxes go on top, then two rows: amplicon length from min to max, and
    // the number of alternate primer pairs.
    itsAmpliconLenRangeToLbl = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
    itsAmpliconLenRangeToLbl.setLabelFor(itsMaxProductTextFld);
    itsAlternatePrimerPairsLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
    itsAlternatePrimerPairsLbl.setDisplayedMnemonic('P');
    itsAlternatePrimerPairsLbl.setLabelFor(itsPrimerNoTxtFld);
    JPanel ampliconPanelWC1 = new JPanel();
    ampliconPanelWC1.setLayout(new FlowLayout(FlowLayout.LEFT));
    ampliconPanelWC1.add(itsMinProductTextFld);
    ampliconPanelWC1.add(itsAmpliconLenRangeToLbl);
    ampliconPanelWC1.add(Box.createHorizontalStrut(17));
    ampliconPanelWC1.add(itsMaxProductTextFld);
    itsAmpliconLenRangeBPLbl = new JLabel(MenuBundle.getValue("BP_LBL")+ " ");
    ampliconPanelWC1.add(itsAmpliconLenRangeBPLbl);
    JPanel ampliconPanelWC2 = new JPanel();
    ampliconPanelWC2.setLayout(new FlowLayout(FlowLayout.LEFT));
    ampliconPanelWC2.add(itsPrimerNoTxtFld);
    itsAmpliconLenRangeFromLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
    itsAmpliconLenRangeFromLbl.setDisplayedMnemonic('M');
    itsAmpliconLenRangeFromLbl.setLabelFor(itsMinProductTextFld);
    JPanel ampAltPrPanel = new JPanel(new GridLayout(0,1));
    ampAltPrPanel.add(itsAmpliconLenRangeFromLbl);
    ampAltPrPanel.add(itsAlternatePrimerPairsLbl);
    JPanel ampAltPrPrPanel = new JPanel(new GridLayout(0,1));
    ampAltPrPrPanel.add(ampliconPanelWC1);
    ampAltPrPrPanel.add(ampliconPanelWC2);
    JPanel ppPanel = new JPanel();
    ppPanel.setLayout(new BoxLayout(ppPanel,BoxLayout.Y_AXIS));
    ppPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
    JPanel ppWPanel = new JPanel();
    ppWPanel.setLayout(new GridLayout(1,2));
    ppWPanel.add(ampAltPrPanel);
    ppWPanel.add(ampAltPrPrPanel);
    ppPanel.add(getAvoidRegionsPanel());
    ppPanel.add(ppWPanel);
    // Placed at NORTH of a BorderLayout so the group keeps its preferred height.
    JPanel confirmLblPanel = new JPanel(new BorderLayout());
    confirmLblPanel.add(ppPanel, BorderLayout.NORTH);
    return confirmLblPanel;
  }

  /**
   * This function is used to arrange the components of the button panel.
   */    
  private JPanel btnPanel() {
    // OK and Help take Cancel's preferred size so the three buttons are the same size.
    Dimension dim = itsCancelBtn.getPreferredSize();
    itsHelpBtn.setPreferredSize(dim);
    itsHelpBtn.setMinimumSize(dim);
    itsHelpBtn.setMaximumSize(dim);
    itsOkBtn.setPreferredSize(dim);
    itsOkBtn.setMinimumSize(dim);
    itsOkBtn.setMaximumSize(dim);
    JPanel constBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    constBtnPanel.add(itsOkBtn);
    constBtnPanel.add(itsCancelBtn);
    constBtnPanel.add(itsHelpBtn);
    //panel for Help,OK and Cancel
    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new BorderLayout());
    btnPanel.add(new JSeparator(), BorderLayout.NORTH);
    btnPanel.add(constBtnPanel, BorderLayout.EAST);
    return btnPanel;
  }

  /**
   * This function is used to arrange the Avoid Regions check boxes.
   */
  private JPanel getAvoidRegionsPanel() {
    // Puts both avoid-region check boxes on one left-aligned row.
    JPanel avoidPanel = new JPanel();
    avoidPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    avoidPanel.add(itsAvoidTempStructChkBox);
    avoidPanel.add(itsAvoidCHomologyChkBox);
    return avoidPanel;
  }

  /**
   * This function is used to read the information related to primers (Primer Pair).
   */    
  private void readPrimerPair() {
    // Looks up the stored primer pair for itsSeqNo, itsModeType and the value itsSearchType has at
    // call time, by filling the #...# placeholders of a named query.
    ResultSet rs;
    String query = "";
    String finalQuery = null;
    try {
      query = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO",
                        "GET_RESULT_ON_SEQNO_QRY");
      HashMap seqParams = new HashMap();
      seqParams.put("#SEQNO#",(new StringBuilder(String.valueOf(itsSeqNo))).toString());
      seqParams.put("#MODETYPE#",(new StringBuilder(String.valueOf(itsModeType))).toString());
      seqParams.put("#SEARCHTYPE#",(new StringBuilder(String.valueOf(itsSearchType))).toString());
      String finalquery = PAppDataBase.getQueryManager().getQuery(query,seqParams);
      rs = PAppDataBase.getDatabase().executeQuery(finalquery);
      // Only the first row is used: column 3 is the search type, and columns 5 and 6 are the sense
      // and antisense primers.
      if(rs.next()) {
        itsSearchType = rs.getInt(3) ;
        itsSensePrimer = rs.getString(5);
        itsAntiSensePrimer = rs.getString(6);
      // Search type 0 marks the standard row and any other value the NASBA row; writePrimerPair
      // reads these flags.
      if(itsSearchType == 0) {
        itsStdCheck = true;
      } else {
        itsNasbaCheck = true ;
      }
      } else {
        // With no stored pair the primers become empty, so the fields start empty and both flags
        // make writePrimerPair insert.
        itsSensePrimer = "";
        itsAntiSensePrimer = "";
        itsStdCheck = false;
        itsNasbaCheck = false;
      }
    } catch(Exception e) {
    }
  }
  
  /**
   * This function is used to write the information related to primers (Primer Pair).
   */    
  protected void writePrimerPair() {
    try {           
    // Updates when readPrimerPair found a row for the current search type, otherwise inserts. For
    // example, itsSearchType 0 with itsStdCheck true updates, while itsSearchType 1 with
    // itsNasbaCheck false inserts.
    if((itsSearchType == 0 && itsStdCheck)||
      (itsSearchType == 1 && itsNasbaCheck)){
        String query = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO",
                            "UPDATE_SEL_QRY");
        PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
        // The update binds the key (sequence, mode, search type) to parameters 4 to 6 and the
        // values to parameters 1 to 3: an empty string, then the upper-cased sense and antisense
        // primers.
        stmt.setInt(4,itsSeqNo);
        stmt.setInt(5,itsModeType);
        stmt.setInt(6,itsSearchType);
        stmt.setString(1,"");
        stmt.setString(2,getSensePrimer());
        stmt.setString(3,getAntiSensePrimer());
        stmt.executeUpdate();
      } else {
        String query = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO",
                           "ADD_PROPS_QRY");
        PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
        // The insert binds the key first, then the empty string and the two upper-cased primers.
        stmt.setInt(1,itsSeqNo);
        stmt.setInt(2,itsModeType);
        stmt.setInt(3,itsSearchType);
        stmt.setString(4,"");
        stmt.setString(5, getSensePrimer());
        stmt.setString(6, getAntiSensePrimer());
        stmt.executeUpdate();
      }
    }catch(Exception e) {
        // Failures are only printed; when called from the OK handler, the dialog is already
        // disposed.
        e.printStackTrace();
    }
  }
  
  /**
   * This function is used to set default values for the components related to primer (Unconditionally).
   */    
  public void defaultValues() {
    // Puts each primer and primer-pair field back to the default it was built with; the
    // avoid-region boxes are left alone, and an out-of-range default stops the remaining resets.
    try {
    itsOptTARadioBtn.setSelected(itsActualPrimerParams.getDefaultOptimizeTm());
    itsOptTMRadioBtn.setSelected(!itsActualPrimerParams.getDefaultOptimizeTm());
    itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
    itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());

    itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
    itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
    itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
    itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
    itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
    itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
    itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
    } catch(TKOutOfRangeException ex){
      ex.printStackTrace();
    }
  }
  
  /**
   * This function is used to set updated values(on exit) for the components related to primer.
   * @see setValues()
   */    
  public void updateValues() {
    try {
    // Reloads all fields from itsActualPrimerParams, the reverse of setValues; each avoid-region
    // box is refreshed only when its search ran on the sequence.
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
    if(isCHomologySearchedOnSeq)
      itsAvoidCHomologyChkBox.setSelected(itsActualPrimerParams.isAvoidCHomology());
    if(isTemplateSearchedOnSeq)
      itsAvoidTempStructChkBox.setSelected(itsActualPrimerParams.isAvoidTemplateStruct());
    } catch(TKOutOfRangeException ex){
      ex.printStackTrace();
    }
  } 
  
  /**
   * This function is used to enable the components related to primer.
   * @param aState If true then components are enabled / If false then components are disabled.
   */    
  final void enableComponentsState(boolean aState){
    // Enables or disables the labels, Advance, the Ta/Tm choice and the numeric fields together.
    itsTmPlusMinusLbl.setEnabled(aState);
    itsTaPlusMinusLbl.setEnabled(aState);
    itsTmDgrLbl.setEnabled(aState);
    itsTaDgrLbl.setEnabled(aState);
    itsLenRangeFromLbl.setEnabled(aState);
    itsLenRangeToLbl.setEnabled(aState);
    itsLenRangeBPLbl.setEnabled(aState);
    itsAmpliconLenRangeFromLbl.setEnabled(aState);
    itsAmpliconLenRangeToLbl.setEnabled(aState);
    itsAmpliconLenRangeBPLbl.setEnabled(aState);
    itsAlternatePrimerPairsLbl.setEnabled(aState);
    itsAdvanceBtn.setEnabled(aState);
    itsOptTARadioBtn.setEnabled(aState);
    itsOptTMRadioBtn.setEnabled(aState);
    // Only the pair belonging to the selected option is touched, so the other pair stays disabled
    // as setPrimerTMTextFldEnabled left it.
    if(itsOptTMRadioBtn.isSelected()){
      itsTargetTMTextFld.setEnabled(aState);
      itsTmToleranceTextFld.setEnabled(aState);
    }
    if(itsOptTARadioBtn.isSelected()){
      itsTargetTATextFld.setEnabled(aState);
      itsTaToleranceTextFld.setEnabled(aState);
    }
    itsMinPrimerLenTextFld.setEnabled(aState);
    itsMaxPrimerLenTextFld.setEnabled(aState);
    itsPrimerNoTxtFld.setEnabled(aState);
    itsMinProductTextFld.setEnabled(aState);
    itsMaxProductTextFld.setEnabled(aState);
    // Enabled fields get a white background and disabled ones the dialog background, again only
    // for the selected Ta/Tm pair.
    if(aState) {
      if(itsOptTMRadioBtn.isSelected()){
        itsTargetTMTextFld.setBackground(Color.white);
        itsTmToleranceTextFld.setBackground(Color.white);
      }
      if(itsOptTARadioBtn.isSelected()){
        itsTargetTATextFld.setBackground(Color.white);
        itsTaToleranceTextFld.setBackground(Color.white);
      }
      itsMinPrimerLenTextFld.setBackground(Color.white);
      itsMaxPrimerLenTextFld.setBackground(Color.white);
      itsPrimerNoTxtFld.setBackground(Color.white);
      itsMinProductTextFld.setBackground(Color.white);
      itsMaxProductTextFld.setBackground(Color.white);
    } else {
      if(itsOptTMRadioBtn.isSelected()){
        itsTargetTMTextFld.setBackground(getBackground());
        itsTmToleranceTextFld.setBackground(getBackground());
      }
      if(itsOptTARadioBtn.isSelected()){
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
  
  /**
   * This function is used to enable / disable the components related to Avoid Regions.
   * @param aState If true then components are enabled / If false then components are disabled.
   */     
  final void enableAvoidRegionsCheckBox(boolean aState){
    // A box whose search was not run on the sequence is never enabled here, so it stays disabled
    // as initializeComponents left it.
    if(isCHomologySearchedOnSeq)
      itsAvoidCHomologyChkBox.setEnabled(aState);
    if(isTemplateSearchedOnSeq)
      itsAvoidTempStructChkBox.setEnabled(aState);
  }

  private void enableParamTypeComponents(boolean aState){
    itsDefaultParamRbt.setSelected(true);
    itsDefaultParamRbt.setEnabled(aState);
    itsLastSearchedParamRbt.setEnabled(aState);
    itsUserDefinedParamRbt.setEnabled(aState);
    itsUserDefinedParamSetCmb.setEnabled(false);
    if(itsUserDefinedParamSetCmb.getItemCount() == 1)
      itsUserDefinedParamRbt.setEnabled(false);
    if(!itsLastSearchParamExist) {
    	itsLastSearchedParamRbt.setEnabled(false); 
    } else {
    	itsLastSearchedParamRbt.setEnabled(true);
    	itsLastSearchedParamRbt.setSelected(true);
    }
    itsResetBtn.setEnabled(aState);
    itsSaveAsUserDefBtn.setEnabled(aState);
  }
  /**
   * This function is used to display the Sense and Anti-Sense primer.
   * @param aState If true the stored primers are shown, otherwise the fields are cleared.
   */      
  protected void setPrimerPair(boolean aState){
    // true puts back the primers read by readPrimerPair, and false clears both fields.
    if(aState) {
      itsSenseTxtFld.setText(itsSensePrimer);
      itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
    } else {
      itsSenseTxtFld.setText("");
      itsAntiSenseTxtFld.setText("");
    }
  }

  
   /**
   * This function is used to perform actions corresponding to the button
   * clicked by the user.
   * @param aEvent This contains the information about the button clicked on the dialog.
   */    
  protected void actions(ActionEvent aEvent) {
    // The separator is read from the system property named space and placed between the parts of
    // the error messages below.
    String space = System.getProperty("space");
  // Advance opens the advanced dialog in primer mode only if the focused field holds a valid
  // value, then returns focus to the target field of the chosen optimisation.
  if(aEvent.getSource().equals(itsAdvanceBtn)){
  	if(checkBounds()) {
      itsSYBRGreenPrimerAdvanceDlg.setIsEnabledTextFields(true,PRIMER_PARAM);
      itsSYBRGreenPrimerAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
      if(itsOptTMRadioBtn.isSelected())
        itsTargetTMTextFld.grabFocus();
      else 
        itsTargetTATextFld.grabFocus();
  	}
  }
  // Reset loads the fields from the source chosen by the parameter type radio buttons.
  if(aEvent.getSource().equals(itsResetBtn)){
    if(itsDefaultParamRbt.isSelected()){
      // Default resets both this dialog's fields and the advanced dialog's fields.
      defaultValues();
      itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
    } else if(itsLastSearchedParamRbt.isSelected()) {
      // Last Searched also refreshes the enabled avoid-region boxes.
      updateAllParameterFields(itsLastSearchedPrimerParam,true);
    } else if(itsUserDefinedParamRbt.isSelected()) {
      // User Defined looks up the set by the combo text; the placeholder item leaves the fields as
      // they are, and the avoid-region boxes are not changed.
      String userDefParamSet = itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
      if(!userDefParamSet.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"))) {
        updateAllParameterFields((PrimerParameters)itsUserDefinedParamSetMap.get(userDefParamSet),false);       
      }
    }
    
  }
  if(aEvent.getSource().equals(itsSaveAsUserDefBtn)){
    // The save is ignored unless the button itself holds keyboard focus.
    if(!((JButton)aEvent.getSource()).isFocusOwner()){
      return;
    }
    // When showDlg returns 0, the set counts as saved: the store is reloaded and any new names are
    // added to the combo box.
    if(new SYBRAddEditUserDefinedParamDlg(itsParentFrame,
        "Primer_Search_Parameters.htm",
        "Advanced",
        (( (( (new StringBuilder(String.valueOf(BDFileBundle
            .getValue("USER_DEFINE_HELP_INDEX")))).append(".")
            .append("htm")).toString()))),
            getParametersToSaveAsUserDefinedSet(),false).showDlg() == 0) {
          itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();
          updateUserDefinedParamSetCombo();
    }
    
  }
    // The OK path is the minimum base check, the range swaps, the length-range confirmation for a
    // single primer, then setValues; the dialog closes and data is written only if all of them
    // pass.
    boolean isPrimerSeqOk = true;
    // Buttons are told apart by their action command text, so this depends on the OK label from
    // the bundle.
    if (aEvent.getActionCommand().equals((String)
        MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
      // Sense and Both need a sense primer of at least itsMinValue characters. For example, if
      // itsMinValue were 15, a 12-character sense field with Both selected shows the error, moves
      // focus there and keeps the dialog open.
      if ((itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER ||
          itsOligoTypeCmbBox.getSelectedIndex() == EVAL_BOTH) &&
          itsSenseTxtFld.getText().length() < itsMinValue) {
          String str = (String)MSGBundle.getValue("MIN_BASES1") + space
          + itsMinValue + space + (String)MSGBundle.getValue("SENSE_MIN_BASES2");
          JOptionPane.showMessageDialog(itsParentFrame,str,
              AbstractOligoApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
          itsSenseTxtFld.grabFocus();
          return;
      } else if((itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER ||
             itsOligoTypeCmbBox.getSelectedIndex() == EVAL_BOTH) &&
             itsAntiSenseTxtFld.getText().length() < itsMinValue) {
            // Same check for the antisense primer under Antisense or Both; it runs only after the
            // sense check has passed.
            String str = (String)MSGBundle.getValue("MIN_BASES1") + space
            + itsMinValue + space + (String)MSGBundle.getValue("ANTISENSE_MIN_BASES2");
            JOptionPane.showMessageDialog(itsParentFrame,str,
                 AbstractOligoApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
            itsAntiSenseTxtFld.grabFocus();
            return;
      } 
    	// Swapping first ensures min is not above max before validatePrimerLength compares the
    	// primer length with the range.
    	swapFldVal(itsMinPrimerLenTextFld,itsMaxPrimerLenTextFld);
    	swapFldVal(itsMinProductTextFld,itsMaxProductTextFld);
    	// The length-range confirmation applies only to a single primer; with Both selected,
    	// isPrimerSeqOk stays true.
    	if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER) {   
            isPrimerSeqOk =  validatePrimerLength(true);
    	} else if(itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER) {
    	    isPrimerSeqOk =  validatePrimerLength(false);
    	} 
        if(isPrimerSeqOk && setValues()) {
          // The writes that follow read the text fields, which still hold their text, and
          // itsEvalPrimerParams, which setValues has just filled through the shared object.
          dispose();
          itsOption = 0;
          writePrimerPair();
          writePrimerParam();
        }
    }
    // Help opens the help file named in the constructor.
    if(aEvent.getActionCommand().equals((String)
        MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
        try {
          itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
          itsHelpDialog.showHelp();
        } catch(Exception e) {e.printStackTrace();}
    }
  }
  /**
   * This function is used to validate the full Primer Sequence entered by the user.
   * If the sequence length is greater or less than the Length Range specified by the user
   * then the system asks with 'Yes' and 'No' options whether the Length Range
   * should be updated to the sequence length.
   * 'Yes' option - Update the Length Range to the sequence Length entered by the user and proceed 
   * 'No' option - Keep the Length Range and do not proceed
   * In both cases the primer sequence field gets the focus.
   * @param isSense flag for identifying whether it is Sense Primer or Antisense Primer. 
   * @return boolean True if validate is successfull else False.
   */
  private boolean validatePrimerLength(boolean isSense) {
      	// Compares the trimmed length of the chosen primer with the length range, and offers to
      	// widen the range when the length falls outside it.
      	boolean isValid = false;
      	// lengthError is 1 when the primer is longer than the Length Range
      	int optionSelected = 0, lengthError = 0, len = -1;
      	if (isSense) 
      	    len = itsSenseTxtFld.getText().trim().length();
      	else 
      	    len = itsAntiSenseTxtFld.getText().trim().length();
    	try {
    	    // Worked example with a range of 18 to 25: length 20 passes with no prompt, 30 sets
    	    // lengthError and shows the upper message, and 15 shows the lower message.
    	    if (len >= itsMinPrimerLenTextFld.getValue() &&
    	        len <= itsMaxPrimerLenTextFld.getValue()) {
      	        isValid = true;
    	    } else {
      	        isValid = false;
      	        if (len > itsMaxPrimerLenTextFld.getValue()) {
      	            lengthError = 1;
      	        }
      	    }
      	    if(!isValid) {
      	        if (lengthError != 0) 
      	          optionSelected = JOptionPane.showConfirmDialog(this,
          	      MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_UPPER"),
           	      AbstractOligoApplication.APP_TITLE ,JOptionPane.YES_NO_OPTION);
    	        else
          	      optionSelected = JOptionPane.showConfirmDialog(this, 
          	      MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_LOWER"),
           	      AbstractOligoApplication.APP_TITLE ,JOptionPane.YES_NO_OPTION);
          	    //update the field value and enable OK
          	    if (optionSelected == JOptionPane.YES_OPTION) {
          	      // On Yes the violated bound moves to the primer length: 15 makes min 15, while
          	      // 30 fails the min test (30 > 18) and makes max 30. On No, isValid stays false
          	      // and OK goes no further.
          	      isValid = true;
          	      if (len <= itsMinPrimerLenTextFld.getValue()) {
          	          itsMinPrimerLenTextFld.setValue(len);
          	      } else if (len >= itsMaxPrimerLenTextFld.getValue()) {
          	        itsMaxPrimerLenTextFld.setValue(len);
          	      }
          	    }
          	    // Focus returns to the primer field after either answer.
          	    if (isSense) 
          	       itsSenseTxtFld.requestFocus();
          	    else 
          	       itsAntiSenseTxtFld.requestFocus();
      	    }
    	} catch(TKOutOfRangeException tkoex) {tkoex.printStackTrace();}
        return isValid;
  	}
    /**
     * Puts the smaller value into the first field, so min 200 and max 100 become 100 and 200;
     * values already in order, and any exception, leave both fields unchanged.
     */
    private void swapFldVal(IntegerField aTextFld1,IntegerField aTextFld2){
      try{
        int val1 = aTextFld1.getValue();
        int val2 = aTextFld2.getValue();
        if(val1 > val2){
          aTextFld1.setValue(val2);
          aTextFld2.setValue(val1);
        }
      } catch(Exception ex){}
    }
  /**
   * This function is used to get the PrimerParameters object associated with this dialog.
   * @return PrimerParameters object of this dialog.
   */      
  public PrimerParameters getPrimerParameters() {
    // Returns the shared object, so callers see the values setValues wrote on OK.
    return itsActualPrimerParams;
  }
  
  /**
   * This function is used set updated values(on exit) for the parametes related to the primer.
   * @return boolean True if there is no abnormality else False.
   * @see updateValues()
   */    
  private boolean setValues() {
    // The focused field is validated first, since the others validate when they lose focus; a
    // failure keeps the dialog open.
    try{
      if(!checkBounds()) {
        return false; 
      }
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
      // Evaluation here always clears the entire-sequence flag and sets search location 5.
      itsActualPrimerParams.setEntireSeq(false);
      itsActualPrimerParams.setSearchLocation(5);
      // For a single primer, the sense flag and the primer text are stored; with Both, neither is
      // changed, so earlier values remain.
      if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER) {
        itsActualPrimerParams.setSense(true);
        itsActualPrimerParams.setSinglePrimer(itsSenseTxtFld.getText());
      } else if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER) {
        itsActualPrimerParams.setSense(false);
        itsActualPrimerParams.setSinglePrimer(itsAntiSenseTxtFld.getText());
      }
      
      itsRangeStartPosList = new ArrayList();
      itsRangeEndPosList = new ArrayList();
      // Avoid-region flags are copied only from enabled boxes, which requires
      // enableAvoidRegionsCheckBox to have enabled them; otherwise the stored flags stay.
      if(itsAvoidCHomologyChkBox.isEnabled())
        itsActualPrimerParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
      if(itsAvoidTempStructChkBox.isEnabled())
        itsActualPrimerParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
      itsActualPrimerParams.setSnpSpecificEvaluate(itsSNPCheckBox.isSelected());
      // Advanced values are written last; an out-of-range value anywhere returns false and the
      // dialog stays open.
      itsSYBRGreenPrimerAdvanceDlg.setAdvanceValues();
    } catch(TKOutOfRangeException e){
      e.printStackTrace();
      return false;
    }
    return true;
  }
  
  /**
   * This function is used to get the initiator component of this dialog.
   * @return Component of the sense primer field.
   */
  @Override
  protected Component getIntiatorComponent() {
    // Hands the sense primer field to the base dialog.
    return itsSenseTxtFld;
  } 
  
  /**
   * This function is used to geta flag which represents the type of primer shown in the dialog
   * @return int flag indicating the primer type.
   */
  public int getPrimerSearchType(){
    return itsPrimerSearchType;
  } 
  
  /**
   * This function is used to set flag depending on the type of primer shown in the dialog
   * @param aPrimerSearchType flag indicating the type of primer shown in the dialog.
   */
  public void setPrimerSearchType(int aPrimerSearchType){
    itsPrimerSearchType = aPrimerSearchType;
  }
  
  /**
   * This function is used to get a flag indicating whether user chosen to search 
   * the template sequence or not.
   * @return boolean flag indicating whether user chosen to search the template sequence or not.
   */  
  public boolean isTemplateSearchChecked(){
    // Reports the tick even when the box is disabled.
    return itsAvoidTempStructChkBox.isSelected();
  }
  
  /**
   * This function is used to get a flag indicating whether user chosen to search 
   * C-Homolog seq or not.
   * @return boolean flag indicating whether user chosen to search C-Homolog seq or not.
   */  
  public boolean isAvoidCHomologyChecked(){
    return itsAvoidCHomologyChkBox.isSelected();
  }
  
   /**
   * This function is used to keep the entered primers and to display the stored primers again.
   */     
  public void setTextValues(){
    // Keeps the current texts in the itsAlt fields when itsSearchType is 0 and in the itsStd
    // fields otherwise, then puts the primers read by readPrimerPair back into the fields.
    if(itsSearchType == 0){
      itsAltSensePrimer = itsSenseTxtFld.getText();
      itsAltAntiSensePrimer = itsAntiSenseTxtFld.getText();
      } else {
      itsStdSensePrimer = itsSenseTxtFld.getText();
      itsStdAntiSensePrimer = itsAntiSenseTxtFld.getText();
      }
    itsSenseTxtFld.setText(itsSensePrimer);
    itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
   }
  
  /**
   * This function is used to get the flag indicating if the evaluate operation
   * is either for sense primer or antisense primer
   * @return boolean True if it is for sense primer or antisense primer otherwise False 
   */
  public boolean isSinglePrimerEvaluate() {
    // False only for EVAL_BOTH, since the combo box holds exactly three items.
    boolean issingle = false;
    if(itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER
        || itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER)
      issingle = true;
    return issingle;
  }
  
  /**
   * This function is used to validate the text field that currently has the focus.
   * @return boolean True if it is in range otherwise  False 
   */
  private boolean checkBounds(){
    // Validates only a focused PJTextField; when focus is on anything else, or on nothing, the
    // result is true.
    boolean isOK = true;
    Component focusOwner = getFocusOwner();
    if(focusOwner instanceof PJTextField){
       // validateText alone decides the result, because a field that has already lost focus was
       // validated at that time.
       isOK = ((PJTextField)focusOwner).validateText();
      try{ 
        if(!isOK) {
          if(focusOwner instanceof IntegerField) {
            int val = ((IntegerField)focusOwner).getValue();
          }
          if(focusOwner instanceof FloatField) {
            float val = ((FloatField)focusOwner).getValue();
          }
        }
      } catch(TKOutOfRangeException teex){
        teex.printStackTrace();
      }
    }
    return isOK;
  }
  
/**
* This function is used set enable / disable the components related to the 
*Optimize Ta /Optimize Tm option.
*@param aState If true then components are enabled / If false then components are disabled.
*/
  final void setPrimerTMTextFldEnabled(boolean aState){
    // true enables the Tm target, tolerance and labels and disables the Ta ones, and false does
    // the reverse, so exactly one pair is editable.
    itsTmPlusMinusLbl.setEnabled(aState);
    itsTmDgrLbl.setEnabled(aState);
    itsTargetTMTextFld.setEnabled(aState);
    itsTmToleranceTextFld.setEnabled(aState);
    itsTargetTATextFld.setEnabled(!aState);
    itsTaToleranceTextFld.setEnabled(!aState);
    itsTaPlusMinusLbl.setEnabled(!aState);
    itsTaDgrLbl.setEnabled(!aState);
    // White marks the editable pair, and the dialog background marks the other.
    if(aState) {
      itsTargetTMTextFld.setBackground(Color.white);
      itsTmToleranceTextFld.setBackground(Color.white);
      itsTargetTATextFld.setBackground(getBackground());
      itsTaToleranceTextFld.setBackground(getBackground());
    } else {
      itsTargetTMTextFld.setBackground(getBackground());
      itsTmToleranceTextFld.setBackground(getBackground());
      itsTargetTATextFld.setBackground(Color.white);
      itsTaToleranceTextFld.setBackground(Color.white);
  }
}

  /**
   * Reads the SNP check box, which this class ticks only when the sequence has SNPs.
   */
  public boolean isSNPChkBoxSelected(){
      return itsSNPCheckBox.isSelected();
    }

  /**
   * This function is used to arrange the components of the Parameter Type panel.
   */
  private JPanel parameterTypePanel() {
    // Shows the radio buttons in the order Default, Last Searched, then User Defined followed by
    // its set combo box, with blank labels for spacing and Reset right-aligned beside them.
    JPanel paramTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    paramTypePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PARAMETER_TYPE_TITLE_BORDER")));
    JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    optionsPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    optionsPanel.add(itsDefaultParamRbt);
    optionsPanel.add(new JLabel("    "));
    optionsPanel.add(itsLastSearchedParamRbt);
    optionsPanel.add(new JLabel("    "));
    optionsPanel.add(itsUserDefinedParamRbt);
    optionsPanel.add(itsUserDefinedParamSetCmb);
    JPanel resetPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    resetPanel.add(itsResetBtn);
    paramTypePanel.add(optionsPanel);
    paramTypePanel.add(resetPanel);
    return paramTypePanel;
  }

  /**
   * This function is used to add the names of the user defined parameter sets
   * which are not yet in the combo box, sorted by name.
   */
  private void updateUserDefinedParamSetCombo() {
    // Collects the trimmed texts already in the combo box, including the placeholder, so that no
    // name is added twice.
    List comboItems = new ArrayList();
    for(int i = 0; i < itsUserDefinedParamSetCmb.getItemCount(); i++) {
      comboItems.add(itsUserDefinedParamSetCmb.getItemAt(i).toString().trim());
    }
    List paramSetNames = new ArrayList();
    if(itsUserDefinedParamSetMap != null && !itsUserDefinedParamSetMap.isEmpty()) {
      for(Object name : itsUserDefinedParamSetMap.keySet()) {
        paramSetNames.add(name.toString().trim());
      }
      if(!paramSetNames.isEmpty()) {
        // New names are sorted among themselves and appended after the existing items. For
        // example, a combo box holding the placeholder and B, with sets A, B and C stored, becomes
        // placeholder, B, A, C.
        Collections.sort(paramSetNames);
        for(int i = 0; i < paramSetNames.size(); i++) {
          if(!comboItems.contains(((String)paramSetNames.get(i)).toString())) {
            itsUserDefinedParamSetCmb.addItem(((String)paramSetNames.get(i)).toString());
          }
        }
      }
    }
    // Any item beyond the placeholder enables User Defined; with none, the radio button and combo
    // box are both disabled. Names no longer in the store are not removed.
    if(itsUserDefinedParamSetCmb.getItemCount() > 1) {
      itsUserDefinedParamRbt.setEnabled(true);
    } else {
      itsUserDefinedParamRbt.setEnabled(false);
      itsUserDefinedParamSetCmb.setEnabled(false);
    }
  }

  /**
   * This function is used to set the initial state of the parameter type options.
   */
  private void setInitialParameterTypeOptions() {
    // Last Searched is preselected when stored parameters exist, otherwise Default; User Defined
    // is never preselected, and its combo box starts disabled on the placeholder.
    if(itsLastSearchParamExist) {
      itsLastSearchedParamRbt.setSelected(true);
      itsLastSearchedParamRbt.setEnabled(true);
    } else {
      itsDefaultParamRbt.setSelected(true);
      itsLastSearchedParamRbt.setEnabled(false);
    }
    if(itsUserDefinedParamSetMap != null && !itsUserDefinedParamSetMap.isEmpty()) {
      itsUserDefinedParamRbt.setEnabled(true);
      itsUserDefinedParamRbt.setSelected(false);
      itsUserDefinedParamSetCmb.setEnabled(false);
      itsUserDefinedParamSetCmb.setSelectedIndex(0);
    } else {
      itsUserDefinedParamRbt.setEnabled(false);
      itsUserDefinedParamRbt.setSelected(false);
      itsUserDefinedParamSetCmb.setEnabled(false);
    }
  }

  /**
   * This function is used to show the given parameters in all parameter fields.
   * @param aParams parameters to show.
   * @param aUpdateAvoidRegions If true the enabled Avoid Regions check boxes are updated too.
   */
  final void updateAllParameterFields(PrimerParameters aParams,boolean aUpdateAvoidRegions) {
    try {
      // Setting the Ta/Tm radio buttons notifies their listener before the numeric fields are
      // filled.
      itsOptTARadioBtn.setSelected(!aParams.getOptimizeTm());
      itsOptTMRadioBtn.setSelected(aParams.getOptimizeTm());
      itsTargetTMTextFld.setValue(aParams.getIdealTm());
      itsTargetTATextFld.setValue(aParams.getIdealTa());
      itsTmToleranceTextFld.setValue(aParams.getTmTolerance());
      itsTaToleranceTextFld.setValue(aParams.getTaTolrence());
      itsMinPrimerLenTextFld.setValue(aParams.getMinLength());
      itsMaxPrimerLenTextFld.setValue(aParams.getMaxLength());
      itsMinProductTextFld.setValue(aParams.getMinProductLen());
      itsMaxProductTextFld.setValue(aParams.getMaxProductLen());
      itsPrimerNoTxtFld.setValue(aParams.getAlternateOligoCount());
      // The avoid-region boxes change only when the caller asks for it, and only if they are
      // enabled.
      if(aUpdateAvoidRegions) {
        if(itsAvoidTempStructChkBox.isEnabled())
          itsAvoidTempStructChkBox.setSelected(aParams.isAvoidTemplateStruct());
        if(itsAvoidCHomologyChkBox.isEnabled())
          itsAvoidCHomologyChkBox.setSelected(aParams.isAvoidCHomology());
      }
      // The advanced dialog's fields are filled from the same parameters.
      itsSYBRGreenPrimerAdvanceDlg.updateAllAdvancedParameterFields(aParams);
    } catch(TKOutOfRangeException e) {
      // An out-of-range value stops filling at that field, and the advanced dialog is then not
      // updated.
      e.printStackTrace();
    }
  }

  /**
   * This function is used to collect the current field values for saving them as a user defined set.
   * @return PrimerParameters with the current values, or null if a value is out of range.
   */
  private PrimerParameters getParametersToSaveAsUserDefinedSet() {
    // Builds a new SYBRGreenPrimerParams from the field values without touching
    // itsActualPrimerParams.
    PrimerParameters params = new SYBRGreenPrimerParams();
    try {
      // When the focused field is invalid, the new object is returned without any of the field
      // values.
      if(!checkBounds()) {
        return params;
      }
      params.setOptimizeTm(itsOptTMRadioBtn.isSelected());
      params.setIdealTm(itsTargetTMTextFld.getValue());
      params.setIdealTa(itsTargetTATextFld.getValue());
      params.setTmTolerance(itsTmToleranceTextFld.getValue());
      params.setTaTolrence(itsTaToleranceTextFld.getValue());
      params.setMinLength(itsMinPrimerLenTextFld.getValue());
      params.setMaxLength(itsMaxPrimerLenTextFld.getValue());
      // Inverted ranges are swapped only in the copy: min 25 and max 18 are saved as 18 and 25,
      // while the fields keep their values.
      if(params.getMinLength() > params.getMaxLength()) {
        params.setMinLength(itsMaxPrimerLenTextFld.getValue());
        params.setMaxLength(itsMinPrimerLenTextFld.getValue());
      }
      params.setMinProductLen(itsMinProductTextFld.getValue());
      params.setMaxProductLen(itsMaxProductTextFld.getValue());
      if(params.getMinProductLen() > params.getMaxProductLen()) {
        params.setMinProductLen(itsMaxProductTextFld.getValue());
        params.setMaxProductLen(itsMinProductTextFld.getValue());
      }
      params.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
      params.setEntireSeq(false);
      // Entire sequence and multiplex are both stored as false in a saved set.
      params.setMultiplex(false);
      itsSYBRGreenPrimerAdvanceDlg.setAdvanceParametersToSaveAsUserDefinedSet(params);
      return params;
    } catch(TKOutOfRangeException e) {
      e.printStackTrace();
      // Returns null when a field value is out of range.
      return null;
    }
  }

  /**
   * This function is used to store the evaluate parameters for the selected sequence.
   */
  private void writePrimerParam() {
    // Replaces the stored evaluate parameters of the first selected sequence: the old entry under
    // key 27 is deleted, then itsEvalPrimerParams is inserted as a Java object together with 5 and
    // 27.
    try {
      String query = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS","ADD_PROPS_HRM_QRY");
      PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
      List selectedSeqInfo = ((TopFrame)getParent()).getSelectedSeqInfo();
      // With no selected sequence, nothing is written.
      if(!selectedSeqInfo.isEmpty()) {
        int seqNo = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
        ManagerRegistry.getPrimerScoring().deletePrimerParam(seqNo,27);
        stmt.setInt(1,seqNo);
        stmt.setObject(2,itsEvalPrimerParams,Types.JAVA_OBJECT);
        stmt.setInt(3,5);
        stmt.setInt(4,27);
        stmt.executeUpdate();
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * This function is used to read the stored evaluate parameters of the selected sequence.
   * @return PrimerParameters of the selected sequence.
   */
  private PrimerParameters readPrimerParam() {
    // Reads the evaluate parameters stored under key 27 for the first selected sequence, so at
    // least one sequence must be selected.
    int seqNo = ((SelectedSeqInfo)((TopFrame)getParent()).getSelectedSeqInfo().get(0)).getSeqNo();
    return ManagerRegistry.getPrimerScoring().getPrimerParam(seqNo,27);
  }
  
}
