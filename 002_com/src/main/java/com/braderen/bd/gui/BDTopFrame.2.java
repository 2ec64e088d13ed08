package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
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
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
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
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BDTopFrame extends TopFrame {
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;
    JToggleButton itsBaseGroupTlgBtn;
    JToggleButton itsStrandTglBtn;
    protected JComboBox itsDesignOptCmbBox;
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
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected FRETPanel itsFRETPanel;
    /**
     * Never handed to a design search panel or assay panel; it reaches the SYBR Green manager only
     * through setOligoPanel, since this mode has no probe table.
     */
    private SYBRGreenPrimerPanel itsSYBRPanel;    

    protected AlphaProbePanel itsAlphaProbePanel;
    protected MethylTaqManPanel itsMethyLightPanel;
    protected ScorpionPanel itsScorpionPanel;
    
    protected BlastPanel itsBlastPanel;
    public MuxBlastPanel itsMuxBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    /**
     * Holds the plain oligo view panel so that itsViewOligoPanel can be pointed elsewhere, such as
     * the MethyLight view, and later set back to this instance.
     */
    protected ViewOligoPanel itsTempRef;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
    protected TaqManOptPrimerManager itsTaqManOptPrimerManager;    
    protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
    protected FRETOptPrimerManager itsFRETOptPrimerManager;
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsAlphaPrimerPanel;
    protected AssayPrimerPanel itsMethyLightPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;
    protected AssayPrimerPanel itsScorpionPrimerPanel;
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsMethyLightAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;
    public MuxStatusPanel itsMuxPanel;
    /**
     * Refers to the same object as itsMuxPanel; init assigns one to the other, so replacing either
     * without the other leaves two panels out of step.
     */
    public MuxStatusPanel itsMuxStatusPanel;
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    public MuxOligoPanel itsMuxOligoPanel;
    MethyLightResultsPanel itsMethyLightResultsPanel;
    protected ListSelectionModel itsListSelectionModel;
    protected ListSelectionModel itsResultListSelectionModel;
    protected ListSelectionModel itsMethylResultSelectionModel;
    protected BDBlastManager itsMuxBlastManager;
    protected ListSelectionModel itsCpGIslandSelectionModel;
    protected ListSelectionModel itsScorpionSelectionModel;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    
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

}
