package com.braderen.al.gui;
import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This class acts as Main Application Frame.
 * Class extends <i>TopFrame</i> class and inherits default functionality provided in it.
 */
public class ALTopFrame extends TopFrame
{

    int itsSelSubSeq = 0;

    protected CombinedOligoTablePanel itsOligoTblPanel;

    protected Action itsCopyBeacon;

    protected Action itsAltBeaconAction, itsBeaconSecStructAction;

    protected Action itsCopyTaqManAction;

    protected Action itsAltTaqManAction;

    protected Action itsTaqManSecStructAction;

    protected Action itsMLPAShowErrorBtnAction;

    protected TaqManManager itsTaqManManager;

    protected BeaconManager itsBeaconManager;

    protected SYBRGreenManager itsSYBRGreenManager;

    protected PamArrayManager itsPamArrayManager;

    protected PamArrayProbePanel itsPamArrayProbePanel;

    protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;

    protected BlastPanel itsBlastPanel;

    protected MLPAProbeView itsMLPAProbeViewPanel;

    private JTable itsMinProbeTbl;

    private Action itsAllProbesAction;

    private Action itsProbeStructAction;

    public void subTableValueChanged() {

        this.itsSelectedSeqInfoList = getSelectedSeqInfoNew();

        List seqList = this.itsSelectedSeqInfoList;

        if (seqList.size() == 0) {
            itsBeaconSecStructAction.setEnabled(false);
            itsTaqManSecStructAction.setEnabled(false);
            itsPrimerSecStructAction.setEnabled(false);
            itsAltBeaconAction.setEnabled(false);
            itsAltTaqManAction.setEnabled(false);
            itsAltPrimerAction.setEnabled(false);
            return;
        }
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqList.get(0);

        if (PApplication.itsSeqModule.getSeqType(seqInfo.getSeqNo()) != 7) {
            loadSelectedTabResults();
        } else {
            int seqIndex = itsAlignedSubSeqPanel.getTable().getSelectedRow();
            itsSelSubSeq = seqIndex;
            if (seqIndex < 0) {
                seqIndex = 0;
            }
            if (itsAlignedSubSeqPanel.getTable().getRowCount() > 0) {

                itsCopyTaqManAction.setEnabled(false);
                itsCopyBeacon.setEnabled(false);
                String strSequenceNumber = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 0);
                String strOfflineStatus;

                String strPrimerStatus = null;
                itsOligoTblPanel.setAccessionNumber(strSequenceNumber);
                int iselectedSeqNo = getALNSelectedSeqNo();
                strOfflineStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 1);
                String strStausMessage = "";
                itsBlastPanel.setAccessionNumber(strSequenceNumber);
                if (itsBlastPanel != null && itsTabbedPane != null && itsTabbedPane.getComponentCount() > 0) {
                    if (itsTabbedPane.getSelectedComponent() != null) {
                        if (itsTabbedPane.getSelectedComponent().equals(itsBlastPanel)) {
                            itsBlastManager.load();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                        }
                    }
                }
                itsOligoTblPanel.setOligoStatus("", IAppParameters.SEARCH_STATUS[0]);
                if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[1])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[2])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[4])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[6])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[7])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[8])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[9])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[10])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[11]))
                {
                    itsOligoTblPanel.setOligoStatus(strStausMessage, strOfflineStatus);
                    if (getApp().getAppMode() == 1) {
                        itsAltTaqManAction.setEnabled(true);
                        itsTaqManSecStructAction.setEnabled(true);
                    } else if (getApp().getAppMode() == 0) {
                        itsAltBeaconAction.setEnabled(true);
                        itsBeaconSecStructAction.setEnabled(true);
                    }
                    // select and scroll to the sequence in the oligo table
                    int selectedSeqNo = getSelectedSeqIndexInOligoTablePanel(strSequenceNumber);
                    if (selectedSeqNo != -1) {
                        itsOligoTblPanel.getTable().setRowSelectionInterval(selectedSeqNo, selectedSeqNo);
                        Rectangle table_rect = itsOligoTblPanel.getTable().getCellRect(selectedSeqNo, 1, true);
                        Double height = table_rect.getHeight() * 5;
                        table_rect.setSize((int) table_rect.getWidth(), height.intValue());
                        itsOligoTblPanel.getTable().scrollRectToVisible(table_rect);
                        List aList = new ArrayList();
                        try {
                            int seqNo = getALNSelectedSeqNo();
                            if (getApp().getAppMode() == 5) {
                                if (itsSYBRGreenManager.checkHomology(seqNo)) {
                                    itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG.getString("PRIMER_FALL_IN_HOMOLOGY"));
                                }
                            } else if (getApp().getAppMode() == 1) {
                                if (itsTaqManManager.checkHomology(seqNo)) {
                                    itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG.getString("PRIMER_FALL_IN_HOMOLOGY"));
                                }
                            } else if (getApp().getAppMode() == 0) {
                                if (itsBeaconManager.checkHomology(seqNo)) {
                                    itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG.getString("PRIMER_FALL_IN_HOMOLOGY"));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    String strMessage = "";
                    if (getApp().getAppMode() == 1) {
                        itsAltTaqManAction.setEnabled(false);
                        itsTaqManSecStructAction.setEnabled(false);
                        strMessage = DBModuleFactory.getTaqManPrimerModule().getSearchError(iselectedSeqNo);
                        if (strMessage == null || strMessage.isEmpty()) {
                            strMessage = DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", iselectedSeqNo);
                        }
                    } else if (getApp().getAppMode() == 0) {
                        itsAltBeaconAction.setEnabled(false);
                        itsBeaconSecStructAction.setEnabled(false);
                        strMessage = DBModuleFactory.getBeaconModuleInstance().getSearchError(iselectedSeqNo);
                    } else if (getApp().getAppMode() == 2) {
                        strMessage = DBModuleFactory.getExpProbeModuleInstance().getSearchError(iselectedSeqNo);
                    } else if (getApp().getAppMode() == 5) {

                        strMessage = DBModuleFactory.getSYBRGreenPrimerModule().getSearchError(iselectedSeqNo);

                    }

                    itsOligoTblPanel.setOligoStatus(strMessage, strOfflineStatus);
                } else if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
                    if (getApp().getAppMode() == 1) {
                        itsAltTaqManAction.setEnabled(false);
                        itsTaqManSecStructAction.setEnabled(false);

                    } else if (getApp().getAppMode() == 0) {
                        itsAltBeaconAction.setEnabled(false);
                        itsBeaconSecStructAction.setEnabled(false);
                    }
                    itsOligoTblPanel.setOligoStatus("Not Perform", strOfflineStatus);
                }
                if (getApp().getAppMode() == 5) {
                    strPrimerStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 1);
                } else {
                    strPrimerStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(seqIndex, 2);
                }
                if (strPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]) || strPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || strPrimerStatus.equals(IAppParameters.SEARCH_STATUS[5]) || strPrimerStatus.equals("")) {
                    itsPrimerSecStructAction.setEnabled(false);
                    itsAltPrimerAction.setEnabled(false);
                } else {
                    itsPrimerSecStructAction.setEnabled(true);
                    if (getApp().getAppMode() == 0
                            || getApp().getAppMode() == 2) {
                        itsAltPrimerAction.setEnabled(false);
                    } else {
                        itsAltPrimerAction.setEnabled(true);
                    }
                }
                if (strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[3]) || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[0]) || strOfflineStatus.equals(IAppParameters.SEARCH_STATUS[5]) || strOfflineStatus.equals("")) {
                    itsProbeStructAction.setEnabled(false);
                    itsAllProbesAction.setEnabled(false);
                } else {
                    itsProbeStructAction.setEnabled(true);
                    itsAllProbesAction.setEnabled(true);
                }
            }
        }
    }

    public void seqTableValueChangedForMLPA() {
        List aSetSeqList = getSelectedMLPASetInfo();
        if (aSetSeqList.size() > 0) {
            SelectedMLPASetInfo aSetNo = (SelectedMLPASetInfo) aSetSeqList.get(0);
            itsMLPAManager.loadSequenceInfoResults(aSetNo.getSetNo());


            itsMLPAManager.load();
            setStatusForBlastSearchOnProbe();
            String strStatus = (String) this.itsMLPAGroupSeqPanel.getTable().getModel().getValueAt(aSetNo.getTableIndex(), 1);
            if (strStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setMLPAAction(false);
            } else {
                setMLPAAction(true);
            }
        } else {
            itsMLPAManager.clearSequenceInfoModel();
            itsMLPAProbePanel.setAccessionNumber("");
        }
    }

    public void seqTableValueChangedForPamArray() {
        List aSetSeqList = getSelectedPamArraySetInfo();
        if (aSetSeqList.size() > 0) {
            SelectedPamArraySetInfo aSetNo = (SelectedPamArraySetInfo) aSetSeqList.get(0);
            itsPamArrayManager.loadSequenceInfoResults(aSetNo.getSetNo());
            itsPamArrayManager.load();
            setPamArrayActionsForSet(true);
            String strStatus = (String) this.itsPamArrayGroupSeqPanel.getTable().getModel().getValueAt(aSetNo.getTableIndex(), 1);
            if (strStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setPamArrayAction(false);
            } else {
                setPamArrayAction(true);
            }
        } else {
            setPamArrayActionsForSet(false);
            itsPamArrayManager.clearSequenceInfoModel();
            itsPamArrayProbePanel.setAccessionNumber("");
        }
    }

    private void showResultsForSelectedSeqInMLPAGroupSubSeqPanel() {
        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
        List aSeqList = getSelectedSetSeqInfo();
        if (aSeqList.isEmpty()) {
            return;
        }
        int selectedTabNo = itsTabbedPane.getSelectedIndex();
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) aSeqList.get(0);
        String strAccessionNumber = seqInfo.getAccNo();

        int selectedSeqNo = seqInfo.getSeqNo();
        List selectedSetSeqList = getSelectedMLPASetInfo();
        int selectedSetNo = ((SelectedMLPASetInfo) selectedSetSeqList.get(0)).getSetNo();
        switch (selectedTabNo) {
            case 0:
                itsMLPAProbePanel.setAccessionNumber(strAccessionNumber);
                itsMLPAManager.loadMLPAErrors(selectedSeqNo, selectedSetNo);

                boolean status = itsMLPAManager.isMutationSpecificErrors(selectedSeqNo, selectedSetNo);
                if (status == true) {
                    itsMLPAShowErrorBtnAction.setEnabled(true);
                } else {
                    itsMLPAShowErrorBtnAction.setEnabled(false);
                }

                TableModel aModel = itsMLPAProbePanel.getTable().getModel();
                for (int i = 0; i < aModel.getRowCount(); i++) {
                    Integer sequenceNo = (Integer) aModel.getValueAt(i, MLPAManager.SEQNO_INDEX);
                    if (sequenceNo.intValue() == selectedSeqNo) {
                        itsMLPAProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                        Rectangle rect = itsMLPAProbePanel.getTable().getCellRect(itsMLPAProbePanel.getTable().getSelectedRow(), 1, false);
                        itsMLPAProbePanel.getTable().scrollRectToVisible(rect);
                        break;
                    }
                }
                break;
            case 1: // Blast Tab
                itsBlastPanel.setAccessionNumber(strAccessionNumber);
                itsBlastManager.load();
                break;
            case 2: // Feature Tab
                itsFeaturePanel.setAccessionNumber(strAccessionNumber);
                itsFeatureManager.loadFeature();
                break;

            case 3: // Mutation Tab
                itsMutationPanel.setAccessionNumber(strAccessionNumber);
                itsMLPAMutationManager.loadMutationForSetSeq();
                break;
            case 4:
                selectedSetNo = -1;
                List aSetNoList = getSelectedMLPASetInfo();
                if (aSetNoList.size() == 0) {
                    selectedSetNo = -1;
                } else {
                    SelectedMLPASetInfo aSetNoInfo = (SelectedMLPASetInfo) aSetNoList.get(0);
                    selectedSetNo = aSetNoInfo.getSetNo();
                }
                itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getMLPAProbesList(seqInfo.getSeqNo()));
                itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(seqInfo.getSeqNo()));
                itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPListForSeq(seqInfo.getSeqNo()));

                itsMLPAProbeViewPanel.setSeqInfo(seqInfo.getAccNo(), seqInfo.getSeqNo(), itsMLPAManager.getSeqBases(seqInfo.getSeqNo()));
                int iMode = 0;
                if (itsMLPAManager.isMutationSpecificProbes(seqInfo.getSeqNo(), selectedSetNo)) {
                    iMode = 2;
                } else if (itsMLPAManager.isSimpleSearch(seqInfo.getSeqNo(), selectedSetNo)) {
                    iMode = 1;
                } else {
                    iMode = 3;
                }
                itsMLPAProbeViewPanel.setSearchType(iMode);
                itsMLPAProbeViewPanel.getMLPAProbeView();
                break;

            default:
                itsMLPAProbePanel.setAccessionNumber(strAccessionNumber);
                break;
        }
        setViewDetailsActionForMLPA();
    }

}
