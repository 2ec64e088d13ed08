/*
 * Runs primer design for each selected sequence as a background task, either searching for new
 * primer pairs or evaluating user-supplied ones, and can combine the per-sequence candidates into
 * multiplex sets. execute picks runSearch or runEvaluation by analysis type; both walk the
 * selection while the progress model is running, build a PrimerPairFinder per sequence and hand it
 * to addResult, which appends one OligoResult per sequence to a shared list. Without multiplexing
 * and with analysis type 0, applyResult saves the best pair and updates status columns and the
 * table row. With multiplexing, prepareMultiplex sorts the collected results and runMultiplex
 * passes their candidates to MultiplexSolver, turns each returned solution into an alternate oligo
 * set and saves it. The amplicon offset and the per-sequence search range are written into fields
 * and into primerParams before each finder is built, so those steps must run in that order for
 * each sequence.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.AssayTypes;
import com.braderen.common.general.data.IsolatedSequence;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.data.OligoResult;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.features.DefaultFeatureSet;
import com.braderen.common.oligo.features.FeatureSet;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.PrimerData;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.engine.PrimerPairFinder;
import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.common.snp.feature.FeatureRecord;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.task.SearchTask;
import com.braderen.pp.multiplexing.gui.AlternateOligosScoreComparator2;
import com.braderen.pp.multiplexing.model.AlternateOligoSet;
import com.braderen.pp.multiplexing.model.MultiplexData;
import com.braderen.pp.multiplexing.model.SortEntry;
import com.braderen.pp.multiplexing.solver.MultiplexSolution;
import com.braderen.pp.multiplexing.solver.MultiplexSolver;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/** A task that searches for or evaluates primer pairs for the selected sequences. */
public class PrimerSearchTask extends SearchTask {
    /**
     * One OligoResult per processed sequence, appended by addResult, runEvaluation and
     * addPendingOligos; prepareMultiplex reads it and getOligoResults returns this same list
     * instance.
     */
    private List oligoResults = new ArrayList();
    /**
     * Set by addPendingOligos, whose entries are also appended to oligoResults; prepareMultiplex
     * uses this list alone when usePending is set and the analysis type is 2.
     */
    private List pendingOligos = new ArrayList();
    /**
     * Set through setUsePending and read only in prepareMultiplex.
     */
    private boolean usePending = false;
    /**
     * Shared with every finder and changed per sequence by runSearch and setSearchRange, so its
     * location and range values reflect the sequence prepared last.
     */
    protected PrimerParameters primerParams;
    /** Start of the extracted amplicon within the full sequence. */
    protected int offset = 0;
    /**
     * Supplies the melting value given to each PrimerPairFinder and to MultiplexSolver; its
     * weights are fixed in the constructor according to multiplexing.
     */
    EnergyCalculator energyCalc;
    /**
     * Snapshots of primerParams taken at construction; setSearchRange restores maxBasesFromEnd and
     * searchLocation from them before each sequence because it overwrites both in primerParams.
     */
    private int maxBasesFromEnd, searchLocation, minProductLen, minLength;
    /**
     * When true, runMultiplex saves under multiplexId instead of asking the multiplex manager for
     * a new id.
     */
    private boolean useExistingId;
    private int multiplexId;
    /**
     * Primer pairs of sequences that failed multiplexing under analysis type 2, gathered by
     * addNewPrimer and saved in one call at the end of runMultiplex.
     */
    private List newPrimers = new ArrayList();

    // Per-sequence base pair ranges, used when the search location is 5
    private List rangeStarts = new ArrayList();
    /**
     * Both lists are read through a counter that advances only for sequences handled while the
     * search location is 5, so entries are consumed in selection order; the two-list constructor
     * replaces these empty defaults.
     */
    private List rangeEnds = new ArrayList();

    /** Performs the analysis. */
    public void execute() {
        // Analysis type 1 evaluates user primers; type 2 and any other value, including the 0 set
        // by the seven-argument constructor, run a search.
        switch(itsAnalysisType) {
            case 1:
                runEvaluation();
                break;
            case 2:
                runSearch();
                break;
            default:
                runSearch();
        }
    }
    
    /**
     * Creates a new PrimerSearchTask.
     * @param selSeqInfoList List - The list of selected sequences.
     * @param itsISeq IsolatedSequence - The isolated versions of the selected sequences.
     * @param rConds Reaction conditions for the primer search.
     * @param tableModel Table of results.
     * @param primerParams Parameters for primer search.
     * @param useExisting True if we are using an existing multiplex exercise.
     * @param multiplexId Multiplex reference code. 
     */
    public PrimerSearchTask(List selSeqInfoList, IsolatedSequence itsISeq,
            ReactionConditions rConds, TableModel tableModel, 
            PrimerParameters primerParams, boolean useExisting, int multiplexId) {
        // Analysis type 0 makes runSearch save each best pair through applyResult when
        // multiplexing is off.
        this(selSeqInfoList,itsISeq,rConds,tableModel,primerParams,useExisting,multiplexId,0);
    }
    
    /**
     * Creates a new PrimerSearchTask.
     * @param selSeqInfoList List - The list of selected sequences.
     * @param itsISeq IsolatedSequence - The isolated versions of the selected sequences.
     * @param rConds Reaction conditions for the primer search.
     * @param tableModel Table of results.
     * @param primerParams Parameters for primer search.
     * @param useExisting True if we are using an existing multiplex exercise.
     * @param multiplexId Multiplex reference code. 
     * @param rangeStarts Start of the search range for each sequence.
     * @param rangeEnds End of the search range for each sequence.
     */
    public PrimerSearchTask(List selSeqInfoList, IsolatedSequence itsISeq,
            ReactionConditions rConds, TableModel tableModel, 
            PrimerParameters primerParams, boolean useExisting, int multiplexId, List rangeStarts, List rangeEnds){
        // Also uses analysis type 0; the supplied lists need one Integer entry for each sequence
        // processed while the search location is 5.
        this(selSeqInfoList,itsISeq,rConds,tableModel,primerParams,useExisting,multiplexId,0);
        this.rangeStarts = rangeStarts;
        this.rangeEnds = rangeEnds;
    }
    
