package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.SearchProgress;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.calc.Evaluator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.ProbeIndex;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import javax.swing.table.TableModel;

/**
 * Runs TaqMan probe and primer searches over the selected sequences and reports progress and
 * results through the inherited search state.
 */
public class TaqManSearchTask extends SearchTask {

    // key of the imported primer lists in the parameter map
    public static final int MODE_SEARCH = 1;

    private final int MODE_FORWARD = 0;
    private final int MODE_REVERSE = 1;

    private final int pairSize = 2;

    private final int STATE_IDLE = 0;
    private final int STATE_ACTIVE = 1;

    private int currentIndex;

    private int searchCount = 0;
    private int passCount = 0;
    private int stepCount = 0;


    //=============================================================
    //===================== Variable Declaration ==================
    //=============================================================
    private TaqManSearchParameters searchParameters;
    private TaqManSearchParameters altTaqManSearchParams;
    private List candidateList = new ArrayList();
    private EvaluateTaqManSearchParameters evaluateParameters;
    private PrimerParameters primerParams;

    private final int statusNone = 0;
    private final int STATE_QUEUED = 1;
    private final int STATE_RUNNING = 2;
    private final int PROBE_COUNT = 3;
    private final int TYPE_NONE = 0;
    private final int TYPE_PRIMARY = 1;

    private TaqManParameters taqManParams;
    private TaqManMultiplexParameters multiplexParameters;

    private boolean hasResults = false;
    private List[] primarySetList;
    private Probe[] bestProbes;
    private boolean cancelled = false;

    private List[] forward_sets;
    private List[] reverse_sets;
    private List groupList;
    private int[] pairIndices = {-1, -1};
    private int bestMuxFound;

    String[] sequenceNames2;

    private List sequenceNames = new ArrayList();

    private float dgLimit;
    private Evaluator evaluator;
    private float bestScore;
    private float meltTolerance;
    private float maxDifference;

    List resultList;
    List importedPrimerLists;

    private List presetGroups = new ArrayList();
    private List presetPairs = new ArrayList();

    private boolean avoidRegionOverlap = false;
    private boolean retryDisabled = false;
    private boolean finished = false;
    private boolean hasSnp;
    private boolean hasSnpPosition = false;
    private boolean allowRetry = true;

    private List altSeqNames = new ArrayList();
    private List altSeqDescs = new ArrayList();

    private int[] groupOrder;
    private int[] groupSizes;

    private List groupCandidates = new ArrayList();
    private List includedCandidates = new ArrayList();

    private List[] exclusionQueue;
    private List[] pendingSets;
    private List[] alternateSets;
    private List[] backupSets;

    private List includedPairs = new ArrayList();
    private List matchedAlignments = new ArrayList();
    private List matchedCombos = new ArrayList();
    private List excludedPairs = new ArrayList();

    private String pairLabelPrefix = "";
    private String messageText = "";
    private String fixedPrimerSeq;
    private int snpPosition = -1;
    private int evaluationStatus = 0;

