package com.braderen.oligoproject.methyltaqman.pairing;

import com.braderen.common.cpgisland.data.CpgIsland;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.RegionRange;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.methylprimer.data.ManualMethylPrimerParams;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.methylprimer.search.ManualMethylPrimerSearch;
import com.braderen.common.methylprimer.search.MethylPrimerSearch;
import com.braderen.common.methyltaqman.MethylTaqManBundle;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.search.MethylTaqManEngine;
import com.braderen.common.methyltaqman.search.MethylTaqManProbeSearch;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.PrimerSide;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.PrimerIndexes;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.general.utility.overlap.OverlapFinder;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Instance state (rejection counters, selectedNames, the probe and primer lists, the working
 * parameter objects) builds up across the entries of one execute() call; selectedNames is only
 * ever appended to.
 */
public class MethylTaqManSearchTask extends SeqAnalysisTask
{

    /**
     * Rejection tallies filled by filterProbePrimerPairs, one per failed check: Tm window,
     * probe-to-primer spacing and cross-dimer deltaG. They accumulate over every probe and pair
     * examined until resetCounters runs, and describeRejectionCounts turns them into the text of
     * failure messages.
     */
    private int tmMismatchCount = 0, distanceCount = 0, crossDimerCount = 0;

    /**
     * Running total that describeRejectionCounts adds to on every call; buildNotFoundMessage
     * prints it only when it is positive.
     */
    private int rejectedCount;

    /**
     * Per-display-entry result lists built by buildPrimerSets: probeLists[i] starts with the
     * chosen probe followed by alternates, and primerPairLists[i] holds only the pairs those
     * probes reference, in renumbered order. The store methods read these fields, not the locals
     * of the same name in searchSequences.
     */
    private List[] probeLists, primerPairLists;

    /**
     * searchParams is set only by the search constructor and referenceSearchParams only by the
     * evaluation constructor; hasSearchHits uses a null searchParams to tell which mode it is in.
     */
    private MethylTaqManSearchParameters searchParams, referenceSearchParams;

    /**
     * Evaluation settings, including the user's probe and primer-pair sequences per entry and
     * which of the two are to be checked; null in search mode.
     */
    private EvaluateMethylTaqManSearchParameters evaluateParams;

    /**
     * Working probe parameters, first taken from the search or evaluation parameters; findProbes
     * switches this to the reference search's probe object, and later entries then use that
     * object.
     */
    private MethylTaqManParameters probeParams;

    /**
     * Working primer parameters; findPrimerPairs and findProbes replace this with the reference
     * search's primer object, and findPrimersForProbe overwrites its Tm, range and search options
     * for each probe.
     */
    private PrimerParameters primerParams;

    /**
     * Only its number is used here, as the row argument when an entry's status is reset at the
     * start of each search iteration.
     */
    private CpgIsland cpgIslandData;

    /**
     * Names of the primer pairs marked as chosen, one appended per display entry by
     * buildPrimerSets; callers read them back by position to label the stored primer status.
     */
    private List selectedNames = new ArrayList();

    /**
     * Cached probe-to-primer Tm offset, its tolerance and the dimer threshold. minDeltaG is the
     * negated multiplex limit, so a limit of 9 makes any dimer below -9 fail primersAboveDGLimit.
     * findProbes reloads all three when it switches parameter objects.
     */
    private float tmDiff, tmDiffTolerance, minDeltaG;

    /**
     * Count of pairs that passed every other check but lay outside all CpG islands;
     * evaluateSequences uses a positive count to choose the CpG island failure message.
     */
    private int cpgIslandRejectCount = 0;

    /**
     * Last primer-search error from findPrimersForProbe, reset to SEARCH_STATUS[0] at the start of
     * each evaluated entry and written as the primer error when that entry fails.
     */
    private String lastRejectMessage = "";


    List pendingList;

    /**
     * Built once from itsRConds and used only for the probe-versus-primer deltaG checks.
     */
    private OligoCalculator oligoCalculator;

    public MethylTaqManSearchTask(List seqList, SearchProgressModel sp,
                                  ReactionConditions rConds, TableModel tm, int mode,
                                  MethylTaqManSearchParameters searchPr, CpgIsland cpgIsl)
    {
        // Search-mode setup: probe and primer parameters come from the search parameters, and the
        // Tm offset, tolerance and deltaG floor are cached here; findProbes is the only other
        // place that sets them.
        super(seqList, sp, rConds, tm, mode);
        this.searchParams = searchPr;
        this.probeParams = searchParams.getMethylTaqManParameters();
        this.primerParams = searchParams.getMethylTaqManPrimerParameters();
        this.cpgIslandData = cpgIsl;
        oligoCalculator = new OligoCalculator(itsRConds);
        tmDiff = this.probeParams.getMethylTqPrmTmDiff();
        tmDiffTolerance = this.probeParams.getMethylTqPrmTmDiffTol();
        minDeltaG = -probeParams.getMultiplexDGlimit();
    }

    public MethylTaqManSearchTask(List seqList, SearchProgressModel sp,
                                  ReactionConditions rConds, TableModel tm, int mode,
                                  EvaluateMethylTaqManSearchParameters evaluateSearchPr,
                                  MethylTaqManSearchParameters referenceSearchParamsParam,
                                  CpgIsland cpgIsl)
    {
        // Evaluation-mode setup: the same cached values, taken from the evaluation parameters; the
        // reference search parameters receive the evaluation's settings per entry and drive the
        // manual primer and probe searches.
        super(seqList, sp, rConds, tm, mode);
        this.evaluateParams = evaluateSearchPr;
        this.probeParams = evaluateParams.getMethylTaqManParameters();
        this.primerParams = evaluateParams.getMethylTaqManPrimerParameters();
        this.referenceSearchParams = referenceSearchParamsParam;
        this.cpgIslandData = cpgIsl;
        oligoCalculator = new OligoCalculator(itsRConds);
        tmDiff = this.probeParams.getMethylTqPrmTmDiff();
        tmDiffTolerance = this.probeParams.getMethylTqPrmTmDiffTol();
        minDeltaG = -probeParams.getMultiplexDGlimit();
    }


    public void execute()
    {
        // Type 7 runs the full search and type 8 the evaluation of given sequences; any other type
        // does nothing, so the progress model is not marked done either.
        switch (itsAnalysisType)
        {
        case 7:
            runMethylTaqManSearch();
            break;
        case 8:
            runMethylTaqManEvaluation();
            break;
        default:
            break;
        }
    }

