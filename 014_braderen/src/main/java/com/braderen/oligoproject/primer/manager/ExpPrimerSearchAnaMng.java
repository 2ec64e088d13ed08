package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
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

public class ExpPrimerSearchAnaMng extends OligoAnalysisManager {
    // primer search options data
    private int itsSelSearchOption;
    private int itsMaxBasesFromEnd;  
    private int itsMinPrimerLen;                 // in case that the user types in weird numbers...
    private int itsMinProdLen;                   // in case that the user types in weird numbers...

    
    protected PrimerParameters itsParameter;
    

    /**
     * Performs the Primer Search Analysis
     * @see j
     */
   
    public void execute() {
        primerSearch(); 
    }

    /**
     * Constructor calls super() OligoAnalysisManager
     * Set all necesary data members to construst a PrimerSearch
     * @param seqInfo1 list of selected sequences
     * @param searchPrgModel SearchProgressModel 
     * @param rConds1 reaction conditions
     * @param tableModel  table model
     * @param parameter primer parameters
     */
    public ExpPrimerSearchAnaMng(List seqInfo1, SearchProgressModel searchPrgModel,
		ReactionConditions rConds1, TableModel tableModel, PrimerParameters parameter){

	super(seqInfo1, searchPrgModel,  rConds1, tableModel);
	itsParameter = parameter;
	itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
        itsSelSearchOption = itsParameter.getSearchLocation();
	// Min of min and max keeps the lower bound valid even if the user entered min above max; the
	// product-length floor is used to clamp maxBasesFromEnd in setSearchOption.
	itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
	itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
	// Each manager searches one sequence at a time, so multiplex is always switched off on the
	// shared parameter object.
	itsParameter.setMultiplex(false);
    }
    

