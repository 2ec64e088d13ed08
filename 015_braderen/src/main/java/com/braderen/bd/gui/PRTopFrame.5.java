package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class PRTopFrame extends TopFrame {

	protected Action itsEditSeqAction;
	protected Action itsOverLookSnpAction;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsMethyLightProbeBlastAction;
	protected Action itsConvertedStrandBlastAction;
	protected Action itsScorpionBlastAction;
	protected Action itsCopyBeacon;
	protected Action itsAltBeaconAction;
	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsAltTaqManMuxSetAction;
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManMuxCopyAllAction;
	protected Action itsCopyMethyLightAction;
	protected Action itsCopyScorpionAction;
	protected Action itsCopyScorpBeaconAction;
	protected Action itsAltScorpionAction;
	protected Action itsViewScorpionAction;
	protected Action itsCopyScorpPTHSeqAction;
	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsTempSecStructSearchAction;
	private Action itsSaveAsPrjAction;
	private Action itsSaveSeqAction;

	protected CpGIslandManager itsCpGIslandManager;

	private SYBRGreenPrimerPanel itsSYBRPanel;

	protected BlastPanel itsBlastPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	public MuxOligoPanel itsMuxOligoPanel;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

	/**
	 * Wires the frame's actions into buttons owned by the assay, blast, multiplex and SYBR panels
	 * and sets their labels, mnemonics and shared size. Each assay panel's button is fetched and
	 * configured before getBtnPanel().remove(...) runs on that panel, because removal changes the
	 * indices of the components that remain.
	 */
	private void setActionToPanels() {

//blast Panel
		itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
		itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
		// setAction copies the action's icon onto the button, so the icon has to be cleared after
		// the action is set, not before.
		itsBlastPanel.getBlastDetailBtn().setIcon(null);
		itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);

		// The managers attach their own actions. This needs itsFeatureManager and
		// itsCpGIslandManager to be non-null already.
		itsFeatureManager.setAction();

		itsCpGIslandManager.setAction();

		AssayPanel pAssayPnl;
		JButton pAllBtn;
		Dimension pSize;

//		 Set Action to buttons

		pAllBtn = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") + " ");
		// The throwaway button is never shown. It only measures the preferred size of the "all
		// TaqMan" label plus a trailing space, and every alternate button below gets that same
		// size so the buttons line up with equal widths.
		pSize = pAllBtn.getPreferredSize();

		pAllBtn = itsBeaconAssayPnl.getAltPrimerBtn();
		// setButtonProperties runs after setAction because setAction resets the text from the
		// action. In the reverse order the bundle label would be overwritten by the action name.
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);
		// Clicking the button does not take keyboard focus, so focus stays in the view that the
		// action works on.
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsBeaconAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltBeaconAction);
		pAllBtn.setRequestFocusEnabled(false);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALL_BEACON_BTN"),
				KeyEvent.VK_B, pSize);

		pAssayPnl = itsBeaconAssayPnl;
		// Drops the first component of the beacon button panel once its buttons have been rewired.
		pAssayPnl.getBtnPanel().remove(0);

		pAllBtn = itsTaqManAssayPnl.getAltPrimerBtn();
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsTaqManAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltTaqManAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALL_TAQMAN_BTN"),
				KeyEvent.VK_M, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAssayPnl = itsTaqManAssayPnl;
		pAssayPnl.getBtnPanel().remove(0);

		// Both MethyLight assay panels, tabs 0 and 1, get the same alternate-button setup and the
		// same removal of component 0.
		pAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0);
		getMethylPanelAlternateButtons(pAssayPnl);
		pAssayPnl.getBtnPanel().remove(0);

		pAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1);
		getMethylPanelAlternateButtons(pAssayPnl);
		pAssayPnl.getBtnPanel().remove(0);

		pAllBtn = itsScorpionAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltScorpionAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALL_SCORPION_BTN"),
				KeyEvent.VK_S, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsScorpionAssayPnl.getViewScorpionBtn();
		pAllBtn.setAction(itsViewScorpionAction);
		setButtonProperties(pAllBtn,
				MenuBundle.getValue("VIEW_SCORPION_BTN"), KeyEvent.VK_V,
				pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAssayPnl = itsScorpionAssayPnl;
		// The Scorpion panel drops index 1, not index 0 as the other assay panels do.
		pAssayPnl.getBtnPanel().remove(1);

		pAllBtn = itsMuxOligoPanel.getAllSetBtn();
		pAllBtn.setAction(itsAltTaqManMuxSetAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALT_MULTIPLEX_BTN"),
				KeyEvent.VK_M, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsFRETAssayPnl.getAltPrimerBtn();
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAllBtn = itsFRETAssayPnl.getAltProbeBtn();
		pAllBtn.setAction(itsAltFRETAction);
		setButtonProperties(pAllBtn, BDMenuBundle.getValue("ALL_FRET_BTN"),
				KeyEvent.VK_R, pSize);
		pAllBtn.setRequestFocusEnabled(false);

		pAssayPnl = itsFRETAssayPnl;
		pAssayPnl.getBtnPanel().remove(0);

		pAllBtn = itsSYBRPanel.getAlternateBtn();
		pAllBtn.setAction(itsAltPrimerAction);
		setButtonProperties(pAllBtn, MenuBundle.getValue("ALLPRIMERS_BTN"),
				KeyEvent.VK_P, pSize);

		pAllBtn = itsSYBRPanel.getSecStructBtn();
		pAllBtn.setAction(itsPrimerSecStructAction);
		setButtonProperties(pAllBtn,
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S,
				pSize);
		pAllBtn.setRequestFocusEnabled(false);

		//Overlook SNP Button
		Icon[] iconArr = {
				new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
				new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
				new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")) };
		itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
		// The icon array is set after setAction, so the icon that the action copies onto the
		// button does not replace it.
		itsFeatureManager.getOverLookSnpBtn().setImageArr(iconArr);
	}

	/*******************************************************************
	 * private void createSeqPopupMenu()
	 *******************************************************************/
	private void createSeqPopupMenu() {
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		JPopupMenu pPopupMenu = itsSeqViewPanel.getPopupenu();

		// SYBR Green and MethyLight modes have their own sequence views
		if (itsApp.getAppMode() == 5)
			itsSeqViewPanel = itsSYBRSeqViewPanel;
		else if (itsApp.getAppMode() == 8)
			itsSeqViewPanel = itsMethyLightSeqViewPanel;

		itsSeqViewPanel.setPopupenu(pPopupMenu);

		// The search status panel shares the same popup instance, so items added later show up in
		// both places.
		itsSearchStatusPanel.setPopupenu(pPopupMenu);

		pMenuItem = new PMenuItem(itsSelectAllAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				ActionEvent.CTRL_MASK));
		pPopupMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsDeleteSequenceAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		pPopupMenu.add(pMenuItem);
		pPopupMenu.addSeparator();
		pMenuItem = new PMenuItem(itsFindAction);
		pMenuItem.setMnemonic(KeyEvent.VK_F);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				ActionEvent.CTRL_MASK));
		pPopupMenu.add(pMenuItem);
	}

	/*******************************************************************
	 * private void createOtherPopupMenuItems()
	 *******************************************************************/
	private void createOtherPopupMenuItems() {
		PMenu pMenu;
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		JPopupMenu pPopupMenu = itsSeqViewPanel.getPopupenu();

		pPopupMenu.addSeparator();

		pMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		pMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenu.setMnemonic(KeyEvent.VK_B);

		// MethyLight mode blasts the converted strand
		if (itsApp.getAppMode() == 8) {
			pMenuItem = new PMenuItem(itsConvertedStrandBlastAction);
			pMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
					KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
			pMenu.add(pMenuItem);
		} else {
			pMenuItem = new PMenuItem(itsAdvanceBlastAction);
			pMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
					KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
			pMenu.add(pMenuItem);
		}

		pMenuItem = new PMenuItem(itsPPairBlastAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_M, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
		pMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsAmpliconBlastAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(
				KeyEvent.VK_A, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
		pMenu.add(pMenuItem);

		// All five probe-blast items are built, but the switch below adds at most one. A mode with
		// no case, such as 5, gets no probe-blast entry.
		PMenuItem pBeaconProbeItem = new PMenuItem(itsBeaconProbeBlastAction);
		setMenuItemProps(pBeaconProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pTaqManProbeItem = new PMenuItem(itsTaqManProbeBlastAction);
		setMenuItemProps(pTaqManProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pFRETProbeItem = new PMenuItem(itsFRETProbeBlastAction);
		setMenuItemProps(pFRETProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pMethyLightProbeItem = new PMenuItem(itsMethyLightProbeBlastAction);
		setMenuItemProps(pMethyLightProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		PMenuItem pScorpionProbeItem = new PMenuItem(itsScorpionBlastAction);
		setMenuItemProps(pScorpionProbeItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

		// only the probe blast of the current assay mode is offered
		switch (itsApp.getAppMode()) {
			case 0:
				pMenu.add(pBeaconProbeItem);
				break;
			case 1:
				pMenu.add(pTaqManProbeItem);
				break;
			case 4:
				pMenu.add(pFRETProbeItem);
				break;
			case 8:
				pMenu.add(pMethyLightProbeItem);
				break;
			case 10:
				pMenu.add(pScorpionProbeItem);
				break;
		}
		pPopupMenu.add(pMenu);

		pMenuItem = new PMenuItem(itsTempSecStructSearchAction);

		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
				ActionEvent.CTRL_MASK));

		pPopupMenu.add(pMenuItem);

		// In mode 8 both this separator and the SNP submenu are left out, so the popup ends at the
		// secondary-structure item.
		if (itsApp.getAppMode() != 8)
			pPopupMenu.addSeparator();

		pMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
		pMenu.setIcon(pImageIcon);

		pMenuItem = new PMenuItem(itsAddSNPAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
		pMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsDeleteSNPAction);
		pMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
		pMenu.add(pMenuItem);

		if (itsApp.getAppMode() != 8)
			pPopupMenu.add(pMenu);
	}

/*******************************************************************
 * FILE MENU *
 *******************************************************************/

	/*******************************************************************
	 * public void createFileMenu()
	 *******************************************************************/
	public void createFileMenu() {
		PMenu pMenu;
		PMenu pLoadSeqMenu;
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		pMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
		pMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenu.setMnemonic(KeyEvent.VK_N);

		pMenuItem = new PMenuItem(itsNewProjectAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		pMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsAddTxSeqAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
				KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		pMenu.add(pMenuItem);

		itsFileMenu.add(pMenu);
		pMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
		pMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenu.setMnemonic(KeyEvent.VK_O);

		// The load-sequence submenu is nested inside Open, after the Open Project item.
		pLoadSeqMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
		pLoadSeqMenu.setMnemonic(KeyEvent.VK_S);
		pLoadSeqMenu.setIcon(pImageIcon);
//Local Sequence
		PMenuItem pLocalSeqMenu = new PMenuItem(itsLoadLocalSeqAction);
		setMenuItemProps(pLocalSeqMenu, KeyEvent.VK_L, KeyStroke.getKeyStroke(
				KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		pLoadSeqMenu.add(pLocalSeqMenu);
//GenBank
		PMenuItem pGenBankSeqMenu = new PMenuItem(itsLoadGBSeqAction);
		setMenuItemProps(pGenBankSeqMenu, KeyEvent.VK_E, KeyStroke
				.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
		pLoadSeqMenu.add(pGenBankSeqMenu);
//DB SNP
		PMenuItem pSnpMenuItem = new PMenuItem(itsDBSnpAction);
		setMenuItemProps(pSnpMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(
				KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		pLoadSeqMenu.add(pSnpMenuItem);

		pMenuItem = new PMenuItem(itsOpenProjectAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		pMenu.add(pMenuItem);
		pMenu.add(pLoadSeqMenu);
		itsFileMenu.add(pMenu);

		pMenuItem = new PMenuItem(itsSaveAsPrjAction);
		// The text is set after the action has been attached, so it replaces the action's own name
		// in this menu.
		pMenuItem.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
		pMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenuItem.setMnemonic(KeyEvent.VK_P);
		itsFileMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsSaveSeqAction);
		pMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		pMenuItem.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
		pMenuItem.setMnemonic(KeyEvent.VK_Q);
		itsFileMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsCloseProjectAction);
		pMenuItem.setMnemonic(KeyEvent.VK_C);
		pMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
		itsFileMenu.add(pMenuItem);

		addExportMenuitemsToMenu(itsFileMenu);
		addPrintMenuitemsToMenu(itsFileMenu);
		// Previously opened sequences.
		updateHistoryMenuItems();
	}

  /*******************************************************************
   * EDIT MENU *
   *******************************************************************/

	/*******************************************************************
	 * protected void createEditMenu(PMenu pEditMenu)
	 *******************************************************************/
	protected void createEditMenu(PMenu pEditMenu) {
		PMenu pMenu;
		PMenuItem pMenuItem;
		ImageIcon pImageIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

		// TaqMan mode with the multiplex tab selected
		if (itsApp.getAppMode() == 1
				&& itsSeqInfoTabPane.getSelectedIndex() == 2) {
			pMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
			pMenu.setMnemonic(KeyEvent.VK_C);
			pMenu.setIcon(pImageIcon);

			pMenuItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
			setMenuItemProps(pMenuItem, KeyEvent.VK_E, KeyStroke
					.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));

			pMenu.add(pMenuItem);

			pMenuItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);

			setMenuItemProps(pMenuItem, KeyEvent.VK_A, KeyStroke
					.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));

			pMenu.add(pMenuItem);
			pMenu.addSeparator();
		} else {
			pMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
			pMenu.setMnemonic(KeyEvent.VK_C);
			pMenu.setIcon(pImageIcon);

			pMenuItem = new PMenuItem(itsCopySense);
			setMenuItemProps(pMenuItem, KeyEvent.VK_E, KeyStroke
					.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));
			pMenu.add(pMenuItem);

			pMenuItem = new PMenuItem(itsCopyAntisense);

			setMenuItemProps(pMenuItem, KeyEvent.VK_R, KeyStroke
					.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK
							+ ActionEvent.SHIFT_MASK));
			pMenu.add(pMenuItem);
			pMenu.addSeparator();
		}

		// Adds the probe copy items for the mode. A mode with no case gets only the primer copy
		// entries, followed by a trailing separator.
		switch (itsApp.getAppMode()) {
			case 0:
				pMenuItem = new PMenuItem(itsCopyBeacon);
				setMenuItemProps(pMenuItem, KeyEvent.VK_B, KeyStroke
						.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;

			case 1:
				if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
					pMenuItem = new PMenuItem(itsCopyTaqManAction);
					setMenuItemProps(pMenuItem, KeyEvent.VK_T, KeyStroke
							.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
									+ ActionEvent.SHIFT_MASK));
					pMenu.add(pMenuItem);
				}

				else {
					pMenuItem = new PMenuItem(itsTaqManMuxProbeCopyAction);
					setMenuItemProps(pMenuItem, KeyEvent.VK_T, KeyStroke
							.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
									+ ActionEvent.SHIFT_MASK));
					pMenu.add(pMenuItem);
					pMenu.addSeparator();
					pMenuItem = new PMenuItem(itsTaqManMuxCopyAllAction);
					pMenu.add(pMenuItem);
				}
				break;

			case 8:
				pMenuItem = new PMenuItem(itsCopyMethyLightAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_T, KeyStroke
						.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;

			case 10:
				// Scorpion mode offers three copies: beacon, scorpion and the PTH sequence.
				pMenuItem = new PMenuItem(itsCopyScorpBeaconAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_B, KeyStroke
						.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);

				pMenuItem = new PMenuItem(itsCopyScorpionAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke
						.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);

				pMenuItem = new PMenuItem(itsCopyScorpPTHSeqAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_H, KeyStroke
						.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;
			case 4:
				pMenuItem = new PMenuItem(itsCopyFRETAction);
				setMenuItemProps(pMenuItem, KeyEvent.VK_F, KeyStroke
						.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK
								+ ActionEvent.SHIFT_MASK));
				pMenu.add(pMenuItem);
				break;
		}

		pEditMenu.add(pMenu);

		pEditMenu.addSeparator();

		pMenuItem = new PMenuItem(itsEditSeqAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(
				KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		pEditMenu.add(pMenuItem);

		pMenuItem = new PMenuItem(itsSelectAllAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(
				KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		pEditMenu.add(pMenuItem);

		// Mode 1 replaces the single Delete item with the submenu returned by addDeleteMenu().
		if (itsApp.getAppMode() != 1) {
			pMenuItem = new PMenuItem(itsDeleteSequenceAction);
			setMenuItemProps(pMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(
					KeyEvent.VK_DELETE, 0));
			pEditMenu.add(pMenuItem);
		} else
			pEditMenu.add(addDeleteMenu());
		pEditMenu.addSeparator();

		pMenuItem = new PMenuItem(itsFindAction);
		setMenuItemProps(pMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(
				KeyEvent.VK_F, ActionEvent.CTRL_MASK));
		pEditMenu.add(pMenuItem);
	}
}
