/*
 * Runs an ASPE oligo search over each selected sequence, then groups the per-sequence results into
 * multiplex oligo sets held in one master set. aspeSearch drives the flow: for each sequence it
 * loads the sequence and its SNP and runs ASPEAnalysis; saveResults then stores the oligo groups
 * in that sequence's slot of itsAllSeqResultList, or records its error message. After the loop,
 * prepareDataForMultiplexing splits the stored oligos into forward and reverse base lists for
 * MultiplexingOligoAlgo. createSet, or createErrorSet, then builds set entries in itsPPMasterSet
 * and clones primer pairs into itsPrimerPairNewList. Stopping the search through the progress
 * model's continue flag skips storing the master set and the new primer pairs.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.pp.aspe.analysis.ASPEAnalysis;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeProgressBarManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class ASPESearchAnaMng extends OligoAnalysisManager {
	private ASPESearchParameters itsASPESearchParameters;
	/**
	 * One inner list per selected sequence, in selection order, each holding that sequence's oligo
	 * groups (lists of ASPEPrimer); a slot stays empty when the analysis reported an error.
	 */
	private List itsAllSeqResultList;
	/**
	 * Indexed like itsAllSeqResultList; an entry is filled only when a sequence's analysis reports
	 * one error, and it is copied into a set's error map when that sequence has no oligos.
	 */
	private String[] itsErrorMessages;
	private PPMasterSet itsPPMasterSet;
	/**
	 * Stays -1 when no master set number is given; initializeResultObjects and preparePPairList
	 * both branch on it.
	 */
	private int itsMasterSetNo = -1;
	private int itsPrimerSetNo = -1;
	private boolean isMultiplex;
	private List itsPrimerPairList;
	/**
	 * Holds clones of itsPrimerPairList entries renumbered to this master set and set; aspeSearch
	 * stores them at the end.
	 */
	private List itsPrimerPairNewList = new ArrayList();
	CaptureProbeProgressBarManager itsProgressManager;
	/**
	 * Cross dimer of the multiplex result being turned into a set; createSet reads it, so it must
	 * be assigned before each createSet call.
	 */
	private float itsCrossDimer = 0;

	
	public ASPESearchAnaMng(List aSelSeqInfoList, SearchProgressModel aSearchPrgModel, ReactionConditions aRConds, TableModel aTableModel, ASPESearchParameters aASPESearchParam, int masterSetNo, int setNo, boolean isMultiplex) {
		super(aSelSeqInfoList, aSearchPrgModel, aRConds, aTableModel);
		itsASPESearchParameters = aASPESearchParam;
		itsMasterSetNo = masterSetNo;
		itsPrimerSetNo = setNo;
		itsProgressManager = new CaptureProbeProgressBarManager(aSearchPrgModel);
		itsProgressManager.setWeight(0.5f, 0, 0.5f);
		this.isMultiplex = isMultiplex;
	}
	
	public void execute() {
		aspeSearch();
	}
	
	public void aspeSearch() {
		int masterSetNo;
		// Multiplex mode reuses the given master set number; otherwise the database supplies the
		// next one.
		if(isMultiplex) {
			masterSetNo = itsMasterSetNo;
		}
		else {
			masterSetNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();

		}
		
		
		// Accession numbers in list order, handed to the progress model once the search completes.
		String[] accNo = new String[itsSelSeqInfoList.size()];
		initializeResultObjects(masterSetNo, itsASPESearchParameters.getPPlexSetName(), getSelSeqInfoList().size());
		int count = -1;
		SelectedSeqInfo selectedSeqInfo;
		try {
			// An InterruptedException from this pause lands in the catch below, like any other
			// failure.
			Thread.sleep(200);
			// count is the index of the current sequence, so it matches the result and error slots
			// made by initializeResultObjects.
			for(Iterator iter = getSelSeqInfoList().iterator(); iter.hasNext() && itsSearchPrgModel.getContinueSearch();) {
				selectedSeqInfo = (SelectedSeqInfo) iter.next();
				setSelectedSeqInfo(selectedSeqInfo);
				count++;
				accNo[count] = selectedSeqInfo.getAccNo();
				String sequence = getSeqFromDB(selectedSeqInfo.getSeqNo());
				Snp snp = DBModuleFactory.getSeqFeatureModule().getSNPResult(selectedSeqInfo.getSeqNo());
				// A SNP location of Integer.MAX_VALUE is treated as no location, so only sequences
				// with a located SNP get the "Selected" status.
				if(snp.getSNPLocation() != Integer.MAX_VALUE)
					selectedSeqInfo.setSnpStatus("Selected");
				ArrayList filteredRepeats = new ArrayList();
				AvoidRegions avoidRegions = new a();
				avoidRegions.addAvoidedRegions(0, filteredRepeats);
				int seqLength = selectedSeqInfo.getSeqLength();
				ASPEAnalysis aspeAnalysis = new ASPEAnalysis(sequence, snp, itsProgressManager.getDefaultProgressModel(seqLength, 0), itsASPESearchParameters, 
						itsRConds, selectedSeqInfo, avoidRegions);
				aspeAnalysis.search();
				// Returning here leaves this sequence unsaved and also skips the final setDone
				// call.
				if(!itsSearchPrgModel.getContinueSearch())
					return;
				saveResults(aspeAnalysis, count);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if(itsSearchPrgModel.getContinueSearch()) {
			itsSearchPrgModel.setAccNoArr(accNo);
			itsSearchPrgModel.setProcessType(1);
			prepareDataForMultiplexing();
			MultiplexRowComparator mrc = new MultiplexRowComparator();
			// The set that sorts first is the only one marked checked, and only its error messages
			// are counted.
			Collections.sort(itsPPMasterSet.getSetList(), mrc);
			// At least one set exists here, because prepareDataForMultiplexing creates one per
			// multiplex result or a single error set.
			PPMasterSet.SetInfo sInfo = (PPMasterSet.SetInfo )itsPPMasterSet.getSetList().get(0);
			sInfo.setChecked(1);
			// Count the sequences of the first set that have an error message.
			
			Map m=((PPMasterSet.SetInfo )itsPPMasterSet.getSetList().get(0)).getSeqErrorMap();
			int numMsgs=0;
			String error = null;
			for (Iterator iter = m.keySet().iterator(); iter.hasNext();) {
				Integer key = (Integer) iter.next();
				error = (String) m.get(key);
				// Null and empty messages are skipped; "Failed in multiplexing" entries are
				// counted like real errors.
				if(error != null && !error.equals("")){
					numMsgs++;
				}
			}
			itsSearchPrgModel.setNumErrorMsgs(numMsgs);
			
			DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
			DBModuleFactory.getPPlexPrimerModule().add(itsPrimerPairNewList,3);
		}
		itsSearchPrgModel.setDone();
	}
	
	public void prepareDataForMultiplexing() {
		// Per sequence, the bases of forward and reverse oligos in group order, which is the form
		// MultiplexingOligoAlgo takes.
		List[] fmList = new List[itsAllSeqResultList.size()];
		List[] rmList = new List[itsAllSeqResultList.size()];
		for(int i=0;i<itsAllSeqResultList.size();i++) {
			List fwdPrimerList = new ArrayList();
			List revPrimerList = new ArrayList();
			fmList[i] = new ArrayList();
			rmList[i] = new ArrayList();
			
			List secondLevelList = (List) itsAllSeqResultList.get(i);
			// When a group's single oligo is forward, the null padding below gives that group one
			// entry in each list.
			for(int j=0;j<secondLevelList.size();j++) {
				List thirdLevelList = (List) secondLevelList.get(j);
				for(int k=0;k<thirdLevelList.size();k++) {
										
					ASPEPrimer pmr = new ASPEPrimer((ASPEPrimer)thirdLevelList.get(k));
					
					// Oligo types 0 and 1 go to the forward list; any other type goes to the
					// reverse list.
					if(pmr.getOligoType()==1 || pmr.getOligoType()==0 )
						fmList[i].add(pmr.getBases());
					else rmList[i].add(pmr.getBases());
				}
				// A single-oligo result gets "null" in the reverse list.
				if(thirdLevelList.size()==1) {rmList[i].add(null);}
			}
		}
		
		int mcount = itsASPESearchParameters.getAlternateOligoCount();
		// The configured limit is negated, so a setting of 5 is passed as -5.
		float limitDG = -1* itsASPESearchParameters.getMultiplexDGlimit();
		
		MultiplexingOligoAlgo multiplexAlgo = new MultiplexingOligoAlgo(fmList, rmList, itsRConds, mcount, limitDG, itsProgressManager.getDefaultProgressModel(itsSearchPrgModel.getMaxValue(), 2));
		
		List oligo = multiplexAlgo.getFinalResults();
		// Must run before any createSet call, since createSet indexes itsPrimerPairList and
		// appends to the freshly reset itsPrimerPairNewList.
		preparePPairList();
		
		// Each multiplex result becomes a set numbered by its position, and set 0 also fills the
		// master set's sequence list; with no result, one failed set is created instead.
		if(oligo.size() > 0) {
			for(int i=0;i<oligo.size();i++) {
				MultiplexSetOligo obj = (MultiplexSetOligo) oligo.get(i);
				itsCrossDimer = obj.getCrossDimer();
				createSet(obj.getOligoIndexArr(), i);
			}
		}
		else {
			createErrorSet();
		}		
	}

	
	public void saveResults(ASPEAnalysis aspeAnalysis, int count) {
		ExpProbeModule probeDB = DBModuleFactory.getExpProbeModuleInstance();
		TableModel ranTableModel = itsTableModel;
		int seqNo = getSelectedSeqInfo().getSeqNo();
		ArrayList probes 	= new ArrayList();
		ArrayList primers = new ArrayList();
		// Each element of both lists is itself a group list; primers come first, so index 0 holds
		// the first primer group whenever primers exist.
		aspeAnalysis.getProbesList(probes, primers);
		
		// aggregate the results into primers and final result.
		List probePrimerList	= new ArrayList();
		probePrimerList.addAll(primers);
		probePrimerList.addAll(probes);
		
		if(itsSearchPrgModel.getContinueSearch()) {
			// Zero errors saves the groups and one error saves the message; any other count
			// matches neither case, so the sequence is neither saved nor counted as processed.
			switch (aspeAnalysis.getNumErrorMsg()) {
			case 0: 
				List tempPrimerList = (List)probePrimerList.get(0);
				float rating = ((ASPEPrimer)tempPrimerList.get(0)).getRating();
				SequenceUtil.searchStatusFor(rating);
				// Every oligo in the first group is marked checked before all groups go into this
				// sequence's slot.
				for(int i=0;i<((List)probePrimerList.get(0)).size();i++) {
					((ASPEPrimer)tempPrimerList.get(i)).setChecked(1);
				}
				((List) itsAllSeqResultList.get(count)).addAll(probePrimerList);
				DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
				// update the blast status.
				updateBlastStatus(seqNo, false, itsTableModel);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				break;
			case 1:
				// The sequence's stored probes for the current app mode are replaced by the error
				// message; its result slot stays empty, and createSet uses that emptiness to pick
				// this message.
				probeDB.delete(seqNo, PApplication.itsSeqModule.getAppMode());
				probeDB.addSearchError(seqNo, aspeAnalysis.getErrorMsg());
				// update the blast status.
				updateBlastStatus(seqNo, true, itsTableModel);
				itsErrorMessages[count] = aspeAnalysis.getErrorMsg();
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				break;
			}
		}

	}
	
	private void updateBlastStatus(int seqNo, boolean delete, TableModel ranTableModel) {
		/**
		 * Update the blast status table..
		 */
		if(delete)
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
		else {
			int avoid = 0;
			// The stored flag is 1 when avoiding homology is set, 0 otherwise; when delete is
			// true, the status is removed instead.
			if(itsASPESearchParameters.isAvoidCHomology())
				avoid = 1;
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, avoid);
		}
	}
	
	/**
	 * Initialize the List objects required to hold the master set information.
	 * 
	 */
	private void initializeResultObjects(int masterSetNo, String aPPlexSetName, int seqListSize) {
		itsPPMasterSet = new PPMasterSet(masterSetNo, aPPlexSetName);
		// Search type is 2 in multiplex mode or when no master set number was given, and 1 when
		// one was given outside multiplex mode.
		if(isMultiplex)
			itsPPMasterSet.setSearchType(2);
		else {
			if(itsMasterSetNo != -1)
				itsPPMasterSet.setSearchType(1);
			else
				itsPPMasterSet.setSearchType(2);
		}
		itsErrorMessages = new String[seqListSize];

		// Pre-filled with one empty slot per sequence, so saveResults can add to the slot at index
		// count.
		itsAllSeqResultList = new ArrayList();
		for(int i=0;i<seqListSize;i++) {
			itsAllSeqResultList.add(new ArrayList());
		}
	}
	
	public void saveResultsForSets() {
		// Each row gives the chosen group index per sequence, e.g. {1,0} takes group 1 of the
		// first sequence and group 0 of the second; preparePPairList must have run first, because
		// createSet reads itsPrimerPairList.
		int[][] setInfo =  {{0,0},{1,0},{2,0}};
		int totalSets = 3;
		for(int i=0; i<totalSets; i++) {
			createSet(setInfo[i],i);
		}
		DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
		
		
	}
	
	/**
	 * This method is called for each Oligo Set.
	 *
	 */
	public void createSet(int[] setInfo, int setNo) {
		float ratingAvg = 0;
		int numSeqSelect = 0;
		ASPEPrimer aPrimer;
		// setInfo[i] is the index of the chosen oligo group in sequence i's slot, or -1 when the
		// sequence is left out of this set.
		PPMasterSet.SetInfo setInfoObj = itsPPMasterSet.createSet();
		for(int i=0; i<itsAllSeqResultList.size();i++) {
			int seqNo = ((SelectedSeqInfo)getSelSeqInfoList().get(i)).getSeqNo();
			List secondLevelList = (List) itsAllSeqResultList.get(i);
			// An index of -1 means the sequence has no oligos in this set.
			if(setInfo[i] == -1) {
				setInfoObj.getSeqASPEStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
				// An empty slot means the analysis failed, so its own message is kept; a non-empty
				// slot means only multiplexing left the sequence out.
				if(secondLevelList.size()==0)
					setInfoObj.getSeqErrorMap().put(new Integer(seqNo), itsErrorMessages[i]);
				else
					setInfoObj.getSeqErrorMap().put(new Integer(seqNo),"Failed in multiplexing");
				
			}
			else {
				numSeqSelect++;
				List thirdLevelList = (List) secondLevelList.get(setInfo[i]);
				float pSetVal = 0;
				for(int j=0;j<thirdLevelList.size();j++) {
					// Cloning before renumbering lets the same stored group appear in several sets
					// with different set numbers.
					aPrimer = (ASPEPrimer)((ASPEPrimer)thirdLevelList.get(j)).clone();						
					aPrimer.setMSetNo(itsPPMasterSet.getMSetNo());
					aPrimer.setSetNo(setInfoObj.getSetNo());
					aPrimer.setSeqNo(seqNo);
					aPrimer.setChecked(1);
					// A group is valued by its highest oligo rating, e.g. ratings 72.5 and 80 give
					// 80; ratingAvg sums these values over the selected sequences.
					pSetVal = Math.max(pSetVal,aPrimer.getRating());
					setInfoObj.getASPEPrimerList().add(aPrimer);
				}
				ratingAvg += pSetVal;
				setInfoObj.getSeqASPEStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(pSetVal));
				
			}
			// Only set 0 fills the sequence list, so each sequence is listed once however many
			// sets are built.
			if(setNo == 0)
				itsPPMasterSet.getSeqList().add(new Integer(seqNo));
			// Without loaded pairs the status is SEARCH_STATUS[0]; a null entry gives
			// SEARCH_STATUS[3]; otherwise a renumbered clone is kept and its pair rating sets the
			// status.
			if(itsPrimerPairList.size() > 0){
				if(itsPrimerPairList.get(i) != null) {
					PrimerPair pPair = (PrimerPair)((PrimerPair)itsPrimerPairList.get(i)).clone();
					pPair.setMasterSetNo(itsPPMasterSet.getMSetNo());
					pPair.setSetNo(setInfoObj.getSetNo());
					itsPrimerPairNewList.add(pPair);
					setInfoObj.getSeqPrimerStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(pPair.getPairRating()));
				}
				else
					setInfoObj.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
			}
			else {
				setInfoObj.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
			}
		}

		try {
			DecimalFormat numberFormat  = new DecimalFormat("###0.#;-##0.#");
			// Averages over included sequences only, e.g. group values 80 and 70 give 75.
			ratingAvg = ratingAvg/numSeqSelect;  
			// Formatting and parsing back keeps one decimal place, e.g. 75.46 becomes 75.5; parse
			// can throw the checked exception caught below.
			ratingAvg = numberFormat.parse(numberFormat.format(ratingAvg)).floatValue();
			float crossDimer = numberFormat.parse(numberFormat.format(itsCrossDimer)).floatValue();
			
			setInfoObj.setSearchStatus(SequenceUtil.searchStatusFor(ratingAvg));
			setInfoObj.setRating(ratingAvg);
			setInfoObj.setCrossDimer(crossDimer);
			setInfoObj.setMaxSeqPassed(numSeqSelect);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates a single failed set when multiplexing finds no oligo set.
	 *
	 */
	public void createErrorSet() {
		// Builds one checked, failed set that lists every sequence with a failed ASPE status, and
		// handles primer pairs the same way createSet does.
		PPMasterSet.SetInfo setInfoObj = itsPPMasterSet.createSet();
		setInfoObj.setChecked(1);
		setInfoObj.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
		for(int i=0; i<itsAllSeqResultList.size();i++) {
			int seqNo = ((SelectedSeqInfo)getSelSeqInfoList().get(i)).getSeqNo();
			List secondLevelList = (List) itsAllSeqResultList.get(i);
			
			itsPPMasterSet.getSeqList().add(new Integer(seqNo));
			setInfoObj.getSeqASPEStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
			if(secondLevelList.size()==0)
				setInfoObj.getSeqErrorMap().put(new Integer(seqNo), itsErrorMessages[i]);
			else
				setInfoObj.getSeqErrorMap().put(new Integer(seqNo),"Failed in multiplexing");
			
			if(itsPrimerPairList.size() > 0){
				if(itsPrimerPairList.get(i) != null) {
					PrimerPair pPair = (PrimerPair)((PrimerPair)itsPrimerPairList.get(i)).clone();
					pPair.setMasterSetNo(itsPPMasterSet.getMSetNo());
					pPair.setSetNo(setInfoObj.getSetNo());
					itsPrimerPairNewList.add(pPair);
					setInfoObj.getSeqPrimerStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(pPair.getPairRating()));
				}
				else
					setInfoObj.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
			}
			else {
				setInfoObj.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
			}
		}
	}
	
	public void preparePPairList() {
		// Both lists are reset, which drops pairs cloned by any earlier call.
		itsPrimerPairList = new ArrayList();
		itsPrimerPairNewList = new ArrayList();
		// Pairs load only for a given master set number above 0 outside multiplex mode; otherwise
		// both lists stay empty.
		if(itsMasterSetNo > 0 && !isMultiplex) {
			for(int i=0; i < itsSelSeqInfoList.size(); i++) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(i);
				List primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(itsMasterSetNo, itsPrimerSetNo, selSeqInfo.getSeqNo());
				// A sequence with no stored pairs gets a null placeholder; one with several adds
				// them all, so the list can be longer than the sequence list.
				if(primerPairList.size()==0) {
					itsPrimerPairList.add(null);
				}
				else {
					itsPrimerPairList.addAll(primerPairList);
				}
			}
		}
	}
}
