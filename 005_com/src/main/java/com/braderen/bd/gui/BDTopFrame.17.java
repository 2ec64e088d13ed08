package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileUtil;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PMessageDialogs;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class BDTopFrame extends TopFrame {
	protected Action itsBeaconPrintPreferencesAction;

	protected Action itsTaqManPrintPreferencesAction;

	protected Action itsFretPrintPreferencesAction;

	protected Action itsMUXSetPrintPreferenceAction;

	protected Action itsMethyLightPrintPreferencesAction;

	protected Action itsScorpionPrintPreferencesAction;

	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;

	protected Action itsTaqManExportAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsTaqManMuxExportAction;
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManMuxCopyAllAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;


	protected Action itsAlphaProbeExportAction;

	//Methylight
	protected Action itsCpGIslandSearchAction;

	protected Action itsMethyLightSearchAction;
	protected Action itsMethyLightExportAction;
	protected Action itsManualMethyLightAction;
	protected Action itsMethyLightMultiplexAction;
	//Scoprion
	protected Action itsScorpionSearchAction;
	protected Action itsScorpionExportAction;
	protected Action itsManualScorpionAction;
	protected Action itsScorpionMultiplexAction;

	//FRET
	protected Action itsFRETSearchAction;
	protected Action itsFRETExportAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;
	protected Action itsSYBRGreenExportAction;
	protected Action itsHRMExportAction;

	// Export Seq view actions
	protected Action itsTaqManExportSeqViewAction;

	protected Action itsTaqManMuxExportSeqViewAction;

	protected Action itsBeaconExportSeqViewAction;

	protected Action itsScorpionExportSeqViewAction;

	protected Action itsFRETExportSeqViewAction;

	protected JComboBox itsDesignOptCmbBox;
	public MuxStatusPanel itsMuxPanel;

	public MuxOligoPanel itsMuxOligoPanel;

	protected Action itsBeaconJunctionSearchAction;

	protected Action itsTaqManJunctionSearchAction;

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

}
