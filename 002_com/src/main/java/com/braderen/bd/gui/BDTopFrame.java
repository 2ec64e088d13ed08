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

public class BDTopFrame extends TopFrame {
	
	/**
	 * Every assay tab constant from here to SCORPION_TAB has the value 0. Comparing a selected tab
	 * index against one of them gives the same result for all of them. Only the type of panel
	 * tells these tabs apart.
	 */
	private final int PRIMER_TAB = 0; 

	private final int BEACON_TAB = 0; 
	
	private final int SYBRGREEN_TAB = 0;
	

	private final int TAQMAN_TAB = 0;

	private final int ALPHA_PROBE_TAB = 0;

	private final int FRET_TAB = 0;	

	private final int METHYLIGHT_TAQMAN_TAB = 0;
	private final int SCORPION_TAB = 0;	
	
	/**
	 * BLAST_TAB is the only tab constant with the value 1.
	 */
	private final int BLAST_TAB = 1;

	/**
	 * SNP_TAB and CPGISLAND_TAB both have the value 2, so they cannot be told apart by their
	 * number.
	 */
	private final int SNP_TAB = 2;

	private final int CPGISLAND_TAB = 2;
	
	/**
	 * Column positions in the sequence table. ACCNNO is always column 0.
	 */
	public static final int ACCNNO_COLUMN_INDEX = 0;
	
	public static final int PRIMER_COLUMN_INDEX = 1;
	
	/**
	 * BEACON, TAQMAN, METHYLIGHT, SCORPION, METHYLPRIMER, METHYLTAQMAN, ALPHA_PROBE and FRET all
	 * map to column 2. A single table row therefore has only one of these result columns at that
	 * position.
	 */
	public static final int BEACON_COLUMN_INDEX = 2;
	public static final int TAQMAN_COLUMN_INDEX =2;
	public static final int METHYLIGHT_COLUMN_INDEX =2;
	public static final int SCORPION_COLUMN_INDEX =2;	
	/**
	 * CPGISLAND shares column 1 with PRIMER.
	 */
	public static final int CPGISLAND_COLUMN_INDEX = 1;
	public static final int METHYLPRIMER_COLUMN_INDEX = 2;
	public static final int METHYLTAQMAN_COLUMN_INDEX = 2;
	/**
	 * BLAST_STRAND_COLUMN_INDEX and BLAST_COLUMN_INDEX are both 3, and METHYL_BLAST_INDEX is also
	 * 3.
	 */
	public static final int BLAST_STRAND_COLUMN_INDEX = 3;
	/**
	 * TEMPLATE_STRAND_COLUMN_INDEX and SNPSTATUS_COLUMN_INDEX are both 4. TEMPLATE_COLUMN_INDEX is
	 * 5.
	 */
	public static final int TEMPLATE_STRAND_COLUMN_INDEX = 4;
	
	public static final int ALPHA_PROBE_COLUMN_INDEX = 2;
	
	public static final int FRET_COLUMN_INDEX = 2;
	
	/**
	 * From here the columns run in a contiguous sequence. For example, DEFINITION is 6, SEQNO is
	 * 7, LENGTH is 8 and SOURCE is 9, so a table that uses SOURCE needs at least 10 columns.
	 */
	public static final int BLAST_COLUMN_INDEX = 3;	
	public static final int SNPSTATUS_COLUMN_INDEX = 4;	
	public static final int TEMPLATE_COLUMN_INDEX = 5;	
	public static final int DEFINITION_COLUMN_INDEX = 6;	
	public static final int SEQNO_COLUMN_INDEX = 7;	
	public static final int LENGTH_COLUMN_INDEX = 8;	
	public static final int SOURCE_COLUMN_INDEX = 9;	

	/**
	 * Print group flag. 1 turns grouped printing on and 0 turns it off.
	 */
	public final static int PRINT_GROUP_ENABLE=1; 	
	public final static int PRINT_GROUP_DISABLE=0;
	
