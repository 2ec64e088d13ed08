package com.braderen.al.gui;
import com.braderen.common.general.utility.d;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame {

    String FEATURE_INFO_STR = "Exon Information";
    private Action itsStrandAction;
    private Action itsBaseGroupAction;
    protected Action itsOpenRptAction;
    protected Action itsViewSeqPaneAction;

    /** Reports menu actions */
    protected Action itsReportAction;
    protected Action itsOverLookSnpAction;
    protected Action itsExportAction;
    protected Action itsExportAlignmentActionALN;
    protected Action itsExportAlignmentActionHTML;
    protected Action itsCrossHomologyAction;
    /** Design and blast menu actions */
    protected Action itsAddManualPrimerAction;
    protected Action itsFRETProbeBlastAction;

    /** action for Beacon menu */
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;

    protected Action itsBeaconExportAction;
    protected Action itsBeaconJunctionSearchAction;

    /** Actions for TaqMan Menu */
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsTaqManMGBAction;
    protected Action itsManualTaqManMGBAction;

    /** Actions for AlphaScreen menu */
    protected Action itsAlphaProbeSearchAction;
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;

    /** Actions for FRET menu */
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;


    /** Actions for SYBR Green Menu */
    protected Action itsSYBRGreenExportAction;

    private Action itsProbeExportAction;
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    JPopupMenu itsMSAPopUpMenu;


    JPopupMenu itsMLPASetPopUpMenu;
    JPopupMenu itsPamArraySetPopUpMenu;
    JPopupMenu itsNEATSetPopUpMenu;

    protected Action itsMLPAExportAction;
    protected Action itsMLPAMultiplexProbeAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsLoadUCSCSeqAction;
    protected Action itsSelectAllSetAction;
    protected Action itsDeleteMLPASetAction;


    /** Actions for NEAT */
    protected Action itsNEATMultiplexProbeAction;
    protected Action itsNEATExportAction;

    /** Actions for pamgenechip */
    protected Action itsPamArrayExportAction;
    protected Action itsPamArrayMultiplexProbeAction;
    protected Action itsPamArrayMultiplexPrimerAction;

    protected Action itsPamArrayProbeBlastAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsDeletePamArraySetAction;

    protected Action itsNEATProbeSearchAction;
    protected Action itsNEATProbeBlastAction;
    protected Action itsDeleteNEATSetAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;

    /**
     * Radio buttons for Design modes
     */
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected BlastPanel itsBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;

    protected Action itsTaxaDetectionAction;
    protected Action itsSpeciesDetectionAction;
    protected Action itsCrossSpeciesDetectionAction;
    protected Action itsTaxaEvalAction;
    protected Action itsSpeciesEvalAction;


    JSplitPane aTopSplitPane;



    private void updateModeMenu(int aMode) {
        switch (aMode) {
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
        }
    }

    public void addProbe_SequenceTab() {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
            ("Aligned Sequences")) {
            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));

            if (itsTabbedPane.indexOfTab(FEATURE_INFO_STR) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(FEATURE_INFO_STR));

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")) > -1)
                itsTabbedPane.removeTabAt
                (itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));

            switch (itsApp.getAppMode()) {
                case 0:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
                case 1:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
                case 2:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
                case 5:
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
                        ("Aligned Sequences")) {
                        itsTabbedPane.addTab
                            (MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB"),
                             itsAlignedSequencesView);
                    }
                    break;
            }
            ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue
                                 ("BLAST_TAB"), iIcon, itsBlastPanel);

            addMinProbeTab();
        }
    }

    public void updateViewOligoPanelRef(int aIndex) {
        Dimension aDimension = itsViewOligoPanel.getPreferredSize();
        itsViewOligoPanel.setSize(aDimension.width * 6,
                                  aDimension.height);
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));

        aTopSplitPane.setRightComponent(itsViewOligoPanel);
        aTopSplitPane.setDividerLocation(d.a(0.5, false));
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    }



    @Override
    public void setActionStatus(boolean aValue) {
        super.setActionStatus(aValue);

        itsAddTxSeqAction.setEnabled(aValue);
        itsDBSnpAction.setEnabled(aValue);

        itsLoadUCSCSeqAction.setEnabled(aValue);
        itsAddManualPrimerAction.setEnabled(aValue);

        /** tasks related to the Beacon Menu */
        itsBeaconSearchAction.setEnabled(aValue);
        itsAddManualBeaconAction.setEnabled(aValue);
        itsCopyBeacon.setEnabled(aValue);
        itsBeaconStructAction.setEnabled(aValue);
        itsBeaconJunctionSearchAction.setEnabled(aValue);
        itsFRETJunctionSearchAction.setEnabled(aValue);
        itsTaqManJunctionSearchAction.setEnabled(aValue);
        itsSYBRJunctionSearchAction.setEnabled(aValue);
        itsAltBeaconAction.setEnabled(aValue);
        itsBeaconSecStructAction.setEnabled(aValue);
        itsBeaconExportAction.setEnabled(aValue);
        itsMultiplexTaqAction.setEnabled(aValue);


        /** Tasks related to the TaqMan Menu */
        itsTaqManSearchAction.setEnabled(aValue);
        itsTaqManSearchAction.setEnabled(true);
        itsTaqManMGBAction.setEnabled(true);


        itsTaxaDetectionAction.setEnabled(aValue);
        itsSpeciesDetectionAction.setEnabled(aValue);
        itsCrossSpeciesDetectionAction.setEnabled(aValue);

        itsTaxaDetectionAction.setEnabled(true);
        itsSpeciesDetectionAction.setEnabled(true);
        itsCrossSpeciesDetectionAction.setEnabled(true);

        itsSpeciesEvalAction.setEnabled(true);
        itsTaxaEvalAction.setEnabled(true);
        itsManualTaqManAction.setEnabled(aValue);
        itsManualTaqManMGBAction.setEnabled(aValue);
        itsCopyTaqManAction.setEnabled(aValue);
        itsAltTaqManAction.setEnabled(aValue);
        itsTaqManSecStructAction.setEnabled(aValue);
        itsTaqManExportAction.setEnabled(aValue);
        itsTaqManMuxExportAction.setEnabled(aValue);

        /** Mode Related Tasks */
        itsTaqManModeAction.setEnabled(aValue);
        itsBeaconModeAction.setEnabled(aValue);
        itsAlphaScreenModeAction.setEnabled(aValue);
        itsFRETModeAction.setEnabled(aValue);

        itsSYBRGreenModeAction.setEnabled(aValue);
        itsSYBRGreenExportAction.setEnabled(aValue);

        /** AlphaScreen Menu Items */

        itsAlphaProbeSearchAction.setEnabled(aValue);
        itsCopyAlphaProbeAction.setEnabled(aValue);
        itsAltAlphaProbeAction.setEnabled(aValue);
        itsAlphaProbeSecStructAction.setEnabled(aValue);
        itsAlphaProbeExportAction.setEnabled(aValue);

        /** FRET Probe Menu Items */
        itsFRETSearchAction.setEnabled(aValue);
        itsCopyFRETAction.setEnabled(aValue);
        itsAltFRETAction.setEnabled(aValue);
        itsFRETSecStructAction.setEnabled(aValue);
        itsFRETExportAction.setEnabled(aValue);
        itsFRETMultiplexAction.setEnabled(aValue);
        itsFRETEvaluateAction.setEnabled(aValue);


        /** Tasks related to the Temp Sec Struct menu */
        itsTempSecStructSearchAction.setEnabled(aValue);
        itsTempSecStructLoadAction.setEnabled(aValue);

        // mode 2 always disables the temp sec struct search and load
        if (getApp().getAppMode() == 2) {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
        itsTempSecStructDetailsAction.setEnabled(aValue);

        itsFRETProbeBlastAction.setEnabled(aValue);

        /** Tasks related to the view menu */
        itsViewSeqPaneAction.setEnabled(aValue);

        /** Tasks related to Report menu */
        itsReportAction.setEnabled(aValue);
        itsOverLookSnpAction.setEnabled(aValue);
        itsExportAction.setEnabled(aValue);

        /** Tasks related to MSA menu */
        itsCrossHomologyAction.setEnabled(aValue);
        itsBaseGroupAction.setEnabled(aValue);
        itsStrandAction.setEnabled(aValue);

        itsOpenRptAction.setEnabled(false);
        itsFeatureManager.setRemActionStatus(false);

        itsProbeExportAction.setEnabled(aValue);
    }




    private void createMLPASetPopupMenu() {
        itsMLPASetPopUpMenu = new JPopupMenu();

        PMenuItem aMItem = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_A,
            Event.CTRL_MASK));
        itsMLPASetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsDeleteMLPASetAction);
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsMLPASetPopUpMenu.add(aMItem);

        itsMLPASetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsMLPAMultiplexProbeAction);
        setMenuItemProps(aMItem, 'U', KeyStroke.getKeyStroke(KeyEvent.VK_U,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMLPASetPopUpMenu.add(aMItem);

        itsMLPASetPopUpMenu.addSeparator();

        PMenu aMenu = new PMenu(MenuBundle.getValue
                                ("BLAST_SEARCH_SUBMENU_LBL"));
        ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource
                                        ("images/Close.gif"));
        aMenu.setIcon(iIcon);
        aMenu.setMnemonic('\u0096');

        aMItem = new PMenuItem(itsMLPAProbeBlastAction);
        setMenuItemProps(aMItem, 'M', KeyStroke.getKeyStroke(KeyEvent.VK_M,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);
        itsMLPASetPopUpMenu.add(aMenu);

        itsMLPASetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsMLPAExportAction);
        setMenuItemProps(aMItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMLPASetPopUpMenu.add(aMItem);
    }

    private void createPamArraySetPopupMenu() {
        itsPamArraySetPopUpMenu = new JPopupMenu();

        PMenuItem aMItem = new PMenuItem(itsSelectAllPamArrayAction);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_A,
            Event.CTRL_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsDeletePamArraySetAction);
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsPamArraySetPopUpMenu.add(aMItem);

        itsPamArraySetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsPamArrayMultiplexProbeAction);
        setMenuItemProps(aMItem, 'U', KeyStroke.getKeyStroke(KeyEvent.VK_U,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);
        aMItem = new PMenuItem(itsPamArrayMultiplexPrimerAction);
        setMenuItemProps(aMItem, 'X', KeyStroke.getKeyStroke(KeyEvent.VK_X,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);

        itsPamArraySetPopUpMenu.addSeparator();

        PMenu aMenu = new PMenu(MenuBundle.getValue
                                ("BLAST_SEARCH_SUBMENU_LBL"));
        ImageIcon ICON = new ImageIcon(itsImageLoader.getResource
                                       ("images/Close.gif"));
        aMenu.setIcon(ICON);
        aMenu.setMnemonic('\u0096');
        aMItem = new PMenuItem(itsPamArrayProbeBlastAction);
        setMenuItemProps(aMItem, 'M', KeyStroke.getKeyStroke(KeyEvent.VK_M,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);
        itsPamArraySetPopUpMenu.add(aMenu);

        itsPamArraySetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsPamArrayExportAction);
        setMenuItemProps(aMItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsPamArraySetPopUpMenu.add(aMItem);
    }

    private void createNEATSetPopupMenu() {
        itsNEATSetPopUpMenu = new JPopupMenu();

        PMenuItem aMItem = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_A,
            Event.CTRL_MASK));
        itsNEATSetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsDeleteNEATSetAction);
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsNEATSetPopUpMenu.add(aMItem);

        itsNEATSetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsNEATProbeSearchAction);
        setMenuItemProps(aMItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_T,
            Event.CTRL_MASK | Event.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsNEATMultiplexProbeAction);
        setMenuItemProps(aMItem, 'M', KeyStroke.getKeyStroke(KeyEvent.VK_M,
            Event.CTRL_MASK | Event.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(aMItem);

        itsNEATSetPopUpMenu.addSeparator();

        PMenu aMenu = new PMenu(MenuBundle.getValue
                                ("BLAST_SEARCH_SUBMENU_LBL"));
        ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource
                                        ("images/Close.gif"));
        aMenu.setIcon(iIcon);
        aMenu.setMnemonic('\u0096');

        aMItem = new PMenuItem(itsNEATProbeBlastAction);
        setMenuItemProps(aMItem, 'N', KeyStroke.getKeyStroke(KeyEvent.VK_N,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);
        itsNEATSetPopUpMenu.add(aMenu);

        itsNEATSetPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsNEATExportAction);
        setMenuItemProps(aMItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsNEATSetPopUpMenu.add(aMItem);
    }

    private void createMSAPopupMenu() {
        itsMSAPopUpMenu = new JPopupMenu();

        PMenuItem aMItem;
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab
            (MenuBundle.getValue("MULT_TAB"))) {
            aMItem = new PMenuItem(itsDeleteSetAction);
        } else {
            aMItem = new PMenuItem(itsDeleteSequenceAction);
        }
        setMenuItemProps(aMItem, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsMSAPopUpMenu.add(aMItem);
        itsMSAPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsFindAction);
        setMenuItemProps(aMItem, 'F', KeyStroke.getKeyStroke(KeyEvent.VK_F,
            Event.CTRL_MASK));

        itsMSAPopUpMenu.add(aMItem);

        itsMSAPopUpMenu.addSeparator();

        aMItem = new PMenuItem(itsSpeciesDetectionAction);
        setMenuItemProps(aMItem, 'J', KeyStroke.getKeyStroke(KeyEvent.VK_J,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMSAPopUpMenu.add(aMItem);

        aMItem = new PMenuItem(itsTaxaDetectionAction);
        setMenuItemProps(aMItem, 'X', KeyStroke.getKeyStroke(KeyEvent.VK_X,
            Event.CTRL_MASK | Event.ALT_MASK));
        itsMSAPopUpMenu.add(aMItem);

        itsMSAPopUpMenu.addSeparator();

        // export item of the submenu; its action depends on the design mode
        PMenuItem aExportItem = new PMenuItem();

        if (itsApp.getAppMode() == 1) {
            aMItem = new PMenuItem(itsSpeciesEvalAction);
            setMenuItemProps(aMItem, 'S', KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            aMItem = new PMenuItem(itsTaxaEvalAction);
            setMenuItemProps(aMItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_D,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            itsMSAPopUpMenu.addSeparator();
            aExportItem.setAction(itsTaqManExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
                Event.CTRL_MASK | Event.ALT_MASK));
        } else if (itsApp.getAppMode() == 0) {
            aMItem = new PMenuItem(itsSpeciesEvalAction);
            setMenuItemProps(aMItem, 'S', KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            aMItem = new PMenuItem(itsTaxaEvalAction);
            setMenuItemProps(aMItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_D,
                Event.CTRL_MASK | Event.ALT_MASK));
            itsMSAPopUpMenu.add(aMItem);

            itsMSAPopUpMenu.addSeparator();


            aExportItem.setAction(itsBeaconExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_E,
                Event.CTRL_MASK | Event.ALT_MASK));
        } else if (itsApp.getAppMode() == 2) {
            aExportItem.setAction(this.itsProbeExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_R,
                Event.CTRL_MASK | Event.ALT_MASK));
        } else if (itsApp.getAppMode() == 5) {
            aExportItem.setAction(this.itsProbeExportAction);
            setMenuItemProps(aExportItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_R,
                Event.CTRL_MASK | Event.ALT_MASK));
        }

        PMenu aMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
        ImageIcon iIcon = new ImageIcon(itsImageLoader.getResource
                                        ("images/Close.gif"));
        aMenu.setIcon(iIcon);
        aMenu.setMnemonic('E');
        aMenu.add(aExportItem);

        aMItem = new PMenuItem(itsExportAlignmentActionALN);
        setMenuItemProps(aMItem, 'A', KeyStroke.getKeyStroke(KeyEvent.VK_I,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);

        aMItem = new PMenuItem(itsExportAlignmentActionHTML);
        setMenuItemProps(aMItem, 'H', KeyStroke.getKeyStroke(KeyEvent.VK_L,
            Event.CTRL_MASK | Event.ALT_MASK));
        aMenu.add(aMItem);

        itsMSAPopUpMenu.add(aMenu);
    }

    /**
     * Initialize Project Manager with application specific values
     */

    protected void initProjectMng() {
        itsProjectManager = new ProjectManager(this,
                                               PApplication.getAppPreferences().getProjectPath(),
                                               false);

    }

}
