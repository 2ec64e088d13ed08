package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.ImportedPrimerData;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.BeaconDesignerStringField;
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

public class TaqManSearchDlg extends PAbstractDlg {  

    JRadioButton itsTaqManProbeRBtn;   
    JRadioButton itsLNAProbeRBtn;
    private ButtonGroup itsProbeOptionRBtnGrp;

    TaqManParamsFactory itsTaqManParamsFactory ;   
    public static final int DEFAULT_OPTION = 2;  
    private final int DEF_TAQMAN_START_POS = 1;
    private final int MAX_DIGITES = 6;
    private final int LENGTH_RANGE = 15;
    private String itsParamFileName =
        FileBundle.getValue("TAQMAN_SEARCH_PARAM");
    
    List itsSelSeqList;
    List itsLockList = new ArrayList();
    List itsRConditionLockList = new ArrayList();
    private boolean [] itsSNPArray;
    boolean [] itsSNPUsedArray;
    
    private LNADesignParameters itsLNADesignParameters ;
    TaqManParameters itsTaqManParameters ; 
    TaqManPrimerParams itsTaqManPrimerParameters ;
    TaqManSearchParameters itsTaqManSearchParameters ;
    TaqManMultiplexParameters itsTaqManMuxParameters ;
    
           
    private JButton itsSearchBtn;
    private JButton itsAdvanceBtn;
    private JButton  itsDefaultBtn;  
    private JButton  itsRConditionBtn;    
    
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
    FloatField itsPrimerTargetTmTxtFld; 
    FloatField itsPrimerTmToleranceTxtFld; 
    FloatField itsTaqManTargetTmTxtFld; 
    FloatField itsTaqManTmToleranceTxtFld; 
    boolean isParameterSet = false;
       
    JLabel itsPrimerLenRangeLbl; 
    JLabel itsAmpliconLabel;
    JLabel itsLNABaseNumLbl; 
    JLabel itsLNAFreqLbl;
    JLabel itsLNAPhaseLbl;
    JLabel itsLNABaseLbl;
    JLabel itsLNABaseLbl2;
    
    SearchDlgImportPrimerItemListener itsImportItemListener ;
    
    private JCheckBox itsMultiplexChkBox ;
    JCheckBox itsAvoidTempStructChkBox;
    private JCheckBox itsHouseKeepChkBox;
    JCheckBox itsAvoidCHomologyChkBox;
    JCheckBox itsImportPrimerChkBox;
    
    private JRadioButton itsHouseKeepRBtn;
    private JRadioButton itsMultiplexRBtn;
    
    ButtonGroup itsRBtnGrp = new ButtonGroup();
    
    private boolean isTemplateSearchedOnSeq;
    private boolean isCHomologySearchedOnSeq;
    
    private boolean isHouseKeep = false;  
    int itsFirstLockedSeq = -1;
    
    private boolean isImportedChk;
    private int itsSnpStatus;
    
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

    String [] itsAccnNumArr;
    int itsSelSeqCount;
    JCheckBox itsGCChkBox;
     
    TaqManSearchDlg$AdvanceDlg itsAdvanceDlg;
    private int [] itsSeqLenFromArr; 
    private int [] itsSeqLenToArr;    
    String itsHelpFileName = "";
    String itsAdvHelpFileIndex = "";
    private List itsAccessionListNoTemplate  = new ArrayList();
    private List itsAccessionListNoCrossHomology = new ArrayList();
    private List itsAccessionListNoLockTaqMan  = new ArrayList();
    private boolean isAllSelected = true;
    private boolean isAllUnSelected = true;
    private List itsAccessionListNoLockPrimer= new ArrayList();
    private List itsLockedTaqManPrimerParamList = new ArrayList();
    Map itsTaqManParamMap = new HashMap();
    Map itsPrimerParamMap = new HashMap();
    List itsSeqNoList = new ArrayList();
    List itsProbeTypeList = new ArrayList();
    Map  itsLockedTaqReacMap = new HashMap();
    Vector itsGrpNamesVector = new Vector();
    private int itsTabNum = -1;
    JTabbedPane itsTabbedPane;
    boolean itsMuxStatus = false;
    private JLabel itsSetNameLbl;
    private JLabel itsSetNoLbl;
    BeaconDesignerStringField itsSetNameTxtFld;
    TopFrame itsTopFrame;
    IntegerField itsSetNoTxtFld; 
    private List itsLengthRangeToList = new ArrayList();
    private List itsLengthRangeFromList = new ArrayList();    
    private List itsFetchLengthRangeTo = new ArrayList();
    private List itsFetchLengthRangeFrom = new ArrayList();
    /**
     * Sized from itsSelSeqCount while fields are being initialised, so this array starts with zero
     * length; the second constructor replaces it with the caller's array.
     */
    private boolean [] itsSeqNoCheck = new boolean[itsSelSeqCount];
    boolean itsTypeChanged = true;
    private List itsBlastNotPerformedSeqList;
    private List itsTemplateNotPerformedSeqList;
    JRadioButton itsLastSearchedParamRbt;
    JRadioButton itsUserDefinedParamRbt;
    JComboBox itsUserDefinedParamSetCmb;
    JRadioButton itsDefaultParamRbt;
    private JButton itsResetBtn;
    private JButton itsSaveAsUserDefBtn;
    Map itsUserDefinedParamSetMap;
    boolean itsIsLastSearchParamExist = false; 
    private TaqManParamsFactory itsLastTaqManParamsFactory; 
    boolean itsIsSearchTypeSelectionChangedByUserDefSet = false;
    boolean isAdvanceDlgLaunched = false;
    private int itsTaqManSearchType = 11;
    private int itsMinLengthValueForLNA = 0;
    
