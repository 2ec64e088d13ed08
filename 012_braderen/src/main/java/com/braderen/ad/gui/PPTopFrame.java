package com.braderen.ad.gui;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.manager.ADBlastManager;
import com.braderen.ad.manager.ADFeatureManager;
import com.braderen.al.manager.ExpPrimerManager;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.tags.manager.FlexTagManager;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.manager.ASPEManager;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;
import com.braderen.ad.database.ADSequenceModule;
import com.braderen.oligoproject.general.gui.ViewLog;
import java.awt.Cursor;
import java.util.HashMap;
import java.util.Iterator;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.bd.gui.PreferencesDlg;

/**
 * Main window of the pp program (PrimerPlexApp). Besides the sequence view and search
 * status tabs of TopFrame it holds the mutants of the selected sequence and the multiplexed
 * assays tab (index 2 of the sequence info tab pane): the multiplex sets, the sequences of the
 * selected set and their oligos. Its managers are the capture probe, ASPE, multiplex and flex tag
 * managers of the pp package.
 */
public class PPTopFrame extends TopFrame {

	/** index of the multiplexed assays tab in the sequence info tab pane */
	public static final int MULTIPLEXED_TAB_INDEX = 2;

	// columns of the multiplex set table (PPlexMultiplexModule.getMasterSetDataVector rows)
	private static final int SET_NAME_COL = 0;
	private static final int SET_MSETNO_COL = 4;
	private static final int SET_SETNO_COL = 5;
	private static final int SET_SEARCHTYPE_COL = 7;

	// columns of the set sequence table (PPlexMultiplexModule.getSetDataVector rows)
	private static final int SETSEQ_ACCNO_COL = 0;
	private static final int SETSEQ_SEQNO_COL = 5;
	private static final int SETSEQ_MSETNO_COL = 6;
	private static final int SETSEQ_FEATURENO_COL = 9;

	protected MultiplexManager itsMultiplexManager;
	protected CaptureProbeManager itsCaptureProbeManager;
	protected ASPEManager itsASPEManager;
	protected FlexTagManager itsFlexTagManager;

	protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;
	protected JTable itsMultiplexSearchStatusTable;
	protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
	protected MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
	protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
	protected PPMuxOligoPanel itsPPMuxOligoPanel;
	protected CaptureProbePanel itsCaptureProbePanel;
	protected AmpPrimerPanel itsAmpPrimerPanel;
	protected BlastPanel itsBlastPanel;

	protected ViewOligoPanel itsViewOligoPanel;
	protected ViewOligoPanel itsViewOligoPanelForMultiplexTab;

	protected JRadioButton its3GrpRBtn;
	protected JRadioButton its10GrpRBtn;
	protected JToggleButton itsBaseGroupTlgBtn;
	protected JRadioButton itsSingleStrndRBtn;
	protected JRadioButton itsDblStrndRBtn;
	protected JToggleButton itsStrandTglBtn;

	protected Action itsASPESearchAction;
	protected Action itsCaptureProbeSearchAction;
	protected Action itsCaptureProbeExportAction;
	protected Action itsCaptureProbeAlternateAction;
	protected Action itsAlternateResultsAction;
	protected Action itsMultiplexAlternateAction;
	protected Action itsMultiplexDeleteAction;
	protected Action itsMultiplexExportAction;
	protected Action itsPrimerExportAction;
	protected Action itsOverLookSnpAction;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;
	protected Action itsASPEBlastAction;
	protected Action itsAmpPrimerBlastAction;
	protected Action itsCPAmpliconBlastAction;
	protected Action itsBlastExportAction;
	protected Action itsSeqBlastExportAction;
	protected Action itsAmpliconBlastExportAction;
	protected Action itsPPairBlastExportAction;
	protected Action itsBlastXMLExportAction;
	protected Action itsAmpliconBlastXMLExportAction;
	protected Action itsPPairBlastXMLExportAction;
	protected Action itsProbeBlastXMLExportAction;
	protected Action itsRepeatMaskerAction;
	protected Action itsPreferencesAction;
	protected Action itsAppColorAction;
	protected Action itsGroupToggleAction;
	protected Action itsStrandToggleAction;

	public PPTopFrame(PApplication app) {
		super(app, "ArrayDesignerIcon.jpg", ADFileBundle.getValue("AD_HELPFILE"));
		intializeInternetSettings();
		createMenuToolBar();
		setTableProperties();
		setLayout();
		setAction();
	}

	protected void init() {
		super.init();
		ADSearchStatusModel searchStatusTblModel = new ADSearchStatusModel(new Vector(), getSearchStatusColNames(), this);

		itsSeqManager = new SeqManager(this, searchStatusTblModel, 1900);
		itsPrimerManager = new ExpPrimerManager(this);
		itsCaptureProbeManager = new CaptureProbeManager(this);
		itsASPEManager = new ASPEManager(this);
		itsMultiplexManager = new MultiplexManager(this);
		itsFlexTagManager = new FlexTagManager(this);
		itsBlastManager = new ADBlastManager(this);
		itsFeatureManager = new ADFeatureManager(this);

		itsSeqViewPanel = new SequenceViewPanel(itsSeqManager.getModel(), getSeqViewColNames(), itsSeqManager.getRowHeaderModel(), true);
		itsSearchStatusPanel = new ADSearchStatusPanel(itsSeqManager.getModel(), itsSeqManager.getRowHeaderModel(), true, this);
		searchStatusTblModel.addDependantModel(itsSeqViewPanel.getModel());
		itsSearchStatusTbl = itsSearchStatusPanel.getTable();
		itsAllSearchStatusPanel = itsSearchStatusPanel;

		itsMutantSeqSearchStatusPanel = new MutantSeqSearchStatusPanel(new PDefaultTableModel(new Vector(), getMutantColNames()));

		itsMultiplexSearchStatusPanel = new MultiplexSearchStatusPanel(itsMultiplexManager.getModel(), new PDefaultTableModel(), false, this);
		itsMultiplexSearchStatusTable = itsMultiplexSearchStatusPanel.getTable();
		itsMultiplexSetSeqPanel = new MultiplexSetSeqPanel(itsMultiplexManager.getSetSeqTableModel(), itsMultiplexManager.getMultiplexSetSeqColNames());
		itsPPMuxOligoPanel = new PPMuxOligoPanel();
		itsPPMuxOligoPanel.setTopFrame(this);

		// As ALTopFrame: the ExpPrimerModule primer rows stop before the relative position column
		// (13), which ADPrimerPanel hides.
		itsPrimerPanel = new ADPrimerPanel(itsPrimerManager.getModel());
		itsPrimerPanel.initTableHeaderRenderer();
		((ADPrimerPanel) itsPrimerPanel).hideColumn();
		itsAmpPrimerPanel = new AmpPrimerPanel(itsCaptureProbeManager.getAmpPrimerTableModel());
		itsCaptureProbePanel = new CaptureProbePanel(this, itsCaptureProbeManager.getModel());
		itsPrimerPlexOligoPanel = new PrimerPlexOligoPanel(itsAmpPrimerPanel, itsCaptureProbePanel);
		itsBlastPanel = new MutantBlastPanel(itsBlastManager.getModel(), this);
		itsSnpPanel = new SnpPanel(itsFeatureManager.getModel());
		itsPrimerManager.setOligoPanel(itsPrimerPanel);

		itsViewOligoPanel = new ViewOligoPanel();
		itsViewOligoPanelForMultiplexTab = new ViewOligoPanel();
		itsMultiplexManager.setViewOligoPanel(itsViewOligoPanelForMultiplexTab);

		createOligoViewToggles();
		createSeqViewLayout();
		setResultViewLayout();

		itsMultiplexSearchStatusTable.getSelectionModel().addListSelectionListener(new SetSelectionListener());
	}

