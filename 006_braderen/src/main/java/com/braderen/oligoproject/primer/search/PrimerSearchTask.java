package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.msa.alignment.AlignmentContext;
import com.braderen.common.oligo.analysis.MultiplexAnalyzer;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.search.BeaconPrimerSearch;
import com.braderen.common.primer.search.ManualPrimerSearch;
import com.braderen.common.primer.search.PrimerSequenceSearch;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.MultiplexResult;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;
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
 * Task that performs the primer search for the selected sequences.
 *
 */
public class PrimerSearchTask extends SeqAnalysisTask {

	/* A boolean variables that holds result of a primer search.
	 * TRUE if primer pairs are found, FALSE otherwise.
	 */
	boolean pairFound = false;

    PrimerSearchProgress multiplexer;
    protected PrimerParameters params;
    /**
     * One start position per selected sequence, read in selection order when the search location
     * is 5.
     */
    private List startRanges = new ArrayList();
    private List endRanges = new ArrayList();
    /**
     * Multiplex searches with more sequences than this end at once with no results.
     */
    public static int MAX_MULTIPLEX_SEQUENCES = 5;
    /**
     * At least this many sequences must yield pairs before the multiplex analysis runs.
     */
    public static int MIN_PAIRS_FOR_MULTIPLEX = 2;
    /**
     * Lower bound applied to the alternate count in params when multiplexing; the
     * alternateOligoCount field keeps the value read before the raise.
     */
    public static final int MIN_ALTERNATE_OLIGOS = 9;
    /**
     * Only the first this-many pairs of each sequence go into the multiplex analysis, so pair
     * indices from it refer to that prefix.
     */
    public static final int MAX_PAIRS_PER_SEQUENCE = 10;
    private int alternateOligoCount = 0;
    /**
     * Filled by runMultiplexAnalysis and set back to null when it finishes.
     */
    private PrimerPair[][] multiplexPairs = null;
    /**
     * Starts non-null, so commitMultiplexPairs is reached even if runMultiplexAnalysis returns
     * early.
     */
    private MultiplexResult multiplexResult = new MultiplexResult();
    private String junctionSequence;

    /**
     * Return the value of a class variable {@code pairFound}. TRUE if primer pairs are found, FALSE otherwise.
     *
     *
     * @return Returns a boolean value.
     */
    public boolean isPairFound()  {
            return pairFound;
    }

    /**
     * Constructs a {@code PrimerSearchTask}.
     *
     * @param selectedSeqInfoList List of SelectedSeqInfo objects for sequences selected for primer design.
     * @param searchPrgModel A {@code SearchProgressModel} to track the progress of primer design.
     * @param reactionCond Reaction conditions selected by the user.
     * @param tableModel The table model to display primer pairs.
     * @param primerType The primer type to design.
     * @param param The primer search parameters selected by the user.
     * @param startRanges A list of start ranges which indicate the region in the sequence to design primer pairs.
     * @param endRanges A list of end ranges which indicate the region in the sequence to design primer pairs.
     */
    public PrimerSearchTask(List selectedSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions reactionCond, TableModel tableModel, int primerType, PrimerParameters param, List startRanges, List endRanges )  {

            super( selectedSeqInfoList, searchPrgModel, reactionCond, tableModel, primerType );
            this.params = param;
            this.startRanges = startRanges;
            this.endRanges = endRanges;
    } //PrimerSearchTask


    /**
     * Constructs a {@code PrimerSearchTask}.
     *
     * @param selectedSeqInfoList List of SelectedSeqInfo objects for sequences selected for primer design.
     * @param searchPrgModel A {@code SearchProgressModel} to track the progress of primer design.
     * @param reactionCond Reaction conditions selected by the user.
     * @param tableModel The table model to display primer pairs.
     * @param primerType The primer type to design.
     * @param param The primer search parameters selected by the user.
     */
    public PrimerSearchTask(List selectedSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions reactionCond, TableModel tableModel, int primerType, PrimerParameters param )  {
            
            super( selectedSeqInfoList, searchPrgModel, reactionCond, tableModel, primerType );
            this.params = param;
    } 
    
