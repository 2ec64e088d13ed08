package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class BDTopFrame extends TopFrame
{
	protected Action itsCopyBeacon;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;

	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;

	protected Action itsCopyAlphaProbeAction;
	protected Action itsAltAlphaProbeAction;
	protected Action itsAlphaProbeSecStructAction;

	protected Action itsCopyScorpionAction;
	protected Action itsCopyScorpBeaconAction;
	protected Action itsAltScorpionAction;
	protected Action itsScorpBeaconSecStructAction;

	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;

	protected Action itsBeaconModeAction;
	protected Action itsTaqManModeAction;
	protected Action itsAlphaScreenModeAction;
	protected Action itsMethyLightModeAction;
	protected Action itsScorpionModeAction;
	protected Action itsFRETModeAction;
	protected Action itsSYBRGreenModeAction;

	protected PRadioButtonMenuItem itsBeaconModeRItem;
	protected PRadioButtonMenuItem itsTaqManModeRItem;
	protected PRadioButtonMenuItem itsAlphaModeRItem;
	protected PRadioButtonMenuItem itsFRETModeRItem;
	protected PRadioButtonMenuItem itsSYBRGreenRItem;
	protected PRadioButtonMenuItem itsMethyLightModeRItem;
	protected PRadioButtonMenuItem itsScorpionModeRItem;

	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
	protected FRETPanel itsFRETPanel;
	private   SYBRGreenPrimerPanel itsSYBRPanel;
	protected AlphaProbePanel itsAlphaProbePanel;
	protected ScorpionPanel itsScorpionPanel;

	protected AssayPrimerPanel itsBeaconPrimerPanel;
	protected AssayPrimerPanel itsTQPrimerPanel;
	protected AssayPrimerPanel itsAlphaPrimerPanel;
	protected AssayPrimerPanel itsFRETPrimerPanel;
	protected AssayPrimerPanel itsScorpionPrimerPanel;

	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	
	MethyLightResultsPanel itsMethyLightResultsPanel;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

	// Returns the first results table row whose column 3 holds the given value, or 0 if none does.
	private int getResultTblRowNo(int columnNo) {
		// Zero is also a real row index, so a caller cannot tell "found in row 0" from "not
		// found". Either way, row 0 is what gets selected.
		int			nRet = 0;
		for (int i = 0; i < itsMethyLightResultsPanel.getTable().getRowCount(); i++) {
			// Column 3 is read as text and parsed, so a non-integer cell throws
			// NumberFormatException. The loop stops at the first match, so duplicate values
			// resolve to the lowest row.
			if (columnNo == Integer.parseInt((itsMethyLightResultsPanel.getTable().getModel().getValueAt(i, 3).toString()))) {
				nRet = i;
				break;
			}
		}
	return nRet;
	}
	
	/*
	 * Supplied parameter keepCurrent selects between the Alt MethyLight row (true)
	 * and the old MethyLight row (false).
	 * 
	 * Supplied parameter preferAlt is set when we want to select Alt Methylight always, no
	 * questions asked.
	 * */
	public void updateMethyLightResultTableSelection(boolean keepCurrent, boolean preferAlt) {
		// With an empty table, setRowSelectionInterval would throw, so nothing is selected and the
		// current selection is kept.
		if (itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
			if (preferAlt)
			{
				// preferAlt overrides keepCurrent. The value 2 in column 3 marks the row this path
				// and the keepCurrent path both select.
				int nRow = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(nRow, nRow);
			} else if (!keepCurrent) // Old Methy
			{
				// The value 3 in column 3 marks the row chosen when keepCurrent is false.
				int nRow = getResultTblRowNo(3);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(nRow, nRow);
			} else {
				int nRow = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(nRow, nRow);

			}
		}
	}

	/**
	 * Creates mode menu.
	 * ------------------------------------------------
	 * Assays
	 *	 Beacon
	 *	 FRET
	 *	 MethyLight
	 *	 Scorpion
	 *	 SYBR Green
	 *	 TaqMan
	 * ------------------------------------------------
	 */
	protected void  createModeMenu()
	{
		PMenu modeMenu = new PMenu(MenuBundle.getValue("ASSAYS_MENU"));
		modeMenu.setMnemonic(KeyEvent.VK_Y);

		itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
		itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
		itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
		itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
		itsMethyLightModeRItem = new PRadioButtonMenuItem(itsMethyLightModeAction);
		itsScorpionModeRItem = new PRadioButtonMenuItem(itsScorpionModeAction);
		itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);

		// Each mnemonic is distinct within the Assays menu so keyboard selection is unambiguous.
		// Scorpion uses P because S is taken by SYBR Green.
		itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
		itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
		itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
		itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
		itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
		itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
		itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);

		// Grouping makes the listed radio items mutually exclusive, so choosing one clears the
		// others.
		ButtonGroup aGroup = new ButtonGroup();
		aGroup.add(itsBeaconModeRItem);
		aGroup.add(itsTaqManModeRItem);
		aGroup.add(itsFRETModeRItem);
		aGroup.add(itsSYBRGreenRItem);
		aGroup.add(itsMethyLightModeRItem);
		aGroup.add(itsScorpionModeRItem);

		// Select the item of the current application mode
		switch( itsApp.getAppMode() )
		{
			case 0 :
				itsBeaconModeRItem.setSelected(true);
				break;
			case 1 :
				itsTaqManModeRItem.setSelected(true);
				break;
			case 4 :
				itsFRETModeRItem.setSelected(true);
				break;
			case 5:
				itsSYBRGreenRItem.setSelected(true);
				break;
			case 8 :
				itsMethyLightModeRItem.setSelected(true);
				break;
			case 10 :
				itsScorpionModeRItem.setSelected(true);
				break;
		}     

		// Display order is alphabetical and independent of creation order and group order.
		modeMenu.add(itsBeaconModeRItem);
		
		modeMenu.add(itsFRETModeRItem);
		modeMenu.add(itsMethyLightModeRItem);
		modeMenu.add(itsScorpionModeRItem);
		
		modeMenu.add(itsSYBRGreenRItem);
		modeMenu.add(itsTaqManModeRItem);
		
		// Insert the mode menu before the menu at index 6
		PMenu tempMenu = (PMenu)itsMenuBar.getMenu(6);
		itsMenuBar.remove(tempMenu);
		itsMenuBar.add(modeMenu);
		itsMenuBar.add(tempMenu);
		
	}


	/**
	 * This rebinds popup items of panels that must already exist, so every panel field must be
	 * non-null before this runs. Each call appends separators and items, so calling it twice would
	 * duplicate entries.
	 */
	private void updatePanelsPopupMenu()
	{
		updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
		updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
		updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
		updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);		
		updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
		updateSYBRPrimerPanelsPopupMenu(); 
		// Tabs 0 and 1 of the MethyLight tabbed panel each get their own popup update.
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));

		//Update BeaconPanel PopupMenu
		MenuElement[] beaconProbePopupMenu =
				itsBeaconPanel.getPopupenu().getSubElements();

		( (JMenuItem)beaconProbePopupMenu[0] ).setAction(itsCopyBeacon);
		( (JMenuItem)beaconProbePopupMenu[0] ).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
		( (JMenuItem)beaconProbePopupMenu[0] ).setIcon(null);
		( (JMenuItem)beaconProbePopupMenu[0] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));


		//Update TaqManPanel PopupMenu
		MenuElement[] taqManProbePopupMenu =
				itsTaqManPanel.getPopupenu().getSubElements();

		( (JMenuItem)taqManProbePopupMenu[0] ).setAction(itsCopyTaqManAction);
		( (JMenuItem)taqManProbePopupMenu[0] ).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
		( (JMenuItem)taqManProbePopupMenu[0] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));


		//Update FRETPanel PopupMenu
		MenuElement[] fRETProbePopupMenu =
				itsFRETPanel.getPopupenu().getSubElements();

		( (JMenuItem)fRETProbePopupMenu[0] ).setAction(itsCopyFRETAction);
		( (JMenuItem)fRETProbePopupMenu[0] ).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
		( (JMenuItem)fRETProbePopupMenu[0] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		//Update ScorpionBeaconPanel PopupMenu
		MenuElement[] scorpionProbePopupMenu =
				itsScorpionPanel.getPopupenu().getSubElements();

		((JMenuItem)scorpionProbePopupMenu[0]).setAction(itsCopyScorpBeaconAction);
		((JMenuItem)scorpionProbePopupMenu[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
		((JMenuItem)scorpionProbePopupMenu[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		// This fetches the same popup a second time; entry 1 gets the Scorpion copy action while
		// entry 0 keeps the probe copy. The popup therefore needs at least two entries.
		MenuElement[] scorpionPopupMenu =
				itsScorpionPanel.getPopupenu().getSubElements();

		( (JMenuItem)scorpionPopupMenu[1] ).setAction(itsCopyScorpionAction);
		( (JMenuItem)scorpionPopupMenu[1] ).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
		( (JMenuItem)scorpionPopupMenu[1] ).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));


		//Update AlphaProbePanel PopupMenu
		MenuElement[] alphaProbePopupMenu =
				itsAlphaProbePanel.getPopupenu().getSubElements();

		( (JMenuItem)alphaProbePopupMenu[0] ).setAction(itsCopyAlphaProbeAction);
		( (JMenuItem)alphaProbePopupMenu[0] ).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));


		// A leading space separates the suffix from the label it is appended to, e.g. "<primer
		// label> <all label>".
		String allMenu = " "+MenuBundle.getValue("ALL_STRUCT_MENU");

		//Update BeaconPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allBeaconStructMenu_PR = new JMenuItem(itsPrimerSecStructAction);
		allBeaconStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allBeaconMenu_PR = new JMenuItem(itsAltPrimerAction);
		allBeaconMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		// The separator keeps the appended items apart from the popup's existing entries. The
		// "all" item is added before the structure item.
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(allBeaconMenu_PR);
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(allBeaconStructMenu_PR);


		JMenuItem allBeaconStructMenu_PB = new JMenuItem(itsBeaconSecStructAction);
		allBeaconStructMenu_PB.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT")+allMenu);

		JMenuItem allBeaconMenu_PB = new JMenuItem(itsAltBeaconAction);
		allBeaconMenu_PB.setText(MenuBundle.getValue("ALL_BEACON_BTN"));

		itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(allBeaconMenu_PB);
		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(allBeaconStructMenu_PB);

		//Update TaqManPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allTaqManStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allTaqManStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allTaqManMenu_PR = new JMenuItem(itsAltPrimerAction);
		allTaqManMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(allTaqManMenu_PR);
		itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(allTaqManStructMenu_PR);


		JMenuItem allTaqManStructMenu_PB = new JMenuItem(itsTaqManSecStructAction);
		allTaqManStructMenu_PB.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT")+allMenu);

		JMenuItem allTaqManMenu_PB = new JMenuItem(itsAltTaqManAction);
		allTaqManMenu_PB.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));

		itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsTaqManAssayPnl.getProbePanel().getPopupenu().add(allTaqManMenu_PB);
		itsTaqManAssayPnl.getProbePanel().getPopupenu().add(allTaqManStructMenu_PB);



		//Update ScorpionBeaconPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allScorpionStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allScorpionStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allScorpionMenu_PR = new JMenuItem(itsAltPrimerAction);
		allScorpionMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		// Only the structure item is added to the Scorpion primer popup; allScorpionMenu_PR is
		// created and labelled above but attached nowhere in this method.
		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(allScorpionStructMenu_PR);


		JMenuItem allScorpionStructMenu_PB = new JMenuItem(itsScorpBeaconSecStructAction);
		allScorpionStructMenu_PB.setText(MenuBundle.getValue("ALLSTRUCT_PROBE")+allMenu);

		JMenuItem allScorpionMenu_PB = new JMenuItem(itsAltScorpionAction);
		allScorpionMenu_PB.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));

		itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(allScorpionMenu_PB);
		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(allScorpionStructMenu_PB);


		//Update AlphaPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allAlphaStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allAlphaStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allAlphaMenu_PR = new JMenuItem(itsAltPrimerAction);
		allAlphaMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();

		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(allAlphaMenu_PR);
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(allAlphaStructMenu_PR);

		JMenuItem allAlphaProbeStructMenu_PB = new JMenuItem(itsAlphaProbeSecStructAction);
		allAlphaProbeStructMenu_PB.setText(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT")+allMenu);

		JMenuItem allAlphaProbeMenu_PB = new JMenuItem(itsAltAlphaProbeAction);
		// This item reuses the TaqMan "all" label key for the AlphaScreen probe action.
		allAlphaProbeMenu_PB.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));

		itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(allAlphaProbeMenu_PB);
		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(allAlphaProbeStructMenu_PB);


		//Update FRETPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allFRETStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allFRETStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allFRETMenu_PR = new JMenuItem(itsAltPrimerAction);
		allFRETMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(allFRETMenu_PR);
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(allFRETStructMenu_PR);


		JMenuItem allFRETStructMenu_PB = new JMenuItem(itsFRETSecStructAction);
		allFRETStructMenu_PB.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT")+allMenu);

		JMenuItem allFRETMenu_PB = new JMenuItem(itsAltFRETAction);
		allFRETMenu_PB.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));

		itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();

		itsFRETAssayPnl.getProbePanel().getPopupenu().add(allFRETMenu_PB);
		itsFRETAssayPnl.getProbePanel().getPopupenu().add(allFRETStructMenu_PB);


		//Update SYBRGreenPrimerPanel PopupMenu & Update AssayPanel PopupMenu
		JMenuItem allSYBRStructMenu_PR = new PMenuItem(itsPrimerSecStructAction);
		allSYBRStructMenu_PR.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+allMenu);

		JMenuItem allSYBRMenu_PR = new JMenuItem(itsAltPrimerAction);
		allSYBRMenu_PR.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));

		// The SYBR panel has a single popup rather than separate primer and probe panels, so only
		// the primer pair is appended.
		itsSYBRPanel.getPopupenu().addSeparator();
		itsSYBRPanel.getPopupenu().add(allSYBRMenu_PR);
		itsSYBRPanel.getPopupenu().add(allSYBRStructMenu_PR);
	}
}
