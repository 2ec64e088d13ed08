package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.hrm.manager.HRMPrimerManager;
import com.braderen.bd.manager.AlphaOptPrimerManager;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.ScorpionOptPrimerManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.bd.manager.TemplateStructManager;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

/**
 * Main window for the design tool. It holds the mode-specific managers, panels and Swing actions,
 * and wires them together in the constructor.
 */
public class BDTopFrame extends TopFrame {

    // Tab index constants.
    private final int PRIMER_TAB = 0;

    /**
     * Most tab constants share the value 0, so a tab index alone cannot tell these tabs apart.
     */
    private final int BEACON_TAB = 0;

    private final int SYBRGREEN_TAB = 0;

    private final int HRM_TAB = 0;

    private final int TAQMAN_TAB = 0;

    private final int ALPHA_PROBE_TAB = 0;

    private final int FRET_TAB = 0;

    /**
     * FEATURE_TAB is the only tab constant set to 3.
     */
    private final int FEATURE_TAB = 3;

    private final int METHYLIGHT_TAQMAN_TAB = 0;

    private final int SCORPION_TAB = 0;

    private final int BLAST_TAB = 1;

    /**
     * SNP_TAB and CPGISLAND_TAB share index 2, so they cannot be told apart by index.
     */
    private final int SNP_TAB = 2;

    private final int CPGISLAND_TAB = 2;

    public final static int ACCNNO_COLUMN_INDEX = 0;

    public final static int PRIMER_COLUMN_INDEX = 1;

    /**
     * Beacon, TaqMan, MethyLight, Scorpion, methyl primer, methyl TaqMan, alpha probe and FRET all
     * use column 2, the same as METHYLPRIMER_COLUMN_INDEX.
     */
    public final static int BEACON_COLUMN_INDEX = 2;

    public final static int TAQMAN_COLUMN_INDEX = 2;

    public final static int METHYLIGHT_COLUMN_INDEX = 2;

    public final static int SCORPION_COLUMN_INDEX = 2;

    /**
     * CPGISLAND_COLUMN_INDEX equals PRIMER_COLUMN_INDEX, 1.
     */
    public final static int CPGISLAND_COLUMN_INDEX = 1;
    
    public final static int METHYLPRIMER_COLUMN_INDEX = 2;
    
    public final static int METHYLTAQMAN_COLUMN_INDEX = 2;
    
    /**
     * Column 3 is also BLAST_COLUMN_INDEX and METHYL_BLAST_INDEX. Changing one of these without
     * the others makes them point at different columns.
     */
    public final static int BLAST_STRAND_COLUMN_INDEX = 3;

    /**
     * Column 4 is also SNPSTATUS_COLUMN_INDEX.
     */
    public final static int TEMPLATE_STRAND_COLUMN_INDEX = 4;

    public final static int ALPHA_PROBE_COLUMN_INDEX = 2;

    public final static int FRET_COLUMN_INDEX = 2;

    // Info rows
    public final static int BLAST_COLUMN_INDEX = 3;

    /**
     * The info-row indices run 3 to 9 without gaps. Inserting a row means shifting every later
     * index.
     */
    public final static int SNPSTATUS_COLUMN_INDEX = 4;

    public final static int TEMPLATE_COLUMN_INDEX = 5;

    public final static int DEFINITION_COLUMN_INDEX = 6;

    public final static int SEQNO_COLUMN_INDEX = 7;

    public final static int LENGTH_COLUMN_INDEX = 8;

    public final static int SOURCE_COLUMN_INDEX = 9;

    /**
     * Print-group flags: 1 enables a group and 0 disables it.
     */
    public final static int PRINT_GROUP_ENABLE = 1;

    public final static int PRINT_GROUP_DISABLE = 0;

    public final static int METHYL_BLAST_INDEX = 3;

    private PMenuItem itsExMenuItem;
    
    protected PRadioButtonMenuItem its3GrpRBtn;

    protected PRadioButtonMenuItem its10GrpRBtn;

    protected PRadioButtonMenuItem itsSingleStrndRBtn;

    protected PRadioButtonMenuItem itsDblStrndRBtn;

    private JToggleButton itsBaseGroupTlgBtn;

    private JToggleButton itsStrandTglBtn;

    private Action itsBaseGroupAction;

    protected Action itsPageSetupAction;

