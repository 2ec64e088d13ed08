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
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PMenu;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import java.awt.Component;
import com.braderen.common.database.Database;
import com.braderen.bd.BDMSGBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import java.util.List;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.awt.event.MouseEvent;
import com.braderen.common.general.utility.d;
import java.awt.Cursor;
import com.braderen.oligoproject.general.manager.ProjectManager;
import java.awt.event.ActionEvent;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.general.utility.Util;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.JLabel;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.BoxLayout;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.toolkit300.activation.Application;
import java.net.URL;
import javax.swing.event.ChangeListener;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.sequence.data.CDSInfo;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import javax.swing.JList;
import javax.swing.table.TableModel;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import javax.swing.AbstractButton;
import javax.swing.event.MouseInputAdapter;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;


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
    
    protected void init() {
    	super.init();
        //==================================
        // create Models
        //==================================
        BDSearchStatusModel statusModel = new BDSearchStatusModel(new Vector(), 
                getSearchStatusColNames());
        
        BDSearchStatusModel methyStatusModel = new BDSearchStatusModel(new Vector(), 
                getMethyLightSearchStatusColNames());
        // Mode 8 marks this status model as the MethyLight one; the value goes to
        // BDSearchStatusModel unchanged and its meaning is defined there.
        methyStatusModel.setMode(8);
        MuxStatusModel muxStatusModel = new MuxStatusModel(new Vector(), getMuxStatusColNames());    
        MuxSubStatusModel muxSubStatusModel = new MuxSubStatusModel(new Vector(), getMuxSubStatusColNames());
        BDSearchStatusModel sybrStatusModel = new BDSearchStatusModel(new Vector(), getSYBRSearchStatusColNames());
        // Mode 5 marks this status model as the SYBR Green one; the value is only passed through
        // here and its meaning is defined by BDSearchStatusModel.
        sybrStatusModel.setMode(5);
        
        // create Result Table model
        PDefaultTableModel methyLightResModel = new PDefaultTableModel(new Vector(), getMethyLightResTableColNames());
        itsMethyLightResultsPanel = new MethyLightResultsPanel(methyLightResModel);
        // Every table in this frame gets the selection model returned by getSelectionModel, each
        // with its own listener attached, so that selecting a row in one table fires only the
        // listener registered for that table.
        itsMethylResultSelectionModel = getSelectionModel();
        itsMethylResultSelectionModel.addListSelectionListener(new BDTopFrame$MethylResultTableSelectionListener());
        itsMethyLightResultsPanel.getTable().setSelectionModel(itsMethylResultSelectionModel);

        //==================================
        // create managers
        //==================================
        // seq manager
        itsAllSeqManager = new SeqManager(this, statusModel, 1900);
        // Each design mode owns a separate sequence manager over its own status model; all three
        // use the same value 1900, which is passed through unchanged.
        itsSYBRSeqManager = new SeqManager(this, sybrStatusModel, 1900); 
        itsMethyLightSeqManager = new SeqManager(this, methyStatusModel, 1900);
        // The all-mode manager is the active one at start, in line with itsPrimerManager
        // defaulting to the beacon primer manager below.
        itsSeqManager = itsAllSeqManager;
        
        // optimal primer dispatcher
        itsBeaconOptPrimerManager = new BeaconOptPrimerManager(this);
        itsTaqManOptPrimerManager = new TaqManOptPrimerManager(this);
        itsAlphaOptPrimerManager = new AlphaOptPrimerManager(this);
        itsMethyLightOptPrimerManager= new MethylTaqManOptPrimerManager(this);
        itsScorpionOptPrimerManager = new ScorpionOptPrimerManager(this);
        itsFRETOptPrimerManager = new FRETOptPrimerManager(this);
        itsSYBRGreenManager = new SYBRGreenManager(this);
        // The beacon primer manager is the starting default for itsPrimerManager; a change of mode
        // is expected to swap this reference to another primer manager.
        itsPrimerManager = itsBeaconOptPrimerManager;//default mode
        
        // blast dispatcher
        itsBlastManager = new BDBlastManager(this, false);

        // SNP manager
        itsSnpManager = new SnpManager(this);
        // feature manager
        itsFeatureManager = new FeatureManager(this);
        
        //template structure manager
        itsTemplateStructManager = new TemplateStructManager(this);
        //CpG island manager
        itsCpGIslandManager = new CpGIslandManager(this);
        // beacon manager
        itsBeaconManager = new BeaconManager(this);
        // taqman manager
        itsTaqManManager = new TaqManManager(this);
        // fret manager
        itsFRETManager = new FRETManager(this);
        // alpha probe manager
        itsAlphaProbeManager = new AlphaProbeManager(this);
        // methyltaqman manager
        itsMethyLightManager = new MethylTaqManManager(this);
        // scorpion manager
        itsScorpionManager = new ScorpionManager(this);
        
        //==================================
        // create View Panels
        //==================================
        itsAllSeqViewPanel = new SequenceViewPanel(
                itsAllSeqManager.getModel(),
                getSeqViewColNames(),
                itsSeqManager.getRowHeaderModel(),false , false);            		
        itsSYBRSeqViewPanel = new SequenceViewPanel(
                itsSYBRSeqManager.getModel(),
                getSeqViewColNames(),
                itsSYBRSeqManager.getRowHeaderModel(),false , true);
        itsMethyLightSeqViewPanel = new SequenceViewPanel(
                itsMethyLightSeqManager.getModel(), 
                getSeqViewColNames(), itsMethyLightSeqManager.getRowHeaderModel(), false , false);   
        // The active view panel starts as the all-mode panel; it is used below to link the status
        // model to its dependent view model, so it must be set first.
        itsSeqViewPanel = itsAllSeqViewPanel; 
   
        
        itsMuxTaqManManager = new MuxTaqManManager(this);
        itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getModel());
        itsMuxOligoPanel.initTableHeaderRenderer();
        // This reference is overwritten by the mux result table further down; the oligo table
        // keeps its own listener, but the field no longer refers to it afterwards.
        itsResultListSelectionModel = getSelectionModel();
        itsResultListSelectionModel.addListSelectionListener(new BDTopFrame$OligoTableSelectionListener());
        itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);        
        itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
               
        itsMethyLightManager.setMethylLightResTable(itsMethyLightResultsPanel.getTable());
        itsMethyLightManager.setMethylLightResTableModel(methyLightResModel);
        itsMuxTaqManManager.setMuxStatusModel(muxStatusModel);
        itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getMuxStatusModel());
        itsListSelectionModel = getSelectionModel();
        itsListSelectionModel.addListSelectionListener(new BDTopFrame$TableSelectionListener());
        itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);      
        // Both fields share one panel, and itsMuxStatusTbl caches its table, so it must be
        // refreshed whenever itsMuxStatusPanel is replaced.
        itsMuxStatusPanel = itsMuxPanel;
        itsMuxStatusTbl = itsMuxStatusPanel.getTable();

        itsMuxTaqManManager.setMuxSubStatusModel(muxSubStatusModel);
        itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());
        itsResultListSelectionModel = getSelectionModel();
        itsResultListSelectionModel.addListSelectionListener(new BDTopFrame$ResultTableSelectionListener());
        itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);        
        itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


            
        //==================================
        // create Status Panels
        //==================================        
        itsAllSearchStatusPanel = new BDSearchStatusPanel(itsAllSeqManager.getModel(),
		                 itsAllSeqManager.getRowHeaderModel(), false);
        itsSYBRSearchStatusPanel = new SYBRSearchStatusPanel(itsSYBRSeqManager.getModel(),
                itsSYBRSeqManager.getRowHeaderModel(), false);
        itsMethyLightSearchStatusPanel = new MethyLightSearchStatusPanel(itsMethyLightSeqManager.getModel(),
                itsMethyLightSeqManager.getRowHeaderModel(), false);
        // The search status table below is taken from this active panel, and through it the
        // feature, TaqMan and FRET managers all read the all-mode table.
        itsSearchStatusPanel = itsAllSearchStatusPanel;
        
        itsBeaconPrimerPanel = new AssayPrimerPanel(itsBeaconOptPrimerManager.getModel());
        itsBeaconPrimerPanel.initTableHeaderRenderer();
        itsTQPrimerPanel = new AssayPrimerPanel(itsTaqManOptPrimerManager.getModel());
        itsTQPrimerPanel.initTableHeaderRenderer();
        itsFRETPrimerPanel = new AssayPrimerPanel(itsFRETOptPrimerManager.getModel());
        itsFRETPrimerPanel.initTableHeaderRenderer();
        itsAlphaPrimerPanel = new AssayPrimerPanel(itsAlphaOptPrimerManager.getModel());
        itsAlphaPrimerPanel.initTableHeaderRenderer();
        itsMethyLightPrimerPanel = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
        itsMethyLightPrimerPanel.initTableHeaderRenderer();
        itsScorpionPrimerPanel = new AssayPrimerPanel(itsScorpionOptPrimerManager.getModel());
        itsScorpionPrimerPanel.initTableHeaderRenderer();
        itsBeaconPanel = new BeaconPanel(itsBeaconManager.getModel());
        itsBeaconPanel.initTableHeaderRenderer();
        itsTaqManPanel = new TaqManPanel(itsTaqManManager.getModel());
        itsTaqManPanel.initTableHeaderRenderer();
        itsFRETPanel = new FRETPanel(itsFRETManager.getModel());
        itsFRETPanel.initTableHeaderRenderer();
        itsAlphaProbePanel = new AlphaProbePanel(itsAlphaProbeManager.getModel());
        itsAlphaProbePanel.initTableHeaderRenderer();
        itsMethyLightPanel = new MethylTaqManPanel(itsMethyLightManager.getModel());
        itsMethyLightPanel.initTableHeaderRenderer();
        itsScorpionPanel = new ScorpionPanel(itsScorpionManager.getModel());
        itsScorpionSelectionModel = getSelectionModel();
        itsScorpionSelectionModel.addListSelectionListener(new BDTopFrame$ScorpionSelectionListener());
        itsScorpionPanel.getTable().setSelectionModel(itsScorpionSelectionModel);
        itsScorpionPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsScorpionPanel.initTableHeaderRenderer();      
        itsCpGIslandPanel = new CpGIslandPanel(itsCpGIslandManager.getModel());
        itsCpGIslandSelectionModel = getSelectionModel();
        itsCpGIslandSelectionModel.addListSelectionListener(new BDTopFrame$CpGIslandSelectionListener());
        itsCpGIslandPanel.getTable().setSelectionModel(itsCpGIslandSelectionModel);
        itsCpGIslandPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // snp status
        itsSnpPanel = new SnpPanel(itsFeatureManager.getModel()); 
        itsBlastPanel = new BlastPanel(itsBlastManager.getModel());
        // This reuses the field that first held the mux status selection model, so afterwards it
        // refers to the blast table's model.
        itsListSelectionModel = getSelectionModel();
        itsListSelectionModel.addListSelectionListener(new BDTopFrame$MethylTableSelectionListener());
        itsBlastPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsBlastPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The second BDBlastManager gets true, while the main blast dispatcher above gets false;
        // the two managers feed two separate panels.
        itsMuxBlastManager = new BDBlastManager(this, true);
        itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getModel());
        
        //==================================
        // create oligo view panel
        //==================================
        itsTempRef = new ViewOligoPanel(this);
        itsViewOligoMethylightPanel = new ViewOligoMethylightPanel(this);
        itsViewOligoPanel = itsTempRef;
        //==================================
        // create toggle buttons for base group and strands
        //==================================
        itsBaseGroupTlgBtn = new JToggleButton(new ImageIcon("images/three10.gif"));
        itsStrandTglBtn = new JToggleButton(new ImageIcon("images/double.gif"));
        // base group menu items
        its10GrpRBtn = new PRadioButtonMenuItem("10");
        its3GrpRBtn = new PRadioButtonMenuItem("3");
        // The 3-group item and the Single Strand item start selected; adding each pair to a
        // ButtonGroup below makes the two items of a pair mutually exclusive.
        its3GrpRBtn.setSelected(true);
        
        // strand menu items
        itsSingleStrndRBtn = new PRadioButtonMenuItem("Single Strand");
        itsDblStrndRBtn = new PRadioButtonMenuItem("Double Strand");
        itsSingleStrndRBtn.setSelected(true);

        // add base group menu items to the button group
        ButtonGroup sbg = new ButtonGroup();
        sbg.add(its3GrpRBtn);
        sbg.add(its10GrpRBtn);
        // add strand menu items to the button group
        ButtonGroup ssg = new ButtonGroup();
        ssg.add(itsSingleStrndRBtn);
        ssg.add(itsDblStrndRBtn);
        
        itsBeaconAssayPnl = new AssayPanel(itsBeaconPrimerPanel, itsBeaconPanel);
        itsTaqManAssayPnl = new AssayPanel(itsTQPrimerPanel, itsTaqManPanel);
        itsFRETAssayPnl = new AssayPanel(itsFRETPrimerPanel, itsFRETPanel);
        itsAlphaAssayPnl = new AssayPanel(itsAlphaPrimerPanel, itsAlphaProbePanel);
        // The MethyLight primer and probe panels are built twice over the same models, one pair
        // for each tab of the tabbed panel.
        AssayPrimerPanel primerPanel1 = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
        primerPanel1.initTableHeaderRenderer();
        MethylTaqManPanel methylProbePanel1 = new MethylTaqManPanel(itsMethyLightManager.getModel());
        methylProbePanel1.initTableHeaderRenderer();
        AssayPrimerPanel primerPanel2 = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
        primerPanel2.initTableHeaderRenderer();
        MethylTaqManPanel methylProbePanel2 = new MethylTaqManPanel(itsMethyLightManager.getModel());
        methylProbePanel2.initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel = new MethyLightAssayTabbedPanel(this);
        // The fields are pointed at each pair in turn only to build that pair's AssayPanel.
        itsMethyLightPrimerPanel = primerPanel1;
        itsMethyLightPanel = methylProbePanel1;
        AssayPanel methyAssayPanel1 = new AssayPanel(itsMethyLightPrimerPanel, itsMethyLightPanel);
        itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(methyAssayPanel1, 0);
        itsMethyLightPrimerPanel = primerPanel2;
        itsMethyLightPanel = methylProbePanel2;
        AssayPanel methyAssayPanel2 = new AssayPanel(itsMethyLightPrimerPanel, itsMethyLightPanel);
        itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(methyAssayPanel2, 1);
        // Afterwards they are set back to the first pair, so managers, mouse listeners and callers
        // all act on tab 0.
        itsMethyLightAssayPnl = methyAssayPanel1;
        itsMethyLightPanel = methylProbePanel1;
        itsMethyLightPrimerPanel = primerPanel1;
        itsScorpionAssayPnl = new AssayPanel(itsScorpionPrimerPanel, itsScorpionPanel);
        int i = -1;
        itsSYBRPanel = new SYBRGreenPrimerPanel(itsSYBRGreenManager.getModel());
        itsSYBRPanel.initTableHeaderRenderer();
        // sequence view models follow their status models
        statusModel.addDependantModel(itsSeqViewPanel.getModel());
        sybrStatusModel.addDependantModel(itsSYBRSeqViewPanel.getModel());
        methyStatusModel.addDependantModel(itsMethyLightSeqViewPanel.getModel());
        
        // The search status table must be read only after itsSearchStatusPanel has been set; the
        // managers below hold on to this table instance.
        itsSearchStatusTbl = itsSearchStatusPanel.getTable();
        itsBeaconOptPrimerManager.setAssayPanel(itsBeaconAssayPnl);
        itsTaqManOptPrimerManager.setAssayPanel(itsTaqManAssayPnl);
        itsFRETOptPrimerManager.setAssayPanel(itsFRETAssayPnl);
        itsAlphaOptPrimerManager.setAssayPanel(itsAlphaAssayPnl);
        // The primer manager is given tab 0's assay panel only; the panel for tab 1 reaches the
        // tabbed panel and no manager.
        itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
        itsSYBRGreenManager.setOligoPanel(itsSYBRPanel);
        itsBeaconManager.setAssayPanel(itsBeaconAssayPnl);
        itsFRETManager.setAssayPanel(itsFRETAssayPnl);
        itsTaqManManager.setAssayPanel(itsTaqManAssayPnl);
        itsAlphaProbeManager.setAssayPanel(itsAlphaAssayPnl);
        itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
        itsScorpionManager.setAssayPanel(itsScorpionAssayPnl);
        // All three sequence managers share one oligo view panel, the plain one held in
        // itsTempRef.
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
        itsSYBRSeqManager.setViewOligoPanel(itsViewOligoPanel);
        itsMethyLightSeqManager.setViewOligoPanel(itsViewOligoPanel);
        
        
        itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
        itsTaqManManager.setSeqInfoTable(itsSearchStatusTbl);
        itsFRETManager.setSeqInfoTable(itsSearchStatusTbl);
        // These layout calls come after every panel has been created and its manager wired, since
        // the layouts place those panels.
        createSeqViewLayout();

        setResultViewLayout();       
        // table mouse listeners
        BDTopFrame$TableMouseAdapter tableMouseListener = new BDTopFrame$TableMouseAdapter(this);
        BDTopFrame$MuxTableMouseAdapter muxTableMouseListener = new BDTopFrame$MuxTableMouseAdapter(this);
        itsSearchStatusTbl.addMouseListener(tableMouseListener);            
        itsSearchStatusTbl.addMouseMotionListener(tableMouseListener);                        
        itsSYBRSearchStatusPanel.getTable().addMouseListener(tableMouseListener);     
        itsSYBRSearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
        itsMethyLightSearchStatusPanel.getTable().addMouseListener(tableMouseListener);     
        itsMethyLightSearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
        itsMethyLightResultsPanel.getTable().addMouseListener(tableMouseListener);     
        itsMethyLightResultsPanel.getTable().addMouseMotionListener(tableMouseListener);        
        itsBlastPanel.getTable().addMouseListener(tableMouseListener);     
        itsBlastPanel.getTable().addMouseMotionListener(tableMouseListener);   
        itsMuxBlastPanel.getTable().addMouseListener(muxTableMouseListener);
        itsMuxBlastPanel.getTable().addMouseMotionListener(muxTableMouseListener);
        itsTaqManPanel.getTable().addMouseListener(tableMouseListener);
        itsTaqManPanel.getTable().addMouseMotionListener(tableMouseListener);
        itsBeaconPanel.getTable().addMouseListener(tableMouseListener);
        itsBeaconPanel.getTable().addMouseMotionListener(tableMouseListener);
        itsFRETPanel.getTable().addMouseListener(tableMouseListener);
        itsFRETPanel.getTable().addMouseMotionListener(tableMouseListener);
        // This adds the listener to tab 0's probe table only, because the field was set back to
        // the first pair above; tab 1's table gets no listener.
        itsMethyLightPanel.getTable().addMouseListener(tableMouseListener);
        itsMethyLightPanel.getTable().addMouseMotionListener(tableMouseListener);
        itsScorpionPanel.getTable().addMouseListener(tableMouseListener);
        itsScorpionPanel.getTable().addMouseMotionListener(tableMouseListener);
        
        
        // The order of these items sets the list index of each design mode, and the mode change
        // listener reacts to selections in this box.
        itsDesignOptCmbBox = new JComboBox();
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("BEACON_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("FRET_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SCORPION_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("TAQMAN_MODE"));
        itsDesignOptCmbBox.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));
        itsDesignOptCmbBox.addItemListener(new BDTopFrame$ModeChangeListener());        
        itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);
        FontMetrics fm = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
        // The width is measured from a fixed sample label in the box's current font, so the size
        // follows the font. For example, if the label measures 120 pixels, the maximum size
        // becomes 175 by 20.
        int margin = fm.stringWidth("TaqMan       Design");
        itsDesignOptCmbBox.setMaximumSize(new Dimension(margin+55,20));        
    }

    
    private class BDTopFrame$ResultTableSelectionListener implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent e){
            loadSelectedSetDetailResults();
        }
    }
    
    private class BDTopFrame$MethylResultTableSelectionListener implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent e){
            loadSelectedSeqStrandTabContents();
        }
    }
     

    
    /**
     * Rows 1 and 3 are the only rows that enable the view button. When the table is empty the
     * button keeps whatever state it had, because the check is skipped.
     */
    private class BDTopFrame$ScorpionSelectionListener implements ListSelectionListener {
        // the view button is only enabled for rows 1 and 3
        public void valueChanged(ListSelectionEvent e) {
            if(itsScorpionPanel.getTable().getRowCount() > 0){
                // If no row is selected, getSelectedRow returns -1, so this takes the disable
                // branch.
                if(itsScorpionPanel.getTable().getSelectedRow() == 1 || itsScorpionPanel.getTable().getSelectedRow() == 3){
                    itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
                }else{
                    itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
                }
            }
        }
    }

	// Returns the first results table row whose column 3 holds the given value, or 0 if none does.
	private int getResultTblRowNo(int columnNo) {
		// Zero is also a real row index, so a caller cannot tell "found in row 0" from "not
		// found". Either way, row 0 is what gets selected.
		int			nRet = 0;
		for (int i = 0; i < itsMethyLightResultsPanel.getTable().getRowCount(); i++) {
			// Column 3 is read as text and parsed, so a non-integer cell throws
			// NumberFormatException. The loop stops at the first match, so duplicate values
			// resolve to the lowest row.
			if (columnNo == Integer.parseInt((itsMethyLightResultsPanel.getTable().getModel().getValueAt(i, 3).toString()))) {
				nRet = i;
				break;
			}
		}
	return nRet;
	}
	
	/*
	 * Supplied parameter keepCurrent selects between the Alt MethyLight row (true)
	 * and the old MethyLight row (false).
	 * 
	 * Supplied parameter preferAlt is set when we want to select Alt Methylight always, no
	 * questions asked.
	 * */
	public void updateMethyLightResultTableSelection(boolean keepCurrent, boolean preferAlt) {
		// With an empty table, setRowSelectionInterval would throw, so nothing is selected and the
		// current selection is kept.
		if (itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
			if (preferAlt)
			{
				// preferAlt overrides keepCurrent. The value 2 in column 3 marks the row this path
				// and the keepCurrent path both select.
				int nRow = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(nRow, nRow);
			} else if (!keepCurrent) // Old Methy
			{
				// The value 3 in column 3 marks the row chosen when keepCurrent is false.
				int nRow = getResultTblRowNo(3);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(nRow, nRow);
			} else {
				int nRow = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(nRow, nRow);

			}
		}
	}

	/**
	 * Creates mode menu.
	 * ------------------------------------------------
	 * Assays
	 *	 Beacon
	 *	 FRET
	 *	 MethyLight
	 *	 Scorpion
	 *	 SYBR Green
	 *	 TaqMan
	 * ------------------------------------------------
	 */
	protected void  createModeMenu()
	{
		PMenu modeMenu = new PMenu(MenuBundle.getValue("ASSAYS_MENU"));
		modeMenu.setMnemonic(KeyEvent.VK_Y);

		itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
		itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
		itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
		itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
		itsMethyLightModeRItem = new PRadioButtonMenuItem(itsMethyLightModeAction);
		itsScorpionModeRItem = new PRadioButtonMenuItem(itsScorpionModeAction);
		itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);

		// Each mnemonic is distinct within the Assays menu so keyboard selection is unambiguous.
		// Scorpion uses P because S is taken by SYBR Green.
		itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
		itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
		itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
		itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
		itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
		itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
		itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);

		// Grouping makes the listed radio items mutually exclusive, so choosing one clears the
		// others.
		ButtonGroup aGroup = new ButtonGroup();
		aGroup.add(itsBeaconModeRItem);
		aGroup.add(itsTaqManModeRItem);
		aGroup.add(itsFRETModeRItem);
		aGroup.add(itsSYBRGreenRItem);
		aGroup.add(itsMethyLightModeRItem);
		aGroup.add(itsScorpionModeRItem);

		// Select the item of the current application mode
		switch( itsApp.getAppMode() )
		{
			case 0 :
				itsBeaconModeRItem.setSelected(true);
				break;
			case 1 :
				itsTaqManModeRItem.setSelected(true);
				break;
			case 4 :
				itsFRETModeRItem.setSelected(true);
				break;
			case 5:
				itsSYBRGreenRItem.setSelected(true);
				break;
			case 8 :
				itsMethyLightModeRItem.setSelected(true);
				break;
			case 10 :
				itsScorpionModeRItem.setSelected(true);
				break;
		}     

		// Display order is alphabetical and independent of creation order and group order.
		modeMenu.add(itsBeaconModeRItem);
		
		modeMenu.add(itsFRETModeRItem);
		modeMenu.add(itsMethyLightModeRItem);
		modeMenu.add(itsScorpionModeRItem);
		
		modeMenu.add(itsSYBRGreenRItem);
		modeMenu.add(itsTaqManModeRItem);
		
		// Insert the mode menu before the menu at index 6
		PMenu tempMenu = (PMenu)itsMenuBar.getMenu(6);
		itsMenuBar.remove(tempMenu);
		itsMenuBar.add(modeMenu);
		itsMenuBar.add(tempMenu);
		
	}


	/**
	 * This rebinds popup items of panels that must already exist, so every panel field must be
	 * non-null before this runs. Each call appends separators and items, so calling it twice would
	 * duplicate entries.
	 */
	private void updatePanelsPopupMenu()
	{
		updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
		updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
		updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
		updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);		
		updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
		updateSYBRPrimerPanelsPopupMenu(); 
		// Tabs 0 and 1 of the MethyLight tabbed panel each get their own popup update.
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));

		//Update BeaconPanel PopupMenu
		MenuElement[] beaconProbePopupMenu =
				itsBeaconPanel.getPopupenu().getSubElements();

		( (JMenuItem)beaconProbePopupMenu[0] ).setAction(itsCopyBeacon);
		( (JMenuItem)beaconProbePopupMenu[0] ).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
		( (JMenuItem)beaconProbePopupMenu[0] ).setIcon(null);
		( (JMenuItem)beaconProbePopupMenu[0] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));


		//Update TaqManPanel PopupMenu
		MenuElement[] taqManProbePopupMenu =
				itsTaqManPanel.getPopupenu().getSubElements();

		( (JMenuItem)taqManProbePopupMenu[0] ).setAction(itsCopyTaqManAction);
		( (JMenuItem)taqManProbePopupMenu[0] ).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
		( (JMenuItem)taqManProbePopupMenu[0] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));


		//Update FRETPanel PopupMenu
		MenuElement[] fRETProbePopupMenu =
				itsFRETPanel.getPopupenu().getSubElements();

		( (JMenuItem)fRETProbePopupMenu[0] ).setAction(itsCopyFRETAction);
		( (JMenuItem)fRETProbePopupMenu[0] ).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
		( (JMenuItem)fRETProbePopupMenu[0] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		//Update ScorpionBeaconPanel PopupMenu
		MenuElement[] scorpionProbePopupMenu =
				itsScorpionPanel.getPopupenu().getSubElements();

		((JMenuItem)scorpionProbePopupMenu[0]).setAction(itsCopyScorpBeaconAction);
		((JMenuItem)scorpionProbePopupMenu[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
		((JMenuItem)scorpionProbePopupMenu[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		// This fetches the same popup a second time; entry 1 gets the Scorpion copy action while
		// entry 0 keeps the probe copy. The popup therefore needs at least two entries.
		MenuElement[] scorpionPopupMenu =
				itsScorpionPanel.getPopupenu().getSubElements();

		( (JMenuItem)scorpionPopupMenu[1] ).setAction(itsCopyScorpionAction);
		( (JMenuItem)scorpionPopupMenu[1] ).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
		( (JMenuItem)scorpionPopupMenu[1] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));


		//Update AlphaProbePanel PopupMenu
		MenuElement[] alphaProbePopupMenu =
				itsAlphaProbePanel.getPopupenu().getSubElements();

		( (JMenuItem)alphaProbePopupMenu[0] ).setAction(itsCopyAlphaProbeAction);
		( (JMenuItem)alphaProbePopupMenu[0] ).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));


		// A leading space separates the suffix from the label it is appended to, e.g. "<primer
		// label> <all label>".
		String allMenu = " "+MenuBundle.getValue("ALL_STRUCT_MENU");

		//Update BeaconPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allBeaconStructMenu_PR = new JMenuItem(itsPrimerSecStructAction);
		allBeaconStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allBeaconMenu_PR = new JMenuItem(itsAltPrimerAction);
		allBeaconMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		// The separator keeps the appended items apart from the popup's existing entries. The
		// "all" item is added before the structure item.
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(allBeaconMenu_PR);
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(allBeaconStructMenu_PR);


		JMenuItem allBeaconStructMenu_PB = new JMenuItem(itsBeaconSecStructAction);
		allBeaconStructMenu_PB.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT")+allMenu);

		JMenuItem allBeaconMenu_PB = new JMenuItem(itsAltBeaconAction);
		allBeaconMenu_PB.setText(MenuBundle.getValue("ALL_BEACON_BTN"));

		itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(allBeaconMenu_PB);
		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(allBeaconStructMenu_PB);

		//Update TaqManPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allTaqManStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allTaqManStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allTaqManMenu_PR = new JMenuItem(itsAltPrimerAction);
		allTaqManMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(allTaqManMenu_PR);
		itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(allTaqManStructMenu_PR);


		JMenuItem allTaqManStructMenu_PB = new JMenuItem(itsTaqManSecStructAction);
		allTaqManStructMenu_PB.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT")+allMenu);

		JMenuItem allTaqManMenu_PB = new JMenuItem(itsAltTaqManAction);
		allTaqManMenu_PB.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));

		itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsTaqManAssayPnl.getProbePanel().getPopupenu().add(allTaqManMenu_PB);
		itsTaqManAssayPnl.getProbePanel().getPopupenu().add(allTaqManStructMenu_PB);



		//Update ScorpionBeaconPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allScorpionStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allScorpionStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allScorpionMenu_PR = new JMenuItem(itsAltPrimerAction);
		allScorpionMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		// Only the structure item is added to the Scorpion primer popup; allScorpionMenu_PR is
		// created and labelled above but attached nowhere in this method.
		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(allScorpionStructMenu_PR);


		JMenuItem allScorpionStructMenu_PB = new JMenuItem(itsScorpBeaconSecStructAction);
		allScorpionStructMenu_PB.setText(MenuBundle.getValue("ALLSTRUCT_PROBE")+allMenu);

		JMenuItem allScorpionMenu_PB = new JMenuItem(itsAltScorpionAction);
		allScorpionMenu_PB.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));

		itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(allScorpionMenu_PB);
		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(allScorpionStructMenu_PB);


		//Update AlphaPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allAlphaStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allAlphaStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allAlphaMenu_PR = new JMenuItem(itsAltPrimerAction);
		allAlphaMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(allAlphaMenu_PR);
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(allAlphaStructMenu_PR);

		JMenuItem allAlphaProbeStructMenu_PB = new JMenuItem(itsAlphaProbeSecStructAction);
		allAlphaProbeStructMenu_PB.setText(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT")+allMenu);

		JMenuItem allAlphaProbeMenu_PB = new JMenuItem(itsAltAlphaProbeAction);
		// This item reuses the TaqMan "all" label key for the AlphaScreen probe action.
		allAlphaProbeMenu_PB.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));

		itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(allAlphaProbeMenu_PB);
		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(allAlphaProbeStructMenu_PB);


		//Update FRETPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allFRETStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allFRETStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allFRETMenu_PR = new JMenuItem(itsAltPrimerAction);
		allFRETMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(allFRETMenu_PR);
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(allFRETStructMenu_PR);


		JMenuItem allFRETStructMenu_PB = new JMenuItem(itsFRETSecStructAction);
		allFRETStructMenu_PB.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT")+allMenu);

		JMenuItem allFRETMenu_PB = new JMenuItem(itsAltFRETAction);
		allFRETMenu_PB.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));

		itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsFRETAssayPnl.getProbePanel().getPopupenu().add(allFRETMenu_PB);
		itsFRETAssayPnl.getProbePanel().getPopupenu().add(allFRETStructMenu_PB);


		//Update SYBRGreenPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allSYBRStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allSYBRStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allSYBRMenu_PR = new JMenuItem(itsAltPrimerAction);
		allSYBRMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		// The SYBR panel has a single popup rather than separate primer and probe panels, so only
		// the primer pair is appended.
		itsSYBRPanel.getPopupenu().addSeparator();
		itsSYBRPanel.getPopupenu().add(allSYBRMenu_PR);
		itsSYBRPanel.getPopupenu().add(allSYBRStructMenu_PR);
	}

    /**
     * Binds this frame's actions to the buttons on the blast, assay, multiplex, SYBR and feature
     * panels. All of those panels must already exist, because every field used here is
     * dereferenced without a null check.
     */
    private void setActionToPanels()
    {
        itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
        itsBlastPanel.getBlastDetailBtn().setIcon(null);
        itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);

        itsFeatureManager.setAction();
        itsCpGIslandManager.setAction();  //cpg island action

        // Every alternate button is sized from the preferred size of this throwaway button, which
        // is labelled with the TaqMan text plus a trailing space, so all alternate buttons share
        // one width whatever their own label.
        JButton dummy_btn = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") + " ");
        Dimension btn_dim = dummy_btn.getPreferredSize();

        JButton allPrimerBtn;
        JButton allProbeBtn;

        allPrimerBtn = itsBeaconAssayPnl.getAltPrimerBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsBeaconAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltBeaconAction);
        allProbeBtn.setRequestFocusEnabled(false);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALL_BEACON_BTN"), java.awt.event.KeyEvent.VK_B, btn_dim);
        // Removes the first component of the beacon button panel after its buttons are rewired.
        // The index is positional, so changing the layout of AssayPanel's button panel changes
        // what gets dropped here.
        itsBeaconAssayPnl.getBtnPanel().remove(0);

        allPrimerBtn = itsTaqManAssayPnl.getAltPrimerBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsTaqManAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltTaqManAction);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALL_TAQMAN_BTN"), java.awt.event.KeyEvent.VK_M, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);
        itsTaqManAssayPnl.getBtnPanel().remove(0);

        //Methylight panel
        AssayPanel methyReactionAssayPnl;
        AssayPanel methyInducedCAssayPnl;

        // Tab 0 and tab 1 of the MethyLight tabbed panel are wired the same way, each with its
        // first button panel component removed.
        methyReactionAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0);
        getMethylPanelAlternateButtons(methyReactionAssayPnl);
        methyReactionAssayPnl.getBtnPanel().remove(0);

        methyInducedCAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1);
        getMethylPanelAlternateButtons(methyInducedCAssayPnl);
        methyInducedCAssayPnl.getBtnPanel().remove(0);

        allProbeBtn = itsScorpionAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltScorpionAction);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALL_SCORPION_BTN"), java.awt.event.KeyEvent.VK_S, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsScorpionAssayPnl.getViewScorpionBtn();
        allProbeBtn.setAction(itsViewScorpionAction);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("VIEW_SCORPION_BTN"), java.awt.event.KeyEvent.VK_V, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);
        // The scorpion panel removes index 1 instead of index 0, which differs from the other
        // assay panels.
        itsScorpionAssayPnl.getBtnPanel().remove(1);

        allProbeBtn = itsMuxOligoPanel.getAllSetBtn();
        allProbeBtn.setAction(itsAltTaqManMuxSetAction);
        // This shares VK_M with the TaqMan probe button; they sit on different panels.
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALT_MULTIPLEX_BTN"), java.awt.event.KeyEvent.VK_M, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);

        allPrimerBtn = itsFRETAssayPnl.getAltPrimerBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsFRETAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltFRETAction);
        setButtonProperties(allProbeBtn, BDMenuBundle.getValue("ALL_FRET_BTN"), java.awt.event.KeyEvent.VK_R, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);
        itsFRETAssayPnl.getBtnPanel().remove(0);

        // The SYBR alternate button is not made focus-unrequestable, unlike the other alternate
        // buttons.
        allPrimerBtn = itsSYBRPanel.getAlternateBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);

        allPrimerBtn = itsSYBRPanel.getSecStructBtn();
        allPrimerBtn.setAction(itsPrimerSecStructAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), java.awt.event.KeyEvent.VK_S, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        // Index 0 and index 1 use the same selected SNP image; index 2 is the intermediate image.
        // The order is what setImageArr receives.
        Icon[] icons = {new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
                        new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
                        new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif"))};

        itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
        itsFeatureManager.getOverLookSnpBtn().setImageArr(icons);
    }

    /**
     *    Creates and initializes the pop-up menu for the sequence view panel.
     */
    private void createSeqPopupMenu()
    {
        ImageIcon copyIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    	// The popup menu is read from the current itsSeqViewPanel before it may be swapped below,
    	// so the SYBR or MethyLight panel ends up sharing the same menu instance rather than
    	// starting with an empty one.
    	JPopupMenu seqPopupMenu;
    	seqPopupMenu = itsSeqViewPanel.getPopupenu();
    	// App mode 5 switches itsSeqViewPanel to the SYBR view and mode 8 to the MethyLight view;
    	// any other mode keeps the current panel. This reassignment is lasting, so later methods
    	// that read itsSeqViewPanel see the swapped panel.
    	if(itsApp.getAppMode() == 5)
    	{
    		itsSeqViewPanel = itsSYBRSeqViewPanel;
    	}
    	else
    	{
    		if(itsApp.getAppMode() == 8)
        		itsSeqViewPanel = itsMethyLightSeqViewPanel;
    	}
    	itsSeqViewPanel.setPopupenu(seqPopupMenu);
    	// The status panel is given the same menu object, so items added below appear in both
    	// places.
    	itsSearchStatusPanel.setPopupenu(seqPopupMenu);

        PMenuItem tempMenuItem;
        tempMenuItem = new PMenuItem(itsSelectAllAction);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
        seqPopupMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsDeleteSequenceAction);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        seqPopupMenu.add(tempMenuItem);

        seqPopupMenu.addSeparator();
        tempMenuItem = new PMenuItem(itsFindAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_F);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
        seqPopupMenu.add(tempMenuItem);
    }

    /**
     * Appends the blast submenu, the template secondary structure search and the SNP submenu to
     * the shared sequence popup. Which items appear depends on the app mode.
     */
    private void createOtherPopupMenuItems()
    {
        ImageIcon iconClose = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        // Reads the menu through itsSeqViewPanel, which createSeqPopupMenu may already have
        // swapped; both panels hold the same menu, so items are appended after the ones added
        // there.
        JPopupMenu seqPopupMenu = itsSeqViewPanel.getPopupenu();

        seqPopupMenu.addSeparator();

        PMenu blastPopupMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastPopupMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastPopupMenu.setMnemonic(KeyEvent.VK_B);

        PMenuItem blastMenuItem;

        // In MethyLight mode (8) the sequence search item runs the converted strand blast instead
        // of the advanced blast; both keep the same mnemonic and Ctrl+Alt+S accelerator, so
        // exactly one of them is added.
        if(itsApp.getAppMode() != 8)
        {
        	blastMenuItem = new PMenuItem(itsAdvanceBlastAction);
        	blastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
        	setMenuItemProps(blastMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	blastPopupMenu.add(blastMenuItem);
        }
        else
        {
        	blastMenuItem = new PMenuItem(itsConvertedStrandBlastAction);
        	blastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
        	setMenuItemProps(blastMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	blastPopupMenu.add(blastMenuItem);
        }

        blastMenuItem = new PMenuItem(itsPPairBlastAction);
        // The mnemonic is P but the accelerator is Ctrl+Alt+M.
        setMenuItemProps(blastMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        blastPopupMenu.add(blastMenuItem);

        blastMenuItem = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(blastMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        blastPopupMenu.add(blastMenuItem);

        // probe blast item depends on the assay type
        switch(itsApp.getAppMode())
        {
            case 0:
              blastMenuItem = new PMenuItem(itsBeaconProbeBlastAction);
              setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              blastPopupMenu.add(blastMenuItem);
              break;
            case 1:
              blastMenuItem = new PMenuItem(itsTaqManProbeBlastAction);
              setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              blastPopupMenu.add(blastMenuItem);
              break;
            case 4:
              blastMenuItem = new PMenuItem(itsFRETProbeBlastAction);
              setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              blastPopupMenu.add(blastMenuItem);
              break;
           	case 8:

           		blastMenuItem = new PMenuItem(itsMethyLightProbeBlastAction);
           		setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              	blastPopupMenu.add(blastMenuItem);
              	break;
            case 10:

           		blastMenuItem = new PMenuItem(itsScorpionBlastAction);
           		setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              	blastPopupMenu.add(blastMenuItem);
              	break;
        }

        seqPopupMenu.add(blastPopupMenu);

        PMenuItem searchMenuItem = new PMenuItem(itsTempSecStructSearchAction);
        searchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
        seqPopupMenu.add(searchMenuItem);

        // MethyLight mode leaves out this separator because the SNP submenu that would follow it
        // is not added in that mode either.
        if(itsApp.getAppMode() != 8)
    	{
        	seqPopupMenu.addSeparator();
        }

        // The SNP submenu is always built, but it is attached only when the mode is not 8.
        PMenu SNPMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
        SNPMenu.setIcon(iconClose);
        PMenuItem tempMenuItem;

        tempMenuItem = new PMenuItem(itsAddSNPAction);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        SNPMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsDeleteSNPAction);
        tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        SNPMenu.add(tempMenuItem);

        
        if(itsApp.getAppMode() != 8)
    	{
        seqPopupMenu.add(SNPMenu);
    	}
      }

    /**
     * Adds the new, open, save, close, export and print entries to itsFileMenu in that order, then
     * refreshes the history items, which come after them.
     */
    public void createFileMenu()
    {
    	ImageIcon iconClose = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        PMenu newMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
        newMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        newMenu.setMnemonic(KeyEvent.VK_N);
        PMenuItem newMenuItem = new PMenuItem(itsNewProjectAction);
        setMenuItemProps(newMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));

        newMenu.add(newMenuItem);
        newMenuItem = new PMenuItem(itsAddTxSeqAction);
        setMenuItemProps(newMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
        newMenu.add(newMenuItem);
        itsFileMenu.add(newMenu);
        
        PMenu openMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        openMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        openMenu.setMnemonic(KeyEvent.VK_O);
        PMenuItem openMenuItem = new PMenuItem(itsOpenProjectAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        openMenu.add(openMenuItem);

        PMenu loadSeqSubMenu =  new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
        loadSeqSubMenu.setMnemonic(KeyEvent.VK_S);
        loadSeqSubMenu.setIcon(iconClose);
        openMenuItem = new PMenuItem(itsLoadLocalSeqAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
        loadSeqSubMenu.add(openMenuItem);

        openMenuItem = new PMenuItem(itsLoadGBSeqAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK));
        loadSeqSubMenu.add(openMenuItem);

        openMenuItem = new PMenuItem(itsDBSnpAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));
        loadSeqSubMenu.add(openMenuItem);

        openMenu.add(loadSeqSubMenu);
        itsFileMenu.add(openMenu);
        
        PMenuItem item;
       
        item = new PMenuItem(itsSaveAsPrjAction);
        item.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
        item.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        item.setMnemonic(KeyEvent.VK_P);
        itsFileMenu.add(item);
        
        item = new PMenuItem(itsSaveSeqAction);
        item.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        item.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
        item.setMnemonic(KeyEvent.VK_Q);
        itsFileMenu.add(item);
        
        item = new PMenuItem(itsCloseProjectAction);
        item.setMnemonic(KeyEvent.VK_C);
        item.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
        itsFileMenu.add(item);
        
        addExportMenuitemsToMenu(itsFileMenu);
        addPrintMenuitemsToMenu(itsFileMenu);
        // This runs last, so the history entries follow the print items.
        updateHistoryMenuItems();
    }

    /**
     * Builds the Edit menu for the current app mode. The copy submenu depends on the mode and, in
     * TaqMan mode, on the selected tab, so it has to be rebuilt whenever either one changes.
     */
    protected void createEditMenu(PMenu editMenu)
    {
    	ImageIcon copyIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
    	PMenu copyMenu;

    	// TaqMan mode with the multiplex tab selected
    	if(itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == 2)
        {
    		copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
    		copyMenu.setMnemonic(KeyEvent.VK_C);
    		copyMenu.setIcon(copyIcon);

    		PMenuItem tempMenuItem;

    		tempMenuItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	tempMenuItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	copyMenu.addSeparator();
        }
        else
    	{
    		copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
    		copyMenu.setMnemonic(KeyEvent.VK_C);
    		copyMenu.setIcon(copyIcon);

    		PMenuItem tempMenuItem;

    		tempMenuItem = new PMenuItem(itsCopySense);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	tempMenuItem = new PMenuItem(itsCopyAntisense);
        	// The mnemonic is R while the accelerator is Ctrl+Shift+A.
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	copyMenu.addSeparator();
    	}

    	switch(itsApp.getAppMode())
        {
    		//__________________________________________________________________________
            case 0:
              PMenuItem menuItem = new PMenuItem(itsCopyBeacon);
              setMenuItemProps(menuItem,KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
              copyMenu.add(menuItem);
              break;
          	//_________________________________________________________________________
            case 1:

           	  // This tab test must match the one above so that the probe copy entries belong to
           	  // the same assay as the primer entries.
           	  if(itsSeqInfoTabPane.getSelectedIndex() != 2)
           	  {
           		  menuItem =  new PMenuItem(itsCopyTaqManAction);
           		  setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		  copyMenu.add(menuItem);
           	  }
           	  else
           	  {
           		  menuItem =  new PMenuItem(itsTaqManMuxProbeCopyAction);
           		  setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		  copyMenu.add(menuItem);

           		  copyMenu.addSeparator();
           		  // Copy-all has no accelerator or mnemonic.
           		  menuItem =  new PMenuItem(itsTaqManMuxCopyAllAction);
           		  copyMenu.add(menuItem);
           	  }
           	  break;
           	//_________________________________________________________________________
           	case 4:
           		menuItem =  new PMenuItem(itsCopyFRETAction);
           		setMenuItemProps(menuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);
           		break;
           	//_________________________________________________________________________
           	case 8:
           		menuItem =  new PMenuItem(itsCopyMethyLightAction);
           		setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);

           		break;
           	//_________________________________________________________________________
           	case 10:
           		menuItem =  new PMenuItem(itsCopyScorpBeaconAction);
           		setMenuItemProps(menuItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);
           		menuItem =  new PMenuItem(itsCopyScorpionAction);
           		// The mnemonic is S but the accelerator is Ctrl+Shift+T, the same key the TaqMan
           		// and MethyLight probe copies use in their own modes.
           		setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);

           		break;
           	//_________________________________________________________________________
            default: ;
        }
        editMenu.add(copyMenu);

        editMenu.addSeparator();

        PMenuItem tempMenuItem;
        tempMenuItem = new PMenuItem(itsSelectAllAction);

        setMenuItemProps(tempMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
        editMenu.add(tempMenuItem);

        // TaqMan mode (1) replaces the single delete item with the submenu built by addDeleteMenu.
        if(itsApp.getAppMode() != 1)
        {
        	tempMenuItem = new PMenuItem(itsDeleteSequenceAction);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        	editMenu.add(tempMenuItem);
        }
        else
        {
        	editMenu.add(addDeleteMenu());
        }

        editMenu.addSeparator();
        tempMenuItem = new PMenuItem(itsFindAction);
        setMenuItemProps(tempMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
        editMenu.add(tempMenuItem);
    }

    /**
     * Builds the View menu for the current app mode. Each app-mode switch here must keep the same
     * mode numbers as the others, or the submenus will not match.
     */
    protected void createViewMenu(PMenu viewMenu) {
      // 1. View Sequence
   	  PMenuItem viewSequenceItem = new PMenuItem(itsViewSeqAction);
   	  viewSequenceItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
   	  setMenuItemProps(viewSequenceItem,KeyEvent.VK_Q,KeyStroke.getKeyStroke(KeyEvent.VK_Q,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
   	  viewMenu.add(viewSequenceItem);
      
      // 2. Blast Sequence Detail
   	  viewMenu.add(addBlastDetailSubMenu());

	  // 3. View Template Secondary Details
      PMenuItem viewTempSecStructDetailsItem = new PMenuItem(itsTempSecStructDetailsAction);
      viewTempSecStructDetailsItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
      viewTempSecStructDetailsItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      setMenuItemProps(viewTempSecStructDetailsItem, KeyEvent.VK_T,
              KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      viewMenu.add(viewTempSecStructDetailsItem);

      // Add separator
      viewMenu.addSeparator();

      // 4. Cross-species Detail
     // In case of MethyLight Mode, draw sub-menu for Cross Species 
       if (itsTopframe.getApp().getAppMode() == 8) {
          viewMenu.add(addCrossHomologySubMenu());
        } else {
        PMenuItem viewCrossSpeciesItem = new PMenuItem(itsCrossHomologyAction);
        viewCrossSpeciesItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(viewCrossSpeciesItem, KeyEvent.VK_H,
                KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        viewMenu.add(viewCrossSpeciesItem);
      }
      
      // Add separator
      viewMenu.addSeparator();
     
      // 5. Multiplexing
      switch(itsApp.getAppMode()) {
	    // Beacon and the other modes each bind their mode-specific multiplex item to Ctrl+Alt+U.
	    // Since only one case runs, the key is not bound twice.
	    case 0:
	      {
            PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
            viewMenu.add(multiplexingItem);

            PMenuItem multiplexBeaconItem = new PMenuItem(itsMultiplexBeaconAction);
            setMenuItemProps(multiplexBeaconItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            viewMenu.add(multiplexBeaconItem);
		    
		    viewMenu.addSeparator();			
	      }	    
		  break;

	    case 1:
	      {
            PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
            viewMenu.add(multiplexingItem);
			
  		    PMenuItem multiplexTaqItem = new PMenuItem(itsMultiplexTaqAction);
		    setMenuItemProps(multiplexTaqItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		    /* Assign Multiplex TaqMan menu text. */
		    multiplexTaqItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
		    viewMenu.add(multiplexTaqItem);
		    
		    viewMenu.addSeparator();			
	      }	    
		  break;

	    case 4:
	      {
            PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
            viewMenu.add(multiplexingItem);
			
  		    PMenuItem multiplexFRETItem = new PMenuItem(itsFRETMultiplexAction);
		    setMenuItemProps(multiplexFRETItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		    viewMenu.add(multiplexFRETItem);
		    
		    viewMenu.addSeparator();			
	      }	    
		  break;

	    case 8:
	      {
	        PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
	        setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	        viewMenu.add(multiplexingItem);
			
	  		PMenuItem multiplexMethyLightItem = new PMenuItem(itsMethyLightMultiplexAction);
	  		/* Assign Multiplexing MethyLightTaqMan menu text. */
	  		multiplexMethyLightItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
			setMenuItemProps(multiplexMethyLightItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			viewMenu.add(multiplexMethyLightItem);
			viewMenu.addSeparator();			
	      }	    
	      break;

	    case 10:
	      {
	        PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
	        setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	        viewMenu.add(multiplexingItem);
			
	  		PMenuItem multiplexScorpionItem = new PMenuItem(itsScorpionMultiplexAction);
	  		/* Assign Multiplexing Scorpion menu text. */
	  		multiplexScorpionItem.setText(MenuBundle.getValue("MUX_SCORPION"));
			setMenuItemProps(multiplexScorpionItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			viewMenu.add(multiplexScorpionItem);

			viewMenu.addSeparator();			
	      }	    
	      break;
        
      default:
        break;
      }

      PMenu altResultSubMenu = null;
      // Alternates sub-menu
      if (itsApp.getAppMode() != 10) {
	    altResultSubMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        altResultSubMenu.setMnemonic(KeyEvent.VK_A);
		altResultSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        viewMenu.add(altResultSubMenu);
		
        PMenuItem altPrimersMenuItem = new PMenuItem(itsAltPrimerAction);
        altPrimersMenuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));          
        altPrimersMenuItem.setMnemonic(KeyEvent.VK_P);
        altResultSubMenu.add(altPrimersMenuItem);
      }
        
      // Cases 0, 1, 4 and 8 add to altResultSubMenu, which exists only because their mode is not
      // 10. Modes with no case keep just the Alternate Primers item.
      switch(itsApp.getAppMode()) {
	    case 0:
	      {
	    	PMenuItem altBeaconMenuItem = new PMenuItem(itsAltBeaconAction);
			altBeaconMenuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
  		    altBeaconMenuItem.setMnemonic(KeyEvent.VK_B);		
			altResultSubMenu.add(altBeaconMenuItem);
	      }
		  break;

		case 1:
		  {
		    PMenuItem altTaqManMenuItem = new PMenuItem(itsAltTaqManAction);
			altTaqManMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));		  
  		    altTaqManMenuItem.setMnemonic(KeyEvent.VK_T);		
		    altResultSubMenu.add(altTaqManMenuItem);
			
		    altTaqManMenuItem = new PMenuItem(itsAltTaqManMuxSetAction);
			altTaqManMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));		  
  		    altTaqManMenuItem.setMnemonic(KeyEvent.VK_M);		
		    altResultSubMenu.add(altTaqManMenuItem);		  
		  }
		  break;
		  
	    case 4:
	      {
	    	PMenuItem altFRETMenuItem = new PMenuItem(itsAltFRETAction);
			altFRETMenuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
  		    altFRETMenuItem.setMnemonic(KeyEvent.VK_F);		
			altResultSubMenu.add(altFRETMenuItem);
		  }
		  break;
		  
	    case 8:
	      {
	    	PMenuItem altMethyLightMenuItem = new PMenuItem(itsAltMethyLightAction);
			altMethyLightMenuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
  		    altMethyLightMenuItem.setMnemonic(KeyEvent.VK_T);		
			altResultSubMenu.add(altMethyLightMenuItem);
	      }
	      break;

	    case 10:
	      {
	    	PMenuItem altScorpionMenuItem = new PMenuItem(itsAltScorpionAction);
	    	setMenuItemProps(altScorpionMenuItem,KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	    	altScorpionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

			altScorpionMenuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
			// Scorpion has no Alternates submenu, so its alternate item goes directly into the
			// View menu, with its own accelerator and icon.
			viewMenu.add(altScorpionMenuItem);
	      }	    
	      break;
        
      default:
        break;
      }
      
      
	   // View secondary structure menu
      PMenu structureSubMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
  	  structureSubMenu.setMnemonic(KeyEvent.VK_S);
  	  structureSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  viewMenu.add(structureSubMenu);
	  
	  // Tab index 2 is the multiplexing tab
	  if(itsApp.getAppMode()==1 &&
	       itsSeqInfoTabPane.getSelectedIndex() == 2) {
        // All structure (primer)
  	    PMenuItem structurePrimerMenu = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
  	    /* Assign Primer Structure menu text. */
  	    structurePrimerMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
	    structurePrimerMenu.setMnemonic(KeyEvent.VK_P);
  	    structureSubMenu.add(structurePrimerMenu);
	  }
	  else {
        // All structure (primer)
  	    PMenuItem structurePrimerMenu = new PMenuItem(itsPrimerSecStructAction);
	    /* Assign Primer Structure menu text. */
  	    structurePrimerMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
  	    structurePrimerMenu.setMnemonic(KeyEvent.VK_P);
  	    structureSubMenu.add(structurePrimerMenu);
	  }
	  
      switch(itsApp.getAppMode()) {
	    case 0:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsBeaconSecStructAction);
	  	    /* Assign Beacon Probe Structure menu text. */
	    	structureProbeMenu.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_B);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;

	    case 1:
	      {
	    	// This must match the tab test used for the primer item above, so that primer and
	    	// probe structure items either both use the multiplex actions or neither does.
	    	if(itsSeqInfoTabPane.getSelectedIndex() != 2) {
	    		PMenuItem structureProbeMenu = new PMenuItem(itsTaqManSecStructAction);
	  	    	   /* Assign TaqMan Probe Structure menu text. */
	    		structureProbeMenu.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
	  	        structureProbeMenu.setMnemonic(KeyEvent.VK_T);
  	            structureSubMenu.add(structureProbeMenu);
	    	}
	  		else {
		    	PMenuItem structureProbeMenu = new PMenuItem(itsTaqManMuxProbeAllStructAction);
	  	   		/* Assign TaqMan Probe Structure menu text. */
		    	structureProbeMenu.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
	  	        structureProbeMenu.setMnemonic(KeyEvent.VK_T);
	  	        structureSubMenu.add(structureProbeMenu);
	  		}
		  }
		  break;

	    case 4:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsFRETSecStructAction);
	  	    /* Assign FRET Probe Structure menu text. */
	    	structureProbeMenu.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_F);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;
	    case 8:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsMethyLightSecStructAction);
	  	    /* Assign MethyLightTaqMan Probe Structure menu text. */
	    	structureProbeMenu.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_T);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;

	    case 10:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsScorpBeaconSecStructAction);
	  	    /* Assign ScorpionBeacon Probe Structure menu text. */
	    	structureProbeMenu.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_R);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;
        
      default:
        break;
      }
        
      viewMenu.addSeparator();
  
      // These three items are created once and kept in fields. Later rebuilds of the View menu add
      // the same instances again, keeping their mnemonics and accelerators. This guard only checks
      // itsViewSeqMenuItem, so all three are assumed to be set together.
      if(itsViewSeqMenuItem == null) {
  	    itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
        itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
	    itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		
          itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
          itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
          itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

          itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
          itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
          itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      }
      /* The View Sequence menu item is not shown in MethyLight mode */
      if(itsApp.getAppMode() != 8) {
		viewMenu.add(itsViewSeqMenuItem);
	  }
	  viewMenu.add(itsViewHomologyMenuItem);
	  viewMenu.add(itsViewTemplateMenuItem);


      PMenu basesPerBlockMenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
	  basesPerBlockMenu.setMnemonic(KeyEvent.VK_P);
	  basesPerBlockMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  basesPerBlockMenu.add(its3GrpRBtn);
	  basesPerBlockMenu.add(its10GrpRBtn);
	  viewMenu.add(basesPerBlockMenu);

	  PMenu sequenceStrandMenu = new PMenu(BDMenuBundle.getValue("SEQUENCE_STRAND"));
	  sequenceStrandMenu.setMnemonic(KeyEvent.VK_E);
	  sequenceStrandMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  sequenceStrandMenu.add(itsSingleStrndRBtn);
	  sequenceStrandMenu.add(itsDblStrndRBtn);
	  viewMenu.add(sequenceStrandMenu);

	  viewMenu.addSeparator();
	  
	  // The toolbar and status bar items are also created once and reused across rebuilds.
	  if(itsToolBarChkBox == null) {
        itsToolBarChkBox = new PMenuItem(itsToolBarAction);
		itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
	  }
      viewMenu.add(itsToolBarChkBox);
	  
	  if(itsStatusBarChkBox == null) {
        itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
  	    itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
	  }
	  viewMenu.add(itsStatusBarChkBox);
    }

    /**
     * Fills the Analyze menu for the current app mode, then adds the shared BLAST and
     * template-structure entries and moves the menu into menu bar slot 3.
     */
    protected void createAnalyzeMenu(PMenu analyzeMenu) {
		  
	    // Primer/Probe Design sub menu
		switch(itsApp.getAppMode()) {
	      // Beacon mode renames the shared manual-primer and primer-search actions before they are
	      // used. Mode 5 sets them back to the SYBR names. Any mode that uses these actions must
	      // set the names itself, or it will show whatever name was set last.
	      case 0:
	        /* Beacon Design menu names. */
            itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));            
            itsPrimerSearchAction.putValue(Action.NAME,MenuBundle.getValue("BEACON_PRIMER_SEARCH"));

            analyzeMenu.add(addPrimerSearchSubMenu());
            analyzeMenu.add(addManualPrimerSearchSubMenu());
	  	    analyzeMenu.addSeparator();

		    PMenuItem beaconSearchMenuItem = new PMenuItem(itsBeaconSearchAction);
	        setMenuItemProps(beaconSearchMenuItem,KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		    analyzeMenu.add(beaconSearchMenuItem);
			
			beaconSearchMenuItem = new PMenuItem(itsAddManualBeaconAction);
	        setMenuItemProps(beaconSearchMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
  		    analyzeMenu.add(beaconSearchMenuItem);
	        break;
	        
	      case 1:
            analyzeMenu.add(addTaqManSearchSubMenu());
            analyzeMenu.add(addManualTaqManSearchSubMenu());
            analyzeMenu.add(addMuxTaqManSubMenu());
		    break;
	        
		  case 4:
			PMenuItem fRETSearchMenuItem = new PMenuItem(itsFRETSearchAction);
			setMenuItemProps(fRETSearchMenuItem,KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			analyzeMenu.add(fRETSearchMenuItem);

			fRETSearchMenuItem = new PMenuItem(itsFRETEvaluateAction);
			setMenuItemProps(fRETSearchMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			analyzeMenu.add(fRETSearchMenuItem);
	        break;
        
	      case 5:
		    // These names must be set again here, because an earlier Beacon-mode build may have
		    // left Beacon names on the same action objects.
		    itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("MANUAL_PRIMER"));
		    itsPrimerSearchAction.putValue(Action.NAME,MenuBundle.getValue("PRIMER_SEARCH"));
            /* Assign menu icons */
            PMenuItem sybrPrimerItem = new PMenuItem(itsPrimerSearchAction);
            sybrPrimerItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
            setMenuItemProps(sybrPrimerItem,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
            analyzeMenu.add(sybrPrimerItem);
            
			sybrPrimerItem = new PMenuItem(itsAddManualPrimerAction);
            sybrPrimerItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
            setMenuItemProps(sybrPrimerItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			analyzeMenu.add(sybrPrimerItem);
	        break;
        
          case 8:
            PMenuItem cpgSearchMenuItem = new PMenuItem(itsCpGIslandSearchAction);
            setMenuItemProps(cpgSearchMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));  		    
  		    analyzeMenu.add(cpgSearchMenuItem);
        
            PMenuItem methyLightTaqManSearchMenuItem = new PMenuItem(itsMethyLightSearchAction);
            setMenuItemProps(methyLightTaqManSearchMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK));
  		    analyzeMenu.add(methyLightTaqManSearchMenuItem);
        
            PMenuItem manualMethyLightTaqManSearchMenuItem = new PMenuItem(itsManualMethyLightAction);
            setMenuItemProps(manualMethyLightTaqManSearchMenuItem,KeyEvent.VK_V,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));		    
		    analyzeMenu.add(manualMethyLightTaqManSearchMenuItem);
        
	        break;
			
	      case 10:
		    PMenuItem scorpionSearchMenuItem = new PMenuItem(itsScorpionSearchAction);
	        setMenuItemProps(scorpionSearchMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));
	        analyzeMenu.add(scorpionSearchMenuItem);
        
            PMenuItem manualScorpionSearchMenuItem = new PMenuItem(itsManualScorpionAction);
            setMenuItemProps(manualScorpionSearchMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	        analyzeMenu.add(manualScorpionSearchMenuItem);
			break;

	      default:
	        break;
	    }

		/* Add a separator. */
		analyzeMenu.addSeparator();
	        
	    analyzeMenu.add(addBlastSearchSubMenu());

        PMenuItem templateSecondaryStructureMenuItem = new PMenuItem(itsTempSecStructSearchAction);
		setMenuItemProps(templateSecondaryStructureMenuItem,KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
	    analyzeMenu.add(templateSecondaryStructureMenuItem);

	    // Put the analyze menu at menu bar index 3 and re-add the
	    // following menus at their own positions
	    int menuIndex = 3;	    
        // Re-adds every menu from index 3 onward at its own index, but puts analyzeMenu in slot 3,
        // so the analyze menu replaces whatever sat there. The menu count is read again on each
        // pass; remove followed by add at the same index keeps it the same, so the loop visits
        // each slot once.
        for(int i = menuIndex; i<itsMenuBar.getMenuCount();i++) {
          Component comp = itsMenuBar.getComponent(i);
          if (i == menuIndex) {
            // Only slot 3 is swapped. For every later index, comp is the same component that was
            // removed and it goes back to the same position.
            comp = analyzeMenu;
          }
          itsMenuBar.remove(i);
          itsMenuBar.add(comp, i);
        }
    }

    /**
     * Outside MethyLight mode this uses the inherited Tools menu and removes the icon from its
     * first item. This assumes the inherited menu has at least one component and that it is a
     * JMenuItem. MethyLight mode builds its own menu with reaction conditions and a CpG island
     * submenu.
     */
    protected void createToolsMenu(PMenu toolsMenu) {
      if(itsTopframe.getApp().getAppMode() != 8) {
        super.createToolsMenu(toolsMenu);      
	    ((JMenuItem)toolsMenu.getMenuComponent(0)).setIcon(null);
	  }
	  else {
	    PMenuItem menuItem = new PMenuItem(itsReactionConditionAction);
        menuItem.setMnemonic(KeyEvent.VK_R);
		toolsMenu.add(menuItem);

	    toolsMenu.addSeparator();
   
	    PMenu cpgMenu = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
		cpgMenu.setMnemonic(KeyEvent.VK_N);
	    PMenuItem menuItem1 = new PMenuItem(itsManualCpGIslandAction);	    
	    setMenuItemProps(menuItem1,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    	// This replaces the mnemonic N given by setMenuItemProps, so the item is reached by A
    	// inside its submenu while keeping its Shift+Ctrl+N accelerator.
    	menuItem1.setMnemonic(KeyEvent.VK_A);
		cpgMenu.add(menuItem1);
	    
	    PMenuItem menuItem2 = new PMenuItem(itsDeleteCpGIslandAction);	    
	    setMenuItemProps(menuItem2,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	    cpgMenu.add(menuItem2);
	    
		toolsMenu.add(cpgMenu);
	  }
    }

    /**
     * Builds the BLAST detail submenu: sequence, primer, amplicon, and one probe item for the
     * current mode. In mode 8 the submenu comes from addBlastDetailMethyLightModeSubMenu instead,
     * and the steps below add nothing to it.
     */
    private PMenu addBlastDetailSubMenu() {
      
	  PMenu blastDetailSubM = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
	  blastDetailSubM.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));	  
      blastDetailSubM.setMnemonic(KeyEvent.VK_B);

      // Sequence sub-menu
    	if(itsTopframe.getApp().getAppMode() != 8) {
          PMenuItem blastDetailSequenceItem = new PMenuItem(itsBlastDetailSequence);
          setMenuItemProps(blastDetailSequenceItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
          blastDetailSubM.add(blastDetailSequenceItem);
		} else {
    	  // In MethyLight mode the submenu built above is thrown away and replaced by the one this
    	  // helper returns. The title, icon and mnemonic set above therefore do not apply in mode
    	  // 8.
    	  blastDetailSubM = addBlastDetailMethyLightModeSubMenu();
    	}

      // Primer sub-menu
	  PMenuItem blastDetailPrimerItem  = new PMenuItem();
	  PMenuItem blastDetailAmpliconItem = new PMenuItem();
	  PMenuItem blastDetailProbeItem = new PMenuItem();

	  if(itsApp.getAppMode() != 8) {
	    blastDetailPrimerItem = new PMenuItem(itsBlastDetailPrimer);
        setMenuItemProps(blastDetailPrimerItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	
        blastDetailAmpliconItem = new PMenuItem(itsBlastDetailAmplicon);
  	    setMenuItemProps(blastDetailAmpliconItem,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

        blastDetailProbeItem = new PMenuItem(itsBlastDetailProbe);
	    setMenuItemProps(blastDetailProbeItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));  		
        blastDetailSubM.add(blastDetailPrimerItem);
		blastDetailSubM.add(blastDetailAmpliconItem);
	  }

	  /* Blast Hit Probe sub-menus */	  
	  PMenuItem blastDetailBeaconProbeItem = new PMenuItem(itsBlastDetailBeaconProbe);
	  blastDetailBeaconProbeItem.setMnemonic(KeyEvent.VK_R);

	  PMenuItem blastDetailTaqManProbeItem = new PMenuItem(itsBlastDetailTaqManProbe);	  
	  blastDetailTaqManProbeItem.setMnemonic(KeyEvent.VK_R);
	  
	  PMenuItem blastDetailFRETProbeItem = new PMenuItem(itsBlastDetailFRETProbe);	  
	  blastDetailFRETProbeItem.setMnemonic(KeyEvent.VK_R);
	  
	  // This reassigns blastDetailProbeItem, so the generic probe item built in the block above is
	  // never added to the menu. The switch below has no case 8, so this MethyLight probe item is
	  // not added either.
	  blastDetailProbeItem = new PMenuItem(itsBlastDetailMethyLightProbe);	  
	  blastDetailProbeItem.setMnemonic(KeyEvent.VK_R);

	  PMenuItem blastDetailScorpionProbeItem = new PMenuItem(itsBlastDetailScorpionProbe);	  
	  blastDetailScorpionProbeItem.setMnemonic(KeyEvent.VK_R);	  
	  	  
      // Only one probe item is added, chosen by app mode. Modes 5, 8 and any mode without a case
      // add no probe entry here.
      switch(itsApp.getAppMode()) {
	    case 0:
			setMenuItemProps(blastDetailBeaconProbeItem, KeyEvent.VK_R,
					                KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailBeaconProbeItem);
			break;

	    case 1:
			setMenuItemProps(blastDetailTaqManProbeItem, KeyEvent.VK_R,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailTaqManProbeItem);
	        break;
			
	    case 4:
			setMenuItemProps(blastDetailFRETProbeItem,KeyEvent.VK_R,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailFRETProbeItem);
		    break;
			
	    case 10:
			setMenuItemProps(blastDetailScorpionProbeItem,KeyEvent.VK_R,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailScorpionProbeItem);
		    break;
			
	    default:
	    	break;
	  }
	  return blastDetailSubM;
	}
	
	/**
	 * Builds the BLAST detail submenu as three treatment groups (methylated, unmethylated,
	 * untreated), each split into sense and antisense strands. Each strand offers the same four
	 * result views: sequence, primer, amplicon and MethyLight probe. That gives 3 x 2 x 4 = 24
	 * items, one per blast-detail action field.
	 */
	private PMenu addBlastDetailMethyLightModeSubMenu()
	{
		PMenu paBlastDetailSubMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
		paBlastDetailSubMenu.setIcon((new ImageIcon(itsImageLoader.getResource("images/Close.gif"))));
		// A mnemonic only has to be unique among its siblings. That is why L/U/T, S/A and Q/P/C/R
		// can repeat at each level without clashing.
		paBlastDetailSubMenu.setMnemonic(KeyEvent.VK_B);
		
		//..(a) methylated strand sub menu
		PMenu paMethyl = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
		paMethyl.setMnemonic(KeyEvent.VK_L); 
		
		//..(b) unmethylated strand 
		PMenu paUnmethyl = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
		paUnmethyl.setMnemonic(KeyEvent.VK_U); 
		
		//..(c) untreated strand 
		PMenu paUntreated = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
		paUntreated.setMnemonic(KeyEvent.VK_T); 
		
		//..
		//..(a) methylated sub- submenu
		//....(1)
		PMenu paMSubSubMenu = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
		paMSubSubMenu.setMnemonic(KeyEvent.VK_S); 
		
		// Every strand submenu uses the same Q/P/C/R letters in the same order, so one key
		// sequence reaches the same view on any strand. Keep the set in step if one is changed.
		PMenuItem paMSenseBlastDetailSequence = new PMenuItem(itsMSenseBlastDetailSequence);
		paMSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paMSenseBlastDetailPrimer = new PMenuItem(itsMSenseBlastDetailPrimer);
		paMSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paMSenseBlastDetailAmplicon = new PMenuItem(itsMSenseBlastDetailAmplicon);
		paMSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paMSenseBlastDetailMethyLightProbe = new PMenuItem(itsMSenseBlastDetailMethyLightProbe);
		paMSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paMSubSubMenu.add(paMSenseBlastDetailSequence);
		paMSubSubMenu.add(paMSenseBlastDetailPrimer);
		paMSubSubMenu.add(paMSenseBlastDetailAmplicon);
		paMSubSubMenu.add(paMSenseBlastDetailMethyLightProbe);
		
		//....(2)
		PMenu paMASubSubMenu = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
		paMASubSubMenu.setMnemonic(KeyEvent.VK_A); 
		
		PMenuItem paMAntiSenseBlastDetailSequence = new PMenuItem(itsMAntiSenseBlastDetailSequence);
		paMAntiSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paMAntiSenseBlastDetailPrimer = new PMenuItem(itsMAntiSenseBlastDetailPrimer);
		paMAntiSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paMAntiSenseBlastDetailAmplicon = new PMenuItem(itsMAntiSenseBlastDetailAmplicon);
		paMAntiSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paMAntiSenseBlastDetailMethyLightProbe = new PMenuItem(itsMAntiSenseBlastDetailMethyLightProbe);
		paMAntiSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paMASubSubMenu.add(paMAntiSenseBlastDetailSequence);
		paMASubSubMenu.add(paMAntiSenseBlastDetailPrimer);
		paMASubSubMenu.add(paMAntiSenseBlastDetailAmplicon);
		paMASubSubMenu.add(paMAntiSenseBlastDetailMethyLightProbe);
					
		// Sense is added before antisense, in the same order as the S and A mnemonics, in all
		// three groups.
		paMethyl.add(paMSubSubMenu);
		paMethyl.add(paMASubSubMenu);
		
		
		//..(b) unmethylated sub- submenu
		//....(1)
		PMenu paUMSubSubMenu = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
		paUMSubSubMenu.setMnemonic(KeyEvent.VK_S);
		
		PMenuItem paUMSenseBlastDetailSequence = new PMenuItem(itsUMSenseBlastDetailSequence);
		paUMSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUMSenseBlastDetailPrimer = new PMenuItem(itsUMSenseBlastDetailPrimer);
		paUMSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUMSenseBlastDetailAmplicon = new PMenuItem(itsUMSenseBlastDetailAmplicon);
		paUMSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUMSenseBlastDetailMethyLightProbe = new PMenuItem(itsUMSenseBlastDetailMethyLightProbe);
		paUMSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUMSubSubMenu.add(paUMSenseBlastDetailSequence);
		paUMSubSubMenu.add(paUMSenseBlastDetailPrimer);
		paUMSubSubMenu.add(paUMSenseBlastDetailAmplicon);
		paUMSubSubMenu.add(paUMSenseBlastDetailMethyLightProbe);
		
		//....(2)
		PMenu paUMASubSubMenu = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
		paUMASubSubMenu.setMnemonic(KeyEvent.VK_A);
		
		PMenuItem paUMAntiSenseBlastDetailSequence = new PMenuItem(itsUMAntiSenseBlastDetailSequence);
		paUMAntiSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUMAntiSenseBlastDetailPrimer = new PMenuItem(itsUMAntiSenseBlastDetailPrimer);
		paUMAntiSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUMAntiSenseBlastDetailAmplicon = new PMenuItem(itsUMAntiSenseBlastDetailAmplicon);
		paUMAntiSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUMAntiSenseBlastDetailMethyLightProbe = new PMenuItem(itsUMAntiSenseBlastDetailMethyLightProbe);
		paUMAntiSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailSequence);
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailPrimer);
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailAmplicon);
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailMethyLightProbe);
					
		paUnmethyl.add(paUMSubSubMenu);
		paUnmethyl.add(paUMASubSubMenu);
		
		//..(c) untreated strand
		//....(1)
		PMenu paUTSubSubMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
		paUTSubSubMenu.setMnemonic(KeyEvent.VK_S);
		
		PMenuItem paUTSenseBlastDetailSequence = new PMenuItem(itsUTSenseBlastDetailSequence);
		paUTSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUTSenseBlastDetailPrimer = new PMenuItem(itsUTSenseBlastDetailPrimer);
		paUTSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUTSenseBlastDetailAmplicon = new PMenuItem(itsUTSenseBlastDetailAmplicon);
		paUTSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUTSenseBlastDetailMethyLightProbe = new PMenuItem(itsUTSenseBlastDetailMethyLightProbe);
		paUTSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUTSubSubMenu.add(paUTSenseBlastDetailSequence);
		paUTSubSubMenu.add(paUTSenseBlastDetailPrimer);
		paUTSubSubMenu.add(paUTSenseBlastDetailAmplicon);
		paUTSubSubMenu.add(paUTSenseBlastDetailMethyLightProbe);
		
		//....(2)
		PMenu paUTASubSubMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
		paUTASubSubMenu.setMnemonic(KeyEvent.VK_A);
		
		PMenuItem paUTAntiSenseBlastDetailSequence = new PMenuItem(itsUTAntiSenseBlastDetailSequence);
		paUTAntiSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUTAntiSenseBlastDetailPrimer = new PMenuItem(itsUTAntiSenseBlastDetailPrimer);
		paUTAntiSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUTAntiSenseBlastDetailAmplicon = new PMenuItem(itsUTAntiSenseBlastDetailAmplicon);
		paUTAntiSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUTAntiSenseBlastDetailMethyLightProbe = new PMenuItem(itsUTAntiSenseBlastDetailMethyLightProbe);
		paUTAntiSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailSequence);
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailPrimer);
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailAmplicon);
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailMethyLightProbe);
					
		paUntreated.add(paUTSubSubMenu);
		paUntreated.add(paUTASubSubMenu);
		
		
		// The group order methylated, unmethylated, untreated matches the cross homology submenu.
		paBlastDetailSubMenu.add(paMethyl);
		paBlastDetailSubMenu.add(paUnmethyl);
		paBlastDetailSubMenu.add(paUntreated);
		
		return paBlastDetailSubMenu;
	}
	
	/**
	 * Add Cross Homology menu
	 */
	private PMenu addCrossHomologySubMenu()
	{
		PMenu paCrossHomologySubMenu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
		paCrossHomologySubMenu.setIcon((new ImageIcon(itsImageLoader.getResource("images/Close.gif"))));
		paCrossHomologySubMenu.setMnemonic(KeyEvent.VK_H);
		
		//..(a) methylated strand sub menu
		PMenu paMethyl = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
		paMethyl.setMnemonic(KeyEvent.VK_L); 
		
		//..(b) unmethylated strand 
		PMenu paUnmethyl = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
		paUnmethyl.setMnemonic(KeyEvent.VK_U); 
		
		//..(c) untreated strand 
		PMenu paUntreated = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
		paUntreated.setMnemonic(KeyEvent.VK_T); 
		
		//....(1) - methylated
		PMenuItem paMSenseCHomology = new PMenuItem(itsMethylSenseCHomologyAction);
		paMSenseCHomology.setMnemonic(KeyEvent.VK_S); 
		PMenuItem paMAntiSenseCHomology = new PMenuItem(itsMethylAntiSenseCHomologyAction);
		paMAntiSenseCHomology.setMnemonic(KeyEvent.VK_A); 
		
		paMethyl.add(paMSenseCHomology);
		paMethyl.add(paMAntiSenseCHomology);
		
		//....(2) unmethylated
		PMenuItem paUMSenseCHomology = new PMenuItem(itsUnmethylSenseCHomologyAction);
		paUMSenseCHomology.setMnemonic(KeyEvent.VK_S); 
		PMenuItem paUMAntiSenseCHomology = new PMenuItem(itsUnmethylAntiSenseCHomologyAction);
		paUMAntiSenseCHomology.setMnemonic(KeyEvent.VK_A); 
		
		paUnmethyl.add(paUMSenseCHomology);
		paUnmethyl.add(paUMAntiSenseCHomology);
		
		//....(3) untreated
		PMenuItem paUTSenseCHomology = new PMenuItem(itsUntreatedSenseCHomologyAction);
		paUTSenseCHomology.setMnemonic(KeyEvent.VK_S); 
		PMenuItem paUTAntiSenseCHomology = new PMenuItem(itsUntreatedAntiSenseCHomologyAction);
		paUTAntiSenseCHomology.setMnemonic(KeyEvent.VK_A); 
		
		paUntreated.add(paUTSenseCHomology);
		paUntreated.add(paUTAntiSenseCHomology);
		
		paCrossHomologySubMenu.add(paMethyl);
		paCrossHomologySubMenu.add(paUnmethyl);
		paCrossHomologySubMenu.add(paUntreated);
		
		return paCrossHomologySubMenu;
	}

	
	/**
	 * Add export menu 
	 */
	private void addExportMenuitemsToMenu(PMenu prAttachToMenu)
	{
		prAttachToMenu.addSeparator();
		
		// This one item is reused by every single-item mode. Only the TaqMan case skips it.
		PMenuItem paMnu = new PMenuItem();
		switch( itsApp.getAppMode() )
		{
			//.. Add Beacon Menu Item Actions
			case 0:
				// Every single-item mode binds the same mnemonic E and the same Ctrl+Alt+E
				// accelerator. Only one of these items is ever added, so they do not collide.
				paMnu.setAction(itsBeaconExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			//.. Add TaqMan Menu actions
			case 1:				
				// TaqMan mode gets a whole export submenu instead of one item. It returns early so
				// the shared item is not added as well.
				PMenuItem paTaqManExportMenu = createTaqManExpSubMenu();
				prAttachToMenu.add(paTaqManExportMenu);
				return;
			
			//.. Add Alpha Probe Menu actions
			case 3:
				paMnu.setAction(itsAlphaProbeExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
				
			//.. Add Methylight Menu actions
			case 8:
				paMnu.setAction(itsMethyLightExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			
			//.. Add Scorpion Menu Actions
			case 10:
				paMnu.setAction(itsScorpionExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			
			//.. Add FRET Menu Actions
			case 4:
				paMnu.setAction(itsFRETExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			
			//.. Add SYBRGreen Menu actions
			case 5:
				paMnu.setAction(itsSYBRGreenExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
		
		}
		prAttachToMenu.add(paMnu);
	}
	
	/**
	 * Add printing menu 
	 */
	private void addPrintMenuitemsToMenu(PMenu prAttachToMenu)
	{
		prAttachToMenu.addSeparator();
		
		// The label and icon given here are the fallback shown when the current mode has no case
		// below. For the listed modes, setAction replaces them with the action's own properties.
		PMenuItem paPrintPreferencesMnu = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		paPrintPreferencesMnu.setMnemonic(KeyEvent.VK_R);
		// The action is chosen once, when the menu is built. A later change of mode or tab does
		// not change this item by itself.
		switch( itsApp.getAppMode() )
		{
			//.. Add Beacon Menu Item Actions
			case 0:
				paPrintPreferencesMnu.setAction(itsBeaconPrintPreferencesAction); 
			break;
		
			//.. Add TaqMan Menu Actions
			case 1:
		 		//Depending on current selected tab menu pane
		 		if(itsSeqInfoTabPane.getSelectedIndex() != 2)
		 			paPrintPreferencesMnu.setAction(itsTaqManPrintPreferencesAction);
		 		else
		 			paPrintPreferencesMnu.setAction(itsMUXSetPrintPreferenceAction);
				
		    break;
		
			//.. Add Scorpion Menu Action
			case 10:
				paPrintPreferencesMnu.setAction(itsScorpionPrintPreferencesAction);
			break;
		    
			//.. Add FRET Menu Actions    
			case 4:
				paPrintPreferencesMnu.setAction(itsFretPrintPreferencesAction);
			break;
			
			//.. Add SYBR Menu Actions
			case 5:
				paPrintPreferencesMnu.setAction(itsSYBRGreenPrintPreferencesAction);
			break;
			
			//.. Add MethyLight Menu actions
			case 8:
				paPrintPreferencesMnu.setAction(itsMethyLightPrintPreferencesAction);
			break;
		}
		// The mnemonic and accelerator are set after setAction, so the action cannot override
		// them.
		setMenuItemProps(paPrintPreferencesMnu, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,
			    InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		
		PMenuItem paOpenReportMnu = new PMenuItem();  // View Report
		paOpenReportMnu.setAction(itsOpenRptAction);
		// The mnemonic is T but the accelerator is Ctrl+Alt+N. The two keys differ on purpose of
		// this call; keep both if either is changed.
		setMenuItemProps(paOpenReportMnu,KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_N,
			    InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		
		prAttachToMenu.add(paPrintPreferencesMnu);
		prAttachToMenu.add(paOpenReportMnu);
	}
	
	
	/**
	 * Builds the toolbar in groups: project/sequence loading, delete/find, export/report, then
	 * sequence view. Each group is closed by a separator.
	 */
	protected void createToolBar()
	{
		JButton paBtn;
		

        paBtn = itsToolBar.add(itsNewProjectAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT")); 
    	paBtn = itsToolBar.add(itsAddTxSeqAction);
    	setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        paBtn = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        paBtn = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        paBtn = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));        
        paBtn = itsToolBar.add(itsDBSnpAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP")); 
        itsToolBar.add(makeSeparator());
        
        // TaqMan mode: the set tab deletes sets, the other tabs delete sequences
        if( itsApp.getAppMode() == 1) 
        {
	       	 if( itsSeqInfoTabPane.getSelectedIndex() == 2)
	         {
	         	paBtn = itsToolBar.add(itsDeleteSetAction);
	         	// Both TaqMan branches give their button the action command "Delete". The
	         	// non-TaqMan branch leaves the command as the action provides it.
	         	paBtn.setActionCommand("Delete");
	         	setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
	         }
	         else
	         {
	         	paBtn = itsToolBar.add(itsDeleteSequenceAction);
	         	paBtn.setActionCommand("Delete");
	         	setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
	         }
        }
        else
        {
        	 paBtn = itsToolBar.add(itsDeleteSequenceAction);
        	 setToolbarBtnProp(paBtn, itsStatusBarListener,  MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        paBtn = itsToolBar.add(itsFindAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND")); 
        itsToolBar.add(makeSeparator());
	     
	    
	    addExportActionToToolbar();
        addGenReportActionToToolbar();
        itsToolBar.add(makeSeparator());

	    addSeqViewActionToToolbar();
	    itsToolBar.add(makeSeparator());
	}
	
	
	/**
	 * Recomputes which actions are enabled from the open project, the row count and the selection
	 * of the search status table. Select All needs at least one row. Every other action in the big
	 * block needs at least one selected row. With no project or no rows, everything falls back to
	 * disableCommonActions.
	 */
	public void setAction()
	{
		setProjectAction();
		
		if (Database.IS_OPEN_PROJECT)
		{
			int paSelectedRowCount = itsSearchStatusTbl.getSelectedRowCount();
			int paTblRowCount = itsSearchStatusTbl.getRowCount();
			
			// Is there any rows in the jTable
			if (paTblRowCount > 0)
			{
				itsSelectAllAction.setEnabled(true);
				
				if ( paSelectedRowCount > 0 ) // enable some menu items
				{
					// Each mode case switches on exactly one product group and switches off all
					// the others. A new mode must switch off the groups of every existing mode
					// too. Modes without a case leave the groups as they were.
					switch( itsApp.getAppMode() )
					{
						//.. Activate Beacon Actions
						case 0:
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllBeaconAction(true);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate TaqMan Actions
						case 1:
							setAllBeaconAction(false);
							setAllTaqManAction(true);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate Alpha Probe Actions
						case 3:
							 setAllBeaconAction(false);
							 setAllTaqManAction(false);
							 setAllAlphaProbeAction(true);
							 setAllFRETAction(false);
							 setAllSYBRGreenAction(false);
							 setAllMethyLightAction(false);
							 setAllScorpionAction(false);
							 break;
						
						//.. Activate FRET Actions
						case 4:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(true);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate SYBR Green Actions
						case 5:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(true);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate MethyLight actions
						case 8:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(true);
							setAllScorpionAction(false);
							break;
							
						//.. Activate Scorpion Actions
						case 10:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(false);
							setAllScorpionAction(true);
							break;
					}
					
					//.. Default Actions for all application modes
					itsDeleteSequenceAction.setEnabled(true);
					itsDeleteSetAction.setEnabled(false);
					itsMUXSetPrintPreferenceAction.setEnabled(false);
				
					itsViewSeqAction.setEnabled(true); // View Sequence Action
					
					// Saving a sequence needs exactly one selected row. With 2 or more selected
					// rows it is disabled.
					if(itsSearchStatusTbl.getSelectedRowCount() != 1)
					{
						itsSaveSeqAction.setEnabled(false);
					}
					else
						itsSaveSeqAction.setEnabled(true);
					
					itsFindAction.setEnabled(true); // Find Action
					
				     //..Bd 
					itsBaseGroupAction.setEnabled(true); // Base Count
					
					//.. In MethyLight mode the strand actions are only enabled on the second sequence tab
				    if( (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1)|| itsApp.getAppMode() != 8)
				    	itsStrandAction.setEnabled(true); // Strand menu-actions
				    
				    //.. Bd
				    itsExportAction.setEnabled(true);	// Export Action
				    itsOpenRptAction.setEnabled(true);  //..Open Report Action
				     
				    // This passes the current selection count, so printing follows the same
				    // one-row rule as saving.
				    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
				
				    // The primer BLAST, SNP and beacon multiplex actions are switched off last,
				    // after everything above. Calls placed later must not enable them again.
				    disablePrimerBlastAction();
				    
				    disableSnp();
				    disableBeaconMultiplexAction();
				}
				else
					disableCommonActions(); 
			}
			else
			{
				itsSelectAllAction.setEnabled(false);
				disableCommonActions();
			}
		}
		else
		{
			itsSelectAllAction.setEnabled(false);
			disableCommonActions();
		}
	
	}
	
	/**
	 * The argument is the number of selected sequences. Printing is enabled only when it is
	 * exactly 1. Zero, negative or larger counts disable printing in all modes.
	 */
	public void setPrintingActions(int prNumOfAttachedSeq)
	{
		// only active for a single selected seq.
		if(prNumOfAttachedSeq != 1)
		{
			setBeaconPrintAction(false);
			setTaqManPrintAction(false);
			setFretPrintAction(false);
			setSYBRGreenPrintAction(false);
			setMethyLightPrintAction(false);
			setScorpionPrintAction(false);
		}
		else
		{	//.. All are enabled, whatever the app mode
			setBeaconPrintAction(true);
			setTaqManPrintAction(true);
			setFretPrintAction(true);
			setSYBRGreenPrintAction(true);
			setMethyLightPrintAction(true);
			setScorpionPrintAction(true);
		}
	}
	
	
	/**
	 * Each setter keeps print, print preview and print preferences of one product in the same
	 * enabled state.
	 */
	public void setBeaconPrintAction( boolean prIsEnabled)
	{
		itsBeaconPrintAction.setEnabled(prIsEnabled);
		itsBeaconPrintPreviewAction.setEnabled(prIsEnabled);
		itsBeaconPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setScorpionPrintAction( boolean prIsEnabled)
	{
		itsScorpionPrintAction.setEnabled(prIsEnabled);
		itsScorpionPrintPreviewAction.setEnabled(prIsEnabled);
		itsScorpionPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setTaqManPrintAction( boolean prIsEnabled)
	{
		itsTaqManPrintAction.setEnabled(prIsEnabled);
		itsTaqManPrintPreviewAction.setEnabled(prIsEnabled);
		itsTaqManPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setFretPrintAction( boolean prIsEnabled)
	{
		itsFretPrintAction.setEnabled(prIsEnabled);
		itsFretPrintPreviewAction.setEnabled(prIsEnabled);
		itsFretPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setSYBRGreenPrintAction( boolean prIsEnabled)
	{
		itsSYBRGreenPrintAction.setEnabled(prIsEnabled);
		itsSYBRGreenPrintPreviewAction.setEnabled(prIsEnabled);
		itsSYBRGreenPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	/**
	 * This method is used to enable/disable printing, print preview
	 * and print preferences actions for MethyLight mode.
	 * @param flag
	 */
	public void setMethyLightPrintAction(boolean flag) {
		itsMethyLightPrintAction.setEnabled(flag);
		itsMethyLightPrintPreviewAction.setEnabled(flag);
		itsMethyLightPrintPreferencesAction.setEnabled(flag);
	}

	/**
	 * Enable/disable actions based on the project availabilty
	 */
	private  void setProjectAction(){
		itsDesignOptCmbBox.setEnabled(Database.IS_OPEN_PROJECT);
		itsBeaconModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsTaqManModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsFRETModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsAlphaScreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsSYBRGreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsMethyLightModeRItem.setEnabled(Database.IS_OPEN_PROJECT);	
		itsScorpionModeRItem.setEnabled(Database.IS_OPEN_PROJECT);		
		itsLoadGBSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsLoadLocalSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsSaveAsPrjAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsSaveSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsViewSeqPaneAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsViewHomologyAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsViewTemplateAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsReactionConditionAction.setEnabled(Database.IS_OPEN_PROJECT);	

	}
	
	/**
	 * Disables/Enables Beacon/TaqMan Multiplex actions based on
	 * the number of selected sequences
	 */
	private void disableBeaconMultiplexAction() {
		// Mode 1 (TaqMan) reads its upper limit from MAX_TAQMANMUX_SEQ; every other mode uses
		// MAX_MUX_SEQ. The lower limit MIN_MUX_SEQ is shared by all modes, so multiplexing stays
		// enabled only while the selected row count lies in [MIN, MAX] inclusive.
		if(itsApp.getAppMode() == 1) {
			// TaqMan Mode
			if(itsSearchStatusTbl.getSelectedRowCount() > (Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ"))) 
					|| itsSearchStatusTbl.getSelectedRowCount() < (Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(false);
			} else {
				itsMultiplexingAction.setEnabled(true);				
			}
		} else { // Other modes
			// Both bounds are re-read and parsed on each call; a missing or non-numeric bundle
			// value throws NumberFormatException here.
			if(itsSearchStatusTbl.getSelectedRowCount() > (Integer.parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ"))) 
					|| itsSearchStatusTbl.getSelectedRowCount() < (Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(false);
			} else {
				itsMultiplexingAction.setEnabled(true);				
			}			
		}
	}
	
	/**
	 * Enable/Disable Primer Search Actions based on the 
	 * application mode.
	 */
	private void disablePrimerBlastAction() {
		
		int row ;
		int numberOfRows = itsSearchStatusTbl.getSelectedRowCount();
		
		int appMode = itsApp.getAppMode();
		int maxBeaconOrAlphaOPSeq = (Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")));

		// Enable/Disable Primer Search (modes 1, 3 and 4: TaqMan, Alpha, FRET)
		if((appMode == 1) || (appMode == 3) || (appMode == 4)) {
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		} else {
			int maxAllowedSequences = (Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ")));
			if(appMode == 5)
				maxAllowedSequences = (Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ")));
			
			if(numberOfRows > maxAllowedSequences) {
					itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
				
			} else {
					itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}
		}
		
		// Above MAX_PRIMER_BLAST_SEQ selected rows, only the secondary-structure search is
		// disabled; the BLAST actions keep their previous state.
		if(numberOfRows > maxBeaconOrAlphaOPSeq){
			itsTempSecStructSearchAction.setEnabled(false);
		}else{
			itsAdvanceBlastAction.setEnabled(true);
			itsPPairBlastAction.setEnabled(true);
			
			itsAmpliconBlastAction.setEnabled(true);	
			
			// getSelectedRow() returns -1 when nothing is selected, and getValueAt would then be
			// called with row -1. The column values read into BACol are never used, and each probe
			// BLAST action is enabled regardless of what the cell holds.
			row = itsSearchStatusTbl.getSelectedRow();
			String BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.BEACON_COLUMN_INDEX);
			itsBeaconProbeBlastAction.setEnabled(true);
			
			BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.TAQMAN_COLUMN_INDEX);
			itsTaqManProbeBlastAction.setEnabled(true);
			
			BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.FRET_COLUMN_INDEX);
			itsFRETProbeBlastAction.setEnabled(true);
			
			BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			itsMethyLightProbeBlastAction.setEnabled(true);
			
			itsTempSecStructSearchAction.setEnabled(true);

		}
		
	}
	
	/**
	 * This method is used to disable Menu/toolbar components 
	 * that are common across all assay modes
	 */
	private  void disableCommonActions() {

		
		setAllBeaconAction(false);
		setAllTaqManAction(false);
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);
		setAllMethyLightAction(false);
		setAllScorpionAction(false);
		
		itsSaveAsPrjAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		
		itsTaqManMuxProbeCopyAction.setEnabled(false);
		itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);		
		itsTaqManMuxCopyAllAction.setEnabled(false);
		itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		itsTaqManMuxProbeAllStructAction.setEnabled(false);

		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false);
		itsBlastDetailSenseStrand.setEnabled(false);
		itsBlastDetailAntiStrand.setEnabled(false);
		itsBlastDetailMethylSense.setEnabled(false);
		itsBlastDetailMethylAntiSense.setEnabled(false);
		itsBlastDetailUnmethylSense.setEnabled(false);
		itsBlastDetailUnmethylAntiSense.setEnabled(false);
		itsBlastDetailUntreatedSense.setEnabled(false);
		itsBlastDetailUntreatedAntiSense.setEnabled(false);
		itsBlastDetailBeaconProbe.setEnabled(false);
		itsBlastDetailTaqManProbe.setEnabled(false);
		itsBlastDetailFRETProbe.setEnabled(false);
		itsBlastDetailMethyLightProbe.setEnabled(false);
		itsBlastDetailScorpionProbe.setEnabled(false);
		
		itsViewSeqAction.setEnabled(false);
		itsExportAction.setEnabled(false);
		itsOpenRptAction.setEnabled(false);
		itsBaseGroupAction.setEnabled(false);
		itsStrandAction.setEnabled(false);
		
		itsAdvanceBlastAction.setEnabled(false);
		itsConvertedStrandBlastAction.setEnabled(false);
		itsPPairBlastAction.setEnabled(false);
	
		itsAmpliconBlastAction.setEnabled(false);
		itsBeaconProbeBlastAction.setEnabled(false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsFRETProbeBlastAction.setEnabled(false);
		itsMethyLightProbeBlastAction.setEnabled(false);
		itsScorpionBlastAction.setEnabled(false);
		
		itsBlastResultAction.setEnabled(false);
		itsCrossHomologyAction.setEnabled(false);

		itsSenseStrandCrossHomologyAction.setEnabled(false);
		itsAntiStrandCrossHomologyAction.setEnabled(false);
		itsMethylSenseCHomologyAction.setEnabled(false);
		itsMethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUntreatedSenseCHomologyAction.setEnabled(false);
		itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
		itsTempSecStructSearchAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);

		setPrimerCopyAction(false);
		itsAddManualPrimerAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		itsManualNASBAAction.setEnabled(false);
		itsManualPrimerActionFromMenuBar.setEnabled(false);	
		itsNASBAPrimerSearchAction.setEnabled(false);
		itsPrimerSearchActionFromMenuBar.setEnabled(false);
		itsOpenRptAction.setEnabled(false);
		itsMultiplexingAction.setEnabled(false);
		itsMultiplexBeaconAction.setEnabled(false);
		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		disableOverlookSnpAction();
		// Printing mode 0 is passed to setPrintingActions.
		setPrintingActions(0);	
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
		itsViewOligoMethylightPanel.setSelSeqNo(-1);
	}
	
	/**
	 * Loads the results for whichever tab is selected, for the first entry of
	 * getSelectedSeqInfo(). That list must be non-null and non-empty: get(0) below runs before the
	 * null and empty checks inside case 0, so those checks never protect this line.
	 */
	private void loadSelectedTabResults() {

		SelectedSeqInfo user_feat_pair = (SelectedSeqInfo)getSelectedSeqInfo().get(0);

		// Tab indexes 0, 1, 2 and 10 are handled; any other index loads nothing.
		switch(itsTabbedPane.getSelectedIndex()){
		
		case 0: {
			
			// setting isSenseMutant flag into SYBR Green Panel
			if (itsApp.getAppMode() == 5) {
				
				// The defaults (false, -1) stand when no sequence is selected, so the SYBR panel
				// is reset rather than left with the previous sequence's flag.
				boolean isSenseMutant = false;
				int seqNo = -1;
				
				if (getSelectedSeqInfo() != null) {					
					if (!getSelectedSeqInfo().isEmpty()) {
						seqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
					}					
					
					if (seqNo != -1) {
						isSenseMutant = itsSYBRGreenManager.isSenseMutant(seqNo);
					}
				}
				itsSYBRPanel.setSenseMutant(isSenseMutant);
			}				
			
			// In SYBR Green mode (5) the shared primer manager is skipped; the SYBR Green manager
			// loads its own primers in the inner switch.
			if (itsApp.getAppMode() != 5) {
				itsPrimerManager.load();	
			}
					
			// Modes without a case here (2, 6, 7, 9, ...) load no assay-specific results, but the
			// Scorpion results below are still loaded.
			switch(itsApp.getAppMode()){
		
				case 0: // Beacon
					itsBeaconAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsBeaconManager.load();
					break;
		
				case 1: // TaqMan
					itsTaqManAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsTaqManManager.load();
					break;
		
				case 3: // Alpha probe
					itsAlphaAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsAlphaProbeManager.load();
					break;
					
				case 4: // FRET
					itsFRETAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsFRETManager.load();
					break;
		
				case 5: // SYBR Green
					itsSYBRPanel.setAccessionNumber(user_feat_pair.getAccNo());
					itsSYBRGreenManager.load();
				
					break;
				
				case 8: // MethyLight
					itsMethyLightAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					updateMethylAssayPanelRef();
					
					// Uses the table's selected row, which is not necessarily the sequence taken
					// from getSelectedSeqInfo(). The cast assumes the MethyLight column holds
					// Strings; a null cell would throw on equals.
					String cellValue = (String)itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
					// An empty MethyLight cell means no assay to page through, so the alternate
					// primer and probe buttons are disabled. They are not re-enabled here when the
					// cell is non-empty.
					if(cellValue.equals("")) {
					   itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
					   itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
					}
					break;
			} 
			// Runs after every mode's load on tab 0, so the Scorpion panel is always refreshed
			// alongside the assay of the current mode.
			itsScorpionAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
			itsScorpionManager.load();
			// View Scorpion starts disabled after each load, whatever the load found.
			itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
			break;
		 }
		
		case 1: {			
			itsBlastPanel.setAccessionNumber(user_feat_pair.getAccNo());			
			itsBlastManager.load();
			break;
		}
		// Tab 2 is the CpG island tab only in MethyLight mode (8); in all other modes the same
		// index is the SNP tab.
		case 2:{
			if(itsTopframe.getApp().getAppMode()==8){
			
				itsCpGIslandPanel.setAccessionNumber(user_feat_pair.getAccNo());
				itsCpGIslandManager.load();
				break;
			}
			else{
			// SNP Tab selected, so load its result
			itsSnpPanel.setAccessionNumber(user_feat_pair.getAccNo());
			itsFeatureManager.load();			
			break;
			}
		}
		
		case 10: {
			itsScorpionAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
			itsScorpionManager.load();
			itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
			break;
		} 
	}		
}

    /**
     * Recomputes the enabled state of the copy, print, BLAST, cross homology, CpG island, template
     * and probe actions from the selected status row. It assumes at least one selected sequence
     * and a selected row: an empty selection list or a row of -1 makes the first lookups throw.
     * Every status cell read here is cast to String and compared with equals, so a null cell
     * throws as well.
     */
    private void updateActionState() {
        List recSeqList = this.getSelectedSeqInfo();
        // Only the first selected sequence feeds the label, even when several rows are selected.
        SelectedSeqInfo info = (SelectedSeqInfo) recSeqList.get(0);
        itsAccnNumLabel.setText(info.getAccNo());

        int appMode = itsApp.getAppMode();
        int row = itsSearchStatusTbl.getSelectedRow();
        String status = "";
        // In mode 8 the overall status comes from the METHYLTAQMAN column instead of the PRIMER
        // column. The same choice is repeated further down for the BLAST actions, so the two must
        // change together.
        if (appMode == 8) {
            status = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            status = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.PRIMER_COLUMN_INDEX);
        }

        // Update the primer copy action
        if (status.equals(IAppParameters.SEARCH_STATUS[0])
                || status.equals(IAppParameters.SEARCH_STATUS[3])) {
            setPrimerCopyAction(false);
            setPrintingActions(0);
        } else {
            if (appMode == 0) {
                // The text after the first "-" is taken as the method name; with no "-", indexOf
                // gives -1 and the whole status is used. For example "Done-NASBA" gives "NASBA".
                String methodName = status.substring(status.indexOf("-") + 1);
                if (methodName.equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA");
                } else {
                    changePopUpMenu("STANDARD");
                }
            } else if (appMode == 10) {
                changeScorpionPopUpMenu();
            } else {
                itsCopySense.putValue(Action.NAME,
                        MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME,
                        MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }

            setPrimerCopyAction(true);
            if ((itsSearchStatusTbl.getSelectedRowCount() == 1)
                    && (!status.equals(IAppParameters.SEARCH_STATUS[5]))) {
                setPrintingActions(1);
            } else {
                setPrintingActions(0);
            }
        }

        // Update the Blast and Cross Homology Actions
        if (itsApp.getAppMode() == 8) {
            // Code to set enabling and disabling of
            // Blast and Cross Homology Actions for MethylLight mode
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.BLAST_STRAND_COLUMN_INDEX);

            // Get from the database the blast status for sense and antisense
            // assays
            List convertedStrandResultList = DBModuleFactory.getCpGIslandModuleInstance()
                    .getMethyLightAssayBlastStatus(((SelectedSeqInfo) getSelectedSeqInfo().get(0))
                    .getSeqNo());

            // When the strand BLAST column is in the first state, every cross homology and strand
            // detail action is switched off, whatever the database list holds.
            if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);

                itsSenseStrandCrossHomologyAction.setEnabled(false);
                itsAntiStrandCrossHomologyAction.setEnabled(false);
                itsMethylSenseCHomologyAction.setEnabled(false);
                itsMethylAntiSenseCHomologyAction.setEnabled(false);
                itsUnmethylSenseCHomologyAction.setEnabled(false);
                itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                itsUntreatedSenseCHomologyAction.setEnabled(false);
                itsUntreatedAntiSenseCHomologyAction.setEnabled(false);

                itsBlastDetailSenseStrand.setEnabled(false);
                itsBlastDetailAntiStrand.setEnabled(false);

                itsBlastDetailMethylSense.setEnabled(false);
                itsBlastDetailMethylAntiSense.setEnabled(false);
                itsBlastDetailUnmethylSense.setEnabled(false);
                itsBlastDetailUnmethylAntiSense.setEnabled(false);
                itsBlastDetailUntreatedSense.setEnabled(false);
                itsBlastDetailUntreatedAntiSense.setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                // A list shorter than the index, including an empty one, counts as having a
                // result, so the action is enabled.
                if (convertedStrandResultList.size() >= 1 && convertedStrandResultList.get(0).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);

                    itsMethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);

                    itsMethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylSense.setEnabled(true);
                }

                // This check runs after the sense check and writes the same two shared actions
                // again, so for itsCrossHomologyAction and itsBlastDetailSequence only the
                // antisense result at index 1 decides. Reordering these blocks changes which
                // strand wins.
                if (convertedStrandResultList.size() >= 2 && convertedStrandResultList.get(1).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);

                    itsMethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylAntiSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);

                    itsMethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylAntiSense.setEnabled(true);
                }

                // Indexes 2 to 5 each control their own pair of actions only, so their order does
                // not matter.
                if (convertedStrandResultList.size() >= 3 && convertedStrandResultList.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                } else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (convertedStrandResultList.size() >= 4 && convertedStrandResultList.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                } else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }

                if (convertedStrandResultList.size() >= 5 && convertedStrandResultList.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                } else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (convertedStrandResultList.size() >= 6 && convertedStrandResultList.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                } else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }
            }
        } else {
            // Outside mode 8 only the single BLAST column is used, and the detail button on the
            // BLAST panel follows the cross homology action.
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.BLAST_COLUMN_INDEX);
            if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                // SEARCH_STATUS[3] still enables the result action but not cross homology or
                // details.
                if (blastStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                }
            }
        }

        // Code to set enabling and disabling of Template Secondary Structure
        // Details Action.
        String tempGraphStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                GUIConstants.TEMPLATE_COLUMN_INDEX);
        // Template details are available for any status other than SEARCH_STATUS[0];
        // SEARCH_STATUS[3] is not excluded here.
        if (tempGraphStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
            itsTempSecStructDetailsAction.setEnabled(false);
        } else {
            itsTempSecStructDetailsAction.setEnabled(true);
        }

        // Code to set enabling and disabling of Blast, CpG Island Select,
        // CpG Island Delete, Template Secondary Strucure Graph search
        // Actions.
        String cpgStatus = "";
        if (appMode == 8) {
            cpgStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.CPGISLAND_COLUMN_INDEX);
            // CpG island actions need a usable CpG status and exactly one selected sequence,
            // because the island lookup below uses only the first sequence number.
            if (cpgStatus.equals(IAppParameters.SEARCH_STATUS[0])
                    || cpgStatus.equals(IAppParameters.SEARCH_STATUS[3])
                    || (recSeqList.size() != 1)) {
                itsTempSecStructSearchAction.setEnabled(false);
                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            } else {
                // itsConvertedStrandBlastAction is only ever enabled in this method, never
                // disabled.
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);
                String seqNo = ((SelectedSeqInfo) recSeqList.get(0)).getSeqNo();
                // The return value is not kept; the call only runs for its effect on the module.
                DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(
                        seqNo);
                itsDeleteCpGIslandAction.setEnabled(true);
            }
        }

        // Update the Blast Actions
        String status1 = "";
        if (appMode == 8) {
            status1 = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            status1 = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.PRIMER_COLUMN_INDEX);
        }
        int selectedRows = itsSearchStatusTbl.getSelectedRowCount();
        // With one selected row the BLAST actions follow the row status; with several rows every
        // BLAST action is enabled without checking status.
        if ((selectedRows == 1)) {
            if ((status1.equals(IAppParameters.SEARCH_STATUS[0]))
                    || status1.equals(IAppParameters.SEARCH_STATUS[3])
                    || (recSeqList.size() != 1)) {
                // If the status is unsucceful or no search, or if multiple
                // sequences are selected, then disable the Blast Actions
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);

                String probeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                // startsWith, not equals, so any beacon status that begins with SEARCH_STATUS[5]
                // keeps the TaqMan probe BLAST enabled even when the other BLAST actions are off.
                if (probeStatus.startsWith(IAppParameters.SEARCH_STATUS[5])) {
                    itsTaqManProbeBlastAction.setEnabled(true);
                } else {
                    itsTaqManProbeBlastAction.setEnabled(false);
                }
                itsFRETProbeBlastAction.setEnabled(false);
                itsMethyLightProbeBlastAction.setEnabled(false);
                itsScorpionBlastAction.setEnabled(false);

            } else {
                // If above cases are not satisified, then enable the Blast
                // Actions
                itsPPairBlastAction.setEnabled(true);
                // An amplicon BLAST is not enabled for SEARCH_STATUS[5]. Its earlier state is kept
                // in that case rather than being set to false.
                if (!status1.equals(IAppParameters.SEARCH_STATUS[5])) {
                    itsAmpliconBlastAction.setEnabled(true);
                }
                // Re-reads the selected row; it is the same value read at the top of the method.
                row = itsSearchStatusTbl.getSelectedRow();
                String beaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                itsBeaconProbeBlastAction.setEnabled(true);
                // Update the TaqMan Probe Blast Action
                String taqMan = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                itsTaqManProbeBlastAction.setEnabled(true);
                String methyLightProbe = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
                itsMethyLightProbeBlastAction.setEnabled(true);

                // Update the Scorpion Probe Blast Action
                String scorpion = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.SCORPION_COLUMN_INDEX);
                itsScorpionBlastAction.setEnabled(true);
                // Update the FRET probe Blast Action
                String FRETProbe = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.FRET_COLUMN_INDEX);
                itsFRETProbeBlastAction.setEnabled(true);
            }
        } else {
            itsPPairBlastAction.setEnabled(true);
            itsAmpliconBlastAction.setEnabled(true);
            itsBeaconProbeBlastAction.setEnabled(true);
            itsFRETProbeBlastAction.setEnabled(true);
            itsMethyLightProbeBlastAction.setEnabled(true);
            itsTaqManProbeBlastAction.setEnabled(true);
            itsScorpionBlastAction.setEnabled(true);

        }

        SelectedSeqInfo obj = (SelectedSeqInfo) this.getSelectedSeqInfo().get(
                0);
        String accessionNo = obj.getAccNo();
        itsBlastPanel.setAccessionNumber(accessionNo);
        // The panel must get the accession number before the manager loads, because the loop below
        // scans the panel table that this load fills.
        itsBlastManager.load();

        // Disable the detail actions, then enable those that have a BLAST result row
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);

        // Column 0 holds the row header. Headers of one character or less never match. The probe
        // header maps to a different detail action for each mode: 0 beacon, 1 TaqMan, 4 FRET, 8
        // MethyLight, 10 Scorpion.
        for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
            String val = (itsBlastPanel.getTable()
                    .getModel().getValueAt(i, 0)).toString();
            if (val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"))) {
                itsBlastDetailPrimer.setEnabled(true);
            }
            if (val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"))) {
                itsBlastDetailAmplicon.setEnabled(true);
            }
            if (val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"))) {
                itsBlastDetailSequence.setEnabled(true);
            }
            if (appMode == 0
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailBeaconProbe.setEnabled(true);
            }
            if (appMode == 1
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailTaqManProbe.setEnabled(true);
            }
            if (appMode == 4
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailFRETProbe.setEnabled(true);
            }
             if (appMode == 8
             && val.length() > 1
             && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
             itsBlastDetailMethyLightProbe.setEnabled(true);
            }
            if (appMode == 10
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailScorpionProbe.setEnabled(true);
            }
        }

        // Update the probe actions of the current mode
        switch (appMode) {
            case 0:
                String beaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                if (beaconStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || beaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setBeaconAction(false);
                } else {
                    setBeaconAction(true);
                }
                break;
            case 1:
                String taqManStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                if (taqManStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || taqManStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setTaqManAction(false);
                } else {
                    setTaqManAction(true);
                }
                break;
            // For Alpha Probe design mode
            case 3:
                String alphaStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.ALPHA_PROBE_COL_INDEX);
                if (alphaStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || alphaStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setAlphaProbeAction(false);
                } else {
                    setAlphaProbeAction(true);
                }
                break;
            case 4:
                String fretStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.FRET_COLUMN_INDEX);
                if (fretStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || fretStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setFRETAction(false);
                } else {
                    setFRETAction(true);
                }
                break;
            case 8:
                // Mode 8 reads the TAQMAN column here, not the METHYLTAQMAN column used above.
                String MLStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                if (MLStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || MLStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setMethyLightAction(false);
                } else {
                    setMethyLightAction(true);
                }
                break;
            case 10:
                String scorpionStatus = (String) itsSearchStatusTbl.getModel()
                        .getValueAt(row, GUIConstants.SCORPION_COLUMN_INDEX);
                if (scorpionStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || scorpionStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setScorpionAction(false);
                } else {
                    setScorpionAction(true);
                }
                break;
            case 5:
                // Mode 5 reads the BEACON column for its status.
                String sYBRGreenStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                if (sYBRGreenStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || sYBRGreenStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setSYBRGreenAction(false);
                } else {
                    setSYBRGreenAction(true);
                }
                break;
            default:
                break;
        }

        // Update the methylight blast detailed action
        if (appMode == 8) {
            // In mode 8 the strand action is always disabled after the MethyLight detail actions
            // are updated.
            updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
            itsStrandAction.setEnabled(false);
        }
        
        // The SNP actions are disabled first, and then their state is recomputed by the next call,
        // so the order matters.
        disableSnp();
		updateOverLookSnpActionState();

    }

         
            // Each entry is "<blast hit type>,<strand index>"; enables the matching detail action.
            private void updateMethylightBlastDetailsActionState(List theRowNums) {          
                int j;
                // Every detail action is switched off first, because the loop below only ever
                // enables. An action whose row has left the table therefore ends up disabled, and
                // an empty list leaves all of them disabled.
                disableAllMethylightBlastDetailsActionState();
                for (int i = 0; i < theRowNums.size(); i++) {
                    String rowNum = (String) theRowNums.get(i);
                    StringTokenizer st = new StringTokenizer(rowNum, ",");
                    int size = st.countTokens();
                    int blastHitIdx = 0;
                    int idx = 0;
                    // The first token is the hit type and every later token overwrites idx, so
                    // only the last one counts. An entry with a single token leaves idx at 0, and
                    // an empty string leaves both values at 0, so neither enables anything.
                    for (j = 0; j < size; j++) {
                        if (j == 0) {
                            // new Integer throws NumberFormatException on a non-numeric token, and
                            // that ends the whole update with the remaining entries unprocessed.
                            blastHitIdx = new Integer(st.nextToken(","));
                        } else {
                            idx = new Integer(st.nextToken());
                        }
                    }

                    // Hit type 100 maps to Sequence, 101 to Amplicon, 102 to Primer and 107 to
                    // MethyLightProbe. Strand index 2/3 is M sense/antisense, 22/33 is UM, and
                    // 222/333 is UT. Any other type or index is ignored silently, so adding a new
                    // one needs a case both here and in getMethylightBlastActionsToBeEnabled.
                    switch (blastHitIdx) {
                        case 100:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailSequence.setEnabled(true);
                                    break;
                            }
                            break;
                        case 101:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                            }
                            break;
                        case 102:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                            }
                            break;
                        case 107:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                            }
                            break;
                    }
                }
            }

            private void disableAllMethylightBlastDetailsActionState() {
                itsMSenseBlastDetailSequence.setEnabled(false);
                itsMSenseBlastDetailPrimer.setEnabled(false);
                itsMSenseBlastDetailAmplicon.setEnabled(false);
                itsMSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsMAntiSenseBlastDetailSequence.setEnabled(false);
                itsMAntiSenseBlastDetailPrimer.setEnabled(false);
                itsMAntiSenseBlastDetailAmplicon.setEnabled(false);
                itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUMSenseBlastDetailSequence.setEnabled(false);
                itsUMSenseBlastDetailPrimer.setEnabled(false);
                itsUMSenseBlastDetailAmplicon.setEnabled(false);
                itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUMAntiSenseBlastDetailSequence.setEnabled(false);
                itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
                itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);
                itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUTSenseBlastDetailSequence.setEnabled(false);
                itsUTSenseBlastDetailPrimer.setEnabled(false);
                itsUTSenseBlastDetailAmplicon.setEnabled(false);
                itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUTAntiSenseBlastDetailSequence.setEnabled(false);
                itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
                itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);
                itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
            }

            private List getMethylightBlastActionsToBeEnabled() {
                // collect "<blast hit type>,<strand index>" of every row in the blast table
                int numRows = itsBlastPanel.getTable().getRowCount();
                List blastHitDetailsIdx = new ArrayList();

                for (int i = 0; i < numRows; i++) {
                    // Rows are read by position from the model's data vector. Column 4 holds the
                    // hit type and column 6 the strand index, and both are stored as Strings, so
                    // the cast fails if a different type is stored there.
                    Vector vals = (Vector) itsBlastPanel.getModel().getRowDataVector().get(i);
                    // A non-numeric value in column 4 throws NumberFormatException, and no list is
                    // returned.
                    int blastHitIdx = new Integer((String) vals.get(4)).intValue();
                    // Only the four hit types handled by updateMethylightBlastDetailsActionState
                    // are collected, and every other row is dropped. For example, a row with "101"
                    // in column 4 and "22" in column 6 yields "101,22", which enables
                    // itsUMSenseBlastDetailAmplicon.
                    switch (blastHitIdx) {
                        case 100:
                            int idx100 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx100);
                            break;
                        case 101:
                            int idx101 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx101);
                            break;
                        case 102:
                            int idx102 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx102);
                            break;
                        case 107:
                            int idx107 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx107);
                            break;
                    }
                }

                return blastHitDetailsIdx;
            }
     
        private void showSelectedSeqResults() {
                // Only the first selected sequence is shown. get(0) assumes the list is non-empty,
                // and showResultsPerSeq checks that before calling here.
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                try {
                    // When tab index 2 is selected, no results are reloaded and the label is not
                    // changed. The row selection below still runs.
                    if (this.itsSeqInfoTabPane.getSelectedIndex() != 2) {
                        itsAccnNumLabel.setText(seqInfo.getAccNo());
                        loadSelectedTabResults();
                        viewSeqDetails();
                        updateActionState();
                        // This runs after updateActionState, so the view-Scorpion button stays
                        // disabled whatever that call set.
                        itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setRowSelectionInterval(0, 0) throws IllegalArgumentException on an empty table,
                // so it is only called when there is at least one row.
                if (this.itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
                    this.itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }

            /**
             * With nothing selected, every result view is cleared instead, so no stale results
             * remain from an earlier sequence.
             */
            public void showResultsPerSeq() {
                if (!getSelectedSeqInfo().isEmpty()) {
                    showSelectedSeqResults();
                } else {
                    clearPreviousResults();
                }
            }
    
    /**
     * Only the Beacon and TaqMan tables are refreshed here, the same as calling
     * updateBeaconTableHeaders and updateTaqManTableHeaders. MethyLight headers are refreshed only
     * by updateMethylTaqManTableHeaders.
     */
    public void updateTableHeaders() {

        // The manager rebuilds its headers first, then the panel is given the manager's model, and
        // only then is the header renderer installed on it. The same order is kept in every method
        // below.
        itsBeaconOptPrimerManager.updateTableHeaders();
        itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
        itsBeaconPrimerPanel.initTableHeaderRenderer();

        itsTaqManManager.updateTableHeaders();
        itsTaqManPanel.setModel(itsTaqManManager.getModel());
        itsTaqManPanel.initTableHeaderRenderer();
    }

    public void updateBeaconTableHeaders() {
        itsBeaconOptPrimerManager.updateTableHeaders();
        itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
        itsBeaconPrimerPanel.initTableHeaderRenderer();
    }

    public void updateTaqManTableHeaders() {
        itsTaqManManager.updateTableHeaders();
        itsTaqManPanel.setModel(itsTaqManManager.getModel());
        itsTaqManPanel.initTableHeaderRenderer();
    }

    /**
     * Assay panels 0 and 1 are both given the same primer model and the same probe model, so both
     * show identical headers.
     */
    public void updateMethylTaqManTableHeaders() {
        itsMethyLightManager.updateTableHeaders();
        itsMethyLightOptPrimerManager.updateTableHeaders();
        // getMethyLightAssayPanel is called with 0 and 1 only, and the other methods here rely on
        // those two panels.
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getPrimerPanel().initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getPrimerPanel().initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getProbePanel().setModel(itsMethyLightManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getProbePanel().initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getProbePanel().setModel(itsMethyLightManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getProbePanel().initTableHeaderRenderer();
    }

    private void clearPreviousResults() {
        itsAccnNumLabel.setText("");
        // itsPrimerManager, itsFeatureManager, itsBlastManager, itsSeqManager, itsAccnNumLabel,
        // itsSeqInfoTabPane and itsSnpPanel come from TopFrame.
        itsPrimerManager.clearResults();
        itsFeatureManager.clearResults();
        itsBeaconManager.clearResults();
        itsTaqManManager.clearResults();
        itsBlastManager.clearResults();
        itsAlphaProbeManager.clearResults();
        itsFRETManager.clearResults();
         
        // MethyLight results are cleared in three places: the manager's own state, then assay
        // panel 0, then assay panel 1. The optimised-primer manager below follows the same
        // pattern.
        itsMethyLightManager.clearResults();
        itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
        itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));

        itsScorpionManager.clearResults();
        itsBeaconOptPrimerManager.clearResults();
        itsTaqManOptPrimerManager.clearResults();
        itsFRETOptPrimerManager.clearResults();
        // The sequence view is cleared through clearViewOligo rather than clearResults.
        itsSeqManager.clearViewOligo();
        itsSYBRGreenManager.clearResults();
        
        itsMethyLightOptPrimerManager.clearResults();
        itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
        itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));


        itsCpGIslandManager.clearResults();
        // Accession numbers are reset on every assay panel, including both MethyLight tab panels,
        // so no panel keeps the previous sequence's label.
        itsBeaconAssayPnl.setAccessionNumber("");
        itsTaqManAssayPnl.setAccessionNumber("");
        itsAlphaAssayPnl.setAccessionNumber("");
        itsFRETAssayPnl.setAccessionNumber("");
        itsBlastPanel.setAccessionNumber("");
        itsSnpPanel.setAccessionNumber("");
        itsSYBRPanel.setAccessionNumber("");

        itsMethyLightAssayPnl.setAccessionNumber("");
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");

        itsScorpionAssayPnl.setAccessionNumber("");

        itsCpGIslandPanel.setAccessionNumber("");
        // This is a separate clear from the clearResults calls above, together with clearing the
        // MethyLight oligo view.
        itsMethyLightManager.clearMethylLightResults();
        itsViewOligoMethylightPanel.clearResults();
    }

    protected void mouseEnteredOnToolbarButton(MouseEvent e) {
        Object obj = e.getSource();
        // The superclass hook runs only for buttons. The border is painted only on enabled
        // buttons, so disabled buttons keep a flat look on hover.
        if (obj instanceof JButton) {
            super.mouseEnteredOnToolbarButton(e);
            JButton itsJButton = (JButton) obj;
            if (itsJButton.isEnabled()) {
                itsJButton.setBorderPainted(true);
            }
            String beaconSearchTooltip = itsJButton.getToolTipText();
            // Buttons are identified by their localized tooltip text, so changing a tooltip string
            // in a bundle silently drops its status text. Branches are checked in order, so the
            // first matching tooltip wins. A button with no tooltip makes equals throw a
            // NullPointerException.
            if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
            } else if (itsJButton.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_PRIMER"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")) && itsSeqInfoTabPane.getSelectedIndex() == 2) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_GENERATEREPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_GENERATEREPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")) && itsSeqInfoTabPane.getSelectedIndex() == 2) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_SET_DELETE"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
            } else if (beaconSearchTooltip.equals(BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLAST"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_FIND"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_PRINT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_METHYLIGHT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_DELETE"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLASTSEARCH_STRAND"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_SCORPION"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_SCORPION"));
            }
        } else {
            // A source that is not a button shows the mode text rather than a tooltip-based
            // message.
            itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
        }
    }

    protected void mouseExitedFromToolbarButton(MouseEvent e) {
        Object obj = e.getSource();
        if (obj instanceof JButton) {
            super.mouseExitedFromToolbarButton(e);
            JButton itsJButton = (JButton) obj;
            itsJButton.setBorderPainted(false);
        }
        // The status bar is reset to the ready text for every source, buttons or not.
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Resets the table headers for the current app mode and clears the
     * previous results, including those held by the sequence manager.
     */
    public void clearResults() {
        // Mode 0 is tested separately from the mode 1 / mode 8 chain. Results are cleared in every
        // mode, including modes that match none of these header updates.
        if (itsApp.getAppMode() == 0) {
            updateBeaconTableHeaders();
        }
        if (itsApp.getAppMode() == 1) {
            updateTaqManTableHeaders();
        } else if (itsApp.getAppMode() == 8) {
            updateMethylTaqManTableHeaders();
        }
        clearPreviousResults();
        itsSeqManager.clearResults();
    }

    /**
     * This method enables or disables the TaqMan pick up action, alternate
     * action and secondary structure action.
     */
    protected void setTaqManAction(boolean _decisionFlag) {
        itsCopyTaqManAction.setEnabled(_decisionFlag);
        itsAltTaqManAction.setEnabled(_decisionFlag);
        itsTaqManSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method enables or disables the MethyLight pick up action, alternate
     * actions and secondary structure action. The alternate actions stay
     * disabled while the primer table has no rows.
     */
    protected void setMethyLightAction(boolean _decisionFlag) {
        itsCopyMethyLightAction.setEnabled(_decisionFlag);
        // The row count is checked first, so an empty primer table keeps both alternate actions
        // disabled even when the flag is true. This throws if the tabbed panel, assay panel or
        // primer panel has not been set yet.
        if (itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount() == 0) {
            itsAltMethyLightAction.setEnabled(false);
            itsAltPrimerAction.setEnabled(false);
        } else {
            itsAltMethyLightAction.setEnabled(_decisionFlag);
            itsAltPrimerAction.setEnabled(_decisionFlag);
        }
        itsMethyLightSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method will enable or disable TaqMan actions depending upon the
     * table selection and search results
     */
    protected void setAllTaqManAction(boolean _decisionFlag) {
        setTaqManAction(_decisionFlag);
        // The selection cap is read from the message bundle on every call, so the limit can change
        // without touching this code. A value there that is not an integer makes parseInt throw
        // NumberFormatException and aborts the whole update, leaving every later action in its
        // previous state.
        int maxSelectedSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"));
        // A selection larger than MAX_PRIMER_BLAST_SEQ disables the three manual TaqMan entries
        // even when the flag is true. Otherwise they simply follow the flag.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedSeq) {
            itsManualTaqManAction.setEnabled(false);
            itsManualLNATaqManAction.setEnabled(false);
            itsManualTaqManActionFromMenuBar.setEnabled(false);
        } else {
            itsManualTaqManAction.setEnabled(_decisionFlag);
            itsManualLNATaqManAction.setEnabled(_decisionFlag);
            itsManualTaqManActionFromMenuBar.setEnabled(_decisionFlag);
        }
        itsTaqManExportAction.setEnabled(_decisionFlag);
        itsTaqManMuxExportAction.setEnabled(_decisionFlag);
        itsDeleteSetAction.setEnabled(_decisionFlag);
        itsMUXSetPrintPreferenceAction.setEnabled(_decisionFlag);
        // Re-multiplexing an existing set is offered only when a tab other than the first two is
        // selected. Tabs 0 and 1 always disable it regardless of the flag.
        if (itsSeqInfoTabPane.getSelectedIndex() == 0 || itsSeqInfoTabPane.getSelectedIndex() == 1) {
            itsAltTaqManMuxSetAction.setEnabled(false);
        } else {
            itsAltTaqManMuxSetAction.setEnabled(_decisionFlag);
        }
        int maxTaqManSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // If selected sequence rows are more than maxTaqManSeq then disable
        // the search actions.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSeq) {
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManSearchActionFromMenuBar.setEnabled(false);
            itsLNATaqManSearchAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
        } else {
            itsTaqManSearchAction.setEnabled(_decisionFlag);
            itsTaqManSearchActionFromMenuBar.setEnabled(_decisionFlag);
            itsLNATaqManSearchAction.setEnabled(_decisionFlag);
            itsMultiplexTaqAction.setEnabled(_decisionFlag);
            //If one sequence is selected then disable the
            // multiplex search actions
            if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                itsMuxLNATaqManSearchAction.setEnabled(false);
            } else {
                itsMuxTaqManSearchAction.setEnabled(_decisionFlag);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(_decisionFlag);
                itsMuxLNATaqManSearchAction.setEnabled(_decisionFlag);
            }
        }

        // The multiplex-plus-housekeeping search needs at least two selected sequences and no more
        // than MAX_TAQMAN_SEQ. With a cap of 10, for example, 2 to 10 selected rows follow the
        // flag, while 0, 1 or 11 rows disable it even when the flag is true.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSeq
                || itsSearchStatusTbl.getSelectedRowCount() < 2) {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);
        } else {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(_decisionFlag);
        }
        disableSnp(); //disable SNP editing button
    }

    /**
     * Enables or disables the MethyLight, CpG island and converted-strand BLAST actions according
     * to the flag, the number of selected sequences and the primer table contents. SNP editing is
     * always turned off at the end.
     */
    protected void setAllMethyLightAction(boolean _decisionflag) {
        setMethyLightAction(_decisionflag);
        int maxSelectedSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"));
        // A selection larger than MAX_PRIMER_BLAST_SEQ disables the CpG island and MethyLight
        // search and manual actions. The converted-strand BLAST action is only enabled in the else
        // branch, so an oversized selection leaves it in whatever state it had before.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedSeq) {
            itsCpGIslandSearchAction.setEnabled(false);
            itsManualCpGIslandAction.setEnabled(false);
            itsDeleteCpGIslandAction.setEnabled(false);
            itsMethyLightSearchAction.setEnabled(false);
            itsManualMethyLightAction.setEnabled(false);
        } else {
            itsCpGIslandSearchAction.setEnabled(_decisionflag);
            itsManualCpGIslandAction.setEnabled(_decisionflag);
            itsDeleteCpGIslandAction.setEnabled(_decisionflag);
            itsConvertedStrandBlastAction.setEnabled(_decisionflag);
            itsMethyLightSearchAction.setEnabled(_decisionflag);
            itsManualMethyLightAction.setEnabled(_decisionflag);
        }
        itsMethyLightExportAction.setEnabled(_decisionflag);
        int maxTaqManSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // MethyLight multiplex has its own cap, MAX_TAQMAN_SEQ, separate from the
        // MAX_PRIMER_BLAST_SEQ cap used above, so the two can allow different selection sizes.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSeq) {
            itsMethyLightMultiplexAction.setEnabled(false);
        } else {
            itsMethyLightMultiplexAction.setEnabled(_decisionflag);
        }
        disableSnp(); //disable SNP editing button
    }

    /**
     * This method enables or disables the FRET pick up action, alternate
     * action and secondary structure action.
     */
    protected void setFRETAction(boolean _decisionFlag) {
        itsCopyFRETAction.setEnabled(_decisionFlag);
        itsAltFRETAction.setEnabled(_decisionFlag);
        itsFRETSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method will enable or disable FRET actions depending upon the
     * table selection and search results
     */
    protected void setAllFRETAction(boolean _decisionFlag) {
        setFRETAction(_decisionFlag);
        int maxSelectSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"));
        // Evaluate, search and multiplex all share the single FRET cap MAX_FRET_SEARCH_SEQ. Export
        // and the pick-up actions ignore the selection size.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectSeq) {
            itsFRETEvaluateAction.setEnabled(false);
            itsFRETSearchAction.setEnabled(false);
            itsFRETMultiplexAction.setEnabled(false);
        } else {
            itsFRETEvaluateAction.setEnabled(_decisionFlag);
            itsFRETSearchAction.setEnabled(_decisionFlag);
            itsFRETMultiplexAction.setEnabled(_decisionFlag);
        }

        itsFRETExportAction.setEnabled(_decisionFlag);
        disableSnp();
    }

    /**
     * This method enables or disables the Alphascreen probe pick up action,
     * alternate action and secondary structure action.
     */
    protected void setAlphaProbeAction(boolean _decisionFlag) {
        itsCopyAlphaProbeAction.setEnabled(_decisionFlag);
        itsAltAlphaProbeAction.setEnabled(_decisionFlag);
        itsAlphaProbeSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method will enable or disable Alphascreen probe actions depending
     * upon the table selection and search results
     */
    protected void setAllAlphaProbeAction(boolean _decisionFlag) {
        setAlphaProbeAction(_decisionFlag);
        itsAlphaProbeExportAction.setEnabled(_decisionFlag);
        disableSnp();
    }

    /**
     * This method will enable or disable beacon pick up action, structure
     * action, alternate action and secondary structure action.
     */
    protected void setBeaconAction(boolean f) {
        // All four beacon actions always share the same state.
        itsCopyBeacon.setEnabled(f);
        itsBeaconStructAction.setEnabled(f);
        itsAltBeaconAction.setEnabled(f);
        itsBeaconSecStructAction.setEnabled(f);
    }

    /**
     * This method will enable or disable the scorpion and scorpion beacon pick
     * up actions, alternate action, view action and secondary structure
     * action.
     */
    protected void setScorpionAction(boolean f) {
        // All five scorpion actions, including the scorpion beacon ones, always share the same
        // state.
        itsCopyScorpBeaconAction.setEnabled(f);
        itsCopyScorpionAction.setEnabled(f);
        itsAltScorpionAction.setEnabled(f);
        itsViewScorpionAction.setEnabled(f);
        itsScorpBeaconSecStructAction.setEnabled(f);
    }

	/**
	 * Runs setBeaconAction first, then overrides the individual actions below, so the selection
	 * limits here take precedence over whatever that call enabled.
	 */
	protected void setAllBeaconAction(boolean enabled)
	{
		setBeaconAction(enabled);
		// Manual primer, NASBA and manual beacon actions are disabled when the selected row count
		// exceeds MAX_PRIMER_BLAST_SEQ, whatever the value of enabled; a non-numeric bundle value
		// throws NumberFormatException here.
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
		} else
		{
			itsAddManualBeaconAction.setEnabled(enabled);
			itsAddManualPrimerAction.setEnabled(enabled);
			itsManualNASBAAction.setEnabled(enabled);
			itsManualPrimerActionFromMenuBar.setEnabled(enabled);
		}
		// Beacon search and multiplex use a separate limit, so a selection can allow manual design
		// while blocking search, or the other way round.
		int maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq)
		{
			itsBeaconSearchAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
		} else
		{
			itsBeaconSearchAction.setEnabled(enabled);
			itsMultiplexBeaconAction.setEnabled(enabled);
		}
		disableSnp();
		// Export follows enabled alone and ignores how many rows are selected.
		itsBeaconExportAction.setEnabled(enabled);
	}

	protected void setAllScorpionAction(boolean enabled)
	{
		setScorpionAction(enabled);
		// Scorpion search and manual design share the primer/BLAST limit, while Scorpion multiplex
		// reuses MAX_BEACON_SEQ below.
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsScorpionSearchAction.setEnabled(false);
			itsManualScorpionAction.setEnabled(false);
		} else
		{
			itsScorpionSearchAction.setEnabled(enabled);
			itsManualScorpionAction.setEnabled(enabled);
		}
		int maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq)
			itsScorpionMultiplexAction.setEnabled(false);
		else
			itsScorpionMultiplexAction.setEnabled(enabled);
		disableSnp();
		itsScorpionExportAction.setEnabled(enabled);
	}

	protected void setAllSYBRGreenAction(boolean enabled)
	{
		setSYBRGreenAction(enabled);
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
		} else
		{
			itsAddManualBeaconAction.setEnabled(enabled);
			itsAddManualPrimerAction.setEnabled(enabled);
			itsManualNASBAAction.setEnabled(enabled);
			itsManualPrimerActionFromMenuBar.setEnabled(enabled);
		}
		int maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq)
		{
			itsBeaconSearchAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
		} else
		{
			itsBeaconSearchAction.setEnabled(enabled);
			itsMultiplexBeaconAction.setEnabled(enabled);
		}
		// Primer search has its own SYBR limit; with 5 rows selected and MAX_SYBR_SEQ of 3 it
		// stays disabled even when enabled is true.
		int maxSybrSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxSybrSeq)
			itsPrimerSearchAction.setEnabled(false);
		else
			itsPrimerSearchAction.setEnabled(enabled);
		disableSnp();
		itsSYBRGreenExportAction.setEnabled(enabled);
	}

	/**
	 * Empty by default, so setAllSYBRGreenAction only applies the limits below unless a subclass
	 * overrides this.
	 */
	protected void setSYBRGreenAction(boolean enabled)
	{
	}

	public void scrollRectVisible()
	{
		super.scrollRectVisible();
		JTable table = itsSeqViewPanel.getTable();
		// Column 1 of the selected row is scrolled into view; with no selection getSelectedRow
		// returns -1 and getCellRect yields a rectangle that scrolls nothing useful.
		table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));
	}

	protected void updateTab(int tab)
	{
		System.getProperty("file.separator");
		// Every tab is rebuilt from scratch, so the order of addTab calls below fixes the tab
		// order: assay tab, then BLAST, then the mode-specific tabs.
		itsTabbedPane.removeAll();
		new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		// the assay tab shown depends on the application mode
		switch(itsApp.getAppMode())
		{
		case 0:
		{
			ImageIcon beaconIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), beaconIcon, itsBeaconAssayPnl);
			break;
		}
		case 1:
		{
			ImageIcon taqManIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), taqManIcon, itsTaqManAssayPnl);
			break;
		}
		case 4:
		{
			ImageIcon fretIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), fretIcon, itsFRETAssayPnl);
			break;
		}
		case 5:
		{
			ImageIcon sybrIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), sybrIcon, itsSYBRPanel);
			break;
		}
		case 8:
		{
			ImageIcon methyLightIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), methyLightIcon, itsMethyLightAssayTabbedPanel);
			break;
		}
		case 10:
		{
			ImageIcon scorpionIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"), scorpionIcon, itsScorpionAssayPnl);
			break;
		}
		// Any other mode gets no assay tab, so BLAST becomes the first tab.
		default:
			break;
		}
		ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), blastIcon, itsBlastPanel);
		// Mode 8 matches the MethyLight case above and shows CpG island and sequence view tabs
		// instead of the SNP tab.
		if(itsTopframe.getApp().getAppMode() == 8)
		{
			ImageIcon cpgIcon = new ImageIcon(itsImageLoader.getResource("images/CpG.gif"));
			itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"), cpgIcon, itsCpGIslandPanel);
			// This tab is added without an icon, unlike the others.
			itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"), itsViewOligoPanel);
		} else
		{
			ImageIcon snpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
			itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
		}
		// Refreshes the pane after the tabs have been removed and added again.
		itsTabbedPane.updateUI();
	}

    /*
    	This method sets the current application mode to targetMode.
     */
    public void switchToMode( int targetMode )
    {
        // reset the seqinfo for copy sense and copy antisense
        itsSelectedSeqInfoFor = 100;
        
        itsCopySense.putValue( "Name",MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER") );
        itsCopyAntisense.putValue( "Name",MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER") );

        // Set the busy cursor
        setCursor( new Cursor(Cursor.WAIT_CURSOR) );
        
        this.itsApp.switchRCond(targetMode);

        // set the itsSeqViewPanel depending on mode.
        this.itsSeqViewPanel=this.itsAllSeqViewPanel;
        String toolTipText = null;
        ImageIcon image = null;
        // every mode except SYBR Green (5) and MethyLight (8) uses the shared panels
		if( targetMode != 5 && 
		  targetMode != 8)
		{
        	// Removing a panel that is not currently a child does nothing, so both alternate
        	// panels can be removed without tracking which one was showing.
        	itsTempSearchPanel.remove( itsSYBRSearchStatusPanel );
			itsTempSearchPanel.remove( itsMethyLightSearchStatusPanel );	
			itsTempSearchPanel.add( itsAllSearchStatusPanel );
			itsTempSearchPanel.repaint();
			
			itsTempSeqViewPanel.remove( itsSYBRSeqViewPanel );
			itsTempSeqViewPanel.remove( itsMethyLightSeqViewPanel );
			itsTempSeqViewPanel.add( itsAllSeqViewPanel );
			itsTempSeqViewPanel.repaint();
			
			// set the manager and the search status panel
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable( itsSearchStatusTbl );
			// These column indices are static and shared by every table reader, so they must match
			// the panel just put in place. SYBR Green and MethyLight overwrite them with their own
			// layouts in their switch cases.
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
			GUIConstants.DEFINITION_COLUMN_INDEX = 6;
			GUIConstants.SEQNO_COLUMN_INDEX = 7;
			GUIConstants.LENGTH_COLUMN_INDEX = 8;
			GUIConstants.SOURCE_COLUMN_INDEX = 9;          
        }
        
        // set the manager and SearchStatusPanel depending on the target mode.
        switch( targetMode )
        {
        case 0: // Beacon
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);        
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            
            //set the manager
            itsPrimerManager = itsBeaconOptPrimerManager;
            
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (0);
           
            this.itsApp.setAppMode ( 0);
            PApplication.itsSeqModule.setAppMode( 0 );
            itsSearchStatusPanel.setAppMode( 0 );
            itsBeaconModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("BEACON_MODE"));
            FontMetrics metrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
            // The combo box width is measured from a fixed sample string plus 55 pixels of
            // padding, so the box does not resize to fit whichever mode name is selected. This is
            // done only when switching to Beacon.
            int cmbBoxWidth = metrics.stringWidth("TaqMan       Design");
            itsDesignOptCmbBox.setPreferredSize(new Dimension(cmbBoxWidth+55,20)); 
        
            toolTipText = BDMenuBundle.getValue("BEACON_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Beacon.gif") );
            
            break;
        case 1: // TaqMan
        	// TaqMan adds the multiplex tab, and every other listed mode except AlphaScreen
        	// removes it. Removing a component that is not in the tab pane does nothing, so
        	// switching between modes in any order is tolerated.
        	itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"),itsMuxPanel);
        	this.updateViewOligoPanelRef(targetMode);
            //set the manager
            itsPrimerManager = itsTaqManOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (1);
            
            this.itsApp.setAppMode ( 1);
            PApplication.itsSeqModule.setAppMode( 1 );
            itsSearchStatusPanel.setAppMode( 1 );
            itsTaqManModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("TAQMAN_MODE"));
            toolTipText = BDMenuBundle.getValue("TAQMAN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Taqman.gif") );

            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        // AlphaScreen does not call updateViewOligoPanelRef, so the split pane keeps whatever view
        // panel the previous mode left in place.
        case 3: // AlphaScreen
            //set the manager
            itsPrimerManager = itsAlphaOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (3);
            
            this.itsApp.setAppMode ( 3);
            PApplication.itsSeqModule.setAppMode( 3 );
            itsSearchStatusPanel.setAppMode( 3 );
            itsAlphaModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("ALPHASCREEN_MODE"));
            toolTipText = BDMenuBundle.getValue("ALPHASCREEN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Alpha.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        case 4: // FRET
        	   	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);
            //set the manager
            itsPrimerManager = itsFRETOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (4);
            
            this.itsApp.setAppMode ( 4);
            PApplication.itsSeqModule.setAppMode( 4 );
            itsSearchStatusPanel.setAppMode( 4 );
            itsFRETModeRItem.setSelected(true);            
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("FRET_MODE"));
            toolTipText = BDMenuBundle.getValue("FRET_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Fret.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        case 5: // SYBR Green
        	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);
            //set the manager
            itsPrimerManager = itsSYBRGreenManager;
            // SYBR Green swaps in its own sequence manager, status panel and table before the
            // table's model mode is set and before the feature manager is pointed at the table. In
            // this mode the shared-panel block above is skipped, so nothing else does the swap.
            itsSeqManager = itsSYBRSeqManager;
            itsSearchStatusPanel = itsSYBRSearchStatusPanel;
			itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
			//set the search status table's app mode
			( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
			(targetMode); 
            itsFeatureManager.setSeqInfoTable( itsSearchStatusTbl );
            itsTempSearchPanel.remove( itsAllSearchStatusPanel );
            itsTempSearchPanel.remove( itsMethyLightSearchStatusPanel );
            itsTempSearchPanel.add( itsSYBRSearchStatusPanel );
            itsTempSearchPanel.repaint();
            
            itsTempSeqViewPanel.remove( itsAllSeqViewPanel );
            itsTempSeqViewPanel.remove( itsMethyLightSeqViewPanel );
            itsTempSeqViewPanel.add( itsSYBRSeqViewPanel );
            itsTempSeqViewPanel.repaint();
            
			// The SYBR Green table has its own column layout. Blast moves from 3 to 2, SNP status
			// from 4 to 3 and template from 5 to 4, while definition through source keep the
			// shared values 6 to 9.
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			GUIConstants.DEFINITION_COLUMN_INDEX = 6;
			GUIConstants.SEQNO_COLUMN_INDEX = 7;
			GUIConstants.LENGTH_COLUMN_INDEX = 8;
			GUIConstants.SOURCE_COLUMN_INDEX = 9;          
            
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (5);
            
            this.itsApp.setAppMode ( 5);
            PApplication.itsSeqModule.setAppMode( 5 );
            itsSearchStatusPanel.setAppMode( 5 );
            itsSYBRGreenRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
            toolTipText = BDMenuBundle.getValue("SYBRGREEN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/SYBRGreenPrimer.gif") );
        	
            break;
        case 8: // MethyLight
        	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	// The MethyLight table is one column shorter after blast and template. Definition
        	// through source are shifted down by one (5 to 8), and SNP status keeps the value last
        	// set by whichever mode ran before.
        	GUIConstants.DEFINITION_COLUMN_INDEX = 5;
			GUIConstants.SEQNO_COLUMN_INDEX = 6;
			GUIConstants.LENGTH_COLUMN_INDEX = 7;
			GUIConstants.SOURCE_COLUMN_INDEX = 8;
			
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
        	
        	this.updateViewOligoPanelRef(targetMode);
            // The view panel is switched here as well as the manager and table, because the header
            // update after the switch reads the table of itsSeqViewPanel. Every other mode uses
            // the shared view panel set before the switch.
            itsSeqManager = itsMethyLightSeqManager;
            itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
			itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
			itsSeqViewPanel = itsMethyLightSeqViewPanel;
            itsFeatureManager.setSeqInfoTable( itsSearchStatusTbl );   
            itsTempSearchPanel.remove( itsAllSearchStatusPanel );
            itsTempSearchPanel.remove( itsSYBRSearchStatusPanel );
            itsTempSearchPanel.add( itsMethyLightSearchStatusPanel );
            itsTempSearchPanel.repaint();
            
            itsTempSeqViewPanel.remove( itsAllSeqViewPanel );
            itsTempSeqViewPanel.remove( itsSYBRSeqViewPanel );
            itsTempSeqViewPanel.add( itsMethyLightSeqViewPanel );
            itsTempSeqViewPanel.repaint();
            
			//set the search status table's app mode
			( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
			(targetMode);
			//set the manager
            itsPrimerManager = itsMethyLightOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (8);
            
            this.itsApp.setAppMode ( 8);
            PApplication.itsSeqModule.setAppMode( 8 );
            itsSearchStatusPanel.setAppMode( 8 );
            itsMethyLightModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
            toolTipText = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/MethylTaqman.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        case 10: // Scorpion
        	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            //set the manager
            itsPrimerManager = itsScorpionOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (10);
            
            this.itsApp.setAppMode ( 10);
            PApplication.itsSeqModule.setAppMode( 10 );
            itsSearchStatusPanel.setAppMode( 10 );
            itsScorpionModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SCORPION_MODE"));
            toolTipText = BDMenuBundle.getValue("SCORPION_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Scorpion.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        // An unlisted mode still gets the shared panels and column indices from the block above
        // and the calls after this switch. The primer manager, radio item and status-bar icon are
        // not changed, and the icon is set with a null image and tooltip.
        default:
            break;
        }
        getStatusBar().setModeImage( image,toolTipText );
        // set the table header properties depending on the mode
        if(this.itsApp.getAppMode() == 5)
        {
        	((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
        	((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
        }
        else if(this.itsApp.getAppMode() == 8)
        {
        	((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
        	((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
        	
        	((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }
        else
        {
        	((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
        	((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
        	((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }
       
        // set the menu bar.
        this.updateMenuBar();
        
        updateModeToolbarAndPopup( targetMode );
        
        //load the seq in the new manager.
        itsSeqManager.load();
        // By default select the first row in the search status table.
        this.setSelectedRows( new int[] {0} );
        // depending on the mode, show the tab in the tabbed pane.
        updateTab(targetMode);

        //set the  actions.
        this.setAction();
        //set the results pane.
        this.showResultsPerSeq();
        // update the status bar.
        if(itsSeqInfoTabPane.getSelectedIndex() == 1)
        	itsStatusBar.setSearchStatusBarLbl( MSGBundle.getValue("SEARCH_QLTY_STATUSBAR") );

        this.setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
        // Whatever tab was open before, the switch always ends with the Beacon tab selected.
        itsTabbedPane.getModel().setSelectedIndex( GUIConstants.BEACON_TAB );
        // Strand actions are turned back on only when the search table has rows. This leaves them
        // disabled for an empty project.
        if(!itsStrandAction.isEnabled() && this.getSearchStatusTable().getRowCount()>0)
        {
        	itsStrandAction.setEnabled(true);
        }
        
        if(targetMode == 8)
        {
        	// In MethyLight mode the strand action is turned off again while the first sequence
        	// tab is selected, which overrides the enabling just above. The order of these two
        	// checks therefore matters.
        	if(itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
        	{
        		itsStrandAction.setEnabled(false);
        	}
        		
        	
        	itsMethyLightAssayTabbedPanel.addActionToTab();	
        }   
    }

    /*
	    This method updates the reference to itsViewOligoPanel with
	    the new panels depending on the app mode
     */
	public void updateViewOligoPanelRef( int AppMode )
    {
	    if(AppMode == 8)
	    	itsViewOligoPanel = itsViewOligoMethylightPanel;
	    else
	        itsViewOligoPanel = itsTempRef;
	    
	    // The minimum size is set to zero so the split pane can move its divider freely and is not
	    // held back by the panel's preferred size.
	    itsViewOligoPanel.getPreferredSize();
	    itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
	    if(AppMode == 8)
	    {
	    	// Only MethyLight puts a different component on the right side. itsViewOligoPanel
	    	// still points at the MethyLight oligo panel, and that panel is what the sequence
	    	// manager receives below.
	    	aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);
	    	itsSplitPane.setDividerLocation(d.a(0.23, true));
	    }
	    else
	    {
	    	aTopSplitPane.setRightComponent(itsViewOligoPanel);
	    	itsSplitPane.setDividerLocation(d.a(0.3, true));
	    }
	    aTopSplitPane.setDividerLocation(d.a(0.5, false));
	    // The shared sequence manager is always handed the panel chosen here, so it stays in step
	    // with the current mode even when another manager is active.
	    itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    }

    /**
     * Enables or disables the actions used by the Menu Bar, Tool Bar and
     * Popup Menus. The open report action is always disabled.
     *
     * @param pEnable boolean
     */
    public void setActionStatus(boolean pEnable) {
        // Base class actions go first; the rest below covers only the actions this frame adds. An
        // action field still null here would throw, so this must run after all actions are
        // created.
        super.setActionStatus(pEnable);
        itsAddTxSeqAction.setEnabled(pEnable);
        itsDBSnpAction.setEnabled(pEnable);
        itsAddManualPrimerAction.setEnabled(pEnable);
        itsManualNASBAAction.setEnabled(pEnable);
        itsManualPrimerActionFromMenuBar.setEnabled(pEnable);

        itsBeaconSearchAction.setEnabled(pEnable);
        itsAddManualBeaconAction.setEnabled(pEnable);
        itsCopyBeacon.setEnabled(pEnable);
        itsBeaconStructAction.setEnabled(pEnable);
        itsAltBeaconAction.setEnabled(pEnable);
        itsBeaconSecStructAction.setEnabled(pEnable);
        itsBeaconExportAction.setEnabled(pEnable);
        itsMultiplexBeaconAction.setEnabled(pEnable);

        itsMultiplexTaqAction.setEnabled(pEnable);
		itsTaqManSearchAction.setEnabled(pEnable);
        itsTaqManSearchActionFromMenuBar.setEnabled(pEnable);
        itsLNATaqManSearchAction.setEnabled(pEnable);
		itsManualTaqManAction.setEnabled(pEnable);
        itsManualLNATaqManAction.setEnabled(pEnable);
        itsManualTaqManActionFromMenuBar.setEnabled(pEnable);
        itsMulAndHouseKeepTaqManSearchAction.setEnabled(pEnable);
		itsCopyTaqManAction.setEnabled(pEnable);
		itsAltTaqManAction.setEnabled(pEnable);
		itsTaqManSecStructAction.setEnabled(pEnable);
		itsTaqManExportAction.setEnabled(pEnable);
		itsTaqManMuxExportAction.setEnabled(pEnable);
         itsTaqManModeAction.setEnabled(pEnable);
        itsBeaconModeAction.setEnabled(pEnable);
        itsAlphaScreenModeAction.setEnabled(pEnable);
        itsFRETModeAction.setEnabled(pEnable);
        itsSYBRGreenModeAction.setEnabled(pEnable);

		// These two modes have radio menu items rather than mode actions, so they are enabled
		// through the items themselves.
		itsMethyLightModeRItem.setEnabled(pEnable);
        itsScorpionModeRItem.setEnabled(pEnable);
		itsSYBRGreenExportAction.setEnabled(pEnable);

        itsAlphaProbeSearchAction.setEnabled(pEnable);
        itsCopyAlphaProbeAction.setEnabled(pEnable);
        itsAltAlphaProbeAction.setEnabled(pEnable);
        itsAlphaProbeSecStructAction.setEnabled(pEnable);
        itsAlphaProbeExportAction.setEnabled(pEnable);

        itsFRETSearchAction.setEnabled(pEnable);
        itsCopyFRETAction.setEnabled(pEnable);
        itsAltFRETAction.setEnabled(pEnable);
        itsFRETSecStructAction.setEnabled(pEnable);
        itsFRETExportAction.setEnabled(pEnable);
        itsFRETMultiplexAction.setEnabled(pEnable);
        itsFRETEvaluateAction.setEnabled(pEnable);

        itsTempSecStructSearchAction.setEnabled(pEnable);
        itsTempSecStructDetailsAction.setEnabled(pEnable);

        itsPPairBlastAction.setEnabled(pEnable);
        itsAmpliconBlastAction.setEnabled(pEnable);
        itsBeaconProbeBlastAction.setEnabled(pEnable);
        itsTaqManProbeBlastAction.setEnabled(pEnable);
        itsFRETProbeBlastAction.setEnabled(pEnable);

        itsViewSeqPaneAction.setEnabled(pEnable);
        itsViewHomologyAction.setEnabled(pEnable);
        itsViewTemplateAction.setEnabled(pEnable);
        itsReportAction.setEnabled(pEnable);
        itsOverLookSnpAction.setEnabled(pEnable);
        itsExportAction.setEnabled(pEnable);
        itsCrossHomologyAction.setEnabled(pEnable);
        itsBaseGroupAction.setEnabled(pEnable);
        itsStrandAction.setEnabled(pEnable);
        // The open report action stays disabled whatever pEnable is. It is set after the others so
        // no earlier call can enable it.
        itsOpenRptAction.setEnabled(false);
        itsReactionConditionAction.setEnabled(pEnable);

    }

    /**
     * Creates the Project Manager
     */
    protected void initProjectMng() {
        // The project directory is resolved against the working directory the program was started
        // from, not the install location.
        itsProjectManager = new ProjectManager (this,
          System.getProperty("user.dir") + System.getProperty("file.separator") + BDFileBundle.getValue("DEFAULT_PROJ_DIR"), false);
    }

    /**
     *
     * Returns a vector of <code>String</code> objects
     * containing column names for the JTable used to display Primer pairs or
     * observations.
     */
    protected Vector getSearchStatusColNames() {
        // The first column header is "#"; the five blank headers keep the column count the table
        // model expects. SYBR and MethyLight status tables use four blanks.
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");

        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        return lColumnNames;
    }


    /**
     *
     * Returns a vector of <code>String</code> objects
     * containing column names for the JTable used to display SYBR Green Primer
     * pairs or observations.
     */
    protected Vector getSYBRSearchStatusColNames() {
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");

        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        return lColumnNames;
    }


    /**
 *
 * Returns a vector of <code>String</code> objects
 * containing column names for the JTable used to display MethyLight result
 * table.
 */
    protected Vector getMethyLightResTableColNames() {
        // Three columns: the sequence type header followed by two unnamed ones.
        Vector lColumnNames = new Vector();
       
        lColumnNames.add(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"));
      
        lColumnNames.add("");
        lColumnNames.add("");
        return lColumnNames;

    }


    /**
     *
     * Returns a vector of <code>String</code> objects
     * containing column names for the JTable used to display MethyLight Primer pairs or
     * observations.
     */
    protected Vector getMethyLightSearchStatusColNames() {
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");

        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");

        return lColumnNames;
    }

    /**
     * Returns a vector of <code>String</code> objects containing column names
     * for the JTable used to display the Sequence.
     */
    protected Vector getSeqViewColNames() {
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");
        lColumnNames.add(MenuBundle.getValue("DEFINITION_LBL"));
        lColumnNames.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
        return lColumnNames;
    }


    /**
     * Returns the vector which is set as the column names of the table which
     * shows the multiplex sets.
     */
    protected Vector getMuxStatusColNames() {
        Vector lVector = new Vector();
        lVector.add(MenuBundle.getValue("SETNAME_LBL"));
        lVector.add("");
        lVector.add(MenuBundle.getValue("RATING_LBL"));
        return lVector;
    }

    /**
    *Returns the vector which is set as the column names of the multiplex
    *sub-status table.
    */
       public Vector getMuxSubStatusColNames(){
           Vector lVector = new Vector();
           lVector.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
           lVector.add("");
           lVector.add("");
           return lVector;
       }

    /**
     * Adds the result tabs to the <code>TabbedPane</code>: the tab of the
     * current application mode, followed by the Blast and SNP tabs.
     */
    protected void setResultViewLayout() {
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

        ImageIcon icon1;
        // Mode numbers are handled separately here: 0 beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8
        // MethyLight. Any other mode adds no mode tab, so the Blast tab lands at index 0 and the
        // SNP tab at index 1 instead of 1 and 2.
        switch (itsApp.getAppMode()) {
            case 0: // beacon
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), icon1, itsBeaconAssayPnl);
                break;
            case 1: // TaqMan
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), icon1, itsTaqManAssayPnl);
                break;

            case 4: // FRET
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), icon1, itsFRETAssayPnl);
                break;

            case 5: // SYBR Green
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), icon1, itsSYBRPanel);
                break;

			 case 8: // MethyLight
                icon1 = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), icon1, itsMethyLightAssayTabbedPanel);
                break;

        }
        // Blast and SNP are added after the mode tab in every case. With one mode tab they sit at
        // indices 1 and 2, which is what intializeGUIConst sets for BLAST_TAB and SNP_TAB; adding
        // or reordering tabs here means changing those constants too.
        icon1 = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));

        itsTabbedPane.addTab (MenuBundle.getValue("BLAST_TAB"), icon1, itsBlastPanel);

        icon1 = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));

        itsTabbedPane.addTab (MenuBundle.getValue("SNP_TAB"), icon1, itsSnpPanel);

    }

    /**
     * Intialize Indices for accessing the Columns in Search Status Table, Template
     * Result Table etc.
     */

    protected void intializeGUIConst() {
        // Every mode tab index is 0 because setResultViewLayout adds exactly one mode tab first.
        // Only one of these values is valid at a time, the one for the current mode.
        GUIConstants.PRIMER_TAB = 0;
        GUIConstants.TAQMAN_TAB = 0;
        GUIConstants.BEACON_TAB = 0;
        GUIConstants.SYBRGREEN_TAB = 0;
        GUIConstants.ALPHA_PROBE_TAB = 0;
        GUIConstants.BLAST_TAB = 1;
        GUIConstants.SNP_TAB = 2;
		 GUIConstants.FRET_TAB = 0;

	    GUIConstants.METHYLIGHT_TAQMAN_TAB = 0;
        // CPGISLAND_TAB shares index 2 with SNP_TAB, so the two cannot both be tabs of this pane
        // at once.
        GUIConstants.CPGISLAND_TAB = 2;
		GUIConstants.SCORPION_TAB = 0;

        // Column indices into the search status table. The beacon, TaqMan, FRET, Scorpion and
        // alpha probe columns all share index 2, since only the current mode's probe column is
        // shown.
        GUIConstants.ACCNNO_COLUMN_INDEX = 0;
        GUIConstants.PRIMER_COLUMN_INDEX = 1;
        GUIConstants.BEACON_COLUMN_INDEX = 2;
        GUIConstants.TAQMAN_COLUMN_INDEX = 2;
		 GUIConstants.FRET_COLUMN_INDEX = 2;
		 GUIConstants.SCORPION_COLUMN_INDEX = 2;
        GUIConstants.ALPHA_PROBE_COL_INDEX = 2;
        GUIConstants.BLAST_COLUMN_INDEX = 3;
        GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
        GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
        GUIConstants.DEFINITION_COLUMN_INDEX = 6;
        // LENGTH (8) comes after SEQNO (7), so column positions do not follow the order of these
        // assignments.
        GUIConstants.LENGTH_COLUMN_INDEX = 8;
        GUIConstants.SEQNO_COLUMN_INDEX = 7;
        GUIConstants.SOURCE_COLUMN_INDEX = 9;
        // -1 marks a range column that this frame does not have.
        GUIConstants.RANGE_COLUMN_INDEX = -1;
        
        GUIConstants.CPGISLAND_COLUMN_INDEX = 1;
        GUIConstants.METHYLPRIMER_COLUMN_INDEX = 2;
        GUIConstants.METHYLTAQMAN_COLUMN_INDEX = 2;

		// The strand columns reuse indices 3 and 4, which BLAST_COLUMN_INDEX and
		// SNPSTATUS_COLUMN_INDEX also use; they belong to a different table layout.
		GUIConstants.BLAST_STRAND_COLUMN_INDEX = 3;
        GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX = 4;

    }

    /**
     * Updates the toolbar and Sequence PopUp Menu based on the mode.
     * Any mode not listed gets the beacon toolbar and popup.
     *
     * @param pAppMode int
     */
    private void updateModeToolbarAndPopup(int pAppMode) {
        // Uses its own mode numbering next to setResultViewLayout: 3 alpha and 10 Scorpion get a
        // toolbar and popup here but no mode tab there. Mode 0, and any unknown value, falls to
        // the beacon default.
        switch (pAppMode) {
            case 3: // alpha
                createAlphaToolbar();
                createAlphaSeqPopup();
                break;
            case 1: // TaqMan
                createTaqmanToolbar();
                createTaqManSeqPopup();
				// Only TaqMan mode rebuilds the multiplex set and multiplex oligo popups.
				createMuxSetPopup();
				createMuxOligoPanelPopup();
                break;
            case 4: // FRET
                createFRETToolbar();
                createFRETSeqPopup();
                break;
			case 5: // SYBR Green
                createSYBRGreenToolbar();
                createSYBRGreenSeqPopUp();
                break;
			
			case 8: // MethyLight
            createMethyLightToolbar();
            createMethyLightSeqPopup();
            break;

			
			case 10: // Scorpion
				createScorpionToolbar();
				createScorpionSeqPopup();
                break;

            default:
                createBeaconToolbar();
                createBeaconSeqPopup();
                break;

		}

        // The toolbar is refreshed once, after whichever branch rebuilt it.
        itsToolBar.updateUI();
		
    }

	private void createSYBRGreenToolbar() {
        // Each toolbar builder clears the toolbar and then rebuilds the shared leading buttons
        // through createToolBar, so switching modes never leaves buttons from the previous mode.
        itsToolBar.removeAll();
        createToolBar();

        JButton lRemoveButton;
        ImageIcon icon;
      icon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
      // The plain primer search action gets the SYBR Green icon here. The same action has the
      // primer icon in beacon mode, so the icon is set on the button and not on the action.
      lRemoveButton = itsToolBar.add(itsPrimerSearchAction);
        lRemoveButton.setIcon(icon);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

	  icon = new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif"));
                                                 
        lRemoveButton = itsToolBar.add(itsAddManualPrimerAction);
        lRemoveButton.setIcon(icon);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
	
        // The shared trailing buttons come after the mode buttons, and the design combo and help
        // always go last.
        addOtherActionToToolbar();

        addDesignCmbAndHelpToToolbar();
    }

    private void createSYBRGreenSeqPopUp() {
        // The sequence popup is emptied and the shared items are added again before the mode
        // items, as with the toolbar.
        JPopupMenu lPopup = itsSeqViewPanel.getPopupenu();
        lPopup.removeAll();

        createSeqPopupMenu();

        lPopup.addSeparator();

        PMenuItem lMenuItem = new PMenuItem(itsPrimerSearchAction);
        ImageIcon lIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
        lMenuItem.setIcon(lIcon);
        // Ctrl+M and Ctrl+Alt+P are set on menu items that are rebuilt every time the mode
        // changes.
        lMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
        lPopup.add(lMenuItem);
		
		lMenuItem = new PMenuItem(itsAddManualPrimerAction);
        lIcon = new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif"));
        lMenuItem.setIcon(lIcon);
        lMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        lPopup.add(lMenuItem);

        createOtherPopupMenuItems();

        lPopup.addSeparator();
		
		lMenuItem=new PMenuItem(itsSYBRGreenExportAction);
		lMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		// The export item gets a popup-specific label in place of the action's own name.
		lMenuItem.setText(BDMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
		lPopup.add(lMenuItem);

		lPopup.add(new PMenuItem(itsSYBRGreenPrintPreferencesAction));

	}


    private void createBeaconToolbar() {
        itsToolBar.removeAll();
        createToolBar();

        JButton lRemoveButton;
        ImageIcon icon;

        // The multiplexing buttons come first in beacon and TaqMan modes, set off from the search
        // buttons by a separator.
        lRemoveButton = itsToolBar.add(itsMultiplexingAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
       
       lRemoveButton = itsToolBar.add(itsMultiplexBeaconAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
       itsToolBar.addSeparator();


       icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        lRemoveButton = itsToolBar.add(itsPrimerSearchAction);
        lRemoveButton.setIcon(icon);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));

       icon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
        lRemoveButton = itsToolBar.add(itsAddManualPrimerAction);
        lRemoveButton.setIcon(icon);

       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));

	   // The beacon search buttons keep the action's own icon, while the primer buttons above are
	   // given explicit icons.
	   lRemoveButton = itsToolBar.add(itsBeaconSearchAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
	   
       lRemoveButton = itsToolBar.add(itsAddManualBeaconAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON")); 

        addOtherActionToToolbar();

        addDesignCmbAndHelpToToolbar();
    }

 private void createTaqmanToolbar(){
 	itsToolBar.removeAll();
    createToolBar();

    JButton lRemoveButton;
    
     lRemoveButton = itsToolBar.add(itsMultiplexingAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
     lRemoveButton = itsToolBar.add(itsMultiplexTaqAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));            
     itsToolBar.addSeparator();
     
     lRemoveButton = itsToolBar.add(itsTaqManSearchAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));
     lRemoveButton = itsToolBar.add(itsManualTaqManAction);
     // This tooltip comes from BDMSGBundle, not MSGBundle like the others.
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));
     lRemoveButton = itsToolBar.add(itsMuxTaqManSearchAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));    	
     	
     addOtherActionToToolbar();
    
     addDesignCmbAndHelpToToolbar();               
           
    }
    
  private void createMethyLightToolbar()
  {
    
      // The toolbar is cleared and then rebuilt from the shared base, so calling this again
      // replaces the buttons instead of appending duplicates. The order of the adds below is the
      // order the buttons appear.
      itsToolBar.removeAll();
	  createToolBar();
	  
	  setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	 	  
	  setToolbarBtnProp(itsToolBar.add(itsMethyLightMultiplexAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"));
	  
	  itsToolBar.addSeparator();
	  setToolbarBtnProp(itsToolBar.add(itsCpGIslandSearchAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsManualCpGIslandAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));
	  setToolbarBtnProp(itsToolBar.add(itsDeleteCpGIslandAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));
	  setToolbarBtnProp(itsToolBar.add(itsMethyLightSearchAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsManualMethyLightAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));
 
	  itsToolBar.add(makeSeparator());
	  // This toolbar adds the converted-strand BLAST directly instead of using
	  // addOtherActionToToolbar. That is why it has no SNP buttons, matching the mode-8 branch
	  // there.
	  setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
				BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
            addDesignCmbAndHelpToToolbar();
 
  }

  private void createScorpionToolbar()
  {
    
      // Same clear-then-rebuild rule as the MethyLight toolbar. The shared BLAST, template and SNP
      // group is appended after the probe-specific buttons.
      itsToolBar.removeAll();
	  createToolBar();
	  setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	  setToolbarBtnProp(itsToolBar.add(itsScorpionMultiplexAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"));
	  itsToolBar.addSeparator();
	  setToolbarBtnProp(itsToolBar.add(itsScorpionSearchAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsManualScorpionAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));
      addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
  }
  
   private void createFRETToolbar()
  {

      // The multiplex tooltip comes from BDMSGBundle here, while the generic multiplex entry uses
      // MSGBundle. Keep each key in the bundle that defines it.
      itsToolBar.removeAll();
	  createToolBar();
	  setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	  setToolbarBtnProp(itsToolBar.add(itsFRETMultiplexAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
	  itsToolBar.addSeparator();
	  setToolbarBtnProp(itsToolBar.add(itsFRETSearchAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsFRETEvaluateAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));
	  addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
  }
   
    private void createAlphaToolbar()
    {
        
        // AlphaScreen has no multiplex buttons, only the probe search followed by the shared
        // group.
        itsToolBar.removeAll();
        createToolBar();
        setToolbarBtnProp(itsToolBar.add(itsAlphaProbeSearchAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();

    }
    
    /**
     * Appends the BLAST and template-search buttons for the current mode. It reads the mode at
     * call time, so it must run after the mode has been set.
     */
    private void addOtherActionToToolbar()
    {
        itsToolBar.add(makeSeparator());
        // mode 8 is MethyLight, which blasts the converted strand
        if(itsTopframe.getApp().getAppMode() != 8)
            setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));            
        else
            setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
	    
        setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
				BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
        if(itsTopframe.getApp().getAppMode() != 8)
        {
            itsToolBar.add(makeSeparator());
            addSNPActionToToolbar();
        }
    }

       
    /**
     * Adds the SNP add and delete buttons plus the feature manager's overlook toggle. Each call
     * attaches another mouse listener to that same toggle instance.
     */
    private void addSNPActionToToolbar()
    {
        setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener,
                    MSGBundle.getValue("ADDSNP_DLG_TITLE"));
        setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener,
                MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        itsToolBar.add(overLookSnpBtn);
        // Maximum and preferred sizes are both fixed at 24x24 so the toggle matches the standard
        // toolbar buttons and does not stretch.
        overLookSnpBtn.setMaximumSize(new Dimension(24, 24));
        overLookSnpBtn.setPreferredSize(new Dimension(24, 24));
        overLookSnpBtn.setFocusPainted(false);
        overLookSnpBtn.addMouseListener(new ToggleBtnMouseListener(this));
        overLookSnpBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));
    }

    private void addSeqViewActionToToolbar()
    {
        // The toggle buttons and the radio items are bound to the same two actions. Setting the
        // action first lets the explicit mnemonics and texts below override what the action
        // supplies.
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);

        its10GrpRBtn.setAction(itsBaseGroupAction);
        its10GrpRBtn.setMnemonic('1');
        its10GrpRBtn.setText("10");

        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic('3');
        its3GrpRBtn.setText("3");
        
        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic('S');
        itsSingleStrndRBtn.setText("Single Strand");
        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic('D');
        itsDblStrndRBtn.setText("Double Strand");
        // The button is added before its icon and size are set. Swing applies these properties to
        // the component already on the toolbar.
        itsToolBar.add(itsBaseGroupTlgBtn);
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader
                                .getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);
       
        // The border is painted only while the toggle is selected, so the pressed state stays
        // visible when flat toolbar buttons are used. This check runs once, when the button is
        // built.
        if(itsBaseGroupTlgBtn.isSelected())
        {
            itsBaseGroupTlgBtn.setBorderPainted(true);
        }
        else
        {
            itsBaseGroupTlgBtn.setBorderPainted(false);
        }
        itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));
        
        itsToolBar.add(itsStrandTglBtn);
        
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader
                .getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        itsStrandTglBtn.setFocusPainted(false);
        // Same border rule as the base-group toggle, applied once at build time.
        if(itsStrandTglBtn.isSelected())
        {
            itsStrandTglBtn.setBorderPainted(true);
        }
        else
        {
            itsStrandTglBtn.setBorderPainted(false);
        }
        itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
	   
    }
   
    /**
     * Adds print and print preview buttons for the current mode. Modes 3 (AlphaScreen) and any
     * unlisted mode get no print buttons.
     */
    private  void addPrintActionToToolbar()
    {   
        JButton printuploadBtn = new JButton();
        JButton previewuploadBtn = new JButton();
        switch(itsApp.getAppMode())
        {
            case 0: // beacon
	           
                setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));    
               
                setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;    
                
            case 1: // TaqMan
                
                setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));    
                
                setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;     
                
            case 4: // FRET
                
                setToolbarBtnProp(itsToolBar.add(itsFretPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));    
                
                setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;    
                
            case 5: // SYBR Green
                
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));   
                
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;
            
            case 8: // MethyLight
                
                setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));   
                
                setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")); 
                
            break;
                
            case 10: // Scorpion
              
                setToolbarBtnProp(itsToolBar.add(itsScorpionPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));   
                
                setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));  
               
            break;   
        }
    }
    
    /**
     * Adds the generate-report button for the current mode. Mode 3 and any unlisted mode get none.
     */
    private void addGenReportActionToToolbar()
    {
        JButton genReportuploadBtn = new JButton();
        
        switch(itsApp.getAppMode())
        {
            case 0: // beacon
		       setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreferencesAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));   
               
            break;
                
            case 1: // TaqMan
		       // Tab index 2 selects the multiplex-set report action instead of the single TaqMan
		       // one. Both share the "TAQMANGENERATEREPORT" command, so a listener keyed on the
		       // command string cannot tell them apart.
		       if(itsSeqInfoTabPane.getSelectedIndex() != 2)
                   genReportuploadBtn = itsToolBar.add(itsTaqManPrintPreferencesAction);            
                else  
                   genReportuploadBtn = itsToolBar.add(itsMUXSetPrintPreferenceAction);  
                genReportuploadBtn.setActionCommand("TAQMANGENERATEREPORT");
			    setToolbarBtnProp(genReportuploadBtn, itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));      
               
            break;    
                
            case 4: // FRET
              
               setToolbarBtnProp(itsToolBar.add(itsFretPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));    
            
            break;    
                
            case 5: // SYBR Green
              
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));    
                
            break;
                
            case 8: // MethyLight
             
                 setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));    
               
            break;
                  
            case 10: // Scorpion
              
                 setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));   
               
            break;      
        }
    }
    
    /**
     * Adds the export button for the current mode. Unlike print and report, AlphaScreen (mode 3)
     * has an export button here.
     */
    private void addExportActionToToolbar()
    {  
        JButton exportuploadBtn = new JButton();
        
        switch(itsApp.getAppMode())
        {
            case 0: // beacon
                
                setToolbarBtnProp(itsToolBar.add(itsBeaconExportAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));    
                 
            break;
                
            case 1: // TaqMan
                // This follows the same tab-index-2 rule as the report button. Both branches set
                // the command to "Export", so only the attached action and tooltip differ.
                if(itsSeqInfoTabPane.getSelectedIndex() == 2)
                {
                    exportuploadBtn = itsToolBar.add(itsTaqManMuxExportAction);
                    exportuploadBtn.setActionCommand("Export");
					setToolbarBtnProp(exportuploadBtn, itsStatusBarListener,
								MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));    

					                  
                }
                else
                {
                    exportuploadBtn = itsToolBar.add(itsTaqManExportAction);
                    exportuploadBtn.setActionCommand("Export");
					setToolbarBtnProp(exportuploadBtn, itsStatusBarListener,
								MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));    

                }
            break;
                
            case 4: // FRET
                
                setToolbarBtnProp(itsToolBar.add(itsFRETExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));    
              
            break;  
                
            case 5: // SYBR Green
               
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));    
               
            break; 
                
             case 3: // AlphaScreen
                
                setToolbarBtnProp(itsToolBar.add(itsAlphaProbeExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));    
              
             break;    
                
            case 8: // MethyLight
                
                 setToolbarBtnProp(itsToolBar.add(itsMethyLightExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));    
                 
            break;
                
            case 10: // Scorpion
              
                 setToolbarBtnProp(itsToolBar.add(itsScorpionExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));    
                 
                 break;  
        }
    }
    
    /**
     * Every toolbar builder ends here, so the design combo box and Help always sit last, each
     * preceded by a separator.
     */
    private void addDesignCmbAndHelpToToolbar()
    {
        itsToolBar.add(makeSeparator());
        itsToolBar.add(itsDesignOptCmbBox);
		itsToolBar.add(makeSeparator());
		
		setToolbarBtnProp(itsToolBar.add(itsHelpAction), itsStatusBarListener,
                    MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
        
    }
   
    /**
     * The popup is cleared before the shared items are rebuilt, so calling this again does not
     * duplicate entries. TaqMan items follow the shared ones.
     */
    private void createTaqManSeqPopup()
    {
        JPopupMenu seqPopMenu =  itsSeqViewPanel.getPopupenu();
        seqPopMenu.removeAll();
        createSeqPopupMenu();
        seqPopMenu.addSeparator();
        seqPopMenu.add(addTaqManSearchSubMenu());
        seqPopMenu.add(addManualTaqManSearchSubMenu());        
        seqPopMenu.add(addMuxTaqManSubMenu());
        seqPopMenu.addSeparator();
        PMenuItem multiplexing = new PMenuItem(itsMultiplexingAction);
        // Ctrl+Shift+M is set directly here, while the other items go through setMenuItemProps
        // with a Ctrl+Alt chord. Check for clashes before changing any of these keys.
        multiplexing.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        seqPopMenu.add(multiplexing);
        PMenuItem multiplexTaq = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multiplexTaq, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U ,KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        seqPopMenu.add(multiplexTaq);
        
        // The shared popup entries are placed between the multiplex items and the export and
        // report group.
        createOtherPopupMenuItems(); 
        seqPopMenu.addSeparator(); 
        PMenuItem exportTaqmanMenuItem = new PMenuItem();
        exportTaqmanMenuItem.setAction(itsTaqManExportAction);
        setMenuItemProps(exportTaqmanMenuItem, KeyEvent.VK_E , KeyStroke.getKeyStroke(KeyEvent.VK_E , KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        // The action supplies the label first, then this popup-specific text replaces it. The
        // shared action's own name is left unchanged.
        exportTaqmanMenuItem.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));        
        seqPopMenu.add(exportTaqmanMenuItem);
        PMenuItem generateReport = new PMenuItem(itsTaqManPrintPreferencesAction);
        setMenuItemProps(generateReport, KeyEvent.VK_G , KeyStroke.getKeyStroke(KeyEvent.VK_G , KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        seqPopMenu.add(generateReport);        
    }

	private void createMethyLightSeqPopup() {
		// build standard popup menu
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		// The popup belongs to the shared sequence view panel and is rebuilt from scratch each
		// time. Without removeAll, items from an earlier build or from another probe type's popup
		// would remain.
		l_seqPopupMenu.removeAll();
		// The standard items come first, and every type-specific item below is appended after
		// them.
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_cpgMeny = new PMenuItem(itsCpGIslandSearchAction);
		setMenuItemProps(l_cpgMeny, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_cpgMeny);
		PMenuItem l_searchPrimerMenu = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps(l_searchPrimerMenu, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_searchPrimerMenu);
		PMenuItem l_pickManItem = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps(l_pickManItem, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_pickManItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);

		PMenuItem itsMultiplexMethyLightMenuItem = new PMenuItem(itsMethyLightMultiplexAction);
		setMenuItemProps(itsMultiplexMethyLightMenuItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexMethyLightMenuItem);
		// Adds the shared extra items between the multiplex group and the export group. Calling it
		// at another point moves those items.
		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_exportSub = new PMenuItem();
		l_exportSub.setAction(itsMethyLightExportAction);
		setMenuItemProps(l_exportSub, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name on the menu item.
		l_exportSub.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(l_exportSub);
		PMenuItem l_printPrefer = new PMenuItem(itsMethyLightPrintPreferencesAction);
		setMenuItemProps(l_printPrefer, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_printPrefer);
	}

	private void createScorpionSeqPopup() {
		// build standard popup menu
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_scorpionMenu = new PMenuItem(itsScorpionSearchAction);
		setMenuItemProps(l_scorpionMenu, KeyEvent.VK_P,
				KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_scorpionMenu);
		PMenuItem l_pickManItem = new PMenuItem(itsManualScorpionAction);
		setMenuItemProps(l_pickManItem, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_pickManItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);

		PMenuItem itsMultiplexMenuItem = new PMenuItem(itsScorpionMultiplexAction);
		setMenuItemProps(itsMultiplexMenuItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexMenuItem);
		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_exportSub = new PMenuItem();
		l_exportSub.setAction(itsScorpionExportAction);
		setMenuItemProps(l_exportSub, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name.
		l_exportSub.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(l_exportSub);
		PMenuItem l_printPrefer = new PMenuItem(itsScorpionPrintPreferencesAction);
		setMenuItemProps(l_printPrefer, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_printPrefer);
	}

	private void createMuxSetPopup() {
		// Uses the multiplex status panel's own popup, not the sequence view popup, so it is
		// independent of the probe-type popups.
		JPopupMenu l_seqPopupMenu = itsMuxPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		// Order sets the menu layout: delete, TaqMan, BLAST, a separator, then export and print
		// preferences.
		l_seqPopupMenu.add(addDeleteMenu());
		l_seqPopupMenu.add(addMuxTaqManSubMenu());
		l_seqPopupMenu.add(addBlastSearchSubMenu());
		l_seqPopupMenu.addSeparator();
		l_seqPopupMenu.add(createTaqManExpSubMenu());
		PMenuItem itsprintPreferenceMenuItem = new PMenuItem();
		itsprintPreferenceMenuItem.setAction(itsMUXSetPrintPreferenceAction);
		setMenuItemProps(itsprintPreferenceMenuItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsprintPreferenceMenuItem);
	}

	private void createMuxOligoPanelPopup() {
		// Cleared first so that repeated builds do not stack copies of the copy and structure
		// items.
		JPopupMenu l_popup = itsMuxOligoPanel.getPopupenu();
		l_popup.removeAll();
		PMenuItem copyProbeMenuItem = new PMenuItem();
		copyProbeMenuItem.setAction(itsTaqManMuxProbeCopyAction);
		copyProbeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_popup.add(copyProbeMenuItem);
		PMenuItem copySenPrimerMenuItem = new PMenuItem();
		copySenPrimerMenuItem.setAction(itsTaqManMuxSenPrimerCopyAction);
		copySenPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_popup.add(copySenPrimerMenuItem);
		PMenuItem copyAntiPrimerMenuItem = new PMenuItem();
		copyAntiPrimerMenuItem.setAction(itsTaqManMuxAntiPrimerCopyAction);
		copyAntiPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_popup.add(copyAntiPrimerMenuItem);
		PMenuItem copyAllMenuItem = new PMenuItem();
		copyAllMenuItem.setAction(itsTaqManMuxCopyAllAction);
		// The copy-all and structure items get no accelerator.
		l_popup.add(copyAllMenuItem);
		PMenuItem itsPrimerShowStructMenuItem = new PMenuItem();
		itsPrimerShowStructMenuItem.setAction(itsTaqManMuxPrimerAllStructAction);
		l_popup.add(itsPrimerShowStructMenuItem);
		PMenuItem itsProbeShowStructMenuItem = new PMenuItem();
		itsProbeShowStructMenuItem.setAction(itsTaqManMuxProbeAllStructAction);
		l_popup.add(itsProbeShowStructMenuItem);
	}

	private void createAlphaSeqPopup() {
		// Only the standard items are added; this type adds no search, export or print entries.
		itsSeqViewPanel.getPopupenu().removeAll();
		createSeqPopupMenu();
	}

	private void createFRETSeqPopup() {
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		PMenuItem itsFRETSearchTaskMenuItem = new PMenuItem(itsFRETSearchAction);
		itsFRETSearchTaskMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(itsFRETSearchTaskMenuItem);

		PMenuItem itsEvaluateFRETTaskMenuItem = new PMenuItem(itsFRETEvaluateAction);
		itsEvaluateFRETTaskMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsEvaluateFRETTaskMenuItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);
		PMenuItem itsMultiplexMethyLightMenuItem = new PMenuItem(itsFRETMultiplexAction);
		itsMultiplexMethyLightMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexMethyLightMenuItem);

		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_exportMenu = new PMenuItem(itsFRETExportAction);
		l_exportMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name.
		l_exportMenu.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(l_exportMenu);
		PMenuItem l_printFRETFRETMenu = new PMenuItem(itsFretPrintPreferencesAction);
		// The FRET and beacon print items get no accelerator, unlike the MethyLight and scorpion
		// ones.
		l_seqPopupMenu.add(l_printFRETFRETMenu);
	}

	private void createBeaconSeqPopup() {
		// build standard popup menu
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		// The primer submenus come before the multiplexing item and the beacon-specific group.
		l_seqPopupMenu.add(addPrimerSearchSubMenu());
		l_seqPopupMenu.add(addManualPrimerSearchSubMenu());

		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem l_searchMenuItem = new PMenuItem(itsBeaconSearchAction);
		l_searchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_searchMenuItem);
		PMenuItem l_pickManItem = new PMenuItem(itsAddManualBeaconAction);
		l_pickManItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_pickManItem);

		PMenuItem itsMultiplexBeaconMenuItem = new PMenuItem(itsMultiplexBeaconAction);
		itsMultiplexBeaconMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexBeaconMenuItem);
		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();

		PMenuItem setProjOligo = new PMenuItem(itsBeaconExportAction);
		setProjOligo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name.
		setProjOligo.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(setProjOligo);
		PMenuItem l_printMenuItem = new PMenuItem(itsBeaconPrintPreferencesAction);
		l_seqPopupMenu.add(l_printMenuItem);

	}

	/**
	 * Rebuilds the file menu.
	 * <P>
	 * The first five menu components are kept, then the export, print and
	 * history items are appended.</P>
	 */
	public void updateFileMenu() {
		// keep the first five menu components
		Component l_menuComponent0 = itsFileMenu.getMenuComponent(0);
		Component l_menuComponent1 = itsFileMenu.getMenuComponent(1);
		Component l_menuComponent2 = itsFileMenu.getMenuComponent(2);
		Component l_menuComponent3 = itsFileMenu.getMenuComponent(3);
		Component l_menuComponent4 = itsFileMenu.getMenuComponent(4);

		// remove all items and add the kept ones back
		itsFileMenu.removeAll();
		itsFileMenu.add(l_menuComponent0);
		itsFileMenu.add(l_menuComponent1);
		itsFileMenu.add(l_menuComponent2);
		itsFileMenu.add(l_menuComponent3);
		itsFileMenu.add(l_menuComponent4);

		// adding export option
		addExportMenuitemsToMenu(itsFileMenu);

		// adding print option
		addPrintMenuitemsToMenu(itsFileMenu);

		// update history menu items
		updateHistoryMenuItems();
	}

	/**
	 * Sets intial properties for internet Settings dialog.
	 * <P>
	 * Help indexes are set.</P>
	 */
	public void intializeInternetSettings() {
		// building internet setting file path (not used further)
		String dataFilesFolder = FileBundle.getValue("DATA_FILES_FOLDER");

		String seperator = System.getProperty("file.separator");
		StringBuffer dirPath = new StringBuffer();
		dirPath.append(System.getProperty("user.dir"));
		dirPath.append(seperator);
		dirPath.append(dataFilesFolder);
		dirPath.append(seperator);
		dirPath.append(FileBundle.getValue("INTERNET_SETT_FILE"));
		// getting internet setting manager
		this.itsISettingManager = InternetSettingMng.getISettingMgr();
		// setting help indexes
		dirPath = new StringBuffer();
		dirPath.append(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX"));
		dirPath.append(".htm");
		this.itsISettingManager.setProxyDlgHelpIndex(dirPath.toString());

		// Both the proxy dialog and the user-name dialog get the same help page,
		// "<INTERNET_SET_HELP_INDEX>.htm".
		dirPath = new StringBuffer();
		dirPath.append(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX"));
		dirPath.append(".htm");
		this.itsISettingManager.setUserNameDlgHelpIndex(dirPath.toString());
	}

	/**
	 * Creates the JFilechooser as per the file chooser type.
	 * 
	 * @param p_type
	 *            int the file chooser type.
	 * @param p_currentDirectory
	 *            String the current working directory of a file chooser.
	 * @return PFileChooser the file chooser object.
	 */
	public PFileChooser createFileChooser(int p_type, String p_currentDirectory) {

		PFileChooser fileChooser = null;
		File l_currentDir = new File(p_currentDirectory);

		// creating new instance of JFileChooser
		fileChooser = new PFileChooser(l_currentDir);

		switch (p_type) {
		// new project file chooser
		case 1001:
			// creating new instance of FileFilter
			fileChooser = new PFileChooser(l_currentDir) {
				// Passes the chosen path through Util.getValidFileName, so callers get the
				// adjusted name rather than the typed one. Returns null when nothing is selected.
				public File getSelectedFile() {

					File l_file = null;
					java.io.File file = super.getSelectedFile();
					if (file == null) {
						return null;
					}

					String l_validPath = Util.getValidFileName(file.getAbsolutePath());
					l_file = new File(l_validPath);

					return l_file;
				}
			};

			// removing default filefilter
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			FileFilter l_fileFilter = new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN);
			fileChooser.setFileFilter(l_fileFilter);

			// setting dialog title.
			fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));

			// setting approve button mnemonic.
			fileChooser.setApproveButtonMnemonic(KeyEvent.VK_R);

			// setting approve button tooltip
			fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;

		// open project file chooser
		case 1002:

			// removing default filefilter
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			l_fileFilter = new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN);
			fileChooser.setFileFilter(l_fileFilter);

			// setting dialog title.
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;

		// open sequence file chooser
		case 1003:

			// setting to multiselection mode
			fileChooser.setMultiSelectionEnabled(true);

			// setting dialog title.
			fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));

			// creating new instance of FileFilter
			String[] l_htmlFtypes = { "htm", "html" };

			PCustomFileFilter l_htmlFilter = new PCustomFileFilter(l_htmlFtypes, MenuBundle.getValue("HTML_FILES"));

			PCustomFileFilter l_gbfilter = new PCustomFileFilter("gb", MenuBundle.getValue("GB_FILES"));
			// creating "txt" file filter
			PCustomFileFilter l_textFilter = new PCustomFileFilter("txt", MenuBundle.getValue("TXT_FILES"));
			// keeping default file filter
			FileFilter l_defaultFilter = fileChooser.getFileFilter();
			// removing default file filter

			fileChooser.removeChoosableFileFilter(l_defaultFilter);
			// adding gb, html, txt and default file filters

			fileChooser.addChoosableFileFilter(l_gbfilter);
			fileChooser.addChoosableFileFilter(l_htmlFilter);
			fileChooser.addChoosableFileFilter(l_textFilter);
			fileChooser.addChoosableFileFilter(l_defaultFilter);
			break;

		// database location chooser
		case 1006:

			// creating new instance of FileFilter
			String[] l_fTypes = { "txt", "fa" };
			PCustomFileFilter l_seqFileFilter = new PCustomFileFilter(l_fTypes, MenuBundle.getValue("TXT_FILES"));
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);

			fileChooser.setDialogTitle("Select Database Location ");
			// removing accept all file filter
			fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
			fileChooser.addChoosableFileFilter(l_seqFileFilter);
			break;
		}

		// setting global home button icon
		String l_imgcPath = "images/Beaconfolder.gif";
		fileChooser.setHomeButtonIcon(l_imgcPath);
		fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		return fileChooser;
	}

	/*
	 * Refreshes the sequence details and the action states.
	 */
	public void updateViewSeqDetails() {
		viewSeqDetails();
		updateActionState();
	}

	/*
	 * Refreshes the sequence details and loads the avoided regions of the given
	 * sequence.
	 */
	public void updateViewSeqDetails(int p_lastSelectedIndex) {
		// The details and action states are refreshed first, then the avoided regions for the
		// given index are loaded into the details panel. itsViewOligoMethylightPanel must be
		// non-null at this point.
		updateViewSeqDetails();
		itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(p_lastSelectedIndex);

	}

    /**
    * This method displays the oligo details for the selected
    * sequence on the view panel.
    */
    private void viewSeqDetails() {

        List vecTmp = new ArrayList(),vecMethyLightPrimers = new ArrayList(), cgLst = new ArrayList();

        try {
            switch (itsApp.getAppMode()) {

                case 0 : // beacon
                    vecTmp = itsBeaconManager.getOligoImageData();
                    break;
                case 1 : // TaqMan
                    vecTmp =  itsTaqManManager.getOligoImageData();
                    break;
                case 4 : // FRET
                    vecTmp =  itsFRETManager.getOligoImageData();
                    break;
                case 5: // SYBR Green
                    vecTmp = itsSYBRGreenManager.getOligoImageData();
                    break;
                case 3: // alpha probe
                    vecTmp = itsAlphaProbeManager.getOligoImageData();
                    break;
                case 8: // MethyLight
                    if(getSelectedSeqInfo().size() > 0) cgLst = itsCpGIslandManager.getCpGIslandList();
                    vecMethyLightPrimers = itsMethyLightManager.getOligoImageDataForMethylight();
                    vecTmp = itsMethyLightManager.getOligoImageData();
                    break;
                case 10 : // scorpion
                    vecTmp = itsScorpionManager.getOligoImageData();
                    break;
            }// switch(itsApp.getAppMode)
            
            	// Mode 8 reads element 0 of the selection with no size check; an empty selection
            	// throws IndexOutOfBoundsException, which the outer catch prints and the view is
            	// left partly updated. The CpG list above is only fetched when the selection is
            	// non-empty, so it stays empty otherwise.
            	if(itsApp.getAppMode() == 8)
                {
                    String str1 = "", str2 = "";
                    try {
                        // Both converted-base lookups run inside their own try so that a failure
                        // here is printed and the rest of the MethyLight view still gets drawn;
                        // their results are not kept.
                        DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 2);
                        DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    itsViewOligoMethylightPanel.setSelSeqNo(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo());
                    itsViewOligoMethylightPanel.setCpGList(cgLst);
                    itsSeqManager.viewOligo(vecTmp);

                    // The status is read from the selected row of the search status table; with no
                    // row selected getSelectedRow returns -1 and getValueAt will throw, which
                    // lands in the outer catch.
                    String selStatusForCpg = (String)itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(),GUIConstants.CPGISLAND_COLUMN_INDEX);
                    // This branch needs both a saved MethyLight assay count above zero and a CpG
                    // status that is neither SEARCH_STATUS[0] nor SEARCH_STATUS[3]. The same
                    // status test without the count leads to the next branch; either of those two
                    // statuses leads to the last branch.
                    if(DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)(getSelectedSeqInfo().get(0))).getSeqNo()) > 0 && (!(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[0])) && !(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[3]))) ) {

                            itsSeqManager.viewOligo(vecTmp);

                            //Display the image here
                            itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                            itsViewOligoMethylightPanel.setToShowOrigSequence(true);
                            // Selecting tab 2 and then tab 0 forces a real tab change, so
                            // selection listeners fire even when tab 0 was already selected; a
                            // single select of the current tab would not notify them.
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2,true);
                            // Sub-panel results are loaded before the results table row count is
                            // checked below, so that the count reflects this sequence and not the
                            // one shown before.
                            itsMethyLightManager.loadMethyLightSubPanelResults();

                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);

                            // A row count of exactly 2 selects the original-sequence view and
                            // turns off tab 1; any other count, including 0, shows the untreated
                            // view with tab 1 on.
                            if(itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                                {
                                    itsViewOligoMethylightPanel.setOriginalTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
                                }
                            else
                                {
                                    itsViewOligoMethylightPanel.setUntreatedTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
                                    itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                                }


                            // A type of 0 labels the primer images as sense; every other type
                            // value is shown as antisense.
                            if(DBModuleFactory.getMethylTaqManModuleInstance().getType(((SelectedSeqInfo)(getSelectedSeqInfo()).get(0)).getSeqNo()) == 0)
                                {
                                    itsViewOligoMethylightPanel.setImageList(vecMethyLightPrimers, MenuBundle.getValue("SENSE"));
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                }
                            else
                                {
                                    itsViewOligoMethylightPanel.setImageList(vecMethyLightPrimers, MenuBundle.getValue("ANTISENSE"));
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                }

                        }
                    else if( !(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[0])) && !(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[3])) ) {
                            // -1 marks that no island start is known; it only changes when the CpG
                            // list is non-empty, and the view update below is skipped while it
                            // stays -1.
                            int distance = -1,position = -1;
                            if(cgLst.size() > 0)
                                distance = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo)(getSelectedSeqInfo()).get(0)).getSeqNo()).getStartPosition();

                            itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                            // This call's return value is not used.
                            itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
                            if(distance != -1 ) {
                                itsViewOligoMethylightPanel.setSelIslandStartPos(distance);

                                itsViewOligoMethylightPanel.updateCpGView(distance);
                            }

                            itsMethyLightManager.loadMethyLightSubPanelResults();
                            
                            // An empty image list with a blank label clears any primer images left
                            // from an earlier sequence, since no assay exists for this one.
                            itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
                            if(itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                                {
                                    itsViewOligoMethylightPanel.setToShowOrigSequence(true);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
                                    itsViewOligoMethylightPanel.setOriginalTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                    
                                }
                            else
                                {
                                    
                                    itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                                    itsViewOligoMethylightPanel.setUntreatedTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
                                }
                                itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
                        }
                    else {
                            // No CpG island search done for this sequence
                            itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);
                            // With no CpG island search, tabs 0 and 1 are turned off and tab 2 is
                            // left selected; it is selected after tab 0 so listeners see a change.
                            itsViewOligoMethylightPanel.setOriginalTabPanel();
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,false);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
                            itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");
                            itsMethyLightManager.loadMethyLightSubPanelResults();
                        }


                }
                else   
                    {
                        // Other modes also take element 0 of the selection without a size check,
                        // with the same outer catch on an empty selection.
                        int selectedSeqNo = ((SelectedSeqInfo) (getSelectedSeqInfo()).
                                        get(0)).
                                            getSeqNo();

                        itsSeqManager.viewOligo(vecTmp);
                        // The instanceof test also guards against a null panel, because instanceof
                        // is false for null.
                        if (itsViewOligoPanel instanceof ViewOligoPanel) {
                            ((ViewOligoPanel) itsViewOligoPanel).setSelectedSeqNo(selectedSeqNo);
                            ((ViewOligoPanel) itsViewOligoPanel).
                                    loadAvoidedRegionListForSeq();
                        }
                    }
        }
        catch (Exception e) {
            // Any failure while building the view is only printed, so the panel may keep a mix of
            // old and new content.
            e.printStackTrace();
        }
    }

    /**
     * This method enables or disables the "Overlook SNP" action based on the state
     * of the selected sequences. If all the selected sequences have a blank('')
     * status, disables the action; otherwise enables it and sets the toggle
     * button state from the statuses.
     */

    private void updateOverLookSnpActionState() {

        // Statuses are looked up by each entry's table index, not by its position in the
        // selection, so the counts follow the rows the entries point at.
        List selSeq = getSelectedSeqInfo();
        int selSnpCount = 0;
        int deSelSnpCount = 0;
        int blankSnpCount = 0;
        int selSeqStatus = 0;

        // Find out the status of the selected sequences and increment the respective
        // count for the status.
        for (int i = 0; i < selSeq.size(); i++) {

            // The status cell is cast to String and trimmed; a null cell throws here and the
            // method stops before any state changes.
            String status = ( (String) itsSearchStatusTbl.getModel().getValueAt( ( (SelectedSeqInfo) selSeq.get(i)).getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();

            if (status.equals(""))
                blankSnpCount++;
            else {

                if (status.equals("Selected"))
                    selSnpCount++;
                else
                    deSelSnpCount++;

                // selSeqStatus counts only non-blank statuses, so blank rows don't affect the
                // Selected or Deselected tests below. For example 2 Selected plus 1 blank gives
                // selSnpCount 2 equal to selSeqStatus 2, so state 0.
                selSeqStatus++;
            }

        } //for

        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();

        // Set the state based on the status of the sequences
        if (blankSnpCount == selSeq.size()) { //Blank
            disableOverlookSnpAction();
        }

        else if (selSnpCount == selSeqStatus) { //Selected

            itsOverLookSnpAction.setEnabled(true);
            // Toggle state 0 means every non-blank status is Selected, 1 means every one is
            // Deselected, and 2 means a mix.
            overLookSnpBtn.setState(0);
        }

        else if (deSelSnpCount == selSeqStatus) { //Deselected

            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(1);
        }

        else { //condition if some of the sequences has 'Selected' and some has 'Deselected'

            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(2);
        }

    }

    /**
     * This method disables the "Overlook SNP" action and shows the
     * intermediate icon on the toggle button.
     */
    private void disableOverlookSnpAction() {

        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        // The intermediate icon is shown while the action is off, so the button does not look like
        // either toggle state.
        overLookSnpBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
        overLookSnpBtn.setBorderPainted(false);
        itsOverLookSnpAction.setEnabled(false);
    }

    public void disableSnp() {
        super.disableSnp();
        // Add SNP is turned off unless exactly one row is selected; with one row it is turned on
        // only when tab 2 is not shown, and otherwise left as the superclass set it.
        if (itsSearchStatusTbl.getSelectedRowCount() != 1)
            itsAddSNPAction.setEnabled(false);
        else {
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
                itsAddSNPAction.setEnabled(true);
        }
    }

    protected JLabel makeSeparator() {

        JLabel separatorLbl = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));
        // Preferred, maximum and minimum are all set to 5 by 20 so that layouts cannot stretch or
        // squeeze the separator.
        separatorLbl.setPreferredSize(new Dimension(5, 20));
        separatorLbl.setMaximumSize(new Dimension(5, 20));
        separatorLbl.setMinimumSize(new Dimension(5, 20));
        return separatorLbl;

    }

    final void export() {
        try {
            // Only modes 0, 1, 4, 5 and 8 export; any other mode does nothing, and a failing
            // export is only printed.
            switch (itsApp.getAppMode()) {

                            case 0:
                                    itsBeaconManager.export();
                                    break;
        
                            case 1:
                                    itsTaqManManager.export();
                                    break;
        
                            case 4:
                                    itsFRETManager.export();
                                    break;
                                    
                            case 5:
                                    itsSYBRGreenManager.export();
                                    break;
                                    
                            case 8:
                                    itsMethyLightManager.export();
                                    break;

            }
        } catch (Exception e) {
                    e.printStackTrace();
        }
    }
    
    private PMenu addBlastSearchSubMenu() {

        PMenu blastMnu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMnu.setMnemonic(KeyEvent.VK_B);

        PMenuItem blastMnuItm;

        // Mode 8 swaps the general BLAST entry for the converted-strand one, keeping the same
        // icon, mnemonic and Ctrl+Alt+S shortcut.
        if(itsApp.getAppMode() == 8) {
            blastMnuItm = new PMenuItem(itsConvertedStrandBlastAction);
            blastMnuItm.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
            setMenuItemProps(blastMnuItm, KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            blastMnu.add(blastMnuItm);
        } else {
            //Set the blast search submenu item
            blastMnuItm = new PMenuItem(itsAdvanceBlastAction);
            blastMnuItm.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
            setMenuItemProps(blastMnuItm, KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            blastMnu.add(blastMnuItm);
        }

        //Set the P Pair submenu item
        blastMnuItm = new PMenuItem(itsPPairBlastAction);
        // The P Pair item has mnemonic P but shortcut Ctrl+Alt+M.
        setMenuItemProps(blastMnuItm,KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMnu.add(blastMnuItm);

        //Set the Amplicon submenu item
        blastMnuItm = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(blastMnuItm, KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMnu.add(blastMnuItm);

        //Set the Beacon Probe submenu item
        PMenuItem beaconProbeMnuItm = new PMenuItem(itsBeaconProbeBlastAction);
        // All five probe items share mnemonic O and Ctrl+Alt+O; that works only because the switch
        // below adds at most one of them.
        setMenuItemProps(beaconProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set Taqman Probe submenu item
        PMenuItem taqManProbeMnuItm = new PMenuItem(itsTaqManProbeBlastAction);
        setMenuItemProps(taqManProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set MethyLight Probe submenu item
        PMenuItem methyLightProbeMnuItm = new PMenuItem(itsMethyLightProbeBlastAction);
        setMenuItemProps(methyLightProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set Scorpion Probe submenu item
        PMenuItem scorpionProbeMnuItm = new PMenuItem(itsScorpionBlastAction);
        setMenuItemProps(scorpionProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set Fret Probe submenu item
        PMenuItem fretProbeMnuItm = new PMenuItem(itsFRETProbeBlastAction);
        setMenuItemProps(fretProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            // Add only the probe item of the current application mode
            switch (itsApp.getAppMode()){
            case 0:
                blastMnu.add(beaconProbeMnuItm);
            break;
                case 1:
                    blastMnu.add(taqManProbeMnuItm);
                   break;
                case 8:
                    blastMnu.add(methyLightProbeMnuItm);
                   break;
                case 4:
                    blastMnu.add(fretProbeMnuItm);
                    break;
                case 10:
                    blastMnu.add(scorpionProbeMnuItm);
                   break;

        }// switch
        return blastMnu;
    } //addBlastSearchMenu()
    
    /**
     * This method is to add primer Search Submenu into Search Menu
     * @return -returns the search menu
     */
 private PMenu addPrimerSearchSubMenu(){
    PMenu primerSearchSubMenus = new PMenu(
            MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
    primerSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    primerSearchSubMenus.setMnemonic(KeyEvent.VK_S);

    PMenuItem primerMnuItm;

    // PRIMER SEARCH
    primerMnuItm = new PMenuItem(itsPrimerSearchActionFromMenuBar);
    setMenuItemProps(primerMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
    primerSearchSubMenus.add(primerMnuItm);

    // NASBA
    primerMnuItm = new PMenuItem(itsNASBAPrimerSearchAction);
    // NASBA primer search uses mnemonic N with Ctrl+I.
    setMenuItemProps(primerMnuItm, KeyEvent.VK_N, KeyStroke.getKeyStroke(
            KeyEvent.VK_I, KeyEvent.CTRL_MASK));
    primerSearchSubMenus.add(primerMnuItm);
    
    return primerSearchSubMenus;
 }
    
    /**
     * This method is to add manual primer Search Submenu into Search Menu
     * @return -returns the search menu
     */
 private PMenu addManualPrimerSearchSubMenu(){
    PMenu manualSearchSubMenus = new PMenu(
            BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
    manualSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    manualSearchSubMenus.setMnemonic(KeyEvent.VK_P);

    PMenuItem manualPrimerMnuItm;
    // Manual Primer
    manualPrimerMnuItm = new PMenuItem(itsManualPrimerActionFromMenuBar);
    setMenuItemProps(manualPrimerMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualSearchSubMenus.add(manualPrimerMnuItm);

    // Manual NASBA
    manualPrimerMnuItm = new PMenuItem(itsManualNASBAAction);
    // Manual NASBA uses Ctrl+Alt+B, the same keystroke as the multiplex TaqMan search item; both
    // should not be installed in one menu bar.
    setMenuItemProps(manualPrimerMnuItm, KeyEvent.VK_N, KeyStroke
            .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualSearchSubMenus.add(manualPrimerMnuItm);
    
    return manualSearchSubMenus;
    
 }
    
    /**
     * This method is to add the taqman search Submenu into search menu
     * @return - returns the search menu
     */
 private PMenu addTaqManSearchSubMenu(){
    PMenu taqManSearchSubMenus = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
    taqManSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    taqManSearchSubMenus.setMnemonic(KeyEvent.VK_S);

    PMenuItem taqManMnuItm;
    taqManMnuItm = new PMenuItem(itsTaqManSearchActionFromMenuBar);
    // TaqMan search, MethyLight search and the manual TaqMan and MethyLight items all use R
    // shortcuts; the plain and Alt forms differ, but the menus that share a modifier must not show
    // together.
    setMenuItemProps(taqManMnuItm, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK));
    taqManSearchSubMenus.add(taqManMnuItm);

    taqManMnuItm = new PMenuItem(itsLNATaqManSearchAction);
    setMenuItemProps(taqManMnuItm, KeyEvent.VK_L, KeyStroke
            .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK));
    taqManSearchSubMenus.add(taqManMnuItm);

    return taqManSearchSubMenus;
 }
 
 /**
 * This method is to add the methylight search Submenu into search menu
  * @return -returns the search menu
  */
 private PMenu addMethyLightSearchSubMenu() {
     PMenu methyLightSearchSubMenus = new PMenu(
        BDMenuBundle.getValue("METHYLIGHT_TAQMAN_SEARCH"));

    methyLightSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    methyLightSearchSubMenus.setMnemonic(KeyEvent.VK_S);

    PMenuItem methyLightMnuItm;

    methyLightMnuItm = new PMenuItem(itsMethyLightSearchAction);
    setMenuItemProps(methyLightMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
    methyLightSearchSubMenus.add(methyLightMnuItm);
    
    return methyLightSearchSubMenus;
 }
 
/**
 * This method is to add manual taqman  search Submenu into search menu
 * @return -returns the search menu
 */
 private PMenu addManualTaqManSearchSubMenu() {
    PMenu manualTaqManSearchSubMenus = new PMenu(MenuBundle
            .getValue("MANUAL_TAQMAN"));
    manualTaqManSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    manualTaqManSearchSubMenus.setMnemonic(KeyEvent.VK_P);

    PMenuItem manualTaqManMnuItm;

    // Manual Taqman
    manualTaqManMnuItm = new PMenuItem(itsManualTaqManActionFromMenuBar);
    setMenuItemProps(manualTaqManMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualTaqManSearchSubMenus.add(manualTaqManMnuItm);

    // manual LNA
    
    manualTaqManMnuItm = new PMenuItem(itsManualLNATaqManAction);
    setMenuItemProps(manualTaqManMnuItm, KeyEvent.VK_L, KeyStroke
            .getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualTaqManSearchSubMenus.add(manualTaqManMnuItm);
    
    return manualTaqManSearchSubMenus;
 }
 
     private PMenu addManualMethyLightSearchSubMenu()
    {
        PMenu manualMethyLightSearchSubMenus = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
        manualMethyLightSearchSubMenus.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        manualMethyLightSearchSubMenus.setMnemonic(KeyEvent.VK_E);

        PMenuItem manualMethyLightMnuItm;

        // Manual MethyLight
        manualMethyLightMnuItm = new PMenuItem(itsManualMethyLightAction);
        // This shortcut is the same Ctrl+Alt+R as the manual TaqMan item.
        setMenuItemProps(manualMethyLightMnuItm, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        manualMethyLightSearchSubMenus.add(manualMethyLightMnuItm);

        return manualMethyLightSearchSubMenus;
    }

    /**
     * This method is to add the  Multiplex Taqman search  Submenu in search menu
     * @return - returns the search menu
     */
private PMenu addMuxTaqManSubMenu() {
    PMenu muxTaqmanSearchSubMenu = new PMenu(BDMenuBundle
            .getValue("OPTION_TAQ_MUXSET_MENUITEM"));
    muxTaqmanSearchSubMenu.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    muxTaqmanSearchSubMenu.setMnemonic(KeyEvent.VK_M);

    PMenuItem muxTaqManMnuItm;

    // MUXTAQMAN SEARCH
    muxTaqManMnuItm = new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
    setMenuItemProps(muxTaqManMnuItm, KeyEvent.VK_D, KeyStroke.getKeyStroke(
            KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    muxTaqmanSearchSubMenu.add(muxTaqManMnuItm);

    // LNA SEARCH
    muxTaqManMnuItm = new PMenuItem(itsMuxLNATaqManSearchAction);
    setMenuItemProps(muxTaqManMnuItm, KeyEvent.VK_L, KeyStroke.getKeyStroke(
            KeyEvent.VK_L, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    muxTaqmanSearchSubMenu.add(muxTaqManMnuItm);
    
    return muxTaqmanSearchSubMenu;
    
    
}
    private PMenuItem addDeleteMenu(){
        PMenuItem menuItem;
        // When tab 2 is shown, Delete removes the set rather than the sequence; both items take
        // mnemonic D and the Delete key with no modifier. The choice is made when the item is
        // built, so it does not follow later tab changes.
        if(itsSeqInfoTabPane.getSelectedIndex() != 2)
        {
            menuItem = new PMenuItem(itsDeleteSequenceAction);
            setMenuItemProps(menuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));	
            
        }
        else
        {
            menuItem = new PMenuItem(itsDeleteSetAction);
            setMenuItemProps(menuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));	
            
        }
        return menuItem;
    }

    protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel theObjAssayPrimersPanel)
    {
        // Rebinds the first two popup entries of an assay primer panel to the shared copy-sense
        // and copy-antisense actions, with fixed labels, no icon and Ctrl+Shift shortcuts.
        JPopupMenu aPopupMenu = theObjAssayPrimersPanel.getPopupenu();
        
        // setAction copies text, icon and accelerator from the action, so those are overwritten
        // after it. Assumes the popup's first two elements are menu items.
        JMenuItem aPtr = (JMenuItem) aPopupMenu.getSubElements()[0];
        aPtr.setAction(itsCopySense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.SHIFT_MASK));
        
        aPtr = (JMenuItem) aPopupMenu.getSubElements()[1];
        aPtr.setAction(itsCopyAntisense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK | Event.SHIFT_MASK));
    }
    
    protected void updateSYBRPrimerPanelsPopupMenu()
    {
        // Same rebinding as updatePrimerPanelsPopupMenu, applied to the SYBR panel's popup. The
        // two methods must change together so both panels keep the same shortcuts.
        JPopupMenu aPopupMenu = itsSYBRPanel.getPopupenu();
        
        JMenuItem aPtr = (JMenuItem) aPopupMenu.getSubElements()[0];
        aPtr.setAction(itsCopySense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.SHIFT_MASK));
        
        aPtr = (JMenuItem) aPopupMenu.getSubElements()[1];
        aPtr.setAction(itsCopyAntisense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK | Event.SHIFT_MASK));
    }
    
    protected void setLayout()
    {
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        topPanel.add(itsAccnNumLabel);
        
        JPanel bottomSplitPanceLeftPanel = new JPanel();
        bottomSplitPanceLeftPanel.setLayout(new BoxLayout(bottomSplitPanceLeftPanel, BoxLayout.Y_AXIS));
        bottomSplitPanceLeftPanel.add(itsTabbedPane);
        
        Dimension prefSize = itsViewOligoPanel.getPreferredSize();
        // Sized six times its preferred width so it starts wide. A zero minimum size lets the
        // divider collapse it completely.
        itsViewOligoPanel.setSize(6*prefSize.width, prefSize.height);
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
        aTopSplitPane.setDividerSize(8);

        int aLoc = d.a(0.5d, false);
        aTopSplitPane.setDividerLocation(aLoc);
        aTopSplitPane.setOneTouchExpandable(true);
        aTopSplitPane.setBorder(null);
        // 60% of any extra width goes to the sequence-info pane and 40% to the oligo view.
        aTopSplitPane.setResizeWeight(0.6);
        // Revalidate on resize so the oligo view lays out its children again at the new size.
        itsViewOligoPanel.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent theEvent) {
                itsViewOligoPanel.revalidate();
            }
        });
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane, bottomSplitPanceLeftPanel);
        itsSplitPane.setDividerSize(8);
        
        itsSplitPanePosition = d.a(0.3d, true);
        itsSplitPane.setDividerLocation(itsSplitPanePosition);
        
        itsSplitPane.setOneTouchExpandable(true);
        // The main split stays hidden when the frame is built and is not shown here.
        itsSplitPane.setVisible(false);
        // Weight 1 gives all extra height to the upper split. The lower tab pane keeps its size
        // when the window grows.
        itsSplitPane.setResizeWeight(1);
        getContentPane().add(itsSplitPane, BorderLayout.CENTER);

        getContentPane().add(itsToolBar, BorderLayout.NORTH);
        getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
    }
    
    /**
     * Sets the given tooltip string as the button's text and clears its icon, so the button shows
     * text only.
     */
    private void setButtonProperties(JButton theBtn, String theTooltip,int theMnemonic, Dimension theDimension)
    {
    	theBtn.setText(theTooltip);
    	theBtn.setMnemonic(theMnemonic);
    	theBtn.setIcon(null);
    }
    
    private void updateMenuBar()
    {
        // A fresh menu bar replaces any existing one. Menus are added below in left-to-right
        // order.
        itsMenuBar = new JMenuBar();
        setJMenuBar(itsMenuBar);

        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu itsEditMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu itsViewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu itsAnalyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu itsToolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu itsOnlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu itsHelpMenu = createHelpMenu();

        itsFileMenu.setMnemonic(KeyEvent.VK_F);
        itsEditMenu.setMnemonic(KeyEvent.VK_E);
        itsViewMenu.setMnemonic(KeyEvent.VK_V);
        itsAnalyzeMenu.setMnemonic(KeyEvent.VK_A);
        itsToolsMenu.setMnemonic(KeyEvent.VK_T);
        itsOnlineMenu.setMnemonic(KeyEvent.VK_O);

        // The File menu is built through the inherited itsFileMenu field, so it takes no argument.
        createFileMenu();
        createEditMenu(itsEditMenu);
        createViewMenu(itsViewMenu);

        createAnalyzeMenu(itsAnalyzeMenu);
        
        createToolsMenu(itsToolsMenu);
        
        createOnlineMenu(itsOnlineMenu);

        createHelp(itsHelpMenu);

        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(itsEditMenu);
        itsMenuBar.add(itsViewMenu);
        itsMenuBar.add(itsAnalyzeMenu);
        itsMenuBar.add(itsToolsMenu);
        itsMenuBar.add(itsOnlineMenu);
        itsMenuBar.add(itsHelpMenu);

        // The mode menu is added after Help, so it sits to the right of Help on the bar.
        createModeMenu();
    }


    public void showAboutBox()
    {
        // Wait cursor is shown while the about box is built and restored afterwards. The box's
        // constructor is expected to show it itself.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        AboutBox aTempAbout = new AboutBox(this, BDMenuBundle.getValue("ABOUT_LBL")+PApplication.APP_NAME);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    protected void sequenceTabChanged(ChangeEvent theEvent)
    {
        JTabbedPane aSelectedTab = (JTabbedPane)theEvent.getSource();

        if (aSelectedTab.getSelectedIndex() == 0)
        {
            itsSelectedSeqInfoFor = 100;

            itsStatusBar.setSearchStatusBarLbl("");
            
            // Leaving for tab 0: copy the scroll position from whichever search panel is showing
            // into whichever sequence-view panel is showing, so both stay aligned.
            if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
            {
                if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                    itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                    itsMethyLightSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                else
                    itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
            {
                if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                    itsSYBRSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                    itsMethyLightSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                else
                    itsAllSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
            }
            else
            {
                if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                    itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                    itsMethyLightSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                else
                    itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
            }
            
        	// Leaving the multiplex tab: put the oligo view back in place of the set-result panel
        	// and re-enable the actions the mux tab disabled. The flag makes this run only once
        	// per visit.
        	if (itsMuxTabSelectedStatus==true) {
                itsMuxTabSelectedStatus=false;
	        	aTopSplitPane.remove(itsMuxResultPanel);
	        	// Index 1 is the right-hand side of the horizontal split pane. The removal comes
	        	// first so that slot is free.
	        	aTopSplitPane.add(itsViewOligoPanel, 1);
	        	int aLoc = d.a(0.5d, false);
	        	aTopSplitPane.setDividerLocation(aLoc);
	            
	        	disableForMuxActions(true);
	        	
	        	updateTab(itsApp.getAppMode());
	        	
	        	// setRowSelectionInterval throws on an empty table, hence the row-count check
	        	// before selecting the first row.
	        	if (itsSearchStatusPanel.getTable().getRowCount()>0)
	        		itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
        	}
        	
        	// Toolbar and menus are rebound only in app mode 1. In other modes they keep their
        	// current actions.
        	if(itsApp.getAppMode() == 1)
        	{    		
        		updateToolBarForMux();
        		updateMenuForMux();
        	}
        }

        else if (aSelectedTab.getSelectedIndex() == 1)
        {
            itsSelectedSeqInfoFor = 100;

            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

            // Tab 1 does the reverse: the visible sequence-view panel's scroll position is copied
            // into the visible search-status panel.
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
                if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                    itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                    itsMethyLightSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                else
                    itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
            {
                if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                    itsSYBRSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                    itsMethyLightSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                else
                    itsAllSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
            }
            else
            {
                if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                    itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                    itsMethyLightSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                else
                    itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
            }
            
        	if (itsMuxTabSelectedStatus==true) {
                itsMuxTabSelectedStatus=false;
	        	aTopSplitPane.remove(itsMuxResultPanel);
	        	aTopSplitPane.add(itsViewOligoPanel, 1);
	        	int aLoc = d.a(0.5d, false);
	        	aTopSplitPane.setDividerLocation(aLoc);
	        	
	        	disableForMuxActions(true);
	        	
	        	updateTab(itsApp.getAppMode());
	        	
	        	if (itsSearchStatusPanel.getTable().getRowCount()>0)
	        		itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
        	}
        	
        	if(itsApp.getAppMode() == 1)
        	{    		
        		updateToolBarForMux();
        		updateMenuForMux();
        	}
        }
        else if (aSelectedTab.getSelectedIndex() == 2) {
        	itsSelectedSeqInfoFor = 101;
            //viewoligopanel to set-result panel
            aTopSplitPane.remove(itsViewOligoPanel);
            aTopSplitPane.add(itsMuxResultPanel, 1);
            // Updating values in mux table
            itsMuxTaqManManager.loadGroupResults();
            int aLoc = d.a(0.5d, false);
            aTopSplitPane.setDividerLocation(aLoc);
            itsMuxTabSelectedStatus=true;
            
            // The lower tabbed pane is cleared and holds only the set and BLAST tabs while this
            // tab is selected. Leaving the tab restores it through updateTab.
            itsTabbedPane.removeAll();
            //Adding tabs into tabbedpane for corressponding set
            ImageIcon itsExportButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
            // The set tab goes first, so it is index 0 of the rebuilt pane.
            itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"),itsExportButtonIcon,itsMuxOligoPanel);
            
            ImageIcon aBlastButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),aBlastButtonIcon,itsMuxBlastPanel);
            
            disableForMuxActions(false);
            if(itsApp.getAppMode() == 1)
            {    		
            	updateToolBarForMux();
        		updateMenuForMux();
        		// Popups for the set and oligo panels are built only in app mode 1, the same
        		// condition that guards the toolbar and menu rebinding.
        		createMuxSetPopup();
        		createMuxOligoPanelPopup();
            }
        }
    }
    
    public void updateMenuForMux()
    {

    	MenuElement [] aMainMenu = itsMenuBar.getSubElements();
    	for(int i=0; i<aMainMenu.length; i++)
    	{
    		// Every top-level element of the menu bar is assumed to be a JMenu. A non-menu
    		// component added there would fail this cast.
    		JMenu aMenu = (JMenu)aMainMenu[i];
    		if(aMenu.getText().equals(MenuBundle.getValue("FILE_MENU")))
    		{
    			Component[] aMenuItems = aMenu.getMenuComponents();
    			for(int j=0; j < aMenuItems.length;j++)
    			{
    				if(aMenuItems[j] instanceof PMenuItem)
    				{
    					PMenuItem aPtr = (PMenuItem)aMenuItems[j];
    					// Items are found by visible text. Whatever action is set here must keep
    					// "Export" in its name, or the item is not matched on the next call.
    					if(aPtr.getText().indexOf("Export")!=-1)
    					{
    						// Tab 2 of the sequence-info pane is the multiplex set tab. All three
    						// mux toggles in this class test that same index.
    						if(itsSeqInfoTabPane.getSelectedIndex() ==2)
    						{
    							aPtr.setAction(itsTaqManMuxExportAction);
    	    					setMenuItemProps(aPtr, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK | Event.ALT_MASK));
    						}
    						else
    						{
    							aPtr.setAction(itsTaqManExportAction);
    	    					setMenuItemProps(aPtr, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK | Event.ALT_MASK));
    						}
    							
    					}
    					// Matched by the localized report-preferences label. Both actions bound
    					// here must keep that label in their names.
    					if((aPtr.getText().indexOf(BDMenuBundle.getValue("REPORT_PREFERENCES"))!=-1))
	    					{

	    						if(itsSeqInfoTabPane.getSelectedIndex() ==2) {
	    							aPtr.setAction(itsMUXSetPrintPreferenceAction);
	    							setMenuItemProps(aPtr, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,Event.CTRL_MASK | Event.ALT_MASK));
	    						}
	    						else {
	    							aPtr.setAction(itsTaqManPrintPreferencesAction);
	    	    					setMenuItemProps(aPtr, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,Event.CTRL_MASK | Event.ALT_MASK));
	    						}
				    	}
    				}
    			}
    		}
    		
    		if(aMenu.getText().equals(MenuBundle.getValue("EDIT_MENU")))
    		{

            	PMenu itsCurrentEditMenu = (PMenu) aMainMenu[i];
            	// Edit and View are emptied and rebuilt instead of patched, so their contents
            	// follow the current tab state.
            	itsCurrentEditMenu.removeAll();
            	// recreating the menu
            	createEditMenu(itsCurrentEditMenu);
    		}

    		if(aMenu.getText().equals(MenuBundle.getValue("VIEW_MENU")))
    		{

            	PMenu itsCurrentViewMenu = (PMenu) aMainMenu[i];
            	itsCurrentViewMenu.removeAll();
            	// recreating the menu
            	createViewMenu(itsCurrentViewMenu);
    		}
    	}
    }
    
    public void updateToolBarForMux()
    {
    	Component[] aToolBarComps = itsToolBar.getComponents();
    	
    	for(int i=0;i<aToolBarComps.length;i++)
    	{
    		if(aToolBarComps[i] instanceof JButton)
    		{
    			JButton myBtn = (JButton)aToolBarComps[i];
    	        // Buttons are found by action command, not caption, so each branch must leave the
    	        // command unchanged.
    	        String myBtnCaption = myBtn.getActionCommand();
    	    
    	        // A null action command is skipped, since only named toolbar buttons are rebound.
    	        if( myBtnCaption!=null && myBtnCaption.equals("Export"))
    	        {
    	        	if(itsSeqInfoTabPane.getSelectedIndex()==2)
    	        	{
    	        		// setAction replaces the button's action command with the action's own.
    	        		// The command is reset right after so this loop can find the button again
    	        		// on the next tab change.
    	        		myBtn.setAction(itsTaqManMuxExportAction); 
    		        	myBtn.setActionCommand("Export");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
    	        	}
    	        	else
    	        	{
    	        		myBtn.setAction(itsTaqManExportAction); 
    		        	myBtn.setActionCommand("Export");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
    	        	}
    	        }
    	        if( myBtnCaption!=null && myBtnCaption.equals("Delete"))
    	        {
    	        	if(itsSeqInfoTabPane.getSelectedIndex()==2)
    	        	{
    	        		myBtn.setAction(itsDeleteSetAction); 
    		        	myBtn.setActionCommand("Delete");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
    	        	}
    	        	else
    	        	{
    	        		myBtn.setAction(itsDeleteSequenceAction); 
    		        	myBtn.setActionCommand("Delete");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
    	        	}
    	        }
    	        if( myBtnCaption!=null && myBtnCaption.equals("TAQMANGENERATEREPORT"))
    	        {
    	        	if(itsSeqInfoTabPane.getSelectedIndex()==2)
    	        	{
    	        		myBtn.setAction(itsMUXSetPrintPreferenceAction); 
    		        	myBtn.setActionCommand("TAQMANGENERATEREPORT");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
    	        	}
    	        	else
    	        	{
    	        		myBtn.setAction(itsTaqManPrintPreferencesAction); 
    		        	myBtn.setActionCommand("TAQMANGENERATEREPORT");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
    	        	}
    	        }
    	        
    		}
    		
	   	 }
    	
    }
	
	
	
	
	/**
	 * Forwards tab changes on the sequence info pane to sequenceTabChanged.
	 */
	private class SequenceTabChangeListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			sequenceTabChanged(e);
		}
	}
	
	

	/**
	 * Sets the enabled state of the multiplex-set actions from the current group selection. SNP
	 * editing and the primer and TaqMan alternates are always switched off here, whatever the
	 * selection.
	 */
	public void setMuxActions()
	{
		itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsOverLookSnpAction.setEnabled(false);
		
		itsAltPrimerAction.setEnabled(false);
		itsAltTaqManAction.setEnabled(false);
		// An empty selected-group list turns every set-level action off; only a non-empty list
		// leads on to the status check below.
		if(getMuxSelectedGroupInfo().size()>0)
		{	
			// Column 1 of the selected multiplex status row holds the search status text; when it
			// equals SEARCH_STATUS[3] the set is kept in a restricted state with blasts,
			// alternates, multiplexing and print preferences off, while delete, export and the
			// TaqMan searches stay on. getSelectedRow() returns -1 when no row is selected, so
			// this relies on a row being selected whenever a group is selected.
			if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(IAppParameters.SEARCH_STATUS[3]))
			{
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				itsOverLookSnpAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(false);
			}
			else
			{
				itsPPairBlastAction.setEnabled(true);
				itsAmpliconBlastAction.setEnabled(true);
				itsTaqManProbeBlastAction.setEnabled(true);
				itsAltTaqManMuxSetAction.setEnabled(true);
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsMultiplexingAction.setEnabled(true);
				itsMultiplexTaqAction.setEnabled(true);
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				itsOverLookSnpAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(true);
			}
		}
		else
		{
			itsPPairBlastAction.setEnabled(false);
			itsAmpliconBlastAction.setEnabled(false);
			itsTaqManProbeBlastAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(false);
			itsTaqManMuxExportAction.setEnabled(false);
			itsAltTaqManMuxSetAction.setEnabled(false);
			itsMultiplexingAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			itsMuxLNATaqManSearchAction.setEnabled(false);
			itsOverLookSnpAction.setEnabled(false);
			itsMUXSetPrintPreferenceAction.setEnabled(false);
		}
	}
	
	/**
	 * Applies the given enabled flag to the single-sequence actions, then settles the multiplex
	 * actions from the selected tab and group selection. Tab index 2 is the multiplex tab, added
	 * third in createSeqViewLayout.
	 */
	public void disableForMuxActions(boolean enabled){
		// On the multiplex tab the blast detail and cross homology actions are always off, even if
		// the enabled flag is true.
		if(itsSeqInfoTabPane.getSelectedIndex()==2)
		{
			itsBlastDetailPrimer.setEnabled(false);
			itsBlastDetailAmplicon.setEnabled(false);
			itsBlastDetailTaqManProbe.setEnabled(false);
			itsBlastDetailSequence.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
		}
		
		boolean isValid = false;
		// On the sequence view and search status tabs, the actions need at least one selected
		// sequence row; on the multiplex tab it is enough that the sequence table has any rows.
		if(itsSeqInfoTabPane.getSelectedIndex()==0 || itsSeqInfoTabPane.getSelectedIndex()==1){
			if((itsSeqViewPanel.getTable().getRowCount()>0) && (itsSeqViewPanel.getTable().getSelectedRowCount()>0))
			   isValid = true;
		}else{
			if(itsSeqViewPanel.getTable().getRowCount()>0)
				isValid = true;
		}
		
		
		// Setting the Over Look SNP button's selected state to the flag means disabling the
		// actions also deselects it.
		if(isValid){
			itsDeleteSequenceAction.setEnabled(enabled);
			itsStrandAction.setEnabled(enabled);
			itsBaseGroupAction.setEnabled(enabled);
			itsAddSNPAction.setEnabled(enabled);
			itsDeleteSNPAction.setEnabled(enabled);
			itsFeatureManager.getOverLookSnpBtn().setBorderPainted(enabled);
			itsOverLookSnpAction.setEnabled(enabled);
			
			itsTaqManSearchAction.setEnabled(enabled);
			itsTaqManSearchActionFromMenuBar.setEnabled(enabled);
			itsLNATaqManSearchAction.setEnabled(enabled);
			itsManualTaqManAction.setEnabled(enabled);
			itsManualTaqManActionFromMenuBar.setEnabled(enabled);
			itsManualLNATaqManAction.setEnabled(enabled);
			itsTempSecStructSearchAction.setEnabled(enabled);
			
			
			itsFindAction.setEnabled(enabled);
			itsViewSeqAction.setEnabled(enabled);
			itsViewSeqMenuItem.setEnabled(enabled);
			itsViewHomologyMenuItem.setEnabled(enabled);
			itsViewTemplateMenuItem.setEnabled(enabled);
			itsAdvanceBlastAction.setEnabled(enabled);
			itsTaqManExportAction.setEnabled(enabled);
			itsFeatureManager.getOverLookSnpBtn().setSelected(enabled);
			
			itsSelectAllAction.setEnabled(enabled);
			
			itsSaveSeqAction.setEnabled(enabled);
			itsAltPrimerAction.setEnabled(enabled);
			itsAltTaqManAction.setEnabled(enabled);
			
			List itssmgi = getMuxSelectedGroupInfo();
			if(itssmgi.size() == 0)
			{	
				
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(false);
			}
			// Set-level actions follow the selected set only on the multiplex tab; on the other
			// tabs the set actions are cleared below even if a group is still selected.
			if(itsSeqInfoTabPane.getSelectedIndex()==2 && itssmgi.size() > 0 )
			{	
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				
				// Same status check as in setMuxActions: a set whose status equals
				// SEARCH_STATUS[3] also loses its copy and structure actions. The else branch
				// re-enables the copy actions but leaves the structure actions untouched.
				if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(IAppParameters.SEARCH_STATUS[3]))
				{
					itsAltTaqManMuxSetAction.setEnabled(false);
					itsMultiplexingAction.setEnabled(false);
					itsMultiplexTaqAction.setEnabled(false);
					itsMUXSetPrintPreferenceAction.setEnabled(false);
					itsPPairBlastAction.setEnabled(false);
					itsAmpliconBlastAction.setEnabled(false);
					itsTaqManProbeBlastAction.setEnabled(false);
					
					itsTaqManMuxProbeCopyAction.setEnabled(false);
					itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
					itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
					itsTaqManMuxCopyAllAction.setEnabled(false);
					itsTaqManMuxPrimerAllStructAction.setEnabled(false);
					itsTaqManMuxProbeAllStructAction.setEnabled(false);
					
				}
				else
				{
					itsAltTaqManMuxSetAction.setEnabled(true);
					itsMultiplexingAction.setEnabled(true);
					itsMultiplexTaqAction.setEnabled(true);
					itsMUXSetPrintPreferenceAction.setEnabled(true);
					itsPPairBlastAction.setEnabled(true);
					itsAmpliconBlastAction.setEnabled(true);
					itsTaqManProbeBlastAction.setEnabled(true);
					
					
					itsTaqManMuxProbeCopyAction.setEnabled(true);
					itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
					itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
					itsTaqManMuxCopyAllAction.setEnabled(true);
				}
			}
			else
			{
				itsDeleteSetAction.setEnabled(false);
				itsTaqManMuxExportAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(false);
				itsMultiplexingAction.setEnabled(false);
				
				// Outside the multiplex tab, multiplexing across sequences needs more than one
				// selected search status row. That case also turns off manual TaqMan, advanced
				// blast and template structure search, overriding the flag applied above.
				if(itssmgi.size() == 0 && itsSeqInfoTabPane.getSelectedIndex()==2)
				{
					itsMultiplexingAction.setEnabled(false);
					itsMultiplexTaqAction.setEnabled(false);
					itsMuxTaqManSearchAction.setEnabled(false);
					itsMUXSetPrintPreferenceAction.setEnabled(false);
					itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
					itsMuxLNATaqManSearchAction.setEnabled(false);
				}
				else
				{
					// Multiplex TaqMan stays enabled here even with a single selected row, while
					// the plain multiplexing action needs two or more.
					itsMultiplexTaqAction.setEnabled(true);
					if(itsSearchStatusTbl.getSelectedRowCount()>1)
					{
						itsMultiplexingAction.setEnabled(true);
						itsMuxTaqManSearchAction.setEnabled(true);
						itsManualTaqManAction.setEnabled(false);
						itsAdvanceBlastAction.setEnabled(false);
						itsTempSecStructSearchAction.setEnabled(false);
					}
				}
			}
			
		}else{
				
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(false);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
				itsMuxLNATaqManSearchAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
		}
	}
	
	/**
	 * Builds the three sequence info tabs in a fixed order: sequence view (0), search status (1)
	 * and multiplex (2). disableForMuxActions depends on these indexes, so changing the insertion
	 * order changes which tab each branch treats as which.
	 */
	protected void createSeqViewLayout() {
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		// BorderLayout with no constraint places every panel in CENTER, so only the last panel
		// added is laid out; the order of these adds decides which view shows at first.
		itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
		itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
		itsTempSearchPanel.add(itsAllSearchStatusPanel);
		itsTempSeqViewPanel = new JPanel();
		itsTempSeqViewPanel.setLayout(new BorderLayout());
		itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
		itsTempSeqViewPanel.add(itsAllSeqViewPanel);
		itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"),itsTempSeqViewPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"),itsTempSearchPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"),itsMuxPanel);
		
		itsTabbedPane.addChangeListener(new ResultTabChangeListener());
		itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());
		
		// Share the sequence view popup menu with the search status panels
		JPopupMenu jp = itsSeqViewPanel.getPopupenu();
		itsSYBRSearchStatusPanel.setPopupenu(jp);
		itsMethyLightSearchStatusPanel.setPopupenu(jp);
		itsAllSearchStatusPanel.setPopupenu(jp);
	}
	

	
	// *****************************************************************//
	//  	Create the help menu to be displayed in Top Frame.
	// *****************************************************************//
	public HelpMenu createHelpMenu() {
		HelpMenu helpMenu = null;
		// Any failure, including a malformed URL or a HelpMenu constructor error, is only printed,
		// and the method then returns null. Callers must allow for a null help menu.
		try {
			URL website = null;			
			String menuTitle = MenuBundle.getValue("HELP_MENU");
			String imagePath = "images/play_tour.gif";
			String resourceLabel = "Online Tutorial...";
			// OS_NAME 1 selects the Mac tutorial page
			if(Application.OS_NAME==1){
				website = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_mac.html");
			}else{
				website = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_win.html");
			}
			helpMenu  = new HelpMenu(this, menuTitle, true, website, imagePath, true, resourceLabel);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return helpMenu;
	}
	
	
	
	/**
	 * Refreshes the multiplex result, oligo and blast panels from the first selected group. With
	 * no selection it clears the panel tables and names instead of leaving stale results.
	 */
	public void loadSelectedSetResults()
	{
		List itssmgi = getMuxSelectedGroupInfo();
		if(itssmgi.size() > 0)
		{ 
			// The set results are loaded before the set names are applied and before the blast and
			// detail results are loaded; the managers may read panel state that this order sets
			// up.
			itsMuxTaqManManager.loadSetResults();
			itsMuxOligoPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastManager.loadResults();
			itsMuxTaqManManager.loadMuxSetDetailResults();
		}
		
		if(itssmgi.size() == 0)
		{
			((PDefaultTableModel)itsMuxResultPanel.getTable().getModel()).deleteAllRows();
			((PDefaultTableModel)itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			itsMuxOligoPanel.setStatusMsg("");
			itsMuxOligoPanel.setSetName("");
			((PDefaultTableModel)itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
			itsMuxBlastPanel.setSetName("");
		}
		
	}
	
	/**
	 * Runs only when the result table has rows. The selected-row and search-type calls below
	 * discard their results, and get(0) throws if the selected-group list is empty.
	 */
	public void loadSelectedSetDetailResults()
	{
		if(itsMuxResultPanel.getTable().getRowCount() > 0){ 
			itsMuxResultPanel.getTable().getSelectedRow();
			((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType();
			itsMuxTaqManManager.showErrorStatus();
			itsMuxTaqManManager.updateSelectedSeqRow();
		}
	}

    /**
 * Selects the strand tabs and the assay rows that match the row selected
 * in the MethyLightResultsPanel table.
 */
public void loadSelectedSeqStrandTabContents() {
  // Tab 0 must hold the MethyLight assay panel and the results table must have rows; otherwise
  // nothing happens.
  if (itsTabbedPane.getComponentAt(0) instanceof MethyLightAssayTabbedPanel &&
      itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
    int selectRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
    // Nothing is selected in the results table, so there is no strand to show.
    if (selectRow == -1)    return;
    // Column 3 of the results table holds the strand code as text. The code's digit picks the
    // strand, 2 for sense and 3 for antisense, and the number of repeated digits picks the
    // sequence tab: 2 or 3 selects tab 0, 22 or 33 tab 1, 222 or 333 tab 2.
    int selectStrandIndex = Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(selectRow,3).toString());
    
    MethyLightAssayTabbedPanel methyLightAssayTabbedPanel = (MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0);
    methyLightAssayTabbedPanel.getMethyLightAssayTabbedPanel();

    // The sequence view at tab 3 is only updated while it is the visible tab.
    if(itsTabbedPane.getSelectedIndex() == 3){
    	ViewOligoMethylightPanel viewOligoMethylightPanel =	 (ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3);
    	
    	JTabbedPane picReForwardTabbedPane = viewOligoMethylightPanel.getSeqTabPane();
    	switch (selectStrandIndex) {
		case 2:
		case 3:
			viewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
	    	// Each sequence tab holds a panel whose first child is an inner tabbed pane of two
	    	// tabs, index 0 for sense and 1 for antisense.
	    	JTabbedPane picReForwardTab1 = (JTabbedPane)((JPanel)picReForwardTabbedPane.getComponentAt(0)).getComponent(0);
			if(selectStrandIndex==2)
				picReForwardTab1.setSelectedIndex(0);
			else
				picReForwardTab1.setSelectedIndex(1);
			break;
		case 22:
		case 33:
			viewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
			JTabbedPane picReForwardTab2 = (JTabbedPane)((JPanel)picReForwardTabbedPane.getComponentAt(1)).getComponent(0);
			if(selectStrandIndex==22)
				picReForwardTab2.setSelectedIndex(0);
			else
				picReForwardTab2.setSelectedIndex(1);
			break;
		case 222:
		case 333:
			viewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
	    	JTabbedPane picReForwardTab3 = (JTabbedPane)((JPanel)picReForwardTabbedPane.getComponentAt(2)).getComponent(0);
			if(selectStrandIndex==222)
				picReForwardTab3.setSelectedIndex(0);
			else
				picReForwardTab3.setSelectedIndex(1);
			break;
		default:
			break;
		}
    	viewOligoMethylightPanel.setSelectedTab(selectStrandIndex);
    }
    
    Rectangle primerTableRowDimension = new Rectangle(59, 0, 58, 15); 
    Rectangle probeTableRowDimension = new Rectangle(59, 0, 58, 15); 

    // The assay tables are only updated while the assay tab is the visible tab.
    if(itsTabbedPane.getSelectedIndex() == 0) {
    	  switch (selectStrandIndex) {
    	case 2:
    	case 22:
    	case 222:
    		methyLightAssayTabbedPanel.getMethyLightAssayTabbedPanel().setSelectedIndex(0);
    		AssayPanel sensePanel = methyLightAssayTabbedPanel.getMethyLightAssayPanel();
    		TableModel senseprimerTblModel = sensePanel.getPrimerPanel().getTable().getModel();
            int senseprimerTblRowCount = (sensePanel.getPrimerPanel().getTable().getRowCount());

        	TableModel senseProbeTblModel = sensePanel.getProbePanel().getTable().getModel();
            int senseProbeTblRowCount = (sensePanel.getProbePanel().getTable().getRowCount());

        	// Strand 0 is passed for the sense side; the primer rows are only searched when this
        	// count is positive.
        	int senseMSCount = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),0);
            if(senseMSCount>0){
			for(int i=0;i< senseprimerTblRowCount;i++){
            	sensePanel.getPrimerPanel().getTable().clearSelection();
				// Column 15 of the primer and probe models holds the strand code, compared after
				// unboxing to an int. The first matching row is selected; if none matches, the
				// selection stays cleared and getSelectedRow gives -1.
				if (((Integer) senseprimerTblModel.getValueAt(i, 15)) == selectStrandIndex) {
					sensePanel.getPrimerPanel().getTable().setRowSelectionInterval(i, i);
					break;
				 }
			}
			int selectedRow = sensePanel.getPrimerPanel().getTable().getSelectedRow(); 
			  // The scroll target grows with the row index. For selected row 2 the y offset is 15
			  // × 2 = 30, since getMaxY of the first rectangle is 0 + 15.
			  if(selectedRow!= 0)
				  primerTableRowDimension = new Rectangle(59, (int)primerTableRowDimension.getMaxY() * selectedRow , 58,(int)primerTableRowDimension.getMaxY() * selectedRow);
			  else
				  primerTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
   

      		  sensePanel.getPrimerPanel().getTable().scrollRectToVisible(primerTableRowDimension);
            }

            if(sensePanel.getProbePanel().getTable().getRowCount() > 0){
  			for(int i=0;i< senseProbeTblRowCount;i++){
              	sensePanel.getProbePanel().getTable().clearSelection();
  				if (((Integer) senseProbeTblModel.getValueAt(i, 15)) == selectStrandIndex) {
  					sensePanel.getProbePanel().getTable().setRowSelectionInterval(i, i);  
 					break;
  				 }
  			}
			int selectedRow = sensePanel.getProbePanel().getTable().getSelectedRow(); 
			  if(selectedRow!= 0)
				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,80*selectedRow-58);
			  else
				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
   		  sensePanel.getProbePanel().getTable().scrollRectToVisible(probeTableRowDimension);
              }
  		// The status text is fetched for the exact strand code and shown on the panel whatever
  		// matched above.
  		String seqStatus = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), selectStrandIndex);
  		sensePanel.setStatus(seqStatus);
  		break;
        	
    	case 3:
    	case 33:
    	case 333:
    		methyLightAssayTabbedPanel.getMethyLightAssayTabbedPanel().setSelectedIndex(1);
      		AssayPanel antiSensePanel = methyLightAssayTabbedPanel.getMethyLightAssayPanel();
      		TableModel antisenseprimerTblModel = antiSensePanel.getPrimerPanel().getTable().getModel();
        int antisenseprimerTblRowCount = (antiSensePanel.getPrimerPanel().getTable().getRowCount());

      	TableModel antisenseProbeTblModel = antiSensePanel.getProbePanel().getTable().getModel();
        int antisenseProbeTblRowCount = (antiSensePanel.getProbePanel().getTable().getRowCount());

      	// Strand 1 is passed for the antisense side.
      	int antisenseMSCount = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),1);
      	if(antisenseMSCount>0){
            antiSensePanel.getPrimerPanel().getTable().clearSelection();
			for(int i=0;i< antisenseprimerTblRowCount;i++){
				if (((Integer) antisenseprimerTblModel.getValueAt(i, 15)) == selectStrandIndex) {
					antiSensePanel.getPrimerPanel().getTable().setRowSelectionInterval(i, i);
					break;
				 }
			}
			int selectedRow = antiSensePanel.getPrimerPanel().getTable().getSelectedRow(); 
			  if(selectedRow!= 0)
				  primerTableRowDimension = new Rectangle(59, (int)primerTableRowDimension.getMaxY() * selectedRow , 58,(int)primerTableRowDimension.getMaxY() * selectedRow);
			  else
				  primerTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
			  antiSensePanel.getPrimerPanel().getTable().scrollRectToVisible(primerTableRowDimension);
         }

      	if(antiSensePanel.getProbePanel().getTable().getRowCount() > 0){
                antiSensePanel.getProbePanel().getTable().clearSelection();
      			for(int i=0;i< antisenseProbeTblRowCount;i++){
      				if (((Integer) antisenseProbeTblModel.getValueAt(i, 15)) == selectStrandIndex) {
      					antiSensePanel.getProbePanel().getTable().setRowSelectionInterval(i, i);
      					break;    
      				 }
      			}
    			int selectedRow = antiSensePanel.getProbePanel().getTable().getSelectedRow(); 
    			  if(selectedRow!= 0)
    				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,80*selectedRow-58);
    			  else
    				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
        		  antiSensePanel.getProbePanel().getTable().scrollRectToVisible(probeTableRowDimension);
                  }
		String antiSeqStatus = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), selectStrandIndex);
		antiSensePanel.setStatus(antiSeqStatus);
		break;
    default:
        break;
    }
  }
  }
}

    public void changePopUpMenu(String selectedPrimerType) {
        MenuElement[] pieces = itsBeaconPrimerPanel.getPopupenu().getSubElements();
        JMenuItem primerItem = (JMenuItem) pieces[0];
        // For NASBA the sense and antisense copy entries become P2 and P1, in that order; every
        // other type gets the sense and antisense labels. The first two entries of the beacon
        // popup are assumed to be the two copy items.
        if (selectedPrimerType.equalsIgnoreCase("NASBA")) {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("P2_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("P1_PRIMER"));
            primerItem.setText(MenuBundle.getValue("COPY_P2_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("COPY_P1_PRIMER"));

        } else {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            primerItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));

        }
    }


    public void changeScorpionPopUpMenu() {
        MenuElement[] pieces = itsScorpionPrimerPanel.getPopupenu().getSubElements();

        // Without rows in the scorpion table, the beacon type comes from the database for the
        // first selected sequence, which must then exist.
        String beaconType = "";
        if (itsScorpionPrimerPanel.getTable().getRowCount() > 0)
            beaconType = (String) itsScorpionPrimerPanel.getTable().getModel().getValueAt(0, 0);
        else {
            int type = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()).getType();
            // Type 0 or 2 counts as standard; any other type counts as Scorpions.
            if (type != 0 && type != 2)
                beaconType = "Scorpions®";
            else
                beaconType = "Standard";
        }

        JMenuItem primerItem = (JMenuItem) pieces[0];
        // Only the exact text "Standard Primer" swaps the labels; the fallback values "Standard"
        // and "Scorpions®" both take the else branch.
        if (beaconType.equals("Standard Primer")) {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            primerItem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
        } else {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            primerItem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
        }
    }

    /*
    * Returns the selection model of a new, empty list.
    */
    public ListSelectionModel getSelectionModel() {
        // Each call makes a new selection model that is not shared with any table.
        JList list = new JList();
        ListSelectionModel listSelectionModel = list.getSelectionModel();
        return listSelectionModel;
    }

    public List getMuxSelectedGroupInfo() {
        ListSelectionModel selectionModel = itsMuxStatusTbl.getSelectionModel();
        TableModel model = itsMuxStatusTbl.getModel();
        int rows = itsMuxStatusTbl.getRowCount();
        List rowContents = new ArrayList();
        try {
            if (rows > 0) {
                // Only the lowest selected row is read, so a multiple selection yields at most one
                // group.
                int selectedRow = selectionModel.getMinSelectionIndex();
                if (selectionModel.isSelectedIndex(selectedRow)) {
                    String groupName = (String) model.getValueAt(selectedRow, GUIConstants.MUXGRPNAME_COLUMN_INDEX);
                    String groupStatus = (String) model.getValueAt(selectedRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                    Float groupRating = null;
                    Integer setNo = null;
                    // Rating and set number are parsed only when the status differs from
                    // SEARCH_STATUS[3]; for that status both are set to zero instead.
                    if (!groupStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        // NumberFormat parses by the default locale, so the rating text must use
                        // that locale's separators or the row is dropped by the catch below.
                        groupRating = new Float(numberFormat.parse((String) model.getValueAt(selectedRow, GUIConstants.MUXGRPRATING_COLUMN_INDEX)).floatValue());
                        setNo = new Integer(numberFormat.parse((String) model.getValueAt(selectedRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX)).intValue());
                    } else {
                        groupRating = new Float(0.0f);
                        setNo = new Integer(0);
                    }
                    Integer grpNo = Integer.valueOf((String) model.getValueAt(selectedRow, GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));

                    rowContents.add(new SelectedMuxGroupInfo(groupName, groupStatus, groupRating, setNo, grpNo, selectedRow));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowContents;
    }

    public List getSelectedSeqInfo() {
        // The value 100 in itsSelectedSeqInfoFor hands selection to the superclass; any other
        // value returns the list built by updateSelectedSeqInfo, which is null until that method
        // has run.
        if (itsSelectedSeqInfoFor == 100)
            return super.getSelectedSeqInfo();
        else {
            return itsSelectedSeqInfoList;
        }
    }

    public void getMuxSelectedSeqInfo() {
        ListSelectionModel selectionModel = itsMuxResultPanel.getTable().getSelectionModel();
        TableModel model = itsMuxResultPanel.getTable().getModel();
        int rows = itsMuxResultPanel.getTable().getRowCount();
        List rowContents = new ArrayList();
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                String seqAcc = (String) model.getValueAt(i, 0);
                String strand = (String) model.getValueAt(i, 1);
                String status = (String) model.getValueAt(i, 2);
                // The group name is read once per result row but not kept, so this loop leaves no
                // result; it also assumes a mux group is selected, since get(0) on an empty list
                // throws.
                String groupName = ((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName();
               }
        }

    }

    public PMenuItem createTaqManExpSubMenu() {
        PMenuItem itsTaqManExportCmd = new PMenuItem();
        // Sequence info tab 2 selects the mux export action; every other tab selects the single
        // assay export.
        if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            itsTaqManExportCmd.setAction(itsTaqManExportAction);
        else
            itsTaqManExportCmd.setAction(itsTaqManMuxExportAction);
        // The item gets E as its mnemonic and Ctrl+Alt+E as its accelerator.
        setMenuItemProps(itsTaqManExportCmd, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        return itsTaqManExportCmd;
    }

    // this method is used to update the selected rows info
    public void updateSelectedSeqInfo() {
        // The list is rebuilt from scratch on every call, so entries from an earlier selection
        // never carry over.
        itsSelectedSeqInfoList = new ArrayList();

        Integer seqNo = null;
        int row = -1;
        CDSInfo range = null;
        ArrayList groupNamelists = new ArrayList();
        JTable pTbl = itsMuxResultPanel.getTable();

        TableModel tblModel = itsSearchStatusTbl.getModel();

        for (int i = 0; i < pTbl.getRowCount(); i++) {
            try {
                // Each mux result row is mapped back to its search status row through the hidden
                // set sequence number column; a row that fails to parse or map is printed and
                // skipped, so the list can hold fewer entries than the result table has rows.
                row = getSeqRowNo(Integer.parseInt((String) pTbl.getModel().getValueAt(i, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)));
                String accnNo = (String) (tblModel.getValueAt(row, GUIConstants.ACCNNO_COLUMN_INDEX));
                seqNo = (Integer) (tblModel.getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX));
                Integer seqLen = (Integer) (tblModel.getValueAt(row, GUIConstants.LENGTH_COLUMN_INDEX));
                Integer source = (Integer) (tblModel.getValueAt(row, GUIConstants.SOURCE_COLUMN_INDEX));
                String snpStatus = (String) tblModel.getValueAt(row, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                // A RANGE_COLUMN_INDEX of -1 means the table has no range column; range then keeps
                // its previous value, which is null only until the first row that had one.
                if (GUIConstants.RANGE_COLUMN_INDEX != -1)
                    range = (CDSInfo) (tblModel.getValueAt(row, GUIConstants.RANGE_COLUMN_INDEX));
                SelectedSeqInfo info = new SelectedSeqInfo(seqNo, accnNo, source, seqLen, row, snpStatus, range);
                itsSelectedSeqInfoList.add(info);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public int getSeqRowNo(int seqNo) {
        int i = 0;
        TableModel tblModel = itsSearchStatusTbl.getModel();
        for (i = 0; i < itsSearchStatusTbl.getRowCount(); i++) {
            if (seqNo == ((Integer) tblModel.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX)).intValue())
                break;
        }
        // If no row holds seqNo, the loop runs out and the returned value equals the row count,
        // one past the last valid row, so callers reading that row will fail.
        return i;
    }

    //Blast Results Frame

    public void showMuxBlastResults() {
        itsMuxBlastManager.loadResults();
    }

    public CpGIslandPanel getCpGIslandPanel() {
        return itsCpGIslandPanel;
    }

    public BlastPanel getBlastPanel() {
        return itsBlastPanel;
    }


    public void writeSeqViewAvoidRegionParam() {
        SeqViewAvoidRegionParam param = new SeqViewAvoidRegionParam();
        param.setHomologyVisible(this.isCHomologyVisible);
        param.setTemplateVisible(this.isTemplateVisible);
        ObjectOutputStream out = null;
        try {
            // The settings file sits in the data folder under the working directory, and the path
            // is built from two bundle keys. A write failure is only printed.
            out = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));
            out.writeObject(param);
            out.close();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam() {
        SeqViewAvoidRegionParam obj = null;
        try {
            // A missing or unreadable file yields default settings instead of an error.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));
            obj = (SeqViewAvoidRegionParam) in.readObject();
            in.close();
        } catch (Exception ex) {
        }
        if (obj == null)
            obj = new SeqViewAvoidRegionParam();
        return obj;
    }

	/**
	 * Read the avoid homology and avoid template parameters and apply them to
	 * the oligo view panel
	 */
	public void getSeqViewParamStatus()
	{
		// The stored parameters replace both flags and are pushed straight to the oligo view, so
		// the view and the popup icons start from the same state.
		SeqViewAvoidRegionParam seqViewAvoidRegionParam = readSeqViewAvoidRegionParam();
		this.isCHomologyVisible = seqViewAvoidRegionParam.isHomologyVisible();
		this.isTemplateVisible = seqViewAvoidRegionParam.isTemplateVisible();
		itsViewOligoPanel.setHomologyState(this.isCHomologyVisible);
		itsViewOligoPanel.setTemplateState(this.isTemplateVisible);
	}

	/**
	 * Update Panels for MethyLight Assay Design
	 */
	public void updateMethylAssayPanelRef()
	{
		List lSelectedSeqInfo = getSelectedSeqInfo();

		// With no selected sequence, the panels and managers keep their previous assay panel and
		// nothing is loaded.
		if (lSelectedSeqInfo.size() > 0)
		{

			SelectedSeqInfo lSelInfo = (SelectedSeqInfo) lSelectedSeqInfo.get(0);

			// The assay panel is read again on each call because the tabbed panel can hand back a
			// different one. The primer and probe panel fields below are taken from it, so they
			// always match the panel the managers get.
			itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();

			itsMethyLightAssayPnl.setAccessionNumber(lSelInfo.getAccNo());
			getMethylPanelAlternateButtons(itsMethyLightAssayPnl);

			itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel) (itsMethyLightAssayPnl.getPrimerPanel());
			itsMethyLightPanel = (MethylTaqManPanel) (itsMethyLightAssayPnl.getProbePanel());
			itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
			itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
			// Both managers receive the assay panel and tab index before load() so they load into
			// the current tab. The initialization flag is cleared only after the probe manager has
			// loaded.
			itsMethyLightManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
			itsMethyLightOptPrimerManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel
					.getTabbedPanelSelectedIndex());
			itsMethyLightManager.load(); // Load the saved result if any
			itsMethyLightManager.setInitializationStepFlag(false);
			itsMethyLightOptPrimerManager.load();

		}
	}

	/**
	 * Set up the alternate primer and probe buttons of the assay panel
	 * 
	 * @param panel
	 *            the assay panel
	 */
	public void getMethylPanelAlternateButtons(AssayPanel panel)
	{
		JButton lAltPrimerBtn;
		JButton lAltProbeBtn;
		// Both buttons use one size, taken from a scratch button labelled with the widest caption
		// plus a trailing space. This keeps the primer and probe buttons the same width.
		Dimension lBtnDim = new JButton(new StringBuffer().append(MenuBundle.getValue("ALL_TAQMAN_BTN")).append(" ")
				.toString()).getPreferredSize();

		lAltPrimerBtn = panel.getAltPrimerBtn();

		// The shared action is disabled while its table is empty, so the button and any menu item
		// bound to the same action follow the row count.
		if (panel.getPrimerPanel().getTable().getRowCount() == 0)
			itsAltPrimerAction.setEnabled(false);
		else
			itsAltPrimerAction.setEnabled(true);

		// setAction replaces the button's text and mnemonic with the action's, so
		// setButtonProperties has to run afterwards to apply the bundle caption, the mnemonic key
		// and the common size.
		lAltPrimerBtn.setAction(itsAltPrimerAction);
		setButtonProperties(lAltPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, lBtnDim);
		lAltPrimerBtn.setRequestFocusEnabled(false);

		lAltProbeBtn = panel.getAltProbeBtn();
		if (panel.getProbePanel().getTable().getRowCount() == 0)
			itsAltMethyLightAction.setEnabled(false);
		else
			itsAltMethyLightAction.setEnabled(true);
		lAltProbeBtn.setAction(itsAltMethyLightAction);
		setButtonProperties(lAltProbeBtn, MenuBundle.getValue("ALL_METHYLIGHT_BTN"), KeyEvent.VK_M, lBtnDim);

	}

	/**
	 * Add menu items to the primer and probe popup menus
	 * 
	 * @param panel
	 *            the assay panel
	 */
	public void updateMethyLightPanelsPopUpMenu(AssayPanel panel)
	{

		// Update primer panel
		updatePrimerPanelsPopupMenu((MethyLightAssayPrimerPanel) (panel.getPrimerPanel()));
		JPopupMenu lPopup;

		// Update probe panel
		lPopup = panel.getProbePanel().getPopupenu();
		// The first element of the probe popup is taken to be the copy item. Its action is
		// swapped, and the text and Ctrl+Shift+T accelerator are set after setAction so they are
		// not replaced by the action's own values.
		MenuElement lMenus[] = lPopup.getSubElements();
		((JMenuItem) (lMenus[0])).setAction(itsCopyMethyLightAction);
		((JMenuItem) (lMenus[0])).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
		((JMenuItem) (lMenus[0])).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK
				| KeyEvent.SHIFT_MASK));

		JMenuItem lSecStructMenuItem;
		JMenuItem lAllAltSeqMenuItem;
		String lStructMenuStr = new StringBuffer().append(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU"))
				.toString();

		// Add secondary structure checking item in primer panel
		lSecStructMenuItem = new PMenuItem(itsPrimerSecStructAction);
		lSecStructMenuItem.setText(new StringBuffer().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(
				lStructMenuStr).toString());
		lAllAltSeqMenuItem = new JMenuItem(itsAltPrimerAction);
		lAllAltSeqMenuItem.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		// Each call appends a separator and two new items to the popups.
		panel.getPrimerPanel().getPopupenu().addSeparator();
		panel.getPrimerPanel().getPopupenu().add(lAllAltSeqMenuItem);
		panel.getPrimerPanel().getPopupenu().add(lSecStructMenuItem);

		lSecStructMenuItem = new JMenuItem(itsMethyLightSecStructAction);
		lSecStructMenuItem.setText(new StringBuffer().append(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT")).append(
				lStructMenuStr).toString());
		lAllAltSeqMenuItem = new JMenuItem(itsAltMethyLightAction);
		lAllAltSeqMenuItem.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
		panel.getProbePanel().getPopupenu().addSeparator();
		panel.getProbePanel().getPopupenu().add(lAllAltSeqMenuItem);
		panel.getProbePanel().getPopupenu().add(lSecStructMenuItem);

	}

	public void updateSeqViewPopUpMenu()
	{
		// The checked or closed icon mirrors the visibility flags, which getSeqViewParamStatus or
		// the two setters below last set.
		if (isCHomologyVisible == true)
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		if (isTemplateVisible == true)
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	}

	public void setHomologyState(boolean isState)
	{
		isCHomologyVisible = isState;
	}

	public void setTemplateState(boolean isState)
	{
		isTemplateVisible = isState;
	}

	public void blastSearch()
	{
		itsBlastManager.search();
	}

	public void blastSearch(int pBlastType)
	{
		((BDBlastManager) itsBlastManager).search(pBlastType);
	}

	public void templateStructSearch()
	{
		// The reaction condition is switched to the current application mode before each template
		// structure search.
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search();
	}

	public void templateStructSearch(int pSearchType)
	{
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search(pSearchType);
	}

	public void continueCpGIslandSearch()
	{
		itsCpGIslandManager.cpgIslandSearch();
		// The first sequence tab is selected only when the search produced at least one island.
		// Otherwise the current tab stays in place.
		if (itsCpGIslandPanel.getTable().getRowCount() > 0)
			itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
	}

	public void continueCpGIslandAddition()
	{
		itsCpGIslandManager.cpgIslandAddition();
	}

	public void updatedRowSelection(List pSelectedSeqInfo)
	{
		// Selects the whole span from the first to the last entry, then clears the gaps. The list
		// must be non-empty and ordered by table index. Example: indexes 2, 5, 7 select rows 2..7,
		// then the loop below clears rows 3, 4 and 6.
		getSearchStatusTable().clearSelection();
		getSearchStatusTable().getSelectionModel().setSelectionInterval(
				((SelectedSeqInfo) pSelectedSeqInfo.get(0)).getTableIndex(),
				((SelectedSeqInfo) pSelectedSeqInfo.get(pSelectedSeqInfo.size() - 1)).getTableIndex());

		int startIndex = ((SelectedSeqInfo) pSelectedSeqInfo.get(0)).getTableIndex();
		int endIndex = ((SelectedSeqInfo) pSelectedSeqInfo.get(pSelectedSeqInfo.size() - 1)).getTableIndex();

		List selectedIndexes = new ArrayList();

		for (int i = 0; i < pSelectedSeqInfo.size(); i++)
		{
			selectedIndexes.add(new Integer(((SelectedSeqInfo) pSelectedSeqInfo.get(i)).getTableIndex()));
		}

		// The end index is excluded because it is always one of the listed entries. With a single
		// entry, start equals end and nothing is cleared.
		for (int i = startIndex; i < endIndex; i++)
		{
			if (!selectedIndexes.contains(new Integer(i)))
			{
				getSearchStatusTable().getSelectionModel().removeSelectionInterval(i, i);
			}
		}
	}

	private class ScorpionSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent event)
		{

			if (itsScorpionPanel.getTable().getRowCount() > 0)
			{
				// The view button is enabled only when row 1 or row 3 is selected. When the table
				// is empty, the button keeps its last state.
				if ((itsScorpionPanel.getTable().getSelectedRow() == 1)
						|| (itsScorpionPanel.getTable().getSelectedRow() == 3))
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
				else
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
			}
		}
	}

	private class CpGIslandSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent event)
		{

			if (itsCpGIslandPanel.getTable().getSelectedRow() >= 0)
			{
				// Column 1 holds the island's sense start position and must parse as an int. The
				// same value moves the CpG view and sets the selected island start.
				int lSenStart = Integer.parseInt(itsCpGIslandPanel.getTable().getModel().getValueAt(
						itsCpGIslandPanel.getTable().getSelectedRow(), 1).toString());

				itsViewOligoPanel.updateCpGView(lSenStart);
				itsViewOligoMethylightPanel.setSelIslandStartPos(lSenStart);
			}
		}
	}

	private class MethylResultTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			loadSelectedSeqStrandTabContents();
		}
	}

	private class MethylTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{

			// This listener acts only in application mode 8. In any other mode, the detail button
			// is left untouched.
			if (itsTopframe.getApp().getAppMode() == 8)
			{
				if (itsBlastPanel.getTable().getSelectedRowCount() > 0)
				{

					String strandType = itsBlastPanel.getTable().getModel().getValueAt(
							itsBlastPanel.getTable().getSelectedRow(), 0).toString();
					// Details are offered only for the six strand labels listed here. Any other
					// value in column 0 disables the button.
					if (strandType.equals(MenuBundle.getValue("M_SENSE"))
							|| strandType.equals(MenuBundle.getValue("M_ANTI_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UM_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UM_ANTI_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UT_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UT_ANTI_SENSE")))
						itsBlastPanel.getBlastDetailBtn().setEnabled(true);
					else
						itsBlastPanel.getBlastDetailBtn().setEnabled(false);
				} else
					itsBlastPanel.getBlastDetailBtn().setEnabled(false);

			}
		}
	}

	private class OligoTableSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent event)
		{
			// All six mux actions follow one rule: they are enabled while at least one mux oligo
			// row is selected.
			if (itsMuxOligoPanel.getTable().getSelectedRowCount() > 0)
			{

				itsTaqManMuxProbeCopyAction.setEnabled(true);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
				itsTaqManMuxCopyAllAction.setEnabled(true);
				itsTaqManMuxPrimerAllStructAction.setEnabled(true);
				itsTaqManMuxProbeAllStructAction.setEnabled(true);
			} else
			{
				itsTaqManMuxProbeCopyAction.setEnabled(false);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
				itsTaqManMuxCopyAllAction.setEnabled(false);
				itsTaqManMuxPrimerAllStructAction.setEnabled(false);
				itsTaqManMuxProbeAllStructAction.setEnabled(false);
			}
		}
	}

	private class ResultTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			loadSelectedSetDetailResults();

		}
	}

	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			// The mux actions are updated before the set results load, so they reflect the new
			// selection while loading runs.
			setMuxActions();
			loadSelectedSetResults();

		}
	}

	protected static class ToggleBtnMouseListener extends MouseAdapter
	{
		private final BDTopFrame owner;

		protected ToggleBtnMouseListener(BDTopFrame pOwner)
		{
			owner = pOwner;
		}

		public void mouseEntered(MouseEvent pEvent)
		{
			AbstractButton lBtn = (AbstractButton) (pEvent.getSource());
			if (lBtn.isEnabled())
				lBtn.setBorderPainted(true);

			String lBtnToolTip = lBtn.getToolTipText();

			// The status text is chosen by matching the tooltip against bundle strings, so it
			// depends on the tooltip matching one of these keys exactly.
			if (lBtnToolTip.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK")))
			{
				owner.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
			}

			if (lBtnToolTip.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
			{
				owner.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
			}

			if (lBtnToolTip.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
			{
				owner.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
			}
		}

		public void mouseExited(MouseEvent pEvent)
		{
			AbstractButton lBtn = (AbstractButton) (pEvent.getSource());
			// PToggleBtn is tested first so its own rule applies before the plain toggle button
			// check. Its border stays until it is about to return to state 0.
			if (lBtn instanceof PToggleBtn)
			{
				PToggleBtn lPToggleBtn = (PToggleBtn) lBtn;
				// A PToggleBtn loses its border only when its next state is 0
				if (lPToggleBtn.getNextState() == 0)
					lBtn.setBorderPainted(false);
			} else if (lBtn instanceof JToggleButton)
			{
				JToggleButton lToggleBtn = (JToggleButton) lBtn;
				// A selected toggle button keeps its border as a pressed marker. Either way, the
				// status bar goes back to the ready text.
				if (!lToggleBtn.isSelected())
					lBtn.setBorderPainted(false);
			}
			owner.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	private static class MuxTableMouseAdapter extends MouseInputAdapter
	{
		private final BDTopFrame owner;

		private MuxTableMouseAdapter(BDTopFrame pOwner)
		{
			owner = pOwner;
		}

		public void mouseClicked(MouseEvent pEvent)
		{
			// The selected sequence info is refreshed before the click is handled, so the managers
			// work with the current selection.
			owner.updateSelectedSeqInfo();
			JTable itsCurrentTable = (JTable) pEvent.getSource();
			Point mousePnt = pEvent.getPoint();
			int lColumnIndex = itsCurrentTable.columnAtPoint(mousePnt);
			int lRowIndex = itsCurrentTable.rowAtPoint(mousePnt);
			// A search type of 0, from any click outside the link column or on another table,
			// falls to the default case and does nothing.
			int lSearchType = 0;
			int lResultIndex = 0;
			// Column 4 of the mux BLAST table is the link column; columns 5 and 7
			// hold the result type and the result index
			if (itsCurrentTable.equals(owner.itsMuxBlastPanel.getTable()) && lColumnIndex == 4)
			{
				lSearchType = Integer.parseInt(itsCurrentTable.getModel().getValueAt(lRowIndex, 5).toString());
				lResultIndex = Integer.parseInt(itsCurrentTable.getModel().getValueAt(lRowIndex, 7).toString());
			}
			Object lTaqManOptPrimerBean = null;
			int lOptPrimerIndex = -1;
			switch (lSearchType)
			{
			// Types 101 and 102 export mux results. Type 103 opens the BLAST result view.
			case 101:
				owner.itsMuxBlastManager.exportMuxResults(101, lResultIndex);
				break;
			case 102:
				owner.itsMuxBlastManager.exportMuxResults(102, lResultIndex);
				break;
			case 103:
				int lTaqmanIndex = -1;
				DBModuleFactory.getTaqManModuleInstance().getType(lResultIndex);
				// An exception from the viewer is printed and goes no further, so the mouse event
				// ends normally.
				try
				{
					owner.itsMuxBlastManager.viewMuxBlastResult(103, lResultIndex);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			default:
			}
		}

		public void mouseMoved(MouseEvent pEvent)
		{
			JTable lMuxTable = (JTable) pEvent.getSource();
			int lColumnIndex = lMuxTable.columnAtPoint(pEvent.getPoint());
			int lRowIndex = lMuxTable.rowAtPoint(pEvent.getPoint());
			// The hand cursor marks the link column, which is the same column that mouseClicked
			// acts on.
			if (lColumnIndex == 4)
			{
				lMuxTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else
				lMuxTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static class TableMouseAdapter extends MouseInputAdapter
	{
		private final BDTopFrame owner;

		private TableMouseAdapter(BDTopFrame pOwner)
		{
			owner = pOwner;
		}


    /**
     * The checks below are not exclusive: one click may pass through several of them, and each
     * block that matches runs in turn.
     */
    public void mouseClicked(MouseEvent anEvent) {
      /*
       * A click on the blast column (index 3) of the primer pair table exports
       * or shows the blast results of the blast no in that row.
       */
      JTable table = (JTable)anEvent.getSource();

      Point pt = anEvent.getPoint();
      int columns = table.columnAtPoint(pt);
      int rows = table.rowAtPoint(pt);

      if (table.equals(BDTopFrame.this.itsBlastPanel.getTable())) {
        if (columns == 3) {
          int selectedRow = -1;

          // Column 4 must hold a whole number as text; any other value makes parseInt throw a
          // NumberFormatException that nothing here catches, and the whole handler stops.
          int blastNo = Integer.parseInt(table.getModel()
              .getValueAt(rows, 4).toString());

          switch (blastNo) {

            // Codes 100, 101, 102 and 107 share one shape: in mode 8 the row number stored in
            // column 6 is passed on, and every other mode exports by blast no alone.
            case 100:
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  // The cast holds only when itsBlastManager is a BDBlastManager; in any other
                  // mode the plain export(int) is used, so no cast is needed there.
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      100, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(100);
                  break;
              }
              break;

            case 101:
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      101, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(101);
                  break;
              }
              break;

            case 102:
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      102, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(102);
                  break;
              }
              break;

            case 104: {
              // Every case from 104 on reads the first selected sequence; an empty selection list
              // makes get(0) throw out of the handler.
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              int type = DBModuleFactory.getBeaconModuleInstance().getType(
                  ssInfo.getSeqNo());
              // Types 0 and 1 are shown by primer pair, types 2 to 5 by oligo list
              if (type == 0 || type == 1) {
                try {
                  int selectedPrimerPairNo = 
                      DBModuleFactory.getBeaconModuleInstance()
                          .getSelectedPPairNo(ssInfo.getSeqNo(), blastNo,
                              BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(104,
                      selectedPrimerPairNo);
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
              }
              if (type == 2 || type == 3 || type == 4 || type == 5) {
                try {
                  List oligoNoList = DBModuleFactory.getBeaconModuleInstance()
                      .getOligoNoList(ssInfo.getSeqNo(), blastNo,
                          BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(104,
                      oligoNoList);
                }
                catch (SQLException e) {
                  e.printStackTrace();
                }
              }
              break;
            }

            case 105: {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              int type = DBModuleFactory.getTaqManModuleInstance().getType(
                  ssInfo.getSeqNo());
              if (type == 0 || type == 1) {
                try {
                  int selectedPrimerPairNo = 
                      DBModuleFactory.getTaqManModuleInstance()
                          .getSelectedPPairNo(ssInfo.getSeqNo(), blastNo,
                              BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(105,
                      selectedPrimerPairNo);
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
              }
              if (type == 2 || type == 3 || type == 4 || type == 5) {
                try {
                  List oligoNoList = DBModuleFactory.getTaqManModuleInstance()
                      .getOligoNoList(ssInfo.getSeqNo(), blastNo,
                          BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(105,
                      oligoNoList);
                }
                catch (SQLException e) {
                  e.printStackTrace();
                }
              }
              break;
            }

            case 106: {
              // ssInfo is read but never used here; its only effect is to throw when no sequence
              // is selected, which happens before the export can run.
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              BDTopFrame.this.itsBlastManager.export(106);
              break;
            }

            case 107: {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      107, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(107);
                  break;
              }
              break;
            }

            case 109: {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              BDTopFrame.this.itsBlastManager.export(109);
              break;
            }

            default:
              break;
          }

        }
      }

      /*
       * if both of the search status & search result tables are active, we need
       * get the selected blast no tab.
       */

      boolean doFRETElse = false;


      // Outside mode 8 the blast link in the search status table is in BLAST_COLUMN_INDEX; in mode
      // 8 it is in BLAST_STRAND_COLUMN_INDEX, and the MethyLight results table gains a link in
      // column 3.
      if (BDTopFrame.this.itsTopframe.getApp().getAppMode() != 8) {

        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.BLAST_COLUMN_INDEX) {
            doFRETElse = true;
          }
        }
      }
      else {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.BLAST_STRAND_COLUMN_INDEX) {
            doFRETElse = true;
          }
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightResultsPanel.getTable())) {
          if (columns == 3) {
            doFRETElse = true;
          }
        }
      }



      if (doFRETElse) {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          int cell = BDTopFrame.this.itsSearchStatusTbl.columnAtPoint(pt);
          int row = BDTopFrame.this.itsSearchStatusTbl.rowAtPoint(pt);
          // A cell whose text is one character long or shorter counts as having no link, so the
          // click is ignored. The cast throws when the cell holds something other than a String.
          if (((String)BDTopFrame.this.itsSearchStatusTbl.getValueAt(row, cell))
              .length() > 1) {
            if (BDTopFrame.this.itsTopframe.getApp().getAppMode() == 8) {

              ((BDBlastManager)BDTopFrame.this.itsBlastManager).exportMethylResults(
                  100);

            }
            else {
              BDTopFrame.this.itsBlastManager.export(100);
            }
          }
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightResultsPanel.getTable())) {
          int col = BDTopFrame.this.itsMethyLightResultsPanel.getTable().columnAtPoint(
              pt);
          int row = BDTopFrame.this.itsMethyLightResultsPanel.getTable().rowAtPoint(pt);
          if (((String)BDTopFrame.this.itsMethyLightResultsPanel.getTable().getValueAt(
              row, col)).length() > 1) {
            // Column 3 of the model, read at the view row, must parse as an integer. Once the
            // table is sorted or filtered, view and model rows can differ.
            int methRow = new Integer(BDTopFrame.this.itsMethyLightResultsPanel.
                getTable().getModel().getValueAt(row, 3).toString()).intValue();

            // The mode is tested a second time, though this table is only reached in mode 8; with
            // any other mode nothing happens.
            if (BDTopFrame.this.itsTopframe.getApp().getAppMode() == 8) {
                ((BDBlastManager)BDTopFrame.this.itsBlastManager).viewMethylBlastResult(methRow);

            }


          }

        }



      }

      /*
       * If "Template Structure" is clicked, export the template structure
       */

      boolean primerPanelTemp = false;

      // Like the blast link, the template link moves to a strand column in mode 8.
      if (BDTopFrame.this.itsTopframe.getApp().getAppMode() == 8) {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX) {
            primerPanelTemp = true;
          }
        }
      }
      else {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.TEMPLATE_COLUMN_INDEX) {
            primerPanelTemp = true;
          }
        }
      }

      if (primerPanelTemp) {
        int cell = BDTopFrame.this.itsSearchStatusTbl.columnAtPoint(pt);
        int row = BDTopFrame.this.itsSearchStatusTbl.rowAtPoint(pt);
        if (((String)BDTopFrame.this.itsSearchStatusTbl.getValueAt(row, cell)).length() > 1) {
          BDTopFrame.this.itsTemplateStructManager.export();
        }
      }

      /*
       * If the column is 10 & the string matches, show the blast results of
       * the TaqMan assay
       */

      if (table.equals(BDTopFrame.this.itsTaqManPanel.getTable())) {
        if (columns == 10) {
          // A cell counts as a link only when its text is exactly this HTML string; any change to
          // how the panel renders the cell must be made here and in mouseMoved too.
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

            try {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              List primerPairNoList = DBModuleFactory.getTaqManModuleInstance()
                  .getOligoNoList(ssInfo.getSeqNo(),
                      105,
                      BDTopFrame.this.itsApp.getAppMode());
              String probe = (String)table.getValueAt(rows, 0);
              // The oligo list is read by fixed position: index 0 is the wild type and index 1 the
              // mutant. A list shorter than this throws, and the catch below only prints the
              // trace.
              Object[] primerPairNoArray = primerPairNoList.toArray();

              /*
               * * For initial components that starts with "Wild", we need to
               * *show the wild type primers only. The same is true if there is
               * *a mutant string.
               */
              if (probe.equals("Wild")) {
                // The cast relies on the list holding Integer items.
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    105,
                    ((Integer)primerPairNoArray[0]).intValue());
              }
              else if (probe.equals("Mutant")) {
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    105,
                    ((Integer)primerPairNoArray[1]).intValue());

              }
              else {
                /*
                 * Get the primer pair no for this TaqMan assay
                 */
                SelectedSeqInfo ssiInfo = (SelectedSeqInfo) BDTopFrame.this
                    .getSelectedSeqInfo().get(0);
                int selectedPrimerPairNo = 
                    DBModuleFactory.getTaqManModuleInstance()
                        .getSelectedPPairNo(ssiInfo.getSeqNo(),
                            105,
                            BDTopFrame.this.itsApp.getAppMode());
                BDTopFrame.this.itsBlastManager
                    .viewBlastResult(105,
                        selectedPrimerPairNo);

              }

            }
            catch (Exception e2) {
              e2.printStackTrace();
            }
          }

        }
      }

      /*
       * If the column is 9 & the string matches, show the blast results of
       * the Beacon assay
       */
      if (table.equals(BDTopFrame.this.itsBeaconPanel.getTable())) {
        if (columns == 9) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {
            try {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              List primerPairNoList = DBModuleFactory.getBeaconModuleInstance()
                  .getOligoNoList(ssInfo.getSeqNo(),
                      104,
                      BDTopFrame.this.itsApp.getAppMode());
              String probe = (String)table.getValueAt(rows, 0);
              Object[] primerPairNoArray = primerPairNoList.toArray();

              /*
               * * For initial components that starts with "Wild", we need to
               * *show the wild type primers only. The same is true if there is
               * *a mutant string.
               */
              if (probe.equals("Wild")) {
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    104,
                    ((Integer)primerPairNoArray[0]).intValue());
              }
              else if (probe.equals("Mutant")) {
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    104,
                    ((Integer)primerPairNoArray[1]).intValue());

              }
              else {
                /*
                 * Get the primer pair no for the this Beacon
                 */
                SelectedSeqInfo ssiInfo = (SelectedSeqInfo) BDTopFrame.this
                    .getSelectedSeqInfo().get(0);
                int selectedPrimerPairNo = 
                    DBModuleFactory.getBeaconModuleInstance()
                        .getSelectedPPairNo(ssiInfo.getSeqNo(),
                            104,
                            BDTopFrame.this.itsApp.getAppMode());
                BDTopFrame.this.itsBlastManager
                    .viewBlastResult(104,
                        selectedPrimerPairNo);

              }

            }
            catch (Exception e) {
              e.printStackTrace();
            }
          }

        }
      }

      /*
       * If the column is 10 & the string matches, show the blast results of
       * the FRET probe in that row
       */

      if (table.equals(BDTopFrame.this.itsFRETPanel.getTable())) {
        if (columns == 10) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

            try {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              String probe = (String)table.getValueAt(rows, 0);

              int probeType = 0;

              // A probe name matching none of these bundle values leaves probeType at 0, and the
              // query is still made with it.
              if (probe.equals(FRETMenuBundle.getValue("PROBE1"))) {
                probeType = 1;

              }
              if (probe.equals(FRETMenuBundle.getValue("PROBE2"))) {
                probeType = 2;

              }
              if (probe.equals(FRETMenuBundle.getValue("WILD_SENSOR"))) {
                probeType = 3;
              }

              if (probe.equals(FRETMenuBundle.getValue("MUTANT_SENSOR"))) {
                probeType = 4;

              }
              if (probe.equals(FRETMenuBundle.getValue("ANCHOR"))) {
                probeType = 5;
              }

              List primerPairNoList = 
                  DBModuleFactory
                      .getFRETProbeModuleInstance().getOligoNoList(
                      ssInfo.getSeqNo(), 106,
                      BDTopFrame.this.itsApp.getAppMode(), probeType);

              // Only the first oligo no returned is shown; an empty list throws into the catch
              // below.
              BDTopFrame.this.itsBlastManager
                  .viewBlastResult(106,
                      ((Integer)primerPairNoList.get(0)).intValue());
            }
            catch (Exception e2) {
              e2.printStackTrace();
            }
          }

        }
      }

      /*
       * If the column is 11 & the string matches, export the MethyLight
       * blast results
       */

      if (table.equals(BDTopFrame.this.itsMethyLightPanel.getTable())) {
        if (columns == 11) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

            // This export does not depend on the mode, unlike the blast panel's 107 case, which
            // passes a row number in mode 8.
            BDTopFrame.this.itsBlastManager.export(107);
          }
        }
      }

      /*
       * If the column is 10 & the string matches, show the blast results of
       * the Scorpion assay
       */
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        if (columns == 10) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

                try {
                  SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                      .getSelectedSeqInfo().get(0);
                  List primerPairNoList = DBModuleFactory.getScorpBeaconModuleInstance()
                      .getOligoNoList(ssInfo.getSeqNo(),
                          109,
                          BDTopFrame.this.itsApp.getAppMode());
                  String probe = (String)table.getValueAt(rows, 0);
                  Object[] primerPairNoArray = primerPairNoList.toArray();

                  /*
                   * * For initial components that starts with "Wild", we need to
                   * *show the wild type primers only. The same is true if there is
                   * *a mutant string.
                   */
                  if (probe.equals("Wild")) {
                    BDTopFrame.this.itsBlastManager.viewBlastResult(
                        109,
                        ((Integer)primerPairNoArray[0]).intValue());
                  }
                  else if (probe.equals("Mutant")) {
                    BDTopFrame.this.itsBlastManager.viewBlastResult(
                        109,
                        ((Integer)primerPairNoArray[1]).intValue());

                  }
                  else {
                    /*
                     * Get the primer pair no for this Scorpion assay
                     */
                    SelectedSeqInfo ssiInfo = (SelectedSeqInfo) BDTopFrame.this
                        .getSelectedSeqInfo().get(0);
                    int selectedPrimerPairNo = DBModuleFactory.getScorpBeaconModuleInstance()
                        .getSelectedPPairNo(ssiInfo.getSeqNo(),
                            109,
                            BDTopFrame.this.itsApp.getAppMode());
                    BDTopFrame.this.itsBlastManager
                        .viewBlastResult(109,
                            selectedPrimerPairNo);

                  }

                }
                catch (Exception e2) {
                  e2.printStackTrace();
                }
              }

        }
      }
      
      
      // This runs on every click in the scorpion table, after the Complete link check above, and
      // only rows 1 and 3 enable the view button. It reads the selected row, not the clicked row,
      // so it relies on selection having been updated before the click event arrives.
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        // The view button is only enabled for rows 1 and 3
        if(BDTopFrame.this.itsScorpionPanel.getTable().getSelectedRow() == 1 || BDTopFrame.this.itsScorpionPanel.getTable().getSelectedRow() == 3) {
          BDTopFrame.this.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
        }
        else {
          BDTopFrame.this.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
        }
        
        int column = table.columnAtPoint(pt);
        int row = table.rowAtPoint(pt);
        
        // Column 11 of rows 1 and 3 is the View All link; column 14 of the probe panel model must
        // parse as an integer for the same row.
        if((row == 1 && column == 11) || (row == 3 && column == 11)) {
          int parsedInt = Integer.parseInt(BDTopFrame.this.itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(row, 14).toString());
          BDTopFrame.this.itsScorpionManager.viewAllScorpStruct(parsedInt);
        }
      }
      
      
    }

    /**
     * Shows a hand cursor over live link cells and the default cursor elsewhere, using the same
     * columns and link text that mouseClicked acts on.
     */
    public void mouseMoved(MouseEvent anEvent) {
      JTable table = (JTable)anEvent.getSource();

      int column = table.columnAtPoint(anEvent.getPoint());
      int row = table.rowAtPoint(anEvent.getPoint());

      boolean doElseStm = false;
      if (table.equals(BDTopFrame.this.itsBlastPanel.getTable())) {
        if (column == 3) {
          doElseStm = true;
        }
      }

      // Unlike mouseClicked, this test is not split by mode: both BLAST_COLUMN_INDEX and
      // TEMPLATE_COLUMN_INDEX are checked here, and only the branch for modes other than 8 reads
      // the result.
      boolean doMainTableItems = false;

      if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
        if (column == GUIConstants.BLAST_COLUMN_INDEX
            || column == GUIConstants.TEMPLATE_COLUMN_INDEX) {
          doMainTableItems = true;
        }
      }

      boolean doTaqManItems = false;

      if (table.equals(BDTopFrame.this.itsTaqManPanel.getTable())) {
        if (column == 10) {
          // rowAtPoint gives -1 when the pointer is below the last row, so getValueAt may throw
          // here; nothing catches it.
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doTaqManItems = true;
          }
        }
      }

      boolean doBeaconTableItem = false;

      if (table.equals(BDTopFrame.this.itsBeaconPanel.getTable())) {
        if (column == 9) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doBeaconTableItem = true;
          }
        }
      }

      boolean doFRETTableItem = false;

      if (table.equals(BDTopFrame.this.itsFRETPanel.getTable())) {
        if (column == 10) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doFRETTableItem = true;
          }
        }
      }

      boolean doMethyLightTableItem = false;
      if (table.equals(BDTopFrame.this.itsMethyLightPanel.getTable())) {
        if (column == 11) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doMethyLightTableItem = true;
          }
        }
      }

      boolean doScorpionTableItem = false;
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        if (column == 10) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doScorpionTableItem = true;
          }
        }
      }
      boolean doScorpionTableItem2 = false;
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        if (column == 11) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>View All</U></HTML>")) {
            doScorpionTableItem2 = true;
          }
        }
      }
      
      Cursor c;
      // Every mode but 8 uses the flags above. Mode 8 builds its own test, which uses only the
      // MethyLight panel flag, and checks the strand columns through itsSearchStatusPanel's table.
      if (BDTopFrame.this.itsTopframe.getApp().getAppMode() != 8) {

        if (!doMainTableItems && !doElseStm && !doTaqManItems
            && !doBeaconTableItem && !doFRETTableItem
            && !doScorpionTableItem
            && !doScorpionTableItem2) {
          c = new Cursor(Cursor.DEFAULT_CURSOR);

          table.setCursor(c);
        }
        else {

          // With any flag set, the cell text must be longer than one character to get a hand
          // cursor, matching the length test in mouseClicked.
          if (((String)table.getValueAt(row, column)).length() > 1) {
            c = new Cursor(Cursor.HAND_CURSOR);

          }
          else {
            c = new Cursor(Cursor.DEFAULT_CURSOR);
          }
          table.setCursor(c);

        }

      }
      else {
        boolean doMethy = false;
        
        if (table.equals(BDTopFrame.this.itsSearchStatusPanel.getTable())) {
          if (column == GUIConstants.BLAST_STRAND_COLUMN_INDEX
              || column == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX) {
            doMethy = true;
          }
        }
        else if (table.equals(BDTopFrame.this.itsBlastPanel.getTable())) {
          if (column == 3) {
            doMethy = true;
          }
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightPanel.getTable())) {
          doMethy = doMethyLightTableItem;
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightResultsPanel.getTable())) {
          if (column == 3) {
            doMethy = true;
          }
        }

        if (doMethy) {
          if (((String)table.getValueAt(row, column)).length() > 1) {
            c = new Cursor(Cursor.HAND_CURSOR);

          }
          else {
            c = new Cursor(Cursor.DEFAULT_CURSOR);
          }
          table.setCursor(c);
        }
        else {
          c = new Cursor(Cursor.DEFAULT_CURSOR);

          table.setCursor(c);
        }

      }
    }
}

  /**
   * Turns the selected mode menu item into a mode number. Codes 2, 6, 7 and 9 are never chosen
   * here. The text is compared with the bundle values, so changing a bundle label also changes
   * which item matches.
   */
  private class ModeChangeListener implements ItemListener {

    public void itemStateChanged(ItemEvent iEvent) {
      // Changing a choice fires a DESELECTED event for the old item as well; acting only on
      // SELECTED keeps switchToMode to a single call per change.
      if (iEvent.getStateChange() == ItemEvent.SELECTED) {
        if (iEvent.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))) {
          switchToMode(0);
        }
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("TAQMAN_MODE"))) {
          switchToMode(1);
        }
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("ALPHASCREEN_MODE"))) {
          switchToMode(3);
        }
        else if (iEvent.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))) {
          switchToMode(4);
        }
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("SYBRGREEN_MODE"))) {
          switchToMode(5);
        }

        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))) {
          switchToMode(8);
        }
        
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("SCORPION_MODE"))) {
          switchToMode(10);
        }

      }
    }
  }

}