    /**
     * Constructs a {@code PrimerSearchTask}.
     *
     * @param selectedSeqInfoList List of SelectedSeqInfo objects for sequences selected for primer design.
     * @param searchPrgModel A {@code SearchProgressModel} to track the progress of primer design.
     * @param reactionCond Reaction conditions selected by the user.
     * @param tableModel The table model to display primer pairs.
     * @param primerType The primer type to design.
     * @param param The primer search parameters selected by the user.
     * @param junctionStr Junction sequence used for junction primers. 
     */
    public PrimerSearchTask(List selectedSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions reactionCond, TableModel tableModel, int primerType, PrimerParameters param, String junctionStr )  {
        
        super( selectedSeqInfoList, searchPrgModel, reactionCond, tableModel, primerType );
        this.params = param;
        this.junctionSequence = junctionStr;
    }

    
    /**
     * The actual method to start primer design depending on the analysis type and whether primer multiplexing is selected.
     * {@code runSequentialSearch} or {@code runMultiplexSearch} is called for type 5, {@code runManualSearch} for type 7.
     */
    public void execute()  {
                
            // Only analysis types 5 and 7 do any work; any other type leaves the progress model
            // unfinished.
            switch( itsAnalysisType )  {
                
            case 5:
               
                if( !params.isMultiplexing() )  {
                    runSequentialSearch();
                } else {
                    runMultiplexSearch();
                }
                
                break;
          
            case 7:
                runManualSearch();
                break;
            
            };             
    }


