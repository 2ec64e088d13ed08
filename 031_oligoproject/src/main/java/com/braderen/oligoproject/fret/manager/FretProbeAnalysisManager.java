package com.braderen.oligoproject.fret.manager;

import com.braderen.common.fret.AbstractRBundle;
import com.braderen.common.fret.FRETProbeBundle;
import com.braderen.common.fret.analysis.FRETGroupAnalysis;
import com.braderen.common.fret.analysis.FRETProbeAnalysis;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TProbe;
import com.braderen.common.primer.analysis.FRETPrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 *   Back end connector for FRET Probe/Primer search
 */

public class FretProbeAnalysisManager extends OligoAnalysisManager {

	//SNP class
	Snp itsSnp = new Snp();
	
	//progress manager to maintain progress of fret probe
	FRETProgressBarManager itsProgressManager;
	
	//FRET probe bundle to provide implementation of FRET probe 
	AbstractRBundle itsProbeBundle = new FRETProbeBundle();
	
	//variable to define the dynamics of search
	//i.e. tells whether SNP is selected or not 
	boolean isSNPSelected = false;
	
	//list of mutant probes to handle the mutant probes for SNP
		protected List itsMutantProbesList;
		
	//probe group analysis
	protected FRETGroupAnalysis itsGroupAnalysis;
	
	//variable declaration for the lists to hold the list of probes and primers
	//initial list of probe pairs
	protected List itsTProbePairList;
	//primer pair list
	protected List itsPPairList;
	//number od primer pairs list
	protected List itsPPairsNumList;
	//final probe pairs list
	protected List itsFinalProbePairList;
	protected List itsProbesList;
	
	int itsRedundantResults = 0;
	//variable to define the selected offset
	protected int itsSeqOffSet = 0;
	
	protected FRETSearchParameters itsFretSearchParams;
	
	protected FRETProbeParameters itsProbeParams;
	
	protected FRETOptPrimerParameters itsPrimerParams;
	
	public FretProbeAnalysisManager(List pSelectedSeqInfoList,
								 SearchProgressModel pSearchPrgModel,
								 ReactionConditions pRConds,
								 TableModel pTableModel,
								 FRETSearchParameters pFretSearchParams) 
	{
		super(pSelectedSeqInfoList, pSearchPrgModel, pRConds, pTableModel);
		itsFretSearchParams = pFretSearchParams;

		itsProbeParams = itsFretSearchParams.getFRETProbeParameters();

		itsPrimerParams = itsFretSearchParams.getFRETOptPrimerParameters();

		itsProgressManager = new FRETProgressBarManager(pSearchPrgModel);
	}

	
	public void execute() {
		search();
	}

