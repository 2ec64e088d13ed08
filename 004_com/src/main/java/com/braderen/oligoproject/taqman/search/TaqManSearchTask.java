package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.DataConstants;
import com.braderen.common.general.data.SearchConfig;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.msa.align.AlignmentTaskBuilder;
import com.braderen.common.oligo.calc.DimerCalculator;
import com.braderen.common.oligo.calc.OligoFactory;
import com.braderen.common.oligo.data.ImportedPrimer;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.HomologyFilter;
import com.braderen.common.oligo.filter.NoHomologyFilter;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.primer.search.ManualPrimerFinder;
import com.braderen.common.primer.search.PrimerSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.ProbeCombination;
import com.braderen.common.taqman.data.ProbeCombinationScore;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.taqman.search.TaqManDesigner;
import com.braderen.common.taqman.search.TaqManProbeSearch;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.analysis.SequenceAnalysis;
import com.braderen.oligoproject.general.db.DatabaseHub;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.taqman.store.TaqManStore;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * This class finds primers and probes for given TaqMan by using given
 * parameters.
 */
public class TaqManSearchTask extends SequenceAnalysis {

    // Homology classification types.
    private final int PRIMER_TYPE_SENSE = 0;
    private final int PRIMER_TYPE_ANTI_SENSE = 1;
    private final int PRIMER_TYPE_PROBE = 2;

    public static final int MODE_PROBE = 0;

    public static final int MODE_PRIMER_PAIR = 1;

    // Saved TaqMan Search Parameters object.
    TaqManSearchParameters savedParameters;

    // Number of rejected primer pairs.
    protected int rejectedCount;

    // Primer count because of reject reason, Tm mismach.
    protected int tmMismatchCount = 0;

    // Primer count because of reject reason, distance.
    protected int distanceCount = 0;

    // Primer count because of reject reason, cross dimere.
    protected int crossDimerCount = 0;

    // TaqMan Search Parameters object.
    protected TaqManSearchParameters searchParameters;

    // TaqMan search parameters for evaluate task.
    private EvaluateTaqManSearchParameters evalParameters;

    // Primer parameters object.
    protected PrimerParameters primerParameters;

    // TaqMan parameters object.
    protected TaqManParameters taqManParameters;

    // Alternate TaqMan probe list constructed during the search.
    protected List[] alternateTaqManLists;

    // TaqMan probe array used during the evaluation.
    private TaqMan[] evalTaqMans;

    // Flag to determine multiplex analysis.
    protected boolean multiplexEvaluate = false;

    // Last selected TaqMan list for each sequence.
    protected List[] selectedTaqManLists;

    // Last selected primer pair list for each sequence.
    protected List[] selectedPairLists;

    // Status label for the TaqMan probe.
    protected List selectedStatuses = new ArrayList();

    // Delta G lower limit for multiplex analysis.
    protected float multiplexDGLimit;

    // DimerCalculator class to check dimer amount between primers and probes.
    protected DimerCalculator dimerChecker;

    // TmDiff between TaqMan probe and primers.
    protected float tmDiff;
    protected float tmDiffTolerance;

    // Imported primers.
    List importedPrimers;
    List importedPrimerGroups;

    // Alignment name.
    private String alignmentName;

    // Flag to begin SNP specific TaqMan search task.
    private boolean snpSpecific;

    // Flag to identify SNP Primer status.
    private int snpStatus = 0;

    // Primer search object used to find evaluate primers.
    ManualPrimerFinder primerSearch;

    /**
     * Constructor for the sequential search task.
     *
     * @param selSeqInfoList Selected SeqInfo list.
     * @param iSCon Search configuration parameters.
     * @param ReactConds Reaction conditions for oligo synthesis.
     * @param tmodel DataModel associated with result data.
     * @param sType Search type.
     * @param param TaqManSearchParameters object.
     */
    public TaqManSearchTask( List selSeqInfoList,
                             SearchConfig iSCon,
                             ReactionConditions ReactConds,
                             TableModel tmodel,
                             int sType,
                             TaqManSearchParameters param ) {

        super( selSeqInfoList, iSCon, ReactConds, tmodel, sType );
        searchParameters = param;
        taqManParameters = searchParameters.getCurrParameter();
        primerParameters = searchParameters.getCurrPrimerParameter();
        dimerChecker =  new DimerCalculator( itsRConds );
        tmDiff = taqManParameters.getTqPrmTmDiff();
        tmDiffTolerance = taqManParameters.getTqPrmTmDiffTol();
        // The parameter holds the dimer limit as a positive magnitude and is negated here, so
        // every check compares a delta G against a negative floor. Example: a stored limit of 9
        // gives -9; a dimer of -10 is rejected and one of -8 passes.
        multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
    }

    /**
     * Constructor to perform sequential task with alignment data.
     *
     * @param selSeqInfo Selected SeqInfo list.
     * @param iSCon Search configuration parameters.
     * @param rc Reaction conditions for oligo synthesis.
     * @param model Associated table data model.
     * @param aType Analysis type.
     * @param param TaqManSearchParameters object.
     * @param alignmentName Alignment name.
     */
    public TaqManSearchTask( List selSeqInfo,
                             SearchConfig iSCon,
                             ReactionConditions rc,
                             TableModel model,
                             int aType,
                             TaqManSearchParameters param,
                             String alignmentName ) {

        super( selSeqInfo, iSCon, rc, model, aType );
        searchParameters = param;
        this.alignmentName = alignmentName;
        taqManParameters = searchParameters.getTaqManParameters();
        primerParameters = searchParameters.getTaqManPrimerParameters();
        dimerChecker =  new DimerCalculator( itsRConds );
        tmDiff = taqManParameters.getTqPrmTmDiff();
        tmDiffTolerance = taqManParameters.getTqPrmTmDiffTol();
        multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
    }

    /**
     * Constructor to perform sequential task with imported primers.
     *
     * @param selSeqInfo Selected SeqInfo list.
     * @param iSCon Search configuration parameters.
     * @param rc Reaction conditions for oligo synthesis.
     * @param model Associated table data model.
     * @param aType Analysis type.
     * @param param TaqManSearchParameters object.
     * @param primerMap Imported primer HashMap.
     */
    public TaqManSearchTask( List selSeqInfo,
                             SearchConfig iSCon,
                             ReactionConditions rc,
                             TableModel model,
                             int aType,
                             TaqManSearchParameters param,
                             HashMap primerMap ) {

        super( selSeqInfo, iSCon, rc, model, aType );
        searchParameters = param;
        taqManParameters = searchParameters.getTaqManParameters();
        primerParameters = searchParameters.getTaqManPrimerParameters();
        savedParameters = loadSavedParameters();
        dimerChecker =  new DimerCalculator( itsRConds );
        tmDiff = taqManParameters.getTqPrmTmDiff();
        tmDiffTolerance = taqManParameters.getTqPrmTmDiffTol();
        multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();

        if( primerParameters.isImportPrimers() ) {
            // Imported primers are looked up under key 1. The first group is used as the initial
            // primer list.
            importedPrimerGroups = (List)primerMap.get( new Integer( 1 ) );
            importedPrimers = (List)importedPrimerGroups.get( 0 );
        }
    }

    /**
     * Constructor for the evaluation task.
     */
    public TaqManSearchTask( List selSeqInfo,
                             SearchConfig iSCon,
                             ReactionConditions rc,
                             TableModel model,
                             int aType,
                             EvaluateTaqManSearchParameters eParam,
                             Map m ) {

        super( selSeqInfo, iSCon, rc, model, aType );
        evalParameters = eParam;
        taqManParameters = evalParameters.getTaqManParameters();
        primerParameters = evalParameters.getTaqManPrimerParameters();
        dimerChecker =  new DimerCalculator( itsRConds );
        tmDiff = taqManParameters.getTqPrmTmDiff();
        tmDiffTolerance = taqManParameters.getTqPrmTmDiffTol();
        multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();

        if( primerParameters.isImportPrimers() ) {
            importedPrimers = (List)m.get( new Integer( 1 ) );
        }

        // This flag is cleared later if the user chooses to continue without SNP checks.
        snpSpecific = evalParameters.isSnpSpecificEvaluate();
    }

    /**
     * Determines the search task and executes.
     */
    public void execute() {

        switch ( itsAnalysisType ) {

            // Sequential search task.
            case 4:

                // Searches TaqMan probes with imported primers.
                if( primerParameters.isImportPrimers() )
                    searchWithImportedPrimers();

                // Otherwise runs sequential search task.
                else
                    runSequentialSearch();

                break;

            // Evaluates TaqMan - Primer sequences.
            case 8:
                runEvaluationTask();
                break;

            // Evaluates a single user primer together with a TaqMan search.
            case 16:
                evaluateSequences();
                break;
        };
    }


    /**
     * Runs sequential search task parallel to the user interface.
     */
    public void runSequentialSearch() {

        try {

            // The short pause comes before the search starts.
            Thread.sleep( 200 );
            searchTaqManSequences();
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }

        // Indicates that the task is finished.
        itsSearchPrgModel.setDone();
    }


    /**
     * Searches TaqMan Primers with imported User Primers, and selects the TaqMan
     * that is most suitable to the imported primer pair.
     */
    public void searchWithImportedPrimers() {

        // Gets selected SeqInfo list.
        itsSelSeqInfoList = getSelSeqInfoList();

        // Saves the SeqInfo instance to the local variable.
        itsSelSeqInfo = (SeqInfo)itsSelSeqInfoList.get( 0 );
        setSelectedSeqInfo( itsSelSeqInfo );

        // Taking all possible primer pairs, since we need all of the primers found
        // so that we can pick the best matching.
        primerParameters.setAlternateOligoCount( 10000 );
        primerParameters.setSearchEffort( 100 );

        int listCount = itsSelSeqInfoList.size();

        // TaqMan probe lists for each sequence.
        List[] ppLists = new List[ listCount ];

        // Primer pair lists which are attached to the TaqMans.
        List[] altPPLists = new List[ listCount ];

        alternateTaqManLists = new List[ listCount ];
        int[] seqNos = new int[ listCount ];
        int[] seqOrders = new int[ listCount ];
        int[] offsets = new int[ listCount ];
        String[] seqNames = new String[ listCount ];
        int count = 0;
        int counter = 0;

        Iterator iterator = itsSelSeqInfoList.iterator();
        List ppList;
        List taqManList;

        int[] startPos = taqManParameters.getStartRange();
        int[] endPos = taqManParameters.getEndRange();

        // Iterates for each selected sequences.
        while( iterator.hasNext() && itsSearchPrgModel.isRunning() ) {

            // Resets reject counters.
            resetRejectCounts();

            itsSelSeqInfo = (SeqInfo)iterator.next();
            setSelectedSeqInfo( itsSelSeqInfo );

            // Gets imported primers.
            importedPrimers = (List)importedPrimerGroups.get( counter );

            // Gets sequence from database.
            String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );

            // Sets TaqMan search range.
            primerParameters.setBPStartRange( startPos[ counter ] );
            // counter indexes the per-sequence range arrays and advances once per sequence, even
            // when that sequence is skipped later.
            primerParameters.setBPEndRange( endPos[ counter++ ] );

            ppList = new ArrayList();
            taqManList = new ArrayList();

            // No need to find offset since we have the sequence.
            int offset = 0;

            ppList = searchPrimers( seqString );
            if( !hasResults( ppList ) ) {
                continue;
            }

            // Finds left and right borders for the TaqMan search.
            int minStartPos = Integer.MAX_VALUE;
            int maxEndPos = 0;
            int pairLeftEndPos = 0;
            int pairRightStartPos = Integer.MAX_VALUE;

            for( int i = 0; i < ppList.size(); i++ ) {
                PrimerPair pair = (PrimerPair)ppList.get( i );

                if( minStartPos > pair.getSensePrimer().getstartPos() )
                    minStartPos = pair.getSensePrimer().getstartPos();

                // maxEndPos becomes the rightmost anti-sense left edge over all pairs, so the
                // probe search spans every pair.
                pairRightStartPos = pair.getAntiSensePrimer().getstartPos() -
                                    pair.getAntiSensePrimer().getLength();

                if( maxEndPos < pairRightStartPos )
                    maxEndPos = pairRightStartPos;
            }

            taqManList = searchRange( seqString, minStartPos, maxEndPos );

            if( !hasResults( taqManList ) )
                continue;

            // Pairs primers with TaqMan probes.
            filterCompatiblePairs( ppList, taqManList, true );

            if( !taqManList.isEmpty() ) {

                // Gets first 10 TaqMan probe.
                List filteredList = taqManList.subList( 0, Math.min( 10, taqManList.size() ) );

                seqNos[ count ] = itsSelSeqInfo.getSeqNo();
                seqOrders[ count ] = itsSelSeqInfo.getRow();
                offsets[ count ] = offset;
                seqNames[ count ] = itsSelSeqInfo.getName();
                altPPLists[ count ] = ppList;
                ppLists[ count++ ] = filteredList;
            }
            else {

                // No valid TaqMan Primer set is found.
                String desc = "";

                String notFoundMsg = buildNotFoundMessage( "associated TaqMan\u00AE" );
                itsSearchPrgModel.addFailed( 1 );
                itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getLength() / 5 );
                reportTaqManError( itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getRow(), notFoundMsg, ppList.isEmpty() );
            }