    /**
     * Constructor to initialize component for TaqMan search.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            List candidateList_,
                            SearchProgress searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);
        this.altTaqManSearchParams = taqManSearchParameters_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();
        this.multiplexParameters = altTaqManSearchParams.getTaqManMuxParameter();
        this.candidateList = candidateList_;

        // The evaluator is built from the reaction conditions that the superclass constructor
        // stores in itsRConds, so it must be created after super().
        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        // The configured multiplex dG limit is stored negated, so a setting of 9 becomes -9 here.
        // Any comparison against dgLimit works on that negative scale.
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();
    }

    /**
     * Constructor to initialize component for TaqMan search.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            List candidateList_,
                            SearchProgress searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_, boolean placeHolder) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);
        this.altTaqManSearchParams = taqManSearchParameters_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();
        this.multiplexParameters = altTaqManSearchParams.getTaqManMuxParameter();
        this.candidateList = candidateList_;

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();

        // Only this constructor and the preset-list constructor set maxDifference from the
        // multiplex parameters. In every other constructor it stays 0.
        this.maxDifference = this.multiplexParameters.getMuxTmDiffLimit();
    }

    /**
     * Constructor to initialize component for TaqMan search with imported primer lists.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            SearchProgress searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_,
                            HashMap taqManOldParam) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);

        this.altTaqManSearchParams = taqManSearchParameters_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();
        this.multiplexParameters = altTaqManSearchParams.getTaqManMuxParameter();

        // searchParameters is loaded from stored settings only in the imported-list and evaluate
        // constructors. The other constructors leave it null.
        this.searchParameters = loadSearchParameters();

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();

        // Handle Primers Imported by user
        if (this.primerParams.isImportPrimers()) {
            // Imported primer lists are looked up under the Integer key MODE_SEARCH. The value
            // holds one list per selected sequence, and the first sequence's list is taken as the
            // initial resultList.
            this.importedPrimerLists = (List) taqManOldParam.get(new Integer(MODE_SEARCH));
            this.resultList = (List) importedPrimerLists.get(0);
        }

        hasSnp = this.primerParams.isSnpSpecificEvaluate();
    }

    public TaqManSearchTask(List itsSelectedSequenceList_,
                            SearchProgress searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            EvaluateTaqManSearchParameters evaluateParameters_,
                            Map taqManOldParam) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);

        // This constructor takes its parameters from the evaluate object. altTaqManSearchParams
        // and multiplexParameters are left null.
        this.evaluateParameters = evaluateParameters_;
        this.taqManParams = this.evaluateParameters.getTaqManParameters();
        this.primerParams = this.evaluateParameters.getTaqManPrimerParameters();

        this.searchParameters = loadSearchParameters();

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();

        // Handle Primers Imported by user
        this.resultList = (List) taqManOldParam.get(new Integer(MODE_SEARCH));
        hasSnp = this.primerParams.isSnpSpecificEvaluate();
    }

    /**
     * Constructor to initialize component for TaqMan search with preset lists.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            List candidateList_,
                            SearchProgress searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_, boolean placeHolder,
                            List presetGroups_, List presetPairs_) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);
        this.altTaqManSearchParams = taqManSearchParameters_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();
        this.multiplexParameters = altTaqManSearchParams.getTaqManMuxParameter();
        this.candidateList = candidateList_;

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();

        this.maxDifference = this.multiplexParameters.getMuxTmDiffLimit();

        // The preset pairs and groups replace the empty default lists. If null is passed, these
        // fields become null.
        this.presetPairs = presetPairs_;
        this.presetGroups = presetGroups_;
    }

    /**
     * Constructor to initialize component for TaqMan search with a fixed primer sequence.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            SearchProgress searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_,
                            String fixedPrimerSeq_) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);
        this.altTaqManSearchParams = taqManSearchParameters_;
        // This constructor sets no candidate list or multiplex parameters, so candidateList keeps
        // its empty default and multiplexParameters stays null.
        this.fixedPrimerSeq = fixedPrimerSeq_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();
    }

    /**
     * Analysis types 4 and 9 dispatch identically here; runAnalysis tells them apart afterwards.
     * Type 8 always runs runSearch2, and any other type does nothing.
     */
    public void execute() {
        switch (itsAnalysisType) {
            case 4: {
                if (primerParams.isImportPrimers())
                    searchSelectedSequences();
                else
                    runAnalysis();
                break;
            }
            case 8:
                runSearch2();
                break;
            case 9:
                if (primerParams.isImportPrimers())
                    searchSelectedSequences();
                else
                    runAnalysis();
                break;
            default:
                break;
        }
    }