    /**
     * Called by the method execute to perform primer design sequentially on the selected list of sequences.
     */
    private void runSequentialSearch()  {

            int sno = 0;
            try
            {
                    Thread.sleep(200);


                    Iterator it = getSelSeqInfoList().iterator();

                    while( it.hasNext() && itsSearchPrgModel.isRunning() )  {

			SelectedSeqInfo selectedSeq = (SelectedSeqInfo) it.next();
                        setSelectedSeqInfo( selectedSeq );
                        
                        // Use the search region given for this sequence
                        if(params.getSearchLocation() == 5)  {
                            // The ranges lists must be at least as long as the selection, or get
                            // throws and the loop ends in the catch block.
                            params.setBPStartRange((Integer) startRanges.get(sno));
                            params.setBPEndRange((Integer) endRanges.get(sno++));
                        }
                        
                        TemplateStruct currentStruct = new TemplateStruct();
                        
                        if ( params.isAvoidTemplateStruct() )
                            currentStruct = DataManager.getTemplateStructManager().getTemplateStruct( selectedSeq.getSeqNo() );
                        
                        List seqInfoList = new ArrayList();
                        
                        if ( params.isAvoidCHomology() )
                            seqInfoList = DataManager.getHomologyManager().getHomologyList( selectedSeq.getSeqNo() );
                        
                        OligoFilter primerHomoFilter = new OligoHomologyFilter();
                        primerHomoFilter.setFilterList( 0, seqInfoList );
                                                
                        String sequence = getSeqFromDB( selectedSeq.getSeqNo() );
                        Snp currentSnp = getSnpFromDB(selectedSeq);
                        // Must run before the search is built because it can rewrite the search
                        // location and maximum distance from the end in params.
                        adjustSearchLocation( currentSnp, sequence.length() );

                        // Create weak reference so that it can be garbage collected
                        ReferenceQueue queue = new ReferenceQueue();                        
                        
                        // params must really be a BeaconPrimerParams here or the cast throws and
                        // the whole run stops.
                        PrimerSequenceSearch search = new PrimerSequenceSearch( sequence, 
                                                                                currentSnp, 
                                                                                itsSearchPrgModel, 
                                                                                (BeaconPrimerParams) params, 
                                                                                itsRConds, 
                                                                                selectedSeq,
                                                                                primerHomoFilter, 
                                                                                currentStruct,
                                                                                junctionSequence );

                        
                        @SuppressWarnings("unused")
                        WeakReference refSearch = new WeakReference(search, queue);
                        @SuppressWarnings("unused")
                        WeakReference refSeq = new WeakReference(sequence, queue);
                        
                        // Runs the search for this one sequence; its outcome is read back from the
                        // search object by handleBeaconResult.
                        search.runSearch();

                        handleBeaconResult( search );

                        
                        search = null;
                        sequence = null;
                        
                        // References are dropped before a collection is requested so each
                        // sequence's search data can be freed before the next one loads.
                        System.gc();                                                
                    }
            }
            catch( Exception e )  {
                    e.printStackTrace();
            }

            // Reached after success, cancellation or an exception, so the progress model is always
            // marked done.
            itsSearchPrgModel.setDone();
    } // runSequentialSearch


    
    /**
     * Designs primers for the first selected sequence only; the rest of the list is ignored.
     */
    public void runManualSearch()  {

            try {
                Thread.sleep(200);


                SelectedSeqInfo selectedSeq = (SelectedSeqInfo) getSelSeqInfoList().get(0);
                setSelectedSeqInfo( selectedSeq );
                
                TemplateStruct currentStruct = new TemplateStruct();
                if ( params.isAvoidTemplateStruct() )
                    currentStruct = DataManager.getTemplateStructManager().getTemplateStruct( selectedSeq.getSeqNo() );
                
                List seqInfoList = new ArrayList();
                if ( params.isAvoidCHomology() )
                    seqInfoList = DataManager.getHomologyManager().getHomologyList( selectedSeq.getSeqNo() );
                
                OligoFilter primerHomoFilter = new OligoHomologyFilter();
                primerHomoFilter.setFilterList( 0, seqInfoList );
                
                String sequence = getSeqFromDB( selectedSeq.getSeqNo() );

                ManualPrimerSearch manualSearch = new ManualPrimerSearch( sequence,
                        getSnpFromDB(selectedSeq),
                        itsSearchPrgModel,
                        (ManualPrimerParams) (Object) params,
                        itsRConds,
                        selectedSeq,
                        primerHomoFilter,
                        currentStruct );

                manualSearch.performSearch();


                // Any non-zero result shows a dialog and returns early; setDone is then called
                // here, so the final setDone below is skipped.
                if ( manualSearch.getResultCode() != 0 )  {
                    itsSearchPrgModel.setDone();
                    MessageDialog.showDlg( PrimerBundle.getValue( "PAIR_NOT_FOUND" ) );
                    pairFound = false;
                    return;
                }
                else
                    pairFound = true;

                handleManualResult( manualSearch );
                itsSearchPrgModel.addCompleted(1);

            }
            catch( Exception e )  {
                e.printStackTrace();
            }

            itsSearchPrgModel.setDone();
    } // runManualSearch


