/*
 * Runs a LAMP primer set search over a chosen base range of each selected sequence and stores the
 * outcome. The constructor keeps the parameters and per-sequence range lists and sizes the
 * progress bar. execute then calls primerSearch, which walks the selected sequences in order,
 * using one index into both range lists. Each range is searched in one go or, above 1000 bases, in
 * overlapping chunks whose sets are merged. Each sequence's result goes through saveResults, which
 * writes primer sets or an error, the table status and blast bookkeeping. The shared
 * PrimerParameters object is rewritten for every sequence, and the progress model is marked done
 * at the end, even after a caught exception.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.LAMPPrimerSearch;
import com.braderen.common.primer.data.LAMPPrimerParams;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The primer search Manager
 * Extends OligoAnalysisManager
 * @see OligoAnalysisManager
 */

public class LAMPPrimerSearchAnaMng extends OligoAnalysisManager {
    // primer search options data
    private int itsSelSearchOption;
    /**
     * Max bases from end as read at construction; setSearchOption restores the parameter from this
     * copy before every search.
     */
    private int itsMaxBasesFromEnd;  
    /**
     * Both hold the smaller of the entered min and max, so swapped bounds still yield the lower
     * value.
     */
    private int itsMinPrimerLen;                 // in case that the user types in weird numbers...
    private int itsMinProdLen;                   // in case that the user types in weird numbers...
   
    /**
     * Shared with every LAMPPrimerSearch created here, cast to LAMPPrimerParams for it; its search
     * location, bp range and max bases from end are rewritten for each sequence or chunk.
     */
    protected PrimerParameters itsParameter;
    
    /**
     * Range start per selected sequence, parallel to itsSelSeqInfoList and itsRangeEndPosList;
     * entries are read as Integer, so each list needs at least one entry per selected sequence.
     */
    private List itsRangeStartPosList = new ArrayList();
    private List itsRangeEndPosList  =  new ArrayList();

    private boolean isManualPrimerAnalysis = false;

    private String itsPrimerSearchType;



    /**
     * Performs the Primer Search Analysis
     * @see LAMPPrimerSearch
     */
   
    public void execute() {
        // Does all the work in the calling thread and returns when every selected sequence is
        // processed or the search is cancelled.
        primerSearch(); 
    }
 