    public TaqManSearchDlg(
        TopFrame parent,
        int snpStatus,
        ImportedPrimerData primerData,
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
        // Holds one flag per selected sequence, so its length always matches the size of seqList
        // at construction.
        itsSNPArray = new boolean[itsSelSeqList.size()];
        isImportedChk = primerData.isImported();
        itsSeqLenFromArr = seqLenFromArr;
        itsSeqLenToArr = seqLenToArr;
        itsHelpFileName = helpFile;
        this.itsAdvHelpFileIndex = itsAdvHelpFileIndex;
        itsTaqManParamsFactory = aTaqManParamsFactory;
        // The parameters come from the factory's current mode. This constructor does not change
        // the mode, unlike the multi-sequence constructor.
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
            
            itsTaqManPrimerParameters.setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters.setAvoidTemplateStruct(isTemplateSearchedOnSeq);
        }
        
        itsAccessionListNoCrossHomology = accession;
        itsAccessionListNoTemplate = notLockedAccession;
        itsAccessionListNoLockPrimer = itsAccessionListNoLockPrimers;
        itsAccessionListNoLockTaqMan  = itsAccessionListNoLockTaqMans;
        itsAccessionListNoLockTaqMan = itsAccessionListNoLockTaqMans;
        itsAccessionListNoLockTaqMan = itsAccessionListNoLockTaqMans;
        
        // The order matters: the components are created before layout, and pack sizes the dialog
        // from that layout. The window listener is added last, once every field exists.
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
        ImportedPrimerData primerData,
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
        // Sequences for which the BLAST or template checks were not run. They are kept for use
        // elsewhere in this class.
        this.itsBlastNotPerformedSeqList = aBlastNotPerformedMultiSeqList;
        this.itsTemplateNotPerformedSeqList = aTemplateNotPerformedMultiSeqList; 
        
        TaqManSearchParameters commonParam = itsTaqManParamsFactory.getProbeParametere(DEF_TAQMAN_START_POS);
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
     
            TaqManPrimerParams tPrimerParams = new TaqManPrimerParams();
            TaqManMultiplexParameters tMuxParam = new TaqManMultiplexParameters();
         
            // Builds a new holder rather than editing the stored one, so the factory slot at
            // DEF_TAQMAN_START_POS is replaced outright by the setProbeParametere call below.
            commonParam  = new TaqManSearchParameters();
            // With exactly one selected sequence, results are ordered by probe rather than by
            // primer.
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
        
        // These four length limits are forced to 1 on every dialog open, whether or not the slot
        // was rebuilt above. Stored values for them are therefore never shown to the user.
        TaqManParameters taqParams = commonParam.getTaqManParameters();
        taqParams.setMinLengthLR(1);
        taqParams.setMinLengthUR(1);
        taqParams.setMaxLengthLR(1);
        taqParams.setMaxLengthUR(1);
        
        int paramMode = 0;
        // This reads the mode that was current before this dialog opened. The SNP block below
        // edits these primer parameters and then the other mode's slot, so both stored modes end
        // up with the checks turned off.
        itsTaqManPrimerParameters = itsTaqManParamsFactory.
            getProbeParametere(itsTaqManParamsFactory.getCurrentModeType()).getTaqManPrimerParameters();
        
        TaqManParameters tParams = itsTaqManParamsFactory.getProbeParametere(itsTaqManParamsFactory.getCurrentModeType()).getTaqManParameters();
        int taqManParamType = tParams.getTaqManParamType();
       
        // Any parameter type other than 11 maps to mode 1, so paramMode selects the slot not yet
        // written by the line above. For example, type 11 in the current mode gives paramMode 0,
        // so slot 1 is also cleared below.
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
           
            if(paramMode == 0){
                itsTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
            else{
                itsTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
        }
      
        // An explicit search type of 11 or 12 overrides the mode derived from the stored
        // parameters. Any other value keeps that derived mode.
        if(itsTaqManSearchType ==12){
            paramMode = 1;
        }
        else if(itsTaqManSearchType ==11){
            paramMode = 0;       
        }
        
        // The current mode must be set before the parameter fields are read again, because
        // initializeComponents fills the controls from these fields.
        itsTaqManParamsFactory.setCurrentModeType(paramMode);
        itsTaqManSearchParameters = itsTaqManParamsFactory.getProbeParametere(paramMode);
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters(); 
        itsTaqManPrimerParameters = itsTaqManSearchParameters.getTaqManPrimerParameters();
        itsAccessionListNoCrossHomology = multipleSeqAccession;
        itsAccessionListNoTemplate = multipleSeqNotLockedAccession;
        initializeComponents();
        setLayout();
        // The LNA panel starts disabled and is enabled again only when the LNA probe option is
        // both enabled and selected. This must run after initializeComponents, which sets those
        // button states.
        setLNAPanelEnable(false);
        // Status of previous LNA params
        if(itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected())
            setLNAPanelEnable(true);
        
        pack();
        addWindowListener(new SearchDlgMinPrimerFocusWindowListener(this));
        // The mode-change listeners are attached only after the initial selection is applied.
        // Adding them earlier would fire a mode switch while the dialog is still being built.
        itsTaqManProbeRBtn.addItemListener(new SearchDlgModeTypeItemListener(this));
        itsLNAProbeRBtn.addItemListener(new SearchDlgModeTypeItemListener(this));      
    }
    
    
}