    /**
     * Process result of primer design for the selected sequence.
     * 
     * @param manualSearch The completed {@code ManualPrimerSearch}.
     */
    private void handleManualResult( ManualPrimerSearch manualSearch )  {

        // A cancelled run writes nothing, not even a failure status.
        if( !itsSearchPrgModel.isRunning() )
            return;

        // Get Id for this sequence for output to the log
        int sno = getSelectedSeqInfo().getSeqNo();

        // If true then finishSequence marks the sequence as failed
        boolean done = true;
        
        switch ( manualSearch.getResultCode() )  {
            
            case 0:
                // Filter the pairs and commit them
                List pairList = manualSearch.getPairList();
                // filterPairs works on the same list object that is then committed, so any
                // filtering it does reaches the database.
                manualSearch.filterPairs( pairList );
                commitPrimerPair( getSelectedSeqInfo(), pairList, 0 );
                
                // Both overlap flags on a successful manual pair mark the sequence as failed but
                // keep the committed pair.
                if ( manualSearch.overlapsHomology() && manualSearch.overlapsTemplateStruct() )  {
                    // Write to log
                    String logMsg = MSGBundle.getValue( "PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY" );
                    DataManager.getPrimerManager().writeLog( sno, logMsg );
                    done = true;
                    
                } else if (manualSearch.overlapsTemplateStruct())  {
                    // Write to log
                    String logMsg = MSGBundle.getValue( "PRIMER_EXISTS_ON_TEMPLATE" );
                    DataManager.getPrimerManager().writeLog( sno, logMsg );
                    done = true;
                    
                } else if (manualSearch.overlapsHomology())  {
                    // Write to log
                    String logMsg = MSGBundle.getValue( "PRIMER_EXISTS_ON_HOMOLOGY" );
                    // Homology overlap alone only logs; done stays true from its initial value, so
                    // the sequence is still marked failed.
                    DataManager.getPrimerManager().writeLog( sno, logMsg );
                    
                } else {
                    // Only a clean pair with no overlaps is recorded as passed.
                    done = false;
                }
                
                break;
                
            // Result codes other than 0 and 1 fall through with done true, so the sequence is
            // marked failed without a log entry.
            case 1:
                reportNoPair( sno, manualSearch.getResultMessage(), getSelectedSeqInfo().getTableIndex(), itsTableModel );
                done = true;
                break;
        };
        
        finishSequence( getSelectedSeqInfo().getSeqNo(), getSelectedSeqInfo().getTableIndex(), itsTableModel, done );
    } // handleManualResult
        
    
    private void handleBeaconResult( BeaconPrimerSearch beaconSearch ) {

        if( !itsSearchPrgModel.isRunning() )
            return;

        // Get Id for this sequence for output to the log
        int sno = getSelectedSeqInfo().getSeqNo();

        // If true then finishSequence marks the sequence as failed
        boolean done = true;
        
        switch ( beaconSearch.getResultCode() )  {
            
            case 0:
                
                List pairList = beaconSearch.getPairList();
                beaconSearch.filterPairs( pairList );                
                commitPrimerPair( getSelectedSeqInfo(), pairList, 0 );                
                // Any successful beacon search is recorded as passed, with no overlap checks.
                done = false;
                
                break;
                
            case 1:
                
                reportNoPair( sno, beaconSearch.getResultMessage(), getSelectedSeqInfo().getTableIndex(), itsTableModel );
                done = true;
                break;
        };

        finishSequence( getSelectedSeqInfo().getSeqNo(), getSelectedSeqInfo().getTableIndex(), itsTableModel, done );
    } // handleBeaconResult

    
    
