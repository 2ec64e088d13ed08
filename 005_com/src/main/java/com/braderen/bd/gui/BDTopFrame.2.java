package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.gui.HRMSearchStatusPanel;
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
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TaqManAssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.sequence.gui.FeaturePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * Main window that builds one search-status model, sequence manager and view panel per design mode
 * (all, SYBR Green, HRM, MethyLight), plus the per-assay managers and panels, and wires their
 * tables to shared listeners.
 */
public class BDTopFrame extends TopFrame {
    /*============================================================================
      Members
      ============================================================================*/
    /**
     * Radio buttons
     */
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    private JToggleButton itsBaseGroupTlgBtn;
    private JToggleButton itsStrandTglBtn;

    /**
     * Design mode combo box
     */
    protected JComboBox itsDesignOptCmbBox;
    /**
     * Logic Manager
     */
    // Search Manager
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
    // Primer Manager
    protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
    protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
    protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
    protected FRETOptPrimerManager itsFRETOptPrimerManager;
    /**
     * GUI
     */
    // Oligo panel
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected FRETPanel itsFRETPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    private HRMPrimerPanel itsHRMPrimerPanel;
    protected AlphaProbePanel itsAlphaProbePanel;
    protected MethylTaqManPanel itsMethyLightPanel;
    protected ScorpionPanel itsScorpionPanel;
    // Result panel
    protected BlastPanel itsBlastPanel;
    public MuxBlastPanel itsMuxBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoPanel itsTempRef;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    // Primer Panel
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsAlphaPrimerPanel;
    protected AssayPrimerPanel itsMethyLightPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;
    protected AssayPrimerPanel itsScorpionPrimerPanel;
    // Assay Panel
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsMethyLightAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;

    public MuxStatusPanel itsMuxPanel;
    // Mux status panel: sub-tab at MUX mode
    public MuxStatusPanel itsMuxStatusPanel;
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    public MuxOligoPanel itsMuxOligoPanel;

    /**
     * MethyLight results panel
     */
    MethyLightResultsPanel itsMethyLightResultsPanel;

    // Result panel
    protected ListSelectionModel itsListSelectionModel;
    protected ListSelectionModel itsResultListSelectionModel;
    protected ListSelectionModel itsMethylResultSelectionModel;
    protected BDBlastManager itsMuxBlastManager;
    protected ListSelectionModel itsCpGIslandSelectionModel;
    protected ListSelectionModel itsScorpionSelectionModel;

    // Methylation Panel
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    /**
     * SNP mutation Manager
     */
    RSMutationManager itsRSMutationManager;
    protected HRMMutationPanel itsHRMMutationPanel;


    /*==========================================================================
      Methods
      ==========================================================================*/

    private class BDTopFrame$CpGIslandSelectionListener implements ListSelectionListener {
        public void valueChanged(final ListSelectionEvent e) {
            // Selection events also fire while the selection is being cleared, so a negative
            // selected row is skipped rather than read.
            if (itsCpGIslandPanel.getTable().getSelectedRow() >= 0) {
                // Column 1 of the CpG island table is read as the island start position; parseInt
                // throws if that cell is not a plain integer.
                final int CpGIslandStartPos = Integer.parseInt(itsCpGIslandPanel.getTable().getModel().getValueAt(itsCpGIslandPanel.getTable().getSelectedRow(), 1).toString());
                // The same start position goes to both the oligo view and the MethyLight view so
                // they show the same island.
                itsViewOligoPanel.updateCpGView(CpGIslandStartPos);
                itsViewOligoMethylightPanel.setSelIslandStartPos(CpGIslandStartPos);
            }
        }
    }

    private class BDTopFrame$ResultTableSelectionListener implements ListSelectionListener {
        public void valueChanged(final ListSelectionEvent e) {
            // Any change of the mux sub-status selection reloads the detail results for the newly
            // selected set.
            loadSelectedSetDetailResults();
        }
    }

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
        itsMethylResultSelectionModel.addListSelectionListener(new BDTopFrame$MethylResultTableSelectionListener());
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
        itsFeatureManager = new FeatureManager(this, itsAddExonAction, itsRemoveExonAction);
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
        itsResultListSelectionModel.addListSelectionListener(new BDTopFrame$OligoTableSelectionListener());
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
        itsListSelectionModel.addListSelectionListener(new BDTopFrame$TableSelectionListener());
        itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The mux status panel and its table are aliases of the same mux panel, not separate
        // components.
        itsMuxStatusPanel = itsMuxPanel;
        itsMuxStatusTbl = itsMuxStatusPanel.getTable();

        itsMuxTaqManManager.setMuxSubStatusModel(muxSubStatusModel);
        itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());

        itsResultListSelectionModel = getSelectionModel();
        itsResultListSelectionModel.addListSelectionListener(new BDTopFrame$ResultTableSelectionListener());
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
        itsScorpionSelectionModel.addListSelectionListener(new BDTopFrame$ScorpionSelectionListener());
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
        itsCpGIslandSelectionModel.addListSelectionListener(new BDTopFrame$CpGIslandSelectionListener());
        itsCpGIslandPanel.getTable().setSelectionModel(itsCpGIslandSelectionModel);
        itsCpGIslandPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        itsSnpPanel = new SnpPanel(itsFeatureManager.getModel());
        itsBlastPanel = new BlastPanel(itsBlastManager.getModel());
        // This reassigns the field that held the mux status table's model; the BLAST table gets a
        // fresh model and the methyl selection listener.
        itsListSelectionModel = getSelectionModel();
        itsListSelectionModel.addListSelectionListener(new BDTopFrame$MethylTableSelectionListener());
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
        final BDTopFrame$TableMouseAdapter mouseAdapter = new BDTopFrame$TableMouseAdapter();
        // The mux BLAST table gets its own mouse adapter; every other results table shares one
        // adapter instance.
        final BDTopFrame$MuxTableMouseAdapter muxMouseAdapter = new BDTopFrame$MuxTableMouseAdapter();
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
        itsDesignOptCmbBox.addItemListener(new BDTopFrame$ModeChangeListener());
        itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);
        final FontMetrics metrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
        // The width is measured on a sample label in the combo box font; 55 pixels are added for
        // the arrow and padding, with the height capped at 20.
        final int btn1Width = metrics.stringWidth("TaqMan       Design");
        itsDesignOptCmbBox.setMaximumSize(new Dimension(btn1Width + 55, 20));
        itsFeaturePanel = new FeaturePanel(itsFeatureManager.getFeatureModel(), this);

    }

}
