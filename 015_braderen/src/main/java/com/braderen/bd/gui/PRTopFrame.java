package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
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
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

/**
 * Main application frame that assembles the assay-design tabs, their managers, panels, actions and
 * menus on top of TopFrame.
 */
public class PRTopFrame extends TopFrame {

    //tab constants
    private final int PRIMER_TAB = 0;
    /**
     * Every assay design tab shares index 0 with PRIMER_TAB, so a tab index alone cannot tell
     * which assay mode is showing; the active mode has to be read from the mode selection instead.
     */
    private final int BEACON_TAB = 0;
    private final int SYBRGREEN_TAB = 0;
    private final int TAQMAN_TAB = 0;
    private final int ALPHA_PROBE_TAB = 0;
    private final int FRET_TAB = 0;
    private final int METHYLIGHT_TAQMAN_TAB = 0;
    private final int SCORPION_TAB = 0;
    /**
     * BLAST_TAB is the second tab in every mode.
     */
    private final int BLAST_TAB = 1;
    /**
     * SNP_TAB and CPGISLAND_TAB both use index 2, so code comparing a selected index against
     * either of them matches both.
     */
    private final int SNP_TAB = 2;
    /**
     * Changing this value also changes which tab counts as SNP_TAB, since both share index 2.
     */
    private final int CPGISLAND_TAB = 2;

    //BELOW COLUMN ID SHOULD BE MODIFIED ACCORDINGLY IF ANY NEW COLUMN IS
    // ADDED/DELETED/CHANGED
    //for beacon table index
    public static final int ACCNNO_COLUMN_INDEX = 0;
    /**
     * Column positions in the oligo table. Several assay columns share index 2, so only one assay
     * column occupies that slot for a given mode.
     */
    public static final int PRIMER_COLUMN_INDEX = 1;
    public static final int BEACON_COLUMN_INDEX = 2;
    public static final int TAQMAN_COLUMN_INDEX = 2;
    public static final int METHYLIGHT_COLUMN_INDEX = 2;
    public static final int SCORPION_COLUMN_INDEX = 2;
    /**
     * CpG island results sit in column 1, the same slot as PRIMER_COLUMN_INDEX.
     */
    public static final int CPGISLAND_COLUMN_INDEX = 1;
    public static final int METHYLPRIMER_COLUMN_INDEX = 2;
    public static final int METHYLTAQMAN_COLUMN_INDEX = 2;
    /**
     * The strand columns follow the shared assay column at index 2.
     */
    public static final int BLAST_STRAND_COLUMN_INDEX = 3;
    public static final int TEMPLATE_STRAND_COLUMN_INDEX = 4;
    public static final int ALPHA_PROBE_COLUMN_INDEX = 2;
    public static final int FRET_COLUMN_INDEX = 2;

    //for blast table index
    public static final int BLAST_COLUMN_INDEX = 3;
    /**
     * Blast table columns continue from BLAST_COLUMN_INDEX at 3 through ANALYSISTYPE_COLUMN_INDEX
     * at 10, so the blast table has at least 11 columns. Inserting a column means shifting every
     * index after it.
     */
    public static final int SNPSTATUS_COLUMN_INDEX = 4;
    public static final int TEMPLATE_COLUMN_INDEX = 5;
    public static final int DEFINITION_COLUMN_INDEX = 6;
    public static final int SEQNO_COLUMN_INDEX = 7;
    public static final int LENGTH_COLUMN_INDEX = 8;
    public static final int SOURCE_COLUMN_INDEX = 9;
    public static final int ANALYSISTYPE_COLUMN_INDEX = 10;

    /**
     * Flag values for print grouping: 1 enables it, 0 disables it.
     */
    public static final int PRINT_GROUP_ENABLE = 1;
    public static final int PRINT_GROUP_DISABLE = 0;
    /**
     * Holds the same value as BLAST_COLUMN_INDEX.
     */
    public static final int METHYL_BLAST_INDEX = 3;

    /**
     *  Beacon Menu Item Declaration
     */
    private PMenuItem itsExMenuItem;
    /**
     * Upper bound used for primer searches.
     */
    public static final int PRIMER_SEARCH_MAX = 10;
    /**
     * The 3-group and 10-group radio items are alternatives in one choice.
     */
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;

    /**
     * The single-strand and double-strand radio items are alternatives in one choice.
     */
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    /**
     * Toggle buttons for base grouping and strand display.
     */
    private JToggleButton itsBaseGroupTlgBtn;
    private JToggleButton itsStrandTglBtn;

    private Action itsBaseGroupAction;

    /**
     * Shared print actions come first, then one print, preference and preview action for each
     * assay mode.
     */
    protected Action itsPageSetupAction;
    protected Action itsPrintAction;
    protected Action itsPrintPreviewAction;
    protected Action itsOpenRptAction;
    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsMethyLightPrintAction;
    protected Action itsScorpionPrintAction;
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsMethyLightPrintPreferencesAction;
    protected Action itsScorpionPrintPreferencesAction;

    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsMethyLightPrintPreviewAction;
    protected Action itsScorpionPrintPreviewAction;