    public void runMultiplexSearch()  {

        multiplexer = new PrimerSearchProgress(itsSearchPrgModel);        
        // Create weak reference so that it can be garbage collected        
        ReferenceQueue queue = new ReferenceQueue();
        SelectedSeqInfo seqInfo = null;
        
        // Reads the count before raising it, so selectPairs uses the user's original value even
        // when params now holds MIN_ALTERNATE_OLIGOS.
        alternateOligoCount = params.getAlternateOligoCount();
        
        if (alternateOligoCount < MIN_ALTERNATE_OLIGOS)  {
            params.setAlternateOligoCount(MIN_ALTERNATE_OLIGOS);
        }
        
        try
        {
            Thread.sleep( 200 );

            Iterator it = getSelSeqInfoList().iterator();
            
            // If there are more than MAX_MULTIPLEX_SEQUENCES sequences selected 
            // then do nothing
                        
            if (getSelSeqInfoList().size() > MAX_MULTIPLEX_SEQUENCES)  {
                itsSearchPrgModel.setDone();
                return;
            }
            
            // Stores info about current sequence
            Map primerMap = new WeakHashMap();
            String sequence = null;
            Snp currentSnp = null;
            int sno = 0;
            
            // Search each sequence as per usual
            while( it.hasNext() && itsSearchPrgModel.isRunning())  {

                seqInfo = (SelectedSeqInfo) it.next();
		setSelectedSeqInfo( seqInfo );                                                                                                
                
                sequence = getSeqFromDB( seqInfo.getSeqNo() );
                currentSnp = getSnpFromDB(seqInfo);
                adjustSearchLocation( currentSnp, sequence.length() );
                
                // Read in search region for current sequence
                if(params.getSearchLocation() == 5)  {
                    params.setBPStartRange((Integer) startRanges.get(sno));
                    params.setBPEndRange((Integer) endRanges.get(sno++));
                }

                // Each sequence reports into its own progress stage, selected by its progress
                // index.
                int seqProgressIndex = seqInfo.getProgressIndex(); 
                SearchProgressModel pc = multiplexer.beginStage(seqProgressIndex, 0);
                
                // Get template structure
                TemplateStruct currentStruct = new TemplateStruct();                
                if ( params.isAvoidTemplateStruct() )
                    currentStruct = DataManager.getTemplateStructManager().getTemplateStruct( seqInfo.getSeqNo() );
                
                // Get BLAST homology info
                List seqInfoList = new ArrayList();                
                if ( params.isAvoidCHomology() )
                    seqInfoList = DataManager.getHomologyManager().getHomologyList( seqInfo.getSeqNo() );
                
                OligoFilter primerHomoFilter = new OligoHomologyFilter();
                primerHomoFilter.setFilterList( 0, seqInfoList );
                                
                PrimerSequenceSearch search = new PrimerSequenceSearch( sequence, currentSnp, 
                            pc, (BeaconPrimerParams) params, itsRConds, seqInfo, 
                            primerHomoFilter, currentStruct, new AlignmentContext() );
                      
                // Create weak references
                @SuppressWarnings("unused")
                WeakReference refSearch = new WeakReference(search, queue);
                @SuppressWarnings("unused")
                WeakReference refSeq = new WeakReference(sequence, queue);
                
                // Do search    
                search.runSearch();
                // Counted as completed before the result is checked, so a failed sequence also
                // adds to addFailed.
                itsSearchPrgModel.addCompleted(1);

                // Successful pairs are held back, not committed, until the multiplex step decides
                // which pair each sequence uses.
                if( search.getResultCode() == 0 )  {
                    
                    // Add sequence information for successful search
                                                             
                    primerMap.put(seqInfo, search.getPairList());
                } else {
                    // Failed sequences are finished right away as failed and kept out of
                    // primerMap.
                    handleBeaconResult( search );
                    itsSearchPrgModel.addFailed(1);
                }
                
                search = null;
                sequence = null;        
                currentSnp = null;
                System.gc();   
                
                // Complete the progress of this sequence
                pc.updateCurrentValue(pc.getMaxValue() - pc.getCurrentValue());
            }            
            
            // Cancellation during the per-sequence loop ends without setDone being called here.
            if(!itsSearchPrgModel.isRunning())  {
                return;
            }            

            int pairToUse = 0;
            
            // If MIN_PAIRS_FOR_MULTIPLEX or more primer pairs are returned then do multiplex analysis
            if (primerMap.size() >= MIN_PAIRS_FOR_MULTIPLEX) {
                
                long startTime = System.currentTimeMillis();
                
                // A dummy search is needed for the multiplex analysis
                sequence = getSeqFromDB( seqInfo.getSeqNo() );

                PrimerSequenceSearch dummySearch = new PrimerSequenceSearch( sequence, 
                        getSnpFromDB(seqInfo), 
                        itsSearchPrgModel,
                        (BeaconPrimerParams) params, 
                        itsRConds, 
                        seqInfo, 
                        new OligoHomologyFilter(),
                        new TemplateStruct(), 
                        new AlignmentContext() );    
                        
                @SuppressWarnings("unused")
                WeakReference refSearch = new WeakReference(dummySearch, queue);
                @SuppressWarnings("unused")
                WeakReference refSeq = new WeakReference(sequence, queue);
                
                if(!itsSearchPrgModel.isRunning())  {
                    return;
                }

                // Do multiple analysis, all results saved in multiplexResult
                runMultiplexAnalysis( primerMap, dummySearch );
                
                if(!itsSearchPrgModel.isRunning())  {
                    return;
                }                
                
                int timeSpent = (int) ((System.currentTimeMillis() - startTime) / 1000);
                
                // multiplexResult is never set to null in this class unless getResult returns
                // null, so the failure branch depends on the analyzer.
                if (multiplexResult != null)  {
                    // Commit primer pairs to table
                    commitMultiplexPairs( primerMap );  
                } else {    
                    // Report that no primer pair was found due to multiplex failure
                    reportMultiplexFailure( primerMap );
                }
                
                
                dummySearch = null;
                sequence = null;
                System.gc();
            }
            
            // If only one sequence has primer pairs, then load primer pairs and alternates
            // without multiplex analysis
            if (primerMap.size() == 1) {
                // Commit primer pairs
                commitMultiplexPairs( primerMap );                                                
            } //if                         
            
            if (multiplexPairs != null)
                for(int i=0; i<multiplexPairs.length; i++) { }
            
            for (int i = 0; i<itsSelSeqInfoList.size(); i++) {
                
                itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(i);
                itsSelSeqInfo = null;
            }   
                                    
            primerMap = null;
            System.gc();
            
        }
        catch( Exception e )  {
                e.printStackTrace();
        }

        itsSearchPrgModel.setDone();        
    } // runMultiplexSearch

    
    // Commit the primer pairs to the table for every sequence in primerMap and
    // mark each sequence as finished.
    private void commitMultiplexPairs(Map primerMap)
    {
        List primerList;
        int index = 0;
        int selectedPair = 0;
        
        if (!itsSearchPrgModel.isRunning())  {
            return;
        }
        
            
        // The key set is walked in the same order as in runMultiplexAnalysis, and the result's
        // pair indices are matched by that position.
        for (SelectedSeqInfo currentSeqInfo : (Set<SelectedSeqInfo>) primerMap.keySet())  {                           

            int sno = currentSeqInfo.getSeqNo();
            // For a single entry no analysis has run, so the result is not consulted.
            if (primerMap.size() > 1)
                selectedPair = multiplexResult.getPairIndices()[index];
                        
            primerList = (List) primerMap.get(currentSeqInfo);
            primerList = selectPairs(primerList, selectedPair);
            
            commitPrimerPair( currentSeqInfo, primerList, 0 );
            finishSequence( sno, currentSeqInfo.getTableIndex(), itsTableModel, false );
            
            index++;
            primerList = null;
        } //for                
    } //commitMultiplexPairs
    
    
    // Selects the primer pair at pairPos and up to alternateOligoCount alternates
    // from the top of primerList to display in primer pair table and store in database.
    public List selectPairs( List primerList, int pairPos )
    {
        List finalList = new ArrayList();
        PrimerPair primerPair;
        
        // Select primer pair to be used
        primerPair = (PrimerPair) primerList.remove(pairPos);
        primerPair.setChecked(1);
        finalList.add(primerPair);
        
        // Select alternate pairs, these are the top alternateOligoCount pairs
        if (alternateOligoCount <= primerList.size())
            finalList.addAll(primerList.subList(0, alternateOligoCount));
        else 
            finalList.addAll(primerList.subList(0, primerList.size()));
        
        return finalList;
    } // selectPairs
    
    
    private void runMultiplexAnalysis( Map primerMap, PrimerSequenceSearch search )  {
        // Create weak reference so that it can be garbage collected        
        ReferenceQueue queue = new ReferenceQueue();
        
        MultiplexAnalyzer mpAnalyzer = null;
        
        int stageIndex = 0;
        int pairCount = 0;
        float delG[] = new float[2];
        SearchProgressModel pc = null;
                
        Set searchKeySet = primerMap.keySet();
        
        // Row i holds the leading pairs of the i-th key in iteration order; seqNames uses the same
        // order.
        multiplexPairs = new PrimerPair[primerMap.size()][];        
        String[] seqNames = new String[primerMap.size()];   

        for (SelectedSeqInfo currentSeqInfo : (Set<SelectedSeqInfo>) searchKeySet)  {
            seqNames[stageIndex] = currentSeqInfo.getAccNo();           
            List pairList = (List) primerMap.get(currentSeqInfo);
            pairCount = pairList.size();

            if (pairCount > MAX_PAIRS_PER_SEQUENCE) { 
                pairCount = MAX_PAIRS_PER_SEQUENCE;
            }
            multiplexPairs[stageIndex] = new PrimerPair[pairCount];
		for (int index = 0; index < pairCount; index++) {
			multiplexPairs[stageIndex][index] = (PrimerPair) pairList.get(index);
                }            
            stageIndex++;
            pairList = null;
        } //for
        
        
        itsSearchPrgModel.setSeqNames( seqNames );
        itsSearchPrgModel.setStage(1);
        pc = multiplexer.beginStage(itsSearchPrgModel.getMaxValue(), 1);
        // The same free-energy limit is passed for both entries of delG.
        delG[0] = params.getMultiplexDGlimit();
        delG[1] = params.getMultiplexDGlimit();

        mpAnalyzer = new MultiplexAnalyzer( multiplexPairs, search, delG, pc );        
        @SuppressWarnings("unused")
        WeakReference refSearch = new WeakReference(mpAnalyzer, queue);
        @SuppressWarnings("unused")
        WeakReference refPairs = new WeakReference(multiplexPairs, queue);
                       
        // An early return leaves multiplexResult as it was before, so the caller may still commit
        // pairs.
        if (!itsSearchPrgModel.isRunning())  {
            return;
        }
                
        mpAnalyzer.analyze();
        
        if (!itsSearchPrgModel.isRunning())  {
            return;
        }
        
        multiplexResult = mpAnalyzer.getResult();
        
        multiplexPairs = null;
        mpAnalyzer = null;
        System.gc();
    } //runMultiplexAnalysis
    
    
    private void reportMultiplexFailure(Map primerMap)
    {
        if (!itsSearchPrgModel.isRunning())  {
            return;
        }
        
        String errMsg = "No primer pair found : failed in multiplexing";                        
                
        for (SelectedSeqInfo currentSeqInfo : (Set<SelectedSeqInfo>) primerMap.keySet())  {                           

            int sno = currentSeqInfo.getSeqNo();                                        
            reportNoPair( sno, errMsg, currentSeqInfo.getTableIndex(), itsTableModel);
            finishSequence( sno, currentSeqInfo.getTableIndex(), itsTableModel, true );
        }
    } //reportMultiplexFailure
    
    
    private void commitPrimerPair( SelectedSeqInfo selSeqInfo, List primerList, int pairPos ) {

        if( !itsSearchPrgModel.isRunning() )
            return;

        TableModel tableModel = itsTableModel;

        PrimerPair primerPair;
        
        // The pair at pairPos is checked and its rating becomes the status shown; callers pass 0,
        // so after selectPairs that is the chosen pair.
        primerPair = (PrimerPair) primerList.get(pairPos);
        primerPair.setChecked(1);
        
        int sno = selSeqInfo.getSeqNo();
        String resultText = SequenceUtil.searchStatusFor( primerPair.getPairRating() );

        // Saves list of primers, with junction strings for a junction search
        if (junctionSequence == null)
            DataManager.getPrimerManager().savePairs( primerList, sno );
        else {
            // Junction strings are stored only when the task was built with a junction sequence.
            List junctionList = calculateJunctionStr(primerList, params);
            DataManager.getPrimerManager().savePairsWithJunctions( primerList, sno, junctionList);
        }
        DataManager.getConditionsManager().saveConditions( sno, 1, itsRConds );
        // Params saved for all primers
        DataManager.getParamsManager().saveParams(params, sno, 0, null);
        
        // Mark progress bar as done
        DataManager.getFeatureManager().setProgress( sno, 1 );
        
        // Features are read from itsSelSeqInfo, not from selSeqInfo, so in multiplex commits they
        // belong to the last selected sequence rather than the one being saved.
        List seqFeatures = DataManager.getFeatureManager().getFeatures( itsSelSeqInfo.getSeqNo() );
        
        for (int i=0; i<seqFeatures.size(); ++i) {
            int seqFeatureNo = ((SeqFeature) seqFeatures.get(i)).getFeatureNo();
            DataManager.getFeatureManager().setFeatureProgress(itsSelSeqInfo.getSeqNo(), seqFeatureNo, 1);
        } //for

        // Set search type for the primer just designed
        updateSearchState( itsSelSeqInfo.getSeqNo() );
        PApplication.itsSeqModule.setValue( sno, "PRIMERSEARCHSTATUS", resultText  );
        
        // Show the pair rating as the status in the table
        tableModel.setValueAt( resultText, selSeqInfo.getTableIndex(), GUIConstants.PRIMER_STATUS_COL );
    } // commitPrimerPair

    
    private void updateSearchState ( int sno )  {
        
            DataManager.getSearchTypeManager().setPrimerSearch( sno, 1);
            if ( params.isAvoidCHomology() )
                DataManager.getSearchTypeManager().setHomologySearch( sno, 1);
    }
    
    
    private void reportNoPair( int sno, String resultText, int seqInfoListIndex, TableModel tableModel)  {

            // Delete all results for this sequence and write the reason to the log
            DataManager.getPrimerManager().deletePairs( sno );
            DataManager.getPrimerManager().writeLog(sno, resultText);            
            
            // Index 3 of SEARCH_STATUS is the status that finishAnalysis treats as failed when
            // deciding to skip loading results.
            PApplication.itsSeqModule.setValue( sno, "PRIMERSEARCHSTATUS", PrimerConstants.labelNames[3]  );

            // Set status to "Failed" in table
            tableModel.setValueAt( PrimerConstants.labelNames[3], seqInfoListIndex, GUIConstants.PRIMER_STATUS_COL );            
    } // reportNoPair

    
    