	protected void initProjectMng() {
		itsProjectManager = new ProjectManager(this, System.getProperty("user.dir") + System.getProperty("file.separator")
				+ ADFileBundle.getValue("DEFAULT_PROJ_DIR"), false);
	}

	public void intializeInternetSettings() {
	}

	/**
	 * Column indexes of the pp search status table: accession, primer, capture probe,
	 * BLAST and SNP status; the mutant table has its mutation column before the primer column.
	 * The hidden amplification primer status and capture probe BLAST status stand at 11 and 13.
	 */
	protected void intializeGUIConst() {
		GUIConstants.PRIMER_TAB = 0;
		GUIConstants.PROBE_TAB = 1;
		GUIConstants.SNP_TAB = 2;
		GUIConstants.ACCNNO_COLUMN_INDEX = 0;
		GUIConstants.PRIMER_COLUMN_INDEX = 1;
		GUIConstants.PROBE_COLUMN_INDEX = 2;
		GUIConstants.BLAST_COLUMN_INDEX = 3;
		GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
		GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 11;
		GUIConstants.PROBEBLAST_COLUMN_INDEX = 13;
	}

	protected Vector getSearchStatusColNames() {
		Vector searchStatusTblHdr = new Vector();
		searchStatusTblHdr.add(MenuBundle.getValue("ACCESSION_LBL"));
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");
		return searchStatusTblHdr;
	}

	protected Vector getSeqViewColNames() {
		Vector seqViewTblHdr = new Vector();
		seqViewTblHdr.add(MenuBundle.getValue("ACCESSION_LBL"));
		seqViewTblHdr.add(MenuBundle.getValue("DEFINITION_LBL"));
		seqViewTblHdr.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
		return seqViewTblHdr;
	}

	/** Columns of SequenceModule.getMutantPrimerSearchDataVector rows. */
	protected Vector getMutantColNames() {
		Vector mutantTblHdr = new Vector();
		mutantTblHdr.add(ADMenuBundle.getValue("SNP_MENU"));
		mutantTblHdr.add(MenuBundle.getValue("POSITION"));
		mutantTblHdr.add("");
		mutantTblHdr.add("");
		mutantTblHdr.add("");
		mutantTblHdr.add("");
		return mutantTblHdr;
	}

	/**
	 * The sequence info tab pane holds the sequence view and search status tabs (TopFrame), the
	 * multiplexed assays tab at index 2, and the mutants of the selected sequence below the search
	 * status table.
	 */
	protected void createSeqViewLayout() {
		super.createSeqViewLayout();
		itsTempSearchPanel.remove(itsAllSearchStatusPanel);
		JSplitPane statusSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsAllSearchStatusPanel,
				itsMutantSeqSearchStatusPanel);
		statusSplitPane.setResizeWeight(0.7);
		itsTempSearchPanel.add(statusSplitPane);