    /**
     * Actions that edit a sequence or run a manual primer search.
     */
    protected Action itsEditSeqAction;
    protected Action itsManualPrimerSearchAction;

    /**
     * Each view menu item has a matching action and a visibility flag. All three views start out
     * visible.
     */
    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsViewSeqPaneAction;
    protected PMenuItem itsViewHomologyMenuItem;
    protected Action itsViewHomologyAction;
    protected PMenuItem itsViewTemplateMenuItem;
    protected Action itsViewTemplateAction;
    protected boolean isTemplateVisible = true;
    protected boolean isCHomologyVisible = true;
    protected boolean isSeqPaneVisible = true;
    protected Action itsReportAction;

    /**
     * Action for the option that overlooks SNPs.
     */
    protected Action itsOverLookSnpAction;

    protected Action itsExportAction;

    //adding Action for Cross Homology
    protected Action itsCrossHomologyAction;
    /**
     * Cross homology on the sense and antisense strands.
     */
    protected Action itsSenseStrandCrossHomologyAction;
    protected Action itsAntiStrandCrossHomologyAction;


    //for Methylight tab cross homology
    protected Action itsMethylSenseCHomologyAction;
    /**
     * MethyLight cross homology covers six cases: methylated, unmethylated and untreated, each on
     * the sense and antisense strands.
     */
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;
    protected Action itsAddManualPrimerAction;
    /**
     * Blast searches for a primer pair, an amplicon, or each assay's probe.
     */
    protected Action itsPPairBlastAction;

    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;

    /**
     * Blast searches for the converted strand and for the Scorpion assay.
     */
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction;


    /**
     * Blast detail views, one for each oligo kind or strand.
     */
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsBlastDetailSenseStrand;
    protected Action itsBlastDetailAntiStrand;

    //for Methylight tab crosshomology
    protected Action itsBlastDetailMethylSense;
    protected Action itsBlastDetailMethylAntiSense;
    protected Action itsBlastDetailUnmethylSense;
    protected Action itsBlastDetailUnmethylAntiSense;
    protected Action itsBlastDetailUntreatedSense;
    protected Action itsBlastDetailUntreatedAntiSense;
    protected Action itsBlastDetailMethyLightProbe;
    protected Action itsBlastDetailScorpionProbe;

    /**
     * MethyLight blast detail views. The M, UM and UT prefixes mark the methylated, unmethylated
     * and untreated strands, each on the sense and antisense sides.
     */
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

    /**
     * NASBA primer searches, started either from the panel or from the menu bar.
     */
    protected Action itsNASBAPrimerSearchAction;
    protected Action itsPrimerSearchActionFromMenuBar;
    protected Action itsManualNASBAAction;
    protected Action itsManualPrimerActionFromMenuBar;

    /**
     * Actions for the Beacon assay mode.
     */
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsBeaconExportAction;
    // multiplex actions
    protected Action itsMultiplexBeaconAction;

    /**
     * TaqMan actions. LNA, multiplex and menu-bar variants are kept as separate actions.
     */
    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsMuxTaqManSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;

    /**
     * Actions that work on multiplexed TaqMan sets.
     */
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

    /**
     * Actions for the AlphaProbe assay mode.
     */
    protected Action itsAlphaProbeSearchAction;
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;

    /**
     * Actions for searching, adding and deleting CpG islands.
     */
    protected Action itsCpGIslandSearchAction;
    protected Action itsManualCpGIslandAction;
    protected Action itsDeleteCpGIslandAction;

    protected Action itsApplicationPrefAction;
    /**
     * Actions for the MethyLight assay mode.
     */
    protected Action itsMethyLightSearchAction;
    protected Action itsCopyMethyLightAction;
    protected Action itsAltMethyLightAction;
    protected Action itsMethyLightSecStructAction;
    protected Action itsMethyLightExportAction;
    protected Action itsManualMethyLightAction;
    protected Action itsMethyLightMultiplexAction;

    /**
     * Actions for the Scorpion assay mode.
     */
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

    /**
     * Actions for the FRET assay mode.
     */
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;

    protected Action itsAltFRETAction;

    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
    protected Action itsSYBRGreenExportAction;
    /**
     * Mode switch actions. Each one has a matching radio menu item below.
     */
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsMethyLightModeAction;
    protected Action itsScorpionModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    /**
     * Actions that search for template secondary structure and show its details.
     */
    protected Action itsTempSecStructSearchAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsPPairBlastSearchAction;


    /* Save as Project */
    private Action itsSaveAsPrjAction;


    /* Save as Sequence */
    private Action itsSaveSeqAction;


    /**
     * Exports of the sequence view, one for each assay mode.
     */
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;

    /**
     * Radio items for selecting the assay mode, one for each mode action.
     */
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;

    /**
     * Combo box holding the design options.
     */
    protected JComboBox itsDesignOptCmbBox;