    protected Action itsPrintAction;

    protected Action itsPrintPreviewAction;

    protected Action itsOpenRptAction;

    protected Action itsBeaconPrintAction;

    protected Action itsTaqManPrintAction;

    protected Action itsFretPrintAction;

    protected Action itsSYBRGreenPrintAction;
    
    protected Action itsHRMPrintAction;

    protected Action itsMethyLightPrintAction;

    protected Action itsScorpionPrintAction;

    protected Action itsBeaconPrintPreferencesAction;

    protected Action itsTaqManPrintPreferencesAction;

    protected Action itsFretPrintPreferencesAction;

    protected Action itsSYBRGreenPrintPreferencesAction;

    protected Action itsHRMPrintPreferencesAction;

    protected Action itsMUXSetPrintPreferenceAction;

    protected Action itsMethyLightPrintPreferencesAction;

    protected Action itsScorpionPrintPreferencesAction;

    protected Action itsBeaconPrintPreviewAction;

    protected Action itsTaqManPrintPreviewAction;

    protected Action itsFretPrintPreviewAction;

    protected Action itsSYBRGreenPrintPreviewAction;

    protected Action itsHRMPrintPreviewAction;

    protected Action itsMethyLightPrintPreviewAction;

    protected Action itsScorpionPrintPreviewAction;

    protected PMenuItem itsViewSeqMenuItem;

    protected Action itsViewSeqPaneAction;

    protected Action itsCopyHRMAmpliconAction_PopUpMenu;

    protected Action itsCopyHRMAmpliconAction_EditMenu;

    protected PMenuItem itsViewHomologyMenuItem;

    protected Action itsViewHomologyAction;

    protected PMenuItem itsViewTemplateMenuItem;

    protected Action itsViewTemplateAction;

    protected PMenuItem itsViewExonJunctionMenuItem;

    protected Action itsViewExonJunctionAction;

    protected PMenuItem itsViewExonRegionMenuItem;

    protected Action itsViewExonRegionAction;

    /**
     * All view toggles start visible.
     */
    protected boolean isTemplateVisible = true;

    protected boolean isCHomologyVisible = true;

    protected boolean isExonJuncVisible = true;

    protected boolean isExonRegionVisible = true;
    
    protected boolean isSeqPaneVisible = true;

    protected Action itsReportAction;

    protected Action itsOverLookSnpAction;

    protected Action itsExportAction;

    protected Action itsCrossHomologyAction;

    protected Action itsSenseStrandCrossHomologyAction;

    protected Action itsAntiStrandCrossHomologyAction;

    protected Action itsMethylSenseCHomologyAction;

    protected Action itsMethylAntiSenseCHomologyAction;
    
    protected Action itsUnmethylSenseCHomologyAction;
    
    protected Action itsUnmethylAntiSenseCHomologyAction;
    
    protected Action itsUntreatedSenseCHomologyAction;
    
    protected Action itsUntreatedAntiSenseCHomologyAction;
    
    protected Action itsAddManualPrimerAction;

    protected Action itsPPairBlastAction;

    protected Action itsAmpliconBlastAction;

    protected Action itsProbeBlastAction;

    protected Action itsBeaconProbeBlastAction;

    protected Action itsTaqManProbeBlastAction;

    protected Action itsFRETProbeBlastAction;

    protected Action itsMethyLightProbeBlastAction;

    protected Action itsConvertedStrandBlastAction;
    
    protected Action itsScorpionBlastAction;

    protected Action itsBlastDetailSequence;

    protected Action itsBlastDetailPrimer;

    protected Action itsBlastDetailAmplicon;

    protected Action itsBlastDetailProbe;

    protected Action itsBlastDetailBeaconProbe;

    protected Action itsBlastDetailTaqManProbe;

    protected Action itsBlastDetailFRETProbe;

    protected Action itsBlastDetailSenseStrand;

    protected Action itsBlastDetailAntiStrand;

    protected Action itsBlastDetailMethylSense;

    protected Action itsBlastDetailMethylAntiSense;

    protected Action itsBlastDetailUnmethylSense;

    protected Action itsBlastDetailUnmethylAntiSense;

    protected Action itsBlastDetailUntreatedSense;

    protected Action itsBlastDetailUntreatedAntiSense;
    
    protected Action itsBlastDetailMethyLightProbe;
    