		JSplitPane setSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsMultiplexSearchStatusPanel,
				itsMultiplexSetSeqPanel);
		setSplitPane.setResizeWeight(0.5);
		itsSeqInfoTabPane.add(MenuBundle.getValue("MULTIPLEXED_TAB"), setSplitPane);
	}

	/**
	 * As TopFrame keeps the sequence view and the search status table at the same scroll place;
	 * here the status table stands in the split pane, not first in itsTempSearchPanel.
	 */
	protected void sequenceTabChanged(ChangeEvent e) {
		int aIndex = ((JTabbedPane) e.getSource()).getSelectedIndex();
		if (aIndex == 0) {
			itsStatusBar.setSearchStatusBarLbl("");
			itsSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
		} else if (aIndex == 1) {
			itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
			itsAllSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
		}
	}

	/**
	 * Tab order primer, capture probe, BLAST, SNP, multiplexed oligos; the first three indexes
	 * must match GUIConstants.PRIMER_TAB and PROBE_TAB.
	 */
	protected void setResultViewLayout() {
		itsTabbedPane.addTab(ADMenuBundle.getValue("PRIMER_TAB"), new ImageIcon(itsImageLoader.getResource("images/Primer.gif")), itsPrimerPanel);
		itsTabbedPane.addTab(PPMenuBundle.getValue("PROBE_TAB"), new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif")), itsPrimerPlexOligoPanel);
		itsTabbedPane.addTab(ADMenuBundle.getValue("SNP_TAB"), new ImageIcon(itsImageLoader.getResource("images/Snp.gif")), itsSnpPanel);
		itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), new ImageIcon(itsImageLoader.getResource("images/Blast.gif")), itsBlastPanel);
		itsTabbedPane.addTab(MenuBundle.getValue("MULTIPLEXED_TAB"), new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif")), itsPPMuxOligoPanel);

		JPanel oligoViewPanel = new JPanel(new BorderLayout());
		JPanel togglePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		togglePanel.add(itsBaseGroupTlgBtn);
		togglePanel.add(its3GrpRBtn);
		togglePanel.add(its10GrpRBtn);
		togglePanel.add(itsStrandTglBtn);
		togglePanel.add(itsSingleStrndRBtn);
		togglePanel.add(itsDblStrndRBtn);
		oligoViewPanel.add(togglePanel, BorderLayout.NORTH);
		oligoViewPanel.add(new JScrollPane(itsViewOligoPanel), BorderLayout.CENTER);
		itsTabbedPane.addTab(MenuBundle.getValue("VIEW_SEQUENCE"), oligoViewPanel);
	}

	/**
	 * The base group (3 or 10 bases a block) and strand (single or double) toggles of the oligo
	 * views; built in init(), before setResultViewLayout lays them out.
	 */
	private void createOligoViewToggles() {
		itsGroupToggleAction = new GroupToggleAction(this, ADMenuBundle.getValue("BASES_PER_BLOCK"));
		itsStrandToggleAction = new StrandToggleAction(this, ADMenuBundle.getValue("SEQUENCE_STRAND"));
		itsBaseGroupTlgBtn = new JToggleButton(itsGroupToggleAction);
		its3GrpRBtn = new JRadioButton(itsGroupToggleAction);
		its3GrpRBtn.setText("3");
		its10GrpRBtn = new JRadioButton(itsGroupToggleAction);
		its10GrpRBtn.setText("10");
		ButtonGroup groupBtnGroup = new ButtonGroup();
		groupBtnGroup.add(its3GrpRBtn);
		groupBtnGroup.add(its10GrpRBtn);
		its10GrpRBtn.setSelected(true);
		itsStrandTglBtn = new JToggleButton(itsStrandToggleAction);
		itsSingleStrndRBtn = new JRadioButton(itsStrandToggleAction);
		itsSingleStrndRBtn.setText("1");
		itsDblStrndRBtn = new JRadioButton(itsStrandToggleAction);
		itsDblStrndRBtn.setText("2");
		ButtonGroup strandBtnGroup = new ButtonGroup();
		strandBtnGroup.add(itsSingleStrndRBtn);
		strandBtnGroup.add(itsDblStrndRBtn);
		itsDblStrndRBtn.setSelected(true);
	}

	protected void instantiateActionObjects() {
		super.instantiateActionObjects();
		ImageIcon blankIcon = new ImageIcon("");

		itsSelectAllAction = new SelectAllAction(this, MenuBundle.getValue("EDIT_SELECTALL"), blankIcon);
		itsFindAction = new FindSequenceAction(this, MenuBundle.getValue("FIND_MENU_ITEM"), blankIcon);
		itsDeleteSequenceAction = new DeleteSequenceAction(this, MenuBundle.getValue("EDIT_DELETE"),
				new ImageIcon(itsImageLoader.getResource("images/Delete.gif")));
		itsMakeDupSeqAction = new DuplicateSeqAction(this, MSGBundle.getValue("DUP_SEQ"), blankIcon);
		itsPrimerSearchAction = new PrimerSearchAction(this, MenuBundle.getValue("PRIMER_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
		itsAdvanceBlastAction = new BlastSearchAction(this, ADMenuBundle.getValue("BLAST_ADVANCEBLAST"),
				new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));

		itsCaptureProbeSearchAction = new CaptureProbeSearchAction(this, ADMenuBundle.getValue("PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif")));
		itsASPESearchAction = new ASPESearchAction(this, PPMenuBundle.getValue("ASPE"), blankIcon);
		itsCaptureProbeExportAction = new CaptureProbeExportAction(this, ADMenuBundle.getValue("EXPORT_PROBE"), blankIcon);
		itsCaptureProbeAlternateAction = new CaptureProbeAlternateResultsAction(this, ADMenuBundle.getValue("ALL_PROBE_MENUITEM"), blankIcon);
		itsAlternateResultsAction = new ShowAlternateResultsAction(this, ADMenuBundle.getValue("ALL_PRIMERS_MENUITEM"), blankIcon);
		itsMultiplexAlternateAction = new MultiplexAlternateResultsAction(this, MenuBundle.getValue("MULTIPLEXED_TAB"), blankIcon);
		itsMultiplexDeleteAction = new MultiplexDeleteAction(this, MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SET"), blankIcon);
		itsMultiplexExportAction = new MultiplexExportAction(this, MenuBundle.getValue("MULTIPLEXED_TAB"), blankIcon);
		itsPrimerExportAction = new PrimerExportAction(this, ADMenuBundle.getValue("EXPORT_PRIMER"), blankIcon);
		itsSaveAsPrjAction = new SaveAsProjectAction(this, ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));
		itsOverLookSnpAction = new OverLookSnpAction(this, ADMenuBundle.getValue("TOOLTIP_OVERLOOK"));
		itsCrossHomologyAction = new ShowCHomologyAction(this, ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), blankIcon);

		itsPPairBlastAction = new BlastSearch102Action(this, ADMenuBundle.getValue("PPAIRBLAST_SEARCH"), blankIcon);
		itsAmpliconBlastAction = new BlastSearch101Action(this, ADMenuBundle.getValue("AMPLICON_BLAST"), blankIcon);
		itsProbeBlastAction = new BlastSearch103Action(this, ADMenuBundle.getValue("PROBE_BLAST"), blankIcon);
		itsASPEBlastAction = new BlastSearch108Action(this, ADMenuBundle.getValue("ASPE_BLAST"), blankIcon);
		itsAmpPrimerBlastAction = new BlastSearch109Action(this, ADMenuBundle.getValue("AMP_PRIMER_BLAST"), blankIcon);
		itsCPAmpliconBlastAction = new BlastSearch110Action(this, ADMenuBundle.getValue("CP_AMP_BLAST"), blankIcon);

		itsBlastExportAction = new BlastExportSimple100Action(this, ADMenuBundle.getValue("BLAST_TAB"));
		itsSeqBlastExportAction = new BlastExport100Action(this, ADMenuBundle.getValue("BLAST_ADVANCEBLAST"));
		itsAmpliconBlastExportAction = new BlastExport101Action(this, ADMenuBundle.getValue("AMPLICON_BLAST"));
		itsPPairBlastExportAction = new BlastExport102Action(this, ADMenuBundle.getValue("PPAIRBLAST_SEARCH"));
		itsBlastXMLExportAction = new BlastXmlResultsExportAction(this, ADMenuBundle.getValue("BLAST_ADVANCEBLAST"));
		itsAmpliconBlastXMLExportAction = new BlastXmlResults101ExportAction(this, ADMenuBundle.getValue("AMPLICON_BLAST"));
		itsPPairBlastXMLExportAction = new BlastXmlResults102ExportAction(this, ADMenuBundle.getValue("PPAIRBLAST_SEARCH"));
		itsProbeBlastXMLExportAction = new BlastXmlResults103ExportAction(this, ADMenuBundle.getValue("PROBE_BLAST"));

		itsRepeatMaskerAction = new RepeatMaskerSiteAction(this, ADMenuBundle.getValue("ONLINE_REPEATMASKER"), blankIcon);
		itsPreferencesAction = new PreferencesAction(this, PPMenuBundle.getValue("APP_PREF_MENU_ITEM_TITLE"));
		itsAppColorAction = new AppColorAction(this, PPMenuBundle.getValue("APP_COL_MENUITEM_LBL"));

	}

	protected void createToolBar() {
		super.createToolBar();
		setToolbarBtnProp(itsToolBar.add(itsCaptureProbeSearchAction), itsStatusBarListener, ADMenuBundle.getValue("PROBE_SEARCH"));
		setToolbarBtnProp(itsToolBar.add(itsMultiplexDeleteAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SET"));
	}

	protected void createEditMenu(PMenu editMenu) {
		PMenuItem item = new PMenuItem(itsSelectAllAction);
		setMenuItemProps(item, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
		editMenu.add(item);
		item = new PMenuItem(itsFindAction);
		setMenuItemProps(item, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		editMenu.add(item);
		editMenu.addSeparator();
		editMenu.add(new PMenuItem(itsDeleteSequenceAction));
		editMenu.add(new PMenuItem(itsMultiplexDeleteAction));
		editMenu.add(new PMenuItem(itsMakeDupSeqAction));
		editMenu.addSeparator();
		PMenu snpMenu = new PMenu(ADMenuBundle.getValue("SNP_MENU"));
		snpMenu.add(new PMenuItem(itsAddSNPAction));
		snpMenu.add(new PMenuItem(itsDeleteSNPAction));
		snpMenu.add(new PMenuItem(itsOverLookSnpAction));
		editMenu.add(snpMenu);
		editMenu.addSeparator();
		editMenu.add(new PMenuItem(itsPreferencesAction));
		editMenu.add(new PMenuItem(itsAppColorAction));
	}

	protected void createAnalyzeMenu(PMenu analyzeMenu) {
		analyzeMenu.add(new PMenuItem(itsPrimerSearchAction));
		analyzeMenu.add(new PMenuItem(itsCaptureProbeSearchAction));
		analyzeMenu.add(new PMenuItem(itsASPESearchAction));
		analyzeMenu.addSeparator();
		PMenu blastMenu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		blastMenu.add(new PMenuItem(itsAdvanceBlastAction));
		blastMenu.add(new PMenuItem(itsPPairBlastAction));
		blastMenu.add(new PMenuItem(itsAmpliconBlastAction));
		blastMenu.add(new PMenuItem(itsProbeBlastAction));
		blastMenu.add(new PMenuItem(itsASPEBlastAction));
		blastMenu.add(new PMenuItem(itsAmpPrimerBlastAction));
		blastMenu.add(new PMenuItem(itsCPAmpliconBlastAction));
		analyzeMenu.add(blastMenu);
		analyzeMenu.add(new PMenuItem(itsCrossHomologyAction));
		analyzeMenu.addSeparator();
		PMenu altMenu = new PMenu(ADMenuBundle.getValue("ALT_RESULT_MENU"));
		altMenu.add(new PMenuItem(itsAlternateResultsAction));
		altMenu.add(new PMenuItem(itsCaptureProbeAlternateAction));
		altMenu.add(new PMenuItem(itsMultiplexAlternateAction));
		analyzeMenu.add(altMenu);
		analyzeMenu.addSeparator();
		PMenu exportMenu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
		exportMenu.add(new PMenuItem(itsPrimerExportAction));
		exportMenu.add(new PMenuItem(itsCaptureProbeExportAction));
		exportMenu.add(new PMenuItem(itsMultiplexExportAction));
		exportMenu.add(new PMenuItem(itsBlastExportAction));
		PMenu blastExportMenu = new PMenu(ADMenuBundle.getValue("BLAST_TAB"));
		blastExportMenu.add(new PMenuItem(itsSeqBlastExportAction));
		blastExportMenu.add(new PMenuItem(itsAmpliconBlastExportAction));
		blastExportMenu.add(new PMenuItem(itsPPairBlastExportAction));
		blastExportMenu.addSeparator();
		blastExportMenu.add(new PMenuItem(itsBlastXMLExportAction));
		blastExportMenu.add(new PMenuItem(itsAmpliconBlastXMLExportAction));
		blastExportMenu.add(new PMenuItem(itsPPairBlastXMLExportAction));
		blastExportMenu.add(new PMenuItem(itsProbeBlastXMLExportAction));
		exportMenu.add(blastExportMenu);
		analyzeMenu.add(exportMenu);
	}

	protected void createOnlineMenu(PMenu onlineMenu) {
		super.createOnlineMenu(onlineMenu);
		onlineMenu.add(new PMenuItem(itsRepeatMaskerAction));
	}

	public PFileChooser createFileChooser(int opCode, String dirPath) {
		File dir = new File(dirPath);
		PFileChooser fileChooser = new PFileChooser(dir);

		switch (opCode) {
		case 1001:
			fileChooser = new NewProjectFileChooser(this, dir);
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME, PApplication.APP_EXTN));
			fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;
		case 1002:
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME, PApplication.APP_EXTN));
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;
		case 1003:
			fileChooser.setMultiSelectionEnabled(true);
			fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			String[] exts = { "htm", "html" };
			FileFilter defFilter = fileChooser.getFileFilter();
			fileChooser.removeChoosableFileFilter(defFilter);
			fileChooser.addChoosableFileFilter(new PCustomFileFilter("gb", MenuBundle.getValue("GB_FILES")));
			fileChooser.addChoosableFileFilter(new PCustomFileFilter(exts, MenuBundle.getValue("HTML_FILES")));
			fileChooser.addChoosableFileFilter(new PCustomFileFilter("txt", MenuBundle.getValue("TXT_FILES")));
			fileChooser.addChoosableFileFilter(defFilter);
			break;
		case 1004:
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_FILE_TITLE"));
			break;
		default:
			break;
		}
		return fileChooser;
	}

	/**
	 * Enables the actions for the open project and the current selection: sequence actions need a
	 * selected sequence, set actions a selected multiplex set.
	 */
	public void setAction() {
		boolean isOpen = Database.IS_OPEN_PROJECT;
		boolean isSeqSelected = isOpen && itsSearchStatusTbl.getSelectedRowCount() > 0;
		boolean isSetSelected = isOpen && itsMultiplexSearchStatusTable.getSelectedRowCount() > 0;
		boolean isSetTab = itsSeqInfoTabPane.getSelectedIndex() == MULTIPLEXED_TAB_INDEX;
		boolean isSelected = isSetTab ? isSetSelected : isSeqSelected;

		itsSaveAsPrjAction.setEnabled(isOpen);
		itsSelectAllAction.setEnabled(isOpen);
		itsFindAction.setEnabled(isOpen);
		itsDeleteSequenceAction.setEnabled(isSelected);
		itsMakeDupSeqAction.setEnabled(isSeqSelected && !isSetTab);
		itsPrimerSearchAction.setEnabled(isSelected);
		itsCaptureProbeSearchAction.setEnabled(isSelected);
		itsASPESearchAction.setEnabled(isSeqSelected && !isSetTab);
		itsAdvanceBlastAction.setEnabled(isSeqSelected);
		itsPPairBlastAction.setEnabled(isSeqSelected);
		itsAmpliconBlastAction.setEnabled(isSeqSelected);
		itsProbeBlastAction.setEnabled(isSeqSelected);
		itsASPEBlastAction.setEnabled(isSeqSelected);
		itsAmpPrimerBlastAction.setEnabled(isSeqSelected);
		itsCPAmpliconBlastAction.setEnabled(isSeqSelected);
		itsCrossHomologyAction.setEnabled(isSeqSelected);
		itsAlternateResultsAction.setEnabled(isSelected);
		itsCaptureProbeAlternateAction.setEnabled(isSeqSelected);
		itsMultiplexAlternateAction.setEnabled(isSetSelected);
		itsMultiplexDeleteAction.setEnabled(isSetSelected);
		itsMultiplexExportAction.setEnabled(isSetSelected);
		itsPrimerExportAction.setEnabled(isSeqSelected);
		itsCaptureProbeExportAction.setEnabled(isSeqSelected);
		itsOverLookSnpAction.setEnabled(isSeqSelected);
	}

	public void switchToMode(int mode) {
		itsApp.switchRCond(2);
		setAction();
	}

	/**
	 * Shows the results of the selected sequence: its mutants, then the primer, capture probe,
	 * BLAST and SNP results.
	 */
	public void showResultsPerSeq() {
		List selSeqInfo = getSelectedSeqInfo();
		if (selSeqInfo.size() != 1) {
			clearResults();
			return;
		}
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) selSeqInfo.get(0);
		itsMutantSeqSearchStatusPanel.getModel().setModel(
				PApplication.itsSeqModule.getMutantPrimerSearchDataVector(seqInfo.getSeqNo()));
		itsPrimerManager.load();
		itsCaptureProbeManager.load();
		itsBlastManager.load();
		itsFeatureManager.load();
		setAccessionNumber(seqInfo.getAccNo());
	}

	/**
	 * Shows the capture probe results of the mutant selected in the mutant table.
	 */
	public void showSelectedSeqMutantResultsPerSeq() {
		int featureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
		if (featureNo == -1)
			return;
		itsCaptureProbeManager.loadPPOligoResults(featureNo);
	}

	public void clearResults() {
		itsMutantSeqSearchStatusPanel.getModel().setModel(new Vector());
		itsPrimerManager.clearResults();
		itsCaptureProbeManager.clearResults();
		itsBlastManager.clearResults();
		itsFeatureManager.clearResults();
		setAccessionNumber("");
	}

	/** Clears the set sequences and oligos shown when no multiplex set is selected. */
	public void clearResultsForSets() {
		itsMultiplexManager.clearSequenceInfoModel();
		itsPPMuxOligoPanel.getModel().setModel(new Vector());
	}

	/** Reloads the results of the selected set or sequence after their tags changed. */
	public void reloadSelectedProbeResultsUpdates() {
		if (itsSeqInfoTabPane.getSelectedIndex() == MULTIPLEXED_TAB_INDEX) {
			List selSets = getSelectedSetInfo();
			if (!selSets.isEmpty())
				itsMultiplexManager.loadMultiplexingSeqResults(((SetInfo) selSets.get(0)).getMasterSetNo());
		} else {
			showResultsPerSeq();
			showSelectedSeqMutantResultsPerSeq();
		}
	}

	/** Deletes the flex tags of the selected set or sequence and shows the results again. */
	public void deleteTagInfo() {
		itsFlexTagManager.delete();
		reloadSelectedProbeResultsUpdates();
	}

	public void showRConditionDlg(boolean isOtherThanCP) {
		new ReactionConditionDlg(this, itsApp.getReactionConditions()).showDlg(); // the built dialog has no TMAC buffer box to lock
	}

	/** Feature number of the selected mutant of the selected sequence, -1 for none. */
	public int selectedSeqRowFeatureNo() {
		return itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
	}

	/** The selected sequences of the sequence table, as the table selection listener reads them. */
	public List getSelectedSeqInfoNew() {
		return getSelectedSeqInfo();
	}

	/** The selected multiplex sets (rows of the multiplex set table). */
	public List getSelectedSetInfo() {
		ListSelectionModel lsm = itsMultiplexSearchStatusTable.getSelectionModel();
		TableModel model = itsMultiplexSearchStatusTable.getModel();
		List selSets = new ArrayList();
		if (model.getRowCount() > 0 && !lsm.isSelectionEmpty()) {
			for (int i = lsm.getMinSelectionIndex(); i <= lsm.getMaxSelectionIndex(); i++) {
				if (lsm.isSelectedIndex(i)) {
					int setNo = ((Integer) model.getValueAt(i, SET_SETNO_COL)).intValue();
					int masterSetNo = ((Integer) model.getValueAt(i, SET_MSETNO_COL)).intValue();
					int searchType = ((Integer) model.getValueAt(i, SET_SEARCHTYPE_COL)).intValue();
					selSets.add(new SetInfo(setNo, masterSetNo, i, (String) model.getValueAt(i, SET_NAME_COL), searchType));
				}
			}
		}
		return selSets;
	}

	/** Every sequence row of the selected set, in table order. */
	public List getSetSeqInfo() {
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		List seqInfoList = new ArrayList();
		for (int i = 0; i < model.getRowCount(); i++) {
			seqInfoList.add(createSetSeqInfo(model, i, false));
		}
		return seqInfoList;
	}

	/** The selected sequence rows of the selected set. */
	public List getSelectedSetSeqInfo() {
		JTable table = itsMultiplexSetSeqPanel.getTable();
		ListSelectionModel lsm = table.getSelectionModel();
		List seqInfoList = new ArrayList();
		if (table.getRowCount() > 0 && !lsm.isSelectionEmpty()) {
			for (int i = lsm.getMinSelectionIndex(); i <= lsm.getMaxSelectionIndex(); i++) {
				if (lsm.isSelectedIndex(i))
					seqInfoList.add(createSetSeqInfo(table.getModel(), i, true));
			}
		}
		return seqInfoList;
	}

	/** The feature (mutant) number of every sequence row of the selected set, -1 for none. */
	public List getSetSeqFeatureNoList() {
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		List featureNoList = new ArrayList();
		for (int i = 0; i < model.getRowCount(); i++) {
			featureNoList.add(model.getValueAt(i, SETSEQ_FEATURENO_COL));
		}
		return featureNoList;
	}

	/** Every sequence row of the selected set, with its row accession but no mutant. */
	public List getSetSeqInfo_WithoutMutantionInfo() {
		return getSetSeqInfo();
	}

	/** The rows of the selected set whose sequence is in the list, with their mutants. */
	public List getSetSeqInfo_WithMutantionInfo(List seqInfoList) {
		List seqNos = new ArrayList();
		for (int i = 0; i < seqInfoList.size(); i++) {
			seqNos.add(new Integer(((SelectedSeqInfo) seqInfoList.get(i)).getSeqNo()));
		}
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		List setSeqInfoList = new ArrayList();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (seqNos.contains(model.getValueAt(i, SETSEQ_SEQNO_COL)))
				setSeqInfoList.add(createSetSeqInfo(model, i, true));
		}
		return setSeqInfoList;
	}

	/** The rows of the given master set, with the mutants used in it. */
	public List getSetSeqInfo_WithMutantionInfo_Used(int masterSetNo) {
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		List setSeqInfoList = new ArrayList();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (((Integer) model.getValueAt(i, SETSEQ_MSETNO_COL)).intValue() == masterSetNo)
				setSeqInfoList.add(createSetSeqInfo(model, i, true));
		}
		return setSeqInfoList;
	}

	private SelectedSeqInfo createSetSeqInfo(TableModel model, int row, boolean withMutant) {
		String accNo = (String) model.getValueAt(row, SETSEQ_ACCNO_COL);
		SelectedSeqInfo seqInfo = new SelectedSeqInfo((Integer) model.getValueAt(row, SETSEQ_SEQNO_COL), accNo, row);
		seqInfo.setFormattedAccNo(accNo);
		seqInfo.setFeatureNo(withMutant ? ((Integer) model.getValueAt(row, SETSEQ_FEATURENO_COL)).intValue() : -1);
		return seqInfo;
	}

	/**
	 * For each selected sequence, one entry per selected mutant (feature number and accession with
	 * the mutant); a sequence without a selected mutant keeps its own entry.
	 */
	public List getSelectedSeqInfo_ForSelectedMutantsOnly() {
		List selSeqInfo = getSelectedSeqInfo();
		List mutantSeqInfoList = new ArrayList();
		for (int i = 0; i < selSeqInfo.size(); i++) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) selSeqInfo.get(i);
			List mutants = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(seqInfo.getSeqNo());
			if (mutants.isEmpty()) {
				mutantSeqInfoList.add(seqInfo);
				continue;
			}
			for (int j = 0; j < mutants.size(); j++) {
				int featureNo = ((SeqFeature) mutants.get(j)).getFeatureNo();
				SelectedSeqInfo mutantInfo = new SelectedSeqInfo(seqInfo.getSeqNoObj(), seqInfo.getAccNo(), seqInfo.getTableIndex(),
						seqInfo.getSnpStatus(), seqInfo.getSeqLength());
				mutantInfo.setFeatureNo(featureNo);
				mutantInfo.setFormattedAccNo(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqInfo.getSeqNo(), featureNo));
				mutantSeqInfoList.add(mutantInfo);
			}
		}
		return mutantSeqInfoList;
	}

	/**
	 * Keeps the sequences with a selected mutation (SNP) for an allele specific search. The others
	 * are listed to the user; with none left, or for multiplexing fewer than two, the search stops
	 * (empty list), else the user decides whether to go on without them.
	 */
	public List getFilteredSeqListForAlleleSpecificSearch(boolean isMultiplexProcess, boolean isSnpAnalysis,
			boolean isMultiplexSearch, int searchType, List seqInfoList) {
		List seqWithMutantList = new ArrayList();
		List withoutMutantList = new ArrayList();
		for (int i = 0; i < seqInfoList.size(); i++) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoList.get(i);
			boolean hasMutant = isMultiplexSearch && seqInfo.getFeatureNo() != -1
					|| DBModuleFactory.getSeqFeatureModule().isAnyMutationSelected(seqInfo.getSeqNo());
			if (hasMutant)
				seqWithMutantList.add(seqInfo);
			else
				withoutMutantList.add(seqInfo);
		}
		if (withoutMutantList.isEmpty())
			return seqWithMutantList;

		String mesgInfo = MSGBundle.getValue(isSnpAnalysis ? "NO_SNP_INFO1" : "NO_MUTATION_INFO1");
		for (int i = 0; i < withoutMutantList.size(); i++) {
			mesgInfo += (i + 1) + ". " + ((SelectedSeqInfo) withoutMutantList.get(i)).getAccNo() + " \n";
		}
		if (seqWithMutantList.isEmpty() || (isMultiplexProcess && seqWithMutantList.size() <= 1)) {
			if (isMultiplexProcess)
				mesgInfo += MSGBundle.getValue(isSnpAnalysis ? "NO_SNP_INFO" : "NO_MUTATION_INFO");
			JOptionPane.showMessageDialog(this, mesgInfo, PPMenuBundle.getValue("PPLEX_MSG"), JOptionPane.INFORMATION_MESSAGE);
			return new ArrayList();
		}
		int option = JOptionPane.showConfirmDialog(this, mesgInfo + "\n" + PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"),
				PPMenuBundle.getValue("PPLEX_MSG"), JOptionPane.YES_NO_OPTION);
		if (option != JOptionPane.YES_OPTION)
			return new ArrayList();
		return seqWithMutantList;
	}

	public MultiplexManager getMultiplexManager() {
		return itsMultiplexManager;
	}

	public FlexTagManager getFlexTagManager() {
		return itsFlexTagManager;
	}

	public MultiplexSearchStatusPanel getMultiplexSearchStatusPanel() {
		return itsMultiplexSearchStatusPanel;
	}

	public JTable getMultiplexSetTable() {
		return itsMultiplexSearchStatusTable;
	}

	public MultiplexSetSeqPanel getMultiplexSetSeqPanel() {
		return itsMultiplexSetSeqPanel;
	}

	public MutantSeqSearchStatusPanel getMutantSeqSearchStatusPanel() {
		return itsMutantSeqSearchStatusPanel;
	}

	public PrimerPlexOligoPanel getPrimerPlexOligoPanel() {
		return itsPrimerPlexOligoPanel;
	}

	public PPMuxOligoPanel getPPMuxOligoPanel() {
		return itsPPMuxOligoPanel;
	}

	/** Selecting a multiplex set loads its sequences and oligos. */
	private class SetSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting())
				return;
			List selSets = getSelectedSetInfo();
			if (selSets.isEmpty())
				clearResultsForSets();
			else
				itsMultiplexManager.loadMultiplexingSeqResults(((SetInfo) selSets.get(0)).getMasterSetNo());
			setAction();
		}
	}

	static class ASPESearchAction extends AbstractAction {

		private final PPTopFrame topFrame;

		ASPESearchAction(PPTopFrame topFrame, String name, Icon icon) {
			super(name, icon);
			this.topFrame = topFrame;
		}

		/**
		 * Runs the ASPE manager's search; the event itself is not inspected.
		 */
		public void actionPerformed(ActionEvent ae) {
			topFrame.itsASPEManager.search();
		}
	}

	static class MultiplexAlternateResultsAction extends AbstractAction {

		private final PPTopFrame topFrame;

		MultiplexAlternateResultsAction(PPTopFrame topFrame, String name, Icon icon) {
			super(name, icon);
			this.topFrame = topFrame;
		}

		/**
		 * Delegates to the multiplex manager; the event's source and command are not used.
		 */
		public void actionPerformed(ActionEvent ae) {
			topFrame.itsMultiplexManager.showAlternetResults();
		}

	}

	static class PrimerExportAction extends AbstractAction {

		private final PPTopFrame topFrame;

		PrimerExportAction(PPTopFrame topFrame, String name, Icon icon) {
			super(name, icon);
			this.topFrame = topFrame;
		}

		/**
		 * Delegates export to the primer manager; the event is not inspected.
		 */
		public void actionPerformed(ActionEvent ae) {
			topFrame.itsPrimerManager.export();
		}
	}

	static class SaveAsProjectAction extends AbstractAction {

		private final PPTopFrame topFrame;

		SaveAsProjectAction(PPTopFrame topFrame, String name) {
			super(name);
			this.topFrame = topFrame;
		}

		public void actionPerformed(ActionEvent ae) {
			// Save As is available only in an activated copy; otherwise the demo message is shown.
			if (topFrame.itsApp.isActivated()) {
				topFrame.itsProjectManager.saveAsProject();
			} else {
				topFrame.displayDemoMessage();
			}
		}
	}

	static class AppColorAction extends AbstractAction {

		private final PPTopFrame topFrame;

		AppColorAction(PPTopFrame topFrame, String name) {
			super(name);
			this.topFrame = topFrame;
		}

		public void actionPerformed(ActionEvent ae) {
			// The dialog opens on the stored application color; whatever it returns is written back,
			// then a bundled message is shown.
			Color color = JColorChooser.showDialog(topFrame,
					"Choose Application Color", Application.readAppColor());

			Application.writeAppColor(color);
			JOptionPane.showMessageDialog(topFrame, PPMSGBundle
					.getValue("MSG_ON_CHANGE_APP_COLOR"));
		}
	}

	static class StrandToggleAction extends AbstractAction {

		private final PPTopFrame topFrame;

		StrandToggleAction(PPTopFrame topFrame, String name) {
			super(name);
			this.topFrame = topFrame;
		}

		public void actionPerformed(ActionEvent ae) {
			boolean isCut = false;

			// Clicking the radio button for the mode already shown does nothing, so updateStarand runs
			// only on a real change.
			if (ae.getSource().equals(topFrame.itsSingleStrndRBtn)) {
				if (topFrame.itsViewOligoPanel.isSingleStrand())
					return;
			} else if (ae.getSource().equals(topFrame.itsDblStrndRBtn)) {
				if (!topFrame.itsViewOligoPanel.isSingleStrand())
					return;
			}

			isCut = topFrame.itsViewOligoPanel.updateStarand();
			topFrame.itsViewOligoPanelForMultiplexTab.updateStarand();

			// The result drives every control: true selects double strand, false single strand, and
			// the toggle shows its border only while selected.
			if (isCut) {
				topFrame.itsDblStrndRBtn.setSelected(true);
			} else {
				topFrame.itsSingleStrndRBtn.setSelected(true);
			}
			
			topFrame.itsStrandTglBtn.setBorderPainted(true);
			topFrame.itsStrandTglBtn.setSelected(isCut);

			if (!isCut) {
				topFrame.itsStrandTglBtn.setBorderPainted(false);
			}
		}
	}

	static class NewProjectFileChooser extends PFileChooser {

		private final PPTopFrame topFrame;

		NewProjectFileChooser(PPTopFrame topFrame, File file) {
			super(file);
			this.topFrame = topFrame;
		}

		@Override
		public void setApproveButtonText(String arg0) {
			// The argument is ignored; the approve button always shows the bundled new-project label.
			super.setApproveButtonText(MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
		}
	}

static class SelectAllAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    SelectAllAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Does nothing unless a project is open.
        if (Database.IS_OPEN_PROJECT)
        {
            // Tab index 2 holds the multiplexed sets
            if (frame.itsSeqInfoTabPane.getSelectedIndex() !=
                2)
            {
                // Skip empty tables so selectAll is not called with no rows.
                if (frame.itsSearchStatusTbl.getRowCount() != 0)
                {
                    frame.itsSearchStatusTbl.selectAll();
                    // The result is thrown away; the call is made only for whatever it does inside
                    // the frame.
                    frame.getSelectedSeqInfo();
                }

            }
            else
            {
                if (frame.itsMultiplexSearchStatusTable.getRowCount() != 0)
                {
                    frame.itsMultiplexSearchStatusTable.selectAll();
                }
            }
        }
    }
}

