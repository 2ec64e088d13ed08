package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.manager.HRMPrimerManager;
import com.braderen.bd.manager.AlphaOptPrimerManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionOptPrimerManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.common.general.utility.c;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.awt.Dimension;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;

/**
 * Top-level frame that swaps primer manager, sequence manager, search-status panel and
 * sequence-view panel whenever the design mode changes. Mode numbers used here are 0, 1, 3, 4, 5,
 * 8, 10 and 11.
 */
public class BDTopFrame extends TopFrame {

    /**
     * Extra popup action handed to the view oligo panel only in mode 11.
     */
    protected Action             itsCopyHRMAmpliconAction_PopUpMenu;

    // Mode menu radio buttons
    protected PRadioButtonMenuItem itsBeaconModeRItem;

    protected PRadioButtonMenuItem itsTaqManModeRItem;

    protected PRadioButtonMenuItem itsAlphaModeRItem;

    protected PRadioButtonMenuItem itsFRETModeRItem;

    protected PRadioButtonMenuItem itsSYBRGreenRItem;

    protected PRadioButtonMenuItem itsHRMModeRItem;

    protected PRadioButtonMenuItem itsMethyLightModeRItem;

    protected PRadioButtonMenuItem itsScorpionModeRItem;

    // Toolbar combo box
    protected JComboBox         itsDesignOptCmbBox;

    // Managers
    protected SYBRGreenManager  itsSYBRGreenManager;

    protected HRMPrimerManager  itsHRMPrimerManager;

    protected ViewOligoPanel      itsViewOligoPanel;

    /**
     * Holds the view oligo panel used in every mode except 8, so it can be restored after mode 8
     * replaces itsViewOligoPanel.
     */
    protected ViewOligoPanel      itsTempRef;

    protected ViewOligoMethylightPanel      itsViewOligoMethylightPanel;

    protected BeaconOptPrimerManager      itsBeaconOptPrimerManager;

    protected TaqManOptPrimerManager      itsTaqManOptPrimerManager;

    protected AlphaOptPrimerManager      itsAlphaOptPrimerManager;

    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;

    protected FRETOptPrimerManager      itsFRETOptPrimerManager;

    public MuxStatusPanel itsMuxPanel;

    MethyLightResultsPanel      itsMethyLightResultsPanel;

    MethyLightAssayTabbedPanel    itsMethyLightAssayTabbedPanel;

    protected HRMMutationPanel  itsHRMMutationPanel;

    /**
     * Its right component is swapped between the view oligo panel and the MethyLight results panel
     * by updateViewOligoPanelRef.
     */
    JSplitPane aTopSplitPane;