    /**
     * Starts primer search
     * Loops through each selected sequence
     * @see j
     * @see #saveResults(j)
     */
    public void primerSearch() {
        try {
            Thread.sleep(200);
	    // The loop stops as soon as getContinueSearch turns false, so a cancelled run leaves the
	    // later sequences untouched.
	    for ( Iterator iter = itsSelSeqInfoList.iterator(); iter.hasNext()  && itsSearchPrgModel.getContinueSearch();  ) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
                setSelectedSeqInfo(seqInfo);

		List cHomologyList = new ArrayList();
		// Homology regions are only looked up when avoidance is on and the sequence is not
		// SNP-selected; otherwise an empty list is passed and nothing is avoided.
		if (itsParameter.isAvoidCHomology() && !seqInfo.getSnpStatus().equals("Selected")) {
		    cHomologyList =  DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqInfo.getSeqNo());
		}
		AvoidRegions avoidRegions  = new HomologyAvoidRegions();
		avoidRegions.addAvoidedRegions(0, cHomologyList);
		
		String sequence = getSeqFromDB(seqInfo.getSeqNo());
		Snp snpInfo = getSnpFromDB(seqInfo);
                // Must run before the search object is built, because it rewrites search location
                // and maxBasesFromEnd on the shared itsParameter for this sequence.
                setSearchOption(snpInfo, sequence.length());
		PrimerSearch primerSearch = new PrimerSearch (sequence, snpInfo, itsSearchPrgModel, itsParameter, itsRConds,  seqInfo, avoidRegions, new TemplateStruct());
		primerSearch.search();
                saveResults(primerSearch);
            }
        } catch (Exception e ) {
            // Any exception ends the whole batch, but setDone below still runs so the progress
            // model is never left waiting.
            e.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

   
    /**
       Saves the primer pair results (or the search error)
       to the database and updates the table status.
    */
    private void saveResults(PrimerSearch primerSearch) {
	TableModel tableModel = itsTableModel;
	int seqNo = itsSelSeqInfo.getSeqNo();
        if (itsSearchPrgModel.getContinueSearch()) {
	   
	    // Only error counts of 0 and 1 are saved; any other count leaves the database and table as
	    // they were.
	    switch (primerSearch.getNumErrorMsg()) {
	    case 0:
		List primerList = primerSearch.genResultData();
		primerSearch.shiftPrimerStartPos(primerList);
		// Assumes a zero-error search yields at least one pair; an empty list would throw here and
		// end the batch.
		PrimerPair primerPair = (PrimerPair) primerList.get(0);
		primerPair.setChecked(1); // make the first one in the list high lightened
		String primerPairStatus = SequenceUtil.searchStatusFor(primerPair.getPairRating());
		DBModuleFactory.getExpPrimerModule().add(primerList,  seqNo);
		DBModuleFactory.getRCondModuleInstance().add(seqNo, 1, itsRConds);
		updateSearchStatus(seqNo, primerPairStatus);
		tableModel.setValueAt(primerPairStatus,  itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		// update job alert and chomology status for primer-blast
		updateBlastStatus(seqNo, false, tableModel);
		break;
	    case 1:
		// Old primers are removed first so a failed search does not leave stale results beside the
		// error record.
		DBModuleFactory.getExpPrimerModule().delete(seqNo, PApplication.itsSeqModule.getAppMode()); // reset to previous status
		DBModuleFactory.getExpPrimerModule().addPrimerSearchError(seqNo, primerSearch.getErrorMsg());
		updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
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
     * Unknown application modes fall back to the same column as mode 2.
     */
    public void updateSearchStatus( int seqNo, String searchStatus) {
	int appMode = PApplication.itsSeqModule.getAppMode();
	String  searchColumnName = "";
	// status column depends on the application mode
	switch (appMode) {
	case 2:
	    searchColumnName = "EXPPRIMERSEARCHSTATUS";
	    break;
	case 9:
	    searchColumnName = "TILINGPRIMERSEARCHSTATUS";
	    break;
	case 7:
	    searchColumnName = "GENOMEPRIMERSEARCHSTATUS";
	    break;
	default:
	    searchColumnName = "EXPPRIMERSEARCHSTATUS";
	    break;		
	}
	PApplication.itsSeqModule.updateSearchStatus(seqNo, searchColumnName, searchStatus);

   }

    /**
     * Method to set the values for parameter from the search options
     * sets values for:
     * maxBasesFromEnd, searchLocation
     */
    private void setSearchOption(Snp snpInfo, int seqLen){
	// The values read in the constructor are restored first, since the previous sequence may have
	// overwritten them.
	itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
	itsParameter.setSearchLocation(itsSelSearchOption);
	// SNP lies within the sequence
	if (snpInfo.getSNPLocation() > 0 && snpInfo.getSNPLocation() <=  seqLen) {
	    itsParameter.setSearchLocation(2);
	}
	else {
	    // Last start that still leaves room for the shortest product, never below 1; e.g. seqLen
	    // 500 and min product 100 give 401.
	    int boundary  = Math.max(1, seqLen - itsMinProdLen +1);
	    int maxBasesFromEnd = boundary;
	    if (itsParameter.isMaxBasesFromEndCheck()) {
		maxBasesFromEnd = Math.min(itsMaxBasesFromEnd, boundary);
	    }
	    // Options 7 and 8 map onto 0 and 1; other options keep the location set above and the
	    // original maxBasesFromEnd.
	    if (itsSelSearchOption == 7 || itsSelSearchOption == 0) {
		itsParameter.setSearchLocation(0);
		itsParameter.setMaxBasesFromEnd(maxBasesFromEnd);
	    }
	    else if (itsSelSearchOption == 8 || itsSelSearchOption == 1) {
		itsParameter.setSearchLocation(1);
		itsParameter.setMaxBasesFromEnd(maxBasesFromEnd);
	    }
	}
    }

    private void updateBlastStatus(final int seqNo, final boolean hasError, final TableModel tableModel) {
	// Chomology status
	if (hasError) {
	    // A failed search removes the homology status instead of recording one.
	    DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
	}
	else {
	    int selected = 0;
	    if (itsParameter.isAvoidCHomology()) {
		selected =1;
	    }
	    DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, selected);
	}
	
	// Primer Blast
	DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2, 102);
	// Both old primer-blast results are cleared and the job-alert columns reset, since they refer
	// to primers that have just been replaced.
	DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2, 101);

	// Job Alert
	List searchColumnName = new  ArrayList();
	searchColumnName.add("PPAIRBLASTSEARCHSTATUS");
	searchColumnName.add("AMPLICONBLASTSEARCHSTATUS");
	PApplication.itsSeqModule.updateSearchStatus(seqNo, searchColumnName, IAppParameters.SEARCH_STATUS[0]);
        
    }

}
