package com.braderen.bd.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;
import javax.swing.Action;

/**
 * Top frame variant that holds the BLAST, cross homology, CpG island and template secondary
 * structure actions, and keeps their enabled state in line with the selected search status row.
 */
public class BDTopFrame extends TopFrame {
    /** Action for Cross Homology. */
    protected Action itsCrossHomologyAction;

    /** Action for SenseStrand Cross Homology. */
    protected Action itsSenseStrandCrossHomologyAction;
    /** Action for AntiStrand Cross Homology. */
    protected Action itsAntiStrandCrossHomologyAction;
    /**
     * Action for MethyLight Sense Cross Homology.
     */
    protected Action itsMethylSenseCHomologyAction;
    /**
     * Action for MethyLight Anti Sense Cross Homology.
     */
    protected Action itsMethylAntiSenseCHomologyAction;
    /**
     * Action for UnmethyLight Sense Cross Homology.
     */
    protected Action itsUnmethylSenseCHomologyAction;
    /**
     * Action for UnmethyLight Anti Sense Cross Homology.
     */
    protected Action itsUnmethylAntiSenseCHomologyAction;

    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;

    /** Action for BLAST Primer Pair. */
    protected Action itsPPairBlastAction;

    /** Action for BLAST Amplicon. */
    protected Action itsAmpliconBlastAction;
    /** Action for BLAST Beacon Probe. */
    protected Action itsBeaconProbeBlastAction;
    /** Action for BLAST TaqMan Probe. */
    protected Action itsTaqManProbeBlastAction;
    /** Action for BLAST FRET Probe. */
    protected Action itsFRETProbeBlastAction;
    /** Action for BLAST MethyLight Probe. */
    protected Action itsMethyLightProbeBlastAction;
    /**
     * Action for BLAST of the converted strands.
     */
    protected Action itsConvertedStrandBlastAction;

    /** Action for BLAST Scorpion Probe. */
    protected Action itsScorpionBlastAction;

    /** Action for Sequence BLAST Details. */
    protected Action itsBlastDetailSequence;
    /** Action for Primer Pair BLAST Details. */
    protected Action itsBlastDetailPrimer;

    /** Action for Amplicon BLAST Details. */
    protected Action itsBlastDetailAmplicon;
    /** Action for Beacon Probe BLAST Details. */
    protected Action itsBlastDetailBeaconProbe;
    /** Action for TaqMan Probe Details. */
    protected Action itsBlastDetailTaqManProbe;
    /** Action for FRET Probe Details. */
    protected Action itsBlastDetailFRETProbe;
    /**
     * Action for viewing Sense Strand BLAST Details.
     */
    protected Action itsBlastDetailSenseStrand;
    /**
     * Action for viewing Anti Strand BLAST Details.
     */
    protected Action itsBlastDetailAntiStrand;
    /**
     * Action for viewing MethyLight Sense Assays Details.
     */
    protected Action itsBlastDetailMethylSense;
    /**
     * Action for viewing MethyLight Anti Sense Assays Details.
     */
    protected Action itsBlastDetailMethylAntiSense;

    /**
     * Action for viewing UnmethyLight Sense Assays Details.
     */
    protected Action itsBlastDetailUnmethylSense;
    /**
     * Action for viewing UnMethyLight Anti Sense Assays Details.
     */
    protected Action itsBlastDetailUnmethylAntiSense;

    protected Action itsBlastDetailUntreatedSense;
    protected Action itsBlastDetailUntreatedAntiSense;

    /** Action for viewing MethyLight Assays Details. */
    protected Action itsBlastDetailMethyLightProbe;

    /** Action for viewing Scorpion Assays Details. */
    protected Action itsBlastDetailScorpionProbe;

    /** Action for deleting CpG Island. */
    protected Action itsDeleteCpGIslandAction;

    /** Action for performing Template Secondary structure search */
    protected Action itsTempSecStructSearchAction;

    /** Action for fetching Template Secondary structure */
    protected Action itsTempSecStructDetailsAction;
    /**
     * Object of BlastPanel class for viewing the Blast results
     */
    protected BlastPanel itsBlastPanel;