    /**
     * Main method that calls other methods to perform Search.
     */
    public void runAnalysis() {
        // Any exception from the search is printed and swallowed, so the error flag and setDone
        // below still run and the progress model always finishes.
        try {
            // Type 9 without housekeeping goes to runSearch3, and every other non-housekeeping
            // type goes to runSearch. Housekeeping always searches all sequences.
            if (itsAnalysisType == 9) {
                Thread.sleep(200);
                if (taqManParams.isHouseKeeping()) {
                    searchAllSequences();
                } else {
                    runSearch3();
                }
            } else {
                Thread.sleep(200);
                if (taqManParams.isHouseKeeping()) {
                    searchAllSequences();
                } else {
                    runSearch();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The error flag is derived from the stored status of the selected sequences. A
            // database failure here is printed and does not stop setDone.
            itsSearchPrgModel.setHasErrors(hasErrorStatus(itsSelSeqInfoList));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        itsSearchPrgModel.setDone();
    }

    /**
     * Used to Find optimal TaqMan probe just for selected sequences.
     */
    public void searchSelectedSequences() {
        itsSelSeqInfoList = getSelSeqInfoList();
        // get(0) requires a non-empty selection; an empty list throws before any search starts.
        itsSelSeqInfo = (SequenceInfo) itsSelSeqInfoList.get(0);
        setSelectedSeqInfo(itsSelSeqInfo);

        // These two settings are written into the shared primer parameters object, so they stay in
        // effect after this search for anything else using the same object.
        this.primerParams.setAlternateOligoCount(10000);
        this.primerParams.setSearchEffort(100);

        int selectedSequenceCount = itsSelSeqInfoList.size();

        List[] probeCandidates = new List[selectedSequenceCount];
        List[] alternateProbeCandidates = new List[selectedSequenceCount];
        primarySetList = new List[selectedSequenceCount];

        int[] seqIds = new int[selectedSequenceCount];
        int[] seqOrder = new int[selectedSequenceCount];
        int[] seqAlgnIds = new int[selectedSequenceCount];
        String[] seqNames = new String[selectedSequenceCount];

        int count = 0;
        int resCount = 0; // non-error result count

        Iterator itSelect = itsSelSeqInfoList.iterator();

        //--------------------------------------------------------------

        int startRange[] = this.taqManParams.getStartRange();
        int endRange[] = this.taqManParams.getEndRange();

        // Start selective search
        while (itSelect.hasNext() && itsSearchPrgModel.isRunning()) {
            resetRejectCounts();
            itsSelSeqInfo = (SequenceInfo) itSelect.next();
            setSelectedSeqInfo(itsSelSeqInfo);

            // imported primers of the current sequence
            resultList = (List) importedPrimerLists.get(count);

            String sequence = getSeqFromDB(itsSelSeqInfo.getSeqId());
            // startRange and endRange are read by selection position, so each array must have at
            // least as many entries as there are selected sequences.
            this.primerParams.setBPStartRange(startRange[count]);
            this.primerParams.setBPEndRange(endRange[count]);

            List primaries = new ArrayList();
            List alternates = new ArrayList();

            int sequenceOrder = 0;
            int minStart = 0, maxEnd = 0;
            // primers candidates needed to derive region
            List primerCandidates = generatePrimers(sequence);
            // if primers NOT returns sequence is skipped
            if (!isResultUsable(primerCandidates)) {
                // A sequence without usable primers is skipped without touching the completed or
                // failed counters. count still advances to keep per-sequence lookups aligned.
                count++;
                continue;
            }

            // derive region based on primer candidates
            minStart = Integer.MAX_VALUE;
            maxEnd = 0;
            for (int k = 0; k < primerCandidates.size(); k++) {
                Primer primer = (Primer) primerCandidates.get(k);
                // determine minimum start region
                if (minStart > primer.getForward().getPosition())
                    minStart = primer.getForward().getPosition();
                // determine maximum end region
                int regionSize = primer.getReverse().getPosition() - primer.getReverse().getLength();
                if (maxEnd < regionSize)
                    maxEnd = regionSize;
            }

            List primeCandidates = searchProbeInRange(sequence, minStart, maxEnd);
            if (!isResultUsable(primeCandidates)) {
                count++;
                continue;
            }

            filterCandidates(primerCandidates, primeCandidates, true);

            // build candidates for a sequence
            if (!primeCandidates.isEmpty()) {
                // Only the first 50 probe candidates are kept, or fewer when fewer exist. subList
                // returns a view backed by primeCandidates, not a separate list.
                primaries = primeCandidates.subList(0,
                        Math.min(50, primeCandidates.size()));
                // Per-result arrays are filled by resCount, not count, so successful sequences are
                // packed from index 0. Slots from resCount up to the selection size stay null or 0
                // and are never read below.
                seqIds[resCount] = itsSelSeqInfo.getSeqId();
                seqAlgnIds[resCount] = itsSelSeqInfo.getAlignmentId();
                seqOrder[resCount] = sequenceOrder;
                seqNames[resCount] = itsSelSeqInfo.getName();

                alternateProbeCandidates[resCount] = primerCandidates;
                probeCandidates[resCount] = primaries;

                resCount++;
            } else { // error

                String description = "";

                description = buildNoResultMessage("associated TaqMan\u00ae");
                itsSearchPrgModel.addFailedCount(1);
                // A failed sequence advances progress by a fifth of its length, so a 1000-base
                // sequence adds 200.
                itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);

                // The last argument reports whether the primer candidate list was empty, which
                // lets the error report tell a primer failure apart from a probe failure.
                reportError(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getAlignmentId(), description, primerCandidates.isEmpty());
            }
            itsSearchPrgModel.addCompletedCount(1);

            count++;
        }

        // build parameters required to construct search state
        int[] iterator = new int[resCount];
        // first probe of each sequence with a result
        Probe[] bestMainProbe = new Probe[resCount];

        // Every sequence with a result starts in STATE_IDLE. The same iterator array is handed to
        // both ProbeIndex and buildGroups.
        for (int i = 0; i < resCount; i++) {
            iterator[i] = STATE_IDLE;
            // get(0) cannot fail here, because probeCandidates[i] is only assigned for i <
            // resCount from a non-empty list.
            Probe probe = (Probe) probeCandidates[i].get(0);
            bestMainProbe[i] = new Probe(probe);
            // The sites are copied into a new TreeSet, so later changes to the best probe's sites
            // do not alter the candidate's own set.
            bestMainProbe[i].setSites(new TreeSet(probe.getSites()));
        }

        // build groups starting from the first candidate of each sequence
        buildGroups(bestMainProbe, probeCandidates, alternateProbeCandidates,
                new ProbeIndex(iterator), iterator);

        // Adding max minus current brings the progress value exactly to its maximum, whatever was
        // counted during the loop.
        itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue()
                - itsSearchPrgModel.getCurrentValue());
        count++;

        //--------------------------------------------------------------

        for (int i = 0; i < resCount; i++) {

            // sequenceNames, forward_sets and reverse_sets are read by the packed result index i.
            // Each must hold at least resCount entries by this point.
            String name = (String) sequenceNames.get(i);

            // runs primer search individually for each sequence
            runPrimerSearch(seqIds[i], i);

            // save the probe results
            saveSuccessfulResult(forward_sets[i], seqIds[i], seqAlgnIds[i],
                    seqOrder[i]);

            // save the primer results
            savePrimerResult(reverse_sets[i], seqIds[i], seqAlgnIds[i], name);
        }

        // set search progress "COMPLETED"
        itsSearchPrgModel.setDone();
    }

}
