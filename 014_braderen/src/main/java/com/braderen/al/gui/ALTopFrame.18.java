package com.braderen.al.gui;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.util.Iterator;
import java.util.List;
import javax.swing.Action;
import javax.swing.JToggleButton;

public class ALTopFrame extends TopFrame {
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    private JToggleButton itsBaseGroupTlgBtn;
    private JToggleButton itsStrandTglBtn;

    protected Action itsCrossHomologyAction;
    protected Action itsBlastDetailSequence;
    protected Action itsTaqManSearchAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsTaqManMGBAction;
    protected Action itsManualTaqManMGBAction;
    protected Action itsMLPAExportAction;
    protected Action itsMLPADeleteMutationAction;
    protected Action itsMLPAProbeSearchAction;
    protected Action itsMLPAMultiplexProbeAction;
    protected Action itsCopyMLPAAmpliconAction;
    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;
    protected Action itsCopyMLPAAllProbeAction;

    protected Action itsAllMLPAProbesAction;
    protected Action itsMLPASecStructAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsMLPAShowErrorBtnAction;

    protected Action itsAllNEATProbeAction;
    protected Action itsNEATSecStructAction;
    protected Action itsNEATMultiplexProbeAction;
    protected Action itsNEATExportAction;

    protected Action itsPamArrayExportAction;
    protected Action itsPamArrayAddMutationAction;
    protected Action itsPamArrayDeleteMutationAction;
    protected Action itsPamArrayProbeSearchAction;
    protected Action itsPamArraymRNAProbeSearchAction;
    protected Action itsPamArrayMultiplexProbeAction;
    protected Action itsPamArrayMultiplexPrimerAction;

    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAllProbeAction;
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsCopyPamArrayAllProbeActionForSet;

    protected Action itsAllPamArrayProbesAction;
    protected Action itsAllPamArraySetAction;
    protected Action itsPamArraySecStructAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsCopyRTPrimer;
    protected Action itsRTPrimer;
    protected Action itsNEATProbeSearchAction;
    protected Action itsCopyNEATLeftProbeAction;
    protected Action itsCopyNEATRightProbeAction;
    protected Action itsCopyAllNEATProbeAction;
    protected Action itsNEATAddMutationAction;

    protected Action itsTempSecStructDetailsAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;

    protected PamArrayManager itsPamArrayManager;

    protected PamArrayPanel itsPamArrayPanel;
    protected PamArrayProbePanel itsPamArrayProbePanel;

