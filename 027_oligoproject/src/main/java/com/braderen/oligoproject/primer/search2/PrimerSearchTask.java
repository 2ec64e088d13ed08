package com.braderen.oligoproject.primer.search2;

import com.braderen.common.general.data.PrimerCounter;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.MultiplexAnalyzer;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.search.ExtendedPrimerSearch;
import com.braderen.common.primer.search.PrimerSearch;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.primer.search.RefinedPrimerSearch;
import com.braderen.common.primer.search.SnpPrimerSearch;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.MultiplexResult;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.table.TableModel;

/**
 * Runs primer searches over the selected sequences and writes results, failure notes and status
 * cells back to the database and the table model.
 */
public class PrimerSearchTask
    extends SeqAnalysisTask
{
    PrimerSearchCounter progressTracker;

    // primer search parameters -- user specified
    protected PrimerParameters primerParams;

    // per-sequence start and end of the search range
    private List startRanges = new ArrayList();
    private List endRanges = new ArrayList();

    // caps limit the multiplex search.
    public static int maxSequences = 5;
    public static int minPairs = 2;

    public static final int minAlternateCount = 9;
    public static final int maxPairsPerSeq = 10;

    // number of alternate primer pairs to look for.
    private int alternateCount = 0;


    private Primer[][] multiplexPrimers = null;
    private MultiplexResult multiplexResult = new MultiplexResult();
    private boolean homologyHit = false;
    private boolean avoidTemplateHit = false;

    // junction for the extended search; null for a normal search
    private String junctionSequence;


    public PrimerSearchTask(List searchList,
                            SearchProgressModel searchProgress,
                            ReactionConditions conditions,
                            TableModel model,
                            int analysisType,
                            PrimerParameters pParms,
                            List startRanges,
                            List endRanges)
    {
        super(searchList, searchProgress, conditions, model, analysisType);
        primerParams = pParms;

        // per-sequence search ranges
        this.startRanges = startRanges;
        this.endRanges = endRanges;
    }


    /**
     * Primer search without per-sequence ranges.
     */
    public PrimerSearchTask(List searchList,
                            SearchProgressModel searchProgress,
                            ReactionConditions conditions,
                            TableModel model,
                            int analysisType,
                            PrimerParameters pParms)
    {
        super(searchList, searchProgress, conditions, model, analysisType);
        primerParams = pParms;
    }

    /**
     * Primer search with per-sequence ranges and a junction.
     */
    public PrimerSearchTask(List searchList,
                            SearchProgressModel searchProgress,
                            ReactionConditions conditions,
                            TableModel model,
                            int analysisType,
                            PrimerParameters pParms,
                            List startRanges,
                            List endRanges,
                            String junction)
    {
        super(searchList, searchProgress, conditions, model, analysisType);
        primerParams = pParms;
        junctionSequence = junction;

        // per-sequence search ranges
        this.startRanges = startRanges;
        this.endRanges = endRanges;
    }


    public void execute()
    {
        switch (itsAnalysisType) {
            // manual primer search
            case 7:
                searchManual();
                break;

            // primer search
            case 5:
                if (primerParams.isMultiplexing() == false)  {
                    searchSequences();
                } else {
                    searchMultiplex();
                }
                break;
        }
    }


    private void searchSequences()
    {
        try {
            Thread.sleep(200);

            int startEndRangeInd = 0;
            for (Iterator itSelSeqInfo = getSelSeqInfoList().iterator(); itSelSeqInfo.hasNext() == true && itsSearchPrgModel.isRunning() == true; ) {

                // get the next selected sequence
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)itSelSeqInfo.next();
                setSelectedSeqInfo(seqInfo);

                // for each sequence, check if start/end locations are specified for single location case
                if (primerParams.getSearchLocation() == 5)  {
                    // startRanges and endRanges are read in step with the selection order, one
                    // entry per sequence, but only when the search location is 5; both lists must
                    // hold at least as many entries as sequences, or the get throws and ends the
                    // loop.
                    primerParams.setBPStartRange( (Integer)startRanges.get(startEndRangeInd) );
                    primerParams.setBPEndRange( (Integer)endRanges.get(startEndRangeInd++) );
                }

                // get the sequence
                String primerSearchSequence = getSeqFromDB(seqInfo.getSeqNo());

                // check for template struct settings
                TemplateStruct avoidTemplateSt = new TemplateStruct();
                if (primerParams.isAvoidTemplateStruct() == true) {
                    avoidTemplateSt = ManagerRegistry.getTempStructSettings().getTemplateStruct(seqInfo.getSeqNo());
                }

                // check for c homology settings
                List avoidCHomologyLst = new ArrayList();
                if (primerParams.isAvoidCHomology() == true) {
                    avoidCHomologyLst = ManagerRegistry.getBlastSettings().getHomologyHits(seqInfo.getSeqNo());
                }

                // add the c homology hits to the exclusion list
                AvoidRegions exclusionSet = new HomologyAvoidRegions();
                exclusionSet.addExclusions(0, avoidCHomologyLst);

                // get the snp associated with the sequence
                Snp snp = getSnpFromDB(seqInfo);

                // adjust the primer parameters accordingly based on snp location
                adjustSearchLocation(snp, primerSearchSequence.length());

                // create a reference queue to enable garbage collection
                ReferenceQueue q = new ReferenceQueue();

                // do the primer search for this sequence
                PrimerSearchResult primerSearchResult = null;
                // A junction takes precedence over the search type, so type 16 and the junction
                // form both use ExtendedPrimerSearch.
                if (junctionSequence != null) {
                    // extended junction search
                    primerSearchResult = new ExtendedPrimerSearch(primerSearchSequence, snp,
                                                                  itsSearchPrgModel, (BeaconPrimerParams)primerParams, itsRConds,
                                                                  seqInfo, exclusionSet, avoidTemplateSt, junctionSequence);
                } else if (primerParams.getPrimerSearchType() == 16) {
                    primerSearchResult = new ExtendedPrimerSearch(primerSearchSequence, snp,
                                                                  itsSearchPrgModel, (BeaconPrimerParams)primerParams, itsRConds,
                                                                  seqInfo, exclusionSet, avoidTemplateSt);
                } else {
                    primerSearchResult = new RefinedPrimerSearch(primerSearchSequence, snp,
                                                                    itsSearchPrgModel, (BeaconPrimerParams)primerParams, itsRConds,
                                                                    seqInfo, exclusionSet, avoidTemplateSt);
                }

                // generate weak references
                new WeakReference(primerSearchResult, q);
                new WeakReference(primerSearchSequence, q);

                // do the search
                primerSearchResult.search();

                // record the result
                recordResult(primerSearchResult);

                // clear the references for garbage collection
                primerSearchResult = null;
                primerSearchSequence = null;
                System.gc();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // check if the primer search failed on any of the sequences
        boolean primerError = hasPrimerErrors(getSelSeqInfoList());
        itsSearchPrgModel.setErrorsFound(primerError);

        // finish up the task execution
        itsSearchPrgModel.setDone();
    }


    public void searchManual()
    {
        try {
            // get the sequence to analyze
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
            setSelectedSeqInfo(seqInfo);
            String primerSearchSequence = getSeqFromDB(seqInfo.getSeqNo());

            // add avoid template constrains for exclusion list
            TemplateStruct avoidTemplateSt = new TemplateStruct();
            avoidTemplateSt = ManagerRegistry.getTempStructSettings().getTemplateStruct(seqInfo.getSeqNo());

            // add avoid c homology constrains for exclusion list
            List avoidCHomologyLst = new ArrayList();
            avoidCHomologyLst = ManagerRegistry.getBlastSettings().getHomologyHits(seqInfo.getSeqNo());

            AvoidRegions exclusionSet = new HomologyAvoidRegions();
            exclusionSet.addExclusions(0, avoidCHomologyLst);

            PrimerSearchResult primerSearchResult = null;
            if (primerParams.getPrimerSearchType() == 14) {
                // initialize the snp primer search
                primerSearchResult = new SnpPrimerSearch(primerSearchSequence, getSnpFromDB(seqInfo),
                                                         itsSearchPrgModel, (ManualPrimerParams)(Object)primerParams, itsRConds,
                                                         seqInfo, exclusionSet, avoidTemplateSt);

            } else {
                // initialize the regular primer search
                primerSearchResult = new PrimerSearch(primerSearchSequence, getSnpFromDB(seqInfo),
                                                      itsSearchPrgModel, (ManualPrimerParams)(Object)primerParams, itsRConds,
                                                      seqInfo, exclusionSet, avoidTemplateSt);
            }

            // do the search
            ((PrimerSearch)primerSearchResult).runSearch();

            // record the primer search attributes
            homologyHit = ((PrimerSearch)primerSearchResult).isHomologyHit();
            avoidTemplateHit = ((PrimerSearch)primerSearchResult).isAvoidTemplateHit();

            // log the result if the search succeeded
            if (((PrimerSearch)primerSearchResult).getErrorCode() == 0) {
                recordResult(primerSearchResult);
            }

            // finish the search
            itsSearchPrgModel.addCompleted(1);

        } catch(Exception e){
            e.printStackTrace();
        }

        // check if the primer search failed
        boolean primerError = hasPrimerErrors(getSelSeqInfoList());
        itsSearchPrgModel.setErrorsFound(primerError);

        // finish up the task execution
        itsSearchPrgModel.setDone();
    }


    // record the result of a single sequence search
    private void recordResult(PrimerSearchResult rslt)
    {
        // if not cancelled on this sequence
        if (itsSearchPrgModel.isRunning() == true) {
            int seqId = getSelectedSeqInfo().getSeqNo();
            List primerList;
            boolean bFailed = true;

            // record successful and failed results
            switch (rslt.getErrorCode()) {
                case 0:
                    primerList = rslt.getPrimers();
                    // tag each primer with the search type used
                    if (primerParams.getPrimerSearchType() == 14) {
                        Primer primer;
                        for (Iterator itr = primerList.iterator(); itr.hasNext();) {
                            primer = (Primer)itr.next();
                            primer.getDesign().setSearchType(14);
                        }
                    } else {
                        Primer primer;
                        for (Iterator itr = primerList.iterator(); itr.hasNext();) {
                            primer = (Primer)itr.next();
                            primer.getDesign().setSearchType(16);
                        }
                    }
                    rslt.setPrimers(primerList);

                    applyPrimerResult(getSelectedSeqInfo(), primerList, 0);
                    bFailed = false;
                    break;

                case 1:
                    // record that the primer pair failed for the sequence
                    reportFailure(seqId, rslt.getErrorMessage(), getSelectedSeqInfo().getTableIndex(), itsTableModel);
                    bFailed = true;
                   break;
            }

            // add notes about homology or avoid template hits
            if(homologyHit){
                String homologyHit = "Primer pair falls in homology region.";
                saveFailureNote(seqId, homologyHit);
            }

            if(avoidTemplateHit){
                String addressTemplate = "Primer pair falls in avoid template region.";
                saveFailureNote(seqId, addressTemplate);
            }

            // update molecular beacon status
            updateBeaconStatus(getSelectedSeqInfo().getSeqNo(), getSelectedSeqInfo().getTableIndex(), itsTableModel, bFailed);
        }
    }


    /** Multiplex Handling Codes */
    public void searchMultiplex()
    {
        // per-sequence progress counters reported through one tracker
        progressTracker = new PrimerSearchCounter(itsSearchPrgModel);

        // create a reference queue to enable garbage collection
        ReferenceQueue q = new ReferenceQueue();

        // last searched sequence
        SelectedSeqInfo lastSeqInfo = null;

        // set the alternates to the minimum assumed if unsupported value
        alternateCount = primerParams.getAlternateOligoCount();
        // Only the stored parameter is raised; the alternateCount field keeps the lower value, so
        // pickPrimers adds fewer alternates than the search was asked for, e.g. 3 requested gives
        // a search for 9 but only 3 kept.
        if (alternateCount < minAlternateCount)
            primerParams.setAlternateOligoCount(minAlternateCount);

        try {
            Thread.sleep(200);

            // primer results
            Map seqInfoPrimerListMap;

            // don't attempt too many sequences at once
            int startEndRangeInd = 0;
            Iterator itSelSeqInfo = getSelSeqInfoList().iterator();
            // Over maxSequences selected sequences the task finishes at once without searching or
            // recording anything.
            if (getSelSeqInfoList().size() > maxSequences) {
                itsSearchPrgModel.setDone();
                return;
            }

            // Keys are SelectedSeqInfo objects that stay reachable through the selection list during
            // this method, so the entries are not cleared while in use.
            seqInfoPrimerListMap = new WeakHashMap();
            PrimerSearchResult bpPrimerSearchResult = null;
            String primerSearchSequence = null;

            // loop through it and do the search until done, cancelled or error
            while (itSelSeqInfo.hasNext() == true && itsSearchPrgModel.isRunning() == true) {
                // get the next selected sequence
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)itSelSeqInfo.next();
                setSelectedSeqInfo(seqInfo);

                // get the sequence
                primerSearchSequence = getSeqFromDB(seqInfo.getSeqNo());

                // get the snp associated with the sequence
                Snp snp = getSnpFromDB(seqInfo);

                // adjust the primer parameters accordingly based on snp location
                adjustSearchLocation(snp, primerSearchSequence.length());

                // for each sequence, check if start/end locations are specified for single location case
                if (primerParams.getSearchLocation() == 5)  {
                    primerParams.setBPStartRange( (Integer)startRanges.get(startEndRangeInd) );
                    primerParams.setBPEndRange( (Integer)endRanges.get(startEndRangeInd++) );
                }

                // tie the primer search progress to the current sequence.
                int currentSequence = seqInfo.getSearchIndex();

                // progress counter for this sequence
                PrimerCounter counter = progressTracker.getCounter(currentSequence, 0);

                // add avoid template constrains for exclusion list
                TemplateStruct avoidTemplateSt = new TemplateStruct();
                if (primerParams.isAvoidTemplateStruct() == true) {
                    avoidTemplateSt = ManagerRegistry.getTempStructSettings().getTemplateStruct(seqInfo.getSeqNo());
                }

                // add avoid c homology constrains for exclusion list
                List avoidCHomologyLst = new ArrayList();
                if (primerParams.isAvoidCHomology() == true) {
                    avoidCHomologyLst = ManagerRegistry.getBlastSettings().getHomologyHits(seqInfo.getSeqNo());
                }

                // add the c homology hits to the exclusion list
                AvoidRegions exclusionSet = new HomologyAvoidRegions();
                exclusionSet.addExclusions(0, avoidCHomologyLst);

                // initialize the primer search with the snp
                if (primerParams.getPrimerSearchType() == 16) {
                    bpPrimerSearchResult = new ExtendedPrimerSearch(primerSearchSequence, snp,
                                                                  counter, (BeaconPrimerParams)primerParams, itsRConds,
                                                                  seqInfo, exclusionSet, avoidTemplateSt);
                } else {
                    bpPrimerSearchResult = new RefinedPrimerSearch(primerSearchSequence, snp,
                                                                  counter, (BeaconPrimerParams)primerParams, itsRConds,
                                                                  seqInfo, exclusionSet, avoidTemplateSt);
                }

                // generate weak references
                new WeakReference(bpPrimerSearchResult, q);
                new WeakReference(primerSearchSequence, q);

                // now perform the search
                ((ExtendedPrimerSearch)bpPrimerSearchResult).search();

                itsSearchPrgModel.addCompleted(1);

                // for every success add to the list
                if (((ExtendedPrimerSearch)bpPrimerSearchResult).getErrorCode() == 0) {
                    // record the result
                    seqInfoPrimerListMap.put(seqInfo, ((ExtendedPrimerSearch)bpPrimerSearchResult).getPrimers());
                } else {
                    // Failed sequences are recorded immediately and left out of the multiplex set.
                    recordResult(bpPrimerSearchResult);
                    itsSearchPrgModel.addFailed(1);
                }

                lastSeqInfo = seqInfo;

                // clear the references for garbage collection
                bpPrimerSearchResult = null;
                primerSearchSequence = null;
                System.gc();

                // normalize the counter
                counter.updateCurrentValue(counter.getMaxValue() -
                                           counter.getCurrentValue());
            }

            // On cancel, returning skips setErrorsFound and setDone.
            if (itsSearchPrgModel.isRunning() == false) {
                return;
            }

            // got results?
            if (seqInfoPrimerListMap.size() >= minPairs) {
                // multiplex attempts
                long searchTime = System.currentTimeMillis();
                // The last searched sequence only provides a search object for the analyzer, built
                // with empty exclusions and template struct.
                primerSearchSequence = getSeqFromDB(lastSeqInfo.getSeqNo());

                if (primerParams.getPrimerSearchType() == 16) {
                    bpPrimerSearchResult =
                        new ExtendedPrimerSearch(primerSearchSequence,
                                                 getSnpFromDB(lastSeqInfo),
                                                 itsSearchPrgModel,
                                                 (BeaconPrimerParams)
                                                 primerParams, itsRConds,
                                                 lastSeqInfo,
                                                 new HomologyAvoidRegions(),
                                                 new TemplateStruct());
                } else {
                    bpPrimerSearchResult =
                        new RefinedPrimerSearch(primerSearchSequence,
                                              getSnpFromDB(lastSeqInfo),
                                              itsSearchPrgModel,
                                              (BeaconPrimerParams)
                                              primerParams, itsRConds,
                                              lastSeqInfo,
                                              new HomologyAvoidRegions(),
                                              new TemplateStruct());
                }

                // generate weak references
                new WeakReference(bpPrimerSearchResult, q);
                new WeakReference(primerSearchSequence, q);

                if (itsSearchPrgModel.isRunning() == false) {
                    return;
                }

                // run the multiplex analysis
                runMultiplexAnalysis(seqInfoPrimerListMap, (ExtendedPrimerSearch)bpPrimerSearchResult);

                if (itsSearchPrgModel.isRunning() == false) {
                    return;
                }

                // search time in seconds
                int multiplexTime = (int) ( (System.currentTimeMillis() - searchTime) / 1000);

                // save the multiplex search results
                if (multiplexResult != null) {
                    recordMultiplexResults(seqInfoPrimerListMap);
                } else {
                    recordMultiplexFailures(seqInfoPrimerListMap);
                }

                // clear the references for garbage collection
                bpPrimerSearchResult = null;
                primerSearchSequence = null;
                System.gc();
            }

            // check for only one sequence and not done with it yet
            if (seqInfoPrimerListMap.size() == 1) {
                recordMultiplexResults(seqInfoPrimerListMap);
            }

            for (int s = 0; multiplexPrimers != null && s < multiplexPrimers.length; s++) {
            }

            // release the selected sequences
            for (int s = 0; s < itsSelSeqInfoList.size() ; s++) {
                itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(s);
                itsSelSeqInfo = null;
            }
            System.gc();

        } catch(Exception e){
            e.printStackTrace();
        }

        boolean primerError = hasPrimerErrors(getSelSeqInfoList());
        itsSearchPrgModel.setErrorsFound(primerError);

        // finish up the task execution
        itsSearchPrgModel.setDone();
    }


    // record the chosen primers of each sequence
    private void recordMultiplexResults(Map primerListMap)
    {
        if (itsSearchPrgModel.isRunning() == false) {
            return;
        }

        Iterator itp;
        List listp;
        int seqId, pick = 0, indx = 0;
        int offset = 0;
        Primer primer;
        SelectedSeqInfo seqInfo;

        // indx counts keys in iteration order and must match the order runMultiplexAnalysis used
        // to build multiplexPrimers, so selected indices line up only if the key order does not
        // change between the two passes.
        for (Iterator iti = primerListMap.keySet().iterator(); iti.hasNext() == true;  indx++) {

            // get the sequence info for recording
            seqInfo = (SelectedSeqInfo)iti.next();
            seqId = seqInfo.getSeqNo();
            offset = 0;

            // handle different cases of having multiple sequences or not
            if (primerListMap.size() > 1) {
                // The selected index chooses the pair rank within this sequence's capped list,
                // e.g. 3 picks the fourth-ranked pair.
                offset = multiplexResult.getSelectedIndices()[indx];
            }

            // records the results of the specified rank (if more than one sequence)
            List seqSpecificPrimerList = (List)primerListMap.get(seqInfo);
            listp = pickPrimers(seqSpecificPrimerList, offset);

            for (itp = listp.iterator(); itp.hasNext() == true;) {
                primer = (Primer)itp.next();
                // tag each primer with the search type used
                if(primerParams.getPrimerSearchType() == 14){
                    primer.getDesign().setSearchType(14);
                } else {
                    primer.getDesign().setSearchType(16);
                }
            }

            // refresh all searched sequences rows
            applyPrimerResult(seqInfo, listp, pick);

            // update molecular beacon status
            updateBeaconStatus(seqId, seqInfo.getTableIndex(), itsTableModel, false);
        }
    }


    /**
     * Removes the primer at offset from primerList, so the caller's list changes; the result is
     * that primer followed by up to alternateCount of the remaining ones in rank order, e.g.
     * offset 2 of 12 with alternateCount 9 gives 10 primers.
     */
    public List pickPrimers(List primerList, int offset)
    {
        List listp = new ArrayList();
        Primer primer;

        primer = (Primer) primerList.remove(offset);
        primer.setSelected(1);
        listp.add(primer);

        // make alternate array. check sizes
        if (alternateCount <= primerList.size()) {
            listp.addAll(primerList.subList(0, alternateCount));

        } else {
            listp.addAll(primerList.subList(0, primerList.size()));
        }

        return listp;
    }


    private void runMultiplexAnalysis(Map primerListMap, ExtendedPrimerSearch statSearch)
    {
        ReferenceQueue q = new ReferenceQueue();

        List listp;
        int indx = 0;
        String accesionNumbers[];
        float multiTemperatures[];
        float optimizeTemperatures[] = new float[2];
        MultiplexAnalyzer multiplex;

        // prepare/cap the sequence primers
        Set seqInfoList = primerListMap.keySet();
        multiplexPrimers = new Primer[primerListMap.size()][];

        accesionNumbers = new String[primerListMap.size()];

        // populate the primer array and accession numbers
        for (Iterator iti = seqInfoList.iterator(); iti.hasNext() == true;) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)iti.next();

            accesionNumbers[indx] = seqInfo.getAccNo();
            listp = (List)primerListMap.get(seqInfo);

            // prepare the primer results array
            int primerListSize = listp.size();
            // At most maxPairsPerSeq top-ranked primers per sequence enter the analysis, keeping
            // the combination space bounded.
            if (primerListSize > maxPairsPerSeq) {
                primerListSize = maxPairsPerSeq;
            }
            multiplexPrimers[indx] = new Primer[primerListSize];

            // cap the primer results array
            for (int i = 0; i < primerListSize; i++) {
                multiplexPrimers[indx][i] = (Primer)listp.get(i);
            }
            indx++;
        }

        // using primers, optimize DG across sequences
        itsSearchPrgModel.setAccessionNumbers(accesionNumbers);
        itsSearchPrgModel.setStage(1);

        // progress counter for the analysis
        PrimerCounter analysisProgress = progressTracker.getCounter(itsSearchPrgModel.getMaxValue(), 1);

        // Both temperature slots carry the same DG limit.
        optimizeTemperatures[0] = primerParams.getMultiplexDGlimit();
        optimizeTemperatures[1] = primerParams.getMultiplexDGlimit();
        multiTemperatures = optimizeTemperatures;

        if (primerParams.getPrimerSearchType() == 16) {
            multiplex = new MultiplexAnalyzer(multiplexPrimers,
                                              statSearch,
                                              multiTemperatures,
                                              analysisProgress);
        } else {
            multiplex = new MultiplexAnalyzer(multiplexPrimers, primerParams,
                                              statSearch,
                                              multiTemperatures,
                                              analysisProgress);
        }

        // generate weak references
        new WeakReference(multiplex, q);
        new WeakReference(multiplexPrimers, q);

        // don't do it, abandon this.
        if (itsSearchPrgModel.isRunning() == false) {
            return;
        }

        // run the multiplex analysis
        multiplex.analyze();

        // don't do it, abandon this.
        if (itsSearchPrgModel.isRunning() == false) {
            return;
        }

        // well it made it this far ... save the results
        multiplexResult = multiplex.getResult();

        multiplexPrimers = null;
        multiplex = null;
        System.gc();

        return;
    }


    private void recordMultiplexFailures(Map primerListMap)
    {
        int seqId;
        SelectedSeqInfo seqInfo;
        String msg = "No primer pair found : failed in multiplexing";

        if (itsSearchPrgModel.isRunning() == false) {
            return;
        }

        for (Iterator idy = primerListMap.keySet().iterator(); idy.hasNext() == true;) {
            // get the sequence info for recording
            seqInfo = (SelectedSeqInfo)idy.next();
            seqId = seqInfo.getSeqNo();

            reportFailure(seqId, msg, seqInfo.getTableIndex(), itsTableModel);
            updateBeaconStatus(seqId, seqInfo.getTableIndex(), itsTableModel, true);
        }
    }


    private void applyPrimerResult(SelectedSeqInfo s, List listp, int jIndex)
    {
        if (itsSearchPrgModel.isRunning() == false) {
            return;
        }

        int seqId = s.getSeqNo();
        // The primer at jIndex is marked selected before saving, so the database sees it as
        // chosen.
        Primer primer = (Primer) listp.get(jIndex);
        primer.setSelected(1);

        // apply result to table -- assume only the first primer
        String sequence =
            SequenceUtil.indexesToBases(primer.getBases());

        // enter the primer into the database
        if(junctionSequence == null)
            ManagerRegistry.getPrimerCriteria().savePrimers(listp, seqId);
        else{
            // calculate the junctions of the primers
            List junctionsLst = calculateJunctionStr(listp, primerParams);
            ManagerRegistry.getPrimerCriteria().savePrimersWithJunctions(listp, seqId, junctionsLst);
        }

        ManagerRegistry.getDesignSettings().saveReactionConditions(seqId, 1, itsRConds);

        // save the search parameters
        ManagerRegistry.getPrimerSearch().saveSearchParameters(primerParams, seqId, 0, null);

        // mark the sequence as primer searched
        ManagerRegistry.getSequenceSettings().setPrimerSearched(seqId, 1);

        // apply the primer checks to the snps (if any)
        List snpList = ManagerRegistry.getSequenceSettings().getSnps(itsSelSeqInfo.getSeqNo());
        for (int i = 0; i < snpList.size(); i++) {
           Snp aSnp = (Snp)snpList.get(i);
           int snpId = aSnp.getFeatureNo();
           ManagerRegistry.getSequenceSettings().setSnpPrimerChecked(itsSelSeqInfo.getSeqNo(), snpId, 1);
        }

        // clear the blast hits of the sequence
        clearHomologyData(itsSelSeqInfo.getSeqNo());

        AbstractOligoApplication.itsSeqModule.setStatus(seqId,
            "PRIMERSEARCHSTATUS", sequence);
        itsTableModel.setValueAt(sequence, s.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
    }


    private void clearHomologyData(int seqId)
    {
        // remove the blast best hit from the search map
        ManagerRegistry.getBlastSearch().clearBestHits(seqId, 1);

        // remove the blast c homology hits only if using homology for primer search
        if(primerParams.isAvoidCHomology() == true)
            ManagerRegistry.getBlastSearch().clearHomologyHits(seqId, 1);
    }


    private void reportFailure(int seqId, String msg, int i, TableModel dm)
    {
        // remove any primers or failed primer results from database on this sequence
        if(junctionSequence == null){
            ManagerRegistry.getPrimerCriteria().removePrimers(seqId);

        }
        ManagerRegistry.getPrimerCriteria().removeFailures(seqId);

        // record primer failure in the database
        ManagerRegistry.getPrimerCriteria().addNote(seqId, msg);
        AbstractOligoApplication.itsSeqModule.setStatus(seqId,
            "PRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
        dm.setValueAt(IAppParameters.SEARCH_STATUS[3],
                      i, GUIConstants.PRIMER_COLUMN_INDEX);

    }


    private void saveFailureNote(int seqId, String msg){
        // record a failure note for the sequence
        ManagerRegistry.getPrimerCriteria().addNote(seqId, msg);

    }


    private void updateBeaconStatus(int seqId, int row, TableModel dm, boolean isfailed)
    {
        // record the blast search flag and homology settings that is active during last search.
        if(isfailed == true){
            ManagerRegistry.getBlastSettings().setFailedSearch(seqId, 0);
        } else {
            int avoidCHomology = 0;
            if(primerParams.isAvoidCHomology() == true)
                avoidCHomology = 1;

            ManagerRegistry.getBlastSettings().setSearchSettings(seqId, 0, avoidCHomology);
        }

        // remove any previous blast best hits from the search map to save size.
        ManagerRegistry.getBlastSettings().removeBestHits(seqId, 0);

        // remove any prior beacon or failed beacon results from database on this sequence
        ManagerRegistry.getBeaconSettings().removeBeacons(seqId);

        AbstractOligoApplication.itsSeqModule.setStatus(seqId,
            "BEACONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
        dm.setValueAt(IAppParameters.SEARCH_STATUS[0],
                      row,
                      GUIConstants.BEACON_COLUMN_INDEX);
     }


    private void adjustSearchLocation(Snp snp, int sequenceLength)
    {
        // make sure sequence has a valid snp reference
        if(snp.getSNPLocation() > 0 &&
           snp.getSNPLocation() <= sequenceLength){
            // SNP within sequence
            primerParams.setSearchLocation(2);
        } else {
            // no SNP within sequence
            int searchLocation = primerParams.getSearchLocation();
            // Without a usable SNP, location 7 becomes 0 and 8 becomes 1; other values stay the
            // same.
            if (searchLocation == 7) {
                primerParams.setSearchLocation(0);
            } else if(searchLocation == 8) {
                primerParams.setSearchLocation(1);
            }

            primerParams.setMaxBasesFromEnd(sequenceLength);
        }
    }


    private boolean hasPrimerErrors(List primerSearchSeqInfoLst)
    {
        boolean foundError = false;

        // Put all the notes in a list then check them for the errors.
        List notes = new ArrayList();
        // After a cancel the scan stops early, so notes are checked only for the sequences read so
        // far.
        for (Iterator iti = primerSearchSeqInfoLst.iterator(); iti.hasNext() == true && itsSearchPrgModel.isRunning() == true;) {
            int seqId = ((SelectedSeqInfo)iti.next()).getSeqNo();
            String notesStr = ManagerRegistry.getPrimerCriteria().getNotes(seqId);
            if(notesStr != null && !notesStr.equals("")){
               notes.add(notesStr);
            }
        }

        String errorStr;
        for (Iterator it = notes.iterator(); it.hasNext() == true;) {
          errorStr = (String)it.next();
          // A note counts as an error only if it contains '('; the fixed homology and template
          // notes have none.
          if(errorStr != null && errorStr.indexOf('(') != -1){
              foundError = true;
          }
        }

        return foundError;
    }
}