    /**
     * Object of CpGIslandPanel for viewing CpG Islands and select what is needed for
     * design primers.
     */
    protected CpGIslandPanel itsCpGIslandPanel;

    /**
     * Recomputes the enabled state of the copy, print, BLAST, cross homology, CpG island, template
     * and probe actions from the selected status row. It assumes at least one selected sequence
     * and a selected row: an empty selection list or a row of -1 makes the first lookups throw.
     * Every status cell read here is cast to String and compared with equals, so a null cell
     * throws as well.
     */
    private void updateActionState() {
        List recSeqList = this.getSelectedSeqInfo();
        // Only the first selected sequence feeds the label, even when several rows are selected.
        SelectedSeqInfo info = (SelectedSeqInfo) recSeqList.get(0);
        itsAccnNumLabel.setText(info.getAccNo());

        int appMode = itsApp.getAppMode();
        int row = itsSearchStatusTbl.getSelectedRow();
        String status = "";
        // In mode 8 the overall status comes from the METHYLTAQMAN column instead of the PRIMER
        // column. The same choice is repeated further down for the BLAST actions, so the two must
        // change together.
        if (appMode == 8) {
            status = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            status = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.PRIMER_COLUMN_INDEX);
        }

        // Update the primer copy action
        if (status.equals(IAppParameters.SEARCH_STATUS[0])
                || status.equals(IAppParameters.SEARCH_STATUS[3])) {
            setPrimerCopyAction(false);
            setPrintingActions(0);
        } else {
            if (appMode == 0) {
                // The text after the first "-" is taken as the method name; with no "-", indexOf
                // gives -1 and the whole status is used. For example "Done-NASBA" gives "NASBA".
                String methodName = status.substring(status.indexOf("-") + 1);
                if (methodName.equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA");
                } else {
                    changePopUpMenu("STANDARD");
                }
            } else if (appMode == 10) {
                changeScorpionPopUpMenu();
            } else {
                itsCopySense.putValue(Action.NAME,
                        MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME,
                        MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }

            setPrimerCopyAction(true);
            if ((itsSearchStatusTbl.getSelectedRowCount() == 1)
                    && (!status.equals(IAppParameters.SEARCH_STATUS[5]))) {
                setPrintingActions(1);
            } else {
                setPrintingActions(0);
            }
        }

        // Update the Blast and Cross Homology Actions
        if (itsApp.getAppMode() == 8) {
            // Code to set enabling and disabling of
            // Blast and Cross Homology Actions for MethylLight mode
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.BLAST_STRAND_COLUMN_INDEX);

            // Get from the database the blast status for sense and antisense
            // assays
            List convertedStrandResultList = DBModuleFactory.getCpGIslandModuleInstance()
                    .getMethyLightAssayBlastStatus(((SelectedSeqInfo) getSelectedSeqInfo().get(0))
                    .getSeqNo());

            // When the strand BLAST column is in the first state, every cross homology and strand
            // detail action is switched off, whatever the database list holds.
            if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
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
                // A list shorter than the index, including an empty one, counts as having a
                // result, so the action is enabled.
                if (convertedStrandResultList.size() >= 1 && convertedStrandResultList.get(0).equals(" ")) {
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

                // This check runs after the sense check and writes the same two shared actions
                // again, so for itsCrossHomologyAction and itsBlastDetailSequence only the
                // antisense result at index 1 decides. Reordering these blocks changes which
                // strand wins.
                if (convertedStrandResultList.size() >= 2 && convertedStrandResultList.get(1).equals(" ")) {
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

                // Indexes 2 to 5 each control their own pair of actions only, so their order does
                // not matter.
                if (convertedStrandResultList.size() >= 3 && convertedStrandResultList.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                } else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (convertedStrandResultList.size() >= 4 && convertedStrandResultList.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                } else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }

                if (convertedStrandResultList.size() >= 5 && convertedStrandResultList.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                } else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (convertedStrandResultList.size() >= 6 && convertedStrandResultList.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                } else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }
            }
        } else {
            // Outside mode 8 only the single BLAST column is used, and the detail button on the
            // BLAST panel follows the cross homology action.
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.BLAST_COLUMN_INDEX);
            if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                // SEARCH_STATUS[3] still enables the result action but not cross homology or
                // details.
                if (blastStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                }
            }
        }

        // Code to set enabling and disabling of Template Secondary Structure
        // Details Action.
        String tempGraphStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                GUIConstants.TEMPLATE_COLUMN_INDEX);
        // Template details are available for any status other than SEARCH_STATUS[0];
        // SEARCH_STATUS[3] is not excluded here.
        if (tempGraphStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
            itsTempSecStructDetailsAction.setEnabled(false);
        } else {
            itsTempSecStructDetailsAction.setEnabled(true);
        }

        // Code to set enabling and disabling of Blast, CpG Island Select,
        // CpG Island Delete, Template Secondary Strucure Graph search
        // Actions.
        String cpgStatus = "";
        if (appMode == 8) {
            cpgStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.CPGISLAND_COLUMN_INDEX);
            // CpG island actions need a usable CpG status and exactly one selected sequence,
            // because the island lookup below uses only the first sequence number.
            if (cpgStatus.equals(IAppParameters.SEARCH_STATUS[0])
                    || cpgStatus.equals(IAppParameters.SEARCH_STATUS[3])
                    || (recSeqList.size() != 1)) {
                itsTempSecStructSearchAction.setEnabled(false);
                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            } else {
                // itsConvertedStrandBlastAction is only ever enabled in this method, never
                // disabled.
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);
                String seqNo = ((SelectedSeqInfo) recSeqList.get(0)).getSeqNo();
                // The return value is not kept; the call only runs for its effect on the module.
                DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(
                        seqNo);
                itsDeleteCpGIslandAction.setEnabled(true);
            }
        }

        // Update the Blast Actions
        String status1 = "";
        if (appMode == 8) {
            status1 = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        } else {
            status1 = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    GUIConstants.PRIMER_COLUMN_INDEX);
        }
        int selectedRows = itsSearchStatusTbl.getSelectedRowCount();
        // With one selected row the BLAST actions follow the row status; with several rows every
        // BLAST action is enabled without checking status.
        if ((selectedRows == 1)) {
            if ((status1.equals(IAppParameters.SEARCH_STATUS[0]))
                    || status1.equals(IAppParameters.SEARCH_STATUS[3])
                    || (recSeqList.size() != 1)) {
                // If the status is unsucceful or no search, or if multiple
                // sequences are selected, then disable the Blast Actions
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);

                String probeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                // startsWith, not equals, so any beacon status that begins with SEARCH_STATUS[5]
                // keeps the TaqMan probe BLAST enabled even when the other BLAST actions are off.
                if (probeStatus.startsWith(IAppParameters.SEARCH_STATUS[5])) {
                    itsTaqManProbeBlastAction.setEnabled(true);
                } else {
                    itsTaqManProbeBlastAction.setEnabled(false);
                }
                itsFRETProbeBlastAction.setEnabled(false);
                itsMethyLightProbeBlastAction.setEnabled(false);
                itsScorpionBlastAction.setEnabled(false);

            } else {
                // If above cases are not satisified, then enable the Blast
                // Actions
                itsPPairBlastAction.setEnabled(true);
                // An amplicon BLAST is not enabled for SEARCH_STATUS[5]. Its earlier state is kept
                // in that case rather than being set to false.
                if (!status1.equals(IAppParameters.SEARCH_STATUS[5])) {
                    itsAmpliconBlastAction.setEnabled(true);
                }
                // Re-reads the selected row; it is the same value read at the top of the method.
                row = itsSearchStatusTbl.getSelectedRow();
                String beaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                itsBeaconProbeBlastAction.setEnabled(true);
                // Update the TaqMan Probe Blast Action
                String taqMan = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                itsTaqManProbeBlastAction.setEnabled(true);
                String methyLightProbe = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
                itsMethyLightProbeBlastAction.setEnabled(true);

                // Update the Scorpion Probe Blast Action
                String scorpion = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.SCORPION_COLUMN_INDEX);
                itsScorpionBlastAction.setEnabled(true);
                // Update the FRET probe Blast Action
                String FRETProbe = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.FRET_COLUMN_INDEX);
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

        SelectedSeqInfo obj = (SelectedSeqInfo) this.getSelectedSeqInfo().get(
                0);
        String accessionNo = obj.getAccNo();
        itsBlastPanel.setAccessionNumber(accessionNo);
        // The panel must get the accession number before the manager loads, because the loop below
        // scans the panel table that this load fills.
        itsBlastManager.load();

        // Disable the detail actions, then enable those that have a BLAST result row
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);

        // Column 0 holds the row header. Headers of one character or less never match. The probe
        // header maps to a different detail action for each mode: 0 beacon, 1 TaqMan, 4 FRET, 8
        // MethyLight, 10 Scorpion.
        for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
            String val = (itsBlastPanel.getTable()
                    .getModel().getValueAt(i, 0)).toString();
            if (val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"))) {
                itsBlastDetailPrimer.setEnabled(true);
            }
            if (val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"))) {
                itsBlastDetailAmplicon.setEnabled(true);
            }
            if (val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"))) {
                itsBlastDetailSequence.setEnabled(true);
            }
            if (appMode == 0
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailBeaconProbe.setEnabled(true);
            }
            if (appMode == 1
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailTaqManProbe.setEnabled(true);
            }
            if (appMode == 4
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailFRETProbe.setEnabled(true);
            }
             if (appMode == 8
             && val.length() > 1
             && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
             itsBlastDetailMethyLightProbe.setEnabled(true);
            }
            if (appMode == 10
                    && val.length() > 1
                    && val.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailScorpionProbe.setEnabled(true);
            }
        }

        // Update the probe actions of the current mode
        switch (appMode) {
            case 0:
                String beaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                if (beaconStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || beaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setBeaconAction(false);
                } else {
                    setBeaconAction(true);
                }
                break;
            case 1:
                String taqManStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                if (taqManStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || taqManStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setTaqManAction(false);
                } else {
                    setTaqManAction(true);
                }
                break;
            // For Alpha Probe design mode
            case 3:
                String alphaStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.ALPHA_PROBE_COL_INDEX);
                if (alphaStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || alphaStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setAlphaProbeAction(false);
                } else {
                    setAlphaProbeAction(true);
                }
                break;
            case 4:
                String fretStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.FRET_COLUMN_INDEX);
                if (fretStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || fretStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setFRETAction(false);
                } else {
                    setFRETAction(true);
                }
                break;
            case 8:
                // Mode 8 reads the TAQMAN column here, not the METHYLTAQMAN column used above.
                String MLStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                if (MLStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || MLStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setMethyLightAction(false);
                } else {
                    setMethyLightAction(true);
                }
                break;
            case 10:
                String scorpionStatus = (String) itsSearchStatusTbl.getModel()
                        .getValueAt(row, GUIConstants.SCORPION_COLUMN_INDEX);
                if (scorpionStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || scorpionStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setScorpionAction(false);
                } else {
                    setScorpionAction(true);
                }
                break;
            case 5:
                // Mode 5 reads the BEACON column for its status.
                String sYBRGreenStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                        GUIConstants.BEACON_COLUMN_INDEX);
                if (sYBRGreenStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || sYBRGreenStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setSYBRGreenAction(false);
                } else {
                    setSYBRGreenAction(true);
                }
                break;
            default:
                break;
        }

        // Update the methylight blast detailed action
        if (appMode == 8) {
            // In mode 8 the strand action is always disabled after the MethyLight detail actions
            // are updated.
            updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
            itsStrandAction.setEnabled(false);
        }
        
        // The SNP actions are disabled first, and then their state is recomputed by the next call,
        // so the order matters.
        disableSnp();
		updateOverLookSnpActionState();

    }

}
