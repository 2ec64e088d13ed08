/*
 * Runs a probe search over each selected sequence and records the outcome in the stores and the
 * result table. execute calls runSearch, which fetches each sequence and its SNP, adjusts the
 * shared probe parameters for that sequence, gathers homologous sequences to avoid, runs
 * ProbeSearch and passes it to handleResult. handleResult saves the probes on status 0 or marks
 * the sequence terminated on status 1, then markSearchStatus and setSearchStatus update the
 * sequence store, the module and the table. The constructor keeps the configured location and end
 * distance so adjustSearchLocation can restore them before each sequence, because it overwrites
 * them on the parameters.
 */
package com.braderen.oligoproject.probe.task;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.search.ProbeResult;
import com.braderen.common.probe.search.ProbeSearch;
import com.braderen.common.probe.data.ProbeData;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.probe.store.ProbeStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ProbeSearchTask extends SeqAnalysisTask {

    /**
     * Location read from probeParams at construction; adjustSearchLocation restores it before
     * changing it for each sequence.
     */
    private int searchLocation;
    
    /**
     * Configured end distance, kept because probeParams is rewritten for each sequence.
     */
    private int maxBasesFromEnd; 
    
    private int minProbeLength;
    
    private ProbeParameters probeParams;

    public void execute() {
        runSearch();
    }
    
    public ProbeSearchTask(List list, SearchProgressModel sProgress, ReactionConditions rConds, TableModel tableModel, ProbeParameters aProbeParams) {
        super(list, sProgress, rConds, tableModel);
        probeParams = aProbeParams;
        maxBasesFromEnd = probeParams.getMaxBasesFromEnd();
        searchLocation = probeParams.getExpProbeSearchLocation();
        // Taking the smaller of min and max keeps the length used in adjustSearchLocation valid
        // even if the two settings are swapped.
        minProbeLength = Math.min(probeParams.getMinLength(), probeParams.getMaxLength());
    }

    public void runSearch() {
        try {
            // Pauses 200 ms before the first sequence is processed.
            Thread.sleep(200);
            Iterator iSeqInfo = getSelSeqInfoList().iterator();
            // The running flag is checked before each sequence, so stopping the progress model
            // ends the loop before the next sequence starts.
            while ((iSeqInfo.hasNext()) && (itsSearchPrgModel.isRunning())) {
                SelectedSeqInfo theSeqInfo = (SelectedSeqInfo) iSeqInfo.next();
                setSelectedSeqInfo(theSeqInfo);
                String sequenceStr = getSeqFromDB(theSeqInfo.getSeqNo());
                Snp snp = getSnpFromDB(theSeqInfo);
                adjustSearchLocation(snp, sequenceStr.length());
                List homologousSelSeqList = new ArrayList();
                // Homologous sequences are loaded only when homology avoidance is on and the
                // sequence status is not "Selected"; otherwise the avoid-region scorer below gets
                // an empty list.
                if(probeParams.isAvoidCHomology() && !theSeqInfo.getStatus().equals("Selected")) {
                    homologousSelSeqList = ManagerRegistry.getSequenceStore().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                }
                AvoidRegions exclusionScorer = new HomologyAvoidRegions();
                exclusionScorer.addSequences(0, homologousSelSeqList);
                ProbeSearch probeSearch = new ProbeSearch(sequenceStr, snp, itsSearchPrgModel, probeParams, itsRConds, theSeqInfo, exclusionScorer);
                probeSearch.search();
                // A stop during the search returns at once, which also skips setDone at the end of
                // the method.
                if (!itsSearchPrgModel.isRunning()) {
                    return;
                }
                // ProbeSearch itself is passed as the ProbeResult.
                handleResult(probeSearch);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    public void handleResult(ProbeResult probeResult) {
        ProbeStore probeDBManager = ManagerRegistry.getProbeStore();
        TableModel theTableModel = itsTableModel;
        int selSeqId = getSelectedSeqInfo().getSeqNo();
        List tmpList = probeResult.getProbes();
        if (itsSearchPrgModel.isRunning()) {
            switch (probeResult.getStatus()) {
                case 0: {
                    // The total is read from the first probe, so a status 0 result must hold at
                    // least one probe.
                    String total = SequenceUtil.formatCount(((ProbeData) tmpList.get(0)).getTotalCount());
                    ProbeData tmpProbe = null;
                    // Only the first getProbeCount entries are marked with status 1 before the
                    // whole list is saved.
                    for (int i = 0; i < probeResult.getProbeCount(); i++) {
                        tmpProbe = (ProbeData) tmpList.get(i);
                        tmpProbe.setStatus(1);
                    }
                    probeDBManager.saveProbes(tmpList, selSeqId);
                    probeDBManager.saveSearchStatistics(selSeqId, itsSearchPrgModel.getProgressInfo(), probeResult.getSearchStatistics());
                    ManagerRegistry.getConditionsStore().saveConditions(selSeqId, 0, itsRConds);
                    setSearchStatus(selSeqId, total);
                    theTableModel.setValueAt(total, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                    markSearchStatus(selSeqId, false, theTableModel);
                    itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    break;
                }

                case 1: {
                    // Termination is recorded twice, first with the module's assay type, then with
                    // the result's reason.
                    probeDBManager.markTerminated(selSeqId, AbstractOligoApplication.itsSeqModule.getAssayType());
                    probeDBManager.markTerminated(selSeqId, probeResult.getTerminationReason());
                    setSearchStatus(selSeqId, IAppParameters.SEARCH_STATUS[3]);
                    theTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                    markSearchStatus(selSeqId, true, theTableModel);
                    itsSearchPrgModel.incrementTerminated(1);
                    itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    break;
                }

            }
        }
    }

    private void markSearchStatus(int seqId, boolean incomplete, TableModel theTableModel) {    
        if(incomplete) {
            // The 2 passed here and to markSearchComplete and updateSearchState is the same fixed
            // value in all three calls.
            ManagerRegistry.getSequenceStore().markSearchIncomplete(seqId, 2);
        }
        else {
            // Stored as 1 when homology avoidance was on for this search, else 0.
            int avoidHomology = 0;
            if(probeParams.isAvoidCHomology()) {
                avoidHomology = 1;
            }
            ManagerRegistry.getSequenceStore().markSearchComplete(seqId, 2, avoidHomology);
        }
        ManagerRegistry.getSequenceStore().updateSearchState(seqId, 2, 103);
        // Both paths reset the probe BLAST status to the first search status in the module and in
        // the table.
        AbstractOligoApplication.itsSeqModule.updateStatus(seqId, "PROBEBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
        theTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.PROBEBLAST_COLUMN_INDEX);
    }
    
    /*
     * Restores the configured search location, then targets the SNP if the
     * sequence has one, or else limits the search to the sequence ends.
     */
    private void adjustSearchLocation(Snp tmpSnp, int seqLength) {
        // Restoring first keeps one sequence's changes from carrying into the next.
        probeParams.setMaxBasesFromEnd(maxBasesFromEnd);
        probeParams.setExpProbeSearchLocation(searchLocation);
        int newMaxBasesFromEnd = 0; 
        
        // A SNP position from 1 to the sequence length switches the location to 2 and keeps the
        // configured end distance.
        if (tmpSnp.getSNPLocation() > 0 && tmpSnp.getSNPLocation() <= seqLength)
        {
            probeParams.setExpProbeSearchLocation(2);
        }
        else {  
            // Counts how many start positions a probe of minimum length has; for length 100 and
            // minimum 20 this is 81, and the floor of 1 covers sequences shorter than the probe.
            int total = Math.max(1, seqLength - (minProbeLength - 1));       
            if (probeParams.isMaxBasesFromEndCheck()) {
                // With the limit on, a configured 50 stays 50 while 200 is capped to 81.
                newMaxBasesFromEnd = Math.min(maxBasesFromEnd, total);
            }
            else {
                newMaxBasesFromEnd = total;
            }

            // Locations 7 and 0 become 0, and 8 and 1 become 1; any other location keeps the
            // restored settings and discards newMaxBasesFromEnd.
            if(searchLocation == 7 || searchLocation == 0) {
                probeParams.setExpProbeSearchLocation(0);
                probeParams.setMaxBasesFromEnd(newMaxBasesFromEnd);
            }
            else if(searchLocation == 8 || searchLocation == 1) {
                probeParams.setExpProbeSearchLocation(1);
                probeParams.setMaxBasesFromEnd(newMaxBasesFromEnd);
            }
        }
    }
	    
    public void setSearchStatus(int seqId, String status) {
        int assayType = AbstractOligoApplication.itsSeqModule.getAssayType();
        String tmpStr= "", statusColName = "";
        
        // Assay type 7 writes the genome column and 9 the tiling column; 2 and every other type
        // write PROBESEARCHSTATUS.
        switch (assayType) {
            case 2:
            default: {
                statusColName = "PROBESEARCHSTATUS";
                break;

            }            
            case 7: {
                statusColName = "GENOMEPROBESEARCHSTATUS";
                break;

            }
            case 9: {
                statusColName = "TILINGPROBESEARCHSTATUS";
                break;

            }
        }
        AbstractOligoApplication.itsSeqModule.updateStatus(seqId, statusColName, status);
    }

    
}
