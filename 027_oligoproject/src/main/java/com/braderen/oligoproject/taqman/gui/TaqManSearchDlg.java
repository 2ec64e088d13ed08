package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import java.awt.Component;
import javax.swing.JOptionPane;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import javax.swing.SwingConstants;
import com.braderen.toolkit300.utility.VerticalFlowLayout;
import java.awt.Toolkit;
import javax.swing.Box;
import java.sql.PreparedStatement;
import java.util.Collections;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import javax.swing.JFrame;

/**
 * Extends PAbstractDlg, whose members itsOption, itsOkBtn, itsCancelBtn, itsHelpBtn,
 * itsBtnListener, itsHelpDialog, itsParentFrame and itsTKFldFocusManager are used here without
 * being declared. itsOption tells the caller how the dialog closed: 0 when Search succeeds, and 2
 * when Default is pressed or Reset is pressed with the default parameter type selected.
 */
public class TaqManSearchDlg extends PAbstractDlg {  

    /**
     * Probe type choice, joined in itsProbeOptionRBtnGrp so that one button is selected. The
     * selection decides the help page, the param type (11 or 12) stored with a user-defined set,
     * the factory slot used by getParametersToSaveAsUserDefinedSet, and whether
     * checkLNAParameterValidation runs on Search.
     */
    JRadioButton itsTaqManProbeRBtn;   
    JRadioButton itsLNAProbeRBtn;
    private ButtonGroup itsProbeOptionRBtnGrp;

    /**
     * Holds one TaqManSearchParameters per mode slot. The constructors read and rewrite slots and
     * set the current mode; defaultValues and writeTaqManSearchParam store
     * itsTaqManSearchParameters back into the slot that is current for the dialog's mux status.
     */
    TaqManParamsFactory itsTaqManParamsFactory ;   
    /**
     * Matches the value actions stores in itsOption when the Default button is pressed.
     */
    public static final int DEFAULT_OPTION = 2;  
    /**
     * Slot index read by the standard-search constructor when it checks the stored probe type
     * against the SNP status and sets the lower length bounds.
     */
    private final int DEF_TAQMAN_START_POS = 1;
    private final int MAX_DIGITES = 6;
    private final int LENGTH_RANGE = 15;
    private String itsParamFileName =
        FileBundle.getValue("TAQMAN_SEARCH_PARAM");
    
    /**
     * List of SelectedSeqInfo for the sequences shown. Its size sets the length of every per-row
     * array, and row i of each array belongs to element i of this list.
     */
    List itsSelSeqList;
    /**
     * Locked rows, read as sequence numbers. actions looks each entry up in itsSeqNoList and uses
     * it as a key into itsLockedTaqReacMap and itsPrimerParamMap. A non-empty list switches the
     * mux type to 1, turns on the locked-result checks and chooses which reaction conditions are
     * shown.
     */
    List itsLockList = new ArrayList();
    List itsRConditionLockList = new ArrayList();
    /**
     * Per-row flag from SequenceUtil.isSnpSelected. Rows flagged true get range fields that cannot
     * be edited in initializeComponents and setLengthRangeChangeable, and setRangeTextFldsValues
     * inverts their enabled state.
     */
    boolean [] itsSNPArray;
    /**
     * Per-row result of the sequence feature check. It is allocated only by the two mux
     * constructors and filled in initializeComponents only when itsMuxStatus is true.
     */
    boolean [] itsSNPUsedArray;
    
    /**
     * LNA settings taken from itsTaqManParameters in initializeComponents and defaultValues.
     * setValues writes the three LNA fields into it and sets it back on itsTaqManParameters.
     */
    private LNADesignParameters itsLNADesignParameters ;
    /**
     * Working parameter objects for the current slot: probe settings, primer-pair settings, the
     * aggregate that holds both, and the mux part. AdvanceDlg reads and writes the same fields.
     * writeTaqManSearchParam sets them back on the aggregate before storing it in the factory.
     */
    TaqManParameters itsTaqManParameters ; 
    TaqManPrimerParams itsTaqManPrimerParameters ;
    TaqManSearchParameters itsTaqManSearchParameters ;
    TaqManMultiplexParameters itsTaqManMuxParameters ;
    
           
    private JButton itsSearchBtn;
    private JButton itsAdvanceBtn;
    private JButton  itsDefaultBtn;  
    private JButton  itsRConditionBtn;    
    
    /**
     * Range-checked entry fields for probe and primer lengths, product (amplicon) length, probe
     * count and LNA settings. Each is built in initializeComponents from a parameter's value,
     * lower bound, upper bound and default, and checks its range when it loses focus.
     */
    private IntegerField itsMinProbeLenTxtFld;   
    private IntegerField itsMaxProbeLenTxtFld;    
    IntegerField itsMinPrimerLenTxtFld; 
    private IntegerField itsMaxPrimerLenTxtFld;     
    IntegerField itsMinProductTxtFld;
    IntegerField itsMaxProductTxtFld; 
    private IntegerField itsProbeNoTxtFld;
    private IntegerField itsLNABasesNumTxtFld;    
    private IntegerField itsLNAFreqTxtFld;
    private IntegerField itsLNAPhaseTxtFld;    
        
    private JTextField itsTmDiffTxtFld;  
    /**
     * Primer target Tm and its tolerance. itsTaqManTargetTmTxtFld holds the probe-to-primer Tm
     * difference, not an absolute Tm; setValues adds it to the primer target to get the probe's
     * ideal Tm, and adds the two tolerances for the probe tolerance.
     */
    FloatField itsPrimerTargetTmTxtFld; 
    FloatField itsPrimerTmToleranceTxtFld; 
    FloatField itsTaqManTargetTmTxtFld; 
    FloatField itsTaqManTmToleranceTxtFld; 
    boolean isParameterSet = false;
       
    /**
     * Kept as fields so setPrimerTextFld and setLNAPanelEnable can switch each label together with
     * its field.
     */
    JLabel itsPrimerLenRangeLbl; 
    JLabel itsAmpliconLabel;
    JLabel itsLNABaseNumLbl; 
    JLabel itsLNAFreqLbl;
    JLabel itsLNAPhaseLbl;
    JLabel itsLNABaseLbl;
    JLabel itsLNABaseLbl2;
    
    SearchDlgImportPrimerItemListener itsImportItemListener ;
    
    private JCheckBox itsMultiplexChkBox ;
    /**
     * Avoid template structure and avoid cross homology options. Each is enabled only when the
     * matching flag below is true, and setValues copies its state into the primer parameters only
     * while it is enabled.
     */
    JCheckBox itsAvoidTempStructChkBox;
    private JCheckBox itsHouseKeepChkBox;
    JCheckBox itsAvoidCHomologyChkBox;
    JCheckBox itsImportPrimerChkBox;
    
    /**
     * House-keep versus multiplex choice, joined in itsRBtnGrp. With house-keep selected, the
     * Advance button opens the advanced dialog with most of its fields disabled.
     */
    private JRadioButton itsHouseKeepRBtn;
    private JRadioButton itsMultiplexRBtn;
    
    ButtonGroup itsRBtnGrp = new ButtonGroup();
    
    /**
     * False when itsSnpStatus is not 0. They decide whether the two avoid check boxes can be used;
     * getLastMUXTaqManSearchParam sets them again.
     */
    private boolean isTemplateSearchedOnSeq;
    private boolean isCHomologySearchedOnSeq;
    
    /**
     * Set to true only by the first constructor. It adds the house-keep radio button, the extra
     * lock-box listener and the lock column in seqLengthPanel, and leaves the sense/antisense
     * choice out of outputOptionsPanel.
     */
    private boolean isHouseKeep = false;  
    int itsFirstLockedSeq = -1;
    
    /**
     * Whether the passed primer import data reports imported primers; it decides whether the
     * import check box can be enabled.
     */
    private boolean isImportedChk;
    /**
     * SNP status from the caller. Any non-zero value turns the template and cross homology options
     * off. When stored slots are checked, status 1 goes with param type 14 and other values with
     * 12. Statuses 1 and 2 disable the import check box, and 0 disables the sense and antisense
     * buttons.
     */
    private int itsSnpStatus;
    
    /**
     * Per-row widgets: range From and To fields, accession field, lock check box and its holder
     * panel, and read-only sense, antisense and probe Tm fields. All are indexed like
     * itsSelSeqList.
     */
    IntegerField [] itsSeqLenFromFldArr;
    IntegerField [] itsSeqLenToFldArr; 
    private JTextField [] itsAccnNumTxtFldArr; 
    JCheckBox [] itsLockChkBoxArr; 
    FloatField [] itsSenseTmFldArr;
    FloatField [] itsAntiTmFldArr; 
    FloatField [] itsProbeTmFldArr; 
    JPanel [] aCheckBoxPanel;
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;
    private JRadioButton itsPrimerSortRBtn;
    private JRadioButton itsProbeSortRBtn;

    /**
     * Accession numbers per row, shown in the locked-sequence error messages. itsSelSeqCount stays
     * 0 until initializeComponents sets it to the list size.
     */
    String [] itsAccnNumArr;
    int itsSelSeqCount;
    /**
     * Belongs to this dialog but is placed in AdvanceDlg's common panel. AdvanceDlg reads it for
     * the GC check flag and sets it from the parameters and on Default.
     */
    JCheckBox itsGCChkBox;
     
    /**
     * Advanced dialog, created in initializeComponents and shown again on each Advance press.
     */
    AdvanceDlg itsAdvanceDlg;
    /**
     * Previous From and To per row, as passed by the caller; -1 means none. defaultValues then
     * leaves the field alone, and setRangeTextFldsValues uses the field default instead.
     */
    private int [] itsSeqLenFromArr; 
    private int [] itsSeqLenToArr;    
    /**
     * Help page and advanced-help index. actions and AdvanceDlg overwrite both from the mux status
     * and probe type before opening help.
     */
    String itsHelpFileName = "";
    String itsAdvHelpFileIndex = "";
    /**
     * Accession numbers with no template search and with no cross homology search, used in the
     * checkForTemplateAndCrossHomology message. itsAccessionListNoLockTaqMan holds one entry per
     * row, and a non-zero entry disables that row's lock box.
     */
    private List itsAccessionListNoTemplate  = new ArrayList();
    private List itsAccessionListNoCrossHomology = new ArrayList();
    private List itsAccessionListNoLockTaqMan  = new ArrayList();
    /**
     * initializeComponents clears isAllUnSelected for any row whose SNP status is "Selected" and
     * isAllSelected for any other row. isAllUnSelected decides the house-keep radio state and the
     * import box state.
     */
    private boolean isAllSelected = true;
    private boolean isAllUnSelected = true;
    private List itsAccessionListNoLockPrimer= new ArrayList();
    private List itsLockedTaqManPrimerParamList = new ArrayList();
    /**
     * Locked results. itsTaqManParamMap maps "W" or "M" followed by a sequence number to a Probe,
     * itsPrimerParamMap maps a sequence number to a PrimerPair, and itsLockedTaqReacMap maps it to
     * ReactionConditions.
     */
    Map itsTaqManParamMap = new HashMap();
    Map itsPrimerParamMap = new HashMap();
    /**
     * Sequence number and probe type per row, in row order. initializeComponents fills both lists
     * and gives every row probe type 0, which picks the "W" key in the locked checks; both go into
     * the mux parameters on Search.
     */
    List itsSeqNoList = new ArrayList();
    List itsProbeTypeList = new ArrayList();
    Map  itsLockedTaqReacMap = new HashMap();
    /**
     * Names of existing mux sets. A new set name that matches one of them, ignoring case, is
     * refused on Search.
     */
    Vector itsGrpNamesVector = new Vector();
    /**
     * Index of the selected tab, updated by ParameterTabChanged.
     */
    private int itsTabNum = -1;
    JTabbedPane itsTabbedPane;
    /**
     * True for the two mux constructors. It switches the layout, the Search checks and which
     * factory slots (2 and 3 rather than 0 and 1) are used.
     */
    boolean itsMuxStatus = false;
    private JLabel itsSetNameLbl;
    private JLabel itsSetNoLbl;
    StringField itsSetNameTxtFld;
    TopFrame itsTopFrame;
    IntegerField itsSetNoTxtFld; 
    /**
     * Range values recorded by writeTaqManSearchParam, one entry per row on each call, and
     * returned by the two getters.
     */
    private List itsLengthRangeToList = new ArrayList();
    private List itsLengthRangeFromList = new ArrayList();    
    /**
     * Range values supplied by the fourth constructor. initializeComponents and
     * setLengthRangeLocations read entry i for row i when the mux set already has a group number.
     */
    private List itsFetchLengthRangeTo = new ArrayList();
    private List itsFetchLengthRangeFrom = new ArrayList();
    /**
     * Replaced by the second constructor's argument. writeTaqManSearchParam reads entry i to
     * choose between updating row i's stored properties and inserting new ones.
     */
    private boolean [] itsSeqNoCheck = new boolean[itsSelSeqCount];
    /**
     * Last value passed to setLengthRangeLocations.
     */
    boolean itsTypeChanged = true;
    /**
     * SelectedSeqInfo lists of sequences lacking a cross homology search or a template search.
     * checkForCrossHomology and checkForTemplateStructure offer to start those searches, and a
     * non-empty list clears the matching avoid box for a single sequence.
     */
    private List itsBlastNotPerformedSeqList;
    private List itsTemplateNotPerformedSeqList;
    /**
     * Parameter-type choice (default, last search, user-defined) with its set combo. actions reads
     * it on Reset. itsUserDefinedParamSetMap maps set names to TaqManParamsFactory objects.
     */
    JRadioButton itsLastSearchedParamRbt;
    JRadioButton itsUserDefinedParamRbt;
    JComboBox itsUserDefinedParamSetCmb;
    JRadioButton itsDefaultParamRbt;
    private JButton itsResetBtn;
    private JButton itsSaveAsUserDefBtn;
    Map itsUserDefinedParamSetMap;
    /**
     * Whether a last search exists, and its factory; setInitialParameterTypeOptions and the Reset
     * action use them.
     */
    boolean itsIsLastSearchParamExist = false; 
    private TaqManParamsFactory itsLastTaqManParamsFactory; 
    /**
     * Set when updateAllParameterFields applies a user-defined set, which can switch the probe
     * type buttons.
     */
    boolean itsIsSearchTypeSelectionChangedByUserDefSet = false;
    /**
     * Set by AdvanceDlg's OK action. While it is false, setValues refreshes AdvanceDlg's fields
     * from the parameters and writes them back, so derived advanced values such as the hairpin
     * limit copied to both hairpin settings, and the GC check box state, are stored even if the
     * advanced dialog was never confirmed.
     */
    boolean isAdvanceDlgLaunched = false;
    /**
     * Requested search type: 11 forces the slot and button of itsTaqManProbeRBtn, 12 those of the
     * LNA probe. Constructors that do not pass it keep 11.
     */
    private int itsTaqManSearchType = 11;
    /**
     * Minimum probe length after checkLNAParameterValidation has raised it to fit the LNA pattern.
     */
    private int itsMinLengthValueForLNA = 0;
    
