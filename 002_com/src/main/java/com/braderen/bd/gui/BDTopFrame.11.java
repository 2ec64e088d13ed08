package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.MouseEvent;
import javax.swing.Action;
import javax.swing.JButton;

public class BDTopFrame extends TopFrame {

    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsMuxTaqManSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsMulAndHouseKeepTaqManSearchAction;
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsCpGIslandSearchAction;
    protected Action itsManualCpGIslandAction;
    protected Action itsDeleteCpGIslandAction;
    protected Action itsMethyLightSearchAction;
    protected Action itsCopyMethyLightAction;
    protected Action itsAltMethyLightAction;
    protected Action itsMethyLightSecStructAction;
    protected Action itsMethyLightExportAction;
    protected Action itsManualMethyLightAction;
    protected Action itsMethyLightMultiplexAction;
    protected Action itsCopyScorpionAction;
    protected Action itsCopyScorpBeaconAction;
    protected Action itsAltScorpionAction;
    protected Action itsScorpBeaconSecStructAction;
    protected Action itsViewScorpionAction;
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;

    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    protected void mouseEnteredOnToolbarButton(MouseEvent e) {
        Object obj = e.getSource();
        // The superclass hook runs only for buttons. The border is painted only on enabled
        // buttons, so disabled buttons keep a flat look on hover.
        if (obj instanceof JButton) {
            super.mouseEnteredOnToolbarButton(e);
            JButton itsJButton = (JButton) obj;
            if (itsJButton.isEnabled()) {
                itsJButton.setBorderPainted(true);
            }
            String beaconSearchTooltip = itsJButton.getToolTipText();
            // Buttons are identified by their localized tooltip text, so changing a tooltip string
            // in a bundle silently drops its status text. Branches are checked in order, so the
            // first matching tooltip wins. A button with no tooltip makes equals throw a
            // NullPointerException.
            if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
            } else if (itsJButton.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_PRIMER"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")) && itsSeqInfoTabPane.getSelectedIndex() == 2) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_GENERATEREPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_GENERATEREPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")) && itsSeqInfoTabPane.getSelectedIndex() == 2) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_SET_DELETE"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
            } else if (beaconSearchTooltip.equals(BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLAST"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_FIND"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_PRINT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_METHYLIGHT"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_DELETE"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLASTSEARCH_STRAND"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_SCORPION"));
            } else if (beaconSearchTooltip.equals(MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
            } else if (beaconSearchTooltip.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"))) {
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_SCORPION"));
            }
        } else {
            // A source that is not a button shows the mode text rather than a tooltip-based
            // message.
            itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
        }
    }

    protected void mouseExitedFromToolbarButton(MouseEvent e) {
        Object obj = e.getSource();
        if (obj instanceof JButton) {
            super.mouseExitedFromToolbarButton(e);
            JButton itsJButton = (JButton) obj;
            itsJButton.setBorderPainted(false);
        }
        // The status bar is reset to the ready text for every source, buttons or not.
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Resets the table headers for the current app mode and clears the
     * previous results, including those held by the sequence manager.
     */
    public void clearResults() {
        // Mode 0 is tested separately from the mode 1 / mode 8 chain. Results are cleared in every
        // mode, including modes that match none of these header updates.
        if (itsApp.getAppMode() == 0) {
            updateBeaconTableHeaders();
        }
        if (itsApp.getAppMode() == 1) {
            updateTaqManTableHeaders();
        } else if (itsApp.getAppMode() == 8) {
            updateMethylTaqManTableHeaders();
        }
        clearPreviousResults();
        itsSeqManager.clearResults();
    }

    /**
     * This method enables or disables the TaqMan pick up action, alternate
     * action and secondary structure action.
     */
    protected void setTaqManAction(boolean _decisionFlag) {
        itsCopyTaqManAction.setEnabled(_decisionFlag);
        itsAltTaqManAction.setEnabled(_decisionFlag);
        itsTaqManSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method enables or disables the MethyLight pick up action, alternate
     * actions and secondary structure action. The alternate actions stay
     * disabled while the primer table has no rows.
     */
    protected void setMethyLightAction(boolean _decisionFlag) {
        itsCopyMethyLightAction.setEnabled(_decisionFlag);
        // The row count is checked first, so an empty primer table keeps both alternate actions
        // disabled even when the flag is true. This throws if the tabbed panel, assay panel or
        // primer panel has not been set yet.
        if (itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount() == 0) {
            itsAltMethyLightAction.setEnabled(false);
            itsAltPrimerAction.setEnabled(false);
        } else {
            itsAltMethyLightAction.setEnabled(_decisionFlag);
            itsAltPrimerAction.setEnabled(_decisionFlag);
        }
        itsMethyLightSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method will enable or disable TaqMan actions depending upon the
     * table selection and search results
     */
    protected void setAllTaqManAction(boolean _decisionFlag) {
        setTaqManAction(_decisionFlag);
        // The selection cap is read from the message bundle on every call, so the limit can change
        // without touching this code. A value there that is not an integer makes parseInt throw
        // NumberFormatException and aborts the whole update, leaving every later action in its
        // previous state.
        int maxSelectedSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"));
        // A selection larger than MAX_PRIMER_BLAST_SEQ disables the three manual TaqMan entries
        // even when the flag is true. Otherwise they simply follow the flag.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedSeq) {
            itsManualTaqManAction.setEnabled(false);
            itsManualLNATaqManAction.setEnabled(false);
            itsManualTaqManActionFromMenuBar.setEnabled(false);
        } else {
            itsManualTaqManAction.setEnabled(_decisionFlag);
            itsManualLNATaqManAction.setEnabled(_decisionFlag);
            itsManualTaqManActionFromMenuBar.setEnabled(_decisionFlag);
        }
        itsTaqManExportAction.setEnabled(_decisionFlag);
        itsTaqManMuxExportAction.setEnabled(_decisionFlag);
        itsDeleteSetAction.setEnabled(_decisionFlag);
        itsMUXSetPrintPreferenceAction.setEnabled(_decisionFlag);
        // Re-multiplexing an existing set is offered only when a tab other than the first two is
        // selected. Tabs 0 and 1 always disable it regardless of the flag.
        if (itsSeqInfoTabPane.getSelectedIndex() == 0 || itsSeqInfoTabPane.getSelectedIndex() == 1) {
            itsAltTaqManMuxSetAction.setEnabled(false);
        } else {
            itsAltTaqManMuxSetAction.setEnabled(_decisionFlag);
        }
        int maxTaqManSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // If selected sequence rows are more than maxTaqManSeq then disable
        // the search actions.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSeq) {
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManSearchActionFromMenuBar.setEnabled(false);
            itsLNATaqManSearchAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
        } else {
            itsTaqManSearchAction.setEnabled(_decisionFlag);
            itsTaqManSearchActionFromMenuBar.setEnabled(_decisionFlag);
            itsLNATaqManSearchAction.setEnabled(_decisionFlag);
            itsMultiplexTaqAction.setEnabled(_decisionFlag);
            //If one sequence is selected then disable the
            // multiplex search actions
            if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                itsMuxLNATaqManSearchAction.setEnabled(false);
            } else {
                itsMuxTaqManSearchAction.setEnabled(_decisionFlag);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(_decisionFlag);
                itsMuxLNATaqManSearchAction.setEnabled(_decisionFlag);
            }
        }

        // The multiplex-plus-housekeeping search needs at least two selected sequences and no more
        // than MAX_TAQMAN_SEQ. With a cap of 10, for example, 2 to 10 selected rows follow the
        // flag, while 0, 1 or 11 rows disable it even when the flag is true.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSeq
                || itsSearchStatusTbl.getSelectedRowCount() < 2) {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);
        } else {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(_decisionFlag);
        }
        disableSnp(); //disable SNP editing button
    }

    /**
     * Enables or disables the MethyLight, CpG island and converted-strand BLAST actions according
     * to the flag, the number of selected sequences and the primer table contents. SNP editing is
     * always turned off at the end.
     */
    protected void setAllMethyLightAction(boolean _decisionflag) {
        setMethyLightAction(_decisionflag);
        int maxSelectedSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"));
        // A selection larger than MAX_PRIMER_BLAST_SEQ disables the CpG island and MethyLight
        // search and manual actions. The converted-strand BLAST action is only enabled in the else
        // branch, so an oversized selection leaves it in whatever state it had before.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedSeq) {
            itsCpGIslandSearchAction.setEnabled(false);
            itsManualCpGIslandAction.setEnabled(false);
            itsDeleteCpGIslandAction.setEnabled(false);
            itsMethyLightSearchAction.setEnabled(false);
            itsManualMethyLightAction.setEnabled(false);
        } else {
            itsCpGIslandSearchAction.setEnabled(_decisionflag);
            itsManualCpGIslandAction.setEnabled(_decisionflag);
            itsDeleteCpGIslandAction.setEnabled(_decisionflag);
            itsConvertedStrandBlastAction.setEnabled(_decisionflag);
            itsMethyLightSearchAction.setEnabled(_decisionflag);
            itsManualMethyLightAction.setEnabled(_decisionflag);
        }
        itsMethyLightExportAction.setEnabled(_decisionflag);
        int maxTaqManSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // MethyLight multiplex has its own cap, MAX_TAQMAN_SEQ, separate from the
        // MAX_PRIMER_BLAST_SEQ cap used above, so the two can allow different selection sizes.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSeq) {
            itsMethyLightMultiplexAction.setEnabled(false);
        } else {
            itsMethyLightMultiplexAction.setEnabled(_decisionflag);
        }
        disableSnp(); //disable SNP editing button
    }

    /**
     * This method enables or disables the FRET pick up action, alternate
     * action and secondary structure action.
     */
    protected void setFRETAction(boolean _decisionFlag) {
        itsCopyFRETAction.setEnabled(_decisionFlag);
        itsAltFRETAction.setEnabled(_decisionFlag);
        itsFRETSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method will enable or disable FRET actions depending upon the
     * table selection and search results
     */
    protected void setAllFRETAction(boolean _decisionFlag) {
        setFRETAction(_decisionFlag);
        int maxSelectSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"));
        // Evaluate, search and multiplex all share the single FRET cap MAX_FRET_SEARCH_SEQ. Export
        // and the pick-up actions ignore the selection size.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectSeq) {
            itsFRETEvaluateAction.setEnabled(false);
            itsFRETSearchAction.setEnabled(false);
            itsFRETMultiplexAction.setEnabled(false);
        } else {
            itsFRETEvaluateAction.setEnabled(_decisionFlag);
            itsFRETSearchAction.setEnabled(_decisionFlag);
            itsFRETMultiplexAction.setEnabled(_decisionFlag);
        }

        itsFRETExportAction.setEnabled(_decisionFlag);
        disableSnp();
    }

    /**
     * This method enables or disables the Alphascreen probe pick up action,
     * alternate action and secondary structure action.
     */
    protected void setAlphaProbeAction(boolean _decisionFlag) {
        itsCopyAlphaProbeAction.setEnabled(_decisionFlag);
        itsAltAlphaProbeAction.setEnabled(_decisionFlag);
        itsAlphaProbeSecStructAction.setEnabled(_decisionFlag);
    }

    /**
     * This method will enable or disable Alphascreen probe actions depending
     * upon the table selection and search results
     */
    protected void setAllAlphaProbeAction(boolean _decisionFlag) {
        setAlphaProbeAction(_decisionFlag);
        itsAlphaProbeExportAction.setEnabled(_decisionFlag);
        disableSnp();
    }

    /**
     * This method will enable or disable beacon pick up action, structure
     * action, alternate action and secondary structure action.
     */
    protected void setBeaconAction(boolean f) {
        // All four beacon actions always share the same state.
        itsCopyBeacon.setEnabled(f);
        itsBeaconStructAction.setEnabled(f);
        itsAltBeaconAction.setEnabled(f);
        itsBeaconSecStructAction.setEnabled(f);
    }

    /**
     * This method will enable or disable the scorpion and scorpion beacon pick
     * up actions, alternate action, view action and secondary structure
     * action.
     */
    protected void setScorpionAction(boolean f) {
        // All five scorpion actions, including the scorpion beacon ones, always share the same
        // state.
        itsCopyScorpBeaconAction.setEnabled(f);
        itsCopyScorpionAction.setEnabled(f);
        itsAltScorpionAction.setEnabled(f);
        itsViewScorpionAction.setEnabled(f);
        itsScorpBeaconSecStructAction.setEnabled(f);
    }

}
