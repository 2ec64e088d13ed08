package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.ALBlastManager;
import com.braderen.al.manager.AlphaOptPrimerManager;
import com.braderen.al.manager.AlphaProbeManager;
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
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.manager.MSAPropertiesLoadManager;
import com.braderen.msa.manager.MSASeqLoadManager;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.neat.gui.NEATSearchStatusModel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.gui.NEATSetSeqStatusPanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.neat.manager.BindingManager;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.data.PamArraySearchStatusModel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ALTopFrame extends TopFrame {

	private JLabel itsTotalNonIdetifySeqLbl;
	private JLabel itsTotalNoSeqLbl;
	private JLabel itsTotalIdetifySeqLbl;
    
    public  MuxStatusPanel     itsMuxPanel;
    public  MuxStatusPanel		itsMuxStatusPanel;
    protected JTable itsMuxStatusTbl;
    public  MuxSubStatusPanel     itsMuxResultPanel; 
    public  MuxOligoPanel itsMuxOligoPanel;
    
    protected CombinedOligoTablePanel itsOligoTblPanel;
    
    protected PRadioButtonMenuItem    its3GrpRBtn;             // 3-group radio button
	protected PRadioButtonMenuItem    its10GrpRBtn;            // 10-group radio button
	protected PRadioButtonMenuItem    itsSingleStrndRBtn;      // Single strand radio button
	protected PRadioButtonMenuItem    itsDblStrndRBtn;         // Double strand radio button

	private	   JToggleButton	  itsBaseGroupTlgBtn;		// background grouping toggle button
	private	   JToggleButton	  itsStrandTglBtn;			// strand toggle button

	private   ProbeManager    itsProbeManager;             // probe design manager
	private   PrimerManager       itsStandardPrimerManager;       // Primer design manager 
    protected   JComboBox itsDesignOptCmbBox;			    // Design Options combo box
	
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
	protected AssayPanel itsPamArrayAssayPnl;
	
    private SeqManager itsAlignedSeqManager;  
    
    
    private MSASeqLoadManager itsMSASeqLoadMng;
    private SeqManager itsMLPASeqManager;
    private SeqManager itsPamArraySeqManager;
    private SeqManager itsNEATSeqManager;
    
    private MSAPropertiesLoadManager itsMSAPropertiesLoadManager;
    
    
    
    protected MuxTaqManManager itsMuxTaqManManager;
    
    protected ListSelectionModel itsResultListSelectionModel;
    
    public  MuxBlastPanel      itsMuxBlastPanel;
    protected ALBlastManager itsMuxBlastManager;
    
    private class ALTopFrame$TableSelectionListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
        	setMuxActions();
        	loadSelectedSetResults();
        }
    }
    private class ALTopFrame$ResultTableSelectionListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
        	loadSelectedSetDetailResults();
        }	
    }
    private class ALTopFrame$AlignedSeqTableSelectionListener implements ListSelectionListener 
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
		ALTopFrame$AlignedSeqTableSelectionListener selectionListener = new ALTopFrame$AlignedSeqTableSelectionListener();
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
		ALTopFrame$MLPAGroupSeqTableSelectionListener gselectionListener = new ALTopFrame$MLPAGroupSeqTableSelectionListener();
		itsMLPAGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(gselectionListener);
		ALTopFrame$MLPASubSeqListSelectionListener mselectionListener = new ALTopFrame$MLPASubSeqListSelectionListener();
		itsMLPAGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(mselectionListener);
		
		itsPamArrayGroupSubSeqPanel= new PamArrayGroupSubSeqPanel(itsPamArrayManager.getSequenceInfoModel(),getPamArrayGroupSearchStatusColNames(), itsPamArraySeqManager.getRowHeaderModel(),false);
		itsPamArrayGroupSeqPanel = new PamArrayGroupSeqPanel(itsPamArrayManager.getSetInfoModel(),getALNFileColNames(), itsPamArraySeqManager.getRowHeaderModel(),false);
		ALTopFrame$PamArrayGroupSeqTableSelectionListener psselectionListener = new ALTopFrame$PamArrayGroupSeqTableSelectionListener();
		itsPamArrayGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(psselectionListener);
		ALTopFrame$PamArraySubSeqListSelectionListener muselectionListener = new ALTopFrame$PamArraySubSeqListSelectionListener();
		itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(muselectionListener);
		
		itsNEATSetSeqStatusPanel = new NEATSetSeqStatusPanel(itsNEATManager.getSequenceInfoModel(), getNEATSetSearchStatusPanel(), itsNEATSeqManager.getRowHeaderModel(),false);
		itsNEATSetStatusPanel= new NEATSetStatusPanel(itsNEATManager.getSetInfoModel(),getALNFileColNames(), itsNEATSeqManager.getRowHeaderModel(),false);
		ALTopFrame$NEATSetTableSelectionListener nsselectionListener = new ALTopFrame$NEATSetTableSelectionListener();
		itsNEATSetStatusPanel.getTable().getSelectionModel().addListSelectionListener(nsselectionListener);
		ALTopFrame$NEATSetSeqTableSelectionListener nssselectionListener = new ALTopFrame$NEATSetSeqTableSelectionListener();
		itsNEATSetSeqStatusPanel.getTable().getSelectionModel().addListSelectionListener(nssselectionListener);

		ALTopFrame$TableMouseAdapter mouseAdapterTable = new ALTopFrame$TableMouseAdapter();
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
	    ListSelectionListener listSelectionListener = new ALTopFrame$TableSelectionListener();
	    itsListSelectionModel.addListSelectionListener(listSelectionListener);
        itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
        itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        MuxSubStatusModel muxSubModel = new MuxSubStatusModel(new Vector(),getMuxSubStatusColNames());
        itsMuxTaqManManager.setMuxSubStatusModel(muxSubModel);
        
        itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());
	    itsResultListSelectionModel = getSelectionModel();
	    ListSelectionListener resultSelectionListener = new ALTopFrame$ResultTableSelectionListener();
	    itsResultListSelectionModel.addListSelectionListener(resultSelectionListener);
        itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);
        itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getModel());
        itsMuxOligoPanel.initTableHeaderRenderer();
        itsResultListSelectionModel = getSelectionModel();
	    ListSelectionListener oligoSelectionListener = new ALTopFrame$OligoTableSelectionListener();
	    itsResultListSelectionModel.addListSelectionListener(oligoSelectionListener);
        itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
        itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        itsMuxBlastManager = new ALBlastManager(this,true);
        itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getModel());
        
        itsMuxStatusPanel = itsMuxPanel;
        itsMuxStatusTbl = itsMuxStatusPanel.getTable();
        ALTopFrame$MuxTableMouseAdapter muxAdapterTable = new ALTopFrame$MuxTableMouseAdapter();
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
		
		ALTopFrame$MSASubSeqTableMouseAdapter msaTableMouseApate = new ALTopFrame$MSASubSeqTableMouseAdapter();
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
		ALTopFrame$ModeChangeListener modeListener = new ALTopFrame$ModeChangeListener();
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
}
