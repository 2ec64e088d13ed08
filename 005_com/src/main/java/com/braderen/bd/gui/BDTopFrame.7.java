package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Top frame that builds the analysis and tools menus for each application mode.
 */
public class BDTopFrame extends TopFrame {
    protected Action itsAddManualPrimerAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsBlastDetailMethyLightProbe;
    protected Action itsBlastDetailScorpionProbe;
    protected Action itsMSenseBlastDetailSequence;
    protected Action itsMSenseBlastDetailPrimer;
    protected Action itsMSenseBlastDetailAmplicon;
    protected Action itsMSenseBlastDetailMethyLightProbe;
    protected Action itsMAntiSenseBlastDetailSequence;
    protected Action itsMAntiSenseBlastDetailPrimer;
    protected Action itsMAntiSenseBlastDetailAmplicon;
    protected Action itsMAntiSenseBlastDetailMethyLightProbe;
    protected Action itsUMSenseBlastDetailSequence;
    protected Action itsUMSenseBlastDetailPrimer;
    protected Action itsUMSenseBlastDetailAmplicon;
    protected Action itsUMSenseBlastDetailMethyLightProbe;
    protected Action itsUMAntiSenseBlastDetailSequence;
    protected Action itsUMAntiSenseBlastDetailPrimer;
    protected Action itsUMAntiSenseBlastDetailAmplicon;
    protected Action itsUMAntiSenseBlastDetailMethyLightProbe;
    protected Action itsUTSenseBlastDetailSequence;
    protected Action itsUTSenseBlastDetailPrimer;
    protected Action itsUTSenseBlastDetailAmplicon;
    protected Action itsUTSenseBlastDetailMethyLightProbe;
    protected Action itsUTAntiSenseBlastDetailSequence;
    protected Action itsUTAntiSenseBlastDetailPrimer;
    protected Action itsUTAntiSenseBlastDetailAmplicon;
    protected Action itsUTAntiSenseBlastDetailMethyLightProbe;
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCpGIslandSearchAction;
    protected Action itsManualCpGIslandAction;
    protected Action itsDeleteCpGIslandAction;
    protected Action itsApplicationPrefAction;
    protected Action itsMethyLightSearchAction;
    protected Action itsManualMethyLightAction;
    protected Action itsScorpionSearchAction;
    protected Action itsManualScorpionAction;
    protected Action itsFRETSearchAction;
    protected Action itsFRETEvaluateAction;
    protected Action itsTempSecStructSearchAction;
    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;
    TopFrame itsTopframe = this;
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    protected Action itsAddUserDefinedParam_SYBRGreenAction;
    protected Action itsEditRemoveUserDefinedParam_SYBRGreenAction;
    protected Action itsAddUserDefinedParam_TaqManAction;
    protected Action itsEditRemoveUserDefinedParam_TaqManAction;
    protected Action itsAddUserDefinedParam_TaqMan_MultiplexAction;
    protected Action itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction;