/**
 * <p>Title: Find Sequence Action.</p>
 */
static class FindSequenceAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    FindSequenceAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the search to the frame; this action keeps no state.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.findSequence();
    }
}

/**
 * Listens for a "Delete Sequence" action.
 */
static class DeleteSequenceAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    DeleteSequenceAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Which tab is selected ?
        // If the multiplex tab is selected, the user must have pressed delete
        // to delete a multiplexed set.
        //
        if (frame.itsSeqInfoTabPane.getSelectedIndex() ==
            frame.itsSeqInfoTabPane.indexOfTab(
            MenuBundle.getValue("MULTIPLEXED_TAB")))
        {
            frame.itsMultiplexManager.delete();
            return;
        }

        // Deleting a multiplexed set goes straight to the multiplex manager, so the membership
        // check below never runs for that tab.
        List selSeqDetails = frame.getSelectedSeqInfo();

        List seqNumList = new ArrayList();

        for(Iterator it = selSeqDetails.iterator(); it.hasNext(); )
        {
            SelectedSeqInfo ssi = (SelectedSeqInfo)it.next();

            seqNumList.add(new Integer(ssi.getSeqNo()) );
        }

        // Ask which of the selected sequences still belong to a multiplexed set; the map is keyed
        // by accession number, and each value lists set names.
        HashMap mSetMap =
            ((ADSequenceModule)PApplication.itsSeqModule).getMSetAccNoMap(
            seqNumList);

        // A non-empty map blocks the whole delete, even when only one of several selected
        // sequences is still a member.
        if(!mSetMap.isEmpty())
        {
            Iterator it = mSetMap.keySet().iterator();
            int count = 0;
            String accStr1 = "";
            while(it.hasNext())
            {
                count++;
                String accNo = (String)it.next();

                List mSet = (List)mSetMap.get(accNo);

                accStr1 = accStr1 + accNo +
                    " is already a part of these Multiplexed Sets:\n";

                for(int i = 0; i < mSet.size(); i++)
                {
                    String newAcc = (String)mSet.get(i);

                    accStr1 = accStr1 + newAcc + "\n";
                }

                accStr1 = accStr1 + "\n";
            }

            // Two or more keys get the plural wording, and one key gets the singular.
            if(count > 1)
            {
                accStr1 = accStr1 +
                    "To delete these sequences, please delete the corresponding Multiplexed Sets first.";
            }
            else
            {
                accStr1 = accStr1 +
                          "To delete it, please delete the Multiplexed Sets first.";
            }

            // The message is written into the shared message document before the ViewLog window is
            // built to show it.
            PApplication.itsMessageDoc.clear();
            PApplication.itsMessageDoc.insertNormalMsg(accStr1);

            ViewLog viewLog = new ViewLog(frame);
            viewLog.setTitle("PrimerPlex");
            viewLog.pack(400, 320, false);
            viewLog.setOkCancelBtnTxt("Close", "Cancel");
            viewLog.setMessageOptions("Continue?");
            viewLog.showLog(false);

            // Reset the cursor here because this path returns before the sequence manager ever
            // runs.
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        // Reached only when no selected sequence belongs to a multiplexed set.
        frame.itsSeqManager.delete();
    }
}