    /**
     * Constructor calls super() OligoAnalysisManager
     * Set all necesary data members to construst a PrimerSearch
     * @param seqInfo1 list of selected sequences
     * @param searchPrgModel SearchProgressModel 
     * @param rConds1 reaction conditions
     * @param tableModel  table model
     * @param parameter LAMP primer parameters
     * @param startPosList range start position per sequence
     * @param endPosList range end position per sequence
     */
    public LAMPPrimerSearchAnaMng(List seqInfo1, SearchProgressModel searchPrgModel,
			     ReactionConditions rConds1, TableModel tableModel, LAMPPrimerParams parameter, List startPosList, List endPosList ){

	super(seqInfo1, searchPrgModel,  rConds1, tableModel);
	itsParameter = parameter;
	// The range lists must be stored before calculateTaskLength1, which reads them and the max
	// product length to size the progress bar; with the empty default lists its first get would
	// fail.
	itsRangeStartPosList = startPosList;
	itsRangeEndPosList = endPosList;
	calculateTaskLength1();
       
	itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
        itsSelSearchOption = itsParameter.getSearchLocation();
	itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
	itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
	// itsParameter is the caller's own object, so multiplex stays switched off after the search as
	// well.
	itsParameter.setMultiplex(false);
	
    }

    
    /**
     * Starts primer search
     * Loops through each selected sequence; ranges longer than 1000 bases
     * are searched in chunks
     * @see LAMPPrimerSearch
     * @see #saveResults(LAMPPrimerSearch)
     */
    public void primerSearch() {
        try {
            // index points into both range lists and advances once per sequence; max is the chunk
            // size in bases. nextRun, once set, stays true for all later sequences and chunks, so
            // each of them gets its bp range written.
            int index = 0; int max = 1000; int seqLen; int endIndex;
            boolean nextRun = false;
            Thread.sleep(200);
	    LAMPPrimerSearch primerSearch = null;
	    for ( Iterator iter = itsSelSeqInfoList.iterator(); iter.hasNext()  && itsSearchPrgModel.getContinueSearch();  ) {
		List allPrimerSetList = new ArrayList();
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
		
                // Range length decides between one search and chunks; a range of exactly 1000
                // bases still runs as one search.
                seqLen = ((Integer) itsRangeEndPosList.get(index)).intValue()-((Integer) itsRangeStartPosList.get(index)).intValue();
                
		boolean multipleRun = false;
                int unit = -1;
                if (seqLen > max) {
                    multipleRun = true;
                    
		    // Number of chunks, rounded down; the remainder is folded into the last chunk.
		    // Example: start 100, end 2600 gives seqLen 2500 and unit 2.
		    unit = seqLen/max;
                    int start_index = ((Integer) itsRangeStartPosList.get(index)).intValue();
		    int seq_start = start_index;
		    // primerEndIndex is where the current chunk's search starts and start_index the bp
		    // range start written to the parameters; both begin at the range start and move on by
		    // 1000 per chunk.
		    int primerEndIndex = start_index;
		    int maxProductLen = itsParameter.getMaxProductLen();
		    int seqCount = 0;

		    for (int i=1; i<=unit;i++) {
			// With the status cleared it never equals "Selected", so the homology list below is
			// fetched whenever avoidance is on.
			seqInfo.setSnpStatus("");
			setSelectedSeqInfo(seqInfo);
			List cHomologyList = new ArrayList();
			endIndex = -1;
			// 5: user selected range
			if (itsParameter.getSearchLocation() == 5 || nextRun) {
			    nextRun = true;
			    itsParameter.setBPStartRange(start_index);
			    if (i != unit) {
				// A non-final chunk reaches maxProductLen past its 1000 bases, so products
				// crossing into the next chunk can still be found, but only while that stays
				// inside the range end; otherwise it keeps its plain 1000 bases.
				if ((start_index+(max-1))+maxProductLen <= ((Integer) itsRangeEndPosList.get(index)).intValue()) {
				    endIndex = start_index+(max-1)+maxProductLen;
				    itsParameter.setBPEndRange(endIndex);
				}
				else {
				   
				    endIndex = start_index+(max-1);
				    itsParameter.setBPEndRange(endIndex);
				}
			    }
			    else {
				// The last chunk covers its 1000 bases plus the remainder and ends exactly at the
				// range end: start + (unit-1)*1000 + seqLen%1000 + 1000 = start + seqLen.
				if(i != 1) {
				    endIndex = start_index+seqLen%max+max;
				    itsParameter.setBPEndRange(endIndex);
				}
				else {
				    endIndex = start_index+seqLen%max+max;
				    itsParameter.setBPEndRange(endIndex);
				}
			    }			   

			}
			start_index += max;
			
			if (itsParameter.isAvoidCHomology() && !seqInfo.getSnpStatus().equals("Selected")) {
			    cHomologyList =  DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqInfo.getSeqNo());
			}
			AvoidRegions avoidRegions  = new HomologyAvoidRegions();
			avoidRegions.addAvoidedRegions(0, cHomologyList);
			String sequence = getSeqFromDB(seqInfo.getSeqNo());
			Snp snpInfo = new Snp();
			setSearchOption(snpInfo, sequence.length());
			TemplateStruct templateStruct = new TemplateStruct();
			primerSearch = new LAMPPrimerSearch (sequence, snpInfo, itsSearchPrgModel, (LAMPPrimerParams)itsParameter, itsRConds,  seqInfo, avoidRegions, templateStruct, itsPrimerSearchType);
			if (i > 1) {
			    // Chunks after the first leave out the sets the previous chunk searched already.
			    primerSearch.setFirstRun(false);
			}
			// Same window as the bp range above, passed to the search directly. Example with
			// maxProductLen 300: chunk 1 runs 100..1399, chunk 2 (the last) runs 1100..2600.
			if (i != unit ) { 
			    if ((primerEndIndex+(max-1))+maxProductLen <= ((Integer) itsRangeEndPosList.get(index)).intValue()) {
				endIndex = primerEndIndex+(max-1)+maxProductLen;
				primerSearch.runSearch(primerEndIndex, endIndex);
			    }
			    else {
				endIndex = primerEndIndex+(max-1);
				primerSearch.runSearch(primerEndIndex, endIndex);
			    }
			}
			else
			    {
				if(i != 1) {
				    endIndex = primerEndIndex+seqLen%max+max;
				    primerSearch.runSearch(primerEndIndex, endIndex);
				}
				else {
				    endIndex = primerEndIndex+seqLen%max+max;
				    // With a single chunk primerEndIndex still equals seq_start, so both branches
				    // start at the range start.
				    primerSearch.runSearch(seq_start, endIndex);
				}
			    }
			primerEndIndex += max;
			List primerSetList = primerSearch.selectPrimerSets();
			
			
			// seqCount makes the progress model count a sequence once: at the first chunk that
			// yields sets, or at the last chunk if none did; the error count added is that
			// chunk's.
			if (primerSetList.size()>0) {
			    allPrimerSetList.addAll(primerSetList);
			    if (seqCount == 0) {
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				itsSearchPrgModel.incrementNumErrorMsgs(primerSearch.getNumErrorMsg());
			    }
			    seqCount = 1; 
			}
			else if (i == unit) {
			    if (seqCount == 0) {
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				itsSearchPrgModel.incrementNumErrorMsgs(primerSearch.getNumErrorMsg());
			    }
			    seqCount = 1;
			}
		    }
		    
		}
		
		// The last chunk's search object carries the merged sets of all chunks into saveResults.
		if (multipleRun) {
		    primerSearch.setPrimerSets(allPrimerSetList);
		    saveResults(primerSearch);
		    index += 1;
		}
		else {

		    seqInfo.setSnpStatus("");
		    setSelectedSeqInfo(seqInfo);
		    List cHomologyList = new ArrayList();
		    int rangeStartPos = ((Integer) itsRangeStartPosList.get(index)).intValue();
		    // The post-increment here advances index to the next sequence's range in the
		    // single-run path.
		    int rangeEndPos  = ((Integer) itsRangeEndPosList.get(index++)).intValue();
		    if (itsParameter.getSearchLocation() == 5  || nextRun) {     
			nextRun = true;
			itsParameter.setBPStartRange(rangeStartPos);
			itsParameter.setBPEndRange(rangeEndPos);
		    }
		   
		    if (itsParameter.isAvoidCHomology() && !seqInfo.getSnpStatus().equals("Selected")) {
			cHomologyList =  DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqInfo.getSeqNo());
		    }
		    AvoidRegions avoidRegions  = new HomologyAvoidRegions();
		    avoidRegions.addAvoidedRegions(0, cHomologyList);
		    String sequence = getSeqFromDB(seqInfo.getSeqNo());
		    Snp snpInfo = new Snp();
		    setSearchOption(snpInfo, sequence.length());
		    TemplateStruct templateStruct = new TemplateStruct();
		    
		    primerSearch = new LAMPPrimerSearch (sequence, snpInfo, itsSearchPrgModel, (LAMPPrimerParams)itsParameter, itsRConds,  seqInfo, avoidRegions, templateStruct, itsPrimerSearchType);
		    primerSearch.runSearch(rangeStartPos, rangeEndPos);
		    List primerSetList = primerSearch.selectPrimerSets();
		    // The selected sets are put back into the search so saveResults reads them through
		    // getPrimerSets.
		    primerSearch.setPrimerSets(primerSetList);
		    itsSearchPrgModel.incrementNumSeqsProcessed(1);
		    itsSearchPrgModel.incrementNumErrorMsgs(primerSearch.getNumErrorMsg());
		    saveResults(primerSearch);
		}
            }
        } catch (Exception e ) {
            // An exception ends the loop for all remaining sequences; setDone below still runs, so
            // the progress model completes.
            e.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

   
    /**
       Saves the primer set results (or the search error)
       to the database and updates the table status.
    */
    private void saveResults(LAMPPrimerSearch primerSearch) {
	TableModel tableModel = itsTableModel;
	int seqNo = itsSelSeqInfo.getSeqNo();
        // A cancelled search saves nothing for this sequence.
        if (itsSearchPrgModel.getContinueSearch()) {

	    // setResultCode(0) is only called when there is at least one result set.
	    if (primerSearch.getPrimerSets().size() > 0) {
		primerSearch.setResultCode(0);
	    }
	   
	    // The case follows the number of error messages the search reported: none stores the sets,
	    // one stores the error, more than one saves nothing.
	    switch (primerSearch.getNumErrorMsg()) {
	    case 0:
		List primerSetList = primerSearch.getPrimerSets();
		if (primerSearch.getNumErrorMsg() == 1) {
		    saveErrResults(seqNo, primerSearch.getErrorMsg());
		}
		else {
		    // No error but also no sets: nothing is written and the table status is left as it
		    // was.
		    if (primerSetList.size() == 0) {
			return;
		    }

		    primerSearch.numberPrimerSets(primerSetList);
		    LAMPPrimerSet primerSet = (LAMPPrimerSet) primerSetList.get(0);
		    primerSet.setChecked(1); // make the first one in the list high lightened
		    // Status text for the table and the sequence record comes from the rating of the first
		    // set after numbering.
		    String primerPairStatus = SequenceUtil.searchStatusFor(primerSet.getPairRating());

		    // update selected feature usage. Only selected features are saved with the primer set
		    DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo, 6);
		    List selFeatureList = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
		    for (int i=0; i<selFeatureList.size(); i++) {
			int featureNo = ((SeqFeature) selFeatureList.get(i)).getFeatureNo();
			DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(), featureNo, 6);
		    }

		    // LAMP sets are stored through the LAMP module whatever the search type (its table has
		    // no junction column).
		    DBModuleFactory.getLAMPPrimerModule().add(primerSetList,  seqNo);
		    // Reaction conditions are stored under type 9 and the parameters under type 5; the
		    // SYBRPRIMERSTATUS column holds the result status.
		    DBModuleFactory.getRCondModuleInstance().add(seqNo, 9, itsRConds);
		    DBModuleFactory.getPrimerParameterModule().add(itsParameter, seqNo, 5, null);
		    PApplication.itsSeqModule.updateSearchStatus(seqNo, "SYBRPRIMERSTATUS", primerPairStatus);  
		    tableModel.setValueAt(primerPairStatus,  itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		    // update job alert and chomology status for primer-blast
		    saveBlastParametersUsage(seqNo);
		    updateBlastStatus(seqNo, false, tableModel);
		}
		break;
		
	    case 1:
		// Earlier LAMP results for the sequence are removed before the error message is recorded.
		DBModuleFactory.getLAMPPrimerModule().delete(seqNo);
		DBModuleFactory.getLAMPPrimerModule().addPrimerSearchError(seqNo, primerSearch.getErrorMsg());
		PApplication.itsSeqModule.updateSearchStatus(seqNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
		tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		// update job alert and chomology status for primer-blast
		updateBlastStatus(seqNo, true, tableModel);
		break;

	    default:
		break;
	    }
	}
    }


    /**
     * Records an error for the sequence through the SYBR Green primer module, sets
     * SEARCH_STATUS[3] in the sequence record and the table, then updates blast state as for a
     * failed search.
     */
    private void saveErrResults(final int seqNo, final String errMsg) {
        DBModuleFactory.getSYBRGreenPrimerModule().delete(seqNo);
        DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(seqNo, errMsg);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
        itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
        // update job alert and chomology status for primer-blast
        updateBlastStatus(seqNo, true, itsTableModel);
    }

    private void saveBlastParametersUsage(final int seqNo) {
        // record blast parameter usage when homology is avoided
        DBModuleFactory.getBlastParameterModule().deleteUsage(seqNo, 6);
        if (itsParameter.isAvoidCHomology()) {
            DBModuleFactory.getBlastParameterModule().addUsage(seqNo, 6);
        }
    }
    
    /**
     * Method to set the values for parameter from the search options
     * sets values for:
     * maxBasesFromEnd, searchLocation
     */
    private void setSearchOption(Snp snpInfo, int seqLen){
	// Only max bases from end is reset and location fixed to 5; the SNP and length passed in do
	// not change the outcome.
	itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);

	// always search the user selected range
	itsParameter.setSearchLocation(5);
    }
    
    private void updateBlastStatus(final int seqNo, final boolean hasError, final TableModel tableModel) {
        // Chomology status
        if (hasError) {
            // On error the chomology status of type 5 is deleted; otherwise it is stored with 1
            // when homology avoidance is on and 0 when off. Previous primer-blast results are
            // removed in both cases.
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 5);
        }
        else {
            int selected = 0;
            if (itsParameter.isAvoidCHomology()) {
                selected =1;
            }
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 5, selected);
        }
        
        // Primer Blast
        DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 5);
    }

    /**
     * Sizes the progress bar: the sum of all range lengths, plus for ranges longer than 2000 +
     * maxProductLen an allowance of (length/1000 - 1) * maxProductLen for the chunk overlaps.
     * Example: length 5000, maxProductLen 300 gives 5000 + 4*300 = 6200.
     */
    protected void  calculateTaskLength1() {
        Iterator iter = itsSelSeqInfoList.iterator();
        int index = 0; int max =1000; int totalLen = 0;
       
        
        while(iter.hasNext()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
            int startPos = ((Integer) itsRangeStartPosList.get(index)).intValue();
            int endPos  = ((Integer) itsRangeEndPosList.get(index++)).intValue();
	    
            if ((endPos - startPos) > 2000+itsParameter.getMaxProductLen()) {
                totalLen += ((endPos - startPos)/max -1)*itsParameter.getMaxProductLen();
            }
            totalLen += (endPos - startPos);	    
        }
        itsSearchPrgModel.setMaxValue(totalLen);
    }
}