    /**
     * Adds the action and sub-menu items of the "Analyze" menu for the current
     * application mode and puts the menu in place in the menu bar.
     * @param menuBar analyze menu
     */
    protected void createAnalyzeMenu(PMenu menuBar){

        // The mode decides which search items come first in the menu. Modes with no case here (any
        // value other than 0, 1, 4, 5, 8, 10 and 11) still get the separator, the BLAST submenu
        // and the secondary-structure item below.
        switch(itsApp.getAppMode()){
            case 0:
                // The two shared primer actions are renamed for each mode that uses them, so their
                // labels depend on the last mode that built this menu, not on the mode they were
                // created in.
                itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
                itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
                menuBar.add(addPrimerSearchSubMenu());
                menuBar.add(addManualPrimerSearchSubMenu());
                menuBar.addSeparator();

                PMenuItem itsBeaconJS = new PMenuItem(itsBeaconJunctionSearchAction);
                itsBeaconJS.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
                // Ctrl+J is given to the junction-search item in modes 0, 1 and 5; each mode
                // builds only one such item, so the shortcuts never clash within a single menu.
                setMenuItemProps(itsBeaconJS,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
                menuBar.add(itsBeaconJS);
                menuBar.addSeparator();

                PMenuItem itsBeaconSearch = new PMenuItem(itsBeaconSearchAction);
                setMenuItemProps(itsBeaconSearch,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
                menuBar.add(itsBeaconSearch);

                PMenuItem itsAddBeacon = new PMenuItem(itsAddManualBeaconAction);
                // Mnemonic E is paired with Ctrl+Alt+R, so the accelerator letter differs from the
                // underlined letter; Ctrl+R alone already belongs to the beacon search item above.
                setMenuItemProps(itsAddBeacon,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsAddBeacon);
                break;

            case 1:
                menuBar.add(addTaqManSearchSubMenu());
                menuBar.add(addManualTaqManSearchSubMenu());
                menuBar.add(addMuxTaqManSubMenu());
                menuBar.addSeparator();

                PMenuItem itsTaqManJS = new PMenuItem(itsTaqManJunctionSearchAction);
                itsTaqManJS.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
                setMenuItemProps(itsTaqManJS,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
                menuBar.add(itsTaqManJS);
                break;

            case 4:
                PMenuItem itsFRETSearch = new PMenuItem(itsFRETSearchAction);
                setMenuItemProps(itsFRETSearch,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
                menuBar.add(itsFRETSearch);

                PMenuItem itsFRETEvaluate = new PMenuItem(itsFRETEvaluateAction);
                // Same pairing as the beacon add item: mnemonic E, accelerator Ctrl+Alt+R, next to
                // Ctrl+R for the FRET search.
                setMenuItemProps(itsFRETEvaluate,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsFRETEvaluate);
                break;

            case 5:
                // Modes 5 and 11 use the same plain labels for the primer actions; only the icons
                // and the other items differ.
                itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("MANUAL_PRIMER"));
                itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
                // Here the primer search action gets a single item instead of the submenu that
                // mode 0 uses.
                PMenuItem itsUPSYBRGreen = new PMenuItem(itsPrimerSearchAction);
                itsUPSYBRGreen.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
                setMenuItemProps(itsUPSYBRGreen,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
                menuBar.add(itsUPSYBRGreen);

                PMenuItem itsEvaPrimerSYBRGreen = new PMenuItem(itsAddManualPrimerAction);
                itsEvaPrimerSYBRGreen.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
                setMenuItemProps(itsEvaPrimerSYBRGreen,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsEvaPrimerSYBRGreen);
                menuBar.addSeparator();

                PMenuItem itsSYBRGreenJS = new PMenuItem(itsSYBRJunctionSearchAction);
                itsSYBRGreenJS.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
                setMenuItemProps(itsSYBRGreenJS,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
                menuBar.add(itsSYBRGreenJS);
                break;

            case 8:
                // In mode 8 the CpG island search takes Ctrl+P, and the MethyLight oligo search
                // below takes Ctrl+R with mnemonic S.
                PMenuItem itsMethyLightSearch = new PMenuItem(itsCpGIslandSearchAction);
                setMenuItemProps(itsMethyLightSearch,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
                menuBar.add(itsMethyLightSearch);

                PMenuItem itsMLOligoSearch = new PMenuItem(itsMethyLightSearchAction);
                setMenuItemProps(itsMLOligoSearch,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
                menuBar.add(itsMLOligoSearch);

                PMenuItem itsMethyLightEv = new PMenuItem(itsManualMethyLightAction);
                // Mnemonic V is paired with Ctrl+Alt+R, the accelerator pattern used for the
                // manual or evaluate item in the other modes.
                setMenuItemProps(itsMethyLightEv,KeyEvent.VK_V,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsMethyLightEv);
                break;

            case 10:
                PMenuItem itsScorpionSearch = new PMenuItem(itsScorpionSearchAction);
                setMenuItemProps(itsScorpionSearch,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
                menuBar.add(itsScorpionSearch);

                PMenuItem itsAddScorpion = new PMenuItem(itsManualScorpionAction);
                setMenuItemProps(itsAddScorpion,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsAddScorpion);
                break;

            case 11:
                itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("MANUAL_PRIMER"));
                itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));

                PMenuItem itsUPAmpliCrimer = new PMenuItem(itsPrimerSearchAction);
                itsUPAmpliCrimer.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));
                setMenuItemProps(itsUPAmpliCrimer,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
                menuBar.add(itsUPAmpliCrimer);

                PMenuItem itsEvaPrimerAmpliCrimer = new PMenuItem(itsAddManualPrimerAction);
                itsEvaPrimerAmpliCrimer.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));
                setMenuItemProps(itsEvaPrimerAmpliCrimer,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
                menuBar.add(itsEvaPrimerAmpliCrimer);
                break;

            default:
        }

        // Runs for every mode, including those with no case above, so the menu never ends up
        // empty.
        menuBar.addSeparator();
        menuBar.add(addBlastSearchSubMenu());
        PMenuItem itsSecStucture = new PMenuItem(itsTempSecStructSearchAction);
        setMenuItemProps(itsSecStucture,KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
        menuBar.add(itsSecStucture);

        // re-add the menus from index 3 on, with this menu at index 3
        for(int i=3; i<itsMenuBar.getMenuCount(); i++){
            Component menu = itsMenuBar.getComponent(i);
            // Only index 3 is swapped; every other index gets back the component it already held.
            if(i==3){
                menu = menuBar;
            }
            // The remove has to come before the add at the same index, or the bar would briefly
            // hold both components and the later ones would shift right by one.
            itsMenuBar.remove(i);
            itsMenuBar.add(menu, i);
        }

    }

	/**
	 * This method is overridden from TopFrame.
	 * Adds the action and sub-menu items of "Tools" menu.
	 * @param toolsMenu tools menu
	 */
    @Override
    protected void createToolsMenu(PMenu toolsMenu){
    	// Modes 8 and 11 build their own Tools menu and skip the items from the superclass. Every
    	// other mode uses the superclass menu and then adds to it.
    	if(itsTopframe.getApp().getAppMode() == 8 ||
    			itsTopframe.getApp().getAppMode() == 11) {
    		if(itsTopframe.getApp().getAppMode() == 11) {
    			// The reaction-condition item is built the same way in both branches, so it is
    			// always the first entry in modes 8 and 11.
    			PMenuItem itsMenuItemReactionCond = new PMenuItem(itsReactionConditionAction);
    			itsMenuItemReactionCond.setMnemonic(KeyEvent.VK_R);
                toolsMenu.add(itsMenuItemReactionCond);
                toolsMenu.addSeparator();
                PMenu itsMutationMenu = new PMenu(MenuBundle.getValue("MUTATION_MENU"));
                itsMutationMenu.setMnemonic(KeyEvent.VK_M);
                PMenuItem itsMenuItemAddMutation = new PMenuItem(itsAddMutationAction);
                setMenuItemProps(itsMenuItemAddMutation,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                // setMenuItemProps gives this item mnemonic N, then this line replaces it with S;
                // the Ctrl+Shift+N accelerator is kept.
                itsMenuItemAddMutation.setMnemonic(KeyEvent.VK_S);
                itsMutationMenu.add(itsMenuItemAddMutation);
                PMenuItem itsMenuItemDeleteMutation = new PMenuItem(itsDeleteMutationAction);
                setMenuItemProps(itsMenuItemDeleteMutation,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                itsMutationMenu.add(itsMenuItemDeleteMutation);
                toolsMenu.add(itsMutationMenu);
                toolsMenu.add(getExonMenu());
    		} else {
	    		PMenuItem itsMenuItemReactionCond = new PMenuItem(itsReactionConditionAction);
	            itsMenuItemReactionCond.setMnemonic(KeyEvent.VK_R);
	            toolsMenu.add(itsMenuItemReactionCond);
	            toolsMenu.addSeparator();
	            PMenu itsCGIMenu = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
	            itsCGIMenu.setMnemonic(KeyEvent.VK_N);
	            PMenuItem itsMenuItemAddCGI = new PMenuItem(itsManualCpGIslandAction);
	            setMenuItemProps(itsMenuItemAddCGI,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	            // The mnemonic from setMenuItemProps is replaced with A here, the same way as for
	            // the add-mutation item in mode 11.
	            itsMenuItemAddCGI.setMnemonic(KeyEvent.VK_A);
	            itsCGIMenu.add(itsMenuItemAddCGI);
	            PMenuItem itsMenuItemDeleteCGI = new PMenuItem(itsDeleteCpGIslandAction);
	            setMenuItemProps(itsMenuItemDeleteCGI,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	            itsCGIMenu.add(itsMenuItemDeleteCGI);
	            toolsMenu.add(itsCGIMenu);
    		}
    	} else {
    		// After the superclass builds its items, the icon is removed from its first entry.
    		// This assumes the superclass puts a JMenuItem at index 0; any other component there
    		// would throw a ClassCastException.
    		super.createToolsMenu(toolsMenu);
    		((JMenuItem)toolsMenu.getMenuComponent(0)).setIcon(null);
    	}

        // Runs after either branch above, so these items come after the mode-specific or inherited
        // items. Only modes 5 and 1 get a user-defined parameters submenu.
        if(itsTopframe.getApp().getAppMode() == 5){
            toolsMenu.addSeparator();
            PMenu userDefinedPrm = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
            userDefinedPrm.setMnemonic(KeyEvent.VK_U);
            PMenuItem itsMenuItemSYBRGreenUserDefinedParam = new PMenuItem(itsAddUserDefinedParam_SYBRGreenAction);
            // Accelerators here are Ctrl+Alt+F and Ctrl+Alt+V, while the mnemonics are A and E.
            setMenuItemProps(itsMenuItemSYBRGreenUserDefinedParam,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
            userDefinedPrm.add(itsMenuItemSYBRGreenUserDefinedParam);
            PMenuItem itsMenuItemEditRemoveSYBRGreenUserDefinedParam = new PMenuItem(itsEditRemoveUserDefinedParam_SYBRGreenAction);
            setMenuItemProps(itsMenuItemEditRemoveSYBRGreenUserDefinedParam,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
            userDefinedPrm.add(itsMenuItemEditRemoveSYBRGreenUserDefinedParam);

            toolsMenu.add(userDefinedPrm);
        }else if(itsTopframe.getApp().getAppMode() == 1){
            toolsMenu.addSeparator();
            PMenu userDefinedPrm = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
            userDefinedPrm.setMnemonic(KeyEvent.VK_U);

            PMenu userDefinedTaqManPrm = new PMenu(BDMenuBundle.getValue("FOR_TAQMAN_SEARCH_MENU_ITEM"));
            userDefinedTaqManPrm.setMnemonic(KeyEvent.VK_T);

            PMenu userDefinedMultiPrm = new PMenu(BDMenuBundle.getValue("FOR_MULTIPLEX_SEARCH_MENU_ITEM"));
            userDefinedMultiPrm.setMnemonic(KeyEvent.VK_M);

            // Both nested submenus are attached before they are filled; Swing menus reflect items
            // added later, so this order makes no difference to what is shown.
            userDefinedPrm.add(userDefinedTaqManPrm);
            userDefinedPrm.add(userDefinedMultiPrm);

            PMenuItem itsMenuItemTaqManUserDefinedParam = new PMenuItem(itsAddUserDefinedParam_TaqManAction);
            itsMenuItemTaqManUserDefinedParam.setMnemonic(KeyEvent.VK_A);
            userDefinedTaqManPrm.add(itsMenuItemTaqManUserDefinedParam);
            PMenuItem itsMenuItemEditRemoveTaqManUserDefinedParam = new PMenuItem(itsEditRemoveUserDefinedParam_TaqManAction);
            itsMenuItemEditRemoveTaqManUserDefinedParam.setMnemonic(KeyEvent.VK_D);
            userDefinedTaqManPrm.add(itsMenuItemEditRemoveTaqManUserDefinedParam);

            PMenuItem itsMenuItemTaqManUserDefinedParamForMultiplex = new PMenuItem(itsAddUserDefinedParam_TaqMan_MultiplexAction);
            // Mnemonics A and D repeat across the two nested submenus; they do not clash because
            // each submenu handles its own mnemonics.
            itsMenuItemTaqManUserDefinedParamForMultiplex.setMnemonic(KeyEvent.VK_A);
            userDefinedMultiPrm.add(itsMenuItemTaqManUserDefinedParamForMultiplex);
            PMenuItem itsMenuItemEditRemoveTaqManUserDefinedParamForMultiplex = new PMenuItem(itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction);
            itsMenuItemEditRemoveTaqManUserDefinedParamForMultiplex.setMnemonic(KeyEvent.VK_D);
            userDefinedMultiPrm.add(itsMenuItemEditRemoveTaqManUserDefinedParamForMultiplex);

            toolsMenu.add(userDefinedPrm);
        }
        // The preferences item is left out when OS_NAME equals 1 and added at the end of the Tools
        // menu otherwise.
        if(PApplication.OS_NAME != 1){
            toolsMenu.addSeparator();
            PMenuItem preferenceSetup = new PMenuItem(itsApplicationPrefAction); // Preference setup
            preferenceSetup.setMnemonic(KeyEvent.VK_P);
            toolsMenu.add(preferenceSetup);
        }
	}


    /**
     * Builds the BLAST-result submenu for the current mode. Mode 8 gets the nested MethyLight
     * layout from addBlastDetailMethyLightModeSubMenu. All other modes get a flat list: sequence,
     * primer, amplicon (left out in mode 11), then at most one probe item chosen by mode.
     */
    private PMenu addBlastDetailSubMenu() {
        PMenu blastresult = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        blastresult.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastresult.setMnemonic(KeyEvent.VK_B);

        if(itsTopframe.getApp().getAppMode() == 8){
            // The menu built above, with its icon and mnemonic, is replaced here; in mode 8 the
            // returned menu comes from the helper, and the steps below add nothing more to it.
            blastresult = addBlastDetailMethyLightModeSubMenu();
        }else{
            PMenuItem blastSequence = new PMenuItem(itsBlastDetailSequence);
            setMenuItemProps(blastSequence,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
            blastresult.add(blastSequence);
        }

        // These empty items are placeholders; they are replaced only when the mode is not 8. The
        // probe item from line 335 is given its shortcut but is never added to the menu.
        PMenuItem blastPrimer = new PMenuItem();
        PMenuItem blastAmplicon = new PMenuItem();
        PMenuItem blastProbe = new PMenuItem();

        if(itsApp.getAppMode() != 8){
            blastPrimer = new PMenuItem(itsBlastDetailPrimer);
            setMenuItemProps(blastPrimer,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

            blastAmplicon = new PMenuItem(itsBlastDetailAmplicon);
            setMenuItemProps(blastAmplicon,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

            blastProbe = new PMenuItem(itsBlastDetailProbe);
            setMenuItemProps(blastProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));

            blastresult.add(blastPrimer);

            // Mode 11 shows the primer item but no amplicon item.
            if(itsApp.getAppMode() != 11){
                blastresult.add(blastAmplicon);
            }
        }

        // All five probe items are created in every mode, but the switch below adds at most one.
        // Each gets mnemonic R and Ctrl+Shift+R, which is safe because only one is ever in the
        // menu.
        PMenuItem blastBeaconProbe = new PMenuItem(itsBlastDetailBeaconProbe);
        blastBeaconProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastTaqManProbe = new PMenuItem(itsBlastDetailTaqManProbe);
        blastTaqManProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastFRETProbe = new PMenuItem(itsBlastDetailFRETProbe);
        blastFRETProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastMethyLightProbe = new PMenuItem(itsBlastDetailMethyLightProbe);
        blastMethyLightProbe.setMnemonic(KeyEvent.VK_R);

        PMenuItem blastScorpionProbe = new PMenuItem(itsBlastDetailScorpionProbe);
        blastScorpionProbe.setMnemonic(KeyEvent.VK_R);

        // Modes 5, 8 and 11 and any unlisted mode match no case, so they get no probe item.
        switch(itsApp.getAppMode()){
            case 0:
                setMenuItemProps(blastBeaconProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastBeaconProbe);
                break;

            case 1:
                setMenuItemProps(blastTaqManProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastTaqManProbe);
                break;

            case 4:
                setMenuItemProps(blastFRETProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastFRETProbe);
                break;

            case 10:
                setMenuItemProps(blastScorpionProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
                blastresult.add(blastScorpionProbe);
                break;

            default:
        }

        return blastresult;
    }


    /**
     * Builds a three-level menu: condition (methylated, unmethylated, untreated), then strand
     * (sense, antisense), then four items (sequence, primer, amplicon, probe). That makes 3 × 2 ×
     * 4 = 24 items, each bound to its own action field.
     */
    private PMenu addBlastDetailMethyLightModeSubMenu() {
        // This copies the title, icon and mnemonic of the flat menu so that both layouts look the
        // same in the menu bar.
        PMenu blastresult = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        blastresult.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastresult.setMnemonic(KeyEvent.VK_B);

        PMenu methylatedBlastresult = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        methylatedBlastresult.setMnemonic(KeyEvent.VK_L);
        PMenu unMethylatedBlastresult = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        unMethylatedBlastresult.setMnemonic(KeyEvent.VK_U);
        PMenu unTreatedBlastresult = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        unTreatedBlastresult.setMnemonic(KeyEvent.VK_T);

        //Methylated BLAST Results: Sense Strand
        PMenu methylatedBlastresultSense = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        methylatedBlastresultSense.setMnemonic(KeyEvent.VK_S);
        //Show /Hide Sequence
        PMenuItem methylatedSequenceSense = new PMenuItem(itsMSenseBlastDetailSequence);
        // Sequence uses Q instead of S because S is already the mnemonic for the sense-strand
        // submenu in the same parent; the letters Q, P, C and R repeat in every strand submenu.
        methylatedSequenceSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer Result
        PMenuItem methylatedPrimerSense = new PMenuItem(itsMSenseBlastDetailPrimer);
        methylatedPrimerSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon Result
        PMenuItem methylatedAmpliconSense = new PMenuItem(itsMSenseBlastDetailAmplicon);
        methylatedAmpliconSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide methyLight Probe Result
        PMenuItem methylatedProbeSense = new PMenuItem(itsMSenseBlastDetailMethyLightProbe);
        methylatedProbeSense.setMnemonic(KeyEvent.VK_R);
        methylatedBlastresultSense.add(methylatedSequenceSense);
        methylatedBlastresultSense.add(methylatedPrimerSense);
        methylatedBlastresultSense.add(methylatedAmpliconSense);
        methylatedBlastresultSense.add(methylatedProbeSense);
        methylatedBlastresult.add(methylatedBlastresultSense);

        //Methylated BLAST Results: Antisense Strand
        PMenu methylatedBlastresultAntiSense = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        methylatedBlastresultAntiSense.setMnemonic(KeyEvent.VK_A);
        //Show/Hide Sequence
        PMenuItem methylatedSequenceAntiSense = new PMenuItem(itsMAntiSenseBlastDetailSequence);
        methylatedSequenceAntiSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer
        PMenuItem methylatedPrimerAntiSense = new PMenuItem(itsMAntiSenseBlastDetailPrimer);
        methylatedPrimerAntiSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon
        PMenuItem methylatedAmpliconAntiSense = new PMenuItem(itsMAntiSenseBlastDetailAmplicon);
        methylatedAmpliconAntiSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide Probe
        PMenuItem methylatedProbeAntiSense = new PMenuItem(itsMAntiSenseBlastDetailMethyLightProbe);
        methylatedProbeAntiSense.setMnemonic(KeyEvent.VK_R);
        methylatedBlastresultAntiSense.add(methylatedSequenceAntiSense);
        methylatedBlastresultAntiSense.add(methylatedPrimerAntiSense);
        methylatedBlastresultAntiSense.add(methylatedAmpliconAntiSense);
        methylatedBlastresultAntiSense.add(methylatedProbeAntiSense);
        methylatedBlastresult.add(methylatedBlastresultAntiSense);

        //UnMethylated BLAST Results : Sense Strand
        PMenu unMethylatedBlastresultSense = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        unMethylatedBlastresultSense.setMnemonic(KeyEvent.VK_S);
        //Show /Hide Sequence
        PMenuItem unMethylatedSequenceSense = new PMenuItem(itsUMSenseBlastDetailSequence);
        unMethylatedSequenceSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer Result
        PMenuItem unMethylatedPrimerSense = new PMenuItem(itsUMSenseBlastDetailPrimer);
        unMethylatedPrimerSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon Result
        PMenuItem unMethylatedAmpliconSense = new PMenuItem(itsUMSenseBlastDetailAmplicon);
        unMethylatedAmpliconSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide methyLight Probe Result
        PMenuItem unMethylatedProbeSense = new PMenuItem(itsUMSenseBlastDetailMethyLightProbe);
        unMethylatedProbeSense.setMnemonic(KeyEvent.VK_R);
        unMethylatedBlastresultSense.add(unMethylatedSequenceSense);
        unMethylatedBlastresultSense.add(unMethylatedPrimerSense);
        unMethylatedBlastresultSense.add(unMethylatedAmpliconSense);
        unMethylatedBlastresultSense.add(unMethylatedProbeSense);
        unMethylatedBlastresult.add(unMethylatedBlastresultSense);

        //UnMethylated BLAST Results : Antisense Strand
        PMenu unMethylatedBlastresultAntiSense = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        unMethylatedBlastresultAntiSense.setMnemonic(KeyEvent.VK_A);
        //Show/Hide Sequence
        PMenuItem unMethylatedSequenceAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailSequence);
        unMethylatedSequenceAntiSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer
        PMenuItem unMethylatedPrimerAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailPrimer);
        unMethylatedPrimerAntiSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon
        PMenuItem unMethylatedAmpliconAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailAmplicon);
        unMethylatedAmpliconAntiSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide Probe
        PMenuItem unMethylatedProbeAntiSense = new PMenuItem(itsUMAntiSenseBlastDetailMethyLightProbe);
        unMethylatedProbeAntiSense.setMnemonic(KeyEvent.VK_R);
        unMethylatedBlastresultAntiSense.add(unMethylatedSequenceAntiSense);
        unMethylatedBlastresultAntiSense.add(unMethylatedPrimerAntiSense);
        unMethylatedBlastresultAntiSense.add(unMethylatedAmpliconAntiSense);
        unMethylatedBlastresultAntiSense.add(unMethylatedProbeAntiSense);
        unMethylatedBlastresult.add(unMethylatedBlastresultAntiSense);

        //UnTreated BLAST Results : Sense Strand
        PMenu untreatedBlastresultSense = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        untreatedBlastresultSense.setMnemonic(KeyEvent.VK_S);
        //Show/Hide Sequence
        PMenuItem untreatedSequenceSense = new PMenuItem(itsUTSenseBlastDetailSequence);
        untreatedSequenceSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer Result
        PMenuItem untreatedPrimerSense = new PMenuItem(itsUTSenseBlastDetailPrimer);
        untreatedPrimerSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon Result
        PMenuItem untreatedAmpliconSense = new PMenuItem(itsUTSenseBlastDetailAmplicon);
        untreatedAmpliconSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide methyLight Probe Result
        PMenuItem untreatedProbeSense = new PMenuItem(itsUTSenseBlastDetailMethyLightProbe);
        untreatedProbeSense.setMnemonic(KeyEvent.VK_R);
        untreatedBlastresultSense.add(untreatedSequenceSense);
        untreatedBlastresultSense.add(untreatedPrimerSense);
        untreatedBlastresultSense.add(untreatedAmpliconSense);
        untreatedBlastresultSense.add(untreatedProbeSense);
        unTreatedBlastresult.add(untreatedBlastresultSense);

        //UnTreated BLAST Results : Antisense Strand
        PMenu untreatedBlastresultAntiSense = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        untreatedBlastresultAntiSense.setMnemonic(KeyEvent.VK_A);
        //Show/Hide Sequence
        PMenuItem untreatedSequenceAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailSequence);
        untreatedSequenceAntiSense.setMnemonic(KeyEvent.VK_Q);
        //Show/Hide Primer
        PMenuItem untreatedPrimerAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailPrimer);
        untreatedPrimerAntiSense.setMnemonic(KeyEvent.VK_P);
        //Show/Hide Amplicon
        PMenuItem untreatedAmpliconAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailAmplicon);
        untreatedAmpliconAntiSense.setMnemonic(KeyEvent.VK_C);
        //Show/Hide Probe
        PMenuItem untreatedProbeAntiSense = new PMenuItem(itsUTAntiSenseBlastDetailMethyLightProbe);
        untreatedProbeAntiSense.setMnemonic(KeyEvent.VK_R);
        untreatedBlastresultAntiSense.add(untreatedSequenceAntiSense);
        untreatedBlastresultAntiSense.add(untreatedPrimerAntiSense);
        untreatedBlastresultAntiSense.add(untreatedAmpliconAntiSense);
        untreatedBlastresultAntiSense.add(untreatedProbeAntiSense);
        unTreatedBlastresult.add(untreatedBlastresultAntiSense);

        // The condition submenus are attached only after they are complete, in the order
        // methylated, unmethylated, untreated.
        blastresult.add(methylatedBlastresult);
        blastresult.add(unMethylatedBlastresult);
        blastresult.add(unTreatedBlastresult);

        return blastresult ;
    }

}
