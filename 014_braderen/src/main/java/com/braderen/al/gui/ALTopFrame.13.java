package com.braderen.al.gui;

import com.braderen.al.ALMSGBundle;
import com.braderen.al.manager.ALBlastManager;
import com.braderen.al.manager.MuxTaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.Action;

// Manages the enabled state of toolbar and menu actions, the probe and primer views,
// and the multiplex result panels.
public class ALTopFrame extends TopFrame {
    public MuxSubStatusPanel itsMuxResultPanel;
    public MuxOligoPanel itsMuxOligoPanel;//muxgui
    private Action itsStrandAction;
    private Action itsBaseGroupAction;
    protected Action itsOpenRptAction;
    private Action itsProbeSearchAction;
    private Action itsSpliceVProbeSearchAction;
    Action itsMuxStdPrimerAction;//muxgui
    Action itsMuxStdProbeAction;//muxgui
    protected Action itsExportAction;
    protected Action itsCrossHomologyAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsMultiplexBeaconAction;
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;
    private Action itsProbeExportAction;
    private Action itsPrimerExportAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsMLPAShowErrorBtnAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsNEATProbeBlastAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsMuxTaqManSearchAction;
    protected MLPAProbeView itsMLPAProbeViewPanel;
    protected PamArrayProbeView itsPamArrayProbeViewPanel;

    private Action itsAllProbesAction;
    private Action itsProbeStructAction;
    protected MuxTaqManManager itsMuxTaqManManager;//muxgui
    public MuxBlastPanel itsMuxBlastPanel;//muxgui
    protected ALBlastManager itsMuxBlastManager;//muxgui
    protected Action itsLAMPPrimerSearchAction;


    private void disablePrimerBlastAction() {
        int totalSeq =itsSearchStatusTbl.getSelectedRowCount();
        // Limit on the total selected sequences for the BLAST actions.
        int maxSeqTemplateSearch = Integer.parseInt(
                ALMSGBundle.getValue("MAX_SEQUENCE_TEMPLATE_SEARCH"));
        int settings = itsApp.getAppMode();
        if ((settings != 1) &&
                (settings != 3) &&
                (settings != 4)) {
            int maxAllowedSeq = Integer.parseInt(
                    ALMSGBundle.getValue("MAX_BEACON_SEQ"));
            if(settings == 5){
                maxAllowedSeq = Integer.MAX_VALUE - 1;
            }
            if(totalSeq > maxAllowedSeq){
                itsPrimerSearchAction.setEnabled(false);
            }else{
                itsPrimerSearchAction.setEnabled(true);
            }

            if(settings == 5 && totalSeq > 10){
                itsLAMPPrimerSearchAction.setEnabled(false);
            }else{
                itsLAMPPrimerSearchAction.setEnabled(true);
            }

            if (settings == 2) {
                itsPrimerSearchAction.setEnabled(true);
            }
        } else {
            itsPrimerSearchAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
        }

        if (totalSeq > maxSeqTemplateSearch) {
            if (!isAligedSeqSelected()) {
                itsAdvanceBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsPPairBlastAction.setEnabled(true);
                itsBeaconProbeBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsFRETProbeBlastAction.setEnabled(false);
            } else {
                itsAdvanceBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsProbeBlastAction.setEnabled(false);
                itsPPairBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsFRETProbeBlastAction.setEnabled(false);
            }

            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        } else {
            itsAdvanceBlastAction.setEnabled(true);
            // Enable or disable the probe BLAST actions by the search status of the selected row.
            int selectedRow = itsSearchStatusTbl.getSelectedRow();
            if (selectedRow < 0) return;
            String selectedBeaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BEACON_COLUMN_INDEX);
            if (selectedBeaconStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedBeaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsBeaconProbeBlastAction.setEnabled(false);
            } else {
                itsBeaconProbeBlastAction.setEnabled(true);
            }

            String selectedTaqManStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.TAQMAN_COLUMN_INDEX);
            if (selectedTaqManStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedTaqManStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsTaqManProbeBlastAction.setEnabled(false);
            } else {
                itsTaqManProbeBlastAction.setEnabled(true);
            }

