package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Main window for the assay design modes: builds the result tabs, the per-mode toolbar and
 * sequence popup, and enables or disables the mode actions as one group.
 */
public class PRTopFrame extends TopFrame {

	private Action itsBaseGroupAction;
	protected Action itsOpenRptAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	protected Action itsManualPrimerSearchAction;
	protected Action itsViewSeqPaneAction;
	protected Action itsViewHomologyAction;
	protected Action itsViewTemplateAction;
	protected Action itsReportAction;
	protected Action itsOverLookSnpAction;
	protected Action itsExportAction;
	protected Action itsCrossHomologyAction;
	protected Action itsAddManualPrimerAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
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
	protected Action itsLNATaqManSearchAction;
	protected Action itsTaqManSearchActionFromMenuBar;
	protected Action itsManualTaqManActionFromMenuBar;
	protected Action itsManualLNATaqManAction;
	protected Action itsMuxTaqManSearchAction;
	protected Action itsTaqManSearchAction;
	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;
	protected Action itsTaqManExportAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsManualTaqManAction;
	protected Action itsMulAndHouseKeepTaqManSearchAction;
	protected Action itsTaqManMuxExportAction;
	protected Action itsAlphaProbeSearchAction;
	protected Action itsCopyAlphaProbeAction;
	protected Action itsAltAlphaProbeAction;
	protected Action itsAlphaProbeSecStructAction;
	protected Action itsAlphaProbeExportAction;
	protected Action itsApplicationPrefAction;
	protected Action itsFRETSearchAction;
	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;
	protected Action itsFRETExportAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;
	protected Action itsSYBRGreenExportAction;
	protected Action itsBeaconModeAction;
	protected Action itsTaqManModeAction;
	protected Action itsAlphaScreenModeAction;
	protected Action itsFRETModeAction;
	protected Action itsSYBRGreenModeAction;
	protected Action itsTempSecStructSearchAction;
	protected Action itsTempSecStructDetailsAction;
	private Action itsSaveAsPrjAction;
	protected Action itsTaqManExportSeqViewAction;
	protected Action itsTaqManMuxExportSeqViewAction;
	protected Action itsSYBRGreenExportSeqViewAction;
	protected Action itsBeaconExportSeqViewAction;
	protected Action itsFRETExportSeqViewAction;
	protected PRadioButtonMenuItem itsMethyLightModeRItem;
	protected PRadioButtonMenuItem itsScorpionModeRItem;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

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

}