    /**
     * One result manager for each assay type.
     */
    protected MuxTaqManManager itsMuxTaqManManager;
    protected TaqManManager itsTaqManManager;
    protected BeaconManager itsBeaconManager;
    protected FRETManager itsFRETManager;
    protected SYBRGreenManager itsSYBRGreenManager;
    protected AlphaProbeManager itsAlphaProbeManager;
    protected MethylTaqManManager itsMethyLightManager;
    protected ScorpionManager itsScorpionManager;
    protected CpGIslandManager itsCpGIslandManager;
    //  implemented for Template strand
    protected TemplateStructManager itsTemplateStructManager;
    /**
     * One result panel for each assay type.
     */
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected FRETPanel itsFRETPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected AlphaProbePanel itsAlphaProbePanel;
    protected MethylTaqManPanel itsMethyLightPanel;
    protected ScorpionPanel itsScorpionPanel;
    protected BlastPanel itsBlastPanel;
    /**
     * Blast panel for multiplexed results.
     */
    public MuxBlastPanel itsMuxBlastPanel;
    //for viewing the oligo sequence
    protected ViewOligoPanel itsViewOligoPanel;
    /**
     * A second reference to a ViewOligoPanel, kept alongside itsViewOligoPanel.
     */
    protected ViewOligoPanel itsTempRef;
    /**
     * Oligo view used for MethyLight, which adds the methylation strands.
     */
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    /**
     * Panel for CpG island results.
     */
    protected CpGIslandPanel itsCpGIslandPanel;

    protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
    /**
     *  TaqMan Optimal Primer search
     */
    protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
    /**
     * Optimal primer managers for the remaining assay types.
     */
    protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
    protected FRETOptPrimerManager itsFRETOptPrimerManager;
    /**
     * Primer panels for each assay mode that searches for primers.
     */
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsAlphaPrimerPanel;
    protected AssayPrimerPanel itsMethyLightPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;
    protected AssayPrimerPanel itsScorpionPrimerPanel;

    /**
     * Assay panels for each mode, including SYBR Green.
     */
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsMethyLightAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;
    protected AssayPanel itsSYBRAssayPnl;


    /**
     * itsMuxPanel and itsMuxStatusPanel share a type but are separate fields.
     */
    public MuxStatusPanel itsMuxPanel;

    public MuxStatusPanel itsMuxStatusPanel; // Multiplexing Status panel

    /**
     * Table used for multiplexing.
     */
    protected JTable itsMuxStatusTbl; //for mumtiplexing table

    public MuxSubStatusPanel itsMuxResultPanel; // Multiplexing status result panel

    /**
     * Tracks whether the multiplex tab is currently selected. It starts out false.
     */
    private boolean itsMuxTabSelectedStatus = false;
    public MuxOligoPanel itsMuxOligoPanel; //MetylaqMultiplexing panel
    /**
     * Another table used for multiplexing.
     */
    protected JTable itsMuxTbl;  //for mumtiplexing table
    /**
     * Temporary table for multiplex results.
     */
    protected JTable itsTempMuxResultTbl;
    /**
     * For methyLight Status panel
     */
    MethyLightResultsPanel itsMethyLightResultsPanel;


    /** 
     * selection property for the table ( Oligo table ) in Beacon tab
     */
    protected ListSelectionModel itsListSelectionModel;
    //result table selection model
    protected ListSelectionModel itsResultListSelectionModel;
    /**
     * Selection model for the MethyLight result table.
     */
    protected ListSelectionModel itsMethylResultSelectionModel;
    /**
     * Blast manager used for multiplexed results.
     */
    protected BDBlastManager itsMuxBlastManager;
    /**
     * pointer refer the top frame
     */
    TopFrame itsTopframe = this;
    /**
     * selection property for the table ( Oligo table ) in CpGIsland tab
     */
    protected ListSelectionModel itsCpGIslandSelectionModel;
    /**
     * Selection model for the Scorpion table.
     */
    protected ListSelectionModel itsScorpionSelectionModel;
    /**
     * Tabbed panel that holds the MethyLight assay views.
     */
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    /**
     * Top split pane of the frame layout.
     */
    JSplitPane aTopSplitPane;

    /**
     * Constructor that takes the application object
     * @param aPapp PApplication
     */
    public PRTopFrame(PApplication aPapp) {
        // Builds the frame with its icon and help file, then sets it up in a fixed order:
        // constants, internet settings, menus and toolbar, actions on panels, table properties,
        // layout, mode menu, panel popups, and finally button actions. Later steps use the menus,
        // actions and panels made by earlier ones, so keep this order when adding a step.
        super(aPapp, "PrimerPremierIcon.jpg",
              BDFileBundle.getValue("BD_HELPFILE"));

//Initializing GUI constants
        intializeGUIConst();

//Internet Settings
        intializeInternetSettings();

//Create menus
        createMenuToolBar();

//Add actions to all panels
        setActionToPanels();

//set the table properties
        setTableProperties();

//Creating Layout
        setLayout();

//Availability of Modes
        createModeMenu();

//Update Popup menu in Panels
        updatePanelsPopupMenu();

//Set Action to the buttons
        setAction();

    }
}