static class DuplicateSeqAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    DuplicateSeqAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands duplication to the sequence manager; the selection is not checked here.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsSeqManager.makeCopySeq(true);
    }
}

/**
 * <code>PrimerSearchAction</code> is to listen for Primer Search Action.
 */
static class PrimerSearchAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    PrimerSearchAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the search to the primer manager without any checks.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsPrimerManager.search();
    }
}

/**
 * <code>BlastSearchAction</code> is to listen for a "Blast Search" action.
 */
static class BlastSearchAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearchAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Calls search() with no type number, unlike the numbered BlastSearch actions.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.search();
    }
}

/**
 * Listens for a "Capture Oligo Search" action.
 */
static class CaptureProbeSearchAction extends AbstractAction {
    private final PPTopFrame frame;

    CaptureProbeSearchAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the search to the frame's capture probe manager; this action keeps no state of its
     * own.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsCaptureProbeManager.search();
    }
}

/**
 * Listens for a Capture Oligo "export" action.
 */
static class CaptureProbeExportAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    CaptureProbeExportAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the export to the frame's capture probe manager; this action keeps no state of its
     * own.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsCaptureProbeManager.export();
    }
}

/**
 * Listens for a "Capture Oligo Alternate Results" action.
 */
static class CaptureProbeAlternateResultsAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    CaptureProbeAlternateResultsAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Always opens capture probe results, unlike ShowAlternateResultsAction, which picks a manager
     * by the selected tab.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsCaptureProbeManager.showAlternetResults();
    }
}