	public static final int METHYL_BLAST_INDEX = 3;
	
	private PMenuItem itsExMenuItem;
	
	/**
	 * These radio items come in two pairs: 3 versus 10 base grouping, and single versus double
	 * strand display.
	 */
	protected PRadioButtonMenuItem its3GrpRBtn;
	protected PRadioButtonMenuItem its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	protected PRadioButtonMenuItem itsDblStrndRBtn;
	
	/**
	 * The toggle buttons mirror the grouping and strand radio items.
	 */
	JToggleButton itsBaseGroupTlgBtn;
	JToggleButton itsStrandTglBtn;
	
    private Action itsBaseGroupAction;
    
	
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

	protected PMenuItem itsViewSeqMenuItem;
	protected Action itsViewSeqPaneAction;
	protected PMenuItem itsViewHomologyMenuItem;
	protected Action itsViewHomologyAction;
	protected PMenuItem itsViewTemplateMenuItem;
	protected Action itsViewTemplateAction;
	/**
	 * The template, cross homology and sequence panes all start visible. The view actions flip
	 * these flags.
	 */
	protected boolean isTemplateVisible = true;
	protected boolean isCHomologyVisible = true;
	protected boolean isSeqPaneVisible = true;
	protected Action itsReportAction;
	protected Action itsOverLookSnpAction;
	
	protected Action itsExportAction;
	
	/**
	 * Cross homology actions, one for each strand. Methylated, unmethylated and untreated strands
	 * each have a sense action and an antisense action.
	 */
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

	/**
	 * Blast detail actions for methylation strands, again one for each strand and sense direction.
	 */
	protected Action itsBlastDetailMethylSense;
	protected Action itsBlastDetailMethylAntiSense;
	protected Action itsBlastDetailUnmethylSense;
	protected Action itsBlastDetailUnmethylAntiSense;
	protected Action itsBlastDetailUntreatedSense;
	protected Action itsBlastDetailUntreatedAntiSense;
	protected Action itsBlastDetailMethyLightProbe;
	protected Action itsBlastDetailScorpionProbe;
	
	/**
	 * Detail actions are grouped by strand prefix. MSense and MAntiSense are for methylated
	 * strands, UM for unmethylated and UT for untreated. Each group has a sequence, primer,
	 * amplicon and MethyLight probe entry.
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

	
	
	/* Search action */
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
    
	/**
	 * This search action runs the LNA variant of the TaqMan probe search.
	 */
	protected Action itsLNATaqManSearchAction; // LNA
	protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    
    /**
     * Multiplex TaqMan actions. The menu bar entry and the toolbar entry are kept as separate
     * Action objects.
     */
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
    protected Action itsMulAndHouseKeepTaqManSearchAction;

    /**
     * These actions work on multiplex sets as a whole, covering copying, export, structures and
     * deletion.
     */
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
    
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;    
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;

    protected Action itsSYBRGreenExportAction;
    
	/**
	 * Mode actions choose the active assay type. Each one is paired with a radio menu item below.
	 */
	protected Action itsBeaconModeAction;
	protected Action itsTaqManModeAction;
	protected Action itsAlphaScreenModeAction;
	protected Action itsMethyLightModeAction;
	protected Action itsScorpionModeAction;
	protected Action itsFRETModeAction;
	protected Action itsSYBRGreenModeAction;
	protected Action itsTempSecStructSearchAction;
	protected Action itsTempSecStructDetailsAction;
	protected Action itsPPairBlastSearchAction;
	
	private Action itsSaveAsPrjAction;
	private Action itsSaveSeqAction;

	
	/**
	 * Radio items for the assay modes. Each one matches a mode action above.
	 */
	protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;
	
    protected JComboBox itsDesignOptCmbBox;
	
