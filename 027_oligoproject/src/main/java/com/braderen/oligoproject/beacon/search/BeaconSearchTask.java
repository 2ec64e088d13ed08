/*
 * Runs beacon probe searches for the selected sequences, optionally together with primer searches,
 * and writes the outcomes to the database and to the on-screen sequence table. execute picks one
 * of three search paths from the analysis type and the import flag: primer pairs carried in the
 * beacon parameters, primer pairs imported per sequence, or a manual search on the first selected
 * sequence that can be followed by a primer search around the best beacon. Each path sets the
 * target probe Tm from a primer Tm, runs the search, and passes the search object to the save
 * methods, which write only while the progress model is running. Each of the three search methods
 * ends by recording whether any stored sequence string contains a parenthesis and by marking the
 * progress model done.
 */
package com.braderen.oligoproject.beacon.search;

import com.braderen.common.beacon.search.BeaconSearch;
import com.braderen.common.beacon.search.ManualBeaconSearch;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.search.ExtendedPrimerSearch;
import com.braderen.common.primer.search.PrimerSearch;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.primer.search.RefinedPrimerSearch;
import com.braderen.common.primer.search.SnpPrimerSearch;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.beacon.dao.BeaconPropsDao;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/**This class represents a task for search snp beacons and primers.
 */
public class BeaconSearchTask extends SeqAnalysisTask  {
	
	/**
	 * Shared, mutable search settings: the search methods overwrite its ideal Tm and Tm tolerance
	 * for every sequence before searching.
	 */
	private BeaconParameters beaconParameters;
	/**
	 * Stays null when the first constructor is used, so that constructor suits only
	 * searchDesignedPrimers, the one search path that never reads it.
	 */
	private PrimerParameters primerParameters;
	/**
	 * Imported primer pair lists, indexed in the same order as the selected sequences; stays null
	 * unless primer import is switched on.
	 */
	private List primerList;
	
	/**
	 * Leaves primerParameters and primerList null.
	 */
	public BeaconSearchTask(List seqInfoList, SearchProgressModel searchProgressModel, ReactionConditions rConds,
			TableModel tableModel, int analysisType, 
			BeaconParameters paramObj) {
		super(seqInfoList, searchProgressModel, rConds,tableModel, analysisType);
		beaconParameters=paramObj;
	}

	public BeaconSearchTask(List seqInfoList, SearchProgressModel searchProgressModel, ReactionConditions rConds,
			TableModel tableModel, int analysisType, 
			BeaconParameters paramObj, PrimerParameters primerParams) {
		super(seqInfoList, searchProgressModel, rConds,tableModel, analysisType);
		beaconParameters=paramObj;
		primerParameters=primerParams;
	}

	public BeaconSearchTask(List seqInfoList, SearchProgressModel searchProgressModel, ReactionConditions rConds,
			TableModel tableModel, int analysisType, 
			BeaconParameters paramObj, PrimerParameters primerParams, Map importedPrimers) {
		// Only the entry under key 1 of importedPrimers is read, so with import switched on the
		// map must be non-null and hold that key.
		super(seqInfoList, searchProgressModel, rConds,tableModel, analysisType);
		beaconParameters=paramObj;
		primerParameters=primerParams;
		// imported primer pairs, one list per selected sequence
		if(beaconParameters.isImportPrimers())
			primerList=(List)importedPrimers.get(new Integer(1));
	}

