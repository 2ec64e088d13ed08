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
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * This is the main GUI for the program.
 */
public class PRTopFrame extends TopFrame {

	// Menu items that are not part of the File Menu.
	/** The Radio button corresponding to the 3 group design. */
	protected PRadioButtonMenuItem its3GrpRBtn;
	/** The Radio button corresponding to the 10 group design. */
	protected PRadioButtonMenuItem its10GrpRBtn;
	/** The Radio button corresponding to the Single Stranded design. */
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	/** The Radio button corresponding to the Double Stranded design. */
	protected PRadioButtonMenuItem itsDblStrndRBtn;

	// Controls.
	private JToggleButton itsBaseGroupTlgBtn;
	private JToggleButton itsStrandTglBtn;

	protected JComboBox itsDesignOptCmbBox;

	protected MuxTaqManManager itsMuxTaqManManager;

	// Manager associated with a particular Design Mode.
	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected AlphaProbeManager itsAlphaProbeManager;
	protected MethylTaqManManager itsMethyLightManager;
	protected ScorpionManager itsScorpionManager;
	protected CpGIslandManager itsCpGIslandManager;
	protected TemplateStructManager itsTemplateStructManager;

	// GUI panels associated with a particular Design Mode.
	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
	protected FRETPanel itsFRETPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected AlphaProbePanel itsAlphaProbePanel;
	protected MethylTaqManPanel itsMethyLightPanel;
	protected ScorpionPanel itsScorpionPanel;
	protected BlastPanel itsBlastPanel;
	public MuxBlastPanel itsMuxBlastPanel;
	protected ViewOligoPanel itsViewOligoPanel;
	protected ViewOligoPanel itsTempRef;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;

	// The optimal primer managers for a particular Design Mode.
	protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
	protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
	protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
	protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
	protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
	protected FRETOptPrimerManager itsFRETOptPrimerManager;

	// The optimal primer panels for a particular Design Mode.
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

	// Methods
	// ====================================================================

	private class PRTopFrame$MethylResultTableSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged (final ListSelectionEvent event) {
			loadSelectedSeqStrandTabContents();

		}
	}

	private class PRTopFrame$CpGIslandSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged (final ListSelectionEvent event) {
			final int row = itsCpGIslandPanel.getTable().getSelectedRow();

			// The selected row is -1 when the selection is cleared, and then the views are left
			// unchanged.
			if (row >= 0) {
				// Column 1 of the CpG island table must hold an integer start position, or
				// parseInt throws NumberFormatException.
				final int start = Integer.parseInt(itsCpGIslandPanel.getTable().getModel().getValueAt(itsCpGIslandPanel.getTable().getSelectedRow(), 1).toString());
				itsViewOligoPanel.updateCpGView(start);
				// Both the plain and the MethyLight oligo views get the same island start.
				itsViewOligoMethylightPanel.setSelIslandStartPos(start);

			}
		}
	}

	/**
	 * Inner Class for SYBR Green results.
	 */
	private class PRTopFrame$SYBRTableSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged (final ListSelectionEvent event) {
			// Any selection change in the SYBR table refreshes the oligo view.
			updateOligoViewPanel();
		}
	}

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
		itsMethylResultSelectionModel.addListSelectionListener(new PRTopFrame$MethylResultTableSelectionListener());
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
		itsResultListSelectionModel.addListSelectionListener(new PRTopFrame$OligoTableSelectionListener());
		itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
		// Single selection lets the listener act on one selected oligo row.
		itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsMethyLightManager.setMethylLightResTable(itsMethyLightResultsPanel.getTable());
		itsMethyLightManager.setMethylLightResTableModel(methylResultsModel);

		itsMuxTaqManManager.setMuxStatusModel(muxStatusModel);

		itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getMuxStatusModel());

		// This field is reassigned at line 387, so afterwards it holds the Blast table's model.
		itsListSelectionModel = getSelectionModel();
		itsListSelectionModel.addListSelectionListener(new PRTopFrame$TableSelectionListener());
		itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
		itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsMuxStatusPanel = itsMuxPanel;
		itsMuxStatusTbl = itsMuxStatusPanel.getTable();
		itsMuxTaqManManager.setMuxSubStatusModel(muxSubStatusModel);
		itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());
		// Add a Selector to the Mux Result Panel Table.
		// Need a new Result selection model.
		itsResultListSelectionModel = getSelectionModel();
		itsResultListSelectionModel.addListSelectionListener(new PRTopFrame$ResultTableSelectionListener());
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
		itsScorpionSelectionModel.addListSelectionListener(new PRTopFrame$ScorpionSelectionListener());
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
		itsCpGIslandSelectionModel.addListSelectionListener(new PRTopFrame$CpGIslandSelectionListener());
		itsCpGIslandPanel.getTable().setSelectionModel(itsCpGIslandSelectionModel);
		itsCpGIslandPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsSnpPanel = new SnpPanel(itsFeatureManager.getModel());

		itsBlastPanel = new BlastPanel(itsBlastManager.getModel());
		// Add selection routines to the Blast Table.
		itsListSelectionModel = getSelectionModel();
		itsListSelectionModel.addListSelectionListener(new PRTopFrame$MethylTableSelectionListener());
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
		dyeLockListSelectionModel.addListSelectionListener(new PRTopFrame$SYBRTableSelectionListener());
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
		final PRTopFrame$TableMouseAdapter tableMouseAdapter = new PRTopFrame$TableMouseAdapter();
		final PRTopFrame$MuxTableMouseAdapter muxTableMouseAdapter = new PRTopFrame$MuxTableMouseAdapter();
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
		itsDesignOptCmbBox.addItemListener(new PRTopFrame$ModeChangeListener());
		itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);

		final FontMetrics metrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
		// The width is measured from a sample label with embedded spaces, so the box stays wide
		// enough for the longest mode name in the current font.
		final int labelWidth = metrics.stringWidth("TaqMan       Design");
		// Allow 55 pixels beyond the measured label width and cap the height at 20.
		itsDesignOptCmbBox.setMaximumSize(new Dimension(labelWidth + 55, 20));

	}

}