            itsSearchPrgModel.addCompleted( 1 );
        }

        // Main data table is updated according to number of sequences.
        int[] lastIndices = new int[ count ];
        TaqMan[] masterProbes = new TaqMan[ count ];
        for ( int i = 0; i < count; i++ ) {
            lastIndices[ i ] = 0;

            // Every stored list is non-empty because only sequences with probes were counted.
            TaqMan addProbe = ( TaqMan )( ppLists[ i ] ).get( 0 );
            masterProbes[ i ] = new TaqMan( addProbe );
            masterProbes[ i ].setPrimerIndexSet( new TreeSet(
                addProbe.getPrimerIndexSet() ) );
        }

        ProbeCombination probeCombo = new ProbeCombination(
            lastIndices );
        assignSelectedResults( masterProbes, ppLists, altPPLists, probeCombo, lastIndices );
        itsSearchPrgModel.updateCurrentValue( itsSearchPrgModel.getMaxValue() -
            itsSearchPrgModel.getCurrentValue() );
        counter++;

        for ( int i = 0; i < count; i++ ) {
            String taqManStatus = ( String ) selectedStatuses.get( i );
            saveSearchParameters( seqNos[ i ], 1 );
            saveProbeResults( selectedTaqManLists[ i ], seqNos[ i ], seqOrders[ i ], offsets[ i ] );
            savePrimerResults( selectedPairLists[ i ], seqNos[ i ], seqOrders[ i ], taqManStatus );

        }

        // Indicates that the task is finished.
        itsSearchPrgModel.setDone();
    }

    public void searchTaqManSequences() {

        // Gets selected SeqInfo list.
        itsSelSeqInfoList = getSelSeqInfoList();

        // Set the first seq info as current.
        itsSelSeqInfo = ( SeqInfo ) itsSelSeqInfoList.get( 0 );

        // Taking all possible primer pairs.
        primerParameters.setAlternateOligoCount( 10000 );
        primerParameters.setSearchEffort( 100 );

        int seqCounter = 0;
        int count = 0;
        int listCount = itsSelSeqInfoList.size();

        // TaqMan probe lists for each sequence.
        List[] ppLists = new List[ listCount ];

        // Primer pair lists which are attached to the TaqMans.
        List[] altPPLists = new List[ listCount ];

        alternateTaqManLists = new List[ listCount ];
        int[] seqNos = new int[ listCount ];
        int[] seqOrders = new int[ listCount ];
        int[] offsets = new int[ listCount ];
        String[] seqNames = new String[ listCount ];
        List ppList;
        List taqManList;

        Iterator iterator = itsSelSeqInfoList.iterator();
        while ( iterator.hasNext() && itsSearchPrgModel.isRunning() ) {

            // Resets the number of rejected pair and taqman.
            resetRejectCounts();

            itsSelSeqInfo = ( SeqInfo ) iterator.next();
            setSelectedSeqInfo( itsSelSeqInfo );

            // Gets sequence from database.
            String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );

            // Sets range for TaqMan probe search.
            primerParameters.setBPStartRange( taqManParameters.getStartRange()[ seqCounter ] );
            // Range arrays are indexed by sequence order. seqCounter-1 is passed below as the same
            // index.
            primerParameters.setBPEndRange( taqManParameters.getEndRange()[ seqCounter++ ] );

            TaqManDesigner taqManSearch = new TaqManDesigner(
                seqString,
                getSnpFromDB( itsSelSeqInfo ),
                itsSearchPrgModel,
                taqManParameters,
                itsRConds,
                itsSelSeqInfo,
                seqCounter - 1,
                new NoHomologyFilter() );

            taqManSearch.search();

            if( itsSearchPrgModel.isRunning() && taqManSearch.getSearchStatus() != 0 ) {
                itsSearchPrgModel.addFailed( 1 );
                reportTaqManError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), taqManSearch.getErrorMessage(), false );
            }

            // Gets found TaqMan results from TaqMan search object.
            taqManList = taqManSearch.getTaqMans();
            int primerIndex = taqManSearch.getSearchStart();

            if( !taqManList.isEmpty() && itsSearchPrgModel.isRunning() ) {

                // Gets the SNP location of the TaqMan search.
                int junctionPos = taqManSearch.getSnp().getSNPLocation();

                TemplateStruct tStruct = new TemplateStruct();
                if( primerParameters.isAvoidTemplateStruct() ) {

                    tStruct = DatabaseHub.templateStructStore().getTemplateStruct(
                                itsSelSeqInfo.getSeqNo() );
                }

                // Retrieves template homology data.
                List<Integer> homologySeqNo = new ArrayList<Integer>();
                if( primerParameters.isAvoidCHomology() ) {

                    homologySeqNo =
                        DatabaseHub.homologyStore().getHomologySeqNos( itsSelSeqInfo.getSeqNo() );
                }

                HomologyFilter homologyFilter = new NoHomologyFilter();
                homologyFilter.setHomologySeqNos( 0, homologySeqNo );

                // Then begin to search for primers.
                PrimerSearch primerSearch;

                // If alignment data is nullified (alignment mode is off) then search the sequence as a normal sequence.
                if( this.alignmentName == null ) {
                    primerSearch = new PrimerSearch( itsSearchPrgModel,
                                                     (TaqManPrimerParams)primerParameters,
                                                     itsRConds,
                                                     itsSelSeqInfo,
                                                     taqManSearch.getSequence(),
                                                     primerIndex,
                                                     homologyFilter,
                                                     tStruct );

                    // Probe type 4 searches primers around the SNP location.
                    if( taqManSearch.getProbeType() == 4 ) {
                        // Type 4 probes come in pairs, so primers are searched around the SNP and
                        // paired through pairProbesWithPairs.
                        primerSearch.searchAroundJunction( junctionPos, taqManParameters.getMinPriTqDiff(), taqManParameters.getMaxPriTqDiff() );

                        if( itsSearchPrgModel.isRunning() && primerSearch.getSearchStatus() != 0 )
                            reportPrimerError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), primerSearch.getErrorMessage() );

                        // Gets results list.
                        ppList = primerSearch.getPrimerPairs();

                        // Pairs primers with TaqMan. Alternate TaqMans are kept separately.
                        alternateTaqManLists[ count ] = pairProbesWithPairs( ppList, taqManList );
                    }

                    // Otherwise search a single primer set for TaqMan.
                    else {

                        // Searches primer and probes for the given sequence.
                        primerSearch.search();

                        if( itsSearchPrgModel.isRunning() && primerSearch.getSearchStatus() != 0 )
                            reportPrimerError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), primerSearch.getErrorMessage() );

                        // Gets results list.
                        ppList = primerSearch.getPrimerPairs();

                        // Need to clear any alternate probes from previous searches.
                        alternateTaqManLists[ count ] = null;

                        // Then pairs primers with TaqMan.
                        filterCompatiblePairs( ppList, taqManList, false );
                    }
                }
                else {
                    primerSearch = new PrimerSearch( itsSearchPrgModel,
                                                     (TaqManPrimerParams)primerParameters,
                                                     itsRConds,
                                                     itsSelSeqInfo,
                                                     taqManSearch.getSequence(), primerIndex,
                                                     homologyFilter,
                                                     tStruct,
                                                     new AlignmentTaskBuilder(),
                                                     this.alignmentName );

                    primerSearch.search();

                    if( itsSearchPrgModel.isRunning() && primerSearch.getSearchStatus() != 0 )
                        reportPrimerError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), primerSearch.getErrorMessage() );

                    // Gets results list.
                    ppList = primerSearch.getPrimerPairs();

                    // Need to clear any alternate probes from previous searches.
                    alternateTaqManLists[ count ] = null;

                    // Then pairs primers with TaqMan.
                    filterCompatiblePairs( ppList, taqManList, false );
                }

                itsSearchPrgModel.addCompleted( 1 );

                if( !taqManList.isEmpty() ) {

                    // Gets first 10 TaqMan probe.
                    List filteredList =
                        taqManList.subList( 0, Math.min( 10, taqManList.size() ) );


                    seqNos[ count ] = itsSelSeqInfo.getSeqNo();
                    seqOrders[ count ] = itsSelSeqInfo.getRow();
                    offsets[ count ] = taqManSearch.getOffset();
                    seqNames[ count ] = itsSelSeqInfo.getName();
                    altPPLists[ count ] = ppList;
                    ppLists[ count++ ] = filteredList;
                }

                else {
                    // No valid TaqMan Primer set is found.
                    String notFoundMsg = buildNotFoundMessage( "TaqMan\u00AE-Primer group" );
                    itsSearchPrgModel.addFailed( 1 );
                    itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getLength() / 5 );
                    reportTaqManError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), notFoundMsg, ppList.isEmpty() );
                }
            }

            else {
                itsSearchPrgModel.addCompleted( 1 );
            }
        }

        // Passes the sequence names to status panel.
        itsSearchPrgModel.setSequenceNames( seqNames );

        // Assigns the results according to the sort criteria.
        if ( taqManParameters.isProbeSort() ) {
            assignProbeResults(
                count,
                ppLists,
                seqCounter,
                seqNos,
                altPPLists,
                offsets,
                seqOrders );
        }

        else if ( taqManParameters.isPrimerSort() ) {
            assignResultsForAll(
                count,
                ppLists,
                seqCounter,
                seqNos,
                altPPLists,
                offsets,
                seqOrders );
        }
    }


    /**
     * Evaluates a single user primer, searches the missing primer and the TaqMan probes.
     */
    public void evaluateSequences() {

        try{

            // Gets selected SeqInfo list.
            itsSelSeqInfoList = getSelSeqInfoList();

            // Set the first seq info as current.
            itsSelSeqInfo = ( SeqInfo ) itsSelSeqInfoList.get( 0 );

            // Taking all possible primer pairs.
            primerParameters.setAlternateOligoCount( 10000 );
            primerParameters.setSearchEffort( 100 );

            int seqCounter = 0;
            int count = 0;
            int listCount = itsSelSeqInfoList.size();

            // TaqMan probe lists.
            List[] taqManPairLists = new List[ listCount ];

            // Primer pair lists attached to the TaqMan probes.
            List[] altTaqManPairLists = new List[ listCount ];

            alternateTaqManLists = new List[ listCount ];

            // Sequence number list.
            int[] seqNos = new int[ listCount ];

            // Sequence order list.
            int[] seqOrders = new int[ listCount ];

            // Sequence offset list.
            int[] offsets = new int[ listCount ];

            // Sequence name list.
            String[] seqNames = new String[ listCount ];

            // Set when primers or TaqMan probes are found.
            int primerFound = 0;
            int taqManFound = 0;

            // TaqMan primer pair list.
            List pPairs = new ArrayList();

            // Copy of the found primer pairs.
            List altTaqManPairList = new ArrayList();

            // Only TaqMan list.
            List taqManList = new ArrayList();

            String warningMsg = "";
            String statusMsg = "";

            // Set when the user has already declined the SNP evaluation.
            boolean skipConfirm = false;

            if( !itsSearchPrgModel.isRunning() ){
                return;
            }

            // Resets the number of rejected pair and taqman.
            resetRejectCounts();

            int offset = 0;

            // Used for validation check of SNP locations.
            Snp snp = new Snp();
            if( snpSpecific )
                snp = getSnpFromDB( itsSelSeqInfo );

            String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
            // For a single user primer, 2 means the sense primer was found and 3 means the
            // anti-sense primer was found. Anything else means no homology.
            int pairStatus = classifyHomology( seqString, PRIMER_TYPE_PROBE );

            // The user primer is not homologous to the sequence.
            if( pairStatus != 2 && pairStatus != 3 ) {
                snpStatus = 1;

                if( evalParameters.isEvalSensePrimer() ) {
                    warningMsg = PrimerBundle.getValue( "ANTI_SENSE_PRIMER_HOMOLOGOUS" );
                    statusMsg = PrimerBundle.getValue( "SENSE_PRIMER_NOT_HOMOLOGOUS" );
                }
                else {
                    warningMsg = PrimerBundle.getValue( "SENSE_PRIMER_HOMOLOGOUS" );
                    statusMsg = PrimerBundle.getValue( "ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS" );
                }
            }
            else {

                int snpLocation = snp.getSNPLocation();

                // SNP location not found.
                if ( snpLocation == Integer.MAX_VALUE )
                    snpStatus = 0;

                // Checks SNP and Primer locations.
                else if( isPrimerPositionValid( seqString, snpLocation ) ) {
                    snpStatus = 0;
                }
                else {

                    warningMsg = MSGBundle.getValue( "SNP_PRIMER_POPUP_MSG" );

                    int result = JOptionPane.showConfirmDialog(
                                     new JFrame(), warningMsg, "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                    // Starts normal evaluation if okay.
                    if( result == JOptionPane.YES_OPTION ) {
                        snpStatus = 0;
                        snpSpecific = false;
                        snp = new Snp();
                    }

                    // Saves the user primer as a candidate.
                    else {
                        snpStatus = 1;
                        // skipConfirm prevents a second dialog below, since the user has already
                        // declined here.
                        skipConfirm = true;
                        statusMsg = MSGBundle.getValue( "SNP_PRIMER_ERROR_MSG" );
                    }
                }
            }

            if( snpStatus == 0 ) {

                // Sets template structure for avoid template structure option.
                TemplateStruct tStruct = new TemplateStruct();
                if( primerParameters.isAvoidTemplateStruct() ) {

                    tStruct = DatabaseHub.templateStructStore().getTemplateStruct(
                                itsSelSeqInfo.getSeqNo() );

                }

                // Retrieves template homology data.
                List<Integer> homologySeqNo = new ArrayList<Integer>();
                if( primerParameters.isAvoidCHomology() ) {

                    homologySeqNo =
                        DatabaseHub.homologyStore().getHomologySeqNos( itsSelSeqInfo.getSeqNo() );

                }

                HomologyFilter homologyFilter = new NoHomologyFilter();
                homologyFilter.setHomologySeqNos( 0, homologySeqNo );

                // The primer search object.
                PrimerSearch primerSearch = null;

                // The TaqMan probe search object.
                TaqManDesigner taqManSearch = null;

                // Begin to search for primes.
                if( this.alignmentName == null ) {
                    primerSearch = new PrimerSearch(
                        itsSearchPrgModel,
                        (TaqManPrimerParams)primerParameters,
                        itsRConds,
                        itsSelSeqInfo,
                        seqString,
                        0,
                        homologyFilter,
                        tStruct );

                    // Sets check hairpin option to true.
                    primerSearch.setCheckHairpin( true );
                    primerSearch.evaluate();

                    if( itsSearchPrgModel.isRunning() && primerSearch.getSearchStatus() != 0 ) {
                        reportPrimerError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), primerSearch.getErrorMessage() );
                    }

                    // Gets primer pair list.
                    pPairs = primerSearch.getPrimerPairs();
                    altTaqManPairList = new ArrayList( pPairs );

                    if( !pPairs.isEmpty() && itsSearchPrgModel.isRunning() ) {
                        primerFound = 1;
                    }
                    else
                        primerFound = 0;
                }

                // If primer is found then begin to search TaqMan.
                if( primerFound != 0 ) {

                    // TaqMan should be searched between pairs.
                    int[] startRange = { primerParameters.getBPStartRange() };
                    int[] endRange = { primerParameters.getBPEndRange() };
                    taqManParameters.setStartRange( startRange );
                    taqManParameters.setEndRange( endRange );

                    // Finds TaqMan Probes with given parameters.
                    taqManSearch = new TaqManDesigner( seqString,
                            snp, itsSearchPrgModel,
                            taqManParameters,
                            itsRConds,
                            itsSelSeqInfo,
                            seqCounter++,
                            new NoHomologyFilter() );
                    taqManSearch.setSnpSpecific( snpSpecific );
                    taqManSearch.search();

                    if ( itsSearchPrgModel.isRunning() && taqManSearch.getSearchStatus() != 0 ) {
                        reportTaqManError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(),
                                           taqManSearch.getErrorMessage(), false );
                    }

                    // Gets results.
                    taqManList = taqManSearch.getTaqMans();
                    if( !taqManList.isEmpty() && itsSearchPrgModel.isRunning() ) {
                        taqManFound = 1;
                    }
                    else{
                        taqManFound = 0;
                    }

                    // If TaqMans are found then pairs them with the primers.
                    if( taqManFound != 0 ) {

                        // Probe type 4 keeps alternate TaqMans separately.
                        if( taqManSearch.getProbeType() == 4 )
                            alternateTaqManLists[ count ] = pairProbesWithPairs( pPairs, taqManList );

                        // Otherwise search a single primer set for the TaqMan.
                        else{
                            alternateTaqManLists[ count ] = null;
                            filterCompatiblePairs( pPairs, taqManList, false );
                        }
                    }
                }


                itsSearchPrgModel.addCompleted( 1 );

                // If everything is OK with taqman and primer then proceed.
                if ( !taqManList.isEmpty() ){

                    // Gets first 10 TaqMan probe.
                    List filteredList = taqManList.subList( 0, Math.min( 10, taqManList.size() ) );

                    seqNos[ count ] = itsSelSeqInfo.getSeqNo();
                    seqOrders[ count ] = itsSelSeqInfo.getRow();
                    offsets[ count ] = taqManSearch.getOffset();
                    seqNames[ count ] = itsSelSeqInfo.getName();

                    altTaqManPairLists[ count ] = pPairs;
                    taqManPairLists[ count++ ] = filteredList;

                    // Single record.
                    assignProbeResults( count, taqManPairLists, seqCounter, seqNos, altTaqManPairLists, offsets, seqOrders );
                    // This reads primerSearch, which is set only when no alignment name is given.
                    logTaqManError( seqNos[ 0 ], primerSearch.getStatusMessage(), 0 );
                }
                else{

                    itsSearchPrgModel.addFailed( 1 );
                    itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getLength() / 5 );

                    // TaqMan probes are found but none fits the primers.
                    if( taqManFound != 0 ) {
                        String s = buildNotFoundMessage( "TaqMan\u00AE-Primer group" );
                        statusMsg = s + ". " + primerSearch.getStatusMessage();
                        pPairs = altTaqManPairList;
                    }

                    // Primers are found but no TaqMan probe.
                    else if( primerFound != 0 ) {
                        statusMsg = taqManSearch.getErrorMessage() + ". " + primerSearch.getStatusMessage();
                        pPairs = altTaqManPairList;
                    }

                    // Primer did not find any match.
                    else if( primerFound == 0 ) {
                        statusMsg = primerSearch.getErrorMessage();
                        pPairs = buildCandidates( 2, pairStatus );
                    }

                    reportProbeError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), statusMsg, pPairs.isEmpty() );
                    snpStatus = 1;

                    String candidateStatus = DataConstants.STATUS_LABELS[ 12 ];
                    ( ( PrimerPair ) pPairs.get( 0 ) ).setChecked( 1 );
                    savePrimerResults( pPairs, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), candidateStatus );
                    saveSearchParameters( itsSelSeqInfo.getSeqNo(), 1 );
                }
            }
            else {

                int result = 0;
                if( !skipConfirm ) {
                    result = JOptionPane.showConfirmDialog(
                                 new JFrame(), warningMsg, "Evaluate confirm", JOptionPane.YES_NO_OPTION );
                }

                // Saves the user primer as a candidate.
                if( result == JOptionPane.YES_OPTION ) {

                    List candidates = buildCandidates( 2, pairStatus );
                    snpStatus = 1;

                    String candidateStatus = DataConstants.STATUS_LABELS[ 12 ];
                    ( ( PrimerPair ) candidates.get( 0 ) ).setChecked( 1 );
                    savePrimerResults( candidates, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), candidateStatus );
                    saveSearchParameters( itsSelSeqInfo.getSeqNo(), 1 );
                    reportProbeError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), statusMsg, false );

                    itsSearchPrgModel.addCompleted( 1 );
                    itsSearchPrgModel.addFailed( 1 );
                }
            }

            itsSearchPrgModel.setDone();

        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }


    private boolean isPrimerPositionValid( String seqString, int snpLocation ) {

        boolean isOK = false;

        // Gets taqman primer sequences.
        boolean isEvalSense = evalParameters.isEvalSensePrimer();
        String sSequence = evalParameters.getSensePrimerSeq();
        String aSequence = evalParameters.getAntiSensePrimerSeq();

        int sPos = seqString.indexOf( sSequence );
        int aPos = seqString.indexOf( aSequence );

        // Gets taqman length.
        int tLength = evalParameters.getTaqManParameters().getMinLength();

        if ( isEvalSense ) {        // Sense primer must end before the SNP location.

            // The sense primer's right end, plus half the minimum probe length less 2, must be
            // before the SNP. Example: sPos 100, length 20, tLength 18 gives 100 + 20 + 9 - 2 =
            // 127, so the SNP must be past 127.
            if( ( sPos + sSequence.length() + (int)( tLength / 2 ) - 2 ) < snpLocation ) {
                isOK = true;
            }
        }
        else {      // Anti sense primer must begin after the SNP location.

            // The anti-sense primer is matched on the template strand through its reverse
            // complement.
            aSequence = NumberParser.reverseComplement( aSequence );
            aPos = seqString.indexOf( aSequence );

            // The anti-sense primer must start after the SNP, with room for half a probe less 2
            // before it. Example: aPos 300, tLength 18 requires the SNP to be at or below 293.
            if ( ( aPos > snpLocation ) && ( ( aPos - ( (int)( tLength / 2 ) - 2 ) >= snpLocation ) ) ) {
                isOK = true;
            }
        }

        return isOK;
    }


    private boolean isTaqManCoveringSnp( String seqString ) {

        // Gets TaqMan sequence and reverse complement sequence.
        String tSequence = evalParameters.getTaqManSeq();
        String rcSeq = NumberParser.reverseComplement( tSequence.toUpperCase() );

        // Gets SNP object.
        Snp snp = getSnpFromDB( itsSelSeqInfo );
        int location = snp.getSNPLocation();
        String base = snp.getBase();

        // Builds the sequence with the SNP base.
        StringBuffer buffer = new StringBuffer( seqString );
        // SNP locations are 1-based, so the base at location-1 in the string is replaced.
        buffer.replace( location - 1, location, base );
        String snpSeqString = buffer.toString();

        // Finds the TaqMan position.
        int pos = -1;
        int seqLen = tSequence.length();
        // The plain strand is tried first, then the reverse complement, then the same two on the
        // SNP-substituted sequence. pos stays -1 if none matches.
        if( seqString.indexOf( tSequence ) != -1 )
            pos = seqString.indexOf( tSequence );
        else if( seqString.indexOf( rcSeq ) != -1 )
            pos = seqString.indexOf( rcSeq );
        else if( snpSeqString.indexOf( tSequence ) != -1 )
            pos = snpSeqString.indexOf( tSequence );
        else if( snpSeqString.indexOf( rcSeq ) != -1 )
            pos = snpSeqString.indexOf( rcSeq );

        // Then checks if location of SNP is located in the TaqMan sequence.
        int offset = (int)( seqLen / 2 );
        // The SNP must lie near the probe's middle, within pos+offset-2 < location <=
        // pos+offset+3. Example: pos 200, length 20 gives an offset of 10 and accepts locations
        // 209 to 213.
        if( ( pos + offset - 2 < location ) && ( pos + offset + 2 + 1 >= location ) )
            return true;
        else
            return false;
    }


    protected void filterCompatiblePairs( List ppList, List taqManList, boolean isEvaluate ) {

        int found = 0;
        int minDiff = taqManParameters.getMinPriTqDiff();
        int maxDiff = taqManParameters.getMaxPriTqDiff();
        // In evaluate mode the upper distance bound is widened to 2500 in place of the configured
        // maximum.
        if ( isEvaluate )
            maxDiff = 2500;

        // Indices of primer pairs that are allowed.
        TreeSet usedSet = new TreeSet();
        Iterator iterator = taqManList.iterator();

        // Gets first TaqMan element.
        outer: while ( iterator.hasNext() ) {
            TaqMan probe = ( TaqMan ) iterator.next();
            String probeString = probe.getBases();
            // Primers must fall inside a Tm window set below the probe Tm by tmDiff, plus or minus
            // tmDiffTolerance. Example: probe Tm 68, tmDiff 8, tolerance 2 gives a primer window
            // of 58 to 62.
            float minTm = probe.getTm() - tmDiff - tmDiffTolerance;
            float maxTm = probe.getTm() - tmDiff + tmDiffTolerance;
            TreeSet tset = new TreeSet();
            int lastIndex = 0;

            // Gets first primer pair. Checks for compatibility between TaqMans and primer pairs.
            Iterator piter = ppList.iterator();
            while ( piter.hasNext() ) {
                PrimerPair pair = ( PrimerPair ) piter.next();
                Primer sense = pair.getSensePrimer();
                Primer antiSense = pair.getAntiSensePrimer();

                if ( sense.getTm() < minTm || sense.getTm() > maxTm ||
                    antiSense.getTm() < minTm || antiSense.getTm() > maxTm ) {

                    tmMismatchCount++;
                    lastIndex++;
                    continue;
                }

                // The anti-sense start position is its right-hand end, so subtracting its length
                // gives its left edge. Example: startPos 300, length 20 gives prEnd 280.
                int prEnd = antiSense.getstartPos() - antiSense.getLength();
                // The sense primer ends right after start plus length. Example: startPos 100,
                // length 20 gives flEnd 120.
                int flEnd = sense.getstartPos() + sense.getLength();
                boolean distanceOK = false;

                // Types 0, 2 and 3 are measured from the sense primer end to the probe start.
                // Types 1, 4 and 5 are measured from the probe start back from the anti-sense
                // edge. Any other type leaves distanceOK false, so the pair is rejected.
                switch ( probe.getType() ) {

                    case 0:
                    case 2:
                    case 3:

                        // The gap from the sense primer to the probe must lie within [minDiff,
                        // maxDiff], and the probe must end at or before the anti-sense edge.
                        // Example: flEnd 120, probe start 130, minDiff 5, maxDiff 50 gives a gap
                        // of 10, which passes if the probe ends by prEnd.
                        if ( probe.getstartPos() - flEnd >= minDiff &&
                                 probe.getstartPos() - flEnd <= maxDiff &&
                                 prEnd >= ( probe.getstartPos() + probe.getLength() ) )
                            distanceOK = true;

                        break;
                    case 1:
                    case 4:
                    case 5:

                        // For these types the probe start is its right-hand end, so the probe
                        // occupies start minus length up to start. That span must clear the sense
                        // primer, and the gap to the anti-sense edge must be within range.
                        if ( prEnd - probe.getstartPos() >= minDiff &&
                                 prEnd - probe.getstartPos() <= maxDiff &&
                                 flEnd <= ( probe.getstartPos() - probe.getLength() ) )
                            distanceOK = true;
                }

                if ( distanceOK == false ) {
                    this.distanceCount++;
                    lastIndex++;
                    continue;
                }

                if ( !isCompatibleWithBoth( probeString, sense.getBases(), antiSense.getBases() ) ) {
                    this.crossDimerCount++;
                    lastIndex++;
                    continue;
                }

                // lastIndex is incremented for rejected pairs too, so it always equals the pair's
                // position in ppList. Primer index sets therefore hold real list indices.
                tset.add( new Integer( lastIndex ) );
                usedSet.add( new Integer( lastIndex ) );
                // Each probe keeps at most 10 compatible pairs. Scanning stops at the tenth.
                if ( tset.size() < 10 )
                    lastIndex++;
                else
                    break;
            }
            // Probes with no compatible pair are removed from the caller's list in place.
            if ( tset.size() == 0 )
                iterator.remove();
            else {
                found++;
                probe.setPrimerIndexSet( tset );
            }
            // Once 10 probes have pairs, the later probes are neither checked nor given index
            // sets. They are cut off below.
            if ( found >= 10 )
                break outer;
        }

        // Cuts the rest of the list.
        if ( taqManList.size() > 10 ) {
            // The sublist is copied first because it is a view backed by taqManList. removeAll
            // works by equals, so any earlier probe equal to a cut one is removed as well.
            taqManList.removeAll( new ArrayList( taqManList.subList( 10, taqManList.size() ) ) );
        }

        // Removes the unused primer pairs.
        for ( int i = 0; i < ppList.size(); i++ ) {
            // Unused pairs are nulled rather than removed, so the indices stored in the probes'
            // index sets still point at the right pairs.
            if ( !usedSet.contains( new Integer( i ) ) )
                ppList.set( i, null );
        }
    }


    /**
     * Selects the first scored probe combination whose probes and primer pairs are compatible.
     */
    protected boolean selectCompatibleCombination( List[] probeLists, List[] altPPLists, TreeSet scoredCombos, int seqCount ) {

        Iterator iter = scoredCombos.iterator();
        while ( iter.hasNext() && itsSearchPrgModel.isRunning() ) {
            ProbeCombinationScore score = ( ProbeCombinationScore ) iter.next();

            // A score of 100 stops the search.
            if ( score.getScore() == 100.0F )
                return false;

            int[] indices = score.getIndices();
            TaqMan[] probes = new TaqMan[ seqCount ];
            for ( int i = 0; i < seqCount; i++ ) {
                TaqMan probe = ( TaqMan ) probeLists[ i ].get( indices[ i ] );
                probes[ i ] = new TaqMan( probe );
                probes[ i ].setPrimerIndexSet( new TreeSet( probe.getPrimerIndexSet() ) );
            }

            if ( multiplexEvaluate ) {
                evalTaqMans = new TaqMan[ seqCount ];
                for ( int i = 0; i < seqCount; i++ ) {
                    evalTaqMans[ i ] = ( TaqMan ) alternateTaqManLists[ i ].get( indices[ i ] );
                }

                if ( !isCompatibleProbeSet( probes, evalTaqMans ) )
                    continue;
            }

            if ( isCompatibleWithSets( probes, altPPLists ) && itsSearchPrgModel.isRunning() ) {
                ProbeCombination combo = findCompatibleCombination( probes, altPPLists );
                if ( combo != null ) {
                    assignSelectedResults( probes, probeLists, altPPLists, combo, indices );
                    return true;
                }
            }
        }

        return false;
    }


    protected void reportTaqManError( int seqno, int index, String errorMsg, boolean isEmpty ) {

        // Checks for user cancel. If so, report nothing.
        if ( itsSearchPrgModel.isRunning() ) {
            TableModel mdl = itsTableModel;
            TaqManStore qtqstore = DatabaseHub.taqManStore();

            // This exact text, including its double space, or an empty result, keeps the existing
            // primer status. Any other error clears the primer results as well.
            if ( errorMsg.equalsIgnoreCase( "Primer pair sequences could not be found  in the template." ) ||
                    isEmpty ) {}
            else {
                DatabaseHub.taqManPrimerStore().clearResults( seqno );
                AppConstants.itsSeqModule.setColumnValue( seqno,
                               "TAQMANPRIMERSEARCHSTATUS",
                               DataConstants.STATUS_LABELS[ 0 ] );
                mdl.setValueAt( DataConstants.STATUS_LABELS[ 0 ], index,
                                GuiConstants.COL_TAQMAN_PRIMER_STATUS );
            }
            // Probe results are always cleared and the error stored, but only while the task is
            // running. A cancel reports nothing.
            qtqstore.clear( seqno );
            DatabaseHub.stageStore().updateStage( seqno, 4 );
            DatabaseHub.taqManStore().setValue(
                            "TaqManError",
                            seqno, errorMsg );
            AppConstants.itsSeqModule.setColumnValue( seqno,
                               "PROBESEARCHSTATUS",
                               DataConstants.STATUS_LABELS[ 3 ] );
            mdl.setValueAt( DataConstants.STATUS_LABELS[ 3 ], index,
                            GuiConstants.COL_PROBE_STATUS );
        }
    }


    protected void reportProbeError( int seqno, int index, String errorMsg, boolean isEmpty ) {

        // Checks for user cancel. If so, report nothing.
        if ( itsSearchPrgModel.isRunning() ) {
            TableModel mdl = itsTableModel;

            DatabaseHub.taqManStore().clear( seqno );
            DatabaseHub.stageStore().updateStage( seqno, 4 );
            DatabaseHub.taqManStore().setValue(
                            "TaqManError",
                            seqno, errorMsg );
            AppConstants.itsSeqModule.setColumnValue( seqno,
                               "PROBESEARCHSTATUS",
                               DataConstants.STATUS_LABELS[ 3 ] );
            mdl.setValueAt( DataConstants.STATUS_LABELS[ 3 ], index,
                            GuiConstants.COL_PROBE_STATUS );
        }
    }


    /**
     * Saves sorted TaqMan list into main DataModel.
     *
     * @param probeList TaqMan list to save.
     * @param seqno Sequence number.
     * @param index Row number.
     * @param total Number of probes.
     */
    protected void saveProbeResults( List probeList, int seqno, int index, int total ) {

        if ( itsSearchPrgModel.isRunning() ) {

            String contents = "Probe\tLength\tGC%\tTm";
            String fileName = findFileNameForSequence( itsSelSeqInfoList, seqno );
            // Any text up to and including the first "*" is dropped from the name.
            int ff = fileName.indexOf( "*" );
            if ( ff > -1 )
                fileName = fileName.substring( ff + 1 );
            fileName = fileName + ".csv";

            for ( int i = 0; i < probeList.size(); i++ ) {
                TaqMan probe = ( TaqMan ) probeList.get( i );

                // Every probe is set to type 0 or 1 from the parameters. Any nonzero setting
                // counts as MGB.
                if ( taqManParameters.getTaqManType() == 0 )
                    probe.setTaqManType( 0 );
                else
                    probe.setTaqManType( 1 );
            }

            // Gui operations.
            TaqManStore ptqstore = DatabaseHub.taqManStore();
            TableModel model = itsTableModel;
            // The status comes from the first probe, so probeList must not be empty.
            String status = ( ( TaqMan ) probeList.get( 0 ) ) .getStatus();
            if ( taqManParameters.getTaqManType() == 0 )
                status += "-Standard";
            else
                status += "-MGB";

            ptqstore.saveTaqMans( probeList, seqno );
            ptqstore.saveSearchInfo( seqno, itsSearchPrgModel.getSearchInfo(), total );
            DatabaseHub.hybridStore().calculate( seqno, 3,
                                itsRConds );

            DatabaseHub.stageStore().updateStage( seqno, 4 );

            if ( itsAnalysisType == 4 )
                DatabaseHub.stageStore().updateSequentialStage( seqno, 4 );

            AppConstants.itsSeqModule.setColumnValue( seqno,
                               "PROBESEARCHSTATUS",
                               status );
            model.setValueAt( status, index,
                              GuiConstants.COL_PROBE_STATUS );

            // Updates the search status.
            updateSearchStatus( seqno );
        }
    }


    /**
     * Updates probe search status of the given sequence.
     */
    private void updateSearchStatus( int seqno ) {

        DatabaseHub.searchStatusStore().updateStatus( seqno, 4 );

        if( primerParameters.isAvoidCHomology() )
            DatabaseHub.searchStatusStore().updateHomology( seqno, 4 );
    }

    public void saveSearchParameters( int seqno, int analysisStage ) {

        DatabaseHub.taqManParamStore().save( taqManParameters,
                                    seqno,
                                    analysisStage,
                                    null );

        DatabaseHub.primerParamStore().save( primerParameters,
                                        seqno,
                                        1,
                                        null );
    }


    /**
     * Saves primer pair list into main DataModel.
     *
     * @param pairList Primer pair list to save.
     * @param seqno Sequence number.
     * @param index Row number.
     * @param status Status label.
     */
    protected void savePrimerResults( List pairList, int seqno, int index, String status ) {

        int homologyStatus;
        if ( primerParameters.isAvoidCHomology() )

            homologyStatus = 1;
        else
            homologyStatus = 0;

        DatabaseHub.homologyStore().setHomologyStatus( seqno,
                                          1,
                                          homologyStatus );

        DatabaseHub.homologyStore().commit( seqno, 1 );

        if ( itsSearchPrgModel.isRunning() ) {
            TableModel model = itsTableModel;

            // Update the amplicon graphics data and store the tables.
            if( alignmentName == null )
                DatabaseHub.taqManPrimerStore().savePairs( pairList, seqno, snpStatus );

            else {
                List junctionStr = calculateJunctionStr( pairList, primerParameters );
                DatabaseHub.taqManPrimerStore().saveAlignedPairs( pairList, seqno, junctionStr, snpStatus );
            }

            // If primers are searched successfully then adds their warning messages.
            if( primerSearch != null && primerSearch.getSearchStatus() == 0 )
                reportPrimerWarnings( primerSearch );

            AppConstants.itsSeqModule.setColumnValue( seqno,
                               "TAQMANPRIMERSEARCHSTATUS",
                               status );
            model.setValueAt( status, index,
                             GuiConstants.COL_TAQMAN_PRIMER_STATUS );
        }
    }


    /**
     * Reports TaqMan - Primer search error.
     *
     * @param seqno Sequence number.
     * @param index Row number.
     * @param errorMsg Error message.
     */
    protected void reportPrimerError( int seqno, int index, String errorMsg ) {

        TableModel model = itsTableModel;
        AppConstants.itsSeqModule.setColumnValue( seqno,
                           "TAQMANPRIMERSEARCHSTATUS",
                           DataConstants.STATUS_LABELS[ 3 ] );
        DatabaseHub.taqManPrimerStore().removePairs( seqno );
        DatabaseHub.taqManPrimerStore().saveError( seqno,
                                          errorMsg );
        DatabaseHub.homologyStore().reset( seqno,
                                      1 );

        DatabaseHub.homologyStore().commit( seqno, 1 );
        DatabaseHub.stageStore().updateStage( seqno, 4 );

        model.setValueAt( DataConstants.STATUS_LABELS[ 3 ], index,
                         GuiConstants.COL_TAQMAN_PRIMER_STATUS );
    }

    private List buildCombos2( int cntA, int cntB, int sum ) {

        List comboArray = new ArrayList();

        // Creates TaqMan probe combinations.
        for ( int i = 0; i < cntA && i <= sum; i++ ) {
            for ( int j = 0; j < cntB && j <= sum; j++ ) {
                if ( ( i + j ) == sum ) {
                    int[] indices = { i, j };
                    comboArray.add( new ProbeCombination( indices ) );
                }
            }
        }

        return comboArray;
    }


    private List buildCombos3( int i, int j, int k, int targetSum ) {

        List comboArray = new ArrayList();

        for ( int a = 0; a < i && a <= targetSum; a++ ) {
            for ( int b = 0; b < j && b <= targetSum; b++ ) {
                for ( int c = 0; c < k && c <= targetSum; c++ ) {
                    if ( ( a + b + c ) == targetSum ) {
                        int[] indices = { a, b, c };
                        comboArray.add(
                            new ProbeCombination( indices ) );
                    }
                }
            }
        }

        return comboArray;
    }


    private List buildCombos4( int i, int j, int k, int l,
                               int targetSum ) {

        List comboArray = new ArrayList();

        for ( int a = 0; a < i && a <= targetSum; a++ ) {
            for ( int b = 0; b < j && b <= targetSum; b++ ) {
                for ( int c = 0; c < k && c <= targetSum; c++ ) {
                    for ( int d = 0; d < l &&
                         d <= targetSum; d++ ) {
                        if ( ( a + b + c + d ) == targetSum ) {
                            int[] indices = { a, b, c, d };
                            comboArray.add(
                                new ProbeCombination( indices ) );
                        }
                    }
                }
            }
        }

        return comboArray;
    }


    /*
     * Pairs primer pairs with TaqMan probes that come in pairs. Every second probe
     * is moved to the returned alternate list.
     */
    protected List pairProbesWithPairs( List pairs, List taqMansBoth ) {

        // takeEveryOther removes the odd positions from taqMansBoth. Example: [p0,a0,p1,a1] leaves
        // [p0,p1] in taqMansBoth and returns [a0,a1]. Position k in one list therefore pairs with
        // position k in the other.
        List taqManList = takeEveryOther( taqMansBoth );

        int found = 0;
        int minDiff = taqManParameters.getMinPriTqDiff();
        int maxDiff = taqManParameters.getMaxPriTqDiff();
        if( this.snpSpecific )
            maxDiff = 2500;

        // Indices of primer pairs that are allowed.
        TreeSet usedSet = new TreeSet();

        // Gets first TaqMan element.
        Iterator iterTaqMans = taqMansBoth.iterator();
        Iterator iterTaqManList = taqManList.iterator();
        outer: while ( iterTaqMans.hasNext() && iterTaqManList.hasNext() ) {

            TaqMan probe = ( TaqMan ) iterTaqMans.next();
            String probeString = probe.getBases();
            float minTm = probe.getTm() - tmDiff - tmDiffTolerance;
            float maxTm = probe.getTm() - tmDiff + tmDiffTolerance;

            TaqMan probeAlt = ( TaqMan ) iterTaqManList.next();
            String probeAltString = probeAlt.getBases();
            float minTmAlt = probeAlt.getTm() - tmDiff - tmDiffTolerance;
            float maxTmAlt = probeAlt.getTm() - tmDiff + tmDiffTolerance;

            TreeSet tset = new TreeSet();
            int lastIndex = 0;

            // Gets first primer pair. Checks for compatibility between TaqMans and primer pairs.
            Iterator piter = pairs.iterator();
            while ( piter.hasNext() ) {
                PrimerPair pair = ( PrimerPair ) piter.next();
                Primer sense = pair.getSensePrimer();
                Primer antiSense = pair.getAntiSensePrimer();

                // A pair is kept only if both primers fit the Tm windows of both the probe and its
                // alternate.
                if ( sense.getTm() < minTm || sense.getTm() > maxTm ||
                    antiSense.getTm() < minTm || antiSense.getTm() > maxTm ||
                    sense.getTm() < minTmAlt || sense.getTm() > maxTmAlt ||
                    antiSense.getTm() < minTmAlt || antiSense.getTm() > maxTmAlt ) {

                    tmMismatchCount++;
                    lastIndex++;
                    continue;
                }

                int prEnd = antiSense.getstartPos() - antiSense.getLength();
                int flEnd = sense.getstartPos() + sense.getLength();
                boolean distanceOK = false;

                // Distance is checked against the primary probe's type and position only. The
                // alternate is checked for Tm and dimers only.
                switch ( probe.getType() ) {

                    case 0:
                    case 2:
                    case 3:

                        if ( probe.getstartPos() - flEnd >= minDiff &&
                                 probe.getstartPos() - flEnd <= maxDiff &&
                                 prEnd >= ( probe.getstartPos() + probe.getLength() ) )
                            distanceOK = true;

                        break;
                    case 1:
                    case 4:
                    case 5:

                        if ( prEnd - probe.getstartPos() >= minDiff &&
                                 prEnd - probe.getstartPos() <= maxDiff &&
                                 flEnd <= ( probe.getstartPos() - probe.getLength() ) )
                            distanceOK = true;
                }

                if ( distanceOK == false ) {
                    this.distanceCount++;
                    lastIndex++;
                    continue;
                }

                // The pair must pass the dimer limit against both the probe and its alternate.
                if ( !isCompatibleWithBoth( probeString, sense.getBases(), antiSense.getBases() ) ||
                        !isCompatibleWithBoth( probeAltString, sense.getBases(), antiSense.getBases() ) ) {
                    this.crossDimerCount++;
                    lastIndex++;
                    continue;
                }

                tset.add( new Integer( lastIndex ) );
                usedSet.add( new Integer( lastIndex ) );
                if ( tset.size() < 10 )
                    lastIndex++;
                else
                    break;
            }
            // Both iterators are removed together so the two lists stay aligned by index.
            if ( tset.size() == 0 ) {
                iterTaqMans.remove();
                iterTaqManList.remove();
            }
            else {
                // found is incremented once per probe of the pair. The limit of 11 is therefore
                // reached after six kept pairs, when found becomes 12.
                found++;
                probe.setPrimerIndexSet( tset );

                found++;
                // The alternate shares the same index set object as the probe, so a later change
                // to one set shows in both.
                probeAlt.setPrimerIndexSet( tset );
            }
            if ( found >= 11 )
                break outer;
        }

        // Cuts the rest of the list.
        if ( taqMansBoth.size() > 11 ) {
            // Only the primary list is trimmed here. The returned alternate list keeps its full
            // length.
            taqMansBoth.removeAll( new ArrayList( taqMansBoth.subList( 11, taqMansBoth.size() ) ) );
        }

        // Removes the unused primer pairs.
        for ( int i = 0; i < pairs.size(); i++ ) {
            if ( !usedSet.contains( new Integer( i ) ) )
                pairs.set( i, null );
        }

        return taqManList;
    }


    /*
     * Moves every second item of the list to a new list and returns it.
     */
    private List takeEveryOther( List taqmans ) {

        List taqManList = new ArrayList();
        int count = 0;

        Iterator iterTaqMans = taqmans.iterator();
        while( iterTaqMans.hasNext() ) {
            // Even positions stay in the input list. Odd positions are moved out through the
            // iterator, so the caller's list is changed.
            if( count % 2 == 0 )
                iterTaqMans.next();
            else {

                Object probe = iterTaqMans.next();
                taqManList.add( probe );
                iterTaqMans.remove();
            }

            count++;
        }

        return taqManList;
    }


    /**
     * Assign the best set of probes, and amplicons for multiple sequences.
     *
     * @param bestProbes Probes to be used for selected indexes.
     * @param probeLists Alternate probe array lists.
     * @param altPPLists Alternate primer pairs for probes.
     * @param combo TaqMan probe combination object.
     * @param indices Indices for the selected probes.
     */
    protected void assignSelectedResults( TaqMan[] bestProbes, List[] probeLists, List[] altPPLists,
        ProbeCombination combo, int[] indices ) {

        // selectedIndices is an ordinal into each best probe's sorted primer index set, not a
        // primer list index.
        int[] selectedIndices = combo.getIndices();
        selectedTaqManLists = new List[ bestProbes.length ];
        selectedPairLists = new List[ bestProbes.length ];

        for ( int i = 0; i < bestProbes.length; i++ ) {
            selectedTaqManLists[ i ] = new ArrayList();
            if ( !probeLists[ i ].isEmpty() ) {
                List pList = probeLists[ i ];
                // The chosen probe is removed, so the alternates added below are the remaining
                // probes in order. The alternate list is removed at the same index so that both
                // lists stay aligned.
                TaqMan selected = ( TaqMan ) pList.remove( indices[ i ] );
                selected.setChecked( 1 );
                int index = ( Integer ) bestProbes[ i ].getPrimerIndexSet().first();
                selected.setSelectedPrimerNo( index );

                // Adds the most suitable TaqMan.
                selectedTaqManLists[ i ].add( selected );

                // taqManLen is at most the configured alternate count and never more than what is
                // left.
                int taqManLen = Math.min( taqManParameters.getAlternateOligoCount(), pList.size() );

                // If alternate TaqMan list is not null then insert the alternates.
                if( alternateTaqManLists[ i ] != null ) {
                    TaqMan altProbe = (TaqMan)alternateTaqManLists[ i ].remove( indices[ i ] );
                    altProbe.setChecked( 1 );
                    altProbe.setSelectedPrimerNo( index );
                    selectedTaqManLists[ i ].add( altProbe );

                    // Probes and their alternates are interleaved as probe, alternate, probe,
                    // alternate. Each pair reads k from both lists, so the alternate list must be
                    // at least taqManLen long.
                    for( int k = 0; k < taqManLen; k++ ) {
                        selectedTaqManLists[ i ].add( pList.get( k ) );
                        selectedTaqManLists[ i ].add( alternateTaqManLists[ i ].get( k ) );
                    }
                }
                else {
                    selectedTaqManLists[ i ].addAll( pList.subList( 0, taqManLen ) );
                }

                // Constructs used primer pair indices of TaqMan probe list.
                int count = 0;
                TreeSet pairSet = new TreeSet();
                Iterator it = selectedTaqManLists[ i ].iterator();
                while( it.hasNext() ) {

                    TaqMan probe = (TaqMan)it.next();
                    TreeSet pairIndexSet = probe.getPrimerIndexSet();
                    // The first entry keeps the primer number set above from the best probe. Every
                    // later entry takes the lowest index in its own set.
                    if( count++ != 0 ) {
                        probe.setSelectedPrimerNo( (Integer)pairIndexSet.first() );
                    }

                    pairSet.addAll( probe.getPrimerIndexSet() );

                }

                // Hashtable mapps higher index to new smaller index
                Hashtable sequencer = new Hashtable();
                Iterator pit = pairSet.iterator();
                // Renumbering is 1-based. Example: used pair indices {3,7,12} map to 1, 2, 3, and
                // selectedPairLists holds those three pairs in that order.
                int seq = 1;

                // Prunes the primer pair list.
                selectedPairLists[ i ] = new ArrayList();
                while ( pit.hasNext() ) {
                    Integer index2 = ( Integer ) pit.next();
                    sequencer.put( index2, new Integer( seq++ ) );

                    selectedPairLists[ i ].add(
                        altPPLists[ i ].get( index2.intValue() ) );

                }

                // Replaces selected primer pair indices with sequential numbers.
                Iterator it2 = selectedTaqManLists[ i ].iterator();
                while ( it2.hasNext() ) {

                    TaqMan probe = (TaqMan)it2.next();

                    TreeSet sequencedIndices = new TreeSet();
                    Iterator it3 = probe.getPrimerIndexSet().iterator();
                    while ( it3.hasNext() ) {
                        // Every index in a probe's set was added to pairSet above, so every lookup
                        // here finds a value.
                        sequencedIndices.add( sequencer.get( it3.next() ) );
                    }

                    probe.setPrimerIndexSet( sequencedIndices );
                    Integer selIndex = new Integer(
                        probe.getSelectedPrimerNo() );
                    probe.setSelectedPrimerNo( ( ( Integer )
                        sequencer.get( selIndex ) ).intValue() );
                }
            }

            if( bestProbes[ i ] != null ) {
                // The ordinal is resolved against the best probe's set, whose indices are still
                // the original ones because it is a separate copy.
                int pair = ( Integer ) ( bestProbes[ i ].getPrimerIndexSet() ).
                    toArray() [ selectedIndices[ i ] ];

                // Selected primer pair is marked as checked.
                PrimerPair pPair = ( PrimerPair ) altPPLists[ i ].get( pair );
                pPair.setChecked( 1 );

                // One status is appended per sequence. Callers read selectedStatuses by sequence
                // position, so the list must not already hold entries from an earlier run.
                selectedStatuses.add( pPair.getStatus() );
            }
            else {
                String notUsed = new String( "Not" );
                selectedStatuses.add( notUsed );
            }
        }
    }


    /**
     * Evaluates the compatibility of the probe array.
     */
    private boolean isCompatibleProbeSet( TaqMan[] best, TaqMan[] alternate ) {

        // Checks each TaqMan probe against each other.
        for ( int i = 0; i < alternate.length; i++ ) {
            for ( int j = i + 1; j < alternate.length; j++ ) {

                double dG = dimerChecker.calculateDeltaG(
                    alternate[ i ].getBases(),
                    alternate[ j ].getBases() );
                // Every alternate is tested against every other alternate once. Any delta G below
                // the limit rejects the whole set.
                if ( dG < multiplexDGLimit )
                    return false;
            }
        }

        // Checks best probe list against alternate probe list.
        for ( int i = 0; i < best.length; i++ ) {
            // Each best probe is tested against the alternates of the other sequences, never
            // against its own.
            for ( int j = 0; j < best.length; j++ ) {
                if ( i != j ) {

                    double dG = dimerChecker.calculateDeltaG(
                        best[ i ].getBases(),
                        alternate[ j ].getBases() );
                    if ( dG < multiplexDGLimit )
                        return false;
                }
            }
        }

        return true;
    }


    /**
     * Evaluates the compitability of the primer array.
     */
    private boolean isCompatiblePairSet( PrimerPair[] pairs ) {

        // This uses the alternates stored by selectCompatibleCombination, so it is valid only
        // after that method has set evalTaqMans.
        for ( int i = 0; i < evalTaqMans.length; i++ ) {
            for ( int j = 0; j < evalTaqMans.length; j++ ) {
                if ( i != j ) {

                    if ( !isCompatibleWithBoth( evalTaqMans[ i ].getBases(),
                                                pairs[ j ].getSensePrimer().getBases(),
                                                pairs[ j ].getAntiSensePrimer().getBases() ) ) {
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * Checks the dimer delta G between the probe and both primers against the multiplex limit.
     */
    protected boolean isCompatibleWithBoth( String probe, String sPrimer, String aPrimer ) {
        boolean result = false;

        // Both dimers must be at or above the negated limit. Example: with a limit of -9, delta G
        // values of -5 and -8 pass, and -5 and -9.5 fail.
        if ( dimerChecker.calculateDeltaG( probe, sPrimer ) >= multiplexDGLimit &&
             dimerChecker.calculateDeltaG( probe, aPrimer ) >= multiplexDGLimit ) {
            result = true;
        }

        return result;
    }


    /**
     * Evaluates the compatibility between target probe and primer sets.
     */
    private boolean isCompatibleWithSets( TaqMan[] best, List[] alternates ) {

        // Checks each TaqMan probe against each primer pair compatibility.
        for ( int i = 0; i < best.length; i++ ) {
            String thisProbe = best[ i ].getBases();
            for ( int j = 0; j < best.length; j++ ) {
                if ( j != i ) {

                    // This prunes the other probe's index set in place. The probes are fresh
                    // copies with copied sets, so the source lists keep their sets.
                    if ( !filterByCompatibility( thisProbe,
                            best[ j ].getPrimerIndexSet(),
                            alternates[ j ] ) ) {
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * Filters, eliminates primer pairs incompatible with given TaqMan probe.
     */
    private boolean filterByCompatibility( String probeString, TreeSet indexSet, List primerPairs ) {

        Iterator iter = indexSet.iterator();

        while ( iter.hasNext() ) {
            PrimerPair pair = ( PrimerPair ) primerPairs.get(
                ( ( Integer ) iter.next() ).intValue() );

            if ( !isCompatibleWithBoth( probeString,
                                        pair.getSensePrimer().getBases(),
                                        pair.getAntiSensePrimer().getBases() ) ) {
                // Pairs are removed from the probe's own index set through the iterator. A false
                // result means no pair in the set survived.
                iter.remove();
            }
        }

        return !indexSet.isEmpty();
    }


    /*
     * Evaluates the compatibility between 2 primer pairs.
     */
    private boolean arePairsCompatible( PrimerPair a, PrimerPair b ) {

        String sA = a.getSensePrimer().getBases();
        String aA = a.getAntiSensePrimer().getBases();
        // Each primer of pair a is checked for dimers against both primers of pair b. The caller
        // checks both orders.
        if( isCompatibleWithBoth( sA, b.getSensePrimer().getBases(), b.getAntiSensePrimer().getBases() )
            && isCompatibleWithBoth( aA, b.getSensePrimer().getBases(), b.getAntiSensePrimer().getBases() ) )
            return true;
        else
            return false;
    }


    /**
     * Finds a set of TaqMan probes each with compatible primer pairs.
     */
    private ProbeCombination findCompatibleCombination( TaqMan[] inputProbes, List[] inputAltPrimers ) {

        int[] size = new int[ inputProbes.length ];

        // Total number of primer pair indices.
        int sum = 0;
        for ( int i = 0; i < inputProbes.length; i++ ) {
            size[ i ] = inputProbes[ i ].getPrimerIndexSet().size();

            sum += size[ i ];
        }

        // Possible combinations, ordered by the sum of indices.
        for ( int i = 0; i <= sum; i++ ) {
            List combos = new ArrayList();

            // Only two to four probes are supported. Other counts leave combos empty, and the
            // method returns null.
            switch ( inputProbes.length ) {
                case 2:
                    combos = buildCombos2( size[ 0 ],
                                           size[ 1 ],
                                           i );
                    break;
                case 3:
                    combos = buildCombos3( size[ 0 ],
                                           size[ 1 ],
                                           size[ 2 ],
                                           i );
                    break;
                case 4:
                    combos = buildCombos4( size[ 0 ],
                                           size[ 1 ],
                                           size[ 2 ],
                                           size[ 3 ],
                                           i );
                    break;
            }

            // Tries for each combination.
            Iterator iter = combos.iterator();
            while ( iter.hasNext() ) {
                PrimerPair[] testPairs = new PrimerPair[ inputProbes.length ];
                ProbeCombination next = ( ProbeCombination ) iter.next();
                int[] indices = next.getIndices();

                // For each TaqMan probe.
                for ( int j = 0; j < inputProbes.length; j++ ) {
                    Object[] toArray = inputProbes[ j ].getPrimerIndexSet().toArray();
                    int ind = ( ( Integer ) toArray[
                                indices[ j ] ] ).intValue();

                    testPairs[ j ] = ( PrimerPair )
                        inputAltPrimers[ j ].get( ind );
                }
                // Each primer pair must be compatible with the others.
                boolean isOK = true;
                for ( int a = 0; a < testPairs.length && isOK; a++ ) {
                    for ( int b = 0; b <
                         testPairs.length &&
                         isOK; b++ ) {
                        if ( a != b )
                            if ( !arePairsCompatible( testPairs[ a ], testPairs[ b ] ) )
                                isOK = false;
                    }
                }

                // Returns sequence of indicies if allowed.
                if ( isOK ) {
                    // In multiplex mode the pairs must also clear the dimer limit against the
                    // other sequences' alternate probes.
                    if ( !multiplexEvaluate )
                        return next;
                    if ( isCompatiblePairSet( testPairs ) ) {
                        return next;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Runs the evaluation task parallel to user interface.
     */
    public void runEvaluationTask() {

        try {

            Thread.sleep( 200 );
            evaluateSequence();
        }
        catch ( InterruptedException ixe ) {
            ixe.printStackTrace();
        }

        // Indicates that the task is finished.
        itsSearchPrgModel.setDone();
    }


    /**
     * Evaluates given sequence with TaqMan Search Parameters.
     */
    private void evaluateSequence() {

        // Gets selected SeqInfo list.
        itsSelSeqInfoList = getSelSeqInfoList();

        int listCount = itsSelSeqInfoList.size();
        int seqCounter = 1;
        int count = 0;
        String warningMessage = "";

        // TaqMan probe lists for each sequence.
        List[] ppLists = new List[ listCount ];

        // Primer pair lists which are attached to the TaqMans.
        List[] altPPLists = new List[ listCount ];

        alternateTaqManLists = new List[ listCount ];

        // Set to false when the primer pair and the probe are not compatible.
        boolean isOk = true;

        int[] seqNos = new int[ listCount ];
        int[] seqOrders = new int[ listCount ];
        int[] offsets = new int[ listCount ];
        String[] seqNames = new String[ listCount ];
        String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );

        // Set the first seq info as current.
        itsSelSeqInfo = ( SeqInfo ) itsSelSeqInfoList.get( 0 );
        setSelectedSeqInfo( itsSelSeqInfo );

        List ppList = new ArrayList();
        List taqManList = new ArrayList();

        int offset = 0;

        // Set to false when the user primer pair is not valid.
        boolean isPairValid = true;

        // Finds the homology type for primer pairs and taqman.
        int pairStatus = classifyHomology( seqString, PRIMER_TYPE_SENSE );
        int taqManStatus = classifyHomology( seqString, PRIMER_TYPE_ANTI_SENSE );

        // Used for validation check of SNP locations.
        Snp snp = new Snp();
        if( snpSpecific )
            snp = getSnpFromDB( itsSelSeqInfo );

        // Determines the search stages by using TaqMan search parameters.
        if ( evalParameters.isEvalPPair() ) {

            // pairStatus 1 means both primers were found, 2 means only the sense primer, 3 means
            // only the anti-sense primer, and 0 means neither.
            if ( pairStatus == 1 ) {

                // If primer pairs are valid then search primers. Warns user if not valid.
                if ( isPairOrdered( seqString ) ) {
                    ppList = searchPrimers( seqString );
                }
                else if ( snpSpecific && evalParameters.isEvalTaqMan() == false ) {

                    int result = JOptionPane.showConfirmDialog(
                        new JFrame(), MSGBundle.getValue( "SNP_PRIMERPAIR_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                    // Starts normal evaluation if okay.
                    if ( result == JOptionPane.YES_OPTION ) {
                        snp = new Snp();
                        snpSpecific = false;

                        ppList = searchPrimers( seqString );
                    }

                    // Keeps the user primers as a candidate.
                    else {
                        ppList = buildCandidates( 0, pairStatus );
                        warningMessage = MSGBundle.getValue( "SNP_PRIMERPAIR_ERROR_MSG" );
                        isPairValid = false;
                        snpStatus = 1;
                    }
                }
                else {
                    ppList = buildCandidates( 0, pairStatus );
                    warningMessage = MSGBundle.getValue( "NOT_VALID_PAIR_STATUS_MSG" );
                    isPairValid = false;
                    snpStatus = 1;
                }
            }

            // Selected sequence is not homologous to both primers.
            else {
                int result = 0;

                if ( evalParameters.isEvalTaqMan() == false ) {

                    // If both primers are not homologous to the sequence then warns the user.
                    if ( pairStatus == 0 ) {
                        result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "BOTH_PRI_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        warningMessage = MSGBundle.getValue( "PAIR_NOT_FOUND_STATUS_MSG" );
                    }

                    // If antisense primer is not homologous to the sequence then warns the user.
                    else if ( pairStatus == 2 ) {
                        result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "ANTISENSE_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        warningMessage = MSGBundle.getValue( "NO_ANTISENSE_PRI_STATUS_MSG" );
                    }

                    // If sense primer is not homologous to the sequence then warns the user.
                    else if ( pairStatus == 3 ) {
                        result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "SENSE_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        warningMessage = MSGBundle.getValue( "NO_SENSE_PRI_STATUS_MSG" );
                    }
                }

                // Any answer other than yes ends the evaluation with nothing saved. This includes
                // the case where no dialog was shown and result stayed 0, which equals YES_OPTION.
                if ( result != JOptionPane.YES_OPTION ) {
                    return;
                }

                // This candidate is needed for taqman search.
                ppList = buildCandidates( 0, pairStatus );
                snpStatus = 1;
            }

            // If primer is not found then exits.
            if ( !hasResults( ppList ) ) {
                return;
            }
        }


        if ( evalParameters.isEvalTaqMan() ) {

            PrimerPair pairs = null;

            // Checks whether taqman is covered by the primers.
            if( evalParameters.isEvalPPair() && snpStatus == 0 ) {
                pairs = ( PrimerPair ) ppList.get( 0 );
                Primer sense = pairs.getSensePrimer();
                Primer antiSense = pairs.getAntiSensePrimer();

                // Gets the region that includes primer pairs.
                int start = sense.getstartPos() + sense.getLength();
                int end = antiSense.getstartPos() - antiSense.getLength();
                String regionString = seqString;
                if ( snpSpecific ) {
                    int location = snp.getSNPLocation();
                    String base = snp.getBase();

                    StringBuffer buffer = new StringBuffer( seqString );
                    buffer.replace( location - 1, location, base );
                    regionString = buffer.toString();
                }

                // Positions are 1-based, so start-1 begins the substring at the sense primer's
                // right end.
                String region = seqString.substring( start - 1, end );
                String snpRegion = regionString.substring( start - 1, end );

                // The pair is not used if the taqman is not between the primers.
                String taqManString = evalParameters.getTaqManSeq();
                if ( region.indexOf( taqManString ) == -1 &&
                     region.indexOf( NumberParser.reverseComplement( taqManString ) ) == -1 &&
                     snpRegion.indexOf( taqManString ) == -1 &&
                     snpRegion.indexOf( NumberParser.reverseComplement( taqManString ) ) == -1 ) {

                    pairs = null;
                }
            }

            if ( taqManStatus == 1 ) {

                // Checks whether taqman is covered by SNP location.
                boolean isCovered = true;

                // With SNP mode on, the user probe must sit over the SNP. Otherwise it is offered
                // as a candidate instead.
                if ( snpSpecific && !isTaqManCoveringSnp( seqString ) ) {
                    isCovered = false;
                }

                // If primer pair search is not selected then search TaqMan.
                if ( evalParameters.isEvalPPair() == false ) {

                    // If taqman does not cover SNP then warns the user.
                    if ( !isCovered ) {

                        int result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "SNP_TAQMAN_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        // Evaluates current TaqMan probe search.
                        if ( result == JOptionPane.YES_OPTION ) {
                            snp = new Snp();
                            snpSpecific = false;
                            taqManList = searchTaqManBetweenPair( seqString, pairs );
                        }

                        // Keeps the user TaqMan as a candidate.
                        else {
                            taqManList = buildCandidates( 1, taqManStatus );

                            snpStatus = 1;
                            warningMessage = MSGBundle.getValue( "SNP_TAQMAN_ERROR_MSG" );
                        }
                    }
                    else {
                        taqManList = searchTaqManBetweenPair( seqString, pairs );
                    }
                }

                // Primer pair and TaqMan probe are both evaluated.
                else {

                    if ( isCovered ) {
                        taqManList = searchTaqManBetweenPair( seqString, pairs );
                    }
                    else {
                        taqManList = buildCandidates( 1, taqManStatus );
                        snpSpecific = false;
                    }

                    if ( pairStatus == 1 && isPairValid == false ) {

                        warningMessage = MSGBundle.getValue( "NOT_VALID_PAIR_STATUS_MSG" );

                        if ( isCovered == false ) {
                            warningMessage = MSGBundle.getValue( "SNP_TAQMAN_ERROR_MSG" );
                        }
                    }
                    else {

                        int result = 0;

                        if ( pairStatus == 0 ) {
                            result = JOptionPane.showConfirmDialog(
                                new JFrame(), MSGBundle.getValue( "BOTH_PRI_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                            warningMessage = MSGBundle.getValue( "PAIR_NOT_FOUND_STATUS_MSG" );
                            if ( isCovered == false ) {
                                warningMessage += " " + MSGBundle.getValue(
                                    "SNP_TAQMAN_ERROR_MSG" );
                            }
                        }
                        else if ( pairStatus == 2 ) {
                            result = JOptionPane.showConfirmDialog(
                                new JFrame(), MSGBundle.getValue( "ANTISENSE_PRI_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                            warningMessage = MSGBundle.getValue( "NO_ANTISENSE_PRI_STATUS_MSG" );
                            if ( isCovered == false ) {
                                warningMessage += " " + MSGBundle.getValue(
                                    "SNP_TAQMAN_ERROR_MSG" );
                            }
                        }
                        else if ( pairStatus == 3 ) {
                            result = JOptionPane.showConfirmDialog(
                                new JFrame(), MSGBundle.getValue( "SENSE_PRI_NOT_HOMO_POP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                            warningMessage = MSGBundle.getValue( "NO_SENSE_PRI_STATUS_MSG" );
                            if ( isCovered == false ) {
                                warningMessage += " " + MSGBundle.getValue(
                                    "SNP_TAQMAN_ERROR_MSG" );
                            }
                        }

                        // Only TaqMan probe does not cover the SNP.
                        else if ( isCovered == false ) {
                            warningMessage = MSGBundle.getValue( "SNP_TAQMAN_ERROR_MSG" );
                        }

                        if ( result != JOptionPane.YES_OPTION ) {
                            itsSearchPrgModel.setShowEndMsg( false );
                            return;
                        }
                    }
                }
            }

            // If taqman is not homologous to the sequence.
            else {
                snpSpecific = false;
                int result = 0;

                if ( evalParameters.isEvalPPair() ) {

                    if ( pairStatus == 1 ) {

                        if ( isPairValid ) {
                            result = JOptionPane.showConfirmDialog(
                                new JFrame(), MSGBundle.getValue( "TAQMAN_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                            warningMessage = MSGBundle.getValue( "NO_TAQMAN_STATUS_MSG" );
                        }
                        else {
                            result = JOptionPane.showConfirmDialog(
                                new JFrame(), MSGBundle.getValue( "PRI_HOMO_BUT_INCOMP_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                            warningMessage = MSGBundle.getValue( "NOT_VALID_PAIR_STATUS_MSG" );
                        }
                    }

                    // If both primer pair and taqman probe is not homologous to the sequence then warns user.
                    else if ( pairStatus == 0 ) {
                        result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "PRI_TAQMAN_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        warningMessage = MSGBundle.getValue( "PRIMER_TAQMAN_NOT_HOMO_STATUS_MSG" );
                    }

                    // If antisense primer and taqman probe is not homologous to the sequence then warns user.
                    else if ( pairStatus == 2 ) {
                        result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "ANTI_TAQMAN_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        warningMessage = MSGBundle.getValue( "NO_ANTISENSE_PRI_TAQMAN_STATUS_MSG" );
                    }

                    // If sense primer and taqman probe is not homologous to the sequence then warns user.
                    else if ( pairStatus == 3 ) {
                        result = JOptionPane.showConfirmDialog(
                            new JFrame(), MSGBundle.getValue( "SENSE_TAQMAN_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                        warningMessage = MSGBundle.getValue( "NO_SENSE_PRI_TAQMAN_STATUS_MSG" );
                    }
                }

                // Warns user about TaqMan probe search.
                else {
                    result = JOptionPane.showConfirmDialog(
                        new JFrame(), MSGBundle.getValue( "TAQMAN_NOT_HOMO_POPUP_MSG" ), "Evaluate confirm", JOptionPane.YES_NO_OPTION );

                    warningMessage = MSGBundle.getValue( "NO_TAQMAN_STATUS_MSG" );
                }

                if ( result != JOptionPane.YES_OPTION ) {
                    return;
                }

                itsSearchPrgModel.setShowEndMsg( false );

                // This candidate will be needed for the primer set search when there is no TaqMan.
                taqManList = buildCandidates( 1, taqManStatus );
                snpStatus = 1;
            }

            // If taqman list is empty then exits.
            if ( !hasResults( taqManList ) ) {
                return;
            }
        }

        // If primer pair will not be evaluated then searches primers around the TaqMan.
        if ( !evalParameters.isEvalPPair() && snpStatus == 0 )
            ppList = searchPrimersAroundTaqMan( seqString, (TaqMan)taqManList.get( 0 ) );

        // If taqman will not be evaluated then searches TaqMan probes within the pair.
        if ( !evalParameters.isEvalTaqMan() && snpStatus == 0 )
            taqManList = searchTaqManWithinPair( seqString, (PrimerPair)ppList.get( 0 ) );

        int time = itsSelSeqInfo.getLength() / 10;

        itsSearchPrgModel.updateCurrentValue( time );

        // Pairs the user primer pair with the user TaqMan.
        if( evalParameters.isEvalTaqMan() && evalParameters.isEvalPPair() ) {

            boolean isAccepted = assignPairToTaqMan( ppList, taqManList );

            // If the pair and the TaqMan do not fit.
            if( !isAccepted ) {
                halveRating( (TaqMan)taqManList.get( 0 ) );
            }
        }

        // User primer pair with found TaqMan probes.
        else if ( evalParameters.isEvalPPair() ) {

            // Backups primer pair list.
            List temp = new ArrayList( ppList );

            // Finds matching primer pairs for each TaqMan probe.
            if( this.snpSpecific )
                alternateTaqManLists[ count ] = pairProbesWithPairs( ppList, taqManList );
            else
                filterCompatiblePairs( ppList, taqManList, true );

            // There is no mathing primer pair.
            if ( ppList.get( 0 ) == null ) {
                isOk = false;
                ppList = temp;
            }
        }

        // User TaqMan probe with found primer pairs.
        else {

            // Backups TaqMan list.
            List temp = new ArrayList( taqManList );

            if( this.snpSpecific )
                alternateTaqManLists[ count ] = pairProbesWithPairs( ppList, taqManList );
            else
                filterCompatiblePairs( ppList, taqManList, true );

            // There is no matching taqman.
            if ( taqManList.size() == 0 ) {
                isOk = false;
                taqManList = temp;
                ppList = new ArrayList();
            }
        }

        if( !taqManList.isEmpty() ) {

            List filteredList = taqManList.subList( 0, Math.min( 10, taqManList.size() ) );
            seqNos[ count ] = itsSelSeqInfo.getSeqNo();
            seqOrders[ count ] = itsSelSeqInfo.getRow();
            offsets[ count ] = offset;
            seqNames[ count ] = itsSelSeqInfo.getName();

            altPPLists[ count ] = ppList;
            ppLists[ count++ ] = filteredList;

            // Saves the probes as candidates when there is no primer pair.
            if( ppList.size() == 0 ) {

                ( ( Probe ) filteredList.get( 0 ) ).setChecked( 1 );
                ( ( Probe ) filteredList.get( 0 ) ).setStatus( DataConstants.STATUS_LABELS[ 12 ] );

                // In SNP mode each result holds a probe and its alternate, so both of the first
                // two entries are marked.
                if( snpSpecific && snpStatus == 0 ) {
                    ( ( Probe ) filteredList.get( 1 ) ).setChecked( 1 );
                    ( ( Probe ) filteredList.get( 1 ) ).setStatus( DataConstants.STATUS_LABELS[ 12 ] );
                }

                saveProbeResults( filteredList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), offset );
                saveSearchParameters( itsSelSeqInfo.getSeqNo(), 1 );

                // Sets appropriate error message.
                String error = "";
                if( snpStatus == 1 )
                    error = warningMessage;
                else
                    error = buildNotFoundMessage( "associated Primer pair" );

                reportPrimerError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), error );
                // The saved candidate is removed from count so the shared save step below does not
                // save this sequence a second time.
                count--;
            }
            else {

                Probe probe = ( Probe ) filteredList.get( 0 );
                PrimerPair pair = (PrimerPair)ppList.get( 0 );

                String error = "";
                if( isOk == false ){
                    error = "Primer pair and probe are not compatible.";
                }
                else{
                    error = warningMessage;
                }

                // Saves candidates if a zero rating appears or they are not compatible.
                if( snpStatus != 0 && ( probe.getRating() == 0.0F || pair.getPairRating() == 0.0F ) ||
                    isOk == false ) {

                    ( ( PrimerPair ) ppList.get( 0 ) ).setChecked( 1 );
                    savePrimerResults( ppList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), DataConstants.STATUS_LABELS[ 12 ] );


                    ( ( Probe ) filteredList.get( 0 ) ).setChecked( 1 );
                    ( ( Probe ) filteredList.get( 0 ) ).setStatus( DataConstants.STATUS_LABELS[ 12 ] );
                    saveProbeResults( filteredList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), offset );

                    logTaqManError( itsSelSeqInfo.getSeqNo(), error, 0 );
                    saveSearchParameters( itsSelSeqInfo.getSeqNo(), 1 );

                    // Same as above. The candidates are already saved, so count drops to keep them
                    // out of the later loop.
                    count--;
                }
            }
        }

        // If no results are found then reports the error message.
        else {
            String error = "";
            boolean noRecord = true;

            if ( !evalParameters.isEvalPPair() )
                error = buildNotFoundMessage( "TaqMan\u00AE optimized Primer pair" );

            if ( !evalParameters.isEvalTaqMan() ) {

                String pairStatusLabel;
                if ( snpStatus == 0 ) {
                    error = buildNotFoundMessage( "associated TaqMan\u00AE" );
                    pairStatusLabel = "Evaluated";
                    noRecord = true;
                }
                else {
                    error = warningMessage;
                    pairStatusLabel = DataConstants.STATUS_LABELS[ 12 ];
                    noRecord = false;
                }

                ( ( PrimerPair ) ppList.get( 0 ) ).setChecked( 1 );
                savePrimerResults( ppList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), pairStatusLabel );
                saveSearchParameters( itsSelSeqInfo.getSeqNo(), 1 );
            }

            itsSearchPrgModel.addFailed( 1 );
            itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getLength() / 5 );
            reportProbeError( itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getRow(), error, noRecord );
        }

        // Updates the GUI and records.
        if ( evalParameters.isEvalPPair() ) {

            if ( !isPairValid )
                logTaqManError( itsSelSeqInfo.getSeqNo(), warningMessage, 0 );

            if ( taqManParameters.getTaqManType() != 0 ) {
                DatabaseHub.hybridStore().calculate(
                    itsSelSeqInfo.getSeqNo(),
                    3, itsRConds );
            }
            else {
                DatabaseHub.hybridStore().calculate(
                    itsSelSeqInfo.getSeqNo(),
                    11, itsRConds );
            }
        }

        if ( isOk ) {

            int[] indices = new int[ count ];
            TaqMan[] masterProbes = new TaqMan[ count ];
            for ( int i = 0; i < count; i++ ) {
                indices[ i ] = 0;

                TaqMan addProbe = ( TaqMan ) ( ppLists[ i ] ).get( 0 );
                masterProbes[ i ] = new TaqMan( addProbe );
                masterProbes[ i ].setPrimerIndexSet( new TreeSet(
                    addProbe.getPrimerIndexSet() ) );
            }

            ProbeCombination probeCombo = new ProbeCombination( indices );
            assignSelectedResults( masterProbes, ppLists, altPPLists, probeCombo, indices );
        }

        itsSearchPrgModel.updateCurrentValue(
            itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue() );
        itsSearchPrgModel.addSucceeded( 1 );
        // addSucceeded follows an earlier addCompleted for this one sequence. This trims the extra
        // completion so the totals stay consistent.
        if ( itsSearchPrgModel.getCompletedCount() > 1 ) {
            itsSearchPrgModel.removeCompleted( 1 );
        }

        // Stores the found Taqman - Primer data into the database.
        if ( isOk ) {
            for ( int i = 0; i < count; i++ ) {
                String selectedStatus = ( String ) selectedStatuses.get( i );

                saveSearchParameters( seqNos[ i ], seqCounter );
                saveProbeResults( selectedTaqManLists[ i ], seqNos[ i ], seqOrders[ i ], offsets[ i ] );
                savePrimerResults( selectedPairLists[ i ], seqNos[ i ], seqOrders[ i ], selectedStatus );

                // Must be done after the pair data is inserted.
                if( warningMessage.length() > 0 )
                    logTaqManError( seqNos[ i ], warningMessage, 0 );
            }
        }

        itsSearchPrgModel.updateCurrentValue( time );
    }

    /**
     * Inserts the TaqMan error message.
     * @param seqNo Sequence number.
     * @param errorMsg Error message.
     * @param row Row number.
     */
    private void logTaqManError( int seqNo, String errorMsg, int row ) {

        TaqManStore ptqstore = DatabaseHub.taqManStore();
        ptqstore.setValue( "TaqManError",
                                seqNo,
                                errorMsg );
    }


    /**
     * Classifies the given sequence in terms of selected mode.
     *
     * @param seqString Sequence to analize.
     * @param type 0 for the primer pair, 1 for the TaqMan, 2 for the single user primer.
     * @return Homology type.
     */
    private int classifyHomology( String seqString, int type ) {

        if( type == PRIMER_TYPE_SENSE ) {

            // Gets sense and anti sense primer sequences.
            String[] seqPair = evalParameters.getPPairSeq();
            String sSequence = seqPair[ 0 ];
            String aSequence = NumberParser.reverseComplement( seqPair[ 1 ] );

            if ( seqString.indexOf( sSequence.toUpperCase() ) != -1 &&
                 seqString.indexOf( aSequence.toUpperCase() ) != -1 )
                return 1;
            else if ( seqString.indexOf( sSequence.toUpperCase() ) != -1 )
                return 2;
            else if ( seqString.indexOf( aSequence.toUpperCase() ) != -1 )
                return 3;
        }
        else if( type == PRIMER_TYPE_ANTI_SENSE ) {

            // Gets TaqMan and its reverse complement sequence.
            String tSequence = evalParameters.getTaqManSeq();
            String rcSeq = NumberParser.reverseComplement( tSequence.toUpperCase() );

            // Gets SNP data.
            Snp snp = new Snp();
            if( snpSpecific )
                snp = getSnpFromDB( itsSelSeqInfo );

            // If snp location is not set then searches original sequence.
            int location = snp.getSNPLocation();
            if ( snp.getSNPLocation() == Integer.MAX_VALUE ) {

                if ( seqString.indexOf( tSequence.toUpperCase() ) != -1 ||
                     seqString.indexOf( rcSeq.toUpperCase() ) != -1 ) {
                    return 1;
                }
            }

            // Searches the sequence with the SNP base as well.
            else {

                String base = snp.getBase();
                StringBuffer buffer = new StringBuffer( seqString );
                buffer.replace( location - 1, location, base );
                String snpSeqString = buffer.toString();

                if ( seqString.indexOf( tSequence.toUpperCase() ) != -1 ||
                     seqString.indexOf( rcSeq.toUpperCase() ) != -1 ||
                     snpSeqString.indexOf( tSequence.toUpperCase() ) != -1 ||
                     snpSeqString.indexOf( rcSeq.toUpperCase() ) != -1 )
                    return 1;
            }
        }
        else if( type == PRIMER_TYPE_PROBE ) {

            // Gets the user sense and anti sense primers.
            String sense = evalParameters.getSensePrimerSeq().toUpperCase();
            String antiSense = evalParameters.getAntiSensePrimerSeq().toUpperCase();

            if( evalParameters.isEvalSensePrimer() && seqString.indexOf( sense )  != -1 )
                return 2;

            else if( evalParameters.isEvalAntiSensePrimer() && seqString.indexOf( NumberParser.reverseComplement( antiSense ) ) != -1 )
                    return 3;
        }

        return 0;
    }


    /**
     * Checks whether the user defined primers are ordered or not.
     *
     * @param seqString Sequence string.
     * @return true/false.
     */
    private boolean isPairOrdered( String seqString ) {

        // Gets sense and anti sense primer sequences.
        String[] seqPair = evalParameters.getPPairSeq();
        String sSequence = seqPair[ 0 ];
        String aSequence = NumberParser.reverseComplement( seqPair[ 1 ] );

        // Gets primer locations.
        int primerStart = seqString.indexOf( sSequence );
        int primerEnd = seqString.indexOf( aSequence );

        // SNP specific search.
        if( snpSpecific ) {
            int snpLocation = getSnpFromDB( itsSelSeqInfo ).getSNPLocation();
            if( primerStart < snpLocation && primerStart + sSequence.length() < snpLocation &&
                snpLocation < primerEnd ) {

                return true;
            }
        }
        else {
            if( primerStart < primerEnd && primerStart + sSequence.length() < primerEnd ) {
                return true;
            }
        }

        return false;
    }


    /**
     * Builds default candidate primer pair or probe.
     *
     * @param mode Build mode. 0 build primer pair, 1 build probe, 2 build pair with the single user primer.
     * @param status Homology type.
     *
     * @return List.
     */
    private List buildCandidates( int mode, int status ) {

        ArrayList list = new ArrayList();
        if ( mode == 0 ) {

            PrimerPair pair = new PrimerPair();
            OligoFactory oligoFactory = new OligoFactory( itsRConds );

            // Gets sense and anti sense primer sequences.
            String[] seqPair = evalParameters.getPPairSeq();
            String sSequence = seqPair[ 0 ];
            String aSequence = NumberParser.reverseComplement( seqPair[ 1 ] );

            Primer sense = oligoFactory.createPrimer( sSequence, true );
            Primer antiSense = oligoFactory.createPrimer( aSequence, false );

            // Sets sense and anti sense primer positions according to the status value.
            if( status == 1 ) {
                String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
                // The +1 converts a 0-based string index to a 1-based position. The anti-sense
                // position is its right end, matching the convention used in the distance checks.
                sense.setStartPos( seqString.indexOf( sSequence ) + 1 );
                antiSense.setStartPos( seqString.indexOf( aSequence ) + aSequence.length() );
            }
            else if( status == 2 ) {
                String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
                sense.setStartPos( seqString.indexOf( sSequence ) + 1 );
            }
            else if( status == 3 ){
                String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
                antiSense.setStartPos( seqString.indexOf( aSequence ) + aSequence.length() );
            }

            // Puts the anti sense primer sequence in order to display in the GUI as the original.
            antiSense.setBases( seqPair[ 1 ] );

            pair.setSensePrimer( sense );
            pair.setAntiSensePrimer( antiSense );
            pair.setSeqNo( itsSelSeqInfo.getSeqNo() );

            pair.setChecked( 1 );
            pair.setStatus( DataConstants.STATUS_LABELS[ 12 ] );

            list.add( pair );
        }
        else if( mode == 1 ) {

            OligoFactory oligoFactory = new OligoFactory( itsRConds );

            // Gets TaqMan sequence.
            String tSequence = evalParameters.getTaqManSeq();

            Probe p = oligoFactory.createProbe( tSequence, evalParameters.getTaqManParameters().getTaqManType() );

            // Creates a TaqMan object from the probe.
            TaqMan taqman = new TaqMan( p );
            taqman.setSeqNo( itsSelSeqInfo.getSeqNo() );

            taqman.setChecked( 1 );
            taqman.setStatus( DataConstants.STATUS_LABELS[ 12 ] );

            // Gets the sequence of interest.
            String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );

            if( status == 1 ) {

                // Searches the sequence with the SNP base as well.
                if( snpSpecific ) {
                    Snp snp = getSnpFromDB( itsSelSeqInfo );
                    int location = snp.getSNPLocation();
                    String base = snp.getBase();
                    StringBuffer buffer = new StringBuffer( seqString );
                    buffer.replace( location - 1, location, base );
                    String snpSeqString = buffer.toString();

                    if( seqString.indexOf( tSequence ) != -1 ) {
                        taqman.setStartPos( seqString.indexOf( tSequence ) + 1 );
                        taqman.setType( 0 );
                    }
                    else if( snpSeqString.indexOf( tSequence ) != -1 ) {
                        taqman.setStartPos( snpSeqString.indexOf( tSequence ) + 1 );
                        taqman.setType( 0 );
                    }
                    else if( seqString.indexOf( NumberParser.reverseComplement(tSequence) ) != -1 ) {
                        taqman.setStartPos( seqString.indexOf( NumberParser.reverseComplement( tSequence ) ) + tSequence.length() );
                        taqman.setType( 1 );
                    }
                    else if( snpSeqString.indexOf( NumberParser.reverseComplement(tSequence) ) != -1 ) {
                        taqman.setStartPos( snpSeqString.indexOf( NumberParser.reverseComplement( tSequence ) ) + tSequence.length() );
                        taqman.setType( 1 );
                    }
                }

                // Original sequence is searched.
                else{

                    if( seqString.indexOf( tSequence ) != -1 ) {
                        taqman.setStartPos( seqString.indexOf( tSequence ) + 1 );
                        taqman.setType( 0 );
                    }
                    else{
                        taqman.setStartPos( seqString.indexOf( NumberParser.reverseComplement( tSequence ) ) + tSequence.length() );
                        taqman.setType( 1 );
                    }
                }
            }

            // This runs after the branches above, so the stored probe type is always 0 whatever
            // strand matched.
            taqman.setType( 0 );
            list.add( taqman );
        }
        else if( mode == 2 ) {

            // A default Primer pair with one of the primers as an empty sequence.
            PrimerPair pair = new PrimerPair();
            OligoFactory oligoFactory = new OligoFactory( itsRConds );
            String sSequence = "";
            String aSequence = "";
            String seqString = getSeqFromDB( itsSelSeqInfo.getSeqNo() );

            Primer sense = new Primer();
            Primer antiSense = new Primer();

            if( evalParameters.isEvalSensePrimer() ) {
                sSequence = evalParameters.getSensePrimerSeq();
                sense = oligoFactory.createPrimer( sSequence, true );
                // The absent primer gets the bases "-" so the pair displays with one empty side.
                antiSense.setBases( "-" );
            }
            else if( evalParameters.isEvalAntiSensePrimer() ) {
                aSequence = NumberParser.reverseComplement( evalParameters.getAntiSensePrimerSeq() );
                antiSense = oligoFactory.createPrimer( aSequence, false );
                antiSense.setBases( evalParameters.getAntiSensePrimerSeq() );
                sense.setBases( "-" );
            }

            if( status == 0 ) {
                sense.setStartPos( 0 );
                antiSense.setStartPos( 0 );
            }
            else if( status == 2 ) {
                sense.setStartPos( seqString.indexOf( sSequence ) + 1 );
            }
            else if( status == 3 ){
                antiSense.setStartPos( seqString.indexOf( aSequence ) + aSequence.length() );
            }

            pair.setSensePrimer( sense );
            pair.setAntiSensePrimer( antiSense );
            pair.setSeqNo( itsSelSeqInfo.getSeqNo() );

            pair.setChecked( 1 );
            pair.setStatus( DataConstants.STATUS_LABELS[ 12 ] );

            list.add( pair );
        }

        return list;
    }


    /**
     * Returns the validity of the given List. False if List is empty or the task is cancelled.
     *
     * @param list List to check.
     * @return true if valid list.
     */
    private boolean hasResults( List list ) {

        // An empty list or a cancelled task counts the sequence as completed. Callers return or
        // continue without counting it again.
        if( list.isEmpty() ||
            !itsSearchPrgModel.isRunning() ){

            itsSearchPrgModel.addCompleted( 1 );
            return false;
        }

        return true;
    }


    /**
     * Searches primers for selected sequence.
     *
     * @param seqString The given sequence.
     * @return List of found primer pairs.
     */
    private List searchPrimers( String seqString ) {

        try{
            SeqInfo si = ( SeqInfo ) getSelSeqInfoList().get( 0 );

            // Updates the status panel.
            int time = itsSelSeqInfo.getLength() / 5;
            itsSearchPrgModel.updateCurrentValue( time );

            // This call's result is unused. The import flag is taken from the evaluation
            // parameters when they exist.
            primerParameters.isImportPrimers();

            if( evalParameters != null  ) {
                boolean isImported = evalParameters.getTaqManPrimerParameters().isImportPrimers();
                primerParameters.setImportPrimers( isImported );
            }


            if( !primerParameters.isImportPrimers() ) {

                // Searches the user defined primer pair.
                ManualPrimerParams params = new ManualPrimerParams( primerParameters, evalParameters.getPPairSeq() );

                params.setAvoidCHomology( true );
                params.setAvoidTemplateStruct( true );

                TemplateStruct tStruct = new TemplateStruct();
                if( params.isAvoidTemplateStruct() ) {

                    tStruct = DatabaseHub.templateStructStore().getTemplateStruct(
                               si.getSeqNo() );
                }

                // Retrieves template homology data.
                List<Integer> homology = new ArrayList<Integer>();
                if( params.isAvoidCHomology() ) {

                    homology = DatabaseHub.homologyStore().getHomologySeqNos( si.getSeqNo() );
                }

                HomologyFilter pCons = new NoHomologyFilter();
                pCons.setHomologySeqNos( 0, homology );

                primerSearch = new ManualPrimerFinder( seqString, new Snp(), itsSearchPrgModel, params, itsRConds, itsSelSeqInfo, pCons, tStruct );
            }

            // Imported primers are selected.
            else {

                // The primers that are not mapped are marked with -1.
                ImportedPrimer primer = ( ImportedPrimer )importedPrimers.get( 0 );
                int sense = primer.sensePos;
                int antiSense = primer.antiSensePos;
                // -1 marks a primer that could not be mapped to the sequence. The task ends here
                // with an empty list.
                if( sense == -1 || antiSense == -1 ) {

                    itsSearchPrgModel.setShowEndMsg( false );
                    itsSearchPrgModel.setDone();
                    JOptionPane.showMessageDialog( null, "Primers not homologous to the sequence.", "Invalid Primers", JOptionPane.ERROR_MESSAGE );
                    return new ArrayList();
                }

                ManualPrimerParams params = new ManualPrimerParams( primerParameters, null );

                primerSearch = new ManualPrimerFinder( seqString, new Snp(), itsSearchPrgModel, params, itsRConds, itsSelSeqInfo, importedPrimers );
            }

            // Searches user defined primers.
            primerSearch.search();
            List primerList = primerSearch.getPrimerPairs();
            // The primer list is read before finish() is called.
            primerSearch.finish();

            itsSearchPrgModel.updateCurrentValue( time );

            return primerList;
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return new ArrayList();
    }


    public void reportPrimerWarnings( ManualPrimerFinder primerSearch ) {

        boolean isPrimerValid = false;
        boolean isInHomology = false;
        int seqno = itsSelSeqInfo.getSeqNo();

        if( primerSearch.hasHomologyMatch() && primerSearch.hasTemplateMatch() ) {
            isInHomology = true;
            isPrimerValid = true;
            DatabaseHub.taqManPrimerStore().saveError( seqno, MSGBundle.getValue( "PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY" ) );
        }
        else if( primerSearch.hasTemplateMatch() ) {
            isPrimerValid = true;
            DatabaseHub.taqManPrimerStore().saveError( seqno, MSGBundle.getValue( "PRIMER_EXISTS_ON_TEMPLATE" ) );
        }
        else if( primerSearch.hasHomologyMatch() ) {
            isInHomology = true;
            DatabaseHub.taqManPrimerStore().saveError( seqno, MSGBundle.getValue( "PRIMER_EXISTS_ON_HOMOLOGY" ) );
        }
    }


    /**
     * Searches the user TaqMan between the given primer pair.
     *
     * @param seqString The given sequence.
     * @param pairs Primer pair, or null for the whole sequence.
     * @return List of found TaqMan probes.
     */
    private List searchTaqManBetweenPair( String seqString, PrimerPair pairs ) {

        // Updates status panel.
        int total = itsSelSeqInfo.getLength();
        int time = total / 5;
        itsSearchPrgModel.updateCurrentValue( time );

        int seqCounter = 0;

        // Gets positions between sense primer 3' end and anti sense primer 3' end.
        int startPos = 1;
        int endPos = seqString.length();
        if ( pairs != null ) {

            Primer sense = pairs.getSensePrimer();
            Primer antiSense = pairs.getAntiSensePrimer();

            // The probe search runs between the sense primer's right end and the anti-sense
            // primer's left edge. With no pair it covers the whole sequence from 1.
            startPos = sense.getstartPos() + pairs.getSensePrimer().getLength();
            endPos = antiSense.getstartPos() - pairs.getAntiSensePrimer().getLength();

            multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();

        }
        else
            taqManParameters.setMultiplexDGlimit( multiplexDGLimit );

        // Gets taqman type from evalParameters object.
        taqManParameters.setTaqManType( evalParameters.getTaqManParameters().getTaqManType() );

        // Used for validation check of SNP locations.
        Snp snp = new Snp();
        if( snpSpecific )
            snp = getSnpFromDB( itsSelSeqInfo );

        TaqManProbeSearch search = new TaqManProbeSearch(
                seqString,
                snp,
                itsSearchPrgModel,
                taqManParameters,
                itsRConds,
                itsSelSeqInfo,
                seqCounter,
                evalParameters.getTaqManSeq(),
                evalParameters.isEvalPPair() );

        search.searchRange( startPos, endPos );
        List taqManList = search.getTaqMans();
        itsSearchPrgModel.updateCurrentValue( time );

        return taqManList;
    }


    /**
     * Searches primer pairs for given TaqMan probe in the given sequence.
     *
     * @param seqString The given sequence.
     * @param taqMan The TaqMan.
     * @return List of found primer pairs.
     */
    private List searchPrimersAroundTaqMan( String seqString, TaqMan taqMan ) {

        int begin, end;

        // Finds the range depending on the taqman type.
        switch( taqMan.getType() ){

            case 0:
            case 2:
            case 3:

                // The sense primer may start up to 2500 bases plus a primer length before the
                // probe. The window end is then extended by the maximum product length and clipped
                // to the sequence.
                begin = Math.max( 1, taqMan.getstartPos() - 2500 - primerParameters.getMaxLength() - 1 );
                end = Math.max( 1, taqMan.getstartPos() - taqManParameters.getMinPriTqDiff() - primerParameters.getMinLength() - 1 );
                end = Math.min( end + primerParameters.getMaxProductLen(), seqString.length() );

                primerParameters.setBPStartRange( begin );
                primerParameters.setBPEndRange( end );
                break;

            case 1:
            case 4:
            case 5:

                // This mirrors the case above for reverse-strand types. The window reaches up to
                // 2500 bases plus a primer length past the probe, and its start is pulled back by
                // the product length but never below 1.
                end = Math.min( seqString.length(), taqMan.getstartPos() + 2500 + primerParameters.getMaxLength() );
                begin = Math.min( seqString.length(), taqMan.getstartPos() + taqManParameters.getMinPriTqDiff() + primerParameters.getMinLength() );
                begin = Math.max( 1, begin - primerParameters.getMaxProductLen() + 1 );

                primerParameters.setBPStartRange( begin );
                primerParameters.setBPEndRange( end );
                break;
        }

        // Sets primer parameters to search.
        primerParameters.setSearchLocation( 5 );
        // The primer Tm target is the probe Tm less the configured difference, the same window
        // that filterCompatiblePairs enforces later.
        primerParameters.setIdealTm( taqMan.getTm() - taqManParameters.getTqPrmTmDiff() );
        primerParameters.setTmTolerance( taqManParameters.getTqPrmTmDiffTol() );
        // These lines overwrite the shared primer parameters, and those values remain for later
        // saves and searches in this task.
        primerParameters.setAvoidCHomology( false );
        primerParameters.setAvoidTemplateStruct( false );

        // Taking all possible primer pairs.
        primerParameters.setAlternateOligoCount( 10000 );
        primerParameters.setSearchEffort( 100 );

        PrimerSearch primerSearch = new PrimerSearch(
                itsSearchPrgModel,
                (TaqManPrimerParams)primerParameters,
                itsRConds,
                itsSelSeqInfo,
                seqString,
                0,
                new NoHomologyFilter(),
                new TemplateStruct() );

        primerSearch.search();

        if ( primerSearch.getSearchStatus() != 0 && itsSearchPrgModel.isRunning() )
            reportPrimerError( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getRow(), primerSearch.getErrorMessage() );

        return primerSearch.getPrimerPairs();
    }


    /**
     * Searches TaqMan probes within the given primer pair.
     *
     * @param seqString The given sequence.
     * @param pairs Primer pair.
     * @return List of found TaqMan probes.
     */
    private List searchTaqManWithinPair( String seqString, PrimerPair pairs ) {

        Primer sense = pairs.getSensePrimer();
        Primer antiSense = pairs.getAntiSensePrimer();

        // Update start and end ranges.
        int[] startPos = { sense.getstartPos() };
        int[] endPos = { antiSense.getstartPos() };
        taqManParameters.setStartRange( startPos );
        taqManParameters.setEndRange( endPos );

        // Determine the Tm of TaqMan by taking an average of Tms of primers.
        float idealTm = ( sense.getTm() + antiSense.getTm() ) / 2;
        float tmTolerance = Math.abs(sense.getTm() - antiSense.getTm()) / 2;

        idealTm += taqManParameters.getTqPrmTmDiff();
        tmTolerance += taqManParameters.getTqPrmTmDiffTol();

        taqManParameters.setIdealTm( idealTm );
        taqManParameters.setTmTolerance( tmTolerance );

        // Used for validation check of SNP locations.
        Snp snp = new Snp();
        if( snpSpecific )
            snp = getSnpFromDB( itsSelSeqInfo );

        TaqManDesigner taqManSearch = new TaqManDesigner(
                seqString,
                snp,
                itsSearchPrgModel,
                taqManParameters,
                itsRConds,
                itsSelSeqInfo,
                0,
                new NoHomologyFilter() );
        taqManSearch.setSnpSpecific( snpSpecific );
        taqManSearch.search();

        if( itsSearchPrgModel.isRunning() && taqManSearch.getSearchStatus() != 0 ) {

            itsSearchPrgModel.addFailed( 1 );
            reportTaqManError( itsSelSeqInfo.getSeqNo(),
                               itsSelSeqInfo.getRow(), taqManSearch.getErrorMessage(), false );
        }

        return taqManSearch.getTaqMans();
    }

    /**
     * Searches TaqMan probes in the selected range.
     *
     * @param seqString The given sequence.
     * @param beginPos Range start.
     * @param endPos Range end.
     * @return List of found TaqMan probes.
     */
    private List searchRange( String seqString, int beginPos, int endPos ) {

        int[] bRangePos = { beginPos };
        int[] eRangePos = { endPos };
        taqManParameters.setStartRange( bRangePos );
        taqManParameters.setEndRange( eRangePos );

        TaqManDesigner taqManSearch = new TaqManDesigner(
                seqString,
                new Snp(),
                itsSearchPrgModel,
                taqManParameters,
                itsRConds,
                itsSelSeqInfo,
                0,
                new NoHomologyFilter() );
        taqManSearch.search();

        if( itsSearchPrgModel.isRunning() && taqManSearch.getSearchStatus() != 0 ) {

            itsSearchPrgModel.addFailed( 1 );
            reportTaqManError( itsSelSeqInfo.getSeqNo(),
                               itsSelSeqInfo.getRow(), taqManSearch.getErrorMessage(), false );
        }

        return taqManSearch.getTaqMans();
    }


    /**
     * Assigns the first primer pair to the first TaqMan.
     * Returns whether they are compatible.
     */
    private boolean assignPairToTaqMan( List primerList, List taqManList ) {

        boolean isAccepted = false;
        int count = 0;
        TreeSet lastSet = new TreeSet();
        TreeSet usedSet = new TreeSet();

        // Selects the first primer and first probe without searching the best matching.
        TaqMan taqMan = (TaqMan)taqManList.get( 0 );
        PrimerPair pair = (PrimerPair)primerList.get( 0 );
        // Only the first pair and the first probe are compared. No other combination is tried.
        isAccepted = isPairCompatibleWithTaqMan( taqMan, pair );

        lastSet.add( new Integer( count ) );
        taqMan.setPrimerIndexSet( lastSet );

        // Adds an alternate taqman if it is snp specific search.
        if( snpSpecific ) {
            // In SNP mode the second probe is the alternate. It is moved into the alternate list
            // and shares the first probe's index set.
            TaqMan altTaqMan = (TaqMan)taqManList.get( 1 );
            isPairCompatibleWithTaqMan( altTaqMan, pair );

            altTaqMan.setPrimerIndexSet( lastSet );

            ArrayList altList = new ArrayList();
            altList.add( altTaqMan );
            alternateTaqManLists[0] = altList;
            taqManList.remove( altTaqMan );
        }


        usedSet.add( new Integer( count ) );
        count++;

        // Removes the others and sets first.
        for ( int i = 0; i < primerList.size(); i++ ) {
            if ( !usedSet.contains( new Integer( i ) ) )
                primerList.set( i, null );
        }

        return isAccepted;
    }


    private boolean isPairCompatibleWithTaqMan( TaqMan taqMan, PrimerPair pair ) {

        Primer sense = pair.getSensePrimer();
        Primer antiSense = pair.getAntiSensePrimer();
        String taqManString = taqMan.getBases();
        float minTm = taqMan.getTm() - tmDiff - tmDiffTolerance;
        float maxTm = taqMan.getTm() - tmDiff + tmDiffTolerance;
        int minDiff = taqManParameters.getMinPriTqDiff();
        // The upper distance bound here is always 2500, not the configured maximum.
        int maxDiff = 2500;
        boolean distanceOK = false;

        // Checks primer - probe compatibility.
        if( sense.getTm() >= minTm && sense.getTm() <= maxTm &&
            antiSense.getTm() >= minTm && antiSense.getTm() <= maxTm ) {

            int prEnd = antiSense.getstartPos() - antiSense.getLength();
            int flEnd = sense.getstartPos() + sense.getLength();

            // If the pair exists in the distance range.
            switch ( taqMan.getType() ) {
                case 0:
                case 2:
                case 3:

                    if ( taqMan.getstartPos() - flEnd >= minDiff &&
                             taqMan.getstartPos() - flEnd <= maxDiff &&
                             prEnd >= ( taqMan.getstartPos() + taqMan.getLength() ) ) {
                        distanceOK = true;
                    }
                    break;

                case 1:
                case 4:
                case 5:

                    if ( prEnd - taqMan.getstartPos() >= minDiff &&
                             prEnd - taqMan.getstartPos() <= maxDiff &&
                             flEnd <= ( taqMan.getstartPos() - taqMan.getLength() ) ) {
                        distanceOK = true;
                    }
            }

            if ( distanceOK && isCompatibleWithBoth( taqManString,
                    sense.getBases(), antiSense.getBases() ) ) {

                return true;
            }
        }

        return false;
    }


    /**
     * Resets the counters of rejections.
     */
    protected void resetRejectCounts(){

        this.tmMismatchCount = 0;
        this.distanceCount = 0;
        this.crossDimerCount = 0;
        this.rejectedCount = 0;
    }


    /**
     * Returns Not found error message.
     *
     * @param name Oligo and method sensitive name.
     * @return Not found error message.
     */
    protected String buildNotFoundMessage( String name ) {

        // buildRejectionSummary adds to rejectedCount, so it must run before the count is checked,
        // and only once per message. Example: 3 Tm and 2 distance rejects give "No X found: 5
        // rejected (  Tm Mismatch: 3  Distance: 2 )".
        String reason = buildRejectionSummary();
        StringBuffer buff = new StringBuffer( " No " );

        // Builds the result message.
        buff.append( name );
        buff.append( " found: " );
        if( this.rejectedCount > 0 ){

            buff.append( this.rejectedCount );
            buff.append( " rejected (" );
            buff.append( reason );
            buff.append( " )" );
        }

        return buff.toString();
    }


    /**
     * Returns rejection reason in the string form.
     */
    protected String buildRejectionSummary(){

        StringBuffer buff = new StringBuffer();

        int summary = this.tmMismatchCount + this.distanceCount + this.crossDimerCount;
        // rejectedCount is cumulative, and only resetRejectCounts sets it back to zero.
        this.rejectedCount += summary;

        if( summary > 0 ){

            if( this.tmMismatchCount > 0 )
                buff.append( "  " + "Tm Mismatch" + ": " + this.tmMismatchCount );
            if( this.distanceCount > 0 )
                buff.append( "  " + "Distance" + ": " + this.distanceCount );
            if( this.crossDimerCount > 0 )
                buff.append( "  " + "Cross Dimer" + ": " + this.crossDimerCount );
        }

        return buff.toString();
    }

      /**
       * Halves the rating of the TaqMan.
       */
    private void halveRating( TaqMan taqMan ) {

        // Example: a rating of 80 becomes 40. This is applied when the user pair and the user
        // probe do not fit together.
        taqMan.setRating( ( taqMan.getRating() ) / 2 );
    }


    /**
     * Loads TaqMan search parameters that are saved as the last use.
     */
    public TaqManSearchParameters loadSavedParameters(){

        String file = "taqmanp.dat";
        TaqManSearchParameters params = null;

        try{
            ObjectInputStream oos = new ObjectInputStream(
                new FileInputStream( System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + FileBundle.getValue(
                "DATA_FILES_FOLDER" ) + System.getProperty( "file.separator" ) + file ) );

            params = (TaqManSearchParameters)oos.readObject();
            oos.close();
        }
        catch( Exception airok ){}

        // Any read failure, including a missing file, falls back to default parameters.
        if( params == null )
            params = new TaqManSearchParameters();

        return params;
    }


    /**
     * Finds the file name of the sequence with the given sequence number.
     *
     * @param list List of SeqInfo
     * @param seqno Sequence number.
     * @return File name.
     */
    private String findFileNameForSequence( List list, int seqno ) {

        String defName = "ProbeTMFile";

        for ( int i = 0; i < list.size(); i++ ) {
            SeqInfo tsi = ( SeqInfo ) list.get( i );
            if ( tsi.getSeqNo() == seqno )
                return tsi.getName();
        }

        // If no selected sequence has the number, a fixed default name is returned.
        return defName;
    }


    private void assignResultsForEach( int counter, int[] seqno, int target,
                                       List[] taqManList, List[] altTMList,
                                       int[] seqOrder, int[] offsets ) {

        int MAX_ITEMS = 10;

        for ( int i = 0; i < counter; i++ ) {

            List allChosen = new ArrayList();
            List pList = taqManList[ i ];
            List tList = altTMList[ i ];

            Iterator iter = pList.iterator();
            while ( iter.hasNext() ) {
                TaqMan next = ( TaqMan ) iter.next();
                // Each probe's selected pair starts as the lowest index in its set, which becomes
                // 1 after renumbering.
                next.setSelectedPrimerNo( ((Integer)next.getPrimerIndexSet() .first() ).intValue() );
                allChosen.add( next );
            }

            // Finds the work set of primers used for each pair.
            TreeSet unionSet = new TreeSet();
            iter = allChosen.iterator();
            while ( iter.hasNext() ) {
                TaqMan nexttaq = ( TaqMan ) iter.next();
                TreeSet tset = nexttaq.getPrimerIndexSet();
                unionSet.addAll( nexttaq.getPrimerIndexSet() );
            }

            // Hashtable mapps higher index to new smaller index
            Hashtable sequencer = new Hashtable();
            Iterator pit = unionSet.iterator();
            int seq = 1;
            List ppList = new ArrayList();

            // Prunes the primer pair list.
            while ( pit.hasNext() ) {
                Integer index = ( Integer ) pit.next();
                sequencer.put( index, new Integer( seq++ ) );
                ppList.add( tList.get( index.intValue() ) );
            }

            // Replaces selected primer pair indices with sequential numbers.
            iter = allChosen.iterator();
            while ( iter.hasNext() ) {
                TaqMan nexttaq = ( TaqMan ) iter.next();

                TreeSet sequencedIndices = new TreeSet();
                Iterator it2 = nexttaq.getPrimerIndexSet().iterator();
                while ( it2.hasNext() ) {
                    sequencedIndices.add(
                        sequencer.get( it2.next() ) );
                }

                // Updates selected primer index
                nexttaq.setPrimerIndexSet( sequencedIndices );
                Integer selIndex = new Integer(
                    nexttaq.getSelectedPrimerNo() );
                nexttaq.setSelectedPrimerNo( ( ( Integer )
                    sequencer.get( selIndex ) ).intValue() );
            }

            // Selects the first item by default.
            PrimerPair picked = ( PrimerPair ) ppList.get( 0 );
            picked.setChecked( 1 );
            ppList.set( 0, picked );

            // Select the first taqman using the first primer pair.
            Integer topIndex = new Integer( 1 );
            for ( int j = 0; j < allChosen.size(); j++ ) {
                if ( ( ( TaqMan ) allChosen.get( j ) ).getPrimerIndexSet().contains( topIndex ) ) {
                    ( ( TaqMan ) allChosen.get( j ) ).setChecked( 1 );
                    break;
                }
            }

            String status = ( ( PrimerPair ) ppList.get( 0 ) ).getStatus();

            // Store the primers in the store
            saveSearchParameters( seqno[ i ], target );
            saveTaqManResults( allChosen, seqno[ i ],
                                offsets[ i ], seqOrder[ i ] );
            savePrimerResults( ppList, seqno[ i ],
                               offsets[ i ], status );

        }
    }


    private void assignResultsForAll( int counter, List[] altPPLists, int target,
                                      int[] seqno, List[] taqManList,
                                      int[] offsets, int[] seqOrder ) {

        int[] indices = new int[ counter ];
        TaqMan[] masterProbes = new TaqMan[ counter ];

        // Takes the first probe of each sequence.
        for ( int i = 0; i < counter; i++ ) {
            // In this caller the argument order is changed, so altPPLists holds the probe lists
            // and taqManList holds the pair lists.
            indices[ i ] = 0;

            TaqMan addProbe = ( TaqMan ) ( altPPLists[ i ] ).get( 0 );
            masterProbes[ i ] = new TaqMan( addProbe );
            masterProbes[ i ].setPrimerIndexSet(
                new TreeSet(
                addProbe.getPrimerIndexSet() ) );
        }

        ProbeCombination probeCombo = new ProbeCombination( indices );
        assignTaqManResults( masterProbes, altPPLists, taqManList, probeCombo, indices );
        itsSearchPrgModel.updateCurrentValue( itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue() );
        for ( int i = 0; i < counter; i++ ) {
            String taqManStatus = ( ( PrimerPair ) selectedPairLists[ i ].get( 0 ) ).getStatus();

            // Store the primers in the store
            saveSearchParameters( seqno[ i ], target );
            saveTaqManResults( selectedTaqManLists[ i ], seqno[ i ], seqOrder[ i ], offsets[ i ] );
            savePrimerResults( selectedPairLists[ i ], seqno[ i ], seqOrder[ i ], taqManStatus );

        }
    }


    /**
     * Assign the best set of probes, and the alternate pairs of primers
     * to the datastructure. The first primer pair and the probes using it are checked.
     *
     * @param bestProbes
     * @param taqManLists
     * @param altPPLists
     * @param combo
     * @param indices
     */
    private void assignTaqManResults( TaqMan[] bestProbes, List[] taqManLists, List[] altPPLists,
        ProbeCombination combo, int[] indices ) {

        int[] selectedIndices = combo.getIndices();
        selectedTaqManLists = new List[ bestProbes.length ];
        selectedPairLists = new List[ bestProbes.length ];

        for ( int i = 0; i < bestProbes.length; i++ ) {

            selectedTaqManLists[ i ] = new ArrayList();

            // Removes the selected TaqMan.
            List taqManArray = taqManLists[ i ];
            // The selected probe is removed at indices[i]. Alternates are removed at the same
            // index so both lists stay aligned.
            TaqMan selected = ( TaqMan ) taqManArray.remove( indices[ i ] );
            int index = (Integer)bestProbes[ i ].getPrimerIndexSet().first();
            selected.setSelectedPrimerNo( index );

            // Adds the most suitable TaqMan.
            selectedTaqManLists[ i ].add( selected );

            int taqManLen = Math.min( taqManParameters.getAlternateOligoCount(), taqManArray.size() );

            // If alternate TaqMan list is not null then insert the alternates.
            if( alternateTaqManLists[ i ] != null ) {
                TaqMan altProbe = (TaqMan)alternateTaqManLists[ i ].remove( indices[ i ] );
                altProbe.setSelectedPrimerNo( index );
                selectedTaqManLists[ i ].add( altProbe );

                for( int k = 0; k < taqManLen; k++ ) {
                    selectedTaqManLists[ i ].add( taqManArray.get( k ) );
                    selectedTaqManLists[ i ].add( alternateTaqManLists[ i ].get( k ) );
                }
            }
            else {
                selectedTaqManLists[ i ].addAll(
                    taqManArray.subList( 0, taqManLen ) );
            }

            // Constructs used primer pair indices of TaqMan probe list.
            int count = 0;
            TreeSet pairSet = new TreeSet();
            Iterator it = selectedTaqManLists[ i ].iterator();
            while( it.hasNext() ) {

                TaqMan probe = (TaqMan)it.next();
                TreeSet pairIndexSet = probe.getPrimerIndexSet();
                if( count++ != 0 ) {
                    probe.setSelectedPrimerNo( (Integer)pairIndexSet.first() );
                }

                pairSet.addAll( probe.getPrimerIndexSet() );
            }

            // Hashtable mapps higher index to new smaller index
            Hashtable sequencer = new Hashtable();
            Iterator pit = pairSet.iterator();
            int seq = 1;

            // Prunes the primer pair list.
            selectedPairLists[ i ] = new ArrayList();
            while ( pit.hasNext() ) {
                Integer index2 = ( Integer ) pit.next();
                sequencer.put( index2, new Integer( seq++ ) );

                selectedPairLists[ i ].add( altPPLists[ i ].get(
                    index2.intValue() ) );
            }

            // Replaces selected primer pair indices with sequential numbers.
            Iterator it2 = selectedTaqManLists[ i ].iterator();
            while ( it2.hasNext() ) {

                TaqMan probe = (TaqMan)it2.next();
                TreeSet sequencedIndices = new TreeSet();
                Iterator it3 = probe.getPrimerIndexSet().iterator();
                while ( it3.hasNext() ) {
                    sequencedIndices.add(
                        sequencer.get( it3.next() ) );
                }

                probe.setPrimerIndexSet( sequencedIndices );
                Integer selIndex = new Integer( probe.getSelectedPrimerNo() );
                probe.setSelectedPrimerNo( ( ( Integer )
                    sequencer.get( selIndex ) ).intValue() );
            }

            // The ordinal selects from the best probe's copied set, which still holds the original
            // pair indices.
            int pair = ( Integer ) ( bestProbes[ i ].getPrimerIndexSet() ).
                toArray() [ selectedIndices[ i ] ];
            PrimerPair pPair = ( PrimerPair ) altPPLists[ i ].get( pair );
            this.selectedStatuses.add( pPair.getStatus() );
        }


        for ( int i = 0; i < selectedTaqManLists.length; i++ ) {

            // Selects the first one by default.
            PrimerPair picked = ( PrimerPair ) selectedPairLists[ i ].get( 0 );
            picked.setChecked( 1 );
            selectedPairLists[ i ].set( 0, picked );

            // Select the first taqman using the first pair. Also checks the following alternate taqman.
            Integer topIndex = new Integer( 1 );
            for ( int j = 0; j < selectedTaqManLists[ i ].size(); j++ ) {
                if ( ( ( TaqMan ) selectedTaqManLists[ i ].get( j ) ).getPrimerIndexSet().contains( topIndex ) ) {

                    ( (TaqMan)selectedTaqManLists[ i ].get( j ) ).setChecked( 1 );
                    // The alternate directly follows its probe in the interleaved list, so
                    // position j+1 is that probe's partner.
                    if( alternateTaqManLists[ i ] != null ) {
                        ( (TaqMan)selectedTaqManLists[ i ].get( j + 1 ) ).setChecked( 1 );
                    }
                    break;
                }
            }
        }
    }


    /**
     * Selects the first probe of each sequence and saves the results.
     */
    private void assignProbeResults( int counter, List[] altPPLists, int target, int[] seqno, List[] taqManList, int[] offsets, int[] seqOrder ) {

        int[] indices = new int[ counter ];
        TaqMan[] masterProbes = new TaqMan[ counter ];

        // Takes the first probe of each sequence.
        for ( int i = 0; i < counter; i++ ) {
            indices[ i ] = 0;

            TaqMan addProbe = ( TaqMan ) ( altPPLists[ i ] ).get( 0 );
            masterProbes[ i ] = new TaqMan( addProbe );
            masterProbes[ i ].setPrimerIndexSet(
                new TreeSet(
                addProbe.getPrimerIndexSet() ) );
        }

        ProbeCombination probeCombo = new ProbeCombination( indices );
        assignSelectedResults( masterProbes, altPPLists, taqManList, probeCombo, indices );
        itsSearchPrgModel.updateCurrentValue( itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue() );
        for ( int i = 0; i < counter; i++ ) {
            String taqManStatus = ( String ) selectedStatuses.get( i );

            // Store the primers in the store
            saveSearchParameters( seqno[ i ], target );
            saveProbeResults( selectedTaqManLists[ i ], seqno[ i ], seqOrder[ i ], offsets[ i ] );
            savePrimerResults( selectedPairLists[ i ], seqno[ i ], seqOrder[ i ], taqManStatus );

        }
    }


    /**
     * Saves sorted TaqMan list into main DataModel.
     *
     * @param probeList TaqMan list to save.
     * @param seqno Sequence number.
     * @param index Row number.
     * @param total Number of probes.
     */
    private void saveTaqManResults( List probeList, int seqno, int index, int total ) {

        if ( itsSearchPrgModel.isRunning() ) {

            // Gui operations.
            TableModel model = itsTableModel;

            // Finds the status string.
            TaqMan obj;
            String status = ( ( TaqMan ) probeList.get( 0 ) ).getStatus();
            for( int i = 0; i < probeList.size(); i++ ) {

                obj = (TaqMan)probeList.get( i );
                if( taqManParameters.getTaqManType() == 0 )
                    obj.setTaqManType( 0 );
                else
                    obj.setTaqManType( 1 );
            }

            for ( int i = 0; i < probeList.size(); i++ ) {
                if ( ( ( TaqMan ) probeList.get( i ) ).getChecked() == 1 ) {
                    status = ( ( TaqMan ) probeList.get( i ) ).getStatus();
                    break;
                }
            }

            // Finds the SeqInfo of the given sequence number.
            SeqInfo info = null;
            for ( int i = 0; i < itsSelSeqInfoList.size(); i++ ) {
                info = ( SeqInfo ) itsSelSeqInfoList.get( i );
                if ( info.getSeqNo() == seqno )
                    break;
            }

            // Checks taqman types.
            int type = taqManParameters.getTaqManParamType();
            checkTaqManTypes( probeList, info );

            if ( taqManParameters.getTaqManType() == 0 )
                status += "-Standard";
            else
                status += "-MGB";

            DatabaseHub.taqManStore().saveTaqMans( probeList,
                                seqno );
            DatabaseHub.taqManStore().saveSearchInfo( seqno,
                                itsSearchPrgModel.getSearchInfo(),
                                total );

            // Parameter types 11 and 4 use hybrid calculation mode 3. All other types use mode 11.
            if( type == 11 || type == 4 )
                DatabaseHub.hybridStore().calculate(
                    seqno,
                    3, itsRConds );
            else
                DatabaseHub.hybridStore().calculate(
                    seqno,
                    11, itsRConds );

            // The sequence column is updated only for the sequential search. The table row is
            // always updated.
            if ( itsAnalysisType == 4 )
                AppConstants.itsSeqModule.setColumnValue(
                    seqno,
                    "PROBESEARCHSTATUS",
                    status );
            model.setValueAt( status,
                              index,
                              GuiConstants.COL_PROBE_STATUS );

            // Updates search status.
            updateSearchStatus( seqno );
        }
    }


    /**
     * Checks the type of each TaqMan probe.
     *
     * @param probeList TaqMan probe list.
     */
    private void checkTaqManTypes( List probeList, SeqInfo info ) {

        TaqMan taqman;
        boolean isApplied = true;
        int type;

        for( int i = 0; i < probeList.size(); i++ ) {

            taqman = (TaqMan)probeList.get( i );
            type = taqman.getType();

            if( type == 1 || type == 4 || type == 5 ) {

                isApplied = false;
            }
        }
    }
}
