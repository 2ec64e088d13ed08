package com.braderen.oligoproject.taqman.search;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.calc.Evaluator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.PrimerIndexes;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import javax.swing.table.TableModel;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.primer.search.PrimerSearcher;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.oligo.analysis.MultiplexSearch;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.taqman.data.ScoredSequence;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import java.util.Collections;
import java.util.HashSet;
import com.braderen.common.primer.data.SinglePrimer;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.taqman.properties.TaqmanPropertiesDao;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.oligoproject.multiplex.data.MuxCandidate;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Hashtable;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.design.PrimerDesigner;
import com.braderen.common.primer.design.PrimerSearcher;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerLocation;
import com.braderen.common.probe.data.ProbeData;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.PrimerOligo;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.search.EvaluateProbeSearch;
import java.sql.ResultSet;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.calc.SelfDimerCalculator;
import com.braderen.common.oligo.calc.StructureCalculator;
import com.braderen.common.oligo.data.DimerResult;
import com.braderen.common.oligo.data.HairpinResult;
import com.braderen.oligoproject.multiplex.data.MuxSetRecord;
import com.braderen.oligoproject.multiplex.database.TaqManMultiplexSettings;
import lombok.SneakyThrows;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.StatusLabels;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.analysis.BondCondition;
import com.braderen.common.oligo.analysis.DefaultBondCondition;
import com.braderen.common.oligo.analysis.TemplateStructScorer;
import com.braderen.common.oligo.data.ComplementarityResult;
import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.common.primer.data.PrimerInfo;
import com.braderen.common.primer.data.PrimerResult;
import com.braderen.common.taqman.data.GridInfo;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.search.TaqManProbeSearcher;
import com.braderen.oligoproject.multiplex.data.MultiplexGroup;
import com.braderen.oligoproject.multiplex.data.MultiplexSet;
import com.braderen.oligoproject.multiplex.manager.MultiplexManager;

/**
 * Works on state it does not declare itself, taken from SeqAnalysisTask: the selection list and
 * the current selection (itsSelSeqInfoList, itsSelSeqInfo), the progress model itsSearchPrgModel,
 * the mutable reaction conditions itsRConds, the result table itsTableModel and the analysis type
 * itsAnalysisType that execute switches on.
 */
public class TaqManSearchTask extends SeqAnalysisTask {

    // key of the imported primer lists in the parameter map
    public static final int MODE_SEARCH = 1;

    private final int MODE_FORWARD = 0;
    private final int MODE_REVERSE = 1;

    private final int pairSize = 2;

    /**
     * Value 0 is given to every slot of the index array in searchSelectedSequences, which makes
     * the grouping step pick the first probe of each list.
     */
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
    /**
     * Parameter bundle given to the search constructors. Its TaqMan, primer and multiplex parts
     * are unpacked into taqManParams, primerParams and multiplexParameters, and generatePrimers
     * reads its primer settings whenever evaluateParameters is null.
     */
    private TaqManSearchParameters altTaqManSearchParams;
    /**
     * In searchAllSequences each entry is a sequence number. That sequence is left out of the new
     * search, and its stored probe and primer pair fill one of the first slots instead.
     */
    private List candidateList = new ArrayList();
    /**
     * Assigned only by the evaluation constructor and null in every other task. matchCategory,
     * buildPrimerCandidates, scorePrimerQuality, searchWithinPrimerPair and the type 13 branch of
     * applyLnaToProbes dereference it, so they need an evaluation task.
     */
    private EvaluateTaqManSearchParameters evaluateParameters;
    /**
     * Shared primer settings. Several methods change them in place (ranges, alternate count,
     * search effort, ideal Tm), generatePrimers replaces the whole object, and runPrimerSearch
     * casts it to TaqManPrimerParams.
     */
    private PrimerParameters primerParams;

    private final int statusNone = 0;
    private final int STATE_QUEUED = 1;
    private final int STATE_RUNNING = 2;
    private final int PROBE_COUNT = 3;
    private final int TYPE_NONE = 0;
    private final int TYPE_PRIMARY = 1;

    private TaqManParameters taqManParams;
    /**
     * Set by every constructor except the evaluation and fixed-primer ones. run(), hasErrorStatus
     * and the multiplex save methods read it when multiplexing.
     */
    private TaqManMultiplexParameters multiplexParameters;

    /**
     * Set to true at the start of searchAllSequences.
     */
    private boolean hasResults = false;
    private List[] primarySetList;
    private Probe[] bestProbes;
    /**
     * Set in run() when multiplexing finds invalid sequences. collectCombinations then also checks
     * the alternate probes of each combination.
     */
    private boolean cancelled = false;

    private List[] forward_sets;
    private List[] reverse_sets;
    private List groupList;
    private int[] pairIndices = {-1, -1};
    private int bestMuxFound;

    /**
     * One text per selection position in run(). A non-null entry marks a sequence that failed or
     * is not multiplexed, and the later loops use that to tell failures apart from successes.
     */
    String[] sequenceNames2;

    /**
     * Names read by slot position when primer results are saved. buildGroups2 appends the chosen
     * primer pair's name for each slot, in slot order.
     */
    private List sequenceNames = new ArrayList();

    /**
     * Multiplex dG limit with its sign flipped. searchWithinPrimerPair resets it from the
     * parameters, or writes it back into them when no pair is given.
     */
    private float dgLimit;
    private Evaluator evaluator;
    /**
     * Offset subtracted from a probe's Tm to get the centre of the primer Tm window in the filters
     * and in isValidPrimerProbePair.
     */
    private float bestScore;
    /**
     * Half-width of that primer Tm window.
     */
    private float meltTolerance;
    /**
     * Tm difference limit passed to MultiplexSearch in run(). It is set only by the constructors
     * that also take preset or placeholder arguments, and it stays 0 otherwise.
     */
    private float maxDifference;

    /**
     * Primer list handed to PrimerDesigner when primers are imported. In the evaluation
     * constructor it is the map value itself.
     */
    List resultList;
    /**
     * One imported primer list per selected sequence, in selection order.
     */
    List importedPrimerLists;

    private List presetGroups = new ArrayList();
    private List presetPairs = new ArrayList();

    /**
     * Set by generatePrimers from PrimerDesigner. runEvaluation reports it as a primer message.
     */
    private boolean avoidRegionOverlap = false;
    private boolean retryDisabled = false;
    private boolean finished = false;
    /**
     * Whether SNP data is used. The evaluation steps clear it when the user chooses to drop the
     * SNP.
     */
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
    /**
     * Status text from PrimerDesigner or from evaluatePrimers. runEvaluation reports it on its own
     * or as a prefix of other messages.
     */
    private String messageText = "";
    private String fixedPrimerSeq;
    /**
     * Last SNP location, -1 until a probe search reports one. applyLnaDesign measures LNA offsets
     * from it when no SNP is read again.
     */
    private int snpPosition = -1;
    /**
     * 0 for a normal search. runSearch3 sets 1 when the user's single primer cannot be used as
     * found, which makes run() take its fallback branch and is passed on when fixed-primer rows
     * are saved.
     */
    private int evaluationStatus = 0;

    /**
     * Constructor to initialize component for TaqMan search.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            List candidateList_,
                            SearchProgressModel searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_) {

        // Same setup as the other constructors, but without loadSearchParameters and without the
        // multiplex Tm limit, so searchParameters stays null and maxDifference stays 0 for this
        // task.
        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);
        this.altTaqManSearchParams = taqManSearchParameters_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();
        this.multiplexParameters = altTaqManSearchParams.getTaqManMuxParameter();
        this.candidateList = candidateList_;

        // The Evaluator is built from the base task's reaction conditions, itsRConds. The search
        // methods later change that same object by setting the probe or primer concentration
        // before each search.
        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        // These three values drive the primer Tm window: primers must lie within bestScore ±
        // meltTolerance below the probe Tm. The configured dG limit is stored with its sign
        // flipped, so a configured 9 becomes -9.
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();
    }

    /**
     * Constructor to initialize component for TaqMan search.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            List candidateList_,
                            SearchProgressModel searchProgressModel_,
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

        // The only difference from the first constructor: the multiplex Tm difference limit is
        // also read, and MultiplexSearch receives it in run().
        this.maxDifference = this.multiplexParameters.getMuxTmDiffLimit();
    }

    /**
     * Constructor to initialize component for TaqMan search with imported primer lists.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            SearchProgressModel searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_,
                            HashMap taqManOldParam) {

        // Import constructor. It also loads stored search parameters and reads the imported primer
        // lists and the SNP flag.
        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);

        this.altTaqManSearchParams = taqManSearchParameters_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();
        this.multiplexParameters = altTaqManSearchParams.getTaqManMuxParameter();

        // loadSearchParameters reads taqManParams and the selection list, so it has to come after
        // the parameter bundle is unpacked.
        this.searchParameters = loadSearchParameters();

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();

        // Handle Primers Imported by user
        if (this.primerParams.isImportPrimers()) {
            // Under key MODE_SEARCH the map holds a list with one imported primer list per
            // selected sequence. The first becomes resultList, and searchSelectedSequences swaps
            // in the matching list for each sequence.
            this.importedPrimerLists = (List) taqManOldParam.get(new Integer(MODE_SEARCH));
            this.resultList = (List) importedPrimerLists.get(0);
        }

        // hasSnp is taken from the primer parameters only here and in the evaluation constructor.
        // The other constructors leave it false.
        hasSnp = this.primerParams.isSnpSpecificEvaluate();
    }

    public TaqManSearchTask(List itsSelectedSequenceList_,
                            SearchProgressModel searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            EvaluateTaqManSearchParameters evaluateParameters_,
                            Map taqManOldParam) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);

        // Evaluation tasks take their TaqMan and primer settings from
        // EvaluateTaqManSearchParameters and leave altTaqManSearchParams and multiplexParameters
        // null. The map value under MODE_SEARCH is used directly as resultList, not as a list of
        // per-sequence lists.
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
                            SearchProgressModel searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_, boolean placeHolder,
                            List presetGroups_, List presetPairs_) {

        // Same as the second constructor, plus the preset group and pair lists.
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

        this.presetPairs = presetPairs_;
        this.presetGroups = presetGroups_;
    }

    /**
     * Constructor to initialize component for TaqMan search with a fixed primer sequence.
     */
    public TaqManSearchTask(List itsSelectedSequenceList_,
                            SearchProgressModel searchProgressModel_,
                            ReactionConditions reactionConditions_,
                            TableModel designTableModel_, int actionType,
                            TaqManSearchParameters taqManSearchParameters_,
                            String fixedPrimerSeq_) {

        super(itsSelectedSequenceList_, searchProgressModel_, reactionConditions_,
                designTableModel_, actionType);
        this.altTaqManSearchParams = taqManSearchParameters_;
        // A non-null fixed primer makes run() build its primer search around that sequence, and
        // makes savePrimerResult save rows with junction strings. multiplexParameters and
        // maxDifference stay unset in this task.
        this.fixedPrimerSeq = fixedPrimerSeq_;

        this.taqManParams = altTaqManSearchParams.getTaqManParameters();
        this.primerParams = altTaqManSearchParams.getTaqManPrimerParameters();

        this.evaluator = new Evaluator(itsRConds);

        this.bestScore = this.taqManParams.getTqPrmTmDiff();
        this.meltTolerance = this.taqManParams.getTqPrmTmDiffTol();
        this.dgLimit = -this.taqManParams.getMultiplexDGlimit();
    }

    /**
     * Dispatches on the inherited analysis type. Types 4 and 9 run the same branch:
     * searchSelectedSequences when the primer parameters ask for imported primers, runAnalysis
     * otherwise. Type 8 runs the evaluation in runSearch2, and any other type does nothing.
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
        // Each branch pauses 200 ms before searching. Any exception thrown by the search is caught
        // and printed, so the error flag and setDone below still run.
        try {
            // Type 9 without housekeeping goes to runSearch3, and every other non-housekeeping
            // type goes to run. Housekeeping always searches all sequences.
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
                    run();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // hasErrorStatus reports an error only when a stored status text contains '('. setDone
            // marks the progress model finished even if the search stopped early.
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
        // Handles imported primers. For each selected sequence it designs pairs from that
        // sequence's imported list, derives a probe window from them, searches and filters probes,
        // and keeps up to 50. It needs a non-empty selection and importedPrimerLists, which only
        // the import constructor fills.
        itsSelSeqInfoList = getSelSeqInfoList();
        itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
        setSelectedSeqInfo(itsSelSeqInfo);

        // A large alternate count and full search effort are written into the shared primer
        // parameters before any design runs.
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
            // Reject counters are cleared per sequence, so buildNoResultMessage reports only this
            // sequence's rejects.
            resetRejectCounts();
            itsSelSeqInfo = (SelectedSeqInfo) itSelect.next();
            setSelectedSeqInfo(itsSelSeqInfo);

            // imported primers of the current sequence
            resultList = (List) importedPrimerLists.get(count);

            String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
            this.primerParams.setBPStartRange(startRange[count]);
            this.primerParams.setBPEndRange(endRange[count]);

            List primaries = new ArrayList();
            List alternates = new ArrayList();

            // sequenceOrder stays 0, so every result saved here gets 0 as its order value.
            int sequenceOrder = 0;
            int minStart = 0, maxEnd = 0;
            // primers candidates needed to derive region
            List primerCandidates = generatePrimers(sequence);
            // if primers NOT returns sequence is skipped
            if (!isResultUsable(primerCandidates)) {
                // isResultUsable also marks the progress model finished when it rejects a list,
                // before the sequence is skipped.
                count++;
                continue;
            }

            // derive region based on primer candidates
            minStart = Integer.MAX_VALUE;
            maxEnd = 0;
            // Worked case: pairs with sense starts 100 and 140, and antisense start/length 300/20
            // and 280/22, give minStart 100 and maxEnd max(280, 258) = 280, so probes are sought
            // in 100..280.
            for (int k = 0; k < primerCandidates.size(); k++) {
                PrimerPair primer = (PrimerPair) primerCandidates.get(k);
                // determine minimum start region
                if (minStart > primer.getSensePrimer().getstartPos())
                    minStart = primer.getSensePrimer().getstartPos();
                // determine maximum end region
                int regionSize = primer.getAntiSensePrimer().getstartPos() - primer.getAntiSensePrimer().getLength();
                if (maxEnd < regionSize)
                    maxEnd = regionSize;
            }

            // searchProbeInRange replaces the TaqMan start and end ranges with single-entry arrays
            // holding this window. The per-sequence ranges used above were fetched once, before
            // the loop.
            List primeCandidates = searchProbeInRange(sequence, minStart, maxEnd);
            if (!isResultUsable(primeCandidates)) {
                count++;
                continue;
            }

            // With the special flag the probe-to-primer distance may reach 2500. The call removes
            // probes that have no usable pair and sets unmatched entries of primerCandidates to
            // null, keeping the list's size so stored indexes stay valid.
            filterCandidates(primerCandidates, primeCandidates, true);

            // build candidates for a sequence
            if (!primeCandidates.isEmpty()) {
                // Only the first 50 probes are kept. subList gives a view backed by the filtered
                // list.
                primaries = primeCandidates.subList(0,
                        Math.min(50, primeCandidates.size()));
                seqIds[resCount] = itsSelSeqInfo.getSeqNo();
                seqAlgnIds[resCount] = itsSelSeqInfo.getAlignmentId();
                seqOrder[resCount] = sequenceOrder;
                seqNames[resCount] = itsSelSeqInfo.getAccNo();

                // These arrays are compact: resCount counts only sequences with results, so slot i
                // need not be the i-th selected sequence. The filtered primer list, nulls
                // included, is stored beside the probes.
                alternateProbeCandidates[resCount] = primerCandidates;
                probeCandidates[resCount] = primaries;

                resCount++;
            } else { // error

                // No probe kept a usable pair. The failure is counted, progress moves by a fifth
                // of the sequence length, and the probe error is reported, which also clears
                // primer results when the primer list is empty.
                String description = "";

                description = buildNoResultMessage("associated TaqMan\u00ae");
                itsSearchPrgModel.addFailedCount(1);
                itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);

                reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getAlignmentId(), description, primerCandidates.isEmpty());
            }
            itsSearchPrgModel.addCompletedCount(1);

            count++;
        }

        // build parameters required to construct search state
        int[] iterator = new int[resCount];
        // first probe of each sequence with a result
        Probe[] bestMainProbe = new Probe[resCount];

        // Every sequence with a result starts in STATE_IDLE. The same iterator array is handed to
        // both PrimerIndexes and buildGroups.
        for (int i = 0; i < resCount; i++) {
            iterator[i] = STATE_IDLE;
            // Index 0 everywhere means buildGroups removes the first probe of each list as the
            // chosen one and, through PrimerIndexes, takes the first entry of its primer index
            // set. The copy keeps the chosen probe's data after the removal.
            Probe probe = (Probe) probeCandidates[i].get(0);
            bestMainProbe[i] = new Probe(probe);
            bestMainProbe[i].setSites(new TreeSet(probe.getSites()));
        }

        // build groups starting from the first candidate of each sequence
        buildGroups(bestMainProbe, probeCandidates, alternateProbeCandidates,
                new PrimerIndexes(iterator), iterator);

        // Adding max minus current moves the progress bar to its end before saving.
        itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue()
                - itsSearchPrgModel.getCurrentValue());
        count++;

        //--------------------------------------------------------------

        for (int i = 0; i < resCount; i++) {

            // sequenceNames must hold at least resCount names by now; they are read by slot
            // position. Then the manager searches are rerun and the grouped probe and primer lists
            // are saved for that slot.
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

    private int counterC = 0;

    private List[] alternateCandidates;

    private List[] forwardLists;

    private List[] reverseLists;

    /**
     * Ranked multiplex candidates for run(). They are sorted best first and cut to AltMuxSetCount
     * + 1 entries, and the save methods read the first entry's label or description.
     */
    private List altMuxSets;

    /**
     * Best index pair that MultiplexSearch reports when it finds no result.
     */
    private int[] bestIndices = { -1, -1};

    private List list1Store = new ArrayList();

    private List list2Store = new ArrayList();

    private boolean resultsReady;

    /**
     * Sequence numbers of the slots inside the chosen multiplex set. run() saves them as the group
     * and sets their BLAST flags.
     */
    private int[] includedIndices;

    /**
     * Sequence numbers of the slots left out of the chosen set. Each of them is grouped and saved
     * alone.
     */
    private int[] excludedIndices;

    private List includedSecondary = new ArrayList();

    private List[] excludedCandidates;

    private List[] excludedSecondary;

    private List[] altPrimerLists;

    private List[] excludedProbeLists;


