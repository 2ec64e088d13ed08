package com.braderen.bd.gui;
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
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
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

public class BDTopFrame extends TopFrame {
	private Action itsBaseGroupAction;

	protected Action itsOpenRptAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	
	protected Action itsViewSeqPaneAction;//View menu
	protected Action itsViewHomologyAction; 
	protected Action itsViewTemplateAction; 
	protected Action itsViewExonJunctionAction;
	protected Action itsViewExonRegionAction;
	
	protected Action itsReportAction;		//File Menu
	protected Action itsOverLookSnpAction;
	protected Action itsExportAction;
	
	protected Action itsCrossHomologyAction;//SNP menu,View menu
	
	//Blast
	protected Action itsAddManualPrimerAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsManualNASBAAction;
	protected Action itsManualPrimerActionFromMenuBar;
	
	//Beacon
	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsCopyBeacon;
	protected Action itsBeaconStructAction;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;
	
	//TAQMAN
	protected Action itsLNATaqManSearchAction;
	protected Action itsTaqManSearchActionFromMenuBar;
	protected Action itsManualTaqManActionFromMenuBar;
	protected Action itsManualLNATaqManAction;
	protected Action itsTaqManSearchAction;
	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;
	protected Action itsTaqManExportAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsManualTaqManAction;
	protected Action itsMulAndHouseKeepTaqManSearchAction;
	protected Action itsTaqManMuxExportAction;
	
	//AlphaProbe
	protected Action itsAlphaProbeSearchAction;
	protected Action itsCopyAlphaProbeAction;
	protected Action itsAltAlphaProbeAction;
	protected Action itsAlphaProbeSecStructAction;
	protected Action itsAlphaProbeExportAction;
	
	//Application Preferences
	protected Action itsApplicationPrefAction;
	
	//FRET
	protected Action itsFRETSearchAction;
	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;
	protected Action itsFRETExportAction;
	protected Action itsFRETMultiplexAction;	
	protected Action itsFRETEvaluateAction;
	
	//SYBRGreen
	protected Action itsSYBRGreenExportAction;
	
	//HRM Export Action 
	protected Action itsHRMExportAction;
	
	protected Action itsBeaconModeAction;
	protected Action itsTaqManModeAction;
	protected Action itsAlphaScreenModeAction;
	protected Action itsFRETModeAction;
	protected Action itsHRMModeAction;
	protected Action itsSYBRGreenModeAction;
	protected PRadioButtonMenuItem itsMethyLightModeRItem;
	protected PRadioButtonMenuItem itsScorpionModeRItem;
	
	//For Temprature secondary structure
	protected Action itsTempSecStructSearchAction;
	protected Action itsTempSecStructDetailsAction;
	
	//for Add Mutation 
	protected Action itsAddMutationAction;
	protected Action itsDeleteMutationAction;
	
	//for SeqView Export
	protected Action itsTaqManExportSeqViewAction;
	protected Action itsTaqManMuxExportSeqViewAction;
	protected Action itsSYBRGreenExportSeqViewAction;
	protected Action itsHRMExportSeqViewAction;
	protected Action itsBeaconExportSeqViewAction;
	protected Action itsFRETExportSeqViewAction;
	
	private SYBRGreenPrimerPanel itsSYBRPanel; 
	private HRMPrimerPanel itsHRMPrimerPanel; 
	protected BlastPanel itsBlastPanel; 

	protected AssayPanel itsBeaconAssayPnl; 
	protected AssayPanel itsTaqManAssayPnl; 
	protected AssayPanel itsFRETAssayPnl; 

	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel; 
	
	protected Action itsAltAssaysAction;
	// Junction primer search
	protected Action itsBeaconJunctionSearchAction;
	protected Action itsTaqManJunctionSearchAction;
	protected Action itsSYBRJunctionSearchAction;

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
}
