/*
 * Builds and drives the main window of the probe and primer design application. It extends
 * TopFrame with primer, probe, SNP, BLAST, tiling and resequencing managers and panels, and adds
 * the menus, toolbar, popup and mode menu. It keeps many Swing actions enabled or disabled to
 * match three things: the application mode, the selected sequence-info tab and the selected rows.
 * Modes 2, 7, 9 and 10 pair with the standard, whole-genome, tiling and resequencing entries in
 * setSelectedMode and createModeMenu. Tab and row changes pass through sequenceTabChanged,
 * showResultsPerSeq and updateActionState, which read status cells from the active search table.
 * switchToMode stores a new mode and rebuilds menus, toolbar, popup and tabs around it.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.probe.BlastActions;
import com.braderen.ad.probe.GenomePrimerManager;
import com.braderen.ad.probe.PrimerManager;
import com.braderen.ad.probe.ProbeActions;
import com.braderen.ad.probe.ProbeResultsPane;
import com.braderen.ad.probe.ResequencingManager;
import com.braderen.ad.probe.SnpEditor;
import com.braderen.ad.probe.TilingProbeManager;
import com.braderen.ad.project.SequenceDao;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ScreenUtil;
import com.braderen.common.project.ProjectState;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.FragmentInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.FindSequenceDlg;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.project.ProjectManager;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

/**
 * The action, manager and panel fields are filled by instantiateActionObjects and init. Most
 * methods below dereference them without null checks, so they are usable only after both have run.
 */
public class ADTopFrame extends TopFrame {
	/**
	 * Positions of the primer, probe and SNP tabs in itsTabbedPane. They match the order in which
	 * setResultViewLayout adds those tabs.
	 */
	private final int PRIMER_TAB = 0;
	private final int PROBE_TAB = 1;
	private final int SNP_TAB = 2;
	/**
	 * Both extra sequence-info tabs use index 2, the same value intializeGUIConst gives
	 * GuiConstants.reseqResultsTab and tilingProbeTab. showAppModeChanges removes one of these
	 * tabs before adding the other, so they are not both shown at that index.
	 */
	public static final int RESEQUENCING_RESULTS_TAB 	 = 2;
	public static final int TILING_PROBE_SEARCH_TAB 	 = 2;

	/**
	 * Column positions in the search-status model. Each equals the value intializeGUIConst stores
	 * in the matching GuiConstants field, and index 17 belongs to neither set. A change here needs
	 * the same change there, or code using one set reads the wrong cell.
	 */
	public static final int ACCNNO_COLUMN_INDEX = 0;
	public static final int PRIMER_COLUMN_INDEX = 1;
	public static final int PROBE_COLUMN_INDEX = 2;
	public static final int BLAST_COLUMN_INDEX = 3;
	public static final int PPBLAST_COLUMN_INDEX = 4;
	public static final int AMPBLAST_COLUMN_INDEX = 5;
	public static final int PROBEBLAST_COLUMN_INDEX = 6;
	public static final int SNPSTATUS_COLUMN_INDEX = 7;
	public static final int DEFINITION_COLUMN_INDEX = 8;
	public static final int SEQNO_COLUMN_INDEX = 9;
	public static final int LENGTH_COLUMN_INDEX = 10;
	public static final int SOURCE_COLUMN_INDEX = 11;
	public static final int MSEQ_COLUMN_INDEX = 12;
	public static final int START_FROM_COLUMN_INDEX = 13;
	public static final int SEQMODE_COLUMN_INDEX = 14;
	public static final int GNSTATUS_COLUMN_INDEX = 15;
	public static final int SEQSTATUS_COLUMN_INDEX = 16;
	public static final int TILINGPRIMERSEARCHSTATUS_COLUMN_INDEX = 18;
	public static final int GENOMEPRIMERSEARCHSTATUS_COLUMN_INDEX = 19;
	public static final int TILINGPROBESEARCHSTATUS_COLUMN_INDEX = 20;
	public static final int GENOMEPROBESEARCHSTATUS_COLUMN_INDEX = 21;
	public static final int PROJECTBLAST_COLUMN_INDEX = 22;
	
	
	public static int itsLastGenomeMode = -1;
	protected Action itsOverLookSnpAction;
	protected Action itsLoadMaskedSeqAction;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;
	protected Action itsCHThresholdAction;
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailProbe;
	private Action itsPrimerExportAction;
	private Action itsProbeSearchAction;
	private	Action itsCopyProbe;
	private	Action itsAllProbesAction;
	private	Action itsProbeStructAction;	
	private	Action itsProbeExportAction;
	private	Action itsExportProjectBlastXMLAction;
	private	Action itsProjectBlastDetailAction;
	
	private  Action itsExportSeqBlastXMLAction;	
	private  Action itsExportPPairBlastXMLAction;
	private  Action itsExportAmpBlastXMLAction;
	private  Action itsExportProbeBlastXMLAction;
	private	 Action itsRepeatMaskAction;
	/**
	 * sequenceTabChanged sets these to record which result table the user has entered. setAction
	 * reads isResequencingTab to choose which enable rules apply.
	 */
	boolean isResequencingTab = false;
	boolean isTilingProbeTab = false;
	private Action itsGenomeProbeSearchAction;
	private Action itsGenomePrimerSearchAction;
	private	Action itsTilingProbeSearchAction;
	/**
	 * These record whether showAppModeChanges has added the tiling or resequencing tab to
	 * itsSeqInfoTabPane. A later mode switch uses them to decide what to remove, and
	 * createSeqViewLayout uses them to decide what to re-add.
	 */
	boolean isTilingProbeTabShown =false;
	boolean isResequencingTabShown =false;
	private	Action itsReseqProbeSearchAction;
	private	Action itsViewCrossHybridizationAction;
	private	Action itsProjectBlastAction;
	private Action itsSaveAsPrjAction;
	
	
	/**
	 * itsProbeManager fills the probe tab outside the tiling and resequencing result tabs. Inside
	 * those tabs, loadSelectedTabResults routes the probe tab to itsTilingProbeManager or
	 * itsResequencingManager instead, and all three write into the same probe panel.
	 */
	ProbeResultsPane itsProbeManager;
	ProbeActions itsGenomeProbeManager;
	GenomePrimerManager itsGenomePrimerManager;
	ResequencingManager itsResequencingManager;
	TilingProbeManager itsTilingProbeManager;
	
	protected ProbePanel itsProbePanel;
	protected ADResequencingPanel itsReseqPanel;
	BlastPanel itsBlastPanel;
	
	/**
	 * The combo is built once by addFragmentComboToToolBar and put back on the toolbar on every
	 * rebuild. setAction enables it only while a project is open, and setSelectedMode keeps its
	 * selection in step with the application mode.
	 */
	public JComboBox itsModeCombo = null;
	
	public JButton itsViewAllSeqButton;
	public JButton itsViewGenomeAnalysedSeqButton;
	
	private Action itsFragmentTilingAction;
	private Action itsFragmentGenomeAction;
	private Action itsStandardAction;
	private Action itsTilingAction;
	private Action itsGenomeAction;
	private Action itsResequencingAction;
	private Action itsSaveSeqAction;
	
	protected PRadioButtonMenuItem itsStandardModeRItem;
	protected PRadioButtonMenuItem itsTillingModeRItem;
	protected PRadioButtonMenuItem itsGenomeModeRItem;
	protected PRadioButtonMenuItem itsResequencingModeRItem;
	
	/**
	 * Tables and models behind the extra tiling and resequencing tabs. Each has a one-column
	 * row-header model built in init.
	 */
	protected JTable itsReseqSearchResultsTbl;
	private ADResequencingResultsModel itsADResequencingResultsModel;
	private ADTilingResultModel itsADTilingResultsModel;
	private PDefaultTableModel itsTilingResultsRowHeaderModel;
	protected JTable	itsTilingSearchResultsTbl;
	private ADTilingProbeResultPanel itsADTilingProbeResultPanel;
	private PDefaultTableModel itsReseqResultsRowHeaderModel;
	
	/**
	 * Setup order matters at several points. The help file name comes from ADFileBundle, and the
	 * steps below depend on managers, panels and actions that earlier steps created.
	 */
	public ADTopFrame(PApplication app) {
		super(app, "ArrayDesignerIcon.jpg",  ADFileBundle.getValue("AD_HELPFILE"));  
		intializeInternetSettings(); 
		createMenuToolBar();
		
		// setActionToPanels reads itsPrimerPanel, itsProbePanel, itsBlastPanel and
		// itsFeatureManager, all created in init, so init must have completed before this call.
		setActionToPanels();
		// Adds selection listeners to both results tables, so init must already have assigned
		// itsReseqSearchResultsTbl and itsTilingSearchResultsTbl.
		setTableProperties();
		setLayout();
		
		
		// createModeMenu fetches the menu at index 6 of itsMenuBar, so at least seven menus must
		// already be on the bar when this runs.
		createModeMenu();
		createSeqPopupMenu();
		updatePanelsPopupMenu(); 
		// setAction calls itsModeCombo.setEnabled, so the toolbar combo must already exist here or
		// the call fails with a null dereference.
		setAction();
		// The divider is placed at a screen-scaled position from ScreenUtil, using 0.42 as the
		// fraction.
		itsSplitPanePosition = ScreenUtil.getScaledPosition(0.42, true);
		itsSplitPane.setDividerLocation(itsSplitPanePosition);
		// Creates an Output folder under the working directory. The folder is created only when it
		// is missing, so an existing folder and its contents stay as they are.
		String tempPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output";
		if(!(new File(tempPath).exists()))
		{
			new File(tempPath).mkdir();
		}
	}/* End ADTopFrame()*/
	
	/**
	 * Builds the table models, managers and panels, then wires them together. Each panel is built
	 * from its manager's table model, so every manager must exist before its panel is created. The
	 * setPanel and setTable calls come last because they need the panels.
	 */
	@Override
	protected void init(){
		super.init();
		// One search-status model is shared. The sequence manager, the sequence view panel and the
		// search-status panel all work on it, and the sequence view model is later registered as
		// one of its dependants.
		ADSearchStatusModel searchStatusTblModel = new ADSearchStatusModel(new Vector(),getSearchStatusColNames(), this);
		itsADResequencingResultsModel = new ADResequencingResultsModel(new Vector(), getReseqResultsColNames());
		itsADTilingResultsModel = new ADTilingResultModel(new Vector(), getTilingResultColNames());
		
		// Both row-header models get a single column whose header text is empty.
		Vector header = new Vector();
		header.add("");
		itsReseqResultsRowHeaderModel = new PDefaultTableModel(new Vector(),  header);
		itsTilingResultsRowHeaderModel = new PDefaultTableModel(new Vector(),  header);
		
		// The sequence manager owns the main table model and row-header model that the sequence
		// view and search-status panels are built on below.
		itsSeqManager = new SequenceManager(this, searchStatusTblModel, 1900);
		itsPrimerManager = new PrimerManager(this);
		itsProbeManager = new ProbeResultsPane(this);
		itsGenomeProbeManager = new ProbeActions(this);
		itsTilingProbeManager = new TilingProbeManager(this);
		itsGenomePrimerManager = new  GenomePrimerManager(this);
		itsResequencingManager = new ResequencingManager(this);
		itsBlastManager = new BlastActions(this);
		itsFeatureManager = new SnpEditor(this);

		
		boolean isADTopFrame = true;
		// The flag passed to every panel here is always true.
		itsSeqViewPanel = new ADSequenceViewPanel(itsSeqManager.getTableModel(), getSeqViewColNames(), itsSeqManager.getRowHeaderModel(), isADTopFrame, this);
		itsReseqPanel =  new ADResequencingPanel(itsADResequencingResultsModel, itsReseqResultsRowHeaderModel, isADTopFrame, this);
		itsADTilingProbeResultPanel = new ADTilingProbeResultPanel(itsADTilingResultsModel, itsTilingResultsRowHeaderModel, isADTopFrame, this);

		// The definition column starts at six times the pixel width of its header text. A header
		// 40 pixels wide gives a preferred width of 240. The column is looked up by its header
		// text, so that text must match the label used in getSeqViewColNames.
		FontMetrics fm = itsSeqViewPanel.getTable().getFontMetrics(itsSeqViewPanel.getTable().getFont());
		itsSeqViewPanel.getTable().getColumn(MenuBundle.getValue("DEFINITION_LBL")).setPreferredWidth((6*fm.stringWidth(MenuBundle.getValue("DEFINITION_LBL"))));
		
		itsSearchStatusPanel = new ADSearchStatusPanel(itsSeqManager.getTableModel(), itsSeqManager.getRowHeaderModel(), isADTopFrame, this);
		// Registers the sequence view's model as a dependant of the search-status model.
		searchStatusTblModel.addDependantModel(itsSeqViewPanel.getModel());
		itsSearchStatusTbl = itsSearchStatusPanel.getTable();
		itsReseqSearchResultsTbl =  itsReseqPanel.getTable();
		itsTilingSearchResultsTbl = itsADTilingProbeResultPanel.getTable();
		
		// itsAllSearchStatusPanel refers to the same panel object as itsSearchStatusPanel.
		itsAllSearchStatusPanel = itsSearchStatusPanel;
		
		// The primer and probe panels are built from their managers' models and need
		// initTableHeaderRenderer called once after construction.
		itsPrimerPanel	= new ADPrimerPanel(itsPrimerManager.getTableModel());
		itsPrimerPanel.initTableHeaderRenderer();

		itsProbePanel = new ADProbePanel(itsProbeManager.getTableModel());
		itsProbePanel.initTableHeaderRenderer();
		
		itsBlastPanel = new BlastPanel(itsBlastManager.getTableModel());
		itsSnpPanel = new SnpPanel(itsFeatureManager.getTableModel());
		

		// The resequencing and tiling managers are handed the same probe panel as itsProbeManager.
		// Which manager fills it at a given moment is decided by loadSelectedTabResults.
		itsProbeManager.setPanel(itsProbePanel);
		itsResequencingManager.setPanel(itsProbePanel);
		itsTilingProbeManager.setPanel(itsProbePanel);
		itsPrimerManager.setPanel(itsPrimerPanel);
		// The feature manager works on the main search-status table, not on the tiling or
		// resequencing results tables.
		itsFeatureManager.setTable(itsSearchStatusTbl);
		
		createSeqViewLayout();
		setResultViewLayout();
		
		// One adapter instance handles clicks and motion for five tables: main status,
		// resequencing, tiling, BLAST and probe.
		SearchTableMouseAdapter myMouseAdapter = new SearchTableMouseAdapter(this);
		itsSearchStatusTbl.addMouseListener(myMouseAdapter);
		itsSearchStatusTbl.addMouseMotionListener(myMouseAdapter);

		itsReseqSearchResultsTbl.addMouseListener(myMouseAdapter);
		itsReseqSearchResultsTbl.addMouseMotionListener(myMouseAdapter);

		itsTilingSearchResultsTbl.addMouseListener(myMouseAdapter);
		itsTilingSearchResultsTbl.addMouseMotionListener(myMouseAdapter);

		itsBlastPanel.getTable().addMouseListener(myMouseAdapter);
		itsBlastPanel.getTable().addMouseMotionListener(myMouseAdapter);
		
		itsProbePanel.getTable().addMouseListener(myMouseAdapter);
		itsProbePanel.getTable().addMouseMotionListener(myMouseAdapter);
		
		// The status bar shows the same mode image in every mode; switchToMode sets it again after
		// each switch.
		itsStatusBar.setModeImage(new ImageIcon(itsImageLoader.getResource("AD16x16.jpg")), "");
		
		
	}/* End init()*/

	/**
	 * Refreshes the result panels for the current selection by delegating to showResultsPerSeq.
	 */
	public void updateViewSeqDetails()
	{
		showResultsPerSeq();
	}
	
