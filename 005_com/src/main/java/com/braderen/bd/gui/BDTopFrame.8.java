package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;

public class BDTopFrame extends TopFrame {
    private Action itsBaseGroupAction;
    protected Action itsOpenRptAction;
    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsHRMPrintAction;
    protected Action itsMethyLightPrintAction;
    protected Action itsScorpionPrintAction;
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsHRMPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsMethyLightPrintPreferencesAction;
    protected Action itsScorpionPrintPreferencesAction;
    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsHRMPrintPreviewAction;
    protected Action itsMethyLightPrintPreviewAction;
    protected Action itsScorpionPrintPreviewAction;
    protected Action itsViewSeqPaneAction;
    protected Action itsViewHomologyAction;
    protected Action itsViewTemplateAction;
    protected Action itsViewExonJunctionAction;
    protected Action itsViewExonRegionAction;
    protected Action itsMethylSenseCHomologyAction;
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;
    protected Action itsExportAction;
    protected Action itsBeaconExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsFRETModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsHRMModeAction;
    protected Action itsSYBRGreenModeAction;
    private Action itsSaveSeqAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsMethyLightExportAction;
    protected Action itsScorpionExportAction;
    protected Action itsSYBRGreenExportAction;
    protected Action itsFRETExportAction;
    protected Action itsHRMExportAction;
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsHRMExportSeqViewAction;
    private Action itsSaveAsPrjAction;
    protected Action itsExportProjectAction;
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;
    protected JComboBox itsDesignOptCmbBox;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

    /**
     * Builds a three-level submenu: methylated, unmethylated and untreated, each holding a sense
     * and an antisense cross-homology item. Mnemonics S (83) and A (65) repeat in each child menu,
     * which works because Swing mnemonics only apply within the open menu.
     */
    private PMenu addCrossHomologySubMenu() {
        PMenu menu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
        menu.setIcon(new ImageIcon(this.itsImageLoader.getResource("images/Close.gif")));
        menu.setMnemonic(72);
        PMenu methylatedMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        methylatedMenu.setMnemonic(76);
        PMenu unmethylatedMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        unmethylatedMenu.setMnemonic(85);
        PMenu untreatedMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        untreatedMenu.setMnemonic(84);
        PMenuItem methylSenseItem = new PMenuItem(this.itsMethylSenseCHomologyAction);
        methylSenseItem.setMnemonic(83);
        PMenuItem methylAntiSenseItem = new PMenuItem(this.itsMethylAntiSenseCHomologyAction);
        methylAntiSenseItem.setMnemonic(65);
        methylatedMenu.add(methylSenseItem);
        methylatedMenu.add(methylAntiSenseItem);
        PMenuItem unmethylSenseItem = new PMenuItem(this.itsUnmethylSenseCHomologyAction);
        unmethylSenseItem.setMnemonic(83);
        PMenuItem unmethylAntiSenseItem = new PMenuItem(this.itsUnmethylAntiSenseCHomologyAction);
        unmethylAntiSenseItem.setMnemonic(65);
        unmethylatedMenu.add(unmethylSenseItem);
        unmethylatedMenu.add(unmethylAntiSenseItem);
        PMenuItem untreatedSenseItem = new PMenuItem(this.itsUntreatedSenseCHomologyAction);
        untreatedSenseItem.setMnemonic(83);
        PMenuItem untreatedAntiSenseItem = new PMenuItem(this.itsUntreatedAntiSenseCHomologyAction);
        untreatedAntiSenseItem.setMnemonic(65);
        untreatedMenu.add(untreatedSenseItem);
        untreatedMenu.add(untreatedAntiSenseItem);
        menu.add(methylatedMenu);
        menu.add(unmethylatedMenu);
        menu.add(untreatedMenu);
        return menu;
    }

