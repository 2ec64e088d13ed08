/*
 * Runs beacon primer searches over the selected sequences and writes the results to the database
 * modules and the table model. The search runs one sequence at a time, as a multiplex set, or for
 * a single manual primer. execute chooses the path from the analysis type and the multiplexing
 * flag. Each search path loads the sequence, SNP, template structure and cHomology list, runs an
 * analysis, and routes the outcome through saveResults, savePrimerPairs or saveError, with
 * updateStatus clearing beacon data afterwards. The multiplex path gathers pair lists in a map,
 * multiplex builds a pair matrix from it, and saveMulxResults reads the chosen indexes from
 * itsPrimerMulxData. The shared itsParameter is changed per sequence, so the order of calls
 * matters.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.analysis.e;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.b;
import com.braderen.common.primer.analysis.d;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerMulxData;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.table.TableModel;

public class BeaconOptPrimerSearchAnaMng extends OligoAnalysisManager{
	
	/**
	 * Shared by every path and cast to OligoParameters, BeaconPrimerParams or ManualPrimerParams
	 * as needed. Search location, ranges, max bases from end and alternate count are changed on it
	 * in place, so values left by one sequence are still set when the next one starts.
	 */
	protected PrimerParameters itsParameter;
	/**
	 * Range starts, read with the matching range ends by a running index whenever the search
	 * location is 5; each element is cast to Integer.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	/**
	 * Largest selection the multiplex search accepts; a larger one ends the run before any search.
	 * It is not final, so it can be reassigned.
	 */
	public static int MAX_SEQ_NO_MULTIPLEXING = 5;

	/**
	 * Fewest successful sequences that trigger the multiplex step; exactly one success is saved
	 * directly instead.
	 */
	public static int MIN_SEQ_NO_MULTIPLEXING = 2;
	/**
	 * Floor applied to the alternate oligo count during a multiplex search, so each sequence
	 * returns at least this many alternates.
	 */
	public static final int MIN_PRIMER_PAIR_MULX = 9;
    /**
     * Cap on pairs per sequence in the multiplex matrix; longer lists contribute only their first
     * entries.
     */
    public static final int MAX_PRIMER_NO_MULX = 10;
    /**
     * Created at the start of each multiplex search; hands out a progress model per sequence (type
     * 0) and one for the multiplex stage (type 1).
     */
    PrimerSearchProgressManager itsPrimerProgressManager;
    /**
     * Alternate count as set before it was raised to the floor; getPrimerPairList trims saved
     * alternates back to it.
     */
    private int itsOrignalAlternateOligoCount = 0;
    /**
     * One row per sequence, in map key order, each holding up to the cap of pairs; released once
     * do_ has returned.
     */
    private PrimerPair[][] itsPPairArr = null;
	/**
	 * Starts as a non-null empty object and is replaced by the do_ result; a null result sends the
	 * sequences to saveMulxError.
	 */
	private PrimerMulxData itsPrimerMulxData = new PrimerMulxData();
    
    /**
     * Leaves the range lists empty, so a search location of 5 makes the first range lookup throw;
     * the search methods catch and print it, then mark the model done.
     */
    public BeaconOptPrimerSearchAnaMng (List selSeqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel itsTableModel, int type, PrimerParameters parameter) {
    	
    	super(selSeqInfoList, searchPrgModel, rConds, itsTableModel, type);
    	itsParameter = parameter; 
    	
    }
    
/**
 * The range lists need one Integer per selected sequence that reaches the range step, in selection
 * order.
 */