    /**
     * House-keep form. It takes the parameters of the factory's current slot as they are and
     * stores the accession lists and locked reaction map. It sets no search type and no
     * last-search data, so itsTaqManSearchType keeps 11 and initializeComponents selects
     * itsTaqManProbeRBtn.
     */
    public TaqManSearchDlg(
        TopFrame parent,
        int snpStatus,
        IOligoImport primerData,
        List notLockedAccession,
        List accession,
        List itsAccessionListNoLockPrimers,
        List itsAccessionListNoLockTaqMans,
        Map lockTaqManPrimerParamMap,  
        Map lockReacMap, 
        List seqList ,
        int [] seqLenFromArr, 
        int [] seqLenToArr,
        String helpFile, 
        String itsAdvHelpFileIndex, 
        TaqManParamsFactory aTaqManParamsFactory) {
        super(parent, MSGBundle.getValue("TAQMAN_PROBE_DLG_TITLE"));
        
        itsSnpStatus = snpStatus;
        isHouseKeep = true;
        itsSelSeqList = seqList;
        itsSNPArray = new boolean[itsSelSeqList.size()];
        isImportedChk = primerData.isImported();
        itsSeqLenFromArr = seqLenFromArr;
        itsSeqLenToArr = seqLenToArr;
        itsHelpFileName = helpFile;
        this.itsAdvHelpFileIndex = itsAdvHelpFileIndex;
        itsTaqManParamsFactory = aTaqManParamsFactory;
        // The three parameter parts come from the slot named by getCurrentModeType; this
        // constructor does not change the current mode.
        itsTaqManSearchParameters = itsTaqManParamsFactory.
              getProbeParametere(itsTaqManParamsFactory.getCurrentModeType());
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = itsTaqManSearchParameters.getTaqManPrimerParameters();
        itsTaqManMuxParameters = itsTaqManSearchParameters.getTaqManMuxParameter();
        itsLockedTaqReacMap = lockReacMap;
        
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        
        // SNP sequences skip template and cross homology checks
        if(itsSnpStatus != 0){
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            
            // The flags go into the primer parameters here because the check boxes built later
            // will be disabled, and setValues copies a box's state only while it is enabled.
            // Without this, the previously stored avoid flags would reach the search.
            itsTaqManPrimerParameters.setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters.setAvoidTemplateStruct(isTemplateSearchedOnSeq);
        }
        
        itsAccessionListNoCrossHomology = accession;
        itsAccessionListNoTemplate = notLockedAccession;
        itsAccessionListNoLockPrimer = itsAccessionListNoLockPrimers;
        itsAccessionListNoLockTaqMan  = itsAccessionListNoLockTaqMans;
        itsAccessionListNoLockTaqMan = itsAccessionListNoLockTaqMans;
        itsAccessionListNoLockTaqMan = itsAccessionListNoLockTaqMans;
        
        // initializeComponents reads the parameter fields set above and creates the widgets that
        // setLayout places; pack then sizes the result. Changing this order would leave panels
        // reading fields that do not exist yet.
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new SearchDlgMinPrimerFocusWindowAdapter(this));         
    }
    
    /**
     * Creates a new instance of TaqManSearchDlg
     */
    public TaqManSearchDlg(
        TopFrame parent,
        int snpStatus,
        IOligoImport primerData,
        List aBlastNotPerformedMultiSeqList,
        List aTemplateNotPerformedMultiSeqList,       
        List multipleSeqNotLockedAccession,
        List multipleSeqAccession, 
        List seqList,
        int [] seqLenFromArr,
        int [] seqLenToArr,
        String helpFile,
        String aHelpFileIndex,
        int aSearchType ,
        TaqManParamsFactory aTaqManParamsFactory,
        boolean [] aSeqNoCheck,
        boolean aIsLastSearchParamExist,
        TaqManParamsFactory aLastTaqManParamsFactory) {
        // Standard (non-mux) dialog with last-search support. It checks slot DEF_TAQMAN_START_POS
        // against the SNP status, chooses slot 0 or 1 from the stored type and the requested
        // search type, makes that slot current, builds the widgets, and attaches the probe-type
        // listeners after the layout exists.
        super(parent, MSGBundle.getValue("TAQMAN_PROBE_DLG_TITLE"));
        
        itsSnpStatus = snpStatus;
        itsIsLastSearchParamExist = aIsLastSearchParamExist;
        itsLastTaqManParamsFactory = aLastTaqManParamsFactory;
        itsTopFrame = parent;
        itsSelSeqList = seqList;
        itsSeqNoCheck = aSeqNoCheck;
        itsSNPArray = new boolean[itsSelSeqList.size()];
        isImportedChk = primerData.isImported();
        itsSeqLenFromArr = seqLenFromArr;
        itsSeqLenToArr = seqLenToArr;
        itsHelpFileName = helpFile;
        this.itsAdvHelpFileIndex = aHelpFileIndex;
        itsTaqManSearchType = aSearchType;
        itsTaqManParamsFactory = aTaqManParamsFactory;
        this.itsBlastNotPerformedSeqList = aBlastNotPerformedMultiSeqList;
        this.itsTemplateNotPerformedSeqList = aTemplateNotPerformedMultiSeqList; 
        
        TaqManSearchParameters commonParam = itsTaqManParamsFactory.getProbeParametere(DEF_TAQMAN_START_POS);
        // The stored type decides whether the slot fits. For example, with itsSnpStatus 1 a slot
        // of type 12 is replaced by a new slot of type 14, and with status 0 a slot of type 14
        // becomes type 12. A slot that already matches is kept.
        int taqManType = commonParam.getTaqManParameters().getTaqManParamType();
        // Replace stored parameters whose type does not match the SNP status
        if(
            ((taqManType == 12 
                && itsSnpStatus ==1)) ||
            (taqManType == 14 
                && itsSnpStatus != 1) 
            )
        {   
            TaqManParameters tParams;
            if(taqManType == 12)
            {
                tParams = new TaqManParameters(14);
            }
            else
            {
                tParams = new TaqManParameters(12);  
            }
     
            // Unlike the mux constructors, the replacement gets fresh primer and mux parameter
            // objects, so the stored primer settings of this slot are dropped.
            TaqManPrimerParams tPrimerParams = new TaqManPrimerParams();
            TaqManMultiplexParameters tMuxParam = new TaqManMultiplexParameters();
         
            commonParam  = new TaqManSearchParameters();
            // With a single sequence the new slot sorts by probe rather than by primer.
            if(itsSelSeqList.size()==1)
            {
                 tParams.setProbeSort(true);
                 tParams.setPrimerSort(false);
            }
            
            commonParam.setTaqManParameters(tParams);
            commonParam.setTaqManPrimerParameters(tPrimerParams);
            commonParam.setTaqManMuxParameter(tMuxParam);            
            itsTaqManParamsFactory.setProbeParametere(commonParam, DEF_TAQMAN_START_POS);
        }
        
        // The lower length limits are set to 1 on every dialog open, whether or not the slot
        // was rebuilt above; the upper limits stay, so the stored lengths remain in range.
        TaqManParameters taqParams = commonParam.getTaqManParameters();
        taqParams.setMinLengthLR(1);
        taqParams.setMaxLengthLR(1);
        
        // paramMode starts from the current slot's type: 11 gives slot 0 and any other type gives
        // slot 1. The SNP block below uses it to find the slot that is not current.
        int paramMode = 0;
        itsTaqManPrimerParameters = itsTaqManParamsFactory.
            getProbeParametere(itsTaqManParamsFactory.getCurrentModeType()).getTaqManPrimerParameters();
        
        TaqManParameters tParams = itsTaqManParamsFactory.getProbeParametere(itsTaqManParamsFactory.getCurrentModeType()).getTaqManParameters();
        int taqManParamType = tParams.getTaqManParamType();
       
        if(taqManParamType != 11) 
            paramMode = 1; 
      
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        
        // SNP sequences skip template and cross homology checks
        if(itsSnpStatus != 0){
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            
            itsTaqManPrimerParameters.setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters.setAvoidTemplateStruct(isTemplateSearchedOnSeq);
           
            // The current slot's primer parameters were updated just above, so this writes the
            // same off flags into the other standard slot and both probe types agree.
            if(paramMode == 0){
                itsTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
            else{
                itsTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
        }
      
        // A requested search type overrides the stored type: 12 selects slot 1 and 11 selects slot
        // 0, while other values keep the choice made above. For example, a current slot of type 11
        // with a requested type 12 ends on slot 1.
        if(itsTaqManSearchType ==12){
            paramMode = 1;
        }
        else if(itsTaqManSearchType ==11){
            paramMode = 0;       
        }
        
        // The chosen slot becomes the factory's current mode. Later reads and writes in
        // defaultValues, writeTaqManSearchParam and AdvanceDlg go through the fields set from it
        // here.
        itsTaqManParamsFactory.setCurrentModeType(paramMode);
        itsTaqManSearchParameters = itsTaqManParamsFactory.getProbeParametere(paramMode);
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters(); 
        itsTaqManPrimerParameters = itsTaqManSearchParameters.getTaqManPrimerParameters();
        itsAccessionListNoCrossHomology = multipleSeqAccession;
        itsAccessionListNoTemplate = multipleSeqNotLockedAccession;
        initializeComponents();
        setLayout();
        // The LNA panel starts disabled and is enabled only if initializeComponents left the LNA
        // button selected and enabled, which follows the search type or the stored type.
        setLNAPanelEnable(false);
        // Status of previous LNA params
        if(itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected())
            setLNAPanelEnable(true);
        
        pack();
        // Listeners are attached after initializeComponents has made the initial radio selection,
        // so that setup does not fire a mode change.
        addWindowListener(new SearchDlgMinPrimerFocusWindowListener(this));
        itsTaqManProbeRBtn.addItemListener(new SearchDlgModeTypeItemListener(this));
        itsLNAProbeRBtn.addItemListener(new SearchDlgModeTypeItemListener(this));      
    }


    /**
     * Constructor for TaqManSearch Dialog
     *
     * @param aTopFrame
     *            is reference of the parent frame
     * @param aTaqManParamsFactory
     *            stores TaqMan search Parameters and PrimerPair Parameters
     * @param aSelSeqList
     *            contains selected sequences in a List
     */
    public TaqManSearchDlg(TopFrame aTopFrame, int aSnpStatus,
            IOligoImport anObjImportedPrimerData,
            List aAccessionListNoTemplate,
            List aAccessionListNoCrossHomology,
            List aAccessionListNoLockTaqMan, List aSelSeqList, Map aTaqParamMap,
            Map aPrimerParamMap, Map aLockedTaqReacMap,
            int[] aSequenceLengthFromArr, int[] aSequenceLengthToArr,
            String aHelpFileName, String aHelpFileIndex,
            int aTaqManSearchType, boolean aMuxStatus,
            TaqManParamsFactory aTaqManParamsFactory, Vector aGrpsNameVector) {
        // Mux form. Slot 3 is checked against the SNP status, the current mux slot (2 or 3) is
        // chosen from the stored type and the search type, and the locked-result maps and
        // accession lists are stored for the Search checks.
        super(aTopFrame, MSGBundle.getValue("MUX_TAQMAN_SET_DLG_TITLE"));

        itsSnpStatus = aSnpStatus;
        itsMuxStatus = aMuxStatus;
        itsTopFrame = aTopFrame;
        itsSelSeqList = aSelSeqList;
        itsSNPArray = new boolean[itsSelSeqList.size()];
        itsSNPUsedArray = new boolean[itsSelSeqList.size()];
        this.isImportedChk = anObjImportedPrimerData.isImported();
        this.itsGrpNamesVector = aGrpsNameVector;
        this.itsSeqLenFromArr = aSequenceLengthFromArr;
        this.itsSeqLenToArr = aSequenceLengthToArr;
        itsHelpFileName = aHelpFileName;
        itsAdvHelpFileIndex = aHelpFileIndex;
        itsTaqManSearchType = aTaqManSearchType;
        itsTaqManParamsFactory = aTaqManParamsFactory;

        TaqManSearchParameters probeParametere = itsTaqManParamsFactory
                .getProbeParametere(3);
        int taqManParamType = probeParametere.getTaqManParameters()
                .getTaqManParamType();
        // Same type swap as the standard constructor, but here the slot keeps its existing primer
        // and mux parameter objects and only the probe parameters are replaced.
        if ((taqManParamType == 12 && itsSnpStatus == 1)
                || (taqManParamType == 14 && itsSnpStatus != 1)) {
            TaqManParameters tQMParameters;
            if (taqManParamType == 12) {
                tQMParameters = new TaqManParameters(14);
            } else {
                tQMParameters = new TaqManParameters(12);
            }

            TaqManPrimerParams tQMPrimerParams = probeParametere
                    .getTaqManPrimerParameters();
            TaqManMultiplexParameters tQMuxParams = probeParametere
                    .getTaqManMuxParameter();
            probeParametere = new TaqManSearchParameters();
            probeParametere.setTaqManParameters(tQMParameters);
            probeParametere.setTaqManPrimerParameters(tQMPrimerParams);
            probeParametere.setTaqManMuxParameter(tQMuxParams);
            itsTaqManParamsFactory.setProbeParametere(probeParametere, 3);
        }

        itsTaqManPrimerParameters = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManPrimerParameters();
        // modeType starts at 2 when the current mux slot has type 11 and at 3 otherwise. The SNP
        // block then writes the off flags into the mux slot that is not current.
        int modeType = 2;
        int currentParamType = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManParameters().getTaqManParamType();
        if (currentParamType != 11) {
            modeType = 3;
        }
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        // In SNP mode the template structure and cross homology searches are
        // turned off
        if (itsSnpStatus != 0) {
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            // Update the parameter sets for template and cross homology
            itsTaqManPrimerParameters
                    .setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters
                    .setAvoidTemplateStruct(isTemplateSearchedOnSeq);

            if (modeType == 2) {
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            } else {
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
        }
        // As in the standard constructor, search type 12 forces slot 3 and 11 forces slot 2; any
        // other value keeps the choice made above.
        if (itsTaqManSearchType == 12) {
            modeType = 3;
        } else {
            if (itsTaqManSearchType == 11) {
                modeType = 2;
            }
        }
        itsTaqManParamsFactory.setMuxCurrentModeType(modeType);
        itsTaqManSearchParameters = itsTaqManParamsFactory
                .getProbeParametere(modeType);
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = itsTaqManSearchParameters
                .getTaqManPrimerParameters();
        itsTaqManMuxParameters = itsTaqManSearchParameters
                .getTaqManMuxParameter();
        // These maps feed the locked-sequence checks in actions: probes by "W" or "M" key, primer
        // pairs and reaction conditions by sequence number.
        itsTaqManParamMap = aTaqParamMap;
        itsPrimerParamMap = aPrimerParamMap;
        itsLockedTaqReacMap = aLockedTaqReacMap;
        itsAccessionListNoCrossHomology = aAccessionListNoCrossHomology;
        itsAccessionListNoTemplate = aAccessionListNoTemplate;
        itsAccessionListNoLockTaqMan = aAccessionListNoLockTaqMan;
        initializeComponents();
        setLayout();
        setLNAPanelEnable(false);
        if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
            setLNAPanelEnable(true);
        }

        pack();
        this.addWindowListener(new SearchDlgMuxGroupFocusWindowAdapter(this));
        itsTaqManProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
        itsLNAProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
    }


    /**
     * Mux form that also carries last-search data and fetched range lists. It sets the length
     * lower bounds of slot 3 to 1 and stores the fetched lists; otherwise it follows the third
     * constructor.
     */
    public TaqManSearchDlg(TopFrame aTopFrame, int aSnpStatus,
            IOligoImport anObjImportedPrimerData,
            List aBlastNotPerformedSeqList,
            List aTemplateNotPerformedSeqList,
            List aAccessionListNoTemplate,
            List aAccessionListNoCrossHomology,
            List aAccessionListNoLockTaqMan, List aSelSeqList, Map aTaqParamMap,
            Map aPrimerParamMap, Map aLockedTaqReacMap,
            int[] aSequenceLengthFromArr, int[] aSequenceLengthToArr,
            String aHelpFileName, String aHelpFileIndex,
            int aTaqManSearchType, boolean aMuxStatus,
            TaqManParamsFactory aTaqManParamsFactory, Vector aGrpsNameVector,
            List aFetchLengthRangeTo, List aFetchLengthRangeFrom,
            boolean aIsLastSearchParamExist,
            TaqManParamsFactory aLastTaqManParamsFactory) {
        super(aTopFrame, MSGBundle.getValue("MUX_TAQMAN_SET_DLG_TITLE"));
        itsSnpStatus = aSnpStatus;
        itsMuxStatus = aMuxStatus;
        itsTopFrame = aTopFrame;
        itsSelSeqList = aSelSeqList;
        itsSNPArray = new boolean[itsSelSeqList.size()];
        itsSNPUsedArray = new boolean[itsSelSeqList.size()];
        this.isImportedChk = anObjImportedPrimerData.isImported();
        this.itsGrpNamesVector = aGrpsNameVector;
        this.itsSeqLenFromArr = aSequenceLengthFromArr;
        this.itsSeqLenToArr = aSequenceLengthToArr;
        itsHelpFileName = aHelpFileName;
        itsAdvHelpFileIndex = aHelpFileIndex;
        this.itsIsLastSearchParamExist = aIsLastSearchParamExist;
        this.itsLastTaqManParamsFactory = aLastTaqManParamsFactory;

        itsTaqManSearchType = aTaqManSearchType;
        itsTaqManParamsFactory = aTaqManParamsFactory;
        itsBlastNotPerformedSeqList = aBlastNotPerformedSeqList;
        itsTemplateNotPerformedSeqList = aTemplateNotPerformedSeqList;
        TaqManSearchParameters probeParametere = itsTaqManParamsFactory
                .getProbeParametere(3);
        int taqManParamType = probeParametere.getTaqManParameters()
                .getTaqManParamType();
        if ((taqManParamType == 12 && itsSnpStatus == 1)
                || (taqManParamType == 14 && itsSnpStatus != 1)) {
            TaqManParameters tQMParameters;
            if (taqManParamType == 12) {
                tQMParameters = new TaqManParameters(14);
            } else {
                tQMParameters = new TaqManParameters(12);
            }

            TaqManPrimerParams tQMPrimerParams = probeParametere
                    .getTaqManPrimerParameters();
            TaqManMultiplexParameters tQMuxParams = probeParametere
                    .getTaqManMuxParameter();
            probeParametere = new TaqManSearchParameters();
            probeParametere.setTaqManParameters(tQMParameters);
            probeParametere.setTaqManPrimerParameters(tQMPrimerParams);
            probeParametere.setTaqManMuxParameter(tQMuxParams);
            itsTaqManParamsFactory.setProbeParametere(probeParametere, 3);
        }

        // Probe length lower bounds are set to 1
        TaqManParameters tprimer3TqndParam = probeParametere
                .getTaqManParameters();
        tprimer3TqndParam.setMinLengthLR(1);
        tprimer3TqndParam.setMaxLengthLR(1);

        itsTaqManPrimerParameters = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManPrimerParameters();
        int modeType = 2;
        int currentParamType = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManParameters().getTaqManParamType();
        if (currentParamType != 11) {
            modeType = 3;
        }
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        // In SNP mode the template structure and cross homology searches are
        // turned off
        if (itsSnpStatus != 0) {
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            // Update the parameter sets for template and cross homology
            itsTaqManPrimerParameters
                    .setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters
                    .setAvoidTemplateStruct(isTemplateSearchedOnSeq);

            if (modeType == 2) {
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            } else {
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
        }
        if (itsTaqManSearchType == 12) {
            modeType = 3;
        } else {
            if (itsTaqManSearchType == 11) {
                modeType = 2;
            }
        }
        itsTaqManParamsFactory.setMuxCurrentModeType(modeType);
        itsTaqManSearchParameters = itsTaqManParamsFactory
                .getProbeParametere(modeType);
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = itsTaqManSearchParameters
                .getTaqManPrimerParameters();
        itsTaqManMuxParameters = itsTaqManSearchParameters
                .getTaqManMuxParameter();
        itsTaqManParamMap = aTaqParamMap;
        itsPrimerParamMap = aPrimerParamMap;
        itsLockedTaqReacMap = aLockedTaqReacMap;
        itsAccessionListNoCrossHomology = aAccessionListNoCrossHomology;
        itsAccessionListNoTemplate = aAccessionListNoTemplate;
        itsAccessionListNoLockTaqMan = aAccessionListNoLockTaqMan;
        // Must be set before initializeComponents, which reads entry k of both lists for each row
        // when the mux group number is not 0.
        itsFetchLengthRangeTo = aFetchLengthRangeTo;
        itsFetchLengthRangeFrom = aFetchLengthRangeFrom;
        initializeComponents();
        setLayout();
        setLNAPanelEnable(false);
        if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
            setLNAPanelEnable(true);
        }

        pack();
        this
                .addWindowListener(new SearchDlgMuxGroupFocusWindowListener(
                        this));
        itsTaqManProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
        itsLNAProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
    }


    /**
     * Checks whether cross homology or template structure avoidance is
     * requested for sequences on which the needed search was not done. If so,
     * shows a message and returns false.
     */
    private boolean checkForTemplateAndCrossHomology() {
        // Collects the message text; an empty buffer at the end means no problem was found.
        StringBuffer sb1 = new StringBuffer("");

        String accessionListNoCrossHomology;
        // A list's toString gives "[A1, B2]". Cutting the first and last characters leaves "A1,
        // B2" for the message, and an empty list gives "".
        String s1 = itsAccessionListNoCrossHomology.toString();
        accessionListNoCrossHomology = s1.substring(1, s1.length() - 1);

        String accessionListNoTemplate;
        String s2 = itsAccessionListNoTemplate.toString();
        accessionListNoTemplate = s2.substring(1, s2.length() - 1);

        boolean isNoCHom = false;
        boolean isNoTemp = false;

        String isCheckBox = new String("checkbox");
        // A problem counts only when the option is enabled, checked, and at least one sequence
        // lacks the search. A disabled box, as with a non-zero SNP status, never triggers the
        // message.
        if ((itsAvoidCHomologyChkBox.isEnabled())
                && (itsAvoidCHomologyChkBox.isSelected())
                && (itsAccessionListNoCrossHomology.size() != 0)) {
            isNoCHom = true;
        }
        if ((itsAvoidTempStructChkBox.isEnabled())
                && (itsAvoidTempStructChkBox.isSelected())
                && (itsAccessionListNoTemplate.size() != 0)) {
            isNoTemp = true;
        }

        // With both problems, one combined message is built. The singular or plural key is chosen
        // from each list's size: one sequence without cross homology uses SEQUENCE_N1, two use
        // SEQUENCE_N2.
        if (isNoCHom && isNoTemp) {
            sb1.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            sb1.append(MSGBundle.getValue("AND"));
            sb1.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
            if (itsAccessionListNoCrossHomology.size() == 1) {
                sb1.append(MSGBundle.getValue("PERFORMBLASTON")
                        + accessionListNoCrossHomology
                        + MSGBundle.getValue("SEQUENCE_N1"));
            } else {
                sb1.append(MSGBundle.getValue("PERFORMBLASTON")
                        + accessionListNoCrossHomology
                        + MSGBundle.getValue("SEQUENCE_N2"));
            }
            if (itsAccessionListNoTemplate.size() == 1) {
                sb1.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")
                        + accessionListNoTemplate
                        + MSGBundle.getValue("SEQUENCE1"));
            } else {
                sb1.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")
                        + accessionListNoTemplate
                        + MSGBundle.getValue("SEQUENCE2"));
            }
            isCheckBox = "checkboxes";
        } else {
            // With a single kind of problem, the message names the sequences and asks the user to
            // uncheck the matching option.
            if (isNoCHom) {
                if (itsAccessionListNoCrossHomology.size() == 1) {
                    sb1.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
                            + accessionListNoCrossHomology
                            + MSGBundle.getValue("SEQUENCE_NOS1"));
                } else {
                    sb1.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
                            + accessionListNoCrossHomology
                            + MSGBundle.getValue("SEQUENCE_NOS2"));
                }
                sb1.append(MSGBundle.getValue("UNCHECK"));
                sb1.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
            }
            if (isNoTemp) {
                if (itsAccessionListNoTemplate.size() == 1) {
                    sb1.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
                            + accessionListNoTemplate
                            + MSGBundle.getValue("SEQUENCE_NOS1"));
                } else {
                    sb1.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
                            + accessionListNoTemplate
                            + MSGBundle.getValue("SEQUENCE_NOS2"));
                }
                sb1.append(MSGBundle.getValue("UNCHECK"));
                sb1.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
            }
        }
        // The first tab holds the two options, so it is selected before the message appears.
        if (sb1.length() > 0) {
            itsTabbedPane.setSelectedIndex(0);
            JOptionPane.showMessageDialog(this.getParent(), sb1,
                    PApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        return true;
    }


    /**
     * Validates the field that has focus, since a value typed there may not have been checked by
     * focus loss yet. For an invalid IntegerField or FloatField, getValue is called so the field
     * raises its TKOutOfRangeException, which is printed. Returns the validateText result, or true
     * when focus is not on a PJTextField.
     */
    private boolean checkBounds() {
        boolean isValidate = true;

        Component c = getFocusOwner();

        if (c instanceof PJTextField) {
            isValidate = ((PJTextField) c).validateText();
            try {
                if (isValidate == false) {
                    if (c instanceof IntegerField) {
                        ((IntegerField) c).getValue();
                    }
                    if (c instanceof FloatField) {
                        ((FloatField) c).getValue();
                    }
                }
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }

        return isValidate;
    }

	
	/**
	 * Handles each button by comparing the action command with MenuBundle labels, and Reset and
	 * Save-as-user-defined by event source. A failed check shows a message and returns with the
	 * relevant tab selected and field focused, so the dialog stays open. Only the Search branch,
	 * when every check passes, hides the dialog, with itsOption 0.
	 */
	protected void actions(ActionEvent theAE) {

		if (theAE.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
			// checkBounds runs first so the advanced dialog does not open while the focused field
			// is invalid. In house-keep mode the dialog opens with most advanced fields disabled.
			if(checkBounds()) {				
				if(itsHouseKeepRBtn.isSelected()){
					changeStateAdvDlg(false);
					
				}else
					changeStateAdvDlg(true);
						
				itsAdvanceDlg.showDlg();
			}
			
		}// If "Advance Settings>>" Button is clicked
		if (theAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {

			if (itsMuxStatus) {
				// A set name is needed only for a new set (group number 0). An existing set keeps
				// its name, which initializeComponents shows in a disabled field.
				if (itsTaqManMuxParameters.getMuxGroupNo() == 0) {
					if (itsSetNameTxtFld.getText().trim().equals("")) {
						itsSetNameTxtFld.grabFocus();
						JOptionPane.showMessageDialog(itsTopFrame,
								MSGBundle.getValue("NO_SET_NAME"),
								MSGBundle.getValue("NO_SET_NAME_TITLE"), 
								JOptionPane.ERROR_MESSAGE);

						return;
					}
					String theEnteredText = itsSetNameTxtFld.getText().trim();		
					// The comparison ignores case and surrounding spaces: "set1 " is refused when
					// "SET1" exists, and the field is cleared for a new entry.
					for(int k = 0;k < itsGrpNamesVector.size();k++){
						if(theEnteredText.equalsIgnoreCase((String)itsGrpNamesVector.get(k))){
							itsSetNameTxtFld.grabFocus();

							 JOptionPane.showMessageDialog(itsTopFrame,
									 "\"" + theEnteredText + "\" " + MSGBundle.getValue("DUPLICATE_SET_NAME"),
									 MSGBundle.getValue("DUPLICATE_SET_NAME_TITLE"), 
									 JOptionPane.ERROR_MESSAGE);
							 itsSetNameTxtFld.setText("");
							 return;
						}
					}
					
				}	
			}

			//Check whether the Template and CrossHomology Sequences have homology
			if(checkForTemplateAndCrossHomology() == false){
				return;
			}

			//Check Multiplex Case
			if(itsMuxStatus){
				// Sequence numbers and probe types go into the mux parameters before the lock
				// checks. Mux type 0 is used unless a row is locked, in which case it becomes 1
				// below.
				itsTaqManMuxParameters.setSeqNoList(itsSeqNoList);
				itsTaqManMuxParameters.setMuxType(0);
				itsTaqManMuxParameters.setProbeTypeList(itsProbeTypeList);
				int theSealCount=0;		
				// checking is locked seq are equal to the select seq
				if(itsLockList.size()>0 ){
					if(itsLockList.size()==itsSelSeqList.size()){
						itsTabbedPane.setSelectedIndex(0);
						JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("ALLSEQ_CHECKED_MSG"), MSGBundle.getValue("INVALID_CHECKED"),JOptionPane.ERROR_MESSAGE);
						return;					
					}
				}
				// One entry per row: the row's sequence number when it is locked, -1 otherwise.
				// For example, rows with sequence numbers 5, 7 and 9 with only 7 locked give [-1,
				// 7, -1].
				List HKGNOList = new ArrayList();
				for(int i=0;i<itsSelSeqList.size();i++){
					if(!itsLockList.isEmpty()){
						if(itsLockList.indexOf((Integer)itsSeqNoList.get(i)) != -1){
							HKGNOList.add((Integer)itsSeqNoList.get(i));
						}else{
							HKGNOList.add(new Integer(-1));
						}
					}else{
						HKGNOList.add(new Integer(-1));
					}
				}
				itsTaqManMuxParameters.setHKGNoList(HKGNOList);
				if(itsLockList.size() > 0){					
					itsTaqManMuxParameters.setMuxType(1);
					Probe theTaqManL = null;
					List theSealedReactionList = new ArrayList();				
					for(int j=0; j<itsLockList.size();j++){
						theSealedReactionList.add(itsLockedTaqReacMap.get(itsLockList.get(j)));
					}
					PrimerPair thePrimer;
					int Off_prime_sense = 0;
					int Off_prime_antisense = 0;
					int Off_probe = 0;
					int Off_product = 0;
					int minPrimerLen=0,maxPrimerLen=0,minProbeLen=0,maxProbeLen=0;
					float primertargt_sense=0, primertoler_sense=0;
					float probetargt = 0, probetoler = 0;
					float minValuePrimer=0,maxValuePrimer=0,minValueProbe=0,maxValueProbe=0;
					int  minProductLen=0, maxProductLen=0;
					int  productLen=0;
					// The primer window is target plus or minus tolerance: target 60 and tolerance
					// 2 give 58 to 62. The probe window is built the same way from the difference
					// field. If a field is out of range the exception is printed and the remaining
					// values stay 0.
					try {
						minPrimerLen = itsMinPrimerLenTxtFld.getValue();
						maxPrimerLen = itsMaxPrimerLenTxtFld.getValue();
						minProbeLen = itsMinProbeLenTxtFld.getValue();
						maxProbeLen = itsMaxProbeLenTxtFld.getValue();

						primertargt_sense = itsPrimerTargetTmTxtFld.getValue();
						primertoler_sense = itsPrimerTmToleranceTxtFld.getValue();
						minValuePrimer = primertargt_sense - primertoler_sense;
						maxValuePrimer = primertargt_sense + primertoler_sense;

						probetargt = itsTaqManTargetTmTxtFld.getValue();
						probetoler = itsTaqManTmToleranceTxtFld.getValue();
						minValueProbe = probetargt - probetoler;
						maxValueProbe = probetargt + probetoler; 
						minProductLen = itsMinProductTxtFld.getValue();
						maxProductLen = itsMaxProductTxtFld.getValue();


					} catch (TKOutOfRangeException e) {
						System.out.println(e);
					}
					//taking accn no: for the corresponding locked seq no: 
					String[] theSealedAccnNumbers = new String[itsLockList.size()];
					int jk=0;
					for(int i=0;i<itsSelSeqList.size();i++){
						if(itsLockChkBoxArr[i].isSelected()){
							theSealedAccnNumbers[jk]=itsAccnNumArr[i]; 
							jk++;							
						}					
					}
					String theErrorSbjsName = new String();
					String theErrorProdName = new String();
					String theErrorPrbName =  new String();
					String theErrorPrmName =  new String();
					ArrayList theErrorProdValuesList =  new ArrayList();

					boolean flagSbjs=false;
					boolean flagprb=false;
					boolean flagprm=false;
					boolean flagprodct=false;
					int ctxbjs=0,ctrprm=0,ctrprb=0,ctroffprdct=0;
					for(int r=0;r<itsLockList.size();r++){
						//Probe
						int sqnmbr = new Integer(itsLockList.get(r).toString());
						int sqindex = itsSeqNoList.indexOf(new Integer(sqnmbr));
						if(((Integer)itsProbeTypeList.get(sqindex)).intValue() ==0)
							theTaqManL = (Probe)itsTaqManParamMap.get("W" + itsLockList.get(r));
						else
							theTaqManL = (Probe)itsTaqManParamMap.get("M" + itsLockList.get(r));
						//primer
						thePrimer = (PrimerPair)itsPrimerParamMap.get(itsLockList.get(r));
						// The Tm values are those stored with the locked results.
						float sense= thePrimer.getSensePrimer().getTm();
						float antisense=thePrimer.getAntiSensePrimer().getTm();
						float probe=theTaqManL.getTm();
						productLen = thePrimer.getProdLength();

						// only the first failing check is reported for each sequence
						if (sense < minValuePrimer || sense > maxValuePrimer) {
							flagSbjs=true;
							theErrorSbjsName  +=theSealedAccnNumbers[r]+ ", ";
							ctxbjs++;
						}
						else if (antisense < minValuePrimer || antisense > maxValuePrimer) {
							flagprm=true;
							theErrorPrmName  +=theSealedAccnNumbers[r]+ ", ";
							ctrprm++;
						}	
						else if (probe < (minValueProbe + minValuePrimer) || probe > (maxValueProbe + maxValuePrimer)) {
							flagprb=true;
							theErrorPrbName  +=theSealedAccnNumbers[r]+ ", ";
							ctrprb++;
						} 
						else if (productLen < minProductLen || productLen > maxProductLen){								
							flagprodct=true;
							theErrorProdName+=theSealedAccnNumbers[r]+", ";

							theErrorProdValuesList.add(new Integer(productLen));
							ctroffprdct++;

						}
					}	
					// This block runs only in mux mode, so the allowed spread of the product range
					// is 500; for example, 100 to 700 spans 600 and is refused. Errors reading the
					// two fields are ignored here.
					int lRangeDiff=0;
					if(itsMuxStatus){
						lRangeDiff=500;
					}
					try{
						if(itsMaxProductTxtFld.getValue() - itsMinProductTxtFld.getValue() > lRangeDiff){
							itsTabbedPane.setSelectedIndex(0);
							itsMinProductTxtFld.grabFocus();
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+" "+lRangeDiff+".", 
									PApplication.APP_TITLE, 
									JOptionPane.INFORMATION_MESSAGE);
							return;
						}
					}catch(Exception tgf){}

					// Each name list ends with ", ", so the last two characters are removed before
					// display.
					if(flagSbjs){
						theErrorSbjsName=theErrorSbjsName.substring(0,theErrorSbjsName.length()-2);
					}
					if(flagprm){
						theErrorPrmName=theErrorPrmName.substring(0,theErrorPrmName.length()-2);
					}
					if(flagprb){
						theErrorPrbName=theErrorPrbName.substring(0,theErrorPrbName.length()-2);
					}
					if(flagprodct){
						theErrorProdName=theErrorProdName.substring(0,theErrorProdName.length()-2);
					}
					// Only the first kind of failure, in the order sense, antisense, probe,
					// product, is shown. Primer problems select the first tab and probe problems
					// the second.
					if(flagSbjs){
						itsTabbedPane.setSelectedIndex(0);
						itsPrimerTargetTmTxtFld.grabFocus();
						// The counter picks the singular or plural message key.
						if(ctxbjs==1){
							JOptionPane.showMessageDialog(getParent(),  
									MSGBundle.getValue("REF_GENE_MSG_PRIMER1") + "( " +theErrorSbjsName+" )"+MSGBundle.getValue("MUX_SENSETM_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("REF_GENE_MSG_PRIMER2") + "( " +theErrorSbjsName+" )"+ MSGBundle.getValue("MUX_SENSETM_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
					else if(flagprm){
						itsTabbedPane.setSelectedIndex(0);
						itsPrimerTargetTmTxtFld.grabFocus();
						if(ctrprm==1){
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("REF_GENE_MSG_PRIMER1") + "( " +theErrorPrmName+" )"+MSGBundle.getValue("MUX_ANTISENSETM_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("REF_GENE_MSG_PRIMER2") + "( " +theErrorPrmName+" )"+ MSGBundle.getValue("MUX_ANTISENSETM_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
					else if(flagprb){
						itsTabbedPane.setSelectedIndex(1);
						itsTaqManTargetTmTxtFld.grabFocus();
						if(ctrprb==1){
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_PROBE1") + "( " +theErrorPrbName+" )"+MSGBundle.getValue("MUX_PROBETM_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_PROBE2") + "( " +theErrorPrbName+" )"+ MSGBundle.getValue("MUX_PROBETM_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
					else if(flagprodct){
						itsTabbedPane.setSelectedIndex(0);
						itsMinProductTxtFld.grabFocus();

						// Pairs each failed accession with its product length in order, giving for
						// example "A1:620bp,  B2:90bp". Tokens after the first keep the space that
						// followed the comma.
						StringTokenizer theStr = new StringTokenizer(theErrorProdName, ",");
						String theProdFailedSeqName="";
						int si=0;
						while (theStr.hasMoreTokens()) {
							theProdFailedSeqName += theStr.nextToken() + ":" + theErrorProdValuesList.get(si++).toString() + "bp";
							if(theStr.hasMoreTokens())
								theProdFailedSeqName += ", ";
						}

						// ctroffprdct counts the failing rows and picks the singular or plural
						// message key.
						if(ctroffprdct==1){
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_AMPLEN") + "( " +theProdFailedSeqName+" )"+ MSGBundle.getValue("MUX_AMPLICONLEN_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);

						}
						else{
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_AMPLEN") + "( " +theProdFailedSeqName+" )"+MSGBundle.getValue("MUX_AMPLICONLEN_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
				}
			}
			/**End of Multiplex
			 */
			//Set all Parameters
			if(setValues()){	
				// The product range may span at most 500 in both modes. The absolute difference is
				// taken, so a reversed range is measured the same way.
				int lRangeDiff=500;
				if(itsMuxStatus){
					lRangeDiff=500;
				}
				if (Math.abs(itsTaqManPrimerParameters.getMaxProductLen() - itsTaqManPrimerParameters.getMinProductLen()) > lRangeDiff) {
					itsTabbedPane.setSelectedIndex(0);
					itsMinProductTxtFld.grabFocus();
					
					JOptionPane.showMessageDialog(getParent(), 
							MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+" "+lRangeDiff+".", 
							PApplication.APP_TITLE, 
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// Both the probe and the primer length ranges must span less than 15. For example,
				// primer 18 to 30 (12) passes, while 18 to 33 (15) fails and is reported in the
				// else branch below.
				if(Math.abs(itsTaqManParameters.getMaxLength()-itsTaqManParameters.getMinLength())<15 &&
						Math.abs(itsTaqManPrimerParameters.getMaxLength()-itsTaqManPrimerParameters.getMinLength())<15){

					int thePrimerMinLen = Math.min(itsTaqManPrimerParameters.getMinLength(),itsTaqManPrimerParameters.getMaxLength());
					int thePrimerProdLen = Math.min(itsTaqManPrimerParameters.getMinProductLen(),itsTaqManPrimerParameters.getMaxProductLen());

					if(itsTaqManPrimerParameters.getEntireSeq() == false){ 
						/*If this is not entire seq. search, Check whether the product length is smaller than primer length*/

						if(thePrimerProdLen <= 2 * thePrimerMinLen){
							itsTabbedPane.setSelectedIndex(0);
							itsMinProductTxtFld.grabFocus();
							JOptionPane.showMessageDialog(
									getParent(),
									MSGBundle.getValue("SMALL_PROD_LEN"), 
									MSGBundle.getValue("INVALID_LENGTH"), 
									JOptionPane.INFORMATION_MESSAGE
							);
							return;
						}
						// The product must also be long enough to hold the probe
						else if(thePrimerProdLen < 3 * Math.min(itsTaqManParameters.getMinLength(),itsTaqManParameters.getMaxLength()) + 2){
							itsTabbedPane.setSelectedIndex(0);
							itsMinProductTxtFld.grabFocus();
							JOptionPane.showMessageDialog(
									getParent(),
									MSGBundle.getValue("SMALL_TQ_PROD_LEN"), 
									MSGBundle.getValue("INVALID_LENGTH"), 
									JOptionPane.ERROR_MESSAGE
							);
							return;
						}
						else{				
							// LNA parameter validation
							if(itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()){
								if(checkLNAParameterValidation()){
									writeTaqManSearchParam();
									super.itsOption = 0; // taqman search option
									this.setVisible(false);
								}
								else{
									return;
								}
							}
							else {
								writeTaqManSearchParam();
								super.itsOption = 0; // taqman search option
								this.setVisible(false);
							}
						}
					}// If Search Entire Seq. is set to false

					else{
						//If this is Entire Seq. search, Check whether the Template and the CrossHomology Sequences have homology
						if(checkForTemplateAndCrossHomology()){
							writeTaqManSearchParam();
							super.itsOption = 0; // taqman search option
							this.setVisible(false);
						}
					}
				}// Difference between MaxLen and MinLen < 15			
				else{
					// The primer range is reported first, and the probe range only when the primer
					// range is acceptable. Either way the dialog stays open.
					if(Math.abs(itsTaqManPrimerParameters.getMaxLength()-itsTaqManPrimerParameters.getMinLength()) >= 15){
						itsTabbedPane.setSelectedIndex(0);
						itsMinPrimerLenTxtFld.grabFocus();
						JOptionPane.showMessageDialog(
								getParent(),
								TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF")+" "+15+".", 
								PApplication.APP_TITLE, 
								JOptionPane.INFORMATION_MESSAGE
						);
					}
					else if(Math.abs(itsTaqManParameters.getMaxLength()-itsTaqManParameters.getMinLength()) >= 15){
						itsTabbedPane.setSelectedIndex(1);
						itsMinProbeLenTxtFld.grabFocus();
						JOptionPane.showMessageDialog(
								getParent(),
								TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF")+" "+15+".", 
								PApplication.APP_TITLE, 
								JOptionPane.INFORMATION_MESSAGE
						);
					}
					return;	
				}		
			}
		}// If "Search" Button is clicked
		// Default resets the main fields and stores the working aggregate back into the current
		// slot; itsOption 2 records the choice.
		if (theAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
			super.itsOption = 2; // Default option
		}// If "Default" Button is clicked
		if (theAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// The help page follows the mux status and the selected probe type, so it is chosen
			// when Help is pressed rather than at construction.
			if (itsMuxStatus) {
				if (itsTaqManProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("MUX_TAQMAN_HELP_INDEX") + ".htm";
				}
				if (itsLNAProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("MUX_LNATAQMAN_HELP_INDEX") + ".htm";
				}
			}
			else {
				if (itsTaqManProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm";
				}
				if (itsLNAProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("LNA_TAQMAN_HELP_INDEX") + ".htm";
				}
			}
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch (Exception e) {e.printStackTrace();}
		}//Press Help Button
		//for Reaction condition	
		if (theAE.getActionCommand().equals(MenuBundle.getValue("RCONDITION_BTN"))) {
			ReactionConditions theTaqReac;
			ReactionConditions theRcs = null;
			ReactionConditions theLockedRcs = null;	
			// One locked row shows its own reaction conditions. Several locked rows show the
			// shared conditions only when every pair compares equal with compareTo, otherwise the
			// application's conditions. For example, three locked rows with conditions A, A and B
			// fail the A-to-B comparison and show the application's conditions; no locked row also
			// shows the application's conditions.
			if(itsLockList.size()>0){
				List theSealedReactionList = new ArrayList();
				for(int j=0; j<itsLockList.size();j++){
					theSealedReactionList.add(itsLockedTaqReacMap.get(itsLockList.get(j)));
				}
				if(itsLockList.size()==1){
					theLockedRcs = (ReactionConditions)itsLockedTaqReacMap.get(itsLockList.get(0));
					new ReactionConditionDlg(itsTopFrame,theLockedRcs).showDlg();
				}
				else{
					theLockedRcs = (ReactionConditions)theSealedReactionList.get(0);
					int flag=1;
					for(int z=0;z<theSealedReactionList.size();z++){
						theTaqReac = (ReactionConditions)theSealedReactionList.get(z);
						for(int y=z+1;y<theSealedReactionList.size();y++){
							theRcs = (ReactionConditions)theSealedReactionList.get(y);
							if((theTaqReac.compareTo(theRcs))!=0){
								flag=0;
							}
						}
					}
					if(flag==1){
						// theRcs holds the last compared entry, which equals every other entry
						// when flag is still 1.
						theLockedRcs = theRcs;
						new ReactionConditionDlg(itsTopFrame,theLockedRcs).showDlg();

					}
					else{
						ReactionConditions theReactionCond = itsTopFrame.getApp().getReactionConditions();
						new ReactionConditionDlg(itsTopFrame,theReactionCond).showDlg();
					}

				}
			}
			else{
				ReactionConditions theReactionCond = itsTopFrame.getApp().getReactionConditions();
				new ReactionConditionDlg(itsTopFrame,theReactionCond).showDlg();
			}
		}
		// Reset refills the fields from the source chosen by the parameter-type buttons: defaults
		// (main and advanced fields), the last search (mux or standard form), or the selected
		// user-defined set. The placeholder combo item does nothing.
		if (theAE.getSource().equals(itsResetBtn)) {
			if (itsDefaultParamRbt.isSelected()) {
				this.defaultValues();
				super.itsOption = 2;
				itsAdvanceDlg.defaultValues();
				itsAdvanceDlg.setValues();
			}
			else if (itsLastSearchedParamRbt.isSelected()) {
				// true tells updateAllParameterFields that this is a last-search factory, so the
				// slot is picked by mode number and the avoid options and single-sequence range
				// are restored too.
				if (itsMuxStatus && itsIsLastSearchParamExist) {
					updateAllParameterFields(getLastMUXTaqManSearchParam(), true);
				}
				else{
					updateAllParameterFields(getLastSearchParam(), true);
				}
			}
			else if (itsUserDefinedParamRbt.isSelected()) {
				String paramSetName = itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
				if (!paramSetName.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"))) {
					updateAllParameterFields((TaqManParamsFactory)itsUserDefinedParamSetMap.get(paramSetName), false);
				}
			}
		}//Reset....
		else if (theAE.getSource().equals(itsSaveAsUserDefBtn)) {
			JButton addEditPopUpBtn = (JButton) theAE.getSource();
			// The action goes ahead only when the button itself holds focus.
			if(!addEditPopUpBtn.isFocusOwner())
				return;
			// 11 and 12 are the param types stored with the set, following the selected probe
			// button.
			int paramType = 11;
			if (itsTaqManProbeRBtn.isSelected()) {
				paramType = 11;
			}
			else if (itsLNAProbeRBtn.isSelected()) {
				paramType = 12;
			}
			// The set is built from the current fields before the probe Tm check. If the focused
			// field is invalid, the call returns an empty factory.
			TaqManParamsFactory paramsFactory = getParametersToSaveAsUserDefinedSet();
			try {
				// The probe field holds the Tm difference. Values below 5 are refused and focus
				// moves to it on the probe tab; a read error is printed and the save goes on.
				if(itsTaqManTargetTmTxtFld.getValue() <5){
					itsTabbedPane.setSelectedIndex(1);
					JOptionPane.showMessageDialog(
							getParent(),
							MSGBundle.getValue("PROBE_TM_VALIDATION"),
							PApplication.APP_TITLE,
							JOptionPane.ERROR_MESSAGE);
					itsTaqManTargetTmTxtFld.grabFocus();
					return;
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			TaqManAddEditUserDefinedParamDlg addEditUserDefParamDlg = new TaqManAddEditUserDefinedParamDlg(
					itsTopFrame, 
					BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm",
					itsAdvHelpFileIndex,
					paramType,
					paramsFactory,
					itsMuxStatus
					);

			// A return of 0 means the set was saved. The map is reloaded from the store for the
			// current mux status and new names are added to the combo.
			if (addEditUserDefParamDlg.showDlg() == 0) {
				if (itsMuxStatus) {
					itsUserDefinedParamSetMap = UserDefinedParamSetStore.getMuxUserDefinedParamSetMap();
				}
				else {
					itsUserDefinedParamSetMap = UserDefinedParamSetStore.getUserDefinedParamSetMap();
				}
				updateUserDefinedParamSetCombo();
			}
		}
		
		
	}


    /**
     * Checks the LNA pattern (phase, frequency, number of bases) against the stored maximum probe
     * length and, if it passes, raises the stored minimum probe length so the last LNA base fits.
     * It reads values that setValues has just written, so it must run after setValues. Each
     * failure shows its own error and returns false.
     */
    private boolean checkLNAParameterValidation() {
        LNADesignParameters itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();
        int phase = itsLNADesignParameters.getLNAPhaseValue();
        int frequency = itsLNADesignParameters.getLNABaseFrequency();
        int NumOfLNABases = itsLNADesignParameters.getNumberOfLNABases();
        int length = 0;

        // Holds the maximum probe length from itsTaqManParameters.
        int AmpliconMaxLength = itsTaqManParameters.getMaxLength();

        // The phase must leave room at both ends: with maximum length 25 the phase may be at most
        // 12, since (25 - 1) / 2 is 12 in integer division.
        if (phase > ((AmpliconMaxLength - 1) / 2)) {
            JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("HIGHER_PHASE_VAL_MSG"), MSGBundle.getValue("INVALID_PHASE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The frequency may not exceed the span left after the two phase offsets: length 25 and
        // phase 2 leave 21.
        if (frequency > (AmpliconMaxLength - (2 * phase))) {
            JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("HIGHER_FREQUENCY_MSG"), MSGBundle.getValue("INVALID_FREQUENCY"), JOptionPane.ERROR_MESSAGE);
            return false;
        }


        int maxPermissibleNum;

        // The largest number of bases is the span divided by the frequency, rounded up: span 21
        // and frequency 4 give 5 remainder 1, so 6; span 20 and frequency 4 give exactly 5.
        if (((AmpliconMaxLength - (2 * phase)) % frequency) == 0) {
            maxPermissibleNum = ((AmpliconMaxLength - (2 * phase)) / frequency);
        } else {
            maxPermissibleNum = ((AmpliconMaxLength - (2 * phase)) / frequency) + 1;
        }
        if (NumOfLNABases > maxPermissibleNum) {
            JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("LNA_BASES_NUM_MSG"), MSGBundle.getValue("INVALID_BASE_NUM"), JOptionPane.ERROR_MESSAGE);
            return false;
        }


        length = itsTaqManParameters.getMinLength();
        itsMinLengthValueForLNA = length;
        // Position of the last LNA base. For 3 bases, frequency 4 and phase 2 it is (3 - 1) * 4 +
        // 2 * 2 = 12, so the minimum probe length becomes at least 13, while a stored minimum of
        // 20 stays 20.
        int last_LNA_Base = (((NumOfLNABases - 1) * frequency) + (2 * phase));
        int lengthAsPerLNAValue;

        // The minimum probe length must reach one past the last LNA base
        lengthAsPerLNAValue = last_LNA_Base + 1;
        if (length < lengthAsPerLNAValue) {
            itsMinLengthValueForLNA = lengthAsPerLNAValue;
        }
        // The minimum is written back whether or not it was raised, so the search sees the
        // adjusted length.
        itsTaqManParameters.setMinLength(itsMinLengthValueForLNA);
        return true;

    }


    /**
     * Lays out the primer design rows (primer length range, target Tm with tolerance, product
     * length range) as four side-by-side one-column grids whose rows line up: labels, a spacer
     * column, the min or target field with its joining text, and the max or tolerance field with
     * its unit.
     */
    private JPanel primerParamPanel() {
        // Joins the house-keep and multiplex buttons so that one is selected; probeParamPanel adds
        // them to the same group.
        itsRBtnGrp.add(itsHouseKeepRBtn);
        itsRBtnGrp.add(itsMultiplexRBtn);
        JPanel watchPanel = new JPanel();
        watchPanel.setLayout(new BoxLayout(watchPanel, BoxLayout.Y_AXIS));
        watchPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));

        JLabel primerTargetTmLbl = new JLabel(MenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
        primerTargetTmLbl.setDisplayedMnemonic('T');
        primerTargetTmLbl.setLabelFor(itsPrimerTargetTmTxtFld);
        JPanel pan1 = new JPanel();
        pan1.setLayout(new GridLayout(0, 1));
        pan1.add(itsPrimerLenRangeLbl);
        pan1.add(primerTargetTmLbl);
        pan1.add(itsAmpliconLabel);

        JPanel pan1_1 = new JPanel(new java.awt.GridLayout(0, 1));
        JLabel toSymbol = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +  ");
        // Four blank labels give the spacer column a row count matching the other columns.
        pan1_1.add(new JLabel());
        pan1_1.add(new JLabel());
        pan1_1.add(new JLabel());
        pan1_1.add(new JLabel());
        JPanel pan2 = new JPanel(new java.awt.GridLayout(0, 1));
        JPanel primer = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primer.add(itsMinPrimerLenTxtFld);
        primer.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel primerTm = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTm.add(itsPrimerTargetTmTxtFld);
        primerTm.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        JPanel ptProduct = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ptProduct.add(itsMinProductTxtFld);
        ptProduct.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        pan2.add(primer);
        pan2.add(primerTm);
        pan2.add(ptProduct);

        JPanel pan3 = new JPanel(new java.awt.GridLayout(0, 1));
        JPanel primer2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primer2.add(itsMaxPrimerLenTxtFld);
        primer2.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JPanel secPrimerTm = new JPanel(new FlowLayout(FlowLayout.LEFT));
        secPrimerTm.add(itsPrimerTmToleranceTxtFld);
        secPrimerTm.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        JPanel ptProduct2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ptProduct2.add(itsMaxProductTxtFld);
        ptProduct2.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        pan3.add(primer2);
        pan3.add(secPrimerTm);
        pan3.add(ptProduct2);

        JPanel result = new JPanel();
        result.setLayout(new javax.swing.BoxLayout(result, javax.swing.BoxLayout.X_AXIS));
        result.add(pan1);
        result.add(pan1_1);
        result.add(pan2);
        result.add(pan3);

        watchPanel.add(result);
        return watchPanel;
    }


    /**
     * Lays out the probe design block: the import check box in standard mode, the house-keep and
     * multiplex buttons when isHouseKeep is set, and a row grid with the probe length range and
     * the probe Tm difference with its tolerance.
     */
    private JPanel probeParamPanel() {
        itsRBtnGrp.add(itsHouseKeepRBtn);
        itsRBtnGrp.add(itsMultiplexRBtn);
        JPanel watchPanel = new JPanel();
        watchPanel.setLayout(new BoxLayout(watchPanel, BoxLayout.Y_AXIS));
        watchPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
        JLabel taqTargetTmLbl = new JLabel(MenuBundle.getValue("TAQMAN_TARGET_TM_LBL"));
        taqTargetTmLbl.setDisplayedMnemonic('T');
        taqTargetTmLbl.setLabelFor(itsTaqManTargetTmTxtFld);
        JLabel probeLengthRangeLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH_RANGE_LBL"));
        probeLengthRangeLbl.setDisplayedMnemonic('E');
        probeLengthRangeLbl.setLabelFor(itsMinProbeLenTxtFld);


        JPanel checkPanel = new JPanel(new GridLayout(0, 1, 0, 10));
        // In mux mode the import box is unchecked and disabled, and it is not added to the panel.
        if (itsMuxStatus) {
            itsImportPrimerChkBox.setSelected(false);
            itsImportPrimerChkBox.setEnabled(false);
        }
        if (!itsMuxStatus) {
            checkPanel.add(itsImportPrimerChkBox);
        }
        JPanel innerWatchPanel = new JPanel();
        innerWatchPanel.setLayout(new BoxLayout(innerWatchPanel, BoxLayout.Y_AXIS));
        innerWatchPanel.add(checkPanel);


        JPanel xWatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The house-keep button is offered only with more than one sequence.
        if (isHouseKeep) {
            xWatchPanel.add(itsMultiplexRBtn);
            if (itsSelSeqList.size() > 1) {
                xWatchPanel.add(itsHouseKeepRBtn);
            }
        }

        JPanel pan1 = new JPanel();
        pan1.setLayout(new GridLayout(0, 1));
        pan1.add(probeLengthRangeLbl);

        pan1.add(taqTargetTmLbl);

        // The blank first cell keeps the "PrimerPair Tm +" label on the same row as the target Tm
        // field in the neighbouring grids.
        JPanel pan1_1 = new JPanel(new java.awt.GridLayout(0, 1));
        // Concatenates "PrimerPair Tm" and '+' in one label
        JLabel tmLabel;
        // The label text differs between modes only in its trailing spaces.
        if (itsMuxStatus) {
            tmLabel = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +");
        } else {
            tmLabel = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +  ");
        }
        pan1_1.add(new JLabel());
        pan1_1.add(tmLabel);

        JPanel pan2 = new JPanel(new java.awt.GridLayout(0, 1));


        JPanel probeLength = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probeLength.add(itsMinProbeLenTxtFld);
        probeLength.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel taqTm = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taqTm.add(itsTaqManTargetTmTxtFld);
        taqTm.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        pan2.add(probeLength);
        pan2.add(taqTm);

        JPanel pan3 = new JPanel(new java.awt.GridLayout(0, 1));
        JPanel probeLength2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probeLength2.add(itsMaxProbeLenTxtFld);
        probeLength2.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JPanel taqTm2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taqTm2.add(itsTaqManTmToleranceTxtFld);
        taqTm2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        pan3.add(probeLength2);
        pan3.add(taqTm2);

        JPanel pan4 = new JPanel(new java.awt.GridLayout(0, 1));
        pan4.add(new JLabel("    "));
        pan4.add(new JLabel("    "));

        JPanel pan5 = new JPanel(new java.awt.GridLayout(0, 1));
        pan5.add(new JLabel(" "));
        pan5.add(new JLabel(" "));

        JPanel result = new JPanel();
        result.setLayout(new javax.swing.BoxLayout(result, javax.swing.BoxLayout.X_AXIS));
        result.add(pan1);
        // The pan4 spacer column is added only in standard mode.
        if (!itsMuxStatus) {
            result.add(pan4);
        }
        result.add(pan1_1);
        result.add(pan2);
        result.add(pan3);

        watchPanel.add(xWatchPanel);
        watchPanel.add(innerWatchPanel);
        watchPanel.add(result);

        return watchPanel;
    }


    /**
     * seqLengthPanel()- Creates a sequence length row panel
     * which as input from user the lower sequence length and higher
     * sequence length to be searched for primers.
     *
     * Pre-condition:
     * 		No.
     * Post-condition:
     * 		Returns non-null JPanel object.
     *
     * @return JPanel -  a primer length range row panel
     */
    private JPanel seqLengthPanel()
    {
        // In mux mode the columns are lock boxes, accession numbers, From and To, sense and
        // antisense Tm, and probe Tm, with a fixed header row above a vertically scrolling body.
        // In standard mode three grid columns (accession, From, To) each hold a header cell and
        // one cell per sequence, itsSelSeqCount + 1 rows. itsSelSeqCount and the row arrays must
        // already have been set by initializeComponents.
        JPanel aMainPanel  = new JPanel(new BorderLayout());
        JPanel aLengthPanel = null;

        if(itsMuxStatus)
        	{
        		aLengthPanel = new JPanel();
	        	aLengthPanel.setLayout(new BoxLayout(aLengthPanel, BoxLayout.X_AXIS));
        	}
		else
        	aLengthPanel = new JPanel(new GridLayout(1, 3));

        JPanel bodyPanel = new JPanel(new BorderLayout());

        if(itsMuxStatus)
        	bodyPanel.setBorder(
		            BorderFactory.createTitledBorder(
		            		MenuBundle.getValue("MUX_SEQ_RANGE_BORDER_TITLE")));
        else
        	aLengthPanel.setBorder(
		            BorderFactory.createTitledBorder(
		            		MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));

        JPanel accessionPanel = new JPanel();
        JPanel fromPanel   = new JPanel();
        JPanel toPanel     = new JPanel();

        if(itsMuxStatus)
        	{
				accessionPanel.setLayout(
        			new BoxLayout(accessionPanel, BoxLayout.Y_AXIS));
				fromPanel.setLayout(
        			new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
				toPanel.setLayout(
        			new BoxLayout(toPanel, BoxLayout.Y_AXIS));
			}
        else
        	{
        		accessionPanel = new JPanel(new GridLayout(itsSelSeqCount+1, 1));
		        fromPanel      = new JPanel(new GridLayout(itsSelSeqCount+1, 1));
		        toPanel        = new JPanel(new GridLayout(itsSelSeqCount+1, 1));
		    }

        //Column containing TaqMan check boxes
        JPanel taqManPanel = new JPanel();
        taqManPanel.setLayout(new BorderLayout());

        JPanel accessionNoPanel = new JPanel();
        accessionNoPanel.setLayout(new BorderLayout());

        JPanel taqManColPanel = new JPanel();
        taqManColPanel.setLayout(new BoxLayout(taqManColPanel, BoxLayout.Y_AXIS));

        JPanel senseColPanel = new JPanel();
        senseColPanel.setLayout(new BoxLayout(senseColPanel, BoxLayout.Y_AXIS));
        JPanel antiColPanel = new JPanel();
        antiColPanel.setLayout(new BoxLayout(antiColPanel, BoxLayout.Y_AXIS));
        JPanel diffColPanel = new JPanel();
        diffColPanel.setLayout(new BoxLayout(diffColPanel, BoxLayout.Y_AXIS));

        JLabel accessionLabel  = null;

        if(itsMuxStatus)
        	accessionLabel  = new JLabel(
        			MenuBundle.getValue("MUX_ACCESSION_LBL"));
        else
        	accessionLabel  = new JLabel("  " +
        			MenuBundle.getValue("ACCESSION_LBL") + "  ");

        JLabel fromLabel       = new JLabel(
                MenuBundle.getValue("FROM_COL"));
        JLabel toLabel         = new JLabel(
                MenuBundle.getValue("TO_COL"));

        JLabel revGeneLabel = new JLabel(
                MenuBundle.getValue("REFERENCE_GENE"));
        JLabel senseLabel  = new JLabel(
                MenuBundle.getValue("MUX_SENSE_LBL"));
        JLabel antisenseLabel  = new JLabel(
                MenuBundle.getValue("MUX_ANTISENSE_LBL"));
        JLabel diffLabel  = new JLabel(
                " ");

	     	JLabel aMuxSearchLabel  = new JLabel(
		                MenuBundle.getValue("MUX_NAME_LBL"));

		    JLabel checkBoxLabel = new JLabel(
		                MenuBundle.getValue("MUX_SELECT_LBL"));

        if(itsMuxStatus)
        	{
				accessionLabel.setHorizontalAlignment(JLabel.CENTER);
				revGeneLabel.setHorizontalAlignment(JLabel.CENTER);
				fromLabel.setHorizontalAlignment(JLabel.CENTER);
				toLabel.setHorizontalAlignment(JLabel.CENTER);
				senseLabel.setHorizontalAlignment(JLabel.CENTER);
				antisenseLabel.setHorizontalAlignment(JLabel.CENTER);
				diffLabel.setHorizontalAlignment(JLabel.CENTER);
			}
        else
        	{
        		accessionLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        accessionLabel.setHorizontalAlignment(JLabel.CENTER);
		        revGeneLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        revGeneLabel.setHorizontalAlignment(JLabel.CENTER);
		        fromLabel.setHorizontalAlignment(JLabel.CENTER);
		        fromLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        toLabel.setHorizontalAlignment(JLabel.CENTER);
		        toLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        senseLabel.setHorizontalAlignment(JLabel.CENTER);
		        senseLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        antisenseLabel.setHorizontalAlignment(JLabel.CENTER);
		        antisenseLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        diffLabel.setHorizontalAlignment(JLabel.CENTER);
		        diffLabel.setBorder(BorderFactory.createRaisedBevelBorder());
			}
        aMuxSearchLabel.setHorizontalAlignment(JLabel.CENTER);
	    checkBoxLabel.setHorizontalAlignment(JLabel.CENTER);

        // Tab order runs from the Advance button into the first From field, then From and To for
        // each row in turn, and from the last To field to the probe count field.
        itsAdvanceBtn.setNextFocusableComponent(itsSeqLenFromFldArr[0]);
        for(int i = 0; i < itsSelSeqCount; i++)
        	{
				itsAccnNumTxtFldArr[i].setEditable(false);

				// A matte border on the bottom and right edges of each cell draws the grid lines
				// between cells.
				itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));

				itsSenseTmFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsAntiTmFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsProbeTmFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));

				aCheckBoxPanel[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));

				itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);
				if ( (i+1) == itsSelSeqCount )
					itsSeqLenToFldArr[i].setNextFocusableComponent(itsProbeNoTxtFld);
				else
					itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i+1]);
			}

		JPanel muxNameHolderPanel = new JPanel();
		muxNameHolderPanel.setLayout(new BoxLayout(muxNameHolderPanel,BoxLayout.Y_AXIS));
		JPanel checkBoxLblPanel=new JPanel();
		checkBoxLblPanel.add(checkBoxLabel);
		JPanel revGenePanel=new JPanel();
		revGenePanel.add(revGeneLabel);
		revGenePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,getBackground()), BorderFactory.createEmptyBorder(0,0,0,0)));
		muxNameHolderPanel.add(checkBoxLblPanel);
		muxNameHolderPanel.add(revGenePanel);

		JPanel accnNamePanel = new JPanel();
		accnNamePanel.setLayout(new BoxLayout(accnNamePanel, BoxLayout.Y_AXIS));
		JPanel accnLblPanel = new JPanel();
		accnLblPanel.add(accessionLabel);
		JPanel accnNameLblPanel = new JPanel();
		accnNameLblPanel.add(aMuxSearchLabel);
		accnNameLblPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,getBackground()), BorderFactory.createEmptyBorder(0,0,0,0)));
		accnNamePanel.add(accnLblPanel);
		accnNamePanel.add(accnNameLblPanel);

		JPanel primerLengthPanel = new JPanel();
		primerLengthPanel.setLayout(new BorderLayout());
		JLabel primerLengthLblPnl = new JLabel(MenuBundle.getValue("MUX_LENGTH_RANGE_LBL"));
		JPanel primerLengthPnl = new JPanel();
		primerLengthPnl.add(primerLengthLblPnl);
		JPanel primerLenthPnl = new JPanel();
		primerLenthPnl.setLayout(new BoxLayout(primerLenthPnl, BoxLayout.Y_AXIS));
		primerLenthPnl.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel fromLabelPanel=new JPanel();
		fromLabelPanel.add(fromLabel);
		fromLabelPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,0,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		JPanel toLabelPanel=new JPanel();
		toLabelPanel.add(toLabel);
		JPanel primerLengthLabelGroup = new JPanel();
		primerLengthLabelGroup.setLayout(new GridLayout(0,2));
		primerLengthLabelGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		primerLengthLabelGroup.add(fromLabelPanel);
		primerLengthLabelGroup.add(toLabelPanel);
		primerLenthPnl.add(primerLengthPnl);
		primerLenthPnl.add(primerLengthLabelGroup);
		JPanel seqLenPanel = new JPanel();
		seqLenPanel.setLayout(new GridLayout(0,2));

		JPanel primerTmPanel = new JPanel();
		primerTmPanel.setLayout(new BorderLayout());
		JLabel primerTmLblPnl = new JLabel(MenuBundle.getValue("PRIMER_TM_LBL") +
                " (" + MenuBundle.getValue("C_DEGREE_LBL") + ")");
		JPanel primerTmPnl = new JPanel();
		primerTmPnl.add(primerTmLblPnl);
		JPanel primerTmPnls = new JPanel();
		primerTmPnls.setLayout(new BoxLayout(primerTmPnls, BoxLayout.Y_AXIS));
		primerTmPnls.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel senseLblPanel=new JPanel();
		senseLblPanel.add(senseLabel);
		senseLblPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,0,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		JPanel antiLblPanel=new JPanel();
		antiLblPanel.add(antisenseLabel);
		JPanel primerTmLblGroup = new JPanel();
		primerTmLblGroup.setLayout(new GridLayout(0,2));
		primerTmLblGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		primerTmLblGroup.add(senseLblPanel);
		primerTmLblGroup.add(antiLblPanel);
		primerTmPnls.add(primerTmPnl);
		primerTmPnls.add(primerTmLblGroup);

		JPanel primerTmValuePanel = new JPanel();
		primerTmValuePanel.setLayout(new GridLayout(0,2));

		//Probe Tm range
		JPanel diffTmPanel = new JPanel();
		diffTmPanel.setLayout(new BorderLayout());
		JLabel diffTmLblPnl = new JLabel(MenuBundle.getValue("PROBE_TM_LBL") +
                " (" + MenuBundle.getValue("C_DEGREE_LBL") + ")");
		JPanel diffTmPnl = new JPanel();
		diffTmPnl.add(diffTmLblPnl);
		JPanel diffTmPnls = new JPanel();
		diffTmPnls.setLayout(new BoxLayout(diffTmPnls, BoxLayout.Y_AXIS));
		diffTmPnls.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel probeLblPanel=new JPanel();
		probeLblPanel.add(diffLabel);
		JPanel probeTmLblGroup = new JPanel();
		probeTmLblGroup.setLayout(new GridLayout(0,1));
		probeTmLblGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,getBackground()), BorderFactory.createEmptyBorder(0,0,0,0)));
		probeTmLblGroup.add(probeLblPanel);
		diffTmPnls.add(diffTmPnl);
		diffTmPnls.add(probeTmLblGroup);

  		JPanel diffTmValuePanel = new JPanel();
  		diffTmValuePanel.setLayout(new GridLayout(0,1));

      if(itsMuxStatus)
      	{
      		muxNameHolderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
         	taqManPanel.add(muxNameHolderPanel, BorderLayout.NORTH);

         	accnNamePanel.setBorder(BorderFactory.createRaisedBevelBorder());
         	accessionNoPanel.add(accnNamePanel, BorderLayout.NORTH);

		   	primerLengthPanel.add(primerLenthPnl, BorderLayout.NORTH);

         	primerTmPanel.add(primerTmPnls, BorderLayout.NORTH);

         	diffTmPanel.add(diffTmPnls, BorderLayout.NORTH);
         }
      else
      	{
      		accessionPanel.add(accessionLabel);
         	fromPanel.add(fromLabel);
         	toPanel.add(toLabel);
      	}

		// Row of column headers
		JPanel headerRowPanel = new JPanel();
		headerRowPanel.setLayout(new BoxLayout(headerRowPanel, BoxLayout.X_AXIS));
		headerRowPanel.add(taqManPanel);
		headerRowPanel.add(accessionNoPanel);
		headerRowPanel.add(primerLengthPanel);
		headerRowPanel.add(primerTmPanel);
		headerRowPanel.add(diffTmPanel);

		// Size each row's fields to the width of its column header
		for(int i = 0; i < itsSelSeqCount; i++)
			{
				// Fields split their header's width: From and To each take half of the length
				// header, sense and antisense half of the primer Tm header. Every row uses the
				// lock panel's preferred height.
				aCheckBoxPanel[i].setPreferredSize(new Dimension(
						taqManPanel.getPreferredSize().width - 3,
						aCheckBoxPanel[i].getPreferredSize().height));
				taqManColPanel.add(aCheckBoxPanel[i]);

				itsAccnNumTxtFldArr[i].setPreferredSize(new Dimension(
						accessionNoPanel.getPreferredSize().width,
						aCheckBoxPanel[i].getPreferredSize().height));
				accessionPanel.add(itsAccnNumTxtFldArr[i]);

				itsSeqLenFromFldArr[i].setPreferredSize(new Dimension(
						primerLengthPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				fromPanel.add(itsSeqLenFromFldArr[i]);

				itsSeqLenToFldArr[i].setPreferredSize(new Dimension(
						primerLengthPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				toPanel.add(itsSeqLenToFldArr[i]);

				itsSenseTmFldArr[i].setPreferredSize(new Dimension(
						primerTmPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				senseColPanel.add(itsSenseTmFldArr[i]);

				itsAntiTmFldArr[i].setPreferredSize(new Dimension(
						primerTmPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				antiColPanel.add(itsAntiTmFldArr[i]);

				itsProbeTmFldArr[i].setPreferredSize(new Dimension(
						diffTmPanel.getPreferredSize().width,
						aCheckBoxPanel[i].getPreferredSize().height));
				diffColPanel.add(itsProbeTmFldArr[i]);
			}

		if(itsMuxStatus)
			{
				taqManPanel.add(taqManColPanel, BorderLayout.CENTER);
				aLengthPanel.add(taqManPanel);

				accessionNoPanel.add(accessionPanel, BorderLayout.CENTER);
				aLengthPanel.add(accessionNoPanel);

				seqLenPanel.add(fromPanel);
				seqLenPanel.add(toPanel);
				primerLengthPanel.add(seqLenPanel, BorderLayout.CENTER);
				aLengthPanel.add(primerLengthPanel);

				primerTmValuePanel.add(senseColPanel);
				primerTmValuePanel.add(antiColPanel);
				primerTmPanel.add(primerTmValuePanel, BorderLayout.CENTER);
				aLengthPanel.add(primerTmPanel);

				diffTmValuePanel.add(diffColPanel);
				diffTmPanel.add(diffTmValuePanel, BorderLayout.CENTER);
				aLengthPanel.add(diffTmPanel);
			}
		else
			{
				aLengthPanel.add(accessionPanel);
				aLengthPanel.add(fromPanel);
				aLengthPanel.add(toPanel);
			}

		JPanel entirePanel = new JPanel();

		if(itsMuxStatus)
        {
        	//top area------------------
        	headerRowPanel.setLayout(new BoxLayout(headerRowPanel, BoxLayout.X_AXIS));
			headerRowPanel.add(taqManPanel);
			headerRowPanel.add(accessionNoPanel);
			headerRowPanel.add(primerLengthPanel);
			headerRowPanel.add(primerTmPanel);
			headerRowPanel.add(diffTmPanel);

			JPanel topPanel = new JPanel();
			topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
			topPanel.add(headerRowPanel);
        	// With more than three rows the body scrolls, and a blank label is added after the
        	// headers.
        	if(itsSelSeqCount>3)
					topPanel.add(new JLabel("      "));
			//--------------Bottom area--------------

     		entirePanel.setLayout(new BoxLayout(entirePanel, BoxLayout.X_AXIS));
         	entirePanel.add(taqManColPanel);
         	entirePanel.add(accessionPanel);
         	entirePanel.add(seqLenPanel);
         	entirePanel.add(primerTmValuePanel);
         	entirePanel.add(diffTmValuePanel);

        	int panelWidth = 0;
             int panelHeight = 0;
             // The scroll area is tall enough for all rows up to three, and for three rows beyond
             // that. With field height 20 and 5 sequences, panelHeight is 60 and the pane is 65
             // pixels high; the width is the From field width times the row count.
             if(itsSelSeqCount<=3)
                {
                	panelWidth = (int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*
		                                itsSelSeqCount;

						panelHeight = (int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*
		                                itsSelSeqCount;

						headerRowPanel.getPreferredSize().setSize(panelWidth/itsSelSeqCount, panelHeight/itsSelSeqCount);
                }
             else
            	{
            		panelWidth = (int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*
                                itsSelSeqCount;

            		panelHeight = (int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*
                    	           	3;

            		headerRowPanel.getPreferredSize().setSize(panelWidth/itsSelSeqCount, panelHeight/itsSelSeqCount);
            	}

				JScrollPane scrollPanel = new JScrollPane(entirePanel);
				scrollPanel.setPreferredSize(new
						Dimension(panelWidth, panelHeight + 5));

				// Only vertical scrolling is allowed, so the body must fit within the header
				// width.
				scrollPanel.setHorizontalScrollBarPolicy(
						JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

				bodyPanel.add(topPanel, BorderLayout.NORTH);
				bodyPanel.add(scrollPanel, BorderLayout.SOUTH);
        }

		// Mux mode shows the header and scroll body; standard mode shows the plain grid.
		if(itsMuxStatus)
		   	aMainPanel.add(bodyPanel, BorderLayout.NORTH);
		else
			aMainPanel.add(aLengthPanel, BorderLayout.NORTH);

		// In house-keep mode the lock box column is appended to the standard grid as an extra
		// column.
		if(isHouseKeep)
			aLengthPanel.add(taqManColPanel);

        return aMainPanel;
    }



    /**
     * btnPanel()- Creates a panel containing search, cancel and help button.
     *
     * Pre-condition:
     * 		No.
     * Post-Condition:
     * 		Returns non-null JPanel object.
     *
     * @return JPanel - a panel object which holds 3 dialog buttons.
     */
    private JPanel btnPanel()
    {
        // Search, Cancel and Help on the right below a separator. Search is the root pane's
        // default button, so Enter starts a search.
        JPanel aMainPanel = new JPanel();
        aMainPanel.setLayout(new BorderLayout());

        JPanel aBtnPanel = new JPanel();
        aBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        aBtnPanel.add(itsSearchBtn);
        aBtnPanel.add(itsCancelBtn);
        aBtnPanel.add(itsHelpBtn);
        getRootPane().setDefaultButton(itsSearchBtn);

        aMainPanel.add(new JSeparator(), BorderLayout.NORTH);
        aMainPanel.add(aBtnPanel, BorderLayout.EAST);

        return aMainPanel;
    }


    /**
     * Creates every widget from the current parameter objects and the sequence list, so it must
     * run after the constructor has chosen the slot and before setLayout. It fills the per-row
     * arrays, sets itsSelSeqCount, builds the range-checked fields, sets check box and radio
     * states from the SNP, mux, house-keep and import flags, creates AdvanceDlg, and prepares the
     * parameter-type controls.
     */
    @Override
    public void initializeComponents()
    {
        // The superclass call comes first; the Cancel and Help buttons, the button listener and
        // the focus manager used below are its members.
        super.initializeComponents();

        itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();

        // Probe type radio buttons
        itsTaqManProbeRBtn = new JRadioButton(MenuBundle.getValue("TAQMAN_PROBE_TYPE"), true);
        itsLNAProbeRBtn = new JRadioButton(MenuBundle.getValue("LNA_TAQMAN_PROBE_TYPE"), false);

        itsTaqManProbeRBtn.setMnemonic(KeyEvent.VK_R);
        itsLNAProbeRBtn.setMnemonic(KeyEvent.VK_L);

        // The probe type follows the search type; otherwise it follows the stored parameter type
        if (itsTaqManSearchType == 12)
        {
            itsTaqManProbeRBtn.setSelected(false);
            itsLNAProbeRBtn.setSelected(true);
        }
        else if (itsTaqManSearchType == 11)
        {
            itsTaqManProbeRBtn.setSelected(true);
        }
        else if ((itsTaqManParameters.getTaqManParamType() == 12)
                || (itsTaqManParameters.getTaqManParamType() == 14))
        {
            // With no forced search type, a stored param type of 12 or 14 selects the LNA button;
            // any other type leaves itsTaqManProbeRBtn selected.
            itsLNAProbeRBtn.setSelected(true);
            itsTaqManProbeRBtn.setSelected(false);
        }

        itsProbeOptionRBtnGrp = new ButtonGroup();
        itsProbeOptionRBtnGrp.add(itsTaqManProbeRBtn);
        itsProbeOptionRBtnGrp.add(itsLNAProbeRBtn);

        TKFldMouseListener tkMouseListener = new TKFldMouseListener();

        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        itsDefaultBtn.addMouseListener(tkMouseListener);
        itsDefaultBtn.addActionListener(itsBtnListener);


        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsSearchBtn.addActionListener(itsBtnListener);
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
        itsAdvanceBtn.addActionListener(itsBtnListener);

        itsRConditionBtn = new JButton(MenuBundle.getValue("RCONDITION_BTN"));
        itsRConditionBtn.setMnemonic(KeyEvent.VK_C);
        itsRConditionBtn.addActionListener(itsBtnListener);

        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        List selSeqList = itsSelSeqList;
        itsAccnNumTxtFldArr = new JTextField[selSeqList.size()];
        itsLockChkBoxArr = new JCheckBox[selSeqList.size()];
        aCheckBoxPanel = new JPanel[selSeqList.size()];

        // For each row: the SNP flag, the mux feature check, the sequence number, probe type 0, a
        // read-only accession field, and a lock box whose listeners receive the row's sequence
        // number and accession.
        for (int j = 0; j < selSeqList.size(); j++)
        {
            itsSNPArray[j] = SequenceUtil.isSnpSelected((SelectedSeqInfo) selSeqList.get(j));

            if (itsMuxStatus)
            {
                // In mux mode each row also records whether its sequence feature is in use,
                // through the database feature module.
                itsSNPUsedArray[j] = DBModuleFactory.getSeqFeatureModule()
                        .isFeatureUsed(((SelectedSeqInfo) selSeqList.get(j)).getSeqNo(), 4, -1);
            }

            String accessionNo = ((SelectedSeqInfo) selSeqList.get(j)).getAccNo();
            int seqId = ((SelectedSeqInfo) selSeqList.get(j)).getSeqNo();
            itsSeqNoList.add((((SelectedSeqInfo) selSeqList.get(j)).getSeqNo()));

            itsProbeTypeList.add(new Integer(0));

            itsAccnNumTxtFldArr[j] = new JTextField(accessionNo);
            itsAccnNumTxtFldArr[j].setBackground(this.getBackground());
            aCheckBoxPanel[j] = new JPanel();
            itsLockChkBoxArr[j] = new JCheckBox();
            aCheckBoxPanel[j].setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));
            aCheckBoxPanel[j].setSize(20, 20);
            itsLockChkBoxArr[j].setPreferredSize(new Dimension(14, 14));

            itsLockChkBoxArr[j].setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));
            aCheckBoxPanel[j].add(itsLockChkBoxArr[j]);
            itsLockChkBoxArr[j].addItemListener(new LockCheckBoxListener(this, j, seqId, accessionNo));

            if (isHouseKeep)
            {
                itsLockChkBoxArr[j].addItemListener(new LockCheckBoxItemListener(this, seqId, accessionNo));
            }
        }

        // Entry k is parsed as an int and belongs to row k. A non-zero value disables that row's
        // lock box and explains why in a tooltip; zero leaves it usable on a white background.
        for (int k = 0; k < itsAccessionListNoLockTaqMan.size(); k++)
        {

            if (Integer.parseInt(itsAccessionListNoLockTaqMan.get(k).toString()) != 0)
            {

                aCheckBoxPanel[k].setEnabled(false);
                aCheckBoxPanel[k].setBackground(getBackground());
                itsLockChkBoxArr[k].setEnabled(false);

                aCheckBoxPanel[k].setToolTipText(MenuBundle.getValue("MUX_TAQMANPRIMER_NOTFOUND"));

            }
            else
            {
                if (itsSNPArray[k])
                {
                    aCheckBoxPanel[k].setBackground(Color.white);
                }
                else
                {
                    aCheckBoxPanel[k].setBackground(Color.white);

                }
            }
        }

        // itsSelSeqCount is set only here and is 0 until then, so the layout methods and pack must
        // run after this method.
        itsSelSeqCount = selSeqList.size();
        itsSeqLenFromFldArr = new IntegerField[this.itsSelSeqCount];
        itsSeqLenToFldArr = new IntegerField[this.itsSelSeqCount];
        itsSenseTmFldArr = new FloatField[this.itsSelSeqCount];
        itsAntiTmFldArr = new FloatField[this.itsSelSeqCount];
        itsProbeTmFldArr = new FloatField[this.itsSelSeqCount];
        itsAccnNumArr = new String[this.itsSelSeqCount];

        Iterator seqIterator = selSeqList.iterator();

        int k = 0;
        itsHouseKeepRBtn = new JRadioButton("House Keep");
        if (isHouseKeep)
        {
            itsHouseKeepRBtn.addItemListener(new SearchDlgTargetFieldsToggleListener(this));
        }
        // One try covers all the range-checked fields. If a field constructor throws, the
        // exception is printed and the fields after it in this block are not created.
        try
        {
            itsMultiplexRBtn = new JRadioButton(MenuBundle.getValue("MULTIPLEXING_CHKBOX_LBL"));
            // Each field gets the stored value, then the lower bound, the upper bound and the
            // default from the parameter object.
            itsMinProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMinLength(), itsTaqManParameters.getMinLengthLR(),
                    itsTaqManParameters.getMinLengthUR(), itsTaqManParameters.getMinLengthDefault());
            itsMinProbeLenTxtFld.setColumns(6);
            itsMinProbeLenTxtFld.validateOnFocusLost(true);

            itsMaxProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMaxLength(), itsTaqManParameters.getMaxLengthLR(),
                    itsTaqManParameters.getMaxLengthUR(), itsTaqManParameters.getMaxLengthDefault());
            itsMaxProbeLenTxtFld.setColumns(6);
            itsMaxProbeLenTxtFld.validateOnFocusLost(true);

            itsMinPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinLength(), itsTaqManPrimerParameters.getMinLengthLR(),
                    itsTaqManPrimerParameters.getMinLengthUR(), itsTaqManPrimerParameters.getMinLengthDefault());
            itsMinPrimerLenTxtFld.setColumns(6);
            itsMinPrimerLenTxtFld.validateOnFocusLost(true);

            itsMaxPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxLength(), itsTaqManPrimerParameters.getMaxLengthLR(),
                    itsTaqManPrimerParameters.getMaxLengthUR(), itsTaqManPrimerParameters.getMaxLengthDefault());
            itsMaxPrimerLenTxtFld.setColumns(6);
            itsMaxPrimerLenTxtFld.validateOnFocusLost(true);

            itsPrimerTargetTmTxtFld = new FloatField(itsTaqManPrimerParameters.getIdealTm(), itsTaqManPrimerParameters.getIdealTmLR(),
                    itsTaqManPrimerParameters.getIdealTmUR(), itsTaqManPrimerParameters.getIdealTmDefault(), 6);
            itsPrimerTargetTmTxtFld.setColumns(6);
            itsPrimerTargetTmTxtFld.validateOnFocusLost(true);

            itsPrimerTmToleranceTxtFld = new FloatField(itsTaqManPrimerParameters.getTmTolerance(), itsTaqManPrimerParameters.getTmToleranceLR(),
                    itsTaqManPrimerParameters.getTmToleranceUR(), itsTaqManPrimerParameters.getTmToleranceDefault(), 6);
            itsPrimerTmToleranceTxtFld.setColumns(6);
            itsPrimerTmToleranceTxtFld.validateOnFocusLost(true);

            // Both statuses use the lower bound of the probe-to-primer Tm difference (the built
            // TaqManParameters keeps no separate SNP bound). A stored value below the bound is
            // raised to it before the field is built, so the field never opens out of range. The
            // negated >= test also replaces NaN.
            if (itsSnpStatus == 0)
            {
                if (!(itsTaqManParameters.getTqPrmTmDiff() >= itsTaqManParameters.getTqPrmTmDiffLR()))
                {
                    itsTaqManParameters.setTqPrmTmDiff(itsTaqManParameters.getTqPrmTmDiffLR());
                }
                itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
                        itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters.getTqPrmTmDiffDefault(), 6);
            }
            else
            {
                if (!(itsTaqManParameters.getTqPrmTmDiff() >= itsTaqManParameters.getTqPrmTmDiffLR()))
                {
                    itsTaqManParameters.setTqPrmTmDiff(itsTaqManParameters.getTqPrmTmDiffLR());
                }
                itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
                        itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters.getTqPrmTmDiffDefault(), 6);

            }

            itsTaqManTargetTmTxtFld.setColumns(6);
            itsTaqManTargetTmTxtFld.validateOnFocusLost(true);

            itsTaqManTmToleranceTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiffTol(), itsTaqManParameters.getTqPrmTmDiffTolLR(),
                    itsTaqManParameters.getTqPrmTmDiffTolUR(), itsTaqManParameters.getTqPrmTmDiffTolDefault(), 6);
            itsTaqManTmToleranceTxtFld.setColumns(6);
            itsTaqManTmToleranceTxtFld.validateOnFocusLost(true);

            itsMinProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinProductLen(), itsTaqManPrimerParameters.getMinProductLenLR(),
                    itsTaqManPrimerParameters.getMinProductLenUR(), itsTaqManPrimerParameters.getMinProductLenDefault());
            itsMinProductTxtFld.setColumns(6);
            itsMinProductTxtFld.validateOnFocusLost(true);

            itsMaxProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxProductLen(), itsTaqManPrimerParameters.getMaxProductLenLR(),
                    itsTaqManPrimerParameters.getMaxProductLenUR(), itsTaqManPrimerParameters.getMaxProductLenDefault());
            itsMaxProductTxtFld.setColumns(6);
            itsMaxProductTxtFld.validateOnFocusLost(true);

             itsLNABasesNumTxtFld = new IntegerField(itsLNADesignParameters.getNumberOfLNABases(),
                    itsLNADesignParameters.getNumberOfLNABasesMin(),
                    itsLNADesignParameters.getNumberOfLNABasesMax(),
                    itsLNADesignParameters.getNumberOfLNABasesDefault());
            itsLNABasesNumTxtFld.setColumns(6);
            itsLNABasesNumTxtFld.validateOnFocusLost(true);

            itsLNAFreqTxtFld = new IntegerField(itsLNADesignParameters.getLNABaseFrequency(),
                    itsLNADesignParameters.getLNABaseFrequencyMin(),
                    itsLNADesignParameters.getLNABaseFrequencyMax(),
                    itsLNADesignParameters.getLNABaseFrequencyDefault());
            itsLNAFreqTxtFld.setColumns(6);
            itsLNAFreqTxtFld.validateOnFocusLost(true);

            itsLNAPhaseTxtFld = new IntegerField(itsLNADesignParameters.getLNAPhaseValue(),
                    itsLNADesignParameters.getLNAPhaseValueMin(),
                    itsLNADesignParameters.getLNAPhaseValueMax(),
                    itsLNADesignParameters.getLNAPhaseValueDefault());
            itsLNAPhaseTxtFld.setColumns(6);
            itsLNAPhaseTxtFld.validateOnFocusLost(true);

            if (itsMuxStatus)
            {
                itsSetNoTxtFld = new IntegerField(itsTaqManMuxParameters.getAltMuxSetCount(), itsTaqManMuxParameters.getAltMuxSetCountLR(),
                        itsTaqManMuxParameters.getAltMuxSetCountUR(), itsTaqManMuxParameters.getAltMuxSetCountDefault());
                itsSetNoTxtFld.setColumns(6);
                itsSetNoTxtFld.validateOnFocusLost(true);
            }

            // For each row: the SNP status flags, the range fields and the read-only Tm fields.
            while (seqIterator.hasNext())
            {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqIterator.next();

                // The SNP status text is compared with "Selected"; one matching row is enough to
                // clear isAllUnSelected, and one other row clears isAllSelected.
                if ((seqInfo.getSnpStatus().equals("Selected")))
                {
                    isAllUnSelected = false;
                } else
                {
                    isAllSelected = false;
                }

                int seqLength = seqInfo.getSeqLength();
                int currentlyProbedItsfromIndex;
                currentlyProbedItsfromIndex = 0;
                // The To default is the smaller of the supported range from MSGBundle and the
                // sequence length: a 1500-base sequence with a supported range of 2000 gets 1500.
                int maxSupportedLength = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));

                if (seqLength < maxSupportedLength)
                {
                    maxSupportedLength = seqLength;
                }
                itsAccnNumArr[k] = seqInfo.getAccNo();

                int lengthRangeTo = this.itsTaqManPrimerParameters.getLengthRangeTo();
                int lengthRangeFrom = this.itsTaqManPrimerParameters.getLengthRangeFrom();

                // Three ways to seed From and To: a single sequence reuses its stored non-zero
                // range, an existing mux set (group number not 0) uses the fetched lists, and
                // otherwise the range is 1 to the capped length. Both fields accept 1 to the
                // sequence length, and the capped length is the To default.
                if ((this.itsSelSeqCount == 1) && (lengthRangeTo != 0) && (lengthRangeFrom != 0))
                {

                    this.itsSeqLenFromFldArr[k] = new IntegerField(lengthRangeFrom, 1, seqLength, 1);
                    this.itsSeqLenToFldArr[k] = new IntegerField(lengthRangeTo, 1, seqLength, maxSupportedLength);
                } else if ((this.itsMuxStatus == true) && (this.itsTaqManMuxParameters.getMuxGroupNo() != 0))
                {

                    int fetchedRangeTo = (Integer) this.itsFetchLengthRangeTo.get(k);
                    currentlyProbedItsfromIndex = (Integer) this.itsFetchLengthRangeFrom.get(k);

                    this.itsSeqLenFromFldArr[k] = new IntegerField(currentlyProbedItsfromIndex, 1, seqLength, 1);

                    this.itsSeqLenToFldArr[k] = new IntegerField(fetchedRangeTo, 1, seqLength, maxSupportedLength);
                } else
                {

                    this.itsSeqLenFromFldArr[k] = new IntegerField(1, 1, seqLength, 1);
                    this.itsSeqLenToFldArr[k] = new IntegerField(maxSupportedLength, 1, seqLength, maxSupportedLength);
                }
                this.itsSeqLenFromFldArr[k].validateOnFocusLost(true);
                this.itsSeqLenToFldArr[k].validateOnFocusLost(true);
                this.itsSenseTmFldArr[k] = new FloatField();
                this.itsSenseTmFldArr[k].setEditable(false);
                this.itsSenseTmFldArr[k].setBackground(Color.white);

                this.itsAntiTmFldArr[k] = new FloatField();
                this.itsAntiTmFldArr[k].setEditable(false);
                this.itsAntiTmFldArr[k].setBackground(Color.white);

                this.itsProbeTmFldArr[k] = new FloatField();
                this.itsProbeTmFldArr[k].setEditable(false);
                this.itsProbeTmFldArr[k].setBackground(Color.white);

                // SNP rows keep their seeded range and cannot be edited.
                if (this.itsSNPArray[k] == true)
                {
                    this.itsSeqLenFromFldArr[k].setEditable(false);
                    this.itsSeqLenFromFldArr[k].setEnabled(false);
                    this.itsSeqLenFromFldArr[k].setBackground(Color.white);
                    this.itsSeqLenToFldArr[k].setEditable(false);
                    this.itsSeqLenToFldArr[k].setEnabled(false);
                    this.itsSeqLenToFldArr[k].setBackground(Color.white);
                    this.itsAccnNumTxtFldArr[k].setEditable(false);
                    this.itsAccnNumTxtFldArr[k].setEnabled(false);
                    this.itsAccnNumTxtFldArr[k].setBackground(this.getBackground());
                }

                k++;
            }

            itsAmpliconLabel = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
            itsAmpliconLabel.setDisplayedMnemonic(KeyEvent.VK_M);
            itsAmpliconLabel.setLabelFor(itsMinProductTxtFld);

            itsPrimerLenRangeLbl = new JLabel(TaqManBundle.getValue("PRIMER_LENGTH_RANGE_LBL"));
            itsPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_E);
            itsPrimerLenRangeLbl.setLabelFor(itsMinPrimerLenTxtFld);

            itsProbeNoTxtFld = new IntegerField(itsTaqManParameters.getAlternateOligoCount(), itsTaqManParameters.getAltOligoCountLR(),
                    itsTaqManParameters.getAltOligoCountUR(), itsTaqManParameters.getAltOligoCountDefault());
            itsProbeNoTxtFld.setColumns(6);
            itsProbeNoTxtFld.validateOnFocusLost(true);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        itsGCChkBox = new JCheckBox(MenuBundle.getValue("GC_CHK_BOX"));
        itsGCChkBox.setMnemonic(KeyEvent.VK_Q);
        itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());

        // In house-keep mode, with no row "Selected" and several sequences, multiplex is selected
        // and house-keep stays available; otherwise both buttons are disabled with house-keep
        // selected.
        if (isHouseKeep)
        {
            if ((isAllUnSelected) && (itsSelSeqCount > 1))
            {
                itsMultiplexRBtn.setSelected(true);
                itsHouseKeepRBtn.setEnabled(true);
            } else
            {
                itsMultiplexRBtn.setEnabled(false);
                itsHouseKeepRBtn.setEnabled(false);
                itsHouseKeepRBtn.setSelected(true);
            }
        }

        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
        // The option can be used only when the search applies, that is with SNP status 0.
        itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq ? true : false);
        itsAvoidCHomologyChkBox.addItemListener(new AvoidOptionListener(this));

        // Only a single standard sequence whose cross homology search is done gets the stored flag
        // back; mux and multi-sequence dialogs start unchecked.
        if (!itsMuxStatus)
        {
            if (itsSelSeqCount == 1)
            {
                if (itsBlastNotPerformedSeqList.size() == 0)
                {
                    itsAvoidCHomologyChkBox.setSelected(itsTaqManPrimerParameters.isAvoidCHomology());
                }
                else
                {
                    itsAvoidCHomologyChkBox.setSelected(false);
                }
            }
            else
            {
                itsAvoidCHomologyChkBox.setSelected(false);
            }
        }
        else
        {
            itsAvoidCHomologyChkBox.setSelected(false);
        }
        // Same rules as the cross homology box, using the template flag and the template list.
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_A);
        itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq ? true : false);
        itsAvoidTempStructChkBox.addItemListener(new AvoidOptionListener(this));

        if (!itsMuxStatus)
        {
            if (itsSelSeqCount == 1)
            {
                if (itsTemplateNotPerformedSeqList.size() == 0)
                {
                    itsAvoidTempStructChkBox.setSelected(itsTaqManPrimerParameters.isAvoidTemplateStruct());
                }
                else
                {
                    itsAvoidTempStructChkBox.setSelected(false);
                }
            }
            else
            {
                itsAvoidTempStructChkBox.setSelected(false);
            }
        }
        else
        {
            itsAvoidTempStructChkBox.setSelected(false);
        }

        itsImportItemListener = new SearchDlgImportPrimerItemListener(this);
        itsImportPrimerChkBox = new JCheckBox(MenuBundle.getValue("USE_SYBR_PRIMERS"));
        itsImportPrimerChkBox.addItemListener(itsImportItemListener);
        itsImportPrimerChkBox.setHorizontalTextPosition(SwingConstants.RIGHT);
        itsImportPrimerChkBox.setMnemonic(KeyEvent.VK_U);

        if (!itsMuxStatus && !isHouseKeep)
        {
            if (!isAllUnSelected)
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(false);
            }
            if (!isImportedChk)
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(false);
            }

            // This test runs last and sets both properties, so its result stands: disabled for SNP
            // status 1 or 2, otherwise unchecked and enabled only when primers were imported.
            if ((itsSnpStatus == 2) || (itsSnpStatus == 1))
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(false);
            } else
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(isImportedChk ? true : false);
            }
        }

        itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_SENSE_TQ"));
        itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);

        itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_ANTISENSE_TQ"));
        itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_G);

        ButtonGroup outputRBtnGroup = new ButtonGroup();
        outputRBtnGroup.add(itsOutputSensePRBtn);
        outputRBtnGroup.add(itsOutputAntisensePRBtn);

        // Sense and antisense share one group and are restored from the stored flags;
        // setSenseStatus then disables both when the SNP status is 0.
        itsOutputSensePRBtn.setSelected(itsTaqManParameters.isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsTaqManParameters.isOutputAntiSenseProbe());
        setSenseStatus(itsSnpStatus);

        itsPrimerSortRBtn = new JRadioButton(MenuBundle.getValue("PRIMER_SORT"));
        itsPrimerSortRBtn.setMnemonic(KeyEvent.VK_P);

        itsProbeSortRBtn = new JRadioButton(MenuBundle.getValue("PROBE_SORT"));
        itsProbeSortRBtn.setMnemonic(KeyEvent.VK_Q);

        ButtonGroup sortRBtnGroup = new ButtonGroup();
        sortRBtnGroup.add(itsPrimerSortRBtn);
        sortRBtnGroup.add(itsProbeSortRBtn);

        // The sort choice is restored from the stored flags.
        itsPrimerSortRBtn.setSelected(itsTaqManParameters.isPrimerSort());
        itsProbeSortRBtn.setSelected(itsTaqManParameters.isProbeSort());

        itsSetNameLbl = new JLabel(TaqManBundle.getValue("MUX_SETNAME_LBL"));
        itsSetNameLbl.setDisplayedMnemonic(KeyEvent.VK_N);

        itsSetNameTxtFld = new StringField("abcdefghijklmnopqrstuvwxyz1234567890_", 0, 20);
        itsSetNameTxtFld.validateOnFocusLost(true);
        itsSetNameLbl.setLabelFor(itsSetNameTxtFld);
        // An existing mux set shows its stored name, and the name cannot be changed.
        if ((itsMuxStatus) && (itsTaqManMuxParameters.getMuxGroupNo() != 0))
        {
            itsSetNameTxtFld.setEnabled(false);
            itsSetNameTxtFld.setText(itsTaqManMuxParameters.getMuxGroupName());
        }

        itsSetNoLbl = new JLabel(MenuBundle.getValue("MUXALTSETNAME_LABEL"));
        itsSetNoLbl.setDisplayedMnemonic(KeyEvent.VK_A);

        itsAdvanceBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);
        // The focus manager is told to ignore these characters and the Escape key; the Help and
        // Default buttons get the mouse listener below.
        char[] compChList = {'H', 'D'};
        int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(compChList);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);

        tkMouseListener = new TKFldMouseListener();

        itsHelpBtn.addMouseListener(tkMouseListener);
        itsDefaultBtn.addMouseListener(tkMouseListener);

        // Dialog holding the advanced search options
        itsAdvanceDlg = new AdvanceDlg(this, itsTaqManSearchParameters, this);

        itsLastSearchedParamRbt = new JRadioButton(MenuBundle.getValue("LAST_SEARCHED_RBT"));
        itsLastSearchedParamRbt.setMnemonic(KeyEvent.VK_C);

        itsUserDefinedParamRbt = new JRadioButton(MenuBundle.getValue("USER_DEFINED_RBT"));
        itsUserDefinedParamRbt.setMnemonic(KeyEvent.VK_F);

        //Multiplexing
        if(itsMuxStatus){
        itsUserDefinedParamSetMap = UserDefinedParamSetStore.getMuxUserDefinedParamSetMap();
        }
        else{
         itsUserDefinedParamSetMap = UserDefinedParamSetStore.getUserDefinedParamSetMap();
        }
        itsUserDefinedParamSetCmb = new JComboBox();
        itsUserDefinedParamSetCmb.setPreferredSize(itsAdvanceBtn.getPreferredSize());
        // The placeholder stays as item 0; the user-defined choice is usable only when the combo
        // has more items.
        itsUserDefinedParamSetCmb.addItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
        updateUserDefinedParamSetCombo();

        itsDefaultParamRbt = new JRadioButton(MenuBundle.getValue("DEFAULT_RBT"));
        itsDefaultParamRbt.setMnemonic(KeyEvent.VK_D);

        ButtonGroup lastSearchedParamTypeRbtGroup = new ButtonGroup();
        lastSearchedParamTypeRbtGroup.add(itsLastSearchedParamRbt);
        lastSearchedParamTypeRbtGroup.add(itsUserDefinedParamRbt);
        lastSearchedParamTypeRbtGroup.add(itsDefaultParamRbt);

        // The initial parameter-type selection is made before the listeners below are attached, so
        // it triggers no field update.
        setInitialParameterTypeOptions();
        itsUserDefinedParamSetCmb.addActionListener(new UserParamSetListener(this));
        itsDefaultParamRbt.addItemListener(new SearchTypeRadioItemListener(this));
        itsUserDefinedParamRbt.addItemListener(new SearchTypeRadioItemListener(this));
        itsLastSearchedParamRbt.addItemListener(new SearchTypeRadioItemListener(this));

        itsResetBtn = new JButton(MenuBundle.getValue("RESET_BTN"));
        itsResetBtn.addActionListener(itsBtnListener);
        itsResetBtn.setDefaultCapable(false);
        itsResetBtn.setToolTipText(MenuBundle.getValue("RESTORE_BTN_TOOLTIP"));

        itsSaveAsUserDefBtn = new JButton(MenuBundle.getValue("SAVE AS USER DEFINED_BTN"));
        itsSaveAsUserDefBtn.addActionListener(itsBtnListener);
        itsSaveAsUserDefBtn.setDefaultCapable(false);
        itsSaveAsUserDefBtn.setMnemonic(KeyEvent.VK_U);
        itsSaveAsUserDefBtn.setToolTipText(MenuBundle.getValue("SAVE_TAQMAN_PARAMETERES_AS_USER_DEFINED_SET_TOOL_TIP"));
    }


	/**
	 * Standard mode: a probe count row, the sense/antisense choice (left out in house-keep mode)
	 * and the sort choice, under one titled border. Mux mode: only the sense/antisense choice, in
	 * a two-row grid with extra gaps when more than two sequences are shown.
	 */
	private JPanel outputOptionsPanel() {
		JLabel obj;
		JPanel ggp4;
		if (!itsMuxStatus) {
			obj = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS"));
			obj.setDisplayedMnemonic('N');
			obj.setLabelFor(itsProbeNoTxtFld);
			ggp4 = new JPanel();
			JPanel ggp1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			ggp1.add(obj);
			ggp1.add(Box.createHorizontalStrut(127));
			ggp1.add(ggp4);
			ggp1.add(itsProbeNoTxtFld);
			JPanel ggp2 = new JPanel();
			ggp2.setLayout(new GridLayout(1, 0, 1, 0));
			ggp2.add(itsOutputSensePRBtn);
			ggp2.add(itsOutputAntisensePRBtn);

			JPanel ggp3 = new JPanel();
			ggp3.setLayout(new GridLayout(1, 0, 1, 0));
			ggp3.add(itsPrimerSortRBtn);
			ggp3.add(itsProbeSortRBtn);

			ggp4 = new JPanel();
			ggp4.setLayout(new BoxLayout(ggp4, BoxLayout.Y_AXIS));
			ggp4.setLayout(new VerticalFlowLayout());
			ggp4.add(ggp1);
			if (!isHouseKeep) {
				ggp4.add(ggp2);
			}
			ggp4.add(ggp3);
			ggp4.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_BORDER_TITLE")));
			return ggp4;
		}
		obj = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS"));
		obj.setDisplayedMnemonic('N');
		obj.setLabelFor(itsProbeNoTxtFld);

		ggp4 = new JPanel();
		if ( itsSelSeqList.size()>2) {
			ggp4.setLayout(new GridLayout(2, 1,5,10));
		}else {
			ggp4.setLayout(new GridLayout(2, 1));
		}
		
		
		ggp4.add(itsOutputSensePRBtn);
		ggp4.add(itsOutputAntisensePRBtn);

		JPanel ggp1 = new JPanel();
		ggp1.setLayout(new BoxLayout(ggp1, BoxLayout.Y_AXIS));
		ggp1.setLayout(new VerticalFlowLayout());
		ggp1.add(ggp4);
		ggp4.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_BORDER_TITLE")));
		return ggp4;
	}


	/**
	 * Puts the probe-type panel at the top (with the set-name panel below it in mux mode), the
	 * parameter tabs in the centre and the dialog buttons at the bottom. parameterPanel creates
	 * itsTabbedPane, on which the Search checks select tabs.
	 */
	public void setLayout() {
		if (itsMuxStatus) {
			JPanel ggp4 = new JPanel();
			ggp4.setLayout(new GridLayout(2, 1));
			ggp4.add(probeOptionPanel());
			ggp4.add(setNamePanel());
			getContentPane().add(ggp4, BorderLayout.NORTH);
		}
		else {
			getContentPane().add(probeOptionPanel(), BorderLayout.NORTH);
		}
		getContentPane().add(parameterPanel(), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}


	/**
	 * After the normal pack, Help and the narrower of OK and Cancel take the wider one's preferred
	 * size. With more than two sequences, the dialog moves to the screen centre, raised by 10
	 * pixels: a 1280 by 1024 screen and a 600 by 700 dialog give x 340 and y 162, so the location
	 * is (340, 152).
	 */
	@Override
	public void pack() {
		super.pack();
		setResizable(false);
		if ( itsOkBtn.getPreferredSize().width>itsCancelBtn.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
	    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension framePrefSize = this.getSize();
        int x = (dimension.width / 2) - (framePrefSize.width / 2);
        int y = (dimension.height / 2) - (framePrefSize.height / 2);
        if (itsSelSeqCount>2) {
        	this.setLocation(x,y-10);
        }
	}


	private JPanel probeOptionPanel() {
		JPanel ggp = new JPanel();
		ggp.setLayout(new GridLayout(1, 2));
		ggp.add(itsTaqManProbeRBtn);
		ggp.add(itsLNAProbeRBtn);
		ggp.setBorder(BorderFactory.createTitledBorder("Search type"));
		return ggp;
	}


	/**
	 * Set name and alternate set count in one row, with rigid gaps fixing their spacing. It is
	 * built only in mux mode, which is the only case where itsSetNoTxtFld exists.
	 */
	private JPanel setNamePanel() {

		JPanel ggp1 = new JPanel();
		ggp1.setLayout(new BoxLayout(ggp1, BoxLayout.X_AXIS));
		ggp1.add(itsSetNameLbl);
		ggp1.add(Box.createRigidArea(new Dimension(40, 10)));
		itsSetNameTxtFld.setPreferredSize(new Dimension(72, 22));
		itsSetNameTxtFld.setMaximumSize(new Dimension(155, 22));
		itsSetNameTxtFld.setMinimumSize(new Dimension(6, 22));
		ggp1.add(itsSetNameTxtFld);
		ggp1.add(Box.createRigidArea(new Dimension(105, 10)));
		ggp1.add(itsSetNoLbl);
		ggp1.add(Box.createRigidArea(new Dimension(40, 10)));
		itsSetNoTxtFld.setPreferredSize(new Dimension(72, 22));
		itsSetNoTxtFld.setMaximumSize(new Dimension(155, 22));
		itsSetNoTxtFld.setMinimumSize(new Dimension(6, 22));
		itsSetNoLbl.setLabelFor(itsSetNoTxtFld);
		ggp1.add(itsSetNoTxtFld);
		ggp1.add(Box.createRigidArea(new Dimension(40, 10)));
		ggp1.setBorder(BorderFactory.createTitledBorder("Multiplex set"));

		return ggp1;
	}

	
	/**
	 * Returns Locked list values.
	 * 
	 * @return Locked list values.
	 */
	public List getLockedList() {
		return itsLockList;
	}

	/** Sets the closing option (itsOption) for the listeners split out of this dialog. */
	void setOption(int option) {
		itsOption = option;
	}

	
	public List getLengthRangeToList() {
		return  itsLengthRangeToList;
	}


	public List getLengthRangeFromList() {
		return  itsLengthRangeFromList;
	}

	
	/**
	 * Returns the aggregate of the current slot, including the values written on Search.
	 */
	public Object getParameters() {
		return itsTaqManSearchParameters;
	}

	
	/**
	 * Turns range editing on or off for every row except SNP rows, whose From field stays
	 * disabled; accession fields stay read-only either way.
	 */
	public void setLengthRangeChangeable(boolean isChangeble) {
		for (int count = 0; count < itsSelSeqList.size(); count++) {
			if (itsSNPArray[count]) {
				itsSeqLenFromFldArr[count].setEditable(false);
				itsSeqLenFromFldArr[count].setEnabled(false);
				itsSeqLenFromFldArr[count].setBackground(TaqManSearchDlg.this.getBackground());
			}
			else {
				itsSeqLenFromFldArr[count].setEditable(isChangeble);
				itsSeqLenFromFldArr[count].setEnabled(isChangeble);
				itsSeqLenToFldArr[count].setEditable(isChangeble);
				itsSeqLenToFldArr[count].setEnabled(isChangeble);
				itsAccnNumTxtFldArr[count].setEditable(false);
				itsAccnNumTxtFldArr[count].setEnabled(isChangeble);
			}
		}
		
	}

	/**
	 * Sets values on the associated objects accordingly to their user
	 * selection.
	 */

	final boolean setValues() {
		// Copies every main field into the parameter objects in a fixed order. It returns false
		// when the focused field is invalid, a field is out of range or a sequence range is too
		// wide; values written before the failure stay written.
		try {
			if (checkBounds() == false) {
				return false;
			}
			
			
			int minProbeLength = itsMinProbeLenTxtFld.getValue();
			int maxProbeLength = itsMaxProbeLenTxtFld.getValue();
			// Min and max are stored as typed and swapped if reversed: 30 and 20 are stored as 20
			// and 30.
			itsTaqManParameters.setMinLength(minProbeLength);
			itsTaqManParameters.setMaxLength(maxProbeLength);
			if (minProbeLength > maxProbeLength) {
				itsTaqManParameters.setMinLength(maxProbeLength);
				itsTaqManParameters.setMaxLength(minProbeLength);
			}
			int minPrimerLength = itsMinPrimerLenTxtFld.getValue();
			int maxPrimerLength = itsMaxPrimerLenTxtFld.getValue();
			itsTaqManPrimerParameters.setMinLength(minPrimerLength);
			itsTaqManPrimerParameters.setMaxLength(maxPrimerLength);
			if (minPrimerLength > maxPrimerLength) {
				itsTaqManPrimerParameters.setMinLength(maxPrimerLength);
				itsTaqManPrimerParameters.setMaxLength(minPrimerLength);
			}

			// The probe's ideal Tm and tolerance are derived: primer target 60 plus difference 8
			// gives 68, and tolerances 2 and 1 give 3.
			itsTaqManParameters.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
			itsTaqManParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue() +itsTaqManTargetTmTxtFld.getValue()   );
		
			itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
			itsTaqManParameters.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue() + itsPrimerTmToleranceTxtFld.getValue() );
			itsTaqManParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
			itsTaqManParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
			if (itsMuxStatus)
				itsTaqManParameters.setMultiplex(true);
			else
				itsTaqManParameters.setMultiplex(false);
			// House-keeping is stored as false, and the primer search is set to optimised Tm, not
			// the entire sequence, at search location 5.
			itsTaqManParameters.setHouseKeeping(false);
			itsTaqManParameters.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
			itsTaqManPrimerParameters.setOptimizeTm(true);
			itsTaqManPrimerParameters.setEntireSeq(false);
			itsTaqManPrimerParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
			itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
			int minProduct = itsMinProductTxtFld.getValue();
			int maxProduct = itsMaxProductTxtFld.getValue();
			itsTaqManPrimerParameters.setMinProductLen(minProduct);
			itsTaqManPrimerParameters.setMaxProductLen(maxProduct);
			if (minProduct > maxProduct) {
				itsTaqManPrimerParameters.setMinProductLen(maxProduct);
				itsTaqManPrimerParameters.setMaxProductLen(minProduct);
			}
			itsTaqManPrimerParameters.setSearchLocation(5);
			// A disabled box leaves the stored flag alone, which keeps the false values the
			// constructors set for SNP sequences.
			if (itsAvoidCHomologyChkBox.isEnabled()) {
				itsTaqManPrimerParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			}
			if (itsAvoidTempStructChkBox.isEnabled()) {
				itsTaqManPrimerParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			}
			// The primer parameters keep only the first row's range here; writeTaqManSearchParam
			// sets each row's range again before storing.
			itsTaqManPrimerParameters.setLengthRangeTo(itsSeqLenToFldArr[0].getValue());
			itsTaqManPrimerParameters.setLengthRangeFrom(itsSeqLenFromFldArr[0].getValue());
			itsTaqManPrimerParameters.setMultiplex(false);
			if (!itsMuxStatus) {
				itsTaqManPrimerParameters.setImportPrimers(itsImportPrimerChkBox.isSelected());
			}

			itsTaqManParameters.setAvoidCHomology(false);
			itsTaqManParameters.setAvoidTemplateStruct(false);

			int[] fromValueArget = new int[itsSeqLenFromFldArr.length];
			int[] toValueArget = new int[itsSeqLenFromFldArr.length];
			// Each row's range is put in order and then checked against the supported width: From
			// 900 and To 100 become 100 to 900, and a width of 2000 or more with a supported range
			// of 2000 is refused with focus on To.
			for (int index = 0; index < itsSeqLenFromFldArr.length; index++) {
				fromValueArget[index] = itsSeqLenFromFldArr[index].getValue();
				toValueArget[index] = itsSeqLenToFldArr[index].getValue();
				if (toValueArget[index] < fromValueArget[index]) {
					int switchVar = toValueArget[index];
					toValueArget[index] = fromValueArget[index];
					fromValueArget[index] = switchVar;

				}
				int maxSupportedRange = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));
				if ((toValueArget[index] - fromValueArget[index]) >= maxSupportedRange) {
					JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " "
							+ maxSupportedRange + ".", MSGBundle.getValue("INVALID_RANGE"), JOptionPane.ERROR_MESSAGE);
					itsSeqLenToFldArr[index].grabFocus();
					return false;
				}

			}

			itsTaqManParameters.setStartRange(fromValueArget);
			itsTaqManParameters.setEndRange(toValueArget);
			
			itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
			itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
			itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
			itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
			if (itsMuxStatus) {
				itsTaqManMuxParameters.setAltMuxSetCount(itsSetNoTxtFld.getValue());
				itsTaqManMuxParameters.setMuxGroupName(itsSetNameTxtFld.getText());
			}
			itsTaqManParameters.setPrimerSort(itsPrimerSortRBtn.isSelected());
			itsTaqManParameters.setProbeSort(itsProbeSortRBtn.isSelected());
			// If the advanced dialog was never confirmed, its fields are refreshed from the
			// parameters and written back, which also stores the GC check box state.
			if (!isAdvanceDlgLaunched) {
				itsAdvanceDlg.fetchValues();
				itsAdvanceDlg.setValues();
			}

			return true;

		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * Sets default values to associated objects.
	 */
	final void defaultValues() {
		// Resets the main fields to the defaults of the parameter objects and stores the aggregate
		// back into the current slot, mux or standard. Sequence ranges are reset only when no row
		// is locked: with avoid-template checked each row gets its previous From and To where they
		// are not -1, otherwise the field defaults.
		try {
			itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();
			itsMinProbeLenTxtFld.setValue(itsTaqManParameters.getMinLengthDefault());
			itsMaxProbeLenTxtFld.setValue(itsTaqManParameters.getMaxLengthDefault());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
			itsTaqManTmToleranceTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
			itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABasesDefault());
			itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequencyDefault());
			itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValueDefault());

			
			
			// Disabled sense and antisense buttons (SNP status 0) keep their selection.
			if (itsOutputSensePRBtn.isEnabled()) {
				itsOutputSensePRBtn.setSelected(true);
			}
			if (itsOutputAntisensePRBtn.isEnabled()) {
				itsOutputAntisensePRBtn.setSelected(false);
			}
			itsProbeNoTxtFld.setValue(itsTaqManParameters.getAltOligoCountDefault());
			itsMinPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLengthDefault());
			itsMaxPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLengthDefault());

			itsPrimerTargetTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTmDefault());

			itsPrimerTmToleranceTxtFld.setValue(itsTaqManPrimerParameters.getTmToleranceDefault());
			itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLenDefault());
			itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
            // The fields now show defaults, but the parameter objects keep their previous values
            // until setValues runs; this stores the aggregate in the current slot.
            itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);

			if (itsMuxStatus) {
				itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
						itsTaqManParamsFactory.getMuxCurrentModeType());
			}
			else {
				itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
						itsTaqManParamsFactory.getCurrentModeType());
			}
			if (!itsMuxStatus && !isHouseKeep) {
				itsImportPrimerChkBox.setSelected(false);
			}
			List targetSequencesList = itsSelSeqList;
			if (itsLockList.size() == 0) {
				for (int index = 0; index < targetSequencesList.size(); index++) {
					if (itsAvoidTempStructChkBox.isSelected()) {
						int previousFromValue = itsSeqLenFromArr[index];
						int previousToValue = itsSeqLenToArr[index];
						if (previousFromValue != -1) {
							itsSeqLenFromFldArr[index].setValue(previousFromValue);
						}
						if (previousToValue != -1) {
							itsSeqLenToFldArr[index].setValue(previousToValue);
						}
					}
					else {
						itsSeqLenFromFldArr[index].setValue(itsSeqLenFromFldArr[index].getDefaultValue());
						itsSeqLenToFldArr[index].setValue(itsSeqLenToFldArr[index].getDefaultValue());
					} 

				}
			}

			// Multiplex is selected when it is available, otherwise house-keep.
			if (itsMultiplexRBtn.isEnabled()) {
				itsMultiplexRBtn.setSelected(true);
			}
			else {
				itsHouseKeepRBtn.setSelected(true);
			}

			
			
			

			if (itsAvoidCHomologyChkBox.isEnabled()) {
				itsAvoidCHomologyChkBox.setSelected(false);
			}
			if (itsAvoidTempStructChkBox.isEnabled()) {
				itsAvoidTempStructChkBox.setSelected(false);
			}

			if (itsMuxStatus) {
				itsSetNoTxtFld.setValue(itsSetNoTxtFld.getDefaultValue());
			}
			
			// select adequate sorting type
			if (!itsMuxStatus) {
				// Sort order follows SequenceUtil.countSelected: a count of 1 selects probe sort,
				// 0 or 2 selects primer sort, and other counts keep the current choice.
				int selectedSeqCount = SequenceUtil.countSelected(itsSelSeqList);
				if (selectedSeqCount==1) {
					itsProbeSortRBtn.setSelected(true);
				}
				if (selectedSeqCount==0 || selectedSeqCount==2) {
					itsPrimerSortRBtn.setSelected(true);
				}
				
			}
		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}
	
	
	public String getSearchType() {
		String radio_btn_selected = "";
		return "A";
	}


	/**
	 * Shows the stored parameter values in the main fields and clears both avoid boxes. A single
	 * sequence also gets its stored range when both ends are non-zero. The first out-of-range
	 * value stops the rest.
	 */
	final void fillValues() {
		try {
			itsMinProbeLenTxtFld.setValue(itsTaqManParameters.getMinLength());
			itsMaxProbeLenTxtFld.setValue(itsTaqManParameters.getMaxLength());
			itsMinPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLength());
			itsMaxPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLength());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());
			itsTaqManTmToleranceTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTol());
			itsPrimerTargetTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTm());
			itsPrimerTmToleranceTxtFld.setValue(itsTaqManPrimerParameters.getTmTolerance());
			itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLen());
			itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLen());
			itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABases());
			itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequency());
			itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValue());
			itsProbeNoTxtFld.setValue(itsTaqManParameters.getAlternateOligoCount());
			itsAvoidCHomologyChkBox.setSelected(false);
			itsAvoidTempStructChkBox.setSelected(false);
			int lengthRangeFrom = itsTaqManPrimerParameters.getLengthRangeFrom();
			int lengthRangeTo = itsTaqManPrimerParameters.getLengthRangeTo();
			if (itsSelSeqCount == 1) {
				if (!(lengthRangeFrom == 0 || lengthRangeTo == 0)) {
					itsSeqLenFromFldArr[0].setValue(lengthRangeFrom);
					itsSeqLenToFldArr[0].setValue(lengthRangeTo);
				}
			}
			if (itsMuxStatus) {
				itsSetNoTxtFld.setValue(itsTaqManMuxParameters.getAltMuxSetCount());
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Enables or disables the advanced fields as a group; the Advance action passes false in
	 * house-keep mode. The mux Tm limit field is touched only in mux mode, because AdvanceDlg
	 * creates it only then.
	 */
	public void changeStateAdvDlg(boolean state) {
		itsAdvanceDlg.itsCrossDimerInternalTextFld.setEnabled(state);
		itsAdvanceDlg.itsHairpinMaxDGlimTextFld.setEnabled(state);
		itsAdvanceDlg.itsMax3EndDGLimTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxTmMismatchTextFld.setEnabled(state);
		itsAdvanceDlg.itsMultiplexingMaxDGLimTextFld.setEnabled(state);
		if (itsMuxStatus)
			itsAdvanceDlg.itsMultiplexingMaxTmLimTextFld.setEnabled(state);
		itsAdvanceDlg.itsSelfDimer3EndDGlimTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxAmpliconNTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxPrimerTaqManDistTxtFld.setEnabled(state);
		itsAdvanceDlg.itsMaxAmpliconNTextFld.setEnabled(state);
		itsAdvanceDlg.itsMinGCClampTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxRunLenTextFld.setEnabled(state);
	}


	/**
	 * With SNP status 0 both sense and antisense buttons are disabled; any other status enables
	 * them.
	 */
	private void setSenseStatus(int status) {
		switch (status) {
		case 0:
			itsOutputAntisensePRBtn.setEnabled(false);
			itsOutputSensePRBtn.setEnabled(false);
			break;
		default:
			itsOutputAntisensePRBtn.setEnabled(true);
			itsOutputSensePRBtn.setEnabled(true);
			break;
		}

	}


	/**
	 * Stores the final parameters. For each row it sets that row's range into the primer
	 * parameters, records the range, and puts the aggregate into the current factory slot. In
	 * standard mode it also saves the whole factory for the row's table index, updating when
	 * itsSeqNoCheck is set, otherwise deleting the old analysis and inserting a new row.
	 */
	private void writeTaqManSearchParam() {
		String updateSelectionQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS",
				"UPDATE_SEL_HRM_QRY");
		PreparedStatement updateSelectionQ_Stmt = PAppDataBase.getDatabase()
				.getPreparedStatement(updateSelectionQuery);

		String addPropertiesQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS",
				"ADD_PROPS_QRY");
		PreparedStatement addPropertiesQ_Stmt = PAppDataBase.getDatabase()
				.getPreparedStatement(addPropertiesQuery);

		PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS",
				"DELETE_PROPS_QRY");

		// The try encloses the loop, so the first failure is printed and the remaining rows are
		// not processed.
		try {
			for (int i = 0; i < itsSelSeqCount; i++) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSelSeqList.get(i);
				int tableIndex = seqInfo.getTableIndex();

				itsTaqManSearchParameters
						.setTaqManParameters(itsTaqManParameters);
				itsTaqManPrimerParameters.setLengthRangeTo(itsSeqLenToFldArr[i]
						.getValue());
				itsTaqManPrimerParameters
						.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
				itsTaqManSearchParameters
						.setTaqManPrimerParameters(itsTaqManPrimerParameters);
				// The lists grow by one entry per row on each call.
				itsLengthRangeToList.add(new Integer(itsSeqLenToFldArr[i]
						.getValue()));
				itsLengthRangeFromList.add(new Integer(itsSeqLenFromFldArr[i]
						.getValue()));

				itsTaqManSearchParameters.setTaqManMuxParameter(itsTaqManMuxParameters);

				if (itsMuxStatus)
					itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
							itsTaqManParamsFactory.getMuxCurrentModeType());
				else
					itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
							itsTaqManParamsFactory.getCurrentModeType());

				// The factory is saved after row i's range has been set, so each row's stored
				// object carries that row's From and To.
				if (!itsMuxStatus) {
					if (itsSeqNoCheck[i]) {
						// Update parameters: 1 is the factory as a Java object, 2 the table index,
						// then 1 and 0.
						updateSelectionQ_Stmt.setInt(2, tableIndex);
						updateSelectionQ_Stmt.setObject(1,
								(Object) itsTaqManParamsFactory,
								java.sql.Types.JAVA_OBJECT);
						updateSelectionQ_Stmt.setInt(3, 1);
						updateSelectionQ_Stmt.setInt(4, 0);
						PAppDataBase.getDatabase()
								.executeUpdate(updateSelectionQ_Stmt);
					} else {
						// Insert parameters: table index, factory, then 1.
						addPropertiesQ_Stmt.setInt(1, (tableIndex));
						addPropertiesQ_Stmt.setObject(2,
								(Object) (itsTaqManParamsFactory),
								java.sql.Types.JAVA_OBJECT);
						addPropertiesQ_Stmt.setInt(3, 1);
						// A stored row of this table index is removed before the new
						// properties row is written.
						ManagerRegistry.getPrimerDesign()
								.deleteSelAnalysis(tableIndex, 0);
						addPropertiesQ_Stmt.executeUpdate();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Builds the parameter-type row above two tabs, primer pair parameters at index 0 and probe
	 * parameters at index 1, which actions selects when it reports errors. The save and Advance
	 * buttons go below; mux mode adds the reaction-conditions button.
	 */
	private JPanel parameterPanel() {
		JPanel parameterPanel = new JPanel();
		parameterPanel.setLayout(new BorderLayout());

		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addChangeListener(new SearchDlgParameterTabChangeListener(this));

		JPanel primerPanelHolder = new JPanel();
		primerPanelHolder.setLayout(new BorderLayout());

		JPanel taqManPanelHolder = new JPanel();
		taqManPanelHolder.setLayout(new BoxLayout(taqManPanelHolder,
				BoxLayout.Y_AXIS));

		itsTabbedPane
				.addTab("PrimerPair Parameters", primerPanelHolder);

		itsTabbedPane.addTab("TaqMan\u00ae Probe Parameters", taqManPanelHolder);

		JPanel tempPanelHolder = new JPanel(new BorderLayout());
		// Primer tab: the avoid options and primer design rows above the per-sequence range table.
		// Probe tab: probe design rows, LNA settings and output options.
		tempPanelHolder.add(getCheckBoxPanel(), BorderLayout.NORTH);
		tempPanelHolder.add(primerParamPanel(), BorderLayout.CENTER);

		primerPanelHolder.add(tempPanelHolder, BorderLayout.NORTH);
		primerPanelHolder.add(seqLengthPanel(), BorderLayout.CENTER);

		taqManPanelHolder.add(probeParamPanel());

		taqManPanelHolder.add(getLNAParamPanel());

		taqManPanelHolder.add(outputOptionsPanel());

		JPanel bottomRightBtnPnl = new JPanel();
		JPanel advanceButtonsPanel = new JPanel();
		if (!itsMuxStatus) {
			bottomRightBtnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
			bottomRightBtnPnl.add(itsAdvanceBtn);
			JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftPanel.add(itsSaveAsUserDefBtn);
			advanceButtonsPanel.setLayout(new BoxLayout(advanceButtonsPanel, BoxLayout.X_AXIS));
			advanceButtonsPanel.add(leftPanel);
			advanceButtonsPanel.add(bottomRightBtnPnl);
		} else {
			JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftPanel.add(itsSaveAsUserDefBtn);
			bottomRightBtnPnl.setLayout(new BoxLayout(bottomRightBtnPnl,
					BoxLayout.X_AXIS));
			bottomRightBtnPnl.add(leftPanel);
			bottomRightBtnPnl.add(itsRConditionBtn);
			bottomRightBtnPnl.add(Box.createRigidArea(new Dimension(5, 5)));
			itsAdvanceBtn
					.setPreferredSize(itsRConditionBtn.getPreferredSize());
			itsAdvanceBtn.setMaximumSize(itsRConditionBtn.getMaximumSize());
			bottomRightBtnPnl.add(itsAdvanceBtn);
			bottomRightBtnPnl.setBorder(BorderFactory.createEmptyBorder(5, 0,
					5, 1));
		}

		parameterPanel.add(parameterTypePanel(), BorderLayout.NORTH);
		parameterPanel.add(itsTabbedPane, BorderLayout.CENTER);

		if (!itsMuxStatus)
			parameterPanel.add(advanceButtonsPanel, BorderLayout.SOUTH);
		else
			parameterPanel.add(bottomRightBtnPnl, BorderLayout.SOUTH);

		return parameterPanel;
	}


	/**
	 * Lays out the three LNA fields with their labels; the trailing spacer panel is wider in mux
	 * mode. setLNAPanelEnable switches the labels and fields created here.
	 */
	public JPanel getLNAParamPanel() {

		JPanel numberLabelPnl = new JPanel();
		numberLabelPnl.setLayout(new java.awt.GridLayout(0, 1, 5, 5));

		itsLNABaseNumLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_BASE_NUM_LBL"));
		itsLNABaseNumLbl.setLabelFor(itsLNABasesNumTxtFld);

		itsLNABaseLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_BASE_LBL"));

		itsLNABaseLbl2 = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_BASE_LBL"));

		itsLNAFreqLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_FREQUENCY_LBL"));
		itsLNAFreqLbl.setLabelFor(itsLNAFreqTxtFld);

		itsLNAPhaseLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_PHASE_LBL"));
		itsLNAPhaseLbl.setLabelFor(itsLNAPhaseTxtFld);

		itsLNABaseNumLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		itsLNAFreqLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		itsLNAPhaseLbl.setDisplayedMnemonic(KeyEvent.VK_F);

		numberLabelPnl.add(itsLNABaseNumLbl);
		numberLabelPnl.add(itsLNAFreqLbl);
		numberLabelPnl.add(itsLNAPhaseLbl);

		JPanel numberPnl = new JPanel();
		numberPnl.setLayout(new java.awt.GridLayout(0, 1, 0, 5));
		JPanel lnaBaseNumberPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lnaBaseNumberPnl.add(itsLNABasesNumTxtFld);
		lnaBaseNumberPnl.add(new JLabel());
		JPanel lnaBaseFrequencyPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lnaBaseFrequencyPnl.add(itsLNAFreqTxtFld);
		lnaBaseFrequencyPnl.add(itsLNABaseLbl);
		JPanel lnaBasePhasePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lnaBasePhasePnl.add(itsLNAPhaseTxtFld);
		lnaBasePhasePnl.add(itsLNABaseLbl2);
		numberPnl.add(lnaBaseNumberPnl);
		numberPnl.add(lnaBaseFrequencyPnl);
		numberPnl.add(lnaBasePhasePnl);

		JPanel emptyLbl = new JPanel();
		emptyLbl.add(new JLabel(" "));
		emptyLbl.add(new JLabel(" "));
		emptyLbl.add(new JLabel(" "));

		JPanel blanklabel = new JPanel();
		blanklabel.add(new JLabel(" "));
		blanklabel.add(new JLabel(" "));
		blanklabel.add(new JLabel(" "));

		JPanel blankemptyLbl = new JPanel();
		blankemptyLbl.add(new JLabel(" "));
		blankemptyLbl.add(new JLabel(" "));
		blankemptyLbl.add(new JLabel(" "));

		JPanel blankemptypanel = new JPanel();
		blankemptypanel.add(Box.createHorizontalStrut(16));
		blankemptypanel.add(Box.createHorizontalStrut(16));
		blankemptypanel.add(Box.createHorizontalStrut(16));

		JPanel blankemptypanel2 = new JPanel();
		blankemptypanel2.add(Box.createHorizontalStrut(6));
		blankemptypanel2.add(Box.createHorizontalStrut(6));
		blankemptypanel2.add(Box.createHorizontalStrut(6));

		// LNAPanel
		JPanel HolderPanel = new JPanel();
		HolderPanel.setLayout(new BoxLayout(HolderPanel, BoxLayout.X_AXIS));
		HolderPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("LNA_PARAM_PANEL_TITLE")));

		if (!itsMuxStatus) {
			HolderPanel.add(numberLabelPnl);
			HolderPanel.add(Box.createHorizontalStrut(8));
			HolderPanel.add(numberPnl);
			HolderPanel.add(blankemptypanel2);
		} else {
			HolderPanel.add(numberLabelPnl);
			HolderPanel.add(numberPnl);
			HolderPanel.add(blankemptypanel);
		}
		return HolderPanel;
	}


	/**
	 * Search-options box with the avoid-template and avoid-cross-homology check boxes side by
	 * side.
	 */
	public JPanel getCheckBoxPanel() {
		JPanel OuterPanel = new JPanel();
		OuterPanel.setLayout(new GridLayout(1, 1));

		OuterPanel.setBorder(BorderFactory.createTitledBorder("Search parameters"));

		JPanel ChkBoxPanel = new JPanel();
		ChkBoxPanel.setLayout(new GridLayout(1, 2));
		ChkBoxPanel.add(itsAvoidTempStructChkBox);
		ChkBoxPanel.add(itsAvoidCHomologyChkBox);

		JPanel RdoBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		if (isHouseKeep) {
			RdoBoxPanel.add(itsMultiplexRBtn);
			if (itsSelSeqList.size() > 1)
				RdoBoxPanel.add(itsHouseKeepRBtn);
		}

		OuterPanel.add(ChkBoxPanel);
		return OuterPanel;
	}


	/**
	 * Enables or disables the primer length and product range fields together with their labels.
	 */
	public void setPrimerTextFld(boolean fld_status) {
		itsAmpliconLabel.setEnabled(fld_status);
		itsMinProductTxtFld.setEnabled(fld_status);
		itsMaxProductTxtFld.setEnabled(fld_status);
		itsMinPrimerLenTxtFld.setEnabled(fld_status);
		itsMaxPrimerLenTxtFld.setEnabled(fld_status);
		itsPrimerLenRangeLbl.setEnabled(fld_status);
	}


	/**
	 * Only unlocked rows change. The enable pass is inverted for SNP rows: with true, SNP rows are
	 * enabled and the others disabled. The value pass restores the previous range when true, using
	 * the field default where the previous value is -1, and the field defaults when false.
	 */
	final void setRangeTextFldsValues(boolean rangeValues) {
		try {

			for (int i = 0; i < itsSelSeqCount; i++) {
				if (!itsLockChkBoxArr[i].isSelected()) {
					if (itsSNPArray[i]) {
						itsSeqLenFromFldArr[i].setEnabled(rangeValues);
						itsSeqLenToFldArr[i].setEnabled(rangeValues);
					} else {
						itsSeqLenFromFldArr[i].setEnabled(!rangeValues);
						itsSeqLenToFldArr[i].setEnabled(!rangeValues);
					}
				}
			}

			for (int i = 0; i < itsSelSeqCount; i++) {
				if (rangeValues) {
					int fromFieldValue = itsSeqLenFromArr[i];
					int toFieldValue = itsSeqLenToArr[i];

					if (!itsLockChkBoxArr[i].isSelected()) {
						if (fromFieldValue != -1)
							itsSeqLenFromFldArr[i].setValue(fromFieldValue);
						else
							itsSeqLenFromFldArr[i]
									.setValue(itsSeqLenFromFldArr[i].getDefaultValue());

						if (toFieldValue != -1)
							itsSeqLenToFldArr[i].setValue(toFieldValue);
						else
							itsSeqLenToFldArr[i]
									.setValue(itsSeqLenToFldArr[i].getDefaultValue());
					}
				} else {
					if (!itsLockChkBoxArr[i].isSelected()) {
						itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i]
								.getDefaultValue());
						itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i]
								.getDefaultValue());
					}
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}


	/**
	 * Shows the given parameters in the main Tm and product fields and in the advanced dialog's
	 * fields; the probe Tm difference is read from itsTaqManParameters. Any failure is printed and
	 * stops the remaining updates.
	 */
	public void setParameterFields(TaqManSearchParameters taqManSearchParameters) {
		try {
			itsMaxProductTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getMaxProductLen());
			itsMinProductTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getMinProductLen());
			itsPrimerTargetTmTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getIdealTm());
			itsPrimerTmToleranceTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getTmTolerance());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters
					.getTqPrmTmDiff());
			itsTaqManTmToleranceTxtFld.setValue(taqManSearchParameters
					.getTaqManParameters().getTqPrmTmDiffTol());
			itsAdvanceDlg.itsCrossDimerInternalTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getCrossDimerInternalDG());
			itsAdvanceDlg.itsMaxRunLenTextFld
					.setValue(taqManSearchParameters.getTaqManPrimerParameters().getMaxRunLen());
			itsAdvanceDlg.itsHairpinMaxDGlimTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getHairpinInternalDG());
			itsAdvanceDlg.itsMax3EndDGLimTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().get3EndDGlimit());
			itsAdvanceDlg.itsMaxTmMismatchTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getMaxTmMismatch());
			itsAdvanceDlg.itsMultiplexingMaxDGLimTextFld
					.setValue(taqManSearchParameters
							.getTaqManParameters().getMultiplexDGlimit());
			if (itsMuxStatus)
				itsAdvanceDlg.itsMultiplexingMaxTmLimTextFld
						.setValue(taqManSearchParameters
								.getTaqManMuxParameter().getMuxTmDiffLimit());
			itsAdvanceDlg.itsSelfDimer3EndDGlimTextFld
					.setValue(taqManSearchParameters
							.getTaqManParameters().getSelfDimerInternalDG());
			itsAdvanceDlg.itsMaxAmpliconNTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getMaxAmpliconN());
			itsAdvanceDlg.itsMaxPrimerTaqManDistTxtFld
					.setValue(taqManSearchParameters
							.getTaqManParameters().getMaxPriTqDiff());
			itsAdvanceDlg.itsMinGCClampTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getMinGCClamp());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected Component getIntiatorComponent() {
		return itsMinPrimerLenTxtFld;
	}


    public void ParameterTabChanged(ChangeEvent e) {

        JTabbedPane tab = (JTabbedPane) e.getSource();
        itsTabNum = tab.getSelectedIndex();

    }


    /**
     * Applies the probe length bounds from itsTaqManParameters to the two fields again, for
     * example after the stored bounds change.
     */
    public void setMinMaxValues() {

        try {
            itsMinProbeLenTxtFld.setMinimumValue(itsTaqManParameters
                    .getMinLengthLR());
            itsMinProbeLenTxtFld.setMaximumValue(itsTaqManParameters
                    .getMinLengthUR());
            itsMaxProbeLenTxtFld.setMinimumValue(itsTaqManParameters
                    .getMaxLengthLR());
            itsMaxProbeLenTxtFld.setMaximumValue(itsTaqManParameters
                    .getMaxLengthUR());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * White backgrounds mark the LNA fields as editable; when disabled they take the dialog
     * background.
     */
    public void setLNAPanelEnable(boolean enableLNA) {

        itsLNABaseNumLbl.setEnabled(enableLNA);
        itsLNAFreqLbl.setEnabled(enableLNA);
        itsLNAPhaseLbl.setEnabled(enableLNA);
        itsLNABasesNumTxtFld.setEnabled(enableLNA);
        itsLNABaseLbl.setEnabled(enableLNA);
        itsLNABaseLbl2.setEnabled(enableLNA);
        itsLNAFreqTxtFld.setEnabled(enableLNA);
        itsLNAPhaseTxtFld.setEnabled(enableLNA);

        if (enableLNA) {
            itsLNABasesNumTxtFld.setBackground(Color.WHITE);
            itsLNAFreqTxtFld.setBackground(Color.WHITE);
            itsLNAPhaseTxtFld.setBackground(Color.WHITE);
        } else {
            itsLNABasesNumTxtFld.setBackground(getBackground());
            itsLNAFreqTxtFld.setBackground(getBackground());
            itsLNAPhaseTxtFld.setBackground(getBackground());
        }

    }


    /**
     * In mux mode with typeChanged set, each row gets the fetched From and To; otherwise every
     * row, locked or not, goes back to its field defaults. A failure stops the remaining rows.
     */
    final void setLengthRangeLocations(boolean typeChanged) {

        itsTypeChanged = typeChanged;

        try {

            for (int seq = 0; seq < itsSelSeqCount; seq++) {

                if (itsMuxStatus && itsTypeChanged) {
                    // mux sequences take the fetched range values
                    int from = ((Integer) itsFetchLengthRangeFrom.get(seq))
                            .intValue();
                    int to = ((Integer) itsFetchLengthRangeTo.get(seq))
                            .intValue();
                    itsSeqLenFromFldArr[seq].setValue(from);
                    itsSeqLenToFldArr[seq].setValue(to);
                } else {

                    itsSeqLenFromFldArr[seq]
                            .setValue(itsSeqLenFromFldArr[seq]
                                    .getDefaultValue());
                    itsSeqLenToFldArr[seq].setValue(itsSeqLenToFldArr[seq]
                            .getDefaultValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when the option is absent or unchecked, or when every sequence has had its
     * cross homology search; otherwise it asks whether to run it. Every answer then returns false,
     * and Yes also closes this dialog and starts blastSearch on the pending rows of the parent
     * TopFrame.
     */
    final boolean checkForCrossHomology() {

        if (itsAvoidCHomologyChkBox != null) {

            if (!itsAvoidCHomologyChkBox.isSelected()) {
                return true;
            }

            String seqName = "";
            String seqNames = "";
            Iterator iterator = itsBlastNotPerformedSeqList.iterator();
            List SeqNameList = new ArrayList();

            while (iterator.hasNext()) {

                SelectedSeqInfo seqInfo = (SelectedSeqInfo) iterator.next();

                seqName = seqInfo.getAccNo();
                SeqNameList.add(seqName);
            }

            // Brackets become spaces: "[A1, B2]" gives " A1, B2 ".
            seqNames = SeqNameList.toString().replace('[', ' ').replace(']',
                    ' ');

            if (itsBlastNotPerformedSeqList.size() == 0) {
                return true;
            }

            String warning = " ";
            if (itsBlastNotPerformedSeqList.size() > 1) {
                warning = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
            } else {
                warning = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");
            }

            String[] buttonLabel = {"Yes", "No"};
            int result = JOptionPane.showOptionDialog(getParent(),
                    MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE")
                    + seqNames + "." + "\n" + warning,
                    PApplication.APP_TITLE,
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                    null, buttonLabel, buttonLabel[0]);

            // getParent is read after dispose, which leaves the parent reference set, so the
            // TopFrame can switch its tab, select the rows and start the search.
            if (result == JOptionPane.YES_OPTION) {
                this.dispose();
                TopFrame topFrame = (TopFrame) getParent();
                topFrame.getSeqInfoTabPane().setSelectedIndex(1);
                topFrame.updatedRowSelection(itsBlastNotPerformedSeqList);
                topFrame.blastSearch();
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Same flow as checkForCrossHomology, for template structure: true when the option is absent,
     * unchecked or nothing is pending; otherwise false, and Yes starts templateStructSearch on the
     * pending rows.
     */
    final boolean checkForTemplateStructure() {

        if (itsAvoidTempStructChkBox != null) {

            if (!itsAvoidTempStructChkBox.isSelected()) {
                return true;
            }

            String seqName = "";
            String seqNames = "";
            Iterator iterator = itsTemplateNotPerformedSeqList.iterator();
            List SeqNameList = new ArrayList();

            while (iterator.hasNext()) {

                SelectedSeqInfo seqInfo = (SelectedSeqInfo) iterator.next();

                seqName = seqInfo.getAccNo();
                SeqNameList.add(seqName);
            }

            seqNames = SeqNameList.toString().replace('[', ' ').replace(']',
                    ' ');

            if (itsTemplateNotPerformedSeqList.size() == 0) {
                return true;
            }

            String warning = " ";
            if (itsTemplateNotPerformedSeqList.size() > 1) {
                warning = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
            } else {
                warning = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
            }

            String[] buttonLabel = {"Yes", "No"};
            int result = JOptionPane.showOptionDialog(getParent(),
                    MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE")
                    + seqNames + "." + "\n" + warning,
                    PApplication.APP_TITLE,
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                    null, buttonLabel, buttonLabel[0]);

            if (result == JOptionPane.YES_OPTION) {
                this.dispose();
                TopFrame topFrame = (TopFrame) getParent();
                topFrame.getSeqInfoTabPane().setSelectedIndex(1);
                topFrame.updatedRowSelection(itsTemplateNotPerformedSeqList);
                topFrame.templateStructSearch();
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Default, last-search and user-defined choices with the set combo in an etched box, and Reset
     * to the right.
     */
    private JPanel parameterTypePanel() {

        JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        mainPanel.setBorder(BorderFactory.createTitledBorder("Parameter Type"));

        JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        jPanel.add(itsDefaultParamRbt);
        JLabel lbl = new JLabel("    ");
        jPanel.add(lbl);
        jPanel.add(itsLastSearchedParamRbt);
        JLabel lbl1 = new JLabel("    ");
        jPanel.add(lbl1);
        jPanel.add(itsUserDefinedParamRbt);
        jPanel.add(itsUserDefinedParamSetCmb);

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsResetBtn);

        mainPanel.add(jPanel);
        mainPanel.add(btnPanel);

        return mainPanel;
    }


    /**
     * Adds map names not yet in the combo, in sorted order, after the existing items; it does not
     * remove items. For example, items [placeholder, b] and map keys {c, a, b} give [placeholder,
     * b, a, c]. The user-defined button is enabled when any name is present; otherwise it and the
     * combo are disabled.
     */
    private void updateUserDefinedParamSetCombo() {

        List comboList = new ArrayList();

        for (int i = 0; i < itsUserDefinedParamSetCmb.getItemCount(); i++) {
            String os = itsUserDefinedParamSetCmb.getItemAt(i).toString()
                    .trim();
            comboList.add(os);
        }

        List mapList = new ArrayList();

        if (itsUserDefinedParamSetMap != null
                && !itsUserDefinedParamSetMap.isEmpty()) {
            Iterator iterator = itsUserDefinedParamSetMap.keySet().iterator();

            while (iterator.hasNext()) {
                String os = iterator.next().toString().trim();
                mapList.add(os);
            }

            if (!mapList.isEmpty()) {

                Collections.sort(mapList);

                for (int i = 0; i < mapList.size(); i++) {

                    if (!comboList.contains(mapList.get(i).toString())) {
                        itsUserDefinedParamSetCmb.addItem(mapList.get(i)
                                .toString());
                    }

                }

            }

        }

        if (itsUserDefinedParamSetCmb.getItemCount() > 1) {
            itsUserDefinedParamRbt.setEnabled(true);
        } else {
            itsUserDefinedParamRbt.setEnabled(false);
            itsUserDefinedParamSetCmb.setEnabled(false);
        }

    }


    /**
     * When a last search exists it is preselected in mux mode and for a single standard sequence;
     * otherwise Default is selected and the last-search choice disabled. The user-defined button
     * is enabled when sets exist, but neither it nor the combo starts selected or active.
     */
    private void setInitialParameterTypeOptions() {

        if (itsIsLastSearchParamExist) {

            if (itsMuxStatus) {
                itsLastSearchedParamRbt.setSelected(true);
                itsLastSearchedParamRbt.setEnabled(true);

            } else { // Standard mode
                if (itsSelSeqCount == 1) {
                    itsLastSearchedParamRbt.setSelected(true);
                    itsLastSearchedParamRbt.setEnabled(true);
                } else {
                    itsDefaultParamRbt.setSelected(true);
                    itsLastSearchedParamRbt.setEnabled(false);
                }
            }
        } else {

            itsDefaultParamRbt.setSelected(true);
            itsLastSearchedParamRbt.setEnabled(false);
        }

        if (itsUserDefinedParamSetMap == null
                || itsUserDefinedParamSetMap.isEmpty()) {

            itsUserDefinedParamRbt.setEnabled(false);
            itsUserDefinedParamRbt.setSelected(false);
            itsUserDefinedParamSetCmb.setEnabled(false);

        } else {
            itsUserDefinedParamRbt.setEnabled(true);
            itsUserDefinedParamRbt.setSelected(false);
            itsUserDefinedParamSetCmb.setEnabled(false);
        }

        // With a forced search type, a last search of the other probe type falls back to Default:
        // search type 11 with last saved mode 1 or 3 selects Default, as does 12 with mode 0 or 2.
        if (itsTaqManSearchType != 0) {
            if (itsLastSearchedParamRbt.isSelected()) {

                int lastOldSavedMode = 0;

                if (itsMuxStatus) {
                    lastOldSavedMode = itsLastTaqManParamsFactory
                            .getMuxCurrentModeType();
                } else {
                    lastOldSavedMode = itsLastTaqManParamsFactory
                            .getCurrentModeType();
                }

                // fall back to the defaults when the last saved mode is of the
                // other probe type (modes 0/2: TaqMan, 1/3: LNA)
                if (itsTaqManSearchType == 11) {
                    if (lastOldSavedMode == 1
                            || lastOldSavedMode == 3) {
                        itsDefaultParamRbt.setSelected(true);
                    }
                } else if (itsTaqManSearchType == 12) {
                    if (lastOldSavedMode == 0
                            || lastOldSavedMode == 2) {
                        itsDefaultParamRbt.setSelected(true);
                    }
                }
            }
        }

    }


    /**
     * Shows a whole parameter set in this dialog and then in the advanced dialog, whose setValues
     * writes the advanced values into the working parameters. isInitial false means a user-defined
     * set: its current slot is used and the probe button follows its param type. isInitial true
     * means a last search: the probe button follows the mode number, and the output, avoid and
     * single-sequence range settings are restored too.
     */
    final void updateAllParameterFields(TaqManParamsFactory paramFactory,
            boolean isInitial) {

        if (!isInitial) {
            try {
                TaqManSearchParameters modeParam;
                if (itsMuxStatus) {
                    modeParam = paramFactory.getProbeParametere(paramFactory
                            .getMuxCurrentModeType());
                } else {
                    modeParam = paramFactory.getProbeParametere(paramFactory
                            .getCurrentModeType());
                }

                TaqManPrimerParams primerParam = modeParam
                        .getTaqManPrimerParameters();

                TaqManParameters taqManParam = modeParam.getTaqManParameters();
                LNADesignParameters lnaParam = taqManParam
                        .getLNADesignParameter();

                itsIsSearchTypeSelectionChangedByUserDefSet = true;
                // 12 = LNA probe, 11 = TaqMan probe
                int taqManParamType = taqManParam.getTaqManParamType();
                if (taqManParamType == 12) {
                    itsLNAProbeRBtn.setSelected(true);
                } else if (taqManParamType == 11) {
                    itsTaqManProbeRBtn.setSelected(true);
                }

                itsMinProbeLenTxtFld.setValue(taqManParam.getMinLength());
                itsMaxProbeLenTxtFld.setValue(taqManParam.getMaxLength());
                itsTaqManTargetTmTxtFld.setValue(taqManParam.getTqPrmTmDiff());
                itsTaqManTmToleranceTxtFld.setValue(taqManParam
                        .getTqPrmTmDiffTol());

                itsLNABasesNumTxtFld.setValue(lnaParam.getNumberOfLNABases());
                itsLNAFreqTxtFld.setValue(lnaParam.getLNABaseFrequency());
                itsLNAPhaseTxtFld.setValue(lnaParam.getLNAPhaseValue());

                if (!itsMuxStatus) {
                    itsProbeNoTxtFld
                            .setValue(taqManParam.getAlternateOligoCount());
                    itsProbeSortRBtn.setSelected(taqManParam.isProbeSort());
                    itsPrimerSortRBtn.setSelected(taqManParam.isPrimerSort());
                }
                itsMinPrimerLenTxtFld.setValue(primerParam.getMinLength());
                itsMaxPrimerLenTxtFld.setValue(primerParam.getMaxLength());

                itsPrimerTargetTmTxtFld.setValue(primerParam.getIdealTm());
                itsPrimerTmToleranceTxtFld.setValue(primerParam.getTmTolerance());

                itsMinProductTxtFld.setValue(primerParam.getMinProductLen());
                itsMaxProductTxtFld.setValue(primerParam.getMaxProductLen());

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        } else {
            try {

                paramFactory.getCurrentModeType();

                // mux modes: 2 = TaqMan, 3 = LNA; single sequence modes:
                // 0 = TaqMan, 1 = LNA
                int currentMode = 0;
                if (itsMuxStatus) {
                    currentMode = paramFactory.getMuxCurrentModeType();
                    if (currentMode == 2) {
                        itsTaqManProbeRBtn.setSelected(true);
                    } else if (currentMode == 3) {
                        itsLNAProbeRBtn.setSelected(true);
                    }
                } else {
                    currentMode = paramFactory.getCurrentModeType();
                    if (currentMode == 0) {
                        itsTaqManProbeRBtn.setSelected(true);
                    } else if (currentMode == 1) {
                        itsLNAProbeRBtn.setSelected(true);
                    }
                }

                TaqManSearchParameters modeParam = paramFactory
                        .getProbeParametere(currentMode);

                TaqManPrimerParams primerParam = modeParam
                        .getTaqManPrimerParameters();

                TaqManParameters taqManParam = modeParam.getTaqManParameters();
                LNADesignParameters lnaParam = taqManParam
                        .getLNADesignParameter();

                itsMinProbeLenTxtFld.setValue(taqManParam.getMinLength());
                itsMaxProbeLenTxtFld.setValue(taqManParam.getMaxLength());
                // A stored difference below the field's minimum, or NaN, is raised to that minimum
                // before it is shown, so the field gets an in-range value.
                if (!(taqManParam.getTqPrmTmDiff() >= itsTaqManTargetTmTxtFld
                        .getMinimumValue()))
                        taqManParam.setTqPrmTmDiff(itsTaqManTargetTmTxtFld
                        .getMinimumValue());
                itsTaqManTargetTmTxtFld.setValue(taqManParam.getTqPrmTmDiff());
                itsTaqManTmToleranceTxtFld.setValue(taqManParam
                        .getTqPrmTmDiffTol());

                itsLNABasesNumTxtFld.setValue(lnaParam.getNumberOfLNABases());
                itsLNAFreqTxtFld.setValue(lnaParam.getLNABaseFrequency());
                itsLNAPhaseTxtFld.setValue(lnaParam.getLNAPhaseValue());

                if (!itsMuxStatus) {
                    itsProbeNoTxtFld
                            .setValue(taqManParam.getAlternateOligoCount());
                }
                if (itsOutputSensePRBtn.isEnabled()) {
                    itsOutputSensePRBtn.setSelected(taqManParam
                            .isOutputSenseProbe());
                }
                if (itsOutputAntisensePRBtn.isEnabled()) {
                    itsOutputAntisensePRBtn.setSelected(taqManParam
                            .isOutputAntiSenseProbe());
                }
                if (!itsMuxStatus) {
                    itsProbeSortRBtn.setSelected(taqManParam.isProbeSort());
                    itsPrimerSortRBtn.setSelected(taqManParam.isPrimerSort());
                }
                itsMinPrimerLenTxtFld.setValue(primerParam.getMinLength());
                itsMaxPrimerLenTxtFld.setValue(primerParam.getMaxLength());

                itsPrimerTargetTmTxtFld.setValue(primerParam.getIdealTm());
                itsPrimerTmToleranceTxtFld.setValue(primerParam.getTmTolerance());

                itsMinProductTxtFld.setValue(primerParam.getMinProductLen());
                itsMaxProductTxtFld.setValue(primerParam.getMaxProductLen());

                // Avoid options are restored only for a single standard sequence whose searches
                // are done; otherwise both are cleared.
                if (!itsMuxStatus) {

                    if (itsSelSeqCount == 1) {

                        if (itsTemplateNotPerformedSeqList.size() == 0) {
                            itsAvoidTempStructChkBox.setSelected(primerParam
                                    .isAvoidTemplateStruct());
                        } else {
                            itsAvoidTempStructChkBox.setSelected(false);
                        }

                        if (itsBlastNotPerformedSeqList.size() == 0) {
                            itsAvoidCHomologyChkBox.setSelected(primerParam
                                    .isAvoidCHomology());
                        } else {
                            itsAvoidCHomologyChkBox.setSelected(false);
                        }

                    } else {
                        itsAvoidTempStructChkBox.setSelected(false);
                        itsAvoidCHomologyChkBox.setSelected(false);
                    }

                } else {
                    itsAvoidTempStructChkBox.setSelected(false);
                    itsAvoidCHomologyChkBox.setSelected(false);
                }

                if (!itsMuxStatus) {
                    int fetchLengthFrom = primerParam.getLengthRangeFrom();
                    int fetchLengthTo = primerParam.getLengthRangeTo();

                    if (itsSelSeqCount == 1) {
                        // for single sequence change the from and to value from
                        // the parameter.
                        if (fetchLengthFrom != 0 && fetchLengthTo != 0) {
                            itsSeqLenFromFldArr[0].setValue(fetchLengthFrom);
                            itsSeqLenToFldArr[0].setValue(fetchLengthTo);
                        }

                    }
                }

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }

        }
        // Advanced values follow the same set; setValues then copies them into the working
        // parameters.
        itsAdvanceDlg.updateAllAdvancedParameterFields(paramFactory);
        itsAdvanceDlg.setValues();

    }

	
	
	/**
	 * Builds a new factory holding the dialog's current values in the slot for the selected probe
	 * type and mux status, and makes that slot current. Main values come from the fields, with min
	 * and max swapped if reversed; advanced values are copied from the working parameters. An
	 * invalid focused field or out-of-range value returns an empty new factory instead.
	 */
	private TaqManParamsFactory getParametersToSaveAsUserDefinedSet(){

		TaqManParamsFactory lParameterSet = new TaqManParamsFactory();
		// Probe types: 11 = TaqMan probe, 12 = LNA probe
		int lProbeType = 11;
		// Mode types: 0 = TaqMan, 1 = LNA, 2 = multiplex TaqMan, 3 = multiplex LNA
		int lCurrentModeType = 0;
		
		if(itsTaqManProbeRBtn.isSelected()){
			lProbeType = 11;
			if(itsMuxStatus == true){
				lCurrentModeType = 2;
			}
			else{
				lCurrentModeType = 0;
			}

		}else if(itsLNAProbeRBtn.isSelected()){
			lProbeType = 12;
			if(itsMuxStatus == true){
				lCurrentModeType = 3;
			}
			else{
				lCurrentModeType = 1;
			}
		}

		if(itsMuxStatus == true){
			lParameterSet.setMuxCurrentModeType(lCurrentModeType);
		}
		else{
			lParameterSet.setCurrentModeType(lCurrentModeType);
		}

		// For example, an LNA search in mux mode writes slot 3 and makes it the mux current mode.
		TaqManSearchParameters lSearchParameters = lParameterSet.getProbeParametere(lCurrentModeType);

		TaqManPrimerParams lTaqManPrimerParam = lSearchParameters.getTaqManPrimerParameters();
		TaqManParameters lTaqManParamGeneral = lSearchParameters.getTaqManParameters();
		LNADesignParameters lLNAParam = lTaqManParamGeneral.getLNADesignParameter();
		TaqManMultiplexParameters lMuxTaqManParams = lSearchParameters.getTaqManMuxParameter();

		lTaqManParamGeneral.setTaqManParamType(lProbeType);

		try{
			if (!checkBounds ())
			{
				return new TaqManParamsFactory();
			}

			int lMinLength = itsMinProbeLenTxtFld.getValue();
            int lMaxLength = itsMaxProbeLenTxtFld.getValue();
			lTaqManParamGeneral.setMinLength(lMinLength);
			lTaqManParamGeneral.setMaxLength(lMaxLength);

			if (lMinLength > lMaxLength)
			{
				lTaqManParamGeneral.setMinLength(lMaxLength);
				lTaqManParamGeneral.setMaxLength(lMinLength);
			}

//			General parameters txt fields:
			lTaqManParamGeneral.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
			
			// Derived as in setValues: the probe's ideal Tm is the primer target plus the
			// difference, and its tolerance is the sum of both tolerances.
			lTaqManParamGeneral.setIdealTm(itsPrimerTargetTmTxtFld.getValue()+itsTaqManTargetTmTxtFld.getValue());
			lTaqManParamGeneral.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
			
			lTaqManParamGeneral.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue()+itsPrimerTmToleranceTxtFld.getValue());
			
			
			lLNAParam.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
			lLNAParam.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
			lLNAParam.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
			lTaqManParamGeneral.setLNADesignParameter(lLNAParam);

			// Probe count and sort order are saved only for standard searches.
			if(itsMuxStatus == false){
				lTaqManParamGeneral.setAlternateOligoCount(itsProbeNoTxtFld.getValue());

				/**
				 * Probe Redundancy (Sort by)
				 */
				lTaqManParamGeneral.setPrimerSort(itsPrimerSortRBtn.isSelected());
				lTaqManParamGeneral.setProbeSort(itsProbeSortRBtn.isSelected());
			}
			if(itsMuxStatus == true){
				lTaqManParamGeneral.setMultiplex(true);
			}
			else{
				lTaqManParamGeneral.setMultiplex(false);
			}
			lTaqManParamGeneral.setHouseKeeping(false);

			int lPrimerMinLength = itsMinPrimerLenTxtFld.getValue();
			int lPrimerMaxLength = itsMaxPrimerLenTxtFld.getValue();
			lTaqManPrimerParam.setMinLength(lPrimerMinLength);
			lTaqManPrimerParam.setMaxLength(lPrimerMaxLength);

			if (lPrimerMinLength > lPrimerMaxLength)
			{
				lTaqManPrimerParam.setMinLength(lPrimerMaxLength);
				lTaqManPrimerParam.setMaxLength(lPrimerMinLength);
			}
			lTaqManPrimerParam.setOptimizeTm(true); //it is always checked in TaqMan Probe
			lTaqManPrimerParam.setEntireSeq(false); //it is always not checked in TaqMan Probe

			lTaqManPrimerParam.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
			lTaqManPrimerParam.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
						
			int lMinProductLength = itsMinProductTxtFld.getValue();
			int lMaxProductLength = itsMaxProductTxtFld.getValue();
			
			lTaqManPrimerParam.setMinProductLen(lMinProductLength);
			lTaqManPrimerParam.setMaxProductLen(lMaxProductLength);

			if (lMinProductLength > lMaxProductLength)
			{
				lTaqManPrimerParam.setMinProductLen(lMaxProductLength);
				lTaqManPrimerParam.setMaxProductLen(lMinProductLength);
			}
			lTaqManPrimerParam.setMultiplex(false);

//			Advance Parameters inherits from Current TaqManSearchParameters
			lTaqManParamGeneral.setGCCheck(itsTaqManParameters.isGCCheck());
			lTaqManParamGeneral.setHairpinInternalDG(itsTaqManParameters.getHairpinInternalDG());
            lTaqManParamGeneral.setHairpin3EndDG(itsTaqManParameters.getHairpin3EndDG());
            lTaqManParamGeneral.setSelfDimerInternalDG(itsTaqManParameters.getSelfDimerInternalDG());
            lTaqManParamGeneral.setSelfDimerDG3EndDG(itsTaqManParameters.getSelfDimer3EndDG());
            lTaqManParamGeneral.setMaxRunLen(itsTaqManParameters.getMaxRunLen());

            /*************
			 * TaqManPrimerParams Fields from the current TaqManPrimerParams
			 **************/
			lTaqManPrimerParam.setHairpinInternalDG(itsTaqManPrimerParameters.getHairpinInternalDG());
            lTaqManPrimerParam.setHairpin3EndDG(itsTaqManPrimerParameters.getHairpin3EndDG());
            lTaqManPrimerParam.setSelfDimerInternalDG(itsTaqManPrimerParameters.getSelfDimerInternalDG());
            lTaqManPrimerParam.setSelfDimerDG3EndDG(itsTaqManPrimerParameters.getSelfDimer3EndDG());
            lTaqManPrimerParam.setMaxRunLen(itsTaqManPrimerParameters.getMaxRunLen());
            lTaqManPrimerParam.set3EndDGlimit(itsTaqManPrimerParameters.get3EndDGlimit());
			if(itsMuxStatus == true){
				lTaqManPrimerParam.setMuxMinGCClamp(itsTaqManPrimerParameters.getMuxMinGCClamp());
			}
			lTaqManPrimerParam.setMinGCClamp(itsTaqManPrimerParameters.getMinGCClamp());
			lTaqManPrimerParam.setMaxAmpliconN(itsTaqManPrimerParameters.getMaxAmpliconN());
			lTaqManPrimerParam.setMaxTmMismatch(itsTaqManPrimerParameters.getMaxTmMismatch());
			lTaqManParamGeneral.setMultiplexDGlimit(itsTaqManParameters.getMultiplexDGlimit());
			if(itsMuxStatus == true){
				lMuxTaqManParams.setMuxTmDiffLimit(itsTaqManMuxParameters.getMuxTmDiffLimit());
			}
			lTaqManPrimerParam.setCrossDimer3EndDG(itsTaqManPrimerParameters.getCrossDimer3EndDG());
			lTaqManPrimerParam.setCrossDimerInternalDG(itsTaqManPrimerParameters.getCrossDimerInternalDG());

			lTaqManParamGeneral.setMaxPriTqDiff(itsTaqManParameters.getMaxPriTqDiff());

			lTaqManParamGeneral.setGCpercentageMin(itsTaqManParameters.getGCpercentageMin());

			lTaqManParamGeneral.setGCpercentageMax(itsTaqManParameters.getGCpercentageMax());

			lTaqManParamGeneral.setGCPerChecked(itsTaqManParameters.isGCPerChecked());

			lTaqManPrimerParam.setGCCountChecked(itsTaqManPrimerParameters.isGCCountChecked());

			lTaqManPrimerParam.setMaxGCCount(itsTaqManPrimerParameters.getMaxGCCount());

			lTaqManPrimerParam.setAvoidTBaseAt3End(itsTaqManPrimerParameters.isAvoidTBaseAt3End());

			lTaqManParamGeneral.setAvoidGBaseAt5End(itsTaqManParameters.isAvoidGBaseAt5End());

		}
		catch(TKOutOfRangeException lException){
			lException.printStackTrace();
			return new TaqManParamsFactory();
		}
		return lParameterSet;

	}



	/**
	 * Prepares the last-search factory before it is shown. Slot 1 is replaced when its type
	 * clashes with the SNP status, as in the standard constructor, and for SNP sequences the avoid
	 * flags are turned off in the current slot and in one other standard slot. The factory is
	 * changed in place and returned.
	 */
	final TaqManParamsFactory getLastSearchParam()
	{

		int lCurrentModeType = itsLastTaqManParamsFactory.getCurrentModeType();

		int lProbeType = itsLastTaqManParamsFactory.getProbeParametere(1).getTaqManParameters().getTaqManParamType();

		// 12 and 14 are the two LNA probe types; the SNP status decides which one applies
		if((lProbeType == 12 && itsSnpStatus == 1) ||
				(lProbeType == 14 && itsSnpStatus != 1))
		{
			TaqManParameters lTaqManParams;
			if(lProbeType == 12){
				lTaqManParams = new TaqManParameters(14);
			}
			else{
				lTaqManParams = new TaqManParameters(12);
			}
			TaqManPrimerParams lTaqManPrimerParams = new TaqManPrimerParams();
			TaqManMultiplexParameters lTaqManMuxParams = new TaqManMultiplexParameters();
			TaqManSearchParameters lSearchParameters = new TaqManSearchParameters();

			if(itsSelSeqList.size() == 1){
				lTaqManParams.setProbeSort(true);
				lTaqManParams.setPrimerSort(false);

			}
			lSearchParameters.setTaqManParameters(lTaqManParams);
			lSearchParameters.setTaqManPrimerParameters(lTaqManPrimerParams);
			lSearchParameters.setTaqManMuxParameter(lTaqManMuxParams);
			itsLastTaqManParamsFactory.setProbeParametere(lSearchParameters,1);

		}

		TaqManSearchParameters lSearchParameters = itsLastTaqManParamsFactory.getProbeParametere(itsLastTaqManParamsFactory.getCurrentModeType());


		TaqManPrimerParams lTaqManPrimerParams = lSearchParameters.getTaqManPrimerParameters();

		boolean lTemplateSearchedOnSeq = true;
		boolean lCHomologySearchedOnSeq = true;

		if(itsSnpStatus != 0){
			lTemplateSearchedOnSeq = false;
			lCHomologySearchedOnSeq = false;

			lTaqManPrimerParams.setAvoidCHomology(lCHomologySearchedOnSeq);
			lTaqManPrimerParams.setAvoidTemplateStruct(lTemplateSearchedOnSeq);

			// lSearchParameters is the current slot, updated just above; this updates slot 1 when
			// the current mode is 0 and slot 0 otherwise.
			if(lCurrentModeType == 0){
				itsLastTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidCHomology(lCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidTemplateStruct(lTemplateSearchedOnSeq);
			}
			else{
				itsLastTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidCHomology(lCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidTemplateStruct(lTemplateSearchedOnSeq);
			}

		}

		return itsLastTaqManParamsFactory;

	}



	/**
	 * Mux counterpart of getLastSearchParam, working on slots 2 and 3. Unlike it, this sets the
	 * dialog's isTemplateSearchedOnSeq and isCHomologySearchedOnSeq fields rather than locals, and
	 * a swapped slot 3 keeps its primer and mux parameters.
	 */
	final TaqManParamsFactory getLastMUXTaqManSearchParam(){

		int lCurrentModeType = itsLastTaqManParamsFactory.getMuxCurrentModeType();

		TaqManSearchParameters lSearchParameters = itsLastTaqManParamsFactory.getProbeParametere(3);
		int lProbeType = lSearchParameters.getTaqManParameters().getTaqManParamType();
		if((lProbeType == 12 && itsSnpStatus == 1) ||
				(lProbeType == 14 && itsSnpStatus != 1))
		{
			TaqManParameters lTaqManParams;
			if(lProbeType == 12){
				lTaqManParams = new TaqManParameters(14);
			}
			else{

				lTaqManParams = new TaqManParameters(12);
			}
			TaqManPrimerParams lTaqManPrimerParams = lSearchParameters.getTaqManPrimerParameters();
			TaqManMultiplexParameters lTaqManMuxParameters = lSearchParameters.getTaqManMuxParameter();
			TaqManSearchParameters lNewSearchParameters = new TaqManSearchParameters();
			lNewSearchParameters.setTaqManParameters(lTaqManParams);
			lNewSearchParameters.setTaqManPrimerParameters(lTaqManPrimerParams);
			lNewSearchParameters.setTaqManMuxParameter(lTaqManMuxParameters);

			itsLastTaqManParamsFactory.setProbeParametere(lNewSearchParameters,3);

		}
		TaqManPrimerParams lTaqManPrimerParams = itsLastTaqManParamsFactory.getProbeParametere(itsLastTaqManParamsFactory.getMuxCurrentModeType()).getTaqManPrimerParameters();

		isTemplateSearchedOnSeq = true;
		isCHomologySearchedOnSeq = true;

		if(itsSnpStatus != 0){
			isTemplateSearchedOnSeq = false;
			isCHomologySearchedOnSeq = false;
			lTaqManPrimerParams.setAvoidCHomology(isCHomologySearchedOnSeq);
			lTaqManPrimerParams.setAvoidTemplateStruct(isTemplateSearchedOnSeq);

			// Updates the mux slot other than the current one: 3 when the current mode is 2,
			// otherwise 2.
			if(lCurrentModeType == 2){
				itsLastTaqManParamsFactory.getProbeParametere(3).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(3).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
			}
			else{
				itsLastTaqManParamsFactory.getProbeParametere(2).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(2).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
			}

		}

		return itsLastTaqManParamsFactory;
	}

    /**
     * Advanced design dialog for the same search. It holds the outer dialog as searchDlg and edits
     * its itsTaqManParameters, itsTaqManPrimerParameters, itsTaqManMuxParameters and itsGCChkBox
     * directly, so confirmed values are already in the working parameters when Search runs.
     */
    static class AdvanceDlg extends AbstractAdvDlg {
        private final int MAX_DIGITES = 6;
    
        private JLabel itsMaxTmLbl;
        private JLabel itsMaxDGLbl;
        private JLabel itsKCalLbl;
        private JLabel itsGCClampLbl;
        FloatField itsHairpinMaxDGlimTextFld;
        FloatField itsSelfDimer3EndDGlimTextFld; 
        FloatField itsCrossDimerInternalTextFld;
        IntegerField itsMaxAmpliconNTextFld;
        IntegerField itsMaxGCCountTextFld;
        IntegerField itsMinGCClampTextFld;
        IntegerField itsMaxPrimerTaqManDistTxtFld;
        IntegerField itsMaxRunLenTextFld;
        FloatField itsMaxTmMismatchTextFld; 
        FloatField itsMultiplexingMaxDGLimTextFld;
        FloatField itsMultiplexingMaxTmLimTextFld;
        FloatField itsMax3EndDGLimTextFld;
        FloatField itsGCPerMaxLenTxtFld,itsGCPerMinLenTxtFld;
        private JButton itsDefaultBtn;
        JCheckBox itsGCPerChkBox;
        JCheckBox itsPrimerGCCountChk;
        private JCheckBox itsAvoidTBaseChk,itsAvoidGBasesChk;
    
        final TaqManSearchDlg searchDlg;
    
    
        /**
         * initializeComponents passes the outer dialog as both TaqManSearchDlg arguments. The
         * constructor points the outer probe and primer fields at probeParameter's parts and then
         * builds the widgets; a BadRangeException from init is printed and leaves the dialog
         * partly built.
         */
        public AdvanceDlg(TaqManSearchDlg searchDlg,TaqManSearchParameters probeParameter,TaqManSearchDlg parent) {
            // constructor
            super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            this.searchDlg = searchDlg;
            searchDlg.itsTaqManParameters = probeParameter.getTaqManParameters();
            searchDlg.itsTaqManPrimerParameters = probeParameter.getTaqManPrimerParameters();
            itsParentFrame = (JFrame) parent.getParent();
        
            try {
                // init runs after super.initializeComponents, which provides the OK, Cancel and
                // Help buttons and the button listener that init uses.
                super.initializeComponents();
                init();
                addWindowListener(new AdvanceDlgWindowAdapter(this));
            } catch (BadRangeException bre) {
                bre.printStackTrace();
            }
        }
    
        private void init() throws BadRangeException {
            // initializes the components
            try {
                TKFldMouseListener listener = new TKFldMouseListener();
            
                //Set buttons
                itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
                itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
                itsDefaultBtn.addActionListener(itsBtnListener);
                itsDefaultBtn.addMouseListener(listener);
            
                itsCancelBtn.addMouseListener(listener);
                itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            
                itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            
                itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize()); 
                itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            
                // Each field takes its value, lower bound, upper bound and default from the
                // working parameters, plus MAX_DIGITES.
                itsHairpinMaxDGlimTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.getHairpinInternalDG(),
                                                          searchDlg.itsTaqManPrimerParameters.getHPDGIntrLR(), searchDlg.itsTaqManPrimerParameters.getHPDGIntrUR(),
                                                          searchDlg.itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);
                itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
                itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
                itsSelfDimer3EndDGlimTextFld = new FloatField( searchDlg.itsTaqManPrimerParameters.getSelfDimerInternalDG(),
                                                               searchDlg.itsTaqManPrimerParameters.getDimerDGIntrLR(), searchDlg.itsTaqManPrimerParameters.getDimerDGIntrUR(),
                                                               searchDlg.itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            
                itsMaxRunLenTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMaxRunLen(),
                                                       searchDlg.itsTaqManPrimerParameters.getMaxRunLenLR(), searchDlg.itsTaqManPrimerParameters.getMaxRunLenUR(),
                                                       searchDlg.itsTaqManPrimerParameters.getMaxRunLenDefault());
            
                itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
                itsMaxRunLenTextFld.validateOnFocusLost(true);
            
                itsMultiplexingMaxDGLimTextFld = new FloatField(searchDlg.itsTaqManParameters.getMultiplexDGlimit(),
                                                                  searchDlg.itsTaqManParameters.getMultiplexDgLR(), searchDlg.itsTaqManParameters.getMultiplexDgUR(),
                                                                  searchDlg.itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);
                itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
                itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);
                // The mux Tm-difference field exists only in mux mode; the other methods check
                // itsMuxStatus before using it.
                if(searchDlg.itsMuxStatus){
    	            itsMultiplexingMaxTmLimTextFld = new FloatField(searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimit(),
    	                                                             searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimitLR(), searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimitUR(), 
    	                                                             searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimitDefault(), MAX_DIGITES);
	            
    	            itsMultiplexingMaxTmLimTextFld.setColumns(MAX_DIGITES);
    	            itsMultiplexingMaxTmLimTextFld.validateOnFocusLost(true);
                }
            
                itsMaxPrimerTaqManDistTxtFld  = new IntegerField(searchDlg.itsTaqManParameters.getMaxPriTqDiff(),
                                                                 searchDlg.itsTaqManParameters.getMaxPriTqDiffLR(),searchDlg.itsTaqManParameters.getMaxPriTqDiffUR(),
                                                                 searchDlg.itsTaqManParameters.getMaxPriTqDiffDefault());
            
                itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
                itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);
            
                itsMax3EndDGLimTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.get3EndDGlimit(),
                                                           searchDlg.itsTaqManPrimerParameters.get3EndDGlimitLR(), searchDlg.itsTaqManPrimerParameters.get3EndDGlimitUR(), 
                                                           searchDlg.itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES);
                itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
                itsMax3EndDGLimTextFld.validateOnFocusLost(true);
                // In mux mode the GC clamp field uses the mux clamp value and bounds.
                if(searchDlg.itsMuxStatus){
                    itsMinGCClampTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMuxMinGCClamp(),
                                                             searchDlg.itsTaqManPrimerParameters.getMuxMinGCClampLR(), searchDlg.itsTaqManPrimerParameters.getMuxMinGCClampUR(), 
                                                             searchDlg.itsTaqManPrimerParameters.getMuxMinGCClampDefault());
                    itsMinGCClampTextFld.setColumns(MAX_DIGITES);
                    itsMinGCClampTextFld.validateOnFocusLost(true);
                }else{
                    itsMinGCClampTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMinGCClamp(),
                            searchDlg.itsTaqManPrimerParameters.getMinGCClampLR(), searchDlg.itsTaqManPrimerParameters.getMinGCClampUR(), 
                            searchDlg.itsTaqManPrimerParameters.getMinGCClampDefault());
                    itsMinGCClampTextFld.setColumns(MAX_DIGITES);
                    itsMinGCClampTextFld.validateOnFocusLost(true);
                }
                itsMaxAmpliconNTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMaxAmpliconN(),
                                                          searchDlg.itsTaqManPrimerParameters.getMaxAmpliconNLR(), searchDlg.itsTaqManPrimerParameters.getMaxAmpliconNUR(), 
                                                          searchDlg.itsTaqManPrimerParameters.getMaxAmpliconNDefault());
                itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
                itsMaxAmpliconNTextFld.validateOnFocusLost(true);

                itsMaxTmMismatchTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.getMaxTmMismatch(),
                                                             searchDlg.itsTaqManPrimerParameters.getMaxTmMismatchLR(), searchDlg.itsTaqManPrimerParameters.getMaxTmMismatchUR(), 
                                                             searchDlg.itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES);
                itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
                itsMaxTmMismatchTextFld.validateOnFocusLost(true);
            
                itsCrossDimerInternalTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDG(),
                                                                searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDGLR(), searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDGUR(), 
                                                                searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);
                itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
                itsCrossDimerInternalTextFld.validateOnFocusLost(true);
                
                itsGCPerMaxLenTxtFld = new FloatField(searchDlg.itsTaqManParameters.getGCpercentageMax(),
                                                      searchDlg.itsTaqManParameters.getMaxGCpercentageLR(), searchDlg.itsTaqManParameters.getMaxGCpercentageUR(),
                                                      searchDlg.itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);
                
                itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
                itsGCPerMaxLenTxtFld.validateOnFocusLost(true);
                
                itsGCPerMinLenTxtFld = new FloatField(searchDlg.itsTaqManParameters.getGCpercentageMin(),
                                                         searchDlg.itsTaqManParameters.getMinGCpercentageLR(), searchDlg.itsTaqManParameters.getMinGCpercentageUR(), 
                                                         searchDlg.itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);
            
                itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
                itsGCPerMinLenTxtFld.validateOnFocusLost(true);
            
                itsGCPerChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"));
                itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
                itsGCPerChkBox.setSelected(searchDlg.itsTaqManParameters.isGCPerChecked());
                itsGCPerChkBox.addItemListener(new AdvanceDlgGCPerItemListener(this));
            
                itsGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
                itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_L);
                itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);
                // The label of the multiplexing limit differs between mux and standard mode.
                if(searchDlg.itsMuxStatus){
                    itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_DG_LBL"));
                }else{
                    itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
                }
                itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
                itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);
                itsMaxTmLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_TM_LBL"));
                itsMaxTmLbl.setDisplayedMnemonic(KeyEvent.VK_U);
                itsMaxTmLbl.setLabelFor(itsMultiplexingMaxTmLimTextFld);
                
                itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
                
                itsDefaultBtn.setDefaultCapable(false);
                // The GC percentage range fields can be edited only while the GC percentage box is
                // checked; its item listener handles later changes.
                if(searchDlg.itsTaqManParameters.isGCPerChecked()){
                    itsGCPerMaxLenTxtFld.setEnabled(true);
                    itsGCPerMinLenTxtFld.setEnabled(true);
                    itsGCPerMaxLenTxtFld.setEditable(true);
                    itsGCPerMinLenTxtFld.setEditable(true);
                } else {
                    itsGCPerMaxLenTxtFld.setEnabled(false);
                    itsGCPerMinLenTxtFld.setEnabled(false);
                    itsGCPerMaxLenTxtFld.setEditable(false);
                    itsGCPerMinLenTxtFld.setEditable(false);                    
                }
                itsAvoidGBasesChk = new JCheckBox(MenuBundle.getValue("AVOID_G_BASE_CHKBOX"));
                itsAvoidGBasesChk.setSelected(searchDlg.itsTaqManParameters.isAvoidGBaseAt5End());
                itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);
            
                itsPrimerGCCountChk = new JCheckBox(MenuBundle.getValue("GC_COUNT_CHKBOX"));
                itsPrimerGCCountChk.setSelected(searchDlg.itsTaqManPrimerParameters.isGCCountChecked());
                itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);
                itsPrimerGCCountChk.addItemListener(new AdvanceDlgGCCountItemListener(this));
                
                itsAvoidTBaseChk = new JCheckBox(MenuBundle.getValue("AVOID_T_BASE_CHKBOX"));
                itsAvoidTBaseChk.setSelected(searchDlg.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
                itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);
                
                itsMaxGCCountTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMaxGCCount(),
                                                        searchDlg.itsTaqManPrimerParameters.getMaxGCCountLR(), searchDlg.itsTaqManPrimerParameters.getMaxGCCountUR(), 
                                                        searchDlg.itsTaqManPrimerParameters.getMaxGCCountDefault());
                itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
                itsMaxGCCountTextFld.validateOnFocusLost(true);
                // The max GC count field is enabled only while its check box is selected.
                itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected()); 
            
            } catch (TKOutOfRangeException TKOR) {
                TKOR.printStackTrace();
            }
        }
    
        private void setLblSize(JLabel lbl) {
            // give the label the preferred size of the GC check box
            lbl.setPreferredSize(searchDlg.itsGCChkBox.getPreferredSize());
        }
    
        /**
         * Clears the content and builds it again on each call, because showDlg lays the dialog out
         * every time it opens.
         */
        protected void setLayout() {
            // layout the gui components on the dialog
            getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
            getContentPane().removeAll();
            getContentPane().add(commonParamPanel());
            getContentPane().add(advancePanel());
            getContentPane().add(advancePairPanel());
            getContentPane().add(btnPanel());
        }
    
        /**
         * Refreshes the fields from the working parameters, rebuilds and packs the layout, sets
         * mnemonics when PApplication.itsOS is 2, shows the dialog and returns itsOption.
         */
        @Override
        public int showDlg() {
            // method to show the dialog box
        
            try {
                fetchValues();
            }catch(Exception e){
                e.printStackTrace();
            }
            setLayout();
            pack();
        
            if (PApplication.itsOS == 2) {
                SequenceUtil.setDialogMnemonics(this);
            }
        
            setVisible(true);
            return itsOption;
        }
    
        /**
         * Labels and fields sit in two one-column grids, so row i of labelPanel lines up with row
         * i of textFldPanel. A row added to one grid needs a matching row in the other, as the mux
         * Tm row shows. The outer dialog's GC check box takes the last label row, beside the
         * avoid-G box.
         */
        private JPanel commonParamPanel() {
            // creates the common param panel
        
            JLabel hpinMaxDGLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
            hpinMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_N);
            hpinMaxDGLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
        
            JLabel selfDimer3EndDGlimLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
            selfDimer3EndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            selfDimer3EndDGlimLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
        
            JLabel maxRunLenLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
            maxRunLenLbl.setSize(itsGCClampLbl.getSize());
            maxRunLenLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
            maxRunLenLbl.setMinimumSize(itsGCClampLbl.getMinimumSize());
            maxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
            maxRunLenLbl.setLabelFor(itsMaxRunLenTextFld);
        
            JLabel maxPrimerTaqManDistLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
            maxPrimerTaqManDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
            maxPrimerTaqManDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);
        
            JPanel itsGCPerRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsGCPerRangePanel.add(itsGCPerMinLenTxtFld); // min GC
            itsGCPerRangePanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));  // to
            itsGCPerRangePanel.add(itsGCPerMaxLenTxtFld); // max GC
        
            JPanel labelPanel = new JPanel(new GridLayout(0, 1));
            labelPanel.add(hpinMaxDGLbl);
            labelPanel.add(selfDimer3EndDGlimLbl);

            labelPanel.add(maxRunLenLbl);
            labelPanel.add(itsMaxDGLbl);
            if(searchDlg.itsMuxStatus){
                labelPanel.add(itsMaxTmLbl);
            }
            labelPanel.add(maxPrimerTaqManDistLbl);
            labelPanel.add(itsGCPerChkBox);
            labelPanel.add(searchDlg.itsGCChkBox);
        
            JPanel hpinMaxDGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            hpinMaxDGPanel.add(itsHairpinMaxDGlimTextFld);
            hpinMaxDGPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        
            JPanel selfDimer3EndDGlimPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            selfDimer3EndDGlimPanel.add(itsSelfDimer3EndDGlimTextFld);
            selfDimer3EndDGlimPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        
            JPanel maxRunLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            maxRunLenPanel.add(itsMaxRunLenTextFld);
            maxRunLenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
            JPanel multiplexingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            multiplexingPanel.add(itsMultiplexingMaxDGLimTextFld);
            multiplexingPanel.add(itsKCalLbl);

            JPanel multiplexingTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            if(searchDlg.itsMuxStatus){
    	        multiplexingTmPanel.add(itsMultiplexingMaxTmLimTextFld);
    	        multiplexingTmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
            }
            JPanel maxPrimerTaqManDistPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            maxPrimerTaqManDistPanel.add(itsMaxPrimerTaqManDistTxtFld);
            maxPrimerTaqManDistPanel.add(new JLabel(""));
        
            JPanel textFldPanel = new JPanel(new GridLayout(0, 1));
            textFldPanel.add(hpinMaxDGPanel);
            textFldPanel.add(selfDimer3EndDGlimPanel);
            textFldPanel.add(maxRunLenPanel);
            textFldPanel.add(multiplexingPanel);
            if(searchDlg.itsMuxStatus){
                textFldPanel.add(multiplexingTmPanel);
            }
            textFldPanel.add(maxPrimerTaqManDistPanel);
            textFldPanel.add(itsGCPerRangePanel);
            textFldPanel.add(itsAvoidGBasesChk);
        
            JPanel commonParamPanel = new JPanel();
            commonParamPanel.setLayout(new BoxLayout(commonParamPanel, BoxLayout.X_AXIS));
        
            commonParamPanel.add(labelPanel);
            commonParamPanel.add(textFldPanel);
            commonParamPanel.setBorder(BorderFactory.createTitledBorder("Advanced design parameters"));
        
            return commonParamPanel;
        }
       
        /**
         * Primer pair rows for ambiguous bases, Tm mismatch and the cross-dimer limit, in the same
         * label and field grid pattern.
         */
        private JPanel advancePairPanel() {
            // creates the primer pair parameter panel
            JLabel maxAmpliconNLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
            setLblSize(maxAmpliconNLbl);
            maxAmpliconNLbl.setDisplayedMnemonic(KeyEvent.VK_A);
            maxAmpliconNLbl.setLabelFor(itsMaxAmpliconNTextFld);
        
            JLabel maxTmMisMatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));

            maxTmMisMatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
            maxTmMisMatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
        
            JLabel itsCrossDimerInternalLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
            itsCrossDimerInternalLbl.setDisplayedMnemonic(KeyEvent.VK_O);
            itsCrossDimerInternalLbl.setLabelFor(itsCrossDimerInternalTextFld);
        
            JPanel maxGCCountLblPanel = new JPanel(new GridLayout(0, 1));
            maxGCCountLblPanel.add(maxAmpliconNLbl);
            maxGCCountLblPanel.add(maxTmMisMatchLbl);
            maxGCCountLblPanel.add(itsCrossDimerInternalLbl);
        
            JPanel maxAmpliconNPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            maxAmpliconNPanel.add(itsMaxAmpliconNTextFld);
     
            JPanel maxTmMisMatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            maxTmMisMatchPanel.add(itsMaxTmMismatchTextFld);
            maxTmMisMatchPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        
            JPanel crossDiimeTmMisMatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            crossDiimeTmMisMatchPanel.add(itsCrossDimerInternalTextFld);
            crossDiimeTmMisMatchPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        
            JPanel maxAmpliconTxtFldPanel = new JPanel(new GridLayout(0, 1));
            maxAmpliconTxtFldPanel.add(maxAmpliconNPanel);
            maxAmpliconTxtFldPanel.add(maxTmMisMatchPanel);
            maxAmpliconTxtFldPanel.add(crossDiimeTmMisMatchPanel);
            JPanel advancePairPanel = new JPanel();
            advancePairPanel.setLayout(new BoxLayout(advancePairPanel, BoxLayout.X_AXIS));
            advancePairPanel.add(maxGCCountLblPanel);
            advancePairPanel.add(maxAmpliconTxtFldPanel);
            advancePairPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
            return advancePairPanel;
        }
    
        /**
         * Primer rows for the 3'-end limit, GC clamp, GC count and the avoid-T option; the blank
         * label gives the field column its fourth row.
         */
        private JPanel advancePanel() {
            // creates the advanced primer parameter panel
            JLabel primerTaqManDGlimLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
            primerTaqManDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_E);
            primerTaqManDGlimLbl.setLabelFor(itsMax3EndDGLimTextFld);
            setLblSize(primerTaqManDGlimLbl);
            JPanel primerTaqManDGlimLblPanel = new JPanel(new GridLayout(0, 1));
            primerTaqManDGlimLblPanel.add(primerTaqManDGlimLbl);
            primerTaqManDGlimLblPanel.add(itsGCClampLbl);
            primerTaqManDGlimLblPanel.add(itsPrimerGCCountChk);
            primerTaqManDGlimLblPanel.add(itsAvoidTBaseChk);
            JPanel primerTaqManPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            primerTaqManPanel.add(itsMax3EndDGLimTextFld);
            primerTaqManPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

            JPanel minGCClampTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            minGCClampTxtFldPanel.add(itsMinGCClampTextFld);
            JPanel maxGCCountTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            maxGCCountTxtFldPanel.add(itsMaxGCCountTextFld);
            JPanel primerTaqManTxtFldPanel = new JPanel(new GridLayout(0, 1));
            primerTaqManTxtFldPanel.add(primerTaqManPanel);
            primerTaqManTxtFldPanel.add(minGCClampTxtFldPanel);
            primerTaqManTxtFldPanel.add(maxGCCountTxtFldPanel);
            primerTaqManTxtFldPanel.add(new JLabel());
        

            JPanel tempPanel = new JPanel();
            tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.X_AXIS));
            tempPanel.add(primerTaqManDGlimLblPanel);
            tempPanel.add(primerTaqManTxtFldPanel);
            tempPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        
            return tempPanel;
        }
    
        /**
         * OK, Cancel and Help on the right; OK is the default button, so Enter confirms.
         */
        private JPanel btnPanel() {
            // creates the btn panel
            JPanel tmpPanel = new JPanel();
            tmpPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            JPanel btnPanel = new JPanel();
            btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
        
            btnPanel.add(itsOkBtn);
            btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        
            btnPanel.add(itsCancelBtn);
            btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            btnPanel.add(itsHelpBtn);
        
            btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        
            this.getRootPane().setDefaultButton(itsOkBtn);      // default is the ok button
            char ignoreChars[] = {KeyEvent.VK_H, KeyEvent.VK_D};
            int ignoreKeyEvents[] = {KeyEvent.VK_ESCAPE};
            itsTKFldFocusManager.setIgnoreChars(ignoreChars);
            itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
            // register the mouse listener for the help and default buttons
            TKFldMouseListener listener = new TKFldMouseListener();
            itsHelpBtn.addMouseListener(listener);
            itsDefaultBtn.addMouseListener(listener);
        
            tmpPanel.add(btnPanel);
            return tmpPanel;
        }
    
        /**
         * OK writes the fields into the working parameters. On success it records OK, tells the
         * outer dialog not to reload advanced values in its setValues, and closes; a failed write
         * keeps the dialog open.
         */
        protected void actions(ActionEvent e) {
            // Actions for this GUI
        
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

                if (setValues()) {
                    itsOption = JOptionPane.OK_OPTION;
                    searchDlg.isAdvanceDlgLaunched = true;
                    dispose();
                }
            }            
            // The help page and its index follow the outer dialog's mux status and probe type, and
            // both are stored back on the outer dialog.
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
                if(searchDlg.itsMuxStatus){
                	if(searchDlg.itsTaqManProbeRBtn.isSelected()){
    	                searchDlg.itsHelpFileName = FileBundle.getValue("MUX_TAQMAN_HELP_INDEX")+ ".htm";
    	                searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("MUX_TAQMAN_ADV_HELP_INDEX");
                	}
                    if(searchDlg.itsLNAProbeRBtn.isSelected()){
                        searchDlg.itsHelpFileName = FileBundle.getValue("MUX_LNATAQMAN_HELP_INDEX")+ ".htm";
                        searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("MUX_LNATAQMAN_ADV_HELP_INDEX");
                	}
                }else{
                	if(searchDlg.itsTaqManProbeRBtn.isSelected()){
    	                searchDlg.itsHelpFileName = FileBundle.getValue("TAQMAN_HELP_INDEX")+ ".htm";
    	                searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("TAQMAN_ADV_HELP_INDEX");
                	}
                    if(searchDlg.itsLNAProbeRBtn.isSelected()){
                        searchDlg.itsHelpFileName = FileBundle.getValue("LNA_TAQMAN_HELP_INDEX")+ ".htm";
                        searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("LNA_TAQMAN_ADV_HELP_INDEX");
                	}
                }
                try{
                    itsHelpDialog = new HelpDialog(itsParentFrame, searchDlg.itsHelpFileName, searchDlg.itsAdvHelpFileIndex);
                    itsHelpDialog.showHelp();
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            }      
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                defaultValues();
            }
        }
    
        /**
         * Resets every advanced field to its default and turns every check box on, including the
         * outer dialog's GC check box; the parameters change when setValues runs.
         */
        final void defaultValues() {
            // sets the gui with default values
           
            try{
                searchDlg.itsGCChkBox.setSelected(true);
                itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
                itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
                itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
                if(searchDlg.itsMuxStatus){
                    itsMultiplexingMaxTmLimTextFld.setValue(itsMultiplexingMaxTmLimTextFld.getDefaultValue());
                }
                itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
                itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
                itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
                itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
                itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
                itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
                itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
                itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
                itsGCPerChkBox.setSelected(true);
                itsPrimerGCCountChk.setSelected(true);
                itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
                itsAvoidTBaseChk.setSelected(true);
                itsAvoidGBasesChk.setSelected(true);
            
            } catch(TKOutOfRangeException ex){
                ex.printStackTrace();
            } 
        }
    
        /**
         * set the system variables with the dialog values
         */
        public boolean setValues() {
            // Validates the focused field first and returns false without writing if it is
            // invalid. Several parameters share one field: the hairpin limit sets both hairpin
            // values on the probe and primer parameters, the self-dimer limit both self-dimer
            // values, the cross-dimer field both cross-dimer values, and in mux mode the GC clamp
            // field sets both clamp values.
            Component comp;
            boolean errorInField = false;
            try {
                comp = getFocusOwner();
                if(comp instanceof PJTextField){
                    errorInField = ((PJTextField)comp).validateText();
                    if(!errorInField){                          // error in input so dont proceed
                        if(comp instanceof IntegerField)
                            ((IntegerField)comp).getValue();    // to fire the exception for the invalid field
                        if(comp instanceof FloatField)
                            ((FloatField)comp).getValue();    // to fire the exception for the invalid field
             
                        return errorInField;
                    }
                }
                searchDlg.itsTaqManParameters.setGCCheck(searchDlg.itsGCChkBox.isSelected());
                searchDlg.itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
                searchDlg.itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
                searchDlg.itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
                searchDlg.itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
                searchDlg.itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());            
                searchDlg.itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
                // mux
                if(searchDlg.itsMuxStatus){
                    searchDlg.itsTaqManPrimerParameters.setMuxMinGCClamp(itsMinGCClampTextFld.getValue());   
                }
                searchDlg.itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());                        
                searchDlg.itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
                searchDlg.itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue()); 
                if(searchDlg.itsMuxStatus){
                    searchDlg.itsTaqManMuxParameters.setMuxTmDiffLimit(itsMultiplexingMaxTmLimTextFld.getValue());    
                }
            
                searchDlg.itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
                searchDlg.itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
            
                searchDlg.itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
                searchDlg.itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
                searchDlg.itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());
                searchDlg.itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
                searchDlg.itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());
                searchDlg.itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());
                searchDlg.itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());
            
            
            } catch (TKOutOfRangeException TFE) {
                TFE.printStackTrace();
                return false;
            }        
            return true;
        }
    
        /**
         * Copies the working parameters back into the fields; the hairpin, self-dimer and
         * cross-dimer fields show the internal values. Any failure is printed and the remaining
         * fields keep their values.
         */
        final void fetchValues() {
            try{
                searchDlg.itsGCChkBox.setSelected(searchDlg.itsTaqManParameters.isGCCheck());
                itsHairpinMaxDGlimTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getHairpinInternalDG());
                itsSelfDimer3EndDGlimTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getSelfDimerInternalDG());
                itsMaxRunLenTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxRunLen());
                itsMultiplexingMaxDGLimTextFld.setValue(searchDlg.itsTaqManParameters.getMultiplexDGlimit());
                if(searchDlg.itsMuxStatus){
                    itsMultiplexingMaxTmLimTextFld.setValue(searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimit());
                    itsMinGCClampTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMuxMinGCClamp());
                }else{
                    itsMinGCClampTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMinGCClamp());
                }
                itsMax3EndDGLimTextFld.setValue(searchDlg.itsTaqManPrimerParameters.get3EndDGlimit());           
                itsMaxAmpliconNTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxAmpliconN());
                itsMaxTmMismatchTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxTmMismatch());
         
                itsCrossDimerInternalTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDG());
                itsMaxPrimerTaqManDistTxtFld.setValue(searchDlg.itsTaqManParameters.getMaxPriTqDiff());        
        
                itsPrimerGCCountChk.setSelected(searchDlg.itsTaqManPrimerParameters.isGCCountChecked());        
                itsMaxGCCountTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxGCCount());
                itsAvoidTBaseChk.setSelected(searchDlg.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
                itsAvoidGBasesChk.setSelected(searchDlg.itsTaqManParameters.isAvoidGBaseAt5End());
                itsGCPerChkBox.setSelected(searchDlg.itsTaqManParameters.isGCPerChecked());
                itsGCPerMaxLenTxtFld.setValue(searchDlg.itsTaqManParameters.getGCpercentageMax());
                itsGCPerMinLenTxtFld.setValue(searchDlg.itsTaqManParameters.getGCpercentageMin());

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    
        @Override
        protected Component getIntiatorComponent() {
            // get the called by component
            return itsHairpinMaxDGlimTextFld;
        }

        /**
         * Shows a parameter set's advanced values, taken from the set's current mux or standard
         * slot, including the outer GC check box. The working parameters change only when
         * setValues runs afterwards.
         */
        final void updateAllAdvancedParameterFields(TaqManParamsFactory factory) {
        
            try {

                TaqManSearchParameters searchParameter = null;
                if(searchDlg.itsMuxStatus){
                    searchParameter = factory.getProbeParametere(factory.getMuxCurrentModeType());
                }else{
                    searchParameter = factory.getProbeParametere(factory.getCurrentModeType());
                }
                TaqManPrimerParams primerParameter = searchParameter.getTaqManPrimerParameters();
                TaqManParameters taqManParameter = searchParameter.getTaqManParameters();    
                TaqManMultiplexParameters taqManMuxParameter = searchParameter.getTaqManMuxParameter();
            
                itsHairpinMaxDGlimTextFld.setValue(primerParameter.getHairpinInternalDG());
                itsSelfDimer3EndDGlimTextFld.setValue(primerParameter.getSelfDimerInternalDG());

                itsMaxRunLenTextFld.setValue(primerParameter.getMaxRunLen());
                itsMultiplexingMaxDGLimTextFld.setValue(taqManParameter.getMultiplexDGlimit());
                if(searchDlg.itsMuxStatus){
                    itsMultiplexingMaxTmLimTextFld.setValue(taqManMuxParameter.getMuxTmDiffLimit());
                    itsMinGCClampTextFld.setValue(primerParameter.getMuxMinGCClamp());
                }else{
                    itsMinGCClampTextFld.setValue(primerParameter.getMinGCClamp());
                }
                itsMaxPrimerTaqManDistTxtFld.setValue(taqManParameter.getMaxPriTqDiff());
                itsGCPerChkBox.setSelected(taqManParameter.isGCPerChecked());
                itsGCPerMaxLenTxtFld.setValue(taqManParameter.getGCpercentageMax());
                itsGCPerMinLenTxtFld.setValue(taqManParameter.getGCpercentageMin());
            
                searchDlg.itsGCChkBox.setSelected(taqManParameter.isGCCheck());  
                itsAvoidGBasesChk.setSelected(taqManParameter.isAvoidGBaseAt5End());
            
            
                itsMax3EndDGLimTextFld.setValue(primerParameter.get3EndDGlimit());            

                itsPrimerGCCountChk.setSelected(primerParameter.isGCCountChecked());
                itsMaxGCCountTextFld.setValue(primerParameter.getMaxGCCount());
                itsAvoidTBaseChk.setSelected(primerParameter.isAvoidTBaseAt3End());
            
                itsMaxAmpliconNTextFld.setValue(primerParameter.getMaxAmpliconN());
                itsMaxTmMismatchTextFld.setValue(primerParameter.getMaxTmMismatch());
                itsCrossDimerInternalTextFld.setValue(primerParameter.getCrossDimerInternalDG());
            
            } catch (Exception TKOR) {
                TKOR.printStackTrace();
            } 
        
        }
    
    }
}