	/**
	 * One manager for each assay type, plus managers for CpG islands and template structure.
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
	protected TemplateStructManager itsTemplateStructManager;
	
	
	/**
	 * Result panels, one for each assay type.
	 */
	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
	protected FRETPanel itsFRETPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected AlphaProbePanel itsAlphaProbePanel;
	protected MethylTaqManPanel itsMethyLightPanel;
	protected ScorpionPanel itsScorpionPanel;
	protected BlastPanel itsBlastPanel;
	public MuxBlastPanel itsMuxBlastPanel;
	/**
	 * itsTempRef uses the same panel type as itsViewOligoPanel.
	 */
	protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoPanel itsTempRef;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
    /**
     * Optimal primer managers for the assays that design primers around a probe.
     */
    protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
	protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
    protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
    protected FRETOptPrimerManager itsFRETOptPrimerManager;

	/**
	 * Primer panels, one for each probe assay.
	 */
	protected AssayPrimerPanel itsBeaconPrimerPanel;

	
	protected AssayPrimerPanel itsTQPrimerPanel;
	
    
	protected AssayPrimerPanel itsAlphaPrimerPanel;
	
	protected AssayPrimerPanel itsMethyLightPrimerPanel;
	protected AssayPrimerPanel itsFRETPrimerPanel;
	protected AssayPrimerPanel itsScorpionPrimerPanel;
	
	/**
	 * Assay panels. SYBR Green has one even though it has no probe panel.
	 */
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsMethyLightAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	protected AssayPanel itsSYBRAssayPnl;
	
	/**
	 * itsMuxPanel and itsMuxStatusPanel have the same type. They are declared as separate fields.
	 */
	public MuxStatusPanel itsMuxPanel;
	public MuxStatusPanel itsMuxStatusPanel;
	protected JTable itsMuxStatusTbl;

	public MuxSubStatusPanel itsMuxResultPanel;
	/**
	 * The multiplex tab starts out unselected.
	 */
	private boolean itsMuxTabSelectedStatus=false;
	
	public MuxOligoPanel itsMuxOligoPanel;
	
	protected JTable itsMuxTbl;
	protected JTable itsTempMuxResultTbl;

	MethyLightResultsPanel itsMethyLightResultsPanel;
	/**
	 * Selection models are kept as fields so that listeners and later code can use the same
	 * models.
	 */
	protected ListSelectionModel itsListSelectionModel;
	protected ListSelectionModel itsResultListSelectionModel;
	protected ListSelectionModel itsMethylResultSelectionModel;
	protected BDBlastManager itsMuxBlastManager;
	/**
	 * itsTopframe is this same frame, typed as the base TopFrame.
	 */
	TopFrame itsTopframe = this;
	protected ListSelectionModel itsCpGIslandSelectionModel;
	protected ListSelectionModel itsScorpionSelectionModel;
	
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
	
	/* Splitpanes */
	JSplitPane aTopSplitPane;
	
	/**
	 * Builds the main window. The base frame receives the application, the icon file name and the
	 * help file path that BDFileBundle looks up under the key "BD_HELPFILE". The setup steps below
	 * then run one after another in the order shown, every time a frame is created. None of them
	 * takes an argument, so each one works only with the fields set by the constructor and the
	 * steps before it. Keep that order when adding a step.
	 */
	public BDTopFrame(PApplication theApplication) {
		super(theApplication, "BeaconDesignerIcon.jpg", BDFileBundle
				.getValue("BD_HELPFILE"));
		// GUI constants are set up first, before any menu, toolbar or panel is created.
		intializeGUIConst();
		intializeInternetSettings();
		// Menus and the toolbar are created before actions are attached to panels, popup menus are
		// updated and setAction runs.
		createMenuToolBar();
		setActionToPanels();
		
		// Table properties are set before the layout is built.
		setTableProperties();
		setLayout();
		createModeMenu();
		updatePanelsPopupMenu();
        // setAction is the last step, so it runs after every menu, panel, table and the layout
        // have been set up.
        setAction();
	}

}
