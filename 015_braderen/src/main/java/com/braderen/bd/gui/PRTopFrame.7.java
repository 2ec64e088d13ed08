package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 * Top-level frame that adds methylation-specific menus, the toolbar and action enabling on top of
 * TopFrame. The app mode number decides which technique's actions are shown and enabled.
 */
public class PRTopFrame
        extends TopFrame {

    private Action itsBaseGroupAction;
    protected Action itsOpenRptAction;
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsMethyLightPrintPreferencesAction;
    protected Action itsScorpionPrintPreferencesAction;
    protected Action itsExportAction;

    //primer blast secondary menus
    protected Action itsMethylSenseCHomologyAction;
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;
    protected Action itsAddManualPrimerAction;
	//blast result mode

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

    //Export
    protected Action itsBeaconExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsMethyLightExportAction;
    protected Action itsScorpionExportAction;
    protected Action itsFRETExportAction;
    protected Action itsSYBRGreenExportAction;

    private Action itsSaveSeqAction;

    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;

    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

    /**
     * Builds the BLAST result submenu in three levels: methylated, unmethylated and untreated;
     * then sense and antisense strand under each; then sequence, primer, amplicon and MethyLight
     * probe items under each strand. Mnemonics repeat across sibling submenus, which is allowed
     * because each submenu only handles its own keys.
     */
    private PMenu addBlastDetailMethyLightModeSubMenu() {
        // variables
        PMenu tempMenu = null;
        PMenuItem tempMenuItem = null;

        // create the BLAST result menu
        tempMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        tempMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        tempMenu.setMnemonic(KeyEvent.VK_B);

        PMenu primerMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        primerMenu.setMnemonic(KeyEvent.VK_L);

        PMenu probeMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        probeMenu.setMnemonic(KeyEvent.VK_U);

        PMenu ampliconMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        ampliconMenu.setMnemonic(KeyEvent.VK_T);

        PMenu sSetup = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        sSetup.setMnemonic(KeyEvent.VK_S);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        sSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        sSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        sSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        sSetup.add(tempMenuItem);

        primerMenu.add(sSetup);
        PMenu asSetup = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        asSetup.setMnemonic(KeyEvent.VK_A);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        asSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        asSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        asSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsMAntiSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        asSetup.add(tempMenuItem);

        primerMenu.add(asSetup);
        //add primer menu to tempMenu
        tempMenu.add(primerMenu);

        PMenu jusSetup = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        jusSetup.setMnemonic(KeyEvent.VK_S);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        jusSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        jusSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        jusSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        jusSetup.add(tempMenuItem);

        probeMenu.add(jusSetup);
        PMenu juasSetup = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        juasSetup.setMnemonic(KeyEvent.VK_A);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        juasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        juasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        juasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUMAntiSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        juasSetup.add(tempMenuItem);

        probeMenu.add(juasSetup);
        //add probe menu to tempMenu
        tempMenu.add(probeMenu);

        PMenu utsSetup = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        utsSetup.setMnemonic(KeyEvent.VK_S);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        utsSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        utsSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        utsSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        utsSetup.add(tempMenuItem);

        ampliconMenu.add(utsSetup);
        PMenu utasSetup = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        utasSetup.setMnemonic(KeyEvent.VK_A);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailSequence);
        tempMenuItem.setMnemonic(KeyEvent.VK_Q);
        utasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailPrimer);
        tempMenuItem.setMnemonic(KeyEvent.VK_P);
        utasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailAmplicon);
        tempMenuItem.setMnemonic(KeyEvent.VK_C);
        utasSetup.add(tempMenuItem);

        tempMenuItem = new PMenuItem(this.itsUTAntiSenseBlastDetailMethyLightProbe);
        tempMenuItem.setMnemonic(KeyEvent.VK_R);
        utasSetup.add(tempMenuItem);

        ampliconMenu.add(utasSetup);
        //add amplicon menu to tempMenu
        tempMenu.add(ampliconMenu);

        // return the menu
        return tempMenu;
    }

    /**
     * Builds the cross-homology submenu: methylated, unmethylated and untreated groups, each with
     * a sense item (S) and an antisense item (A).
     */
    private PMenu addCrossHomologySubMenu() {
        // variables
        PMenu tempMenu = null;
        PMenuItem tempMenuItem = null;

        // create the cross-homology menu
        tempMenu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
        tempMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        tempMenu.setMnemonic(KeyEvent.VK_H);

        //create secondary menus
        PMenu primerMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        primerMenu.setMnemonic(KeyEvent.VK_L);

        PMenu probeMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        probeMenu.setMnemonic(KeyEvent.VK_U);

        PMenu ampliconMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        ampliconMenu.setMnemonic(KeyEvent.VK_T);

        //add items to them
        tempMenuItem = new PMenuItem(itsMethylSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_S);
        primerMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsMethylAntiSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_A);
        primerMenu.add(tempMenuItem);

        //add primer menu to tempMenu
        tempMenu.add(primerMenu);

        tempMenuItem = new PMenuItem(itsUnmethylSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_S);
        probeMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsUnmethylAntiSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_A);
        probeMenu.add(tempMenuItem);
        //add probe menu to tempMenu
        tempMenu.add(probeMenu);

        tempMenuItem = new PMenuItem(itsUntreatedSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_S);
        ampliconMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsUntreatedAntiSenseCHomologyAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_A);
        ampliconMenu.add(tempMenuItem);
        //add amplicon menu to tempMenu
        tempMenu.add(ampliconMenu);

        // return the menu
        return tempMenu;
    }

    /**
     * Adds a separator and then the export items for the current app mode. The items are chosen
     * when this runs, so the menu has to be rebuilt after the mode or the selected tab changes.
     */
    private void addExportMenuitemsToMenu(PMenu pmFile) {
        // variables
        PMenuItem tempMenuItem = null;
        PMenuItem tempMenuItem1 = null;

        // add menu separator
        pmFile.addSeparator();

        tempMenuItem = new PMenuItem();
        // Only modes 0, 1, 3, 4, 5, 8 and 10 are handled. For any other mode tempMenuItem is still
        // added with no action set, and tempMenuItem1 stays null so no second item is added.
        switch (itsApp.getAppMode()) {
            case 0:
                tempMenuItem.setAction(itsBeaconExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
            case 1:
                //taq man
                pmFile.add(createTaqManExpSubMenu());
                //add to the export menu
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    tempMenuItem1 = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
                    setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                } else {
                    // Unlike the other seq-view items, this one is built straight from the action
                    // rather than through createExportSeqViewMenuItem.
                    tempMenuItem1 = new PMenuItem(this.itsTaqManMuxExportSeqViewAction);
                    setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                }
                pmFile.add(tempMenuItem1);
                // Mode 1 adds its own export submenu and returns early, so the shared tempMenuItem
                // built above is never added to the menu in this mode.
                return; // the export submenu replaces the plain export item
            case 3:
                tempMenuItem.setAction(itsAlphaProbeExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                break;
            case 4:
                tempMenuItem.setAction(itsFRETExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
            case 5:
                tempMenuItem.setAction(itsSYBRGreenExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
            case 8:
                tempMenuItem.setAction(itsMethyLightExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                break;
            case 10:
                tempMenuItem.setAction(itsScorpionExportAction);
                setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
                    InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
                tempMenuItem1 = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
                setMenuItemProps(tempMenuItem1, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                    InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
                break;
        }
        // tempMenuItem1 is only set in modes 0, 4, 5 and 10; modes 3 and 8 get a single export
        // item.
        pmFile.add(tempMenuItem);
        if (tempMenuItem1 != null) {
            pmFile.add(tempMenuItem1);
        }
    }

    /**
     * Adds a separator, then the report preferences item for the current mode, then the open
     * report item.
     */
    private void addPrintMenuitemsToMenu(PMenu pmFile) {
        // variables
        PMenuItem tempMenuItem = null;
        PMenuItem tempMenuItem1 = null;

        // add menu separator
        pmFile.addSeparator();

        // create the report preferences menu item
        tempMenuItem = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                                     new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        tempMenuItem.setMnemonic(KeyEvent.VK_R);

        // For modes without a case here, including 3, the item keeps the "REPORT_PREFERENCES"
        // label and icon it was built with, and gets no action.
        switch (itsApp.getAppMode()) {
            case 0:
                // setAction replaces the text and icon given in the constructor with the action's
                // own properties, so the bundle label only shows when no case matches.
                tempMenuItem.setAction(itsBeaconPrintPreferencesAction);
                break;
            case 1:
                //taq man
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    tempMenuItem.setAction(itsTaqManPrintPreferencesAction);
                } else {
                    tempMenuItem.setAction(itsMUXSetPrintPreferenceAction);
                }
                break;
            case 4:
                tempMenuItem.setAction(itsFretPrintPreferencesAction);
                break;
            case 5:
                tempMenuItem.setAction(itsSYBRGreenPrintPreferencesAction);
                break;
            case 8:
                tempMenuItem.setAction(itsMethyLightPrintPreferencesAction);
                break;
            case 10:
                tempMenuItem.setAction(itsScorpionPrintPreferencesAction);
                break;
        }
        // Ctrl+Alt+G is applied to every mode, including the ones where no action was set.
        setMenuItemProps(tempMenuItem, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,
                InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

        // create the open report menu item
        tempMenuItem1 = new PMenuItem();
        tempMenuItem1.setAction(itsOpenRptAction);
        // The mnemonic is T, but the accelerator is Ctrl+Alt+N.
        setMenuItemProps(tempMenuItem1, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_N,
                InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
        pmFile.add(tempMenuItem);
        pmFile.add(tempMenuItem1);
    }

    /**
     * The toolbar contents depend on the app mode and the selected tab when this runs, in the same
     * way as the menus.
     */
    protected void createToolBar() {
        // variables
        JButton tempButton = null;

        // add toolbar buttons
        tempButton = itsToolBar.add(itsNewProjectAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));

        // add toolbar buttons
        tempButton = itsToolBar.add(itsAddTxSeqAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));

        // add toolbar buttons
        tempButton = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));

        // load sequence for local disk
        tempButton = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));

        // load sequence for GenBank
        tempButton = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));

        // dbSNP
        tempButton = itsToolBar.add(itsDBSnpAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));

        // add separator
        itsToolBar.add(makeSeparator());

        // In mode 1 the delete button follows the selected tab: tab 2 deletes a set, and any other
        // tab deletes sequences.
        if (itsApp.getAppMode() == 1) {
            if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                // delete set
                tempButton = itsToolBar.add(itsDeleteSetAction);
                // Both mode-1 delete buttons get the "Delete" action command; the button used in
                // other modes does not.
                tempButton.setActionCommand("Delete");
                setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue(
                        "TOOLTIP_SET_DELETE"));

            } else {
                // delete sequence
                tempButton = itsToolBar.add(itsDeleteSequenceAction);
                tempButton.setActionCommand("Delete");
                setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue(
                        "TOOLTIP_EDIT_DELETE"));

            }
        } else {
            // delete sequence
            tempButton = itsToolBar.add(itsDeleteSequenceAction);
            setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));

        }

        // find toolbar item
        tempButton = itsToolBar.add(itsFindAction);
        setToolbarBtnProp(tempButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));

        // add separator
        itsToolBar.add(makeSeparator());
        // These helpers add buttons in this order, between the separators, so reordering the calls
        // reorders the toolbar.
        addExportActionToToolbar();
        addGenReportActionToToolbar();
        addExportSeqViewActionToToolbar();

        itsToolBar.add(makeSeparator());
        addSeqViewActionToToolbar();
        // add separator
        itsToolBar.add(makeSeparator());
    }

    /**
     * Updates which actions are enabled from the project state, row count and selection.
     * setProjectAction runs first so that the project-wide state is set before the specific
     * actions below are changed.
     */
    public void setAction() {
        // set global action
        setProjectAction();

        // check to see if the project is open
        if (Database.IS_OPEN_PROJECT) {
            // check to see if there are any sequences
            if (itsSearchStatusTbl.getRowCount() > 0) {
                // set select all
                itsSelectAllAction.setEnabled(true);

                // check to see if anything is selected
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    // Exactly one technique's action group is enabled, the one matching the app
                    // mode, and the others are disabled. Modes not listed here leave all groups as
                    // they were.
                    switch (itsApp.getAppMode()) {
                        case 0:
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllBeaconAction(true);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 1:
                            setAllBeaconAction(false);
                            setAllTaqManAction(true);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 3:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(true);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 4:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(true);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 5:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(true);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 8:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(true);
                            setAllScorpionAction(false);
                            break;
                        case 10:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(true);
                            break;
                    }

                    // enable the Delete button
                    itsDeleteSequenceAction.setEnabled(true);
                    // Deleting a set and the MUX set print preferences are turned off whenever
                    // sequence rows are selected, even in mode 1 on the set tab.
                    itsDeleteSetAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsViewSeqAction.setEnabled(true);
                    // Saving a sequence needs exactly one selected row.
                    if (itsSearchStatusTbl.getSelectedRowCount() != 1) {
                        itsSaveSeqAction.setEnabled(false);
                    } else {
                        itsSaveSeqAction.setEnabled(true);
                    }
                    itsFindAction.setEnabled(true);
                    itsBaseGroupAction.setEnabled(true);
                    // In mode 8 the strand action is enabled only while tab 1 of the methylight
                    // sequence panel is showing. Otherwise it is left unchanged here, not
                    // disabled.
                    if ((itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1) ||
                            (itsApp.getAppMode() != 8)) {
                        itsStrandAction.setEnabled(true);
                    }

                    itsExportAction.setEnabled(true);
                    itsOpenRptAction.setEnabled(true);
                    // Must run after the per-mode enabling above, because it turns the print
                    // actions back off unless exactly one row is selected.
                    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
                    // These disable calls run on every selection change, after the general
                    // enables, so the primer BLAST, SNP and beacon multiplex actions always end up
                    // off in this branch.
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    // Primer search allows at most 10 selected rows. Multiplexing additionally
                    // needs at least 2, so 1 row gives search only and 11 or more rows disable
                    // both.
                    if (itsSearchStatusTbl.getSelectedRowCount() <= 10) {
                        itsPrimerSearchAction.setEnabled(true);
                        if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
                            itsMultiplexingAction.setEnabled(false);
                        } else {
                            itsMultiplexingAction.setEnabled(true);
                        }
                    } else {
                        itsPrimerSearchAction.setEnabled(false);
                        itsMultiplexingAction.setEnabled(false);
                    }
                } else {
                    // nothing is selected
                    disableCommonActions();
                    //add manual primer
                    itsAddManualPrimerAction.setEnabled(true);

                }
            } else {
                itsSelectAllAction.setEnabled(false);
                disableCommonActions();
                // add manual primer
                itsAddManualPrimerAction.setEnabled(true);
            }
        } else {
            // disable select all
            itsSelectAllAction.setEnabled(false);
            // With no open project, the manual primer action is not re-enabled, unlike the two
            // branches above.
            disableCommonActions();
        }
    }

    /**
     * Turns every technique's print actions on only for exactly one selected row; 0 or several
     * rows turn them off. For example, a count of 3 disables all six.
     */
    public void setPrintingActions(int selectedRowCount) {
        boolean printingOn = true;
        if (selectedRowCount == 1) {
            printingOn = true;
        } else {
            printingOn = false;
        }
        // reporting is only available for a single selected row
        setBeaconPrintAction(printingOn);
        setTaqManPrintAction(printingOn);
        setFretPrintAction(printingOn);
        setSYBRGreenPrintAction(printingOn);
        setMethyLightPrintAction(printingOn);
        setScorpionPrintAction(printingOn);
    }

}
