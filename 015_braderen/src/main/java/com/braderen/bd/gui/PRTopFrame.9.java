package com.braderen.bd.gui;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import java.util.List;
import javax.swing.Action;

public class PRTopFrame extends TopFrame {

    protected Action itsCrossHomologyAction;
    protected Action itsSenseStrandCrossHomologyAction;
    protected Action itsAntiStrandCrossHomologyAction;
    protected Action itsMethylSenseCHomologyAction;
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;

    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsBlastDetailSenseStrand;
    protected Action itsBlastDetailAntiStrand;
    protected Action itsBlastDetailMethylSense;
    protected Action itsBlastDetailMethylAntiSense;
    protected Action itsBlastDetailUnmethylSense;
    protected Action itsBlastDetailUnmethylAntiSense;
    protected Action itsBlastDetailUntreatedSense;
    protected Action itsBlastDetailUntreatedAntiSense;
    protected Action itsBlastDetailMethyLightProbe;
    protected Action itsBlastDetailScorpionProbe;

    protected Action itsTaqManSecStructAction;

    protected Action itsDeleteCpGIslandAction;
    protected Action itsTempSecStructSearchAction;
    protected Action itsTempSecStructDetailsAction;

    protected SYBRGreenManager itsSYBRGreenManager;

    protected BlastPanel itsBlastPanel;
    protected CpGIslandPanel itsCpGIslandPanel;

    /* Beacon primer panel */
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    /* TaqMan primer panel */
    protected AssayPrimerPanel itsTQPrimerPanel;
    /* FRET primer panel */
    protected AssayPrimerPanel itsFRETPrimerPanel;

