package com.braderen.al.gui;
import com.braderen.bd.gui.PreferencesDlg;
import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.manager.ALBlastManager;
import com.braderen.al.manager.AlphaOptPrimerManager;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.BeaconOptPrimerManager;
import com.braderen.al.manager.ExpPrimerManager;
import com.braderen.al.manager.FRETManager;
import com.braderen.al.manager.FRETOptPrimerManager;
import com.braderen.al.manager.MuxTaqManManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.PamArrayOptPrimerManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.al.manager.TaqManOptPrimerManager;
import com.braderen.al.manager.TemplateStructManager;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.ReportFileFilter;
import com.braderen.common.general.utility.HtmlReportFileFilter;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.gui.MLPAErrorResultDlg;
import com.braderen.mlpa.gui.MLPAExonErrorResultDlg;
import com.braderen.mlpa.gui.MLPAGroupSeqPanel;
import com.braderen.mlpa.gui.MLPAGroupSubSeqPanel;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.mlpa.gui.MLPASearchStatusModel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.mlpa.gui.MLPASnpPanel;
import com.braderen.mlpa.gui.MutationPanel;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.mlpa.manager.MLPAMutationManager;
import com.braderen.msa.control.LowerHorizontalScrollBarListener;
import com.braderen.msa.control.SeqVerticalScrollBarListener;
import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.export.ExportAlignment;
import com.braderen.msa.gui.ADefaultTableModel;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.MSAColorOptionsDlg;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.msa.gui.SeqPaintInfo;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.manager.MSAPropertiesLoadManager;
import com.braderen.msa.manager.MSASeqLoadManager;
import com.braderen.msa.utility.MSABundle;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.gui.NEATErrorResultDlg;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.neat.gui.NEATSearchStatusModel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.neat.manager.BindingManager;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.PamArraySearchStatusModel;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayErrorResultDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.FRETPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.probe.gui.SpliceErrorResultDlg;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.xml.bind.JAXBException;

// Fields that hold the toolbar, menu items, actions, managers, panels and tables
// used by the top frame of the application.
public class ALTopFrame extends TopFrame {

    JButton itsViewExonBtn;
    int itsSelSubSeq = 0;
    boolean isALNPrimerResultExists = false; 
    boolean isALNProbeResultExists = false;

    private JLabel itsTotalNonIdetifySeqLbl; 
    private JLabel itsTotalNoSeqLbl; 
    private JLabel itsTotalIdetifySeqLbl;
    private int itsUnIdentifiedSeq;
    JPopupMenu itsMSAPopUpMenu;
    JPopupMenu itsMLPASetPopUpMenu;
    JPopupMenu itsPamArraySetPopUpMenu;
    JPopupMenu itsNEATSetPopUpMenu;    
    Map itsToolBarStateMap;
    ToolBarHandler itsToolBarHandler;
    String FEATURE_INFO_STR = "Exon Information";
    private final int PRIMER_TAB = 0;
    private final int PROBE_TAB = 1;
    private final int BEACON_TAB = 0;
    private final int SYBRGREEN_TAB = 0;
    private final int TAQMAN_TAB = 0;
    private final int ALPHA_PROBE_TAB = 0;
    private final int FRET_TAB = 0;
    private final int BLAST_TAB = 1;
    private final int SNP_TAB = 2;
    private final int ALN_SEQUENCE_VIEW_TAB = 1;
    private final int MINIMAL_PROBE_TAB = 2;
    private final int FEATURE_TAB = 3;
    private final int MLPA_PROBE_TAB = 0;
    private final int EXON_TAB = 2;
    private final int MUTATION_TAB = 3;
    private final int MLPA_PROBE_VIEW_TAB = 4;
    private final int PAMARRAY_PROBE_TAB = 0;
    private final int PAMARRAY_PROBE_VIEW_TAB = 4;
    private final int NEAT_PROBE_TAB = 0;
    public MuxStatusPanel itsMuxPanel;
    public MuxStatusPanel itsMuxStatusPanel;
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    private boolean itsMuxTabSelectedStatus = false;
    public MuxOligoPanel itsMuxOligoPanel;
    protected JTable itsMuxTbl;
    protected JTable itsTempMuxResultTbl;
    public static final int ACCNNO_COLUMN_INDEX = 0;
    public static final int PRIMER_COLUMN_INDEX = 1;
    public static final int BEACON_COLUMN_INDEX = 2;
    public static final int TAQMAN_COLUMN_INDEX = 2;
    public static final int ALPHA_PROBE_COLUMN_INDEX = 2;
    public static final int FRET_COLUMN_INDEX = 2;
    public static final int BLAST_COLUMN_INDEX = 3;
    public static final int SNPSTATUS_COLUMN_INDEX = 4;
    public static final int TEMPLATE_COLUMN_INDEX = 5;
    public static final int DEFINITION_COLUMN_INDEX = 6;
    public static final int SEQNO_COLUMN_INDEX = 7;
     public static final int LENGTH_COLUMN_INDEX = 8;
    public static final int SOURCE_COLUMN_INDEX = 9;
    public static final int PROBE_COLUMN_INDEX = 2;
    public static final int ALN_SEARCH_STATUS_COLUMN_INDEX = 1;
    public static final int MLPA_PROBE_COLUMN_INDEX = 1; 
    public static final int PAMARRAY_PROBE_COLUMN_INDEX = 1;
    public static final int PRINT_GROUP_ENABLE = 1;
    public static final int PRINT_GROUP_DISABLE = 0;
    public static final int ALN_ACCNO_COLUMN_INDEX = 10;
    public static final int ALN_LENGTH_COLUMN_INDEX = 11;
    public static final int ALN_BEACON_COLUMN_INDEX = 12;
    public static final int ALN_BEACON_PRIMER_COLUMN_INDEX = 13;
    public static final int ALN_TAQMAN_COLUMN_INDEX = 12;
    public static final int ALN_TAQMAN_PRIMER_COLUMN_INDEX = 13;

    String AMBIGUOUS_BASES = "Degenerate Bases";
    public static final int PROBE_MATRIX = 3;
    public static String MINIMAL_PROBE_MATRIX = MSABundle.LABEL.
            getString("MINIMAL_PROBE_MATRIX_TAB");
    public static String MINIMAL_PRIMER_MATRIX =  MSABundle.LABEL.
            getString("MINIMAL_PRIMER_MATRIX_TAB");
    protected CombinedOligoTablePanel itsOligoTblPanel;


    public KeyStroke itsKeyStroke;
    private PMenuItem itsExMenuItem;
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;
    private JToggleButton itsBaseGroupTlgBtn;
    private JToggleButton itsStrandTglBtn;
    private Action itsEBIHomeAction;
    private Action itsRepeatMaskHomeAction;
    private Action itsStrandAction;
    private Action itsBaseGroupAction;
    protected Action itsPageSetupAction;
    protected Action itsPrintAction;
    protected Action itsPrintPreviewAction;
    protected Action itsOpenRptAction;
    protected Action itsLoadPropertiesAction;
 
    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsMicroPrintAction;
    protected Action itsPrintMicroarrayProbeAction;
    protected Action itsPrintPrimerAction;

    //Print Preferences.
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsMicroPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsSYBRGreenPrintPreferencesAction;

    //Print Preview.
    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsMicroPrintPreviewAction;
    protected Action itsMicroProbePrintPreviewAction;
    protected Action itsPrimerPrintPreviewAction;

    private Action itsProbeSearchAction;
    private Action itsSpliceVProbeSearchAction;
    Action itsMuxStdPrimerAction;
    Action itsMuxStdProbeAction;
    private ProbeManager itsProbeManager;
    private PrimerManager itsStandardPrimerManager;
    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsViewSeqPaneAction; 
    protected boolean isSeqPaneVisible = true;
    protected Action itsReportAction; 
    protected Action itsOverLookSnpAction;
    protected Action itsExportAction;
    protected Action itsExportAlignmentActionALN;
    protected Action itsExportAlignmentActionHTML;
    protected Action itsCrossHomologyAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsBeaconExportAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsProbeJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsTaqManMGBAction;
    protected Action itsManualTaqManMGBAction;
    protected Action itsAlphaProbeSearchAction;
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
    protected Action itsSYBRGreenExportAction;
    private Action itsProbeExportAction;
    private Action itsPrimerExportAction;
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    protected Action itsProbeModeAction;
    protected Action itsMLPAModeAction;
    protected Action itsPamArrayModeAction;
    protected Action itsNEATModeAction;
    protected Action itsMLPAPrintAction;
    protected Action itsMLPAPrintPreviewAction;
    protected Action itsMLPAPrintPreferencesAction;
    protected Action itsMLPAExportAction;
    protected Action itsMLPAAddMutationAction;
    protected Action itsMLPADeleteMutationAction;
    protected Action itsMLPAProbeSearchAction;
    protected Action itsMLPAMultiplexProbeAction;
    protected Action itsCopyMLPAAmpliconAction;
    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;
    protected Action itsCopyMLPAAllProbeAction;
    protected Action itsAllMLPAProbesAction;
    protected Action itsMLPASecStructAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsLoadUCSCSeqAction;
    protected Action itsMLPAShowErrorBtnAction;  
    protected Action itsNEATShowErrorBtnAction; 
    protected Action itsAllNEATProbeAction;
    protected Action itsNEATSecStructAction;
    protected Action itsSelectAllSetAction;
    protected Action itsDeleteMLPASetAction; 
    protected Action itsAddArrayBindingAction;
    protected Action itsViewArrayBindingAction;
    protected Action itsAddLabelBindingAction;
    protected Action itsViewLabelBindingAction;
    protected Action itsAppPrefAction;
    protected Action itsNEATMultiplexProbeAction;
    protected Action itsNEATExportAction;
    protected Action itsPamArrayExportAction;
    protected Action itsPamArrayAddMutationAction;
    protected Action itsPamArrayDeleteMutationAction;
    protected Action itsPamArrayProbeSearchAction;
    protected Action itsPamArraymRNAProbeSearchAction;
    protected Action itsPamArrayMultiplexProbeAction;
    protected Action itsPamArrayMultiplexPrimerAction;
    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAllProbeAction;
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsCopyPamArrayAllProbeActionForSet;
    protected Action itsAllPamArrayProbesAction;
    protected Action itsAllPamArraySetAction;
    protected Action itsPamArraySecStructAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsPamArrayShowErrorBtnAction;     
    protected Action itsDeletePamArraySetAction;
    protected Action itsCopyRTPrimer;
    protected Action itsRTPrimer;
    protected Action itsNEATProbeSearchAction; 
    protected Action itsNEATProbeBlastAction;
    protected Action itsCopyNEATLeftProbeAction; 
    protected Action itsCopyNEATRightProbeAction; 
    protected Action itsCopyAllNEATProbeAction;   
    protected Action itsDeleteNEATSetAction;
    protected Action itsNEATAddMutationAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsPPairBlastSearchAction;
    
    // TaqMan mux mode
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManCopyAllBasesAction;
    protected Action itsTaqManExportToFileAction;       
    protected Action itsTaqManMuxSenPrimerCopyAction;           
    protected Action itsTaqManMuxAntiPrimerCopyAction;          
    protected Action itsTaqManCopyAllBases;
    protected Action itsDeleteSetAction;
    protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxTaqManSearchAction;
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsProbeModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsMLPAModeRItem;
    protected PRadioButtonMenuItem itsPamArrayModeRItem;
    protected PRadioButtonMenuItem itsNEATModeRItem;
    protected JComboBox itsDesignOptCmbBox;    
    protected TaqManManager itsTaqManManager;
    protected BeaconManager itsBeaconManager;
    protected FRETManager itsFRETManager;
    protected SYBRGreenManager itsSYBRGreenManager;
    protected AlphaProbeManager itsAlphaProbeManager;
    protected TemplateStructManager itsTemplateStructManager;
    protected PamArrayManager itsPamArrayManager;
    protected NEATManager itsNEATManager;
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected PamArrayPanel itsPamArrayPanel;
        protected FRETPanel itsFRETPanel;
        private SYBRGreenPrimerPanel itsSYBRPanel;
        protected AlphaProbePanel itsAlphaProbePanel;
        protected PamArrayProbePanel itsPamArrayProbePanel;
        protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
        protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
        protected BlastPanel itsBlastPanel;
        protected ViewOligoPanel itsViewOligoPanel;
        protected ViewOligoPanel itsTempRef;
        protected ProbePanel itsProbePanel;
        protected PrimerPanel itsPrimerPanel;
        protected MLPAProbeView itsMLPAProbeViewPanel;
        protected PamArrayProbeView itsPamArrayProbeViewPanel;
        protected NEATProbeView itsNEATProbeViewPanel;

        protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
        protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
        protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
        protected FRETOptPrimerManager itsFRETOptPrimerManager;
        protected PamArrayOptPrimerManager itsPamArrayOptPrimerManager;

        protected AssayPrimerPanel itsBeaconPrimerPanel;
        protected AssayPrimerPanel itsTQPrimerPanel;
        protected AssayPrimerPanel itsAlphaPrimerPanel;
        protected AssayPrimerPanel itsFRETPrimerPanel;
        protected AssayPrimerPanel itsPamArrayPrimerPanel;
        protected AssayPanel itsBeaconAssayPnl;
        protected AssayPanel itsTaqManAssayPnl;
        protected AssayPanel itsFRETAssayPnl;
        protected AssayPanel itsAlphaAssayPnl;
        protected AssayPanel itsSYBRAssayPnl;
        protected AssayPanel itsMLPAAssayPnl;
        protected AssayPanel itsPamArrayAssayPnl;
        private JTable itsMinProbeTbl;
        public SequencesView itsSequencesView;
        private PMenuItem itsPerformAlignmentMenuItem;
        private PMenu itsPathogenDetectionSubMenu;
        private PMenu itsPathogenEvaluationSubMenu;
        public static final int ALIGNED_SEQ_INFO_TAB = 0;
        public static final int ALIGNED_SEARCH_STATUS__TAB = 1;

        private JToolBar itsAppModeToolBar = null;
        private JPanel itsAppModeToolBarPanel;
        private JToggleButton itsBeaconButton;
        private JToggleButton itsProbeButton;
        private JToggleButton itsTaqManButton;
        private JToggleButton itsFretButton;    
        private JToggleButton itsSYBRGButton;
        private JToggleButton itsMLPAButton;
        private JToggleButton itsPamArrayButton;
        private JToggleButton itsNEATButton;
        private SeqManager itsAlignedSeqManager;
        private MSASeqLoadManager itsMSASeqLoadMng;
        private SeqManager itsMLPASeqManager;
        private SeqManager itsPamArraySeqManager;
        private SeqManager itsNEATSeqManager;
        private MSAPropertiesLoadManager itsMSAPropertiesLoadManager;
        protected Action itsTaxaDetectionAction;
        protected Action itsSpeciesDetectionAction;
        protected Action itsCrossSpeciesDetectionAction;
        protected Action itsTaxaEvalAction;
        protected Action itsSpeciesEvalAction;
        private Action itsAllProbesAction;
        private Action itsProbeStructAction;        
        private Action itsCopyProbeAction;
        private Action itsShowErrorBtnAction;
        private JPanel itsCombinedPanel;        
        protected MuxTaqManManager itsMuxTaqManManager;
        protected int itsSelectedSeqInfoFor =   300-200;     
        protected ListSelectionModel itsResultListSelectionModel;        
        public MuxBlastPanel itsMuxBlastPanel;
        protected ALBlastManager itsMuxBlastManager;
        protected Action itsLAMPPrimerSearchAction;

    //****************************************************************
    //                    BEGIN CONSTANTS
    //****************************************************************

    // Icon name
    private static final String ICON_NAME = "LAMPDesignerIcon.jpg";
    protected Action itsCopyLAMPPrimerAction;
    JSplitPane aTopSplitPane;
    int itsTemp;
    private RulerPanel itsSeqRuler;
    JButton itsViewButton;
    PositiveSetSeqInfoData itsPositiveSetSeqInfoData;
    // Probe Matrix Panel
    public JPanel itsProbeMatrixPanel;
    public ProbeTableMatrix itsProbeTableMatrix;
    public ProbeTableModel itsProbeTableModel;

    /**
     * The <code>ViewToolBoxAction</code>.
     */
    protected Action itsViewToolBoxAction;

    /**
     * <code>ViewToolBoxAction</code> as a menu item.
     */
    protected PMenuItem itsViewToolBoxMenuItem;

    protected JToolBar itsMainToolBar;
    public JToolBar itsProjectToolBar;
    public JToolBar itsSeqSearchDeleteToolBar;

    public JToolBar itsExportToolBar;
    public JToolBar itsPrintToolBar;
    public JToolBar itsSeqBasesToolBar;
    public JToolBar itsAnalysisToolBar;
    public JToolBar itsSNPExonToolBar;
    public JToolBar itsHelpToolBar;

    String TOTAL_SEQ_STR = " Total Sequences: ";
    String IDENTIFIED_STR = "Identified: ";
    String UN_IDENTIFIED = "Un identified: ";

    //****************************************************************
    //                      END CONSTANTS
    //****************************************************************

    /**
     * Accessor of <code>itsViewExonBtn</code>.
     */
    public JButton getViewExonBtn() {
        return itsViewExonBtn;
    }

    public CombinedOligoTablePanel getOligoTblPanel() {
        return itsOligoTblPanel;
    }

    /**
     * Constructs the new <code>ALTopFrame</code> instance.
     *
     * @param aFrameInfo <code>PApplication</code> of this frame.
     */
    public ALTopFrame(PApplication aFrameInfo) {
        super(aFrameInfo, ICON_NAME, ALFileBundle.getValue("AL_HELPFILE"));

        intializeGUIConst();
        initDatabaseConst();
        // report extensions and titles for the report utilities
        PrintManager.setReportResExt(ALFileBundle.getValue("REPORT_RESULT_EXTENSION"));
        ReportFileFilter.setReportResultExtension(ALFileBundle.getValue("REPORT_RESULT_EXTENSION"));
        ReportFileFilter.setReportFilterDescription("AlleleID Report");
        HtmlReportFileFilter.setHtmlFilterDescription("AlleleID Report");
        ReportFileFilter.setReportExtension(ALFileBundle.getValue("REPORT_EXTENSION"));
        intializeInternetSettings();

        createMenuToolBar();

        setActionToPanels();
        setTableProperties();

        createModeToolBar();
        setLayout();
        createModeMenu();
        updatePanelsPopupMenu();
        setAction();
        setExtendedState(MAXIMIZED_BOTH);
    }

    /**
     * Sets the database module constants used by this application.
     */
    private void initDatabaseConst() {
        BeaconModule.BEACON_RESULT_FOR_PATHOGEN_SEARCH = 1;
        TaqManModule.TAQMAN_RESULT_FOR_PATHOGEN_SEARCH = 2;
        BeaconPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        TaqManPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        FRETPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        SYBRGreenPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
    }
    
    private class TableSelectionListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
        	setMuxActions();
        	loadSelectedSetResults();
        }
    }
    private class ResultTableSelectionListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
        	loadSelectedSetDetailResults();
        }	
    }
    private class AlignedSeqTableSelectionListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
            subTableValueChanged();
             
        }
    }    
    /**
	 * Initialize
	 */
	protected void init()
	{
		super.init();
		itsTotalNonIdetifySeqLbl = new JLabel();
		itsTotalNoSeqLbl = new JLabel();
		itsTotalIdetifySeqLbl = new JLabel();
		itsSeqDocument = new SeqDocument(new ArrayList(), new ArrayList(), new HashMap(), new ProbeTableMatrix());
		if(itsSeqDocument.getViewType()== 0)
		{
			itsSeqDocument.setViewType(2);
		}
		if(getApp().getAppMode() ==0 || getApp().getAppMode() ==1 
				|| getApp().getAppMode() ==2||getApp().getAppMode() ==5){
			itsSeqDocument.setAppMode(getApp().getAppMode());
		}
		
		itsAlignedSequencesView = createAlignedSeqViewPanel();
		ALSearchStatusModel alphaprobeStatusModel =  new ALSearchStatusModel(new Vector(), getSearchStatusColNames());
		ALSearchStatusModel alignedStatusModel =  new ALSearchStatusModel(new Vector(), getSearchStatusColNames());
		ALSearchStatusModel lampStatusModel =  new ALSearchStatusModel(new Vector(), getLAMPSearchStatusColNames());
		lampStatusModel.setMode(5);
		MLPASearchStatusModel mlpaStatusModel =  new MLPASearchStatusModel(new Vector(), getMLPASearchStatusColNames());
		mlpaStatusModel.setMode(99);
		NEATSearchStatusModel neatStatusModel = new NEATSearchStatusModel(new Vector(), getNEATSearchStatusColNames());
		neatStatusModel.setMode(107);
		
		PamArraySearchStatusModel pamarrayStatusModel =  new PamArraySearchStatusModel(new Vector(), getPamArraySearchStatusColNames());
		pamarrayStatusModel.setMode(102);
		itsAllSeqManager = new SeqManager(this, alphaprobeStatusModel, 1900);
		itsMSASeqLoadMng = new MSASeqLoadManager(this, alphaprobeStatusModel, 1900);
		itsMSAPropertiesLoadManager = new MSAPropertiesLoadManager(this);
		itsSYBRSeqManager = new SeqManager(this, lampStatusModel, 1900);
		itsSeqManager = itsAllSeqManager;
		itsAlignedSeqManager = new SeqManager(this, alignedStatusModel, 1900);
		itsMLPASeqManager = new SeqManager(this, mlpaStatusModel, 1900);
		itsNEATSeqManager = new SeqManager(this, neatStatusModel,1900);
		itsPamArraySeqManager = new SeqManager(this, pamarrayStatusModel, 1900);
		//Create probe manager
		itsProbeManager = new ProbeManager(this);
		itsStandardPrimerManager = new ExpPrimerManager(this);
		
		itsBeaconOptPrimerManager = new BeaconOptPrimerManager(this);
		itsTaqManOptPrimerManager = new TaqManOptPrimerManager(this);
		itsAlphaOptPrimerManager = new AlphaOptPrimerManager(this);
		itsFRETOptPrimerManager = new FRETOptPrimerManager(this);
		
		itsSYBRGreenManager = new SYBRGreenManager(this);
		
		itsPamArrayOptPrimerManager = new PamArrayOptPrimerManager(this);
		itsPrimerManager = itsBeaconOptPrimerManager;
		
		itsSnpManager = new SnpManager(this);
		itsFeatureManager = new FeatureManager(this,itsRemoveExonAction);
		itsTemplateStructManager = new TemplateStructManager(this);
		itsBeaconManager = new BeaconManager(this);
		itsTaqManManager = new TaqManManager(this);
		itsFRETManager = new FRETManager(this);
		itsAlphaProbeManager = new AlphaProbeManager(this);
		itsMLPAManager = new MLPAManager(this);
		itsBindingManager = new BindingManager(this);
		itsPamArrayManager = new PamArrayManager(this);
		itsMLPAMutationManager = new MLPAMutationManager(this);
		itsNEATManager = new NEATManager(this);
//		Create sequence view panel
		itsAllSeqViewPanel = new SequenceViewPanel(itsAllSeqManager.getModel(),getSeqViewColNames(), itsSeqManager.getRowHeaderModel(),false,false);
		itsMLPASeqViewPanel = new SequenceViewPanel(itsMLPASeqManager.getModel(),getSeqViewColNames(), itsMLPASeqManager.getRowHeaderModel(),false,false);
		itsMLPASeqViewPanel.setMLPAmode(true);
		itsPamArraySeqViewPanel = new SequenceViewPanel(itsPamArraySeqManager.getModel(),getSeqViewColNames(), itsPamArraySeqManager.getRowHeaderModel(),false,true);
		itsNEATSeqViewPanel = new SequenceViewPanel(itsNEATSeqManager.getModel(),getSeqViewColNames(), itsNEATSeqManager.getRowHeaderModel(),false,true);
		itsSYBRSeqViewPanel = new SequenceViewPanel(itsSYBRSeqManager.getModel(),getSeqViewColNames(), itsSYBRSeqManager.getRowHeaderModel(),false,true);
		itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(), itsAlignedSeqManager.getRowHeaderModel(),false);
		AlignedSeqTableSelectionListener selectionListener = new AlignedSeqTableSelectionListener();
		itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(selectionListener);
        
		itsAlignedSeqPanel = new AlignedSeqPanel(itsSeqManager.getModel(),getALNFileColNames(), itsSeqManager.getRowHeaderModel(),false);
		itsSeqViewPanel = itsAllSeqViewPanel;
		itsAllSearchStatusPanel = new ALSearchStatusPanel(itsAllSeqManager.getModel(),itsAllSeqManager.getRowHeaderModel(),false);
		itsSYBRSearchStatusPanel = new SYBRSearchStatusPanel(itsSYBRSeqManager.getModel(),itsSYBRSeqManager.getRowHeaderModel(),false);
		itsMLPASearchStatusPanel = new MLPASearchStatusPanel(itsMLPASeqManager.getModel(),itsMLPASeqManager.getRowHeaderModel(),false);
		itsPamArraySearchStatusPanel = new PamArraySearchStatusPanel(itsPamArraySeqManager.getModel(),itsPamArraySeqManager.getRowHeaderModel(),false);
		itsNEATSearchStatusPanel = new NEATSearchStatusPanel(itsNEATSeqManager.getModel(), itsNEATSeqManager.getRowHeaderModel(), false);
		itsSearchStatusPanel = itsAllSearchStatusPanel;
		
		itsBeaconPrimerPanel = new AssayPrimerPanel(itsBeaconOptPrimerManager.getModel());
		itsBeaconPrimerPanel.initTableHeaderRenderer();
		
		itsTQPrimerPanel = new AssayPrimerPanel(itsTaqManOptPrimerManager.getModel());
		itsTQPrimerPanel.initTableHeaderRenderer();
		
		itsFRETPrimerPanel = new AssayPrimerPanel(itsFRETOptPrimerManager.getModel());
		itsFRETPrimerPanel.initTableHeaderRenderer();
		
		itsAlphaPrimerPanel = new AssayPrimerPanel(itsAlphaOptPrimerManager.getModel());
		itsAlphaPrimerPanel.initTableHeaderRenderer();
		
		itsPamArrayPrimerPanel = new AssayPrimerPanel(itsPamArrayOptPrimerManager.getModel());
		itsPamArrayPrimerPanel.initTableHeaderRenderer();

//      Create Oligo Design panels
        itsBeaconPanel = new BeaconPanel(itsBeaconManager.getModel());
		itsBeaconPanel.initTableHeaderRenderer();
        
        itsTaqManPanel = new TaqManPanel(itsTaqManManager.getModel());
		itsTaqManPanel.initTableHeaderRenderer();
		
		itsFRETPanel = new FRETPanel(itsFRETManager.getModel());
		itsFRETPanel.initTableHeaderRenderer();
		
		itsAlphaProbePanel = new AlphaProbePanel(itsAlphaProbeManager.getModel());
		itsAlphaProbePanel.initTableHeaderRenderer();
		
		itsPamArrayPanel= new PamArrayPanel(itsPamArrayManager.getModel(),this);
		itsPamArrayPanel.initTableHeaderRenderer();
		//SNP Panel
		itsSnpPanel = new SnpPanel(itsFeatureManager.getModel());
//		Feature Panel
		itsFeaturePanel = new FeaturePanel(itsFeatureManager.getFeatureModel(),itsFeatureManager.getCombinationModel(),this);
		//Blast Manager
		itsBlastManager = new ALBlastManager(this,false);
		//MLPA Mutation Panel
		itsMutationPanel = new MutationPanel(itsMLPAMutationManager.getModel(),this);
		//MLPA Oligo Design
		itsMLPAProbePanel = new MLPAProbePanel(itsMLPAManager.getModel(),this);
		
		itsPamArrayProbePanel = new PamArrayProbePanel(itsPamArrayManager.getModel(),this);
		itsMLPAProbeViewPanel = new MLPAProbeView(this);
		itsPamArrayProbeViewPanel = new PamArrayProbeView(this);
		itsMLPASnpPanel = new MLPASnpPanel(itsFeatureManager.getMLPASnpModel(),this);
		
		itsNEATProbePanel = new NEATProbePanel(itsNEATManager.getModel(), this);
		itsNEATProbeViewPanel= new NEATProbeView(this);
		//MLPA Group Sequence Panel
		itsMLPAGroupSeqPanel= new MLPAGroupSeqPanel(itsMLPAManager.getSetInfoModel(),getALNFileColNames(), itsMLPASeqManager.getRowHeaderModel(),false);
		//MLPA Group Sub Sequence Panel
		itsMLPAGroupSubSeqPanel= new MLPAGroupSubSeqPanel(itsMLPAManager.getSequenceInfoModel(),getMLPAGroupSearchStatusColNames(), itsMLPASeqManager.getRowHeaderModel(),false);
		MLPAGroupSeqTableSelectionListener gselectionListener = new MLPAGroupSeqTableSelectionListener();
		itsMLPAGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(gselectionListener);
		MLPASubSeqListSelectionListener mselectionListener = new MLPASubSeqListSelectionListener();
		itsMLPAGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(mselectionListener);
		
		itsPamArrayGroupSubSeqPanel= new PamArrayGroupSubSeqPanel(itsPamArrayManager.getSequenceInfoModel(),getPamArrayGroupSearchStatusColNames(), itsPamArraySeqManager.getRowHeaderModel(),false);
		itsPamArrayGroupSeqPanel = new PamArrayGroupSeqPanel(itsPamArrayManager.getSetInfoModel(),getALNFileColNames(), itsPamArraySeqManager.getRowHeaderModel(),false);
		PamArrayGroupSeqTableSelectionListener psselectionListener = new PamArrayGroupSeqTableSelectionListener();
		itsPamArrayGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(psselectionListener);
		PamArraySubSeqListSelectionListener muselectionListener = new PamArraySubSeqListSelectionListener();
		itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(muselectionListener);
		
		itsNEATSetSeqStatusPanel = new MLPAGroupSubSeqPanel(itsNEATManager.getSequenceInfoModel(), getNEATSetSearchStatusPanel(), itsNEATSeqManager.getRowHeaderModel(),false);
		itsNEATSetStatusPanel= new NEATSetStatusPanel(itsNEATManager.getSetInfoModel(),getALNFileColNames(), itsNEATSeqManager.getRowHeaderModel(),false);
		NEATSetTableSelectionListener nsselectionListener = new NEATSetTableSelectionListener();
		itsNEATSetStatusPanel.getTable().getSelectionModel().addListSelectionListener(nsselectionListener);
		NEATSetSeqTableSelectionListener nssselectionListener = new NEATSetSeqTableSelectionListener();
		itsNEATSetSeqStatusPanel.getTable().getSelectionModel().addListSelectionListener(nssselectionListener);

		TableMouseAdapter mouseAdapterTable = new TableMouseAdapter();
		itsMLPAGroupSeqPanel.getTable().addMouseListener(mouseAdapterTable);
		itsMLPAGroupSeqPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsPamArrayGroupSeqPanel.getTable().addMouseListener(mouseAdapterTable);
		itsPamArrayGroupSeqPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsNEATProbePanel.getTable().addMouseListener(mouseAdapterTable);
		itsNEATProbePanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsNEATSetStatusPanel.getTable().addMouseListener(mouseAdapterTable);
		itsNEATSetStatusPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsNEATSetSeqStatusPanel.getTable().addMouseListener(mouseAdapterTable);
		itsNEATSetSeqStatusPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		
		itsSeqViewPanel = itsAllSeqViewPanel;
//      Blast Panel
        itsBlastPanel = new BlastPanel(itsBlastManager.getModel());
        
        itsViewOligoPanel = new ViewOligoPanel();
        
		itsBaseGroupTlgBtn = new JToggleButton(new ImageIcon("images/three10.gif"));   		
		itsStrandTglBtn = new JToggleButton(new ImageIcon("images/double.gif"));   		
		
		its10GrpRBtn = new PRadioButtonMenuItem("10");
		its3GrpRBtn = new PRadioButtonMenuItem("3");
		its10GrpRBtn.setSelected(true);
		
		itsSingleStrndRBtn = new PRadioButtonMenuItem("Single Strand");
		itsDblStrndRBtn = new PRadioButtonMenuItem("Double Strand");
		itsSingleStrndRBtn.setSelected(true);
		
		ButtonGroup grp = new ButtonGroup();
		grp.add(its3GrpRBtn);
		grp.add(its10GrpRBtn);
		
		ButtonGroup strdGrp = new ButtonGroup();
		strdGrp.add(itsSingleStrndRBtn);
		strdGrp.add(itsDblStrndRBtn);
		
		 itsBeaconAssayPnl = new AssayPanel(itsBeaconPrimerPanel,itsBeaconPanel);
		 itsTaqManAssayPnl = new AssayPanel(itsTQPrimerPanel,itsTaqManPanel);
	        itsFRETAssayPnl = new AssayPanel(itsFRETPrimerPanel,itsFRETPanel);
	        itsAlphaAssayPnl = new AssayPanel(itsAlphaPrimerPanel,itsAlphaProbePanel);
	        itsPamArrayAssayPnl = new AssayPanel(itsPamArrayPrimerPanel,itsPamArrayPanel);
	    alphaprobeStatusModel.addDependantModel(itsSeqViewPanel.getModel());
	    lampStatusModel.addDependantModel(itsSYBRSeqViewPanel.getModel());
	    mlpaStatusModel.addDependantModel(itsMLPASeqViewPanel.getModel());
	    pamarrayStatusModel.addDependantModel(itsPamArraySeqViewPanel.getModel());
	    neatStatusModel.addDependantModel(itsNEATSeqViewPanel.getModel());
	    itsMuxTaqManManager = new MuxTaqManManager(this);
	    MuxStatusModel muxModel = new MuxStatusModel(new Vector(),getMuxStatusColNames());
	    itsMuxTaqManManager.setMuxStatusModel(muxModel);
	    itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getMuxStatusModel());
	    itsListSelectionModel = getSelectionModel();
	    ListSelectionListener listSelectionListener = new TableSelectionListener();
	    itsListSelectionModel.addListSelectionListener(listSelectionListener);
        itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        MuxSubStatusModel muxSubModel = new MuxSubStatusModel(new Vector(),getMuxSubStatusColNames());
        itsMuxTaqManManager.setMuxSubStatusModel(muxSubModel);
        
        itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());
	    itsResultListSelectionModel = getSelectionModel();
	    ListSelectionListener resultSelectionListener = new ResultTableSelectionListener();
	    itsResultListSelectionModel.addListSelectionListener(resultSelectionListener);
        itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);
        itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getModel());
        itsMuxOligoPanel.initTableHeaderRenderer();
        itsResultListSelectionModel = getSelectionModel();
	    ListSelectionListener oligoSelectionListener = new OligoTableSelectionListener();
	    itsResultListSelectionModel.addListSelectionListener(oligoSelectionListener);
        itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
        itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        itsMuxBlastManager = new ALBlastManager(this,true);
        itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getModel());
        
        itsMuxStatusPanel = itsMuxPanel;
        itsMuxStatusTbl = itsMuxStatusPanel.getTable();
        MuxTableMouseAdapter muxAdapterTable = new MuxTableMouseAdapter();
		itsMuxBlastPanel.getTable().addMouseListener(muxAdapterTable);
		itsMuxBlastPanel.getTable().addMouseMotionListener(muxAdapterTable);
		
        //alignedstatus model update
		alphaprobeStatusModel.addDependantModel(itsAlignedSeqPanel.getModel());
		lampStatusModel.addDependantModel(itsAlignedSeqPanel.getModel());
        itsSearchStatusTbl = itsSearchStatusPanel.getTable();
	    itsProbePanel = new ADProbePanel(itsProbeManager.getModel(),this); 
	    itsProbePanel.setParentFrame(this);
		itsProbePanel.initTableHeaderRenderer();
		((ADProbePanel)itsProbePanel).hideColumn();
		itsProbeManager.setOligoPanel(itsProbePanel);
		itsPrimerPanel = new ADPrimerPanel(itsStandardPrimerManager.getModel());
		itsPrimerPanel.initTableHeaderRenderer();
		((ADPrimerPanel)itsPrimerPanel).hideColumn();
		itsStandardPrimerManager.setOligoPanel(itsPrimerPanel);
		
		
		itsPrimerPanel.getTable().getTableHeader().setReorderingAllowed(false);
		itsBeaconOptPrimerManager.setAssayPanel(itsBeaconAssayPnl);
		itsTaqManOptPrimerManager.setAssayPanel(itsTaqManAssayPnl);
		itsFRETOptPrimerManager.setAssayPanel(itsFRETAssayPnl);
		itsAlphaOptPrimerManager.setAssayPanel(itsAlphaAssayPnl);
		itsPamArrayOptPrimerManager.setAssayPanel(itsPamArrayAssayPnl);
		                
        itsSYBRPanel = new SYBRGreenPrimerPanel(itsSYBRGreenManager.getModel());
		itsSYBRPanel.initTableHeaderRenderer();
		itsSYBRGreenManager.setOligoPanel(itsSYBRPanel);
			
//		Associate Assay Panel to each manager
		itsBeaconManager.setAssayPanel(itsBeaconAssayPnl);
		itsFRETManager.setAssayPanel(itsFRETAssayPnl);
		itsTaqManManager.setAssayPanel(itsTaqManAssayPnl);
		itsAlphaProbeManager.setAssayPanel(itsAlphaAssayPnl);
		itsPamArrayManager.setAssayPanel(itsPamArrayAssayPnl);
//		Associate the view oligo panel to all managers
		
		itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsSYBRSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsSeqManager.setViewOligoPanel(itsViewOligoPanel);

		itsMLPASeqManager.setViewOligoPanel(itsViewOligoPanel); 
		itsPamArraySeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsNEATSeqManager.setViewOligoPanel(itsViewOligoPanel);
		
		itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
		
		itsTaqManManager.setSeqInfoTable(itsSearchStatusTbl);
		itsFRETManager.setSeqInfoTable(itsSearchStatusTbl);
		createSeqViewLayout();
		setResultViewLayout();
		itsSearchStatusTbl.addMouseListener(mouseAdapterTable);
		itsSearchStatusTbl.addMouseMotionListener(mouseAdapterTable);
		
		itsSYBRSearchStatusPanel.getTable().addMouseListener(mouseAdapterTable);
		itsSYBRSearchStatusPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		
		itsMLPASearchStatusPanel.getTable().addMouseListener(mouseAdapterTable);
		itsMLPASearchStatusPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsMLPASearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);
		
		itsPamArraySearchStatusPanel.getTable().addMouseListener(mouseAdapterTable);
		itsPamArraySearchStatusPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsPamArraySearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);
		
		itsNEATSearchStatusPanel.getTable().addMouseListener(mouseAdapterTable);
		itsNEATSearchStatusPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsNEATSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);
		
		itsAlignedSeqPanel.getTable().addMouseListener(mouseAdapterTable);
//		Cursor Event
		itsAlignedSeqPanel.getTable().addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt){
				JTable tempTable = (JTable)evt.getSource();
				int tableNum = tempTable.columnAtPoint(evt.getPoint());
				int rowNum = tempTable.rowAtPoint(evt.getPoint());
				if(rowNum >= 0 && tableNum >= 0 && "Complete".equals(tempTable.getValueAt(rowNum,tableNum)))
				{
					tempTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
					
				}else{
					tempTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				
			}
		});
		
		MSASubSeqTableMouseAdapter msaTableMouseApate = new MSASubSeqTableMouseAdapter();
		itsAlignedSubSeqPanel.getTable().addMouseListener(msaTableMouseApate);
		itsAlignedSubSeqPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsBlastPanel.getTable().addMouseListener(mouseAdapterTable);
		itsBlastPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		
		itsProbePanel.getTable().addMouseListener(mouseAdapterTable);
		itsProbePanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsTaqManPanel.getTable().addMouseListener(mouseAdapterTable);
		itsTaqManPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsBeaconPanel.getTable().addMouseListener(mouseAdapterTable);
		itsBeaconPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsFRETPanel.getTable().addMouseListener(mouseAdapterTable);
		itsFRETPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		//MLPA Group Sub Sequence Panel
		itsMLPAGroupSubSeqPanel.getTable().addMouseListener(mouseAdapterTable);
		itsMLPAGroupSubSeqPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsMLPAProbePanel.getTable().addMouseListener(mouseAdapterTable);
		itsMLPAProbePanel.getTable().addMouseMotionListener(mouseAdapterTable);
		
		itsPamArrayGroupSubSeqPanel.getTable().addMouseListener(mouseAdapterTable);
		itsPamArrayGroupSubSeqPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsPamArrayProbePanel.getTable().addMouseListener(mouseAdapterTable);
		itsPamArrayProbePanel.getTable().addMouseMotionListener(mouseAdapterTable);
		itsPamArrayPanel.getTable().addMouseListener(mouseAdapterTable);
		itsPamArrayPanel.getTable().addMouseMotionListener(mouseAdapterTable);
		
		itsDesignOptCmbBox = new JComboBox();
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("BEACON_MODE"));
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("TAQMAN_MODE"));
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("FRET_MODE"));
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("SYBRGREEN_MODE"));
		itsDesignOptCmbBox.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));
		ModeChangeListener modeListener = new ModeChangeListener();
		itsDesignOptCmbBox.addItemListener(modeListener);
		itsDesignOptCmbBox.addMouseListener(this.itsStatusBarListener);
		
		java.awt.FontMetrics fontMetrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
		String stringbox = "TaqMan       Design";
		int sizeBox = fontMetrics.stringWidth(stringbox);
		itsDesignOptCmbBox.setMaximumSize(new Dimension(sizeBox + 30, 20));
		switch(itsApp.getAppMode())
		{
		case 0: 
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 0, new ArrayList(),true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 1: 
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 1, new ArrayList(),true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 2: 
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 2, new ArrayList(),true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 5: 
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 5, new ArrayList(),true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		}
		if(itsOligoTblPanel!=null) itsOligoTblPanel.setTopFrame(this);
		initProbeMatrixPanel();
	}

	public void initSeqDocument(){
		itsSeqDocument.setSetAAlignedSeqList(new ArrayList<>());
		itsSeqDocument.setSetBAlignedSeqList(new ArrayList<>());
		if (itsViewButton != null){
			itsViewButton.setEnabled(false);
		}
	}

	public void initRemoveExonAction() {
		ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/DeleteExon.gif"));
		itsRemoveExonAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SNP_MENUITEM"), icon) {
			public void actionPerformed(ActionEvent e) {
				itsFeatureManager.removeExon();
				// Without a junction left on the sequence, the junction search of the current mode is unavailable
				if(!itsFeatureManager.isJunctionOnSeq()) {
					switch(getApp().getAppMode()) {
					case 0:
						itsBeaconJunctionSearchAction.setEnabled(false);
						break;
					case 1:
						itsTaqManJunctionSearchAction.setEnabled(false);
						break;
					case 4:
						itsFRETJunctionSearchAction.setEnabled(false);
						break;
					case 5:
						itsSYBRJunctionSearchAction.setEnabled(false);
						break;
					}
				}
			}
		};
	}

	private void initAltPrimerProbeBtns(){
		Dimension dimension;
		switch(itsApp.getAppMode()) {
		case 0:
			dimension = new JButton(MenuBundle
					.getValue("ALT_BEACON_BTN") + " ").getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), MenuBundle
					.getValue("ALLPRIMERS_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltBeaconAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltProbeBtn()), MenuBundle
					.getValue("ALT_BEACON_BTN"), KeyEvent.VK_B,dimension);
			(itsOligoTblPanel.getAltProbeBtn()).setRequestFocusEnabled(false);
			break;
		case 1:
			dimension = new JButton(MenuBundle
					.getValue("ALT_TAQMAN_BTN") + " ").getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), MenuBundle
					.getValue("ALLPRIMERS_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltTaqManAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltProbeBtn()), MenuBundle
					.getValue("ALT_TAQMAN_BTN"), KeyEvent.VK_M,dimension);
			(itsOligoTblPanel.getAltProbeBtn()).setRequestFocusEnabled(false);

			break;

		case 2:
			dimension = new JButton(ALMenuBundle
					.getValue("ALL_PROBES_BTN")).getPreferredSize();

			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), ALMenuBundle
					.getValue("ALL_PROBES_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(itsAllProbesAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltProbeBtn()), ALMenuBundle
					.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P,dimension);
			(itsOligoTblPanel.getAltProbeBtn()).setRequestFocusEnabled(false);
			break;

		case 5:
			dimension = new JButton(MenuBundle
					.getValue("ALT_TAQMAN_BTN") + " ").getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), MenuBundle
					.getValue("ALL_LAMP_PRIMERS_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);
			break;
		}
	}

	protected void instantiateActionObjects() {

		super.instantiateActionObjects();
		System.getProperty("file.separator");

		itsMakeDupSeqAction = new AbstractAction(
				MenuBundle.getValue("SAVE_SEQ_AS_ACTION"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!itsApp.isActivated()) {
					displayDemoMessage();
					return;
				}
				if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences"))) {
					itsMSASeqLoadMng.makeCopySeq(true);
					itsSeqDocument
							.setAnalysisType(0);
					itsOligoTblPanel.setOligoStatus("",
							IAppParameters.SEARCH_STATUS[0]);
				} else {
					itsSeqManager.makeCopySeq(true);
				}
			}
		};

		itsConsensusViewAction = new AbstractAction(
				MSABundle.LABEL.getString("CONSENSUS_VIEW"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				launchMSAViewResults();
			}
		};

		itsAmbiguousAction = new AbstractAction(AMBIGUOUS_BASES,
				new ImageIcon(" ")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				AmbiguousBasesDialog aAmbiguousBasesDialog = new AmbiguousBasesDialog(
						ALTopFrame.this);
				aAmbiguousBasesDialog.showDlg();
			}
		};

		itsBaseGroupAction = new AbstractAction("") {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				if (e.getSource().equals(its3GrpRBtn)) {
					if (itsViewOligoPanel.is3Group()) {
						return;
					}

				} else if (e.getSource().equals(its10GrpRBtn)) {
					if (!itsViewOligoPanel.is3Group()) {
						return;
					}
				}

				if (!isSeqPaneVisible) {
					aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5,
							false));
				}
				boolean options = itsViewOligoPanel.updateState();
				if (options) {
					its10GrpRBtn.setSelected(true);
				} else {
					its3GrpRBtn.setSelected(true);

				}
				itsBaseGroupTlgBtn.setBorderPainted(true);
				itsBaseGroupTlgBtn.setSelected(options);

				if (!options) {
					itsBaseGroupTlgBtn.setBorderPainted(false);
				}
			}
		};

		itsStrandAction = new AbstractAction("") {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				if (e.getSource().equals(itsSingleStrndRBtn)) {
					if (itsViewOligoPanel.isSingleStrand()) {
						return;
					}

				} else if (e.getSource().equals(itsDblStrndRBtn)) {
					if (!itsViewOligoPanel.isSingleStrand()) {
						return;
					}
				}

				if (!isSeqPaneVisible) {
					aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5,
							false));
				}
				boolean options = itsViewOligoPanel.updateStarand();
				if (options) {
					itsDblStrndRBtn.setSelected(true);
				} else {
					itsSingleStrndRBtn.setSelected(true);
				}
				itsStrandTglBtn.setBorderPainted(true);
				itsStrandTglBtn.setSelected(options);
				if (!options) {
					itsStrandTglBtn.setBorderPainted(false);
				}
			}
		};

		itsBeaconPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};

		itsTaqManPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
					itsMuxTaqManManager.print(ALMenuBundle
							.getValue("PRINT_TITLE"));
				} else {
					itsTaqManManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
				}
			}
		};

		itsFretPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};
		itsSYBRGreenPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};
		itsMicroPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};

		itsBeaconPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsTaqManPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
					itsMuxTaqManManager.printPreview(ALMenuBundle
							.getValue("PRINT_PREVIEW_TITLE"));
				} else {
					itsTaqManManager.printPreview(ALMenuBundle
							.getValue("PRINT_PREVIEW_TITLE"));
				}
			}
		};

		itsFretPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsSYBRGreenPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};
		itsMicroPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsBeaconPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.setPrintPref();
			}
		};

		itsTaqManPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.setPrintPref();
			}
		};
		itsFretPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.setPrintPref();
			}
		};
		itsSYBRGreenPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.setPrintPref();
			}
		};

		itsMUXSetPrintPreferenceAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.setPrintPref();
			}
		};
		
		itsMicroPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.setPrintPref();
			}
		};

		final TopFrame itsFrame = this;
		itsOpenRptAction = new AbstractAction("Open Report ...",
				new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				PrintManager aPRTManager = new PrintManager();
				aPRTManager.setParentFrame(itsFrame);
				try {
					aPRTManager.openReport(ALMenuBundle
							.getValue("OPEN_REPORT_TITLE"));
				} catch (JAXBException icex) {
					JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
							ALMSGBundle.getValue("JAXB_ERR_MSG"),
							"Error reading file", JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		itsPageSetupAction = new AbstractAction(ALMenuBundle
				.getValue("PAGE_SETUP"), new ImageIcon(itsImageLoader
				.getResource("images/PageSetup.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				PrintManager.setPageFormat(PrinterJob.getPrinterJob()
						.pageDialog(PrinterJob.getPrinterJob().defaultPage()));
			}
		};

		itsLoadPropertiesAction = new AbstractAction("Open Properties File",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMSAPropertiesLoadManager.laodFile();
			}
		};

		itsViewSeqPaneAction = new AbstractAction(
				ALMenuBundle.getValue("VIEW_SEQ_PANE"),
				new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (isSeqPaneVisible) {
					aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(1.0,
							false));
					itsViewSeqMenuItem
							.setIcon(new ImageIcon(itsImageLoader
									.getResource("images/Close.gif")));
					isSeqPaneVisible = false;
				} else {
					aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5,
							false));
					itsViewSeqMenuItem
							.setIcon(new ImageIcon(itsImageLoader
									.getResource("images/Checked.gif")));
					isSeqPaneVisible = true;
				}
			}
		};

		itsTaqManModeAction = new AbstractAction(ALMenuBundle
				.getValue("TAQMAN_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(1);
			}
		};
		itsBeaconModeAction = new AbstractAction(ALMenuBundle
				.getValue("BEACON_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(0);
			}
		};

		itsMLPAModeAction = new AbstractAction(ALMenuBundle
				.getValue("MLPA_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(99);
			}
		};
		
		itsPamArrayModeAction = new AbstractAction(ALMenuBundle
				.getValue("PAMARRAY_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(102);
			}
		};
		
		itsNEATModeAction = new AbstractAction(ALMenuBundle
				.getValue("NEAT_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				String customeText = (String) Application.PROD_INFO_HASHMAP.get("batchNo");
				
				if (customeText.indexOf("AL") == (-1)) {
					switchToMode(107);
				} else {
					String[] options = new String[2];
					options[0] = MenuBundle.getValue("CONTACT_DXTERITY");
					options[1] = MenuBundle
							.getValue("DIALOG_BUTTON_CANCEL");
					int flg = JOptionPane.showOptionDialog(ALTopFrame.this,
							MSGBundle.getValue("CONTACT_DXTERITY_MSG"),
							MenuBundle.getValue("CONTACT_DXTERITY_DLG_TITLE"),
							JOptionPane.YES_NO_OPTION, 
							JOptionPane.PLAIN_MESSAGE, null, options,
							options[0]);
					if (flg == 0) //Yes Button
					{
						try {							
							SiteLauncher.displaySite("http://www.vendor.example/jsp/customer/NEATRequestActivation.jsp?Email="+getEmailIDOfUser());
						} catch (IOException exc) {
							exc.printStackTrace();
						}
						
					}
					
					//enforces to select the appropriate mode
					switch (itsApp.getAppMode()) {
	                            case 0: itsBeaconModeRItem.setSelected(true);
	                                    break;
	                            case 1: itsTaqManModeRItem.setSelected(true);
	                                    break;
	                            case 2: itsProbeModeRItem.setSelected(true);
	                                    break;
	                            case 4: itsFRETModeRItem.setSelected(true);
	                                    break;
	                            case 5: itsSYBRGreenRItem.setSelected(true);
	                                    break;
	                            case 99: itsMLPAModeRItem.setSelected(true);
	                                    break;
	                            case 102: itsPamArrayModeRItem.setSelected(true);
	                                    break;
	                        }	
				}
			}
		};
		
		itsMLPAExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_MLPA"),
				new ImageIcon(itsImageLoader
						.getResource("images/MLPAProberSearchExp.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.export();
			}
		};
		
		itsMLPAPrintAction = new AbstractAction(ALMenuBundle
				.getValue("PRINT"), new ImageIcon(itsImageLoader
				.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};
		
		itsMLPAPrintPreviewAction = new AbstractAction(ALMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader
				.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};
		
		itsMLPAPrintPreferencesAction = new AbstractAction(ALMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader
				.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.setPrintPref();
			}
		};
		itsNEATAddMutationAction = new AbstractAction(MLPAMenuBundle
				.getValue("ADD_MUTATION"),
				new ImageIcon(itsImageLoader
						.getResource("images/AddMutation.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.AddMutation();
			}
		};
		itsMLPADeleteMutationAction = new AbstractAction("Delete",
				new ImageIcon(itsImageLoader
						.getResource("images/DeleteMutation.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.delete();
			}
		};
		itsMLPAProbeSearchAction = new AbstractAction(MLPAMenuBundle
				.getValue("MLPA_PROBE_SEARCH"),
				new ImageIcon(
						itsImageLoader
								.getResource("images/MLPAProbeSearch.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.search();
			}
		};
		itsAddArrayBindingAction = new AbstractAction(MenuBundle
				.getValue("ADD_ARRAY_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.addArrayBinding();
			}
		};
		itsViewArrayBindingAction = new AbstractAction(MenuBundle
				.getValue("VIEW_ARRAY_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.viewArrayBinding();
			}
		};
		itsAddLabelBindingAction = new AbstractAction(MenuBundle
				.getValue("ADD_LABEL_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.addLabelBinding();
			}
		};

		itsViewLabelBindingAction = new AbstractAction(MenuBundle
				.getValue("VIEW_LABEL_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.viewLabelBinding();
			}
		};
		itsAppPrefAction = new AbstractAction(MenuBundle.getValue("APP_PREF_MENU_ITEM_TITLE")) {
    		public void actionPerformed(ActionEvent event) {
    			//display Application preference dialog
    			PreferencesDlg appPrefDlg = new PreferencesDlg(ALTopFrame.this);
    			appPrefDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    			appPrefDlg.showDlg();   			
    		}
    	};
		itsMLPAMultiplexProbeAction = new AbstractAction(MLPAMenuBundle.getValue("MLPA_MULTIPLEX_PROBES"),new ImageIcon(
				itsImageLoader.getResource("images/MLPAMultiplexProbe.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.multiplexProbe();
			}
		};
		itsMLPAShowErrorBtnAction = new AbstractAction("Error Results...", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				List MutationErrorResult = null;
				int seqNo =0;	
				int setNo = -1;
				int masterSetNo = 0;
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			    	seqNo = ((SelectedSeqInfo) getSelectedSetSeqInfo().get(0)).getSeqNo();
					setNo = ((SelectedMLPASetInfo) getSelectedMLPASetInfo().get(0)).getSetNo();
					MutationErrorResult = (List) DBModuleFactory.getMLPAProbeModule().getMutationErrorResult(seqNo,setNo);
					MLPAErrorResultDlg  errorResultDlg = new MLPAErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);
			    }
				else {
					seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
					boolean isMutationSearch = false;
					List scanDataList = new ArrayList();
					isMutationSearch = DBModuleFactory.getMLPAProbeModule().isSnpSpecificSearch(seqNo);
					if(isMutationSearch){	
			     		MutationErrorResult = (List) DBModuleFactory.getMLPAProbeModule().getMutationErrorResult(seqNo,setNo);
			     		MLPAErrorResultDlg  errorResultDlg = new MLPAErrorResultDlg(ALTopFrame.this,MutationErrorResult);
						errorResultDlg.setVisible(true);
			     	}
			     	else{
			     		List exonErrorResult = DBModuleFactory.getMLPAProbeModule().getExonErrorResult(seqNo,setNo);
			     		MLPAExonErrorResultDlg  errorResultDlg = new MLPAExonErrorResultDlg(ALTopFrame.this,exonErrorResult);
						errorResultDlg.setVisible(true);
			     	}
			     }
			}
		};
		
		itsNEATShowErrorBtnAction = new AbstractAction("Error Results...", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				List MutationErrorResult = null;
				int seqNo =0;
				int setNo = -1;
				int masterSetNo = -1;
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			    	seqNo = ((SelectedSeqInfo) getSelectedNEATSetSeqInfo().get(0)).getSeqNo();
					setNo = ((SelectedNEATSetInfo) getSelectedNEATSetInfo().get(0)).getSetNo();
					masterSetNo = ((SelectedNEATSetInfo) getSelectedNEATSetInfo().get(0)).getMasterSetNo();
					MutationErrorResult = (List) DBModuleFactory.getNEATProbeModule().getMutationErrorResult(seqNo,setNo,masterSetNo);
					NEATErrorResultDlg  errorResultDlg = new NEATErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);
					
			    }
				else {
					seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
					MutationErrorResult = (List) DBModuleFactory.getNEATProbeModule().getMutationErrorResult(seqNo,-1,-1);
					NEATErrorResultDlg  errorResultDlg = new NEATErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);					
				}
			}
		};

		itsNEATExportAction = new AbstractAction(MenuBundle.getValue("EXPORT_NEAT"),
				new ImageIcon(itsImageLoader.getResource("images/NEATExport.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.export();
			}
		};
		itsCopyMLPAProbe1 = new AbstractAction(
				MLPAMenuBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyProbeSeq(1);
			}
		};
		itsCopyMLPAProbe2 = new AbstractAction(
				MLPAMenuBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyProbeSeq(2);
			}
		};
		
		itsCopyMLPAAmpliconAction = new AbstractAction(
				MLPAMenuBundle.getValue("COPY_MLPA_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyAmplicon();
			}
		};
		
		itsCopyMLPAAllProbeAction = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyAllProbes();
			}
		};

		itsCopyNEATLeftProbeAction = new AbstractAction(MenuBundle.getValue("PROBE1"), 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.copyProbeSeq(1);
			}
		};
		
		itsCopyNEATRightProbeAction = new AbstractAction(MenuBundle.getValue("PROBE2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.copyProbeSeq(2);
			}
		};
		
		itsCopyAllNEATProbeAction = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.copyAllProbes();
			}
		};
		
		itsSelectAllSetAction =  new AbstractAction("Select All",
						new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(Database.IS_OPEN_PROJECT) {
						if (itsApp.getAppMode() == 99)
						{
							if(itsMLPAGroupSeqPanel.getTable().getRowCount() != 0)
								itsMLPAGroupSeqPanel.getTable().selectAll();  	    	
						}
						else if(itsApp.getAppMode() == 107) {
							if(itsNEATSetStatusPanel.getTable().getRowCount() != 0)
								itsNEATSetStatusPanel.getTable().selectAll();
						}
				}
			}
		};
		
		itsAllMLPAProbesAction = new AbstractAction(MLPAMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.showAlternetResults();
			}
		};
		itsMLPASecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(getMLPAProbePanel().getTable().getModel().getValueAt(0, MLPAManager.IDENTIFIER_INDEX).equals("Mutation"))
						itsMLPAManager.showMutantSecStructure();
				else 
					itsMLPAManager.showSecStructure();
			}
		};
		itsMLPAProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"), new ImageIcon(
						itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		itsLoadUCSCSeqAction = new AbstractAction(MenuBundle
				.getValue("FILE_LOADSEQUENCE_UCSC"), new ImageIcon(itsImageLoader
				.getResource("images/LoadUCSCSeq.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!itsApp.isActivated())
				{
					displayDemoMessage();
					return;
				}
				itsSeqManager.loadUCSCSeq();

			}
		};

		itsNEATProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"), new ImageIcon(
						itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		itsNEATProbeSearchAction = new AbstractAction(MenuBundle
				.getValue("NEAT_PROBE_SEARCH"), new ImageIcon(
				itsImageLoader.getResource("images/NEAT.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.search();
			}
		};
		itsAllNEATProbeAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon(""))
				{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itsNEATManager.showAlternetResults();
				
			}
		};
		
		itsNEATSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {				
				itsNEATManager.showSecStructure();
				
			}
		};
		
		itsProbeModeAction = new AbstractAction(ALMenuBundle
				.getValue("PROBE_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(2);
			}
		};

		itsAlphaScreenModeAction = new AbstractAction(ALMenuBundle
				.getValue("ALPHASCREEN_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(3);
			}
		};

		itsFRETModeAction = new AbstractAction(ALMenuBundle.getValue("FRET_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(4);

			}
		};

		itsSYBRGreenModeAction = new AbstractAction(ALMenuBundle
				.getValue("SYBRGREEN_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(5);

			}
		};

		final ImageIcon itsPrimerIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif"));
		itsAddManualPrimerAction = new AbstractAction(ALMenuBundle
				.getValue("MANUAL_PRIMER"), itsPrimerIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0)
					itsBeaconOptPrimerManager.addManualPrimer();
				else
					itsSYBRGreenManager.addManualPrimer();
			}
		};

		final ImageIcon itsBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/Beacon.gif"));
		itsBeaconSearchAction = new AbstractAction(ALMenuBundle
				.getValue("BEACON_SEARCH_MENUITEM"), itsBeaconIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.search();

			}
		};
		
		final ImageIcon itsProbeIcon = new ImageIcon(itsImageLoader
				.getResource("images/Probe.gif"));
		itsProbeSearchAction = new AbstractAction(ALMenuBundle
				.getValue("PROBE_SEARCH_MENUITEM"), itsProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				DBModuleFactory.getExonCombinationModule().getAllCheckedCombinations(aSeqInfo.getSeqNo());
				itsProbeManager.search();
			}
		};
		
		ImageIcon spliceVProbeSearchIcon = new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"));
		itsSpliceVProbeSearchAction = new AbstractAction(ALMenuBundle
				.getValue("SPLICE_V_PROBE_SEARCH_MENUITEM"),
				spliceVProbeSearchIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.searchSpliceVariant1();

			}
		};
		
		final ImageIcon itsBeaconIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/AddBeacon.gif"));
		itsAddManualBeaconAction = new AbstractAction(ALMenuBundle
				.getValue("MANUAL_BEACON"), itsBeaconIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsBeaconManager.addManualBeacon();

			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsCopyBeacon = new AbstractAction(ALMenuBundle
				.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.copyBeaconSeq();
			}
		};

		itsAltBeaconAction = new AbstractAction(MenuBundle
				.getValue("ALT_BEACON_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.showAlternetResults();
			}
		};
		itsBeaconSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {
					itsBeaconManager.setOligoPanel(itsOligoTblPanel);
					itsBeaconManager.showALNSecStructure();
				} else {
					itsBeaconManager.showSecStructure();
				}
			}
		};

		itsBeaconStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BEACON_STRUCT"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.showAllStructure();
			}
		};
		final ImageIcon itsBeaconExIcon = new ImageIcon(itsImageLoader
				.getResource("images/BeaconEx.gif"));
		itsBeaconExportAction = new AbstractAction(ALMenuBundle
				.getValue("BEACON_EXPORT"), itsBeaconExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.export();
			}
		};
		final ImageIcon itsMultiplexBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxBeacon.gif"));
		itsMultiplexBeaconAction = new AbstractAction(ALMenuBundle
				.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"),
				itsMultiplexBeaconIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(itsSeqInfoTabPane.getSelectedComponent().equals(itsAlignedSeqPanel))
					itsBeaconManager.multiplexBeaconPathogen();
				else
					itsBeaconManager.multiplexBeacon();
			}
		};

		final ImageIcon itsPrimerIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsBeaconJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), itsPrimerIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				itsPrimerManager.searchPrimersOnJunction();

			}
		};

		final ImageIcon itsPrimerIcon3 = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsProbeJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), itsPrimerIcon3) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				itsPrimerManager.searchPrimersOnJunction();

			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
		final ImageIcon taqManIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManSearchAction = new AbstractAction(ALMenuBundle
				.getValue("STANDARD_TAQMAN_SEARCH"), taqManIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager
						.search(0);

			}
		};
		final ImageIcon itsMGBTaqIcon = new ImageIcon(itsImageLoader
				.getResource("images/MGBTaqman.gif"));
		itsTaqManMGBAction = new AbstractAction(ALMenuBundle
				.getValue("MGB_TAQMAN_SEARCH"),
				itsMGBTaqIcon ) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager
						.search(1);
			}
		};

		final ImageIcon itsTaqManIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), itsTaqManIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				itsTaqManManager.searchPrimersOnJunction();
			}
		};

		final ImageIcon itsManualTaqIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManAction = new AbstractAction(MenuBundle
				.getValue("STANDARD_MANUAL_TAQMAN"), itsManualTaqIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsTaqManManager
						.manaulTaqManSearch(0);

			}
		};

		final ImageIcon itsAddMGBTaqIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddMGBTaq.gif"));
		itsManualTaqManMGBAction = new AbstractAction(MenuBundle
				.getValue("MGB_MANUAL_TAQMAN"), itsAddMGBTaqIcon ) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsTaqManManager
						.manaulTaqManSearch(1);

			}
		};

		itsCopyTaqManAction = new AbstractAction(ALMenuBundle
				.getValue("COPY_TAQMAN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.copyProbeSeq();
			}
		};

		itsAltTaqManAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.showAlternetResults();
			}
		};

		itsTaqManSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {
					itsTaqManManager.setOligoPanel(itsOligoTblPanel);
					itsTaqManManager.showALNSecStructure();
				} else {
					itsTaqManManager.showSecStructure();
				}
			}
		};

		final ImageIcon itsTaqManExIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqmanEx.gif"));
		itsTaqManExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_TAQMAN"), itsTaqManExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.export();
			}
		};
		
		final ImageIcon itsExportSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSet.gif"));
		itsTaqManMuxExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_MUX_TAQMAN"), itsExportSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.export();
			}
		};

		final ImageIcon itsMuxTaqmanIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		itsMultiplexTaqAction = new AbstractAction(ALMenuBundle
				.getValue("OPTION_TAQ_MUX_MENUITEM"), itsMuxTaqmanIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(itsSeqInfoTabPane.getSelectedComponent().equals(itsAlignedSeqPanel))
					itsTaqManManager.multiplexTaqManPathogen();
				else if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")))
						itsMuxTaqManManager.multiplexTaqMan(0);
				else
					itsTaqManManager.multiplexTaqMan();

			}
		};

		final ImageIcon itsAlphaProbeIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbe.gif"));
		itsAlphaProbeSearchAction = new AbstractAction(ALMenuBundle
				.getValue("ALPHASCREEN_PROBE_SEARCH"), itsAlphaProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.search();
			}
		};
		itsCopyAlphaProbeAction = new AbstractAction(ALMenuBundle
				.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.copyProbeSeq();
			}
		};
		itsAltAlphaProbeAction = new AbstractAction(ALMenuBundle
				.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.showAlternetResults();
			}
		};
		itsAlphaProbeSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.showSecStructure();
			}
		};

		final ImageIcon itsAlphaProbeExIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbeEx.gif"));
		itsAlphaProbeExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_ALPHASCREEN_PROBE"), itsAlphaProbeExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.export();
			}
		};

		final ImageIcon itsFretIcon = new ImageIcon(itsImageLoader
				.getResource("images/Fret.gif"));
		itsFRETSearchAction = new AbstractAction(ALMenuBundle
				.getValue("FRET_SEARCH"), itsFretIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.search();
			}
		};
		
		final ImageIcon itsFRETIcon = new ImageIcon(itsImageLoader
				.getResource("images/Fret.gif"));
		itsFRETJunctionSearchAction = new AbstractAction(MSABundle.LABEL
				.getString("JUNCTION_PRIMER_SEARCH"), itsFRETIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				itsFRETManager.searchPrimersOnJunction();
			}
		};
		final ImageIcon itsFretIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_Fret.gif"));
		itsFRETEvaluateAction = new AbstractAction(ALMenuBundle
				.getValue("EVALUATE_FRET"), itsFretIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.evaluateFRET();
			}
		};
		itsCopyFRETAction = new AbstractAction(ALMenuBundle
				.getValue("COPY_FRET"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.copyProbeSeq();
			}
		};
		itsAltFRETAction = new AbstractAction(ALMenuBundle
				.getValue("ALT_FRET_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.showAlternetResults();
			}
		};
		itsFRETSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.showSecStructure();
			}
		};

		final ImageIcon itsFretExIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETEx.gif"));
		itsFRETExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_FRET"), itsFretExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.export();
			}
		};

		final ImageIcon itsFRETMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETMux.gif"));
		itsFRETMultiplexAction = new AbstractAction(ALMenuBundle
				.getValue("FRET_MUX_MENUITEM"), itsFRETMuxIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.multiplexFRET();
			}
		};

		final ImageIcon itsLAMPIcon = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Export.gif"));
		itsSYBRGreenExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_LAMP"), itsLAMPIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.export();
			}
		};
		final ImageIcon taqManIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsSYBRJunctionSearchAction = new AbstractAction(MSABundle.LABEL
				.getString("JUNCTION_PRIMER_SEARCH"), taqManIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				if (checkforJunctionSearch())
					return;
				itsSYBRGreenManager.searchPrimersOnJunction();
			}
		};

		final ImageIcon itsLAMPSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Search.gif"));
		itsLAMPPrimerSearchAction = new AbstractAction(MenuBundle
				.getValue("LAMP_PRIMER_SEARCH"), itsLAMPSearchIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.searchLAMPPrimers(false);
			}
		};

		itsCopyLAMPPrimerAction = new AbstractAction(MenuBundle
				.getValue("EDIT_COPY_LAMP_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.copyLAMPPrimers();
			}
		};
		final ImageIcon itsBlastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		itsAdvanceBlastAction = new AbstractAction(MenuBundle
				.getValue("COMPLETE_SEQ_BLAST"), itsBlastIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.search();
			}
		};
		
		itsPPairBlastAction = new AbstractAction(MenuBundle
				.getValue("LAMP_PRIMERS_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(102,true);
					itsTabbedPane.setSelectedComponent(itsMuxBlastPanel);
				}
				else
					((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(102);
			}
		};

		itsAmpliconBlastAction = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/AmpBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(101,true);
					itsTabbedPane.setSelectedComponent(itsMuxBlastPanel);
				}
				else
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(101);
			}
		};
		itsProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(107);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		
		itsBeaconProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
					.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		itsTaqManProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(103,true);
					itsTabbedPane.setSelectedComponent(itsMuxBlastPanel);
				}
				else{
					((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
					itsTabbedPane.setSelectedComponent(itsBlastPanel);
				}
			}
		};
		itsFRETProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		final ImageIcon itsCrossHomologyIcon = new ImageIcon(
				itsImageLoader.getResource("images/CrossHomology.gif"));
		itsCrossHomologyAction = new AbstractAction(ALMenuBundle
				.getValue("CROSS_HOMOLOGY_ACTION_LBL"), itsCrossHomologyIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager).showCHomology();
			}
		};
		
		itsBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(101);
			}
		};
		itsBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(102);
			}
		};

		itsBlastDetailProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				int blastTyp = 103;
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				int alignedSeqNo = aSeqInfo.getSeqNo();
				
				int selectedRow = getTable(0)
						.getSelectedRow();
				int hyperlinkCol = GUIConstants.PROBEBLAST_COLUMN_INDEX;
			}

		};
		itsBlastDetailBeaconProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(104);
			}
		};
		
		itsBlastDetailTaqManProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(105);
			}
		};
		
		itsBlastDetailFRETProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(106);
			}
		};

		itsBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL"), new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(100);
			}
		};

		final ImageIcon itsLAMPIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Export.gif"));
		itsSYBRGreenExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_LAMP"), itsLAMPIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.export();
			}
		};
		itsBlastResultAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(100);
			}
		};
		final ImageIcon itsTemplateIcon = new ImageIcon(itsImageLoader
				.getResource("images/Template.gif"));
		itsTempSecStructSearchAction = new AbstractAction(ALMenuBundle
				.getValue("TEMPLATE_SEARCH"), itsTemplateIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTemplateStructManager.search();
			}
		};
		final ImageIcon itsLoadTemplateIcon = new ImageIcon(itsImageLoader
				.getResource("images/LoadTemplateStru.gif"));
		itsTempSecStructLoadAction = new AbstractAction(ALMenuBundle
				.getValue("TEMPLATE_BATCH_RESULT"), itsLoadTemplateIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTemplateStructManager.loadBatchResult();

			}
		};

		itsTempSecStructDetailsAction = new AbstractAction(ALMenuBundle
				.getValue("TEMPLATE_SEARCH_DETAILS")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTemplateStructManager.export();
			}
		};

		itsOverLookSnpAction = new AbstractAction("") {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 99)
					itsFeatureManager.overLookSnpForMLPA();
				else
					itsFeatureManager.overLookSnp();
			}
		};

		itsReportAction = new AbstractAction(ALMenuBundle.getValue("RP_MENUITEM"),
				itsLoadTemplateIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
			}
		};
		itsExportAction = new AbstractAction("Export Results...") {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				export();
			}
		};

		itsExportAlignmentActionALN = new AbstractAction(MSABundle.LABEL
				.getString("ALIGNMENT"), new ImageIcon(itsImageLoader
				.getResource("images/ExportAllignment.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				new ExportAlignment(ALTopFrame.this).exportALNSeqTEXT();
			}
		};
		itsExportAlignmentActionHTML = new AbstractAction(MSABundle.LABEL
				.getString("HTML_ALIGNMENT"), new ImageIcon(itsImageLoader
				.getResource("images/ExportAllignmentOligo.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				new ExportAlignment(ALTopFrame.this).exportALNSeqHTML();
			}
		};

		final ImageIcon itsLoadAllignSeqIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddAlign.gif"));
		itsLoadLocalALNAction = new AbstractAction(MSABundle.LABEL
				.getString("ALN_SEQUENCE"), itsLoadAllignSeqIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!itsApp.isActivated()) {
					displayDemoMessage();
					return;
				}
				itsMSASeqLoadMng.setLastSelectedTab(itsSeqInfoTabPane
						.getSelectedIndex());
				itsMSASeqLoadMng.loadLocalALNSeq();
			}
		};

		final ImageIcon itsAlignIcon = new ImageIcon(itsImageLoader
				.getResource("images/Align.gif"));
		itsPerformAlignmentAction = new AbstractAction(MSABundle.LABEL
				.getString("ALIGN"), itsAlignIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (getSelectedSeqInfo().size() <= Integer.parseInt(MSABundle.LIMITS_FILES.getString("ALIGN_SEQS_MAX_LIMIT"))) {
					itsMSASeqLoadMng.performAlignment();
				} else {
					MessageDialog.showDlg(MSABundle.MSG.getString("ALIGN_SEQS_MAX_LIMIT_MSG"));
				}
			}
		};

		final ImageIcon SpeciesIcon = new ImageIcon(itsImageLoader
				.getResource("images/Species.gif"));
		itsSpeciesDetectionAction = new AbstractAction(MSABundle.LABEL
				.getString("SPECIES_SEARCH"), SpeciesIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 1) // for Taqman
					itsTaqManManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager.pathogenSearch(1);
					
				itsOligoTblPanel.setOligoStatus("",
						IAppParameters.SEARCH_STATUS[0]);

			}
		};

		final ImageIcon TaxaIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taxa.gif"));
		itsTaxaDetectionAction = new AbstractAction(MSABundle.LABEL
				.getString("TAXA_SEARCH"), TaxaIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 1) // for Taqman

					itsTaqManManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager.pathogenSearch(0);
				itsOligoTblPanel.setOligoStatus("",
						IAppParameters.SEARCH_STATUS[0]);
			}
		};

		final ImageIcon itsEvalSpeciesIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalSpecies.gif"));
		itsSpeciesEvalAction = new AbstractAction(MSABundle.LABEL
				.getString("SPECIES_EVALUATION"), itsEvalSpeciesIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) { // for Beacon
					itsBeaconManager
							.pathogenEvaluate(1);
					if (itsBeaconManager.checkHomology(getALNSelectedSeqNo())) {
						itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG
								.getString("PRIMER_FALL_IN_HOMOLOGY"));
					}
				} else if (itsApp.getAppMode() == 1) { // for Taqman
					itsTaqManManager
							.pathogenEvaluate(1);
					if (itsTaqManManager.checkHomology(getALNSelectedSeqNo())) {
						itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG
								.getString("PRIMER_FALL_IN_HOMOLOGY"));
					}
				} else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager.pathogenEvaluate(1);

			}
		};
		final ImageIcon itsEvalTaxaIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalTaxa.gif"));
		itsTaxaEvalAction = new AbstractAction(MSABundle.LABEL
				.getString("TAXA_CROSS_SPECIES_EVALUATION"), itsEvalTaxaIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenEvaluate(0);
				else if (itsApp.getAppMode() == 1) // for Taqman
					itsTaqManManager
					.pathogenEvaluate(0);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager
					.pathogenEvaluate(0);
			}
		};
		
		final ImageIcon itsCrossSpeciesIcon = new ImageIcon(itsImageLoader
				.getResource("images/CrossSpecies.gif"));
		itsCrossSpeciesDetectionAction = new AbstractAction(MSABundle.LABEL
				.getString("CROSS_SPECIES_SEARCH"), itsCrossSpeciesIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenSearch(2);
				else if (itsApp.getAppMode() == 1) // for Taqman
					itsTaqManManager
							.pathogenSearch(2);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(2);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
				{
				javax.swing.JOptionPane.showMessageDialog(null,
						"Yet to be implemented 5");   
					itsProbeManager
					.pathogenSearch(2);
				}
			}
		};

		itsAlternateMinSetAction = new AbstractAction(MSABundle.LABEL
				.getString("ALTERNATE")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon    		
					itsBeaconManager.showAlternateMinSet();
				else if (itsApp.getAppMode() == 1) // for Taqman 	            			
					itsTaqManManager.showAlternateMinSet();
				else if (itsApp.getAppMode() == 2) // for Probe 	            					
					itsProbeManager.showAlternateMinSet();
				else if (itsApp.getAppMode() == 5) // for SYBRGreen	            						
					itsSYBRGreenManager.showAlternateMinSet();
			}
		};
		itsAlternateMinSetAction.setEnabled(true);
		final ImageIcon itsProbeExIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExpProbeEx.gif"));
		itsProbeExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_PROBE"), itsProbeExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.export();
			}
		};

		final ImageIcon itsPrimerExIcon = new ImageIcon(itsImageLoader
				.getResource("images/PrimerEx.gif"));
		itsPrimerExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_PRIMER"), itsPrimerExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPrimerManager.export();
			}
		};

		itsAllProbesAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (isAligedSeqSelected()) {
					itsProbeManager.setOligoPanel(itsOligoTblPanel);
				}
				itsProbeManager.showAlternetResults();
			}
		};
		itsCopyProbeAction = new AbstractAction(MenuBundle
				.getValue("EDIT_COPY_PROBE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.copyProbeSeq();
			}
		};
		itsProbeStructAction = new AbstractAction(ALMenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {
					itsProbeManager.setOligoPanel(itsOligoTblPanel);
					itsProbeManager.showALNSecStructure();
				} else {
					itsProbeManager.showSecStructure();
				}

			}
		};

		itsShowErrorBtnAction = new AbstractAction("Error Results...", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				int seqNo =  seqInfo .getSeqNo();
				
				List errorResult = DBModuleFactory.getExpProbeModuleInstance().getSpliceErrorResult(seqNo);
				SpliceErrorResultDlg spliceErrorResultDlg = new SpliceErrorResultDlg(ALTopFrame.this,errorResult);
				spliceErrorResultDlg.setVisible(true);
			}
		};
		
		itsEBIHomeAction = new AbstractAction("EBI Home",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				try {
					SiteLauncher.displaySite("http://www.ebi.ac.uk/");
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		};
		itsRepeatMaskHomeAction = new AbstractAction("Repeat Masker Home",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				try {
					SiteLauncher.displaySite("http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		};
		
		final ImageIcon itsMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif"));
		itsMuxStdPrimerAction = new AbstractAction(MenuBundle
				.getValue("OPTION_MULTIPLEXING_MENUITEM"), itsMuxIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsPrimerManager.multiplexPrimer();

			}
		};

		final ImageIcon itsMuxProbeIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		itsMuxStdProbeAction = new AbstractAction(MenuBundle
				.getValue("PRIMER_MULTIPLEXING_MENUITEM"), itsMuxProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.multiplexProbePathogen();
			}
		};
		
		final ImageIcon itsLAMPMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/splicevarientprobe.gif"));
		itsViewExonCombinationAction = new AbstractAction("View Exons",
				itsLAMPMuxIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				int rows = -1;
				rows = itsSearchStatusTbl.getSelectedRowCount();
				if (rows > 0){			
					SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
					int  seqNo =  seqInfo .getSeqNo();
					String seqName = seqInfo.getAccNo();
					itsProbeManager.viewExonProbeResult(seqNo,seqName);
					
				}
			}		
		};
		
		itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.showAlternetResults();
			}
		};

		itsTaqManMuxPrimerAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.showPrimerSecStructure();

			}
		};

		final ImageIcon itsMuxTaqSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));
		itsMuxTaqManSearchAction = new AbstractAction(ALMenuBundle
				.getValue("OPTION_TAQ_MUXSET_MENUITEM"), itsMuxTaqSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				//the search depends on the tab pane the selection was taken from
				if(itsSelectedSeqInfoFor == 100)
					itsMuxTaqManManager.search(false);
				else
					itsMuxTaqManManager.search(true);
			}
		};
		
		
		final ImageIcon itsMuxTaqStandardSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));
		itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(ALMenuBundle
				.getValue("STANDARD_TAQMAN_SEARCH"), itsMuxTaqStandardSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(itsSelectedSeqInfoFor == 100)
					itsMuxTaqManManager.search(11,false);
				else
					itsMuxTaqManManager.search(11,true);
				
			}
		};
		
		final ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader
                .getResource("images/Delete.gif"));
		itsDeleteMLPASetAction = new AbstractAction(MenuBundle
                .getValue("DELETE_SETS"), deleteSetIcon) {
           public void actionPerformed(java.awt.event.ActionEvent e) {
        	  if (itsApp.getAppMode() == 99 && itsSeqInfoTabPane.getSelectedIndex()
   						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
        	  
			        	itsMLPAManager.deleteSelectedSets();
			        	itsMLPAGroupSubSeqPanel.getTable().updateUI();
        	  }
           }
         };
        

		final ImageIcon deleteSetIcon1 = new ImageIcon(itsImageLoader
                .getResource("images/Delete.gif"));
		itsDeleteSequenceAction = new AbstractAction(MenuBundle
                .getValue("EDIT_DELETE"), deleteSetIcon1) {
           public void actionPerformed(java.awt.event.ActionEvent e) {
        	   if (itsApp.getAppMode() == 99 && itsSeqInfoTabPane.getSelectedIndex()
   						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
        	        		           	
	        	itsMLPAManager.deleteSelectedSets();
	        	itsMLPAGroupSubSeqPanel.getTable().updateUI();
        	   }
        	   else if (itsApp.getAppMode() == 102 && itsSeqInfoTabPane.getSelectedIndex()
						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
  	        		           	
	        	itsPamArrayManager.deleteSelectedSets();
	        	itsPamArrayGroupSubSeqPanel.getTable().updateUI();
	    	  }
        	   else if (itsApp.getAppMode() == 107 && itsSeqInfoTabPane.getSelectedIndex()
						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
	        		  
	        	itsNEATManager.deleteSelectedSets();
	        	itsNEATSetStatusPanel.getTable().updateUI();
	        
        	   }
            	else {
        	   List list = getSelectedSeqInfo();
                List list1 = new ArrayList();
                for(Iterator i = list.iterator();i.hasNext(); ){
                	SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)i.next();
                    list1.add(new Integer(aSeqInfo.getSeqNo()));
                }
                List flgList = ((ALSequenceModule) PApplication.itsSeqModule).checkSequenceNos(list1);
                if(flgList.size() == 0) {
                	itsSeqManager.delete();
                	itsAlignedSubSeqPanel.getTable().updateUI();
                	updateFeaturePanel();
            	}
                else {
						 String arrSeqNos =
						 SequenceUtil.replaceAll(SequenceUtil.replaceAll(flgList.toString(),"[",""),"]","");
	                if (flgList.size() <= 3) {
	                    if (flgList.size() == 1) {
		                     JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                                   arrSeqNos +
		                    		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_24"),
		                                                   ALMSGBundle.getValue("ERROR_DELETE_SEQ2"),
		                                                   JOptionPane.ERROR_MESSAGE);
	                    } else {
	                    	 JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                                   arrSeqNos +
		                    		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_21"),
		                                                   ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
		                                                   JOptionPane.ERROR_MESSAGE);
	                    }
	                } else if (flgList.size() == 4 || flgList.size() == 5) {
	                	 JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                               arrSeqNos +
		                		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_22"),
		                                               ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
		                                               JOptionPane.ERROR_MESSAGE);
	                } else {
	                	 JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                               arrSeqNos +
		                		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_23"),
		                                               ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
		                                               JOptionPane.ERROR_MESSAGE);
	                }
                }
            	}
           }
         };
         
         final ImageIcon deleteSetIcon2 = new ImageIcon(itsImageLoader
                 .getResource("images/Delete.gif"));
         itsDeleteNEATSetAction = new AbstractAction(MenuBundle
                 .getValue("DELETE_SETS"), deleteSetIcon2) {
            public void actionPerformed(java.awt.event.ActionEvent e) 
            {
            	if (itsApp.getAppMode() == 107 && itsSeqInfoTabPane.getSelectedIndex()
  						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
			        	itsNEATManager.deleteSelectedSets();
			        	itsNEATSetStatusPanel.getTable().updateUI();
	         }
 	         }
	         };
        itsTaqManMuxProbeAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN") ) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.showSecStructure();

			}
		};
		

		itsTaqManMuxProbeCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYTAQMAN")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyProbeSeq();
			}
		};

		itsTaqManMuxSenPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("PUPUP_COPYSENSEPRIMER")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyPrimerSeq(true);
			}
		};

		itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYANTIPRIMER")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyPrimerSeq(false);
			}
		};

		itsTaqManCopyAllBasesAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYALL_BASES")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyAll();
			}
		};

		itsTaqManExportToFileAction = new AbstractAction(MenuBundle
				.getValue("EXPORT_MUX_RESULTS_TO_FILE")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.exportMuxResultsToFile();
			}
		};

		final ImageIcon deleteSingleSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteSet.gif"));
		itsDeleteSetAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SET"), deleteSingleSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.delete();

			}
		};

		final ImageIcon MultiplexIcon = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Multiplex.gif"));
		itsMultiplexingAction = new AbstractAction(MenuBundle
				.getValue("LAMP_PRIMER_MULTIPLEXING_MENUITEM"), MultiplexIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				//the multiplexing depends on the tab pane the selection was taken from
				if(itsSelectedSeqInfoFor == 100)
					itsPrimerManager.multiplexPrimer();
				else
					itsMuxTaqManManager.multiplexTaqMan(1);
			}
		};
		
		final ImageIcon itsNEATMultiplexIcon = new ImageIcon(itsImageLoader
				.getResource("images/NEATMultiplex.gif"));
		itsNEATMultiplexProbeAction = new AbstractAction(
				MenuBundle.getValue("NEAT_MULTIPLEXING_OPTION"), itsNEATMultiplexIcon) {			
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.multiplexProbe();
			}
		};
        
        final ImageIcon itsPamArrayExportActionIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportPamArrayDProbes.gif"));
        itsPamArrayExportAction = new AbstractAction(
                ALMenuBundle.getValue("EXPORT_PAMARRAY"), itsPamArrayExportActionIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.exportResult();
			}
		};
		
		final ImageIcon itsPamArrayAddMutationIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddMutation.gif"));
		itsPamArrayAddMutationAction = new AbstractAction(
				PamArrayBundle.getValue("ADD_MUTATION"), itsPamArrayAddMutationIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.AddMutation();
			}
		};
		final ImageIcon deleteMutation = new ImageIcon(itsImageLoader
				.getResource("images/DeleteMutation.gif"));
		itsPamArrayDeleteMutationAction = new AbstractAction("Delete", deleteMutation) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.delete();
				if (itsMutationPanel.getTable().getRowCount() == 0) {
					itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), false);
					itsPamArrayDeleteMutationAction.setEnabled(false);
				}
				
			}
		};
		
        final ImageIcon itsPamArrayProbeSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/PamArrayDProbes.gif"));
		itsPamArrayProbeSearchAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH"), itsPamArrayProbeSearchIcon) {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	itsPamArrayManager.search();
			}
        };
        
        final ImageIcon itsPamArraymRNAProbeSearchIcon = new ImageIcon(itsImageLoader
        		.getResource("images/PamArrayRProbes.gif"));
        itsPamArraymRNAProbeSearchAction = new AbstractAction(
        		PamArrayBundle.getValue("PAMARRAY_MRNA_PROBE_SEARCH"), itsPamArraymRNAProbeSearchIcon) {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		itsPamArrayManager.mRNASearch();
        	}
        };
        
        final ImageIcon itsPamArrayMultiplexProbeIcon = new ImageIcon(itsImageLoader
        		.getResource("images/MuxPamArrayProbe.gif"));
		itsPamArrayMultiplexProbeAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PROBES"), itsPamArrayMultiplexProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.multiplexProbe();
				
			}
		};
        
        final ImageIcon itsPamArrayMultiplexPrimerIcon = new ImageIcon(itsImageLoader
        		.getResource("images/MuxPamArrayPrimer.gif"));
		itsPamArrayMultiplexPrimerAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PRIMERS"), itsPamArrayMultiplexPrimerIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.multiplexPamArrayPrimerProbe();
			}
		};
		
		itsAllPamArrayProbesAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				
				itsPamArrayManager.showAllResults();
			}
		};
		
		itsAllPamArraySetAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PAMARRAYSETS_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.showAlternetResultsForSet();
			}
		};
		
		itsPamArraySecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {				
				itsPamArrayManager.showSecStructure();				
			}
		};
		
		itsPamArrayProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"), new ImageIcon(
						itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		
		itsPamArrayShowErrorBtnAction = new AbstractAction("Error Results", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				List MutationErrorResult = null;
				int seqNo =0;	
				int setNo = -1;
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			    	seqNo = ((SelectedSeqInfo) getPamArraySelectedSetSeqInfo().get(0)).getSeqNo();
					setNo = ((SelectedPamArraySetInfo) getSelectedPamArraySetInfo().get(0)).getSetNo();
					MutationErrorResult = (List) DBModuleFactory.getPamArrayModule().getMutationErrorResult(seqNo,setNo);
					PamArrayErrorResultDlg  errorResultDlg = new PamArrayErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);
			    }
				else {
					seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
			     		MutationErrorResult = (List) DBModuleFactory.getPamArrayModule().getMutationErrorResult(seqNo,-1);
			     		PamArrayErrorResultDlg  errorResultDlg = new PamArrayErrorResultDlg(ALTopFrame.this,MutationErrorResult);
						errorResultDlg.setVisible(true);
			     }
			}
		};
		
		itsSelectAllPamArrayAction =  new AbstractAction("Select All",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(Database.IS_OPEN_PROJECT) {
						if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
						{
							if(itsPamArrayGroupSeqPanel.getTable().getRowCount() != 0)
								itsPamArrayGroupSeqPanel.getTable().selectAll();  	    	
						}
						else if(itsSearchStatusTbl.getRowCount() != 0) {
								itsSearchStatusTbl.selectAll();
						}
				}
			}
		};
		final ImageIcon deleteSetIcon3 = new ImageIcon(itsImageLoader
                .getResource("images/Delete.gif"));
		itsDeletePamArraySetAction = new AbstractAction(MenuBundle
                .getValue("DELETE_SETS"), deleteSetIcon3) {
           public void actionPerformed(java.awt.event.ActionEvent e) {
        	  if (itsApp.getAppMode() == 102 && itsSeqInfoTabPane.getSelectedIndex()
   						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
        			        
        		  itsPamArrayManager.deleteSelectedSets();
        		  itsPamArrayGroupSubSeqPanel.getTable().updateUI();
            	
            	}
           }
         };
         
        itsCopyRTPrimer = new AbstractAction(MenuBundle
					.getValue("POPUP_RT_PRIMER"), new ImageIcon("")) {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itsPamArrayManager.copyRTPrimer();
				}
			};
			
		itsRTPrimer = new AbstractAction(MenuBundle
				.getValue("EDIT_COPY_RT_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyPrimerSeq(true);
			}
		};
        		 
		itsCopyPamArrayProbe1ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeqForSet(1);
			}
		};
		itsCopyPamArrayProbe2ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeqForSet(2);
			}
		};
		
		itsCopyPamArrayAmpliconActionForSet = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAmpliconForSet();
			}
		};
		
		itsCopyPamArrayAllProbeActionForSet = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAllProbesForSet();
			}
		};
		
		itsCopyPamArrayProbe1 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeq(1);
			}
		};
		itsCopyPamArrayProbe2 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeq(2);
			}
		};
		
		itsCopyPamArrayAmpliconAction = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAmplicon();
			}
		};
		
		itsCopyPamArrayAllProbeAction = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAllProbes();
			}
		};
	}

    protected void createModeMenu(){

       //MODES
       PMenu modesMenu = new PMenu(ALMenuBundle.getValue("ASSAYS_MENU"));
       modesMenu.setMnemonic(KeyEvent.VK_Y);

       //Swingset - create radio buttons for the modes
       itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
       itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
       itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
       itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
       itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);
       itsProbeModeRItem = new PRadioButtonMenuItem(itsProbeModeAction);
       itsMLPAModeRItem = new PRadioButtonMenuItem(itsMLPAModeAction);
       itsPamArrayModeRItem = new PRadioButtonMenuItem(itsPamArrayModeAction);
       itsNEATModeRItem = new PRadioButtonMenuItem(itsNEATModeAction);


       itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
       itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
       itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
       itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
       itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
       itsProbeModeRItem.setMnemonic(KeyEvent.VK_M);
       itsMLPAModeRItem.setMnemonic(KeyEvent.VK_L);
       itsPamArrayModeRItem.setMnemonic(KeyEvent.VK_P);
       itsNEATModeRItem.setMnemonic(KeyEvent.VK_N);



       ButtonGroup ModeButtonGroup = new ButtonGroup();
       ModeButtonGroup.add(itsBeaconModeRItem);
       ModeButtonGroup.add(itsTaqManModeRItem);
       ModeButtonGroup.add(itsFRETModeRItem);
       ModeButtonGroup.add(itsSYBRGreenRItem);
       ModeButtonGroup.add(itsProbeModeRItem);
       ModeButtonGroup.add(itsMLPAModeRItem);
       ModeButtonGroup.add(itsPamArrayModeRItem);
       ModeButtonGroup.add(itsNEATModeRItem);
       setSelectedModeButton();

	  // select the radio item of the current application mode
	  switch(itsApp.getAppMode()){

					case 0: // beacon
						itsBeaconModeRItem.setSelected(true);
					   break;
					case 1: // TaqMan
						itsTaqManModeRItem.setSelected(true);
					   break;
					case 2: // probe
						itsProbeModeRItem.setSelected(true);
					   break;
				    case 4: // FRET
				    	itsFRETModeRItem.setSelected(true);
				    	break;
                    case 5: // SYBR Green
				    	itsSYBRGreenRItem.setSelected(true);
				    	break;
				    case 99: // MLPA
						itsMLPAModeRItem.setSelected(true);
			    	  break;
					case 102: // pamArray
						itsPamArrayModeRItem.setSelected(true);
				    	break;
				    case 107: // NEAT
						itsNEATModeRItem.setSelected(true);
				    	break;
				    default:
				    	break;
				    }

       modesMenu.add(itsBeaconModeRItem);
       modesMenu.add(itsTaqManModeRItem);
       modesMenu.add(itsFRETModeRItem);
       modesMenu.add(itsSYBRGreenRItem);
       modesMenu.add(itsProbeModeRItem);
       modesMenu.add(itsMLPAModeRItem);
       modesMenu.add(itsPamArrayModeRItem);
       modesMenu.add(itsNEATModeRItem);
       // insert the assays menu before the menu at index 6
       PMenu helpMnu = (PMenu)itsMenuBar.getMenu(6);
       itsMenuBar.remove(helpMnu);
       itsMenuBar.add(modesMenu);
       itsMenuBar.add(helpMnu);

}

	private void updatePanelsPopupMenu(){

		 updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
		 updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
		 updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
		  updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
		  updatePamArrayPrimerPanelsPopupMenu();
		  updateSYBRPrimerPanelsPopupMenu();
		 updatePrimerPanelsPopupMenu(itsPrimerPanel);

		 //copy beaconsequence
		 MenuElement[] me = (itsBeaconPanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me[0]).setAction(itsCopyBeacon);
		 ((JMenuItem)me[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
		 ((JMenuItem)me[0]).setIcon(null);
		 ((JMenuItem)me[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK+Event.SHIFT_MASK));

		 MenuElement[] me1 = (itsTaqManPanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me1[0]).setAction(itsCopyTaqManAction);
		 ((JMenuItem)me1[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
		 ((JMenuItem)me1[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK+Event.SHIFT_MASK));

		 MenuElement[] me2 = (itsFRETPanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me2[0]).setAction(itsCopyFRETAction);
		 ((JMenuItem)me2[0]).setText(ALMenuBundle.getValue("POPUP_FRET_COPY"));
		 ((JMenuItem)me2[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK+Event.SHIFT_MASK));

		 MenuElement[] me3 = (itsAlphaProbePanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me3[0]).setAction(itsCopyAlphaProbeAction);
		 ((JMenuItem)me3[0]).setText(ALMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));

		 String suffix = " " + MenuBundle.getValue("ALL_STRUCT_MENU");
		 //create a new jmenuitem- set the action & label

		 JMenuItem primerMenuItem = new JMenuItem(itsPrimerSecStructAction);
		 primerMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

		 JMenuItem primerMenuItem1 = new JMenuItem(itsAltPrimerAction);
		 primerMenuItem1.setText(MenuBundle.getValue("ALLPRIMERS_BTN") );

		 itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		 itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem1);
		 itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem);

		 JMenuItem primerMenuItem4 = new JMenuItem(itsBeaconSecStructAction);
		 primerMenuItem4.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT") + suffix );

		 JMenuItem primerMenuItem5 = new JMenuItem(itsAltBeaconAction);
		 primerMenuItem5.setText(MenuBundle.getValue("ALT_BEACON_BTN") );

		 itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
		 itsBeaconAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem5);
		 itsBeaconAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem4);

		 //**************TAQMAN
		 JMenuItem primerMenuItem6 = new PMenuItem(itsPrimerSecStructAction);
		 primerMenuItem6.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

		 JMenuItem primerMenuItem7 = new JMenuItem(itsAltPrimerAction);
		 primerMenuItem7.setText(MenuBundle.getValue("ALLPRIMERS_BTN") );
		 itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		 itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem7);
		 itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem6);

		 JMenuItem primerMenuItem8 = new JMenuItem(itsTaqManSecStructAction);
		 primerMenuItem8.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT") + suffix );

		 JMenuItem primerMenuItem9 = new JMenuItem(itsAltTaqManAction);
		 primerMenuItem9.setText(MenuBundle.getValue("ALT_TAQMAN_BTN") );

		 itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
		 itsTaqManAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem9);
		 itsTaqManAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem8);

		 //*************ALPHASCREEN
		  JMenuItem primerMenuItem10 = new PMenuItem(itsPrimerSecStructAction);
			 primerMenuItem10.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

			 JMenuItem primerMenuItem11 = new JMenuItem(itsAltPrimerAction);
			 primerMenuItem11.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
			 itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
			 itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem11);
			 itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem10);

			 JMenuItem primerMenuItem12 = new JMenuItem(itsAlphaProbeSecStructAction);
			 primerMenuItem12.setText(ALMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT") + suffix );

			 JMenuItem primerMenuItem13 = new JMenuItem(itsAltAlphaProbeAction);
			 primerMenuItem13.setText(MenuBundle.getValue("ALT_TAQMAN_BTN") );

			 itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
			 itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem13);
			 itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem12);


		  //*************FRET
			  JMenuItem primerMenuItem14 = new PMenuItem(itsPrimerSecStructAction);
				 primerMenuItem14.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

				 JMenuItem primerMenuItem15 = new JMenuItem(itsAltPrimerAction);
				 primerMenuItem15.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
				 itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
				 itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem15);
				 itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem14);

				 JMenuItem primerMenuItem16 = new JMenuItem(itsFRETSecStructAction);
				 primerMenuItem16.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT") + suffix );

				 JMenuItem primerMenuItem17 = new JMenuItem(itsAltFRETAction);
				 primerMenuItem17.setText(ALMenuBundle.getValue("ALT_FRET_BTN") );

				 itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
				 itsFRETAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem17);
				 itsFRETAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem16);

	     MenuElement[] me5 = (itsProbePanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me5[0]).setAction(itsCopyProbeAction);
		 ((JMenuItem)me5[0]).setText(MenuBundle.getValue("POPUP_PROBE_COPY"));
		 ((JMenuItem)me5[0]).setIcon(null);
		 ((JMenuItem)me5[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK+Event.SHIFT_MASK));


		ImageIcon myIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
		PMenu copyMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copyMenu.setMnemonic(KeyEvent.VK_C);
			copyMenu.setIcon(myIcon);
			PMenuItem copyMnuItem = new PMenuItem(itsCopyMLPAProbe1);
			setMenuItemProps(copyMnuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyMnuItem.setMnemonic(KeyEvent.VK_L);
			copyMenu.add(copyMnuItem);

			PMenuItem copyMnuItem1= new PMenuItem(itsCopyMLPAProbe2);
			setMenuItemProps(copyMnuItem1, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyMnuItem1.setMnemonic(KeyEvent.VK_R);
			copyMenu.add(copyMnuItem1);

			copyMenu.addSeparator();
			PMenuItem copyMnuItem5= new PMenuItem(itsCopyMLPAAmpliconAction);
			setMenuItemProps(copyMnuItem5, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			copyMnuItem5.setMnemonic(KeyEvent.VK_O);
			copyMenu.add(copyMnuItem5);
			copyMenu.addSeparator();

			 PMenuItem copyMnuItem2= new PMenuItem(itsCopyMLPAAllProbeAction);
			setMenuItemProps(copyMnuItem2, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyMenu.add(copyMnuItem2);
			itsMLPAProbePanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsMLPAProbePanel.getPopupenu().add(copyMenu,0);

			//add pamArray Copy menuItem
			PMenu copypamArrayMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copypamArrayMenu.setMnemonic(KeyEvent.VK_C);
			copypamArrayMenu.setIcon(myIcon);
			PMenuItem pamArraycopyMnuItem = new PMenuItem(itsCopyPamArrayProbe1);
			setMenuItemProps(pamArraycopyMnuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItem.setMnemonic(KeyEvent.VK_L);
			copypamArrayMenu.add(pamArraycopyMnuItem);

			PMenuItem pamArraycopyMnuItem1= new PMenuItem(itsCopyPamArrayProbe2);
			setMenuItemProps(pamArraycopyMnuItem1, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItem1.setMnemonic(KeyEvent.VK_R);
			copypamArrayMenu.add(pamArraycopyMnuItem1);

			copypamArrayMenu.addSeparator();
			PMenuItem pamArraycopyMnuItem5= new PMenuItem(itsCopyPamArrayAmpliconAction);
			setMenuItemProps(pamArraycopyMnuItem5, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			pamArraycopyMnuItem5.setMnemonic(KeyEvent.VK_P);
			copypamArrayMenu.add(pamArraycopyMnuItem5);
			copypamArrayMenu.addSeparator();

			 PMenuItem pamArraycopyMnuItem2= new PMenuItem(itsCopyPamArrayAllProbeAction);
			setMenuItemProps(pamArraycopyMnuItem2, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK+Event.SHIFT_MASK));
			copypamArrayMenu.add(pamArraycopyMnuItem2);
			itsPamArrayPanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsPamArrayPanel.getPopupenu().add(copypamArrayMenu,0);


			//add pamArray Copy menuItem for primer set
			PMenu copypamArrayMenuS = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copypamArrayMenuS.setMnemonic(KeyEvent.VK_C);
			copypamArrayMenuS.setIcon(myIcon);

			PMenuItem pamArraycopyMnuSS = new PMenuItem(itsCopyRTPrimer);
			setMenuItemProps(pamArraycopyMnuSS, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuSS.setMnemonic(KeyEvent.VK_L);
			copypamArrayMenuS.add(pamArraycopyMnuSS);

								PMenuItem pamArraycopyMnuItems = new PMenuItem(itsCopyPamArrayProbe1ForSet);
			setMenuItemProps(pamArraycopyMnuItems, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItems.setMnemonic(KeyEvent.VK_L);
			copypamArrayMenuS.add(pamArraycopyMnuItems);

			PMenuItem pamArraycopyMnuItems1= new PMenuItem(itsCopyPamArrayProbe2ForSet);
			setMenuItemProps(pamArraycopyMnuItems1, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItems1.setMnemonic(KeyEvent.VK_R);
			copypamArrayMenuS.add(pamArraycopyMnuItems1);

			copypamArrayMenuS.addSeparator();
			PMenuItem pamArraycopyMnuItems5= new PMenuItem(itsCopyPamArrayAmpliconActionForSet);
			setMenuItemProps(pamArraycopyMnuItems5, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			pamArraycopyMnuItems5.setMnemonic(KeyEvent.VK_P);
			copypamArrayMenuS.add(pamArraycopyMnuItems5);
			copypamArrayMenuS.addSeparator();

			 PMenuItem pamArraycopyMnuItems2= new PMenuItem(itsCopyPamArrayAllProbeActionForSet);
			setMenuItemProps(pamArraycopyMnuItems2, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK+Event.SHIFT_MASK));
			copypamArrayMenuS.add(pamArraycopyMnuItems2);
			itsPamArrayProbePanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsPamArrayProbePanel.getPopupenu().add(copypamArrayMenuS,0);

			//NEAT: left probe, right probe & all probes
			PMenu copyNEATMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copyNEATMenu.setMnemonic(KeyEvent.VK_C);
			copyNEATMenu.setIcon(myIcon);
			PMenuItem copyNEATMnuItem = new PMenuItem(itsCopyNEATLeftProbeAction);
			setMenuItemProps(copyNEATMnuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyNEATMenu.add(copyNEATMnuItem);

			PMenuItem copyNEATMnuItem1= new PMenuItem(itsCopyNEATRightProbeAction);
			copyMnuItem1.setMnemonic(KeyEvent.VK_R);
			setMenuItemProps(copyNEATMnuItem1, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));

			copyNEATMenu.add(copyNEATMnuItem1);

			copyNEATMenu.addSeparator();
			PMenuItem copyNEATAmpliconMnuItem= new PMenuItem(itsCopyAllNEATProbeAction);
			setMenuItemProps(copyNEATAmpliconMnuItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			copyNEATMenu.add(copyNEATAmpliconMnuItem);
				itsNEATProbePanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsNEATProbePanel.getPopupenu().add(copyNEATMenu,0);

     }


  private void setActionToPanels()
  {
    Dimension buttonDimension =
      new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN") + "... ").getPreferredSize();

    //PROBE
    JButton allProbesButton = itsProbePanel.getAlternateBtn();
    allProbesButton.setAction(itsAllProbesAction);  
    setButtonProperties(allProbesButton,
			ALMenuBundle.getValue("ALL_PROBES_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allProbesButton.setPreferredSize(buttonDimension);

    JButton secStructProbeButton = itsProbePanel.getSecStructBtn();
    secStructProbeButton.setAction(itsProbeStructAction);
    setButtonProperties(secStructProbeButton,
			ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
			KeyEvent.VK_S,buttonDimension);
    secStructProbeButton.setPreferredSize(buttonDimension);

    JButton errorResultProbeButton = ((ADProbePanel)itsProbePanel).getErrorResultBtn();
    errorResultProbeButton.setAction(itsShowErrorBtnAction);
    setButtonProperties(errorResultProbeButton,
			"Error Results...",
			KeyEvent.VK_E,buttonDimension);
    errorResultProbeButton.setPreferredSize(buttonDimension);


    //PRIMER
    JButton allPrimersButton = itsPrimerPanel.getAlternateBtn();
    allPrimersButton.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimersButton,
			ALMenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimersButton.setPreferredSize(buttonDimension);

    JButton secStructPriButton = itsPrimerPanel.getSecStructBtn();
    secStructPriButton.setAction(itsPrimerSecStructAction);   
    setButtonProperties(secStructPriButton,
			ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
			KeyEvent.VK_S,buttonDimension);
    secStructPriButton.setPreferredSize(buttonDimension);

    itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
    itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
    itsBlastPanel.getBlastDetailBtn().setIcon(null);
    itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);

    itsFeatureManager.setAction();

    JButton btnTmp = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN") + " ");
    buttonDimension = btnTmp.getPreferredSize();
    
    JButton allPrimerBtn = itsBeaconAssayPnl.getAltPrimerBtn();
    allPrimerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimerBtn,
			MenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerBtn.setRequestFocusEnabled(false);

    JButton multiplexBtn = itsMuxOligoPanel.getAllSetBtn();
    multiplexBtn.setAction(itsAltTaqManMuxSetAction);
    multiplexBtn.setText(MenuBundle.getValue("ALT_MULTIPLEX_BTN"));
	// No mnemonic for OS type 2
	if ( PApplication.itsOS != 2 )
	    multiplexBtn.setMnemonic(KeyEvent.VK_M);
    multiplexBtn.setIcon(null);
    multiplexBtn.setRequestFocusEnabled(false);

    JButton altProbeBtnHair = itsBeaconAssayPnl.getAltProbeBtn();
    altProbeBtnHair.setAction(itsAltBeaconAction);
    altProbeBtnHair.setRequestFocusEnabled(false);
    setButtonProperties(altProbeBtnHair,
			MenuBundle.getValue("ALT_BEACON_BTN"),
			KeyEvent.VK_B,buttonDimension);

    allPrimerBtn = itsTaqManAssayPnl.getAltPrimerBtn();
    allPrimerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimerBtn,
			MenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerBtn.setRequestFocusEnabled(false);

    JButton altProbeBtn = itsTaqManAssayPnl.getAltProbeBtn();
    altProbeBtn.setAction(itsAltTaqManAction);
    setButtonProperties(altProbeBtn,
			MenuBundle.getValue("ALT_TAQMAN_BTN"),
			KeyEvent.VK_M,buttonDimension);
    altProbeBtn.setRequestFocusEnabled(false);

    JButton allPrimerButton = itsFRETAssayPnl.getAltPrimerBtn();
    allPrimerButton.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimerButton,
			MenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerButton.setRequestFocusEnabled(false);

    JButton altFRETBtn = itsFRETAssayPnl.getAltProbeBtn();
    altFRETBtn.setAction(itsAltFRETAction);
    setButtonProperties(altFRETBtn,
			ALMenuBundle.getValue("ALT_FRET_BTN"),
			KeyEvent.VK_R,buttonDimension);
    altFRETBtn.setRequestFocusEnabled(false);

    //SYBRpanel related
    JButton allLampPrimers = itsSYBRPanel.getAlternateBtn();
    allLampPrimers.setAction(itsAltPrimerAction);
    setButtonProperties(allLampPrimers,
			MenuBundle.getValue("ALL_LAMP_PRIMERS_BTN"),
			KeyEvent.VK_P,allLampPrimers.getPreferredSize());
    
    JButton secStructSYBRButton = itsSYBRPanel.getSecStructBtn();
    secStructSYBRButton.setAction(itsPrimerSecStructAction);
    setButtonProperties(secStructSYBRButton,
			MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
			KeyEvent.VK_S,buttonDimension);
    secStructSYBRButton.setRequestFocusEnabled(false);
    //SNP checkbox. 
    Icon[] imgArray = {
      new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
      new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
      new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif"))};
    itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
    itsFeatureManager.getOverLookSnpBtn().setImageArr(imgArray);


    //MLPA
    JButton allMLPAProbesButton = itsMLPAProbePanel.getAlternateBtn();
    allMLPAProbesButton.setAction(itsAllMLPAProbesAction);  
    JButton btnTemp = new JButton(MLPAMenuBundle.getValue("ALL_PROBES_BTN"));
    Dimension btnDim = btnTemp.getPreferredSize();

    setButtonProperties(allMLPAProbesButton,
			MLPAMenuBundle.getValue("ALL_PROBES_BTN"),
			KeyEvent.VK_P,btnDim);
    allMLPAProbesButton.setPreferredSize(btnDim);
    
    //MLPA Error result button
    JButton errorResultMlpaBtn = itsMLPAProbePanel.getErrorResultBtn();
    errorResultMlpaBtn.setAction(itsMLPAShowErrorBtnAction);
    setButtonProperties(errorResultMlpaBtn,
			"Error Results...",
			KeyEvent.VK_E,btnDim);
    errorResultMlpaBtn.setPreferredSize(btnDim);


    //PamArray error result button
    btnTmp = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN") + " ");
    buttonDimension = btnTmp.getPreferredSize();
    altProbeBtn = itsPamArrayAssayPnl.getAltProbeBtn();
    altProbeBtn.setAction(itsPamArrayShowErrorBtnAction);
    setButtonProperties(altProbeBtn,
			"Error Results",
			KeyEvent.VK_E,buttonDimension);
    altProbeBtn.setPreferredSize(buttonDimension);
    allPrimerBtn = itsPamArrayAssayPnl.getAltPrimerBtn();
    setButtonProperties(allPrimerBtn,
			ALMenuBundle.getValue("ALL_PROBES_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerBtn.setAction(itsAllPamArrayProbesAction);

    allProbesButton = itsPamArrayProbePanel.getAlternateBtn();
    setButtonProperties(allProbesButton,
			ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allProbesButton.setAction(itsAllPamArraySetAction);  
    allProbesButton.setPreferredSize(buttonDimension);


    //PamArray Error result button
    errorResultProbeButton = itsPamArrayProbePanel.getErrorResultBtn();
    errorResultProbeButton.setAction(itsPamArrayShowErrorBtnAction);
    setButtonProperties(errorResultProbeButton,
			"Error Results",
			KeyEvent.VK_E,buttonDimension);
    errorResultProbeButton.setPreferredSize(buttonDimension);


    //NEAT
    btnTmp = new JButton(MenuBundle.getValue("ALL_NEAT_PROBES_BTN"));
    buttonDimension = btnTmp.getPreferredSize();
    allProbesButton = itsNEATProbePanel.getAlternateBtn();
    setButtonProperties(allProbesButton,
			MenuBundle.getValue("ALL_NEAT_PROBES_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allProbesButton.setAction(itsAllNEATProbeAction);  
    
    //
    // NEAT Error result button
    //
    errorResultProbeButton = itsNEATProbePanel.getErrorResultBtn();
    errorResultProbeButton.setAction(itsNEATShowErrorBtnAction);
    setButtonProperties(errorResultProbeButton,
			"Error Results...",
			KeyEvent.VK_E,buttonDimension);
    errorResultProbeButton.setPreferredSize(buttonDimension);
  }

  private void createSeqPopupMenu()
  {
    ImageIcon imgRemove =
      new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

    JPopupMenu popup = itsSeqViewPanel.getPopupenu();
    PMenuItem ins;

    // SYBR Green mode
    if( itsApp.getAppMode() == 5 ){
      itsSeqViewPanel = itsSYBRSeqViewPanel;
      itsSearchStatusPanel.setPopupenu(popup);
    }
    // MLPA mode
    if( itsApp.getAppMode() == 99 ){
      itsSeqViewPanel = itsMLPASeqViewPanel;
      itsMLPASearchStatusPanel.setPopupenu(popup);
    }
    // PamArray mode
    if( itsApp.getAppMode() == 102 ){
      itsSeqViewPanel = itsPamArraySeqViewPanel;
      itsPamArraySearchStatusPanel.setPopupenu(popup);
    }
    // NEAT mode
    if( itsApp.getAppMode() == 107 ){
      itsSeqViewPanel = itsNEATSeqViewPanel;
      itsNEATSearchStatusPanel.setPopupenu(popup);
    }
    

    itsSeqViewPanel.setPopupenu(popup);

    ins = new PMenuItem(itsSelectAllAction);
    ins.setAccelerator(KeyStroke.getKeyStroke('A',KeyEvent.CTRL_MASK));
    popup.add(ins);

    if ( itsSeqInfoTabPane.getSelectedIndex() ==
	 itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
           
      ins = new PMenuItem(itsDeleteSetAction);
             
    }
    else {

      ins = new PMenuItem(itsDeleteSequenceAction);

    }

    ins.setAccelerator(KeyStroke.getKeyStroke
		       (KeyEvent.VK_DELETE, 0));
    popup.add(ins);
    popup.addSeparator();

    ins = new PMenuItem(itsFindAction);
    ins.setMnemonic(KeyEvent.VK_F);
    ins.setAccelerator(KeyStroke.getKeyStroke('F',KeyEvent.CTRL_MASK));
    popup.add(ins);

  }
    
    private void createOtherPopupMenuItems()
    {

		ImageIcon image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		
		PMenuItem menuItem = null;

		JPopupMenu POPUPMenu = itsSeqViewPanel.getPopupenu();

		POPUPMenu.addSeparator();

		PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		blastMenu.setIcon(image);
		blastMenu.setMnemonic(150);




		menuItem = new PMenuItem(itsAdvanceBlastAction);
		image = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		menuItem.setIcon(image);
		setMenuItemProps(menuItem,'S',KeyStroke.getKeyStroke(KeyEvent.VK_S,
															 ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		blastMenu.add(menuItem);
		menuItem.setMnemonic(150);



		PMenuItem ppBlastAction= new PMenuItem(itsPPairBlastAction);

		setMenuItemProps(ppBlastAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_M,
																  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastMenu.add(ppBlastAction);

		ppBlastAction.setMnemonic(150);


		PMenuItem blastAMPAction = new PMenuItem(itsAmpliconBlastAction);

		setMenuItemProps(blastAMPAction,'A',KeyStroke.getKeyStroke(KeyEvent.VK_A,
																   ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastMenu.add(blastAMPAction);

		blastAMPAction.setMnemonic(150);

		PMenuItem blastP1Action = new PMenuItem(itsBeaconProbeBlastAction);

		setMenuItemProps(blastP1Action,'O',KeyStroke.getKeyStroke(KeyEvent.VK_O,
																  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));	
		blastP1Action.setMnemonic(150);

		PMenuItem blastTaqmanProbeAction = new PMenuItem(itsTaqManProbeBlastAction);

		setMenuItemProps(blastTaqmanProbeAction, 'O',KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastTaqmanProbeAction.setMnemonic(150);

		PMenuItem blastFRETProbeAction = new PMenuItem(itsFRETProbeBlastAction);

		setMenuItemProps(blastFRETProbeAction, 'O',KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastFRETProbeAction.setMnemonic(150); 

		PMenuItem blastProbeAction = new PMenuItem(itsProbeBlastAction);

		setMenuItemProps(blastProbeAction, 'O',KeyStroke.getKeyStroke(KeyEvent.VK_O,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));     

		blastProbeAction.setMnemonic(150);   

		PMenuItem menlpaprobeAction = new PMenuItem(itsMLPAProbeBlastAction);

		setMenuItemProps(menlpaprobeAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_M,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));   

		PMenuItem pamarrayprobeAction = new PMenuItem(itsPamArrayProbeBlastAction);

		setMenuItemProps(pamarrayprobeAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_P,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));   

		PMenuItem neatprobeAction = new PMenuItem(itsNEATProbeBlastAction);
		
		setMenuItemProps(neatprobeAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_N,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));   


		// the application mode decides which probe BLAST item is offered
		switch(itsApp.getAppMode())
		{

		case 2:

			blastMenu.add(blastProbeAction);

			break;

		case 1:

			blastMenu.add(blastTaqmanProbeAction);

			break;

		case 0:

			blastMenu.add(blastP1Action);

			break;

		case 4:

			blastMenu.add(blastFRETProbeAction);

			break;

		case 99:


			// Removed the primer pair
			blastMenu.remove(ppBlastAction);

			// Added the MLPA probe
			blastMenu.add(menlpaprobeAction, 1);

			break;

		case 102:


			// Removed the primer pair
			blastMenu.remove(ppBlastAction);
			//remove amplicon 
			blastMenu.remove(blastAMPAction);

			// Added the PamArray probe
			blastMenu.add(pamarrayprobeAction, 1);

			break;

		case 107:

			// Removed the primer pair
			blastMenu.remove(ppBlastAction);
			//remove amplicon 
			blastMenu.remove(blastAMPAction);

			// Added the NEAT probe
			blastMenu.add(neatprobeAction, 1);

			break;


		}

		POPUPMenu.add(blastMenu);

		if ((getApp().getAppMode() != 99)&&(getApp().getAppMode() != 5))
		{
			PMenuItem tempSecStructSearchMenItm = new PMenuItem(itsTempSecStructSearchAction);

			tempSecStructSearchMenItm.setAccelerator(KeyStroke.getKeyStroke(
						KeyEvent.VK_T, ActionEvent.CTRL_MASK));         

			POPUPMenu.add(tempSecStructSearchMenItm);
		}

		if (getApp().getAppMode() != 5)
		{
			POPUPMenu.addSeparator();
		}


		if ((getApp().getAppMode() != 102)&&(getApp().getAppMode() != 107)&&(getApp().getAppMode() != 5))
		{


			PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));      

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			snpMenu.setIcon(image);

			snpMenu.setMnemonic(KeyEvent.VK_S);





			menuItem = new PMenuItem(itsAddSNPAction);

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));	 
			snpMenu.add(menuItem);

			menuItem = new PMenuItem(itsDeleteSNPAction);

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			snpMenu.add(menuItem);
			
			POPUPMenu.add(snpMenu);
		}



		if((getApp().getAppMode() != 2) && 
		   (getApp().getAppMode() != 99) &&
		   (getApp().getAppMode() != 102)&&
		   (getApp().getAppMode() != 107)&&
		   (getApp().getAppMode() != 5)){

			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			exonMenu.setIcon(image);

			exonMenu.setMnemonic(KeyEvent.VK_E);

			menuItem = new PMenuItem(itsAddExonAction);

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);

			menuItem = new PMenuItem(itsRemoveExonAction);
		  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			exonMenu.add(menuItem);

			POPUPMenu.add(exonMenu);
		}

		if(getApp().getAppMode() == 99) {

			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			exonMenu.setIcon(image);

			exonMenu.setMnemonic(KeyEvent.VK_E);

			menuItem = new PMenuItem(itsAddExonCombinationAction);

			menuItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);

			menuItem = new PMenuItem(itsRemoveExonAction);
		  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			exonMenu.add(menuItem); 

			POPUPMenu.add(exonMenu);
		}
		//add the options for the PCR array
		if(getApp().getAppMode() == 102){

			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			exonMenu.setIcon(image);

			exonMenu.setMnemonic(KeyEvent.VK_E);

			menuItem = new PMenuItem(itsAddExonCombinationAction);

			menuItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);

			menuItem = new PMenuItem(itsRemoveExonAction);
		  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			exonMenu.add(menuItem); 

			POPUPMenu.add(exonMenu);

			//build the mutation menu
			PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
			mutationMenu.setMnemonic(KeyEvent.VK_M);

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
			mutationMenu.setIcon(image);

			PMenuItem addMutationMenuItem = new PMenuItem(itsPamArrayAddMutationAction);
			setMenuItemProps(addMutationMenuItem,'L',KeyStroke.getKeyStroke(KeyEvent.VK_U,
																			ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			addMutationMenuItem.setMnemonic(KeyEvent.VK_S);
			mutationMenu.add(addMutationMenuItem);

			PMenuItem deleteMutationMenuItem = new PMenuItem(itsPamArrayDeleteMutationAction);
			setMenuItemProps(deleteMutationMenuItem,'X',KeyStroke.getKeyStroke(KeyEvent.VK_C,
																			   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			deleteMutationMenuItem.setMnemonic(KeyEvent.VK_D);
			mutationMenu.add(deleteMutationMenuItem);

			POPUPMenu.add(mutationMenu);
			
		}

		//add the options for the NEAT
		if(getApp().getAppMode() == 107){
			  
			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
  
			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
  
			exonMenu.setIcon(image);
  
			exonMenu.setMnemonic(KeyEvent.VK_E);
  
			menuItem = new PMenuItem(itsAddExonCombinationAction);
  
			menuItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);
  
			menuItem = new PMenuItem(itsRemoveExonAction);
  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
  
			exonMenu.add(menuItem);
  
			POPUPMenu.add(exonMenu);
  
			//build the mutation menu
			PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
			mutationMenu.setMnemonic(KeyEvent.VK_M);
  
			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
			mutationMenu.setIcon(image);
  
			PMenuItem addMutationMenuItem = new PMenuItem(itsNEATAddMutationAction);
			setMenuItemProps(addMutationMenuItem,'U',KeyStroke.getKeyStroke(KeyEvent.VK_U,
																			ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			addMutationMenuItem.setMnemonic(KeyEvent.VK_S);
			mutationMenu.add(addMutationMenuItem);
  
			PMenuItem deleteMutationMenuItem = new PMenuItem(itsMLPADeleteMutationAction);
			setMenuItemProps(deleteMutationMenuItem,'C',KeyStroke.getKeyStroke(KeyEvent.VK_C,
																			   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			deleteMutationMenuItem.setMnemonic(KeyEvent.VK_D);
			mutationMenu.add(deleteMutationMenuItem);
  
			POPUPMenu.add(mutationMenu);
  
  
  
		}
  

    }
    
    public void createFileMenu(){
    	ImageIcon image = null;
        PMenuItem menIt = null ;
        image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		PMenu NEW = new PMenu(MenuBundle.getValue("NEW_MENU"));

		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		NEW.setIcon(image);

		NEW.setMnemonic('N');

		menIt = new PMenuItem(itsNewProjectAction);

		setMenuItemProps(menIt,'P',KeyStroke.getKeyStroke(KeyEvent.VK_N, 
														  ActionEvent.CTRL_MASK));

		NEW.add(menIt);

		menIt = new PMenuItem(itsAddTxSeqAction);

		setMenuItemProps(menIt,'S',KeyStroke.getKeyStroke(KeyEvent.VK_E, 
														  ActionEvent.CTRL_MASK));

		NEW.add(menIt);
		itsFileMenu.add(NEW);


		PMenu OPEN = new PMenu(MenuBundle.getValue("OPEN_MENU"));

		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		OPEN.setIcon(image);

		OPEN.setMnemonic('O');

		PMenu submenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));

		submenu.setMnemonic('S');

		submenu.setIcon(image);

		PMenuItem menItem = new PMenuItem(itsLoadLocalSeqAction);

		setMenuItemProps(menItem, 'L', KeyStroke.getKeyStroke(KeyEvent.VK_L,
															  ActionEvent.CTRL_MASK));

		submenu.add(menItem);

		menItem = new PMenuItem(itsLoadGBSeqAction);

		setMenuItemProps(menItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_G,
															  ActionEvent.CTRL_MASK));

		submenu.add(menItem);

		menItem = new PMenuItem(itsDBSnpAction);

		setMenuItemProps(menItem, 'D', KeyStroke.getKeyStroke(
					KeyEvent.VK_S, ActionEvent.CTRL_MASK));

		submenu.add(menItem);

		if ((getApp().getAppMode() == 99)){

			menItem = new PMenuItem(itsLoadUCSCSeqAction);

			setMenuItemProps(menItem, 'S', KeyStroke.getKeyStroke(KeyEvent.VK_P,

																  ActionEvent.CTRL_MASK));

			submenu.add(menItem);         
        
		}

		menIt = new PMenuItem(itsOpenProjectAction);

		setMenuItemProps(menIt,'P',KeyStroke.getKeyStroke(KeyEvent.VK_O, 
														  ActionEvent.CTRL_MASK));

		OPEN.add(menIt);

		OPEN.add(submenu);

		menIt = new PMenuItem(itsLoadPropertiesAction);

		setMenuItemProps(menIt,'R',KeyStroke.getKeyStroke(KeyEvent.VK_H, 
														  ActionEvent.CTRL_MASK));

		if (itsApp.getAppMode() ==  1) {
			OPEN.add(menIt);
		}

		itsFileMenu.add(OPEN);

		menIt = new PMenuItem(itsSaveAsPrjAction);

		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		menIt.setIcon(image);

		menIt.setMnemonic('S');

		itsFileMenu.add(menIt);

		menIt = new PMenuItem(itsMakeDupSeqAction);

		menIt.setMnemonic('A');
		menIt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		itsFileMenu.add(menIt);

		menIt = new PMenuItem(itsCloseProjectAction);

		menIt.setMnemonic('C');

		image = new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif"));

		menIt.setIcon(image);

		itsFileMenu.add(menIt);



		addExportMenuitemsToMenu(itsFileMenu);

		if (getApp().getAppMode() != 99 &&
			getApp().getAppMode() != 102 &&
			getApp().getAppMode() != 107) {

			addPrintMenuitemsToMenu(itsFileMenu);
		}
		updateHistoryMenuItems();
  	
    }



    protected void createEditMenu(PMenu menu){

		PMenuItem menItem = null;

		ImageIcon image = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

		PMenu copyMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));

		copyMenu.setMnemonic('C');

		copyMenu.setIcon(image);
		PMenuItem sense = null;
		PMenuItem antiSense = null;

		if (itsApp.getAppMode() == 5){
			PMenuItem copyLAMPAction = new PMenuItem(itsCopyLAMPPrimerAction);

			setMenuItemProps(copyLAMPAction, 'E', KeyStroke.getKeyStroke(
						KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyLAMPAction);

		}
		else{
			sense = new PMenuItem(itsCopySense);

			setMenuItemProps(sense, 'E', KeyStroke.getKeyStroke(
						KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(sense);

			antiSense = new PMenuItem(itsCopyAntisense);

			setMenuItemProps(antiSense, 'A', KeyStroke.getKeyStroke(
						KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(antiSense);
			copyMenu.addSeparator();
		}


		switch(itsApp.getAppMode()){

		case 2:

			PMenuItem copyProbeAction = new PMenuItem(itsCopyProbeAction);

			setMenuItemProps(copyProbeAction, 'R', KeyStroke.getKeyStroke(
						KeyEvent.VK_H, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyProbeAction);

			break;

		case 1:

			PMenuItem copyTAQMAN = new PMenuItem(itsCopyTaqManAction);

			setMenuItemProps(copyTAQMAN, 'T', KeyStroke.getKeyStroke(
						KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyTAQMAN);

			break;

		case 0:

			PMenuItem copyBEACON = new PMenuItem(itsCopyBeacon);

			setMenuItemProps(copyBEACON, 'B', KeyStroke.getKeyStroke(
						KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyBEACON);

			break;

		case 4:

			PMenuItem copyFRETAction = new PMenuItem(itsCopyFRETAction);

			setMenuItemProps(copyFRETAction, 'F', KeyStroke.getKeyStroke(
						KeyEvent.VK_F, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyFRETAction);

			break;

		case 99:

			sense.setAction(itsCopyMLPAProbe1);

			setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(
						KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			antiSense.setAction(itsCopyMLPAProbe2);

			setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(
						KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			  

			

			PMenuItem  copyMPPAAction = new PMenuItem(itsCopyMLPAAmpliconAction);

			setMenuItemProps(copyMPPAAction, 'O', KeyStroke.getKeyStroke(
						KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			copyMenu.add(copyMPPAAction);         

			break;

		case 102:{

			if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {

				PMenuItem  copyCopyRTPrimerItem = new PMenuItem(itsCopyRTPrimer);

				setMenuItemProps(copyCopyRTPrimerItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				copyMenu.add(copyCopyRTPrimerItem);        

				//system copy commands for PamArray

				sense.setAction(itsCopyPamArrayProbe1ForSet);

				setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				antiSense.setAction(itsCopyPamArrayProbe2ForSet);

				setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				PMenuItem  copyPamArrayAction = new PMenuItem(itsCopyPamArrayAmpliconActionForSet);

				setMenuItemProps(copyPamArrayAction, 'O', KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

				copyMenu.add(copyPamArrayAction);              
        

			}
			else {

				PMenuItem  copyCopyRTPrimerItem = new PMenuItem(itsRTPrimer);

				setMenuItemProps(copyCopyRTPrimerItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				copyMenu.add(copyCopyRTPrimerItem);        

				//system copy commands for PamArray

				sense.setAction(itsCopyPamArrayProbe1);

				setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				antiSense.setAction(itsCopyPamArrayProbe2);

				setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				PMenuItem  copyPamArrayAction = new PMenuItem(itsCopyPamArrayAmpliconAction);

				setMenuItemProps(copyPamArrayAction, 'O', KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

				copyMenu.add(copyPamArrayAction);              

      

			}

			break;                  
		}
		  
		case 107:
		{
			sense.setAction(itsCopyNEATLeftProbeAction);

			setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(
						KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			antiSense.setAction(itsCopyNEATRightProbeAction);

			setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(
						KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));


			PMenuItem  copyNEATAction = new PMenuItem(itsCopyAllNEATProbeAction);

			setMenuItemProps(copyNEATAction, 'O', KeyStroke.getKeyStroke(
						KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			copyMenu.add(copyNEATAction);         

			break;             
		}
		}

		menu.add(copyMenu);
		menu.addSeparator();

		if (itsApp.getAppMode() == 102) {

			menItem = new PMenuItem(itsSelectAllPamArrayAction);

			setMenuItemProps(menItem,'A',KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.CTRL_MASK));

			menu.add(menItem);
      

		}
		else {

			menItem = new PMenuItem(itsSelectAllAction);

			setMenuItemProps(menItem, 'A', KeyStroke.getKeyStroke(
						KeyEvent.VK_A, ActionEvent.CTRL_MASK));

			menu.add(menItem);
		}


		if (itsApp.getAppMode() !=  1) {

			menItem = new PMenuItem(itsDeleteSequenceAction);

			setMenuItemProps(menItem, 'D', KeyStroke.getKeyStroke(
						KeyEvent.VK_DELETE, 0));

			menu.add(menItem);

		} else {

			menu.add(addDeleteMenu());
		}
		menu.addSeparator();
		menItem = new PMenuItem(itsFindAction);
		setMenuItemProps(menItem, 'F', KeyStroke.getKeyStroke(KeyEvent.VK_F, 
															  ActionEvent.CTRL_MASK));
		menu.add(menItem);

    }

    /**
     * Builds the View menu: sequence, BLAST, homology, result, structure and display options,
     * depending on the application mode.
     */
    protected void createViewMenu(PMenu aMenu)
    {
        PMenuItem aMenuItem = new PMenuItem(itsViewSeqAction);
        aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(aMenuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke('Q', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        aMenu.add(aMenuItem);

        aMenu.add(addBlastDetailSubMenu());
        aMenu.addSeparator();
        PMenuItem aCrsHmlgItem = new PMenuItem(itsCrossHomologyAction);
        aCrsHmlgItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
        setMenuItemProps(aCrsHmlgItem, KeyEvent.VK_H, KeyStroke.getKeyStroke('H', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        aMenu.add(aCrsHmlgItem);
        aMenu.addSeparator();

        PMenu aResultMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        aResultMenu.setMnemonic(KeyEvent.VK_A);
        aResultMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aMenu.add(aResultMenu);

        PMenuItem aAltPrimerItem = new PMenuItem(itsAltPrimerAction);
        aAltPrimerItem.setText(MenuBundle.getValue("ALT_LAMP_PRIMERS_MENUITEM"));
        aAltPrimerItem.setMnemonic(KeyEvent.VK_P);
        aResultMenu.add(aAltPrimerItem);

        switch (itsApp.getAppMode())
        {
            case 0:
                PMenuItem aAltProbeItem = new PMenuItem(itsAltBeaconAction);
                aAltProbeItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_B);
                aResultMenu.add(aAltProbeItem);
                break;
            case 1:
                aAltProbeItem = new PMenuItem(itsAltTaqManAction);
                aAltProbeItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_T);
                aResultMenu.add(aAltProbeItem);
                break;
            case 4:
                aAltProbeItem = new PMenuItem(itsAltFRETAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_FRET_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_F);
                aResultMenu.add(aAltProbeItem);
                break;
            case 2:
                aAltProbeItem = new PMenuItem(itsAllProbesAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_PROBE_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_R);
                aResultMenu.add(aAltProbeItem);
                break;
            case 99:
                aResultMenu.remove(aAltPrimerItem);
                aAltProbeItem = new PMenuItem(itsAllMLPAProbesAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_MLPA_RESULT_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_L);
                aResultMenu.add(aAltProbeItem);
                break;
            case 107:
                aResultMenu.remove(aAltPrimerItem);
                aAltProbeItem = new PMenuItem(itsAllNEATProbeAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_NEAT_RESULT_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_R);
                aResultMenu.add(aAltProbeItem);
                break;
            case 102:
                aResultMenu.remove(aAltPrimerItem);
                aAltProbeItem = new PMenuItem(itsAllPamArrayProbesAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_PAMARRAY_RESULT_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_R);
                aResultMenu.add(aAltProbeItem);
                break;
        }

        PMenu aSecStructMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        aSecStructMenu.setMnemonic(KeyEvent.VK_S);
        aSecStructMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        if (itsApp.getAppMode() != 5)
            aMenu.add(aSecStructMenu);

        PMenuItem aPrimerStrucItem = new PMenuItem(itsPrimerSecStructAction);
        aPrimerStrucItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
        aPrimerStrucItem.setMnemonic(KeyEvent.VK_P);
        aSecStructMenu.add(aPrimerStrucItem);

        switch (itsApp.getAppMode())
        {
            case 0:
                PMenuItem aProbeStrucItem = new PMenuItem(itsBeaconSecStructAction);
                aProbeStrucItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_B);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 1:
                aProbeStrucItem = new PMenuItem(itsTaqManSecStructAction);
                aProbeStrucItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_T);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 4:
                aProbeStrucItem = new PMenuItem(itsFRETSecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_F);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 2:
                aProbeStrucItem = new PMenuItem(itsProbeStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_STANDARD_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_R);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 99:
                aSecStructMenu.remove(aPrimerStrucItem);
                aProbeStrucItem = new PMenuItem(itsMLPASecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_MLPA_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_I);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 107:
                aSecStructMenu.remove(aPrimerStrucItem);
                aProbeStrucItem = new PMenuItem(itsNEATSecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_NEAT_SEC_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_E);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 102:
                aProbeStrucItem = new PMenuItem(itsPamArraySecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_PAMARRAY_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_E);
                aSecStructMenu.add(aProbeStrucItem);
                break;
        }
        aMenu.addSeparator();

        if(itsViewSeqMenuItem == null)
        {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke('Z', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        }
        aMenu.add(itsViewSeqMenuItem);

        PMenu aBGMenu = new PMenu(ALMenuBundle.getValue("BASES_PER_BLOCK"));
        aBGMenu.setMnemonic(KeyEvent.VK_P);
        aBGMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aBGMenu.add(its3GrpRBtn);
        aBGMenu.add(its10GrpRBtn);
        aMenu.add(aBGMenu);

        PMenu aVSMenu = new PMenu(ALMenuBundle.getValue("SEQUENCE_STRAND"));
        aVSMenu.setMnemonic(KeyEvent.VK_E);
        aVSMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aVSMenu.add(itsSingleStrndRBtn);
        aVSMenu.add(itsDblStrndRBtn);
        aMenu.add(aVSMenu);
        aMenu.addSeparator();

        if(itsStatusBarChkBox == null)
        {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);
        }
        aMenu.add(itsStatusBarChkBox);

        if(itsViewToolBoxMenuItem == null)
            initModeToolAction();

        if(itsApp.getAppMode() != 5)
            aMenu.add(itsViewToolBoxMenuItem);

        PMenuItem aConsenItem = new PMenuItem(itsConsensusViewAction);
        aConsenItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aConsenItem.setMnemonic(KeyEvent.VK_L);
        aConsenItem.setAccelerator(KeyStroke.getKeyStroke('Z', KeyEvent.CTRL_MASK));

        PMenuItem anAmbItem = new PMenuItem(itsAmbiguousAction);
        anAmbItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        anAmbItem.setMnemonic(KeyEvent.VK_D);
        anAmbItem.setAccelerator(KeyStroke.getKeyStroke('W', KeyEvent.CTRL_MASK));

        switch (itsApp.getAppMode())
        {
            case 2:
                aMenu.addSeparator();
                PMenuItem aExonCombinItem = new PMenuItem(itsViewExonCombinationAction);
                aExonCombinItem.setMnemonic(KeyEvent.VK_W);
                aExonCombinItem.setAccelerator(KeyStroke.getKeyStroke('W', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
                aMenu.add(aExonCombinItem);
                break;
        }
    }

  protected void createAnalyzeMenu(PMenu menu) {
    PMenuItem primerMenuItem, multiplexMenuItem, primerForBeaconMenuItem,
        manualPrimerMenuItem, beaconMenuItem,
        multiplexBeaconMenuItem, manualBeaconMenuItem;
    PMenu taqManMenuItem, manualTaqManMenuItem;
    switch (itsApp.getAppMode()) {
      case 0:
        primerMenuItem = new PMenuItem(itsPrimerSearchAction);
        primerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Primer.gif")));
        setMenuItemProps(primerMenuItem, 'P',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.CTRL_MASK));
        menu.add(primerMenuItem);
        primerForBeaconMenuItem = new PMenuItem(itsBeaconJunctionSearchAction);
        primerForBeaconMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/BeaconPrimerExon.gif")));
        setMenuItemProps(primerForBeaconMenuItem, 'J',
                         KeyStroke.getKeyStroke('J',
                                                InputEvent.CTRL_MASK));
        menu.add(primerForBeaconMenuItem);
        manualPrimerMenuItem = new PMenuItem(itsAddManualPrimerAction);
        manualPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/AddPrimer.gif")));
        setMenuItemProps(manualPrimerMenuItem, 'A',
                         KeyStroke.getKeyStroke('P',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(manualPrimerMenuItem);
        multiplexMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multiplexMenuItem, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(multiplexMenuItem);
        menu.addSeparator();
        beaconMenuItem = new PMenuItem(itsBeaconSearchAction);
        setMenuItemProps(beaconMenuItem, 'S',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(beaconMenuItem);
        manualBeaconMenuItem = new PMenuItem(itsAddManualBeaconAction);
        setMenuItemProps(manualBeaconMenuItem, 'E',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(manualBeaconMenuItem);
        addPathogenDetectionMenuItemToMenu(menu);
        multiplexBeaconMenuItem = new PMenuItem(itsMultiplexBeaconAction);
        setMenuItemProps(multiplexBeaconMenuItem, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(multiplexBeaconMenuItem);
        addAlignMenuItemToMenu(menu);
        break;

      case 1:
        PMenuItem taqManSearch, multiplexTaq;
        taqManMenuItem = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
        taqManMenuItem.setMnemonic('Q');
        taqManMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));

        taqManSearch = new PMenuItem(itsTaqManSearchAction);
        setMenuItemProps(taqManSearch, 'S',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        taqManMenuItem.add(taqManSearch);

        PMenuItem mgbTaqMan = new PMenuItem(itsTaqManMGBAction);
        setMenuItemProps(mgbTaqMan, 'M',
                         KeyStroke.getKeyStroke('K',
                                                InputEvent.CTRL_MASK));
        taqManMenuItem.add(mgbTaqMan);
        PMenuItem muxTaqManSearch = new PMenuItem(itsMuxTaqManSearchAction);
        setMenuItemProps(muxTaqManSearch, 'T',
                         KeyStroke.getKeyStroke('X',
                                                InputEvent.CTRL_MASK));
        taqManMenuItem.add(muxTaqManSearch);

        PMenuItem taqManForExon = new PMenuItem(itsTaqManJunctionSearchAction);
        taqManForExon.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/TaqmanExon.gif")));
        setMenuItemProps(taqManForExon, 'J',
                         KeyStroke.getKeyStroke('J',
                                                InputEvent.CTRL_MASK));

        manualTaqManMenuItem = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
        manualTaqManMenuItem.setMnemonic('E');
        manualTaqManMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));

        PMenuItem aLmenuItem = new PMenuItem(itsManualTaqManAction);
        setMenuItemProps(aLmenuItem, 'S',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        manualTaqManMenuItem.add(aLmenuItem);

        PMenuItem mgbTaqManManual = new PMenuItem(itsManualTaqManMGBAction);
        setMenuItemProps(mgbTaqManManual, 'M',
                         KeyStroke.getKeyStroke('K',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        manualTaqManMenuItem.add(mgbTaqManManual);

        PMenuItem mutliplexTaqMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(mutliplexTaqMenuItem, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

        multiplexTaq = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multiplexTaq, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(taqManMenuItem);
        menu.add(manualTaqManMenuItem);
        addPathogenDetectionMenuItemToMenu(menu);
        menu.add(taqManForExon);
        menu.add(multiplexTaq);
        menu.add(mutliplexTaqMenuItem);
        addAlignMenuItemToMenu(menu);
        break;

      case 4:
        PMenuItem searchFret, frtJunctionSearch, multiplex, evaluateFret;
        searchFret = new PMenuItem(itsFRETSearchAction);
        setMenuItemProps(searchFret, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(searchFret);

        frtJunctionSearch = new PMenuItem(itsFRETJunctionSearchAction);
        frtJunctionSearch.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/FretExon.gif")));
        setMenuItemProps(frtJunctionSearch, 'J',
                         KeyStroke.getKeyStroke('J',
                                                InputEvent.CTRL_MASK));
        menu.add(frtJunctionSearch);

        evaluateFret = new PMenuItem(itsFRETEvaluateAction);
        setMenuItemProps(evaluateFret, 'E',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

        menu.add(evaluateFret);
        multiplex = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multiplex, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(multiplex);
        PMenuItem fretMultiplex = new PMenuItem(itsFRETMultiplexAction);
        setMenuItemProps(fretMultiplex, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

        menu.add(fretMultiplex);
        break;

      case 5:
        PMenuItem lampPrimerSearch;
        lampPrimerSearch = new PMenuItem(itsLAMPPrimerSearchAction);
        lampPrimerSearch.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/LAMP_Search.gif")));
        setMenuItemProps(lampPrimerSearch, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.CTRL_MASK));
        menu.add(lampPrimerSearch);

        PMenuItem lampPrimerMuxMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(lampPrimerMuxMenuItem, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(lampPrimerMuxMenuItem);
        break;
      case 99:
        PMenuItem mlpaPrimerSearch;
        mlpaPrimerSearch = new PMenuItem(itsMLPAProbeSearchAction);
        setMenuItemProps(mlpaPrimerSearch, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(mlpaPrimerSearch);
        PMenuItem mlpaMuxPrimerSearch = new PMenuItem(
            itsMLPAMultiplexProbeAction);
        setMenuItemProps(mlpaMuxPrimerSearch, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(mlpaMuxPrimerSearch);
        break;
      case 102:
        PMenuItem pamPrimerSearch;
        pamPrimerSearch = new PMenuItem(itsPamArrayProbeSearchAction);
        setMenuItemProps(pamPrimerSearch, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(pamPrimerSearch);

        pamPrimerSearch = new PMenuItem(itsPamArraymRNAProbeSearchAction);
        setMenuItemProps(pamPrimerSearch, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.CTRL_MASK));
        menu.add(pamPrimerSearch);

        PMenuItem probeMuxPrimerSearch = new PMenuItem(
            itsPamArrayMultiplexProbeAction);
        setMenuItemProps(probeMuxPrimerSearch, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(probeMuxPrimerSearch);

        PMenuItem primerMuxPrimerSearch = new PMenuItem(
            itsPamArrayMultiplexPrimerAction);
        setMenuItemProps(primerMuxPrimerSearch, 'X',
                         KeyStroke.getKeyStroke('X',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(primerMuxPrimerSearch);
        break;
      case 107:
        PMenuItem neatPrimerSearch = new PMenuItem(itsNEATProbeSearchAction);
        setMenuItemProps(neatPrimerSearch, 'T',
                         KeyStroke.getKeyStroke('T',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(neatPrimerSearch);
        PMenuItem neatMuxPrimerSearch
            = new PMenuItem(itsNEATMultiplexProbeAction);
        setMenuItemProps(neatMuxPrimerSearch, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(neatMuxPrimerSearch);
        break;
    }
    if (itsApp.getAppMode() == 2) {
      primerMenuItem = new PMenuItem(itsPrimerSearchAction);
      setMenuItemProps(primerMenuItem, 'P',
                       KeyStroke.getKeyStroke('M',
                                              InputEvent.CTRL_MASK));
      menu.add(primerMenuItem);
      PMenuItem mutliplexingPrimers = new PMenuItem(itsMuxStdPrimerAction);
      setMenuItemProps(mutliplexingPrimers, 'M',
                       KeyStroke.getKeyStroke('M',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      menu.add(mutliplexingPrimers);
      PMenuItem fakeSearch = new PMenuItem(itsProbeSearchAction);
      setMenuItemProps(fakeSearch, 'E',
                       KeyStroke.getKeyStroke('B',
                                              InputEvent.CTRL_MASK));
      menu.add(fakeSearch);
      PMenuItem spliceVaraintSearch = new PMenuItem(itsSpliceVProbeSearchAction);
      setMenuItemProps(spliceVaraintSearch, 'S',
                       KeyStroke.getKeyStroke('V',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      menu.add(spliceVaraintSearch);
      addPathogenDetectionMenuItemToMenu(menu);
      addAlignMenuItemToMenu(menu);

    }
    menu.addSeparator();

    menu.add(addBlastSearchSubMenu());

    // Entries of the pathogen detection and evaluation submenus
    if (itsApp.getAppMode() == 1
        || itsApp.getAppMode() == 0
        || itsApp.getAppMode() == 2)
    {
      PMenuItem speciesDetectionMenuItem;
      speciesDetectionMenuItem = new PMenuItem(itsSpeciesDetectionAction);
      setMenuItemProps(speciesDetectionMenuItem, 'S',
                       KeyStroke.getKeyStroke('J',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsPathogenDetectionSubMenu.add(speciesDetectionMenuItem);

      PMenuItem speciesEvalPathogenMenuItem= new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(speciesEvalPathogenMenuItem, 'S',
                       KeyStroke.getKeyStroke('C',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(speciesEvalPathogenMenuItem);

      PMenuItem taxaDetectionMenuItem;
      taxaDetectionMenuItem = new PMenuItem(itsTaxaDetectionAction);
      setMenuItemProps(taxaDetectionMenuItem, 'T',
                       KeyStroke.getKeyStroke('X',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

      itsPathogenDetectionSubMenu.add(taxaDetectionMenuItem);
      PMenuItem taxaEvalPathogenMenuItem= new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(taxaEvalPathogenMenuItem, 'T',
                       KeyStroke.getKeyStroke('D',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

      itsPathogenEvaluationSubMenu.add(taxaEvalPathogenMenuItem);

    }

    PMenu templateMenu = new PMenu(ALMenuBundle.getValue("TEMPLATE_SEARCH_LOADBATCH"));
    templateMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    templateMenu.setMnemonic('B');
    PMenuItem tempSSMenuItem, loadBatchMenuItem;
    if (getApp().getAppMode() != 99) {
      tempSSMenuItem = new PMenuItem(itsTempSecStructSearchAction);
      setMenuItemProps(tempSSMenuItem, 'T',
                       KeyStroke.getKeyStroke('T',
                                              InputEvent.CTRL_MASK));
      templateMenu.add(tempSSMenuItem);
      loadBatchMenuItem = new PMenuItem(itsTempSecStructLoadAction);
      setMenuItemProps(loadBatchMenuItem, 'O',
                       KeyStroke.getKeyStroke('O',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      templateMenu.add(loadBatchMenuItem);
    }
    for (int i = 3; i < itsMenuBar.getMenuCount(); i++) {
      Component c = itsMenuBar.getComponent(i);
      if (i == 3) //replace with analyze menu
        c = menu;
      itsMenuBar.remove(i);
      itsMenuBar.add(c, i);
    }
  }

  protected void createToolsMenu(PMenu menu) {
    PMenuItem reactionConditionMenuItem;
    reactionConditionMenuItem = new PMenuItem(itsReactionConditionAction);
    reactionConditionMenuItem.setMnemonic('R');
    reactionConditionMenuItem.setIcon(null);
    menu.add(reactionConditionMenuItem);
    if (getApp().getAppMode() != 102 && getApp().getAppMode() != 107) {
      PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
      snpMenu.setMnemonic('S');
      PMenuItem addSNP = new PMenuItem(itsAddSNPAction);
      setMenuItemProps(addSNP, 'A',
                       KeyStroke.getKeyStroke('N',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      snpMenu.add(addSNP);
      PMenuItem deleteSNP = new PMenuItem(itsDeleteSNPAction);
      setMenuItemProps(deleteSNP, 'D',
                       KeyStroke.getKeyStroke('D',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      snpMenu.add(deleteSNP);
    }
    if (getApp().getAppMode() != 2 && getApp().getAppMode() != 99 && getApp().getAppMode() != 102 && getApp().getAppMode() != 107) {
      PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
      exonMenu.setMnemonic('E');
      PMenuItem addExonMenuItem = new PMenuItem(itsAddExonAction);
      setMenuItemProps(addExonMenuItem, 'L',
                       KeyStroke.getKeyStroke('Y',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      exonMenu.add(addExonMenuItem);
      PMenuItem removeExonMenuItem = new PMenuItem(itsRemoveExonAction);
      setMenuItemProps(removeExonMenuItem, 'X',
                       KeyStroke.getKeyStroke('X',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      removeExonMenuItem.setMnemonic('D');
      exonMenu.add(removeExonMenuItem);
    }
    else {
      PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
      exonMenu.setMnemonic('E');
      PMenuItem addExonMenuItemCombination = new PMenuItem(
          itsAddExonCombinationAction);
      if (getApp().getAppMode() != 2)
        addExonMenuItemCombination.setText(MenuBundle.getValue(
            "ADD_EXON_MENUITEM"));
      setMenuItemProps(addExonMenuItemCombination, 'L',
                       KeyStroke.getKeyStroke('Y',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

      exonMenu.add(addExonMenuItemCombination);
      PMenuItem removeExonMenuItem = new PMenuItem(itsRemoveExonAction);
      setMenuItemProps(removeExonMenuItem, 'X',
                       KeyStroke.getKeyStroke('X',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      removeExonMenuItem.setMnemonic('D');
      exonMenu.add(removeExonMenuItem);
      menu.add(exonMenu);
    }
    getApp().getAppMode();

    if (getApp().getAppMode() == 102) {
      PMenu pamArrayMutationMenu = new PMenu(ALMenuBundle.getValue(
          "MUTATION_MENU"));
      pamArrayMutationMenu.setMnemonic('M');
      PMenuItem addMutationMenuItem = new PMenuItem(itsPamArrayAddMutationAction);
      setMenuItemProps(addMutationMenuItem, 'S',
                       KeyStroke.getKeyStroke('U',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      pamArrayMutationMenu.add(addMutationMenuItem);
      PMenuItem deleteMutationMenuItem = new PMenuItem(
          itsPamArrayDeleteMutationAction);
      setMenuItemProps(deleteMutationMenuItem, 'D',
                       KeyStroke.getKeyStroke('C',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      pamArrayMutationMenu.add(deleteMutationMenuItem);

      menu.add(pamArrayMutationMenu);
    }
    if (getApp().getAppMode() == 107) {
      PMenu mutationMenuForNEAT = new PMenu(ALMenuBundle.getValue(
          "MUTATION_MENU"));
      mutationMenuForNEAT.setMnemonic('M');
      PMenuItem addMutationMenuItem = new PMenuItem(itsNEATAddMutationAction);
      setMenuItemProps(addMutationMenuItem, 'S',
      KeyStroke.getKeyStroke ('U', InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      mutationMenuForNEAT.add(addMutationMenuItem);
      PMenuItem deleteMutationMenuItem = new PMenuItem(itsMLPADeleteMutationAction);
      setMenuItemProps( deleteMutationMenuItem,'D',
      KeyStroke.getKeyStroke('C', InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      mutationMenuForNEAT.add(deleteMutationMenuItem);

      menu.add(mutationMenuForNEAT);

      menu.addSeparator();

      PMenu antiSenseArrayMenu = new PMenu(ALMenuBundle.getValue(
          "ARRAY_BINDING_MENU"));
      antiSenseArrayMenu.setMnemonic('A');
      PMenuItem addAntiSenseArrayItem = new PMenuItem(itsAddArrayBindingAction);
      setMenuItemProps(addAntiSenseArrayItem, 'A',
                       KeyStroke.getKeyStroke('A',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      antiSenseArrayMenu.add(addAntiSenseArrayItem);
      PMenuItem viewAntiSenseArrayItem = new PMenuItem(
          itsViewArrayBindingAction);
      setMenuItemProps(viewAntiSenseArrayItem, 'V',
                       KeyStroke.getKeyStroke('V',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      antiSenseArrayMenu.add(viewAntiSenseArrayItem);

      PMenu labelArrayMenu = new PMenu(ALMenuBundle.getValue(
          "LABEL_BINDING_MENU"));
      labelArrayMenu.setMnemonic('L');
      PMenuItem addLabelArrayItem = new PMenuItem(itsAddLabelBindingAction);
      setMenuItemProps(addLabelArrayItem, 'I',
                       KeyStroke.getKeyStroke('I',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      labelArrayMenu.add(addLabelArrayItem);

      PMenuItem viewLabelArrayItem = new PMenuItem(itsViewLabelBindingAction);
      setMenuItemProps(viewLabelArrayItem, 'B',
                       KeyStroke.getKeyStroke('B',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      labelArrayMenu.add(viewLabelArrayItem);

      menu.add(antiSenseArrayMenu);
      menu.add(labelArrayMenu);
    }
    menu.addSeparator();

    PMenuItem oligoMenuItem = new PMenuItem(itsBasesUtilityAction);
    oligoMenuItem.setMnemonic('C');
    menu.add(oligoMenuItem);

    if (PApplication.OS_NAME != 1) {
      menu.addSeparator();
      PMenuItem preferencesMenuItem = new PMenuItem(itsAppPrefAction);
      preferencesMenuItem.setMnemonic('P');
      menu.add(preferencesMenuItem);
    }
  }

  private PMenu addBlastDetailSubMenu() {
    PMenu blastMenuItem;
    PMenuItem blastDetailMenuItem;
    blastMenuItem = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
    blastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Close.gif")));
    blastMenuItem.setMnemonic('B');
    PMenuItem blastSequenceMenuItem = new PMenuItem(itsBlastDetailSequence);
    setMenuItemProps(blastSequenceMenuItem, 'S',
                     KeyStroke.getKeyStroke('S',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    setMenuItemProps(new PMenuItem(itsBlastDetailPrimer), 'P',
                     KeyStroke.getKeyStroke('P',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    setMenuItemProps(new PMenuItem(itsBlastDetailAmplicon), 'C',
                     KeyStroke.getKeyStroke('C',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    setMenuItemProps(new PMenuItem(itsBlastDetailProbe), 'R',
                     KeyStroke.getKeyStroke('R',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    blastMenuItem.add(blastSequenceMenuItem);
    blastDetailMenuItem = new PMenuItem(itsBlastDetailBeaconProbe);
    blastDetailMenuItem.setMnemonic('R');
    PMenuItem blastTaqManProbeMenuItem = new PMenuItem(itsBlastDetailTaqManProbe);
    blastTaqManProbeMenuItem.setMnemonic('R');
    PMenuItem blastfrtProbeMenuItem = new PMenuItem(itsBlastDetailFRETProbe);
    blastfrtProbeMenuItem.setMnemonic('R');
    switch (itsApp.getAppMode()) {
      case 0:
        setMenuItemProps(blastDetailMenuItem, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        break;

      case 1:
        setMenuItemProps(blastTaqManProbeMenuItem, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        break;

      case 4:
        setMenuItemProps(blastfrtProbeMenuItem, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        break;
    }
    return blastMenuItem;
  }
	
    private void addExportMenuitemsToMenu(PMenu aMenu)
    {
	  	 PMenuItem aExportAllRptMenuItem=null;
	  	 aMenu.addSeparator();
		 PMenuItem aExportDisplyMenuItem = new PMenuItem();
	   switch(itsApp.getAppMode())
  	    {
  	    	case 0:
  	    		aExportDisplyMenuItem.setAction(itsBeaconExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_B,
	          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		
 	    		PMenu  aExportSubMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
 	    		aExportSubMenu.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
 	    		aExportSubMenu.setMnemonic(KeyEvent.VK_E);
 	    		aExportSubMenu.add(aExportDisplyMenuItem);
 	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionALN);
 	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_A,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		
 	    		aExportSubMenu.add(aExportAllRptMenuItem);
 	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionHTML);
 	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_O,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		
 	    		aExportSubMenu.add(aExportAllRptMenuItem);
 	    		aMenu.add(aExportSubMenu);
  	    		break;
  	    	case 1:
  	    		aExportDisplyMenuItem.setAction(itsTaqManExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_T,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		
	    		aExportSubMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
	    		aExportSubMenu.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
	    		aExportSubMenu.setMnemonic(KeyEvent.VK_E);
	    		aExportSubMenu.add(aExportDisplyMenuItem);
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionALN);
	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_A,
	              		KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aExportSubMenu.add(aExportAllRptMenuItem);
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionHTML);
	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_O,
	              		KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aExportSubMenu.add(aExportAllRptMenuItem);
	    		aMenu.add(aExportSubMenu);
  	    		break;
  	    	case 2:
  	    		
	    		PMenu   aExportSubMenuA = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
	    		aExportSubMenuA.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
	    		aExportSubMenuA.setMnemonic(KeyEvent.VK_E);
	    		int aIndex=itsSeqInfoTabPane.getSelectedIndex();
	    		if(aIndex != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
	    		{
	    			aExportDisplyMenuItem = new PMenuItem(itsPrimerExportAction);
		    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_P,
			          		KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		    		aExportSubMenuA.add(aExportDisplyMenuItem);
	    			
	    		}
	    			aExportDisplyMenuItem = new PMenuItem(itsProbeExportAction);
		    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_R,
			          		KeyStroke.getKeyStroke(KeyEvent.VK_R,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		    		aExportSubMenuA.add(aExportDisplyMenuItem);
	    		
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionALN);
 	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_A,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		aExportSubMenuA.add(aExportAllRptMenuItem);
 	    		
 	    		
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionHTML);
	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_O,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aExportSubMenuA.add(aExportAllRptMenuItem);
	    		
	    		aMenu.add(aExportSubMenuA);
  	    		break; 
  	    	
  	    	case 3:
	    		aExportDisplyMenuItem.setAction(itsAlphaProbeExportAction);
	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
         		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 4:
	    		aExportDisplyMenuItem.setAction(itsFRETExportAction);
	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
         		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 5:
	    		aExportDisplyMenuItem.setAction(itsSYBRGreenExportAction);
	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		    		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		
	    		aExportSubMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
	    		aExportSubMenu.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
	    		aExportSubMenu.setMnemonic(KeyEvent.VK_E);
	    		aExportSubMenu.add(aExportDisplyMenuItem);
	    		aMenu.add(aExportDisplyMenuItem);
	    		
	    		break;
  	    	case 99:
	    		aExportDisplyMenuItem.setAction(itsMLPAExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 102:
	    		aExportDisplyMenuItem.setAction(itsPamArrayExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 107:
	    		aExportDisplyMenuItem.setAction(itsNEATExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		
	    		break;
  	    	default:
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
     }
   
  }
    private void addPrintMenuitemsToMenu(PMenu aMenu)
    {
    	PMenuItem aPageSetupMenuItem = new PMenuItem(ALMenuBundle.getValue("PAGE_SETUP"));
    	aPageSetupMenuItem.setMnemonic(KeyEvent.VK_A);
    	
    	PMenuItem aPrintDisplyMenuItem = new PMenuItem(ALMenuBundle.getValue("PRINT"), new ImageIcon( itsImageLoader.getResource("images/Print.gif")));
    	
    	PMenuItem aPrintsPreviewDisplyMenuItem = new PMenuItem(ALMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon( itsImageLoader.getResource("images/PrintPreview.gif")));
    	PMenuItem aReportPreferencesMenu = new PMenuItem(ALMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
    	
    	aPageSetupMenuItem.setAction(itsPageSetupAction);
    	switch(itsApp.getAppMode())
    	{
    		case 0:
    			
    			aPrintDisplyMenuItem.setAction(itsBeaconPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsBeaconPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsBeaconPrintPreferencesAction);
    			
    			break;
    		case 1:
    			aPrintDisplyMenuItem.setAction(itsTaqManPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsTaqManPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsTaqManPrintPreferencesAction);
    			break;
    		case 2:
    			aPrintDisplyMenuItem.setAction(itsMicroPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			itsMicroPrintAction.setEnabled(false);
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsMicroPrintPreviewAction);
    			itsMicroPrintPreviewAction.setEnabled(false);
    			aReportPreferencesMenu.setAction(itsMicroPrintPreferencesAction);
    			itsMicroPrintPreferencesAction.setEnabled(false);
    			break;
    		case 4:
    			aPrintDisplyMenuItem.setAction(itsFretPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsFretPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsFretPrintPreferencesAction);
    			break;
    		case 5:
    			aPrintDisplyMenuItem.setAction(itsSYBRGreenPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsSYBRGreenPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsSYBRGreenPrintPreferencesAction);
    			break;
        }
    	
    	
    	PMenuItem aOpenRPTDisplyMenuItem = new PMenuItem();
    	aOpenRPTDisplyMenuItem.setAction(itsOpenRptAction);
    	setMenuItemProps(aOpenRPTDisplyMenuItem, KeyEvent.VK_T,
				KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
    	
    }
    private void addOpenMenutoMenu(PMenu aMenu)
    {
    	aMenu.add(itsLoadPropertiesAction);
    }
    
	protected void createToolBar() 
	{
		JButton aNewProjectButton = itsToolBar.add(itsNewProjectAction);
        setToolbarBtnProp(aNewProjectButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_NEWPROJECT"));
        JButton aOpenProjecButton = itsToolBar.add(itsAddTxSeqAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_ADD_TEXT_SEQ"));
        aOpenProjecButton = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_OPENPROJECT"));
        aOpenProjecButton = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        // UCSC sequence loading is offered only in mode 99
        if(itsApp.getAppMode()==99){
        	aOpenProjecButton = itsToolBar.add(itsLoadUCSCSeqAction);
        	setToolbarBtnProp(aOpenProjecButton,
        			itsStatusBarListener,
        			MenuBundle.getValue("UCSC_TOOLTIP"));
        }
        aOpenProjecButton = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        aOpenProjecButton = itsToolBar.add(itsDBSnpAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MenuBundle.getValue("DBSNP_TOOLTIP"));
        
		if(itsApp.getAppMode()==1)
		{
			if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                    ("MULT_TAB")))
    		{
	            aOpenProjecButton = itsToolBar.add(itsDeleteSetAction);
	            aOpenProjecButton.setActionCommand("Delete");
	            setToolbarBtnProp(aOpenProjecButton,
	                    itsStatusBarListener,
	                    MSGBundle.getValue( "TOOLTIP_SET_DELETE"));
    		}
			else
			{
        		 aOpenProjecButton = itsToolBar.add(itsDeleteSequenceAction);
        		 aOpenProjecButton.setActionCommand("Delete");
	             setToolbarBtnProp(aOpenProjecButton,
	                     itsStatusBarListener,
	                     MSGBundle.getValue( "TOOLTIP_EDIT_DELETE"));

			}
		}
		else
		{
			if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                    ("MULT_TAB")))
    		{
        		aOpenProjecButton = itsToolBar.add(itsDeleteSetAction);
    		}
    		else
    		{
        		aOpenProjecButton = itsToolBar.add(itsDeleteSequenceAction);

    		}
    		aOpenProjecButton.setActionCommand("Delete");
            setToolbarBtnProp(aOpenProjecButton,
                    itsStatusBarListener,
                    MSGBundle.getValue( "TOOLTIP_EDIT_DELETE"));
		}
		 aOpenProjecButton = itsToolBar.add(itsFindAction);
        setToolbarBtnProp(aOpenProjecButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));
        itsToolBar.addSeparator();
        addExportActionToToolbar();
        addPrintActionToToolbar();
        itsToolBar.addSeparator();
        addSeqViewActionToToolbar();
        itsToolBar.addSeparator();
        itsExonProbeViewPanel = new ExonProbeView();
        
	}
	public void setAction()
	{
		setProjectAction();
		if(Database.IS_OPEN_PROJECT)
		{
		if (itsSearchStatusTbl.getRowCount() > 0) {
			itsProbeSearchAction.setEnabled(true);
			itsPrimerExportAction.setEnabled(true);
			itsProbeExportAction.setEnabled(true);
			itsMakeDupSeqAction.setEnabled(true);
			itsSelectAllPamArrayAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);
			itsMLPAExportAction.setEnabled(true);
			itsPamArrayExportAction.setEnabled(true);
			itsNEATExportAction.setEnabled(true);
			
			
			if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
				int aAppMode = itsApp.getAppMode();
				switch(aAppMode) {
				case 99:
    				setAllBeaconAction(false);
                    setAllTaqManAction(false);
                    setAllAlphaProbeAction(false);  
                    setAllFRETAction(false);
                    setAllSYBRGreenAction(false);
                    setAllMLPAAction(true);
                    setAllPamArrayAction(false);
                    setAllNEATAction(false);
                    break;
				case 102:
    				setAllBeaconAction(false);
                    setAllTaqManAction(false);
                    setAllAlphaProbeAction(false);  
                    setAllFRETAction(false);
                    setAllSYBRGreenAction(false);
                    setAllMLPAAction(false);
                    setAllPamArrayAction(true);
                    setAllNEATAction(false);
                    break;
				case 107:
    				setAllBeaconAction(false);
                    setAllTaqManAction(false);
                    setAllAlphaProbeAction(false);  
                    setAllFRETAction(false);
                    setAllSYBRGreenAction(false);
                    setAllMLPAAction(false);
                    setAllPamArrayAction(false);
                    setAllNEATAction(true);
                    break;
                    case 0:
                        setAllBeaconAction(true);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(false);  
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;
                    case 1:
                        setAllBeaconAction(false);
                        setAllTaqManAction(true);
                        setAllAlphaProbeAction(false);
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;
                    case 3:
                    	   
                    	setAllBeaconAction(false);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(true);
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                    	break;
                    case 4:
                        setAllBeaconAction(false);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(false);
                        setAllFRETAction(true);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;
                    case 5:
                        setAllBeaconAction(false);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(false);
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(true);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;

                }
				
				
				if(getSelectedSeqInfo().size()==1 || itsAlignedSeqPanel.getTable()
						.getSelectedRowCount()==1)
       			{
					itsMakeDupSeqAction.setEnabled(true);
       			}
				else
				{
					itsMakeDupSeqAction.setEnabled(false);
				}
				
				  if(getSelectedSeqInfo().size()>1 && (getApp().getAppMode()==0
						  ||
						  getApp().getAppMode()==1 || getApp().getAppMode()==2 
						  || getApp().getAppMode()==5) && getSeqInfoTabPane().getSelectedIndex()!=2)	
				  {
					   	itsPerformAlignmentAction.setEnabled(true); 
				   }
					else
					{
						itsPerformAlignmentAction.setEnabled(false);
					}
					
				
				if(getSelectedSeqInfo().size()>1 && getSelectedSeqInfo().size()<5
						&& getApp().getAppMode()==1)
				{
					itsMuxTaqManSearchAction.setEnabled(true);
				}
				else
				{
					itsMuxTaqManSearchAction.setEnabled(false);
				}
				
				if(getSeqInfoTabPane().getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                            ("MULT_TAB")) && getApp().getAppMode()==1)
                    {
					if(itsMuxStatusPanel.getTable().getSelectedRowCount()>0)
						itsMuxTaqManSearchAction.setEnabled(true);
					
                }
				
				if(isAligedSeqSelected())
				{
					if(itsAlignedSeqPanel.getTable().getSelectedRowCount()==1)
					{
						itsMakeDupSeqAction.setEnabled(true);
					}
					else
					{
						itsMakeDupSeqAction.setEnabled(false);
					}
					if(itsAlignedSeqPanel.getTable().getSelectedRowCount()==1)
					{
					if(isALNProbeResultExists)
					{	
						itsMuxStdProbeAction.setEnabled(true);
					}
					else
					{
						itsMuxStdPrimerAction.setEnabled(false);
						itsMuxStdProbeAction.setEnabled(false);
					}
					}
					else
					{
						itsMuxStdPrimerAction.setEnabled(false);
						itsMuxStdProbeAction.setEnabled(false);
					}
				}
				else
				{
					itsMuxStdPrimerAction.setEnabled(false);
					itsMuxStdProbeAction.setEnabled(false);
				}
				
				if(getSeqInfoTabPane().getSelectedIndex() ==2 && 
						getApp().getAppMode()==2) 
				{
					itsPrimerSearchAction.setEnabled(false);
					itsProbeSearchAction.setEnabled(false);
					itsPrimerExportAction.setEnabled(false);
					itsProbeExportAction.setEnabled(false);
				}
				else
				{
					itsPrimerSearchAction.setEnabled(true);
					itsLAMPPrimerSearchAction.setEnabled(true);
					itsProbeSearchAction.setEnabled(true);
				}
				itsDeleteSequenceAction.setEnabled(true);
				itsViewSeqAction.setEnabled(true);
				itsFindAction.setEnabled(true);
				itsFeatureManager.setRemActionStatus(true);
				itsBaseGroupAction.setEnabled(true);
				itsStrandAction.setEnabled(true);
				itsExportAction.setEnabled(true);
				itsOpenRptAction.setEnabled(true);
				setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
				disablePrimerBlastAction();
				disableSnp();
				disableBeaconMultiplexAction();
				setJunctionPrimerSearchAction();
			}
			else
			{
				disableCommonActions();
			}
    	}
		else
		{
			itsSelectAllPamArrayAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			disableCommonActions();
			
		}
		if(getSelectedSeqInfo().size() !=0)
		{
			if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
			{
				setPathogenSearchAction(true);
			}
			else
			{
				setPathogenSearchAction(false);
				if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                        ("MULT_TAB")))
                {
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsAdvanceBlastAction.setEnabled(false);
                }
			}
		}
		// local ALN loading is available only in modes 0, 1, 2 and 5
		if(getApp().getAppMode()!=0 && 
				getApp().getAppMode()!=1 && 
				getApp().getAppMode()!=2
				&& getApp().getAppMode()!=5)
		{
			itsLoadLocalALNAction.setEnabled(false);
		}
		else{
			itsLoadLocalALNAction.setEnabled(true);
		}
		}
		else
		{
			itsSelectAllPamArrayAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			disableCommonActions();
		}
		setExportALNAction();
		if(itsApp.getAppMode()==102 && itsSeqInfoTabPane.getSelectedIndex()== 
				itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
			setActionOnPamArrayTabChange(false);
		}
		else if(itsApp.getAppMode()==99 && itsSeqInfoTabPane.getSelectedIndex()== 
			itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
		setActionOnMLPATabChange(false);
		}
		else if(itsApp.getAppMode()==107 && itsSeqInfoTabPane.getSelectedIndex()== 
				itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
			setActionOnNEATTabChange(false);
		}
		
		
	}

    protected void setPrimerCopyAction(boolean value) {
        if (itsSeqInfoTabPane.getSelectedIndex() ==
            itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            if (!value) {
                subTableValueChanged();
                return;
            }
        }

        itsCopySense.setEnabled(value);
        itsCopyAntisense.setEnabled(value);
        itsAltPrimerAction.setEnabled(value);
        itsPrimerSecStructAction.setEnabled(value);
        itsCopyLAMPPrimerAction.setEnabled(value);
    }

    public void setPrintingActions(int value) {
        if (value != 1) {
            setBeaconPrintAction(false);
            setTaqManPrintAction(false);
            setFretPrintAction(false);
            setSYBRGreenPrintAction(false);
            setMLPAPrintAction(false);
        }
        else {
            int index = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                index, GUIConstants.PRIMER_COLUMN_INDEX);

            if (status == null) {
                return;
            }

            if (status.equals(IAppParameters.SEARCH_STATUS[0]) ||
                status.equals(IAppParameters.SEARCH_STATUS[3])) {
                setBeaconPrintAction(false);
                setTaqManPrintAction(false);
                setFretPrintAction(false);
                setSYBRGreenPrintAction(false);

            }
            else if (!isAligedSeqSelected()) {
                setBeaconPrintAction(true);
                setTaqManPrintAction(true);
                setFretPrintAction(true);
                setSYBRGreenPrintAction(true);
            }
            else {
                setBeaconPrintAction(false);
                setTaqManPrintAction(false);
                setSYBRGreenPrintAction(false);

            }
        }
    }

    public void setBeaconPrintAction(boolean value) {
        itsBeaconPrintAction.setEnabled(value);
        itsBeaconPrintPreviewAction.setEnabled(value);
        itsBeaconPrintPreferencesAction.setEnabled(value);
    }

    public void setTaqManPrintAction(boolean value) {
        itsTaqManPrintAction.setEnabled(value);
        itsTaqManPrintPreviewAction.setEnabled(value);
        itsTaqManPrintPreferencesAction.setEnabled(value);
    }

    public void setFretPrintAction(boolean value) {
        itsFretPrintAction.setEnabled(value);
        itsFretPrintPreviewAction.setEnabled(value);
        itsFretPrintPreferencesAction.setEnabled(value);
    }

    public void setSYBRGreenPrintAction(boolean value) {
        itsSYBRGreenPrintAction.setEnabled(value);
        itsSYBRGreenPrintPreviewAction.setEnabled(value);
        itsSYBRGreenPrintPreferencesAction.setEnabled(value);
    }

    public void setMLPAPrintAction(boolean value) {
        itsMLPAPrintAction.setEnabled(value);
        itsMLPAPrintPreviewAction.setEnabled(value);
        itsMLPAPrintPreferencesAction.setEnabled(value);
    }

    private void setProjectAction() {
        itsDesignOptCmbBox.setEnabled(Database.IS_OPEN_PROJECT);
        itsBeaconModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsTaqManModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsFRETModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsAlphaScreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsSYBRGreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsProbeModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsMLPAModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsPamArrayModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsNEATModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadGBSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadLocalSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadUCSCSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadLocalALNAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsMultiplexBeaconAction.setEnabled(false);
        itsViewSeqPaneAction.setEnabled(Database.IS_OPEN_PROJECT);
    }

    private void setJunctionPrimerSearchAction() {

        if ((itsSearchStatusTbl.getSelectedRowCount() == 1) &&
            itsFeatureManager.isJunctionOnSeq()) {
            itsBeaconJunctionSearchAction.setEnabled(true);
            itsFRETJunctionSearchAction.setEnabled(true);
            itsTaqManJunctionSearchAction.setEnabled(true);
            itsSYBRJunctionSearchAction.setEnabled(true);
        }
        else {
            itsBeaconJunctionSearchAction.setEnabled(false);
            itsFRETJunctionSearchAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsSYBRJunctionSearchAction.setEnabled(false);
        }
    }


    private void createMuxSetPopup() {
        JPopupMenu popupenu = itsMuxPanel.getPopupenu();

        PMenuItem muxitems = null;

        popupenu.removeAll();
        popupenu.add(addDeleteMenu());
        popupenu.addSeparator();
        PMenuItem searchItem = new PMenuItem(itsMuxTaqManSearchAction);
        setMenuItemProps(searchItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.
            VK_X, InputEvent.CTRL_MASK));
        popupenu.add(searchItem);

        PMenuItem multiplexItem = new PMenuItem(itsMultiplexingAction);
        multiplexItem.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        popupenu.add(multiplexItem);

        PMenuItem multiplexTaqItem = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multiplexTaqItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.
            VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        popupenu.add(multiplexTaqItem);

        popupenu.addSeparator();

        popupenu.add(addBlastSearchSubMenu());
        popupenu.addSeparator();

        muxitems = new PMenuItem();
        muxitems.setAction(itsTaqManMuxExportAction);
        muxitems.setLabel(ALMenuBundle.getValue("EXPORT_MUX_TAQMAN_MENU"));
        setMenuItemProps(muxitems, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
            InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        popupenu.add(muxitems);

    }

    public void updateMenuForMux() {

        MenuElement[] menuElement = itsMenuBar.getSubElements();
        for (int i = 0; i < menuElement.length; i++) {
            JMenu menu = (JMenu) menuElement[i];

            if (menu.getText().equals(MenuBundle.getValue("FILE_MENU"))) {
                Component[] filemenuComponents = menu.getMenuComponents();
                for (int j = 0; j < filemenuComponents.length; j++) {
                    if (filemenuComponents[j] instanceof PMenu) {
                        PMenu filemenu = (PMenu) filemenuComponents[j];
                        if (filemenu.getText().indexOf("Export") != -1) {
                            PMenuItem item = new PMenuItem();
                            filemenu.removeAll();
                            if (itsSeqInfoTabPane.getSelectedIndex() ==
                                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {

                                item.setAction(itsTaqManMuxExportAction);
                                setMenuItemProps(item, KeyEvent.VK_E,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(item);

                            }
                            else {
                                item.setAction(itsTaqManExportAction);

                                setMenuItemProps(item, KeyEvent.VK_T,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(item);

                                PMenuItem exportAlignALN = new PMenuItem(
                                    itsExportAlignmentActionALN);
                                setMenuItemProps(exportAlignALN, KeyEvent.VK_A,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(exportAlignALN);

                                PMenuItem exportAlignHTML = new PMenuItem(
                                    itsExportAlignmentActionHTML);
                                setMenuItemProps(exportAlignHTML, KeyEvent.VK_O,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(exportAlignHTML);

                            }
                        }
                    }
                    else if (filemenuComponents[j] instanceof PMenuItem) {
                        PMenuItem fitems = (PMenuItem) filemenuComponents[j];

                        if (fitems.getText().indexOf(
                            ALMenuBundle.getValue("REPORT_PREFERENCES")) != -1) {

                            if (itsSeqInfoTabPane.getSelectedIndex() ==
                                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue(
                                "MULT_TAB"))) {

                                fitems.setAction(itsMUXSetPrintPreferenceAction);

                                setMenuItemProps(fitems, KeyEvent.VK_G,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                            }
                            else {

                                fitems.setAction(itsTaqManPrintPreferencesAction);

                                setMenuItemProps(fitems, KeyEvent.VK_G,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

                            }
                        }
                    }

                }
            }

            if (menu.getText().equals(MenuBundle.getValue("EDIT_MENU"))) {

                PMenu editmenu = (PMenu) menuElement[i];
                editmenu.removeAll();

                createEditMenu(editmenu);

            }

            if (menu.getText().equals(MenuBundle.getValue("VIEW_MENU"))) {

                Component[] filemenuComponents = menu.getMenuComponents();
                for (int j = 0; j < filemenuComponents.length; j++) {
                    if (filemenuComponents[j] instanceof PMenu) {
                        PMenu alternateMenu = (PMenu) filemenuComponents[j];
                        if (alternateMenu.getText().equals(
                            MenuBundle.getValue("ALT_RESULT_MENU"))) {
                            alternateMenu.removeAll();

                            if (itsSeqInfoTabPane.getSelectedIndex() ==
                                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue(
                                "MULT_TAB"))) {

                                PMenuItem altQPCRmenuItem = new PMenuItem();
                                altQPCRmenuItem.setAction(itsAltTaqManMuxSetAction);
                                setMenuItemProps(altQPCRmenuItem, KeyEvent.VK_E,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                                    InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                alternateMenu.add(altQPCRmenuItem);
                            }
                            else {
                                PMenuItem altPrimerMenuItem = new PMenuItem(
                                    itsAltPrimerAction);
                                altPrimerMenuItem.setText(MenuBundle.getValue(
                                    "ALT_PRIMERS_MENUITEM"));
                                altPrimerMenuItem.setMnemonic(KeyEvent.VK_P);
                                alternateMenu.add(altPrimerMenuItem);

                                PMenuItem altTaqManMenuItem = new PMenuItem(
                                    itsAltTaqManAction);
                                altTaqManMenuItem.setText(MenuBundle.getValue(
                                    "ALT_TAQMAN_MENUITEM"));
                                altTaqManMenuItem.setMnemonic(KeyEvent.VK_T);
                                alternateMenu.add(altTaqManMenuItem);
                            }
                        }
                    }
                }
            }

        }

    }

    public void updateToolBarForMux() {

        Component[] toolItems = itsToolBar.getComponents();
        for (int i = 0; i < toolItems.length; i++) {
            if (toolItems[i] instanceof JButton) {
                JButton tollbtn = (JButton) toolItems[i];
                String actionCommand = tollbtn.getActionCommand();
                if (actionCommand != null && actionCommand.equals("Export")) {

                    if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        tollbtn.setAction(itsTaqManMuxExportAction);

                        tollbtn.setActionCommand("Export");

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    }
                    else {
                        tollbtn.setAction(itsTaqManExportAction);
                        tollbtn.setActionCommand("Export");

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }

                }

                if (actionCommand != null && actionCommand.equals("Delete")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                        tollbtn.removeActionListener(tollbtn.getAction());
                        tollbtn.setAction(itsDeleteSetAction);

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                        return;
                    }
                    else {
                        tollbtn.setAction(itsDeleteSequenceAction);
                        tollbtn.setActionCommand("Delete");
                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }

                if (actionCommand != null &&
                    actionCommand.equals("TAQMANGENERATEREPORT")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        tollbtn.setAction(itsMUXSetPrintPreferenceAction);

                        tollbtn.setActionCommand("TAQMANGENERATEREPORT");

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }

                    else {
                        tollbtn.setAction(itsTaqManPrintPreferencesAction);
                        tollbtn.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }

                }
            }
        }

    }

    private PMenuItem addDeleteMenu() {

        PMenuItem multiDeletemenu = null;
        if (itsSeqInfoTabPane.getSelectedIndex() !=
            itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {

            multiDeletemenu = new PMenuItem(itsDeleteSequenceAction);

        }
        else if (itsSeqInfoTabPane.getSelectedIndex() ==
                 itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue(
            "MULT_TAB"))) {
            multiDeletemenu = new PMenuItem(itsDeleteSetAction);
        }
        else
            multiDeletemenu = new PMenuItem(itsDeleteSequenceAction);

        setMenuItemProps(multiDeletemenu, KeyEvent.VK_D, KeyStroke.getKeyStroke(
            KeyEvent.VK_DELETE, 0));
        return multiDeletemenu;
    }

    public void setMuxActions() {
        itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);

        itsAltTaqManAction.setEnabled(false);
        if (getMuxSelectedGroupInfo().size() > 0) {
            String searchStatus = (String) itsMuxStatusTbl.getModel().getValueAt(
                itsMuxStatusTbl.getSelectedRow(), 1);
            if (searchStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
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
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsTaqManPrintAction.setEnabled(false);
                itsTaqManPrintPreviewAction.setEnabled(false);
            }
            else {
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
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(true);
                itsTaqManPrintAction.setEnabled(true);
                itsTaqManPrintPreviewAction.setEnabled(true);
            }
        }
        else {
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
            itsOverLookSnpAction.setEnabled(false);
            itsMUXSetPrintPreferenceAction.setEnabled(false);

            itsTaqManPrintAction.setEnabled(false);
            itsTaqManPrintPreviewAction.setEnabled(false);
        }
    }

    private void disableBeaconMultiplexAction() {
        if (itsSearchStatusTbl.getSelectedRowCount() <=
            Integer.parseInt(ALMSGBundle.getValue("MAX_MUX_SEQ")) &&
            itsSearchStatusTbl.getSelectedRowCount() >=
            Integer.parseInt(ALMSGBundle.getValue("MIN_MUX_SEQ"))) {
            if (itsSeqInfoTabPane.getSelectedIndex() !=
                itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                itsMultiplexingAction.setEnabled(true);
                itsMuxStdPrimerAction.setEnabled(true);
            }
        }
        else {
            itsMultiplexingAction.setEnabled(false);
        }

        disableLAMPMultiplexingAction();
    }


    private void disablePrimerBlastAction() {
        int totalSeq =itsSearchStatusTbl.getSelectedRowCount();
        // Limit on the total selected sequences for the BLAST actions.
        int maxSeqTemplateSearch = Integer.parseInt(
                ALMSGBundle.getValue("MAX_SEQUENCE_TEMPLATE_SEARCH"));
        int settings = itsApp.getAppMode();
        if ((settings != 1) &&
                (settings != 3) &&
                (settings != 4)) {
            int maxAllowedSeq = Integer.parseInt(
                    ALMSGBundle.getValue("MAX_BEACON_SEQ"));
            if(settings == 5){
                maxAllowedSeq = Integer.MAX_VALUE - 1;
            }
            if(totalSeq > maxAllowedSeq){
                itsPrimerSearchAction.setEnabled(false);
            }else{
                itsPrimerSearchAction.setEnabled(true);
            }

            if(settings == 5 && totalSeq > 10){
                itsLAMPPrimerSearchAction.setEnabled(false);
            }else{
                itsLAMPPrimerSearchAction.setEnabled(true);
            }

            if (settings == 2) {
                itsPrimerSearchAction.setEnabled(true);
            }
        } else {
            itsPrimerSearchAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
        }

        if (totalSeq > maxSeqTemplateSearch) {
            if (!isAligedSeqSelected()) {
                itsAdvanceBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsPPairBlastAction.setEnabled(true);
                itsBeaconProbeBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsFRETProbeBlastAction.setEnabled(false);
            } else {
                itsAdvanceBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsProbeBlastAction.setEnabled(false);
                itsPPairBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsFRETProbeBlastAction.setEnabled(false);
            }

            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        } else {
            itsAdvanceBlastAction.setEnabled(true);
            // Enable or disable the probe BLAST actions by the search status of the selected row.
            int selectedRow = itsSearchStatusTbl.getSelectedRow();
            if (selectedRow < 0) return;
            String selectedBeaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BEACON_COLUMN_INDEX);
            if (selectedBeaconStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedBeaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsBeaconProbeBlastAction.setEnabled(false);
            } else {
                itsBeaconProbeBlastAction.setEnabled(true);
            }

            String selectedTaqManStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.TAQMAN_COLUMN_INDEX);
            if (selectedTaqManStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedTaqManStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsTaqManProbeBlastAction.setEnabled(false);
            } else {
                itsTaqManProbeBlastAction.setEnabled(true);
            }

            String selectedFRETStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.FRET_COLUMN_INDEX);
            if (selectedFRETStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedFRETStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsFRETProbeBlastAction.setEnabled(false);
            } else {
                itsFRETProbeBlastAction.setEnabled(true);
            }

            String selectedMLPAStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsMLPAProbeBlastAction.setEnabled(false);
            } else {
                itsMLPAProbeBlastAction.setEnabled(true);
            }

            selectedMLPAStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsPamArrayProbeBlastAction.setEnabled(false);
            } else {
                itsPamArrayProbeBlastAction.setEnabled(true);
            }
            selectedMLPAStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsNEATProbeBlastAction.setEnabled(false);
            } else {
                itsNEATProbeBlastAction.setEnabled(true);
            }

            itsTempSecStructSearchAction.setEnabled(true);
            itsTempSecStructLoadAction.setEnabled(true);
        }

        if (getApp().getAppMode() == 2) {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
    }

    private void disableCommonActions() {
        setAllBeaconAction(false);
        setAllTaqManAction(false);
        setAllAlphaProbeAction(false);
        setAllFRETAction(false);
        setAllSYBRGreenAction(false);
        setAllMLPAAction(false);
        setAllPamArrayAction(false);
        setAllNEATAction(false);
        itsDeleteSequenceAction.setEnabled(false);
        itsFindAction.setEnabled(false);
        itsFeatureManager.setRemActionStatus(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsViewSeqAction.setEnabled(false);
        itsExportAction.setEnabled(false);
        itsOpenRptAction.setEnabled(false);
        itsBaseGroupAction.setEnabled(false);
        itsStrandAction.setEnabled(false);
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsProbeBlastAction.setEnabled(false);
        itsBeaconProbeBlastAction.setEnabled(false);
        itsTaqManProbeBlastAction.setEnabled(false);
        itsFRETProbeBlastAction.setEnabled(false);
        itsBlastResultAction.setEnabled(false);
        itsTempSecStructSearchAction.setEnabled(false);
        itsTempSecStructLoadAction.setEnabled(false);
        itsTempSecStructDetailsAction.setEnabled(false);
        setPrimerCopyAction(false);
        itsMutationPanel.setSelectButton(false);
        itsMutationPanel.setCancelButton(false);
        itsMLPASnpPanel.setSelectButton(false);
        itsMLPASnpPanel.setCancelButton(false);
        itsAddManualPrimerAction.setEnabled(false);
        itsPrimerSearchAction.setEnabled(false);
        itsLAMPPrimerSearchAction.setEnabled(false);
        itsOpenRptAction.setEnabled(false);
        itsMultiplexingAction.setEnabled(false);

        itsMultiplexBeaconAction.setEnabled(false);
        itsAddSNPAction.setEnabled(false);
        itsAddExonAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        disableOverlookSnpAction();

        setPrintingActions(0);
        itsBeaconJunctionSearchAction.setEnabled(false);
        itsTaqManJunctionSearchAction.setEnabled(false);
        itsFRETJunctionSearchAction.setEnabled(false);
        itsSYBRJunctionSearchAction.setEnabled(false);
        setPathogenSearchAction(false);
        itsPamArrayShowErrorBtnAction.setEnabled(false);
        itsMLPAShowErrorBtnAction.setEnabled(false);
        itsProbeStructAction.setEnabled(false);
        itsAllProbesAction.setEnabled(false);
        itsCrossHomologyAction.setEnabled(false);
        itsProbeSearchAction.setEnabled(false);
        itsSpliceVProbeSearchAction.setEnabled(false);
        itsViewExonCombinationAction.setEnabled(false);
        itsPrimerExportAction.setEnabled(false);
        itsProbeExportAction.setEnabled(false);

        itsAdvanceBlastAction.setEnabled(false);
        itsMakeDupSeqAction.setEnabled(false);
        //muxgui
        itsMuxStdPrimerAction.setEnabled(false);
        itsMuxStdProbeAction.setEnabled(false);
        itsPerformAlignmentAction.setEnabled(false);
        itsMuxTaqManSearchAction.setEnabled(false);

        itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList<>());
        itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>());
        itsPamArrayProbeViewPanel.setMutationList(new ArrayList<>());
        itsPamArrayProbeViewPanel.setSeq("");
        itsPamArrayProbeViewPanel.getPamArrayProbeView();

        itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList<>());
        itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap<>());
        itsMLPAProbeViewPanel.setSNPList(new ArrayList<>());
        itsMLPAProbeViewPanel.setSeq("");
        itsMLPAProbeViewPanel.getMLPAProbeView();

    }

    public void loadSelectedSetResults() {

        List muxSetResultList = getMuxSelectedGroupInfo();
        if (muxSetResultList.size() > 0) {
            itsMuxTaqManManager.loadSetResults();
            itsMuxOligoPanel.setSetName(((SelectedMuxGroupInfo)
                    getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastPanel.setSetName(((SelectedMuxGroupInfo)
                    getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastManager.loadResults();
            itsMuxTaqManManager.loadMuxSetDetailResults();
        }
        if (muxSetResultList.size() == 0) {
            ((PDefaultTableModel) itsMuxResultPanel.getTable().getModel()).deleteAllRows();
            ((PDefaultTableModel) itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
            itsMuxOligoPanel.setStatusMsg("");
            itsMuxOligoPanel.setSetName("");
            ((PDefaultTableModel) itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
            itsMuxBlastPanel.setSetName("");
        }


    }

    public void loadSelectedSetDetailResults() {
        if (itsMuxResultPanel.getTable().getRowCount() > 0) {
            itsMuxResultPanel.getTable().getSelectedRow();
            ((SelectedMuxGroupInfo)
                    getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType();
            itsMuxTaqManManager.showErrorStatus();
            itsMuxTaqManManager.updateSelectedSeqRow();
        }
    }

    /*
     * Loads the results of the selected tab for the current selection,
     * depending on the application mode.
     * Search types passed to the probe views: 2 mutation specific, 1 simple, 3 any other.
     */
    private void loadSelectedTabResults()
    {
        List                     list                = getSelectedSeqInfo();
        if(list.isEmpty())
           return;

        if(itsApp.getAppMode() == 99 &&
               (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
                itsSeqInfoTabPane.getSelectedIndex()) && getSelectedSetSeqInfo().isEmpty() )
        {
             itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList<>());
            itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap<>() );
            itsMLPAProbeViewPanel.setSNPList(new ArrayList<>());
            itsMLPAProbeViewPanel.setSeq("");
            itsMLPAProbePanel.setError("");            
            itsMLPAProbeViewPanel.getMLPAProbeView();
            
            return;
        }
         
         if(itsApp.getAppMode() == 102 &&
               (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
                itsSeqInfoTabPane.getSelectedIndex()) && getPamArraySelectedSetSeqInfo().isEmpty() )
        {
            itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList<>());
            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>() );
            itsPamArrayProbeViewPanel.setMutationList(new ArrayList<>());
            itsPamArrayProbeViewPanel.setSeq("");
            itsPamArrayProbePanel.setError("");            
            itsPamArrayProbeViewPanel.getPamArrayProbeView();
            
            /*Update status*/
            int selectedSet =getSelectedPamArraySetInfo().size();
            int totalSet= itsPamArrayGroupSeqPanel.getTable().getRowCount();
            itsStatusBar.getSearchStatusBarLbl().setText(
                        new StringBuilder("Set: ").append(selectedSet).append("/").append(totalSet).toString());


            return;
        }

        if(itsApp.getAppMode() == 107 &&
               (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
                itsSeqInfoTabPane.getSelectedIndex()) && getSelectedNEATSetInfo().isEmpty() )
        {
            itsNEATProbeViewPanel.setNEATProbePairList(new ArrayList<>());
            itsNEATProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>() );
            itsNEATProbeViewPanel.setMutationList(new ArrayList<>());
            itsNEATProbeViewPanel.setSeq("");
            itsNEATProbePanel.setError("");            
            itsNEATProbeViewPanel.getNEATProbeView();
            
            return;
        }
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)list.get(0);
        String accNo = selectedSeqInfo.getAccNo();
        int seqNo = selectedSeqInfo.getSeqNo();
        if(this.isAligedSeqSelected)
        {
            itsViewButton.setEnabled(true);
            this.showResultsForMSA();
            int selectedRow =  this.itsAlignedSubSeqPanel.getTable().getSelectedRow();
            if (selectedRow < 0)
              selectedRow = 0;
            Vector row = (Vector) this.itsALNVector.get(selectedRow);
            Integer  selectedSeqNo = (Integer) row.get(SEQNO_INDEX_ALN_SUB_SEQ);
            
             SelectedSeqInfo selectedSeq = new SelectedSeqInfo(selectedSeqNo, selectedSeqNo.toString(),0,0,0,"",new CDSInfo());
               switch(itsTabbedPane.getSelectedIndex())
                {
                    case 1:
                        this.itsSequencesView.getHorizontalScrollBar().setMaximum(((AlignedSeqInfo)this.itsSeqDocument.getSetAAlignedSeqList().get(0)).getSeqBases().length()+MSAGUIParam.MAX_SEQ_ID_LEN);
                        this.itsSequencesView.getHorizontalScrollBar().setValue(this.itsSequencesView.getFromIndex());
                        this.itsSequencesView.repaint();
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    default:
                    break;
                }
          
        }
        else
        if(itsApp.getAppMode() == 2 )
        {
            switch(itsTabbedPane.getSelectedIndex())
            {
                    case 0:
                    ((ADPrimerPanel)itsPrimerPanel).setAccessionNumber(accNo);
                    this.itsPrimerManager.load();
                     break;
                case 1:
                    itsProbeManager.load();
                    break;
                case 2:
                    itsBlastPanel.setAccessionNumber(accNo);
                    this.itsBlastManager.load();
                    if (itsBlastPanel.getModel().getRowCount() > 0)
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                
			  break;
                case 3:
                    itsSnpPanel.setAccessionNumber(accNo);
                    this.itsFeatureManager.load();
                    break;
                    
                case 4:
                    itsFeaturePanel.setAccessionNumber(accNo);
                    this.itsFeatureManager.loadFeature();
                    itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                    itsFeaturePanel.hideStatusAndCombination();
                    
                    /* Combination Probe Panel */
                    int currentTabIndex;
                    List probeCombinationList = null;
                        list = getSelectedSeqInfo();
                        if(list != null&& !list.isEmpty())
                        {
                            seqNo = ((SelectedSeqInfo)list.get(0)).getSeqNo();
                            probeCombinationList = itsProbeManager.getCombinationList(seqNo);
                            itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                            itsExonProbeViewPanel.getExonProbeView();
                            
                            currentTabIndex = itsFeaturePanel.getTabbedPane().getSelectedIndex();
                            itsFeaturePanel.addExonProbePanel(itsExonProbeViewPanel);
                            itsFeaturePanel.getTabbedPane().setSelectedIndex(currentTabIndex);
                        }
                        else
                        {
                            probeCombinationList = new ArrayList();
                            itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                            itsFeaturePanel.addExonProbePanel(new JPanel());
                            itsExonProbeViewPanel.updateUI();
                            itsFeaturePanel.updateUI();
                        }
                    break;
                case 5:
                    list = getSelectedSeqInfo();
                    if(list != null&& !list.isEmpty())
                    {
                        seqNo = ((SelectedSeqInfo)list.get(0)).getSeqNo();
                        probeCombinationList = itsProbeManager.getCombinationList(seqNo);
                        itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                        itsExonProbeViewPanel.getExonProbeView();
                    }
                    else
                    {
                        probeCombinationList = new ArrayList();
                        itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                        itsFeaturePanel.addExonProbePanel(new JPanel());
                        itsExonProbeViewPanel.updateUI();
                        itsFeaturePanel.updateUI();
                    }
                    
                    break;
                    
                default:
                    break;
            }
            ImageIcon img;
            if (itsProbeManager.isSpliceResults())
                img = new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"));
            else
                img = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
            if (itsTabbedPane.getComponentCount() > 1)
                itsTabbedPane.setIconAt(1, img);            
        }
        //MLPA Sequence Search
        else if (itsApp.getAppMode() == 99)
        {
            
            //Enable Delete Mutation option in menu
            if(itsMLPAMutationManager.getMutationList(seqNo).size() > 0)
            {
                
               itsMLPADeleteMutationAction.setEnabled(true);
                        
            }
            else
            {
                itsMLPADeleteMutationAction.setEnabled(false);
            }
          
            JButton btn = itsMLPAProbePanel.getAlternateBtn();
            if(itsSeqInfoTabPane.getSelectedIndex() ==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
            btn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
               btn.setMnemonic(KeyEvent.VK_S);
            }
            else
            {
            btn.setLabel(MLPAMenuBundle.getValue("ALL_PROBES_BTN"));
              btn.setMnemonic(KeyEvent.VK_P);
            }
            if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
               itsSeqInfoTabPane.getSelectedIndex())
            {
                List selectedList;
                int selectedSetNo = -1;
                list = getSelectedSetSeqInfo();
               
                if(list.size() > 0)
                {
                selectedSeqInfo = (SelectedSeqInfo)list.get(0);
                }
                int mlpaSequenceSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                itsTabbedPane.setEnabledAt(mlpaSequenceSearchIndex,true);
                switch(itsTabbedPane.getSelectedIndex())
                {

                    case 0:
                        itsMLPAProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsMLPAManager.load() ;
                        
                        this.setStatusForBlastSearchOnProbe();
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel
                        itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                            itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutationForSetSeq();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        selectedSetNo = -1;
                        selectedList = getSelectedMLPASetInfo();
                        if (selectedList.size() != 0)
                        selectedSetNo = ((SelectedMLPASetInfo) selectedList.get(0)).getSetNo();
                        itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getMLPAProbesList(selectedSeqInfo.getSeqNo()));
                        itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(selectedSeqInfo.getSeqNo()));
                        itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPListForSeq(selectedSeqInfo.getSeqNo()));
                        itsMLPAProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsMLPAManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                        int searchType = 3;
                        if(itsMLPAManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 2;
                        else if(itsMLPAManager.isSimpleSearch(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 1;

                        itsMLPAProbeViewPanel.setSearchType(searchType);
                        itsMLPAProbeViewPanel.getMLPAProbeView();
                    break;
                    default:
                        break;
            }
            }
            else
            {
                int selectedSetNo = -1;
                List selectedList = getSelectedMLPASetInfo();
                if (selectedList.size() != 0)
                selectedSetNo = ((SelectedMLPASetInfo) selectedList.get(0)).getSetNo();
                boolean simpleSearch = itsMLPAManager.isSimpleSearch(selectedSeqInfo.getSeqNo(), selectedSetNo);
                int searchType = 3;
                if(itsMLPAManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                   searchType = 2;
                else if(simpleSearch)
                   searchType = 1;
                boolean isSNPPreprsent = false;
                if(this.itsFeatureManager.isAnySNPPresent(selectedSeqInfo.getSeqNo()) && ((itsTabbedPane.getTabCount() -1) ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))))
                {

                   int mlpaSequenceSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                    itsTabbedPane.setEnabledAt(mlpaSequenceSearchIndex,true);
                    isSNPPreprsent = true;
                     
                }               
                
                else 
                if(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1)
                {
                   if(itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled())
                   {
                     itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")),false);
                   }
                }
                
                if(!isSNPPreprsent)
                   if(itsTabbedPane.getSelectedIndex() ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))
                   {
                      itsTabbedPane.setSelectedIndex(0);
                   }
                switch(itsTabbedPane.getSelectedIndex())
                {
                    case 0:
                        itsMLPAProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAManager.load() ;
                        this.setStatusForBlastSearchOnProbe();
                        if(itsMLPAManager.isMutationSpecificErrors(selectedSeqInfo.getSeqNo(),-1))
                        itsMLPAShowErrorBtnAction.setEnabled(true);
                        else
                        itsMLPAShowErrorBtnAction.setEnabled(false);
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        break;
                    case 3:
                        itsMLPASnpPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadSnpInMLPA();
                        itsMLPASnpPanel.setButtonState();
                        break;
                    case 4:
                        if(isSNPPreprsent)
                        {
                            itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getMLPAProbesList(selectedSeqInfo.getSeqNo()));
                            itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(selectedSeqInfo.getSeqNo()));
                            itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPListForSeq(selectedSeqInfo.getSeqNo()));
                            itsMLPAProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsMLPAManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                            searchType = 3;
                            if(itsMLPAManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                               searchType = 2;
                            else if(simpleSearch)
                               searchType = 1;

                            itsMLPAProbeViewPanel.setSearchType(searchType);
                            itsMLPAProbeViewPanel.getMLPAProbeView();
                        }
                    break;
                    default:
                        break;
                }
            }
            
        }
        else 
        if (itsApp.getAppMode() == 102)
        {
            
            //Enable Delete Mutation option in menu
            if(itsMLPAMutationManager.getMutationList(seqNo).size() > 0)
            {
                
               itsPamArrayDeleteMutationAction.setEnabled(true);
                        
            }
            else
            {
                itsPamArrayDeleteMutationAction.setEnabled(false);
            }
          
            
            
            JButton btn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN")+"... ");
            Dimension originalSize = btn.getPreferredSize();
            if(itsSeqInfoTabPane.getSelectedIndex() ==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
                btn = itsPamArrayProbePanel.getAlternateBtn();
                this.setButtonProperties(btn, ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"), KeyEvent.VK_S, originalSize);
             /*Update status*/
                int selectedSet =getSelectedPamArraySetInfo().size();
                int totalSet= itsPamArrayGroupSeqPanel.getTable().getRowCount();
                itsStatusBar.getSearchStatusBarLbl().setText(
                            new StringBuilder("Set: ").append(selectedSet).append("/").append(totalSet).toString());
            }
            else
            {
                btn = itsPamArrayAssayPnl.getAltPrimerBtn();
                this.setButtonProperties(btn,ALMenuBundle.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P, originalSize);
            }
                            
        

            
            if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
               itsSeqInfoTabPane.getSelectedIndex())
            {
                List selectedList = getPamArraySelectedSetSeqInfo();
                int selectedSetNo = -1;

                if(selectedList.size() > 0)
                {
                selectedSeqInfo = (SelectedSeqInfo)selectedList.get(0);
                }
                selectedSetNo = ((SelectedPamArraySetInfo)getSelectedPamArraySetInfo().get(0)).getSetNo();
                int pamarraySequenceSearchIndex = itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"));
                itsTabbedPane.setEnabledAt(pamarraySequenceSearchIndex,true);
                 switch(itsTabbedPane.getSelectedIndex())
                {

                    
                    case 0:
                        itsPamArrayProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsPamArrayManager.load() ;
                        
                        if(itsPamArrayManager.isMutationSpecificErrors(selectedSeqInfo.getSeqNo(),selectedSetNo))
                        {
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                itsPamArrayProbePanel.setError("");
                        }
                        else
                        {
                        itsPamArrayShowErrorBtnAction.setEnabled(false);
                        
                        
                        }
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                    break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutationForPamArraySetSeq();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        selectedSetNo = -1;
                        selectedList = getSelectedPamArraySetInfo();
                        if (selectedList.size() == 0)
                           selectedSetNo = -1;
                        else    
                        selectedSetNo = ((SelectedPamArraySetInfo) selectedList.get(0)).getSetNo();
                        itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayManager.getPamArrayProbesList(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(itsPamArrayManager.getMutationsWiseProbeListMap(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationList(itsPamArrayManager.getMutationListForSeq(selectedSeqInfo.getSeqNo()));
                        itsPamArrayProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsPamArrayManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                        int searchType = 3;
                        if(itsPamArrayManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 2;
                        
                        else if(itsPamArrayManager.isSimpleSearch(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 1;
                        
                        itsPamArrayProbeViewPanel.setSearchType(searchType);
                        itsPamArrayProbeViewPanel.getPamArrayProbeView();
                    break;
                    default:
                        break;
            }
            }
   else
            {
                int selectedSetNo = -1;
                List selectedList = getSelectedPamArraySetInfo();
                if (selectedList.size() == 0)
                           selectedSetNo = -1;
                else    
                selectedSetNo = ((SelectedPamArraySetInfo)selectedList.get(0)).getSetNo();
                boolean simpleSearch = this.itsPamArrayManager.isSimpleSearch(selectedSeqInfo.getSeqNo(), selectedSetNo);
                int searchType = 3;
                if(this.itsPamArrayManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                   searchType = 2;
                else if(simpleSearch)
                   searchType = 1;
                boolean isSNPPreprsent = false;
                if(itsPamArrayManager.isAnyMutationPresent(selectedSeqInfo.getSeqNo()) && ((itsTabbedPane.getTabCount() -1) ==itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))))
                {

                   int pamArraySequenceSearchIndex = itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"));
                    itsTabbedPane.setEnabledAt(pamArraySequenceSearchIndex,true);
                    isSNPPreprsent = true;
                     
                }
                else 
                if(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")) != -1)
                {
                   if(itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))).isEnabled())
                   {
                     itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")),false);
                   }
                }
                if(!isSNPPreprsent)
                    
                   if(itsTabbedPane.getSelectedIndex() ==itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")))
                   {
                      itsTabbedPane.setSelectedIndex(0);
                   }
                switch(itsTabbedPane.getSelectedIndex())
                {
                    case 0:
                        itsPamArrayAssayPnl.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsPrimerManager.load();
                        this.itsPamArrayManager.load() ;
                        
                        if(itsPamArrayManager.isMutationSpecificErrors(selectedSeqInfo.getSeqNo(),-1))
                        {
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                itsPamArrayProbePanel.setError("");
                        }
                        else
                        itsPamArrayShowErrorBtnAction.setEnabled(false);
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                    break;
                  case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutation();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        if(isSNPPreprsent)
                        {
                        itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayManager.getPamArrayProbesList(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(itsPamArrayManager.getMutationsWiseProbeListMap(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationList(itsPamArrayManager.getMutationListForSeq(selectedSeqInfo.getSeqNo()));
                        itsPamArrayProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsPamArrayManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                     searchType = 3;
                        if(itsPamArrayManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 2;
                        
                        else if(simpleSearch)
                           searchType = 1;
                        
                        itsPamArrayProbeViewPanel.setSearchType(searchType);
                        itsPamArrayProbeViewPanel.getPamArrayProbeView();
                        }
                    break;
                    default:
                        break;
                }
            }
            
        }
        else if(itsApp.getAppMode() == 107)
        {
            
            //Enable Delete Mutation option in menu
            if(itsMLPAMutationManager.getMutationList(seqNo).size() > 0)
            {
                
               itsMLPADeleteMutationAction.setEnabled(true);
                        
            }
            else
            {
                itsMLPADeleteMutationAction.setEnabled(false);
            }
          
            
            JButton btn = itsNEATProbePanel.getAlternateBtn();
            
            if(itsSeqInfoTabPane.getSelectedIndex() ==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
            btn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
            btn.setMnemonic(KeyEvent.VK_S);
            itsMLPADeleteMutationAction.setEnabled(false);
            itsNEATAddMutationAction.setEnabled(false);
            }
            else
            {
            btn.setLabel(MenuBundle.getValue("ALL_NEAT_PROBES_BTN"));
              btn.setMnemonic(KeyEvent.VK_P);
            }
            if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
               itsSeqInfoTabPane.getSelectedIndex())
            {
                int selectedSetNo = -1;
                int selectedMasterSetNo = -1;
                int selectedSeqNo = -1;
                List selectedList = getSelectedNEATSetInfo();
                if(selectedList.size() > 0)
                {
                SelectedNEATSetInfo selectedNEATSetInfo = (SelectedNEATSetInfo)selectedList.get(0);
                selectedSetNo = selectedNEATSetInfo.getSetNo();
                selectedMasterSetNo = selectedNEATSetInfo.getMasterSetNo();
                  List selectedSeqList = getSelectedNEATSetSeqInfo();
                    if(selectedSeqList.size() > 0)
                    {
                        selectedSeqInfo = (SelectedSeqInfo)selectedSeqList.get(0);
                        selectedSeqNo = selectedSeqInfo.getSeqNo();
                    }
                }
                int seqMenuSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                itsTabbedPane.setEnabledAt(seqMenuSearchIndex,true);
                switch(itsTabbedPane.getSelectedIndex())
                {

                    case 0:
                        itsNEATProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsNEATManager.load() ;
                        itsNEATManager.loadNEATErrors(selectedSeqNo,selectedSetNo,selectedMasterSetNo);                      
                        if(itsNEATManager.isMutationSpecificErrors(selectedSeqNo,selectedSetNo,selectedMasterSetNo) || itsNEATManager.isMutationSpecificProbes(selectedSeqNo,selectedSetNo,selectedMasterSetNo))
                        itsNEATShowErrorBtnAction.setEnabled(true);
                        else
                       itsNEATShowErrorBtnAction.setEnabled(false);
                        // select and show the row of the selected sequence
                        TableModel neatSetModel = itsNEATProbePanel.getTable().getModel();
                        for(int i=0;i<neatSetModel.getRowCount() ;i++)
                        {
                            if(((Integer)neatSetModel.getValueAt(i,NEATManager.SEQNO_INDEX)).intValue() == selectedSeqInfo.getSeqNo())
                            {
                                itsNEATProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                                Rectangle rect = itsNEATProbePanel.getTable().getCellRect(itsNEATProbePanel.getTable().getSelectedRow(), 1, false);
                                itsNEATProbePanel.getTable().scrollRectToVisible(rect);
                                break;
                            }
                        }

                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutationForSetSeq();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        itsNEATProbeViewPanel.setNEATProbePairList(itsNEATManager.getNEATProbesList(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo));//populate NEAT probe list in the view
                        itsNEATProbeViewPanel.setMutationWiseProbeListMap(itsNEATManager.getMutationsWiseProbeListMap(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo));
                        itsNEATProbeViewPanel.setMutationList(itsNEATManager.getMutationListForSeq(selectedSeqInfo.getSeqNo()));
                        itsNEATProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsNEATManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                        int searchType = 3;
                        if(itsNEATManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo))
                           searchType = 2;
                        else if(itsNEATManager.isSimpleSearch(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo))
                           searchType = 1;
                          
                        itsNEATProbeViewPanel.setSearchType(searchType);
                        itsNEATProbeViewPanel.getNEATProbeView();//display data in NEAT probe view


                    break;
                    default:
                        break;
            }
            }
            else
            {
                int selectedSeqNo = seqNo;
                int selectedSetNo = -1;
                int selectedMasterSetNo = -1;
                boolean simpleSearch = this.itsNEATManager.isSimpleSearch(selectedSeqNo,selectedSetNo,selectedMasterSetNo);
                int searchType = 3;
                if(this.itsNEATManager.isMutationSpecificProbes(selectedSeqNo,selectedSetNo,selectedMasterSetNo))
                   searchType = 2;
                else if(simpleSearch)
                   searchType = 1;
                boolean isSNPPreprsent = false;
                if(itsNEATManager.isAnyMutationPresent(selectedSeqNo) && ((itsTabbedPane.getTabCount() -1) ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))))
                {

                   int seqMenuSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                    itsTabbedPane.setEnabledAt(seqMenuSearchIndex,true);
                    isSNPPreprsent = true;

                }
                else
                if(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1)
                {
                   if(itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled())
                   {
                     itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")),false);
                   }
                }
                if(!isSNPPreprsent)
                   if(itsTabbedPane.getSelectedIndex() ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))
                   {
                      itsTabbedPane.setSelectedIndex(0);
                   }
                switch(itsTabbedPane.getSelectedIndex())
                {
                    case 0:
                        itsNEATProbePanel.setAccessionNumber(accNo);
                        this.itsNEATManager.load() ;
                        if(itsNEATManager.isMutationSpecificErrors(seqNo,-1,-1) || itsNEATManager.isMutationSpecificProbes(seqNo,-1,-1))
                        {itsNEATShowErrorBtnAction.setEnabled(true);
                       
                        }
                        else
                       itsNEATShowErrorBtnAction.setEnabled(false);
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(accNo);//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(accNo);
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                    break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(accNo);
                        itsMLPAMutationManager.loadMutation();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        if(isSNPPreprsent)
                        {
                            itsNEATProbeViewPanel.setNEATProbePairList(itsNEATManager.getNEATProbesList(seqNo,selectedSetNo,selectedMasterSetNo));//populate NEAT probe list in the view
                            itsNEATProbeViewPanel.setMutationWiseProbeListMap(itsNEATManager.getMutationsWiseProbeListMap(seqNo,selectedSetNo,selectedMasterSetNo));
                            itsNEATProbeViewPanel.setMutationList(itsNEATManager.getMutationListForSeq(seqNo));
                            itsNEATProbeViewPanel.setSeqInfo(accNo,seqNo, itsNEATManager.getSeqBases(seqNo));
                            itsNEATProbeViewPanel.setSearchType(searchType);
                            itsNEATProbeViewPanel.getNEATProbeView();//display data in NEAT probe view
                        }
                    break;
                    default:
                        break;
                }
            }

        }

        else
        {
            switch(itsTabbedPane.getSelectedIndex())
            {

                case 0:
                    if(itsApp.getAppMode() != 5 )
                    this.itsPrimerManager.load();

                    switch(this.itsApp.getAppMode())
                    {
                        case 0:
                            this.itsBeaconAssayPnl.setAccessionNumber(accNo);
                            this.itsBeaconManager.load();
                            break;

                        case 1:
                            this.itsTaqManAssayPnl.setAccessionNumber(accNo);
                            this.itsTaqManManager.load();
                            break;

                        case 4:
                            this.itsFRETAssayPnl.setAccessionNumber(accNo);
                            this.itsFRETManager.load();
                            break;

                        case 3:
                            this.itsAlphaAssayPnl.setAccessionNumber(accNo);
                            this.itsAlphaProbeManager.load();
                            break;

                        case 5:
                            boolean senseMutant=false;
                            int selectedSeqNo=-1;
                            List list1 = getSelectedSeqInfo();

                                if ( list1 != null )
                                {
                                if(!list1.isEmpty())
                                selectedSeqNo = ((SelectedSeqInfo)list1.get(0)).getSeqNo();
                                if(selectedSeqNo!=-1)
                                    senseMutant = this.itsSYBRGreenManager.isSenseMutant(selectedSeqNo);
                                }
                                this.itsSYBRPanel.setSenseMutant(senseMutant);
                                this.itsSYBRPanel.setAccessionNumber(accNo);
                                this.itsSYBRGreenManager.load();
                                itsSYBRPanel.getTable().getTableHeader().setReorderingAllowed(false);
                                break;
                    default:
                    break;

                    }
                // falls through: the SNP panel is loaded as well
            case 2:
                itsSnpPanel.setAccessionNumber(accNo);
                itsFeatureManager.load();
                break;
            case 1:
				  	  
                  itsBlastPanel.setAccessionNumber(accNo);//set the accession no in BlastPanel

                   itsBlastManager.load();//update Blast search hits for the accession no

                  if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                  itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                break;
            case 3:
                itsFeaturePanel.setAccessionNumber(accNo);
                this.itsFeatureManager.loadFeature();
                itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                itsFeaturePanel.showStatusAndCombination();

            default:

                break;
            }

        }
    }

    // Refreshes the enabled state of the actions from the selected sequence and its search status
    private void updateActionState() {

        //Disabling the print actions if tab changes to Aligned Sequences
        if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            itsBeaconPrintAction.setEnabled(false);
            itsTaqManPrintAction.setEnabled(false);
            itsFretPrintAction.setEnabled(false);
            itsSYBRGreenPrintAction.setEnabled(false);
            itsMicroPrintAction.setEnabled(false);
        }
        List lSelectedSeq = getSelectedSeqInfo();

        if (lSelectedSeq.isEmpty()) {
            return;
        }

        SelectedSeqInfo lSelectedSeqInfo = (SelectedSeqInfo) lSelectedSeq.get(
                0);
         itsAccnNumLabel.setText(lSelectedSeqInfo.getAccNo());

         int lAppMode = itsApp.getAppMode();
        int lSelectedRowIndex = itsSearchStatusTbl.getSelectedRow();

         String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                 GUIConstants.PRIMER_COLUMN_INDEX);

        if(lStatus==null) {
            return;
        }

         if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
             lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
         {
             setPrimerCopyAction(false);
             setPrintingActions(0);
         }
         else {
             setPrimerCopyAction(true);
             if(itsSearchStatusTbl.getSelectedRowCount() == 1) {
                setPrintingActions(1);
             }
            else {
                setPrintingActions(0);
            }
         }
        lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                GUIConstants.PROBE_COLUMN_INDEX);

        if(lStatus==null) {
            return;
        }
        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
        {
            itsCopyProbeAction.setEnabled(false);
        }
        else {
            itsCopyProbeAction.setEnabled(true);
        }

        lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                GUIConstants.BLAST_COLUMN_INDEX);

        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
            itsBlastDetailSequence.setEnabled(false);
            itsBlastResultAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        else {
             itsBlastDetailSequence.setEnabled(true);
             itsBlastResultAction.setEnabled(true);
             if (lStatus.equals(IAppParameters.SEARCH_STATUS[3])){
                        itsCrossHomologyAction.setEnabled(true);
                }
                else {
                        itsCrossHomologyAction.setEnabled(true);
                }
        }

         String lTempStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                    GUIConstants.TEMPLATE_COLUMN_INDEX);
         if (lTempStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsTempSecStructDetailsAction.setEnabled(false);
         }
         else {
                  itsTempSecStructDetailsAction.setEnabled(true);
         }


        lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                 GUIConstants.PRIMER_COLUMN_INDEX);
        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
            lStatus.equals(IAppParameters.SEARCH_STATUS[3]) ||
                lSelectedSeq.size()>1)
         {
             itsPPairBlastAction.setEnabled(true);
             itsAmpliconBlastAction.setEnabled(true);
             itsProbeBlastAction.setEnabled(true);
             itsBeaconProbeBlastAction.setEnabled(true);
             itsTaqManProbeBlastAction.setEnabled(true);
             itsFRETProbeBlastAction.setEnabled(false);
         }
         else {
             itsPPairBlastAction.setEnabled(true);
             itsAmpliconBlastAction.setEnabled(true);
             itsProbeBlastAction.setEnabled(true);
            lSelectedRowIndex = itsSearchStatusTbl.getSelectedRow();
            lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                     GUIConstants.BEACON_COLUMN_INDEX);
            if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
             {
                 itsBeaconProbeBlastAction.setEnabled(true);
             }
             else {
                 itsBeaconProbeBlastAction.setEnabled(true);
             }
            lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                     GUIConstants.TAQMAN_COLUMN_INDEX);
            if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
             {
                 itsTaqManProbeBlastAction.setEnabled(true);
             }
             else {
                 itsTaqManProbeBlastAction.setEnabled(true);
             }

            lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                    GUIConstants.FRET_COLUMN_INDEX);

            if ( lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
            {
                itsFRETProbeBlastAction.setEnabled(false);
            }
            else {
                itsFRETProbeBlastAction.setEnabled(true);
            }
         }



        SelectedSeqInfo  selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        if(itsBlastPanel != null && itsTabbedPane.getSelectedComponent() != null &&
                        itsTabbedPane.getSelectedComponent().equals(itsBlastPanel))    {
            itsBlastManager.load();
            if(itsBlastPanel.getModel().getRowCount() > 0) {
                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
            }


        }
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);


        for (int i=0;i<itsBlastPanel.getTable().getModel().getRowCount();i++){
            String col1 = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();
            if(col1.length()>1){
                if(col1.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"))){
                    itsBlastDetailPrimer.setEnabled(true);
                }
            }
            if(col1.length()>1){
                if(col1.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"))){
                    itsBlastDetailAmplicon.setEnabled(true);
                }
            }
            if(col1.length()>1){
                if(col1.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"))){
                    itsBlastDetailSequence.setEnabled(true);
                }
            }
            if(lAppMode==0){                //BeaconMode
                if(col1.length()>1){
                    if(col1.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))){
                       itsBlastDetailBeaconProbe.setEnabled(true);
                    }
                }
            }
            if(lAppMode==1){		//TaqManMode
                if(col1.length()>1){
                    if(col1.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))){
                        itsBlastDetailTaqManProbe.setEnabled(true);
                    }
                }
            }
            if(lAppMode == 4){         //FRET Mode
                if(col1.length()>1){
                    if(col1.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))){
                        itsBlastDetailFRETProbe.setEnabled(true);
                    }
                }
             }
        }
        switch (lAppMode) {
			case 0:			//Beacon Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.BEACON_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
				 {
					setBeaconAction(false);
				 }
				 else {
					setBeaconAction(true);
				 }
				if(getSeqInfoTabPane().getSelectedIndex()==2){
					lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
			                 1);
					if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
					    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
					 {
						setBeaconAction(false);
					 }
					 else {
						setBeaconAction(true);
					 }
					itsPerformAlignmentAction.setEnabled(false);
					break;
				}else if(getSelectedSeqInfo().size()>1){
                    itsPerformAlignmentAction.setEnabled(true);
                    if(getSelectedSeqInfo().size()<5){
                        itsMuxTaqManSearchAction.setEnabled(true);  
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                } else {
                    itsPerformAlignmentAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
		  		}
				itsMultiplexBeaconAction.setEnabled(true);
				break;

			case 1:			//Taqman Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.TAQMAN_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
				 {
					setTaqManAction(false);
				 }
				 else {
					setTaqManAction(true);
				 }
				if(getSeqInfoTabPane().getSelectedIndex()==2){
					lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
			                 1);
					if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
					    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
					 {
						setTaqManAction(false);
					 }
					 else {
						setTaqManAction(true);
					 }
					itsPerformAlignmentAction.setEnabled(false);
					break;
				  }else if(getSelectedSeqInfo().size()>1){
                    itsPerformAlignmentAction.setEnabled(true);
                    if(getSelectedSeqInfo().size()<5){
                        itsMuxTaqManSearchAction.setEnabled(true);
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                } else {
                    itsPerformAlignmentAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
		  		}
				itsMultiplexTaqAction.setEnabled(true);
				break;
			case 3:			//Alpha Probe Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.ALPHA_PROBE_COL_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                                     lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				 {
                                    setAlphaProbeAction(false);
				 }
				else {
                                    setAlphaProbeAction(true);
				 }
				break;

			case 4:			//FRET mode
				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.FRET_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				 {
					setFRETAction(false);
				 }
				 else {
					setFRETAction(true);
				 }
				break;

			case 5: 		//SYBR Green Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.BEACON_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				 {
					setSYBRGreenAction(false);
				 }
				 else {
					setSYBRGreenAction(true);
				 }
				break;
			case 2: //Splice Variants
				if(getSeqInfoTabPane().getSelectedIndex()==2){
					itsPerformAlignmentAction.setEnabled(false);
					break;
				}else if(getSelectedSeqInfo().size()>1){
                    itsPerformAlignmentAction.setEnabled(true);
                    if(getSelectedSeqInfo().size()<5){
                        itsMuxTaqManSearchAction.setEnabled(true);
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                } else {
                    itsPerformAlignmentAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
		  		}
		  		SelectedSeqInfo selectedSeqInfos = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                if (DBModuleFactory.getExonCombinationModule()
                                 .getAllCheckedCombinations(selectedSeqInfos.getSeqNo())
                                 .isEmpty()) {
	                itsSpliceVProbeSearchAction.setEnabled(true);
	                itsViewExonCombinationAction.setEnabled(false);
                } else {
	                itsSpliceVProbeSearchAction.setEnabled(true);
	                itsViewExonCombinationAction.setEnabled(true);
                }
                break;
              case 99: 		//MLPA Mode
        	
            	lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.PROBE_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.length() == 0)
				 {
					setMLPAAction(false);
				 }
				 else {
					setMLPAAction(true);
				 }
		      	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
		  			setActionOnMLPATabChange(false);
		   		} 
		   		break;
              case 102: 		//PamArray Mode
            	lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.PROBE_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.length() == 0)
				 {
					setPamArrayAction(false);
				 }
				 else {
					setPamArrayAction(true);
				 }
		      	if(itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
		  			setActionOnPamArrayTabChange(false);
		   		} 
		   		break;
              case 107: 		//NEAT Mode
            	lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.PROBE_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.length() == 0)
				 {
					setNEATAction(false);
				 }
				 else {
					setNEATAction(true);
				 }
		      	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
		  			setActionOnNEATTabChange(false);
		   		} 
		   		break;
			default:
			break;
		}

        disableSnp();
        updateOverLookSnpActionState();
        int r=itsAlignedSubSeqPanel.getTable().getSelectedRow();
        setALNBLASTActions(r);



         lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                 GUIConstants.PROBE_COLUMN_INDEX);
        if(lStatus==null) {
            return;
        }
        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
            lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
        {
            itsAllProbesAction.setEnabled(false);
            itsProbeStructAction.setEnabled(false);
           if(lStatus.equals(IAppParameters.SEARCH_STATUS[3])&&itsProbeManager.isSpliceResults()){
            	itsShowErrorBtnAction.setEnabled(true);
            }else{
            	itsShowErrorBtnAction.setEnabled(false);	
            }
        }
        else {
            itsAllProbesAction.setEnabled(true);
            itsProbeStructAction.setEnabled(true);
            if(itsProbeManager.isSpliceResults()){
            	itsShowErrorBtnAction.setEnabled(true);
            }else{
            	itsShowErrorBtnAction.setEnabled(false);	
            }
        }


		//set the PamArray RG report depending on tab selection
  		if(itsApp.getAppMode()==102) {
  			if (itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
	  		setActionOnPamArrayTabChange(false);
	   		}
  		}

  		//set the MLPA RG report depending on tab selection
  		if(itsApp.getAppMode()==99) {
  			if (itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
	  		setActionOnMLPATabChange(false);
	   		}
  		}

  		//set the NEAT RG report depending on tab selection
  		if(itsApp.getAppMode()==107) {
  			if (itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
	  		setActionOnNEATTabChange(false);
	   		}
  		}
          }

	
	private void setALNBLASTActions( int anAlignedSeqSelectedRow)
	{		
		if (isAligedSeqSelected()&& itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1 )
		{			
			int seqRow = 3;
		
	    
			// the sequence type column sits one place further left in SYBR Green mode
			if ( getApp().getAppMode() == 5 )
				seqRow = 2;

		// for CrossHomology			
			JTable alignedCompletSeqTbl = itsAlignedSubSeqPanel.getTable();
			if ( alignedCompletSeqTbl.equals( itsAlignedSubSeqPanel.getTable() ))
			{					
				if ( ((String)alignedCompletSeqTbl.getValueAt ( anAlignedSeqSelectedRow, seqRow ) ).equals("<HTML><U>Complete</U></HTML>" ) ||((String)alignedCompletSeqTbl.getValueAt ( anAlignedSeqSelectedRow, seqRow ) ).equals("Complete" ) )
				{
					itsCrossHomologyAction.setEnabled(true);
				}				
				else
				{
					itsCrossHomologyAction.setEnabled(false);
				}
			}
			// ForHit				
				if ( isALNProbeResultExists )
				{
					itsProbeBlastAction.setEnabled( true );
					itsBeaconProbeBlastAction.setEnabled( true);
					itsTaqManProbeBlastAction.setEnabled( true );
					if ( getApp().getAppMode() == 0 || getApp().getAppMode() == 1)
					{
						itsAmpliconBlastAction.setEnabled(true);
					}
										
				}
				else
				{
					itsProbeBlastAction.setEnabled( false );
					itsAmpliconBlastAction.setEnabled( false );
					itsBeaconProbeBlastAction.setEnabled( false );
					itsTaqManProbeBlastAction.setEnabled( false );
					if ( getApp().getAppMode() == 0 || getApp().getAppMode() == 1)
						itsAmpliconBlastAction.setEnabled(false);
				}
		// For Primer Information		
				if ( isALNPrimerResultExists)
				{
					itsPPairBlastAction.setEnabled( true );
					if ( getApp().getAppMode()  == 2 )
						itsAmpliconBlastAction.setEnabled(true);
				}
				else
				{
					itsPPairBlastAction.setEnabled( false );
					if ( getApp().getAppMode()  == 2 )
						itsAmpliconBlastAction.setEnabled(false);
				}				
				if(isALNProbeResultExists)
				{
					itsMuxStdProbeAction.setEnabled(true);
				}

			
        // for disabling action if status is not complete
				JTable aSetTable = itsAlignedSubSeqPanel.getTable();

		        String aStatus=(String)aSetTable.getModel().getValueAt(aSetTable.getSelectedRow(),1);
		        if  ( aStatus.length() == 0 || aStatus.equals(IAppParameters.SEARCH_STATUS[3]) ||aStatus.equals(IAppParameters.SEARCH_STATUS[0]) )
		        {

		        	itsAmpliconBlastAction.setEnabled( false );
		        	itsTaqManProbeBlastAction.setEnabled( false );
		        	itsPPairBlastAction.setEnabled( false );
		        	itsProbeBlastAction.setEnabled( false );
		        	
				}
				else
				{
					
					itsAmpliconBlastAction.setEnabled( true );
					itsTaqManProbeBlastAction.setEnabled( true );
					itsPPairBlastAction.setEnabled( true );
					itsProbeBlastAction.setEnabled( true );
				}
		}
	}
	
	
	
	
	private void showResultsForMSA()
	{
		itsMinProbeTbl.getTableHeader().setReorderingAllowed (false);
		List aSelectedSeqInfos = getSelectedSeqInfo();
		if ( aSelectedSeqInfos.isEmpty() )
			return ;
		SelectedSeqInfo aSelectedSeqInfo=(SelectedSeqInfo)aSelectedSeqInfos.get( 0 );
		itsOligoTblPanel.setAccessionNumber( aSelectedSeqInfo.getAccNo() );
		try
		{
			Vector aALNSeqInfoObjList = PApplication.itsSeqModule.getALNSeqs ( aSelectedSeqInfo.getSeqNo(), getApp().getAppMode() );
			isALNPrimerResultExists = ((ALSequenceModule)PApplication.itsSeqModule).isPrimerResultExists();
			isALNProbeResultExists=((ALSequenceModule)PApplication.itsSeqModule).isProbeResultExists();
			itsALNVector = aALNSeqInfoObjList;
			int aRowToBeSelected = itsAlignedSubSeqPanel.getTable().getSelectedRow();
			aALNSeqInfoObjList.remove( aALNSeqInfoObjList.size()-1 );
			itsAlignedSubSeqPanel.getModel().setModel( aALNSeqInfoObjList );
			((PDefaultTableModel)itsAlignedSubSeqPanel.getTable().getModel()).fireTableDataChanged();
			if ( aRowToBeSelected < 0 || aRowToBeSelected >= itsAlignedSubSeqPanel.getTable().getRowCount() )
				itsAlignedSubSeqPanel.getTable().addRowSelectionInterval(0,0);
			else
				itsAlignedSubSeqPanel.getTable().addRowSelectionInterval(aRowToBeSelected,aRowToBeSelected);

			List aAlignedSeqInfoList=PApplication.itsSeqModule.getALNSeqInfoListFromDB(aSelectedSeqInfo.getSeqNo());
			Vector aSetAList=new Vector();
			Vector aSetBList=new Vector();
			AlignedSeqInfo aConsensusSeq=new AlignedSeqInfo();
			int seqNo=aSelectedSeqInfo.getSeqNo();		
            int  anAnalysisType=-1;
			int aSeqType=0;
            if( getApp().getAppMode() == 2 )
			{
				aSeqType=2;
			}
			else if( getApp().getAppMode() == 1 )
			{
				aSeqType=1;
			}
			else if( getApp().getAppMode() == 5 )
			{
				aSeqType=3;
			}

            anAnalysisType=MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(seqNo,aSeqType);
			itsSeqDocument.setAnalysisType(anAnalysisType);
			int aSetType=-1;
			// the last entry holds the consensus sequence
			for(int i=0;i< aAlignedSeqInfoList.size()-1;i++)
			{
				int subSeqNo= ((AlignedSeqInfo)aAlignedSeqInfoList.get(i)).getSeqNo();

				aSetType=MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(subSeqNo,aSeqType);
				if(aSetType==8 || aSetType==10  || aSetType==-1)
					aSetAList.add(aAlignedSeqInfoList.get(i));
				else
					aSetBList.add(aAlignedSeqInfoList.get(i));
			}
			aConsensusSeq=(AlignedSeqInfo)aAlignedSeqInfoList.get(aAlignedSeqInfoList.size()-1);
			if ( aAlignedSeqInfoList.size()!= 0 )
			{
				itsSeqDocument.setSetAAlignedSeqList( aSetAList );
				itsSeqDocument.setSetBAlignedSeqList( aSetBList );
				initSeqIDLen();
				itsSeqDocument.setSetAConsensusSeq( aConsensusSeq );
				setDataInSeqDocument(anAnalysisType);

			}
			long aStartProbeMainTime = System.currentTimeMillis();
			long aEndProbeMainTime = System.currentTimeMillis();
			
			if( anAnalysisType==2 ||anAnalysisType==6)
			{
				itsAltTaqManAction.setEnabled(false);
				itsSeqDocument.setMinimalAnalysis(true);
				setDataInProbeMatrixPanel();
				itsProbeMatrixPanel.repaint();
				itsProbeMatrixPanel.updateUI();

				int  totalSeq=itsAlignedSubSeqPanel.getTable().getRowCount();
				int  totalProbeSeq=itsMinProbeTbl.getRowCount();
				int lastCol =itsMinProbeTbl.getColumnCount()-1;
				
				itsUnIdentifiedSeq=0;
				for(int i=0;i<totalProbeSeq;i++)
				{
					if (  itsMinProbeTbl.getValueAt(i,lastCol).equals("N") )
						itsUnIdentifiedSeq++;
				}				
				int identifiedSeq= totalProbeSeq-itsUnIdentifiedSeq;
				itsTotalNoSeqLbl.setText(TOTAL_SEQ_STR+totalSeq);
				itsTotalIdetifySeqLbl.setText(IDENTIFIED_STR+identifiedSeq);
				itsTotalNonIdetifySeqLbl.setText(UN_IDENTIFIED+itsUnIdentifiedSeq);
				itsAlternateMinSetAction.setEnabled(true);
			}
			else
			{
				itsSeqDocument.setMinimalAnalysis(false);
				itsAltTaqManAction.setEnabled(true);
				itsAlternateMinSetAction.setEnabled(false);
				setDataInProbeMatrixPanel();
				itsTotalNoSeqLbl.setText(" ");
				itsTotalIdetifySeqLbl.setText(" ");
				itsTotalNonIdetifySeqLbl.setText(" ");

			}
			List aOligoTblObjList = new ArrayList();
			if ( getApp().getAppMode() == 0 )
				aOligoTblObjList=itsBeaconManager.getTableOligos( aSelectedSeqInfo.getSeqNo() );
			else if( getApp().getAppMode() == 1 )
				aOligoTblObjList=itsTaqManManager.getTableOligos( aSelectedSeqInfo.getSeqNo(),anAnalysisType );
			else if  ( getApp().getAppMode() == 5 )
				aOligoTblObjList=itsSYBRGreenManager.getTableOligos( aSelectedSeqInfo.getSeqNo(),anAnalysisType );
			else
				aOligoTblObjList=itsProbeManager.getTableOligos( aSelectedSeqInfo.getSeqNo(),anAnalysisType );
			  itsSeqDocument.setOligoTblObjList( aOligoTblObjList);
			  itsSeqDocument.setAnalysisType(anAnalysisType);
				
			itsOligoTblPanel.setOligoObjList( aOligoTblObjList);

			itsOligoTblPanel.adjustProbeBtn();
			itsOligoTblPanel.adjustPrimerBtn();

			setProbeRatingStatus(itsOligoTblPanel.getModel(),itsAlignedSubSeqPanel.getModel());
			int aMainDivLocation = aTopSplitPane.getDividerLocation();
			aTopSplitPane.setDividerLocation( aMainDivLocation );
			aTopSplitPane.setRightComponent( itsAlignedSubSeqPanel);
			itsConsensusViewAction.setEnabled(true);

		
			int aSubSeqSelectedRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
			if (aSubSeqSelectedRow < 0)
				aSubSeqSelectedRow = 0;

			Vector aSeqInfo = ( Vector )itsALNVector.get(aSubSeqSelectedRow);
			Integer aTempInteger = (Integer)aSeqInfo.get(SEQNO_INDEX_ALN_SUB_SEQ);

			aTempInteger.intValue();
			String aNumberStringTemp =new StringBuilder().append(aTempInteger.intValue()).toString();
			itsAccnNumLabel.setText( aNumberStringTemp );

			String aAccn= (String)itsAlignedSubSeqPanel.getTable().getValueAt(aSubSeqSelectedRow,0);

			itsOligoTblPanel.setAccessionNumber( aAccn);
			itsAlignedSubSeqPanel.setFirstRowSelected();
			itsAlignedSubSeqPanel.sort();

		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void initSeqIDLen()
	{
		int aMaxLen=0;
		for(int i=0 ; i<itsSeqDocument.getSetAAlignedSeqList().size(); i++)
		{
			String aSeqName=((AlignedSeqInfo)itsSeqDocument.getSetAAlignedSeqList().get(i)).getSeqName();
			if(aMaxLen<aSeqName.length())
				aMaxLen=aSeqName.length();
		}
		for(int i=0 ; i<itsSeqDocument.getSetBAlignedSeqList().size(); i++)
		{
			String aSeqName=((AlignedSeqInfo)itsSeqDocument.getSetBAlignedSeqList().get(i)).getSeqName();

			if(aMaxLen<aSeqName.length())
				aMaxLen=aSeqName.length();
		}
		MSAGUIParam.MAX_SEQ_ID_LEN=aMaxLen+4;
		if (MSAGUIParam.MAX_SEQ_ID_LEN <15)
			MSAGUIParam.MAX_SEQ_ID_LEN =15;
	}
	private void showSelectedSeqResults()
	{
		List aSelectedSeqNumber = getSelectedSeqInfo();
		if ( aSelectedSeqNumber.size() == 0)
		{   
			if(itsApp.getAppMode() == 2)
			{
				itsFeaturePanel.addExonProbePanel(new JPanel());
				itsFeaturePanel.updateUI();
			}
			return;
		}
		SelectedSeqInfo aSelectedSeqInfo=(SelectedSeqInfo)aSelectedSeqNumber.get( 0 );
		String aAcc=aSelectedSeqInfo.getAccNo();
		try
		{
			int aSeqType = PApplication.itsSeqModule.getSeqType ( aSelectedSeqInfo.getSeqNo() );
			// sequence type 7 marks an aligned sequence
			if (aSeqType == 7)
			{
				isAligedSeqSelected = true;
				loadSelectedTabResults();
			}
			else
			{
				isAligedSeqSelected = false;
				((ADProbePanel)itsProbePanel).setToolTip(aAcc);
				itsSnpPanel.setToolTip(aAcc);
				((ADProbePanel)itsProbePanel).setAccessionNumber(aAcc);
				itsAccnNumLabel.setText(aSelectedSeqInfo.getAccNo());
				loadSelectedTabResults();
				itsConsensusViewAction.setEnabled(false);
				viewSeqDetails();
				
			}
			updateActionState();
			setAction();
			if ( itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab ( MenuBundle.getValue("MULT_TAB") ))
			{
				setMuxTabAction();
			}			
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}

	}

	public void setMuxTabAction()
	{
		if ( itsMuxResultPanel.getTable().getRowCount() >0  )
		{
			itsMuxTaqManSearchAction.setEnabled(true);
			String aStatus = "";
			if ( itsMuxStatusTbl.getRowCount() > 0 )
				aStatus=(String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(),1);
			if( aStatus.length() == 0 || aStatus.equals(IAppParameters.SEARCH_STATUS[3]) )
			{
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled( false );
				itsTaqManProbeBlastAction.setEnabled( false );
				itsPPairBlastAction.setEnabled( false );
				itsTaqManPrintAction.setEnabled(false);
				itsTaqManPrintPreviewAction.setEnabled( false );
			}	
			else				
			{
				itsMultiplexingAction.setEnabled( true );	
				itsMultiplexTaqAction.setEnabled( true );	
				itsAmpliconBlastAction.setEnabled( true );
				itsTaqManProbeBlastAction.setEnabled( true );
				itsPPairBlastAction.setEnabled( true );
				itsTaqManPrintAction.setEnabled(true);
				itsTaqManPrintPreviewAction.setEnabled(true);
			}
			itsDeleteSetAction.setEnabled(true);
			itsTaqManMuxExportAction.setEnabled(true);
		}
		else
		{
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMultiplexingAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(false);
			itsTaqManMuxExportAction.setEnabled(false);	
			itsAmpliconBlastAction.setEnabled( false );
			itsTaqManProbeBlastAction.setEnabled(false);
			itsPPairBlastAction.setEnabled( false );	
			itsMultiplexTaqAction.setEnabled( false );
			itsTaqManPrintAction.setEnabled(false);
			itsTaqManPrintPreviewAction.setEnabled(false);
		}


		itsDeleteSequenceAction.setEnabled( false );
		itsAdvanceBlastAction.setEnabled(false);
		itsTaqManSearchAction.setEnabled(false);
		itsManualTaqManAction.setEnabled(false);	
		itsAddSNPAction.setEnabled( false );
		itsAddExonAction.setEnabled( false );
		itsFindAction.setEnabled(false);
		itsTaqManMGBAction.setEnabled(false);
		itsManualTaqManMGBAction.setEnabled( false );
		itsTempSecStructDetailsAction.setEnabled(false);
		itsViewSeqAction.setEnabled( false );
		itsBlastDetailSequence.setEnabled( false );
		itsCrossHomologyAction.setEnabled(false);
		its3GrpRBtn.setEnabled(false);
		its10GrpRBtn.setEnabled(false);
		itsSingleStrndRBtn.setEnabled(false);
		itsDblStrndRBtn.setEnabled(false);
		itsPrimerSecStructAction.setEnabled(false);
		itsTaqManSecStructAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled( false );
		itsDeleteSNPAction.setEnabled( false );
		itsRemoveExonAction.setEnabled( false );	
		itsOverLookSnpAction.setEnabled( false );
		itsTempSecStructLoadAction.setEnabled( false );
		itsTempSecStructSearchAction.setEnabled( false );
		itsPerformAlignmentAction.setEnabled( false );
		itsMakeDupSeqAction.setEnabled( false );




	}

	@Override
	public void showResultsPerSeq()
	{
		this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		if ( ! (getSelectedSeqInfo().isEmpty()) )
			showSelectedSeqResults();
		else
			clearPreviousResults();

		this.setCursor ( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Shows the status bar text that belongs to the hovered toolbar button.
	 */
	protected void mouseEnteredOnToolbarButton(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton) {
			super.mouseEnteredOnToolbarButton(e);
			JButton b = (JButton) source;
			if (b.isEnabled()) {
				b.setBorderPainted(true);
			}
			String name = b.getToolTipText();
			if (name.equals(MSGBundle.getValue(("TOOLTIP_BEACON_SEARCH")))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_LAMP_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_EXPORT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_SEARCH"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_CROSSSPECIES_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAQMAN_SPECIES_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_EVALUATION_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAQMAN_TAXA_CROSS_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_EVALUATION_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_BEACON_SPECIES_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_EVALUATION_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_BEACON_TAXA_CROSS_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_EVALUATION_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_BEACON_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_CROSSSPECIES_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAXA_BEACON_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SYBR_SPECIES_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_EVALUATION_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SYBR_TAXA_CROSS_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_EVALUATION_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_SYBR_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_CROSSSPECIES_SYBR_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_CROSSSPECIES_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAXA_SYBR_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_SYBR"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_FRET"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
			} else if (name.equals(ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
			} else if (name.equals(ALMenuBundle.getValue("TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TEMPLATE_BATCH_RESULT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PPAIR_BLAST"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PRIMER_PAIR_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_AMPLICON_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PROBE_BLAST"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_FIND"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PRINT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_LOAD_LOCAL_ALN"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_LOAD_LOCAL_ALN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_EXPORT_ALIGNMENT_OLIGOS"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_EXPORT_ALIGNMENT"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_PERFORM_ALIGNMENT"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_FRET"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_SYBER"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_SYBER"));
			}
			if (name.equals(MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_CROSS_HOMOLOGY"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MICROARRAY_PRIMER_EXPORT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PROBE_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MICROARRAY_PROBE_EXPORT"));
			} else if (b.getToolTipText().equals(MSABundle.MSG.getString("TOOLTIP_TAXA_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_PROBE_SEARCH"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MLPA_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_RNA_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_RNA_EXPORT"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_MLPA_PROBE"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_MLPA_PROBE"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PROBE"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_PAMARRAY_PROBE"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_PAMARRAY_PRIMER"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ADD_MUTATION"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MLPA_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MLPA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_DNA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_RNA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_NEAT_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEAT_EXPORT"));
			} else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_NEAT_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEAT_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_NEAT_PROBE"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_NEAT_PROBE"));
			} else if (b.getToolTipText().equals(MenuBundle.getValue("UCSC_TOOLTIP"))) {
				itsStatusBar.setStatusBarLbl(MenuBundle.getValue("STATUSBAR_LOAD_UCSC"));
			}
		} else {
			itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("MODE_STATUSBAR"));
		}
	}

	protected void mouseExitedFromToolbarButton(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton) {
			super.mouseExitedFromToolbarButton(e);
			JButton b = (JButton) source;
			b.setBorderPainted(false);
		}
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Clear previous design results.
	 */
	public void clearResults() {
		clearPreviousResults();
		itsSeqManager.clearResults();
	}

	private void clearPreviousResults(){
		itsAccnNumLabel.setText("");
		itsPrimerManager.clearResults();
		itsFeatureManager.clearResults();
		itsBlastManager.clearResults();
		itsBeaconManager.clearResults();
		itsTaqManManager.clearResults();
		itsAlphaProbeManager.clearResults();
		itsFRETManager.clearResults();
		itsSYBRGreenManager.clearResults();
		itsBeaconOptPrimerManager.clearResults();
		itsTaqManOptPrimerManager.clearResults();
		itsAlphaOptPrimerManager.clearResults();
		itsFRETOptPrimerManager.clearResults();
		itsSeqManager.clearViewOligo();
	}

	/**
	 * Enable or disable taqman menues.
	 * 
	 * @param enable
	 */
	protected void setTaqManAction(final boolean enable) {
		itsCopyTaqManAction.setEnabled(enable);
		itsAltTaqManAction.setEnabled(enable);
		itsTaqManSecStructAction.setEnabled(enable);
	}

    protected void setAllTaqManAction(boolean aCheckEnvironment) {
        if(aCheckEnvironment){
            if(itsSearchStatusTbl.getSelectedRow()>-1){
                int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
                String status = (String)itsSearchStatusTbl.getModel().getValueAt(aSelectedRow,GUIConstants.TAQMAN_COLUMN_INDEX);
                if(status != null){
                    if(status.equals(IAppParameters.SEARCH_STATUS[0])){
                        setTaqManAction(!aCheckEnvironment);
                    }else if(status.equals(IAppParameters.SEARCH_STATUS[3])){
                        setTaqManAction(!aCheckEnvironment);
                    }else if(status.equals(IAppParameters.SEARCH_STATUS[5])){
                        setTaqManAction(!aCheckEnvironment);
                    }else{
                        setTaqManAction(aCheckEnvironment);
                    }
                }
                else{
                    setTaqManAction(!aCheckEnvironment);
                }
            }else{
                setTaqManAction(!aCheckEnvironment);
            }
        }
        else{
            setTaqManAction(aCheckEnvironment);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_PRIMER_BLAST_SEQ" sequences from the table
        if (itsSearchStatusTbl.getSelectedRowCount()
                > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
            itsManualTaqManAction.setEnabled(false);
            itsManualTaqManMGBAction.setEnabled(false);
        }else{
            itsManualTaqManAction.setEnabled(aCheckEnvironment);
            itsManualTaqManMGBAction.setEnabled(aCheckEnvironment);
        }

        itsTaqManExportAction.setEnabled(aCheckEnvironment);
        itsTaqManMuxExportAction.setEnabled(aCheckEnvironment);
        itsDeleteSetAction.setEnabled(aCheckEnvironment);
        int aMaxTaqManSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        if(itsSearchStatusTbl.getSelectedRowCount() > aMaxTaqManSeq){
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManMGBAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
        }else{
            itsTaqManSearchAction.setEnabled(aCheckEnvironment);
            itsTaqManMGBAction.setEnabled(aCheckEnvironment);
            itsMultiplexTaqAction.setEnabled(aCheckEnvironment);
        }
        disableSnp();
    }

    public void setActionOnMLPATabChange(boolean aCanPerformOperation) {
        //		1. Export (There should be at least one MLPA assay in the Table)
        if (getSelectedMLPASetInfo().size() > 0) {
            itsMLPAExportAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
            itsSelectAllAction.setEnabled(true);
            itsCrossHomologyAction.setEnabled(true);
        } else {
            itsMLPAExportAction.setEnabled(false);
            itsMLPAMultiplexProbeAction.setEnabled(false);
            itsMLPAShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        //		2. Copy (There should be at least one Probe) in the Table)
        if (itsMLPAProbePanel.getTable().getRowCount() > 0) {
            itsAllMLPAProbesAction.setEnabled(true);
            itsCopyMLPAProbe1.setEnabled(true);
            itsCopyMLPAProbe2.setEnabled(true);
            itsCopyMLPAAllProbeAction.setEnabled(true);
            itsCopyMLPAAmpliconAction.setEnabled(true);
        } else {
            itsAllMLPAProbesAction.setEnabled(false);
            itsCopyMLPAProbe1.setEnabled(false);
            itsCopyMLPAProbe2.setEnabled(false);
            itsCopyMLPAAllProbeAction.setEnabled(false);
            itsCopyMLPAAmpliconAction.setEnabled(false);
        }

        //		3. Probe Search
        itsMLPAProbeSearchAction.setEnabled(aCanPerformOperation);

        //      4. SNP
        itsAddSNPAction.setEnabled(aCanPerformOperation);
        //      5. Delete Mutation
        itsMLPADeleteMutationAction.setEnabled(aCanPerformOperation);
        //      6. Advance Blast
        itsAdvanceBlastAction.setEnabled(aCanPerformOperation);
        //      7. Add Exon Combination
        itsAddExonCombinationAction.setEnabled(aCanPerformOperation);
        //      8. Remove Exon
        itsRemoveExonAction.setEnabled(aCanPerformOperation);
        //      9. Strand
        itsStrandTglBtn.setEnabled(aCanPerformOperation);
        //      10. Base
        itsBaseGroupTlgBtn.setEnabled(aCanPerformOperation);
        itsTempSecStructLoadAction.setEnabled(aCanPerformOperation);
        itsMakeDupSeqAction.setEnabled(aCanPerformOperation);
        itsTempSecStructSearchAction.setEnabled(aCanPerformOperation);
        itsFindAction.setEnabled(aCanPerformOperation);

        //      11. Probe Blast
        setMLPAProbeBlastAction();

        // View Primer Search Details
        setViewDetailsActionForMLPA();
    }

    protected void setAllNEATAction(boolean aCanPerformOperation) {
        if (aCanPerformOperation){
            int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                    aSelectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (status != null){
                if (status.equals(IAppParameters.SEARCH_STATUS[0])){
                    setNEATAction(!aCanPerformOperation);
                }else if (status.equals(IAppParameters.SEARCH_STATUS[3])){
                    setNEATAction(!aCanPerformOperation);
                }else if (status.length() == 0){
                    setNEATAction(!aCanPerformOperation);
                }
                else{
                    setNEATAction(aCanPerformOperation);
                }
            }
            else{
                setNEATAction(!aCanPerformOperation);
            }
        }
        else{
            setNEATAction(aCanPerformOperation);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_NEAT_SEARCH_SEQ" Set from the table
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_NEAT_SEARCH_SEQ"))) {
            itsNEATProbeSearchAction.setEnabled(false);
            itsNEATMultiplexProbeAction.setEnabled(false);
        } else {
            itsNEATProbeSearchAction.setEnabled(true);
            itsNEATMultiplexProbeAction.setEnabled(true);
        }
        itsNEATExportAction.setEnabled(aCanPerformOperation);
        itsNEATAddMutationAction.setEnabled(true);
    }

    protected void setAllMLPAAction(boolean aCanPerformOperation) {
        if (aCanPerformOperation) {
            int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                    aSelectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (status != null) {
                if (status.equals(IAppParameters.SEARCH_STATUS[0])) {
                    setMLPAAction(!aCanPerformOperation);
                } else if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setMLPAAction(!aCanPerformOperation);
                } else if (status.length() == 0) {
                    setMLPAAction(!aCanPerformOperation);
                } else {
                    setMLPAAction(aCanPerformOperation);
                }
            } else {
                setMLPAAction(!aCanPerformOperation);
            }
        } else {
            setMLPAAction(aCanPerformOperation);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_MLPA_SEARCH_SEQ" Set from the table
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer
                .parseInt(ALMSGBundle.getValue("MAX_MLPA_SEARCH_SEQ"))) {
            itsMLPAProbeSearchAction.setEnabled(false);
            itsMLPAMultiplexProbeAction.setEnabled(false);
        } else {
            itsMLPAProbeSearchAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
        }

        itsMLPAExportAction.setEnabled(aCanPerformOperation);
        itsAddSNPAction.setEnabled(aCanPerformOperation);

    }

    public void setActionOnPamArrayTabChange(boolean aCanPerformOperation) {
        //		1. Export (There should be at least one PamArray assay in the Table)
        List aSetSelectedSeqInfoList = getSelectedPamArraySetInfo();
        int aPamArraySetInfoSize = aSetSelectedSeqInfoList.size();
        if (getSelectedPamArraySetInfo().size() > 0) {
            if (getPamArraySelectedSetSeqInfo().size() == 0) {
                if (getSelectedPamArraySetInfo().size() > 1) {
                    itsPamArrayExportAction.setEnabled(false);
                    itsPamArrayMultiplexProbeAction.setEnabled(false);
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                }
                itsCrossHomologyAction.setEnabled(false);
                itsBlastDetailSequence.setEnabled(false);
                itsTempSecStructDetailsAction.setEnabled(false);
            } else {
                if (getSelectedPamArraySetInfo().size() == 1) {
                    itsPamArrayExportAction.setEnabled(true);
                    itsPamArrayMultiplexProbeAction.setEnabled(true);
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                } else {
                    itsPamArrayExportAction.setEnabled(false);
                    itsPamArrayMultiplexProbeAction.setEnabled(false);
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                }
                itsCrossHomologyAction.setEnabled(true);
                itsBlastDetailSequence.setEnabled(true);

                itsTempSecStructDetailsAction.setEnabled(true);
            }
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
            itsSelectAllPamArrayAction.setEnabled(true);
            itsSelectAllAction.setEnabled(true);
            SelectedPamArraySetInfo aSetInfo = (SelectedPamArraySetInfo) aSetSelectedSeqInfoList
                    .get(0);
            int amplOption = Integer.parseInt(itsPamArrayManager
                    .getSetInfoModel().getValueAt(aSetInfo.getTableIndex(), 6)
                    .toString());
            if (amplOption == 0) {
                if (getSelectedPamArraySetInfo().size() == 1) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                }
                itsCopyRTPrimer.setEnabled(false);
            } else {
                if (getSelectedPamArraySetInfo().size() == 1) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                }
                itsCopyRTPrimer.setEnabled(true);
            }

        } else {
            itsCopyRTPrimer.setEnabled(false);
            itsPamArrayExportAction.setEnabled(false);
            itsPamArrayMultiplexProbeAction.setEnabled(false);
            itsPamArrayMultiplexPrimerAction.setEnabled(false);
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
            itsSelectAllPamArrayAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
        }
        //		2. Copy (There should be at least one PamArray assay in the Table)
        if (itsPamArrayProbePanel.getTable().getRowCount() > 0) {
            itsAllPamArraySetAction.setEnabled(true);
            itsCopyPamArrayProbe1ForSet.setEnabled(true);
            itsCopyPamArrayProbe2ForSet.setEnabled(true);
            itsCopyPamArrayAllProbeActionForSet.setEnabled(true);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
            itsPamArraySecStructAction.setEnabled(true);
        } else {
            itsCopyRTPrimer.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
            itsCopyPamArrayProbe1ForSet.setEnabled(false);
            itsCopyPamArrayProbe2ForSet.setEnabled(false);
            itsCopyPamArrayAllProbeActionForSet.setEnabled(false);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
            itsPamArraySecStructAction.setEnabled(false);
        }
        if (itsPamArrayPanel.getTable().getRowCount() > 0) {
            itsAllPamArrayProbesAction.setEnabled(true);
            itsCopyPamArrayProbe1.setEnabled(true);
            itsCopyPamArrayProbe2.setEnabled(true);
            itsCopyPamArrayAllProbeAction.setEnabled(true);
            itsCopyPamArrayAmpliconAction.setEnabled(true);
        } else {
            itsAllPamArrayProbesAction.setEnabled(false);
            itsCopyPamArrayProbe1.setEnabled(false);
            itsCopyPamArrayProbe2.setEnabled(false);
            itsCopyPamArrayAllProbeAction.setEnabled(false);
            itsCopyPamArrayAmpliconAction.setEnabled(false);
        }

        // Base group and strand radio buttons
        its10GrpRBtn.setEnabled(aCanPerformOperation);
        its3GrpRBtn.setEnabled(aCanPerformOperation);
        itsSingleStrndRBtn.setEnabled(aCanPerformOperation);
        itsDblStrndRBtn.setEnabled(aCanPerformOperation);

        //		3. Probe Search
        itsPamArrayProbeSearchAction.setEnabled(aCanPerformOperation);
        itsPamArraymRNAProbeSearchAction.setEnabled(aCanPerformOperation);
        //      4. Add Mutation
        itsPamArrayAddMutationAction.setEnabled(aCanPerformOperation);
        //      5. Delete Mutation
        itsPamArrayDeleteMutationAction.setEnabled(aCanPerformOperation);
        //      6. Advance Blast
        itsAdvanceBlastAction.setEnabled(aCanPerformOperation);
        //      7. Add Exon Combination
        itsAddExonCombinationAction.setEnabled(aCanPerformOperation);
        //      8. Remove Exon
        itsRemoveExonAction.setEnabled(aCanPerformOperation);
        //      9. Strand
        itsStrandTglBtn.setEnabled(aCanPerformOperation);
        //      10. Base
        itsBaseGroupTlgBtn.setEnabled(aCanPerformOperation);
        itsTempSecStructLoadAction.setEnabled(aCanPerformOperation);
        itsMakeDupSeqAction.setEnabled(aCanPerformOperation);
        itsTempSecStructSearchAction.setEnabled(aCanPerformOperation);
        itsFindAction.setEnabled(aCanPerformOperation);

        //      11. Probe Blast
        setPamArrayProbeBlastAction();

        // View Primer Search Details
        setViewDetailsActionForPamArray();
    }

    protected void setAllPamArrayAction(boolean aCanPerformOperation) {
        if (aCanPerformOperation) {
            int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                    aSelectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (status != null) {
                if (status.equals(IAppParameters.SEARCH_STATUS[0])) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aCanPerformOperation);
                } else if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aCanPerformOperation);
                } else if (status.length() == 0) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aCanPerformOperation);
                } else {
                    setPamArrayAction(aCanPerformOperation);
                }
            } else {
                setPamArrayAction(!aCanPerformOperation);
            }
        } else {
            setPamArrayAction(aCanPerformOperation);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_PAMARRAY_SEARCH_SEQ" Set from the table
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer
                .parseInt(ALMSGBundle.getValue("MAX_PAMARRAY_SEARCH_SEQ"))) {
            itsPamArrayProbeSearchAction.setEnabled(false);
            itsPamArraymRNAProbeSearchAction.setEnabled(false);
            itsPamArrayMultiplexProbeAction.setEnabled(false);
            itsPamArrayMultiplexPrimerAction.setEnabled(false);
        } else {
            itsPamArrayProbeSearchAction.setEnabled(true);
            itsPamArraymRNAProbeSearchAction.setEnabled(true);
            itsPamArrayMultiplexProbeAction.setEnabled(true);
        }
        itsPamArrayExportAction.setEnabled(aCanPerformOperation);
        itsPamArrayAddMutationAction.setEnabled(aCanPerformOperation);
        // For Pam Array Probe Blast
        itsPamArrayProbeBlastAction.setEnabled(aCanPerformOperation);
    }

    protected void setMLPAAction(boolean aCanPerformOperation) {
        itsCopyMLPAProbe1.setEnabled(aCanPerformOperation);
        itsCopyMLPAProbe2.setEnabled(aCanPerformOperation);
        itsCopyMLPAAmpliconAction.setEnabled(aCanPerformOperation);
        itsAllMLPAProbesAction.setEnabled(aCanPerformOperation);

        itsMLPASecStructAction.setEnabled(aCanPerformOperation);

        itsMLPAProbeBlastAction.setEnabled(aCanPerformOperation);
    }

    protected void setPamArrayAction(boolean aCanPerformOperation) {
        if (!(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                .indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
            List aSelectedSeqInfoList = this.getSelectedSeqInfo();
            boolean isaSetMRNAPresent = false;
            Iterator aSelectedSeqInfoListIterator = aSelectedSeqInfoList
                    .iterator();
            if (aCanPerformOperation) {
                int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
                String aSetAnalysisType = (String) itsSearchStatusTbl
                        .getModel().getValueAt(aSelectedRow,
                                GUIConstants.PROBE_COLUMN_INDEX);

                if (aSetAnalysisType.indexOf("DNA") != -1) {
                    itsRTPrimer.setEnabled(false);
                } else {
                    itsRTPrimer.setEnabled(true);
                }
                // primer actions need at least one selected mRNA sequence
                while (aSelectedSeqInfoListIterator.hasNext()) {
                    String aSetAType = "";
                    SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aSelectedSeqInfoListIterator
                            .next();
                    int mRow = aSelectedSeqInfo.getTableIndex();
                    aSetAType = (String) itsSearchStatusTbl.getModel()
                            .getValueAt(mRow, GUIConstants.PROBE_COLUMN_INDEX);
                    if (aSetAType.indexOf("mRNA") != -1) {
                        isaSetMRNAPresent = true;
                    }
                }
                if (isaSetMRNAPresent) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    itsPrimerSecStructAction.setEnabled(true);
                } else {
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
            } else {
                itsRTPrimer.setEnabled(false);
            }
        } else {
            itsPrimerSecStructAction.setEnabled(false);
        }
        itsCopyRTPrimer.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe1.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe2.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAmpliconAction.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAllProbeAction.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe1ForSet.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe2ForSet.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAmpliconActionForSet.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAllProbeActionForSet.setEnabled(aCanPerformOperation);

        itsAllPamArrayProbesAction.setEnabled(aCanPerformOperation);
        itsAllPamArraySetAction.setEnabled(aCanPerformOperation);
        itsPamArraySecStructAction.setEnabled(aCanPerformOperation);
    }

    protected void setNEATAction(boolean aCanPerformOperation) {
        itsCopyNEATLeftProbeAction.setEnabled(aCanPerformOperation);
        itsCopyNEATRightProbeAction.setEnabled(aCanPerformOperation);
        itsCopyAllNEATProbeAction.setEnabled(aCanPerformOperation);
        itsAllNEATProbeAction.setEnabled(aCanPerformOperation);
        itsNEATSecStructAction.setEnabled(aCanPerformOperation);
    }


	public void setActionOnNEATTabChange(boolean enable){
		 if(getSelectedNEATSetInfo().size()>0){
			 	itsNEATExportAction.setEnabled(true);
				itsNEATMultiplexProbeAction.setEnabled(true);
				itsFindAction.setEnabled(true);
				itsSelectAllAction.setEnabled(true);
				itsCrossHomologyAction.setEnabled(true);
				itsDeleteSequenceAction.setEnabled(true);
				itsNEATProbeSearchAction.setEnabled(true);
			}else{
				itsNEATExportAction.setEnabled(false);
			    itsNEATMultiplexProbeAction.setEnabled(false);
				itsFindAction.setEnabled(false);
				itsSelectAllAction.setEnabled(false);
				itsCrossHomologyAction.setEnabled(false);
				itsNEATProbeSearchAction.setEnabled(false);
				itsDeleteSequenceAction.setEnabled(false);
				itsNEATShowErrorBtnAction.setEnabled(false);
			}
			if (itsNEATProbePanel.getTable().getRowCount() > 0) {
			itsAllNEATProbeAction.setEnabled(true);
			itsCopyAllNEATProbeAction.setEnabled(true);
			itsCopyNEATLeftProbeAction.setEnabled(true);
			itsCopyNEATRightProbeAction.setEnabled(true);
			itsNEATSecStructAction.setEnabled(true);
		} else {
			itsAllNEATProbeAction.setEnabled(false);
			itsCopyAllNEATProbeAction.setEnabled(false);
			itsCopyNEATLeftProbeAction.setEnabled(false);
			itsCopyNEATRightProbeAction.setEnabled(false);
			itsNEATSecStructAction.setEnabled(false);
		}
   itsNEATAddMutationAction.setEnabled(enable);
     itsMLPADeleteMutationAction.setEnabled(enable);
		itsAdvanceBlastAction.setEnabled(enable);
		itsAddExonCombinationAction.setEnabled(enable);
		itsRemoveExonAction.setEnabled(enable);
		itsStrandTglBtn.setEnabled(enable);
    	itsBaseGroupTlgBtn.setEnabled(enable);
   	itsTempSecStructLoadAction.setEnabled(enable);
   	itsMakeDupSeqAction.setEnabled(enable);
   	itsTempSecStructSearchAction.setEnabled(enable);
   	itsFindAction.setEnabled(enable);
		setNEATProbeBlastAction();
		setViewDetailsActionForNEAT();


	}

	protected void setFRETAction(boolean enable){

		itsCopyFRETAction.setEnabled(enable);
		itsAltFRETAction.setEnabled(enable);
		itsFRETSecStructAction.setEnabled(enable);
	}

	protected void setAllFRETAction(boolean enable){
		String status = null;
		if (enable) {
			int row = itsSearchStatusTbl.getSelectedRow();
			status = (String)itsSearchStatusTbl.
				getModel().getValueAt(row, GUIConstants.FRET_COLUMN_INDEX);
			if (status != null) {
				if(status.equals(IAppParameters.SEARCH_STATUS[0]) ||
					status.equals(IAppParameters.SEARCH_STATUS[3])) {
					setFRETAction(!enable);
				} else {
					setFRETAction(enable);
				}
			} else {
				setFRETAction(!enable);
			}
		} else {
			setFRETAction(enable);
		}

		if  (itsSearchStatusTbl.getSelectedRowCount() >
				Integer.parseInt(ALMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))) {
			itsFRETEvaluateAction.setEnabled(false);
			itsFRETSearchAction.setEnabled(false);
			itsFRETJunctionSearchAction.setEnabled(false);
			itsFRETMultiplexAction.setEnabled(false);
		} else {
			itsFRETEvaluateAction.setEnabled(enable);
			itsFRETSearchAction.setEnabled(enable);
			itsFRETJunctionSearchAction.setEnabled(enable);
			itsFRETMultiplexAction.setEnabled(enable);
		}
		itsFRETExportAction.setEnabled(enable);
		disableSnp();//disable all snp actions.
	}

	protected void setAlphaProbeAction(boolean enable) {
		itsCopyAlphaProbeAction.setEnabled(enable);
		itsAltAlphaProbeAction.setEnabled(enable);
		itsAlphaProbeSecStructAction.setEnabled(enable);
	}

	protected void setAllAlphaProbeAction(boolean enable) {
		setAlphaProbeAction(enable);
		itsAlphaProbeExportAction.setEnabled(enable);
		disableSnp();//disable all snp actions.
	}

	protected void setBeaconAction(boolean enable) {
		itsCopyBeacon.setEnabled(enable);
		itsBeaconStructAction.setEnabled(enable);
		itsAltBeaconAction.setEnabled(enable);
		itsBeaconSecStructAction.setEnabled(enable);
	}

	protected void setAllBeaconAction(boolean enable) {
		String status = null;
		if (enable) {
			if (itsSearchStatusTbl.getSelectedRow() > -1) {
				int row = itsSearchStatusTbl.getSelectedRow();
				status = (String)itsSearchStatusTbl.
					getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
				if (status != null) {
					if(status.equals(IAppParameters.SEARCH_STATUS[0]) ||
						status.equals(IAppParameters.SEARCH_STATUS[3]) ||
						status.equals(IAppParameters.SEARCH_STATUS[5])) {
						setBeaconAction(!enable);
					} else {
						setBeaconAction(enable);
					}
				} else {
					setBeaconAction(!enable);
				}
			} else {
				setBeaconAction(!enable);
			}
		} else {
			setBeaconAction(enable);
		}

		//enable only if the selected row count does not exceed MAX_PRIMER_BLAST_SEQ
		if (itsSearchStatusTbl.getSelectedRowCount() >
				Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		} else {
			itsAddManualBeaconAction.setEnabled(enable);
			itsAddManualPrimerAction.setEnabled(enable);
		}

		//enable only if the selected row count does not exceed MAX_BEACON_SEQ
		int maxSelectedBeacons = Integer.parseInt(
			ALMSGBundle.getValue("MAX_BEACON_SEQ"));
		if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedBeacons) {
			itsBeaconSearchAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
		} else {
			itsBeaconSearchAction.setEnabled(enable);
			itsMultiplexBeaconAction.setEnabled(enable);
		}
		disableSnp();//disable all snp actions.
		itsBeaconExportAction.setEnabled(enable);
	}

	protected void setAllSYBRGreenAction(boolean enable) {
		setSYBRGreenAction(enable);

		//enable only if the selected row count does not exceed MAX_PRIMER_BLAST_SEQ
		if (itsSearchStatusTbl.getSelectedRowCount() >
				Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		} else {
			itsAddManualBeaconAction.setEnabled(enable);
			itsAddManualPrimerAction.setEnabled(enable);
		}

		//enable only if the selected row count does not exceed MAX_BEACON_SEQ
		int maxSelectedBeacons = Integer.parseInt(
			ALMSGBundle.getValue("MAX_BEACON_SEQ"));
		if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedBeacons) {
			itsBeaconSearchAction.setEnabled(false);
		} else {
			itsBeaconSearchAction.setEnabled(enable);
		}
		disableSnp();//disable all snp actions.
		itsSYBRGreenExportAction.setEnabled(enable);
	}

	protected void setSYBRGreenAction(boolean enable) {
		itsCopyBeacon.setEnabled(enable);
		itsBeaconStructAction.setEnabled(enable);
		itsAltBeaconAction.setEnabled(enable);
		itsBeaconSecStructAction.setEnabled(enable);
	}

	public void scrollRectVisible() {
		super.scrollRectVisible();
		JTable tbl = itsSeqViewPanel.getTable();

		tbl.scrollRectToVisible(tbl.getCellRect(tbl.getSelectedRow(),1,false));
	}

	protected void updateTab(int assay) {
		String fileSeparator = System.getProperty("file.separator");
		itsTabbedPane.removeAll();
		ImageIcon icon;
		ImageIcon pamArrayIcon;
		icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);

		switch(assay) {
			case 2 : // primer and probe
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Primer.gif"));
				itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);
				if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
					ImageIcon probeIcon;
					probeIcon = new ImageIcon(itsImageLoader.
						getResource("images/Probe.gif"));

					itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"),
						probeIcon, itsOligoTblPanel);
						setPathogenSearchAction(true);
				}else{
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Primer.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"),
					icon, itsPrimerPanel);

				icon = new ImageIcon(itsImageLoader.
					getResource("images/Probe.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"),
					icon, itsProbePanel);
				setPathogenSearchAction(false);
				}
				break;
			case 0: // beacon
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Beacon.gif"));
					if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"),
					icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
					}else{

					itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"),
						icon, itsBeaconAssayPnl);
						setPathogenSearchAction(false);
					}
						itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 1 : // TaqMan
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Taqman.gif"));
					if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),
					icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
					}else{

					itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),
						icon, itsTaqManAssayPnl);
						setPathogenSearchAction(false);
					}
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 4: // FRET
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Fret.gif"));

				itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"),
					icon, itsFRETAssayPnl);
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 99: // MLPA
				icon = new ImageIcon(itsImageLoader.
					getResource("images/MLPAProbeSearch.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"),
					icon, itsMLPAProbePanel);
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 102: // PamArray
				pamArrayIcon = new ImageIcon(itsImageLoader.
					getResource("images/PamArrayDProbes.gif"));

					itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"),
					pamArrayIcon, itsPamArrayAssayPnl);
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
				case 107: // NEAT
				ImageIcon neatIcon = new ImageIcon(itsImageLoader.
				getResource("images/NEAT.gif"));

				itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"),
				neatIcon, itsNEATProbePanel);

				itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 5: // SYBR Green
				icon = new ImageIcon(itsImageLoader.
					getResource("images/LAMP_Search.gif"));
					if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"),
					icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
					}else{

					itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"),
						icon, itsSYBRPanel);
						setPathogenSearchAction(false);
					}
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
		}

		icon = new ImageIcon(itsImageLoader.
			getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
			icon, itsBlastPanel);
if(assay != 99 && assay != 102 && assay != 107){
        icon = new ImageIcon(itsImageLoader.
                getResource("images/Snp.gif"));
}
       if(itsSeqInfoTabPane.getSelectedIndex()!=itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
            icon = new ImageIcon(itsImageLoader.
                    getResource("images/EXON.gif"));

			if(assay == 2){
				List seqInfoList = getSelectedSeqInfo();
                if(seqInfoList!=null && (!seqInfoList.isEmpty())){
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoList.get(0);
                int seqNumber = seqInfo.getSeqNo();
                itsExonProbeViewPanel.setExonCombinationList(itsProbeManager.getCombinationList(seqNumber));
                JPanel panel = new JPanel();
                panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
                itsViewExonBtn = new JButton("Full View");
                itsViewExonBtn.setAction(itsViewExonCombinationAction);
                itsCombinedPanel = new JPanel();
                itsCombinedPanel.setLayout(new BorderLayout());
                itsCombinedPanel.add(itsExonProbeViewPanel,BorderLayout.CENTER);
                itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
                itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
            }else{
				itsViewExonBtn = new JButton("Full View");
                itsViewExonBtn.setAction(itsViewExonCombinationAction);
				itsCombinedPanel = new JPanel();
                itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
                itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
						itsFeaturePanel.updateUI();

				}
	}

	if (assay == 99) {
		icon = new ImageIcon(itsImageLoader.
			getResource("images/Snp.gif"));
		itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"),
			icon, itsMLPASnpPanel);
		itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
			itsMLPAProbeViewPanel);
	}

	if(assay == 102){

						icon = new ImageIcon(itsImageLoader.
                    	getResource("images/SelectMutation.gif"));

                itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),
                    icon, itsMutationPanel);
                itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),
                                                    itsPamArrayProbeViewPanel);
            }

            if (assay == 107) {
                	ImageIcon SelectIcon = new ImageIcon(itsImageLoader.
                    	getResource("images/SelectMutation.gif"));

                	itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),
                    SelectIcon, itsMutationPanel);
                	itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
                                                    itsNEATProbeViewPanel);
			}
	}

	itsTabbedPane.updateUI();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setPathogenSearchAction(boolean bAction) {
		List oFinalIndex = getSelectedSeqInfo();

		SelectedSeqInfo oActionSeqInfo = null;

		if (oFinalIndex.size() == 0) {
			itsTaxaDetectionAction.setEnabled(false);

			itsSpeciesDetectionAction.setEnabled(false);

			itsCrossSpeciesDetectionAction.setEnabled(false);

			itsMultiplexTaqAction.setEnabled(false);

			itsMultiplexBeaconAction.setEnabled(false);

			itsConsensusViewAction.setEnabled(false);

			itsAlternateMinSetAction.setEnabled(false);

			itsSpeciesEvalAction.setEnabled(false);

			itsTaxaEvalAction.setEnabled(false);
			adjustOtherAction(false);
			return;
		} else {
			itsTaxaDetectionAction.setEnabled(bAction);
			itsSpeciesDetectionAction.setEnabled(bAction);
			itsCrossSpeciesDetectionAction.setEnabled(bAction);
			itsConsensusViewAction.setEnabled(bAction);
			itsSpeciesEvalAction.setEnabled(bAction);
			itsTaxaEvalAction.setEnabled(bAction);

			if (bAction == true) {
				if (oFinalIndex.isEmpty()) {
					return;
				}

				oActionSeqInfo = (SelectedSeqInfo) oFinalIndex.get(0);
				int oActionSeqNo = oActionSeqInfo.getSeqNo();

				int nAnalysisType = 0;

				if (getApp().getAppMode() == 1
						|| getApp().getAppMode() == 0
						|| getApp().getAppMode() == 2
						|| getApp().getAppMode() == 5) {
					if (getApp().getAppMode() == 1) {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										1);
					} else {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										2);

					}

					if (getApp().getAppMode() == 0) {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										0);
					}
					if (getApp().getAppMode() == 5) {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										3);
					}

					switch (nAnalysisType) {
					case 2:
					case 6:
						itsAlternateMinSetAction.setEnabled(false);
						String sStatus = "";

						sStatus = itsAlignedSeqPanel.getTable()
								.getModel().getValueAt(
										oActionSeqInfo.getTableIndex(),
										1).toString();

						if (sStatus.equals(IAppParameters.SEARCH_STATUS[3])
								|| sStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
							itsAlternateMinSetAction.setEnabled(false);

						} else {
							itsAlternateMinSetAction.setEnabled(bAction);

						}

						break;

					default:
						break;

					}

				} // end if main if
			}// end if

			adjustOtherAction(!bAction);
			setProbeSecStructAction();
			adjustALNActionMultipeSel();

		}// end else

	}

	// Updates the probe and primer actions for the row selected in the
	// aligned sequences tab.
	private void setProbeSecStructAction() {

		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			return;
		}
		int nRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
		if (nRow < 0) {

			return;
		}
		String sStatus = "";
		String sStatusPrimer = "";
		itsCopyTaqManAction.setEnabled(false);
		itsCopyBeacon.setEnabled(false);
		itsCopyAntisense.setEnabled(false);
		itsCopySense.setEnabled(false);

		// 0- Beacon, 1-TaqMan

		int nType = getApp().getAppMode();

		// Subsequence Table
		sStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(nRow,
				1);

		if (nType == 5) {
			sStatusPrimer = (String) itsAlignedSubSeqPanel.getTable()
					.getValueAt(nRow, 1);
		} else {

			sStatusPrimer = (String) itsAlignedSubSeqPanel.getTable()
					.getValueAt(nRow, 2);
		}

		if (sStatus.equals(IAppParameters.SEARCH_STATUS[3])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[0])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
			if (nType == 0) {
				itsAltBeaconAction.setEnabled(false);
				itsBeaconSecStructAction.setEnabled(false);
			}

			if (nType == 1) {
				itsAltTaqManAction.setEnabled(false);
				itsTaqManSecStructAction.setEnabled(false);
			}

		} else {
			// Select probe and Sec Struct
			if (nType == 0) {
				itsAltBeaconAction.setEnabled(true);
				itsBeaconSecStructAction.setEnabled(true);
			}

			if (nType == 1) {
				itsAltTaqManAction.setEnabled(true);
				itsTaqManSecStructAction.setEnabled(true);
			}
		}

		if (!sStatusPrimer.equals(IAppParameters.SEARCH_STATUS[3])
				&& !sStatusPrimer.equals(IAppParameters.SEARCH_STATUS[0])
				&& !sStatusPrimer.equals(IAppParameters.SEARCH_STATUS[5])
				&& !sStatusPrimer.equals("")) {
			itsPrimerSecStructAction.setEnabled(true);

			if (getApp().getAppMode() == 0
					|| getApp().getAppMode() == 2) {
				itsAltPrimerAction.setEnabled(false);
			} else {

				itsAltPrimerAction.setEnabled(true);

			}

		} else {
			itsPrimerSecStructAction.setEnabled(false);
			itsAltPrimerAction.setEnabled(false);
		}

		// Select probe and Sec Struct
		if (sStatus.equals(IAppParameters.SEARCH_STATUS[3])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[0])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[5])
				|| sStatus.equals("")) {
			itsAllProbesAction.setEnabled(false);
			itsProbeStructAction.setEnabled(false);
		} else {
			itsAllProbesAction.setEnabled(true);
			itsProbeStructAction.setEnabled(true);
		}
	}

	private void adjustOtherAction(boolean arg) {
		String sPrimerStatus = "";

		String sTaqManStatus = "";

		if (arg == false) {
			itsTaqManPrintAction.setEnabled(arg);

			itsTaqManPrintPreviewAction.setEnabled(arg);

			itsTaqManSearchAction.setEnabled(arg);
			itsTaqManMGBAction.setEnabled(arg);

			itsBeaconSearchAction.setEnabled(arg);
			itsManualTaqManAction.setEnabled(arg);
			itsManualTaqManMGBAction.setEnabled(arg);

			itsBeaconPrintAction.setEnabled(arg);

			itsBeaconPrintPreviewAction.setEnabled(arg);

			itsPrimerSearchAction.setEnabled(arg);

			itsAddManualBeaconAction.setEnabled(arg);

			itsAddManualPrimerAction.setEnabled(arg);

			itsTempSecStructSearchAction.setEnabled(arg);
			itsTempSecStructLoadAction.setEnabled(arg);

			if (getApp().getAppMode() == 2) {
				itsTempSecStructSearchAction.setEnabled(false);
				itsTempSecStructLoadAction.setEnabled(false);
			}

			itsFRETProbeBlastAction.setEnabled(arg);

			itsAddSNPAction.setEnabled(arg);
			itsAddExonAction.setEnabled(arg);
			itsBaseGroupAction.setEnabled(arg);

			itsStrandAction.setEnabled(arg);

			// For MLPA
			itsMLPAExportAction.setEnabled(arg);
			itsMLPAMultiplexProbeAction.setEnabled(arg);
			itsMLPAProbeSearchAction.setEnabled(arg);

			// For PamArray
			itsPamArrayAddMutationAction.setEnabled(arg);
			itsPamArrayDeleteMutationAction.setEnabled(arg);
			itsPamArrayExportAction.setEnabled(arg);
			itsPamArrayMultiplexProbeAction.setEnabled(arg);
			itsPamArrayMultiplexPrimerAction.setEnabled(arg);
			itsPamArrayProbeSearchAction.setEnabled(arg);
			itsPamArraymRNAProbeSearchAction.setEnabled(arg);

			// For NEAT

			itsNEATProbeSearchAction.setEnabled(arg);
			itsNEATMultiplexProbeAction.setEnabled(arg);
			itsNEATAddMutationAction.setEnabled(arg);

		} else {

			// MultiplexTaqMan specific operations based on the session
			switch (getApp().getAppMode()) {
			case 1:

				setAllTaqManAction(arg);

				break;
			case 0:

				setAllBeaconAction(arg);

				break;

			default:

				break;
			}

			disablePrimerBlastAction();

			sPrimerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(
					itsSearchStatusTbl.getSelectedRow(),
					GUIConstants.PRIMER_COLUMN_INDEX);
			sTaqManStatus = (String) itsSearchStatusTbl.getModel().getValueAt(
					itsSearchStatusTbl.getSelectedRow(),
					GUIConstants.TAQMAN_COLUMN_INDEX);

			List oFinalSeqInfo = getSelectedSeqInfo();

			if (sPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])
					|| sPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3])
					|| (oFinalSeqInfo.size() <= 0)) {
				itsAmpliconBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsProbeBlastAction.setEnabled(false);
			} else {
				itsAmpliconBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);
			}
			if (sTaqManStatus.equals(IAppParameters.SEARCH_STATUS[0])
					|| sTaqManStatus.equals(IAppParameters.SEARCH_STATUS[3])
					|| (oFinalSeqInfo.size() <= 0)) {
				itsTaqManProbeBlastAction.setEnabled(false);
				itsFRETProbeBlastAction.setEnabled(!arg);
				itsBeaconProbeBlastAction.setEnabled(false);
				itsProbeBlastAction.setEnabled(false);
			} else {
				itsTaqManProbeBlastAction.setEnabled(true);
				itsFRETProbeBlastAction.setEnabled(arg);
				itsBeaconProbeBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);

			}

		}
		if (getApp().getAppMode() == 99) {
			itsAmpliconBlastAction.setEnabled(false);
		}

	}

	@SuppressWarnings("unchecked")
	private void adjustALNActionMultipeSel() {
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")
				&& getSelectedSeqInfoNew().size() > 1) {
			itsTaxaDetectionAction.setEnabled(false);

			itsSpeciesDetectionAction.setEnabled(false);

			itsCrossSpeciesDetectionAction.setEnabled(false);

			itsMultiplexTaqAction.setEnabled(false);

			itsMultiplexBeaconAction.setEnabled(false);

			itsConsensusViewAction.setEnabled(false);

			itsAlternateMinSetAction.setEnabled(false);

			itsSpeciesEvalAction.setEnabled(false);

			itsTaxaEvalAction.setEnabled(false);

			itsAltBeaconAction.setEnabled(false);

			itsAltTaqManAction.setEnabled(false);

			itsAltPrimerAction.setEnabled(false);

			itsBeaconExportAction.setEnabled(false);

			itsTaqManExportAction.setEnabled(false);

			itsTaqManMuxExportAction.setEnabled(false);
		} else {
			itsBeaconExportAction.setEnabled(true);

			itsTaqManExportAction.setEnabled(true);

			itsTaqManMuxExportAction.setEnabled(true);

			itsProbeExportAction.setEnabled(true);
		}
	}

	private class MSASubSeqTableMouseAdapter extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			JTable aTable = (JTable)e.getSource();
			Point pt = e.getPoint();
			int col = aTable.columnAtPoint(pt);
			int row = aTable.rowAtPoint(pt);
			String aAccessNumber = aTable.getValueAt(row, 0).toString();
			itsOligoTblPanel.setAccessionNumber(aAccessNumber);

			if(aTable.equals(itsAlignedSubSeqPanel.getTable()) &&
					ALN_SUBSEQ_BLAST_COL_INDEX == col &&
					((String)aTable.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>")){
				itsBlastManager.export(100);
			}
		}
	}
	
	/**
	 * one click event to switch to another mode
	 * @param pMode
	 */
	public void switchToMode(int pMode) {
		
		// remove old project persistance file when the mode changes
		if (getApp().getAppMode() != pMode) {
			deleteFile(System.getProperty("user.dir") 
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER") 
					+ System.getProperty("file.separator")
					+ "persistance.dat");
		}
		
		aTopSplitPane.getLeftComponent().show(true);

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsApp.switchRCond(pMode);

		itsSeqViewPanel = itsAllSeqViewPanel;
		String aModeRStr = null;
		ImageIcon mImgIcon = null;

		// switch search status panel in mode
		if (pMode != 5){
			itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}

		if(pMode != 99){
			itsTempSearchPanel.remove(itsMLPASearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsMLPAManager.setSeqInfoTable(itsSearchStatusTbl);
			
			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}

		if(pMode != 102) {
			itsTempSearchPanel.remove(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsPamArrayManager.setSeqInfoTable(itsSearchStatusTbl);
			
			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}

		if(pMode != 107) {
			itsTempSearchPanel.remove(itsNEATSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsNEATManager.setSeqInfoTable(itsSearchStatusTbl);
			
			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}
		
		itsApp.setAppMode(pMode);

		switch (pMode) {
		case 0	: 			
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>-1){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener = new AlignedSeqTableSelectionListener();
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter=new MSASubSeqTableMouseAdapter();

			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter);

			SEQNO_INDEX_ALN_SUB_SEQ=4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;

			itsSeqDocument.setAppMode(pMode); 
			itsPrimerManager = itsBeaconOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsBeaconModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("BEACON_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));

			addAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 0,new ArrayList<String>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();
			break;
		case 1	: 			

			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener3 = new AlignedSeqTableSelectionListener();
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter3=new MSASubSeqTableMouseAdapter();


			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener3);
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter3);
			SEQNO_INDEX_ALN_SUB_SEQ=4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;              

			itsSeqDocument.setAppMode(pMode); 
			itsPrimerManager = itsTaqManOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsTaqManModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("TAQMAN_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
			
			removeSeqGroupAnaTab();
			
			addAlignmentFileTab();
			// multiplex panel
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))<0){
				itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
				itsSeqInfoTabPane.updateUI();				
				updateViewOligoPanelRef(pMode);			
			}
			updateViewOligoPanelRef(pMode);
			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 1,new ArrayList<String>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();

			break;
		case 2	:
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			SEQNO_INDEX_ALN_SUB_SEQ=4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;

			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener2 = new AlignedSeqTableSelectionListener();
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter2=new MSASubSeqTableMouseAdapter();

			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener2);
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter2);	              

			itsPrimerManager = itsStandardPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsProbeModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("STANDARD_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
			itsSeqDocument.setAppMode(pMode); 
			removeSeqGroupAnaTab();
			addAlignmentFileTab();
			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 2,new ArrayList<String>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.showProbeColumn();
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();

			break;
		case 3 : 
			itsPrimerManager = itsAlphaOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlphaModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("ALPHASCREEN_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Alpha.gif"));

			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			break;
		case 4 : 
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			itsPrimerManager = itsFRETOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsFRETModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("FRET_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			break;
		case 5: 			
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			SEQNO_INDEX_ALN_SUB_SEQ=3;
			ALN_SUBSEQ_BLAST_COL_INDEX = 2;
			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener5 = new AlignedSeqTableSelectionListener();
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener5);
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter5=new MSASubSeqTableMouseAdapter();
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter5);

			itsSeqManager=itsSYBRSeqManager;
			itsProjectManager.getProjectInfo().setMode(pMode);

			itsPrimerManager = itsSYBRGreenManager;
			itsSeqViewPanel    = itsSYBRSeqViewPanel;
			itsSearchStatusPanel = itsSYBRSearchStatusPanel;
			itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqInfoTabPane.indexOfComponent(itsAlignedSeqPanel);

			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/LAMP_Icon_TopFrame.jpg"));

			itsSeqDocument.setAppMode(pMode); 

			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 5,new ArrayList<String>(),true,itsSeqDocument);

			itsOligoTblPanel.setTopFrame(this);
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();

			removeSeqGroupAnaTab();
			break;
		case 99:
			itsSeqManager = itsMLPASeqManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			itsSeqInfoTabPane.remove(itsMuxPanel);

			itsSearchStatusPanel = itsMLPASearchStatusPanel;
			itsSearchStatusTbl = itsMLPASearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsMLPASearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsSeqViewPanel    = itsMLPASeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(pMode);

			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsMLPAModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("MLPA_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));


			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			GUIConstants.PROBE_COLUMN_INDEX = 1;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.MUTATIONSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			break;
		case 102:
			itsSeqManager = itsPamArraySeqManager;
			itsPrimerManager = itsPamArrayOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			itsSeqInfoTabPane.remove(itsMuxPanel);

			itsSearchStatusPanel = itsPamArraySearchStatusPanel;
			itsSearchStatusTbl = itsPamArraySearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsSeqViewPanel    = itsPamArraySeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(pMode);

			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsPamArrayModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("PAMARRAY_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			addPamArraySeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			GUIConstants.PROBE_COLUMN_INDEX = 1;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.MUTATIONSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			break;
		case 107:
			itsSeqManager = itsNEATSeqManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			itsSeqInfoTabPane.remove(itsMuxPanel);

			itsSearchStatusPanel = itsNEATSearchStatusPanel;
			itsSearchStatusTbl = itsNEATSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsNEATSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsSeqViewPanel    = itsNEATSeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(pMode);

			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsNEATModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("NEAT_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
			removeSeqGroupAnaTab();
			removeAlignmentFileTab();

			GUIConstants.PROBE_COLUMN_INDEX = 1;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.MUTATIONSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			break;
		}

		getStatusBar().setModeImage(mImgIcon, aModeRStr);


		if (pMode == 5) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		} else if (pMode == 99){
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((MLPASearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsMLPAGroupSubSeqPanel.updateImageToolTip();
		} else if (pMode == 102) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((PamArraySearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsPamArrayGroupSubSeqPanel.updateImageToolTip();
		} else if(pMode == 107) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((NEATSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
		}  else {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((ALSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		}

		updateMenuBar();

		itsFeaturePanel.removeExonProbePanel(itsExonProbeViewPanel);

		updateModeToolbarAndPopup(pMode);
		
		itsSeqManager.load();

		// show the aligned sequence tab when there are no search results but aligned sequences exist
		int aTableRowCount = getSearchStatusTable().getModel().getRowCount();
		if((getApp().getAppMode() == 0 || getApp().getAppMode() == 1 || getApp().getAppMode() == 2 || getApp().getAppMode() == 5)
				&& aTableRowCount < 1 && itsSeqManager.countALNSeq()>0){
			itsSeqInfoTabPane.setSelectedComponent(itsAlignedSeqPanel);			
		}

		int selRowIdx = 0;

		if(!itsApp.isActivated() && getApp().getAppMode()==99){
			selRowIdx = 30;
		}

		setSelectedRows(new int[]{selRowIdx});

		updateTab(pMode);
		setAction();
		showResultsPerSeq();

		if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"))){
			itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		itsTabbedPane.getModel().setSelectedIndex(GUIConstants.BEACON_TAB);
		
		removeSNPTab();

		addProbe_SequenceTab();
		
		itsAlignedSubSeqPanel.setHeaderImages();
		
		// udpate tool bar
		// clear all components from tool bar
		itsMainToolBar.removeAll();
		
		// re-add tool bar panel buttons
		addToolBarPanel();
		
		// repaint
		itsMainToolBar.repaint();

	}



    private void updateModeMenu(int aMode) {
        switch (aMode) {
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
        }
    }

    public void addProbe_SequenceTab() {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
            ("Aligned Sequences")) {
            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));

            if (itsTabbedPane.indexOfTab(FEATURE_INFO_STR) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(FEATURE_INFO_STR));

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));

            switch (itsApp.getAppMode()) {
                case 0:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
                case 1:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
                case 2:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
                case 5:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
            }
            ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue
                                 ("BLAST_TAB"), iIcon, itsBlastPanel);

            addMinProbeTab();
        }
    }

    public void updateViewOligoPanelRef(int aIndex) {
        Dimension aDimension = itsViewOligoPanel.getPreferredSize();
        itsViewOligoPanel.setSize(aDimension.width * 6,
                                  aDimension.height);
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));

        aTopSplitPane.setRightComponent(itsViewOligoPanel);
        aTopSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.5, false));
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    }



    @Override
    public void setActionStatus(boolean aValue) {
        super.setActionStatus(aValue);

        itsAddTxSeqAction.setEnabled(aValue);
        itsDBSnpAction.setEnabled(aValue);

        itsLoadUCSCSeqAction.setEnabled(aValue);
        itsAddManualPrimerAction.setEnabled(aValue);

        /** tasks related to the Beacon Menu */
        itsBeaconSearchAction.setEnabled(aValue);
        itsAddManualBeaconAction.setEnabled(aValue);
        itsCopyBeacon.setEnabled(aValue);
        itsBeaconStructAction.setEnabled(aValue);
        itsBeaconJunctionSearchAction.setEnabled(aValue);
        itsFRETJunctionSearchAction.setEnabled(aValue);
        itsTaqManJunctionSearchAction.setEnabled(aValue);
        itsSYBRJunctionSearchAction.setEnabled(aValue);
        itsAltBeaconAction.setEnabled(aValue);
        itsBeaconSecStructAction.setEnabled(aValue);
        itsBeaconExportAction.setEnabled(aValue);
        itsMultiplexTaqAction.setEnabled(aValue);


        /** Tasks related to the TaqMan Menu */
        itsTaqManSearchAction.setEnabled(aValue);
        itsTaqManSearchAction.setEnabled(true);
        itsTaqManMGBAction.setEnabled(true);


        itsTaxaDetectionAction.setEnabled(aValue);
        itsSpeciesDetectionAction.setEnabled(aValue);
        itsCrossSpeciesDetectionAction.setEnabled(aValue);

        itsTaxaDetectionAction.setEnabled(true);
        itsSpeciesDetectionAction.setEnabled(true);
        itsCrossSpeciesDetectionAction.setEnabled(true);

        itsSpeciesEvalAction.setEnabled(true);
        itsTaxaEvalAction.setEnabled(true);
        itsManualTaqManAction.setEnabled(aValue);
        itsManualTaqManMGBAction.setEnabled(aValue);
        itsCopyTaqManAction.setEnabled(aValue);
        itsAltTaqManAction.setEnabled(aValue);
        itsTaqManSecStructAction.setEnabled(aValue);
        itsTaqManExportAction.setEnabled(aValue);
        itsTaqManMuxExportAction.setEnabled(aValue);

        /** Mode Related Tasks */
        itsTaqManModeAction.setEnabled(aValue);
        itsBeaconModeAction.setEnabled(aValue);
        itsAlphaScreenModeAction.setEnabled(aValue);
        itsFRETModeAction.setEnabled(aValue);

        itsSYBRGreenModeAction.setEnabled(aValue);
        itsSYBRGreenExportAction.setEnabled(aValue);

        /** AlphaScreen Menu Items */

        itsAlphaProbeSearchAction.setEnabled(aValue);
        itsCopyAlphaProbeAction.setEnabled(aValue);
        itsAltAlphaProbeAction.setEnabled(aValue);
        itsAlphaProbeSecStructAction.setEnabled(aValue);
        itsAlphaProbeExportAction.setEnabled(aValue);

        /** FRET Probe Menu Items */
        itsFRETSearchAction.setEnabled(aValue);
        itsCopyFRETAction.setEnabled(aValue);
        itsAltFRETAction.setEnabled(aValue);
        itsFRETSecStructAction.setEnabled(aValue);
        itsFRETExportAction.setEnabled(aValue);
        itsFRETMultiplexAction.setEnabled(aValue);
        itsFRETEvaluateAction.setEnabled(aValue);


        /** Tasks related to the Temp Sec Struct menu */
        itsTempSecStructSearchAction.setEnabled(aValue);
        itsTempSecStructLoadAction.setEnabled(aValue);

        // mode 2 always disables the temp sec struct search and load
        if (getApp().getAppMode() == 2) {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
        itsTempSecStructDetailsAction.setEnabled(aValue);

        itsFRETProbeBlastAction.setEnabled(aValue);

        /** Tasks related to the view menu */
        itsViewSeqPaneAction.setEnabled(aValue);

        /** Tasks related to Report menu */
        itsReportAction.setEnabled(aValue);
        itsOverLookSnpAction.setEnabled(aValue);
        itsExportAction.setEnabled(aValue);

        /** Tasks related to MSA menu */
        itsCrossHomologyAction.setEnabled(aValue);
        itsBaseGroupAction.setEnabled(aValue);
        itsStrandAction.setEnabled(aValue);

        itsOpenRptAction.setEnabled(false);
        itsFeatureManager.setRemActionStatus(false);

        itsProbeExportAction.setEnabled(aValue);
    }




    private void createMLPASetPopupMenu() {
        itsMLPASetPopUpMenu = new JPopupMenu();

        PMenuItem aMItem = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_A,
            Event.CTRL_MASK));
        itsMLPASetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsDeleteMLPASetAction);
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsMLPASetPopUpMenu.add(aMItem);

        itsMLPASetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsMLPAMultiplexProbeAction);
        setMenuItemProps(aMItem, 'U', KeyStroke.getKeyStroke(KeyEvent.VK_U,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMLPASetPopUpMenu.add(aMItem);

        itsMLPASetPopUpMenu.addSeparator();

        PMenu aMenu = new PMenu(MenuBundle.getValue
                                ("BLAST_SEARCH_SUBMENU_LBL"));
        ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource
                                        ("images/Close.gif"));
        aMenu.setIcon(iIcon);
        aMenu.setMnemonic('\u0096');

        aMItem = new PMenuItem(itsMLPAProbeBlastAction);
        setMenuItemProps(aMItem, 'M', KeyStroke.getKeyStroke(KeyEvent.VK_M,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);
        itsMLPASetPopUpMenu.add(aMenu);

        itsMLPASetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsMLPAExportAction);
        setMenuItemProps(aMItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMLPASetPopUpMenu.add(aMItem);
    }

    private void createPamArraySetPopupMenu() {
        itsPamArraySetPopUpMenu = new JPopupMenu();

        PMenuItem aMItem = new PMenuItem(itsSelectAllPamArrayAction);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_A,
            Event.CTRL_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsDeletePamArraySetAction);
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsPamArraySetPopUpMenu.add(aMItem);

        itsPamArraySetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsPamArrayMultiplexProbeAction);
        setMenuItemProps(aMItem, 'U', KeyStroke.getKeyStroke(KeyEvent.VK_U,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);
        aMItem = new PMenuItem(itsPamArrayMultiplexPrimerAction);
        setMenuItemProps(aMItem, 'X', KeyStroke.getKeyStroke(KeyEvent.VK_X,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);

        itsPamArraySetPopUpMenu.addSeparator();

        PMenu aMenu = new PMenu(MenuBundle.getValue
                                ("BLAST_SEARCH_SUBMENU_LBL"));
        ImageIcon ICON = new ImageIcon(itsImageLoader.getResource
                                       ("images/Close.gif"));
        aMenu.setIcon(ICON);
        aMenu.setMnemonic('\u0096');
        aMItem = new PMenuItem(itsPamArrayProbeBlastAction);
        setMenuItemProps(aMItem, 'M', KeyStroke.getKeyStroke(KeyEvent.VK_M,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);
        itsPamArraySetPopUpMenu.add(aMenu);

        itsPamArraySetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsPamArrayExportAction);
        setMenuItemProps(aMItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);
    }

    private void createNEATSetPopupMenu() {
        itsNEATSetPopUpMenu = new JPopupMenu();

        PMenuItem aMItem = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_A,
            Event.CTRL_MASK));
        itsNEATSetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsDeleteNEATSetAction);
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsNEATSetPopUpMenu.add(aMItem);

        itsNEATSetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsNEATProbeSearchAction);
        setMenuItemProps(aMItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_T,
            Event.CTRL_MASK | Event.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsNEATMultiplexProbeAction);
        setMenuItemProps(aMItem, 'M', KeyStroke.getKeyStroke(KeyEvent.VK_M,
            Event.CTRL_MASK | Event.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(aMItem);

        itsNEATSetPopUpMenu.addSeparator();

        PMenu aMenu = new PMenu(MenuBundle.getValue
                                ("BLAST_SEARCH_SUBMENU_LBL"));
        ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource
                                        ("images/Close.gif"));
        aMenu.setIcon(iIcon);
        aMenu.setMnemonic('\u0096');

        aMItem = new PMenuItem(itsNEATProbeBlastAction);
        setMenuItemProps(aMItem, 'N', KeyStroke.getKeyStroke(KeyEvent.VK_N,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);
        itsNEATSetPopUpMenu.add(aMenu);

        itsNEATSetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsNEATExportAction);
        setMenuItemProps(aMItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsNEATSetPopUpMenu.add(aMItem);
    }

    private void createMSAPopupMenu() {
        itsMSAPopUpMenu = new JPopupMenu();

        PMenuItem aMItem;
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
            (MenuBundle.getValue("MULT_TAB"))) {
            aMItem = new PMenuItem(itsDeleteSetAction);
        } else {
            aMItem = new PMenuItem(itsDeleteSequenceAction);
        }
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsMSAPopUpMenu.add(aMItem);
        itsMSAPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsFindAction);
        setMenuItemProps(aMItem, 'F', KeyStroke.getKeyStroke(KeyEvent.VK_F,
            Event.CTRL_MASK));

        itsMSAPopUpMenu.add(aMItem);

        itsMSAPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsSpeciesDetectionAction);
        setMenuItemProps(aMItem, 'J', KeyStroke.getKeyStroke(KeyEvent.VK_J,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMSAPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsTaxaDetectionAction);
        setMenuItemProps(aMItem, 'X', KeyStroke.getKeyStroke(KeyEvent.VK_X,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMSAPopUpMenu.add(aMItem);

        itsMSAPopUpMenu.addSeparator();

        // export item of the submenu; its action depends on the design mode
        PMenuItem aExportItem = new PMenuItem();

        if (itsApp.getAppMode() == 1) {
            aMItem = new PMenuItem(itsSpeciesEvalAction);
            setMenuItemProps(aMItem, 'S', KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            aMItem = new PMenuItem(itsTaxaEvalAction);
            setMenuItemProps(aMItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_D,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            itsMSAPopUpMenu.addSeparator();
            aExportItem.setAction(itsTaqManExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
                Event.CTRL_MASK | Event.ALT_MASK));
        } else if (itsApp.getAppMode() == 0) {
            aMItem = new PMenuItem(itsSpeciesEvalAction);
            setMenuItemProps(aMItem, 'S', KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            aMItem = new PMenuItem(itsTaxaEvalAction);
            setMenuItemProps(aMItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_D,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            itsMSAPopUpMenu.addSeparator();


            aExportItem.setAction(itsBeaconExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
                Event.CTRL_MASK | Event.ALT_MASK));
        } else if (itsApp.getAppMode() == 2) {
            aExportItem.setAction(this.itsProbeExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_R,
                Event.CTRL_MASK | Event.ALT_MASK));
        } else if (itsApp.getAppMode() == 5) {
            aExportItem.setAction(this.itsProbeExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_R,
                Event.CTRL_MASK | Event.ALT_MASK));
        }

        PMenu aMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
        ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource
                                        ("images/Close.gif"));
        aMenu.setIcon(iIcon);
        aMenu.setMnemonic('E');
        aMenu.add(aExportItem);

        aMItem = new PMenuItem(itsExportAlignmentActionALN);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_I,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);

        aMItem = new PMenuItem(itsExportAlignmentActionHTML);
        setMenuItemProps(aMItem, 'H', KeyStroke.getKeyStroke(KeyEvent.VK_L,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);

        itsMSAPopUpMenu.add(aMenu);
    }

    /**
     * Initialize Project Manager with application specific values
     */

    protected void initProjectMng() {
        itsProjectManager = new ProjectManager(this,
                                               PApplication.getAppPreferences().getProjectPath(),
                                               false);

    }
	
	protected Vector getSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		headerName.add("");	
		headerName.add("");

		return headerName;
	}
	
	protected Vector getSYBRSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		return headerName;
	}
	
	protected Vector getMLPASearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		return headerName;
	}

	public Vector getNEATSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		return headerName;
	}
	
	protected Vector getPamArraySearchStatusColNames() {
		Vector vector = new Vector();
		vector.add("#");
		vector.add("");
		vector.add("");
		vector.add("");
		vector.add("");
		return vector;
	}

	protected Vector getLAMPSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		return headerName;
	}

	protected Vector getSeqViewColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add(MenuBundle.getValue("DEFINITION_LBL"));
		headerName.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
		return headerName;
	}

	protected Vector getALNSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("xyz");
		headerName.add("abc");
		return headerName;
	}

	protected void setResultViewLayout() {

		ImageIcon primerIcon = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		switch (itsApp.getAppMode()) {

		case 0: {

			ImageIcon beaconIcon = new ImageIcon(itsImageLoader
					.getResource("images/Beacon.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("BEACON_TAB"), beaconIcon, ALTopFrame.this.itsBeaconAssayPnl);
		}
			break;
		case 1:
			ImageIcon taqmanIcon = new ImageIcon(itsImageLoader
					.getResource("images/Taqman.gif"));
			if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() == ALTopFrame.this.itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("TAQMAN_TAB"), taqmanIcon, ALTopFrame.this.itsOligoTblPanel);
			} else {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("TAQMAN_TAB"), taqmanIcon, ALTopFrame.this.itsTaqManAssayPnl);
			}
			break;
		case 2:
			ImageIcon probeIcon = new ImageIcon(itsImageLoader
					.getResource("images/Probe.gif"));
			if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() == ALTopFrame.this.itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("PROBE_TAB"), probeIcon, ALTopFrame.this.itsOligoTblPanel);
			} else {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("PROBE_TAB"), probeIcon, ALTopFrame.this.itsProbePanel);
			}
			break;
		case 4:
			ImageIcon fretIcon = new ImageIcon(itsImageLoader
					.getResource("images/Fret.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("FRET_TAB"), fretIcon, ALTopFrame.this.itsFRETAssayPnl);
			break;
		case 5:
			ImageIcon sybrgreenIcon = new ImageIcon(itsImageLoader
					.getResource("images/Primer.gif"));
			if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() == ALTopFrame.this.itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("SYBRGREEN_TAB"), sybrgreenIcon, ALTopFrame.this.itsOligoTblPanel);
			} else {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("SYBRGREEN_TAB"), sybrgreenIcon, ALTopFrame.this.itsSYBRPanel);
			}
			break;
		case 99:
			ImageIcon MLPAIcon = new ImageIcon(itsImageLoader
					.getResource("images/MLPAProbeSearch.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("MLPA_PROBE_TAB"), MLPAIcon, ALTopFrame.this.itsMLPAProbePanel);
			break;
		case 102:
			ImageIcon pamArrayIcon = new ImageIcon(itsImageLoader
					.getResource("images/PamArrayDProbes.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("PAMARRAY_PROBE_TAB"), pamArrayIcon,
					ALTopFrame.this.itsPamArrayAssayPnl);
			break;

		case 107:
			
			ImageIcon NEATAssayIcon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"),
					NEATAssayIcon, ALTopFrame.this.itsNEATProbePanel);

			break;
		default:
			break;
		}

		// common for all application mode
		ImageIcon blastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		ALTopFrame.this.itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
				blastIcon, ALTopFrame.this.itsBlastPanel);

		ImageIcon snpIcon = new ImageIcon(itsImageLoader
				.getResource("images/Snp.gif"));
		ALTopFrame.this.itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"),
				snpIcon, ALTopFrame.this.itsSnpPanel);

		(ALTopFrame.this.itsTabbedPane).updateUI();

	}

	protected boolean checkforJunctionSearch() {
		boolean unselected = false;
		if (((SelectedSeqInfo) getSelectedSeqInfoNew().get(0)).getSnpStatus()
				.equals("Selected")) {

			JOptionPane.showMessageDialog(this, MSABundle.MSG
					.getString("UNSELECT_SNP_FIRST_MSG_EXON"), MSABundle
					.LABEL.getString("TITLE_UNSELECT_SNP_FIRST_EXON"),
					JOptionPane.ERROR_MESSAGE);
			unselected = true;
		}
		return unselected;

	}

	/**
	 * @return Returns the itsProbePanel.
	 */
	public ProbePanel getProbePanel() {
		return this.itsProbePanel;
	}

	protected void intializeGUIConst() {
		GUIConstants.PROBE_TAB = 1;
		GUIConstants.PRIMER_TAB = 0;
		GUIConstants.TAQMAN_TAB = 0;
		GUIConstants.BEACON_TAB = 0;
		GUIConstants.SYBRGREEN_TAB = 0;
		GUIConstants.ALPHA_PROBE_TAB = 0;
		GUIConstants.BLAST_TAB = 1;
		GUIConstants.SNP_TAB = 2;
		GUIConstants.FEATURE_TAB = 3;
		GUIConstants.FRET_TAB = 0;
		GUIConstants.MLPA_PROBE_TAB = 0;
		GUIConstants.EXON_TAB = 2;
		GUIConstants.MUTATION_TAB = 3;
		GUIConstants.PAMARRAY_PROBE_TAB = 0;
		GUIConstants.NEAT_PROBE_TAB = 0;
		
		GUIConstants.ACCNNO_COLUMN_INDEX = 0;
		GUIConstants.PRIMER_COLUMN_INDEX = 1;
		GUIConstants.BEACON_COLUMN_INDEX = 2;
		GUIConstants.TAQMAN_COLUMN_INDEX = 2;
		GUIConstants.FRET_COLUMN_INDEX = 2;
		GUIConstants.ALPHA_PROBE_COL_INDEX = 2;
		GUIConstants.BLAST_COLUMN_INDEX = 3;
		GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
		GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		GUIConstants.DEFINITION_COLUMN_INDEX = 6;
		GUIConstants.LENGTH_COLUMN_INDEX = 8;
		GUIConstants.SEQNO_COLUMN_INDEX = 7;
		GUIConstants.SOURCE_COLUMN_INDEX = 9;
		GUIConstants.RANGE_COLUMN_INDEX = -1;
		GUIConstants.PROBE_COLUMN_INDEX = 2;

	}

	private void updateModeToolbarAndPopup(int mode) {
		switch (mode) {
		case 1:
			createTaqmanToolbar();
			createTaqManSeqPopup();

			break;
		default:
			createBeaconToolbar();
			createBeaconSeqPopup();

			break;
		case 2:
			createProbeToolbar();
			createProbeSeqPopup();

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
		
		case 99:
			createMLPAToolbar();
			createMLPASeqPopup();
			break;

		case 102:
			createPamArrayToolbar();
			createPamArraySeqPopup();
			break;
		case 107:
			createNEATToolbar();
			createNEATSeqPopup();
			break;
		
		}
		itsToolBar.updateUI();

	}

	private void createSYBRGreenToolbar() {

		itsToolBar.removeAll();
		
		createToolBar();
				
		JButton candidateBtn = itsToolBar.add(itsLAMPPrimerSearchAction);
		candidateBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Search.gif")));
		setToolbarBtnProp(candidateBtn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_LAMP_PRIMER_SEARCH"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createSYBRGreenSeqPopUp() {

		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();
		createSeqPopupMenu();
		popup.addSeparator();
		
		// Designing for LAMP primer search.
		PMenuItem menuItem;
		menuItem = new PMenuItem(itsLAMPPrimerSearchAction);
		menuItem.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Search.gif")));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				InputEvent.CTRL_MASK));
		popup.add(menuItem);
		
		// Designing for Multiplexing
		menuItem = new PMenuItem(itsMultiplexingAction);
		menuItem.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif")));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		popup.add(menuItem);
						
		
		//Add other options to the popup menu
		createOtherPopupMenuItems();
		popup.addSeparator();
		
		// SYBR LAMP export
		menuItem = new PMenuItem(itsSYBRGreenExportAction);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		menuItem.setText(ALMenuBundle.getValue("EXPORT_LAMP"));
		popup.add(menuItem);

	}

	private void createBeaconToolbar() {

		itsToolBar.removeAll();
		
		createToolBar();
		
		JButton primerBtn = this.itsToolBar.add(this.itsPrimerSearchAction);
		primerBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif")));
		setToolbarBtnProp(primerBtn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PRIMER_SEARCH"));
		JButton exonBtn = this.itsToolBar
				.add(this.itsBeaconJunctionSearchAction);
		exonBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/BeaconPrimerExon.gif")));
		setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));
		JButton btn = this.itsToolBar.add(this.itsAddManualPrimerAction);
		btn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif")));
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_ADD_PRIMER"));
		btn = this.itsToolBar.add(this.itsMultiplexingAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX"));

		// only for beacon primer design
		btn = this.itsToolBar.add(this.itsBeaconSearchAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_BEACON_SEARCH"));
		btn = this.itsToolBar.add(this.itsAddManualBeaconAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_ADD_BEACON"));
		btn = this.itsToolBar.add(this.itsMultiplexBeaconAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX_BEACON"));

		itsToolBar.addSeparator();

		btn = this.itsToolBar.add(this.itsPerformAlignmentAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_PERFORM_ALIGNMENT"));

		// only for beacon species detection
		btn = this.itsToolBar.add(this.itsSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));

		btn = this.itsToolBar.add(this.itsTaxaDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_TAXA_BEACON_SEARCH"));

		btn = this.itsToolBar.add(this.itsCrossSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH"));

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	private void createProbeToolbar() {


		itsToolBar.removeAll();

		createToolBar();
		
		JButton exonBtn = this.itsToolBar
				.add(this.itsProbeJunctionSearchAction);
		exonBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/BeaconPrimerExon.gif")));
		setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));

		JButton candidateBtn = this.itsToolBar.add(this.itsProbeSearchAction);

		setToolbarBtnProp(candidateBtn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PROBE_SEARCH"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createTaqmanToolbar() {

		itsToolBar.removeAll();

		createToolBar();

		if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() != ALTopFrame.this.itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {

			JButton exonBtn = this.itsToolBar
					.add(this.itsTaqManJunctionSearchAction);
			exonBtn.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/TaqmanExon.gif")));
			setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
					.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));

			JButton btn = this.itsToolBar.add(this.itsManualTaqManAction);
			setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
					.getValue("TOOLTIP_ADD_TAQMAN"));
			btn = this.itsToolBar.add(this.itsMultiplexingAction);

			setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_MULTIPLEX"));

			btn = this.itsToolBar.add(this.itsMuxTaqManSearchAction);
			setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
		}

		JButton btn = this.itsToolBar.add(this.itsMultiplexTaqAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

		itsToolBar.addSeparator();

		btn = this.itsToolBar.add(this.itsPerformAlignmentAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_PERFORM_ALIGNMENT"));

		// only for TaqMan species detection
		btn = this.itsToolBar.add(this.itsSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));

		btn = this.itsToolBar.add(this.itsTaxaDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));

		btn = this.itsToolBar.add(this.itsCrossSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH"));

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	private void createFRETToolbar() {

		itsToolBar.removeAll();

		createToolBar();
		
		JButton primerBtn = this.itsToolBar.add(this.itsFRETSearchAction);

		setToolbarBtnProp(primerBtn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_FRET_SEARCH"));

		JButton exonBtn = this.itsToolBar.add(this.itsFRETJunctionSearchAction);
		exonBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/FretExon.gif")));
		setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

		JButton btn = this.itsToolBar.add(this.itsFRETEvaluateAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_EVALUATE_FRET"));
		btn = this.itsToolBar.add(this.itsMultiplexingAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX"));
		btn = this.itsToolBar.add(this.itsFRETMultiplexAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_MULTIPLEX_FRET"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createAlphaToolbar() {
		itsToolBar.removeAll();
		
		createToolBar();
		
		JButton btn = this.itsToolBar.add(this.itsAlphaProbeSearchAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();
		

	}

	

	private void createMLPAToolbar() {
		itsToolBar.removeAll();
		
		createToolBar();
		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();
		
	}

	private void createPamArrayToolbar() {
		itsToolBar.removeAll();

		createToolBar();
		

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	private void createNEATToolbar() {
		itsToolBar.removeAll();

		createToolBar();
		

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}
    
   public void createMLPASeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenuItem menuitem = new PMenuItem(itsMLPAProbeSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsMLPAMultiplexProbeAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsMLPAExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_MLPA"));
      popupenu.add(menuitem);
   }

   public void createPamArraySeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenuItem menuitem = new PMenuItem(itsPamArrayProbeSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      popupenu.add(menuitem);
      menuitem = new PMenuItem(itsPamArraymRNAProbeSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK));
      popupenu.add(menuitem);
      menuitem = new PMenuItem(itsPamArrayMultiplexProbeAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      menuitem = new PMenuItem(itsPamArrayMultiplexPrimerAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsPamArrayExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_PAMARRAY"));
      popupenu.add(menuitem);
   }

   private void addOtherActionToToolbar() {
      itsToolBar.addSeparator();

      setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

      setToolbarBtnProp(itsToolBar.add(itsCrossHomologyAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));

      if (getApp().getAppMode() != 99) {
         setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
               ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
      }
      itsToolBar.addSeparator();
      addSNPActionToToolbar();
   }

   private void addSNPActionToToolbar() {
      setToolbarBtnProp(itsToolBar.add(itsAddExonAction), itsStatusBarListener,
            MSGBundle.getValue("ADDSNP_DLG_TITLE"));
      setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener,
            MSGBundle.getValue("ADDFeature_DLG_TITLE"));
      setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

      PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
      itsToolBar.add(overLookSnpBtn);
      overLookSnpBtn.setMaximumSize(new Dimension(24, 24));
      overLookSnpBtn.setPreferredSize(new Dimension(24, 24));
      overLookSnpBtn.setFocusPainted(false);
      overLookSnpBtn.addMouseListener(new ToggleBtnMouseListener());
      overLookSnpBtn.setToolTipText(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"));
   }

   private void addSeqViewActionToToolbar() {
      itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
      itsStrandTglBtn.setAction(itsStrandAction);

      // Action for 10 bases per block
      its10GrpRBtn.setAction(itsBaseGroupAction);
      its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
      its10GrpRBtn.setText("10");

      // Action for 3 bases per block
      its3GrpRBtn.setAction(itsBaseGroupAction);
      its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
      its3GrpRBtn.setText("3");

      // Action for Single Strand
      itsSingleStrndRBtn.setAction(itsStrandAction);
      itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
      itsSingleStrndRBtn.setText("Single Strand");

      // Action for Double Strand
      itsDblStrndRBtn.setAction(itsStrandAction);
      itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
      itsDblStrndRBtn.setText("Double Strand");

      // Action for bases per block toggle button
      itsToolBar.add(itsBaseGroupTlgBtn);
      itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
      itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
      itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
      itsBaseGroupTlgBtn.setFocusPainted(false);
      if (itsBaseGroupTlgBtn.isSelected()) {
         itsBaseGroupTlgBtn.setBorderPainted(true);
      }
      else {
         itsBaseGroupTlgBtn.setBorderPainted(false);
      }
      itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());
      itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

      // Action for single strand and double strand toggle button
      itsToolBar.add(itsStrandTglBtn);
      itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
      itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
      itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
      itsStrandTglBtn.setFocusPainted(false);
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
      JButton btnprint = new JButton();
      JButton btnpprint = new JButton();

      switch (itsApp.getAppMode()) {
      case 0:
         setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));

         break;
      case 1:
         setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 4:
         setToolbarBtnProp(itsToolBar.add(itsFretPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 5:
         setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 99:
         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 102:
         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      }
   }

   private void addExportActionToToolbar() {
      JButton btnexport = new JButton();
      switch (itsApp.getAppMode()) {
      case 0:
         setToolbarBtnProp(itsToolBar.add(itsBeaconExportAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionALN), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionHTML), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
         break;
      case 1:
         setToolbarBtnProp(itsToolBar.add(itsTaqManExportAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionALN), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionHTML), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
         break;
      case 3:
         setToolbarBtnProp(itsToolBar.add(itsAlphaProbeExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
         break;
      case 4:
         setToolbarBtnProp(itsToolBar.add(itsFRETExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
         break;
      case 5:
         setToolbarBtnProp(itsToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_LAMP_EXPORT"));
         break;
      case 99:
         setToolbarBtnProp(itsToolBar.add(itsMLPAExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"));
         break;
      case 102:
         setToolbarBtnProp(itsToolBar.add(itsPamArrayExportAction), itsStatusBarListener,
                          ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"));
          break;
      case 107:
         setToolbarBtnProp(itsToolBar.add(itsNEATExportAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_NEAT_EXPORT"));
         break;
      }
   }

   private void addDesignCmbAndHelpToToolbar() {
      itsToolBar.addSeparator();
      setToolbarBtnProp(itsToolBar.add(itsHelpAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
   }

   private void createTaqManSeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenu searchmenu = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
      searchmenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      PMenuItem menuitem = new PMenuItem(itsTaqManSearchAction);
      setMenuItemProps(menuitem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      searchmenu.add(menuitem);
      menuitem = new PMenuItem(itsTaqManMGBAction);
      setMenuItemProps(menuitem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK));
      searchmenu.add(menuitem);
      menuitem = new PMenuItem(itsMuxTaqManSearchAction);
      setMenuItemProps(menuitem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
      searchmenu.add(menuitem);
      popupenu.add(searchmenu);

      searchmenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
      searchmenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      menuitem = new PMenuItem(itsManualTaqManAction);
      setMenuItemProps(menuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));
      searchmenu.add(menuitem);
      menuitem = new PMenuItem(itsManualTaqManMGBAction);
      setMenuItemProps(menuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK | Event.ALT_MASK));
      searchmenu.add(menuitem);
      popupenu.add(searchmenu);

      menuitem = new PMenuItem(itsMultiplexingAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.SHIFT_MASK | Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsMultiplexTaqAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsTaqManExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));
      popupenu.add(menuitem);
   }

   private void createMuxOligoPanelPopup() {
      JPopupMenu mainTab = itsMuxOligoPanel.getPopupenu();
      mainTab.removeAll();
      PMenuItem menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManMuxProbeCopyAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManMuxSenPrimerCopyAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManMuxAntiPrimerCopyAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManCopyAllBasesAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManExportToFileAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);
   }

   private void createAlphaSeqPopup() {
      itsSeqViewPanel.getPopupenu().removeAll();
      createSeqPopupMenu();
   }

   private void createFRETSeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenuItem menuitem = new PMenuItem(itsFRETSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsFRETEvaluateAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsMultiplexingAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.SHIFT_MASK | Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsFRETMultiplexAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsFRETExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
      popupenu.add(menuitem);
   }



	private void createBeaconSeqPopup(){

		JPopupMenu popup=itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		//Add sequence specific menus
		createSeqPopupMenu();

		//Add application specific menus
		popup.addSeparator();
		//PrimerSearch
		PMenuItem primerSearchMenuItem=new PMenuItem(itsPrimerSearchAction);
		primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
		primerSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
		popup.add(primerSearchMenuItem);
		//Add Manual Primer
		PMenuItem addPrimerMenuItem=new PMenuItem(itsAddManualPrimerAction);
		addPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
		addPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(addPrimerMenuItem);
		//Multiplex Primers
		PMenuItem multiplexRegionsMenuItem=new PMenuItem(itsMultiplexingAction);
		multiplexRegionsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		popup.add(multiplexRegionsMenuItem);
		//
		popup.addSeparator();
		//Beacon Search
		PMenuItem beaconSearchItem=new PMenuItem(itsBeaconSearchAction);
		beaconSearchItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK));
		popup.add(beaconSearchItem);
		//Add Beacon
		PMenuItem addBeaconItem=new PMenuItem(itsAddManualBeaconAction);
		addBeaconItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(addBeaconItem);
		//Multiplex Beacon
		PMenuItem multiplexBeaconItem=new PMenuItem(itsMultiplexBeaconAction);
		multiplexBeaconItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(multiplexBeaconItem);

		createOtherPopupMenuItems();

		popup.addSeparator();
		PMenuItem beaconExportItem=new PMenuItem(itsBeaconExportAction);
		beaconExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		beaconExportItem.setText(ALMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		popup.add(beaconExportItem);
	}



	private void  createNEATSeqPopup(){

		JPopupMenu popup=itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		//Add sequence specific menus
		createSeqPopupMenu();

		//Add application specific menus
		popup.addSeparator();

		PMenuItem neatSearchItem=new PMenuItem(itsNEATProbeSearchAction);
		neatSearchItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		popup.add(neatSearchItem);

		PMenuItem multiplexProbeMenuItem=new PMenuItem(itsNEATMultiplexProbeAction);
		setMenuItemProps(multiplexProbeMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		popup.add(multiplexProbeMenuItem);

		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem neatExportMenuitem = new PMenuItem(itsNEATExportAction);
		setMenuItemProps(neatExportMenuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(neatExportMenuitem);

	}

	private void createProbeSeqPopup(){

		JPopupMenu popup=itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		//Add sequence specific menus
		createSeqPopupMenu();

		//Add application specific menus
		popup.addSeparator();
		//Probe Search
		PMenuItem probeSearchItem=new PMenuItem(itsProbeSearchAction);
		popup.add(probeSearchItem);
		setMenuItemProps(probeSearchItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK));
		//Primer search
		PMenuItem primerSearchItem=new PMenuItem(itsPrimerSearchAction);
		popup.add(primerSearchItem);
		setMenuItemProps(primerSearchItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
		//Aln specific menu items
		createOtherPopupMenuItems();
		//Export
		popup.addSeparator();
		PMenu exportMenu=new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
		exportMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		exportMenu.setMnemonic(KeyEvent.VK_E);
		//Probe
		PMenuItem probeExportItem=new PMenuItem(itsProbeExportAction);
		setMenuItemProps(probeExportItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		exportMenu.add(probeExportItem);
		//Primer
		PMenuItem primerExportItem=new PMenuItem(itsPrimerExportAction);
		setMenuItemProps(primerExportItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		exportMenu.add(primerExportItem);
		//
		popup.add(exportMenu);
	}

	public void updateFileMenu(){
		//File
		if (itsApp.getAppMode() == 99
				&& itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex()){
			aTopSplitPane.setRightComponent(itsMLPAGroupSubSeqPanel);
		}else if (itsApp.getAppMode() == 102
				&& itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex()){
			aTopSplitPane.setRightComponent(itsPamArrayGroupSubSeqPanel);
		}else if (itsApp.getAppMode() == 107
				&& itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex()){
			aTopSplitPane.setRightComponent(itsNEATSetSeqStatusPanel);
		}else{
			aTopSplitPane.setRightComponent(itsViewOligoPanel);
		}

		Component newMenu=itsFileMenu.getMenuComponent(0);
		Component openMenu=itsFileMenu.getMenuComponent(1);
		Component ucscdbMenu=itsFileMenu.getMenuComponent(2);
		Component dbMenu=itsFileMenu.getMenuComponent(3);
		Component internetMenu=itsFileMenu.getMenuComponent(4);
		itsFileMenu.removeAll();

		itsFileMenu.add(newMenu);
		itsFileMenu.add(openMenu);
		itsFileMenu.add(ucscdbMenu);
		itsFileMenu.add(dbMenu);
		itsFileMenu.add(internetMenu);
		//Add export and print menuitems
		addExportMenuitemsToMenu(itsFileMenu);

		if (getApp().getAppMode()!=99 && getApp().getAppMode()!=102 && getApp().getAppMode()!=107 )
			addPrintMenuitemsToMenu(itsFileMenu);
		//Recent Projects
		updateHistoryMenuItems();
	}

	public void intializeInternetSettings(){
		String separator=System.getProperty("file.separator");
		String configFile = System.getProperty("user.dir")+separator+FileBundle.getValue("DATA_FILES_FOLDER")
		+separator+FileBundle.getValue("INTERNET_SETT_FILE");
		itsISettingManager=InternetSettingMng.getISettingMgr();
		itsISettingManager.setProxyDlgHelpIndex(
				ALFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");
		itsISettingManager.setUserNameDlgHelpIndex(ALFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");
	}

	@Override
	public PFileChooser createFileChooser(int id, String lastFile){
		PFileChooser filechooser;
		File	myfilechoser = new File(lastFile);
		filechooser=new PFileChooser(myfilechoser);
		switch(id){
		case 1001:{
			filechooser = new PFileChooser(myfilechoser){
				public void approveSelection(){
					File f=getSelectedFile();
					if ((f.exists())&&(getDialogType()==SAVE_DIALOG)){
						int result=JOptionPane.showConfirmDialog(this,MenuBundle.getValue("FILE_FILE_EXISTS_MSG"),MenuBundle.getValue("FILE_REPLACE_DIALOG_TITLE"),JOptionPane.YES_NO_OPTION);
						switch (result){
						case JOptionPane.YES_OPTION:
							super.approveSelection();
							return;
						case JOptionPane.NO_OPTION:
							return;
						}
					}
					super.approveSelection();
				}
			};
			//Set the file filter
			filechooser.removeChoosableFileFilter( filechooser.getFileFilter());
			FileFilter fileFilter=new ProjectFileFilter(getApp().APP_NAME,getApp().APP_EXTN);
			filechooser.setFileFilter(fileFilter);
			filechooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			filechooser.setApproveButtonMnemonic(KeyEvent.VK_R);
			filechooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));

		}


		break;
		case 1002:{
			//Set the file filter
			filechooser.removeChoosableFileFilter( filechooser.getFileFilter());
			FileFilter fileFilter=new ProjectFileFilter(getApp().APP_NAME,getApp().APP_EXTN);
			filechooser.setFileFilter(fileFilter);
			filechooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
		}


		break;

		case 1003:{
			filechooser.setMultiSelectionEnabled(true);
			filechooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			String [] ext={"htm","html"};
			PCustomFileFilter fileFilter1=new PCustomFileFilter(ext,MenuBundle.getValue("HTML_FILES"));

			PCustomFileFilter fileFilter2=new PCustomFileFilter("gb",MenuBundle.getValue("GB_FILES"));

			PCustomFileFilter fileFilter3=new PCustomFileFilter("txt",MenuBundle.getValue("TXT_FILES"));
			FileFilter defaultFileFilter=filechooser.getFileFilter();
			filechooser.removeChoosableFileFilter(defaultFileFilter);
			filechooser.addChoosableFileFilter(fileFilter2);
			filechooser.addChoosableFileFilter(fileFilter1);
			filechooser.addChoosableFileFilter(fileFilter3);
			filechooser.addChoosableFileFilter(defaultFileFilter);
		}
		break;
		case 1008:{
			filechooser.setMultiSelectionEnabled(false);
			filechooser.setDialogTitle(MenuBundle.getValue("FILE_LOAD_UCSC_SEQUENCE"));
			String [] ext={"htm","html"};
			PCustomFileFilter fileFilter1=new PCustomFileFilter(ext,MenuBundle.getValue("HTML_FILES"));
			FileFilter defaultFileFilter=filechooser.getFileFilter();
			filechooser.removeChoosableFileFilter(defaultFileFilter);
			filechooser.addChoosableFileFilter(fileFilter1);
			filechooser.addChoosableFileFilter(defaultFileFilter);
		}
		break;
		}
		filechooser.setHomeButtonToolTip(getApp().APP_NAME);
		filechooser.setHomeButtonText(getApp().APP_NAME);
		return filechooser;
	}

	public void updateViewSeqDetails(){
		viewSeqDetails();
		updateActionState();
	}

	private  void viewSeqDetails(){
		List oligoDrawDataList=new ArrayList();
		List repeatMaskDataList=new ArrayList();
		try{
			switch (itsApp.getAppMode()){
			case 0:{
				oligoDrawDataList=itsBeaconManager.getOligoImageData();
			}
			break;
			case 1:{
				oligoDrawDataList=itsTaqManManager.getOligoImageData();
			}
			break;
			case 2:{
				oligoDrawDataList=itsProbeManager.getOligoImageData();
			}
			break;
			case 3:{
				oligoDrawDataList=itsAlphaProbeManager.getOligoImageData();
			}
			break;
			case 4:{
				oligoDrawDataList=itsFRETManager.getOligoImageData();
			}
			break;
			case 5:{
				oligoDrawDataList=itsSYBRGreenManager.getLAMPOligoImageData();
			}
			break;
			case 99:{
				oligoDrawDataList=itsMLPAManager.getOligoImageData();
				repeatMaskDataList=itsMLPAManager.getRepeatMaskList();
			}
			break;
			case 102:{
				oligoDrawDataList=itsPamArrayManager.getOligoImageData();
			}
			break;
			case 107:{
				oligoDrawDataList=itsNEATManager.getOligoImageData();
			}
			break;
			}
			if (itsApp.getAppMode() == 99){
				itsSeqManager.viewOligo(oligoDrawDataList,repeatMaskDataList);
			}else {
				itsSeqManager.viewOligo(oligoDrawDataList);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public List getMuxSelectedGroupInfo(){
		ListSelectionModel model=itsMuxStatusTbl.getSelectionModel();
		TableModel tableModel=itsMuxStatusTbl.getModel();
		int count=itsMuxStatusTbl.getRowCount();
		List seqInfoList=new ArrayList();
		try{
			if(count>0){
				int selectCount=model.getMinSelectionIndex();
				if(model.isSelectedIndex(selectCount)){
					String groupName=(String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPNAME_COLUMN_INDEX);
					String  groupStatus=(String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
					Float  groupRating=null;
					Integer setNo=null;
					if(!groupStatus.equals(IAppParameters.SEARCH_STATUS[3])){
						NumberFormat formatter =NumberFormat.getInstance();
						groupRating=new Float(formatter.parse((String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPRATING_COLUMN_INDEX)).floatValue());
						setNo=new Integer(formatter.parse((String)tableModel.getValueAt(selectCount,GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX)).intValue());
					}
					else{
						groupRating=new Float(0);
						setNo=new Integer(0);
					}
					Integer  groupNo=Integer.valueOf((String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));
					SelectedMuxGroupInfo selMuxInfo=new SelectedMuxGroupInfo(groupName,groupStatus,groupRating,setNo,groupNo,selectCount);
					seqInfoList.add(selMuxInfo);

				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return  seqInfoList;
	}

	@Override
	public void updateSelectedSeqInfo(){
		itsSelectedSeqInfoList=new  ArrayList();
		int seqIndex=-1;
		List muxGroupSetList=new ArrayList();
		JTable table=itsMuxResultPanel.getTable();
		TableModel searchTableModel=itsSearchStatusTbl.getModel();
		for (int count=0;count<table.getRowCount();count++){
			try{
				seqIndex=getSeqRowNo((Integer.parseInt(
						(String)table.getModel().getValueAt(count,GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX))));
				String  accNo=(String)searchTableModel.getValueAt(seqIndex,GUIConstants.ACCNNO_COLUMN_INDEX);
				Integer seqNo=(Integer)searchTableModel.getValueAt(seqIndex,GUIConstants.SEQNO_COLUMN_INDEX);
				Integer length=(Integer)searchTableModel.getValueAt(seqIndex,GUIConstants.LENGTH_COLUMN_INDEX);
				Integer seqSource=(Integer)searchTableModel.getValueAt(seqIndex,GUIConstants.SOURCE_COLUMN_INDEX);
				String snpStatus=(String)searchTableModel.getValueAt(seqIndex,GUIConstants.SNPSTATUS_COLUMN_INDEX);
				CDSInfo cdsInfo=null;
				if( GUIConstants.RANGE_COLUMN_INDEX!=-1) {
					cdsInfo= (CDSInfo)searchTableModel.getValueAt(seqIndex,GUIConstants.RANGE_COLUMN_INDEX);
				}
				SelectedSeqInfo tableSEQInfo=new SelectedSeqInfo(seqNo,accNo,seqSource.intValue(),length.intValue(),seqIndex,snpStatus,cdsInfo);
				itsSelectedSeqInfoList.add(tableSEQInfo);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}

	//Returns the row count when no row holds the given sequence number
	public int  getSeqRowNo(int seqNo){
		int rowNo=itsSearchStatusTbl.getRowCount();
		for (int count=0;count<itsSearchStatusTbl.getRowCount();count++){
			int acSeqNo=((Integer)itsSearchStatusTbl.getModel().getValueAt(count,GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
			if (seqNo == acSeqNo){
				rowNo =count;
				break;
			}
		}
		return rowNo;
	}
	//Update the action state for overlook snp action
	public void updateOverLookSnpActionState(){
		String selectedMatchStatus="";
		int unSelectedStatusCount=0;
		int selectedStatusCount=0;
		int errorStatusCount=0;
		int totalSeq=0;
		List selectedSeqInfoList=getSelectedSeqInfo();
		for (SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>)selectedSeqInfoList){
			int tableIndex=seqInfo.getTableIndex();
			selectedMatchStatus=((String)itsSearchStatusTbl.getModel().getValueAt(tableIndex,GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
			if (selectedMatchStatus.equals("")){
				errorStatusCount++;
			}else{
				if (selectedMatchStatus.equals("Selected")){
					selectedStatusCount++;
					totalSeq++;
				}else{
					unSelectedStatusCount++;
					totalSeq++;
				}
			}
		}
		PToggleBtn overLookSnpBtn=itsFeatureManager.getOverLookSnpBtn();
		if (errorStatusCount==selectedSeqInfoList.size()){
			disableOverlookSnpAction();
		}else{
			if (selectedStatusCount==totalSeq){
				itsOverLookSnpAction.setEnabled(true);
				overLookSnpBtn.setState(0);
			}else if (unSelectedStatusCount==totalSeq){
				itsOverLookSnpAction.setEnabled(true);
				overLookSnpBtn.setState(1);
			}else {
				itsOverLookSnpAction.setEnabled(true);
				overLookSnpBtn.setState(2);
			}
		}
	}
	//Disable the overlook snp action and show the intermediate icon
	private void disableOverlookSnpAction(){
		PToggleBtn overLookSnpBtn= itsFeatureManager.getOverLookSnpBtn();
		overLookSnpBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
		overLookSnpBtn.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}

	@Override
	public void disableSnp(){
		super.disableSnp();
		if (itsSearchStatusTbl.getSelectedRowCount() <1){
			itsAddExonCombinationAction.setEnabled(false);
		}else{
			itsAddExonCombinationAction.setEnabled(true);
		}
		
		
		if (getApp().getAppMode() == 99){
			if (itsSearchStatusTbl.getSelectedRowCount() == 0){
				itsAddSNPAction.setEnabled(false);
				itsAddExonAction.setEnabled(false);
			}else{
				itsAddSNPAction.setEnabled(true);
			}
		}else{
			if (itsSearchStatusTbl.getSelectedRowCount() != 1){
				itsAddSNPAction.setEnabled(false);
				itsAddExonAction.setEnabled(false);
			}else{
				if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
					itsAddSNPAction.setEnabled(true);
					itsAddExonAction.setEnabled(true);
					itsAddExonCombinationAction.setEnabled(true);
				}else{
					itsAddSNPAction.setEnabled(false);
					itsAddExonAction.setEnabled(false);
					itsAddExonCombinationAction.setEnabled(false);
				}
			}
		}
		
	}

	protected JLabel makeSeparator(){
		JLabel bar=new JLabel (new ImageIcon (itsImageLoader.getResource ("images/Separator.gif")));
		Dimension ddd=new Dimension(5,20);
		bar.setPreferredSize (ddd);
		bar.setMaximumSize (ddd);
		bar.setMinimumSize (ddd);
		return bar;
	}

	private void export(){
		try{
			switch (itsApp.getAppMode()){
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
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

    private PMenu addBlastSearchSubMenu() {
        PMenu blastSubMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastSubMenu.setIcon(new ImageIcon(this.itsImageLoader.getResource("images/Close.gif")));
        blastSubMenu.setMnemonic(66);
        PMenuItem advancedSearchItem = new PMenuItem(this.itsAdvanceBlastAction);
        advancedSearchItem.setIcon(new ImageIcon(this.itsImageLoader.getResource("images/Blast.gif")));
        setMenuItemProps(advancedSearchItem, 83, KeyStroke.getKeyStroke(83, 10));
        blastSubMenu.add(advancedSearchItem);
        PMenuItem primerPairItem = new PMenuItem(this.itsPPairBlastAction);
        setMenuItemProps(primerPairItem, 80, KeyStroke.getKeyStroke(77, 10));
        blastSubMenu.add(primerPairItem);
        PMenuItem ampliconItem = new PMenuItem(this.itsAmpliconBlastAction);
        setMenuItemProps(ampliconItem, 65, KeyStroke.getKeyStroke(65, 10));
        blastSubMenu.add(ampliconItem);
        PMenuItem probeItem = new PMenuItem(this.itsBeaconProbeBlastAction);
        setMenuItemProps(probeItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem taqmanItem = new PMenuItem(this.itsTaqManProbeBlastAction);
        setMenuItemProps(taqmanItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem fretItem = new PMenuItem(this.itsFRETProbeBlastAction);
        setMenuItemProps(fretItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem probeBlastItem = new PMenuItem(this.itsProbeBlastAction);
        setMenuItemProps(probeBlastItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem mlpaProbeItem = new PMenuItem(this.itsMLPAProbeBlastAction);
        setMenuItemProps(mlpaProbeItem, 80, KeyStroke.getKeyStroke(77, 10));
        PMenuItem pamarrayItem = new PMenuItem(this.itsPamArrayProbeBlastAction);
        setMenuItemProps(pamarrayItem, 80, KeyStroke.getKeyStroke(80, 10));
        PMenuItem neatProbeBlastItem = new PMenuItem(this.itsNEATProbeBlastAction);
        setMenuItemProps(neatProbeBlastItem, 78, KeyStroke.getKeyStroke(78, 10));
        // Add the search items that fit the current application mode
        switch (this.itsApp.getAppMode()) {
            case 0:
                blastSubMenu.add(probeItem);
                break;
            case 1:
                blastSubMenu.add(taqmanItem);
                break;
            case 2:
                blastSubMenu.add(probeBlastItem);
                break;
            case 4:
                blastSubMenu.add(fretItem);
                break;
            case 99:
                blastSubMenu.remove(primerPairItem);
                blastSubMenu.add(mlpaProbeItem, 1);
                break;
            case 102:
                blastSubMenu.remove(primerPairItem);
                blastSubMenu.remove(ampliconItem);
                blastSubMenu.add(pamarrayItem, 1);
                break;
            case 107:
                blastSubMenu.remove(primerPairItem);
                blastSubMenu.remove(ampliconItem);
                blastSubMenu.add(neatProbeBlastItem, 1);
                break;
        }
        return blastSubMenu;
    }

    protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel panel) {
        MenuElement[] elements = panel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem) elements[0];
        item.setAction(this.itsCopySense);
        item.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        JMenuItem item2 = (JMenuItem) elements[1];
        item2.setAction(this.itsCopyAntisense);
        item2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        item2.setIcon(null);
        item2.setAccelerator(KeyStroke.getKeyStroke(65, 3));
    }

    protected void updatePamArrayPrimerPanelsPopupMenu() {
        MenuElement[] elements = this.itsPamArrayPrimerPanel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem) elements[0];
        item.setAction(this.itsRTPrimer);
        item.setText(MenuBundle.getValue("POPUP_COPY_RT_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(84, 3));
        this.itsPamArrayPrimerPanel.getPopupenu().remove(1);
    }

    protected void updatePrimerPanelsPopupMenu(PrimerPanel panel) {
        MenuElement[] elements = panel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem) elements[0];
        item.setAction(this.itsCopySense);
        item.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        JMenuItem item2 = (JMenuItem) elements[1];
        item2.setAction(this.itsCopyAntisense);
        item2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        item2.setIcon(null);
        item2.setAccelerator(KeyStroke.getKeyStroke(65, 3));
    }

    protected void updateSYBRPrimerPanelsPopupMenu() {
        this.itsSYBRPanel.getPopupenu().remove(1);
        JMenuItem item = (JMenuItem) this.itsSYBRPanel.getPopupenu().getSubElements()[0];
        item.setAction(this.itsCopyLAMPPrimerAction);
        item.setText(MenuBundle.getValue("POPUP_COPY_LAMP_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(69, 3));
    }

    protected void setLayout() {
        JPanel topPanel = new JPanel(new FlowLayout(0));
        topPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        topPanel.add(this.itsAccnNumLabel);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, 1));
        bottomPanel.add(this.itsTabbedPane);
        Dimension preferredSize = this.itsViewOligoPanel.getPreferredSize();
        this.itsViewOligoPanel.setSize(6 * preferredSize.width, preferredSize.height);
        this.itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        this.aTopSplitPane = new JSplitPane(1, this.itsSeqInfoTabPane, this.itsViewOligoPanel);
        this.aTopSplitPane.setDividerSize(8);
        int axisXPosition = SequenceUtil.screenDimensionFraction(0.5d, false);
        this.aTopSplitPane.setDividerLocation(axisXPosition);

        this.aTopSplitPane.setOneTouchExpandable(true);
        this.aTopSplitPane.setBorder(null);
        this.aTopSplitPane.setResizeWeight(0.6d);
        this.itsViewOligoPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent ce) {
                if (ALTopFrame.this.itsViewOligoPanel.getSize().width <= 0) {
                    ALTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(ALTopFrame.this.itsImageLoader.getResource("images/Close.gif")));
                    ALTopFrame.this.isSeqPaneVisible = false;
                } else {
                    ALTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(ALTopFrame.this.itsImageLoader.getResource("images/Checked.gif")));
                    ALTopFrame.this.isSeqPaneVisible = true;
                }
            }
        });

        this.itsSplitPane = new JSplitPane(0, this.aTopSplitPane, bottomPanel);
        this.itsSplitPane.setDividerSize(8);
        this.itsSplitPanePosition = SequenceUtil.screenDimensionFraction(0.3d, true);
        this.itsSplitPane.setDividerLocation(this.itsSplitPanePosition);
        this.itsSplitPane.setOneTouchExpandable(true);
        this.itsSplitPane.setVisible(false);
        this.itsSplitPane.setResizeWeight(1.0d);
        this.itsTopSplitPane = new JSplitPane(1, this.itsAppModeToolBarPanel, this.itsSplitPane);
        this.itsTopSplitPane.setResizeWeight(0.0d);
        this.itsTopSplitPane.setDividerSize(5);
        this.itsTopSplitPane.setOneTouchExpandable(true);
        int toolbarAxisXPosition = SequenceUtil.screenDimensionFraction(0.08d, false);
        this.itsTopSplitPane.setDividerLocation(toolbarAxisXPosition);


        getContentPane().add(this.itsSplitPane, "Center");
        getContentPane().add(new ScrollableBar(getToolBar()), "North");
        getContentPane().add(this.itsStatusBar, "South");
    }

    private void setButtonProperties(JButton button, String text, int key, Dimension dim) {
        button.setText(text);
        if (PApplication.itsOS != 2) {
            button.setMnemonic(key);
        }
        button.setIcon(null);
        button.setPreferredSize(dim);
    }

    private void updateMenuBar() {
        this.itsMenuBar = new JMenuBar();
        setJMenuBar(this.itsMenuBar);
        this.itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu toolMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu helpMenu = createHelpMenu();
        this.itsFileMenu.setMnemonic(70);
        editMenu.setMnemonic(69);
        viewMenu.setMnemonic(86);
        analyzeMenu.setMnemonic(65);
        toolMenu.setMnemonic(84);
        onlineMenu.setMnemonic(79);
        createFileMenu();
        createEditMenu(editMenu);
        createViewMenu(viewMenu);
        createAnalyzeMenu(analyzeMenu);
        createToolsMenu(toolMenu);
        createOnlineMenu(onlineMenu);
        createHelp(helpMenu);
        this.itsMenuBar.add(this.itsFileMenu);
        this.itsMenuBar.add(editMenu);
        this.itsMenuBar.add(viewMenu);
        this.itsMenuBar.add(analyzeMenu);
        this.itsMenuBar.add(toolMenu);
        this.itsMenuBar.add(onlineMenu);
        this.itsMenuBar.add(helpMenu);
        createModeMenu();
        createMSAPopupMenu();
        createMLPASetPopupMenu();
        createPamArraySetPopupMenu();
        createNEATSetPopupMenu();
    }

    public void showAboutBox() {
        setCursor(new Cursor(3));
        new AboutBox(this, new StringBuilder(String.valueOf(ALMenuBundle.getValue("ABOUT_LBL"))).append(PApplication.APP_NAME).toString());
        setCursor(new Cursor(0));
    }

    public void showMuxBlastResults() {
        this.itsMuxBlastManager.loadResults();
    }

    private void removeSequencesTab() {
        if (!(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences") || this.itsTabbedPane.indexOfTab(MSABundle.LABEL.getString("SEQUENCE_TAB_TITLE")) < 0)) {
            this.itsTabbedPane.removeTabAt(this.itsTabbedPane.indexOfTab(MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB")));
        }
        this.itsTabbedPane.updateUI();
    }

    private void addSNPTab() {
        int seqinfoSelectedIndex = this.itsSeqInfoTabPane.getSelectedIndex();
        if (!(seqinfoSelectedIndex == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences") || this.itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) >= 0)) {
            ImageIcon icon = new ImageIcon(this.itsImageLoader.getResource("images/Snp.gif"));
            this.itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, this.itsSnpPanel);
            this.itsTabbedPane.updateUI();
        }
    }

    private void addOligoTab() {
        switch (this.itsApp.getAppMode()) {
            case 0:
                ImageIcon icon = new ImageIcon(this.itsImageLoader.getResource("images/Beacon.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, this.itsBeaconAssayPnl);
                    return;
                }
            case 1:
                ImageIcon icon2 = new ImageIcon(this.itsImageLoader.getResource("images/Taqman.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon2, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon2, this.itsTaqManAssayPnl);
                    return;
                }
            case 2:
                ImageIcon icon3 = new ImageIcon(this.itsImageLoader.getResource("images/Probe.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon3, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon3, this.itsProbePanel);
                    return;
                }
            case 5:
                ImageIcon icon4 = new ImageIcon(this.itsImageLoader.getResource("images/Primer.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon4, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon4, this.itsTaqManAssayPnl);
                    return;
                }
            default:
                return;
        }
    }

    private void removeOligoTab() {
        switch (this.itsApp.getAppMode()) {
            case 0:
                this.itsTabbedPane.removeTabAt(this.itsTabbedPane.indexOfTab(ALMenuBundle.getValue("BEACON_TAB")));
                return;
            case 1:
                this.itsTabbedPane.removeTabAt(this.itsTabbedPane.indexOfTab(ALMenuBundle.getValue("TAQMAN_TAB")));
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds the oligo tabs for the current application mode and then the
     * tabs that follow them.
     */
    private void updateOligoTab() {
        itsTabbedPane.removeAll();
        ImageIcon icon = null;
        switch (itsApp.getAppMode()) {
            case 0:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Beacon.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsBeaconAssayPnl);
                    this.setPathogenSearchAction(false);
                }
                break;
            case 1:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Taqman.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsTaqManAssayPnl);
                    this.setPathogenSearchAction(false);
                }
                
                break;
            case 5:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/LAMP_Search.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsSYBRPanel);
                    this.setPathogenSearchAction(false);
                }
                break;
            case 2:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Probe.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    icon = new ImageIcon(
                            itsImageLoader.getResource("images/Primer.gif"));
                    itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"), icon, itsPrimerPanel);
                    icon = new ImageIcon(
                            itsImageLoader.getResource("images/Probe.gif"));
                    itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsProbePanel);
                    this.setPathogenSearchAction(false);
                }
                break;

            case 99:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/MLPAProbeSearch.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), icon, itsMLPAProbePanel);
                this.adjustOtherAction(false);
                break;
            case 102: //PamArray probe design
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/PamArrayDProbes.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), icon, itsPamArrayAssayPnl);
                this.adjustOtherAction(false);
                break;

            case 4:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Fret.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"), icon, itsFRETAssayPnl);
                break;
            case 107:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/NEAT.gif"));
                itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), icon, itsNEATProbePanel);
                this.adjustOtherAction(false);
                break;
        }
        int seqInfoTabIndex = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");

        if (itsSeqInfoTabPane.getSelectedIndex() != seqInfoTabIndex) {
            icon = new ImageIcon(
                    itsImageLoader.getResource(
                    "images/Blast.gif"));

            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
        }
        icon = new ImageIcon(
                itsImageLoader.getResource("images/Snp.gif"));
        ImageIcon icon_exons = new ImageIcon(
                itsImageLoader.getResource("images/EXON.gif"));

        switch (itsApp.getAppMode()) {
            case 0:
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex() != seqInfoTabIndex) {
                    itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, itsSnpPanel);
                    itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                }
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);

                break;
            case 2:
                itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, itsSnpPanel);
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);

                List result = this.getSelectedSeqInfo();
                if (result != null && !result.isEmpty()) {
                    itsFeaturePanel.addExonProbePanel(this.itsCombinedPanel);
                } else {
                    JPanel fileCntPanel = new JPanel();
                    itsFeaturePanel.addExonProbePanel(fileCntPanel);
                    itsFeaturePanel.updateUI();

                }
                if (itsViewExonBtn != null) {
                    itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
                    itsFeaturePanel.updateUI();
                }
                break;
            case 5:
            case 4:
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;

            case 99:
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                ImageIcon icon5 = new ImageIcon(itsImageLoader.getResource(
                        "images/Snp.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"), icon5, itsMLPASnpPanel);
                itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),itsMLPAProbeViewPanel);
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;
            case 102: //PamArray
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                ImageIcon icon6 = new ImageIcon(itsImageLoader.getResource(
                        "images/SelectMutation.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), icon6, itsMutationPanel);
                itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),
                        itsPamArrayProbeViewPanel);
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;
             case 107: //NEAT
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                ImageIcon icon7 = new ImageIcon(itsImageLoader.getResource(
                        "images/SelectMutation.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), icon7, itsMutationPanel);
                itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
                        itsNEATProbeViewPanel);
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;
        }
        itsTabbedPane.updateUI();
    }

   
    protected void sequenceTabChanged(ChangeEvent p_event) 
    {        
       int[] selectedRowsArray = itsSearchStatusTbl.getSelectedRows();
       
       JTabbedPane pane = (JTabbedPane)p_event.getSource();
       
       //Get the data for latest version of oligo.
       itsSeqManager.load();
       //Load data into Exon panel for the selected tab.
       updateOligoTab();
       
       //Remember value of EXPORT ALN selection.
       setExportALNAction();

     
        if ( pane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB")) ) {

            if ( getSelectedSeqInfo().size() == 0 ){
                aTopSplitPane.setRightComponent(itsViewOligoPanel);
            }
            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);
            
            //set message in the status bar.
            itsStatusBar.setSearchStatusBarLbl("");

            //Update the scroll value in this tab.
            //   if SYBR, update the corresponding table.. set the scroll value
            if( itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel) )
            {
                if( itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel) )
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
            }
            else
            {
                if( itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel) )
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
            }

            itsSelectedSeqInfoFor = 100;
            
            if( itsMuxTabSelectedStatus )
            {
            	itsMuxTabSelectedStatus = false;
            	
            	aTopSplitPane.remove(itsMuxResultPanel);
            	
            	aTopSplitPane.add(itsViewOligoPanel,1);
            	int dividerPos2 = SequenceUtil.screenDimensionFraction(0.5,false);
            	aTopSplitPane.setDividerLocation(dividerPos2);
            	
            	disableForMuxActions( true );
            	
            	updateTab(itsApp.getAppMode());
            	
            	if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
            }

            itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            //remove the minProbeTab
            
            removeMinProbeTab();
            
            // Turn off the minimal analysis of the document.
            itsSeqDocument.setMinimalAnalysis(false);
                        
            //Enable the MuxTaqmanSearch Action
            itsMuxTaqManSearchAction.setEnabled(true);
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab("Aligned Sequences") ){
            if ( getSelectedSeqInfo().size() == 0 ){
                aTopSplitPane.setRightComponent(itsViewOligoPanel);
            }
            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);
            
            itsSelectedSeqInfoFor = 6;
            
            //set message in the status bar.
            itsStatusBar.setSearchStatusBarLbl("");

            //Update the scroll value in this tab.
            itsAlignedSeqPanel.setScrollValue(itsSearchStatusPanel.getScrollValue());
            if( itsAlignedSeqPanel.getTable().getRowCount() > 0 ) {
                itsAlignedSeqPanel.getTable().addRowSelectionInterval(0, 0);
            }
            addProbe_SequenceTab();
            setActionForAlignmentTab();
            setPathogenSearchAction(true);
            
            if ( getSelectedSeqInfo().size() == 0 )
                itsViewButton.setEnabled(false);
            
            aTopSplitPane.updateUI();
            itsTemp = itsSeqInfoTabPane.getSelectedIndex();
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getApp().getAppMode()==99)
        {        	
            aTopSplitPane.setRightComponent(itsMLPAGroupSubSeqPanel);
            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            //Load the MLPASetAllInfo Results
            itsMLPAManager.loadMLPASetInfoResults();
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getApp().getAppMode()==102)
        {        	
        	
        	//Remove the complete tab pane and add the new one
        	itsTabbedPane.removeAll();
        	
        	aTopSplitPane.setRightComponent(itsPamArrayGroupSubSeqPanel);
            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            ImageIcon idbp = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
            
            itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), idbp, itsPamArrayProbePanel);
            
            //Load all pamarray probe info..
            itsPamArrayManager.loadPamArraySetInfoResults();
            
            //Add the Blast Panel..
            ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), blastIcon, itsBlastPanel);
            
            //Add the feature panel.
            ImageIcon exonIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonIcon, itsFeaturePanel);

            
            //Add the mutation panel..
            ImageIcon idMut = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), idMut, itsMutationPanel);
            
            //Add the sequence view panel..
            itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),itsPamArrayProbeViewPanel);
            
            itsTabbedPane.updateUI();
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getApp().getAppMode()==107)
        {        	
        	aTopSplitPane.setRightComponent(itsNEATSetSeqStatusPanel);
            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            //Load the NEATSetInfo Results
            itsNEATManager.loadNEATSetInfoResults();
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("MULT_TAB")) )
        {
            aTopSplitPane.setRightComponent(itsMuxResultPanel);
            aTopSplitPane.updateUI();
            
            //For multiplex taqman itsSelectedSeqInfoFor is set to 101.
            itsSelectedSeqInfoFor = 101; //To select multiplexing sets
            
            //Reload the group results from the db.
            itsMuxTaqManManager.loadGroupResults();
            
            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);
            
            //Remove the blast, SNP, feature and exon probe tabs from the tab pane.
            if( itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
            
            if( itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
            
            if( itsTabbedPane.indexOfTab(FEATURE_INFO_STR) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(FEATURE_INFO_STR));
            
            if( itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
            
            ImageIcon muxIcon = new ImageIcon(itsImageLoader.getResource("images/TaqmanUp.gif"));
        	
        	ImageIcon existOligoIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
	        itsTabbedPane.addTab(ALMenuBundle.getValue("MULTIPLEX_SET_TAB"),existOligoIcon,itsMuxOligoPanel);
	        
	        ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
	        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),blastIcon,itsMuxBlastPanel);

            itsTabbedPane.removeTabAt(0); // Remove the first tab
            disableForMuxActions(false);
            
            //Update the menu
            if(itsApp.getAppMode() == 1)
            {
            	updateMenuForMux();

            	createMuxSetPopup();
            	
            	createMuxOligoPanelPopup();
            	updateToolBarForMux();
            }
        }
        else 
        {
            //Enable the MuxTaqmanSearch Action
            itsMuxTaqManSearchAction.setEnabled(true);
        
            if ( getSelectedSeqInfo().size() == 0 ) {
                aTopSplitPane.setRightComponent(itsViewOligoPanel);
            }

            int dividerPos = SequenceUtil.screenDimensionFraction(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            
            if( itsSearchStatusTbl.getRowCount()!=0 ){
                itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
            }else{
                itsStatusBar.getSearchStatusBarLbl().setText("");
            }

            //Update the scroll value in this tab.
            //   if SYBR, update the corresponding table.. set the scroll value
            if( itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel) )
            {
                if( itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel) )
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
            }
            else
            {
                if( itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel) )
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
            }
            
            itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            //remove the minProbeTab
            removeMinProbeTab();
            
             // Turn off the minimal analysis of the document.
            itsSeqDocument.setMinimalAnalysis(false);
            
            itsSelectedSeqInfoFor = 100;
            
            if( itsMuxTabSelectedStatus )
            {
            	itsMuxTabSelectedStatus = false;
            	
            	aTopSplitPane.remove(itsMuxResultPanel);
            	
            	aTopSplitPane.add(itsViewOligoPanel,1);
            	int dividerPos2 = SequenceUtil.screenDimensionFraction(0.5,false);
            	aTopSplitPane.setDividerLocation(dividerPos2);
            	
            	disableForMuxActions( true );
            	
            	updateTab(itsApp.getAppMode());
            	
            	if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
            }
        }
        itsAlignedSubSeqPanel.setHeaderImages();
       
        //Enable or Disable the Menu and Tool bar items.
        this.setAction();
        //Update the selection of the tables in the View panels.
        if ( itsTemp == itsSeqInfoTabPane.indexOfTab("Aligned Sequences") ) {
            if ( itsSearchStatusTbl.getRowCount() > 0 ) 
                itsSearchStatusTbl.addRowSelectionInterval(0, 0);
        }
        else if( selectedRowsArray.length > 0 &&  itsSearchStatusTbl.getRowCount() > 0 ){
            // Reselect the original selected rows......
            int begin_index = selectedRowsArray[0];
            int current_index = 1;
            int identify_index = 0;
            while( current_index < selectedRowsArray.length ) {
                
                if( selectedRowsArray[current_index] == selectedRowsArray[identify_index]+1 ) {
                    identify_index = current_index;     
                }
                else {
                    itsSearchStatusTbl.addRowSelectionInterval(begin_index,selectedRowsArray[identify_index]);
                    begin_index = selectedRowsArray[current_index];
                    identify_index = current_index;
                }
                current_index++;   
            } 
            itsSearchStatusTbl.addRowSelectionInterval(begin_index, selectedRowsArray[identify_index]);
        }
        else if( itsSearchStatusTbl.getRowCount() > 0 ) {
            itsSearchStatusTbl.addRowSelectionInterval(0,0);   
        }
        
        itsTemp = itsSeqInfoTabPane.getSelectedIndex();

        if( itsTemp != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
            // Create the Edit Menu.
            MenuElement[] mainMenuNameArr =  itsMenuBar.getSubElements();
            for( int i=0; i< mainMenuNameArr.length; i++ ){
                String menuName = ((JMenu)mainMenuNameArr[i]).getText();
                if( menuName.equals( MenuBundle.getValue("EDIT_MENU") )){
                    PMenu aMenu = (PMenu)mainMenuNameArr[i];
                    aMenu.removeAll();
                    createEditMenu(aMenu);
                }
            }
        }
        else{
            if( itsMuxResultPanel.getTable().getRowCount() > 0 ) {
            	itsMuxTaqManSearchAction.setEnabled(true);
                
                String selectedSearchStatus = "";
                if(itsMuxStatusTbl.getRowCount() > 0)
                	selectedSearchStatus = (String)itsMuxStatusTbl.getModel().getValueAt( itsMuxStatusTbl.getSelectedRow(), 1 );
                
                if( selectedSearchStatus.length() != 0 && !selectedSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                {
                	itsMultiplexingAction.setEnabled(true); 
                    itsMultiplexTaqAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsTaqManPrintAction.setEnabled(true);
                    itsTaqManPrintPreviewAction.setEnabled(true);
                }
                else
                {
                	itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsTaqManProbeBlastAction.setEnabled(false);
                    itsPPairBlastAction.setEnabled(false);
                    itsTaqManPrintAction.setEnabled(false);
                    itsTaqManPrintPreviewAction.setEnabled(false);
                }
                
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
            }
            else {
            	itsMuxTaqManSearchAction.setEnabled(false);
            	itsMultiplexingAction.setEnabled(false); 
            	itsDeleteSetAction.setEnabled(false);
            	itsTaqManMuxExportAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsPPairBlastAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsTaqManPrintAction.setEnabled(false);
                itsTaqManPrintPreviewAction.setEnabled(false);
            }
            
            
            itsDeleteSequenceAction.setEnabled(false);
            itsAdvanceBlastAction.setEnabled(false);
            itsTaqManSearchAction.setEnabled(false);
            itsManualTaqManAction.setEnabled(false);
            itsAddSNPAction.setEnabled(false);
            itsAddExonAction.setEnabled(false);
            itsFindAction.setEnabled(false);
            itsTaqManMGBAction.setEnabled(false);
            itsManualTaqManMGBAction.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
            itsViewSeqAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
            
            its3GrpRBtn.setEnabled(false);
            its10GrpRBtn.setEnabled(false);
            itsSingleStrndRBtn.setEnabled(false);
            itsDblStrndRBtn.setEnabled(false);
            
            itsPrimerSecStructAction.setEnabled(false);
            itsTaqManSecStructAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsDeleteSNPAction.setEnabled(false);
            itsRemoveExonAction.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
     }
        //For the default menu settings for taskpanel and toolbar.
        if(getApp().getAppMode() == 1)
        {
            updateMenuForMux();
        }
    }

    public void disableForMuxActions(boolean val)
    {
    	if (itsSeqInfoTabPane.getSelectedIndex() ==
 			 itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
        {
    		this.itsBlastDetailPrimer.setEnabled(false);
    		this.itsBlastDetailAmplicon.setEnabled(false);
    		this.itsBlastDetailTaqManProbe.setEnabled(false);
    		this.itsBlastDetailSequence.setEnabled(false);
    		this.itsCrossHomologyAction.setEnabled(false);
        } 
    	
    	boolean hasRows = false;
    	if ( itsSeqInfoTabPane.getSelectedIndex() ==
    			itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB")) ||
    			 itsSeqInfoTabPane.getSelectedIndex() ==
     			 itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"))
    			)
    	{
    		hasRows = (itsSeqViewPanel.getTable().getRowCount() > 0 &&
    				itsSeqViewPanel.getTable().getSelectedRowCount() >0) ? true : false;
    	}else
    	{
    		hasRows = (itsSeqViewPanel.getTable().getRowCount() > 0) ? true : false;
    	}
    	

    	if(hasRows)
        {

    		this.itsDeleteSequenceAction.setEnabled(val);
    		this.itsStrandAction.setEnabled(val);
    		this.itsBaseGroupAction.setEnabled(val);
    		this.itsAddSNPAction.setEnabled(val);
    		this.itsDeleteSNPAction.setEnabled(val);
    		this.itsFeatureManager.getOverLookSnpBtn().setBorderPainted(val);
    		this.itsOverLookSnpAction.setEnabled(val);
    		this.itsTaqManSearchAction.setEnabled(val);
    		this.itsManualTaqManAction.setEnabled(val);
    		this.itsTempSecStructSearchAction.setEnabled(val);
    		this.itsTempSecStructLoadAction.setEnabled(val);
    		
    		this.itsFindAction.setEnabled(val);
    		this.itsViewSeqAction.setEnabled(val);
    		this.itsViewSeqMenuItem.setEnabled(val);
    		this.itsAdvanceBlastAction.setEnabled(val);
    		
    		this.itsTaqManExportAction.setEnabled(val);
    		this.itsTaqManMuxExportAction.setEnabled(val);
    		this.itsFeatureManager.getOverLookSnpBtn().setSelected(val);
    		this.itsSelectAllAction.setEnabled(val);
    		
    		this.itsAltPrimerAction.setEnabled(val);
    		this.itsAltTaqManAction.setEnabled(val);
    		
    		List muxSelectedGroupInfo = this.getMuxSelectedGroupInfo();
    		if (muxSelectedGroupInfo.size() == 0){
    			this.itsPPairBlastAction.setEnabled(false);
    		    this.itsAmpliconBlastAction.setEnabled(false);
    		    this.itsTaqManProbeBlastAction.setEnabled(false);
    			this.itsMUXSetPrintPreferenceAction.setEnabled(false);
    		}

    		
    		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
    			itsDeleteSetAction.setEnabled(true);
    			itsTaqManMuxExportAction.setEnabled(true);
    			itsMuxTaqManSearchAction.setEnabled(true);
    			itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
    			String resulteTabStatus ="";
    			if(this.itsMuxStatusTbl.getRowCount()>0)
    				resulteTabStatus = (String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1);
    			if (resulteTabStatus.length()!=0 && !resulteTabStatus.equals(IAppParameters.SEARCH_STATUS[3])){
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
    				itsTaqManCopyAllBasesAction.setEnabled(true);
    				
    			}else{
    				itsAltTaqManMuxSetAction.setEnabled(false);
    				itsMultiplexingAction.setEnabled(false);
    				itsMultiplexTaqAction.setEnabled(false);
    				itsMUXSetPrintPreferenceAction.setEnabled(false);
    				itsDeleteSetAction.setEnabled(false);
    				itsPPairBlastAction.setEnabled(false);
    				itsAmpliconBlastAction.setEnabled(false);
    				itsTaqManProbeBlastAction.setEnabled(false);

    				itsTaqManMuxProbeCopyAction.setEnabled(false);
    				itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
    				itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
    				itsTaqManCopyAllBasesAction.setEnabled(false);
    				itsTaqManMuxPrimerAllStructAction.setEnabled(false);
    				itsTaqManMuxProbeAllStructAction.setEnabled(false);
    				
    		   }
    			
    		
    		}else{
    			itsDeleteSetAction.setEnabled(false);
    			itsTaqManMuxExportAction.setEnabled(false);
    			itsAltTaqManMuxSetAction.setEnabled(false);
    			itsMuxTaqManSearchAction.setEnabled(false);
    			itsMultiplexingAction.setEnabled(false);
    			
    			if (muxSelectedGroupInfo.size() == 0 && itsSeqInfoTabPane.getSelectedIndex() ==
       			 itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
       			 this.itsMultiplexingAction.setEnabled(false);
       			 this.itsMultiplexTaqAction.setEnabled(false);
       			 this.itsMuxTaqManSearchAction.setEnabled(false);
       		     this.itsMUXSetPrintPreferenceAction.setEnabled(false);
       		     this.itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
       		   } else{
    		     this.itsMultiplexTaqAction.setEnabled(true);
    		     //allow create sum mux set if at least 2 items are selected
    		     if(this.itsSearchStatusTbl.getSelectedRowCount()>1){
    		    	 this.itsMultiplexingAction.setEnabled(true);
    		    	 if (this.getSelectedSeqInfo().size()<5)
    		    	   this.itsMuxTaqManSearchAction.setEnabled(true);
    		    	 
    		     this.itsManualTaqManAction.setEnabled(false);
    		     
    		     
                 this.itsAdvanceBlastAction.setEnabled(false);
                 this.itsTempSecStructSearchAction.setEnabled(false);
                 this.itsTempSecStructLoadAction.setEnabled(false);
    		     }
    		   }
    		}
        }
    	else{
    		this.itsMultiplexingAction.setEnabled(false);
			this.itsMultiplexTaqAction.setEnabled(false);
			this.itsMuxTaqManSearchAction.setEnabled(false);
			this.itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			this.itsPPairBlastAction.setEnabled(false);
			this.itsAmpliconBlastAction.setEnabled(false);
			this.itsTaqManProbeBlastAction.setEnabled(false);
			this.itsAltTaqManMuxSetAction.setEnabled(false);

		}
    }
	
    

    private class SequenceTabChangeListener implements ChangeListener
    {
       public void stateChanged(ChangeEvent event)
       {
    	   itsMainToolBar.removeAll();
    	   addToolBarPanel();
    	   itsMainToolBar.repaint();
           sequenceTabChanged(event);
       }
    }
	
	protected void createSeqViewLayout()
	{       
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		itsTempSearchPanel.add(this.itsSYBRSearchStatusPanel);
		itsTempSearchPanel.add(this.itsAllSearchStatusPanel);
		itsTempSearchPanel.add(this.itsMLPASearchStatusPanel);
		itsTempSearchPanel.add(this.itsPamArraySearchStatusPanel);
		itsTempSearchPanel.add(this.itsNEATSearchStatusPanel);
		
		itsTempSeqViewPanel = new JPanel();
		itsTempSeqViewPanel.setLayout(new BorderLayout());
		itsTempSeqViewPanel.add(this.itsSYBRSeqViewPanel);
		itsTempSeqViewPanel.add(this.itsAllSeqViewPanel);
		itsTempSeqViewPanel.add(this.itsMLPASeqViewPanel);
		itsTempSeqViewPanel.add(this.itsPamArraySeqViewPanel);
		itsTempSeqViewPanel.add(this.itsNEATSeqViewPanel);
        
        itsTabbedPane.addChangeListener(new ResultTabChangeListener());
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);
        
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);

        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);

        itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());
        
        JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		itsSYBRSearchStatusPanel.setPopupenu(popupenu);
		itsMLPASearchStatusPanel.setPopupenu(popupenu);
		itsPamArraySearchStatusPanel.setPopupenu(popupenu);
		itsNEATSearchStatusPanel.setPopupenu(popupenu);
		itsAllSearchStatusPanel.setPopupenu(popupenu);

    }
		
	public HelpMenu createHelpMenu()
	{
	    HelpMenu helpMenu = null;
		try{
		    String pMenuImagePath = "images/play_tour.gif";
		    String pMenuItemLabel = "Online Tutorial...";
		    URL index;
		
		    if (Application.OS_NAME == 1) {
		    	index = new URL("http://www.vendor.example/pathogen-detection/toural/toural_mac.html");
		    }
		    else {
		    	index = new URL("http://www.vendor.example/pathogen-detection/toural/toural_win.html");
		    }
		    helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"),
		    		/*localJarFileName*/true, index, pMenuImagePath, false, pMenuItemLabel);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return helpMenu;
	}
	
    
    public JPanel createAlignedSeqViewPanel() {

    	JPanel topPanel = new JPanel();
        
    	JPanel buttonPanel = new JPanel();
    	itsViewButton = new JButton();
        itsViewButton.setText(MSABundle.LABEL.getString("FULL_VIEW_BUTTON_TXT"));
        itsViewButton.setMnemonic(KeyEvent.VK_U);

        
        topPanel.setBackground(Color.white);
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));        

        buttonPanel.setBackground(Color.white);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        
        buttonPanel.add(itsViewButton);
        
        
        itsSeqRuler = new RulerPanel(itsSeqDocument, 2,
                buttonPanel.getPreferredSize().width);
        
        topPanel.add(buttonPanel);
        topPanel.add(itsSeqRuler);

        itsViewButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          	itsSeqDocument.setAppMode(getApp().getAppMode());
            new MSACombinedViewDlg(ALTopFrame.this, itsSeqDocument, new ArrayList(), new ArrayList(),
                    MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX")).show();
          }
        });
                
        JScrollBar itsLowerHorScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        
        JScrollBar leftVerticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        
        
        int maxValAAlSeq = 17
  	         + (int)itsSeqDocument.getHeadingCharHeight()
  			 + 17
 	         +(itsSeqDocument.getSetAAlignedSeqList().size()+1)
 	         *(int)itsSeqDocument.getCharHeight();//1 is for consensus line
 	         
        int maxValBAlSeq = 17
	         + (int)itsSeqDocument.getHeadingCharHeight()
			 + 17
	         +(itsSeqDocument.getSetBAlignedSeqList().size())*
	         (int)itsSeqDocument.getCharHeight();
	        
         int scrolbarMax = maxValAAlSeq+maxValBAlSeq;

        itsSequencesView = new SequencesView(itsSeqDocument, itsLowerHorScrollBar, leftVerticalScrollBar,
                itsSeqRuler);

        leftVerticalScrollBar.setMaximum(scrolbarMax);
        leftVerticalScrollBar.addAdjustmentListener(new SeqVerticalScrollBarListener(itsSeqDocument,
                itsSequencesView));
        
        
        JPanel itsSeqViewGrpPnl = new JPanel(new BorderLayout());
        itsSeqViewGrpPnl.add(itsSequencesView, BorderLayout.CENTER);
        
        JPanel itsAlignedSeqViewPanel = new JPanel();
        itsAlignedSeqViewPanel.setLayout(new BorderLayout());
        itsAlignedSeqViewPanel.setBackground(Color.white);
        itsAlignedSeqViewPanel.add(itsSeqViewGrpPnl, BorderLayout.CENTER);
        itsAlignedSeqViewPanel.add(itsLowerHorScrollBar, BorderLayout.SOUTH);
        itsAlignedSeqViewPanel.add(leftVerticalScrollBar, BorderLayout.EAST);
        itsAlignedSeqViewPanel.add(topPanel, BorderLayout.NORTH);
        
        itsLowerHorScrollBar.setMaximum(0);//the real maximum is set in setDataInSeqDocument
        itsLowerHorScrollBar.addAdjustmentListener(new LowerHorizontalScrollBarListener(itsSeqDocument,
                itsSequencesView));
        
        SeqViewMouseListener seqViewMouseLister = new SeqViewMouseListener();
        itsSequencesView.addMouseListener(seqViewMouseLister);
        itsSequencesView.addMouseMotionListener(seqViewMouseLister);
        
        return itsAlignedSeqViewPanel;
    }
    
    
    public void setDataInSeqDocument(int setNo) {
    	int seqNo = 0;
    	List selSeqInfoList = getSelectedSeqInfo();
    	if (selSeqInfoList.isEmpty()){
    		return;
    	}else{

    		seqNo = ((SelectedSeqInfo)selSeqInfoList.get(0)).getSeqNo();
    	}
       	
        Map selGroupOltgDataList = new HashMap();
        if (getApp().getAppMode() == 0) {
        	selGroupOltgDataList = itsBeaconManager.getOligoMap(seqNo);
        }else if (getApp().getAppMode() == 1) {
        	selGroupOltgDataList = itsTaqManManager.getOligoMap(seqNo, setNo);
        }else if (getApp().getAppMode() == 2) {
        	selGroupOltgDataList = itsProbeManager.getOligoMap(seqNo, setNo);
        }
        else if (getApp().getAppMode() == 5) {
        	selGroupOltgDataList = itsSYBRGreenManager.getOligoMap(seqNo, setNo);
        }
        
        itsSeqDocument.setOligoInfoMap(selGroupOltgDataList);
        itsSequencesView.setFromIndex(0);
        if (((AlignedSeqInfo)itsSeqDocument.getSetAAlignedSeqList().get(0)).getSeqBases().length() > 0) {
            itsSequencesView.getHorizontalScrollBar().setMaximum(
                    ((AlignedSeqInfo)itsSeqDocument.getSetAAlignedSeqList().get(0)).getSeqBases().length() + MSAGUIParam.MAX_SEQ_ID_LEN);
        }
        else {
            itsSequencesView.getHorizontalScrollBar().setMaximum(0);
        }
        System.currentTimeMillis();
        itsSeqDocument.initSetAConsensus();
        itsSeqDocument.setConsensus();
        System.currentTimeMillis();
    }

    public void subTableValueChanged() {

        this.itsSelectedSeqInfoList = getSelectedSeqInfoNew();

        List seqList = this.itsSelectedSeqInfoList;

        if (seqList.size() == 0) {
            itsBeaconSecStructAction.setEnabled(false);
            itsTaqManSecStructAction.setEnabled(false);
            itsPrimerSecStructAction.setEnabled(false);
            itsAltBeaconAction.setEnabled(false);
            itsAltTaqManAction.setEnabled(false);
            itsAltPrimerAction.setEnabled(false);
            return;
        }
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqList.get(0);

        if (PApplication.itsSeqModule.getSeqType(seqInfo.getSeqNo()) != 7) {
            loadSelectedTabResults();
        } else {
            int seqIndex = itsAlignedSubSeqPanel.getTable().getSelectedRow();
            itsSelSubSeq = seqIndex;
            if (seqIndex < 0) {
                seqIndex = 0;
            }
            if (itsAlignedSubSeqPanel.getTable().getRowCount() > 0) {

                itsCopyTaqManAction.setEnabled(false);
                itsCopyBeacon.setEnabled(false);
                String strSequenceNumber = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 0);
                String strOfflineStatus;

                String strPrimerStatus = null;
                itsOligoTblPanel.setAccessionNumber(strSequenceNumber);
                int iselectedSeqNo = getALNSelectedSeqNo();
                strOfflineStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 1);
                String strStausMessage = "";
                itsBlastPanel.setAccessionNumber(strSequenceNumber);
                if (itsBlastPanel != null && itsTabbedPane != null && itsTabbedPane.getComponentCount() > 0) {
                    if (itsTabbedPane.getSelectedComponent() != null) {
                        if (itsTabbedPane.getSelectedComponent().equals(itsBlastPanel)) {
                            itsBlastManager.load();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                        }
                    }
                }
                itsOligoTblPanel.setOligoStatus("", IAppParameters.SEARCH_STATUS[0]);
                if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[1])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[2])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[4])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[6])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[7])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[8])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[9])
                        || strOfflineStatus.equals(com.braderen.common.general.data.PrimerConstants.labelNames[10])
                        || strOfflineStatus.equals(com.braderen.common.general.data.PrimerConstants.labelNames[11]))
                {
                    itsOligoTblPanel.setOligoStatus(strStausMessage, strOfflineStatus);
                    if (getApp().getAppMode() == 1) {
                        itsAltTaqManAction.setEnabled(true);
                        itsTaqManSecStructAction.setEnabled(true);
                    } else if (getApp().getAppMode() == 0) {
                        itsAltBeaconAction.setEnabled(true);
                        itsBeaconSecStructAction.setEnabled(true);
                    }
                    // select and scroll to the sequence in the oligo table
                    int selectedSeqNo = getSelectedSeqIndexInOligoTablePanel(strSequenceNumber);
                    if (selectedSeqNo != -1) {
                        itsOligoTblPanel.getTable().setRowSelectionInterval(selectedSeqNo, selectedSeqNo);
                        Rectangle table_rect = itsOligoTblPanel.getTable().getCellRect(selectedSeqNo, 1, true);
                        Double height = table_rect.getHeight() * 5;
                        table_rect.setSize((int) table_rect.getWidth(), height.intValue());
                        itsOligoTblPanel.getTable().scrollRectToVisible(table_rect);
                        List aList = new ArrayList();
                        try {
                            int seqNo = getALNSelectedSeqNo();
                            if (getApp().getAppMode() == 5) {
                                if (itsSYBRGreenManager.checkHomology(seqNo)) {
                                    itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG.getString("PRIMER_FALL_IN_HOMOLOGY"));
                                }
                            } else if (getApp().getAppMode() == 1) {
                                if (itsTaqManManager.checkHomology(seqNo)) {
                                    itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG.getString("PRIMER_FALL_IN_HOMOLOGY"));
                                }
                            } else if (getApp().getAppMode() == 0) {
                                if (itsBeaconManager.checkHomology(seqNo)) {
                                    itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG.getString("PRIMER_FALL_IN_HOMOLOGY"));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    String strMessage = "";
                    if (getApp().getAppMode() == 1) {
                        itsAltTaqManAction.setEnabled(false);
                        itsTaqManSecStructAction.setEnabled(false);
                        strMessage = DBModuleFactory.getTaqManPrimerModule().getSearchError(iselectedSeqNo);
                        if (strMessage == null || strMessage.isEmpty()) {
                            strMessage = DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", iselectedSeqNo);
                        }
                    } else if (getApp().getAppMode() == 0) {
                        itsAltBeaconAction.setEnabled(false);
                        itsBeaconSecStructAction.setEnabled(false);
                        strMessage = DBModuleFactory.getBeaconModuleInstance().getSearchError(iselectedSeqNo);
                    } else if (getApp().getAppMode() == 2) {
                        strMessage = DBModuleFactory.getExpProbeModuleInstance().getSearchError(iselectedSeqNo);
                    } else if (getApp().getAppMode() == 5) {

                        strMessage = DBModuleFactory.getSYBRGreenPrimerModule().getSearchError(iselectedSeqNo);

                    }

                    itsOligoTblPanel.setOligoStatus(strMessage, strOfflineStatus);
                } else if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
                    if (getApp().getAppMode() == 1) {
                        itsAltTaqManAction.setEnabled(false);
                        itsTaqManSecStructAction.setEnabled(false);

                    } else if (getApp().getAppMode() == 0) {
                        itsAltBeaconAction.setEnabled(false);
                        itsBeaconSecStructAction.setEnabled(false);
                    }
                    itsOligoTblPanel.setOligoStatus("Not Perform", strOfflineStatus);
                }
                if (getApp().getAppMode() == 5) {
                    strPrimerStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 1);
                } else {
                    strPrimerStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 2);
                }
                if (strPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]) || strPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || strPrimerStatus.equals(IAppParameters.SEARCH_STATUS[5]) || strPrimerStatus.equals("")) {
                    itsPrimerSecStructAction.setEnabled(false);
                    itsAltPrimerAction.setEnabled(false);
                } else {
                    itsPrimerSecStructAction.setEnabled(true);
                    if (getApp().getAppMode() == 0
                            || getApp().getAppMode() == 2) {
                        itsAltPrimerAction.setEnabled(false);
                    } else {
                        itsAltPrimerAction.setEnabled(true);
                    }
                }
                if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[3]) || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[0]) || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[5]) || strOfflineStatus.equals("")) {
                    itsProbeStructAction.setEnabled(false);
                    itsAllProbesAction.setEnabled(false);
                } else {
                    itsProbeStructAction.setEnabled(true);
                    itsAllProbesAction.setEnabled(true);
                }
            }
        }
    }

    public void seqTableValueChangedForMLPA() {
        List aSetSeqList = getSelectedMLPASetInfo();
        if (aSetSeqList.size() > 0) {
            SelectedMLPASetInfo aSetNo = (SelectedMLPASetInfo) aSetSeqList.get(0);
            itsMLPAManager.loadSequenceInfoResults(aSetNo.getSetNo());


            itsMLPAManager.load();
            setStatusForBlastSearchOnProbe();
            String strStatus = (String) this.itsMLPAGroupSeqPanel.getTable().getModel().getValueAt(aSetNo.getTableIndex(), 1);
            if (strStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setMLPAAction(false);
            } else {
                setMLPAAction(true);
            }
        } else {
            itsMLPAManager.clearSequenceInfoModel();
            itsMLPAProbePanel.setAccessionNumber("");
        }
    }

    public void seqTableValueChangedForPamArray() {
        List aSetSeqList = getSelectedPamArraySetInfo();
        if (aSetSeqList.size() > 0) {
            SelectedPamArraySetInfo aSetNo = (SelectedPamArraySetInfo) aSetSeqList.get(0);
            itsPamArrayManager.loadSequenceInfoResults(aSetNo.getSetNo());
            itsPamArrayManager.load();
            setPamArrayActionsForSet(true);
            String strStatus = (String) this.itsPamArrayGroupSeqPanel.getTable().getModel().getValueAt(aSetNo.getTableIndex(), 1);
            if (strStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setPamArrayAction(false);
            } else {
                setPamArrayAction(true);
            }
        } else {
            setPamArrayActionsForSet(false);
            itsPamArrayManager.clearSequenceInfoModel();
            itsPamArrayProbePanel.setAccessionNumber("");
        }
    }

    private void showResultsForSelectedSeqInMLPAGroupSubSeqPanel() {
        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
        List aSeqList = getSelectedSetSeqInfo();
        if (aSeqList.isEmpty()) {
            return;
        }
        int selectedTabNo = itsTabbedPane.getSelectedIndex();
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) aSeqList.get(0);
        String strAccessionNumber = seqInfo.getAccNo();

        int selectedSeqNo = seqInfo.getSeqNo();
        List selectedSetSeqList = getSelectedMLPASetInfo();
        int selectedSetNo = ((SelectedMLPASetInfo) selectedSetSeqList.get(0)).getSetNo();
        switch (selectedTabNo) {
            case 0:
                itsMLPAProbePanel.setAccessionNumber(strAccessionNumber);
                itsMLPAManager.loadMLPAErrors(selectedSeqNo, selectedSetNo);

                boolean status = itsMLPAManager.isMutationSpecificErrors(selectedSeqNo, selectedSetNo);
                if (status == true) {
                    itsMLPAShowErrorBtnAction.setEnabled(true);
                } else {
                    itsMLPAShowErrorBtnAction.setEnabled(false);
                }

                TableModel aModel = itsMLPAProbePanel.getTable().getModel();
                for (int i = 0; i < aModel.getRowCount(); i++) {
                    Integer sequenceNo = (Integer) aModel.getValueAt(i, MLPAManager.SEQNO_INDEX);
                    if (sequenceNo.intValue() == selectedSeqNo) {
                        itsMLPAProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                        Rectangle rect = itsMLPAProbePanel.getTable().getCellRect(itsMLPAProbePanel.getTable().getSelectedRow(), 1, false);
                        itsMLPAProbePanel.getTable().scrollRectToVisible(rect);
                        break;
                    }
                }
                break;
            case 1: // Blast Tab
                itsBlastPanel.setAccessionNumber(strAccessionNumber);
                itsBlastManager.load();
                break;
            case 2: // Feature Tab
                itsFeaturePanel.setAccessionNumber(strAccessionNumber);
                itsFeatureManager.loadFeature();
                break;

            case 3: // Mutation Tab
                itsMutationPanel.setAccessionNumber(strAccessionNumber);
                itsMLPAMutationManager.loadMutationForSetSeq();
                break;
            case 4:
                selectedSetNo = -1;
                List aSetNoList = getSelectedMLPASetInfo();
                if (aSetNoList.size() == 0) {
                    selectedSetNo = -1;
                } else {
                    SelectedMLPASetInfo aSetNoInfo = (SelectedMLPASetInfo) aSetNoList.get(0);
                    selectedSetNo = aSetNoInfo.getSetNo();
                }
                itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getMLPAProbesList(seqInfo.getSeqNo()));
                itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(seqInfo.getSeqNo()));
                itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPListForSeq(seqInfo.getSeqNo()));

                itsMLPAProbeViewPanel.setSeqInfo(seqInfo.getAccNo(), seqInfo.getSeqNo(), itsMLPAManager.getSeqBases(seqInfo.getSeqNo()));
                int iMode = 0;
                if (itsMLPAManager.isMutationSpecificProbes(seqInfo.getSeqNo(), selectedSetNo)) {
                    iMode = 2;
                } else if (itsMLPAManager.isSimpleSearch(seqInfo.getSeqNo(), selectedSetNo)) {
                    iMode = 1;
                } else {
                    iMode = 3;
                }
                itsMLPAProbeViewPanel.setSearchType(iMode);
                itsMLPAProbeViewPanel.getMLPAProbeView();
                break;

            default:
                itsMLPAProbePanel.setAccessionNumber(strAccessionNumber);
                break;
        }
        setViewDetailsActionForMLPA();
    }

    /**
     * show search result  in Multiplex Array as per the selection
     * made in Multiplex Array Group panel. 
     */
    private void showResultsForSelectedSeqInPamArrayGroupSubSeqPanel() {   
              
        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
     
        List selectedseqinfo = getPamArraySelectedSetSeqInfo();
        if(selectedseqinfo.isEmpty()) {

         	itsCrossHomologyAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);        	
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            
            // clear all results
            itsPamArrayManager.clearSeqSetModel();
            itsPamArrayProbePanel.setAccessionNumber("");
         
            itsAllPamArraySetAction.setEnabled(false);
            itsFeatureManager.clearResults();
            itsFeaturePanel.setAccessionNumber("");
            itsMLPAMutationManager.clearResults();
            itsMutationPanel.setAccessionNumber("");
            itsBlastManager.clearResults();
            itsBlastPanel.setAccessionNumber("");
 
            itsPamArrayProbePanel.setError("");
            
            itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList());
            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap());
            itsPamArrayProbeViewPanel.setMutationList(new ArrayList());
            itsPamArrayProbeViewPanel.setSeq("");
		 itsPamArrayProbePanel.setError("");
		 itsPamArrayProbeViewPanel.getPamArrayProbeView();
            itsMutationPanel.setButtonState();
                        
            itsCopyRTPrimer.setEnabled(false);
            itsCopyPamArrayProbe1ForSet.setEnabled(false);
            itsCopyPamArrayProbe2ForSet.setEnabled(false);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
            itsPamArraySecStructAction.setEnabled(false);
            itsPamArrayProbeBlastAction.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
            itsAllPamArrayProbesAction.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
            
            return;
        }   
        if((itsPamArrayProbePanel.getTable().getModel().getRowCount() > 0)) {
	       SelectedPamArraySetInfo setInfo = (SelectedPamArraySetInfo)getSelectedPamArraySetInfo().get(0);
        
		// column 6 of the set info model holds the RT primer value
		int rtPrimerVal=Integer.parseInt(itsPamArrayManager.getSetInfoModel().getValueAt(setInfo.getTableIndex(), 6).toString());
            if(rtPrimerVal==0){
                itsCopyRTPrimer.setEnabled(false);
            }else{
                itsCopyRTPrimer.setEnabled(true);
            }
	        itsCopyPamArrayProbe1ForSet.setEnabled(true);
	        itsCopyPamArrayProbe2ForSet.setEnabled(true);
	        itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
	        itsPamArraySecStructAction.setEnabled(true);
	        itsPamArrayProbeBlastAction.setEnabled(true);
	        itsAllPamArraySetAction.setEnabled(false);
	        itsAllPamArrayProbesAction.setEnabled(true);
        }   
        
        int selectedTab = itsTabbedPane.getSelectedIndex();
        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selectedseqinfo.get(0);
        String accno = selSeqInfo.getAccNo();
        int seqno = selSeqInfo.getSeqNo();
        int setno = ((SelectedPamArraySetInfo)getSelectedPamArraySetInfo().get(0)).getSetNo();
        
        switch (selectedTab) {	            

	        case 0: {	
                itsPamArrayManager.load();
                itsPamArrayProbePanel.setAccessionNumber(accno);
          
                itsPamArrayManager.loadPamArrayErrors(seqno, setno);
                if (itsPamArrayManager.isMutationSpecificErrors(seqno, setno)) {
                    itsPamArrayShowErrorBtnAction.setEnabled(true);
                    itsPamArrayProbePanel.setError("");
                } else {
                    itsPamArrayShowErrorBtnAction.setEnabled(false);
                }
                    
                TableModel setSeqModel = itsPamArrayProbePanel.getTable().getModel();
                for (int i = 0; i < setSeqModel.getRowCount(); i++) {
                    if (((Integer)setSeqModel.getValueAt(i, PamArrayManager.SEQNO_INDEX)).intValue() == seqno) {
                        itsPamArrayProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                        Rectangle cellRect = itsPamArrayProbePanel.getTable().getCellRect(itsPamArrayProbePanel.getTable().getSelectedRow(), 1, false);
                        itsPamArrayProbePanel.getTable().scrollRectToVisible(cellRect);                       
                        break;
                    }
                }    

                
                if (itsPamArrayProbePanel.getTable().getRowCount() > 0) {
                    itsAllPamArraySetAction.setEnabled(true);
                } else {
                    itsAllPamArraySetAction.setEnabled(false);
                }
                
	            break;
	        }	            
	        case 4: {
	            int selMutNo = -1;                
                List pamArraySetInfo = getSelectedPamArraySetInfo();
                int setNo = -1;
                if(pamArraySetInfo.size() != 0){
                    setNo = ((SelectedPamArraySetInfo)pamArraySetInfo.get(0)).getSetNo();
                }
                
	            itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayManager.getPamArrayProbesList(selSeqInfo.getSeqNo(), setNo));
	            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(itsPamArrayManager.getMutationsWiseProbeListMap(selSeqInfo.getSeqNo(), setNo));
	            itsPamArrayProbeViewPanel.setMutationList(itsPamArrayManager.getMutationListForSeq(selSeqInfo.getSeqNo()));			                			                	                
	            itsPamArrayProbeViewPanel.setSeqInfo(selSeqInfo.getAccNo(), selSeqInfo.getSeqNo(),itsPamArrayManager.getSeqBases(selSeqInfo.getSeqNo()));   	          
	            // search type: 1 simple, 2 mutation specific, 3 otherwise
	            int  searchType = 1;                
                if(itsPamArrayManager.isMutationSpecificProbes(selSeqInfo.getSeqNo(), setNo)){                     
                    searchType = 2;
                } else if (itsPamArrayManager.isSimpleSearch(selSeqInfo.getSeqNo(), setNo)){
                    searchType = 1;
                }else{
                    searchType = 3;
                }
                itsPamArrayProbeViewPanel.setSearchType(searchType);
                itsPamArrayProbeViewPanel.getPamArrayProbeView();
                    
	            break;
	        }
	            
	        case 1: {	            
	            itsBlastPanel.setAccessionNumber(accno);
	            itsBlastManager.load();
	            break;
	        }	
	        
            case 2: {
                itsFeaturePanel.setAccessionNumber(accno);
                itsFeatureManager.loadFeature();
               itsRemoveExonAction.setEnabled(false);
                break;
            }
            case 3: {
                itsMutationPanel.setAccessionNumber(accno);
                itsMLPAMutationManager.loadMutationForPamArraySetSeq();
                itsMutationPanel.setButtonState();
 

                break;
            }
            default: {
                itsPamArrayProbePanel.setAccessionNumber(accno);
                break;
            }
        }   

        setViewDetailsActionForPamArray();
    }
    
	public void showALNPrimerSecStructure() {
		itsTaqManManager.setOligoPanel(itsOligoTblPanel);
		itsBeaconManager.setOligoPanel(itsOligoTblPanel);
		itsSYBRGreenManager.setOligoPanel(itsOligoTblPanel);
		itsProbeManager.setOligoPanel(itsOligoTblPanel);
		if (getApp().getAppMode() == 1) {
			itsTaqManManager.showALNPrimerSecStructure();
		} else if (getApp().getAppMode() == 0) {
			itsBeaconManager.showALNPrimerSecStructure();
		} else if (getApp().getAppMode() == 5) {
			itsSYBRGreenManager.showALNPrimerSecStructure();
		} else if (getApp().getAppMode() == 2) {
			itsProbeManager.showALNPrimerSecStructure();
		}
	}
 	    
    private int getSelectedSeqIndexInOligoTablePanel(String selectedAccno) {
        int selectedIndex = -1;    
        Vector data = itsOligoTblPanel.getModel().getDataVector();
        String columnName = "";
        int j = 0;
        while (j < data.size() && selectedIndex == -1) {
            if (selectedAccno.equals( (String) ((Vector) data.get(j)).get(1))) {
                selectedIndex = j;
            }
            j++;
        }
        return selectedIndex;
    }
    /**
     * Get the selected sequence number from the aligned sub sequence list.
     * @return 
     */
    	public int getALNSelectedSeqNo() {
        int selectedRow = itsAlignedSubSeqPanel.getTable().
            getSelectedRow();

        if (selectedRow < 0) {
            selectedRow = 0;
        }

        return ((Integer) (itsAlignedSubSeqPanel.getTable().getModel()).
                getValueAt(selectedRow, SEQNO_INDEX_ALN_SUB_SEQ)).intValue();
    }
      /**
       * Get the selected sequence number from the MLPA group sub sequence list.
       * @return 
       */			
    	public int getMLPAGroupedSelectedSeqNo() {
        int selectedRow = itsMLPAGroupSubSeqPanel.getTable().getSelectedRow();

            if (selectedRow < 0) {
            selectedRow = 0;
        }
        return ( (Integer) (itsMLPAGroupSubSeqPanel.getTable().getModel()).
                getValueAt(selectedRow, SEQNO_INDEX_ALN_SUB_SEQ)).intValue();
        }
    

    /**
     * Enables the TaqMan or Beacon actions depending on the search status
     * of the selected aligned sequence.
     */				
	public void setActionForAlternateResults() {
		if (itsApp.getAppMode() == 1) {
			int selectedRow = itsAlignedSeqPanel.getTable().getSelectedRow();
			if (selectedRow < 0) {
				selectedRow = 0;
			}
			String accno = "";
			String message = (itsAlignedSeqPanel.getTable()
					.getModel()).getValueAt(selectedRow,
					1).toString();
			if (message.equals(IAppParameters.SEARCH_STATUS[3])
					|| message.equals(IAppParameters.SEARCH_STATUS[0])) {
				setTaqManAction(false);
				itsPrimerSecStructAction.setEnabled(false);
			} else {
				setTaqManAction(true);
				itsPrimerSecStructAction.setEnabled(true);
			}
		} else if (itsApp.getAppMode() == 0) {
			int selectedRow = itsAlignedSeqPanel.getTable().getSelectedRow();
			if (selectedRow < 0) {
				selectedRow = 0;
			}
			String accno = "";
			String message = (itsAlignedSeqPanel.getTable()
					.getModel()).getValueAt(selectedRow,
					1).toString();
			if (message.equals(IAppParameters.SEARCH_STATUS[3])
					|| message.equals(IAppParameters.SEARCH_STATUS[0])) {
				setBeaconAction(false);
				itsPrimerSecStructAction.setEnabled(false);
			} else {
				setBeaconAction(true);
				itsPrimerSecStructAction.setEnabled(true);
			}
		}
	}

	protected Vector getMLPAGroupSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getPamArrayGroupSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getNEATSetSearchStatusPanel() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getAlignedSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		if (this.getApp().getAppMode() != 5) {
			colNames.add("");
		}
		colNames.add("");
		return colNames;
	}

	public List getSelectedSeqInfo() {
		return getSelectedSeqInfoNew();
	}

	public List getMuxSelectedSeqInfo() {
		return this.itsSelectedSeqInfoList;
	}

	/**
	 * Return the selected sequence (accno, seqno and length).
	 */
	public List getSelectedSeqInfoNew() {

		int selectedTab = itsSeqInfoTabPane.getSelectedIndex();

		ListSelectionModel selModel;
		TableModel model;
		int totalRowCount;
		if (selectedTab != this.itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			selModel = this.itsSearchStatusTbl
					.getSelectionModel();
			model = this.itsSearchStatusTbl.getModel();
			totalRowCount = this.itsSearchStatusTbl.getRowCount();
		} else {
			selModel = this.itsAlignedSeqPanel
					.getTable().getSelectionModel();
			model = this.itsAlignedSeqPanel.getTable()
					.getModel();
			totalRowCount = this.itsAlignedSeqPanel.getTable().getRowCount();
		}

		List selectedSeqInfoList = new ArrayList();

		if (totalRowCount > 0) {
			int firstInd = selModel.getMinSelectionIndex();
			int lastInd = selModel.getMaxSelectionIndex();
			for (int i = firstInd; i <= lastInd; i++) {
				if (selModel.isSelectedIndex(i)) {
					String accno = (String) model.getValueAt(i,
							GUIConstants.ACCNNO_COLUMN_INDEX);
					Integer seqno = (Integer) model.getValueAt(i,
							GUIConstants.SEQNO_COLUMN_INDEX);
					int seqLen = ((Integer) model.getValueAt(i,
							GUIConstants.LENGTH_COLUMN_INDEX)).intValue();
					int situation = ((Integer) model.getValueAt(i,
							GUIConstants.SOURCE_COLUMN_INDEX)).intValue();
					String snpStatus = (String) model.getValueAt(i,
							GUIConstants.SNPSTATUS_COLUMN_INDEX);
					String alignedSequence = (String) model.getValueAt(i,
							GUIConstants.PRIMER_COLUMN_INDEX);
					String crossHomologyStatus = "";
					Object temp = model.getValueAt(i,
							GUIConstants.PRIMER_COLUMN_INDEX);
					if (temp != null) {
						crossHomologyStatus = (String) temp;
					}
					int fivePrimSpanStart = 0;
					int fivePrimSpanEnd = 0;
					CDSInfo CDSInfo = null;
					if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
						CDSInfo = (CDSInfo) model.getValueAt(i,
								GUIConstants.RANGE_COLUMN_INDEX);
					}

					selectedSeqInfoList.add(new SelectedSeqInfo(
							seqno, accno, situation, seqLen, i, snpStatus,
							CDSInfo, fivePrimSpanStart, fivePrimSpanEnd,
							crossHomologyStatus, alignedSequence));
				}
			}

		}
		return selectedSeqInfoList;
	}

	/**
	 * Adds the sequence tab when the aligned sequences tab is selected.
	 */
	public void addSequencesTab() {
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			int sequenceTabIndex = this.itsTabbedPane
					.indexOfTab(MSABundle.LABEL.getString("SEQUENCE_TAB_TITLE"));
			if (sequenceTabIndex < 0) {
				itsTabbedPane.addTab(MSABundle.LABEL
						.getString("SEQUENCE_TAB_TITLE"),
						itsAlignedSequencesView);
			}
		}

		itsTabbedPane.updateUI();

	}

	/**
	 * Adds the minimal probe or primer matrix tab and the Blast tab
	 * depending on the application mode.
	 */
	public void addMinProbeTab() {
		// TaqMan, Beacon and Probe modes
		int probeTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PROBE_MATRIX);
		if (probeTabIndex < 0&& (getApp().getAppMode() == 1 || getApp().getAppMode() == 0 || getApp()
						.getAppMode() == 2)) {
			initProbeMatrixPanel();
			setDataInProbeMatrixPanel();
			itsTabbedPane.addTab(MINIMAL_PROBE_MATRIX, itsProbeMatrixPanel);
			ImageIcon icon = new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif"));

			itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon,
					itsBlastPanel);

			itsTabbedPane.updateUI();
		}
		// SYBR Green mode: add the minimal primer matrix tab
		int primerTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX);
		if (primerTabIndex < 0
				&& getApp().getAppMode() == 5) {
			initProbeMatrixPanel();
			setDataInProbeMatrixPanel();
			if (itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX) < 0) {

				itsTabbedPane.addTab(MINIMAL_PRIMER_MATRIX, itsProbeMatrixPanel);

			}

			ImageIcon icon = new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif"));

			itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);

			itsTabbedPane.updateUI();
		}
	}

         
	/**
	 * Removes the minimal probe or primer matrix tab.
	 */
	public void removeMinProbeTab() {
		int probeTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PROBE_MATRIX);
		int primerTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX);

		if (probeTabIndex > -1 || primerTabIndex > -1) {
			itsTabbedPane.removeTabAt(probeTabIndex > -1 ? probeTabIndex : primerTabIndex);
			itsTabbedPane.setSelectedIndex(0);
			itsSeqInfoTabPane.updateUI();
			itsTabbedPane.updateUI();
		}
	}

	/**
	 * Removes the SNP tab when the aligned sequences tab is selected.
	 */
	public void removeSNPTab() {
		int MutationTabIndex = itsTabbedPane.indexOfTab(MenuBundle
				.getValue("SNP_TAB"));

		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")
				&& MutationTabIndex >= 0) {
			itsTabbedPane.removeTabAt(MutationTabIndex);
			itsTabbedPane.updateUI();
		}
	}

	/**
	 * A utility method to create compound components.
	 */
	private JPanel getPanel(final Component c) {
		final JPanel panel = new JPanel(
				new GridLayout());
		panel.add(c);
		return panel;
	}

    public void createModeToolBar()
        {
        itsAppModeToolBarPanel = new JPanel();
        itsAppModeToolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        ButtonGroup modeGroup = new ButtonGroup();
        itsAppModeToolBar = new JToolBar();
        itsAppModeToolBar.setRollover(true);
        itsAppModeToolBar.setFloatable(false);
        ToolBarModeChangeListener toolBarModeChangeListener = new ToolBarModeChangeListener();
        
        // Add the Beacon design selection button to the app mode tool bar
        {
        String beaconButtonTitle = "<HTML><center><img src=\""; 
        beaconButtonTitle += itsImageLoader.getResource("images/Beacon.gif");
        beaconButtonTitle += "\"></img></center><p align=center>";
        beaconButtonTitle += "Beacon";
        beaconButtonTitle += "</p></HTML>";        
        itsBeaconButton = new JToggleButton(beaconButtonTitle);
        itsBeaconButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsBeaconButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsBeaconButton.setActionCommand(ALMenuBundle.getValue("BEACON_MODE"));
        itsBeaconButton.setToolTipText(ALMenuBundle.getValue("BEACON_MODE"));
        itsBeaconButton.addActionListener(toolBarModeChangeListener);
        
        if (Application.OS_NAME == 1)
            itsBeaconButton.addMouseListener (new AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsBeaconButton);
        modeGroup.add(itsBeaconButton);
        }

        // Add the Taqman design selection button to the app mode tool bar
        {
        String taqmanButtonTitle = "<HTML><p align=center>TaqMan&reg;";
        taqmanButtonTitle += "<center><img src=\""; 
        taqmanButtonTitle += itsImageLoader.getResource("images/Taqman.gif");
        taqmanButtonTitle += "\"></img></center><p align=center>";
        taqmanButtonTitle += "MGB";
        taqmanButtonTitle += "</p></p></HTML>";        
        itsTaqManButton = new JToggleButton(taqmanButtonTitle);
        itsTaqManButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsTaqManButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsTaqManButton.setActionCommand(ALMenuBundle.getValue("TAQMAN_MODE"));
        itsTaqManButton.setToolTipText("TaqMan\u00AE/MGB Design");
        itsTaqManButton.addActionListener(toolBarModeChangeListener);
        itsTaqManButton.setPreferredSize(new Dimension(65, 64));
        
        if (Application.OS_NAME == 1)
            itsTaqManButton.addMouseListener (new AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsTaqManButton);
        modeGroup.add(itsTaqManButton);
        }


        // Add the Fret design selection button to the app mode tool bar
        {
        String FretButtonTitle = "<HTML><center><img src=\""; 
        FretButtonTitle += itsImageLoader.getResource("images/Fret.gif");
        FretButtonTitle += "\"></img></center><p align=center>";
        FretButtonTitle += "FRET";
        FretButtonTitle += "</p></HTML>";        
        itsFretButton = new JToggleButton(FretButtonTitle);
        itsFretButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsFretButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsFretButton.setActionCommand(ALMenuBundle.getValue("FRET_MODE"));
        itsFretButton.setToolTipText(ALMenuBundle.getValue("FRET_MODE"));
        itsFretButton.addActionListener(toolBarModeChangeListener);
        
        if (Application.OS_NAME == 1)
            itsFretButton.addMouseListener (new AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsFretButton);
        modeGroup.add(itsFretButton);
        }

        // Add the SYBRG design selection button to the app mode tool bar
        {
        String SYBRGButtonTitle = "<HTML><center><img src=\""; 
        SYBRGButtonTitle += itsImageLoader.getResource("images/SYBRGreenPrimer.gif");
        SYBRGButtonTitle += "\"></img></center><p align=center>";
        SYBRGButtonTitle += "SYBR&reg;";
        SYBRGButtonTitle += "</p></HTML>";        
        itsSYBRGButton = new JToggleButton(SYBRGButtonTitle);
        itsSYBRGButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsSYBRGButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsSYBRGButton.setActionCommand(ALMenuBundle.getValue("SYBRGREEN_MODE"));
        itsSYBRGButton.setToolTipText(MSABundle.MSG.getString("TOOLTIP_SYBER_GREEN_DESIGN"));
        itsSYBRGButton.addActionListener(toolBarModeChangeListener);
        
        if (Application.OS_NAME == 1)
            itsSYBRGButton.addMouseListener (new AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsSYBRGButton);
        modeGroup.add(itsSYBRGButton);
        }
        
        // Add the Microarray design selection button to the app mode tool bar
        {
        String microarrayButtonTitle = "<HTML><center><img src=\""; 
        microarrayButtonTitle += itsImageLoader.getResource("images/Probe.gif");
        microarrayButtonTitle += "\"></img></center><p align=center>";
        microarrayButtonTitle += "Microarray";
        microarrayButtonTitle += "</p></HTML>";
        itsProbeButton = new JToggleButton(microarrayButtonTitle);
        itsProbeButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsProbeButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsProbeButton.setActionCommand(ALMenuBundle.getValue("PROBE_MODE"));
        itsProbeButton.setToolTipText(ALMenuBundle.getValue("PROBE_MODE"));
        itsProbeButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsProbeButton.addMouseListener (new AppModeButtonMouseListener());
        
        itsAppModeToolBar.add(itsProbeButton);
        modeGroup.add(itsProbeButton);
        }

        // Add the MLPA button
        {
        String mlpaButtonTitle = "<HTML><center><img src=\""; 
        mlpaButtonTitle += itsImageLoader.getResource("images/MLPAProbeSearch.gif");
        mlpaButtonTitle += "\"></img></center><p align=center>";
        mlpaButtonTitle += "MLPA\u00AE";
        mlpaButtonTitle += "</p></HTML>";        
        itsMLPAButton = new JToggleButton(mlpaButtonTitle);
        itsMLPAButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsMLPAButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsMLPAButton.setActionCommand(ALMenuBundle.getValue("MLPA_MODE"));
        itsMLPAButton.setToolTipText(ALMenuBundle.getValue("MLPA_MODE"));
        itsMLPAButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsMLPAButton.addMouseListener (new AppModeButtonMouseListener());
        
        itsAppModeToolBar.add(itsMLPAButton);
        modeGroup.add(itsMLPAButton);
        }

        // Add the PamArray button
        {
        String pamArrayButtonTitle = "<HTML><center><img src=\""; 
        pamArrayButtonTitle += itsImageLoader.getResource("images/PamArrayDProbes.gif");
        pamArrayButtonTitle += "\"></img></center><p align=center>";
        pamArrayButtonTitle += "PamArray";
        pamArrayButtonTitle += "</HTML>";        
        itsPamArrayButton = new JToggleButton(pamArrayButtonTitle);
        itsPamArrayButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsPamArrayButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsPamArrayButton.setActionCommand(ALMenuBundle.getValue("PAMARRAY_MODE"));
        itsPamArrayButton.setToolTipText(ALMenuBundle.getValue("PAMARRAY_MODE"));
        itsPamArrayButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsPamArrayButton.addMouseListener (new AppModeButtonMouseListener());  
        
        itsAppModeToolBar.add(itsPamArrayButton);
        modeGroup.add(itsPamArrayButton);
        }

        // Add the NEAT design selection button to the app mode tool bar
        {
        String NEATButtonTitle = "<HTML><center><img src=\""; 
        NEATButtonTitle += itsImageLoader.getResource("images/NEAT.gif");
        NEATButtonTitle += "\"></img></center><p align=center>";
        NEATButtonTitle += "NEAT";
        NEATButtonTitle += "</p></HTML>";        
        itsNEATButton = new JToggleButton(NEATButtonTitle);
        itsNEATButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsNEATButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsNEATButton.setActionCommand(ALMenuBundle.getValue("NEAT_MODE"));
        itsNEATButton.setToolTipText(ALMenuBundle.getValue("NEAT_MODE"));
        itsNEATButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsNEATButton.addMouseListener (new AppModeButtonMouseListener());
        
        itsAppModeToolBar.add(itsNEATButton);
        modeGroup.add(itsNEATButton);
        }

        // Lay the mode buttons out in a grid only if the screen resolution is larger than 800x600
        if ((int)(Toolkit.getDefaultToolkit().getScreenSize()).getWidth() > 800
               && (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight()) > 600)
            itsAppModeToolBar.setLayout(new GridLayout(0,1));
        else
            itsAppModeToolBar.setLayout(new BoxLayout(itsAppModeToolBar, BoxLayout.Y_AXIS));
        itsAppModeToolBarPanel.add(itsAppModeToolBar);       
        
        }
    
    /**
     * Mouse listener that draws a border around an unselected mode tool bar button while the
     * mouse hovers over it
     */
    class AppModeButtonMouseListener extends MouseAdapter
        {
        @Override
        public void mouseEntered (MouseEvent aMouseEvent)
            {
            AbstractButton button = (AbstractButton)aMouseEvent.getSource();
            if (!isButtonSelected (button))
                button.setBorder(BorderFactory.createEtchedBorder());
            }

        @Override
        public void mouseExited (MouseEvent aMouseEvent)
            {
            AbstractButton button = (AbstractButton)aMouseEvent.getSource();
            if (!isButtonSelected (button))
                button.setBorder(BorderFactory.createEmptyBorder());  
            }
        
        /**
         * Method helper to check if the specified button is selected.
         * @param inButton - the button which to check
         * @return true if the button is selected, false otherwise
         */
        private boolean isButtonSelected (AbstractButton inButton)
            {
            return inButton.isSelected();
            }
        }

    /**
     * Selects the mode tool bar button that matches the current application mode
     */
    public void setSelectedModeButton () 
        {
        if (Application.OS_NAME == 1)
            setSelectedAppModeForMac ();
        else
            {
            switch (getApp().getAppMode())
                {
                case 99:
                    itsMLPAButton.setSelected (true);
                    break;
                case 102:
                    itsPamArrayButton.setSelected (true);
                    break;
                case 1:
                    itsTaqManButton.setSelected (true);
                    break;
                case 4:
                    itsFretButton.setSelected (true);
                    break;
                case 107:
                    itsNEATButton.setSelected (true);
                    break;
                case 2:
                    itsProbeButton.setSelected (true);
                    break;
                case 5:
                    itsSYBRGButton.setSelected (true);
                    break;
                case 0:
                    itsBeaconButton.setSelected (true);
                    break;
                default:
                    break;
                }
            }
        }




    // Shows an Integer cell as "+" when it is 1 and "-" otherwise
    class ProbeRenderer implements TableCellRenderer
    {
        private Integer itsValue;


        public ProbeRenderer ()
        {
        }


        public Component getTableCellRendererComponent(JTable table,  
                                                        Object value, 
                                                        boolean isSelected, 
                                                        boolean hasFocus, 
                                                        int row, 
                                                        int column)
        {
            if (!(value instanceof Integer))
            {
                return new JLabel(value.toString());
            }

            Integer integer = (Integer) value;
            JLabel label = new JLabel();
            Font labelFont = new Font("monospace", Font.BOLD, 17);

        if (integer.intValue() == 1)
        {
            label = new JLabel("+", JLabel.CENTER);
        } 
        else 
        {
            label = new JLabel("-", JLabel.CENTER);
        }

        label.setFont(labelFont);
        return label;
        }
    }



    public void setSelectedAppModeForMac()
    {
        switch (getApp().getAppMode())
        {
          case 99:
            itsMLPAButton.setSelected(true);
            itsMLPAButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsMLPAButton.setBackground(Color.lightGray);
            
            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
 
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

          case 0:
           itsBeaconButton.setSelected(true);
            itsBeaconButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsBeaconButton.setBackground(Color.lightGray);
            
            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
 
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

          case 1:
            itsTaqManButton.setSelected(true);
            itsTaqManButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsTaqManButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;
        
          case 2:
            itsProbeButton.setSelected(true);
            itsProbeButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsProbeButton.setBackground(Color.lightGray);
            
            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        
            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

            case 4:
            itsFretButton.setSelected(true);
            itsFretButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsFretButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

						case 5:
            itsSYBRGButton.setSelected(true);
            itsSYBRGButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsSYBRGButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
									
            break;

						case 102:
            itsPamArrayButton.setSelected(true);
            itsPamArrayButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsPamArrayButton.setBackground(Color.lightGray);

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());

						itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
									
            break;

						case 107:
            itsNEATButton.setSelected(true);
            itsNEATButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsNEATButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());

						itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
									
            break;

            }
            }



    protected void addAlignmentFileTab()
    {
        if (itsSeqInfoTabPane.indexOfTab("Aligned Sequences") < 0)
        {
            itsSeqInfoTabPane.addTab("Aligned Sequences", itsAlignedSeqPanel);
            itsSeqInfoTabPane.updateUI();
            setActionForAlignmentTab();
        }
    }



    protected void removeAlignmentFileTab()
    {
        int i = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");

        if (i >= 0)
        {
            itsSeqInfoTabPane.removeTabAt(i);
            itsSeqInfoTabPane.updateUI();
        }
    }



    protected void setActionForAlignmentTab()
    {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
        {
            switch (itsApp.getAppMode())
            {
                case 0:
                    setAllBeaconAction(false);

                    itsMultiplexBeaconAction.setEnabled(true);

                    itsBeaconSearchAction.setEnabled(false);
                    itsPrimerSearchAction.setEnabled(false);
                    itsAltPrimerAction.setEnabled(false);

                    break;

                case 1:
                    setAllTaqManAction(false);
                    itsMultiplexTaqAction.setEnabled(true);

                break;
            }

            setExportALNAction();
        }
    }



    private void setExportALNAction()
    {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences") &&
            getSelectedSeqInfo().size() == 1)
        {
            itsExportAlignmentActionALN.setEnabled(true);
            itsExportAlignmentActionHTML.setEnabled(true);
        }
        else
        {
            itsExportAlignmentActionALN.setEnabled(false);
            itsExportAlignmentActionHTML.setEnabled(false);
        }
    }





    private void addAlignMenuItemToMenu(PMenu menu_p)
    {
        menu_p.addSeparator();
        itsPerformAlignmentMenuItem = new PMenuItem(itsPerformAlignmentAction);
        setMenuItemProps(itsPerformAlignmentMenuItem, KeyEvent.VK_L, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu_p.add(itsPerformAlignmentMenuItem);
    }



    protected void addSeqGroupAnaTab()
    {
        if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
        {
            itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsMLPAGroupSeqPanel);
            itsSeqInfoTabPane.updateUI();
        }
    }
    
    
    
    protected void addPamArraySeqGroupAnaTab()
    {
        if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
        {
            itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsPamArrayGroupSeqPanel);
            itsSeqInfoTabPane.updateUI();
        }
		}
		
		
		
		protected void addNEATAnalyzedSetTab()
		{
        if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
        {
            itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsNEATSetStatusPanel);
            itsSeqInfoTabPane.updateUI();
        }
		}
		
		

    protected void removeSeqGroupAnaTab()
    {
        int i = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));

        if (i >= 0)
        {
            itsSeqInfoTabPane.removeTabAt(i);
            itsSeqInfoTabPane.updateUI();
        }
    }




    //Function that adds the pathogen search and evaluation submenus to the menu
    private void addPathogenDetectionMenuItemToMenu(PMenu menu_p)
    {
        itsPathogenDetectionSubMenu = new PMenu(MSABundle.LABEL.getString("PATHOGEN_SEARCH_MENU"));
        itsPathogenDetectionSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        itsPathogenDetectionSubMenu.setMnemonic(KeyEvent.VK_R);

        String menuTitle = " ";

        if (itsApp.getAppMode() == 5)
        {
            menuTitle = MSABundle.LABEL.getString("LOAD_PREDESIGNED_PRIMERS");
        }
        else
        {
            menuTitle = MSABundle.LABEL.getString("LOAD_PREDESIGNED_PRIMERS_PROBES");
        }

        itsPathogenEvaluationSubMenu = new PMenu(menuTitle);        
        itsPathogenEvaluationSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        itsPathogenEvaluationSubMenu.setMnemonic(KeyEvent.VK_G);

        menu_p.add(itsPathogenDetectionSubMenu);

        if(itsApp.getAppMode() != 2)
        {
            menu_p.add(itsPathogenEvaluationSubMenu);
        }
    }





    public void initProbeMatrixPanel()
    {
        itsProbeTableMatrix = new ProbeTableMatrix();
        itsProbeTableModel = new ProbeTableModel();

        itsMinProbeTbl = new JTable()
        {
                 public boolean isCellEditable(int row, int col)
                 {
                     return false;
                 }
          };
        itsMinProbeTbl.setDefaultRenderer(Object.class, new ProbeRenderer());
        itsMinProbeTbl.setModel(itsProbeTableModel);

        

        JScrollPane minProbeScrollPane = new JScrollPane(itsMinProbeTbl, 
                                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                                    
        JPanel altButtonSetPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton altButtonSetBtn = new JButton(itsAlternateMinSetAction);
        altButtonSetBtn.setMnemonic(KeyEvent.VK_N);
        
        altButtonSetPanel.add(altButtonSetBtn);
        

        itsProbeMatrixPanel = new JPanel();     
        itsProbeMatrixPanel.setLayout(new BoxLayout(itsProbeMatrixPanel, BoxLayout.Y_AXIS));
        JPanel statusPanel = statusPanel();
        
        statusPanel.add(altButtonSetPanel);
        itsProbeMatrixPanel.add(statusPanel);
        itsProbeMatrixPanel.add(minProbeScrollPane);


    }

	/**
	 * Status panel for the application
	 */
	protected JPanel statusPanel() {
		int TotalSeq = itsProbeTableModel.getRowCount();
		int DentifiedSeq = TotalSeq - itsUnIdentifiedSeq;

		JPanel status = new JPanel();
		status.setLayout(new GridLayout(0, 4));
		itsTotalNoSeqLbl = new JLabel(TOTAL_SEQ_STR + TotalSeq);
		itsTotalIdetifySeqLbl = new JLabel(IDENTIFIED_STR + DentifiedSeq);
		itsTotalNonIdetifySeqLbl = new JLabel(UN_IDENTIFIED + itsUnIdentifiedSeq);
		status.add(itsTotalNoSeqLbl);
		status.add(itsTotalIdetifySeqLbl);
		status.add(itsTotalNonIdetifySeqLbl);
		status.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		return status;
	}

	public void setDataInProbeMatrixPanel() {
		List selectedSeqInfo = getSelectedSeqInfo();
		if (selectedSeqInfo.isEmpty()) {
			itsProbeTableModel.setDataVector(new Object[0][],
					new Object[0]);
			itsMinProbeTbl.setModel(itsProbeTableModel);
			((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
			return;
		}
		int seqID = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
		MinimumProbeMatrix matrix = new MinimumProbeMatrix();
		// Load the minimal probe set for the current design mode
		if(itsApp.getAppMode() == 0)
		{
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 0);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 0);
		}
		else if(itsApp.getAppMode() == 1)
		{
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 1);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 1);

		}
		else if(itsApp.getAppMode() == 2)
		{
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 2);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 2);

		}
		else if(itsApp.getAppMode() == 5) {
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 3);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 3);
		}

		if (itsPositiveSetSeqInfoData == null) {

			itsProbeTableModel.setDataVector(new Object[0][],
					new Object[0]);
			itsMinProbeTbl.setModel(itsProbeTableModel);
			((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
			itsProbeTableMatrix.setMatrix(new MinimumProbeMatrix().getMatrix());
			itsProbeTableMatrix.setNoOfColumns(0);
			itsProbeTableMatrix.setNoOfRows(0);
			return;
		}

		if(matrix == null) {
			itsMinProbeTbl = new JTable(0,0);
			itsProbeTableModel.setDataVector(new Object[0][], new Object[0]);
			itsMinProbeTbl.setModel(itsProbeTableModel);
			((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
			itsProbeTableMatrix.setMatrix(new MinimumProbeMatrix().getMatrix());
			itsProbeTableMatrix.setNoOfColumns(0);
			itsProbeTableMatrix.setNoOfRows(0);
			return;
		} else if(matrix !=null){
			itsProbeTableMatrix.setMatrix(matrix.getMatrix());
			itsProbeTableMatrix.setNoOfColumns(matrix.getMatrix()[0].length);
			itsProbeTableMatrix.setNoOfRows(matrix.getMatrix().length);
		}
		
		List sequenceList = new ArrayList();
		for (int i = 0; i < itsPositiveSetSeqInfoData.getSeqNoArr().length; i++) {
			sequenceList.add(itsPositiveSetSeqInfoData.getSeqIDList().get(i));
		}

		itsProbeTableModel.setProbeTableMatrix(itsProbeTableMatrix);
		itsProbeTableModel.setSetASequences(sequenceList);
		if(matrix !=null){
			itsProbeTableModel.setStatusList(matrix.getStatusList());
		}
		itsSeqDocument.setSeqIdList(sequenceList);
		itsSeqDocument.setProbeTableMatrix(itsProbeTableMatrix);
		if(matrix !=null){
			itsSeqDocument.setStatusList(matrix.getStatusList());
		}
		itsProbeTableModel.setDataVector(itsProbeTableModel.getRowData(),
				itsProbeTableModel.getColName());
		itsMinProbeTbl.setModel(itsProbeTableModel);
		int TotalSeq = itsMinProbeTbl.getRowCount();

		int lastCol = itsMinProbeTbl.getColumnCount() - 1;
		boolean isUniversal = false;
		// Mark rows where every probe cell contains a '0' as not identified
		for (int i = 0; i < TotalSeq; i++) {
			for (int j = 1; j < lastCol; j++) {
				if (itsMinProbeTbl.getValueAt(i, j).toString().indexOf('0') > -1) {
					isUniversal = false;
				} else {
					isUniversal = true;
					break;
				}
			}
			if (!isUniversal) {
				itsMinProbeTbl.setValueAt("N", i,
						lastCol);
			}
		}

		if (itsMinProbeTbl.getColumnCount() > 15) {
			int dcount = itsMinProbeTbl.getColumnCount() - 1;
			itsMinProbeTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			itsMinProbeTbl.getColumnModel().getColumn(0).setPreferredWidth(100);

			for (int i = 1; i < dcount; i++) {
				itsMinProbeTbl.getColumnModel().getColumn(i).setPreferredWidth(
						30);
			}
			itsMinProbeTbl.getColumnModel().getColumn(dcount)
					.setPreferredWidth(40);
		} else {
			itsMinProbeTbl.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
		itsUnIdentifiedSeq = 0;
		for (int idx = 0; idx < TotalSeq; idx++) {
			if (itsMinProbeTbl.getValueAt(idx, lastCol).equals("N"))
				itsUnIdentifiedSeq++;
		}
		int DentifiedSeq = TotalSeq - itsUnIdentifiedSeq;

		itsTotalNoSeqLbl.setText(" Total Sequences: " + TotalSeq);
		itsTotalIdetifySeqLbl.setText("Idetified: " + DentifiedSeq);
		itsTotalNonIdetifySeqLbl.setText("Un idetified: " + itsUnIdentifiedSeq);
		((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
	}

	public void addProbeMatrixTblTab() {
		if (itsApp.getAppMode() == 0) {
			itsBeaconManager.load();
		} else if (itsApp.getAppMode() == 1) {
			itsTaqManManager.load();
		}
		setDataInProbeMatrixPanel();
		addMinProbeTab();
	}

	protected Vector getMinimalProbeColNames() {
		Vector vnames = new Vector();
		vnames.add("#");
		vnames.add("No Of Probes");
		return vnames;

	}

	/**
	 * return ProbeTable Data,For count of probe.
	 * 
	 * @return Vector
	 */
	public Vector getMinimalProbeData() {

		ProbeTableModel prm;

		try {
			prm = new ProbeTableModel(itsSeqDocument.getProbeTableMatrix(),
					itsSeqDocument.getSeqIdList(), itsSeqDocument
							.getStatusList());
		} catch (Exception e) {
			prm = new ProbeTableModel();
		}
		Vector vRows = new Vector();
		Vector unformatData = prm.getRowData();
		Vector data = getALNVector();
		if (unformatData != null) {
			{
				Vector eachRow;
				for (int i = 0; i < data.size() - 1; i++) {
					eachRow = new Vector();
					String name = (String) ((Vector) data.get(i)).get(2);

					eachRow.add(name);
					int rowIndex = getIndexInProbeTable(unformatData, name);
					int nProbes = -1;
					if (rowIndex != -1) {
						nProbes = 0;
						Vector vseq = (Vector) unformatData.get(rowIndex);
						for (int j = 1; j < vseq.size() - 1; j++) {
							if (((Integer) vseq.get(j)).intValue() != 0) {
								nProbes++;
							}
						}
					}
					eachRow.add(new Integer(nProbes));
					vRows.add(eachRow);
				}
			}
		}
		return vRows;
	}

	/**
	 * support method,
	 * 
	 * @param unformatData
	 * @param name
	 * @return row index
	 */
	public int getIndexInProbeTable(Vector unformatData, String name) {
		for (int i = 0; i < unformatData.size(); i++) {
			String searchName = (String) ((Vector) unformatData.get(i)).get(0);
			if (searchName.equals(name))
				return i;
		}
		return -1;
	}

	public Vector getALNFileColNames() {
		Vector vnames = new Vector();
		vnames.add("#");
		vnames.add("");
		vnames.add("Sequences");
		return vnames;

	}

	public AlignedSeqPanel getALNFilePanel() {
		return itsAlignedSeqPanel;
	}

	public JTabbedPane getSeqInfoTabbedPane() {
		return itsSeqInfoTabPane;
	}

	/**
	 * @return Returns the itsFeatureManager.
	 */
	public FeatureManager getFeatureManager() {
		return itsFeatureManager;
	}

	public void loadSeqData() {
		itsSeqManager.load();

	}

	@Override
	public void launchMSAViewResults() {
		MSACombinedViewDlg view = new MSACombinedViewDlg(this,
				itsSeqDocument, new ArrayList(), new ArrayList(), MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX"));
		view.setResizable(true);
		view.setVisible(true);
	}
	@Override
	public SeqDocument getSeqDocument() {
		return itsSeqDocument;
	}
	

	
	public SeqManager getMSASeqManager() {
		return itsMSASeqLoadMng;
	}
	public MSAPropertiesLoadManager getMSAPropertiesManager() {
		return itsMSAPropertiesLoadManager;
	}
	/**
	 * Creates the action and menu item that show or hide the tool box
	 * panel.
	 */
	protected void initModeToolAction() {
		itsViewToolBoxAction = new AbstractAction(MSABundle.LABEL.getString("VIEW_TOOL_BOX_ACTION"), new ImageIcon(itsImageLoader
				.getResource("images/Checked.gif"))) {
			public void actionPerformed(ActionEvent e) {
				itsAppModeToolBarPanel.setVisible(!itsAppModeToolBarPanel
						.isVisible());
				if(itsAppModeToolBarPanel.isVisible()) {
					itsViewToolBoxMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Checked.gif")));
				}
				else {
					itsViewToolBoxMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
				}
			}

		};
		itsViewToolBoxMenuItem = new PMenuItem(itsViewToolBoxAction);
		itsViewToolBoxMenuItem.setMnemonic(KeyEvent.VK_O);
	}
	
	/**
	 * Method to create Application tool bar
	 * 
	 * @return itsMainToolBar jToolBar
	 */
	public JComponent getToolBar() {
		itsMainToolBar = new JToolBar();
		itsMainToolBar.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					itsToolBarHandler.itsToolBarPopupMenu.show(itsMainToolBar,
							e.getX(), e.getY());
					itsToolBarHandler.itsToolBarPopupMenu.setVisible(true);
				}
			}

		});
		itsMainToolBar.setFloatable(false);
		addToolBarPanel();
		return itsMainToolBar;
	}

	/**
	 * Method to Add toolBar panel
	 */
	public void addToolBarPanel() {
		itsMainToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		createProjectToolBar(itsMainToolBar);

		createSearchAndDeleteToolBar(itsMainToolBar);

		createExportToolBar(itsMainToolBar);

		createSequenceToolBar(itsMainToolBar);

		createPrintToolBar(itsMainToolBar);

		createAnalisysToolBar(itsMainToolBar);
		
		createSNPExonToolBar(itsMainToolBar);

		createHelpToolBar(itsMainToolBar);
		itsToolBarHandler = new ToolBarHandler(this);

	}

	/**
	 * Method to create Project toolbar
	 * 
	 */
	private void createProjectToolBar(JComponent aPanel) {
		JButton showSplashBtn;
		itsProjectToolBar = new JToolBar();
		itsProjectToolBar.setFloatable(false);
		itsProjectToolBar.setOrientation(JToolBar.HORIZONTAL);
		showSplashBtn = (JButton) itsProjectToolBar.add(itsNewProjectAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
		showSplashBtn = (JButton) itsProjectToolBar.add(itsAddTxSeqAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
		showSplashBtn = (JButton) itsProjectToolBar.add(itsOpenProjectAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
		showSplashBtn = (JButton) itsProjectToolBar.add(itsLoadLocalSeqAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
		
		if(itsApp.getAppMode() == 99) {
			showSplashBtn = (JButton) itsProjectToolBar.add(itsLoadUCSCSeqAction);
			setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
					MenuBundle.getValue("UCSC_TOOLTIP"));
		}
		showSplashBtn = (JButton) itsProjectToolBar.add(itsLoadGBSeqAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
		
		showSplashBtn = (JButton) itsProjectToolBar.add(itsDBSnpAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
		MenuBundle.getValue("DBSNP_TOOLTIP"));

		aPanel.add(itsProjectToolBar);
		itsProjectToolBar.addSeparator();
	}

	/**
	 * Method to create tool bar for search & delete. The delete-set action
	 * is used when the multiple-set tab is selected.
	 */
	private void createSearchAndDeleteToolBar(JComponent aPanel) {
		itsSeqSearchDeleteToolBar = new JToolBar();
		itsSeqSearchDeleteToolBar.setFloatable(false);
		JButton showSplashBtn = new JButton();
		if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
			showSplashBtn = (JButton) itsProjectToolBar
					.add(itsDeleteSetAction);
			setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_SET_DELETE"));
		} else {
				showSplashBtn = (JButton) itsProjectToolBar
					.add(itsDeleteSequenceAction);
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
		}
		// Rename the delete action depending on the mode and selected tab
		switch (itsApp.getAppMode()) {

		case 99:
			if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("DELETE_SET"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_SET_DELETE"));
			} else {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("EDIT_DELETE"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
			}
			break;

		case 102:
			if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("DELETE_SET"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_SET_DELETE"));
			} else {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("EDIT_DELETE"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
			}
			break;

		case 107:
			if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("DELETE_SET"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_SET_DELETE"));
			} else {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("EDIT_DELETE"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
			}
			break;

		default:
			itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
					.getValue("EDIT_DELETE"));
			break;
		}
		itsSeqSearchDeleteToolBar.add(showSplashBtn);	
		showSplashBtn = (JButton) itsProjectToolBar.add(itsFindAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_FIND"));
		itsSeqSearchDeleteToolBar.add(showSplashBtn);

		aPanel.add(itsSeqSearchDeleteToolBar);
		itsSeqSearchDeleteToolBar.addSeparator();
	}
	
	
	

	/** Sets up tool bars for export
	 *
	 * @param pane - The container the tool bar is added to.
	 */
	private void createExportToolBar(JComponent pane){
		itsExportToolBar = new JToolBar();
		itsExportToolBar.setFloatable(false);
		new JButton();
		
		itsExportToolBar.setLayout(new BoxLayout(itsExportToolBar, BoxLayout.X_AXIS));
		
		switch(itsApp.getAppMode()){
		
		case 0: // beacon
			setToolbarBtnProp( itsExportToolBar.add(itsBeaconExportAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}
			
			break;

		case 1: // TaqMan
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
				//multiplex tab is selected
				//add the export action
				setToolbarBtnProp( itsExportToolBar.add(itsTaqManMuxExportAction),itsStatusBarListener,MSGBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"));
				
			} else {
				//not on the multiplex tab, add regular export action
				setToolbarBtnProp( itsExportToolBar.add(itsTaqManExportAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
			}
		
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}

			break;

		case 2: // primer and probe
			if( itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
				
				setToolbarBtnProp( itsExportToolBar.add(itsPrimerExportAction) ,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"));
				
			}
			
			setToolbarBtnProp( itsExportToolBar.add(itsProbeExportAction) ,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PROBE_EXPORT"));
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){				
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}
			
			break;
			
		case 3: // AlphaScreen
			
			setToolbarBtnProp(	itsExportToolBar.add(itsAlphaProbeExportAction) , itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
			break;

		case 4: // FRET
			setToolbarBtnProp(itsExportToolBar.add(itsFRETExportAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
			
		
			break;

		
		case 5: // SYBR Green
			setToolbarBtnProp(  itsExportToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_LAMP_EXPORT"));
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}
			break;

		case 99: // MLPA
			
			setToolbarBtnProp( itsExportToolBar.add(itsMLPAExportAction) ,itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"));
		
			break;
			
		case 102: // PamArray
			setToolbarBtnProp( itsExportToolBar.add(itsPamArrayExportAction) ,itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"));
			
			break;

		case 107: // NEAT

			setToolbarBtnProp( itsExportToolBar.add(itsNEATExportAction) ,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_NEAT_EXPORT"));
			break;

			
			
		}
		
		pane.add(itsExportToolBar);	
		itsExportToolBar.addSeparator();
	}

	
	/** Sets up tool bars for printing
	 *
	 * @param pane - The container the tool bar is added to.
	 */
	private void createPrintToolBar(JComponent pane){
		itsPrintToolBar = new JToolBar();
		itsPrintToolBar.setFloatable(false);
		new JButton();
		new JButton();		
		
		switch(itsApp.getAppMode()){
		
		case 0: // beacon
			
			setToolbarBtnProp(  itsPrintToolBar.add(itsBeaconPrintAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(  itsPrintToolBar.add(itsBeaconPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			
			break;

		case 1: // TaqMan
			
			setToolbarBtnProp(  itsPrintToolBar.add(itsTaqManPrintAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(  itsPrintToolBar.add(itsTaqManPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			
		
			break;
		
		case 4: // FRET
				
			setToolbarBtnProp( itsPrintToolBar.add(itsFretPrintAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp( itsPrintToolBar.add(itsFretPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			
			break;
			
		
		case 5: // SYBR Green
				
			setToolbarBtnProp( itsPrintToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp( itsPrintToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));

			break;
			
		case 99: // MLPA
			
			setToolbarBtnProp(  itsPrintToolBar.add(itsMLPAPrintAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(  itsPrintToolBar.add(itsMLPAPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			break;
		
		}
		
		if(itsApp.getAppMode() != 102 
				&& itsApp.getAppMode() != 5 ){
			pane.add(itsPrintToolBar);
			itsPrintToolBar.addSeparator();
		}
				
	}

	
	/** Sets up tool bar for sequence base group and strand.
	 *
	 * @param pane - The container the tool bar is added to.
	 */
	private void createSequenceToolBar(JComponent pane){
		itsSeqBasesToolBar = new JToolBar();
		itsSeqBasesToolBar.setFloatable(false);

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);

		itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);

		itsStrandTglBtn.setAction(itsStrandAction);

		its10GrpRBtn.setAction(itsBaseGroupAction);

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

		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);
		itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
		itsBaseGroupTlgBtn.setMaximumSize(new Dimension (24,24));
		itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24,24));
		itsBaseGroupTlgBtn.setFocusPainted(false);
		if(itsBaseGroupTlgBtn.isSelected())
			itsBaseGroupTlgBtn.setBorderPainted(true);
		else
			itsBaseGroupTlgBtn.setBorderPainted(false);
		itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());
		itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
		itsStrandTglBtn.setMaximumSize(new Dimension (24,24));
		itsStrandTglBtn.setPreferredSize(new Dimension(24,24));
		itsStrandTglBtn.setFocusPainted(false);
		if(itsStrandTglBtn.isSelected())
			itsStrandTglBtn.setBorderPainted(true);
		else
			itsStrandTglBtn.setBorderPainted(false);
		itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());
		itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));

		pane.add(itsSeqBasesToolBar);	
		itsSeqBasesToolBar.addSeparator();
	}


    private void createAnalisysToolBar(JComponent parent) {

        itsAnalysisToolBar = new JToolBar();
        itsAnalysisToolBar.setFloatable(false);
        switch (itsApp.getAppMode()) {
            case 0:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        JButton btn2 = itsAnalysisToolBar.add(itsPrimerSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));


                        btn2 = itsAnalysisToolBar.add(itsBeaconJunctionSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));


                        btn2 = itsAnalysisToolBar.add(itsAddManualPrimerAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));


                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsBeaconSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsAddManualBeaconAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
                    }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexBeaconAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_BEACON_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_BEACON_TAXA_CROSS_EVALUATION"));
                }
               break;
            case 1:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsTaqManSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));
                        JButton btn2 =  itsAnalysisToolBar.add(itsTaqManJunctionSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));

                        setToolbarBtnProp(itsAnalysisToolBar.add(itsManualTaqManAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));

                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMuxTaqManSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
                    }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexTaqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAQMAN_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAQMAN_TAXA_CROSS_EVALUATION"));
                }
                break;


             case 4:
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));
                    JButton btn2 =  itsAnalysisToolBar.add(itsFRETJunctionSearchAction);
                    btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/FretExon.gif")));
                    setToolbarBtnProp(btn2, itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

                    setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETEvaluateAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETMultiplexAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
                    break;
                }

              case 99:
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMLPAProbeSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MLPA_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMLPAMultiplexProbeAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_MLPA_PROBE"));
                    break;
               case 107:
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsNEATProbeSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_NEAT_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsNEATMultiplexProbeAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_NEAT_PROBE"));
                    break;
              case 102:
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayProbeSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_PAMARRAY_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArraymRNAProbeSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayMultiplexProbeAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PROBE"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayMultiplexPrimerAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER"));
                    break;

             case 2:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        JButton btn2 = itsAnalysisToolBar.add(itsPrimerSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

                        btn2 = itsAnalysisToolBar.add(itsProbeSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/Probe.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsSpliceVProbeSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SPLICE_PROBE_SEARCH"));

                    }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMuxStdPrimerAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_PRIMER"));
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_PROBE_SEARCH"));
                }

                break;

            case 5:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        
                        JButton btn2 = itsAnalysisToolBar.add(itsLAMPPrimerSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/LAMP_Search.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_MULTIPLEX"));
                    }
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_SYBR_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SYBR_SPECIES_EVALUATION"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_SYBR_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SYBR_TAXA_CROSS_EVALUATION"));
                    }
                    break;
           default:
                break;

        }

        parent.add(itsAnalysisToolBar);
        itsAnalysisToolBar.addSeparator();
    }

    private void createSNPExonToolBar(JComponent parent) {
        itsSNPExonToolBar = new JToolBar();
        itsSNPExonToolBar.setFloatable(false);
        setToolbarBtnProp(itsSNPExonToolBar.add(itsAdvanceBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            setToolbarBtnProp(itsSNPExonToolBar.add(itsPPairBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PPAIR_BLAST"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAmpliconBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST"));
            if (getApp().getAppMode() != 5) {
                setToolbarBtnProp(itsSNPExonToolBar.add(itsProbeBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PROBE_BLAST"));
            }
        }
        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            setToolbarBtnProp(itsSNPExonToolBar.add(itsCrossHomologyAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));
        }
        if (getApp().getAppMode() == 99) {
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAddExonCombinationAction), itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsRemoveExonAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));

        }

        if (getApp().getAppMode() == 102) {
            //ADD Mutation & delete
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAddExonCombinationAction), itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsRemoveExonAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsPamArrayAddMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsPamArrayDeleteMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }

        if (getApp().getAppMode() == 107) {
            //ADD Mutation & delete
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAddExonCombinationAction), itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsRemoveExonAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsNEATAddMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsMLPADeleteMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }

        parent.add(itsSNPExonToolBar);
        itsSNPExonToolBar.addSeparator();

    }

    private void createHelpToolBar(JComponent parent) {
        itsHelpToolBar = new JToolBar();
        itsHelpToolBar.setFloatable(false);
        new JButton();
        JButton btn2 = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));
        btn2.setAction(itsHelpAction);
        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
        itsHelpToolBar.add(btn2);
        parent.add(itsHelpToolBar);
    }

    @Override
    public List getSelectedALNSeqInfoList(int appMode){
        int tableIndex = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getTableIndex();
        //Get sequence from Selected library
        List alnSeqInfoList = PApplication.itsSeqModule.getALNSeqInfoListFromDB(appMode);
        //Insert SeqName
        List  seqNameList= new ArrayList();
            for (int jj = 0; jj < alnSeqInfoList.size()-1; jj++) {
                AlignedSeqInfo curSeqInfo = (AlignedSeqInfo) alnSeqInfoList.get(jj);
                //Insert To Selected List
                int selSeqNo = curSeqInfo.getSeqNo();
                String seqName = curSeqInfo.getSeqName();
                CDSInfo cdsInfo = new CDSInfo();
                int seqLength = curSeqInfo.getSeqBases().length();
                SelectedSeqInfo curSelection = new SelectedSeqInfo(new Integer(selSeqNo), seqName, 0, seqLength, tableIndex, "", cdsInfo);
                seqNameList.add(curSelection);
            }
        return seqNameList;
    }
    @Override
    public int getSelAlignSubSeq(int appMode){
        try{
            //Update seqList
            getSelectedSeqInfoList(appMode);
            JTable table = getAlignedSubSeqPanel().getTable();
            return (Integer)table.getModel().getValueAt(table.getSelectedRow(), SEQNO_INDEX_ALN_SUB_SEQ);
        }catch(Exception ex){
            return 0;
        }
    }

	@Override
	public List getPPairNoList(int startIndex, int endIndex)
    {

		int selectedAppMode = this.getApp().getAppMode();

		List primerPairIdList = new ArrayList();
		Vector seqInfo =new Vector();

      
		switch(selectedAppMode)
		{
			case 2:

      
				seqInfo = itsProbeManager.getOligoForBlast(startIndex, endIndex,2);

				for(int index=0; index < seqInfo.size(); index++)
				{
					Probe probe = (Probe)seqInfo.get(index);

					if(probe.getPrimerIndexSet().isEmpty()){ 
                        break;
                          }
					int primerPairId = ((Integer)probe.getPrimerIndexSet().first()).intValue();
					primerPairIdList.add(new Integer(primerPairId));

				}
				break;

			case 1:
      
				seqInfo = itsTaqManManager.getOligoForBlast(startIndex, endIndex,2);
                
				for(int index = 0; index < seqInfo.size(); index++)
				{
					TaqMan taqMan = (TaqMan)seqInfo.get(index);
					int primerPairId = ((Integer)taqMan.getPrimerIndexSet().first()).intValue();

					primerPairIdList.add(new Integer(primerPairId));

				}
				break;
            case 5:
      
				seqInfo = itsSYBRGreenManager.getOligoForBlast(startIndex, endIndex,2);
                
				for(int index = 0; index < seqInfo.size(); index++)
				{
					PrimerPair primerPair = (PrimerPair)seqInfo.get(index);
                    primerPairIdList.add(new Integer(primerPair.getPrimerPairNo()));

				}
				break;

               
        }

		return primerPairIdList;
	}
	
	
	// Online menu entries.
	protected void createOnlineMenu(PMenu menu)
	{
		PMenuItem menuItem;
		/*
		 * 		Entrez Nucleotide and Protein Blast Menu Option
		 */
		menuItem = new PMenuItem(this.itsBatchEntrezAction);
		menuItem.setMnemonic(KeyEvent.VK_E);
		menu.add(menuItem);
		
		/*
		 *   Menu Option For EBI
		 */
		menuItem = new PMenuItem(this.itsEBIHomeAction);
		menuItem.setMnemonic(KeyEvent.VK_B);
		menu.add(menuItem);
		
		/*
		 * Menu Option for RepeatMasker
		 */
		menuItem = new PMenuItem(this.itsRepeatMaskHomeAction);
		menuItem.setMnemonic(KeyEvent.VK_R);
		menu.add(menuItem);
		
		menuItem = new PMenuItem(this.itsInternetSettingAction);
		menuItem.setMnemonic(KeyEvent.VK_I);
		menu.add(menuItem);

	}
	
	private void setProbeRatingStatus(ADefaultTableModel muxSubsetTableModel,PDefaultTableModel statusTableModel)
	{
		boolean lastFlag=false;
		float prevScore=0;
		NumberFormat nf=null;
		int starting;
		boolean rating=true;
        StringBuffer score = new StringBuffer("");
		if(muxSubsetTableModel.getRowCount()>0)
		{
			String next=muxSubsetTableModel.getValueAt(0,0).toString();
			starting=0;
			for(int j=starting;j<statusTableModel.getRowCount();j++)
			{
				// rows from the first one with status 5 on are left untouched
				if(statusTableModel.getValueAt(j,1).toString().equalsIgnoreCase(IAppParameters.SEARCH_STATUS[5]))
					break;

				rating=false;
				for(int k=0;k<muxSubsetTableModel.getRowCount();k++)
				{
                    float probeScore=0;
					int beaconIndex = -1;
	                switch(itsApp.getAppMode())
					{
                        case 0:
                            beaconIndex = muxSubsetTableModel.getValueAt(k,0).toString().indexOf("Beacon");
                             break;
		                case 1:
                            beaconIndex = muxSubsetTableModel.getValueAt(k,0).toString().indexOf("TaqMan");
                             break;
                        case 2:
                            beaconIndex = muxSubsetTableModel.getValueAt(k,0).toString().indexOf("Probe");
							break;
                        case 5:
                            beaconIndex =  muxSubsetTableModel.getValueAt(k,0).toString().indexOf("Primer");
                            break;
		             }

	                 if(beaconIndex > 0)
	                   {
			              if(next.equalsIgnoreCase(muxSubsetTableModel.getValueAt(k-1,0).toString()))
			                  {			
                                  try {
                                        score = new StringBuffer("");

										if((muxSubsetTableModel.getValueAt(k-1,0).toString()).equalsIgnoreCase(statusTableModel.getValueAt(j,0).toString()))
										{
											nf = NumberFormat.getInstance(Locale.getDefault());
											String probeScoreStr=muxSubsetTableModel.getValueAt(k,1).toString();
											try {
													probeScore=nf.parse(probeScoreStr).floatValue();
												} catch (Exception  e) {
													e.printStackTrace();
												}
											if(probeScore>prevScore)
											{
												String desc=(String)statusTableModel.getValueAt(j,1);
	                                            String probeDesc=null;
												
											    if(desc.toUpperCase().indexOf("MGB")>-1)
	                                            {
												     lastFlag=true;
	                                                 probeDesc="-MGB";
												}
												else if(desc.toUpperCase().indexOf("STANDARD")>-1)
	                                            {
                                                     lastFlag=false;
	                                                 probeDesc="-Standard";
										        }
															
												if((probeScore <=   49.9f) && (probeScore >=0) )
												{
													if(probeDesc==null)
													    score = new StringBuffer(IAppParameters.SEARCH_STATUS[4]);
													else
	                                                 	score = new StringBuffer(IAppParameters.SEARCH_STATUS[4] + probeDesc);
													 
													
												}
												else if((probeScore <= 74.9f) && (probeScore >= 50 ))
												{
													if(probeDesc==null)
													    score = new StringBuffer(IAppParameters.SEARCH_STATUS[2]);
													else
	                                                    score = new StringBuffer(IAppParameters.SEARCH_STATUS[2] + probeDesc);
													
	                         			    	}
												else if((probeScore <= 100) && (probeScore >= 75 ))
												{
													if(probeDesc==null)
													    score = new StringBuffer(IAppParameters.SEARCH_STATUS[1]);
													else
													{
	                                                    score = new StringBuffer(IAppParameters.SEARCH_STATUS[1] + probeDesc);
													}
													
											     }
															
                                                rating=true;
												statusTableModel.setValueAt(score.toString(),j,1);
											}
														  
										}
									}
                                  catch(Exception e) {
                                	  e.printStackTrace();
                                      				 }
                                  prevScore=probeScore;
                                  next=muxSubsetTableModel.getValueAt(k-1,0).toString();
		                       }
						    else
						      {				
								try {
                                        score = new StringBuffer("");

										if((muxSubsetTableModel.getValueAt(k-1,0).toString()).equalsIgnoreCase(statusTableModel.getValueAt(j,0).toString()))
										{
											String desc=(String)statusTableModel.getValueAt(j,1);
	                                        String probeDesc=null;
											
											if(desc.toUpperCase().indexOf("MGB")>-1)
	                                        {
												 lastFlag=true;
	                                             probeDesc="-MGB";
											}
											else if(desc.toUpperCase().indexOf("STANDARD")>-1)
	                                        {
                                                 lastFlag=false;
	                                             probeDesc="-Standard";
									        }
										 
											
									        nf = NumberFormat.getInstance(Locale.getDefault());
									        String probeScoreStr=muxSubsetTableModel.getValueAt(k,1).toString();
									        try {
										          probeScore=nf.parse(probeScoreStr).floatValue();

								                } catch (Exception  e) {
									                                     e.printStackTrace();
									                                    }
															
													if((probeScore <=   49.9f) && (probeScore >=0) )
													{
														if(probeDesc==null)
													        score = new StringBuffer(IAppParameters.SEARCH_STATUS[4]);
													      else
	                                                 		score = new StringBuffer(IAppParameters.SEARCH_STATUS[4] + probeDesc);
													 
													
													}
													else if((probeScore <= 74.9f) && (probeScore >= 50 ))
													{
														if(probeDesc==null)
													          score = new StringBuffer(IAppParameters.SEARCH_STATUS[2]);
													    else
	                                                          score = new StringBuffer(IAppParameters.SEARCH_STATUS[2] + probeDesc);
													
	                         			    		}
													else if((probeScore <=100) && (probeScore >= 75 ))
													{
														if(probeDesc==null)
													        score = new StringBuffer(IAppParameters.SEARCH_STATUS[1]);
														else
	                                                        score = new StringBuffer(IAppParameters.SEARCH_STATUS[1] + probeDesc);
				
													}
															
                                                    rating=true;
													statusTableModel.setValueAt(score.toString(),j,1);
										     	}
										
									}
                                   catch(Exception e) {
                                	      e.printStackTrace();
                                      }
                                prevScore=probeScore;
                                next=muxSubsetTableModel.getValueAt(k-1,0).toString();
  						       }
	                  }

				}
				if(!rating)
				{
					statusTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],j,1);
					
					int selAPP=getApp().getAppMode();
					if(selAPP!=5)
						statusTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],j,2);
				}
			}

	
		 if(getApp().getAppMode()==1)
		   {
		   ImageIcon itsTabImage        = null;
           if(lastFlag)
			    itsTabImage = new ImageIcon(itsImageLoader.getResource("images/MGBTaqman.gif"));
			else
				itsTabImage = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));

	       itsTabbedPane.setIconAt(0,itsTabImage);

           }
      }

	}

    public TableModel getAlignedSeqPanelModel() {

        JTable table = itsAlignedSeqPanel.getTable();
        TableModel _tableModel = (TableModel) table.getModel();
        return _tableModel;
    }

    public void updateFeaturePanel() {

		if(itsApp.getAppMode() == 2)
		{
			List selSetSeqInfo = getSelectedSeqInfo();
			if(selSetSeqInfo == null || selSetSeqInfo.isEmpty())
		    {       
				itsExonProbeViewPanel.setExonCombinationList(new ArrayList());
				itsFeaturePanel.addExonProbePanel(new JPanel());
				itsExonProbeViewPanel.updateUI(); 
				itsFeaturePanel.updateUI();
		    }

		}
		
	   }
    public ListSelectionModel getSelectionModel()
      {
    	
    	JList list=new JList();
    	
    	return list.getSelectionModel();
      }
	
	protected Vector getMuxStatusColNames(){
	    Vector columnHeader= new Vector();
	    columnHeader.add(MenuBundle.getValue("SETNAME_LBL"));
        columnHeader.add("");
	    columnHeader.add(MenuBundle.getValue("RATING_LBL"));
	    return columnHeader;
	}

	public Vector getMuxSubStatusColNames()
	{
	    Vector columnHeader= new Vector();
	    columnHeader.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
	    columnHeader.add("");
	    columnHeader.add("");
	    return columnHeader;
	}

	public void setMLPAProbeBlastAction() {
        
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            List selectedSets = getSetSeqInfo();
            Iterator iSets = selectedSets.iterator();
            TableModel _tableModel = itsMLPAGroupSubSeqPanel.getTable().getModel();
            
            List nonSearchedSets=new ArrayList();
            while(iSets.hasNext()) {
            	SelectedSeqInfo seqInfo=(SelectedSeqInfo)iSets.next();
            	String val = (String) _tableModel.getValueAt(seqInfo.getTableIndex(), 1);
                if (val.equals(IAppParameters.SEARCH_STATUS[3])) {// if seq not yet searched
                   nonSearchedSets.add(seqInfo);
                }	            
            }
            
            if(nonSearchedSets.size()==selectedSets.size())
                this.itsMLPAProbeBlastAction.setEnabled(false);
		    else	    
                this.itsMLPAProbeBlastAction.setEnabled(true);       	     	
	    }	
    }
	
    public void setPamArrayProbeBlastAction() {
        
		if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
			List selectedSets = getPamArraySetSeqInfo();
		    Iterator iSets = selectedSets.iterator();
		    TableModel _tableModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
		    
		    List nonSearchedSets=new ArrayList();
		    while(iSets.hasNext()) {
            	SelectedSeqInfo seqInfo=(SelectedSeqInfo)iSets.next();
            	String val = (String) _tableModel.getValueAt(seqInfo.getTableIndex(), 1);
                if (val.equals(IAppParameters.SEARCH_STATUS[3])) {// if seq not yet searched
                   nonSearchedSets.add(seqInfo);
                }	            
            }
		    if(nonSearchedSets.size()==selectedSets.size())
			    this.itsPamArrayProbeBlastAction.setEnabled(false);
		    else	    
			    this.itsPamArrayProbeBlastAction.setEnabled(true);       	     	
		}	

    }
	
    public void setNEATProbeBlastAction() { // enables the NEAT probe search action
        
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
	    {
		    List selectedSets = getNEATSetSeqInfo();
		    Iterator iSets = selectedSets.iterator();
		    TableModel _tableModel = this.itsNEATSetSeqStatusPanel.getTable().getModel();
		    
		    List nonSearchedSets=new ArrayList();
		    while(iSets.hasNext()) {
            	SelectedSeqInfo seqInfo=(SelectedSeqInfo)iSets.next();
            	String val = (String) _tableModel.getValueAt(seqInfo.getTableIndex(), 1);
                if (val.equals(IAppParameters.SEARCH_STATUS[3])) {// if seq not yet searched
                   nonSearchedSets.add(seqInfo);
                }	            
            }
		    if(nonSearchedSets.size()==selectedSets.size())
		    	this.itsNEATProbeBlastAction.setEnabled(false);
		    else    	    	
		    	this.itsNEATProbeBlastAction.setEnabled(true);       	     	
	    }	

    }
	
	
	public void setViewDetailsActionForMLPA() {// for setting Action for details
	    
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))        
	    {
			List selectedSets = getSelectedSetSeqInfo();
			if(selectedSets.size() > 0)
			{
				SelectedSeqInfo selSet = (SelectedSeqInfo)selectedSets.get(0);
				int tableRowIndex=selSet.getTableIndex();
				
				if(((String)itsMLPAGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 2)).equals(""))
	    	    {
                    this.itsBlastDetailSequence.setEnabled(false);
                    this.itsBlastResultAction.setEnabled(false);
                    this.itsCrossHomologyAction.setEnabled(false);
	    	    }
				else
				{
					this.itsBlastDetailSequence.setEnabled(true);
                	this.itsBlastResultAction.setEnabled(true);
                	this.itsCrossHomologyAction.setEnabled(true);
				}
				if(((String)itsMLPAGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 3)).equals(""))
		    	{
					this.itsTempSecStructDetailsAction.setEnabled(false);
		    	}
				else
				{
					this.itsTempSecStructDetailsAction.setEnabled(true);
				}
					
			}
	    }	
    }
	
	public void setViewDetailsActionForPamArray() 
	{// for setting Action for details
	    
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))        
	    {
			List selectedSets = getPamArraySelectedSetSeqInfo();
			if(selectedSets.size() > 0)
		    {
			    SelectedSeqInfo selSet = (SelectedSeqInfo)selectedSets.get(0);
				int tableRowIndex=selSet.getTableIndex();
				if(((String)itsPamArrayGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 2)).equals(""))
                {
	    	        this.itsBlastDetailSequence.setEnabled(false);
                    this.itsBlastResultAction.setEnabled(false);
                    this.itsCrossHomologyAction.setEnabled(false);	    	        
                }
				else
				{
					this.itsBlastDetailSequence.setEnabled(true);
                	this.itsBlastResultAction.setEnabled(true);
                	this.itsCrossHomologyAction.setEnabled(true);
				}
				if(((String)itsPamArrayGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 3)).equals(""))
		    	{
				    this.itsTempSecStructDetailsAction.setEnabled(false);
				}
				else
				{
					this.itsTempSecStructDetailsAction.setEnabled(true);
				}
					
			}
	    }	
    }
	
	public List getSelectedMuxSetSeqInfo()
	{
		int startingIndex=0, selectedRowCount=0, stRow;
		
		JTable muxTable = this.itsMuxResultPanel.getTable();
		ListSelectionModel muxSelModel = muxTable.getSelectionModel();
		int muxrowCount = muxTable.getRowCount();

		TableModel _tableModel = this.itsSearchStatusTbl.getModel();

		List seqInfo = new ArrayList();

		if(muxrowCount > 0)
		{
		   int min = muxSelModel.getMinSelectionIndex();
		   int max = muxSelModel.getMaxSelectionIndex();
			
		    for(int index = min; index <= max; index++)
			{

				
				if (muxSelModel.isSelectedIndex(index))
				{
					try
					{
						stRow = Integer.parseInt((String)muxTable.getModel().getValueAt(index, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX));
						
						int rowNo = getSeqRowNo(stRow);// row of the sequence in the search status table
						String accnNo = (String)_tableModel.getValueAt(rowNo, GUIConstants.ACCNNO_COLUMN_INDEX);
						Integer stSeqNo = (Integer)_tableModel.getValueAt(rowNo, GUIConstants.SEQNO_COLUMN_INDEX);
						Integer seqLength = (Integer)_tableModel.getValueAt(rowNo, GUIConstants.LENGTH_COLUMN_INDEX);
						Integer sourceFrom = (Integer)_tableModel.getValueAt(rowNo, GUIConstants.SOURCE_COLUMN_INDEX);
						String snpsStatus = (String)_tableModel.getValueAt(rowNo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
						CDSInfo cds=null;
						if(GUIConstants.RANGE_COLUMN_INDEX!=-1)
						    cds = (CDSInfo)_tableModel.getValueAt(rowNo, GUIConstants.RANGE_COLUMN_INDEX);
						seqInfo.add(new SelectedSeqInfo(stSeqNo, accnNo, sourceFrom.intValue(), seqLength.intValue(), rowNo, snpsStatus, cds));
                         						
					} catch(Exception e)
					{
						e.printStackTrace();
						return seqInfo;
					}
					
				}
			}
		}

		return seqInfo;

	}	    
			
	
  	public PamArrayProbePanel getPamArrayProbePanel()
  	{
  		return itsPamArrayProbePanel;
  	}
  	
  	public PamArrayPanel getPamArrayPanel()
  	{
  		return itsPamArrayPanel;
  	}

    public PamArrayGroupSeqPanel getPamArrayGroupSeqPanel() {
        return itsPamArrayGroupSeqPanel;
    }

	public PamArrayGroupSubSeqPanel getPamArrayGroupSubSeqPanel()
	{
	    return itsPamArrayGroupSubSeqPanel;
	}

    /**
     * 
     * @return List - SelectedPamArraySetInfo
     */
    @Override
    public List getSelectedPamArraySetInfo() {
                
        int startingIndex = 0, selectedRowCount = 0, stRow;
        
        ListSelectionModel pamArraySetSelModel = itsPamArrayGroupSeqPanel.getTable().
                                                 getSelectionModel();
        
        TableModel setTableModel = itsPamArrayGroupSeqPanel.getTable().getModel();
        
        int rowCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
        
        List seqInfo = new ArrayList();
        
        if(rowCount > 0) {
            int min = pamArraySetSelModel.getMinSelectionIndex();
            int max = pamArraySetSelModel.getMaxSelectionIndex();
                        
            for(int index = min; index <= max; index++) {
                                
                if(pamArraySetSelModel.isSelectedIndex(index)) {
                    int setNo = (Integer)setTableModel.getValueAt(index, 3);
                    String setName = (String)setTableModel.getValueAt(index, 0);                    
                    int noOfProbes = (Integer)setTableModel.getValueAt(index, 4);
                    float avgDeltaG = (Float)setTableModel.getValueAt(index, 5);
                    seqInfo.add(new SelectedPamArraySetInfo(setNo, setName, noOfProbes, avgDeltaG, index));
                }
            }
        }                
        return seqInfo;
    }
		
	public List getPamArraySelectedSetSeqInfo() {
	    	
	    	ListSelectionModel lsm = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
			TableModel tm = itsPamArrayGroupSubSeqPanel.getTable().getModel();
			
			int tableRowcount = itsPamArrayGroupSubSeqPanel.getTable().getRowCount();
			List selectedSeqInfoList = new ArrayList();
			
			SelectedSeqInfo selectedSeqInfo = null;
			
			if (tableRowcount > 0) {
				int minIndex = lsm.getMinSelectionIndex();
				int maxIndex = lsm.getMaxSelectionIndex();
				Integer setNo = null;
				String accessionNumber = "";
				int i = 0;
				for (i = minIndex; i <= maxIndex; i++) {
					if (lsm.isSelectedIndex(i)) {
						accessionNumber = (String)tm.getValueAt(i,  GUIConstants.ACCNNO_COLUMN_INDEX);
						setNo = (Integer)tm.getValueAt(i,  4);
						
						selectedSeqInfo = new SelectedSeqInfo(
					                setNo,							
					                accessionNumber,
					                i);

						selectedSeqInfoList.add(selectedSeqInfo);
					}
				}
				return selectedSeqInfoList;
			} else {
				return selectedSeqInfoList;
			}

		}
		
	 @Override
	 public List getPamArraySetSeqInfo() {
	    	
	    	ListSelectionModel lsm = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
			TableModel tm = itsPamArrayGroupSubSeqPanel.getTable().getModel();
			
			int tableRowcount = tm.getRowCount();
			List selectedSeqInfoList = new ArrayList();
			
			SelectedSeqInfo selectedSeqInfo = null;
			
			if (tableRowcount > 0) {
				
				Integer setNo = null;
				String accessionNumber = "";
				int i = 0;
				for (i = 0; i < tm.getRowCount(); i++) 						 {
					accessionNumber = (String)tm.getValueAt(i,  GUIConstants.ACCNNO_COLUMN_INDEX);
					setNo = (Integer)tm.getValueAt(i,  4);
						
						selectedSeqInfo = new SelectedSeqInfo(
					                setNo,							
					                accessionNumber,
					                i);

						selectedSeqInfoList.add(selectedSeqInfo);
				}
				return selectedSeqInfoList;
			} else {
				return selectedSeqInfoList;
			}

		}
	
	private void setPamArrayActionsForSet(boolean action) {
		setPamArrayAction(false);
		itsDeletePamArraySetAction.setEnabled(action);
		itsPamArrayMultiplexProbeAction.setEnabled(action);
		itsPamArrayMultiplexPrimerAction.setEnabled(action);
		itsPamArrayProbeBlastAction.setEnabled(action);
		itsPamArrayExportAction.setEnabled(action);
		itsDeleteSequenceAction.setEnabled(action);
	}
		
	public void loadSeqResultsForSet(){
		List selectedSetList = getSelectedNEATSetInfo();
		if(selectedSetList.size() > 0){
			SelectedNEATSetInfo selectedSet = (SelectedNEATSetInfo)selectedSetList.get(0);
			itsNEATManager.loadSeqInfoResults(selectedSet.getSetNo(), selectedSet.getMasterSetNo());
			itsNEATManager.load();
		}
		else{
			itsNEATManager.clearSeqInfoModel();
			itsNEATProbePanel.setAccessionNumber("");
			itsBlastPanel.setAccessionNumber("");
			itsBlastManager.clearResults();
			itsFeaturePanel.setAccessionNumber("");
			itsFeatureManager.clearResults();
			itsMutationPanel.setAccessionNumber("");
			itsMLPAMutationManager.clearResults();
		}
	}
	
    public void setViewDetailsActionForNEAT(){
    	
    	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getSelectedNEATSetSeqInfo().size() > 0){    		
		    int viewSeqIndex = ((SelectedSeqInfo)getSelectedNEATSetSeqInfo().get(0)).getTableIndex();

			if(((String)itsNEATSetSeqStatusPanel.getTable().getModel().getValueAt(viewSeqIndex, 2)).equals("")){
				itsBlastDetailSequence.setEnabled(false);
				itsBlastResultAction.setEnabled(false);
				itsCrossHomologyAction.setEnabled(false);			}
			else{
				itsBlastDetailSequence.setEnabled(true);
				itsBlastResultAction.setEnabled(true);
				itsCrossHomologyAction.setEnabled(true);
			}
			
			if(((String)itsNEATSetSeqStatusPanel.getTable().getModel().getValueAt(viewSeqIndex, 3)).equals("")){
				itsTempSecStructDetailsAction.setEnabled(false);
			}
			else{
				itsTempSecStructDetailsAction.setEnabled(true);
			}
    	}
	}
  
    private class OligoTableSelectionListener implements ListSelectionListener{
		
    	public void valueChanged(ListSelectionEvent e) {
		    if(itsMuxOligoPanel.getTable().getSelectedRowCount() > 0){
		    	itsTaqManMuxProbeCopyAction.setEnabled(true);
		    	itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
		    	itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
		    	itsTaqManCopyAllBasesAction.setEnabled(true);
		    
		    	itsTaqManMuxPrimerAllStructAction.setEnabled(true);
		    	itsTaqManMuxProbeAllStructAction.setEnabled(true);
		    	
		    }
		    else{
		        itsTaqManMuxProbeCopyAction.setEnabled(false);
		    	itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		    	itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
		    	itsTaqManCopyAllBasesAction.setEnabled(false);
		    
		    	itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		    	itsTaqManMuxProbeAllStructAction.setEnabled(false);
		    }
		}

	}

  
  
// Change Mode

	private class ModeChangeListener implements ItemListener{

		public void itemStateChanged(ItemEvent e) {
		    
		    if(e.getItem().equals(ALMenuBundle.getValue("BEACON_MODE"))){
		        switchToMode(0);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);           
	            removeSNPTab();	            
			}
		    else if(e.getItem().equals(ALMenuBundle.getValue("TAQMAN_MODE"))){
		        switchToMode(1);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);
	            removeSNPTab();
		    }
		    else if(e.getItem().equals(ALMenuBundle.getValue("ALPHASCREEN_MODE"))){
		        switchToMode(3);
		        itsLoadLocalALNAction.setEnabled(false);
		    }
		    else if(e.getItem().equals(ALMenuBundle.getValue("FRET_MODE"))){
		        switchToMode(4);
		        itsLoadLocalALNAction.setEnabled(false);
			}    
		    else if(e.getItem().equals(ALMenuBundle.getValue("SYBRGREEN_MODE"))){		    	
		        switchToMode(5);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);		        
	            removeSNPTab();	            
			}    
		    else if(e.getItem().equals(ALMenuBundle.getValue("PROBE_MODE"))){
		        switchToMode(2);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);
		        removeSNPTab();            
			}    		    
		    else if(e.getItem().equals(ALMenuBundle.getValue("MLPA_MODE"))){
		        switchToMode(99);
		        itsLoadLocalALNAction.setEnabled(false);
			}
		    else if(e.getItem().equals(ALMenuBundle.getValue("PAMARRAY_MODE"))){
		        switchToMode(102);
		        itsLoadLocalALNAction.setEnabled(false);
		    }    		    
		    else if(e.getItem().equals(ALMenuBundle.getValue("NEAT_MODE"))){
		    		
		        switchToMode(107);
		        itsLoadLocalALNAction.setEnabled(false);
		    }    		    
		}	
	}
	private class ToolBarModeChangeListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
		    int selectedRowIndex = -1;
	        int viewSeqIndex = -1;
	        
	        if(isAligedSeqSelected()) {
	            selectedRowIndex = itsAlignedSeqPanel.getTable().getSelectedRow();
	        }
	        else{
	            viewSeqIndex = itsSearchStatusTbl.getSelectedRow();
	        }
	        
		    if(e.getActionCommand().equals(ALMenuBundle.getValue("BEACON_MODE"))){
		        if(getApp().getAppMode()!=0){
		            switchToMode(0);
		            addSequencesTab();
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		            
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("TAQMAN_MODE"))){
		        if(getApp().getAppMode()!=1){
		            switchToMode(1);
		            addSequencesTab();
		            
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		        }
		    }
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("ALPHASCREEN_MODE"))){
		        if(getApp().getAppMode()!=3) {
		        	switchToMode(3);
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("FRET_MODE"))){
		        if(getApp().getAppMode()!=4){
		            switchToMode(4);
		            if(viewSeqIndex > 0){
		                itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("SYBRGREEN_MODE"))){
		        if(getApp().getAppMode()!=5){
		            switchToMode(5);
		            addSequencesTab();
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("PROBE_MODE"))){
		        if(getApp().getAppMode()!=2){
		            switchToMode(2);
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("MLPA_MODE"))){
		        
		        if(getApp().getAppMode()!=99){
		            switchToMode(99);
		            addSequencesTab();
		            if(viewSeqIndex > 0){
		                itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("PAMARRAY_MODE"))){
		        
		        if(getApp().getAppMode()!=102){
		            switchToMode(102);
		            addSequencesTab();
		            if(viewSeqIndex > 0){
		                itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("NEAT_MODE"))){
		        
		        if(getApp().getAppMode()!=107){
		        	 String key = "batchNo";
		             Map prodInfoMap = Application.PROD_INFO_HASHMAP;
		             String batchNo = (String)prodInfoMap.get(key);
		             if(batchNo.indexOf("AL") == -1) {
		            	switchToMode(107);
		            	addSequencesTab();
		            	if(viewSeqIndex > 0){
		            		itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            	}
		             }
		             else {
		            	String[] options = { 
		                		MenuBundle.getValue("CONTACT_DXTERITY"), 
		                		MenuBundle.getValue("DIALOG_BUTTON_CANCEL")};
		                 
		                 int n = JOptionPane.showOptionDialog(ALTopFrame.this, 
		                        MSGBundle.getValue("CONTACT_DXTERITY_MSG"), 
		                        MenuBundle.getValue("CONTACT_DXTERITY_DLG_TITLE"), 
		                        JOptionPane.YES_NO_OPTION, 
		                        JOptionPane.PLAIN_MESSAGE,
		                        null,
		                        options,
		                        options[0]);
		                 
		                 
		                if (n == JOptionPane.YES_OPTION) {
		            		
		                	try {
		                		String arg = "http://www.vendor.example/jsp/customer/NEATRequestActivation.jsp?Email="
		                				+ URLEncoder.encode(String.valueOf(getEmailIDOfUser()), "UTF-8");
		                		SiteLauncher.displaySite(arg);
		                	} catch (IOException ex) {
		                		ex.printStackTrace();
		                	}
		                }
		            }
		    
		            // keep the toolbar button of the mode that is actually active selected
		            switch(itsApp.getAppMode()){
		        
		                case 0:		        
		                    itsBeaconButton.setSelected(true);
		                    break;
		                case 2:
		                    itsProbeButton.setSelected(true);
		                    break;
		                case 1:
		                    itsTaqManButton.setSelected(true);
		                    break;
		                case 4:
		                    itsFretButton.setSelected(true);
		                    break;
		                case 5:
		                    itsSYBRGButton.setSelected(true);
		                    break;
		                case 99:
		                    itsMLPAButton.setSelected(true);
		                    break;
		                case 102:
		                    itsPamArrayButton.setSelected(true);
		                    break;
		                default:
		                    break;
		            }
		        }
			}
		}
	}

	private String getEmailIDOfUser() {
		
		String emailId = "";
		Map responseMap;
		
		try {
			if (Application.MODE != 1 &&
					Application.MODE != 2) {
	    		RegistrationManager prMngr = RegistrationManager.getInstance();
	    		responseMap = prMngr.getSecurityManager().getResponse();	    		
	    		emailId = (String)responseMap.get("PIEmail");
			}
			else {
				
				RegistrationManager prMngr = RegistrationManager.getInstance(1);
				
				emailId = prMngr.getEmailFromFile();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return emailId;
	}

	public static Map getRegistrationInfoMap() {
		
		Map responseMap = new HashMap();
				
		if (Application.MODE != 1 &&
				Application.MODE != 2) {
    		RegistrationManager prMngr = RegistrationManager.getInstance();
    		responseMap = prMngr.getSecurityManager().getResponse();
		}
		else {
			
			RegistrationManager prMngr = RegistrationManager.getInstance(1);
			
			responseMap.put("PIEmail", prMngr.getEmailFromFile());
			responseMap.put("RegNo", "");
		}
		return responseMap;
	}
	
	
	public void setStatusForBlastSearchOnProbe() {
	    String probeSearchError = "";
	    JTable probeTable = getMLPAProbePanel().getTable();
	    
	    int rowCount = probeTable.getRowCount();
	    
	    if (rowCount != 0) {
	        
	    	int i = 0;
		    for(i = 0; i < rowCount; i++) {
		        
		        String status = (String) probeTable.getValueAt(i,10);
		        if(status.equals("<HTML><U>Complete</U></HTML>")) {
		            break;
		        }
		    }
		    
		    // no probe has a completed BLAST search
		    if(i == rowCount) {
		        probeSearchError = MLPAMenuBundle.getValue("BLAST_SEARCH_ON_PROBES");
		    }
		    
		    itsMLPAProbePanel.setError(probeSearchError);
	    }	    
	}
	
	public void deleteFile(String filePath){
		File fileToDelete = new File(filePath);
		if(fileToDelete.exists()){
			fileToDelete.delete();
		}
	
	}
	public void disableLAMPMultiplexingAction() {

		List selectedSeqInfo = getSelectedSeqInfo();
		int numberOfsequences = selectedSeqInfo.size();

		SelectedSeqInfo sequenceVO = (SelectedSeqInfo) selectedSeqInfo.get(0);
		int index = sequenceVO.getTableIndex();
		TableModel tm = getSearchStatusTable().getModel();
		String primerSearchStatus = (String) tm.getValueAt(index,
				GUIConstants.PRIMER_COLUMN_INDEX);

		if ((numberOfsequences > 1)||primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[3])
				|| primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
			itsMultiplexingAction.setEnabled(false);
		} else {
			itsMultiplexingAction.setEnabled(true);
		}
	}

	/**
	 *  This class takes care of Mouse input events.
	 */
	private class TableMouseAdapter extends MouseInputAdapter
	{
		public void mouseClicked(MouseEvent e_)
		{
			try {

				// Popup menu selection made?
	            if (e_.isPopupTrigger())
	            {
	            	showPopup(e_);
	            }
	            else // Selection made in any other column?
	            {
					JTable theEventSource = (JTable)e_.getSource();
					Point thePoint = e_.getPoint();
					int theColumn = theEventSource.columnAtPoint(thePoint);
					int theRow = theEventSource.rowAtPoint(thePoint);
					if(theEventSource.equals(itsProbePanel.getTable()))
					{
						String theProbeBlastStatus = (String)theEventSource.getValueAt(theRow, theColumn);
						if(theProbeBlastStatus.equals("<HTML><U>Complete</U></HTML>"))
						{
							SelectedSeqInfo itsSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
							int theprobeNo = -1;

							if(itsProbeManager.isSpliceResults())
							{
								 theprobeNo = Integer.parseInt(theEventSource.getModel().getValueAt(theRow, theColumn+3).toString());
							}
							else
							{
								 theprobeNo = Integer.parseInt(theEventSource.getModel().getValueAt(theRow, theColumn+1).toString());
							}

							itsBlastManager.viewBlastResult(107, theprobeNo);
						}
					}
					if(theEventSource.equals(itsAlignedSeqPanel.getTable()))
					{
						int theCol = theEventSource.columnAtPoint(thePoint);
						int theRowNo = theEventSource.rowAtPoint(thePoint);
						if(theCol==1)
						{
							if(((String)theEventSource.getValueAt(theRowNo, theCol)).equals("<HTML><U>Complete</U></HTML>")||((String)theEventSource.getValueAt(theRowNo, theCol)).equals("Complete"))
							{
								itsSeqDocument.setAppMode(getApp().getAppMode());
								new MSACombinedViewDlg(ALTopFrame.this, itsSeqDocument, new ArrayList<Integer>(0), new ArrayList<Integer>(0), MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX")).show();
							}
						}
					}
					if(isAligedSeqSelected())
					{
						int theRowIndex = itsAlignedSubSeqPanel.getTable().getSelectedRow();
						String theACCNum =(String)itsAlignedSubSeqPanel.getTable().getModel().getValueAt(theRowIndex, 0);
						setALNBLASTActions(theRowIndex);
						itsOligoTblPanel.setAccessionNumber(theACCNum);
						if(itsBlastPanel != null)
							itsBlastPanel.setAccessionNumber(theACCNum);
					}
					if(itsBlastPanel != null && theEventSource.equals(itsBlastPanel.getTable()))
					{
						int blastColumnIndex = BLAST_COLUMN_INDEX;
						if(theColumn==blastColumnIndex)
						{
							int theSelectedForNo = Integer.valueOf(theEventSource.getModel().getValueAt(theRow, 4).toString()).intValue();
							int theSelectedPPairNo =-1;
							// type 100 rows carry no primer pair number
							if(theSelectedForNo != 100)
							{
								theSelectedPPairNo=Integer.valueOf(theEventSource.getModel().getValueAt(theRow,6).toString()).intValue();
							}

							switch (theSelectedForNo)
							{
							case 100:
								itsBlastManager.export(100);
								break;
							case 101:
								itsBlastManager.viewBlastResult(101, theSelectedPPairNo);
								break;
							case 102:
								itsBlastManager.viewBlastResult(102, theSelectedPPairNo);
								break;
							case 103:
								itsBlastManager.export(103);
								break;
							case 104:
								try
								{
									itsBlastManager.viewBlastResult(104, theSelectedPPairNo);
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								break;
							case 105:
								try
								{
									itsBlastManager.viewBlastResult(105, theSelectedPPairNo);
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								break;
							case 106:
							{
								SelectedSeqInfo itsSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
								itsBlastManager.viewBlastResult(106, theSelectedPPairNo);
								break;
							}
							case 107:
								itsBlastManager.viewBlastResult(107, theSelectedPPairNo);
								break;
							case 108:
								itsBlastManager.viewBlastResult(108, theSelectedPPairNo);
								break;
							case 109:
								itsBlastManager.viewBlastResult(109, theSelectedPPairNo);
								break;
							case 110:
								itsBlastManager.viewBlastResult(110, theSelectedPPairNo);
								break;
							default:
								break;
							}
						}
					}
					if(theEventSource.equals(itsSearchStatusTbl) && theColumn==GUIConstants.BLAST_COLUMN_INDEX && ((String)itsSearchStatusTbl.getValueAt(theRow, theColumn)).length()>1)
				    {
						itsBlastManager.export(100);
				    }

					if(theColumn==GUIConstants.PROBEBLAST_COLUMN_INDEX)
					{
						int theOligoType = 103;
						int theSeqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
						if(((String)itsSearchStatusTbl.getValueAt(theRow, theColumn)).length()>1)
						{
							itsBlastManager.viewBlastResult(theOligoType, itsProbeManager.getOligoNums(theSeqNo, theOligoType));
						}
					}

					if(theEventSource.equals(itsSearchStatusTbl) && theColumn==GUIConstants.TEMPLATE_COLUMN_INDEX && ((String)itsSearchStatusTbl.getValueAt(theRow, theColumn)).length()>1)
					{
						itsTemplateStructManager.export();
					}

					if(theEventSource.equals(itsTaqManPanel.getTable()))
					{
						if(theColumn==10&&((String)theEventSource.getValueAt(theRow, theColumn)).equals("<HTML><U>Complete</U></HTML>"))
						{
						
							try
							{
								SelectedSeqInfo itsSelectedSeqInfo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0));
								String theProbe = "";
								List theProbeNoList = null;
								
								theProbeNoList = DBModuleFactory.getTaqManModuleInstance().getOligoNoList(itsSelectedSeqInfo.getSeqNo(),105,itsApp.getAppMode());
								theProbe = (String)theEventSource.getValueAt(theRow, 0);
								Object[] probeNoSet = theProbeNoList.toArray();							
								if(theProbe.equals("Wild"))
								{
									itsBlastManager.viewBlastResult(105, (((Integer)probeNoSet[0]).intValue()));
								}
								else if(theProbe.equals("Mutant"))
								{
									itsBlastManager.viewBlastResult(105, (((Integer)probeNoSet[1]).intValue()));
								}
								else
								{
									int theprobeNo = -1;
									SelectedSeqInfo theSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
									theprobeNo = DBModuleFactory.getTaqManModuleInstance().getSelectedPPairNo(theSelectedSeqInfo.getSeqNo(),105,itsApp.getAppMode());
									itsBlastManager.viewBlastResult(105, theprobeNo);
								}
							
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					if(theEventSource.equals(itsBeaconPanel.getTable()))
					{
						if(theColumn==9&&((String)theEventSource.getValueAt(theRow, theColumn)).equals("<HTML><U>Complete</U></HTML>"))
						{
						
							try
							{
								SelectedSeqInfo itsSelectedSeqInfo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0));
								String theProbe = "";
								List theProbeNoList = null;
								
								theProbeNoList = DBModuleFactory.getBeaconModuleInstance().getOligoNoList(itsSelectedSeqInfo.getSeqNo(),104,itsApp.getAppMode());
								theProbe = (String)theEventSource.getValueAt(theRow, 0);
								Object[] probeNoSet = theProbeNoList.toArray();
								
								if(theProbe.equals("Wild"))
								{
									itsBlastManager.viewBlastResult(104, (((Integer)probeNoSet[0]).intValue()));
								}
								else if(theProbe.equals("Mutant"))
								{
									itsBlastManager.viewBlastResult(104, (((Integer)probeNoSet[1]).intValue()));
								}
								else
								{
									int theprobeNo = -1;
									SelectedSeqInfo theSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
									theprobeNo = DBModuleFactory.getBeaconModuleInstance().getSelectedPPairNo(theSelectedSeqInfo.getSeqNo(),104,itsApp.getAppMode());
									itsBlastManager.viewBlastResult(104, theprobeNo);
								}
							
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
					if(theEventSource.equals(itsFRETPanel.getTable()))
					{
						if(theColumn==10&&((String)theEventSource.getValueAt(theRow, theColumn)).equals("<HTML><U>Complete</U></HTML>"))
						{
						
							try
							{
								SelectedSeqInfo itsSelectedSeqInfo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0));
								String theProbe = "";
								List theProbeNoList = null;
								int theProbeType = 0;
								theProbe = (String)theEventSource.getValueAt(theRow, 0);
								if(theProbe.equals(FRETMenuBundle.getValue("PROBE1")))
								{
									theProbeType =1;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("PROBE2")))
								{
									theProbeType = 2;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("WILD_SENSOR")))
								{
									theProbeType = 3;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("MUTANT_SENSOR")))
								{
									theProbeType = 4;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("ANCHOR")))
								{
									theProbeType = 5;
								}
		
								theProbeNoList = DBModuleFactory.getFRETProbeModuleInstance().getOligoNoList(itsSelectedSeqInfo.getSeqNo(),106,itsApp.getAppMode(),theProbeType);		
								itsBlastManager.viewBlastResult(106, ((Integer)theProbeNoList.get(0)).intValue());
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					if(theEventSource.equals(itsProbePanel.getTable()))
					{
						theColumn = theEventSource.columnAtPoint(thePoint);
						theRow = theEventSource.rowAtPoint(thePoint);
						String theBlastStatus = (String)theEventSource.getValueAt(theRow, theColumn);
						if(theColumn == ProbeManager.PROBE_BLAST_COL && theBlastStatus.length()>1)
						{
							int theProbeNum = Integer.parseInt((String)theEventSource.getModel().getValueAt(theRow, ProbeManager.PROBENUM_COL));
							itsBlastManager.viewBlastResult(103, theProbeNum);
						}
					}

					if(isAligedSeqSelected() && isALNProbeResultExists && itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1)
						itsMuxStdProbeAction.setEnabled(true);
					else
						itsMuxStdProbeAction.setEnabled(false);

					if(theEventSource.equals(itsMLPAGroupSubSeqPanel.getTable()))
					{
						if(theColumn==2&&((String)itsMLPAGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							((ALBlastManager)itsBlastManager).viewBlastResultForSet(100);
						}
					}
					
					if(theEventSource.equals(itsMLPAGroupSubSeqPanel.getTable()))
					{
						if(theColumn==3&&((String)itsMLPAGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							itsTemplateStructManager.exportForSet();
						}
					}
					
					if(theEventSource.equals(itsMLPAProbePanel.getTable()) && theColumn== MLPAManager.BLAST_STATUS_INDEX)
					{
						int theProbeNo = (int)itsMLPAProbePanel.getTable().getModel().getValueAt(theRow, MLPAManager.PROBENO_INDEX);
						if(((String)itsMLPAProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							itsBlastManager.viewBlastResult(108, theProbeNo);
						}
					}
					
                    if(theEventSource.equals(itsPamArrayGroupSubSeqPanel.getTable())&& theColumn==2&&((String)itsPamArrayGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
					{
							((ALBlastManager)itsBlastManager).viewBlastResultForSet(100);
					}
                    
                    if(theEventSource.equals(itsPamArrayGroupSubSeqPanel.getTable()) && theColumn==3&&((String)itsPamArrayGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
					{
						itsTemplateStructManager.exportForSet();
					}
                                        
                                    if(theEventSource.equals(itsPamArrayProbePanel.getTable()) && theColumn== PamArrayManager.BLAST_STATUS_INDEX)
					{
						int theProbeNo = (int)itsPamArrayProbePanel.getTable().getModel().getValueAt(theRow, PamArrayManager.PROBENO_INDEX);
						if(((String)itsPamArrayProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							itsBlastManager.viewBlastResult(109, theProbeNo);
						}
					}
                                    
                                if(theEventSource.equals(itsPamArrayPanel.getTable()) && theColumn== PamArrayManager.BLAST_STATUS_INDEX)
                                {
                                    int theProbeNo = (int)itsPamArrayProbePanel.getTable().getModel().getValueAt(theRow, PamArrayManager.PROBENO_INDEX);
                                    if(((String)itsPamArrayProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                    {
                                        itsBlastManager.viewBlastResult(109, theProbeNo);
                                    }
                                }
                                
                                if(theEventSource.equals(itsNEATProbePanel.getTable()) && theColumn== NEATManager.BLAST_STATUS_INDEX)
                                {
                                    int theProbeNo = (int)itsNEATProbePanel.getTable().getModel().getValueAt(theRow, NEATManager.PROBENO_INDEX);
                                    if(((String)itsNEATProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                    {
                                        itsBlastManager.viewBlastResult(110, theProbeNo);
                                    }
                                }

                                if(theEventSource.equals(itsNEATSetSeqStatusPanel.getTable())&& theColumn==2)
                                    if(((String)itsNEATSetSeqStatusPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                        itsBlastManager.export(100);
       
                                if(theEventSource.equals(itsNEATSetSeqStatusPanel.getTable())&& theColumn==3)
                                    if(((String)itsNEATSetSeqStatusPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                        itsTemplateStructManager.exportForSet();
				}
			} catch (Exception exception) {
					exception.printStackTrace();
			}
		}

		public void mousePressed(MouseEvent e_) {
			 // Popup menu selection made?
            if (e_.isPopupTrigger())
            {
            	showPopup(e_);
            	return;
            }
		}

		public void mouseReleased(MouseEvent e_)
		{
            // Popup menu selection made?
            if (e_.isPopupTrigger())
            {
            	showPopup(e_);
            }
		}
	
    public void showPopup(MouseEvent e) {
      if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
        SequenceUtil.setComponentMnemonics(itsMSAPopUpMenu);
        itsMSAPopUpMenu.show(e.getComponent(),
                             e.getX(), e.getY());
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) &&
          e.getSource().equals(itsMLPAGroupSeqPanel.getTable())) {
        SequenceUtil.setComponentMnemonics(itsMLPASetPopUpMenu);
        itsMLPASetPopUpMenu.show(e.getComponent(),
                                 e.getX(), e.getY());
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) &&
          e.getSource().equals(itsPamArrayGroupSeqPanel.getTable())) {
        SequenceUtil.setComponentMnemonics(itsPamArraySetPopUpMenu);
        itsPamArraySetPopUpMenu.show(e.getComponent(),
                                     e.getX(), e.getY());
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) &&
          e.getSource().equals(itsNEATSetStatusPanel.getTable())) {
        SequenceUtil.setComponentMnemonics(itsNEATSetPopUpMenu);
        itsNEATSetPopUpMenu.show(e.getComponent(),
                                 e.getX(), e.getY());
      }
    }


    public void mouseMoved(MouseEvent e) {
      JTable src = (JTable) e.getSource();
      int column = src.columnAtPoint(e.getPoint());
      int row = src.rowAtPoint(e.getPoint());
      String tempStr = null;

      boolean blastFlag = (src.equals(itsBlastPanel.getTable()) &&
                           (column == BLAST_COLUMN_INDEX)) ? true :
          false;
      boolean searchStrFlag = (src.equals(itsSearchStatusTbl) &&
                               (column == GUIConstants.BLAST_COLUMN_INDEX ||
                                column == GUIConstants.TEMPLATE_COLUMN_INDEX)) ?
          true : false;

      boolean taqmanStrFlag = false;
      taqmanStrFlag = (src.equals(itsTaqManPanel.getTable()) &&
                       (column == 10) &&
                       ( ( (String) src.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) ? true : false;

      boolean beaconStrFlag = false;
      beaconStrFlag = (src.equals(itsBeaconPanel.getTable()) &&
                       (column == 9) &&
                       ( ( (String) src.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) ? true : false;

      boolean fretStrFlag = false;
      fretStrFlag = (src.equals(itsFRETPanel.getTable()) &&
                     (column == 10) &&
                     ( ( (String) src.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) ? true : false;

      if (searchStrFlag || blastFlag || taqmanStrFlag || beaconStrFlag || fretStrFlag) {
        if ( ( (String) src.getValueAt(row, column)).length() > 1) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
      else {
        src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }

      if (src.equals(itsAlignedSubSeqPanel.getTable()) &&
          ALN_SUBSEQ_BLAST_COL_INDEX == column) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsProbePanel.getTable())) {
        column = src.columnAtPoint(e.getPoint());
        row = src.rowAtPoint(e.getPoint());
        String tmpString = (String) src.getValueAt(row, column);

        if (tmpString.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsMLPAGroupSubSeqPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsMLPAProbePanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsPamArrayGroupSubSeqPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsPamArrayProbePanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsPamArrayPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsNEATProbePanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsNEATSetSeqStatusPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }

}

  protected class ToggleBtnMouseListener
      extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
      AbstractButton src = (AbstractButton) e.getSource();
      if (src.isEnabled()) {
        src.setBorderPainted(true);
      }
      String toolTip = src.getToolTipText();
      if (toolTip.equals(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"))) {
        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
      }
      if (toolTip.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"))) {
        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
      }
      if (toolTip.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"))) {
        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
      }
    }

    public void mouseExited(MouseEvent e) {
      AbstractButton src = (AbstractButton) e.getSource();
      if (src instanceof PToggleBtn) {
        if ( ( (PToggleBtn) src).getNextState() == 0) {
          src.setBorderPainted(false);
        }
      }
      else if (src instanceof JToggleButton) {
        if (!( (JToggleButton) src).isSelected()) {
          src.setBorderPainted(false);
        }
      }
      itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }
  }

  class SeqViewMouseListener
      extends MouseInputAdapter {

    JMenuItem itsCopySubMenu, itsSeqMenuItem, itsProbeMenuItem, itsAntiSenseMenuItem,
        itsSenseMenuItem, itsAmpliconMenuItem;
    private boolean itsCopySeqFromSetA;
    private String itsSequenceName;

    public void mouseClicked(MouseEvent e) {
      if (e.isPopupTrigger()) {
        showPopup(e);
      }
      else if (e.getClickCount() == 2) {
        itsSeqDocument.setAppMode(getApp().getAppMode());
        new MSACombinedViewDlg(ALTopFrame.this, itsSeqDocument,
                               new ArrayList(), new ArrayList(),
                               MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX")).show();
      }
    }

    private void showPopup(MouseEvent e) {
      JPopupMenu popupMenu = new JPopupMenu();
      JMenu fontSizeMenu = createFontMenu();
      JMenuItem colorMenuItem = new JMenuItem(MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"));
      colorMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          int appMode = getApp().getAppMode();
          MSAColorOptionsDlg colOptionsDlg = new MSAColorOptionsDlg(ALTopFrame.this, 1, appMode);
          int okButtonId = colOptionsDlg.showDlg();
          if (okButtonId == 0) {
            itsSequencesView.getModel().setColorCode(colOptionsDlg.getColorCode());
            itsSequencesView.repaint();
          }
        }
      });

      JCheckBoxMenuItem probeMenuItem = new JCheckBoxMenuItem(MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM"),
          SequencesView.SHOW_OLIGO);
      probeMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          JCheckBoxMenuItem copyMenuItem = (JCheckBoxMenuItem) ae.getSource();
          SequencesView.SHOW_OLIGO = copyMenuItem.getState();
          itsSequencesView.repaint();
        }
      });

      itsCopySubMenu = new JMenu(MSABundle.LABEL.getString("COPY_MENUITEM"));
      popupMenu.add(itsCopySubMenu);
      popupMenu.add(fontSizeMenu);
      popupMenu.add(colorMenuItem);
      ActionListener listener = new CopyActionListener();
      itsAmpliconMenuItem = new JMenuItem(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM"));
      itsAmpliconMenuItem.addActionListener(listener);
      itsSenseMenuItem = new JMenuItem(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM"));
      itsSenseMenuItem.addActionListener(listener);
      itsAntiSenseMenuItem = new JMenuItem(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM"));
      itsAntiSenseMenuItem.addActionListener(listener);
      itsProbeMenuItem = new JMenuItem(MSABundle.LABEL.getString("PROBE_SUBMENUITEM"));
      itsProbeMenuItem.addActionListener(listener);
      itsSeqMenuItem = new JMenuItem(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM"));
      itsSeqMenuItem.addActionListener(listener);
      itsCopySubMenu.add(itsSeqMenuItem);
      itsCopySubMenu.add(itsProbeMenuItem);
      itsCopySubMenu.add(itsSenseMenuItem);
      itsCopySubMenu.add(itsAntiSenseMenuItem);
      itsCopySubMenu.add(itsAmpliconMenuItem);
      popupMenu.add(probeMenuItem);
      setCopyAction(e);
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    private void copySequence() {
      AlignedSeqInfo seqInfo = null;
      if (itsCopySeqFromSetA) {
        for (int i = 0; i < itsSequencesView.getModel().getSetAAlignedSeqList().size(); i++) {
          seqInfo = (AlignedSeqInfo) itsSequencesView.getModel().
              getSetAAlignedSeqList().get(i);
          if (seqInfo.getSeqName().equals(itsSequenceName)) {
            break;
          }
        }
      }
      else {
        for (int i = 0; i < itsSequencesView.getModel().getSetBAlignedSeqList().size(); i++) {
          seqInfo = (AlignedSeqInfo) itsSequencesView.getModel().
              getSetBAlignedSeqList().get(i);
          if (seqInfo.getSeqName().equals(itsSequenceName)) {
            break;
          }
        }
      }
      if (seqInfo != null) {
        SequenceUtil.copyToClipboard(itsSequenceName + ":\n" +
                             seqInfo.getSeqBases().toString());
      }
    }

    private void copyResult(int type) {
      AlignedSeqInfo seqInfo = null;
      for (int i = 0; i < itsSequencesView.getModel().
           getSetAAlignedSeqList().size(); i++) {
        seqInfo = (AlignedSeqInfo) itsSequencesView.getModel().
            getSetAAlignedSeqList().get(i);
        if (seqInfo.getSeqName().equals(itsSequenceName)) {
          break;
        }
      }

      int startNum = 0;
      int seqNum = 1;
      StringBuffer seqBuf = new StringBuffer();
      String seqBases = seqInfo.getSeqBases().toString();
      ArrayList seqOPs = (ArrayList) itsSequencesView.getModel().getOligoInfoMap().
          get(itsSequenceName);
      GUIOligo gUIOli = null;
      int startPos = 0;
      int seqLen = 0;
      for (int i = 0; i < seqOPs.size(); i++) {
        gUIOli = (GUIOligo) seqOPs.get(i);
        startPos = gUIOli.getPosition();
        seqLen = gUIOli.getLength();
        switch (type) {
          case 0: //sense primer
            if (gUIOli.getOligoType() == 0 &&
                gUIOli.getPrimerType()) {
              seqBuf = seqBuf.append("Sense Primer" + seqNum + ": " +
                                     seqBases.substring(startPos,
                                                        startPos + seqLen).
                                     toString() + "\n");
              seqNum++;
            }
            break;
          case 1: //antisense primer
            if (gUIOli.getOligoType() == 0 &&
                !gUIOli.getPrimerType()) {
              seqBuf = seqBuf.append("Anti-sense Primer" + seqNum + ": " +
                                     seqBases.substring(startPos,
                                                        startPos + seqLen).
                                     toString() + "\n");
              seqNum++;
            }
            break;
          case 2: //probe
            if (gUIOli.getOligoType() == 1) {
              seqBuf = seqBuf.append("Probe" + seqNum + ": " +
                                     seqBases.substring(startPos,
                                                        startPos + seqLen).
                                     toString() + "\n");
            }
            break;
          case 3: //amplicon
            if (gUIOli.getOligoType() == 0) {
              if (gUIOli.getPrimerType()) { //left
                startNum = startPos;
              }
              else { //right
                seqBuf = seqBuf.append("Amplicon" + seqNum + ": " +
                                       seqBases.substring(startNum,
                                                          startPos + seqLen).
                                       toString() + "\n");
                seqNum++;
              }
            }
            break;
          default:
            break;
        }
      }
      SequenceUtil.copyToClipboard(seqBuf.toString());
    }
  

		private void setCopyAction(MouseEvent e) {
			Iterator<String> it = itsSequencesView.itsSeqInfoMap.keySet().iterator();
			boolean containsOligo = false;
			boolean containsPrimer = false;
			boolean containsProbe = false;
			while(it.hasNext())
			{
				String key = (String)it.next();
				SeqPaintInfo info = (SeqPaintInfo)itsSequencesView.itsSeqInfoMap.get(key);
				if(e.getY()>=info.itsYStart && e.getY()<=info.itsYEnd)
				{
					ArrayList<GUIOligo> seqOligos = (ArrayList<GUIOligo>)itsSequencesView.getModel().getOligoInfoMap().get(key);
					if(seqOligos!=null && !seqOligos.isEmpty())
					{
						containsOligo = true;
						itsSeqMenuItem.setEnabled(true);
						for(int i=0;i<seqOligos.size();i++)
						{
							GUIOligo guiOligo = (GUIOligo)seqOligos.get(i);
							int type = guiOligo.getOligoType();
							// oligo type 0 is a primer, 1 is a probe
							if(type == 0)
							{
								containsPrimer = true;
							}
							if(type == 1)
							{
								containsProbe = true;
							}
						}

					}
					else
					{
						containsOligo = false;
						itsSeqMenuItem.setEnabled(true);
					}

					if(info.itsIsNegativeSet)
					{
						itsCopySeqFromSetA = false ;
					}
					else
					{
						itsCopySeqFromSetA = true ;
					}
					itsSequenceName = key;
					break;
				}
				else
				{
					itsSeqMenuItem.setEnabled(false);
				}
			}
			if(containsOligo)
			{
				if(containsProbe)
					itsProbeMenuItem.setEnabled(true);
				else
					itsProbeMenuItem.setEnabled(false);
				if(containsPrimer)
				{
					itsAntiSenseMenuItem.setEnabled(true);
					itsSenseMenuItem.setEnabled(true);
					itsAmpliconMenuItem.setEnabled(true);
				}
				else
				{
					itsAntiSenseMenuItem.setEnabled(false);
					itsSenseMenuItem.setEnabled(false);
					itsAmpliconMenuItem.setEnabled(false);
				}
				itsSeqMenuItem.setEnabled(true);
			}
			else
			{
				itsProbeMenuItem.setEnabled(false);
				itsAntiSenseMenuItem.setEnabled(false);
				itsSenseMenuItem.setEnabled(false);
				itsAmpliconMenuItem.setEnabled(false);
			}
		}



		class CopyActionListener implements ActionListener{
			// copy types: 0 sense primer, 1 antisense primer, 2 probe, 3 amplicon
			public void actionPerformed(ActionEvent e) {
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM")))
				{
					copyResult(3);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM")))
				{
					copyResult(1);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM")))
				{
					copyResult(0);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("PROBE_SUBMENUITEM")))
				{
					copyResult(2);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM")))
				{
					copySequence();
				}
			}
		}


		private JMenu createFontMenu()
		{
			JMenu fontMenu = new JMenu(MSABundle.LABEL.getString("FONT_MENUITEM"));
			ConFontActionListener confontListener = new ConFontActionListener();

			for(int i=0 ; i < MSAGUIParam.FONT_OPTIONS.length ; i++)
			{
				String currentFont = new StringBuilder().append(MSAGUIParam.FONT_OPTIONS[i]).toString();
				JCheckBoxMenuItem eachFont = new JCheckBoxMenuItem(currentFont,getIfSelected(MSAGUIParam.FONT_OPTIONS[i]));
				eachFont.addActionListener(confontListener);
				fontMenu.add(eachFont);
			}
			return fontMenu;
		}

		class ConFontActionListener implements ActionListener {
			public void actionPerformed(ActionEvent evt) {
				try {
					int fontSize = Integer.parseInt(evt.getActionCommand());
					itsSequencesView.getModel().setFontSize(fontSize);
					itsSequencesView.repaint();
				}
				catch(NumberFormatException ne) {}
			}
		}

		private boolean getIfSelected(int fontSize)
		{
			if(itsSequencesView.getModel().getFontSize()==fontSize)
				return true;
			else
				return false;
		}


		public void mouseMoved(final MouseEvent e)
		{
			getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString("LAUNCH_OVERVIEW_LBL"));
		}


		public void mouseExited(final MouseEvent e)
		{
			getStatusBar().setStatusBarLbl("Ready");
		}

		public void mousePressed(MouseEvent me)
		{
			if(me.isPopupTrigger())
			{
				showPopup(me);
			}
		}

		public void mouseReleased(MouseEvent me)
		{
			if(me.isPopupTrigger())
			{
				showPopup(me);
			}
		}

}

	private class MLPAGroupSeqTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			int selectedCount = getSelectedMLPASetInfo().size();
			int totalSetCount = itsMLPAGroupSeqPanel.getTable().getRowCount();
			itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedCount + "/" + totalSetCount );
			seqTableValueChangedForMLPA();

			if(itsMLPAProbePanel.getTable().getRowCount() > 0 ) {
				itsAllMLPAProbesAction.setEnabled(true);
			}
			else
				itsAllMLPAProbesAction.setEnabled(false);

			setMLPAProbeBlastAction();

		}


	}

	private class PamArrayGroupSeqTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			List indexList = getSelectedPamArraySetInfo();
			int selectedCount = getSelectedPamArraySetInfo().size();
			int totalSetCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
			int selectedSetSize = indexList.size() ;
			itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedCount + "/" + totalSetCount );
			seqTableValueChangedForPamArray();

			if(selectedCount>1)
			{
				itsPamArrayMultiplexPrimerAction.setEnabled(false);
				itsPamArrayMultiplexProbeAction.setEnabled(false);
				itsPamArrayExportAction.setEnabled(false);
				itsPamArrayProbeBlastAction.setEnabled(false) ;
			}
			if(selectedSetSize>0)
			{
				SelectedPamArraySetInfo selPamArrayInfo = (SelectedPamArraySetInfo)indexList.get(0);
				SelectedPamArraySetInfo selPamArrayInfoFromTable = (SelectedPamArraySetInfo)indexList.get(0);
				String seqStat = (String)itsPamArrayGroupSeqPanel.getTable().getModel().getValueAt(selPamArrayInfo.getTableIndex(), 1);
				int primerCount = Integer.parseInt(itsPamArrayManager.getSetInfoModel().getValueAt(selPamArrayInfoFromTable.getTableIndex(),6).toString());

				if(primerCount == 0)
				{
					if(selectedCount==1)
					{
						itsPamArrayMultiplexPrimerAction.setEnabled(false) ;
					}
					itsCopyRTPrimer.setEnabled(false) ;
				}
				else
				{
					
					if(selectedCount==1)
					{
						itsPamArrayMultiplexPrimerAction.setEnabled(true) ;
					}
					itsCopyRTPrimer.setEnabled(true) ;
				}
				if(seqStat.equals(IAppParameters.SEARCH_STATUS[3]))
				{
					itsCopyRTPrimer.setEnabled(false) ;
				}
			}
			
			if(itsPamArrayProbePanel.getTable().getRowCount() > 0 ) {
				itsAllPamArraySetAction.setEnabled(true);
			}
			else
				itsAllPamArraySetAction.setEnabled(false);

			setPamArrayProbeBlastAction();

		}


	}

	/**
	 * Shows the results for the sequence selected in the MLPA group sub sequence panel.
	 *
	 */
	private class MLPASubSeqListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			showResultsForSelectedSeqInMLPAGroupSubSeqPanel();
		}
	}

	private class PamArraySubSeqListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			showResultsForSelectedSeqInPamArrayGroupSubSeqPanel();
		}
	}
	
	private class MuxTableMouseAdapter extends MouseInputAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			updateSelectedSeqInfo() ;
			JTable table = (JTable)e.getSource();
			Point point = e.getPoint();
			int col = table.columnAtPoint(point);
			int row = table.rowAtPoint(point);
			
			int retID = 0 ;
			int clickActionType = 0 ;
			
			if(table.equals(itsMuxBlastPanel.getTable()))
			{
				if(col==4)
				{
					clickActionType = Integer.parseInt(table.getModel().getValueAt(row,5).toString());
					retID = Integer.parseInt(table.getModel().getValueAt(row,7).toString());
				}
			}
			// action types: 101 and 102 export mux results, 103 views the mux blast result
			switch (clickActionType)
			{
				case 101:
						itsMuxBlastManager.exportMuxResults(101,retID);
						break ;
						
				case 102:
						itsMuxBlastManager.exportMuxResults(102,retID);
						break ;	
						
				case 103:	
						DBModuleFactory.getTaqManModuleInstance().getType(retID) ;
						try
						{
							itsMuxBlastManager.viewMuxBlastResult(103,retID);
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}
						break ;	
						
			}
		}
		
		public void mouseMoved(MouseEvent e) 
		{
			JTable table = (JTable)e.getSource();
			int col = table.columnAtPoint(e.getPoint());
			int row = table.rowAtPoint(e.getPoint());
			if(col==4){
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			else{
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}	    	
	}
	
	private class NEATSetTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			int selectedCount = getSelectedNEATSetInfo().size();
			int totalSetCount = itsNEATSetStatusPanel.getTable().getRowCount();
			itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedCount + "/" + totalSetCount );
			loadSeqResultsForSet();


			if(itsNEATProbePanel.getTable().getRowCount() > 0 ) {
				itsAllNEATProbeAction.setEnabled(true);
			}
			else
				itsAllNEATProbeAction.setEnabled(false);

			setNEATProbeBlastAction();

		}
	}
	
	private class NEATSetSeqTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			loadSelectedTabResults();
			setViewDetailsActionForNEAT();
		}
	}
}