    protected Action itsBlastDetailScorpionProbe;

    protected Action itsMSenseBlastDetailSequence;

    protected Action itsMSenseBlastDetailPrimer;

    protected Action itsMSenseBlastDetailAmplicon;

    protected Action itsMSenseBlastDetailMethyLightProbe;

    protected Action itsMAntiSenseBlastDetailSequence;

    protected Action itsMAntiSenseBlastDetailPrimer;

    protected Action itsMAntiSenseBlastDetailAmplicon;

    protected Action itsMAntiSenseBlastDetailMethyLightProbe;

    protected Action itsUMSenseBlastDetailSequence;

    protected Action itsUMSenseBlastDetailPrimer;

    protected Action itsUMSenseBlastDetailAmplicon;

    protected Action itsUMSenseBlastDetailMethyLightProbe;

    protected Action itsUMAntiSenseBlastDetailSequence;

    protected Action itsUMAntiSenseBlastDetailPrimer;

    protected Action itsUMAntiSenseBlastDetailAmplicon;

    protected Action itsUMAntiSenseBlastDetailMethyLightProbe;
    
    protected Action itsUTSenseBlastDetailSequence;
    
    protected Action itsUTSenseBlastDetailPrimer;
    
    protected Action itsUTSenseBlastDetailAmplicon;
    
    protected Action itsUTSenseBlastDetailMethyLightProbe;
    
    protected Action itsUTAntiSenseBlastDetailSequence;
    
    protected Action itsUTAntiSenseBlastDetailPrimer;
    
    protected Action itsUTAntiSenseBlastDetailAmplicon;
    
    protected Action itsUTAntiSenseBlastDetailMethyLightProbe;
    
    protected Action itsNASBAPrimerSearchAction;
    
    protected Action itsPrimerSearchActionFromMenuBar;
    
    protected Action itsManualNASBAAction;
    
    protected Action itsManualPrimerActionFromMenuBar;

    protected Action itsBeaconSearchAction;

    protected Action itsAddManualBeaconAction;

    protected Action itsCopyBeacon;

    protected Action itsBeaconStructAction;

    protected Action itsAltBeaconAction;

    protected Action itsBeaconSecStructAction;

    protected Action itsBeaconExportAction;

    protected Action itsMultiplexBeaconAction;

    // TaqMan Actions

    protected Action itsLNATaqManSearchAction;

    protected Action itsTaqManSearchActionFromMenuBar;

    protected Action itsManualTaqManActionFromMenuBar;

    protected Action itsManualLNATaqManAction;

    protected Action itsMuxTaqManSearchActionFromMenuBar;

    protected Action itsMuxLNATaqManSearchAction;

    protected Action itsMuxTaqManSearchAction;

    protected Action itsErrorTaqManMuxSetAction;

    protected Action itsTaqManSearchAction;

    protected Action itsCopyTaqManAction;

    protected Action itsAltTaqManAction;

    protected Action itsTaqManSecStructAction;

    protected Action itsTaqManExportAction;

    protected Action itsMultiplexTaqAction;

    protected Action itsManualTaqManAction;

    protected Action itsMulAndHouseKeepTaqManSearchAction;

    protected Action itsAltTaqManMuxSetAction;

    protected Action itsTaqManMuxExportAction;

    protected Action itsTaqManMuxProbeCopyAction;

    protected Action itsTaqManMuxSenPrimerCopyAction;

    protected Action itsTaqManMuxAntiPrimerCopyAction;

    protected Action itsTaqManMuxCopyAllAction;

    protected Action itsDeleteSetAction;

    protected Action itsTaqManMuxPrimerAllStructAction;

    protected Action itsTaqManMuxProbeAllStructAction;

    protected Action itsAlphaProbeSearchAction;

    protected Action itsCopyAlphaProbeAction;

    protected Action itsAltAlphaProbeAction;

    protected Action itsAlphaProbeSecStructAction;

    protected Action itsAlphaProbeExportAction;

    protected Action itsCpGIslandSearchAction;

    protected Action itsManualCpGIslandAction;

    protected Action itsDeleteCpGIslandAction;

    protected Action itsApplicationPrefAction;
    
    protected Action itsMethyLightSearchAction;
    
    protected Action itsCopyMethyLightAction;
    
    protected Action itsAltMethyLightAction;
    
