/*
 * Runs molecular beacon searches for the selected sequences and stores their outcomes in the
 * database modules, the sequence search status and the on-screen table. execute dispatches on the
 * analysis type: an automatic search over every selected sequence, or a manual search on the first
 * one that can also design optimal primers around the beacon found. Each search first records the
 * current sequence with setSelectedSeqInfo, because the save methods read it back. Every step
 * checks the progress model's continue flag so a cancel stops further writes, and setDone is
 * signalled once the work ends normally or is interrupted.
 */
package com.braderen.oligoproject.beacon.manager;

import com.braderen.common.beacon.analysis.BeaconSearch;
import com.braderen.common.beacon.analysis.ManualBeaconSearch;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class BeaconAnalysisMng extends OligoAnalysisManager {
	
	/**
	 * Shared across all sequences in one run; its ideal Tm and tolerance are overwritten before
	 * each search.
	 */
	private BeaconParameters itsParameter;
	/**
	 * Set only by the second constructor; the optimal-primer path of addManualBeacon casts it to
	 * BeaconPrimerParams, so that path needs this constructor.
	 */
	private PrimerParameters itsPrimerParameters;

	/** Checks the beacons against the aligned sequences (the al pathogen searches set one). */
	private IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();

	public void setOligoVerifier(IMSAOligoVerifier oligoVerifier) {
		itsOligoVerifier = oligoVerifier;
	}

	public BeaconAnalysisMng(List selSeqInfoList, SearchProgressModel prgModel,
			             ReactionConditions rConds, TableModel tblModel, 
			             int analysisType, BeaconParameters param) {
		
		super(selSeqInfoList, prgModel, rConds, tblModel, analysisType);
		itsParameter = param;
	}
	
	public BeaconAnalysisMng(List selSeqInfoList, SearchProgressModel prgModel,
            ReactionConditions rConds, TableModel tblModel, 
            int analysisType, BeaconParameters param, PrimerParameters primerParam) {

		super(selSeqInfoList, prgModel, rConds, tblModel, analysisType);
		itsParameter = param;
		itsPrimerParameters = primerParam;
	}

	/**
	 * Any other analysis type does nothing and does not signal setDone.
	 */
	public void execute() {
		
		// 3: beacon search, 6: add a manual beacon
		switch (itsAnalysisType) {
		case 3:
			beaconSearch();
			break;
		case 6:
			addManualBeacon();
			break;
		}
		
	}
	
	/**
	 * Pairs each selected sequence with the primer pair at the same index, so getPrimerPairs must
	 * hold at least as many pairs as there are selected sequences.
	 */
	public void beaconSearch() {

		try {
		    Thread.sleep(200);
	    	BeaconParameters parameter = itsParameter;
			PrimerPair[] primerPairs = parameter.getPrimerPairs();
			int i = 0;
  
			Iterator seqInfoIterator = getSelSeqInfoList().iterator();

			// The loop ends early when the search is cancelled through the progress model.
			while (seqInfoIterator.hasNext() && itsSearchPrgModel.getContinueSearch()) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)seqInfoIterator.next();
				setSelectedSeqInfo(selSeqInfo); 
				// The probe target is an offset above the pair's optimal annealing temperature,
				// e.g. 58.0 + 7.0 gives an ideal Tm of 65.0.
				parameter.setIdealTm(primerPairs[i].getProdTaOpt() + parameter.getIdealProbeTm());
				parameter.setTmTolerance(parameter.getProbeTmTolerance());

				String seq = getSeqFromDB(selSeqInfo.getSeqNo());

				BeaconSearch analysis 
					= new BeaconSearch(seq, getSnpFromDB(selSeqInfo), itsSearchPrgModel, 
						parameter, itsRConds, selSeqInfo, primerPairs[i++], new HomologyAvoidRegions(), itsOligoVerifier);
				analysis.setTemperature(itsRConds.getBeaconTemperature());
				analysis.search();
				saveResult(analysis);
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		// Outside the try, so it also runs after an interrupted sleep.
		itsSearchPrgModel.setDone();
	}	
	
	/**
	 * Writes nothing if the search was cancelled, and nothing for an error count other than 0 or
	 * 1.
	 */
	private void saveResult(BeaconSearch analysis) {
		
		TableModel tblModel = itsTableModel;
		BeaconModule module = DBModuleFactory.getBeaconModuleInstance();
		SelectedSeqInfo selSeqInfo = getSelectedSeqInfo();
		int seqNo = selSeqInfo.getSeqNo();

		if (itsSearchPrgModel.getContinueSearch()) {

			switch (analysis.getNumErrorMsg()) {
			case 0: {
				List list = analysis.getBeacons();
				// The success branch assumes a non-empty beacon list; the first beacon's status
				// becomes the sequence's beacon status.
				String status = ((Beacon)list.get(0)).getStatus();
				// The search mode is used as the number of leading beacons to mark checked, so the
				// list must hold at least that many.
				for (int i=0, n=analysis.getSearchMode(); i<n; i++) {
					((Beacon)list.get(i)).setChecked(1);
				}
				module.add(list, seqNo);
				// The group links the sequence's primer pair number with the beacons just marked
				// checked, so module.add must run first.
				module.addBconGroup(selSeqInfo.getSeqNo(), 
							DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(seqNo),
							                module.getCheckedBeaconNoList(seqNo));
				// Code 2 files these reaction conditions under the beacon search; saveResults uses
				// 1 for primers.
				DBModuleFactory.getRCondModuleInstance().add(seqNo, 2, itsRConds);
				PApplication.itsSeqModule.updateSearchStatus(seqNo, "BEACONSEARCHSTATUS", status);
				tblModel.setValueAt(status, selSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
				break;
			}
			case 1:
				// Clears previously stored beacons before recording the error, and the status
				// becomes SEARCH_STATUS[3].
				module.delete(seqNo);
				module.addSearchError(seqNo, analysis.getErrorMsg());
				PApplication.itsSeqModule.updateSearchStatus(seqNo, "BEACONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
				tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], selSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
				break;
			}
		}
		
	}
	
	public void addManualBeacon() {

		try {
		    Thread.sleep(200);
			List seqInfoList = getSelSeqInfoList();
			PrimerPair primer = null;
			
			// An empty selection skips the search but still signals done.
			if (!seqInfoList.isEmpty()) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)seqInfoList.get(0);
				setSelectedSeqInfo(selSeqInfo);
				
				ManualBeaconParameters parameter 
					= (ManualBeaconParameters)itsParameter;
				
				// Without primer design the stored primer pair of the sequence sets the Ta; with
				// design a fixed 55.0 is used, e.g. 55.0 + 7.0 gives 62.0.
				if (!parameter.isDesignOptPrimers()) {
					primer = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(selSeqInfo.getSeqNo());
					parameter.setIdealTm(primer.getProdTaOpt() + parameter.getIdealProbeTm());
				} else {
					parameter.setIdealTm(55.0F + parameter.getIdealProbeTm());
				}
					
				parameter.setTmTolerance(parameter.getProbeTmTolerance());

				String seq = getSeqFromDB(selSeqInfo.getSeqNo());

				ManualBeaconSearch analysis 
					= new ManualBeaconSearch(seq, getSnpFromDB(selSeqInfo), itsSearchPrgModel, 
						parameter, itsRConds, selSeqInfo, primer);
				analysis.setTemperature(itsRConds.getBeaconTemperature());
				analysis.search();

				// This evaluates to true only when the search had no errors, primers are not being
				// designed and the search was not cancelled.
				if ((analysis.getNumErrorMsg() != 0
					|| (!parameter.isDesignOptPrimers() && itsSearchPrgModel.getContinueSearch()))
					&& (analysis.getNumErrorMsg() == 0)) {
					saveResult(analysis);
				}
				
				// The design path continues only from an error-free, uncancelled manual search.
				if (parameter.isDesignOptPrimers() && itsSearchPrgModel.getContinueSearch()
					&& (analysis.getNumErrorMsg() == 0)) {

					// Beacon Optimal Primer Search
					List list = analysis.getBeacons();
					if (!list.isEmpty()) {
						Beacon beacon = (Beacon)list.get(0);
						BeaconPrimerParams primerParameters = (BeaconPrimerParams)itsPrimerParameters;
						// The ideal Ta value is read as an offset below the beacon Tm and then
						// replaced, e.g. 65.0 - 7.0 sets 58.0; the parameter object is mutated, so
						// a second run would subtract from the new value.
						primerParameters.setIdealTa(beacon.getBeaconTm() - primerParameters.getIdealTa());
						com.braderen.common.primer.analysis.BeaconPrimerSearch primerAnalysis
						 	= new com.braderen.common.primer.analysis.BeaconPrimerSearch(itsSearchPrgModel, 
							        primerParameters, itsRConds, selSeqInfo, analysis.getOrigSeq(), 
									new HomologyAvoidRegions(), new TemplateStruct());
						primerAnalysis.searchForBeacon(beacon);
						
						if (itsSearchPrgModel.getContinueSearch()) {
							// Runs before saveResult at the end of this block, so the beacons it
							// deletes are written again afterwards.
							saveBeaconOptPrimerResult(primerAnalysis);
						}
						
						if (primerAnalysis.getNumErrorMsg() != 0) {
							// A failed primer search is recorded on the beacon analysis, whose
							// result saveResult then stores.
							analysis.setErrorMsg(MSGBundle.getValue("BCN_ERR_PRMR_NOTFOUND"));
						} else {
							if (itsSearchPrgModel.getContinueSearch()) {
								// saveResults replaced the entries with the generated result list
								// and marked its first pair checked; that pair is taken here.
								primer = (PrimerPair)primerAnalysis.getEntries().get(0);
								analysis.setPrimerPair(primer);
								// The beacon is rated again against the new pair's optimal
								// annealing temperature.
								analysis.rateBeacon(beacon, primer.getProdTaOpt());
							}
						}
						saveResult(analysis);
					}
				}
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}	
	
	
	/**
	 * Stores the primer outcome, then clears the sequence's homology status, primer BLAST result
	 * and stored beacons and resets the beacon status to SEARCH_STATUS[0] in the database and
	 * table.
	 */
	private void saveBeaconOptPrimerResult(com.braderen.common.primer.analysis.PrimerSearch analysis) {
		if (itsSearchPrgModel.getContinueSearch()) {
			saveResults(analysis);
			TableModel tblModel = itsTableModel;
			int seqNo = getSelectedSeqInfo().getSeqNo();
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 0);
			DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 0);
			DBModuleFactory.getBeaconModuleInstance().delete(seqNo);
			PApplication.itsSeqModule.updateSearchStatus(seqNo, "BEACONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
			tblModel.setValueAt(IAppParameters.SEARCH_STATUS[0], getSelectedSeqInfo().getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
		}
	}
	
	/**
	 * Mirrors saveResult for primers: error count 0 stores the generated pairs, 1 records the
	 * error, any other count or a cancel writes nothing.
	 */
	private void saveResults(com.braderen.common.primer.analysis.PrimerSearch analysis) {
		TableModel tblModel = itsTableModel;
		int seqNo = getSelectedSeqInfo().getSeqNo();

		if (itsSearchPrgModel.getContinueSearch()) {

			switch (analysis.getNumErrorMsg()) {
			case 0: {
				List list = analysis.genResultData();
				// Setting the entries makes the stored list the one addManualBeacon reads through
				// getEntries.
				analysis.setEntries(list);
				PrimerPair primer = (PrimerPair)list.get(0);
				primer.setChecked(1);
				// The primer column status is derived from the rating of the first, checked pair.
				String status = com.braderen.common.general.utility.SequenceUtil.searchStatusFor(primer.getPairRating());
				DBModuleFactory.getBeaconPrimerModule().add(list, seqNo);
				DBModuleFactory.getRCondModuleInstance().add(seqNo, 1, itsRConds);
				PApplication.itsSeqModule.updateSearchStatus(seqNo, "PRIMERSEARCHSTATUS", status);
				tblModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), 
						GUIConstants.PRIMER_COLUMN_INDEX);
				break;
			}
			case 1:
				DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
				DBModuleFactory.getBeaconPrimerModule().addPrimerSearchError(seqNo, analysis.getErrorMsg());
				PApplication.itsSeqModule.updateSearchStatus(seqNo, "PRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
				tblModel.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(), 
						GUIConstants.PRIMER_COLUMN_INDEX);
				break;
			}
		}
	}
}