            String selectedFRETStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.FRET_COLUMN_INDEX);
            if (selectedFRETStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedFRETStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsFRETProbeBlastAction.setEnabled(false);
            } else {
                itsFRETProbeBlastAction.setEnabled(true);
            }

            String selectedMLPAStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsMLPAProbeBlastAction.setEnabled(false);
            } else {
                itsMLPAProbeBlastAction.setEnabled(true);
            }

            selectedMLPAStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsPamArrayProbeBlastAction.setEnabled(false);
            } else {
                itsPamArrayProbeBlastAction.setEnabled(true);
            }
            selectedMLPAStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[0]) || selectedMLPAStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsNEATProbeBlastAction.setEnabled(false);
            } else {
                itsNEATProbeBlastAction.setEnabled(true);
            }

            itsTempSecStructSearchAction.setEnabled(true);
            itsTempSecStructLoadAction.setEnabled(true);
        }

        if (getApp().getAppMode() == 2) {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
    }

    private void disableCommonActions() {
        setAllBeaconAction(false);
        setAllTaqManAction(false);
        setAllAlphaProbeAction(false);
        setAllFRETAction(false);
        setAllSYBRGreenAction(false);
        setAllMLPAAction(false);
        setAllPamArrayAction(false);
        setAllNEATAction(false);
        itsDeleteSequenceAction.setEnabled(false);
        itsFindAction.setEnabled(false);
        itsFeatureManager.setRemActionStatus(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsViewSeqAction.setEnabled(false);
        itsExportAction.setEnabled(false);
        itsOpenRptAction.setEnabled(false);
        itsBaseGroupAction.setEnabled(false);
        itsStrandAction.setEnabled(false);
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsProbeBlastAction.setEnabled(false);
        itsBeaconProbeBlastAction.setEnabled(false);
        itsTaqManProbeBlastAction.setEnabled(false);
        itsFRETProbeBlastAction.setEnabled(false);
        itsBlastResultAction.setEnabled(false);
        itsTempSecStructSearchAction.setEnabled(false);
        itsTempSecStructLoadAction.setEnabled(false);
        itsTempSecStructDetailsAction.setEnabled(false);
        setPrimerCopyAction(false);
        itsMutationPanel.setSelectButton(false);
        itsMutationPanel.setCancelButton(false);
        itsMLPASnpPanel.setSelectButton(false);
        itsMLPASnpPanel.setCancelButton(false);
        itsAddManualPrimerAction.setEnabled(false);
        itsPrimerSearchAction.setEnabled(false);
        itsLAMPPrimerSearchAction.setEnabled(false);
        itsOpenRptAction.setEnabled(false);
        itsMultiplexingAction.setEnabled(false);

        itsMultiplexBeaconAction.setEnabled(false);
        itsAddSNPAction.setEnabled(false);
        itsAddExonAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        disableOverlookSnpAction();

        setPrintingActions(0);
        itsBeaconJunctionSearchAction.setEnabled(false);
        itsTaqManJunctionSearchAction.setEnabled(false);
        itsFRETJunctionSearchAction.setEnabled(false);
        itsSYBRJunctionSearchAction.setEnabled(false);
        setPathogenSearchAction(false);
        itsPamArrayShowErrorBtnAction.setEnabled(false);
        itsMLPAShowErrorBtnAction.setEnabled(false);
        itsProbeStructAction.setEnabled(false);
        itsAllProbesAction.setEnabled(false);
        itsCrossHomologyAction.setEnabled(false);
        itsProbeSearchAction.setEnabled(false);
        itsSpliceVProbeSearchAction.setEnabled(false);
        itsViewExonCombinationAction.setEnabled(false);
        itsPrimerExportAction.setEnabled(false);
        itsProbeExportAction.setEnabled(false);

        itsAdvanceBlastAction.setEnabled(false);
        itsMakeDupSeqAction.setEnabled(false);
        //muxgui
        itsMuxStdPrimerAction.setEnabled(false);
        itsMuxStdProbeAction.setEnabled(false);
        itsPerformAlignmentAction.setEnabled(false);
        itsMuxTaqManSearchAction.setEnabled(false);

        itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList<>());
        itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>());
        itsPamArrayProbeViewPanel.setMutationList(new ArrayList<>());
        itsPamArrayProbeViewPanel.setSeq("");
        itsPamArrayProbeViewPanel.getPamArrayProbeView();

        itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList<>());
        itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap<>());
        itsMLPAProbeViewPanel.setSNPList(new ArrayList<>());
        itsMLPAProbeViewPanel.setSeq("");
        itsMLPAProbeViewPanel.getMLPAProbeView();

    }

    public void loadSelectedSetResults() {

        List muxSetResultList = getMuxSelectedGroupInfo();
        if (muxSetResultList.size() > 0) {
            itsMuxTaqManManager.loadSetResults();
            itsMuxOligoPanel.setSetName(((SelectedMuxGroupInfo)
                    getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastPanel.setSetName(((SelectedMuxGroupInfo)
                    getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastManager.loadResults();
            itsMuxTaqManManager.loadMuxSetDetailResults();
        }
        if (muxSetResultList.size() == 0) {
            ((PDefaultTableModel) itsMuxResultPanel.getTable().getModel()).deleteAllRows();
            ((PDefaultTableModel) itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
            itsMuxOligoPanel.setStatusMsg("");
            itsMuxOligoPanel.setSetName("");
            ((PDefaultTableModel) itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
            itsMuxBlastPanel.setSetName("");
        }


    }

    public void loadSelectedSetDetailResults() {
        if (itsMuxResultPanel.getTable().getRowCount() > 0) {
            itsMuxResultPanel.getTable().getSelectedRow();
            ((SelectedMuxGroupInfo)
                    getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType();
            itsMuxTaqManManager.showErrorStatus();
            itsMuxTaqManManager.updateSelectedSeqRow();
        }
    }
}