    public void runMethylTaqManSearch()
    {
        try
        {
            // A short pause before the search; the catch covers any exception from searchSequences
            // too, so hits and the done flag are still set on the progress model after a failure.
            Thread.sleep(200);
            searchSequences();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Hits are judged from the statuses stored in the CpG island settings, not from in-memory
        // results.
        itsSearchPrgModel.setHasHits(hasSearchHits(getSelSeqInfoList()));
        itsSearchPrgModel.setDone();
    }

    public void searchSequences()
    {
        // The parameter writes below go into the objects held by searchParams, so they stay
        // changed after this task ends.
        itsSelSeqInfoList = getSelSeqInfoList();
        primerParams.setAlternateOligoCount(10000);
        primerParams.setSearchEffort(100);
        probeParams.setAlternateOligoCount(10000);
        List[] probeLists;
        List[] primerLists;
        int[] seqIds;
        int[] rowIndices;
        String[] sequences = new String[1];
        boolean aScendingFound = false;
        int geneCounter = 0;
        int counter = 0;

        Iterator i = itsSelSeqInfoList.iterator();
        int[] methylatedSearchType = searchParams.getMethylatedSearchType();
        boolean firstTime = false;
        String generalErrorMsg = "";
        ArrayList sensePrimerPairRegionArr = new ArrayList();
        ArrayList ascendingPrimerPairRegionArr = new ArrayList();
        // An all-'N' string the length of the first selected entry; substituteRegions copies
        // primer-pair regions of a real sequence into it, so masked follow-up searches see only
        // those windows. The list must be non-empty, and every region must fit within this length.
        char[] nSequence = new char[((SelectedSeqInfo) (itsSelSeqInfoList.get(0)))
                                    .getSeqLength()];
        for (int lv = 0; lv < nSequence.length; lv++)
        {
            nSequence[lv] = 'N';
        }
        String unmodSequence = new String(nSequence);  
        // Captured once so each iteration can restore the same minimum CG counts; the antisense
        // primer minimum is later written to both primer strand minimums.
        int globalMethylTaqManMinCGCount = searchParams
                .getMethylTaqManParameters().getMethylTaqManMinCGcount();
        int globalMinimumAntiSenseCGCount = searchParams
                .getMethylTaqManPrimerParameters().getMinimumAntiSenseCGcount();
        // Record whether any type-2 or type-3 entry was seen; collectResults gathers sense or
        // opposite-strand results only when the matching flag is set.
        boolean isSense =false;
        boolean isAscending = false;
        // One pass per selected entry; counter indexes methylatedSearchType and the probe start
        // and end range arrays in step with the list, so those arrays need at least as many
        // elements as there are entries. Cancelling the progress model ends the loop before the
        // next entry.
        while (i.hasNext() && itsSearchPrgModel.isRunning())
        {
            probeLists = new List[1];
            primerLists = new List[1];
            seqIds = new int[1];
            rowIndices = new int[1];
            sequences = new String[1];
            // Tallies start from zero for each entry so failure messages describe only that entry.
            resetCounters();
            itsSelSeqInfo = (SelectedSeqInfo) i.next();
            setSelectedSeqInfo(itsSelSeqInfo);
            // clear status
            clearStatus(itsSelSeqInfo.getSeqNo(), cpgIslandData.getNumber(),
                    methylatedSearchType[counter]);

            // The stored sequence text is passed alongside the search sequence to the probe and
            // primer searches; the search sequence itself is looked up per methylation type in the
            // CpG island settings.
            String searchedDbSeq = getSeqFromDB(itsSelSeqInfo.getSeqNo());

            String searchSequence = ManagerRegistry.getCpgIslandSettings()
                    .getSequence(itsSelSeqInfo.getSeqNo(),
                            methylatedSearchType[counter]);

            // Types 2 and 3 run the primary search on the two strands with conversion-site
            // counting and repeated-oligo filtration on; 22/222 and 33/333 turn both off and
            // search a masked copy where only the regions found by the type-2 or type-3 run keep
            // their bases. If that run has found no regions yet, the masked copy is entirely 'N'.
            if (methylatedSearchType[counter] == 2)
            {
                isSense = true;
                searchParams.setSenseStrandSelected(true);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(true);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(true);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
            }

            else if (methylatedSearchType[counter] == 3)
            {
                isAscending = true;
                searchParams.setSenseStrandSelected(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(true);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(true);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
            }

            else if (methylatedSearchType[counter] == 22)
            {
                searchParams.setSenseStrandSelected(true);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);

                // Masks everything outside the widened sense regions; the kept bases come from
                // this entry's own type-specific sequence, read just above.
                searchSequence = substituteRegions(sensePrimerPairRegionArr,
                        searchSequence, unmodSequence);
            }

            else if (methylatedSearchType[counter] == 33)
            {
                searchParams.setSenseStrandSelected(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchSequence = substituteRegions(ascendingPrimerPairRegionArr,
                        searchSequence, unmodSequence);
            }

            else if (methylatedSearchType[counter] == 222)
            {
                searchParams.setSenseStrandSelected(true);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchSequence = substituteRegions(sensePrimerPairRegionArr,
                        searchSequence, unmodSequence);
            }

            else if (methylatedSearchType[counter] == 333)
            {
                searchParams.setSenseStrandSelected(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                searchParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                searchSequence = substituteRegions(
                        ascendingPrimerPairRegionArr, searchSequence,
                        unmodSequence);
            }

            // Restores the minimum CG counts captured before the loop so no earlier entry's
            // settings carry over; the antisense minimum is applied to the sense primer as well.
            searchParams.getMethylTaqManParameters().setMethylTaqManMinCGcount(
                    globalMethylTaqManMinCGCount);
            searchParams.getMethylTaqManPrimerParameters()
                    .setMinimumAntiSenseCGcount(globalMinimumAntiSenseCGCount);
            searchParams.getMethylTaqManPrimerParameters()
                    .setMinimumSenseCGcount(globalMinimumAntiSenseCGCount);
            int seqLength = searchSequence.length();
            // Probes are output on the strand opposite the selected one: a sense-strand search
            // asks for antisense probes, and the reverse.
            searchParams.getMethylTaqManParameters().setOutputSenseProbe(
                    !searchParams.isSenseStrandSelected());
            searchParams.getMethylTaqManParameters().setOutputAntiSenseProbe(
                    searchParams.isSenseStrandSelected());
            // The primer search window comes from the probe parameters' range arrays at this
            // entry's index, read before counter is incremented below.
            primerParams.setBPStartRange(probeParams.getStartRange()[counter]);
            primerParams.setBPEndRange(probeParams.getEndRange()[counter]);

            // counter++ passes this entry's index and then advances it, so every later use in this
            // iteration reads methylatedSearchType[counter - 1].
            MethylTaqManEngine fd = new MethylTaqManEngine(searchSequence,
                    searchedDbSeq, new Snp(), itsSearchPrgModel, probeParams,
                    itsRConds, itsSelSeqInfo, counter++,
                    new HomologyAvoidRegions());
            fd.run();
            // A probe-engine error on a running search counts the entry and records a failure, but
            // processing continues with whatever probes the engine returned.
            if (itsSearchPrgModel.isRunning() && fd.getErrorCode() != 0)
            {
                itsSearchPrgModel.addCount(1);

                String methyispPrmMsg = "";
                // && binds tighter than ||, so the first test reads as (type 22 with no sense
                // regions yet) or (type 33 with no opposite-strand regions yet), and the second
                // test does the same for 222 and 333; those cases use the bundle message for that
                // case instead of the engine's own message.
                if (firstTime == false
                		&& methylatedSearchType[counter - 1] == 22
                        || aScendingFound == false
                        && methylatedSearchType[counter - 1] == 33)
                    methyispPrmMsg = MSGBundle
                            .getValue("UNMETHYLATED_RESULTS_NOT_AVAILABLE_ERR");
                else if (firstTime == false
                        && methylatedSearchType[counter - 1] == 222
                        || aScendingFound == false
                        && methylatedSearchType[counter - 1] == 333)
                    methyispPrmMsg = MSGBundle
                            .getValue("UNTREATED_RESULTS_NOT_AVAILABLE_ERR");
                else
                    methyispPrmMsg = fd.getMessage();
                markSearchFailed(itsSelSeqInfo.getSeqNo(),
                        itsSelSeqInfo.getTableIndex(), methyispPrmMsg, false,
                        IAppParameters.SEARCH_STATUS[0],
                        methylatedSearchType[counter - 1]);
            }

            List probes = fd.getProbes();
            int numPrimerSites = fd.getSiteCount();
            // No probes, or a cancelled search, only advances progress; nothing is stored for the
            // entry.
            if (probes.isEmpty() || !itsSearchPrgModel.isRunning())
            {
                itsSearchPrgModel.advance(1);
            } else
            {
                TemplateStruct templStruct = new TemplateStruct();
                // Template structure and homology hits are looked up per sequence and type only
                // when the primer parameters ask to avoid them; otherwise an empty structure and
                // an empty exclusion list are used.
                if (primerParams.isAvoidTemplateStruct())

                    templStruct = ManagerRegistry.getTempStructSettings()
                            .getTemplateStruct(itsSelSeqInfo.getSeqNo(),
                                    methylatedSearchType[counter - 1]);
                List homoList = new ArrayList();
                if (primerParams.isAvoidCHomology())
                    homoList = ManagerRegistry.getBlastSettings()
                            .getHomologyList(itsSelSeqInfo.getSeqNo(),
                                    methylatedSearchType[counter - 1]);
                AvoidRegions eSet = new HomologyAvoidRegions();
                eSet.setExclusions(0, homoList);
         
                // The primer search is limited to the regions the probe engine reported, with the
                // engine's site count.
                MethylPrimerSearch ms = new MethylPrimerSearch(itsSearchPrgModel,
                        (MethylTaqManPrimerParams) primerParams, itsRConds,
                        itsSelSeqInfo, fd.getRegions(), searchedDbSeq,
                        numPrimerSites, eSet, templStruct);
                ms.run();
                // A primer-search error is recorded, yet filtering still runs on whatever pairs
                // the search returned.
                if (itsSearchPrgModel.isRunning() && ms.getErrorCode() != 0)
                {
                    markPrimerError(itsSelSeqInfo.getSeqNo(),
                            itsSelSeqInfo.getTableIndex(), ms.getMessage(),
                            methylatedSearchType[counter - 1]);
                }
                List pairs = ms.getPrimers();
                // Drops probes with no compatible pair and sets unmatched pairs to null in place,
                // keeping positions so the match indices stored on each probe still point at the
                // right pairs.
                filterProbePrimerPairs(pairs, probes, false);
                itsSearchPrgModel.advance(1);
                if (!probes.isEmpty())
                {
                    // topN is a view of the first 80 probes; buildPrimerSets removes the chosen
                    // probe through this view, which removes it from probes as well.
                    final List topN = probes.subList(0, Math.min(80, probes
                            .size()));
                    seqIds[0] = itsSelSeqInfo.getSeqNo();
                    rowIndices[0] = itsSelSeqInfo.getTableIndex();
                    sequences[0] = itsSelSeqInfo.getAccNo();
                    primerLists[0] = pairs;
                    probeLists[0] = topN;
                    int[] probeIndices = new int[1];
                    MethylTaqMan[] displayEntries = new MethylTaqMan[1];
                    probeIndices[0] = 0;
                    // The display entry is a copy with its own match-index set, because
                    // buildPrimerSets renumbers the indices on the real probe yet still needs the
                    // original ones to find the chosen pair.
                    MethylTaqMan doppel = (MethylTaqMan) probeLists[0]
                            .get(0);
                    displayEntries[0] = new MethylTaqMan(doppel);
                    displayEntries[0].setMatchIndices(new TreeSet(doppel
                            .getMatchIndices()));
                    // With probe index 0 the first surviving probe is the chosen one, together
                    // with the first pair in its match set.
                    buildPrimerSets(displayEntries, probeLists, primerLists,
                            new PrimerIndexes(probeIndices), probeIndices);

                    // buildPrimerSets appends one name per successful entry and geneCounter counts
                    // successful entries, so this reads the name just appended.
                    String selected = (String) selectedNames
                            .get(geneCounter);
                    // Probes are stored before the primer pairs; both store methods clear and
                    // write only while the search is still running.
                    storeProbeAndPrimer(seqIds[0], 0);
                    storeFoundProbes(this.probeLists[0], seqIds[0], rowIndices[0],
                            methylatedSearchType[counter - 1]);
                    storePrimerStatus(primerPairLists[0], seqIds[0],
                            rowIndices[0], selected,
                            methylatedSearchType[counter - 1]);
                    // Only the first successful type-2 entry defines the sense regions. Each pair
                    // contributes the span from its sense primer start over the pair's length; the
                    // spans are sorted, passed through RegionRange.mergeWith, then widened by
                    // adjustRegionOffsets for the later masked searches.
                    if (sensePrimerPairRegionArr.isEmpty() == true
                            && methylatedSearchType[counter - 1] == 2)
                    {
                        // primerPairLists[0] holds only pairs some probe references, so the null
                        // placeholders left by filtering never show up here.
                        Iterator it = primerPairLists[0].iterator();
                        RegionRange regionRange = new RegionRange();
                        while (it.hasNext())
                        {
                            final PrimerPair primer = (PrimerPair) it.next();
                            regionRange = new RegionRange();
                            // A pair whose sense primer starts at 120 with a pair length of 150
                            // gives the region 120 to 270.
                            regionRange.setStart(primer.getSensePrimer().getstartPos());
                            regionRange.setEnd(primer.getSensePrimer().getstartPos()
                                    + primer.getLength());
                            sensePrimerPairRegionArr.add(regionRange);
                            generalErrorMsg += (primer.getSensePrimer().getstartPos()
                                    + " - " + (primer.getSensePrimer().getstartPos() + primer
                                    .getLength()))
                                    + "  :   ";
                        }
                        Collections.sort(sensePrimerPairRegionArr);
                        sensePrimerPairRegionArr = (ArrayList) adjustRegionOffsets(
                                regionRange
                                        .mergeWith(sensePrimerPairRegionArr),
                                seqLength);
                    }
                    // Same region capture for the first successful type-3 entry, feeding the 33
                    // and 333 masked searches.
                    if (ascendingPrimerPairRegionArr.isEmpty() == true
                            && methylatedSearchType[counter - 1] == 3)
                    {
                        Iterator it = primerPairLists[0].iterator();
                        RegionRange regionRange = new RegionRange();
                        while (it.hasNext())
                        {
                            final PrimerPair primer = (PrimerPair) it.next();
                            regionRange = new RegionRange();
                            regionRange.setStart(primer.getSensePrimer().getstartPos());
                            regionRange.setEnd(primer.getSensePrimer().getstartPos()
                                    + primer.getLength());
                            ascendingPrimerPairRegionArr.add(regionRange);
                            generalErrorMsg += (primer.getSensePrimer().getstartPos()
                                    + " - " + (primer.getSensePrimer().getstartPos() + primer
                                    .getLength()))
                                    + "  :   ";
                        }
                        Collections.sort(ascendingPrimerPairRegionArr);
                        ascendingPrimerPairRegionArr = (ArrayList) adjustRegionOffsets(
                                regionRange
                                        .mergeWith(ascendingPrimerPairRegionArr),
                                seqLength);
                    }
                    geneCounter++;
                }

                else
                {
                    // Probes existed but none matched a pair: progress moves on by a fifth of the
                    // sequence length and the message lists the rejection counts; the primer
                    // status is also marked failed when the primer search returned no pairs at
                    // all, since filtering nulls entries without removing them.
                    itsSearchPrgModel.addCount(1);
                    itsSearchPrgModel.updateCurrentValue((int) (itsSelSeqInfo
                            .getSeqLength() / 5));

                    markSearchFailed(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                            .getTableIndex(),
                            buildNotFoundMessage("MethyLight primer-probe group"), pairs
                                    .isEmpty(), ms.getMessage(),
                            methylatedSearchType[counter - 1]);
                }
                // Once regions exist these flags stay set, so later masked entries report the
                // engine's own error text instead of the missing-results message.
                if (sensePrimerPairRegionArr.size() > 0)
                {
                    firstTime = true;
                }
                if (ascendingPrimerPairRegionArr.size() > 0)
                    aScendingFound = true;
            }
        }
        // sequences holds the accession of the last entry only, or null if that entry produced no
        // stored result.
        itsSearchPrgModel.setSequenceNames(sequences);
        // Progress moves halfway through what remains before collecting results, and to the
        // maximum afterwards.
        int range = itsSearchPrgModel.getMaxValue()
                - itsSearchPrgModel.getCurrentValue();

        itsSearchPrgModel.updateCurrentValue(range / 2);
        // Result selection runs once, for the last processed entry, with the strand flags gathered
        // across all entries.
        collectResults(isSense, isAscending, methylatedSearchType, false);
        updateSequenceStatus();
        itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue()
                - itsSearchPrgModel.getCurrentValue());
    }

    public void collectResults(boolean isSense, boolean isAscending,
            int methylatedSearchType[], boolean isEvaluate)
    {

        // count collects the selector's result for each strand and is added to the progress
        // model's count at the end.
        int count = 0;
        // The number of assays to select comes from whichever parameter set is in use; isEvaluate
        // must match the constructor used, because the other set is null.
        int methylatedNum = isEvaluate ? evaluateParams
                .getMethylightAssayCount() : searchParams
                .getMethylightAssayCount();
        MethylTaqManSelector selector = new MethylTaqManSelector(
                isEvaluate, methylatedNum);
        // For the sense strand, stored probes and primers of primary type 2 and its follow-ups 22
        // and 222 are fetched for the current sequence, with the type-2 probe and primer lists
        // each fetched twice for separate argument slots. Selection needs both a type-2 probe and
        // a type-2 pair; otherwise scoreCandidates runs with empty lists and strand index 0.
        if (isSense == true)
        {
            List unmethSize = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 2);
            List unmethList = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 2);
            List treatedUnmethSize = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 22);
            List replUnmethSize = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 222);
            List unmethList1 = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 2);
            List unmethList2 = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 2);
            List treatedUnmethList = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 22);
            List replUnmethList = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 222);
            if (unmethSize.size() > 0 && unmethList1.size() > 0)
            {
                selector.selectPrimers(unmethSize, treatedUnmethSize,
                        replUnmethSize, unmethList1, treatedUnmethList,
                        replUnmethList, unmethList, unmethList2,
                        methylatedSearchType, 0,
                        itsSelSeqInfo.getSeqNo());
                count = count + selector.getResult();
            } 
            else
                selector.scoreCandidates(itsSelSeqInfo.getSeqNo(),new ArrayList(),new ArrayList(),
                        methylatedSearchType, 0);
        }
        // Progress moves halfway through the remainder between the two strands.
        int range = itsSearchPrgModel.getMaxValue()
                - itsSearchPrgModel.getCurrentValue();

        itsSearchPrgModel.updateCurrentValue(range / 2);

        // The opposite strand repeats the same pattern with types 3, 33 and 333 and strand index
        // 1.
        if (isAscending == true)
        {
            List ascdSite = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 3);
            List ascdList = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 3);
            List treatedAscdSite = DBModuleFactory
                    .getMethylTaqManModuleInstance().getAllPropsWithType(
                    itsSelSeqInfo.getSeqNo(), 33);
            List replAscdSite = DBModuleFactory.getMethylTaqManModuleInstance()
                    .getAllPropsWithType(itsSelSeqInfo.getSeqNo(), 333);
            List ascdList1 = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 3);
            List ascdList2 = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 3);
            List treatedAscdList = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 33);
            List replAscdList = DBModuleFactory.getMethylTaqManPrimerModule()
                    .getAllPrimersWithType(itsSelSeqInfo.getSeqNo(), 333);

            if (ascdSite.size() > 0 && ascdList1.size() > 0)
            {
                selector.selectPrimers(ascdSite, treatedAscdSite, replAscdSite,
                        ascdList1, treatedAscdList, replAscdList, ascdList,
                        ascdList2, methylatedSearchType,
                        1, itsSelSeqInfo.getSeqNo());
                count = count + selector.getResult();
            } else
               selector.scoreCandidates(itsSelSeqInfo.getSeqNo(),new ArrayList(),new ArrayList(),
                       methylatedSearchType, 1);
        }
        itsSearchPrgModel.addCount(count);
    }

    public void updateSequenceStatus()
    {

        // The sequence status shows SEARCH_STATUS[6] when the current sequence has at least one
        // CpG island and SEARCH_STATUS[3] when it has none; the same value goes to the sequence
        // module and to the table row.
        int count = ManagerRegistry.getCpgIslandSettings().countCpgIslands(
                itsSelSeqInfo.getSeqNo());
        String seqStatus;
        if (count > 0)
            seqStatus = IAppParameters.SEARCH_STATUS[6];
        else
            seqStatus = IAppParameters.SEARCH_STATUS[3];
        String colName = "METHYLTAQMANSEARCHSTATUS";
        AbstractOligoApplication.itsSeqModule.setStatus(itsSelSeqInfo
                .getSeqNo(), colName, seqStatus);
        itsTableModel.setValueAt(seqStatus, itsSelSeqInfo.getTableIndex(),
                GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
    }

    public void clearResultsForType(int seqId, int typeID)
    {

        // Only the primary types act: 2 deletes stored probes and primers with argument 0 and
        // resets statuses and errors for 2, 22 and 222; 3 does the same with argument 1 for 3, 33
        // and 333. Any other type, including the follow-up types that the store and failure
        // methods pass in, changes nothing.
        if (typeID == 2)
        {
            DBModuleFactory.getMethylTaqManModuleInstance().deletePropsByType(seqId,
                    0);
        } else if (typeID == 3)
        {
            DBModuleFactory.getMethylTaqManModuleInstance().deletePropsByType(seqId,
                    1);
        }
        if (typeID == 2)
        {
            DBModuleFactory.getMethylTaqManPrimerModule().deletePrimersByType(seqId,
                    0);
        } else if (typeID == 3)
        {
            DBModuleFactory.getMethylTaqManPrimerModule().deletePrimersByType(seqId,
                    1);
        }

        if (typeID == 2)
        {
            // Statuses of the primary type and both follow-ups are reset under the probe and the
            // primer status columns and all six error fields are emptied, so resetting a primary
            // type also resets the masked searches built on its regions.
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS",
                    2, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS",
                    22, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS",
                    222, IAppParameters.SEARCH_STATUS[0]);

            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS",
                    2, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS",
                    22, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS",
                    222, IAppParameters.SEARCH_STATUS[0]);

            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR",
                    2, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR",
                    22, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR",
                    222, "");

            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR",
                    2, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR",
                    22, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR",
                    222, "");
        } else if (typeID == 3)
        {
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS",
                    3, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS",
                    33, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS",
                    333, IAppParameters.SEARCH_STATUS[0]);

            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS",
                    3, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS",
                    33, IAppParameters.SEARCH_STATUS[0]);
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS",
                    333, IAppParameters.SEARCH_STATUS[0]);

            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR",
                    3, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR",
                    33, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR",
                    333, "");

            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR", 3,
                    "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR",
                    33, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR",
                    333, "");
        }
    }

    public String substituteRegions(ArrayList al, String str1, String str2)
    {
        // Starts from str2 and, for each region, copies str1's characters from start (inclusive)
        // to end (exclusive) over the same positions. Example: str2 'NNNNNNNN', str1 'ACGTACGT'
        // and one region 2 to 5 give 'NNGTANNN'. Regions must lie within both strings; an empty
        // list returns str2 unchanged.
        StringBuffer tempSeqBuf = new StringBuffer(str2);
        RegionRange rr = new RegionRange();
        for (int i = 0; i < al.size(); i++)
        {
            rr = (RegionRange) al.get(i);
            tempSeqBuf.replace(rr.getStart(), rr.getEnd(), str1.substring(rr
                    .getStart(), rr.getEnd()));
        }
        return tempSeqBuf.toString();
    }

    private List adjustRegionOffsets(List regionList, int seqLength)
    {
		// Each region is widened by this offset on each side only where it fits: the start moves
		// down only if it is at least the offset, and the end moves up only if the result stays
		// within seqLength. With an offset of 40 and seqLength 500, region 100–180 becomes 60–220,
		// while region 20–480 stays as it is. Regions are changed in place and the same list is
		// returned.
		int offset = OverlapFinder.upperOffset + 10;
        RegionRange rr = null;
        for (int l = 0; l < regionList.size(); l++)
        {
            rr = (RegionRange) regionList.get(l);
            if (rr.getStart() >= offset)
                rr.setStart(rr.getStart() - offset);
            else
                rr.setStart(rr.getStart());
            if (rr.getEnd() <= seqLength - offset)
                rr.setEnd(rr.getEnd() + offset);
            else
                rr.setEnd(rr.getEnd());
        }
        return regionList;
    }

    private void filterProbePrimerPairs(List primerSet, List probeList,
                                        boolean checkCpgIsland)
    {
        // Minimum and maximum gap allowed between the probe and the primer on its side, as
        // measured in the distance switch below.
        int probeCount = 0;
        int primerMTQDiff = probeParams.getMinPriMethylTqDiff();
        int pmdMax = probeParams.getMaxPriMethylTqDiff();
        MethylTaqMan methyldisp;
        PrimerSide primerS1, primerS2;
        PrimerPair primerPair;
        float locTmL, locTMH;
        String methylDispSeq;
        TreeSet localTree;
        final TreeSet remainingPairs = new TreeSet();
        // Each probe is tested against every pair in order; counter is the pair's index in
        // primerSet and advances on every path, each rejection included, so the indices stored on
        // probes are positions in primerSet.
        primerLoop: for (final Iterator i = probeList.iterator(); i.hasNext();)
        {
            int counter = 0;
            methyldisp = (MethylTaqMan) i.next();
            methylDispSeq = methyldisp.getBases();
            // check primer pairs versus methyldisp
            locTmL = methyldisp.getTm() - tmDiff - tmDiffTolerance;
            // Both primers must lie in the window probe Tm minus tmDiff, plus or minus the
            // tolerance. With a probe Tm of 68, tmDiff 8 and tolerance 2 the window is 58 to 62,
            // so a pair at 59 and 63 counts as a Tm mismatch.
            locTMH = methyldisp.getTm() - tmDiff + tmDiffTolerance;
            localTree = new TreeSet();
            for (final Iterator j = primerSet.iterator(); j.hasNext();)
            {
                primerPair = (PrimerPair) j.next();
                primerS1 = primerPair.getSensePrimer();
                primerS2 = primerPair.getAntiSensePrimer();
                if (!(primerS1.getTm() >= locTmL
                        && primerS1.getTm() <= locTMH
                        && primerS2.getTm() >= locTmL && primerS2.getTm() <= locTMH))
                {
                    tmMismatchCount++;
                    ++counter;
                    continue;
                }
                // primerS2Offset is the antisense primer's position minus its length and
                // primerS1Offset the sense primer's position plus its length; the spacing test
                // compares these against the probe's start and length.
                final int primerS2Offset = primerS2.getPosition()
                        - primerS2.getLength();
                final int primerS1Offset = primerS1.getPosition()
                        + primerS1.getLength();
                boolean distCorr = false;
                // For strand types 0, 2 and 3 the probe start must lie between the minimum and
                // maximum gap past primerS1Offset and the probe must end at or before
                // primerS2Offset. Example: sense primer at 100 of length 20 gives 120; a probe at
                // 130 of length 25 has a gap of 10, accepted for limits 5 to 50 if primerS2Offset
                // is at least 155. Any other strand type fails on distance.
                switch (methyldisp.getStrandType())
                {
                case 0:
                case 2:
                case 3:
                    if (methyldisp.getstartPos()
                            - primerS1Offset >= primerMTQDiff
                            && methyldisp.getstartPos()
                                    - primerS1Offset <= pmdMax
                            && primerS2Offset >= methyldisp.getstartPos()
                                    + methyldisp.getLength())
                    {
                        distCorr = true;
                    }
                    break;
                case 1:
                case 4:
                case 5:
                    // Mirrored check: the gap from the probe start up to primerS2Offset must be
                    // within the limits, and primerS1Offset must not exceed the probe start minus
                    // its length.
                    if (primerS2Offset
                            - methyldisp.getstartPos() >= primerMTQDiff
                            && primerS2Offset
                                    - methyldisp.getstartPos() <= pmdMax
                            && primerS1Offset <= methyldisp.getstartPos()
                                    - methyldisp.getLength())
                    {
                        distCorr = true;
                    }
                    break;
                default:
                    break;
                }
                if (!distCorr)
                {
                    distanceCount++;
                    ++counter;
                    continue;
                }
                // Both probe-versus-primer dimers must have deltaG at or above the negated
                // multiplex limit.
                if (!primersAboveDGLimit(methylDispSeq, primerS1
                        .getSequence(), primerS2.getSequence()))
                {
                    crossDimerCount++;
                    ++counter;
                    continue;
                }
                // The CpG island test runs only when requested, as in evaluation; its rejections
                // are counted apart from the three tallies used in messages.
                boolean location = false;
                if (checkCpgIsland)
                {
                    if (isWithinCpGIsland(primerPair))
                        location = true;
                    else
                    {
                        cpgIslandRejectCount++;
                    }
                } else
                    location = true;
                if (location)
                {
                    localTree.add(new Integer(counter));
                    remainingPairs.add(new Integer(counter));
                }
                // At most 51 pairs are kept per probe: the size check follows the add, so the loop
                // stops once a 51st index is stored.
                if (localTree.size() > 50)
                    break;
                ++counter;
            }//primerset loop
            // map primers to MethylTaqMan: add to MethylTaqMan and add to collection
            if (localTree.size() == 0)
            {
                i.remove(); // no primer fits: remove MethylTaqMan
            } 
            else
            {
                // Surviving probes carry the indices of their compatible pairs; probeCount counts
                // them toward the 80-probe cap.
                probeCount++;
                methyldisp.setMatchIndices(localTree);
            }
            // After 80 accepted probes the loop stops, leaving later probes unchecked; rejected
            // probes were removed along the way, so the accepted ones fill the first 80 positions.
            if (probeCount >= 80)
                break primerLoop;
        }//MethylTaqMan loop
        // The list can exceed 80 only after that early exit; the unchecked tail is then removed.
        if (probeList.size() > 80)
        {
            final List deletionList = new ArrayList(probeList.subList(80,
                    probeList.size()));
            probeList.removeAll(deletionList);
        }

        // Pairs no probe accepted become null instead of being removed, so positions, and with
        // them the stored match indices, stay valid.
        for (int z = 0; z < primerSet.size(); z++)
        {
            if (!remainingPairs.contains(new Integer(z)))
                primerSet.set(z, null);
        }
    }
    private void markSearchFailed(int seqID, int row, String messageParam,
            boolean primer, String methyISPPrimerMsg, int methylatedType)
    {
        // Nothing is written once the search is cancelled. Otherwise this type's stored results
        // are cleared (which acts only for types 2 and 3), the probe status is set to
        // SEARCH_STATUS[3] with the message as error, and the primer status and error too when
        // primer is true; design status, sequence status and the module's METHYLSEARCHINFO field
        // are updated last.
        if (itsSearchPrgModel.isRunning())
        {
            clearResultsForType(seqID, methylatedType);
            TableModel selTableModel = itsTableModel;
            DBModuleFactory.getMethylTaqManModuleInstance();

            if (primer)
            {
                ManagerRegistry.getCpgIslandSettings().setStatus(seqID,
                        "METHYLPRIMERSEARCHSTATUS",
                        methylatedType, IAppParameters.SEARCH_STATUS[3]);
                ManagerRegistry.getCpgIslandSettings().setError(seqID,
                        "METHYLPRIMERERROR", methylatedType,
                        methyISPPrimerMsg);
            }

            ManagerRegistry.getCpgIslandSettings().setStatus(seqID,
                    "METHYLTAQMANSEARCHSTATUS",
                    methylatedType, IAppParameters.SEARCH_STATUS[3]);
            ManagerRegistry.getCpgIslandSettings().setError(seqID,
                    "METHYLTAQMANERROR", methylatedType,
                    messageParam);
            ManagerRegistry.getDesignSettings().updateStatus(seqID,
                    12, itsRConds);
            ManagerRegistry.getSequenceSettings().setStatus(seqID, 7);
            DBModuleFactory.getMethylTaqManModuleInstance().updateErrWithType(
                    "METHYLSEARCHINFO", seqID,
                    methylatedType, messageParam);
        }
    }

    private void storeFoundProbes(List probes, int seqId, int ind,
            int methylType)
    {
        // Writes only while running: clears this type's earlier results, inserts the probes, uses
        // the first probe's name as the probe search status and empties both error fields. The
        // list must hold at least one probe.
        if (itsSearchPrgModel.isRunning())
        {
            clearResultsForType(seqId, methylType);
            final MethylTaqManModule mp = DBModuleFactory
                    .getMethylTaqManModuleInstance();
            TableModel selTableModel = itsTableModel;
            final String status = ((MethylTaqMan) probes.get(0))
                    .getName();
            SelectedSeqInfo sInfo = null;
            for (int li = 0; li < itsSelSeqInfoList.size(); li++)
            {
                sInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(li);
                if (sInfo.getSeqNo() == seqId)
                    break;
            }
            mp.insertProps(probes, seqId, methylType, true);
            // change status
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLTAQMANSEARCHSTATUS", methylType,
                    status);
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR", methylType, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR", methylType, "");

            // change seq status
            ManagerRegistry.getDesignSettings().updateStatus(seqId,
                    12, itsRConds);
            ManagerRegistry.getSequenceSettings().setStatus(seqId,
                    7);
            // Clears stored blast hits for this sequence and type, and the homology results too
            // when homology avoidance is on.
            storeProbeStatus(seqId, methylType);
        }
    }

    private void clearStatus(int seqID, int row, int methylatedSearchType)
    {
        ManagerRegistry.getCpgIslandSettings()
                .resetStatus(seqID, row, methylatedSearchType);
    }

    private void storeProbeStatus(int seqID, int methylaType)
    {
        ManagerRegistry.getBlastSearch().clearBlastHits(seqID, 7, methylaType);
        if (primerParams.isAvoidCHomology())
            ManagerRegistry.getBlastSearch()
                    .clearBlastHomology(seqID, 7,
                            methylaType);
    }

    public void storeProbeAndPrimer(int seqID, int row)
    {
        // Saves the probe parameters under the given row and the primer parameters with the fixed
        // argument 8; primerParams must be a MethylTaqManPrimerParams or the cast throws.
        DBModuleFactory.getMethylTaqManParameterModule().saveSearch(probeParams, seqID, row,null);
        ManagerRegistry.getPrimerSearch().saveSearch(
                (MethylTaqManPrimerParams) primerParams, seqID,
                8, null, true);
    }

    private void storePrimerStatus(List pairs, int seqId, int row, String name,
                                   int searchType)
    {
        // The homology flag and the deletion of stored homology hits happen even for a cancelled
        // search; inserting pairs and setting the primer status to the chosen pair's name happen
        // only while running.
        int avoidHomology = 0;
        if (primerParams.isAvoidCHomology())
            avoidHomology = 1;
        ManagerRegistry.getBlastSettings().setHomologyFlag(seqId,
                8, avoidHomology);
        ManagerRegistry.getBlastSettings().deleteHomology(seqId,
                8);
        if (itsSearchPrgModel.isRunning())
        {
            TableModel selTableModel = itsTableModel;
            DBModuleFactory.getMethylTaqManPrimerModule().insertPrimers(pairs, seqId,
                    searchType);
            // change status
            ManagerRegistry.getCpgIslandSettings().setStatus(seqId,
                    "METHYLPRIMERSEARCHSTATUS", searchType,
                    name);
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLTAQMANERROR", searchType, "");
            ManagerRegistry.getCpgIslandSettings().setError(seqId,
                    "METHYLPRIMERERROR", searchType, "");
        }
    }

    private void markPrimerError(int seqID, int row, String message,
                                 int searchType)
    {
        TableModel selTableModel = itsTableModel;
        // Unlike markSearchFailed this runs even after cancellation: it removes the type's stored
        // primers with the error message, resets and deletes homology data, sets the primer status
        // to SEARCH_STATUS[3] with the message, and empties the probe error.
        DBModuleFactory.getMethylTaqManPrimerModule().deletePrimersWithError(seqID,
                message, searchType);
        ManagerRegistry.getBlastSettings().resetHomology(seqID,
                8);
        ManagerRegistry.getBlastSettings().deleteHomology(seqID,
                8);
        ManagerRegistry.getSequenceSettings().setStatus(seqID,
                7);
        ManagerRegistry.getCpgIslandSettings().setStatus(seqID,
                "METHYLPRIMERSEARCHSTATUS", searchType,
                IAppParameters.SEARCH_STATUS[3]);
        ManagerRegistry.getCpgIslandSettings().setError(seqID,
                "METHYLPRIMERERROR", searchType, message);

        ManagerRegistry.getCpgIslandSettings().setError(seqID,
                "METHYLTAQMANERROR", searchType, "");
    }

    private void buildPrimerSets(MethylTaqMan[] displayEntries, List[] probes,
                                 List[] primers, PrimerIndexes probeIds,
                                 int[] columnIndex)
    {
        // probeIds tells, per entry, which of the display entry's original match indices is the
        // chosen pair; both callers build it from all-zero arrays, and index 0 of the ordered
        // TreeSet is its smallest element.
        final int[] probeIndexIds = probeIds.getPrimerIndexArr();
        // The fields are replaced on each call, so the store methods see only the lists of the
        // latest call.
        this.probeLists = new List[displayEntries.length];
        this.primerPairLists = new List[displayEntries.length];
        for (int i = 0; i < displayEntries.length; i++)
        {
            // build MethylTaqman disp lists
            probeLists[i] = new ArrayList();
            final List probeEntry = probes[i];
            // The chosen probe is removed from the caller's list, put first in group 1 and
            // followed by up to getAlternateOligoCount of the remaining probes; when the input is
            // a sublist view the removal reaches the backing list too.
            final MethylTaqMan takenElement = (MethylTaqMan) probeEntry
                    .remove(columnIndex[i]);
            takenElement.setGroup(1);
            takenElement.setIndex(((Integer) displayEntries[i].getMatchIndices()
                    .first()).intValue());
            probeLists[i].add(takenElement);
            final int endIndex = Math.min(probeParams
                    .getAlternateOligoCount(), probeEntry.size());
            probeLists[i].addAll(probeEntry.subList(0, endIndex));
            // adjust remaining entries
            int position = 0;
            final TreeSet completeMatchList = new TreeSet();
            // Every probe's index becomes its smallest match index (the first probe got the same
            // value from its display copy), and all match indices are gathered into one sorted
            // set.
            for (final Iterator j = probeLists[i].iterator(); j.hasNext();)
            {
                final MethylTaqMan localProbe = (MethylTaqMan) j
                        .next();
                final TreeSet localTree = localProbe.getMatchIndices();
                if (position++ != 0)
                    localProbe
                            .setIndex(((Integer) localTree.first()).intValue());
                completeMatchList.addAll(localProbe.getMatchIndices());
            }
            // build full primer list and adjust remaining indices
            final Hashtable translate = new Hashtable();
            // Old primer positions are renumbered from 1 in ascending order and the matching pairs
            // copied into primerPairLists[i] in that order. Example: match sets {3, 7} and {7, 12}
            // give 3→1, 7→2, 12→3 and the list [pair 3, pair 7, pair 12].
            int newIndex = 1, primerPairNumber;
            Integer iIndex;
            primerPairLists[i] = new ArrayList();
            for (final Iterator j = completeMatchList.iterator(); j.hasNext();)
            {
                iIndex = (Integer) j.next();
                translate.put(iIndex, new Integer(newIndex++));
                // add primer pair
                primerPairNumber = iIndex.intValue();
                primerPairLists[i].add(primers[i].get(primerPairNumber));
            }
            // Match indices and each probe's own index are rewritten through the same table, so
            // they become 1-based numbers into primerPairLists[i].
            for (final Iterator j = probeLists[i].iterator(); j.hasNext();)
            {
                MethylTaqMan d = (MethylTaqMan) j.next();
                final TreeSet newIndices = new TreeSet();
                for (final Iterator k = d.getMatchIndices().iterator(); k
                        .hasNext();)
                {
                    newIndices.add(translate.get(k.next()));
                }
                d.setMatchIndices(newIndices);
                d.setIndex(((Integer) translate.get(new Integer(d.getIndex())))
                        .intValue());
            }
            // mark the chosen primer pair and add its name to the collection
            final int selectedIndex = ((Integer) displayEntries[i].getMatchIndices()
                    .toArray()[probeIndexIds[i]]).intValue();
            // selectedIndex was read from the untouched display copy, so it is still a position in
            // the caller's primer list; that pair is marked checked and its name recorded.
            final PrimerPair p = (PrimerPair) primers[i].get(selectedIndex);
            p.setChecked(1);
            selectedNames.add(p.getName());
        }
    }

    private boolean primersAboveDGLimit(String probe, String primerLeft,
                                        String primerRight)
    {
        // Passes only when both probe-with-primer deltaG values are at or above minDeltaG. With a
        // limit of 9, minDeltaG is -9: a dimer of -7.5 passes and one of -10.2 fails the pair.
        boolean returnValue = false;
        if (
                // compute deltaG values
                oligoCalculator.calculateDeltaG(probe, primerLeft) >= minDeltaG &&
                        oligoCalculator.calculateDeltaG(probe, primerRight) >= minDeltaG)
        {
            returnValue = true;
        }
        return returnValue;
    }

    public void runMethylTaqManEvaluation()
    {

        // Only InterruptedException is caught here, so a runtime exception from evaluateSequences
        // skips the hits and done updates below.
        try
        {
            Thread.sleep(200);
            evaluateSequences();
        } catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }
        // After an early return from evaluateSequences, which already marked the model done
        // without an end message, these two calls still run.
        itsSearchPrgModel.setHasHits(hasSearchHits(getSelSeqInfoList()));
        itsSearchPrgModel.setDone();
    }

    private void evaluateSequences()
    {
        itsSelSeqInfoList = getSelSeqInfoList();
        // counter starts at -1 and is incremented at the top of each pass, so it indexes the
        // per-entry arrays (search types, probe and pair sequences, range arrays) in step with the
        // list.
        int infoSize = itsSelSeqInfoList.size(),counter = -1;
        // Sized for the whole list, but localCount restarts at 0 for each entry, so each pass uses
        // only slot 0.
        List[] probeLists = new List[infoSize];
        List[] primerLists = new List[infoSize];
        int[] seqIds = new int[infoSize];
        int[] rowIndices = new int[infoSize];
        int[] columnIndices = new int[infoSize];
        String[] sequences = new String[infoSize];
        // Minimum CG counts captured once and written back for every entry.
        int nonRepeatmethylTqMinCGCount = evaluateParams.getMethylTaqManParameters().getMethylTaqManMinCGcount();
        int nonRepeatSeqAntiSenseCGcount = evaluateParams.getMethylTaqManPrimerParameters().getMinimumAntiSenseCGcount();
        int[] methylatedSearchTypes = evaluateParams.getMethylatedSearchType();
        final String[] probeSeqArr = evaluateParams.getProbeSeqArr();
        final String[][] primerPairSeqArr = evaluateParams.getPrimerPairSeqArr();
        PrimerPair primerPairEntry;
        boolean generateSense = false;
        boolean generateAscending = false;
        Iterator it = itsSelSeqInfoList.iterator();
        while (it.hasNext())
        {
           // Each entry starts with SEARCH_STATUS[0] as its reject message; findPrimersForProbe
           // overwrites it with the primer search's error.
           lastRejectMessage = IAppParameters.SEARCH_STATUS[0];
            int localCount = 0;
            itsSelSeqInfo = (SelectedSeqInfo) it.next();
            counter++;
            setSelectedSeqInfo(itsSelSeqInfo);
            final String dbSeq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
            String searchSequence = "";

            // Same per-type switches as the search path, but with no masking: 22/222 and 33/333
            // read their own stored sequence.
            if (methylatedSearchTypes[counter] == 2)
            {
                generateSense = true;
                evaluateParams.setSenseStrandSelected(true);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(true);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(true);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
            }

            else if (methylatedSearchTypes[counter] == 3)
            {
                generateAscending = true;
                evaluateParams.setSenseStrandSelected(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(true);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(true);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(true);
            }
            else if (methylatedSearchTypes[counter] == 22)
            {
                evaluateParams.getMethylTaqManParameters()
                        .setMethylTaqManMinCGcount(0);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setMinimumAntiSenseCGcount(0);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setMinimumSenseCGcount(0);
                evaluateParams.setSenseStrandSelected(true);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
            }

            else if (methylatedSearchTypes[counter] == 33)
            {
                evaluateParams.getMethylTaqManParameters()
                        .setMethylTaqManMinCGcount(0);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setMinimumAntiSenseCGcount(0);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setMinimumSenseCGcount(0);
                evaluateParams.setSenseStrandSelected(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
            }
            else if (methylatedSearchTypes[counter] == 222)
            {
                evaluateParams.setSenseStrandSelected(true);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
            }
            else if (methylatedSearchTypes[counter] == 333)
            {
                evaluateParams.setSenseStrandSelected(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderConversionSitesCount(false);
                evaluateParams.getMethylTaqManParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
                evaluateParams.getMethylTaqManPrimerParameters()
                        .setIsToConsiderRepeatedOligoFiltration(false);
            }
            // Captured minimums are restored and probe output set to the opposite strand, as in
            // the search path.
            evaluateParams.getMethylTaqManParameters()
                    .setMethylTaqManMinCGcount(nonRepeatmethylTqMinCGCount);
            evaluateParams.getMethylTaqManPrimerParameters()
                    .setMinimumAntiSenseCGcount(nonRepeatSeqAntiSenseCGcount);
            evaluateParams.getMethylTaqManPrimerParameters()
                    .setMinimumSenseCGcount(nonRepeatSeqAntiSenseCGcount);

            evaluateParams.getMethylTaqManParameters().setOutputSenseProbe(
                    !evaluateParams.isSenseStrandSelected());
            evaluateParams.getMethylTaqManParameters().setOutputAntiSenseProbe(
                    evaluateParams.isSenseStrandSelected());

            // Every strand, filter and CG setting just made is mirrored into the reference search
            // parameters, because findPrimerPairs and findProbes take their parameters from there.
            referenceSearchParams.getMethylTaqManParameters()
                    .setMethylTaqManMinCGcount(
                            evaluateParams.getMethylTaqManParameters()
                                    .getMethylTaqManMinCGcount());
            referenceSearchParams.getMethylTaqManPrimerParameters()
                    .setMinimumAntiSenseCGcount(
                            evaluateParams.getMethylTaqManPrimerParameters()
                                    .getMinimumAntiSenseCGcount());
            referenceSearchParams.getMethylTaqManPrimerParameters()
                    .setMinimumSenseCGcount(
                            evaluateParams.getMethylTaqManPrimerParameters()
                                    .getMinimumSenseCGcount());

            referenceSearchParams.setSenseStrandSelected(evaluateParams
                    .isSenseStrandSelected());
            referenceSearchParams.getMethylTaqManParameters()
                    .setIsToConsiderConversionSitesCount(
                            evaluateParams.getMethylTaqManParameters()
                                    .isToConsiderConversionSitesCount());
            referenceSearchParams.getMethylTaqManPrimerParameters()
                    .setIsToConsiderConversionSitesCount(
                            evaluateParams.getMethylTaqManPrimerParameters()
                                    .isToConsiderConversionSitesCount());

            referenceSearchParams.getMethylTaqManParameters()
                    .setIsToConsiderRepeatedOligoFiltration(
                            evaluateParams.getMethylTaqManParameters()
                                    .getIsToConsiderRepeatedOligoFiltration());
            referenceSearchParams.getMethylTaqManPrimerParameters()
                    .setIsToConsiderRepeatedOligoFiltration(
                            evaluateParams.getMethylTaqManPrimerParameters()
                                    .getIsToConsiderRepeatedOligoFiltration());

            referenceSearchParams.getMethylTaqManParameters()
                    .setOutputSenseProbe(
                            !referenceSearchParams.isSenseStrandSelected());
            referenceSearchParams.getMethylTaqManParameters()
                    .setOutputAntiSenseProbe(
                            referenceSearchParams.isSenseStrandSelected());

            referenceSearchParams.getMethylTaqManParameters().setStartRange(
                    evaluateParams.getMethylTaqManParameters().getStartRange());
            referenceSearchParams.getMethylTaqManParameters().setEndRange(
                    evaluateParams.getMethylTaqManParameters().getEndRange());
            // get full sequence
            try
            {
                // On a lookup failure the exception is printed and the entry is processed with an
                // empty sequence.
                searchSequence = ManagerRegistry.getCpgIslandSettings()
                        .getSequence(itsSelSeqInfo.getSeqNo(),
                                methylatedSearchTypes[counter]);
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }

            List pairs = new ArrayList();
            List localDisps = new ArrayList();

            // search for primer pair
            if (evaluateParams.isEvalPPair() == true)
            {
                // With a given pair, this entry's pair sequences go into the evaluation parameters
                // for findPrimerPairs. A null result ends the whole evaluation with a dialog and
                // skips collectResults; an empty list moves on to the next entry.
                evaluateParams.setPPairSeq(primerPairSeqArr[counter]);
                pairs = findPrimerPairs(searchSequence, dbSeq,
                        methylatedSearchTypes[counter]);
                if (pairs == null)
                {
                    itsSearchPrgModel.setShowEndMsg(false);
                    itsSearchPrgModel.setDone();
                    MessageDialog.showDlg(MethylTaqManBundle
                            .getValue("METYHLATED_PRIMERPAIR_NOT_FOUND"));
                    return;
                } else if (!hasResults(pairs))
                    continue;
            }
            // search for the probe
            if (evaluateParams.isEvalMethylTaqMan())
            {
                // With a given probe, the first found pair (when a pair was also given) bounds the
                // probe search; null and empty results are handled as for the pair.
                evaluateParams.setMethylTaqManSeq(probeSeqArr[counter]);
                primerPairEntry = null;
                if (evaluateParams.isEvalPPair())
                    primerPairEntry = (PrimerPair) pairs.get(0);
                 localDisps = findProbes(searchSequence,dbSeq, primerPairEntry,
                        methylatedSearchTypes[counter]);
                if (localDisps == null)
                {
                    itsSearchPrgModel.setShowEndMsg(false);
                    itsSearchPrgModel.setDone();
                    MessageDialog.showDlg(MethylTaqManBundle
                            .getValue("METYHLATED_TAQMAN_NOT_FOUND"));
                    return;
                } else if (!hasResults(localDisps))
                    continue;
            }
            // If only the probe was given, primers are searched around the first found probe; if
            // only the pair was given, probes are searched between the first pair's primers.
            if (!evaluateParams.isEvalPPair())
            {
                pairs = findPrimersForProbe(searchSequence, dbSeq,
                        (MethylTaqMan) localDisps.get(0), counter,
                        methylatedSearchTypes[counter]);

            }

            if (!evaluateParams.isEvalMethylTaqMan())
            {
                localDisps = findProbesForPair(searchSequence, dbSeq,
                        (PrimerPair) pairs.get(0), counter,
                        methylatedSearchTypes[counter]);
                if (!hasResults(localDisps))
                    continue;

            }

            // Progress step of a tenth of the sequence length, applied here and again after
            // storing.
            final int updateStep = (int) (itsSelSeqInfo.getSeqLength() / 10);
            itsSearchPrgModel.updateCurrentValue(updateStep);

            // When both were given, only the first probe and first pair are compared, and an
            // incompatible combination is kept with its score halved; otherwise the full filter
            // runs with the CpG island check.
            if (evaluateParams.isEvalMethylTaqMan()
                    && evaluateParams.isEvalPPair())
            {

                if (!checkProbeWithPair(pairs, localDisps))
                {
                    halveScore((MethylTaqMan) localDisps.get(0));
                }
            }

            else
            {

                filterProbePrimerPairs(pairs, localDisps, true);
            }

            // A surviving probe list goes into slot 0 for buildPrimerSets. On failure the CpG
            // message is chosen when any pair in this evaluation failed only on island position;
            // otherwise the not-found text is built, and if neither sequence was checked the
            // second assignment wins.
            if (!localDisps.isEmpty())
            {
                final List topN = localDisps.subList(0, Math.min(80,
                        localDisps.size()));
                seqIds[localCount] = itsSelSeqInfo.getSeqNo();
                rowIndices[localCount] = itsSelSeqInfo.getTableIndex();
                columnIndices[localCount] = 0;
                sequences[localCount] = itsSelSeqInfo.getAccNo();
                primerLists[localCount] = pairs;
                probeLists[localCount++] = topN;
            } else
            {
                String dispMessage = "";
                if (cpgIslandRejectCount > 0)
                    dispMessage = "Probe- PrimerPair pair could not be found on any CpG Island";
                else
                {
                    dispMessage = "";
                    if (!evaluateParams.isEvalPPair())
                        dispMessage = buildNotFoundMessage(
                                "TaqMan® optimized PrimerPair pair");
                    if (!evaluateParams.isEvalMethylTaqMan())
                        dispMessage = buildNotFoundMessage(
                                "associated TaqMan®");
                }
                itsSearchPrgModel.addCount(1);
                itsSearchPrgModel.updateCurrentValue((int) (itsSelSeqInfo
                        .getSeqLength() / 5));
                markSearchFailed(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                        .getTableIndex(), dispMessage,
                        pairs.isEmpty(), lastRejectMessage,
                        methylatedSearchTypes[counter]);

            }
            // With localCount 0, buildPrimerSets runs on empty arrays and only empties the result
            // fields, so the store loop below does nothing.
            final int[] columnIndicesCopy = new int[localCount];
            final MethylTaqMan[] displayEntries = new MethylTaqMan[localCount];
            for (int i = 0; i < localCount; i++)
            {
                columnIndicesCopy[i] = 0;
                final MethylTaqMan doppel = (MethylTaqMan) probeLists[i]
                        .get(0);
                displayEntries[i] = new MethylTaqMan(doppel);
                displayEntries[i].setMatchIndices(new TreeSet(doppel
                        .getMatchIndices()));
            }
            buildPrimerSets(displayEntries, probeLists, primerLists,
                    new PrimerIndexes(columnIndicesCopy), columnIndicesCopy);

            itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel
                    .getMaxValue()
                    - itsSearchPrgModel.getCurrentValue());
            itsSearchPrgModel.advance(1);
            String selected;
            // store the probes and primer pairs of each group
            for (int i = 0; i < localCount; i++)
            {
                // The row used when saving parameters is the entry index counter.
                selected = (String) selectedNames.get(i);
                storeProbeAndPrimer(seqIds[i], counter);

                storeFoundProbes(this.probeLists[i], seqIds[i], rowIndices[i],
                        methylatedSearchTypes[counter]);
                storePrimerStatus(primerPairLists[i], seqIds[i], rowIndices[i],
                        selected, methylatedSearchTypes[counter]);
            }
            itsSearchPrgModel.updateCurrentValue(updateStep);

        }
        collectResults(generateSense, generateAscending,
                methylatedSearchTypes, true);
        updateSequenceStatus();
    }

    private boolean hasResults(List list)
    {
        // An empty list or a cancelled search counts as no result and advances progress by one, so
        // skipped entries still count.
        if (list.isEmpty() || !itsSearchPrgModel.isRunning())
        {
            itsSearchPrgModel.advance(1);
            return false;
        }
        return true;
    }

    private List findPrimerPairs(String searchSequence, String searchedDbSeq,
                                 int typeMethyli)
    {

        // Progress moves a fifth of the sequence length before and after the search.
        int updateStep = (int) (itsSelSeqInfo.getSeqLength() / 5);
        itsSearchPrgModel.updateCurrentValue(updateStep);
        // From here on primerParams is the reference search's primer object, for this and every
        // later entry.
        primerParams = referenceSearchParams
                .getMethylTaqManPrimerParameters();
        ManualMethylPrimerSearch ss;
        // Without imported primers the manual search receives the user's pair sequences; with
        // imported primers it receives null instead.
        if (!primerParams.isImportPrimers())
        {
            final ManualMethylPrimerParams mp = new ManualMethylPrimerParams(
                    (MethylTaqManPrimerParams) primerParams, evaluateParams
                            .getPPairSeq());
            ss = new ManualMethylPrimerSearch(searchSequence, searchedDbSeq,
                    new Snp(), itsSearchPrgModel, mp, itsRConds, itsSelSeqInfo);
        }

        else
        {
            final ManualMethylPrimerParams mp = new ManualMethylPrimerParams(
                    (MethylTaqManPrimerParams) primerParams, null);
            ss = new ManualMethylPrimerSearch(searchSequence, searchedDbSeq,
                    new Snp(), itsSearchPrgModel, mp, itsRConds, itsSelSeqInfo);
        }

        ss.run();

        List returnList = ss.getPrimers();
        itsSearchPrgModel.updateCurrentValue(updateStep);
        // An empty result whose message equals the PAIR_NOT_FOUND text (case ignored) on primary
        // type 2 or 3 returns null, which makes the caller abort the evaluation; any other empty
        // result marks the search and the primer search failed and returns the empty list.
        if (returnList.isEmpty())
        {

            String msg = MethylTaqManBundle
                    .getValue("PAIR_NOT_FOUND");
            if (ss.getMessage().equalsIgnoreCase(
                    msg) && (typeMethyli == 2 || typeMethyli == 3))
                returnList = null;
            else
            {
                markSearchFailed(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                        .getTableIndex(), ss.getMessage(), true, ss.getMessage(),
                        typeMethyli);
                markPrimerError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                        .getTableIndex(), ss.getMessage(), typeMethyli);
            }
        }

        return returnList;
    }

    private List findProbes(String searchSequence, String searchedDbSeq,
                            PrimerPair primerPair, int typeMethyli)
    {
        // Without a pair the probe may lie anywhere from 1 to the sequence length; with a pair it
        // is confined between the sense primer's position plus length and the antisense position
        // minus its length.
        int startRange = 1;
        int endRange = searchSequence.length();
        PrimerSide primerSL, primerSR;
        List localDisps;
        int updateStep = (int) (itsSelSeqInfo.getSeqLength() / 5);
        itsSearchPrgModel.updateCurrentValue(updateStep);
        int counter = 0;
        if (primerPair != null)
        {
            primerSL = primerPair.getSensePrimer();
            primerSR = primerPair.getAntiSensePrimer();
            startRange = primerSL.getPosition() + primerPair.getSensePrimer().getLength();
            endRange = primerSR.getPosition() - primerPair.getAntiSensePrimer().getLength();
            // With a pair the working parameters switch to the reference objects and the cached
            // offset, tolerance and deltaG floor are reloaded from them; the probe target Tm is
            // the primer ideal Tm plus the offset and its tolerance the sum of both tolerances.
            // Example: primer ideal 60, tolerance 2, offset 8, offset tolerance 1 give a probe
            // target of 68 ± 3.
            primerParams = referenceSearchParams
                    .getMethylTaqManPrimerParameters();
            probeParams = referenceSearchParams.getMethylTaqManParameters();
            tmDiff = probeParams.getMethylTqPrmTmDiff();
            tmDiffTolerance = probeParams.getMethylTqPrmTmDiffTol();
            minDeltaG = -probeParams.getMultiplexDGlimit();

            probeParams.setIdealTm(primerParams.getIdealTm() + tmDiff);
            probeParams.setTmTolerance(primerParams.getTmTolerance()
                    + tmDiffTolerance);
        }
        if (primerPair == null)
        {

            // Without a pair the cached values come from the current probe parameters and are
            // copied into the reference probe parameters with the maximum spacing; the primer
            // target Tm becomes the reference probe's ideal Tm minus the offset. The stored
            // multiplex limit ends as the value read, since the later of the two
            // setMultiplexDGlimit calls decides it.
            tmDiff = probeParams.getMethylTqPrmTmDiff();
            tmDiffTolerance = probeParams.getMethylTqPrmTmDiffTol();
            minDeltaG = -probeParams.getMultiplexDGlimit();
            final float minimumDG = probeParams.getMultiplexDGlimit();
            final int maxDistance = probeParams.getMaxPriMethylTqDiff();
            probeParams = referenceSearchParams.getMethylTaqManParameters();
            primerParams
                    .setIdealTm(referenceSearchParams
                            .getMethylTaqManParameters().getIdealTm()
                            - tmDiff);
            probeParams.setMethylTqPrmTmDiff(tmDiff);
            probeParams.setMethylTqPrmTmDiffTol(tmDiffTolerance);

            probeParams.setMultiplexDGlimit(minDeltaG);
            probeParams.setMaxPriMethylTqDiff(maxDistance);
            probeParams.setMultiplexDGlimit(minimumDG);
        }

        // The probe search receives the user's probe sequence and whether a pair was also given,
        // and is limited to the range computed above.
        MethylTaqManProbeSearch ds = new MethylTaqManProbeSearch(searchSequence,
                searchedDbSeq, new Snp(), itsSearchPrgModel, probeParams, itsRConds,
                itsSelSeqInfo, counter, evaluateParams.getMethylTaqManSeq(),
                evaluateParams.isEvalPPair());
        ds.setSearchRegion(startRange, endRange);

        localDisps = ds.getProbes();
        itsSearchPrgModel.updateCurrentValue(updateStep);
        // Empty result: null for the TAQMAN_NOT_FOUND message on type 2 or 3, so the caller
        // aborts; otherwise a failure is recorded and the empty list returned.
        if (localDisps.isEmpty())
        {
            String msg = MethylTaqManBundle
                    .getValue("TAQMAN_NOT_FOUND");
            if (ds.getMessage().equalsIgnoreCase(
                    msg) && (typeMethyli == 2 || typeMethyli == 3))
                localDisps = null;
            else
                markSearchFailed(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                        .getTableIndex(), ds.getMessage(), false,
                        IAppParameters.SEARCH_STATUS[0], typeMethyli);
        }
        return localDisps;
    }

    private List findPrimersForProbe(String searchSequence,
                                     String searchedDbSeq, MethylTaqMan probeEntry,
                                     int counter, int typeMethyli)
    {
        // Both ends stay -1 for a strand type outside the two groups below.
        int startRange = -1;
        int endRange = -1;
        // For types 0, 2 and 3 the window starts 250 + maxLength + 1 before the probe start (at
        // least 1) and ends maxProductLen past probe start − minGap − minLength − 1, capped at the
        // sequence length. Example: probe at 400, primer lengths 18–25, minimum gap 5, maximum
        // product 200, sequence of 1000: start max(1, 124) = 124, end min(376 + 200, 1000) = 576.
        switch (probeEntry.getStrandType())
        {
        case 0:
        case 2:
        case 3:
            startRange = Math.max(1, probeEntry.getstartPos() - 250
                    - primerParams.getMaxLength() - 1);
            endRange = Math.min(Math.max(1, probeEntry.getstartPos()
                    - probeParams.getMinPriMethylTqDiff()
                    - primerParams.getMinLength() - 1)
                    + primerParams.getMaxProductLen(), searchSequence.length());
            primerParams.setBPStartRange(startRange);
            primerParams.setBPEndRange(endRange);
            break;

        case 1:
        case 4:
        case 5:
            // Types 1, 4 and 5 mirror this: the window ends 250 + maxLength after the probe start
            // and starts maxProductLen − 1 before probe start + minGap + minLength. Same numbers:
            // end min(1000, 675) = 675, start max(1, 423 − 200 + 1) = 224.
            endRange = Math.min(searchSequence.length(), probeEntry
                    .getstartPos()
                    + 250 + primerParams.getMaxLength());
            startRange = Math.max(1, Math.min(searchSequence.length(),
                    probeEntry.getstartPos()
                            + probeParams.getMinPriMethylTqDiff()
                            + primerParams.getMinLength())
                    - primerParams.getMaxProductLen() + 1);
            primerParams.setBPStartRange(startRange);
            primerParams.setBPEndRange(endRange);
            break;
        default:
            break;
        }
        // The window is also written into the probe range arrays at this entry's index.
        probeParams.getStartRange()[counter] = startRange;
        probeParams.getEndRange()[counter] = endRange;
        primerParams.setSearchLocation(5);
        // On the shared primer parameter object, the target Tm becomes the probe Tm minus the
        // configured offset, with the offset tolerance, and homology and template-structure
        // avoidance are turned off.
        primerParams.setIdealTm(probeEntry.getTm()
                - probeParams.getMethylTqPrmTmDiff());
        primerParams.setTmTolerance(probeParams.getMethylTqPrmTmDiffTol());
        primerParams.setAvoidCHomology(false);
        primerParams.setAvoidTemplateStruct(false);
        primerParams.setAlternateOligoCount(10000);
        primerParams.setSearchEffort(100);
        // The primer search covers the whole sequence with a site count of 0 and an empty
        // exclusion set.
        MethylPrimerSearch ms = new MethylPrimerSearch(itsSearchPrgModel,
                (MethylTaqManPrimerParams) primerParams, itsRConds,
                itsSelSeqInfo, searchSequence, searchedDbSeq, 0,
                new HomologyAvoidRegions(), new TemplateStruct());
        ms.run();
        // An error on a running search is kept as lastRejectMessage and written as the primer
        // error; the found primers are returned either way.
        if (ms.getErrorCode() != 0 && itsSearchPrgModel.isRunning())
        {
            lastRejectMessage = ms.getMessage();
            markPrimerError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                    .getTableIndex(), ms.getMessage(), typeMethyli);
        }

        return ms.getPrimers();

    }

    private List findProbesForPair(String searchSequence, String searchedDbSeq,
                                   PrimerPair primerPair, int counter, int typeMethyli)
    {
        final PrimerSide primerSL = primerPair.getSensePrimer();
        final PrimerSide primerSR = primerPair.getAntiSensePrimer();
        // The probe range spans the two primer positions and is written into the range arrays at
        // this entry's index.
        int startRange = primerSL.getPosition();
        int endRange = primerSR.getPosition();
        probeParams.getStartRange()[counter] = startRange;
        probeParams.getEndRange()[counter] = endRange;
        // Probe target Tm is the primers' mean Tm plus the offset, with tolerance half their
        // spread plus the offset tolerance. Example: primers at 59 and 61 with offset 8 and
        // tolerance 1 give 68 ± 2.
        float localTm = (primerSL.getTm() + primerSR.getTm()) / 2;
        float Tmdi = Math.abs(primerSL.getTm() - primerSR.getTm()) / 2;
        float idt = localTm + probeParams.getMethylTqPrmTmDiff();
        float tm = Tmdi + probeParams.getMethylTqPrmTmDiffTol();
        probeParams.setIdealTm(idt);
        probeParams.setTmTolerance(tm);
        MethylTaqManEngine fd = new MethylTaqManEngine(searchSequence,
                searchedDbSeq, new Snp(), itsSearchPrgModel, probeParams, itsRConds,
                itsSelSeqInfo, counter, new HomologyAvoidRegions());
        fd.run();

        // Engine errors on a running search count the entry and record a failure; the probes are
        // returned regardless.
        if (itsSearchPrgModel.isRunning() && fd.getErrorCode() != 0)
        {
            itsSearchPrgModel.addCount(1);
            markSearchFailed(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
                    .getTableIndex(), fd.getMessage(), false,
                    IAppParameters.SEARCH_STATUS[0], typeMethyli);
        }
        return fd.getProbes();
    }

    private boolean checkProbeWithPair(List primerPairs, List methylDisps)
    {
        // Only the first probe and the first pair are compared. The probe's match set becomes {0}
        // whatever the outcome and every other pair is set to null, so buildPrimerSets sees
        // exactly one pair.
        int counter = 0;
        MethylTaqMan localMethylTaqmanProbe;
        boolean returnValue;
        TreeSet localTree;
        final TreeSet remainingPairs = new TreeSet();
        localTree = new TreeSet();
        localMethylTaqmanProbe = (MethylTaqMan) methylDisps
                .get(0);
        // check the first probe against the first primer pair
        returnValue = isPairCompatible(localMethylTaqmanProbe, // MethylTaqMan
                (PrimerPair) primerPairs.get(0)); // PrimerPair Pair
        localTree.add(new Integer(counter));
        localMethylTaqmanProbe.setMatchIndices(localTree);
        remainingPairs.add(new Integer(counter));
        counter++;
        for (int z = 0; z < primerPairs.size(); z++)
        {
            if (!remainingPairs.contains(new Integer(z)))
                primerPairs.set(z, null);
        }
        return returnValue;
    }

    private boolean isPairCompatible(MethylTaqMan localMethylTaqmanProbe,
                                     PrimerPair primerPair)
    {

        PrimerSide primerSL, primerSR;
        primerSL = primerPair.getSensePrimer();
        primerSR = primerPair.getAntiSensePrimer();
        String MethylTaqmanProbeSeq = localMethylTaqmanProbe.getBases();
        // Same Tm-window, spacing and dimer rules as filterProbePrimerPairs, except that the
        // maximum gap is fixed at 250 and no rejection counters change; the first failing check
        // returns false.
        float localLTM = localMethylTaqmanProbe.getTm() - tmDiff
                - tmDiffTolerance;
        float localHTM = localMethylTaqmanProbe.getTm() - tmDiff
                + tmDiffTolerance;
        int primerMTQDiff = probeParams.getMinPriMethylTqDiff();
        int pmdMax = 250;
        boolean tmCorrect, distanceCorrect, deltaGDimerCorrect;
        if (!(primerSL.getTm() >= localLTM && primerSL.getTm() <= localHTM
                && primerSR.getTm() >= localLTM && primerSR.getTm() <= localHTM))
        {
            tmCorrect = false;
            return tmCorrect;
        }

        tmCorrect = true;

        final int primerS2Offset = primerSR.getPosition()
                - primerSR.getLength();
        final int primerS1Offset = primerSL.getPosition()
                + primerSL.getLength();
        boolean distCorr = false;
        switch (localMethylTaqmanProbe.getStrandType())
        {
        case 0:
        case 2:
        case 3:
            if (localMethylTaqmanProbe.getstartPos()
                    - primerS1Offset >= primerMTQDiff
                    && localMethylTaqmanProbe.getstartPos()
                            - primerS1Offset <= pmdMax
                    && primerS2Offset >= localMethylTaqmanProbe
                            .getstartPos()
                            + localMethylTaqmanProbe.getLength())
            {
                distCorr = true;
            }
            break;
        case 1:
        case 4:
        case 5:
            if (primerS2Offset - localMethylTaqmanProbe.getstartPos() >= primerMTQDiff
                    && primerS2Offset
                            - localMethylTaqmanProbe.getstartPos() <= pmdMax
                    && primerS1Offset <= localMethylTaqmanProbe
                            .getstartPos()
                            - localMethylTaqmanProbe.getLength())
            {
                distCorr = true;
            }
            break;
        default:
            break;
        }

        distanceCorrect = distCorr;
        if (!distanceCorrect)
        {
            return distanceCorrect;
        }
        deltaGDimerCorrect = true;
        if (!primersAboveDGLimit(MethylTaqmanProbeSeq, primerSL.getSequence(),
                primerSR.getSequence()))
        {
            deltaGDimerCorrect = false;
            return deltaGDimerCorrect;
        }

        return true;
    }

    private void resetCounters()
    {
        // Called only from searchSequences, once per entry; the evaluation path does not reset
        // these, so its counts accumulate across entries.
        tmMismatchCount = 0;
        distanceCount = 0;
        crossDimerCount = 0;
        rejectedCount = 0;
        cpgIslandRejectCount = 0;
    }

    protected String buildNotFoundMessage(String itemName)
    {
        // describeRejectionCounts adds the current tallies to rejectedCount, so each call raises
        // the total again. Example on a first call after a reset: 3 Tm mismatches and 2 distance
        // failures give ' No X found: 5 rejected (  Tm Mismatch: 3  Distance: 2 )'; with no
        // rejections only ' No X found: ' is returned.
        String additionalInfo = describeRejectionCounts();
        StringBuffer result = new StringBuffer(" No ");
        result.append(itemName);
        result.append(" found: ");
        if (rejectedCount > 0)
        {
            result.append(rejectedCount);
            result.append(" rejected (");
            result.append(additionalInfo);
            result.append(" )");
        }
        return result.toString();
    }

    protected String describeRejectionCounts()
    {
        // Only non-zero tallies are listed, each preceded by two spaces.
        final StringBuffer result = new StringBuffer();
        final int subTotal = tmMismatchCount + distanceCount + crossDimerCount;
        rejectedCount += subTotal;
        if (subTotal > 0)
        {
            if (tmMismatchCount > 0)
                result.append("  Tm Mismatch: " + tmMismatchCount);
            if (distanceCount > 0)
                result.append("  Distance: " + distanceCount);
            if (crossDimerCount > 0)
                result.append("  Cross Dimer: " + crossDimerCount);
        }
        return result.toString();
    }

    private void halveScore(MethylTaqMan localMethylTaqmanProbe)
    {
        // Used when a user-given probe and pair fail isPairCompatible; the probe is still kept and
        // stored.
        localMethylTaqmanProbe.setScore(localMethylTaqmanProbe.getScore() / 2);
    }

    // converts every C that is not followed by G into T
    public String bisulfiteConvert(String seq)
    {
        // The last character is left as it is even when it is C, and only uppercase C is tested.
        // Example: 'ACGTCCA' becomes 'ACGTTTA', and 'TAC' stays 'TAC'.
        StringBuffer searchSequence1 = new StringBuffer(seq);
        for (int i = 0; i < searchSequence1.length(); i++)
        {
            if (searchSequence1.charAt(i) == 'C' && i != searchSequence1.length()-1 && searchSequence1
					.charAt(i + 1) != 'G')
                searchSequence1.setCharAt(i, 'T');
        }
        return searchSequence1.toString();
    }

    private boolean isWithinCpGIsland(PrimerPair primerPair)
    {
        // A pair counts as inside when its sense primer starts at or after an island's start and
        // its antisense primer's start position is at or before that island's end; the first such
        // island ends the scan.
        Iterator iter = ManagerRegistry.getCpgIslandSettings().getCpgIslands(
                itsSelSeqInfo.getSeqNo()).iterator();
        CpgIsland cpg;
        boolean withinIsland = false;
        int p1 = primerPair.getSensePrimer().getstartPos(), p2 = primerPair.getAntiSensePrimer()
                .getstartPos();
        while (iter.hasNext())
        {
            cpg = (CpgIsland) iter.next();
            if (p1 >= cpg.getStart() && p2 <= cpg.getEnd())
            {
                withinIsland = true;
                break;
            }
        }
        return withinIsland;
    }

    private boolean hasSearchHits(final List selectedInfos)
    {
        boolean retVal = false;
        final List statuses = new ArrayList();
        String status;
        int[] methylatedSearchTypes = null;
        // A null searchParams marks evaluation mode, where the types come from the evaluation
        // parameters.
        if (searchParams != null)
            methylatedSearchTypes = searchParams.getMethylatedSearchType();
        else
            methylatedSearchTypes = evaluateParams.getMethylatedSearchType();
        int methylatedSearchType = 1;
        // Stored statuses are gathered for every entry and every listed type, stopping early if
        // the search is cancelled; null and empty statuses are skipped.
        for (final Iterator sq = selectedInfos.iterator(); sq.hasNext()
                && itsSearchPrgModel.isRunning();)
        {
            final int seqId = ((SelectedSeqInfo) sq.next()).getSeqNo();
            final int seqIdx = -1;

            for (int g = 0; g < methylatedSearchTypes.length; g++)
            {
                methylatedSearchType = methylatedSearchTypes[g];
                status = ManagerRegistry.getCpgIslandSettings().getStatus(seqId,
                        methylatedSearchType);
                if (status != null && !status.equals(""))
                    statuses.add(status);
            }
        }

        // A hit is any gathered status that contains '('.
        for (final Iterator s = statuses.iterator(); s.hasNext();)
        {
            status = (String) s.next();
            if (status != null && status.indexOf('(') != -1)
            {
                retVal = true;
            }
        }
        return retVal;
    }
}
