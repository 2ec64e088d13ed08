package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame
{
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;
    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsViewSeqPaneAction;
    protected Action itsCrossHomologyAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsAllMLPAProbesAction;
    protected Action itsMLPASecStructAction;
    protected Action itsAllNEATProbeAction;
    protected Action itsNEATSecStructAction;
    protected Action itsAllPamArrayProbesAction;
    protected Action itsPamArraySecStructAction;
    private Action itsAllProbesAction;
    private Action itsProbeStructAction;
    protected PMenuItem itsViewToolBoxMenuItem;

    /**
     * Builds the View menu: sequence, BLAST, homology, result, structure and display options,
     * depending on the application mode.
     */
    protected void createViewMenu(PMenu aMenu)
    {
        PMenuItem aMenuItem = new PMenuItem(itsViewSeqAction);
        aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(aMenuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke('Q', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        aMenu.add(aMenuItem);

        aMenu.add(addBlastDetailSubMenu());
        aMenu.addSeparator();
        PMenuItem aCrsHmlgItem = new PMenuItem(itsCrossHomologyAction);
        aCrsHmlgItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
        setMenuItemProps(aCrsHmlgItem, KeyEvent.VK_H, KeyStroke.getKeyStroke('H', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        aMenu.add(aCrsHmlgItem);
        aMenu.addSeparator();

        PMenu aResultMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        aResultMenu.setMnemonic(KeyEvent.VK_A);
        aResultMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aMenu.add(aResultMenu);

        PMenuItem aAltPrimerItem = new PMenuItem(itsAltPrimerAction);
        aAltPrimerItem.setText(MenuBundle.getValue("ALT_LAMP_PRIMERS_MENUITEM"));
        aAltPrimerItem.setMnemonic(KeyEvent.VK_P);
        aResultMenu.add(aAltPrimerItem);

        switch (itsApp.getAppMode())
        {
            case 0:
                PMenuItem aAltProbeItem = new PMenuItem(itsAltBeaconAction);
                aAltProbeItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_B);
                aResultMenu.add(aAltProbeItem);
                break;
            case 1:
                aAltProbeItem = new PMenuItem(itsAltTaqManAction);
                aAltProbeItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_T);
                aResultMenu.add(aAltProbeItem);
                break;
            case 4:
                aAltProbeItem = new PMenuItem(itsAltFRETAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_FRET_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_F);
                aResultMenu.add(aAltProbeItem);
                break;
            case 2:
                aAltProbeItem = new PMenuItem(itsAllProbesAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_PROBE_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_R);
                aResultMenu.add(aAltProbeItem);
                break;
            case 99:
                aResultMenu.remove(aAltPrimerItem);
                aAltProbeItem = new PMenuItem(itsAllMLPAProbesAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_MLPA_RESULT_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_L);
                aResultMenu.add(aAltProbeItem);
                break;
            case 107:
                aResultMenu.remove(aAltPrimerItem);
                aAltProbeItem = new PMenuItem(itsAllNEATProbeAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_NEAT_RESULT_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_R);
                aResultMenu.add(aAltProbeItem);
                break;
            case 102:
                aResultMenu.remove(aAltPrimerItem);
                aAltProbeItem = new PMenuItem(itsAllPamArrayProbesAction);
                aAltProbeItem.setText(ALMenuBundle.getValue("ALT_PAMARRAY_RESULT_MENUITEM"));
                aAltProbeItem.setMnemonic(KeyEvent.VK_R);
                aResultMenu.add(aAltProbeItem);
                break;
        }

        PMenu aSecStructMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        aSecStructMenu.setMnemonic(KeyEvent.VK_S);
        aSecStructMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        if (itsApp.getAppMode() != 5)
            aMenu.add(aSecStructMenu);

        PMenuItem aPrimerStrucItem = new PMenuItem(itsPrimerSecStructAction);
        aPrimerStrucItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
        aPrimerStrucItem.setMnemonic(KeyEvent.VK_P);
        aSecStructMenu.add(aPrimerStrucItem);

        switch (itsApp.getAppMode())
        {
            case 0:
                PMenuItem aProbeStrucItem = new PMenuItem(itsBeaconSecStructAction);
                aProbeStrucItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_B);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 1:
                aProbeStrucItem = new PMenuItem(itsTaqManSecStructAction);
                aProbeStrucItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_T);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 4:
                aProbeStrucItem = new PMenuItem(itsFRETSecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_F);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 2:
                aProbeStrucItem = new PMenuItem(itsProbeStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_STANDARD_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_R);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 99:
                aSecStructMenu.remove(aPrimerStrucItem);
                aProbeStrucItem = new PMenuItem(itsMLPASecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_MLPA_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_I);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 107:
                aSecStructMenu.remove(aPrimerStrucItem);
                aProbeStrucItem = new PMenuItem(itsNEATSecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_NEAT_SEC_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_E);
                aSecStructMenu.add(aProbeStrucItem);
                break;
            case 102:
                aProbeStrucItem = new PMenuItem(itsPamArraySecStructAction);
                aProbeStrucItem.setText(ALMenuBundle.getValue("VIEW_PAMARRAY_STRUCT"));
                aProbeStrucItem.setMnemonic(KeyEvent.VK_E);
                aSecStructMenu.add(aProbeStrucItem);
                break;
        }
        aMenu.addSeparator();

        if(itsViewSeqMenuItem == null)
        {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke('Z', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        }
        aMenu.add(itsViewSeqMenuItem);

        PMenu aBGMenu = new PMenu(ALMenuBundle.getValue("BASES_PER_BLOCK"));
        aBGMenu.setMnemonic(KeyEvent.VK_P);
        aBGMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aBGMenu.add(its3GrpRBtn);
        aBGMenu.add(its10GrpRBtn);
        aMenu.add(aBGMenu);

        PMenu aVSMenu = new PMenu(ALMenuBundle.getValue("SEQUENCE_STRAND"));
        aVSMenu.setMnemonic(KeyEvent.VK_E);
        aVSMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aVSMenu.add(itsSingleStrndRBtn);
        aVSMenu.add(itsDblStrndRBtn);
        aMenu.add(aVSMenu);
        aMenu.addSeparator();

        if(itsStatusBarChkBox == null)
        {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);
        }
        aMenu.add(itsStatusBarChkBox);

        if(itsViewToolBoxMenuItem == null)
            initModeToolAction();

        if(itsApp.getAppMode() != 5)
            aMenu.add(itsViewToolBoxMenuItem);

        PMenuItem aConsenItem = new PMenuItem(itsConsensusViewAction);
        aConsenItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aConsenItem.setMnemonic(KeyEvent.VK_L);
        aConsenItem.setAccelerator(KeyStroke.getKeyStroke('Z', KeyEvent.CTRL_MASK));

        PMenuItem anAmbItem = new PMenuItem(itsAmbiguousAction);
        anAmbItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        anAmbItem.setMnemonic(KeyEvent.VK_D);
        anAmbItem.setAccelerator(KeyStroke.getKeyStroke('W', KeyEvent.CTRL_MASK));

        switch (itsApp.getAppMode())
        {
            case 2:
                aMenu.addSeparator();
                PMenuItem aExonCombinItem = new PMenuItem(itsViewExonCombinationAction);
                aExonCombinItem.setMnemonic(KeyEvent.VK_W);
                aExonCombinItem.setAccelerator(KeyStroke.getKeyStroke('W', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
                aMenu.add(aExonCombinItem);
                break;
        }
    }
}