	/**Method for searching beacons using designed primers.
	 */
	public void searchDesignedPrimers(){
		try{
			// Short pause before the search starts.
			Thread.sleep(200);

			// Index into the primer pair array; it advances once per sequence, so the array needs
			// one pair per selected sequence, in order.
			int primerCount=0;
			// beaconObj is the same object as beaconParameters, not a copy, so the Tm settings
			// below change the shared parameters.
			BeaconParameters beaconObj=beaconParameters;
			Primer[] prmrList = beaconObj.getPrimerPairs();
			List seqInfoList=getSelSeqInfoList();

			Iterator it=seqInfoList.iterator();

			// A stop on the progress model ends the loop between sequences, and the code after the
			// try block still marks the task done.
			while(it.hasNext()&&itsSearchPrgModel.isRunning()){

				SelectedSeqInfo currSeqInfoObj = (SelectedSeqInfo) it.next();
				setSelectedSeqInfo(currSeqInfoObj);
				//Probe Tm is set relative to the primer pair Tm
				beaconObj.setIdealTm(beaconParameters.getIdealProbeTm()+prmrList[primerCount].getTm());
				beaconObj.setTmTolerance(beaconParameters.getProbeTmTolerance());

				String currSeq = getSeqFromDB(currSeqInfoObj
						.getSeqNo());
				
				BeaconSearch beaconSearch = new BeaconSearch(currSeq,
				        getSnpFromDB(currSeqInfoObj), itsSearchPrgModel,
				        beaconObj, itsRConds,currSeqInfoObj,prmrList[primerCount++],
				        new HomologyAvoidRegions());
				beaconSearch.setTemperature(itsRConds.getBeaconTemperature());
				// The primer search type comes from the stored primer data for this sequence, not
				// from primerParameters.
				beaconSearch.setPrimerSearchType(ManagerRegistry.getPrimerDao().getPrimerSearchType(currSeqInfoObj.getSeqNo()));
				beaconSearch.searchBeacons();
				saveBeaconResult(beaconSearch);
			}

		}catch(InterruptedException ie){ie.printStackTrace();}

		itsSearchPrgModel.setParenthesisFound(hasParenthesisedSequence(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();//bitti

	}

	/**
	 * Method used to search probes with manual parameters, either for the
	 * sequence's stored primer or followed by a search for optimum primers.
	 */
	public void designBeaconPrimers(){
		try{
			// Short pause before the search starts.
			Thread.sleep(200);

			List seqInfoList=getSelSeqInfoList();
			Primer selPrimer=null;
			
			// Only the first selected sequence is searched on this path; any other selections are
			// ignored.
			if(!seqInfoList.isEmpty()){
				int ctr=0;
				SelectedSeqInfo currSeqInfoObj = (SelectedSeqInfo) seqInfoList.get(ctr);
		        setSelectedSeqInfo(currSeqInfoObj);
		        ManualBeaconParameters manualBeaconParams = (ManualBeaconParameters) beaconParameters;
		        int primerMethod = primerParameters.getPrimerSearchType();

				ManualBeaconSearch manualBeaconSearch = null;
				// Without optimum primer design, the probe Tm is anchored to the primer already
				// stored for the sequence. With it, a fixed 55 is added instead, and selPrimer
				// stays null until a primer is found below.
				if (!manualBeaconParams.isDesignOptPrimers()) {
				    selPrimer = ManagerRegistry.getPrimerDao().getSelectedPrimer(currSeqInfoObj
				            .getSeqNo());
				    manualBeaconParams.setIdealTm(manualBeaconParams
				            .getIdealProbeTm()
				            + selPrimer.getTm());
				} else {
				    manualBeaconParams
				            .setIdealTm(manualBeaconParams
				                    .getIdealProbeTm() + 55);
				}
				manualBeaconParams.setTmTolerance(manualBeaconParams
						.getProbeTmTolerance());
				String currSeq = getSeqFromDB(currSeqInfoObj
						.getSeqNo());
				
				manualBeaconSearch = new ManualBeaconSearch(currSeq,
				        getSnpFromDB(currSeqInfoObj), itsSearchPrgModel,
				        manualBeaconParams, itsRConds,currSeqInfoObj, selPrimer);

				manualBeaconSearch.setTemperature(itsRConds.getBeaconTemperature());
				if (!manualBeaconParams.isDesignOptPrimers()) {
				    // With a stored primer, its own search type replaces the one in
				    // primerParameters; that replaced value also decides which primer search class
				    // is used later.
				    primerMethod = ManagerRegistry.getPrimerDao()
				            .getPrimerSearchType(currSeqInfoObj.getSeqNo());

				}
				manualBeaconSearch.setPrimerSearchType(primerMethod);
				manualBeaconSearch.searchBeacons();

				/*Primer Searching*/
				if (!manualBeaconParams.isDesignOptPrimers()) {
				    // A successful search is saved in full. Any non-zero code saves the candidates
				    // with the error message instead, which marks the sequence with
				    // SEARCH_STATUS[5].
				    if (manualBeaconSearch.getErrorCode() == 0) {
				        saveBeaconResult(manualBeaconSearch);
				        // The guard keeps the current count from passing the total count.
				        if (itsSearchPrgModel.getCurrentCount() < itsSearchPrgModel.getTotalCount()) itsSearchPrgModel.incrementCount(1);
				    } else
				        saveSearchResults(manualBeaconSearch.getCandidates(), manualBeaconSearch
				                .getErrorMessage());
				}
				if (manualBeaconParams.isDesignOptPrimers()
				        && itsSearchPrgModel.isRunning()) {
				    if (manualBeaconSearch.getErrorCode() == 0) {
				        List beaconDataList = manualBeaconSearch.getResults();
				        
				        if (!beaconDataList.isEmpty()) {
				            // The first result is the beacon the primers are designed around.
				            Beacon beaconDataObj = (Beacon) beaconDataList
				                    .get(0);
				            BeaconPrimerParams beaconPrimerParam = (BeaconPrimerParams) primerParameters;
				            // Worked example: a beacon Tm of 65 and an ideal Ta of 8 set the ideal
				            // Ta to 57. The parameter object keeps that new value.
				            beaconPrimerParam.setIdealTa(beaconDataObj
				                    .getTm()
				                    - beaconPrimerParam.getIdealTa());

				            ExtendedPrimerSearch extendedPrimer = null;
				            // Search type 16 uses ExtendedPrimerSearch. Any other type uses
				            // RefinedPrimerSearch, which is assignable to the same variable.
				            if (primerMethod==16){
				            	extendedPrimer = new ExtendedPrimerSearch(
				    					itsSearchPrgModel, beaconPrimerParam,
				    					itsRConds, currSeqInfoObj, manualBeaconSearch
				    							.getDnaData(),
				    					new HomologyAvoidRegions(),
				    					new TemplateStruct());
				            }
				            else {
				            extendedPrimer = new RefinedPrimerSearch(
				                    itsSearchPrgModel, beaconPrimerParam,
				                    itsRConds, currSeqInfoObj, manualBeaconSearch
				                            .getDnaData(),
				                    new HomologyAvoidRegions(),
				                    new TemplateStruct());
				            }
				            extendedPrimer.searchForBeacon(beaconDataObj);
				            if (itsSearchPrgModel.isRunning())
				                savePrimerOutcome(extendedPrimer);
				            // When no primer is found, only the error message of the beacon search
				            // is changed. The beacon result is still saved below, without a primer
				            // Tm applied.
				            if (extendedPrimer.getErrorCode() != 0)
				                manualBeaconSearch
				                        .setErrorMessage(MSGBundle
				                                .getValue("BCN_ERR_PRMR_NOTFOUND"));
				            else {
				                if (itsSearchPrgModel.isRunning()) {
				                    List primerList = extendedPrimer.getResultPrimers();
				                    
				                    // The first result primer becomes the beacon's primer, and its
				                    // Tm is applied to the chosen beacon.
				                    selPrimer = (Primer) primerList.get(0);
				                    manualBeaconSearch.setPrimer(selPrimer);
				                    manualBeaconSearch.applyPrimerTm(beaconDataObj, selPrimer
				                            .getTm());
				                }
				            }
				            saveBeaconResult(manualBeaconSearch);
				        }
				    }
				}
				/*End of Primer Searching*/
			}

		}catch(InterruptedException ie){ie.printStackTrace();}

		itsSearchPrgModel.setParenthesisFound(hasParenthesisedSequence(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();//bitti

	}

	/**Method for searching beacons using imported primers.
	 */
	public void searchImportedPrimers(){
		try{
			// Short pause before the search starts.
			Thread.sleep(200);
			int primerCount=0;
			BeaconParameters beaconObj=beaconParameters;
			List seqInfoList=getSelSeqInfoList();

			Iterator it=seqInfoList.iterator();

			PrimerSearch primerSearch;

			while (it.hasNext() && itsSearchPrgModel.isRunning()) {
			    Primer primerObj;
			    BeaconSearch beaconSearch;
			    SelectedSeqInfo currSeqInfoObj = (SelectedSeqInfo) it.next();
			    setSelectedSeqInfo(currSeqInfoObj);
			    // The imported list must hold one pair list per selected sequence, in selection
			    // order; primerCount advances once per sequence.
			    List thisPairList=(List)primerList.get(primerCount++);

			    String currSeq = getSeqFromDB(currSeqInfoObj.getSeqNo());
			    ManualPrimerParams primerObj1 = new ManualPrimerParams(
			            primerParameters, null);
			    // Search type 14 builds a SnpPrimerSearch and any other type a plain PrimerSearch,
			    // each restricted to this sequence's imported pairs.
			    if(primerParameters.getPrimerSearchType()==14) 
				    primerSearch = new SnpPrimerSearch(
							currSeq, getSnpFromDB(currSeqInfoObj),
							itsSearchPrgModel, primerObj1, itsRConds,
							currSeqInfoObj, thisPairList);
				else 
			    primerSearch = new PrimerSearch(
			            currSeq, getSnpFromDB(currSeqInfoObj),
			            itsSearchPrgModel, primerObj1, itsRConds,
			            currSeqInfoObj, thisPairList);
			    primerSearch.searchPrimers();

				List primerPairList=primerSearch.getPrimerList();
				// The first pair found sets the probe Tm target and is the primer handed to the
				// beacon search.
				primerObj = (Primer) primerPairList.get(0);
				//Probe Tm is set relative to the primer pair Tm
				beaconObj.setIdealTm(beaconParameters.getIdealProbeTm()+primerObj.getTm());
				beaconObj.setTmTolerance(beaconParameters.getProbeTmTolerance());

				beaconSearch = new BeaconSearch(currSeq,
						getSnpFromDB(currSeqInfoObj), itsSearchPrgModel,
						beaconObj, itsRConds, currSeqInfoObj, primerObj,
						new HomologyAvoidRegions());
				beaconSearch.setTemperature(itsRConds.getBeaconTemperature());
				beaconSearch.setPrimerSearchType(primerParameters.getPrimerSearchType());
				beaconSearch.searchBeacons();
			    // When the beacon search fails, the primer search's error message is cleared
			    // before the primer outcome is stored.
			    if(beaconSearch.getErrorCode()!=0){
			    	primerSearch.setErrorMessage("");
			    }
				// Order matters: savePrimerOutcome resets the beacon column to SEARCH_STATUS[0],
				// so running it after saveBeaconResult would overwrite the new beacon status.
				savePrimerOutcome(primerSearch);
				saveBeaconResult(beaconSearch);
			}
		}catch(InterruptedException ie){ie.printStackTrace();}

		itsSearchPrgModel.setParenthesisFound(hasParenthesisedSequence(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();//bitti

	}

	/**Overridden method in order to execute the task.
	 */
	public void execute() {
		// Type 3 picks the imported or designed primer path from the import flag, and type 6 runs
		// the manual path. Any other type runs nothing, so setDone is never called.
		switch(itsAnalysisType){
			case 3:
				if(beaconParameters.isImportPrimers())searchImportedPrimers();
				else searchDesignedPrimers();
			break;
			case 6:
				designBeaconPrimers();
			break;
			default:
			break;
		}//end of switch
	}

	/*Methods for saving search results
	 *SAVE RESULTS
	 */
	private void savePrimerOutcome(PrimerSearchResult primerSearch) {
	    // After saving the primers, it clears the stored beacon state for the sequence: the search
	    // state and result count go to 0, the beacon properties are deleted, and the beacon column
	    // shows SEARCH_STATUS[0].
	    if (itsSearchPrgModel.isRunning()) {
	        savePrimerResults(primerSearch);
	        TableModel tblModel=this.itsTableModel;
	        int seqId = getSelectedSeqInfo().getSeqNo();
	        ManagerRegistry.getSeqPropsDao().setSearchState(seqId,
	                0);
	        ManagerRegistry.getSeqPropsDao().setResultCount(seqId, 0);
	        ManagerRegistry.getBeaconPropsDao()
	                .deleteProps(seqId);

	        AbstractOligoApplication.itsSeqModule
	                .updateColumn(seqId, "BEACONSEARCHSTATUS",
	                        IAppParameters.SEARCH_STATUS[0]);
            tblModel
                    .setValueAt(
                            IAppParameters.SEARCH_STATUS[0],
                            getSelectedSeqInfo().getTableIndex(),
                            GUIConstants.BEACON_COLUMN_INDEX);

	    }
	}
	/*Methods for saving search results
	 *SAVE RESULTS
	 */
	private void savePrimerResults(PrimerSearchResult primerSearch) {
		TableModel tblModel=this.itsTableModel;
		int seqId = getSelectedSeqInfo().getSeqNo();

		if (itsSearchPrgModel.isRunning()) {
		    int error = primerSearch.getErrorCode();
			
		    // Code 0 stores the primers and code 1 stores the error. Any other code writes
		    // nothing.
		    switch (error) {
		    	case 0: {
		    		// There is no error in the primer searching step so
		    		// save the results
		    		List primerPairList = primerSearch.getPrimerList();
		    		// Every pair is tagged with primer type 14 when the search type is 14, and
		    		// with 16 otherwise.
		    		if(primerParameters.getPrimerSearchType()==14)
						for (Primer primer:(List<Primer>)primerPairList){
							primer.getProperties().setPrimerType(14);
						}
					else 
						for (Primer primer:(List<Primer>)primerPairList){
							primer.getProperties().setPrimerType(16);
						}
					primerSearch.setPrimerList(primerPairList);
					
					// The first pair is marked selected, and its formatted delta G becomes the
					// primer status shown for the sequence.
					Primer primerObj = (Primer) primerPairList.get(0);
					primerObj.setSelected(1);
					
					String deltaGStatus = SequenceUtil.formatDeltaG(primerObj
							.getDeltaG());
					// The primers are recorded as last operation code 1 with the reaction
					// conditions.
					ManagerRegistry.getPrimerDao()
							.saveRows(primerPairList, seqId);
					ManagerRegistry.getOperationDao().saveLastOperation(
									seqId,
									1,
									itsRConds);
				
				// Update the primer search status of the sequence
				AbstractOligoApplication.itsSeqModule.updateColumn(seqId, "PRIMERSEARCHSTATUS", deltaGStatus);
				tblModel.setValueAt(deltaGStatus, getSelectedSeqInfo().getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		    	} break;
		    	case 1: {
			    	
		    		// There is search failure during primer searching
		    		// so delete the primer entity and save the error message
		    		ManagerRegistry.getPrimerDao().deletePrimers(seqId);
		    		ManagerRegistry.getPrimerDao().deleteSelection(seqId);
		    		ManagerRegistry.getPrimerDao().saveError(seqId, primerSearch.getErrorMessage());
		    		
		    		AbstractOligoApplication.itsSeqModule.updateColumn(seqId, "PRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
					tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		    	} break;
		    }
		}
	}

	/*Methods for saving search results
	 *SAVE RESULTS
	 */
	private void saveBeaconResult(BeaconSearch beaconSearch) {
		TableModel tblModel=this.itsTableModel;
		BeaconPropsDao beaconDao = ManagerRegistry.getBeaconPropsDao();
		SelectedSeqInfo currSeqInfoObj = getSelectedSeqInfo();
		int seqId = currSeqInfoObj.getSeqNo();

		if (itsSearchPrgModel.isRunning()){
			int error = beaconSearch.getErrorCode();
			switch (error) {
				case 0:
					List resultList = beaconSearch.getResults();
					// A success code assumes a non-empty result list; the status shown comes from
					// the first beacon.
					String beaconProperty = ((Beacon) (resultList.get(0))).getStatus();
					// Only the first getResultCount entries are marked checked before the whole
					// list is added.
					for(int i = 0; i<beaconSearch.getResultCount(); i++){
				    	((Beacon) (resultList.get(i))).setChecked(1);
				    }
					beaconDao.add(resultList, seqId);
					beaconDao.updateCheckedOnSeqBeaconList(seqId,
							ManagerRegistry.getPrimerDao()
									.getCheckedPrimerPair(seqId), beaconDao.getBeaconNumbers(seqId));
					
					{
					    // The last operation code depends on the sequence's stored primer search
					    // type: 10 for type 14 and 2 otherwise.
					    if(ManagerRegistry.getPrimerDao().getPrimerSearchType(seqId) == 14){
					        ManagerRegistry.getOperationDao().saveLastOperation(seqId, 10, itsRConds);
					    } else
					        ManagerRegistry.getOperationDao().saveLastOperation(
					                seqId,
					                2,
					                itsRConds);
					}
					ManagerRegistry.getBeaconParamsDao().saveParameters(beaconParameters, seqId, null);
					
					/*Set BEACONSEARCHSTATUS row on SEQ table*/
					AbstractOligoApplication.itsSeqModule.updateColumn(seqId,
			                "BEACONSEARCHSTATUS", beaconProperty);
					tblModel.setValueAt(beaconProperty, currSeqInfoObj.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
					break;
				case 1:
					// On error code 1, the old beacons are deleted and only the error message is
					// kept. Other non-zero codes write nothing.
					beaconDao.delete(seqId);
					beaconDao.saveError(seqId,beaconSearch.getErrorMessage());//save error

					AbstractOligoApplication.itsSeqModule.updateColumn(seqId,
	                        "BEACONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
					tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], currSeqInfoObj
							.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
					break;
				default:break;
			}
		}

	}

	/**
	 * @param list
	 * @param error
	 */
	private void saveSearchResults(List list, String error) {
		TableModel tblModel=this.itsTableModel;
		BeaconPropsDao beaconDao = ManagerRegistry.getBeaconPropsDao();
		SelectedSeqInfo currSeqInfoObj = getSelectedSeqInfo();
		int seqId = currSeqInfoObj.getSeqNo();

		// Keeps partial candidates together with the error message. Nothing is written when the
		// list is empty or the search was stopped.
		if(itsSearchPrgModel.isRunning() && list.size() != 0){
		    beaconDao.add(list, seqId);
			beaconDao.updateCheckedOnSeqBeaconList(seqId,
					ManagerRegistry.getPrimerDao()
					.getCheckedPrimerPair(seqId), beaconDao.getBeaconNumbers(seqId));
			
			beaconDao.saveError(seqId,error);//save error

			ManagerRegistry.getOperationDao().saveLastOperation(seqId,
					2, itsRConds);
			ManagerRegistry.getBeaconParamsDao().saveParameters(beaconParameters, seqId, null);
			
			/*Set BEACONSEARCHSTATUS row on SEQ table*/
			AbstractOligoApplication.itsSeqModule.updateColumn(seqId,
	                "BEACONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[5]);
			tblModel.setValueAt(IAppParameters.SEARCH_STATUS[5], currSeqInfoObj
					.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
		}

	}

	/**
	 * Returns true when any non-empty stored sequence string contains an opening parenthesis. The
	 * first loop stops once the progress model stops running, so a stopped search can return false
	 * even when such a sequence exists.
	 */
	private boolean hasParenthesisedSequence(List seqInfoList) {
	    boolean ret = false;
	    List seqStringList = new ArrayList();
	    
	    Iterator it = seqInfoList.iterator();
	    while(it.hasNext() && itsSearchPrgModel.isRunning()){
	        int seqID = ((SelectedSeqInfo)it.next()).getSeqNo();
	        String seqString = ManagerRegistry.getBeaconPropsDao().getSequenceString(seqID);
	        if (seqString != null && !seqString.equals(""))
	            seqStringList.add(seqString);
	    }
	    
	    Iterator seqIt = seqStringList.iterator();
	    while(seqIt.hasNext()) {
	        String seq = (String)seqIt.next();
	        if (seq != null) {
	            if (seq.indexOf('(') != -1)
	                ret = true;
	        }
	    }
	    
	    return ret;
	}
}
