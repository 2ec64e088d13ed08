package com.braderen.bd.gui;

import com.braderen.al.gui.SYBRSearchStatusPanel;
import com.braderen.bd.BDFileBundle;
import com.braderen.al.manager.AlphaOptPrimerManager;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.al.manager.BeaconOptPrimerManager;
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
import com.braderen.al.manager.TaqManOptPrimerManager;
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
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import com.braderen.bd.BDMSGBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.activation.Application;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.xml.bind.JAXBException;
import com.braderen.toolkit300.utility.PMenu;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import com.braderen.common.database.Database;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.FRETPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import java.util.StringTokenizer;
import java.awt.Cursor;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.JLabel;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.BoxLayout;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import java.awt.BorderLayout;
import java.net.URL;
import javax.swing.event.ChangeListener;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.sequence.data.CDSInfo;
import java.awt.Rectangle;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import javax.swing.table.TableModel;
import com.braderen.oligoproject.seqview.export.gui.SeqViewExportDlg;
import com.braderen.oligoproject.seqview.export.gui.SeqViewOutputOptPanel;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import java.awt.event.ItemEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.awt.Point;
import javax.swing.event.MouseInputAdapter;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import java.sql.SQLException;
import java.awt.event.MouseAdapter;
import javax.swing.AbstractButton;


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
    private SeqManager itsMethyLightSeqManager;
    private SequenceViewPanel itsMethyLightSeqViewPanel;
    private MethyLightSearchStatusPanel itsMethyLightSearchStatusPanel;
    private Action itsStrandAction;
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
        initDatabaseConst();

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

	// Methods
	// ====================================================================

	/**
	 * Initialization routine which creates the components of the GUI.
	 */
	@Override
	@SuppressWarnings("null")
	protected void init () {

		// Call the parent's init method.
		super.init();
		// Define the Search Status Models.
		final BDSearchStatusModel allSearchStatusModel = new BDSearchStatusModel(new Vector(),
				getSearchStatusColNames());

		final BDSearchStatusModel methyLightSearchStatusModel = new BDSearchStatusModel(new Vector(),
				getMethyLightSearchStatusColNames());

		methyLightSearchStatusModel.setMode(8);

		final MuxStatusModel muxStatusModel = new MuxStatusModel(new Vector(), getMuxStatusColNames());
		final MuxSubStatusModel muxSubStatusModel = new MuxSubStatusModel(new Vector(), getMuxSubStatusColNames());

		final BDSearchStatusModel sybrSearchStatusModel = new BDSearchStatusModel(new Vector(),
				getSYBRSearchStatusColNames());
		sybrSearchStatusModel.setMode(5);

		final PDefaultTableModel methylResultsModel = new PDefaultTableModel(new Vector(),
				getMethyLightResTableColNames());
		itsMethyLightResultsPanel = new MethyLightResultsPanel(methylResultsModel);

		itsMethylResultSelectionModel = getSelectionModel();
		// Selecting a row in the MethyLight results loads the selected sequence strand contents.
		itsMethylResultSelectionModel.addListSelectionListener(new MethylResultTableSelectionListener());
		itsMethyLightResultsPanel.getTable().setSelectionModel(itsMethylResultSelectionModel);

		// Define the Sequence Managers.
		itsAllSeqManager = new SeqManager(this, allSearchStatusModel, 1900);
		itsSYBRSeqManager = new SeqManager(this, sybrSearchStatusModel, 1900);
		itsMethyLightSeqManager = new SeqManager(this, methyLightSearchStatusModel, 1900);
		// The combined sequence manager is the default. Line 261 reads the row header model
		// through itsSeqManager, so this assignment must come first.
		itsSeqManager = itsAllSeqManager;

		// Define the Primer Managers.
		itsBeaconOptPrimerManager = new BeaconOptPrimerManager(this);
		itsTaqManOptPrimerManager = new TaqManOptPrimerManager(this);
		itsAlphaOptPrimerManager = new AlphaOptPrimerManager(this);
		itsMethyLightOptPrimerManager = new MethylTaqManOptPrimerManager(this);
		itsScorpionOptPrimerManager = new ScorpionOptPrimerManager(this);
		itsFRETOptPrimerManager = new FRETOptPrimerManager(this);
		itsSYBRGreenManager = new SYBRGreenManager(this);
		itsPrimerManager = itsBeaconOptPrimerManager;

		// Now the Blast Manager and the SNP Manager.
		itsBlastManager = new BDBlastManager(this, false);
		itsSnpManager = new SnpManager(this);

		// Feature, Template Struct and CpG Island managers.
		itsFeatureManager = new FeatureManager(this);
		itsTemplateStructManager = new TemplateStructManager(this);
		itsCpGIslandManager = new CpGIslandManager(this);

		// Design Mode Managers.
		itsBeaconManager = new BeaconManager(this);
		itsTaqManManager = new TaqManManager(this);
		itsFRETManager = new FRETManager(this);
		itsAlphaProbeManager = new AlphaProbeManager(this);
		itsMethyLightManager = new MethylTaqManManager(this);
		itsScorpionManager = new ScorpionManager(this);

		itsAllSeqViewPanel = new SequenceViewPanel(itsAllSeqManager.getModel(), getSeqViewColNames(),
				itsSeqManager.getRowHeaderModel(), false, false);
		itsSYBRSeqViewPanel = new SequenceViewPanel(itsSYBRSeqManager.getModel(), getSeqViewColNames(),
				itsSYBRSeqManager.getRowHeaderModel(), false, true);
		itsMethyLightSeqViewPanel = new SequenceViewPanel(itsMethyLightSeqManager.getModel(), getSeqViewColNames(),
				itsMethyLightSeqManager.getRowHeaderModel(), false, false);
		// The combined sequence view is the default view.
		itsSeqViewPanel = itsAllSeqViewPanel;

		itsMuxTaqManManager = new MuxTaqManManager(this);

		// Mux Oligo Panel.
		itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getModel());
		itsMuxOligoPanel.initTableHeaderRenderer();
		// Add Selection Listener.
		itsResultListSelectionModel = getSelectionModel();
		itsResultListSelectionModel.addListSelectionListener(new OligoTableSelectionListener());
		itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
		// Single selection lets the listener act on one selected oligo row.
		itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsMethyLightManager.setMethylLightResTable(itsMethyLightResultsPanel.getTable());
		itsMethyLightManager.setMethylLightResTableModel(methylResultsModel);

		itsMuxTaqManManager.setMuxStatusModel(muxStatusModel);

		itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getMuxStatusModel());

		// This field is reassigned at line 387, so afterwards it holds the Blast table's model.
		itsListSelectionModel = getSelectionModel();
		itsListSelectionModel.addListSelectionListener(new TableSelectionListener());
		itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
		itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsMuxStatusPanel = itsMuxPanel;
		itsMuxStatusTbl = itsMuxStatusPanel.getTable();
		itsMuxTaqManManager.setMuxSubStatusModel(muxSubStatusModel);
		itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());
		// Add a Selector to the Mux Result Panel Table.
		// Need a new Result selection model.
		itsResultListSelectionModel = getSelectionModel();
		itsResultListSelectionModel.addListSelectionListener(new ResultTableSelectionListener());
		itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);
		itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Now we can define the search status panels.
		itsAllSearchStatusPanel = new BDSearchStatusPanel(itsAllSeqManager.getModel(),
				itsAllSeqManager.getRowHeaderModel(), false);
		itsSYBRSearchStatusPanel = new SYBRSearchStatusPanel(itsSYBRSeqManager.getModel(),
				itsSYBRSeqManager.getRowHeaderModel(), false);
		itsMethyLightSearchStatusPanel = new MethyLightSearchStatusPanel(itsMethyLightSeqManager.getModel(),
				itsMethyLightSeqManager.getRowHeaderModel(), false);
		// The combined search status panel is the default. The dependency and seq info table
		// wiring below use it through itsSearchStatusPanel.
		itsSearchStatusPanel = itsAllSearchStatusPanel;

		// Define the Optimal Primer Panels. This is a generic primer panel.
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

		// Define the Oligo Panels for the specific Design Mode.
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
		itsScorpionSelectionModel.addListSelectionListener(new ScorpionSelectionListener());
		itsScorpionPanel.getTable().setSelectionModel(itsScorpionSelectionModel);
		itsScorpionPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsScorpionPanel.initTableHeaderRenderer();
		// Drag events are ignored. Only hover updates the tooltip.
		itsScorpionPanel.getTable().addMouseMotionListener(new MouseMotionListener(){
			@Override
			public void mouseDragged (MouseEvent e) {
			}

			public void mouseMoved (MouseEvent e) {

				int column = itsScorpionPanel.getTable().columnAtPoint(e.getPoint());
				int row = itsScorpionPanel.getTable().rowAtPoint(e.getPoint());

				TableCellRenderer cellRenderer = itsScorpionPanel.getTable().getCellRenderer(row, column);
				// The renderer component is fetched with a null value only so that its tooltip can
				// be set.
				Component tableCellRendererComponent = cellRenderer.getTableCellRendererComponent(itsScorpionPanel.getTable(), null, false, false, row, column);

				// Show the full oligo sequence as the tooltip of the sequence column.
				if (column == 2 ){
					String oligoSequence = (String)itsScorpionPanel.getTable().getValueAt(row, column);
					((JComponent) tableCellRendererComponent).setToolTipText(oligoSequence);

				} else {
					((JComponent) tableCellRendererComponent).setToolTipText(null);
				}
			}
		});

		itsCpGIslandPanel = new CpGIslandPanel(itsCpGIslandManager.getModel());
		itsCpGIslandSelectionModel = getSelectionModel();
		itsCpGIslandSelectionModel.addListSelectionListener(new CpGIslandSelectionListener());
		itsCpGIslandPanel.getTable().setSelectionModel(itsCpGIslandSelectionModel);
		itsCpGIslandPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsSnpPanel = new SnpPanel(itsFeatureManager.getModel());

		itsBlastPanel = new BlastPanel(itsBlastManager.getModel());
		// Add selection routines to the Blast Table.
		itsListSelectionModel = getSelectionModel();
		itsListSelectionModel.addListSelectionListener(new MethylTableSelectionListener());
		itsBlastPanel.getTable().setSelectionModel(itsListSelectionModel);
		itsBlastPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The second Blast manager is created with true, unlike the main one at line 244, and
		// backs the Mux Blast panel.
		itsMuxBlastManager = new BDBlastManager(this, true);
		itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getModel());

		//Establish dependencies.
		itsTempRef = new ViewOligoPanel(this);
		itsViewOligoMethylightPanel = new ViewOligoMethylightPanel(this);
		// itsViewOligoPanel and itsTempRef refer to the same panel.
		itsViewOligoPanel = itsTempRef;

		itsBaseGroupTlgBtn = new JToggleButton(new ImageIcon("images/three10.gif"));
		itsStrandTglBtn = new JToggleButton(new ImageIcon("images/double.gif"));

		// Set up the menu item Radio buttons.
		its10GrpRBtn = new PRadioButtonMenuItem("10");
		its3GrpRBtn = new PRadioButtonMenuItem("3");
		// The 10 group design is selected by default.
		its10GrpRBtn.setSelected(true);

		itsSingleStrndRBtn = new PRadioButtonMenuItem("Single Strand");
		itsDblStrndRBtn = new PRadioButtonMenuItem("Double Strand");
		// Single strand is selected by default.
		itsSingleStrndRBtn.setSelected(true);

		// The button groups make the choices exclusive: one group size and one strand type.
		final ButtonGroup grpSizeBtnGrp = new ButtonGroup();
		grpSizeBtnGrp.add(its3GrpRBtn);
		grpSizeBtnGrp.add(its10GrpRBtn);

		final ButtonGroup strandBtnGrp = new ButtonGroup();
		strandBtnGrp.add(itsSingleStrndRBtn);
		strandBtnGrp.add(itsDblStrndRBtn);

		itsBeaconAssayPnl = new AssayPanel(itsBeaconPrimerPanel, itsBeaconPanel);
		itsTaqManAssayPnl = new AssayPanel(itsTQPrimerPanel, itsTaqManPanel);
		itsFRETAssayPnl = new AssayPanel(itsFRETPrimerPanel, itsFRETPanel);
		itsAlphaAssayPnl = new AssayPanel(itsAlphaPrimerPanel, itsAlphaProbePanel);

		// Each MethyLight tab gets its own primer and probe panel pair. Both pairs are built on
		// the same manager models, so the two tabs show the same rows.
		AssayPrimerPanel probeDesignPrimerPnl1 = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
		probeDesignPrimerPnl1.initTableHeaderRenderer();
		MethylTaqManPanel probeDesignAssayPnl1 = new MethylTaqManPanel(itsMethyLightManager.getModel());
		probeDesignAssayPnl1.initTableHeaderRenderer();
		AssayPrimerPanel probeDesignPrimerPnl2 = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
		probeDesignPrimerPnl2.initTableHeaderRenderer();
		MethylTaqManPanel probeDesignAssayPnl2 = new MethylTaqManPanel(itsMethyLightManager.getModel());
		probeDesignAssayPnl2.initTableHeaderRenderer();

		// The MethyLight fields are reassigned while each tab is built. After this block they
		// point back to the tab 0 panels.
		itsMethyLightAssayTabbedPanel = new MethyLightAssayTabbedPanel(this);
		itsMethyLightPrimerPanel = probeDesignPrimerPnl1;
		itsMethyLightPanel = probeDesignAssayPnl1;
		final AssayPanel methylProbe1 = new AssayPanel(itsMethyLightPrimerPanel, itsMethyLightPanel);
		itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(methylProbe1, 0);

		itsMethyLightPrimerPanel = probeDesignPrimerPnl2;
		itsMethyLightPanel = probeDesignAssayPnl2;
		final AssayPanel methylProbe2 = new AssayPanel(itsMethyLightPrimerPanel, itsMethyLightPanel);
		itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(methylProbe2, 1);

		// The managers below receive the tab 0 assay panel. The mouse adapter is also attached to
		// the tab 0 table only, because itsMethyLightPanel is restored here.
		itsMethyLightAssayPnl = methylProbe1;
		itsMethyLightPanel = probeDesignAssayPnl1;
		itsMethyLightPrimerPanel = probeDesignPrimerPnl1;

		itsScorpionAssayPnl = new AssayPanel(itsScorpionPrimerPanel, itsScorpionPanel);
		int index = -1;

		itsSYBRPanel = new SYBRGreenPrimerPanel(itsSYBRGreenManager.getModel());
		itsSYBRPanel.initTableHeaderRenderer();

		// Add a Selector to the SYBR Table.
		final ListSelectionModel dyeLockListSelectionModel = new JList().getSelectionModel();
		dyeLockListSelectionModel.addListSelectionListener(new SYBRTableSelectionListener());
		itsSYBRPanel.getTable().setSelectionModel(dyeLockListSelectionModel);
		itsSYBRPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Establish the dependencies.
		allSearchStatusModel.addDependantModel(itsSeqViewPanel.getModel());
		sybrSearchStatusModel.addDependantModel(itsSYBRSeqViewPanel.getModel());
		methyLightSearchStatusModel.addDependantModel(itsMethyLightSeqViewPanel.getModel());
		// Only the combined panel's table is handed out as the seq info table below. The SYBR and
		// MethyLight status tables are not.
		itsSearchStatusTbl = itsSearchStatusPanel.getTable();

		itsBeaconOptPrimerManager.setAssayPanel(itsBeaconAssayPnl);
		itsTaqManOptPrimerManager.setAssayPanel(itsTaqManAssayPnl);
		itsFRETOptPrimerManager.setAssayPanel(itsFRETAssayPnl);
		itsAlphaOptPrimerManager.setAssayPanel(itsAlphaAssayPnl);
		// Gets the tab 0 MethyLight assay panel restored above.
		itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
		itsSYBRGreenManager.setOligoPanel(itsSYBRPanel);

		itsBeaconManager.setAssayPanel(itsBeaconAssayPnl);
		itsFRETManager.setAssayPanel(itsFRETAssayPnl);
		itsTaqManManager.setAssayPanel(itsTaqManAssayPnl);
		itsAlphaProbeManager.setAssayPanel(itsAlphaAssayPnl);
		itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
		itsScorpionManager.setAssayPanel(itsScorpionAssayPnl);

		// Set the View panels.
		itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
		// All three sequence managers share one oligo view panel.
		itsSYBRSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsMethyLightSeqManager.setViewOligoPanel(itsViewOligoPanel);

		// Establish dependencies...
		itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
		itsTaqManManager.setSeqInfoTable(itsSearchStatusTbl);
		itsFRETManager.setSeqInfoTable(itsSearchStatusTbl);

		// Actually create the layouts.
		createSeqViewLayout();
		setResultViewLayout();

		// Set the table mouse adapter.
		final TableMouseAdapter tableMouseAdapter = new TableMouseAdapter();
		final MuxTableMouseAdapter muxTableMouseAdapter = new MuxTableMouseAdapter();
		itsSearchStatusTbl.addMouseListener(tableMouseAdapter);
		itsSearchStatusTbl.addMouseMotionListener(tableMouseAdapter);

		itsSYBRSearchStatusPanel.getTable().addMouseListener(tableMouseAdapter);
		itsSYBRSearchStatusPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsMethyLightSearchStatusPanel.getTable().addMouseListener(tableMouseAdapter);
		itsMethyLightSearchStatusPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsMethyLightResultsPanel.getTable().addMouseListener(tableMouseAdapter);
		itsMethyLightResultsPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsBlastPanel.getTable().addMouseListener(tableMouseAdapter);
		itsBlastPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsMuxBlastPanel.getTable().addMouseListener(muxTableMouseAdapter);
		itsMuxBlastPanel.getTable().addMouseMotionListener(muxTableMouseAdapter);

		// Add the remaining mouse event handler to the lower result tables.
		itsTaqManPanel.getTable().addMouseListener(tableMouseAdapter);
		itsTaqManPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsBeaconPanel.getTable().addMouseListener(tableMouseAdapter);
		itsBeaconPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsFRETPanel.getTable().addMouseListener(tableMouseAdapter);
		itsFRETPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		// itsMethyLightPanel holds the tab 0 probe panel at this point. The tab 1 table gets no
		// mouse adapter.
		itsMethyLightPanel.getTable().addMouseListener(tableMouseAdapter);
		itsMethyLightPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		itsScorpionPanel.getTable().addMouseListener(tableMouseAdapter);
		itsScorpionPanel.getTable().addMouseMotionListener(tableMouseAdapter);

		// Create the Design Mode Combo box.
		itsDesignOptCmbBox = new JComboBox();
		// The order of these items fixes each mode's index in the combo box. Any code that maps a
		// selected index back to a mode depends on this order.
		itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("BEACON_MODE"));
		itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("FRET_MODE"));
		itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
		itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SCORPION_MODE"));
		itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
		itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("TAQMAN_MODE"));

		itsDesignOptCmbBox.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));

		// Drop any item listeners the combo box already has, so that only the mode change listener
		// below reacts to a selection.
		final ItemListener[] listeners = itsDesignOptCmbBox.getItemListeners();
		for (int i = 0; i < listeners.length; i++) {
			itsDesignOptCmbBox.removeItemListener(listeners[i]);
		}
		// This listener is added after the items, so the first addItem, which selects the first
		// mode, does not fire a mode change while the frame is still being built.
		itsDesignOptCmbBox.addItemListener(new ModeChangeListener());
		itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);

		final FontMetrics metrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
		// The width is measured from a sample label with embedded spaces, so the box stays wide
		// enough for the longest mode name in the current font.
		final int labelWidth = metrics.stringWidth("TaqMan       Design");
		// Allow 55 pixels beyond the measured label width and cap the height at 20.
		itsDesignOptCmbBox.setMaximumSize(new Dimension(labelWidth + 55, 20));

	}

    private void printing() {
        String aString[] = new String[0];
    }

    protected void instantiateActionObjects() {
        super.instantiateActionObjects();
        final String aSeparator = System.getProperty("file.separator");

        itsBaseGroupAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent ae) {
                // A click on a radio item that already matches the panel's current grouping
                // returns at once, so re-selecting the active choice does not flip the state back.
                // Any other source, such as the toolbar toggle button, skips both checks and
                // always toggles.
                if (ae.getSource().equals(its3GrpRBtn)) {
                    if (itsViewOligoPanel.is3Group()) {
                        return;
                    }
                } else if (ae.getSource().equals(its10GrpRBtn)) {
                    if (!(itsViewOligoPanel.is3Group())) {
                        return;
                    }
                }

                // When the sequence pane has been collapsed, the divider is moved back to the
                // middle first, so the new grouping can be seen.
                if (!isSeqPaneVisible) {
                    aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5, false));
                }

                // The flag returned by the main panel is the only source used to set both the
                // radio items and the toggle button below. That keeps the menu and toolbar in step
                // even when the click came from only one of them.
                boolean aFlag = itsViewOligoPanel.updateState();
                // In the mode set by the MethyLight TaqMan mode action (switchToMode(8)), the
                // second view to update is itsTempRef instead of the MethyLight panel. In every
                // other mode it is the MethyLight panel.
                if (itsApp.getAppMode() != 8) {
                    itsViewOligoMethylightPanel.updateState();
                }else{
                    itsTempRef.updateState();
                }

                if (aFlag) {
                    its10GrpRBtn.setSelected(true);
                } else {
                    its3GrpRBtn.setSelected(true);
                }
                // The border is painted first and then cleared when the flag is false, so the
                // toggle button shows a border only while it is selected.
                itsBaseGroupTlgBtn.setBorderPainted(true);
                itsBaseGroupTlgBtn.setSelected(aFlag);
                if (!aFlag)
                    itsBaseGroupTlgBtn.setBorderPainted(false);

            }
        };

        itsStrandAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent ae) {
                // This uses the same early-return rule as the base grouping action: a radio item
                // that already matches the current strand mode does nothing, and the toggle button
                // always toggles.
                if (ae.getSource().equals(itsSingleStrndRBtn)) {
                    if (itsViewOligoPanel.isSingleStrand()) {
                        return;
                    }
                } else if (ae.getSource().equals(itsDblStrndRBtn)) {
                    if (!(itsViewOligoPanel.isSingleStrand())) {
                        return;
                    }
                }

                if (!isSeqPaneVisible) {
                    aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5, false));
                }

                // The strand flag from the main panel decides which radio item is selected and
                // whether the toggle button is pressed. True selects double strand.
                boolean aFlag = itsViewOligoPanel.updateStarand();
                if (itsApp.getAppMode() != 8) {
                    itsViewOligoMethylightPanel.updateStarand();
                }else{
                    itsTempRef.updateStarand();
                }
                // True selects the double-strand item and false the single-strand item, so the
                // radio pair always matches the panel.
                if (aFlag) {
                    itsDblStrndRBtn.setSelected(true);
                } else {
                    itsSingleStrndRBtn.setSelected(true);
                }
                itsStrandTglBtn.setBorderPainted(true);
                itsStrandTglBtn.setSelected(aFlag);
                if (!aFlag)
                    itsStrandTglBtn.setBorderPainted(false);
            }
        };
        // action for beacon print
        itsBeaconPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsBeaconManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        //action for scorpion print
        itsScorpionPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsScorpionManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for taqman print
        itsTaqManPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsTaqManManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for methylight print
        itsMethyLightPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMethyLightManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for fret print
        itsFretPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsFRETManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for sybrgreen print
        itsSYBRGreenPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsSYBRGreenManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for beacon printpreview
        itsBeaconPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsBeaconManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for scorpion printpreview
        itsScorpionPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsScorpionManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for taqman printpreview
        itsTaqManPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsTaqManManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for fret printpreview
        itsFretPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsFRETManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for sybrgreen printpreview
        itsSYBRGreenPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsSYBRGreenManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for methylight printpreview
        itsMethyLightPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMethyLightManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for beacon report
        itsBeaconPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsBeaconManager.setPrintPref();
            }
        };
        // action for scorpion report
        itsScorpionPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsScorpionManager.setPrintPref();
            }
        };
        // action for taqman report
        itsTaqManPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsTaqManManager.setPrintPref();
            }
        };
        // action for methylight report
        itsMethyLightPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMethyLightManager.setPrintPref();
            }
        };
        // action for fret report
        itsFretPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsFRETManager.setPrintPref();
            }
        };
        // action for sybrgreen
        itsSYBRGreenPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsSYBRGreenManager.setPrintPref();
            }
        };
        // action for set of taqmans report
        itsMUXSetPrintPreferenceAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMuxTaqManManager.setPrintPref();
            }
        };
        // action for 'openrpt' action
        itsOpenRptAction = new AbstractAction("Open Report ...", new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif"))) {
            public void actionPerformed(ActionEvent e) {
                PrintManager printManager = new PrintManager();
                printManager.setParentFrame(PRTopFrame.this);
                try {
                    printManager.openReport(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
                } catch (JAXBException jaxbE) {
                    JOptionPane.showMessageDialog(PRTopFrame.this,
                            BDMSGBundle.getValue("JAXB_ERR_MSG"),
                            "Error reading file", JOptionPane.ERROR_MESSAGE);
                }
            }
        };

        // action for page setup menu
        itsPageSetupAction = new AbstractAction(BDMenuBundle.getValue("PAGE_SETUP"), new ImageIcon(itsImageLoader.getResource("images/PageSetup.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                // The page dialog starts from the printer job's default page. The format it
                // returns is stored for all later printing.
                PrintManager.setPageFormat(PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage()));
            }
        };

        //action to display seq view pane
        itsViewSeqPaneAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_PANE"), new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                // Hiding moves the divider fully to one side (1.0) and showing moves it back to
                // the middle (0.5). The menu icon and isSeqPaneVisible change together so they
                // stay consistent.
                if (isSeqPaneVisible) {
                    aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(1.0, false));
                    itsViewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                    isSeqPaneVisible = false;
                } else {
                    aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5, false));
                    itsViewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                    isSeqPaneVisible = true;
                }
            }
        };
        // This must run before the homology and template actions are built, because their starting
        // icons are chosen from isCHomologyVisible and isTemplateVisible.
        getSeqViewParamStatus();

        String anIconPath = "images/Checked.gif";
        if (!isCHomologyVisible) {
            anIconPath = "images/Close.gif";
        }
        //action to display homology result in seq view
        itsViewHomologyAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_HOMOLOGY"),
                new ImageIcon(itsImageLoader.getResource(anIconPath))) {
            public void actionPerformed(ActionEvent ae) {
                // Homology is hidden only while the sequence pane is visible. If the pane is
                // collapsed, a click always turns homology back on.
                if (isCHomologyVisible && isSeqPaneVisible) {
                    itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                    isCHomologyVisible = false;
                } else {
                    itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                    isCHomologyVisible = true;
                }

                // The panel is updated only when it is a ViewOligoPanel, and a null panel also
                // fails this check. Otherwise only the flag and the menu icon change.
                if(itsViewOligoPanel instanceof ViewOligoPanel){
                    itsViewOligoPanel.setHomologyState(isCHomologyVisible);
                    itsViewOligoPanel.updatePopUpMenu(false);
                    itsViewOligoPanel.repaint();
                }
            }
        };


        anIconPath = "images/Checked.gif";
        if (!isTemplateVisible) {
            anIconPath = "images/Close.gif";
        }
        //action to display template result in seq view
        itsViewTemplateAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_TEMPLATE"),
                new ImageIcon(itsImageLoader.getResource(anIconPath))) {
            public void actionPerformed(ActionEvent ae) {
                // This follows the same rule as the homology toggle: the template is hidden only
                // while the sequence pane is visible, and otherwise a click always shows it.
                if (isTemplateVisible && isSeqPaneVisible) {
                    itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                    isTemplateVisible = false;
                } else {
                    itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                    isTemplateVisible = true;
                }
                // The new template state is passed to the panel, and the panel's pop-up menu is
                // rebuilt so that its entries match the state.
                if(itsViewOligoPanel instanceof ViewOligoPanel){
                    itsViewOligoPanel.setTemplateState(isTemplateVisible);
                    itsViewOligoPanel.updatePopUpMenu(false);
                    itsViewOligoPanel.repaint();
                }
            }
        };

        itsTaqManModeAction = new AbstractAction(BDMenuBundle.getValue("TAQMAN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                // Each mode action passes its own mode number. The same numbers are tested
                // elsewhere in this class through itsApp.getAppMode(), for example 0 for beacon, 1
                // for TaqMan and 8 for MethyLight TaqMan.
                switchToMode(1);
            }
        };
        itsMethyLightModeAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(8);
            }
        };

        itsScorpionModeAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(10);
            }
        };

        itsBeaconModeAction = new AbstractAction(BDMenuBundle.getValue("BEACON_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(0);
            }
        };

        itsAlphaScreenModeAction = new AbstractAction(BDMenuBundle.getValue("ALPHASCREEN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(3);
            }
        };

        itsFRETModeAction = new AbstractAction(BDMenuBundle.getValue("FRET_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(4);
            }
        };

        itsSYBRGreenModeAction = new AbstractAction(BDMenuBundle.getValue("SYBRGREEN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(5);
            }
        };

        ImageIcon nASBAPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/NASBAPrimer.gif"));

        itsNASBAPrimerSearchAction = new AbstractAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), nASBAPrimerIcon) {
            public void actionPerformed(ActionEvent e) {
                itsPrimerManager.search(14);
            }
        };

        ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        itsPrimerSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), primerIcon) {
            public void actionPerformed(ActionEvent e) {
                itsPrimerManager.search(16);
            }
        };

        ImageIcon addPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
        itsAddManualPrimerAction = new AbstractAction(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"), addPrimerIcon) {
            public void actionPerformed(ActionEvent e) {
                // A manual primer is added by the beacon primer manager only in beacon mode (0).
                // Every other mode uses the SYBR Green manager.
                if (itsApp.getAppMode() == 0) {
                    itsBeaconOptPrimerManager.addManualPrimer();
                } else {
                    itsSYBRGreenManager.addManualPrimer();
                }

            }
        };

        ImageIcon addNasbaPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/AddNASBAPrimer.gif"));
        itsManualNASBAAction = new AbstractAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), addNasbaPrimerIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconOptPrimerManager.addManualPrimer(18);
            }
        };

        ImageIcon addPrimerMenuIcon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
        itsManualPrimerActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), addPrimerMenuIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconOptPrimerManager.addManualPrimer(17);
            }
        };

        ImageIcon beaconIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
        itsBeaconSearchAction = new AbstractAction(BDMenuBundle.getValue("BEACON_SEARCH_MENUITEM"), beaconIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.search();
            }
        };
        ImageIcon addBeaconIcon = new ImageIcon(itsImageLoader.getResource("images/AddBeacon.gif"));
        itsAddManualBeaconAction = new AbstractAction(BDMenuBundle.getValue("MANUAL_BEACON"), addBeaconIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.addManualBeacon();
            }
        };
        ImageIcon blankIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        itsCopyBeacon = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.copyBeaconSeq();
            }
        };
        itsAltBeaconAction = new AbstractAction(MenuBundle.getValue("ALL_BEACON_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.showAlternetResults();
            }
        };
        itsBeaconSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.showSecStructure();
            }
        };

        itsBeaconStructAction = new AbstractAction(MenuBundle.getValue("VIEW_BEACON_STRUCT"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.showAllStructure();
            }
        };

        ImageIcon beaconExportIcon = new ImageIcon(itsImageLoader.getResource("images/BeaconEx.gif"));
        itsBeaconExportAction = new AbstractAction(BDMenuBundle.getValue("BEACON_EXPORT"), beaconExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.export();
            }
        };
        ImageIcon eSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsBeaconExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), eSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsBeaconManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        ImageIcon multiplexBeaconIcon = new ImageIcon(itsImageLoader.getResource("images/MuxBeacon.gif"));
        itsMultiplexBeaconAction = new AbstractAction(BDMenuBundle.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"), multiplexBeaconIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.multiplexBeacon();
            }
        };

        ImageIcon taqManIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
        itsTaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("TAQMAN_SEARCH"), taqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.search();
            }
        };

        itsTaqManSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.search(11);
            }
        };

        ImageIcon taqMang_single_mux_Icon = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
        itsMuxTaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqMang_single_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                // When itsSelectedSeqInfoFor is 100 the set search runs with false, and in every
                // other case with true. The menu-bar and LNA variants below follow the same rule.
                if (itsSelectedSeqInfoFor == 100) {
                    itsMuxTaqManManager.search(false);
                } else {
                    itsMuxTaqManManager.search(true);
                }
            }
        };

        itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqMang_single_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                if (itsSelectedSeqInfoFor == 100) {
                    itsMuxTaqManManager.search(11, false);
                } else {
                    itsMuxTaqManManager.search(11, true);
                }
            }
        };

        ImageIcon lNATaqManIcon = new ImageIcon(itsImageLoader.getResource("images/LNATaqman.gif"));
        itsLNATaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), lNATaqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.search(12);
            }
        };
        ImageIcon taqMang_mux_Icon = new ImageIcon(itsImageLoader.getResource("images/Taqman_LNA_Set.gif"));
        itsMuxLNATaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), taqMang_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                if (itsSelectedSeqInfoFor == 100) {
                    itsMuxTaqManManager.search(12, false);
                } else {
                    itsMuxTaqManManager.search(12, true);
                }
            }
        };
        itsMulAndHouseKeepTaqManSearchAction = new AbstractAction("Multiplex And HouseKeep", taqMang_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.mulAndHouseKeepSearch();
            }
        };
        ImageIcon addTaqManIcon = new ImageIcon(itsImageLoader.getResource("images/TaqManAdd.gif"));
        itsManualTaqManAction = new AbstractAction(MenuBundle.getValue("MANUAL_TAQMAN"), addTaqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.manaulTaqManSearch();
            }
        };
        ImageIcon addMethyLightIcon = new ImageIcon(itsImageLoader.getResource("images/EvalMTaqMan.gif"));
        itsManualMethyLightAction = new AbstractAction(MenuBundle.getValue("MANUAL_METHYLIGHT"), addMethyLightIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.manaulTaqManSearch();
            }
        };
        ImageIcon addLNATaqManIcon = new ImageIcon(itsImageLoader.getResource("images/LNATaqManAdd.gif"));
        itsManualLNATaqManAction = new AbstractAction(MenuBundle.getValue("MANUAL_LNA_TAQMAN"), addLNATaqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.manaulTaqManSearch(13);
            }
        };

        ImageIcon addTaqManMenuIcon = new ImageIcon(itsImageLoader.getResource("images/TaqManAdd.gif"));
        itsManualTaqManActionFromMenuBar = new AbstractAction(MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"), addTaqManMenuIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.manaulTaqManSearch(11);
            }
        };
        itsCopyTaqManAction = new AbstractAction(BDMenuBundle.getValue("COPY_TAQMAN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.copyProbeSeq();
            }
        };
        itsAltTaqManAction = new AbstractAction(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.showAlternetResults();
            }
        };
        itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.showAlternetResults();
            }
        };

        itsTaqManMuxPrimerAllStructAction = new AbstractAction(MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.showPrimerSecStructure();
            }
        };
        itsTaqManMuxProbeAllStructAction = new AbstractAction(MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.showSecStructure();
            }
        };
        itsTaqManMuxProbeCopyAction = new AbstractAction(MenuBundle.getValue("POPUP_COPYTAQMAN")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyProbeSeq();
            }
        };
        itsTaqManMuxSenPrimerCopyAction = new AbstractAction(MenuBundle.getValue("PUPUP_COPYSENSEPRIMER")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyPrimerSeq(true);
            }
        };
        itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(MenuBundle.getValue("POPUP_COPYANTIPRIMER")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyPrimerSeq(false);
            }
        };
        itsTaqManMuxCopyAllAction = new AbstractAction(MenuBundle.getValue("POPUP_COPYALL")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyAll();
            }
        };

        ImageIcon dltSeqIcon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
        itsDeleteSequenceAction = new AbstractAction(MenuBundle.getValue("EDIT_DELETE"), dltSeqIcon) {
            public void actionPerformed(ActionEvent e) {
                // The sequence numbers are collected before the delete runs, because the selection
                // may no longer exist afterwards.
                List aCPGSelectedSeqInfoLst = getSelectedSeqInfo();
                List aList = new ArrayList();
                Iterator aSeqInfoItr = aCPGSelectedSeqInfoLst.iterator();
                while (aSeqInfoItr.hasNext()) {
                    SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aSeqInfoItr.next();
                    aList.add(new Integer(aSelectedSeqInfo.getSeqNo()));
                }
                itsSeqManager.delete();
                // Once the last row is gone, the MethyLight view's selected sequence is reset to
                // -1 so that it does not keep pointing at a deleted sequence.
                if (itsSearchStatusTbl.getRowCount() == 0) {
                    itsViewOligoMethylightPanel.setSelSeqNo(-1);
                }

            }
        };
        itsTaqManSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.showSecStructure();
            }
        };

        ImageIcon taqManExportIcon = new ImageIcon(itsImageLoader.getResource("images/TaqmanEx.gif"));
        itsTaqManExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_TAQMAN"), taqManExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.export();
            }
        };
        ImageIcon taqmanESVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsTaqManExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), taqmanESVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsTaqManManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        ImageIcon muxTaqManExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSet.gif"));
        itsTaqManMuxExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_MUX_TAQMAN"), muxTaqManExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.export();
            }
        };

        ImageIcon mux_TaqManESVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsTaqManMuxExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_MUX_SEQ__LB"), mux_TaqManESVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(true);
                if (aSeqViewExportParam != null) {
                    itsMuxTaqManManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader.getResource("images/DeleteSet.gif"));
        itsDeleteSetAction = new AbstractAction(MenuBundle.getValue("DELETE_SET"), deleteSetIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.delete();
            }
        };

        ImageIcon taqmanMuxIcon = new ImageIcon(itsImageLoader.getResource("images/MuxTaqman.gif"));
        itsMultiplexTaqAction = new AbstractAction(BDMenuBundle.getValue("OPTION_TAQ_MUX_MENUITEM"), taqmanMuxIcon) {
            public void actionPerformed(ActionEvent e) {
                // When itsSelectedSeqInfoFor is 100, single TaqMan multiplexing is used. Otherwise
                // the set manager is called with 0, and primer multiplexing below uses 1 with the
                // same manager.
                if (itsSelectedSeqInfoFor == 100) {
                    itsTaqManManager.multiplexTaqMan();
                } else {
                    itsMuxTaqManManager.multiplexTaqMan(0);
                }
            }
        };

        ImageIcon primerMuxIcon = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
        itsMultiplexingAction = new AbstractAction(MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"), primerMuxIcon) {
            public void actionPerformed(ActionEvent e) {
                if (itsSelectedSeqInfoFor == 100) {
                    itsPrimerManager.multiplexPrimer();
                } else {
                    itsMuxTaqManManager.multiplexTaqMan(1);
                }
            }
        };

        ImageIcon alphaProbeIcon = new ImageIcon(itsImageLoader.getResource("images/AlphaProbe.gif"));
        itsAlphaProbeSearchAction = new AbstractAction(BDMenuBundle.getValue("ALPHASCREEN_PROBE_SEARCH"), alphaProbeIcon) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.search();
            }
        };
        itsCopyAlphaProbeAction = new AbstractAction(BDMenuBundle.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.copyProbeSeq();
            }
        };
        itsAltAlphaProbeAction = new AbstractAction(BDMenuBundle.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.showAlternetResults();
            }
        };
        itsAlphaProbeSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.showSecStructure();
            }
        };
        ImageIcon alphaProbeExportIcon = new ImageIcon(itsImageLoader.getResource("images/AlphaProbeEx.gif"));
        itsAlphaProbeExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"), alphaProbeExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.export();
            }
        };

        ImageIcon cpgFindIcon = new ImageIcon(itsImageLoader.getResource("images/CpGFind.gif"));
        itsCpGIslandSearchAction = new AbstractAction(BDMenuBundle.getValue("CPGISLAND_SEARCH"), cpgFindIcon) {
            public void actionPerformed(ActionEvent e) {
                itsCpGIslandManager.cpgIslandSearch();
                // The view switches to the first sequence tab only when the search produced at
                // least one island.
                if (itsCpGIslandPanel.getTable().getRowCount() > 0) {
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                }
            }
        };

        itsApplicationPrefAction = new AbstractAction(BDMenuBundle.getValue("APPLICATION_PREFERENCE_MENUITEM")) {
            public void actionPerformed(ActionEvent e) {
                PreferencesDlg aPreferencesDlg = new PreferencesDlg(itsTopframe);
                aPreferencesDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                aPreferencesDlg.setHelpFileName(HelpBundle.getValue("APP_PREF_HELP_INDEX"));
                aPreferencesDlg.showDlg();
            }

        };

        ImageIcon addCpgIcon = new ImageIcon(itsImageLoader.getResource("images/AddCpG.gif"));
        itsManualCpGIslandAction = new AbstractAction(BDMenuBundle.getValue("ADD_CPGISLAND_MENUITEM"), addCpgIcon) {
            public void actionPerformed(ActionEvent e) {
                itsCpGIslandManager.cpgIslandAddition();
            }
        };

        ImageIcon deleteCpgIcon = new ImageIcon(itsImageLoader.getResource("images/CpGDelete.gif"));
        itsDeleteCpGIslandAction = new AbstractAction(BDMenuBundle.getValue("DELETE_CPGISLAND_MENUITEM"), deleteCpgIcon) {
            public void actionPerformed(ActionEvent e) {
                itsCpGIslandManager.delete();

                // The status in the MethyLight column of the selected search-status row is read
                // once the delete has finished. It decides the branch below when islands remain.
                String aStatus = (String) itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);

                // With no islands left, the first sequence tab is disabled and the view moves to
                // tab 1. Template search and island delete are disabled because there is nothing
                // left to act on.
                if (itsCpGIslandPanel.getTable().getRowCount() == 0) {
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                    itsTempSecStructSearchAction.setEnabled(false);
                    itsDeleteCpGIslandAction.setEnabled(false);
                } else if (itsCpGIslandPanel.getTable().getRowCount() != 0 &&
                        (!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3]))) {
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
                } else {
                    // In the remaining case the blast and template actions are disabled, and the
                    // view is redrawn from the new island list with no images.
                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsMethyLightProbeBlastAction.setEnabled(false);
                    itsTempSecStructSearchAction.setEnabled(false);
                    itsViewOligoMethylightPanel.setCpGList(itsCpGIslandManager.getCpGIslandList());
                    itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
                    // The redraw picks a strand code from the tab pair. Sequence tab 0 gives 2 or
                    // 3, and sequence tab 1 gives 22 or 33, depending on which methylated tab is
                    // selected. These are the sense and antisense codes used by the homology
                    // actions.
                    if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0) {
                        if (itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
                            itsViewOligoMethylightPanel.setSelectedTab(2);
                        } else {
                            itsViewOligoMethylightPanel.setSelectedTab(3);
                        }
                    } else if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1) {
                        if (itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
                            itsViewOligoMethylightPanel.setSelectedTab(22);
                        } else {
                            itsViewOligoMethylightPanel.setSelectedTab(33);
                        }
                    }
                }
            }
        };

        ImageIcon methyLightSearchIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
        itsMethyLightSearchAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_PROBE_SEARCH"), methyLightSearchIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.search();
                // When a search finds no probes, the image list is cleared so that results from an
                // earlier search are not left on screen.
                if (itsMethyLightPanel.getTable().getRowCount() == 0) {
                    itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
                }
            }
        };
        itsCopyMethyLightAction = new AbstractAction(BDMenuBundle.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.copyProbeSeq();
            }
        };
        itsAltMethyLightAction = new AbstractAction(BDMenuBundle.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.showAlternetResults();
            }
        };
        itsMethyLightSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.showSecStructure();
            }
        };
        ImageIcon methyLightExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportMTaqMan.gif"));
        itsMethyLightExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_METHYLIGHT_PROBE"), methyLightExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.export();
            }
        };
        //multiplexing
        ImageIcon muxMethylLightIcon = new ImageIcon(itsImageLoader.getResource("images/MuxMethyLight.gif"));
        itsMethyLightMultiplexAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_MUX_MENUITEM"), muxMethylLightIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.multiplexMethylTaqMan();
            }
        };
        // Search for Scorpion
        ImageIcon scorpionIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
        itsScorpionSearchAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_PRIMER_SEARCH"), scorpionIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.search();
            }
        };
        /*Manual Search for Scorpion*/
        ImageIcon addScorpionIcon = new ImageIcon(itsImageLoader.getResource("images/EvalScorpion.gif"));
        itsManualScorpionAction = new AbstractAction(MenuBundle.getValue("MANUAL_SCORPION"), addScorpionIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.manaulScorpionSearch();
            }
        };

        // export for Scorpion
        ImageIcon scorpionExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportScorpion.gif"));
        itsScorpionExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SCORPION_PRIMER"), scorpionExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.export();
            }
        };
        ImageIcon scorpionExportToSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsScorpionExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), scorpionExportToSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsScorpionManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        // copy for Scorpion
        itsCopyScorpionAction = new AbstractAction(BDMenuBundle.getValue("COPY_SCORPION"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.copyScorpionSeq();
            }
        };
        itsCopyScorpBeaconAction = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.copyScorpBeaconSeq();
            }
        };
        itsCopyScorpPTHSeqAction = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_PTH_SEQ"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.copyScorpionPTHSeq();
            }
        };
        //multiplexing
        ImageIcon muxScorpionIcon = new ImageIcon(itsImageLoader.getResource("images/MuxScorpion.gif"));
        itsScorpionMultiplexAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_MUX_MENUITEM"), muxScorpionIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.multiplexScorpion();
            }
        };
        // Alternate Results for Scorpion
        itsAltScorpionAction = new AbstractAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.showAlternetResults();
            }
        };
        itsScorpBeaconSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.showSecStructure();
            }
        };
        itsViewScorpionAction = new AbstractAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.viewScorpionStruct();
            }
        };
        // Search for FRET
        ImageIcon fretIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
        itsFRETSearchAction = new AbstractAction(BDMenuBundle.getValue("FRET_SEARCH"), fretIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.search();
            }
        };
        ImageIcon fretEvaluateIcon = new ImageIcon(itsImageLoader.getResource("images/Evaluate_Fret.gif"));
        itsFRETEvaluateAction = new AbstractAction(BDMenuBundle.getValue("EVALUATE_FRET"), fretEvaluateIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.evaluateFRET();
            }
        };

        itsCopyFRETAction = new AbstractAction(BDMenuBundle.getValue("COPY_FRET"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.copyProbeSeq();
            }
        };
        itsAltFRETAction = new AbstractAction(BDMenuBundle.getValue("ALT_FRET_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.showAlternetResults();
            }
        };

        itsFRETSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.showSecStructure();
            }
        };

        // export for Fret
        ImageIcon fretExportIcon = new ImageIcon(itsImageLoader.getResource("images/FRETEx.gif"));
        itsFRETExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_FRET"), fretExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.export();
            }
        };
        ImageIcon fretExportToSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsFRETExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), fretExportToSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsFRETManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        //multiplexing
        ImageIcon muxFretIcon = new ImageIcon(itsImageLoader.getResource("images/FRETMux.gif"));
        itsFRETMultiplexAction = new AbstractAction(BDMenuBundle.getValue("FRET_MUX_MENUITEM"), muxFretIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.multiplexFRET();
            }
        };
        // export for Sybrgreen
        ImageIcon sybrGreenExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportPrimers.gif"));
        itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sybrGreenExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsSYBRGreenManager.export();
            }
        };


        ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsAdvanceBlastAction = new AbstractAction(MenuBundle.getValue("COMPLETE_SEQ_BLAST"), blastIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.search();
            }
        };
        // action for converted strand blast
        itsConvertedStrandBlastAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_STRAND_BLAST"), blastIcon) {
            public void actionPerformed(ActionEvent e) {
                // Converted-strand blast uses the same search as the complete-sequence blast.
                itsBlastManager.search();
            }
        };


        itsPPairBlastAction = new AbstractAction(MenuBundle.getValue("PPAIR_BLAST"), new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                // Blast type codes used here: 101 is amplicon, 102 is primer pair and 103 is
                // probe. In mode 1 with sequence tab 2 selected, the two-argument call passes
                // true. In every other case the single-argument call is used.
                if (itsApp.getAppMode() == 1) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(102, true);
                    } else {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(102);
                    }
                } else {
                    ((BDBlastManager) itsBlastManager).blastSearchPrimer(102);
                }
            }
        };
        itsAmpliconBlastAction = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                if (itsApp.getAppMode() == 1) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(101, true);
                    } else {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(101);
                    }
                } else {
                    ((BDBlastManager) itsBlastManager).blastSearchPrimer(101);
                }
            }
        };
        itsProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsBeaconProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };
        itsTaqManProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                if (itsApp.getAppMode() == 1) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(103, true);
                    } else {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
                    }
                } else {
                    ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
                }
            }
        };
        itsFRETProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsMethyLightProbeBlastAction = new AbstractAction(MenuBundle.getValue("METHYL_PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsScorpionBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showCHomology();
            }
        };

        // action for shoing homology for methyl converted strands
        itsSenseStrandCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(2);
            }
        };

        itsAntiStrandCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(3);
            }
        };

        // for showing avialable cphomology result for metylight probes and primers

        itsMethylSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("METHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(2);
            }
        };

        itsMethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(3);
            }
        };

        itsUnmethylSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(22);
            }
        };

        itsUnmethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(33);
            }
        };

        itsUntreatedSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(222);
            }
        };

        itsUntreatedAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(333);
            }
        };

        // Detail codes used here: 100 is sequence, 101 amplicon and 102 primer. Probe details are
        // split by kind: 104 beacon, 105 TaqMan, 106 FRET, 107 MethyLight and 109 Scorpion.
        itsBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(101);
            }
        };

        itsBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(102);
            }
        };

        itsBlastDetailProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                int aType = 103;
                // This reads the first selected sequence and the selected row of table 0, but it
                // calls no export.
                int aSeqNo = ((SelectedSeqInfo) (getSelectedSeqInfo().get(0))).getSeqNo();
                int aRow = getTable(0).getSelectedRow();
                int aColumn = GUIConstants.PROBEBLAST_COLUMN_INDEX;
            }
        };

        itsBlastDetailBeaconProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(104);
            }
        };

        itsBlastDetailTaqManProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(105);
            }
        };

        itsBlastDetailFRETProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(106);
            }
        };

        itsBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(107);
            }
        };

        itsBlastDetailScorpionProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(109);
            }
        };


        itsBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(100);
            }
        };

        // 'BlastDetails' action for converted and methylated sense strand
        itsBlastDetailSenseStrand = new AbstractAction(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND")) {
            // The two-argument export pairs a detail code with a strand code. Here 100 with 2
            // gives sequence details for the converted sense strand.
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 2);
            }
        };

        // 'BlastDetails' action for converted and methylated anti sense strand
        itsBlastDetailAntiStrand = new AbstractAction(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 3);
            }
        };

        // 'Blast Details' for showing methylsense strand

        itsBlastDetailMethylSense = new AbstractAction(BDMenuBundle.getValue("METHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 2);
            }
        };
        // 'Blast Details' for showing methylantisense strand
        itsBlastDetailMethylAntiSense = new AbstractAction(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 3);
            }
        };

        // 'Blast Details' for showing unmethylsense strand

        itsBlastDetailUnmethylSense = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 22);
            }
        };
        // 'Blast Details' for showing unmethylantisense strand
        itsBlastDetailUnmethylAntiSense = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 33);
            }
        };

        // 'Blast Details' for showing untreatedsense strand

        itsBlastDetailUntreatedSense = new AbstractAction(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 222);
            }
        };
        // 'Blast Details' for showing untreatedantisense strand
        itsBlastDetailUntreatedAntiSense = new AbstractAction(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 333);
            }
        };

        itsMSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 2);
            }
        };
        itsMSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 2);
            }
        };

        itsMSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 2);
            }
        };

        itsMSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 2);
            }
        };
        itsMAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 3);
            }
        };
        itsMAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 3);
            }
        };

        itsMAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 3);
            }
        };

        itsMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 3);
            }
        };
        itsUMSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 22);
            }
        };
        itsUMSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 22);
            }
        };

        itsUMSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 22);
            }
        };

        itsUMSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 22);
            }
        };
        itsUMAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 33);
            }
        };
        itsUMAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 33);
            }
        };

        itsUMAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 33);
            }
        };

        itsUMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 33);
            }
        };
        itsUTSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 222);
            }
        };
        itsUTSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 222);
            }
        };

        itsUTSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 222);
            }
        };

        itsUTSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 222);
            }
        };
        itsUTAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 333);
            }
        };
        itsUTAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 333);
            }
        };

        itsUTAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 333);
            }
        };

        itsUTAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 333);
            }
        };

        // export for Sybrgreen
        ImageIcon sybrGreenExportSecondIcon = new ImageIcon(itsImageLoader.getResource("images/ExportPrimers.gif"));
        // This replaces the SYBR Green export action built earlier in this method, so only this
        // instance is live after initialisation.
        itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sybrGreenExportSecondIcon) {
            public void actionPerformed(ActionEvent e) {
                itsSYBRGreenManager.export();
            }
        };
        ImageIcon sybrGreenExportToSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsSYBRGreenExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), sybrGreenExportToSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsSYBRGreenManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };

        itsEditSeqAction = new AbstractAction(MenuBundle.getValue("EDIT_SEQUENCE"), new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
            public void actionPerformed(ActionEvent e) {
                int aRow = itsSearchStatusTbl.getSelectedRow();
                String aPrimerStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.PRIMER_COLUMN_INDEX);
                String aBlastStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.BLAST_COLUMN_INDEX);
                String aSnpStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                String aTempStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.TEMPLATE_COLUMN_INDEX);
                int aSeqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
                // The sequence is edited without asking only when the primer, blast and template
                // statuses are all SEARCH_STATUS[0] and the SNP status is neither "Selected" nor
                // "Not selected". In any other case existing results are affected, so the user is
                // asked first.
                if (aPrimerStatusStr.equals(IAppParameters.SEARCH_STATUS[0])
                        && aBlastStatusStr.equals(IAppParameters.SEARCH_STATUS[0])
                        && aTempStatusStr.equals(IAppParameters.SEARCH_STATUS[0])
                        && !aSnpStatusStr.equals("Selected") && !aSnpStatusStr.equals("Not selected")) {

                    itsSeqManager.editSequence(0);

                } else {
                    int aResult = JOptionPane.showConfirmDialog(PRTopFrame.this, MSGBundle.getValue("EDIT_SEQ_DELETES_RESULT_CONFIRMATION"), PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
                    // A result of 0 is the Yes option. No or closing the dialog leaves the
                    // sequence unchanged.
                    if (aResult == 0) {
                        itsSeqManager.editSequence(0);
                    }
                }
            }
        };

        itsManualPrimerSearchAction = new AbstractAction(MenuBundle.getValue("MANUAL_PRIMER_SEARCH"), new ImageIcon(itsImageLoader.getResource("images/Manual_Primer.gif"))) {
            public void actionPerformed(ActionEvent e) {
                itsSYBRGreenManager.manualPrimerSearch(1);
            }
        };

        // Action for showing crosshomology of the seuquence

        itsCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showCHomology();
            }
        };
        itsBlastResultAction = new AbstractAction(MenuBundle.getValue("VIEW_BLASTRESULT")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(100);
            }
        };

        ImageIcon templateIcon = new ImageIcon(itsImageLoader.getResource("images/Template.gif"));

        itsTempSecStructSearchAction = new AbstractAction(BDMenuBundle.getValue("TEMPLATE_SEARCH"), templateIcon) {
            public void actionPerformed(ActionEvent e) {
                // The reaction conditions are switched to the current mode before the template
                // search, so the search uses that mode's conditions.
                itsApp.switchRCond(itsApp.getAppMode());
                itsTemplateStructManager.search();
            }
        };
        itsTempSecStructDetailsAction = new AbstractAction(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS")) {
            public void actionPerformed(ActionEvent e) {
                itsTemplateStructManager.export();
            }
        };

        itsOverLookSnpAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent e) {
                itsFeatureManager.overLookSnp();
            }
        };

        itsReportAction = new AbstractAction(BDMenuBundle.getValue("RP_MENUITEM"), templateIcon) {
            public void actionPerformed(ActionEvent e) {
            }
        };

        itsExportAction = new AbstractAction("Export Results...") {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        };

        itsSaveAsPrjAction = new AbstractAction(MenuBundle.getValue("SAVE_AS_ACTION")) {
            public void actionPerformed(ActionEvent e) {
                // The checks run in order: the application must be activated, must not be in
                // Application.MODE 2, and the project file must be verified. Each failed check
                // shows its own message and nothing is saved.
                if (itsApp.isActivated()) {
                    if (Application.MODE != 2) {
                        if (itsApp.isProjectFileVerified())
                            itsProjectManager.saveAsProject();
                        else{
                            displayProjectFileIncompatibleMessage();                    
                        }
                    } else {
                        displayEvalModeMessage();
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };

        itsSaveSeqAction = new AbstractAction(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
            public void actionPerformed(ActionEvent e) {
                itsSeqManager.makeCopySeq(true);
            }
        };
    }
    
    
	/**
	 * Returns the index of the first row whose column 3 holds seqNo, or 0 when no row matches, so
	 * a missing number silently selects the first row.
	 */
	private int getResultTblRowNo(int seqNo)
	{
		int theRowNo = 0;
		// Each column 3 cell must hold text that Integer.parseInt accepts; a non-numeric cell
		// throws NumberFormatException and a null cell throws NullPointerException.
		for (int i = 0; i < itsMethyLightResultsPanel.getTable().getRowCount();i++)
		{
			if (seqNo == Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(i, 3).toString()))
			{
				theRowNo = i;
				break;
			}
		}
		return theRowNo;
	}
	
	/**
	 * firstUIDChanged takes priority over assayChanged; the only combination that selects number 3
	 * is both flags false.
	 */
	public void updateMethyLightResultTableSelection(boolean assayChanged, boolean firstUIDChanged)
	{
		// selects the row whose number in column 3 is 2, or 3 when neither flag is set
		if(itsMethyLightResultsPanel.getTable().getRowCount() > 0)
		{
			if(firstUIDChanged == true)
			{
				int rowToHilite = 0;
				rowToHilite = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(rowToHilite,rowToHilite);
			}
			else if(assayChanged == false)
			{
				int rowToHilite = 0;
				rowToHilite = getResultTblRowNo(3);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(rowToHilite,rowToHilite);
			}
			else
			{
				int rowToHilite = 0;
				rowToHilite = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(rowToHilite,rowToHilite);
			}
		}
	}
	
/**
 * Builds the Assays menu of mutually exclusive mode items and preselects the one that matches the
 * application's current mode.
 */
protected void createModeMenu()
    {
    	PMenu aModeMenu = new PMenu(MenuBundle.getValue("ASSAYS_MENU"));
        aModeMenu.setMnemonic(KeyEvent.VK_Y);
        
        itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
        itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
        itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
        itsMethyLightModeRItem = new PRadioButtonMenuItem(itsMethyLightModeAction);
        itsScorpionModeRItem = new PRadioButtonMenuItem(itsScorpionModeAction);
        
        
        itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);
    	
        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
        itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
        itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
        itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
        
        itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
        itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
        itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
        
        // The ButtonGroup enforces that selecting one mode item deselects the others.
        ButtonGroup aBGroup = new ButtonGroup();        
        
        aBGroup.add(itsBeaconModeRItem);
        aBGroup.add(itsTaqManModeRItem);
        aBGroup.add(itsFRETModeRItem);
        aBGroup.add(itsSYBRGreenRItem);
        aBGroup.add(itsMethyLightModeRItem);
        aBGroup.add(itsScorpionModeRItem);
        
        // Mode codes mapped here are 0 Beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8 MethyLight and 10
        // Scorpion; any other value leaves every item unselected.
        switch(itsApp.getAppMode())
        {
        case 0:
	    	itsBeaconModeRItem.setSelected(true);
	    	break;
	    case 1:
	        itsTaqManModeRItem.setSelected(true);
	        break;
	    case 4:
	    	itsFRETModeRItem.setSelected(true);
	        break; 
	    case 5:
	    	itsSYBRGreenRItem.setSelected(true);
	        break;
	    case 8:
	    	itsMethyLightModeRItem.setSelected(true);
	        break;
	    case 10:
	    	itsScorpionModeRItem.setSelected(true);
	        break; 
	    default:
	        break;            
        }

        // The order of these add calls sets the visible menu order, which is independent of the
        // order items were added to the ButtonGroup.
        aModeMenu.add(itsBeaconModeRItem);
        aModeMenu.add(itsFRETModeRItem);        
        aModeMenu.add(itsMethyLightModeRItem);
        aModeMenu.add(itsScorpionModeRItem);
        
        aModeMenu.add(itsSYBRGreenRItem);
        
        aModeMenu.add(itsTaqManModeRItem);
        
        // move the menu at index 6 to the end of the menu bar
        PMenu aMerge = (PMenu) itsMenuBar.getMenu(6);
        // The menu bar must already hold at least seven menus and the one at index 6 must be a
        // PMenu, otherwise getMenu or the cast fails before the move.
        itsMenuBar.remove(aMerge);
        itsMenuBar.add(aMerge);      
    }
    
    
    
   
    /**
     * Call this once, after all panels exist. Every call appends another separator and another set
     * of items to the same popups, and any null panel field throws NullPointerException.
     */
    private void updatePanelsPopupMenu(){

    	this.updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
    	this.updateSYBRPrimerPanelsPopupMenu();
    	this.updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.
    			getMethyLightAssayPanel(0));
    	this.updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.
    			getMethyLightAssayPanel(1));
    	
    	// The casts assume each panel's popup already has a JMenuItem at index 0, and at indexes 0
    	// to 2 for the Scorpion panel.
    	MenuElement[] theElems = itsBeaconPanel.getPopupenu().getSubElements();  	
    	((JMenuItem)theElems[0]).setAction(itsCopyBeacon);
    	((JMenuItem)theElems[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
    	((JMenuItem)theElems[0]).setIcon(null);  	
        ((JMenuItem)theElems[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_B,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
    	
        MenuElement[] tqBElems = itsTaqManPanel.getPopupenu().getSubElements();
        ((JMenuItem)tqBElems[0]).setAction(itsCopyTaqManAction);
        
        ((JMenuItem)tqBElems[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
        ((JMenuItem)tqBElems[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_T,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        MenuElement[] tqFRElems = itsFRETPanel.getPopupenu().getSubElements();
        ((JMenuItem)tqFRElems[0]).setAction(itsCopyFRETAction);
        
        ((JMenuItem)tqFRElems[0]).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
        ((JMenuItem)tqFRElems[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_F,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        // Ctrl+Shift+B is also bound on the Beacon popup item, and Ctrl+Shift+T on the TaqMan one;
        // each binding belongs to a different popup.
        MenuElement[] twScorBeacon =   itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)twScorBeacon[0]).setAction(itsCopyScorpBeaconAction);
        
        ((JMenuItem)twScorBeacon[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
        ((JMenuItem)twScorBeacon[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_B,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        // This fetches the same Scorpion popup again; indexes 0, 1 and 2 of that one popup carry
        // the probe, Scorpion and PTH copy actions.
        MenuElement[] twScorDPO = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)twScorDPO[1]).setAction(itsCopyScorpionAction);
                
        ((JMenuItem)twScorDPO[1]).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
        ((JMenuItem)twScorDPO[1]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_T,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        MenuElement[] twScorPTH = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)twScorPTH[2]).setAction(itsCopyScorpPTHSeqAction);
        
        ((JMenuItem)twScorPTH[2]).setText(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"));
        ((JMenuItem)twScorPTH[2]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_H,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        MenuElement[] alphaProbeItem = itsAlphaProbePanel.getPopupenu().getSubElements();
        ((JMenuItem)alphaProbeItem[0]).setAction(itsCopyAlphaProbeAction);
        
        ((JMenuItem)alphaProbeItem[0]).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));
        
        
        
        // The leading space separates this suffix from the label it is appended to, for example
        // "<primer label> <suffix>".
        String theForNumber = " "+MenuBundle.getValue("ALL_STRUCT_MENU");
        
        // A Swing component can have only one parent, so each popup below gets its own JMenuItem
        // even when several items share one Action.
        JMenuItem itsViewPrimerStruct = new JMenuItem(itsPrimerSecStructAction);
	    itsViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    // Each assay popup receives a separator followed by the alternatives item and then the
	    // structure item, so the new entries sit after whatever the popup already held.
	    itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsPrimerAlts); 
	    itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsViewPrimerStruct);
	    
	    
	    JMenuItem itsViewBeaconStruct = new JMenuItem(itsBeaconSecStructAction);
	    itsViewBeaconStruct.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT") + theForNumber);
	    
	    JMenuItem itsBeaconAlts = new JMenuItem(itsAltBeaconAction);
	    itsBeaconAlts.setText(MenuBundle.getValue("ALL_BEACON_BTN"));
	    
	    itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsBeaconAlts);
	    
	    itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsViewBeaconStruct);
	    
	    
	    
	    //TaqMan
	    
	    JMenuItem itsTaqManViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	    itsTaqManViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsTaqManPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsTaqManPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManPrimerAlts);
	    itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManViewPrimerStruct);
	    
	    JMenuItem itsViewTaqManProbeStruct = new JMenuItem(itsTaqManSecStructAction);
	    itsViewTaqManProbeStruct.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT") + theForNumber);
	    
	    JMenuItem itsTaqManProbeAlts = new JMenuItem(itsAltTaqManAction);
	    itsTaqManProbeAlts.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
	    
	    itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsTaqManProbeAlts);
	    
	    itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsViewTaqManProbeStruct);
	    
	    
	    
	    //--------------------Scorpion---------------------
	    
	    JMenuItem itsScorpViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	    itsScorpViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsScorpFRPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsScorpFRPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    // This primer popup receives only the structure item after its separator.
	    itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(itsScorpViewPrimerStruct);
	    
	    
	    JMenuItem itsScorpViewProbeStruct = new JMenuItem(itsScorpBeaconSecStructAction);
	    itsScorpViewProbeStruct.setText(MenuBundle.getValue("ALLSTRUCT_PROBE") + theForNumber);
	    
	    JMenuItem itsScorpionProbeAlts = new JMenuItem(itsAltScorpionAction);
	    itsScorpionProbeAlts.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));
	    
	    itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpionProbeAlts);
	    
	    itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpViewProbeStruct);
	    
	    //------------------Alpha------------------------------------------
	    
	    
	   JMenuItem itsAlphaViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	   itsAlphaViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsAlphaProbePrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsAlphaProbePrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaProbePrimerAlts);
	    itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaViewPrimerStruct);
	    
	    JMenuItem itsViewAlphaProbeStruct = new JMenuItem(itsAlphaProbeSecStructAction);
	    itsViewAlphaProbeStruct.setText(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT") + theForNumber);
	    
	    JMenuItem itsAlphaProbeAlts = new JMenuItem(itsAltAlphaProbeAction);
	    itsAlphaProbeAlts.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
	    
	    itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsAlphaProbeAlts);
	    
	    itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsViewAlphaProbeStruct);
	    
	    
	    //-------------------------------------------------------------
	    // FRET 
	   JMenuItem itsFRETViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	   itsFRETViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsFRETPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsFRETPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETPrimerAlts);
	    itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETViewPrimerStruct); 
	    
	    
	    JMenuItem itsViewFRETProbeStruct = new JMenuItem(itsFRETSecStructAction);
	    itsViewFRETProbeStruct.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT") + theForNumber);
	    
	    JMenuItem itsFRETProbeAlts = new JMenuItem(itsAltFRETAction);
	    itsFRETProbeAlts.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));
	    
	    itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsFRETProbeAlts);
	    itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsViewFRETProbeStruct);
	    
	    
	    
	    // SYBR Green panel
	          
	    JMenuItem itsSYBRViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);    
	    itsSYBRViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsSYBRPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsSYBRPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
    
	    // The SYBR Green panel has a single popup, so both primer items go into it directly rather
	    // than into separate primer and probe panels.
	    itsSYBRPanel.getPopupenu().addSeparator();
	    
	    itsSYBRPanel.getPopupenu().add(itsSYBRPrimerAlts);	    
	    itsSYBRPanel.getPopupenu().add(itsSYBRViewPrimerStruct); 
	           
    }

	/**
	 * Wires the frame's actions into buttons owned by the assay, blast, multiplex and SYBR panels
	 * and sets their labels, mnemonics and shared size. Each assay panel's button is fetched and
	 * configured before getBtnPanel().remove(...) runs on that panel, because removal changes the
	 * indices of the components that remain.
	 */
	private void setActionToPanels() {

//blast Panel
		itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
		itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
		// setAction copies the action's icon onto the button, so the icon has to be cleared after
		// the action is set, not before.
		itsBlastPanel.getBlastDetailBtn().setIcon(null);
		itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);

		// The managers attach their own actions. This needs itsFeatureManager and
		// itsCpGIslandManager to be non-null already.
		itsFeatureManager.setAction();

		itsCpGIslandManager.setAction();

		AssayPanel pAssayPnl;
		JButton pAllBtn;
		Dimension pSize;

//		 Set Action to buttons

		pAllBtn = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") + " ");
		// The throwaway button is never shown. It only measures the preferred size of the "all
		// TaqMan" label plus a trailing space, and every alternate button below gets that same
		// size so the buttons line up with equal widths.
		pSize = pAllBtn.getPreferredSize();

		pAllBtn = itsBeaconAssayPnl.getAltPrimerBtn();
		// setButtonProperties runs after setAction because setAction resets the text from the
		// action. In the reverse order the bundle label would be overwritten by the action name.
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);
		// Clicking the button does not take keyboard focus, so focus stays in the view that the
		// action works on.
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsBeaconAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltBeaconAction);
		pAllBtn.setRequestFocusEnabled(false);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALL_BEACON_BTN"),
				KeyEvent.VK_B, pSize);

		pAssayPnl = itsBeaconAssayPnl;
		// Drops the first component of the beacon button panel once its buttons have been rewired.
		pAssayPnl.getBtnPanel().remove(0);

		pAllBtn = itsTaqManAssayPnl.getAltPrimerBtn();
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsTaqManAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltTaqManAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALL_TAQMAN_BTN"),
				KeyEvent.VK_M, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAssayPnl = itsTaqManAssayPnl;
		pAssayPnl.getBtnPanel().remove(0);

		// Both MethyLight assay panels, tabs 0 and 1, get the same alternate-button setup and the
		// same removal of component 0.
		pAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0);
		getMethylPanelAlternateButtons(pAssayPnl);
		pAssayPnl.getBtnPanel().remove(0);

		pAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1);
		getMethylPanelAlternateButtons(pAssayPnl);
		pAssayPnl.getBtnPanel().remove(0);

		pAllBtn = itsScorpionAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltScorpionAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALL_SCORPION_BTN"),
				KeyEvent.VK_S, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsScorpionAssayPnl.getViewScorpionBtn();
		pAllBtn.setAction(itsViewScorpionAction);
		setButtonProperties(pAllBtn,
				MenuBundle.getValue("VIEW_SCORPION_BTN"), KeyEvent.VK_V,
				pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAssayPnl = itsScorpionAssayPnl;
		// The Scorpion panel drops index 1, not index 0 as the other assay panels do.
		pAssayPnl.getBtnPanel().remove(1);

		pAllBtn = itsMuxOligoPanel.getAllSetBtn();
		pAllBtn.setAction(itsAltTaqManMuxSetAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALT_MULTIPLEX_BTN"),
				KeyEvent.VK_M, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsFRETAssayPnl.getAltPrimerBtn();
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsFRETAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltFRETAction);
		setButtonProperties(pAllBtn, BDMenuBundle.getValue("ALL_FRET_BTN"),
				KeyEvent.VK_R, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAssayPnl = itsFRETAssayPnl;
		pAssayPnl.getBtnPanel().remove(0);

		pAllBtn = itsSYBRPanel.getAlternateBtn();
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);

		pAllBtn = itsSYBRPanel.getSecStructBtn();
		pAllBtn.setAction(itsPrimerSecStructAction);
		setButtonProperties(pAllBtn,
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S,
				pSize);
		pAllBtn.setRequestFocusEnabled(false);

		//Overlook SNP Button
		Icon[] iconArr = {
				new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
				new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
				new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")) };
		itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
		// The icon array is set after setAction, so the icon that the action copies onto the
		// button does not replace it.
		itsFeatureManager.getOverLookSnpBtn().setImageArr(iconArr);
	}

	/*******************************************************************
	 * private void createSeqPopupMenu()
	 *******************************************************************/
	private void createSeqPopupMenu() {
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		JPopupMenu pPopupMenu = itsSeqViewPanel.getPopupenu();

		// SYBR Green and MethyLight modes have their own sequence views
		if (itsApp.getAppMode() == 5)
			itsSeqViewPanel = itsSYBRSeqViewPanel;
		else if (itsApp.getAppMode() == 8)
			itsSeqViewPanel = itsMethyLightSeqViewPanel;

		itsSeqViewPanel.setPopupenu(pPopupMenu);

		// The search status panel shares the same popup instance, so items added later show up in
		// both places.
		itsSearchStatusPanel.setPopupenu(pPopupMenu);

		pMenuItem = new PMenuItem(itsSelectAllAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				ActionEvent.CTRL_MASK));
		pPopupMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsDeleteSequenceAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		pPopupMenu.add(pMenuItem);
		pPopupMenu.addSeparator();
		pMenuItem = new PMenuItem(itsFindAction);
		pMenuItem.setMnemonic(KeyEvent.VK_F);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				ActionEvent.CTRL_MASK));
		pPopupMenu.add(pMenuItem);
	}

	/*******************************************************************
	 * private void createOtherPopupMenuItems()
	 *******************************************************************/
	private void createOtherPopupMenuItems() {
		PMenu pMenu;
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		JPopupMenu pPopupMenu = itsSeqViewPanel.getPopupenu();

		pPopupMenu.addSeparator();

		pMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		pMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenu.setMnemonic(KeyEvent.VK_B);

		// MethyLight mode blasts the converted strand
		if (itsApp.getAppMode() == 8) {
			pMenuItem = new PMenuItem(itsConvertedStrandBlastAction);
			pMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
					KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
			pMenu.add(pMenuItem);
		} else {
			pMenuItem = new PMenuItem(itsAdvanceBlastAction);
			pMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
					KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
			pMenu.add(pMenuItem);
		}

		pMenuItem = new PMenuItem(itsPPairBlastAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_M, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
		pMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsAmpliconBlastAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(
				KeyEvent.VK_A, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
		pMenu.add(pMenuItem);

		// All five probe-blast items are built, but the switch below adds at most one. A mode with
		// no case, such as 5, gets no probe-blast entry.
		PMenuItem pBeaconProbeItem = new PMenuItem(itsBeaconProbeBlastAction);
		setMenuItemProps(pBeaconProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pTaqManProbeItem = new PMenuItem(itsTaqManProbeBlastAction);
		setMenuItemProps(pTaqManProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pFRETProbeItem = new PMenuItem(itsFRETProbeBlastAction);
		setMenuItemProps(pFRETProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pMethyLightProbeItem = new PMenuItem(itsMethyLightProbeBlastAction);
		setMenuItemProps(pMethyLightProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pScorpionProbeItem = new PMenuItem(itsScorpionBlastAction);
		setMenuItemProps(pScorpionProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		// only the probe blast of the current assay mode is offered
		switch (itsApp.getAppMode()) {
			case 0:
				pMenu.add(pBeaconProbeItem);
				break;
			case 1:
				pMenu.add(pTaqManProbeItem);
				break;
			case 4:
				pMenu.add(pFRETProbeItem);
				break;
			case 8:
				pMenu.add(pMethyLightProbeItem);
				break;
			case 10:
				pMenu.add(pScorpionProbeItem);
				break;
		}
		pPopupMenu.add(pMenu);

		pMenuItem = new PMenuItem(itsTempSecStructSearchAction);

		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
				ActionEvent.CTRL_MASK));

		pPopupMenu.add(pMenuItem);

		// In mode 8 both this separator and the SNP submenu are left out, so the popup ends at the
		// secondary-structure item.
		if (itsApp.getAppMode() != 8)
			pPopupMenu.addSeparator();

		pMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
		pMenu.setIcon(pImageIcon);

		pMenuItem = new PMenuItem(itsAddSNPAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
		pMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsDeleteSNPAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
		pMenu.add(pMenuItem);

		if (itsApp.getAppMode() != 8)
			pPopupMenu.add(pMenu);
	}

/*******************************************************************
 * FILE MENU *
 *******************************************************************/

	/*******************************************************************
	 * public void createFileMenu()
	 *******************************************************************/
	public void createFileMenu() {
		PMenu pMenu;
		PMenu pLoadSeqMenu;
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		pMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
		pMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenu.setMnemonic(KeyEvent.VK_N);

		pMenuItem = new PMenuItem(itsNewProjectAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		pMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsAddTxSeqAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
				KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		pMenu.add(pMenuItem);

		itsFileMenu.add(pMenu);
		pMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
		pMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenu.setMnemonic(KeyEvent.VK_O);

		// The load-sequence submenu is nested inside Open, after the Open Project item.
		pLoadSeqMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
		pLoadSeqMenu.setMnemonic(KeyEvent.VK_S);
		pLoadSeqMenu.setIcon(pImageIcon);
//Local Sequence
		PMenuItem pLocalSeqMenu = new PMenuItem(itsLoadLocalSeqAction);
		setMenuItemProps(pLocalSeqMenu, KeyEvent.VK_L, KeyStroke.getKeyStroke(
				KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		pLoadSeqMenu.add(pLocalSeqMenu);
//GenBank
		PMenuItem pGenBankSeqMenu = new PMenuItem(itsLoadGBSeqAction);
		setMenuItemProps(pGenBankSeqMenu, KeyEvent.VK_E, KeyStroke
				.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
		pLoadSeqMenu.add(pGenBankSeqMenu);
//DB SNP
		PMenuItem pSnpMenuItem = new PMenuItem(itsDBSnpAction);
		setMenuItemProps(pSnpMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(
				KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		pLoadSeqMenu.add(pSnpMenuItem);

		pMenuItem = new PMenuItem(itsOpenProjectAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		pMenu.add(pMenuItem);
		pMenu.add(pLoadSeqMenu);
		itsFileMenu.add(pMenu);

		pMenuItem = new PMenuItem(itsSaveAsPrjAction);
		// The text is set after the action has been attached, so it replaces the action's own name
		// in this menu.
		pMenuItem.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
		pMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenuItem.setMnemonic(KeyEvent.VK_P);
		itsFileMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsSaveSeqAction);
		pMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenuItem.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
		pMenuItem.setMnemonic(KeyEvent.VK_Q);
		itsFileMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsCloseProjectAction);
		pMenuItem.setMnemonic(KeyEvent.VK_C);
		pMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
		itsFileMenu.add(pMenuItem);

		addExportMenuitemsToMenu(itsFileMenu);
		addPrintMenuitemsToMenu(itsFileMenu);
		// Previously opened sequences.
		updateHistoryMenuItems();
	}

  /*******************************************************************
   * EDIT MENU *
   *******************************************************************/

	/*******************************************************************
	 * protected void createEditMenu(PMenu pEditMenu)
	 *******************************************************************/
	protected void createEditMenu(PMenu pEditMenu) {
		PMenu pMenu;
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

		// TaqMan mode with the multiplex tab selected
		if (itsApp.getAppMode() == 1
				&& itsSeqInfoTabPane.getSelectedIndex() == 2) {
			pMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
			pMenu.setMnemonic(KeyEvent.VK_C);
			pMenu.setIcon(pImageIcon);

			pMenuItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
			setMenuItemProps(pMenuItem, KeyEvent.VK_E, KeyStroke
					.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));

			pMenu.add(pMenuItem);

			pMenuItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);

			setMenuItemProps(pMenuItem, KeyEvent.VK_A, KeyStroke
					.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));

			pMenu.add(pMenuItem);
			pMenu.addSeparator();
		} else {
			pMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
			pMenu.setMnemonic(KeyEvent.VK_C);
			pMenu.setIcon(pImageIcon);

			pMenuItem = new PMenuItem(itsCopySense);
			setMenuItemProps(pMenuItem, KeyEvent.VK_E, KeyStroke
					.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));
			pMenu.add(pMenuItem);

			pMenuItem = new PMenuItem(itsCopyAntisense);

			setMenuItemProps(pMenuItem, KeyEvent.VK_R, KeyStroke
					.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));
			pMenu.add(pMenuItem);
			pMenu.addSeparator();
		}

		// Adds the probe copy items for the mode. A mode with no case gets only the primer copy
		// entries, followed by a trailing separator.
		switch (itsApp.getAppMode()) {
			case 0:
				pMenuItem = new PMenuItem(itsCopyBeacon);
				setMenuItemProps(pMenuItem, KeyEvent.VK_B, KeyStroke
						.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;

			case 1:
				if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
					pMenuItem = new PMenuItem(itsCopyTaqManAction);
					setMenuItemProps(pMenuItem, KeyEvent.VK_T, KeyStroke
							.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
									+ ActionEvent.SHIFT_MASK));
					pMenu.add(pMenuItem);
				}

				else {
					pMenuItem = new PMenuItem(itsTaqManMuxProbeCopyAction);
					setMenuItemProps(pMenuItem, KeyEvent.VK_T, KeyStroke
							.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
									+ ActionEvent.SHIFT_MASK));
					pMenu.add(pMenuItem);
					pMenu.addSeparator();
					pMenuItem = new PMenuItem(itsTaqManMuxCopyAllAction);
					pMenu.add(pMenuItem);
				}
				break;

			case 8:
				pMenuItem = new PMenuItem(itsCopyMethyLightAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_T, KeyStroke
						.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;

			case 10:
				// Scorpion mode offers three copies: beacon, scorpion and the PTH sequence.
				pMenuItem = new PMenuItem(itsCopyScorpBeaconAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_B, KeyStroke
						.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);

				pMenuItem = new PMenuItem(itsCopyScorpionAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke
						.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);

				pMenuItem = new PMenuItem(itsCopyScorpPTHSeqAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_H, KeyStroke
						.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;
			case 4:
				pMenuItem = new PMenuItem(itsCopyFRETAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_F, KeyStroke
						.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;
		}

		pEditMenu.add(pMenu);

		pEditMenu.addSeparator();

		pMenuItem = new PMenuItem(itsEditSeqAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
				KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		pEditMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsSelectAllAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(
				KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		pEditMenu.add(pMenuItem);

		// Mode 1 replaces the single Delete item with the submenu returned by addDeleteMenu().
		if (itsApp.getAppMode() != 1) {
			pMenuItem = new PMenuItem(itsDeleteSequenceAction);
			setMenuItemProps(pMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(
					KeyEvent.VK_DELETE, 0));
			pEditMenu.add(pMenuItem);
		} else
			pEditMenu.add(addDeleteMenu());
		pEditMenu.addSeparator();

		pMenuItem = new PMenuItem(itsFindAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(
				KeyEvent.VK_F, ActionEvent.CTRL_MASK));
		pEditMenu.add(pMenuItem);
	}

  protected void createViewMenu(PMenu viewMenu) {

    PMenuItem viewSeqMenuItem = new PMenuItem(itsViewSeqAction);
    viewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

    // Key code 81 is KeyEvent.VK_Q. Modifier 10 is CTRL (2) plus ALT (8), so the accelerator is
    // Ctrl+Alt+Q. Modifier 3, used elsewhere, is SHIFT (1) plus CTRL (2).
    setMenuItemProps(viewSeqMenuItem, 81, KeyStroke.getKeyStroke(81, 10));
    viewMenu.add(viewSeqMenuItem);


    PMenu viewBlastMenu = addBlastDetailSubMenu();

    viewMenu.add(viewBlastMenu);

    PMenuItem viewTempSecStructMenuItem = new PMenuItem(itsTempSecStructDetailsAction);
    viewTempSecStructMenuItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
    viewTempSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

    setMenuItemProps(viewTempSecStructMenuItem, 84, KeyStroke.getKeyStroke(84, 10));
    viewMenu.add(viewTempSecStructMenuItem);

    viewMenu.addSeparator();
    // App mode 8 is the mode whose menus use the MethyLight actions. It gets a cross homology
    // submenu; every other mode gets a single menu item.
    if (itsTopframe.getApp().getAppMode() == 8) {
      viewMenu.add(addCrossHomologySubMenu());
    }
    else {
      PMenuItem crossHomologyMenuItem;
      crossHomologyMenuItem = new PMenuItem(itsCrossHomologyAction);
      crossHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      setMenuItemProps(crossHomologyMenuItem, 72, KeyStroke.getKeyStroke(72, 10));
      viewMenu.add(crossHomologyMenuItem);
    }
    viewMenu.addSeparator();

    PMenuItem multipleMenuItem;
    // Only modes 0, 1, 4, 5, 8 and 10 get a multiplexing entry, and any other mode adds nothing
    // here. Each case adds its own separator, except mode 5, which adds one item and no separator.
    switch (itsApp.getAppMode()) {
      case 0:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        // The same Ctrl+Shift+M accelerator is set in every case, so only one multiplexing item
        // holds it in any given mode.
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsMultiplexBeaconAction);
        // The mode-specific multiplex action gets Ctrl+Alt+U in every case. This shortcut has to
        // stay free of the other View menu accelerators.
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 1:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        multipleMenuItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 8:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsMethyLightMultiplexAction);
        multipleMenuItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 10:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsScorpionMultiplexAction);
        multipleMenuItem.setText(MenuBundle.getValue("MUX_SCORPION"));
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 4:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsFRETMultiplexAction);
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;


      case 5:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);
        break;
      default:
    }

    PMenu altResultMenu = null;

    // Mode 10 gets no alternate-results submenu, so altResultMenu stays null in that mode. The
    // next switch therefore adds the mode 10 item straight to viewMenu. Any other case that calls
    // altResultMenu.add must be a mode other than 10.
    if (itsApp.getAppMode() != 10) {
      altResultMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
      altResultMenu.setMnemonic(KeyEvent.VK_A);
      altResultMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      viewMenu.add(altResultMenu);

      PMenuItem altPrimerMenuItem;
      altPrimerMenuItem = new PMenuItem(itsAltPrimerAction);
      altPrimerMenuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));
      altPrimerMenuItem.setMnemonic(KeyEvent.VK_P);
      altResultMenu.add(altPrimerMenuItem);
    }

    PMenuItem altResultMenuItem;
    // Modes 0, 1, 4 and 8 depend on altResultMenu having been created above. Adding a case here
    // for mode 10 or for a new mode would need the same guarantee.
    switch (itsApp.getAppMode()) {
      case 0:
        altResultMenuItem = new PMenuItem(itsAltBeaconAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_B);
        altResultMenu.add(altResultMenuItem);
        break;

      case 1:
        altResultMenuItem = new PMenuItem(itsAltTaqManAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_T);
        altResultMenu.add(altResultMenuItem);

        altResultMenuItem = new PMenuItem(itsAltTaqManMuxSetAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_M);
        altResultMenu.add(altResultMenuItem);
        break;

      case 8:
        altResultMenuItem = new PMenuItem(itsAltMethyLightAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_T);
        altResultMenu.add(altResultMenuItem);
        break;

      case 10:
        altResultMenuItem = new PMenuItem(itsAltScorpionAction);
        setMenuItemProps(altResultMenuItem, 67, KeyStroke.getKeyStroke(67, 3));
        altResultMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        altResultMenuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
        viewMenu.add(altResultMenuItem);
        break;

      case 4:
        altResultMenuItem = new PMenuItem(itsAltFRETAction);
        altResultMenuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_F);
        altResultMenu.add(altResultMenuItem);
        break;

      default:
    }

    PMenu secStructMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
    secStructMenu.setMnemonic(KeyEvent.VK_S);
    secStructMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    viewMenu.add(secStructMenu);

    // Tab index 2 of the sequence info pane switches TaqMan mode to its multiplex structure
    // actions. Because of this, the menu content depends on the tab that is selected when the menu
    // is built.
    if ( (itsApp.getAppMode() == 1) &&
         (itsSeqInfoTabPane.getSelectedIndex() == 2)) {
      altResultMenuItem = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
      altResultMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
      altResultMenuItem.setMnemonic(KeyEvent.VK_P);
      secStructMenu.add(altResultMenuItem);
    }

    else {
      altResultMenuItem = new PMenuItem(itsPrimerSecStructAction);
      altResultMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
      altResultMenuItem.setMnemonic(KeyEvent.VK_P);
      secStructMenu.add(altResultMenuItem);
    }

    switch (itsApp.getAppMode()) {
      case 0:
        altResultMenuItem = new PMenuItem(itsBeaconSecStructAction);
        altResultMenuItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_B);
        secStructMenu.add(altResultMenuItem);
        break;

      case 1:

        // This uses the same tab index 2 test as above, so the primer item and the probe item
        // always come from the same family of actions.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
          altResultMenuItem = new PMenuItem(itsTaqManMuxProbeAllStructAction);
          altResultMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
          altResultMenuItem.setMnemonic(KeyEvent.VK_T);
          secStructMenu.add(altResultMenuItem);
        }
        else {
          altResultMenuItem = new PMenuItem(itsTaqManSecStructAction);
          altResultMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
          altResultMenuItem.setMnemonic(KeyEvent.VK_T);
          secStructMenu.add(altResultMenuItem);
        }
        break;

      case 8:
        altResultMenuItem = new PMenuItem(itsMethyLightSecStructAction);
        altResultMenuItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_T);
        secStructMenu.add(altResultMenuItem);
        break;

      case 10:
        altResultMenuItem = new PMenuItem(itsScorpBeaconSecStructAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_R);
        secStructMenu.add(altResultMenuItem);
        break;

      case 4:
        altResultMenuItem = new PMenuItem(itsFRETSecStructAction);
        altResultMenuItem.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_F);
        secStructMenu.add(altResultMenuItem);
        break;

      default:
    }

    viewMenu.addSeparator();

    // The View sequence, homology and template items are created only once and kept in fields. A
    // later rebuild of the menu adds the same instances again, and their mnemonics and
    // accelerators are not reset.
    if (itsViewSeqMenuItem == null) {
      itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
      itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
      itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(90, 10));
      itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
      itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
      itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(72, 3));
      itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
      itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
      itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(85, 3));

    }

    // Add itsViewSeqMenuItem for all the modes except the MethyLight mode
    if (itsApp.getAppMode() != 8) {
      viewMenu.add(itsViewSeqMenuItem);
    }

    viewMenu.add(itsViewHomologyMenuItem);
    viewMenu.add(itsViewTemplateMenuItem);
    PMenu basesPerBlockMenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
    basesPerBlockMenu.setMnemonic(KeyEvent.VK_P);
    basesPerBlockMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    // The radio button items are created outside this method. They must already exist when this
    // method runs, and each rebuild moves the same instances into the new submenu.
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
    // The toolbar and status bar items are reused across rebuilds in the same way as the view
    // items. They are created only on first use.
    if (itsToolBarChkBox == null) {
      itsToolBarChkBox = new PMenuItem(itsToolBarAction);
      itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
    }
    viewMenu.add(itsToolBarChkBox);

    if (itsStatusBarChkBox == null) {
      itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
      itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
    }
    viewMenu.add(itsStatusBarChkBox);
  }

  protected void createAnalyzeMenu(PMenu analyzeMenu) {

    PMenuItem primerSearchMenuItem;
    PMenuItem manualPrimerMenuItem;
    PMenuItem manualPrimerSearchMenuItem;

    PMenuItem beaconSearchMenuItem;
    PMenuItem addBeaconMenuItem;

    PMenuItem fretSearchMenuItem;
    PMenuItem fretEvaluateMenuItem;

    PMenuItem cpgIslandMenuItem;
    PMenuItem methylightMenuItem;
    PMenuItem manualMethylightMenuItem;

    PMenuItem scorpionMenuItem;
    PMenuItem manualScorpionMenuItem;

    PMenuItem templateStructMenuItem;
    PMenu primerSearchMenu;
    PMenu manualPrimerSearchMenu;

    switch (itsApp.getAppMode()) {
      case 0:

        // The shared manual-primer and primer-search actions are renamed to match the mode. Every
        // menu item bound to these actions afterwards shows the new name, including items outside
        // this menu.
        itsAddManualPrimerAction.putValue(Action.NAME,
                                          BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
        itsPrimerSearchAction.putValue(Action.NAME,
                                       MenuBundle.getValue("BEACON_PRIMER_SEARCH"));

        primerSearchMenu = addPrimerSearchSubMenu();
        analyzeMenu.add(primerSearchMenu);

        manualPrimerSearchMenu = addManualPrimerSearchSubMenu();
        analyzeMenu.add(manualPrimerSearchMenu);
        analyzeMenu.addSeparator();

        beaconSearchMenuItem = new PMenuItem(itsBeaconSearchAction);
        setMenuItemProps(beaconSearchMenuItem, 82,
                         KeyStroke.getKeyStroke(82, 2));
        analyzeMenu.add(beaconSearchMenuItem);

        addBeaconMenuItem = new PMenuItem(itsAddManualBeaconAction);
        // Key code 82 is R. This item uses Ctrl+Alt+R, which sits next to Ctrl+R for the search
        // item above. The same pairing is used in modes 4, 8 and 10.
        setMenuItemProps(addBeaconMenuItem, 69,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(addBeaconMenuItem);
        break;

      case 1:
        primerSearchMenu = addTaqManSearchSubMenu();
        analyzeMenu.add(primerSearchMenu);

        manualPrimerSearchMenu = addManualTaqManSearchSubMenu();
        analyzeMenu.add(manualPrimerSearchMenu);

        primerSearchMenu = addMuxTaqManSubMenu();
        analyzeMenu.add(primerSearchMenu);
        break;

      case 8:
        cpgIslandMenuItem = new PMenuItem(itsCpGIslandSearchAction);
        setMenuItemProps(cpgIslandMenuItem, 80,
                         KeyStroke.getKeyStroke(80, 2));
        analyzeMenu.add(cpgIslandMenuItem);

        methylightMenuItem = new PMenuItem(itsMethyLightSearchAction);
        // Key code 82 is R, so the accelerator is Ctrl+R, while the mnemonic argument passed here
        // is 83, which is S.
        setMenuItemProps(methylightMenuItem, 83,
                         KeyStroke.getKeyStroke(82, 2));
        analyzeMenu.add(methylightMenuItem);

        manualMethylightMenuItem = new PMenuItem(itsManualMethyLightAction);
        setMenuItemProps(manualMethylightMenuItem, 86,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(manualMethylightMenuItem);
        break;

      case 4:

        fretSearchMenuItem = new PMenuItem(itsFRETSearchAction);
        setMenuItemProps(fretSearchMenuItem, 82,
                         KeyStroke.getKeyStroke(82, 2));
        analyzeMenu.add(fretSearchMenuItem);

        fretEvaluateMenuItem = new PMenuItem(itsFRETEvaluateAction);
        setMenuItemProps(fretEvaluateMenuItem, 69,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(fretEvaluateMenuItem);

        break;

      case 10:

        scorpionMenuItem = new PMenuItem(itsScorpionSearchAction);
        setMenuItemProps(scorpionMenuItem, 80,
                         KeyStroke.getKeyStroke(80, 2));
        analyzeMenu.add(scorpionMenuItem);

        manualScorpionMenuItem = new PMenuItem(itsManualScorpionAction);
        setMenuItemProps(manualScorpionMenuItem, 83,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(manualScorpionMenuItem);
        break;

      case 5:
        itsAddManualPrimerAction.putValue(Action.NAME,
                                          BDMenuBundle.getValue("MANUAL_PRIMER"));
        itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
        primerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
        primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Primer.gif")));

        setMenuItemProps(primerSearchMenuItem, 77,
                         KeyStroke.getKeyStroke(77, 2));
        analyzeMenu.add(primerSearchMenuItem);

        manualPrimerMenuItem = new PMenuItem(itsAddManualPrimerAction);
        manualPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/AddPrimer.gif")));
        setMenuItemProps(manualPrimerMenuItem, 80,
                         KeyStroke.getKeyStroke(80, 10));
        analyzeMenu.add(manualPrimerMenuItem);

        manualPrimerSearchMenuItem = new PMenuItem(itsManualPrimerSearchAction);
        // The mnemonic argument is 65 (A), and the accelerator is Ctrl+W (87).
        setMenuItemProps(manualPrimerSearchMenuItem, 65,
                         KeyStroke.getKeyStroke(87, 2));
        analyzeMenu.add(manualPrimerSearchMenuItem);     
        break;

      default:
    }

    analyzeMenu.addSeparator();
    // The BLAST search submenu and the template structure item are added in every mode, after the
    // mode-specific items.
    analyzeMenu.add(addBlastSearchSubMenu());

    templateStructMenuItem = new PMenuItem(itsTempSecStructSearchAction);
    setMenuItemProps(templateStructMenuItem, 84,
                     KeyStroke.getKeyStroke(84, 2));
    analyzeMenu.add(templateStructMenuItem);

    // Re-add the menu bar entries from index 3 on, putting this menu at index 3
    for (int i = 3; i < itsMenuBar.getMenuCount(); i++) {
      // Each pass takes the entry at index i, puts the analyze menu in its place when i is 3, and
      // puts it back at the same index. Every index from 3 on is handled in order, so the order of
      // the later entries is kept.
      Component menuBarComponent = itsMenuBar.getComponent(i);

      if (i == 3) {
        menuBarComponent = analyzeMenu;
      }

      // The entry is removed before it is put back. Removing and adding at the same index leaves
      // the menu count the same, so the loop bound stays fixed while the loop runs.
      itsMenuBar.remove(i);
      itsMenuBar.add(menuBarComponent, i);
    }
  }

  /**
   * Creates the tools menu.
   * @param toolsMenu Tools menu
   */
  @Override
  protected void createToolsMenu(PMenu toolsMenu) {
    // In every mode except 8, the parent class builds the tools menu, and then the icon is cleared
    // from its first item. This assumes the parent puts at least one JMenuItem at index 0.
    if (itsTopframe.getApp().getAppMode() != 8) {
      super.createToolsMenu(toolsMenu);
      ((JMenuItem) toolsMenu.getMenuComponent(0)).setIcon(null);
    }
    else {
      // Mode 8 builds its own tools menu and does not call the parent, so none of the parent's
      // tools items appear in this mode.
      PMenuItem condMenuItem = new PMenuItem(itsReactionConditionAction);
      condMenuItem.setMnemonic(KeyEvent.VK_R);
      toolsMenu.add(condMenuItem);

      toolsMenu.addSeparator();
      PMenu cpgIslandMenuItem = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
      cpgIslandMenuItem.setMnemonic(KeyEvent.VK_N);

      PMenuItem manualCpgIslandMenuItem = new PMenuItem(itsManualCpGIslandAction);
      setMenuItemProps(manualCpgIslandMenuItem, 78,
                       KeyStroke.getKeyStroke(78, 3));
      manualCpgIslandMenuItem.setMnemonic(KeyEvent.VK_A);
      cpgIslandMenuItem.add(manualCpgIslandMenuItem);

      PMenuItem deleteCpgIslandMenuItem = new PMenuItem(itsDeleteCpGIslandAction);
      setMenuItemProps(deleteCpgIslandMenuItem, 68,
                       KeyStroke.getKeyStroke(68, 3));
      cpgIslandMenuItem.add(deleteCpgIslandMenuItem);

      toolsMenu.add(cpgIslandMenuItem);
    }

    // The preferences item is left out when PApplication.OS_NAME is 1. On that platform the
    // preferences entry is provided somewhere other than this menu.
    if (PApplication.OS_NAME != 1) {
      toolsMenu.addSeparator();

      PMenuItem appPreferenceMenuItem = new PMenuItem(itsApplicationPrefAction);
      appPreferenceMenuItem.setMnemonic(KeyEvent.VK_P);
      toolsMenu.add(appPreferenceMenuItem);
    }
  }

  /**
   * Builds the BLAST result submenu. Its content depends on the app mode: mode 8 gets its own
   * submenu, and the other modes get sequence, primer and amplicon items plus one probe item.
   */
  private PMenu addBlastDetailSubMenu() {
    PMenu blastDetailSearchMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));

    blastDetailSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Close.gif")));
    blastDetailSearchMenu.setMnemonic(KeyEvent.VK_B);

    PMenuItem blastDetailMenuItem;

    if (itsTopframe.getApp().getAppMode() != 8) {
      blastDetailMenuItem = new PMenuItem(itsBlastDetailSequence);
      setMenuItemProps(blastDetailMenuItem, 83, KeyStroke.getKeyStroke(83, 3));
      blastDetailSearchMenu.add(blastDetailMenuItem);
    }
    else {
      // This replaces the menu created above, so in mode 8 the title, icon and mnemonic come from
      // the method that builds the mode 8 submenu.
      blastDetailSearchMenu = addBlastDetailMethyLightModeSubMenu();
    }

    // These empty items are replaced below before they are used.
    PMenuItem beaconPrimerItem = new PMenuItem();
    PMenuItem taqmanPrimerItem = new PMenuItem();
    PMenuItem fretPrimerItem = new PMenuItem();
    PMenuItem methylightPrimerItem , scorpionPrimerItem;

    if (itsApp.getAppMode() != 8) {
      PMenuItem primerMenuItem;
      primerMenuItem = new PMenuItem(itsBlastDetailPrimer);
      setMenuItemProps(primerMenuItem, 80, KeyStroke.getKeyStroke(80, 3));

      PMenuItem ampliconItem = new PMenuItem(itsBlastDetailAmplicon);
      setMenuItemProps(ampliconItem, 67, KeyStroke.getKeyStroke(67, 3));

      // probeItem is configured here but never added to the menu. The mode-specific probe item
      // chosen in the switch below is added instead.
      PMenuItem probeItem = new PMenuItem(itsBlastDetailProbe);
      setMenuItemProps(probeItem, 82, KeyStroke.getKeyStroke(82, 3));

      blastDetailSearchMenu.add(primerMenuItem);
      blastDetailSearchMenu.add(ampliconItem);

    }

    // All probe items share the mnemonic R and the Ctrl+Shift+R accelerator. This is safe only
    // because at most one of them is added for a given mode.
    beaconPrimerItem = new PMenuItem(itsBlastDetailBeaconProbe);
    beaconPrimerItem.setMnemonic(KeyEvent.VK_R);

    taqmanPrimerItem = new PMenuItem(itsBlastDetailTaqManProbe);
    taqmanPrimerItem.setMnemonic(KeyEvent.VK_R);

    fretPrimerItem = new PMenuItem(itsBlastDetailFRETProbe);
    fretPrimerItem.setMnemonic(KeyEvent.VK_R);

    methylightPrimerItem = new PMenuItem(itsBlastDetailMethyLightProbe);
    methylightPrimerItem.setMnemonic(KeyEvent.VK_R);

    scorpionPrimerItem = new PMenuItem(itsBlastDetailScorpionProbe);
    scorpionPrimerItem.setMnemonic(KeyEvent.VK_R);


    // Mode 8 has no case here, so no probe item is added to its submenu in this method. Modes
    // without a case get no probe item at all.
    switch (itsApp.getAppMode()) {
      case 0:
        setMenuItemProps(beaconPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(beaconPrimerItem);
        break;
      case 1:
        setMenuItemProps(taqmanPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(taqmanPrimerItem);
        break;
      case 4:
        setMenuItemProps(fretPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(fretPrimerItem);
        break;
      case 10:
        setMenuItemProps(scorpionPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(scorpionPrimerItem);
        break;

      default:
    }

    return (blastDetailSearchMenu);

  }

    /**
     * Builds the BLAST result submenu in three levels: methylated, unmethylated and untreated;
     * then sense and antisense strand under each; then sequence, primer, amplicon and MethyLight
     * probe items under each strand. Mnemonics repeat across sibling submenus, which is allowed
     * because each submenu only handles its own keys.
     */
    private PMenu addBlastDetailMethyLightModeSubMenu() {
        // variables
        PMenu tempMenu = null;
        PMenuItem tempMenuItem = null;

        // create the BLAST result menu
        tempMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        tempMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        tempMenu.setMnemonic(KeyEvent.VK_B);

        PMenu primerMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        primerMenu.setMnemonic(KeyEvent.VK_L);

        PMenu probeMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        probeMenu.setMnemonic(KeyEvent.VK_U);

        PMenu ampliconMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        ampliconMenu.setMnemonic(KeyEvent.VK_T);

        PMenu sSetup = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        sSetup.setMnemonic(KeyEvent.VK_S);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        sSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        sSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        sSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        sSetup.add(tempMenuItem);

        primerMenu.add(sSetup);
        PMenu asSetup = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        asSetup.setMnemonic(KeyEvent.VK_A);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        asSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        asSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        asSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        asSetup.add(tempMenuItem);

        primerMenu.add(asSetup);
        //add primer menu to tempMenu
        tempMenu.add(primerMenu);

        PMenu jusSetup = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        jusSetup.setMnemonic(KeyEvent.VK_S);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        jusSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        jusSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        jusSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        jusSetup.add(tempMenuItem);

        probeMenu.add(jusSetup);
        PMenu juasSetup = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        juasSetup.setMnemonic(KeyEvent.VK_A);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        juasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        juasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        juasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        juasSetup.add(tempMenuItem);

        probeMenu.add(juasSetup);
        //add probe menu to tempMenu
        tempMenu.add(probeMenu);

        PMenu utsSetup = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        utsSetup.setMnemonic(KeyEvent.VK_S);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        utsSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        utsSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        utsSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        utsSetup.add(tempMenuItem);

        ampliconMenu.add(utsSetup);
        PMenu utasSetup = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        utasSetup.setMnemonic(KeyEvent.VK_A);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        utasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        utasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        utasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        utasSetup.add(tempMenuItem);

        ampliconMenu.add(utasSetup);
        //add amplicon menu to tempMenu
        tempMenu.add(ampliconMenu);

        // return the menu
        return tempMenu;
    }

    /**
     * Builds the cross-homology submenu: methylated, unmethylated and untreated groups, each with
     * a sense item (S) and an antisense item (A).
     */
    private PMenu addCrossHomologySubMenu() {
        // variables
        PMenu tempMenu = null;
        PMenuItem tempMenuItem = null;

        // create the cross-homology menu
        tempMenu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
        tempMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        tempMenu.setMnemonic(KeyEvent.VK_H);

        //create secondary menus
        PMenu primerMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        primerMenu.setMnemonic(KeyEvent.VK_L);

        PMenu probeMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        probeMenu.setMnemonic(KeyEvent.VK_U);

        PMenu ampliconMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        ampliconMenu.setMnemonic(KeyEvent.VK_T);

        //add items to them
        tempMenuItem = new PMenuItem(itsMethylSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_S);
        primerMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsMethylAntiSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_A);
        primerMenu.add(tempMenuItem);

        //add primer menu to tempMenu
        tempMenu.add(primerMenu);

        tempMenuItem = new PMenuItem(itsUnmethylSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_S);
        probeMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsUnmethylAntiSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_A);
        probeMenu.add(tempMenuItem);
        //add probe menu to tempMenu
        tempMenu.add(probeMenu);

        tempMenuItem = new PMenuItem(itsUntreatedSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_S);
        ampliconMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsUntreatedAntiSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_A);
        ampliconMenu.add(tempMenuItem);
        //add amplicon menu to tempMenu
        tempMenu.add(ampliconMenu);

        // return the menu
        return tempMenu;
    }

    /**
     * Adds a separator and then the export items for the current app mode. The items are chosen
     * when this runs, so the menu has to be rebuilt after the mode or the selected tab changes.
     */
    private void addExportMenuitemsToMenu(PMenu pmFile) {
        // variables
        PMenuItem tempMenuItem = null;
        PMenuItem tempMenuItem1 = null;

        // add menu separator
        pmFile.addSeparator();

        tempMenuItem = new PMenuItem();
        // Only modes 0, 1, 3, 4, 5, 8 and 10 are handled. For any other mode tempMenuItem is still
        // added with no action set, and tempMenuItem1 stays null so no second item is added.
        switch (itsApp.getAppMode()) {
            case 0:
                tempMenuItem.setAction(itsBeaconExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
            case 1:
                //taq man
                pmFile.add(createTaqManExpSubMenu());
                //add to the export menu
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    tempMenuItem1 = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
                    setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                } else {
                    // Unlike the other seq-view items, this one is built straight from the action
                    // rather than through createExportSeqViewMenuItem.
                    tempMenuItem1 = new PMenuItem(this.itsTaqManMuxExportSeqViewAction);
                    setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                }
                pmFile.add(tempMenuItem1);
                // Mode 1 adds its own export submenu and returns early, so the shared tempMenuItem
                // built above is never added to the menu in this mode.
                return; // the export submenu replaces the plain export item
            case 3:
                tempMenuItem.setAction(itsAlphaProbeExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                break;
            case 4:
                tempMenuItem.setAction(itsFRETExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
            case 5:
                tempMenuItem.setAction(itsSYBRGreenExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
            case 8:
                tempMenuItem.setAction(itsMethyLightExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                break;
            case 10:
                tempMenuItem.setAction(itsScorpionExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                    InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                    InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
        }
        // tempMenuItem1 is only set in modes 0, 4, 5 and 10; modes 3 and 8 get a single export
        // item.
        pmFile.add(tempMenuItem);
        if (tempMenuItem1 != null) {
            pmFile.add(tempMenuItem1);
        }
    }

    /**
     * Adds a separator, then the report preferences item for the current mode, then the open
     * report item.
     */
    private void addPrintMenuitemsToMenu(PMenu pmFile) {
        // variables
        PMenuItem tempMenuItem = null;
        PMenuItem tempMenuItem1 = null;

        // add menu separator
        pmFile.addSeparator();

        // create the report preferences menu item
        tempMenuItem = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                                     new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        tempMenuItem.setMnemonic(KeyEvent.VK_R);

        // For modes without a case here, including 3, the item keeps the "REPORT_PREFERENCES"
        // label and icon it was built with, and gets no action.
        switch (itsApp.getAppMode()) {
            case 0:
                // setAction replaces the text and icon given in the constructor with the action's
                // own properties, so the bundle label only shows when no case matches.
                tempMenuItem.setAction(itsBeaconPrintPreferencesAction);
                break;
            case 1:
                //taq man
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    tempMenuItem.setAction(itsTaqManPrintPreferencesAction);
                } else {
                    tempMenuItem.setAction(itsMUXSetPrintPreferenceAction);
                }
                break;
            case 4:
                tempMenuItem.setAction(itsFretPrintPreferencesAction);
                break;
            case 5:
                tempMenuItem.setAction(itsSYBRGreenPrintPreferencesAction);
                break;
            case 8:
                tempMenuItem.setAction(itsMethyLightPrintPreferencesAction);
                break;
            case 10:
                tempMenuItem.setAction(itsScorpionPrintPreferencesAction);
                break;
        }
        // Ctrl+Alt+G is applied to every mode, including the ones where no action was set.
        setMenuItemProps(tempMenuItem, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,
                InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

        // create the open report menu item
        tempMenuItem1 = new PMenuItem();
        tempMenuItem1.setAction(itsOpenRptAction);
        // The mnemonic is T, but the accelerator is Ctrl+Alt+N.
        setMenuItemProps(tempMenuItem1, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_N,
                InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
        pmFile.add(tempMenuItem);
        pmFile.add(tempMenuItem1);
    }

    /**
     * The toolbar contents depend on the app mode and the selected tab when this runs, in the same
     * way as the menus.
     */
    protected void createToolBar() {
        // variables
        JButton tempButton = null;

        // add toolbar buttons
        tempButton = itsToolBar.add(itsNewProjectAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));

        // add toolbar buttons
        tempButton = itsToolBar.add(itsAddTxSeqAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));

        // add toolbar buttons
        tempButton = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));

        // load sequence for local disk
        tempButton = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));

        // load sequence for GenBank
        tempButton = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));

        // dbSNP
        tempButton = itsToolBar.add(itsDBSnpAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));

        // add separator
        itsToolBar.add(makeSeparator());

        // In mode 1 the delete button follows the selected tab: tab 2 deletes a set, and any other
        // tab deletes sequences.
        if (itsApp.getAppMode() == 1) {
            if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                // delete set
                tempButton = itsToolBar.add(itsDeleteSetAction);
                // Both mode-1 delete buttons get the "Delete" action command; the button used in
                // other modes does not.
                tempButton.setActionCommand("Delete");
                setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue(
                        "TOOLTIP_SET_DELETE"));

            } else {
                // delete sequence
                tempButton = itsToolBar.add(itsDeleteSequenceAction);
                tempButton.setActionCommand("Delete");
                setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue(
                        "TOOLTIP_EDIT_DELETE"));

            }
        } else {
            // delete sequence
            tempButton = itsToolBar.add(itsDeleteSequenceAction);
            setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));

        }

        // find toolbar item
        tempButton = itsToolBar.add(itsFindAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));

        // add separator
        itsToolBar.add(makeSeparator());
        // These helpers add buttons in this order, between the separators, so reordering the calls
        // reorders the toolbar.
        addExportActionToToolbar();
        addGenReportActionToToolbar();
        addExportSeqViewActionToToolbar();

        itsToolBar.add(makeSeparator());
        addSeqViewActionToToolbar();
        // add separator
        itsToolBar.add(makeSeparator());
    }

    /**
     * Updates which actions are enabled from the project state, row count and selection.
     * setProjectAction runs first so that the project-wide state is set before the specific
     * actions below are changed.
     */
    public void setAction() {
        // set global action
        setProjectAction();

        // check to see if the project is open
        if (Database.IS_OPEN_PROJECT) {
            // check to see if there are any sequences
            if (itsSearchStatusTbl.getRowCount() > 0) {
                // set select all
                itsSelectAllAction.setEnabled(true);

                // check to see if anything is selected
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    // Exactly one technique's action group is enabled, the one matching the app
                    // mode, and the others are disabled. Modes not listed here leave all groups as
                    // they were.
                    switch (itsApp.getAppMode()) {
                        case 0:
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllBeaconAction(true);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 1:
                            setAllBeaconAction(false);
                            setAllTaqManAction(true);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 3:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(true);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 4:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(true);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 5:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(true);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 8:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(true);
                            setAllScorpionAction(false);
                            break;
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

                    // enable the Delete button
                    itsDeleteSequenceAction.setEnabled(true);
                    // Deleting a set and the MUX set print preferences are turned off whenever
                    // sequence rows are selected, even in mode 1 on the set tab.
                    itsDeleteSetAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsViewSeqAction.setEnabled(true);
                    // Saving a sequence needs exactly one selected row.
                    if (itsSearchStatusTbl.getSelectedRowCount() != 1) {
                        itsSaveSeqAction.setEnabled(false);
                    } else {
                        itsSaveSeqAction.setEnabled(true);
                    }
                    itsFindAction.setEnabled(true);
                    itsBaseGroupAction.setEnabled(true);
                    // In mode 8 the strand action is enabled only while tab 1 of the methylight
                    // sequence panel is showing. Otherwise it is left unchanged here, not
                    // disabled.
                    if ((itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1) ||
                            (itsApp.getAppMode() != 8)) {
                        itsStrandAction.setEnabled(true);
                    }

                    itsExportAction.setEnabled(true);
                    itsOpenRptAction.setEnabled(true);
                    // Must run after the per-mode enabling above, because it turns the print
                    // actions back off unless exactly one row is selected.
                    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
                    // These disable calls run on every selection change, after the general
                    // enables, so the primer BLAST, SNP and beacon multiplex actions always end up
                    // off in this branch.
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    // Primer search allows at most 10 selected rows. Multiplexing additionally
                    // needs at least 2, so 1 row gives search only and 11 or more rows disable
                    // both.
                    if (itsSearchStatusTbl.getSelectedRowCount() <= 10) {
                        itsPrimerSearchAction.setEnabled(true);
                        if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
                            itsMultiplexingAction.setEnabled(false);
                        } else {
                            itsMultiplexingAction.setEnabled(true);
                        }
                    } else {
                        itsPrimerSearchAction.setEnabled(false);
                        itsMultiplexingAction.setEnabled(false);
                    }
                } else {
                    // nothing is selected
                    disableCommonActions();
                    //add manual primer
                    itsAddManualPrimerAction.setEnabled(true);

                }
            } else {
                itsSelectAllAction.setEnabled(false);
                disableCommonActions();
                // add manual primer
                itsAddManualPrimerAction.setEnabled(true);
            }
        } else {
            // disable select all
            itsSelectAllAction.setEnabled(false);
            // With no open project, the manual primer action is not re-enabled, unlike the two
            // branches above.
            disableCommonActions();
        }
    }

    /**
     * Turns every technique's print actions on only for exactly one selected row; 0 or several
     * rows turn them off. For example, a count of 3 disables all six.
     */
    public void setPrintingActions(int selectedRowCount) {
        boolean printingOn = true;
        if (selectedRowCount == 1) {
            printingOn = true;
        } else {
            printingOn = false;
        }
        // reporting is only available for a single selected row
        setBeaconPrintAction(printingOn);
        setTaqManPrintAction(printingOn);
        setFretPrintAction(printingOn);
        setSYBRGreenPrintAction(printingOn);
        setMethyLightPrintAction(printingOn);
        setScorpionPrintAction(printingOn);
    }	

	
	/**
	 * Each of these setters changes print, print preview and print preferences together, so the
	 * three actions for an assay type always share one enabled state.
	 */
	public void setBeaconPrintAction(boolean itsActionValue) {		
	  this.itsBeaconPrintAction.setEnabled(itsActionValue);
	  this.itsBeaconPrintPreviewAction.setEnabled(itsActionValue);
	  this.itsBeaconPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setScorpionPrintAction(boolean itsActionValue) {		
		  this.itsScorpionPrintAction.setEnabled(itsActionValue);
		  this.itsScorpionPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsScorpionPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setTaqManPrintAction(boolean itsActionValue) {		
		  this.itsTaqManPrintAction.setEnabled(itsActionValue);
		  this.itsTaqManPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsTaqManPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setFretPrintAction(boolean itsActionValue) {		
		this.itsFretPrintAction.setEnabled(itsActionValue);
		this.itsFretPrintPreviewAction.setEnabled(itsActionValue);
		this.itsFretPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setSYBRGreenPrintAction(boolean itsActionValue) {		
		  this.itsSYBRGreenPrintAction.setEnabled(itsActionValue);
		  this.itsSYBRGreenPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsSYBRGreenPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setMethyLightPrintAction(boolean itsActionValue) {		
		  this.itsMethyLightPrintAction.setEnabled(itsActionValue);
		  this.itsMethyLightPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsMethyLightPrintPreferencesAction.setEnabled(itsActionValue);
	}	

	
	/**
	 * Every project-dependent control follows the single Database.IS_OPEN_PROJECT flag, so this
	 * has to be called again whenever that flag changes.
	 */
	private void setProjectAction(){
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
	
	private void disableBeaconMultiplexAction(){

		// TaqMan mode uses its own multiplex sequence limit
		if(itsApp.getAppMode() == 1){
			// The range check is inclusive at both ends. For example, with MIN_MUX_SEQ = 2 and
			// MAX_TAQMANMUX_SEQ = 4, selections of 2, 3 or 4 rows enable multiplexing. A bundle
			// value that is missing or not numeric throws NumberFormatException.
			if ((itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ")))&&
					(itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(true);
			}
			else{
				itsMultiplexingAction.setEnabled(false);
			
			}
		}
		else{
			if ((itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ")))&&
					(itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(true);
			}
			else{
				itsMultiplexingAction.setEnabled(false);
			
			}
		}
	}
	
	/*
	 * Primer Tab Action
	 */
	private void disablePrimerBlastAction(){
		int rowsSelected = itsSearchStatusTbl.getSelectedRowCount();

		int TemplateSeqLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_TEMPLATE_SEQ"));
		int appMode=itsApp.getAppMode();

		// TaqMan, AlphaScreen and FRET modes have no primer search
		if ((appMode == 1)||(appMode == 3)||(appMode == 4)) {
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		}
		else{

			int SequenceLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
			// Mode 5 uses the SYBR sequence limit; every other primer-capable mode uses the beacon
			// limit. A selection equal to the limit is still allowed.
			if(appMode == 5)
				SequenceLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
			
			if (rowsSelected > SequenceLimit){
				itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
			}
			else{
				itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}
		
		}
		// Above the template limit only the secondary-structure search is turned off; the BLAST
		// actions keep their previous state. A count equal to the limit falls into the enabling
		// branch.
		if (rowsSelected > TemplateSeqLimit){
			itsTempSecStructSearchAction.setEnabled(false);
		}
		else{
			itsAdvanceBlastAction.setEnabled(true);			
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);
			// With no row selected, getSelectedRow returns -1 and the getValueAt calls below would
			// fail, so this branch relies on at least one row being selected. The probe column
			// values read here do not affect which actions are enabled.
			int selectedRow = itsSearchStatusTbl.getSelectedRow();
			String hasBeaconProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BEACON_COLUMN_INDEX);
			itsBeaconProbeBlastAction.setEnabled(true);
			String hasTaqManProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.TAQMAN_COLUMN_INDEX);
			itsTaqManProbeBlastAction.setEnabled(true);
			String hasFRETProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.FRET_COLUMN_INDEX);
			itsFRETProbeBlastAction.setEnabled(true);
			String hasMethyLightProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			itsMethyLightProbeBlastAction.setEnabled(true);
			itsTempSecStructSearchAction.setEnabled(true);
		}
	}		
	
	/*
	 *	Disable Items on an initial state 
	 */
	private void disableCommonActions(){
		// Puts every action back to its initial disabled state, then re-enables both sequence view
		// tabs and clears the selected sequence number with -1.
		setAllBeaconAction(false);		
		setAllTaqManAction(false);
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);
		setAllMethyLightAction(false);
		setAllScorpionAction(false);
		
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
		
		//blast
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
		// The same action is disabled twice here, and the unmethylated sense cross-homology action
		// is left in whatever state it had.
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

		setPrintingActions(0);
		// Tabs 0 and 1 must already exist on the sequence tab pane, otherwise setEnabledAt throws
		// IndexOutOfBoundsException.
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);

		itsViewOligoMethylightPanel.setSelSeqNo(-1);
	}	
	

	/**
	 * Load the data of the active tab panel.
	 */
	private void loadSelectedTabResults() {
		// Throws if nothing is selected: element 0 is read without a size check, so callers must
		// run this only while at least one sequence row is selected.
		List itsSelectedRow = getSelectedSeqInfo();
		SelectedSeqInfo anInfo = (SelectedSeqInfo) itsSelectedRow.get(0);
		
		// Tab index 0 loads assay results for the current mode, index 1 loads BLAST results and
		// returns, index 2 falls through to the CpG or SNP load below, and any other index loads
		// nothing.
		switch (itsTabbedPane.getSelectedIndex()) { 
			case 0 :
				// In mode 5 the general primer manager is not loaded; that mode loads its own SYBR
				// Green manager further down.
				if(itsApp.getAppMode()!=5){
					itsPrimerManager.load();
				}

				
				switch (itsApp.getAppMode()) {
					case 0 :
						itsBeaconAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsBeaconManager.load();
						break;

					case 1 :
						itsTaqManAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsTaqManManager.load();
						break;

					case 4 :
						itsFRETAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsFRETManager.load();
						break;
						
					// selectedRow is computed but not used after this point, and senseMutant is
					// always false here, so the panel is always set to the non-mutant state.
					case 5 :
						int selectedRow=-1;
						boolean senseMutant=false;
						if(getSelectedSeqInfo()!=null&&!(getSelectedSeqInfo()).isEmpty())
							selectedRow=((SelectedSeqInfo)(getSelectedSeqInfo()).get(0)).getSeqNo();
						itsSYBRPanel.setSenseMutant(senseMutant);
						
						itsSYBRPanel.setAccessionNumber(anInfo.getAccNo());
						itsSYBRGreenManager.load();
						break;
						
					case 8 :
						itsMethyLightAssayPnl.setAccessionNumber(anInfo.getAccNo());
						
						updateMethylAssayPanelRef();
						// Reads the row from the view's selected index straight into the model, so
						// this stays correct only while the table is not sorted or filtered. A
						// null cell would throw on equals.
						String hasMethyLightProbes = (String)itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);						
						// An empty probe column turns off the alternative primer and probe
						// buttons. Nothing here turns them back on for a row that has probes.
						if(hasMethyLightProbes.equals(""))
						{
							itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
							itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
						}
						break;
						
					case 3 :
						itsAlphaAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsAlphaProbeManager.load();
						break;						
						
					default :
						break;
				}
				break;
				
			// Returns instead of breaking, so the BLAST tab never reaches the CpG island or SNP
			// load below.
			case 1 :
				itsBlastPanel.setAccessionNumber(anInfo.getAccNo());
				itsBlastManager.load();
				return;
				
			case 2 :
				break;

			default :
				return;
		}
		// CpG island results in mode 8, SNP feature results otherwise
		if(itsTopframe.getApp().getAppMode()==8){
			itsCpGIslandPanel.setAccessionNumber(anInfo.getAccNo());
			itsCpGIslandManager.load();
		}else{
			itsSnpPanel.setAccessionNumber(anInfo.getAccNo());
			itsFeatureManager.load();
		}
	}

    /* Updates popup menus and the enabled state of actions for the selected search row */
    private void updateActionState() {


        List list1 = getSelectedSeqInfo();
        // The selection list must hold at least one entry, or get(0) throws. Only the first
        // selected sequence drives the accession label and the SYBR Green check, even when several
        // rows are selected.
        SelectedSeqInfo info = (SelectedSeqInfo) list1.get(0);
        /* Set the selected sequence Acc.No. in menuitem */
        itsAccnNumLabel.setText(info.getAccNo());

        // App modes: 0 Beacon, 1 TaqMan, 3 Alpha probe, 4 FRET, 5 SYBR Green, 8 MethyLight, 10 Scorpion
        int mode = itsApp.getAppMode();
        // getSelectedRow returns the lowest selected row, or -1 when nothing is selected, so every
        // getValueAt call below assumes a row is selected. With several rows selected, only the
        // lowest one's status cells are read.
        int row = itsSearchStatusTbl.getSelectedRow();
        String result = "";
        if (mode == 8) {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
        }
        // Status values 0 and 3 are handled the same way here and in most checks below. With
        // either value, the primer copy and printing actions are turned off.
        if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
            setPrimerCopyAction(false);
            setPrintingActions(0);
        } else {
            //Logics for Beacon
            if (mode == 0) {
                // This compares the text after the first '-'. For example, "X-NASBA" gives
                // "NASBA". When there is no '-', indexOf returns -1, the offset becomes 0, and the
                // whole string is compared instead.
                if (result.substring(result.indexOf("-") + 1).equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA", itsBeaconPrimerPanel);
                } else {
                    changePopUpMenu("STANDARD", itsBeaconPrimerPanel);
                }
            } else if (mode == 10) {
                changeScorpionPopUpMenu();
            } else if (mode == 1) {
                changePopUpMenu("STANDARD", itsTQPrimerPanel);
            } else if (mode == 4) {
                changePopUpMenu("STANDARD", itsFRETPrimerPanel);
            } else if (mode == 5) {
                // SYBR Green also renames the two copy actions. Other modes leave their names as
                // they were before.
                updateSYBRPrimerPanelsPopupMenu();

                itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }
            setPrimerCopyAction(true);

            // For SYBR Green, the alternate primer action is only ever turned off here, never back
            // on. Its enabled state otherwise comes from whatever ran earlier.
            if (mode == 5) {
                if (!itsSYBRGreenManager.isDesignPrimers(info.getSeqNo())) {
                    itsAltPrimerAction.setEnabled(false);
                }
            }

            // Printing is only offered for a single selected row. A multi-row selection falls back
            // to mode 0.
            if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
                setPrintingActions(1);
            } else {
                setPrintingActions(0);
            }
        }

        /**
         * BLAST
         */
        if (itsApp.getAppMode() == 8) {
            // MethyLight reads the strand BLAST column and a per-sequence status list. The other
            // modes read the single BLAST column instead.
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BLAST_STRAND_COLUMN_INDEX);
            List statusList = DBModuleFactory.getCpGIslandModuleInstance()
                    .getMethyLightAssayBlastStatus(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo());
            if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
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

                // Each position in statusList controls one strand's actions, and a " " entry turns
                // them off. When the list is shorter than a position, that strand's actions are
                // enabled. Both this block and the next set the cross-homology and sequence-detail
                // actions, so the later block at index 1 decides their final state.
                if (statusList.size() >= 1 && statusList.get(0).equals(" ")) {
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

                if (statusList.size() >= 2 && statusList.get(1).equals(" ")) {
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

                // Positions 2 to 5 follow the same rule for the unmethylated and untreated
                // strands: a " " entry disables, and anything else, including a missing entry,
                // enables.
                if (statusList.size() >= 3 && statusList.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                } else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (statusList.size() >= 4 && statusList.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                } else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }

                if (statusList.size() >= 5 && statusList.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                } else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (statusList.size() >= 6 && statusList.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                } else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }


            }
        } else {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BLAST_COLUMN_INDEX);
            // Status 0 disables everything BLAST-related. Status 3 still allows the result view
            // but blocks cross homology and the detail button.
            if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                if (result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                }
            }
        }
        // The template secondary-structure details are only blocked by status 0, not by status 3.
        result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TEMPLATE_COLUMN_INDEX);
        if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
            itsTempSecStructDetailsAction.setEnabled(false);
        } else {
            itsTempSecStructDetailsAction.setEnabled(true);
        }
        /**
         * To handle disable delete/ set as template and template sec Struct search for methylLight
         * If CpG Island is not defined for the template
         */
        result = "";
        if (mode == 8) {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.CPGISLAND_COLUMN_INDEX);

            // Besides statuses 0 and 3, selecting more or fewer than one sequence also blocks the
            // template search, CpG island selection and deletion. The converted-strand BLAST
            // action is not touched on this path, so it keeps its previous state.
            if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3]) || (list1.size() != 1)) {
                itsTempSecStructSearchAction.setEnabled(false);

                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            } else {
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);
                DBModuleFactory.getCpGIslandModuleInstance()
                        .getSelectedCpGIsland(((SelectedSeqInfo) list1.get(0)).getSeqNo());
                itsDeleteCpGIslandAction.setEnabled(true);
            }
        }

        /**
         * PCR Amplicon Blast
         */
        result = "";
        if (mode == 8) {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
        }
        // The per-assay BLAST actions are only checked against row status when exactly one row is
        // selected. A multi-row selection enables all of them.
        if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
            // Status 5 is matched by containment here, so any status text that includes it counts.
            // The check at 276 requires the Beacon column to start with it.
            if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3]) || result.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1 || (list1.size() != 1)) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                // Even when the primer pair is blocked, the TaqMan probe BLAST stays available if
                // the Beacon column begins with status 5.
                if (result.startsWith(IAppParameters.SEARCH_STATUS[5])) {
                    itsTaqManProbeBlastAction.setEnabled(true);
                } else {
                    itsTaqManProbeBlastAction.setEnabled(false);
                }
                itsFRETProbeBlastAction.setEnabled(false);
                itsMethyLightProbeBlastAction.setEnabled(false);
                itsScorpionBlastAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                // The amplicon BLAST is only enabled when the status is not exactly status 5.
                // Otherwise this branch leaves it as it was.
                if (!(result.equals(IAppParameters.SEARCH_STATUS[5]))) {
                    itsAmpliconBlastAction.setEnabled(true);
                }
                // This re-reads the same selected row as above. The values assigned to result in
                // this block are overwritten before use, so only the enable calls take effect.
                row = itsSearchStatusTbl.getSelectedRow();
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                itsBeaconProbeBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TAQMAN_COLUMN_INDEX);
                itsTaqManProbeBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
                itsMethyLightProbeBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.SCORPION_COLUMN_INDEX);
                itsScorpionBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.FRET_COLUMN_INDEX);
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


        ////////////////////////////BLAST//////////////////////////////////////////
        SelectedSeqInfo info1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        // The BLAST panel is pointed at the first selected sequence before loading, so the rows
        // scanned below belong to that sequence.
        itsBlastPanel.setAccessionNumber(info1.getAccNo());
        /* Load BLAST results */
        itsBlastManager.load();

        /* First disable all BLAST related to the selected row */
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);

        // Column 0 of the BLAST table holds the row header that identifies which search a row
        // belongs to.
        for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
            String rowHeader = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();
            // Headers of length 0 or 1 never match. Header matching ignores case and uses the
            // localized text from MenuBundle.
            if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"))) {
                itsBlastDetailPrimer.setEnabled(true);
            }
            if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"))) {
                itsBlastDetailAmplicon.setEnabled(true);
            }
            if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"))) {
                itsBlastDetailSequence.setEnabled(true);
            }
            // All probe assays share one probe row header. The app mode alone decides which probe
            // detail action a matching row enables.
            if (mode == 0) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailBeaconProbe.setEnabled(true);
                }
            }
            if (mode == 1) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailTaqManProbe.setEnabled(true);
                }
            }
            if (mode == 4) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailFRETProbe.setEnabled(true);
                }
            }
            if (mode == 8) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailMethyLightProbe.setEnabled(true);
                }
            }
            if (mode == 10) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailScorpionProbe.setEnabled(true);
                }
            }
        }
        // The per-mode switch runs after the generic checks, so its set…Action calls can override
        // states set above for the same actions. Modes not listed here are left unchanged.
        switch (mode) {
            case 0: // Beacon
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setBeaconAction(false);
                } else {
                    setBeaconAction(true);
                }
                break;

            case 1: // TaqMan
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TAQMAN_COLUMN_INDEX);
                // A TaqMan status containing status 5 disables the TaqMan actions only when
                // exactly one sequence is selected. In that case the probe secondary-structure
                // action is still turned on.
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3]) || (result.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1 && (list1.size() == 1))) {
                    setTaqManAction(false);
                    if (result.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1 && (list1.size() == 1)) {
                        itsTaqManSecStructAction.setEnabled(true);
                    }
                } else {
                    setTaqManAction(true);
                }
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
                // The alternate primer and primer secondary-structure actions are only turned off
                // here, and only for a single selection. Otherwise they keep their current state.
                if ((result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])
                        || result.equals(IAppParameters.SEARCH_STATUS[5])) && (list1.size() == 1)) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 4: // FRET
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.FRET_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setFRETAction(false);
                } else {
                    setFRETAction(true);
                }
                break;

            case 3: // Alpha probe
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.ALPHA_PROBE_COL_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setAlphaProbeAction(false);
                } else {
                    setAlphaProbeAction(true);
                }
                break;


            case 5: // SYBR Green
                // SYBR Green reads its assay status from the Beacon column.
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setSYBRGreenAction(false);
                } else {
                    setSYBRGreenAction(true);
                }
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
                if ((result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) && (list1.size() == 1)) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 8: // MethyLight
                // MethyLight reads its assay status from the TaqMan column, not from the
                // MethyLight column used for the primer checks above.
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TAQMAN_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setMethyLightAction(false);
                } else {
                    setMethyLightAction(true);
                }
                break;

            case 10: // Scorpion
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.SCORPION_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setScorpionAction(false);
                } else {
                    setScorpionAction(true);
                }
                break;
        }

        // For MethyLight, the strand-specific BLAST detail actions are recomputed last and the
        // strand action is disabled, which overrides any earlier settings for them.
        if (mode == 8) {
            updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
            itsStrandAction.setEnabled(false);
        }

        // The SNP-related actions are always disabled and then refreshed at the end, whatever the
        // mode and row status.
        disableSnp();
        updateOverLookSnpActionState();
    }

// ####################### PRIVATE METHODS ######################

/**
 * Updates the state of all Blast details related actions for MethyLight.
 *
 * @param aSelection - entries of the form "sequence type,strand type"
 */
private void updateMethylightBlastDetailsActionState(List aSelection)
{
// Everything is switched off first, so only the combinations present in aSelection end up enabled.
// An empty list leaves every MethyLight BLAST detail action disabled, and repeated entries just
// enable the same action again.
disableAllMethylightBlastDetailsActionState();

for(int i = 0; i < aSelection.size(); i++)
{
  String term = (String)aSelection.get(i);

  // Each entry is "seqType,strandType", for example "101,22", which enables
  // itsUMSenseBlastDetailAmplicon.
  StringTokenizer t = new StringTokenizer(term, ",");
  int tokens = t.countTokens();

  // Both codes default to 0. An entry with only one token keeps strandType 0, matches no inner
  // case and enables nothing.
  int strandType = 0;
  int seqType = 0;

  for(int j = 0; j < tokens; j++)
  {
  if (j == 0)
  {
    // A token that is not an integer throws NumberFormatException, which is not caught here and
    // stops the rest of the loop.
    seqType = new Integer(t.nextToken(","));
  }
  else
  {
    // Any tokens after the second overwrite strandType, so only the last one counts.
    strandType = new Integer(t.nextToken());
  }
    }

  // The outer code picks the action kind: 100 is Sequence, 101 is Amplicon, 102 is Primer and 107
  // is MethyLightProbe. Other codes are ignored.
  switch (seqType)
  {
  case 100:
  {
    // The inner code picks the field family: 2 and 3 are the M sense and antisense fields, 22 and
    // 33 the UM ones, and 222 and 333 the UT ones. Other strand codes enable nothing.
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    }
    // Without this break, control would fall into case 101 and also enable an Amplicon action.
    break;
  }
  case 101:
  {
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    }
    // Without this break, control would fall into case 102 and also enable a Primer action.
    break;
    }
    case 102:
    {
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    }
    // Without this break, control would fall into case 107 and also enable a MethyLightProbe
    // action.
    break;
    }
    case 107:
    {
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    }
    break;
  }
    }
}
}


/**
 * Disable all Methylight BLAST details actionState.
 */
private void disableAllMethylightBlastDetailsActionState()
{
// Every one of the 24 detail actions must be listed here. Otherwise an action enabled for an
// earlier selection would stay enabled.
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


/**
 * Determine if the actions for Methylight BLAST details have to be enabled for the rows in the BLAST table.
 * It returns a new <code>List</code> with concatenated sequence type, strand type codes.
 *
 * @return <code>List</code> - the actions for Methylight BLAST details that have to be enabled.
 */
private List getMethylightBlastActionsToBeEnabled()
{
// get the table's row count
int rowCount = itsBlastPanel.getTable().getRowCount();

// populate a list of actions being enabled
List actions = new ArrayList();

// walk through all rows
for (int i = 0; i < rowCount; i++)
{
  // Rows are read from the model's data vector by view index i, so this relies on the table's row
  // order matching the model's order.
  Vector valueAt = (Vector)itsBlastPanel.getModel().getRowDataVector().get(i);

  // Column 4 holds the sequence type as a String, and a non-numeric value throws here.
  String sType = (String)valueAt.get(4);

  int seqType = new Integer(sType).intValue();

  // the strand type is only read for the handled sequence types
  switch (seqType)
  {
  case 100:
  {
    // Column 6, the strand type, is only parsed for the four handled sequence types, so other rows
    // may hold anything there.
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    // The "seqType,strandType" format built here must stay in step with the parsing in
    // updateMethylightBlastDetailsActionState.
    actions.add("100," + strandType);
    break;
  }
  case 101:
  {
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    actions.add("101," + strandType);
    break;
  }
  case 102:
  {
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    actions.add("102," + strandType);
    break;
  }
  case 107:
  {
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    actions.add("107," + strandType);
    break;
  }
  }
}
// Rows of other sequence types add nothing, so the list can be shorter than rowCount or empty.
return actions;
}

/**
 * Show results per selected sequence.
 */
private void showSelectedSeqResults()
{
// Only the first selected sequence is shown. The caller has already checked that the selection is
// not empty.
SelectedSeqInfo ssinfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);

try
{
  // When tab index 2 is selected, nothing is reloaded and the accession label keeps its old value.
  if (itsSeqInfoTabPane.getSelectedIndex() != 2)
  {
     itsAccnNumLabel.setText(ssinfo.getAccNo());
     loadSelectedTabResults();
     viewSeqDetails();
     updateActionState();
     // The Scorpion view button is always disabled after a reload, whatever updateActionState set.
     itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
   }
}
catch (Exception e)
{
  // A failure while loading is only printed. The first-row selection below still runs on whatever
  // the results table holds.
  e.printStackTrace();
}

// setRowSelectionInterval(0, 0) would throw on an empty table, hence the row count check.
if ((itsMethyLightResultsPanel.getTable().getRowCount() > 0))
{
  itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0, 0);
}
}

// ################### OVERRIDED METHODS #################
@Override
public void showResultsPerSeq()
{
// An empty selection clears every panel rather than leaving results from the last sequence on
// screen.
if (!(getSelectedSeqInfo().isEmpty()))
{
  showSelectedSeqResults();
}
else
{
  clearPreviousResults();
}
}


// ####################### PUBLIC METHODS ######################

/**
 * Update table headers:
 */
public void updateTableHeaders()
{
// update beacon assay table's headers
itsBeaconOptPrimerManager.updateTableHeaders();
// The manager rebuilds its headers before the panel takes the model, so the renderer is set up on
// the new headers.
itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
itsBeaconPrimerPanel.initTableHeaderRenderer();

// update TaqMan assay table's headers
itsTaqManManager.updateTableHeaders();
itsTaqManPanel.setModel(itsTaqManManager.getModel());
itsTaqManPanel.initTableHeaderRenderer();

}

public void updateBeaconTableHeaders()
{
// update beacon assay table's headers
itsBeaconOptPrimerManager.updateTableHeaders();
itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
itsBeaconPrimerPanel.initTableHeaderRenderer();
}

public void updateTaqManTableHeaders()
{
// update TaqMan assay table's headers
itsTaqManManager.updateTableHeaders();
itsTaqManPanel.setModel(itsTaqManManager.getModel());
itsTaqManPanel.initTableHeaderRenderer();

}

public void updateSYBRGreenTableHeaders()
{
itsSYBRGreenManager.updateTableHeaders();
itsSYBRPanel.setModel(itsSYBRGreenManager.getModel());
itsSYBRPanel.initTableHeaderRenderer();

}


public void updateMethylTaqManTableHeaders()
{
itsMethyLightManager.updateTableHeaders();

itsMethyLightOptPrimerManager.updateTableHeaders();
// The same optimized-primer model is shared by both MethyLight assay panels, 0 and 1.
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().initTableHeaderRenderer();

itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().initTableHeaderRenderer();

// Likewise both probe panels show the one model from itsMethyLightManager.
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().setModel(itsMethyLightManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().initTableHeaderRenderer();

itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().setModel(itsMethyLightManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().initTableHeaderRenderer();

}

private void clearPreviousResults()
{
itsAccnNumLabel.setText("");
itsPrimerManager.clearResults();
itsFeatureManager.clearResults();
itsBeaconManager.clearResults();
itsTaqManManager.clearResults();
itsBlastManager.clearResults();
itsAlphaProbeManager.clearResults();
itsFRETManager.clearResults();
itsMethyLightManager.clearResults();
// The MethyLight managers are cleared once globally and again for each of the two assay panels,
// and all three calls are needed.
itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
itsScorpionManager.clearResults();
itsBeaconOptPrimerManager.clearResults();
itsTaqManOptPrimerManager.clearResults();
itsFRETOptPrimerManager.clearResults();
itsSeqManager.clearViewOligo();
itsSYBRGreenManager.clearResults();
itsMethyLightOptPrimerManager.clearResults();
itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
itsCpGIslandManager.clearResults();
// Accession numbers are blanked on every assay panel so that none still names the previous
// sequence.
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
itsMethyLightManager.clearMethylLightResults();
itsViewOligoMethylightPanel.clearResults();
}
    
    @Override
    protected void mouseExitedFromToolbarButton(MouseEvent parEvent)
    {
        // Only buttons lose their hover border; every exit resets the status bar to the ready
        // text, whatever the source.
        Object temp = parEvent.getSource();        
        if(temp instanceof JButton)
        {
        	super.mouseExitedFromToolbarButton(parEvent);
            JButton tempButton = (JButton)temp;
            
            tempButton.setBorderPainted(false);                                    
        }    

        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }
    
    /*
     * If the toolbar is enabled, used for 'mouse entered from toolbar button' effect, 
     * put 'mouse entered' the toolbar button border can be painted after the mouse 
     * is exited it can be "hidden"
     */
    @Override
    protected void mouseEnteredOnToolbarButton(MouseEvent parEvent)
    {
        Object temp = parEvent.getSource();
        
        if(temp instanceof JButton)
        {
        	super.mouseEnteredOnToolbarButton(parEvent);
            
            JButton tempButton = (JButton)temp;
            
            // A disabled button gets no hover border, though its status bar hint is still shown.
            if(tempButton.isEnabled())
                tempButton.setBorderPainted(true);                      
            
            String tempStr = tempButton.getToolTipText();
            
            // Buttons are told apart only by comparing tooltip text with bundle values, so
            // changing a tooltip string in a bundle silently drops its status bar message. A
            // button with no tooltip makes getToolTipText return null and this call throw.
            if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));             
            else if(tempButton.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH")))
            	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_PRIMER"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));           
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")) && itsSeqInfoTabPane.getSelectedIndex() == 2)
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_GENERATEREPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_GENERATEREPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")) && itsSeqInfoTabPane.getSelectedIndex() == 2)
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_SET_DELETE")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MANUAL_PRIMER_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MANUAL_PRIMER_SEARCH"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
            else if(tempStr.equals(BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLAST"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_FIND")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_METHYLIGHT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_DELETE"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLASTSEARCH_STRAND"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_SCORPION"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_SCORPION"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EXPORT_SEQVIEW"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW"));
            
        }
        else
        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
    }
    
    /**
     * Clears results and refreshes table headers for the current app mode, then always refreshes
     * the SYBR Green headers. Mode 0 is tested in a separate if, so it never blocks the 1/8 chain.
     */
    public void clearResults()
    {
    	// app modes: 0 beacon, 1 TaqMan, 8 methylation TaqMan
    	if(itsApp.getAppMode() == 0)
    	     updateBeaconTableHeaders();
    	if(itsApp.getAppMode() == 1)
    	     updateTaqManTableHeaders();
    	else if(itsApp.getAppMode() == 8)
    		 updateMethylTaqManTableHeaders();
    	
        updateSYBRGreenTableHeaders();
        // Headers are refreshed before old results are cleared, and the sequence manager is
        // cleared last.
        clearPreviousResults();
        
        itsSeqManager.clearResults();          
    }
    
    /** 
     * Sets the enable states of TaqMan actions.
     *  
     * @param parVal enabling value that is set for actions : copy, alternative primer search, TaqMan secondary structure
     */
    protected void setTaqManAction(boolean parVal)
    {
        itsCopyTaqManAction.setEnabled(parVal);            
        itsAltTaqManAction.setEnabled(parVal);
        itsTaqManSecStructAction.setEnabled(parVal); 
    }
    
    /**
     * Copy and secondary structure follow parVal directly. The alternative actions also need at
     * least one row in the primer table.
     */
    protected void setMethyLightAction(boolean parVal)
    {
        itsCopyMethyLightAction.setEnabled(parVal);
        
        //If there is no primer in Methylation-specific Primer Panel, MethyLight Alternative and
        //Primer Alternative will be disabled.
        if(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount() == 0)
        {
        	itsAltMethyLightAction.setEnabled(false);
        	itsAltPrimerAction.setEnabled(false);
        }
        else
        {
        	itsAltMethyLightAction.setEnabled(parVal);
            itsAltPrimerAction.setEnabled(parVal);
        }
        itsMethyLightSecStructAction.setEnabled(parVal); 
    }

    /**
     * Sets every TaqMan action for the current selection. Size limits come from bundle values; a
     * missing or non-numeric value makes parseInt throw.
     */
    protected void setAllTaqManAction(boolean parVal)
    {
        setTaqManAction(parVal);
              
        //If the selected sequence row count is greater than MAX_PRIMER_BLAST_SEQ
		//then manual TaqMan addition, manual LNA TaqMan addition and copy to sequence view will be disabled.
        if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
        {
        	itsManualTaqManAction.setEnabled(false);
        	itsManualLNATaqManAction.setEnabled(false);
        	itsManualTaqManActionFromMenuBar.setEnabled(false);
        	itsTaqManExportSeqViewAction.setEnabled(false);
        }
        else
        {
        	itsManualTaqManAction.setEnabled(parVal);
        	itsManualLNATaqManAction.setEnabled(parVal);
        	itsManualTaqManActionFromMenuBar.setEnabled(parVal);
        	itsTaqManExportSeqViewAction.setEnabled(parVal);
        }
          
        itsTaqManExportAction.setEnabled(parVal);                      
        itsTaqManMuxExportAction.setEnabled(parVal);
        itsTaqManMuxExportSeqViewAction.setEnabled(parVal);
        itsDeleteSetAction.setEnabled(parVal);
        itsMUXSetPrintPreferenceAction.setEnabled(parVal);
        
        // The alternative multiplex set action is only allowed on a tab past index 1; tabs 0 and 1
        // always disable it.
        if(itsSeqInfoTabPane.getSelectedIndex() == 0 ||
           itsSeqInfoTabPane.getSelectedIndex() == 1) 
           itsAltTaqManMuxSetAction.setEnabled(false);
        else 
           itsAltTaqManMuxSetAction.setEnabled(parVal);
        
        int maxTaqManSet = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        
        // Above MAX_TAQMAN_SEQ every search and multiplex search is off. The multiplex export
        // actions above are not limited by count.
        if(itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSet)
        {
            itsTaqManSearchAction.setEnabled(false);            
            itsTaqManSearchActionFromMenuBar.setEnabled(false);
            itsLNATaqManSearchAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);          
        }        
        else
        {
            itsTaqManSearchAction.setEnabled(parVal);        
            itsTaqManSearchActionFromMenuBar.setEnabled(parVal);
            itsLNATaqManSearchAction.setEnabled(parVal);
            itsMultiplexTaqAction.setEnabled(parVal);
            
            // Multiplex search needs two or more sequences. With exactly one selected it stays off
            // while single searches follow parVal. A count of zero still follows parVal here.
            if(itsSearchStatusTbl.getSelectedRowCount() == 1)
            {
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                itsMuxLNATaqManSearchAction.setEnabled(false);               
            }        
            else
            {
                itsMuxTaqManSearchAction.setEnabled(parVal);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(parVal);
                itsMuxLNATaqManSearchAction.setEnabled(parVal);                               
            }   
        }
               
        // Multiplex with housekeeping needs a count from 2 to MAX_TAQMAN_SEQ. For example, with a
        // limit of 10, counts 2 to 10 follow parVal and 0, 1 or 11 disable it.
        if((itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSet) || 
           (itsSearchStatusTbl.getSelectedRowCount() < 2))
        {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);
        }        
        else
        {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(parVal);
        }
        
        // SNP actions are disabled after every TaqMan state change, whatever parVal is.
        disableSnp();
    }
    
    /**
     * Sets every MethyLight and CpG island action for the current selection, with the same bundle
     * limits as the TaqMan path.
     */
    protected void setAllMethyLightAction(boolean parVal)
    {
        setMethyLightAction(parVal);
        
        //If the selected sequence row count is greater than MAX_PRIMER_BLAST_SEQ
		//then CpG Island serach, Manual CpG Island addition, Delete CpG Island and MethyLight Search will be disabled.
        if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
        {
        	itsCpGIslandSearchAction.setEnabled(false);
        	itsManualCpGIslandAction.setEnabled(false);
        	itsDeleteCpGIslandAction.setEnabled(false);
        	itsMethyLightSearchAction.setEnabled(false);
        	itsManualMethyLightAction.setEnabled(false);
        }
        else
        {
        	itsCpGIslandSearchAction.setEnabled(parVal);
        	itsManualCpGIslandAction.setEnabled(parVal);
        	itsDeleteCpGIslandAction.setEnabled(parVal);
            // The converted strand BLAST action is only ever set to parVal here, never forced off
            // by the size check.
            itsConvertedStrandBlastAction.setEnabled(parVal);
            itsMethyLightSearchAction.setEnabled(parVal);
        	itsManualMethyLightAction.setEnabled(parVal);
        }
              
        itsMethyLightExportAction.setEnabled(parVal);               
                
        int maxTaqManSet = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // MethyLight multiplex uses the TaqMan set limit, not a separate MethyLight one.
        if(itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSet)
        {
        	itsMethyLightMultiplexAction.setEnabled(false);
        }        
        else
        {
        	itsMethyLightMultiplexAction.setEnabled(parVal);
        }
        
        disableSnp();
    }
    
    /**
     * Copy, alternative search and secondary structure for FRET only follow parVal, with no
     * selection limit.
     */
    protected void setFRETAction(boolean parVal)
    {
        itsCopyFRETAction.setEnabled(parVal);
        itsAltFRETAction.setEnabled(parVal);
        itsFRETSecStructAction.setEnabled(parVal); 
    }
    
    protected void setAllFRETAction(boolean parVal)
    {
        setFRETAction(parVal);               
        
        // FRET search, evaluate, multiplex and sequence view export use their own
        // MAX_FRET_SEARCH_SEQ limit; plain export below ignores the count.
        if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ")))
        {
	        itsFRETEvaluateAction.setEnabled(false);                      
	        itsFRETSearchAction.setEnabled(false);  
	        itsFRETMultiplexAction.setEnabled(false);
	        itsFRETExportSeqViewAction.setEnabled(false);
        }
        else
        {
        	itsFRETEvaluateAction.setEnabled(parVal);                      
	        itsFRETSearchAction.setEnabled(parVal);  
	        itsFRETMultiplexAction.setEnabled(parVal); 
	        itsFRETExportSeqViewAction.setEnabled(parVal); 
        }
        
        itsFRETExportAction.setEnabled(parVal);                   
                        
        disableSnp();
    }
    
    protected void setAlphaProbeAction(boolean parVal)
    {
    	itsCopyAlphaProbeAction.setEnabled(parVal);
        itsAltAlphaProbeAction.setEnabled(parVal);
        itsAlphaProbeSecStructAction.setEnabled(parVal); 
    }
    
    /**
     * AlphaScreen probe actions have no selection size limit; all follow parVal.
     */
    protected void setAllAlphaProbeAction(boolean parVal)
    {
         setAlphaProbeAction(parVal);               
          // Export
          itsAlphaProbeExportAction.setEnabled(parVal);                     
          // Same as the other probe types: SNP actions are switched off after the probe actions
          // are set.
          disableSnp();
    }
    
    /**
     * Beacon actions follow parVal only. This method does not touch SNP state.
     */
    protected void setBeaconAction(boolean parVal)
    {
        itsCopyBeacon.setEnabled(parVal);
        itsBeaconStructAction.setEnabled(parVal);
        itsAltBeaconAction.setEnabled(parVal);
        itsBeaconSecStructAction.setEnabled(parVal); 
    }

    /**
     * When enabling, reads element 0 of the selected sequence list, so at least one sequence must
     * be selected; disabling never touches the selection.
     */
    protected void setScorpionAction(boolean enabled){
    	itsCopyScorpBeaconAction.setEnabled(enabled);
        itsCopyScorpionAction.setEnabled(enabled);
        if(!enabled)
            itsCopyScorpPTHSeqAction.setEnabled(enabled);
        else{
            // the probe-target hybrid copy is only offered when the first selected sequence has one
            if(DBModuleFactory.getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()))
                itsCopyScorpPTHSeqAction.setEnabled(enabled);
            else
                itsCopyScorpPTHSeqAction.setEnabled(!enabled);
        }
        itsAltScorpionAction.setEnabled(enabled);
    	itsViewScorpionAction.setEnabled(enabled); 
    	itsScorpBeaconSecStructAction.setEnabled(enabled);
    }
    
    /**
     * Applies the base beacon enable state first, then overrides selected actions by selection
     * size; later calls win, so keep this order.
     */
    protected void setAllBeaconAction(boolean enabled) {
        setBeaconAction(enabled); 
        // The limits come from the message bundle as text and are parsed on every call; a missing
        // or non-numeric value throws NumberFormatException. Exceeding the limit forces false even
        // when enabled is true; the check is strictly greater, so a selection equal to the limit
        // keeps the requested state.
        if(itsSearchStatusTbl.getSelectedRowCount()>Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
        	itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsBeaconExportSeqViewAction.setEnabled(false);
        }else{
        	itsAddManualBeaconAction.setEnabled(enabled);
            itsAddManualPrimerAction.setEnabled(enabled);
            itsManualNASBAAction.setEnabled(enabled);
            itsManualPrimerActionFromMenuBar.setEnabled(enabled);
            itsBeaconExportSeqViewAction.setEnabled(enabled);
        }
            // Beacon search and multiplex use their own limit, independent of the primer/BLAST
            // limit above. For example, with a limit of 20, selecting 21 rows disables both while
            // the export action still follows enabled.
            int limit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
            if(itsSearchStatusTbl.getSelectedRowCount()>limit){
                itsBeaconSearchAction.setEnabled(false);
                itsMultiplexBeaconAction.setEnabled(false);
            }else{
                itsBeaconSearchAction.setEnabled(enabled);
                itsMultiplexBeaconAction.setEnabled(enabled);
            }        	
        // Runs after the enable pass so the SNP actions stay off whatever the other actions were
        // set to.
        disableSnp();

        itsBeaconExportAction.setEnabled(enabled);
    }

    /**
     * Same pattern as the beacon case: base scorpion state first, then the selection-size
     * overrides, then SNP disabling.
     */
    protected void setAllScorpionAction(boolean enabled) {
        setScorpionAction(enabled); 
        if(itsSearchStatusTbl.getSelectedRowCount()>Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
            itsScorpionSearchAction.setEnabled(false);
            itsManualScorpionAction.setEnabled(false);
            itsScorpionExportSeqViewAction.setEnabled(false);
        }else{
            itsScorpionSearchAction.setEnabled(enabled);
            itsManualScorpionAction.setEnabled(enabled);
            itsScorpionExportSeqViewAction.setEnabled(enabled);
        }
        
        // Scorpion multiplex is bounded by the beacon sequence limit, not a scorpion-specific one.
        int limit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
        if(itsSearchStatusTbl.getSelectedRowCount()>limit){
            itsScorpionMultiplexAction.setEnabled(false);
        }
        else{
            itsScorpionMultiplexAction.setEnabled(enabled);
        }
        
        disableSnp();

        itsScorpionExportAction.setEnabled(enabled);
    }

    /**
     * Besides the SYBR Green actions this also sets the beacon search and multiplex actions, so
     * calling it after setAllBeaconAction overwrites their state.
     */
    protected void setAllSYBRGreenAction(boolean enabled) {
        setSYBRGreenAction(enabled); 

        if(itsSearchStatusTbl.getSelectedRowCount()>Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
        	itsAddManualBeaconAction.setEnabled(false);
        	itsAddManualPrimerAction.setEnabled(false);
        	itsManualPrimerSearchAction.setEnabled(false);
        	itsEditSeqAction.setEnabled(false);
        	itsManualNASBAAction.setEnabled(false);
        	itsManualPrimerActionFromMenuBar.setEnabled(false);
        	itsSYBRGreenExportSeqViewAction.setEnabled(false);
        }
        else{
            itsAddManualBeaconAction.setEnabled(enabled);
            itsAddManualPrimerAction.setEnabled(enabled);
        	itsManualPrimerSearchAction.setEnabled(enabled);
        	itsEditSeqAction.setEnabled(enabled);
        	itsManualNASBAAction.setEnabled(enabled);
        	itsManualPrimerActionFromMenuBar.setEnabled(enabled);
        	itsSYBRGreenExportSeqViewAction.setEnabled(enabled);
        }
            int limit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
            if(itsSearchStatusTbl.getSelectedRowCount()>limit){
                itsBeaconSearchAction.setEnabled(false);
                itsMultiplexBeaconAction.setEnabled(false);
            }else{
                itsBeaconSearchAction.setEnabled(enabled);
                itsMultiplexBeaconAction.setEnabled(enabled);
            }        	
        // The primer search limit is separate from the primer/BLAST limit, so both counts are
        // checked against different bundle values.
        int maxLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
        if(itsSearchStatusTbl.getSelectedRowCount()>maxLimit)
            itsPrimerSearchAction.setEnabled(false);
        else
            itsPrimerSearchAction.setEnabled(enabled);
        disableSnp();
        	itsSYBRGreenExportAction.setEnabled(enabled);
    		
    }
    
    /**
     * Left empty here, so setAllSYBRGreenAction relies only on the overrides that follow its call.
     */
    protected void setSYBRGreenAction(boolean b) {
	}

	/**
	 * Scrolls the sequence table to column 1 of the selected row after the base scroll; with no
	 * selection getSelectedRow returns -1 and the rectangle is empty.
	 */
	public void scrollRectVisible() {
        super.scrollRectVisible(); 
        JTable table = itsSeqViewPanel.getTable();
        table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));
    }
    
    /**
     * Rebuilds every tab from scratch; tabIndex is not read. Modes other than 0, 10, 5, 8, 1 and 4
     * get no assay tab, so BLAST becomes the first tab.
     */
    protected void updateTab(int tabIndex) {
        System.getProperty("file.separator");
        itsTabbedPane.removeAll();
        new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        switch(itsApp.getAppMode()) {
            case 0:
            	ImageIcon itsBeaconIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), itsBeaconIcon, itsBeaconAssayPnl);
                break;
            case 10:
            	ImageIcon itsScorpionIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"), itsScorpionIcon, itsScorpionAssayPnl);
                break;
            case 5:
                ImageIcon itsSYBRGreenIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), itsSYBRGreenIcon, itsSYBRPanel);
                break;
            case 8:
            	ImageIcon itsMethylightIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), itsMethylightIcon, itsMethyLightAssayTabbedPanel);
                break;
            case 1:
            	ImageIcon itsTaqmanIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), itsTaqmanIcon, itsTaqManAssayPnl);
                break;
            case 4:
            	ImageIcon itsFretIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            	itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), itsFretIcon, itsFRETAssayPnl);
                break;
            default:
                break;
        }
        
        ImageIcon itsBlastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), itsBlastIcon, itsBlastPanel);

        // Mode 8 swaps the SNP tab for the CpG island and sequence view tabs; every other mode,
        // including unlisted ones, gets the SNP tab.
        if(itsTopframe.getApp().getAppMode()==8){
            ImageIcon itsCpGIslandIcon = new ImageIcon(itsImageLoader.getResource("images/CpG.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"), itsCpGIslandIcon, itsCpGIslandPanel);
            itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"), itsViewOligoPanel);
        }
        else{
             ImageIcon itsSNPIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
             itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), itsSNPIcon, itsSnpPanel);
        }
    }
    
	/**
     * set the mode when the modes are switched from the Mode menu, toolbar
     * button, right-click popup menu, Options combo box. Loads the correct
     * seqManager for the current mode, highlights the correct Mode button,
     * and updates the status bar.
     *
     * @param i the requested mode; it is ignored and SYBR Green mode (5)
     *          is always used
     */
    public void switchToMode(int i)
    {
        // Always switches to SYBR Green mode, whatever mode was requested
        i = 5;
        // Set before any panel or manager is swapped, so the seq-info selection starts from this
        // value in the new mode.
        itsSelectedSeqInfoFor = 100;

        itsCopySense.putValue(Action.NAME,
                MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));

        itsCopyAntisense.putValue(Action.NAME,
                MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));

        // The wait cursor stays until the new sequence manager is loaded and the tabs are rebuilt,
        // then the default cursor returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        itsApp.switchRCond(i);            
        // Default sequence view; only MethyLight mode (8) replaces it below.
        itsSeqViewPanel = itsAllSeqViewPanel;
        
        String modeImageName = null;
        ImageIcon modeImageICON = null;
        if(i != 5 && i != 8)
        {
            
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.add(itsAllSearchStatusPanel);
            itsTempSearchPanel.repaint();
            
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.add(itsAllSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            
            itsSeqManager = itsAllSeqManager;
            itsSearchStatusPanel = itsAllSearchStatusPanel;

            itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
            
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            
            // Column positions in the shared "All" search table. The SYBR Green and MethyLight
            // tables have fewer columns, so their branches lower these indices. Code that reads
            // GUIConstants must only run after this switch.
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
            GUIConstants.BLAST_COLUMN_INDEX = 3;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
            
        }

        switch(i)
        {
            case 0 : // Beacon
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i); 
                ((BDSearchStatusModel)itsSearchStatusTbl.
                        getModel()).setMode(i);
                itsPrimerManager = itsBeaconOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(0);
                itsApp.setAppMode(0);
                PApplication.itsSeqModule.setAppMode(0);

                itsSearchStatusPanel.setAppMode(0);

                itsBeaconModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("BEACON_MODE"));

                // Sizes the box to fit the longest expected label plus 55 pixels of padding, at a
                // fixed height of 20.
                int w = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth("TaqMan       Design");
                itsDesignOptCmbBox.setPreferredSize(new Dimension(w+55,20));
                

                modeImageName = BDMenuBundle.getValue("BEACON_MODE");

                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Beacon.gif"));


                break;
            case 1 : // TaqMan
                // Only TaqMan mode adds the multiplex tab. Every other mode that touches the tab
                // pane removes it.
                itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"),itsMuxPanel);  
                updateViewOligoPanelRef(i);
                itsPrimerManager = itsTaqManOptPrimerManager;

                itsProjectManager.getProjectInfo().setMode(1);

                itsApp.setAppMode(1);

                PApplication.itsSeqModule.setAppMode(1);

                itsSearchStatusPanel.setAppMode(1);

                itsTaqManModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("TAQMAN_MODE"));

                modeImageName = BDMenuBundle.getValue("TAQMAN_MODE");

                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Taqman.gif"));
                
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
            // AlphaScreen leaves the multiplex tab and the view-oligo panel as they are. It only
            // swaps the primer manager and the mode state.
            case 3 : // AlphaScreen
                itsPrimerManager = itsAlphaOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(3);
                itsApp.setAppMode(3);

                PApplication.itsSeqModule.setAppMode(3);
                itsSearchStatusPanel.setAppMode(3);

                itsAlphaModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("ALPHASCREEN_MODE"));
                modeImageName = BDMenuBundle.getValue("ALPHASCREEN_MODE");

                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Alpha.gif"));
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
            case 4 : // FRET
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i);
                itsPrimerManager = itsFRETOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(4);
                itsApp.setAppMode(4);

                PApplication.itsSeqModule.setAppMode(4);

                itsSearchStatusPanel.setAppMode(4);

                itsFRETModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("FRET_MODE"));

                modeImageName = BDMenuBundle.getValue("FRET_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Fret.gif"));
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
        
             case 10 : // Scorpion
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i);
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                itsPrimerManager = itsScorpionOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(10);
                itsApp.setAppMode(10);

                PApplication.itsSeqModule.setAppMode(10);

                itsSearchStatusPanel.setAppMode(10);

                itsScorpionModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("SCORPION_MODE"));

                modeImageName = BDMenuBundle.getValue("SCORPION_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Scorpion.gif"));
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
            case 5: // SYBR Green
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i);
                // The manager, panel and table must be swapped before the model cast and
                // setSeqInfoTable below. Otherwise they would act on the previous mode's table.
                itsPrimerManager = itsSYBRGreenManager; 
                itsSeqManager = itsSYBRSeqManager;
                itsSearchStatusPanel = itsSYBRSearchStatusPanel;
                itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);                
                itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
                
                // Removes both other search panels before adding this one, so only one search
                // panel is shown, whichever mode was active before.
                itsTempSearchPanel.remove(itsAllSearchStatusPanel);
                itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
                itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
                itsTempSearchPanel.repaint();
                
                itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
                itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
                itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
                itsTempSeqViewPanel.repaint();
                
                // The SYBR Green table is one column short before TEMPLATE. For example, BLAST is
                // column 2 here and column 3 in the "All" table.
                GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
                GUIConstants.BLAST_COLUMN_INDEX = 2;
                GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
                GUIConstants.DEFINITION_COLUMN_INDEX = 6;
                GUIConstants.SEQNO_COLUMN_INDEX = 7;
                GUIConstants.LENGTH_COLUMN_INDEX = 8;
                GUIConstants.SOURCE_COLUMN_INDEX = 9;
                
                itsProjectManager.getProjectInfo().setMode(5);
                itsApp.setAppMode(5);

                PApplication.itsSeqModule.setAppMode(5);

                itsSearchStatusPanel.setAppMode(5);

                itsSYBRGreenRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                                                   getValue("SYBRGREEN_MODE"));

                modeImageName = BDMenuBundle.getValue("SYBRGREEN_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/PrimerPremierIcon18x18.gif"));
                
                break;
                
            case 8: // MethyLight TaqMan
                itsSeqInfoTabPane.remove(itsMuxPanel);
                // MethyLight column layout. SNPSTATUS_COLUMN_INDEX is not reassigned here, so it
                // keeps the value from the previous mode.
                GUIConstants.DEFINITION_COLUMN_INDEX = 5;
                GUIConstants.SEQNO_COLUMN_INDEX = 6;
                GUIConstants.LENGTH_COLUMN_INDEX = 7;
                GUIConstants.SOURCE_COLUMN_INDEX = 8;
                GUIConstants.BLAST_COLUMN_INDEX = 2;

                GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
                
                
                // Must run before itsSeqViewPanel is reassigned, so the MethyLight results panel
                // is placed in the split pane first.
                updateViewOligoPanelRef(i);
                itsSeqManager = itsMethyLightSeqManager;
                itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
                itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
                itsSeqViewPanel = itsMethyLightSeqViewPanel;
                
                itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
                
                itsTempSearchPanel.remove(itsAllSearchStatusPanel);
                itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
                itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
                itsTempSearchPanel.repaint();
                
                itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
                itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
                itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
                itsTempSeqViewPanel.repaint();
                
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);                
                itsPrimerManager = itsMethyLightOptPrimerManager;
                
                itsProjectManager.getProjectInfo().setMode(8);
                itsApp.setAppMode(8);

                PApplication.itsSeqModule.setAppMode(8);

                itsSearchStatusPanel.setAppMode(8);

                itsMethyLightModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                                                   getValue("METHYLIGHT_TAQMAN_MODE"));
                modeImageName = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/MethylTaqman.gif"));                
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                
                break;
        }
        
        // Both values stay null if i matches no case, and they are passed as null to the status
        // bar.
        getStatusBar().setModeImage(modeImageICON, modeImageName);
        // Header layout 5 is used by SYBR Green and MethyLight, and 6 by all other modes. The SYBR
        // Green branch does not refresh the image tooltip.
        if(itsApp.getAppMode() == 5)
        {
            ((PDefaultTableModel)itsSearchStatusTbl.getModel()).
                    setHeaderProperties(5);
            ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).
                    setHeaderProperties(5);

        }
        else if(itsApp.getAppMode() == 8)
        {
            ((PDefaultTableModel)itsSearchStatusTbl.getModel()).
            setHeaderProperties(5);
            ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).
            setHeaderProperties(5);
            ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }
        else 
        {
            ((PDefaultTableModel)itsSearchStatusTbl.getModel()).
                    setHeaderProperties(6);
            ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).
                    setHeaderProperties(6);
            ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }

        // Menu, toolbar and popup are refreshed after the app mode is set, so they reflect the new
        // mode.
        updateMenuBar();
        updateModeToolbarAndPopup(i);

        // Loads only after itsSeqManager has been swapped, so the data fills the tables of the new
        // mode.
        itsSeqManager.load();
        // A new int[1] is {0}, so the first row becomes selected.
        setSelectedRows(new int[1]);
        updateTab(i);
        setAction();
        showResultsPerSeq();

        // Index 1 of the seq-info tab pane is the tab that uses the search-quality status bar
        // text.
        if(itsSeqInfoTabPane.getSelectedIndex() == 1)
        {
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.
                                               getValue("SEARCH_QLTY_STATUSBAR"));
        }
        
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // Every mode switch returns the main tabbed pane to the Beacon tab.
        itsTabbedPane.getModel().setSelectedIndex(GUIConstants.BEACON_TAB);

        if(itsStrandAction.isEnabled() == false && 
           getSearchStatusTable().getRowCount() > 0)
        {
            // Re-enable the strand command when the search table has rows
            itsStrandAction.setEnabled(true);
        }
        if(i == 8)
        {   
            // In MethyLight, the strand command is disabled again while the first sequence tab is
            // selected. This overrides the re-enable above.
            if(itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
            {
                itsStrandAction.setEnabled(false);
            }
            itsMethyLightAssayTabbedPanel.addActionToTab();
            
        }

    }
     /**
      * Points itsViewOligoPanel at the MethyLight panel for mode 8, or at itsTempRef otherwise. It
      * then places the matching component in the top split pane and resets both dividers.
      * itsAllSeqManager is always handed the chosen panel, even in modes that use another sequence
      * manager.
      */
     public void updateViewOligoPanelRef(int mode)
    {
       
        if(mode == 8)
        {
            itsViewOligoPanel = itsViewOligoMethylightPanel;
            
        }
        else
        {
            itsViewOligoPanel = itsTempRef;
        }
        
        itsViewOligoPanel.getPreferredSize();
        // A zero minimum size lets the split pane divider move past the panel's preferred size.
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        
         if(mode == 8)
        {
            // MethyLight shows its results panel on the right instead of the view-oligo panel, and
            // gives the outer split less room (0.23 against 0.30).
            aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);
            itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.23, true)); 
        }
        else
        {
            aTopSplitPane.setRightComponent(itsViewOligoPanel);
            itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.30, true)); 
        }
        
        // The top split is always reset to half, whatever the mode.
        aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.50, false));
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);  
        
    }

	@Override
	public void setActionStatus(boolean action) {
		
		// The base class runs first so its own actions are set before the ones declared here; this
		// override only extends that list.
		super.setActionStatus(action);

		itsAddTxSeqAction.setEnabled(action);
		itsDBSnpAction.setEnabled(action);

		itsAddManualPrimerAction.setEnabled(action);
		itsManualNASBAAction.setEnabled(action);
		itsManualPrimerActionFromMenuBar.setEnabled(action);

		itsBeaconSearchAction.setEnabled(action);
		itsAddManualBeaconAction.setEnabled(action);
		itsCopyBeacon.setEnabled(action);
		itsBeaconStructAction.setEnabled(action);
		itsAltBeaconAction.setEnabled(action);
		itsBeaconSecStructAction.setEnabled(action);
		itsBeaconExportAction.setEnabled(action);
		itsBeaconExportSeqViewAction.setEnabled(action);
		itsMultiplexBeaconAction.setEnabled(action);

		itsMultiplexTaqAction.setEnabled(action);
		itsTaqManSearchAction.setEnabled(action);
		itsTaqManSearchActionFromMenuBar.setEnabled(action);
		itsLNATaqManSearchAction.setEnabled(action);
		itsManualTaqManAction.setEnabled(action);
		itsManualLNATaqManAction.setEnabled(action);
		itsManualTaqManActionFromMenuBar.setEnabled(action);
		itsMulAndHouseKeepTaqManSearchAction.setEnabled(action);
		itsCopyTaqManAction.setEnabled(action);
		itsAltTaqManAction.setEnabled(action);
		itsTaqManSecStructAction.setEnabled(action);
		itsTaqManExportAction.setEnabled(action);
		itsTaqManExportSeqViewAction.setEnabled(action);
		itsTaqManMuxExportAction.setEnabled(action);
		itsTaqManMuxExportSeqViewAction.setEnabled(action);
		
		itsTaqManModeAction.setEnabled(action);
		itsBeaconModeAction.setEnabled(action);
		itsAlphaScreenModeAction.setEnabled(action);
		itsFRETModeAction.setEnabled(action);
		itsSYBRGreenModeAction.setEnabled(action);
		// The MethyLight and Scorpion modes are radio menu items, not actions, so they are toggled
		// directly on the items.
		itsMethyLightModeRItem.setEnabled(action);
		itsScorpionModeRItem.setEnabled(action);
		
		itsSYBRGreenExportAction.setEnabled(action);
		itsSYBRGreenExportSeqViewAction.setEnabled(action);

		itsAlphaProbeSearchAction.setEnabled(action);
		itsCopyAlphaProbeAction.setEnabled(action);
		itsAltAlphaProbeAction.setEnabled(action);
		itsAlphaProbeSecStructAction.setEnabled(action);
		itsAlphaProbeExportAction.setEnabled(action);

		itsFRETSearchAction.setEnabled(action);
		itsCopyFRETAction.setEnabled(action);
		itsAltFRETAction.setEnabled(action);
		itsFRETSecStructAction.setEnabled(action);
		itsFRETExportAction.setEnabled(action);
		itsFRETExportSeqViewAction.setEnabled(action);
		itsFRETMultiplexAction.setEnabled(action);
		itsFRETEvaluateAction.setEnabled(action);

		itsTempSecStructSearchAction.setEnabled(action);
		itsTempSecStructDetailsAction.setEnabled(action);

		itsPPairBlastAction.setEnabled(action);
		itsAmpliconBlastAction.setEnabled(action);
		itsBeaconProbeBlastAction.setEnabled(action);
		itsTaqManProbeBlastAction.setEnabled(action);
		itsFRETProbeBlastAction.setEnabled(action);

		itsViewSeqPaneAction.setEnabled(action);
		itsViewHomologyAction.setEnabled(action);
		itsViewTemplateAction.setEnabled(action);
		itsReportAction.setEnabled(action);
		itsOverLookSnpAction.setEnabled(action);

		itsExportAction.setEnabled(action);
		itsCrossHomologyAction.setEnabled(action);
		// Every field named in this method is dereferenced without a check, so all of them must be
		// assigned before the first call or it throws NullPointerException.
		itsBaseGroupAction.setEnabled(action);
		itsStrandAction.setEnabled(action);
		// The open-report action is always disabled here, whatever the value of action, unlike
		// every other entry in this method.
		itsOpenRptAction.setEnabled(false);
		itsReactionConditionAction.setEnabled(action);
		itsApplicationPrefAction.setEnabled(action);
		itsSaveAsPrjAction.setEnabled(action);
			
	}

	protected void initProjectMng() {
		itsProjectManager = new ProjectManager(this, PApplication
				.getAppPreferences().getProjectPath(), false);
	}

	protected Vector getSearchStatusColNames() {
		Vector colNames = new Vector();
		// The search status table has six columns and the SYBR version below has five; the blank
		// headers only fix the column count.
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getSYBRSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getMethyLightResTableColNames() {
		Vector colNames = new Vector();
		colNames.add(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"));
		colNames.add("");
		// Unlike the search status tables, this table has no "#" column; its first header is the
		// sequence type.
		colNames.add("");
		return colNames;
	}
	
	protected Vector getMethyLightSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getSeqViewColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add(MenuBundle.getValue("DEFINITION_LBL"));
		colNames.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
		return colNames;
	}

	protected Vector getMuxStatusColNames() {
		Vector colNames = new Vector();
		colNames.add(MenuBundle.getValue("SETNAME_LBL"));
		colNames.add("");
		colNames.add(MenuBundle.getValue("RATING_LBL"));
		return colNames;
	}

	public Vector getMuxSubStatusColNames() {
		Vector colNames = new Vector();
		colNames.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected void setResultViewLayout() {

		// This icon is built and then dropped; the SYBR Green branch below loads the same image
		// again for its own tab.
		new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		// app modes: 0 beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8 MethyLight
		switch (itsApp.getAppMode()) { 
		// Only one assay tab is added per mode, so it always sits at index 0 and Blast and SNP
		// follow at 1 and 2, matching the tab indexes set in intializeGUIConst.
		case 0:
			ImageIcon beaconIcon = new ImageIcon(itsImageLoader
					.getResource("images/Beacon.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"),
					beaconIcon, itsBeaconAssayPnl);
			break;
		case 1:
			ImageIcon taqmanIcon = new ImageIcon(itsImageLoader
					.getResource("images/Taqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"),
					taqmanIcon, itsTaqManAssayPnl);
			break;
		case 4:
			ImageIcon frettaqmanIcon = new ImageIcon(itsImageLoader
					.getResource("images/Fret.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"),
					frettaqmanIcon, itsFRETAssayPnl);
			break;
		case 5:
			ImageIcon sybrgreenIcon = new ImageIcon(itsImageLoader
					.getResource("images/Primer.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"),
					sybrgreenIcon, itsSYBRPanel);
			break;
		case 8:
			ImageIcon methylightTaqmanIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"),
					methylightTaqmanIcon, itsMethyLightAssayTabbedPanel);
			// Any mode not listed here, such as 3 or 10, adds no assay tab, so Blast moves to
			// index 0 and the fixed indexes in intializeGUIConst no longer match.
			break;
		}

		ImageIcon blastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), blastIcon,
				this.itsBlastPanel);

		ImageIcon snpIcon = new ImageIcon(itsImageLoader
				.getResource("images/Snp.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon,
				this.itsSnpPanel);
	}

	private void initDatabaseConst() {
		BeaconPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
		TaqManPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
		FRETPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
		SYBRGreenPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
	}

	protected void intializeGUIConst() {

		// Every assay tab constant is 0 because only the active mode's tab is added; giving one of
		// them another index would point at the Blast or SNP tab instead.
		GUIConstants.PRIMER_TAB = 0;
		GUIConstants.TAQMAN_TAB = 0;
		GUIConstants.BEACON_TAB = 0;
		GUIConstants.SYBRGREEN_TAB = 0;
		GUIConstants.ALPHA_PROBE_TAB = 0;
		// Blast at 1 and SNP at 2 depend on the addTab order in setResultViewLayout; change one
		// and the other must change with it.
		GUIConstants.BLAST_TAB = 1;
		GUIConstants.SNP_TAB = 2;
		GUIConstants.FRET_TAB = 0;
		GUIConstants.METHYLIGHT_TAQMAN_TAB = 0;
		// The CpG island tab shares index 2 with SNP, so only one of the two can be present at a
		// time.
		GUIConstants.CPGISLAND_TAB = 2;
		GUIConstants.SCORPION_TAB = 0;

		GUIConstants.ACCNNO_COLUMN_INDEX = 0;
		GUIConstants.PRIMER_COLUMN_INDEX = 1;
		// Beacon, TaqMan, FRET, Scorpion and alpha probe share column 2 because only one probe
		// type is shown in each mode.
		GUIConstants.BEACON_COLUMN_INDEX = 2;
		GUIConstants.TAQMAN_COLUMN_INDEX = 2;
		GUIConstants.FRET_COLUMN_INDEX = 2;
		GUIConstants.SCORPION_COLUMN_INDEX = 2;
		GUIConstants.ALPHA_PROBE_COL_INDEX = 2;
		GUIConstants.BLAST_COLUMN_INDEX = 3;
		GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
		GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		GUIConstants.DEFINITION_COLUMN_INDEX = 6;
		// Length is at 8 and sequence number at 7, so these two are not in the order they are
		// declared.
		GUIConstants.LENGTH_COLUMN_INDEX = 8;
		GUIConstants.SEQNO_COLUMN_INDEX = 7;
		GUIConstants.SOURCE_COLUMN_INDEX = 9;
		GUIConstants.ANALYSISTYPE_COLUMN_INDEX = 10;
		// -1 stands for a range column that this layout does not have, so any code that reads it
		// must check for a negative index.
		GUIConstants.RANGE_COLUMN_INDEX = -1;
		GUIConstants.CPGISLAND_COLUMN_INDEX = 1;
		GUIConstants.METHYLPRIMER_COLUMN_INDEX = 2;
		GUIConstants.METHYLTAQMAN_COLUMN_INDEX = 2;
		GUIConstants.BLAST_STRAND_COLUMN_INDEX = 3;
		GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX = 4;
	}

	private void updateModeToolbarAndPopup(int mode) {

		// app modes: 1 TaqMan, 3 AlphaScreen, 4 FRET, 5 SYBR Green, 8 MethyLight, 10 Scorpion
		switch (mode) {
		case 1:
			createTaqmanToolbar();
			createTaqManSeqPopup();
			// Only TaqMan mode also rebuilds the multiplex set and oligo panel popups.
			createMuxSetPopup();
			createMuxOligoPanelPopup();
			break;

		case 3:
			createAlphaToolbar();
			createAlphaSeqPopup();
			break;
		case 4:
			createFRETToolbar();
			createFRETSeqPopup();
			break;
			
		case 5:
			createSYBRGreenToolbar();
			createSYBRGreenSeqPopUp();
			break;
		case 8:
			createMethyLightToolbar();
			createMethyLightSeqPopup();
			break;
		case 10:
			createScorpionToolbar();
			createScorpionSeqPopup();
			break;
			
			
		default:
			createBeaconToolbar();
			createBeaconSeqPopup();
			break;
		}
		// updateUI makes the toolbar redraw after its buttons have been removed and added again.
		itsToolBar.updateUI();
	}

	private void createSYBRGreenToolbar() {
		// The toolbar is cleared and then refilled with the shared buttons before the mode buttons
		// are added, so calling this again does not duplicate buttons.
		itsToolBar.removeAll();
		createToolBar();
		setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
				itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
		// The SYBR toolbar uses makeSeparator, while the Beacon and TaqMan toolbars use
		// addSeparator.
		itsToolBar.add(makeSeparator());
	
		JButton primerBtn = itsToolBar.add(itsPrimerSearchAction);
		primerBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif")));
		setToolbarBtnProp(primerBtn, itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PRIMER_SEARCH"));
	
		JButton addPrimerBtn = itsToolBar.add(itsAddManualPrimerAction);
		addPrimerBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif")));
		setToolbarBtnProp(addPrimerBtn, itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_ADD_PRIMER"));
		
		JButton manualSybrgreenSearchBtn = itsToolBar.add(itsManualPrimerSearchAction);
		manualSybrgreenSearchBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Manual_Primer.gif")));
		setToolbarBtnProp(manualSybrgreenSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MANUAL_PRIMER_SEARCH"));
		
		// The shared trailing buttons and the design combo go last, so the mode buttons always
		// come right after the multiplex group.
		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();
	}
	
	private void createSYBRGreenSeqPopUp() {
		JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		// The popup is shared between modes, so it is cleared before the common items are added
		// back.
		popupenu.removeAll();
		createSeqPopupMenu();
		
		popupenu.addSeparator();
		
		PMenuItem itsPrimerMenuItem = new PMenuItem(itsPrimerSearchAction);
		itsPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
		// The modifier numbers are InputEvent masks: 2 is Ctrl, 3 is Ctrl+Shift and 10 is Ctrl+Alt
		// (2 + 8). So Ctrl+M opens primer search and Ctrl+Shift+M opens multiplexing.
		itsPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				2));
		popupenu.add(itsPrimerMenuItem);

		PMenuItem itsAddPrimerItem = new PMenuItem(itsAddManualPrimerAction);
		itsAddPrimerItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
		itsAddPrimerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
				10));
		popupenu.add(itsAddPrimerItem);
		
		PMenuItem itsManualPrimerMenuItem = new PMenuItem(itsManualPrimerSearchAction);
		setMenuItemProps(itsManualPrimerMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_W, 2));
		popupenu.add(itsManualPrimerMenuItem);

		PMenuItem itsMuxingAction = new PMenuItem(this.itsMultiplexingAction);
		itsMuxingAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));
		popupenu.add(itsMuxingAction);

		createOtherPopupMenuItems();
		popupenu.addSeparator();

		// This local variable hides the field of the same name; the item is built from the SYBR
		// Green export action, not the general export action.
		PMenuItem itsExportAction = new PMenuItem(this.itsSYBRGreenExportAction);
		itsExportAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, 10));
		// The label is replaced after construction, so the popup text differs from the action's
		// own name.
		itsExportAction.setText(BDMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
		popupenu.add(itsExportAction);
		
		PMenuItem itsSeqViewExportAction = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
		setMenuItemProps(itsSeqViewExportAction, KeyEvent.VK_X,KeyStroke.getKeyStroke(KeyEvent.VK_S, 3));
		popupenu.add(itsSeqViewExportAction);
		
		// The print preferences action is never disabled in setActionStatus, so this item stays
		// enabled even when the others are disabled.
		popupenu.add(new PMenuItem(itsSYBRGreenPrintPreferencesAction));
	}
	
	private void createBeaconToolbar() {
	    itsToolBar.removeAll();
	    createToolBar();
	    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
	        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	    setToolbarBtnProp(itsToolBar.add(itsMultiplexBeaconAction),
	        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
	    itsToolBar.addSeparator();
	    
	    JButton primerBtn = itsToolBar.add(itsPrimerSearchAction);
	    primerBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
	    setToolbarBtnProp(primerBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));

	    JButton addPrimerBtn = itsToolBar.add(itsAddManualPrimerAction);
	    addPrimerBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
	    setToolbarBtnProp(addPrimerBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));
	    
	    setToolbarBtnProp(itsToolBar.add(itsBeaconSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
	    setToolbarBtnProp(itsToolBar.add(itsAddManualBeaconAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));

	    addOtherActionToToolbar(); 
	    addDesignCmbAndHelpToToolbar();
	}

	private void createTaqmanToolbar() {
		itsToolBar.removeAll();
		createToolBar();
		setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
				itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
		setToolbarBtnProp(itsToolBar.add(itsMultiplexTaqAction),
				itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));
		itsToolBar.addSeparator();

		setToolbarBtnProp(itsToolBar.add(itsTaqManSearchAction),
				itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_TAQMAN_SEARCH"));
		setToolbarBtnProp(itsToolBar.add(itsManualTaqManAction),
				itsStatusBarListener, BDMSGBundle
						.getValue("TOOLTIP_ADD_TAQMAN"));
		// The mux TaqMan search action is not listed in setActionStatus, so this button does not
		// follow the enable or disable state of the other TaqMan buttons.
		setToolbarBtnProp(itsToolBar.add(itsMuxTaqManSearchAction),
				itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));

		addOtherActionToToolbar(); 
		addDesignCmbAndHelpToToolbar();
	}

  private void createMethyLightToolbar() {

    // The toolbar is cleared and then rebuilt, so calling this again replaces the buttons instead
    // of adding a second set.
    itsToolBar.removeAll();
    createToolBar();

    /*
     * TOOLBAR is initialized
     */
    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
                      itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    setToolbarBtnProp(itsToolBar.add(itsMethyLightMultiplexAction),
                      itsStatusBarListener, MSGBundle.getValue(
        "TOOLTIP_MULTIPLEX_METHYLIGHT"));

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

    setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
                      MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
                      BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));

    addDesignCmbAndHelpToToolbar();
  }

  /*
   * For SCORPION application
   */
  private void createScorpionToolbar() {

    // As in the MethyLight layout, the bar is emptied first so a mode switch does not pile up
    // buttons.
    itsToolBar.removeAll();
    createToolBar();

    /*
     * TOOLBAR is initialized
     */
    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
                      itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    setToolbarBtnProp(itsToolBar.add(itsScorpionMultiplexAction),
                      itsStatusBarListener, MSGBundle.getValue(
        "TOOLTIP_MULTIPLEX_SCORPION"));

    itsToolBar.addSeparator();

    setToolbarBtnProp(itsToolBar.add(itsScorpionSearchAction), itsStatusBarListener,
                      MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsManualScorpionAction), itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));

    addOtherActionToToolbar();

    addDesignCmbAndHelpToToolbar();
  }

  private void createFRETToolbar() {

    // The bar is emptied first so this call replaces any earlier layout.
    itsToolBar.removeAll();
    createToolBar();

    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
                      itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    /*
     * multiplexing option for fret
     */
    setToolbarBtnProp(itsToolBar.add(itsFRETMultiplexAction),
                      itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));

    itsToolBar.addSeparator();

    setToolbarBtnProp(itsToolBar.add(itsFRETSearchAction), itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsFRETEvaluateAction), itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

    addOtherActionToToolbar();

    addDesignCmbAndHelpToToolbar();
  }

  private void createAlphaToolbar() {

    // The bar is emptied first; the AlphaScreen layout has only the probe search before the shared
    // BLAST, template and SNP group.
    itsToolBar.removeAll();
    createToolBar();

    setToolbarBtnProp(itsToolBar.add(itsAlphaProbeSearchAction),
                      itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));

    addOtherActionToToolbar();

    addDesignCmbAndHelpToToolbar();
  }

  /**
   * This is the shared tail for the Scorpion, FRET and AlphaScreen layouts. The MethyLight layout
   * adds its own BLAST and template buttons and does not call this method.
   */
  private void addOtherActionToToolbar() {
    itsToolBar.add(makeSeparator());

    // Mode 8 is also the mode whose print, report and export buttons are the MethyLight ones, so
    // here the BLAST button runs the converted-strand search instead of the advanced one, under
    // the same tooltip.
    if (itsTopframe.getApp().getAppMode() != 8) {
      setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener,
                                      MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
    }
    else {
      setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
                                      MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
    }

    setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
                      BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
    // The SNP group, with its leading separator, is left out in mode 8, so the MethyLight layout
    // never shows the add, delete or overlook SNP buttons.
    if (itsTopframe.getApp().getAppMode() != 8) {
      itsToolBar.add(makeSeparator());
      addSNPActionToToolbar();
    }
  }

  /*
   *  Adds the SNP buttons to the toolbar.
   */
  private void addSNPActionToToolbar() {

    setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener,
                      MSGBundle.getValue("ADDSNP_DLG_TITLE"));
    setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener,
                      MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

    // The overlook button belongs to the feature manager and is added here as is. Each call
    // attaches one more mouse listener, so rebuilding the toolbar adds listeners to the same
    // button.
    PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
    itsToolBar.add(overLookSnpBtn);
    // The maximum and preferred sizes are both fixed at 24x24, so the toggle matches the other
    // toolbar buttons instead of growing to its content.
    overLookSnpBtn.setMaximumSize(new Dimension(24, 24));
    overLookSnpBtn.setPreferredSize(new Dimension(24, 24));
    overLookSnpBtn.setFocusPainted(false);
    overLookSnpBtn.addMouseListener(new ToggleBtnMouseListener());
    overLookSnpBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));
  }

  private void addSeqViewActionToToolbar() {

    // The toggle button and its two radio menu items share one action, so any of them fires the
    // same base-group handler and changes the same grouping.
    itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
    itsStrandTglBtn.setAction(itsStrandAction);

    // base group radio buttons
    its10GrpRBtn.setAction(itsBaseGroupAction);
    its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
    // The text is set after setAction, so it replaces the name the action gave the item; setting
    // it first would let the action label win.
    its10GrpRBtn.setText("10");
    its3GrpRBtn.setAction(itsBaseGroupAction);
    its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
    its3GrpRBtn.setText("3");

    // strand radio buttons
    itsSingleStrndRBtn.setAction(itsStrandAction);
    itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
    // As with the base-group items, this label is set after setAction so it is the one shown.
    itsSingleStrndRBtn.setText("Single Strand");
    itsDblStrndRBtn.setAction(itsStrandAction);
    itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
    itsDblStrndRBtn.setText("Double Strand");

    itsToolBar.add(itsBaseGroupTlgBtn);
    itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Three-Ten.gif")));
    itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
    itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
    itsBaseGroupTlgBtn.setFocusPainted(false);
    // The border is painted only while the toggle is selected, so its pressed state shows through
    // the border.
    if (itsBaseGroupTlgBtn.isSelected()) {
      itsBaseGroupTlgBtn.setBorderPainted(true);
    }
    else {
      itsBaseGroupTlgBtn.setBorderPainted(false);
    }
    itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());

    itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue(
        "TOOLTIP_BASES_PER_BLOCK"));

    itsToolBar.add(itsStrandTglBtn);
    itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Double.gif")));
    itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
    itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
    itsStrandTglBtn.setFocusPainted(false);
    // The border is drawn only when the toggle is selected, the same rule as the base-group
    // toggle.
    if (itsStrandTglBtn.isSelected()) {
      itsStrandTglBtn.setBorderPainted(true);
    }
    else {
      itsStrandTglBtn.setBorderPainted(false);
    }
    itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());

    itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
  }

  private void addPrintActionToToolbar() {
    // These two buttons are created but never added; each case adds the buttons that come from
    // itsToolBar.add.
    JButton printBtn = new JButton();
    JButton printPreviewBtn = new JButton();

    // Only modes 0, 1, 4, 5, 8 and 10 get print buttons; any other mode adds nothing here and
    // falls through to the default.
    switch (itsApp.getAppMode()) {
      case 0:
        setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction),
                          itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
        setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

      case 1:
        setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction),
                          itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
        setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

      case 4:
        setToolbarBtnProp(itsToolBar.add(itsFretPrintAction), itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_PRINT"));
        setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction),
                          itsStatusBarListener, MSGBundle.getValue(
            "TOOLTIP_PRINT_PREVIEW"));
        break;

      case 5:
          setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
          setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));

          break;

      case 8:
          setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
          setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreviewAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

      case 10:
          setToolbarBtnProp(itsToolBar.add(itsScorpionPrintAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
          setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreviewAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

        default:
          break;
    }
  }

  private void addGenReportActionToToolbar() {
    JButton generateReportBtn = new JButton();
    // Report buttons follow the same mode list as printing; other modes get no report button.
    switch (itsApp.getAppMode()) {
      case 0:
        setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreferencesAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 1:

        // Generate Report in TaqMan mode depends on the selected tab: index 2 uses the
        // multiplex-set report action and every other index uses the plain TaqMan one, so the
        // choice is fixed when the toolbar is built.
        if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
          generateReportBtn = itsToolBar.add(itsTaqManPrintPreferencesAction);
        }
        else {
          generateReportBtn = itsToolBar.add(itsMUXSetPrintPreferenceAction);
        }

        // Both TaqMan report actions get the same action command, so a listener that checks it
        // sees one command whichever action the tab chose.
        generateReportBtn.setActionCommand("TAQMANGENERATEREPORT");

        setToolbarBtnProp(generateReportBtn, itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 4:
        setToolbarBtnProp(itsToolBar.add(itsFretPrintPreferencesAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 5:
        setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreferencesAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 8:
        setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreferencesAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 10:
        setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreferencesAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

        default:
          break;
    }
  }

  private void addExportActionToToolbar() {
    JButton exportBtn = new JButton();
    // Mode 3 gets an export button here but no print or report button in the methods above.
    switch (itsApp.getAppMode()) {
      case 0:
        setToolbarBtnProp(itsToolBar.add(itsBeaconExportAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
        break;

      case 1:

        // This is the same tab test as the TaqMan report button: index 2 exports the multiplex
        // set, any other index exports the single design.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
          exportBtn = itsToolBar.add(itsTaqManMuxExportAction);
          // Both branches set the command "Export", so it does not tell a handler which of the two
          // export actions was added.
          exportBtn.setActionCommand("Export");
          setToolbarBtnProp(exportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
        }
        else {
          exportBtn = itsToolBar.add(itsTaqManExportAction);
          exportBtn.setActionCommand("Export");
          setToolbarBtnProp(exportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
        }

        break;

      case 4:

        setToolbarBtnProp(itsToolBar.add(itsFRETExportAction), itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
        break;

      case 3:
        setToolbarBtnProp(itsToolBar.add(itsAlphaProbeExportAction), itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));

        break;

      case 5:
        setToolbarBtnProp(itsToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
        break;

      case 8:
        setToolbarBtnProp(itsToolBar.add(itsMethyLightExportAction),
                          itsStatusBarListener,
                          BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));

        break;

      case 10:
        setToolbarBtnProp(itsToolBar.add(itsScorpionExportAction),
                          itsStatusBarListener,
                          BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));

        break;

        default:
          break;
    }
  }

  private void addDesignCmbAndHelpToToolbar() {

    itsToolBar.add(makeSeparator());

    setToolbarBtnProp(itsToolBar.add(itsHelpAction), itsStatusBarListener,
                                    MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
  }

  private void createTaqManSeqPopup() {
    // The popup belongs to the sequence view panel; clearing it before the shared items are
    // rebuilt keeps repeated calls from adding a second set of entries.
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
    popupenu.removeAll();

    createSeqPopupMenu();

    popupenu.addSeparator();
    // Primers, probes/beacons and taqman beacons
    popupenu.add(addTaqManSearchSubMenu());
    popupenu.add(addManualTaqManSearchSubMenu());
    popupenu.add(addMuxTaqManSubMenu());

    popupenu.addSeparator();

    // Multiplexing
    PMenuItem muxMi = new PMenuItem(itsMultiplexingAction);
    // Ctrl+Shift+M for multiplexing is set directly instead of through setMenuItemProps, so this
    // item gets no mnemonic.
    muxMi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    popupenu.add(muxMi);
    PMenuItem taqMuxMi = new PMenuItem(itsMultiplexTaqAction);
    setMenuItemProps(taqMuxMi, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.
          VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(taqMuxMi);

    createOtherPopupMenuItems();

    popupenu.addSeparator();

    PMenuItem exportMi = new PMenuItem();
    exportMi.setAction(itsTaqManExportAction);
    setMenuItemProps(exportMi, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.
         VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    // The label is set after setAction so the popup shows the sequence-view wording instead of the
    // action's own name.
    exportMi.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));

    popupenu.add(exportMi);

    // Add pre-export and scaling View menu to the pop-up menu
    PMenuItem taqManViewScalExportMi =
        createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
    // The mnemonic is X but the accelerator is Ctrl+Shift+S; the two keys are set separately.
    setMenuItemProps(taqManViewScalExportMi, KeyEvent.VK_X,
                     KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                            InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    popupenu.add(taqManViewScalExportMi);

    PMenuItem genRepMi = new PMenuItem(itsTaqManPrintPreferencesAction);
    setMenuItemProps(genRepMi, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.
        VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(genRepMi);
  }

  private void createMethyLightSeqPopup() {

    // The shared popup is cleared first, the same as in the TaqMan popup, so the MethyLight items
    // replace the earlier ones.
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
    popupenu.removeAll();

    createSeqPopupMenu();

    popupenu.addSeparator();

    // CpG Islands
    PMenuItem tmp = new PMenuItem(itsCpGIslandSearchAction);
    setMenuItemProps(tmp, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,
         InputEvent.CTRL_MASK));
    popupenu.add(tmp);

    // MethyLight Primers and probes
    tmp = new PMenuItem(itsMethyLightSearchAction);
    // The mnemonic is S while the accelerator is Ctrl+R. The manual item below uses the same
    // mnemonic and adds Alt to the accelerator.
    setMenuItemProps(tmp, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R,
         InputEvent.CTRL_MASK));
    popupenu.add(tmp);

    // MethyLight Manual Primers and probes
    tmp = new PMenuItem(itsManualMethyLightAction);
    setMenuItemProps(tmp, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R,
         InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(tmp);

    popupenu.addSeparator();

    // Multiplexing
    PMenuItem muxMi = new PMenuItem(itsMultiplexingAction);
    muxMi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.
                                                CTRL_MASK | InputEvent.SHIFT_MASK));
    popupenu.add(muxMi);
    PMenuItem methyMuxMi = new PMenuItem(itsMethyLightMultiplexAction);
    // Ctrl+Alt+U is the same accelerator the TaqMan popup gives its own multiplex action; only one
    // of the two popups is built at a time.
    setMenuItemProps(methyMuxMi, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.
          VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(methyMuxMi);

    createOtherPopupMenuItems();

    popupenu.addSeparator();
    // Export
    tmp = new PMenuItem();
    tmp.setAction(itsMethyLightExportAction);
    setMenuItemProps(tmp, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
         InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    // The export label is set after setAction so it overrides the action's name in this popup.
    tmp.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
    popupenu.add(tmp);

    PMenuItem genRepMi = new PMenuItem(itsMethyLightPrintPreferencesAction);
    setMenuItemProps(genRepMi, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.
        VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(genRepMi);

  }
    
    /**
     * Rebuilds the shared sequence popup for Scorpion: base items, then search and manual entry,
     * multiplexing, shared extras, and finally export and print items. removeAll comes first so
     * that repeated calls do not pile up items.
     */
    private void createScorpionSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        // The base items are added into logPop by the helper. It must run after removeAll and
        // before the separator.
        createSeqPopupMenu();
        logPop.addSeparator();
        
        PMenuItem scorSrch = new PMenuItem(itsScorpionSearchAction);
        setMenuItemProps(scorSrch, KeyEvent.VK_P, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_P, 
                                                KeyEvent.CTRL_MASK));	
        logPop.add(scorSrch);



        PMenuItem manual = new PMenuItem(itsManualScorpionAction);
        setMenuItemProps(manual, KeyEvent.VK_S, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));		
        logPop.add(manual);
        

        logPop.addSeparator();
        
        // Uses only setAccelerator with no mnemonic, the same as in the FRET and Beacon popups, so
        // Ctrl+Shift+M means multiplexing in every mode.
        PMenuItem mutliPlex = new PMenuItem(itsMultiplexingAction);
        mutliPlex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(mutliPlex);


        PMenuItem scorMultiPlex = new PMenuItem(itsScorpionMultiplexAction);
        setMenuItemProps(scorMultiPlex, KeyEvent.VK_U, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_U, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(scorMultiPlex);


        createOtherPopupMenuItems();
        
        logPop.addSeparator();
        
        
        
        PMenuItem scorExport = new PMenuItem();
        scorExport.setAction(itsScorpionExportAction);
        setMenuItemProps(scorExport, KeyEvent.VK_E, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        
        // The text is set after the action. Setting an action resets the label, so swapping these
        // two lines would lose the popup-specific label.
        scorExport.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
        logPop.add(scorExport);
        
        
        
        PMenuItem scorSeqViewExport = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
                        
        // Ctrl+Shift+S exports the sequence view in the Scorpion, FRET, Beacon and mux-set popups
        // alike.
        setMenuItemProps(scorSeqViewExport, KeyEvent.VK_X, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(scorSeqViewExport);
        

        
        PMenuItem scorPrntPref = new PMenuItem(itsScorpionPrintPreferencesAction);
        setMenuItemProps(scorPrntPref, KeyEvent.VK_G, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));	
        logPop.add(scorPrntPref);

    }//*** END: createScorpionSeqPopup

    /**
     * Rebuilds the mux-set panel popup from scratch: delete, TaqMan and BLAST submenus, then
     * export and print items.
     */
    private void createMuxSetPopup() {	

        JPopupMenu logPop = itsMuxPanel.getPopupenu();

        logPop.removeAll();

        logPop.add(addDeleteMenu());

        logPop.add(addMuxTaqManSubMenu());
        logPop.add(addBlastSearchSubMenu());
        logPop.addSeparator();

        logPop.add(createTaqManExpSubMenu());

        PMenuItem taqManExportSeqView = new PMenuItem(itsTaqManMuxExportSeqViewAction);
        setMenuItemProps(taqManExportSeqView, KeyEvent.VK_X,
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(taqManExportSeqView);


        PMenuItem muxPrntPref = new PMenuItem();
        muxPrntPref.setAction(itsMUXSetPrintPreferenceAction);
        setMenuItemProps(muxPrntPref, KeyEvent.VK_G,
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));	
        logPop.add(muxPrntPref);

    }

    /**
     * Copy actions for the mux oligo panel. Probe, sense and antisense copy get Ctrl+Shift
     * shortcuts, while copy-all and the structure views get none.
     */
    private void createMuxOligoPanelPopup() {	

        JPopupMenu logPop = itsMuxOligoPanel.getPopupenu();

        logPop.removeAll();

        PMenuItem probCopy = new PMenuItem();
        probCopy.setAction(itsTaqManMuxProbeCopyAction);
        probCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(probCopy);

        PMenuItem sensCopy = new PMenuItem();
        sensCopy.setAction(itsTaqManMuxSenPrimerCopyAction);
        sensCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(sensCopy);

        PMenuItem antiCopy = new PMenuItem();
        antiCopy.setAction(itsTaqManMuxAntiPrimerCopyAction);
        antiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(antiCopy);

        PMenuItem copyAllChecked = new PMenuItem();
        copyAllChecked.setAction(itsTaqManMuxCopyAllAction);

        logPop.add(copyAllChecked);

        PMenuItem primer = new PMenuItem();
        primer.setAction(itsTaqManMuxPrimerAllStructAction);

        logPop.add(primer);

        PMenuItem probe = new PMenuItem();
        probe.setAction(itsTaqManMuxProbeAllStructAction);
        logPop.add(probe);
    }

    /**
     * The alpha popup holds only the base sequence items, with nothing specific to a method.
     */
    private void createAlphaSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        createSeqPopupMenu();
    }//*** END: createAlphaSeqPopup
    
    
     private void createFRETSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        createSeqPopupMenu();
        logPop.addSeparator();
        
        
        PMenuItem fretSrch = new PMenuItem(itsFRETSearchAction);
        fretSrch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK));
        logPop.add(fretSrch);
        
        
        PMenuItem fretEval = new PMenuItem(itsFRETEvaluateAction);
        fretEval.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(fretEval);
        
        
        logPop.addSeparator();
        PMenuItem mutlipleAction = new PMenuItem(itsMultiplexingAction);
        mutlipleAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(mutlipleAction);
        
        PMenuItem mutlipleFretAction = new PMenuItem(itsFRETMultiplexAction);
        mutlipleFretAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(mutlipleFretAction);
        
       
        createOtherPopupMenuItems();
        logPop.addSeparator();
        
        PMenuItem fretExport = new PMenuItem(itsFRETExportAction);
        fretExport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        // Like the Scorpion export, the label is replaced after the action sets it.
        fretExport.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
        logPop.add(fretExport);
        
        PMenuItem fretSeqViewExport = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
                        
        setMenuItemProps(fretSeqViewExport, KeyEvent.VK_X, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(fretSeqViewExport);
        
        
        // No accelerator is set here, unlike the Scorpion print item, which uses Ctrl+Alt+G.
        PMenuItem fretPrintPref = new PMenuItem(itsFretPrintPreferencesAction);
        logPop.add(fretPrintPref);
        

    }//*** END: createFRETSeqPopup
     
      private void createBeaconSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        
        createSeqPopupMenu();
        logPop.addSeparator();
        
        // Beacon mode adds the primer search submenus before the beacon items.
        logPop.add(addPrimerSearchSubMenu());
        logPop.add(addManualPrimerSearchSubMenu());
        
        PMenuItem primerSrch = new PMenuItem(itsMultiplexingAction);
        primerSrch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(primerSrch);
        
        logPop.addSeparator();
        
        
        PMenuItem mtSrch = new PMenuItem(itsBeaconSearchAction);
        mtSrch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK));
        logPop.add(mtSrch);
        
        PMenuItem addManual = new PMenuItem(itsAddManualBeaconAction);
        addManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(addManual);
        
         
        PMenuItem muxMutliPlex = new PMenuItem(itsMultiplexBeaconAction);
        muxMutliPlex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(muxMutliPlex);
        
        createOtherPopupMenuItems();
        logPop.addSeparator();
        
        PMenuItem mtExport = new PMenuItem(itsBeaconExportAction);
        mtExport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        // The label is set after the action, so it overrides the action's name.
        mtExport.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
        logPop.add(mtExport);
        
        //****************** SEQ VIEW EXPORT ************************************
        PMenuItem beaconSeqViewExport = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
                        
        setMenuItemProps(beaconSeqViewExport, KeyEvent.VK_X, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(beaconSeqViewExport);
        
        
        PMenuItem beaconPrintPref = new PMenuItem(itsBeaconPrintPreferencesAction);
        logPop.add(beaconPrintPref);
        
        
    }//*** END: createBeaconSeqPopup
    
    
    public void updateFileMenu() {
	    
	// Keeps the first five File menu entries, then rebuilds the rest. getMenuComponent throws if
	// the menu holds fewer than five components, so this must run only after the base menu is
	// built. Anything past index 4, such as old export, print or history items, is dropped and
	// added again below.
	Component mnuComp[] = new Component[5];
	
	
	mnuComp[0] = itsFileMenu.getMenuComponent(0);
	mnuComp[1] = itsFileMenu.getMenuComponent(1);
	mnuComp[2] = itsFileMenu.getMenuComponent(2);
	mnuComp[3] = itsFileMenu.getMenuComponent(3);
	mnuComp[4] = itsFileMenu.getMenuComponent(4);
		
	itsFileMenu.removeAll();	
	
	itsFileMenu.add(mnuComp[0]);
	itsFileMenu.add(mnuComp[1]);
	itsFileMenu.add(mnuComp[2]);
	itsFileMenu.add(mnuComp[3]);
	itsFileMenu.add(mnuComp[4]);
	
	// Export, print and history items go after the five kept entries. Changing this order moves
	// them in the File menu.
	addExportMenuitemsToMenu(itsFileMenu);	

	addPrintMenuitemsToMenu(itsFileMenu);
	
	updateHistoryMenuItems();
    }
    
    public void intializeInternetSettings(){

	String sep = System.getProperty("file.separator");
	String p = BDFileBundle.getValue("INTERNET_SET_HELP_INDEX");
	// Built from the working directory, so the path depends on where the program was started. For
	// example, user.dir "/opt/app" with data folder "data" and file "inet.xml" gives
	// "/opt/app/data/inet.xml".
	String h = System.getProperty("user.dir") + sep+
	    FileBundle.getValue("DATA_FILES_FOLDER") + sep +
	    FileBundle.getValue("INTERNET_SETT_FILE");
	itsISettingManager = InternetSettingMng.getISettingMgr();
	// Both the proxy and user-name dialogs open the same help page: the bundle value with ".htm"
	// added.
	itsISettingManager.setProxyDlgHelpIndex(p + ".htm");
	itsISettingManager.setUserNameDlgHelpIndex(p + ".htm");
	
    }

    @Override
    public PFileChooser createFileChooser(int type, String apDir) {

        // apDir is used as given for the starting folder. It is not checked for existence here.
        File lastDir = new File(apDir);
        PFileChooser fc = new PFileChooser(lastDir);

        // The case numbers are chooser types passed in by callers. Any other type gets a plain
        // chooser on apDir with only the shared home-button settings below.
        switch (type) {
            case 1001:					
                // Type 1001 swaps the chooser made above for a new empty subclass on the same
                // folder. Settings on the first instance are lost, so every setting for this type
                // must come after this line.
                fc =  new PFileChooser(lastDir) {
                };
		// Removes whatever filter is current, normally the accept-all filter. The project filter
		// is then the only choice, so only project files can be picked.
		fc.removeChoosableFileFilter(fc.getFileFilter());
		fc.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME,
						       PApplication.APP_EXTN));
		fc.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
		fc.setApproveButtonMnemonic(KeyEvent.VK_R);

		fc.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
                break;

	    case 1002:					
		fc.removeChoosableFileFilter(fc.getFileFilter());
		fc.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME,
						       PApplication.APP_EXTN));
		fc.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
                break;

            case 1003:
		fc.setMultiSelectionEnabled(true);
		fc.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
		String html[] = {"htm", "html"};
		PCustomFileFilter htmlFilt = 
		    new PCustomFileFilter(html,MenuBundle.getValue("HTML_FILES"));
		PCustomFileFilter gbFilt = new PCustomFileFilter("gb",MenuBundle.getValue("GB_FILES"));
		PCustomFileFilter txtFilt = new PCustomFileFilter("txt",MenuBundle.getValue("TXT_FILES"));
                // Keeps the accept-all filter and adds it back last, so GenBank, HTML and text
                // come first in the list and "all files" stays at the end.
                FileFilter allFilt = fc.getFileFilter();
		fc.removeChoosableFileFilter(allFilt);
		fc.addChoosableFileFilter(gbFilt);
		fc.addChoosableFileFilter(htmlFilt);
		fc.addChoosableFileFilter(txtFilt);
		fc.addChoosableFileFilter(allFilt);
                break;
            case 1006:
                String db[] = {"txt", "fa"};
        	PCustomFileFilter fastaFilter = new PCustomFileFilter(db,MenuBundle.getValue("TXT_FILES"));              
                fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setDialogTitle("Select Database Location ");
                // The database chooser drops accept-all altogether. Only .txt and .fa files show,
                // and since no filter is set as current the first added choice is the one in use.
                fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
                fc.addChoosableFileFilter(fastaFilter);
        }
        // Runs for every type, including one the switch does not match.
        fc.setHomeButtonIcon("images/PrimerPremierfolder.gif");
        fc.setHomeButtonToolTip(PApplication.APP_NAME);
        return fc;
    }

    @Override
    public void updateViewSeqDetails(){
        viewSeqDetails();
        // Action state is refreshed after the details load, so enable checks see the new sequence.
        updateActionState();
    }

    @Override
    public void updateViewSeqDetails(int offset){
        // The base details must load before the avoided regions for the sequence at offset, since
        // that panel reads the view that was just updated.
        updateViewSeqDetails();
        itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(offset);
        
    }
	
	/**
	 * Shows the oligo view for the first selected sequence, filling it from the manager of the
	 * current application mode. Modes without a case here (such as 2, 6, 7 and 9) show an empty
	 * image list. Any exception, including an empty selection reaching get(0), is caught and
	 * printed at the end, so a failure leaves the view partly updated.
	 */
	private void viewSeqDetails()
	{
		List oligoImageData = new ArrayList();
		List methylightImageData = new ArrayList();
		List selCpGIslandList = new ArrayList();
				
		try
		{
			switch( itsApp.getAppMode() )
			{
				case 0 :
					oligoImageData = itsBeaconManager.getOligoImageData();
				break;
				
				case 1 :
					oligoImageData = itsTaqManManager.getOligoImageData();
				break;
		
				case 3:
					oligoImageData = itsAlphaProbeManager.getOligoImageData();
				break;
				
				case 4:
					oligoImageData = itsFRETManager.getOligoImageData();
				break;
				
				case 5 :
					oligoImageData = itsSYBRGreenManager.getOligoImageData();
				break;
				case 8 :
					if(getSelectedSeqInfo().size() > 0 )
						selCpGIslandList = itsCpGIslandManager.getCpGIslandList();
					
					methylightImageData =  itsMethyLightManager.getOligoImageDataForMethylight();
					oligoImageData = 	itsMethyLightManager.getOligoImageData();
					
				break;
				
				case 10 :
					oligoImageData = itsScorpionManager.getOligoImageData();
				break;
			}
				
			// Mode 8 needs at least one selected sequence and a selected row in the status table.
			// With no selected row, getSelectedRow() returns -1 and getValueAt throws, which the
			// outer catch absorbs.
			if(itsApp.getAppMode() == 8)
			{
				String toolTipUntreatedSeq = "";
				String toolTipOriginalSeq = "";

				try
				{
					DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases
					(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),2);
					
					DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases
					(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),3);

				}
				catch( Exception e )
				{
					e.printStackTrace();
				}

				// The panel must know the sequence and its island list before viewOligo runs,
				// since the view is drawn from them.
				itsViewOligoMethylightPanel.setSelSeqNo(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo());

				itsViewOligoMethylightPanel.setCpGList(selCpGIslandList);
				itsSeqManager.viewOligo(oligoImageData);

				String str = (String)itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(),GUIConstants.CPGISLAND_COLUMN_INDEX);
			
				// This branch needs both stored MethyLight assay results and a status other than
				// SEARCH_STATUS[0] or [3]. The next branch has the status but no stored results.
				// The last branch covers those two statuses, and the view falls back to the
				// original sequence only.
				if( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()) > 0 &&
				!str.equals(IAppParameters.SEARCH_STATUS[0]) && !str.equals(IAppParameters.SEARCH_STATUS[3]) )
				{
					itsSeqManager.viewOligo(oligoImageData);
					
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
					itsViewOligoMethylightPanel.setToShowOrigSequence(true);
					// Selecting tab 2 and then tab 0 makes Swing fire a change event for tab 0
					// even when tab 0 was already selected, because setSelectedIndex on the
					// current index fires nothing. The same pair appears below for the same
					// reason.
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2,true);
					// Results must be loaded before the row count of the results table is read on
					// the next lines.
					itsMethyLightManager.loadMethyLightSubPanelResults();

					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
					// A row count of exactly 2 takes the original-sequence layout with tab 1
					// disabled. Any other count enables the untreated tab and turns off the
					// original-sequence flag.
					if(itsMethyLightResultsPanel.getTable().getRowCount() == 2 )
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
	
					// A type of 0 labels the MethyLight images as sense. Every other value labels
					// them as antisense.
					if(DBModuleFactory.getMethylTaqManModuleInstance().getType(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()) == 0)
	 				{
					 	itsViewOligoMethylightPanel.setImageList(methylightImageData,MenuBundle.getValue("SENSE") );
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
				 	}
					else
					{
						itsViewOligoMethylightPanel.setImageList(methylightImageData,MenuBundle.getValue("ANTISENSE"));
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					}
				}
				else if( !str.equals(IAppParameters.SEARCH_STATUS[0]) && !str.equals(IAppParameters.SEARCH_STATUS[3]) )
				{
					// -1 marks "no island position". It is replaced only when an island list was
					// loaded above, and the view is updated only then.
					int startPosition = -1;
				 	int viewOligoIndex = -1;

					if(selCpGIslandList.size() > 0)
					{
						startPosition = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()).getStartPosition();
						
					}

					 itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
					 
					// The current tab index is read here, before the tab changes made below.
					viewOligoIndex   = itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
					if(startPosition != -1)
					{
						itsViewOligoMethylightPanel.setSelIslandStartPos(startPosition);
						itsViewOligoMethylightPanel.updateCpGView(startPosition);
					}
					
					itsMethyLightManager.loadMethyLightSubPanelResults();
					
					// No assay results are stored in this branch, so the image list is cleared
					// rather than left showing another sequence's images.
					itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");


					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
					if(itsMethyLightResultsPanel.getTable().getRowCount() == 2 )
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
						// Toggling to tab 1 and back to 0 forces the change event, as above.
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);					
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
					}
					
					itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
				}
				else
				{
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);
					itsViewOligoMethylightPanel.setOriginalTabPanel();
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					// This branch selects tab 2 last, so it stays on tab 2 once tabs 0 and 1 are
					// disabled.
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,false);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
					itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");
					itsMethyLightManager.loadMethyLightSubPanelResults();
				}
			}
			else
			{
				// Outside mode 8, only the first selected sequence drives the view and its avoided
				// regions.
				int selSeqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
				itsSeqManager.viewOligo( oligoImageData );
				
				// This also tests for null, so the avoided-region load is skipped when the panel
				// is not created.
				if(itsViewOligoPanel instanceof ViewOligoPanel)
				{
					
					((ViewOligoPanel)itsViewOligoPanel).setSelectedSeqNo( selSeqNo );
					((ViewOligoPanel)itsViewOligoPanel).loadAvoidedRegionListForSeq();
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the three-state SNP toggle from the SNP status column of every selected row. Blank
	 * cells are left out of nTotalCount. For example, two "Selected" rows and one blank give
	 * overlookCount == nTotalCount == 2, so the state is 0. With an empty selection, blankCount
	 * (0) equals the size (0), so the action is disabled. Each cell must be a non-null String, or
	 * the cast or trim throws.
	 */
	private void updateOverLookSnpActionState()
	{
		
		int overlookCount = 0;
		int lookCount = 0;
		int blankCount = 0;
		int nTotalCount = 0;
		String overLookStatus = "";

		List selectedInfo = getSelectedSeqInfo();
		for( Iterator it = selectedInfo.iterator(); it.hasNext(); )
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)it.next();

			overLookStatus = ((String)itsSearchStatusTbl.getModel().getValueAt(selSeqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();

			// The cell is trimmed first, so a cell holding only spaces counts as blank.
			if( overLookStatus.equals("") )
				blankCount++;
			else
			{
				if( overLookStatus.equals("Selected") )
				{
					overlookCount++;
					nTotalCount++;
				}
				else 
				{
					lookCount++;
					nTotalCount++;			
				}
			}
		}
		PToggleBtn itsOverLookSNPBtn = itsFeatureManager.getOverLookSnpBtn();
		
		// This test must come first. When every row is blank, nTotalCount is 0 and would also
		// equal overlookCount.
		if( blankCount == selectedInfo.size() )
			disableOverlookSnpAction();
		else if( overlookCount == nTotalCount )
		{
			itsOverLookSnpAction.setEnabled( true );
			itsOverLookSNPBtn.setState( 0 );
		}
		else if( lookCount == nTotalCount )
		{
			itsOverLookSnpAction.setEnabled( true );
			itsOverLookSNPBtn.setState( 1 );
		}
		else
		{
			itsOverLookSnpAction.setEnabled( true );
			itsOverLookSNPBtn.setState( 2 );
		}
	}
	
	/**
	 * Shows the intermediate icon and disables the action, so the button cannot be toggled with no
	 * SNP status to act on.
	 */
	private void disableOverlookSnpAction()
	{
		PToggleBtn itsOverLookSNPBtn = itsFeatureManager.getOverLookSnpBtn();
		
		itsOverLookSNPBtn.setIcon( new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")) );
		itsOverLookSNPBtn.setBorderPainted( false );

		itsOverLookSnpAction.setEnabled( false );		
	}	
	
	/**
	 * Add-SNP is enabled only for exactly one selected row outside tab 2. With one row on tab 2,
	 * whatever super.disableSnp() set is kept.
	 */
	public void disableSnp()
	{
		super.disableSnp();
		if( itsSearchStatusTbl.getSelectedRowCount() != 1 )
			itsAddSNPAction.setEnabled( false );
		else
		{
			if( itsSeqInfoTabPane.getSelectedIndex() != 2 )
				itsAddSNPAction.setEnabled( true );
		}
	}
	
					
	/**
	 * Preferred, maximum and minimum are all 5x20, so layout managers neither stretch nor shrink
	 * the separator.
	 */
	protected JLabel makeSeparator()
	{
		// Create and size the separator label.
		JLabel separator = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));

		separator.setPreferredSize( new Dimension(5,20) );
		separator.setMaximumSize( new Dimension(5,20) );
		separator.setMinimumSize( new Dimension(5,20) );
		
		return separator;
	}
	
	// Export through the manager of the current application mode
	private void export() 
	{
		try
		{
			// Modes 3 and 10 have no export case and do nothing here.
			switch( itsApp.getAppMode() )
			{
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
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
		
	private PMenu addBlastSearchSubMenu()
	{
		PMenu blastSearchMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		blastSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		blastSearchMenu.setMnemonic( KeyEvent.VK_B );

		// Mode 8 replaces the advanced BLAST item with the converted-strand item. Both use
		// Ctrl+Alt+S, and only one of them is ever added.
		if(itsApp.getAppMode() == 8)
		{
			PMenuItem convertedStrandBlastMI = new PMenuItem(itsConvertedStrandBlastAction);
			convertedStrandBlastMI.setIcon( new ImageIcon(itsImageLoader.getResource("images/Blast.gif")) );
		 	setMenuItemProps( convertedStrandBlastMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 	blastSearchMenu.add(convertedStrandBlastMI);
		}
		else
		{
			PMenuItem advanceBlastMI = new PMenuItem(itsAdvanceBlastAction);
			advanceBlastMI.setIcon( new ImageIcon(itsImageLoader.getResource("images/Blast.gif")) );
			 setMenuItemProps( advanceBlastMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
			 blastSearchMenu.add( advanceBlastMI);
		 }
	
		 PMenuItem ppairBlastMI = new PMenuItem(itsPPairBlastAction);
		 // The mnemonic is P, but the accelerator is Ctrl+Alt+M.
		 setMenuItemProps( ppairBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 blastSearchMenu.add(ppairBlastMI);

		 PMenuItem ampliconBlastMI = new PMenuItem(itsAmpliconBlastAction);
		 setMenuItemProps( ampliconBlastMI, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 blastSearchMenu.add(ampliconBlastMI);
	
		 // All the probe items below share Ctrl+Alt+O. The switch after them adds at most one, so
		 // the accelerator belongs to a single item per mode.
		 PMenuItem beaconProbeMI = new PMenuItem(itsBeaconProbeBlastAction);
		 setMenuItemProps( beaconProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	
		 PMenuItem taqManProbeMI = new PMenuItem(itsTaqManProbeBlastAction);
		 setMenuItemProps( taqManProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );

		PMenuItem methyLightProbeMI = new PMenuItem(itsMethyLightProbeBlastAction);
		 setMenuItemProps( methyLightProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 
		PMenuItem scorpionBlastMI = new PMenuItem(itsScorpionBlastAction);
		 setMenuItemProps( scorpionBlastMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );

	
		 PMenuItem fretProbeMI = new PMenuItem(itsFRETProbeBlastAction);
		 setMenuItemProps( fretProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	
		 // Modes without a case here (such as 3 and 5) get no probe BLAST item.
		 switch( itsApp.getAppMode() )
		 {
			case 0 : blastSearchMenu.add(beaconProbeMI);
			break;

			case 1 : blastSearchMenu.add(taqManProbeMI);
			break;

			case 4 : blastSearchMenu.add(fretProbeMI);
			break;

			case 8 : blastSearchMenu.add(methyLightProbeMI);
			break;
						
			case 10 : blastSearchMenu.add(scorpionBlastMI);
			break;
		}

		return blastSearchMenu;
	}

	private PMenu addPrimerSearchSubMenu()
	{
		PMenu primerSearchMenu = new PMenu(MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
		primerSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		primerSearchMenu.setMnemonic( KeyEvent.VK_S );

		PMenuItem primerSearchMI = new PMenuItem(itsPrimerSearchActionFromMenuBar);
		setMenuItemProps( primerSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK) );

		 primerSearchMenu.add(primerSearchMI);

		PMenuItem nasbaPrimerSearchMI = new PMenuItem(itsNASBAPrimerSearchAction);
		setMenuItemProps( nasbaPrimerSearchMI, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK) );

		primerSearchMenu.add(nasbaPrimerSearchMI);

		return primerSearchMenu;
	}


	private PMenu addManualPrimerSearchSubMenu()
	{
		PMenu manualSearchMenu = new PMenu(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
		manualSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		manualSearchMenu.setMnemonic( KeyEvent.VK_P );

		PMenuItem manualPrimerSearchMI = new PMenuItem(itsManualPrimerActionFromMenuBar);
		setMenuItemProps( manualPrimerSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		manualSearchMenu.add(manualPrimerSearchMI);

		 PMenuItem manualNASBASearchMI = new PMenuItem(itsManualNASBAAction);
		 setMenuItemProps( manualNASBASearchMI, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 manualSearchMenu.add(manualNASBASearchMI);
	
		return manualSearchMenu;
	
	}
	
	private PMenu addTaqManSearchSubMenu()
	{
		PMenu taqManSearchMenu = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
		taqManSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		taqManSearchMenu.setMnemonic( KeyEvent.VK_S );

		PMenuItem taqManSearchMI = new PMenuItem(itsTaqManSearchActionFromMenuBar);
		// Ctrl+R is also the accelerator of the MethyLight search item. Each submenu is built for
		// its own mode.
		setMenuItemProps( taqManSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK) );
		 taqManSearchMenu.add(taqManSearchMI);

		PMenuItem LNATaqManSearchMI = new PMenuItem(itsLNATaqManSearchAction);
		setMenuItemProps( LNATaqManSearchMI, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK) );
		taqManSearchMenu.add(LNATaqManSearchMI);

		return taqManSearchMenu;
	}	

	private PMenu addMethyLightSearchSubMenu()
	{
		PMenu methyLightTaqManSearchMenu = new PMenu(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_SEARCH"));
		methyLightTaqManSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		methyLightTaqManSearchMenu.setMnemonic( KeyEvent.VK_S );

		PMenuItem methyLightTaqManSearchMI = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps( methyLightTaqManSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK) );
		methyLightTaqManSearchMenu.add(methyLightTaqManSearchMI);

		return methyLightTaqManSearchMenu;
	}
	
	private PMenu addManualTaqManSearchSubMenu()
	{
		PMenu manualSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
		manualSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		manualSearchMenu.setMnemonic( KeyEvent.VK_P );

		PMenuItem manualTaqManSearchMI = new PMenuItem(itsManualTaqManActionFromMenuBar);
		setMenuItemProps( manualTaqManSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		manualSearchMenu.add(manualTaqManSearchMI);
		 
		 PMenuItem manualLNASearchMI = new PMenuItem(itsManualLNATaqManAction);
		 setMenuItemProps( manualLNASearchMI, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 manualSearchMenu.add(manualLNASearchMI);
	
		return manualSearchMenu;
	
	}
	
	private PMenu addManualMethyLightSearchSubMenu()
	{
		PMenu manualSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
		manualSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		manualSearchMenu.setMnemonic( KeyEvent.VK_E );

		PMenuItem manualMethyLightSearchMI = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps( manualMethyLightSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		manualSearchMenu.add(manualMethyLightSearchMI);
		 
		return manualSearchMenu;
	
	}
	
	private PMenu addMuxTaqManSubMenu()
	{
		PMenu muxSearchMenu = new PMenu(BDMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"));
		muxSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		muxSearchMenu.setMnemonic( KeyEvent.VK_M );

		PMenuItem taqManMuxSearchMI = new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
		setMenuItemProps( taqManMuxSearchMI, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	 	muxSearchMenu.add(taqManMuxSearchMI);

		PMenuItem LNATaqManMuxSearchMI = new PMenuItem(itsMuxLNATaqManSearchAction);
		setMenuItemProps( LNATaqManMuxSearchMI, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	 	muxSearchMenu.add(LNATaqManMuxSearchMI);

		return muxSearchMenu;

	}	

	private PMenuItem addDeleteMenu()
	{
		PMenuItem deleteMI;

		// Tab 2 of the sequence-info pane lists sets, so there Delete removes a set instead of a
		// sequence. Both items use the plain Delete key.
		if( itsSeqInfoTabPane.getSelectedIndex() != 2 )
		{
			deleteMI = new PMenuItem(itsDeleteSequenceAction);
			setMenuItemProps( deleteMI, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0) );
		}
		else
		{
			deleteMI = new PMenuItem(itsDeleteSetAction);
			setMenuItemProps( deleteMI, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0) );

		}
		
		return deleteMI;
	}
	/**
	 * Rebinds the first two popup entries to the copy-sense and copy-antisense actions. The popup
	 * must hold at least two elements, and both must be JMenuItems, or the index or cast throws.
	 */
	protected void updatePrimerPanelsPopupMenu( AssayPrimerPanel primerPanel )
	{
		MenuElement[] menuElements = primerPanel.getPopupenu().getSubElements();

		JMenuItem miCopySense = (JMenuItem)menuElements[0];
		// setAction overwrites the text and icon from the action, so the text, the cleared icon
		// and the accelerator are set after it.
		miCopySense.setAction(itsCopySense);
		miCopySense.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
		miCopySense.setIcon(null);
		miCopySense.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK) );
		
		JMenuItem miCopyAntisense = (JMenuItem)menuElements[1];
		miCopyAntisense.setAction(itsCopyAntisense);
		miCopyAntisense.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
		miCopyAntisense.setIcon(null);
		miCopyAntisense.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK) );
	}

    /**
     * The popup must already hold at least two items. Items 0 and 1 are rebound to copy the sense
     * and antisense primer. Ctrl+Shift+E and Ctrl+Shift+A are their accelerators (modifier 3 =
     * Shift|Ctrl).
     */
    protected void updateSYBRPrimerPanelsPopupMenu() {
        MenuElement[] subElements = this.itsSYBRPanel.getPopupenu().getSubElements();
        JMenuItem jMenuItem = (JMenuItem)subElements[0];
        jMenuItem.setAction(this.itsCopySense);
        jMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        jMenuItem.setIcon(null);
        // setAction resets text and icon from the action, so the text, icon and accelerator are
        // set again after it.
        jMenuItem.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        JMenuItem jMenuItem2 = (JMenuItem)subElements[1];
        jMenuItem2.setAction(this.itsCopyAntisense);
        jMenuItem2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        jMenuItem2.setIcon(null);
        jMenuItem2.setAccelerator(KeyStroke.getKeyStroke(65, 3));
    }

    public SYBRGreenPrimerPanel getSYBRGreenPrimerPanel() {
        return this.itsSYBRPanel;
    }

    public SYBRGreenManager getSybGreenManager() {
        return this.itsSYBRGreenManager;
    }

    protected void setLayout() {
        // A left-aligned row showing the accession-number label and its value.
        JPanel jPanel = new JPanel(new FlowLayout(0));
        jPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        jPanel.add(this.itsAccnNumLabel);
        JPanel jPanel2 = new JPanel();
        jPanel2.setLayout(new BoxLayout(jPanel2, 1));
        jPanel2.add(this.itsTabbedPane);
        Dimension dimension = this.itsViewOligoPanel.getPreferredSize();
        // The panel asks for six times its preferred width, so it takes the larger share of the
        // top split pane at first.
        this.itsViewOligoPanel.setSize(6 * dimension.width, dimension.height);

        // A zero minimum size lets the split divider collapse this panel completely; the resize
        // listener below depends on that.
        this.itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        this.aTopSplitPane = new JSplitPane(1, this.itsSeqInfoTabPane, this.itsViewOligoPanel);
        this.aTopSplitPane.setDividerSize(8);
        int dividerLocation = SequenceUtil.screenDimensionFraction(0.5, false);
        this.aTopSplitPane.setDividerLocation(dividerLocation);
        this.aTopSplitPane.setOneTouchExpandable(true);
        this.aTopSplitPane.setBorder(null);
        // With weight 0.6, 60% of any extra width goes to the left info pane; for example, 100
        // extra pixels split 60/40.
        this.aTopSplitPane.setResizeWeight(0.6);
        // Keep the View menu check mark in step with whether the sequence pane is collapsed.
        this.itsViewOligoPanel.addComponentListener(new ComponentAdapter(){

            // A width of 0 or less means the one-touch divider has collapsed the sequence pane.
            // The menu icon and isSeqPaneVisible then follow that state.
            @Override
            public void componentResized(ComponentEvent componentEvent) {
                if (PRTopFrame.this.itsViewOligoPanel.getSize().width <= 0) {
                    PRTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(PRTopFrame.this.itsImageLoader.getResource("images/Close.gif")));
                    PRTopFrame.this.isSeqPaneVisible = false;
                } else {
                    PRTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(PRTopFrame.this.itsImageLoader.getResource("images/Checked.gif")));
                    PRTopFrame.this.isSeqPaneVisible = true;
                }
            }
        });

        // The vertical split puts the sequence panes on top and the tabbed pane underneath. Weight
        // 1.0 gives all extra height to the top.
        this.itsSplitPane = new JSplitPane(0, this.aTopSplitPane, jPanel2);
        this.itsSplitPane.setDividerSize(8);
        this.itsSplitPanePosition = SequenceUtil.screenDimensionFraction(0.3, true);
        this.itsSplitPane.setDividerLocation(this.itsSplitPanePosition);
        this.itsSplitPane.setOneTouchExpandable(true);
        // The split pane starts hidden; it is added to the content pane but not shown here.
        this.itsSplitPane.setVisible(false);
        this.itsSplitPane.setResizeWeight(1.0);
        ScrollableBar scrollableBar = new ScrollableBar(this.itsToolBar);
        this.getContentPane().add(this.itsSplitPane, "Center");
        this.getContentPane().add(scrollableBar, "North");
        this.getContentPane().add(this.itsStatusBar, "South");
    }
    /**
     * The dimension argument is not used. The icon is cleared so that only the text shows.
     */
    private void setButtonProperties(JButton jButton, String text, int mnemonic, Dimension dimension) {
        jButton.setText(text);
        jButton.setMnemonic(mnemonic);
        jButton.setIcon(null);
    }

    /**
     * A new menu bar replaces the existing one. Mnemonics are key codes: F, E, V, A, T and O. Each
     * menu is filled before it is added, and the mode menu is created last.
     */
    private void updateMenuBar() {
        this.itsMenuBar = new JMenuBar();
        this.setJMenuBar(this.itsMenuBar);
        this.itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu tempMenu1 = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu tempMenu2 = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu tempMenu3 = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu toolMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu aOnlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu helpMenu = this.createHelpMenu();
        this.itsFileMenu.setMnemonic(70);
        tempMenu1.setMnemonic(69);
        tempMenu2.setMnemonic(86);
        tempMenu3.setMnemonic(65);
        toolMenu.setMnemonic(84);
        aOnlineMenu.setMnemonic(79);

        this.createFileMenu();
        this.createEditMenu(tempMenu1);
        this.createViewMenu(tempMenu2);
        this.createAnalyzeMenu(tempMenu3);
        this.createToolsMenu(toolMenu);
        this.createOnlineMenu(aOnlineMenu);
        this.createHelp(helpMenu);
        this.itsMenuBar.add(this.itsFileMenu);
        this.itsMenuBar.add(tempMenu1);
        this.itsMenuBar.add(tempMenu2);
        this.itsMenuBar.add(tempMenu3);
        this.itsMenuBar.add(toolMenu);
        this.itsMenuBar.add(aOnlineMenu);
        this.itsMenuBar.add(helpMenu);
        this.createModeMenu();
    }

    /**
     * The wait cursor (3) is shown while the about box is built and is reset to the default (0)
     * afterwards.
     */
    public void showAboutBox() {
        this.setCursor(new Cursor(3));
        new AboutBox(this,
                BDMenuBundle.getValue("ABOUT_LBL") + PApplication.APP_NAME);
        this.setCursor(new Cursor(0));
    }

    protected void sequenceTabChanged(ChangeEvent changeEvent) {
        JTabbedPane tempJTabbedPane = (JTabbedPane)changeEvent.getSource();
        // Tab 0: copy the scroll position from the search panel currently shown in
        // itsTempSearchPanel to the sequence-view panel currently shown in itsTempSeqViewPanel.
        // The nesting covers every pairing of SYBR, MethyLight and "all" panels.
        if (tempJTabbedPane.getSelectedIndex() == 0) {
            this.itsSelectedSeqInfoFor = 100;
            this.itsStatusBar.setSearchStatusBarLbl("");
            if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                    this.itsSYBRSeqViewPanel.setScrollValue(this.itsSYBRSearchStatusPanel.getScrollValue());
                } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                    this.itsMethyLightSeqViewPanel.setScrollValue(this.itsSYBRSearchStatusPanel.getScrollValue());
                } else {
                    this.itsAllSeqViewPanel.setScrollValue(this.itsSYBRSearchStatusPanel.getScrollValue());
                }
            } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                    this.itsSYBRSeqViewPanel.setScrollValue(this.itsMethyLightSearchStatusPanel.getScrollValue());
                } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                    this.itsMethyLightSeqViewPanel.setScrollValue(this.itsMethyLightSearchStatusPanel.getScrollValue());
                } else {
                    this.itsAllSeqViewPanel.setScrollValue(this.itsMethyLightSearchStatusPanel.getScrollValue());
                }
            } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                this.itsSYBRSeqViewPanel.setScrollValue(this.itsAllSearchStatusPanel.getScrollValue());
            } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                this.itsMethyLightSeqViewPanel.setScrollValue(this.itsAllSearchStatusPanel.getScrollValue());
            } else {
                this.itsAllSeqViewPanel.setScrollValue(this.itsAllSearchStatusPanel.getScrollValue());
            }
            // Leaving the Mux tab swaps itsViewOligoPanel back into the right side of the top
            // split pane in place of the result panel. It restores the non-Mux actions and tabs,
            // and selects the first search row if there is one. The flag ensures this happens only
            // once per visit to the Mux tab.
            if (this.itsMuxTabSelectedStatus) {
                this.itsMuxTabSelectedStatus = false;
                // remove must come before add: the right side of a JSplitPane holds only one
                // component.
                this.aTopSplitPane.remove(this.itsMuxResultPanel);
                this.aTopSplitPane.add(this.itsViewOligoPanel, 1);
                int dividerLocation = SequenceUtil.screenDimensionFraction(0.5, false);
                this.aTopSplitPane.setDividerLocation(dividerLocation);
                this.disableForMuxActions(true);
                this.updateTab(this.itsApp.getAppMode());
                if (this.itsSearchStatusPanel.getTable().getRowCount() > 0) {
                    this.itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }
            // In app mode 1 the toolbar and menus are rebound on every tab change, because their
            // actions depend on whether tab 2 is selected.
            if (this.itsApp.getAppMode() == 1) {
                this.updateToolBarForMux();
                this.updateMenuForMux();
            }
        } else if (tempJTabbedPane.getSelectedIndex() == 1) {
            this.itsSelectedSeqInfoFor = 100;
            this.itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
            if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                    this.itsSYBRSearchStatusPanel.setScrollValue(this.itsSYBRSeqViewPanel.getScrollValue());
                } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                    this.itsMethyLightSearchStatusPanel.setScrollValue(this.itsSYBRSeqViewPanel.getScrollValue());
                } else {
                    this.itsAllSearchStatusPanel.setScrollValue(this.itsSYBRSeqViewPanel.getScrollValue());
                }
            } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                    this.itsSYBRSearchStatusPanel.setScrollValue(this.itsMethyLightSeqViewPanel.getScrollValue());
                } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                    this.itsMethyLightSearchStatusPanel.setScrollValue(this.itsMethyLightSeqViewPanel.getScrollValue());
                } else {
                    this.itsAllSearchStatusPanel.setScrollValue(this.itsMethyLightSeqViewPanel.getScrollValue());
                }
            } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                this.itsSYBRSearchStatusPanel.setScrollValue(this.itsAllSeqViewPanel.getScrollValue());
            } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                this.itsMethyLightSearchStatusPanel.setScrollValue(this.itsAllSeqViewPanel.getScrollValue());
            } else {
                this.itsAllSearchStatusPanel.setScrollValue(this.itsAllSeqViewPanel.getScrollValue());
            }
            if (this.itsMuxTabSelectedStatus) {
                this.itsMuxTabSelectedStatus = false;
                this.aTopSplitPane.remove(this.itsMuxResultPanel);
                this.aTopSplitPane.add(this.itsViewOligoPanel, 1);
                int dividerLocation = SequenceUtil.screenDimensionFraction(0.5, false);
                this.aTopSplitPane.setDividerLocation(dividerLocation);
                this.disableForMuxActions(true);
                this.updateTab(this.itsApp.getAppMode());
                if (this.itsSearchStatusPanel.getTable().getRowCount() > 0) {
                    this.itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }
            if (this.itsApp.getAppMode() == 1) {
                this.updateToolBarForMux();
                this.updateMenuForMux();
            }
        } else if (tempJTabbedPane.getSelectedIndex() == 2) {
            this.itsSelectedSeqInfoFor = 101;
            this.aTopSplitPane.remove(this.itsViewOligoPanel);
            this.aTopSplitPane.add(this.itsMuxResultPanel, 1);
            this.itsMuxTaqManManager.loadGroupResults();
            int dividerLocation = SequenceUtil.screenDimensionFraction(0.5, false);
            this.aTopSplitPane.setDividerLocation(dividerLocation);
            this.itsMuxTabSelectedStatus = true;
            this.itsTabbedPane.removeAll();
            ImageIcon tempImageIcon = new ImageIcon(this.itsImageLoader.getResource("images/" + "Taqman_Standard_Set.gif"));
            this.itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"), tempImageIcon, this.itsMuxOligoPanel);
            tempImageIcon = new ImageIcon(this.itsImageLoader.getResource("images/" + "Blast.gif"));
            this.itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), tempImageIcon, this.itsMuxBlastPanel);
            this.disableForMuxActions(false);
            if (this.itsApp.getAppMode() == 1) {
                this.updateToolBarForMux();
                this.updateMenuForMux();
                // The Mux popups are created only in app mode 1, together with the toolbar and
                // menu rebinding.
                this.createMuxSetPopup();
                this.createMuxOligoPanelPopup();
            }
        }
    }

    /**
     * The File menu's export and report-preference items are rebound to the Mux-set or the
     * per-sequence actions, depending on whether tab 2 is selected.
     */
    public void updateMenuForMux() {
        // Top-level menus are found by comparing their text with the bundle values. The cast to
        // JMenu assumes every menu-bar element is a JMenu.
        MenuElement[] subElements = this.itsMenuBar.getSubElements();
        for (int i = 0; i < subElements.length; ++i) {
            Component[] components;
            JMenu jMenu = (JMenu)subElements[i];
            if (jMenu.getText().equals(MenuBundle.getValue("FILE_MENU"))) {
                components = jMenu.getMenuComponents();
                for (int j = 0; j < components.length; ++j) {
                    if (!(components[j] instanceof PMenuItem)) continue;
                    PMenuItem pMenuItem = (PMenuItem)components[j];
                    // Items are matched by the literal text "Export", not by a bundle key.
                    // Renaming the item in the menu bundle stops it from being rebound here.
                    if (pMenuItem.getText().indexOf("Export") != -1) {
                        // The previous item decides which export action this item gets. An
                        // "Export" item right after another "Export" item becomes the
                        // sequence-view export. An "Export" item after a non-PMenuItem (such as a
                        // separator) becomes the plain export. This reads components[j - 1], so an
                        // "Export" item at index 0 would index out of bounds.
                        if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                            if (components[j - 1] instanceof PMenuItem) {
                                if (((PMenuItem)components[j - 1]).getText().indexOf("Export") != -1) {
                                    pMenuItem.setAction(this.itsTaqManMuxExportSeqViewAction);
                                    // Ctrl+Shift+S for the sequence-view export; the plain exports
                                    // use Ctrl+Alt (modifier 10).
                                    this.setMenuItemProps(pMenuItem, 83, KeyStroke.getKeyStroke(83, 3));
                                }
                            } else {
                                pMenuItem.setAction(this.itsTaqManMuxExportAction);
                                this.setMenuItemProps(pMenuItem, 69, KeyStroke.getKeyStroke(69, 10));
                            }
                        } else if (components[j - 1] instanceof PMenuItem) {
                            if (((PMenuItem)components[j - 1]).getText().indexOf("Export") != -1) {
                                pMenuItem.setAction(this.itsTaqManExportSeqViewAction);
                                this.setMenuItemProps(pMenuItem, 83, KeyStroke.getKeyStroke(83, 3));
                            }
                        } else {
                            pMenuItem.setAction(this.itsTaqManExportAction);
                            this.setMenuItemProps(pMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
                        }
                    }
                    if (pMenuItem.getText().indexOf(BDMenuBundle.getValue("REPORT_PREFERENCES")) != -1) {
                        if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                            pMenuItem.setAction(this.itsMUXSetPrintPreferenceAction);
                            this.setMenuItemProps(pMenuItem, 71, KeyStroke.getKeyStroke(71, 10));
                            // The continue skips the plain print-preferences binding below, so the
                            // Mux-set action is the one that stays.
                            continue;
                        }
                        pMenuItem.setAction(this.itsTaqManPrintPreferencesAction);
                        this.setMenuItemProps(pMenuItem, 71, KeyStroke.getKeyStroke(71, 10));
                    }
                }
            }
            // Edit and View are emptied and rebuilt rather than patched, so their items always
            // match the current tab and mode.
            if (jMenu.getText().equals(MenuBundle.getValue("EDIT_MENU"))) {
                PMenu pMenu = (PMenu)subElements[i];
                pMenu.removeAll();
                this.createEditMenu(pMenu);
            }
            if (!jMenu.getText().equals(MenuBundle.getValue("VIEW_MENU"))) continue;
            PMenu pMenu = (PMenu)subElements[i];
            pMenu.removeAll();
            this.createViewMenu(pMenu);
        }
    }

    /**
     * Toolbar buttons are identified by action command, not by position. setAction replaces the
     * action command with the action's own, so each branch sets the command string again. Without
     * that, the next call would no longer find the button.
     */
    public void updateToolBarForMux() {
        Component[] components = this.itsToolBar.getComponents();
        for (int i = 0; i < components.length; ++i) {
            if (!(components[i] instanceof JButton)) continue;
            JButton jButton = (JButton)components[i];
            String actionCommand = jButton.getActionCommand();
            if (actionCommand != null && actionCommand.equals("Export")) {
                if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    jButton.setAction(this.itsTaqManMuxExportAction);
                    jButton.setActionCommand("Export");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                } else {
                    jButton.setAction(this.itsTaqManExportAction);
                    jButton.setActionCommand("Export");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                }
            }
            if (actionCommand != null && actionCommand.equals("ExportSeqView")) {
                if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    jButton.setAction(this.itsTaqManMuxExportSeqViewAction);
                    jButton.setActionCommand("ExportSeqView");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                } else {
                    jButton.setAction(this.itsTaqManExportSeqViewAction);
                    jButton.setActionCommand("ExportSeqView");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                }
            }
            if (actionCommand != null && actionCommand.equals("Delete")) {
                if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    jButton.setAction(this.itsDeleteSetAction);
                    jButton.setActionCommand("Delete");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                } else {
                    jButton.setAction(this.itsDeleteSequenceAction);
                    jButton.setActionCommand("Delete");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                }
            }
            // Buttons without a command, or with an unmatched command, are left as they are.
            if (actionCommand == null || !actionCommand.equals("TAQMANGENERATEREPORT")) continue;
            if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                jButton.setAction(this.itsMUXSetPrintPreferenceAction);
                jButton.setActionCommand("TAQMANGENERATEREPORT");
                this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                continue;
            }
            jButton.setAction(this.itsTaqManPrintPreferencesAction);
            jButton.setActionCommand("TAQMANGENERATEREPORT");
            this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        }
    }



//for setting bd actions for mux
public void setMuxActions() {
	
	// SNP and alternate actions are always switched off here, whatever the selection, while a
	// multiplex set is in focus.
	itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
	itsAddSNPAction.setEnabled(false);
	itsDeleteSNPAction.setEnabled(false);
	itsOverLookSnpAction.setEnabled(false);
	itsAltPrimerAction.setEnabled(false);
	itsAltTaqManAction.setEnabled(false);
	
	// Status column 1 is read from the selected row of itsMuxStatusTbl, so a row there must be
	// selected whenever the group list is non-empty.
	if(getMuxSelectedGroupInfo().size()>0) {
		// A set whose status equals SEARCH_STATUS[3] keeps delete, export and TaqMan search but
		// loses BLAST, alternates, multiplexing and print preference.
		if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(IAppParameters.SEARCH_STATUS[3])) {
		
			itsPPairBlastAction.setEnabled(false);
			itsAmpliconBlastAction.setEnabled(false);
			itsTaqManProbeBlastAction.setEnabled(false);
			itsAltTaqManMuxSetAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(true);
			itsTaqManMuxExportAction.setEnabled(true);
			itsTaqManMuxExportSeqViewAction.setEnabled(true);
			itsMultiplexingAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
			itsMuxTaqManSearchAction.setEnabled(true);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
			itsMuxLNATaqManSearchAction.setEnabled(true);
			itsOverLookSnpAction.setEnabled(false);
			itsMUXSetPrintPreferenceAction.setEnabled(false);
		}
		else {
			
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);
			itsTaqManProbeBlastAction.setEnabled(true);
			itsAltTaqManMuxSetAction.setEnabled(true);
			itsDeleteSetAction.setEnabled(true);
			itsTaqManMuxExportAction.setEnabled(true);
			itsTaqManMuxExportSeqViewAction.setEnabled(true);
			itsMultiplexingAction.setEnabled(true);
			itsMultiplexTaqAction.setEnabled(true);
			itsMuxTaqManSearchAction.setEnabled(true);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
			itsMuxLNATaqManSearchAction.setEnabled(true);
			itsOverLookSnpAction.setEnabled(false);
			itsMUXSetPrintPreferenceAction.setEnabled(true);
		}
	}
	else {
		 
		itsPPairBlastAction.setEnabled(false);
		itsAmpliconBlastAction.setEnabled(false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsDeleteSetAction.setEnabled(false);
		itsTaqManMuxExportAction.setEnabled(false);
		itsTaqManMuxExportSeqViewAction.setEnabled(false);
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
	 * Recomputes enabled states from the current sequence tab and selection, and value is applied
	 * to every per-sequence action. Tab indices follow the order set in createSeqViewLayout: 0
	 * sequence view, 1 search status, 2 multiplex.
	 */
	public void disableForMuxActions(boolean value){
		
		// On the multiplex tab the BLAST detail and cross homology actions are always disabled.
		if(itsSeqInfoTabPane.getSelectedIndex() == 2)
		{
             itsBlastDetailPrimer.setEnabled(false);
             itsBlastDetailAmplicon.setEnabled(false);
             itsBlastDetailTaqManProbe.setEnabled(false);
             itsBlastDetailSequence.setEnabled(false);
		     itsCrossHomologyAction.setEnabled(false);
		}
		boolean isRowExist =false;
		// The first two tabs need at least one selected row, and the multiplex tab only needs rows
		// to exist.
		if(itsSeqInfoTabPane.getSelectedIndex() == 0 || itsSeqInfoTabPane.getSelectedIndex() == 1) {
			isRowExist = (itsSeqViewPanel.getTable().getRowCount()>0)&&(itsSeqViewPanel.getTable().getSelectedRowCount()>0)?true:false;
		}
		else {
			 isRowExist = (itsSeqViewPanel.getTable().getRowCount()>0)?true:false;
		}

		if(isRowExist)
		{
			/*********** Set the menuItems' state when there are rows ******************/
			itsDeleteSequenceAction.setEnabled(value);
			itsStrandAction.setEnabled(value);
			itsBaseGroupAction.setEnabled(value);
			itsAddSNPAction.setEnabled(value);
			itsDeleteSNPAction.setEnabled(value);
			itsFeatureManager.getOverLookSnpBtn().setBorderPainted(value);
			itsOverLookSnpAction.setEnabled(value);
			itsTaqManSearchAction.setEnabled(value);
			itsTaqManSearchActionFromMenuBar.setEnabled(value);
			itsLNATaqManSearchAction.setEnabled(value);
			itsManualTaqManAction.setEnabled(value);
			itsManualTaqManActionFromMenuBar.setEnabled(value);
			itsManualLNATaqManAction.setEnabled(value);
			itsTempSecStructSearchAction.setEnabled(value);
			itsFindAction.setEnabled(value);
			itsViewSeqAction.setEnabled(value);

			itsViewSeqMenuItem.setEnabled(value);
			itsViewHomologyMenuItem.setEnabled(value);
			itsViewTemplateMenuItem.setEnabled(value);

			itsAdvanceBlastAction.setEnabled(value);
			itsTaqManExportAction.setEnabled(value);
			itsTaqManExportSeqViewAction.setEnabled(value);//from table view
			itsFeatureManager.getOverLookSnpBtn().setSelected(value);
			itsSelectAllAction.setEnabled(value);
			itsSaveSeqAction.setEnabled(value);
			itsAltPrimerAction.setEnabled(value);
			itsAltTaqManAction.setEnabled(value);
			// Set-level actions below depend on the multiplex group selection, not on the sequence
			// table.
			List selectedSequence = getMuxSelectedGroupInfo();

			if(selectedSequence.size()==0) {
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(false);
			}
			// Set actions come on only on the multiplex tab with a group selected. Everywhere else
			// they are turned off in the else branch.
			if(itsSeqInfoTabPane.getSelectedIndex() == 2 && selectedSequence.size()>0){
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsTaqManMuxExportSeqViewAction.setEnabled(true);//seq view	
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				
				// Same status rule as setMuxActions, and it also assumes a selected row in
				// itsMuxStatusTbl. The status match also turns off the copy and structure actions.
				if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1))
						.equals(IAppParameters.SEARCH_STATUS[3]))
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
			else{
				itsDeleteSetAction.setEnabled(false);
				itsTaqManMuxExportAction.setEnabled(false);
				itsTaqManMuxExportSeqViewAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(false);
				// Multiplexing is cleared first so that only a multi-row selection below can turn
				// it back on.
				itsMultiplexingAction.setEnabled(false);

				if(selectedSequence.size()==0 && itsSeqInfoTabPane.getSelectedIndex() == 2) {
					itsMultiplexingAction.setEnabled(false);
		    		itsMultiplexTaqAction.setEnabled(false);
		    		itsMuxTaqManSearchAction.setEnabled(false);
		    		itsMUXSetPrintPreferenceAction.setEnabled(false);
		    		itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
		    		itsMuxLNATaqManSearchAction.setEnabled(false);
				}
				else {

					itsMultiplexTaqAction.setEnabled(true);		
					// With more than one search-status row selected, multiplexing and mux search
					// are enabled. Manual TaqMan, advanced BLAST and temp structure search are
					// turned off, overriding the value set above.
					if(itsSearchStatusTbl.getSelectedRowCount() >1){
						itsMultiplexingAction.setEnabled(true);
						itsMuxTaqManSearchAction.setEnabled(true);
						itsManualTaqManAction.setEnabled(false);
						itsAdvanceBlastAction.setEnabled(false);
						itsTempSecStructSearchAction.setEnabled(false);
					}
				}
			}
		}
		else {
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


	//create sequence view layout

	protected void createSeqViewLayout()
	{
		// BorderLayout.add without a constraint places each panel in CENTER and replaces the
		// previous one, so the last panel added is the one laid out.
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
		itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
		itsTempSearchPanel.add(itsAllSearchStatusPanel);

		
		itsTempSeqViewPanel = new JPanel();
		itsTempSeqViewPanel.setLayout(new BorderLayout());
		itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
		itsTempSeqViewPanel.add(itsAllSeqViewPanel);
		itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);

		// The order of these three tabs fixes the indices 0, 1 and 2 tested in
		// disableForMuxActions, so reordering them changes which actions are enabled.
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
		itsTabbedPane.addChangeListener(this.new ResultTabChangeListener());	
		itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());	
		
		// One popup menu instance is shared by the sequence view and all three search status
		// panels.
		JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		itsSYBRSearchStatusPanel.setPopupenu(popupenu);
		itsMethyLightSearchStatusPanel.setPopupenu(popupenu);
		itsAllSearchStatusPanel.setPopupenu(popupenu);
	}

	/**
	 * Forwards sequence tab switches to sequenceTabChanged.
	 */
	private class SequenceTabChangeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			sequenceTabChanged(e);
		}
	}

	/**
	 * Returns null if the URL or the HelpMenu cannot be built, so callers must handle a missing
	 * help menu.
	 */
	public HelpMenu createHelpMenu()
	{
		try{
			String icon = "images/play_tour.gif";
			String toolTip = "Online Tutorial...";
			URL url = new URL("http://www.tutorial-host.example/primerdesign/tourp/tourp.html");
			HelpMenu helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true, url, icon, true,toolTip);
			return helpMenu;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fills the multiplex result, oligo and BLAST panels for the selected set, and clears them
	 * when no set is selected.
	 */
	public void loadSelectedSetResults(){
		List selectedSequence = getMuxSelectedGroupInfo();

		if(selectedSequence.size()>0) {
			// Set results are loaded before the panel names are set and before BLAST and detail
			// results are loaded.
			itsMuxTaqManManager.loadSetResults();
			// Only the first selected group supplies the set name, even when several are selected.
			itsMuxOligoPanel.setSetName(((com.braderen.common.multiplex.data.SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastPanel.setSetName(((com.braderen.common.multiplex.data.SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastManager.loadResults();
			itsMuxTaqManManager.loadMuxSetDetailResults();
		}
		// With an empty selection all three tables are emptied and their names and status message
		// are reset to blank.
		if(selectedSequence.size()==0) {
			((PDefaultTableModel)itsMuxResultPanel.getTable().getModel()).deleteAllRows();
			((PDefaultTableModel)itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			itsMuxOligoPanel.setStatusMsg("");
			itsMuxOligoPanel.setSetName("");
			((PDefaultTableModel)itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
			itsMuxBlastPanel.setSetName("");
		}
	}
	
	/**
	 * Requires a non-empty group selection whenever the result table has rows, because the first
	 * group is fetched unconditionally.
	 */
	public void loadSelectedSetDetailResults() {
		if(itsMuxResultPanel.getTable().getRowCount()>0) {
			itsMuxResultPanel.getTable().getSelectedRow();
			((com.braderen.common.multiplex.data.SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType();
			// Error status is shown before the selected sequence row is updated.
			itsMuxTaqManManager.showErrorStatus();
			itsMuxTaqManManager.updateSelectedSeqRow();
		}
	}

    public void loadSelectedSeqStrandTabContents()
    {
        //getting the first OligoMethylight tab
        if ( ( ( itsTabbedPane.getComponentAt( 0 ) ) instanceof MethyLightAssayTabbedPanel ) && ( itsMethyLightResultsPanel.getTable().getRowCount() > 0 ) )
        {
            //getting the selected index of the Methylight Assay table
            int selRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
            // With no row selected in the results table, no tab or table selection is changed.
            if( selRow == -1 )
                return;

            //getting the assay code on the selected row
            int i = Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(selRow,3).toString());
            ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayTabbedPanel();

            // checking the tab in the ViewOligoMethylight panel
            //getting the index of the selected tab on the view oligo-tab
            if( itsTabbedPane.getSelectedIndex() == 3 )
            {
                //getting the tabed pane on the view oligo-tab
                JTabbedPane viewMethylightTabbedPane = ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).getSeqTabPane();

                //checking the condition if sense mcrb assay is selected in the
                //result table of Methylight tab in assays panel
                if( (  i == 2 ) || ( i == 3 ) )
                {
                    //selecting the index of the methylight primer probe seq tabbed pane
                    ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).getSeqTabPane().setSelectedIndex( 0 );
                    //getting reference of the methylight tabbed panel
                    JTabbedPane tp = ( JTabbedPane ) ( ( JPanel ) viewMethylightTabbedPane.getComponentAt( 0 ) ).getComponent( 0 );
                    //selecting the sense mcrb tab of the methtlight primer probe panel
                    if( i == 2 )
                        tp.setSelectedIndex( 0 );
                    // selecting the anti sense mdrb panel
                    else
                        tp.setSelectedIndex( 1 );
                }

                //checking the condition if methylight c-family  tab is
                //for the probe and primer
                else if( ( i == 22 )  || ( i == 33 ) )
                {
                    //set selected index for the tab on the select oligo methylgith-c-family tab
                    ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 )).getSeqTabPane().setSelectedIndex( 1 );
                    //getting the oligo c-family on the tab pane
                    JTabbedPane tp = ( JTabbedPane ) ( ( JPanel ) viewMethylightTabbedPane.getComponentAt( 1 ) ).getComponent( 0 );
                    if( i == 22 )
                        tp.setSelectedIndex( 0 );
                    else
                        tp.setSelectedIndex( 1 );
                }

                //checking the condition if c-asfr assay is selected in the Assay result table
                else if( ( i == 222 ) || ( i == 333 ) )
                {
                    //selecting the oligo c-asfr tab
                    ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).getSeqTabPane().setSelectedIndex( 2 );
                    //getting the tabbed pane on the methylight oligo
                    JTabbedPane tp = ( JTabbedPane ) ( ( JPanel ) viewMethylightTabbedPane.getComponentAt( 2 ) ).getComponent( 0 );
                    if( i == 222 )
                        tp.setSelectedIndex( 0 );
                    else
                        tp.setSelectedIndex( 1 );
                }
                ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).setSelectedTab( i );
            }

            // checking the tab in the OligoMethyLight panel
            //selected row in the primer or probe table
            int j = -1;

            //making a rectangle which is used for moving the scroll bar in the primer panel
            Rectangle primerTableRect = new Rectangle(59,0,58,15);
            // Used only for its getMaxY() of 15, the row step when scrolling the primer table.
            Rectangle rectangle = new Rectangle( 59, 0, 58, 15 );
            //checking the selected index of the tab on the methylight assay tabbed pane
            if( itsTabbedPane.getSelectedIndex() == 0 )
            {
                //if sense mcrb assay is selected
                if ((i == 2) || (i == 22) || (i == 222) )
                {
                    // getting the reference of assaysPanel
                    ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayTabbedPanel().setSelectedIndex( 0 );
                    //getting the reference of oligo methylight assays panel
                    AssayPanel assaysPanel = ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayPanel();
                    // getting the reference of the primer table model
                    TableModel primerTblModel = assaysPanel.getPrimerPanel().getTable().getModel();
                    int rowCount = assaysPanel.getPrimerPanel().getTable().getRowCount();
                    // getting the reference of the probe table model
                    TableModel probeTblModel = assaysPanel.getProbePanel().getTable().getModel();
                    int rowCountProbe = assaysPanel.getProbePanel().getTable().getRowCount();
                    // checking whether primers and probes were searched for this assay
                    if( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount( ( ( SelectedSeqInfo ) getSelectedSeqInfo().get( 0 ) ).getSeqNo()
                            , 0 ) > 0 )
                    {
                        //select the row of the methylight primer
                        for( int k = 0 ; k < rowCount ; k++ )
                        {
                            //making the selection to be empty
                            assaysPanel.getPrimerPanel().getTable().clearSelection();
                            //if the entry is found break the for loop
                            if( ( ( Integer ) primerTblModel.getValueAt( k, 15 ) ).intValue() == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getPrimerPanel().getTable().setRowSelectionInterval( k, k );
                                break;
                            }
                        }
                        j = assaysPanel.getPrimerPanel().getTable().getSelectedRow();

                        // Worked numbers for the primer table: rectangle.getMaxY() is 0 + 15 = 15,
                        // so for j = 4 the rectangle is y = 60, height 60. For j = 0 it is y = 0,
                        // height 15.
                        if( j != 0)
                            //making the scroll to be visible
                            primerTableRect  = new Rectangle( 59,( int )( rectangle.getMaxY() * j)
                                    , 58, ( int ) ( rectangle.getMaxY() * j) );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        assaysPanel.getPrimerPanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //select the row
                    if( assaysPanel.getProbePanel().getTable().getRowCount() > 0 )
                    {
                        for( int k = 0 ; k < rowCountProbe ; k++ )
                        {
                            assaysPanel.getProbePanel().getTable().clearSelection();
                            if( ( (Integer)probeTblModel.getValueAt( k, 15 ) ).intValue() == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getProbePanel().getTable().setRowSelectionInterval( k, k );
                                break;
                            }
                        }
                        j = assaysPanel.getProbePanel().getTable().getSelectedRow();
                        // Worked numbers for the probe table, which uses a fixed step of 80: for j
                        // = 4 the rectangle is y = 320, height 320 - 58 = 262. For j = 0 it is y =
                        // 0, height 15.
                        if( j != 0)
                            //making the scroll bar to be visible
                            primerTableRect  = new Rectangle( 59,( 80 * j)
                                    , 58, ( 80 * j) - 58 );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        //making the scroll bar to be visible
                        assaysPanel.getProbePanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //setting the status of the assay
                    assaysPanel.setStatus( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus( ( (SelectedSeqInfo) getSelectedSeqInfo().get( 0 )  ).getSeqNo() , i) );

                }
                //getting the cpg methlight or the cfasfr assays panel
                else if( (i == 3) || ( i == 33 ) || (i == 333 ) )
                {
                    // getting the reference of assaysPanel
                    (  ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayTabbedPanel().setSelectedIndex( 1 );
                    //getting the reference of oligo methylight assays panel
                    AssayPanel assaysPanel = ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayPanel();
                    // getting the reference of the primer table model
                    TableModel primerTblModel = assaysPanel.getPrimerPanel().getTable().getModel();
                    int rowCount = assaysPanel.getPrimerPanel().getTable().getRowCount();
                    // getting the reference of the probe table model
                    TableModel probeTblModel = assaysPanel.getProbePanel().getTable().getModel();
                    int rowCountProbe = assaysPanel.getProbePanel().getTable().getRowCount();

                    // checking whether primers and probes were searched for this assay
                    if( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount( ( (SelectedSeqInfo) getSelectedSeqInfo().get( 0 ) ).getSeqNo() , 1 ) > 0 )
                    {
                        // Here the selection is cleared once before the loop. If nothing matches,
                        // the outcome is the same as in the sense branch: no selected row.
                        assaysPanel.getPrimerPanel().getTable().clearSelection();
                        //select the row of the methylight primer
                        for( int k = 0 ; k < rowCount ; k++ )
                        {
                            // The Integer from the model is unboxed against the int i, so this
                            // compares values, not references.
                            if( ( Integer )primerTblModel.getValueAt( k, 15 ) == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getPrimerPanel().getTable().setRowSelectionInterval( k, k );
                                break;
                            }
                        }
                        j = assaysPanel.getPrimerPanel().getTable().getSelectedRow();
                        if( j != 0)
                            //making the scroll bar to be visible
                            primerTableRect  = new Rectangle( 59,( int )( rectangle.getMaxY() * j)
                                    , 58, ( int ) ( rectangle.getMaxY() * j) );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        //making the scroll bar to be visible
                        assaysPanel.getPrimerPanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //select the row
                    if( assaysPanel.getProbePanel().getTable().getRowCount() > 0 )
                    {
                        assaysPanel.getProbePanel().getTable().clearSelection();
                        for( int k = 0 ; k < rowCountProbe ; k++ )
                        {
                            if( ( Integer )probeTblModel.getValueAt( k, 15 ) == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getProbePanel().getTable().setRowSelectionInterval( k, k );

                                break;
                            }
                        }
                        j = assaysPanel.getProbePanel().getTable().getSelectedRow();
                        //making the scroll bar visible in the p4robe panel table
                        if( j != 0)
                            //making the scroll bar to be visible
                            primerTableRect  = new Rectangle( 59,( 80 * j)
                                    , 58, ( 80 * j) - 58 );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        //making the scroll bar to be visible
                        assaysPanel.getProbePanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //setting the status of the assay
                    assaysPanel.setStatus( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus( ( (SelectedSeqInfo )getSelectedSeqInfo().get( 0 )  ).getSeqNo() , i) );
                }
            }
        }
    }

    /**
     * Update the view oligo panel with the selected primer pair.
    */
    public void updateOligoViewPanel()
    {

        // The model is read at the column index equal to the view's column count, i.e. the first
        // model column the table does not show. That column must hold the primer pair number as a
        // String, or the cast or parseInt throws.
        int columnIndex = itsSYBRPanel.getTable().getColumnCount();
        if(itsSYBRPanel.getTable().getSelectedRow() != -1) {
            Object value = (itsSYBRPanel.getModel()).getValueAt(itsSYBRPanel.getTable().getSelectedRow(),columnIndex);
            int i = Integer.parseInt((String)value);

            SelectedSeqInfo ssi = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
            int j = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPairNum(ssi.getSeqNo());
            // The database, search status and oligo view are touched only when the chosen pair
            // differs from the stored pair number. Reselecting the current pair does nothing.
            if(i != j) {
                DBModuleFactory.getSYBRGreenPrimerModule().updateSelectedPrimerPair(ssi.getSeqNo(),j,i);
                // The pair rating is converted by c.a and then written both to the sequence module
                // and to the primer column of this sequence's row in the search status table, so
                // the two stay in step.
                String rating =SequenceUtil.searchStatusFor(DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(ssi.getSeqNo()).getPairRating());
                PApplication.itsSeqModule.updateSearchStatus(ssi.getSeqNo(), "SYBRPRIMERSTATUS", rating);
                itsSearchStatusTbl.getModel().setValueAt(rating, ssi.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
                List piImageData = new ArrayList();
                piImageData = itsSYBRGreenManager.getOligoImageData(i);
                itsSeqManager.viewOligo(piImageData);
            }
        }
    }

    /**
     * Changes the copy sense & antisence menu item nmae in primers popup nemu as per the assay
     *
     * @param p_assayType the assay type
     * @param p_primerPanel the primer panel whose popup menu is changed
     */
    public void changePopUpMenu( String p_assayType, AssayPrimerPanel p_primerPanel )
    {
        MenuElement[] menuElement = p_primerPanel.getPopupenu().getSubElements();
        // The popup must have at least two items: index 0 is the sense copy item and index 1 is
        // the antisense copy item.
        JMenuItem tempMenuItem = (JMenuItem)menuElement[0];
        // The match is case-insensitive. For NASBA the sense copy is labelled P2 and the antisense
        // copy P1. Every other assay gets sense and antisense labels.
        if( p_assayType.equalsIgnoreCase( "NASBA" ))
        {
            itsCopySense.putValue( AbstractAction.NAME, MenuBundle.getValue("P2_PRIMER"));
            itsCopyAntisense.putValue( AbstractAction.NAME, MenuBundle.getValue("P1_PRIMER"));
            tempMenuItem.setText(MenuBundle.getValue("COPY_P2_PRIMER"));
            tempMenuItem = (JMenuItem)menuElement[1];
            tempMenuItem.setText(MenuBundle.getValue("COPY_P1_PRIMER"));
        }
        else
        {
            itsCopySense.putValue( AbstractAction.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
            itsCopyAntisense.putValue( AbstractAction.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
            tempMenuItem = (JMenuItem)menuElement[1] ; //antisense
            tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        }
    }
    /**
      * Changes the copy menu item names in the scorpion primers popup menu as per the primer type
      */
     public void changeScorpionPopUpMenu( )
     {
         String primerType = "";
         if(itsScorpionPrimerPanel.getTable().getRowCount() > 0) {
             // The primer type is taken from row 0, column 0 when the table has rows. Otherwise it
             // is derived from the beacon type, where 0 and 2 give "Standard".
             primerType = (String)itsScorpionPrimerPanel.getTable().getModel().getValueAt(0,0);
         }else {
             int beaconType = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon( ( (SelectedSeqInfo) getSelectedSeqInfo().get( 0 ) ).getSeqNo() ).getType();
             if( beaconType == 0 || beaconType == 2 ) {
                 primerType = "Standard";
             }else {
                 primerType = "Scorpions\u00AE";
             }
         }
         JMenuItem tempMenuItem;
         MenuElement[] menuElement = itsScorpionPrimerPanel.getPopupenu().getSubElements();
         tempMenuItem = (JMenuItem)menuElement[0];
         // Only the exact text "Standard Primer" puts the standard labels first. Every other value
         // puts the scorpion labels first.
         if(primerType.equals("Standard Primer"))
         {
             itsCopySense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
             itsCopyAntisense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
             tempMenuItem = (JMenuItem) menuElement[1];
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
         }else
         {
             itsCopySense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
             itsCopyAntisense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
             tempMenuItem = (JMenuItem) menuElement[1];
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
         }
     }
    /**
     * Each call builds a fresh JList, so the returned model is tied to no table, and selecting in
     * it affects no view.
     */
    public ListSelectionModel getSelectionModel() {
        // returns a new selection model that is not tied to any table
        JList list = new JList();
        ListSelectionModel selectionModel = list.getSelectionModel();
        return selectionModel;

    }
    /**
     * Returns the mux group selected by the user.
     *
     * @return Returns the row user selected in the mux status table
     * No row is selected, return empty list
     */
    @Override
    public List getMuxSelectedGroupInfo() {
        JTable muxTbl = itsMuxStatusTbl;
        ListSelectionModel selectionModel = muxTbl.getSelectionModel();
        TableModel tblModel = muxTbl.getModel();
        int rowCount = muxTbl.getRowCount();
        List selectedList = new ArrayList();
        try
        {
            if(rowCount > 0) {
                // Only the lowest selected row is used, so with several rows selected one group is
                // returned. With none, the index is -1, isSelectedIndex is false, and the list
                // stays empty.
                int selectedRow = selectionModel.getMinSelectionIndex();
                if(selectionModel.isSelectedIndex(selectedRow)) {
                    String grpName = (String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPNAME_COLUMN_INDEX);
                    String grpStatus = (String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                    Float grpRating ;
                    Integer setNo;
                    // A group whose status equals SEARCH_STATUS[3] gets rating 0 and set 0 without
                    // parsing. Other groups have their rating and set number parsed with the
                    // default-locale NumberFormat, so the cell text must follow that locale's
                    // format.
                    if(grpStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                        grpRating= new Float(0);
                        setNo = new Integer(0);
                    }else {
                        NumberFormat format = NumberFormat.getInstance();
                        grpRating = new Float(((Number)(format.parse((String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPRATING_COLUMN_INDEX)))).floatValue());
                        setNo = new Integer(((Number)(format.parse((String)tblModel.getValueAt(selectedRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX)))).intValue());
                    }
                    Integer grpNo = Integer.valueOf((String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));
                    // Creates a Selected MultiPlex Group info object.
                    SelectedMuxGroupInfo sgi =
                            new SelectedMuxGroupInfo(grpName, grpStatus, grpRating, setNo, grpNo, selectedRow);
                    selectedList.add(sgi);
                }
            }
        }
        catch(Exception e) {
            // Any parse or cast failure is only printed, and the caller receives an empty list.
            e.printStackTrace();
        }
        return selectedList;
    }
    /** The selected sequences of the sequence table, as the table selection listener reads them. */
    public List getSelectedSeqInfoNew() {
        return super.getSelectedSeqInfo();
    }

    /**
     * Returns the list of selected sequence info.
     */
    @Override
    public List getSelectedSeqInfo() {
        // When itsSelectedSeqInfoFor is 100, the list is built by the superclass. Otherwise it is
        // the list last filled by updateSelectedSeqInfo.
        if(itsSelectedSeqInfoFor == 100) {
            return super.getSelectedSeqInfo(); // creates selected seq info list and return the selected seq list.
        }
        else {
            return itsSelectedSeqInfoList; // returns the selected seq info list.
        }
    }

    /**
     * Walks the rows of the mux result table; the values read are not kept.
     */
    public void getMuxSelectedSeqInfo() {
        ListSelectionModel selectionModel = itsMuxResultPanel.getTable().getSelectionModel();
        TableModel tblModel = itsMuxResultPanel.getTable().getModel();
        int rowCount = itsMuxResultPanel.getTable().getRowCount();
        List selectedList = new ArrayList();
        if(rowCount > 0) {
            String accNo;
            String source;
            String length;
            for(int i = 0; i < rowCount; i++) {
                accNo = (String)tblModel.getValueAt(i, 0);
                source = (String)tblModel.getValueAt(i, 1);
                length = (String)tblModel.getValueAt(i, 2);
                ( (SelectedMuxGroupInfo) getMuxSelectedGroupInfo().get(0)).getGroupName();

            }

        }
    }

    public PMenuItem createTaqManExpSubMenu()
    {
        PMenuItem taqmnExpMI = new PMenuItem();
        // The action is fixed when the item is built. Tab 2 of the sequence info pane gets the mux
        // export action, every other tab the single export action. A later tab switch does not
        // change the built item.
        if(itsSeqInfoTabPane.getSelectedIndex() != 2)
            taqmnExpMI.setAction(itsTaqManExportAction);
        else
            taqmnExpMI.setAction(itsTaqManMuxExportAction);
        // Mnemonic E, accelerator Ctrl+Alt+E.
        setMenuItemProps(taqmnExpMI, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E ,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        return taqmnExpMI;
    }

    /**
     * Helper method to update the itsSelectedSeqInfoList with the sequences
     * listed in the mux result table, read from the search status table.
     */
    @Override
    public void updateSelectedSeqInfo() {
        // A new list replaces the old one rather than clearing it, so lists returned earlier by
        // getSelectedSeqInfo keep their contents.
        itsSelectedSeqInfoList = new ArrayList();
        int selectedRow = -1;
        new ArrayList();

        // creates the selected seq info from multiplex set table
        JTable muxSeqTbl = itsMuxResultPanel.getTable();
        TableModel tblModel = (itsSearchStatusTbl).getModel();
        for(int x=0; x<muxSeqTbl.getRowCount(); x++)
        {
            try {
                // The hidden set column holds the sequence number as a String. It is mapped to its
                // row in the search status table, and every later read uses that row.
                int seqNo = getSeqRowNo(Integer.parseInt((String)(muxSeqTbl.getModel()).getValueAt(x,GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)));
                String accNo = (String)tblModel.getValueAt(seqNo, GUIConstants.ACCNNO_COLUMN_INDEX);
                Integer aSeqNo = (Integer)tblModel.getValueAt(seqNo, GUIConstants.SEQNO_COLUMN_INDEX);
                Integer length = (Integer)tblModel.getValueAt(seqNo, GUIConstants.LENGTH_COLUMN_INDEX);
                Integer source = (Integer)tblModel.getValueAt(seqNo, GUIConstants.SOURCE_COLUMN_INDEX);
                String snpStatus = (String)tblModel.getValueAt(seqNo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                CDSInfo cdsInfo = null;
                // A RANGE_COLUMN_INDEX of -1 means the table has no range column, and cdsInfo
                // stays null.
                if(GUIConstants.RANGE_COLUMN_INDEX != -1)
                    cdsInfo = (CDSInfo)tblModel.getValueAt(seqNo, GUIConstants.RANGE_COLUMN_INDEX);
                // creates a selected seq info object
                SelectedSeqInfo selectedInfo =
                        new SelectedSeqInfo(aSeqNo, accNo, source, length, seqNo, snpStatus, cdsInfo);
                itsSelectedSeqInfoList.add(selectedInfo);
            }
            catch(Exception e) {
                // A row that fails to parse or cast is printed and skipped. The others are still
                // added.
                e.printStackTrace();
            }

        }
    }

    /**
     * A linear search over the search status table. When no row has the sequence number, it
     * returns getRowCount(), which is not a valid row, so callers must treat that value as not
     * found.
     */
    public int getSeqRowNo(int p_seqno)
    {
        int i = 0;
        while(i < itsSearchStatusTbl.getRowCount())
        {
            if(p_seqno == ((Integer) itsSearchStatusTbl.getModel().getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX)).intValue() ) {
                break;
            }
            i++;
        }
        return i;
    }

    public void showMuxBlastResults()
    {
        itsMuxBlastManager.loadResults();
    }

    public CpGIslandPanel getCpGIslandPanel()
    {
        return itsCpGIslandPanel;
    }

    public BlastPanel getBlastPanel()
    {
        return itsBlastPanel;
    }

    public void writeSeqViewAvoidRegionParam()
    {
        SeqViewAvoidRegionParam svParam = new SeqViewAvoidRegionParam();
        svParam.setHomologyVisible(isCHomologyVisible);
        svParam.setTemplateVisible(isTemplateVisible);

        try {
            // Writes to user.dir/DATA_FILES_FOLDER/SEQUENCEVIEW_AVOIDREGIONS_PARAM, replacing any
            // existing file. A write failure is only printed.
            ObjectOutputStream oos =
                    new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")+ FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));
            oos.writeObject(svParam);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the selected mode label to the application mode number. Labels not listed here change
     * nothing.
     */
    private class ModeChangeListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Deselection events also reach this listener, so they are ignored to keep one switch
            // per change.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (e.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))) {
                    switchToMode(0);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("TAQMAN_MODE"))) {
                    switchToMode(1);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("ALPHASCREEN_MODE"))) {
                    switchToMode(3);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))) {
                    switchToMode(4);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("SYBRGREEN_MODE"))) {
                	switchToMode(5);
                	
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))) {
                    switchToMode(8);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("SCORPION_MODE"))) {
                    switchToMode(10);
                }
                
            }
        }
    }

    /**
     * Applies only in mode 8. The BLAST detail button is enabled only when the selected row's
     * first column names one of the six methylated, unmethylated or UT strand types.
     */
    private class MethylTableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            if (itsTopframe.getApp().getAppMode() == 8) {
                if (itsBlastPanel.getTable().getSelectedRowCount() > 0) {
                    String searchType = (itsBlastPanel.getTable().getModel().getValueAt(itsBlastPanel.getTable().getSelectedRow(), 0).toString());
                    if (searchType.equals(MenuBundle.getValue("M_SENSE")) || searchType.equals(MenuBundle.getValue("M_ANTI_SENSE")) ||
                            searchType.equals(MenuBundle.getValue("UM_SENSE")) || searchType.equals(MenuBundle.getValue("UM_ANTI_SENSE")) ||
                            searchType.equals(MenuBundle.getValue("UT_SENSE")) || searchType.equals(MenuBundle.getValue("UT_ANTI_SENSE"))) {
                        itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                    }
                    else {
                        itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                    }
                }
                else {
                    // An empty selection always disables the detail button.
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                }
            }
        }
    }


    private class MethylResultTableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
                    loadSelectedSeqStrandTabContents();
        }
    }
                     

    /**
     * Column 1 of the CpG island table holds the island start position. It is pushed to both views
     * so they show the same island.
     */
    private class CpGIslandSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // A cleared selection reports -1 and is skipped.
            if (itsCpGIslandPanel.getTable().getSelectedRow() >= 0) {
                int startPos = Integer.parseInt(itsCpGIslandPanel.getTable().getModel().getValueAt(itsCpGIslandPanel.getTable().
                                                                                                   getSelectedRow(), 1).toString());
                itsViewOligoPanel.updateCpGView(startPos);
                itsViewOligoMethylightPanel.setSelIslandStartPos(startPos);

            }
        }
    }


    /**
     * Copies the persisted homology and template visibility into this frame's flags and into the
     * sequence view, so that both agree after loading.
     */
    public void getSeqViewParamStatus(){
        SeqViewAvoidRegionParam param = readSeqViewAvoidRegionParam();
        isCHomologyVisible = param.isHomologyVisible();
        isTemplateVisible = param.isTemplateVisible();
        itsViewOligoPanel.setHomologyState(isCHomologyVisible);
        itsViewOligoPanel.setTemplateState(isTemplateVisible);
        
    }
    
    /**
     * Returns the persisted avoid-region parameters, or a fresh default object when they cannot be
     * read.
     */
    private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam(){
        
        SeqViewAvoidRegionParam seqviewparam = null;
        String Filename = FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM");
        try{
            // Read the saved avoid-region view settings from
            // <user.dir>/<DATA_FILES_FOLDER>/<SEQUENCEVIEW_AVOIDREGIONS_PARAM>. Any failure
            // (missing file, unreadable stream, wrong class) is swallowed here.
            ObjectInputStream inputFile = new ObjectInputStream(new FileInputStream((new StringBuilder(String.valueOf(System.getProperty("user.dir")))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(Filename).toString()));
            seqviewparam = (SeqViewAvoidRegionParam)inputFile.readObject();
            inputFile.close();
        }catch(Exception ex){
            
        }


        // A failed or empty read falls back to a default instance, so callers never receive null.
        if(seqviewparam == null)
            seqviewparam = new SeqViewAvoidRegionParam();

        return seqviewparam;
    }


    /**
     * The strand action is turned off while the sequence view shows a strand it cannot switch
     * (the untreated MethyLight tab) and on again for the others, as in BDTopFrame.
     */
    public void disableStrandAction(boolean disable) {
        itsStrandAction.setEnabled(!disable);
    }

    // Refresh the MethyLight assay panel references for the first selected sequence
    public void updateMethylAssayPanelRef() {
        List selectedSeqList = getSelectedSeqInfo();
        if (selectedSeqList.size() > 0) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSeqList.get(0);
            itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();
            itsMethyLightAssayPnl.setAccessionNumber(seqInfo.getAccNo());
            getMethylPanelAlternateButtons(itsMethyLightAssayPnl);
            itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel) itsMethyLightAssayPnl.getPrimerPanel();
            itsMethyLightPanel = (MethylTaqManPanel) itsMethyLightAssayPnl.getProbePanel();
            // Both managers receive the panel and the selected tab before they load, because load
            // works on the panel set here.
            itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            itsMethyLightOptPrimerManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            itsMethyLightManager.load();
            // The initialization flag is cleared only after the first load of the MethyLight
            // manager.
            itsMethyLightManager.setInitializationStepFlag(false);
            itsMethyLightOptPrimerManager.load();
        }
    }


    /**
     * Binds the alternate primer and probe actions to the panel's buttons. Each action is disabled
     * while its table has no rows.
     */
    public void getMethylPanelAlternateButtons(AssayPanel assayPanel) {
        // Both buttons share the preferred size of a button labelled with ALL_TAQMAN_BTN plus a
        // space, so they line up at one width.
        Dimension btnSize = new JButton(new StringBuilder(String.valueOf(MenuBundle.getValue("ALL_TAQMAN_BTN"))).append(" ").toString()).getPreferredSize();

        JButton altPrimerBtn = assayPanel.getAltPrimerBtn();
        if (assayPanel.getPrimerPanel().getTable().getRowCount() == 0) {
            itsAltPrimerAction.setEnabled(false);
        }
        else {
            itsAltPrimerAction.setEnabled(true);
        }
        altPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(altPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), 80, btnSize);
        altPrimerBtn.setRequestFocusEnabled(false);

        JButton altProbeBtn = assayPanel.getAltProbeBtn();
        if (assayPanel.getProbePanel().getTable().getRowCount() == 0) {
            itsAltMethyLightAction.setEnabled(false);
        }
        else {
            itsAltMethyLightAction.setEnabled(true);
        }
        altProbeBtn.setAction(itsAltMethyLightAction);
        setButtonProperties(altProbeBtn, MenuBundle.getValue("ALL_METHYLIGHT_BTN"), 77, btnSize);
    }


    /**
     * Each call appends another separator and two items to both the primer and probe popups.
     */
    public void updateMethyLightPanelsPopUpMenu(AssayPanel assayPanel) {
        updatePrimerPanelsPopupMenu((MethyLightAssayPrimerPanel) assayPanel.getPrimerPanel());

        // The probe popup's first element is assumed to be the copy item. It is rebound to the
        // MethyLight copy action.
        MenuElement[] probeMenuElements = assayPanel.getProbePanel().getPopupenu().getSubElements();
        ((JMenuItem) probeMenuElements[0]).setAction(itsCopyMethyLightAction);
        ((JMenuItem) probeMenuElements[0]).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
        ((JMenuItem) probeMenuElements[0]).setAccelerator(KeyStroke.getKeyStroke(84, 3));

        // The leading space separates the struct suffix from the item's own label.
        String structSuffix = new StringBuilder(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();

        JMenuItem primerStructItem = new PMenuItem(itsPrimerSecStructAction);
        primerStructItem.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("ALLSTRUCT_PRIMER"))).append(structSuffix).toString());
        JMenuItem altPrimerItem = new JMenuItem(itsAltPrimerAction);
        altPrimerItem.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        assayPanel.getPrimerPanel().getPopupenu().addSeparator();
        assayPanel.getPrimerPanel().getPopupenu().add(altPrimerItem);
        assayPanel.getPrimerPanel().getPopupenu().add(primerStructItem);

        JMenuItem probeStructItem = new JMenuItem(itsMethyLightSecStructAction);
        probeStructItem.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"))).append(structSuffix).toString());
        JMenuItem altProbeItem = new JMenuItem(itsAltMethyLightAction);
        altProbeItem.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
        assayPanel.getProbePanel().getPopupenu().addSeparator();
        assayPanel.getProbePanel().getPopupenu().add(altProbeItem);
        assayPanel.getProbePanel().getPopupenu().add(probeStructItem);
    }


    // Show a check icon for the visible homology / template views
    public void updateSeqViewPopUpMenu() {
        if (isCHomologyVisible) {
            itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
        }
        else {
            itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        }
        if (isTemplateVisible) {
            itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
        }
        else {
            itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        }
    }


    // Update the seqview option panel flag for Avoid Regions
    public void setHomologyState(boolean value) {
        isCHomologyVisible = value;
    }

    public void setTemplateState(boolean value) {
        isTemplateVisible = value;
    }

 

    // Blast search
    public void blastSearch() {
        itsBlastManager.search();
    }

    /**
     * The indexed search is specific to BDBlastManager, so itsBlastManager must hold one here.
     */
    public void blastSearch(int index) {
        ((BDBlastManager) itsBlastManager).search(index);
    }


    // Template structure search
    public void templateStructSearch() {
        // Switch the run conditions to the current mode first, so the structure search uses that
        // mode's settings.
        itsApp.switchRCond(itsApp.getAppMode());
        itsTemplateStructManager.search();
    }

    public void templateStructSearch(int index) {
        itsApp.switchRCond(itsApp.getAppMode());
        itsTemplateStructManager.search(index);
    }

    // CpG island search and addition
    public void continueCpGIslandSearch() {
        // The first sequence tab is selected only when the search produced islands.
        itsCpGIslandManager.cpgIslandSearch();
        if (itsCpGIslandPanel.getTable().getRowCount() > 0) {
            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
        }
    }


    public void continueCpGIslandAddition() {
        itsCpGIslandManager.cpgIslandAddition();
    }



    /**
     * Reselects the search-status rows for the given sequences. The list must be non-empty and
     * ordered by table index, because the first and last entries bound the interval.
     */
    public void updatedRowSelection(List accNo) {
        getSearchStatusTable().clearSelection();
        // Select the whole span from the first to the last table index, then remove the gaps
        // below. For indices 2, 5 and 7, rows 2 to 7 are selected and rows 3, 4 and 6 are then
        // removed.
        getSearchStatusTable().getSelectionModel().setSelectionInterval(((SelectedSeqInfo)accNo.get(0)).getTableIndex(), (((SelectedSeqInfo)accNo.get(accNo.size()-1)).getTableIndex()));
        
        int startIndex =((SelectedSeqInfo)accNo.get(0)).getTableIndex();
        int endIndex = ((SelectedSeqInfo)accNo.get(accNo.size()-1)).getTableIndex();
        
        List selectedRowsList = new ArrayList();
        for(int i=0; i<accNo.size(); i++){
            selectedRowsList.add(new Integer(((SelectedSeqInfo)accNo.get(i)).getTableIndex()));
        }
        // The end bound is exclusive because endIndex always belongs to the list and must stay
        // selected.
        for(int i=startIndex;i<endIndex;i++){
            if(!selectedRowsList.contains(new Integer(i))){
                getSearchStatusTable().getSelectionModel().removeSelectionInterval(i,i);
            }
        }
    }


    /**
     * Wraps the given export action in a menu item with the shared export label.
     */
    public PMenuItem createExportSeqViewMenuItem(Action exportseqviewAction){
        PMenuItem itsExportSeqViewMenu = new PMenuItem();
        itsExportSeqViewMenu.setAction(exportseqviewAction);
        itsExportSeqViewMenu.setText(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"));

        return itsExportSeqViewMenu;
    }


    /* In multiplex mode, it automatically chooses export with or without oligos based on the status of 
       search for primers in current group */
    public SeqViewExportParam launchExportSeqViewDlg(boolean isMultiplexExport){
        
        SeqViewExportParam seqviewparam =  new SeqViewExportParam(getSelectedSeqInfo());
        // Ten bases per block is used only when the view is not grouped in threes.
        seqviewparam.set10BasesPerBlock(!itsViewOligoPanel.is3Group());
        seqviewparam.setSingleStranded(itsViewOligoPanel.isSingleStrand());
        
        if(isMultiplexExport){
            JTable muxtbl = itsMuxStatusPanel.getTable();
            String muxprimer = (String)(muxtbl.getValueAt(muxtbl.getSelectedRow(), GUIConstants.MUXGRPSTATUS_COLUMN_INDEX));
            // In multiplex mode, oligos are exported only when the group table has rows and the
            // selected group's status is not SEARCH_STATUS[3].
            seqviewparam.setExportWithOligos((muxtbl.getRowCount() > 0 && !(muxprimer.equals(IAppParameters.SEARCH_STATUS[3])))); 
        }
        else{
            int selectedRowIndex = itsSearchStatusTbl.getSelectedRow();

            String mode =(String)(itsSearchStatusTbl.getModel().getValueAt(selectedRowIndex, GUIConstants.PRIMER_COLUMN_INDEX));
            // A sequence whose primer status is SEARCH_STATUS[5] is always exported without
            // oligos. Otherwise, oligos are included only if the view currently shows some.
            if(mode.equals(IAppParameters.SEARCH_STATUS[5])){
                seqviewparam.setExportWithOligos(false);
            }else
                seqviewparam.setExportWithOligos(itsViewOligoPanel.isOligoExist());
        }
        StringBuilder filepathbuffer = new StringBuilder(System.getProperty("user.dir"));

        // The default folder is <user.dir>/<OUT_FILES_FOLDER>/ and keeps its trailing separator,
        // so the file name is appended directly.
        String exportFilePath =  new StringBuilder(String.valueOf((filepathbuffer.append(System.getProperty("file.separator")).append(FileBundle.getValue("OUT_FILES_FOLDER")).append(System.getProperty("file.separator"))))).toString();
        String exportFileName = "";

        String extn = ".html";

        SeqViewOutputOptPanel exportSeqViewOutputPanel  = null;
        SeqViewExportDlg exportDlg = null;

        String helpindex = "";

        // Modes without a case here leave the help index empty.
        switch(itsApp.getAppMode()){
            case 0:
                helpindex = FileBundle.getValue("BEACON_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 1:
                helpindex = FileBundle.getValue("TAQMAN_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 4:
                helpindex = FileBundle.getValue("FRET_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 5:
                // The SYBR Green help index comes from HelpBundle, not FileBundle.
                helpindex = HelpBundle.getValue("SYBR_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 10:
                helpindex = FileBundle.getValue("SCORPION_EXPORT_SEQVIEW_HELP_INDEX");
                break;
        }
        if(isMultiplexExport){
            JTable muxtbl = itsMuxStatusPanel.getTable();
            // The default file name is the selected group name plus ".html" for multiplex export,
            // or the first selected accession number plus ".html" otherwise. For example,
            // accession AB123 gives "AB123.html".
            exportFileName = (String)(muxtbl.getValueAt(muxtbl.getSelectedRow(), GUIConstants.MUXGRPNAME_COLUMN_INDEX));
            exportFileName= new StringBuilder(String.valueOf(exportFileName)).append(extn).toString();
        }else{
            String accNo  = ((SelectedSeqInfo)(getSelectedSeqInfo().get(0))).getAccNo();
            exportFileName = new StringBuilder(String.valueOf(accNo)).append(extn).toString();
        }


        seqviewparam.setExportFilePath(exportFilePath);
        seqviewparam.setExportFileName(exportFileName);

        exportSeqViewOutputPanel = new SeqViewOutputOptPanel(seqviewparam, this);
        exportDlg = new SeqViewExportDlg(this, exportSeqViewOutputPanel);
        exportDlg.setHelpFileName(helpindex);
        SeqViewExportParam newSeqViewParam = null;
        if(exportDlg.showDlg() == 0){
            newSeqViewParam = exportDlg.getSeqViewExportParam();
        }
       return newSeqViewParam;
    }


    /**
     * Adds the export action that belongs to the current mode. Mode 1 uses the multiplex export
     * when tab 2 of the sequence info pane is selected. Other modes add nothing.
     */
    private void addExportSeqViewActionToToolbar(){
        JButton btn = new JButton();
        switch(itsApp.getAppMode()){
            case 0:
                btn = itsToolBar.add(itsBeaconExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    btn = itsToolBar.add(itsTaqManMuxExportSeqViewAction);
                    btn.setActionCommand("ExportSeqView");
                    setToolbarBtnProp(btn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                }
                else {
                    btn = itsToolBar.add(itsTaqManExportSeqViewAction);
                    btn.setActionCommand("ExportSeqView");
                    setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                }
                break;
            case 4:
                btn = itsToolBar.add(itsFRETExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            case 5:
                btn = itsToolBar.add(itsSYBRGreenExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            case 10:
                btn = itsToolBar.add(itsScorpionExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            default:
                break;
        }
    }
    
    
    /**
     * In modes 1 and 2 the map holds the stored PI email and an empty RegNo. Otherwise it is
     * whatever the security manager's response returns.
     */
    public static Map getRegistrationInfoMap(){
        Map infoMap = new HashMap();
        if (Application.MODE == 1 ||
                Application.MODE == 2){
            RegistrationManager upActRegMngr = RegistrationManager.getInstance(1);
            String prinvEmailID = upActRegMngr.getEmailFromFile();
            infoMap.put("PIEmail", prinvEmailID);
            infoMap.put("RegNo", "");
        }else{
            infoMap = RegistrationManager.getInstance().getSecurityManager().getResponse();
        }
        return infoMap;
    }


    /**
     * Resets the mutant base and position fields and clears the SYBR Green, SNP and BLAST results
     * before a new run.
     */
    public void clearPreviousResultsFromSYBRGreenMode()
    {
        itsSYBRPanel.setMutantBase("");
        itsSYBRPanel.setMutantPos("");
        itsSYBRGreenManager.clearResults();
        itsSnpManager.clearResults();
        itsBlastManager.clearResults();
    }

	private class MuxTableMouseAdapter extends MouseInputAdapter {
		public void mouseMoved(MouseEvent e) {
			JTable aTable = (JTable) e.getSource();
			int col = aTable.columnAtPoint(e.getPoint());
			@SuppressWarnings("unused")
			int row = aTable.rowAtPoint(e.getPoint());
			// Only column 4 shows the hand cursor, matching the column that mouseClicked treats as
			// a link; the row is read but never used.
			if (col == 4) {
				aTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				aTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		public void mouseClicked(MouseEvent e) {
			// Runs on every click in any table using this adapter, before the link-column check.
			updateSelectedSeqInfo();
			JTable aTable = (JTable) e.getSource();

			Point aPoint = e.getPoint();
			int col = aTable.columnAtPoint(aPoint);
			int row = aTable.rowAtPoint(aPoint);

			int setType = 0;
			int toolId = 0;
			// column 4 of the blast table acts as a link; columns 5 and 7 hold set type and tool id
			if (aTable.equals(itsMuxBlastPanel.getTable()) && (col == 4)) {
				// Integer.parseInt throws NumberFormatException if the cell in column 5 or 7 is
				// null-free but not an integer string; a null cell throws NullPointerException on
				// toString.
				setType = Integer.parseInt(aTable.getModel().getValueAt(row, 5)
						.toString());
				toolId = Integer.parseInt(aTable.getModel().getValueAt(row, 7)
						.toString());
			}
			switch (setType) {
			case 101:
				itsMuxBlastManager.exportMuxResults(101, toolId);
				break;
			case 102:
				itsMuxBlastManager.exportMuxResults(102, toolId);
				break;
			case 103:
				// Check to see what kind of multiplex it is
				DBModuleFactory.getTaqManModuleInstance().getType(toolId);
				try {
					// view the panel data
					itsMuxBlastManager.viewMuxBlastResult(103, toolId);
				} catch (Exception e1) {
					// A failure to view the result is only printed, so the click otherwise has no
					// visible effect.
					e1.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	
	private class OligoTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// All six copy and structure actions are enabled together with at least one selected
			// row and disabled together when none is selected.
			if (itsMuxOligoPanel.getTable().getSelectedRowCount() > 0) {
				itsTaqManMuxProbeCopyAction.setEnabled(true);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
				itsTaqManMuxCopyAllAction.setEnabled(true);
				itsTaqManMuxPrimerAllStructAction.setEnabled(true);
				itsTaqManMuxProbeAllStructAction.setEnabled(true);
			} else {
				itsTaqManMuxProbeCopyAction.setEnabled(false);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
				itsTaqManMuxCopyAllAction.setEnabled(false);
				itsTaqManMuxPrimerAllStructAction.setEnabled(false);
				itsTaqManMuxProbeAllStructAction.setEnabled(false);
			}
		}

	}

	private class ResultTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			loadSelectedSetDetailResults();
		}
	}

	private class SYBRTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			updateOligoViewPanel();
		}
	}

	private class ScorpionSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// With an empty table the view button keeps whatever enabled state it last had.
			if (itsScorpionPanel.getTable().getRowCount() > 0) {
				// Only selected row indexes 1 and 3 enable the view button; every other row
				// disables it.
				if ((itsScorpionPanel.getTable().getSelectedRow() == 1)
						|| (itsScorpionPanel.getTable().getSelectedRow() == 3)) {
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);

				} else {
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
			}
		}
	}
    //handles mouse clicks on the result tables
    private class TableMouseAdapter extends MouseInputAdapter
    {
      
      /**
       * Handles clicks on every result table. The blocks below are separate ifs, not an else-if
       * chain, so a single click runs every block whose table and column match.
       */
      public void mouseClicked(MouseEvent e)
      {
          JTable sourceTable = (JTable)e.getSource();
          Point pointOnColumn = e.getPoint();
          int columnIndex = sourceTable.columnAtPoint(pointOnColumn);
          int rowIndex = sourceTable.rowAtPoint(pointOnColumn);

          // when Blast Search is over
          if( sourceTable.equals( itsBlastPanel.getTable() ) )
          {
              if(columnIndex == BLAST_STRAND_COLUMN_INDEX)
              {
                  Object colValue = null;
                  int typeOfTemplate = 0;

                  // Column 4 of the BLAST table holds the template type code that picks the case
                  // below. Integer.parseInt throws NumberFormatException if the cell is not
                  // numeric, and a null cell fails at toString().
                  typeOfTemplate = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 4).toString());

                  int blastSequence = -1;
                  switch(typeOfTemplate)
                  {
                      case 100:
                      {
                          // Only in app mode 8 is the BLAST sequence number read from column 6 and
                          // passed to the BDBlastManager overload. Any other mode uses the
                          // single-argument export. The cast requires itsBlastManager to be a
                          // BDBlastManager in this mode.
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(100, blastSequence );
                          }
                          else
                            itsBlastManager.export( 100 );
                      }
                      break;

                      case 101:
                      {
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(101, blastSequence );
                          }
                          else
                            itsBlastManager.export( 101 );
                      }
                      break;

                      case 102:
                      {
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(102, blastSequence );
                          }
                          else
                            itsBlastManager.export( 102 );
                      }
                      break;
                      case 104:
                      {
                          // Uses only the first selected sequence. get(0) throws if nothing is
                          // selected.
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int beaconPrimerType = 0;
                          
                          int sequenceNo = -1;
                          beaconPrimerType =
                                  com.braderen.oligoproject.general.database.DBModuleFactory.
                                  getBeaconModuleInstance().getType(selectedSeqInfo.getSeqNo());
                          
                          // Primer types 0 and 1 map to a single selected primer-pair number.
                          // Types 2 to 5 are handled below with a list of oligo numbers. Any other
                          // type value does nothing.
                          if(beaconPrimerType==1 || beaconPrimerType==0)
                                  {
                                      try
                                      {
                                      		 // Exceptions here are only printed, so a failed
                                      		 // lookup leaves the BLAST result unshown without
                                      		 // telling the user.
                                      		 sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.
                                              getBeaconModuleInstance().getSelectedPPairNo(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                      		itsBlastManager.viewBlastResult( 104, sequenceNo  );
                                      }
                                      catch(Exception ex)
                                      {
                                      		ex.printStackTrace();
                                      }
                                  }
                          
                          // Types 2 to 5 pass the whole oligo number list to viewBlastResult
                          // instead of one number.
                          if((beaconPrimerType==3)|| (beaconPrimerType==5) || (beaconPrimerType==4) || (beaconPrimerType==2))
                          {
                              try
                              {
                                        List oligNoList = com.braderen.oligoproject.general.database.DBModuleFactory.
                                        getBeaconModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                        itsBlastManager.viewBlastResult( 104, oligNoList  );
                              }
                              catch(SQLException sql)
                              {
                                        sql.printStackTrace();
                              }
                          }
                      }
                      break;
                      case 105:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int taqmanPrimerType = 0;
                          int sequenceNo = -1;
                          taqmanPrimerType =
                                  com.braderen.oligoproject.general.database.DBModuleFactory.
                                  getTaqManModuleInstance().getType(selectedSeqInfo.getSeqNo());
                          
                          // Same split as the beacon case: types 0 and 1 use a primer-pair number,
                          // types 2 to 5 use an oligo number list.
                          if(taqmanPrimerType==1 || taqmanPrimerType==0)
                                  {
                                      try
                                      {
                                      		 sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.
                                              getTaqManModuleInstance().getSelectedPPairNo(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                      		 itsBlastManager.viewBlastResult( 105, sequenceNo  );
                                      }
          
                                      catch(Exception ex)
                                      {
                                      		ex.printStackTrace();
                                      }
                                  }
                          
                          if((taqmanPrimerType==3)|| (taqmanPrimerType==5) || (taqmanPrimerType==4) || (taqmanPrimerType==2))
                          {
                              try
                              {
                                        List oligNoList = com.braderen.oligoproject.general.database.DBModuleFactory.
                                        getTaqManModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                        itsBlastManager.viewBlastResult( 105, oligNoList  );
                              }
                              catch(SQLException sql)
                              {
                                        sql.printStackTrace();
                              }
                          
                          }
                      }
                      break;
                      case 106:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          itsBlastManager.export( 106 );
                      }
                      break;
                      case 107:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          // Same mode 8 rule as cases 100 to 102: the sequence number comes from
                          // column 6.
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(107, blastSequence );
                          }
                          else
                            itsBlastManager.export( 107 );
                      }
                      break;
          
                      case 109:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          itsBlastManager.export( 109 );
                      }
                      break;
          
                      default:
                          break;
                  }//End of switch
                  
      
              }
          }
         
          // Action for View/Export Primer/Probe Template Tool Tip
          
          boolean isToolTipColumn = false;
          
          // Which column acts as the tool tip link depends on the mode. Outside mode 8 it is
          // GUIConstants.BLAST_COLUMN_INDEX on the search status table. In mode 8 it is the strand
          // column there, or column 3 on the MethyLight results table.
          if(itsTopframe.getApp().getAppMode() != 8)
          {
              isToolTipColumn = (sourceTable.equals( itsSearchStatusTbl )&& (columnIndex == GUIConstants.BLAST_COLUMN_INDEX ));
          }else
          {
              if(sourceTable.equals( itsSearchStatusTbl ))
              {
                  isToolTipColumn = (columnIndex == GUIConstants.BLAST_STRAND_COLUMN_INDEX);
              }else if(sourceTable.equals(itsMethyLightResultsPanel.getTable()))
              {
                  isToolTipColumn = (columnIndex == 3);
              }
          }
          if( isToolTipColumn )
          {
              if(sourceTable.equals( itsSearchStatusTbl)) {
                  String userClickedLabel =(String) itsSearchStatusTbl.getValueAt(rowIndex, columnIndex);
                  
                  // A label of one character or less is treated as having no link, so nothing is
                  // exported. A null cell throws here.
                  if(userClickedLabel.length() > 1  )
                  {
                      if(itsTopframe.getApp().getAppMode() == 8){
                          
                          ((BDBlastManager)itsBlastManager).exportMethylResults( 100 );
                      }else{
                          
                          itsBlastManager.export( 100 );
                      }
                  }
              }else if(sourceTable.equals( itsMethyLightResultsPanel.getTable())){
                  
                  String userClickedLabel =(String) itsMethyLightResultsPanel.getTable().getValueAt(rowIndex, columnIndex);
                  if(userClickedLabel.length() > 1 )
                  {
                      if(itsTopframe.getApp().getAppMode() == 8){
                          // In mode 8 the MethyLight results cell at column 3 doubles as the BLAST
                          // sequence number, so it must parse as an integer.
                          int blastSequenceNo = new Integer(itsMethyLightResultsPanel.getTable().getModel().getValueAt(rowIndex,3).toString()).intValue();
                          
                          ((BDBlastManager)itsBlastManager).viewMethylBlastResult( blastSequenceNo );
                      }
                  }
              }
              
          }
          
          // The template structure link column also depends on the mode. Mode 8 uses the strand
          // column index, and other modes use the template column index.
          if(itsTopframe.getApp().getAppMode() == 8)
          {
              if( sourceTable.equals( itsSearchStatusTbl ) )
              {
                  if(( columnIndex == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX ))
                  {
                      
                      String userClickedLabel =(String) itsSearchStatusTbl.getValueAt(rowIndex, columnIndex);
                      if(userClickedLabel.length() > 1 )
                          itsTemplateStructManager.export();
                  }
              }
          }else
          {
              if( sourceTable.equals( itsSearchStatusTbl ) )
              {
                  if(( columnIndex == GUIConstants.TEMPLATE_COLUMN_INDEX ))
                  {
                      String userClickedLabel =(String) itsSearchStatusTbl.getValueAt(rowIndex, columnIndex);
                      if(userClickedLabel.length() > 1 )
                          itsTemplateStructManager.export();
                  }
              }

          }
          
          //For TaqMan Probe complete case
          if( sourceTable.equals( itsTaqManPanel.getTable() ) )
          {
              // The match is an exact string comparison against the underlined HTML label.
              // Changing the renderer's markup or wording stops this branch from firing.
              if( ( columnIndex == 10 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getTaqManModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 105,itsApp.getAppMode());
                      
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      
                      Object[] oligoNoArray = noList.toArray();
                      
                      // Row 0's label picks the oligo: "Wild" takes element 0 of the oligo number
                      // list and "Mutant" takes element 1. Any other label falls back to the
                      // selected primer-pair number. The list must hold at least two entries for a
                      // Mutant row.
                      if(oligoForBlast.equals("Wild"))
                          itsBlastManager.viewBlastResult( 105,(((Integer)oligoNoArray[0]).intValue()) );
                      
                      else if(oligoForBlast.equals("Mutant"))
                          itsBlastManager.viewBlastResult( 105,(((Integer)oligoNoArray[1]).intValue()) );
                      else
                      {
                      
                          SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.getTaqManModuleInstance().getSelectedPPairNo(selectedSeqInfo1.getSeqNo(), 105,itsApp.getAppMode());
                          itsBlastManager.viewBlastResult( 105, sequenceNo );
                      }
                      
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }
          // For Beacon Complete case
          if( sourceTable.equals( itsBeaconPanel.getTable() ) )
          {
              // Beacon tables keep the Complete link in column 9, one left of TaqMan's column 10.
              if( ( columnIndex == 9 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getBeaconModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 104,itsApp.getAppMode());
                      
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      
                      Object[] oligoNoArray = noList.toArray();
                      // Same Wild/Mutant to index 0/1 rule as the TaqMan block.
                      if(oligoForBlast.equals("Wild"))
                          itsBlastManager.viewBlastResult( 104,(((Integer)oligoNoArray[0]).intValue()) );
                      
                      else if(oligoForBlast.equals("Mutant"))
                          itsBlastManager.viewBlastResult( 104,(((Integer)oligoNoArray[1]).intValue()) );
                      else
                      {
                          SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.getBeaconModuleInstance().getSelectedPPairNo(selectedSeqInfo1.getSeqNo(), 104,itsApp.getAppMode());
                          itsBlastManager.viewBlastResult( 104, sequenceNo );
                      }
                      
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }
          
          //for fret probe complete case
          
          if( sourceTable.equals( itsFRETPanel.getTable() ) )
          {
              if( ( columnIndex == 10 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      // Mode stays 0 if no label matches. The checks are not exclusive, so if two
                      // bundle values were equal, the last match wins. For example, a PROBE2 row
                      // gives mode 2.
                      int mode=0;
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("PROBE1")))
                          mode=1;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("PROBE2")))
                          mode=2;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("WILD_SENSOR")))
                          mode=3;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("MUTANT_SENSOR")))
                          mode=4;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("ANCHOR")))
                          mode=5;
                      
                      
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getFRETProbeModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 106,itsApp.getAppMode(),mode);
                      
                      // Only the first oligo number returned for the mode is viewed. An empty list
                      // throws, and the exception is only printed.
                      itsBlastManager.viewBlastResult( 106,(((Integer)noList.get(0)).intValue()) );
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }

          //for  MethyLight probe complete case
          
          if( sourceTable.equals( itsMethyLightPanel.getTable() ) )
          {
              // MethyLight's Complete link sits in column 11 and exports directly, without a
              // database lookup.
              if( ( columnIndex == 11 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  itsBlastManager.export( 107 );
              }
          }
          
          //for Scorpion Probe complete case
          
          if( sourceTable.equals( itsScorpionPanel.getTable() ) )
          {
              if( ( columnIndex == 10 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getScorpBeaconModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 109,itsApp.getAppMode());
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      Object[] oligoNoArray = noList.toArray();
                      
                      // Same Wild/Mutant index rule as TaqMan and Beacon, using the Scorpion
                      // module and template type 109.
                      if(oligoForBlast.equals("Wild"))
                          itsBlastManager.viewBlastResult( 109,(((Integer)oligoNoArray[0]).intValue()) );
                      
                      else if(oligoForBlast.equals("Mutant"))
                          itsBlastManager.viewBlastResult( 109,(((Integer)oligoNoArray[1]).intValue()) );
                      else
                      {
                          SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.getScorpBeaconModuleInstance().getSelectedPPairNo(selectedSeqInfo1.getSeqNo(), 109,itsApp.getAppMode());
                          itsBlastManager.viewBlastResult( 109, sequenceNo );
                      }
                      
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }
          
          //enables the scorpion view button and shows scorpion structures
          
          if( sourceTable.equals( itsScorpionPanel.getTable() ) )
          {
              // Whether a probe-target hybrid exists changes the row layout. Without one, the Wild
              // and Mutant rows are 1 and 3. With one, they are 1 and 4, and rows 2 and 5 hold the
              // hybrid entries.
              boolean getProbeTargetHybridAvailability = com.braderen.oligoproject.general.database.DBModuleFactory.
                                      getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo());
              // ENABLE VIEW BUTTON ONLY IF ONE WILD / MUTANT ROW IS CHECKED
              
              if(!getProbeTargetHybridAvailability)
              {
                  
                  // The view button is enabled only when the selected row is a Wild or Mutant row
                  // for the current layout. Any other selection, including none (-1), disables it.
                  if( (( itsScorpionPanel.getTable() ).getSelectedRow() != 1 ) && (( itsScorpionPanel.getTable() ).getSelectedRow() != 3))
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( false ); // disable
                  else
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( true ); // enable view button
              }
              
              // ROW SELECTION CHECKING
              else
              {
                  if( (( itsScorpionPanel.getTable() ).getSelectedRow() != 1 ) && (( itsScorpionPanel.getTable() ).getSelectedRow() != 4))
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( false ); // disable
                  else
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( true ); // enable view button
              }
              
              //  DISPLAY THE SCORPION PROBE STRUCTURE ON CLICK
              
              int columnIndexValue = sourceTable.columnAtPoint( pointOnColumn );
              // These repeat columnAtPoint and rowAtPoint from the top of the method for the same
              // point, so they equal columnIndex and rowIndex.
              int rowIndexValue  = sourceTable.rowAtPoint( pointOnColumn );
              
              /* Wild and mutant part*/
              if(!getProbeTargetHybridAvailability)
              {
                  
                  // Column 11 is the structure link. Its structure number is read from model
                  // column 14 of the probe panel's model, not of the clicked table.
                  if( rowIndexValue == 1 && columnIndexValue == 11 || rowIndexValue == 3 && columnIndexValue == 11  )
                  {
                      int structureNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(rowIndexValue, 14 ).toString());
                      itsScorpionManager.viewAllScorpStruct(structureNo);
                  }
              }
              else
              {
                  /* Wild and mutant part*/
                  
                  if( rowIndexValue == 1 && columnIndexValue == 11 || rowIndexValue == 4 && columnIndexValue == 11 )
                  {
                      // In the hybrid layout the Mutant row moves from 3 to 4, but the structure
                      // number is still read from model column 14.
                      int structureNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(rowIndexValue, 14 ).toString());
                      itsScorpionManager.viewAllScorpStruct(structureNo);
                  }
                  
                  /* probe target hybrid part*/
                  
                  if( rowIndexValue == 2 && columnIndexValue == 11 || rowIndexValue == 5 && columnIndexValue == 11  )
                  {
                      // Hybrid rows 2 and 5 read their structure number from model column 13 and
                      // open the probe-target hybrid view instead.
                      int structureNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(rowIndexValue, 13 ).toString());
                      itsScorpionManager.viewAllScorpPTHStruct(structureNo);
                  }
              }
              
          }// close of scorpion probe
      }// End of mouseClicked

		//* Shows a hand cursor over clickable table cells, such as:
		//* 1) blast positions
		//* 2) template columns in the search status table
		//* 3) "Complete" and "View All" links in the result tables
		public void mouseMoved(MouseEvent e)
		{	 
			JTable table = (JTable)e.getSource();

			int col = table.columnAtPoint(e.getPoint());
			int row = table.rowAtPoint(e.getPoint());
			
			// The frame-level BLAST_COLUMN_INDEX and the GUIConstants indices are separate
			// constants, so changing one set does not move the other.
			boolean blastResultClicked = (table.equals(itsBlastPanel.getTable()) &&
				col == BLAST_COLUMN_INDEX);
			boolean templateTable = (table.equals(itsSearchStatusTbl) &&
				(col == GUIConstants.BLAST_COLUMN_INDEX || col == GUIConstants.TEMPLATE_COLUMN_INDEX));
			
			// Each result table keeps its "Complete" link in its own column (TaqMan 10, Beacon 9,
			// FRET 10, MethyLight 11, Scorpion 10), and the cell must match the underlined HTML
			// text exactly.
			boolean TQMultColumn = (table.equals(itsTaqManPanel.getTable()) && col == 10 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));

			boolean BEMultColumn = (table.equals(itsBeaconPanel.getTable()) && col == 9 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
			
			boolean FRMultColumn = (table.equals(itsFRETPanel.getTable()) && col == 10 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
						
			boolean MLMultColumn = (table.equals(itsMethyLightPanel.getTable()) && col == 11 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
			
			boolean SCMultColumn = (table.equals(itsScorpionPanel.getTable()) && col == 10 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
	
			// This also tests the Scorpion table, one column right of its "Complete" link, for the
			// "View All" link.
			boolean ALLPRMultColumn = (table.equals(itsScorpionPanel.getTable()) && col == 11 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>View All</U></HTML>"));
			
			// App mode 8 uses a different set of clickable columns (strand columns and the
			// MethyLight panels); every other mode uses the multiplex "Complete"/"View All" links
			// below.
			if(itsTopframe.getApp().getAppMode() != 8)
			{
				if (templateTable || blastResultClicked || TQMultColumn || BEMultColumn || FRMultColumn ||
					SCMultColumn || ALLPRMultColumn)
				{
					// The cell value is cast to String; a non-String value in a matched column
					// would throw ClassCastException.
					Object obj = table.getValueAt(row, col);
					
					
					// A cell holding at most one character gets the default cursor even in a
					// clickable column, so only real link text shows a hand.
					if (((String)obj).length() > 1)
					{
						table.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					else
					{
						table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
				else
				{
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else //app mode 8
			{
				boolean column = false;
				
				if (table.equals(itsSearchStatusPanel.getTable()))
				{
					//check the BLAST FS[3] and FS[4] columns
					
					column = ((col == GUIConstants.BLAST_STRAND_COLUMN_INDEX) || 
						(col == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX));
					
				}
				else if (table.equals(itsBlastPanel.getTable()))
				{
					column = (col == 3);
				}
				else if(table.equals(itsMethyLightPanel.getTable()))
				{
					// MLMultColumn is only evaluated for use here, since the branch above never
					// includes it.
					column = MLMultColumn;
				}
				else if(table.equals(itsMethyLightResultsPanel.getTable()))
				{
					column = (col == 3);
				}

				if (column == true)
				{
					// Same length test as the other modes: more than one character means the cell
					// shows a link.
					Object obj = table.getValueAt(row, col);
					
					
					if (((String)obj).length() > 1)
					{
						table.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					else
					{
						table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
				else
				{
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			} //else	

		}
} //TableMouseAdapter

	private class TableSelectionListener implements ListSelectionListener
	{
		//* Updates the mux actions, then loads the results of the selected set
		public void valueChanged(ListSelectionEvent e)
		{
			// Mux actions are updated before loading results, so the actions match the new
			// selection first.
			setMuxActions();
				
			loadSelectedSetResults();
		} // TableSelectionListener.valueChanged
		
	} // TableSelectionListener

	/**
	 * Paints the border of a toggle button while the mouse is over it and shows its status bar text
	 */
 	protected class ToggleBtnMouseListener extends MouseAdapter
 	{
		public void mouseEntered(MouseEvent e)
		{
 			AbstractButton abstractButton = (AbstractButton)e.getSource();
			 			
			if (abstractButton.isEnabled())
			{
                abstractButton.setBorderPainted(true);
			}

			String tooltip;
 			// The tooltip picks the status bar text; a button without a tooltip gives null and
 			// throws NullPointerException on equals.
 			tooltip = abstractButton.getToolTipText();
			
 			// These checks are independent ifs, so if several bundle values matched, the last
 			// match would set the label.
 			if (tooltip.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK")))
			{
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
			}
										
			if (tooltip.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
			{
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
			}

			if (tooltip.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
			{
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
			}
			
		} //mouseEntered

        public void mouseExited( MouseEvent e )
 		{
 			AbstractButton abstractButton = (AbstractButton)e.getSource();
			
 			// PToggleBtn is tested before JToggleButton so its own state rule applies: the border
 			// stays only while getNextState() is not 0.
 			if(abstractButton instanceof PToggleBtn)
 			{
 				if (((PToggleBtn)abstractButton).getNextState() == 0)
 					abstractButton.setBorderPainted(false);
 			}
 			else if (abstractButton instanceof JToggleButton)
 			{
 				// A selected toggle keeps its border so its pressed state stays visible after the
 				// mouse leaves.
 				if (!((JToggleButton)abstractButton).isSelected())
 					abstractButton.setBorderPainted(false);
 			}
            // Leaving any button always resets the status bar to the ready message.
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
 		} //mouseExited
	}
}