    /**
     * Creates a new PrimerSearchTask.
     * @param selSeqInfoList List - The list of selected sequences.
     * @param itsISeq IsolatedSequence - The isolated versions of the selected sequences.
     * @param rConds Reaction conditions for the primer search.
     * @param tableModel Table of results.
     * @param primerParams Parameters for primer search.
     * @param useExisting True if we are using an existing multiplex exercise.
     * @param multiplexId Multiplex reference code. 
     * @param analysisType Search or evaluation
     */
    public PrimerSearchTask(List selSeqInfoList, IsolatedSequence itsISeq,
            ReactionConditions rConds, TableModel tableModel, 
            PrimerParameters primerParams, boolean useExisting, int multiplexId, int analysisType){
        super(selSeqInfoList,itsISeq,rConds,tableModel);
        itsAnalysisType = analysisType;
        this.primerParams = primerParams;
        // These values are copied here, before setSearchRange starts changing primerParams for
        // each sequence.
        maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
        searchLocation = this.primerParams.getSearchLocation();
        // Taking the smaller of min and max means swapped bounds still give the lower value, e.g.
        // min 300 and max 150 store 150.
        minProductLen = java.lang.Math.min(this.primerParams.getMinProductLen(),this.primerParams.getMaxProductLen());
        minLength = java.lang.Math.min(this.primerParams.getMinLength(),this.primerParams.getMaxLength());
        energyCalc = new EnergyCalculator(itsISeq);
        // Multiplexing splits the calculator weights 0.6 and 0.4; a single-plex search puts all
        // weight on the first term.
        if(this.primerParams.isMultiplexing())
            energyCalc.setWeights(0.6f,0.4f);
        else
            energyCalc.setWeights(1.0f,0.0f);
        this.useExistingId = useExisting;
        this.multiplexId = multiplexId;
    }
    
