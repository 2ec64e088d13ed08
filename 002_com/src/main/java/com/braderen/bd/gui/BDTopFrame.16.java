package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.general.utility.Util;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class BDTopFrame extends TopFrame {

	// print settings actions
	protected Action itsBeaconPrintPreferencesAction, itsFretPrintPreferencesAction, itsMUXSetPrintPreferenceAction,
			itsMethyLightPrintPreferencesAction, itsScorpionPrintPreferencesAction;

	// Beacon and TaqMan multiplex actions
	protected Action itsBeaconSearchAction, itsAddManualBeaconAction, itsBeaconExportAction, itsMultiplexBeaconAction,
			itsTaqManMuxProbeCopyAction, itsTaqManMuxSenPrimerCopyAction, itsTaqManMuxAntiPrimerCopyAction,
			itsTaqManMuxCopyAllAction, itsTaqManMuxPrimerAllStructAction, itsTaqManMuxProbeAllStructAction;

	// methylight actions
	protected Action itsCpGIslandSearchAction, itsMethyLightSearchAction, itsMethyLightExportAction,
			itsManualMethyLightAction, itsMethyLightMultiplexAction;

	// scorpion actions
	protected Action itsScorpionSearchAction, itsScorpionExportAction, itsManualScorpionAction,
			itsScorpionMultiplexAction;

	// FRET actions
	protected Action itsFRETSearchAction, itsFRETExportAction, itsFRETMultiplexAction, itsFRETEvaluateAction;

	// view details panel reference
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

	public MuxStatusPanel itsMuxPanel;

	public MuxOligoPanel itsMuxOligoPanel;

	private void createMethyLightSeqPopup() {
		// build standard popup menu
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		// The popup belongs to the shared sequence view panel and is rebuilt from scratch each
		// time. Without removeAll, items from an earlier build or from another probe type's popup
		// would remain.
		l_seqPopupMenu.removeAll();
		// The standard items come first, and every type-specific item below is appended after
		// them.
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_cpgMeny = new PMenuItem(itsCpGIslandSearchAction);
		setMenuItemProps(l_cpgMeny, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_cpgMeny);
		PMenuItem l_searchPrimerMenu = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps(l_searchPrimerMenu, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_searchPrimerMenu);
		PMenuItem l_pickManItem = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps(l_pickManItem, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_pickManItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);

		PMenuItem itsMultiplexMethyLightMenuItem = new PMenuItem(itsMethyLightMultiplexAction);
		setMenuItemProps(itsMultiplexMethyLightMenuItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexMethyLightMenuItem);
		// Adds the shared extra items between the multiplex group and the export group. Calling it
		// at another point moves those items.
		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_exportSub = new PMenuItem();
		l_exportSub.setAction(itsMethyLightExportAction);
		setMenuItemProps(l_exportSub, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name on the menu item.
		l_exportSub.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(l_exportSub);
		PMenuItem l_printPrefer = new PMenuItem(itsMethyLightPrintPreferencesAction);
		setMenuItemProps(l_printPrefer, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_printPrefer);
	}

	private void createScorpionSeqPopup() {
		// build standard popup menu
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_scorpionMenu = new PMenuItem(itsScorpionSearchAction);
		setMenuItemProps(l_scorpionMenu, KeyEvent.VK_P,
				KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_scorpionMenu);
		PMenuItem l_pickManItem = new PMenuItem(itsManualScorpionAction);
		setMenuItemProps(l_pickManItem, KeyEvent.VK_S,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_pickManItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);

		PMenuItem itsMultiplexMenuItem = new PMenuItem(itsScorpionMultiplexAction);
		setMenuItemProps(itsMultiplexMenuItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexMenuItem);
		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_exportSub = new PMenuItem();
		l_exportSub.setAction(itsScorpionExportAction);
		setMenuItemProps(l_exportSub, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name.
		l_exportSub.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(l_exportSub);
		PMenuItem l_printPrefer = new PMenuItem(itsScorpionPrintPreferencesAction);
		setMenuItemProps(l_printPrefer, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_printPrefer);
	}

	private void createMuxSetPopup() {
		// Uses the multiplex status panel's own popup, not the sequence view popup, so it is
		// independent of the probe-type popups.
		JPopupMenu l_seqPopupMenu = itsMuxPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		// Order sets the menu layout: delete, TaqMan, BLAST, a separator, then export and print
		// preferences.
		l_seqPopupMenu.add(addDeleteMenu());
		l_seqPopupMenu.add(addMuxTaqManSubMenu());
		l_seqPopupMenu.add(addBlastSearchSubMenu());
		l_seqPopupMenu.addSeparator();
		l_seqPopupMenu.add(createTaqManExpSubMenu());
		PMenuItem itsprintPreferenceMenuItem = new PMenuItem();
		itsprintPreferenceMenuItem.setAction(itsMUXSetPrintPreferenceAction);
		setMenuItemProps(itsprintPreferenceMenuItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsprintPreferenceMenuItem);
	}

	private void createMuxOligoPanelPopup() {
		// Cleared first so that repeated builds do not stack copies of the copy and structure
		// items.
		JPopupMenu l_popup = itsMuxOligoPanel.getPopupenu();
		l_popup.removeAll();
		PMenuItem copyProbeMenuItem = new PMenuItem();
		copyProbeMenuItem.setAction(itsTaqManMuxProbeCopyAction);
		copyProbeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_popup.add(copyProbeMenuItem);
		PMenuItem copySenPrimerMenuItem = new PMenuItem();
		copySenPrimerMenuItem.setAction(itsTaqManMuxSenPrimerCopyAction);
		copySenPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_popup.add(copySenPrimerMenuItem);
		PMenuItem copyAntiPrimerMenuItem = new PMenuItem();
		copyAntiPrimerMenuItem.setAction(itsTaqManMuxAntiPrimerCopyAction);
		copyAntiPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_popup.add(copyAntiPrimerMenuItem);
		PMenuItem copyAllMenuItem = new PMenuItem();
		copyAllMenuItem.setAction(itsTaqManMuxCopyAllAction);
		// The copy-all and structure items get no accelerator.
		l_popup.add(copyAllMenuItem);
		PMenuItem itsPrimerShowStructMenuItem = new PMenuItem();
		itsPrimerShowStructMenuItem.setAction(itsTaqManMuxPrimerAllStructAction);
		l_popup.add(itsPrimerShowStructMenuItem);
		PMenuItem itsProbeShowStructMenuItem = new PMenuItem();
		itsProbeShowStructMenuItem.setAction(itsTaqManMuxProbeAllStructAction);
		l_popup.add(itsProbeShowStructMenuItem);
	}

	private void createAlphaSeqPopup() {
		// Only the standard items are added; this type adds no search, export or print entries.
		itsSeqViewPanel.getPopupenu().removeAll();
		createSeqPopupMenu();
	}

	private void createFRETSeqPopup() {
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		PMenuItem itsFRETSearchTaskMenuItem = new PMenuItem(itsFRETSearchAction);
		itsFRETSearchTaskMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(itsFRETSearchTaskMenuItem);

		PMenuItem itsEvaluateFRETTaskMenuItem = new PMenuItem(itsFRETEvaluateAction);
		itsEvaluateFRETTaskMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsEvaluateFRETTaskMenuItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);
		PMenuItem itsMultiplexMethyLightMenuItem = new PMenuItem(itsFRETMultiplexAction);
		itsMultiplexMethyLightMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexMethyLightMenuItem);

		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();
		PMenuItem l_exportMenu = new PMenuItem(itsFRETExportAction);
		l_exportMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name.
		l_exportMenu.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(l_exportMenu);
		PMenuItem l_printFRETFRETMenu = new PMenuItem(itsFretPrintPreferencesAction);
		// The FRET and beacon print items get no accelerator, unlike the MethyLight and scorpion
		// ones.
		l_seqPopupMenu.add(l_printFRETFRETMenu);
	}

	private void createBeaconSeqPopup() {
		// build standard popup menu
		JPopupMenu l_seqPopupMenu = itsSeqViewPanel.getPopupenu();
		l_seqPopupMenu.removeAll();
		createSeqPopupMenu();
		l_seqPopupMenu.addSeparator();
		// The primer submenus come before the multiplexing item and the beacon-specific group.
		l_seqPopupMenu.add(addPrimerSearchSubMenu());
		l_seqPopupMenu.add(addManualPrimerSearchSubMenu());

		PMenuItem itsMultiplexingMenuItem = new PMenuItem(itsMultiplexingAction);
		itsMultiplexingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK
				| ActionEvent.SHIFT_MASK));
		l_seqPopupMenu.add(itsMultiplexingMenuItem);
		l_seqPopupMenu.addSeparator();
		PMenuItem l_searchMenuItem = new PMenuItem(itsBeaconSearchAction);
		l_searchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		l_seqPopupMenu.add(l_searchMenuItem);
		PMenuItem l_pickManItem = new PMenuItem(itsAddManualBeaconAction);
		l_pickManItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(l_pickManItem);

		PMenuItem itsMultiplexBeaconMenuItem = new PMenuItem(itsMultiplexBeaconAction);
		itsMultiplexBeaconMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		l_seqPopupMenu.add(itsMultiplexBeaconMenuItem);
		createOtherPopupMenuItems();
		l_seqPopupMenu.addSeparator();

		PMenuItem setProjOligo = new PMenuItem(itsBeaconExportAction);
		setProjOligo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
				| ActionEvent.ALT_MASK));
		// Set after the action, so this label replaces the action's own name.
		setProjOligo.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		l_seqPopupMenu.add(setProjOligo);
		PMenuItem l_printMenuItem = new PMenuItem(itsBeaconPrintPreferencesAction);
		l_seqPopupMenu.add(l_printMenuItem);

	}

	/**
	 * Rebuilds the file menu.
	 * <P>
	 * The first five menu components are kept, then the export, print and
	 * history items are appended.</P>
	 */
	public void updateFileMenu() {
		// keep the first five menu components
		Component l_menuComponent0 = itsFileMenu.getMenuComponent(0);
		Component l_menuComponent1 = itsFileMenu.getMenuComponent(1);
		Component l_menuComponent2 = itsFileMenu.getMenuComponent(2);
		Component l_menuComponent3 = itsFileMenu.getMenuComponent(3);
		Component l_menuComponent4 = itsFileMenu.getMenuComponent(4);

		// remove all items and add the kept ones back
		itsFileMenu.removeAll();
		itsFileMenu.add(l_menuComponent0);
		itsFileMenu.add(l_menuComponent1);
		itsFileMenu.add(l_menuComponent2);
		itsFileMenu.add(l_menuComponent3);
		itsFileMenu.add(l_menuComponent4);

		// adding export option
		addExportMenuitemsToMenu(itsFileMenu);

		// adding print option
		addPrintMenuitemsToMenu(itsFileMenu);

		// update history menu items
		updateHistoryMenuItems();
	}

	/**
	 * Sets intial properties for internet Settings dialog.
	 * <P>
	 * Help indexes are set.</P>
	 */
	public void intializeInternetSettings() {
		// building internet setting file path (not used further)
		String dataFilesFolder = FileBundle.getValue("DATA_FILES_FOLDER");

		String seperator = System.getProperty("file.separator");
		StringBuffer dirPath = new StringBuffer();
		dirPath.append(System.getProperty("user.dir"));
		dirPath.append(seperator);
		dirPath.append(dataFilesFolder);
		dirPath.append(seperator);
		dirPath.append(FileBundle.getValue("INTERNET_SETT_FILE"));
		// getting internet setting manager
		this.itsISettingManager = InternetSettingMng.getISettingMgr();
		// setting help indexes
		dirPath = new StringBuffer();
		dirPath.append(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX"));
		dirPath.append(".htm");
		this.itsISettingManager.setProxyDlgHelpIndex(dirPath.toString());

		// Both the proxy dialog and the user-name dialog get the same help page,
		// "<INTERNET_SET_HELP_INDEX>.htm".
		dirPath = new StringBuffer();
		dirPath.append(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX"));
		dirPath.append(".htm");
		this.itsISettingManager.setUserNameDlgHelpIndex(dirPath.toString());
	}

	/**
	 * Creates the JFilechooser as per the file chooser type.
	 * 
	 * @param p_type
	 *            int the file chooser type.
	 * @param p_currentDirectory
	 *            String the current working directory of a file chooser.
	 * @return PFileChooser the file chooser object.
	 */
	public PFileChooser createFileChooser(int p_type, String p_currentDirectory) {

		PFileChooser fileChooser = null;
		File l_currentDir = new File(p_currentDirectory);

		// creating new instance of JFileChooser
		fileChooser = new PFileChooser(l_currentDir);

		switch (p_type) {
		// new project file chooser
		case 1001:
			// creating new instance of FileFilter
			fileChooser = new PFileChooser(l_currentDir) {
				// Passes the chosen path through Util.getValidFileName, so callers get the
				// adjusted name rather than the typed one. Returns null when nothing is selected.
				public File getSelectedFile() {

					File l_file = null;
					java.io.File file = super.getSelectedFile();
					if (file == null) {
						return null;
					}

					String l_validPath = Util.getValidFileName(file.getAbsolutePath());
					l_file = new File(l_validPath);

					return l_file;
				}
			};

			// removing default filefilter
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			FileFilter l_fileFilter = new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN);
			fileChooser.setFileFilter(l_fileFilter);

			// setting dialog title.
			fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));

			// setting approve button mnemonic.
			fileChooser.setApproveButtonMnemonic(KeyEvent.VK_R);

			// setting approve button tooltip
			fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;

		// open project file chooser
		case 1002:

			// removing default filefilter
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			l_fileFilter = new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN);
			fileChooser.setFileFilter(l_fileFilter);

			// setting dialog title.
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;

		// open sequence file chooser
		case 1003:

			// setting to multiselection mode
			fileChooser.setMultiSelectionEnabled(true);

			// setting dialog title.
			fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));

			// creating new instance of FileFilter
			String[] l_htmlFtypes = { "htm", "html" };

			PCustomFileFilter l_htmlFilter = new PCustomFileFilter(l_htmlFtypes, MenuBundle.getValue("HTML_FILES"));

			PCustomFileFilter l_gbfilter = new PCustomFileFilter("gb", MenuBundle.getValue("GB_FILES"));
			// creating "txt" file filter
			PCustomFileFilter l_textFilter = new PCustomFileFilter("txt", MenuBundle.getValue("TXT_FILES"));
			// keeping default file filter
			FileFilter l_defaultFilter = fileChooser.getFileFilter();
			// removing default file filter

			fileChooser.removeChoosableFileFilter(l_defaultFilter);
			// adding gb, html, txt and default file filters

			fileChooser.addChoosableFileFilter(l_gbfilter);
			fileChooser.addChoosableFileFilter(l_htmlFilter);
			fileChooser.addChoosableFileFilter(l_textFilter);
			fileChooser.addChoosableFileFilter(l_defaultFilter);
			break;

		// database location chooser
		case 1006:

			// creating new instance of FileFilter
			String[] l_fTypes = { "txt", "fa" };
			PCustomFileFilter l_seqFileFilter = new PCustomFileFilter(l_fTypes, MenuBundle.getValue("TXT_FILES"));
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);

			fileChooser.setDialogTitle("Select Database Location ");
			// removing accept all file filter
			fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
			fileChooser.addChoosableFileFilter(l_seqFileFilter);
			break;
		}

		// setting global home button icon
		String l_imgcPath = "images/Beaconfolder.gif";
		fileChooser.setHomeButtonIcon(l_imgcPath);
		fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		return fileChooser;
	}

	/*
	 * Refreshes the sequence details and the action states.
	 */
	public void updateViewSeqDetails() {
		viewSeqDetails();
		updateActionState();
	}

	/*
	 * Refreshes the sequence details and loads the avoided regions of the given
	 * sequence.
	 */
	public void updateViewSeqDetails(int p_lastSelectedIndex) {
		// The details and action states are refreshed first, then the avoided regions for the
		// given index are loaded into the details panel. itsViewOligoMethylightPanel must be
		// non-null at this point.
		updateViewSeqDetails();
		itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(p_lastSelectedIndex);

	}

}