	//method to initiate search for FRET probe
	public void search() {
		try {
            // Anything thrown while looping over the sequences ends the loop for all remaining
            // sequences. setDone is still reached.
            Thread.sleep(200);
            // looping for multiple FRET Probe search
            for (Iterator lSelSeqInfoIter = getSelSeqInfoList().iterator(); lSelSeqInfoIter.hasNext() && itsSearchPrgModel.getContinueSearch();) {
                //initiate the selected sequence
                setSelectedSeqInfo((SelectedSeqInfo) lSelSeqInfoIter.next());
				
                //method to search for the fret probes
                searchFretProbes(); 
			}
			
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		itsSearchPrgModel.setDone();
	}

	//This method basically handles and performs the FRET prob and the FRET primer search	
	private void searchFretProbes() throws Exception {
		// The offset is cleared per sequence, because getOrgSeq sets it only in the range and SNP
		// branches.
		itsSeqOffSet = 0;
		// The SNP is read before getOrgSeq, which shifts its location to be relative to the
		// trimmed sequence.
		itsSnp = getSnpFromDB(itsSelSeqInfo);
		String lOrgSeq = getOrgSeq();
		//set the search location
		setSearchOption ( lOrgSeq.length());
	
		//search for the probe pairs
		if(searchProbePairs (lOrgSeq)) {
			//and search for the primers
			if(primerSearch (lOrgSeq)) {
				FRETProbeAnalysis lSequenceAnalysis = new FRETProbeAnalysis (lOrgSeq, itsRConds, itsProbeParams.getMinLength());
				itsGroupAnalysis.setSequenceAnalysis(lSequenceAnalysis);
				//get the probe pair with match primers
				itsFinalProbePairList =  itsGroupAnalysis.designGroups(itsTProbePairList,itsPPairsNumList,itsSeqOffSet,itsProbeParams.isOutputSenseProbe(), itsSelSeqInfo.getSeqNo());
				//get the probe list
				itsProbesList = itsGroupAnalysis.getProbes();
				// An interruption here skips storage and also skips counting this sequence as
				// processed.
				if(itsSearchPrgModel.isIntrupted())
					return;
				//initiate the storing in the database
				if (!itsFinalProbePairList.isEmpty()) {
					int lSeqNo = itsSelSeqInfo.getSeqNo();
					int lTableIndex = itsSelSeqInfo.getTableIndex();
					String lPrimerStatus = "";
					float lBestPairRating=0.0F;
					//find the best rated pair to set as the result status.			
					//because multiple probe and primer pairs can be matched for one probe and primer list
					FRETProbeGroup lFretGroup= (FRETProbeGroup) itsFinalProbePairList.get(0);
					int lBestPairNo=lFretGroup.getSelectedPrimerNo();
					for (int i=0; i< itsPPairList.size(); i++) {
						PrimerPair lPrimPairTemp = (PrimerPair)itsPPairList.get(i);
						if (lPrimPairTemp.getPrimerPairNo() == lBestPairNo) {
							// If no primer pair number matches, the rating stays 0.0.
							lBestPairRating= lPrimPairTemp.getPairRating();
						}
					}
					lPrimerStatus = SequenceUtil.searchStatusFor(lBestPairRating);
					int isCHomology = 0;
					if (itsPrimerParams.isAvoidCHomology()) {
						isCHomology=1;
					}
					// Code 4 is used for every Blast-module call in this class, both here and in
					// the two error savers.
					DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(lSeqNo, 4, isCHomology);
					DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(lSeqNo, 4);
					DBModuleFactory.getFRETPrimerModule().add(itsPPairList, lSeqNo);
					PApplication.itsSeqModule.updateSearchStatus(lSeqNo, "FRETPRIMERSTATUS", lPrimerStatus);
					itsTableModel.setValueAt(lPrimerStatus, lTableIndex, GUIConstants.PRIMER_COLUMN_INDEX);

                    //add probe to database
                    DBModuleFactory.getFRETProbeModuleInstance().addFRETProbe(lSeqNo, itsProbesList, itsFinalProbePairList);
                    DBModuleFactory.getRCondModuleInstance().add(lSeqNo, 8, itsRConds);
					String lProbeStatus = lFretGroup.getStatus();
					PApplication.itsSeqModule.updateSearchStatus(lSeqNo, "FRETPROBESTATUS", lProbeStatus);
					itsTableModel.setValueAt(lProbeStatus, lTableIndex, GUIConstants.FRET_COLUMN_INDEX);
				}
				else {
					saveProbeErr(itsGroupAnalysis.getErrorMsg());
				}
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
			}
		}
	}

	private void savePrimerErr (String pErrMsg) {
		int lSeqNo = itsSelSeqInfo.getSeqNo();
		int lTableIndex = itsSelSeqInfo.getTableIndex();
		//store error message for primer search in FRET Primer table
		DBModuleFactory.getFRETPrimerModule().delete(lSeqNo);
		DBModuleFactory.getFRETPrimerModule().addPrimerSearchError(lSeqNo,pErrMsg);
		PApplication.itsSeqModule.updateSearchStatus(lSeqNo, "FRETPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
		itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], lTableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
		DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(lSeqNo, 4);
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(lSeqNo, 4);
		
		//replace the FRET Probe table entry with the missing primer message
		DBModuleFactory.getFRETProbeModuleInstance().delete(lSeqNo);
		DBModuleFactory.getFRETProbeModuleInstance().addSearchError(lSeqNo , FRETMenuBundle.getValue("NO_FRET_OPT_PRIMER_MSG") );

		
		//set error message in FRET Probe Table
		PApplication.itsSeqModule.updateSearchStatus(lSeqNo, "FRETPROBESTATUS", IAppParameters.SEARCH_STATUS[3]);
		itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], lTableIndex, GUIConstants.FRET_COLUMN_INDEX);
	}

	
	private void saveProbeErr(String pErrMsg) {

        int lSeqNo = itsSelSeqInfo.getSeqNo();
        int lTableIndex = itsSelSeqInfo.getTableIndex();
		//store error message for probe search
		
		DBModuleFactory.getFRETProbeModuleInstance().delete(lSeqNo);
        DBModuleFactory.getFRETProbeModuleInstance().addSearchError(lSeqNo, pErrMsg);
        PApplication.itsSeqModule.updateSearchStatus(lSeqNo, "FRETPROBESTATUS", IAppParameters.SEARCH_STATUS[3]);
        itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], lTableIndex, GUIConstants.FRET_COLUMN_INDEX);
        DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(lSeqNo, 4);
        DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(lSeqNo, 4);
		
		//clear the FRET Primer Table entry
		DBModuleFactory.getFRETPrimerModule().delete(lSeqNo);
		//update the table
		PApplication.itsSeqModule.updateSearchStatus(lSeqNo, "FRETPRIMERSTATUS", IAppParameters.SEARCH_STATUS[0]);
		itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], lTableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
	}

	//method to extract the required sequence,which is indeed the original sequence.
	private String getOrgSeq() {
		String lOrgSeq;
		int pMaxSeqLength = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		lOrgSeq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
		
		// Search location 5 means a user base-pair range. The range is 1-based and inclusive, and
		// it is clamped to the sequence bounds.
		if (itsPrimerParams.getSearchLocation() == 5) {
			int lStartRange = itsPrimerParams.getBPStartRange();
			int lEndRange = itsPrimerParams.getBPEndRange();
			int lTempRange;
			if (lStartRange > lEndRange) {
				// this will ensure that the passed startRange number will always
				// be smaller than the ednRange number during FRET Probe Search calls.
				lTempRange = lStartRange;
				lStartRange = lEndRange;
				lEndRange = lTempRange;
			}
			// itsSeqOffSet is the 0-based start of the cut. For example, a range of 10..50 gives
			// an offset of 9 and a substring of [9, 50).
			itsSeqOffSet = lStartRange-1;
			lOrgSeq = lOrgSeq.substring(Math.max(lStartRange - 1, 0), Math.min(lEndRange, lOrgSeq.length()));
		}
		else if (itsSelSeqInfo.getSnpStatus().toUpperCase(Locale.ENGLISH).equals("Selected".toUpperCase(Locale.ENGLISH))) {
			//extract the region of the sequence which is defined by the SNP location
			int lSnpLoc = itsSnp.getSNPLocation();
			int lMaxRange = Math.max(itsPrimerParams.getMaxProductLen(), itsPrimerParams.getMinProductLen());
			int lStartRange = Math.max(1, (lSnpLoc - lMaxRange) );
			// The window extends the larger product length on each side of the SNP, but its start
			// is never below index 1.
			lOrgSeq = lOrgSeq.substring(lStartRange, Math.min(lOrgSeq.length(), (lSnpLoc + lMaxRange) ));	
			itsSeqOffSet = Math.max(lStartRange,0);
			// The SNP location becomes relative to the trimmed sequence.
			itsSnp.setSNPLocation(itsSnp.getSNPLocation() - itsSeqOffSet);
		}
		else {
			itsSeqOffSet = 0;
		}
		//limit the sequence to the configured maximum length
		if (lOrgSeq.length() > pMaxSeqLength) {
			// Truncation keeps the start of the sequence, so the offset stays valid.
			lOrgSeq = lOrgSeq.substring(0,pMaxSeqLength);
		}
		return lOrgSeq;
	}
	
	
	//method to initiate the probe search
	private boolean searchProbePairs(String pOrgSeq) {

		// The progress max is the full stored sequence length, not the trimmed one.
		int lNumBPs2Process = itsSelSeqInfo.getSeqLength();
		List lRegions2Avoid = new ArrayList();
		AvoidRegions lAvoidRegions = new HomologyAvoidRegions();
		lAvoidRegions.addAvoidedRegions(0, lRegions2Avoid);

		// creating new Probe Analysis object
		FRETProbeAnalysis lProbeAnalysis =	new FRETProbeAnalysis(pOrgSeq, itsSnp, itsProgressManager.getDefaultProgressModel(lNumBPs2Process, FRETProgressBarManager.FRET_PROBE_SEARCH), itsProbeParams, itsRConds, itsSelSeqInfo, itsPrimerParams, itsSeqOffSet, lAvoidRegions);
		
		lProbeAnalysis.search();
		
		TreeSet tSet[] = lProbeAnalysis.getCandidates();

		isSNPSelected=false;
		//check whether snp status is true
		if (itsSelSeqInfo.getSnpStatus().equals("Selected")) {
			isSNPSelected = true;
		}

		
		if(!isSNPSelected) {
			// At least two non-SNP probes are needed to form a pair.
			if(tSet[0].size() <2 ) {
				saveProbeErr(lProbeAnalysis.getErrorMsg());
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				return false;
			}
			
			if (itsSearchPrgModel.isIntrupted())
				return false;
			
			
			
            // A TreeSet with this comparator drops probes that share both iB and iL.
            TreeSet lNonSNPProbes = new TreeSet(new ProbesPositionComparator());
			
			//copy all the probes in this table
			lNonSNPProbes.addAll(tSet[0]);
			itsGroupAnalysis = new FRETGroupAnalysis(lNonSNPProbes, itsRConds, itsProbeParams, itsPrimerParams, lProbeAnalysis);
			itsGroupAnalysis.buildPairs();
			if(itsSearchPrgModel.isIntrupted())
				return false;
			
			itsTProbePairList = itsGroupAnalysis.getProbePairs();
		}
		else {
			//get the mutant probes
			if (lProbeAnalysis.getNumErrorMsg() != 0) {
				saveProbeErr(lProbeAnalysis.getErrorMsg());
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				
				return false;
			}
			if (itsSearchPrgModel.isIntrupted())
				return false;
	
			
			itsGroupAnalysis = new FRETGroupAnalysis(lProbeAnalysis.getOligoProbes(),lProbeAnalysis.getLeftProbes(), lProbeAnalysis.getRightProbes(), itsRConds, itsProbeParams, itsPrimerParams, lProbeAnalysis);
			itsGroupAnalysis.buildSnpPairs();
			if(itsSearchPrgModel.isIntrupted())
				return false;
			
			itsTProbePairList = itsGroupAnalysis.getProbePairs();
			itsMutantProbesList = itsGroupAnalysis.getMutantProbes();
		}
		
		// This is reached by both branches. Any later use of itsGroupAnalysis in searchFretProbes
		// depends on the pair list being non-empty here.
		if (itsTProbePairList.isEmpty() ) {
			saveProbeErr(itsGroupAnalysis.getErrorMsg());
			itsSearchPrgModel.incrementNumErrorMsgs(1);
			itsSearchPrgModel.incrementNumSeqsProcessed(1);
			return false;
		}	
		return true;
	}

	
	private boolean primerSearch(String pOrgSeq) throws Exception {
			
			TemplateStruct lTemplateStruct = new TemplateStruct();
			// The template structure comes from the database only when the option is set;
			// otherwise an empty one is used.
			if (itsPrimerParams.isAvoidTemplateStruct()) {
				//get the value from the database
				lTemplateStruct = DBModuleFactory.getTemplateStructModule().getResult(itsSelSeqInfo.getSeqNo());
			}
		
			//create a dummy extra avoid regions
			List lRegions2Avoid = new ArrayList();
			//get c-homology regions
			if (itsPrimerParams.isAvoidCHomology()) {
				lRegions2Avoid = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
			}
			
			AvoidRegions lAvoidRegions = new HomologyAvoidRegions();
			lAvoidRegions.addAvoidedRegions(0, lRegions2Avoid);
			 

			int lNumBPs2Process = itsSelSeqInfo.getSeqLength();

			// FRET_PRIMER_SEARCH selects the 0.75 weight, so the primer phase gets three quarters
			// of the progress range.
			FRETPrimerSearch lPrimerAnalysis = new FRETPrimerSearch(pOrgSeq, itsSnp, itsProgressManager.getDefaultProgressModel(lNumBPs2Process, FRETProgressBarManager.FRET_PRIMER_SEARCH), itsPrimerParams, itsProbeParams, itsRConds, itsSelSeqInfo, itsSeqOffSet, this.itsProbeBundle, lAvoidRegions, lTemplateStruct);

			
			if (!isSNPSelected) {
				lPrimerAnalysis.searchForProbePairs(itsTProbePairList);
			}
			else {

				//snpStatus is selected
				lPrimerAnalysis.searchForProbePairs(itsTProbePairList,itsMutantProbesList);
				
			}

			
			if (itsSearchPrgModel.isIntrupted()) {
				return false;
			}
			
			if (lPrimerAnalysis.getNumErrorMsg() > 0) {
				savePrimerErr(lPrimerAnalysis.getErrorMsg());
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				return false;
			}
			
			// The primer step replaces the probe pair list with the pairs that have matching
			// primers.
			itsTProbePairList = lPrimerAnalysis.getProbePairs();
			
			if (itsTProbePairList.size() < 1) {
				savePrimerErr(lPrimerAnalysis.getMatchErrorMsg());
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				return false;
			}
			itsPPairList = lPrimerAnalysis.genResultData();
			
			itsPPairsNumList = lPrimerAnalysis.getPrimerPairNums();
			
		//primer search gurantees the presence of the primers
		return true;
	}

		
	/**
	 * The computed value is not stored or used.
	 */
	private void setProgressUpdateFactor() {
		final int lProbeSearchTasks = 1;
		final int lProbeStructureTasks = 1;
		final int lProbePairingTasks = lProbeStructureTasks + lProbeSearchTasks
				+ itsProbeParams.getAlternateOligoCount() + 1;
		final int lPrimerSearchTasks = 1;
		final int lPrimerPairingTask = 1;
		final int lTotalNumTasks = lProbePairingTasks + lPrimerSearchTasks
				+ lPrimerPairingTask;

		int lNumBPsPerTask = itsSelSeqInfo.getSeqLength() / lTotalNumTasks;

	}
	
	private void setSearchOption(int pSeqLen)
	{
		int lPrimerSearchLocation = itsPrimerParams.getSearchLocation();
		// Location 7 maps probe and primer search to location 0, and location 8 maps both to
		// location 1.
		if(lPrimerSearchLocation == 7)
		{
			itsProbeParams.setExpProbeSearchLocation(0);
			itsPrimerParams.setSearchLocation(0);
		}
		else if (lPrimerSearchLocation == 8)			
		{
			itsProbeParams.setExpProbeSearchLocation(1);
			itsPrimerParams.setSearchLocation(1);
		}
		else if ((itsSnp.getSNPLocation() > 0) && 
				(itsSnp.getSNPLocation() <= pSeqLen)) 
		{
			itsProbeParams.setExpProbeSearchLocation(4); 
			itsPrimerParams.setSearchLocation(4); 
		}
		else
		{
			// In this case the primer location is left as it is and copied to the probe location.
			itsProbeParams.setExpProbeSearchLocation(itsPrimerParams.getSearchLocation());
		}
	}

	
	/**
	 * The order is by iB and then by iL. Equal pairs compare as 0, which the TreeSet treats as
	 * duplicates.
	 */
	class ProbesPositionComparator implements Comparator	{
		public int compare(Object pTObj1, Object pTObj2)	{
			TProbe iCand1 = (TProbe)pTObj1;
			TProbe iCand2 = (TProbe)pTObj2;
				if(iCand1.iB == iCand2.iB) {
					if( iCand1.iL == iCand2.iL )
						return 0;
					else if(iCand1.iL < iCand2.iL)
						return -1;
					else
						return 1;
				}
				else if (iCand1.iB < iCand2.iB)
						return -1;
				else if(iCand1.iB > iCand2.iB)
						return 1;
					return 1;
			}
		}
		}