    protected void setAllTaqManAction(boolean aCheckEnvironment) {
        if(aCheckEnvironment){
            if(itsSearchStatusTbl.getSelectedRow()>-1){
                int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
                String status = (String)itsSearchStatusTbl.getModel().getValueAt(aSelectedRow,GUIConstants.TAQMAN_COLUMN_INDEX);
                if(status != null){
                    if(status.equals(IAppParameters.SEARCH_STATUS[0])){
                        setTaqManAction(!aCheckEnvironment);
                    }else if(status.equals(IAppParameters.SEARCH_STATUS[3])){
                        setTaqManAction(!aCheckEnvironment);
                    }else if(status.equals(IAppParameters.SEARCH_STATUS[5])){
                        setTaqManAction(!aCheckEnvironment);
                    }else{
                        setTaqManAction(aCheckEnvironment);
                    }
                }
                else{
                    setTaqManAction(!aCheckEnvironment);
                }
            }else{
                setTaqManAction(!aCheckEnvironment);
            }
        }
        else{
            setTaqManAction(aCheckEnvironment);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_PRIMER_BLAST_SEQ" sequences from the table
        if (itsSearchStatusTbl.getSelectedRowCount()
                > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
            itsManualTaqManAction.setEnabled(false);
            itsManualTaqManMGBAction.setEnabled(false);
        }else{
            itsManualTaqManAction.setEnabled(aCheckEnvironment);
            itsManualTaqManMGBAction.setEnabled(aCheckEnvironment);
        }

        itsTaqManExportAction.setEnabled(aCheckEnvironment);
        itsTaqManMuxExportAction.setEnabled(aCheckEnvironment);
        itsDeleteSetAction.setEnabled(aCheckEnvironment);
        int aMaxTaqManSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        if(itsSearchStatusTbl.getSelectedRowCount() > aMaxTaqManSeq){
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManMGBAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
        }else{
            itsTaqManSearchAction.setEnabled(aCheckEnvironment);
            itsTaqManMGBAction.setEnabled(aCheckEnvironment);
            itsMultiplexTaqAction.setEnabled(aCheckEnvironment);
        }
        disableSnp();
    }

    public void setActionOnMLPATabChange(boolean aCanPerformOperation) {
        //		1. Export (There should be at least one MLPA assay in the Table)
        if (getSelectedMLPASetInfo().size() > 0) {
            itsMLPAExportAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
            itsSelectAllAction.setEnabled(true);
            itsCrossHomologyAction.setEnabled(true);
        } else {
            itsMLPAExportAction.setEnabled(false);
            itsMLPAMultiplexProbeAction.setEnabled(false);
            itsMLPAShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        //		2. Copy (There should be at least one Probe) in the Table)
        if (itsMLPAProbePanel.getTable().getRowCount() > 0) {
            itsAllMLPAProbesAction.setEnabled(true);
            itsCopyMLPAProbe1.setEnabled(true);
            itsCopyMLPAProbe2.setEnabled(true);
            itsCopyMLPAAllProbeAction.setEnabled(true);
            itsCopyMLPAAmpliconAction.setEnabled(true);
        } else {
            itsAllMLPAProbesAction.setEnabled(false);
            itsCopyMLPAProbe1.setEnabled(false);
            itsCopyMLPAProbe2.setEnabled(false);
            itsCopyMLPAAllProbeAction.setEnabled(false);
            itsCopyMLPAAmpliconAction.setEnabled(false);
        }

        //		3. Probe Search
        itsMLPAProbeSearchAction.setEnabled(aCanPerformOperation);

        //      4. SNP
        itsAddSNPAction.setEnabled(aCanPerformOperation);
        //      5. Delete Mutation
        itsMLPADeleteMutationAction.setEnabled(aCanPerformOperation);
        //      6. Advance Blast
        itsAdvanceBlastAction.setEnabled(aCanPerformOperation);
        //      7. Add Exon Combination
        itsAddExonCombinationAction.setEnabled(aCanPerformOperation);
        //      8. Remove Exon
        itsRemoveExonAction.setEnabled(aCanPerformOperation);
        //      9. Strand
        itsStrandTglBtn.setEnabled(aCanPerformOperation);
        //      10. Base
        itsBaseGroupTlgBtn.setEnabled(aCanPerformOperation);
        itsTempSecStructLoadAction.setEnabled(aCanPerformOperation);
        itsMakeDupSeqAction.setEnabled(aCanPerformOperation);
        itsTempSecStructSearchAction.setEnabled(aCanPerformOperation);
        itsFindAction.setEnabled(aCanPerformOperation);

        //      11. Probe Blast
        setMLPAProbeBlastAction();

        // View Primer Search Details
        setViewDetailsActionForMLPA();
    }

    protected void setAllNEATAction(boolean aCanPerformOperation) {
        if (aCanPerformOperation){
            int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                    aSelectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (status != null){
                if (status.equals(IAppParameters.SEARCH_STATUS[0])){
                    setNEATAction(!aCanPerformOperation);
                }else if (status.equals(IAppParameters.SEARCH_STATUS[3])){
                    setNEATAction(!aCanPerformOperation);
                }else if (status.length() == 0){
                    setNEATAction(!aCanPerformOperation);
                }
                else{
                    setNEATAction(aCanPerformOperation);
                }
            }
            else{
                setNEATAction(!aCanPerformOperation);
            }
        }
        else{
            setNEATAction(aCanPerformOperation);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_NEAT_SEARCH_SEQ" Set from the table
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_NEAT_SEARCH_SEQ"))) {
            itsNEATProbeSearchAction.setEnabled(false);
            itsNEATMultiplexProbeAction.setEnabled(false);
        } else {
            itsNEATProbeSearchAction.setEnabled(true);
            itsNEATMultiplexProbeAction.setEnabled(true);
        }
        itsNEATExportAction.setEnabled(aCanPerformOperation);
        itsNEATAddMutationAction.setEnabled(true);
    }

    protected void setAllMLPAAction(boolean aCanPerformOperation) {
        if (aCanPerformOperation) {
            int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                    aSelectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (status != null) {
                if (status.equals(IAppParameters.SEARCH_STATUS[0])) {
                    setMLPAAction(!aCanPerformOperation);
                } else if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    setMLPAAction(!aCanPerformOperation);
                } else if (status.length() == 0) {
                    setMLPAAction(!aCanPerformOperation);
                } else {
                    setMLPAAction(aCanPerformOperation);
                }
            } else {
                setMLPAAction(!aCanPerformOperation);
            }
        } else {
            setMLPAAction(aCanPerformOperation);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_MLPA_SEARCH_SEQ" Set from the table
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer
                .parseInt(ALMSGBundle.getValue("MAX_MLPA_SEARCH_SEQ"))) {
            itsMLPAProbeSearchAction.setEnabled(false);
            itsMLPAMultiplexProbeAction.setEnabled(false);
        } else {
            itsMLPAProbeSearchAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
        }

        itsMLPAExportAction.setEnabled(aCanPerformOperation);
        itsAddSNPAction.setEnabled(aCanPerformOperation);

    }

    public void setActionOnPamArrayTabChange(boolean aCanPerformOperation) {
        //		1. Export (There should be at least one PamArray assay in the Table)
        List aSetSelectedSeqInfoList = getSelectedPamArraySetInfo();
        int aPamArraySetInfoSize = aSetSelectedSeqInfoList.size();
        if (getSelectedPamArraySetInfo().size() > 0) {
            if (getPamArraySelectedSetSeqInfo().size() == 0) {
                if (getSelectedPamArraySetInfo().size() > 1) {
                    itsPamArrayExportAction.setEnabled(false);
                    itsPamArrayMultiplexProbeAction.setEnabled(false);
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                }
                itsCrossHomologyAction.setEnabled(false);
                itsBlastDetailSequence.setEnabled(false);
                itsTempSecStructDetailsAction.setEnabled(false);
            } else {
                if (getSelectedPamArraySetInfo().size() == 1) {
                    itsPamArrayExportAction.setEnabled(true);
                    itsPamArrayMultiplexProbeAction.setEnabled(true);
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                } else {
                    itsPamArrayExportAction.setEnabled(false);
                    itsPamArrayMultiplexProbeAction.setEnabled(false);
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                }
                itsCrossHomologyAction.setEnabled(true);
                itsBlastDetailSequence.setEnabled(true);

                itsTempSecStructDetailsAction.setEnabled(true);
            }
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
            itsSelectAllPamArrayAction.setEnabled(true);
            itsSelectAllAction.setEnabled(true);
            SelectedPamArraySetInfo aSetInfo = (SelectedPamArraySetInfo) aSetSelectedSeqInfoList
                    .get(0);
            int amplOption = Integer.parseInt(itsPamArrayManager
                    .getSetInfoModel().getValueAt(aSetInfo.getTableIndex(), 6)
                    .toString());
            if (amplOption == 0) {
                if (getSelectedPamArraySetInfo().size() == 1) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                }
                itsCopyRTPrimer.setEnabled(false);
            } else {
                if (getSelectedPamArraySetInfo().size() == 1) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                }
                itsCopyRTPrimer.setEnabled(true);
            }

        } else {
            itsCopyRTPrimer.setEnabled(false);
            itsPamArrayExportAction.setEnabled(false);
            itsPamArrayMultiplexProbeAction.setEnabled(false);
            itsPamArrayMultiplexPrimerAction.setEnabled(false);
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
            itsSelectAllPamArrayAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
        }
        //		2. Copy (There should be at least one PamArray assay in the Table)
        if (itsPamArrayProbePanel.getTable().getRowCount() > 0) {
            itsAllPamArraySetAction.setEnabled(true);
            itsCopyPamArrayProbe1ForSet.setEnabled(true);
            itsCopyPamArrayProbe2ForSet.setEnabled(true);
            itsCopyPamArrayAllProbeActionForSet.setEnabled(true);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
            itsPamArraySecStructAction.setEnabled(true);
        } else {
            itsCopyRTPrimer.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
            itsCopyPamArrayProbe1ForSet.setEnabled(false);
            itsCopyPamArrayProbe2ForSet.setEnabled(false);
            itsCopyPamArrayAllProbeActionForSet.setEnabled(false);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
            itsPamArraySecStructAction.setEnabled(false);
        }
        if (itsPamArrayPanel.getTable().getRowCount() > 0) {
            itsAllPamArrayProbesAction.setEnabled(true);
            itsCopyPamArrayProbe1.setEnabled(true);
            itsCopyPamArrayProbe2.setEnabled(true);
            itsCopyPamArrayAllProbeAction.setEnabled(true);
            itsCopyPamArrayAmpliconAction.setEnabled(true);
        } else {
            itsAllPamArrayProbesAction.setEnabled(false);
            itsCopyPamArrayProbe1.setEnabled(false);
            itsCopyPamArrayProbe2.setEnabled(false);
            itsCopyPamArrayAllProbeAction.setEnabled(false);
            itsCopyPamArrayAmpliconAction.setEnabled(false);
        }