    /**
     * Adds a separator, then the mode's export item, an optional sequence-view export item, and
     * finally the project export item, always last.
     */
    private void addExportMenuitemsToMenu(PMenu menu) {
        menu.addSeparator();
        PMenuItem exportItem = new PMenuItem();
        PMenuItem exportSeqViewItem = null;
        PMenuItem exportProjectItem = new PMenuItem();
        exportProjectItem.setAction(this.itsExportProjectAction);
        // getKeyStroke(88, 3) is X with modifiers 3 (Shift 1 + Ctrl 2), so Ctrl+Shift+X exports
        // the project in every mode.
        setMenuItemProps(exportProjectItem, 82, KeyStroke.getKeyStroke(88, 3));
        // Modes with no case (2, 6, 7, 9 and others) still add exportItem with no action attached,
        // followed by the project export item. Modes 3 and 8 set exportItem but no sequence-view
        // export, so the null check below skips that entry.
        switch (this.itsApp.getAppMode()) {
            case 0:
                exportItem.setAction(this.itsBeaconExportAction);
                // Modifiers 10 are Ctrl 2 + Alt 8, giving Ctrl+Alt+E for the mode's export item.
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsBeaconExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 1:
                // TaqMan mode uses its own export submenu instead of a single export item
                menu.add(createTaqManExpSubMenu());
                PMenuItem taqManSeqViewItem;
                // Tab index 2 of the sequence info pane is the multiplex set view; there the
                // multiplex sequence-view export action replaces the per-sequence one. Both keep
                // the same mnemonic and Ctrl+Shift+S shortcut.
                if (this.itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    taqManSeqViewItem = createExportSeqViewMenuItem(this.itsTaqManExportSeqViewAction);
                    setMenuItemProps(taqManSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                } else {
                    taqManSeqViewItem = new PMenuItem(this.itsTaqManMuxExportSeqViewAction);
                    setMenuItemProps(taqManSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                }
                menu.add(taqManSeqViewItem);
                // TaqMan returns early, so the generic exportItem built above is never added in
                // this mode, and the project export item must be added here instead of at the end.
                menu.add(exportProjectItem);
                return;
            case 3:
                exportItem.setAction(this.itsAlphaProbeExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                break;
            case 4:
                exportItem.setAction(this.itsFRETExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsFRETExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 5:
                exportItem.setAction(this.itsSYBRGreenExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsSYBRGreenExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 8:
                exportItem.setAction(this.itsMethyLightExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                break;
            case 10:
                exportItem.setAction(this.itsScorpionExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsScorpionExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
            case 11:
                exportItem.setAction(this.itsHRMExportAction);
                setMenuItemProps(exportItem, 69, KeyStroke.getKeyStroke(69, 10));
                exportSeqViewItem = createExportSeqViewMenuItem(this.itsHRMExportSeqViewAction);
                setMenuItemProps(exportSeqViewItem, 83, KeyStroke.getKeyStroke(83, 3));
                break;
        }
        menu.add(exportItem);
        if (exportSeqViewItem != null) {
            menu.add(exportSeqViewItem);
        }
        menu.add(exportProjectItem);
    }

    private void addPrintMenuitemsToMenu(PMenu menu) {
        PMenuItem preferencesItem = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(this.itsImageLoader.getResource("images/Close.gif")));
        preferencesItem.setMnemonic(82);
        // For modes with no case, including 3, the item keeps the REPORT_PREFERENCES label and
        // icon it was built with and gets no action.
        switch (this.itsApp.getAppMode()) {
            case 0:
                preferencesItem.setAction(this.itsBeaconPrintPreferencesAction);
                break;
            case 1:
                // As in the export menu, tab index 2 switches the preference entry to the
                // multiplex set version.
                if (this.itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    preferencesItem.setAction(this.itsTaqManPrintPreferencesAction);
                    break;
                } else {
                    preferencesItem.setAction(this.itsMUXSetPrintPreferenceAction);
                    break;
                }
            case 4:
                preferencesItem.setAction(this.itsFretPrintPreferencesAction);
                break;
            case 5:
                preferencesItem.setAction(this.itsSYBRGreenPrintPreferencesAction);
                break;
            case 8:
                preferencesItem.setAction(this.itsMethyLightPrintPreferencesAction);
                break;
            case 10:
                preferencesItem.setAction(this.itsScorpionPrintPreferencesAction);
                break;
            case 11:
                preferencesItem.setAction(this.itsHRMPrintPreferencesAction);
                break;
        }
        // Ctrl+Alt+G; the same mnemonic and shortcut are applied whichever action was chosen
        // above.
        setMenuItemProps(preferencesItem, 71, KeyStroke.getKeyStroke(71, 10));
        PMenuItem openReportItem = new PMenuItem();
        openReportItem.setAction(this.itsOpenRptAction);
        // The mnemonic is T (84) but the shortcut is Ctrl+Alt+N (78).
        setMenuItemProps(openReportItem, 84, KeyStroke.getKeyStroke(78, 10));
        // HRM mode gets no report menu entries
        if (this.itsApp.getAppMode() != 11) {
            menu.addSeparator();
            menu.add(preferencesItem);
            menu.add(openReportItem);
        }
    }

    /**
     * Toolbar order is file and sequence loading, a separator, delete and find, a separator, then
     * export, report and sequence-view export, followed by sequence-view buttons. Since the delete
     * button depends on the tab at build time, the toolbar reflects the tab that was selected when
     * this ran.
     */
    protected void createToolBar() {
        setToolbarBtnProp(this.itsToolBar.add(this.itsNewProjectAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsAddTxSeqAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsOpenProjectAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsLoadLocalSeqAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsLoadGBSeqAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(this.itsToolBar.add(this.itsDBSnpAction), this.itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        this.itsToolBar.add(makeSeparator());
        // In TaqMan mode the toolbar's delete button follows the selected tab: tab 2 deletes a
        // multiplex set, any other tab deletes sequences. Both buttons use the action command
        // "Delete", so listeners keyed on that command treat them alike.
        if (this.itsApp.getAppMode() == 1) {
            if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                JButton deleteSetButton = this.itsToolBar.add(this.itsDeleteSetAction);
                deleteSetButton.setActionCommand("Delete");
                setToolbarBtnProp(deleteSetButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
            } else {
                JButton deleteSequenceButton = this.itsToolBar.add(this.itsDeleteSequenceAction);
                deleteSequenceButton.setActionCommand("Delete");
                setToolbarBtnProp(deleteSequenceButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
            }
        } else {
            setToolbarBtnProp(this.itsToolBar.add(this.itsDeleteSequenceAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        setToolbarBtnProp(this.itsToolBar.add(this.itsFindAction), this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));
        this.itsToolBar.add(makeSeparator());
        addExportActionToToolbar();
        addGenReportActionToToolbar();
        addExportSeqViewActionToToolbar();
        this.itsToolBar.add(makeSeparator());
        addSeqViewActionToToolbar();
        this.itsToolBar.add(makeSeparator());
    }

    public void setAction() {
        setProjectAction();
        // The order matters: setProjectAction runs first and enables project-level actions from
        // Database.IS_OPEN_PROJECT, and the branches below then narrow them by table content and
        // selection. The three fall-through paths (no project, empty table, no selection) all end
        // in disableCommonActions.
        if (Database.IS_OPEN_PROJECT) {
            if (this.itsSearchStatusTbl.getRowCount() > 0) {
                this.itsSelectAllAction.setEnabled(true);
                if (this.itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    // Each mode case disables every other technique's action group and enables
                    // only its own, so at most one group is live after a selection. Modes without
                    // a case here (2, 6, 7, 9 and anything above 11) leave all groups as they
                    // were.
                    switch (this.itsApp.getAppMode()) {
                        case 0:
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllBeaconAction(true);
                            break;
                        case 1:
                            setAllBeaconAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllTaqManAction(true);
                            break;
                        case 3:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(true);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            break;
                        case 4:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllFRETAction(true);
                            break;
                        case 5:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllSYBRGreenAction(true);
                            break;
                        case 8:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllScorpionAction(false);
                            setAllMethyLightAction(true);
                            break;
                        case 10:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllHRMAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(true);
                            break;
                        case 11:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMethyLightAction(false);
                            setAllScorpionAction(false);
                            setAllHRMAction(true);
                            break;
                    }
                    this.itsDeleteSequenceAction.setEnabled(true);
                    // Set deletion and the multiplex set print preference are turned off here
                    // whenever rows are selected, regardless of mode or which tab is showing.
                    this.itsDeleteSetAction.setEnabled(false);
                    this.itsMUXSetPrintPreferenceAction.setEnabled(false);
                    this.itsViewSeqAction.setEnabled(true);
                    // Saving a sequence needs exactly one selected row; selecting two or more
                    // disables it again, even though setProjectAction just enabled it for any open
                    // project.
                    if (this.itsSearchStatusTbl.getSelectedRowCount() != 1) {
                        this.itsSaveSeqAction.setEnabled(false);
                    } else {
                        this.itsSaveSeqAction.setEnabled(true);
                    }
                    this.itsFindAction.setEnabled(true);
                    this.itsBaseGroupAction.setEnabled(true);
                    // When a selection exists in MethyLight mode (8), the strand action is enabled
                    // only while the sequence tab at index 1 is showing; in every other mode it is
                    // enabled whenever rows are selected. Nothing here disables it otherwise, so
                    // it keeps its earlier state.
                    if (this.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1 || this.itsApp.getAppMode() != 8) {
                        this.itsStrandAction.setEnabled(true);
                    }
                    this.itsExportAction.setEnabled(true);
                    this.itsOpenRptAction.setEnabled(true);
                    // Print, preview and preference actions for each technique are enabled only
                    // for a single selected row; see setPrintingActions.
                    setPrintingActions(this.itsSearchStatusTbl.getSelectedRowCount());
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    setJunctionPrimerSearchAction();
                } else {
                    disableCommonActions();
                }
                return;
            }
            this.itsSelectAllAction.setEnabled(false);
            disableCommonActions();
            return;
        }
        this.itsSelectAllAction.setEnabled(false);
        disableCommonActions();
    }

    /**
     * Enables the print group for every technique when exactly one row is selected (i == 1) and
     * disables them for zero or several. The HRM print group is not touched here, so its state
     * comes only from setHRMPrintAction.
     */
    public void setPrintingActions(int i) {
        if (i != 1) {
            setBeaconPrintAction(false);
            setTaqManPrintAction(false);
            setFretPrintAction(false);
            setSYBRGreenPrintAction(false);
            setMethyLightPrintAction(false);
            setScorpionPrintAction(false);
            return;
        }
        setBeaconPrintAction(true);
        setTaqManPrintAction(true);
        setFretPrintAction(true);
        setSYBRGreenPrintAction(true);
        setMethyLightPrintAction(true);
        setScorpionPrintAction(true);
    }

    /**
     * Each set*PrintAction method switches a technique's print, preview and preference actions
     * together so they stay in step.
     */
    public void setBeaconPrintAction(boolean z) {
        this.itsBeaconPrintAction.setEnabled(z);
        this.itsBeaconPrintPreviewAction.setEnabled(z);
        this.itsBeaconPrintPreferencesAction.setEnabled(z);
    }

    public void setScorpionPrintAction(boolean z) {
        this.itsScorpionPrintAction.setEnabled(z);
        this.itsScorpionPrintPreviewAction.setEnabled(z);
        this.itsScorpionPrintPreferencesAction.setEnabled(z);
    }

    public void setTaqManPrintAction(boolean z) {
        this.itsTaqManPrintAction.setEnabled(z);
        this.itsTaqManPrintPreviewAction.setEnabled(z);
        this.itsTaqManPrintPreferencesAction.setEnabled(z);
    }

    public void setFretPrintAction(boolean z) {
        this.itsFretPrintAction.setEnabled(z);
        this.itsFretPrintPreviewAction.setEnabled(z);
        this.itsFretPrintPreferencesAction.setEnabled(z);
    }

    public void setSYBRGreenPrintAction(boolean z) {
        this.itsSYBRGreenPrintAction.setEnabled(z);
        this.itsSYBRGreenPrintPreviewAction.setEnabled(z);
        this.itsSYBRGreenPrintPreferencesAction.setEnabled(z);
    }

    public void setHRMPrintAction(boolean z) {
        this.itsHRMPrintAction.setEnabled(z);
        this.itsHRMPrintPreviewAction.setEnabled(z);
        this.itsHRMPrintPreferencesAction.setEnabled(z);
    }

    public void setMethyLightPrintAction(boolean z) {
        this.itsMethyLightPrintAction.setEnabled(z);
        this.itsMethyLightPrintPreviewAction.setEnabled(z);
        this.itsMethyLightPrintPreferencesAction.setEnabled(z);
    }

    /**
     * Every project-level action, the design option combo and the MethyLight and Scorpion mode
     * radio items follow Database.IS_OPEN_PROJECT, so closing the project disables them all at
     * once. setAction may then narrow some of them, such as sequence saving.
     */
    private void setProjectAction() {
        this.itsDesignOptCmbBox.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsBeaconModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsTaqManModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsFRETModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsAlphaScreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsSYBRGreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsHRMModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsMethyLightModeRItem.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsScorpionModeRItem.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsLoadGBSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsLoadLocalSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsSaveAsPrjAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsSaveSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewSeqPaneAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewHomologyAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewTemplateAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewExonJunctionAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsViewExonRegionAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsReactionConditionAction.setEnabled(Database.IS_OPEN_PROJECT);
        this.itsExportProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
    }
}