/**
 * This action is called when "Alternate Results" menu item is selected.
 */
static class ShowAlternateResultsAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    ShowAlternateResultsAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Which tab is selected ?
        // If the multiplex tab is selected, the user must have pressed "alternate
        // results" to refine the multiplexed set
        //
        if (frame.itsSeqInfoTabPane.getSelectedIndex() ==
            frame.itsSeqInfoTabPane.indexOfTab(
            MenuBundle.getValue("MULTIPLEXED_TAB")))
        {
            // The multiplex tab is checked first, so it wins over whichever inner tab is selected.
            frame.itsMultiplexManager.showAlternetResults();
        }
        else if ( (frame.itsTabbedPane.getSelectedIndex()) ==
                 (frame.itsTabbedPane.indexOfTab(
                ADMenuBundle.getValue("PRIMER_TAB"))))
        {
            // Compare by tab title, not position, so the check still holds if tabs are reordered.
            frame.itsPrimerManager.showAlternetResults();
        }
        else if ( (frame.itsTabbedPane.getSelectedIndex()) ==
                 (frame.itsTabbedPane.indexOfTab(
                PPMenuBundle.getValue("PROBE_TAB"))))
        {
            // If no branch matches, the action does nothing.
            frame.itsCaptureProbeManager.showAlternetResults();
        }
    }
}