        // Base group and strand radio buttons
        its10GrpRBtn.setEnabled(aCanPerformOperation);
        its3GrpRBtn.setEnabled(aCanPerformOperation);
        itsSingleStrndRBtn.setEnabled(aCanPerformOperation);
        itsDblStrndRBtn.setEnabled(aCanPerformOperation);

        //		3. Probe Search
        itsPamArrayProbeSearchAction.setEnabled(aCanPerformOperation);
        itsPamArraymRNAProbeSearchAction.setEnabled(aCanPerformOperation);
        //      4. Add Mutation
        itsPamArrayAddMutationAction.setEnabled(aCanPerformOperation);
        //      5. Delete Mutation
        itsPamArrayDeleteMutationAction.setEnabled(aCanPerformOperation);
        //      6. Advance Blast
        itsAdvanceBlastAction.setEnabled(aCanPerformOperation);
        //      7. Add Exon Combination
        itsAddExonCombinationAction.setEnabled(aCanPerformOperation);
        //      8. Remove Exon
        itsRemoveExonAction.setEnabled(aCanPerformOperation);
        //      9. Strand
        itsStrandTglBtn.setEnabled(aCanPerformOperation);
        //      10. Base
        itsBaseGroupTlgBtn.setEnabled(aCanPerformOperation);
        itsTempSecStructLoadAction.setEnabled(aCanPerformOperation);
        itsMakeDupSeqAction.setEnabled(aCanPerformOperation);
        itsTempSecStructSearchAction.setEnabled(aCanPerformOperation);
        itsFindAction.setEnabled(aCanPerformOperation);

