package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.scoring.DefaultOligoScorer;
import com.braderen.common.oligo.scoring.ExclusionSet;
import com.braderen.common.primer.search.PrimerSearcher;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.search.MultiplexSearch;
import com.braderen.common.taqman.search.ProbeSearch;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.ProbeIndex;
import com.braderen.common.taqman.data.ScoreArray;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Search task that designs TaqMan probes and their primers for the selected sequences. When
 * multiplexing is on, it then combines the per-sequence candidates into multiplex sets.
 */
public class TaqManSearchTask extends SearchTask
{
    private final int pairSize = 2;
    private int currentIndex;
    private int counterC = 0;
    private TaqManSearchParameters searchParameters;
    private PrimerParameters primerParams;
    private final int statusNone = 0;
    private final int STATE_RUNNING = 2;
    private TaqManParameters taqManParams;
    private TaqManMultiplexParameters multiplexParameters;
    private List[] alternateCandidates;
    private boolean cancelled = false;
    private List[] forwardLists;
    private List[] reverseLists;
    private List altMuxSets;
    private int[] bestIndices = { -1, -1};
    private int bestMuxFound;
    String[] sequenceNames2;
    private float bestScore;
    private float maxDifference;
    List resultList;
    private List list1Store = new ArrayList();
    private List list2Store = new ArrayList();
    private boolean resultsReady;
    private int[] includedIndices;
    private int[] excludedIndices;
    private List includedCandidates = new ArrayList();
    private List includedSecondary = new ArrayList();
    private List[] excludedCandidates;
    private List[] excludedSecondary;
    private List[] altPrimerLists;
    private List[] excludedProbeLists;
    private List groupCandidates = new ArrayList();
    private List includedPairs = new ArrayList();
    private List altSeqDescs = new ArrayList();
    private List altSeqNames = new ArrayList();
    private String fixedPrimerSeq;
    private int snpPosition = -1;
    private int evaluationStatus = 0;

