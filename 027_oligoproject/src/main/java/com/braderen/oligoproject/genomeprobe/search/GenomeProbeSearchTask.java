/*
 * Runs one sequence through the genome probe pipeline and records the outcome in the application's
 * stores. startSearch first builds the sequence info that later steps read, then optionally runs a
 * BLAST search. It runs probe design while the shared progress model still reports running,
 * initializes the BLAST database for the sequence, and wakes every thread waiting on the lock.
 * Probe design avoids stored BLAST hits when homology avoidance is on, resets the search location
 * from values saved at construction, and runs ProbeSearch. It then stores either the oligos or the
 * failure reason, along with status columns. Counter updates and failure handling on the shared
 * progress model happen while synchronized on it.
 */
package com.braderen.oligoproject.genomeprobe.search;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.util.BlastDatabaseUtil;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.probe.data.ProbeData;
import com.braderen.common.probe.search.ProbeResult;
import com.braderen.common.probe.search.ProbeSearch;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.blast.search.BlastSearchItem;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.utility.CalculationRunner;
import com.braderen.oligoproject.probe.store.ProbeStore;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class GenomeProbeSearchTask {

    BlastParameter blastParameter;

    SearchProgressModel searchProgress;

    ReactionConditions reactionConditions;

    TableModel resultTableModel;

    GenomeProbeParameters genomeProbeParameters;

    SelectedSeqInfo sequenceInfo;

    /**
     * Holds the search location and max-bases values as they were at construction.
     * adjustSearchLocation overwrites both on the shared parameters, so it restores these first,
     * which keeps repeated runs from building on an earlier adjustment.
     */
    private int savedProbeSearchLocation;

    private int savedMaxBasesFromEnd;

    /**
     * The smaller of the configured minimum and maximum lengths, so swapped bounds still give the
     * shorter one. It caps the allowed distance from the end.
     */
    private int minProbeLength;

    /**
     * Monitor that is notified when startSearch finishes, waking any threads that wait on it.
     */
    private CalculationRunner searchLock;

    public GenomeProbeSearchTask(SearchProgressModel searchProgress, ReactionConditions reactionConditions,
            TableModel probeSearchTableModel, GenomeProbeParameters genomeProbeParameters,
            BlastParameter blastParameter, CalculationRunner lock) {
        this.searchProgress = searchProgress;
        this.reactionConditions = reactionConditions;
        this.resultTableModel = probeSearchTableModel;
        this.genomeProbeParameters = genomeProbeParameters;
        this.blastParameter = blastParameter;
        this.savedMaxBasesFromEnd = this.genomeProbeParameters.getMaxBasesFromEnd();
        this.savedProbeSearchLocation = this.genomeProbeParameters.getExpProbeSearchLocation();
        this.minProbeLength = Math.min(this.genomeProbeParameters.getMinLength(), this.genomeProbeParameters
                .getMaxLength());
        this.searchLock = lock;
    }

    public void startSearch(NSequence sequenceData) {

        // runProbeDesign and handleProbeResult read the sequence number and search length from
        // sequenceInfo, so startSearch must set it before they run.
        sequenceInfo = new SelectedSeqInfo(new Integer(sequenceData.getSeqNo()), sequenceData.getAccNo(), sequenceData
                .getDescription(), sequenceData.getBases().getLength(), 0, sequenceData.getType(), sequenceData.getSource());
        sequenceInfo.setSearchLength(sequenceData.getSearchLength());
        sequenceInfo.setSeqId(sequenceData.getSeqNo());

        //runs blast
        if (genomeProbeParameters.isPerformBlast()) {
            runBlastSearch(sequenceData);
        }
        //runs probe search
        if (searchProgress.isRunning() == true) {
            // Probe design is skipped once the progress model no longer reports running.
            runProbeDesign(sequenceData);
        }

        // This runs whether or not either search ran. notifyAll must be called while holding the
        // lock's monitor, which is why it sits in the synchronized block.
        initBlastDatabase();
        synchronized (searchLock) {
            searchLock.notifyAll();
        }
    }

    public void runProbeDesign(NSequence sequenceData) {
        try {
            // Clears the alternate oligo count on the shared parameters before each design run.
            genomeProbeParameters.setAlternateOligoCount(0);

            Snp snp = new Snp();
            List exclusionList = new ArrayList();
            // Without homology avoidance the exclusion list stays empty; with it, the BLAST hits
            // stored for this sequence become the exclusions.
            if (genomeProbeParameters.isAvoidCHomology()) {
                exclusionList = ManagerRegistry.getBlastStore().getBlastHits(sequenceInfo.getSeqNo());
            }
            AvoidRegions exSet = new HomologyAvoidRegions();
            exSet.setExclusions(0, exclusionList);

            int dnaSamplePlusFlankLen = 0;

            // Must run before ProbeSearch is built, because the search is given the same
            // parameters object that this call adjusts.
            adjustSearchLocation(snp, sequenceInfo.getSearchLength());
            ProbeSearch probeSearch = new ProbeSearch(sequenceData.getBases().toString(), snp, searchProgress,
                    genomeProbeParameters, reactionConditions, sequenceInfo, exSet, sequenceInfo
                            .getSequenceType(), dnaSamplePlusFlankLen);

            probeSearch.search();

            // A search that stopped running stores nothing.
            if (searchProgress.isRunning() == false) {
                return;
            }
            handleProbeResult(probeSearch);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBlastDatabase() {
        BlastDatabaseUtil.initDatabase(sequenceInfo.getSeqNo());

    }

    public void runBlastSearch(NSequence sequenceData) {
        try {
            com.braderen.common.blast.data.BlastResultHandler blastResultHandler = new com.braderen.common.blast.data.BlastResultHandler(
                    2, 5, sequenceData.getMoleculeType(), 100, -1, 7);
            // STEP 1:
            BlastSearchItem itsBlastSearchItem = new BlastSearchItem(sequenceData.getBases(), 2,
                    sequenceData.getSeqNo(), blastParameter, sequenceData.getAccNo(), blastResultHandler);

            // No reader is supplied, so runSearch receives null.
            BufferedReader htmlReader = null;
            // Each step checks the progress model again, so a stop between steps skips the
            // remaining steps. Results are processed only for a search that did not fail.
            if (searchProgress.isRunning()) {
                itsBlastSearchItem.runSearch(htmlReader);
            }

            // STEP 2:
            if (searchProgress.isRunning()) {
                if (!itsBlastSearchItem.isFailed()) {
                    itsBlastSearchItem.processResults();
                }
            }

            // STEP 3:
            synchronized (searchProgress) {
                if (itsBlastSearchItem.isFailed()) {
                    if (searchProgress.isRunning() == true) {
                        searchProgress.setIntrupted();
                        searchProgress.setShowEndMsg(false);
                        searchProgress.setDone();
                        MessageDialog.showDlg(MSGBundle.getValue("SEARCH_FAILED"));
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and startSearch carries on to its running
            // check.
            e.printStackTrace();
        }
    }

    private void adjustSearchLocation(Snp snp, int seqLength) {
        // Starting from the saved values keeps a previous sequence's adjustment from carrying
        // over.
        genomeProbeParameters.setMaxBasesFromEnd(savedMaxBasesFromEnd);
        genomeProbeParameters.setExpProbeSearchLocation(savedProbeSearchLocation);

        // A SNP location inside 1..seqLength switches the search location to 2 and keeps the saved
        // max-bases value.
        if (snp.getSNPLocation() > 0 && snp.getSNPLocation() <= seqLength) {
            genomeProbeParameters.setExpProbeSearchLocation(2);
        } else {
            // The largest allowed distance from the end is seqLength - minProbeLength + 1, never
            // below 1. For example, 500 bases with a 25-base minimum gives 476, while 10 bases
            // with a 25-base minimum gives 1.
            int maxBaseFromEndMaxLimit = Math.max(1, seqLength - minProbeLength + 1);
            int maxBasesFromEnd = maxBaseFromEndMaxLimit;

            // With the max-bases check on, the saved value is capped, so a saved 1000 becomes 476
            // and a saved 300 stays 300. With the check off, the cap itself is used.
            if (genomeProbeParameters.isMaxBasesFromEndCheck()) {
                maxBasesFromEnd = Math.min(savedMaxBasesFromEnd, maxBaseFromEndMaxLimit);
            }

            // Saved locations 7 and 0 become 0, and 8 and 1 become 1, both paired with the
            // computed max-bases. Any other saved location keeps the saved location and max-bases
            // restored above.
            if (savedProbeSearchLocation == 7 || savedProbeSearchLocation == 0)
            {
                genomeProbeParameters.setExpProbeSearchLocation(0);
                genomeProbeParameters.setMaxBasesFromEnd(maxBasesFromEnd);
            } else if (savedProbeSearchLocation == 8 || savedProbeSearchLocation == 1)
            {
                genomeProbeParameters.setExpProbeSearchLocation(1);
                genomeProbeParameters.setMaxBasesFromEnd(maxBasesFromEnd);
            }
        }
    }

    public void handleProbeResult(ProbeResult result) {
        ProbeStore probeStore = ManagerRegistry.getProbeStore();
        int totalProbesFound = 0;

        List oligos = result.getOligos();

        // Results are stored only while the progress model reports running.
        if (searchProgress.isRunning()) {
            int seqId = sequenceInfo.getSeqNo();
            switch (result.getStatus()) {
                case 0: {

                    // Status 0 reads the first oligo's SNP name, so it needs a non-empty oligo
                    // list.
                    String rsCode = SequenceUtil.formatRsCode(((ProbeData) oligos.get(0)).getSnpName());
                    int snpLocation = 0;
                    int maxProbeRgtPos = 0;
                    for (int index = 0; index < result.getOligoCount(); index++) {
                        ProbeData data = (ProbeData) oligos.get(index);

                        // Each oligo up to getOligoCount is marked with status 1 before the list
                        // is stored.
                        data.setStatus(1);

                        if (data.getDirection() == 0)
                        {
                            if (maxProbeRgtPos < data.getPosition() + data.getLength()) {
                                maxProbeRgtPos = data.getPosition() + data.getLength();
                            }
                        } else if (data.getDirection() == 1)
                        {
                            if (maxProbeRgtPos < data.getPosition()) {
                                maxProbeRgtPos = data.getPosition();
                            }
                        }
                    }

                    // The oligos, search info and reaction conditions are stored under this
                    // sequence, and its status column then gets the formatted rs code.
                    probeStore.storeOligos(oligos, seqId); //puts oligos into probestore
                    probeStore.storeSearchInfo(seqId, searchProgress.getSearchParameters(), result.getSearchInfo());
                    ManagerRegistry.getReactionStore().storeConditions(seqId, 0, reactionConditions);
                    setSearchStatus(seqId, rsCode);

                    // Passing false updates the BLAST status from the homology setting instead of
                    // resetting it.
                    updateBlastStatus(seqId, false);
                    synchronized (searchProgress) {
                        searchProgress.incrementNumSeqsProcessed(1);
                    }

                    break;
                }

                case 1: {
                    // Status 1 records the module id and the failure reason and sets the status
                    // column to SEARCH_STATUS[3]. It then resets the BLAST status and counts both
                    // an error and a processed sequence.
                    probeStore.storeStatus(seqId, AbstractOligoApplication.itsSeqModule
                            .getModuleId());
                    probeStore.storeStatus(seqId, result.getFailureReason());

                    setSearchStatus(seqId, IAppParameters.SEARCH_STATUS[3]);

                    updateBlastStatus(seqId, true);
                    synchronized (searchProgress) {
                        searchProgress.incrementNumErrorMsgs(1);
                        searchProgress.incrementNumSeqsProcessed(1);
                    }
                    break;
                }
                // Any other status stores nothing and leaves the counters unchanged.
                default:
                    break;
            }
        }
    }

    private void updateBlastStatus(int seqId, boolean defaultBlastRequired) {
        // true resets the BLAST status to 2. false updates it with 1 when homology avoidance is on
        // and 0 otherwise. In both cases the status entry and the GENOMEPROBEBLASTSRCHSTATUS
        // column are updated afterwards.
        if (defaultBlastRequired) {
            ManagerRegistry.getBlastStore().resetBlastStatus(seqId, 2);
        } else {
            int avoidHomology = 0;
            if (genomeProbeParameters.isAvoidCHomology()) {
                avoidHomology = 1;
            }
            ManagerRegistry.getBlastStore().updateBlastStatus(seqId, 2, avoidHomology);
        }

        ManagerRegistry.getBlastStore().updateStatus(seqId, 7, 103);

        AbstractOligoApplication.itsSeqModule.setColumnValue(seqId, "GENOMEPROBEBLASTSRCHSTATUS",
                IAppParameters.SEARCH_STATUS[0]);
    }

    public void setSearchStatus(int seqId, String statusStr) {
        int tempModuleId = AbstractOligoApplication.itsSeqModule.getModuleId();
        String columName = "";
        // Module 7 writes GENOMEPROBESEARCHSTATUS and 9 writes TILINGPROBESEARCHSTATUS; 2 and
        // every other module write PROBESEARCHSTATUS.
        switch (tempModuleId) {
            case 7:
                columName = "GENOMEPROBESEARCHSTATUS";
                break;
            case 9:
                columName = "TILINGPROBESEARCHSTATUS";
                break;
            case 2:
                columName = "PROBESEARCHSTATUS";
                break;
            default:
                columName = "PROBESEARCHSTATUS";
                break;
        }

        AbstractOligoApplication.itsSeqModule.setColumnValue(seqId, columName, statusStr);
    }
}