        //      11. Probe Blast
        setPamArrayProbeBlastAction();

        // View Primer Search Details
        setViewDetailsActionForPamArray();
    }

    protected void setAllPamArrayAction(boolean aCanPerformOperation) {
        if (aCanPerformOperation) {
            int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                    aSelectedRow, GUIConstants.PROBE_COLUMN_INDEX);
            if (status != null) {
                if (status.equals(IAppParameters.SEARCH_STATUS[0])) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aCanPerformOperation);
                } else if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aCanPerformOperation);
                } else if (status.length() == 0) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aCanPerformOperation);
                } else {
                    setPamArrayAction(aCanPerformOperation);
                }
            } else {
                setPamArrayAction(!aCanPerformOperation);
            }
        } else {
            setPamArrayAction(aCanPerformOperation);
        }

        // the following Action will be disabled if user selects more than
        // "MAX_PAMARRAY_SEARCH_SEQ" Set from the table
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer
                .parseInt(ALMSGBundle.getValue("MAX_PAMARRAY_SEARCH_SEQ"))) {
            itsPamArrayProbeSearchAction.setEnabled(false);
            itsPamArraymRNAProbeSearchAction.setEnabled(false);
            itsPamArrayMultiplexProbeAction.setEnabled(false);
            itsPamArrayMultiplexPrimerAction.setEnabled(false);
        } else {
            itsPamArrayProbeSearchAction.setEnabled(true);
            itsPamArraymRNAProbeSearchAction.setEnabled(true);
            itsPamArrayMultiplexProbeAction.setEnabled(true);
        }
        itsPamArrayExportAction.setEnabled(aCanPerformOperation);
        itsPamArrayAddMutationAction.setEnabled(aCanPerformOperation);
        // For Pam Array Probe Blast
        itsPamArrayProbeBlastAction.setEnabled(aCanPerformOperation);
    }

    protected void setMLPAAction(boolean aCanPerformOperation) {
        itsCopyMLPAProbe1.setEnabled(aCanPerformOperation);
        itsCopyMLPAProbe2.setEnabled(aCanPerformOperation);
        itsCopyMLPAAmpliconAction.setEnabled(aCanPerformOperation);
        itsAllMLPAProbesAction.setEnabled(aCanPerformOperation);

        itsMLPASecStructAction.setEnabled(aCanPerformOperation);

        itsMLPAProbeBlastAction.setEnabled(aCanPerformOperation);
    }

    protected void setPamArrayAction(boolean aCanPerformOperation) {
        if (!(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                .indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
            List aSelectedSeqInfoList = this.getSelectedSeqInfo();
            boolean isaSetMRNAPresent = false;
            Iterator aSelectedSeqInfoListIterator = aSelectedSeqInfoList
                    .iterator();
            if (aCanPerformOperation) {
                int aSelectedRow = itsSearchStatusTbl.getSelectedRow();
                String aSetAnalysisType = (String) itsSearchStatusTbl
                        .getModel().getValueAt(aSelectedRow,
                                GUIConstants.PROBE_COLUMN_INDEX);

                if (aSetAnalysisType.indexOf("DNA") != -1) {
                    itsRTPrimer.setEnabled(false);
                } else {
                    itsRTPrimer.setEnabled(true);
                }
                // primer actions need at least one selected mRNA sequence
                while (aSelectedSeqInfoListIterator.hasNext()) {
                    String aSetAType = "";
                    SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aSelectedSeqInfoListIterator
                            .next();
                    int mRow = aSelectedSeqInfo.getTableIndex();
                    aSetAType = (String) itsSearchStatusTbl.getModel()
                            .getValueAt(mRow, GUIConstants.PROBE_COLUMN_INDEX);
                    if (aSetAType.indexOf("mRNA") != -1) {
                        isaSetMRNAPresent = true;
                    }
                }
                if (isaSetMRNAPresent) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    itsPrimerSecStructAction.setEnabled(true);
                } else {
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
            } else {
                itsRTPrimer.setEnabled(false);
            }
        } else {
            itsPrimerSecStructAction.setEnabled(false);
        }
        itsCopyRTPrimer.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe1.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe2.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAmpliconAction.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAllProbeAction.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe1ForSet.setEnabled(aCanPerformOperation);
        itsCopyPamArrayProbe2ForSet.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAmpliconActionForSet.setEnabled(aCanPerformOperation);
        itsCopyPamArrayAllProbeActionForSet.setEnabled(aCanPerformOperation);

        itsAllPamArrayProbesAction.setEnabled(aCanPerformOperation);
        itsAllPamArraySetAction.setEnabled(aCanPerformOperation);
        itsPamArraySecStructAction.setEnabled(aCanPerformOperation);
    }

    protected void setNEATAction(boolean aCanPerformOperation) {
        itsCopyNEATLeftProbeAction.setEnabled(aCanPerformOperation);
        itsCopyNEATRightProbeAction.setEnabled(aCanPerformOperation);
        itsCopyAllNEATProbeAction.setEnabled(aCanPerformOperation);
        itsAllNEATProbeAction.setEnabled(aCanPerformOperation);
        itsNEATSecStructAction.setEnabled(aCanPerformOperation);
    }
}
