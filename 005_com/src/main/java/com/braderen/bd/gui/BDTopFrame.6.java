package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * This frame builds the Edit and View menus according to the application mode: 0 Beacon, 1 TaqMan,
 * 4 FRET, 8 MethyLight, 10 Scorpion and 11 HRM.
 */
public class BDTopFrame extends TopFrame
{
    
    /* Defined protected members */
    protected PRadioButtonMenuItem its3GrpRBtn;
    
    protected PRadioButtonMenuItem its10GrpRBtn;
    
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    
    protected PRadioButtonMenuItem itsDblStrndRBtn;
    
    protected PMenuItem itsViewSeqMenuItem;
    
    protected Action itsViewSeqPaneAction;
    
    protected Action itsCopyHRMAmpliconAction_EditMenu;
    
    protected PMenuItem itsViewHomologyMenuItem;
    
    protected Action itsViewHomologyAction;
    
    protected PMenuItem itsViewTemplateMenuItem;
    
    protected Action itsViewTemplateAction;
    
    protected PMenuItem itsViewExonJunctionMenuItem;
    
    protected Action itsViewExonJunctionAction;
    
    protected PMenuItem itsViewExonRegionMenuItem;
    
    protected Action itsViewExonRegionAction;
    
    protected Action itsCrossHomologyAction;
    
    protected Action itsCopyBeacon;
    
    protected Action itsAltBeaconAction;
    
    protected Action itsBeaconSecStructAction;
    
    protected Action itsMultiplexBeaconAction;
    
    protected Action itsCopyTaqManAction;
    
    protected Action itsAltTaqManAction;
    
    protected Action itsTaqManSecStructAction;
    
    protected Action itsMultiplexTaqAction;
    
    protected Action itsAltTaqManMuxSetAction;
    
    protected Action itsTaqManMuxProbeCopyAction;
    
    protected Action itsTaqManMuxSenPrimerCopyAction;
    
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    
    protected Action itsTaqManMuxCopyAllAction;
    
    protected Action itsTaqManMuxPrimerAllStructAction;
    
    protected Action itsTaqManMuxProbeAllStructAction;
    
    protected Action itsCopyMethyLightAction;
    
    protected Action itsAltMethyLightAction;
    
    protected Action itsMethyLightSecStructAction;
    
    protected Action itsMethyLightMultiplexAction;
    
    protected Action itsCopyScorpionAction;
    
    protected Action itsCopyScorpBeaconAction;
    
    protected Action itsAltScorpionAction;
    
    protected Action itsScorpBeaconSecStructAction;
    
    protected Action itsScorpionMultiplexAction;
    
    protected Action itsCopyScorpPTHSeqAction;
    
    protected Action itsCopyFRETAction;
    
    protected Action itsAltFRETAction;
    
    protected Action itsFRETSecStructAction;
    
    protected Action itsFRETMultiplexAction;
    
    protected Action itsTempSecStructDetailsAction;
    
    /**
     * This refers to this frame itself; getApp() is called through it in createViewMenu.
     */
    TopFrame itsTopframe = this;
    
    protected Action itsAltAssaysAction;
    