    //===========================================================
    public void switchToMode(int i) {
        // Reset on every mode switch so no selection from the previous mode carries over.
        itsSelectedSeqInfoFor = 100;
        itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
        itsCopyAntisense.putValue(Action.NAME, MenuBundle
                .getValue("EDIT_COPY_ANTISENSE_PRIMER"));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Run before any manager or panel is swapped.
        itsApp.switchRCond(i);

        // Default sequence-view panel. Only mode 8 replaces it in the switch below, so the header
        // update after the switch reads the right table.
        itsSeqViewPanel = itsAllSeqViewPanel;
        String modeName = null;
        ImageIcon modeIcon = null;
        // Modes 5, 8 and 11 each install their own search-status and sequence-view panels. Every
        // other mode shares the "All" panels, so those are put back here in case the previous mode
        // removed them. Removing a panel that is not present does nothing, so the removes can be
        // repeated safely.
        if (i != 8
                && i != 11
                && i != 5) {
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
            itsTempSearchPanel.add(itsAllSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.add(itsAllSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            itsSeqManager = itsAllSeqManager;
            itsSearchStatusPanel = itsAllSearchStatusPanel;
            itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            // GUIConstants column indexes are static and shared. They must match the layout of the
            // table just installed, or any code that looks up columns by these constants reads the
            // wrong column.
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
            GUIConstants.BLAST_COLUMN_INDEX = 3;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
        }

        // An unlisted mode number sets no manager or radio item, and leaves modeName and modeIcon
        // null for the status bar.
        switch (i) {

        // Unlike the other shared-panel modes, mode 0 sets the model's mode right after updating
        // the panel reference and before assigning the manager.
        case 0:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsPrimerManager = itsBeaconOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(0);
            itsApp.setAppMode(0);
            PApplication.itsSeqModule.setAppMode(0);
            itsSearchStatusPanel.setAppMode(0);
            itsBeaconModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("BEACON_MODE"));
            // The combo box is sized from the width of a fixed sample label plus 55 pixels of
            // padding. This happens only when switching to mode 0, and the width is kept for later
            // modes.
            final int length = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth(
                    "TaqMan       Design");
            itsDesignOptCmbBox.setPreferredSize(new Dimension(length + 55, 20));
            modeName = BDMenuBundle.getValue("BEACON_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
            break;

        // HRM mode. Its table puts BLAST at column 2, SNP status at 3 and template at 4, one
        // position earlier than in the shared layout.
        case 11:
            itsSeqInfoTabPane.remove(itsMuxPanel);

            updateViewOligoPanelRef(i);
            itsPrimerManager = itsHRMPrimerManager;
            itsSeqManager = itsHRMSeqManager;
            itsSearchStatusPanel = itsHRMSearchStatusPanel;
            itsSearchStatusTbl = itsHRMSearchStatusPanel.getTable();
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            itsTempSearchPanel.remove(itsAllSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.add(itsHRMSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
            GUIConstants.BLAST_COLUMN_INDEX = 2;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
            itsProjectManager.getProjectInfo().setMode(11);
            itsApp.setAppMode(11);
            PApplication.itsSeqModule.setAppMode(11);
            itsSearchStatusPanel.setAppMode(11);
            itsHRMModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("HRM_MODE"));
            modeName = BDMenuBundle.getValue("HRM_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif"));
            // The mutation tab is added on every switch into mode 11. No line here removes it when
            // leaving the mode.
            itsTabbedPane.addTab(MenuBundle.getValue("MUTATION_TAB"), itsHRMMutationPanel);
            break;

        // Mode 3 does not touch the Mux tab or call updateViewOligoPanelRef, so the previous
        // mode's tab and split-pane layout stay in place.
        case 3:
            itsPrimerManager = itsAlphaOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(3);
            itsApp.setAppMode(3);
            PApplication.itsSeqModule.setAppMode(3);
            itsSearchStatusPanel.setAppMode(3);
            itsAlphaModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("ALPHASCREEN_MODE"));
            modeName = BDMenuBundle.getValue("ALPHASCREEN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Alpha.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;

        case 4:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            itsPrimerManager = itsFRETOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(4);
            itsApp.setAppMode(4);
            PApplication.itsSeqModule.setAppMode(4);
            itsSearchStatusPanel.setAppMode(4);
            itsFRETModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("FRET_MODE"));
            modeName = BDMenuBundle.getValue("FRET_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;

        // Mode 1 is the only mode that adds the Mux tab. Every other mode except 3 removes it.
        case 1:
            itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
            updateViewOligoPanelRef(i);
            itsPrimerManager = itsTaqManOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(1);
            itsApp.setAppMode(1);
            PApplication.itsSeqModule.setAppMode(1);
            itsSearchStatusPanel.setAppMode(1);
            itsTaqManModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("TAQMAN_MODE"));
            modeName = BDMenuBundle.getValue("TAQMAN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;

        // SYBR mode uses the same column layout as HRM mode.
        case 5:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            itsPrimerManager = itsSYBRGreenManager;
            itsSeqManager = itsSYBRSeqManager;
            itsSearchStatusPanel = itsSYBRSearchStatusPanel;
            itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            itsTempSearchPanel.remove(itsAllSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
            itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
            GUIConstants.BLAST_COLUMN_INDEX = 2;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
            itsProjectManager.getProjectInfo().setMode(5);
            itsApp.setAppMode(5);
            PApplication.itsSeqModule.setAppMode(5);
            itsSearchStatusPanel.setAppMode(5);
            itsSYBRGreenRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
            modeName = BDMenuBundle.getValue("SYBRGREEN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
            break;

        // Column indexes for mode 8 are set before its panels are installed.
        // SNPSTATUS_COLUMN_INDEX is not assigned here, so it keeps the value from the previous
        // mode.
        case 8:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            GUIConstants.DEFINITION_COLUMN_INDEX = 5;
            GUIConstants.SEQNO_COLUMN_INDEX = 6;
            GUIConstants.LENGTH_COLUMN_INDEX = 7;
            GUIConstants.SOURCE_COLUMN_INDEX = 8;
            GUIConstants.BLAST_COLUMN_INDEX = 2;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
            updateViewOligoPanelRef(i);
            itsSeqManager = itsMethyLightSeqManager;
            itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
            itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
            // Only mode 8 swaps the sequence-view panel reference. It must be set before the
            // header update below, which reads itsSeqViewPanel's table.
            itsSeqViewPanel = itsMethyLightSeqViewPanel;
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            itsTempSearchPanel.remove(itsAllSearchStatusPanel);
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
            itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.repaint();
            itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
            itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsPrimerManager = itsMethyLightOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(8);
            itsApp.setAppMode(8);
            PApplication.itsSeqModule.setAppMode(8);
            itsSearchStatusPanel.setAppMode(8);
            itsMethyLightModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
            modeName = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;
            
        case 10:
            itsSeqInfoTabPane.remove(itsMuxPanel);
            updateViewOligoPanelRef(i);
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            itsPrimerManager = itsScorpionOptPrimerManager;
            itsProjectManager.getProjectInfo().setMode(10);
            itsApp.setAppMode(10);
            PApplication.itsSeqModule.setAppMode(10);
            itsSearchStatusPanel.setAppMode(10);
            itsScorpionModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SCORPION_MODE"));
            modeName = BDMenuBundle.getValue("SCORPION_MODE");
            modeIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
            ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(i);
            break;
            
        }

        getStatusBar().setModeImage(modeIcon, modeName);

        // Modes 5, 8 and 11 use header layout 5. All other modes use layout 6. The tooltip refresh
        // casts to BDSearchStatusPanel, so it is skipped for modes 5 and 11.
        if (itsApp.getAppMode() == 5
                || itsApp.getAppMode() == 11) {
            ((PDefaultTableModel) itsSearchStatusTbl.getModel()).setHeaderProperties(5);
            ((PDefaultTableModel) itsSeqViewPanel.getTable().getModel())
                    .setHeaderProperties(5);
        } else if (itsApp.getAppMode() == 8) {

            ((PDefaultTableModel) itsSearchStatusTbl.getModel()).setHeaderProperties(5);
            ((PDefaultTableModel) itsSeqViewPanel.getTable().getModel())
                    .setHeaderProperties(5);
            ((BDSearchStatusPanel) itsSearchStatusPanel).updateImageToolTip();
        } else {

            ((PDefaultTableModel) itsSearchStatusTbl.getModel())
                    .setHeaderProperties(6);
            ((PDefaultTableModel) itsSeqViewPanel.getTable().getModel())
                    .setHeaderProperties(6);
            ((BDSearchStatusPanel) itsSearchStatusPanel).updateImageToolTip();
        }
        updateMenuBar();
        updateModeToolbarAndPopup(i);
        // Must run after itsSeqManager has been chosen above so that the newly selected manager is
        // the one loaded.
        itsSeqManager.load();
        // A one-element array defaults to {0}, which selects the first row.
        setSelectedRows(new int[1]);
        updateTab(i);
        setAction();
        showResultsPerSeq();

        // Index 1 of the sequence info tab pane is the Search Status panel.
        if (itsSeqInfoTabPane.getSelectedIndex() == 1) { //If the selected tab in seq info split pane is Search Status panel
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // The results tab always returns to BEACON_TAB after a switch, whatever mode was chosen.
        itsTabbedPane.getModel().setSelectedIndex(GUIConstants.BEACON_TAB);

        // This only ever turns the strand action on. It is enabled once the new table has rows,
        // and left as it was otherwise.
        if (!itsStrandAction.isEnabled() && getSearchStatusTable().getRowCount() > 0) {
            itsStrandAction.setEnabled(true);
        }

        // In MethyLight mode the strand action is disabled on the first sequence tab,
        // and the assay tabs get their actions attached
        if (i == 8) {
            // In mode 8 this runs after the enabling above, so the first sequence tab keeps the
            // strand action disabled even when rows exist.
            if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0) {
                itsStrandAction.setEnabled(false);
            }

            itsMethyLightAssayTabbedPanel.addActionToTab();
        }
    }
    
    /**
     * Chooses which view oligo panel is active for the given mode, places it in the top split
     * pane, and sets the divider positions. Mode 8 uses the MethyLight panel. All other modes
     * restore itsTempRef.
     */
    public void updateViewOligoPanelRef(int mode) {
        if (mode == 8) {
            itsViewOligoPanel = itsViewOligoMethylightPanel;
        } else {
            itsViewOligoPanel = itsTempRef;
        }
        // Let the view oligo panel shrink to nothing inside the split pane
        itsViewOligoPanel.getPreferredSize();
        // A zero minimum size lets the divider be dragged to hide the panel completely.
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        
        // MethyLight mode shows the assay results panel instead of the view oligo panel
        if (mode == 8) {
            aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);

            // The divider location depends on the mode: 0.23 for mode 8, 0.285 for mode 1, and
            // 0.30 otherwise. These fractions are passed through c.a.
            itsSplitPane.setDividerLocation(c.a(0.23, true));
        } else {
            aTopSplitPane.setRightComponent(itsViewOligoPanel);
            if (mode == 1) {
                itsSplitPane.setDividerLocation(c.a(0.285, true));
            } else {
                itsSplitPane.setDividerLocation(c.a(0.30, true));
            }
        }
        
        // The top split pane is always set to half, in every mode.
        aTopSplitPane.setDividerLocation(c.a(0.50, false));
        
        // itsAllSeqManager is always pointed at the new panel, including in modes whose active
        // sequence manager is a different one.
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
        // The popup menu for modes 5 and 11 is built with false, and mode 11 also gets the HRM
        // amplicon copy action. All other modes use true.
        if (mode == 5)
            itsViewOligoPanel.updatePopUpMenu(false);
        else if (mode == 11)
            itsViewOligoPanel.updatePopUpMenu(false, itsCopyHRMAmpliconAction_PopUpMenu);
        else
            itsViewOligoPanel.updatePopUpMenu(true);
        itsViewOligoPanel.repaint();
    }
}