    protected Action itsMethyLightSecStructAction;
    
    protected Action itsMethyLightExportAction;
    
    protected Action itsManualMethyLightAction;
    
    protected Action itsMethyLightMultiplexAction;
    
    protected Action itsScorpionSearchAction;
    
    protected Action itsCopyScorpionAction;
    
    protected Action itsCopyScorpBeaconAction;
    
    protected Action itsAltScorpionAction;
    
    protected Action itsScorpBeaconSecStructAction;
    
    protected Action itsScorpionExportAction;
    
    protected Action itsManualScorpionAction;
    
    protected Action itsScorpionMultiplexAction;
    
    protected Action itsViewScorpionAction;
    
    protected Action itsCopyScorpPTHSeqAction;
    
    /* =============== FRET MODE ================== */
    protected Action itsFRETSearchAction;
    
    protected Action itsCopyFRETAction;
    
    protected Action itsAltFRETAction;
    
    protected Action itsFRETSecStructAction;
    
    protected Action itsFRETExportAction;
    
    protected Action itsFRETMultiplexAction;
    
    protected Action itsFRETEvaluateAction;
    
    /* =============== SYBR Green Mode Actions ================== */
    protected Action itsSYBRGreenExportAction;
    
    
    /* =============== HRM Mode Actions ================== */
    protected Action itsHRMExportAction;
    

    /* =============== Menu Mode Actions ================== */
    protected Action itsBeaconModeAction;

    protected Action itsTaqManModeAction;

    protected Action itsAlphaScreenModeAction;

    protected Action itsMethyLightModeAction;
    
    protected Action itsScorpionModeAction;
    
    protected Action itsFRETModeAction;
    
    protected Action itsHRMModeAction;
    
    protected Action itsSYBRGreenModeAction;
    

    /* ============== Tool Bar Actions ================ */
       

    protected Action itsTempSecStructSearchAction;

    protected Action itsTempSecStructDetailsAction;

    protected Action itsPPairBlastSearchAction;

    private Action itsSaveAsPrjAction;

    private Action itsSaveSeqAction;

    protected Action itsAddMutationAction;

    protected Action itsDeleteMutationAction;
    
    protected Action itsTaqManExportSeqViewAction;
    
    protected Action itsTaqManMuxExportSeqViewAction;
    
    protected Action itsSYBRGreenExportSeqViewAction;
    
    protected Action itsHRMExportSeqViewAction;
    
    protected Action itsBeaconExportSeqViewAction;
    
    protected Action itsScorpionExportSeqViewAction;
    
    protected Action itsFRETExportSeqViewAction;
    
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    
    protected PRadioButtonMenuItem itsFRETModeRItem;
    
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    
    protected PRadioButtonMenuItem itsHRMModeRItem;
    
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    
    protected PRadioButtonMenuItem itsScorpionModeRItem;

    protected JComboBox itsDesignOptCmbBox;

    protected MuxTaqManManager itsMuxTaqManManager;

    protected TaqManManager itsTaqManManager;

    protected BeaconManager itsBeaconManager;

    protected FRETManager itsFRETManager;
    
    protected SYBRGreenManager itsSYBRGreenManager;
    
    protected HRMPrimerManager itsHRMPrimerManager;

    protected AlphaProbeManager itsAlphaProbeManager;

    protected MethylTaqManManager itsMethyLightManager;
    
    protected ScorpionManager itsScorpionManager;

    protected CpGIslandManager itsCpGIslandManager;

    protected TemplateStructManager itsTemplateStructManager;

    protected BeaconPanel itsBeaconPanel;

    protected TaqManPanel itsTaqManPanel;

    protected FRETPanel itsFRETPanel;
    
    private SYBRGreenPrimerPanel itsSYBRPanel;
    
    private HRMPrimerPanel itsHRMPrimerPanel;

    protected AlphaProbePanel itsAlphaProbePanel;

    protected MethylTaqManPanel itsMethyLightPanel;
    
    protected ScorpionPanel itsScorpionPanel;

    protected BlastPanel itsBlastPanel;

    public MuxBlastPanel itsMuxBlastPanel;
    
    protected ViewOligoPanel itsViewOligoPanel;

    protected ViewOligoPanel itsTempRef;

    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

    protected CpGIslandPanel itsCpGIslandPanel;

//  Optional Primer Panels
    protected BeaconOptPrimerManager itsBeaconOptPrimerManager;