	/**
	 * Adjusts action states whenever the selected sequence-info tab changes. Entering the tiling
	 * tab in mode 9, or the resequencing tab in mode 10, loads that tab's results for the selected
	 * main row and narrows the enabled actions. Any other tab restores the general rules. The
	 * superclass handler runs last.
	 */
	@Override
	protected void sequenceTabChanged(ChangeEvent ce) {
		JTabbedPane tmp = (JTabbedPane)ce.getSource();
		// Tiling tab in mode 9. The result pane switches to the probe tab, and the tiling results
		// for the selected main row's sequence number are loaded. With no main row selected, the
		// tiling tables are emptied instead.
		if(itsApp.getAppMode() == 9 && tmp.getSelectedIndex() == GuiConstants.tilingProbeTab){
			isTilingProbeTab = true;
			isResequencingTab = false;
			itsTabbedPane.setSelectedIndex(PROBE_TAB);
			itsSaveSeqAction.setEnabled(false);
			((ADProbePanel)itsProbePanel).updateAccProbePosLabel(true);
			itsViewSeqAction.setEnabled(false);
			int topRowIndex = 0;
			if(itsSearchStatusTbl.getSelectedRowCount()>0)
			{
				// The seqNoCol cell must hold an Integer; the cast fails otherwise. That number
				// keys the tiling results load.
				topRowIndex = ((Integer) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),GuiConstants.seqNoCol)).intValue();
				itsSeqManager.loadTilingResults(itsADTilingResultsModel, itsTilingResultsRowHeaderModel, topRowIndex);
			
				itsPrimerExportAction.setEnabled(false);
				itsPrimerSearchAction.setEnabled(false);
				itsSaveSeqAction.setEnabled(true);
				itsReseqProbeSearchAction.setEnabled(false);
				itsViewCrossHybridizationAction.setEnabled(false);
				itsProjectBlastAction.setEnabled(false);
				itsAdvanceBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsExportSeqBlastXMLAction.setEnabled(false);
				itsExportPPairBlastXMLAction.setEnabled(false);
				itsExportAmpBlastXMLAction.setEnabled(false);
				itsCrossHomologyAction.setEnabled(false);
				itsMultiplexingAction.setEnabled(false);
				itsExportProjectBlastXMLAction.setEnabled(false);
				itsGenomePrimerSearchAction.setEnabled(false);
				itsFragmentTilingAction.setEnabled(false);
				itsTilingProbeSearchAction.setEnabled(false);
				itsProbeSearchAction.setEnabled(false);
				// After loading, the tiling row count decides the rest. Some rows enable
				// select-all, probe BLAST, probe export, delete and probe XML export; no rows
				// disable them along with find and the other XML exports.
				if(itsTilingSearchResultsTbl.getRowCount()>0)
				{
					itsSelectAllAction.setEnabled(true);
					itsSaveSeqAction.setEnabled(false);
					itsProbeBlastAction.setEnabled(true);
					itsProbeExportAction.setEnabled(true);
					itsDeleteSequenceAction.setEnabled(true);
					itsExportProbeBlastXMLAction.setEnabled(true);
				}
				else
				{
					itsSelectAllAction.setEnabled(false);
					itsSaveSeqAction.setEnabled(false);
					itsProbeBlastAction.setEnabled(false);
					itsProbeExportAction.setEnabled(false);
					itsFindAction.setEnabled(false);
					itsDeleteSequenceAction.setEnabled(false);
					itsExportSeqBlastXMLAction.setEnabled(false);
					itsExportPPairBlastXMLAction.setEnabled(false);
					itsExportAmpBlastXMLAction.setEnabled(false);
					itsExportProbeBlastXMLAction.setEnabled(false);
				}
			}
			else
			{  
				// No main row is selected, so both the tiling model and its row header are emptied
				// and no rows from an earlier load remain.
				PDefaultTableModel searchModel = (PDefaultTableModel)itsTilingSearchResultsTbl.getModel();
				searchModel.deleteAllRows();
				itsTilingResultsRowHeaderModel.deleteAllRows();
			}
			
		}
		// The !isTilingProbeTab test keeps this branch from running right after the tiling branch
		// has set that flag. The else below pairs with this if alone. It therefore also runs after
		// the tiling branch, where it sets both flags back to false.
		if(itsApp.getAppMode()==10 && tmp.getSelectedIndex() == GuiConstants.reseqResultsTab && !isTilingProbeTab){
			isTilingProbeTab = false;
			isResequencingTab = true;
			itsTabbedPane.setSelectedIndex(PROBE_TAB);
			itsSaveSeqAction.setEnabled(false);
			((ADProbePanel)itsProbePanel).updateAccBasePosLabel(true);
			itsViewSeqAction.setEnabled(false);
			int topRowIndex = 0;
			if(itsSearchStatusTbl.getSelectedRowCount()>0)
			{
				// Same keying as the tiling branch: the selected main row's sequence number
				// chooses which resequencing results are loaded.
				topRowIndex = ((Integer) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),GuiConstants.seqNoCol)).intValue();
				itsSeqManager.loadResequencingResults(itsADResequencingResultsModel, itsReseqResultsRowHeaderModel, topRowIndex);
				itsPrimerExportAction.setEnabled(false);
				itsPrimerSearchAction.setEnabled(false);
				itsSaveSeqAction.setEnabled(true);
				itsReseqProbeSearchAction.setEnabled(false);
				itsViewCrossHybridizationAction.setEnabled(false);
				itsProjectBlastAction.setEnabled(false);
				itsAdvanceBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsExportSeqBlastXMLAction.setEnabled(false);
				itsExportPPairBlastXMLAction.setEnabled(false);
				itsExportAmpBlastXMLAction.setEnabled(false);
				itsCrossHomologyAction.setEnabled(false);
				itsMultiplexingAction.setEnabled(false);
				itsExportProjectBlastXMLAction.setEnabled(false);
				
				// The resequencing row count decides whether select-all, probe BLAST, probe
				// export, find, delete and probe XML export are usable.
				if(itsReseqSearchResultsTbl.getRowCount()>0)
				{
					itsSelectAllAction.setEnabled(true);
					itsSaveSeqAction.setEnabled(false);
					itsProbeBlastAction.setEnabled(true);
					itsProbeExportAction.setEnabled(true);
					itsFindAction.setEnabled(true);
					itsDeleteSequenceAction.setEnabled(true);
					itsExportProbeBlastXMLAction.setEnabled(true);
				}
				else
				{
					itsSelectAllAction.setEnabled(false);
					itsSaveSeqAction.setEnabled(false);
					itsProbeBlastAction.setEnabled(false);
					itsProbeExportAction.setEnabled(false);
					itsFindAction.setEnabled(false);
					itsDeleteSequenceAction.setEnabled(false);
					itsExportSeqBlastXMLAction.setEnabled(false);
					itsExportPPairBlastXMLAction.setEnabled(false);
					itsExportAmpBlastXMLAction.setEnabled(false);
					itsExportProbeBlastXMLAction.setEnabled(false);
				}
			}
			else
			{  
				// No main row is selected, so both the resequencing model and its row header are
				// emptied.
				PDefaultTableModel searchModel = (PDefaultTableModel)itsReseqSearchResultsTbl.getModel();
				searchModel.deleteAllRows();
				itsReseqResultsRowHeaderModel.deleteAllRows();
			}
			
		}
		else
		{
			// Any other tab: both flags are cleared and viewing the sequence is allowed again
			// before the finer rules below.
			isResequencingTab = false;
			isTilingProbeTab = false;
			itsViewSeqAction.setEnabled(true);
			// The probe panel shows the probe-position label only for the tiling tab in mode 9.
			// Otherwise the base-position label is turned off.
			if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab){
				((ADProbePanel)itsProbePanel).updateAccProbePosLabel(true);
			}
			else
				((ADProbePanel)itsProbePanel).updateAccBasePosLabel(false);
			// With a main row selected, the common actions are enabled again. In mode 10 primer
			// search and the BLAST actions come back too, except that saving stays off on the
			// resequencing tab.
			if (itsSearchStatusTbl.getSelectedRowCount() != 0)
			{
				itsSaveSeqAction.setEnabled(true);
				itsSelectAllAction.setEnabled(true);
				itsPrimerExportAction.setEnabled(true);
				itsProbeExportAction.setEnabled(true);
				itsReseqProbeSearchAction.setEnabled(true);
				itsViewCrossHybridizationAction.setEnabled(true);
				if(itsApp.getAppMode() == 10){
				itsPrimerSearchAction.setEnabled(true);
				itsAdvanceBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsAmpliconBlastAction.setEnabled(true);
				itsCrossHomologyAction.setEnabled(true);
				if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab)
				itsSaveSeqAction.setEnabled(false);
				}
				itsExportSeqBlastXMLAction.setEnabled(true);
				itsExportProjectBlastXMLAction.setEnabled(true);
				itsExportSeqBlastXMLAction.setEnabled(true);
				itsExportPPairBlastXMLAction.setEnabled(true);
				itsExportAmpBlastXMLAction.setEnabled(true);
				itsExportProbeBlastXMLAction.setEnabled(true);
				// Tiling tab in mode 9: find, primer export and view-sequence stay off. Probe
				// export and delete follow whether the tiling table has any rows.
				if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab){
					itsFindAction.setEnabled(false);
					itsPrimerExportAction.setEnabled(false);
					itsViewSeqAction.setEnabled(false);
					 if(itsTilingSearchResultsTbl.getRowCount() >0){
						 itsProbeExportAction.setEnabled(true);
						 itsDeleteSequenceAction.setEnabled(true);
					 }
					 else{
						 itsProbeExportAction.setEnabled(false);
						 itsDeleteSequenceAction.setEnabled(false);
					 }
				}else{
					itsFindAction.setEnabled(true);
					itsPrimerExportAction.setEnabled(true);
					itsViewSeqAction.setEnabled(true);
					itsDeleteSequenceAction.setEnabled(true);
				}
				
			} else {
				// No main row is selected, so the whole common action set is turned off.
				disableCommonActions();
			}
			// Applied last so that, on the tiling tab in mode 9, saving the sequence stays off
			// whatever the branches above set.
			if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab){
				itsSaveSeqAction.setEnabled(false);
			}
		}
		// Results are refreshed only for the sequence view tab or tab index 1, and only while the
		// database connection is open. Any exception during the check is printed and the tab
		// change still reaches the superclass.
		if(tmp.getSelectedIndex() == GuiConstants.seqViewTab || tmp.getSelectedIndex() == 1)
		{
			try {
				itsApp.getDataBase();
				if(!(PAppDataBase.getDatabase().getConnection().isClosed()))
				{
					showResultsPerSeq();
					scrollRectVisible();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after this class's changes, so the superclass handler sees the flags and action
		// states already set here.
		super.sequenceTabChanged(ce);
	}

	/**
	 * Row-header model of the resequencing results table, built in init.
	 */
	@Override
	public PDefaultTableModel getReseqTblRowHeaderModel() {
		return itsReseqResultsRowHeaderModel;
	}

	/**
	 * Row-header model of the tiling results table, built in init.
	 */
	@Override
	public PDefaultTableModel getTilingTblRowHeaderModel() {
		return itsTilingResultsRowHeaderModel;
	}
	
	/**
	 * Calls the superclass first, then creates the actions of this class. It also reassigns
	 * several inherited fields: itsAdvanceBlastAction, itsBlastResultAction, itsFindAction,
	 * itsDeleteSequenceAction and itsSelectAllAction. Whatever the superclass put in those fields
	 * is replaced. Menus, toolbar and setAction all assume every field set here is non-null.
	 */
	@Override
	protected void instantiateActionObjects() {
		super.instantiateActionObjects();
		System.getProperty("file.separator");
		// Every icon is resolved through itsImageLoader, so the image paths are looked up by that
		// loader.
		ImageIcon primerExportImage = new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif"));
		itsPrimerExportAction = new ExportPrimerAction(this, ADMenuBundle.getValue("EXPORT_PRIMER"), primerExportImage);
		itsSaveAsPrjAction = new SaveProjectAsAction(this, ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));
		ImageIcon maskedSeqImage = new ImageIcon(itsImageLoader.getResource("images/Maske-Seq.gif"));
		itsLoadMaskedSeqAction = new LoadMaskedSeqAction(this, MenuBundle.getValue("FILE_LOADSEQUENCE_LOCALDISK"), maskedSeqImage);
		ImageIcon tilingSearchImage = new ImageIcon(itsImageLoader.getResource("images/Tiling-primer-redesign.gif"));
		itsFragmentTilingAction = new FragmentTilingAction(this, ADMenuBundle.getValue("TILING_FRAGMENT_SEARCH"), tilingSearchImage);
		ImageIcon genomeSearchImage = new ImageIcon(itsImageLoader.getResource("images/Whole-Genome-Probe-Redesign.gif"));
		itsFragmentGenomeAction = new FragmentGenomeAction(this, ADMenuBundle.getValue("GENOME_FRAGMENT_SEARCH"), genomeSearchImage);
		ImageIcon probeImage = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
		itsProbeSearchAction = new ProbeSearchAction(this, ADMenuBundle.getValue("PROBE_SEARCH"), probeImage);
		ImageIcon reseqProbeImage = new ImageIcon(itsImageLoader.getResource("images/ReSequencingProbeSearch.gif"));
		itsReseqProbeSearchAction = new ReseqProbeSearchAction(this, ADMenuBundle.getValue("RESEQ_PROBE_SEARCH"), reseqProbeImage);
		ImageIcon crossHybImage = new ImageIcon(itsImageLoader.getResource("images/CrossHybridization.gif"));
		itsViewCrossHybridizationAction = new ViewCrossHybridizationAction(this, ADMenuBundle.getValue("CROSS_HYBRID"), crossHybImage);
		ImageIcon probeExportImage = new ImageIcon(itsImageLoader.getResource("images/ProbeEx.gif"));
		itsProbeExportAction = new ExportProbeAction(this, ADMenuBundle.getValue("EXPORT_PROBE"), probeExportImage);
		itsExportProjectBlastXMLAction = new ExportProjectBlastXMLAction(this,ADMenuBundle.getValue("EXPORT_PROJECT_BLAST_XML"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsProjectBlastDetailAction = new ProjectBlastDetailAction(this,ADMenuBundle.getValue("PROJECT_BLAST_DETAIL"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsExportSeqBlastXMLAction = new ExportSeqBlastXMLAction(this, ADMenuBundle.getValue("EXPORT_SEQ_BLAST_XML"));
		itsExportPPairBlastXMLAction = new ExportPPairBlastXMLAction(this, ADMenuBundle.getValue("EXPORT_PPAIR_BLAST_XML"));
		itsExportAmpBlastXMLAction = new ExportAmpBlastXMLAction(this, ADMenuBundle.getValue("EXPORT_AMPLICON_BLAST_XML"));
		itsExportProbeBlastXMLAction = new ExportProbeBlastXMLAction(this, ADMenuBundle.getValue("EXPORT_PROBE_BLAST_XML"));
		// This second assignment replaces the ProjectBlastDetailAction built a few lines above.
		// Menus and setAction therefore use ProjectBlastDetailDialogAction.
		itsProjectBlastDetailAction = new ProjectBlastDetailDialogAction(this,ADMenuBundle.getValue("PROJECT_BLAST_DETAIL"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsCopyProbe = new CopyProbeAction(this, ADMenuBundle.getValue("COPY_PROBE"), new ImageIcon(""));
		itsProbeStructAction = new ProbeStructAction(this, ADMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")); 
		itsAllProbesAction = new AllProbesAction(this, ADMenuBundle.getValue("ALL_PROBES_BTN"), new ImageIcon("")); 	
		
		ImageIcon blastImage = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		itsAdvanceBlastAction = new AdvanceBlastAction(this, ADMenuBundle.getValue("BLAST_ADVANCEBLAST"), blastImage);
		ImageIcon specialBlastImage = new ImageIcon(itsImageLoader.getResource("images/SpecialBlast.gif"));
		itsProjectBlastAction = new ProjectBlastAction(this, ADMenuBundle.getValue("PROJECT_BLAST"), specialBlastImage);
		itsPPairBlastAction = new PPairBlastAction(this, ADMenuBundle.getValue("PPAIRBLAST_SEARCH"), new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif")));
		itsAmpliconBlastAction = new AmpliconBlastAction(this, ADMenuBundle.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif")));
		itsProbeBlastAction = new ProbeBlastAction(this, ADMenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));
		itsCrossHomologyAction = new CrossHomologyAction(this, ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
		
		// The four BLAST detail actions are enabled row by row in updateActionState, depending on
		// the length of their status cells.
		itsBlastDetailAmplicon = new BlastDetailAmpliconAction(this, ADMenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
		itsBlastDetailPrimer = new BlastDetailPrimerAction(this, ADMenuBundle.getValue("PRIMER_BLAST_DETAIL"));
		itsBlastDetailProbe = new BlastDetailProbeAction(this, ADMenuBundle.getValue("PROBE_BLAST_DETAIL"));
		itsBlastDetailSequence = new BlastDetailSequenceAction(this, ADMenuBundle.getValue("SEQ_BLAST_DETAIL"));
		
		itsBlastResultAction = new BlastResultAction(this,ADMenuBundle.getValue("VIEW_BLASTRESULT"));
	itsOverLookSnpAction = new OverLookSnpAction(this, "");
	
	 ImageIcon genomeProbeImage = new ImageIcon(itsImageLoader.getResource("images/GenomeProbeSearch.gif"));
	 itsGenomeProbeSearchAction = new GenomeProbeSearchAction(this,ADMenuBundle.getValue("GENOME_PROBE_SEARCH"), genomeProbeImage);
	 
	 ImageIcon genomePrimerImage = new ImageIcon(itsImageLoader.getResource("images/GenomePrimerSearch.gif"));
	 itsGenomePrimerSearchAction = new GenomePrimerSearchAction(this,ADMenuBundle.getValue("TILING_PRIMER_SEARCH"), genomePrimerImage);
	 
	 ImageIcon showAnayseImage  = new ImageIcon(itsImageLoader.getResource("images/Tiling-Probe-Search.gif"));
	 itsTilingProbeSearchAction = new TilingProbeSearchAction(this,ADMenuBundle.getValue("TILING_PROBE_SEARCH"), showAnayseImage);
	 
	 itsSaveSeqAction = new SaveSeqAction(this,ADMenuBundle.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	// The four mode actions back the radio items that createModeMenu builds. setAction enables
	// them only while a project is open.
	itsStandardAction = new StandardModeAction(this,ADMenuBundle.getValue("STANDARD_MODE"), new ImageIcon(""));
	itsTilingAction = new TilingModeAction(this,ADMenuBundle.getValue("TILING_MODE"), new ImageIcon(""));
	itsGenomeAction = new GenomeModeAction(this,ADMenuBundle.getValue("WHOLE_GENOME_MODE"), new ImageIcon(""));
	itsResequencingAction = new ResequencingModeAction(this,ADMenuBundle.getValue("RESEQUENCING_MODE"), new ImageIcon(""));
	itsRepeatMaskAction = new RepeatMaskAction(this,ADMenuBundle.getValue("ONLINE_REPEATMASKER"), new ImageIcon(""));
	// Find, delete and select-all are rebuilt here with this class's implementations and labels
	// from MenuBundle.
	itsFindAction = new FindAction(this,MenuBundle.getValue("FIND_MENU_ITEM"), new ImageIcon(itsImageLoader.getResource("Find.gif")));
	itsDeleteSequenceAction = new DeleteSequenceAction(this,MenuBundle.getValue("EDIT_DELETE"), new ImageIcon(itsImageLoader.getResource("images/Delete.gif")));
	itsSelectAllAction = new SelectAllAction(this,MenuBundle.getValue("EDIT_SELECTALL"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	}

	/**
	 * Opens the find dialog. On OK, it selects the returned row in the main table and scrolls it
	 * into view. A row index of -1 or below does nothing.
	 */
	protected void findSequence() {
		FindSequenceDlg findSeqDialog = new FindSequenceDlg(this, FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));

		if (findSeqDialog.showDlg() == JOptionPane.OK_OPTION) {
			int rowNo = findSeqDialog.getRowToFind();

			if (rowNo > -1) {
				int selectedRowNo = rowNo;
				// A sequence status of 1 shows the DISABLED_SEQ message instead of selecting the
				// row. The seqStatusCol cell must hold an Integer.
				int seqStatus= ((Integer)itsSearchStatusTbl.getModel().getValueAt(selectedRowNo, GuiConstants.seqStatusCol)).intValue();
				
				if( seqStatus == 1){
					JOptionPane.showMessageDialog(this, ADMSGBundle.getValue("DISABLED_SEQ"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				}
				else{
					// Replaces the whole selection with just that row, then scrolls the sequence
					// view to it.
					itsSearchStatusTbl.setRowSelectionInterval(selectedRowNo, selectedRowNo);
					scrollRectVisible();
				}
			}
		}
	}

	/**
	 * Builds the File menu. Position matters: updateFileMenu later reads the items at positions 0
	 * to 4 and the export menu at position 6, with the separator at 5. Reordering or inserting
	 * items here must be matched there.
	 */
	public void createFileMenu() 
	{
		ImageIcon imgFileExit = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		PMenuItem fileMnuNew = new PMenuItem(itsNewProjectAction);
		setMenuItemProps(fileMnuNew, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
		fileMnuNew.setText(ADMenuBundle.getValue("FILE_NEWPROJECT"));
		
		itsFileMenu.add(fileMnuNew);
		
		PMenu fileLoadingMnu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
		fileLoadingMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		fileLoadingMnu.setMnemonic(KeyEvent.VK_O);

		PMenuItem saveAsPrjMenuItem = new PMenuItem(itsSaveAsPrjAction);
		saveAsPrjMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		saveAsPrjMenuItem.setText(ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));
		saveAsPrjMenuItem.setMnemonic(KeyEvent.VK_A);
		// The displayed mnemonic index is a character position within the SAVE_PRJ_AS_ACTION label
		// text, so it depends on that text.
		saveAsPrjMenuItem.setDisplayedMnemonicIndex(13);

		PMenuItem savePrjMenuItem = new PMenuItem(itsSaveSeqAction);
		savePrjMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		savePrjMenuItem.setText(ADMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
		savePrjMenuItem.setMnemonic(KeyEvent.VK_Q);

		PMenu localSubMnu1 = new PMenu();
		PMenu localSubMnu2 = new PMenu();	
		// Modes 2, 7, 9 and 10 label the sequence-loading submenu. Only modes 9 and 10 also set up
		// the masked-sequence submenu, which is added further down.
		if(itsApp.getAppMode() == 2)
		{
			localSubMnu1.setLabel(MenuBundle.getValue("FILE_LOADSEQUENCES_MENU"));
		}
		else if(itsApp.getAppMode() == 9 || itsApp.getAppMode() == 10)
		{
			localSubMnu1.setLabel(MenuBundle.getValue("FILE_LOADSEQUENCES_MENU"));
			localSubMnu2.setLabel(ADMenuBundle.getValue("FILE_LOADMASKEDSEQUENCE_MENU"));
			localSubMnu2.setMnemonic(KeyEvent.VK_M);
			localSubMnu2.setIcon(imgFileExit);
		}
		else if(itsApp.getAppMode() == 7)
		{
			localSubMnu1.setLabel(MenuBundle.getValue("FILE_LOADSEQUENCES_MENU"));
		}

		// The mnemonic and icon are set whatever the mode, so in a mode not listed above the
		// submenu has no label but still gets these.
		localSubMnu1.setMnemonic(KeyEvent.VK_S);
		localSubMnu1.setIcon(imgFileExit);

		PMenuItem localDiskSeqMnuItem = new PMenuItem(itsLoadLocalSeqAction);
		setMenuItemProps(localDiskSeqMnuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));
		localSubMnu1.add(localDiskSeqMnuItem);

		PMenuItem GBSeqMnuItem = new PMenuItem(itsLoadGBSeqAction);
		setMenuItemProps(GBSeqMnuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
		localSubMnu1.add(GBSeqMnuItem);
		PMenuItem DBSnpMnuItem = new PMenuItem(itsDBSnpAction);
		setMenuItemProps(DBSnpMnuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		localSubMnu1.add(DBSnpMnuItem);

		// The masked-sequence item exists only in modes 9 and 10, matching the later add of
		// localSubMnu2 to the open menu.
		if(itsApp.getAppMode() == 9 || itsApp.getAppMode() == 10)
		{
			PMenuItem localDiskMaskedSeqMnuItem = new PMenuItem(itsLoadMaskedSeqAction);
			setMenuItemProps(localDiskMaskedSeqMnuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
			localSubMnu2.add(localDiskMaskedSeqMnuItem);
		}

		PMenuItem openMnuItem = new PMenuItem(itsOpenProjectAction);
		setMenuItemProps(openMnuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));

		fileLoadingMnu.add(openMnuItem);
		fileLoadingMnu.add(localSubMnu1);

		if(itsApp.getAppMode() == 9 || itsApp.getAppMode() == 10){
			fileLoadingMnu.add(localSubMnu2);
		}
		itsFileMenu.add(fileLoadingMnu);
		PMenuItem closeProjectMenuItm = new PMenuItem(itsCloseProjectAction);
		closeProjectMenuItm.setMnemonic(KeyEvent.VK_C);
		closeProjectMenuItm.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
		itsFileMenu.add(saveAsPrjMenuItem);
		itsFileMenu.add(savePrjMenuItem);
		itsFileMenu.add(closeProjectMenuItm);	
		itsFileMenu.addSeparator();
		PMenu exportMnu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
		exportMnu.setMnemonic(KeyEvent.VK_E);
		exportMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		PMenuItem exportPrimerMnuItem = new PMenuItem(itsPrimerExportAction);
		setMenuItemProps(exportPrimerMnuItem, KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		exportMnu.add(exportPrimerMnuItem);

		PMenuItem exportProbeMnuItem = new PMenuItem(itsProbeExportAction);
		setMenuItemProps(exportProbeMnuItem, KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		exportMnu.add(exportProbeMnuItem);

		PMenu exportBlastXMLMnu = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
		exportBlastXMLMnu.setMnemonic(KeyEvent.VK_B);
		exportBlastXMLMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		exportMnu.add(exportBlastXMLMnu);

		PMenuItem itemExportSeqBlastXMLAction =new PMenuItem(itsExportSeqBlastXMLAction);
		setMenuItemProps(itemExportSeqBlastXMLAction,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem itemExportPPairBlastXMLAction =new PMenuItem(itsExportPPairBlastXMLAction);
		setMenuItemProps(itemExportPPairBlastXMLAction,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_I,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem itemExportAmpliconBlastXMLAction =new PMenuItem(itsExportAmpBlastXMLAction);
		setMenuItemProps(itemExportAmpliconBlastXMLAction,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem itemExportProbeBlastXMLAction =new PMenuItem(itsExportProbeBlastXMLAction);
		setMenuItemProps(itemExportProbeBlastXMLAction,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));

		exportBlastXMLMnu.add(itemExportSeqBlastXMLAction);
		exportBlastXMLMnu.add(itemExportPPairBlastXMLAction);
		exportBlastXMLMnu.add(itemExportAmpliconBlastXMLAction);
		exportBlastXMLMnu.add(itemExportProbeBlastXMLAction);

		// create project blast XML export
		PMenuItem itemExportProjectBlastXMLAction = new PMenuItem(itsExportProjectBlastXMLAction);
		setMenuItemProps(itemExportProjectBlastXMLAction,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		// The project BLAST XML export item is built in every mode but added to the export menu
		// only in mode 10.
		if(itsApp.getAppMode() == 10)
		exportMnu.add(itemExportProjectBlastXMLAction); // for resequencing only
		
		
		itsFileMenu.add(exportMnu);
		// History entries are appended after the export menu. updateFileMenu removes and rebuilds
		// them the same way.
		updateHistoryMenuItems();
	}

	/**
	 * Builds the Edit menu. The copy accelerators Ctrl+Shift+E, A and B are the same keystrokes
	 * set on the primer and probe panel popups, so each key has the same effect from the menu and
	 * from the popups.
	 */
	protected void createEditMenu(PMenu editMenu) {       
		ImageIcon imgCopyIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

		PMenu primerCopySubMnu = new PMenu(ADMenuBundle.getValue("EDIT_COPY"));
		primerCopySubMnu.setMnemonic(KeyEvent.VK_C);
		primerCopySubMnu.setIcon(imgCopyIcon);
		PMenuItem copySenseMnuItem = new PMenuItem(itsCopySense);
		setMenuItemProps(copySenseMnuItem, KeyEvent.VK_S,  KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK));
		primerCopySubMnu.add(copySenseMnuItem);

		PMenuItem copyAntiSenseMnuItem = new PMenuItem(itsCopyAntisense);
		setMenuItemProps(copyAntiSenseMnuItem, KeyEvent.VK_A,  KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK));
		primerCopySubMnu.add(copyAntiSenseMnuItem);

		primerCopySubMnu.addSeparator();
		PMenuItem copyProbeMnuItem = new PMenuItem(itsCopyProbe);
		setMenuItemProps(copyProbeMnuItem, KeyEvent.VK_P,  KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK));
		primerCopySubMnu.add(copyProbeMnuItem);        
		editMenu.add(primerCopySubMnu);
		editMenu.addSeparator();

		PMenuItem selectAllMnuItem = new PMenuItem(itsSelectAllAction);
		setMenuItemProps(selectAllMnuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
		editMenu.add(selectAllMnuItem);        

		PMenuItem deleteMenuItem = new PMenuItem(itsDeleteSequenceAction);
		setMenuItemProps(deleteMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		editMenu.add(deleteMenuItem);        
		PMenuItem findMnuItem = new PMenuItem(itsFindAction);
		setMenuItemProps(findMnuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		editMenu.add(findMnuItem);
	} /* End createEditMenu()*/

	/**
	 * Builds the View menu. The toolbar and status-bar check items are created only while their
	 * fields are null, so rebuilding the menu reuses the same two items.
	 */
	protected void createViewMenu(PMenu viewMenu) {

		PMenuItem viewSeqMnuItem = new PMenuItem(itsViewSeqAction);
		viewSeqMnuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		setMenuItemProps(viewSeqMnuItem, KeyEvent.VK_Q,  KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK|InputEvent.CTRL_MASK));
		viewMenu.add(viewSeqMnuItem);        
		viewMenu.addSeparator();
		viewMenu.add(addBlastDetailSubMenu());

		PMenuItem itemProjectBlastDetailAction = new PMenuItem(itsProjectBlastDetailAction);
		setMenuItemProps(itemProjectBlastDetailAction,KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem overlapDetailMnuItem  = new PMenuItem(itsCrossHomologyAction);
		overlapDetailMnuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
		setMenuItemProps(overlapDetailMnuItem,KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		viewMenu.add(overlapDetailMnuItem);
		// Project BLAST detail and the cross-hybridization view are added only in mode 10.
		if(itsApp.getAppMode() == 10){
			viewMenu.add(itemProjectBlastDetailAction);
			PMenuItem itemViewCrossHyb = new PMenuItem(itsViewCrossHybridizationAction); // for resequencing only
			setMenuItemProps(itemViewCrossHyb,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
			viewMenu.add(itemViewCrossHyb);
		}
		viewMenu.addSeparator();
		PMenu altResultSubMnu = new PMenu(ADMenuBundle.getValue("ALT_RESULT_MENU")); 
		altResultSubMnu.setMnemonic(KeyEvent.VK_A); 
		altResultSubMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		viewMenu.add(altResultSubMnu);
		PMenuItem itemViewPrimerAction  = new PMenuItem(itsAltPrimerAction);
		itemViewPrimerAction.setMnemonic(KeyEvent.VK_P);
		itemViewPrimerAction.setText(ADMenuBundle.getValue("ALL_PRIMERS_MENUITEM"));
		altResultSubMnu.add(itemViewPrimerAction);
		
		
		PMenuItem  itemAllProbesAction = new PMenuItem(itsAllProbesAction);
		itemAllProbesAction.setText(ADMenuBundle.getValue("ALL_PROBE_MENUITEM"));
		itemAllProbesAction.setMnemonic(KeyEvent.VK_R);
		altResultSubMnu.add(itemAllProbesAction);
		
		PMenu allStructSubMnu = new PMenu(ADMenuBundle.getValue("ALL_STRUCT_MENU")); 
		allStructSubMnu.setMnemonic(KeyEvent.VK_S); 
		allStructSubMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		viewMenu.add(allStructSubMnu);
		
		PMenuItem viewPrimerStructAction = new PMenuItem(itsPrimerSecStructAction);
		viewPrimerStructAction.setText(ADMenuBundle.getValue("ALLSTRUCT_PRIMER"));
		viewPrimerStructAction.setMnemonic(KeyEvent.VK_P);
		allStructSubMnu.add(viewPrimerStructAction);
		
		PMenuItem viewProbeStructAction = new PMenuItem(itsProbeStructAction);
		
		viewProbeStructAction.setText(ADMenuBundle.getValue("ALLSTRUCT_PROBE"));
		viewProbeStructAction.setMnemonic(KeyEvent.VK_R);
		allStructSubMnu.add(viewProbeStructAction);
		
		viewMenu.addSeparator();
		if (itsToolBarChkBox == null) {
			itsToolBarChkBox = new PMenuItem(itsToolBarAction);            
			itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
		}
		viewMenu.add(itsToolBarChkBox);

		if (itsStatusBarChkBox == null) {
			itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
			itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);
		}
		viewMenu.add(itsStatusBarChkBox);
	} /* End createViewMenu() */

	/**
	 * Builds the BLAST-result detail submenu. The amplicon item has mnemonic A but accelerator
	 * Ctrl+Shift+C, because Ctrl+Shift+A is already the copy-antisense item in createEditMenu.
	 */
	private PMenu addBlastDetailSubMenu(){
		PMenu blastResultSubMnu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT")); 
		blastResultSubMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		blastResultSubMnu.setMnemonic(KeyEvent.VK_B);  

		PMenuItem viewSeqDetailmenuItem =new PMenuItem(itsBlastDetailSequence);
		viewSeqDetailmenuItem.setMnemonic(KeyEvent.VK_S);
		viewSeqDetailmenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

		PMenuItem primerDetailmenuItem =new PMenuItem(itsBlastDetailPrimer);
		primerDetailmenuItem.setMnemonic(KeyEvent.VK_P);
		primerDetailmenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

		PMenuItem amplicomDetailmenuItem =new PMenuItem(itsBlastDetailAmplicon);
		amplicomDetailmenuItem.setMnemonic(KeyEvent.VK_A);
		amplicomDetailmenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

		PMenuItem probeDetailMenuItem =new PMenuItem(itsBlastDetailProbe);
		probeDetailMenuItem.setMnemonic(KeyEvent.VK_R);
		probeDetailMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

		blastResultSubMnu.add(viewSeqDetailmenuItem);
		blastResultSubMnu.add(primerDetailmenuItem);
		blastResultSubMnu.add(amplicomDetailmenuItem);
		blastResultSubMnu.add(probeDetailMenuItem);
		
		return blastResultSubMnu;
	}
	/**
	 * Builds the Analyze menu. Mode 9 gets tiling primer, fragment tiling and tiling probe
	 * searches; mode 7 gets genome probe and fragment genome searches; mode 10 gets the
	 * resequencing probe search and project BLAST.
	 */
	protected void createAnalyzeMenu(PMenu analyzeMnu) {
		if(itsApp.getAppMode() == 9){
			PMenuItem genomePrimerSearchMnuItem = new PMenuItem(itsGenomePrimerSearchAction);
			setMenuItemProps(genomePrimerSearchMnuItem, KeyEvent.VK_G,KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
			analyzeMnu.add(genomePrimerSearchMnuItem);
			PMenuItem fragmentTilingSearchMnuItem = new PMenuItem(itsFragmentTilingAction);
			setMenuItemProps(fragmentTilingSearchMnuItem, KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_MASK));
			analyzeMnu.add(fragmentTilingSearchMnuItem);
			PMenuItem tilingProbeSearchMnuItem = new PMenuItem(itsTilingProbeSearchAction);
			setMenuItemProps(tilingProbeSearchMnuItem, KeyEvent.VK_I, KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
			analyzeMnu.add(tilingProbeSearchMnuItem);
			analyzeMnu.addSeparator();
		}
		
		if(itsApp.getAppMode() == 7){
			PMenuItem genomeProbeSearchMnuItem = new PMenuItem(itsGenomeProbeSearchAction);
			setMenuItemProps(genomeProbeSearchMnuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
			analyzeMnu.add(genomeProbeSearchMnuItem);
			PMenuItem fragmentGenomeSearchMnuItem = new PMenuItem(itsFragmentGenomeAction);
			setMenuItemProps(fragmentGenomeSearchMnuItem, KeyEvent.VK_G,KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
			analyzeMnu.add(fragmentGenomeSearchMnuItem);
			analyzeMnu.addSeparator();
		}
		
		if(itsApp.getAppMode() == 10)
		{
			PMenuItem reseqProbeSearchMenuItem = new PMenuItem(itsReseqProbeSearchAction);
			setMenuItemProps(reseqProbeSearchMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			analyzeMnu.add(reseqProbeSearchMenuItem);
		}
		PMenuItem primerSearchMnuItem = new PMenuItem(itsPrimerSearchAction);
		setMenuItemProps(primerSearchMnuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
		analyzeMnu.add(primerSearchMnuItem);
		PMenuItem multiplexingMnuItem = new PMenuItem(itsMultiplexingAction);
		setMenuItemProps(multiplexingMnuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
		analyzeMnu.add(multiplexingMnuItem);
		PMenuItem probeSearchMnuItem = new PMenuItem(itsProbeSearchAction);
		setMenuItemProps(probeSearchMnuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		// The probe search item is left out in mode 10. There, Ctrl+R belongs to the resequencing
		// probe search item added above.
		if(itsApp.getAppMode() != 10)
		analyzeMnu.add(probeSearchMnuItem);
		analyzeMnu.addSeparator();
		
		analyzeMnu.add(addBlastSearchSubMenu());
		if(itsApp.getAppMode() == 10){
			PMenuItem itemBlastAll=new PMenuItem(itsProjectBlastAction);
			setMenuItemProps(itemBlastAll,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
			analyzeMnu.add(itemBlastAll);
		}
	}
	
	/**
	 * Builds the BLAST search submenu with Ctrl+Alt accelerators S, M, A and O. createSeqPopupMenu
	 * binds the same keystrokes to the same actions.
	 */
	private PMenu addBlastSearchSubMenu(){
		PMenu blastSearchSubMnu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL")); 
		blastSearchSubMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		blastSearchSubMnu.setMnemonic(KeyEvent.VK_B);  

		PMenuItem advanceBlastMenuItem =new PMenuItem(itsAdvanceBlastAction);
		advanceBlastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
		setMenuItemProps(advanceBlastMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));

		PMenuItem PPBlastMenuItem =new PMenuItem(itsPPairBlastAction);
		PPBlastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif")));
		setMenuItemProps(PPBlastMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));

		PMenuItem AmliconMenuItem =new PMenuItem(itsAmpliconBlastAction);
		AmliconMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif")));
		setMenuItemProps(AmliconMenuItem,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));

		PMenuItem probeBlastMenuItem =new PMenuItem(itsProbeBlastAction);
		probeBlastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));
		setMenuItemProps(probeBlastMenuItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		
		blastSearchSubMnu.add(advanceBlastMenuItem);
		blastSearchSubMnu.add(PPBlastMenuItem);
		blastSearchSubMnu.add(AmliconMenuItem);
		blastSearchSubMnu.add(probeBlastMenuItem);
		return blastSearchSubMnu;
	}
	
	/**
	 * Adjusts the Tools menu the superclass built. It assumes a JMenuItem at index 0 and another
	 * at index 2; the casts fail if the superclass puts anything else there. In mode 10 the item
	 * at index 2 is removed.
	 */
	@Override
	protected void createToolsMenu(PMenu toolsMenu) {

		super.createToolsMenu(toolsMenu);
		JMenuItem internetSettingMnuItm = (JMenuItem)toolsMenu.getMenuComponent(0);
		internetSettingMnuItm.setIcon(null);  
		JMenuItem optionsMnuItm = (JMenuItem)toolsMenu.getMenuComponent(2);
		optionsMnuItm.setMnemonic(KeyEvent.VK_S);
		if(itsApp.getAppMode() == 10)
		{
			toolsMenu.remove(optionsMnuItm);
		}
	}

	/**
	 * Rebuilds the File menu from its existing items. It keeps positions 0 to 4 and the export
	 * menu at 6, re-inserts a separator, then regenerates the history entries. Anything else,
	 * including the old history entries, is dropped by removeAll.
	 */
	public 	void updateFileMenu()
	{
		Component newProjectMenuItem = itsFileMenu.getMenuComponent(0);
		Component openMenu = itsFileMenu.getMenuComponent(1);
		Component saveAsPrjMenuItem = itsFileMenu.getMenuComponent(2);
		Component saveSeqMenuItem = itsFileMenu.getMenuComponent(3);
		Component closeProjectMenuItem = itsFileMenu.getMenuComponent(4);
		Component exportMenu = itsFileMenu.getMenuComponent(6);
		
		itsFileMenu.removeAll();
		itsFileMenu.add(newProjectMenuItem);
		itsFileMenu.add(openMenu);
		itsFileMenu.add(saveAsPrjMenuItem);
		itsFileMenu.add(saveSeqMenuItem);
		itsFileMenu.add(closeProjectMenuItem);
		itsFileMenu.addSeparator();
		itsFileMenu.add(exportMenu);
		updateHistoryMenuItems();
	}
	
		
	/**
	 * Builds the toolbar in a fixed order, and mode decides which search buttons appear. The
	 * tooltip chosen for each button is also the key mouseEnteredOnToolbarButton uses to pick a
	 * status-bar message. Changing a tooltip here means changing that lookup as well.
	 */
	protected void createToolBar() {
		JButton btnNewProject = itsToolBar.add(itsNewProjectAction);
		
		setToolbarBtnProp(btnNewProject, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
		JButton btnOpenProject = itsToolBar.add(itsOpenProjectAction);
		setToolbarBtnProp(btnOpenProject, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
		
		JButton LoadLocalSeqBtn = itsToolBar.add(itsLoadLocalSeqAction);
		setToolbarBtnProp(LoadLocalSeqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
		
		JButton LoadGBSeqBtn = itsToolBar.add(itsLoadGBSeqAction);
		setToolbarBtnProp(LoadGBSeqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
		
		JButton dbSnpBtn = itsToolBar.add(itsDBSnpAction);
		setToolbarBtnProp(dbSnpBtn, itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
		
		if(itsApp.getAppMode() == 9 || itsApp.getAppMode() == 10)
		{
			JButton loadMaskedSeqBtn= itsToolBar.add(itsLoadMaskedSeqAction);
			setToolbarBtnProp(loadMaskedSeqBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_FILE_LOADMASKEDSEQUENCE"));
		}

		itsToolBar.add(makeSeparator());
		JButton itsDeleteBtn = itsToolBar.add(itsDeleteSequenceAction);
		String toolTipText = MSGBundle.getValue("TOOLTIP_EDIT_DELETE");
		// The delete tooltip depends on mode: the default text, the sequence-base text in mode 10,
		// or the sequence-probe text in mode 9. The find button below follows the same pattern.
		if(itsApp.getAppMode() == 10){
			toolTipText = MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SEQ_BASE");
		}
		if(itsApp.getAppMode() == 9){
			toolTipText = MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SEQ_PROBE");
		}
		setToolbarBtnProp(itsDeleteBtn, itsStatusBarListener, toolTipText);
		
		JButton findSeqBtn = itsToolBar.add(itsFindAction);
		 toolTipText = MSGBundle.getValue("TOOLTIP_FIND");
		 
		if(itsApp.getAppMode() == 10){
			toolTipText = MSGBundle.getValue("TOOLTIP_FIND_BASEPOSITION");
		}
		if(itsApp.getAppMode() == 9){
			toolTipText = MSGBundle.getValue("TOOLTIP_FIND_PROBEPOSITION");
		}
		
		setToolbarBtnProp(findSeqBtn, itsStatusBarListener, toolTipText);
		itsToolBar.add(makeSeparator());
		
		JButton primerExportBtn = itsToolBar.add(itsPrimerExportAction);
		setToolbarBtnProp(primerExportBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"));
		
		JButton probeExportBtn = itsToolBar.add(itsProbeExportAction);
		setToolbarBtnProp(probeExportBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_PROBE_EXPORT"));
		itsToolBar.add(makeSeparator());
		
		if(itsApp.getAppMode() == 9)
		{
			JButton genomePrimerSearchBtn = itsToolBar.add(itsGenomePrimerSearchAction);
			setToolbarBtnProp(genomePrimerSearchBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_TILING_PRIMER_SEARCH"));
			
			JButton fragmentTilingBtn = itsToolBar.add(itsFragmentTilingAction);
			setToolbarBtnProp(fragmentTilingBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_TILING_FRAGMENT_SEARCH"));
			
			JButton tilingProbeSearchBtn = itsToolBar.add(itsTilingProbeSearchAction);
			setToolbarBtnProp(tilingProbeSearchBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_TILING_PROBE_SEARCH"));
			itsToolBar.add(makeSeparator());
		}
		
		if(itsApp.getAppMode() == 7)
		{
			JButton genomeProbeSearchBtn = itsToolBar.add(itsGenomeProbeSearchAction);
			setToolbarBtnProp(genomeProbeSearchBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_GENOME_PROBE_SEARCH"));
			
			JButton fragmentGenomeBtn = itsToolBar.add(itsFragmentGenomeAction);
			setToolbarBtnProp(fragmentGenomeBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_GENOME_FRAGMENT_SEARCH"));
			itsToolBar.add(makeSeparator());
		}
		
		if(itsApp.getAppMode() == 10)
		{
			JButton reseqProbeSearchBtn = itsToolBar.add(itsReseqProbeSearchAction);
			setToolbarBtnProp(reseqProbeSearchBtn, itsStatusBarListener, ADMenuBundle.getValue("RESEQUENCING_PROBE_SEARCH_TOOLBAR_TOOLTIP"));
		}
		
		JButton primerSearchBtn = itsToolBar.add(itsPrimerSearchAction);
		setToolbarBtnProp(primerSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
		
		JButton multiPlxSearchBtn = itsToolBar.add(itsMultiplexingAction);
		setToolbarBtnProp(multiPlxSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
		itsToolBar.add(makeSeparator());
		
		if(itsApp.getAppMode() != 10)
		{
			JButton itsProbeSearchBtn = itsToolBar.add(itsProbeSearchAction);
			setToolbarBtnProp(itsProbeSearchBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_PROBE_SEARCH"));
		}
		
		JButton advanceBlastBtn = itsToolBar.add(itsAdvanceBlastAction);
		setToolbarBtnProp(advanceBlastBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

		JButton crossHomologyBtn = itsToolBar.add(itsCrossHomologyAction);
		setToolbarBtnProp(crossHomologyBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));

		if(itsApp.getAppMode() == 10)
		{
			JButton itsBlastForAllBtn =  itsToolBar.add(itsProjectBlastAction);
			setToolbarBtnProp(itsBlastForAllBtn, itsStatusBarListener, ADMenuBundle.getValue("PROJECT_BLAST_TOOLBAR_TOOLTIP"));

			JButton itsCrosHybridizationToolBarBtn = itsToolBar.add(itsViewCrossHybridizationAction); // for resequencing only
			setToolbarBtnProp(itsCrosHybridizationToolBarBtn, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_CROSS_HYBRIDIZATION"));
		}
		
		// Outside mode 10 a separator and the SNP buttons are added. Mode 10 has no SNP tab, and
		// its toolbar has no SNP buttons.
		if(itsApp.getAppMode() != 10)
		{
			itsToolBar.add(makeSeparator());
			addSNPActionToToolbar();
		}	
		addFragmentComboToToolBar();

		itsToolBar.add(makeSeparator());
		
		// createHelpMenu returns null when it fails, so a plain HelpMenu is built instead.
		HelpMenu helpMenu = createHelpMenu();
		if (helpMenu == null) {
			helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);
		}
		createHelp(helpMenu);
	}

	/**
	 * Creates the mode combo on the first call only; later calls put the same combo back on the
	 * rebuilt toolbar. The items are added in a fixed order: standard, tiling, whole genome,
	 * resequencing. Its maximum width is the pixel width of the whole-genome label plus 30, so a
	 * 120-pixel label gives a 150 by 20 limit.
	 */
	private void addFragmentComboToToolBar() {
		
		if(itsModeCombo == null) {
			itsModeCombo = new JComboBox();
			itsModeCombo.addItem(ADMenuBundle.getValue("STANDARD_MODE"));
			itsModeCombo.addItem(ADMenuBundle.getValue("TILING_MODE"));
			itsModeCombo.addItem(ADMenuBundle.getValue("WHOLE_GENOME_MODE"));
			itsModeCombo.addItem(ADMenuBundle.getValue("RESEQUENCING_MODE"));
			itsModeCombo.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));

			FontMetrics metrics = itsModeCombo.getFontMetrics(itsModeCombo.getFont());
			int stdModewidth = metrics.stringWidth(ADMenuBundle.getValue("WHOLE_GENOME_MODE"));
			itsModeCombo.setMaximumSize(new Dimension(stdModewidth + 30, 20));
			itsModeCombo.addItemListener(new ModeItemListener(this));
		}
		itsToolBar.add(itsModeCombo);
		itsModeCombo.addMouseListener(itsStatusBarListener);
	}

	/**
	 * Selects the combo entry that matches the application mode. A mode other than 2, 7, 9 or 10
	 * leaves the selection as it is.
	 */
	public void setSelectedMode()
	{
		if(itsApp.getAppMode() == 2)
		itsModeCombo.setSelectedItem(ADMenuBundle.getValue("STANDARD_MODE"));
		else if(itsApp.getAppMode() == 9)
		itsModeCombo.setSelectedItem(ADMenuBundle.getValue("TILING_MODE"));
		else if(itsApp.getAppMode() == 7)
			itsModeCombo.setSelectedItem(ADMenuBundle.getValue("WHOLE_GENOME_MODE"));
		else if(itsApp.getAppMode() == 10)
			itsModeCombo.setSelectedItem(ADMenuBundle.getValue("RESEQUENCING_MODE"));
	
	}
	
	
	/** This method adds Add/Delete/Overlook SNP actions to the tool bar*/
	private void addSNPActionToToolbar() {
		// The overlook toggle comes from itsFeatureManager, so each toolbar rebuild reuses the
		// same button. It is given itsOverLookSnpAction and a fixed 24 by 24 size.
		JButton btnAddSNP = itsToolBar.add(itsAddSNPAction);
		setToolbarBtnProp(btnAddSNP, itsStatusBarListener, ADMSGBundle.getValue("TOOLTIP_ADDSNP"));
		JButton btnDeleteSNP = itsToolBar.add(itsDeleteSNPAction);
		setToolbarBtnProp(btnDeleteSNP, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

		PToggleBtn btnOverLookSNPBtn = itsFeatureManager.getOverlookSnpBtn();
		btnOverLookSNPBtn.setAction(itsOverLookSnpAction);
		itsToolBar.add(btnOverLookSNPBtn);
		btnOverLookSNPBtn.setMaximumSize(new Dimension(24, 24));
		btnOverLookSNPBtn.setPreferredSize(new Dimension(24, 24));
		btnOverLookSNPBtn.setFocusPainted(false);
		
		btnOverLookSNPBtn.addMouseListener( new ToolButtonMouseAdapter(this));
		btnOverLookSNPBtn.setToolTipText(ADMenuBundle.getValue("TOOLTIP_OVERLOOK"));
	}

	/**
	 * Rewires the first entry of the probe panel popup to copy the probe, with its own label and
	 * Ctrl+Shift+B. The popup must already hold at least one item.
	 */
	private void updatePanelsPopupMenu() {
		updatePrimerPanelsPopupMenu(itsPrimerPanel);
		
		MenuElement[] components = itsProbePanel.getPopupenu().getSubElements();
		((JMenuItem)components[0]).setAction(itsCopyProbe);
		((JMenuItem)components[0]).setText(ADMenuBundle.getValue("POPUP_PROBE_COPY"));
	    ((JMenuItem)components[0]).setIcon(null);
		((JMenuItem)components[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	}
	/**
	 * Rewires the first two entries of a primer panel popup to copy the sense and antisense
	 * primers. It needs at least two items, and each must be a JMenuItem.
	 */
	protected void updatePrimerPanelsPopupMenu(PrimerPanel primerPanel){
		MenuElement[] components = primerPanel.getPopupenu().getSubElements();
		JMenuItem senseItem = (JMenuItem)components[0];
		senseItem.setAction(itsCopySense);
		senseItem.setText(ADMenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
		senseItem.setIcon(null);
		senseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		
		JMenuItem antisenseItem = (JMenuItem)components[1];
		antisenseItem.setAction(itsCopyAntisense);
		antisenseItem.setText(ADMenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
		antisenseItem.setIcon(null);
		antisenseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	}
	
	
	/**
	 * Rebuilds the sequence view popup from scratch. removeAll comes first, so a call after a mode
	 * switch does not stack entries on the old ones. The search entries follow the same mode rules
	 * as createAnalyzeMenu.
	 */
	private void createSeqPopupMenu(){
		ImageIcon imgFileExit = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		

		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		PMenuItem selectAllMnuItem = new PMenuItem(itsSelectAllAction);
		selectAllMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));

		popup.add(selectAllMnuItem);
		PMenuItem deleteMenuItem = new PMenuItem(itsDeleteSequenceAction);
		deleteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		popup.add(deleteMenuItem);
		
		PMenuItem findMnuItem = new PMenuItem(itsFindAction);
		findMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		popup.add(findMnuItem);

		popup.addSeparator();

		if(itsApp.getAppMode() == 9)
		{
			PMenuItem genomePrimerSearchMnuItem = new PMenuItem(itsGenomePrimerSearchAction);
			popup.add(genomePrimerSearchMnuItem);
			PMenuItem fragmentTilingSearchMnuItem = new PMenuItem(itsFragmentTilingAction);
			popup.add(fragmentTilingSearchMnuItem);
			PMenuItem tilingProbeSearchMnuItem = new PMenuItem(itsTilingProbeSearchAction);
			popup.add(tilingProbeSearchMnuItem);
			popup.addSeparator();
		}
		if(itsApp.getAppMode() == 7)
		{
			PMenuItem genomeProbeSearchMnuItem = new PMenuItem(itsGenomeProbeSearchAction);
			popup.add(genomeProbeSearchMnuItem);
			PMenuItem fragmentGenomeSearchMnuItem = new PMenuItem(itsFragmentGenomeAction);
			popup.add(fragmentGenomeSearchMnuItem);
			popup.addSeparator();
		}
		// Outside mode 10 the probe search entry is added. In mode 10 the resequencing probe
		// search and project BLAST take its place.
		if(itsApp.getAppMode() != 10)
		{
			PMenuItem probeSearchMnuItem = new PMenuItem(itsProbeSearchAction);
			probeSearchMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			popup.add(probeSearchMnuItem);
			popup.addSeparator();
		}else{
			PMenuItem reseqProbeSearchMenuItem = new PMenuItem(itsReseqProbeSearchAction);
			setMenuItemProps(reseqProbeSearchMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			popup.add(reseqProbeSearchMenuItem);
			PMenuItem itemBlastAll=new PMenuItem(itsProjectBlastAction);
			setMenuItemProps(itemBlastAll,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
			popup.add(itemBlastAll);
			popup.addSeparator();
		}
		PMenuItem primerSearchMnuItem = new PMenuItem(itsPrimerSearchAction);
		primerSearchMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
		popup.add(primerSearchMnuItem);

		PMenuItem multiplexingMnuItem = new PMenuItem(itsMultiplexingAction);
		multiplexingMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
		popup.add(multiplexingMnuItem);

		PMenu blastResultSubMnu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL")); 
		blastResultSubMnu.setIcon(imgFileExit);

		PMenuItem advanceBlastMenuItem =new PMenuItem(itsAdvanceBlastAction);
		advanceBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		blastResultSubMnu.add(advanceBlastMenuItem);

		PMenuItem PPBlastMenuItem =new PMenuItem(itsPPairBlastAction);
		PPBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		blastResultSubMnu.add(PPBlastMenuItem);

		PMenuItem AmliconMenuItem =new PMenuItem(itsAmpliconBlastAction);
		AmliconMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		blastResultSubMnu.add(AmliconMenuItem);

		PMenuItem probeBlastMenuItem =new PMenuItem(itsProbeBlastAction);
		probeBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		blastResultSubMnu.add(probeBlastMenuItem);
		popup.add(blastResultSubMnu);

		popup.addSeparator();

		PMenu preferenceSubMnu = new PMenu(ADMenuBundle.getValue("SNP_MENU")); 
		preferenceSubMnu.setIcon(imgFileExit);
		PMenuItem addSNPMnuItem = new PMenuItem(itsAddSNPAction);
		addSNPMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		preferenceSubMnu.add(addSNPMnuItem);
		PMenuItem deleteSNPMnuItem = new PMenuItem(itsDeleteSNPAction);
		deleteSNPMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		preferenceSubMnu.add(deleteSNPMnuItem);
		// The SNP submenu is built in every mode but added only outside mode 10.
		if(itsApp.getAppMode() != 10)
		{
		popup.add(preferenceSubMnu);
		popup.addSeparator();
		}
	
		PMenu blastResultSubMnu1 = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM")); 
		blastResultSubMnu1.setIcon(imgFileExit);
		PMenuItem exportPrimerMnuItem = new PMenuItem(itsPrimerExportAction);
		exportPrimerMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		blastResultSubMnu1.add(exportPrimerMnuItem);

		PMenuItem exportProbeMnuItem = new PMenuItem(itsProbeExportAction);
		exportProbeMnuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		blastResultSubMnu1.add(exportProbeMnuItem);

		PMenu exportBlastXMLMnu = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
		exportBlastXMLMnu.setMnemonic(KeyEvent.VK_B);
		exportBlastXMLMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		PMenuItem itemExportSeqBlastXMLAction =new PMenuItem(itsExportSeqBlastXMLAction);
		setMenuItemProps(itemExportSeqBlastXMLAction,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem itemExportPPairBlastXMLAction =new PMenuItem(itsExportPPairBlastXMLAction);
		setMenuItemProps(itemExportPPairBlastXMLAction,KeyEvent.VK_I,KeyStroke.getKeyStroke(KeyEvent.VK_I,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem itemExportAmpliconBlastXMLAction =new PMenuItem(itsExportAmpBlastXMLAction);
		setMenuItemProps(itemExportAmpliconBlastXMLAction,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		PMenuItem itemExportProbeBlastXMLAction =new PMenuItem(itsExportProbeBlastXMLAction);
		setMenuItemProps(itemExportProbeBlastXMLAction,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));


		exportBlastXMLMnu.add(itemExportSeqBlastXMLAction);
		exportBlastXMLMnu.add(itemExportPPairBlastXMLAction);
		exportBlastXMLMnu.add(itemExportAmpliconBlastXMLAction);
		exportBlastXMLMnu.add(itemExportProbeBlastXMLAction);
		blastResultSubMnu1.add(exportBlastXMLMnu);
		PMenuItem itemExportProjectBlastXMLAction =new PMenuItem(itsExportProjectBlastXMLAction);
		setMenuItemProps(itemExportProjectBlastXMLAction,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		// The project BLAST XML export entry is added only in mode 10.
		if(itsApp.getAppMode() == 10)
			blastResultSubMnu1.add(itemExportProjectBlastXMLAction);
		popup.add(blastResultSubMnu1);
	}

	//this method sets the actions and labels of the buttons available on the result panels.
	private void setActionToPanels() {
		// Points the result-panel buttons at this class's actions. JButton.setAction copies the
		// action's name and icon, so setButtonProperties then replaces the text and removes the
		// icon.
		Dimension btnSize = new JButton(MenuBundle.getValue("ALLPRIMERS_BTN") + " ").getPreferredSize();
		JButton dummyBtn = itsPrimerPanel.getAlternateBtn();
		dummyBtn.setAction(itsAltPrimerAction);
		setButtonProperties(dummyBtn, ADMenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnSize);
		
		JButton primerSecStructBtn = itsPrimerPanel.getSecStructBtn();
		primerSecStructBtn.setAction(itsPrimerSecStructAction);
		setButtonProperties(primerSecStructBtn, ADMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S, btnSize);

		JButton probeDummyBtn = itsProbePanel.getAlternateBtn();
		probeDummyBtn.setAction(itsAllProbesAction);
		setButtonProperties(probeDummyBtn, ADMenuBundle.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P, btnSize);
		

		JButton ProbeSecStructBtn = itsProbePanel.getSecStructBtn();

		ProbeSecStructBtn.setAction(itsProbeStructAction);
		setButtonProperties(ProbeSecStructBtn, ADMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S, btnSize);

		JButton blastPanelBtn = itsBlastPanel.getBlastDetailBtn();

		blastPanelBtn.setAction(itsCrossHomologyAction);
		setButtonProperties(blastPanelBtn, ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), KeyEvent.VK_C, btnSize);

		// The overlook toggle is created here, before addSNPActionToToolbar fetches it. Images 0
		// and 1 are both the selected-SNP icon and image 2 is the intermediate icon;
		// updateOverLookSnpActionState sets the toggle to state 0, 1 or 2.
		itsFeatureManager.createOverlookSnpBtn();
		Icon[] toggleImg = new Icon[3];
		toggleImg[0] = new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif"));
		toggleImg[1] = new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif"));
		toggleImg[2] = new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif"));
		itsFeatureManager.getOverlookSnpBtn().setImageArr(toggleImg);
	}

	/**
	 * Recomputes action states from three inputs: whether a project is open, the main and
	 * resequencing selections, and the current tab. Branches run in order and later ones overwrite
	 * earlier ones. The final checks turn off the common set whenever the relevant table has no
	 * selection.
	 */
	@Override
	public void setAction() {
		setProjectAction();
		if(ProjectState.isProjectOpen)
		{
			itsModeCombo.setEnabled(true);
			itsStandardAction.setEnabled(true);
			itsTilingAction.setEnabled(true);
			itsGenomeAction.setEnabled(true);
			itsResequencingAction.setEnabled(true);
			if(itsSearchStatusTbl.getRowCount() > 0)
			{
				itsSaveSeqAction.setEnabled(true);
				// Tab index 2 holds the tiling or resequencing tab, so delete, find and select-all
				// are enabled here only outside those tabs.
				if((itsSearchStatusTbl.getSelectedRowCount() > 0 || itsReseqSearchResultsTbl.getSelectedRowCount() > 0) && itsSeqInfoTabPane.getSelectedIndex() != 2)
				{
				itsDeleteSequenceAction.setEnabled(true);
				itsFindAction.setEnabled(true);
				itsSelectAllAction.setEnabled(true);
				}
				if(itsSearchStatusTbl.getSelectedRowCount() > 0   && isResequencingTab == false && itsSeqInfoTabPane.getSelectedIndex() != 2)
				{
					itsViewSeqAction.setEnabled(true);
					itsProbeExportAction.setEnabled(true);
					itsPrimerExportAction.setEnabled(true);
					itsPrimerSearchAction.setEnabled(true);
					itsProbeSearchAction.setEnabled(true);
					itsAddSNPAction.setEnabled(true);
					itsAdvanceBlastAction.setEnabled(true);
					itsPPairBlastAction.setEnabled(true);
					itsAmpliconBlastAction.setEnabled(true);
					itsProbeBlastAction.setEnabled(true);
					itsReseqProbeSearchAction.setEnabled(true);
					itsViewCrossHybridizationAction.setEnabled(true);
					itsProjectBlastAction.setEnabled(true);
					itsExportSeqBlastXMLAction.setEnabled(true);
					itsExportProjectBlastXMLAction.setEnabled(true);
					itsExportSeqBlastXMLAction.setEnabled(true);
					itsExportPPairBlastXMLAction.setEnabled(true);
					itsExportAmpBlastXMLAction.setEnabled(true);
					itsExportProbeBlastXMLAction.setEnabled(true);
					// disableSnp and, in modes 7 and 9, disableGenomeAction can turn off actions
					// enabled just above, so they must stay after the enabling block.
					disableSnp();
					if(itsApp.getAppMode() == 7)
					{
						disableGenomeAction();
					}
					if(itsApp.getAppMode() == 9){
						disableGenomeAction();
					}
					disableMultiplexAction();
					disableGenomeSearchButtons();
					// Fragment searches and masked-sequence loading are enabled after the genome
					// check, whatever it decided.
					itsFragmentGenomeAction.setEnabled(true);
					itsFragmentTilingAction.setEnabled(true);
					itsLoadMaskedSeqAction.setEnabled(true);
				} else if(itsApp.getAppMode() == 10 && itsReseqSearchResultsTbl.getSelectedRowCount() > 0 && isResequencingTab == true){

					itsFindAction.setEnabled(true);
					itsDeleteSequenceAction.setEnabled(true);
					itsProbeExportAction.setEnabled(true);
					itsExportProjectBlastXMLAction.setEnabled(false);
					itsSaveSeqAction.setEnabled(false);
				}
				else if(itsApp.getAppMode() == 9 && itsTilingSearchResultsTbl.getRowCount() <1 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab){
					itsProbeExportAction.setEnabled(false);
					itsDeleteSequenceAction.setEnabled(false);
					itsProbeBlastAction.setEnabled(false);
				}
				// Final guards. No resequencing selection while on that tab, or no main-table
				// selection, turns off the whole common set, overriding the branches above.
				if(isResequencingTab && itsReseqSearchResultsTbl.getSelectedRowCount()<1)
				{
					disableCommonActions();
				}
				if(itsSearchStatusTbl.getSelectedRowCount() < 1)
				{
					disableCommonActions();
				}
			} else {
				itsSelectAllAction.setEnabled(false);
				disableCommonActions();
			}
		}else {
			// No project open: the mode combo, the mode actions and the common actions are all
			// turned off.
			itsSelectAllAction.setEnabled(false);
			itsModeCombo.setEnabled(false);

			itsStandardAction.setEnabled(false);
			itsTilingAction.setEnabled(false);
			itsGenomeAction.setEnabled(false);
			itsResequencingAction.setEnabled(false);
			disableCommonActions();
		}
	}
	/**
	 * Loading, closing and saving depend only on whether a project is open. The dbSNP action
	 * follows that flag only in modes other than 7 and 10.
	 */
	private void setProjectAction(){
		itsLoadGBSeqAction.setEnabled(ProjectState.isProjectOpen);
		itsLoadLocalSeqAction.setEnabled(ProjectState.isProjectOpen);
		
		if(itsApp.getAppMode() != 7 && itsApp.getAppMode() != 10)
			itsDBSnpAction.setEnabled(ProjectState.isProjectOpen);

		itsAddTxSeqAction.setEnabled(ProjectState.isProjectOpen);
		itsCloseProjectAction.setEnabled(ProjectState.isProjectOpen);
		itsSaveAsPrjAction.setEnabled(ProjectState.isProjectOpen);
		itsLoadMaskedSeqAction.setEnabled(ProjectState.isProjectOpen);
	}
	
	

	/**
	 * Turns off every selection-dependent action. Project loading and closing, the mode actions
	 * and view-sequence are not touched, so callers must set those separately.
	 */
	private void disableCommonActions() {
		setPrimerCopyAction(false);
		setProbeActions(false);
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsSelectAllAction.setEnabled(false);

		itsAdvanceBlastAction.setEnabled(false);
		itsPPairBlastAction.setEnabled(false);
		itsAmpliconBlastAction.setEnabled(false);
		itsProbeBlastAction.setEnabled(false);
		itsBlastResultAction.setEnabled(false);
		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false);
		itsBlastDetailProbe.setEnabled(false);
		itsCrossHomologyAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		itsMultiplexingAction.setEnabled(false);
		itsProbeSearchAction.setEnabled(false);
		itsProbeExportAction.setEnabled(false);
		itsPrimerExportAction.setEnabled(false);

		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsReseqProbeSearchAction.setEnabled(false);

		itsProjectBlastAction.setEnabled(false);
		itsViewCrossHybridizationAction.setEnabled(false);
		itsExportProjectBlastXMLAction.setEnabled(false);
		itsProjectBlastDetailAction.setEnabled(false);
		disableOverlookSnpAction();
		itsGenomePrimerSearchAction.setEnabled(false);
		itsGenomeProbeSearchAction.setEnabled(false);
		itsFragmentGenomeAction.setEnabled(false);
		itsFragmentTilingAction.setEnabled(false);
		itsTilingProbeSearchAction.setEnabled(false);
		itsExportSeqBlastXMLAction.setEnabled(false);
		itsExportPPairBlastXMLAction.setEnabled(false);
		itsExportAmpBlastXMLAction.setEnabled(false);
		itsExportProbeBlastXMLAction.setEnabled(false);
	}
	
	/**
	 * Enables multiplexing only when the number of selected main rows lies between MIN_MUX_SEQ and
	 * MAX_MUX_SEQ from ADMSGBundle. In modes other than 2 and 10, any selected sequence whose id
	 * equals its master id also disables it.
	 */
	private void disableMultiplexAction() {
				
		boolean invalidSeqMode = false;
		if(!(itsApp.getAppMode() == 2 || itsApp.getAppMode() == 10))
		{
			List seqInfoList = getSelectedSeqInfo();
			int size = seqInfoList.size();			
			for(int i = 0 ; i < size ; i++)
			{
				SeqInfo seqInfo = (SeqInfo)seqInfoList.get(i);				
				if(seqInfo.getSeqId() == seqInfo.getMasterSeqId())
				{
					invalidSeqMode = true;
					break;
				}
			}
		}
		// Both bounds are inclusive. If the bundle held 2 and 10, one selected row would disable
		// multiplexing and three would enable it. Non-numeric bundle values make parseInt throw.
		if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ADMSGBundle.getValue("MAX_MUX_SEQ")) || itsSearchStatusTbl.getSelectedRowCount() < Integer.parseInt(ADMSGBundle.getValue("MIN_MUX_SEQ"))||invalidSeqMode)
		{
			itsMultiplexingAction.setEnabled(false);
		}
		else
		{
			itsMultiplexingAction.setEnabled(true);
		}
	}

	/**
	 * Sets the three probe-result actions (copy, all probes, structure) together.
	 */
	protected void setProbeActions(boolean value){
		itsCopyProbe.setEnabled(value);
		itsAllProbesAction.setEnabled(value);
		itsProbeStructAction.setEnabled(value);
	}

	@Override
	public void setActionStatus(boolean value){
		super.setActionStatus(value);
		itsLoadMaskedSeqAction.setEnabled(value);
		itsOverLookSnpAction.setEnabled(value);
		itsCrossHomologyAction.setEnabled(value);
		itsPPairBlastAction.setEnabled(value);
		itsAmpliconBlastAction.setEnabled(value);
		itsProbeBlastAction.setEnabled(value);
		itsPrimerExportAction.setEnabled(value);
		itsProbeSearchAction.setEnabled(value);
		itsCopyProbe.setEnabled(value);
		itsAllProbesAction.setEnabled(value);
		itsProbeStructAction.setEnabled(value);
		itsProbeExportAction.setEnabled(value);
		
		if(itsApp.getAppMode() == 9){
			boolean invalidSeqMode = false;
			List seqInfoList = getSelectedSeqInfo();

			int listSize = seqInfoList.size();
			SeqInfo seqInfo ;
			for(int index =0; index < listSize; index++){
				seqInfo = (SeqInfo)seqInfoList.get(index);
				if(seqInfo.getSeqId() == seqInfo.getMasterSeqId()){
					invalidSeqMode = true;
					break;
				}
			}
			return;
		}
	}

	/**
	 * With at least one selected sequence, its results are shown; with none, all result panels are
	 * cleared.
	 */
	@Override
	public void showResultsPerSeq() {
		if(!getSelectedSeqInfo().isEmpty()){
			showSelectedSeqResults();
		}
		else{
			clearPreviousResults();
		}
	}
	
	
	/**
	 * Only the first selected sequence is used. Its accession number goes into the panel tooltips
	 * and labels, then the visible tab is loaded and action states are updated. The SNP panel is
	 * left alone in mode 10. An exception here is printed, and the rest of the steps are skipped.
	 */
	private void showSelectedSeqResults() {
		SeqInfo seqInfo= (SeqInfo)getSelectedSeqInfo().get(0);
		String accNo = seqInfo.getAccessionNumber();
		try{
			((ADPrimerPanel)itsPrimerPanel).setToolTip(accNo);
			((ADProbePanel)itsProbePanel).setToolTip(accNo," *** "," *** ");
			
			if(itsApp.getAppMode() != 10){
				itsSnpPanel.setToolTip(accNo);
			}
			
			
			((ADPrimerPanel)itsPrimerPanel).setAccessionNumber(accNo);
			((ADProbePanel)itsProbePanel).setAccessionNumber(accNo);
			if(itsApp.getAppMode() != 10){
				itsSnpPanel.setAccessionNumber(accNo);
			}
			loadSelectedTabResults(); 
			updateActionState();
		}catch(Exception connectionExc){
			connectionExc.printStackTrace();
		}
		
		
		
	}
	
	
	/**
	 * This method Loads only those results in various panels which are the part of current selected tab in panels
	 */
	private void loadSelectedTabResults() {
		// Loads only the result tab currently shown: primer, probe or SNP. The probe tab is filled
		// by the resequencing manager on the mode 10 resequencing tab, by the tiling manager on
		// the mode 9 tiling tab, and by the standard probe manager elsewhere. Other tabs are not
		// loaded here.
		if(itsApp.getAppMode() == 10 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab)
		{
			switch (itsTabbedPane.getSelectedIndex()) {
			case 0:
				itsPrimerManager.loadResults();
				break;
			case 1:
				itsResequencingManager.loadResults();
				break;
			case 2:
				itsFeatureManager.loadResults();
				break;
			}
		}
		else if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab)
		{
			switch (itsTabbedPane.getSelectedIndex()) {
			case 0:
				itsPrimerManager.loadResults();
				break;
			case 1:
				itsTilingProbeManager.loadResults();
				break;
			case 2:
				itsFeatureManager.loadResults();
				break;
			}
			
		}
		else
		{
			switch (itsTabbedPane.getSelectedIndex()) {
			case 0:
				itsPrimerManager.loadResults();
				break;
			case 1:
				itsProbeManager.loadResults();
				break;
			case 2:
				itsFeatureManager.loadResults();
				break;
			}
		}
	}
	
	/**
	 * This method updates actions as per the current selected Tab and results in various result panel
	 */
	
	private void updateActionState() {
		// Sets action states from the status cells of the selected row. It must only be called
		// with a non-empty selection, since a row index of -1 would make getValueAt fail. The
		// blocks are ordered, and later blocks often overwrite states set by earlier ones, so
		// moving a block changes the final result.
		int selectedRowIndex = itsSearchStatusTbl.getSelectedRow();

		// The main status table is the default. Tab 2 in mode 10 switches to the resequencing
		// table and in mode 9 to the tiling table, together with that table's selected row.
		JTable itsSearchResultTbl=itsSearchStatusTbl;
		if(itsApp.getAppMode() == 10 && itsSeqInfoTabPane.getSelectedIndex() == 2){
			selectedRowIndex = itsReseqSearchResultsTbl.getSelectedRow();
			itsSearchResultTbl = itsReseqSearchResultsTbl;
		}
		if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == 2){
			selectedRowIndex = itsTilingSearchResultsTbl.getSelectedRow();
			itsSearchResultTbl = itsTilingSearchResultsTbl;
		}
		
		// Primer copy is disabled when the primer status equals entry 0 or entry 3 of
		// SearchStatus.STATUS_STRINGS, and enabled otherwise.
		String tilingPrimerStatusStr = (String)itsSearchResultTbl.getModel().getValueAt(selectedRowIndex,GuiConstants.primerStatusCol);
		if (tilingPrimerStatusStr.equals(SearchStatus.STATUS_STRINGS[0]) || tilingPrimerStatusStr.equals(SearchStatus.STATUS_STRINGS[3])) {
			setPrimerCopyAction(false);
		} else {
			setPrimerCopyAction(true);
		}
		
		if(getApp().getAppMode() == 10){
			if(itsSeqInfoTabPane.getSelectedIndex() == 2){ // resequencing results table
				// The resequencing table holds its probe status in column 1, not at
				// GuiConstants.probeStatusCol.
				String probeStatusStr = (String)itsReseqSearchResultsTbl.getModel().getValueAt(selectedRowIndex, 1);
					if (probeStatusStr.equals(SearchStatus.STATUS_STRINGS[0]) || probeStatusStr.equals(SearchStatus.STATUS_STRINGS[3])) {
						itsAllProbesAction.setEnabled(false);
						itsProbeStructAction.setEnabled(false);
						itsCopyProbe.setEnabled(false);
					}
					else{
						// In both outcomes the all-probes action ends up disabled. A usable probe
						// status also turns off the primer-side actions.
						itsAllProbesAction.setEnabled(false);
						itsProbeStructAction.setEnabled(true);
						itsCopyProbe.setEnabled(true);
						itsAltPrimerAction.setEnabled(false);
						itsPrimerSecStructAction.setEnabled(false);
						itsCopySense.setEnabled(false);
						itsCopyAntisense.setEnabled(false);
						
					}
				
			}else{ // other tables
				setProbeActions(false);
			}
		}
		if(getApp().getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == 2){ // tilling results table
				// Like the resequencing block above, the tiling table holds its probe status in
				// column 1.
				String probeStatusStr = (String)itsTilingSearchResultsTbl.getModel().getValueAt(selectedRowIndex, 1);
					if (probeStatusStr.equals(SearchStatus.STATUS_STRINGS[0]) || probeStatusStr.equals(SearchStatus.STATUS_STRINGS[3])) {
						itsAllProbesAction.setEnabled(false);
						itsProbeStructAction.setEnabled(false);
						itsCopyProbe.setEnabled(false);
					}
					else{
						itsAllProbesAction.setEnabled(false);
						itsProbeStructAction.setEnabled(true);
						itsCopyProbe.setEnabled(true);
						itsAltPrimerAction.setEnabled(false);
						itsPrimerSecStructAction.setEnabled(false);
						itsCopySense.setEnabled(false);
						itsCopyAntisense.setEnabled(false);
						
					}
				// An empty tiling table also turns off the tiling and genome primer searches,
				// primer and probe export, find and delete.
				if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab && itsTilingSearchResultsTbl.getRowCount() <1){
					
					itsTilingProbeSearchAction.setEnabled(false);
					itsGenomePrimerSearchAction.setEnabled(false);
					itsPrimerExportAction.setEnabled(false);
					itsProbeExportAction.setEnabled(false);
					itsFindAction.setEnabled(false);
					itsDeleteSequenceAction.setEnabled(false);
				}
		}
		else if(itsApp.getAppMode() != 10){
			// In modes other than 9 and 10 the probe actions follow the main table's probe status
			// column.
			String probeStatusStr = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.probeStatusCol);
			if (probeStatusStr.equals(SearchStatus.STATUS_STRINGS[0]) || probeStatusStr.equals(SearchStatus.STATUS_STRINGS[3])) {
				setProbeActions(false);
			}
			else{
				setProbeActions(true);
			}
	}
		// A BLAST status equal to entry 0 turns off BLAST results and cross-homology. Otherwise
		// cross-homology needs exactly one selected row and a status other than entry 3.
		String blastStatusStr = (String)(itsSearchResultTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.blastStatusCol));
		if (blastStatusStr.equals(SearchStatus.STATUS_STRINGS[0])) {
			itsBlastResultAction.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
		} else {
			itsBlastResultAction.setEnabled(true);
			if (itsSearchResultTbl.getSelectedRowCount() == 1 && !blastStatusStr.equals(SearchStatus.STATUS_STRINGS[3])) {
				itsCrossHomologyAction.setEnabled(true);
			}else{
				itsCrossHomologyAction.setEnabled(false);
			}
		}
		
		// Each detail action is enabled when its cell text is longer than one character. An empty
		// or one-character cell disables it, and a two-character cell enables it.
		if (((String)itsSearchResultTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.primerBlastCol)).length()>1) {

			itsBlastDetailPrimer.setEnabled(true);
		} else {
			itsBlastDetailPrimer.setEnabled(false);
		}
		if (((String)itsSearchResultTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.ampliconBlastCol)).length()>1) {
			itsBlastDetailAmplicon.setEnabled(true);
		} else {
			itsBlastDetailAmplicon.setEnabled(false);
		}
		if (((String)itsSearchResultTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.blastStatusCol)).length()>1) {
			itsBlastDetailSequence.setEnabled(true);
		} else {
			itsBlastDetailSequence.setEnabled(false);
		}
		if (((String)itsSearchResultTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.probeBlastCol)).length()>1) {
			itsBlastDetailProbe.setEnabled(true);
		} else {
			itsBlastDetailProbe.setEnabled(false);
		}
		// Saving the sequence is turned off for a multi-row main selection or on the resequencing
		// tab.
		if(itsSearchStatusTbl.getSelectedRowCount()>1 || itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab){
			itsSaveSeqAction.setEnabled(false);
		}
		// In mode 10 one selected main row allows resequencing probe search, while several rows
		// allow project BLAST instead.
		if(itsApp.getAppMode() == 10){
			if(itsSearchStatusTbl.getSelectedRowCount()>1){
				itsReseqProbeSearchAction.setEnabled(false);
				itsProjectBlastAction.setEnabled(true);
			}
			else{
				itsReseqProbeSearchAction.setEnabled(true);
				itsProjectBlastAction.setEnabled(false);
			}
			if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab){
				if(itsReseqSearchResultsTbl.getSelectedRowCount()<1){
					itsProbeExportAction.setEnabled(false);
				}
				else{
					itsProbeExportAction.setEnabled(true);
				}
			}
		}
		// The SNP status is always read from the main table's selected row, whichever table is
		// active.
		String snpStatus = (String)(itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), GuiConstants.snpStatusCol));
		
		if(!snpStatus.equals(SearchStatus.STATUS_STRINGS[0]) && !snpStatus.equals(SearchStatus.STATUS_STRINGS[3]) && itsSearchStatusTbl.getSelectedRowCount() ==1){
			itsViewCrossHybridizationAction.setEnabled(true);
		} else {
			itsViewCrossHybridizationAction.setEnabled(false);
		}
		if(!snpStatus.equals(SearchStatus.STATUS_STRINGS[0]) && itsSeqInfoTabPane.getSelectedIndex() != 2 && itsSearchStatusTbl.getSelectedRowCount()==1){
			itsProjectBlastDetailAction.setEnabled(true);
		} else {
			itsProjectBlastDetailAction.setEnabled(false);
		} 
		
		// Overrides the project BLAST state set above: it is enabled only for a multi-row main
		// selection outside tab 2.
		if(itsSeqInfoTabPane.getSelectedIndex() != 2 && itsSearchStatusTbl.getSelectedRowCount() > 1 ){
			itsProjectBlastAction.setEnabled(true);
		} else {
			itsProjectBlastAction.setEnabled(false);
		} 
		
		// In mode 10 probe BLAST and its export start off. The next block turns them back on when
		// a resequencing row is selected.
		if(itsSearchStatusTbl.getRowCount() >=1 && itsApp.getAppMode() == 10 ){
			itsProbeBlastAction.setEnabled(false);
			itsExportProbeBlastXMLAction.setEnabled(false);
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);
			itsAdvanceBlastAction.setEnabled(true);
		}
		
		if(itsApp.getAppMode() == 10){
			if(itsReseqSearchResultsTbl.getSelectedRowCount() >=1 ){
				itsProbeBlastAction.setEnabled(true);
				itsExportProbeBlastXMLAction.setEnabled(true);
			}
			else{
				itsProbeBlastAction.setEnabled(false);
				itsExportProbeBlastXMLAction.setEnabled(false);
			}
		}
		
		if(itsApp.getAppMode() == 9){
			if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab && itsTilingSearchResultsTbl.getSelectedRowCount() >=1){
				itsProbeBlastAction.setEnabled(true);
				itsExportProbeBlastXMLAction.setEnabled(true);
			}
			else{
				// Outside the tiling tab, probe BLAST follows the first selected sequence: it is
				// on when the seq id differs from the master seq id.
				if(((SeqInfo)getSelectedSeqInfo().get(0)).getMasterSeqId() != ((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId()){
					itsProbeBlastAction.setEnabled(true);
				}else{
					itsProbeBlastAction.setEnabled(false);
				}
				itsExportProbeBlastXMLAction.setEnabled(false);
			}
			if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab && itsTilingSearchResultsTbl.getRowCount() <1){
				itsProbeExportAction.setEnabled(false);
				itsDeleteSequenceAction.setEnabled(false);
			}
			SeqInfo seqInfo= (SeqInfo)getSelectedSeqInfo().get(0);
			int seqId = seqInfo.getSeqId();
			int masterSeqId = seqInfo.getMasterSeqId();
			// Mode 9 XML exports. On the tiling tab only probe XML is possible, and only with
			// rows. Elsewhere, a sequence whose id equals its master id blocks all four exports.
			if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab){
				if(itsTilingSearchResultsTbl.getRowCount() >=1){
					itsExportPPairBlastXMLAction.setEnabled(false);
					itsExportAmpBlastXMLAction.setEnabled(false);
					itsExportSeqBlastXMLAction.setEnabled(false);
					itsExportProbeBlastXMLAction.setEnabled(true);
				}
				else{
					itsExportPPairBlastXMLAction.setEnabled(false);
					itsExportAmpBlastXMLAction.setEnabled(false);
					itsExportSeqBlastXMLAction.setEnabled(false);
					itsExportProbeBlastXMLAction.setEnabled(false);
				}
			}else if(seqId == masterSeqId){
				itsExportPPairBlastXMLAction.setEnabled(false);
				itsExportAmpBlastXMLAction.setEnabled(false);
				itsExportSeqBlastXMLAction.setEnabled(false);
				itsExportProbeBlastXMLAction.setEnabled(false);
			}else{
				itsExportPPairBlastXMLAction.setEnabled(true);
				itsExportAmpBlastXMLAction.setEnabled(true);
				itsExportSeqBlastXMLAction.setEnabled(true);
				itsExportProbeBlastXMLAction.setEnabled(true);
			}
		}
		
		// In mode 10 probe XML export follows only the tab, overriding the selection-based setting
		// above.
		if(itsApp.getAppMode() == 10){
			if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab){
				itsExportProbeBlastXMLAction.setEnabled(true);
			}
			else{
				itsExportProbeBlastXMLAction.setEnabled(false);
			}
		}
		
		// On the mode 9 tiling tab the searches, find, view-sequence and primer export are turned
		// off. Other tabs re-enable fragment tiling and reapply the single-row rule for genome
		// searches.
		if(itsApp.getAppMode() == 9){
			if(itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab){
				itsTilingProbeSearchAction.setEnabled(false);
				itsGenomePrimerSearchAction.setEnabled(false);
				itsFragmentTilingAction.setEnabled(false);
				itsFindAction.setEnabled(false);
				itsViewSeqAction.setEnabled(false);
				itsPrimerExportAction.setEnabled(false);
			}
			else{
				itsFragmentTilingAction.setEnabled(true);
				disableGenomeSearchButtons();
			}
		}
		
		// An empty main table overrides everything above with the common disable set.
		if (itsSearchStatusTbl.getRowCount() == 0) {
			disableCommonActions();
		}
		// In mode 9 outside the tiling tab, a probe status of exactly "TPrbFound" turns the probe
		// actions off.
		if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() != GuiConstants.tilingProbeTab && itsSearchResultTbl.getModel().getValueAt(selectedRowIndex, GuiConstants.probeStatusCol).toString().equals("TPrbFound")){
			setProbeActions(false);
		}
		
		
		disableSnp();
		updateOverLookSnpActionState();
		
		// Final mode 10 overrides. Tab 2 turns off the sequence-level searches and ties probe
		// BLAST to the resequencing selection. Other tabs give the BLAST actions back to the main
		// selection and show the alternate-all button when the primer status is usable.
		if(itsApp.getAppMode() == 10){
			if(itsSeqInfoTabPane.getSelectedIndex() == 2){
				itsReseqProbeSearchAction.setEnabled(false);
				itsViewCrossHybridizationAction.setEnabled(false);
				itsAdvanceBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				if(itsReseqSearchResultsTbl.getSelectedRowCount() >=1){
					itsProbeBlastAction.setEnabled(true);
				}
				else{
					itsProbeBlastAction.setEnabled(false);
				}
				if(itsTabbedPane.getSelectedIndex() == GuiConstants.primerTab){
					((ADPrimerPanel)itsPrimerPanel).showAndHideAltAllButton(false);
				}
			}
			else{
				if(itsSearchStatusTbl.getSelectedRowCount() >=1 ){
					itsProbeBlastAction.setEnabled(false);
					itsAdvanceBlastAction.setEnabled(true);
					itsPPairBlastAction.setEnabled(true);
					itsAmpliconBlastAction.setEnabled(true);
				}
				
				// The primer status comes from the first selected SeqInfo, and entries 0 and 3 of
				// the status strings keep the button hidden.
				String primerStatus = ((SeqInfo)getSelectedSeqInfo().get(0)).getPrimerStatus();
				if(!primerStatus.equals(SearchStatus.STATUS_STRINGS[0]) && !primerStatus.equals(SearchStatus.STATUS_STRINGS[3])){
					((ADPrimerPanel)itsPrimerPanel).showAndHideAltAllButton(true);
				}
			}
		}
		
		
	}
	
	/**
	 * Clears the shared result panels, then clears through the manager for the current mode: the
	 * tiling manager in mode 9, the resequencing manager in mode 10, and the sequence manager
	 * otherwise.
	 */
	@Override
	public void clearResults() {
		clearPreviousResults();
		if(itsApp.getAppMode() == 9){
			itsTilingProbeManager.clearResults();
		}
		else if(itsApp.getAppMode() != 10){
		itsSeqManager.clearResults();
		}else{
			itsResequencingManager.clearResults();
		}
	}
	
	/**
	 * Empties the accession label, the primer, feature, BLAST and probe managers, and the
	 * accession numbers of the primer, probe and SNP panels.
	 */
	private void clearPreviousResults(){
		itsAccnNumLabel.setText("");
		itsPrimerManager.clearResults();
		itsFeatureManager.clearResults();
		itsBlastManager.clearResults();
		itsProbeManager.clearResults();
		((ADPrimerPanel)itsPrimerPanel).setAccessionNumber("");
		((ADProbePanel)itsProbePanel).setAccessionNumber("");
		itsSnpPanel.setAccessionNumber("");
	}
	
	/**
	 * After the superclass scroll, also scrolls the sequence view table to the cell in column 1 of
	 * its selected row.
	 */
	@Override
	public void scrollRectVisible(){
		super.scrollRectVisible();
		
		JTable tbl = itsSeqViewPanel.getTable();
		tbl.scrollRectToVisible(tbl.getCellRect(tbl.getSelectedRow(), 1, false));
	}

	
	/**
	 * Shows a status-bar message for the hovered toolbar button, chosen by comparing its tooltip
	 * text with bundle strings. Any JButton that reaches this point must have a tooltip, because
	 * equals is called on it. Hovering the mode combo shows the combo's tooltip text instead.
	 */
	@Override
	protected void mouseEnteredOnToolbarButton(MouseEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton){
			super.mouseEnteredOnToolbarButton(e);
			JButton btn = (JButton)e.getSource();
			if (btn.isEnabled()) {
				btn.setBorderPainted(true);
			}
			if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROBE"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PRIMER_EXPORT"));
			}else if(btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_PROBE_EXPORT"))) {
				// The probe export message depends on mode: resequencing text in mode 10, tiling
				// text in mode 9, and the general text otherwise.
				if(itsApp.getAppMode() == 10)
					itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR__RESEQ_PROBE_EXPORT"));
				else if(itsApp.getAppMode() == 9)
					itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_TILING_PROBE_EXPORT"));
				else
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROBE_EXPORT"));
			} else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_BLAST"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_CROSSHOMOLOGY"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_ADDSNP"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_ADDSNP"));
			}else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_SNP"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_DELETE_SNP"));
			}else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FIND"))){
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
			}else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FIND_BASEPOSITION"))){
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ_BASE"));
			}else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FIND_PROBEPOSITION"))){
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ_PROBE"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_TILING_PRIMER_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_TILING_PRIMER_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_GENOME_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_GENOME_PROBE_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_TILING_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_TILING_PROBE_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_TILING_FRAGMENT_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_TILING_FRAGMENT_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_GENOME_FRAGMENT_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_GENOME_FRAGMENT_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_FILE_LOADMASKEDSEQUENCE"))) {
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_FILE_LOADMASKEDSEQUENCE"));
			}else if (btn.getToolTipText().equals(ADMenuBundle.getValue("RESEQUENCING_PROBE_SEARCH_TOOLBAR_TOOLTIP"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_RESEQUENCING_PROBE_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMenuBundle.getValue("BLAST_ALLAGAINST_ALL"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROJECT_BLAST_SEARCH"));
			}else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_CROSS_HYBRIDIZATION"))){
				itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_VIEW_CROSS_HYBRIDIZATION"));
			}else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SEQ_BASE"))){
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ_BASES"));
			}else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SEQ_PROBE"))){
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ_PROBES"));
			}
		}else if(source instanceof JComboBox){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("MODE_TOOLTIP"));
		}
	}
	
	/**
	 * Hides the button border for JButtons. For any source, the status bar goes back to the READY
	 * message.
	 */
	@Override
	protected void mouseExitedFromToolbarButton(MouseEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton){
			super.mouseExitedFromToolbarButton(e);
			JButton btn = (JButton)source;
			btn.setBorderPainted(false);
		}
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Switches the application to a new mode and rebuilds the user interface for it. Values other
	 * than 2, 7, 9 and 10 become 2, so a request for mode 5 runs as mode 2. The mode is written to
	 * the project, the application, the sequence module and the status panel so that all four
	 * agree.
	 */
	public void switchToMode(int mode){
		if((mode != 2) && (mode != 9) && (mode != 7) && (mode != 10))
			mode = 2;
		
		// Resets the renderer's last opened sequence so that no earlier sequence stays marked
		// after the switch.
		ADMSeqCellRenderer.itsLastOpenedSeq = 0;
		itsProjectManager.getProject().setMode(mode);
		itsApp.setAppMode(mode);
		
		PApplication.itsSeqModule.setAppMode(mode);
		
		itsSearchStatusPanel.setAppMode(mode);
		// dbSNP is turned off in modes 7 and 10, and in modes 2 and 9 follows whether a project is
		// open.
		if (mode == 7 || (mode == 10))
		itsDBSnpAction.setEnabled(false);
		if((mode == 2 || (mode == 9)))
		itsDBSnpAction.setEnabled(ProjectState.isProjectOpen);
		
		// Modes 7 and 9 show an extra column in the primer and probe panels, which moves the probe
		// number column from 10 to 11.
		if(mode != 2 && mode != 10){
			((ADPrimerPanel)itsPrimerPanel).showColumn();
			((ADProbePanel)itsProbePanel).showColumn();
			ProbeResultsPane.probeNumColumn = 11; 
		} else {
			((ADPrimerPanel)itsPrimerPanel).hideColumn();
			((ADProbePanel)itsProbePanel).hideColumn();
			ProbeResultsPane.probeNumColumn = 10; 
		}
		// The menu bar, toolbar, popup and tabs are rebuilt, so items that depend on the mode
		// match the new one.
		updateMenuBar();
		updateModeToolbarAndPopup();
		ADMenuBundle.getValue("DEFAULT_MODE");
		getStatusBar().setModeImage(new ImageIcon(itsImageLoader.getResource("AD16x16.jpg")), "");
		itsApp.switchRCond(2);
		scrollRectVisible();
		showAppModeChanges();
		// new int[1] holds a single 0, so this selects the first row through setSelectedRows.
		setSelectedRows(new int[1]);
		if(getSeqInfoTabPane().getSelectedIndex() == 0) {
			getSequencePanel().getTable().requestFocus();
		}
		else if(getSeqInfoTabPane().getSelectedIndex() == 1) {
			getSearchStatusTable().requestFocus();
		}
		// In mode 2 no columns are editable. In other modes column 0 becomes editable in both the
		// status and sequence view models.
		if(mode == 2){
			int[] columnIndex = new int[0];
			((PDefaultTableModel)getSearchStatusTable().getModel()).setEditingColumns(columnIndex );
			((PDefaultTableModel)getSequencePanel().getTable().getModel()).setEditingColumns(columnIndex);
		}
		else{
			int[] columnIndex = new int[1];
			((PDefaultTableModel)getSearchStatusTable().getModel()).setEditingColumns(columnIndex);
			((PDefaultTableModel)getSequencePanel().getTable().getModel()).setEditingColumns(columnIndex);
		}
	}

	/**
	 * This methods sets the Column Names, into a Vector, for the Primary Table in the SearchStatusPanel.
	 * 
	 */
	protected Vector getSearchStatusColNames() {
		// Eight headers for columns 0 to 7, from accession to SNP status. Columns 1 to 7 have
		// empty header text; setHeaderProperties gives the probe and SNP status headers their
		// images.
		Vector searchStatusTblHdr = new Vector();
		searchStatusTblHdr.add(MenuBundle.getValue("ACCESSION_LBL"));
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");
		searchStatusTblHdr.add("");        
		searchStatusTblHdr.add("");        
		searchStatusTblHdr.add("");            
		return searchStatusTblHdr;
	} /* End getSearchStatusColNames()*/

	/**
	 * This method returns the Column Names for the resequencing results table.
	 * 
	 */
	protected Vector getReseqResultsColNames() {
		// Three headers for the resequencing results table; only the first, base position, has
		// text.
		Vector reseqResultsTblHdr = new Vector();
		reseqResultsTblHdr.add(ADMenuBundle.getValue("BASE_POSITION_HEADER_LBL"));
		reseqResultsTblHdr.add("");        
		reseqResultsTblHdr.add("");    
		return reseqResultsTblHdr;
	} /* End getReseqResultsColNames()*/
	
	/**
	 * Three headers for the tiling results table; only the first, probe position, has text.
	 */
	protected Vector getTilingResultColNames() {
		Vector tilingResultsTblHdr = new Vector();
		tilingResultsTblHdr.add(ADMenuBundle.getValue("PROBE_POSITION"));
		tilingResultsTblHdr.add("");
		tilingResultsTblHdr.add("");
		return tilingResultsTblHdr;
	} /* End getTilingResultColNames()*/
	
	

	/**
	 * This methods sets the Column Names, into a Vector, for the Primary Table in the SEQ View Pane
	 * 
	 */
	protected Vector getSeqViewColNames() {
		// Three headers for the sequence view. The definition header text also serves as the
		// column lookup key in init.
		Vector seqViewTblHdr = new Vector();
		seqViewTblHdr.add(MenuBundle.getValue("ACCESSION_LBL"));
		seqViewTblHdr.add(MenuBundle.getValue("DEFINITION_LBL"));        
		seqViewTblHdr.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));   
		return seqViewTblHdr;
	} /* End getSeqViewColNames()*/

	
	/**
	 * Adds the primer, probe and SNP tabs in that order, which matches PRIMER_TAB, PROBE_TAB and
	 * SNP_TAB.
	 */
	protected void setResultViewLayout(){
		ImageIcon primerImg = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		itsTabbedPane.addTab(ADMenuBundle.getValue("PRIMER_TAB"), primerImg, itsPrimerPanel);

		ImageIcon probeImg = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
		itsTabbedPane.addTab(ADMenuBundle.getValue("PROBE_TAB"), probeImg, itsProbePanel);

		ImageIcon snpImg = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
		itsTabbedPane.addTab(ADMenuBundle.getValue("SNP_TAB"), snpImg, itsSnpPanel);        
	} /* End setResultViewLayout()*/

	
	/**
	 * This method contains (and initialize) the GUI CONSTANT objects used throughout the application.
	 */
	protected void intializeGUIConst(){
		// Sets GuiConstants to the same tab and column indexes as the constants declared at the
		// top of this class. A cdsInfoCol of -1 makes getSelectedSeqInfo skip the CDS cell and
		// pass null.
		GuiConstants.primerTab = 0;
		GuiConstants.probeTab = 1;
		GuiConstants.snpTab = 2;

		GuiConstants.accessionCol = 0;
		GuiConstants.primerStatusCol = 1;
		GuiConstants.probeStatusCol = 2;
		GuiConstants.blastStatusCol = 3;
		GuiConstants.primerBlastCol = 4;
		GuiConstants.ampliconBlastCol = 5;        
		GuiConstants.probeBlastCol = 6;
		GuiConstants.snpStatusCol = 7;
		GuiConstants.definitionCol = 8;
		GuiConstants.lengthCol = 10;
		GuiConstants.seqNoCol = 9;
		GuiConstants.sourceCol = 11;
		GuiConstants.mSeqCol = 12;
		GuiConstants.startFromCol = 13;
		GuiConstants.seqModeCol = 14;
		GuiConstants.gnStatusCol = 15;
		
		GuiConstants.seqStatusCol = 16;
		
		GuiConstants.tilingPrimerSearchStatusCol= 18;
		GuiConstants.genomePrimerSearchStatusCol= 19;
		GuiConstants.tilingProbeSearchStatusCol= 20;
		GuiConstants.genomeProbeSearchStatusCol= 21;
		GuiConstants.projectBlastCol= 22;

		GuiConstants.cdsInfoCol = -1;
		
		// The disabled background colour is taken from a JLabel after disabling it, and the
		// inactive text colour from UIManager.
		JLabel label = new JLabel();
		label.disable();
		GuiConstants.disabledBackground = label.getBackground();
		GuiConstants.inactiveTextColor = UIManager.getColor("textInactiveText");
		// Both extra sequence-info tabs share index 2, which is safe because a mode shows at most
		// one of them.
		GuiConstants.reseqResultsTab = 2;
		GuiConstants.tilingProbeTab = 2;
		
	}

	/**
	 * The project manager's default folder is DEFAULT_PROJ_DIR under the working directory.
	 */
	protected void initProjectMng() {
		itsProjectManager = new ProjectManager(this, System.getProperty("user.dir")+System.getProperty("file.separator")+ADFileBundle.getValue("DEFAULT_PROJ_DIR"), false); 
	}
	
	public void intializeInternetSettings() {
		String separator =  System.getProperty("file.separator");		
		StringBuffer socketDataPath=new StringBuffer(System.getProperty("user.dir")).append(separator);
		socketDataPath=socketDataPath.append(FileBundle.getValue("DATA_FILES_FOLDER")).append(separator).append(FileBundle.getValue("INTERNET_SETT_FILE"));
		socketDataPath.toString();
	}

	/**
	 * Sets the overlook-SNP toggle from SNP status counts, except in mode 10. The loop runs once
	 * per selected sequence info. An empty trimmed status counts as not applicable, "Selected"
	 * counts as selected, and any other text counts as unselected.
	 */
	private void updateOverLookSnpActionState()
	{
		if(!(itsApp.getAppMode() == 10))
		{
			int totalSelected=0,totalUnselected=0,totalNA=0,totalSNPs=0;
			String str;
			List list = getSelectedSeqInfo();
			for(int index = 0; index < list.size(); index++){
				str = ((String) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),GuiConstants.snpStatusCol)).trim();

				if(str.equals(""))
				{
					totalNA++;
				}
				else if(str.equals("Selected"))
				{
					totalSelected++;
					totalSNPs++;
				}
				else
				{
					totalUnselected++;
					totalSNPs++;
				}
			}

			// Deleting SNPs is allowed once at least one non-empty status was counted.
			if(totalSNPs>0){
				itsDeleteSNPAction.setEnabled(true);
			} else {
				itsDeleteSNPAction.setEnabled(false);
			}
			PToggleBtn itsOverLooksnpBtn = itsFeatureManager.getOverlookSnpBtn();

			// When every counted status is not applicable, the toggle is disabled. An empty
			// selection also ends here, since 0 equals the list size.
			if(totalNA == list.size())
			{
				disableOverlookSnpAction();
				return;
			}
			else
			{
				// The toggle state comes from the counts. All SNPs selected gives state 0, all
				// unselected gives 1, and a mix gives 2. With 2 selected and 0 unselected the
				// result is 0; with 1 of each it is 2.
				if(totalSelected == totalSNPs)
				{
					itsOverLookSnpAction.setEnabled(true);
					itsOverLooksnpBtn.setState(0);
				}
				else{
					if(totalUnselected == totalSNPs)
					{
						itsOverLookSnpAction.setEnabled(true);
						itsOverLooksnpBtn.setState(1);
					}
					else
					{
						itsOverLookSnpAction.setEnabled(true);
						itsOverLooksnpBtn.setState(2);
					}
				}
			}
		}
	} // end updateOverLookSnpActionState()

	/**
	 * Shows the intermediate SNP icon with no border and disables the overlook action.
	 */
	private void disableOverlookSnpAction(){
		PToggleBtn itsOverLookSNPBtn = itsFeatureManager.getOverlookSnpBtn();
		itsOverLookSNPBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
		itsOverLookSNPBtn.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}
	
	/**
	 * Walks the selected rows from the lowest to the highest selection index. While a row's seq id
	 * differs from its master seq id, a set of actions is enabled and the walk continues. The
	 * first row where the two match disables the searches, SNP, BLAST detail and XML export
	 * actions, and then stops. With rows 2 to 4 where only row 3 matches, row 2 enables, row 3
	 * disables and row 4 is never read.
	 */
	public void disableGenomeAction(){
		int masterSeqId;
		int seqId;
		PDefaultTableModel model;
		JTable tbl = itsSearchStatusTbl;
		// In mode 10 on the resequencing tab the resequencing table is walked instead of the main
		// table.
		if(itsApp.getAppMode() == 10 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab)
		{
			tbl = itsReseqSearchResultsTbl;
		}
		 
		ListSelectionModel listSelectionModel = tbl.getSelectionModel();
		int maxRowCount = listSelectionModel.getMaxSelectionIndex();
		int minRowCount = listSelectionModel.getMinSelectionIndex();
		while(minRowCount <= maxRowCount){
			model = (PDefaultTableModel)tbl.getModel();
			// Both cells are parsed from their toString text, so an Integer or a numeric string
			// both work.
			seqId =(new Integer(model.getValueAt(minRowCount, GuiConstants.seqNoCol).toString())).intValue();
			masterSeqId =(new Integer(model.getValueAt(minRowCount, GuiConstants.mSeqCol).toString())).intValue();
			
			if(seqId!=masterSeqId){
				if(seqId!=masterSeqId)
					itsSaveSeqAction.setEnabled(false);
				else 
					itsSaveSeqAction.setEnabled(true);
				
				itsPrimerExportAction.setEnabled(true);
				itsProbeSearchAction.setEnabled(true);
				
				itsAddSNPAction.setEnabled(true);
				itsDeleteSNPAction.setEnabled(true);
				itsOverLookSnpAction.setEnabled(true);
				itsBlastDetailAmplicon.setEnabled(true);
				itsBlastDetailPrimer.setEnabled(true);
				itsBlastDetailProbe.setEnabled(true);
				itsBlastDetailSequence.setEnabled(true);
				itsBlastResultAction.setEnabled(true);
				itsAdvanceBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsAmpliconBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);
				itsViewSeqAction.setEnabled(true);
				itsPrimerExportAction.setEnabled(true);
				itsProbeExportAction.setEnabled(true);
				minRowCount++;
			}else{
				itsPrimerSearchAction.setEnabled(false);
				itsProbeSearchAction.setEnabled(false);
				itsAddSNPAction.setEnabled(false);
				
				itsDeleteSNPAction.setEnabled(false);
				itsOverLookSnpAction.setEnabled(false);
				itsBlastDetailAmplicon.setEnabled(false);
				itsBlastDetailPrimer.setEnabled(false);
				itsBlastDetailProbe.setEnabled(false);
				itsBlastDetailSequence.setEnabled(false);
				itsBlastResultAction.setEnabled(false);

				itsAdvanceBlastAction.setEnabled(false);
				itsExportAmpBlastXMLAction.setEnabled(false);
				itsExportPPairBlastXMLAction.setEnabled(false);
				itsExportProbeBlastXMLAction.setEnabled(false);
				itsExportSeqBlastXMLAction.setEnabled(false);
				// In mode 10 primer search, probe export and advanced BLAST are turned back on
				// after the block above.
				if(itsApp.getAppMode() == 10)
				{
					itsPrimerSearchAction.setEnabled(true);
					itsProbeExportAction.setEnabled(true);
					itsAdvanceBlastAction.setEnabled(true);
				}
				else
				{
					if((itsApp.getAppMode() == 7) || (itsApp.getAppMode() == 10))
						itsViewSeqAction.setEnabled(false);
					itsPPairBlastAction.setEnabled(false);
					itsAmpliconBlastAction.setEnabled(false);
					itsProbeBlastAction.setEnabled(false);
				}
				break;
			}
		}

	}
	
	/**
	 * Turns off SNP deletion only when the main model has no rows; otherwise nothing changes.
	 */
	@Override
	public void disableSnp(){
		if(itsSearchStatusTbl.getModel().getRowCount() < 1){
				itsDeleteSNPAction.setEnabled(false);
				return;
		}

	}
	
	/**
	 * A fixed 5 by 20 separator image, used between toolbar groups.
	 */
	protected JLabel makeSeparator() {
		JLabel sep = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));
		sep.setPreferredSize(new Dimension(5, 20));
		sep.setMaximumSize(new Dimension(5, 20));
		sep.setMinimumSize(new Dimension(5, 20));
		return sep;
	}

	/**
	 * Sets the label and mnemonic, removes the icon so only text shows, and keeps the button from
	 * becoming the default button.
	 */
	private void setButtonProperties(JButton btn, String label, int keyEvent, Dimension prefDim) {
		btn.setText(label);
		btn.setMnemonic(keyEvent);
		btn.setIcon(null);
		btn.setDefaultCapable(false);
	}
	

	/**
	 * Shows a wait cursor while the about box is being built, then restores the default cursor.
	 */
	public void showAboutBox() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		new AboutBox(this, ADMenuBundle.getValue("ABOUT_LBL")+PApplication.APP_NAME);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Returns a chooser opened on dirPath and set up for the given operation code. 1001 is
	 * replaced by a SaveProjectFileChooser limited to project files. 1002 limits to project files.
	 * 1003 and 1005 allow multiple selection. 1004 only sets a title. Other codes keep the plain
	 * chooser. Every code gets the same home button.
	 */
	public PFileChooser createFileChooser(int opCode, String dirPath) {
		File dir = new File(dirPath);
		PFileChooser fileChooser = new PFileChooser(dir);

		switch (opCode) {
		case 1001:
			fileChooser = new SaveProjectFileChooser(this, dir);
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME, PApplication.APP_EXTN));
			fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			fileChooser.setApproveButtonMnemonic('R');
			fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;
		case 1002:
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME, PApplication.APP_EXTN));
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;
		case 1003:
		case 1005:
			fileChooser.setMultiSelectionEnabled(true);
			if(opCode == 1003){
				fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			}else{
				fileChooser.setDialogTitle(ADMenuBundle.getValue("FILE_LOADMASKEDSEQUENCE"));
			}
			// The default filter is removed and added back last, so the list reads GenBank, HTML,
			// text, then the original default.
			String[] exts = {"htm","html"};
			ExtensionFileFilter pff1 = new ExtensionFileFilter(exts, MenuBundle.getValue("HTML_FILES"));
			ExtensionFileFilter pff2 = new ExtensionFileFilter("gb", MenuBundle.getValue("GB_FILES"));
			ExtensionFileFilter pff3 = new ExtensionFileFilter("txt", MenuBundle.getValue("TXT_FILES"));
			FileFilter pff4 = fileChooser.getFileFilter();
			fileChooser.removeChoosableFileFilter(pff4);
			fileChooser.addChoosableFileFilter(pff2);
			fileChooser.addChoosableFileFilter(pff1);
			fileChooser.addChoosableFileFilter(pff3);
			fileChooser.addChoosableFileFilter(pff4);
			break;
		case 1004:
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_FILE_TITLE"));
			break;
		default:
			break;
		}

		fileChooser.setHomeButtonIcon("images/ArrayFolder.gif");
		fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		return fileChooser;
	} 
	
	
	/**
	 * Returns the probe panel built in init.
	 */
	@Override
	public ProbePanel getProbePanel(){
		return itsProbePanel;
	}

	/**
	 * Whatever tableNo is, the table returned comes from the superclass lookup.
	 */
	@Override
	public JTable getTable(int tableNo) {
		
		switch (tableNo) {
		case 6:
			itsProbePanel.getTable();
		case 8:
			itsSnpPanel.getTable();
			break;
		default:
			break;
		}
		return super.getTable(tableNo);
	}
	
	
	/**
	 * Prepares the first selected sequence for viewing. In modes 7 and 9 a sequence stored with
	 * zero bases is loaded first. The renderer then remembers the sequence id if the gnStatusCol
	 * cell parses to 1, and 0 otherwise.
	 */
	@Override
	public void showSeqDetails() {
	
		if(!getSelectedSeqInfo().isEmpty()){
			boolean isGenomeOrTiling = false;
			SeqInfo seqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
			if(itsApp.getAppMode() == 7 || itsApp.getAppMode() == 9){
				isGenomeOrTiling = true;
			}
			if(((SequenceDao) PApplication.itsSeqModule).getSequenceWithoutBases(seqInfo.getSeqId()).getBasesLength() == 0 && isGenomeOrTiling){
				itsSeqManager.loadSequence(seqInfo.getSeqId());
			}
		int rowSelected= itsSearchStatusTbl.getSelectedRow();
		int seqType = Integer.parseInt(itsSearchStatusTbl.getModel().getValueAt(rowSelected, GuiConstants.gnStatusCol).toString());
			if(seqType == 1){
				ADMSeqCellRenderer.itsLastOpenedSeq = seqInfo.getSeqId();
			}
			else{
				ADMSeqCellRenderer.itsLastOpenedSeq = 0;
			}
		}
	}
	
	/**
	 * Adjusts the result and sequence-info tabs for the current mode, then refreshes headers and
	 * results. Re-adding the SNP panel with addTab moves it to the end, because JTabbedPane
	 * removes a component already in the pane before inserting it again. Mode 10 removes the SNP
	 * tab and adds the resequencing tab; mode 9 adds the tiling tab.
	 */
	public void showAppModeChanges() {
		ImageIcon snpImageIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
		switch(itsApp.getAppMode()){
		case 2:
			itsTabbedPane.addTab(ADMenuBundle.getValue("SNP_TAB"), snpImageIcon, itsSnpPanel);
			setSelectedResultTab(GuiConstants.primerTab);
			// The tab count is checked first so that removeTabAt is never asked for an index past
			// the last tab.
			if(isTilingProbeTabShown && itsSeqInfoTabPane.getTabCount()>GuiConstants.tilingProbeTab)
			itsSeqInfoTabPane.removeTabAt(GuiConstants.tilingProbeTab);
			if(isResequencingTabShown && itsSeqInfoTabPane.getTabCount()>GuiConstants.reseqResultsTab)
			itsSeqInfoTabPane.removeTabAt(GuiConstants.reseqResultsTab);
			isTilingProbeTabShown= false;
			isResequencingTabShown = false;
		 break;
		case 7:
			itsTabbedPane.addTab(ADMenuBundle.getValue("SNP_TAB"), snpImageIcon, itsSnpPanel);
			
			if(isResequencingTabShown && itsSeqInfoTabPane.getTabCount()>GuiConstants.reseqResultsTab)
				itsSeqInfoTabPane.removeTabAt(GuiConstants.reseqResultsTab);
			if(isTilingProbeTabShown && itsSeqInfoTabPane.getTabCount()>GuiConstants.tilingProbeTab)
				itsSeqInfoTabPane.removeTabAt(GuiConstants.tilingProbeTab);
			isTilingProbeTabShown= false;
			isResequencingTabShown = false;
			setSelectedResultTab(GuiConstants.probeTab);
			break;
		case 9:
			itsTabbedPane.addTab(ADMenuBundle.getValue("SNP_TAB"), snpImageIcon, itsSnpPanel);
			((ADProbePanel)itsProbePanel).showBasePosAndCenterBaseFields(false);
			if(isResequencingTabShown && itsSeqInfoTabPane.getTabCount()>GuiConstants.reseqResultsTab)
				itsSeqInfoTabPane.removeTabAt(GuiConstants.reseqResultsTab);
			isTilingProbeTabShown = true;
			isResequencingTabShown = false;
			itsSeqInfoTabPane.addTab(ADMenuBundle.getValue("TILING_PROB_SEARCH"), itsADTilingProbeResultPanel);
			setSelectedResultTab(GuiConstants.tilingProbeTab);
			setSelectedResultTab(GuiConstants.primerTab);
			break;
		case 10:
			setSelectedResultTab(GuiConstants.probeTab);
			// The SNP tab is removed only when at least three result tabs exist, which is when it
			// sits at index 2.
			if(itsTabbedPane.getTabCount() >= 3){
				itsTabbedPane.removeTabAt(GuiConstants.snpTab);
			}
			if(isTilingProbeTabShown && itsSeqInfoTabPane.getTabCount()>GuiConstants.tilingProbeTab)
			itsSeqInfoTabPane.removeTabAt(GuiConstants.tilingProbeTab);
			itsSeqInfoTabPane.addTab(ADMenuBundle.getValue("RESEQ_PROBE_SEARCH_STATUS_TAB"), itsReseqPanel );
			isTilingProbeTabShown = false;
			isResequencingTabShown = true;
		 break;
		 
		}
		// In every mode the header images are reset, the probe panel's base fields are hidden,
		// results are reloaded and the main table is re-sorted in its previous order.
		setHeaderProperties();
		((ADProbePanel)itsProbePanel).showBasePosAndCenterBaseFields(false);
		
		itsSeqManager.loadResults();
		((PDefaultTableModel)itsSearchStatusTbl.getModel()).sortInPrevSortOrder();
	}
	/**
	 * Genome and tiling searches are allowed for a single selected main row and turned off for
	 * several.
	 */
	private void disableGenomeSearchButtons(){
		if((itsSearchStatusTbl.getSelectedRowCount() > 1)){
			itsGenomePrimerSearchAction.setEnabled(false);
			itsGenomeProbeSearchAction.setEnabled(false);
			itsTilingProbeSearchAction.setEnabled(false);
		} else{
			itsGenomePrimerSearchAction.setEnabled(true);
			itsGenomeProbeSearchAction.setEnabled(true);
			itsTilingProbeSearchAction.setEnabled(true);
		}
	}
	
	
	/**
	 * Builds one SeqInfo per selected row of the active table: the tiling table on tab 2 in mode
	 * 9, the resequencing table on tab 2 in mode 10, and the main status table otherwise. Each
	 * cell is cast to a fixed type, so a cell holding another type throws ClassCastException. An
	 * empty table gives an empty list.
	 */
	@Override
	public List getSelectedSeqInfo() {
		if(itsApp.getAppMode() == 9 && getSeqInfoTabPane().getSelectedIndex()==2){
		
		TableModel mTilingSeachStatusModel = itsTilingSearchResultsTbl.getModel();
		List selectedSeqDataList = new ArrayList();
		int rowCount = itsTilingSearchResultsTbl.getRowCount();
		
		if (rowCount > 0) {
			int[] selectedRows = itsTilingSearchResultsTbl.getSelectedRows();
			for (int i=0; i < selectedRows.length; i++) {
				int row = selectedRows[i];
				String seqAccNo = (String)mTilingSeachStatusModel.getValueAt(row, GuiConstants.accessionCol);
				Integer seqId = (Integer) mTilingSeachStatusModel.getValueAt(row, GuiConstants.seqNoCol);
				Integer seqLngth = (Integer)mTilingSeachStatusModel.getValueAt(row, GuiConstants.lengthCol);
				Integer seqSrcType = (Integer)mTilingSeachStatusModel.getValueAt(row, GuiConstants.sourceCol);
				Integer isMSeq = (Integer) mTilingSeachStatusModel.getValueAt(row, GuiConstants.mSeqCol);
				Integer startFrom = (Integer)mTilingSeachStatusModel.getValueAt(row, GuiConstants.startFromCol);
				Integer mode = (Integer)mTilingSeachStatusModel.getValueAt(row, GuiConstants.seqModeCol);
				String snpStat = (String)mTilingSeachStatusModel.getValueAt(row, GuiConstants.snpStatusCol);
				String primerStat = (String)mTilingSeachStatusModel.getValueAt(row, GuiConstants.primerStatusCol);
				String probeStat = (String)mTilingSeachStatusModel.getValueAt(row, GuiConstants.probeStatusCol);
				CDSInfo cds_info = null;
				// With cdsInfoCol set to -1, no CDS cell is read and null is passed in its place.
				if(GuiConstants.cdsInfoCol != -1)
					cds_info = (CDSInfo)mTilingSeachStatusModel.getValueAt(row, GuiConstants.cdsInfoCol);
				selectedSeqDataList.add(new SeqInfo(seqId, seqAccNo, seqSrcType.intValue(), seqLngth.intValue(), row, snpStat, cds_info, isMSeq.intValue(), startFrom.intValue(), probeStat, primerStat
						));
			}
		}
		return selectedSeqDataList;
	}
		else if(itsApp.getAppMode() == 10 && getSeqInfoTabPane().getSelectedIndex()==2)
		{
			TableModel mReseacrhSearchStatusModel = itsReseqSearchResultsTbl.getModel();
			List selectedSeqDataList = new ArrayList();
			int rowCount = itsReseqSearchResultsTbl.getRowCount();
			
			if (rowCount > 0) {
				int[] selectedRows = itsReseqSearchResultsTbl.getSelectedRows();
				for (int i=0; i < selectedRows.length; i++) {
					int row = selectedRows[i];
					String seqAccNo = (String)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.accessionCol);
					Integer seqId = (Integer) mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.seqNoCol);
					Integer seqLngth = (Integer)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.lengthCol);
					Integer seqSrcType = (Integer)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.sourceCol);
					Integer isMSeq = (Integer) mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.mSeqCol);
					Integer startFrom = (Integer)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.startFromCol);
					Integer mode = (Integer)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.seqModeCol);
					String snpStat = (String)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.snpStatusCol);
					String primerStat = (String)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.primerStatusCol);
					String probeStat = (String)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.probeStatusCol);
					CDSInfo cds_info = null;
					if(GuiConstants.cdsInfoCol != -1)
						cds_info = (CDSInfo)mReseacrhSearchStatusModel.getValueAt(row, GuiConstants.cdsInfoCol);
					selectedSeqDataList.add(new SeqInfo(seqId, seqAccNo, seqSrcType.intValue(), seqLngth.intValue(), row, snpStat, cds_info, isMSeq.intValue(), startFrom.intValue(), probeStat, primerStat));
				}
			}
			return selectedSeqDataList;
		}else{
		// For the main table the rows between the lowest and highest selection index are checked
		// one by one. A selection of rows 1 and 3 visits 1, 2 and 3 and keeps 1 and 3. Each
		// SeqInfo records its row index.
		ListSelectionModel listSelectionModel = itsSearchStatusTbl.getSelectionModel();
		TableModel mRefSeacrhStatusModel = itsSearchStatusTbl.getModel();
		
		List selectedSeqDataList = new ArrayList();
		int rowCount = itsSearchStatusTbl.getRowCount();
		
		if (rowCount > 0) {
			int minRow = listSelectionModel.getMinSelectionIndex();
			int maxRow = listSelectionModel.getMaxSelectionIndex();
			
			for (int row = minRow; row <= maxRow; row++) {
				
				if (listSelectionModel.isSelectedIndex(row)) {
					String seqAccNo = (String)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.accessionCol);
					Integer seqId = (Integer)(mRefSeacrhStatusModel.getValueAt(row, GuiConstants.seqNoCol));
					Integer seqLngth = (Integer)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.lengthCol);
					Integer seqSrcType = (Integer)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.sourceCol);
					Integer isMSeq = (Integer)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.mSeqCol);
					Integer startFrom = (Integer)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.startFromCol);
					Integer mode = (Integer)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.seqModeCol);
					String snpStat = (String)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.snpStatusCol);
					String primerStat = (String)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.primerStatusCol);
					String probeStat = (String)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.probeStatusCol);
					
					CDSInfo cds_info = null;
					if(GuiConstants.cdsInfoCol != -1)
						cds_info = (CDSInfo)mRefSeacrhStatusModel.getValueAt(row, GuiConstants.cdsInfoCol);										
					