    // Main search run: loads the sequences, searches probes and primers for each one,
    // and saves the results (grouped into multiplex sets when multiplexing is on).
    public void run() {
        // Slots are filled with two counters. seqIndex advances for every processed sequence and
        // indexes sequenceNames2, list1Store and list2Store. muxCount advances only for sequences
        // whose probes and primers survive, and indexes the candidate arrays.
        itsSelSeqInfoList = getSelSeqInfoList();
        itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(0);
        primerParams.setAlternateOligoCount(10000);
        primerParams.setSearchEffort(100);
        int taqManParamType = taqManParams.getTaqManParamType();
        boolean multiplexing = taqManParams.isMultiplexing();
        int muxType = 0;
        // Multiplexing with invalid sequences sets cancelled, which makes collectCombinations also
        // check the end dimers of alternate probes.
        if (multiplexing) {
            muxType = multiplexParameters.getMuxType();
            if (SequenceUtil.countInvalidSequences(itsSelSeqInfoList) > 0) {
                cancelled = true;
            }
        }
        int rangeIndex = 0;
        int muxCount = 0;
        int size = itsSelSeqInfoList.size();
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
        // muxIds keeps the sequence numbers of successful slots. Unused slots stay 0, which
        // sortParallelArrays and saveResults treat as empty.
        int[] muxIds = new int[size];
        String notFoundNames = "  ";
        // Sequence number of each processed sequence, by seqIndex. The final steps walk it in
        // selection order.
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
        while (iterator.hasNext()) {
            if (!itsSearchPrgModel.isRunning()) break;
            itsSelSeqInfo = (SelectedSeqInfo)iterator.next();
            setSelectedSeqInfo(itsSelSeqInfo);
            // evaluationStatus is 0 unless runSearch3 changed it. When it is 1, the loop skips
            // every sequence and the fallback branch at the end runs instead.
            if (evaluationStatus == 0) {
                prepareSequence();
                String seqFromDB = getSeqFromDB(itsSelSeqInfo.getSeqNo());
                // rangeIndex advances once per processed sequence, in the housekeeping shortcut or
                // in the ProbeSearch call, so the ranges stay aligned with the selection order.
                primerParams.setBPStartRange(taqManParams.getStartRange()[rangeIndex]);
                primerParams.setBPEndRange(taqManParams.getEndRange()[rangeIndex]);
                selectedIds[seqIndex] = itsSelSeqInfo.getSeqNo();
                if (multiplexing && muxType == 1) {
                    List hkgNoList = multiplexParameters.getHKGNoList();
                    List probeTypeList = multiplexParameters.getProbeTypeList();
                    // housekeeping genes take their stored probes and primers instead of a new search
                    if (hkgNoList.indexOf(itsSelSeqInfo.getSeqNo()) != -1) {
                        muxIds[muxCount] = itsSelSeqInfo.getSeqNo();
                        muxTypeIds[muxCount] = itsSelSeqInfo.getTypeId();
                        muxSeqNames[muxCount] = itsSelSeqInfo.getAccNo();
                        reverseCandidates[muxCount] = loadPrimerList(itsSelSeqInfo.getSeqNo());
                        // A housekeeping gene's probe type is read at position muxCount, and its
                        // dye index comes from its first stored probe.
                        forwardCandidates[muxCount] = loadTaqManList(itsSelSeqInfo.getSeqNo(), ((Integer)probeTypeList.get(muxCount)).intValue());
                        muxIndices[muxCount] = ((Probe)forwardCandidates[muxCount].get(0)).getDyeIndex();
                        list1Selected.add(list1Store.get(seqIndex));
                        list2Selected.add(list2Store.get(seqIndex));
                        seqIndex++;
                        muxCount++;
                        rangeIndex++;
                        continue;
                    }
                }
                Snp snp;
                // Type 9 searches without SNP data. Other types read the sequence's SNP from the
                // database.
                if (itsAnalysisType == 9) {
                    snp = new Snp();
                }
                else {
                    snp = getSnpFromDB(itsSelSeqInfo);
                }
                // The shared reaction conditions get the probe concentration for type 11 and the
                // LNA probe concentration otherwise, before ProbeSearch is built from them. The
                // primer step switches them again later.
                if (taqManParamType == 11) {
                    itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
                }
                else {
                    itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
                }
                // rangeIndex++ passes the current index to the search and advances it for the next
                // sequence.
                ProbeSearch probeSearch = new ProbeSearch(seqFromDB, snp, itsSearchPrgModel, taqManParams, itsRConds, itsSelSeqInfo, rangeIndex++, new HomologyAvoidRegions());
                // The local type is rewritten after the probe search is built: any non-11 type
                // becomes 14 when the sequence needs an alternate probe and 12 otherwise. The
                // local carries over to later sequences and to the multiplex step, so a non-11
                // type never returns to 11.
                if (taqManParamType != 11) {
                    if (SequenceUtil.needsAlternateProbe(itsSelSeqInfo)) {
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
                // A probe error is only recorded here. In multiplex mode it is kept as this
                // position's text for the group report; otherwise the probe failure is reported at
                // once and primer results are reset.
                if (itsSearchPrgModel.isRunning() && probeSearch.getErrorCode() != 0) {
                    itsSearchPrgModel.addFailed(1);
                    if (multiplexing) {
                        sequenceNames2[seqIndex] = " " + probeSearch.getErrorMessage();
                    }
                    else {
                        reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), probeSearch.getErrorMessage(), true);
                    }
                }
                List probeList = probeSearch.getProbes();
                int primerLength = probeSearch.getPrimerLength();
                if (!probeList.isEmpty() && itsSearchPrgModel.isRunning()) {
                    // snpPosition is updated for applyLnaDesign, which places LNA bases relative
                    // to it.
                    int snpLocation = probeSearch.getSnp().getSNPLocation();
                    snpPosition = snpLocation;
                    TemplateStruct struct = new TemplateStruct();
                    // Template structure and cross-homology regions are loaded only when the
                    // primer parameters ask to avoid them. Otherwise an empty structure and an
                    // empty list are used.
                    if (primerParams.isAvoidTemplateStruct()) {
                        struct = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
                    }
                    List homologyList = new ArrayList();
                    if (primerParams.isAvoidCHomology()) {
                        homologyList = ManagerRegistry.getBlastSettings().getHomologyList(itsSelSeqInfo.getSeqNo());
                    }
                    AvoidRegions exclusion = new HomologyAvoidRegions();
                    exclusion.setExclusions(0, homologyList);
                    if (taqManParamType == 11) {
                        // Switches to the primer concentration before the primer search, mirroring
                        // the probe step.
                        itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
                    }
                    else {
                        itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
                    }
                    PrimerSearcher primerSearch;
                    List primerResults;
                    if (fixedPrimerSeq == null) {
                        primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, itsSelSeqInfo, probeSearch.getTemplate(), primerLength, exclusion, struct);
                        if (itsAnalysisType == 9) {
                            primerSearch.setEvaluationMode(true);
                        }
                        new ArrayList();
                        // Search mode 4 places primers near the SNP, within the configured
                        // probe-primer distance, and pairs each probe with an alternate through
                        // filterProbePairs. The second list it returns is kept in
                        // alternateCandidates for this slot; other modes have no alternates.
                        if (probeSearch.getSearchMode() == 4) {
                            primerSearch.searchNearSnp(snpLocation, taqManParams.getMinPriTqDiff(), taqManParams.getMaxPriTqDiff());
                            if (itsSearchPrgModel.isRunning() && primerSearch.getErrorCode() != 0) {
                                if (multiplexing) {
                                    sequenceNames2[seqIndex] = primerSearch.getErrorMessage();
                                    // On a primer error in multiplex mode, the sequence is listed
                                    // among the saved failures together with its list1 and list2
                                    // entries, so the group report still covers it.
                                    savedIds[savedCount] = itsSelSeqInfo.getSeqNo();
                                    savedNames[savedCount] = primerSearch.getErrorMessage();
                                    savedCount++;
                                    savedList1.add(list1Store.get(seqIndex));
                                    savedList2.add(list2Store.get(seqIndex));
                                }
                                else {
                                    markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), primerSearch.getErrorMessage());
                                }
                            }
                            primerResults = primerSearch.getPrimers();
                            // With multiplexing, an empty primer list skips the sequence without
                            // taking a slot.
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
                                    savedIds[savedCount] = itsSelSeqInfo.getSeqNo();
                                    savedNames[savedCount] = primerSearch.getErrorMessage();
                                    savedCount++;
                                    savedList1.add(list1Store.get(seqIndex));
                                    savedList2.add(list2Store.get(seqIndex));
                                }
                                else {
                                    markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), primerSearch.getErrorMessage());
                                }
                            }
                            primerResults = primerSearch.getPrimers();
                            if (primerResults.isEmpty() && multiplexing) {
                                seqIndex++;
                                continue;
                            }
                            alternateCandidates[muxCount] = null;
                            // Plain filter: no SNP pairing, and the slot's alternate list stays
                            // null.
                            filterCandidates(primerResults, probeList, false);
                        }
                    }
                    else {
                        // With a fixed primer the search is built around that sequence. There is
                        // no SNP pairing and no multiplex error handling in this branch.
                        primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, itsSelSeqInfo, probeSearch.getTemplate(), primerLength, exclusion, struct, fixedPrimerSeq);
                        primerSearch.search();
                        if (itsSearchPrgModel.isRunning() && primerSearch.getErrorCode() != 0) {
                            markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), primerSearch.getErrorMessage());
                        }
                        primerResults = primerSearch.getPrimers();
                        alternateCandidates[muxCount] = null;
                        filterCandidates(primerResults, probeList, false);
                    }
                    itsSearchPrgModel.addCompleted(1);
                    // The filter may have removed every probe, so the list is checked again.
                    if (!probeList.isEmpty()) {
                        if (multiplexing) {
                            // Multiplex slots keep at most 10 probes, and LNA sequences are added
                            // unless the type is 11 or 14.
                            int maxProbes = 10;
                            probeList = probeList.subList(0, Math.min(maxProbes, probeList.size()));
                            if (taqManParamType != 11 && taqManParamType != 14) {
                                applyLnaToProbes(probeList);
                            }
                            // keep only the first primer indices of each probe
                            for (Probe probe : (List<Probe>)probeList) {
                                Object[] probeArray = probe.getPrimerIndexSet().toArray();
                                TreeSet sortedSet = new TreeSet();
                                // The index set is a TreeSet, so its first 10 elements are the 10
                                // lowest primer positions.
                                for (int j = 0; j < Math.min(maxProbes, probeArray.length); j++) {
                                    sortedSet.add(probeArray[j]);
                                }
                                probe.setPrimerIndexSet(sortedSet);
                            }
                            list1Selected.add(list1Store.get(seqIndex));
                            list2Selected.add(list2Store.get(seqIndex));
                        }
                        // The slot is stored first and muxCount advanced afterwards, so all the
                        // parallel arrays share one index.
                        muxIds[muxCount] = itsSelSeqInfo.getSeqNo();
                        muxTypeIds[muxCount] = itsSelSeqInfo.getTypeId();
                        muxIndices[muxCount] = probeSearch.getProbeDyeIndex();
                        muxSeqNames[muxCount] = itsSelSeqInfo.getAccNo();
                        reverseCandidates[muxCount] = primerResults;
                        forwardCandidates[muxCount++] = probeList;
                    }
                    else {
                        itsSearchPrgModel.addFailed(1);
                        itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
                        if (multiplexing) {
                            String s1 = "";
                            if (s1 == null || s1.trim().length() == 0) {
                                buildNoResultMessage("TaqMan\u00ae-PrimerPair group");
                            }
                            sequenceNames2[seqIndex] = buildNoResultMessage("TaqMan\u00ae-PrimerPair group");
                            notFoundNames = notFoundNames + " , " + itsSelSeqInfo.getAccNo();
                            savedIds[savedCount] = itsSelSeqInfo.getSeqNo();
                            savedNames[savedCount] = probeSearch.getErrorMessage();
                            savedCount++;
                            savedList1.add(list1Store.get(seqIndex));
                            savedList2.add(list2Store.get(seqIndex));
                        }
                        else {
                            // The filter set unmatched primers to null, so removing nulls leaves
                            // the real candidates. A primer search error marks the primer status
                            // failed; otherwise primer results are reset. Type 9 then uses the
                            // fallback branch after the loop.
                            List nullList = new ArrayList();
                            nullList.add(null);
                            primerResults.removeAll(nullList);
                            boolean foundPrimers = false;
                            boolean noPrimers = false;
                            if (primerSearch.getErrorCode() != 0) {
                                foundPrimers = true;
                            }
                            else {
                                noPrimers = true;
                            }
                            reportErrorWithStatus(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), buildNoResultMessage("TaqMan\u00ae-PrimerPair group"), foundPrimers, noPrimers);
                            if (itsAnalysisType == 9) {
                                primerOk = false;
                            }
                        }
                    }
                    seqIndex++;
                    continue;
                }
                // Reached when the probe search found nothing or the task stopped. In multiplex
                // mode the sequence joins the saved failures.
                itsSearchPrgModel.addCompleted(1);
                if (multiplexing) {
                    savedIds[savedCount] = itsSelSeqInfo.getSeqNo();
                    savedNames[savedCount] = probeSearch.getErrorMessage();
                    savedCount++;
                    savedList1.add(list1Store.get(seqIndex));
                    savedList2.add(list2Store.get(seqIndex));
                    seqIndex++;
                    notFoundNames = notFoundNames + " , " + itsSelSeqInfo.getAccNo();
                }
            }
        }
        // Only successful slots have names; the rest of the array stays null.
        itsSearchPrgModel.setSequenceNames(muxSeqNames);
        // Results are grouped only after a normal search in which no type 9 primer failure
        // happened.
        if (evaluationStatus == 0 && primerOk) {
            if (multiplexing) {
                // Slots are sorted by sequence number so every parallel array and list follows the
                // same order.
                sortParallelArrays(muxIds, forwardCandidates, reverseCandidates, list1Selected, list2Selected);
                // MultiplexSearch takes two to five lists; with more slots none of the cases calls
                // it.
                if (muxCount >= 2) {
                    itsSearchPrgModel.setPhase(1);
                    int[] scoreFlags = new int[4];
                    new ScoredSequence(scoreFlags, 0.0f);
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
                        // Copies are passed, so the search works on its own lists and the
                        // originals keep their order for later index lookups.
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
                    itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
                    // When the search returns no combination, its best index pair is kept and
                    // bestMuxFound is set to 1.
                    if (multiplexSearch.getResults().isEmpty()) {
                        bestIndices = multiplexSearch.getBestIndices();
                        bestMuxFound = 1;
                    }
                    // Scored combinations are checked for primer conflicts and turned into
                    // candidate sets. Probe lists, primer lists, sequence numbers and both
                    // selected lists are passed in slot order.
                    collectCombinations(forwardCandidates, reverseCandidates, multiplexSearch.getResults(), muxCount, muxIds, list1Selected, list2Selected);
                    if (altMuxSets != null && !altMuxSets.isEmpty()) {
                        // Going through a HashSet removes duplicate entries but does not keep list
                        // order.
                        for (int i = 0; i < includedIndices.length; ++i) {
                            // drop duplicate entries
                            HashSet set = new HashSet(reverseLists[i]);
                            reverseLists[i] = new ArrayList(set);
                            set = new HashSet(forwardLists[i]);
                            forwardLists[i] = new ArrayList(set);
                            // Alternates are interleaved only for slots that have alternate primer
                            // lists, so each probe is followed by its alternate.
                            if (alternateCandidates != null && altPrimerLists[i] != null) {
                                interleaveSequences((List)includedCandidates.get(i), i);
                            }
                        }
                        // Sorting and then reversing puts the best candidate first. Keeping
                        // AltMuxSetCount + 1 entries means a count of 3 leaves at most 4 sets.
                        Collections.sort(altMuxSets);
                        Collections.reverse(altMuxSets);
                        altMuxSets = new ArrayList(altMuxSets.subList(0, Math.min(altMuxSets.size(), multiplexParameters.getAltMuxSetCount() + 1)));
                        // The ranked sets get positions in the deduplicated, interleaved lists.
                        linkMultiplexIndices(includedCandidates, includedSecondary, includedIndices.length);
                        int muxGroup;
                        // Group number 0 means none was chosen yet, so the next free number is
                        // taken from the multiplex module; otherwise the given number is reused.
                        if (multiplexParameters.getMuxGroupNo() == 0) {
                            muxGroup = DBModuleFactory.getTaqManMultiplexModuleInstance().nextGroupNo();
                        }
                        else {
                            muxGroup = multiplexParameters.getMuxGroupNo();
                        }
                        if (itsSearchPrgModel.isRunning()) {
                            // The ranked sets are saved with the included sequence numbers, the
                            // slots' dye indexes and the selected lists.
                            saveMultiplexResultWithLists(muxGroup, includedIndices, muxIndices, includedPairs, groupCandidates);
                            setMuxGroupNumber(muxGroup);
                            // Sequences left out of the best set are grouped alone, starting from
                            // the first probe of each, and saved with a not-multiplexed message.
                            int[] captureIndices = new int[excludedIndices.length];
                            Probe[] captureIndex = new Probe[excludedIndices.length];
                            for (int i = 0; i < excludedIndices.length; ++i) {
                                captureIndices[i] = 0;
                                Probe firstProbe = (Probe)excludedCandidates[i].get(0);
                                captureIndex[i] = new Probe(firstProbe);
                                captureIndex[i].setPrimerIndexSet(new TreeSet(firstProbe.getPrimerIndexSet()));
                            }
                            PrimerIndexes probeIndex = new PrimerIndexes(captureIndices);
                            // Alternates of the left-out slots come from excludedProbeLists.
                            buildGroupsWithAlternates(captureIndex, excludedCandidates, excludedSecondary, probeIndex, captureIndices, excludedProbeLists);
                            String[] notMuxMessages = new String[excludedIndices.length];
                            for (int i = 0; i < excludedIndices.length; i++) {
                                notMuxMessages[i] = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
                            }
                            saveResults(muxGroup, excludedIndices, forwardLists, reverseLists, true, notMuxMessages, altSeqNames, altSeqDescs);
                            // Non-null texts are packed to the front in selection order. With
                            // texts at positions 1 and 3 of 4, they land at 0 and 1.
                            String[] savedSeqNames = new String[savedIds.length];
                            int k1 = 0;
                            for (int k2 = 0; k2 < selectedIds.length; k2++) {
                                if (sequenceNames2[k2] != null) {
                                    savedSeqNames[k1] = sequenceNames2[k2];
                                    k1++;
                                }
                            }
                            saveMultiplexGroup(muxGroup, savedIds, savedCount, savedSeqNames, savedList1, savedList2);
                            // Each selected sequence gets the group design type and flags; the
                            // group number travels in the first argument.
                            markProcessed(muxGroup, size, selectedIds);
                            for (int i = 0; i < includedIndices.length; ++i) {
                                // Only sequences in the chosen set get template and volume status
                                // for the group.
                                setAvoidFlags(includedIndices[i], muxGroup);
                            }
                        }
                    }
                    else if (itsSearchPrgModel.isRunning()) {
                        int muxGroup;
                        if (multiplexParameters.getMuxGroupNo() == 0) {
                            muxGroup = DBModuleFactory.getTaqManMultiplexModuleInstance().nextGroupNo();
                        }
                        else {
                            muxGroup = multiplexParameters.getMuxGroupNo();
                        }
                        String[] ss2 = new String[selectedIds.length];
                        String[] ss3 = new String[selectedIds.length];
                        List hkgNoList = multiplexParameters.getHKGNoList();
                        int k2 = 0;
                        // k3 walks all selected positions while k2 walks result slots. A null text
                        // marks a success, which uses up the next slot.
                        for (int k3 = 0; k3 < selectedIds.length; k3++) {
                            if (sequenceNames2[k3] != null) {
                                ss2[k3] = MenuBundle.getValue("MUX_NOT_FOUND_LBL");
                                ss3[k3] = "";
                            }
                            else if (muxIds[k2] != 0) {
                                ss2[k3] = ((Probe)forwardCandidates[k2].get(0)).getBases();
                                // When the housekeeping list is empty, or this position's entry is
                                // not -1, the first primer is previewed. An entry of -1 previews
                                // the primer at the probe's first primer index instead.
                                if (hkgNoList.isEmpty() || ((Integer)hkgNoList.get(k3)).intValue() != -1) {
                                    ss3[k3] = ((PrimerPair)reverseCandidates[k2].get(0)).getSequence();
                                }
                                else {
                                    ss3[k3] = ((PrimerPair)reverseCandidates[k2].get((Integer)((Probe)forwardCandidates[k2].get(0)).getPrimerIndexSet().first())).getSequence();
                                }
                                String s1 = "";
                                String s2 = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
                                sequenceNames2[k3] = s2;
                                k2++;
                            }
                        }
                        // Preview texts, labels and per-sequence lists are stored for the whole
                        // group.
                        saveNotFoundResultWithLists(selectedIds, sequenceNames2, ss2, ss3, muxGroup, list1Store, list2Store);
                        int[] captureIndices = new int[muxCount];
                        Probe[] captureIndex = new Probe[muxCount];
                        for (int i = 0; i < muxCount; ++i) {
                            captureIndices[i] = 0;
                            Probe firstProbe = (Probe)forwardCandidates[i].get(0);
                            captureIndex[i] = new Probe(firstProbe);
                            captureIndex[i].setPrimerIndexSet(new TreeSet(firstProbe.getPrimerIndexSet()));
                        }
                        PrimerIndexes probeIndex = new PrimerIndexes(captureIndices);
                        // Then every slot is grouped on its own from its first probe, saved under
                        // the group and marked processed.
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
                        muxGroup = DBModuleFactory.getTaqManMultiplexModuleInstance().nextGroupNo();
                    }
                    else {
                        muxGroup = multiplexParameters.getMuxGroupNo();
                    }
                    for (int k2 = 0; k2 < selectedIds.length; k2++) {
                        if (sequenceNames2[k2] == null) {
                            int k4 = 0;
                            // Finds the slot whose sequence number matches this selected sequence.
                            // Slots were sorted, so positions can differ from the selection order.
                            while (k4 < muxIds.length) {
                                if (selectedIds[k2] == muxIds[k4]) {
                                    break;
                                }
                                k4++;
                            }
                            ss2[k2] = ((Probe)forwardCandidates[k4].get(0)).getBases();
                            if (hkgNoList.isEmpty() || ((Integer)hkgNoList.get(k2)).intValue() != -1) {
                                ss3[k2] = ((PrimerPair)reverseCandidates[k4].get(0)).getSequence();
                            }
                            else {
                                ss3[k2] = ((PrimerPair)reverseCandidates[k4].get((Integer)((Probe)forwardCandidates[k4].get(0)).getPrimerIndexSet().first())).getSequence();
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
                        captureIndex[i].setPrimerIndexSet(new TreeSet(firstProbe.getPrimerIndexSet()));
                    }
                    PrimerIndexes probeIndex = new PrimerIndexes(captureIndices);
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
            // A type 9 failure reuses the first slot's primer list. Evaluation status 1 instead
            // builds a pair from the user's single primer with '-' on the other side.
            if (evaluationStatus != 1 && useDefault) {
                if (!primerOk) {
                    primerList = reverseCandidates[0];
                }
            }
            else {
                primerList = buildPrimerCandidates(2);
            }
            PrimerPair firstPrimer = (PrimerPair)primerList.get(0);
            String s1 = "";
            // A zero score with evaluation status 1 selects the non-homologous sense or antisense
            // message.
            if (firstPrimer != null && firstPrimer.getScore() == 0.0f && evaluationStatus == 1) {
                if (primerParams.isSense()) {
                    s1 = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
                }
                else {
                    s1 = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
                }
            }
            if (!useDefault) {
                s1 = ManagerRegistry.getPrimerDesign().getStatusMessage(itsSelSeqInfo.getSeqNo());
            }
            // The primer is saved with status 1 and SEARCH_STATUS[5], the manager search is rerun
            // and the message reported. With evaluation status 1 the sequence is also counted as
            // completed and failed.
            if ((evaluationStatus == 1 && firstPrimer.getScore() == 0.0f) || !primerOk) {
                ((PrimerPair)primerList.get(0)).setStatus(1);
                savePrimerResult(primerList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), IAppParameters.SEARCH_STATUS[5]);
                ManagerRegistry.getPrimerDesign().setStatusMessage(itsSelSeqInfo.getSeqNo(), s1);
                runPrimerSearch(itsSelSeqInfo.getSeqNo(), 0);
                reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTypeId(), s1, false);
                muxCount--;
                if (evaluationStatus == 1 && firstPrimer.getScore() == 0.0f) {
                    itsSearchPrgModel.addCompleted(1);
                    itsSearchPrgModel.addFailed(1);
                }
            }
        }
    }


	// rejection counters of the primer filters
	private int count1 = 0;

	/**
	 * count1 counts Tm rejects, count2 position rejects and count3 distance-tolerance rejects in
	 * filterCandidates and filterProbePairs. resetRejectCounts does not clear these three.
	 */
	private int count2 = 0;

	private int count3 = 0;


	private List secondaryList = new ArrayList();


	/**
	 * Indexes into IAppParameters.SEARCH_STATUS for the none and failed status texts.
	 */
	private final int STATUS_NONE = 0;

	private final int STATUS_FAIL = 3;

	/**
	 * Alternate probes at the current combination's indexes, built only when cancelled is set.
	 */
	private Probe[] probeOligos;

	private List[] rAltCandLists;

	private List[] itsAltCandLists;

	private List combinationList;

	String[] messages;


	List results;

	/**
	 * Parallel to comboList: each PrimerIndexes here goes with the ScoredSequence at the same
	 * position there.
	 */
	private List matchList = new ArrayList();

	private List comboList = new ArrayList();

	/**
	 * Sequence numbers of the slots that the first kept combination includes.
	 */
	private int[] itsCandidateIndices;

	private int[] indexMap;

	/**
	 * Probe and primer lists of the included slots, in slot order.
	 */
	private List itsProbeList = new ArrayList();

	private List itsSecondProbeList = new ArrayList();

	/**
	 * Lists of the left-out slots, parallel to indexMap.
	 */
	private List[] ditchedList;

	private List[] ditchedList2;

	private List[] altCandidateLists;

	private List[] stdDitchedList;

	/**
	 * Extra per-slot entries of the included slots, taken from the lists passed to
	 * collectCombinations.
	 */
	private List selectedGroupList = new ArrayList();

	private List selectedPrimerList = new ArrayList();

	/**
	 * The same extra entries for the left-out slots.
	 */
	private List dygList = new ArrayList();

	private List rList = new ArrayList();



	/**
	 * run() passes the multiplex group number as the first argument and the selected sequence
	 * numbers as the array, which must hold at least _numTmplates entries. For each entry the
	 * manager searches are rerun, design type 11 is stored for non-11 parameter types (3 for type
	 * 11), and flag and level 4 are set.
	 */
	public void markProcessed(int _seqNo, int _numTmplates, int[] _groupNums) {

		for(int i=0; i<_numTmplates; i++){
			runPrimerPairSearch(_seqNo, _groupNums[i], i);

			if(this.taqManParams.getTaqManParamType() != 11){
				ManagerRegistry.getDesignSettings().setGroupDesignType(_seqNo, _groupNums[i], 11, itsRConds);
			}
			else{
				ManagerRegistry.getDesignSettings().setGroupDesignType(_seqNo, _groupNums[i], 3, itsRConds);
			}
			ManagerRegistry.getSequenceSettings().setGroupFlag(_seqNo, _groupNums[i], 4, true);
			ManagerRegistry.getSequenceSettings().updateGroupLevel(_seqNo, _groupNums[i], 4);
		}
	}



	/** Removes any offerings that will not generate satisfactory and non-matching primer pairs
	 * @param _primerList Vector containing possible primer pairs
	 * @param _probeList Vector containing possible probes
	 * @param _tspecial when set, the maximum primer-to-probe distance is raised to 2500 */
	private void filterCandidates(List _primerList, List _probeList, boolean _tspecial) {
		
		// Walks probes in list order and, for each probe, primers in list order. start is the
		// primer's position in _primerList, so the stored indexes point into that list. A primer
		// counts only after passing the Tm window, the position rule and the distance tolerance
		// check. Each probe keeps at most 10 indexes, probes with none are removed, and the scan
		// stops after 50 probes with pairs.
		int probesFound = 0;
		int start;
		boolean match;

		// Minimum and maximum gap between the probe and the nearer primer end. The special flag
		// raises the maximum to 2500.
		int primerToProbeDist = this.taqManParams.getMinPriTqDiff();
		int maxPrimerToProbeDist = this.taqManParams.getMaxPriTqDiff();
		if (_tspecial){
			maxPrimerToProbeDist = 2500;
		}

		TreeSet matchingPrimers = new TreeSet();

		for (Iterator tq = _probeList.iterator(); tq.hasNext();) {
			Probe probe = (Probe) tq.next();
			String probeInfo = probe.getBases();
			
			// Worked window: probe Tm 65, bestScore 7 and meltTolerance 1.5 give 56.5 and 59.5.
			// Both primers must have a Tm inside 56.5..59.5, inclusive, or count1 grows.
			float probeUpperBound = probe.getTm() - bestScore - meltTolerance;
			float probeLowerBound = probe.getTm() - bestScore + meltTolerance;
			
			TreeSet usablePrimers = new TreeSet();
			
			start = 0;

			for (Iterator pr = _primerList.iterator(); pr.hasNext();) {

				PrimerPair primerPair = (PrimerPair) pr.next();
				
				SinglePrimer forwardPrimer = primerPair.getSensePrimer();
				SinglePrimer reversePrimer = primerPair.getAntiSensePrimer();

				//check if primer Tms are within range of the probe Tm
				if (!(forwardPrimer.getTm() >= probeUpperBound) ||
						!(forwardPrimer.getTm() <= probeLowerBound) ||
						!(reversePrimer.getTm() >= probeUpperBound) ||
						!(reversePrimer.getTm() <= probeLowerBound)) {
					count1++;
					start++;
					continue;
				}
				
				// The reverse primer is measured back from its position by its length, and the
				// forward primer forward from its position. This gives the inner ends that bound
				// the probe.
				int reverseStartPosition = reversePrimer.getPosition() - reversePrimer.getLength();
				int forwardEndPosition = forwardPrimer.getPosition() + forwardPrimer.getLength();
				
				match = false;
				//make sure someplace for probe on strand between primers
				switch (probe.getSearchMode()) {
				// Modes 0, 2 and 3: the gap from the forward primer's end to the probe start must
				// lie between min and max, and the probe must end at or before the reverse
				// primer's inner end. A forward primer at 100 of length 20 ends at 120; with min 5
				// and max 50, a probe at 130 of length 25 passes if reverseStart is at least 155.
				case 0:
				case 2:
				case 3:
					if (((probe.getstartPos() - forwardEndPosition) >= primerToProbeDist)
							&& ((probe.getstartPos() - forwardEndPosition) <= maxPrimerToProbeDist)
							&& (reverseStartPosition >= (probe.getstartPos() + probe.getLength())))
						match = true;
					break;
				// Modes 1, 4 and 5 mirror this from the reverse primer, treating the probe as
				// reaching back from its start by its length. Any other mode never matches.
				case 1:
				case 4:
				case 5:
					if (((reverseStartPosition - probe.getstartPos()) >= primerToProbeDist)
							&& ((reverseStartPosition - probe.getstartPos()) <= maxPrimerToProbeDist)
							&& (forwardEndPosition <= (probe.getstartPos() - probe.getLength())))
						match = true;
				}
				
				if (match == false) {
					count2++;
					start++;
					continue;
				}

				// Third test, on the probe and both primer sequences; failures are counted in
				// count3.
				if(!isDistanceWithinTolerance(probeInfo, forwardPrimer.getSequence(), reversePrimer.getSequence())){
					count3++;
					start++;
					continue;
				}

				usablePrimers.add(new Integer(start));
				matchingPrimers.add(new Integer(start));
				start++;
				// Ten usable primers are enough for one probe.
				if (usablePrimers.size()<10) continue;
				
				break;
			}

			// Removing through the iterator keeps the loop valid while the list shrinks.
			if (usablePrimers.size() == 0) {
				tq.remove();
			} 
			else {
				probesFound++;
				probe.setPrimerIndexSet(usablePrimers);
			}
			// Probes after the 50th match are not examined. Non-matching probes before it were
			// already removed, so the trim below leaves exactly the matched ones.
			if (probesFound >= 50) break;
		}

		if(_probeList.size()>50)
			_probeList.removeAll(new ArrayList(_probeList.subList(50,_probeList.size())));

		// Primers that no kept probe uses become null instead of being removed, so the indexes
		// stored in the probes stay valid.
		for (int i = 0; i < _primerList.size(); i++){
			if (!matchingPrimers.contains(new Integer(i))) _primerList.set(i,null);      
		}
	}



	/**
	 * Turns scored index sets from the multiplex search into candidate multiplex sets. _probeList
	 * holds each slot's probes, _probeList2 its primer pairs, _frame the slot sequence numbers,
	 * and _primerList and _resultList one extra entry per slot. Combinations that pass the checks
	 * are kept, pruned to the best match level, split into included and left-out slots, and passed
	 * to addMultiplexSet; it returns true once 50 sets were added.
	 */
	private boolean collectCombinations(List[] _probeList, List[] _probeList2,
			TreeSet _indexRanges, int _PROBE_COUNT, int[] _frame, List _primerList, List _resultList) {
		
		List indexList = new ArrayList();
		List list2 = new ArrayList();
		int numCombos = 0, numPairs = 0, matchingCombos = 0;   //counters
		
		Iterator mbr = _indexRanges.iterator();
		combinationList = new ArrayList();
		while (mbr.hasNext() && itsSearchPrgModel.isRunning()) {
			numPairs++;
			ScoredSequence rangeSet = (ScoredSequence) mbr.next();
			
			// No multiplex possibilities with this combination
			if(rangeSet.getScore() == 100.0F){
				continue;
			}

			// Each value is a probe index for its slot, or -1 when the slot is left out of this
			// combination.
			int[] indexArray = rangeSet.getValues();

			Probe[] probeSet = new Probe[_PROBE_COUNT];

			for (int i = 0; i < _PROBE_COUNT; i++) {
				if (indexArray[i] != -1) {
					Probe tq = (Probe) _probeList[i].get(indexArray[i]);
					probeSet[i] = new Probe(tq);
					// The primer index set is copied because clash removes incompatible indexes
					// from the copy while testing.
					probeSet[i].setPrimerIndexSet(new TreeSet(tq.getPrimerIndexSet()));
				}
			}
			
			// When invalid sequences set cancelled, the alternate probes at the same indexes must
			// also pass the end-dimer check, or the combination is skipped.
			if(cancelled){
				probeOligos = new Probe[_PROBE_COUNT];
				
				for (int i = 0; i < _PROBE_COUNT; i++) {
					if((alternateCandidates!=null && alternateCandidates[i]!=null) && (indexArray[i] != -1)){
						probeOligos[i] = (Probe) alternateCandidates[i].get(indexArray[i]);
					}
				}

				if(!distanceFailure(probeSet, probeOligos)){
					continue;
				}
			}

			// clash returns true only when every probe still has a compatible primer in every
			// other slot.
			if (clash(probeSet, _probeList2) && itsSearchPrgModel.isRunning()) {
				PrimerIndexes rc = selectBestCombination(probeSet, _probeList2);
				if (rc != null){
					indexList.add(rc);
					list2.add(rangeSet);
					matchingCombos++;
				}
			}
		}

		// Keeps only combinations at the highest number of included slots, dropping those on other
		// slots and near duplicates.
		pruneCandidates(indexList, list2);

		// The first kept combination decides which slots are in the group. Slots that are not -1
		// go to the included lists and -1 slots to the left-out lists, each with its alternates.
		if(matchList.size() != 0){
			int[] firstComboList = ((PrimerIndexes) matchList.get(0)).getPrimerIndexArr();

			int sameProbeCount = 0;
			int notSameProbeCount = 0;

			for(int i=0;i<firstComboList.length;i++){
				if(firstComboList[i] != -1){
					sameProbeCount++;
				}
				else{
					notSameProbeCount++;
				}
			}

			itsCandidateIndices = new int[sameProbeCount];
			indexMap = new int[notSameProbeCount];

			ditchedList = new List[notSameProbeCount];
			ditchedList2 = new List[notSameProbeCount];
			altCandidateLists = new List[sameProbeCount];
			stdDitchedList= new List[notSameProbeCount];


			int listIndex = 0;
			int cntr = 0;

			for(int i=0;i<firstComboList.length;i++){
				if(firstComboList[i] != -1){
					itsCandidateIndices[listIndex] = _frame[i];
					itsProbeList.add(_probeList[i]);
					itsSecondProbeList.add(_probeList2[i]);
					selectedPrimerList.add(_primerList.get(i));
					selectedGroupList.add(_resultList.get(i));

					if(alternateCandidates[i] != null){
						altCandidateLists[listIndex] = alternateCandidates[i];
					}
					else{
						altCandidateLists[listIndex] = null;					
					}

					listIndex++;
				}
				else{
					indexMap[cntr] = _frame[i];
					ditchedList[cntr] = _probeList[i];
					ditchedList2[cntr] = _probeList2[i];
					rList.add(_primerList.get(i));
					dygList.add(_resultList.get(i));

					if(alternateCandidates[i] != null){
						stdDitchedList[cntr] = alternateCandidates[i];
					}
					else{
						stdDitchedList[cntr] = null;
					}

					cntr++;
				}
			}
			itsAltCandLists = new List[itsCandidateIndices.length];
			rAltCandLists = new List[itsCandidateIndices.length];

			for (int i=0;i<itsCandidateIndices.length;i++) {
				itsAltCandLists[i] = new ArrayList();
				rAltCandLists[i] = new ArrayList();
			}
		}

		for(int i=0; i<matchList.size(); i++){
			PrimerIndexes rc = (PrimerIndexes) (matchList.get(i));
			int[] indexList2 = ((ScoredSequence) (comboList.get(i))).getValues();

			Probe[] probeSet = new Probe[_PROBE_COUNT];

			for (int j = 0; j < _PROBE_COUNT; j++) {
				if (indexList2[j] != -1) {
					Probe tq = (Probe) _probeList[j].get(indexList2[j]);
					probeSet[j] = new Probe(tq);
					probeSet[j].setPrimerIndexSet(new TreeSet(tq.getPrimerIndexSet()));
				}
			}

			addMultiplexSet(probeSet, _probeList, _probeList2, rc,
					indexList2, itsCandidateIndices.length);
			// Stops after 50 sets; the return value says whether that limit was reached.
			if (++numCombos >= 50) return true;
		}

		return false;
	}



	/**
	 * Does nothing once the task stops running. Otherwise it clears stored TaqMan results, saves
	 * the error text under TaqManError and marks the probe column failed. With _recoverAltrnate it
	 * also clears the primer results and resets the primer status to none. _rowNumber is the table
	 * row to update.
	 */
	private void reportError(int _seqNo, int _rowNumber, String _errorString, boolean _recoverAltrnate) {

		if (itsSearchPrgModel.isRunning()) {
			TableModel model = itsTableModel;

			TaqmanPropertiesDao tqDef = ManagerRegistry.getTaqManSettings();

			if (_recoverAltrnate) {
				ManagerRegistry.getPrimerDesign().clear(_seqNo);
				AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[STATUS_NONE]);
				model.setValueAt(IAppParameters.SEARCH_STATUS[STATUS_NONE], _rowNumber, GUIConstants.PRIMER_COLUMN_INDEX);
			}								

			tqDef.clear(_seqNo);
			ManagerRegistry.getTaqManSettings().setValue("TaqManError",
					_seqNo, _errorString);

			AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "PROBESEARCHSTATUS",
					IAppParameters.SEARCH_STATUS[STATUS_FAIL]);
			model.setValueAt(IAppParameters.SEARCH_STATUS[STATUS_FAIL], _rowNumber, GUIConstants.PROBE_COLUMN_INDEX);
		}
	}



	/**
	 * Like reportError, but _saveProbeMessage marks the primer status failed instead of resetting
	 * it. The reset happens only when that flag is false and _recoverAltrnate is true; with both
	 * false the primer status is left alone.
	 */
	private void reportErrorWithStatus(int _seqNo, int _rowNumber, 
			String _errorString, boolean _saveProbeMessage, boolean _recoverAltrnate) {

		if (itsSearchPrgModel.isRunning()) {
			TableModel model = itsTableModel;

			TaqmanPropertiesDao tqDef = ManagerRegistry.getTaqManSettings();

			if (_saveProbeMessage) {
				AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS",
						IAppParameters.SEARCH_STATUS[STATUS_FAIL]);
				model.setValueAt(IAppParameters.SEARCH_STATUS[STATUS_FAIL], _rowNumber, GUIConstants.PRIMER_COLUMN_INDEX);
			} else if (_recoverAltrnate) {
				ManagerRegistry.getPrimerDesign().clear(_seqNo);
				AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS", 
						IAppParameters.SEARCH_STATUS[STATUS_NONE]);
				model.setValueAt(IAppParameters.SEARCH_STATUS[STATUS_NONE], _rowNumber, GUIConstants.PRIMER_COLUMN_INDEX);
			}

			tqDef.clear(_seqNo);
			ManagerRegistry.getTaqManSettings().setValue("TaqManError",
					_seqNo, _errorString);

			AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "PROBESEARCHSTATUS",
					IAppParameters.SEARCH_STATUS[STATUS_FAIL]);
			model.setValueAt(IAppParameters.SEARCH_STATUS[STATUS_FAIL], _rowNumber, GUIConstants.PROBE_COLUMN_INDEX);

		}
	}


	/**
	 * Saves a sequence's probe list and writes the first probe's result text into the probe
	 * column, only while running. The matching SelectedSeqInfo is found by sequence number; if
	 * none matches, the last entry is used.
	 */
	private void saveSuccessfulResult(List _probeList, int _seqNo, int _rowNumber, int _primerCount) {

		if (itsSearchPrgModel.isRunning()) {
			TaqmanPropertiesDao tqDef = ManagerRegistry.getTaqManSettings();
			TableModel model = itsTableModel;
			String resultString = ((Probe) _probeList.get(0)).getResultString();

			SelectedSeqInfo info = null;
			for (int i = 0; i < itsSelSeqInfoList.size(); i++) {
				info = (SelectedSeqInfo) itsSelSeqInfoList.get(i);
				if (info.getSeqNo() == _seqNo) {
					break;
				}
			}

			int requestType = taqManParams.getTaqManParamType();
			// LNA sequences are added for type 13, or for any non-11 type whose sequence fails
			// SequenceUtil.checkSequence.
			boolean populateLnaFlagsRequired = ((requestType == 13) 
					|| (requestType != 11
					&& !SequenceUtil.checkSequence(info)));

			if (populateLnaFlagsRequired){
				applyLnaToProbes(_probeList);
			}

			tqDef.add(_probeList, _seqNo);

			tqDef.setProbeInfo(_seqNo,
					itsSearchPrgModel.getProbeType(), _primerCount);

			// Design type 11 is stored for every non-11 parameter type and 3 for type 11. Analysis
			// types 4 and 9 also get si level 4.
			if (taqManParams.getTaqManParamType() != 11) {
				ManagerRegistry.getDesignSettings().setDesignType(_seqNo, 
						11, itsRConds);
			} else {
				ManagerRegistry.getDesignSettings().setDesignType(_seqNo, 
						3, itsRConds);
			}
			ManagerRegistry.getSequenceSettings().setCompleteLevel(_seqNo, 4);

			if (itsAnalysisType == 4 ||
					itsAnalysisType == 9 ) {
				ManagerRegistry.getSequenceSettings().setSiLevel(_seqNo, 4);
			}

			AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "PROBESEARCHSTATUS",
					resultString);
			model.setValueAt(resultString, _rowNumber,GUIConstants.PROBE_COLUMN_INDEX);
			finishProbe(_seqNo);
		}
	}


	/**
	 * Clears the BLAST error for stage 4 and, when cross homology is avoided, resets its volume
	 * status.
	 */
	private void finishProbe(int _seqNo){
		ManagerRegistry.getBlastSearch().clearError(_seqNo, 4);

		if (primerParams.isAvoidCHomology()){
			ManagerRegistry.getBlastSearch().resetVolumeStatus(_seqNo, 4);
		}
	}



	/**
	 * Records the multiplex group in the BLAST template status, and also in the volume status when
	 * cross homology is avoided.
	 */
	private void setAvoidFlags(int _seqNo, int _groupNum){

		ManagerRegistry.getBlastSearch().setTemplateStatus(_seqNo, 4, _groupNum);		

		if (primerParams.isAvoidCHomology()){
			ManagerRegistry.getBlastSearch().setTemplateVolumeStatus(_seqNo, 4, _groupNum);
		}
	}



	/**
	 * Reruns the TaqMan and primer manager searches for one sequence and group. primerParams must
	 * be a TaqManPrimerParams, since it is cast to read the GC and 3' options.
	 */
	public void runPrimerSearch(int _seqNo, int _groupNum){
		ManagerRegistry.getTaqManSearch().runSearch(taqManParams, -1, _seqNo, _groupNum, null, false);

		ManagerRegistry.getPrimerSearch().runSearch(primerParams, _seqNo, 1, null, 
				((TaqManPrimerParams) primerParams).getMaxGCCount(), ((TaqManPrimerParams) primerParams).getAvoidTBaseAt3End(), 
				((TaqManPrimerParams) primerParams).getGCCountChecked());
	}



	/**
	 * setLeastSpDetection gets 1 when cross homology is avoided and 0 otherwise. That value and
	 * the BLAST status are written even after the task stops; rows and status text only while
	 * running. A fixed primer saves rows with junction strings and the current evaluationStatus.
	 */
	private void savePrimerResult(List resultList, int seqNo, int rowNumber, String resultString) {

		int leastSpDetection = 0;

		if (primerParams.isAvoidCHomology()){
			leastSpDetection = 1;
		}

		ManagerRegistry.getBlastSettings().setLeastSpDetection(seqNo, 1, leastSpDetection);
		ManagerRegistry.getBlastSettings().clearStatus(seqNo, 1);

		if (itsSearchPrgModel.isRunning()) {
			TableModel model = itsTableModel;

			if(fixedPrimerSeq == null){
				ManagerRegistry.getPrimerDesign().saveRows(resultList, seqNo);
			}
			else{
				List junctionStrList = calculateJunctionStr(resultList, primerParams);
				ManagerRegistry.getPrimerDesign().saveRowsWithJunctions(resultList, seqNo, junctionStrList, evaluationStatus);
			}

			AbstractOligoApplication.itsSeqModule.setStatus(seqNo, "TAQMANPRIMERSEARCHSTATUS",
					resultString);
			model.setValueAt(resultString, rowNumber, GUIConstants.PRIMER_COLUMN_INDEX);
		}
	}


	/**
	 * Marks the primer step failed for a sequence, even if the task has stopped: failed status in
	 * the module and the table, primer rows cleared, error text stored, BLAST entry marked failed
	 * and complete level set to 4.
	 */
	private void markFailedProbe(int _seqNo, int _rowNumber, String searchError) {

		TableModel model = itsTableModel;
		AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS",
				IAppParameters.SEARCH_STATUS[STATUS_FAIL]);
		ManagerRegistry.getPrimerDesign().clear(_seqNo);
		ManagerRegistry.getPrimerDesign().setError(_seqNo, searchError);

		ManagerRegistry.getBlastSettings().markFailed(_seqNo, 1);
		ManagerRegistry.getBlastSettings().clearStatus(_seqNo, 1);
		ManagerRegistry.getSequenceSettings().setCompleteLevel(_seqNo, 4);
		model.setValueAt(IAppParameters.SEARCH_STATUS[STATUS_FAIL], _rowNumber, GUIConstants.PRIMER_COLUMN_INDEX);
	}



	/**
	 * Type 1 stores the text as the primer design error. Any other type, including 0 and 2, stores
	 * it as the TaqMan error.
	 */
	private void reportStatusMessage(int _seqNo, String _statusMessage, int _searchType){
		if(_searchType == 1){
			ManagerRegistry.getPrimerDesign().setError(_seqNo, _statusMessage);
		}
		else{
			ManagerRegistry.getTaqManSettings().setValue("TaqManError",_seqNo, _statusMessage);
		}
	}



	/** Collects every index pair whose indices sum to the targeted
	 * product_size
	 * @return List of legal indices */
	private List buildPairIndices(int range1, int range2, int product_size) {

		// Example: ranges 3 and 2 with size 2 give (1,1) and (2,0). Calling it for sizes 0, 1, 2
		// and so on lists the pairs in rising index sum.
		List pairList = new ArrayList();
		for (int i = 0; i < range1; i++) {
			// An index above the target sum cannot be part of a match, so the loop stops.
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				if (i + j == product_size) {
					int[] tmpArray = new int[2];
					tmpArray[0] = i;
					tmpArray[1] = j;
					pairList.add(new PrimerIndexes(tmpArray));
				}
			}
		}
		return pairList;
	}


	/** Collects every index combination whose indices sum to the targeted
	 * size; positions without a probe are set to -1.
	 * @return List of legal indices */
	private List buildTripleIndices(int range1, int range2, int range3, int product_size, Probe[] probeSet) {

		// computeSet gives an empty slot a range of 1, so that slot contributes only index 0,
		// which is then written as -1.
		List pairList =
			new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				for (int k = 0; k < range3; k++) {
					if (k > product_size) break;
					if (i + j + k == product_size) {
						//replace exclude value with -1
						int index1 = i;
						int index2 = j;
						int index3 = k;
						if(probeSet[0] == null){
							index1 = -1;
						}
						if(probeSet[1] == null){
							index2 = -1;
						}
						if(probeSet[2] == null){
							index3 = -1;
						}
						int[] tmpArray = new int[3];
						tmpArray[0] = index1;
						tmpArray[1] = index2;
						tmpArray[2] = index3;
						pairList.add(new PrimerIndexes(tmpArray));
					}
				}
			}
		}
		return pairList;
	}


	/** Collects every index combination whose indices sum to the targeted
	 * size; positions without a probe are set to -1.
	 * @return List of legal indices */
	private List buildQuadIndices(int range1, int range2, int range3, int range4, int product_size, Probe[] probeSet) {

		// Four-slot version of the same enumeration, with -1 for slots that have no probe.
		List pairList =
			new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				for (int k = 0; k < range3; k++) {
					if (k > product_size) break;
					for (int l = 0; l < range4; l++) {
						if (l > product_size) break;
						if (i + j + k + l == product_size) {
							//replace exclude value with -1
							int index1 = i;
							int index2 = j;
							int index3 = k;
							int index4 = l;
							if(probeSet[0] == null){
								index1 = -1;
							}
							if(probeSet[1] == null){
								index2 = -1;
							}
							if(probeSet[2] == null){
								index3 = -1;
							}
							if(probeSet[3] == null){
								index4 = -1;
							}
							int[] tmpArray = new int[4];
							tmpArray[0] = index1;
							tmpArray[1] = index2;
							tmpArray[2] = index3;
							tmpArray[3] = index4;
							pairList.add(new PrimerIndexes(tmpArray));
						}
					}
				}
			}
		}
		return pairList;
	}


	/** Collects every index combination whose indices sum to the targeted
	 * size; positions without a probe are set to -1.
	 * @return List of legal indices */
	private List buildQuintIndices(int range1, int range2, int range3, int range4, int range5, int product_size, Probe[] probeSet) {

		// Five-slot version of the same enumeration.
		List pairList =
			new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				for (int k = 0; k < range3; k++) {
					if (k > product_size) break;
					for (int l = 0; l < range4; l++) {
						if (l > product_size) break;
						for (int m = 0; m < range5; m++) {
							if (m > product_size) break;
							if (i + j + k + l + m == product_size) {
								//replace exclude value with -1
								int index1 = i;
								int index2 = j;
								int index3 = k;
								int index4 = l;
								int index5 = m;
								if(probeSet[0] == null){
									index1 = -1;
								}
								if(probeSet[1] == null){
									index2 = -1;
								}
								if(probeSet[2] == null){
									index3 = -1;
								}
								if(probeSet[3] == null){
									index4 = -1;
								}
								if(probeSet[4] == null){
									index5 = -1;
								}
								int[] tmpArray = new int[5];
								tmpArray[0] = index1;
								tmpArray[1] = index2;
								tmpArray[2] = index3;
								tmpArray[3] = index4;
								tmpArray[4] = index5;
								pairList.add(new PrimerIndexes(tmpArray));
							}
						}
					}
				}
			}
		}
		return pairList;
	}


	/** Removes any offerings that will not generate satisfactory and non-matching primer pairs
	 * @param _primerList Vector containing possible primer pairs
	 * @param _probeList2 Vector containing possible probes
	 * @return the list built from _probeList2 by extractAlternates, filtered alongside it */
	private List filterProbePairs(List _primerList, List _probeList2) {

		// Works like filterCandidates on paired lists. The list from extractAlternates runs in
		// step with _probeList2, a primer must fit both probes' Tm windows and pass the distance
		// tolerance for both, and only the _probeList2 probe decides the position rule. Both
		// probes of a pair share one index set and are removed together; up to 51 probes are kept.
		int probesFound = 0;
		int start;
		boolean match;

		List probeList1 = extractAlternates(_probeList2);

		int primerToProbeDist = this.taqManParams.getMinPriTqDiff();
		int maxPrimerToProbeDist = this.taqManParams.getMaxPriTqDiff();
		// With SNP data the maximum probe-to-primer distance rises to 2500.
		if (hasSnp){
			maxPrimerToProbeDist=2500;
		}

		TreeSet matchingPrimers = new TreeSet();

		Iterator tq2= _probeList2.iterator();
		// Both iterators advance together, so the loop ends with the shorter list.
		for (Iterator tq1=probeList1.iterator();tq2.hasNext() && tq1.hasNext();) {

			Probe probe2 = (Probe) tq2.next();
			String probeInfo = probe2.getBases();
			
			// Each probe of the pair has its own window and a primer must lie in both: windows
			// 56.5..59.5 and 57..60 leave 57..59.5.
			float probeUpperBound = probe2.getTm() - (float) bestScore - (float) meltTolerance;
			float probeLowerBound = probe2.getTm() - (float) bestScore + (float) meltTolerance;
			
			Probe probe1 = (Probe) tq1.next();
			String probeInfo2 = probe1.getBases();
			
			float probeUpperBound2 = probe1.getTm() - (float) bestScore - (float) meltTolerance;
			float probeLowerBound2 = probe1.getTm() - (float) bestScore + (float) meltTolerance;
			
			TreeSet usablePrimers = new TreeSet();
			
			start = 0;

			for (Iterator pr = _primerList.iterator(); pr.hasNext();) {

				PrimerPair primerPair = (PrimerPair) pr.next();
				
				SinglePrimer forwardPrimer = primerPair.getSensePrimer();
				SinglePrimer reversePrimer = primerPair.getAntiSensePrimer();

				//check if primer Tms are within range of the probe Tm
				if (!(forwardPrimer.getTm() >= probeUpperBound) ||
						!(forwardPrimer.getTm() <= probeLowerBound) ||
						!(reversePrimer.getTm() >= probeUpperBound) ||
						!(reversePrimer.getTm() <= probeLowerBound) ||
						!(forwardPrimer.getTm() >= probeUpperBound2) ||
						!(forwardPrimer.getTm() <= probeLowerBound2) ||
						!(reversePrimer.getTm() >= probeUpperBound2) ||
						!(reversePrimer.getTm() <= probeLowerBound2)) {
					count1++;
					start++;
					continue;
				}
				
				int reverseStartPosition = reversePrimer.getPosition() - reversePrimer.getLength();
				int forwardEndPosition = forwardPrimer.getPosition() + forwardPrimer.getLength();
				
				match = false;
				//make sure someplace for probe on strand between primers
				switch (probe2.getSearchMode()) {
				case 0:
				case 2:
				case 3:
					if (((probe2.getstartPos() - forwardEndPosition) >= primerToProbeDist)
							&& ((probe2.getstartPos() - forwardEndPosition) <= maxPrimerToProbeDist)
							&& (reverseStartPosition >= (probe2.getstartPos() + probe2.getLength())))
						match = true;
					break;
				case 1:
				case 4:
				case 5:					
					if (((reverseStartPosition - probe2.getstartPos()) >= primerToProbeDist)
							&& ((reverseStartPosition - probe2.getstartPos()) <= maxPrimerToProbeDist)
							&& (forwardEndPosition <= (probe2.getstartPos() - probe2.getLength())))
						match = true;
					break;
				}
				
				if (match == false) {
					count2++;
					start++;
					continue;
				}

				if(!isDistanceWithinTolerance(probeInfo, forwardPrimer.getSequence(), reversePrimer.getSequence())){
					count3++;
					start++;
					continue;
				}

				if(!isDistanceWithinTolerance(probeInfo2, forwardPrimer.getSequence(), reversePrimer.getSequence())){
					count3++;	
					start++;
					continue;
				}

				usablePrimers.add(new Integer(start));
				matchingPrimers.add(new Integer(start));
				start++;
				if (usablePrimers.size()<10) continue;

				break;
			}

			// Removing from both iterators keeps the two lists paired index for index.
			if (usablePrimers.size() == 0) {
				tq2.remove();
				tq1.remove();
			} 
			else {
				probesFound++;
				probe2.setPrimerIndexSet(usablePrimers);
				probe1.setPrimerIndexSet(usablePrimers);
			}
			if (probesFound >= 51) break;
		}

		if(_probeList2.size()>51)
			_probeList2.removeAll(new ArrayList(_probeList2.subList(51,_probeList2.size())));

		for (int i = 0; i < _primerList.size(); i++){
			if (!matchingPrimers.contains(new Integer(i))) _primerList.set(i,null);       
		}
		return probeList1;
	}

    
    private int con1 = 0;

    private int con2 = 0;

    
    private TaqManSearchParameters searchParams;

    private List tagManList = new ArrayList();

    private final int success = 0;

    /**
     * Supplies the alternate count in buildGroups and buildGroupsWithAlternates, and the type and
     * LNA settings in remOddList and applyLnaDesign.
     */
    private TaqManParameters pSearchParams;

    /**
     * When true, the grouping methods skip alternate probes.
     */
    private boolean suppressRetry = false;

    /**
     * Per-slot alternate probe lists read by buildGroups and addMultiplexSet, indexed like the
     * main probe lists.
     */
    private List provvisoriList[];

    /**
     * Probes checked against other slots' primers in featureConflict. addMultiplexSet reads
     * alternates only when it is set.
     */
    private Probe probesa[];

    /**
     * When true, computeSet also runs featureConflict on the chosen set before returning it.
     */
    private boolean stop = false;

    /**
     * Per-slot probe and primer lists built by buildGroups, buildGroupsWithAlternates and
     * addMultiplexSet.
     */
    private List leftOligoGroup[];

    private List rightOligoGroup[];

    /**
     * MuxCandidate sets collected by addMultiplexSet.
     */
    private List match;

    
    /**
     * Slots of the last conflict found. bestMatchCode is 2 for a probe-primer conflict from clash
     * and 3 for a primer-pair conflict from computeSet, the same codes markMultiplexFailure uses.
     */
    private int bestMatch[] = {-1, -1};

    private int bestMatchCode;

    
    String names[];

    /**
     * Numbers of the primer pairs chosen by the grouping methods, in slot order.
     */
    private List responseMidList = new ArrayList();

    
    /**
     * Free-energy floor: an oligo pair is compatible when its dimer energy is at least minTemp,
     * and scoreSet scales energies by its absolute value.
     */
    private float minTemp;

    /**
     * Gives dimer energies and melting temperatures to the compatibility and scoring methods.
     */
    private OligoAnalyzer oligoCheck;

    /**
     * Largest Tm difference deltaFailure accepts, and the scale for Tm differences in scoreSet.
     */
    private float maxTemp;

    List oligoList;

    /**
     * While true, computeSet retries a conflicting combination with slots left out. A combination
     * that passes on the first try sets it false.
     */
    private boolean snpRetry = true;

    
    // moves every second oligo of the source list into a separate list
    private List remOddList(List source) 
    {
    
        // Example: [a, b, c, d, e] returns [b, d] and leaves [a, c, e]. The index counts positions
        // in the original order because the for-update runs after each removal too. For non-11
        // types the pairs get LNA designs first.
        int index = 0;
        List temp = new ArrayList();
        
        if (pSearchParams.getTaqManParamType() != 11)
            applyLnaDesign(source);
        
        for (Iterator i = source.iterator(); i.hasNext(); index++)
            if (index % 2 == 0) 
                i.next();
            else {
                temp.add(i.next());
                i.remove();
            }

        return temp;
    }

    
    // apply the LNA design to each probe pair relative to the SNP position
    private void applyLnaDesign(List list) 
    {

        // Probes come in pairs at i and i+1, and an odd final probe is left alone. The LNA centre
        // is the SNP offset from the first probe's start: strand 2 uses snp - start, other strands
        // start - snp. Start 100 and SNP 110 on strand 2 give offset 10, applied to both probes.
        for (int i = 0; i < list.size() - 1; i = i + 2) {
            Probe p1 = (Probe) list.get(i);
            Probe p2 = (Probe) list.get(i + 1);
            String p1Seq = p1.getBases().toLowerCase();
            String p2Seq = p2.getBases().toLowerCase();
            int p1Pos = p1.getstartPos();
            // With SNP data the location is read again from the database for every pair; without
            // it the stored snpPosition is used.
            if (hasSnp)
                snpPosition = getSnpFromDB(itsSelSeqInfo).getSNPLocation();

            int substPos;
            if (p1.getStrand() == 2)
                substPos = snpPosition - p1Pos;
            else
                substPos = p1Pos - snpPosition;

            String newP1Seq;
            String newP2Seq;
            newP1Seq = applyLNAUppercase(p1Seq, substPos, pSearchParams.getLNADesignParameter());
            newP2Seq = applyLNAUppercase(p2Seq, substPos, pSearchParams.getLNADesignParameter());
            p1.setBases(newP1Seq);
            p2.setBases(newP2Seq);
            p1.setOrderType(12);
            p2.setOrderType(12);
        }

    }

    
    /**
     * Turns one combination into a MuxCandidate. For each slot that is not -1 it takes the next
     * selected sequence, the slot's probe, and the primer pair from probeList, which holds primer
     * pairs here. It also fills leftOligoGroup and rightOligoGroup in included-slot order, then
     * scores and labels the set and adds it to match.
     */
    private void addMultiplexSet(Probe oligoArray[], List primerPairList[], List probeList[], PrimerIndexes selectedProbeSet,  int[] provProbe, int size) //build multiplex set
    {
        
        int selectedProbes[] = selectedProbeSet.getPrimerIndexArr();
        List selectedPrimerPairs = new ArrayList();
        List selectedPrimerIndices = new ArrayList();        
        List selectedProbeList = new ArrayList();
        List selectedProbeIndex = new ArrayList();
        int index = 0;
        Probe[] updatedProbeSet = new Probe[oligoArray.length];
        List updatedProbeListIndices = new ArrayList();
        List selectedSeqInfo = new ArrayList();        
        // The selection iterator advances for every slot, excluded ones too, so slot mux stays
        // matched to the mux-th selected sequence.
        Iterator j = getSelSeqInfoList().iterator();
        
        for (int mux = 0; mux < oligoArray.length; mux++) {
            if (selectedProbes[mux] != -1) {
                selectedSeqInfo.add(j.next());               
                Probe probe = oligoArray[mux];
                // An alternate probe is stored only when alternate lists exist for the slot;
                // otherwise null keeps the list aligned.
                if (probesa != null && provvisoriList[mux] != null && !provvisoriList[mux].isEmpty()) {
                    Probe tmpProbe = (Probe) provvisoriList[mux].get(provProbe[mux]);
                    updatedProbeListIndices.add(tmpProbe);
                    updatedProbeSet[mux] = tmpProbe;
                } else
                    updatedProbeListIndices.add(null);
                Object[] primerSet = probe.getPrimerIndexSet().toArray();
                // The combination value is a position within the probe's primer index set, and the
                // integer found there indexes the slot's primer list.
                int primerIndex = ((Integer) primerSet[selectedProbes[mux]]).intValue();
                PrimerPair p = (PrimerPair) probeList[mux].get(primerIndex);
                selectedPrimerPairs.add(p);
                selectedPrimerIndices.add((Integer) primerSet[selectedProbes[mux]]);
                selectedProbeIndex.add(new Integer(provProbe[mux]));                
                selectedProbeList.add(probe);
                leftOligoGroup[index].add(probe);
                rightOligoGroup[index].add(p);
                index++;
            } else 
                j.next();
        }

        float matchScore = scoreSet(oligoArray, selectedPrimerPairs, selectedSeqInfo, selectedProbeSet, size);
        MuxCandidate matchSet = new MuxCandidate(selectedProbeIndex, selectedPrimerIndices, selectedProbeList, selectedPrimerPairs, updatedProbeListIndices, matchScore);
        matchSet.setLabel(qualityLabel(matchScore));
        match.add(matchSet);
    }

    
    /**
     * Returns a compatibility score where 100 means no dimer or melting spread; probeList holds
     * one PrimerPair per selected slot in slot order.
     */
    public float scoreSet(Probe oligoArray[], List probeList, List seqInfo, PrimerIndexes selectedProbeSet, int size)  // calculation of compatibility score for set
    {
        
        // Three squared-error sums feed the score: primerAvgVal for the ratings of each probe and
        // its two primers, primerPairAvgVal for dimer energies scaled by |minTemp|, and
        // probeSquaredMeltTemp for Tm differences scaled by maxTemp.
        int[] selectedProbes = selectedProbeSet.getPrimerIndexArr();
        DecimalFormat df = new DecimalFormat("###0.##;-##0.##");
        float primerPairAvgVal = 0.0F;
        float probeSquaredMeltTemp = 0.0F;
        float primerAvgVal = 0.0F;
        int primerPairCount = 0;
        int probeSetCount = size;
        int probeCount = 0;

        for (int k = 0; k < selectedProbes.length; k++) {
            if (selectedProbes[k] != -1) {
                // Each rating term is (1 - rating/100) squared. A rating of 100 adds nothing; a
                // rating of 80 adds 0.04.
                primerAvgVal = primerAvgVal + (1.0F - oligoArray[k].getRating() / 100F) * (1.0F - oligoArray[k].getRating() / 100F)
                        + (1.0F - ((PrimerPair) probeList.get(probeCount)).getSensePrimer().getRating() / 100F) * (1.0F - ((PrimerPair) probeList.get(probeCount)).getSensePrimer().getRating() / 100F)
                        + (1.0F - ((PrimerPair) probeList.get(probeCount)).getAntiSensePrimer().getRating() / 100F) * (1.0F - ((PrimerPair) probeList.get(probeCount)).getAntiSensePrimer().getRating() / 100F);
                probeCount++;
            }
        }
        
        int probeCount2 = 0;
        
        // Probe-probe terms: each pair of included slots adds one dimer term and one Tm-difference
        // term.
        for (int mux = 0; mux < selectedProbes.length; mux++) {
            if (selectedProbes[mux] != -1) {
                String  probeSeq = oligoArray[mux].getBases();
                ((SelectedSeqInfo) seqInfo.get(probeCount2)).getAccNo();
                int nextCount = probeCount2 + 1;
                for (int mux1 = mux + 1; mux1 < selectedProbes.length; mux1++)
                    if (selectedProbes[mux1] != -1) {
                        ((SelectedSeqInfo) seqInfo.get(nextCount)).getAccNo();
                        String prob1 = oligoArray[mux1].getBases();
                        // Example: minTemp -10 and a dimer energy of -5 give a term of 0.25.
                        float ppVal = oligoCheck.dimerEnergy(probeSeq, prob1)/ Math.abs(minTemp) ;
                        primerPairAvgVal += ppVal * ppVal;
                        float pMeltVal = Math.abs(oligoCheck.meltingTemperature(probeSeq) - oligoCheck.meltingTemperature(prob1)) / maxTemp ;
                        probeSquaredMeltTemp += pMeltVal * pMeltVal;
                        primerPairCount++;
                        nextCount++;
                    }
                probeCount2++;

            }
        }
        
        // Primer-primer terms: for each pair of slots, all four forward/reverse combinations add a
        // dimer term and a Tm term. probeList must hold at least size pairs.
        for (int mux = 0; mux < probeSetCount; mux++) {
            String f1Seq = ((PrimerPair) probeList.get(mux)).getSensePrimer().getBases();
            String r1Seq = ((PrimerPair) probeList.get(mux)).getAntiSensePrimer().getBases();
            ((SelectedSeqInfo) seqInfo.get(mux)).getAccNo();
            for (int id = mux + 1; id < probeSetCount; id++) {
                ((SelectedSeqInfo) seqInfo.get(id)).getAccNo();
                String f2Seq = ((PrimerPair) probeList.get(id)).getSensePrimer().getBases();
                String r2Seq = ((PrimerPair) probeList.get(id)).getAntiSensePrimer().getBases();
                float leftVal = oligoCheck.dimerEnergy(f1Seq, f2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                leftVal = oligoCheck.dimerEnergy(f1Seq, r2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                leftVal = oligoCheck.dimerEnergy(r1Seq, f2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                leftVal = oligoCheck.dimerEnergy(r1Seq, r2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                float rightVal = Math.abs(oligoCheck.meltingTemperature(f1Seq) - oligoCheck.meltingTemperature(f2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
                rightVal = Math.abs(oligoCheck.meltingTemperature(f1Seq) - oligoCheck.meltingTemperature(r2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
                rightVal = Math.abs(oligoCheck.meltingTemperature(r1Seq) - oligoCheck.meltingTemperature(f2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
                rightVal = Math.abs(oligoCheck.meltingTemperature(r1Seq) - oligoCheck.meltingTemperature(r2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
            }
        }
        
        probeCount2 = 0;
        
        // Probe-primer terms: each probe is paired with both primers of every other included slot.
        for (int mux = 0; mux < selectedProbes.length; mux++) {
            if (selectedProbes[mux] != -1) {
                String probeSeq = oligoArray[mux].getBases();
                ((SelectedSeqInfo) seqInfo.get(probeCount2)).getAccNo();
                probeCount = 0;
                for (int mux1 = 0; mux1 < selectedProbes.length; mux1++)
                    if (selectedProbes[mux1] != -1) {
                        ((SelectedSeqInfo) seqInfo.get(probeCount)).getAccNo();
                        String primerFSeq = ((PrimerPair) probeList.get(probeCount)).getSensePrimer().getBases();
                        String primerRSeq = ((PrimerPair) probeList.get(probeCount)).getAntiSensePrimer().getBases();
                        if (mux != mux1) {
                            float ppVal = oligoCheck.dimerEnergy(probeSeq, primerFSeq) / Math.abs(minTemp);
                            primerPairAvgVal += ppVal * ppVal;
                            ppVal = oligoCheck.dimerEnergy(probeSeq, primerRSeq) / Math.abs(minTemp);
                            primerPairAvgVal += ppVal * ppVal;
                            primerPairCount++;
                            primerPairCount++;
                        }
                        probeCount++;
                    }
                probeCount2++;
            }
        }

        // Each slot has three oligos, so the count becomes 3 × size, for example 6 for two slots.
        probeSetCount += probeSetCount * 2;
        
        // Denominators for two slots: ratings 6, dimers 6·5/2 − 6 = 9, Tm terms 1 + 4·3/2 − 2 = 5.
        // The mean of the three normalised averages is square-rooted and subtracted from 1, so
        // terms that are all zero give 100.
        float overallMatchScore = (1.0F - (float) Math.sqrt((primerAvgVal / probeSetCount + 
                primerPairAvgVal / ((probeSetCount * (probeSetCount - 1)) / 2 - probeSetCount) + probeSquaredMeltTemp 
                / ((size * (size - 1)) / 2 + ((2 * size) * (2 * size - 1)) / 2 - size)) / 3F)) * 100F;

            try {
                // The round trip through the pattern keeps two decimals, so 87.4567 becomes 87.46.
                overallMatchScore = df.parse(df.format(overallMatchScore)).floatValue();
            }

            catch (ParseException pe) {
             pe.printStackTrace();
            }

        return overallMatchScore;
    }

    
    private void buildGroups(Probe[] oligoArray, List[] primerArray, List[] primerPairArray, PrimerIndexes selectedProbeSet, int[] provProbe) 
    {

        // For each slot, removes the chosen probe from the caller's probe list, so the caller's
        // lists shrink. The group holds the chosen probe, then its alternate when alternate lists
        // exist, then alternates interleaved with main probes, or without alternates the next
        // probes up to the alternate count.
        int[] selectedProbes = selectedProbeSet.getPrimerIndexArr();
        leftOligoGroup = new List[oligoArray.length];
        rightOligoGroup = new List[oligoArray.length];
        
        for (int mux = 0; mux < oligoArray.length; mux++) {
            leftOligoGroup[mux] = new ArrayList();
            List provList = primerArray[mux];
            Probe leftProbe = (Probe) provList.remove(provProbe[mux]);
            leftProbe.setChecked(1); 
            // The chosen probe's primary primer is the lowest index in the copy's set; the other
            // probes use their own lowest index.
            int start = ((Integer) oligoArray[mux].getPrimerIndexSet().first()).intValue();
            leftProbe.setPrimerIndex(start);
            leftOligoGroup[mux].add(leftProbe);
            int alternates = Math.min(pSearchParams.getAlternateOligoCount(), provList.size());

            if (!suppressRetry && provvisoriList[mux] != null) {
                Probe leftProbeAlt = (Probe) provvisoriList[mux].remove(provProbe[mux]);    
                leftProbeAlt.setChecked(1);
                leftProbeAlt.setPrimerIndex(start);
                leftOligoGroup[mux].add(leftProbeAlt);
                
                for (int tmp = 0; tmp < alternates; tmp++) {
                    leftOligoGroup[mux].add(provList.get(tmp));
                    leftOligoGroup[mux].add(provvisoriList[mux].get(tmp));
                }

            } else
                leftOligoGroup[mux].addAll(provList.subList(0, alternates));

            // Collects the union of primer indexes used by all probes in the group.
            int count = 0;
            TreeSet tr = new TreeSet();

            for (Iterator i = leftOligoGroup[mux].iterator(); i.hasNext();)  {
                Probe l = (Probe) i.next();
                TreeSet t = l.getPrimerIndexSet();
                if (count++ != 0)
                    l.setPrimerIndex(((Integer) t.first()).intValue());
                tr.addAll(l.getPrimerIndexSet());
            }
            
            // Renumbers the union to 1-based ranks in ascending order and builds the primer list
            // in that order. {3, 7, 12} maps 3→1, 7→2, 12→3, and a probe with {7, 12} becomes {2,
            // 3}.
            int index = 1;
            Hashtable h = new Hashtable();
            Iterator i = tr.iterator();
            rightOligoGroup[mux] = new ArrayList();
            
            while (i.hasNext()) {
                Integer j = (Integer) i.next();
                h.put(j, new Integer(index++));
                int id = j.intValue();
                rightOligoGroup[mux].add(primerPairArray[mux].get(id));
            }

            for (Iterator k = leftOligoGroup[mux].iterator(); k.hasNext();) {
                Probe f = (Probe) k.next();
                TreeSet ts = new TreeSet();
                for (Iterator i1 = f.getPrimerIndexSet().iterator(); i1.hasNext();) {
                    Object j = i1.next();
                    ts.add(h.get(j));
                }

                f.setPrimerIndexSet(ts);
                int id = ((Integer) h.get(new Integer(f.getPrimerIndex()))).intValue();
                f.setPrimerIndex(id);
            }

            // The copy kept the original numbering, so this picks the selected pair from the full
            // primer list, marks it checked and records its number.
            int primerIndex = ((Integer) oligoArray[mux].getPrimerIndexSet().toArray()[selectedProbes[mux]]).intValue();
            PrimerPair p = (PrimerPair) primerPairArray[mux].get(primerIndex);
            p.setChecked(1);
            responseMidList.add(p.getPrimerPairNo());
        }
    }


    private void buildGroupsWithAlternates(Probe[] oligoArray, List primerArray[], List primerPairArray[], PrimerIndexes selectedPrimerSet, int[] provProbe, List provProbeArray[]) 
    {

        // Same steps as buildGroups, but the alternate probes come from provProbeArray instead of
        // the provvisoriList field, and the chosen alternate is removed at the same index as the
        // chosen probe.
        int selectedPrimers[] = selectedPrimerSet.getPrimerIndexArr();
        leftOligoGroup = new List[oligoArray.length];
        rightOligoGroup = new List[oligoArray.length];
        
        for (int mux = 0; mux < oligoArray.length; mux++) {
            leftOligoGroup[mux] = new ArrayList();
            List provList = primerArray[mux];
            Probe p = (Probe) provList.remove(provProbe[mux]);
            p.setChecked(1); 
            int start = ((Integer) oligoArray[mux].getPrimerIndexSet().first()).intValue();
            p.setPrimerIndex(start);
            leftOligoGroup[mux].add(p);
            int alternates = Math.min(pSearchParams.getAlternateOligoCount(), provList.size());
            if (!suppressRetry && provProbeArray[mux] != null) {
                Probe alternatePrimer = (Probe) provProbeArray[mux].remove(provProbe[mux]);
                alternatePrimer.setChecked(1);
                alternatePrimer.setPrimerIndex(start);
                leftOligoGroup[mux].add(alternatePrimer);
                
                for (int tmp = 0; tmp < alternates; tmp++) {
                    leftOligoGroup[mux].add(provList.get(tmp));
                    leftOligoGroup[mux].add(provProbeArray[mux].get(tmp));
                }

            } else
                leftOligoGroup[mux].addAll(provList.subList(0, alternates));

            int tmp = 0;
            TreeSet treeSet = new TreeSet();

            for (Iterator i = leftOligoGroup[mux].iterator(); i.hasNext();) {
                Probe probe = (Probe) i.next();
                TreeSet tmpSet = probe.getPrimerIndexSet();
                if (tmp++ != 0)
                    probe.setPrimerIndex(((Integer) tmpSet.first()).intValue());
                treeSet.addAll(probe.getPrimerIndexSet());
            }

            int z = 1;
            Hashtable h = new Hashtable();
            Iterator k = treeSet.iterator();
            rightOligoGroup[mux] = new ArrayList();
            
            while (k.hasNext())  {
                Integer intN = (Integer) k.next();
                h.put(intN, new Integer(z++));
                int l = intN.intValue();
                rightOligoGroup[mux].add(primerPairArray[mux].get(l));
            }

            for (Iterator i = leftOligoGroup[mux].iterator(); i.hasNext();) {
                Probe probe = (Probe) i.next();
                TreeSet tr = new TreeSet();
                for (Iterator i1 = probe.getPrimerIndexSet().iterator(); i1.hasNext();) {
                    Object intN = i1.next();
                    tr.add(h.get(intN));
                }

                probe.setPrimerIndexSet(tr);
                int l = ((Integer) h.get(new Integer(probe.getPrimerIndex()))).intValue();
                probe.setPrimerIndex(l);
            }

            int g = ((Integer) oligoArray[mux].getPrimerIndexSet().toArray()[selectedPrimers[mux]]).intValue();
            PrimerPair p1 = (PrimerPair) primerPairArray[mux].get(g);
            p1.setChecked(1);
            responseMidList.add(p1.getPrimerPairNo());
        }
    }

    
     private boolean distanceFailure(Probe[] list1, Probe[] list2) // distances
    {
        // Returns true only when every pair of alternate probes, and every alternate against every
        // other slot's probe, has an end dimer energy of at least minTemp. Null entries are
        // skipped.
        for (int i = 0; i < list2.length; i++) {
            if (list2[i] == null) continue;
            for (int j = i + 1; j < list2.length; j++) {
                if (list2[j] == null) continue;
                if (oligoCheck.endDimerEnergy(list2[i].getBases(), list2[j].getBases()) < minTemp) return false;
            }

        }

        for (int i1 = 0; i1 < list1.length; i1++) {
            if (list2[i1] == null) continue;
            for (int j1 = 0; j1 < list1.length; j1++) {
                if (i1 == j1) continue;
                if (list1[j1] == null) continue;
                if (oligoCheck.endDimerEnergy(list1[j1].getBases(), list2[i1].getBases()) < minTemp) return false;
            }

        }

        return true;
    }


    
    private boolean featureConflict(PrimerPair[] taqManPrimers) 
    {
        // Returns true only when each probe in probesa is compatible with both primers of every
        // other slot. taqManPrimers needs as many entries as probesa.
        for (int i = 0; i < probesa.length; i++) {
            if (probesa[i] == null) continue;
            for (int j = 0; j < probesa.length; j++) {
                if (i == j || taqManPrimers[j] == null)
                    continue;
                if (!compatible(probesa[i].getBases(), taqManPrimers[j].getSensePrimer().getBases(), taqManPrimers[j].getAntiSensePrimer().getBases()))
                    return false;
            }

        }

        return true;
    }

    
    private boolean compatible(String s0, String s1, String s2)  {
        // Example with minTemp -9: dimer energies -6.5 and -8 pass, while -9.5 for either primer
        // fails.
        boolean flag = false;
        if (oligoCheck.dimerEnergy(s0, s1) >= minTemp && oligoCheck.dimerEnergy(s0, s2) >= minTemp)
            flag = true;
        return flag;
    }

    
    private boolean deltaFailure(String primerStrand, String left, String right) {
        // Returns true when both other primers are within maxTemp of this strand's Tm. With
        // maxTemp 5, a Tm of 60 against 57 and 63 passes.
        boolean tempdiff = false;
        float diff = oligoCheck.meltingTemperature(primerStrand);

        if (Math.abs(diff - oligoCheck.meltingTemperature(left)) <= maxTemp && Math.abs(diff - oligoCheck.meltingTemperature(right)) <= maxTemp){
            tempdiff = true;
        }

        return tempdiff;
    }

    
    private boolean clash(Probe[] oligoArray, List[] rightOligoGroup)
    {
        // Each probe is tested against the primer index sets of every other slot, and match
        // removes incompatible indexes from those sets. If a set becomes empty, the two slots and
        // code 2 are recorded and false is returned.
        for (int i = 0; i < oligoArray.length; i++) if (oligoArray[i] != null) {
            String temp = oligoArray[i].getBases();
            for (int j = 0; j < oligoArray.length; j++) if (j != i && oligoArray[j] != null && !match(temp, oligoArray[j].getPrimerIndexSet(), rightOligoGroup[j])) {
                bestMatch[0] = i;
                bestMatch[1] = j;
                bestMatchCode = 2;
                return false;
            }

        }
        return true;
    }


    private boolean match(String primer, TreeSet indices, List rightOligoGroup)
    {
        // Indexes point into the slot's primer list. Incompatible ones are removed from the set
        // passed in, so the caller's set changes.
        for (Iterator i = indices.iterator(); i.hasNext();) {
            PrimerPair tP = (PrimerPair) rightOligoGroup.get(((Integer) i.next()).intValue());
            if (!compatible(primer, tP.getSensePrimer().getBases(), tP.getAntiSensePrimer().getBases()))
                i.remove();
        }

        return !indices.isEmpty();
    }


    private boolean pairComp(PrimerPair first, PrimerPair second) 
    {
        boolean compatible = true;
        String primerF = first.getSensePrimer().getBases();
        String primerR = first.getAntiSensePrimer().getBases();
        String primerFw = second.getSensePrimer().getBases();
        String primerRw = second.getAntiSensePrimer().getBases();

        // Both primers of the first pair must be dimer-compatible with both primers of the second
        // and within maxTemp of their Tm.
        if (compatible(primerF, primerFw, primerRw) && compatible(primerR, primerFw, primerRw) && deltaFailure(primerF, primerFw, primerRw) && deltaFailure(primerR, primerFw, primerRw))
            compatible = true;
        else
            compatible = false;

        return compatible;
    }
    
    
    // collects the compatible primer-pair choices; when a full choice conflicts, subsets that leave
    // out some of the pairs are tried
    private PrimerIndexes computeSet(Probe oligoArray[], List primerlists[]) 
    {
        
        // provProbes holds each slot's number of primer choices, 1 for empty slots. Sweeping the
        // index sum from 0 up to the total tries combinations built from earlier primer choices
        // first.
        int provProbes[] = new int[oligoArray.length];
        int combos = 0;
        List primerCombos = new ArrayList();
        
        for (int k = 0; k < oligoArray.length; k++)
            if (oligoArray[k] != null) {
                provProbes[k] = oligoArray[k].getPrimerIndexSet().size();
                combos += provProbes[k];
            } else
                provProbes[k] = 1;

        for (int i = 0; i <= combos; i++) {
            List indices = new ArrayList();

            switch (oligoArray.length)
            {
                case 2: indices = buildPairIndices(provProbes[0], provProbes[1], i);
                break;

                // PROBE_COUNT is 3, so this is the three-slot case.
                case PROBE_COUNT: indices = buildTripleIndices(provProbes[0], provProbes[1], provProbes[2], i, oligoArray);
                break;

                case 4: indices = buildQuadIndices(provProbes[0], provProbes[1], provProbes[2], provProbes[3], i, oligoArray);
                break;

                case 5: indices = buildQuintIndices(provProbes[0], provProbes[1], provProbes[2], provProbes[3], provProbes[4], i, oligoArray);
                break;

            }

            for (Iterator it = indices.iterator(); it.hasNext();) {

                PrimerPair foundPrimers[] = new PrimerPair[oligoArray.length];
                PrimerPair probeSeq[] = new PrimerPair[oligoArray.length];
                boolean flag = true;
                int z = 1;
                int foundProbes = 0;
                
                PrimerIndexes indexes = (PrimerIndexes) it.next();
                int tmpArray[] = new int[foundPrimers.length];
                int p1[] = indexes.getPrimerIndexArr();
                
                for (int j = 0; j < oligoArray.length; j++) {
                
                    if (oligoArray[j] != null) {
                        // Each combination value picks a position in the probe's primer index set,
                        // which in turn points into the slot's primer list.
                        int primerIndex = ((Integer) oligoArray[j].getPrimerIndexSet().toArray()[p1[j]]).intValue();
                        foundPrimers[j] = (PrimerPair) primerlists[j].get(primerIndex);
                    }
                    // foundProbes counts every slot, filled or not, so it equals the number of
                    // slots.
                    foundProbes++;
                }

                // Retry limits for 5, 4 and 3 slots are 26, 11 and 4, which equal 2^n − n − 1, the
                // number of subsets with two or more slots; two slots get one try.
                if (foundProbes == 5)
                    z = 26;
                
                if (foundProbes == 4)
                    z = 11;
                
                if (foundProbes == 3)
                    z = 4;

                int cp1 = 0;
                int counter = 0;
                int cp2 = -1;
                int cp3 = -1;
                
                while (z != 0) {
                    flag = true;
                    counter++;

                    // Any incompatible pair of chosen primer pairs records code 3 and fails this
                    // try.
                    for (int l = 0; l < foundPrimers.length && flag; l++) {
                        for (int i1 = 0; i1 < foundPrimers.length && flag; i1++) 
                            if (foundPrimers[l] != null && foundPrimers[i1] != null && l != i1 && !pairComp(foundPrimers[l], foundPrimers[i1])) {
                                bestMatch[0] = l;
                                bestMatch[1] = i1;
                                bestMatchCode = 3;
                                flag = false;
                            }

                    }

                    if (flag) {
                        z = 0;
                        if (counter == 1) {
                            snpRetry = false;
                            for (int i2 = 0; i2 < foundPrimers.length; i2++) {
                                foundPrimers[i2] = probeSeq[i2];
                                tmpArray[i2] = p1[i2];
                            }

                        }
                    } else
                        z--;
                    if (z == 0)
                        continue;
                    // While snpRetry is true, the next try marks the slots at cp1, cp2 and cp3 as
                    // left out (index -1). The counters then advance: cp1 first, then cp2 and cp3.
                    if (snpRetry)
                        for (int j2 = 0; j2 < foundPrimers.length; j2++) {
                            if (cp2 == cp1 || cp3 == cp1) continue;
                            if (j2 == cp1 || j2 == cp2 || j2 == cp3) {
                                foundPrimers[j2] = null;
                                tmpArray[j2] = -1;
                                continue;
                            }
                            if (j2 == cp2 || j2 == cp1 || j2 == cp3)
                                continue;
                            foundPrimers[j2] = probeSeq[j2];
                            tmpArray[j2] = p1[j2];
                        }

                    else
                    {
                        // With snpRetry off, the combination is not retried.
                        z = 0;
                        continue;
                    }
                    if (cp1 < foundPrimers.length - 1) {
                        cp1++;
                        continue;
                    }
                    if (cp1 >= foundPrimers.length - 1) {
                        if (cp2 < foundPrimers.length - 1) {
                            cp2++;
                            cp1 = cp2 + 1;
                        }
                        if (cp2 >= foundPrimers.length - 1) {
                            cp3++;
                            cp2 = cp3 + 1;
                            cp1 = cp2 + 1;
                        }
                    }
                }

                // A combination enters the list only if its last try had no conflict.
                if (flag)
                    primerCombos.add(new PrimerIndexes(tmpArray));
            }
        }

        // indexes_selbySpt picks one set from the passing combinations. With stop set, that set
        // must also pass featureConflict.
        PrimerIndexes selSet = indexes_selbySpt(primerCombos);
        if (selSet != null)
            if (!stop) {
                return selSet;
            } else {
                PrimerPair[] set = new PrimerPair[oligoArray.length];
                int selSetArray[] = selSet.getPrimerIndexArr();
                for (int k = 0; k < oligoArray.length; k++)
                    if (oligoArray[k] != null && selSetArray[k] != -1) {
                        int index = ((Integer) oligoArray[k].getPrimerIndexSet().toArray()[selSetArray[k]]).intValue();
                        set[k] = (PrimerPair) primerlists[k].get(index);
                    }
                if (featureConflict(set))
                    return selSet;
                else
                    return null;
            }
        else
            return null;
    }
    
    
    /**
     * Evaluation entry point: pause, evaluate the user's oligos, then store the failure flag and
     * mark the run done. Only an interrupted pause is handled here; exceptions from runEvaluation
     * propagate to the caller.
     */
    public void runSearch2()
    {

        try
        {
            Thread.sleep(200L);
            runEvaluation();
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
        }
        
        try
        {
            itsSearchPrgModel.setSearchFailed(hasErrorStatus(itsSelSeqInfoList));
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

	private int startIndex = 0;

	private int endIndex = 0;

	/**
	 * Set from the last PrimerDesigner run. runEvaluation reports it as a primer message.
	 */
	private boolean hasHomologyOverlap = false;

	/**
	 * Set when the user agrees to drop the SNP. generatePrimers passes it on to PrimerDesigner.
	 */
	private boolean snpRemoved = false;

	private String probeMessageText = "";

	/**
	 * Becomes 1 once evaluation falls back to the user's oligos as typed, and keeps the later
	 * partner searches from running.
	 */
	private int primerSelectError = 0;


	
	private void runEvaluation() {
		
		// Only the first selected sequence is evaluated; the arrays are sized for the whole
		// selection.
		itsSelSeqInfoList = getSelSeqInfoList();
	    int sequenceCount= itsSelSeqInfoList.size();
	    int divCount = 1;
	    int tempCounter     = 0;
	    boolean primerPairDropped = false;
	    String primerPairErrMsg = "";
	    boolean reportNoResult     = false;
	    boolean isProbeOptimized = true;
	    List[] optProbeList = new List[sequenceCount];
	    List[] optPrimerList = new List[sequenceCount];
	    alternateCandidates = new List[sequenceCount];
	    int[] sequenceIds = new int[sequenceCount];
	    int[] sequenceSubIds = new int[sequenceCount];
	    int[] positionFromSnps = new int[sequenceCount];
	    String[] seqNames = new String[sequenceCount];
	    String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
	    itsSelSeqInfo=(SelectedSeqInfo)itsSelSeqInfoList.get(0);
	    setSelectedSeqInfo (itsSelSeqInfo);

	    List resultOfBestPrimerPair = new ArrayList();
	    List resultOfBestProbes  = new ArrayList();

	    // positionOfCandidate stays 0 and is saved as the order value.
	    int positionOfCandidate = 0;
	    boolean validPrimerPair = true;

	    // 0: no primer of the pair found, 1: pair found, 2: no antisense primer, 3: no sense primer
	    int primerPairStatus    = matchCategory (sequence, 0);

	    int taqmanStatus        = matchCategory (sequence, 1);
	    Snp snp 			= new Snp ();

	    // SNP data is read only when the task has the SNP flag.
	    if ( hasSnp == true )
		snp = getSnpFromDB (itsSelSeqInfo);

	    if ( evaluateParameters.isEvalPPair() ) {

		// Pair found in the sequence. When the primers are spaced correctly, pairs are designed
		// around them. With SNP data and only the pair being evaluated, the user may drop the SNP
		// (dialog answer 0 is YES) or keep the pair as typed with an error.
		if ( primerPairStatus == 1 )	{

		    if ( hasPrimerPairSpacing (sequence) ) {
				resultOfBestPrimerPair = generatePrimers(sequence);
		    }
		    else if ( hasSnp == true && evaluateParameters.isEvalTaqMan() == false ) {

			String message = MSGBundle.getValue ("SNP_PRIMERPAIR_POPUP_MSG");
			if  ( JOptionPane.showConfirmDialog (new JFrame(), message, 
			    "Evaluate confirm" , JOptionPane.YES_NO_OPTION) == 0 ) {
			    snp	= new Snp ();
			    this.hasSnp = false;
			    this.snpRemoved = true;
			    resultOfBestPrimerPair = generatePrimers (sequence);
			}
			else {
			    resultOfBestPrimerPair = buildPrimerCandidates (0);
			    primerPairErrMsg = MSGBundle.getValue ("SNP_PRIMERPAIR_ERROR_MSG");
			    validPrimerPair = false;
			    primerSelectError = 1;
			}
		    }
		    else {
			resultOfBestPrimerPair = buildPrimerCandidates (0);
			primerPairErrMsg = PrimerBundle.getValue ("NOT_VALID_PAIR_STATUS_MSG");
			validPrimerPair = false;
			primerSelectError = 1;
		    }
		}
		else {

		    // Pair not found. When the probe is also evaluated, the task continues without asking;
		    // otherwise a dialog for the missing side decides, and No ends the evaluation with
		    // nothing saved.
		    boolean toOptimizePrimerPair = true;
		    if ( evaluateParameters.isEvalTaqMan() == false ) {

			if ( primerPairStatus == 0 ) {
			    toOptimizePrimerPair = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue ("BOTH_PRI_NOT_HOMO_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue ("PAIR_NOT_FOUND_STATUS_MSG");
			}
			else if ( primerPairStatus == 2 ) {
			    toOptimizePrimerPair = JOptionPane.showConfirmDialog 
			      (new JFrame(), MSGBundle.getValue ("ANTISENSE_NOT_HOMO_POPUP_MSG"), 
			      "Evaluate confirm" , JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue ("NO_ANTISENSE_PRI_STATUS_MSG");
			}
			else if ( primerPairStatus==3 ) {
			    toOptimizePrimerPair = JOptionPane.showConfirmDialog 
			      (new JFrame(), MSGBundle.getValue ("SENSE_NOT_HOMO_POPUP_MSG"), 
			      "Evaluate confirm" , JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue ("NO_SENSE_PRI_STATUS_MSG");
			}
		    }
		    else
			toOptimizePrimerPair = true;

		    if ( !toOptimizePrimerPair )
			return;

		    // The pair is then used as typed, with its quality scored when it was only partly
		    // found.
		    resultOfBestPrimerPair = buildPrimerCandidates (0);
		    primerSelectError = 1;
		}

		if ( !isResultUsable (resultOfBestPrimerPair) )
		    return;
	    }

	    if ( evaluateParameters.isEvalTaqMan() ) {

		boolean isProbeInPrimerPair = true;
		PrimerPair primer     = null;

		// A designed pair frames the probe, which must appear in either orientation between the
		// primers' inner ends, in the sequence or in its SNP-substituted copy. Sense at 101 of
		// length 20 and antisense at 300 of length 22 give the substring from index 120 to 278.
		if (evaluateParameters.isEvalPPair() && primerSelectError == 0 ) {

			primer = (PrimerPair) resultOfBestPrimerPair.get (0);

			PrimerLocation loc1 = primer.getSensePrimer();
			PrimerLocation loc2 = primer.getAntiSensePrimer();

			int fromPrimer = loc1.getPosition() + loc1.getLength();
			int upPrimer   = loc2.getPosition() - loc2.getLength();

			String subSequence = sequence;

			if ( this.hasSnp == true ) {

				int snpLocation = snp.getSNPLocation ();
				String nucleotide = snp.getFeatureBases ();
				StringBuffer replaceSnp = new StringBuffer ( sequence );
				// StringBuffer replace uses 0-based indexes, so the 1-based SNP location L
				// replaces the character at L-1.
				replaceSnp	= replaceSnp.replace ( snpLocation-1, snpLocation, nucleotide );
				subSequence	= replaceSnp.toString ();
			}

			String itsSubsequence 	= sequence.substring ( fromPrimer-1, upPrimer );
			String itsSubsequence2 	= subSequence.substring ( fromPrimer-1, upPrimer );

			String taqManSeq = evaluateParameters.getTaqManSeq();

			// the probe must lie between the primers, in either orientation
			if ( itsSubsequence.indexOf (taqManSeq) == -1 && 
			itsSubsequence.indexOf (SequenceUtil.reverseComplement (taqManSeq)) == -1 ) {

				if (itsSubsequence2.indexOf (taqManSeq) == -1 &&
				itsSubsequence2.indexOf (SequenceUtil.reverseComplement (taqManSeq)) == -1 )
					isProbeInPrimerPair = false;
			}

			// A probe outside the pair makes the probe search use the whole sequence.
			if ( isProbeInPrimerPair == false )
				primer = null;
		}

		// Probe found. With SNP data it must cover the SNP; if it does not, the user may drop the
		// SNP and search, or keep the probe as typed.
		if ( taqmanStatus == 1 ) {

		    boolean isValidTaqman = true;
		    if ( this.hasSnp == true) {
			isValidTaqman = isSnpWithinProbe (sequence);
		    }

		    if ( evaluateParameters.isEvalPPair() == false ) {

			if ( isValidTaqman == false ) {

			    boolean toOptimizePrimerPair = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue("SNP_TAQMAN_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    if ( toOptimizePrimerPair) {
				snp = new Snp ();
				this.hasSnp = false;
				resultOfBestProbes = searchWithinPrimerPair (sequence, primer);
			    }
			    else {
				resultOfBestProbes = buildPrimerCandidates (1);
				primerSelectError = 1;
				primerPairErrMsg = MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			}
			else {
			    resultOfBestProbes = searchWithinPrimerPair (sequence, primer);
			}
		    }
		    else {

			// When both oligos are evaluated, a probe that misses the SNP is kept as typed without
			// asking, and the messages are chosen from the pair status and the SNP result.
			if ( isValidTaqman == true) {
			     resultOfBestProbes = searchWithinPrimerPair (sequence, primer);
			}
			else {
			    resultOfBestProbes = buildPrimerCandidates (1);
			    this.hasSnp = false;
			}

			if ( primerPairStatus == 1  ) {
			    primerPairErrMsg = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
			    if (isValidTaqman == false)
				primerPairErrMsg = MSGBundle.getValue ("SNP_TAQMAN_ERROR_MSG");
			}
			else {
			    boolean toOptimizePrimerPair = true;
			    if ( primerPairStatus == 0 ) {
				toOptimizePrimerPair = JOptionPane.showConfirmDialog
				  (new JFrame(), MSGBundle.getValue("BOTH_PRI_NOT_HOMO_POPUP_MSG"),
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("PAIR_NOT_FOUND_STATUS_MSG");
				if (isValidTaqman == false)
				    primerPairErrMsg = primerPairErrMsg+" "+MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			    else if ( primerPairStatus == 2 ) {
				toOptimizePrimerPair = JOptionPane.showConfirmDialog
				  (new JFrame(), MSGBundle.getValue("ANTISENSE_PRI_NOT_HOMO_POPUP_MSG"), 
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION)==0;
				primerPairErrMsg = MSGBundle.getValue("NO_ANTISENSE_PRI_STATUS_MSG");
				if ( isValidTaqman == false )
				    primerPairErrMsg = primerPairErrMsg+" "+MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			    else if ( primerPairStatus == 3 ) {
				toOptimizePrimerPair = JOptionPane.showConfirmDialog
				 (new JFrame(), MSGBundle.getValue("SENSE_PRI_NOT_HOMO_POP_MSG"), 
				 "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("NO_SENSE_PRI_STATUS_MSG");
				if (isValidTaqman == false)
				    primerPairErrMsg = primerPairErrMsg +" "+MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			    else if ( isValidTaqman == false)
				primerPairErrMsg = MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");

			    if ( !toOptimizePrimerPair ) {
				itsSearchPrgModel.setShowEndMsg (false);
				return;
			    }
			}
		    }
		}
		else {
		    // Probe not found: the SNP flag is cleared, and a dialog chosen from the pair status
		    // asks whether to continue with the probe as typed.
		    this.hasSnp = false;
		    boolean toOptimizeTaqman = true;
		    /* If PrimerPair Pair Design Type is checked.*/
		    if ( evaluateParameters.isEvalPPair() ) {

			if ( primerPairStatus == 1 ) {
			    if ( validPrimerPair ) {
				toOptimizeTaqman = JOptionPane.showConfirmDialog 
				  (new JFrame(), MSGBundle.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"),
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("NO_TAQMAN_STATUS_MSG");
			    }
			    else {
				toOptimizeTaqman = JOptionPane.showConfirmDialog
				  (new JFrame(), MSGBundle.getValue("PRI_HOMO_BUT_INCOMP_POPUP_MSG"), 
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
			    }
			}
			else if (primerPairStatus == 0) {
			    toOptimizeTaqman = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue("PRI_TAQMAN_NOT_HOMO_POPUP_MSG"), 
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue("PRIMER_TAQMAN_NOT_HOMO_STATUS_MSG");

			}
			else if (primerPairStatus == 2) {
			    toOptimizeTaqman = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue("ANTI_TAQMAN_NOT_HOMO_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue("NO_ANTISENSE_PRI_TAQMAN_STATUS_MSG");
			}
			else if (primerPairStatus == 3) {
			    toOptimizeTaqman = JOptionPane.showConfirmDialog
			      ( new JFrame(), MSGBundle.getValue("SENSE_TAQMAN_NOT_HOMO_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue("NO_SENSE_PRI_TAQMAN_STATUS_MSG");
			}
		    }
		    else {
			toOptimizeTaqman = JOptionPane.showConfirmDialog
			  (new JFrame(),MSGBundle.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"),
			  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			primerPairErrMsg = MSGBundle.getValue("NO_TAQMAN_STATUS_MSG");
		    }

		    if (!toOptimizeTaqman) {
			return;
		    }
		    else {
			itsSearchPrgModel.setShowEndMsg(false);
			resultOfBestProbes = buildPrimerCandidates(1);
			primerSelectError = 1;
		    }
		}

		if ( isResultUsable (resultOfBestProbes)==false)
		    return;
	    }

		/* If evaluate primer pair is false */
		if ( !evaluateParameters.isEvalPPair() && primerSelectError == 0 ) {
		    resultOfBestPrimerPair = searchPrimersForProbe (sequence, 
			  (Probe)resultOfBestProbes.get(0) );
		}

		/* If evaluate taqman is false and no selection error occurred */
		if (evaluateParameters.isEvalTaqMan()==false && primerSelectError == 0) {

				resultOfBestProbes = searchProbeBetweenPrimers (sequence,
					  (PrimerPair)resultOfBestPrimerPair.get(0));
		}

		// Progress moves by a tenth of the sequence length here and again at the end.
		int cntr = itsSelSeqInfo.getSeqLength()/10;
		itsSearchPrgModel.updateCurrentValue(cntr);
		
		// For getting Best PrimerPair Pair & Best Probe from all the candidates
		if ( evaluateParameters.isEvalTaqMan() && evaluateParameters.isEvalPPair() ) {

			// Both oligos evaluated and found. When the pair and probe fail the check, the probe's
			// score is halved and its rating set to Poor.
			if ( taqmanStatus == 1 && primerPairStatus==1 ) {

				if ( selectBestCombination (resultOfBestPrimerPair, resultOfBestProbes) == false) {
					markPoorProbe((Probe)resultOfBestProbes.get(0));
					isProbeOptimized = false;
				}
			}
		}
		else if (evaluateParameters.isEvalPPair()) {

		    // Only the pair evaluated. The primer list is copied before filtering because the
		    // filter sets unmatched primers to null; if the first pair is nulled, the copy is
		    // restored and the probe is marked not optimized.
		    List orgbackResults = new ArrayList
		      (resultOfBestPrimerPair);

		    if ( !resultOfBestProbes.isEmpty() )
			reportNoResult = true;

		    if ( this.hasSnp == true) {
			alternateCandidates[tempCounter] = filterProbePairs 
			  (resultOfBestPrimerPair, resultOfBestProbes);
		    }
		    else {
			filterCandidates(resultOfBestPrimerPair, resultOfBestProbes, true);
		    }

		    if ( resultOfBestPrimerPair.get (0) == null ) {
			isProbeOptimized   = false;
			resultOfBestPrimerPair = orgbackResults;
		    }
		}
		else  {
		    // Only the probe evaluated. If the filter removes every probe, the unfiltered probes
		    // come back and the primers are dropped, which leads to the probe-only save below.
		    List orgbackResults2 = new ArrayList
		      (resultOfBestProbes);

		    if ( this.hasSnp == true ) {
			alternateCandidates[tempCounter] = filterProbePairs 
			    (resultOfBestPrimerPair, resultOfBestProbes);
		    }
		    else {
			    filterCandidates (resultOfBestPrimerPair, resultOfBestProbes, true);
		    }

		    if ( resultOfBestProbes.size() == 0 ) {
			isProbeOptimized  = false;
			resultOfBestProbes    = orgbackResults2;

			if ( resultOfBestPrimerPair.size() > 0 )
				primerPairDropped = true;

			resultOfBestPrimerPair    = new ArrayList();
		    }
		}

		if ( resultOfBestProbes.isEmpty() == false ) {

		    // At most 50 probes are kept. tempCounter counts the sequences that will be grouped,
		    // and primers and probes are stored at the same counter.
		    List valuesSubArray = resultOfBestProbes.subList (0, Math.min( 50 ,resultOfBestProbes.size()) );
		    sequenceIds[tempCounter] = itsSelSeqInfo.getSeqNo();
		    sequenceSubIds[tempCounter] = itsSelSeqInfo.getSubId();
		    positionFromSnps[tempCounter] = positionOfCandidate;
		    seqNames[tempCounter] = itsSelSeqInfo.getAccNo();
		    optPrimerList[tempCounter] = resultOfBestPrimerPair;
		    optProbeList[tempCounter++] = valuesSubArray;

		    // No primers. The first probe is saved with status 1 and the fallback status text,
		    // primer failures are recorded, and tempCounter is decreased so the sequence is not
		    // grouped.
		    if( resultOfBestPrimerPair.size() == 0 ) {

			((ProbeData)valuesSubArray.get(0)).setStatus(1);
			((ProbeData)valuesSubArray.get(0)).setStatusText (IAppParameters.SEARCH_STATUS[5]);
			saveSuccessfulResult (valuesSubArray, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), positionOfCandidate);
			runPrimerSearch (itsSelSeqInfo.getSeqNo(),0);

			String message = "";

			if ( primerSelectError == 1 )
			    markFailedProbe (itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), primerPairErrMsg);

			if ( primerPairDropped )	{
			    message = buildNoResultMessage ("associated PrimerPair pair");
			    markFailedProbe (itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), message);
			}

			tempCounter--;
		    }
		    else {
			ProbeData probe = (ProbeData)valuesSubArray.get(0);
			PrimerPair primerPair = (PrimerPair)resultOfBestPrimerPair.get(0);
			boolean isOnlyPrimerFailed = false;
			String statusMsg = "";
			// The status text follows the first failing part: a zero probe or pair score, or an
			// incompatible pair and probe, which also zeroes the probe score.
			if ( probe.getScore() == 0.0f && ( primerPair != null && primerPair.getScore() == 0.0f ) ) {
			   statusMsg = primerPairErrMsg;
			}
			else if ( probe.getScore() == 0.0f ) {
			    statusMsg = primerPairErrMsg;
			}
			else if ( primerPair != null && primerPair.getScore() == 0.0f ) {
			    isOnlyPrimerFailed = true;
			    statusMsg = primerPairErrMsg;
			}
			else if ( isProbeOptimized == false ) {
			    statusMsg = "PrimerPair pair and probe are not compatible";
			    ((ProbeData)valuesSubArray.get(0)).setScore (0.0f);
			}

			// Any failed part after a fallback, or an incompatible pair and probe, saves both
			// oligos with status 1 and the message. The message goes to the primer error when only
			// the pair failed.
			if ( (primerSelectError != 0 && (probe.getScore()==0.0f || primerPair.getScore()==0.0f)) ||
			      isProbeOptimized == false ) {

			    ((PrimerPair)resultOfBestPrimerPair.get(0)).setStatus (1);
			    savePrimerResult (resultOfBestPrimerPair,itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), 
				  IAppParameters.SEARCH_STATUS[5]);
			    ((ProbeData)valuesSubArray.get(0)).setStatus(1);
			    ((ProbeData)valuesSubArray.get(0)).setStatusText (IAppParameters.SEARCH_STATUS[5]);
			    saveSuccessfulResult (valuesSubArray, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), positionOfCandidate);
			    reportStatusMessage (itsSelSeqInfo.getSeqNo(), statusMsg, ( isOnlyPrimerFailed?1:0 ));
			    runPrimerSearch (itsSelSeqInfo.getSeqNo(),0);
			    tempCounter--;
			}
		    }
		}
		else {

		    // No probe survived. When the pair was not evaluated, the message names the missing
		    // optimized pair. When the probe was not evaluated, the pair is saved with the
		    // fallback status and either the pair error or a no-result message.
		    String message = "";
		    String reason = "";

		    if ( evaluateParameters.isEvalPPair()==false ) {
			message = buildNoResultMessage ("TaqMan\u00ae optimized PrimerPair pair");
		    }
		    if (evaluateParameters.isEvalTaqMan()==false) {

			if ( primerSelectError != 0 ) {

			    message = primerPairErrMsg;
			    reason  = IAppParameters.SEARCH_STATUS[5];
			    ((PrimerPair)resultOfBestPrimerPair.get(0)).setStatus (1);
			    savePrimerResult (resultOfBestPrimerPair, itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getSubId(),reason);
			    reportStatusMessage (itsSelSeqInfo.getSeqNo(), message, 1);
			    reportNoResult = true;

			}
			else {
			    message = buildNoResultMessage ("associated TaqMan\u00ae");
			    reason  = IAppParameters.SEARCH_STATUS[5];
			    ((PrimerPair)resultOfBestPrimerPair.get(0)).setStatus (1);
			    savePrimerResult (resultOfBestPrimerPair, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), reason);
			}
			runPrimerSearch (itsSelSeqInfo.getSeqNo(),0);
		    }

		    // The progress model's error state is set to 1 only if it was still 0.
		    if ( itsSearchPrgModel.getErrorState() == 0 )
			itsSearchPrgModel.setErrorState(1);

		    itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getSeqLength()/5 );
		    if (reportNoResult) {

			// The primer designer's status text is prefixed when the pair was evaluated and
			// produced one.
			if ( evaluateParameters.isEvalPPair() && 
			messageText.length() > 0 ) {
			    reportError (itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), 
			    messageText +" "+ message, resultOfBestPrimerPair.isEmpty());
			}
			else {
			    reportError (itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getSubId(), message, resultOfBestPrimerPair.isEmpty());
			}
		    }
		}

		if ( evaluateParameters.isEvalPPair()) {
			 
			if ( validPrimerPair == false ) {
				String statusMessage = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
				reportStatusMessage(itsSelSeqInfo.getSeqNo(), statusMessage,0);
			}

			// Design type 11 is saved for non-11 types and 3 for type 11.
			if ( taqManParams.getTaqManParamType()!= 11 ) {
				//setting to DB DesignSetting table
				ManagerRegistry
				  .getDesignSettings ()
				  .saveDesignType ( itsSelSeqInfo.getSeqNo(), 
				   11, itsRConds );
			}
			else {
				ManagerRegistry
				  .getDesignSettings ()
				  .saveDesignType ( itsSelSeqInfo.getSeqNo(), 
				   3, itsRConds );
			}
		}

		// Grouping starts from the first probe of each kept sequence, with every selection at
		// index 0.
		if ( isProbeOptimized ) {
		    int[] flags = new int[tempCounter];
		    Probe[] probes = new Probe[tempCounter];

		    for (int i = 0; i < tempCounter; i++) {

			flags[i] = 0;
			Probe probe = (Probe)optProbeList[i].get(0);
			probes[i] = new Probe (probe);
			probes[i].setCandidates( new TreeSet(probe.getCandidates()) );
		    }

		    PrimerIndexes pIndex = new PrimerIndexes (flags);
		    buildGroups (probes, optProbeList, optPrimerList, pIndex, flags);
		} 

		itsSearchPrgModel.updateCurrentValue( itsSearchPrgModel.getMaxValue()- itsSearchPrgModel.getCurrentValue());

		/*End of finding Best PrimerPair pair and Best Taqman */

		itsSearchPrgModel.setFinished(1);

		if (isProbeOptimized) {

		    // Saves each grouped sequence in order. Combined messages go to the TaqMan error text
		    // when both oligos were evaluated.
		    int ite=0;
		    for (ite = 0; ite<tempCounter; ite++) { 

			String seqName = (String)sequenceNames.get (ite);
			runPrimerSearch (sequenceIds[ite], ite);
			saveSuccessfulResult (forwardLists[ite], sequenceIds[ite], 
			    sequenceSubIds[ite], positionFromSnps[ite]);
			savePrimerResult ( reverseLists[ite], sequenceIds[ite],
			    sequenceSubIds[ite], seqName );
		    }

		    if ( evaluateParameters.isEvalPPair() && evaluateParameters.isEvalTaqMan() ) {

			if ( messageText.length() > 0 && probeMessageText.length() > 0 )
			    reportStatusMessage (itsSelSeqInfo.getSeqNo(),
				messageText+" "+probeMessageText, 2);
			else if ( messageText.length() > 0 )
			    reportStatusMessage (itsSelSeqInfo.getSeqNo(), messageText, 2);
			else if ( probeMessageText.length() > 0 )
			    reportStatusMessage (itsSelSeqInfo.getSeqNo(), probeMessageText, 2);
		    }
		    else if( evaluateParameters.isEvalPPair() && messageText.length() > 0 )
			reportStatusMessage (itsSelSeqInfo.getSeqNo(), messageText, 2);
		}

		// Region flags set by generatePrimers are reported as primer errors.
		if ( this.hasHomologyOverlap == true )
		    reportStatusMessage (itsSelSeqInfo.getSeqNo(), "PrimerPair pair falls in homology region.", 1);

		if ( this.avoidRegionOverlap == true )
			reportStatusMessage (itsSelSeqInfo.getSeqNo(), "PrimerPair pair falls in avoid template region.", 1);

		itsSearchPrgModel.updateCurrentValue (cntr);
	    }


	/**
	 * A list is usable when it has entries and the progress model is active. Otherwise the
	 * progress model is marked finished, so callers just return or skip.
	 */
	private boolean isResultUsable (List results) {
		if ( !results.isEmpty() && itsSearchPrgModel.isActive() )
			return true;

		itsSearchPrgModel.setFinished(1);
		return false;
	}

	
	/**
	 * Designs primer pairs for the current sequence with PrimerDesigner, using BLAST hits as
	 * avoided regions and the stored template structure. It stores the designer's status text and
	 * region flags for later messages.
	 */
	private List generatePrimers (String primerPairInput)	{

		int cntr = itsSelSeqInfo.getSeqLength()/5;
		itsSearchPrgModel.updateCurrentValue (cntr);

		PrimerDesigner primerDesigner = null;
		TemplateStruct templateStruct  = new TemplateStruct ();

		try {
			
			// Template structure and BLAST hits are read for the current sequence, and the hits
			// become avoided regions.
			templateStruct  = ManagerRegistry.
				getTempStructSettings().getTemplateStruct (itsSelSeqInfo.getSeqNo());
			List seqInfoList = new ArrayList ();
			seqInfoList = ManagerRegistry.getBlastSettings().getBlastHits (itsSelSeqInfo.getSeqNo());
			AvoidRegions exclusionList = new HomologyAvoidRegions ();
			exclusionList.setRegions (0, seqInfoList);

			// the nucleic acid concentration follows the primer concentration of the probe type
				
			if ( evaluateParameters != null )	{
				if(evaluateParameters.getTaqManParameters().getTaqManParamType()==11)
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
				else 
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
			}
			else	{
				if(altTaqManSearchParams.getTaqManParameters().getTaqManParamType()==11)
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
				else	
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
			}
			// primerParams is replaced here by the searcher's TaqMan primer parameters, so later
			// steps see those settings.
			primerParams = PrimerSearcher.getTaqManPrimerParameters ();
			
			//checks whether primers are to be imported or not
			if ( primerParams.isImportPrimers() == false ) {

				// Without imported primers, the designer works from the user's pair in
				// evaluateParameters, which must then be set. With imports it works from
				// resultList.
				ManualPrimerParams manualPrimerParams = new ManualPrimerParams
				(primerParams, evaluateParameters.getPPairSeq() );
				primerDesigner = new PrimerDesigner (primerPairInput, 
					new Snp(), itsSearchPrgModel, manualPrimerParams, 
					itsRConds, itsSelSeqInfo, exclusionList, templateStruct);
			}
			else {
				ManualPrimerParams manualPrimerParams = new ManualPrimerParams
				(primerParams, null);
				primerDesigner = new PrimerDesigner (primerPairInput, 
					new Snp(), itsSearchPrgModel, manualPrimerParams, 
					itsRConds, itsSelSeqInfo, resultList);
			}
		}
		catch (Exception err) {
			err.printStackTrace ();
		}

		if (this.snpRemoved == true) {
			primerDesigner.setSnpRemoved(true);
		}
		primerDesigner.search ();
		List primers = primerDesigner.getPrimerPairs();
		
		if (evaluateParameters != null) {
			messageText	= primerDesigner.getStatusMessage (primers, 
			evaluateParameters.getTaqManPrimerParameters());
		}
		else {
			messageText	= primerDesigner.getStatusMessage (primers, 
			altTaqManSearchParams.getTaqManPrimerParameters());
		}		
		// Progress moves by a fifth of the sequence length before and after the design.
		itsSearchPrgModel.updateCurrentValue (cntr);
		this.hasHomologyOverlap = primerDesigner.isInHomologyRegion();
		this.avoidRegionOverlap = primerDesigner.isInAvoidRegion();

		return primers; 
	}


	/**
	 * Running total of rejects, increased by every buildRejectSummary call.
	 */
	private int rejectedCount;


	/**
	 * Per-sequence reject counts, cleared by resetRejectCounts and summed by buildRejectSummary.
	 */
	private int tmMismatchCount = 0;


	private int distanceRejectCount = 0;


	private int crossDimerCount = 0;


	private final int firstIndex = 0;


	private final int duplexCount = 2;


	String[] sequenceLabels;


	private List[] duplexLists;

	private List additionalPairs = new ArrayList();

 
	/**
	 * Evaluates the user's probe with EvaluateProbeSearch over the stretch between the pair's
	 * inner ends, or over the whole sequence when no pair is given. Sense at 50 of length 20 and
	 * antisense at 200 of length 20 give the range 70..180.
	 */
	private List searchWithinPrimerPair(String sequence, PrimerPair primerPair)
	{            	
		int progressStep, i;
		progressStep = itsSelSeqInfo.getProgressUnits() /5; 
        itsSearchPrgModel.updateCurrentValue(progressStep);		
        
        i = 0;
        
		int startRange = 1;
		int endRange = sequence.length();
        
        if(primerPair != null) {
           	PrimerOligo primer1 = primerPair.getSensePrimer();
           	PrimerOligo primer2 = primerPair.getAntiSensePrimer();
			// probe range is not allowed to occupy the primer area
			startRange = primer1.getPosition() + primerPair.getSensePrimer().getLength();
			endRange = primer2.getPosition() - primerPair.getAntiSensePrimer().getLength();
        	
			// With a pair, dgLimit is reset from the parameters; without one, the stored value is
			// written back into the parameters.
			dgLimit = -(taqManParams.getMultiplexDGlimit());
        }
        else {
            taqManParams.setMultiplexDGlimit(dgLimit);
        }        
        
        Snp snp = new Snp();
        
        if(hasSnp){            
            snp = getSnpFromDB(itsSelSeqInfo);
        }
        
        if(evaluateParameters.getTaqManParameters().getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
        }
        
		// The search gets the user's probe sequence and whether the pair is evaluated too;
		// setRange then limits it.
		EvaluateProbeSearch probeSearch = new EvaluateProbeSearch(sequence, snp, itsSearchPrgModel, taqManParams, itsRConds, itsSelSeqInfo, 
        			i, evaluateParameters.getTaqManSeq(), evaluateParameters.isEvalPPair());

		probeSearch.setParamType(taqManParams.getTaqManParamType());
		probeSearch.setRange(startRange, endRange);

		List taqManProbes = probeSearch.getResults();

		// evaluate Primers
		if(evaluateParameters.isEvalPPair()) {
			if(evaluateParameters.isEvalTaqMan()) {
				messageText = probeSearch.evaluatePrimers(taqManProbes, taqManParams);
			}
		}
        
        itsSearchPrgModel.updateCurrentValue(progressStep); 

        return taqManProbes;	
	}
	

	private List searchPrimersForProbe(String oligoSequence, Probe probeToEvaluate)
	{            	
	   	// Sets the primer design window around the probe from its strand type, then searches pairs
	   	// whose Tm sits the configured difference below the probe Tm.
	   	int startRange = 0, endRange = Integer.MAX_VALUE;

		switch(probeToEvaluate.getStrandType()) {		
			case 0:
			case 2:
			case 3:
				int range = 2500;
				// Example for modes 0, 2 and 3: probe start 1000, max length 25, min length 18,
				// minimum probe gap 5, max product 150 and sequence length 5000 give start max(1,
				// −1526) = 1 and end min(976 + 150, 5000) = 1126.
				startRange = Math.max(1, (probeToEvaluate.getstartPos()-range - primerParams.getMaxLength() - 1));
				endRange = Math.min(Math.max(1, (probeToEvaluate.getstartPos() - taqManParams.getMinPriTqDiff() - primerParams.getMinLength() - 1)) + primerParams.getMaxProductLen(), oligoSequence.length());
				primerParams.setBPStartRange(startRange);
				primerParams.setBPEndRange(endRange);
				break;
			// Modes 1, 4 and 5 mirror the window on the other side of the probe. Other strand
			// types leave the previous primer range unchanged.
			case 1:
			case 4:
			case 5:
				range = 2500;
				endRange = Math.min(oligoSequence.length(), (probeToEvaluate.getstartPos()+range + primerParams.getMaxLength()));
				startRange = Math.max(1, Math.min(oligoSequence.length(), (probeToEvaluate.getstartPos() + taqManParams.getMinPriTqDiff() + primerParams.getMinLength())) - primerParams.getMaxProductLen() + 1);
				primerParams.setBPStartRange(startRange);
				primerParams.setBPEndRange(endRange);
				break;
		}
			
		// The ideal primer Tm is the probe Tm minus the configured difference. Template structure
		// avoidance is switched off, and only cross homologs are excluded.
		primerParams.setSearchLocation(5);
		primerParams.setIdealTm(probeToEvaluate.getTm()-taqManParams.getTqPrmTmDiff());
		primerParams.setTmTolerance(taqManParams.getTqPrmTmDiffTol());	
		primerParams.setAlternateOligoCount(10000);
		primerParams.setSearchEffort(100);
		
    	TemplateStruct templateStructs = new TemplateStruct();

    	List cHomologs = new ArrayList();
      
    	AvoidRegions info = new HomologyAvoidRegions();
    	boolean containsPalindrome = false;
    	try {
    		containsPalindrome = false;
    		primerParams.setAvoidTemplateStruct(containsPalindrome);
    		if (primerParams.isAvoidCHomology())
    			cHomologs = ManagerRegistry.getBlastSettings().getHomologs(itsSelSeqInfo.getSeqNo());
    		info.setExclusions(0, cHomologs);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		// the conc below would be updated based on the primers search criteria
    	if(taqManParams.getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
        }

    	PrimerSearcher primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, 
        		itsSelSeqInfo, oligoSequence, 0, info, templateStructs);
    	primerSearch.search();
    	// Errors are recorded only while running; the pairs found are returned either way.
    	if ((primerSearch.getErrorCode() != 0) && itsSearchPrgModel.isRunning()){
    		markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), primerSearch.getMessage());
    	}
        return primerSearch.getPrimerPairs();
	}


	private List searchProbeBetweenPrimers(String sequence, PrimerPair primerPair)
	{            	
		// Searches probes between the pair's positions with a Tm target above the primers. Primers
		// at 60 and 62 with difference 8 and tolerance 1.5 give an ideal of 69 and a tolerance of
		// 2.5.
		int i = 0;
        
		PrimerOligo primer1 = primerPair.getSensePrimer();
		PrimerOligo primer2 = primerPair.getAntiSensePrimer();
		
		int startRanges[] = {primer1.getPosition()};
		int endRanges[] = {primer2.getPosition()};
		// These single-entry ranges replace the TaqMan ranges in the shared parameters.
		taqManParams.setStartRange(startRanges);
		taqManParams.setEndRange(endRanges);
			
		float idealTm = (primer1.getTm() + primer2.getTm()) / 2.0F;
		float tmDiff = Math.abs(primer1.getTm() - primer2.getTm()) / 2.0F;
			
		taqManParams.setIdealTm(idealTm + taqManParams.getTqPrmTmDiff());
		taqManParams.setTmTolerance(tmDiff + taqManParams.getTqPrmTmDiffTol());	

        Snp snp = new Snp();
        
        if(hasSnp){             
            snp = getSnpFromDB(itsSelSeqInfo);
        }
        
		if(taqManParams.getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
        }

        ProbeSearch probeSearch = new ProbeSearch(sequence, snp, itsSearchPrgModel, taqManParams,
                                                  itsRConds, itsSelSeqInfo, i,
                                                  new HomologyAvoidRegions());
		
        probeSearch.setParamType(taqManParams.getTaqManParamType());
        probeSearch.setHasSnp(hasSnp);
        probeSearch.search();	

        // Errors count as error messages and are reported without clearing primer results.
        if(itsSearchPrgModel.isRunning() && (probeSearch.getErrorCode() != 0)) {
               
        	itsSearchPrgModel.incrementNumErrorMsgs(1);
    		if(evaluateParameters.isEvalPPair() && (pairLabelPrefix.length() > 0 ))
    			reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), pairLabelPrefix+" "+probeSearch.getMessage().trim(), false);
    		else
    			reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), probeSearch.getMessage().trim(), false);
        }
        
        return probeSearch.getResults();	
	}
	

	private List searchProbeInRange(String sequence, int startPos, int endPos)
	{            	
		// Searches probes without SNP data inside one window, writing the window into the shared
		// TaqMan ranges first. Errors are reported without clearing primer results.
		int i = 0;
        
		int startRanges[] = {startPos};
		int endRanges[] = {endPos};
		taqManParams.setStartRange(startRanges);
		taqManParams.setEndRange(endRanges);

		if(taqManParams.getTaqManParamType()== 11) {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConc());
        }
        else {
        	itsRConds.setNucleicAcidConc(itsRConds.getProbeConcLNA());
        }

        ProbeSearch probeSearch = new ProbeSearch(sequence, new Snp(), itsSearchPrgModel, taqManParams,
                                                  itsRConds, itsSelSeqInfo, i, new HomologyAvoidRegions());
		
        probeSearch.search();	

        if(itsSearchPrgModel.isRunning() && (probeSearch.getErrorCode() != 0)) {
               
        	itsSearchPrgModel.incrementNumErrorMsgs(1);
        	reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), probeSearch.getMessage(), false);
        }
        
        return probeSearch.getResults();	
	}
	

	private boolean selectBestCombination(List primerList, List allPairProbes)
	{
		// Checks only the first probe against the first primer pair, keeps that pair and sets
		// every other primer entry to null. With SNP data, the second probe (after LNA design for
		// type 13) becomes the alternate in alternateCandidates[0] and is removed from the probe
		// list, which then needs at least two probes. Returns the first check's result.
		TreeSet<Integer> allPairIndices = new TreeSet<Integer>();
		TreeSet<Integer> primerIndices = new TreeSet<Integer>();	// to track the used primers
		
		boolean validCombi = false;
		
		int i = 0;

		Probe probeFromCluster = (Probe)allPairProbes.get(i);
		PrimerPair primerFromCluster = (PrimerPair)primerList.get(i);
		validCombi = isValidPrimerProbePair(probeFromCluster, primerFromCluster);
		
		allPairIndices.add(new Integer(i));
		probeFromCluster.setSequenceLocations(allPairIndices);
		
		if(hasSnp) {
			if( taqManParams.getTaqManParamType() == 13) {
				applyLnaDesign(allPairProbes);
			}
			probeFromCluster = (Probe)allPairProbes.get(1);
			isValidPrimerProbePair(probeFromCluster, primerFromCluster);					
			probeFromCluster.setSequenceLocations(allPairIndices);
			
			List groupProbeCombination = new ArrayList();			
			groupProbeCombination.add(probeFromCluster);
			alternateCandidates[0] = groupProbeCombination;
			
			allPairProbes.remove(probeFromCluster);
		}
		// mark this primer as valid
		primerIndices.add(new Integer(i));
		i++;
		
		for(i = 0; i < primerList.size(); i++) {
			if(!primerIndices.contains(new Integer(i))) {
				primerList.set(i, null);
			}
		}

		return validCombi;
	}
	
	
	private boolean isValidPrimerProbePair(Probe probeToEvaluate, PrimerPair primerPair)
	{            	

		// Same rules as the filters, with the maximum distance fixed at 2500: both primer Tms
		// inside the probe Tm window, the probe between the primers at the right distance for its
		// strand type, and bothDistancesOk on the sequences. Unknown strand types fail.
		boolean distOk = true;
		
		PrimerOligo primer1 = primerPair.getSensePrimer();
		PrimerOligo primer2 = primerPair.getAntiSensePrimer();
        
        String probeSecondStructure = probeToEvaluate.getBases();
        float minTmAllowed = probeToEvaluate.getTm() - bestScore - meltTolerance;
        float maxTmAllowed = probeToEvaluate.getTm() - bestScore + meltTolerance;
		int minTqPrmDist = taqManParams.getMinPriTqDiff();
		int range = 2500;
        
        if( primer1.getTm() < minTmAllowed || 
        		primer1.getTm() > maxTmAllowed || 
        			primer2.getTm() < minTmAllowed || 
        				primer2.getTm() > maxTmAllowed) {
        	return false;
        }

		int primer2Start = primer2.getPosition() - primer2.getLength();   
		int primer1End = primer1.getPosition() + primer1.getLength();   
		
		switch(probeToEvaluate.getStrandType()) {
			
			case 0:
			case 2:
			case 3:
				if((probeToEvaluate.getstartPos() - primer1End) < minTqPrmDist
						|| (probeToEvaluate.getstartPos() - primer1End > range)
							|| primer2Start < (probeToEvaluate.getstartPos() + probeToEvaluate.getLength())) {
					distOk = false;
				}
				break;
			case 1:
			case 4:
			case 5:
				if((primer2Start - probeToEvaluate.getstartPos()) < minTqPrmDist
						|| (primer2Start - probeToEvaluate.getstartPos() > range)
							|| primer1End > (probeToEvaluate.getstartPos() - probeToEvaluate.getLength())) {
					distOk = false;
				}
				break;
			default:
				distOk = false;
				break;
		}

		if(!distOk) {
			return false;
		}
		if(!bothDistancesOk(probeSecondStructure, primer1.getSequence(), primer2.getSequence())) {
			return false;
		}
		
		return true;
	}
	

	private void resetRejectCounts()
	{
		// Clears the four counters read by buildRejectSummary and buildNoResultMessage; count1 to
		// count3 are separate.
		tmMismatchCount = 0;
		distanceRejectCount = 0;
		crossDimerCount = 0;
		rejectedCount = 0;
	}


	protected String buildNoResultMessage(String oligoName)
	{
		// Example: 2 Tm rejects and 1 distance reject, with an earlier total of 0, give ' No X
		// found: 3 rejected (  Tm Mismatch: 2  Distance: 1 )'. With no rejects the text ends after
		// 'found: '.
		String rejectSummary = buildRejectSummary();
		StringBuffer message = new StringBuffer(" No ");
		message.append(oligoName);
		message.append(" found: ");
		if(rejectedCount > 0) {
			message.append(rejectedCount);
			message.append(" rejected (");
			message.append(rejectSummary);
			message.append(" )");
		}
		return message.toString();
	}


	// adds the current reject counts to the total and lists them by reason
	protected String buildRejectSummary()
	{
		// Each call adds the current counts to rejectedCount, so calling it twice without a reset
		// counts the same rejects twice.
		StringBuffer summary = new StringBuffer();
		int rejected = tmMismatchCount + distanceRejectCount + crossDimerCount;
		rejectedCount += rejected;
		if(rejected > 0) {
			if(tmMismatchCount > 0) {
				summary.append("  Tm Mismatch: " + tmMismatchCount);
			}
			if(distanceRejectCount > 0) {
				summary.append("  Distance: " + distanceRejectCount);
			}
			if(crossDimerCount > 0) {
				summary.append("  Cross Dimer: " + crossDimerCount);
			}
		}
		return summary.toString();
	}


	private void markPoorProbe(Probe probe)
	{
		// A score of 80 becomes 40, and the rating text becomes Poor.
		probe.setScore(probe.getScore() / 2.0F);
		probe.setRating("Poor");
	}

	    
	/**
	 * Housekeeping path. Sequences listed in candidateList are not searched; their stored probe
	 * and primer pair fill the first slots. Every other selected sequence is searched, filtered
	 * and appended, then the slots go through the multiplex search. On success only the newly
	 * searched slots are saved; otherwise every slot gets the multiplex failure message.
	 */
	public void searchAllSequences()
	{
        List sequenceInfoList;
        List forwardPrimerList, reversePrimerList;
		List cHomologs;
		
        String sequence;
		int seqNo;
        boolean success;
        String currentSequenceName = "";
		int[] flt = new int[4];

        hasResults = true;
        
        int k, i;

		sequenceInfoList = getSelSeqInfoList();
		itsSelSeqInfoList = sequenceInfoList;

		
		List sequenceList = new ArrayList();
		
		// candidateList entries are compared through their string form here and cast to Integer
		// later, so they must be Integers.
		for(i = 0; i < sequenceInfoList.size(); i++) {
			
			boolean isNotFailedSeq = true;
			seqNo = ((SelectedSeqInfo) sequenceInfoList.get(i)).getSeqNo();
			// remove excluded sequences
			for(int j = 0; j < candidateList.size(); j++) {
				int candidateSeqNo = (Integer.parseInt(candidateList.get(j).toString()));
				if(seqNo == candidateSeqNo) {
					isNotFailedSeq = false;
					break;
				}	
			}
			if(isNotFailedSeq)
				sequenceList.add(sequenceInfoList.get(i));
		}
		//take the first sequence in the sequence list
		itsSelSeqInfo = (SelectedSeqInfo) sequenceList.get(0);
		
   		primerParams.setAlternateOligoCount(10000);
		primerParams.setSearchEffort(100);
		
        int numberOfSequences;
        int offset = 0;
        int numberCandidates = 0;
		
        PrimerSearcher primerSearch;
        
		boolean multiplex = true;
		
        numberOfSequences  = sequenceList.size();
		numberCandidates = candidateList.size();

        int totalNumberOfSequences =  numberOfSequences + numberCandidates;

        List primerList[] = new List[totalNumberOfSequences];
        List allPairProbes[] = new List[totalNumberOfSequences];

		// store results of alternate probes for to be used in duplex selection
		alternateCandidates = new List[numberOfSequences];

 		int[] sequenceNumberArray = new int[totalNumberOfSequences], iterateCountArray = new int[totalNumberOfSequences], bestProbeFunctionArray = new int[totalNumberOfSequences];
 		String[] sequenceNameArray = new String[totalNumberOfSequences];

        int currentSequence = 0;
        
        Iterator sequencesToProcess = sequenceList.iterator();

		// Stored candidates get the location set {0} and zeros for their saved ids, and their
		// slots come before the searched ones.
		for(i = 0; i < candidateList.size(); i++) {

			sequenceNumberArray[currentSequence] = 0;
        	iterateCountArray[currentSequence] = 0;
        	bestProbeFunctionArray[currentSequence] = 0;
        	sequenceNameArray[currentSequence] = null;
			
            forwardPrimerList = new ArrayList();
            reversePrimerList = new ArrayList();					
		
	        int primerCandidate = (Integer) candidateList.get(i);
            
            Probe taqManProbe = ManagerRegistry.getTaqManSettings().getProbe(primerCandidate);
            PrimerPair taqManPrimer = ManagerRegistry.getPrimerDesign().getPrimerPair(primerCandidate);
            
    		TreeSet listLocation = new TreeSet();
    		listLocation.add(new Integer(0));
    		
    		taqManProbe.setSequenceLocations(listLocation);
            
        	forwardPrimerList.add(taqManProbe);
            reversePrimerList.add(taqManPrimer);					

            primerList[currentSequence] = reversePrimerList;
            allPairProbes[currentSequence] = forwardPrimerList;
            
            currentSequence++;
		}
		
		// smplCandidates marks where the searched slots begin; only those are saved below.
		int smplCandidates =  currentSequence;
		
        while(sequencesToProcess.hasNext() && itsSearchPrgModel.isRunning()) {

			resetRejectCounts();	// to keep track of how many sequences are processed
            itsSelSeqInfo = (SelectedSeqInfo)sequencesToProcess.next();
            setSelectedSeqInfo(itsSelSeqInfo);
			// offset is found by identity in the full selection, so the range arrays are indexed
			// by selection position.
			for(int current_index=0; current_index<itsSelSeqInfoList.size();current_index++)
			{
				if (itsSelSeqInfoList.get(current_index) == itsSelSeqInfo)
				{
					offset =current_index;
					break;
				}

			}
			sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());

            // find alternate oligos in the sequence region

			int startRanges[] = taqManParams.getStartRange();
			primerParams.setBPStartRange(startRanges[offset]);
		
			int endRanges[] = taqManParams.getEndRange();
        	primerParams.setBPEndRange(endRanges[offset]);
			
		    // ProbeSearch gets the sequence's SNP and the current offset, and offset then
		    // advances.
		    ProbeSearch probeSearch = new ProbeSearch(sequence, getSnpFromDB(itsSelSeqInfo), 
						itsSearchPrgModel, taqManParams, itsRConds, itsSelSeqInfo, offset++, new HomologyAvoidRegions());
		
            probeSearch.search();	

            if((itsSearchPrgModel.isRunning()) && (probeSearch.getErrorCode() != 0)) {
                   
            	itsSearchPrgModel.incrementNumErrorMsgs(1);
        		reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), probeSearch.getMessage(), false);
            }

            List taqManProbes = probeSearch.getResults();
            
            int bestTaqManProbFunction = probeSearch.getBestFunction();

        	if(!taqManProbes.isEmpty() && itsSearchPrgModel.isRunning()) {
        
				probeSearch.getSnp().getSNPLocation();
				
                // find primers for each probe
                cHomologs = new ArrayList();
    			TemplateStruct templateStructs = new TemplateStruct();
    			if (primerParams.isAvoidTemplateStruct()) {
    				templateStructs = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
    			}
                if (primerParams.isAvoidCHomology())
                	cHomologs = ManagerRegistry.getBlastSettings().getHomologs(itsSelSeqInfo.getSeqNo());

                AvoidRegions info = new HomologyAvoidRegions();
        		info.setExclusions(0, cHomologs);

            	primerSearch = new PrimerSearcher(itsSearchPrgModel, (TaqManPrimerParams)primerParams, itsRConds, 
            		itsSelSeqInfo, probeSearch.getSearchSequence(), bestTaqManProbFunction, info, templateStructs);
				
            	primerSearch.search();

            	if (itsSearchPrgModel.isRunning() && (primerSearch.getErrorCode() != 0)) {
            		markFailedProbe(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(), primerSearch.getMessage());
            	}

            	List primerList1 = primerSearch.getPrimerPairs();
				if (hasResults == false) {
					alternateCandidates[currentSequence] = null;
				}
                // Plain filter with the normal distance limit.
                filterCandidates(primerList1, taqManProbes, false);
			
    			itsSearchPrgModel.incrementNumSeqsProcessed(1);

                if(!taqManProbes.isEmpty()) {
	                // Up to 50 probes per slot; the filtered primer list keeps its nulls.
	                forwardPrimerList = taqManProbes.subList(0, Math.min(50, taqManProbes.size()));
	                reversePrimerList = primerList1;
					sequenceNumberArray[currentSequence] = itsSelSeqInfo.getSeqNo();
		        	iterateCountArray[currentSequence] = itsSelSeqInfo.getIterateCount();
		        	bestProbeFunctionArray[currentSequence] = probeSearch.getBestProbeFunction();
		        	sequenceNameArray[currentSequence] = itsSelSeqInfo.getAccNo();

                    primerList[currentSequence] = reversePrimerList;
                    allPairProbes[currentSequence++] = forwardPrimerList;
                    reversePrimerList = null;
               		forwardPrimerList = null;
                }
                else {
	        			// No probe kept a pair. The error is counted, progress moves by a fifth of
	        			// the progress units, and the no-result message is reported, which clears
	        			// primer results when the primer list is empty.
	        			itsSearchPrgModel.incrementNumErrorMsgs(1);
	        			itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getProgressUnits() /5);
	        			reportError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getIterateCount(),
							buildNoResultMessage("TaqMan\u00ae-PrimerPair group"), primerList1.isEmpty());
                }
        	}
        	else {
       			itsSearchPrgModel.incrementNumSeqsProcessed(1);
                taqManProbes = null;
            }
        }

		itsSearchPrgModel.setSequenceNames(sequenceNameArray);

		if(multiplex) {
			
			itsSearchPrgModel.setPhase(1);
			
			flt[0] = 0;
			flt[1] = 0;
			flt[2] = 0;
			flt[3] = 0;

			new ScoredSequence(flt, 0f);
			MultiplexSearch search;

			// Multiplex Search for TaqMan
			search = new MultiplexSearch(itsRConds, taqManParams.getMultiplexDGlimit(), itsSearchPrgModel);

			System.currentTimeMillis();
			// Combinations are searched for 2, 3 or 4 slots only.
			switch(currentSequence) {
			case 2 :
				search.findCombinations(new ArrayList(allPairProbes[0]), new ArrayList(allPairProbes[1]));
				break;
			case 3 :
				search.findCombinations(new ArrayList(allPairProbes[0]), new ArrayList(allPairProbes[1]), new ArrayList(allPairProbes[2]));
				break;
		
			case 4 :
				search.findCombinations(new ArrayList(allPairProbes[0]), new ArrayList(allPairProbes[1]), new ArrayList(allPairProbes[2]), new ArrayList(allPairProbes[3]));
				break;
			}	
			
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			ArrayList optimalProbes = new ArrayList();
			ArrayList optimalPrimers = new ArrayList();
			
			// success is true only when collectCombinations reached its limit of 50 sets.
			success = collectCombinations(allPairProbes, primerList, search.getBestCombination(), currentSequence, sequenceNumberArray, optimalProbes, optimalPrimers);
			
			if( success ) {			
				for(k = smplCandidates; k < currentSequence; k++) {
					currentSequenceName = (String)sequenceNames.get(k);

					// create combined search result for primer search and length search to feed the duplex search for tm mismatch search
					runPrimerSearch(sequenceNumberArray[k], k);
					
					saveSuccessfulResult(forwardLists[k], sequenceNumberArray[k], iterateCountArray[k], bestProbeFunctionArray[k]);
					savePrimerResult(reverseLists[k], sequenceNumberArray[k], iterateCountArray[k], currentSequenceName);
				}
			}
			else {
				for(k = 0; k < currentSequence; k++) {
	           		reportError(sequenceNumberArray[k], iterateCountArray[k], MSGBundle.getValue("TAQMAN_MUX_FAIL"), false);
				}	
			}
		}
    }


	public TaqManSearchParameters loadSearchParameters()
	{
		// Looks up stored probe parameters for each selected sequence, and the last sequence with
		// a stored row wins. Any lookup error is ignored and leads to default parameters: the type
		// constructor for non-11 types, the plain one for type 11. A stored factory gives
		// parameter set 1 for non-11 types, with the type applied again, and set 0 for type 11.
		int i;

		String mode = "";
		TaqManParamsFactory taqManParamFactory = null;

		TaqManSearchParameters searchParameters;
		
        int numberOfSequences = itsSelSeqInfoList.size();
		
		int searchMode = taqManParams.getTaqManParamType();
		
		try {
			for (i = 0; i < numberOfSequences; i++) {
		     	String query = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
		    	HashMap queryMap = new HashMap();
		    	int seqNo = ((SelectedSeqInfo) itsSelSeqInfoList.get(i)).getSeqNo();
		    	// The query placeholders are replaced with this sequence number, mode 1 and
		    	// analysis 0.
		    	queryMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		        queryMap.put("#MODETYPE#", "1");
		        queryMap.put("#ANALYSISTYPE#", "0");
		        query = PAppDataBase.getQueryManager().getQuery(query,queryMap);
		        ResultSet man = PAppDataBase.getDatabase().executeQuery(query);
		        if (man.next()) {
		        	taqManParamFactory = (TaqManParamsFactory)man.getObject(2);
		        }
			}
		} 
		catch (Exception e) {}
		if (taqManParamFactory == null) {
			
			if(searchMode != 11)
				searchParameters = new TaqManSearchParameters(searchMode);
			else
				searchParameters = new TaqManSearchParameters();
			
			if(searchMode != 11)
				searchParameters.getTaqManParameters().setTaqManParamType(searchMode);

		} 
		else {
			if(searchMode != 11) {
				searchParameters = taqManParamFactory.getProbeParametere(1);
				searchParameters.getTaqManParameters().setTaqManParamType(searchMode);
			}
			else {
				searchParameters = taqManParamFactory.getProbeParametere(0);
			}

		}
		
		return searchParameters;
	}



	public void applyLnaToProbes(List lnaCandidates) {
		// Type 13 with probe evaluation keeps the probe as typed: the probe's own bases with SNP
		// data, otherwise the user's sequence. Every other case builds the LNA pattern from the
		// design parameters. Type 13 needs evaluateParameters set, and every probe gets LNA design
		// 12.
		for(int i = 0; i< lnaCandidates.size(); i++) {
			
			Probe lnaProbe = (Probe)lnaCandidates.get(i);
			
			String orgSequence = lnaProbe.getBases();

			if(taqManParams.getTaqManParamType() == 13) {
				if(evaluateParameters.isEvalTaqMan()) {
					if(hasSnp) {
						lnaProbe.setLnaSequence(orgSequence);
					}
					else {
						lnaProbe.setLnaSequence(evaluateParameters.getTaqManSeq());
					}
				}
				else {   
					lnaProbe.setLnaSequence(applyLnaBases(orgSequence, taqManParams.getLNADesignParameter()));
				}
			}
			else {
				lnaProbe.setLnaSequence(applyLnaBases(orgSequence, taqManParams.getLNADesignParameter()));
			}
			lnaProbe.setLnaDesign(12);
		}
		
	}



	public String applyLnaBases(String sequence, LNADesignParameters lnaDesignParams) {

		int seqLength = sequence.length();
		StringBuffer lnaSeq = new StringBuffer(sequence.toLowerCase());
		
		// Example: length 20, phase 2, frequency 4 and three LNA bases give uppercase at 2, 6 and
		// 10 and lowercase elsewhere. Positions from length minus phase onward are never marked.
		int lnaPhase 			= lnaDesignParams.getLNAPhaseValue();
		int nmbOfLNABases 		= lnaDesignParams.getNumberOfLNABases();
		int lnaAtPer 			= lnaDesignParams.getLNABaseFrequency();
		int nmbOfLNACreated	= 0;
		
		// mark every lnaAtPer-th base from the phase offset as LNA (upper case)
		for(int i = lnaPhase; i < (seqLength - lnaPhase) && nmbOfLNACreated < nmbOfLNABases; i+= lnaAtPer) {
			nmbOfLNACreated++;
			lnaSeq.setCharAt(i, Character.toUpperCase(sequence.charAt(i)));
		}

		return lnaSeq.toString();
	}


  private int counterA = 0;


  private int counterB = 0;


  public String applyLNAUppercase(String data, int uppercasePos, LNADesignParameters lnaParameters)
    {
      // uppercasePos must be a valid index. That base is always marked first and counts as the
      // first LNA base.
      StringBuffer upperCased = new StringBuffer(data.toLowerCase());

      upperCased.setCharAt(uppercasePos, Character.toUpperCase(data.charAt(uppercasePos)));

      int LNAPhaseValue = lnaParameters.getLNAPhaseValue();
      int LNABaseFrequency = lnaParameters.getLNABaseFrequency();
      int LNACount = lnaParameters.getNumberOfLNABases();
      // zeroLNAPhase and lastPointer limit how far the marks may reach left and right of the
      // centre while keeping the phase margin at each end.
      int zeroLNAPhase = uppercasePos - LNAPhaseValue;
      boolean hasEvenLna = false;

      boolean isEvenLNA = (LNACount % 2 == 0);

      int sizeofTemp = data.length();

      if (isEvenLNA)
        {
          hasEvenLna = true;
        }

      int lastPointer = sizeofTemp - LNAPhaseValue - uppercasePos;
      // Example: 20 bases, centre 10, phase 2, frequency 2, four bases. Both limits are 8; step 2
      // marks 8 and 12, step 4 marks 6, and because the count is even, the choice between 6 and 14
      // goes to whichever gives the higher dG.
      int lnaBasesProcessed = 1;

      // Uppercase bases alternately left and right of the centre until enough LNA bases are set
      for (int deviation = LNABaseFrequency; (deviation < zeroLNAPhase || deviation < lastPointer) && lnaBasesProcessed < LNACount; deviation += LNABaseFrequency)
        {
          if (deviation <= zeroLNAPhase)
            {
              lnaBasesProcessed++;
              upperCased.setCharAt(uppercasePos - deviation, Character.toUpperCase(data.charAt(uppercasePos - deviation)));

            }

          if (lnaBasesProcessed < LNACount)
            {
              if (deviation < lastPointer)
                {

                  lnaBasesProcessed++;
                  upperCased.setCharAt(uppercasePos + deviation, Character.toUpperCase(data.charAt(uppercasePos + deviation)));
                }

            }

          // With an even LNA count, keep whichever of the two placements has the higher dG
          if (lnaBasesProcessed == LNACount && hasEvenLna)
            {
              if (deviation < lastPointer)
                {
                  StringBuffer lnaOption1 = new StringBuffer(upperCased.toString());
                  lnaOption1.setCharAt(uppercasePos - deviation, Character.toLowerCase(data.charAt(uppercasePos - deviation)));
                  lnaOption1.setCharAt(uppercasePos + deviation, Character.toUpperCase(data.charAt(uppercasePos + deviation)));
                  if (hasEvenLna)
                    {
                      StructureCalculator dhws = new StructureCalculator(this.itsRConds);
                      float option1DG = dhws.getDeltaG(upperCased.toString());
                      float option2DG = dhws.getDeltaG(lnaOption1.toString());
                      if (option2DG > option1DG)
                        {
                          return lnaOption1.toString();
                        } else
                          return upperCased.toString();
                    } 
                }
            }
        }  
      return upperCased.toString();
    }
 

  private void interleaveSequences(List filteredAltProbeList, int index)
    { 
      // Rebuilds a forward list so each probe is followed by its alternate: [p0, p1] becomes [p0,
      // alt(p0), p1, alt(p1)]. The alternate is taken at the probe's position in
      // filteredAltProbeList, which must contain every probe.
      List originalFwdProbes = this.forwardLists[index];
      List altVariants = this.altPrimerLists[index];
      List chosenFilteredProbe = new ArrayList();
      for (int k3 = 0; k3 < originalFwdProbes.size(); k3++)
        {
          Probe chosenFwdProbe = (Probe) originalFwdProbes.get(k3);
          chosenFilteredProbe.add(chosenFwdProbe);
          chosenFilteredProbe.add(altVariants.get(filteredAltProbeList.indexOf(chosenFwdProbe)));

        } 
      this.forwardLists[index] = new ArrayList(chosenFilteredProbe);

    }
 

  private void linkMultiplexIndices(List filteredFwdLists, List filteredRevLists, int sizeofList)
    { 
      // Rewrites each ranked set's positions from the filtered lists to positions in forwardLists
      // and reverseLists, found with indexOf. With alternates, position + 1 is stored as the
      // alternate, which depends on interleaveSequences having put each alternate right after its
      // probe.
      int[] groupCounts = new int[sizeofList];
      for (Iterator iterator = this.altMuxSets.iterator(); iterator.hasNext();)
        {
          List tempAltAmps;
          int[] tempAlt;
          MuxCandidate mSet = (MuxCandidate) iterator.next();
          List tempFPrimers = mSet.getForwardPrimers();
          List tempRPrimers = mSet.getReversePrimers();
          List tempInterFPrimers = new ArrayList();
          List tempInterRPrimers = new ArrayList();     

          tempAltAmps = new ArrayList(sizeofList);
          tempAlt = new int[sizeofList];

          // Map positions in the filtered lists back to positions in the full lists
          for (int l = 0; l < sizeofList; l++)
            {
              int tempFPos = ((Integer) tempFPrimers.get(l)).intValue();
              int tempRPos = ((Integer) tempRPrimers.get(l)).intValue();
              Probe fProbe = (Probe) ((List) filteredFwdLists.get(l)).get(tempFPos);
              PrimerPair rPrimer = (PrimerPair) ((List) filteredRevLists.get(l)).get(tempRPos);

              tempInterFPrimers.add(new Integer(this.forwardLists[l].indexOf(fProbe)));
              tempInterRPrimers.add(new Integer(this.reverseLists[l].indexOf(rPrimer)));
              if (this.altPrimerLists != null)
                {
                  if (this.altPrimerLists[l] != null && !this.altPrimerLists[l].isEmpty())
                    {
                      tempAltAmps.add(new Integer(this.forwardLists[l].indexOf(fProbe) + 1));
                      tempAlt[l] = this.forwardLists[l].indexOf(fProbe) + 1;
                    } else
                      {
                        tempAltAmps.add(null);
                      } 
                } 
            } 
          mSet.setForwardPrimers(tempInterFPrimers);
          mSet.setReversePrimers(tempInterRPrimers);
          mSet.setCounts(tempAlt);
          mSet.setAmplicons(tempAltAmps);
        } 
    }
 

   private void markMultiplexFailure(int[] badIndecies, int problemType, String[] sequenceNames)
    {
      String whereItFailedMSG;
      switch (problemType)
        {

        case 3:
          whereItFailedMSG = " PrimerPair-PrimerPair multiplexing failed on ";
          break;
        case 1:
          whereItFailedMSG = " TaqMan-TaqMan multiplexing failed on ";
          break;
        case 2:
          whereItFailedMSG = " TaqMan-PrimerPair multiplexing failed on ";
          break;
        default:
          whereItFailedMSG = "Failed in Multplexing";
          break;
        }

      // The same not-found text, naming both sequences, is stored at both failing positions of
      // sequenceNames2; badIndecies needs two entries.
      String tempNotFound = MSGBundle.getValue("MUX_RESULT_NOTFOUND") + sequenceNames[badIndecies[0]] + ", " + sequenceNames[badIndecies[1]] ;
      this.sequenceNames2[badIndecies[0]] = tempNotFound;
      this.sequenceNames2[badIndecies[1]] = new String(tempNotFound);
    }
 

   private void saveNotFoundResult(int[] failedIndecies, String[] failedPreviewBlocks, String[] failedSequenceNames, String[] notFoundErrorMsgs, int invocationNumber)
    {
      // Writes a Not Found record for the failed positions, with length 12 for non-11 types and 11
      // for type 11, the housekeeping list as probes, no hits, the mux type as rank and the
      // preview labels.
      String notFound = "Not Found";
      List tempLengths = new ArrayList();
      for (int k = 0; k < failedIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 
      TaqManMultiplexSettings mDB = DBModuleFactory.getTaqManMultiplexModuleInstance();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(failedIndecies);
      mRecs.setSequence(notFound);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(new ArrayList());
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mRecs.setLabels(failedPreviewBlocks);

      mDB.insertGroupSequences(mRecs, failedSequenceNames, notFoundErrorMsgs);
    }
 

  private void saveNotFoundResultWithLists(int[] failedIndecies, String[] failedPreviewBlocks, String[] failedSequenceNames, String[] notFoundErrorMsgs, int invocationNumber, List labels2, List flipFlags)
    {
      // Same record as saveNotFoundResult, also passing the two per-sequence lists to the module.
      String notFound = "Not Found";
      List tempLengths = new ArrayList();
      for (int k = 0; k < failedIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 
      TaqManMultiplexSettings mDB = DBModuleFactory.getTaqManMultiplexModuleInstance();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(failedIndecies);
      mRecs.setSequence(notFound);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(new ArrayList());
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mRecs.setLabels(failedPreviewBlocks);

      mDB.insertGroupSequencesWithFlags(mRecs, failedSequenceNames, notFoundErrorMsgs, labels2, flipFlags);
    }
 

  private void saveMultiplexResult(int invocationNumber, int[] memberIndecies, int[] altCounts)
    {

      List tempLengths = new ArrayList();
      this.multiplexParameters.getHKGNoList();
      for (int k = 0; k < memberIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 

      // The label comes from the best ranked set, so altMuxSets must not be empty; all ranked sets
      // are stored as hits.
      String label = ((MuxCandidate) this.altMuxSets.get(0)).getLabel();
      TaqManMultiplexSettings mDB = DBModuleFactory.getTaqManMultiplexModuleInstance();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(memberIndecies);
      mRecs.setSequence(label);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(this.altMuxSets);
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mDB.insertMultiplexGroup(mRecs, altCounts);
    }
 

  private void saveMultiplexResultWithLists(int invocationNumber, int[] memberIndecies, int[] altCounts, List labels2, List flipFlags)
    {

      List tempLengths = new ArrayList();
      this.multiplexParameters.getHKGNoList();
      for (int k = 0; k < memberIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 

      // Same record as saveMultiplexResult, also passing the two per-sequence lists to the module.
      String label = ((MuxCandidate) this.altMuxSets.get(0)).getLabel();
      TaqManMultiplexSettings mDB = DBModuleFactory.getTaqManMultiplexModuleInstance();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(memberIndecies);
      mRecs.setSequence(label);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(this.altMuxSets);
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mDB.insertMultiplexGroupWithValues(mRecs, altCounts, labels2, flipFlags);
    }
 

  private String qualityLabel(float numericQuality)
    {

      // Examples: 75 is Best, 60 and 49.5 are Good, 49 and below are Poor.
      if (numericQuality >= 75.0F)
        {
          return "Best";
        }

      if (numericQuality > 49.0F && numericQuality < 75.0F)
        {
          return "Good";
        }

      return "Poor";
    }
 

  private List loadPrimerList(int selSeq)
    {

      // Wraps the stored primer of a housekeeping sequence in a one-element list.
      List primerList = new ArrayList();
      primerList.add(ManagerRegistry.getPrimerDesign().getPrimer(selSeq));

      return primerList;
    }
 

  private List loadTaqManList(int selSeq, int selTaqManAlgo)
    {
      // Copies the stored probe, or the second stored probe when the algorithm is 1 and at least
      // two are stored. The copy gets insertion positions {0}, and the list has one element.
      List dbTaqMan = ManagerRegistry.getTaqManSettings().getProbes(selSeq);
      List finalList = new ArrayList();
      TreeSet varInsertionPositions = new TreeSet();
      Integer seqStart = new Integer(0);
      varInsertionPositions.add(seqStart);

      Probe fTaqMan = new Probe((Probe) dbTaqMan.get(0));
      if (dbTaqMan.size() > 1 && selTaqManAlgo == 1)
        {

          Probe fTaqMan2 = new Probe((Probe) dbTaqMan.get(1));
          fTaqMan2.setInsertionPositions(new TreeSet(varInsertionPositions));
          finalList.add(fTaqMan2);

        } else
          {
            fTaqMan.setInsertionPositions(varInsertionPositions);
            finalList.add(fTaqMan);

          } 

      return finalList;
    }
 

  private void runPrimerPairSearch(int seqId, int primerLength, int primerTm)
    {
      // Forwards to the TaqMan and primer manager searches with the task's parameters.
      // markProcessed passes the group number, a sequence number and the loop index.
      ManagerRegistry.getTaqManSearch().search(this.taqManParams, seqId, primerLength, primerTm, null, true);

      ManagerRegistry.getPrimerSearch().search(this.primerParams, seqId, primerLength, 1, null, ((TaqManPrimerParams)this.primerParams).getMaxGCCount(), ((TaqManPrimerParams)this.primerParams).getAvoidTBaseAt3End(),((TaqManPrimerParams)this.primerParams).getGCCountChecked());

    }
 

  private void setMuxGroupNumber(int tempMuxGroup)
    {
      // The number is written into the multiplex parameters before they are stored, so the stored
      // row carries it.
      this.multiplexParameters.setMuxGroupNo(tempMuxGroup);

      TaqManMultiplexSettings db = DBModuleFactory.getTaqManMultiplexModuleInstance();
      db.insertTaqManParameters(this.multiplexParameters);

    }
 

  private int matchCategory(String addedCachedSeq, int itemToContain)
    {

      // Category 0 asks about the user's pair, 1 about the probe, 2 about the single primer. The
      // sequence is searched as is, against uppercase oligos.
      switch (itemToContain)
        {
        case 0:

            // The reverse primer is sought as its reverse complement, and the forward hit takes
            // precedence when only one side is found.
            String[] pPairSeq = this.evaluateParameters.getPPairSeq();
            String forwardPrimer = pPairSeq[0];
            String reversePrimer = SequenceUtil.reverseComplement(pPairSeq[1]);

            if (addedCachedSeq.indexOf(forwardPrimer.toUpperCase()) != -1 && addedCachedSeq.indexOf(reversePrimer.toUpperCase()) != -1)
              {
                return 1;
              } else if (addedCachedSeq.indexOf(forwardPrimer.toUpperCase()) != -1)
                {
                  return 2;
                } else if (addedCachedSeq.indexOf(reversePrimer.toUpperCase()) != -1)
                  {
                    return 3;
                  } else
                    {

                      return 0;
                    } 

        case 1:

            String taqManSeq = this.evaluateParameters.getTaqManSeq();
            String rTaqManSeq = SequenceUtil.reverseComplement(taqManSeq.toUpperCase());

            Snp snparray = new Snp();

            if (this.hasSnp)
              {
                snparray = getSnpFromDB(this.itsSelSeqInfo);
              }

            int location = snparray.getSNPLocation();
            String snpChar;

            // A location of Integer.MAX_VALUE means no SNP, and only the plain sequence is
            // searched.
            if (snparray.getSNPLocation() != Integer.MAX_VALUE)
              {

                // Also look for the probe in the sequence with the SNP base applied
                snpChar = snparray.getBase();
                StringBuffer manuallySNPed = new StringBuffer(addedCachedSeq);
                manuallySNPed.replace(location - 1, location, snpChar);
                String targetSnp = manuallySNPed.toString();

                if (addedCachedSeq.indexOf(taqManSeq.toUpperCase()) != -1 || addedCachedSeq.indexOf(rTaqManSeq.toUpperCase()) != -1 || targetSnp.indexOf(taqManSeq.toUpperCase()) != -1 || targetSnp.indexOf(rTaqManSeq.toUpperCase()) != -1)
                  {
                    return 1;
                  } else
                    {

                      return 0;
                    } 
              }

            else if (addedCachedSeq.indexOf(taqManSeq.toUpperCase()) != -1 || addedCachedSeq.indexOf(rTaqManSeq.toUpperCase()) != -1)
              {

                return 1;
              } else
                {

                  return 0;
                }
        case 2:
            // Sense primers are matched directly and give 2, antisense ones are matched as their
            // reverse complement and give 3, and anything else gives 0.
            String singlePrimer = this.primerParams.getSinglePrimer();

            if (this.primerParams.isSense() && addedCachedSeq.indexOf(singlePrimer.toUpperCase()) != -1)
              {

                return 2;
              } else if (!this.primerParams.isSense() && addedCachedSeq.indexOf(SequenceUtil.reverseComplement(singlePrimer).toUpperCase()) != -1)
                {
                  return 3;
                } else
                  {
                    return 0;
                  } 

        default:

            return 0;
        } 
    }
 

  private boolean hasPrimerPairSpacing(String addedCachedSeq)
    {
      // Unlike matchCategory, the primers are searched without changing case. Without SNP data the
      // forward primer must end before the reverse complement starts: forward at 100 of length 20
      // ends at 120, so a reverse hit at 300 passes. With SNP data the SNP must lie between the
      // forward end and the reverse start.
      String[] pPairSeq = this.evaluateParameters.getPPairSeq();
      String forwardPrimer = pPairSeq[0];
      String reversePrimer = SequenceUtil.reverseComplement(pPairSeq[1]);

      int leftMostPlacement = addedCachedSeq.indexOf(forwardPrimer);

      int rightMostPlacement = addedCachedSeq.indexOf(reversePrimer);

      if (this.hasSnp)
        {
          Snp tempIt = getSnpFromDB(this.itsSelSeqInfo);
          int loc = tempIt.getSNPLocation();

          if (leftMostPlacement < loc && leftMostPlacement + forwardPrimer.length() < loc && loc < rightMostPlacement)
            {
              return true;
            } else
              {
                return false;
              } 

        }

      else if (leftMostPlacement < rightMostPlacement && leftMostPlacement + forwardPrimer.length() < rightMostPlacement)
        {
          return true;
        }

      return false;
    }
 

  private List buildPrimerCandidates(int whichOligo)
    {
      // Builds a one-element list from the user's oligos as typed: 0 gives the user's pair, 2 a
      // pair with only the single primer and '-' on the other side, any other value the user's
      // probe. Each entry gets rank 1 and SOURCE_TYPES[5].
      ArrayList chosenList = new ArrayList();

      PrimerPair futureChosenPrimer;
      ProbeData forProbe;

      PrimerOligo forwardPrimer;

      PrimerOligo reversePrimer;

      PrimerPair tempPrimer;
      if (whichOligo == 0)
        {


          if (this.taqManParams.getTaqManParamType() == 11)
            {
              this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConc());
            } else
              {
                this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConcLNA());
              }


          futureChosenPrimer = new PrimerPair();
          tempPrimer = futureChosenPrimer;
          OligoCalculator oligoCalc = new OligoCalculator(this.itsRConds);

          String[] pPairSeq = this.evaluateParameters.getPPairSeq();

          String forwardPrimerSeq = pPairSeq[0];
          String crReversePrimerSeq = SequenceUtil.reverseComplement(pPairSeq[1]);

          // The reverse primer is calculated on its reverse complement, then shows the sequence as
          // typed.
          forwardPrimer = oligoCalc.createPrimer(forwardPrimerSeq);

          reversePrimer = oligoCalc.createPrimer(crReversePrimerSeq);

          reversePrimer.setSequence(pPairSeq[1]);

          String addedCachedSeq = getSeqFromDB(this.itsSelSeqInfo.getSeqNo());

          int forPlacement = addedCachedSeq.indexOf(forwardPrimerSeq);
          int revPlacement = addedCachedSeq.indexOf(crReversePrimerSeq);

          if (forPlacement != -1)
            {

              forwardPrimer.setPosition(forPlacement + 1);
              int category = matchCategory(addedCachedSeq, 0);
              if (category != 1)
                {
                  scorePrimerQuality(true, forwardPrimer, forwardPrimerSeq);
                }

            } else
              {
                forwardPrimer.setPosition(0);
              } 

          if (revPlacement != -1)
            {

              reversePrimer.setPosition(revPlacement + crReversePrimerSeq.length());
              int category = matchCategory(addedCachedSeq, 0);
              if (category != 1)
                {
                  scorePrimerQuality(false, reversePrimer, crReversePrimerSeq);
                }

            } else
              {
                reversePrimer.setPosition(0);
              } 

          tempPrimer.setForwardPrimer(forwardPrimer);
          tempPrimer.setReversePrimer(reversePrimer);

          float f = oligoCalc.calcAnnealingTemp(forwardPrimer.getBaseTm(), reversePrimer.getBaseTm());
          tempPrimer.setAnnealingTemp(f);
          tempPrimer.setOptimalAnnealingTemp(f);

          tempPrimer.setSeqId(this.itsSelSeqInfo.getSeqNo());
          tempPrimer.setRank(1);

          tempPrimer.setSourceType(GeneralConstants.SOURCE_TYPES[5]);

          chosenList.add(futureChosenPrimer);

        } else if (whichOligo == 2)
          {

            futureChosenPrimer = new PrimerPair();

            tempPrimer = futureChosenPrimer;

            if (this.taqManParams.getTaqManParamType() == 11)
              {
                this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConc());
              } else
                {
                  this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConcLNA());
                }

            OligoCalculator oligoCalc = new OligoCalculator(this.itsRConds);

            if (this.primerParams.isSense())
              {
                forwardPrimer = oligoCalc.createPrimer(this.primerParams.getSinglePrimer());
                reversePrimer = new PrimerOligo();
                reversePrimer.setSequence("-");

              } else
                {
                  reversePrimer = oligoCalc.createPrimer(this.primerParams.getSinglePrimer());
                  forwardPrimer = new PrimerOligo();
                  forwardPrimer.setSequence("-");
                } 

            tempPrimer.setForwardPrimer(forwardPrimer);
            tempPrimer.setReversePrimer(reversePrimer);

            tempPrimer.setSeqId(this.itsSelSeqInfo.getSeqNo());
            tempPrimer.setRank(1);

            tempPrimer.setSourceType(GeneralConstants.SOURCE_TYPES[5]);

            chosenList.add(futureChosenPrimer);

          } else
            {

              if (this.taqManParams.getTaqManParamType() == 11)
                {
                  this.itsRConds.setNucleicAcidConc(this.itsRConds.getProbeConc());
                } else
                  {
                    this.itsRConds.setNucleicAcidConc(this.itsRConds.getProbeConcLNA());
                  }

              OligoCalculator forOligoCalc = new OligoCalculator(this.itsRConds, this.taqManParams.getTaqManParamType());

              forProbe = forOligoCalc.createProbe(this.evaluateParameters.getTaqManSeq());

              Probe fProbe = new Probe(forProbe);

              fProbe.setSeqId(this.itsSelSeqInfo.getSeqNo());
              fProbe.setRank(1);

              fProbe.setSourceType(GeneralConstants.SOURCE_TYPES[5]);
              fProbe.setStatus(0);

              chosenList.add(fProbe);
            } 

      return chosenList;
    }
 

  @SneakyThrows
  private boolean hasErrorStatus(List selSequences)
    {

      List errors = new ArrayList();
      for (Iterator seqsToSearchBlah = selSequences.iterator(); seqsToSearchBlah.hasNext() && this.itsSearchPrgModel.isRunning();)
        {

          int curSeqId = ((SelectedSeqInfo) seqsToSearchBlah.next()).getSeqNo();

          if (this.taqManParams.isMultiplexing())
            {
              TaqManMultiplexSettings db = DBModuleFactory.getTaqManMultiplexModuleInstance();
              String error2 = null;
              ResultSet r = db.getGroupResult(this.multiplexParameters.getMuxGroupNo(), curSeqId);

              if (r.next())
                {
                  error2 = r.getString("ERRORSTATUS");
                  errors.add(error2);
                }
              continue;
            } 

          String primerErrorStatus = ManagerRegistry.getPrimerDesign().getErrorStatus(curSeqId);

          String taqManErrorStatus = ManagerRegistry.getTaqManSettings().getStatusValue("TaqManError", curSeqId);

          if (primerErrorStatus != null && !primerErrorStatus.equals(""))
            {

              errors.add(primerErrorStatus);

            } else if (taqManErrorStatus != null && !taqManErrorStatus.equals(""))
              {
                errors.add(taqManErrorStatus);

              } 

        } 

      boolean foundError;

      foundError = false;

      for (String currentMsgStatus : (List<String>) errors)
        {
          if (currentMsgStatus != null && currentMsgStatus.indexOf('(') != -1)
            {
              foundError = true;
            } 
        } 

      return foundError;
    }
 

  private void scorePrimerQuality(boolean isForwardPrimer, PrimerOligo primer, String seq)
    { 
      float penaltyRunLen = 0.0F;
      float penaltyGCClamp = 0.0F;
      float penaltyHairpinInternalDG = 0.0F;
      float penaltySelfDimerInternalDG = 0.0F;
      float penaltyGCContentPct = 0.0F;
      float penaltyCGContentPct = 0.0F;
      float penaltyGTContentPct = 0.0F;
      float penaltyTGContentPct = 0.0F;
      float penaltyACContentPct = 0.0F;
      float penaltyCAContentPct = 0.0F;
      float penalty3EndDGlimit = 0.0F;

      float constant = (0.999F / this.evaluateParameters.getTaqManPrimerParameters().getMaxRunLen());
      float constantForHairpins = 0.999F / this.evaluateParameters.getTaqManPrimerParameters().getHairpinInternalDG();
      float constantForDimers = 0.999F / this.evaluateParameters.getTaqManPrimerParameters().getSelfDimerInternalDG();
      float constantForTmTolerance = (0.999F / this.evaluateParameters.getTaqManPrimerParameters().getTmTolerance());

      int tempRunLen = primer.getMaxRunLength();
      if (tempRunLen > 0 && tempRunLen <= this.evaluateParameters.getTaqManPrimerParameters().getMaxRunLen())
        {
          tempRunLen--;
        }
      float scaledRunLen = constant * tempRunLen;
      penaltyRunLen = scaledRunLen * scaledRunLen;

      float refClamp = this.evaluateParameters.getTaqManPrimerParameters().getMinGCClamp();

      if (refClamp > 0.0F)
        {

          float gc = primer.getGCClamp();
          float diff = refClamp - gc;
          diff /= refClamp;
          if (diff < 0.0F)
            {
              diff = 0.0F;
            }
          penaltyGCClamp = diff * diff;

        }

      HairpinResult hairpins = scanComplementarity(new StringBuffer(seq));

      float constantSQHP = constantForHairpins * hairpins.hairpinDG;
      penaltyHairpinInternalDG = constantSQHP * constantSQHP;

      float selfDimer = constantForHairpins * hairpins.selfDimerDG;
      float penaltySelfDimer = selfDimer * selfDimer;
      float maxnSelfDimerDG = 0;
      float maxnDimerDG = 0;

      SelfDimerCalculator sehd = new SelfDimerCalculator(this.itsRConds);
      ArrayList selfDimerList = (ArrayList) sehd.findDimers(new StringBuffer(seq));

      // Keep the lowest dG seen for each kind of dimer
      if (selfDimerList.size() != 0)
        {

          for (int k = 0; k < selfDimerList.size(); k++)
            {
              DimerResult heteroDimer = (DimerResult) selfDimerList.get(k);

              if (heteroDimer.isSelfDimer())
                {
                  if (heteroDimer.getDeltaG() < maxnSelfDimerDG)
                    {
                      maxnSelfDimerDG = heteroDimer.getDeltaG();
                    }
                }

              else if (heteroDimer.getDeltaG() < maxnDimerDG)
                {
                  maxnDimerDG = heteroDimer.getDeltaG();
                }
            }
        }

      float nonSQHPdimerOLDDG = constantForDimers * maxnDimerDG;
      float penaltyDimerDG = nonSQHPdimerOLDDG * nonSQHPdimerOLDDG;
      
      float nonSQHPDG = constantForDimers * maxnSelfDimerDG;
      penaltySelfDimerInternalDG = nonSQHPDG * nonSQHPDG;

      float tempTmScore = this.evaluateParameters.getTaqManPrimerParameters().getIdealTm();
      float tempTmFScore = primer.getTm();
      float foundTm = tempTmScore - tempTmFScore;
      foundTm = foundTm * constantForTmTolerance;

      penaltyGCContentPct = foundTm * foundTm;

      float endDGOffset = 4.0F;
      float maxAllow3EndDG = this.evaluateParameters.getTaqManPrimerParameters().get3EndDGlimit();
      if (Math.abs(primer.get3EndDG()) > maxAllow3EndDG)
        {
          penalty3EndDGlimit = 1.0F;
        } else
          {
            float f3DG = primer.get3EndDG();
            if (f3DG + 4.0F >= 0.0F)
              {
                penalty3EndDGlimit = 0.0F;
              } else
                {

                  penalty3EndDGlimit = 1.0F - (float) Math.pow((Math.abs(primer.get3EndDG()) - this.evaluateParameters.getTaqManPrimerParameters().get3EndDGlimit()) / (this.evaluateParameters.getTaqManPrimerParameters().get3EndDGlimit() - 4.0F), 2.0D);
                } 
          }

      float totalPenalty = penaltyCAContentPct + penaltyRunLen + penaltyGCClamp + penaltyHairpinInternalDG + penaltySelfDimer + penaltyDimerDG + penaltySelfDimerInternalDG + penaltyGCContentPct + penaltyCGContentPct + penalty3EndDGlimit + scoreProbe(isForwardPrimer, primer, seq);

      // Turn the combined penalty into a quality score; only positive scores are stored
      try
        {
          float quality = 0.0F;
          quality = (float) (100.0D * (1.0D - Math.sqrt((totalPenalty / 8.0F))));

          DecimalFormat df0 = new DecimalFormat("###0.#;-##0.#");
          if (df0.parse(df0.format(quality)).floatValue() > 0.0F)
            {
              primer.setQuality(df0.parse(df0.format(quality)).floatValue());
            } 

        } catch (Exception e)
          {
          }
    }


	public float scoreProbe(boolean isForward, PrimerInfo probe, String seq)
	{
		int probeStart = probe.getPosition() - 1;
		int extra = seq.length() - this.evaluateParameters.getTaqManPrimerParameters().getMinLength();
		TemplateStruct struct = new TemplateStruct();
		try
		{
			struct = ManagerRegistry.getTemplateStructManager().getTemplateStruct(this.itsSelSeqInfo.getSeqNo());
		}
		catch (Exception ignored)
		{
			// without a stored structure the empty one is scored
		}
		TemplateStructScorer scorer = new TemplateStructScorer(struct, this.evaluateParameters.getTaqManPrimerParameters().getMinLength());

		if ((probeStart < struct.getRangeFrom()) ||
				(probeStart + extra + this.evaluateParameters.getTaqManPrimerParameters().getMinLength() > struct.getRangeTo()))
		{
			return 0.0F;
		}
		probeStart -= struct.getRangeFrom();
		return scorer.score(probeStart, extra, isForward);
	}


	public ComplementarityResult scanComplementarity(StringBuffer complementarityBuffer )
	{
		ComplementarityResult result = new ComplementarityResult();
		GeneralBundle.getValue("UP_CORNER1");
		GeneralBundle.getValue("DOWN_CORNER1");
		String midBond = GeneralBundle.getValue("MID_BOND1");
		// length of the current run of complementary bases
		int matchRun = 0;
		int bondWindow = 0;
		int firstBond = 0;
		int endAt = 0;
		int length = complementarityBuffer.length();
		int searching = 1;
		OligoStructureSet.normalize(complementarityBuffer);
		StringBuffer markerLine = new StringBuffer(2 * complementarityBuffer.length() + 1);
		StringBuffer midChar = new StringBuffer(" ");
		int startAt2 =0;

		for (startAt2 = 0; startAt2 < complementarityBuffer.length(); startAt2++)
		{
			markerLine.append(' ');
		}
		StringBuffer tailSegment;
		StringBuffer reversedSegment;
		for (startAt2 = 3; startAt2 < length - 3; startAt2++)
		{
			for (int orientation = 0; orientation <= 1; orientation++)
			{
				tailSegment = new StringBuffer(complementarityBuffer.toString().substring(0, startAt2 - 1 + orientation + 1));
				tailSegment.reverse();
				reversedSegment = new StringBuffer(complementarityBuffer.toString().substring(startAt2 + 1, complementarityBuffer.length()));

				StringBuffer dh = new StringBuffer(2 * complementarityBuffer.length() + 1);
				if (orientation == 1)
					midChar.setCharAt(0, ' ');
				else
				{
					midChar.setCharAt(0, complementarityBuffer.charAt(startAt2));
				}

				int k2 = orientation == 1 ? 2 : 1;
				for (; (k2 < tailSegment.length()) && (k2 < reversedSegment.length()) && (searching != 0); k2++)
				{
					if (tailSegment.charAt(k2) == OligoStructureSet.complement(reversedSegment.charAt(k2)))
					{
						if (++matchRun >= 3)
						{
							if ((matchRun == 3) && (k2 >= reversedSegment.length() - 1 - 7 + 3))
							{
								searching = 0;
								bondWindow = 4;
							}
							if (matchRun >= 3)
							{
								searching = 0;
								bondWindow = 4;
							}
							if (searching == 0)
							{
								int bondCount = 0;
								int lastBond = 0;
								for (int k5 = 1; (k5 < tailSegment.length()) && (k5 < reversedSegment.length()); k5++)
								{
									if (tailSegment.charAt(k5) == OligoStructureSet.complement(reversedSegment.charAt(k5)))
										if ((k5 > k2 - bondWindow) && ((k5 - lastBond == 1) || (lastBond == 0)))
										{
											if (++bondCount == 1)
											{
												firstBond = k5;
											}
											if ((orientation == 1) && (k5 == 1))
											{
												markerLine.setCharAt(k5, '¦');
											}
											else
											{
												markerLine.setCharAt(k5, '|');
												dh.append(tailSegment.charAt(k5));
											}

											lastBond = k5;
										}
										else
										{
											markerLine.setCharAt(k5, '¦');
										}
								}

								dh.reverse();
								dh.toString();
								float energy = calculateDuplexEnergy(dh.toString());
								// a bond near the 3' end is kept apart from internal ones
								if (markerLine.toString().lastIndexOf(124) >= reversedSegment.length() - 4)
								{
									if (result.endDeltaG > energy)
									{
										result.endDeltaG = energy;
										result.endBonds = bondCount;
									}
								}
								else if (result.internalDeltaG > energy)
								{
									result.internalDeltaG = energy;
									result.internalBonds = bondCount;
								}
								endAt = orientation == 1 ? 2 * (firstBond + 1) - 2 : 2 * (firstBond + 1) + 1 - 2;
								String label = (midChar.toString().equals(" ")) ?
										(midBond + markerLine) : (midChar.toString() + markerLine);
								matchRun = 0;
							}
						}
					}
					else
					{
						matchRun = 0;
					}

				}

				matchRun = 0;
				searching = 1;

				for (k2 = 0; k2 < markerLine.length(); k2++)
				{
					markerLine.setCharAt(k2, ' ');
				}
			}

		}

		return result;
	}


	public float calculateDuplexEnergy(String seq)
	{
		float[][] deltaHTable = {{0.0F, 2.3F, 0.1F, 0.1F, 2.3F, 1.2F}, { 2.3F, -7.9F, -8.4F, -7.8F, -7.2F, -7.8F}, { 0.1F, -8.5F, -8.0F, -10.6F, -7.8F, -8.7F}, { 0.1F, -8.2F, -9.8F, -8.0F, -8.4F, -8.6F}, { 2.3F, -7.2F, -8.2F, -8.5F, -7.9F, -8.0F}, { 1.2F, -8.0F, -8.6F, -8.7F, -7.8F, 0.0F}};

		float[][] deltaSTable =
		{{0.0F, 0.0041F, -0.0028F, -0.0028F, 0.0041F, 0.0006F}, {0.0041F, -0.0222F, -0.0224F, -0.021F, -0.0204F, -0.0215F}, {-0.0028F, -0.0227F, -0.0199F, -0.0272F, -0.021F, -0.0227F}, {-0.0028F, -0.0222F, -0.0244F, -0.0199F, -0.0224F, -0.0222F}, {0.0041F, -0.0213F, -0.0222F, -0.0227F, -0.0222F, -0.0221F},
			{0.0006F, -0.0221F, -0.0222F, -0.0227F, -0.0215F, 0.0F}};

		float deltaH = 0.0F;
		float deltaS = 0.0F;
		int i = 0;
		int j = 0;

		String bases = "ACGTN";
		int k = seq.length();

		int m = bases.indexOf(seq.charAt(0));
		for (i = 0; i <= k - 2; i++)
		{
			j = bases.indexOf(seq.charAt(i + 1));
			deltaH += deltaHTable[(m + 1)][(j + 1)];
			deltaS += deltaSTable[(m + 1)][(j + 1)];
			m = j;
		}
		deltaH += deltaHTable[0][(bases.indexOf(seq.charAt(0)) + 1)] + deltaHTable[0][(bases.indexOf(seq.charAt(k - 1)) + 1)];

		deltaS += deltaSTable[0][(bases.indexOf(seq.charAt(0)) + 1)] + deltaSTable[0][(bases.indexOf(seq.charAt(k - 1)) + 1)];
		// salt correction of the entropy
		deltaS += 0.000368 * (k - 1) * (float)Math.log(this.itsRConds.getSaltEquiv());
		return deltaH - (this.itsRConds.getTemperature() + 273.15F) * deltaS;
	}


	public void runSearch3()
	{
		itsSelSeqInfoList = getSelSeqInfoList();
		itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(0);

		this.primerParams.setAlternateOligoCount(10000);
		this.primerParams.setSearchEffort(100);

		int paramType = this.taqManParams.getTaqManParamType();
		int k7 = 0;
		int resultCount = 0;
		int totalEntries = itsSelSeqInfoList.size();
		List[] probeLists = new List[totalEntries];
		List[] primerLists = new List[totalEntries];
		this.alternateCandidates = new List[totalEntries];
		int[] seqIds = new int[totalEntries];
		int[] headingIds = new int[totalEntries];
		int[] probeSearchIds = new int[totalEntries];
		String[] seqNames = new String[totalEntries];
		boolean hasAnts = false;
		boolean bSearchedResult = false;
		List forwardList = new ArrayList();
		List antisenseCandidates = new ArrayList();
		List probeCandidates = new ArrayList();
		String path = "";
		String path2 = "";
		this.sequenceNames2 = new String[totalEntries];
		Iterator iter = this.itsSelSeqInfoList.iterator();

		if ( ! this.itsSearchPrgModel.isRunning() ) return ;
		{
			resetRejectCounts();
			this.itsSelSeqInfo = ( SelectedSeqInfo )iter.next();
			setSelectedSeqInfo( itsSelSeqInfo );

			Snp snp = new Snp();
			if ( this.hasSnp )
			{
				snp = getSnpFromDB( itsSelSeqInfo );
			}
			String bufferSeq = getSeqFromDB( this.itsSelSeqInfo.getSeqNo() );
			int category = matchCategory( bufferSeq, 2 );
			if ( category != 2 && category != 3 )
			{
				this.evaluationStatus = 1;
				if ( primerParams.isSense() )
				{
					path = PrimerBundle.getValue( "ANTI_SENSE_PRIMER_HOMOLOGOUS" );
					path2 = PrimerBundle.getValue( "SENSE_PRIMER_NOT_HOMOLOGOUS" );
				}
				else
				{
					path = PrimerBundle.getValue( "SENSE_PRIMER_HOMOLOGOUS" );
					path2 = PrimerBundle.getValue( "ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS" );
				}
			}
			else
			{
				int snpLocation = snp.getSNPLocation();
				if ( snpLocation == Integer.MAX_VALUE )
					this.evaluationStatus = 0;
				else if ( isPrimerOutsideSnp( bufferSeq, snpLocation ) )
					this.evaluationStatus = 0;
				else
				{
					path = MSGBundle.getValue( "SNP_PRIMER_POPUP_MSG" );
					if ( JOptionPane.showConfirmDialog( new JFrame(), path, "Evaluate confirm", 0 ) == 0 )
					{
						this.evaluationStatus = 0;
						this.hasSnp = false;
						snp = new Snp();
					}
					else
					{
						this.evaluationStatus = 1;
						this.finished = true;
						path2 = MSGBundle.getValue( "SNP_PRIMER_ERROR_MSG" );
					}
				}
			}
			if ( this.evaluationStatus == 0 )
			{
				TemplateStruct tempStruct = new TemplateStruct();
				if ( this.primerParams.isAvoidTemplateStruct() )
				{
					tempStruct = ManagerRegistry.getTemplateStructManager().getTemplateStruct( this.itsSelSeqInfo.getSeqNo() );
				}
				List mismatchContent = new ArrayList();
				if  (this.primerParams.isAvoidCHomology()) {
					mismatchContent = ManagerRegistry.getHomologyManager().getHomologies(this.itsSelSeqInfo.getSeqNo());
				}
				BondCondition BondCond = new DefaultBondCondition();
				BondCond.setHomologyList(0, mismatchContent);

				int l1 = 0;
				TaqManProbeSearcher localSearcher = null;
				if ( paramType == 11 )
				{
					this.itsRConds.setNucleicAcidConc( this.itsRConds.getPrimerConc() );
				}
				else
				{
					this.itsRConds.setNucleicAcidConc( this.itsRConds.getPrimerConcLNA() );
				}
				PrimerSearcher primerSearcher = null;
				if ( this.fixedPrimerSeq == null )
				{
					primerSearcher = new PrimerSearcher( this.itsSearchPrgModel,
							( TaqManPrimerParams )this.primerParams, this.itsRConds,
							this.itsSelSeqInfo, bufferSeq, l1, BondCond, tempStruct );
					primerSearcher.setTaqManMode( true );
					primerSearcher.search();
					if ( ( this.itsSearchPrgModel.isRunning() ) &&
							( primerSearcher.getErrorCode() != 0 ) )
					{
						reportSearchError( this.itsSelSeqInfo.getSeqNo(), this.itsSelSeqInfo.getHeadingId(),
								primerSearcher.getErrorMessage() );
					}
					forwardList = primerSearcher.getPrimers();
					antisenseCandidates = new ArrayList( forwardList );
					if ( ( ! forwardList.isEmpty() ) && ( this.itsSearchPrgModel.isRunning() ) )
					{
						hasAnts = true;
					}
					else
					{
						hasAnts = false;
					}
				}
				if ( hasAnts )
				{
					// Probe Search Start
					int[] tn1 = new int[1];
					tn1[0] = this.primerParams.getBPStartRange();
					int[] tn2 = new int[1];
					tn2[0] = this.primerParams.getBPEndRange();
					this.taqManParams.setStartRange( tn1 );
					this.taqManParams.setEndRange( tn2 );
					if ( this.taqManParams.getTaqManParamType() == 11 )
					{
						this.itsRConds.setNucleicAcidConc( this.itsRConds.getProbeConc() );
					}
					else
					{
						this.itsRConds.setNucleicAcidConc( this.itsRConds.getProbeConcLNA() );
					}
					BondCond = new DefaultBondCondition();
					localSearcher = new TaqManProbeSearcher(
							bufferSeq, snp, this.itsSearchPrgModel,
							this.taqManParams, this.itsRConds, this.itsSelSeqInfo,
							k7++, BondCond );
					localSearcher.setSnpMode( this.hasSnp );
					localSearcher.search();
					if ( ( this.itsSearchPrgModel.isRunning() ) && ( localSearcher.getErrorCode() != 0 ) )
					{
						reportError( this.itsSelSeqInfo.getSeqNo(), this.itsSelSeqInfo.getHeadingId(), localSearcher.getErrorMessage(), false );
					}
					probeCandidates = localSearcher.getProbes();
					if ( ( ! probeCandidates.isEmpty() ) && ( this.itsSearchPrgModel.isRunning() ) )
					{
						bSearchedResult = true;
					}
					else
					{
						bSearchedResult = false;
					}
					if ( bSearchedResult )
					{
						if ( localSearcher.getPairingMode() == 4 )
						{
							this.alternateCandidates[resultCount] = filterProbePairs(forwardList, probeCandidates);
						}
						else
						{
							this.alternateCandidates[resultCount] = null;
							filterCandidates(forwardList, probeCandidates, false);
						}
					}
				}
				this.itsSearchPrgModel.addProcessed(1);
				if (!probeCandidates.isEmpty()){
					seqIds[resultCount] = this.itsSelSeqInfo.getSeqNo();
					headingIds[resultCount] = this.itsSelSeqInfo.getHeadingId();
					probeSearchIds[resultCount] = localSearcher.getSearchId();
					seqNames[resultCount] = this.itsSelSeqInfo.getAccNo();
					primerLists[resultCount] = forwardList;
					probeLists[resultCount++] = probeCandidates;
					int[] gridIndexes = new int[resultCount];
					TaqManProbe[] selectedProbes = new TaqManProbe[resultCount];
					gridIndexes[0] = 0;
					TaqManProbe localActiveB = (TaqManProbe) probeLists[0].get(0);
					selectedProbes[0] = new TaqManProbe(localActiveB);
					selectedProbes[0].setPositions(new TreeSet(localActiveB.getPositions()));
					buildProbeAndPrimerSets(selectedProbes, probeLists, primerLists, new GridInfo(gridIndexes), gridIndexes);
					this.itsSearchPrgModel.updateCurrentValue(this.itsSearchPrgModel.getMaxValue()
							- this.itsSearchPrgModel.getCurrentValue());
					String seqName = (String) this.sequenceNames.get(0);
					updateSequenceStatus(seqIds[0], 0);
					saveProbeResults(this.forwardLists[0], seqIds[0], headingIds[0], probeSearchIds[0]);
					savePrimerResult(this.reverseLists[0], seqIds[0], headingIds[0], seqName);
					saveSummary(seqIds[0], primerSearcher.getSummary(), 0);
				}
				else
				{
					this.itsSearchPrgModel.addFailed(1);
					this.itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfo.getSeqLength() / 5);

					if (bSearchedResult)
					{
						path2 = buildNoResultMessage( "TaqMan®-PrimerPair group");
						path2 = path2 + ". " + primerSearcher.getSummary();
						forwardList = antisenseCandidates;
					}
					else if (hasAnts)
					{
						path2 = localSearcher.getErrorMessage() + ". " + primerSearcher.getSummary();
						forwardList = antisenseCandidates;
					}
					else if (!hasAnts)
					{
						path2 = primerSearcher.getErrorMessage();
						forwardList = buildPrimerCandidates( 2 );
					}
					reportError( this.itsSelSeqInfo.getSeqNo(), this.itsSelSeqInfo.getHeadingId(), path2, forwardList.isEmpty());

					this.evaluationStatus = 1;
					String qd = StatusLabels.LABELS[5];
					((PrimerResult)forwardList.get(0)).setStatus(1);
					savePrimerResult(forwardList, this.itsSelSeqInfo
							.getSeqNo(), this.itsSelSeqInfo.getHeadingId(), qd);
					updateSequenceStatus(this.itsSelSeqInfo.getSeqNo(), 0);
				}
			}
			else
			{
				int answer = 0;
				if (this.finished)
					answer = 0;
				else {
					answer = JOptionPane.showConfirmDialog(new JFrame(), path,
							"Evaluate confirm", JOptionPane.YES_NO_OPTION);
				}
				if (answer == 0) {
					forwardList = buildPrimerCandidates( 2 );

					this.evaluationStatus = 1;
					String statusLabel = StatusLabels.LABELS[5];
					((PrimerResult)forwardList.get(0)).setStatus(1);
					savePrimerResult(forwardList, this.itsSelSeqInfo
							.getSeqNo(), this.itsSelSeqInfo.getHeadingId(), statusLabel);
					updateSequenceStatus(this.itsSelSeqInfo.getSeqNo(), 0);
					reportError(this.itsSelSeqInfo.getSeqNo(), this.itsSelSeqInfo.getHeadingId(), path2, false);

					this.itsSearchPrgModel.addProcessed(1);
					this.itsSearchPrgModel.addFailed(1);
				}
			}
		}

		this.itsSearchPrgModel.setDone();
	}


	private boolean isPrimerOutsideSnp(String seq, int SnpPos)
	{
		boolean isSense = this.primerParams.isSense();
		String opSeq = this.primerParams.getSinglePrimer();
		int probeLen = this.taqManParams.getMinLength();

		if (isSense)
		{
			int k = seq.indexOf(opSeq);
			int n = k + opSeq.length() + probeLen / 2 - 2;
			return n < SnpPos;
		}
		String str1 = SequenceUtils.reverseComplement( opSeq );
		int l = seq.indexOf( str1 );
		int m = l;

		return (m > SnpPos) && (l - (probeLen / 2 - 2) >= SnpPos);
	}


	private boolean isSnpWithinProbe(String aSeq)
	{
		boolean oligoUnique = false;
		String tqSeq = this.evaluateParameters.getTaqManSeq();
		String rcTqm = SequenceUtils.reverseComplement( tqSeq.toUpperCase() );
		Snp snp = getSnpFromDB(this.itsSelSeqInfo);
		int SnpPos = snp.getSNPLocation();
		String nt = snp.getBase();
		StringBuffer sb = new StringBuffer(aSeq);
		sb.replace(SnpPos - 1, SnpPos, nt);
		String mutated = sb.toString();
		int patternLen = tqSeq.length();
		int seqCoor = -1;
		if (aSeq.indexOf(tqSeq.toUpperCase()) != -1)
		{
			seqCoor = aSeq.indexOf(tqSeq.toUpperCase());
		}
		else if (aSeq.indexOf(rcTqm.toUpperCase()) != -1)
		{
			seqCoor = aSeq.indexOf(rcTqm.toUpperCase());
		}
		else if (mutated.indexOf(tqSeq.toUpperCase()) != -1)
		{
			seqCoor = mutated.indexOf(tqSeq.toUpperCase());
		}
		else if (mutated.indexOf(rcTqm.toUpperCase()) != -1)
		{
			seqCoor = mutated.indexOf(rcTqm.toUpperCase());
		}
		if ((seqCoor + patternLen / 2 - 2 < SnpPos) && (seqCoor + patternLen / 2 + 2 + 1 >= SnpPos))
		{
			oligoUnique = true;
		}
		return oligoUnique;
	}


	private void saveMultiplexGroup(int groupNo, int[] seqIdArray, int count, String[] names, List firstList, List secondList)
	{
		String str = ((MultiplexSet)this.altMuxSets.get(0)).getDescription();
		MultiplexManager muxResultManager = ManagerRegistry.getMultiplexManager();

		MultiplexGroup muxGroup = new MultiplexGroup(groupNo,
				this.multiplexParameters.getMuxGroupName());

		muxGroup.setDescription(str);
		muxGroup.setSequenceNames(names);
		if (this.taqManParams.getTaqManParamType() != 11)
		{
			muxGroup.setParamType(12);
		}
		else
		{
			muxGroup.setParamType(11);
		}
		muxGroup.setHkgNumbers(this.multiplexParameters.getHKGNoList());
		muxGroup.setSets(this.altMuxSets);

		muxResultManager.saveGroup(muxGroup, seqIdArray, count, firstList, secondList);
	}


	private void saveResults(int groupNo, int[] seqIdArray, List[] probeListArray, List[] primerListArray, boolean withRanges, String[] names, List startList, List endList)
	{
		int i = 0;
		int seqId;
		for (int j = 0; j < seqIdArray.length; j++)
		{
			seqId = seqIdArray[j];
			if (seqId != 0)
			{
				List probeList = probeListArray[i];
				List primerList = primerListArray[i];
				MultiplexManager manager = ManagerRegistry.getMultiplexManager();

				if (withRanges)
				{
					int k = ((Integer)startList.get(j)).intValue();
					int m = ((Integer)endList.get(j)).intValue();
					manager.saveAssay(groupNo, seqId, probeList, primerList, names[i], k, m);
				}

				manager.saveProbeList(groupNo, seqId, probeList);
				manager.savePrimerList(groupNo, seqId, primerList);

				i++;
			}
		}
	}


private int sequenceNumber;



//Returns the first candidate with the most matched positions, or null if none has at least two
	public PrimerIndexes selectBestMatch(List probeList)
	{			
		int counter;
		List twomatch = new ArrayList();
		List threematch = new ArrayList();
		List fourmatch = new ArrayList();
		List fivematch = new ArrayList();
		
		for (int i =0;i<probeList.size();i++) {
			counter = 0;
			
			PrimerIndexes probeIndex = (PrimerIndexes) probeList.get(i);
			int [] probeIndexData = probeIndex.getPrimerIndexArr();
			for (int x=0;x<probeIndexData.length;x++) {
				if (probeIndexData[x] != -1) {
					counter++;
				}
			}

			switch (counter) {
			case 5: fivematch.add(probeIndex);break;
			case 4: fourmatch.add(probeIndex);break;
			case 3: threematch.add(probeIndex);break;
			case 2: twomatch.add(probeIndex);break;	
			case 1: continue;
			case 0: continue;	
			}			
		}	
		
		if (fivematch.size() != 0){
			return (PrimerIndexes) fivematch.get(0);
		}
		else if(fourmatch.size() != 0)
		{
			return (PrimerIndexes) fourmatch.get(0);
		}
		else if (threematch.size() != 0)
		{
			return (PrimerIndexes) threematch.get(0);
		}
		else if (twomatch.size() != 0)
		{
			return (PrimerIndexes) twomatch.get(0);
		}
		else{
			return null;
		}		
	}

	
//Keeps the candidates of the best match level in matchedAlignments and matchedCombos,
//dropping those that hit other targets than the first one and near duplicates
	public void pruneCandidates(List probeList, List scoreArrays)
	{			
		int counter;
		List twomatch = new ArrayList();
		List threematch = new ArrayList();
		List fourmatch = new ArrayList();
		List fivematch = new ArrayList();
		List twomatch_scorearray = new ArrayList();
		List threematch_scorearray = new ArrayList();
		List fourmatch_scorearray = new ArrayList();
		List fivematch_scorearray = new ArrayList();
		
		List allmatches = new ArrayList();
		List allmatches_score = new ArrayList();
		
		for (int i =0;i<probeList.size();i++) {
			counter = 0;
			ScoredSequence scoreArray = (ScoredSequence) scoreArrays.get(i);
			PrimerIndexes probeIndex = (PrimerIndexes) probeList.get(i); 
			
			int [] probeIndexData = probeIndex.getPrimerIndexArr();
			for (int x=0;x<probeIndexData.length;x++) {
				if (probeIndexData[x] != -1) {
					counter++;
				}
			}

			switch (counter) {
			case 5: fivematch.add(probeIndex);fivematch_scorearray.add(scoreArray);break;
			case 4: fourmatch.add(probeIndex);fourmatch_scorearray.add(scoreArray);break;
			case 3: threematch.add(probeIndex);threematch_scorearray.add(scoreArray);break;
			case 2: twomatch.add(probeIndex);twomatch_scorearray.add(scoreArray);break;	
			case 1: continue;
			case 0: continue;	
			}			
		}	
		
			if (fivematch.size() != 0){
			
			matchedAlignments.addAll(fivematch);
			matchedCombos.addAll(fivematch_scorearray);
			PrimerIndexes combi = (PrimerIndexes) fivematch.get(0);
			int [] combo1 = combi.getPrimerIndexArr();
			
			//remove all combinations that hit other targets than the first one
			for (int i=1;i<fivematch.size();i++) {
				boolean same_targets = true;
				ScoredSequence scoreArray = (ScoredSequence) fivematch_scorearray.get(i);
				
				PrimerIndexes combi2 = (PrimerIndexes) fivematch.get(i);

				
				int [] combo2 = combi2.getPrimerIndexArr();
				//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
				for (int x=0;x<combo1.length;x++) {
					if (combo1[x] != -1) {
						if (combo2[x] == -1) {
							same_targets = false;
							break;
						}
						same_targets = true;
					}
					else
					{
						if (combo2[x] != -1) {
							same_targets = false;
							break;
						}
						same_targets = true;
					}
				}				
				if (!same_targets)
				{
					matchedAlignments.remove(combi2);
					matchedCombos.remove(scoreArray);
				}
			}
			int size = matchedCombos.size();
			allmatches.addAll(matchedAlignments);
			allmatches_score.addAll(matchedCombos);
			
			//Remove the ones that are slight ammends of the ones already in there
			for (int i = 0; i < size; i++) {
				for (int j = i+1; j < size;j++) {
					ScoredSequence currentScoreArray = (ScoredSequence)allmatches_score.get(i);
					ScoredSequence nextScoreArray = (ScoredSequence)allmatches_score.get(j);
					PrimerIndexes nextProbeIndex = (PrimerIndexes) allmatches.get(j);
					
					int [] currentdata = currentScoreArray.getValues();
					int [] nextdata = nextScoreArray.getValues();
					int [] indexdata = nextProbeIndex.getPrimerIndexArr();
					int counter_remove = 0;

					//count the matched positions with the same score
					for (int k=0;k<currentdata.length;k++) { 
						if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
							counter_remove++;
						}
					}

					if (counter_remove == 5) {
						matchedAlignments.remove(nextProbeIndex);
					}
				}
			}
		}
			else if(fourmatch.size() != 0)
			{	
				matchedAlignments.addAll(fourmatch);
				matchedCombos.addAll(fourmatch_scorearray);
				
				PrimerIndexes combi = (PrimerIndexes) fourmatch.get(0);
				int [] combo1 = combi.getPrimerIndexArr();			
				
				for (int i=1;i<fourmatch.size();i++) {
					boolean same_targets = true;
					ScoredSequence scoreArray = (ScoredSequence) fourmatch_scorearray.get(i);
					
					PrimerIndexes combi2 = (PrimerIndexes) fourmatch.get(i);
					int [] combo2 = combi2.getPrimerIndexArr();
					//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
					for (int x=0;x<combo1.length;x++) {
						if (combo1[x] != -1) {
							if (combo2[x] == -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
						else
						{
							if (combo2[x] != -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
					}					
					if (!same_targets)
					{
						matchedAlignments.remove(combi2);
						matchedCombos.remove(scoreArray);
					}
				}
				int size = matchedCombos.size();
				allmatches.addAll(matchedAlignments);
				allmatches_score.addAll(matchedCombos);
				
				//Remove the ones that are slight ammends of the ones already in there
				for (int i = 0; i < size; i++) {
					for (int j = i+1; j < size;j++) {
						ScoredSequence currentScoreArray = (ScoredSequence)allmatches_score.get(i);
						ScoredSequence nextScoreArray = (ScoredSequence)allmatches_score.get(j);
						PrimerIndexes nextProbeIndex = (PrimerIndexes) allmatches.get(j);
						
						int [] currentdata = currentScoreArray.getValues();
						int [] nextdata = nextScoreArray.getValues();
						int [] indexdata = nextProbeIndex.getPrimerIndexArr();
						int counter_remove = 0;

						//count the matched positions with the same score
						for (int k=0;k<currentdata.length;k++) {
							if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
								counter_remove++;
							}
						}
						
						if (counter_remove == 4) {
							matchedCombos.remove(nextScoreArray);
							matchedAlignments.remove(nextProbeIndex);
						}
					}
				}
			}	
			else if (threematch.size() != 0)
			{
				matchedAlignments.addAll(threematch);
				matchedCombos.addAll(threematch_scorearray);
				
				PrimerIndexes combi = (PrimerIndexes) threematch.get(0);
				int [] combo1 = combi.getPrimerIndexArr();
				

				for (int i=1;i<threematch.size();i++) {
					boolean same_targets = true;
					ScoredSequence scoreArray = (ScoredSequence) threematch_scorearray.get(i);
					
					PrimerIndexes combi2 = (PrimerIndexes) threematch.get(i);

					
					int [] combo2 = combi2.getPrimerIndexArr();
					//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
					for (int x=0;x<combo1.length;x++) {
						if (combo1[x] != -1) {
							if (combo2[x] == -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
						else
						{
							if (combo2[x] != -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
					}					
					if (!same_targets)
					{
						matchedAlignments.remove(combi2);
						matchedCombos.remove(scoreArray);
					}
				}
				int size = matchedCombos.size();
				allmatches.addAll(matchedAlignments);
				allmatches_score.addAll(matchedCombos);
				
				//Remove the ones that are slight ammends of the ones already in there
				for (int i = 0; i < size; i++) {
					for (int j = i+1; j < size;j++) {
						ScoredSequence currentScoreArray = (ScoredSequence)allmatches_score.get(i);
						ScoredSequence nextScoreArray = (ScoredSequence)allmatches_score.get(j);
						PrimerIndexes nextProbeIndex = (PrimerIndexes) allmatches.get(j);
						
						int [] currentdata = currentScoreArray.getValues();
						int [] nextdata = nextScoreArray.getValues();
						int [] indexdata = nextProbeIndex.getPrimerIndexArr();
						int counter_remove = 0;

						//count the matched positions with the same score
						for (int k=0;k<currentdata.length;k++) {
							if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
								counter_remove++;
							}
						}
						
						if (counter_remove == 3) {
							matchedCombos.remove(nextScoreArray);
							matchedAlignments.remove(nextProbeIndex);
						}
					}
				}
			}	
			else if (twomatch.size() != 0)
			{
				matchedAlignments.addAll(twomatch);
				matchedCombos.addAll(twomatch_scorearray);
				
				int checked = 0;
				PrimerIndexes combi = (PrimerIndexes) twomatch.get(0);
				int [] combo1 = combi.getPrimerIndexArr();
				

				
				for (int i=1;i<twomatch.size();i++) {
					checked++;
					boolean same_targets = true;
					ScoredSequence scoreArray = (ScoredSequence) twomatch_scorearray.get(i);
					
					PrimerIndexes combi2 = (PrimerIndexes) twomatch.get(i);

					
					int [] combo2 = combi2.getPrimerIndexArr();
					//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
					for (int x=0;x<combo1.length;x++) {
						if (combo1[x] != -1) {
							if (combo2[x] == -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
						else
						{
							if (combo2[x] != -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
					}					
					if (!same_targets)
					{
						matchedAlignments.remove(combi2);
						matchedCombos.remove(scoreArray);
					}
				}
				int size = matchedCombos.size();
				allmatches.addAll(matchedAlignments);
				allmatches_score.addAll(matchedCombos);
				
				//Remove the ones that are slight ammends of the ones already in there
				for (int i = 0; i < size; i++) {
					for (int j = i+1; j < size;j++) {
						ScoredSequence currentScoreArray = (ScoredSequence)allmatches_score.get(i);
						ScoredSequence nextScoreArray = (ScoredSequence)allmatches_score.get(j);
						PrimerIndexes nextProbeIndex = (PrimerIndexes) allmatches.get(j);
						
						int [] currentdata = currentScoreArray.getValues();
						int [] nextdata = nextScoreArray.getValues();
						int [] indexdata = nextProbeIndex.getPrimerIndexArr();
						int counter_remove = 0;
						//count the matched positions with the same score
						for (int k=0;k<currentdata.length;k++) {
							if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
								counter_remove++;
							}
						}						
						if (counter_remove == 2) {
							matchedCombos.remove(nextScoreArray);
							matchedAlignments.remove(nextProbeIndex);
						}
					}
				}
			}	

}


	//Bubble-sorts firstArray ascending and applies each swap to the parallel arrays and lists;
	//an entry of zero is never moved forward
	public void sortParallelArrays(int [] firstArray, List[] secondArray,List[] thirdArray, List probeIndexArray, List scoreArrayArray) {
		
		for (int i=0;i<scoreArrayArray.size();i++) {}
		for (int i=scoreArrayArray.size()-1;i>=0;i--) {
			for (int j=1;j<=i;j++) {
				if (firstArray[j-1] > firstArray[j] && firstArray[j] != 0) {
					int temp = firstArray[j-1];
					firstArray[j-1] = firstArray[j];
					firstArray[j] = temp;
					
					List secondTemp = secondArray[j-1];
					secondArray[j-1] = secondArray[j];
					secondArray[j] = secondTemp;
					
					List thirdTemp = thirdArray[j-1];
					thirdArray[j-1] = thirdArray[j];
					thirdArray[j] = thirdTemp;
					
					List alternateTemp = alternateCandidates[j-1];
					alternateCandidates[j-1] = alternateCandidates[j];
					alternateCandidates[j] = alternateTemp;
					
					Collections.swap(probeIndexArray, j-1, j);
					Collections.swap(scoreArrayArray, j-1, j);
				}
			}
		}
		for (int i=0;i<scoreArrayArray.size();i++) {}
	}

	
	
	private void runSearch(int searchArraySize,List[] array1 ,int[] array2,List[] array3,int[] array4,int[] array5) {			
		int[] index;
		
		{
			index = new int[searchArraySize];

			Probe[] indexprobe = new Probe[searchArraySize];
			for (int block = 0; block < searchArraySize; block++) {
				index[block] = 0;

				Probe probe = (Probe) array1[block].get(0);
				indexprobe[block] = new Probe(probe); //to save the information
				TreeSet tmp = new TreeSet(probe.getPrimerRows());
				indexprobe[block].setPrimerRows(tmp);
			}

			PrimerIndexes probeIndex = new PrimerIndexes(index);
			buildGroups(indexprobe, array1, array3, probeIndex, index);

			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			
			for(int block = 0; block < searchArraySize; block++){

					// get this sequence names
					String primername = (String)sequenceNames.get(block);
					
					addOligos(array2[block], block);
					reportProbeResult(forwardLists[block],array2[block], array5[block],array4[block]);
					savePrimerResult(reverseLists[block],array2[block], array5[block],primername);
				
			}
		}
	}


	private void runSearchByPrimer(int searchArraySize,List[] array1 ,int[] array2,List[] array3,int[] array4,int[] array5) {	
		int[] index;
		{
			index = new int[searchArraySize];
			Probe[] indexprobe = new Probe[searchArraySize];
			for (int block = 0; block < searchArraySize; block++) {
				index[block] = 0;
				
				Probe probe = (Probe) array1[block].get(0);
				indexprobe[block] = new Probe(probe); //to save the information
				TreeSet tmp = new TreeSet(probe.getPrimerRows());
				indexprobe[block].setPrimerRows(tmp);
			}

			PrimerIndexes probeIndex = new PrimerIndexes(index);
			buildGroups2(indexprobe, array1, array3, probeIndex, index);
			
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			for(int block = 0; block < searchArraySize; block++){

				// get this sequence names
				String primername = ((PrimerPair)reverseLists[block].get(0)).getName();
				
						addOligos(array2[block], block);
						reportResult(forwardLists[block],array2[block], array5[block],array4[block]);
						savePrimerResult(reverseLists[block],array2[block], array5[block],primername);	
				
			}

		}
	}

	
	// Builds the probe lists with alternates and the renumbered primer lists for each sequence
	private void buildGroups2(Probe[] probeCandidate, List[] sequenceProbes, List[] sequencePrimers, PrimerIndexes indexArray, int[] selectedRows){
		int[] index = indexArray.getPrimerIndexArr();

		// For each probe candidate
			forwardLists = new List[probeCandidate.length];
			reverseLists = new List[probeCandidate.length];

		for (int i = 0; i < probeCandidate.length; i++) {
			forwardLists[i] = new ArrayList();
				
			List primerProbeList = sequenceProbes[i];
				
			// Remove the candidate
			Probe probe = (Probe) primerProbeList.remove(selectedRows[i]); 			
			int extensionPrimerIdx = ((Integer) probeCandidate[i].getPrimerRows().first()).intValue();
			probe.setExtensionPrimerIndex(extensionPrimerIdx);
			forwardLists[i].add(probe);
				
			//adjust alternates if there are any
			int alternatesToUse = Math.min(this.taqManParams.getAlternateOligoCount(), primerProbeList.size());
			if(alternateCandidates[i] != null) {
				Probe aProbe = (Probe) alternateCandidates[i].remove(selectedRows[i]); 			
				aProbe.setExtensionPrimerIndex(extensionPrimerIdx );		//should be same as primary
				forwardLists[i].add(aProbe);
				
				//add alternates			
				for (int m = 0; m < alternatesToUse ; m++){
					forwardLists[i].add(primerProbeList.get(m));				
					forwardLists[i].add(alternateCandidates[i].get(m));
				}
			}else {
				forwardLists[i].addAll(primerProbeList.subList(0,alternatesToUse));
			}
			
			int col = 0;
			//do the same for the primers
			TreeSet primerRowSet = new TreeSet();
			Iterator itr = forwardLists[i].iterator();
			for (; itr.hasNext();) {
				Probe pcandidate = (Probe) itr.next();
				TreeSet
			      testset = pcandidate.getPrimerRows();
			    
			    //make sure we always set the primary extension primer so we can just collect up the list of primers
			    if(col++ != 0){
					pcandidate.setExtensionPrimerIndex(((Integer)testset.first()).intValue());
				}
				
			     primerRowSet.addAll(pcandidate.getPrimerRows());


				
			}	
			// maps each primer row to its 1-based position in the new primer list
			Hashtable hashtable = new Hashtable();
			Iterator nitr = primerRowSet.iterator();
			int counter = 1;

			reverseLists[i] = new ArrayList();

			for (; nitr.hasNext();) {
				Integer row = (Integer) nitr.next();
				hashtable.put(row, new Integer(counter++));
				int primerPos = row.intValue();
				reverseLists[i].add(sequencePrimers[i].get(primerPos));
				
			}
					
			
			//now map the hashtable to the ProbeCandidates
			itr = forwardLists[i].iterator();
			for (; itr.hasNext();) {
				Probe pcandidate = (Probe) itr.next();
					

				TreeSet replaceSet = new TreeSet();
				Iterator replaceItr = pcandidate.getPrimerRows().iterator();
				for (; replaceItr.hasNext();) {
				
					replaceSet.add(hashtable.get(replaceItr.next()));
				}
				pcandidate.setPrimerRows(replaceSet);
				pcandidate.setExtensionPrimerIndex(((Integer)hashtable.get(new Integer(pcandidate.getExtensionPrimerIndex()))).intValue()); 

			}

			Integer primerPos = (Integer) probeCandidate[i].getPrimerRows().toArray()[index[i]];
			PrimerPair insertPrimer = (PrimerPair) sequencePrimers[i].get(primerPos.intValue());
			sequenceNames.add(insertPrimer.getName());
			}

			for(int b = 0; b < forwardLists.length; b++){
				// reset position - search position
				PrimerPair pcandidate = (PrimerPair) reverseLists[b].get(0);
				pcandidate.setSearchPosition(1);
				reverseLists[b].set(0, pcandidate);
				
				//flag the first probe that uses the first primer
				Integer def = new Integer(1);
				for (int v = 0; v < forwardLists[b].size(); v++)
				{	
					if (((Probe)forwardLists[b].get(v)).getPrimerRows().contains(def))
					{
						((Probe)forwardLists[b].get(v)).setSearchFlag(1);
						if(alternateCandidates[b] != null) {
							((Probe)forwardLists[b].get(v+1)).setSearchFlag(1);
						}	
						break; //get out of loop as no need to go further
					}
				}				
			}
	}


	private void reportResult(List probeList, int seqIdx, int ugt, int bestMux){
	
		if(itsSearchPrgModel.isRunning()){

			String probeResultFlag = "";
			
			TaqmanPropertiesDao taqManSettings = ManagerRegistry.getTaqManSettings();

			TableModel tbl = itsTableModel;
			for (int seq = 0; seq < probeList.size(); seq++) {
				if(((Probe)probeList.get(seq)).getStatus() == 1){
					probeResultFlag = ((Probe)probeList.get(seq)).getResultFlag();
					break;
				}
				
			}
			
			SelectedSeqInfo si = null;
			for (int x = 0; x < itsSelSeqInfoList.size(); x++) {
				si = (SelectedSeqInfo) itsSelSeqInfoList.get(x);
				if(si.getSequenceIndex() == seqIdx){
					break;
				}
			}
			int paramType = taqManParams.getTaqManParamType();
			
			if((paramType == 13) || (paramType != 11) && !SequenceUtil.isLnaExcluded(si)){
				applyLnaToProbes(probeList); 
			}
			
			taqManSettings.add(probeList, seqIdx);
			taqManSettings.updateSearchType(seqIdx, itsSearchPrgModel.getSearchType(), bestMux);

			if(this.taqManParams.getTaqManParamType() != 11){
				ManagerRegistry.getDesignSettings().setDesignType(seqIdx, 11,	itsRConds);
			}else{
				ManagerRegistry.getDesignSettings().setDesignType(seqIdx, 3,	itsRConds);
			}
			ManagerRegistry.getSequenceSettings().setStatus(seqIdx,
					4);

			
			
			if(itsAnalysisType == 4)
			{
				ManagerRegistry.getSequenceSettings().setProductionStatus(seqIdx,	4);

			}

			// set the probe flags
			AbstractOligoApplication.itsSeqModule.setColumnValue(seqIdx, "PROBESEARCHSTATUS", probeResultFlag);

			tbl.setValueAt(probeResultFlag, 	ugt, 		GUIConstants.PROBE_COLUMN_INDEX);
			finishProbe(seqIdx);
			}
		}
}