    protected TaqManOptPrimerManager itsTaqManOptPrimerManager;

    protected AlphaOptPrimerManager itsAlphaOptPrimerManager;

    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
    
    protected FRETOptPrimerManager itsFRETOptPrimerManager;

    // Primer Panels
    protected AssayPrimerPanel itsBeaconPrimerPanel;

    protected AssayPrimerPanel itsTQPrimerPanel;

    protected AssayPrimerPanel itsAlphaPrimerPanel;

    protected AssayPrimerPanel itsMethyLightPrimerPanel;

    protected AssayPrimerPanel itsFRETPrimerPanel;
    
    protected AssayPrimerPanel itsScorpionPrimerPanel;
    
    // Assay Panels
    protected AssayPanel itsBeaconAssayPnl;

    protected AssayPanel itsTaqManAssayPnl;

    protected AssayPanel itsFRETAssayPnl;

    protected AssayPanel itsAlphaAssayPnl;

    protected AssayPanel itsMethyLightAssayPnl;
    
    protected AssayPanel itsScorpionAssayPnl;

    protected AssayPanel itsSYBRAssayPnl;
    
    protected AssayPanel itsHRMAssayPnl;

    // Mux Attributes
    public MuxStatusPanel itsMuxPanel;

    public MuxStatusPanel itsMuxStatusPanel;

    protected JTable itsMuxStatusTbl;

    public MuxSubStatusPanel itsMuxResultPanel;

    /**
     * Starts false, so no mux tab counts as selected until it is set.
     */
    private boolean itsMuxTabSelectedStatus = false;

    public MuxOligoPanel itsMuxOligoPanel;

    protected JTable itsMuxTbl;

    protected JTable itsTempMuxResultTbl;

    MethyLightResultsPanel itsMethyLightResultsPanel;

    protected ListSelectionModel itsListSelectionModel;

    protected ListSelectionModel itsResultListSelectionModel;

    protected ListSelectionModel itsMethylResultSelectionModel;

    protected BDBlastManager itsMuxBlastManager;

    /**
     * The field initializer runs only after the super constructor returns, so this reference is
     * still null if read during super(...).
     */
    TopFrame itsTopframe = this;
    
    protected ListSelectionModel itsCpGIslandSelectionModel;
    
    protected ListSelectionModel itsScorpionSelectionModel;
    
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    
    
    RSMutationManager itsRSMutationManager;
    protected HRMMutationPanel itsHRMMutationPanel;
    
    protected Action itsExportProjectAction;
    protected Action itsAltAssaysAction;
    
    
    /**
     * Label text for the feature information view.
     */
    String FEATURE_INFO_STR="Exon Information";
    
    protected Action itsBeaconJunctionSearchAction;
    
    protected Action itsTaqManJunctionSearchAction;

    protected Action itsSYBRJunctionSearchAction;
    
    protected Action itsAddUserDefinedParam_SYBRGreenAction;
    protected Action itsEditRemoveUserDefinedParam_SYBRGreenAction;
    
    protected Action itsAddUserDefinedParam_TaqManAction;
    protected Action itsEditRemoveUserDefinedParam_TaqManAction;
    
    protected Action itsAddUserDefinedParam_TaqMan_MultiplexAction;
    protected Action itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction;

    JSplitPane aTopSplitPane;

    /**
     * The steps below run in a fixed order. Menus and the toolbar are created before actions are
     * handed to panels, and setAction runs last, once tables, layout, the mode menu and popup
     * menus are in place.
     */
    public BDTopFrame(PApplication application) {
        // Passes the window icon file name and the help file location looked up under the
        // "BD_HELPFILE" key.
        super(application, "BeaconDesignerIcon.jpg",
                BDFileBundle.getValue("BD_HELPFILE"));

        // Opens the window maximized in both directions.
        setExtendedState(JFrame.MAXIMIZED_BOTH);

        // The GUI, database and internet settings are initialized before any menu, toolbar or
        // panel is built.
        intializeGUIConst();
        initDatabaseConst();
        intializeInternetSettings();
        
        
        createMenuToolBar();
        setActionToPanels();
        setTableProperties();
        setLayout();
        createModeMenu();
        updatePanelsPopupMenu();

        setAction();

    }
}