    /** Run primer search. */
    public void runSearch(){
        try{
            
            int item=0; // index into rangeStarts and rangeEnds
            Thread.sleep(200);
            // i indexes the per-sequence arrays and is incremented before use, so the first
            // sequence lands at 0.
            int i=-1;
            int listSize = itsSelSeqInfoList.size();
            int[] seqIds = new int[listSize];
            String[] names = new String[listSize];
            String[] settings = new String[listSize];
            List[] oligos = new ArrayList[listSize];
            
            // The loop also ends early once the progress model stops running, leaving later array
            // slots unset.
            for(Iterator iter=itsSelSeqInfoList.iterator();(iter.hasNext() && itsSearchPrgModel.isRunning());) {
                i++;
                SeqInfo seqInfo = (SeqInfo) iter.next();
                // Makes this sequence current so applyResult can read its id and table row.
                setSelectedSeqInfo(seqInfo);
                seqIds[i] = seqInfo.getSeqId();
                names[i] = seqInfo.getName();
                // Stays an empty record when the sequence type is not 0, so setSearchRange then
                // treats the sequence as having no SNP position.
                FeatureRecord fr = new FeatureRecord(  );
                List homolStrings = new ArrayList();
                List homolRanges = new ArrayList();                
                
                String seqToAnalyse = "";
                int recurseNumber = -1;
                
                // Explicit search range for this sequence
                if ( primerParams.getSearchLocation() == 5 ){
                    primerParams.setBPStartRange( (Integer)this.rangeStarts.get(item) );
                    primerParams.setBPEndRange( (Integer)this.rangeEnds.get(item) );
                    item++;
                }
                
                // Homology strings are fetched only when avoiding homology; otherwise the feature
                // set gets an empty list.
                if ( primerParams.isAvoidCHomology() )   
                    homolStrings = DataManager.getBlastManager().getHomologyStrings(seqInfo.getSeqId(), 0);
                
                FeatureSet feat = new DefaultFeatureSet();
                feat.setFeatures(0, homolStrings);
                
                // For sequence type 0 the finder sees only the amplicon around the SNP:
                // extractAmplicon sets offset, and shiftPositions must follow it to move the SNP
                // coordinates into amplicon coordinates. Other types use the whole stored sequence
                // with an empty feature record.
                if(primerParams.getSequenceType()==0){
                    recurseNumber = seqInfo.getRecurseNumber();
                    SequenceData2 seqData = DataManager.getSequenceManager().getSequenceData(seqInfo.getSeqId(), recurseNumber);
                    FeatureRecord fr2 = new FeatureRecord( seqData );
                    seqToAnalyse = extractAmplicon(seqInfo.getSeqId(), fr2);
                    fr = shiftPositions(fr2);
                     
                } else {
                    seqToAnalyse = getSeqFromDB(seqInfo.getSeqId());
                }
                // Must follow the amplicon step because it reads the shifted SNP position and the
                // length of the string actually searched.
                setSearchRange(fr, seqToAnalyse.length());
                
                seqInfo.getLength();
                
                // The melting value is computed from the full sequence length, not from the
                // amplicon length.
                PrimerPairFinder primerParts = 
                    new PrimerPairFinder(seqToAnalyse, fr, energyCalc.calculate(seqInfo.getLength(), 0),primerParams, itsRConds, 
                                                              seqInfo, feat, new TemplateStruct());
                
                primerParts.setInteractive(false);
                // Passing offset lets the finder relate amplicon positions back to positions in
                // the full sequence.
                primerParts.setOffset(offset);
                primerParts.search();
                
                // Every sequence gets an OligoResult whether or not the search succeeded, so
                // oligoResults has one entry per processed sequence.
                addResult(primerParts,seqInfo.getSeqId(),seqInfo.getDisplayName());
                
                // Under multiplexing nothing is saved per sequence; results wait in oligoResults
                // until prepareMultiplex runs after the loop.
                if(primerParams.isMultiplexing()){
                    itsSearchPrgModel.advance(1, seqIds[i]);
                    if(itsSearchPrgModel.isRunning()){
                        if(primerParts.getStatus()!=0){
                            settings[i] = primerParts.getComment();
                        }
                    }
                    List tmpOligos = primerParts.getPrimerPairs();
                    // An empty candidate list, or a stop request, counts as one failure.
                    if (!tmpOligos.isEmpty()&&itsSearchPrgModel.isRunning()){
                        oligos[i]=tmpOligos;
                    }
                    else{
                        itsSearchPrgModel.addFailures(1);
                        oligos[i]=new ArrayList();
                    }
                }
                else{
                    itsSearchPrgModel.advance(1, seqIds[i]);
                    // Only analysis type 0 saves results here; type 2 without multiplexing keeps
                    // them in oligoResults only.
                    if(itsAnalysisType==0){
                        applyResult(primerParts, recurseNumber);
                    }
                }
            }
            // Multiplexing is skipped when the task was stopped part-way.
            if (primerParams.isMultiplexing()&&itsSearchPrgModel.isRunning()){
                prepareMultiplex();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reached after any Exception caught above as well as on normal completion, so the
        // progress model is marked done in both cases.
        itsSearchPrgModel.setDone();
    }
    
    /** Prepare for and run multiplexing. */
    public void runMultiplex(String[] names, int[] seqIds, int[] bpStarts, String[] underLims, List[] oligos, int multiplexingCount, int[] bpEnds){
        // All array arguments are parallel and follow the sorted order built by prepareMultiplex;
        // the progress model moves to stage 1 with those names before solving.
        itsSearchPrgModel.setSequenceNames(names);
        itsSearchPrgModel.setStage(1);
        // Indexes, as strings, of sequences whose first candidate was already queued in
        // newPrimers, so each failing sequence is queued once across all alternate sets.
        List failedSeqs = new ArrayList();
        
        try{
            // Three parallel lists per sequence hold the sense sequences, antisense sequences and
            // product lengths of its candidates in candidate order, so a solver selection index j
            // points straight back to oligos[i].get(j).
            ArrayList[] sperms = new ArrayList[ multiplexingCount ];
            ArrayList[] asperls = new ArrayList[ multiplexingCount ];
            ArrayList[] lengths = new ArrayList[ multiplexingCount ];
            
            for ( int i = 0; i < multiplexingCount; i++ ){
            
                List prSet = oligos[ i ];
                
                ArrayList sperm = new ArrayList();
                ArrayList asperl = new ArrayList();
                ArrayList length = new ArrayList();
                
                for ( int j = 0; j < prSet.size(); j++ ){
                    
                    PrimerData2 data = (PrimerData2)prSet.get( j );
                    
                    sperm.add( data.getSensePrimer().getSequence() );
                    asperl.add( data.getAntisensePrimer().getSequence() );
                    length.add( new Integer( data.getProductLength() ) );
                }
                
                sperms[ i ] = sperm;
                asperls[ i ] = asperl;
                lengths[ i ] = length;
            }
            
            // The configured limit is negated before being passed as the solver constraint, e.g. a
            // limit of 6.0 is passed as -6.0.
            float constraint = - primerParams.getMultiplexDGlimit();
            MultiplexSolver pp = new MultiplexSolver( sperms, asperls, lengths, primerParams.getMinProdSizeDiff(),
                primerParams.getMaxProdSizeDiff(), itsRConds, 100, constraint,
                energyCalc.calculate( itsSearchPrgModel.getMaxValue(), 0 ) );
        
            List solutions = pp.solve();
            
            int multiplexingId;
            if(useExistingId){
                multiplexingId = multiplexId;
            }
            else{
                multiplexingId = DataManager.getMultiplexManager().nextId();
            }
            
            MultiplexData multiplexData = new MultiplexData(multiplexingId,primerParams.getMultiplexSetName());
            // Module type follows sequence type and whether the primer search type is 12: 7 or 9
            // for sequence type 0, 8 or 10 otherwise, the lower of each pair for search type 12.
            if(primerParams.getSequenceType()==0){
                if(primerParams.getPrimerSearchType()==12){
                    multiplexData.setModuleType(7);
                }
                else{
                    multiplexData.setModuleType(9);
                }
            }
            else{
                if(primerParams.getPrimerSearchType()==12){
                    multiplexData.setModuleType(8);
                }
                else{
                    multiplexData.setModuleType(10);
                }
            }
            multiplexData.setAnalysisType(itsAnalysisType);
            
            int firstAlternateSetFailed = 0;
            // At most alternateOligoCount + 1 solutions are kept, e.g. a count of 2 keeps up to
            // three.
            if(solutions.size()>0){
                int howManySolutions = Math.min(solutions.size(), primerParams.getAlternateOligoCount()+1);
                for(int i=0;i<howManySolutions;i++){
                    MultiplexSolution solution = (MultiplexSolution)solutions.get(i);
                    
                    // One candidate index per sequence in the oligos order, or -1 where this
                    // solution leaves the sequence out.
                    int[] itsMultiplexIds = solution.getSelection();
                    
                    AlternateOligoSet alternateOligoSet = multiplexData.addAlternateSet();
                    float averageScore = 0;
                    int passed = 0;
                    
                    for(int j=0;j<oligos.length;j++){
                        int sequenceId = seqIds[j];
                        int startPos = bpStarts[j];
                        int endPos = bpEnds[j];
                        ArrayList alternateOligos = (ArrayList) oligos[j];
                        float scoreSum = 0;
                        
                        if(itsMultiplexIds[j]!=-1){ // PART OF SOLUTION SET
                            // The ids and positions are set on the result of clone, not on the
                            // entry in oligos that later solutions also index.
                            PrimerData2 bestOligo = (PrimerData2)(((PrimerData2)alternateOligos.get(itsMultiplexIds[j])).clone());
                            bestOligo.setMultiplexId(multiplexData.getId());
                            bestOligo.setAlternateSetId(alternateOligoSet.getId());
                            bestOligo.setSeqId(sequenceId);
                            bestOligo.setBpStart(startPos);
                            bestOligo.setSelected(1);
                            
                            scoreSum += bestOligo.getScore();
                            
                            alternateOligoSet.getPrimerPairs().add(bestOligo);  
                            // averageScore accumulates only the scores of sequences placed in this
                            // solution.
                            averageScore += scoreSum;                            
                            // Per-sequence maps are keyed by sequence id and start position joined
                            // by an underscore, e.g. id 12 at 340 gives 12_340.
                            alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,FontConfig.formatNumber(scoreSum));
                            alternateOligoSet.getBpEnds().put(""+sequenceId+"_"+startPos,new Integer(bpEnds[j]));
                            passed++;
                            // Under analysis type 2 the sequence's search comment is kept even
                            // when it was placed.
                            if(itsAnalysisType==2)
                                alternateOligoSet.getComments().put(""+sequenceId+"_"+startPos,underLims[j]);
                        } 
                        else { // NOT PART OF SOLUTION SET
                            // Outside type 2 a left-out sequence is first marked with status name
                            // 3; the branches below then add a comment and, for type 2, their own
                            // score.
                            if(itsAnalysisType!=2)
                                alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,AssayTypes.STATUS_NAMES[3]);
                            
                            if(alternateOligos.size()==0){ // NOTHING FOUND
                                alternateOligoSet.getComments().put(""+sequenceId+"_"+startPos,underLims[j]);
                                if(itsAnalysisType==2){
                                    alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,AssayTypes.STATUS_NAMES[3]);
                                }
                            }
                            else{
                                // Candidates existed but the solver left all of them out.
                                alternateOligoSet.getComments().put(""+sequenceId+"_"+startPos,"Failed in multiplexing");
                                if(itsAnalysisType==2){
                                    // Under type 2 the first candidate of each failing sequence is
                                    // queued once for saving outside any alternate set, and its
                                    // score shows status name 9.
                                    if(!failedSeqs.contains(""+j)){
                                        failedSeqs.add(""+j);
                                        this.addNewPrimer((PrimerData2)alternateOligos.get(0), sequenceId, multiplexingId,startPos);
                                    }
                                    alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,AssayTypes.STATUS_NAMES[9]);
                                } 
                            }
                            alternateOligoSet.getBpEnds().put(""+sequenceId+"_"+startPos,new Integer(bpEnds[j]));
                            
                            if(i==0){
                                // Failures are counted for the first alternate set only
                                firstAlternateSetFailed++;
                            } 
                        }
                        if(i==0){
                            // Each sequence and start position is recorded once
                            multiplexData.getSeqIds().add(new Integer(sequenceId));
                            multiplexData.getBpStarts().add(new Integer(startPos));  
                        }
                    }
                    // The pattern keeps at most one decimal, with its own pattern for negatives;
                    // formatting then parsing rounds the value, e.g. a score sum of 170.0 over 3
                    // sequences, 56.666…, becomes 56.7. The average divides by all sequences,
                    // including those left out.
                    DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
                    // Round to one decimal place
                    float averageScore2 = df.parse(df.format(averageScore/oligos.length)).floatValue();
                    // The solution's energy is rounded the same way.
                    float energy = df.parse(df.format(solution.getEnergy())).floatValue();
                    alternateOligoSet.setScoreText(FontConfig.formatNumber(averageScore2));
                    alternateOligoSet.setAverageScore(averageScore2);
                    alternateOligoSet.setEnergy(energy);
                    // passed counts the sequences placed in this solution.
                    alternateOligoSet.setPassedCount(passed);
                }
                // Sets are ordered by the comparator and only the first one after sorting is given
                // rank 1 here.
                AlternateOligosScoreComparator2 comparator = new AlternateOligosScoreComparator2();
                Collections.sort(multiplexData.getAlternateSets(),comparator);
                ((AlternateOligoSet)multiplexData.getAlternateSets().get(0)).setRank(1);       
                // The reported failure count comes from the first solution only, counted before
                // sorting changed the set order.
                this.itsSearchPrgModel.setFailureCount(firstAlternateSetFailed);
                // Saving happens once all alternate sets are built; newPrimers is saved with it
                // and stays empty unless the analysis type is 2.
                DataManager.getMultiplexManager().save(multiplexData);
                DataManager.getPrimerStore().savePrimers(newPrimers,1);
            }
            