selectedSeqDataList.add(new SeqInfo(seqId, seqAccNo, seqSrcType.intValue(), seqLngth.intValue(), row, snpStat, cds_info, isMSeq.intValue(), startFrom.intValue(), probeStat, primerStat
														));
				}
			}
		}
		return selectedSeqDataList;
	}
	} /* End getSelectedSeqInfo()*/

	/**
	 * Builds the help menu with an online tour entry. Application.OS_NAME values 0, 1 and 2 choose
	 * the tour page; any other value leaves the address null. Any exception is printed and null is
	 * returned, and callers then build a plain HelpMenu.
	 */
	public HelpMenu createHelpMenu(){
		HelpMenu onlineHelpMnu = null;
		try{
			URL imgAddress =null;
			String tourImgPath = ADFileBundle.getValue("LAUNCH_TOUR_IMAGE");
			String helpMenuItemLbl = "Online Tutorial...";
			if(Application.OS_NAME == 1){
				imgAddress = new URL("http://www.arraytools.example/dnamicroarray/tourad/tourad_mac.html");
			}else if(Application.OS_NAME == 0){
				imgAddress = new URL("http://www.arraytools.example/dnamicroarray/tourad/tourad_win.html");
			}else if(Application.OS_NAME == 2){
				imgAddress = new URL("http://www.arraytools.example/dnamicroarray/tourad/tourad_win.html");
			}
			onlineHelpMnu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true,imgAddress,tourImgPath,true,helpMenuItemLbl);
		} catch(Exception exc){
			exc.printStackTrace();
		}
		return onlineHelpMnu;
	}

	/**
	 * Loads the fragments of the first selected main-table sequence from the sequence module as
	 * SeqInfo entries, sorted to follow the table's current sort. An empty table gives an empty
	 * list.
	 */
	@Override
	public List getSelectedFragInfo() {
		ListSelectionModel listSelectionModel = itsSearchStatusTbl.getSelectionModel();
		TableModel mRefSeacrhStatusModel = itsSearchStatusTbl.getModel();
		
		List selectedFragDataList = new ArrayList();
		int rowCount = itsSearchStatusTbl.getRowCount();
		
		if (rowCount > 0) {
			int minRow = listSelectionModel.getMinSelectionIndex();
			
			Integer seqId = (Integer)mRefSeacrhStatusModel.getValueAt(minRow, GuiConstants.seqNoCol);
			int columnIndex = ((PDefaultTableModel)itsSearchStatusTbl.getModel()).getRowComparator().getSortColumnIndex();
			int lastSortedColIndex = ((PDefaultTableModel)itsSearchStatusTbl.getModel()).getLastSortedColIndex();
			String sortOrder;
			// The order is DESC when the sort column differs from the last sorted column and is
			// not the seq number column; otherwise it is ASC. Sorting by accession (0) when 0 was
			// also last sorted gives ASC, and the column becomes seqNoCol (9).
			if(columnIndex != lastSortedColIndex && columnIndex != GuiConstants.seqNoCol)
			{
				sortOrder = "DESC";
			}
			else
			{
				sortOrder = "ASC";
			}
			if(columnIndex == GuiConstants.accessionCol)
				columnIndex = GuiConstants.seqNoCol;
			// The module receives the column index plus one, so the 9 above is passed as 10.
			List fragInfoList = ((ArrayList)PApplication.itsSeqModule.getFragments(seqId.intValue(), itsApp.getAppMode(), columnIndex+1, sortOrder));
			for(int index=0; index < fragInfoList.size(); index++)
			{
				FragmentInfo fragInfo = (FragmentInfo)fragInfoList.get(index);
				String seqAccNo = fragInfo.getAccessionNumber();
				Integer fragSeqId = new Integer(fragInfo.getSeqId());
				Integer fragLength = new Integer(fragInfo.getLength());
				Integer fragSrcType = new Integer(fragInfo.getSourceType());
				Integer fragMasterSeqId = new Integer(fragInfo.getMasterSeqId());
				Integer fragStartFrom = new Integer(fragInfo.getStartFrom());
				Integer frgmentOrientation= new Integer(fragInfo.getOrientation());
				String snpStat = fragInfo.getSnpStatus();
				String primerStat = fragInfo.getPrimerStatus();
				String probeStat = fragInfo.getProbeStatus();
				
				// Fragments get row index 0 and no CDS information, since they do not come from a
				// table row.
				selectedFragDataList.add(new SeqInfo(fragSeqId, seqAccNo, fragSrcType.intValue(), fragLength.intValue(), 0, snpStat, null, fragMasterSeqId.intValue(), fragStartFrom.intValue(), probeStat, primerStat));
				
			}
		}
		return selectedFragDataList;
	}
	
	/**
	 * Returns a new selection model on every call, bound to the sequence manager's table model.
	 */
	public ListSelectionModel getListSelectionModel()
	{
			return new ADListSelectionModel(itsSeqManager.getTableModel());
	}
	
	/**
	 * Holds the table model it was given and otherwise behaves as DefaultListSelectionModel.
	 */
	private class ADListSelectionModel extends DefaultListSelectionModel{
		PDefaultTableModel tableModel;
				
		public ADListSelectionModel(PDefaultTableModel tableModel)
		{
			this.tableModel = tableModel;
		}
	}

	/**
	 * Replaces the menu bar with a new one for the current mode. The seven menus are built and
	 * added in order from File to Help, and createModeMenu then inserts the Mode menu before Help.
	 */
	private void updateMenuBar()
	{
		itsMenuBar = new JMenuBar();
		setJMenuBar(itsMenuBar);
		itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
		PMenu itsEditMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
		PMenu itsViewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
		PMenu itsAnalyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
		PMenu itsToolMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
		PMenu itsOnlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
		HelpMenu itsHelpMenu = createHelpMenu();
		if (itsHelpMenu == null) {
			itsHelpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);
		}

		itsFileMenu.setMnemonic(KeyEvent.VK_F);
		itsEditMenu.setMnemonic(KeyEvent.VK_E);
		itsViewMenu.setMnemonic(KeyEvent.VK_V);
		itsAnalyzeMenu.setMnemonic(KeyEvent.VK_A);
		itsToolMenu.setMnemonic(KeyEvent.VK_T);
		itsOnlineMenu.setMnemonic(KeyEvent.VK_O);
		
		createFileMenu();
		createEditMenu(itsEditMenu);
		createViewMenu(itsViewMenu);
		createAnalyzeMenu(itsAnalyzeMenu);
		createToolsMenu(itsToolMenu);
		createOnlineMenu(itsOnlineMenu);
		createHelp(itsHelpMenu);
		itsMenuBar.add(itsFileMenu);
		itsMenuBar.add(itsEditMenu);
		itsMenuBar.add(itsViewMenu);
		itsMenuBar.add(itsAnalyzeMenu);
		itsMenuBar.add(itsToolMenu);
		itsMenuBar.add(itsOnlineMenu);
		itsMenuBar.add(itsHelpMenu);
		createModeMenu();
	}
	/**
	 * Clears the toolbar and rebuilds it, refreshes its look, syncs the mode combo and rebuilds
	 * the sequence popup.
	 */
	private void updateModeToolbarAndPopup() {
		itsToolBar.removeAll();
		createToolBar();
		itsToolBar.updateUI();
		setSelectedMode();
		createSeqPopupMenu();
	}
	
	/**
	 * Builds the Mode menu with one radio item per mode action, grouped so only one can be
	 * selected. The item matching the application mode is selected; any other mode leaves none
	 * selected. The menu at index 6 (Help, after updateMenuBar) is taken off and added back after
	 * Mode, so the bar reads File, Edit, View, Analyze, Tools, Online, Mode, Help.
	 */
	protected void createModeMenu(){
		PMenu modeMenu = new PMenu(ADMenuBundle.getValue("MODE_SHIFT")); 
		modeMenu.setMnemonic(KeyEvent.VK_M); 
		
		itsStandardModeRItem = new PRadioButtonMenuItem(itsStandardAction);
		itsTillingModeRItem = new PRadioButtonMenuItem(itsTilingAction);
		itsGenomeModeRItem =  new PRadioButtonMenuItem(itsGenomeAction);
		itsResequencingModeRItem = new PRadioButtonMenuItem(itsResequencingAction);
		
		itsStandardModeRItem.setMnemonic(KeyEvent.VK_S);
		itsTillingModeRItem.setMnemonic(KeyEvent.VK_T);
		itsGenomeModeRItem.setMnemonic(KeyEvent.VK_W);
		itsResequencingModeRItem.setMnemonic(KeyEvent.VK_R);
		
		ButtonGroup modeBtnGp = new ButtonGroup();
		modeBtnGp.add(itsStandardModeRItem);
		modeBtnGp.add(itsTillingModeRItem);
		modeBtnGp.add(itsGenomeModeRItem);
		modeBtnGp.add(itsResequencingModeRItem);
		
		switch(itsApp.getAppMode()){
			case 2:
				itsStandardModeRItem.setSelected(true);
				break;
			case 7:
				itsGenomeModeRItem.setSelected(true);
				break;
			case 9:
				itsTillingModeRItem.setSelected(true);
				break;
			case 10:
				itsResequencingModeRItem.setSelected(true);
				break;
			}  // End switch
		
		modeMenu.add(itsStandardModeRItem);
		modeMenu.add(itsTillingModeRItem);
		modeMenu.add(itsGenomeModeRItem);
		modeMenu.add(itsResequencingModeRItem);
		PMenu tmpMenu = (PMenu)itsMenuBar.getMenu(6);
		itsMenuBar.remove(tmpMenu);
		itsMenuBar.add(modeMenu);
		itsMenuBar.add(tmpMenu);
	}
	
	/**
	 * Adds the batch Entrez, repeat masker and internet settings items with mnemonics E, R and I.
	 */
	protected void createOnlineMenu(PMenu onlineMnu) {
		PMenuItem batchEntrezMnuItem = new PMenuItem(itsBatchEntrezAction);
		batchEntrezMnuItem.setMnemonic(KeyEvent.VK_E);
		onlineMnu.add(batchEntrezMnuItem);

		PMenuItem repeatMaskerMnuItm = new PMenuItem(itsRepeatMaskAction);
		repeatMaskerMnuItm.setMnemonic(KeyEvent.VK_R);
		onlineMnu.add(repeatMaskerMnuItm);  
		
		PMenuItem settingMnuItm = new PMenuItem(itsInternetSettingAction);
		settingMnuItm.setMnemonic(KeyEvent.VK_I);
		onlineMnu.add(settingMnuItm);
	} 
	
	/**
	 * Returns the application this frame was created with.
	 */
	@Override
	public PApplication getApp(){
		return itsApp;
	}
	
	/**
	 * After the superclass layout, adds back whichever extra tab is flagged as shown. The sequence
	 * view's popup is then shared with both results panels, so rebuilding it in createSeqPopupMenu
	 * changes all three.
	 */
	@Override
	protected void createSeqViewLayout() {
		super.createSeqViewLayout();
		if(isResequencingTabShown)
			itsSeqInfoTabPane.addTab(ADMenuBundle.getValue("RESEQ_PROBE_SEARCH_STATUS_TAB"), itsReseqPanel);
		
		 if(isTilingProbeTabShown)
		     itsSeqInfoTabPane.addTab(ADMenuBundle.getValue("TILING_PROB_SEARCH"), itsADTilingProbeResultPanel);

		JPopupMenu seqPnlPopupMenu = itsSeqViewPanel.getPopupenu();
		itsReseqPanel.setPopupenu(seqPnlPopupMenu);
		itsADTilingProbeResultPanel.setPopupenu(seqPnlPopupMenu);      
	} /* End createSeqViewLayout()*/
	/**
	 * The resequencing results table assigned in init.
	 */
	@Override
	public JTable getReseqResultsTable(){
		return itsReseqSearchResultsTbl;

	}
	/**
	 * The tiling results table assigned in init.
	 */
	@Override
	public JTable getTilingResultsTable(){
		return itsTilingSearchResultsTbl;
	}

	/**
	 * Both results tables report selection changes through ResultsSelectionListener, alongside the
	 * superclass table setup.
	 */
	@Override
	protected void setTableProperties() {
		super.setTableProperties();
		itsTilingSearchResultsTbl.getSelectionModel().addListSelectionListener(new ResultsSelectionListener(this));
		itsReseqSearchResultsTbl.getSelectionModel().addListSelectionListener(new ResultsSelectionListener(this));
	}  /* End setTableProperties()*/

	/**
	 * Sets the header images on the probe status and SNP status columns of the main table. Mode 10
	 * uses the resequencing probe and project BLAST images, and all other modes use the probe and
	 * SNP images.
	 */
	public void setHeaderProperties()
	{
		SortButtonRenderer renderer = ((PDefaultTableModel)itsSearchStatusTbl.getModel()).getHeaderRenderer();
		if(itsApp.getAppMode() == 10)
		{
			renderer.setImages(GuiConstants.probeStatusCol,"ResequencingProbeUp.gif","ResequencingProbeDown.gif","ReSequencingProbeSearch.gif");
			renderer.setImages(GuiConstants.snpStatusCol,"SpecialBlastUp.gif","SpecialBlastDown.gif","SpecialBlast.gif");
		}
		else
		{
			renderer.setImages(GuiConstants.probeStatusCol,"ProbeUp.gif","ProbeDown.gif","Probe.gif");
			renderer.setImages(GuiConstants.snpStatusCol,"SnpUp.gif","SnpDown.gif","Snp.gif");
		}
	}
	
	/**
	 * Selects rows in the table of the current tab: the main table outside tab 2, the resequencing
	 * table on tab 2 in mode 10, and the tiling table on tab 2 in mode 9. Several indexes are
	 * added one by one. A single index is selected if it is below the enabled row count, and
	 * otherwise the row before it.
	 */
	@Override
	public void setSelectedRows(int[] selectRow){
		try{
		if(itsSeqInfoTabPane.getSelectedIndex() != GuiConstants.reseqResultsTab ){
		if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>0){
		if(selectRow.length>1){
			for(int index = 0 ; index < selectRow.length; index++){
					itsSearchStatusTbl.addRowSelectionInterval(selectRow[index], selectRow[index]);
			}
		}
		else{
			// Asking for row 5 with 5 enabled rows selects row 4.
			if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>selectRow[0]){
				itsSearchStatusTbl.setRowSelectionInterval(selectRow[0],selectRow[0]);
			}else{
				itsSearchStatusTbl.setRowSelectionInterval(selectRow[0]-1,selectRow[0]-1);
			}
				
		} }}
		else if(itsApp.getAppMode() == 10 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.reseqResultsTab ){ //resequencing
			if(((PDefaultTableModel)itsReseqSearchResultsTbl.getModel()).getEnabledRowCount()>0){
			if(selectRow.length>1){
				for(int index = 0 ; index < selectRow.length; index++){
						itsReseqSearchResultsTbl.addRowSelectionInterval(selectRow[index], selectRow[index]);
				}
			}
			else{
				if(((PDefaultTableModel)itsReseqSearchResultsTbl.getModel()).getEnabledRowCount()>selectRow[0]){
					itsReseqSearchResultsTbl.setRowSelectionInterval(selectRow[0],selectRow[0]);
				}else{
					itsReseqSearchResultsTbl.setRowSelectionInterval(selectRow[0]-1,selectRow[0]-1);
				}
					
			} }
			
			
		}
		else if(itsApp.getAppMode() == 9 && itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.tilingProbeTab ){
			if(((PDefaultTableModel)itsTilingSearchResultsTbl.getModel()).getEnabledRowCount()>0){
			if(selectRow.length>1){
				for(int index = 0 ; index < selectRow.length; index++){
						itsTilingSearchResultsTbl.addRowSelectionInterval(selectRow[index], selectRow[index]);
				}
			}
			else{
				if(((PDefaultTableModel)itsTilingSearchResultsTbl.getModel()).getEnabledRowCount()>selectRow[0]){
					itsTilingSearchResultsTbl.setRowSelectionInterval(selectRow[0],selectRow[0]);
				}else{
					itsTilingSearchResultsTbl.setRowSelectionInterval(selectRow[0]-1,selectRow[0]-1);
				}
					
			} }
			
			
		}
		}catch(Exception exc){
			// Any exception falls back to selecting row 0 of the main table when it has enabled
			// rows.
			if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>0){
				itsSearchStatusTbl.setRowSelectionInterval(0,0);
			}
			
		}
	}
}