    /**
     * Always sets the beacon status to SEARCH_STATUS[0] and resets beacon data, whether the
     * sequence passed or failed.
     */
    private void finishSequence( int sno, int rowIndex, TableModel tableModel, boolean failed )  {

            // Record whether the search failed or passed
            if (failed)
                DataManager.getHomologyManager().markFailed( sno, 0);
            else {
                int avoidCHomo = 0;
                if ( params.isAvoidCHomology() )
                    avoidCHomo = 1;
                DataManager.getHomologyManager().markPassed( sno, 0, avoidCHomo);
            }
            // Mark this primer pair as not selected
            DataManager.getHomologyManager().setSelected(sno, 0);
            
            DataManager.getBeaconManager().reset( sno );               
            
            // Set search state for sequence as Done            
            PApplication.itsSeqModule.setValue( sno, "BEACONSEARCHSTATUS", PrimerConstants.labelNames[0]  );
            tableModel.setValueAt( PrimerConstants.labelNames[0], rowIndex, GUIConstants.BEACON_STATUS_COL );            
    } // finishSequence
    
    private void adjustSearchLocation( Snp currentSnp, int seqLen )  {
            int snpLocation = currentSnp.getSNPLocation();
            
            // A SNP location of zero or less, or past the end of the sequence, counts as outside
            // it; for example, location 0 with length 500 takes this branch.
            if( (snpLocation <= 0) || (snpLocation > seqLen) ) {
                
                // SNP is not within the sequence: switch to a location that doesn't need it
                int searchLocation = params.getSearchLocation();

                // Location 7 is changed to 0 and 8 to 1; other location values stay as they are.
                if ( searchLocation == 7 )
                    params.setSearchLocation( 0 );
                else if ( searchLocation == 8 )
                    params.setSearchLocation( 1 );

                // Allows the maximum distance from the end to cover the whole sequence.
                params.setMaxBasesFromEnd( seqLen );
                
            // SNP lies within the sequence: search around it
            } else {

                    // Any SNP inside the sequence forces search location 2, overriding the user's
                    // choice, including 5 with its ranges.
                    params.setSearchLocation(2);
            }
    } //adjustSearchLocation
    

}