public BeaconOptPrimerSearchAnaMng (List selSeqInfoList, SearchProgressModel searchPrgModel,
        		ReactionConditions rConds, TableModel itsTableModel, int type, PrimerParameters parameter, List rangeStartList, List rangeEndList) {
    	
   	super(selSeqInfoList, searchPrgModel, rConds, itsTableModel, type);
       	itsParameter = parameter; 
       	itsRangeStartPosList = rangeStartList;
       	itsRangeEndPosList = rangeEndList;
    }
    
    public void execute () {
    	
      // Type 5 runs the beacon search, single or multiplex by the flag; type 7 adds a manual
      // primer; any other type returns without calling setDone.
      switch (itsAnalysisType) {
      		case 5: /*----- Beacon Ana -----*/
            if (!((OligoParameters)itsParameter).isMultiplexing ()) {
               beaconOptPrimerSearch();
            }
            else {
               beaconOptMultiplexPrimerSearch ();
            }
            
            break;
          case 7: //--- Beacon Manual Search
            addManuaPrimer ();

            break;
        }
	}
    
    //--- Performs Primer Search only
    private void beaconOptPrimerSearch () {
    	
        d   searchAna = null;
        String seq = null;
        TemplateStruct tempStruct = null;
        List cHomologyList = null;
        ReferenceQueue refQueue = new ReferenceQueue ();
        WeakReference softRefObj = null, weakRefSeq = null;
        Snp snp;
        
        try {            
            // An interrupt during this pause lands in the catch, so no sequence is searched, but
            // setDone still runs.
            Thread.sleep(200);
            int iCount = 0;
            Iterator it = getSelSeqInfoList().iterator();
            // The stop flag is read between sequences, so a running search completes; saveResults
            // then skips writing when stopped.
            while (it.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)it.next();
                setSelectedSeqInfo (selSeqInfo);
                
                // Runs before setSearchOption for this sequence, so it sees the location left by
                // the previous one. iCount advances only in this branch, so range entries are
                // consumed in order, one per sequence that enters it.
                if (itsParameter.getSearchLocation() == 5) {
                	itsParameter.setBPStartRange((Integer) itsRangeStartPosList.get(iCount));
                	itsParameter.setBPEndRange((Integer) itsRangeEndPosList.get(iCount++));
                }
                
                // With avoidance on, the stored structure for this sequence is used; otherwise an
                // empty TemplateStruct is passed.
                if (((OligoParameters)itsParameter).isAvoidTemplateStruct ()) {
                    tempStruct = DBModuleFactory.getTemplateStructModule().getResult 
                    	(selSeqInfo.getSeqNo());
                }
                else {
                    tempStruct = new TemplateStruct ();
                }
                
                // With avoidance off, an empty list is passed, so no cHomology regions are
                // avoided.
                if (((OligoParameters)itsParameter).isAvoidCHomology ()) {
                    cHomologyList = DBModuleFactory.getBlastModuleInstance().
                          getCHomologySeqList (selSeqInfo.getSeqNo());
                }
                else {
                    cHomologyList = new ArrayList ();
                }
                
                // The cHomology list, possibly empty, is wrapped in the AvoidRegions handed to the
                // analysis.
                AvoidRegions avoidRegions = new a ();
                avoidRegions.addAvoidedRegions (0, cHomologyList);
                seq = getSeqFromDB (selSeqInfo.getSeqNo ());
                
                snp = getSnpFromDB (selSeqInfo);
                
                // Must come before the analysis is built, so it receives the location and
                // max-bases values derived from this sequence's SNP and length.
                setSearchOption(snp, seq.length());
                
                // Takes the overall progress model, whereas the multiplex path gives each sequence
                // its own model.
                searchAna = new com.braderen.common.primer.analysis.a
                	(seq,snp,itsSearchPrgModel,(BeaconPrimerParams)itsParameter,
                       	itsRConds,selSeqInfo,avoidRegions,tempStruct);
                
                //--- Create WeakReferences 
                softRefObj = new WeakReference(searchAna,refQueue);
                weakRefSeq = new WeakReference(seq,refQueue);
                
                ((d)searchAna).search (); 
                // The outcome is stored before the next sequence is loaded.
                saveResults (searchAna);
                
                //--- Destroy the analysis manager
                seq = null;                
                cHomologyList = null;
                selSeqInfo = null;
                tempStruct = null;
                weakRefSeq = null;
                softRefObj = null;
                searchAna = null;
                avoidRegions = null;
                
                // References are dropped and a collection is requested after each sequence.
                System.gc();
            }
        }
        catch (Exception e) {
            e.printStackTrace();         
        }
        // Sits after the catch, so the model is marked done even when a sequence throws; sequences
        // after the failing one are not searched.
        itsSearchPrgModel.setDone();
    }
    
    public void addManuaPrimer () {
        
    	b manualPrimerAna = null;
    	SelectedSeqInfo selSeqInfo = null;
        String seq = null;
        
        try {                
            // Only the first selected sequence is used. An empty list throws, which is printed,
            // and setDone still runs.
            selSeqInfo = (SelectedSeqInfo)getSelSeqInfoList().get (0);
            setSelectedSeqInfo (selSeqInfo);
            
            seq = getSeqFromDB (selSeqInfo.getSeqNo ());
            
            // The shared parameter is cast through Object to ManualPrimerParams.
            manualPrimerAna = new b (seq,getSnpFromDB (selSeqInfo),itsSearchPrgModel,(ManualPrimerParams)(Object)itsParameter,
                        itsRConds,selSeqInfo);
            
            ((b)manualPrimerAna).f ();
            
            // When f leaves any error message, nothing is written to the database or the table.
            if (manualPrimerAna.getNumErrorMsg () == 0) {
                saveResults (manualPrimerAna);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }
    
    /**
     * Writes one sequence's outcome according to the error count, and writes nothing after a stop.
     * A count of 0 stores the generated pairs, with the first one checked and its rating as
     * status. A count of 1 replaces the stored pairs with the error. updateStatus runs in every
     * case, with the error flag false only for 0, so a count above 1 clears the cHomology status
     * without storing an error text.
     */
    private void saveResults (d searchAna) {
        
    	List primerPairList = null;
    	
        if (itsSearchPrgModel.getContinueSearch ()) {
            int seqNo = getSelectedSeqInfo().getSeqNo();
            boolean updateFlag = true;
            
            switch (searchAna.getNumErrorMsg ()) {
                case 0: //--- No error. Save the primer pairs
                    primerPairList = searchAna.genResultData ();
                    
                    searchAna.a (primerPairList);
                    
                    //--- Save the primer pairs  
                    savePrimerPairs (getSelectedSeqInfo(),primerPairList,0);
                    
                    updateFlag = false;
                    break;
                case 1: //--- Delete the data from the previous analysis                 
                    saveError (seqNo,searchAna.getErrorMsg (),getSelectedSeqInfo().getTableIndex(),itsTableModel);
                    updateFlag = true;
                    break;
            }
            updateStatus(getSelectedSeqInfo().getSeqNo(),getSelectedSeqInfo().getTableIndex(),itsTableModel,updateFlag);
        }
    }
    
    //--- Performs Primer Search and Multiplexing on the selected sequences
    public void beaconOptMultiplexPrimerSearch () {
    
    	AnalysisProgressModel primerPrgModel;
    	d searchAna = null;
        SelectedSeqInfo selSeqInfo = null;
        String seq = null;
        ReferenceQueue refQueue = new ReferenceQueue ();
        TemplateStruct tempStruct = null;
        List cHomologyList = null;
        Map primerMap = null;
        Snp snp;
        
        itsPrimerProgressManager = new PrimerSearchProgressManager (itsSearchPrgModel);
        
        // Kept before raising. Example: a user count of 3 is searched with 9, yet each saved list
        // holds the chosen pair plus at most 3 alternates. Counts of 9 or more are left unchanged.
        itsOrignalAlternateOligoCount = ((OligoParameters)itsParameter).getAlternateOligoCount ();
        
        if (itsOrignalAlternateOligoCount < MIN_PRIMER_PAIR_MULX) {
            ((OligoParameters)itsParameter).setAlternateOligoCount (MIN_PRIMER_PAIR_MULX);
        }
        
        try {
            Thread.sleep(200);
            //--- Get iterator for the primer searh accNo list
            Iterator selSeqInfoItr = getSelSeqInfoList().iterator();            
            //--- Primer search exceptions to handle multiplexing
            if (getSelSeqInfoList().size () > MAX_SEQ_NO_MULTIPLEXING) {
            	itsSearchPrgModel.setDone();
                return;
            }            
            // Maps each sequence whose search gave no error to its generated pair list. Key order
            // later ties matrix rows to the indexes in the multiplex result.
            primerMap = new WeakHashMap ();
            WeakReference softRefObj = null, weakRefSeq = null;
            
            int iCount = 0;
            
            while (selSeqInfoItr.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                
                selSeqInfo = (SelectedSeqInfo)selSeqInfoItr.next();               
                setSelectedSeqInfo (selSeqInfo);
                
                // Here setSearchOption runs before the range step, so the range check below sees
                // the location set for this same sequence.
                seq = getSeqFromDB (selSeqInfo.getSeqNo ());
                snp = getSnpFromDB (selSeqInfo);
                setSearchOption(snp, seq.length());
                
                if (itsParameter.getSearchLocation() == 5) {
                	itsParameter.setBPStartRange((Integer) itsRangeStartPosList.get(iCount));
                	itsParameter.setBPEndRange((Integer) itsRangeEndPosList.get(iCount++));
                }
                
                //--- Create the progress model for the current sequence search
                int lastBP = selSeqInfo.getSeqLength ();
                
                primerPrgModel = itsPrimerProgressManager.
                    getDefaultProgressModel (lastBP,0);
                
                if (((OligoParameters)itsParameter).isAvoidTemplateStruct ()) {
                    tempStruct = DBModuleFactory.getTemplateStructModule().
                        getResult (selSeqInfo.getSeqNo());
                }
                else {
                    tempStruct = new TemplateStruct();
                }
                
                if (((OligoParameters)itsParameter).isAvoidCHomology ()) {
                    cHomologyList = DBModuleFactory.getBlastModuleInstance().
                    	getCHomologySeqList (selSeqInfo.getSeqNo());
                }
                else {
                    cHomologyList = new ArrayList ();
                }
                
                AvoidRegions avoidRegions = new a ();
                avoidRegions.addAvoidedRegions (0, cHomologyList);               
                
                searchAna = new com.braderen.common.primer.analysis.a 
                    (seq,snp,primerPrgModel,(BeaconPrimerParams)itsParameter,itsRConds,selSeqInfo,
                        avoidRegions,tempStruct);
                
                //--- Create WeakReferences 
                softRefObj = new WeakReference(searchAna,refQueue);
                weakRefSeq = new WeakReference(seq,refQueue);
               
                ((d)searchAna).search ();
                // Counted as processed whether or not the search produced an error.
                itsSearchPrgModel.incrementNumSeqsProcessed (1);
                
                // Successful lists wait in the map for multiplexing. A failure is stored at once
                // through saveResults and also counted as an error on the overall model.
                if (searchAna.getNumErrorMsg () == 0) {
                    primerMap.put (selSeqInfo,((d)searchAna).genResultData());
                }
                else {
                    saveResults(searchAna);
                    itsSearchPrgModel.incrementNumErrorMsgs (1);
                }
                
                searchAna = null;
            	cHomologyList = null;
            	seq = null;
            	tempStruct = null;
            	softRefObj = null;
                weakRefSeq = null;
                
                //--- Garbage collector    
                System.gc();
                
                // Passes the maximum minus the current value. Example: maximum 1200 and current
                // 900 gives 300, the part the search did not report.
                primerPrgModel.updateCurrentValue
                    (((DefaultProgressBarModel)primerPrgModel).getMaxValue()
                    -((DefaultProgressBarModel)primerPrgModel).getCurrentValue());              
                primerPrgModel = null;
            }
            
            // Returns from inside the try, so setDone at the end is not reached on this path.
            if (!itsSearchPrgModel.getContinueSearch ()) {
                return;
            }
            
            //--- Multiplexing of the results            
            if (primerMap.size () >= MIN_SEQ_NO_MULTIPLEXING) {
                long startTime = System.currentTimeMillis ();
                // selSeqInfo still holds the last sequence iterated, so the analysis handed to
                // multiplex is built from it. That analysis gets empty avoid regions, an empty
                // template structure and the overall progress model.
                seq = getSeqFromDB (selSeqInfo.getSeqNo ());
                
                com.braderen.common.primer.analysis.a mulxAna = new com.braderen.common.primer.analysis.a 
            		(seq,getSnpFromDB (selSeqInfo),itsSearchPrgModel,(BeaconPrimerParams)itsParameter,itsRConds,
                        selSeqInfo,new a (),new TemplateStruct());
                softRefObj = new WeakReference (mulxAna,refQueue);
                weakRefSeq = new WeakReference(seq,refQueue);
                
                if (!itsSearchPrgModel.getContinueSearch ()) {
                    return;
                }                
                 
                multiplex (primerMap,mulxAna);
                
                if (!itsSearchPrgModel.getContinueSearch ()) {
                    return;
                }   
                
                int time = (int)((System.currentTimeMillis()-startTime)/1000);
                
                // itsPrimerMulxData holds whatever do_ returned in multiplex. When that is null,
                // every mapped sequence gets the multiplex error instead of its pairs.
                if (itsPrimerMulxData != null) {
                    saveMulxResults(primerMap);
                }
                else {
                    saveMulxError(primerMap);
                }
                
                searchAna = null;
                softRefObj = null;
                weakRefSeq = null;
                
                //--- Garbage collector   
                System.gc();
            }
            
            //--- A single result needs no multiplexing
            if (primerMap.size() == 1) {
            	saveMulxResults(primerMap);
            }
            
            if (itsPPairArr != null) {        
                for (int i=0; i < itsPPairArr.length; i++) {
                }
            }
                    
            for (int i=0; i<itsSelSeqInfoList.size(); i++) {
                itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(i);
                itsSelSeqInfo = null;
            }                    
            selSeqInfo = null;
                  
            //--- Garbage collector   
            System.gc();
        }
        catch (Exception e) {
            e.printStackTrace ();
        }
        itsSearchPrgModel.setDone();
    }
    
    //--- Saves the accessions and their corresponding primer pairs
    private void saveMulxResults (Map primerMap) {
        if (itsSearchPrgModel.getContinueSearch ()) {
            int seqNo = 0;
            int primerIndex = 0;
            int index = 0;
            SelectedSeqInfo selSeqInfo;
            
            Set keySet = primerMap.keySet();
            Iterator keyIterator = keySet.iterator();
            
            List primerPairList = null;
            
            while (keyIterator.hasNext()) {
                
                selSeqInfo = (SelectedSeqInfo) keyIterator.next();
                seqNo = selSeqInfo.getSeqNo();
                
                primerIndex = 0;
                // With a single entry, its first pair is taken.
                if (primerMap.size() > 1) {
                    primerIndex = itsPrimerMulxData.getPrimersIndexes()[index];
                }
                primerPairList = getPrimerPairList( 
                    (List)primerMap.get(selSeqInfo),primerIndex);
                savePrimerPairs (selSeqInfo,primerPairList,0);
                updateStatus(seqNo,selSeqInfo.getTableIndex(),itsTableModel,false);
                index++;
            }
        }
    }
    
    
    /**
     * Removes the pair at primerIndex from the given list, which changes the caller's list (the
     * map value), marks that pair checked and puts it first. It then appends the first
     * min(itsOrignalAlternateOligoCount, remaining size) pairs. Example: 12 pairs, index 4, count
     * 5 leaves 11 after the removal and returns 6 pairs, chosen one first. An index outside the
     * list throws IndexOutOfBoundsException.
     */
    public List getPrimerPairList( List primerPairs, int primerIndex) {
        //--- Remove the checked primer pair and save it into database
        List finalList = new ArrayList();
        PrimerPair checkedPair = (PrimerPair)primerPairs.remove(primerIndex);
        checkedPair.setChecked(1);
        finalList.add(checkedPair);
        if (itsOrignalAlternateOligoCount <= primerPairs.size()) {
            finalList.addAll(primerPairs.subList(0,itsOrignalAlternateOligoCount));
        }
        else {
            finalList.addAll(primerPairs.subList(0,primerPairs.size()));
        }
        
        return finalList;
    }
    
    //--- Multiplex the end results.
    private void multiplex (Map primerMap, com.braderen.common.primer.analysis.a addPrimerAna) {
        
    	e primerMulx = null;
        ReferenceQueue refQueue = new ReferenceQueue ();
        WeakReference weakRefPPairArr, weakRefPrimerMulx;
        AnalysisProgressModel primerPrgModel;
        PrimerPair primerPair;
        int count = 0;
        Set keySet = primerMap.keySet();
        Iterator it = keySet.iterator();
        
        itsPPairArr = new PrimerPair[primerMap.size()][];
        String[] seq = new String[primerMap.size()];
        
        SelectedSeqInfo selSeqInfo;
        List primerPairList;
        int primerListSize;
        
        while (it.hasNext()) {
            selSeqInfo = (SelectedSeqInfo)it.next();
            seq[count] = selSeqInfo.getAccNo();
            primerPairList = (List)primerMap.get(selSeqInfo);
            
            primerListSize = primerPairList.size();            
            //--- Limit the number to MAX_PRIMER_NO_MULX
            if (primerListSize > MAX_PRIMER_NO_MULX) {
                primerListSize = MAX_PRIMER_NO_MULX;
            }
            
            itsPPairArr[count] = new PrimerPair[primerListSize];
            
            for (int i=0; i<primerListSize; i++) {
                primerPair = (PrimerPair)primerPairList.get (i);                                  
                itsPPairArr[count][i] = primerPair;
            }
            count++;
        }
        // Switches the overall model to process type 1 with the accession numbers for the
        // multiplex stage.
        itsSearchPrgModel.setAccNoArr (seq);
        itsSearchPrgModel.setProcessType (1);
        
        // The multiplex model is sized from the overall model's maximum.
        primerPrgModel = itsPrimerProgressManager.getDefaultProgressModel 
    		(((DefaultProgressBarModel)itsSearchPrgModel).getMaxValue(),1);
    
        // Both entries take the same multiplex DG limit from the parameters.
        float[] G = new float[2];
        
        G[0] = itsParameter.getMultiplexDGlimit ();
        G[1] = itsParameter.getMultiplexDGlimit ();
        
        primerMulx = new e
            (itsPPairArr,addPrimerAna,G,primerPrgModel);
        weakRefPrimerMulx = new WeakReference (primerMulx,refQueue);
        
        //--- Create WeakReference for primerPairs array
        weakRefPPairArr = new WeakReference (itsPPairArr,refQueue);

        if (!itsSearchPrgModel.getContinueSearch ()) { 
            return;
        }
        
        primerMulx.if_(); 
        
        if (!itsSearchPrgModel.getContinueSearch ()) { 
            return;
        }
                                
        itsPrimerMulxData = primerMulx.do_();
        
        //--- Destroy objects
        itsPPairArr = null;
        
        weakRefPPairArr = null;
        weakRefPrimerMulx = null;
        
        primerMulx = null;
        primerPairList = null;
        
        //--- Garbage collector    
        System.gc();
    }
    
    //--- Saves all the accNos containing the errMsg "No Primer Pair Found " and updates its status   
    private void saveMulxError (Map primerMap) {
        if (itsSearchPrgModel.getContinueSearch ()) {
            int seqNo = 0;
            String errMsg = "No primer pair found : failed in multiplexing"; 
            SelectedSeqInfo selSeqInfo;
            
            Set keySet = primerMap.keySet();
            Iterator keyIterator = keySet.iterator();
            
            while (keyIterator.hasNext()) {
                
                selSeqInfo = (SelectedSeqInfo) keyIterator.next();
                seqNo = selSeqInfo.getSeqNo();
                saveError(seqNo,errMsg,selSeqInfo.getTableIndex(),itsTableModel);            
                updateStatus(seqNo,selSeqInfo.getTableIndex(),itsTableModel,true);
            }
        }
    }
    
    //--- Saves the primer pairs
    private void savePrimerPairs (SelectedSeqInfo selSeqInfo,List primerPairList, int primerIndex) {
           
        if (itsSearchPrgModel.getContinueSearch ()) {        
        	TableModel tableModel = itsTableModel;
            int seqNo;
            List primerPairs = primerPairList;
            String state ="";
            
            PrimerPair primerPair = (PrimerPair)primerPairs.get (primerIndex);
            primerPair.setChecked(1);
            seqNo = selSeqInfo.getSeqNo();
            state = com.braderen.common.general.utility.d.if_(primerPair.getPairRating ());
            DBModuleFactory.getBeaconPrimerModule().add
                (primerPairs,seqNo);
            DBModuleFactory.getRCondModuleInstance().add (seqNo,
            		1,itsRConds);
             
            PApplication.itsSeqModule.updateSearchStatus 
                (seqNo,"PRIMERSEARCHSTATUS",state);
                
            tableModel.setValueAt(state,
                selSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
        }
    }
    
    /**
     * Earlier beacon primer pairs for the sequence are deleted before the error is recorded. The
     * status entry at index 3 goes to both the sequence record and the primer column.
     */
    private void saveError (int seqNo,String errMsg,int tableIndex, TableModel tableModel) {
        DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
        DBModuleFactory.getBeaconPrimerModule().addPrimerSearchError(seqNo,errMsg);        
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "PRIMERSEARCHSTATUS",IAppParameters.SEARCH_STATUS[3]);         
        tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
            tableIndex,GUIConstants.PRIMER_COLUMN_INDEX);
    }
    
    /**
     * With the error flag, the cHomology status is deleted. Otherwise it is stored as 1 when
     * cHomology avoidance was on and 0 when it was off. In both cases the primer blast result and
     * the beacon data are deleted, and the beacon status is reset to entry 0 in the database and
     * the beacon column, so beacon results from before this primer run are cleared.
     */
    private void updateStatus (int seqNo, int tableIndex, TableModel tableModel, 
            boolean errorFlag) {
        
        if (errorFlag) {
            //--- Delete the status inidicating that CHomology & Primer Blast has been done
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus (seqNo,0);
        }
        else {
            //--- Save the status inidicating that CHomology & Primer Blast has been done
            int status=0;
            if (((OligoParameters)itsParameter).isAvoidCHomology ()) {
                status = 1;
            }
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus (seqNo,
            		0,status);
        }
        
        //--- Delete primer blast result
        DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult 
            (seqNo,0);

        DBModuleFactory.getBeaconModuleInstance().delete(seqNo);          
        PApplication.itsSeqModule.updateSearchStatus 
            (seqNo,"BEACONSEARCHSTATUS",IAppParameters.SEARCH_STATUS[0]);
        
        tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],tableIndex,
            GUIConstants.BEACON_COLUMN_INDEX);
    }
    
    /**
     * Sets location 2 when the SNP position lies in 1 to seqLength. Otherwise it maps 7 to 0 and 8
     * to 1, leaves other locations alone, and sets max bases from end to the length. Example:
     * length 800 with the SNP at 0 or at 801 counts as outside, so location 7 becomes 0 and max
     * bases becomes 800. A location of 2 stays set on the shared parameter for later sequences.
     */
    private void setSearchOption(Snp snp, int seqLength) {            
            
            //--- check whether the snp is present in the seq or not
            if ((snp.getSNPLocation() > 0) && (snp.getSNPLocation() <= seqLength)) {
                itsParameter.setSearchLocation(2);
            }
            else {
                //--- reset the search location options to normal
                int searchOpt = itsParameter.getSearchLocation();
                if (searchOpt == 7) {
                   itsParameter.setSearchLocation(0);
                }
                else if (searchOpt == 8) {
                   itsParameter.setSearchLocation(1);
                }
                ((OligoParameters)itsParameter).setMaxBasesFromEnd(seqLength);
            }
    }    
}