    /* Updates popup menus and the enabled state of actions for the selected search row */
    private void updateActionState() {


        List list1 = getSelectedSeqInfo();
        // The selection list must hold at least one entry, or get(0) throws. Only the first
        // selected sequence drives the accession label and the SYBR Green check, even when several
        // rows are selected.
        SelectedSeqInfo info = (SelectedSeqInfo) list1.get(0);
        /* Set the selected sequence Acc.No. in menuitem */
        itsAccnNumLabel.setText(info.getAccNo());

        // App modes: 0 Beacon, 1 TaqMan, 3 Alpha probe, 4 FRET, 5 SYBR Green, 8 MethyLight, 10 Scorpion
        int mode = itsApp.getAppMode();
        // getSelectedRow returns the lowest selected row, or -1 when nothing is selected, so every
        // getValueAt call below assumes a row is selected. With several rows selected, only the
        // lowest one's status cells are read.
        int row = itsSearchStatusTbl.getSelectedRow();
        String result = "";
        if (mode == 8) {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
        }
        // Status values 0 and 3 are handled the same way here and in most checks below. With
        // either value, the primer copy and printing actions are turned off.
        if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
            setPrimerCopyAction(false);
            setPrintingActions(0);
        } else {
            //Logics for Beacon
            if (mode == 0) {
                // This compares the text after the first '-'. For example, "X-NASBA" gives
                // "NASBA". When there is no '-', indexOf returns -1, the offset becomes 0, and the
                // whole string is compared instead.
                if (result.substring(result.indexOf("-") + 1).equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA", itsBeaconPrimerPanel);
                } else {
                    changePopUpMenu("STANDARD", itsBeaconPrimerPanel);
                }
            } else if (mode == 10) {
                changeScorpionPopUpMenu();
            } else if (mode == 1) {
                changePopUpMenu("STANDARD", itsTQPrimerPanel);
            } else if (mode == 4) {
                changePopUpMenu("STANDARD", itsFRETPrimerPanel);
            } else if (mode == 5) {
                // SYBR Green also renames the two copy actions. Other modes leave their names as
                // they were before.
                updateSYBRPrimerPanelsPopupMenu();

                itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }
            setPrimerCopyAction(true);

            // For SYBR Green, the alternate primer action is only ever turned off here, never back
            // on. Its enabled state otherwise comes from whatever ran earlier.
            if (mode == 5) {
                if (!itsSYBRGreenManager.isDesignPrimers(info.getSeqNo())) {
                    itsAltPrimerAction.setEnabled(false);
                }
            }

            // Printing is only offered for a single selected row. A multi-row selection falls back
            // to mode 0.
            if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
                setPrintingActions(1);
            } else {
                setPrintingActions(0);
            }
        }

        /**
         * BLAST
         */
        if (itsApp.getAppMode() == 8) {
            // MethyLight reads the strand BLAST column and a per-sequence status list. The other
            // modes read the single BLAST column instead.
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BLAST_STRAND_COLUMN_INDEX);
            List statusList = DBModuleFactory.getCpGIslandModuleInstance()
                    .getMethyLightAssayBlastStatus(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo());
            if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsSenseStrandCrossHomologyAction.setEnabled(false);
                itsAntiStrandCrossHomologyAction.setEnabled(false);
                itsMethylSenseCHomologyAction.setEnabled(false);
                itsMethylAntiSenseCHomologyAction.setEnabled(false);
                itsUnmethylSenseCHomologyAction.setEnabled(false);
                itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                itsUntreatedSenseCHomologyAction.setEnabled(false);
                itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                itsBlastDetailSenseStrand.setEnabled(false);
                itsBlastDetailAntiStrand.setEnabled(false);
                itsBlastDetailMethylSense.setEnabled(false);
                itsBlastDetailMethylAntiSense.setEnabled(false);
                itsBlastDetailUnmethylSense.setEnabled(false);
                itsBlastDetailUnmethylAntiSense.setEnabled(false);
                itsBlastDetailUntreatedSense.setEnabled(false);
                itsBlastDetailUntreatedAntiSense.setEnabled(false);

            } else {
                itsBlastResultAction.setEnabled(true);

                // Each position in statusList controls one strand's actions, and a " " entry turns
                // them off. When the list is shorter than a position, that strand's actions are
                // enabled. Both this block and the next set the cross-homology and sequence-detail
                // actions, so the later block at index 1 decides their final state.
                if (statusList.size() >= 1 && statusList.get(0).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);
                    itsMethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylSense.setEnabled(true);
                }

                if (statusList.size() >= 2 && statusList.get(1).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylAntiSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);
                    itsMethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylAntiSense.setEnabled(true);
                }

                // Positions 2 to 5 follow the same rule for the unmethylated and untreated
                // strands: a " " entry disables, and anything else, including a missing entry,
                // enables.
                if (statusList.size() >= 3 && statusList.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                } else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (statusList.size() >= 4 && statusList.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                } else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }

                if (statusList.size() >= 5 && statusList.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                } else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (statusList.size() >= 6 && statusList.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                } else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }


            }
        } else {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BLAST_COLUMN_INDEX);
            // Status 0 disables everything BLAST-related. Status 3 still allows the result view
            // but blocks cross homology and the detail button.
            if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                if (result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                }
            }
        }
        // The template secondary-structure details are only blocked by status 0, not by status 3.
        result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TEMPLATE_COLUMN_INDEX);
        if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
            itsTempSecStructDetailsAction.setEnabled(false);
        } else {
            itsTempSecStructDetailsAction.setEnabled(true);
        }
        /**
         * To handle disable delete/ set as template and template sec Struct search for methylLight
         * If CpG Island is not defined for the template
         */
        result = "";
        if (mode == 8) {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.CPGISLAND_COLUMN_INDEX);

            // Besides statuses 0 and 3, selecting more or fewer than one sequence also blocks the
            // template search, CpG island selection and deletion. The converted-strand BLAST
            // action is not touched on this path, so it keeps its previous state.
            if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3]) || (list1.size() != 1)) {
                itsTempSecStructSearchAction.setEnabled(false);

                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            } else {
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);
                DBModuleFactory.getCpGIslandModuleInstance()
                        .getSelectedCpGIsland(((SelectedSeqInfo) list1.get(0)).getSeqNo());
                itsDeleteCpGIslandAction.setEnabled(true);
            }
        }

        /**
         * PCR Amplicon Blast
         */
        result = "";
        if (mode == 8) {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
        }
        // The per-assay BLAST actions are only checked against row status when exactly one row is
        // selected. A multi-row selection enables all of them.
        if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
            // Status 5 is matched by containment here, so any status text that includes it counts.
            // The check at 276 requires the Beacon column to start with it.
            if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3]) || result.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1 || (list1.size() != 1)) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                // Even when the primer pair is blocked, the TaqMan probe BLAST stays available if
                // the Beacon column begins with status 5.
                if (result.startsWith(IAppParameters.SEARCH_STATUS[5])) {
                    itsTaqManProbeBlastAction.setEnabled(true);
                } else {
                    itsTaqManProbeBlastAction.setEnabled(false);
                }
                itsFRETProbeBlastAction.setEnabled(false);
                itsMethyLightProbeBlastAction.setEnabled(false);
                itsScorpionBlastAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                // The amplicon BLAST is only enabled when the status is not exactly status 5.
                // Otherwise this branch leaves it as it was.
                if (!(result.equals(IAppParameters.SEARCH_STATUS[5]))) {
                    itsAmpliconBlastAction.setEnabled(true);
                }
                // This re-reads the same selected row as above. The values assigned to result in
                // this block are overwritten before use, so only the enable calls take effect.
                row = itsSearchStatusTbl.getSelectedRow();
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                itsBeaconProbeBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TAQMAN_COLUMN_INDEX);
                itsTaqManProbeBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
                itsMethyLightProbeBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.SCORPION_COLUMN_INDEX);
                itsScorpionBlastAction.setEnabled(true);
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.FRET_COLUMN_INDEX);
                itsFRETProbeBlastAction.setEnabled(true);
            }
        } else {
            itsPPairBlastAction.setEnabled(true);
            itsAmpliconBlastAction.setEnabled(true);
            itsBeaconProbeBlastAction.setEnabled(true);

            itsFRETProbeBlastAction.setEnabled(true);
            itsMethyLightProbeBlastAction.setEnabled(true);
            itsTaqManProbeBlastAction.setEnabled(true);
            itsScorpionBlastAction.setEnabled(true);
        }


        ////////////////////////////BLAST//////////////////////////////////////////
        SelectedSeqInfo info1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        // The BLAST panel is pointed at the first selected sequence before loading, so the rows
        // scanned below belong to that sequence.
        itsBlastPanel.setAccessionNumber(info1.getAccNo());
        /* Load BLAST results */
        itsBlastManager.load();

        /* First disable all BLAST related to the selected row */
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);

        // Column 0 of the BLAST table holds the row header that identifies which search a row
        // belongs to.
        for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
            String rowHeader = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();
            // Headers of length 0 or 1 never match. Header matching ignores case and uses the
            // localized text from MenuBundle.
            if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"))) {
                itsBlastDetailPrimer.setEnabled(true);
            }
            if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"))) {
                itsBlastDetailAmplicon.setEnabled(true);
            }
            if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"))) {
                itsBlastDetailSequence.setEnabled(true);
            }
            // All probe assays share one probe row header. The app mode alone decides which probe
            // detail action a matching row enables.
            if (mode == 0) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailBeaconProbe.setEnabled(true);
                }
            }
            if (mode == 1) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailTaqManProbe.setEnabled(true);
                }
            }
            if (mode == 4) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailFRETProbe.setEnabled(true);
                }
            }
            if (mode == 8) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailMethyLightProbe.setEnabled(true);
                }
            }
            if (mode == 10) {
                if (rowHeader.length() > 1 && rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                    itsBlastDetailScorpionProbe.setEnabled(true);
                }
            }
        }
        // The per-mode switch runs after the generic checks, so its set…Action calls can override
        // states set above for the same actions. Modes not listed here are left unchanged.
        switch (mode) {
            case 0: // Beacon
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setBeaconAction(false);
                } else {
                    setBeaconAction(true);
                }
                break;

            case 1: // TaqMan
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TAQMAN_COLUMN_INDEX);
                // A TaqMan status containing status 5 disables the TaqMan actions only when
                // exactly one sequence is selected. In that case the probe secondary-structure
                // action is still turned on.
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3]) || (result.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1 && (list1.size() == 1))) {
                    setTaqManAction(false);
                    if (result.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1 && (list1.size() == 1)) {
                        itsTaqManSecStructAction.setEnabled(true);
                    }
                } else {
                    setTaqManAction(true);
                }
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
                // The alternate primer and primer secondary-structure actions are only turned off
                // here, and only for a single selection. Otherwise they keep their current state.
                if ((result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])
                        || result.equals(IAppParameters.SEARCH_STATUS[5])) && (list1.size() == 1)) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 4: // FRET
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.FRET_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setFRETAction(false);
                } else {
                    setFRETAction(true);
                }
                break;

            case 3: // Alpha probe
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.ALPHA_PROBE_COL_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setAlphaProbeAction(false);
                } else {
                    setAlphaProbeAction(true);
                }
                break;


            case 5: // SYBR Green
                // SYBR Green reads its assay status from the Beacon column.
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setSYBRGreenAction(false);
                } else {
                    setSYBRGreenAction(true);
                }
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.PRIMER_COLUMN_INDEX);
                if ((result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) && (list1.size() == 1)) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 8: // MethyLight
                // MethyLight reads its assay status from the TaqMan column, not from the
                // MethyLight column used for the primer checks above.
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.TAQMAN_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setMethyLightAction(false);
                } else {
                    setMethyLightAction(true);
                }
                break;

            case 10: // Scorpion
                result = (String) itsSearchStatusTbl.getModel().getValueAt(row, GUIConstants.SCORPION_COLUMN_INDEX);
                if (result.equals(IAppParameters.SEARCH_STATUS[0]) || result.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setScorpionAction(false);
                } else {
                    setScorpionAction(true);
                }
                break;
        }

        // For MethyLight, the strand-specific BLAST detail actions are recomputed last and the
        // strand action is disabled, which overrides any earlier settings for them.
        if (mode == 8) {
            updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
            itsStrandAction.setEnabled(false);
        }

        // The SNP-related actions are always disabled and then refreshed at the end, whatever the
        // mode and row status.
        disableSnp();
        updateOverLookSnpActionState();
    }
}