/**
 * <code>MultiplexDeleteAction</code> is to listen for "Delete" action.
 */
static class MultiplexDeleteAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    MultiplexDeleteAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Deletes multiplexed sets directly, without the membership check that DeleteSequenceAction
     * runs first.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsMultiplexManager.delete();
    }
}

/**
 * <code>MultiplexExportAction</code> is to listen for a Multiplex "Export" action.
 */
static class MultiplexExportAction
    extends AbstractAction {
    private final PPTopFrame frame;

    MultiplexExportAction(PPTopFrame frame, String text, Icon icon) {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the export to the multiplex manager, whichever tab is currently selected.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsMultiplexManager.export();
    }
}

/**
 * This class listens for a "Over Looked SNP Sites" action.
 */

static class OverLookSnpAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    OverLookSnpAction(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Hands the request to the frame's feature manager without any checks.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsFeatureManager.overLookSnp();
    }
}

static class ShowCHomologyAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    ShowCHomologyAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * The cast throws ClassCastException if the frame's blast manager is not an ADBlastManager.
     */
    public void actionPerformed(ActionEvent event)
    {
        ((ADBlastManager)frame.itsBlastManager).showCHomology();
    }
}

/**
 * <code>BlastSearch101Action</code> is to listen for a blast search action of type 101.
 */
