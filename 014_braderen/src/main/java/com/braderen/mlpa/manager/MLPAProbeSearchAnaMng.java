/*
 * Runs MLPA probe searches over the selected sequences in one of three modes, chosen from the
 * search parameters: around checked SNPs, inside exon features, or inside a user range. The
 * constructor sets the progress maximum with the task-length method that matches the mode, and
 * execute/probeSearch then dispatch to the matching perform method using the same test. Each
 * perform method loops over the sequences, reads the sequence from the database and builds the
 * avoid regions. It then runs MLPAProbeAnalysis repeatedly with growing hybridized lengths, pools
 * the pairs in TreeSets and hands them to a saveResultsWithoutSets overload, which writes probes
 * or an error row and updates the sequence status. The fields itsCurrentSnpNo, itsCurrentFeatureNo
 * and the best-score map carry state from the search loops into the save methods. The shared
 * concentration in itsRConds is overwritten per region and restored at the end.
 */
package com.braderen.mlpa.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.analysis.MLPAProbeAnalysis;
import com.braderen.mlpa.data.MLPAMasterSetInfo;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASearchParameter;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.Mutation;
import com.braderen.mlpa.database.MLPAProbeModule;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Fields such as itsRConds, itsSearchPrgModel, itsTableModel, itsSelSeqInfoList and itsSelSeqInfo
 * are not declared here and come from OligoAnalysisManager.
 */
public class MLPAProbeSearchAnaMng extends OligoAnalysisManager {

    /**
     * Only its cross-homology avoidance flag is read here, to decide whether homology regions are
     * fetched and which flag updateBlastStatus records.
     */
    private ProbeParameters itsParameter;

    /**
     * Selects the mode (type 1 is SNP, type 0 with location "Exons" is exon, anything else is a
     * range search) and supplies the probe settings; the search loops overwrite its left and right
     * hybridized lengths on every pass, so after a search it holds the last lengths tried.
     */
    private MLPASearchParameter itsMLPASearchParameter;

    /**
     * A fresh instance; its set number is passed when old probes are deleted and when a
     * range-search error is recorded, and nothing in this class assigns it.
     */
    private MLPAMasterSetInfo itsMLPAMasterSetInfo;

    /**
     * SNP number of the SNP being searched; it is set before each save so the SNP-mode error row
     * refers to it.
     */
    private int itsCurrentSnpNo = 0;

    /**
     * Feature number of the exon being searched; it is set before each save so the exon-mode error
     * row refers to it.
     */
    private int itsCurrentFeatureNo = 0;

    private int itsMaximumProbePairs = 0;

    /**
     * Maps a sequence number (Integer) to the best first-pair rating (Float) saved so far, so
     * several SNP or exon saves for one sequence keep the highest score. When the last region of
     * that sequence is saved, this value sets the final status. Entries are only added or
     * replaced, never removed.
     */
    private Map itsSeqHighMutationResultMap = new HashMap();

    /**
     * Replaced by initializeResultObjects with one empty list per sequence.
     */
    private List itsAllSeqResultList = new ArrayList();

    private String[] itsErrorMessages;