    /**
     * Creates 'Edit' menu
     * @param menu
     */
    protected void createEditMenu(PMenu menu)
    {
        PMenuItem menuItem;
        ImageIcon actionIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
        PMenu submenu;
        
        // TaqMan mode with the multiplex tab selected
        if ((itsApp.getAppMode() == 1) && (itsSeqInfoTabPane.getSelectedIndex() == 2))
        {
            submenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            submenu.setMnemonic(KeyEvent.VK_C);
            submenu.setIcon(actionIcon);
        
            menuItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
            setMenuItemProps(menuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
        
            menuItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);
            setMenuItemProps(menuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            submenu.addSeparator();
        }
        else
        {
            submenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            submenu.setMnemonic(KeyEvent.VK_C);
            submenu.setIcon(actionIcon);
            menuItem = new PMenuItem(itsCopySense);
            setMenuItemProps(menuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            menuItem = new PMenuItem(itsCopyAntisense);
            // The mnemonic is R but the accelerator is Ctrl+Shift+A, the same stroke the multiplex
            // antisense item uses in the branch above, so the shortcut stays constant across tabs.
            setMenuItemProps(menuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
        }
        // Modes with no case here get only the sense and antisense copy items.
        switch (itsApp.getAppMode())
        {
        case 1: // TaqMan
            
            // Tab index 2 is the same check used above, so this branch and the earlier one always
            // agree on whether the multiplex items are shown.
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            {
                menuItem = new PMenuItem(itsCopyTaqManAction);
                setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                                 InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
                submenu.add(menuItem);
                break;
            }
            else
            {
                // A separator from the branch above already ends the primer items, and the
                // copy-all item has no accelerator.
                menuItem = new PMenuItem(itsTaqManMuxProbeCopyAction);
                setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                                 InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
                submenu.add(menuItem);
                submenu.addSeparator();
                menuItem = new PMenuItem(itsTaqManMuxCopyAllAction);
                submenu.add(menuItem);
                break;
            }
            
        case 0: // Beacon
            
            menuItem = new PMenuItem(itsCopyBeacon);
            setMenuItemProps(menuItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
            
        case 10: // Scorpion
            
            menuItem = new PMenuItem(itsCopyScorpBeaconAction);
            setMenuItemProps(menuItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            
            menuItem = new PMenuItem(itsCopyScorpionAction);
            // The mnemonic is S while the accelerator is Ctrl+Shift+T, the stroke the TaqMan and
            // MethyLight probe copy items use in their own modes; only one of these is built per
            // mode, so they never clash.
            setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            
            menuItem = new PMenuItem(itsCopyScorpPTHSeqAction);
            setMenuItemProps(menuItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
            
        case 8: // MethyLight
            
            menuItem = new PMenuItem(itsCopyMethyLightAction);
            setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
        case 11: // HRM
        	menuItem = new PMenuItem(itsCopyHRMAmpliconAction_EditMenu);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
        case 4: // FRET
            menuItem = new PMenuItem(itsCopyFRETAction);
            setMenuItemProps(menuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            submenu.add(menuItem);
            break;
        }
        menu.add(submenu);
        menu.addSeparator();
        menuItem = new PMenuItem(itsSelectAllAction);
        // Ctrl+A without Shift for select all does not collide with Ctrl+Shift+A used by the
        // antisense copy items.
        setMenuItemProps(menuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        menu.add(menuItem);
        // Mode 1 replaces the single Delete item, which is bound to the Delete key with no
        // modifier, with the submenu built by addDeleteMenu.
        if (itsApp.getAppMode() != 1)
        {
            menuItem = new PMenuItem(itsDeleteSequenceAction);
            setMenuItemProps(menuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
            menu.add(menuItem);
        }
        else
        {
            menu.add(addDeleteMenu());
        }
        menu.addSeparator();
        menuItem = new PMenuItem(itsFindAction);
        setMenuItemProps(menuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        menu.add(menuItem);
    }// end createEditMenu( PMenu menu )
    
    // ------------------------------------------------------------------------
    
    /**
     * Creates 'View' Menu
     * @param menu
     */
    protected void createViewMenu(PMenu menu)
    {
        PMenuItem menuItem;
        
        menuItem = new PMenuItem(itsViewSeqAction);
        ImageIcon searchicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        menuItem.setIcon(searchicon);
        setMenuItemProps(menuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
        menu.add(menuItem);
        
        menu.add(addBlastDetailSubMenu());
        
        // The text is set after the action is attached, so the label comes from
        // TEMPLATE_SEARCH_DETAILS rather than from whatever name the action carries.
        menuItem = new PMenuItem(itsTempSecStructDetailsAction);
        menuItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
        ImageIcon forwardicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        menuItem.setIcon(forwardicon);
        setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
        
        menu.add(menuItem);
        
        menu.addSeparator();
        // MethyLight mode shows a cross homology submenu
        if(itsTopframe.getApp().getAppMode()== 8)
        {
        	menu.add(addCrossHomologySubMenu());
        }
        else
        {
	        menuItem = new PMenuItem(itsCrossHomologyAction);
	        ImageIcon backwardicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
	        menuItem.setIcon(backwardicon);
	        setMenuItemProps(menuItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
	        menu.add(menuItem);
        
        }
        menu.addSeparator();
        
        // Each multiplexing case adds the shared itsMultiplexingAction item with Ctrl+Shift+M,
        // then its mode's own multiplex item with Ctrl+Alt+U. Modes with no case add neither.
        switch (itsApp.getAppMode())
        {
        
        case 0: // Beacon
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsMultiplexBeaconAction);
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
        
        case 1: // TaqMan
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsMultiplexTaqAction);
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            // setText after construction overrides the action's own name with the MUX_TAQMAN
            // label.
            menuItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
            menu.add(menuItem);
            menu.addSeparator();
            break;
        case 8: // MethyLight
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsMethyLightMultiplexAction);
            menuItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
            
        case 10: // Scorpion
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsScorpionMultiplexAction);
            menuItem.setText(MenuBundle.getValue("MUX_SCORPION"));
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
            
        case 4: // FRET
            
            menuItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(menuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                                                             InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menuItem = new PMenuItem(itsFRETMultiplexAction);
            setMenuItemProps(menuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            menu.add(menuItem);
            menu.addSeparator();
            break;
        }
        
        PMenu altresultsubmenu = null;
        
        if (itsApp.getAppMode() != 10)
        {
            altresultsubmenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
            altresultsubmenu.setMnemonic(KeyEvent.VK_A);
            ImageIcon altResultIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
            altresultsubmenu.setIcon(altResultIcon);
            menu.add(altresultsubmenu);
            
            // Only mode 1 offers the alternate assays item, and it is placed ahead of the
            // alternate primers item.
            if (itsApp.getAppMode() == 1)
            {
                menuItem = new PMenuItem(itsAltAssaysAction);
                menuItem.setText(MenuBundle.getValue("ALT_ASSAYS_MENUITEM"));
                menuItem.setMnemonic(KeyEvent.VK_A);
                altresultsubmenu.add(menuItem);
            }
            
            menuItem = new PMenuItem(itsAltPrimerAction);
            menuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_P);
            altresultsubmenu.add(menuItem);
        }
        // Every case here except 10 adds to altresultsubmenu, which is non-null only because the
        // block above runs for all modes other than 10. A new mode 10 item that adds to the
        // submenu would throw a NullPointerException.
        switch (itsApp.getAppMode())
        {
        
        case 0: // Beacon
            menuItem = new PMenuItem(itsAltBeaconAction);
            menuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_B);
            altresultsubmenu.add(menuItem);
            break;
        // altresultsubmenu is created only when the mode is not 10, so this is the one case that
        // must not touch it; every other case below adds to it and relies on the mode check above
        // having built it.
        case 10: // Scorpion: added directly to the menu, no alternate results submenu
            menuItem = new PMenuItem(itsAltScorpionAction);
            setMenuItemProps(menuItem, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            ImageIcon scorpionicon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
            menuItem.setIcon(scorpionicon);
            menuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
            menu.add(menuItem);
            break;
        case 1: // TaqMan
            menuItem = new PMenuItem(itsAltTaqManAction);
            menuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_T);
            altresultsubmenu.add(menuItem);
            
            menuItem = new PMenuItem(itsAltTaqManMuxSetAction);
            menuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_M);
            altresultsubmenu.add(menuItem);
            break;
        case 8: // MethyLight
            menuItem = new PMenuItem(itsAltMethyLightAction);
            menuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_T);
            altresultsubmenu.add(menuItem);
            break;
        case 4: // FRET
            menuItem = new PMenuItem(itsAltFRETAction);
            menuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
            menuItem.setMnemonic(KeyEvent.VK_F);
            altresultsubmenu.add(menuItem);
            break;
        }
        
        // The all-structures submenu is added for every mode, but only the primer item is certain;
        // the probe item depends on the switch below.
        PMenu allStructsubmenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        allStructsubmenu.setMnemonic(KeyEvent.VK_S);
        ImageIcon allStructIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        allStructsubmenu.setIcon(allStructIcon);
        menu.add(allStructsubmenu);
        
        // The primer structure item follows the same mode 1 and tab 2 rule as the copy submenu, so
        // the View and Edit menus stay consistent for the multiplex tab.
        if ((itsApp.getAppMode() == 1) && (itsSeqInfoTabPane.getSelectedIndex() == 2))
        {
            menuItem = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
            menuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
            menuItem.setMnemonic(KeyEvent.VK_P);
            allStructsubmenu.add(menuItem);
        }
        else
        {
            menuItem = new PMenuItem(itsPrimerSecStructAction);
            menuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
            menuItem.setMnemonic(KeyEvent.VK_P);
            allStructsubmenu.add(menuItem);
        }
        
        switch (itsApp.getAppMode())
        {
        case 0: // Beacon
            menuItem = new PMenuItem(itsBeaconSecStructAction);
            menuItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
            menuItem.setMnemonic(KeyEvent.VK_B);
            allStructsubmenu.add(menuItem);
            break;
        
        case 1: // TaqMan
            // Both branches reuse the VIEW_TAQMAN_STRUCT label and mnemonic T; only the action
            // differs by tab.
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            {
                menuItem = new PMenuItem(itsTaqManSecStructAction);
                menuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
                menuItem.setMnemonic(KeyEvent.VK_T);
                allStructsubmenu.add(menuItem);
                break;
            }
            else
            {
                menuItem = new PMenuItem(itsTaqManMuxProbeAllStructAction);
                menuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
                menuItem.setMnemonic(KeyEvent.VK_T);
                allStructsubmenu.add(menuItem);
                break;
            }
        case 8: // MethyLight
            menuItem = new PMenuItem(itsMethyLightSecStructAction);
            menuItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
            menuItem.setMnemonic(KeyEvent.VK_T);
            allStructsubmenu.add(menuItem);
            break;
        case 10: // Scorpion
            menuItem = new PMenuItem(itsScorpBeaconSecStructAction);
            menuItem.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
            menuItem.setMnemonic(KeyEvent.VK_R);
            allStructsubmenu.add(menuItem);
            break;
        case 4: // FRET
            menuItem = new PMenuItem(itsFRETSecStructAction);
            menuItem.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
            menuItem.setMnemonic(KeyEvent.VK_F);
            allStructsubmenu.add(menuItem);
            break;
        
        }
        menu.addSeparator();
        
        // The view items and their accelerators are built once and kept in fields, so later calls
        // reuse the same instances instead of creating duplicates. All five are set together, so a
        // non-null itsViewSeqMenuItem means the other four exist too.
        if (itsViewSeqMenuItem == null)
        {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.ALT_MASK + InputEvent.CTRL_MASK));
            itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
            itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
            itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
            itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
            itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            itsViewExonJunctionMenuItem = new PMenuItem(itsViewExonJunctionAction);
            itsViewExonJunctionMenuItem.setMnemonic(KeyEvent.VK_E);
            itsViewExonJunctionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
            itsViewExonRegionMenuItem = new PMenuItem(itsViewExonRegionAction);
            // The exon junction and exon region items share mnemonic E; they can be told apart
            // only by their accelerators, J and I.
            itsViewExonRegionMenuItem.setMnemonic(KeyEvent.VK_E);
            itsViewExonRegionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK));
        }
        // In mode 8 the sequence pane item is left out of the menu, yet it is still built above so
        // the field stays non-null.
        if (itsApp.getAppMode() != 8)
        {
            menu.add(itsViewSeqMenuItem);
        }
        menu.add(itsViewHomologyMenuItem);
        menu.add(itsViewTemplateMenuItem);
        menu.add(itsViewExonJunctionMenuItem);
        menu.add(itsViewExonRegionMenuItem);
        
        // The radio buttons its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn and itsDblStrndRBtn are
        // not created in this class and must be set before this method runs.
        PMenu paintBenchsubmenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
        paintBenchsubmenu.setMnemonic(KeyEvent.VK_P);
        ImageIcon baseGroupIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        paintBenchsubmenu.setIcon(baseGroupIcon);
        paintBenchsubmenu.add(its3GrpRBtn);
        paintBenchsubmenu.add(its10GrpRBtn);
        
        menu.add(paintBenchsubmenu);
        
        PMenu Strandsubmenu = new PMenu(BDMenuBundle.getValue("SEQUENCE_STRAND"));
        Strandsubmenu.setMnemonic(KeyEvent.VK_E);
        ImageIcon strandIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        Strandsubmenu.setIcon(strandIcon);
        
        Strandsubmenu.add(itsSingleStrndRBtn);
        Strandsubmenu.add(itsDblStrndRBtn);
        menu.add(Strandsubmenu);
        menu.addSeparator();
        // The tool bar and status bar items are kept across calls in the same way as the view
        // items, built only on first use and then re-added.
        if (itsToolBarChkBox == null)
        {
            itsToolBarChkBox = new PMenuItem(itsToolBarAction);
            itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
        }
        menu.add(itsToolBarChkBox);
        if (itsStatusBarChkBox == null)
        {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
        }
        menu.add(itsStatusBarChkBox);
        
    }// end createViewMenu( PMenu menu )
    
    // ------------------------------------------------------------------------
}