static class BlastSearch101Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch101Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 101 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(101);
    }
}

/**
 * <code>BlastSearch102Action</code> is to listen for a blast search action of type 102.
 */
static class BlastSearch102Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch102Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 102 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(102);
    }
}

/**
 * <code>BlastSearch103Action</code> is to listen for a blast search action of type 103.
 */
static class BlastSearch103Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch103Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 103 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(103);
    }
}

/**
 * <code>BlastSearch108Action</code> is to listen for a blast search action of type 108.
 */
static class BlastSearch108Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch108Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 108 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(108);
    }
}

/**
 * <code>BlastSearch109Action</code> is to listen for a blast search action of type 109.
 */
static class BlastSearch109Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch109Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 109 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(109);
    }
}

static class BlastSearch110Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch110Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 110 to blastSearch, like the other numbered search actions.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(110);
    }
}

static class BlastExportSimple100Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExportSimple100Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Calls the one-argument export overload rather than the two-argument form.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(100);
    }
}

/**
 * <code>BlastExport100Action</code> is to listen for a "Export" action.
 */
static class BlastExport100Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExport100Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 100 and 0, whereas the 101 and 102 variants repeat their number for both arguments.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(100,
                                     0);
    }
}

/**
 * <code>BlastExport101Action</code> is to listen for a "Export" action.
 */
static class BlastExport101Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExport101Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 101 for both arguments, whereas BlastExport100Action passes 100 and 0.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(101,
                                     101);
    }
}

/**
 * <code>BlastExport102Action</code> is to listen for a "Export" action.
 */
static class BlastExport102Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExport102Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 102 for both arguments, whereas BlastExport100Action passes 100 and 0.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(102,
                                     102);
    }
}

/**
 * <code>BlastXmlResultsExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
static class BlastXmlResultsExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResultsExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes type 0, unlike the 101, 102 and 103 variants, which pass their own number.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(0);
    }
}

/**
 * <code>BlastXmlResults101ExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
static class BlastXmlResults101ExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResults101ExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 101 to the shared XML exporter; the matching actions differ only in this value.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(101);
    }
}

/**
 * <code>BlastXmlResults102ExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
static class BlastXmlResults102ExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResults102ExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 102 to the shared XML exporter; the matching actions differ only in this value.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(102);
    }
}

/**
 * <code>BlastXmlResults103ExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
static class BlastXmlResults103ExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResults103ExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 103 to the shared XML exporter; the matching actions differ only in this value.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(103);
    }
}

static class RepeatMaskerSiteAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    RepeatMaskerSiteAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * A failure to open the site is only printed, and the user sees nothing.
     */
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            SiteLauncher.displaySite(
                "http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}

static class PreferencesAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    PreferencesAction(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Builds a new dialog on every call, and DISPOSE_ON_CLOSE frees it when it is closed.
     */
    public void actionPerformed(ActionEvent event)
    {

        PreferencesDlg pc = new PreferencesDlg(frame);
        pc.setDefaultCloseOperation(PreferencesDlg.DISPOSE_ON_CLOSE);
        pc.showDlg();
    }
}

static class GroupToggleAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    GroupToggleAction(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Clicking the radio button for the grouping already shown returns early, so the view does
        // not toggle back.
        if (e.getSource().equals(frame.its3GrpRBtn))
        {
            if (frame.itsViewOligoPanel.is3Group())
            {
                return;
            }
        }
        else if (e.getSource().equals(frame.its10GrpRBtn))
        {
            if (!frame.itsViewOligoPanel.is3Group())
            {
                return;
            }
        }

        // The returned state means true for 10-group and false for 3-group, and it drives the
        // radio buttons and the toggle button.
        boolean toggleState = frame.itsViewOligoPanel.updateState();

        // Keeps the multiplex tab's panel matching the main panel; its return value is ignored.
        frame.itsViewOligoPanelForMultiplexTab.updateState();

        if (toggleState)
        {
            frame.its10GrpRBtn.setSelected(true);
        }
        else
        {
            frame.its3GrpRBtn.setSelected(true);
        }

        // Do not forget to set the toggle button's selected state
        frame.itsBaseGroupTlgBtn.setBorderPainted(true);
        // The border is turned on first and then turned off again when the state is false, so only
        // the selected state shows a border.
        frame.itsBaseGroupTlgBtn.setSelected(toggleState);
        if (toggleState == false)
        {
            frame.itsBaseGroupTlgBtn.setBorderPainted(false);
        }
    }
}
}