    // Main search run: loads the sequences, searches probes and primers for each one,
    // and saves the results (grouped into multiplex sets when multiplexing is on).
    public void run() {
        // Only the first element is read here, so the selection list must not be empty. After
        // this, itsSelSeqInfo follows the current sequence of the loop below.
        itsSelSeqInfoList = getSelSeqInfoList();
        itsSelSeqInfo = (SequenceInfo)itsSelSeqInfoList.get(0);
        // These two values override whatever the caller set in primerParams before every run, so
        // any earlier setting of them is lost.
        primerParams.setAlternateOligoCount(10000);
        primerParams.setSearchEffort(100);
        int taqManParamType = taqManParams.getTaqManParamType();
        boolean multiplexing = taqManParams.isMultiplexing();
        int muxType = 0;
        if (multiplexing) {
            muxType = multiplexParameters.getMuxType();
            // A single invalid sequence in the selection sets the cancelled flag for the whole
            // multiplex run. The loop below still goes ahead, because it does not check this flag.
            if (CommonUtils.countInvalidSequences(itsSelSeqInfoList) > 0) {
                cancelled = true;
            }
        }
        // rangeIndex picks the start and end range for each searched sequence from the parallel
        // taqManParams range arrays. It is advanced once per probe search and once per
        // housekeeping sequence, so those arrays need one entry per sequence.
        int rangeIndex = 0;
        int muxCount = 0;
        int size = itsSelSeqInfoList.size();
        // All these per-sequence arrays are sized to the whole selection. The arrays indexed by
        // muxCount hold only the sequences that produced candidates, packed from index 0. The
        // arrays indexed by seqIndex or savedCount follow their own counters.
        List[] forwardCandidates = new List[size];
        List[] reverseCandidates = new List[size];
        alternateCandidates = new List[size];
        int savedCount = 0;
        int[] savedIds = new int[size];
        String[] savedNames = new String[size];
        List list1Selected = new ArrayList();
        List list2Selected = new ArrayList();
        List savedList1 = new ArrayList();
        List savedList2 = new ArrayList();
        int[] muxIds = new int[size];
        String notFoundNames = "  ";
        int[] selectedIds = new int[size];
        int[] muxTypeIds = new int[size];
        int[] muxIndices = new int[size];
        String[] muxSeqNames = new String[size];
        sequenceNames2 = new String[size];
        int seqIndex = 0;
        Iterator iterator = itsSelSeqInfoList.iterator();
        boolean primerOk = true;
        boolean useDefault = true;
        new ArrayList();
        // Leaving the loop when the progress model stops running still lets the saving step after
        // the loop run on what has been gathered so far. Most of those save branches check
        // isRunning() again before writing anything.
        while (iterator.hasNext()) {
            if (!itsSearchPrgModel.isRunning()) break;
            itsSelSeqInfo = (SequenceInfo)iterator.next();
            setSelectedSeqInfo(itsSelSeqInfo);
            if (evaluationStatus == 0) {
                prepareSequence();
                String seqFromDB = getSeqFromDB(itsSelSeqInfo.getSeqId());
                // The range arrays are indexed with rangeIndex before it is advanced, so sequence
                // n uses range entry n.
                primerParams.setBPStartRange(taqManParams.getStartRange()[rangeIndex]);
                primerParams.setBPEndRange(taqManParams.getEndRange()[rangeIndex]);
                selectedIds[seqIndex] = itsSelSeqInfo.getSeqId();
                if (multiplexing && muxType == 1) {
                    List hkgNoList = multiplexParameters.getHKGNoList();
                    List probeTypeList = multiplexParameters.getProbeTypeList();
                    // housekeeping genes take their stored probes and primers instead of a new search
                    if (hkgNoList.indexOf(itsSelSeqInfo.getSeqNo()) != -1) {
                        muxIds[muxCount] = itsSelSeqInfo.getSeqId();
                        muxTypeIds[muxCount] = itsSelSeqInfo.getTypeId();
                        muxSeqNames[muxCount] = itsSelSeqInfo.getName();
                        reverseCandidates[muxCount] = loadPrimerList(itsSelSeqInfo.getSeqId());
                        // probeTypeList is indexed by muxCount, not seqIndex. Its entries must
                        // therefore line up with the order in which housekeeping and searched
                        // sequences fill the mux slots.
                        forwardCandidates[muxCount] = loadTaqManList(itsSelSeqInfo.getSeqId(), ((Integer)probeTypeList.get(muxCount)).intValue());
                        // get(0) assumes the stored probe list for a housekeeping sequence is
                        // never empty. An empty list would throw here.
                        muxIndices[muxCount] = ((Probe)forwardCandidates[muxCount].get(0)).getDyeIndex();
                        // list1Store and list2Store are indexed by seqIndex, so they must hold one
                        // entry per selected sequence, in selection order.
                        list1Selected.add(list1Store.get(seqIndex));
                        list2Selected.add(list2Store.get(seqIndex));
                        seqIndex++;
                        muxCount++;
                        rangeIndex++;
                        continue;
                    }
                }
                Snp snp;
                // Analysis type 9 runs with an empty Snp instead of one loaded from the database.
                if (itsAnalysisType == 9) {
                    snp = new Snp();
                }
                else {
                    snp = getSnpFromDB(itsSelSeqInfo);
                }
                // Type 11 uses the plain probe concentration and every other type uses the LNA
                // one. The same split is used for primer concentration further down and again
                // before the multiplex search.
                if (taqManParamType == 11) {
                    itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
                }
                else {
                    itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
                }
                // rangeIndex++ passes the current index and then advances it for the next
                // sequence.
                ProbeSearch probeSearch = new ProbeSearch(seqFromDB, snp, itsSearchPrgModel, taqManParams, itsRConds, itsSelSeqInfo, rangeIndex++, new DefaultOligoScorer());
                // This runs after the ProbeSearch is built, and it overwrites taqManParamType for
                // every later sequence as well. Once a non-11 type has been set to 12 or 14, it
                // never returns to its starting value. Later checks against 11 and 14 see the type
                // of the most recently processed sequence.
                if (taqManParamType != 11) {
                    if (CommonUtils.needsAlternateProbe(itsSelSeqInfo)) {
                        taqManParamType = 14;
                    }
                    else {
                        taqManParamType = 12;
                    }
                }
                else {
                    taqManParamType = 11;
                }
                probeSearch.setProbeType(taqManParamType);
                probeSearch.search();
                // A probe-search error counts as a failure, but processing goes on with whatever
                // probes came back. When multiplexing, a non-null entry in sequenceNames2 marks
                // the sequence as not found for the save step later on.
                if (itsSearchPrgModel.isRunning() && probeSearch.getErrorCode() != 0) {
                    itsSearchPrgModel.addFailed(1);
                    if (multiplexing) {
                        sequenceNames2[seqIndex] = " " + probeSearch.getErrorMessage();
                    }
                    else {
                        reportError(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), probeSearch.getErrorMessage(), true);
                    }
                }
                List probeList = probeSearch.getProbes();
                int primerLength = probeSearch.getPrimerLength();
                // The primer search runs only when there are probes and the run has not been
                // stopped. Otherwise control drops to the no-probe handling at the end of the loop
                // body.
                if (!probeList.isEmpty() && itsSearchPrgModel.isRunning()) {
                    int snpLocation = probeSearch.getSnp().getSNPLocation();
                    // Only the last sequence's SNP location is kept in the field.
                    snpPosition = snpLocation;
                    TemplateStruct struct = new TemplateStruct();
                    if (primerParams.isAvoidTemplateStruct()) {
                        struct = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqId());
                    }
                    List homologyList = new ArrayList();
                    if (primerParams.isAvoidCHomology()) {
                        homologyList = ManagerRegistry.getBlastSettings().getHomologyList(itsSelSeqInfo.getSeqId());
                    }
                    // Index 0 of the exclusion set receives the homology list. The list is empty
                    // when homology avoidance is turned off.
                    ExclusionSet exclusion = new DefaultOligoScorer();
                    exclusion.setExclusions(0, homologyList);
                    if (taqManParamType == 11) {
                        itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
                    }
                    else {
                        itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
                    }
                    PrimerSearcher primerSearch;
                    List primerResults;
                    // A null fixedPrimerSeq triggers a free primer search. Otherwise the searcher
                    // is built around the given primer sequence, and errors are always reported
                    // without the multiplex bookkeeping.
                    if (fixedPrimerSeq == null) {
                        primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, itsSelSeqInfo, probeSearch.getTemplate(), primerLength, exclusion, struct);
                        if (itsAnalysisType == 9) {
                            primerSearch.setEvaluationMode(true);
                        }
                        new ArrayList();
                        // Search mode 4 looks for primers near the SNP, within the allowed
                        // primer-to-probe Tm difference. Its filtered probe–primer pairs are kept
                        // as alternates for this mux slot.
                        if (probeSearch.getSearchMode() == 4) {
                            primerSearch.searchNearSnp(snpLocation, taqManParams.getMinPriTqDiff(), taqManParams.getMaxPriTqDiff());
                            if (itsSearchPrgModel.isRunning() && primerSearch.getErrorCode() != 0) {
                                // When multiplexing, a primer error is recorded in the
                                // saved-not-found arrays and in sequenceNames2, to be written at
                                // the end. Otherwise the probe is marked as failed at once.
                                if (multiplexing) {
                                    sequenceNames2[seqIndex] = primerSearch.getErrorMessage();
                                    savedIds[savedCount] = itsSelSeqInfo.getSeqId();
                                    savedNames[savedCount] = primerSearch.getErrorMessage();
                                    savedCount++;
                                    savedList1.add(list1Store.get(seqIndex));
                                    savedList2.add(list2Store.get(seqIndex));
                                }
                                else {
                                    markFailedProbe(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), primerSearch.getErrorMessage());
                                }
                            }
                            primerResults = primerSearch.getPrimers();
                            // With multiplexing and no primers, the sequence is skipped without
                            // taking a mux slot. The error recorded just above is all that is
                            // saved for it.
                            if (primerResults.isEmpty() && multiplexing) {
                                seqIndex++;
                                continue;
                            }
                            alternateCandidates[muxCount] = filterProbePairs(primerResults, probeList);
                        }
                        else {
                            primerSearch.search();
                            if (itsSearchPrgModel.isRunning() && primerSearch.getErrorCode() != 0) {
                                if (multiplexing) {
                                    sequenceNames2[seqIndex] = primerSearch.getErrorMessage();
                                    savedIds[savedCount] = itsSelSeqInfo.getSeqId();
                                    savedNames[savedCount] = primerSearch.getErrorMessage();
                                    savedCount++;
                                    savedList1.add(list1Store.get(seqIndex));
                                    savedList2.add(list2Store.get(seqIndex));
                                }
                                else {
                                    markFailedProbe(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), primerSearch.getErrorMessage());
                                }
                            }
                            primerResults = primerSearch.getPrimers();
                            if (primerResults.isEmpty() && multiplexing) {
                                seqIndex++;
                                continue;
                            }
                            // Without alternates this slot is set to null. Later code checks
                            // altPrimerLists or alternateCandidates before using alternates.
                            alternateCandidates[muxCount] = null;
                            filterCandidates(primerResults, probeList, false);
                        }
                    }
                    else {
                        primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, itsSelSeqInfo, probeSearch.getTemplate(), primerLength, exclusion, struct, fixedPrimerSeq);
                        primerSearch.search();
                        if (itsSearchPrgModel.isRunning() && primerSearch.getErrorCode() != 0) {
                            markFailedProbe(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), primerSearch.getErrorMessage());
                        }
                        primerResults = primerSearch.getPrimers();
                        alternateCandidates[muxCount] = null;
                        filterCandidates(primerResults, probeList, false);
                    }
                    itsSearchPrgModel.addCompleted(1);
                    // probeList is checked again because filterCandidates may have removed every
                    // probe that lacks a usable primer.
                    if (!probeList.isEmpty()) {
                        if (multiplexing) {
                            int maxProbes = 10;
                            // For multiplexing, at most 10 probes are kept per sequence. Each
                            // probe then keeps at most 10 primer indices, taken in iteration order
                            // and re-sorted into a TreeSet. This limits the size of the
                            // combination search.
                            probeList = probeList.subList(0, Math.min(maxProbes, probeList.size()));
                            if (taqManParamType != 11 && taqManParamType != 14) {
                                applyLnaToProbes(probeList);
                            }
                            // keep only the first primer indices of each probe
                            for (Probe probe : (List<Probe>)probeList) {
                                Object[] probeArray = probe.getPrimerIndices().toArray();
                                TreeSet sortedSet = new TreeSet();
                                for (int j = 0; j < Math.min(maxProbes, probeArray.length); j++) {
                                    sortedSet.add(probeArray[j]);
                                }
                                probe.setPrimerIndices(sortedSet);
                            }
                            list1Selected.add(list1Store.get(seqIndex));
                            list2Selected.add(list2Store.get(seqIndex));
                        }
                        muxIds[muxCount] = itsSelSeqInfo.getSeqId();
                        muxTypeIds[muxCount] = itsSelSeqInfo.getTypeId();
                        muxIndices[muxCount] = probeSearch.getProbeDyeIndex();
                        muxSeqNames[muxCount] = itsSelSeqInfo.getName();
                        reverseCandidates[muxCount] = primerResults;
                        // muxCount is advanced only here and in the housekeeping branch, so
                        // forwardCandidates[0..muxCount-1] never holds an empty probe list from
                        // this path.
                        forwardCandidates[muxCount++] = probeList;
                    }
                    else {
                        itsSearchPrgModel.addFailed(1);
                        itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getLength() / 5);
                        if (multiplexing) {
                            String s1 = "";
                            // s1 is always empty at this point, so this call always runs. Its
                            // return value is discarded.
                            if (s1 == null || s1.trim().length() == 0) {
                                buildNoResultMessage("TaqMan\u00ae-Primer group");
                            }
                            sequenceNames2[seqIndex] = buildNoResultMessage("TaqMan\u00ae-Primer group");
                            notFoundNames = notFoundNames + " , " + itsSelSeqInfo.getName();
                            savedIds[savedCount] = itsSelSeqInfo.getSeqId();
                            savedNames[savedCount] = probeSearch.getErrorMessage();
                            savedCount++;
                            savedList1.add(list1Store.get(seqIndex));
                            savedList2.add(list2Store.get(seqIndex));
                        }
                        else {
                            List nullList = new ArrayList();
                            nullList.add(null);
                            // Null entries are removed from primerResults before the error status
                            // is decided. The primerSearch error code chooses which of the two
                            // status flags is set.
                            primerResults.removeAll(nullList);
                            boolean foundPrimers = false;
                            boolean noPrimers = false;
                            if (primerSearch.getErrorCode() != 0) {
                                foundPrimers = true;
                            }
                            else {
                                noPrimers = true;
                            }
                            reportErrorWithStatus(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), buildNoResultMessage("TaqMan\u00ae-Primer group"), foundPrimers, noPrimers);
                            // In analysis type 9 this failure sends the code after the loop into
                            // the single-primer save branch instead of the normal result handling.
                            if (itsAnalysisType == 9) {
                                primerOk = false;
                            }
                        }
                    }
                    seqIndex++;
                    continue;
                }
                // This point is reached only when no probes were found, or when the run was
                // stopped after the probe search.
                itsSearchPrgModel.addCompleted(1);
                if (multiplexing) {
                    savedIds[savedCount] = itsSelSeqInfo.getSeqId();
                    savedNames[savedCount] = probeSearch.getErrorMessage();
                    savedCount++;
                    savedList1.add(list1Store.get(seqIndex));
                    savedList2.add(list2Store.get(seqIndex));
                    seqIndex++;
                    notFoundNames = notFoundNames + " , " + itsSelSeqInfo.getName();
                }
            }
        }
        itsSearchPrgModel.setSequenceNames(muxSeqNames);
        if (evaluationStatus == 0 && primerOk) {
            if (multiplexing) {
                // The multiplex arrays are sorted together by sequence id, so the candidate lists
                // and the two per-sequence lists must keep the same length and order as muxIds.
                sortParallelArrays(muxIds, forwardCandidates, reverseCandidates, list1Selected, list2Selected);
                // Combining needs at least two sequences with candidates. The switch below handles
                // only 2 to 5, and any larger count performs no combination search.
                if (muxCount >= 2) {
                    itsSearchPrgModel.setPhase(1);
                    int[] scoreFlags = new int[4];
                    new ScoreArray(scoreFlags, 0.0f);
                    if (taqManParamType == 11) {
                        itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
                    }
                    else {
                        itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
                    }
                    MultiplexSearch multiplexSearch = new MultiplexSearch(itsRConds, taqManParams.getMultiplexDGlimit(), itsSearchPrgModel, maxDifference);
                    System.currentTimeMillis();
                    switch (muxCount) {
                    case 2: {
                        // Each list is copied so the multiplex search cannot change the stored
                        // candidate lists.
                        multiplexSearch.search(new ArrayList(forwardCandidates[0]), new ArrayList(forwardCandidates[1]));
                        break;
                    }
                    case 3: {
                        multiplexSearch.search(new ArrayList(forwardCandidates[0]), new ArrayList(forwardCandidates[1]), new ArrayList(forwardCandidates[2]));
                        break;
                    }
                    case 4: {
                        multiplexSearch.search(new ArrayList(forwardCandidates[0]), new ArrayList(forwardCandidates[1]), new ArrayList(forwardCandidates[2]), new ArrayList(forwardCandidates[3]));
                        break;
                    }
                    case 5: {
                        multiplexSearch.search(new ArrayList(forwardCandidates[0]), new ArrayList(forwardCandidates[1]), new ArrayList(forwardCandidates[2]), new ArrayList(forwardCandidates[3]), new ArrayList(forwardCandidates[4]));
                        break;
                    }
                    }
                    // The progress bar is pushed to its maximum once the combination search is
                    // done.
                    itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
                    // Best indices are taken from the search only when it found no complete
                    // combination.
                    if (multiplexSearch.getResults().isEmpty()) {
                        bestIndices = multiplexSearch.getBestIndices();
                        bestMuxFound = 1;
                    }
                    collectCombinations(forwardCandidates, reverseCandidates, multiplexSearch.getResults(), muxCount, muxIds, list1Selected, list2Selected);
                    // altMuxSets and the included and excluded arrays are filled by
                    // collectCombinations. This branch relies on them being set when altMuxSets is
                    // not empty.
                    if (altMuxSets != null && !altMuxSets.isEmpty()) {
                        for (int i = 0; i < includedIndices.length; ++i) {
                            // drop duplicate entries
                            HashSet set = new HashSet(reverseLists[i]);
                            reverseLists[i] = new ArrayList(set);
                            set = new HashSet(forwardLists[i]);
                            forwardLists[i] = new ArrayList(set);
                            if (alternateCandidates != null && altPrimerLists[i] != null) {
                                interleaveSequences((List)includedCandidates.get(i), i);
                            }
                        }
                        // The sets are sorted in descending order and limited to the requested
                        // number of alternates plus one. For example, a count of 3 keeps at most 4
                        // sets.
                        Collections.sort(altMuxSets);
                        Collections.reverse(altMuxSets);
                        altMuxSets = new ArrayList(altMuxSets.subList(0, Math.min(altMuxSets.size(), multiplexParameters.getAltMuxSetCount() + 1)));
                        linkMultiplexIndices(includedCandidates, includedSecondary, includedIndices.length);
                        int muxGroup;
                        // A group number of 0 means a new group number is taken from the multiplex
                        // settings.
                        if (multiplexParameters.getMuxGroupNo() == 0) {
                            muxGroup = ManagerRegistry.getMultiplexSettings().nextGroupNo();
                        }
                        else {
                            muxGroup = multiplexParameters.getMuxGroupNo();
                        }
                        if (itsSearchPrgModel.isRunning()) {
                            saveMultiplexResultWithLists(muxGroup, includedIndices, muxIndices, includedPairs, groupCandidates);
                            setMuxGroupNumber(muxGroup);
                            int[] captureIndices = new int[excludedIndices.length];
                            Probe[] captureIndex = new Probe[excludedIndices.length];
                            // Each excluded sequence starts with its first probe, using a copy
                            // that has its own primer-index set. This requires every excluded
                            // candidate list to be non-empty.
                            for (int i = 0; i < excludedIndices.length; ++i) {
                                captureIndices[i] = 0;
                                Probe firstProbe = (Probe)excludedCandidates[i].get(0);
                                captureIndex[i] = new Probe(firstProbe);
                                captureIndex[i].setPrimerIndices(new TreeSet(firstProbe.getPrimerIndices()));
                            }
                            ProbeIndex probeIndex = new ProbeIndex(captureIndices);
                            buildGroupsWithAlternates(captureIndex, excludedCandidates, excludedSecondary, probeIndex, captureIndices, excludedProbeLists);
                            String[] notMuxMessages = new String[excludedIndices.length];
                            for (int i = 0; i < excludedIndices.length; i++) {
                                notMuxMessages[i] = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
                            }
                            saveResults(muxGroup, excludedIndices, forwardLists, reverseLists, true, notMuxMessages, altSeqNames, altSeqDescs);
                            // Non-null not-found messages are packed to the front in selection
                            // order, so they line up with the entries in savedIds.
                            String[] savedSeqNames = new String[savedIds.length];
                            int k1 = 0;
                            for (int k2 = 0; k2 < selectedIds.length; k2++) {
                                if (sequenceNames2[k2] != null) {
                                    savedSeqNames[k1] = sequenceNames2[k2];
                                    k1++;
                                }
                            }
                            saveMultiplexGroup(muxGroup, savedIds, savedCount, savedSeqNames, savedList1, savedList2);
                            markProcessed(muxGroup, size, selectedIds);
                            for (int i = 0; i < includedIndices.length; ++i) {
                                setAvoidFlags(includedIndices[i], muxGroup);
                            }
                        }
                    }
                    else if (itsSearchPrgModel.isRunning()) {
                        int muxGroup;
                        if (multiplexParameters.getMuxGroupNo() == 0) {
                            muxGroup = ManagerRegistry.getMultiplexSettings().nextGroupNo();
                        }
                        else {
                            muxGroup = multiplexParameters.getMuxGroupNo();
                        }
                        String[] ss2 = new String[selectedIds.length];
                        String[] ss3 = new String[selectedIds.length];
                        List hkgNoList = multiplexParameters.getHKGNoList();
                        int k2 = 0;
                        // k2 moves through the packed mux arrays only for sequences that have
                        // results, while k3 moves through every selected sequence.
                        for (int k3 = 0; k3 < selectedIds.length; k3++) {
                            if (sequenceNames2[k3] != null) {
                                ss2[k3] = MenuBundle.getValue("MUX_NOT_FOUND_LBL");
                                ss3[k3] = "";
                            }
                            else if (muxIds[k2] != 0) {
                                ss2[k3] = ((Probe)forwardCandidates[k2].get(0)).getSequence();
                                // An empty housekeeping list, or any entry other than -1, uses the
                                // first primer. An entry of -1 uses the primer at the first primer
                                // index of the best probe.
                                if (hkgNoList.isEmpty() || ((Integer)hkgNoList.get(k3)).intValue() != -1) {
                                    ss3[k3] = ((Primer)reverseCandidates[k2].get(0)).getSequence();
                                }
                                else {
                                    ss3[k3] = ((Primer)reverseCandidates[k2].get((Integer)((Probe)forwardCandidates[k2].get(0)).getPrimerIndices().first())).getSequence();
                                }
                                String s1 = "";
                                String s2 = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
                                sequenceNames2[k3] = s2;
                                k2++;
                            }
                        }
                        saveNotFoundResultWithLists(selectedIds, sequenceNames2, ss2, ss3, muxGroup, list1Store, list2Store);
                        int[] captureIndices = new int[muxCount];
                        Probe[] captureIndex = new Probe[muxCount];
                        for (int i = 0; i < muxCount; ++i) {
                            captureIndices[i] = 0;
                            Probe firstProbe = (Probe)forwardCandidates[i].get(0);
                            captureIndex[i] = new Probe(firstProbe);
                            captureIndex[i].setPrimerIndices(new TreeSet(firstProbe.getPrimerIndices()));
                        }
                        ProbeIndex probeIndex = new ProbeIndex(captureIndices);
                        buildGroupsWithAlternates(captureIndex, forwardCandidates, reverseCandidates, probeIndex, captureIndices, alternateCandidates);
                        String[] emptyNames = new String[muxCount];
                        saveResults(muxGroup, muxIds, forwardLists, reverseLists, false, emptyNames, list1Store, list2Store);
                        setMuxGroupNumber(muxGroup);
                        markProcessed(muxGroup, size, selectedIds);
                    }
                }
                else if (itsSearchPrgModel.isRunning()) {
                    String[] ss2 = new String[selectedIds.length];
                    String[] ss3 = new String[selectedIds.length];
                    List hkgNoList = multiplexParameters.getHKGNoList();
                    int muxGroup;
                    if (multiplexParameters.getMuxGroupNo() == 0) {
                        muxGroup = ManagerRegistry.getMultiplexSettings().nextGroupNo();
                    }
                    else {
                        muxGroup = multiplexParameters.getMuxGroupNo();
                    }
                    for (int k2 = 0; k2 < selectedIds.length; k2++) {
                        if (sequenceNames2[k2] == null) {
                            int k4 = 0;
                            // This looks up the sequence's slot in muxIds. If the id were missing,
                            // k4 would end at muxIds.length and the get below would throw.
                            while (k4 < muxIds.length) {
                                if (selectedIds[k2] == muxIds[k4]) {
                                    break;
                                }
                                k4++;
                            }
                            ss2[k2] = ((Probe)forwardCandidates[k4].get(0)).getSequence();
                            if (hkgNoList.isEmpty() || ((Integer)hkgNoList.get(k2)).intValue() != -1) {
                                ss3[k2] = ((Primer)reverseCandidates[k4].get(0)).getSequence();
                            }
                            else {
                                ss3[k2] = ((Primer)reverseCandidates[k4].get((Integer)((Probe)forwardCandidates[k4].get(0)).getPrimerIndices().first())).getSequence();
                            }
                            String s1 = "";
                            String s2 = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
                            sequenceNames2[k2] = s2;
                        }
                        else {
                            ss2[k2] = MenuBundle.getValue("MUX_NOT_FOUND_LBL");
                            ss3[k2] = "";
                        }
                    }
                    saveNotFoundResultWithLists(selectedIds, sequenceNames2, ss2, ss3, muxGroup, list1Store, list2Store);
                    int[] captureIndices = new int[muxCount];
                    Probe[] captureIndex = new Probe[muxCount];
                    for (int i = 0; i < muxCount; ++i) {
                        captureIndices[i] = 0;
                        Probe firstProbe = (Probe)forwardCandidates[i].get(0);
                        captureIndex[i] = new Probe(firstProbe);
                        captureIndex[i].setPrimerIndices(new TreeSet(firstProbe.getPrimerIndices()));
                    }
                    ProbeIndex probeIndex = new ProbeIndex(captureIndices);
                    buildGroupsWithAlternates(captureIndex, forwardCandidates, reverseCandidates, probeIndex, captureIndices, alternateCandidates);
                    String[] emptyNames = new String[muxCount];
                    saveResults(muxGroup, muxIds, forwardLists, reverseLists, false, emptyNames, list1Store, list2Store);
                    setMuxGroupNumber(muxGroup);
                    markProcessed(muxGroup, size, selectedIds);
                }
            }
            else if (taqManParams.isProbeSort()) {
                runSearch(muxCount, forwardCandidates, muxIds, reverseCandidates, muxIndices, muxTypeIds);
            }
            else if (taqManParams.isPrimerSort()) {
                runSearchByPrimer(muxCount, forwardCandidates, muxIds, reverseCandidates, muxIndices, muxTypeIds);
            }
        }
        else if (!primerOk || evaluationStatus == 1) {
            List primerList = new ArrayList();
            if (evaluationStatus != 1 && useDefault) {
                if (!primerOk) {
                    // This assumes slot 0 holds primers. No mux slot is filled when primerOk
                    // becomes false, so this reads a slot set earlier or one that is still null.
                    primerList = reverseCandidates[0];
                }
            }
            else {
                primerList = buildPrimerCandidates(2);
            }
            Primer firstPrimer = (Primer)primerList.get(0);
            String s1 = "";
            if (firstPrimer != null && firstPrimer.getScore() == 0.0f && evaluationStatus == 1) {
                if (primerParams.isSense()) {
                    s1 = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
                }
                else {
                    s1 = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
                }
            }
            if (!useDefault) {
                s1 = ManagerRegistry.getPrimerDesign().getStatusMessage(itsSelSeqInfo.getSeqId());
            }
            // firstPrimer is dereferenced here without the null check used above.
            if ((evaluationStatus == 1 && firstPrimer.getScore() == 0.0f) || !primerOk) {
                ((Primer)primerList.get(0)).setStatus(1);
                savePrimerResult(primerList, itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), GeneralConstants.STATUS_LABELS[5]);
                ManagerRegistry.getPrimerDesign().setStatusMessage(itsSelSeqInfo.getSeqId(), s1);
                runPrimerSearch(itsSelSeqInfo.getSeqId(), 0);
                reportError(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getTypeId(), s1, false);
                // This decrement only changes the local count and has no effect after this point.
                muxCount--;
                if (evaluationStatus == 1 && firstPrimer.getScore() == 0.0f) {
                    itsSearchPrgModel.addCompleted(1);
                    itsSearchPrgModel.addFailed(1);
                }
            }
        }
    }

}