    public MLPAProbeSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions rConds,
            TableModel tblModel, ProbeParameters parameter, MLPASearchParameter mlpaSearchParameter) {

        // The progress maximum must exist before any search runs, so the same mode test that
        // probeSearch uses picks the matching estimate here.
        super(selSeqInfoList, searchPrgModel, rConds, tblModel);
        itsParameter = parameter;
        itsMLPASearchParameter = mlpaSearchParameter;
        itsMLPAMasterSetInfo = new MLPAMasterSetInfo();
        itsMaximumProbePairs = 0;
        if (itsMLPASearchParameter.getMLPASearchType() == 1) {
            calculateTaskLengthForSnp();
        } else if (itsMLPASearchParameter.getMLPASearchType() == 0
                && itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
            calculateTaskLengthForExon();
        } else {
            calculateTaskLengthForAnywhere();
        }
    }

    /**
     * Runs the whole search on the calling thread; no thread is started in this class.
     */
    public void execute() {
        probeSearch();
    }

    /**
     * Performs the search for probes.
     */
    public void probeSearch() {
        // This test must stay identical to the constructor's, or the progress maximum would be
        // sized for a different mode than the one searched.
        if (itsMLPASearchParameter.getMLPASearchType() == 1) {
            performSNPSpecificSearch();
        } else if (itsMLPASearchParameter.getMLPASearchType() == 0
                && itsMLPASearchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals(
                        "Exons")) {
            performExonSpecificSearch();
        } else {
            performSimpleSearch();
        }
    }

    /**
     * Saves one region's result for the exon and range modes: finalResults holds MLPAProbePair
     * objects already ordered and trimmed by the caller, and isFullResultSet marks the last region
     * of the sequence.
     */
    public void saveResultsWithoutSets(List finalResults, String errorMessage, boolean isFullResultSet) {
        MLPAProbeModule probeModule = DBModuleFactory.getMLPAProbeModule();
        TableModel tblModel = itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();
        List probes = new ArrayList();
        // Flattens the probes of every pair into one list, which is stored together with the
        // pairs.
        Iterator It = finalResults.iterator();
        while (It.hasNext()) {
            MLPAProbePair probePair = (MLPAProbePair) It.next();
            Iterator It2 = probePair.getProbesList().iterator();
            while (It2.hasNext()) {
                MLPAProbe probe = (MLPAProbe) It2.next();
                probes.add(probe);
            }
        }
        // Nothing is written once the user has cancelled.
        if (itsSearchPrgModel.getContinueSearch()) {
            if (!finalResults.isEmpty()) {
                ((MLPAProbePair) finalResults.get(0)).setChecked(1);
                float score = ((MLPAProbePair) finalResults.get(0)).getRating();
                SequenceUtil.searchStatusFor(score);
                probeModule.addMLPAProbe(seqNo, probes, finalResults);
                // Stores the reaction conditions alongside the probes for this sequence.
                DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
                // Keeps the higher of this region's score and the best earlier one. Example: an
                // earlier 0.8 and a current 0.6 leave 0.8 in the map.
                if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))) {
                    float highestScore = ((Float) itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
                    if (highestScore > score) {
                        score = highestScore;
                    }
                }
                itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(score));
            } else {
                // With no pairs, an error row is written whose key depends on the mode: the
                // current SNP number, the current exon feature number, or the master set number
                // for a range search.
                if (itsMLPASearchParameter.getMLPASearchType() == 1) {
                    probeModule.addMLPAProbeSearchError(-1, seqNo, itsCurrentSnpNo, -1, errorMessage);
                } else if (((MLPASearchParameter) itsMLPASearchParameter).getMLPAProbeParameter1().getLHSRHSLocation()
                        .equals("Exons")) {
                    probeModule.addMLPAProbeSearchError(-1, seqNo, 0, itsCurrentFeatureNo, errorMessage);
                } else {
                    probeModule.addSearchError(seqNo, itsMLPAMasterSetInfo.getSetNo(), errorMessage);
                }
            }
            // Only a full result set finalises the sequence: the best stored score is turned into
            // a status string. If no region produced a pair, SEARCH_STATUS[3] is used and the
            // error count goes up. The status is written to the database and to the probe column
            // of the table.
            if (isFullResultSet) {
                if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))) {
                    String status = SequenceUtil
                            .searchStatusFor(((Float) itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue());
                    updateSearchStatus(seqNo, status);
                    tblModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                } else {
                    updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
                    tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(),
                            GUIConstants.PROBE_COLUMN_INDEX);
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                }
                // Progress advances by a third of the sequence length per finished sequence, using
                // integer division. Example: length 900 adds 300.
                int progVal = itsSelSeqInfo.getSeqLength() / 3;
                itsSearchPrgModel.updateCurrentValue(progVal);
                itsSearchPrgModel.incrementNumSeqsProcessed(1);
            }
        }
    }

    /**
     * To update the blast search status of a sequence.
     * 
     * @param seqNo
     *            Sequence number of the sequence whose status needs to be
     *            updated.
     * @param delete
     *            To indicate whether the status has to be delete or updated.
     */
    private void updateBlastStatus(int seqNo, boolean delete, TableModel tblModel) {
        // On delete the homology status row is removed. Otherwise it is added with flag 1 when
        // cross-homology avoidance is on and 0 when it is off. In both cases the stored blast
        // results are cleared and the probe blast status column is reset to SEARCH_STATUS[0].
        if (delete) {
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
        } else {
            int isGlobalAlignSearch = 0;
            if (itsParameter.isAvoidCHomology()) {
                isGlobalAlignSearch = 1;
            }
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2,
                    isGlobalAlignSearch);
        }
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2,
                103);
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "PROBEBLASTSEARCHSTATUS",
                IAppParameters.SEARCH_STATUS[0]);
    }

    /**
     * To update the current search status.
     * 
     * @param seqNo
     *            Sequence number of the sequence whose search status needs to
     *            be updated.
     * @param status
     *            Status string.
     */
    public void updateSearchStatus(int seqNo, String status) {
        // The status column depends on the application mode; only mode 99 maps to a column, so any
        // other mode passes an empty column name to the sequence module.
        int applicationMode = PApplication.itsSeqModule.getAppMode();
        String colName = "";

        switch (applicationMode) {
        case 99: // MLPA application mode
            colName = "MLPAPROBESEARCHSTATUS";
            break;
        }
        PApplication.itsSeqModule.updateSearchStatus(seqNo, colName, status);
    }

    /**
     * To perform the search for probe in the neighborhood of selected SNPs
     */
    private void performSNPSpecificSearch() {
        List selSeqInfoList = getSelSeqInfoList();
        Iterator It = selSeqInfoList.iterator();
        // The user's concentration is kept here because each window may overwrite it with a value
        // converted from ng/ul; it is restored after the catch.
        float userED = itsRConds.getNucleicAcidConc();
        try {
            // The try covers every sequence, so any exception, including an interrupt of this
            // pause, ends the remaining work, prints the trace and falls through to the reset and
            // setDone.
            Thread.sleep(200);
            // Starting lengths are read once, before the loops overwrite them in the shared
            // parameter object, so every SNP restarts from these values.
            int leftHybridizedLength = itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            int rightHybridizedLength = itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
            while (It.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) It.next();
                setSelectedSeqInfo(selSeqInfo);
                String seqDesc = null;
                String seq = null;
                seq = getSeqFromDB(selSeqInfo.getSeqNo());
                // Old probe rows (set -1) and old blast results of this sequence are removed
                // before new ones are searched.
                DBModuleFactory.getMLPAProbeModule().delete(selSeqInfo.getSeqNo(), -1);
                DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqInfo.getSeqNo(),
                        99);
                Snp snp = new Snp();
                List homologyInfoList = new ArrayList();
                // Homology regions are fetched only when avoidance is enabled; otherwise the empty
                // list leaves the AvoidRegions with nothing added.
                if (itsParameter.isAvoidCHomology()) {
                    homologyInfoList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(
                            itsSelSeqInfo.getSeqNo());
                }
                AvoidRegions avoidRegs = new HomologyAvoidRegions();
                avoidRegs.addAvoidedRegions(0, homologyInfoList);
                // SNP mode loads no repeat information; the analyzers get this empty list.
                List RepeatInfList = new ArrayList();
                int index = 0;
                // Only SNPs the user checked are searched, each in its own window.
                List snpInfoList = DBModuleFactory.getMLPAProbeModule().getCheckedSnpList(selSeqInfo.getSeqNo());
                for (int i = 0; i < snpInfoList.size(); i++) {
                    MLPASnpInfo currSnpInfo = (MLPASnpInfo) snpInfoList.get(i);
                    int setNo = currSnpInfo.getSNo();
                    int pos = currSnpInfo.getSNPPosition();
                    String newBases = currSnpInfo.getNewBases();
                    String wtSeq = "";
                    String mutSeq = "";

                    // A window of up to 150 bases is cut from the unchanged sequence as
                    // leftFlankSeq. The base at 1-based position pos is then replaced with
                    // newBases, and the same window is cut from that copy as rightFlankSeq.
                    // Example: pos 100 gives indexes 25 to 175 and sub 25; pos 40 gives 0 to 115
                    // and sub 0. Both windows are bounded by the original seq.length().
                    StringBuffer mutantSeq = new StringBuffer(seq);
                    String leftFlankSeq = mutantSeq.substring(Math.max(0,pos-75),Math.min(pos+75,seq.length()));
                    mutantSeq.replace(pos - 1, pos, newBases);
                    String rightFlankSeq = mutantSeq.substring(Math.max(0,pos-75),Math.min(pos+75,seq.length()));

                    // sub is the window's start index in the full sequence and is passed to both
                    // analyzers.
                    int sub = Math.max(0,pos-75);
                    itsCurrentSnpNo = setNo;
                    int PRIMERDEFAULTLENGTH = 1;
                    boolean isLastRecord = false;
                    // set concentration in nm if user has selected
                    // concentration in ng/ul 
                    if (itsRConds.isNucAcidConcInNgUl()) {
                        float conc = getNucleicAcidConcentIn_nM(itsRConds.getNucleicAcidConcInNgUl(), leftFlankSeq.toUpperCase());
                        itsRConds.setNucleicAcidConc(conc);
                    }
                    String left_errorMsg = "";
                    String right_errorMsg = "";
                    TreeSet leftProbesSet =  new TreeSet();
                    TreeSet rightProbesSet =  new TreeSet();
                    
                    int currRightHybridizedLength = rightHybridizedLength;
                    int noOfIteration = 0;
                    // Both arm lengths grow by 10 up to a cap of 50, and the loop ends once either
                    // reaches 50. Example: starting at 20 and 25, passes run at 20/25, 30/35 and
                    // 40/45; the next step gives 50/50 and ends the loop. A start of 50 or more
                    // runs no pass. Every pass runs, with no early break, and pairs from all
                    // passes are pooled.
                    for (int currLeftHybridizedLength = leftHybridizedLength; currLeftHybridizedLength < 50 && currRightHybridizedLength < 50; currLeftHybridizedLength = Math
                            .min(currLeftHybridizedLength + 10, 50), currRightHybridizedLength = Math.min(
                            currRightHybridizedLength + 10, 50)){
                        noOfIteration ++;
                        itsMLPASearchParameter.getMLPAProbeParameter1().setLeftHybridizedSeqLen(currLeftHybridizedLength);
                        itsMLPASearchParameter.getMLPAProbeParameter1().setRightHybridizedSeqLen(currRightHybridizedLength);
                        // The unchanged window is searched with the boolean set to true and the
                        // replaced window with false. Pooling in TreeSets keeps one entry per
                        // pair, as judged by the pair's ordering.
                        MLPAProbeAnalysis probeAnalyzer_left = new MLPAProbeAnalysis(leftFlankSeq, snp, 
                            itsSearchPrgModel, itsMLPASearchParameter, itsRConds, selSeqInfo, avoidRegs,
                            sub, currSnpInfo, true, RepeatInfList);
                        probeAnalyzer_left.search();
                        if(!probeAnalyzer_left.getProbePairList().isEmpty()){
                            leftProbesSet.addAll(probeAnalyzer_left.getProbePairList());                               
                        } else{
                            // Each side keeps only the error message of its latest empty pass.
                            left_errorMsg = probeAnalyzer_left.getErrorMsg();
                        }
                        // set concentration in nm if user has selected
                        // concentration in ng/ul 
                        if (itsRConds.isNucAcidConcInNgUl()) {
                            float conc = getNucleicAcidConcentIn_nM(itsRConds.getNucleicAcidConcInNgUl(), rightFlankSeq.toUpperCase());
                            itsRConds.setNucleicAcidConc(conc);
                        }
                        MLPAProbeAnalysis probeAnalyzer_right = new MLPAProbeAnalysis(rightFlankSeq, snp, 
                            itsSearchPrgModel, itsMLPASearchParameter, itsRConds, selSeqInfo, avoidRegs,
                            sub, currSnpInfo, false, RepeatInfList);
                        probeAnalyzer_right.search();
                        if(!probeAnalyzer_right.getProbePairList().isEmpty()){
                            rightProbesSet.addAll(probeAnalyzer_right.getProbePairList());                               
                        } else{
                            right_errorMsg = probeAnalyzer_right.getErrorMsg();
                        }
                    }
                    // Cancellation is rechecked after each SNP; returning here skips the
                    // concentration reset and setDone after the catch.
                    if(! itsSearchPrgModel.getContinueSearch())
                        return;
                    int i1 = 0;
                    // The last checked SNP marks the result set as full, so the sequence status is
                    // written with that save.
                    if (i == snpInfoList.size() - 1) {
                        isLastRecord = true;
                    }
                    saveResultsWithoutSets(leftProbesSet, rightProbesSet, left_errorMsg, 
                            right_errorMsg, isLastRecord, 
                            itsMLPASearchParameter.getMLPAProbeParameter1().getAlternateOligoCount());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsRConds.setNucleicAcidConc(userED);
        itsSearchPrgModel.setDone();
    }

    /**
     * To perform the search for probe in only Exons
     */
    private void performExonSpecificSearch() {
        List selSeqInfoList = getSelSeqInfoList();
        Iterator It = selSeqInfoList.iterator();
        float userED = itsRConds.getNucleicAcidConc();
        try {
            Thread.sleep(200);
            int leftHybridizedLength = itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            int rightHybridizedLength = itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
            while (It.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) It.next();
                setSelectedSeqInfo(selSeqInfo);
                String seqDesc = null;
                String seq = null;
                seq = getSeqFromDB(selSeqInfo.getSeqNo());
                // delete the existing probes
                DBModuleFactory.getMLPAProbeModule().delete(selSeqInfo.getSeqNo(), itsMLPAMasterSetInfo.getSetNo());
                DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqInfo.getSeqNo(),
                        99);
                // When SNPs are to be avoided, each checked SNP base in the working copy is
                // replaced with N, and positions past the sequence end are skipped. Example: pos 5
                // replaces index 4.
                if (itsMLPASearchParameter.getMLPAProbeParameter1().isAvoidSnp()) {
                    List snpInfoList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPASnpList(
                            selSeqInfo.getSeqNo());
                    for (int i = 0; i < snpInfoList.size(); i++) {
                        MLPASnpInfo currSnpInfo = (MLPASnpInfo) snpInfoList.get(i);
                        int pos = currSnpInfo.getSNPPosition();
                        if (pos <= seq.length()) {
                            StringBuffer sb = new StringBuffer(seq);
                            sb.replace(pos - 1, pos, "N");
                            seq = sb.toString();
                        }
                    }
                }
                Snp snp = new Snp();
                List homologyInfoList = new ArrayList();
                if (itsParameter.isAvoidCHomology()) {
                    homologyInfoList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(
                            itsSelSeqInfo.getSeqNo());
                }
                AvoidRegions avoidRegs = new HomologyAvoidRegions();
                avoidRegs.addAvoidedRegions(0, homologyInfoList);
                List RepeatInfList = new ArrayList();
                // Repeat information is loaded only when repeat avoidance is on; otherwise the
                // analyzer gets an empty list.
                if (itsMLPASearchParameter.isAvoidRepeats()) {
                    RepeatInfList = DBModuleFactory.getMLPAProbeModule().getRepeatInfoList(itsSelSeqInfo.getSeqNo());
                }
                int index = 0;
                // Features keyed "exon" are searched one at a time; the same lookup sizes the
                // progress bar in calculateTaskLengthForExon.
                String exonKeys[] = {"exon"};
                List exonFeatureList = DBModuleFactory.getSeqFeatureModule().getFeatureList(itsSelSeqInfo.getSeqNo(),
                        exonKeys);
                for (int i = 0; i < exonFeatureList.size(); i++) {
                    SeqFeature currFeature = (SeqFeature) exonFeatureList.get(i);
                    int featureNo = currFeature.getFeatureNo();
                    String featureName = currFeature.getFeatureName();
                    int startPos = currFeature.getStartPos();
                    int endPos = currFeature.getEndPos();
                    // Feature coordinates are 1-based and inclusive. Example: start 101 and end
                    // 200 give substring(100, 200), which is 100 bases, with 100 passed as
                    // startEndPos.
                    String feartureSeq = seq.substring(startPos - 1, endPos);
                    int startEndPos = startPos - 1;

                    itsCurrentFeatureNo = featureNo;
                    if (itsRConds.isNucAcidConcInNgUl()) {
                        float conc = getNucleicAcidConcentIn_nM(itsRConds.getNucleicAcidConcInNgUl(), feartureSeq.toUpperCase());
                        itsRConds.setNucleicAcidConc(conc);
                    }
                    // The wanted count is the primary pair plus the alternates. Example: 2
                    // alternates means 3 pairs.
                    int totalProbePairs = itsMLPASearchParameter.getMLPAProbeParameter1().getAlternateOligoCount() + 1;
                    boolean isOverlapped = itsMLPASearchParameter.getMLPAProbeParameter1().isAlternateCanOverlap();
                    int currRightHybridizedLength = rightHybridizedLength;
                    String errorMsg = "";
                    MLPAProbeAnalysis[] probeAnalyzers = null;
                    TreeSet allValidProbes =  new TreeSet();
                    TreeSet allValidProbes_nonOverlap =  new TreeSet();
                    int noOfIteration = 0;
                    // Same 10-step growth with a cap of 50 as the SNP loop, but the loop can end
                    // early once enough pairs are found.
                    for (int currLeftHybridizedLength = leftHybridizedLength; currLeftHybridizedLength < 50 && currRightHybridizedLength < 50; currLeftHybridizedLength = Math
                            .min(currLeftHybridizedLength + 10, 50), currRightHybridizedLength = Math.min(
                            currRightHybridizedLength + 10, 50)) {
                        noOfIteration ++;
                        itsMLPASearchParameter.getMLPAProbeParameter1().setLeftHybridizedSeqLen(currLeftHybridizedLength);
                        itsMLPASearchParameter.getMLPAProbeParameter1().setRightHybridizedSeqLen(currRightHybridizedLength);
                        MLPAProbeAnalysis probeAnalyzer = new MLPAProbeAnalysis(feartureSeq, snp, 
                                itsSearchPrgModel, itsMLPASearchParameter, itsRConds, selSeqInfo, 
                                avoidRegs, startEndPos, featureNo,featureName, RepeatInfList);
                        probeAnalyzer.search();
                        // A pass adds to the pool only when its analyzer reports no errors; pairs
                        // accumulate across passes.
                        if (probeAnalyzer.getNumErrorMsg() == 0) {
                            allValidProbes.addAll(probeAnalyzer.getProbePairList());
                            // When overlap is not allowed, the pool is split by the type of each
                            // pair's first probe, and each group is thinned by
                            // selectNonOverlapingProbes. The loop stops once the combined thinned
                            // set reaches the wanted count; otherwise it tries longer arms.
                            if(!isOverlapped){
                                TreeSet typeZero = new TreeSet();
                                TreeSet typeOne = new TreeSet();
                                Iterator it = allValidProbes.iterator();
                                while(it.hasNext()){
                                    MLPAProbePair probePair  = (MLPAProbePair) it.next();
                                    if(((MLPAProbe)probePair.getProbesList().get(0)).getType() == 0){
                                        typeZero.add(probePair);
                                    }else{
                                        typeOne.add(probePair);
                                    }
                                }
                                allValidProbes_nonOverlap = new TreeSet();
                                allValidProbes_nonOverlap.addAll(selectNonOverlapingProbes(typeZero, 0));
                                allValidProbes_nonOverlap.addAll(selectNonOverlapingProbes(typeOne,1));
                                if (allValidProbes_nonOverlap.size() < totalProbePairs ) {
                                    continue;
                                } else {
                                    break;
                                }
                            }else{
                                // When overlap is allowed, too few pairs means another pass.
                                // Enough pairs stops the loop on the second pass, so enough on the
                                // first pass still runs a second one.
                                if (allValidProbes.size() < totalProbePairs ) {
                                    continue;
                                } else if(noOfIteration == 2){
                                    break;
                                }
                            }                            
                        } else {
                            // A failing pass keeps its error message only when it is the first
                            // pass; later failures just move on to longer arms.
                            if(noOfIteration == 1)
                                errorMsg =  probeAnalyzer.getErrorMsg();
                            probeAnalyzers = null;
                            continue;
                        }
                    }
                    // In non-overlap mode the thinned set replaces the pool before saving.
                    if(!isOverlapped){
                        allValidProbes = new TreeSet();
                        allValidProbes.addAll(allValidProbes_nonOverlap);
                    }
                    if(! itsSearchPrgModel.getContinueSearch())
                        return;
                    int i1 = 0;
                    boolean isLastRecord = false;
                    if (i == exonFeatureList.size() - 1) {
                        isLastRecord = true;
                    }
                    List finalResult;
                    finalResult = new ArrayList(allValidProbes);
                    // The pool's order decides which pairs survive the cut to the wanted count.
                    if (finalResult.size() > totalProbePairs) {
                        finalResult = finalResult.subList(0, totalProbePairs);
                    }
                    saveResultsWithoutSets(finalResult,  errorMsg,
                            isLastRecord);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // reset the concentration.
        itsRConds.setNucleicAcidConc(userED);
        itsSearchPrgModel.setDone();
    }

    /**
     * To perform the search for probe in anywhere in sequence
     */
    private void performSimpleSearch() {
        List selSeqInfoList = getSelSeqInfoList();
        Iterator It = selSeqInfoList.iterator();
        // genomeIndex walks the range arrays in step with the selected sequences, so the arrays
        // need one entry per sequence in list order.
        int genomeIndex = 0;
        int setNo = 0;
        float userED = itsRConds.getNucleicAcidConc();

        try {
            int[] startPos = itsMLPASearchParameter.getSearchFromValueArr();
            int[] endPos = itsMLPASearchParameter.getSearchToValueArr();
            int leftHybridizedLength = itsMLPASearchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            int rightHybridizedLength = itsMLPASearchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
            Thread.sleep(200);
            while (It.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) It.next();
                setSelectedSeqInfo(selSeqInfo);
                String seqDesc = null;
                String seq = null;
                // Only the user's 1-based inclusive range is searched, and seqOffset records where
                // it starts. Example: range 51..250 gives substring(50, 250) and an offset of 50.
                seq = getSeqFromDB(selSeqInfo.getSeqNo()).substring(startPos[genomeIndex] - 1,
                        endPos[genomeIndex]);
                int seqOffset = startPos[genomeIndex] - 1;
                
                // The concentration is converted once per sequence, from the composition of the
                // range.
                if (itsRConds.isNucAcidConcInNgUl()) {
                    float conc = getNucleicAcidConcentIn_nM(itsRConds.getNucleicAcidConcInNgUl(), seq.toUpperCase());
                    itsRConds.setNucleicAcidConc(conc);
                }
                if (itsMLPASearchParameter.getMLPAProbeParameter1().isAvoidSnp()) {
                    List snpInfoList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPASnpList(
                            selSeqInfo.getSeqNo());
                    for (int i = 0; i < snpInfoList.size(); i++) {
                        MLPASnpInfo currSnpInfo = (MLPASnpInfo) snpInfoList.get(i);
                        // SNP positions are in full-sequence coordinates, so they are shifted by
                        // the offset, and only those inside the range are masked with N. Example:
                        // offset 50 and SNP 120 give pos 70, which replaces index 69.
                        int pos = currSnpInfo.getSNPPosition() - seqOffset;
                        if (pos > 0 && pos <= seq.length()) {
                            StringBuffer sb = new StringBuffer(seq);
                            sb.replace(pos - 1, pos, "N");
                            seq = sb.toString();
                        }
                    }
                }

                Snp snp = new Snp();

                List homologyInfoList = new ArrayList();
                if (itsParameter.isAvoidCHomology()) {
                    homologyInfoList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(
                            itsSelSeqInfo.getSeqNo());
                }
                AvoidRegions avoidRegs = new HomologyAvoidRegions();
                avoidRegs.addAvoidedRegions(0, homologyInfoList);
                List RepeatInfList = new ArrayList();
                if (itsMLPASearchParameter.isAvoidRepeats()) {
                    RepeatInfList = DBModuleFactory.getMLPAProbeModule().getRepeatInfoList(itsSelSeqInfo.getSeqNo());
                }
                int totalProbePairs = itsMLPASearchParameter.getMLPAProbeParameter1().getAlternateOligoCount() + 1;
                boolean isOverlapped = itsMLPASearchParameter.getMLPAProbeParameter1().isAlternateCanOverlap();
                int currRightHybridizedLength = rightHybridizedLength;
                String errorMsg = "";
                MLPAProbeAnalysis[] probeAnalyzers = null;
                TreeSet allValidProbes =  new TreeSet();
                TreeSet allValidProbes_nonOverlap =  new TreeSet();
                int noOfIteration = 0;
                // Unlike the other modes, the step shrinks. delta is handed to the analyzer and
                // then reduced before the for-update uses it, so the steps run 10, 7, 5, 5 and so
                // on.
                int delta = 10;
                // Cap is 45 here. Example: starting at 20/20, passes run at 20, 27, 32, 37 and 42;
                // the next step reaches 45 and ends the loop.
                for (int currLeftHybridizedLength = leftHybridizedLength; currLeftHybridizedLength < 45 && currRightHybridizedLength < 45; currLeftHybridizedLength = Math
                        .min(currLeftHybridizedLength + delta, 45), currRightHybridizedLength = Math.min(
                        currRightHybridizedLength + delta, 45)) {
                    noOfIteration ++;
                    itsMLPASearchParameter.getMLPAProbeParameter1().setLeftHybridizedSeqLen(currLeftHybridizedLength);
                    itsMLPASearchParameter.getMLPAProbeParameter1().setRightHybridizedSeqLen(currRightHybridizedLength);
                    MLPAProbeAnalysis probeAnalyzer = new MLPAProbeAnalysis(seq, snp, 
                            itsSearchPrgModel, itsMLPASearchParameter, itsRConds, selSeqInfo, 
                            avoidRegs, seqOffset, RepeatInfList,delta);
                    delta = delta - 3;
                    if(delta < 5)
                        delta = 5;
                    probeAnalyzer.search();
                    if (probeAnalyzer.getNumErrorMsg() == 0) {
                        allValidProbes.addAll(probeAnalyzer.getProbePairList());
                        // The non-overlap split and thinning work as in the exon search; the loop
                        // stops once the thinned set reaches the wanted count.
                        if(!isOverlapped){
                            TreeSet typeZero = new TreeSet();
                            TreeSet typeOne = new TreeSet();
                            Iterator it = allValidProbes.iterator();
                            while(it.hasNext()){
                                MLPAProbePair probePair  = (MLPAProbePair) it.next();
                                if(((MLPAProbe)probePair.getProbesList().get(0)).getType() == 0){
                                    typeZero.add(probePair);
                                }else{
                                    typeOne.add(probePair);
                                }
                            }
                            allValidProbes_nonOverlap = new TreeSet();
                            allValidProbes_nonOverlap.addAll(selectNonOverlapingProbes(typeZero, 0));
                            allValidProbes_nonOverlap.addAll(selectNonOverlapingProbes(typeOne,1));
                            if (allValidProbes_nonOverlap.size() < totalProbePairs ) {
                                continue;
                            } else {
                                break;
                            }
                        }else{
                            // With overlap allowed, the loop stops from the third pass on once any
                            // pair has been found; otherwise it runs until the cap.
                            if ((noOfIteration >= 3) && (allValidProbes.size() > 0)) {
                                break;
                            } 
                        }
                    } else {
                        // Only a first-pass failure message is kept for the error row.
                        if (noOfIteration == 1)
                            errorMsg = probeAnalyzer.getErrorMsg();
                        probeAnalyzers = null;
                        continue;
                    }
                }
                if(!isOverlapped){
                    allValidProbes = new TreeSet();
                    allValidProbes.addAll(allValidProbes_nonOverlap);
                }
                if( ! itsSearchPrgModel.getContinueSearch())
                    return;
                // In this mode old probes are deleted after the search, just before saving, and
                // this sequence's blast results are removed after saving.
                DBModuleFactory.getMLPAProbeModule().delete(selSeqInfo.getSeqNo(), itsMLPAMasterSetInfo.getSetNo());
                List finalResult;
                finalResult = new ArrayList(allValidProbes);
                if (finalResult.size() > totalProbePairs) {
                    finalResult = finalResult.subList(0, totalProbePairs);
                }
                // Each sequence here is one full result set, so its status and progress are
                // updated by this single save.
                saveResultsWithoutSets(finalResult, errorMsg, true);
                DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqInfo.getSeqNo(),
                        99);
                genomeIndex++;
            }// End of while
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // reset the concentration.
        itsRConds.setNucleicAcidConc(userED);
        itsSearchPrgModel.setDone();
    }

    /**
     * Creates one error slot and one empty result list per sequence; a total of 0 leaves both
     * empty.
     */
    private void initializeResultObjects(int totalSeq) {
        itsErrorMessages = new String[totalSeq];
        itsAllSeqResultList = new ArrayList();
        for (int index = 0; index < totalSeq; index++) {
            itsAllSeqResultList.add(new ArrayList());
        }
    }

    /**
     * True only for a list with exactly one Mutation that is a single-base substitution (type ">"
     * with equal start and end) from C to T or from T to C. Any other list, including an empty
     * one, gives false. Example: start 10, end 10, C>T gives true; start 10, end 11 has length 2
     * and gives false.
     */
    boolean isSpecialSNPMutation(Vector mutationsList) {
        boolean isSpecialSNPMutation = false;
        if (mutationsList.size() == 1) {
            Mutation m1 = (Mutation) mutationsList.get(0);
            int startPos = m1.getStartPosition();
            int length = m1.getEndPosition() + 1 - startPos;
            if (length == 1 && m1.getMutationType().equals(">")) {
                if ((m1.getOldBases().equals("C") && m1.getNewBases()
                        .equals("T"))
                        || (m1.getOldBases().equals("T") && m1.getNewBases().equals(
                                "C"))) {
                    isSpecialSNPMutation = true;
                }
            }
        }
        return isSpecialSNPMutation;
    }

    /**
     * Estimates the work as 2.5 times the sequence length per checked SNP, rounded per sequence
     * and summed. Example: length 1000 with 3 SNPs adds 7500, and a sequence with no checked SNPs
     * adds 0.
     */
    protected void calculateTaskLengthForSnp() {
        int maxVal = 0;
        for (SelectedSeqInfo selSeqInfo : (List<SelectedSeqInfo>) itsSelSeqInfoList) {
            List snpInfoList = DBModuleFactory.getMLPAProbeModule().getCheckedSnpList(selSeqInfo.getSeqNo());
            maxVal += (Math.round(2.5f * selSeqInfo.getSeqLength() * snpInfoList.size()));
        }
        itsSearchPrgModel.setMaxValue(maxVal);
    }

    /**
     * Same estimate as for SNPs, with the number of exon features instead of SNPs.
     */
    protected void calculateTaskLengthForExon() {
        int maxVal = 0;
        for (SelectedSeqInfo selSeqInfo : (List<SelectedSeqInfo>) itsSelSeqInfoList) {
            String exonKeys[] = {"exon"};
            List exonFeatureList = DBModuleFactory.getSeqFeatureModule().getFeatureList(selSeqInfo.getSeqNo(),
                    exonKeys);
            maxVal += (Math.round(2.5f * selSeqInfo.getSeqLength() * exonFeatureList.size()));
        }
        itsSearchPrgModel.setMaxValue(maxVal);
    }

    /**
     * Adds 3 times the length when alternates may overlap and 2.5 times otherwise. Example: length
     * 401 adds 1203, or Math.round(1002.5f) = 1003.
     */
    protected void calculateTaskLengthForAnywhere() {
        int maxVal = 0;
        for (SelectedSeqInfo selSeqInfo : (List<SelectedSeqInfo>) itsSelSeqInfoList) {
            if ((itsMLPASearchParameter.getMLPAProbeParameter1().isAlternateCanOverlap())) {
                maxVal += (Math.round(3 * selSeqInfo.getSeqLength()));
            }else {
                maxVal += (Math.round(2.5f * selSeqInfo.getSeqLength()));
            }
        }
        itsSearchPrgModel.setMaxValue(maxVal);
    }
    
    /**
     * save the results.
     * @param left
     * @param right
     * @param left_errorMessage
     * @param right_errorMessage
     * @param isFullResultSet
     * @param alternateOligo
     */
    public void saveResultsWithoutSets(TreeSet left, TreeSet right, String left_errorMessage, 
            String right_errorMessage,boolean isFullResultSet, int alternateOligo) {
        // Merges the results of the two SNP windows. Each pair from right is compared with every
        // pair from left, and a match needs the first two probes to have equal start positions and
        // equal lengths; only matches are merged.
        if (itsSearchPrgModel.getContinueSearch()) {
            int totalProbePairs = alternateOligo + 1;
            TreeSet sortedProbePair =  new TreeSet();
            List probes = new ArrayList();
            List leftProbesList = new ArrayList(left);
            List rightProbesList = new ArrayList(right);
            for(int index_right = 0; index_right < rightProbesList.size(); index_right ++){
                MLPAProbePair right_probePair = (MLPAProbePair) rightProbesList.get(index_right);
                MLPAProbe rightDownStreamProbe = (MLPAProbe)right_probePair.getProbesList().get(0);
                MLPAProbe rightUpStreamProbe = (MLPAProbe)right_probePair.getProbesList().get(1);
                
                int right_Down_startPos = rightDownStreamProbe.getstartPos();
                int right_Up_startPos = rightUpStreamProbe.getstartPos();
                
                int right_Down_length = rightDownStreamProbe.getLength();
                int right_Up_length = rightUpStreamProbe.getLength();
                for(int index_left = 0; index_left < leftProbesList.size(); index_left ++){
                    MLPAProbePair left_probePair = (MLPAProbePair) leftProbesList.get(index_left);
                    MLPAProbe leftDownStreamProbe = (MLPAProbe)left_probePair.getProbesList().get(0);
                    MLPAProbe leftUpStreamProbe = (MLPAProbe)left_probePair.getProbesList().get(1);
                    
                    int left_Down_startPos = leftDownStreamProbe.getstartPos();
                    int left_Up_startPos = leftUpStreamProbe.getstartPos();
                    
                    int left_Down_length = leftDownStreamProbe.getLength();
                    int left_Up_length = leftUpStreamProbe.getLength();
                    if((right_Down_startPos == left_Down_startPos) && (right_Up_startPos == left_Up_startPos)
                        && (right_Down_length == left_Down_length) && (right_Up_length == left_Up_length)){
                        // The merged pair is a clone of the left pair with the right pair's probes
                        // appended, and its rating and status come from the mean of both ratings.
                        // Example: 0.9 and 0.7 give 0.8.
                        MLPAProbePair newProbePair = (MLPAProbePair)left_probePair.clone();
                        newProbePair.getProbesList().addAll(right_probePair.getProbesList());
                        newProbePair.setRating((right_probePair.getRating() +  left_probePair.getRating())/2);
                        newProbePair.setStatus(SequenceUtil.searchStatusFor((right_probePair.getRating() +  left_probePair.getRating())/2));
                        sortedProbePair.add(newProbePair);
                        // Keeps at most the wanted count by dropping the last pair in the set's
                        // order whenever one too many is added.
                        if(sortedProbePair.size() > totalProbePairs){
                            sortedProbePair.remove(sortedProbePair.last());
                        }
                    }
                }              
            }

            MLPAProbeModule probeModule = DBModuleFactory.getMLPAProbeModule();
            TableModel tblModel = itsTableModel;
            int seqNo = getSelectedSeqInfo().getSeqNo();
            // When nothing matched, up to the wanted count of right-side pairs are used alone, in
            // their set order.
            if(sortedProbePair.size() == 0 && rightProbesList.size() > 0 ){
                if(rightProbesList.size() > totalProbePairs) {
                    sortedProbePair.addAll(rightProbesList.subList(0, totalProbePairs));                  
                } else{
                    sortedProbePair.addAll(rightProbesList);
                }
            }
            // Stored like in the list overload: the first pair is checked and the best score per
            // sequence is kept; the reaction conditions are not stored by this overload.
            if(sortedProbePair.size() != 0){
                Iterator It = sortedProbePair.iterator();
                while(It.hasNext()){
                    MLPAProbePair probePair = (MLPAProbePair) It.next();
                    probes.addAll(probePair.getProbesList());
                }
                List finalResult = new ArrayList(sortedProbePair);
                ((MLPAProbePair)finalResult.get(0)).setChecked(1);
                float score = ((MLPAProbePair) finalResult.get(0)).getRating();
                probeModule.addMLPAProbe(seqNo, probes, finalResult);
                if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))) {
                    float highestScore = ((Float) itsSeqHighMutationResultMap.get(new Integer(seqNo)))
                            .floatValue();
                    if (highestScore > score) {
                        score = highestScore;
                    }
                }
                itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(score));
               
            } else{
                // The error text comes from the right side if it found nothing, else from the left
                // side if it found nothing; if both sides had pairs but none matched, a fixed
                // message is used.
                String messageFromAnalyzer = ""; 
                if(rightProbesList.size() == 0){
                   messageFromAnalyzer = new StringBuffer(right_errorMessage).toString();
                } else if(leftProbesList.size() == 0){
                    messageFromAnalyzer = new StringBuffer(left_errorMessage).toString();
                } else{
                    messageFromAnalyzer = "No MLPA® oligo found.";        
                }               
                probeModule.addMLPAProbeSearchError(-1, seqNo, itsCurrentSnpNo,
                        -1, messageFromAnalyzer);
            }
    
            // Finalises the sequence status and progress exactly as the list overload does, once
            // the last checked SNP is saved.
            if (isFullResultSet) {
                if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo))) {
                    String status = SequenceUtil
                            .searchStatusFor(((Float) itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue());
                    updateSearchStatus(seqNo, status);
                    tblModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                } else {
                    // no probes were found.
                    updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
                    tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(),
                            GUIConstants.PROBE_COLUMN_INDEX);
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                }
                int progVal = itsSelSeqInfo.getSeqLength() / 3;
                itsSearchPrgModel.updateCurrentValue(progVal);
                itsSearchPrgModel.incrementNumSeqsProcessed(1);
            }
        }

    }

    /**
     * This method will calculate the molecular weight of DNA
     * 
     * @param seq
     *            Sequence information
     * @return float Molecular weight
     */
    protected float getMolecularWtDNA(String seq) {
        // Counts only upper-case A, T, G and C; lower case, N and any other character add nothing.
        // The weight is the per-base sum minus 61.1. Example: "ACGT" gives
        // 312.2+328.2+288.2+303.2−61.1 = 1170.7, and an empty string gives −61.1.
        int countA = 0;
        int countT = 0;
        int countG = 0;
        int countC = 0;
        for (int i = 0; i < seq.length(); i++) {
            switch (seq.charAt(i)) {
            case 'A':
                countA++;
                break;
            case 'T':
                countT++;
                break;
            case 'G':
                countG++;
                break;
            case 'C':
                countC++;
                break;
            }
        }
        return ((312.2f * countA) + (328.2f * countG) + (288.2f * countC) + (303.2f * countT) - 61.1f);
    }

    /**
     * This method will convert nucleic acid concentration from ng/ul to nM
     * 
     * @param nucleicAcidConc
     *            Nucleic acid concentration in ng/ul
     * @param seq
     *            Sequence information
     * @return float Concentration in nM
     */
    protected float getNucleicAcidConcentIn_nM(float nucleicAcidConc, String seq) {
        float conc_nM = 0;
        float conc_nM_new = 0;
        float molWt = getMolecularWtDNA(seq);
        // Divides the ng/ul value by twice the molecular weight and scales it by 10^6. Example: 10
        // ng/ul for "ACGT" gives 10/(2×1170.7)×10^6 ≈ 4271 nM. Callers pass upper-cased text so
        // that every base is counted.
        conc_nM = (nucleicAcidConc / (molWt * 2)) * ((float) Math.pow(10, 6));

        conc_nM_new = (nucleicAcidConc / (seq.length() * 324.5f * 2)) * ((float) Math.pow(10, 6));
        return conc_nM;
    }
    
    /**
     * To select the non overlapping probes.
     * @param allValidProbes
     * @param type
     * @return TreeSet
     */
    public TreeSet selectNonOverlapingProbes(TreeSet allValidProbes, int type){
        MLPAProbe probe1;
        MLPAProbe probe2;
        MLPAProbe firstProbe;
        MLPAProbe secondProbe;
        TreeSet<MLPAProbePair> resultSet =  new TreeSet<MLPAProbePair>();
        boolean isValid = false;
        // Greedy pass in set order: the first pair is accepted, then each pair is accepted only if
        // it is clear of every pair accepted so far. Empty input is returned as the same object.
        if(allValidProbes.size() > 0){
            resultSet.add((MLPAProbePair)allValidProbes.first());
            Iterator it_1 = allValidProbes.iterator();
            while(it_1.hasNext()){
                boolean isOverlapping = true;
                MLPAProbePair probePair = (MLPAProbePair) it_1.next();
                probe1 = ((MLPAProbe)probePair.getProbesList().get(0));
                probe2 = ((MLPAProbe)probePair.getProbesList().get(1));
                Iterator it_2 = resultSet.iterator();
                while(it_2.hasNext()){
                    MLPAProbePair currProbePair = (MLPAProbePair) it_2.next();
                    firstProbe = ((MLPAProbe)currProbePair.getProbesList().get(0));
                    secondProbe = ((MLPAProbe)currProbePair.getProbesList().get(1));
                    // For type 0 the spans run upward from each start, so a pair is clear when
                    // either pair's first probe starts at or after the end of the other's second
                    // probe. Example: accepted probes at 10 and 30 (length 25) end at 55, so a
                    // candidate whose first probe starts at 60 is clear.
                    if(type == 0){
                        if(firstProbe.getstartPos() >= (probe2.getstartPos() + probe2.getLength()) 
                                || probe1.getstartPos() >= (secondProbe.getstartPos()+ secondProbe.getLength())){
                            isValid  = true;
                        }else{
                            isValid = false;
                        }
                    }else{
                        // For type 1 the spans are measured downward, as start minus length. A
                        // pair is clear when either pair's first start is at or below the other's
                        // second start minus its length. Example: accepted second probe at 80 with
                        // length 20 gives 60, so a candidate first start of 50 is clear.
                        if(firstProbe.getstartPos() <= (probe2.getstartPos() - probe2.getLength()) 
                                || probe1.getstartPos() <= (secondProbe.getstartPos()  - secondProbe.getLength())){
                            isValid  = true;
                        }else{
                            isValid = false;
                        }
                    }
                    // A single conflict with any accepted pair rejects the candidate.
                    if(!isValid){
                        isOverlapping = true;
                        break;
                    }
                    isOverlapping = false;
                }
                if(!isOverlapping){
                    resultSet.add(probePair);
                }
            }
            return resultSet;
        }else{
            return allValidProbes;
        }
    }
}
