package com.braderen.bd.gui;

import com.braderen.al.gui.SYBRSearchStatusPanel;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.hrm.manager.HRMPrimerManager;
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
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.gui.HRMSearchStatusPanel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TaqManAssayPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;
import com.braderen.oligoproject.sybrgreen.gui.SYBREditRemoveUserDefinedParamSetDialog;
import com.braderen.oligoproject.taqman.gui.TaqManAddEditUserDefinedParamDlg;
import com.braderen.oligoproject.taqman.gui.TaqManEditRemoveUserDefParamSetDlg;
import com.braderen.toolkit300.activation.Application;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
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
import java.util.StringTokenizer;
import java.awt.Rectangle;
import java.awt.Cursor;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileUtil;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMessageDialogs;
import java.io.File;
import javax.swing.filechooser.FileFilter;
import javax.swing.JLabel;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import java.awt.BorderLayout;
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
import java.net.URL;
import javax.swing.event.ChangeListener;
import com.braderen.common.sequence.data.CDSInfo;
import java.text.NumberFormat;
import javax.swing.JList;
import javax.swing.table.TableModel;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.oligoproject.seqview.export.gui.SeqViewExportDlg;
import com.braderen.oligoproject.seqview.export.gui.SeqViewOutputOptPanel;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.FRETPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import java.awt.Point;
import java.awt.event.ItemEvent;
import javax.swing.event.MouseInputAdapter;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import java.sql.SQLException;
import java.awt.event.MouseAdapter;
import javax.swing.AbstractButton;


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

    private SeqManager itsHRMSeqManager;

    private SeqManager itsMethyLightSeqManager;

    private SequenceViewPanel itsHRMSeqViewPanel;

    private SequenceViewPanel itsMethyLightSeqViewPanel;

    private HRMSearchStatusPanel itsHRMSearchStatusPanel;

    private MethyLightSearchStatusPanel itsMethyLightSearchStatusPanel;

    private Action itsStrandAction;
    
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


    /*==========================================================================
      Methods
      ==========================================================================*/

    protected void init() {
        // The superclass init runs first; fields it sets up, such as the add and remove exon
        // actions and the status bar listener, are used below.
        super.init();

        // For all mode
        final BDSearchStatusModel allSearchStatusModel =
                new BDSearchStatusModel(new Vector(), getSearchStatusColNames());
        final BDSearchStatusModel methyLightSearchStatusModel = new BDSearchStatusModel(new Vector(), getMethyLightSearchStatusColNames());
        // The mode numbers 8, 5 and 11 tell each status model which design mode it serves; the
        // all-mode model keeps its default mode.
        methyLightSearchStatusModel.setMode(8);
        // For mux
        final MuxStatusModel muxStatusModel =
                new MuxStatusModel(new Vector(), getMuxStatusColNames());
        final MuxSubStatusModel muxSubStatusModel =
                new MuxSubStatusModel(new Vector(), getMuxSubStatusColNames());

        final BDSearchStatusModel sybrGreenSearchStatusModel = new BDSearchStatusModel(new Vector(), getSYBRSearchStatusColNames());
        sybrGreenSearchStatusModel.setMode(5);
        final BDSearchStatusModel hrmSearchStatusModel = new BDSearchStatusModel(new Vector(), getHRMSearchStatusColNames());
        hrmSearchStatusModel.setMode(11);


        // MethyLight tab
        final PDefaultTableModel methylLightModel = new PDefaultTableModel(new Vector(), getMethyLightResTableColNames());
        itsMethyLightResultsPanel = new MethyLightResultsPanel(methylLightModel);
        // Each table gets its own selection model from getSelectionModel, so each listener only
        // hears its own table.
        itsMethylResultSelectionModel = getSelectionModel();
        itsMethylResultSelectionModel.addListSelectionListener(new MethylResultTableSelectionListener());
        itsMethyLightResultsPanel.getTable().setSelectionModel(itsMethylResultSelectionModel);

        // All four sequence managers are built with the same value 1900.
        itsAllSeqManager = new SeqManager(this, allSearchStatusModel, 1900);
        itsSYBRSeqManager = new SeqManager(this, sybrGreenSearchStatusModel, 1900);
        itsHRMSeqManager = new SeqManager(this, hrmSearchStatusModel, 1900);
        itsMethyLightSeqManager = new SeqManager(this, methyLightSearchStatusModel, 1900);

        // The all-mode managers and panels start as the active ones; the SYBR, HRM and MethyLight
        // sets are only alternatives held here.
        itsSeqManager = itsAllSeqManager;
        itsBeaconOptPrimerManager = new BeaconOptPrimerManager(this);
        itsTaqManOptPrimerManager = new TaqManOptPrimerManager(this);
        itsAlphaOptPrimerManager = new AlphaOptPrimerManager(this);
        itsMethyLightOptPrimerManager = new MethylTaqManOptPrimerManager(this);
        itsScorpionOptPrimerManager = new ScorpionOptPrimerManager(this);
        itsFRETOptPrimerManager = new FRETOptPrimerManager(this);
        itsSYBRGreenManager = new SYBRGreenManager(this);
        itsHRMPrimerManager = new HRMPrimerManager(this);
        // The Beacon primer manager starts as the active primer manager, matching the first entry
        // added to the design combo box.
        itsPrimerManager = itsBeaconOptPrimerManager;

        // The second argument tells the two BLAST managers apart: false here for the main BLAST
        // panel, true for the mux BLAST manager.
        itsBlastManager = new BDBlastManager(this, false);
        itsSnpManager = new SnpManager(this);
        itsFeatureManager = new FeatureManager(this, itsRemoveExonAction);
        itsRSMutationManager = new RSMutationManager(this);
        itsTemplateStructManager = new TemplateStructManager(this);

        // The HRM mutation panel shares the mutant model of the mutation manager, so the manager
        // must be built before the panel.
        itsHRMMutationPanel = new HRMMutationPanel(this, itsRSMutationManager.getMutantModel());
        itsCpGIslandManager = new CpGIslandManager(this);

        itsBeaconManager = new BeaconManager(this);
        itsTaqManManager = new TaqManManager(this);
        itsFRETManager = new FRETManager(this);
        itsAlphaProbeManager = new AlphaProbeManager(this);
        itsMethyLightManager = new MethylTaqManManager(this);
        itsScorpionManager = new ScorpionManager(this);
        // For sequence view
        itsAllSeqViewPanel = new SequenceViewPanel(itsAllSeqManager.getModel(),
                getSeqViewColNames(),
                itsSeqManager.getRowHeaderModel(), false, false);
        itsSYBRSeqViewPanel = new SequenceViewPanel(itsSYBRSeqManager.getModel(),
                getSeqViewColNames(),
                itsSYBRSeqManager.getRowHeaderModel(), false, true);
        itsHRMSeqViewPanel = new SequenceViewPanel(itsHRMSeqManager.getModel(),
                getSeqViewColNames(),
                itsHRMSeqManager.getRowHeaderModel(), false, true);
        itsMethyLightSeqViewPanel = new SequenceViewPanel(itsMethyLightSeqManager.getModel(),
                getSeqViewColNames(),
                itsMethyLightSeqManager.getRowHeaderModel(), false, false);
        itsSeqViewPanel = itsAllSeqViewPanel;
        itsMuxTaqManManager = new MuxTaqManManager(this);
        itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getModel());
        itsMuxOligoPanel.initTableHeaderRenderer();
        // This field is reassigned further down for the mux result table; the oligo table keeps
        // this earlier model and its listener.
        itsResultListSelectionModel = getSelectionModel();
        itsResultListSelectionModel.addListSelectionListener(new OligoTableSelectionListener());
        itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
        // Single selection is set on each table after its selection model is attached, because the
        // mode is stored in the model.
        itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsMethyLightManager.setMethylLightResTable(itsMethyLightResultsPanel.getTable());
        itsMethyLightManager.setMethylLightResTableModel(methylLightModel);

        itsMuxTaqManManager.setMuxStatusModel(muxStatusModel);
        itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getMuxStatusModel());

        // This field is later reassigned to the BLAST table's model, which replaces this one in
        // the field while the mux status table keeps it.
        itsListSelectionModel = getSelectionModel();
        itsListSelectionModel.addListSelectionListener(new TableSelectionListener());
        itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The mux status panel and its table are aliases of the same mux panel, not separate
        // components.
        itsMuxStatusPanel = itsMuxPanel;
        itsMuxStatusTbl = itsMuxStatusPanel.getTable();

        itsMuxTaqManManager.setMuxSubStatusModel(muxSubStatusModel);
        itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());

        itsResultListSelectionModel = getSelectionModel();
        itsResultListSelectionModel.addListSelectionListener(new ResultTableSelectionListener());
        itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);
        itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


        // For search status
        itsAllSearchStatusPanel = new BDSearchStatusPanel(itsAllSeqManager.getModel(),
                itsAllSeqManager.getRowHeaderModel(),
                false);
        itsSYBRSearchStatusPanel = new SYBRSearchStatusPanel(itsSYBRSeqManager.getModel(),
                itsSYBRSeqManager.getRowHeaderModel(), false);
        itsHRMSearchStatusPanel = new HRMSearchStatusPanel(itsHRMSeqManager.getModel(), itsHRMSeqManager.getRowHeaderModel(), false);

        itsMethyLightSearchStatusPanel = new MethyLightSearchStatusPanel(itsMethyLightSeqManager.getModel(), itsMethyLightSeqManager.getRowHeaderModel(), false);

        itsSearchStatusPanel = itsAllSearchStatusPanel;

        // For primer panel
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
        itsScorpionSelectionModel.addListSelectionListener(new ScorpionSelectionListener());
        itsScorpionPanel.getTable().setSelectionModel(itsScorpionSelectionModel);
        itsScorpionPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


        itsScorpionPanel.initTableHeaderRenderer();
        // Show the value of column 2 as tooltip
        itsScorpionPanel.getTable().addMouseMotionListener(
                new MouseMotionListener() {
                    public void mouseDragged(final MouseEvent e) {}

                    // rowAtPoint and columnAtPoint return -1 outside the table area; this code
                    // uses those values without checking them.
                    public void mouseMoved(final MouseEvent e) {
                        Component c;
                        final int columnIndex = itsScorpionPanel.getTable().columnAtPoint(e.getPoint());
                        final int rowIndex = itsScorpionPanel.getTable().rowAtPoint(e.getPoint());
                        final TableCellRenderer tmpRenderer = itsScorpionPanel.getTable().getCellRenderer(rowIndex, columnIndex);
                        // The renderer component is shared across cells, so the tooltip is cleared
                        // for every column other than 2; otherwise a stale tooltip would stay.
                        c = tmpRenderer.getTableCellRendererComponent(itsScorpionPanel.getTable(), null, false, false, rowIndex,
                                columnIndex);
                        if (columnIndex == 2) {
                            // Column 2 is cast to String; a non-String value in that column would
                            // throw ClassCastException.
                            final String value = (String)itsScorpionPanel.getTable().getValueAt(rowIndex, columnIndex);
                            ((JComponent)c).setToolTipText(value);
                        }
                        else {
                            ((JComponent)c).setToolTipText(null);
                        }
                    }
                }
        );

        itsCpGIslandPanel = new CpGIslandPanel(itsCpGIslandManager.getModel());
        itsCpGIslandSelectionModel = getSelectionModel();
        itsCpGIslandSelectionModel.addListSelectionListener(new CpGIslandSelectionListener());
        itsCpGIslandPanel.getTable().setSelectionModel(itsCpGIslandSelectionModel);
        itsCpGIslandPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        itsSnpPanel = new SnpPanel(itsFeatureManager.getModel());
        itsBlastPanel = new BlastPanel(itsBlastManager.getModel());
        // This reassigns the field that held the mux status table's model; the BLAST table gets a
        // fresh model and the methyl selection listener.
        itsListSelectionModel = getSelectionModel();
        itsListSelectionModel.addListSelectionListener(new MethylTableSelectionListener());
        itsBlastPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsBlastPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsMuxBlastManager = new BDBlastManager(this, true);
        itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getModel());

        itsTempRef = new ViewOligoPanel(this);
        itsViewOligoMethylightPanel = new ViewOligoMethylightPanel(this);
        itsViewOligoPanel = itsTempRef;


        itsBaseGroupTlgBtn = new JToggleButton(new ImageIcon("images/three10.gif"));
        itsStrandTglBtn = new JToggleButton(new ImageIcon("images/double.gif"));

        its10GrpRBtn = new PRadioButtonMenuItem("10");
        its3GrpRBtn = new PRadioButtonMenuItem("3");
        // Ten-base grouping and single strand are the starting selections; each ButtonGroup keeps
        // only one choice of its pair on.
        its10GrpRBtn.setSelected(true);

        itsSingleStrndRBtn = new PRadioButtonMenuItem("Single Strand");
        itsDblStrndRBtn = new PRadioButtonMenuItem("Double Strand");
        itsSingleStrndRBtn.setSelected(true);

        ButtonGroup grp = new ButtonGroup();
        grp.add(its3GrpRBtn);
        grp.add(its10GrpRBtn);
        // A fresh group is needed so the strand buttons do not exclude the base-group buttons.
        grp = new ButtonGroup();
        grp.add(itsSingleStrndRBtn);
        grp.add(itsDblStrndRBtn);

        itsBeaconAssayPnl = new AssayPanel(itsBeaconPrimerPanel, itsBeaconPanel);
        itsTaqManAssayPnl = new TaqManAssayPanel(itsTQPrimerPanel, itsTaqManPanel);
        itsFRETAssayPnl = new AssayPanel(itsFRETPrimerPanel, itsFRETPanel);
        itsAlphaAssayPnl = new AssayPanel(itsAlphaPrimerPanel, itsAlphaProbePanel);


        MethyLightAssayPrimerPanel methylAssayPrimerPnl;
        MethylTaqManPanel methyLightOligoPnl;

        MethyLightAssayPrimerPanel methylAssayPrimerPnl2;
        MethylTaqManPanel methyLightOligoPnl2;

        itsMethyLightAssayTabbedPanel = new MethyLightAssayTabbedPanel(this);

        AssayPanel methylAssayPnl;
        AssayPanel methylAssayPnl2;

        // Both MethyLight tabs build their own primer and oligo panels over the same manager
        // models, so both tabs show the same data.
        methylAssayPrimerPnl = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
        methylAssayPrimerPnl.initTableHeaderRenderer();
        methyLightOligoPnl = new MethylTaqManPanel(itsMethyLightManager.getModel());
        methyLightOligoPnl.initTableHeaderRenderer();
        methylAssayPrimerPnl2 = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getModel());
        methylAssayPrimerPnl2.initTableHeaderRenderer();
        methyLightOligoPnl2 = new MethylTaqManPanel(itsMethyLightManager.getModel());
        methyLightOligoPnl2.initTableHeaderRenderer();
        methylAssayPnl = new AssayPanel(methylAssayPrimerPnl, methyLightOligoPnl);
        itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(methylAssayPnl, 0);
        methylAssayPnl2 = new AssayPanel(methylAssayPrimerPnl2, methyLightOligoPnl2);
        itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(methylAssayPnl2, 1);
        // The first tab's panels are the active MethyLight panels
        itsMethyLightAssayPnl = methylAssayPnl;
        itsMethyLightPanel = methyLightOligoPnl;
        itsMethyLightPrimerPanel = methylAssayPrimerPnl;


        itsScorpionAssayPnl = new AssayPanel(itsScorpionPrimerPanel, itsScorpionPanel);
        itsSYBRPanel = new SYBRGreenPrimerPanel(itsSYBRGreenManager.getModel());
        itsSYBRPanel.initTableHeaderRenderer();
        itsHRMPrimerPanel = new HRMPrimerPanel(itsHRMPrimerManager.getModel());
        itsHRMPrimerPanel.initTableHeaderRenderer();

        // Each status model updates the sequence-view model of its own mode; itsSeqViewPanel is
        // the all-mode panel at this point.
        allSearchStatusModel.addDependantModel(itsSeqViewPanel.getModel());
        sybrGreenSearchStatusModel.addDependantModel(itsSYBRSeqViewPanel.getModel());
        hrmSearchStatusModel.addDependantModel(itsHRMSeqViewPanel.getModel());
        methyLightSearchStatusModel.addDependantModel(itsMethyLightSeqViewPanel.getModel());

        // This is the all-mode status table; the feature, TaqMan and FRET managers stay bound to
        // it even when another mode becomes active.
        itsSearchStatusTbl = itsSearchStatusPanel.getTable();
        itsBeaconOptPrimerManager.setAssayPanel(itsBeaconAssayPnl);
        itsTaqManOptPrimerManager.setAssayPanel(itsTaqManAssayPnl);
        itsFRETOptPrimerManager.setAssayPanel(itsFRETAssayPnl);
        itsAlphaOptPrimerManager.setAssayPanel(itsAlphaAssayPnl);
        itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
        itsSYBRGreenManager.setOligoPanel(itsSYBRPanel);
        itsHRMPrimerManager.setOligoPanel(itsHRMPrimerPanel);
        itsBeaconManager.setAssayPanel(itsBeaconAssayPnl);
        itsFRETManager.setAssayPanel(itsFRETAssayPnl);
        itsTaqManManager.setAssayPanel(itsTaqManAssayPnl);
        itsAlphaProbeManager.setAssayPanel(itsAlphaAssayPnl);
        itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
        itsScorpionManager.setAssayPanel(itsScorpionAssayPnl);

        // Set view oligo panel to seq managers.
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
        itsSYBRSeqManager.setViewOligoPanel(itsViewOligoPanel);
        itsMethyLightSeqManager.setViewOligoPanel(itsViewOligoPanel);
        itsHRMSeqManager.setViewOligoPanel(itsViewOligoPanel);

        itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

        itsTaqManManager.setSeqInfoTable(itsSearchStatusTbl);
        itsFRETManager.setSeqInfoTable(itsSearchStatusTbl);
        // The layouts need the panels and tables created above, so these calls must stay after
        // them.
        createSeqViewLayout();
        setResultViewLayout();
        final TableMouseAdapter mouseAdapter = new TableMouseAdapter();
        // The mux BLAST table gets its own mouse adapter; every other results table shares one
        // adapter instance.
        final MuxTableMouseAdapter muxMouseAdapter = new MuxTableMouseAdapter();
        itsSearchStatusTbl.addMouseListener(mouseAdapter);
        itsSearchStatusTbl.addMouseMotionListener(mouseAdapter);
        itsSYBRSearchStatusPanel.getTable().addMouseListener(mouseAdapter);
        itsSYBRSearchStatusPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsHRMSearchStatusPanel.getTable().addMouseListener(mouseAdapter);
        itsHRMSearchStatusPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsMethyLightSearchStatusPanel.getTable().addMouseListener(mouseAdapter);
        itsMethyLightSearchStatusPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsMethyLightResultsPanel.getTable().addMouseListener(mouseAdapter);
        itsMethyLightResultsPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsBlastPanel.getTable().addMouseListener(mouseAdapter);
        itsBlastPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsMuxBlastPanel.getTable().addMouseListener(muxMouseAdapter);
        itsMuxBlastPanel.getTable().addMouseMotionListener(muxMouseAdapter);
        itsTaqManPanel.getTable().addMouseListener(mouseAdapter);
        itsTaqManPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsBeaconPanel.getTable().addMouseListener(mouseAdapter);
        itsBeaconPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsFRETPanel.getTable().addMouseListener(mouseAdapter);
        itsFRETPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsMethyLightPanel.getTable().addMouseListener(mouseAdapter);
        itsMethyLightPanel.getTable().addMouseMotionListener(mouseAdapter);
        itsScorpionPanel.getTable().addMouseListener(mouseAdapter);
        itsScorpionPanel.getTable().addMouseMotionListener(mouseAdapter);


        itsDesignOptCmbBox = new JComboBox();
        // The order of the entries sets the combo box indices, so the mode listener must match
        // this order; Beacon is index 0.
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("BEACON_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("FRET_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("HRM_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SCORPION_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
        itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("TAQMAN_MODE"));
        itsDesignOptCmbBox.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));

        // Any item listeners already on the combo box are removed so only the mode change listener
        // below reacts to a selection.
        final ItemListener[] oldListeners = itsDesignOptCmbBox.getItemListeners();
        // Remove original item listeners
        for (int i = 0; i < oldListeners.length; i++)
            itsDesignOptCmbBox.removeItemListener(oldListeners[i]);
        // Add new item listeners
        itsDesignOptCmbBox.addItemListener(new ModeChangeListener());
        itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);
        final FontMetrics metrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
        // The width is measured on a sample label in the combo box font; 55 pixels are added for
        // the arrow and padding, with the height capped at 20.
        final int btn1Width = metrics.stringWidth("TaqMan       Design");
        itsDesignOptCmbBox.setMaximumSize(new Dimension(btn1Width + 55, 20));
        itsFeaturePanel = new FeaturePanel(itsFeatureManager.getFeatureModel(), itsFeatureManager.getCombinationModel(), this);

    }

	private void printing() {

		String aTitle[] = {};

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.braderen.oligoproject.general.gui.TopFrame#instantiateActionObjects
	 * ()
	 */
	@Override
	protected void instantiateActionObjects() {
		// The parent's actions are created first; the actions below then set or replace the ones
		// this frame needs.
		super.instantiateActionObjects();

		String separator = System.getProperty("file.separator");

		// Base Group Selection
		itsBaseGroupAction = new BDTopFrame$1(this, "");

		// Add/Delete Mutation
		ImageIcon addMutationIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddMutation.gif"));
		itsAddMutationAction = new AbstractAction(MenuBundle
				.getValue("ADD_MUTATION_MENUITEM"),
				addMutationIcon) {
			public void actionPerformed(ActionEvent e) {
				itsRSMutationManager.addMutations();
			}
		};

		ImageIcon deleteMutationIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteMutation.gif"));
		itsDeleteMutationAction = new AbstractAction(MenuBundle
				.getValue("DELETE_MUTATION_MENUITEM"),
				deleteMutationIcon) {
			public void actionPerformed(ActionEvent e) {
				itsRSMutationManager.delete();
			}
		};

		// Duplex/ Single Strand
		itsStrandAction = new BDTopFrame$2(this, "");

		// Print actions
		itsBeaconPrintAction = new BDTopFrame$3(this, BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif")));

		itsScorpionPrintAction = new BDTopFrame$4(this, BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif")));

		itsTaqManPrintAction = new BDTopFrame$5(this, BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif")));

		itsMethyLightPrintAction = new BDTopFrame$6(this, BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif")));

		// FRET Print Action
		itsFretPrintAction = new BDTopFrame$7(this, BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif")));

		// SYBR Green Print Action
		itsSYBRGreenPrintAction = new SYBRGreenPrintAction(this, BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif")));

		// PrintPreview for Beacon, etc
		itsBeaconPrintPreviewAction = new BeaconPrintPreviewAction(this, BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif")));

		itsScorpionPrintPreviewAction = new BDTopFrame$10(this, BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif")));

		itsTaqManPrintPreviewAction = new BDTopFrame$11(this, BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif")));
		itsFretPrintPreviewAction = new BDTopFrame$12(this, BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif")));

		itsSYBRGreenPrintPreviewAction = new BDTopFrame$13(this, BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif")));

		itsMethyLightPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager
						.printPreview(BDMenuBundle
								.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		// Report Preferences for Beacon, TaqMan, etc
		itsBeaconPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.setPrintPref();
			};
		};

		itsScorpionPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.setPrintPref();
			};
		};

		itsTaqManPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.setPrintPref();
			};
		};

		itsMethyLightPrintPreferencesAction = new BDTopFrame$18(this, BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif")));

		// FRET Report Preferences
		itsFretPrintPreferencesAction = new BDTopFrame$19(this, BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif")));

		// SYBR Green Report Preferences
		itsSYBRGreenPrintPreferencesAction = new BDTopFrame$20(this, BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif")));

		// HRM Primer Report Preferences
		itsHRMPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.setPrintPref();
			}
		};

		// Multiplex TaqMan Set Print Preference
		itsMUXSetPrintPreferenceAction = new BDTopFrame$21(this, BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif")));

		// action for Open Report
		final BDTopFrame itsFrame = this;
		itsOpenRptAction = new BDTopFrame$22(this, "Open Report ...", new ImageIcon(
				itsImageLoader.getResource("images/OpenReport.gif")), itsFrame);

		itsPageSetupAction = new BDTopFrame$23(this, BDMenuBundle
				.getValue("PAGE_SETUP"), new ImageIcon(
				itsImageLoader.getResource("images/PageSetup.gif")));

		itsViewSeqPaneAction = new BDTopFrame$24(this, BDMenuBundle
				.getValue("VIEW_SEQ_PANE"), new ImageIcon(
				itsImageLoader.getResource("images/Checked.gif")));

		// Must run before the icons below are chosen, since each View menu icon is set from the
		// visibility flags read here.
		getSeqViewParamStatus();

		String iconname = "images/Checked.gif";
		if (isCHomologyVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_SEQ_HOMOLOGY"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// A layer is hidden only while the sequence pane is shown; with the pane hidden, a
				// click always turns the layer on, so the user never hides a layer they cannot
				// see.
				if (isCHomologyVisible && isSeqPaneVisible) {
					itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isCHomologyVisible = false;
				} else {
					itsViewHomologyMenuItem
							.setIcon(new ImageIcon(itsImageLoader.getResource(
									"images/Checked.gif")));
					isCHomologyVisible = true;
				}
				// The panel gets the new state, rebuilds its pop-up menu so its entries match, and
				// repaints.
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setHomologyState(isCHomologyVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		if (isTemplateVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewTemplateAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_SEQ_TEMPLATE"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// Same rule as the homology toggle: hiding needs the sequence pane to be visible.
				if (isTemplateVisible && isSeqPaneVisible) {
					itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isTemplateVisible = false;
				} else {
					itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Checked.gif")));
					isTemplateVisible = true;
				}
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setTemplateState(isTemplateVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		if (isExonJuncVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewExonJunctionAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_EXON_JUNCTION"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// Same rule as the homology toggle: hiding needs the sequence pane to be visible.
				if (isExonJuncVisible && isSeqPaneVisible) {
					itsViewExonJunctionMenuItem
							.setIcon(new ImageIcon(itsImageLoader.getResource(
									"images/Close.gif")));
					isExonJuncVisible = false;
				} else {
					itsViewExonJunctionMenuItem.setIcon(new ImageIcon(
							itsImageLoader.getResource("images/Checked.gif")));
					isExonJuncVisible = true;
				}
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setExonJunctionState(isExonJuncVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		if (isExonRegionVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewExonRegionAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_EXON_REGION"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// Same rule as the homology toggle: hiding needs the sequence pane to be visible.
				if (isExonRegionVisible && isSeqPaneVisible) {
					itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isExonRegionVisible = false;
				} else {
					itsViewExonRegionMenuItem
							.setIcon(new ImageIcon(itsImageLoader.getResource(
									"images/Checked.gif")));
					isExonRegionVisible = true;
				}
				System.out.println("isExonRegionVisible== "
						+ isExonRegionVisible);
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setExonRegionState(isExonRegionVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		// Mode switching: 0 Beacon, 1 TaqMan, 3 AlphaScreen, 4 FRET,
		// 5 SYBR Green, 8 MethyLight TaqMan, 10 Scorpion, 11 HRM
		itsTaqManModeAction = new BDTopFrame$27(this, BDMenuBundle.getValue("TAQMAN_MODE"),
				new ImageIcon(""));

		itsMethyLightModeAction = new BDTopFrame$28(this, BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"),
				new ImageIcon(""));

		itsScorpionModeAction = new BDTopFrame$29(this, BDMenuBundle.getValue("SCORPION_MODE"),
				new ImageIcon(""));

		itsBeaconModeAction = new BDTopFrame$30(this, BDMenuBundle
				.getValue("BEACON_MODE"), new ImageIcon(""));

		itsAlphaScreenModeAction = new BDTopFrame$31(this, BDMenuBundle
				.getValue("ALPHASCREEN_MODE"), new ImageIcon(""));

		itsFRETModeAction = new BDTopFrame$32(this, BDMenuBundle
				.getValue("FRET_MODE"), new ImageIcon(""));

		itsSYBRGreenModeAction = new BDTopFrame$33(this, BDMenuBundle
				.getValue("SYBRGREEN_MODE"), new ImageIcon(""));

		itsHRMModeAction = new AbstractAction(
				BDMenuBundle.getValue("HRM_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this.switchToMode(11);
			}
		};

		// NASBA Primer search
		ImageIcon aNasbaSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/NASBAPrimer.gif"));
		itsNASBAPrimerSearchAction = new BDTopFrame$34(this, BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"),
				aNasbaSearchIcon);

		// search
		ImageIcon aSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsPrimerSearchActionFromMenuBar = new BDTopFrame$35(this, BDMenuBundle
						.getValue("STANDARD_PRIMER_SEARCH"),
				aSearchIcon);

		// Manual Primer
		ImageIcon aManualPrimerIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif"));
		itsAddManualPrimerAction = new AbstractAction(
				BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"),
				aManualPrimerIcon) {
			public void actionPerformed(ActionEvent event) {
				// Manual primer entry depends on the mode: 0 Beacon, 5 SYBR Green and 11 HRM each
				// go to their own manager. In any other mode the action does nothing.
				if (itsApp.getAppMode() == 0)
					itsBeaconOptPrimerManager.addManualPrimer();
				else if (itsApp.getAppMode() == 5)
					itsSYBRGreenManager.addManualPrimer();
				else if (itsApp.getAppMode() == 11)
					itsHRMPrimerManager.addManualPrimer();
			}
		};

		// NASBA
		ImageIcon aManualNasbaIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddNASBAPrimer.gif"));
		itsManualNASBAAction = new BDTopFrame$37(this, BDMenuBundle
				.getValue("NASBA_PRIMER_SEARCH"),
				aManualNasbaIcon);

		ImageIcon aManualPrimerIcon1 = new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif"));
		itsManualPrimerActionFromMenuBar = new BDTopFrame$38(this, BDMenuBundle
						.getValue("STANDARD_PRIMER_SEARCH"),
				aManualPrimerIcon1);

		// Beacon
		ImageIcon aBeaconSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Beacon.gif"));
		itsBeaconSearchAction = new BDTopFrame$39(this, BDMenuBundle
				.getValue("BEACON_SEARCH_MENUITEM"),
				aBeaconSearchIcon);

		// Manual Beacon
		ImageIcon aManualBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddBeacon.gif"));
		itsAddManualBeaconAction = new BDTopFrame$40(this, BDMenuBundle.getValue("MANUAL_BEACON"),
				aManualBeaconIcon);

		ImageIcon aCopyBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/Close.gif"));
		itsCopyBeacon = new BDTopFrame$41(this, BDMenuBundle
				.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon(
				""));

		itsAltBeaconAction = new BDTopFrame$42(this, MenuBundle
				.getValue("ALL_BEACON_BTN"), new ImageIcon(
				""));

		itsBeaconSecStructAction = new BDTopFrame$43(this, MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				""));

		itsBeaconStructAction = new BDTopFrame$44(this, MenuBundle
				.getValue("VIEW_BEACON_STRUCT"), new ImageIcon(
				""));

		// Export Results for Beacon
		ImageIcon aExportIcon = new ImageIcon(itsImageLoader
				.getResource("images/BeaconEx.gif"));
		itsBeaconExportAction = new BDTopFrame$45(this, BDMenuBundle
				.getValue("BEACON_EXPORT"), aExportIcon);

		// Export Sequence Results for Beacon
		ImageIcon aExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsBeaconExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				// A null result means the dialog was closed without choosing, so nothing is
				// exported.
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam) {
					itsBeaconManager.exportSeqView(aExportParam);
				}

			}
		};
		// Multiplex Beacons
		ImageIcon aMultiBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxBeacon.gif"));
		itsMultiplexBeaconAction = new BDTopFrame$46(this, BDMenuBundle
				.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"),
				aMultiBeaconIcon);

		// regular TaqMan Primer design
		ImageIcon aTaqManSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManSearchAction = new BDTopFrame$47(this, BDMenuBundle
				.getValue("TAQMAN_SEARCH"), aTaqManSearchIcon);

		// Regular TaqMan Search
		itsTaqManSearchActionFromMenuBar = new BDTopFrame$48(this, BDMenuBundle
						.getValue("STANDARD_TAQMAN_SEARCH"),
				aTaqManSearchIcon);

		// Standard Multiplex TaqMan Search
		ImageIcon aMuxTaqManSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));
		itsMuxTaqManSearchAction = new BDTopFrame$49(this, BDMenuBundle
						.getValue("STANDARD_TAQMAN_SEARCH"),
				aMuxTaqManSearchIcon);

		// Alternate Taq Man Mux Set
		itsErrorTaqManMuxSetAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.showErrorResult();
			}
		};

		// Standard Multiplex TaqMan Search
		itsMuxTaqManSearchActionFromMenuBar = new BDTopFrame$50(this, BDMenuBundle
						.getValue("STANDARD_TAQMAN_SEARCH"),
				aMuxTaqManSearchIcon);

		// LNA TaqMan design
		ImageIcon aTaqManLNASearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/LNATaqman.gif"));
		itsLNATaqManSearchAction = new BDTopFrame$51(this, BDMenuBundle
				.getValue("LNA_TAQMAN_SEARCH"),
				aTaqManLNASearchIcon);

		// LNA Multiplex TaqMan Search
		ImageIcon aMuxTaqManLNASearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_LNA_Set.gif"));
		itsMuxLNATaqManSearchAction = new BDTopFrame$52(this, BDMenuBundle
						.getValue("LNA_TAQMAN_SEARCH"),
				aMuxTaqManLNASearchIcon);
		// Multiplex and HouseKeep TaqMan design
		itsMulAndHouseKeepTaqManSearchAction = new BDTopFrame$53(this, "Multiplex And HouseKeep", aMuxTaqManLNASearchIcon);

		// Regular TaqMan Manual
		ImageIcon aMenualTaqManSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManAction = new BDTopFrame$54(this, MenuBundle
				.getValue("MANUAL_TAQMAN"), aMenualTaqManSearchIcon);

		ImageIcon aMenualMethyLightSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalMTaqMan.gif"));
		itsManualMethyLightAction = new BDTopFrame$55(this, MenuBundle
				.getValue("MANUAL_METHYLIGHT"),
				aMenualMethyLightSearchIcon);

		// LNA TaqMan Manual

		ImageIcon aMenualTaqManLNASearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/LNATaqManAdd.gif"));
		itsManualLNATaqManAction = new BDTopFrame$56(this, MenuBundle.getValue("MANUAL_LNA_TAQMAN"),
				aMenualTaqManLNASearchIcon);

		ImageIcon aMenualTaqManSearchIcon1 = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManActionFromMenuBar = new BDTopFrame$57(this, MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"),
				aMenualTaqManSearchIcon1);

		// Copy TaqMan Probe Seq
		itsCopyTaqManAction = new BDTopFrame$58(this, BDMenuBundle
				.getValue("COPY_TAQMAN"), new ImageIcon(""));

		itsAltTaqManAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.showAlternateTaqManResults();
			}
		};

		// Alternate Taq Man Mux Set
		itsAltTaqManMuxSetAction = new BDTopFrame$60(this, MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"),
				new ImageIcon(""));

		// Multiplex Primer All Structure
		itsTaqManMuxPrimerAllStructAction = new BDTopFrame$61(this, MenuBundle
				.getValue("VIEW_PRIMER_SEC_STRUCT_BTN"));

		// Multiplex TaqMan Probe All Structure
		itsTaqManMuxProbeAllStructAction = new BDTopFrame$62(this, MenuBundle
				.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN"));

		// Copy Multiplex TaqMan Probe
		itsTaqManMuxProbeCopyAction = new BDTopFrame$63(this, MenuBundle
				.getValue("POPUP_COPYTAQMAN"));

		// Copy Multiplex TaqMan Sense Primer
		itsTaqManMuxSenPrimerCopyAction = new BDTopFrame$64(this, MenuBundle
				.getValue("PUPUP_COPYSENSEPRIMER"));

		// Copy Multiplex AntiSense Primer
		itsTaqManMuxAntiPrimerCopyAction = new BDTopFrame$65(this, MenuBundle
				.getValue("POPUP_COPYANTIPRIMER"));

		// Copy ALL
		itsTaqManMuxCopyAllAction = new BDTopFrame$66(this, MenuBundle
				.getValue("POPUP_COPYALL"));

		ImageIcon aDeleteIcon = new ImageIcon(itsImageLoader
				.getResource("images/Delete.gif"));
		itsDeleteSequenceAction = new BDTopFrame$67(this, MenuBundle
				.getValue("EDIT_DELETE"), aDeleteIcon, itsFrame);

		// Secondary Structure for TaqMan
		itsTaqManSecStructAction = new BDTopFrame$68(this, MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				""));

		// Export results TaqMan
		ImageIcon aTaqManEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqmanEx.gif"));
		itsTaqManExportAction = new BDTopFrame$69(this, BDMenuBundle
				.getValue("EXPORT_TAQMAN"), aTaqManEXIcon);

		ImageIcon aTaqManExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsTaqManExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aTaqManExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam) {
					itsTaqManManager.exportSeqView(aExportParam);
				}

			}
		};

		// Multiplex taqman Export
		ImageIcon aTaqManMuxEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSet.gif"));
		itsTaqManMuxExportAction = new BDTopFrame$70(this, BDMenuBundle
				.getValue("EXPORT_MUX_TAQMAN"), aTaqManMuxEXIcon);

		ImageIcon aTaqManMuxExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsTaqManMuxExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_MUX_SEQ__LB"),
				aTaqManMuxExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				// true asks the export dialog for the multiplex set form; the single-result
				// exports pass false.
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(true);
				if (null != aExportParam) {
					itsMuxTaqManManager.exportSeqView(aExportParam);
				}

			}
		};

		// Delete Multiplex Taqman Set
		ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteSet.gif"));
		itsDeleteSetAction = new BDTopFrame$71(this, MenuBundle
				.getValue("DELETE_SET"), deleteSetIcon);

		// Taqman Multiplexing
		ImageIcon aTaqMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		itsMultiplexTaqAction = new BDTopFrame$72(this, BDMenuBundle
				.getValue("OPTION_TAQ_MUX_MENUITEM"),
				aTaqMuxIcon);

		// Primer multiplexing
		ImageIcon aMuxingIcon = new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif"));
		itsMultiplexingAction = new BDTopFrame$73(this, MenuBundle
				.getValue("OPTION_MULTIPLEXING_MENUITEM"),
				aMuxingIcon);

		// Alpha screen actions
		ImageIcon aAlphaProbeSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbe.gif"));
		itsAlphaProbeSearchAction = new BDTopFrame$74(this, BDMenuBundle
				.getValue("ALPHASCREEN_PROBE_SEARCH"),
				aAlphaProbeSearchIcon);

		itsCopyAlphaProbeAction = new BDTopFrame$75(this, BDMenuBundle
				.getValue("COPY_ALPHASCREEN_PROBE"),
				new ImageIcon(""));

		itsAltAlphaProbeAction = new BDTopFrame$76(this, BDMenuBundle
				.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"),
				new ImageIcon(""));

		itsAlphaProbeSecStructAction = new BDTopFrame$77(this, MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				""));

		ImageIcon aAlphaProbeEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbeEx.gif"));
		itsAlphaProbeExportAction = new BDTopFrame$78(this, BDMenuBundle
				.getValue("EXPORT_ALPHASCREEN_PROBE"),
				aAlphaProbeEXIcon);

		ImageIcon cpgFindIcon = new ImageIcon(itsImageLoader
				.getResource("images/CpGFind.gif"));
		itsCpGIslandSearchAction = new CpGIslandSearchAction(this, BDMenuBundle
				.getValue("CPGISLAND_SEARCH"), cpgFindIcon);

		// Application Preference
		itsApplicationPrefAction = new AbstractAction(BDMenuBundle
				.getValue("APPLICATION_PREFERENCE_MENUITEM")) {
			public void actionPerformed(ActionEvent evt) {
				PreferencesDlg dlg = new PreferencesDlg(itsTopframe);
				// The dialog is disposed on close, so every use of the action builds a new one.
				dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				dlg.setHelpFileName(FileBundle
						.getValue("APP_PREF_HELP_INDEX"));
				dlg.showDlg();
			}
		};

		// Manual CpG island
		ImageIcon addCpGIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddCpG.gif"));
		itsManualCpGIslandAction = new CpGIslandAdditionAction(this, BDMenuBundle
				.getValue("ADD_CPGISLAND_MENUITEM"), addCpGIcon);

		// Delete CpG island
		ImageIcon cpgDeleteIcon = new ImageIcon(itsImageLoader
				.getResource("images/CpGDelete.gif"));
		itsDeleteCpGIslandAction = new CpGIslandDeleteAction(this, BDMenuBundle
				.getValue("DELETE_CPGISLAND_MENUITEM"),
				cpgDeleteIcon);

		ImageIcon aMethyLightIcon = new ImageIcon(itsImageLoader
				.getResource("images/MethylTaqman.gif"));
		itsMethyLightSearchAction = new MethyLightSearchAction(this, BDMenuBundle
				.getValue("METHYLIGHT_PROBE_SEARCH"),
				aMethyLightIcon);

		itsCopyMethyLightAction = new MethyLightCopyProbeSeqAction(this, BDMenuBundle
				.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon(
				""));

		itsAltMethyLightAction = new MethyLightShowAlternetResultsAction(this, BDMenuBundle
				.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"),
				new ImageIcon(""));

		itsMethyLightSecStructAction = new MethyLightShowSecStructureAction(this, MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				""));

		ImageIcon aMethyLightEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportMTaqMan.gif"));
		itsMethyLightExportAction = new MethyLightExportAction(this, BDMenuBundle
				.getValue("EXPORT_METHYLIGHT_PROBE"),
				aMethyLightEXIcon);

		ImageIcon aMethyLightMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxMethyLight.gif"));
		itsMethyLightMultiplexAction = new MethyLightMultiplexAction(this, BDMenuBundle
				.getValue("METHYLIGHT_MUX_MENUITEM"),
				aMethyLightMuxIcon);

		// Scorpion Actions
		ImageIcon aScorpionSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Scorpion.gif"));
		itsScorpionSearchAction = new ScorpionSearchAction(this, BDMenuBundle
				.getValue("SCORPION_PRIMER_SEARCH"),
				aScorpionSearchIcon);

		// Scorpion Manual
		ImageIcon aMenualScorpionSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalScorpion.gif"));
		itsManualScorpionAction = new ScorpionManualSearchAction(this, MenuBundle
				.getValue("MANUAL_SCORPION"),
				aMenualScorpionSearchIcon);

		// Export results Scorpion
		ImageIcon aScorpionEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportScorpion.gif"));
		itsScorpionExportAction = new ScorpionExportAction(this, BDMenuBundle
				.getValue("EXPORT_SCORPION_PRIMER"),
				aScorpionEXIcon);

		ImageIcon aScorpionExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsScorpionExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aScorpionExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsScorpionManager.exportSeqView(aExportParam);

			}
		};

		itsCopyScorpionAction = new ScorpionCopySeqAction(this, BDMenuBundle
				.getValue("COPY_SCORPION"), new ImageIcon(""));

		itsCopyScorpBeaconAction = new ScorpionCopyBeaconSeqAction(this, BDMenuBundle
				.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon(
				""));

		itsCopyScorpPTHSeqAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_COPY_PTH_SEQ"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.copyScorpionPTHSeq();
			}
		};

		// Scorpion Mux
		ImageIcon aScorpionMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxScorpion.gif"));
		itsScorpionMultiplexAction = new ScorpionMultiplexAction(this, BDMenuBundle
				.getValue("SCORPION_MUX_MENUITEM"),
				aScorpionMuxIcon);

		// Scorpion alternative results
		itsAltScorpionAction = new ScorpionShowAlternetResultsAction(this, BDMenuBundle
				.getValue("ALT_SCORPION_MENUITEM"),
				new ImageIcon(""));

		// Scorpion secondary structure
		itsScorpBeaconSecStructAction = new ScorpionShowSecStructureAction(this, MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				""));

		itsViewScorpionAction = new ScorpionViewStructAction(this, BDMenuBundle
				.getValue("ALT_SCORPION_MENUITEM"),
				new ImageIcon(""));

		ImageIcon aFRETSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Fret.gif"));
		itsFRETSearchAction = new FRETSearchAction(this, BDMenuBundle
				.getValue("FRET_SEARCH"), aFRETSearchIcon);

		ImageIcon aFRETEvaluateIcon = new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_Fret.gif"));
		itsFRETEvaluateAction = new FRETEvaluateAction(this, BDMenuBundle
				.getValue("EVALUATE_FRET"), aFRETEvaluateIcon);

		itsCopyFRETAction = new FRETCopyProbeSeqAction(this, BDMenuBundle
				.getValue("COPY_FRET"), new ImageIcon(""));

		itsAltFRETAction = new BDTopFrame$100(this, BDMenuBundle
				.getValue("ALT_FRET_MENUITEM"), new ImageIcon(
				""));

		itsFRETSecStructAction = new BDTopFrame$101(this, MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				""));

		ImageIcon aFRETEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETEx.gif"));
		itsFRETExportAction = new BDTopFrame$102(this, BDMenuBundle
				.getValue("EXPORT_FRET"), aFRETEXIcon);

		ImageIcon aFRETExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsFRETExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aFRETExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsFRETManager.exportSeqView(aExportParam);

			}
		};

		ImageIcon aFRETMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETMux.gif"));
		itsFRETMultiplexAction = new BDTopFrame$103(this, BDMenuBundle
				.getValue("FRET_MUX_MENUITEM"), aFRETMuxIcon);

		// SYBR Green
		ImageIcon aSYBRGreenEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenEx.gif"));
		itsSYBRGreenExportAction = new BDTopFrame$104(this, BDMenuBundle
				.getValue("EXPORT_SYBRGREEN"), aSYBRGreenEXIcon);

		// HRM export
		ImageIcon aHRMEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/HRMPrimerEx.gif"));
		itsHRMExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_HRMPRIMER"), aHRMEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.export();
			}
		};

		// Complete Blast
		ImageIcon aBlastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		itsAdvanceBlastAction = new BDTopFrame$105(this, MenuBundle
				.getValue("COMPLETE_SEQ_BLAST"), aBlastIcon);

		// Converted Strand Blast
		itsConvertedStrandBlastAction = new BDTopFrame$106(this, BDMenuBundle
				.getValue("CONVERTED_STRAND_BLAST"), aBlastIcon);

		// Blast types: 100 sequence, 101 amplicon, 102 primer pair, 103 probe.
		// Primer Pair Blast
		itsPPairBlastAction = new BDTopFrame$107(this, MenuBundle
				.getValue("PPAIR_BLAST"), new ImageIcon(
				itsImageLoader.getResource("images/PPBlast.gif")));

		// Amplicon Blast
		itsAmpliconBlastAction = new BDTopFrame$108(this, MenuBundle.getValue("AMPLICON_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/AmpBlast.gif")));

		// Probe Blast
		itsProbeBlastAction = new BDTopFrame$109(this, MenuBundle.getValue("PROBE_BLAST"));

		// Beacon Probe Blast
		itsBeaconProbeBlastAction = new BDTopFrame$110(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif")));

		// TaqMan Probe Blast
		itsTaqManProbeBlastAction = new BDTopFrame$111(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif")));

		// FRET Probe Blast
		itsFRETProbeBlastAction = new BDTopFrame$112(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif")));

		itsMethyLightProbeBlastAction = new BDTopFrame$113(this, MenuBundle.getValue("METHYL_PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif")));

		itsScorpionBlastAction = new BDTopFrame$114(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif")));
		// Cross Homology Beacon
		itsCrossHomologyAction = new BDTopFrame$115(this, BDMenuBundle
				.getValue("CROSS_HOMOLOGY_ACTION_LBL"));

		// Strand codes: 2 sense, 3 antisense, 22 unmethylated sense,
		// 33 unmethylated antisense, 222 untreated sense, 333 untreated antisense
		// Converted Strand Cross Homology
		itsSenseStrandCrossHomologyAction = new BDTopFrame$116(this, BDMenuBundle
				.getValue("CONVERTED_SENSE_STRAND"));

		itsAntiStrandCrossHomologyAction = new BDTopFrame$117(this, BDMenuBundle
				.getValue("CONVERTED_ANTISENSE_STRAND"));

		itsMethylSenseCHomologyAction = new BDTopFrame$118(this, BDMenuBundle
				.getValue("METHYL_SENSE_STRAND"));

		itsMethylAntiSenseCHomologyAction = new BDTopFrame$119(this, BDMenuBundle
				.getValue("METHYL_ANTISENSE_STRAND"));

		itsUnmethylSenseCHomologyAction = new BDTopFrame$120(this, BDMenuBundle
				.getValue("UNMETHYL_SENSE_STRAND"));

		itsUnmethylAntiSenseCHomologyAction = new BDTopFrame$121(this, BDMenuBundle
				.getValue("UNMETHYL_ANTISENSE_STRAND"));

		itsUntreatedSenseCHomologyAction = new BDTopFrame$122(this, BDMenuBundle
				.getValue("UNTREATED_SENSE_STRAND"));

		itsUntreatedAntiSenseCHomologyAction = new BDTopFrame$123(this, BDMenuBundle
				.getValue("UNTREATED_ANTISENSE_STRAND"));

		// Detail Button Action
		itsBlastDetailAmplicon = new BDTopFrame$124(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));

		itsBlastDetailPrimer = new BDTopFrame$125(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));

		itsBlastDetailProbe = new BDTopFrame$126(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));

		itsBlastDetailBeaconProbe = new BDTopFrame$127(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));

		itsBlastDetailTaqManProbe = new BDTopFrame$128(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));

		itsBlastDetailFRETProbe = new BDTopFrame$129(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));

		itsBlastDetailMethyLightProbe = new BDTopFrame$130(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));

		itsBlastDetailScorpionProbe = new BDTopFrame$131(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));

		itsBlastDetailSequence = new BDTopFrame$132(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));

		// Converted strand conversion detail
		itsBlastDetailSenseStrand = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_SENSE_STRAND")) {
			// The two-argument export pairs a BLAST type with a strand code from the list above
			// the cross-homology actions.
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								2);
			}
		};

		itsBlastDetailAntiStrand = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								3);
			}
		};

		itsBlastDetailMethylSense = new AbstractAction(BDMenuBundle
				.getValue("METHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								2);
			}
		};

		itsBlastDetailMethylAntiSense = new AbstractAction(BDMenuBundle
				.getValue("METHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								3);
			}
		};

		itsBlastDetailUnmethylSense = new AbstractAction(BDMenuBundle
				.getValue("UNMETHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								22);
			}
		};

		itsBlastDetailUnmethylAntiSense = new AbstractAction(BDMenuBundle
				.getValue("UNMETHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								33);
			}
		};

		itsBlastDetailUntreatedSense = new AbstractAction(BDMenuBundle
				.getValue("UNTREATED_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								222);
			}
		};

		itsBlastDetailUntreatedAntiSense = new AbstractAction(BDMenuBundle
				.getValue("UNTREATED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								333);
			}
		};

		// Detail buttons of converted and unconverted strand samples
		itsMSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			// Detail buttons for the methylated sense strand (code 2).
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								2);
			}
		};

		itsMSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								2);
			}
		};

		itsMSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								2);
			}
		};

		itsMSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								2);
			}
		};

		// Detail buttons for the methylated antisense strand (code 3).
		itsMAntiSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								3);
			}
		};

		itsMAntiSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								3);
			}
		};

		itsMAntiSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								3);
			}
		};

		itsMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								3);
			}
		};

		// Detail buttons for the unmethylated sense strand (code 22).
		itsUMSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								22);
			}
		};

		itsUMSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								22);
			}
		};

		itsUMSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								22);
			}
		};

		itsUMSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								22);
			}
		};

		// Detail buttons for the unmethylated antisense strand (code 33).
		itsUMAntiSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								33);
			}
		};

		itsUMAntiSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								33);
			}
		};

		itsUMAntiSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								33);
			}
		};

		itsUMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								33);
			}
		};

		// Detail buttons for the untreated sense strand (code 222).
		itsUTSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								222);
			}
		};

		itsUTSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								222);
			}
		};

		itsUTSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								222);
			}
		};

		itsUTSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								222);
			}
		};

		// Detail buttons for the untreated antisense strand (code 333).
		itsUTAntiSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								333);
			}
		};

		itsUTAntiSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								333);
			}
		};

		itsUTAntiSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								333);
			}
		};

		itsUTAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle
				.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								333);
			}
		};

		// SYBR Green
		ImageIcon aSYBRGreenEXIconCopy = new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenEx.gif"));
		// This assignment replaces the SYBR Green export action made earlier, so the object built
		// here is the one in effect after this method.
		itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SYBRGREEN"), aSYBRGreenEXIconCopy) {
			public void actionPerformed(ActionEvent event) {
				itsSYBRGreenManager.export();
			}
		};

		ImageIcon aSYBRGreenExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsSYBRGreenExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aSYBRGreenExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsSYBRGreenManager.exportSeqView(aExportParam);

			}
		};

		ImageIcon aHRMExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsHRMExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aHRMExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsHRMPrimerManager.exportSeqView(aExportParam);

			}
		};

		// Beacon cross Homology
		itsCrossHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
			public void actionPerformed(ActionEvent e) {
				((BDBlastManager) itsBlastManager).showCHomology();
			}
		};
		
		// Blast Results
		itsBlastResultAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager
						.export(100);
			}
		};

		// Template secondary structure search
		ImageIcon aTemplateIcon = new ImageIcon(itsImageLoader
				.getResource("images/Template.gif"));
		itsTempSecStructSearchAction = new AbstractAction(
				BDMenuBundle.getValue("TEMPLATE_SEARCH"),
				aTemplateIcon) {
			public void actionPerformed(ActionEvent event) {
				// The reaction conditions are switched to the current mode before the template
				// search, so the search runs with that mode's settings.
				itsApp.switchRCond(itsApp
						.getAppMode());

				itsTemplateStructManager.search();
			}
		};
		
		
		// details in templates 
		itsTempSecStructDetailsAction = new AbstractAction(
				BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS")) {
			public void actionPerformed(ActionEvent event) {
				itsTemplateStructManager.export();
			}
		};
		
		
		// SNP not to overlook
		itsOverLookSnpAction = new AbstractAction(""){
			public void actionPerformed(ActionEvent e){
				itsFeatureManager.overLookSnp();
			}
		};
		

		// Report menu item
		itsReportAction = new AbstractAction(
				BDMenuBundle.getValue("RP_MENUITEM"),
				aTemplateIcon) {
			public void actionPerformed(ActionEvent e) {
				
			}
		};
		
		
		// Export results prompt
		itsExportAction = new BDTopFrame$172(this, "Export Results...");
		
		
		// Saves the open project as a new project
		itsSaveAsPrjAction = new AbstractAction(MenuBundle
				.getValue("SAVE_AS_ACTION")) {
			public void actionPerformed(ActionEvent event) {
				// Save As requires an activated application that is not in mode 2 and a verified
				// project file. Each failed check shows its own message instead.
				if (itsApp.isActivated()) {
					// 2: evaluation mode
					if (Application.MODE != 2) {

						if (itsApp.isProjectFileVerified()) {
							itsProjectManager.saveAsProject();
						} else {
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

		// Copy HRM amplicons
		itsCopyHRMAmpliconAction_PopUpMenu = new AbstractAction("Copy Amplicon",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.copyAmplicons();
			}
		};

		itsCopyHRMAmpliconAction_EditMenu = new AbstractAction("Amplicon",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.copyAmplicons();
			}
		};

		// Save sequence as
		itsSaveSeqAction = new BDTopFrame$174(this, BDMenuBundle
				.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(
				itsImageLoader.getResource("images/Close.gif")));

		// Export project
		ImageIcon aExportProjectIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportProject.gif"));
		itsExportProjectAction = new AbstractAction(MenuBundle
				.getValue("EXPORT_PROJECT"), aExportProjectIcon) {
			public void actionPerformed(ActionEvent event) {
				itsProjectManager.exportProject();
			}
		};

		itsAltAssaysAction = new BDTopFrame$59(this, MenuBundle
				.getValue("ALT_ASSAY_BTN"), new ImageIcon(""));

		// Junction primer searches
		ImageIcon aBeaconJunctionIcon = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsBeaconJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), aBeaconJunctionIcon) {
			public void actionPerformed(ActionEvent event) {
				// checkforJunctionSearch() returning true stops the junction search.
				if (checkforJunctionSearch())
					return;
				itsPrimerManager.searchPrimersOnJunction();
			}
		};

		ImageIcon aTaqManJunctionIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), aTaqManJunctionIcon) {
			public void actionPerformed(ActionEvent event) {
				if (checkforJunctionSearch())
					return;
				// get(0) needs at least one selected sequence, or it throws.
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo) getSelectedSeqInfo()
						.get(0);
				itsTaqManManager.searchPrimersOnJunction();
			}
		};

		ImageIcon aSYBRJunctionIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsSYBRJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), aSYBRJunctionIcon) {
			public void actionPerformed(ActionEvent event) {
				// Here the selection is read before the junction check, so an empty selection
				// throws before the check runs.
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo) getSelectedSeqInfo()
						.get(0);
				if (checkforJunctionSearch())
					return;
				itsSYBRGreenManager.searchPrimersOnJunction();
			}
		};

		// User defined parameter sets
		itsAddUserDefinedParam_SYBRGreenAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				SYBRGreenPrimerParams aParams = new SYBRGreenPrimerParams();
				// The dialog gets fresh default SYBR Green parameters; false is passed where the
				// multiplex TaqMan variant passes true.
				new SYBRAddEditUserDefinedParamDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"),
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm", aParams, false).showDlg();
			}
		};

		itsEditRemoveUserDefinedParam_SYBRGreenAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				new SYBREditRemoveUserDefinedParamSetDialog((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm").showDlg();
			}
		};

		itsAddUserDefinedParam_TaqManAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				TaqManParamsFactory aFactory = new TaqManParamsFactory();
				// The single TaqMan variant passes false as the last argument; the multiplex
				// variant below passes true. Both pass type 11.
				new TaqManAddEditUserDefinedParamDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 11,
						aFactory, false).showDlg();
			}
		};

		itsAddUserDefinedParam_TaqMan_MultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				TaqManParamsFactory aFactory = new TaqManParamsFactory();
				new TaqManAddEditUserDefinedParamDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 11,
						aFactory, true).showDlg();
			}
		};

		itsEditRemoveUserDefinedParam_TaqManAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				// The last argument selects single (false) or multiplex (true) parameter sets.
				new TaqManEditRemoveUserDefParamSetDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), false)
						.showDlg();
			}
		};

		itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				// Multiplex form of the edit/remove dialog.
				new TaqManEditRemoveUserDefParamSetDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), true)
						.showDlg();
			}
		};

	}

    //returns the first result table row whose column 3 holds the given number, or 0 if none does
    private int getResultTblRowNo(int sequenceNo)
    {
        // If no row matches, this stays 0, so callers select the first row rather than clearing
        // the selection.
        int foundRow = 0;

        for (int i = 0; i < itsMethyLightResultsPanel.getTable().getRowCount(); i++)
        {
           if (sequenceNo == Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(i, 3).toString()))
           {
              foundRow = i;
              break;
           }
        }
        return foundRow;
    }

    public void updateMethyLightResultTableSelection(boolean primary, boolean special)
    {
        // setRowSelectionInterval throws on an empty table, so selection is only attempted when
        // there is at least one row.
        if (itsMethyLightResultsPanel.getTable().getRowCount() > 0)
        {
            // special is tested before primary, so it wins whenever both are true. Special and
            // primary both select the row holding 2; only the non-primary, non-special case
            // selects the row holding 3.
            if (special)
            {
                int resultTblRowNo = getResultTblRowNo(2);
                itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo, resultTblRowNo);
            }
            else if (!primary)
            {
                int resultTblRowNo = getResultTblRowNo(3);
                itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo, resultTblRowNo);
            }
            else
            {
                int resultTblRowNo = getResultTblRowNo(2);
                itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo, resultTblRowNo);
            }
        }
    }

    protected void createModeMenu()
    {
        PMenu menu = new PMenu(MenuBundle.getValue("ASSAYS_MENU"));

        menu.setMnemonic(KeyEvent.VK_Y);

        // Each item takes its text and behaviour from the mode action, so the actions must exist
        // before this runs.
        itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
        itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
        itsHRMModeRItem = new PRadioButtonMenuItem(itsHRMModeAction);
        itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
        itsMethyLightModeRItem = new PRadioButtonMenuItem(itsMethyLightModeAction);
        itsScorpionModeRItem = new PRadioButtonMenuItem(itsScorpionModeAction);
        itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);

        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
        itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
        itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
        itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
        itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
        itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
        itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
        itsHRMModeRItem.setMnemonic(KeyEvent.VK_H);

        // Selecting one grouped item deselects the others, so at most one of these shows as the
        // active mode.
        ButtonGroup group = new ButtonGroup();

        group.add(itsBeaconModeRItem);
        group.add(itsTaqManModeRItem);
        group.add(itsHRMModeRItem);
        group.add(itsFRETModeRItem);
        group.add(itsSYBRGreenRItem);
        group.add(itsMethyLightModeRItem);
        group.add(itsScorpionModeRItem);

        // App mode codes map to items here: 0 Beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8
        // MethyLight, 10 Scorpion, 11 HRM. Any other code leaves no item selected.
        switch (itsApp.getAppMode())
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
            case 11:
                itsHRMModeRItem.setSelected(true);
                break;
            default:
                break;
        }

        // Menu display order is set here and is independent of the order items were added to the
        // button group.
        menu.add(itsBeaconModeRItem);
        menu.add(itsFRETModeRItem);
        menu.add(itsHRMModeRItem);
        menu.add(itsMethyLightModeRItem);
        menu.add(itsScorpionModeRItem);
        menu.add(itsSYBRGreenRItem);
        menu.add(itsTaqManModeRItem);

        // The new Assays menu goes just before the menu at index 6: that menu is removed, the new
        // one is appended, then it is appended again. Any menus after index 6 end up in front of
        // both, so this keeps the order only while index 6 is the last menu. The cast assumes that
        // slot holds a PMenu.
        PMenu oldMenu = (PMenu)itsMenuBar.getMenu(6);

        itsMenuBar.remove(oldMenu);
        itsMenuBar.add(menu);
        itsMenuBar.add(oldMenu);
    }

    /**
     * Every call appends separators and items to the assay panel popups, so calling it more than
     * once duplicates those entries. The panels and actions it touches must already be built.
     */
    private void updatePanelsPopupMenu()
    {
        MenuElement [] menuItems;
        String str;

        //primer panels
        updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
        updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
        updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
        updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
        updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
        updateSYBRPrimerPanelsPopupMenu();
        updateHRMPrimerPanelsPopupMenu();
        updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
        updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));

        //beacon popup menu
        menuItems = itsBeaconPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyBeacon);
        ((JMenuItem)menuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
        ((JMenuItem)menuItems[0]).setIcon(null);
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //taqman popup menu
        menuItems = itsTaqManPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyTaqManAction);
        ((JMenuItem)menuItems[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //fret popup menu
        menuItems = itsFRETPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyFRETAction);
        ((JMenuItem)menuItems[0]).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //scorpion beacon popup menu
        menuItems = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyScorpBeaconAction);
        ((JMenuItem)menuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //scorpion popup menu
        menuItems = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[1]).setAction(itsCopyScorpionAction);
        ((JMenuItem)menuItems[1]).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
        ((JMenuItem)menuItems[1]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //scorpion popup menu
        menuItems = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[2]).setAction(itsCopyScorpPTHSeqAction);
        ((JMenuItem)menuItems[2]).setText(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"));
        ((JMenuItem)menuItems[2]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //alpha popup menu
        menuItems = itsAlphaProbePanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyAlphaProbeAction);
        ((JMenuItem)menuItems[0]).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));

        // The leading space separates this suffix from the label it is appended to in each
        // structure item below.
        str = new StringBuilder().append(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();

        //beacon assay panel
        {
            JMenuItem item;

            // In each assay block, a separator goes in first, then the alternatives item, then the
            // structure item, so both follow the panel's existing entries in that order.
            item = new JMenuItem(itsPrimerSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem item2 = new JMenuItem(itsAltPrimerAction);
            item2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(item2);
            itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(item);

            item = new JMenuItem(itsBeaconSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("VIEW_BEACON_STRUCT")).append(str).toString());
            item2 = new JMenuItem(itsAltBeaconAction);
            item2.setText(MenuBundle.getValue("ALL_BEACON_BTN"));
            itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsBeaconAssayPnl.getProbePanel().getPopupenu().add(item2);
            itsBeaconAssayPnl.getProbePanel().getPopupenu().add(item);
        }

        //taqman assay panel
        {
            JMenuItem item;

            // PMenuItem and JMenuItem are both used for these items. Both are set up the same way
            // here, through an action and then setText.
            item = new PMenuItem(itsPrimerSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem item2 = new JMenuItem(itsAltPrimerAction);
            item2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(item2);
            itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(item);

            item = new JMenuItem(itsTaqManSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("VIEW_TAQMAN_STRUCT")).append(str).toString());
            item2 = new JMenuItem(itsAltTaqManAction);
            item2.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
            itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsTaqManAssayPnl.getProbePanel().getPopupenu().add(item2);
            itsTaqManAssayPnl.getProbePanel().getPopupenu().add(item);
        }

        //scorpion assay panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            // In the Scorpion primer popup only the structure item is added after the separator.
            itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(primarItem);

            JMenuItem scpBeacItem = new JMenuItem(itsScorpBeaconSecStructAction);
            scpBeacItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PROBE")).append(str).toString());
            JMenuItem scpBeacItem2 = new JMenuItem(itsAltScorpionAction);
            scpBeacItem2.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));
            itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsScorpionAssayPnl.getProbePanel().getPopupenu().add(scpBeacItem2);
            itsScorpionAssayPnl.getProbePanel().getPopupenu().add(scpBeacItem);
        }

        //alpha panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primarItem2);
            itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primarItem);

            primarItem = new JMenuItem(itsAlphaProbeSecStructAction);
            primarItem.setText(new StringBuilder().append(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT")).append(str).toString());
            primarItem2 = new JMenuItem(itsAltAlphaProbeAction);
            // The alternatives label for the alpha probe comes from the ALL_TAQMAN_BTN key.
            primarItem2.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
            itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primarItem2);
            itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primarItem);
        }

        //fret panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primarItem2);
            itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primarItem);

            JMenuItem probItem = new JMenuItem(itsFRETSecStructAction);
            probItem.setText(new StringBuilder().append(BDMenuBundle.getValue("VIEW_FRET_STRUCT")).append(str).toString());
            JMenuItem probItem2 = new JMenuItem(itsAltFRETAction);
            probItem2.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));
            itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsFRETAssayPnl.getProbePanel().getPopupenu().add(probItem2);
            itsFRETAssayPnl.getProbePanel().getPopupenu().add(probItem);
        }

        //sybr green panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            // The SYBR Green panel has a single popup rather than separate primer and probe
            // panels, so both primer items go straight onto it.
            itsSYBRPanel.getPopupenu().addSeparator();
            itsSYBRPanel.getPopupenu().add(primarItem2);
            itsSYBRPanel.getPopupenu().add(primarItem);
        }
    }
  /**
   * this method is setting the action to all the buttons
   * on  different panel
   *
   */

  private void setActionToPanels()
  {
    //setting the actions to the blast panel button
    itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
    itsBlastPanel.getBlastDetailBtn().setMnemonic('C');
    itsBlastPanel.getBlastDetailBtn().setIcon(null);
    itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);
    //setting the actions  Feature panel button
    itsFeatureManager.setAction();
    //setting the actions  CPG island manager button
    itsCpGIslandManager.setAction();

    // Every alternate-action button below is given this size, the preferred size of a button
    // labelled with the TaqMan text plus a trailing space, so that buttons on all assay panels
    // line up at one width.
    Dimension btnDim = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") + " ").getPreferredSize();

    //setting the alternate primer button
    JButton primerBtn = itsBeaconAssayPnl.getAltPrimerBtn();
    primerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(primerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);
    primerBtn.setRequestFocusEnabled(false);

    //setting the alternate probe button
    JButton probeBtn = itsBeaconAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltBeaconAction);
    probeBtn.setRequestFocusEnabled(false);
    setButtonProperties(probeBtn, MenuBundle.getValue("ALL_BEACON_BTN"), KeyEvent.VK_B, btnDim);
    // Index 0 of the button panel is removed only after the alternate buttons are wired; the
    // removal is positional, so changing the order of components added to the panel changes which
    // button disappears.
    itsBeaconAssayPnl.getBtnPanel().remove(0);

    primerBtn = itsTaqManAssayPnl.getAltPrimerBtn();
    primerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(primerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);
    primerBtn.setRequestFocusEnabled(false);

    probeBtn = itsTaqManAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltTaqManAction);
    setButtonProperties(probeBtn, MenuBundle.getValue("ALL_TAQMAN_BTN"), KeyEvent.VK_M, btnDim);
    probeBtn.setRequestFocusEnabled(false);

    JButton jBtnAllAssays = itsTaqManAssayPnl.getAltAssayBtn();
    jBtnAllAssays.setAction(itsAltAssaysAction);
    setButtonProperties(jBtnAllAssays, MenuBundle.getValue("ALT_ASSAY_BTN"), KeyEvent.VK_S, btnDim);
    jBtnAllAssays.setRequestFocusEnabled(false);

    // Both MethyLight tabs, 0 and 1, get the same alternate buttons and the same removal of index
    // 0; a third tab would need the same three steps.
    AssayPanel methylAssay = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0);

    getMethylPanelAlternateButtons(methylAssay);

    methylAssay.getBtnPanel().remove(0);

    methylAssay = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1);

    getMethylPanelAlternateButtons(methylAssay);

    methylAssay.getBtnPanel().remove(0);

    probeBtn = itsScorpionAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltScorpionAction);
    setButtonProperties(probeBtn, MenuBundle.getValue("ALL_SCORPION_BTN"), KeyEvent.VK_S, btnDim);
    probeBtn.setRequestFocusEnabled(false);

    JButton viewScorpionBtn = itsScorpionAssayPnl.getViewScorpionBtn();
    viewScorpionBtn.setAction(itsViewScorpionAction);
    setButtonProperties(viewScorpionBtn, MenuBundle.getValue("VIEW_SCORPION_BTN"), KeyEvent.VK_V, btnDim);
    viewScorpionBtn.setRequestFocusEnabled(false);
    // The Scorpion panel drops the component at index 1, not 0, so its button layout differs from
    // the other assay panels; keep this index in step with how that panel fills its button panel.
    itsScorpionAssayPnl.getBtnPanel().remove(1);

    JButton alternateBtn = itsMuxOligoPanel.getAllSetBtn();
    alternateBtn.setAction( itsAltTaqManMuxSetAction);
    setButtonProperties( alternateBtn, MenuBundle.getValue("ALT_MULTIPLEX_BTN"), KeyEvent.VK_M, btnDim);

    alternateBtn.setRequestFocusEnabled(false);

    // The error-set button takes the preferred size the all-set button has after its properties
    // are applied, so this line must stay after setButtonProperties on the all-set button.
    Dimension errorDim = alternateBtn.getPreferredSize();

    alternateBtn = itsMuxOligoPanel.getErrorSetBtn();
    alternateBtn.setAction( itsErrorTaqManMuxSetAction);
    alternateBtn.setText(MenuBundle.getValue("ERROR_MULTIPLEX_BTN"));
    alternateBtn.setPreferredSize(errorDim);

    // The 'E' mnemonic is left off when PApplication.itsOS is 2; every other value gets it.
    if(PApplication.itsOS != 2 )
      alternateBtn.setMnemonic('E');
    alternateBtn.setIcon(null);
    alternateBtn.setRequestFocusEnabled(false);


    primerBtn = itsFRETAssayPnl.getAltPrimerBtn();
    primerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(primerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);
    primerBtn.setRequestFocusEnabled(false);

    probeBtn = itsFRETAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltFRETAction);
    setButtonProperties(probeBtn, BDMenuBundle.getValue("ALL_FRET_BTN"), KeyEvent.VK_R, btnDim);
    probeBtn.setRequestFocusEnabled(false);
    itsFRETAssayPnl.getBtnPanel().remove(0);

    alternateBtn = itsSYBRPanel.getAlternateBtn();
    alternateBtn.setAction(itsAltPrimerAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);

    alternateBtn = itsSYBRPanel.getSecStructBtn();
    alternateBtn.setAction(itsPrimerSecStructAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S, btnDim);
    alternateBtn.setRequestFocusEnabled(false);

    alternateBtn = itsHRMPrimerPanel.getAlternateBtn();
    alternateBtn.setAction(itsAltPrimerAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);

    alternateBtn = itsHRMPrimerPanel.getSecStructBtn();
    alternateBtn.setAction(itsPrimerSecStructAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S, btnDim);
    alternateBtn.setRequestFocusEnabled(false);

    // Three icons are handed to the overlook-SNP button; entries 0 and 1 are the same image and
    // entry 2 is the intermediate one.
    Icon[] overLookSnpIcons = new Icon[3];

    overLookSnpIcons[0] = new ImageIcon( itsImageLoader.getResource( "images/SelectedSNP.gif" ) );
    overLookSnpIcons[1] = new ImageIcon( itsImageLoader.getResource( "images/SelectedSNP.gif" ) );
    overLookSnpIcons[2] = new ImageIcon( itsImageLoader.getResource( "images/IntermediateSNP.gif" ) );


    // The action is set before the icon array so that the array is applied last to the button.
    itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
    itsFeatureManager.getOverLookSnpBtn().setImageArr(overLookSnpIcons);


  }



  /**
   * this method is creating seqview popup
   *
   */
  private void createSeqPopupMenu()
  {
    new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    // The popup is taken from the current sequence view before that view is swapped for the
    // mode-specific one, so the same popup instance moves to the new view.
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();

    // Modes 5, 8 and 11 switch to the SYBR, MethyLight and HRM sequence views; any other mode
    // keeps the current view.
    if (itsApp.getAppMode() == 5)
    {
      itsSeqViewPanel = itsSYBRSeqViewPanel;
    }
    else if( itsApp.getAppMode()==8 ){
      itsSeqViewPanel = itsMethyLightSeqViewPanel;
    }
    else if( itsApp.getAppMode()==11 ){
      itsSeqViewPanel = itsHRMSeqViewPanel;
    }
    itsSeqViewPanel.setPopupenu(popupenu);//setting popup to SeqViewPanel
    // The search status panel shares the same popup, so items added below show in both places.
    itsSearchStatusPanel.setPopupenu(popupenu); //setting popup to SearchStatusPanel
    PMenuItem pmenuitems = new PMenuItem(itsSelectAllAction);
    pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, 
        java.awt.Event.CTRL_MASK));
    popupenu.add(pmenuitems);

    pmenuitems = new PMenuItem(itsDeleteSequenceAction);
    pmenuitems.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    popupenu.add(pmenuitems);

    popupenu.addSeparator();

    pmenuitems = new PMenuItem(itsFindAction);
    pmenuitems.setMnemonic('F');
    pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.
        VK_F, java.awt.Event.CTRL_MASK));


    popupenu.add(pmenuitems);

  }

  /**
   * this method is creating seqview popup also include Blast search
   *
   */

  private void createOtherPopupMenuItems()
  {
    ImageIcon i = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();

    popupenu.addSeparator();

    PMenuItem pmenuitems;
    PMenu blastPMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));

    blastPMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    blastPMenu.setMnemonic('B');

    // Mode 8 replaces advanced Blast with converted-strand Blast; both share the Ctrl+Alt+S
    // accelerator, and only one of them is ever added.
    if( itsApp.getAppMode()==8){
      /*  Converted Strand Blast Search on a seq selected */
      pmenuitems = new PMenuItem(itsConvertedStrandBlastAction);
      pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
      setMenuItemProps( pmenuitems, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, 
                                ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );
      blastPMenu.add(pmenuitems);
    }
    else{
      /*  Advanced Blast Search on  a seq selected */
      pmenuitems = new PMenuItem(itsAdvanceBlastAction);
      pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
      setMenuItemProps( pmenuitems, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, 
                                ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );
      blastPMenu.add(pmenuitems);
    }
    /*  PCR-Primers Blast Search on  a seq selected */
    pmenuitems = new PMenuItem(itsPPairBlastAction);
    // The mnemonic is P while the accelerator is Ctrl+Alt+M.
    setMenuItemProps(pmenuitems, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                              ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    blastPMenu.add(pmenuitems);

    //Amplicon Blast Search on  a seq selected
    pmenuitems = new PMenuItem(itsAmpliconBlastAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 
                              ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    // The amplicon Blast item is made in every mode but is left out of the menu in mode 11.
    if( itsApp.getAppMode()!=11 ){
      blastPMenu.add(pmenuitems);
    }
    // probe Blast Search items; only the one matching the application mode is added
    pmenuitems = new PMenuItem(itsBeaconProbeBlastAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                              ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem tqmProbeMenu = new PMenuItem(itsTaqManProbeBlastAction);
    setMenuItemProps(tqmProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem frProbeMenu = new PMenuItem(itsFRETProbeBlastAction);
    setMenuItemProps(frProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem mthLgtProbeMenu = new PMenuItem(itsMethyLightProbeBlastAction);
    setMenuItemProps(mthLgtProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem scorpionProbeMenu = new PMenuItem(itsScorpionBlastAction);
    setMenuItemProps(scorpionProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    switch (itsApp.getAppMode())
    {
      case 0:
        blastPMenu.add(pmenuitems);
        break;

      case 1:
        blastPMenu.add(tqmProbeMenu);
        break;

      case 4:
        blastPMenu.add(frProbeMenu);
        break;

      case 8:
        blastPMenu.add(mthLgtProbeMenu);
        break;

      case 10:
        blastPMenu.add(scorpionProbeMenu);
        break;

      default:
        break;
    }

    popupenu.add(blastPMenu);

    pmenuitems = new PMenuItem(itsTempSecStructSearchAction);
    pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, 
           java.awt.Event.CTRL_MASK));
    popupenu.add(pmenuitems);

    // In mode 8 no separator is added here and the SNP and exon submenus are skipped, so the
    // temperature secondary-structure item is the last entry in the popup.
    if(itsApp.getAppMode()!=8){
      popupenu.addSeparator();
    }

    PMenu snpPMenu;

    // Mode 11 uses mutation actions in place of SNP actions under the same Ctrl+Shift+N and
    // Ctrl+Shift+D accelerators.
    if( itsApp.getAppMode()==11 ){
      snpPMenu = new PMenu(MenuBundle.getValue("MUTATION_MENU"));
      snpPMenu.setIcon(i);

      pmenuitems = new PMenuItem(itsAddMutationAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      pmenuitems = new PMenuItem(itsDeleteMutationAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      // Inside the mode-11 branch the mode cannot be 8, so the mutation submenu is always added
      // here.
      if(itsApp.getAppMode()!=8){
        popupenu.add(snpPMenu);
      }
    } else{
      snpPMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
      snpPMenu.setIcon(i);

      pmenuitems = new PMenuItem(itsAddSNPAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      pmenuitems = new PMenuItem(itsDeleteSNPAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      if(itsApp.getAppMode()!=8){
        popupenu.add(snpPMenu);
      }
    }

    if(itsApp.getAppMode()!=8){
      PMenu exonPMenu  = getExonMenu();
      exonPMenu.setIcon(i);

      popupenu.add(exonPMenu); 
    }

  }


  //********************************File Menu methods********************************************//

  public void createFileMenu()
  {
    ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    /////////////////////////////////////////////////////////////////////////////////

    //New Project / New Sequence
    PMenu newMnu = new PMenu(MenuBundle.getValue("NEW_MENU"));
    newMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    newMnu.setMnemonic('N');

    PMenuItem pmenuitems = new PMenuItem(itsNewProjectAction);
    setMenuItemProps( pmenuitems, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, 
                              ActionEvent.CTRL_MASK ) );
    newMnu.add(pmenuitems);

    // The mnemonic is S while the accelerator is Ctrl+E.
    pmenuitems = new PMenuItem(itsAddTxSeqAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                              java.awt.Event.CTRL_MASK ) );
    newMnu.add(pmenuitems);

    itsFileMenu.add(newMnu);

    /////////////////////////////////////////////////////////////////////////////////

    //Open MENU
    PMenu openMnu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
    openMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    openMnu.setMnemonic('O');

    ///// File--Open--Submenu
    PMenu openSubMnu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
    openSubMnu.setMnemonic('S');
    openSubMnu.setIcon(icon);
    //Local Sequence
    pmenuitems=new PMenuItem(itsLoadLocalSeqAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, 
                              ActionEvent.CTRL_MASK ) );
    openSubMnu.add(pmenuitems);

    //Genbank Sequence
    pmenuitems=new PMenuItem(itsLoadGBSeqAction);
    // The mnemonic is E while the accelerator is Ctrl+G.
    setMenuItemProps(pmenuitems, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, 
                              ActionEvent.CTRL_MASK ) );
    openSubMnu.add(pmenuitems);

    //DBSnp Sequence
    pmenuitems=new PMenuItem(itsDBSnpAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, 
                              ActionEvent.CTRL_MASK ) );
    openSubMnu.add(pmenuitems);

    //Existing Project
    pmenuitems = new PMenuItem(itsOpenProjectAction);
    // The existing-project item is added to the Open menu ahead of the sequence submenu, so it
    // appears first.
    setMenuItemProps(pmenuitems, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                              ActionEvent.CTRL_MASK ) );
    openMnu.add(pmenuitems);
    openMnu.add(openSubMnu);
    itsFileMenu.add(openMnu);

    /////////////////////////////////////////////////////////////////////////////////

    //Save Project
    pmenuitems = new PMenuItem(itsSaveAsPrjAction);
    // The text here replaces the one the action supplies, and no accelerator is set for saving.
    pmenuitems.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
    pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    pmenuitems.setMnemonic('P');

    itsFileMenu.add(pmenuitems);

    /////////////////////////////////////////////////////////////////////////////////

    //Save Sequence
    pmenuitems = new PMenuItem(itsSaveSeqAction);
    pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    // The label comes from BDMenuBundle, not MenuBundle, unlike the other File items.
    pmenuitems.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
    pmenuitems.setMnemonic('Q');

    itsFileMenu.add(pmenuitems);

    /////////////////////////////////////////////////////////////////////////////////

    pmenuitems=new PMenuItem(itsCloseProjectAction);
    pmenuitems.setMnemonic('C');
    pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
    itsFileMenu.add(pmenuitems);

    addExportMenuitemsToMenu(itsFileMenu);
    addPrintMenuitemsToMenu(itsFileMenu);
    // History items are refreshed last so they follow the export and print entries.
    updateHistoryMenuItems();
  }
    
    /**
     * Creates 'Edit' menu
     * @param menu
     */
    protected void createEditMenu(PMenu menu)
    {
        PMenuItem menuItem;
        ImageIcon actionIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
        PMenu submenu;
        
        // TaqMan mode with the multiplex tab selected
        if ((itsApp.getAppMode() == 1) && (itsSeqInfoTabPane.getSelectedIndex() == 2))
        {
            submenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            submenu.setMnemonic(KeyEvent.VK_C);
            submenu.setIcon(actionIcon);
        
            menuItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
            setMenuItemProps(menuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
        
            menuItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);
            setMenuItemProps(menuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            submenu.addSeparator();
        }
        else
        {
            submenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            submenu.setMnemonic(KeyEvent.VK_C);
            submenu.setIcon(actionIcon);
            menuItem = new PMenuItem(itsCopySense);
            setMenuItemProps(menuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            menuItem = new PMenuItem(itsCopyAntisense);
            // The mnemonic is R but the accelerator is Ctrl+Shift+A, the same stroke the multiplex
            // antisense item uses in the branch above, so the shortcut stays constant across tabs.
            setMenuItemProps(menuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
        }
        // Modes with no case here get only the sense and antisense copy items.
        switch (itsApp.getAppMode())
        {
        case 1: // TaqMan
            
            // Tab index 2 is the same check used above, so this branch and the earlier one always
            // agree on whether the multiplex items are shown.
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            {
                menuItem = new PMenuItem(itsCopyTaqManAction);
                setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                                 InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
                submenu.add(menuItem);
                break;
            }
            else
            {
                // A separator from the branch above already ends the primer items, and the
                // copy-all item has no accelerator.
                menuItem = new PMenuItem(itsTaqManMuxProbeCopyAction);
                setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                                 InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
                submenu.add(menuItem);
                submenu.addSeparator();
                menuItem = new PMenuItem(itsTaqManMuxCopyAllAction);
                submenu.add(menuItem);
                break;
            }
            
        case 0: // Beacon
            
            menuItem = new PMenuItem(itsCopyBeacon);
            setMenuItemProps(menuItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
            
        case 10: // Scorpion
            
            menuItem = new PMenuItem(itsCopyScorpBeaconAction);
            setMenuItemProps(menuItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            
            menuItem = new PMenuItem(itsCopyScorpionAction);
            // The mnemonic is S while the accelerator is Ctrl+Shift+T, the stroke the TaqMan and
            // MethyLight probe copy items use in their own modes; only one of these is built per
            // mode, so they never clash.
            setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            
            menuItem = new PMenuItem(itsCopyScorpPTHSeqAction);
            setMenuItemProps(menuItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
            
        case 8: // MethyLight
            
            menuItem = new PMenuItem(itsCopyMethyLightAction);
            setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
        case 11: // HRM
        	menuItem = new PMenuItem(itsCopyHRMAmpliconAction_EditMenu);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
        case 4: // FRET
            menuItem = new PMenuItem(itsCopyFRETAction);
            setMenuItemProps(menuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
        }
        menu.add(submenu);
        menu.addSeparator();
        menuItem = new PMenuItem(itsSelectAllAction);
        // Ctrl+A without Shift for select all does not collide with Ctrl+Shift+A used by the
        // antisense copy items.
        setMenuItemProps(menuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        menu.add(menuItem);
        // Mode 1 replaces the single Delete item, which is bound to the Delete key with no
        // modifier, with the submenu built by addDeleteMenu.
        if (itsApp.getAppMode() != 1)
        {
            menuItem = new PMenuItem(itsDeleteSequenceAction);
            setMenuItemProps(menuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
            menu.add(menuItem);
        }
        else
        {
            menu.add(addDeleteMenu());
        }
        menu.addSeparator();
        menuItem = new PMenuItem(itsFindAction);
        setMenuItemProps(menuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        menu.add(menuItem);
    }// end createEditMenu( PMenu menu )
    
    // ------------------------------------------------------------------------
    
    /**
     * Creates 'View' Menu
     * @param menu
     */
    protected void createViewMenu(PMenu menu)
    {
        PMenuItem menuItem;
        
        menuItem = new PMenuItem(itsViewSeqAction);
        ImageIcon searchicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        menuItem.setIcon(searchicon);
        setMenuItemProps(menuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
        menu.add(menuItem);
        
        menu.add(addBlastDetailSubMenu());
        
        // The text is set after the action is attached, so the label comes from
        // TEMPLATE_SEARCH_DETAILS rather than from whatever name the action carries.
        menuItem = new PMenuItem(itsTempSecStructDetailsAction);
        menuItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
        ImageIcon forwardicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        menuItem.setIcon(forwardicon);
        setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
        
        menu.add(menuItem);
        
        menu.addSeparator();
        // MethyLight mode shows a cross homology submenu
        if(itsTopframe.getApp().getAppMode()== 8)
        {
        	menu.add(addCrossHomologySubMenu());
        }
        else
        {
	        menuItem = new PMenuItem(itsCrossHomologyAction);
	        ImageIcon backwardicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
	        menuItem.setIcon(backwardicon);
	        setMenuItemProps(menuItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
	        menu.add(menuItem);
        
        }
        menu.addSeparator();
        
        // Each multiplexing case adds the shared itsMultiplexingAction item with Ctrl+Shift+M,
        // then its mode's own multiplex item with Ctrl+Alt+U. Modes with no case add neither.
        switch (itsApp.getAppMode())
        {
        
        case 0: // Beacon
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsMultiplexBeaconAction);
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
        
        case 1: // TaqMan
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsMultiplexTaqAction);
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            // setText after construction overrides the action's own name with the MUX_TAQMAN
            // label.
            menuItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
            menu.add(menuItem);
            menu.addSeparator();
            break;
        case 8: // MethyLight
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsMethyLightMultiplexAction);
            menuItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
            
        case 10: // Scorpion
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsScorpionMultiplexAction);
            menuItem.setText(MenuBundle.getValue("MUX_SCORPION"));
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
            
        case 4: // FRET
            
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsFRETMultiplexAction);
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
        }
        
        PMenu altresultsubmenu = null;
        
        if (itsApp.getAppMode() != 10)
        {
            altresultsubmenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
            altresultsubmenu.setMnemonic(KeyEvent.VK_A);
            ImageIcon altResultIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
            altresultsubmenu.setIcon(altResultIcon);
            menu.add(altresultsubmenu);
            
            // Only mode 1 offers the alternate assays item, and it is placed ahead of the
            // alternate primers item.
            if (itsApp.getAppMode() == 1)
            {
                menuItem = new PMenuItem(itsAltAssaysAction);
                menuItem.setText(MenuBundle.getValue("ALT_ASSAYS_MENUITEM"));
                menuItem.setMnemonic(KeyEvent.VK_A);
                altresultsubmenu.add(menuItem);
            }
            
            menuItem = new PMenuItem(itsAltPrimerAction);
            menuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_P);
            altresultsubmenu.add(menuItem);
        }
        // Every case here except 10 adds to altresultsubmenu, which is non-null only because the
        // block above runs for all modes other than 10. A new mode 10 item that adds to the
        // submenu would throw a NullPointerException.
        switch (itsApp.getAppMode())
        {
        
        case 0: // Beacon
            menuItem = new PMenuItem(itsAltBeaconAction);
            menuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_B);
            altresultsubmenu.add(menuItem);
            break;
        // altresultsubmenu is created only when the mode is not 10, so this is the one case that
        // must not touch it; every other case below adds to it and relies on the mode check above
        // having built it.
        case 10: // Scorpion: added directly to the menu, no alternate results submenu
            menuItem = new PMenuItem(itsAltScorpionAction);
            setMenuItemProps(menuItem, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            ImageIcon scorpionicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
            menuItem.setIcon(scorpionicon);
            menuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
            menu.add(menuItem);
            break;
        case 1: // TaqMan
            menuItem = new PMenuItem(itsAltTaqManAction);
            menuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_T);
            altresultsubmenu.add(menuItem);
            
            menuItem = new PMenuItem(itsAltTaqManMuxSetAction);
            menuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_M);
            altresultsubmenu.add(menuItem);
            break;
        case 8: // MethyLight
            menuItem = new PMenuItem(itsAltMethyLightAction);
            menuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_T);
            altresultsubmenu.add(menuItem);
            break;
        case 4: // FRET
            menuItem = new PMenuItem(itsAltFRETAction);
            menuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_F);
            altresultsubmenu.add(menuItem);
            break;
        }
        
        // The all-structures submenu is added for every mode, but only the primer item is certain;
        // the probe item depends on the switch below.
        PMenu allStructsubmenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        allStructsubmenu.setMnemonic(KeyEvent.VK_S);
        ImageIcon allStructIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        allStructsubmenu.setIcon(allStructIcon);
        menu.add(allStructsubmenu);
        
        // The primer structure item follows the same mode 1 and tab 2 rule as the copy submenu, so
        // the View and Edit menus stay consistent for the multiplex tab.
        if ((itsApp.getAppMode() == 1) && (itsSeqInfoTabPane.getSelectedIndex() == 2))
        {
            menuItem = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
            menuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
            menuItem.setMnemonic(KeyEvent.VK_P);
            allStructsubmenu.add(menuItem);
        }
        else
        {
            menuItem = new PMenuItem(itsPrimerSecStructAction);
            menuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
            menuItem.setMnemonic(KeyEvent.VK_P);
            allStructsubmenu.add(menuItem);
        }
        
        switch (itsApp.getAppMode())
        {
        case 0: // Beacon
            menuItem = new PMenuItem(itsBeaconSecStructAction);
            menuItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
            menuItem.setMnemonic(KeyEvent.VK_B);
            allStructsubmenu.add(menuItem);
            break;
        
        case 1: // TaqMan
            // Both branches reuse the VIEW_TAQMAN_STRUCT label and mnemonic T; only the action
            // differs by tab.
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            {
                menuItem = new PMenuItem(itsTaqManSecStructAction);
                menuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
                menuItem.setMnemonic(KeyEvent.VK_T);
                allStructsubmenu.add(menuItem);
                break;
            }
            else
            {
                menuItem = new PMenuItem(itsTaqManMuxProbeAllStructAction);
                menuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
                menuItem.setMnemonic(KeyEvent.VK_T);
                allStructsubmenu.add(menuItem);
                break;
            }
        case 8: // MethyLight
            menuItem = new PMenuItem(itsMethyLightSecStructAction);
            menuItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
            menuItem.setMnemonic(KeyEvent.VK_T);
            allStructsubmenu.add(menuItem);
            break;
        case 10: // Scorpion
            menuItem = new PMenuItem(itsScorpBeaconSecStructAction);
            menuItem.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
            menuItem.setMnemonic(KeyEvent.VK_R);
            allStructsubmenu.add(menuItem);
            break;
        case 4: // FRET
            menuItem = new PMenuItem(itsFRETSecStructAction);
            menuItem.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
            menuItem.setMnemonic(KeyEvent.VK_F);
            allStructsubmenu.add(menuItem);
            break;
        
        }
        menu.addSeparator();
        
        // The view items and their accelerators are built once and kept in fields, so later calls
        // reuse the same instances instead of creating duplicates. All five are set together, so a
        // non-null itsViewSeqMenuItem means the other four exist too.
        if (itsViewSeqMenuItem == null)
        {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
            itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
            itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
            itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
            itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            itsViewExonJunctionMenuItem = new PMenuItem(itsViewExonJunctionAction);
            itsViewExonJunctionMenuItem.setMnemonic(KeyEvent.VK_E);
            itsViewExonJunctionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            itsViewExonRegionMenuItem = new PMenuItem(itsViewExonRegionAction);
            // The exon junction and exon region items share mnemonic E; they can be told apart
            // only by their accelerators, J and I.
            itsViewExonRegionMenuItem.setMnemonic(KeyEvent.VK_E);
            itsViewExonRegionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
        }
        // In mode 8 the sequence pane item is left out of the menu, yet it is still built above so
        // the field stays non-null.
        if (itsApp.getAppMode() != 8)
        {
            menu.add(itsViewSeqMenuItem);
        }
        menu.add(itsViewHomologyMenuItem);
        menu.add(itsViewTemplateMenuItem);
        menu.add(itsViewExonJunctionMenuItem);
        menu.add(itsViewExonRegionMenuItem);
        
        // The radio buttons its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn and itsDblStrndRBtn are
        // not created in this class and must be set before this method runs.
        PMenu paintBenchsubmenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
        paintBenchsubmenu.setMnemonic(KeyEvent.VK_P);
        ImageIcon baseGroupIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        paintBenchsubmenu.setIcon(baseGroupIcon);
        paintBenchsubmenu.add(its3GrpRBtn);
        paintBenchsubmenu.add(its10GrpRBtn);
        
        menu.add(paintBenchsubmenu);
        
        PMenu Strandsubmenu = new PMenu(BDMenuBundle.getValue("SEQUENCE_STRAND"));
        Strandsubmenu.setMnemonic(KeyEvent.VK_E);
        ImageIcon strandIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        Strandsubmenu.setIcon(strandIcon);
        
        Strandsubmenu.add(itsSingleStrndRBtn);
        Strandsubmenu.add(itsDblStrndRBtn);
        menu.add(Strandsubmenu);
        menu.addSeparator();
        // The tool bar and status bar items are kept across calls in the same way as the view
        // items, built only on first use and then re-added.
        if (itsToolBarChkBox == null)
        {
            itsToolBarChkBox = new PMenuItem(itsToolBarAction);
            itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
        }
        menu.add(itsToolBarChkBox);
        if (itsStatusBarChkBox == null)
        {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
        }
        menu.add(itsStatusBarChkBox);
        
    }

    /**
     * Adds the action and sub-menu items of the "Analyze" menu for the current
     * application mode and puts the menu in place in the menu bar.
     * @param menuBar analyze menu
     */
    protected void createAnalyzeMenu(PMenu menuBar){

        // The mode decides which search items come first in the menu. Modes with no case here (any
        // value other than 0, 1, 4, 5, 8, 10 and 11) still get the separator, the BLAST submenu
        // and the secondary-structure item below.
        switch(itsApp.getAppMode()){
            case 0:
                // The two shared primer actions are renamed for each mode that uses them, so their
                // labels depend on the last mode that built this menu, not on the mode they were
                // created in.
                itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
                itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
                menuBar.add(addPrimerSearchSubMenu());
                menuBar.add(addManualPrimerSearchSubMenu());
                menuBar.addSeparator();

                PMenuItem itsBeaconJS = new PMenuItem(itsBeaconJunctionSearchAction);
                itsBeaconJS.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
                // Ctrl+J is given to the junction-search item in modes 0, 1 and 5; each mode
                // builds only one such item, so the shortcuts never clash within a single menu.
                setMenuItemProps(itsBeaconJS,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
                menuBar.add(itsBeaconJS);
                menuBar.addSeparator();

                PMenuItem itsBeaconSearch = new PMenuItem(itsBeaconSearchAction);
                setMenuItemProps(itsBeaconSearch,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
                menuBar.add(itsBeaconSearch);

                PMenuItem itsAddBeacon = new PMenuItem(itsAddManualBeaconAction);
                // Mnemonic E is paired with Ctrl+Alt+R, so the accelerator letter differs from the
                // underlined letter; Ctrl+R alone already belongs to the beacon search item above.
                setMenuItemProps(itsAddBeacon,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsAddBeacon);
                break;

            case 1:
                menuBar.add(addTaqManSearchSubMenu());
                menuBar.add(addManualTaqManSearchSubMenu());
                menuBar.add(addMuxTaqManSubMenu());
                menuBar.addSeparator();

                PMenuItem itsTaqManJS = new PMenuItem(itsTaqManJunctionSearchAction);
                itsTaqManJS.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
                setMenuItemProps(itsTaqManJS,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
                menuBar.add(itsTaqManJS);
                break;

            case 4:
                PMenuItem itsFRETSearch = new PMenuItem(itsFRETSearchAction);
                setMenuItemProps(itsFRETSearch,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
                menuBar.add(itsFRETSearch);

                PMenuItem itsFRETEvaluate = new PMenuItem(itsFRETEvaluateAction);
                // Same pairing as the beacon add item: mnemonic E, accelerator Ctrl+Alt+R, next to
                // Ctrl+R for the FRET search.
                setMenuItemProps(itsFRETEvaluate,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsFRETEvaluate);
                break;

            case 5:
                // Modes 5 and 11 use the same plain labels for the primer actions; only the icons
                // and the other items differ.
                itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("MANUAL_PRIMER"));
                itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
                // Here the primer search action gets a single item instead of the submenu that
                // mode 0 uses.
                PMenuItem itsUPSYBRGreen = new PMenuItem(itsPrimerSearchAction);
                itsUPSYBRGreen.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
                setMenuItemProps(itsUPSYBRGreen,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
                menuBar.add(itsUPSYBRGreen);

                PMenuItem itsEvaPrimerSYBRGreen = new PMenuItem(itsAddManualPrimerAction);
                itsEvaPrimerSYBRGreen.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
                setMenuItemProps(itsEvaPrimerSYBRGreen,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsEvaPrimerSYBRGreen);
                menuBar.addSeparator();

                PMenuItem itsSYBRGreenJS = new PMenuItem(itsSYBRJunctionSearchAction);
                itsSYBRGreenJS.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
                setMenuItemProps(itsSYBRGreenJS,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
                menuBar.add(itsSYBRGreenJS);
                break;

            case 8:
                // In mode 8 the CpG island search takes Ctrl+P, and the MethyLight oligo search
                // below takes Ctrl+R with mnemonic S.
                PMenuItem itsMethyLightSearch = new PMenuItem(itsCpGIslandSearchAction);
                setMenuItemProps(itsMethyLightSearch,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
                menuBar.add(itsMethyLightSearch);

                PMenuItem itsMLOligoSearch = new PMenuItem(itsMethyLightSearchAction);
                setMenuItemProps(itsMLOligoSearch,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
                menuBar.add(itsMLOligoSearch);

                PMenuItem itsMethyLightEv = new PMenuItem(itsManualMethyLightAction);
                // Mnemonic V is paired with Ctrl+Alt+R, the accelerator pattern used for the
                // manual or evaluate item in the other modes.
                setMenuItemProps(itsMethyLightEv,KeyEvent.VK_V,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsMethyLightEv);
                break;

            case 10:
                PMenuItem itsScorpionSearch = new PMenuItem(itsScorpionSearchAction);
                setMenuItemProps(itsScorpionSearch,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
                menuBar.add(itsScorpionSearch);

                PMenuItem itsAddScorpion = new PMenuItem(itsManualScorpionAction);
                setMenuItemProps(itsAddScorpion,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsAddScorpion);
                break;

            case 11:
                itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("MANUAL_PRIMER"));
                itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));

                PMenuItem itsUPAmpliCrimer = new PMenuItem(itsPrimerSearchAction);
                itsUPAmpliCrimer.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));
                setMenuItemProps(itsUPAmpliCrimer,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
                menuBar.add(itsUPAmpliCrimer);

                PMenuItem itsEvaPrimerAmpliCrimer = new PMenuItem(itsAddManualPrimerAction);
                itsEvaPrimerAmpliCrimer.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));
                setMenuItemProps(itsEvaPrimerAmpliCrimer,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsEvaPrimerAmpliCrimer);
                break;

            default:
        }

        // Runs for every mode, including those with no case above, so the menu never ends up
        // empty.
        menuBar.addSeparator();
        menuBar.add(addBlastSearchSubMenu());
        PMenuItem itsSecStucture = new PMenuItem(itsTempSecStructSearchAction);
        setMenuItemProps(itsSecStucture,KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
        menuBar.add(itsSecStucture);

        // re-add the menus from index 3 on, with this menu at index 3
        for(int i=3; i<itsMenuBar.getMenuCount(); i++){
            Component menu = itsMenuBar.getComponent(i);
            // Only index 3 is swapped; every other index gets back the component it already held.
            if(i==3){
                menu = menuBar;
            }
            // The remove has to come before the add at the same index, or the bar would briefly
            // hold both components and the later ones would shift right by one.
            itsMenuBar.remove(i);
            itsMenuBar.add(menu, i);
        }

    }

	/**
	 * This method is overridden from TopFrame.
	 * Adds the action and sub-menu items of "Tools" menu.
	 * @param toolsMenu tools menu
	 */
    @Override
    protected void createToolsMenu(PMenu toolsMenu){
    	// Modes 8 and 11 build their own Tools menu and skip the items from the superclass. Every
    	// other mode uses the superclass menu and then adds to it.
    	if(itsTopframe.getApp().getAppMode() == 8 ||
    			itsTopframe.getApp().getAppMode() == 11) {
    		if(itsTopframe.getApp().getAppMode() == 11) {
    			// The reaction-condition item is built the same way in both branches, so it is
    			// always the first entry in modes 8 and 11.
    			PMenuItem itsMenuItemReactionCond = new PMenuItem(itsReactionConditionAction);
    			itsMenuItemReactionCond.setMnemonic(KeyEvent.VK_R);
                toolsMenu.add(itsMenuItemReactionCond);
                toolsMenu.addSeparator();
                PMenu itsMutationMenu = new PMenu(MenuBundle.getValue("MUTATION_MENU"));
                itsMutationMenu.setMnemonic(KeyEvent.VK_M);
                PMenuItem itsMenuItemAddMutation = new PMenuItem(itsAddMutationAction);
                setMenuItemProps(itsMenuItemAddMutation,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                // setMenuItemProps gives this item mnemonic N, then this line replaces it with S;
                // the Ctrl+Shift+N accelerator is kept.
                itsMenuItemAddMutation.setMnemonic(KeyEvent.VK_S);
                itsMutationMenu.add(itsMenuItemAddMutation);
                PMenuItem itsMenuItemDeleteMutation = new PMenuItem(itsDeleteMutationAction);
                setMenuItemProps(itsMenuItemDeleteMutation,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                itsMutationMenu.add(itsMenuItemDeleteMutation);
                toolsMenu.add(itsMutationMenu);
                toolsMenu.add(getExonMenu());
    		} else {
	    		PMenuItem itsMenuItemReactionCond = new PMenuItem(itsReactionConditionAction);
	            itsMenuItemReactionCond.setMnemonic(KeyEvent.VK_R);
	            toolsMenu.add(itsMenuItemReactionCond);
	            toolsMenu.addSeparator();
	            PMenu itsCGIMenu = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
	            itsCGIMenu.setMnemonic(KeyEvent.VK_N);
	            PMenuItem itsMenuItemAddCGI = new PMenuItem(itsManualCpGIslandAction);
	            setMenuItemProps(itsMenuItemAddCGI,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	            // The mnemonic from setMenuItemProps is replaced with A here, the same way as for
	            // the add-mutation item in mode 11.
	            itsMenuItemAddCGI.setMnemonic(KeyEvent.VK_A);
	            itsCGIMenu.add(itsMenuItemAddCGI);
	            PMenuItem itsMenuItemDeleteCGI = new PMenuItem(itsDeleteCpGIslandAction);
	            setMenuItemProps(itsMenuItemDeleteCGI,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	            itsCGIMenu.add(itsMenuItemDeleteCGI);
	            toolsMenu.add(itsCGIMenu);
    		}
    	} else {
    		// After the superclass builds its items, the icon is removed from its first entry.
    		// This assumes the superclass puts a JMenuItem at index 0; any other component there
    		// would throw a ClassCastException.
    		super.createToolsMenu(toolsMenu);
    		((JMenuItem)toolsMenu.getMenuComponent(0)).setIcon(null);
    	}

        // Runs after either branch above, so these items come after the mode-specific or inherited
        // items. Only modes 5 and 1 get a user-defined parameters submenu.
        if(itsTopframe.getApp().getAppMode() == 5){
            toolsMenu.addSeparator();
            PMenu userDefinedPrm = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
            userDefinedPrm.setMnemonic(KeyEvent.VK_U);
            PMenuItem itsMenuItemSYBRGreenUserDefinedParam = new PMenuItem(itsAddUserDefinedParam_SYBRGreenAction);
            // Accelerators here are Ctrl+Alt+F and Ctrl+Alt+V, while the mnemonics are A and E.
            setMenuItemProps(itsMenuItemSYBRGreenUserDefinedParam,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
            userDefinedPrm.add(itsMenuItemSYBRGreenUserDefinedParam);
            PMenuItem itsMenuItemEditRemoveSYBRGreenUserDefinedParam = new PMenuItem(itsEditRemoveUserDefinedParam_SYBRGreenAction);
            setMenuItemProps(itsMenuItemEditRemoveSYBRGreenUserDefinedParam,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
            userDefinedPrm.add(itsMenuItemEditRemoveSYBRGreenUserDefinedParam);

            toolsMenu.add(userDefinedPrm);
        }else if(itsTopframe.getApp().getAppMode() == 1){
            toolsMenu.addSeparator();
            PMenu userDefinedPrm = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
            userDefinedPrm.setMnemonic(KeyEvent.VK_U);

            PMenu userDefinedTaqManPrm = new PMenu(BDMenuBundle.getValue("FOR_TAQMAN_SEARCH_MENU_ITEM"));
            userDefinedTaqManPrm.setMnemonic(KeyEvent.VK_T);

            PMenu userDefinedMultiPrm = new PMenu(BDMenuBundle.getValue("FOR_MULTIPLEX_SEARCH_MENU_ITEM"));
            userDefinedMultiPrm.setMnemonic(KeyEvent.VK_M);

            // Both nested submenus are attached before they are filled; Swing menus reflect items
            // added later, so this order makes no difference to what is shown.
            userDefinedPrm.add(userDefinedTaqManPrm);
            userDefinedPrm.add(userDefinedMultiPrm);

            PMenuItem itsMenuItemTaqManUserDefinedParam = new PMenuItem(itsAddUserDefinedParam_TaqManAction);
            itsMenuItemTaqManUserDefinedParam.setMnemonic(KeyEvent.VK_A);
            userDefinedTaqManPrm.add(itsMenuItemTaqManUserDefinedParam);
            PMenuItem itsMenuItemEditRemoveTaqManUserDefinedParam = new PMenuItem(itsEditRemoveUserDefinedParam_TaqManAction);
            itsMenuItemEditRemoveTaqManUserDefinedParam.setMnemonic(KeyEvent.VK_D);
            userDefinedTaqManPrm.add(itsMenuItemEditRemoveTaqManUserDefinedParam);

            PMenuItem itsMenuItemTaqManUserDefinedParamForMultiplex = new PMenuItem(itsAddUserDefinedParam_TaqMan_MultiplexAction);
            // Mnemonics A and D repeat across the two nested submenus; they do not clash because
            // each submenu handles its own mnemonics.
            itsMenuItemTaqManUserDefinedParamForMultiplex.setMnemonic(KeyEvent.VK_A);
            userDefinedMultiPrm.add(itsMenuItemTaqManUserDefinedParamForMultiplex);
            PMenuItem itsMenuItemEditRemoveTaqManUserDefinedParamForMultiplex = new PMenuItem(itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction);
            itsMenuItemEditRemoveTaqManUserDefinedParamForMultiplex.setMnemonic(KeyEvent.VK_D);
            userDefinedMultiPrm.add(itsMenuItemEditRemoveTaqManUserDefinedParamForMultiplex);

            toolsMenu.add(userDefinedPrm);
        }
        // The preferences item is left out when OS_NAME equals 1 and added at the end of the Tools
        // menu otherwise.
        if(PApplication.OS_NAME != 1){
            toolsMenu.addSeparator();
            PMenuItem preferenceSetup = new PMenuItem(itsApplicationPrefAction); // Preference setup
            preferenceSetup.setMnemonic(KeyEvent.VK_P);
            toolsMenu.add(preferenceSetup);
        }
	}


    /**
     * Builds the BLAST-result submenu for the current mode. Mode 8 gets the nested MethyLight
     * layout from addBlastDetailMethyLightModeSubMenu. All other modes get a flat list: sequence,
     * primer, amplicon (left out in mode 11), then at most one probe item chosen by mode.
     */
    private PMenu addBlastDetailSubMenu() {
        PMenu blastresult = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        blastresult.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastresult.setMnemonic(KeyEvent.VK_B);

        if(itsTopframe.getApp().getAppMode() == 8){
            // The menu built above, with its icon and mnemonic, is replaced here; in mode 8 the
            // returned menu comes from the helper, and the steps below add nothing more to it.
            blastresult = addBlastDetailMethyLightModeSubMenu();
        }else{
            PMenuItem blastSequence = new PMenuItem(itsBlastDetailSequence);
            setMenuItemProps(blastSequence,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
            blastresult.add(blastSequence);
        }

        // These empty items are placeholders; they are replaced only when the mode is not 8. The
        // probe item from line 335 is given its shortcut but is never added to the menu.
        PMenuItem blastPrimer = new PMenuItem();
        PMenuItem blastAmplicon = new PMenuItem();
        PMenuItem blastProbe = new PMenuItem();

        if(itsApp.getAppMode() != 8){
            blastPrimer = new PMenuItem(itsBlastDetailPrimer);
            setMenuItemProps(blastPrimer,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

            blastAmplicon = new PMenuItem(itsBlastDetailAmplicon);
            setMenuItemProps(blastAmplicon,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

            blastProbe = new PMenuItem(itsBlastDetailProbe);
            setMenuItemProps(blastProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

            blastresult.add(blastPrimer);

            // Mode 11 shows the primer item but no amplicon item.
            if(itsApp.getAppMode() != 11){
                blastresult.add(blastAmplicon);
            }
        }

        // All five probe items are created in every mode, but the switch below adds at most one.
        // Each gets mnemonic R and Ctrl+Shift+R, which is safe because only one is ever in the
        // menu.
        PMenuItem blastBeaconProbe = new PMenuItem(itsBlastDetailBeaconProbe);
        blastBeaconProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastTaqManProbe = new PMenuItem(itsBlastDetailTaqManProbe);
        blastTaqManProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastFRETProbe = new PMenuItem(itsBlastDetailFRETProbe);
        blastFRETProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastMethyLightProbe = new PMenuItem(itsBlastDetailMethyLightProbe);
        blastMethyLightProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastScorpionProbe = new PMenuItem(itsBlastDetailScorpionProbe);
        blastScorpionProbe.setMnemonic(KeyEvent.VK_R);

        // Modes 5, 8 and 11 and any unlisted mode match no case, so they get no probe item.
        switch(itsApp.getAppMode()){
            case 0:
                setMenuItemProps(blastBeaconProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastBeaconProbe);
                break;

            case 1:
                setMenuItemProps(blastTaqManProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastTaqManProbe);
                break;

            case 4:
                setMenuItemProps(blastFRETProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastFRETProbe);
                break;

            case 10:
                setMenuItemProps(blastScorpionProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastScorpionProbe);
                break;

            default:
        }

        return blastresult;
    }


    /**
     * Builds a three-level menu: condition (methylated, unmethylated, untreated), then strand
     * (sense, antisense), then four items (sequence, primer, amplicon, probe). That makes 3 × 2 ×
     * 4 = 24 items, each bound to its own action field.
     */
    private PMenu addBlastDetailMethyLightModeSubMenu() {
        // This copies the title, icon and mnemonic of the flat menu so that both layouts look the
        // same in the menu bar.
        PMenu blastresult = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        blastresult.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastresult.setMnemonic(KeyEvent.VK_B);

        PMenu methylatedBlastresult = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        methylatedBlastresult.setMnemonic(KeyEvent.VK_L);
        PMenu unMethylatedBlastresult = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        unMethylatedBlastresult.setMnemonic(KeyEvent.VK_U);
        PMenu unTreatedBlastresult = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        unTreatedBlastresult.setMnemonic(KeyEvent.VK_T);

        //Methylated BLAST Results: Sense Strand
        PMenu methylatedBlastresultSense = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        methylatedBlastresultSense.setMnemonic(KeyEvent.VK_S);
        //Show /Hide Sequence
        PMenuItem methylatedSequenceSense = new PMenuItem(itsMSenseBlastDetailSequence);
        // Sequence uses Q instead of S because S is already the mnemonic for the sense-strand
        // submenu in the same parent; the letters Q, P, C and R repeat in every strand submenu.
        methylatedSequenceSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer Result
        PMenuItem methylatedPrimerSense = new PMenuItem(itsMSenseBlastDetailPrimer);
        methylatedPrimerSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon Result
        PMenuItem methylatedAmpliconSense = new PMenuItem(itsMSenseBlastDetailAmplicon);
        methylatedAmpliconSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide methyLight Probe Result
        PMenuItem methylatedProbeSense = new PMenuItem(itsMSenseBlastDetailMethyLightProbe);
        methylatedProbeSense.setMnemonic(KeyEvent.VK_R);
        methylatedBlastresultSense.add(methylatedSequenceSense);
        methylatedBlastresultSense.add(methylatedPrimerSense);
        methylatedBlastresultSense.add(methylatedAmpliconSense);
        methylatedBlastresultSense.add(methylatedProbeSense);
        methylatedBlastresult.add(methylatedBlastresultSense);

        //Methylated BLAST Results: Antisense Strand
        PMenu methylatedBlastresultAntiSense = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        methylatedBlastresultAntiSense.setMnemonic(KeyEvent.VK_A);
        //Show/Hide Sequence
        PMenuItem methylatedSequenceAntiSense = new PMenuItem(itsMAntiSenseBlastDetailSequence);
        methylatedSequenceAntiSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer
        PMenuItem methylatedPrimerAntiSense = new PMenuItem(itsMAntiSenseBlastDetailPrimer);
        methylatedPrimerAntiSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon
        PMenuItem methylatedAmpliconAntiSense = new PMenuItem(itsMAntiSenseBlastDetailAmplicon);
        methylatedAmpliconAntiSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide Probe
        PMenuItem methylatedProbeAntiSense = new PMenuItem(itsMAntiSenseBlastDetailMethyLightProbe);
        methylatedProbeAntiSense.setMnemonic(KeyEvent.VK_R);
        methylatedBlastresultAntiSense.add(methylatedSequenceAntiSense);
        methylatedBlastresultAntiSense.add(methylatedPrimerAntiSense);
        methylatedBlastresultAntiSense.add(methylatedAmpliconAntiSense);
        methylatedBlastresultAntiSense.add(methylatedProbeAntiSense);
        methylatedBlastresult.add(methylatedBlastresultAntiSense);

        //UnMethylated BLAST Results : Sense Strand
        PMenu unMethylatedBlastresultSense = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        unMethylatedBlastresultSense.setMnemonic(KeyEvent.VK_S);
        //Show /Hide Sequence
        PMenuItem unMethylatedSequenceSense = new PMenuItem(itsUMSenseBlastDetailSequence);
        unMethylatedSequenceSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer Result
        PMenuItem unMethylatedPrimerSense = new PMenuItem(itsUMSenseBlastDetailPrimer);
        unMethylatedPrimerSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon Result
        PMenuItem unMethylatedAmpliconSense = new PMenuItem(itsUMSenseBlastDetailAmplicon);
        unMethylatedAmpliconSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide methyLight Probe Result
        PMenuItem unMethylatedProbeSense = new PMenuItem(itsUMSenseBlastDetailMethyLightProbe);
        unMethylatedProbeSense.setMnemonic(KeyEvent.VK_R);
        unMethylatedBlastresultSense.add(unMethylatedSequenceSense);
        unMethylatedBlastresultSense.add(unMethylatedPrimerSense);
        unMethylatedBlastresultSense.add(unMethylatedAmpliconSense);
        unMethylatedBlastresultSense.add(unMethylatedProbeSense);
        unMethylatedBlastresult.add(unMethylatedBlastresultSense);

        //UnMethylated BLAST Results : Antisense Strand
        PMenu unMethylatedBlastresultAntiSense = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        unMethylatedBlastresultAntiSense.setMnemonic(KeyEvent.VK_A);
        //Show/Hide Sequence
        PMenuItem unMethylatedSequenceAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailSequence);
        unMethylatedSequenceAntiSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer
        PMenuItem unMethylatedPrimerAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailPrimer);
        unMethylatedPrimerAntiSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon
        PMenuItem unMethylatedAmpliconAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailAmplicon);
        unMethylatedAmpliconAntiSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide Probe
        PMenuItem unMethylatedProbeAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailMethyLightProbe);
        unMethylatedProbeAntiSense.setMnemonic(KeyEvent.VK_R);
        unMethylatedBlastresultAntiSense.add(unMethylatedSequenceAntiSense);
        unMethylatedBlastresultAntiSense.add(unMethylatedPrimerAntiSense);
        unMethylatedBlastresultAntiSense.add(unMethylatedAmpliconAntiSense);
        unMethylatedBlastresultAntiSense.add(unMethylatedProbeAntiSense);
        unMethylatedBlastresult.add(unMethylatedBlastresultAntiSense);

        //UnTreated BLAST Results : Sense Strand
        PMenu untreatedBlastresultSense = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        untreatedBlastresultSense.setMnemonic(KeyEvent.VK_S);
        //Show/Hide Sequence
        PMenuItem untreatedSequenceSense = new PMenuItem(itsUTSenseBlastDetailSequence);
        untreatedSequenceSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer Result
        PMenuItem untreatedPrimerSense = new PMenuItem(itsUTSenseBlastDetailPrimer);
        untreatedPrimerSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon Result
        PMenuItem untreatedAmpliconSense = new PMenuItem(itsUTSenseBlastDetailAmplicon);
        untreatedAmpliconSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide methyLight Probe Result
        PMenuItem untreatedProbeSense = new PMenuItem(itsUTSenseBlastDetailMethyLightProbe);
        untreatedProbeSense.setMnemonic(KeyEvent.VK_R);
        untreatedBlastresultSense.add(untreatedSequenceSense);
        untreatedBlastresultSense.add(untreatedPrimerSense);
        untreatedBlastresultSense.add(untreatedAmpliconSense);
        untreatedBlastresultSense.add(untreatedProbeSense);
        unTreatedBlastresult.add(untreatedBlastresultSense);

        //UnTreated BLAST Results : Antisense Strand
        PMenu untreatedBlastresultAntiSense = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        untreatedBlastresultAntiSense.setMnemonic(KeyEvent.VK_A);
        //Show/Hide Sequence
        PMenuItem untreatedSequenceAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailSequence);
        untreatedSequenceAntiSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer
        PMenuItem untreatedPrimerAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailPrimer);
        untreatedPrimerAntiSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon
        PMenuItem untreatedAmpliconAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailAmplicon);
        untreatedAmpliconAntiSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide Probe
        PMenuItem untreatedProbeAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailMethyLightProbe);
        untreatedProbeAntiSense.setMnemonic(KeyEvent.VK_R);
        untreatedBlastresultAntiSense.add(untreatedSequenceAntiSense);
        untreatedBlastresultAntiSense.add(untreatedPrimerAntiSense);
        untreatedBlastresultAntiSense.add(untreatedAmpliconAntiSense);
        untreatedBlastresultAntiSense.add(untreatedProbeAntiSense);
        unTreatedBlastresult.add(untreatedBlastresultAntiSense);

        // The condition submenus are attached only after they are complete, in the order
        // methylated, unmethylated, untreated.
        blastresult.add(methylatedBlastresult);
        blastresult.add(unMethylatedBlastresult);
        blastresult.add(unTreatedBlastresult);

        return blastresult ;
    }

    /**
     * Builds a three-level submenu: methylated, unmethylated and untreated, each holding a sense
     * and an antisense cross-homology item. Mnemonics S (83) and A (65) repeat in each child menu,
     * which works because Swing mnemonics only apply within the open menu.
     */
    private PMenu addCrossHomologySubMenu() {
        PMenu menu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
        menu.setIcon(new ImageIcon(this.itsImageLoader.getResource("images/Close.gif")));
        menu.setMnemonic(72);
        PMenu methylatedMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        methylatedMenu.setMnemonic(76);
        PMenu unmethylatedMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        unmethylatedMenu.setMnemonic(85);
        PMenu untreatedMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        untreatedMenu.setMnemonic(84);
        PMenuItem methylSenseItem = new PMenuItem(this.itsMethylSenseCHomologyAction);
        methylSenseItem.setMnemonic(83);
        PMenuItem methylAntiSenseItem = new PMenuItem(this.itsMethylAntiSenseCHomologyAction);
        methylAntiSenseItem.setMnemonic(65);
        methylatedMenu.add(methylSenseItem);
        methylatedMenu.add(methylAntiSenseItem);
        PMenuItem unmethylSenseItem = new PMenuItem(this.itsUnmethylSenseCHomologyAction);
        unmethylSenseItem.setMnemonic(83);
        PMenuItem unmethylAntiSenseItem = new PMenuItem(this.itsUnmethylAntiSenseCHomologyAction);
        unmethylAntiSenseItem.setMnemonic(65);
        unmethylatedMenu.add(unmethylSenseItem);
        unmethylatedMenu.add(unmethylAntiSenseItem);
        PMenuItem untreatedSenseItem = new PMenuItem(this.itsUntreatedSenseCHomologyAction);
        untreatedSenseItem.setMnemonic(83);
        PMenuItem untreatedAntiSenseItem = new PMenuItem(this.itsUntreatedAntiSenseCHomologyAction);
        untreatedAntiSenseItem.setMnemonic(65);
        untreatedMenu.add(untreatedSenseItem);
        untreatedMenu.add(untreatedAntiSenseItem);
        menu.add(methylatedMenu);
        menu.add(unmethylatedMenu);
        menu.add(untreatedMenu);
        return menu;
    }

    /**
     * Adds a separator, then the mode's export item, an optional sequence-view export item, and
     * finally the project export item, always last.
     */
    private void addExportMenuitemsToMenu(PMenu menu) {
        menu.addSeparator();
        PMenuItem exportItem = new PMenuItem();
        PMenuItem exportSeqViewItem = null;
        PMenuItem exportProjectItem = new PMenuItem();
        exportProjectItem.setAction(this.itsExportProjectAction);
        // getKeyStroke(88, 3) is X with modifiers 3 (Shift 1 + Ctrl 2), so Ctrl+Shift+X exports
        // the project in every mode.
        setMenuItemProps(exportProjectItem, 82, KeyStroke.getKeyStroke(88, 3));
        // Modes with no case (2, 6, 7, 9 and others) still add exportItem with no action attached,
        // followed by the project export item. Modes 3 and 8 set exportItem but no sequence-view
        // export, so the null check below skips that entry.
        switch (this.itsApp.getAppMode()) {
            case 0:
                exportItem.setAction(this.itsBeaconExportAction);
                // Modifiers 10 are Ctrl 2 + Alt 8, giving Ctrl+Alt+E for the mode's export item.
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsBeaconExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 1:
                // TaqMan mode uses its own export submenu instead of a single export item
                menu.add(createTaqManExpSubMenu());
                PMenuItem taqManSeqViewItem;
                // Tab index 2 of the sequence info pane is the multiplex set view; there the
                // multiplex sequence-view export action replaces the per-sequence one. Both keep
                // the same mnemonic and Ctrl+Shift+S shortcut.
                if (this.itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    taqManSeqViewItem = createExportSeqViewMenuItem(this.itsTaqManExportSeqViewAction);
                    setMenuItemProps(taqManSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                } else {
                    taqManSeqViewItem = new PMenuItem(this.itsTaqManMuxExportSeqViewAction);
                    setMenuItemProps(taqManSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                }
                menu.add(taqManSeqViewItem);
                // TaqMan returns early, so the generic exportItem built above is never added in
                // this mode, and the project export item must be added here instead of at the end.
                menu.add(exportProjectItem);
                return;
            case 3:
                exportItem.setAction(this.itsAlphaProbeExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                break;
            case 4:
                exportItem.setAction(this.itsFRETExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsFRETExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 5:
                exportItem.setAction(this.itsSYBRGreenExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsSYBRGreenExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 8:
                exportItem.setAction(this.itsMethyLightExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                break;
            case 10:
                exportItem.setAction(this.itsScorpionExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsScorpionExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 11:
                exportItem.setAction(this.itsHRMExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsHRMExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
        }
        menu.add(exportItem);
        if (exportSeqViewItem != null) {
            menu.add(exportSeqViewItem);
        }
        menu.add(exportProjectItem);
    }

    private void addPrintMenuitemsToMenu(PMenu menu) {
        PMenuItem preferencesItem = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(this.itsImageLoader.getResource("images/Close.gif")));
        preferencesItem.setMnemonic(82);
        // For modes with no case, including 3, the item keeps the REPORT_PREFERENCES label and
        // icon it was built with and gets no action.
        switch (this.itsApp.getAppMode()) {
            case 0:
                preferencesItem.setAction(this.itsBeaconPrintPreferencesAction);
                break;
            case 1:
                // As in the export menu, tab index 2 switches the preference entry to the
                // multiplex set version.
                if (this.itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    preferencesItem.setAction(this.itsTaqManPrintPreferencesAction);
                    break;
                } else {
                    preferencesItem.setAction(this.itsMUXSetPrintPreferenceAction);
                    break;
                }
            case 4:
                preferencesItem.setAction(this.itsFretPrintPreferencesAction);
                break;
            case 5:
                preferencesItem.setAction(this.itsSYBRGreenPrintPreferencesAction);
                break;
            case 8:
                preferencesItem.setAction(this.itsMethyLightPrintPreferencesAction);
                break;
            case 10:
                preferencesItem.setAction(this.itsScorpionPrintPreferencesAction);
                break;
            case 11:
                preferencesItem.setAction(this.itsHRMPrintPreferencesAction);
                break;
        }
        // Ctrl+Alt+G; the same mnemonic and shortcut are applied whichever action was chosen
        // above.
        setMenuItemProps(preferencesItem, 71, KeyStroke.getKeyStroke(71, 10));
        PMenuItem openReportItem = new PMenuItem();
        openReportItem.setAction(this.itsOpenRptAction);
        // The mnemonic is T (84) but the shortcut is Ctrl+Alt+N (78).
        setMenuItemProps(openReportItem, 84, KeyStroke.getKeyStroke(78, 10));
        // HRM mode gets no report menu entries
        if (this.itsApp.getAppMode() != 11) {
            menu.addSeparator();
            menu.add(preferencesItem);
            menu.add(openReportItem);
        }
    }

    /**
     * Toolbar order is file and sequence loading, a separator, delete and find, a separator, then
     * export, report and sequence-view export, followed by sequence-view buttons. Since the delete
     * button depends on the tab at build time, the toolbar reflects the tab that was selected when
     * this ran.
     */
    protected void createToolBar() {
        setToolbarBtnProp(this.itsToolBar.add(this.itsNewProjectAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsAddTxSeqAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsOpenProjectAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsLoadLocalSeqAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsLoadGBSeqAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsDBSnpAction), this.itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        this.itsToolBar.add(makeSeparator());
        // In TaqMan mode the toolbar's delete button follows the selected tab: tab 2 deletes a
        // multiplex set, any other tab deletes sequences. Both buttons use the action command
        // "Delete", so listeners keyed on that command treat them alike.
        if (this.itsApp.getAppMode() == 1) {
            if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                JButton deleteSetButton = this.itsToolBar.add(this.itsDeleteSetAction);
                deleteSetButton.setActionCommand("Delete");
                setToolbarBtnProp(deleteSetButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
            } else {
                JButton deleteSequenceButton = this.itsToolBar.add(this.itsDeleteSequenceAction);
                deleteSequenceButton.setActionCommand("Delete");
                setToolbarBtnProp(deleteSequenceButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
            }
        } else {
            setToolbarBtnProp(this.itsToolBar.add(this.itsDeleteSequenceAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        setToolbarBtnProp(this.itsToolBar.add(this.itsFindAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));
        this.itsToolBar.add(makeSeparator());
        addExportActionToToolbar();
        addGenReportActionToToolbar();
        addExportSeqViewActionToToolbar();
        this.itsToolBar.add(makeSeparator());
        addSeqViewActionToToolbar();
        this.itsToolBar.add(makeSeparator());
    }

    public void setAction() {
        setProjectAction();
        // The order matters: setProjectAction runs first and enables project-level actions from
        // Database.IS_OPEN_PROJECT, and the branches below then narrow them by table content and
        // selection. The three fall-through paths (no project, empty table, no selection) all end
        // in disableCommonActions.
        if (Database.IS_OPEN_PROJECT) {
            if (this.itsSearchStatusTbl.getRowCount() > 0) {
                this.itsSelectAllAction.setEnabled(true);
                if (this.itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    // Each mode case disables every other technique's action group and enables
                    // only its own, so at most one group is live after a selection. Modes without
                    // a case here (2, 6, 7, 9 and anything above 11) leave all groups as they
                    // were.
                    switch (this.itsApp.getAppMode()) {
                        case 0:
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllBeaconAction(true);
                            break;
                        case 1:
                            setAllBeaconAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllTaqManAction(true);
                            break;
                        case 3:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(true);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 4:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllFRETAction(true);
                            break;
                        case 5:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllSYBRGreenAction(true);
                            break;
                        case 8:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllScorpionAction(false);
                            setAllMethyLightAction(true);
                            break;
                        case 10:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(true);
                            break;
                        case 11:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllHRMAction(true);
                            break;
                    }
                    this.itsDeleteSequenceAction.setEnabled(true);
                    // Set deletion and the multiplex set print preference are turned off here
                    // whenever rows are selected, regardless of mode or which tab is showing.
                    this.itsDeleteSetAction.setEnabled(false);
                    this.itsMUXSetPrintPreferenceAction.setEnabled(false);
                    this.itsViewSeqAction.setEnabled(true);
                    // Saving a sequence needs exactly one selected row; selecting two or more
                    // disables it again, even though setProjectAction just enabled it for any open
                    // project.
                    if (this.itsSearchStatusTbl.getSelectedRowCount() != 1) {
                        this.itsSaveSeqAction.setEnabled(false);
                    } else {
                        this.itsSaveSeqAction.setEnabled(true);
                    }
                    this.itsFindAction.setEnabled(true);
                    this.itsBaseGroupAction.setEnabled(true);
                    // When a selection exists in MethyLight mode (8), the strand action is enabled
                    // only while the sequence tab at index 1 is showing; in every other mode it is
                    // enabled whenever rows are selected. Nothing here disables it otherwise, so
                    // it keeps its earlier state.
                    if (this.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1 || this.itsApp.getAppMode() != 8) {
                        this.itsStrandAction.setEnabled(true);
                    }
                    this.itsExportAction.setEnabled(true);
                    this.itsOpenRptAction.setEnabled(true);
                    // Print, preview and preference actions for each technique are enabled only
                    // for a single selected row; see setPrintingActions.
                    setPrintingActions(this.itsSearchStatusTbl.getSelectedRowCount());
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    setJunctionPrimerSearchAction();
                } else {
                    disableCommonActions();
                }
                return;
            }
            this.itsSelectAllAction.setEnabled(false);
            disableCommonActions();
            return;
        }
        this.itsSelectAllAction.setEnabled(false);
        disableCommonActions();
    }

    /**
     * Enables the print group for every technique when exactly one row is selected (i == 1) and
     * disables them for zero or several. The HRM print group is not touched here, so its state
     * comes only from setHRMPrintAction.
     */
    public void setPrintingActions(int i) {
        if (i != 1) {
            setBeaconPrintAction(false);
            setTaqManPrintAction(false);
            setFretPrintAction(false);
            setSYBRGreenPrintAction(false);
            setMethyLightPrintAction(false);
            setScorpionPrintAction(false);
            return;
        }
        setBeaconPrintAction(true);
        setTaqManPrintAction(true);
        setFretPrintAction(true);
        setSYBRGreenPrintAction(true);
        setMethyLightPrintAction(true);
        setScorpionPrintAction(true);
    }

    /**
     * Each set*PrintAction method switches a technique's print, preview and preference actions
     * together so they stay in step.
     */
    public void setBeaconPrintAction(boolean z) {
        this.itsBeaconPrintAction.setEnabled(z);
        this.itsBeaconPrintPreviewAction.setEnabled(z);
        this.itsBeaconPrintPreferencesAction.setEnabled(z);
    }

    public void setScorpionPrintAction(boolean z) {
        this.itsScorpionPrintAction.setEnabled(z);
        this.itsScorpionPrintPreviewAction.setEnabled(z);
        this.itsScorpionPrintPreferencesAction.setEnabled(z);
    }

    public void setTaqManPrintAction(boolean z) {
        this.itsTaqManPrintAction.setEnabled(z);
        this.itsTaqManPrintPreviewAction.setEnabled(z);
        this.itsTaqManPrintPreferencesAction.setEnabled(z);
    }

    public void setFretPrintAction(boolean z) {
        this.itsFretPrintAction.setEnabled(z);
        this.itsFretPrintPreviewAction.setEnabled(z);
        this.itsFretPrintPreferencesAction.setEnabled(z);
    }

    public void setSYBRGreenPrintAction(boolean z) {
        this.itsSYBRGreenPrintAction.setEnabled(z);
        this.itsSYBRGreenPrintPreviewAction.setEnabled(z);
        this.itsSYBRGreenPrintPreferencesAction.setEnabled(z);
    }

    public void setHRMPrintAction(boolean z) {
        this.itsHRMPrintAction.setEnabled(z);
        this.itsHRMPrintPreviewAction.setEnabled(z);
        this.itsHRMPrintPreferencesAction.setEnabled(z);
    }

    public void setMethyLightPrintAction(boolean z) {
        this.itsMethyLightPrintAction.setEnabled(z);
        this.itsMethyLightPrintPreviewAction.setEnabled(z);
        this.itsMethyLightPrintPreferencesAction.setEnabled(z);
    }

    /**
     * Every project-level action, the design option combo and the MethyLight and Scorpion mode
     * radio items follow Database.IS_OPEN_PROJECT, so closing the project disables them all at
     * once. setAction may then narrow some of them, such as sequence saving.
     */
    private void setProjectAction() {
        this.itsDesignOptCmbBox.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsBeaconModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsTaqManModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsFRETModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsAlphaScreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsSYBRGreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsHRMModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsMethyLightModeRItem.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsScorpionModeRItem.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsLoadGBSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsLoadLocalSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsSaveAsPrjAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsSaveSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewSeqPaneAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewHomologyAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewTemplateAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewExonJunctionAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewExonRegionAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsReactionConditionAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsExportProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
    }

	private void disableBeaconMultiplexAction() {
		// Multiplexing is enabled only when the selected row count lies in the configured range,
		// for example between 2 and 4 if MIN_MUX_SEQ is 2 and MAX_TAQMANMUX_SEQ is 4; TaqMan mode
		// uses its own upper limit.
		if (itsApp.getAppMode() == 1) { // TaqMan mode
			// The bundle values are parsed on every call; a missing or non-numeric value throws
			// NumberFormatException.
			if (itsSearchStatusTbl.getSelectedRowCount() <= Integer
			    .parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ"))
			    && itsSearchStatusTbl.getSelectedRowCount() >= Integer
			    .parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))
				itsMultiplexingAction.setEnabled(true);
			else
				itsMultiplexingAction.setEnabled(false);
		} else {
			// All modes other than TaqMan share MAX_MUX_SEQ as the upper limit.
			if (itsSearchStatusTbl.getSelectedRowCount() <= Integer
			    .parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ"))
			    && itsSearchStatusTbl.getSelectedRowCount() >= Integer
			    .parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))
				itsMultiplexingAction.setEnabled(true);
			else
				itsMultiplexingAction.setEnabled(false);
		}
	}

	/**
	 * Enables or disables the primer search, BLAST and template structure actions according to the
	 * app mode and how many rows are selected.
	 */
	private void disablePrimerBlastAction() {
		int selSeqCount = itsSearchStatusTbl.getSelectedRowCount();
		int maxTempSeqNo = Integer.parseInt(BDMSGBundle
		                                    .getValue("MAX_TEMPLATE_SEQ"));
		int iAppMode = itsApp.getAppMode();
		// no primer search in TaqMan, Alpha and FRET modes
		if (iAppMode != 1 && iAppMode != 3 && iAppMode != 4) {
			// Beacon limit applies to every primer-search mode except SYBR Green (mode 5), which
			// has its own limit.
			int maxSeqNo = Integer.parseInt(BDMSGBundle
			                                .getValue("MAX_BEACON_SEQ"));
			if (iAppMode == 5)
				maxSeqNo = Integer.parseInt(BDMSGBundle
				                            .getValue("MAX_SYBR_SEQ"));
			// Exceeding the limit disables all three primer search entry points together so the
			// toolbar, context and menu bar stay consistent.
			if (selSeqCount > maxSeqNo) {
				itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
			} else {
				itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}
		} else {
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		}
		// The template limit is checked separately from the primer limit, so BLAST actions can
		// stay enabled while primer search is disabled.
		if (selSeqCount > maxTempSeqNo) {
			itsTempSecStructSearchAction.setEnabled(false);
		} else {
			itsAdvanceBlastAction.setEnabled(true);
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);
			int selRow;
			String value;
			// Only the first selected row is read; with no selection getSelectedRow returns -1,
			// which the model lookup may reject.
			selRow = itsSearchStatusTbl.getSelectedRow();
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.BEACON_COLUMN_INDEX);
			itsBeaconProbeBlastAction.setEnabled(true);
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.TAQMAN_COLUMN_INDEX);
			itsTaqManProbeBlastAction.setEnabled(true);
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.FRET_COLUMN_INDEX);
			itsFRETProbeBlastAction.setEnabled(true);
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			itsMethyLightProbeBlastAction.setEnabled(true);
			itsTempSecStructSearchAction.setEnabled(true);
		}
	}

	/**
	 * Resets the frame to its no-selection state: every mode-specific, BLAST, homology, primer,
	 * SNP and mutation action is disabled and the MethyLight view is cleared.
	 */
	private void disableCommonActions() {
		// Disable menu items
		this.setAllBeaconAction(false);
		this.setAllTaqManAction(false);
		this.setAllAlphaProbeAction(false);
		this.setAllFRETAction(false);
		this.setAllSYBRGreenAction(false);
		this.setAllHRMAction(false);
		this.setAllMethyLightAction(false);
		this.setAllScorpionAction(false);
		this.itsSaveAsPrjAction.setEnabled(false);
		this.itsSaveSeqAction.setEnabled(false);
		this.itsDeleteSequenceAction.setEnabled(false);
		this.itsFindAction.setEnabled(false);

		/* disable TaqMan multiplex actions */
		this.itsTaqManMuxProbeCopyAction.setEnabled(false);
		this.itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		this.itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
		this.itsTaqManMuxCopyAllAction.setEnabled(false);
		this.itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		this.itsTaqManMuxProbeAllStructAction.setEnabled(false);

		this.itsBlastDetailSequence.setEnabled(false);
		this.itsBlastDetailAmplicon.setEnabled(false);
		this.itsBlastDetailPrimer.setEnabled(false);
		this.itsBlastDetailSenseStrand.setEnabled(false);
		this.itsBlastDetailAntiStrand.setEnabled(false);
		this.itsBlastDetailMethylSense.setEnabled(false);
		this.itsBlastDetailMethylAntiSense.setEnabled(false);
		this.itsBlastDetailUnmethylSense.setEnabled(false);
		this.itsBlastDetailUnmethylAntiSense.setEnabled(false);
		this.itsBlastDetailUntreatedSense.setEnabled(false);
		this.itsBlastDetailUntreatedAntiSense.setEnabled(false);

		this.itsBlastDetailBeaconProbe.setEnabled(false);
		this.itsBlastDetailTaqManProbe.setEnabled(false);
		this.itsBlastDetailFRETProbe.setEnabled(false);
		this.itsBlastDetailMethyLightProbe.setEnabled(false);
		this.itsBlastDetailScorpionProbe.setEnabled(false);

		this.itsViewSeqAction.setEnabled(false);
		this.itsExportAction.setEnabled(false);
		this.itsOpenRptAction.setEnabled(false);
		this.itsBaseGroupAction.setEnabled(false);
		this.itsStrandAction.setEnabled(false);
		this.itsAdvanceBlastAction.setEnabled(false);
		this.itsConvertedStrandBlastAction.setEnabled(false);
		this.itsPPairBlastAction.setEnabled(false);
		this.itsAmpliconBlastAction.setEnabled(false);
		this.itsBeaconProbeBlastAction.setEnabled(false);
		this.itsTaqManProbeBlastAction.setEnabled(false);
		this.itsFRETProbeBlastAction.setEnabled(false);
		this.itsMethyLightProbeBlastAction.setEnabled(false);
		this.itsScorpionBlastAction.setEnabled(false);
		this.itsBlastResultAction.setEnabled(false);

		this.itsCrossHomologyAction.setEnabled(false);
		this.itsSenseStrandCrossHomologyAction.setEnabled(false);
		this.itsAntiStrandCrossHomologyAction.setEnabled(false);
		this.itsMethylSenseCHomologyAction.setEnabled(false);
		this.itsMethylAntiSenseCHomologyAction.setEnabled(false);
		this.itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		this.itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		this.itsUntreatedSenseCHomologyAction.setEnabled(false);
		this.itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
		this.itsTempSecStructSearchAction.setEnabled(false);
		this.itsTempSecStructDetailsAction.setEnabled(false);
		// Goes through the overridden method so the Edit menu HRM amplicon copy action is disabled
		// too.
		this.setPrimerCopyAction(false);
		this.itsAddManualPrimerAction.setEnabled(false);
		this.itsPrimerSearchAction.setEnabled(false);
		this.itsManualNASBAAction.setEnabled(false);
		this.itsManualPrimerActionFromMenuBar.setEnabled(false);
		this.itsNASBAPrimerSearchAction.setEnabled(false);
		this.itsPrimerSearchActionFromMenuBar.setEnabled(false);
        /** View>Output Report menu item */
		this.itsOpenRptAction.setEnabled(false);
		this.itsMultiplexingAction.setEnabled(false);
		this.itsMultiplexBeaconAction.setEnabled(false);
		this.itsAddSNPAction.setEnabled(false);
                this.itsAddExonAction.setEnabled(false);
		this.itsDeleteSNPAction.setEnabled(false);
		this.itsAddMutationAction.setEnabled(false);
		this.itsDeleteMutationAction.setEnabled(false);
		this.disableOverlookSnpAction();
        // Zero is passed as the printing state, which turns off the printing actions here.
        this.setPrintingActions(0);

		// Both sequence tabs of the MethyLight view are re-enabled and its selected sequence is
		// reset to -1, meaning none.
		this.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
		this.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
		this.itsViewOligoMethylightPanel.setSelSeqNo(-1);
		this.itsBeaconJunctionSearchAction.setEnabled(false);
		this.itsTaqManJunctionSearchAction.setEnabled(false);
		this.itsSYBRJunctionSearchAction.setEnabled(false);
	}

	// also toggles copying HRM amplicons from the Edit menu
	@Override
	protected void setPrimerCopyAction(boolean p_bStatus) {
		super.setPrimerCopyAction(p_bStatus);
		itsCopyHRMAmpliconAction_EditMenu.setEnabled(p_bStatus);
	}

	private void loadSelectedTabResults() {
		List list = this.getSelectedSeqInfo();
		// Assumes at least one sequence is selected; an empty or null selection fails here, before
		// the later null and empty checks in the SYBR and HRM branches are reached.
		SelectedSeqInfo selSeq = (SelectedSeqInfo) list.get(0);
		int iSelPane = itsTabbedPane.getSelectedIndex();
		// The tab index picks which result panel gets the selected sequence's accession number and
		// which manager reloads; tabs without a case load nothing.
		switch (iSelPane) {
			case 0:
				// Modes 5 and 11 have their own primer managers loaded below, so the shared primer
				// manager is only loaded in the other modes.
				if (itsApp.getAppMode() != 5 && itsApp.getAppMode() != 11)
					itsPrimerManager.load();
				switch (itsApp.getAppMode()) {
					case 1:
						itsTaqManAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsTaqManManager.load();
						break;
					case 0:
						itsBeaconAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsBeaconManager.load();
						break;
					case 4:
						itsFRETAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsFRETManager.load();
						break;
					case 3:
						itsAlphaAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsAlphaProbeManager.load();
						break;
					case 5:
						// The sense-mutant flag defaults to false when no sequence number can be
						// read, so the panel is always set before it loads.
						int seqNo = -1;
						boolean blnSenseMutant = false;
						if (this.getSelectedSeqInfo() != null) {
							if (!this.getSelectedSeqInfo().isEmpty())
								seqNo = ((SelectedSeqInfo) this.getSelectedSeqInfo().get(0)).getSeqNo();
							if (seqNo != -1)
								blnSenseMutant = itsSYBRGreenManager.isSenseMutant(seqNo);
						}
						itsSYBRPanel.setSenseMutant(blnSenseMutant);

						itsSYBRPanel.setAccessionNumber(selSeq.getAccNo());
						itsSYBRGreenManager.load();
						break;
					case 11:
						seqNo = -1;
						if (this.getSelectedSeqInfo() != null && !this.getSelectedSeqInfo().isEmpty()) {
                            seqNo = ((SelectedSeqInfo) this.getSelectedSeqInfo().get(0)).getSeqNo();
						}
						itsHRMPrimerPanel.setAccessionNumber(selSeq.getAccNo());
						itsHRMPrimerManager.load();
						break;
					case 8:  /*for methylight assay*/
						itsMethyLightAssayPnl.setAccessionNumber(selSeq.getAccNo());
						updateMethylAssayPanelRef();
						String value;
						// Reads the MethyLight column of the selected row as a String; a
						// non-String cell value would fail the cast, and a null cell would fail
						// the equals call.
						value = (String) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
						// With no MethyLight result for this sequence, the alternate primer and
						// probe buttons are turned off; they are not turned back on here when a
						// value is present.
						if (value.equals("")) { // empty MethyLight column
							itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
							itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
						}
						break;
				}
				// the Scorpion panel is refreshed for this tab as well
				itsScorpionAssayPnl.setAccessionNumber(selSeq.getAccNo());
				itsScorpionManager.load();
				itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				break;

			case 1: // Blast Result Panel
				itsBlastPanel.setAccessionNumber(selSeq.getAccNo());
				itsBlastManager.load();
				break;
			case 2: // SNP/RS Number Or CpG Island
				// Tab 2 holds different content per mode: CpG islands in mode 8, HRM mutations in
				// mode 11, and SNP features otherwise.
				if (itsTopframe.getApp().getAppMode() == 8) {
					itsCpGIslandPanel.setAccessionNumber(selSeq.getAccNo());
					itsCpGIslandManager.load();
				} else if (itsTopframe.getApp().getAppMode() == 11) {
					itsHRMMutationPanel.setAccessionNumber(selSeq.getAccNo());
					itsRSMutationManager.load();
				} else {
					itsSnpPanel.setAccessionNumber(selSeq.getAccNo());
					itsFeatureManager.load();
				}
				break;

			case 3: // Feature Selection Panel
				itsFeaturePanel.setAccessionNumber(selSeq.getAccNo());
				itsFeatureManager.loadFeature();

				// The junction status shown on the feature panel depends on the current
				// application mode.
				String str = itsFeatureManager
				             .getPrimerJunctionStatus(itsApp.getAppMode());
				itsFeaturePanel.setStatusLabelTxt(str);
				break;
			case 10: // ScorpionPrimerPanel
				itsScorpionAssayPnl.setAccessionNumber(selSeq.getAccNo());
				itsScorpionManager.load();
				itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				break;

		}
	}
 
    private void updateActionState() {
        List selectedSeq = getSelectedSeqInfo();
        // Only the first selected sequence drives the accession label and later lookups. An empty
        // selection list throws here, so callers must have at least one sequence selected.
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selectedSeq.get(0);

        itsAccnNumLabel.setText(selectedSeqInfo.getAccNo());     

        int appMode = itsApp.getAppMode();
        // Every status below is read from this single row. With several rows selected, the other
        // rows' statuses are never consulted.
        int rowSelected = itsSearchStatusTbl.getSelectedRow();
        String primerStatus = "";

         // Mode 8 keeps its primer status in a different table column from every other mode, so
         // the same flag is read from two places.
         if(appMode == 8)
         {
           primerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
         }
         else
         {
           primerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.PRIMER_COLUMN_INDEX);
         }
        // Primer data counts as present unless the status equals exactly SEARCH_STATUS[0] or
        // SEARCH_STATUS[3]. Any other text, including SEARCH_STATUS[5], passes this test.
        boolean isPrimerDataExist = !((primerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || primerStatus.equals(IAppParameters.SEARCH_STATUS[3])));
        if (isPrimerDataExist) {
            if(appMode == 0){
                // This compares the text after the first "-" without regard to case. If there is
                // no dash, indexOf gives -1 and the whole status is compared. For example,
                // "x-nasba" and "NASBA" both pick the NASBA menu.
                if(primerStatus.substring(primerStatus.indexOf("-")+1).equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA",itsBeaconPrimerPanel);
                }else{
                    changePopUpMenu("STANDARD",itsBeaconPrimerPanel);
                }
            }else if(appMode == 10){
                changeScorpionPopUpMenu();
            }else if(appMode == 1){
                changePopUpMenu("STANDARD",itsTQPrimerPanel);
            }else if(appMode == 4){
                changePopUpMenu("STANDARD",itsFRETPrimerPanel);
            } else if( appMode == 5 ){
               updateSYBRPrimerPanelsPopupMenu();
               itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
               itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }else if( appMode == 11 ){
               updateHRMPrimerPanelsPopupMenu();
               itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
               itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }
            
            // The mode-specific menu changes above run before the shared copy and print actions
            // are set. Modes with no branch above still reach this line.
            setPrimerCopyAction(true);
            // Printing needs a single selected row and a status that is not exactly
            // SEARCH_STATUS[5]. A multi-row selection falls back to setPrintingActions(0).
            if (itsSearchStatusTbl.getSelectedRowCount() == 1 && !primerStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
             setPrintingActions(1);
            } else {
             setPrintingActions(0);
            }
        } else {
          setPrimerCopyAction(false);
           setPrintingActions(0);
        }        
         if (itsApp.getAppMode()==8) {
            //Enabling or Disabling Blast Result
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BLAST_STRAND_COLUMN_INDEX);
            // The list is fetched by the first selected sequence's number, not by rowSelected.
            // Positions 0 to 5 map, in order, to the strand action pairs set below.
            List statusArray = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayBlastStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo());
            boolean isBlastPeiceStarted = !blastStatus.equals(IAppParameters.SEARCH_STATUS[0]);
            if (isBlastPeiceStarted) {
                itsBlastResultAction.setEnabled(true);

                // An entry equal to a single space disables its strand. When the list is too short
                // to hold that entry, the strand stays enabled, so an empty list enables every
                // strand.
                if (statusArray.size()>=1 &&statusArray.get(0).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylSense.setEnabled(false);
                }else {
                      itsCrossHomologyAction.setEnabled(true);
                      itsBlastDetailSequence.setEnabled(true);
                      itsMethylSenseCHomologyAction.setEnabled(true);
                      itsBlastDetailMethylSense.setEnabled(true);
                }

                // This block sets itsCrossHomologyAction and itsBlastDetailSequence again, so
                // entry 1 overrides whatever entry 0 decided for them.
                if (statusArray.size()>=2 && statusArray.get(1).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylAntiSense.setEnabled(false);
                }else {
                      itsCrossHomologyAction.setEnabled(true);
                      itsBlastDetailSequence.setEnabled(true);
                      itsMethylAntiSenseCHomologyAction.setEnabled(true);
                      itsBlastDetailMethylAntiSense.setEnabled(true);
                }

                if (statusArray.size()>=3  && statusArray.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                }else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (statusArray.size()>=4 && statusArray.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                }else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }
                if (statusArray.size()>=5 && statusArray.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                }else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (statusArray.size()>=6 && statusArray.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                }else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }


            } else {
                // When the strand blast has not started, every strand action and detail is
                // switched off. The sense and antisense strand actions are only ever disabled in
                // this method.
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
            }

        } else {
            String primerBlastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BLAST_COLUMN_INDEX);
            // SEARCH_STATUS[0] means nothing is enabled at all. SEARCH_STATUS[3] still enables the
            // result view, but cross homology and the detail button are switched off.
            boolean isBlastPeiceStarted = !primerBlastStatus.equals(IAppParameters.SEARCH_STATUS[0]);
            boolean isBlastDataNotExist = primerBlastStatus.equals(IAppParameters.SEARCH_STATUS[3]);
            if (isBlastPeiceStarted) {
                itsBlastResultAction.setEnabled(true);
                if (!isBlastDataNotExist) {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                    
                } else {
                    itsCrossHomologyAction.setEnabled(false);                   
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                }
            } else {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            }           
           
        }

        
        //Temp Sec Structure
        String tempSecStructStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.TEMPLATE_COLUMN_INDEX);
        boolean isTempSecStructStated = !tempSecStructStatus.equals(IAppParameters.SEARCH_STATUS[0]);
        if( isTempSecStructStated) {
          itsTempSecStructDetailsAction.setEnabled(true);
        }else {
          itsTempSecStructDetailsAction.setEnabled(false);
        }

        // The island state is only evaluated in mode 8. Other modes leave these actions untouched.
        String cpgIslandStatus = "";
        if (appMode == 8) {
            cpgIslandStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.CPGISLAND_COLUMN_INDEX);
            // Converted-strand blast, template search, island selection and delete need a usable
            // island status and exactly one selected sequence. The else branch never disables
            // itsConvertedStrandBlastAction, so it keeps its previous state.
            if (!(cpgIslandStatus.equals(IAppParameters.SEARCH_STATUS[0])
                    || cpgIslandStatus.equals(IAppParameters.SEARCH_STATUS[3])) && selectedSeq.size() == 1) {
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);
                
              DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo)selectedSeq.get(0)).getSeqNo());
              itsDeleteCpGIslandAction.setEnabled(true);
                
            } else {
                itsTempSecStructSearchAction.setEnabled(false);
                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            }
        }


          String taqmanCol = "";
         if(appMode == 8)
         {
           taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
         }
         else
         {
           taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.PRIMER_COLUMN_INDEX);
         }
       if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
            // This check uses a substring match on SEARCH_STATUS[5], while the printing check
            // above used exact equality. A status that merely contains it disables the probe
            // blasts here.
            if ((taqmanCol.equals(IAppParameters.SEARCH_STATUS[0])
                    || taqmanCol.equals(IAppParameters.SEARCH_STATUS[3]) || (taqmanCol.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1)) || selectedSeq.size() != 1) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);

                 String beaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BEACON_COLUMN_INDEX);
                 // Even when primer data is unusable, the TaqMan probe blast stays enabled if the
                 // beacon column starts with SEARCH_STATUS[5].
                 if(!(beaconStatus).startsWith(IAppParameters.SEARCH_STATUS[5]))
                     itsTaqManProbeBlastAction.setEnabled(false);
                 else
                     itsTaqManProbeBlastAction.setEnabled(true);
                 itsFRETProbeBlastAction.setEnabled(false);
                 itsMethyLightProbeBlastAction.setEnabled(false);
                 itsScorpionBlastAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                // An amplicon status exactly equal to SEARCH_STATUS[5] leaves the amplicon action
                // in whatever state it had before, rather than disabling it.
                if (!(taqmanCol.equals(IAppParameters.SEARCH_STATUS[5])))
                    itsAmpliconBlastAction.setEnabled(true);
                rowSelected = itsSearchStatusTbl.getSelectedRow();
                String beaconCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BEACON_COLUMN_INDEX);
                itsBeaconProbeBlastAction.setEnabled(true);
                taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.TAQMAN_COLUMN_INDEX);
                itsTaqManProbeBlastAction.setEnabled(true);
                taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
                itsMethyLightProbeBlastAction.setEnabled(true);
                beaconCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.SCORPION_COLUMN_INDEX);
                itsScorpionBlastAction.setEnabled(true);
                String fretCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.FRET_COLUMN_INDEX);
                itsFRETProbeBlastAction.setEnabled(true);

            }
        } else {
            //For Multiple Select all probe blast actions are enabled
            itsPPairBlastAction.setEnabled(true);
            itsAmpliconBlastAction.setEnabled(true);
            itsBeaconProbeBlastAction.setEnabled(true);
            itsFRETProbeBlastAction.setEnabled(true);
            itsMethyLightProbeBlastAction.setEnabled(true);
            itsTaqManProbeBlastAction.setEnabled(true);
            itsScorpionBlastAction.setEnabled(true);
        }


        // The first selected sequence is fetched again. The blast panel is therefore always loaded
        // for that sequence, even when several rows are selected.
        SelectedSeqInfo selectedInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
        
        itsBlastPanel.setAccessionNumber(selectedInfo.getAccNo());
        
        // The blast table must be loaded for the current accession before the scan below.
        // Otherwise the detail actions would reflect the previously shown sequence.
        itsBlastManager.load();

        // Every detail action is reset first and then re-enabled only by a matching row in the
        // blast table. This also overrides the itsBlastDetailSequence value set in the mode 8
        // strand block.
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);

        for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
            // A null cell in column 0 throws here. Names of length 0 or 1 never enable anything.
            String name = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();

            if (name.length() > 1 && (name.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER")))) itsBlastDetailPrimer.setEnabled(true);
            if (name.length() > 1 && (name.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER")))) itsBlastDetailAmplicon.setEnabled(true);
            if (name.length() > 1 && (name.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER")))) itsBlastDetailSequence.setEnabled(true);
            // One probe row header serves every mode, and appMode decides which probe detail
            // action it turns on. Modes with no line here ignore the probe row.
            if (appMode == 0 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailBeaconProbe.setEnabled(true);
            if (appMode == 1 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailTaqManProbe.setEnabled(true);
            if (appMode == 4 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailFRETProbe.setEnabled(true);
            if (appMode == 8 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailMethyLightProbe.setEnabled(true);
            if (appMode == 10 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailScorpionProbe.setEnabled(true);
           

        }

        switch (appMode) {
            case 1:
                String taqmanProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                // For TaqMan, a probe status that contains SEARCH_STATUS[5] counts as having data
                // only when more than one sequence is selected.
                boolean isProbeDataExist = !(taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                        && (taqmanProbeStatus.indexOf(IAppParameters.SEARCH_STATUS[5]) == -1 || selectedSeq.size() != 1);
                if (isProbeDataExist) {
                    setTaqManAction(true);
                } else {
                    setTaqManAction(false);
                    // With exactly one sequence selected and a probe status that contains
                    // SEARCH_STATUS[5], copy and secondary structure are switched back on after
                    // setTaqManAction(false).
                    if ((taqmanProbeStatus.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1) && selectedSeq.size()==1)
                        itsCopyTaqManAction.setEnabled(true);
                     if ((taqmanProbeStatus.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1) && selectedSeq.size()==1)
                        itsTaqManSecStructAction.setEnabled(true);

                }

                String primerStatus1 = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.PRIMER_COLUMN_INDEX);
                
                // Unlike the check at the top, SEARCH_STATUS[5] counts here as a primer error.
                boolean isPrimerErrExist = primerStatus1.equals(IAppParameters.SEARCH_STATUS[0])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[3])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[5]);

                // These lines only ever disable. In every other case the alternate-primer and
                // secondary-structure actions keep their previous state.
                if (isPrimerErrExist &&  selectedSeq.size()==1){
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;
            case 8:
                // Mode 8 reads the TaqMan column here, not the methyl TaqMan column used for the
                // primer status above.
                taqmanProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                boolean isMethyTaqmanDataExist = !(taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isMethyTaqmanDataExist) {
                    setMethyLightAction(true);
                } else {
                    setMethyLightAction(false);
                }
                break;
            case 0:
                String beaconProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.BEACON_COLUMN_INDEX);
                isProbeDataExist = !(beaconProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || beaconProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setBeaconAction(true);
                } else {
                    setBeaconAction(false);
                }
                break;
            case 3:
                String alphaProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.ALPHA_PROBE_COL_INDEX);
                isProbeDataExist = !(alphaProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || alphaProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setAlphaProbeAction(true);
                } else {
                    setAlphaProbeAction(false);
                }
                break;
            case 4:
                String fretProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.FRET_COLUMN_INDEX);
                isProbeDataExist = !(fretProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || fretProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setFRETAction(true);
                } else {
                    setFRETAction(false);
                }
                break;
            //for SCORPION
            case 10:
                String scorpionProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.SCORPION_COLUMN_INDEX);
                isProbeDataExist = !(scorpionProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || scorpionProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setScorpionAction(true);
                } else {
                    setScorpionAction(false);
                }
                 break;
             case 5:
                String beaconflagStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.BEACON_COLUMN_INDEX);

                primerStatus1 = "";
                primerStatus1 = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.PRIMER_COLUMN_INDEX);

                isPrimerErrExist = primerStatus1.equals(IAppParameters.SEARCH_STATUS[0])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[3])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[5]);

                // Same rule as case 1: a primer error with a single selected sequence disables the
                // alternate-primer and secondary-structure actions, and nothing here enables them.
                if (isPrimerErrExist && selectedSeq.size()==1){
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;
            case 11:
                beaconflagStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.BEACON_COLUMN_INDEX);

                primerStatus1 = "";
                primerStatus1 = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.PRIMER_COLUMN_INDEX);

                isPrimerErrExist = primerStatus1.equals(IAppParameters.SEARCH_STATUS[0])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[3])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[5]);

                if (isPrimerErrExist && selectedSeq.size()==1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
               break;
           
        }


        // This runs after the generic detail-row scan, so in mode 8 its result has the final say
        // over the blast detail actions.
        if (appMode == 8 ){
             updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
             itsStrandAction.setEnabled(false);
        }

        // The SNP actions are disabled first and then re-evaluated, so this pair must stay in this
        // order and at the end of the method.
        disableSnp();
        updateOverLookSnpActionState();
    }
	
	
	/**
	 * Each entry is "detailType,strand", such as "101,22": the first token picks the result kind
	 * (100 sequences, 101 amplicons, 102 primers, 107 methylight probe) and the second picks which
	 * of the six strand action groups to enable.
	 */
	private void updateMethylightBlastDetailsActionState(List aList){

			//clear the action states first
			disableAllMethylightBlastDetailsActionState();
			
			for(int i = 0; i < aList.size();i++){
				String s = (String)aList.get(i);
				StringTokenizer st = new StringTokenizer(s,",");
				int tokenCount = st.countTokens();
				// An entry with a single token leaves strand at 0, which no case matches, so that
				// entry enables nothing.
				int detailType = 0; int strand = 0;
				for(int j = 0; j < tokenCount; j++){
					if(j == 0){
						String tempToken = st.nextToken(",");
						// A token that is not a whole number makes this line throw
						// NumberFormatException, which ends the update partway, after everything
						// was disabled.
						detailType = new Integer(tempToken);
					}	
					else{
						// When an entry has more than two tokens the loop keeps going and the last
						// token wins; "100,2,3" is read as strand 3.
						String tempToken = st.nextToken();
						strand = new Integer(tempToken);
					}
				}
				switch (detailType){
					case 100: //sequences
					
						// The strand codes come in pairs: 2 and 3 are the M sense and antisense
						// actions, 22 and 33 are UM, and 222 and 333 are UT. Any other code is
						// ignored.
						switch(strand){
						case 2: itsMSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 3: itsMAntiSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 22: itsUMSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 33: itsUMAntiSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 222: itsUTSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 333: itsUTAntiSenseBlastDetailSequence.setEnabled(true);
							   break;
						default:break;	
						}		
						break;
					
					
					
					case 101: //amplicons
						
						switch(strand){
						case 2: itsMSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 3: itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
						       break;	
						case 22: itsUMSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 33: itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 222: itsUTSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 333: itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
						       break;		
						default:break;			      
						}
						break;
					case 102: //primers
						switch(strand){
						case 2: itsMSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 3: itsMAntiSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 22: itsUMSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 33: itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 222: itsUTSenseBlastDetailPrimer.setEnabled(true);
						       break;	
						case 333: itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
						       break;		
						default:break;
						}	       
						break;
					case 107: //methylight probe
							switch(strand){
							case 2: itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 3: itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 22: itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 33: itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 222: itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 333: itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;		
							default:break;			   
							}
							break;
					default:break;				
				}
				
			}

	}

	/**
	 * Calls every one of the 24 methylight blast detail actions, so all of them have to be created
	 * before this runs, or it throws NullPointerException.
	 */
	private void disableAllMethylightBlastDetailsActionState(){
		itsMSenseBlastDetailSequence.setEnabled(false); itsMSenseBlastDetailPrimer.setEnabled(false);
		itsMSenseBlastDetailAmplicon.setEnabled(false); itsMSenseBlastDetailMethyLightProbe.setEnabled(false);


		itsMAntiSenseBlastDetailSequence.setEnabled(false); itsMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsMAntiSenseBlastDetailAmplicon.setEnabled(false); itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);

		itsUMSenseBlastDetailSequence.setEnabled(false); itsUMSenseBlastDetailPrimer.setEnabled(false);
		itsUMSenseBlastDetailAmplicon.setEnabled(false);itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);

		itsUMAntiSenseBlastDetailSequence.setEnabled(false); itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);

                
                        
                        itsUTSenseBlastDetailSequence.setEnabled(false); itsUTSenseBlastDetailPrimer.setEnabled(false);
                        itsUTSenseBlastDetailAmplicon.setEnabled(false); itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);

                        itsUTAntiSenseBlastDetailSequence.setEnabled(false); itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
                        itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
	}


	
	/*-----------------------------------------------------------------------
				Returns the methylight specific blast actions to be enabled
		-----------------------------------------------------------------------*/
		private List getMethylightBlastActionsToBeEnabled(){
			// The loop runs over the table's row count but reads from the model's row vector. When
			// the table shows fewer rows than the model holds, the extra rows are skipped.
			int rowCount = itsBlastPanel.getTable().getRowCount();
			List actionList = new ArrayList();
			
		
			for(int i = 0; i < rowCount; i++){
				Vector curRowDataVector = (Vector)itsBlastPanel.getModel().getRowDataVector().get(i);
				// Column 4 holds the sequence type as a numeric string and column 6 holds the
				// strand code, as Strings. Any other value type there throws ClassCastException.
				int seqType = new Integer((String)curRowDataVector.get(4));
				// The value 2 is never read, because every case that uses seqNum sets it first
				// from column 6.
				int seqNum = 2;
				switch(seqType){
					case 100: //sequences
						
							seqNum = new Integer((String)curRowDataVector.get(6));
							// The entry format must stay "type,strand" to match the parsing in
							// updateMethylightBlastDetailsActionState.
							actionList.add("100"+","+seqNum);
						break;
					
					case 101: //amplicons
						
						seqNum = new Integer((String)curRowDataVector.get(6));
						actionList.add("101"+","+seqNum);
						break;			
					case 102: //primers
						seqNum = new Integer((String)curRowDataVector.get(6));
						actionList.add("102"+","+seqNum);
						break;
					case 107: //methylight probe
							seqNum = new Integer((String)curRowDataVector.get(6));
							actionList.add("107"+","+seqNum);
							break;
					// Rows whose type is not 100, 101, 102 or 107 add no entry, so they leave
					// their actions disabled.
					default:break;
				}
			}
			
			return actionList;
		}	
		
	private void showSelectedSeqResults(){
		// Only the first selected sequence is shown. The caller checks first that the selection is
		// not empty.
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);

		try {
			// When tab index 2 is the one selected, the label, results and action state are not
			// refreshed, yet the methylight row selection below still runs.
			if(itsSeqInfoTabPane.getSelectedIndex() != 2){
				itsAccnNumLabel.setText(seqInfo.getAccNo());
				loadSelectedTabResults(); //sequence -- primer bit
				viewSeqDetails(); //oligo bit
				updateActionState();
				// The view scorpion button is turned off after updateActionState so that call
				// cannot enable it again for a new sequence.
				itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
		} 
		catch(Exception e){
			e.printStackTrace();
		}	
		// The first row is selected only when the table has rows, since
		// setRowSelectionInterval(0,0) fails on an empty table.
		if( itsMethyLightResultsPanel.getTable().getRowCount() > 0) itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0,0);
	}
	@Override
	public void showResultsPerSeq(){
		if(!getSelectedSeqInfo().isEmpty()){
			showSelectedSeqResults();
		}
		else{
			clearPreviousResults();
		}
	}
	/**
	 * This repeats the beacon and taqman steps from updateBeaconTableHeaders and
	 * updateTaqManTableHeaders. Each panel is given the model again after the header update, and
	 * then its renderer is set up again.
	 */
	public void updateTableHeaders(){
		itsBeaconOptPrimerManager.updateTableHeaders();
		itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
		itsBeaconPrimerPanel.initTableHeaderRenderer();
		
		itsTaqManManager.updateTableHeaders();
		itsTaqManPanel.setModel(itsTaqManManager.getModel());
		itsTaqManPanel.initTableHeaderRenderer();
			
	}
	
	public void updateBeaconTableHeaders(){		
		itsBeaconOptPrimerManager.updateTableHeaders();
		itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
		itsBeaconPrimerPanel.initTableHeaderRenderer();
	}
	
	public void updateTaqManTableHeaders(){
		itsTaqManManager.updateTableHeaders();
		itsTaqManPanel.setModel(itsTaqManManager.getModel());
		itsTaqManPanel.initTableHeaderRenderer();
	}
	
	/**
	 * Both methylight assay panels, index 0 and 1, share one primer model and one probe model, so
	 * each header update has to be pushed to both of them.
	 */
	public void updateMethylTaqManTableHeaders(){
		itsMethyLightManager.updateTableHeaders();
		itsMethyLightOptPrimerManager.updateTableHeaders();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().initTableHeaderRenderer();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().initTableHeaderRenderer();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().setModel(itsMethyLightManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().initTableHeaderRenderer();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().setModel(itsMethyLightManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().initTableHeaderRenderer();
		
	}
	/**
	 * Runs when nothing is selected. It clears each manager and resets the accession fields so no
	 * earlier sequence's results stay on screen.
	 */
	private void clearPreviousResults(){
		itsAccnNumLabel.setText("");
		//clear UI controls
		itsPrimerManager.clearResults();
		itsFeatureManager.clearResults();
		itsRSMutationManager.clearResults();
		//beacon
		itsBeaconManager.clearResults();
		//taqman
		itsTaqManManager.clearResults();
		//blast
		itsBlastManager.clearResults();
		//alpha
		itsAlphaProbeManager.clearResults();
		//fret
		itsFRETManager.clearResults();
		//methyl-light
		itsMethyLightManager.clearResults();
		// Apart from the manager's own results, each of the two tabbed methylight panels is also
		// cleared by itself.
		itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
		//scorpion
		itsScorpionManager.clearResults();
		//optimize beacon
		itsBeaconOptPrimerManager.clearResults();
		//optimize taqman
		itsTaqManOptPrimerManager.clearResults();
		//optimize fret
		itsFRETOptPrimerManager.clearResults();
		//remove view oligos
		itsSeqManager.clearViewOligo();
		
		//optimize sybr green
		itsSYBRGreenManager.clearResults();
		//clear hrm primer manager results
		itsHRMPrimerManager.clearResults();
		//clear optimize methylight primer design
		itsMethyLightOptPrimerManager.clearResults();
		// The optimize-primer results are cleared the same way: once for the manager and once for
		// each of the two tabbed panels.
		itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
		//cpg island
		itsCpGIslandManager.clearResults();
		
		itsBeaconAssayPnl.setAccessionNumber("");
		itsTaqManAssayPnl.setAccessionNumber("");
		itsAlphaAssayPnl.setAccessionNumber("");
		itsFRETAssayPnl.setAccessionNumber("");
		itsBlastPanel.setAccessionNumber("");
		itsSnpPanel.setAccessionNumber("");
		itsSYBRPanel.setAccessionNumber("");
		
		itsHRMPrimerPanel.setAccessionNumber("");
		// The HRM panel keeps mutant base and position beside the accession number, so all three
		// are reset together.
		itsHRMPrimerPanel.setMutantBase("");
		itsHRMPrimerPanel.setMutantPos("");
		
		itsMethyLightAssayPnl.setAccessionNumber("");
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");
		itsScorpionAssayPnl.setAccessionNumber("");
		itsCpGIslandPanel.setAccessionNumber("");
		itsMethyLightManager.clearMethylLightResults();
		itsViewOligoMethylightPanel.clearResults();
		
		itsFeaturePanel.setStatusLabelTxt("");
	}

	/**
	 * Shows a status bar hint for the toolbar button under the mouse and paints its border while
	 * hovered.
	 */
	protected void mouseEnteredOnToolbarButton(MouseEvent evt)
	{
		Object obj = evt.getSource();

		if (obj instanceof JButton)
		{
			super.mouseEnteredOnToolbarButton(evt);

			JButton jbutton = (JButton) obj;
			// A disabled button gets no border on hover. The exit handler clears the border
			// regardless, so the two stay consistent.
			if(jbutton.isEnabled())
				jbutton.setBorderPainted(true);
			String toolTipText = jbutton.getToolTipText();
			// Every toolbar JButton reaching here must carry a tooltip, because its text is
			// compared directly. The tooltip text alone decides which status bar message is shown,
			// and only the first matching branch runs.
			if (toolTipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_BEACON"));
			} else if (jbutton.getToolTipText().equals(
					MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_BEACON_PRIMER"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_BEACON_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_BEACON_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_GENERATEREPORT"))
					&& itsSeqInfoTabPane.getSelectedIndex() == 2)
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_GENERATEREPORT"));				
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_GENERATEREPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_GENERATEREPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_MUX_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_SYBR_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_HRM_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_HRM_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"))
					&& itsSeqInfoTabPane.getSelectedIndex() == 2)
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_SET_DELETE")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_DELETE_SET"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_ADD_TAQMAN")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_ADD_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_ADD_PRIMER")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_PRIMER"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_BEACON_ADD_PRIMER")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_ADD_BEACON")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_BEACON"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_BEACON")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_BEACON"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_TAQMAN"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
			} else if (toolTipText
					.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_FRET_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_FRET_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_FRET_SEARCH"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_MULTIPLEX_FRET")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_MUX_FRET"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EVALUATE_FRET")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EVALUATE_FRET"));
			} else if (toolTipText.equals(BDMenuBundle
					.getValue("TOOLTIP_TEMPLATE_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_TEMPLATE_FRET"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_BLAST_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_BLAST"));
			} else if (toolTipText.equals(MSGBundle.getValue("TOOLTIP_FIND")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_FIND_SEQ"));
			} else if (toolTipText.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_PRINT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_PRINT_PREVIEW")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_PRINT_PREVIEW"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_METHYLIGHT_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_METHYLIGHT_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_METHYLIGHT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EVALUATE_METHYLIGHT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_CPGISLAND_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_CPGISLAND_SEARCH"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_CPGISLAND_ADD"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_CPGISLAND_DELETE")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_CPGISLAND_DELETE"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_BLASTSEARCH_STRAND"));

			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_SCORPION_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_SCORPION_EXPORT"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SCORPION")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_SCORPION"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_SCORPION_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_SCORPION_SEARCH"));

			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EVALUATE_SCORPION")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EVALUATE_SCORPION"));

			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EXPORT_SEQVIEW")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EXPORT_SEQVIEW"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_ADD_MUTATION")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_MUTATION"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_DELETE_MUTATION")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_DELETE_MUTATION"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EXPORT_PROJECT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_EXPORT_PROJECT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_JUNCTION_PRIMER_SEARCH"));
			}

		} else
		{
			// Sources that are not JButtons show the mode text here. On exit, every source is
			// reset to READY instead.
			itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
		}
	}

	/**
	 * Undoes the hover state and puts the status bar back to READY.
	 */
	protected void mouseExitedFromToolbarButton(MouseEvent evt)
	{
		Object obj = evt.getSource();

		if (obj instanceof JButton)
		{
			super.mouseExitedFromToolbarButton(evt);
			JButton jbutton = (JButton) obj;
			jbutton.setBorderPainted(false);
		}
		// The reset runs for every source, button or not, so leaving any toolbar component
		// restores the READY label.
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Resets the result table headers for the current application mode and drops any earlier
	 * results.
	 */
	public void clearResults()
	{
		// The mode 0 test is a separate if, while mode 8 is chained as else-if to the mode 1 test.
		// With distinct mode values, at most one header update still runs.
		if (itsApp.getAppMode() == 0)
			updateBeaconTableHeaders();
		if (itsApp.getAppMode() == 1)
			updateTaqManTableHeaders();
		else if (itsApp.getAppMode() == 8)
			updateMethylTaqManTableHeaders();

		// Old results are cleared from the frame after the headers are set, then from the sequence
		// manager.
		clearPreviousResults();
		itsSeqManager.clearResults();
	}

	/**
	 * Enables or disables the per-assay TaqMan actions for the current selection and search
	 * status.
	 */
	protected void setTaqManAction(boolean value)
	{
		itsCopyTaqManAction.setEnabled(value);
		if (value)
		{
			itsAltAssaysAction.setEnabled(value);
			List assays = getSelectedSeqInfo();
			// Enabling assumes at least one sequence is selected. Only the first selection's
			// parameters decide between alternate TaqMan and alternate primer.
			int seqNo = ((SelectedSeqInfo) assays.get(0)).getSeqNo();
			// Exactly one of the two alternate actions is enabled here, depending on whether
			// primers are sorted on the sequence.
			if (DBModuleFactory.getTaqManParameterModule().isPrimerSortOnSequence(seqNo))
			{
				itsAltTaqManAction.setEnabled(value);
				itsAltPrimerAction.setEnabled(false);
			} else
			{
				itsAltTaqManAction.setEnabled(false);
				itsAltPrimerAction.setEnabled(value);
			}
			// The selected row's search status can then narrow what was just enabled. This needs a
			// selected row, since getSelectedRow returns -1 when none is selected.
			if (itsSearchStatusTbl.getSelectedRow() > -1)
			{
				int rowNum = itsSearchStatusTbl.getSelectedRow();
				String taqmanStatus = (String) itsSearchStatusTbl.getModel()
						.getValueAt(rowNum, GUIConstants.TAQMAN_COLUMN_INDEX);
				String primerStatus = (String) itsSearchStatusTbl.getModel()
						.getValueAt(rowNum, GUIConstants.PRIMER_COLUMN_INDEX);

				// With primer status SEARCH_STATUS[3], alternate assays and alternate TaqMan are
				// turned off, but alternate primer keeps the state chosen above.
				if (primerStatus != null
						&& primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				{
					itsAltAssaysAction.setEnabled(false);
					itsAltTaqManAction.setEnabled(false);
				}
				// The primer status must equal SEARCH_STATUS[5] while the TaqMan status only has
				// to start with it. When both hold, all three alternate actions are disabled. Null
				// statuses skip both checks.
				if (primerStatus != null
						&& primerStatus.equals(IAppParameters.SEARCH_STATUS[5])
						&& (taqmanStatus != null && taqmanStatus
								.startsWith(IAppParameters.SEARCH_STATUS[5])))
				{
					itsAltAssaysAction.setEnabled(false);
					itsAltPrimerAction.setEnabled(false);
					itsAltTaqManAction.setEnabled(false);
				}
			}
		} else
		{
			// On disable, the alternate primer action is left as it was.
			itsAltAssaysAction.setEnabled(value);
			itsAltTaqManAction.setEnabled(value);
		}
		itsTaqManSecStructAction.setEnabled(value);
	}

	protected void setMethyLightAction(boolean value)
	{
		itsCopyMethyLightAction.setEnabled(value);
		// The alternate actions need at least one row in the MethyLight primer table. With an
		// empty table they stay off even when value is true.
		if ((itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount())==0)
		{
		itsAltMethyLightAction.setEnabled(false);
		itsAltPrimerAction.setEnabled(false);
		} else
		{
			itsAltMethyLightAction.setEnabled(value);
			itsAltPrimerAction.setEnabled(value);			
		}	

		itsMethyLightSecStructAction.setEnabled(value);
	}

	/**
	 * Sets all TaqMan actions, with some capped by the number of selected sequences against limits
	 * from the bundle.
	 */
	protected void setAllTaqManAction(boolean value)
	{
		int minLimit;
		int maxLimit;
		// The per-assay actions are set first. The checks below only touch other actions.
		setTaqManAction(value);
		// The limit is read from the bundle on every call and must parse as an integer, or
		// parseInt throws. Selecting more rows than MAX_PRIMER_BLAST_SEQ turns off the manual and
		// sequence-view export actions.
		if (itsSearchStatusTbl.getSelectedRowCount() > Integer
				.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsManualTaqManAction.setEnabled(false);
			itsManualLNATaqManAction.setEnabled(false);
			itsManualTaqManActionFromMenuBar.setEnabled(false);
			itsTaqManExportSeqViewAction.setEnabled(false);
		} else
		{
			itsManualTaqManAction.setEnabled(value);
			itsManualLNATaqManAction.setEnabled(value);
			itsManualTaqManActionFromMenuBar.setEnabled(value);
			itsTaqManExportSeqViewAction.setEnabled(value);
		}

		itsTaqManExportAction.setEnabled(value);
		itsTaqManMuxExportAction.setEnabled(value);
		itsTaqManMuxExportSeqViewAction.setEnabled(value);
		itsDeleteSetAction.setEnabled(value);
		itsMUXSetPrintPreferenceAction.setEnabled(value);
		// Alternate multiplex-set actions are never enabled on tabs 0 and 1. On any other tab they
		// follow value.
		if (itsSeqInfoTabPane.getSelectedIndex() == 0
				|| itsSeqInfoTabPane.getSelectedIndex() == 1)
		{
			itsAltTaqManMuxSetAction.setEnabled(false);
		} else
		{
			itsAltTaqManMuxSetAction.setEnabled(value);
		}

		// Despite its name, minLimit is the upper bound for single TaqMan search, LNA search and
		// multiplex actions, taken from MAX_TAQMAN_SEQ.
		minLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));

		if (itsSearchStatusTbl.getSelectedRowCount() > minLimit)
		{
			itsTaqManSearchAction.setEnabled(false);
			itsTaqManSearchActionFromMenuBar.setEnabled(false);
			itsLNATaqManSearchAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
		} else
		{
			itsTaqManSearchAction.setEnabled(value);
			itsTaqManSearchActionFromMenuBar.setEnabled(value);
			itsLNATaqManSearchAction.setEnabled(value);
			itsMultiplexTaqAction.setEnabled(value);
		}

		maxLimit = Integer.parseInt(BDMSGBundle
				.getValue("MAX_TAQMANMUX_SEQ"));

		// Multiplex search needs a selection count other than one and no more than
		// MAX_TAQMANMUX_SEQ. For example, with a limit of 4, selecting 1 or 5 rows disables
		// it, while 2 to 4 follow value. A count of 0 also falls through to value.
		if (itsSearchStatusTbl.getSelectedRowCount() > maxLimit)
		{
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			itsMuxLNATaqManSearchAction.setEnabled(false);
			itsMuxTaqManSearchAction.setEnabled(false);
		} else if (itsSearchStatusTbl.getSelectedRowCount() == 1)
		{
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			itsMuxLNATaqManSearchAction.setEnabled(false);
		}

		else
		{
			itsMuxTaqManSearchAction.setEnabled(value);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(value);
			itsMuxLNATaqManSearchAction.setEnabled(value);
		}

		// Multiplex-with-housekeeping needs from 2 up to MAX_TAQMAN_SEQ rows selected. For
		// example, with a limit of 5, counts 2 to 5 follow value and 1 or 6 disable it.
		if (itsSearchStatusTbl.getSelectedRowCount() <= minLimit
				&& itsSearchStatusTbl.getSelectedRowCount() >= 2)
		{
			itsMulAndHouseKeepTaqManSearchAction.setEnabled(value);
		} else
		{
			itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);

		}

		// This runs last, so whatever it disables is not re-enabled by the steps above.
		disableSnp();
	}
	/**
	 * Passing false turns every MethyLight action off no matter how many rows are selected; with
	 * true each action is on only while the selection is within its limit.
	 */
	protected void setAllMethyLightAction(boolean all){
				setMethyLightAction(all);
				// The limit is read and parsed from the message bundle on every call, so a missing
				// or non-numeric MAX_PRIMER_BLAST_SEQ throws NumberFormatException here. A count
				// equal to the limit still enables the actions; only going over it disables them.
				if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
					itsCpGIslandSearchAction.setEnabled(false);
					itsManualCpGIslandAction.setEnabled(false);
					itsDeleteCpGIslandAction.setEnabled(false);
					itsMethyLightSearchAction.setEnabled(false);
					itsManualMethyLightAction.setEnabled(false);
				}else  {
					itsCpGIslandSearchAction.setEnabled(all);
					itsManualCpGIslandAction.setEnabled(all);
					itsDeleteCpGIslandAction.setEnabled(all);
					// The converted-strand BLAST action is only set in this branch, so after a
					// selection over the limit it keeps whatever state it had before.
					itsConvertedStrandBlastAction.setEnabled(all);
					itsMethyLightSearchAction.setEnabled(all);
					itsManualMethyLightAction.setEnabled(all);
				}
				itsMethyLightExportAction.setEnabled(all);
				// The multiplex action uses the MAX_TAQMAN_SEQ limit rather than the primer/BLAST
				// limit, so the two groups can switch at different selection sizes.
				int max_methyl_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
				if (itsSearchStatusTbl.getSelectedRowCount() > max_methyl_seq){
				  itsMethyLightMultiplexAction.setEnabled(false);
				} else {
				  itsMethyLightMultiplexAction.setEnabled(all);
				}

     // Called last so the SNP actions end up off after any of the changes above.
     disableSnp();
	}
	protected void setFRETAction(boolean all){
	  itsCopyFRETAction.setEnabled(all);
	  itsAltFRETAction.setEnabled(all);
	  itsFRETSecStructAction.setEnabled(all);
	}
  /**
   * FRET search, evaluate, multiplex and sequence-view export share the MAX_FRET_SEARCH_SEQ limit;
   * the plain export follows the flag alone.
   */
  protected void setAllFRETAction(boolean all){
  	setFRETAction(all);
   if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))){
	  itsFRETEvaluateAction.setEnabled(false);
	  itsFRETSearchAction.setEnabled(false);
	  itsFRETMultiplexAction.setEnabled(false);
	  itsFRETExportSeqViewAction.setEnabled(false);
   }else{
	  itsFRETEvaluateAction.setEnabled(all);
	  itsFRETSearchAction.setEnabled(all);
	  itsFRETMultiplexAction.setEnabled(all);
	  itsFRETExportSeqViewAction.setEnabled(all);

   }
	  itsFRETExportAction.setEnabled(all);

     disableSnp();
  }
	protected void setAlphaProbeAction(boolean all){
		itsCopyAlphaProbeAction.setEnabled(all);
	    itsAltAlphaProbeAction.setEnabled(all);
	    itsAlphaProbeSecStructAction.setEnabled(all);
	}
	/**
	 * Alpha probe actions have no selection limit and follow the flag directly.
	 */
	protected void setAllAlphaProbeAction(boolean all){
		setAlphaProbeAction(all);
		itsAlphaProbeExportAction.setEnabled(all);
      disableSnp();
	}
	protected void setBeaconAction(boolean all){
	    itsCopyBeacon.setEnabled(all);
	    itsBeaconStructAction.setEnabled(all);
	    itsAltBeaconAction.setEnabled(all);
	    itsBeaconSecStructAction.setEnabled(all);
	}
	/**
	 * Unlike the other per-assay setters, this one reads the current selection and queries the
	 * database when enabling.
	 */
	protected void setScorpionAction(boolean all){
        itsCopyScorpBeaconAction.setEnabled(all);
        itsCopyScorpionAction.setEnabled(all);
        if(!all) itsCopyScorpPTHSeqAction.setEnabled(all);
        else {
            // the probe-target hybrid sequence can only be copied when one is stored for the first selected sequence
            int seqNo=((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
            boolean isValid=DBModuleFactory.getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(seqNo);
            // With all true this enables the copy only when a hybrid is stored and disables it
            // otherwise; !all is simply false here.
            if(isValid) itsCopyScorpPTHSeqAction.setEnabled(all);
            else itsCopyScorpPTHSeqAction.setEnabled(!all);
        }
	    itsAltScorpionAction.setEnabled(all);
        itsViewScorpionAction.setEnabled(all);
	    itsScorpBeaconSecStructAction.setEnabled(all);
	}
	/**
	 * Manual primer, beacon and NASBA entries plus the sequence-view export use the primer/BLAST
	 * limit; beacon search and multiplex use the separate MAX_BEACON_SEQ limit.
	 */
	protected void setAllBeaconAction(boolean all){
	    setBeaconAction(all);
			if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
				itsAddManualBeaconAction.setEnabled(false);
				itsAddManualPrimerAction.setEnabled(false);
				itsManualNASBAAction.setEnabled(false);
				itsManualPrimerActionFromMenuBar.setEnabled(false);
				itsBeaconExportSeqViewAction.setEnabled(false);
			}else {
				itsAddManualBeaconAction.setEnabled(all);
				itsAddManualPrimerAction.setEnabled(all);
			    itsManualNASBAAction.setEnabled(all);
			    itsManualPrimerActionFromMenuBar.setEnabled(all);
			    itsBeaconExportSeqViewAction.setEnabled(all);
			}
			int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
			if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
				itsBeaconSearchAction.setEnabled(false);
				itsMultiplexBeaconAction.setEnabled(false);
			}else{
				itsBeaconSearchAction.setEnabled(all);
				itsMultiplexBeaconAction.setEnabled(all);
			}
			// Here the SNP actions are cleared before the beacon export is set, unlike the other
			// setters; the two calls touch different actions, so the order has no effect.
			disableSnp();
			itsBeaconExportAction.setEnabled(all);
	}
	protected void setAllScorpionAction(boolean all){
		setScorpionAction(all);
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
			itsScorpionSearchAction.setEnabled(false);
			itsManualScorpionAction.setEnabled(false);
			itsScorpionExportSeqViewAction.setEnabled(false);
		}else {
			itsScorpionSearchAction.setEnabled(all);
			itsManualScorpionAction.setEnabled(all);
			itsScorpionExportSeqViewAction.setEnabled(all);
		}
		// Scorpion multiplexing shares the beacon limit MAX_BEACON_SEQ rather than having a limit
		// of its own.
		int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
			itsScorpionMultiplexAction.setEnabled(false);
		}else {
			itsScorpionMultiplexAction.setEnabled(all);
		}
		disableSnp();
		itsScorpionExportAction.setEnabled(all);
}
  /**
   * Also switches the manual beacon and beacon search/multiplex actions, so entering SYBR Green
   * mode overwrites any state the beacon setter left on them.
   */
  protected void setAllSYBRGreenAction(boolean all){
	  if (itsSearchStatusTbl.getSelectedRowCount() >  Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
				itsAddManualBeaconAction.setEnabled(false);
				itsAddManualPrimerAction.setEnabled(false);
				itsManualNASBAAction.setEnabled(false);
				itsManualPrimerActionFromMenuBar.setEnabled(false);
				itsSYBRGreenExportSeqViewAction.setEnabled(false);
	 }else {
				itsAddManualBeaconAction.setEnabled(all);
				itsAddManualPrimerAction.setEnabled(all);
				itsManualNASBAAction.setEnabled(all);
				itsManualPrimerActionFromMenuBar.setEnabled(all);
				itsSYBRGreenExportSeqViewAction.setEnabled(all);
	 }
		int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
				itsBeaconSearchAction.setEnabled(false);
				itsMultiplexBeaconAction.setEnabled(false);
		}else {
				itsBeaconSearchAction.setEnabled(all);
				itsMultiplexBeaconAction.setEnabled(all);
		}
		// The primer search action uses the MAX_SYBR_SEQ limit; for example, if the limit is 3,
		// selecting 4 rows disables it while 3 rows leaves it following the flag.
		int max_sybr_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_sybr_seq){
				itsPrimerSearchAction.setEnabled(false);
		}else {
				itsPrimerSearchAction.setEnabled(all);
		}
	 disableSnp();
	 itsSYBRGreenExportAction.setEnabled(all);
  }  
  /**
   * Same gating as the SYBR Green setter, including the MAX_SYBR_SEQ check on primer search; only
   * the export actions differ.
   */
  protected void setAllHRMAction(boolean all){
	  if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
				itsAddManualBeaconAction.setEnabled(false);
				itsAddManualPrimerAction.setEnabled(false);
				itsManualNASBAAction.setEnabled(false);
				itsManualPrimerActionFromMenuBar.setEnabled(false);
				itsHRMExportSeqViewAction.setEnabled(false);
	 }else {
				itsAddManualBeaconAction.setEnabled(all);
				itsAddManualPrimerAction.setEnabled(all);
				itsManualNASBAAction.setEnabled(all);
				itsManualPrimerActionFromMenuBar.setEnabled(all);
				itsHRMExportSeqViewAction.setEnabled(all);
	 }
		int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
				itsBeaconSearchAction.setEnabled(false);
				itsMultiplexBeaconAction.setEnabled(false);
		}else {
				itsBeaconSearchAction.setEnabled(all);
				itsMultiplexBeaconAction.setEnabled(all);
		}
		int max_sybr_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_sybr_seq){
				itsPrimerSearchAction.setEnabled(false);
		}else {
				itsPrimerSearchAction.setEnabled(all);
		}
	 disableSnp();
	 itsHRMExportAction.setEnabled(all);
  }  

    /**
     * After the base scroll, also brings column 1 of the selected row into view. With no selection
     * getSelectedRow() gives -1, and getCellRect then returns an empty rectangle instead of
     * throwing.
     */
    @Override
    public void scrollRectVisible() {
		super.scrollRectVisible();
		JTable tbl = itsSeqViewPanel.getTable();
		Rectangle rect = tbl.getCellRect(tbl.getSelectedRow(), 1, false);
		tbl.scrollRectToVisible(rect);
	}

  /**
   * Rebuilds the tab pane from scratch: every tab is removed first, so the order of addTab calls
   * below fixes the tab order shown to the user.
   */
  protected void updateTab(int appMode) {
    // iFileSep and taqman_icon are built but never used in this method.
    String iFileSep = System.getProperty("file.separator");
    itsTabbedPane.removeAll();
    ImageIcon icon;
    

        ImageIcon taqman_icon = new ImageIcon(
            itsImageLoader.getResource(
                "images/Primer.gif"));
    // Add the assay design tab for the current application mode
    switch(itsApp.getAppMode()){
      case 0:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Beacon.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"),
                               icon,
                               itsBeaconAssayPnl);
          break;
      // Mode 1 shows the TaqMan assay panel.
      case 1:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Taqman.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"),
                               icon,
                               itsTaqManAssayPnl);
          break;
      case 4:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Fret.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"),
                               icon,
                               itsFRETAssayPnl);
          break;
      case 5:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/SYBRGreenPrimer.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"),
                               icon,
                               itsSYBRPanel);
          break;
      case 8:
          icon = new ImageIcon(
	      itsImageLoader.getResource(
	  		  "images/MethylTaqman.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"),
                               icon,
                               itsMethyLightAssayTabbedPanel);
	  
          break;
      case 10:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Scorpion.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"),
                               icon,
                               itsScorpionAssayPnl);
          break;
      case 11:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/HRMPrimer.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("HRM_TAB"),
                               icon,
                               itsHRMPrimerPanel);
          break;
      default:
          break;
    }

  // Add Blast Tab
    icon = new ImageIcon(
        itsImageLoader.getResource(
          "images/Blast.gif"));
    itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
                         icon,
                         itsBlastPanel);
  // Mode 8 (MethyLight) gets CpG island and sequence-view tabs, mode 11 (HRM) gets the mutation
  // tab, and every other mode gets the SNP tab.
  if(itsTopframe.getApp().getAppMode() == 8){
    // Add CpG Islands tab
    icon = new ImageIcon(
              itsImageLoader.getResource(
                         "images/CpG.gif"));
    itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"),
			 icon,
			 itsCpGIslandPanel);
   
    // Add Sequence View tab 
    itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"),
			 itsViewOligoPanel);
  }else  if(itsApp.getAppMode() == 11){
      icon = new ImageIcon(
              itsImageLoader.getResource(
                         "images/SelectMutation.gif"));
          itsTabbedPane.addTab(MenuBundle.getValue("MUTATION_TAB"),
                         icon,
                         itsHRMMutationPanel);
  }else{
  // Add SNP Panel
  icon = new ImageIcon(
              itsImageLoader.getResource(
	                 "images/Snp.gif"));
  itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"),
		       icon,
		       itsSnpPanel);
  }

  // The feature tab is left out in MethyLight mode and while the multiple-sequence tab is selected
  // in the sequence-info pane. indexOfTab returns -1 when no tab has that title, in which case
  // only the mode check applies.
  if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))&&(itsApp.getAppMode() != 8)){
    // Add Feature Panel
    icon = new ImageIcon(
	     itsImageLoader.getResource(
                    "images/EXON.gif"));

    // The tab title is the fixed FEATURE_INFO_STR rather than a bundle value, so it is not looked
    // up in the bundle.
    itsTabbedPane.addTab(FEATURE_INFO_STR,
			 icon,
			 itsFeaturePanel);
  }
  }

    //===========================================================
    public void switchToMode(int i) {
        // Reset on every mode switch so no selection from the previous mode carries over.
        itsSelectedSeqInfoFor = 100;
        itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
        itsCopyAntisense.putValue(Action.NAME, MenuBundle
                .getValue("EDIT_COPY_ANTISENSE_PRIMER"));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Run before any manager or panel is swapped.
        itsApp.switchRCond(i);

        // Default sequence-view panel. Only mode 8 replaces it in the switch below, so the header
        // update after the switch reads the right table.
        itsSeqViewPanel = itsAllSeqViewPanel;
        String modeName = null;
        ImageIcon modeIcon = null;
        // Modes 5, 8 and 11 each install their own search-status and sequence-view panels. Every
        // other mode shares the "All" panels, so those are put back here in case the previous mode
        // removed them. Removing a panel that is not present does nothing, so the removes can be
        // repeated safely.
        if (i != 8
                && i != 11
                && i != 5) {
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
            itsTempSearchPanel.add(itsAllSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.add(itsAllSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            itsSeqManager = itsAllSeqManager;
            itsSearchStatusPanel = itsAllSearchStatusPanel;
            itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            // GUIConstants column indexes are static and shared. They must match the layout of the
            // table just installed, or any code that looks up columns by these constants reads the
            // wrong column.
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
            GUIConstants.BLAST_COLUMN_INDEX = 3;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
        }

        // An unlisted mode number sets no manager or radio item, and leaves modeName and modeIcon
        // null for the status bar.
        switch (i) {

        // Unlike the other shared-panel modes, mode 0 sets the model's mode right after updating
        // the panel reference and before assigning the manager.
        case 0:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsPrimerManager = itsBeaconOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(0);
            itsApp.setAppMode(0);
            PApplication.itsSeqModule.setAppMode(0);
            itsSearchStatusPanel.setAppMode(0);
            itsBeaconModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("BEACON_MODE"));
            // The combo box is sized from the width of a fixed sample label plus 55 pixels of
            // padding. This happens only when switching to mode 0, and the width is kept for later
            // modes.
            final int length = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth(
                    "TaqMan       Design");
            itsDesignOptCmbBox.setPreferredSize(new Dimension(length + 55, 20));
            modeName = BDMenuBundle.getValue("BEACON_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
            break;

        // HRM mode. Its table puts BLAST at column 2, SNP status at 3 and template at 4, one
        // position earlier than in the shared layout.
        case 11:
            itsSeqInfoTabPane.remove(itsMuxPanel);

            updateViewOligoPanelRef(i);
            itsPrimerManager = itsHRMPrimerManager;
            itsSeqManager = itsHRMSeqManager;
            itsSearchStatusPanel = itsHRMSearchStatusPanel;
            itsSearchStatusTbl = itsHRMSearchStatusPanel.getTable();
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            itsTempSearchPanel.remove(itsAllSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.add(itsHRMSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
            GUIConstants.BLAST_COLUMN_INDEX = 2;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
            itsProjectManager.getProjectInfo().setMode(11);
            itsApp.setAppMode(11);
            PApplication.itsSeqModule.setAppMode(11);
            itsSearchStatusPanel.setAppMode(11);
            itsHRMModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("HRM_MODE"));
            modeName = BDMenuBundle.getValue("HRM_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif"));
            // The mutation tab is added on every switch into mode 11. No line here removes it when
            // leaving the mode.
            itsTabbedPane.addTab(MenuBundle.getValue("MUTATION_TAB"), itsHRMMutationPanel);
            break;

        // Mode 3 does not touch the Mux tab or call updateViewOligoPanelRef, so the previous
        // mode's tab and split-pane layout stay in place.
        case 3:
            itsPrimerManager = itsAlphaOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(3);
            itsApp.setAppMode(3);
            PApplication.itsSeqModule.setAppMode(3);
            itsSearchStatusPanel.setAppMode(3);
            itsAlphaModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("ALPHASCREEN_MODE"));
            modeName = BDMenuBundle.getValue("ALPHASCREEN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Alpha.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;

        case 4:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            itsPrimerManager = itsFRETOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(4);
            itsApp.setAppMode(4);
            PApplication.itsSeqModule.setAppMode(4);
            itsSearchStatusPanel.setAppMode(4);
            itsFRETModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("FRET_MODE"));
            modeName = BDMenuBundle.getValue("FRET_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;

        // Mode 1 is the only mode that adds the Mux tab. Every other mode except 3 removes it.
        case 1:
            itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
            updateViewOligoPanelRef(i);
            itsPrimerManager = itsTaqManOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(1);
            itsApp.setAppMode(1);
            PApplication.itsSeqModule.setAppMode(1);
            itsSearchStatusPanel.setAppMode(1);
            itsTaqManModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("TAQMAN_MODE"));
            modeName = BDMenuBundle.getValue("TAQMAN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;

        // SYBR mode uses the same column layout as HRM mode.
        case 5:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            itsPrimerManager = itsSYBRGreenManager;
            itsSeqManager = itsSYBRSeqManager;
            itsSearchStatusPanel = itsSYBRSearchStatusPanel;
            itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            itsTempSearchPanel.remove(itsAllSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
            itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.repaint();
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
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
            modeName = BDMenuBundle.getValue("SYBRGREEN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
            break;

        // Column indexes for mode 8 are set before its panels are installed.
        // SNPSTATUS_COLUMN_INDEX is not assigned here, so it keeps the value from the previous
        // mode.
        case 8:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            GUIConstants.DEFINITION_COLUMN_INDEX = 5;
            GUIConstants.SEQNO_COLUMN_INDEX = 6;
            GUIConstants.LENGTH_COLUMN_INDEX = 7;
            GUIConstants.SOURCE_COLUMN_INDEX = 8;
            GUIConstants.BLAST_COLUMN_INDEX = 2;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
            updateViewOligoPanelRef(i);
            itsSeqManager = itsMethyLightSeqManager;
            itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
            itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
            // Only mode 8 swaps the sequence-view panel reference. It must be set before the
            // header update below, which reads itsSeqViewPanel's table.
            itsSeqViewPanel = itsMethyLightSeqViewPanel;
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            itsTempSearchPanel.remove(itsAllSearchStatusPanel);
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
            itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsPrimerManager = itsMethyLightOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(8);
            itsApp.setAppMode(8);
            PApplication.itsSeqModule.setAppMode(8);
            itsSearchStatusPanel.setAppMode(8);
            itsMethyLightModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
            modeName = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;
            
        case 10:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsPrimerManager = itsScorpionOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(10);
            itsApp.setAppMode(10);
            PApplication.itsSeqModule.setAppMode(10);
            itsSearchStatusPanel.setAppMode(10);
            itsScorpionModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SCORPION_MODE"));
            modeName = BDMenuBundle.getValue("SCORPION_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;
            
        }

        getStatusBar().setModeImage(modeIcon, modeName);

        // Modes 5, 8 and 11 use header layout 5. All other modes use layout 6. The tooltip refresh
        // casts to BDSearchStatusPanel, so it is skipped for modes 5 and 11.
        if (itsApp.getAppMode() == 5
                || itsApp.getAppMode() == 11) {
            ((PDefaultTableModel) itsSearchStatusTbl.getModel()).setHeaderProperties(5);
            ((PDefaultTableModel) itsSeqViewPanel.getTable().getModel())
                    .setHeaderProperties(5);
        } else if (itsApp.getAppMode() == 8) {

            ((PDefaultTableModel) itsSearchStatusTbl.getModel()).setHeaderProperties(5);
            ((PDefaultTableModel) itsSeqViewPanel.getTable().getModel())
                    .setHeaderProperties(5);
            ((BDSearchStatusPanel) itsSearchStatusPanel).updateImageToolTip();
        } else {

            ((PDefaultTableModel) itsSearchStatusTbl.getModel())
                    .setHeaderProperties(6);
            ((PDefaultTableModel) itsSeqViewPanel.getTable().getModel())
                    .setHeaderProperties(6);
            ((BDSearchStatusPanel) itsSearchStatusPanel).updateImageToolTip();
        }
        updateMenuBar();
        updateModeToolbarAndPopup(i);
        // Must run after itsSeqManager has been chosen above so that the newly selected manager is
        // the one loaded.
        itsSeqManager.load();
        // A one-element array defaults to {0}, which selects the first row.
        setSelectedRows(new int[1]);
        updateTab(i);
        setAction();
        showResultsPerSeq();

        // Index 1 of the sequence info tab pane is the Search Status panel.
        if (itsSeqInfoTabPane.getSelectedIndex() == 1) { //If the selected tab in seq info split pane is Search Status panel
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // The results tab always returns to BEACON_TAB after a switch, whatever mode was chosen.
        itsTabbedPane.getModel().setSelectedIndex(GUIConstants.BEACON_TAB);

        // This only ever turns the strand action on. It is enabled once the new table has rows,
        // and left as it was otherwise.
        if (!itsStrandAction.isEnabled() && getSearchStatusTable().getRowCount() > 0) {
            itsStrandAction.setEnabled(true);
        }

        // In MethyLight mode the strand action is disabled on the first sequence tab,
        // and the assay tabs get their actions attached
        if (i == 8) {
            // In mode 8 this runs after the enabling above, so the first sequence tab keeps the
            // strand action disabled even when rows exist.
            if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0) {
                itsStrandAction.setEnabled(false);
            }

            itsMethyLightAssayTabbedPanel.addActionToTab();
        }
    }
    
    /**
     * Chooses which view oligo panel is active for the given mode, places it in the top split
     * pane, and sets the divider positions. Mode 8 uses the MethyLight panel. All other modes
     * restore itsTempRef.
     */
    public void updateViewOligoPanelRef(int mode) {
        if (mode == 8) {
            itsViewOligoPanel = itsViewOligoMethylightPanel;
        } else {
            itsViewOligoPanel = itsTempRef;
        }
        // Let the view oligo panel shrink to nothing inside the split pane
        itsViewOligoPanel.getPreferredSize();
        // A zero minimum size lets the divider be dragged to hide the panel completely.
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        
        // MethyLight mode shows the assay results panel instead of the view oligo panel
        if (mode == 8) {
            aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);

            // The divider location depends on the mode: 0.23 for mode 8, 0.285 for mode 1, and
            // 0.30 otherwise. These fractions are passed through SequenceUtil.screenDimensionFraction.
            itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.23, true));
        } else {
            aTopSplitPane.setRightComponent(itsViewOligoPanel);
            if (mode == 1) {
                itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.285, true));
            } else {
                itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.30, true));
            }
        }
        
        // The top split pane is always set to half, in every mode.
        aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.50, false));
        
        // itsAllSeqManager is always pointed at the new panel, including in modes whose active
        // sequence manager is a different one.
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
        // The popup menu for modes 5 and 11 is built with false, and mode 11 also gets the HRM
        // amplicon copy action. All other modes use true.
        if (mode == 5)
            itsViewOligoPanel.updatePopUpMenu(false);
        else if (mode == 11)
            itsViewOligoPanel.updatePopUpMenu(false, itsCopyHRMAmpliconAction_PopUpMenu);
        else
            itsViewOligoPanel.updatePopUpMenu(true);
        itsViewOligoPanel.repaint();
    }

	@Override
	public void setActionStatus(boolean theStatus) {
		// The superclass toggles its own actions first. Every field used below must already be
		// non-null, or the first missing one throws a NullPointerException and the rest stay in
		// their old state.
		super.setActionStatus(theStatus);
		// Enabled Actions for File Menu
		itsAddTxSeqAction.setEnabled(theStatus);
		itsDBSnpAction.setEnabled(theStatus);
		
		//Enabling Actions for Blast 
		itsAddManualPrimerAction.setEnabled(theStatus);
		itsManualNASBAAction.setEnabled(theStatus);
		itsManualPrimerActionFromMenuBar.setEnabled(theStatus);
		
		//Enabling Actions for Beacon
		itsBeaconSearchAction.setEnabled(theStatus);
		itsAddManualBeaconAction.setEnabled(theStatus);
		itsCopyBeacon.setEnabled(theStatus);
		itsBeaconStructAction.setEnabled(theStatus);
		itsAltBeaconAction.setEnabled(theStatus);
		itsBeaconSecStructAction.setEnabled(theStatus);
		itsBeaconExportAction.setEnabled(theStatus);
		itsBeaconExportSeqViewAction.setEnabled(theStatus);
		itsMultiplexBeaconAction.setEnabled(theStatus);
		itsMultiplexTaqAction.setEnabled(theStatus);
		
		//Enabling Actions for  TAQMAN 
		itsTaqManSearchAction.setEnabled(theStatus);
		itsTaqManSearchActionFromMenuBar.setEnabled(theStatus);
		itsLNATaqManSearchAction.setEnabled(theStatus);
		itsManualTaqManAction.setEnabled(theStatus);
		itsManualLNATaqManAction.setEnabled(theStatus);
		itsManualTaqManActionFromMenuBar.setEnabled(theStatus);
		itsMulAndHouseKeepTaqManSearchAction.setEnabled(theStatus);
		itsCopyTaqManAction.setEnabled(theStatus);
		itsAltTaqManAction.setEnabled(theStatus);
		itsTaqManSecStructAction.setEnabled(theStatus);
		itsTaqManExportAction.setEnabled(theStatus);
		itsTaqManExportSeqViewAction.setEnabled(theStatus);
		itsTaqManMuxExportAction.setEnabled(theStatus);
		itsTaqManMuxExportSeqViewAction.setEnabled(theStatus);

		itsTaqManModeAction.setEnabled(theStatus);
		itsBeaconModeAction.setEnabled(theStatus);
		itsAlphaScreenModeAction.setEnabled(theStatus);
		itsFRETModeAction.setEnabled(theStatus);
		itsSYBRGreenModeAction.setEnabled(theStatus);
		itsHRMModeAction.setEnabled(theStatus);
		// The MethyLight and Scorpion modes are held as radio menu items, not Actions, so they are
		// toggled directly. Any other component sharing their action is not affected.
		itsMethyLightModeRItem.setEnabled(theStatus);
		itsScorpionModeRItem.setEnabled(theStatus);
		//Enabling Actions for SYBR Green
		itsSYBRGreenExportAction.setEnabled(theStatus);
		itsSYBRGreenExportSeqViewAction.setEnabled(theStatus);
		
		//Enabling Actions for Alpha Probe
		itsAlphaProbeSearchAction.setEnabled(theStatus);
		itsCopyAlphaProbeAction.setEnabled(theStatus);
		itsAltAlphaProbeAction.setEnabled(theStatus);
		itsAlphaProbeSecStructAction.setEnabled(theStatus);
		itsAlphaProbeExportAction.setEnabled(theStatus);
		
		//Enabling Actions for FRET
		itsFRETSearchAction.setEnabled(theStatus);
		itsCopyFRETAction.setEnabled(theStatus);
		itsAltFRETAction.setEnabled(theStatus);
		itsFRETSecStructAction.setEnabled(theStatus);
		itsFRETExportAction.setEnabled(theStatus);
		itsFRETExportSeqViewAction.setEnabled(theStatus);
		itsFRETMultiplexAction.setEnabled(theStatus);
		itsFRETEvaluateAction.setEnabled(theStatus);
		
		//Enabling Actions for Tempering Secondary Structures
		itsTempSecStructSearchAction.setEnabled(theStatus);
		itsTempSecStructDetailsAction.setEnabled(theStatus);
		
		// To enable diff prob options in blast
		itsPPairBlastAction.setEnabled(theStatus);
		itsAmpliconBlastAction.setEnabled(theStatus);
		itsBeaconProbeBlastAction.setEnabled(theStatus);
		itsTaqManProbeBlastAction.setEnabled(theStatus);
		itsFRETProbeBlastAction.setEnabled(theStatus);
		
		//Enabling Actions for View Menu
		itsViewSeqPaneAction.setEnabled(theStatus);
		itsViewHomologyAction.setEnabled(theStatus);
		itsViewTemplateAction.setEnabled(theStatus);
		itsViewExonJunctionAction.setEnabled(theStatus);
		itsViewExonRegionAction.setEnabled(theStatus);
		
		//Enabling Actions for File Menu
		itsReportAction.setEnabled(theStatus);
		itsOverLookSnpAction.setEnabled(theStatus);
		itsExportAction.setEnabled(theStatus);
		
		//Enabling Actions for Snp Menu
		itsCrossHomologyAction.setEnabled(theStatus);
		
		//Enabling Base Grouping 
		itsBaseGroupAction.setEnabled(theStatus);
		
		//Enabling Strand View 
		itsStrandAction.setEnabled(theStatus);
		
		// Always disabled, whatever theStatus is: this override never lets the open-report action
		// become enabled, even after a call with true.
		itsOpenRptAction.setEnabled(false);
		
		//Enabling reaction condition action 
		itsReactionConditionAction.setEnabled(theStatus);
		
		//Enabling Application Preferences
		itsApplicationPrefAction.setEnabled(theStatus);
		
		//Enabling Add Mutation 
		itsAddMutationAction.setEnabled(theStatus);
		
		//Enabling Delete Mutation 
		itsDeleteMutationAction.setEnabled(theStatus);
		
		itsAltAssaysAction.setEnabled(theStatus);
		// Junction primer search
		itsBeaconJunctionSearchAction.setEnabled(theStatus);
		itsTaqManJunctionSearchAction.setEnabled(theStatus);
		itsSYBRJunctionSearchAction.setEnabled(theStatus);
	}
		
	protected void initProjectMng(){
		// The final argument is false. The project path comes from the application preferences at
		// the moment this runs.
		itsProjectManager = new ProjectManager(this, PApplication.getAppPreferences().getProjectPath(),false);
	}
	
	/**
	 * Six columns: "#" plus five untitled columns whose headers are left empty. The count must
	 * match the left-side column indexes 0 to 5 above.
	 */
	protected Vector getSearchStatusColNames(){
		Vector retVector =  new Vector();
		retVector.add("#");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		return retVector;
	}
	
	/**
	 * Five columns, one fewer than the general search-status table.
	 */
	protected Vector getSYBRSearchStatusColNames(){
		Vector retVector =  new Vector();
		retVector.add("#");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		return retVector;
	}
	
	protected Vector getHRMSearchStatusColNames(){
		Vector retVector =  new Vector();
		retVector.add("#");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		return retVector;
	}
	
	/**
	 * Only the first header has a label. The other two are intentionally blank.
	 */
	protected Vector getMethyLightResTableColNames(){
		Vector retVector =  new Vector();
		retVector.add(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"));
		retVector.add("");
		retVector.add("");
		return retVector;
	}
	
	protected Vector getMethyLightSearchStatusColNames(){
		Vector retVector =  new Vector();
		retVector.add("#");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		retVector.add("");
		return retVector;
	}
	
	protected Vector getSeqViewColNames(){
		Vector retVector = new Vector();
		retVector.add("#");		
		retVector.add(MenuBundle.getValue("DEFINITION_LBL"));
		retVector.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
		return retVector;
	}	
	
	protected Vector getMuxStatusColNames(){
		Vector retVector = new Vector();
		retVector.add(MenuBundle.getValue("SETNAME_LBL"));
		retVector.add("");
		retVector.add(MenuBundle.getValue("RATING_LBL"));
		return retVector;
	}
	
	public Vector getMuxSubStatusColNames(){
		Vector retVector = new Vector();
		retVector.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		retVector.add("");
		retVector.add("");
		return retVector;
	}
	
	protected void setResultViewLayout(){
		// This icon is built but never added to a tab.
		final ImageIcon theSNPIcon =  new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		
		//Display the appropriate result tab as per the application mode set
		switch (itsApp.getAppMode()) {
		case 0: // Beacon
			ImageIcon tabIcon = new ImageIcon(itsImageLoader
					.getResource("images/Beacon.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), tabIcon,
					itsBeaconAssayPnl);
			break;

		case 1: // TaqMan
			tabIcon = new ImageIcon(itsImageLoader
					.getResource("images/Taqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), tabIcon,
					itsTaqManAssayPnl);
			break;

		case 4: // FRET
			tabIcon = new ImageIcon(itsImageLoader
					.getResource("images/Fret.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), tabIcon,
					itsFRETAssayPnl);
			break;
			
		case 5: // SYBR Green
			tabIcon = new ImageIcon(itsImageLoader
					.getResource("images/Primer.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), tabIcon,
					itsSYBRPanel);
			break;

		case 8: // MethyLight
			tabIcon = new ImageIcon(itsImageLoader
					.getResource("images/MethylTaqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), tabIcon,
					itsMethyLightAssayTabbedPanel);
			break;

		case 11: // HRM
			tabIcon = new ImageIcon(itsImageLoader
					.getResource("images/HRMPrimer.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("HRM_TAB"), tabIcon,
					itsHRMPrimerPanel);
			break;

        default :
            break;
		}
		
		//Adding Blast tab
		ImageIcon tabIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), tabIcon,
				itsBlastPanel);
		
		//Adding SnpTab
		final ImageIcon theSnpIcon =  new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));        
		itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), theSnpIcon, itsSnpPanel);
	}
	
	/**
	 * These tab indexes must match the order in which setResultViewLayout adds tabs: first the
	 * single mode tab at 0, then Blast at 1, then SNP at 2. Every assay tab is 0 because only one
	 * of them is ever added.
	 */
	protected void intializeGUIConst() {
		GUIConstants.PRIMER_TAB = 0;
		GUIConstants.TAQMAN_TAB = 0;
		GUIConstants.BEACON_TAB = 0;	
		GUIConstants.SYBRGREEN_TAB = 0;
		GUIConstants.HRM_TAB = 0;
		GUIConstants.ALPHA_PROBE_TAB = 0;
		GUIConstants.BLAST_TAB = 1;
		GUIConstants.SNP_TAB = 2;
		GUIConstants.FRET_TAB = 0;
		GUIConstants.METHYLIGHT_TAQMAN_TAB = 0;
		// CPGISLAND_TAB shares index 2 with SNP_TAB. Both cannot be present as separate tabs at
		// these positions.
		GUIConstants.CPGISLAND_TAB = 2;
		GUIConstants.SCORPION_TAB = 0;
		//tables indexes of Search Status - Left Side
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
		// LENGTH (8) comes after SEQNO (7), so the order is not alphabetical or by declaration.
		// Keep these in step with the table model's column order.
		GUIConstants.LENGTH_COLUMN_INDEX = 8;
		GUIConstants.SEQNO_COLUMN_INDEX = 7;
		GUIConstants.SOURCE_COLUMN_INDEX = 9;
		// -1 marks a range column that this frame does not show. Code reading it must check for a
		// negative index before using it.
		GUIConstants.RANGE_COLUMN_INDEX = -1;
		
		GUIConstants.CPGISLAND_COLUMN_INDEX = 1;
		GUIConstants.METHYLPRIMER_COLUMN_INDEX = 2;
		GUIConstants.METHYLTAQMAN_COLUMN_INDEX = 2;
		GUIConstants.BLAST_STRAND_COLUMN_INDEX = 3;
		GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX = 4;
		
		GUIConstants.FEATURE_TAB = 3;
	}
	
	/**
	 * The default branch covers Beacon (0) and every mode not listed, so an unknown mode gets the
	 * Beacon toolbar and popup. Only TaqMan also rebuilds the multiplex set and oligo popups.
	 */
	private void updateModeToolbarAndPopup(int mode) {
		switch (mode) {
		case 1: // TaqMan
			createTaqmanToolbar();
			createTaqManSeqPopup();
			createMuxSetPopup();
			createMuxOligoPanelPopup();
			break;
			
		case 3: // Alpha probe
			createAlphaToolbar();
			createAlphaSeqPopup();
			break;
			
		case 4: // FRET
			createFRETToolbar();
			createFRETSeqPopup();
			break;
			
		case 5: // SYBR Green
			createSYBRGreenToolbar();
			createSYBRGreenSeqPopUp();
			break;
			
		case 10: // Scorpion
			createScorpionToolbar();
			createScorpionSeqPopup();
			break;
			
		case 8: // MethyLight
			createMethyLightToolbar();
			createMethyLightSeqPopup();
			break;
			
		case 11: // HRM
			createHRMToolbar();
			createHRMSeqPopUp();
			break;

		default:
			createBeaconToolbar();
			createBeaconSeqPopup();
			break;
	    }

		// The toolbar is refreshed after it has been rebuilt, so that removed and added buttons
		// are redrawn.
		itsToolBar.updateUI();
	}
	
	private void createSYBRGreenToolbar() {
		// The toolbar is cleared before rebuilding, so that repeated mode switches do not pile up
		// buttons. The base buttons from createToolBar come first, then the mode-specific ones.
		itsToolBar.removeAll();
		createToolBar();

		JButton lblPrimerSearch = itsToolBar.add(itsPrimerSearchAction);
		lblPrimerSearch.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenPrimer.gif")));
		setToolbarBtnProp(lblPrimerSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

		JButton lblAddPrimer = itsToolBar.add(itsAddManualPrimerAction);
		lblAddPrimer.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_SYBRGreen.gif")));
		setToolbarBtnProp(lblAddPrimer, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));

		itsToolBar.add(makeSeparator());
		
		JButton lblSYBRGreenPrimerSearch = itsToolBar.add(itsSYBRJunctionSearchAction);
		lblSYBRGreenPrimerSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
		setToolbarBtnProp(lblSYBRGreenPrimerSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();
	}
	
	private void createSYBRGreenSeqPopUp() {
		// The shared sequence-view popup is cleared and rebuilt for this mode. Items appear in the
		// order they are added here.
		JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		popupenu.removeAll();
		createSeqPopupMenu();
		popupenu.addSeparator();
		
		PMenuItem item = new PMenuItem(itsPrimerSearchAction);
		item.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenPrimer.gif")));
		item.setAccelerator(javax.swing.KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK));
		popupenu.add(item);

		item = new PMenuItem(itsAddManualPrimerAction);
		item.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_SYBRGreen.gif")));
		// CTRL_MASK + ALT_MASK adds two distinct bits, which gives the same result as OR-ing them.
		item.setAccelerator(javax.swing.KeyStroke.getKeyStroke('P', KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
		popupenu.add(item);
		popupenu.addSeparator();
		
		PMenuItem theJunctionPrimerMenuItem = new PMenuItem(itsSYBRJunctionSearchAction);
		theJunctionPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenExon.gif")));
		setMenuItemProps(theJunctionPrimerMenuItem, KeyEvent.VK_J,
				KeyStroke.getKeyStroke('J', KeyEvent.CTRL_MASK));
		popupenu.add(theJunctionPrimerMenuItem);
		
		createOtherPopupMenuItems();
		
		popupenu.addSeparator();

		item = new PMenuItem(itsSYBRGreenExportAction);
		item.setAccelerator(javax.swing.KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
		// The label text is replaced after the action has been set, so the popup item shows
		// SYBR_EXPORT_SEQ_POPUP_LB instead of the action's own name.
		item.setText(BDMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
		popupenu.add(item);
		
		PMenuItem exportSeqItem = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
		// VK_X is the mnemonic, while the accelerator is Ctrl+Shift+S. The two keys are different
		// on purpose.
		setMenuItemProps(exportSeqItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke('S', KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
		popupenu.add(exportSeqItem);
		
		// Only the SYBR Green popup ends with a print-preferences item. The HRM popup has none.
		popupenu.add(new PMenuItem(itsSYBRGreenPrintPreferencesAction));
	}
	
	private void createHRMToolbar() {
		itsToolBar.removeAll();
		createToolBar();

		JButton lblPrimerSearch = itsToolBar.add(itsPrimerSearchAction);
		lblPrimerSearch.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/HRMPrimer.gif")));
		setToolbarBtnProp(lblPrimerSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

		JButton lblAddPrimer = itsToolBar.add(itsAddManualPrimerAction);
		lblAddPrimer.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_HRMPrimer.gif")));
		setToolbarBtnProp(lblAddPrimer, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();
	}
	
	/**
	 * Same layout as the SYBR Green popup, without the junction-search item and without print
	 * preferences.
	 */
	private void createHRMSeqPopUp() {
		JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		popupenu.removeAll();
		createSeqPopupMenu();
		popupenu.addSeparator();
		
		PMenuItem item = new PMenuItem(itsPrimerSearchAction);
		item.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/HRMPrimer.gif")));
		item.setAccelerator(javax.swing.KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK));
		popupenu.add(item);

		item = new PMenuItem(itsAddManualPrimerAction);
		item.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_HRMPrimer.gif")));
		item.setAccelerator(javax.swing.KeyStroke.getKeyStroke('P', KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
		popupenu.add(item);
		
		createOtherPopupMenuItems();
		
		popupenu.addSeparator();

		item = new PMenuItem(itsHRMExportAction);
		item.setAccelerator(javax.swing.KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
		// The label text is replaced after the action has been set, so the popup item shows
		// HRM_EXPORT_SEQ_POPUP_LB instead of the action's own name.
		item.setText(BDMenuBundle.getValue("HRM_EXPORT_SEQ_POPUP_LB"));
		popupenu.add(item);
		
		PMenuItem exportSeqItem = createExportSeqViewMenuItem(itsHRMExportSeqViewAction);
		setMenuItemProps(exportSeqItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke('S', KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
		popupenu.add(exportSeqItem);
	}

    /**
     *
     * This part of the code is to create the toolbar for various templates i.e.
     * Beacon, TaqMan, FRET etc
     *
     */
    private void createBeaconToolbar() {
          // Clearing first makes each builder a full rebuild, so switching templates replaces the
          // old buttons instead of appending to them.
          itsToolBar.removeAll();
          // The shared base buttons from createToolBar come first, before any template-specific
          // buttons.
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexBeaconBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexBeaconBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexBeaconBtn = itsToolBar.add(itsMultiplexBeaconAction);
          setToolbarBtnProp(itsMultiplexBeaconBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));

          itsToolBar.addSeparator();
          //Primer search of the target gene
          JButton btnSearch = itsToolBar.add(itsPrimerSearchAction);
          // This icon replaces any icon the primer search action carries, and only on this
          // toolbar's button.
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));
          //Manual addition of primer of the target gene
          btnSearch = itsToolBar.add(itsAddManualPrimerAction);
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));

          itsToolBar.add(makeSeparator());
          btnSearch = itsToolBar.add(itsBeaconJunctionSearchAction);
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

          itsToolBar.addSeparator();
          //This block is for beacon search
          JButton itsBeaconSearchBtn = itsToolBar.add(itsBeaconSearchAction);
          setToolbarBtnProp(itsBeaconSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
          //For manually entering beacon probe region
          JButton itsAddBeaconProbeBtn = itsToolBar.add(itsAddManualBeaconAction);
          setToolbarBtnProp(itsAddBeaconProbeBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));

          // This adds the blast and template search buttons, and the feature and SNP buttons
          // outside mode 8. The design combo and help go last, so they always end the bar.
          addOtherActionToToolbar();

          addDesignCmbAndHelpToToolbar();
    }

    /**
     *
     * This block constructs the taqman toolbar
     *
     */
    private void createTaqmanToolbar() {
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexTaqBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexTaqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexTaqBtn = itsToolBar.add(itsMultiplexTaqAction);
          setToolbarBtnProp(itsMultiplexTaqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

          itsToolBar.addSeparator();
          JButton itsTaqManSearchBtn = itsToolBar.add(itsTaqManSearchAction);
          setToolbarBtnProp(itsTaqManSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));

          JButton itsManualTaqManPrimerBtn = itsToolBar.add(itsManualTaqManAction);
          // This tooltip comes from BDMSGBundle, not MSGBundle, so the key must exist there.
          setToolbarBtnProp(itsManualTaqManPrimerBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));

          // The variable is reused for the multiplex set search button. The manual TaqMan button
          // was already configured, so overwriting the reference loses nothing.
          itsManualTaqManPrimerBtn = itsToolBar.add(itsMuxTaqManSearchAction);
          setToolbarBtnProp(itsManualTaqManPrimerBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
          itsToolBar.add(makeSeparator());
          JButton btnSearch = itsToolBar.add(itsTaqManJunctionSearchAction);
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

          addOtherActionToToolbar();

          addDesignCmbAndHelpToToolbar();
    }
    /**
     *
     * This block constructs the toolbar for methylight
     */
    private void createMethyLightToolbar() {
          // This toolbar does not call addOtherActionToToolbar. It adds its own converted-strand
          // blast and template search buttons and never adds SNP or feature buttons, so changes to
          // the shared helper must be repeated here by hand.
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexMethyLightBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexMethyLightBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexMethyLightBtn = itsToolBar.add(itsMethyLightMultiplexAction);
          setToolbarBtnProp(itsMultiplexMethyLightBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"));

          itsToolBar.addSeparator();

          JButton itsCpGIslandSearchBtn = itsToolBar.add(itsCpGIslandSearchAction);
          setToolbarBtnProp(itsCpGIslandSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));

          itsCpGIslandSearchBtn = itsToolBar.add(itsManualCpGIslandAction);
          setToolbarBtnProp(itsCpGIslandSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));

          itsCpGIslandSearchBtn = itsToolBar.add(itsDeleteCpGIslandAction);
          setToolbarBtnProp(itsCpGIslandSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));

          JButton itsMethyLightSearchBtn = itsToolBar.add(itsMethyLightSearchAction);
          setToolbarBtnProp(itsMethyLightSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));

          itsMethyLightSearchBtn = itsToolBar.add(itsManualMethyLightAction);
          setToolbarBtnProp(itsMethyLightSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));

          itsToolBar.add(makeSeparator());
          // This is the same converted-strand blast action that addOtherActionToToolbar picks in
          // mode 8.
          JButton btnBlast = itsToolBar.add(itsConvertedStrandBlastAction);
          setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));

          btnBlast = itsToolBar.add(itsTempSecStructSearchAction);
          setToolbarBtnProp(btnBlast, itsStatusBarListener, BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
          addDesignCmbAndHelpToToolbar();
    }
    /**
     *
     * This block constructs the toolbar for scorpion
     */
    private void createScorpionToolbar() {
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexScorpionBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexScorpionBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexScorpionBtn = itsToolBar.add(itsScorpionMultiplexAction);
          setToolbarBtnProp(itsMultiplexScorpionBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"));

          itsToolBar.addSeparator();
          JButton itsScorpionSearchBtn = itsToolBar.add(itsScorpionSearchAction);
          setToolbarBtnProp(itsScorpionSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));

          itsScorpionSearchBtn = itsToolBar.add(itsManualScorpionAction);
          setToolbarBtnProp(itsScorpionSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));

          addOtherActionToToolbar();

          addDesignCmbAndHelpToToolbar();
    }

    /**
     *
     * this block constructs the toolbar for FRET
     *
     */
    private void createFRETToolbar() {
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexFRETBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexFRETBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexFRETBtn = itsToolBar.add(itsFRETMultiplexAction);
          setToolbarBtnProp(itsMultiplexFRETBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));

          itsToolBar.addSeparator();
          JButton itsFRETSearchBtn = itsToolBar.add(itsFRETSearchAction);
          setToolbarBtnProp(itsFRETSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

          itsFRETSearchBtn = itsToolBar.add(itsFRETEvaluateAction);
          setToolbarBtnProp(itsFRETSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

          addOtherActionToToolbar();
          addDesignCmbAndHelpToToolbar();
    }

    /**
     *
     * This block constructs the toolbar for alphascreen
     *
     */
    private void createAlphaToolbar() {
          // The alpha toolbar has no multiplexing buttons; it starts straight with probe search.
          itsToolBar.removeAll();
          createToolBar();
          //----Probe Search
          JButton itsAlphaSearchProbeBtn = itsToolBar.add(itsAlphaProbeSearchAction);
          setToolbarBtnProp(itsAlphaSearchProbeBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));

          addOtherActionToToolbar();
          addDesignCmbAndHelpToToolbar();

    }
    //this block adds the blast search, template search and (outside methylight mode) SNP buttons to the toolbar
    private void addOtherActionToToolbar() {
        itsToolBar.add(makeSeparator());
        // The mode is read at build time, so a mode change only shows after a toolbar rebuild.
        if(itsTopframe.getApp().getAppMode() != 8){
            JButton btnBlast = itsToolBar.add(itsAdvanceBlastAction);
            setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }else{
            JButton btnBlast = itsToolBar.add(itsConvertedStrandBlastAction);
            setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }
        JButton btnBlast = itsToolBar.add(itsTempSecStructSearchAction);
        setToolbarBtnProp(btnBlast, itsStatusBarListener, BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
        // The separator is added only together with the SNP group, so mode 8 has no trailing
        // separator here.
        if(itsTopframe.getApp().getAppMode() != 8){
            itsToolBar.add(makeSeparator());
            addSNPActionToToolbar();
        }
    }
    //This block is to add the gene feature to the toolbar
    private void addExonActionToToolBar() {
        JButton btnBlast = itsToolBar.add(itsAddExonAction);
        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));

        btnBlast = itsToolBar.add(itsRemoveExonAction);
        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));

        itsToolBar.addSeparator();
    }
    /**
     *
     * This block is to add the snp and mutation button to the toolbar
     */
    private void addSNPActionToToolbar() {
        addExonActionToToolBar();
        // Mode 11 is the mode whose print case uses the HRM actions. It shows add and delete
        // mutation buttons in place of the SNP buttons and the overlook toggle.
        if(itsTopframe.getApp().getAppMode() == 11) {
	        JButton btnBlast = itsToolBar.add(itsAddMutationAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_MUTATION"));

	        btnBlast = itsToolBar.add(itsDeleteMutationAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }
        else {
	        JButton btnBlast = itsToolBar.add(itsAddSNPAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("ADDSNP_DLG_TITLE"));

	        btnBlast = itsToolBar.add(itsDeleteSNPAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
	        //Overlook button
	        PToggleBtn itsOverLookBtn = itsFeatureManager.getOverLookSnpBtn();
	        itsToolBar.add(itsOverLookBtn);

	        // Setting both maximum and preferred size at 24 keeps the toggle square. Otherwise the
	        // toolbar's box layout can stretch it.
	        itsOverLookBtn.setMaximumSize(new Dimension (24, 24));
	        itsOverLookBtn.setPreferredSize(new Dimension (24, 24));
	        itsOverLookBtn.setFocusPainted(false);
	        itsOverLookBtn.addMouseListener(new ToggleBtnMouseListener());
	        // The tooltip is set directly because the button is added as a component, not through
	        // setToolbarBtnProp.
	        itsOverLookBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));
        }
    }

    //This block adds the Base and Strand viewer to the toolbar
    private void addSeqViewActionToToolbar() {
        // setAction resets text, icon and mnemonic from the action. Every setText, setMnemonic and
        // setIcon call must come after it, or the action's values win.
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);
        its10GrpRBtn.setAction(itsBaseGroupAction);
        // The "10" item uses VK_1 as its mnemonic, since a single key cannot stand for two digits.
        its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
        its10GrpRBtn.setText("10");
        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
        its3GrpRBtn.setText("3");
        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
        itsSingleStrndRBtn.setText("Single Strand");
        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
        itsDblStrndRBtn.setText("Double Strand");

        itsToolBar.add(itsBaseGroupTlgBtn);
        // The fixed icon replaces the action's icon. The same image is shown in either state; only
        // the border tells selected from unselected.
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension (24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension (24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);
        // The border reflects the selection only at build time. Any later change to it is left to
        // ToggleBtnMouseListener or other code.
        if (itsBaseGroupTlgBtn.isSelected()) {
            itsBaseGroupTlgBtn.setBorderPainted(true);
        } else {
            itsBaseGroupTlgBtn.setBorderPainted(false);
        }
        itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

        itsToolBar.add(itsStrandTglBtn);
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension (24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension (24, 24));
        itsStrandTglBtn.setFocusPainted(false);
        if (itsStrandTglBtn.isSelected()) {
            itsStrandTglBtn.setBorderPainted(true);
        } else {
            itsStrandTglBtn.setBorderPainted(false);
        }
        itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
    }

    /*
     * This block is to add the print option to the toolbar
     */
    private void addPrintActionToToolbar() {
        // Both buttons start as throwaway instances that the matching case overwrites. Modes
        // without a case, such as 2, 3, 6, 7 and 9, get no print buttons.
        JButton itsPrintBtn = new JButton(), itsPrintPreviewButton = new JButton();
        // This reads itsApp directly, while the other helpers go through itsTopframe.getApp();
        // both resolve from this frame.
        switch (itsApp.getAppMode()) {
                case 0:
                              itsPrintBtn = itsToolBar.add(itsBeaconPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsBeaconPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;

                case 1:
                              itsPrintBtn = itsToolBar.add(itsTaqManPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsTaqManPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;
                case 4:
                              itsPrintBtn = itsToolBar.add(itsFretPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsFretPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                             break;
                            case 5:
                              itsPrintBtn = itsToolBar.add(itsSYBRGreenPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsSYBRGreenPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;

                case 8:
                              itsPrintBtn = itsToolBar.add(itsMethyLightPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsMethyLightPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;

                case 10:
                              itsPrintBtn = itsToolBar.add(itsScorpionPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsScorpionPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;
                 // Mode 11 has print and preview buttons but no case in
                 // addGenReportActionToToolbar, so it gets no report button.
                 case 11:
                              itsPrintBtn = itsToolBar.add(itsHRMPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsHRMPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
       		                        break;

                    }
            }

    //This block is to add the generate report option to the toolbar
    private void addGenReportActionToToolbar() {
        // itsPrintPreviewButton is never used here. itsReportBtn is assigned only inside the
        // cases, and unlisted modes, including 11, add nothing.
        JButton itsReportBtn, itsPrintPreviewButton = new JButton();
        switch (itsApp.getAppMode()) {
                case 0:
                        itsReportBtn = itsToolBar.add(itsBeaconPrintPreferencesAction);
                        setToolbarBtnProp(itsReportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
    				    break;
                case 1:
                    // The choice depends on which sequence-info tab is selected when the toolbar
                    // is built. Tab index 2 gives the multiplex-set report. Changing tabs does not
                    // swap the button until the toolbar is rebuilt.
                    if (itsSeqInfoTabPane.getSelectedIndex() != 2)
                                    itsReportBtn = itsToolBar.add(itsTaqManPrintPreferencesAction);
                    else
                        itsReportBtn = itsToolBar.add(itsMUXSetPrintPreferenceAction);
                   // Both TaqMan report actions get the same command string, so a listener that
                   // checks the command handles them alike. This command is set only in mode 1.
                   itsReportBtn.setActionCommand("TAQMANGENERATEREPORT");
                   setToolbarBtnProp(itsReportBtn,itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                   break;
                case 4:
                    itsReportBtn = itsToolBar.add(itsFretPrintPreferencesAction);
                    setToolbarBtnProp(itsReportBtn,itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    break;
                case 5:
                    itsReportBtn = itsToolBar.add(itsSYBRGreenPrintPreferencesAction);
                    setToolbarBtnProp(itsReportBtn,itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    break;
                case 8:
                              itsReportBtn = itsToolBar.add(itsMethyLightPrintPreferencesAction);
                              setToolbarBtnProp(itsReportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                            break;
                case 10:
                                itsReportBtn = itsToolBar.add(itsScorpionPrintPreferencesAction);
                                setToolbarBtnProp(itsReportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                                    break;
                }
            }

	/**
	 * Adds one export button matching the current application mode; calling it again adds another
	 * button rather than replacing the earlier one.
	 */
	private void addExportActionToToolbar() {
		JButton toolbarBtn = new JButton();
		// The mode codes map to the labels on each case; any other mode adds no export button, and
		// the blank button made above is never used.
		switch (itsApp.getAppMode()) {
		case 0: // Beacon
			toolbarBtn = itsToolBar.add(itsBeaconExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
			break;

		case 1: // TaqMan
			// In TaqMan mode, tab index 2 of the sequence info pane selects the multiplex export
			// instead of the single-set export, so the button shown depends on which tab is active
			// when the toolbar is built.
			if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
				toolbarBtn = itsToolBar.add(itsTaqManMuxExportAction);
				// Both TaqMan buttons carry the command "Export", so a listener telling them apart
				// by command sees the same value for either.
				toolbarBtn.setActionCommand("Export");
				setToolbarBtnProp(toolbarBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
			} else {
				toolbarBtn = itsToolBar.add(itsTaqManExportAction);
				toolbarBtn.setActionCommand("Export");
				setToolbarBtnProp(toolbarBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
			}
			break;

		case 3: // AlphaScreen
			toolbarBtn = itsToolBar.add(itsAlphaProbeExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
			break;

		case 8: // MethyLight
			toolbarBtn = itsToolBar.add(itsMethyLightExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));
			break;

		case 4: // FRET
			toolbarBtn = itsToolBar.add(itsFRETExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
			break;

		case 5: // SYBR Green
			toolbarBtn = itsToolBar.add(itsSYBRGreenExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
			break;

		case 11: // HRM
			toolbarBtn = itsToolBar.add(itsHRMExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_HRM_EXPORT"));
			break;

		case 10: // Scorpion
			toolbarBtn = itsToolBar.add(itsScorpionExportAction);
			setToolbarBtnProp(toolbarBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));
			break;
		}
	}

	/**
	 * The separators around the design combo box set it apart from the buttons; help is placed
	 * after it.
	 */
	private void addDesignCmbAndHelpToToolbar() {
		itsToolBar.add(makeSeparator());
		itsToolBar.add(itsDesignOptCmbBox);
		itsToolBar.add(makeSeparator());

		JButton helpBtn = itsToolBar.add(itsHelpAction);
		setToolbarBtnProp(helpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
	}

	/**
	 * Creates the popup menu for Seq. view in TaqMan mode
	 */
	private void createTaqManSeqPopup() {
		// Each seq popup builder clears the shared popup first, since all modes reuse the one menu
		// and a switch of mode would otherwise leave the previous mode's items.
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		 popup.removeAll();
		

		// The common sequence items come first, and the TaqMan-specific entries follow a
		// separator.
		createSeqPopupMenu();
		
		
		popup.addSeparator();

		// Oligo menu
		popup.add(addTaqManSearchSubMenu());
		popup.add(addManualTaqManSearchSubMenu());
		popup.add(addMuxTaqManSubMenu());
		popup.addSeparator();

		PMenuItem mitemAll = new PMenuItem(itsTaqManJunctionSearchAction);

		mitemAll.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));

		// Ctrl+J is bound to junction search here and in the Beacon popup, since only one of these
		// popups is built at a time.
		setMenuItemProps(mitemAll, KeyEvent.VK_J, KeyStroke.getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));
		popup.add(mitemAll);
		popup.addSeparator();

		PMenuItem mitemMultiplex = new PMenuItem(itsMultiplexingAction);
		mitemMultiplex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(mitemMultiplex);
		PMenuItem mitemTaqcmbx = new PMenuItem(itsMultiplexTaqAction);
		setMenuItemProps(mitemTaqcmbx, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
	
		popup.add(mitemTaqcmbx);
		// Other shared items are inserted between the multiplex entries and the export group.
		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem itsExport = new PMenuItem();
		itsExport.setAction(itsTaqManExportAction);
		setMenuItemProps(itsExport, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		// The label is overridden after the action is set, because setting the action replaces the
		// item text with the action's name.
		itsExport.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));
		popup.add(itsExport);

		PMenuItem itsExportImage = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
		// The mnemonic is X, but the accelerator is Ctrl+Shift+S.
		setMenuItemProps(itsExportImage, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsExportImage);

		PMenuItem itsPrintPreferences = new PMenuItem(itsTaqManPrintPreferencesAction);
		setMenuItemProps(itsPrintPreferences, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsPrintPreferences);
	}

	/**
	 * Creates the popup menu for Seq. view in MethyLight mode
	 */
	private void createMethyLightSeqPopup() {
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		
		popup.removeAll();

		createSeqPopupMenu();
		popup.addSeparator();

		PMenuItem itsCpGIsland = new PMenuItem(itsCpGIslandSearchAction);
		setMenuItemProps(itsCpGIsland, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK));
		popup.add(itsCpGIsland);

		PMenuItem itsAutomaticMethyLightPrimers = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps(itsAutomaticMethyLightPrimers, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
		popup.add(itsAutomaticMethyLightPrimers);

		PMenuItem itsManualPrimers = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps(itsManualPrimers, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsManualPrimers);
		popup.addSeparator();

		PMenuItem mitemMultiplex = new PMenuItem(itsMultiplexingAction);
		mitemMultiplex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(mitemMultiplex);
		PMenuItem itsMultiplexing = new PMenuItem(itsMethyLightMultiplexAction);
		setMenuItemProps(itsMultiplexing, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
	
		popup.add(itsMultiplexing);

		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem itsExport = new PMenuItem();
		itsExport.setAction(itsMethyLightExportAction);
		setMenuItemProps(itsExport, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		itsExport.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
		popup.add(itsExport);

		PMenuItem itsPrintPreferences = new PMenuItem(itsMethyLightPrintPreferencesAction);
		setMenuItemProps(itsPrintPreferences, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsPrintPreferences);

	}

	/**
	 * Creates the popup menu for Seq. view in Scorpion mode
	 */
	private void createScorpionSeqPopup() {
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		
		popup.removeAll();

		createSeqPopupMenu();
		popup.addSeparator();

		PMenuItem itsAutomaticScorpionPrimers = new PMenuItem(itsScorpionSearchAction);
		setMenuItemProps(itsAutomaticScorpionPrimers, KeyEvent.VK_P,
				KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
		popup.add(itsAutomaticScorpionPrimers);

		PMenuItem itsManualPrimers = new PMenuItem(itsManualScorpionAction);
		setMenuItemProps(itsManualPrimers, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsManualPrimers);
		popup.addSeparator();

		PMenuItem mitemMultiplex = new PMenuItem(itsMultiplexingAction);
		mitemMultiplex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(mitemMultiplex);
		PMenuItem itsMultiplexing = new PMenuItem(itsScorpionMultiplexAction);
		setMenuItemProps(itsMultiplexing, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		
		popup.add(itsMultiplexing);

		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem itsExport = new PMenuItem();
		itsExport.setAction(itsScorpionExportAction);
		setMenuItemProps(itsExport, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		itsExport.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
		popup.add(itsExport);

		PMenuItem itsExportImage = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
		setMenuItemProps(itsExportImage, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsExportImage);

		PMenuItem itsPrintPreferences = new PMenuItem(itsScorpionPrintPreferencesAction);
		setMenuItemProps(itsPrintPreferences, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsPrintPreferences);
	}

	/**
	 * Creates the popup menu for MuxSet Panel
	 */
	private void createMuxSetPopup() {
		// This popup belongs to the multiplex status panel, not the sequence view, so it is
		// rebuilt without the sequence editing items.
		JPopupMenu popup = itsMuxPanel.getPopupenu();
		popup.removeAll();

		// Delete Menu
		popup.add(addDeleteMenu());

		popup.add(addMuxTaqManSubMenu());
		popup.add(addBlastSearchSubMenu());
		popup.addSeparator();

		// The TaqMan export item is the only export offered here, because this panel lists TaqMan
		// multiplex sets.
		PMenuItem itsExport = createTaqManExpSubMenu();
		popup.add(itsExport);

		PMenuItem itsExportImage = new PMenuItem(itsTaqManMuxExportSeqViewAction);
		setMenuItemProps(itsExportImage, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsExportImage);

		PMenuItem itemPrintPreference = new PMenuItem();
		itemPrintPreference.setAction(itsMUXSetPrintPreferenceAction);
		setMenuItemProps(itemPrintPreference, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itemPrintPreference);
	}

	/**
	 * The copy-all and structure items get no accelerator; only the probe, forward and reverse
	 * primer copies are given Ctrl+Shift shortcuts.
	 */
	private void createMuxOligoPanelPopup() {
		JPopupMenu popup = itsMuxOligoPanel.getPopupenu();
		popup.removeAll();

		PMenuItem itemTaqManProbeCopy = new PMenuItem();
		itemTaqManProbeCopy.setAction(itsTaqManMuxProbeCopyAction);
		itemTaqManProbeCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itemTaqManProbeCopy);

		PMenuItem itemTaqManPrimerFCopy = new PMenuItem();
		itemTaqManPrimerFCopy.setAction(itsTaqManMuxSenPrimerCopyAction);
		itemTaqManPrimerFCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itemTaqManPrimerFCopy);

		PMenuItem itemTaqManPrimerRCopy = new PMenuItem();
		itemTaqManPrimerRCopy.setAction(itsTaqManMuxAntiPrimerCopyAction);
		itemTaqManPrimerRCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itemTaqManPrimerRCopy);

		PMenuItem itemTaqManAllSeqCopy = new PMenuItem();
		itemTaqManAllSeqCopy.setAction(itsTaqManMuxCopyAllAction);
		popup.add(itemTaqManAllSeqCopy);

		PMenuItem itemTaqManPrimerAllStructure = new PMenuItem();
		itemTaqManPrimerAllStructure.setAction(itsTaqManMuxPrimerAllStructAction);
		popup.add(itemTaqManPrimerAllStructure);

		PMenuItem itemTaqManProbeAllStructure = new PMenuItem();
		itemTaqManProbeAllStructure.setAction(itsTaqManMuxProbeAllStructAction);
		popup.add(itemTaqManProbeAllStructure);

	}

	/**
	 * Creates the popup menu for Seq. view in Alpha Screen
	 */
	private void createAlphaSeqPopup() {
		// In AlphaScreen mode the popup holds only the common sequence items after clearing.
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		// seq. Edit menu Item
		createSeqPopupMenu();

	}

	private void createFRETSeqPopup() {
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		popup.removeAll();

		// seq. Edit menu Item
		createSeqPopupMenu();

		popup.addSeparator();
		PMenuItem itsEvaluateFRETPair = new PMenuItem(itsFRETSearchAction);
		itsEvaluateFRETPair.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
		popup.add(itsEvaluateFRETPair);

		PMenuItem itsEvaluateFRETPrimers = new PMenuItem(itsFRETEvaluateAction);
		itsEvaluateFRETPrimers.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsEvaluateFRETPrimers);
		
		popup.addSeparator();
		
		PMenuItem itsMultiplexSearch = new PMenuItem(itsMultiplexingAction);
		itsMultiplexSearch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsMultiplexSearch);
		
		PMenuItem itsMultiplexing = new PMenuItem(itsFRETMultiplexAction);
		itsMultiplexing.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
	
		popup.add(itsMultiplexing);
		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem itsExport = new PMenuItem(itsFRETExportAction);
		itsExport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		// The popup label is set after construction so that it replaces the action's own name.
		itsExport.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
		popup.add(itsExport);

		PMenuItem itsExportImage = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
		setMenuItemProps(itsExportImage, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsExportImage);

		// The print preferences item gets no mnemonic or accelerator, unlike the TaqMan,
		// MethyLight and Scorpion popups.
		popup.add(new PMenuItem(itsFretPrintPreferencesAction));
	}

	/**
	 * Creates the popup menu for Seq. view in Beacon Design mode
	 */
	private void createBeaconSeqPopup() {
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		createSeqPopupMenu();

		popup.addSeparator();

		popup.add(addPrimerSearchSubMenu());
		popup.add(addManualPrimerSearchSubMenu());

		PMenuItem itsMultiplexSearch = new PMenuItem(itsMultiplexingAction);
		itsMultiplexSearch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsMultiplexSearch);
		popup.addSeparator();

		// junction search option
		PMenuItem mitemAll = new PMenuItem(itsBeaconJunctionSearchAction);
		mitemAll.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
		setMenuItemProps(mitemAll, KeyEvent.VK_J, KeyStroke.getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));
		popup.add(mitemAll);
		popup.addSeparator();

		PMenuItem itsBeaconStructure = new PMenuItem(itsBeaconSearchAction);
		itsBeaconStructure.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
		popup.add(itsBeaconStructure);

		PMenuItem itsEvaluateStructure = new PMenuItem(itsAddManualBeaconAction);
		itsEvaluateStructure.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		popup.add(itsEvaluateStructure);

		PMenuItem itsMultiplexing = new PMenuItem(itsMultiplexBeaconAction);
		itsMultiplexing.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
	
		popup.add(itsMultiplexing);

		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem itsExport = new PMenuItem(itsBeaconExportAction);
		itsExport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		// The text is set after the action, so this label replaces the action name only in this
		// popup.
		itsExport.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		popup.add(itsExport);

		PMenuItem itsExportImage = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
		setMenuItemProps(itsExportImage, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		popup.add(itsExportImage);

		popup.add(new PMenuItem(itsBeaconPrintPreferencesAction));
	}

	/**
	 * Updates the file menu items
	 */
	public void updateFileMenu() {
		// the first five file menu items are kept by position
		Component objOpen = itsFileMenu.getMenuComponent(0);
		Component objSave = itsFileMenu.getMenuComponent(1);
		Component objSaveAs = itsFileMenu.getMenuComponent(2);
		Component objProps = itsFileMenu.getMenuComponent(3);
		Component objExit = itsFileMenu.getMenuComponent(4);

		// Clearing and rebuilding keeps the five fixed items at the top while the export, print
		// and history entries that follow are regenerated for the current mode, so repeated calls
		// do not pile up duplicates.
		itsFileMenu.removeAll();
		// add the file menu items back
		itsFileMenu.add(objOpen);
		itsFileMenu.add(objSave);
		itsFileMenu.add(objSaveAs);

		itsFileMenu.add(objProps);
		itsFileMenu.add(objExit);

		// update the export menu items
		addExportMenuitemsToMenu(itsFileMenu);

		addPrintMenuitemsToMenu(itsFileMenu);

		updateHistoryMenuItems();
	}

	public void intializeInternetSettings() {
		String strFileSep = System.getProperty("file.separator");
		// The settings path is built from the working directory plus two bundle entries, so it
		// depends on the folder the program is started from.
		String strISettingsFile = System.getProperty("user.dir") + strFileSep + FileBundle.getValue("DATA_FILES_FOLDER")
				+ strFileSep + FileBundle.getValue("INTERNET_SETT_FILE");

		itsISettingManager = InternetSettingMng.getISettingMgr();
		// The proxy and user name dialogs share one help page, formed by appending ".htm" to the
		// same bundle entry.
		itsISettingManager.setProxyDlgHelpIndex(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX") + ".htm");
		itsISettingManager.setUserNameDlgHelpIndex(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX") + ".htm");
	}

	@Override
	public PFileChooser createFileChooser(int fileChooserMode, String dir) {
		PFileChooser fileChooser;
		File strUserDir = new File(dir);
		fileChooser = new PFileChooser(strUserDir);
		PCustomFileFilter filter;

		switch (fileChooserMode) {
		case 1001: // new project
			// For a new project the plain chooser made above is replaced by a subclass, so every
			// setting applied in this case must come after this assignment to reach the dialog
			// actually shown.
			fileChooser = new PFileChooser(strUserDir) {
				public void approveSelection() {
					File f = getSelectedFile();
					String strFileName = f.getPath();
					// An existing file is only a warning: the user may confirm and overwrite, and
					// only Cancel keeps the dialog open.
					if (f.exists()) {
						int choice = PMessageDialogs.showDialog(BDTopFrame.this, MSGBundle.getValue("FILE_EXISTS_MSG"),
								BDMSGBundle.getValue("DIALOG_CONFIRM_TITLE"), PMessageDialogs.OK_CANCEL);
						if (choice == PMessageDialogs.CANCEL) {
							return;
						}
					}
					// The name check runs even after the overwrite prompt was accepted, so an
					// invalid name still blocks approval and leaves the dialog open.
					if (!FileUtil.verifyFileName(strFileName)) {
						PMessageDialogs.showInvalidFileNameDialog(strFileName, this);
						return;
					}
					super.approveSelection();
				}// approve selection
			};
			// The current filter is removed before the project filter is set, so the dialog offers
			// the project extension instead of the default filter.
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setFileFilter(new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN));
			fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			fileChooser.setApproveButtonMnemonic('R');
			fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;

		case 1002: // open project
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setFileFilter(new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN));
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;

		case 1003: { // load sequence
			fileChooser.setMultiSelectionEnabled(true);

			fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			String[] strArr = { "htm", "html" };
			PCustomFileFilter filter1 = new PCustomFileFilter(strArr, MenuBundle.getValue("HTML_FILES"));
			PCustomFileFilter filter2 = new PCustomFileFilter("gb", MenuBundle.getValue("GB_FILES"));
			PCustomFileFilter filter3 = new PCustomFileFilter("txt", MenuBundle.getValue("TXT_FILES"));
			// The default filter is removed and re-added last, so the list order becomes GenBank,
			// HTML, text and then the default one, with GenBank shown first.
			FileFilter defFilter = fileChooser.getFileFilter();
			fileChooser.removeChoosableFileFilter(defFilter);

			fileChooser.addChoosableFileFilter(filter2);
			fileChooser.addChoosableFileFilter(filter1);
			fileChooser.addChoosableFileFilter(filter3);
			fileChooser.addChoosableFileFilter(defFilter);
		}
			break;

		case 1006: { // database location
			// create a filter to allow FASTA files and Text files to be viewed
			String[] strArr = { "txt", "fa" };
			filter = new PCustomFileFilter(strArr, MenuBundle.getValue("TXT_FILES"));
			fileChooser.setDialogType(PFileChooser.OPEN_DIALOG);
			fileChooser.setDialogTitle("Select Database Location ");

			// Removing the accept-all filter limits the database dialog to the txt and fa
			// extensions of the single custom filter.
			fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
			fileChooser.addChoosableFileFilter(filter);
		}
			break;

		}
		// Every mode, including codes with no case above, gets the same home button icon and
		// tooltip; an unknown mode returns the plain chooser for dir with no extra filter or
		// title.
		fileChooser.setHomeButtonIcon("images/Beaconfolder.gif");
		fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		return (fileChooser);

	}

	@Override
	public void updateViewSeqDetails() {
		viewSeqDetails();
		updateActionState();
	}

    /**
     * Updates the sequence details and reloads the MethyLight avoided regions.
     * @param selectedRow the selected index on the table.
     */
    @Override
    public void updateViewSeqDetails(int selectedRow)
    {
        /** updating the main details on the tabbed pane */
        updateViewSeqDetails();
        /** loading the avoided regions list for MethyLight */
        itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(selectedRow);

    }

    /**
     * Loads oligo image data from the manager for the current app mode and pushes it into the
     * sequence view. Modes with no case leave the list empty.
     */
    private void viewSeqDetails()
    {
        List oligoImageList = new ArrayList();
        List methylightImageList = new ArrayList();
        List cpGIslandList = new ArrayList();
        try
        {
            int selectedRow;
            switch (itsApp.getAppMode())
            {
                case 0:
                    oligoImageList = itsBeaconManager.getOligoImageData();
                    break;

                case 1:
                    oligoImageList = itsTaqManManager.getOligoImageData();
                    break;

                case 4:
                    oligoImageList = itsFRETManager.getOligoImageData();
                    break;

                case 5:
                    oligoImageList = itsSYBRGreenManager.getOligoImageData();
                    break;

                case 8:

                    // The CpG island list is fetched only when at least one sequence is selected.
                    // The get(0) calls below still assume a non-empty selection.
                    if (getSelectedSeqInfo().size() > 0)
                        cpGIslandList = itsCpGIslandManager.getCpGIslandList();
                    methylightImageList = itsMethyLightManager.getOligoImageDataForMethylight();
                    oligoImageList = itsMethyLightManager.getOligoImageData();
                    break;
                case 10:
                    oligoImageList = itsScorpionManager.getOligoImageData();
                    break;
                case 3:
                    oligoImageList = itsAlphaProbeManager.getOligoImageData();
                    break;
                case 11:
                    oligoImageList = itsHRMPrimerManager.getOligoImageData();
                    break;

                default:
                    break;
            }
            // Mode 8 is the only mode that fills the MethyLight panel; every other mode goes
            // through the plain oligo view in the else branch further down.
            if (itsApp.getAppMode() == 8)
            {
                String firstSenseStrand = "";
                String antiSenseStrand = "";

                try
                {
                    // Strands 2 and 3 are read before the panel is updated, and a failed lookup
                    // leaves both as empty strings, so the view still builds.
                    firstSenseStrand = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 2);
                    antiSenseStrand = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 3);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                itsViewOligoMethylightPanel.setSelSeqNo(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo());

                itsViewOligoMethylightPanel.setCpGList(cpGIslandList);
                itsSeqManager.viewOligo(oligoImageList);

                // The CpG search status is read from the currently selected table row. With no
                // selected row this index is -1 and getValueAt throws, which the outer catch only
                // prints.
                selectedRow = itsSearchStatusPanel.getTable().getSelectedRow();
                String searchStatusStr = (String) itsSearchStatusPanel.getTable().getModel().getValueAt(selectedRow, GUIConstants.CPGISLAND_COLUMN_INDEX);
                // Decide whether to show the original sequence or the digested and MethyLight products
                if (DBModuleFactory.getCpGIslandModuleInstance().
                        getMethyLightAssaySearchStatusCount(
                        ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).
                        getSeqNo()) > 0 && !searchStatusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !searchStatusStr.equals(IAppParameters.SEARCH_STATUS[3]))
                {
                    itsSeqManager.viewOligo(oligoImageList);
                    itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                    itsViewOligoMethylightPanel.setToShowOrigSequence(true);

                    // Switch tabs and back to fire the tab change event explicitly
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2, true);

                    itsMethyLightManager.loadMethyLightSubPanelResults();
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);

                    // A results table with exactly two rows leaves the untreated tab (index 1)
                    // disabled and keeps the original-sequence view. Any other row count enables
                    // tab 1.
                    if (itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                    {
                        itsViewOligoMethylightPanel.setOriginalTabPanel();
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
                    }
                    else
                    {
                        itsViewOligoMethylightPanel.setUntreatedTabPanel();
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
                        itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                    }
                    // getType 0 labels the MethyLight images as sense; any other value labels them
                    // as antisense.
                    if (DBModuleFactory.getMethylTaqManModuleInstance().getType(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()) == 0)
                    {

                        itsViewOligoMethylightPanel.setImageList(methylightImageList, MenuBundle.getValue("SENSE"));
                        // Switch tabs and back to fire the tab change event explicitly
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);

                    }
                    else
                    {

                        itsViewOligoMethylightPanel.setImageList(methylightImageList, MenuBundle.getValue("ANTISENSE"));
                        // Switch tabs and back to fire the tab change event explicitly
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                    }

                }
                else
                {
                    if (!searchStatusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !searchStatusStr.equals(IAppParameters.SEARCH_STATUS[3]))
                    {
                        // -1 means no CpG island is selected. updateCpGView is then skipped rather
                        // than given a position.
                        int cpgStartPos = -1;
                        int cpgEndPos = -1;
                        if (cpGIslandList.size() > 0)
                        {
                            cpgStartPos = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()).getStartPosition();
                        }
                        itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                        // This call only reads the selected tab index and discards the result.
                        itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
                        if (cpgStartPos != -1)
                        {
                            itsViewOligoMethylightPanel.setSelIslandStartPos(cpgStartPos);
                            itsViewOligoMethylightPanel.updateCpGView(cpgStartPos);
                        }
                        itsMethyLightManager.loadMethyLightSubPanelResults();
                        // Clearing the image list keeps MethyLight images from an earlier sequence
                        // from showing when this sequence has no assay results.
                        itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
                        if (itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                        {
                            itsViewOligoMethylightPanel.setToShowOrigSequence(true);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
                            itsViewOligoMethylightPanel.setOriginalTabPanel();
                            // Switch tabs and back to fire the tab change event explicitly
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                        }
                        else
                        {
                            itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                            itsViewOligoMethylightPanel.setUntreatedTabPanel();
                            // Switch tabs and back to fire the tab change event explicitly
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
                        }
                        itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
                    }
                    else
                    {
                        itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);

                        itsViewOligoMethylightPanel.setOriginalTabPanel();

                        // When no CpG search has been done, the original view ends on tab 2, and
                        // tabs 0 and 1 are disabled so only that tab stays usable.
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);

                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
                        itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");


                        itsMethyLightManager.loadMethyLightSubPanelResults();
                    }
                }

            }
            else
            {
                // Only the first selected sequence is shown. An empty selection throws here, and
                // the outer catch only prints it.
                int rowIndex = ((SelectedSeqInfo) (getSelectedSeqInfo().get(0))).getSeqNo();
                itsSeqManager.viewOligo(oligoImageList);
                if (itsViewOligoPanel instanceof ViewOligoPanel)
                {
                    itsViewOligoPanel.setSelectedSeqNo(rowIndex);
                    /**
                     * Shows the avoided regions of the currently selected
                     * sequence in the sequence details.
                     */
                    itsViewOligoPanel.loadAvoidedRegionListForSeq();
                }


            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * this method updates the OverLook SNP toggle Button
     * Based on the SNP status shown in the search status table
     *
     */
    private void updateOverLookSnpActionState()
    {
        List seqNoList = getSelectedSeqInfo();
        int totalSelectedSeqCount = seqNoList.size();
        String isOverLookSNP;
        int selectedCount = 0;
        int unselectedCount = 0;//seqs whose SNP Status is not blank
        int intermediateCount = 0;
        int unAvailableSNP = 0;//seqs whose SNP Status is blank
        for (Iterator iter = seqNoList.iterator(); iter.hasNext();)
        {
            SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) iter.next();
            isOverLookSNP = ((String) itsSearchStatusTbl.getModel().getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            // A blank SNP status means SNP data is unavailable for that sequence; it counts toward
            // neither state.
            if (isOverLookSNP.equals(""))
            {
                unAvailableSNP++;
            }
            else
            {
                if (isOverLookSNP.equals("Selected"))
                {
                    selectedCount++;
                    unselectedCount++;
                }
                else
                {
                    intermediateCount++;
                    unselectedCount++;
                }
            }

        }

        //updating the OverLook SNP Button 
        PToggleBtn toggleBtn = itsFeatureManager.getOverLookSnpBtn();
        // When every selected sequence lacks SNP data the action is disabled. An empty selection
        // (0 == 0) lands here too.
        if (unAvailableSNP == totalSelectedSeqCount)
        {
            disableOverlookSnpAction();
        }
        else
        {
            // State 0 means all sequences with SNP data are "Selected", state 1 means none are,
            // and state 2 means a mix.
            if (selectedCount == unselectedCount)
            {
                itsOverLookSnpAction.setEnabled(true);
                toggleBtn.setState(0);

            }
            else
            {
                if (intermediateCount == unselectedCount)
                {

                    itsOverLookSnpAction.setEnabled(true);
                    toggleBtn.setState(1);
                }
                else
                {
                    itsOverLookSnpAction.setEnabled(true);
                    /** mixed selection */
                    toggleBtn.setState(2);

                }
            }
        }
    }

    /**
     * Sets the intermediate icon with no border before disabling, so a disabled button does not
     * keep its last on or off look.
     */
    private void disableOverlookSnpAction()
    {
        PToggleBtn toggleBtn = itsFeatureManager.getOverLookSnpBtn();
        toggleBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
        toggleBtn.setBorderPainted(false);
        itsOverLookSnpAction.setEnabled(false);
    }

    ////////////////////////////////////////////////////////////
    //                                                        //
    // OVERRIDDEN methods of TopFrame.java                       //
    //                                                        //
    ////////////////////////////////////////////////////////////

    @Override
    public void disableSnp()
    {
        // The base class runs first, then the SNP, exon and mutation actions here are re-enabled
        // or disabled from the current row selection.
        super.disableSnp();
        int selectedRowCount = itsSearchStatusTbl.getSelectedRowCount();
        if (selectedRowCount != 1)
        {
            itsAddSNPAction.setEnabled(false);
            itsAddExonAction.setEnabled(false);
        }
        else
        {
            // With exactly one row selected, SNP and exon actions are enabled only when tab 2 of
            // the sequence-info pane is not showing. On tab 2 they keep whatever state they had.
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            {
                itsAddSNPAction.setEnabled(true);
                itsAddExonAction.setEnabled(true);
            }
        }
        // Mutation actions exist only in mode 11, so they are left untouched in every other mode.
        if (itsApp.getAppMode() == 11)
        {
            if (selectedRowCount != 1)
            {
                itsAddMutationAction.setEnabled(false);
                itsDeleteMutationAction.setEnabled(false);
            }
            else
            {
                itsAddMutationAction.setEnabled(true);
                Object comment = itsSearchStatusTbl.getModel().
                        getValueAt(itsSearchStatusTbl.getSelectedRow(),
                        GUIConstants.SNPSTATUS_COLUMN_INDEX);
                // A null comment leaves the delete-mutation action in its previous state.
                if (comment != null)
                {
                    try
                    {
                        // A status longer than 2 characters is taken to hold at least one
                        // mutation. A non-String value throws ClassCastException, which is caught
                        // and leaves the action unchanged.
                        if (((String) comment).length() > 2)
                        {
                            itsDeleteMutationAction.setEnabled(true);
                        }
                        else
                        {
                            itsDeleteMutationAction.setEnabled(false);
                        }
                    }
                    catch (Exception se)
                    {
                        se.printStackTrace();
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////
    //                                                        //
    // HELPER methods                                         //
    //                                                        //
    ////////////////////////////////////////////////////////////

    protected JLabel makeSeparator()
    {
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Separator.gif"));
        JLabel separator = new JLabel(icon);
        separator.setPreferredSize(new Dimension(5, 20));
        separator.setMaximumSize(new Dimension(5, 20));
        separator.setMinimumSize(new Dimension(5, 20));
        return separator;
    }

    /**
     * Exports through the manager for the current mode. Modes 3 and 10 have no case here, so they
     * export nothing.
     */
    private void export()
    {
        try
        {
            switch (itsApp.getAppMode())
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
                case 11:
                    itsHRMPrimerManager.export();
                    break;
                default:
                    break;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the BLAST submenu for the current mode. Mode 8 blasts the converted strand instead of
     * using the advanced BLAST action; both share Ctrl+Alt+S.
     */
    private PMenu addBlastSearchSubMenu()
    {
        PMenu blastSearchSubMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);

        PMenuItem blastSearch;
        if (itsApp.getAppMode() == 8)
        {
            blastSearch = new PMenuItem(itsConvertedStrandBlastAction);
            blastSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Blast.gif")));
            setMenuItemProps(blastSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
            blastSearchSubMenu.add(blastSearch);

        }
        else
        {
            blastSearch = new PMenuItem(itsAdvanceBlastAction);
            blastSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Blast.gif")));
            setMenuItemProps(blastSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
            blastSearchSubMenu.add(blastSearch);

        }
        // The primer-pair item uses mnemonic P with accelerator Ctrl+Alt+M.
        PMenuItem blastPrimer = new PMenuItem(itsPPairBlastAction);
        setMenuItemProps(blastPrimer, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastSearchSubMenu.add(blastPrimer);

        PMenuItem blastAmplicon = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(blastAmplicon, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));

        // Amplicon BLAST is left out only in mode 11.
        if (itsApp.getAppMode() != 11)
        {
            blastSearchSubMenu.add(blastAmplicon);
        }
        /**
         * added for blasting the Oligo
         */
        PMenuItem blastBeaconProbe = new PMenuItem(itsBeaconProbeBlastAction);
        // All probe items share mnemonic O and Ctrl+Alt+O. This only works because the switch
        // below adds at most one of them for any mode.
        setMenuItemProps(blastBeaconProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem blastTaqManProbe = new PMenuItem(itsTaqManProbeBlastAction);
        setMenuItemProps(blastTaqManProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        /**
         * MethyLight probe blasting has its own menu item
         */
        PMenuItem blastMethyLightProbe = new PMenuItem(itsMethyLightProbeBlastAction);
        setMenuItemProps(blastMethyLightProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem blastscorpionProbe = new PMenuItem(itsScorpionBlastAction);
        setMenuItemProps(blastscorpionProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem blastFRETProbe = new PMenuItem(itsFRETProbeBlastAction);
        setMenuItemProps(blastFRETProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));

        // Modes 3, 5 and 11 get no probe BLAST item.
        switch (itsApp.getAppMode())
        {
            case 0:
                blastSearchSubMenu.add(blastBeaconProbe);
                break;

            case 1:
                blastSearchSubMenu.add(blastTaqManProbe);
                break;

            case 4:
                blastSearchSubMenu.add(blastFRETProbe);
                break;

            case 8:
                blastSearchSubMenu.add(blastMethyLightProbe);
                break;

            case 10:
                blastSearchSubMenu.add(blastscorpionProbe);
                break;

            default:
                break;
        }

        return blastSearchSubMenu;
    }

    private PMenu addPrimerSearchSubMenu()
    {
        PMenu primerSearchSubMenu = new PMenu(MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
        primerSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        primerSearchSubMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem primerSearch = new PMenuItem(itsPrimerSearchActionFromMenuBar);
        // Menu-bar primer search uses Ctrl+M and NASBA uses Ctrl+I. The manual variants below add
        // Alt to distinguish them.
        setMenuItemProps(primerSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK));
        primerSearchSubMenu.add(primerSearch);

        PMenuItem nasbaPrimerSearch = new PMenuItem(itsNASBAPrimerSearchAction);
        setMenuItemProps(nasbaPrimerSearch, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK));
        primerSearchSubMenu.add(nasbaPrimerSearch);

        return primerSearchSubMenu;

    }

    private PMenu addManualPrimerSearchSubMenu()
    {
        PMenu manualPrimerSubMenu = new PMenu(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
        manualPrimerSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        manualPrimerSubMenu.setMnemonic(KeyEvent.VK_P);

        PMenuItem nasbaPrimerSearch;
        nasbaPrimerSearch = new PMenuItem(itsManualPrimerActionFromMenuBar);
        setMenuItemProps(nasbaPrimerSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualPrimerSubMenu.add(nasbaPrimerSearch);

        PMenuItem primerSearch = new PMenuItem(itsManualNASBAAction);
        setMenuItemProps(primerSearch, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualPrimerSubMenu.add(primerSearch);

        return manualPrimerSubMenu;
    }

    private PMenu addTaqManSearchSubMenu()
    {
        PMenu taqManSearchMenu = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
        taqManSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        taqManSearchMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem taqmanSearch = new PMenuItem(itsTaqManSearchActionFromMenuBar);
        setMenuItemProps(taqmanSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        taqManSearchMenu.add(taqmanSearch);

        PMenuItem lnaTaqmanSearch = new PMenuItem(itsLNATaqManSearchAction);
        setMenuItemProps(lnaTaqmanSearch, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK));
        taqManSearchMenu.add(lnaTaqmanSearch);

        return taqManSearchMenu;
    }

    /** Builds the MethyLight oligo search submenu */
    private PMenu addMethyLightSearchSubMenu()
    {
        PMenu methyLightSearchMenu = new PMenu(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_SEARCH"));
        methyLightSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        methyLightSearchMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem methyLightSearch = new PMenuItem(itsMethyLightSearchAction);
        // This shares Ctrl+R with TaqMan search; each submenu is built for its own mode.
        setMenuItemProps(methyLightSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        methyLightSearchMenu.add(methyLightSearch);

        return methyLightSearchMenu;
    }

    private PMenu addManualTaqManSearchSubMenu()
    {
        PMenu manualTaqmanSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
        manualTaqmanSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        manualTaqmanSearchMenu.setMnemonic(KeyEvent.VK_P);

        PMenuItem taqmanSearch = new PMenuItem(itsManualTaqManActionFromMenuBar);
        setMenuItemProps(taqmanSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualTaqmanSearchMenu.add(taqmanSearch);

        PMenuItem lnaTaqmanSearch = new PMenuItem(itsManualLNATaqManAction);
        setMenuItemProps(lnaTaqmanSearch, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualTaqmanSearchMenu.add(lnaTaqmanSearch);

        return manualTaqmanSearchMenu;
    }

    /** Builds the manual MethyLight oligo submenu */
    private PMenu addManualMethyLightSearchSubMenu()
    {
        PMenu manualMethyLightSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
        manualMethyLightSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        manualMethyLightSearchMenu.setMnemonic(KeyEvent.VK_E);

        PMenuItem methyLightSearch = new PMenuItem(itsManualMethyLightAction);
        // This shares Ctrl+Alt+R with the manual TaqMan item.
        setMenuItemProps(methyLightSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualMethyLightSearchMenu.add(methyLightSearch);

        return manualMethyLightSearchMenu;
    }

    private PMenu addMuxTaqManSubMenu()
    {
        PMenu muxTaqmanSearchMenu = new PMenu(BDMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"));
        muxTaqmanSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        muxTaqmanSearchMenu.setMnemonic(KeyEvent.VK_M);

        PMenuItem taqmanSearch = new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
        // Mux TaqMan uses Ctrl+Alt+B, the same key as manual NASBA.
        setMenuItemProps(taqmanSearch, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        muxTaqmanSearchMenu.add(taqmanSearch);

        PMenuItem lnaTaqmanSearch = new PMenuItem(itsMuxLNATaqManSearchAction);
        setMenuItemProps(lnaTaqmanSearch, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        muxTaqmanSearchMenu.add(lnaTaqmanSearch);

        return muxTaqmanSearchMenu;
    }
   
   private PMenuItem addDeleteMenu()
   {
      PMenuItem aMenuItem = null;
      
      // Tab 2 is the multiplex set tab, where Delete removes a set instead of a sequence; both
      // variants use mnemonic 68 and the Delete key with no modifiers.
      if(itsSeqInfoTabPane.getSelectedIndex() != 2)
      {
         aMenuItem = new PMenuItem(itsDeleteSequenceAction);
         setMenuItemProps(aMenuItem, 68,
               KeyStroke.getKeyStroke(127, 0));          
      }
      else
      {
           aMenuItem = new PMenuItem(itsDeleteSetAction);
           setMenuItemProps(aMenuItem, 68,
                 KeyStroke.getKeyStroke(127, 0));          
      }
      
      
      return aMenuItem;
   }

   /**
    * Only text and mnemonic are applied and the icon is cleared; dims is not used.
    */
   private void setButtonProperties(JButton button, String text, int mnemonic,
         Dimension dims)
   {
      button.setText(text);
      button.setMnemonic(mnemonic);
      button.setIcon(null);
   }
   /**
    * Builds a new menu bar each call and installs it before filling, so earlier menu references
    * held elsewhere become stale.
    */
   private void updateMenuBar()
   {
      itsMenuBar = new JMenuBar();
      setJMenuBar(itsMenuBar);
      // Menu's
      itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
      PMenu itsEditMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
      PMenu itsViewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
      PMenu itsAnalyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
      PMenu itsToolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
      PMenu itsExonjunctionMenu = new PMenu(
            MenuBundle.getValue("ONLINE_MENU"));
      HelpMenu helpMenu = createHelpMenu();
      // Setting Mnemonics
      itsFileMenu.setMnemonic(70);
      itsEditMenu.setMnemonic(69);
      itsViewMenu.setMnemonic(86);
      itsAnalyzeMenu.setMnemonic(65);
      itsToolsMenu.setMnemonic(84);
      itsExonjunctionMenu.setMnemonic(79);
      // filling each menu with its items
      createFileMenu();
      createEditMenu(itsEditMenu);
      createViewMenu(itsViewMenu);
      createAnalyzeMenu(itsAnalyzeMenu);
      createToolsMenu(itsToolsMenu);
      createOnlineMenu(itsExonjunctionMenu);
      createHelp(helpMenu);
      itsMenuBar.add(itsFileMenu);
      itsMenuBar.add(itsEditMenu);
      itsMenuBar.add(itsViewMenu);
      itsMenuBar.add(itsAnalyzeMenu);
      itsMenuBar.add(itsToolsMenu);
      itsMenuBar.add(itsExonjunctionMenu);
      itsMenuBar.add(helpMenu);
      // Mode menu is created after the other menus are added, so it lands after them in the bar.
      createModeMenu();
   }
   public void showAboutBox()
   {
      // Wait cursor covers construction of the about box; it is reset once the constructor
      // returns.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      new AboutBox(this,
            BDMenuBundle.getValue("ABOUT_LBL") + PApplication.APP_NAME);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel pPanel)
   {
      // Assumes the panel's popup has at least two items in a fixed order: index 0 copy sense,
      // index 1 copy antisense.
      MenuElement[] aElements = pPanel.getPopupenu().getSubElements();
      JMenuItem aMenuItem = (JMenuItem) aElements[0];
      aMenuItem.setAction(itsCopySense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[1];
      aMenuItem.setAction(itsCopyAntisense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
   }
   
   protected void updateSYBRPrimerPanelsPopupMenu()
   {
      MenuElement[] aElements = itsSYBRPanel.getPopupenu().getSubElements();
      JMenuItem aMenuItem = (JMenuItem) aElements[0];
      aMenuItem.setAction(itsCopySense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[1];
      aMenuItem.setAction(itsCopyAntisense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
   }

   protected void updateHRMPrimerPanelsPopupMenu()
   {
      // HRM popup needs a third item at index 2 for copying the amplicon.
      MenuElement[] aElements = itsHRMPrimerPanel.getPopupenu().getSubElements();
      JMenuItem aMenuItem = (JMenuItem) aElements[0];
      aMenuItem.setAction(itsCopySense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[1];
      aMenuItem.setAction(itsCopyAntisense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[2];
      aMenuItem.setAction(itsCopyHRMAmpliconAction_PopUpMenu);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_AMPLICON"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
   }   
   
   protected void setLayout()
   {
      JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      // Accession Number Label
      northPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
      northPanel.add(itsAccnNumLabel);
      JPanel aBorderPanel1 = new JPanel();
      aBorderPanel1.setLayout(new BoxLayout(aBorderPanel1, BoxLayout.Y_AXIS));
      aBorderPanel1.add(itsTabbedPane);
      Dimension itsOligoPanelDim = itsViewOligoPanel.getPreferredSize();
      // Width is set to six times the preferred width so the oligo panel starts wide; a zero
      // minimum size lets the split pane collapse it fully.
      itsViewOligoPanel.setSize(6 * itsOligoPanelDim.width, itsOligoPanelDim.height);
      itsViewOligoPanel.setMinimumSize(new Dimension(0,0));
      aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
    		  itsSeqInfoTabPane, itsViewOligoPanel);
      aTopSplitPane.setDividerSize(8);
      // Divider starts at half of the width reported by SequenceUtil.screenDimensionFraction; resize weight 0.6 gives the left pane
      // 60 percent of later extra space.
      int aTopDividerLoc = SequenceUtil.screenDimensionFraction(0.5, false);
      aTopSplitPane.setDividerLocation(aTopDividerLoc);
      aTopSplitPane.setOneTouchExpandable(true);
      aTopSplitPane.setBorder(null);
      aTopSplitPane.setResizeWeight((double) 0.6);
      
      // keeps the sequence view menu item's check mark in step with the collapsed pane
      itsViewOligoPanel.addComponentListener(new BDTopFrame$176(this));
      
      
      itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane,aBorderPanel1);
      itsSplitPane.setDividerSize(8);
      // Vertical split starts at 0.3 of the height reported by SequenceUtil.screenDimensionFraction; resize weight 1.0 gives all
      // extra height to the top pane.
      itsSplitPanePosition = SequenceUtil.screenDimensionFraction(0.3,
            true);
      itsSplitPane.setDividerLocation(itsSplitPanePosition);
      itsSplitPane.setOneTouchExpandable(true);
      // Split pane starts hidden; the content area stays empty until something makes it visible.
      itsSplitPane.setVisible(false);
      itsSplitPane.setResizeWeight((double) 1.0);
      ScrollableBar aBar = new ScrollableBar(itsToolBar);
      getContentPane().add(itsSplitPane, BorderLayout.CENTER);
      getContentPane().add(aBar, BorderLayout.NORTH);
      getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
   }
   protected void sequenceTabChanged(ChangeEvent e)
   {
      JTabbedPane pTabbedPane = (JTabbedPane) e.getSource();
      if (pTabbedPane.getSelectedIndex() == 0)
      {
         // Tabs 0 and 1 both set 100 and tab 2 sets 101; the value tells other code which kind of
         // sequence info is selected.
         itsSelectedSeqInfoFor = 100;
         itsStatusBar.setSearchStatusBarLbl("");
         // Copies the scroll position from whichever search status panel is currently shown into
         // whichever sequence view panel is shown, so both stay aligned; nine combinations follow.
         // Tab 1 does the reverse copy.
         if (itsTempSearchPanel.getComponent(0).equals(
               itsSYBRSearchStatusPanel))
         {
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
               itsSYBRSeqViewPanel
                     .setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(
                  itsMethyLightSeqViewPanel))
            {
               itsMethyLightSeqViewPanel
                     .setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
            else
            {
               itsAllSeqViewPanel
                     .setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
         }
         else if (itsTempSearchPanel.getComponent(0).equals(
               itsMethyLightSearchStatusPanel))
         {
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
               itsSYBRSeqViewPanel
                     .setScrollValue(itsMethyLightSearchStatusPanel
                           .getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(
                  itsMethyLightSeqViewPanel))
            {
               itsMethyLightSeqViewPanel
                     .setScrollValue(itsMethyLightSearchStatusPanel
                           .getScrollValue());
            }
            else
            {
               itsAllSeqViewPanel
                     .setScrollValue(itsMethyLightSearchStatusPanel
                           .getScrollValue());
            }
         }
         else
         {
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
               itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel
                     .getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(
                  itsMethyLightSeqViewPanel))
            {
               itsMethyLightSeqViewPanel.setScrollValue(itsAllSearchStatusPanel
                     .getScrollValue());
            }
            else
            {
               itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel
                     .getScrollValue());
            }
         }
         
         // Undoes the tab-2 layout only once per visit: the flag is cleared first, then the result
         // panel is swapped back for the oligo panel at index 1.
         if(itsMuxTabSelectedStatus)
         {
        	 itsMuxTabSelectedStatus = false;
        	 aTopSplitPane.remove(itsMuxResultPanel);
        	 aTopSplitPane.add(itsViewOligoPanel, 1);
        	 int aTopDividerLoc = SequenceUtil.screenDimensionFraction(0.5, false);
             aTopSplitPane.setDividerLocation(aTopDividerLoc);
             disableForMuxActions(true);
             this.updateTab(itsApp.getAppMode());
           
             // Reselects the first row only when the table has rows, since
             // setRowSelectionInterval(0, 0) on an empty table throws.
             if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	 itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
         
         }
         
         // Application mode 1 needs the multiplex-aware toolbar and menus refreshed on every tab
         // switch so actions follow the selected tab.
         if(itsApp.getAppMode() == 1)
         {
        	 updateToolBarForMux();
        	 updateMenuForMux();
         }
         
         
      }
      else if (pTabbedPane.getSelectedIndex() == 1)
      {
         itsSelectedSeqInfoFor = 100;
         itsStatusBar.setSearchStatusBarLbl(MSGBundle
               .getValue("SEARCH_QLTY_STATUSBAR"));
         // Reverse of tab 0: the visible sequence view panel's scroll position is pushed to the
         // visible search status panel.
         if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
         {
            if (itsTempSearchPanel.getComponent(0).equals(
                  itsSYBRSearchStatusPanel))
            {
               itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel
                     .getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(
                  itsMethyLightSearchStatusPanel))
            {
               itsMethyLightSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel
                     .getScrollValue());
            }
            else
            {
               itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel
                     .getScrollValue());
            }
         }
         else if (itsTempSeqViewPanel.getComponent(0).equals(
               itsMethyLightSeqViewPanel))
         {
            if (itsTempSearchPanel.getComponent(0).equals(
                  itsSYBRSearchStatusPanel))
            {
               itsSYBRSearchStatusPanel
                     .setScrollValue(itsMethyLightSeqViewPanel
                           .getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(
                  itsMethyLightSearchStatusPanel))
            {
               itsMethyLightSearchStatusPanel
                     .setScrollValue(itsMethyLightSeqViewPanel
                           .getScrollValue());
            }
            else
            {
               itsAllSearchStatusPanel
                     .setScrollValue(itsMethyLightSeqViewPanel
                           .getScrollValue());
            }
         }
         else
         {
            if (itsTempSearchPanel.getComponent(0).equals(
                  itsSYBRSearchStatusPanel))
            {
               itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel
                     .getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(
                  itsMethyLightSearchStatusPanel))
            {
               itsMethyLightSearchStatusPanel.setScrollValue(itsAllSeqViewPanel
                     .getScrollValue());
            }
            else
            {
               itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel
                     .getScrollValue());
            }
         }
         
         if(itsMuxTabSelectedStatus)
         {
        	 itsMuxTabSelectedStatus = false;
        	 aTopSplitPane.remove(itsMuxResultPanel);
        	 aTopSplitPane.add(itsViewOligoPanel, 1);
        	 int aTopDividerLoc = SequenceUtil.screenDimensionFraction(0.5, false);
             aTopSplitPane.setDividerLocation(aTopDividerLoc);
             disableForMuxActions(true);
             this.updateTab(itsApp.getAppMode());
             
             if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	 itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
             
         }
         
         if(itsApp.getAppMode() == 1)
         {
        	 updateToolBarForMux();
        	 updateMenuForMux();
         }
      }
      else if (pTabbedPane.getSelectedIndex() == 2)
      {
    	  // MUX Tab Scenario
    	  itsSelectedSeqInfoFor = 101;
    	  // Entering tab 2 swaps the right side of the top split pane from the oligo view to the
    	  // multiplex result panel; index 1 keeps it as the right component.
    	  aTopSplitPane.remove(itsViewOligoPanel);
    	  aTopSplitPane.add(itsMuxResultPanel, 1);
    	  // Group results are loaded after the result panel is in place so it shows current data
    	  // when first displayed.
    	  itsMuxTaqManManager.loadGroupResults();
    	  int aTopDividerLoc = SequenceUtil.screenDimensionFraction(0.5, false);
          aTopSplitPane.setDividerLocation(aTopDividerLoc);
          // Set before the tab rebuild so that leaving this tab later restores the oligo panel and
          // the normal tabs.
          itsMuxTabSelectedStatus = true;
          // The lower tab pane is emptied and refilled with only the multiplex set and BLAST tabs;
          // updateTab restores the normal tabs when this tab is left.
          itsTabbedPane.removeAll();
          ImageIcon muxIcon = new ImageIcon(itsImageLoader
                  .getResource("images/Taqman_Standard_Set.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"),
        		  muxIcon, itsMuxOligoPanel);
          ImageIcon aIcon = new ImageIcon(itsImageLoader
                  .getResource("images/Blast.gif"));
          itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), aIcon,
        		  itsMuxBlastPanel);        
          // Exon add/remove stay disabled while a multiplex set is shown, independent of what
          // disableForMuxActions covers.
          disableForMuxActions(false);
          itsRemoveExonAction.setEnabled(false);
          itsAddExonAction.setEnabled(false);
          
          if(itsApp.getAppMode() == 1)
          {
         	 updateToolBarForMux();
         	 updateMenuForMux();
         	 createMuxSetPopup();
         	 createMuxOligoPanelPopup();
          }
          
      }
   }
   
   /**
    * Rebinds File menu items to multiplex or single-assay actions depending on whether tab 2 of
    * the sequence info pane is selected, then rebuilds Edit and View.
    */
   public void updateMenuForMux() {
	   MenuElement[] aElements = itsMenuBar.getSubElements();
	   for (int i = 0; i < aElements.length; i++) {
		   	
		   	// Every top-level element of the menu bar is cast to JMenu, so only JMenu instances
		   	// may ever be added to itsMenuBar or this loop throws ClassCastException.
		   	JMenu aMenu = (JMenu) aElements[i];	   
		   if (aMenu.getText().equals(MenuBundle.getValue("FILE_MENU")))
		   {				
				Component[] aMenuComponents = aMenu.getMenuComponents();
				for (int j = 0; j < aMenuComponents.length; j++) {
					if (aMenuComponents[j] instanceof PMenuItem
							) {
						PMenuItem aMenuItem = (PMenuItem) aMenuComponents[j];
						// Items are matched by their visible text, so the literal "Export" and the
						// EXPORT_PROJECT exclusion depend on the menu labels; renaming a label or
						// changing locale can stop an item from being rebound.
						if (aMenuItem.getText().indexOf("Export") != -1
								&& aMenuItem.getText().indexOf(MenuBundle.getValue("EXPORT_PROJECT")) == -1) {
							if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
								// Inside the Export branch j is at least 1 for any item after the
								// first, but an Export item at index 0 would make j-1 negative and
								// throw; the File menu layout must keep a non-Export item first.
								if (aMenuComponents[j-1] instanceof PMenuItem) {									
									 // Two adjacent Export items are told apart by position: the
									 // one directly after another Export item gets the
									 // sequence-view export action and its Ctrl+Shift+S binding,
									 // any other gets the plain export action.
									 if (((PMenuItem) aMenuComponents[j-1]).getText().indexOf("Export") != -1
										) {									
										 aMenuItem
												.setAction(itsTaqManMuxExportSeqViewAction);
										setMenuItemProps(aMenuItem, 83,
												KeyStroke.getKeyStroke(83, 3));
									}
								}   
								else {
									aMenuItem
											.setAction(itsTaqManMuxExportAction);
									setMenuItemProps(aMenuItem, 69, KeyStroke
											.getKeyStroke(69, 10));
								}
							}
							else{
								if (aMenuComponents[j-1] instanceof PMenuItem) {									
									 if (((PMenuItem) aMenuComponents[j-1]).getText().indexOf("Export") != -1
										) {									
										aMenuItem
												.setAction(itsTaqManExportSeqViewAction);
										setMenuItemProps(aMenuItem, 83,
												KeyStroke.getKeyStroke(83, 3));
									}
								}   
								else {
									aMenuItem
											.setAction(itsTaqManExportAction);
									setMenuItemProps(aMenuItem, 69, KeyStroke
											.getKeyStroke(69, 10));
								}								
							}
							
						}
						// Report preferences switch between the multiplex-set and TaqMan actions
						// on the same tab-index rule; both keep the same mnemonic and accelerator.
						if (aMenuItem.getText().indexOf(
								BDMenuBundle.getValue("REPORT_PREFERENCES")) != -1) {
							if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
								aMenuItem
										.setAction(itsMUXSetPrintPreferenceAction);
								setMenuItemProps(aMenuItem, 71, 
										KeyStroke.getKeyStroke(71, 10));
							} else {
								aMenuItem
										.setAction(itsTaqManPrintPreferencesAction);
								setMenuItemProps(aMenuItem, 71, 
										KeyStroke.getKeyStroke(71, 10));
							}
						}
					}
				}
			}
		   // Edit and View menus are rebuilt from scratch rather than patched, so their contents
		   // follow whatever createEditMenu and createViewMenu produce for the current tab.
		   if(aMenu.getText().equals(MenuBundle.getValue("EDIT_MENU"))){
				// Cast to PMenu relies on updateMenuBar having created the Edit menu as a PMenu.
				PMenu menu = (PMenu) aElements[i];
				menu.removeAll();
				createEditMenu(menu);
			}
		   if(aMenu.getText().equals(MenuBundle.getValue("VIEW_MENU"))){
			   PMenu menu = (PMenu) aElements[i];
			   menu.removeAll();
			   createViewMenu(menu);
		   }
	   }
   }
    
    /**
     * Reuses the shared toolbar buttons for the current tab. Each button is found by its action
     * command and gets either the multiplex action (tab 2) or the single sequence action. Buttons
     * that are not JButtons, or have no command, are left alone.
     */
    public void updateToolBarForMux() {
        Component[] menubar = itsToolBar.getComponents();
        for (int i=0; i < menubar.length; i++) {
            if (menubar[i] instanceof JButton) {
                JButton menuitem = (JButton)menubar[i];
                String str = menuitem.getActionCommand();
                
                if (str != null && str.equals("Export")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        // setAction replaces the button's action command with the action's own, so
                        // the command is set back right after. Without that, the next call could
                        // no longer find this button.
                        menuitem.setAction(itsTaqManMuxExportAction);
                        menuitem.setActionCommand("Export");
                        // The tooltip and status bar listener are applied again, since setAction
                        // replaces the button's properties with those of the new action.
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    }
                    else {
                        menuitem.setAction(itsTaqManExportAction);
                        menuitem.setActionCommand("Export");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }
                }               
                if (str != null && str.equals("ExportSeqView")) {
                	if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                		menuitem.setAction(itsTaqManMuxExportSeqViewAction);
                		menuitem.setActionCommand("ExportSeqView");
                		setToolbarBtnProp(menuitem, itsStatusBarListener, 
                				MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                	}
                	else {
                		menuitem.setAction(itsTaqManExportSeqViewAction);
                		menuitem.setActionCommand("ExportSeqView");
                		setToolbarBtnProp(menuitem, itsStatusBarListener, 
                				MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                	}
                }
                
                if (str != null && str.equals("Delete")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        menuitem.setAction(itsDeleteSetAction);
                        menuitem.setActionCommand("Delete");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                    }
                    else {
                        menuitem.setAction(itsDeleteSequenceAction);
                        menuitem.setActionCommand("Delete");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }
                if (str != null && str.equals("TAQMANGENERATEREPORT")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        menuitem.setAction(itsMUXSetPrintPreferenceAction);
                        menuitem.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                        		MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                    else {
                        menuitem.setAction(itsTaqManPrintPreferencesAction);
                        menuitem.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                        		MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                }
            }
        }
    }
    
    /**
     * Sets action states for the multiplex view. The single sequence SNP, exon, alternate primer
     * and alternate assay actions are always turned off first; the rest depend on whether a group
     * is selected and on the selected set's status.
     */
    public void setMuxActions() {
        
    	itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsAddExonAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);   
        itsAltTaqManAction.setEnabled(false);
        itsRemoveExonAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        
        // A selected group is assumed to come with a selected row in the status table, since that
        // row's column 1 is read without a check.
        if (getMuxSelectedGroupInfo().size() > 0) {
          String status = (String)itsMuxStatusTbl.getModel().getValueAt(
                    itsMuxStatusTbl.getSelectedRow(), 1);
            // A set whose status equals SEARCH_STATUS[3] allows delete, export and search only.
            // Blast, alternate sets, multiplexing and the set report stay off.
            if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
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
            itsErrorTaqManMuxSetAction.setEnabled(false);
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
     * Turns the sequence level actions on or off through state, then sets the multiplex actions
     * again from the current tab and group selection. The multiplex branches below set their own
     * values and ignore state.
     */
    public void disableForMuxActions(boolean state) {
        
        // Index 2 is the multiplex tab, the third tab added in createSeqViewLayout, so the blast
        // detail and cross homology actions are switched off whenever that tab is showing,
        // whatever the value of state.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
            itsBlastDetailPrimer.setEnabled(false);
            itsBlastDetailAmplicon.setEnabled(false);
            itsBlastDetailTaqManProbe.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);          
            itsCrossHomologyAction.setEnabled(false);
        }
        
        int resultsec = 0;
        // Tabs 0 and 1 need both rows and a selected row in the sequence table before the actions
        // apply; any other tab needs only rows. resultsec is 1 when that test passes and 0
        // otherwise.
        if ((itsSeqInfoTabPane.getSelectedIndex() == 0) ||
                (itsSeqInfoTabPane.getSelectedIndex() == 1)) {
            if ((itsSeqViewPanel.getTable().getRowCount() > 0) &&
                    (itsSeqViewPanel.getTable().getSelectedRowCount() > 0))
                resultsec = 1;
        }
        else {  
            if (itsSeqViewPanel.getTable().getRowCount() > 0)
                resultsec = 1;
        }
        if (resultsec == 1) {
            itsDeleteSequenceAction.setEnabled(state);
            itsStrandAction.setEnabled(state);
            itsBaseGroupAction.setEnabled(state);
            itsAddSNPAction.setEnabled(state);
            itsDeleteSNPAction.setEnabled(state);
            itsFeatureManager.getOverLookSnpBtn().setBorderPainted(state);
            itsOverLookSnpAction.setEnabled(state);
            itsTaqManSearchAction.setEnabled(state);
            itsTaqManSearchActionFromMenuBar.setEnabled(state);
            itsLNATaqManSearchAction.setEnabled(state);
            itsManualTaqManAction.setEnabled(state);
            itsManualTaqManActionFromMenuBar.setEnabled(state);
            itsManualLNATaqManAction.setEnabled(state);
            itsTempSecStructSearchAction.setEnabled(state);
            itsFindAction.setEnabled(state);
            itsViewSeqAction.setEnabled(state);
            itsViewSeqMenuItem.setEnabled(state);
            itsViewHomologyMenuItem.setEnabled(state);
            itsViewTemplateMenuItem.setEnabled(state);
            itsViewExonJunctionMenuItem.setEnabled(state);
            itsViewExonRegionMenuItem.setEnabled(state);
            itsAdvanceBlastAction.setEnabled(state);
            itsTaqManExportAction.setEnabled(state);
            itsTaqManExportSeqViewAction.setEnabled(state);
            itsFeatureManager.getOverLookSnpBtn().setSelected(state);
            itsSelectAllAction.setEnabled(state);
            itsSaveSeqAction.setEnabled(state);
            itsAltPrimerAction.setEnabled(state);
            itsAltTaqManAction.setEnabled(state);
            itsAltAssaysAction.setEnabled(state);
            
            // Junction search follows state only when the feature manager reports a junction on
            // the sequence; otherwise it stays off.
            if(itsFeatureManager.isJunctionOnSeq())
                itsTaqManJunctionSearchAction.setEnabled(state);
            else
                itsTaqManJunctionSearchAction.setEnabled(false);
            
            // The selected group list is read once here and reused by every check below, so all of
            // them see the same selection.
            List groups = getMuxSelectedGroupInfo();
            if (groups.size() == 0) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
            }
            
            // Set level actions are turned on only when the multiplex tab is showing and at least
            // one group is selected; otherwise the else branch turns them off.
            if (itsSeqInfoTabPane.getSelectedIndex() == 2 && groups.size() > 0) {
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);
                
                // The status is read from column 1 of the selected row of the multiplex status
                // table, and its value decides which set actions stay usable.
                String status = (String)itsMuxStatusTbl.getModel().getValueAt(
                        itsMuxStatusTbl.getSelectedRow(), 1);
                // A set whose status equals SEARCH_STATUS[3] keeps delete, export and search, but
                // loses alternate sets, multiplexing, reporting, blast, copy and structure
                // actions.
                if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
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
                else {
                    // The two structure actions are only ever turned off in this method, never
                    // back on; they keep whatever state they had before.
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
            else {
                itsDeleteSetAction.setEnabled(false);
                itsTaqManMuxExportAction.setEnabled(false);    
                itsTaqManMuxExportSeqViewAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMultiplexingAction.setEnabled(false);
                // This repeats the multiplexing action's disable from the line above. It also
                // turns off the remaining multiplex actions, but only when the multiplex tab shows
                // with no group selected.
                if ((groups.size() == 0) && 
                        (itsSeqInfoTabPane.getSelectedIndex() == 2)) {
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                    itsMuxLNATaqManSearchAction.setEnabled(false);
                }
                else {
                    itsMultiplexTaqAction.setEnabled(true);
                    // Multiplexing works on more than one search status row. With two or more rows
                    // selected it is turned on, and the single sequence manual, blast and
                    // structure searches that state enabled above are turned off again.
                    if (itsSearchStatusTbl.getSelectedRowCount() > 1) {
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
            // With no usable rows, every multiplex and blast action is forced off regardless of
            // state.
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
     * The order of the three tabs added here fixes the indexes the rest of the class checks: 0
     * sequence view, 1 search status, 2 multiplex.
     */
    protected void createSeqViewLayout() {
        
        // Search status panels
        itsTempSearchPanel = new JPanel();
        // Each panel goes to BorderLayout's center, so only the last one added is laid out. Which
        // panel shows is left to code that swaps the panels.
        itsTempSearchPanel.setLayout(new BorderLayout());
        itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.add(itsHRMSearchStatusPanel);
        itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.add(itsAllSearchStatusPanel);
        // Sequence view panels
        itsTempSeqViewPanel = new JPanel();
        itsTempSeqViewPanel.setLayout(new BorderLayout());        
        itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.add(itsAllSeqViewPanel);
        itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);      
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
       
        // Listeners are added after the tabs exist, so adding the tabs does not fire
        // sequenceTabChanged before the layout is complete.
        itsTabbedPane.addChangeListener(this.new ResultTabChangeListener());
        itsSeqInfoTabPane.addChangeListener(this.new SequenceTabChangeListener());
        // All search status panels share the sequence view panel's popup menu, so they offer the
        // same entries.
        JPopupMenu pop = itsSeqViewPanel.getPopupenu();
        itsSYBRSearchStatusPanel.setPopupenu(pop);
        itsHRMSearchStatusPanel.setPopupenu(pop);
        itsMethyLightSearchStatusPanel.setPopupenu(pop);
        itsAllSearchStatusPanel.setPopupenu(pop);
    }
    
    /**
     * Creates a HelpMenu with the online tutorial entry.
     */
    public HelpMenu createHelpMenu() {
        
        try {
            String helpImagePath = "images/play_tour.gif";
            String str = "Online Tutorial...";
            URL url;
            // 1 selects the Mac OS tutorial page
            if (Application.OS_NAME == 1) {
                url = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_mac.html");
            }
            else {
                url = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_win.html");
            }
            
                return new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true, url, helpImagePath, true, str);
        }
        catch(Exception e) {
               e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Loads the results of the first selected group into the multiplex panels, or clears those
     * panels when no group is selected. Only the group at index 0 supplies the set name, even when
     * more are selected.
     */
    public void loadSelectedSetResults() {
        
        List groups = getMuxSelectedGroupInfo();
        if (groups.size() > 0) {
            // Set results load before the set names are given to the oligo and blast panels, and
            // the blast and detail results load afterwards. Keep this order when adding steps.
            itsMuxTaqManManager.loadSetResults();
            itsMuxOligoPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastManager.loadResults();
            itsMuxTaqManManager.loadMuxSetDetailResults();
        }
        // With no selection, the result, oligo and blast tables are emptied and the names and
        // status message reset to empty strings, so nothing from an earlier set stays on screen.
        if (groups.size() == 0) {
        	((PDefaultTableModel)itsMuxResultPanel.getTable().getModel()).deleteAllRows();
        	
        	((PDefaultTableModel)itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
        	itsMuxOligoPanel.setStatusMsg("");
        	itsMuxOligoPanel.setSetName("");
        	
        	((PDefaultTableModel)itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
        	itsMuxBlastPanel.setSetName("");
        }
    }
    
    /**
     * Passes sequence tab changes to sequenceTabChanged in the enclosing frame.
     */
    private class SequenceTabChangeListener implements ChangeListener {
        
        public void stateChanged(ChangeEvent event) {
            
            sequenceTabChanged(event);
        }
    }
	
	public void loadSelectedSetDetailResults()
	{
		// The remaining steps run only when the detail table has rows. An empty table just
		// disables the error action.
		if(	itsMuxResultPanel.getTable().getRowCount () > 0) 
		{
			int   selRow = 0;
			selRow = itsMuxResultPanel.getTable().getSelectedRow ();
			((SelectedMuxGroupInfo)  getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType ();
			
			itsMuxTaqManManager.showErrorStatus (); 
			itsMuxTaqManManager.updateSelectedSeqRow ();
			String tmStatus = "";
			
			// With no detail row selected, the status stays empty, so the error action is
			// disabled.
			if(selRow != -1)
			{
				tmStatus=(String)itsMuxResultPanel.getModel().getValueAt(selRow,1);
			}			
				// The error action is enabled only when the selected sequence's status in column 1
				// is exactly "Not Multiplexed".
				if((tmStatus.equals("Not Multiplexed")))
					itsErrorTaqManMuxSetAction.setEnabled (true);
				else
					itsErrorTaqManMuxSetAction.setEnabled (false);
		}
		else
			itsErrorTaqManMuxSetAction.setEnabled (false);
	}

	public void  loadSelectedSeqStrandTabContents()
	{
		if(itsTabbedPane.getComponentAt(0) instanceof MethyLightAssayTabbedPanel)
			{
			if(itsMethyLightResultsPanel.getTable().getRowCount() > 0)
			 {

				int selRow=-1;
				
				selRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
				
				if(selRow==-1) return ;
								
				// Column 3 holds the strand type as text. 2 and 3 belong to the first sequence
				// tab, 22 and 33 to the second, and 222 and 333 to the third. In each pair, the
				// smaller value selects the first inner tab and the larger value selects the
				// second.
				int strandType =Integer.parseInt( itsMethyLightResultsPanel.getTable().getModel().getValueAt(selRow,3).toString());
								
				((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel();
						
				
				// Tab 3 is cast to ViewOligoMethylightPanel, and each of its sequence tabs is
				// assumed to be a JPanel whose first child is a JTabbedPane. A different layout
				// fails the casts here.
				if(itsTabbedPane.getSelectedIndex() ==3)
				{
						JTabbedPane seqTabPane = ((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane();
									
						if( strandType == 2 || strandType == 3 )
						{      
							((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex (0);
							JTabbedPane mlTabPane = (JTabbedPane)(((JPanel)(seqTabPane.getComponentAt (0))).getComponent (0));
						if (strandType == 2)
							mlTabPane.setSelectedIndex (0);
						else
							mlTabPane.setSelectedIndex (1);
					}
					else
					{
						if( strandType == 22 || strandType == 33 )
						{
							((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex (1);
							JTabbedPane mlTabPane = (JTabbedPane)(((JPanel)(seqTabPane.getComponentAt (1))).getComponent (0));
						if (strandType == 22)
							mlTabPane.setSelectedIndex (0);
						else
							mlTabPane.setSelectedIndex (1);
						}
						else 
						{
							if( strandType == 222 || strandType == 333 )
							{                                                                                                                                  
								((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex (2);
								JTabbedPane mlTabPane = (JTabbedPane)(((JPanel)(seqTabPane.getComponentAt (2))).getComponent (0));
								if (strandType == 222)
									mlTabPane.setSelectedIndex (0);
								else
									mlTabPane.setSelectedIndex (1);                                                                                                    
							}      
						}
				}
				((ViewOligoMethylightPanel)(itsTabbedPane.getComponentAt(3))).setSelectedTab(strandType);
			}
			int primerPanelRow = -1, probePanelRow = -1;
			//To show rect in table viewport                                                                                                
			Rectangle rect = new Rectangle(59,0,58,15);
			Rectangle rec1 = new Rectangle(59,0,58,15);
			// Tab 0 is the assay panel. Strand types ending in 2 use inner tab 0 and those ending
			// in 3 use inner tab 1, matching the search status count queried with 0 or 1.
			if (itsTabbedPane.getSelectedIndex() == 0)
			{
				if(strandType == 2 || strandType == 22 || strandType == 222)
				{
					//Selecting primer for a strandType    
					((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel().setSelectedIndex (0);
					AssayPanel p = ((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayPanel();
					TableModel primerTableModel = p.getPrimerPanel().getTable().getModel();
					int primerRows = p.getPrimerPanel().getTable().getRowCount();
					TableModel probeTableModel = p.getProbePanel().getTable().getModel();
					int probeRows = p.getProbePanel().getTable().getRowCount();

					if(DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), 0) > 0)
					{
						for(int i = 0; i < primerRows; i++)
						{
							p.getPrimerPanel().getTable().clearSelection ();
							// Column 15 of the primer and probe models must hold an Integer strand
							// type. The first row that matches is selected. If none matches, the
							// selection stays cleared and getSelectedRow gives -1.
							int primerStrandType = ((Integer)primerTableModel.getValueAt(i,15)).intValue();
							if(primerStrandType == strandType)
							{
                                                                p.getPrimerPanel().getTable().setRowSelectionInterval (i, i);
								break;
							}
						}
						primerPanelRow = p.getPrimerPanel().getTable().getSelectedRow ();
						//Scrolling table viewport to the selected row
						     if(primerPanelRow != 0)
								rect = new Rectangle(59,((int)rec1.getMaxY ()*primerPanelRow),58, ((int)rec1.getMaxY ()*primerPanelRow));
						     else
						     			rect = new Rectangle(59,80*primerPanelRow ,58, 15);
								p.getPrimerPanel().getTable().scrollRectToVisible (rect);                                 
							}
                                                    
					//Selecting probe for a particular strandType
					if(p.getProbePanel().getTable().getRowCount() > 0)
					{
						for(int j = 0; j < probeRows; j++)
							{
							p.getProbePanel().getTable().clearSelection ();
							int probeStrandType = ((Integer)probeTableModel.getValueAt(j,15)).intValue();
								if(probeStrandType == strandType)
									{
									p.getProbePanel().getTable().setRowSelectionInterval (j, j);
									break;
									}
							}
						probePanelRow = p.getProbePanel().getTable().getSelectedRow ();
                                                                if(probePanelRow!=0)
									rect= new Rectangle(59,80*probePanelRow,58, (80*probePanelRow-58));								
								else
									rect= new Rectangle(59,80*probePanelRow,58, 15);
                                                                
							p.getProbePanel().getTable().scrollRectToVisible (rect);                                                    
						}
                                                
					p.setStatus (DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), strandType));
				}
				if(strandType == 3 || strandType == 33 || strandType == 333)
				{

					//Selecting primer for a strandType;
					((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel().setSelectedIndex (1);
					AssayPanel p = ((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayPanel();
					TableModel primerTableModel = p.getPrimerPanel().getTable().getModel();
					int primerRows = p.getPrimerPanel().getTable().getRowCount();
					TableModel probeTableModel = p.getProbePanel().getTable().getModel();
					int probeRows = p.getProbePanel().getTable().getRowCount();

					if(DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), 1) > 0)
					{
						p.getPrimerPanel().getTable().clearSelection ();  
						for(int i = 0; i < primerRows; i++)
						{
							int primerStrandType = ((Integer)primerTableModel.getValueAt(i,15)).intValue();
								if(primerStrandType == strandType)
									{
										p.getPrimerPanel().getTable().setRowSelectionInterval (i, i);
										break;
									}
						}
						primerPanelRow = p.getPrimerPanel().getTable().getSelectedRow ();
                                                
						//Scrolling table viewport to the selected row
							if(primerPanelRow != 0)
								rect = new Rectangle(59,((int)rec1.getMaxY ()*primerPanelRow),58, ((int)rec1.getMaxY ()*primerPanelRow));
						
							else
								rect = new Rectangle(59,80*primerPanelRow ,58, 15);	
											
							p.getPrimerPanel().getTable().scrollRectToVisible (rect);                                 
					}
					//Selecting probe for a particular strandType                                        
					if(p.getProbePanel().getTable().getRowCount() > 0)
					{
						//Select & scroll row in Probe table.
						p.getProbePanel().getTable().clearSelection ();
						for(int j = 0; j < probeRows; j++)
						{
							int probeStrandType = ((Integer)probeTableModel.getValueAt(j,15)).intValue();
							if(probeStrandType == strandType)
								{
									p.getProbePanel().getTable().setRowSelectionInterval (j, j);
									break;
								}                                                    
						}
						probePanelRow = p.getProbePanel().getTable().getSelectedRow ();
						//Scrolling table viewport to the selected row
						  if(probePanelRow !=0)
								rect= new Rectangle(59, 80*probePanelRow,58, (80*probePanelRow)-58);								
								else
									rect= new Rectangle(59, 80*probePanelRow,58, 15);
						p.getProbePanel().getTable().scrollRectToVisible (rect);                                                    
					}
					p.setStatus (DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), strandType));
				}
			}
		}              			
	}
	}

	public void changePopUpMenu (String strType, AssayPrimerPanel primerPanel)
	{
		// The popup menu's first two items are assumed to be the sense and antisense copy items.
		// Their text and the shared copy actions are renamed together so the menu bar and the
		// popup show the same labels.
		MenuElement me[] = primerPanel.getPopupenu ().getSubElements ();
		JMenuItem miCopySense = (JMenuItem) me[0];
		// Only NASBA uses the P2 and P1 primer names, and the type comparison ignores case. Every
		// other type gets the sense and antisense labels.
		if(strType.equalsIgnoreCase ("NASBA"))
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("P2_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("P1_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("COPY_P2_PRIMER"));
			((JMenuItem) me[1]).setText (MenuBundle.getValue ("COPY_P1_PRIMER"));
		}
		else
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("EDIT_COPY_SENSE_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("EDIT_COPY_ANTISENSE_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("POPUP_COPY_SENSE_PRIMER"));
			((JMenuItem) me[1]).setText (MenuBundle.getValue ("POPUP_COPY_ANTISENSE_PRIMER"));
		}
    }

    public void changeScorpionPopUpMenu ()
	{
		String type = "";

        // When the table is empty, the type is worked out from the beacon type of the first
        // selected sequence. Beacon types 0 and 2 count as standard.
        if (itsScorpionPrimerPanel.getTable ().getRowCount () > 0)
			type = (String) itsScorpionPrimerPanel.getTable ().getModel ().getValueAt (0, 0);
		else
		{
			int beaconType = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon (((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()).getType();
			if (beaconType == 0 || beaconType == 2)
				type = "Standard";
			else
				type = "Scorpions\u00AE";
		} 

		
		MenuElement me[] = itsScorpionPrimerPanel.getPopupenu ().getSubElements ();
		JMenuItem miCopySense = (JMenuItem) me[0];
		// Only the exact text "Standard Primer" puts the standard labels first. The fallback
		// values "Standard" and "Scorpions®" never match it, so they get the Scorpion-first
		// labels.
		if(type.equals ("Standard Primer"))
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("COPY_STANDARD_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("COPY_SCORPION_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("POPUP_COPY_STANDARD_PRIMER"));
            ((JMenuItem) me[1]).setText (MenuBundle.getValue ("POPUP_COPY_SCORPION_PRIMER"));
        }
		else
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("COPY_SCORPION_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("COPY_STANDARD_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("POPUP_COPY_SCORPION_PRIMER"));
            ((JMenuItem) me[1]).setText (MenuBundle.getValue ("POPUP_COPY_STANDARD_PRIMER"));
        }
    }

	/**
	 * @return The selection model of a new, empty list
	 */
	public ListSelectionModel getSelectionModel () 
	{
		// A new list is made on every call, so each caller gets its own selection model that is
		// not tied to any table.
		JList dummyList = new JList ();
		return dummyList.getSelectionModel ();
	}
	
	/**
	 * Returns a list with the details of the selected multiplex group row
	 */
	@Override
	public List getMuxSelectedGroupInfo () 
	{
		String sGrpName=null ;
		String sGrpStatus=null ;
		String sGrpRating=null ;	
		Float fGrpRating =null ;	
		Integer iSetNo =null ;			
		String sSetNo =null ;		
		String sGrpNo =null ;
		Integer iGrpNo =null;
		ListSelectionModel selModel = itsMuxStatusTbl.getSelectionModel ();
		TableModel tblStatusModel = itsMuxStatusTbl.getModel ();
		int tableMuxStatusRowCount = itsMuxStatusTbl.getRowCount ();
		List selMuxGrpInfoList = new ArrayList ();
		try
		{
			if (tableMuxStatusRowCount > 0)
			{
				// Only the lowest selected row is read, even when several rows are selected. With
				// no selection the index is -1, isSelectedIndex is false, and the list is returned
				// empty.
				int minimumIndex = selModel.getMinSelectionIndex ();
				if (selModel.isSelectedIndex (minimumIndex))
				{	
					sGrpName = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPNAME_COLUMN_INDEX);
					sGrpStatus = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);						
					// Rows with the fourth search status carry no usable rating or set number, so
					// both are set to zero instead of being parsed. For any other status, the
					// parse uses the default locale's NumberFormat, so "1,234.5" reads as 1234.5
					// with a US locale.
					if(!(sGrpStatus.equals (IAppParameters.SEARCH_STATUS[3])))
					{
						NumberFormat nf = NumberFormat.getInstance ();
						sGrpRating = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPRATING_COLUMN_INDEX);
						fGrpRating = new Float (nf.parse(sGrpRating).floatValue ());
						sSetNo = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX); 							
						iSetNo = new Integer (nf.parse (sSetNo).intValue ());

					} else {
						fGrpRating = new Float (0);
						iSetNo = new Integer (0);
					}
					sGrpNo = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX); 	
					iGrpNo = Integer.valueOf (sGrpNo);
					selMuxGrpInfoList.add (new SelectedMuxGroupInfo (sGrpName, sGrpStatus, fGrpRating, iSetNo, iGrpNo, minimumIndex));
				}			
			}
		} 
		catch(Exception e) {e.printStackTrace(); }
		return selMuxGrpInfoList;	
	}
	
	/**
	 * @return A list of selected sequences information. Overrides the super class so that
	 * either regular search results or multiplex search details can be sent
	 */
	@Override
	public List getSelectedSeqInfo()
	{
		// The value 100 marks the regular results panel, which uses the superclass selection. Any
		// other value returns the list built by updateSelectedSeqInfo for the multiplex panel,
		// which is null until that method has run.
		if (itsSelectedSeqInfoFor == 100)
			return super.getSelectedSeqInfo ();// when this is the main sequence selection in regular panel
		else
			return itsSelectedSeqInfoList; //When this is a part of multiplex panel
	}
	
	/**
	 * Reads the rows of the detailed mux grp search results,
	 *  ie sequences in the group
	 */
	public void getMuxSelectedSeqInfo()
	{
		int      seqMinimumIndex = 0;
		ListSelectionModel selModel = itsMuxResultPanel.getTable ().getSelectionModel ();
		TableModel tblStatusModel = itsMuxResultPanel.getTable ().getModel ();
		int seqTableRowCount = itsMuxResultPanel.getTable ().getRowCount ();
		String sSetSeqNo;
		
		List selMuxGrpInfoList = new ArrayList ();
		if (seqTableRowCount > 0)
		{
			// Each row's cells are read into locals that are never kept, and the method returns
			// nothing.
			for(int k=0; k<seqTableRowCount; k++)
			{
				sSetSeqNo = (String) tblStatusModel.getValueAt (k, 0);
				String sSetSeqVacination = (String) tblStatusModel.getValueAt (k, 1);
				String sSetSeqCpgCount = (String) tblStatusModel.getValueAt (k, 2);
			    String sGrpName = ((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName ();
			}
			
		}	
	}

	public PMenuItem createTaqManExpSubMenu ()
		{
			PMenuItem itsTarqManExp = new PMenuItem();
			// Tab 2 of the sequence info pane is the multiplex view, so there the menu item
			// exports the multiplex set. On any other tab it exports the single sequence.
			if (itsSeqInfoTabPane.getSelectedIndex () != 2)
				itsTarqManExp.setAction(itsTaqManExportAction);
			else
				itsTarqManExp.setAction(itsTaqManMuxExportAction);
                // The shortcut is Ctrl+Alt+E for both export actions.
                setMenuItemProps (itsTarqManExp, KeyEvent.VK_E, KeyStroke.getKeyStroke (KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
			return itsTarqManExp;
        }

	/**
	 * Rebuilds the selected sequence list from all rows of the multiplex detail results table
	 */
	@Override
	public void updateSelectedSeqInfo () 
	{
        // Each call replaces the list instead of adding to it, so stale rows from an earlier group
        // never carry over. Every row of the multiplex detail table is included, not only the
        // selected ones.
        itsSelectedSeqInfoList = new ArrayList ();
		int seqMinimumIndex = -1;
		CDSInfo cdsInfo = null;
		List selIndices = new ArrayList ();
		TableModel tblStatusModel = itsSearchStatusTbl.getModel ();
        int seqTableRowCount ;
		JTable seqTbl = null;
		seqTbl = itsMuxResultPanel.getTable ();
			seqTableRowCount = seqTbl.getRowCount ();
		for (int i = 0; i < seqTableRowCount; i++)
			{
				try
				{
					String sSetSeqNo = (String) seqTbl.getModel ().getValueAt (i, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX); 
					// A sequence missing from the search status table gives the row count from
					// getSeqRowNo. The lookups below then throw, the catch prints the trace, and
					// that row is left out of the list without stopping the loop.
					int row = getSeqRowNo (Integer.parseInt (sSetSeqNo));
					String sAccNo = (String) tblStatusModel.getValueAt (row, GUIConstants.ACCNNO_COLUMN_INDEX);
					Integer iSeqNo = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SEQNO_COLUMN_INDEX);
					Integer iLength = (Integer) tblStatusModel.getValueAt (row, GUIConstants.LENGTH_COLUMN_INDEX);
					Integer iSource = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SOURCE_COLUMN_INDEX);
					String sSNPStatus  = (String)tblStatusModel.getValueAt (row,GUIConstants.SNPSTATUS_COLUMN_INDEX);	
					cdsInfo = null;
					// A value of -1 means the table has no range column, so cdsInfo stays null.
					if (GUIConstants.RANGE_COLUMN_INDEX != -1)
						cdsInfo = (CDSInfo) tblStatusModel.getValueAt (row, GUIConstants.RANGE_COLUMN_INDEX);				
					itsSelectedSeqInfoList.add (new SelectedSeqInfo (iSeqNo, sAccNo, iSource.intValue (), iLength.intValue (), row, sSNPStatus,cdsInfo));
				} catch(Exception e) {e.printStackTrace(); }
			}
	}
	public  List updateSelectedMuxSeqInfoForTaq () 
	{
		List list=new ArrayList ();		
		int seqMinimumIndex = -1;
		int row = -1;
		CDSInfo cdsInfo = null;
		List selIndices = new ArrayList ();
		TableModel tblStatusModel = itsSearchStatusTbl.getModel ();
        int seqTableRowCount ;
		JTable seqTbl = null;
		seqTbl = itsMuxResultPanel.getTable ();
			seqTableRowCount = seqTbl.getRowCount ();
		for (int i = 0; i < seqTableRowCount; i++)
			{
				try
				{
					// The selected group is read again on every row. If no group row is selected,
					// get(0) throws inside the try, and every row is skipped, giving an empty
					// list.
					int groupNo = ((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupNo ();
					int seqNo = Integer.parseInt ((String) seqTbl.getModel ().getValueAt (i, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)); 
					if (DBModuleFactory.getTaqManMultiplexModuleInstance ().isSeqMultiplexed (seqNo, groupNo) == true)
					{
						// Only sequences the multiplex module reports as multiplexed in the
						// selected group are looked up and added. Others are left out, so the
						// returned list can be shorter than the table, or empty.
						row = getSeqRowNo (seqNo);
						String sAccNo = (String) tblStatusModel.getValueAt (row, GUIConstants.ACCNNO_COLUMN_INDEX);
						Integer iSeqNo = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SEQNO_COLUMN_INDEX);
						Integer iLength = (Integer) tblStatusModel.getValueAt (row, GUIConstants.LENGTH_COLUMN_INDEX);
						Integer iSource = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SOURCE_COLUMN_INDEX);
						String sSNPStatus  = (String)tblStatusModel.getValueAt (row,GUIConstants.SNPSTATUS_COLUMN_INDEX);	
						cdsInfo = null;
						if (GUIConstants.RANGE_COLUMN_INDEX != -1)
							cdsInfo = (CDSInfo) tblStatusModel.getValueAt (row, GUIConstants.RANGE_COLUMN_INDEX);				
						list.add (new SelectedSeqInfo (iSeqNo, sAccNo, iSource.intValue (), iLength.intValue (), row, sSNPStatus,cdsInfo));
					}
				} catch(Exception e) {e.printStackTrace(); }
			}
			return list;
	}

	/**
	 * Returns the row in the search status table whose sequence number equals seqNo. When no row
	 * matches, the loop runs to the end and returns the row count, which is one past the last
	 * valid row. Callers that pass this straight to getValueAt then fail, so an unmatched number
	 * must be handled before the value is used.
	 */
	public int getSeqRowNo (int seqNo)
	{
		int row;
		for (row = 0; row < itsSearchStatusTbl.getRowCount (); row++)
		{
			if (seqNo ==	((Integer) itsSearchStatusTbl.getModel ().getValueAt (row, GUIConstants.SEQNO_COLUMN_INDEX)).intValue ())
			{
				break;
			}
		}
		return row;
	}	

    /**
     * The loading is handed to the blast manager for the multiplex results.
     */
    public void showMuxBlastResults()        
	{
		itsMuxBlastManager.loadResults ();
	}
	
	public CpGIslandPanel getCpGIslandPanel()
	{
		return itsCpGIslandPanel;	
	}
	
	public BlastPanel getBlastPanel()
	{
		return itsBlastPanel;	
	}
	
	// Stores the visibility of the sequence view avoid regions (homology, template, exon junction, exon region)
	public void writeSeqViewAvoidRegionParam()
	{
		SeqViewAvoidRegionParam aSeqViewAvoidRegionParam = new SeqViewAvoidRegionParam();
		
		aSeqViewAvoidRegionParam.setHomologyVisible(isCHomologyVisible);
		aSeqViewAvoidRegionParam.setTemplateVisible(isTemplateVisible);
		aSeqViewAvoidRegionParam.setExonJunctionVisible(isExonJuncVisible);
		aSeqViewAvoidRegionParam.setExonRegionVisible(isExonRegionVisible);

		try {
			// The path is user.dir/DATA_FILES_FOLDER/SEQUENCEVIEW_AVOIDREGIONS_PARAM;
			// readSeqViewAvoidRegionParam must build the same path. Write failures are only
			// printed, so the flags stay in memory.
			ObjectOutputStream out = new ObjectOutputStream (new FileOutputStream(	new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")
																					).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
																					.append(FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")).toString()));
			out.writeObject(aSeqViewAvoidRegionParam);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam()
	{
		SeqViewAvoidRegionParam aSeqViewAvoidRegionParam = null;
		
		try {	
			// A missing, unreadable or incompatible file is silently ignored and defaults are
			// used. Keep SeqViewAvoidRegionParam serialization-compatible so stored files keep
			// loading.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")
																					).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
																					.append(FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")).toString()));
			aSeqViewAvoidRegionParam = (SeqViewAvoidRegionParam) in.readObject();
			in.close();			
		} catch (Exception exception){ }
		
		// Fall back to defaults when the stored parameters cannot be read
		if (aSeqViewAvoidRegionParam == null)
		{
			aSeqViewAvoidRegionParam = new SeqViewAvoidRegionParam();
		}
		
		return aSeqViewAvoidRegionParam;
	}

	// Reads the stored visibility of the avoid regions and applies it to the sequence view
	public void getSeqViewParamStatus()
	{
		SeqViewAvoidRegionParam aSeqViewAvoidRegionParam = null;
		
		aSeqViewAvoidRegionParam =readSeqViewAvoidRegionParam();
		
		isCHomologyVisible = aSeqViewAvoidRegionParam.isHomologyVisible();
	  	isTemplateVisible = aSeqViewAvoidRegionParam.isTemplateVisible();
	  	isExonJuncVisible = aSeqViewAvoidRegionParam.isExonJunctionVisible();
	  	isExonRegionVisible = aSeqViewAvoidRegionParam.isExonRegionVisible();	
	  	
	  	// Pushes the loaded flags to the sequence view. itsViewOligoPanel must already exist when
	  	// this runs.
	  	itsViewOligoPanel.setHomologyState(isCHomologyVisible);
		itsViewOligoPanel.setTemplateState(isTemplateVisible);
		itsViewOligoPanel.setExonJunctionState(isExonJuncVisible);
		itsViewOligoPanel.setExonRegionState(isExonRegionVisible);
	}

	/**
	 * The strand action is turned off while the sequence view shows a strand it cannot switch
	 * (the untreated MethyLight tab) and on again for the others.
	 */
	public void disableStrandAction(boolean disable)
	{
		itsStrandAction.setEnabled(!disable);
	}

	/**
	 * Only the first selected sequence is used; with no selection nothing is updated.
	 */
	public void updateMethylAssayPanelRef()
	{
        List seqList = getSelectedSeqInfo();
        if (seqList.size() > 0)
        {
            SelectedSeqInfo seqInfoBean = (SelectedSeqInfo) seqList.get(0);
            // Panel references are refreshed from the tabbed panel's current assay panel before
            // the managers are pointed at it, so both managers load into the same panel and tab.
            itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();
            itsMethyLightAssayPnl.setAccessionNumber(seqInfoBean.getAccNo());
            getMethylPanelAlternateButtons(itsMethyLightAssayPnl);
            itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel) itsMethyLightAssayPnl.getPrimerPanel();
            itsMethyLightPanel = (MethylTaqManPanel) itsMethyLightAssayPnl.getProbePanel();
            itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            itsMethyLightOptPrimerManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            // The initialization flag is cleared only after the MethyLight manager has loaded.
            itsMethyLightManager.load();
            itsMethyLightManager.setInitializationStepFlag(false);
            itsMethyLightOptPrimerManager.load();
        }
	}
	
    /**
     * The button is used only to measure the width of the "all TaqMan" label, so both alternate
     * buttons get the same size.
     */
    public void getMethylPanelAlternateButtons(AssayPanel assayPanel)
    {
        JButton button = new JButton(new StringBuilder(String.valueOf(MenuBundle.getValue("ALL_TAQMAN_BTN"))).append(" ").toString());
        Dimension size = button.getPreferredSize();
        JButton altPrimersPopUp = assayPanel.getAltPrimerBtn();
        
        // Each alternate action is enabled only when its table has rows. Both are shared actions,
        // so this also changes menu items that use them.
        if(assayPanel.getPrimerPanel().getTable().getRowCount() == 0)
        {
        	itsAltPrimerAction.setEnabled(false);
        }
        else
        	itsAltPrimerAction.setEnabled(true);
        
        altPrimersPopUp.setAction(itsAltPrimerAction);
        setButtonProperties(altPrimersPopUp, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, size);
        
        // Clicking the button does not take focus away from the tables.
        altPrimersPopUp.setRequestFocusEnabled(false);

        JButton altProbesPopUp = assayPanel.getAltProbeBtn();

        if(assayPanel.getProbePanel().getTable().getRowCount() == 0)
        {
        	itsAltMethyLightAction.setEnabled(false);
        }
        else
        	itsAltMethyLightAction.setEnabled(true);
        altProbesPopUp.setAction(itsAltMethyLightAction);
        setButtonProperties(altProbesPopUp, MenuBundle.getValue("ALL_METHYLIGHT_BTN"), KeyEvent.VK_M, size);

    }
    
	/**
	 * Assumes the probe popup already has a copy item at index 0, which is re-bound to the
	 * MethyLight copy action. Each call appends one more separator and two more items to each
	 * popup, so call it once per panel.
	 */
	public void updateMethyLightPanelsPopUpMenu(AssayPanel panel)
	{
        updatePrimerPanelsPopupMenu((MethyLightAssayPrimerPanel) panel.getPrimerPanel());
        MenuElement menu[] = panel.getProbePanel().getPopupenu().getSubElements();
        ((JMenuItem) menu[0]).setAction(itsCopyMethyLightAction);
        ((JMenuItem) menu[0]).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
        ((JMenuItem) menu[0]).setAccelerator(KeyStroke.getKeyStroke(84, 3));
        String s1 = new StringBuilder(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();
        JMenuItem jmenuitem = new PMenuItem(itsPrimerSecStructAction);
        jmenuitem.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("ALLSTRUCT_PRIMER"))).append(s1).toString());
        JMenuItem jmenuitem1 = new JMenuItem(itsAltPrimerAction);
        jmenuitem1.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        panel.getPrimerPanel().getPopupenu().addSeparator();
        panel.getPrimerPanel().getPopupenu().add(jmenuitem1);
        panel.getPrimerPanel().getPopupenu().add(jmenuitem);
        JMenuItem jmenuitem2 = new JMenuItem(itsMethyLightSecStructAction);
        jmenuitem2.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"))).append(s1).toString());
        JMenuItem jmenuitem3 = new JMenuItem(itsAltMethyLightAction);
        jmenuitem3.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
        panel.getProbePanel().getPopupenu().addSeparator();
        panel.getProbePanel().getPopupenu().add(jmenuitem3);
        panel.getProbePanel().getPopupenu().add(jmenuitem2);
	}

	/**
	 * Each view menu icon shows a check when its region is visible and a close mark when hidden;
	 * call this after the flags change.
	 */
	public void updateSeqViewPopUpMenu()
  	{
	  	if (isCHomologyVisible) {
	  		itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}
	  	
	  	if (isTemplateVisible) {
	  		itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}

	  	if (isExonJuncVisible) {
	  		itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}
	  	
	  	if (isExonRegionVisible) {
	  		itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}
  	}

    /**
     * These setters only store the flag. The menu icons refresh in updateSeqViewPopUpMenu, and the
     * flags are saved in writeSeqViewAvoidRegionParam.
     */
    public void setHomologyState(boolean state)
    {
    	isCHomologyVisible = state;
    }

    public void setTemplateState(boolean state)
    {
    	isTemplateVisible = state;
    }
    
    public void setExonJunctionState(boolean state) 
    {
		this.isExonJuncVisible = state;
	}
    
    public void setExonRegionState(boolean state)
    {
    	this.isExonRegionVisible = state;
    }
    
	public void blastSearch()
    {
        itsBlastManager.search(); 
    }
    
    /**
     * Assumes the blast manager is a BDBlastManager; any other type throws ClassCastException.
     */
    public void blastSearch(int searchMode)
    {
        ((BDBlastManager)itsBlastManager).search(searchMode);   
    }
    
    public void templateStructSearch()
    {
    	// The current app mode is applied before the template search runs.
    	itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search();       
    }
    
    public void templateStructSearch(int appMode)
    {
    	// Switches using the current app mode, not the appMode argument, which only goes to the
    	// search.
    	itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search(appMode);   
    }
    
    public void continueCpGIslandSearch()
    {
    	itsCpGIslandManager.cpgIslandSearch();
    	// Moves to the first sequence tab only when the search found CpG islands.
    	if (itsCpGIslandPanel.getTable().getRowCount() > 0)
    	{
    		itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
    	}
    }
    
    public void continueCpGIslandAddition()
    {
    	itsCpGIslandManager.cpgIslandAddition();
    }
    
  @Override
  public void updatedRowSelection(final List selectedRow) 
	{	
		  getSearchStatusTable().clearSelection(); 
		  // Selects the whole span from the first to the last entry's table index, then clears the
		  // gaps; assumes the list is non-empty and ordered by table index. An empty list throws
		  // here.
		  getSearchStatusTable().getSelectionModel().setSelectionInterval(((SelectedSeqInfo)selectedRow.get(0)).getTableIndex()
			, ((SelectedSeqInfo)selectedRow.get(selectedRow.size()-1)).getTableIndex());	
		  
		int startIndex = ((SelectedSeqInfo)selectedRow.get(0)).getTableIndex();
	    int endIndex = ((SelectedSeqInfo)selectedRow.get(selectedRow.size()-1)).getTableIndex();
	    List seqIntTableIndex = new ArrayList();
	    for (int i = 0; i < selectedRow.size(); i++)
	    {
	      // The indices are boxed so that contains() can compare them by value in the loop below.
	      seqIntTableIndex.add(new Integer((((SelectedSeqInfo)selectedRow.get(i)).getTableIndex())));
	    }
	    // Deselect the rows inside the interval that are not part of the selection
	    for (int i = startIndex; i < endIndex; i++)
	    {
	      if (!seqIntTableIndex.contains(new Integer(i)))
	      {
	        getSearchStatusTable().getSelectionModel().removeSelectionInterval(i, i);
	      }
	    }	    
	}

	public PMenuItem createExportSeqViewMenuItem(Action seqViewExportAction)
	{
		PMenuItem exportSeqViewMenuItem = new PMenuItem();
		exportSeqViewMenuItem.setAction(seqViewExportAction);
		exportSeqViewMenuItem.setText(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"));
		return exportSeqViewMenuItem;
	}
	
	public SeqViewExportParam launchExportSeqViewDlg(boolean forMultiplex)
	{
		SeqViewExportParam exportParam = new SeqViewExportParam(getSelectedSeqInfo());
		// The export groups ten bases per block unless the sequence view shows groups of three.
		boolean tenBases = !itsViewOligoPanel.is3Group();
		exportParam.set10BasesPerBlock(tenBases);
		exportParam.setSingleStranded(itsViewOligoPanel.isSingleStrand());
		
		if (forMultiplex) 
		{
			JTable multiplexStatusTable = itsMuxStatusPanel.getTable();
			int selRow =  multiplexStatusTable.getSelectedRow();
			String status = (String)multiplexStatusTable.getValueAt(selRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
			// The status is read before the row count is checked. With no selected row,
			// getSelectedRow() returns -1 and getValueAt fails first, so the row-count test does
			// not guard the lookup.
			if (multiplexStatusTable.getRowCount() <= 0 || status.equals(IAppParameters.SEARCH_STATUS[3])) 
			{
				exportParam.setExportWithOligos(false);
			} 
			else 
			{
				exportParam.setExportWithOligos(true);
			}
		}
		else 
		{
			TableModel tableModel = itsSearchStatusPanel.getTable().getModel();
			int selRow = itsSearchStatusPanel.getTable().getSelectedRow();
			String  status = (String)tableModel.getValueAt(selRow, GUIConstants.CPGISLAND_COLUMN_INDEX);
			// Rows whose CpG island column holds status 0, 3 or 5 are exported without oligos;
			// every other status exports them.
			if (status.equals(IAppParameters.SEARCH_STATUS[3]) || status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[5])) 
			{
				exportParam.setExportWithOligos(false);
			} 
			else 
			{
				exportParam.setExportWithOligos(true);
			}
		}
		
		String exportFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") +
												FileBundle.getValue("OUT_FILES_FOLDER") +
												System.getProperty("file.separator");
		String fileExtn = ".html";
		String exportFileName;
		String helpFileName = "";	
		// Only app modes 0, 1, 4, 5, 10 and 11 get a help index. Any other mode leaves the help
		// file name empty.
		switch (itsApp.getAppMode()) 
		{
			case 0:
				helpFileName = FileBundle.getValue("BEACON_EXPORT_SEQVIEW_HELP_INDEX");
				break;
			
			case 1:
				helpFileName = FileBundle.getValue("TAQMAN_EXPORT_SEQVIEW_HELP_INDEX");
				break;
			
			case 4:	  
				helpFileName = FileBundle.getValue("FRET_EXPORT_SEQVIEW_HELP_INDEX");
				break;
			
			case 5:	
				helpFileName = FileBundle.getValue("SYBR_EXPORT_SEQVIEW_HELP_INDEX");
				break;
				
			case 10:
				helpFileName = FileBundle.getValue("SCORPION_EXPORT_SEQVIEW_HELP_INDEX");
				break;
				
			case 11:
				helpFileName = FileBundle.getValue("HRM_EXPORT_SEQVIEW_HELP_INDEX");
				break;
				
			default:
				break;
		}
		
		if (forMultiplex) {
			JTable multiplexCompGroupTable = itsMuxStatusPanel.getTable();
			int selRow =  multiplexCompGroupTable.getSelectedRow();
			// In multiplex mode the file is named after the selected group, e.g. a group named
			// "G1" gives "G1.html". Otherwise the first selected sequence's accession number is
			// used.
			exportFileName = (String)multiplexCompGroupTable.getValueAt(selRow, GUIConstants.MUXGRPNAME_COLUMN_INDEX) + fileExtn;	
		}
		else {
			String accessionNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getAccNo();
			exportFileName = accessionNo + fileExtn;
		}	
		
		exportParam.setExportFilePath(exportFilePath);
		exportParam.setExportFileName(exportFileName);
		
		SeqViewOutputOptPanel exportOptPanel = new SeqViewOutputOptPanel(exportParam, this);
		SeqViewExportDlg exportDialog = new SeqViewExportDlg(this, exportOptPanel);	
		exportDialog.setHelpFileName(helpFileName);	
		SeqViewExportParam seqViewExportParam = null;
		// Only a return value of 0 yields parameters; any other result returns null, and callers
		// must handle that.
		int retValue = exportDialog.showDlg();
		if (retValue == 0) {	
			seqViewExportParam = exportDialog.getSeqViewExportParam();	
		}		
		
		return seqViewExportParam;
	}
	
	private void addExportSeqViewActionToToolbar()
	{
		// The new button is replaced by the toolbar's own button in every mode that has an export
		// action. Other modes add nothing.
		JButton exportSeqViewButton = new JButton();
		switch (itsApp.getAppMode())
		{
			case 0:
					exportSeqViewButton = itsToolBar.add(itsBeaconExportSeqViewAction);
					setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
					break;
			case 1:
				int selIndex = itsSeqInfoTabPane.getSelectedIndex();
				// Tab index 2 of the sequence info pane selects the multiplex export action in
				// mode 1; every other tab uses the single-assay export.
				if (selIndex == 2)
				{
					exportSeqViewButton = itsToolBar.add(itsTaqManMuxExportSeqViewAction);					
					exportSeqViewButton.setActionCommand("ExportSeqView");
					setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
				}
				else
				{
					exportSeqViewButton = itsToolBar.add(itsTaqManExportSeqViewAction);					
					exportSeqViewButton.setActionCommand("ExportSeqView");
					setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				}
				break;
				
			case 5:
				exportSeqViewButton = itsToolBar.add(itsSYBRGreenExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
			case 11:
				exportSeqViewButton = itsToolBar.add(itsHRMExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
			
			case 10:
				exportSeqViewButton = itsToolBar.add(itsScorpionExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
				
			case 4:
				exportSeqViewButton = itsToolBar.add(itsFRETExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
				
			default:
		}
	}

	
	public HRMMutationPanel getHRMMutationPanel() 
	{
		return itsHRMMutationPanel;
	}
	
	/**
	 * Modes 1 and 2 report only the stored e-mail with an empty registration number. Every other
	 * mode returns the security manager's response map.
	 */
	public static Map getRegistrationInfoMap()
	{
		Map registrationInfoMap = new HashMap();
		if(Application.MODE == 1 || Application.MODE == 2)
		{
			registrationInfoMap.put("PIEmail",RegistrationManager.getInstance(1).getEmailFromFile());
			registrationInfoMap.put("RegNo","");
		}		
		else
			registrationInfoMap = RegistrationManager.getInstance().getSecurityManager().getResponse();
		return registrationInfoMap;
	}
    
    //-----------------------------------------------------------------------------------------------//
    public List getSelectedMuxSetSeqInfo()
    //-----------------------------------------------------------------------------------------------//
    {
        int selectRowNo=0;
        JTable mainTable = itsMuxResultPanel.getTable();
        int mainTableRowCnt = mainTable.getRowCount();
        ListSelectionModel mainLSM = (ListSelectionModel) mainTable.getSelectionModel();
        TableModel mainTableModel = (TableModel) itsSearchStatusTbl.getModel();
        List seqInfoLst = new ArrayList();              
        // An empty result table yields an empty list; with rows but no selection the min and max
        // indexes are both -1, so the loop body is skipped.
        if (mainTableRowCnt > 0) {         
            /* Gets the Lowest and highest Index Value */
            int indexMax = mainLSM.getMaxSelectionIndex();
            int indexMin = mainLSM.getMinSelectionIndex();

            /* Collects the info of every selected sequence */

            for (int j = indexMin; j <= indexMax; j++) {
                if (mainLSM.isSelectedIndex(j)) {
                    try {
                        // The hidden column holds a set-sequence number as a String; getSeqRowNo
                        // maps it to a row of the search status table, so every following read
                        // comes from that table, not from the mux result table.
                        int rowNo = getSeqRowNo(Integer.parseInt((java.lang.String) mainTable.getModel().getValueAt(j,
                    		GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)));
                        String accNo = (String) mainTableModel.getValueAt(rowNo,
                                        GUIConstants.ACCNNO_COLUMN_INDEX);
                        Integer seqNo1 = (Integer) mainTableModel.getValueAt(rowNo,
                                        GUIConstants.SEQNO_COLUMN_INDEX);
                        Integer length = (Integer) mainTableModel.getValueAt(rowNo,
                                        GUIConstants.LENGTH_COLUMN_INDEX);
                        Integer sourceObj = (Integer)mainTableModel.getValueAt(rowNo, GUIConstants.SOURCE_COLUMN_INDEX);
                        String snpStatus = (String) mainTableModel.getValueAt(rowNo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                        int source = sourceObj.intValue();
                        CDSInfo info = null;
                        // A range column index of -1 means the table has no range column; the
                        // CDSInfo is then left null.
                        if(GUIConstants.RANGE_COLUMN_INDEX != -1){
                            info = (CDSInfo) mainTableModel.getValueAt(rowNo,
                                    GUIConstants.RANGE_COLUMN_INDEX);
                        }
                        seqInfoLst.add(new SelectedSeqInfo(seqNo1, accNo, 
                                        source, length.intValue(), rowNo, snpStatus, info));

                    } catch (Exception e) {
                        e.printStackTrace();
                        return seqInfoLst;
                    }
                }
            }
        }
        return seqInfoLst;
    }
    
    //---------------------------------------------------------------------------//
    /**
     * The Exon menu of the Tools menu and the sequence view's pop-up: locate (add) and delete exon.
     */
    private PMenu getExonMenu() {
        PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
        exonMenu.add(new PMenuItem(itsAddExonAction));
        exonMenu.add(new PMenuItem(itsRemoveExonAction));
        return exonMenu;
    }

    @Override
    public void initRemoveExonAction() {
    //---------------------------------------------------------------------------//                 
        
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource(
            "images/AddExon.gif"));                   
        
        itsAddExonAction = new AbstractAction( MenuBundle.getValue("ADD_EXON_MENUITEM"),icon){
            public void actionPerformed(ActionEvent e) {
                
                // Exon search runs only when at least one sequence row is selected.
                if(itsSearchStatusTbl.getSelectedRowCount()>0) {
                	itsFeatureManager.search("For Exon Only");
                } 
            }                  
        };
        
        ImageIcon icon2 = new ImageIcon(itsImageLoader.getResource(
            "images/DeleteExon.gif"));                
        
        itsRemoveExonAction = new AbstractAction(
                MenuBundle.getValue("DELETE_SNP_MENUITEM"),icon2){
            public void actionPerformed(ActionEvent evt) {                 
                itsFeatureManager.removeExon();
                updateViewSeqDetails();
                itsViewOligoPanel.repaint();
                // If junction is changed to exon, then junction primer search will not be possible
                if(!itsFeatureManager.isJunctionOnSeq()){
                    // Mode numbers follow ModeChangeListener: 0 is Beacon, 1 is TaqMan, 5 is SYBR
                    // Green; other modes have no junction search action to disable.
                    switch (getApp().getAppMode()) {
                        case 0: {
                            itsBeaconJunctionSearchAction.setEnabled(false);
                            break;
                        }
                        case 1: {
                            itsTaqManJunctionSearchAction.setEnabled(false);
                            break;
                        }
                        case 5: {
                            itsSYBRJunctionSearchAction.setEnabled(false);
                            break;
                        }
                    }
                }
            }
        };
    }
    
    //---------------------------------------------------------------------------//
    protected boolean checkforJunctionSearch() {
    //---------------------------------------------------------------------------//                 
        String statusStr = "";
        boolean isMatchFound=false;  
        // Only the first selected sequence is checked; with no selection get(0) throws. A true
        // result means the SNP is still selected and the caller must not go on.
        statusStr = ((SelectedSeqInfo) getSelectedSeqInfoNew().get(0)).getSnpStatus();                
        if (statusStr.equals("Selected")) {                                       
            //SNP must be unselected before selecting the exon for the sequence
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("UNSELECT_SNP_FIRST_MSG_EXON"),
                MenuBundle.getValue("TITLE_UNSELECT_SNP_FIRST_EXON"),JOptionPane.ERROR_MESSAGE);                
            isMatchFound = true;
        }
        return isMatchFound;
    }
    //---------------------------------------------------------------------------//
    public List getSelectedSeqInfoNew()
    //---------------------------------------------------------------------------//
    {                        
        ListSelectionModel lsm = (ListSelectionModel) itsSearchStatusTbl.getSelectionModel();
        TableModel model = (TableModel) itsSearchStatusTbl.getModel();
        int rowCnt = itsSearchStatusTbl.getRowCount();
        
        int indexMax = -1;
        int indexMin = -1;

        List seqInfoLst = new ArrayList();              
        if (rowCnt > 0) {
            
            /* Gets the Lowest and highest Index Value */
            indexMax = lsm.getMaxSelectionIndex();
            indexMin = lsm.getMinSelectionIndex();
            
            /* Collects the info of every selected sequence */
            
            for (int j = indexMin; j <= indexMax; j++) {
                if ((lsm.isSelectedIndex(j))) {
                    String accNo = (String) model.getValueAt(j, GUIConstants.ACCNNO_COLUMN_INDEX);
                    Integer seqNo1 = (Integer) model.getValueAt(j,GUIConstants.SEQNO_COLUMN_INDEX);
                    Integer length = (Integer) model.getValueAt(j,GUIConstants.LENGTH_COLUMN_INDEX);
                    Integer sourceObj = (Integer)model.getValueAt(j, GUIConstants.SOURCE_COLUMN_INDEX);
                    String snpStatus = (String) model.getValueAt(j, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    String mutationStatus = (String) model.getValueAt(j, GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
                    String primer = (String) model.getValueAt(j, GUIConstants.PRIMER_COLUMN_INDEX);
                    Object probeObj = (Object)model.getValueAt(j, GUIConstants.PROBE_COLUMN_INDEX);
                    int source = sourceObj.intValue();
                    String probe="";
                    // A null probe cell becomes an empty string, while a null primer cell stays
                    // null.
                    if(probeObj!=null){
                        probe = (String)probeObj;
                    }
                    // Start and end are always zero here; this list carries no position range.
                    Integer startPos= new Integer(0),endPos = new Integer(0);
                    CDSInfo info = null;
                    if(GUIConstants.RANGE_COLUMN_INDEX != -1){
                        info = (CDSInfo) model.getValueAt(j,
                                GUIConstants.RANGE_COLUMN_INDEX);
                    }
                        // The row index j is stored as the row number, so it refers to the view's
                        // selection index used directly on the model.
                        seqInfoLst.add(new SelectedSeqInfo(seqNo1, accNo, 
                                source, length.intValue(), 
                                j, snpStatus, info, startPos.intValue(), 
                                endPos.intValue(), probe,  primer));
                }
            }
        }
        return seqInfoLst;
    }    

    public void setJunctionPrimerSearchAction() {

        // Junction search needs exactly one selected sequence that has a junction; otherwise all
        // three modes' actions are disabled together.
        if (itsSearchStatusTbl.getSelectedRowCount() == 1 && itsFeatureManager.isJunctionOnSeq()) {
            itsBeaconJunctionSearchAction.setEnabled(true);
            itsTaqManJunctionSearchAction.setEnabled(true);
            itsSYBRJunctionSearchAction.setEnabled(true);        
        } else {
            itsBeaconJunctionSearchAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsSYBRJunctionSearchAction.setEnabled(false);
        }            
    }
    
    
    
  //-------------------------------------------------------------------------//
    private void initDatabaseConst() {
    //-------------------------------------------------------------------------//  
        BeaconPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        TaqManPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        FRETPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        SYBRGreenPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
     }
    
    //-------------------------------------------------------------------------//  
    public void deleteExonIntronOrientedResultsStatus(int seqNo)
    //-------------------------------------------------------------------------//  
    {        
        PrimerParameters beaconPrimerParam = DBModuleFactory.getBeaconPrimerModule().readJunction_BeaconPrimerParam(seqNo);
        PrimerParameters sybrPrimerParam = DBModuleFactory.getSYBRGreenPrimerModule().read_SYBRPrimerParam(
                seqNo, 26);         
        TaqManPrimerParams primerParam = DBModuleFactory.getTaqManPrimerModule().readJunction_TaqManSearchParam(seqNo)
                .getTaqManPrimerParameters();        
        boolean isUpdate = false;
        // Each module whose junction flag is set gets its junction status cleared to an empty
        // string; modules without the flag are left alone.
        if (sybrPrimerParam.isJunctionPrimerSearch()) {
           DBModuleFactory.getSYBRGreenPrimerModule().updateJunctionStrStatus(seqNo, "");
            isUpdate= true;
        }
        if(beaconPrimerParam.isJunctionPrimerSearch()){           
            DBModuleFactory.getBeaconPrimerModule().updateJunctionStrStatus(seqNo, "");
            isUpdate= true;
        }
        if(primerParam.isJunctionPrimerSearch()){
            DBModuleFactory.getTaqManPrimerModule().updateJunctionStrStatus(seqNo, "");
            isUpdate= true;
        }        
        
        // The status label and sequence list are refreshed only when at least one module was
        // changed, so the reload is skipped otherwise.
        if(isUpdate){            
            getFeaturePanel().setStatusLabelTxt("");
            getSeqManager().load();
           
        }
    }
    //-------------------------------------------------------------------------//
    public boolean isJunctionPrimerSearched(int seqNo)
    //-------------------------------------------------------------------------//
    {
        boolean isSearched = false;
        PrimerParameters beaconPrimerParam = DBModuleFactory.getBeaconPrimerModule()
                .readJunction_BeaconPrimerParam(seqNo);                
        PrimerParameters sybrPrimerParam = DBModuleFactory.getSYBRGreenPrimerModule()
                .read_SYBRPrimerParam(seqNo,26);
        TaqManPrimerParams taqPrimerParameters = DBModuleFactory.getTaqManPrimerModule()
                .readJunction_TaqManSearchParam(seqNo).getTaqManPrimerParameters();        
        // The TaqMan parameters may be null and are guarded; the Beacon and SYBR ones are assumed
        // present.
        if (beaconPrimerParam.isJunctionPrimerSearch() || sybrPrimerParam.isJunctionPrimerSearch() 
                ||(taqPrimerParameters!=null && taqPrimerParameters.isJunctionPrimerSearch())) {
            isSearched = true;
        }
        return isSearched;
    }
    //-------------------------------------------------------------------------//
	private class ModeChangeListener implements ItemListener 
	//-------------------------------------------------------------------------//
	{
		//-------------------------------------------------------------------------//
		public void itemStateChanged(ItemEvent event) 
		//-------------------------------------------------------------------------//
		{
			// Deselect events are ignored so each mode change runs switchToMode once. The item is
			// matched against localized bundle labels, so the combo entries must use these same
			// bundle values.
			if(event.getStateChange() == ItemEvent.SELECTED) {
				if(event.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))){
					switchToMode(0);
				}
				else if(event.getItem().equals(BDMenuBundle.getValue("TAQMAN_MODE"))){
					switchToMode(1);
				}
				else if(event.getItem().equals(BDMenuBundle.getValue("ALPHASCREEN_MODE"))){
					switchToMode(3);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))){
					switchToMode(4);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("SYBRGREEN_MODE"))){
					switchToMode(5);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))){
					switchToMode(8);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("SCORPION_MODE"))){
					switchToMode(10);
				}
				else if(event.getItem().equals(BDMenuBundle.getValue("HRM_MODE"))){
					switchToMode(11);
				}
			}
		}
	}

    
    //-------------------------------------------------------------------------//
    private class ScorpionSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            // With an empty table the button keeps whatever state it had.
            if (itsScorpionPanel.getTable().getRowCount() > 0) {
                int selectedScorpionRow = itsScorpionPanel.getTable().getSelectedRow();                
                // The scorpion view button is enabled only for rows 1 and 3; every other row,
                // including no selection (-1), disables it.
                if (selectedScorpionRow == 1 || selectedScorpionRow == 3) {                    
                    itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
                } else {
                    itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------//
    private class CpGIslandSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            // A cleared selection (-1) leaves both views unchanged.
            if(itsCpGIslandPanel.getTable().getSelectedRow() >= 0){
                TableModel model = (TableModel)itsCpGIslandPanel.getTable().getModel();                
                int selectedRow = itsCpGIslandPanel.getTable().getSelectedRow();
                // Column 1 holds the island start position; it is parsed from its text so any cell
                // type with a numeric toString works.
                int startPos = Integer.parseInt(model.getValueAt(selectedRow, 1).toString());                
                ((ViewOligoPanel)itsViewOligoPanel).updateCpGView(startPos);
                itsViewOligoMethylightPanel.setSelIslandStartPos(startPos);
            }
        }
    }
    
    //-------------------------------------------------------------------------//
    private class MethylResultTableSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            loadSelectedSeqStrandTabContents();
        }
    }
    
    //-------------------------------------------------------------------------//
    private class MethylTableSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            // The blast detail button is managed here only in mode 8 (Methylight TaqMan); in other
            // modes this listener changes nothing.
            if (itsTopframe.getApp().getAppMode() == 8 ) {
                if(itsBlastPanel.getTable().getSelectedRowCount() > 0){
                    TableModel model = (TableModel)itsBlastPanel.getTable().getModel();
                    int selectedRow = itsBlastPanel.getTable().getSelectedRow();
                    String primerType = model.getValueAt(selectedRow, 0).toString();
                    // Only the six methylated, unmethylated and UT sense or antisense primer rows
                    // have blast details; probe and other rows disable the button.
                    if(primerType.equals(MenuBundle.getValue("M_SENSE")) || primerType.equals(MenuBundle.getValue("M_ANTI_SENSE" ))||
                            primerType.equals(MenuBundle.getValue("UM_SENSE")) || primerType.equals(MenuBundle.getValue("UM_ANTI_SENSE" )) ||
                            primerType.equals(MenuBundle.getValue("UT_SENSE")) ||primerType.equals(MenuBundle.getValue("UT_ANTI_SENSE" ))){
                        itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                    } else {
                        itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                    }
                } else {
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                }
            }
        }
    } 
    
    /*******************Methods defination for Multiplex Screen**************************/
    //-------------------------------------------------------------------------//
    private class MuxTableMouseAdapter extends MouseInputAdapter
    //-------------------------------------------------------------------------//
    {
        public void mouseClicked(MouseEvent event) {
            updateSelectedSeqInfo();
            JTable table = (JTable)event.getSource();
            Point point = event.getPoint();
            int col = table.columnAtPoint(point);
            int row = table.rowAtPoint(point);
            int clickNo = 0;
            int seqNo = 0;
            // Only clicks on column 4 of the mux blast table do anything. Column 5 holds the
            // action code and column 7 the sequence number; any other click leaves clickNo at 0,
            // which no case matches.
            if (table.equals(itsMuxBlastPanel.getTable()) && col == 4) 
            {  
               // A click below the last row gives row -1 and getValueAt fails, so the column check
               // alone does not make this read succeed.
               clickNo = (Integer.parseInt(table.getModel().getValueAt(row, 5).toString()));
               seqNo = Integer.parseInt(table.getModel().getValueAt(row, 7).toString());
            }
            int primerNo = -1;
            switch(clickNo) {
                // Codes 101 and 102 export results and 103 opens the blast view, all for the
                // clicked sequence.
                case 101:
                itsMuxBlastManager.exportMuxResults(101,seqNo);
                break;
                case 102:
                itsMuxBlastManager.exportMuxResults(102,seqNo);
                break;
                case 103:
                int type = -1;
                type = DBModuleFactory.getTaqManModuleInstance().getType(seqNo);
                // A failure while showing the blast result is only printed, so the click handler
                // does not throw on the event thread.
                try {
                    itsMuxBlastManager.viewMuxBlastResult(103,seqNo);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
                }  
        }
        public void mouseMoved(MouseEvent event) {
            JTable table =(JTable)event.getSource();
            Point point = event.getPoint();
            int col = table.columnAtPoint(point);
            int row = table.rowAtPoint(point);
            // The hand cursor marks column 4 as clickable. This applies to any table using this
            // adapter, while clicks act only on the mux blast table.
            if ( col == 4) 
            {              
               table.setCursor(new Cursor(Cursor.HAND_CURSOR));               
            } else {
               table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));  
            }
        }
    }
    //--------------------------------------------------------------------------//
    //-------------------------------------------------------------------------//
      private class OligoTableSelectionListener implements ListSelectionListener
      //-------------------------------------------------------------------------//
      {
          //-------------------------------------------------------------------------//
          public void valueChanged(ListSelectionEvent evt)
          //-------------------------------------------------------------------------//
          {
              // All six mux copy and structure actions are enabled and disabled together,
              // following whether any oligo row is selected.
              if (itsMuxOligoPanel.getTable().getSelectedRowCount() > 0) {
                 itsTaqManMuxProbeCopyAction.setEnabled(true);
                 itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
                 itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
                 itsTaqManMuxCopyAllAction.setEnabled(true);
                 itsTaqManMuxPrimerAllStructAction.setEnabled(true);
                 itsTaqManMuxProbeAllStructAction.setEnabled(true);
              }
              else {
                  // Disable all the copy Options
                  itsTaqManMuxProbeCopyAction.setEnabled(false);
                  itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
                  itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
                  itsTaqManMuxCopyAllAction.setEnabled(false);
                  itsTaqManMuxPrimerAllStructAction.setEnabled(false);
                  itsTaqManMuxProbeAllStructAction.setEnabled(false);
              }
          }
      }

    //-------------------------------------------------------------------------//
    private class ResultTableSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            loadSelectedSetDetailResults();
        }
    }

	// Handles clicks on the result tables: opens BLAST results, exports and
	// structure views depending on the clicked table, row and column.
	private class TableMouseAdapter extends MouseInputAdapter {

		/**
		 * Every table-specific block below runs for the same click, one after another. A single
		 * click can therefore reach more than one block, such as the scorpion link block and the
		 * scorpion button block.
		 */
		public void mouseClicked(MouseEvent e) {

			JTable selTbl = (JTable) e.getSource();
			Point pt = e.getPoint();
			int colToClk;
			// The clicked column and row are view indices from columnAtPoint and rowAtPoint. Both
			// are -1 when the click falls outside any cell.
			colToClk = selTbl.columnAtPoint(pt);
			int rowSelected = selTbl.rowAtPoint(pt);
			if (selTbl.equals(itsBlastPanel.getTable())) {
				if (colToClk == BLAST_COLUMN_INDEX) {
					Object oligoVal = null;
					// Model column 4 holds the code that selects the branch below. It must parse
					// as an int, or NumberFormatException escapes the handler.
					int blastFor = Integer.parseInt(selTbl.getModel()
							.getValueAt(rowSelected, 4).toString());
					int blastResNo;
					switch (blastFor) {
					case 100:
						// Only in mode 8 is the manager cast to BDBlastManager. The result number
						// from model column 6 is passed to export as well. Other modes use the
						// single-argument export.
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(
									100, blastResNo);
						}
						else {
						    itsBlastManager.export(100);
						}
						break;

					case 101:
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(101,
									blastResNo);
						}
						else {
						    itsBlastManager.export(101);
						}
						break;

					case 102:
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(102,
									blastResNo);
						}
						else {
						    itsBlastManager.export(102);
						}
						break;

					case 104:
						// The first entry of getSelectedSeqInfo() is taken as the template. An
						// empty selection throws before any lookup.
						SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						int beaconType = DBModuleFactory.getBeaconModuleInstance().getType(
								templateInfo.getSeqNo());
						// Types 0 and 1 resolve to a single selected pair number. Types 2 to 5
						// resolve to a list of oligo numbers. Any other type opens nothing.
						if ((beaconType == 0) || (beaconType == 1)) {
							int beaconNo = -1;
							try {
								
								// The code read from the table (blastFor) is passed through, so
								// the lookup matches the clicked row's kind.
								beaconNo = DBModuleFactory.getBeaconModuleInstance()
										.getSelectedPPairNo(
												templateInfo.getSeqNo(),
												blastFor, itsApp.getAppMode());
								
								itsBlastManager.viewBlastResult(
										104, beaconNo);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						
						if ((beaconType == 3) || (beaconType == 5) || (beaconType == 4) || (beaconType == 2)) {
							try {
								List oligoNoList = DBModuleFactory.getBeaconModuleInstance().getOligoNoList(
							    		templateInfo.getSeqNo(), blastFor, itsApp.getAppMode());
								itsBlastManager.viewBlastResult(104, oligoNoList);
							} catch (SQLException e1) {
								e1.printStackTrace();
							}
						}
						
						break;

					case 105:
						SelectedSeqInfo templateInfo1 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						int taqManType = -1;
						taqManType = DBModuleFactory.getTaqManModuleInstance().getType(
								templateInfo1.getSeqNo());
						// Same type split as the beacon branch: 0 and 1 give one pair number, 2 to
						// 5 give a list.
						if ((taqManType == 0) || (taqManType == 1)) {
							int taqManNo = -1;
							try {
								taqManNo = DBModuleFactory.getTaqManModuleInstance()
										.getSelectedPPairNo(
												templateInfo1.getSeqNo(),
												blastFor, itsApp.getAppMode());
								itsBlastManager.viewBlastResult(
										105, taqManNo);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}

						if ((taqManType == 3) || (taqManType == 5) || (taqManType == 4) || (taqManType == 2)) {
							try {
								List oligoNoList1 = DBModuleFactory.getTaqManModuleInstance().getOligoNoList(
							    		templateInfo1.getSeqNo(), blastFor, itsApp.getAppMode());
								itsBlastManager.viewBlastResult(105, oligoNoList1);
							} catch (SQLException e3) {
								e3.printStackTrace();
							}
						}

						break;

					case 106:
						SelectedSeqInfo templateInfo3 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						itsBlastManager.export(106);
						break;

					case 107:
						SelectedSeqInfo templateInfo4 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(107,
									blastResNo);
						}
						else {
						    itsBlastManager.export(107);
						}
						break;
						
					case 109:
						SelectedSeqInfo templateInfo5 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						itsBlastManager.export(109);
						break;

					default:
						break;
					}
				}
			}
			
			// column_id is a flag. 1 means the click hit a BLAST cell of the search status table
			// or of the MethyLight results table. In modes other than 8, only
			// GUIConstants.BLAST_COLUMN_INDEX counts. In mode 8,
			// GUIConstants.BLAST_STRAND_COLUMN_INDEX counts, and column 3 of the MethyLight
			// results table also counts.
			int column_id = 0;
			 if(itsTopframe.getApp().getAppMode() !=8){
				 if(selTbl.equals(itsSearchStatusTbl) && colToClk== GUIConstants.BLAST_COLUMN_INDEX)
						{column_id =1;}
					}
			 else 
			 {
				if(selTbl.equals(itsSearchStatusTbl))
				 {
					if(colToClk== GUIConstants.BLAST_STRAND_COLUMN_INDEX)
					 {column_id=1;}
				 }
				 else if(selTbl.equals(itsMethyLightResultsPanel.getTable()) && colToClk==3)
				 {column_id=1;}
			 }
			
			if(column_id == 1)
					{		
				if (selTbl.equals(itsSearchStatusTbl)) {
					String blast = (String) itsSearchStatusTbl.getValueAt(rowSelected,
							colToClk);
					// A cell of length 0 or 1 counts as having no result, so nothing is exported.
					// A null cell value throws here.
					if (blast.length() > 1) {
						if (itsTopframe.getApp().getAppMode() == 8) {
							((BDBlastManager) itsBlastManager).exportMethylResults(100);
						}
						else {
						    itsBlastManager.export(100);
						}
					}
				}

				else if (selTbl.equals(itsMethyLightResultsPanel.getTable())) {
					String blast = (String) itsMethyLightResultsPanel.getTable()
							.getValueAt(rowSelected, colToClk);
					if (blast.length() > 1) {
						if (itsTopframe.getApp().getAppMode() == 8) {
							// Model column 3 of the MethyLight results table must hold an integer,
							// the BLAST number to view.
							Integer blastNo1 = new Integer((itsMethyLightResultsPanel.getTable().getModel()
							        .getValueAt(rowSelected, 3)).toString());
							((BDBlastManager) itsBlastManager).viewMethylBlastResult(blastNo1.intValue());
						}
					}
				}
			}
		
			
			 // The template cell is at GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX in mode 8 and at
			 // GUIConstants.TEMPLATE_COLUMN_INDEX otherwise. Both branches then apply the same
			 // length rule before exporting.
			 if (itsTopframe.getApp().getAppMode() == 8) {
			       if(selTbl.equals(itsSearchStatusTbl))
				    if(colToClk == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX){
					 String createdTemplate = (String) itsSearchStatusTbl.getValueAt(
							rowSelected, colToClk);
					 if (createdTemplate.length() > 1)
					 {
						 itsTemplateStructManager.export();
					 }
				}
		    }
			else
			{
				if(selTbl.equals(itsSearchStatusTbl))
				    if(colToClk == GUIConstants.TEMPLATE_COLUMN_INDEX){
					 String createdTemplate = (String) itsSearchStatusTbl.getValueAt(
							rowSelected, colToClk);
					 if (createdTemplate.length() > 1)
					 {
						 itsTemplateStructManager.export();
					 }
				}
			}
			if (selTbl.equals(itsTaqManPanel.getTable())) {
				if (colToClk == 10) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					// The link only reacts when the cell text equals this exact HTML string. Any
					// change to how the cell is rendered stops the action.
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							List oligoNoList = DBModuleFactory
							.getTaqManModuleInstance().getOligoNoList(templateInfo.getSeqNo(), 
									 105, itsApp.getAppMode() );
							
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							Object [] oligoNo = oligoNoList.toArray();
							// "Wild" maps to the first oligo number in the list and "Mutant" to
							// the second, so the order of the list decides which probe is shown.
							// Any other row label falls back to the selected pair number. If the
							// list has fewer entries than needed, the resulting exception is
							// caught and printed.
							if(probeSpecific.equals("Wild"))
							{
								itsBlastManager.viewBlastResult(105, ((Integer)oligoNo[0]).intValue());
							}
							else if(probeSpecific.equals("Mutant"))
							{
								itsBlastManager.viewBlastResult(105, ((Integer)oligoNo[1]).intValue());
							}
								else {
								
								SelectedSeqInfo templateInfotaq1 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
								int taqProbeNo = DBModuleFactory
								.getTaqManModuleInstance()
								.getSelectedPPairNo(
										templateInfotaq1.getSeqNo(),
										105,
										itsApp.getAppMode());
												
								itsBlastManager.viewBlastResult(
										105, taqProbeNo);
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			if (selTbl.equals(itsBeaconPanel.getTable())) {
				if (colToClk == 9) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							List oligoNoList = DBModuleFactory
							.getBeaconModuleInstance().getOligoNoList(templateInfo.getSeqNo(), 
									 104, itsApp.getAppMode() );
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							Object [] oligoNo = oligoNoList.toArray();
							if(probeSpecific.equals("Wild"))
							{
								// Same Wild/Mutant mapping as the TaqMan block, applied to the
								// beacon oligo list.
								itsBlastManager.viewBlastResult(104, ((Integer)oligoNo[0]).intValue());
							}
							else if(probeSpecific.equals("Mutant"))
							{
								itsBlastManager.viewBlastResult(104, ((Integer)oligoNo[1]).intValue());
							}
							else {
								  
									SelectedSeqInfo templateInfobeacon = (SelectedSeqInfo) getSelectedSeqInfo()
										.get(0);
									int beaconProbeNo = DBModuleFactory
										.getBeaconModuleInstance()
										.getSelectedPPairNo(
												templateInfobeacon.getSeqNo(),
												104,
												itsApp.getAppMode());
									itsBlastManager.viewBlastResult(
										104, beaconProbeNo);
							}
							
							} 
						catch (Exception e2) {
							e2.printStackTrace();
						}
					}
			    }
			}
			if (selTbl.equals(itsFRETPanel.getTable())) {
				if (colToClk == 10) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo selInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							// type stays 0 when the row label matches none of the bundle values.
							// The checks are not exclusive, so a later match overwrites an earlier
							// one.
							int type = 0;
							if(probeSpecific.equals(FRETMenuBundle.getValue("PROBE1")))
								type = 1;
							if(probeSpecific.equals(FRETMenuBundle.getValue("PROBE2")))
								type = 2;
							if(probeSpecific.equals(FRETMenuBundle.getValue("WILD_SENSOR")))
								type = 3;
							if(probeSpecific.equals(FRETMenuBundle.getValue("MUTANT_SENSOR")))
								type = 4;
							if(probeSpecific.equals(FRETMenuBundle.getValue("ANCHOR")))
								type = 5;
							
								List oligoNoList = DBModuleFactory
								.getFRETProbeModuleInstance().getOligoNoList(selInfo.getSeqNo(),
										 106, itsApp.getAppMode(), type );

							// Only the first oligo number returned for the label type is shown. An
							// empty list throws, and the exception is caught below.
							itsBlastManager.viewBlastResult(106, ((Integer)oligoNoList.get(0)).intValue());
							
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			if (selTbl.equals(itsMethyLightPanel.getTable())) {
				// The MethyLight design table uses column 11 for its link, where the TaqMan table
				// uses 10 and the beacon table uses 9.
				if (colToClk == 11) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						itsBlastManager
								.export(107);
					}
				}
			}
			if (selTbl.equals(itsScorpionPanel.getTable())) {
				if (colToClk == 10) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							List oligoNoList = DBModuleFactory
							.getScorpBeaconModuleInstance().getOligoNoList(templateInfo.getSeqNo(), 
									 109, itsApp.getAppMode() );
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							Object [] oligoNo = oligoNoList.toArray();
							if(probeSpecific.equals("Wild"))
							{
								// Same Wild/Mutant mapping, applied to the scorpion oligo list.
								itsBlastManager.viewBlastResult(109, ((Integer)oligoNo[0]).intValue());
							}
							else if(probeSpecific.equals("Mutant"))
							{
								itsBlastManager.viewBlastResult(109, ((Integer)oligoNo[1]).intValue());
							}
							else {
								  
									SelectedSeqInfo templateInfoscorp = (SelectedSeqInfo) getSelectedSeqInfo()
										.get(0);
									int scorpProbeNo = DBModuleFactory
										.getScorpBeaconModuleInstance()
										.getSelectedPPairNo(
												templateInfoscorp.getSeqNo(),
												109,
												itsApp.getAppMode());
									itsBlastManager.viewBlastResult(
										109, scorpProbeNo);
							}
							
							} 
						catch (Exception e2) {
							e2.printStackTrace();
						}
					}
			    }
			}
			
			// This runs on every click in the scorpion table, in any column, after the link
			// handling above.
			if (selTbl.equals(itsScorpionPanel.getTable())) {
				
				SelectedSeqInfo templateInfo2 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				boolean hasProbeTargetHybrid = DBModuleFactory.getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(templateInfo2.getSeqNo());
				
		        
				// The rows that enable the view button depend on whether a probe-target hybrid
				// exists. Without one, rows 1 and 3 enable it. With one, rows 1 and 4 enable it.
				// The table's selected row is used here, not the clicked row.
				if(!hasProbeTargetHybrid) {
				if(itsScorpionPanel.getTable().getSelectedRow()==1|| itsScorpionPanel.getTable().getSelectedRow()==3)
			        		itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
				else itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
				else {
				 if(itsScorpionPanel.getTable().getSelectedRow()==1|| itsScorpionPanel.getTable().getSelectedRow()==4)
				        	itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
				 else itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
				
				// Recomputed from the click point, so the structure view follows the cell actually
				// clicked rather than the selection.
				int tableclickedColumn = selTbl.columnAtPoint(pt);
				int tableclickedRow = selTbl.rowAtPoint(pt);
				
				
				if(!hasProbeTargetHybrid) {
					if(((tableclickedRow == 1) && (tableclickedColumn == 11)) ||((tableclickedRow == 3) && (tableclickedColumn == 11)))
		            	{ 
						// The clicked row index is reused on the probe panel model, so both tables
						// must list their rows in the same order. Model column 14 holds the oligo
						// number for the structure view.
						int scorpOligoNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(tableclickedRow,14).toString());
						itsScorpionManager.viewAllScorpStruct(scorpOligoNo);
		            	}
				}
				else {
					 if(((tableclickedRow == 1) && (tableclickedColumn == 11)) ||((tableclickedRow == 4) && (tableclickedColumn == 11)))
		            	{ 
						int scorpOligoNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(tableclickedRow,14).toString());
						itsScorpionManager.viewAllScorpStruct(scorpOligoNo);
		            	}
					// With a hybrid present, rows 2 and 5 open the probe-target hybrid structure.
					// For these rows the number comes from model column 13.
					if(((tableclickedRow == 2) && (tableclickedColumn == 11)) ||((tableclickedRow == 5) && (tableclickedColumn == 11)))
		            	{
						int scorpOligoNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(tableclickedRow,13).toString());
			        	itsScorpionManager.viewAllScorpPTHStruct(scorpOligoNo);
		            	}
				}
				}
				
			}

    
    /**
     * Picks the cursor from the cell under the pointer: hand only for a linked cell whose text is
     * longer than one character, default otherwise. Each flag below is set independently, so a
     * later check can only add to an earlier one, never clear it.
     */
    public void mouseMoved(MouseEvent event) {
      
      boolean isBlast = false;
      boolean statusComplete = false;
      boolean methyLightComplete = false;
      boolean isLinkedCell = false;
      JTable targetTable = (JTable) event.getSource();
      int column = targetTable.columnAtPoint(event.getPoint());
      int row = targetTable.rowAtPoint(event.getPoint());
      
      // The BLAST strand column is linked for every row, whatever the cell's text.
      if (targetTable.equals(itsBlastPanel.getTable()) && column == BLAST_STRAND_COLUMN_INDEX) {
        isBlast = true;
      }
      
      // This test uses the GUIConstants column indices, not this class's constants of the same
      // name (3 and 5).
      if (targetTable.equals(itsSearchStatusTbl) && 
          (column == GUIConstants.BLAST_COLUMN_INDEX || column == GUIConstants.TEMPLATE_COLUMN_INDEX)) {
        statusComplete = true;
      }
      
      if (targetTable.equals(itsTaqManPanel.getTable()) && column == 10) {
        String cellValue = (String) targetTable.getValueAt(row, column);
        // Only the exact underlined HTML text counts; a plain "Complete" or any other markup
        // leaves the flag unset.
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      if (targetTable.equals(itsBeaconPanel.getTable()) && column == 9) {
        String cellValue = (String) targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      if (targetTable.equals(itsFRETPanel.getTable()) && column == 10) {
        String cellValue = (String) targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      // only taken into account in app mode 8
      if (targetTable.equals(itsMethyLightPanel.getTable()) && column == 11) {
        String cellValue = (String)targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          methyLightComplete = true;
        }
      }
      
      if (targetTable.equals(itsScorpionPanel.getTable()) && column == 10) {
        String cellValue = (String)targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      // Column 11 of the scorpion table is treated as linked when it reads "View All" instead of
      // "Complete".
      if (targetTable.equals(itsScorpionPanel.getTable()) && column ==11) {
        String cellValue = (String)targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>View All</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      // App mode 8 uses its own rule set: only the search status, BLAST, MethyLight and MethyLight
      // results tables can show a hand, and the taqman, beacon, FRET and scorpion flags are
      // ignored.
      if (itsTopframe.getApp().getAppMode() != 8) {
        if (!statusComplete && !isBlast) {
          targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else {
          String currentValue = (String) targetTable.getValueAt(row, column);
          // A cell of zero or one character, such as a placeholder, keeps the default cursor even
          // in a linked column.
          if (currentValue.length() > 1) {
            targetTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
          } else {
            targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        }
      } else { 
        // In this branch the search status table is reached through itsSearchStatusPanel and
        // tested against the GUIConstants strand columns, unlike the itsSearchStatusTbl check
        // above.
        if (targetTable.equals(itsSearchStatusPanel.getTable())) {
          if (column == GUIConstants.BLAST_STRAND_COLUMN_INDEX 
              || column == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX) {
            isLinkedCell = true;
          }
        } else if (targetTable.equals(itsBlastPanel.getTable())) {
          if (column == BLAST_STRAND_COLUMN_INDEX) {
            isLinkedCell = true;
          }
        } else if (targetTable.equals(itsMethyLightPanel.getTable())) {
          isLinkedCell = methyLightComplete;
        } else if (targetTable.equals(itsMethyLightResultsPanel.getTable())) {
          if (column == BLAST_STRAND_COLUMN_INDEX) {
            isLinkedCell = true;
          }
        }
        if (isLinkedCell) {
          String currentValue = (String) targetTable.getValueAt(row, column);
          if (currentValue.length() > 1) {
            targetTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
          } else {
            targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        } else {
          targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
}
  
  /*******************************************************
   * When a row of the table is selected, update the MUX actions and 
   * load the results of the selected set.
   */
  private class TableSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
      setMuxActions();
      loadSelectedSetResults();
    }
  }
  
  /**
   * Draws the button border and shows status bar help while the pointer is over a toolbar button.
   */
  protected class ToggleBtnMouseListener extends MouseAdapter {
    public void mouseEntered(MouseEvent e)
    {
      AbstractButton b = (AbstractButton) e.getSource();
      if(b.isEnabled())
      {
        b.setBorderPainted(true);          
      }
      String s = b.getToolTipText();
      // The tooltip text identifies the button, so these comparisons depend on the bundle strings
      // staying distinct.
      if (s.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"))) {  
        itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
      }
      if (s.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"))) {
        itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
      }
      if (s.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"))) {  
        itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
      }
    }
    
    public void mouseExited(MouseEvent e)
    {
      AbstractButton b = (AbstractButton) e.getSource();
      // A PToggleBtn keeps its border while its next state is nonzero; a plain JToggleButton keeps
      // it while selected. Any other button keeps the border it gained on entry.
      if(b instanceof PToggleBtn)
      {
        int nsin = ((PToggleBtn)(AbstractButton) b).getNextState();
        if(nsin==0)
        {
          b.setBorderPainted(false);
        }
      }
      else
      if(b instanceof JToggleButton && 
          ((JToggleButton)b).isSelected()==false)
      {
        b.setBorderPainted(false);
      }
      // Restores the ready message for every button, including ones that never changed the label
      // on entry.
      itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));      
    }
  }

	/**
	 * Keeps the 3-group and 10-group radio buttons and the base-group toggle in step with the oligo
	 * view's grouping.
	 */
	static class BDTopFrame$1 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$1(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        boolean primerViewLeft;

	        // A click on the radio button for the grouping already shown does nothing, so the view is
	        // not refreshed needlessly.
	        if(event.getSource().equals(frame.its3GrpRBtn)){
	            if(frame.itsViewOligoPanel.is3Group()){
	                return;
	            }
	        }
	        else if(event.getSource().equals(frame.its10GrpRBtn)){
	            if(!frame.itsViewOligoPanel.is3Group()){
	                return;
	            }
	        }

	        // When the sequence pane is hidden, the divider is reset before the view updates.
	        if(!frame.isSeqPaneVisible){
	            frame.aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5, false));
	        }

	        // The returned flag decides which radio button is selected and whether the toggle shows as
	        // pressed.
	        primerViewLeft = frame.itsViewOligoPanel.updateState();
	        // In app mode 8 the temp reference panel is refreshed instead of the methylight panel.
	        if(frame.itsApp.getAppMode()!=8){
	            frame.itsViewOligoMethylightPanel.updateState();
	        }
	        else{
	            frame.itsTempRef.updateState();
	        }

	        if(primerViewLeft){
	            frame.its10GrpRBtn.setSelected(true);
	        }
	        else{
	            frame.its3GrpRBtn.setSelected(true);
	        }

	        // The border is painted first so it is only hidden when the toggle ends up unselected.
	        frame.itsBaseGroupTlgBtn.setBorderPainted(true);
	        frame.itsBaseGroupTlgBtn.setSelected(primerViewLeft);

	        if(!primerViewLeft){
	            frame.itsBaseGroupTlgBtn.setBorderPainted(false);
	        }
	    }
	}

	/**
	 * Shared handler for the strand radio buttons that switches between single and double strand
	 * display.
	 */
	static class BDTopFrame$2 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$2(BDTopFrame frame, String name) {
	      super(name);
	      this.frame = frame;
	   }

	   /**
	    * A click on a button for the mode already shown returns early, so nothing gets toggled back.
	    */
	   public void actionPerformed(ActionEvent event) {
	      // Ignore clicks that would not change the current strand mode
	      if(event.getSource().equals(this.frame.itsSingleStrndRBtn)) {
	         if(this.frame.itsViewOligoPanel.isSingleStrand()) {
	            return;
	         }
	      } else if(event.getSource().equals(this.frame.itsDblStrndRBtn) && !this.frame.itsViewOligoPanel.isSingleStrand()) {
	         return;
	      }

	      // A hidden sequence pane is reopened to half height first, so the strand change can be seen.
	      if(!this.frame.isSeqPaneVisible) {
	         this.frame.aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5D, false));
	      }

	      // The oligo panel decides the new mode; its result drives both the buttons and the toggle
	      // below.
	      boolean doubleStrand = this.frame.itsViewOligoPanel.updateStarand();
	      // Mode 8 updates the template reference view, and every other mode updates the MethyLight
	      // panel.
	      if(this.frame.itsApp.getAppMode() != 8) {
	         this.frame.itsViewOligoMethylightPanel.updateStarand();
	      } else {
	         this.frame.itsTempRef.updateStarand();
	      }

	      if(doubleStrand) {
	         this.frame.itsDblStrndRBtn.setSelected(true);
	      } else {
	         this.frame.itsSingleStrndRBtn.setSelected(true);
	      }

	      // The border is turned on before selecting and off again for single strand, so only double
	      // strand shows one.
	      this.frame.itsStrandTglBtn.setBorderPainted(true);
	      this.frame.itsStrandTglBtn.setSelected(doubleStrand);
	      if(!doubleStrand) {
	         this.frame.itsStrandTglBtn.setBorderPainted(false);
	      }

	   }
	}

	/**
	 * Action that prints the beacon manager's results, titled from the menu bundle's PRINT_TITLE
	 * entry.
	 */
	static class BDTopFrame$3 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$3(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
	   }
	}

	/**
	 * Action that prints the Scorpion manager's results, titled from the menu bundle's PRINT_TITLE
	 * entry.
	 */
	static class BDTopFrame$4 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$4(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsScorpionManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
	   }
	}

	/**
	 * Swing action that prints the TaqMan results, using the localized PRINT_TITLE menu string as the
	 * title.
	 */
	static class BDTopFrame$5
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$5(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
	    }
	}

	/**
	 * Swing action that prints the MethyLight results, using the localized PRINT_TITLE menu string as
	 * the title, as the TaqMan print does.
	 */
	static class BDTopFrame$6
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$6(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMethyLightManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
	    }
	}

	/**
	 * Swing action that prints the FRET results, using the localized PRINT_TITLE menu string as the
	 * title, like the other print actions.
	 */
	static class BDTopFrame$7
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$7(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsFRETManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
	    }
	}

	/**
	 * Opens a print preview of the Scorpion results, titled from the menu bundle's PRINT_PREVIEW_TITLE
	 * entry.
	 */
	static class BDTopFrame$10 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$10(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsScorpionManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	    }
	}

	/**
	 * Opens a print preview of the TaqMan results, titled from the menu bundle's PRINT_PREVIEW_TITLE
	 * entry.
	 */
	static class BDTopFrame$11 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$11(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsTaqManManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	    }
	}

	/**
	 * Opens a print preview of the FRET results, titled from the menu bundle's PRINT_PREVIEW_TITLE
	 * entry.
	 */
	static class BDTopFrame$12 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$12(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsFRETManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	    }
	}

	/**
	 * Opens a print preview of the SYBR Green results, titled from the menu bundle's
	 * PRINT_PREVIEW_TITLE entry.
	 */
	static class BDTopFrame$13 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$13(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsSYBRGreenManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	    }
	}

	/**
	 * Action that opens the print preferences of the MethyLight manager; the event itself is not read.
	 */
	static class BDTopFrame$18 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$18(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsMethyLightManager.setPrintPref();
	   }
	}

	/**
	 * Action that opens the print preferences of the FRET manager; the event itself is not read.
	 */
	static class BDTopFrame$19 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$19(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsFRETManager.setPrintPref();
	   }
	}

	static class BDTopFrame$20 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$20(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsSYBRGreenManager.setPrintPref();
	   }
	}

	static class BDTopFrame$21 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$21(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsMuxTaqManManager.setPrintPref();
	   }
	}

	/**
	 * Action that opens a saved report, with the dialog owned by the given top frame rather than this
	 * frame.
	 */
	static class BDTopFrame$22 extends AbstractAction {
	   private final TopFrame itsFrame;
	   private final BDTopFrame frame;

	   BDTopFrame$22(BDTopFrame frame, String name, Icon icon, TopFrame itsFrame) {
	      super(name, icon);
	      this.frame = frame;
	      this.itsFrame = itsFrame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      PrintManager manager = new PrintManager();
	      manager.setParentFrame(this.itsFrame);

	      try {
	         manager.openReport(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
	      } catch (JAXBException e) {
	         JOptionPane.showMessageDialog(this.itsFrame, BDMSGBundle.getValue("JAXB_ERR_MSG"), "Error reading file", 0);
	      }

	   }
	}

	/**
	 * Action that shows the page-setup dialog, starting from the default page, and stores the chosen
	 * format.
	 */
	static class BDTopFrame$23 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$23(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      // The format from pageDialog is passed on whether the dialog was confirmed or cancelled.
	      PrintManager.setPageFormat(PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage()));
	   }
	}

	/**
	 * Action that shows or hides the sequence pane by moving the split divider, then updates the icon
	 * and flag.
	 */
	static class BDTopFrame$24 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$24(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      // A hidden pane gets the divider at 0.5; a visible one gets it at 1.0, collapsing the pane.
	      if(this.frame.isSeqPaneVisible) {
	         this.frame.aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(1.0D, false));
	         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
	         this.frame.isSeqPaneVisible = false;
	      } else {
	         this.frame.aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5D, false));
	         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
	         this.frame.isSeqPaneVisible = true;
	      }

	   }
	}

	/**
	 * Action that toggles whether homology is shown and passes the new state to the oligo panel.
	 */
	static class BDTopFrame$25 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$25(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      // It only switches off while the sequence pane is visible; with the pane hidden, a click
	      // always switches it on.
	      if(this.frame.isCHomologyVisible && this.frame.isSeqPaneVisible) {
	         this.frame.itsViewHomologyMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
	         this.frame.isCHomologyVisible = false;
	      } else {
	         this.frame.itsViewHomologyMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
	         this.frame.isCHomologyVisible = true;
	      }

	      // The state is applied only to a ViewOligoPanel; for other panel types only the flag and
	      // icon change.
	      if(this.frame.itsViewOligoPanel instanceof ViewOligoPanel) {
	         this.frame.itsViewOligoPanel.setHomologyState(this.frame.isCHomologyVisible);
	         this.frame.itsViewOligoPanel.updatePopUpMenu(false);
	         this.frame.itsViewOligoPanel.repaint();
	      }

	   }
	}

	/**
	 * Action that toggles whether the template is shown and passes the new state to the oligo panel.
	 */
	static class BDTopFrame$26 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$26(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      // It only switches off while the sequence pane is visible; with the pane hidden, a click
	      // always switches it on.
	      if(this.frame.isTemplateVisible && this.frame.isSeqPaneVisible) {
	         this.frame.itsViewTemplateMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
	         this.frame.isTemplateVisible = false;
	      } else {
	         this.frame.itsViewTemplateMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
	         this.frame.isTemplateVisible = true;
	      }

	      // The state is applied only to a ViewOligoPanel; other panel types keep just the flag and
	      // icon.
	      if(this.frame.itsViewOligoPanel instanceof ViewOligoPanel) {
	         this.frame.itsViewOligoPanel.setTemplateState(this.frame.isTemplateVisible);
	         this.frame.itsViewOligoPanel.updatePopUpMenu(false);
	         this.frame.itsViewOligoPanel.repaint();
	      }

	   }
	}

	/**
	 * Action that switches the frame to application mode 1, as understood by switchToMode.
	 */
	static class BDTopFrame$27 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$27(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(1);
	   }
	}

	/**
	 * Action that switches the frame to application mode 8, the mode checked in the strand handler.
	 */
	static class BDTopFrame$28 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$28(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(8);
	   }
	}

	/**
	 * Action that switches the frame to application mode 10, as understood by switchToMode.
	 */
	static class BDTopFrame$29 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$29(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(10);
	   }
	}

	/**
	 * Action that switches the frame to application mode 0, the mode checked for manual primers.
	 */
	static class BDTopFrame$30 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$30(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(0);
	   }
	}

	/**
	 * Action that switches the frame to application mode 3, as understood by switchToMode.
	 */
	static class BDTopFrame$31 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$31(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(3);
	   }
	}

	/**
	 * Action that switches the frame to application mode 4, as understood by switchToMode.
	 */
	static class BDTopFrame$32 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$32(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(4);
	   }
	}

	/**
	 * Action that switches the frame to application mode 5, as understood by switchToMode.
	 */
	static class BDTopFrame$33 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$33(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.switchToMode(5);
	   }
	}

	/**
	 * Action that runs the primer manager's search with code 14, as understood by search.
	 */
	static class BDTopFrame$34 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$34(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsPrimerManager.search(14);
	   }
	}

	/**
	 * Action that runs the primer manager's search with code 16, as understood by search.
	 */
	static class BDTopFrame$35 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$35(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsPrimerManager.search(16);
	   }
	}

	/**
	 * Action that adds a manual primer, sending it to a different manager depending on the application
	 * mode.
	 */
	static class BDTopFrame$36 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$36(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      // Mode 0 goes to the beacon primer manager; every other mode falls through to the SYBR Green
	      // manager.
	      if(this.frame.itsApp.getAppMode() == 0) {
	         this.frame.itsBeaconOptPrimerManager.addManualPrimer();
	      } else {
	         this.frame.itsSYBRGreenManager.addManualPrimer();
	      }

	   }
	}

	/**
	 * Action that adds a manual primer to the beacon primer manager, passing code 18 to
	 * addManualPrimer.
	 */
	static class BDTopFrame$37 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$37(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconOptPrimerManager.addManualPrimer(18);
	   }
	}

	/**
	 * Action that adds a manual primer to the beacon primer manager, passing code 17 to
	 * addManualPrimer.
	 */
	static class BDTopFrame$38 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$38(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconOptPrimerManager.addManualPrimer(17);
	   }
	}

	/**
	 * Action that runs the beacon manager's search, which takes no arguments, unlike the primer
	 * search.
	 */
	static class BDTopFrame$39 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$39(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.search();
	   }
	}

	/**
	 * Action that asks the beacon manager to add a beacon entered by hand; the event is not read.
	 */
	static class BDTopFrame$40 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$40(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.addManualBeacon();
	   }
	}

	/**
	 * Action that asks the beacon manager to copy the beacon sequence; the event is not read.
	 */
	static class BDTopFrame$41 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$41(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.copyBeaconSeq();
	   }
	}

	/**
	 * Action that asks the beacon manager to show its alternate results; the event is not read.
	 */
	static class BDTopFrame$42 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$42(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.showAlternetResults();
	   }
	}

	/**
	 * Action that asks the beacon manager to show the secondary structure; the event is not read.
	 */
	static class BDTopFrame$43 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$43(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.showSecStructure();
	   }
	}

	/**
	 * Action that asks the beacon manager to show all structures; the event is not read.
	 */
	static class BDTopFrame$44 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$44(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsBeaconManager.showAllStructure();
	   }
	}

	/**
	 * Swing action that runs export on the frame's beacon manager; it holds the frame it was built
	 * with.
	 */
	static class BDTopFrame$45
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$45(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsBeaconManager.export();
	    }
	}

	/**
	 * Swing action that runs multiplexBeacon on the frame's beacon manager, using whatever selection
	 * the manager currently has.
	 */
	static class BDTopFrame$46
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$46(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsBeaconManager.multiplexBeacon();
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's search with no argument, so the manager picks its
	 * own search mode.
	 */
	static class BDTopFrame$47
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$47(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.search();
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's search with mode 11, the same code the manual search
	 * uses.
	 */
	static class BDTopFrame$48
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$48(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.search(11);
	    }
	}

	/**
	 * Swing action that runs the multiplex TaqMan search without a mode number.
	 */
	static class BDTopFrame$49
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$49(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        // When itsSelectedSeqInfoFor is 100 the flag is false, otherwise true; the flag depends
	        // only on this value.
	        if (topFrame.itsSelectedSeqInfoFor == 100)
	            topFrame.itsMuxTaqManManager.search(false);
	        else
	            topFrame.itsMuxTaqManManager.search(true);
	    }
	}

	/**
	 * Swing action that runs the multiplex TaqMan search with mode 11, matching the single TaqMan
	 * mode-11 action.
	 */
	static class BDTopFrame$50
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$50(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        // When itsSelectedSeqInfoFor is 100 the flag is false, otherwise true, as in the other
	        // multiplex searches.
	        if (topFrame.itsSelectedSeqInfoFor == 100)
	            topFrame.itsMuxTaqManManager.search(11, false);
	        else
	            topFrame.itsMuxTaqManManager.search(11, true);
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's search with mode 12, the mode-12 counterpart of the
	 * mode-11 action.
	 */
	static class BDTopFrame$51
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$51(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.search(12);
	    }
	}

	/**
	 * Swing action that runs the multiplex TaqMan search with mode 12, the mode-12 counterpart of the
	 * mode-11 action.
	 */
	static class BDTopFrame$52
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$52(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        // When itsSelectedSeqInfoFor is 100 the flag is false, otherwise true; the mode passed
	        // stays 12 either way.
	        if (topFrame.itsSelectedSeqInfoFor == 100)
	            topFrame.itsMuxTaqManManager.search(12, false);
	        else
	            topFrame.itsMuxTaqManManager.search(12, true);
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's combined search, mulAndHouseKeepSearch, on the
	 * frame's current selection without any arguments.
	 */
	static class BDTopFrame$53
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$53(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.mulAndHouseKeepSearch();
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's manaulTaqManSearch without a mode, so the manager
	 * picks its own mode.
	 */
	static class BDTopFrame$54
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$54(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.manaulTaqManSearch();
	    }
	}

	/**
	 * Swing action that runs manaulTaqManSearch on the MethyLight manager rather than on the TaqMan
	 * manager; the method name is the same.
	 */
	static class BDTopFrame$55
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$55(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMethyLightManager.manaulTaqManSearch();
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's manaulTaqManSearch with mode 13; no other action
	 * here passes this mode.
	 */
	static class BDTopFrame$56
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$56(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.manaulTaqManSearch(13);
	    }
	}

	/**
	 * Swing action that runs the TaqMan manager's manaulTaqManSearch with mode 11, the same code the
	 * plain mode-11 search uses.
	 */
	static class BDTopFrame$57
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$57(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.manaulTaqManSearch(11);
	    }
	}

	/**
	 * Swing action that copies the probe sequence from the TaqMan manager; the multiplex and alpha
	 * probe managers have their own copy actions.
	 */
	static class BDTopFrame$58
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$58(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.copyProbeSeq();
	    }
	}

	/**
	 * Swing action that asks the TaqMan manager to show its alternate results for the current search,
	 * using the manager's own state.
	 */
	static class BDTopFrame$59
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$59(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.showAlternetResults();
	    }
	}

	/**
	 * Swing action that asks the multiplex TaqMan manager to show its alternate results, separate from
	 * the single TaqMan results.
	 */
	static class BDTopFrame$60
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$60(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.showAlternetResults();
	    }
	}

	/**
	 * Swing action with a text label and no icon that shows the multiplex primer secondary structure.
	 */
	static class BDTopFrame$61
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$61(BDTopFrame topFrame, String s)
	    {
	        super(s);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.showPrimerSecStructure();
	    }
	}

	/**
	 * Swing action with a text label and no icon that shows the multiplex TaqMan secondary structure.
	 */
	static class BDTopFrame$62
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$62(BDTopFrame topFrame, String s)
	    {
	        super(s);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.showSecStructure();
	    }
	}

	/**
	 * Swing action with a text label and no icon that copies the multiplex probe sequence.
	 */
	static class BDTopFrame$63
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$63(BDTopFrame topFrame, String s)
	    {
	        super(s);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.copyProbeSeq();
	    }
	}

	/**
	 * Swing action with a text label and no icon; copyPrimerSeq(true) is the counterpart of the false
	 * action.
	 */
	static class BDTopFrame$64
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$64(BDTopFrame topFrame, String s)
	    {
	        super(s);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.copyPrimerSeq(true);
	    }
	}

	/**
	 * Swing action with a text label and no icon; copyPrimerSeq(false) is the counterpart of the true
	 * action.
	 */
	static class BDTopFrame$65
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$65(BDTopFrame topFrame, String s)
	    {
	        super(s);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.copyPrimerSeq(false);
	    }
	}

	/**
	 * Swing action with a text label and no icon that runs copyAll on the multiplex TaqMan manager.
	 */
	static class BDTopFrame$66
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$66(BDTopFrame topFrame, String s)
	    {
	        super(s);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.copyAll();
	    }
	}

	/**
	 * Swing action that asks the TaqMan manager to show the secondary structure for its current
	 * result.
	 */
	static class BDTopFrame$68
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$68(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.showSecStructure();
	    }
	}

	/**
	 * Swing action that runs export on the TaqMan manager, separate from the beacon and multiplex
	 * exports.
	 */
	static class BDTopFrame$69
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$69(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsTaqManManager.export();
	    }
	}

	/**
	 * Swing action that runs export on the multiplex TaqMan manager, separate from the single TaqMan
	 * export.
	 */
	static class BDTopFrame$70
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$70(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.export();
	    }
	}

	/**
	 * Swing action that runs delete on the multiplex TaqMan manager, without the sequence checks done
	 * before deleting sequences.
	 */
	static class BDTopFrame$71
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$71(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsMuxTaqManManager.delete();
	    }
	}

	static class BDTopFrame$72
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$72(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        // When itsSelectedSeqInfoFor is 100 this runs the single TaqMan multiplex; otherwise it
	        // runs the multiplex manager with mode 0.
	        if (topFrame.itsSelectedSeqInfoFor == 100)
	            topFrame.itsTaqManManager.multiplexTaqMan();
	        else
	            topFrame.itsMuxTaqManManager.multiplexTaqMan(0);
	    }
	}

	static class BDTopFrame$73
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$73(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        // When itsSelectedSeqInfoFor is 100 this runs the primer multiplex; otherwise it runs the
	        // multiplex TaqMan manager with mode 1.
	        if (topFrame.itsSelectedSeqInfoFor == 100)
	            topFrame.itsPrimerManager.multiplexPrimer();
	        else
	            topFrame.itsMuxTaqManManager.multiplexTaqMan(1);
	    }
	}

	/**
	 * Swing action that runs the alpha probe manager's search without arguments, using the manager's
	 * own defaults.
	 */
	static class BDTopFrame$74
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$74(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsAlphaProbeManager.search();
	    }
	}

	/**
	 * Swing action that copies the probe sequence from the alpha probe manager, separate from the
	 * TaqMan copy action.
	 */
	static class BDTopFrame$75
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$75(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsAlphaProbeManager.copyProbeSeq();
	    }
	}

	/**
	 * Swing action that asks the alpha probe manager to show its alternate results for its current
	 * search.
	 */
	static class BDTopFrame$76
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$76(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsAlphaProbeManager.showAlternetResults();
	    }
	}

	/**
	 * Swing action that asks the alpha probe manager to show the secondary structure for its current
	 * result.
	 */
	static class BDTopFrame$77
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$77(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsAlphaProbeManager.showSecStructure();
	    }
	}

	/**
	 * Swing action that runs export on the alpha probe manager, separate from the other managers'
	 * exports.
	 */
	static class BDTopFrame$78
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;

	    BDTopFrame$78(BDTopFrame topFrame, String s, Icon icon)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        topFrame.itsAlphaProbeManager.export();
	    }
	}

	/**
	 * Menu action that asks the FRET manager to show its alternate results.
	 */
	static class BDTopFrame$100 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$100(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsFRETManager.showAlternetResults();
	    }
	}

	/**
	 * Menu action that asks the FRET manager to show the secondary structure.
	 */
	static class BDTopFrame$101 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$101(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsFRETManager.showSecStructure();
	    }
	}

	/**
	 * Menu action that hands the FRET results to the FRET manager's export.
	 */
	static class BDTopFrame$102 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$102(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsFRETManager.export();
	    }
	}

	/**
	 * Menu action that starts the FRET manager's multiplex step for FRET designs.
	 */
	static class BDTopFrame$103 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$103(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsFRETManager.multiplexFRET();
	    }
	}

	/**
	 * Menu action that hands the SYBR Green results to the SYBR Green manager's export.
	 */
	static class BDTopFrame$104 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$104(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsSYBRGreenManager.export();
	    }
	}

	/**
	 * Menu action that starts a search through the frame's blast manager.
	 */
	static class BDTopFrame$105 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$105(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.search();
	    }
	}

	/**
	 * Has the same effect as BDTopFrame$105; both call the blast manager's search().
	 */
	static class BDTopFrame$106 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$106(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.search();
	    }
	}

	/**
	 * Blast search with primer code 102. The extra true flag is passed only in app mode 1 when tab
	 * index 2 of the sequence info pane is selected.
	 */
	static class BDTopFrame$107 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$107(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        if(frame.itsApp.getAppMode()==1){
	            if(frame.itsSeqInfoTabPane.getSelectedIndex()==2){
	                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(102, true);
	            }
	            else{
	                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(102);
	            }
	        }
	        else{
	            ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(102);
	        }
	    }
	}

	/**
	 * Blast search with primer code 101. The extra true flag is passed only in app mode 1 when tab
	 * index 2 of the sequence info pane is selected.
	 */
	static class BDTopFrame$108 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$108(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        if(frame.itsApp.getAppMode()==1){
	            if(frame.itsSeqInfoTabPane.getSelectedIndex()==2){
	                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(101, true);
	            }
	            else{
	                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(101);
	            }
	        }
	        else{
	            ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(101);
	        }
	    }
	}

	/**
	 * Blast search with primer code 103, always without the extra flag, whatever the mode or tab.
	 */
	static class BDTopFrame$109 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$109(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	    }
	}

	/**
	 * Blast search with primer code 103. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$110 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$110(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	    }
	}

	/**
	 * Blast search with primer code 103. The extra true flag is passed only in app mode 1 when tab
	 * index 2 of the sequence info pane is selected.
	 */
	static class BDTopFrame$111 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$111(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        if(frame.itsApp.getAppMode()==1){
	            if(frame.itsSeqInfoTabPane.getSelectedIndex()==2){
	                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103, true);
	            }
	            else{
	                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	            }
	        }
	        else{
	            ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	        }
	    }
	}

	/**
	 * Blast search with primer code 103. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$112 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$112(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	    }
	}

	/**
	 * Blast search with primer code 103. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$113 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$113(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	    }
	}

	/**
	 * Blast search with primer code 103. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$114 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$114(BDTopFrame frame, String name, Icon icon){
	        super(name, icon);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
	    }
	}

	/**
	 * Shows the C homology view. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$115 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$115(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showCHomology();
	    }
	}

	/**
	 * Shows methyl C homology with code 2, the same call BDTopFrame$118 makes.
	 */
	static class BDTopFrame$116 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$116(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(2);
	    }
	}

	/**
	 * Shows methyl C homology with code 3, the same call BDTopFrame$119 makes.
	 */
	static class BDTopFrame$117 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$117(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(3);
	    }
	}

	/**
	 * Shows methyl C homology with code 2, the same call BDTopFrame$116 makes.
	 */
	static class BDTopFrame$118 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$118(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(2);
	    }
	}

	/**
	 * Shows methyl C homology with code 3, the same call BDTopFrame$117 makes.
	 */
	static class BDTopFrame$119 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$119(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(3);
	    }
	}

	/**
	 * Shows methyl C homology with code 22. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$120 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$120(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(22);
	    }
	}

	/**
	 * Shows methyl C homology with code 33. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$121 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$121(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(33);
	    }
	}

	/**
	 * Shows methyl C homology with code 222. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$122 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$122(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(222);
	    }
	}

	/**
	 * Shows methyl C homology with code 333. The cast requires itsBlastManager to be a BDBlastManager.
	 */
	static class BDTopFrame$123 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$123(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(333);
	    }
	}

	/**
	 * Exports the blast results with code 101 through the frame's blast manager.
	 */
	static class BDTopFrame$124 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$124(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(101);
	    }
	}

	/**
	 * Exports the blast results with code 102 through the frame's blast manager.
	 */
	static class BDTopFrame$125 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$125(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(102);
	    }
	}

	static class BDTopFrame$126 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$126(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent ae)
	    {
	        int primerNo=103;
	        // get(0) throws if no sequence is selected. The cast requires the first element to be a
	        // SelectedSeqInfo.
	        SelectedSeqInfo selectedSeqInfo=(SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
	        selectedSeqInfo.getSeqNo();
	        int rowIndex=frame.getTable(0).getSelectedRow();
	        int col=GUIConstants.PROBEBLAST_COLUMN_INDEX;
	    }
	}

	/**
	 * Exports the blast results with code 104 through the frame's blast manager.
	 */
	static class BDTopFrame$127 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$127(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(104);
	    }
	}

	/**
	 * Exports the blast results with code 105 through the frame's blast manager.
	 */
	static class BDTopFrame$128 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$128(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(105);
	    }
	}

	/**
	 * Exports the blast results with code 106 through the frame's blast manager.
	 */
	static class BDTopFrame$129 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$129(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(106);
	    }
	}

	/**
	 * Exports the blast results with code 107 through the frame's blast manager.
	 */
	static class BDTopFrame$130 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$130(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(107);
	    }
	}

	/**
	 * Exports the blast results with code 109 through the frame's blast manager.
	 */
	static class BDTopFrame$131 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$131(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(109);
	    }
	}

	/**
	 * Exports the blast results with code 100 through the frame's blast manager.
	 */
	static class BDTopFrame$132 extends AbstractAction
	{
	    private final BDTopFrame frame;
	    BDTopFrame$132(BDTopFrame frame, String name){
	        super(name);
	        this.frame=frame;
	    }


	    public void actionPerformed(ActionEvent event)
	    {
	        frame.itsBlastManager.export(100);
	    }
	}

	/**
	 * Action that hands its event straight to the frame's export routine and uses no event data.
	 */
	static class BDTopFrame$172 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$172(BDTopFrame frame, String name) {
	      super(name);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.export();
	   }
	}

	/**
	 * Action that starts the project manager's save-as step, so the user picks a new target.
	 */
	static class BDTopFrame$173 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$173(BDTopFrame frame, String name) {
	      super(name);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsProjectManager.saveAsProject();
	   }
	}

	/**
	 * Action that asks the sequence manager to duplicate a sequence; the icon is only for display.
	 */
	static class BDTopFrame$174 extends AbstractAction {
	   private final BDTopFrame frame;

	   BDTopFrame$174(BDTopFrame frame, String name, Icon icon) {
	      super(name, icon);
	      this.frame = frame;
	   }

	   public void actionPerformed(ActionEvent event) {
	      this.frame.itsSeqManager.makeCopySeq(true);
	   }
	}

	/**
	 * Keeps the sequence-pane menu icon and visibility flag in step with the oligo panel's actual
	 * width.
	 */
	static class BDTopFrame$176 extends ComponentAdapter {
	   private final BDTopFrame frame;

	   BDTopFrame$176(BDTopFrame frame) {
	      this.frame = frame;
	   }

	   public void componentResized(ComponentEvent event) {
	      // A width of zero or less means the divider has collapsed the pane, so it counts as hidden.
	      if(this.frame.itsViewOligoPanel.getSize().width <= 0) {
	         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
	         this.frame.isSeqPaneVisible = false;
	      } else {
	         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
	         this.frame.isSeqPaneVisible = true;
	      }

	   }
	}

	/**
	 * @class BeaconPrintPreviewAction
	 * @brief This Action activates when user click on File|PrintPreview menu item or toolbar button.
	 */
	static class BeaconPrintPreviewAction extends AbstractAction
	{
		/**
		 * @fn BeaconPrintPreviewAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for print preview.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		BeaconPrintPreviewAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are stored by AbstractAction and shared by the menu item and toolbar
			// button.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Displays the MethyLight beacon search result to preview.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The preview title comes from the menu bundle, so it can be changed there without
			// touching this action.
			frame.itsBeaconManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class CpGIslandAdditionAction
	 * @brief This Action activates when user click on CpG Island add menu item or toolbar button.
	 */
	static class CpGIslandAdditionAction extends AbstractAction
	{
		/**
		 * @fn CpGIslandAdditionAction(BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for CpG island addition
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		CpGIslandAdditionAction( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are kept by AbstractAction for every menu item or button that uses this
			// action.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Add the new CpG islands and display it on tables.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// All the work is handed to the CpG island manager; this action holds no state of its own
			// beyond the frame.
			frame.itsCpGIslandManager.cpgIslandAddition();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class CpGIslandDeleteAction
	 * @brief This Action activates when user click on CpG Island delete menu item or toolbar button.
	 */
	static class CpGIslandDeleteAction extends AbstractAction
	{
		/**
		 * @fn CpGIslandDeleteAction(BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for CpG island delete
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		CpGIslandDeleteAction( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are held by AbstractAction so the menu item and toolbar button stay alike.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief delete the CpG island selected from the table and display result on all the tables
		 * @brief disable/enable menu items and toolbar buttons also
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			//Delete selected CpG islands from all the tables
			frame.itsCpGIslandManager.delete();

			//Getting the search status to disable BLAST if not done
			String status = (String) frame.itsSearchStatusPanel.getTable().getModel().getValueAt(
				frame.itsSearchStatusPanel.getTable().getSelectedRow(),
				GUIConstants.METHYLTAQMAN_COLUMN_INDEX);

			// The row count is read after the delete, so this branch runs when the last island has
			// just been removed.
			if (frame.itsCpGIslandPanel.getTable().getRowCount() == 0)
			{
				// With no islands left, tab 0 is disabled and tab 1 selected first, so a disabled tab
				// is never left selected.
				frame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
				frame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
				frame.itsTempSecStructSearchAction.setEnabled(false);
				frame.itsDeleteCpGIslandAction.setEnabled(false);
			}
			else if (frame.itsCpGIslandPanel.getTable().getRowCount() != 0 &&
				(status.equals(IAppParameters.SEARCH_STATUS[0]) ||
				status.equals(IAppParameters.SEARCH_STATUS[3])))
			{
				//Disable BLAST
				frame.itsPPairBlastAction.setEnabled(false);
				// These BLAST actions are turned off while the status is SEARCH_STATUS[0] or [3];
				// nothing in this method turns them back on.
				frame.itsAmpliconBlastAction.setEnabled(false);
				frame.itsMethyLightProbeBlastAction.setEnabled(false);
				frame.itsTempSecStructSearchAction.setEnabled(false);
				// The panel gets the island list that remains after the delete, and its image list is
				// cleared.
				frame.itsViewOligoMethylightPanel.setCpGList(frame.itsCpGIslandManager.getCpGIslandList());
				frame.itsViewOligoMethylightPanel.setImageList(new ArrayList<String>(),
					"");
				// The tab passed to setSelectedTab depends on both panes: seq 0 gives 2 or 3, seq 1
				// gives 22 or 33, by the methylated pane's index.
				if (frame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
				{
					if (frame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0)
					{
						frame.itsViewOligoMethylightPanel.setSelectedTab(2);
					}
					else
					{
						frame.itsViewOligoMethylightPanel.setSelectedTab(3);
					}
				}
				else if (frame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1)
				{
					if (frame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0)
					{
						frame.itsViewOligoMethylightPanel.setSelectedTab(22);
					}
					else
					{
						frame.itsViewOligoMethylightPanel.setSelectedTab(33);
					}
				}
			}
			else
			{
				// Tab 0 is re-enabled only when islands remain and the status is neither
				// SEARCH_STATUS[0] nor [3].
				frame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
			}
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class CpGIslandSearchAction
	 * @brief This Action activates when user click on CpG Island search menu item or toolbar button.
	 */
	static class CpGIslandSearchAction extends AbstractAction
	{
		/**
		 * @fn CpGIslandSearchAction(BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for CpG Island search
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		CpGIslandSearchAction( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon go to AbstractAction, so any menu item or toolbar button built from this
			// action shows the same label and icon.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Search all the CpG islands and display them on tabs.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The search must run first, because the row-count check below reads the table this search
			// fills.
			frame.itsCpGIslandManager.cpgIslandSearch();
			//Select Methyl TaqMan primer tab
			if (frame.itsCpGIslandPanel.getTable().getRowCount() > 0)
			{
				// Tab 0 is selected only when at least one island was found; on an empty result the
				// current tab stays as it is.
				frame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
			}
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class FRETCopyProbeSeqAction
	 * @brief This Action activates when user click on Copy Probe seq menu item in methylTaqMan menu.
	 */
	static class FRETCopyProbeSeqAction extends AbstractAction
	{
		/**
		 * @fn FRETCopyProbeSeqAction (BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action to copy FRET probe sequence in clipboard.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		FRETCopyProbeSeqAction(BDTopFrame frame, String name, Icon icon)
		{
			// Name and icon go to AbstractAction for the menu item this action backs.
			super(name, icon);
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed (ActionEvent event)
		 * @brief Copy the FRET probe sequence in clipboard.
		 * @param event : An ActionEvent object.
		 */
		public void actionPerformed(ActionEvent event)
		{
			// The FRET manager chooses what is copied; this action passes no selection.
			frame.itsFRETManager.copyProbeSeq();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class FRETEvaluateAction
	 * @brief This Action activates when user click on FRET evaluate menu item or toolbar button.
	 */
	static class FRETEvaluateAction extends AbstractAction
	{
		/**
		 * @fn FRETEvaluateAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for FRET Primer evaluation.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		FRETEvaluateAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are stored by AbstractAction and shared by menu and toolbar.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Evaluate FRET primers on all the CpG island search result.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// Evaluation is a separate manager call from the search and works on results the manager
			// already holds.
			frame.itsFRETManager.evaluateFRET();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class FRETSearchAction
	 * @brief This Action activates when user click on FRET primer search menu item or toolbar button.
	 */
	static class FRETSearchAction extends AbstractAction
	{
		/**
		 * @fn FRETSearchAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for FRET Primer search .
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		FRETSearchAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are held by AbstractAction for the menu item and toolbar button.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Search FRET primers on all the CpG island.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The FRET manager runs the search; this action does nothing before or after it.
			frame.itsFRETManager.search();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class MethyLightCopyProbeSeqAction
	 * @brief This Action activates when user click on Copy Probe seq menu item in methylTaqMan menu.
	 */
	static class MethyLightCopyProbeSeqAction extends AbstractAction
	{
		/**
		 * @fn MethyLightCopyProbeSeqAction (BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action to copy MethyLight probe sequence in clipboard.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		MethyLightCopyProbeSeqAction(BDTopFrame frame, String name, Icon icon)
		{
			// Name and icon are stored by AbstractAction and used by the menu item this action backs.
			super(name, icon);
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed (ActionEvent event)
		 * @brief Copy the MethyLight probe sequence in clipboard.
		 * @param event : An ActionEvent object.
		 */
		public void actionPerformed(ActionEvent event)
		{
			// The manager decides which probe is copied; this action does no checking of its own.
			frame.itsMethyLightManager.copyProbeSeq();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class MethyLightExportAction
	 * @brief This Action activates when user click on File|Export menu item or toolbar button.
	 */
	static class MethyLightExportAction extends AbstractAction
	{
		/**
		 * @fn MethyLightExportAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for exporting methylation info result.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		MethyLightExportAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are stored by AbstractAction so menu and toolbar use one label and icon.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Save the search result of forward and reverse primers, CpG Island if selected, to a file.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// Export, including any file choice and writing, is handled wholly by the MethyLight
			// manager.
			frame.itsMethyLightManager.export();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class MethyLightMultiplexAction
	 * @brief This Action activates when user click on Multiplex MethyLight primer menu item.
	 */
	static class MethyLightMultiplexAction extends AbstractAction
	{
		/**
		 * @fn MethyLightMultiplexAction (BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action to do the multiplex of MethyLight primers.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		MethyLightMultiplexAction(BDTopFrame frame, String name, Icon icon)
		{
			// Name and icon are held by AbstractAction and shown on the menu item this action backs.
			super(name, icon);
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed (ActionEvent event)
		 * @brief Do the multiplex of MethyLight primers.
		 * @param event : An ActionEvent object.
		 */
		public void actionPerformed(ActionEvent event)
		{
			// Multiplexing is handed to the manager; this action passes no arguments and reads no
			// selection.
			frame.itsMethyLightManager.multiplexMethylTaqMan();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class MethyLightSearchAction
	 * @brief This Action activates when user click on MethyLight Primer search menu item or toolbar button.
	 */
	static class MethyLightSearchAction extends AbstractAction
	{
		/**
		 * @fn MethyLightSearchAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for MethyLight Primer search .
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		MethyLightSearchAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon go to AbstractAction, shared by the menu item and toolbar button.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Search MethyLight primers for all the CpG island rows in table, display the search result on next table.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The search runs first so the row count below reflects its result.
			frame.itsMethyLightManager.search();

			// When the search finds no primers, the image list is reset to empty so no old images stay
			// on view.
			if (frame.itsMethyLightPanel.getTable().getRowCount() == 0)
				frame.itsViewOligoMethylightPanel.setImageList(new ArrayList<String>(), "");
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class MethyLightShowAlternetResultsAction
	 * @brief This Action activates when user click on Show Alternet Results menu item or toolbar button.
	 * Also when user selects an MethyLight probe in table then
	 * the table shows alternet results of that MethyLight probe.
	 */
	static class MethyLightShowAlternetResultsAction extends AbstractAction
	{
		/**
		 * @fn MethyLightShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for showing alternet results.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		MethyLightShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon go to AbstractAction and are shared by every control that uses this
			// action.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Display alternet results in next table.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The same call serves the menu item, the toolbar button and the table selection, so all
			// three behave alike.
			frame.itsMethyLightManager.showAlternetResults();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class MethyLightShowSecStructureAction
	 * @brief This Action activates when user click on Show Secondary Structure menu item or toolbar button.
	 * Also when user selects an MethyLight probe in table then display secondary structure of the forward and reverse primer.
	 */
	static class MethyLightShowSecStructureAction extends AbstractAction
	{
		/**
		 * @fn MethyLightShowSecStructureAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for showing secondary structure of the forward and reverse primer.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		MethyLightShowSecStructureAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are held by AbstractAction for the menu item and toolbar button built from
			// it.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Do a secondary structure analysis of the MethyLight probe.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// Every trigger, whether menu, button or table selection, goes to the same manager call,
			// so the result does not depend on the trigger.
			frame.itsMethyLightManager.showSecStructure();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class SYBRGreenPrintAction
	 * @brief This Action activates when user click on File|Print menu item or toolbar button.
	 */
	static class SYBRGreenPrintAction extends AbstractAction
	{
		/**
		 * @fn SYBRGreenPrintAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for print SYBR Green primer search result.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		SYBRGreenPrintAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are stored by AbstractAction and shared by every control bound to this
			// action.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Prints the display content as displayed on the tables
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The print title comes from the menu bundle, so it follows the bundle's locale and not a
			// fixed string.
			frame.itsSYBRGreenManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionCopyBeaconSeqAction
	 * @brief This Action activates when user click on Copy Beacon Probe seq menu item or toolbar button.
	 */
	static class ScorpionCopyBeaconSeqAction extends AbstractAction
	{
		/**
		 * @fn ScorpionCopyBeaconSeqAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for Copy Beacon sequence in clipboard.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionCopyBeaconSeqAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are stored by AbstractAction and used by every bound control.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Copy the beacon sequence of the Scorpion primer in the clipboard
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// This copies the beacon part of the sequence, a separate manager call from the plain
			// Scorpion copy action.
			frame.itsScorpionManager.copyScorpBeaconSeq();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionCopySeqAction
	 * @brief This Action activates when user click on Copy Probe seq menu item in methylTaqMan menu.
	 */
	static class ScorpionCopySeqAction extends AbstractAction
	{
		/**
		 * @fn ScorpionCopySeqAction (BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action to copy MethyLight Scorpion probe sequence in clipboard.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionCopySeqAction(BDTopFrame frame, String name, Icon icon)
		{
			// Name and icon are held by AbstractAction for the menu item this action backs.
			super(name, icon);
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed (ActionEvent event)
		 * @brief Copy the MethyLight Scorpion probe sequence in clipboard.
		 * @param event : An ActionEvent object.
		 */
		public void actionPerformed(ActionEvent event)
		{
			// The manager picks and copies the sequence; this action passes no row or text of its own.
			frame.itsScorpionManager.copyScorpionSeq();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionExportAction
	 * @brief This Action activates when user click on File|Export menu item or toolbar button.
	 */
	static class ScorpionExportAction extends AbstractAction
	{
		/**
		 * @fn ScorpionExportAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for exporting MethyLight scorpion primer search result.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionExportAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon go to AbstractAction, so menu and toolbar share one label and icon.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Save scorpion result to a file.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// Writing the result to a file is left wholly to the Scorpion manager.
			frame.itsScorpionManager.export();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionManualSearchAction
	 * @brief This Action activates when user click on MethyLight Scorpion primer search menu item or toolbar button.
	 * Here user can search scorpion manually for any cpg site also
	 */
	static class ScorpionManualSearchAction extends AbstractAction
	{
		/**
		 * @fn ScorpionManualSearchAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for Scorpion Primer search .
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionManualSearchAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are kept by AbstractAction for each control built from this action.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Manually search Scorpion primers.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The manual search is started by name exactly as the manager spells it; the action gives
			// it no site or input.
			frame.itsScorpionManager.manaulScorpionSearch();		
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionMultiplexAction
	 * @brief This Action activates when user click on Multiplex MethyLight Scorpion primer menu item.
	 */
	static class ScorpionMultiplexAction extends AbstractAction
	{
		/**
		 * @fn ScorpionMultiplexAction (BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action to do the multiplex of MethyLight Scorpion primers.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionMultiplexAction(BDTopFrame frame, String name, Icon icon)
		{
			// Name and icon go to AbstractAction and are shown on the menu item.
			super(name, icon);
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed (ActionEvent event)
		 * @brief Do the multiplex of MethyLight Scorpion primers.
		 * @param event : An ActionEvent object.
		 */
		public void actionPerformed(ActionEvent event)
		{
			// Multiplexing is handed to the Scorpion manager with no arguments from this action.
			frame.itsScorpionManager.multiplexScorpion();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionSearchAction
	 * @brief This Action activates when user click on MethyLight Scorpion primer search menu item or toolbar button.
	 */
	static class ScorpionSearchAction extends AbstractAction
	{
		/**
		 * @fn ScorpionSearchAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for Scorpion Primer search .
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionSearchAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon go to AbstractAction and are shared by the menu item and toolbar button.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Search Scorpion primers on all the CpG island.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The manager runs the search over the islands; this action adds no checks before or after
			// it.
			frame.itsScorpionManager.search();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionShowAlternetResultsAction
	 * @brief This Action activates when user click on Show Alternet Results menu item or toolbar button.
	 * Also when user selects an MethyLight probe in table then
	 * the table shows alternet results of that MethyLight scorpion probe.
	 */
	static class ScorpionShowAlternetResultsAction extends AbstractAction
	{
		/**
		 * @fn ScorpionShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for showing alternet results.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are held by AbstractAction, shared by the menu item and toolbar button.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Display alternet results in next table.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The menu, button and table-selection triggers all run this same call, so they give the
			// same result.
			frame.itsScorpionManager.showAlternetResults();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionShowSecStructureAction
	 * @brief This Action activates when user click on Show Secondary Structure menu item or toolbar button.
	 * Also when user selects an MethyLight Scorpion probe in table then display secondary structure of the forward and reverse primer.
	 */
	static class ScorpionShowSecStructureAction extends AbstractAction
	{
		/**
		 * @fn ScorpionShowSecStructureAction ( BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action for showing secondary structure of the forward and reverse primer.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionShowSecStructureAction ( BDTopFrame frame, String name, Icon icon )
		{
			// Name and icon are stored by AbstractAction for every control that uses this action.
			super( name, icon );
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed( ActionEvent event)
		 * @brief Do a secondary structure analysis of the MethyLight Scorpion probe.
		 * @param event : An event object
		 */
		public void actionPerformed( ActionEvent event )
		{
			// The analysis is done by the Scorpion manager; the kind of trigger does not change the
			// outcome.
			frame.itsScorpionManager.showSecStructure();
		}
		private final BDTopFrame frame;
	}

	/**
	 * @class ScorpionViewStructAction
	 * @brief This Action activates when user click on ViewStruct menu item. If user
	 * selects a row in MethyLight Scorpion primer table then the probe structure will be drawn.
	 */
	static class ScorpionViewStructAction extends AbstractAction
	{
		/**
		 * @fn ScorpionViewStructAction (BDTopFrame frame, String name, Icon icon)
		 * @brief Construct the Action to view the structure of Scorpion probe.
		 * @param frame : An instance of top Frame.
		 * @param name : The name of Action.
		 * @param icon : Icon to be used.
		 */
		ScorpionViewStructAction(BDTopFrame frame, String name, Icon icon)
		{
			// Name and icon go to AbstractAction and are shown on the menu item.
			super(name, icon);
			this.frame = frame;
		}

		/**
		 * @fn actionPerformed (ActionEvent event)
		 * @brief used to draw the structure of Scorpion probe.
		 * @param event : An ActionEvent object.
		 */
		public void actionPerformed(ActionEvent event)
		{
			// Drawing depends on the row the manager finds selected; this action passes no row itself.
			frame.itsScorpionManager.viewScorpionStruct();
		}
		private final BDTopFrame frame;
	}

	/**
	 * Deletes the selected sequences only if checkSequenceNos returns none; otherwise it reports the
	 * returned numbers and deletes nothing.
	 */
	static class BDTopFrame$67
	    extends AbstractAction
	{
	    private final BDTopFrame topFrame;
	    private final TopFrame itsFrame;

	    BDTopFrame$67(BDTopFrame topFrame, String s, Icon icon, TopFrame topframe)
	    {
	        super(s, icon);
	        this.topFrame = topFrame;
	        itsFrame = topframe;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        // Gather the sequence numbers as Integers because checkSequenceNos takes a list of integer
	        // numbers.
	        List selectedList = topFrame.getSelectedSeqInfo();
	        List intSelectedList = new ArrayList();
	        for (Iterator iterator = selectedList.iterator(); iterator.hasNext(); )
	        {
	            SelectedSeqInfo selectedseqinfo = (SelectedSeqInfo)iterator.next();
	            intSelectedList.add(new Integer(selectedseqinfo.getSeqNo()));
	        }
	        List validSeqNo = ((BDSequenceModule)PApplication.itsSeqModule).checkSequenceNos(intSelectedList);
	        // An empty result means none of the selected numbers were flagged, so the whole deletion
	        // goes ahead.
	        if (validSeqNo.size() == 0)
	        {
	            topFrame.itsSeqManager.delete();
	        } else
	        {
	            // The list text, for example "[3, 7]", has its brackets stripped by SequenceUtil.replaceAll, leaving "3,
	            // 7" for the message.
	            String s = validSeqNo.toString();
	            s = SequenceUtil.replaceAll(s, "[", "");
	            s = SequenceUtil.replaceAll(s, "]", "");
	            // The message suffix depends on how many numbers are flagged: 1, 2 to 3, 4 to 5, or 6
	            // and more each use a different bundle key.
	            if (validSeqNo.size() <= 3)
	            {
	                if (validSeqNo.size() == 1)
	                {
	                    JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_24")).toString(), "Error Deleting Sequences", 0);
	                } else
	                {
	                    JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_21")).toString(), "Error Deleting Sequences", 0);
	                }
	            } else if (validSeqNo.size() == 4 || validSeqNo.size() == 5)
	            {
	                JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_22")).toString(), "Error Deleting Sequences", 0);
	            } else
	            {
	                JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_23")).toString(), "Error Deleting Sequences", 0);
	            }
	        }
	        // This runs on both paths. An empty status table clears the MethyLight panel's selection
	        // by setting -1.
	        if (topFrame.itsSearchStatusTbl.getRowCount() == 0)
	            topFrame.itsViewOligoMethylightPanel.setSelSeqNo(-1);
	    }
	}
}
