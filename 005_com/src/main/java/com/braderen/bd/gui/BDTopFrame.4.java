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

/**
 * Adds the assay-mode menu to the frame's menu bar and rebinds copy, structure and alternatives
 * actions into the popup menus of the assay, primer and probe panels.
 */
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
    protected Action itsCopyScorpPTHSeqAction;

    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;

    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsMethyLightModeAction;
    protected Action itsScorpionModeAction;
    protected Action itsFRETModeAction;
    protected Action itsHRMModeAction;
    protected Action itsSYBRGreenModeAction;

    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsHRMModeRItem;
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;

    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected FRETPanel itsFRETPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel;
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

    //returns the first result table row whose column 3 holds the given number, or 0 if none does
    private int getResultTblRowNo(int sequenceNo)
    {
        // If no row matches, this stays 0, so callers select the first row rather than clearing
        // the selection.
        int foundRow = 0;

        for (int i = 0; i < itsMethyLightResultsPanel.getTable().getRowCount(); i++)
        {
           if (sequenceNo == Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(i, 3).toString()))
           {
              foundRow = i;
              break;
           }
        }
        return foundRow;
    }

    public void updateMethyLightResultTableSelection(boolean primary, boolean special)
    {
        // setRowSelectionInterval throws on an empty table, so selection is only attempted when
        // there is at least one row.
        if (itsMethyLightResultsPanel.getTable().getRowCount() > 0)
        {
            // special is tested before primary, so it wins whenever both are true. Special and
            // primary both select the row holding 2; only the non-primary, non-special case
            // selects the row holding 3.
            if (special)
            {
                int resultTblRowNo = getResultTblRowNo(2);
                itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo, resultTblRowNo);
            }
            else if (!primary)
            {
                int resultTblRowNo = getResultTblRowNo(3);
                itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo, resultTblRowNo);
            }
            else
            {
                int resultTblRowNo = getResultTblRowNo(2);
                itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo, resultTblRowNo);
            }
        }
    }

    protected void createModeMenu()
    {
        PMenu menu = new PMenu(MenuBundle.getValue("ASSAYS_MENU"));

        menu.setMnemonic(KeyEvent.VK_Y);

        // Each item takes its text and behaviour from the mode action, so the actions must exist
        // before this runs.
        itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
        itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
        itsHRMModeRItem = new PRadioButtonMenuItem(itsHRMModeAction);
        itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
        itsMethyLightModeRItem = new PRadioButtonMenuItem(itsMethyLightModeAction);
        itsScorpionModeRItem = new PRadioButtonMenuItem(itsScorpionModeAction);
        itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);

        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
        itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
        itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
        itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
        itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
        itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
        itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
        itsHRMModeRItem.setMnemonic(KeyEvent.VK_H);

        // Selecting one grouped item deselects the others, so at most one of these shows as the
        // active mode.
        ButtonGroup group = new ButtonGroup();

        group.add(itsBeaconModeRItem);
        group.add(itsTaqManModeRItem);
        group.add(itsHRMModeRItem);
        group.add(itsFRETModeRItem);
        group.add(itsSYBRGreenRItem);
        group.add(itsMethyLightModeRItem);
        group.add(itsScorpionModeRItem);

        // App mode codes map to items here: 0 Beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8
        // MethyLight, 10 Scorpion, 11 HRM. Any other code leaves no item selected.
        switch (itsApp.getAppMode())
        {
            case 0:
                itsBeaconModeRItem.setSelected(true);
                break;
            case 1:
                itsTaqManModeRItem.setSelected(true);
                break;
            case 4:
                itsFRETModeRItem.setSelected(true);
                break;
            case 5:
                itsSYBRGreenRItem.setSelected(true);
                break;
            case 8:
                itsMethyLightModeRItem.setSelected(true);
                break;
            case 10:
                itsScorpionModeRItem.setSelected(true);
                break;
            case 11:
                itsHRMModeRItem.setSelected(true);
                break;
            default:
                break;
        }

        // Menu display order is set here and is independent of the order items were added to the
        // button group.
        menu.add(itsBeaconModeRItem);
        menu.add(itsFRETModeRItem);
        menu.add(itsHRMModeRItem);
        menu.add(itsMethyLightModeRItem);
        menu.add(itsScorpionModeRItem);
        menu.add(itsSYBRGreenRItem);
        menu.add(itsTaqManModeRItem);

        // The new Assays menu goes just before the menu at index 6: that menu is removed, the new
        // one is appended, then it is appended again. Any menus after index 6 end up in front of
        // both, so this keeps the order only while index 6 is the last menu. The cast assumes that
        // slot holds a PMenu.
        PMenu oldMenu = (PMenu)itsMenuBar.getMenu(6);

        itsMenuBar.remove(oldMenu);
        itsMenuBar.add(menu);
        itsMenuBar.add(oldMenu);
    }

    /**
     * Every call appends separators and items to the assay panel popups, so calling it more than
     * once duplicates those entries. The panels and actions it touches must already be built.
     */
    private void updatePanelsPopupMenu()
    {
        MenuElement [] menuItems;
        String str;

        //primer panels
        updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
        updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
        updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
        updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
        updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
        updateSYBRPrimerPanelsPopupMenu();
        updateHRMPrimerPanelsPopupMenu();
        updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
        updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));

        //beacon popup menu
        menuItems = itsBeaconPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyBeacon);
        ((JMenuItem)menuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
        ((JMenuItem)menuItems[0]).setIcon(null);
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //taqman popup menu
        menuItems = itsTaqManPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyTaqManAction);
        ((JMenuItem)menuItems[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //fret popup menu
        menuItems = itsFRETPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyFRETAction);
        ((JMenuItem)menuItems[0]).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //scorpion beacon popup menu
        menuItems = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyScorpBeaconAction);
        ((JMenuItem)menuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
        ((JMenuItem)menuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //scorpion popup menu
        menuItems = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[1]).setAction(itsCopyScorpionAction);
        ((JMenuItem)menuItems[1]).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
        ((JMenuItem)menuItems[1]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //scorpion popup menu
        menuItems = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[2]).setAction(itsCopyScorpPTHSeqAction);
        ((JMenuItem)menuItems[2]).setText(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"));
        ((JMenuItem)menuItems[2]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        //alpha popup menu
        menuItems = itsAlphaProbePanel.getPopupenu().getSubElements();
        ((JMenuItem)menuItems[0]).setAction(itsCopyAlphaProbeAction);
        ((JMenuItem)menuItems[0]).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));

        // The leading space separates this suffix from the label it is appended to in each
        // structure item below.
        str = new StringBuilder().append(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();

        //beacon assay panel
        {
            JMenuItem item;

            // In each assay block, a separator goes in first, then the alternatives item, then the
            // structure item, so both follow the panel's existing entries in that order.
            item = new JMenuItem(itsPrimerSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem item2 = new JMenuItem(itsAltPrimerAction);
            item2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(item2);
            itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(item);

            item = new JMenuItem(itsBeaconSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("VIEW_BEACON_STRUCT")).append(str).toString());
            item2 = new JMenuItem(itsAltBeaconAction);
            item2.setText(MenuBundle.getValue("ALL_BEACON_BTN"));
            itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsBeaconAssayPnl.getProbePanel().getPopupenu().add(item2);
            itsBeaconAssayPnl.getProbePanel().getPopupenu().add(item);
        }

        //taqman assay panel
        {
            JMenuItem item;

            // PMenuItem and JMenuItem are both used for these items. Both are set up the same way
            // here, through an action and then setText.
            item = new PMenuItem(itsPrimerSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem item2 = new JMenuItem(itsAltPrimerAction);
            item2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(item2);
            itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(item);

            item = new JMenuItem(itsTaqManSecStructAction);
            item.setText(new StringBuilder().append(MenuBundle.getValue("VIEW_TAQMAN_STRUCT")).append(str).toString());
            item2 = new JMenuItem(itsAltTaqManAction);
            item2.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
            itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsTaqManAssayPnl.getProbePanel().getPopupenu().add(item2);
            itsTaqManAssayPnl.getProbePanel().getPopupenu().add(item);
        }

        //scorpion assay panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            // In the Scorpion primer popup only the structure item is added after the separator.
            itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(primarItem);

            JMenuItem scpBeacItem = new JMenuItem(itsScorpBeaconSecStructAction);
            scpBeacItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PROBE")).append(str).toString());
            JMenuItem scpBeacItem2 = new JMenuItem(itsAltScorpionAction);
            scpBeacItem2.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));
            itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsScorpionAssayPnl.getProbePanel().getPopupenu().add(scpBeacItem2);
            itsScorpionAssayPnl.getProbePanel().getPopupenu().add(scpBeacItem);
        }

        //alpha panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primarItem2);
            itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primarItem);

            primarItem = new JMenuItem(itsAlphaProbeSecStructAction);
            primarItem.setText(new StringBuilder().append(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT")).append(str).toString());
            primarItem2 = new JMenuItem(itsAltAlphaProbeAction);
            // The alternatives label for the alpha probe comes from the ALL_TAQMAN_BTN key.
            primarItem2.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
            itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primarItem2);
            itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primarItem);
        }

        //fret panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
            itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primarItem2);
            itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primarItem);

            JMenuItem probItem = new JMenuItem(itsFRETSecStructAction);
            probItem.setText(new StringBuilder().append(BDMenuBundle.getValue("VIEW_FRET_STRUCT")).append(str).toString());
            JMenuItem probItem2 = new JMenuItem(itsAltFRETAction);
            probItem2.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));
            itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
            itsFRETAssayPnl.getProbePanel().getPopupenu().add(probItem2);
            itsFRETAssayPnl.getProbePanel().getPopupenu().add(probItem);
        }

        //sybr green panel
        {
            JMenuItem primarItem;

            primarItem = new PMenuItem(itsPrimerSecStructAction);
            primarItem.setText(new StringBuilder().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(str).toString());
            JMenuItem primarItem2 = new JMenuItem(itsAltPrimerAction);
            primarItem2.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
            // The SYBR Green panel has a single popup rather than separate primer and probe
            // panels, so both primer items go straight onto it.
            itsSYBRPanel.getPopupenu().addSeparator();
            itsSYBRPanel.getPopupenu().add(primarItem2);
            itsSYBRPanel.getPopupenu().add(primarItem);
        }
    }
}