            else{ // NOTHING FOUND
                // With no solution a single rank-1 set is stored in which every sequence is marked
                // as failed.
                AlternateOligoSet alternateOligoSet = multiplexData.addAlternateSet();
                alternateOligoSet.setRank(1);
                alternateOligoSet.setScoreText(AssayTypes.STATUS_NAMES[3]);

                for(int i=0;i<oligos.length;i++){
                    int sequenceId = seqIds[i];
                    int startPos = bpStarts[i];
                    multiplexData.getSeqIds().add(new Integer(sequenceId));
                    multiplexData.getBpStarts().add(new Integer(startPos));
                    ArrayList alternateOligos = (ArrayList) oligos[i];
                    
                    // Same marking rules as for left-out sequences above, applied to every
                    // sequence.
                    if(itsAnalysisType!=2)
                        alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,AssayTypes.STATUS_NAMES[3]);
                        
                    if(alternateOligos.size()==0){
                        if(itsAnalysisType==2){
                                alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,AssayTypes.STATUS_NAMES[3]);
                        }
                        alternateOligoSet.getComments().put(""+sequenceId+"_"+startPos,underLims[i]);
                        alternateOligoSet.getBpEnds().put(""+sequenceId+"_"+startPos,new Integer(bpEnds[i]));
                    }
                    else{
                        if(itsAnalysisType==2){
                            if(!failedSeqs.contains(""+i)){
                                failedSeqs.add(""+i);
                                this.addNewPrimer((PrimerData2)alternateOligos.get(0), sequenceId, multiplexingId,startPos);
                            }
                            alternateOligoSet.getScores().put(""+sequenceId+"_"+startPos,AssayTypes.STATUS_NAMES[9]);
                        }
                        alternateOligoSet.getComments().put(""+sequenceId+"_"+startPos,"Failed in multiplexing");
                        alternateOligoSet.getBpEnds().put(""+sequenceId+"_"+startPos,new Integer(bpEnds[i]));
                    }
                }
                
                // Every sequence counts as a failure here, so the count equals the number of
                // sequences recorded.
                this.itsSearchPrgModel.setFailureCount(multiplexData.getSeqIds().size());
                DataManager.getMultiplexManager().save(multiplexData);
                DataManager.getPrimerStore().savePrimers(newPrimers,1);
            }
            
        }
        catch(Throwable e){
            // Any Throwable, including the checked ParseException that DecimalFormat.parse can
            // throw, is rethrown unchanged through sneakyThrow although this method declares none;
            // the outer throw only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow( e );
        }
        
    }

    /** Prepare for multiplexing */
    public void prepareMultiplex(){
            int i;

            // oligoResults is reassigned to the pending list here, which getOligoResults also
            // returns afterwards.
            if(usePending&&itsAnalysisType==2){
                oligoResults = pendingOligos;
            }
            
            int listSize = oligoResults.size();
            String[] genes = new String[listSize];
            int[] seqIds = new int[listSize];
            int[] bpStarts = new int[listSize];
            String[] urlStrings = new String[listSize];
            List[] oligos = new ArrayList[listSize];
            int[] bpEnds = new int[listSize];

            // SortEntry keeps the original index so the sorted order maps back to oligoResults;
            // the arrays are then filled in SortEntry's natural order rather than in selection
            // order.
            List sortable = new ArrayList();

            for(i = 0; i < oligoResults.size();i++) {
                    SortEntry sortOrder = new SortEntry();
                    OligoResult oligoResult = (OligoResult)oligoResults.get(i);
                    sortOrder.setSeqId(oligoResult.getSeqId());
                    sortOrder.setName(oligoResult.getName());
                    sortOrder.setIndex( i );
                    sortable.add(sortOrder);
            }

            Collections.sort(sortable);
            for(i = 0; i < sortable.size();i++) {
                    SortEntry sortOrder = (SortEntry)sortable.get(i);
                    OligoResult oligoResult = (OligoResult)oligoResults.get(sortOrder.getIndex());
                    genes[i] = oligoResult.getName();
                    seqIds[i] = oligoResult.getSeqId();
                    bpStarts[i] = oligoResult.getBpStart();
                    // The result comment is passed on as underLims and becomes the comment for
                    // sequences without candidates.
                    urlStrings[i] = oligoResult.getComment();
                    oligos[i] = oligoResult.getPrimerPairs();
                    bpEnds[i] = oligoResult.getBpEnd();
            }

            // The count passed is the full result list size, and the loop above fills every array
            // slot up to it.
            runMultiplex(genes,seqIds,bpStarts,urlStrings,oligos,listSize,bpEnds);
    }
    
    /** Adds the results for a single sequence to the results list. */
    public void addResult(PrimerPairFinder primers, int seqId, String seqName){
        // One OligoResult is appended per call; a non-zero finder status counts one failure and
        // stores status 2, while status 0 stores status 3.
        int numPairs = primers.getSearchResult().getPairCount();
        OligoResult pendingOligos = new OligoResult();
        pendingOligos.setSeqId(seqId);
        pendingOligos.setName(seqName);
        pendingOligos.setRecurseNumber(numPairs);
        
        if(primers.getStatus()!=0){
            // In evaluation mode a failed pair is still stored, rebuilt from the user's primers,
            // so the result carries their computed properties and positions.
            if(itsAnalysisType==1){
                PrimerData2 primerPair;
                String u5Primer = primers.getSensePrimer();
                // The antisense primer is reverse complemented before evaluation, and both
                // positions are found in the full stored sequence rather than in an amplicon.
                String u3Primer = FontConfig.reverseComplement(primers.getAntisensePrimer());
                primerPair = buildPrimerPair(u5Primer,u3Primer);
                String sequence = this.getSeqFromDB(seqId);
                PrimerData prData5 = primerPair.getSensePrimer();
                PrimerData prData3 = primerPair.getAntisensePrimer();
                // Positions are 1-based: a sense match at index 49 is stored as 50. The antisense
                // position is match index plus primer length, e.g. index 100 and length 20 give
                // 120, the 1-based last base when that length equals the matched length. An
                // unmatched primer keeps its default position.
                int pos1 = sequence.indexOf(u5Primer);
                if ( pos1 != -1)
                    prData5.setPosition(pos1+1);
                int pos2 = sequence.indexOf(FontConfig.reverseComplement(u3Primer));
                if ( pos2 != -1 )   
                    prData3.setPosition(pos2+prData3.getLength());
                primerPair.setSeqId(seqId);
                List itsPrimerPairs = new ArrayList();
                itsPrimerPairs.add(primerPair);
                pendingOligos.setPrimerPairs(itsPrimerPairs);
                pendingOligos.setComment(primers.getComment());
                pendingOligos.setStatus(2);
                pendingOligos.setProcessed(true);
                pendingOligos.setAnalysisType(itsAnalysisType);
                itsSearchPrgModel.addFailures(1);
            }
            else{
                // In search mode a failure stores an empty pair list with the finder's comment.
                List emptyList = new ArrayList();
                pendingOligos.setPrimerPairs(emptyList);
                pendingOligos.setComment(primers.getComment());
                pendingOligos.setStatus(2);
                pendingOligos.setProcessed(true);
                itsSearchPrgModel.addFailures(1);
            }
            pendingOligos.setProcessed(true);
       } 
        else{
            if(itsAnalysisType==1){
                pendingOligos.setAnalysisType(itsAnalysisType);
            }
            // On success the finder's primer pairs are stored as it returns them, with no ranking
            // here.
            pendingOligos.setPrimerPairs(primers.getPrimerPairs());
            pendingOligos.setComment(primers.getComment());
            pendingOligos.setStatus(3);
            pendingOligos.setProcessed(true);
        }
        oligoResults.add(pendingOligos);
    }
    
    /**
     * Adds a list of pending results.
     * @param pendingOligos List of OligoResult objects correspond to primer design.
     */
    public void addPendingOligos(List pendingOligos){
        // The list is kept by reference and its entries are also appended to oligoResults, so
        // multiplexing sees them even without setUsePending.
        this.pendingOligos = pendingOligos;
        oligoResults.addAll(this.pendingOligos);
    }
    
    /**
     * Activates use of the pending results in multiplexing when the analysis type is 2.
     * @param set True if using previous search data.
     */
    public void setUsePending(boolean set){
        usePending = set;
    }

    /** Run oligo evaluation. */
    public void runEvaluation(){
        try{
            Thread.sleep(200);
            // i and p advance together; p indexes the sense and antisense lists of
            // EvalPrimerParameters, so primerParams must be that type and both lists need an entry
            // for every selected sequence.
            int i=-1;
            int listSize = itsSelSeqInfoList.size();
            int[] seqIds = new int[listSize];
            String[] names = new String[listSize];
            String[] settings = new String[listSize];
            ArrayList[] oligos = new ArrayList[listSize];
            int p = -1;
            int seqVersion = -1;
            List homolStrings;
            
            for(Iterator iter=itsSelSeqInfoList.iterator();(iter.hasNext() && itsSearchPrgModel.isRunning());) {
                
                i++;
                p++;
                SeqInfo seqInfo = (SeqInfo) iter.next();
                setSelectedSeqInfo(seqInfo);
                seqVersion = seqInfo.getRecurseNumber();
                seqIds[i] = seqInfo.getSeqId();
                names[i] = seqInfo.getName();
                
                // Evaluation searches the whole stored sequence; no amplicon is cut and offset is
                // left as it was.
                String seqToAnalyse = this.getSeqFromDB(seqInfo.getSeqId());
                homolStrings = new ArrayList();
                FeatureRecord fr;
                
                // Homology strings are fetched only for sequence types other than 0, and only when
                // avoiding homology.
                if(primerParams.getSequenceType()==0){
                    SequenceData2 seqData = DataManager.getSequenceManager().getSequenceData(seqInfo.getSeqId(), seqInfo.getRecurseNumber());
                    fr = new FeatureRecord(seqData);
                } else {
                        fr = new FeatureRecord();
                        if ( primerParams.isAvoidCHomology() )  
                            homolStrings = DataManager.getBlastManager().getHomologyStrings(seqInfo.getSeqId(), 0);
                }
                  
                FeatureSet feat = new DefaultFeatureSet();
                feat.setFeatures(0, homolStrings);
                setSearchRange(fr, seqToAnalyse.length());
                
                // The sequence length serves both as the melting input and as the progress amount
                // for a failed evaluation.
                int minAvgMelt = seqInfo.getLength();
                
                OligoResult oligoResult = new OligoResult();
                oligoResult.setRecurseNumber(seqVersion);
                // addResult appends its own OligoResult, so storedResult keeps a second entry for
                // the same sequence out of the list.
                boolean storedResult = false;
                
                if (hasBothPrimers(seqToAnalyse,p)&&primersInOrder(seqToAnalyse,p)){ // BOTH USER DEFINED PRIMERS FOUND ALSO IN CORRECT ORDER - EVALUATION CAN BE PERFORMED
                    
                    // The antisense primer is reverse complemented before it is given to the
                    // finder.
                    String ba = ((EvalPrimerParameters)primerParams).getSensePrimerSeqList().get(p).toString();
                    String bb = FontConfig.reverseComplement(((EvalPrimerParameters)primerParams).getAntisensePrimerSeqList().get(p).toString());
                    
                    
                    // A blank primer gives a result holding only name and id, appended directly;
                    // continue skips the evaluated count and the display-name step below.
                    if(ba.equals("")||bb.equals("")){
                        oligoResult.setName(seqInfo.getName());
                        oligoResult.setSeqId(seqInfo.getSeqId());
                        oligoResults.add(oligoResult);
                        continue;
                    }
                
                    PrimerPairFinder primerParts = new PrimerPairFinder(seqToAnalyse,fr,energyCalc.calculate(minAvgMelt, 0),primerParams,itsRConds,seqInfo,feat,new TemplateStruct());
                    primerParts.setInteractive(false);
                    // The finder is switched to evaluation mode and given the user's two primers
                    // before search.
                    primerParts.setEvaluationMode(true);
                    primerParts.setSensePrimer(ba);
                    primerParts.setAntisensePrimer(bb);
                    primerParts.search();
                    addResult(primerParts,seqInfo.getSeqId(),seqInfo.getDisplayName());
                    
                    if (primerParts.getStatus()!=0){
                        itsSearchPrgModel.addFailures(1);
                    }
                    storedResult = true;
                    itsSearchPrgModel.addEvaluated(1);
                }
                else if (((EvalPrimerParameters)primerParams).getSensePrimerSeqList().get(p).equals("")||
                        ((EvalPrimerParameters)primerParams).getAntisensePrimerSeqList().get(p).toString().equals("")){
                    // At least one primer is missing - the result is stored without evaluation
                }   
                else{ // Add failed custom primer storage object
                    // A pair that is missing from the sequence or out of order is not passed to
                    // the finder; buildFailedResult stores it with a comment naming which primer
                    // did not match.
                    itsSearchPrgModel.updateCurrentValue(minAvgMelt);
                    oligoResult = buildFailedResult(seqInfo.getSeqId(), seqInfo.getRecurseNumber(), p);
                    itsSearchPrgModel.addEvaluated(1);
                    itsSearchPrgModel.addFailures(1);
                }
                
                // Display name and id are set on whichever result object this iteration ended
                // with.
                oligoResult.setName(seqInfo.getDisplayName());
                oligoResult.setSeqId(seqInfo.getSeqId());
                
                if(!storedResult){
                    oligoResults.add(oligoResult);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }
    
    /** Returns the results list. @return List of OligoResult objects with primer design results. */
    public List getOligoResults(){
        return oligoResults;
    }
    
    /**
     * Set the results list.
     * @param oligoResults List of OligoResult objects with primer design results.
     */
    public void setOligoResults(List oligoResults){
        this.oligoResults = oligoResults;
    }

    /**
     * Takes up to getMaxAmpliconNUR bases on each side of the SNP, clipped at the sequence ends,
     * and records the cut start in offset. For a SNP at 500, limit 200 and length 600, the start
     * uses min(200, 500) = 200 and the end min(200, 100) = 100, so the substring is 300..600 and
     * offset becomes 300. If fetching or cutting fails, the trace is printed and an empty string
     * is returned.
     */
    protected String extractAmplicon (int seqId, FeatureRecord fr){
        /* TAKE UP TO getMaxAmpliconNUR() BASES ON EACH SIDE OF THE SNP POSITION */
        String amplicon = "";
        String sequence = "";
        int snpPos = fr.getSnpPosition();
            
        try{
            sequence = PApplication.itsSeqModule.getSequence(seqId);
            int snpPosUstream, snpPosDownstream, bpStart, bpEnd, charsUstream, charsDownstream;

            int sequenceSize = sequence.length();

            bpStart=0; 
            bpEnd =0;
            charsUstream =0; 
            charsDownstream =0;
            
            int maxBPsDesired = Math.min(primerParams.getMaxAmpliconNUR(),snpPos);
            int charsNeededAtStart = maxBPsDesired;
            int charsNeededAtEnd = Math.min(primerParams.getMaxAmpliconNUR(),sequenceSize - snpPos);

            snpPosUstream = snpPos - charsNeededAtStart; 
            snpPosDownstream = snpPos + charsNeededAtEnd;
            amplicon = sequence.substring( snpPosUstream, snpPosDownstream );

            // shiftPositions and the finder both read this value, so it must be set before either
            // is used.
            offset = snpPosUstream;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return amplicon;
    }

     /**
      * Moves SNP start and end into amplicon coordinates by subtracting offset; with offset 300 a
      * SNP at 500 becomes 200. The given record is changed in place and the same object is
      * returned.
      */
     public FeatureRecord shiftPositions(FeatureRecord snptemp){

         FeatureRecord snp = snptemp;

         int newBpPos = snp.getSnpPosition() - offset;
         int newSnp = snp.getSnpEnd() - offset;

         snp.setSnpPosition(newBpPos);
         snp.setSnpEnd(newSnp);

         return snp;
     }
     
     /**
      * Looks for the sense primer and the reverse complement of the antisense primer, both
      * upper-cased; the sequence is searched as stored, without case conversion.
      */
     private boolean hasBothPrimers(String sequence, int p){
        String u5Primer = ((EvalPrimerParameters)primerParams).getSensePrimerSeqList().get(p).toString();
        String u3Primer = FontConfig.reverseComplement(((EvalPrimerParameters)primerParams).getAntisensePrimerSeqList().get(p).toString());
        if(sequence.indexOf(u5Primer.toUpperCase())!=-1&&sequence.indexOf(u3Primer.toUpperCase())!=-1){
            return true;
        }
        return false;
    }
     
    /**
     * Looks for the antisense primer as given, then its reverse complement, and requires the sense
     * match to end before the antisense match with at least one base between. A 20-base sense
     * primer at index 10 covers 10..29: an antisense match at 30 fails, one at 31 passes. If
     * neither antisense form is found its position is -1 and the check fails.
     */
    private boolean primersInOrder(String sequence, int p){
        String u5Primer = ((EvalPrimerParameters)primerParams).getSensePrimerSeqList().get(p).toString();
        String u3Primer = ((EvalPrimerParameters)primerParams).getAntisensePrimerSeqList().get(p).toString();
        int u5PrimerPosition = sequence.indexOf(u5Primer);
        int u3PrimerPosition = sequence.indexOf(u3Primer);
        if(u3PrimerPosition==-1){
            u3PrimerPosition = sequence.indexOf(FontConfig.reverseComplement(u3Primer));
        }
        /* The primer positions should be such that the 5' primer does not overlap the 3' primer */
        if(u5PrimerPosition<u3PrimerPosition&&u5PrimerPosition+u5Primer.length()<u3PrimerPosition){
            return true;
        }
        else{
            return false;
        }
    }
 
    /**
     * Builds a failed evaluation result from the user's primers as given, matching the sense
     * primer directly and the antisense primer through its reverse complement. The comment names
     * what did not match: both primers, the antisense only or the sense only; if both match it
     * stays empty. Positions follow the same 1-based rules as in addResult.
     */
    private OligoResult buildFailedResult(int seqId, int recurseNumber, int p){
        OligoResult pendingOligos = new OligoResult();
        pendingOligos.setRecurseNumber(recurseNumber);
        String ba = ((EvalPrimerParameters)primerParams).getSensePrimerSeqList().get(p).toString();
        String bb = ((EvalPrimerParameters)primerParams).getAntisensePrimerSeqList().get(p).toString();
        PrimerData2 primerPair;
        String sequence = this.getSeqFromDB(seqId);
        String comment = "";
        boolean ug = false;
        boolean dg = false;
        if(sequence.indexOf(ba)!=-1){
            ug = true;
            dg = false;
        }
        if(sequence.indexOf(FontConfig.reverseComplement(bb))!=-1){
            dg = true;
        }
        if(ug==false&&dg==false){
            comment = MSGBundle.getValue("PP_NOT_HOMOLOGOUS");
        }
        else if(dg==false){
            comment =  MSGBundle.getValue("ANTISENSE_PRIMER_NOT_HOMOLOGOUS");
        }
        else if(ug==false){
            comment =  MSGBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
        }
        primerPair = buildPrimerPair(ba,bb);
        PrimerData prData5 = primerPair.getSensePrimer();
        PrimerData prData3 = primerPair.getAntisensePrimer();
        int pos1 = sequence.indexOf(ba);
        if ( pos1 != -1)
            prData5.setPosition(pos1+1);
        int pos2 = sequence.indexOf(FontConfig.reverseComplement(bb));
        if ( pos2 != -1 )   
            prData3.setPosition(pos2+prData3.getLength());
        primerPair.setSeqId(seqId);
        List itsPrimerPairs = new ArrayList();
        itsPrimerPairs.add(primerPair);  
        pendingOligos.setSeqId(seqId);
        pendingOligos.setStatus(2);
        pendingOligos.setPrimerPairs(itsPrimerPairs);
        pendingOligos.setAnalysisType(1);
        pendingOligos.setProcessed(true);
        pendingOligos.setComment(comment);
        return pendingOligos;
    }
     
     /**
      * Evaluates each primer with an OligoCalculator for the current reaction conditions and
      * stores the dimer value between the two sequences as both the real and the displayed ΔG.
      */
     private PrimerData2 buildPrimerPair(String u5Primer, String u3Primer){
        OligoCalculator oligoEvaluator = new OligoCalculator(itsRConds);
        List itsPrLimits = new ArrayList();
        PrimerData2 prPair = new PrimerData2();
        PrimerData prData5 = oligoEvaluator.evaluate(u5Primer);
        PrimerData prData3 = oligoEvaluator.evaluate(u3Primer);
        prPair.setSensePrimer(prData5);
        prPair.setAntisensePrimer(prData3);
        float low = oligoEvaluator.calcDimerDeltaG(prData5.getSequence(), prData3.getSequence());
        prPair.setRealDeltaG(low);
        prPair.setDeltaG(low);
        return prPair;
    }
    
    /**
     * Acts only while the task is running and reads the sequence id and table row from the current
     * selected sequence, so runSearch must call setSelectedSeqInfo for the same sequence first.
     */
    private void applyResult( PrimerPairFinder primers, int recurseNumber ) {
        TableModel itsTableModel = this.itsTableModel;
        int seqId = itsSelSeqInfo.getSeqId();
        if ( itsSearchPrgModel.isRunning() ) {
            String ergFileLoc = itsSelSeqInfo.getErgFileLocation();
            switch ( primers.getStatus() ) {
                
                case 0:
                    // On status 0 the ranked list replaces the finder's list and its first entry
                    // is taken as best, so the ranked list must not be empty.
                    List primerPairs = primers.getRankedPrimerPairs();
                    primers.setPrimerPairs( primerPairs );
                    PrimerData2 bestPair = (PrimerData2)primerPairs.get( 0 );
                    bestPair.setSelected( 1 );
                    String s3 = FontConfig.formatNumber( bestPair.getScore() );
                    DataManager.getPrimerManager().savePrimerPairs( primerPairs, seqId, recurseNumber );
                    DataManager.getConditionsManager().saveConditions( seqId, 1, itsRConds );
                    DataManager.getSequenceManager().setSearchState( seqId, recurseNumber, 1 );
                    
                    // A blank erg file location shows the formatted score; otherwise the status
                    // column shows status name 6.
                    if(ergFileLoc.trim().equals("")){
                        this.setStatus(seqId,s3);
                        PApplication.itsSeqModule.setBestPrimerPair(bestPair,seqId);
                        
                        itsTableModel.setValueAt( s3, itsSelSeqInfo.getRow(), ColumnIndexes.PRIMER_SEARCH_STATUS );
                    }
                    else{
                        this.setStatus(seqId,AssayTypes.STATUS_NAMES[6]);
                        PApplication.itsSeqModule.setBestPrimerPair(bestPair,seqId);
                        
                        itsTableModel.setValueAt( AssayTypes.STATUS_NAMES[6], itsSelSeqInfo.getRow(), ColumnIndexes.PRIMER_SEARCH_STATUS );
                    }
                    // The BLAST status for this sequence version is reset after the new pairs are
                    // saved, with success passed as false.
                    setBlastStatusRange(seqId, recurseNumber, false, itsTableModel);
                    break;
                    
                case 1:
                    // Status 1 removes the stored pairs for this version before recording the
                    // comment and status name 3.
                    DataManager.getPrimerManager().deletePrimerPairs( seqId,
                    PApplication.itsSeqModule.getModuleType(), recurseNumber );
                    
                    DataManager.getStatusManager().updateStatus(-1,-1,seqId,recurseNumber,1);
                    DataManager.getPrimerManager().saveComment(seqId, recurseNumber, primers.getComment() );
                    PApplication.itsSeqModule.setPrimerSearchStatus(seqId, recurseNumber, AssayTypes.STATUS_NAMES[3]);
                    if(ergFileLoc.trim().equals("")){
                        this.setStatus(seqId,AssayTypes.STATUS_NAMES[3]);
                        itsTableModel.setValueAt( AssayTypes.STATUS_NAMES[3], itsSelSeqInfo.getRow(), ColumnIndexes.PRIMER_SEARCH_STATUS );
                    }
                    else{
                        this.setStatus(seqId,AssayTypes.STATUS_NAMES[6]);
                        itsTableModel.setValueAt( AssayTypes.STATUS_NAMES[6], itsSelSeqInfo.getRow(), ColumnIndexes.PRIMER_SEARCH_STATUS );
                    }
                    setBlastStatusRange(seqId, recurseNumber, true, itsTableModel);
                    DataManager.getSequenceManager().setSearchState( seqId,recurseNumber, 1 );
                    itsSearchPrgModel.addFailures( 1 );
                    break;
                    
                // Any other status leaves stored data and the table unchanged.
                default:
                    break;
            }
        }
    }
    
    /**
     * The column name follows the active module type: 7, 9 and 10 each have their own column, and
     * any other type uses PRIMERSEARCHSTATUS.
     */
    public void setStatus(int seqId, String status){
        String name = "PRIMERSEARCHSTATUS";
        int itsActiveModule = PApplication.itsSeqModule.getModuleType();
        switch(itsActiveModule){
            case 7 :
                name = "GENOMEPRIMERSEARCHSTATUS";
                break;
            case 9 :
                name = "TILINGPRIMERSEARCHSTATUS";
                break;
            case 10 :
                name = "RESEQUENCINGPRIMERSEARCHSTATUS";
        }
        PApplication.itsSeqModule.setColumnValue(seqId,name,status);
    }

   /**
    * Restores the constructor's location and end distance first, since earlier sequences may have
    * changed them. A SNP within 1..seqSize forces location 2. Otherwise the range end is seqSize -
    * minProductLen + 1, at least 1: 1000 bases with a minimum product of 150 give 851, cut to 300
    * if the end check is on and maxBasesFromEnd is 300. Locations 7 and 8 map to 0 and 1; other
    * locations keep their value and get no new end distance.
    */
   private void setSearchRange(FeatureRecord fr, int seqSize){
        
        primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
        primerParams.setSearchLocation(searchLocation);
        
        int startRange = 0;
        if(fr.getSnpPosition()>0&&fr.getSnpPosition()<=seqSize){
            primerParams.setSearchLocation(2);
        }
        else{ // NO SNP region
            
            int endRange = Math.max(1, seqSize - minProductLen+1);
            
            if(primerParams.isMaxBasesFromEndCheck()){
               endRange = Math.min(maxBasesFromEnd, endRange);
            }

            
            if(searchLocation==0||searchLocation==7){
                primerParams.setSearchLocation(0);
                primerParams.setMaxBasesFromEnd(endRange);
            }
            else if(searchLocation==1||searchLocation==8){
                primerParams.setSearchLocation(1);
                primerParams.setMaxBasesFromEnd(endRange);
            }
        }
    }

    /**
     * Marks the BLAST search finished on success, or else sets its status with homology option 1
     * when avoiding homology and 0 otherwise; then resets status codes 102 and 101 for the whole
     * sequence and sets both BLAST columns and table cells to status name 0.
     */
    private void setBlastStatus(int seqId, boolean success, TableModel itsTableModel){
        if(success){
            DataManager.getBlastManager().setSearchFinished(seqId, 2);
        }
        else{
            int homologyOption = 0;
            if(primerParams.isAvoidCHomology()){
                homologyOption = 1;
            }
            DataManager.getBlastManager().setSearchStatus(seqId,2, homologyOption);
        }
        DataManager.getBlastManager().resetStatus(seqId,-1,-1,102);
        DataManager.getBlastManager().resetStatus(seqId,-1,-1,101);
        List names = new ArrayList();
        names.add("PPAIRBLASTSEARCHSTATUS");
        names.add("AMPLICONBLASTSEARCHSTATUS");
        PApplication.itsSeqModule.setColumnValues(seqId, names,AssayTypes.STATUS_NAMES[0]);

        itsTableModel.setValueAt(AssayTypes.STATUS_NAMES[0], itsSelSeqInfo.getRow(), ColumnIndexes.PPAIR_BLAST_STATUS );
        itsTableModel.setValueAt(AssayTypes.STATUS_NAMES[0], itsSelSeqInfo.getRow(), ColumnIndexes.AMPLICON_BLAST_STATUS );
    }
    
    /**
     * Same steps as setBlastStatus, except that the two resets apply only to the given sequence
     * version through resetRangeStatus.
     */
    private void setBlastStatusRange(int seqId, int recurseNum, boolean success, TableModel itsTableModel){
        if(success){
            DataManager.getBlastManager().setSearchFinished(seqId, 2);
        }
        else{
            int homologyOption = 0;
            if(primerParams.isAvoidCHomology()){
                homologyOption = 1;
            }
            DataManager.getBlastManager().setSearchStatus(seqId,2, homologyOption);
        }
        DataManager.getBlastManager().resetRangeStatus(seqId,recurseNum,-1,-1,102);
        DataManager.getBlastManager().resetRangeStatus(seqId,recurseNum,-1,-1,101);
        List names = new ArrayList();
        names.add("PPAIRBLASTSEARCHSTATUS");
        names.add("AMPLICONBLASTSEARCHSTATUS");
        PApplication.itsSeqModule.setColumnValues(seqId, names,AssayTypes.STATUS_NAMES[0]);

        itsTableModel.setValueAt(AssayTypes.STATUS_NAMES[0], itsSelSeqInfo.getRow(), ColumnIndexes.PPAIR_BLAST_STATUS );
        itsTableModel.setValueAt(AssayTypes.STATUS_NAMES[0], itsSelSeqInfo.getRow(), ColumnIndexes.AMPLICON_BLAST_STATUS );
    }
    
    /**
     * The copy gets alternate set id -1, so it belongs to the multiplex but to none of its
     * alternate sets, and is marked selected.
     */
    private void addNewPrimer(PrimerData2 primerPair, int seqId, int multiplexId, int bpStart){
        PrimerData2 newPrimer = (PrimerData2)(primerPair.clone());
        newPrimer.setMultiplexId(multiplexId);
        newPrimer.setAlternateSetId(-1);
        newPrimer.setSeqId(seqId);
        newPrimer.setBpStart(bpStart);
        newPrimer.setSelected(1);
        this.newPrimers.add(newPrimer);
    }

    /** Rethrows the given throwable unchanged, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast does no check at run time and T is inferred as
        // RuntimeException at the call site, letting the compiler accept a checked throwable here.
        throw (T) thrown;
    }

}
