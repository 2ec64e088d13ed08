/*
 * Designs probe pairs for each selected sequence and writes them to the database, either per
 * sequence or grouped into numbered sets under one master set. execute chooses the DNA probe path
 * or the mRNA path. The DNA path then runs either a plain search or a mutation-specific search,
 * which first applies each checked mutation to the sequence. In non-unique mode each search result
 * is written straight away; with unique ligation site enabled, the probe pairs are collected into
 * indexed slots that GenerateSets combines into sets, which are then rated, marked and saved
 * together. The master set info, the slot lists, the error array and the highest-rating map are
 * shared by all these steps, so initializeResultObjects must run before any set update writes into
 * them.
 */
package com.braderen.oligoproject.pamarray.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.pamarray.analysis.PamArrayProbeSearch;
import com.braderen.common.pamarray.analysis.PamArrayRnaPrimerSearch;
import com.braderen.common.pamarray.analysis.PamArraySearch;
import com.braderen.common.pamarray.data.PamArraymRNAPrimerParameters;
import com.braderen.common.pamarray.data.PamArrayMasterSetInfo;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.mlpa.data.Mutation;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.pamarray.GenerateSets;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.database.PamArrayModule;
import com.braderen.oligoproject.pamarray.verifier.PamArrayLigationSiteVerifier;
import com.braderen.oligoproject.primer.database.PamArrayPrimerModule;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Works through the selected sequence list, progress model, reaction conditions and table model
 * handed to the parent manager, plus the current selected sequence that each loop sets before it
 * calls the save and update methods.
 */
public class PamArraySearchManager extends OligoAnalysisManager
{
	private int itsMaxBasesFromEnd;
	/**
	 * Probe parameters. Their avoid-homology and avoid-template-structure flags decide what extra
	 * data each search loads, and in unique-ligation-site mode their alternate oligo count is
	 * raised to 1000 before each search.
	 */
	private ProbeParameters itsParameter;
	/**
	 * Set only by the constructor that also takes primer parameters; the other constructor leaves
	 * it null.
	 */
	private PrimerParameters itsPrimerParameters;
	private int itsSelSearchOption;
	/**
	 * Holds the smaller of the configured minimum and maximum length, so it stays correct even if
	 * the two are swapped. Example: min 50 and max 40 give 40.
	 */
	private int itsMinProbeLen;
	
	/**
	 * Accumulates the sequence list, the per-sequence mutation lists, the status map and the
	 * generated sets. Its master set and set numbers are fetched from the database only in
	 * unique-ligation-site mode, and addSetInfo saves the whole object at the end.
	 */
	private PamArrayMasterSetInfo itsPamArrayMasterSetInfo;
	private PamArraySearchParameters itsPamArraySearchParameter;
	/**
	 * Alternate oligo count read from the active probe parameters at the start of a search.
	 * GenerateSets is asked for one more than this, and it is also the threshold that decides
	 * whether a slot reuses its first pair for every set.
	 */
	private int itsAlternateSets=0;

	/**
	 * Mutation number currently being searched. saveResultsWithoutSets uses it to log a search
	 * error against that mutation in the mutation search type.
	 */
	private int itsCurrentMutationNo=0;
	private int itsMaximumProbePairs=0;
	/**
	 * Maps a sequence number (Integer) to the highest pair rating (Float) seen so far. A sequence
	 * missing from the map is reported as failed when its status is written. The mutation-specific
	 * search replaces the map with a new one for every sequence.
	 */
	private Map itsSeqHighMutationResultMap =new HashMap();
	// final list to hold all successful analysis result 
	private List itsAllSeqResultList=new ArrayList();
	// final list to hold all primer objects 
	private List itsAllSeqPrimerResultList=new ArrayList();
	// list of all error during search
	private String[] itsErrorMessages;
	/**
	 * 0 selects the DNA probe path in execute and any other value selects the mRNA path. Both
	 * constructors overwrite the -1 default.
	 */
	private int itsProbeSearchType = -1;
	
	/**
	 * Primers taken for mRNA sets, appended in the order their pairs were placed into sets.
	 * saveResultsFormRNASets writes them with addPrimerSetInfo.
	 */
	private List itsPrimerResultList = new ArrayList();

	/**
	 * Copies the probe settings, then sizes the progress bar. The mutation search type uses the
	 * per-mutation task count and every other type uses the parent count. The result is doubled
	 * when more than one sequence is selected.
	 */
	public PamArraySearchManager(List selSeqInfoList, 
								SearchProgressModel searchPrgModel,
                ReactionConditions rConds,
								TableModel tableModel,
								ProbeParameters parameter,
								PamArraySearchParameters pamArrayParameter,int probeSearchType			)
	{			
		super(selSeqInfoList, searchPrgModel, rConds, tableModel) ;
		itsParameter = parameter;
		itsPamArraySearchParameter=pamArrayParameter;
		itsProbeSearchType = probeSearchType;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getExpProbeSearchLocation();		
		// Example: min 30 and max 45 give 30; min 45 and max 30 give 30 as well.
		itsMinProbeLen= Math.min(itsParameter.getMinLength(),itsParameter.getMaxLength());
		itsPamArrayMasterSetInfo=new PamArrayMasterSetInfo();
		itsMaximumProbePairs=0;		
		// Search type 1 is the mutation-specific search (see probeSearch), so its progress total
		// is based on checked mutations times sequence length.
		if(itsPamArraySearchParameter.getPamArraySearchType()== 1)
			calculateTaskLength();
		else
			calculateTaskLength1();
		// With one sequence the maximum is set to itself and stays unchanged. Example: three
		// sequences and a computed total of 3000 give 6000.
		if(selSeqInfoList.size()==1)
			itsSearchPrgModel.setMaxValue(itsSearchPrgModel.getMaxValue());		
		else
			itsSearchPrgModel.setMaxValue(itsSearchPrgModel.getMaxValue()*2);
		
	}
	
	/**
	 * Variant that also stores primer parameters. It always uses the parent task count and
	 * multiplies it by 2 for a single sequence or by 3 otherwise. Example: total 1000 with four
	 * sequences becomes 3000.
	 */
	public PamArraySearchManager(List selSeqInfoList, 
								SearchProgressModel searchPrgModel,
                ReactionConditions rConds,
								TableModel tableModel,
								ProbeParameters parameter,
								PrimerParameters primerParameter,
								PamArraySearchParameters pamArrayParameter,
								int probeSearchType
			)
	{			
		super(selSeqInfoList, searchPrgModel, rConds, tableModel) ;
		itsParameter = parameter;
		itsPamArraySearchParameter=pamArrayParameter;
		itsPrimerParameters = primerParameter;
		itsProbeSearchType = probeSearchType;
		// HERE CALCULATE PROGRESS BAR VALUES	
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getExpProbeSearchLocation();		
		itsMinProbeLen= Math.min(itsParameter.getMinLength(),itsParameter.getMaxLength());
		itsPamArrayMasterSetInfo=new PamArrayMasterSetInfo();
		itsMaximumProbePairs=0;		
		// Calls the parent calculation directly, whatever the search type, unlike the other
		// constructor.
		calculateTaskLength1();
		if(selSeqInfoList.size()==1)
			itsSearchPrgModel.setMaxValue(itsSearchPrgModel.getMaxValue()*2);		
		else
			itsSearchPrgModel.setMaxValue(itsSearchPrgModel.getMaxValue()*3);
		
	}
	
	/**
	 * Sets the progress total to the sum, over the selected sequences, of checked mutation count
	 * times sequence length. Example: sequences of 1000 and 500 bases with 3 and 2 checked
	 * mutations give 3000 + 1000 = 4000. A sequence with no checked mutations adds 0.
	 */
	protected void calculateTaskLength() {
		int overallCount = 0;
		for (Iterator iter = this.itsSelSeqInfoList.iterator(); iter.hasNext();) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
			List mutationList = DBModuleFactory.getMLPAMutationModule().getCheckedMutationNoList(seqInfo.getSeqNo());
			int seqLen = seqInfo.getSeqLength();
			int count = mutationList.size()*seqLen;
			overallCount = overallCount+count;
		}
		itsSearchPrgModel.setMaxValue(overallCount);
	}
	
	/**
	 * Uses super so that the parent's task length calculation runs, not the override above.
	 */
	protected void calculateTaskLength1() {
		super.calculateTaskLength();
	}

	/**
	 * Probe search type 0 runs the DNA probe path; any other value runs the mRNA path.
	 */
	public void execute() {
		if(itsProbeSearchType == 0){
			probeSearch();
		}else{
			mRNAProbeSearch();
		}	
	  
	}
	
	/**
	 * In unique-ligation-site mode, reserves new master set and set numbers, names the master set,
	 * marks it as DNA (type 0) and creates one empty result slot per selected sequence before
	 * searching. It then reads the alternate count and dispatches on the search type.
	 */
	public void probeSearch(){
		
		if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite()){
			// The next master set number and the next set number are fetched together and passed
			// in one call.
			itsPamArrayMasterSetInfo.setMSetNo(DBModuleFactory.getPamArrayModule().getNextMasterSetNo(), DBModuleFactory.getPamArrayModule().getNextSetNo());
			itsPamArrayMasterSetInfo.setMSetName(itsPamArraySearchParameter.getPamArraySetName());
			itsPamArrayMasterSetInfo.setSetType(0);
			// One slot per selected sequence; the search loops address the slots by the sequence's
			// position in the list (setNo).
			initializeResultObjects(getSelSeqInfoList().size());
		}	
    itsAlternateSets  = itsPamArraySearchParameter.getPamArrayProbeParam().getAlternateOligoCount();
		if(itsPamArraySearchParameter.getPamArraySearchType()== 1)
			performMutationSpecificSearch();
		else
			performSimpleSearch();
		
		
	}
	
	/**
	 * mRNA counterpart of probeSearch. It reads its settings from the mRNA probe parameters, marks
	 * the master set as type 1 and always runs performmRNASearch.
	 */
	public void mRNAProbeSearch(){
		
		if(itsPamArraySearchParameter.getPamArraymRNAProbeParam().isUniqueLigationSite()){
			itsPamArrayMasterSetInfo.setMSetNo(DBModuleFactory.getPamArrayModule().getNextMasterSetNo(), DBModuleFactory.getPamArrayModule().getNextSetNo());
			itsPamArrayMasterSetInfo.setMSetName(itsPamArraySearchParameter.getPamArraySetName());
			itsPamArrayMasterSetInfo.setSetType(1);
			initializeResultObjects(getSelSeqInfoList().size());
		}	
    itsAlternateSets  = itsPamArraySearchParameter.getPamArraymRNAProbeParam().getAlternateOligoCount();
		performmRNASearch();		
	}
	
	// Performs the probe search on each selected sequence
	private void performSimpleSearch() 
	{
		// get iterator of selected seq info list
		Iterator itrSelSeqInfo;
		// First pass: every selected sequence is given to the shared verifier before any search
		// starts, so the verifier already holds the whole list when the first search object
		// receives it.
		itrSelSeqInfo = this.getSelSeqInfoList().iterator();
		// Position of the current sequence in the selected list. It addresses the result slot and
		// the error array, and it increases once per searched sequence.
		int setNo = 0;
		
		SelectedSeqInfo selSeqInfo;
		PamArrayLigationSiteVerifier verifier=new PamArrayLigationSiteVerifier();
		while(itrSelSeqInfo.hasNext())
		{
			selSeqInfo=(SelectedSeqInfo)itrSelSeqInfo.next();
	        String seq=getSeqFromDB(selSeqInfo.getSeqNo());
	        verifier.addSeq(seq);
		}
		try
		{
			// The 200 ms pause sits inside the try, so an InterruptedException is caught below
			// like any other failure.
			Thread.sleep(200);
			// variable declaration
			Snp snp = null;
			// A fresh iterator is needed because the verifier pass already used up the first one.
			itrSelSeqInfo = this.getSelSeqInfoList().iterator();
			// finally perform search for each seq
			for(; itrSelSeqInfo.hasNext() && this.itsSearchPrgModel.getContinueSearch();)
			{
				// get selected seq info obj
				selSeqInfo = (SelectedSeqInfo) itrSelSeqInfo.next();
				
				// The save and update methods read the current sequence back through
				// getSelectedSeqInfo and itsSelSeqInfo, so this call must come before them.
				this.setSelectedSeqInfo(selSeqInfo);
				
				// get sequence string and put in buffer
				StringBuffer sb = null;

				//start searching for oligo sets
				sb = new StringBuffer(getSeqFromDB(selSeqInfo.getSeqNo()));
				// take only fixed no of first characters in fwd, rev strings
				// to reduce search time
				if (sb.length() > 50000)
				{
					// Only the first 50000 bases are searched. Example: an 80000-base sequence is
					// cut to 50000, while the progress step added later still uses the full
					// sequence length.
					sb.setLength(50000);
				}

				//Read for SNP data
				snp = new Snp();
				
				// get the list of homologous regions to avoid (if chomology option is yes)
				List listHomologousSeq = new ArrayList();
				// When the option is off, the list stays empty and the avoid regions hold nothing.
				if (itsParameter.isAvoidCHomology())
				{
					listHomologousSeq = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(this.itsSelSeqInfo.getSeqNo());
				}
				AvoidRegions ar = new HomologyAvoidRegions();
				// The homologous regions are registered at offset 0 of the searched sequence.
				ar.addAvoidedRegions(0, listHomologousSeq);

				//Retrieve the TemplateStruct
				TemplateStruct templateStruct = new TemplateStruct();
				// When the option is off, an empty TemplateStruct is passed to the search.
				if (itsParameter.isAvoidTemplateStruct())
				{
					templateStruct = DBModuleFactory.getTemplateStructModule().getResult(this.itsSelSeqInfo.getSeqNo());
				}
					
				// Writes 1000 into the shared probe parameters object, so the value also applies
				// to the sequences searched after this one.
				if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
				{  itsParameter.setAlternateOligoCount(1000);
          }
					
					// In non-unique mode the master set number was never assigned, so the search
					// receives whatever PamArrayMasterSetInfo holds by default.
					PamArrayProbeSearch pramaHome=new PamArrayProbeSearch(sb.toString(),
											        snp,
											        itsSearchPrgModel,
											        itsPamArraySearchParameter,
											        itsRConds,
											        selSeqInfo,
											        ar,
			                        			this.itsPamArrayMasterSetInfo.getMSetNo(),	
											        verifier,
											        templateStruct
			                        			);
			    pramaHome.runSearch(setNo);
				// A cancel returns straight away, so the stuffer index clear, createSets and
				// setDone below are not reached.
				if(!this.itsSearchPrgModel.getContinueSearch())
				{
					return;
				}
				// Integer division: fewer than 10 sequences add nothing here. Example: 25
				// sequences add 2.
				this. itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfoList.size() / 10);
				//get all probe info and put results into database
			
				if(!itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
				{
					// CODE TO DELETE THE EXISTING PAMARRAY FROM SEQ
					DBModuleFactory.getPamArrayModule().delete(selSeqInfo.getSeqNo(), itsPamArrayMasterSetInfo.getSetNo());
					// Together with the line above, clears this sequence's earlier probes and
					// primers for the master info's set number before the new results are written.
					DBModuleFactory.getPamArrayPrimerModule().delete(selSeqInfo.getSeqNo(), itsPamArrayMasterSetInfo.getSetNo());
					// UPDATE THE SEARCH STATUS
					updateSearchStatus(selSeqInfo.getSeqNo(), IAppParameters.SEARCH_STATUS[0]);
					// The status is first reset in both the database and the table.
					// saveResultsWithoutSets then overwrites it with the rating-based or failure
					// status.
					this.itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
					// isUpdFlag is true, so status, progress and counters are updated for this
					// sequence.
					saveResultsWithoutSets( pramaHome,true);
					// Code 102 is the same app mode that updateSearchStatus maps to the probe
					// search status column.
					DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqInfo.getSeqNo(), 102); 
				}
				else{
					// Set mode: results are only collected into this sequence's slot; nothing is
					// written until createSets runs.
					updateSets( pramaHome,setNo);
				}
				setNo++;// INCREMENT COUNTER FOR ARRAY LIST
				this.itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfoList.size() / 5);
			}
			// The static set of used stuffer indexes is cleared after the loop so the next run
			// starts empty. An exception skips this clear.
			PamArrayProbeSearch.usedStufferIndexes.clear();
		} catch (Exception e)
		{
			// After a failure the method still goes on to set creation and setDone, so the
			// progress model is finished either way.
			e.printStackTrace();
		}
		//Create the set and save
		if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
		{
			// Turns the slots filled by updateSets into rated sets and saves them.
			createSets();
		}
		//Searching is complete now
		this.itsSearchPrgModel.setDone();
	}
	
	
	/**
	 * mRNA counterpart of performSimpleSearch. For each sequence a primer search runs first on the
	 * truncated sequence, then PamArraySearch receives those primers together with the exon
	 * locations, and the result is saved per sequence or collected for sets.
	 */
	private void performmRNASearch() {
		// get iterator of selected seq info list
		Iterator itrSelSeqInfo;
		itrSelSeqInfo = this.getSelSeqInfoList().iterator();
		int setNo = 0;
		
		SelectedSeqInfo selSeqInfo;
		// Filled with every selected sequence before the searches, as in the DNA path.
		PamArrayLigationSiteVerifier verifier=new PamArrayLigationSiteVerifier();
		while(itrSelSeqInfo.hasNext())
		{
			selSeqInfo=(SelectedSeqInfo)itrSelSeqInfo.next();
	        String seq=getSeqFromDB(selSeqInfo.getSeqNo());
	        verifier.addSeq(seq);
		}
		try{
			Thread.sleep(200);
			// variable declaration
			Snp snp = null;
			itrSelSeqInfo = this.getSelSeqInfoList().iterator();
		
			// finally perform search for each seq
			for(; itrSelSeqInfo.hasNext() && this.itsSearchPrgModel.getContinueSearch();)
			{
				// get selected seq info obj
				selSeqInfo = (SelectedSeqInfo) itrSelSeqInfo.next();
				
				this.setSelectedSeqInfo(selSeqInfo);
				
				// get sequence string and put in buffer
				StringBuffer sb = null;
				String seq="";
				//start searching for oligo sets
				sb = new StringBuffer(getSeqFromDB(selSeqInfo.getSeqNo())); 
				// take only fixed no of first characters in fwd, rev strings
				// to reduce search time
				if (sb.length() > 50000)
				{
					// Only the first 50000 bases are used for both the primer and the probe
					// search.
					sb.setLength(50000);
				}
				seq = sb.toString();
		
				//Read for SNP data
				snp = new Snp();
				
				// get the list of homologous regions to avoid (if chomology option is yes)
				List listHomologousSeq = new ArrayList();
				if (itsParameter.isAvoidCHomology())
				{
					listHomologousSeq = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(this.itsSelSeqInfo.getSeqNo());
				}
				AvoidRegions ar = new HomologyAvoidRegions();
				ar.addAvoidedRegions(0, listHomologousSeq);

				//Retrieve the TemplateStruct
				TemplateStruct templateStruct = new TemplateStruct();
				
				if (itsParameter.isAvoidTemplateStruct())
				{
					templateStruct = DBModuleFactory.getTemplateStructModule().getResult(this.itsSelSeqInfo.getSeqNo());
				}
				
				// Raises the shared alternate count to 1000 on the probe parameters, which stays
				// set for the following sequences.
				if(itsPamArraySearchParameter.getPamArraymRNAProbeParam().isUniqueLigationSite())
				{
					itsParameter.setAlternateOligoCount(1000);
				}
				    PamArraymRNAPrimerParameters primerParams = itsPamArraySearchParameter.getPamArraymRNAPrimerParam();
					// The primer search receives new, empty avoid regions and template structure,
					// not the homology and structure data loaded for the probe search.
					PamArrayRnaPrimerSearch primerHome = new PamArrayRnaPrimerSearch(itsSearchPrgModel,
							primerParams,
												    itsRConds,
												    selSeqInfo,
												    seq, 
												    new HomologyAvoidRegions(),
												    new TemplateStruct() 
												    );					
					// Sense mode is set to the opposite of the output-sense-probe flag. Example:
					// when sense probes are output, the primers are searched with sense mode
					// false.
					primerHome.setSenseMode(!itsPamArraySearchParameter.getPamArraymRNAProbeParam().isOutputSenseProbe());
					primerHome.search();
					// These primers and the exon list below are passed into PamArraySearch, which
					// uses them during its probe search.
					List primers = primerHome.genResultData();
					// Exon locations of the current sequence, taken from the sequence feature
					// module.
					List tmpList = DBModuleFactory.getSeqFeatureModule().getExonsLocationList(this.itsSelSeqInfo.getSeqNo());
					
					PamArraySearch masrkRNAHome=new PamArraySearch(seq.toString(),
											        snp,
											        itsSearchPrgModel,
											        itsPamArraySearchParameter,
											        itsRConds,
											        selSeqInfo,
											        ar,
											        this.itsPamArrayMasterSetInfo.getMSetNo(),	
											        verifier,
											        templateStruct,primers,tmpList);
					masrkRNAHome.search(setNo);
					
					// Here the progress step comes before the cancel check, so a cancelled run
					// still adds it.
					this. itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfoList.size() / 10);
					if(!this.itsSearchPrgModel.getContinueSearch())
					{
						return;
					}
						
					//get all probe info and put results into database
					if(!itsPamArraySearchParameter.getPamArraymRNAProbeParam().isUniqueLigationSite())
					{
					// CODE TO DELETE THE EXISTING PAMARRAY FROM SEQ
						DBModuleFactory.getPamArrayModule().delete(selSeqInfo.getSeqNo(), itsPamArrayMasterSetInfo.getSetNo());
						DBModuleFactory.getPamArrayPrimerModule().delete(selSeqInfo.getSeqNo(), itsPamArrayMasterSetInfo.getSetNo());
						// isUpdFlag is true, so status, progress and counters are updated for this
						// sequence.
						savemRNAResultsWithoutSets( masrkRNAHome,true);
						DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqInfo.getSeqNo(), 102);
					}
					else {
						// Collects pairs and conflicting primers into parallel slots for
						// createSetsFormRNAProbes.
						updatemRNASets( masrkRNAHome,setNo);
					}
					setNo++;// INCREMENT COUNTER FOR ARRAY LIST
					this.itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfoList.size() / 5);
			}
			// Clears the static used-stuffer record of PamArraySearch so the next run starts
			// empty.
			PamArraySearch.usedStufferIndices.clear();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Create the set and save
		if(itsPamArraySearchParameter.getPamArraymRNAProbeParam().isUniqueLigationSite())
		{
			   // Builds, rates and saves the mRNA sets, including their primers.
			   createSetsFormRNAProbes();
		}
		//Searching is complete now
		this.itsSearchPrgModel.setDone();
	}
	
	
	/**
	 * Writes one search result for the current sequence. With zero errors, the first pair is
	 * marked chosen, its rating is merged into the highest-rating map, probes, pairs and reaction
	 * conditions (under code 13) are stored. With one error, the message is logged. Other error
	 * counts write nothing. When isUpdFlag is set, the status, progress and counters are updated
	 * from the highest rating. The mutation search passes true only for a sequence's last
	 * mutation, so the status reflects the best mutation.
	 */
	public void saveResultsWithoutSets(PamArrayProbeSearch pramaHome,boolean isUpdFlag)
	{
		
		// add results of analysis to database
		PamArrayModule paramModObj = DBModuleFactory.getPamArrayModule();
		
		TableModel tblMode = this.itsTableModel;
		int seqNo = getSelectedSeqInfo().getSeqNo();
		
		List probesList = pramaHome.getProbes();
		// The pair list is ordered so that index 0 is treated as the chosen pair; with zero errors
		// it must hold at least one element or get(0) throws.
		List probePairList = pramaHome.getOligoList();
		
		// On cancel nothing is written and no counters change.
		if (!this.itsSearchPrgModel.getContinueSearch())
		{
			return;
		}
		switch (pramaHome.getNumErrorMsg())
		{
		   case 0:
		   {	
			((PamArrayProbePair)probePairList.get(0)).setChecked(1);
			float curRating=(((PamArrayProbePair)probePairList.get(0)).getRating());
			SequenceUtil.searchStatusFor(curRating);
			// add probe positions into the database
			paramModObj.addPamArrayProbe(seqNo,probesList,probePairList);
			//Save the R-Conds values
		    DBModuleFactory.getRCondModuleInstance().add( seqNo,13, this.itsRConds);
			// Keeps the larger rating. Example: a stored 7.5 and a current 6.0 leave 7.5 in the
			// map.
			if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
			{
				  //keep the highest rating
				 float prevratingForSeq=((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
				if(prevratingForSeq>curRating){
					curRating=prevratingForSeq;
				}
			}
			itsSeqHighMutationResultMap.put(new Integer(seqNo),new Float(curRating));
		   }
		  break;
		   case 1:
		   {
				  // In the mutation search type the error is logged against the current mutation
				  // number; other types log it per sequence and set number.
				  if(itsPamArraySearchParameter.getPamArraySearchType()== 1){
						paramModObj.addPamArrayProbeSearchError(itsPamArrayMasterSetInfo.getSetNo(),seqNo,this.itsCurrentMutationNo,pramaHome.getErrorMsg());
									
				  }
				  else
						paramModObj.addSearchError(seqNo, itsPamArrayMasterSetInfo.getSetNo(), pramaHome.getErrorMsg());
			
			   int successCount = 0;
			   
		   }
		  break;
		}
		// update potential counter
		if (isUpdFlag)
		{
		    String statusStr = "";
		
			// A rated sequence gets the rating's status label with "-DNA" appended, both in the
			// database and in the table's probe column.
			if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
			{
				
				float highestRating=((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
				statusStr=SequenceUtil.searchStatusFor(highestRating);
				itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(highestRating));
				statusStr = statusStr +"-DNA";
				this.updateSearchStatus(seqNo, statusStr);
				tblMode.setValueAt(statusStr, this.getSelectedSeqInfo().getTableIndex(),
								   GUIConstants.PROBE_COLUMN_INDEX);
				
			}
			else
			{
				// With no rating, SEARCH_STATUS[3] is written, and the error counter below is
				// incremented for the same reason.
				this.updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
				tblMode.setValueAt(IAppParameters.SEARCH_STATUS[3], this.getSelectedSeqInfo().getTableIndex(),
								   GUIConstants.PROBE_COLUMN_INDEX);
			}
			//Update the progress bar value
			this.itsSearchPrgModel.setCurrentValue(this.itsSearchPrgModel.getCurrentValue() +
												   this.itsSelSeqInfo.getSeqLength());
												   
			if(!itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
			{	
				this.itsSearchPrgModel.incrementNumErrorMsgs(1);
			}
			//Update the number of sequences processed and saved
			this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
		}
		
	}
	
	/**
	 * mRNA version of saveResultsWithoutSets. On success it also writes the conflicting primers,
	 * with set number -1 and a sense flag of 1 when sense probes are output and 0 otherwise, and
	 * it appends "-mRNA" to the status label. Errors are always logged per sequence and set
	 * number.
	 */
	public void savemRNAResultsWithoutSets(PamArraySearch masrkRNAHome,boolean isUpdFlag)
	{
		
		// add results of analysis to database
		PamArrayModule paramModObj = DBModuleFactory.getPamArrayModule();		
		PamArrayPrimerModule paramPrimerModObj=DBModuleFactory.getPamArrayPrimerModule();		
		TableModel tblMode = this.itsTableModel;
		int seqNo = getSelectedSeqInfo().getSeqNo();		
		List probesList = masrkRNAHome.getProbes();
		List probePairList = masrkRNAHome.getPairList();
		List primerList = masrkRNAHome.getConflictingPrimers();
		
		
		if (!this.itsSearchPrgModel.getContinueSearch())
		{
			return;
		}
		switch (masrkRNAHome.getNumErrorMsg())
			 {
			   case 0:
			   {	
				((PamArrayProbePair)probePairList.get(0)).setChecked(1);
				float curRating=(((PamArrayProbePair)probePairList.get(0)).getRating());				
				SequenceUtil.searchStatusFor(curRating);
				/* add probe positions into the database */
				paramModObj.addPamArrayProbe(seqNo,probesList,probePairList);
				// FOR primer
				int senseOutput=0;
				// Converts the output-sense flag to the 1 or 0 that addPamArrayPrimers expects.
				if(itsPamArraySearchParameter.getPamArraymRNAProbeParam().isOutputSenseProbe()){
					senseOutput=1;
				}
				paramPrimerModObj.addPamArrayPrimers(primerList,seqNo,-1,senseOutput);
				/*Save the R-Conds values */
		    	DBModuleFactory.getRCondModuleInstance().add( seqNo,13, this.itsRConds);
					// Keeps the larger of the stored and current rating for this sequence.
					if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
					{					
						  /* keep the highest rating */
						 float prevratingForSeq=((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
						if(prevratingForSeq>curRating){
							curRating=prevratingForSeq;
						}
					}
				itsSeqHighMutationResultMap.put(new Integer(seqNo),new Float(curRating));
			   }
				  break;
			   case 1:
			   {					
						paramModObj.addSearchError(seqNo, itsPamArrayMasterSetInfo.getSetNo(), masrkRNAHome.getErrorMsg());				
				   int successCount = 0;				  				   
			   }
				  break;
			 }
      	

		if (isUpdFlag)
		{
		    String statusStr = "";		
			// A rated sequence gets its status label plus "-mRNA"; otherwise SEARCH_STATUS[3] is
			// written.
			if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
			{					
				float highestRating=((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();				
				statusStr=SequenceUtil.searchStatusFor(highestRating);
				statusStr = statusStr +"-mRNA";
				itsSeqHighMutationResultMap.put(new Integer(seqNo), new Float(highestRating));
				this.updateSearchStatus(seqNo, statusStr);
				tblMode.setValueAt(statusStr, this.getSelectedSeqInfo().getTableIndex(),
								   GUIConstants.PROBE_COLUMN_INDEX);				
			}
			else
			{
				this.updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
				tblMode.setValueAt(IAppParameters.SEARCH_STATUS[3], this.getSelectedSeqInfo().getTableIndex(),
								   GUIConstants.PROBE_COLUMN_INDEX);
			}
			//Update the progress bar value
			this.itsSearchPrgModel.setCurrentValue(this.itsSearchPrgModel.getCurrentValue() +
												   this.itsSelSeqInfo.getSeqLength());
												   
			// Counts the sequence as an error only when it never received a rating.
			if(!itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
			{	
				this.itsSearchPrgModel.incrementNumErrorMsgs(1);
			}
			//Update the number of sequences processed and saved
			this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
		}
		
		
	}
	
	
	/**
	 * Set-mode update for the plain DNA search. It registers the sequence once in the master set
	 * info. On success it appends all pairs to slot setNo, marks the first pair chosen and records
	 * its rating as a Float in the status map; on error it stores the message in the error array
	 * and counts it. The whole body is skipped on cancel, including the progress step.
	 */
	public void updateSets(PamArrayProbeSearch pramaHome,int setNo){
		int seqNo = this.getSelectedSeqInfo().getSeqNo();
			
		List probesList = pramaHome.getProbes();
		List probePairList = pramaHome.getOligoList();
		
		if (this.itsSearchPrgModel.getContinueSearch()){
		
			// The contains check on equal Integers keeps each sequence number in the list only
			// once, which saveResultsForSets depends on.
			if(!this.itsPamArrayMasterSetInfo.getSeqList().contains(new Integer(seqNo))){
				itsPamArrayMasterSetInfo.getSeqList().add(new Integer(seqNo));
				itsPamArrayMasterSetInfo.setSeqCount();
			}
			// Stays 0.0 on the error branch, where the status map is not touched.
			float curRating=0.0f;
		switch (pramaHome.getNumErrorMsg())
		{
		   case 0:
		   {	
			   ((List)this.itsAllSeqResultList.get(setNo)).addAll(probePairList);
			   
			   
			 ((PamArrayProbePair)probePairList.get(0)).setChecked(1);
			 curRating=(((PamArrayProbePair)probePairList.get(0)).getRating());			
			 // Only the mutation search type merges into the highest-rating map.
			 // performSimpleSearch runs only for other types, so this is skipped when called from
			 // there.
			 if(itsPamArraySearchParameter.getPamArraySearchType()== 1){
				//Update the highest rating of the seq
				if (itsSeqHighMutationResultMap.containsKey(new Integer(seqNo)))
				{					
					float prevratingForSeq=((Float)itsSeqHighMutationResultMap.get(new Integer(seqNo))).floatValue();
					if(prevratingForSeq>curRating){
							curRating=prevratingForSeq;
					}
				}
			  	itsSeqHighMutationResultMap.put(new Integer(seqNo),new Float(curRating));
         	}		
			
			// Stored as a Float; saveResultsForSets later replaces it with the status string.
			itsPamArrayMasterSetInfo.getSeqStatusMap().put(new Integer(seqNo),new Float(curRating) );
			this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
			
		   }
		  break;
		   case 1:
		   {
			   // The message is kept by slot index so createNewSet can show it when this sequence
			   // ends up with no pair in a set.
			   this.itsErrorMessages[setNo]=pramaHome.getErrorMsg();
			  // update potential counter
			   
			   this.itsSearchPrgModel.incrementNumErrorMsgs(1);
			   //Update the number of sequences processed and saved
			   this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
		   }
		  break;
		}

			
			
		//Update the progress bar value
		this.itsSearchPrgModel.setCurrentValue(this.itsSearchPrgModel.getCurrentValue() +
											   this.itsSelSeqInfo.getSeqLength());
			
	   
		}
	}
	
	/**
	 * Set-mode update for the mRNA search. It works like updateSets but also appends the
	 * conflicting primers to the primer slot with the same index, so pairs and primers stay
	 * aligned by position for getPamArrayPrimer.
	 */
	public void updatemRNASets(PamArraySearch masrkRNAHome,int setNo)
	{
		int seqNo = this.getSelectedSeqInfo().getSeqNo();		
		List probesList = masrkRNAHome.getProbes();
		List probePairList = masrkRNAHome.getPairList();
		List primerList   = masrkRNAHome.getConflictingPrimers();
		
		if (this.itsSearchPrgModel.getContinueSearch())
		{		
			if(!this.itsPamArrayMasterSetInfo.getSeqList().contains(new Integer(seqNo))){
				itsPamArrayMasterSetInfo.getSeqList().add(new Integer(seqNo));
				itsPamArrayMasterSetInfo.setSeqCount();
			}
			if(!this.itsPamArrayMasterSetInfo.getSeqList().contains(new Integer(seqNo))){
				itsPamArrayMasterSetInfo.getSeqList().add(new Integer(seqNo));
				itsPamArrayMasterSetInfo.setSeqCount();
			}
						
			switch (masrkRNAHome.getNumErrorMsg())
				{
				   case 0:
				   {					  
				   ((List)this.itsAllSeqResultList.get(setNo)).addAll(probePairList);
				   ((List)this.itsAllSeqPrimerResultList.get(setNo)).addAll(primerList);
				   ((PamArrayProbePair)probePairList.get(0)).setChecked(1);
					// The first pair's rating goes straight into the status map, with no
					// highest-rating merge.
					float curRating=(((PamArrayProbePair)probePairList.get(0)).getRating());
					//Update the seq status map					  
					itsPamArrayMasterSetInfo.getSeqStatusMap().put(new Integer(seqNo),new Float(curRating) );					 
				  this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
				   }
				  break;
				   case 1:
				   {
					   // Kept per slot so createmRNANewSet can report it for a sequence that has
					   // no pairs.
					   this.itsErrorMessages[setNo]=masrkRNAHome.getErrorMsg();
					  /* update potential counter */					   
					   this.itsSearchPrgModel.incrementNumErrorMsgs(1);
					   /* Update the number of sequences processed and saved */
					   this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
				   }
				  break;
				}		

			/* Update the progress bar value */
			this.itsSearchPrgModel.setCurrentValue(this.itsSearchPrgModel.getCurrentValue() +
												   this.itsSelSeqInfo.getSeqLength());			
	   
		}
	}
	
	/**
	 * Maps the current app mode to a status column. Only mode 102 has one; for any other mode the
	 * empty field name is passed on as it is.
	 */
	public void updateSearchStatus(int seqNo, String statusStr)
	{
		int appMode=PApplication.itsSeqModule.getAppMode();
		String dbField="";
		switch(appMode)
		{
			case 102:
				dbField="PAMARRAYPROBESEARCHSTATUS";
				break;
		}
		PApplication.itsSeqModule.updateSearchStatus(seqNo,dbField,statusStr);
	}
	
	/**
	 * Returns a new list of six bundle values read from keys PAMARRAY_STUFFERSEQ_0 to
	 * PAMARRAY_STUFFERSEQ_5, in that order.
	 */
	public ArrayList getStufferSeqList()
	{
		ArrayList arlStufferseq=new ArrayList();
		for(int i=0;i<6;i++)
		{
			arlStufferseq.add(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_"+i));
		}
		return arlStufferseq;
	}
	
	/**
	 * Replaces the error array and both slot lists with seqListSize empty slots, which drops any
	 * earlier contents. It runs once per plain or mRNA run and once per sequence in the mutation
	 * search, where the size is the mutation count.
	 */
	private void initializeResultObjects(int seqListSize){
		
	 itsErrorMessages=new String[seqListSize];
	 itsAllSeqResultList=new ArrayList();
	 itsAllSeqPrimerResultList=new ArrayList();
	 for(int i=0;i<seqListSize;i++){		 
		 itsAllSeqResultList.add(new ArrayList());
         itsAllSeqPrimerResultList.add(new ArrayList());			 
		}
	}
	
	/**
	 * Picks the pair that slot seqIndex contributes to set setIndex. A slot with no more pairs
	 * than the alternate count reuses its first pair for every set; a larger slot gives the pair
	 * at setIndex.
	 */
	private PamArrayProbePair getPamArrayProbePair(int seqIndex,int setIndex,int mutnndex,int k){
		int rowIndex=k;
		List assignedList=(List)this.itsAllSeqResultList.get(seqIndex);
		int total=assignedList.size();
		int min = 0;// first number 
		int max = total;  //last number
		double range = max - min + 1;
		rowIndex=(int)(min + Math.random() * range);
		// Example: with an alternate count of 2, a slot of 2 pairs gives pair 0 for every set,
		// while a slot of 5 pairs gives pair 3 for set 3.
		if(assignedList.size()<=itsAlternateSets){
			return (PamArrayProbePair)assignedList.get(0);
		}
		return (PamArrayProbePair)assignedList.get(setIndex);
	}
	
	/**
	 * Chooses by the size of the pair slot rather than the primer slot, so the primer index
	 * matches the pair index chosen for the same slot and set.
	 */
	private Primer getPamArrayPrimer(int seqIndex,int setIndex,int mutnndex,int k){
		List assignedList=(List)this.itsAllSeqPrimerResultList.get(seqIndex);
		if(((List)this.itsAllSeqResultList.get(seqIndex)).size()<=itsAlternateSets){
			return (Primer)assignedList.get(0);
		}
		return (Primer)assignedList.get(setIndex);
	}
	
	
	/**
	 * Combines the per-sequence slots into sets. GenerateSets receives the alternate count plus
	 * one, all slots and the amplicon length range. Each matrix row becomes one set, and each
	 * column is a selected sequence by list position. Every sequence without a mutation list gets
	 * the single mutation 0, so that the rating and content steps find its entries.
	 */
	public void createSets(){
		GenerateSets generateSets = new GenerateSets(this.itsAlternateSets+1, this.itsAllSeqResultList, this.itsAllSeqResultList.size(),itsPamArraySearchParameter.getPamArrayProbeParam().getAmpliconLenMin(),itsPamArraySearchParameter.getPamArrayProbeParam().getAmpliconLenMax());
		// A -1 entry marks a sequence that has no pair in that row.
		int[][] finalOutputMatrics=generateSets.getFinalOutputMatrics();
		int numseq=this.getSelSeqInfoList().size();
		/** Set the seq no and mutation list */
		for(int count=0;count<numseq;count++){
			int seqNo=((com.braderen.common.general.data.SelectedSeqInfo)getSelSeqInfoList().get(count)).getSeqNo();
			if(!itsPamArrayMasterSetInfo.getSeqMutationMap().containsKey(new Integer(seqNo))){
				List mutationList=new ArrayList();
				mutationList.add(new Integer(0));
				itsPamArrayMasterSetInfo.getSeqMutationMap().put(new Integer(seqNo), mutationList);
			}
		}
		int mutnNo=0;
		/** Creates pamset */
		for(int rowcount=0;rowcount<finalOutputMatrics.length;rowcount++){			
			// Row position becomes the set index, so row 0 is the set checked by default.
			createNewSet(finalOutputMatrics[rowcount], rowcount, mutnNo);
		}
		// Converts statuses, marks sets and writes the master set info.
		saveResultsForSets();
	}
	
	/**
	 * Creates one set from a matrix row. For each column with a pair, the pair for this row is
	 * fetched, stamped with the set number (both its probes too), marked chosen and stored under
	 * sequence number and then mutation number. A -1 column stores a message instead.
	 */
	public void createNewSet(int finalOutputMatrics[],int setNo,int mutnNo){
		PamArrayMasterSetInfo.PamArraySet pamSet=itsPamArrayMasterSetInfo.createSet();
		for(int cn=0;cn<finalOutputMatrics.length;cn++){
			int arrayIndex=finalOutputMatrics[cn];
			/** For common probe pair */
			      int seqNo=((com.braderen.common.general.data.SelectedSeqInfo)getSelSeqInfoList().get(cn)).getSeqNo();
			if(arrayIndex!=-1){						
				
				// The pair is chosen by the set's row and the slot size; the matrix value only
				// decides whether a pair goes in.
				PamArrayProbePair pairObj=getPamArrayProbePair(cn, setNo, arrayIndex, 1);
				PamArrayProbe frwObj=(PamArrayProbe)pairObj.getProbesList().get(0);
				PamArrayProbe revObj=(PamArrayProbe)pairObj.getProbesList().get(1);
				// The pair and its first two probes all carry the new set's number, which the save
				// step writes with them.
				pairObj.setSetNo(pamSet.getSetNo());
				pairObj.setChecked(1);
				frwObj.setSetNo(pamSet.getSetNo());
				revObj.setSetNo(pamSet.getSetNo());
				// The result map has two levels: sequence number, then mutation number to either a
				// pair or a message string. The inner map is created when the sequence has none
				// yet.
				if (pamSet.getResultMap().get(new Integer(seqNo))==null){
					Map mutationMap=new HashMap();
					mutationMap.put(new Integer(mutnNo),pairObj);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}else{
					Map mutationMap=(Map)pamSet.getResultMap().get(new Integer(seqNo));
					mutationMap.put(new Integer(mutnNo),pairObj);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}
				if(setNo==0){
					pamSet.setChecked(true);
				}
			}			
			else{
				String info="";
				// An empty slot means the search itself failed, so its stored error is shown; a
				// filled slot that still got -1 is reported as a uniqueness failure.
				if(((List)itsAllSeqResultList.get(cn)).size()==0){
					info=itsErrorMessages[cn];					
				}
				else{
					info="Error due to fail in Uniqueness";
				}
				if (pamSet.getResultMap().get(new Integer(seqNo))==null){
					Map mutationMap=new HashMap();
					mutationMap.put(new Integer(mutnNo),info);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}else{
					Map mutationMap=(Map)pamSet.getResultMap().get(new Integer(seqNo));
					mutationMap.put(new Integer(mutnNo),info);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}
			}							
		}
		
		// Set 0 is checked even when every column in its row is -1.
		if(setNo==0){
			pamSet.setChecked(true);
		}
		
	}
	
	/**
	 * mRNA version of createNewSet. Each placed pair also adds its matching primer to
	 * itsPrimerResultList, so that list holds one primer per placed pair, in placement order.
	 */
	public void createmRNANewSet(int finalOutputMatrics[],int setNo,int mutnNo){
		PamArrayMasterSetInfo.PamArraySet pamSet=itsPamArrayMasterSetInfo.createSet();
		for(int cn=0;cn<finalOutputMatrics.length;cn++){
			int arrayIndex=finalOutputMatrics[cn];
			// For common probe pair
			int seqNo=((com.braderen.common.general.data.SelectedSeqInfo)getSelSeqInfoList().get(cn)).getSeqNo();
			if(arrayIndex!=-1){						
				
				PamArrayProbePair pairObj=getPamArrayProbePair(cn, setNo, arrayIndex, 1);
				// Uses the same slot and set index as the pair, which keeps pair and primer from
				// the same search result.
				Primer primerObj=getPamArrayPrimer(cn, setNo, arrayIndex, 1);
				PamArrayProbe frwObj=(PamArrayProbe)pairObj.getProbesList().get(0);
				PamArrayProbe revObj=(PamArrayProbe)pairObj.getProbesList().get(1);
				itsPrimerResultList.add(primerObj);
				pairObj.setSetNo(pamSet.getSetNo());
				pairObj.setChecked(1);
				frwObj.setSetNo(pamSet.getSetNo());
				revObj.setSetNo(pamSet.getSetNo());
				if (pamSet.getResultMap().get(new Integer(seqNo))==null){
					Map mutationMap=new HashMap();
					mutationMap.put(new Integer(mutnNo),pairObj);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}else{
					Map mutationMap=(Map)pamSet.getResultMap().get(new Integer(seqNo));
					mutationMap.put(new Integer(mutnNo),pairObj);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}
				if(setNo==0){
					pamSet.setChecked(true);
				}
			}
			else{
				String info="";
				// An empty slot shows the search error, a filled one the uniqueness message.
				if(((List)itsAllSeqResultList.get(cn)).size()==0){
					info=itsErrorMessages[cn];					
				}
				else{
					info="Error due to fail in Uniqueness";
				}			
				if (pamSet.getResultMap().get(new Integer(seqNo))==null){
					Map mutationMap=new HashMap();
					mutationMap.put(new Integer(mutnNo),info);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}else{
					Map mutationMap=(Map)pamSet.getResultMap().get(new Integer(seqNo));
					mutationMap.put(new Integer(mutnNo),info);
					pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
				}
			}							
		}		
		if(setNo==0){
			pamSet.setChecked(true);
		}
	}
	
	/**
	 * With exactly one set, counts the sequences whose mutation 0 entry is a message; if every
	 * sequence failed, the set gets the failure status and is checked. It expects each sequence to
	 * have a map in set 0, which createNewSet and createmRNANewSet write for every column.
	 */
	public void updateSetContents(){
		if(itsPamArrayMasterSetInfo.getSetList().size()==1){
			int zeroCount=0;
			for(int i=0;i<itsAllSeqResultList.size();i++){
				int seqNo=((com.braderen.common.general.data.SelectedSeqInfo)getSelSeqInfoList().get(i)).getSeqNo();
				Map mutatinoMap=(Map)((PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(0)).getResultMap().get(new Integer(seqNo));
				// Mutation 0 is the only key that createSets and createSetsFormRNAProbes assign.
				Object obj=mutatinoMap.get(new Integer(0));
				if(obj instanceof String){
					zeroCount++;
				}
			}
			// Example: 3 sequences with 3 message entries mark the single set as failed; 2 of 3
			// leave it as is.
			if(zeroCount==itsAllSeqResultList.size()){
				com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamSet=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(0);
				pamSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
				pamSet.setChecked(true);
			}
		}		
	}
	
	/**
	 * Rates every set as the average rating of the pairs it holds over each sequence and its
	 * mutation list. The rating is rounded to one decimal place. The set with the highest average
	 * is checked and the previous best unchecked, so among rated sets only the best stays checked
	 * by this step. Sets without any pair keep their rating and checked state.
	 */
	public void updateSetRating(){
		ArrayList seqList=(ArrayList)itsPamArrayMasterSetInfo.getSeqList();
		HashMap seqMutationMap=(HashMap)itsPamArrayMasterSetInfo.getSeqMutationMap();
		ArrayList setList=(ArrayList)itsPamArrayMasterSetInfo.getSetList();
		// With no sequences there is nothing to average, and the sets are left untouched.
		if(seqList.size()==0){
			return;
		}
		int index=-1;
		float maxRating=0.0f;
		// One decimal place with the format's default rounding. Example: 7.1666 is formatted as
		// "7.2" and parsed back to 7.2.
		DecimalFormat df = new DecimalFormat("###0.#;-##0.#");;
		for(int sl=0;sl<setList.size();sl++){
			float curRating=0.0f;
			int count=0;
			com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamset=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)setList.get(sl);
			Map seqResultMap=pamset.getResultMap();
			/** loop over seq no */
			
			for(int i=0;i<seqList.size();i++){
				Integer seqNo=(Integer)seqList.get(i);
				Map mutationMap=(Map)seqResultMap.get(seqNo);
				// Every sequence in the list needs a mutation list here or the loop below throws.
				// createSets, createSetsFormRNAProbes and the mutation search provide one.
				List mutationList=(List)seqMutationMap.get(seqNo);
				Object obj=null;
				/* loop over mutation */
				for(int j=0;j<mutationList.size();j++){
					Integer mutn=(Integer)mutationList.get(j);
					if( mutationMap!=null){
						obj=mutationMap.get(mutn);
						if(obj instanceof PamArrayProbePair){
							/** Here update the set rating */							
							count++;
							curRating=curRating+((PamArrayProbePair)obj).getRating();
						}
					}
				}
				
			}
			/** Update the set rating */
			if(count!=0){
				// Example: pairs rated 8.0, 7.0 and 6.5 give 21.5 / 3 = 7.1666…, stored as 7.2.
				curRating=curRating/count;
				
				try{
					// Format and parse use the same default locale, so the round trip keeps the
					// rounded value.
					pamset.setRating(df.parse(df.format(curRating)).floatValue());
				}catch(Exception e){
					e.printStackTrace();
				}
				// The first rated set becomes the provisional best and is checked.
				if(index==-1){
					index=sl;
					maxRating=curRating;
					((PamArrayMasterSetInfo.PamArraySet)setList.get(sl)).setChecked(true);
				}else{					
					// Strictly greater: on a tie the earlier set stays checked. The comparison
					// uses the unrounded average.
					if(curRating>maxRating){
						((PamArrayMasterSetInfo.PamArraySet)setList.get(sl)).setChecked(true);
						((PamArrayMasterSetInfo.PamArraySet)setList.get(index)).setChecked(false);
						maxRating=curRating;
						index=sl;
					}
				}
			}
		}
	}
	
	/** final method to save property results in databse */
	public void saveResultsForSets(){
		// add results of analysis to database
		PamArrayModule paramModObj = DBModuleFactory.getPamArrayModule();		
		TableModel tblMode = this.itsTableModel;
		// Without any registered sequence nothing is converted or saved, and addSetInfo is not
		// called.
		if(itsPamArrayMasterSetInfo.getSeqList().size()==0){
			return;
		}		
		// Each sequence appears once in the list, so its Float rating is converted to a status
		// string exactly once; a second pass would fail the Float cast.
		for(int k=0;k<itsPamArrayMasterSetInfo.getSeqList().size();k++){
			Integer seqNo=(Integer)itsPamArrayMasterSetInfo.getSeqList().get(k);
			// Loop over status map
			if(itsPamArrayMasterSetInfo.getSeqStatusMap().containsKey(seqNo)){
				float curr=((Float)itsPamArrayMasterSetInfo.getSeqStatusMap().get(seqNo)).floatValue();
				String rating=SequenceUtil.searchStatusFor(curr);
				itsPamArrayMasterSetInfo.getSeqStatusMap().put(seqNo,rating);				
			}
			// At last 
			if(itsPamArrayMasterSetInfo.getSeqStatusMap().size()!=0){
				for(int i=0;i<itsPamArrayMasterSetInfo.getSetList().size();i++){
					com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamSet=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(i);
					pamSet.setSearchStatus(PrimerConstants.labelNames[13]);
				}
			}			
			// A sequence that never got a rating is marked with SEARCH_STATUS[3].
			if(!itsPamArrayMasterSetInfo.getSeqStatusMap().containsKey(seqNo)){
				itsPamArrayMasterSetInfo.getSeqStatusMap().put(seqNo,IAppParameters.SEARCH_STATUS[3]);
			}
		}
		// The mutation search type fills sets per mutation; other types only check for an
		// all-failed single set.
		if(itsPamArraySearchParameter.getPamArraySearchType()==1)
			updateSetContentsForMutations();
		else
			updateSetContents();
		// Rating runs after the content step so that pairs copied by fillSets count toward the
		// averages.
		updateSetRating();
		DBModuleFactory.getPamArrayModule().addSetInfo(itsPamArrayMasterSetInfo);
		
	}
	/** for mRna probe */
	public void saveResultsFormRNASets(){
		// mRNA version of saveResultsForSets. It always uses updateSetContents, and after saving
		// the set info it writes the collected primers with a sense flag of 1 when sense probes
		// are output and 0 otherwise.
		PamArrayModule paramModObj = DBModuleFactory.getPamArrayModule();		
		TableModel tblMode = this.itsTableModel;
		if(itsPamArrayMasterSetInfo.getSeqList().size()==0){
			return;
		}		
		for(int k=0;k<itsPamArrayMasterSetInfo.getSeqList().size();k++){
			Integer seqNo=(Integer)itsPamArrayMasterSetInfo.getSeqList().get(k);
			// Loop over status map
			if(itsPamArrayMasterSetInfo.getSeqStatusMap().containsKey(seqNo)){
				float curr=((Float)itsPamArrayMasterSetInfo.getSeqStatusMap().get(seqNo)).floatValue();
				String rating=SequenceUtil.searchStatusFor(curr);
				itsPamArrayMasterSetInfo.getSeqStatusMap().put(seqNo,rating);				
			}
			// At last 
			if(itsPamArrayMasterSetInfo.getSeqStatusMap().size()!=0){
				for(int i=0;i<itsPamArrayMasterSetInfo.getSetList().size();i++){
					com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamSet=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(i);
					pamSet.setSearchStatus(PrimerConstants.labelNames[13]);
				}
			}			
			if(!itsPamArrayMasterSetInfo.getSeqStatusMap().containsKey(seqNo)){
				itsPamArrayMasterSetInfo.getSeqStatusMap().put(seqNo,IAppParameters.SEARCH_STATUS[3]);
			}
		}
		// The mRNA path always gives every sequence the single mutation 0, which is what
		// updateSetContents expects.
		updateSetContents();
		updateSetRating();
		DBModuleFactory.getPamArrayModule().addSetInfo(itsPamArrayMasterSetInfo);
		//To save primer 
		if(itsPamArraySearchParameter.getPamArraymRNAProbeParam().isOutputSenseProbe()){
			// Flag 1 goes with output sense probes; the else branch passes 0.
			DBModuleFactory.getPamArrayPrimerModule().addPrimerSetInfo(itsPamArrayMasterSetInfo, itsPrimerResultList, 1);
		}
		else{
			DBModuleFactory.getPamArrayPrimerModule().addPrimerSetInfo(itsPamArrayMasterSetInfo, itsPrimerResultList, 0);
		}
		
	}
	
	/**
	 * Same set building as createSets, but with the mRNA amplicon range, createmRNANewSet for each
	 * row and the mRNA save step.
	 */
	public void createSetsFormRNAProbes(){
		GenerateSets generateSets = new GenerateSets(this.itsAlternateSets+1, this.itsAllSeqResultList, this.itsAllSeqResultList.size(),itsPamArraySearchParameter.getPamArraymRNAProbeParam().getAmpliconLenMin(),itsPamArraySearchParameter.getPamArraymRNAProbeParam().getAmpliconLenMax());
		int[][] finalOutputMatrics=generateSets.getFinalOutputMatrics();
		int numseq=this.getSelSeqInfoList().size();
		/** Set the seq no and mutation list */
		for(int count=0;count<numseq;count++){
			int seqNo=((com.braderen.common.general.data.SelectedSeqInfo)getSelSeqInfoList().get(count)).getSeqNo();
			if(!itsPamArrayMasterSetInfo.getSeqMutationMap().containsKey(new Integer(seqNo))){
				List mutationList=new ArrayList();
				mutationList.add(new Integer(0));
				itsPamArrayMasterSetInfo.getSeqMutationMap().put(new Integer(seqNo), mutationList);
			}
		}
		int mutnNo=0;
		/** Creates pamset */
		for(int rowcount=0;rowcount<finalOutputMatrics.length;rowcount++){			
			createmRNANewSet(finalOutputMatrics[rowcount], rowcount, mutnNo);
		}
		saveResultsFormRNASets();
	}
	
	/**
	 * For every sequence, applies each checked mutation to the full sequence (no 50000-base cut)
	 * and searches the mutated text. In non-unique mode each mutation's result is saved directly.
	 * In unique mode results go into per-mutation slots, and createSetsForMutations merges that
	 * sequence's rows into sets shared by index across sequences. saveResultsForSets runs once
	 * after all sequences.
	 */
	private void performMutationSpecificSearch() 
	{
		
		// get iterator of selected seq info list
		Iterator itrSelSeqInfo;
		itrSelSeqInfo = this.getSelSeqInfoList().iterator();
		int setNo = 0;
		
		SelectedSeqInfo selSeqInfo;
		Vector vecMutation; 
		PamArrayLigationSiteVerifier verifier=new PamArrayLigationSiteVerifier();
		while(itrSelSeqInfo.hasNext())
		{
			selSeqInfo=(SelectedSeqInfo)itrSelSeqInfo.next();
	        String seq=getSeqFromDB(selSeqInfo.getSeqNo());
	        verifier.addSeq(seq);
		}
		try
		{
			Thread.sleep(200);
			// variable declaration
			Snp snp = null;
			itrSelSeqInfo = this.getSelSeqInfoList().iterator();
		
			// finally perform search for each seq
			for(; itrSelSeqInfo.hasNext() && this.itsSearchPrgModel.getContinueSearch();)
			{
				vecMutation = new Vector();
				// get selected seq info obj
				selSeqInfo = (SelectedSeqInfo) itrSelSeqInfo.next();
				
				this.setSelectedSeqInfo(selSeqInfo);
				
				// get sequence string and put in buffer
				StringBuffer sb = null;

				//start searching for oligo sets
				sb = new StringBuffer(getSeqFromDB(selSeqInfo.getSeqNo()));
				String seq2 = sb.toString();
				// The highest rating is tracked per sequence; a fresh map per sequence means the
				// status reflects only this sequence's mutations.
				this.itsSeqHighMutationResultMap = new HashMap();

				//Read for SNP data
				snp = new Snp();
				

				// get the list of homologous regions to avoid (if chomology option is yes)
				List listHomologousSeq = new ArrayList();
				if (itsParameter.isAvoidCHomology())
				{
					listHomologousSeq = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(this.itsSelSeqInfo.getSeqNo());
				}
				AvoidRegions ar = new HomologyAvoidRegions();
				ar.addAvoidedRegions(0, listHomologousSeq);

				//Retrieve the TemplateStruct
				TemplateStruct templateStruct = new TemplateStruct();
				
				if (itsParameter.isAvoidTemplateStruct())
				{
					templateStruct = DBModuleFactory.getTemplateStructModule().getResult(this.itsSelSeqInfo.getSeqNo());
				}
				
				
				//Code to DELETE THE OLD RESULTS FROM DATABASE OF THE GIVEN SEQ
				
				if(!itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite()){
					// Set number -1 is passed to delete, for probes and primers alike, before any
					// mutation is searched.
					DBModuleFactory.getPamArrayModule().delete(selSeqInfo.getSeqNo(),-1);
					DBModuleFactory.getPamArrayPrimerModule().delete(selSeqInfo.getSeqNo(),-1);
					DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqInfo.getSeqNo(), 102);
					// UPDATE THE SEARCH STATUS
					updateSearchStatus(selSeqInfo.getSeqNo(), IAppParameters.SEARCH_STATUS[0]);
					this.itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				}
				List mutationNoList = DBModuleFactory.getMLPAMutationModule().getCheckedMutationNoList(selSeqInfo.getSeqNo());
				// Slots, error entries and primer slots are recreated for this sequence, one per
				// checked mutation, addressed by the mutation's position i.
				initializeResultObjects(mutationNoList.size());
				for (int i = 0; i<mutationNoList.size();i++){
					boolean isSNPProbe  = false;
					int mutNo =((Integer) mutationNoList.get(i)).intValue();
					// Records the mutation numbers in search order. The set filling, rating and
					// pair-presence checks iterate over this list.
					if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite()){
							if (itsPamArrayMasterSetInfo.getSeqMutationMap().containsKey(new Integer(selSeqInfo.getSeqNo()))) {
								((ArrayList)itsPamArrayMasterSetInfo.getSeqMutationMap().get(new Integer(selSeqInfo.getSeqNo()))).add(mutationNoList.get(i));								
							} else{
								List tempMutnNoList = new ArrayList();
								tempMutnNoList.add(mutationNoList.get(i));
								itsPamArrayMasterSetInfo.getSeqMutationMap().put(new Integer(selSeqInfo.getSeqNo()), tempMutnNoList);
							}
					}
					// Read by saveResultsWithoutSets when it logs an error for this mutation.
					this.itsCurrentMutationNo=mutNo;
					// Every Mutation record under this number, copied into a Vector. The apply
					// methods below change these records' positions in place, and the same vector
					// then goes to the search.
					List mutationList=DBModuleFactory.getMLPAMutationModule().getAllMutationList(selSeqInfo.getSeqNo(),mutNo);
					Vector mutationVec=new Vector();
					for(int k=0;k<mutationList.size();k++){
						mutationVec.addElement((Mutation)mutationList.get(k));
					}
					
					String tmp_seq = "";
					// Large means the mutated span is longer than the maximum amplicon length;
					// such mutations are searched in a window around the change instead of the
					// whole sequence.
					boolean largeMutation = isMutationLarge(seq2, mutationVec);
					int startOffSet = 0;
					if (largeMutation){
						startOffSet  = getMutationOffSet(mutationVec);
						tmp_seq = applyLargeMutation(seq2,mutationVec,startOffSet);						
					}else{
						 // A single C>T or T>C substitution switches the shared parameters from
						 // sense to antisense output for this mutation only; the switch is undone
						 // after the result is saved.
						 if(itsPamArraySearchParameter.getPamArrayProbeParam().isOutputSenseProbe()){
						 	isSNPProbe  = isSpecialSNPMutation(mutationVec);//Sense Related
						  	 if(isSNPProbe){
						  	 	itsPamArraySearchParameter.getPamArrayProbeParam().setOutputAntiSenseProbe(true);
						  	 	itsPamArraySearchParameter.getPamArrayProbeParam().setOutputSenseProbe(false);
						  	 }
						 }
						// Del returns the sequence unchanged; types other than Del, Ins, Dup and
						// ">" give an empty string.
						tmp_seq = applySmallMutation(seq2,mutationVec);
					}
					
					if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
					{  itsParameter.setAlternateOligoCount(1000);
	          }
						
						// This search also receives the mutation records, the large flag and the
						// window offset.
						PamArrayProbeSearch pramaHome=new PamArrayProbeSearch(tmp_seq,
												        snp,
												        itsSearchPrgModel,
												        itsPamArraySearchParameter,
												        itsRConds,
												        selSeqInfo,
												        ar,
			                              mutationVec,
			                              largeMutation,
			                              startOffSet,
			                        			this.itsPamArrayMasterSetInfo.getMSetNo(),	
												        verifier,
												        templateStruct
			                        			);
					
	                pramaHome.runSearch(setNo);
					if(!this.itsSearchPrgModel.getContinueSearch())
					{
						return;
					}
					
					// Only the last mutation of a sequence counts as final. The save and update
					// methods update progress, the status and the sequence counters only then.
					boolean isFinal=false;
					if(i==mutationNoList.size()-1){
						isFinal=true;
					}
					
					if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
					{
				       // Slot i belongs to the mutation at position i.
				       updateSetsForMutations(pramaHome,i,isFinal);  
					}
					else
					{
					   this.itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfoList.size() / 10);
				       // isFinal limits the status update to the last mutation, when the
				       // highest-rating map holds this sequence's best result.
				       this.saveResultsWithoutSets( pramaHome,isFinal);					
					}
					// Restores the sense output flags changed for this mutation before the next
					// mutation is searched.
					if(isSNPProbe){
						itsPamArraySearchParameter.getPamArrayProbeParam().setOutputAntiSenseProbe(false);
						itsPamArraySearchParameter.getPamArrayProbeParam().setOutputSenseProbe(true);
					}
				}
				
				if(itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
				{
					// Builds or extends sets from this sequence's per-mutation slots before the
					// next sequence recreates them.
					createSetsForMutations(mutationNoList);
				}
				
			setNo++;// INCREMENT COUNTER FOR ARRAY LIST			
			this.itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfoList.size() / 5);
			}
		  PamArrayProbeSearch.usedStufferIndexes.clear();	
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// All sequences have contributed to the shared sets by now, so they are rated and saved
		// once.
		if(this.itsPamArraySearchParameter.getPamArrayProbeParam().isUniqueLigationSite())
		 saveResultsForSets();		
			//Searching is complete now
        this.itsSearchPrgModel.setDone();
	}

/**
 * Measures the span from the first mutation's start to the last mutation's end and compares it
 * with the maximum amplicon length. For an insertion (type read from the first record) the end is
 * pushed out by the inserted length minus one. Example: start 100, end 101, 300 inserted bases
 * give an end of 400 and a span of 301, which is large when the maximum is 250. An empty vector
 * gives a span of 1.
 */
private boolean isMutationLarge(String seq,Vector mutationVec ){
	int mutationSPos = -1;
	int mutationEPos = -1;
	String mutationType = "";
	if(mutationVec.size()>= 1){
		Mutation mut =(Mutation) mutationVec.get(0);
		Mutation mutLast =(Mutation) mutationVec.get(mutationVec.size()-1);
		mutationSPos =  mut.getStartPosition();
		mutationEPos = mutLast.getEndPosition();
		mutationType = mut.getMutationType();
		 if(mutationType.equals("Ins"))
            mutationEPos = mutationEPos + mutLast.getNewBases().length()-1;
	
	}
	
	int mutLen= 0;
	mutLen = mutationEPos-mutationSPos+1;
	if(mutLen>itsPamArraySearchParameter.getPamArrayProbeParam().getAmpliconLenMax()){
		return true;
	}else{
		return false;
	} 
}

/**
 * The window is anchored at the end position for a duplication and at the start position
 * otherwise; an empty vector gives 0.
 */
private int getMutationOffSet(Vector mutationVec){
	String mutationType = "";
	if(mutationVec.size()>= 1){
		Mutation mut =(Mutation) mutationVec.get(0);
		mutationType = mut.getMutationType();
		if(mutationType.equals("Dup"))
		   return mut.getEndPosition();
		else
	      return mut.getStartPosition();
	}else{
		return 0;	
	}
}
/**
 * Cuts a window around the first mutation: up to the hybrid maximum length on each side, clipped
 * at the sequence ends. Insertions and duplications are applied first. The first record's
 * positions are then rewritten relative to the window. Example: hybrid length 40, an insertion of
 * 300 bases at 500 and offset 500 give start 40, end 339 and the substring from 460 to 839.
 */
private String applyLargeMutation(String seq,Vector mutationVec,int startOffset ){
	int hybLen= itsPamArraySearchParameter.getPamArrayProbeParam().getHybridSeqMaxLen();
	int leftOffSet = hybLen;
	int rightOffSet = hybLen;
	
	if(mutationVec.size()>= 1){
		Mutation mut =(Mutation) mutationVec.get(0);
		// Example: a mutation at 25 with hybrid length 40 shrinks the left margin to 25, the
		// number of bases before it.
		if(mut.getStartPosition() - leftOffSet<0)
			leftOffSet = seq.substring(0,mut.getStartPosition()).length();
		// Example: sequence length 1000, end 980 and hybrid length 40 shrink the right margin to
		// 20.
		if(mut.getEndPosition() + rightOffSet>seq.length()){
			rightOffSet = seq.substring(mut.getEndPosition(),seq.length()).length();
		}
		if(mut.getMutationType().equals("Ins")||mut.getMutationType().equals("Dup")){
			seq = applySmallMutation(seq,mutationVec);
		}
		// The record is changed in place, so the search sees positions relative to the returned
		// window.
		mut.setStartPosition((leftOffSet));
		mut.setEndPosition(mut.getStartPosition()+mut.getNewBases().length()-1);
		
		seq = seq.substring(startOffset-leftOffSet ,startOffset+(mut.getEndPosition()-(leftOffSet))+rightOffSet);
	}
		
	return seq;
}

/**
 * Dispatches on the first record's type. Deletions return the sequence unchanged, Ins, Dup and ">"
 * go to the methods below, and any other type or an empty vector gives an empty string.
 */
private String applySmallMutation(String seq,Vector mutationVec ){
	String mutatedSeq = ""; 
	String mutationType = "";
	if(mutationVec.size()!=0){
		mutationType = ((Mutation) mutationVec.get(0)).getMutationType();
	}
	if(mutationType.equals("Del")){
		return seq;
	}
	
	if(mutationType.equals("Ins")){
		mutatedSeq = ins(seq,mutationVec);
	}
	if(mutationType.equals("Dup")){
		mutatedSeq = dup(seq,mutationVec);
	}
	if(mutationType.equals(">")){
		mutatedSeq = sub(seq,mutationVec);
	}
	return mutatedSeq;
}


/**
 * Replaces each 1-based inclusive range with its new bases. Example: start 10, end 10, new base
 * "A" replaces the character at index 9. Positions are used as given; replacements of the same
 * length leave later positions valid.
 */
public String sub(java.lang.String seq,java.util.Vector mutations){

	int mutationStart = 0;
	int mutationEnd = 0;
	StringBuffer seqBuffer = new StringBuffer(seq);

	for(int i=0;i<mutations.size();i++){

		Mutation mutation =(Mutation) mutations.get(i);
		mutationStart = mutation.getStartPosition();
		mutationEnd = mutation.getEndPosition();
		String newBases = mutation.getNewBases();
		seqBuffer.replace(mutationStart-1,mutationEnd,newBases);
	}
	return seqBuffer.toString();
}


/**
 * Inserts each record's bases before its 1-based start, then sets its end to cover the inserted
 * text and shifts every later record by the inserted length. Example: inserting "GG" at 5 puts it
 * at index 4, sets end 6 and moves later records by 2.
 */
public String ins(java.lang.String seq,java.util.Vector mutations){
	int mutationStart = 0;
	StringBuffer seqBuffer = new StringBuffer(seq);

	for(int i=0;i<mutations.size();i++){

		Mutation mut =(Mutation) mutations.get(i);

		mutationStart = mut.getStartPosition();
		String sb=mut.getNewBases();
		int addSize=sb.length();
		seqBuffer.insert(mutationStart-1,sb);
		mut.setEndPosition(mutationStart+addSize-1);

		for(int j=0;j<mutations.size();j++){
			if(j > i){
				Mutation mutn =(Mutation) mutations.get(j);

				mutn.setStartPosition(mutn.getStartPosition()+addSize);
				mutn.setEndPosition(mutn.getEndPosition()+addSize);

			}
		}


	}

	return seqBuffer.toString();
}


/**
 * Inserts each record's new bases right after its 1-based end and moves the record onto the
 * inserted copy. Later records are shifted by the length of the original span. Example: start 10,
 * end 12 and "ACG" insert at index 12, giving start 13 and end 15; later records move by 3.
 */
public String dup(java.lang.String seq,java.util.Vector mutations){
	StringBuffer sBuffer = new StringBuffer(seq);


	for(int i=0;i<mutations.size();i++){

		Mutation mut =(Mutation) mutations.get(i);

		int origLen = mut.getEndPosition()+1 - mut.getStartPosition();

		sBuffer.insert(mut.getEndPosition(),mut.getNewBases());

		mut.setStartPosition(mut.getEndPosition()+1);
		// Reads the old end, because the end is updated only on this line. Example: old end 12 and
		// 3 bases give 15.
		mut.setEndPosition(mut.getEndPosition()+mut.getNewBases().length());


		for(int j=0;j<mutations.size();j++){
			if(j > i){
				Mutation mutn =(Mutation) mutations.get(j);

				mutn.setStartPosition(mutn.getStartPosition()+origLen);
				mutn.setEndPosition(mutn.getEndPosition()+origLen);

			}
		}

	}


	return sBuffer.toString();
}

/**
 * True only for a vector with exactly one record that is a one-base ">" substitution from C to T
 * or from T to C.
 */
private boolean isSpecialSNPMutation (Vector vec){
	if(vec.size()==1){
		Mutation mut =(Mutation) vec.get(0);

		int start = mut.getStartPosition();
		int length = mut.getEndPosition()+1 - start;
		String mutType = mut.getMutationType();
		if(length==1 && mutType.equals(">")){
				if(
					(mut.getOldBases().equals("C") && mut.getNewBases().equals("T")) ||
					(mut.getOldBases().equals("T") && mut.getNewBases().equals("C"))
				)
				return true;
		}

	}
	return false;

}

/**
 * Set-mode update for one mutation. Here setNo holds the sequence number and mutantSetNo is the
 * mutation's slot. On success the pairs go into that slot and the rating is merged into the
 * highest-rating and status maps; on error the message is stored in the slot's entry. Progress,
 * error and processed counters are updated only when isFinal is true.
 */
public void updateSetsForMutations(PamArrayProbeSearch pramaHome,int mutantSetNo,boolean isFinal){
	int setNo = this.getSelectedSeqInfo().getSeqNo();
		
	List probesList = pramaHome.getProbes();
	List probePairList = pramaHome.getOligoList();
	
	if (this.itsSearchPrgModel.getContinueSearch()){
	
		if(!this.itsPamArrayMasterSetInfo.getSeqList().contains(new Integer(setNo))){
			this.itsPamArrayMasterSetInfo.getSeqList().add(new Integer(setNo));
			this.itsPamArrayMasterSetInfo.setSeqCount();
		}
		float curRating=0.0f;
	switch (pramaHome.getNumErrorMsg())
	{
	   case 0:
	   {	
		   ((List)this.itsAllSeqResultList.get(mutantSetNo)).addAll(probePairList);
		   
		   
		 ((PamArrayProbePair)probePairList.get(0)).setChecked(1);
		 curRating=(((PamArrayProbePair)probePairList.get(0)).getRating());			
		 if(itsPamArraySearchParameter.getPamArraySearchType()== 1){
			//Update the highest rating of the seq
			if (itsSeqHighMutationResultMap.containsKey(new Integer(setNo))){					
				float prevratingForSeq=((Float)itsSeqHighMutationResultMap.get(new Integer(setNo))).floatValue();
				if(prevratingForSeq>curRating){
						curRating=prevratingForSeq;
				}
			}
		  	// Keeps the best rating over all of this sequence's mutations searched so far.
		  	itsSeqHighMutationResultMap.put(new Integer(setNo),new Float(curRating));
     	}		
		
		this.itsPamArrayMasterSetInfo.getSeqStatusMap().put(new Integer(setNo),new Float(curRating) );
		
		
	   }
	  break;
	   case 1:
	   {
		   this.itsErrorMessages[mutantSetNo]=pramaHome.getErrorMsg();
		   
	   }
	  break;
	}

	// The sequence counts as an error only when none of its mutations produced a pair.
	if(isFinal){
		//Update the progress bar value
		this.itsSearchPrgModel.setCurrentValue(this.itsSearchPrgModel.getCurrentValue() +
											   this.itsSelSeqInfo.getSeqLength());
		// update potential counter
		if(!itsSeqHighMutationResultMap.containsKey(new Integer(setNo)))
		{	
			this.itsSearchPrgModel.incrementNumErrorMsgs(1);
			
		}
		//Update the number of sequences processed and saved
		this.itsSearchPrgModel.incrementNumSeqsProcessed(1);
			
	}
   
	}
}

/**
 * Combines this sequence's per-mutation slots into sets, passing the extra flag true to
 * GenerateSets. Row k is merged into the existing set at index k, so set k gathers row k from
 * every sequence searched so far.
 */
public void createSetsForMutations(List mutationNoList){
	GenerateSets generateSets = new GenerateSets(
			this.itsAlternateSets+1, 
			this.itsAllSeqResultList, 
			this.itsAllSeqResultList.size(),
			this.itsPamArraySearchParameter.getPamArrayProbeParam().getAmpliconLenMin(),
			this.itsPamArraySearchParameter.getPamArrayProbeParam().getAmpliconLenMax(),true);
	int[][] finalOutputMatrics=generateSets.getFinalOutputMatrics();	
	for(int rowcount=0;rowcount<finalOutputMatrics.length;rowcount++){			
		createNewSetForMutations(finalOutputMatrics[rowcount], rowcount, mutationNoList);
	}
}

/**
 * Fills one set from a matrix row of mutation slots. Column cn is the mutation at position cn of
 * mutationNoList and the sequence is always the current one, so the row must be no longer than
 * that list. Entries are stored under sequence number and then mutation number, as in
 * createNewSet.
 */
public void createNewSetForMutations(int finalOutputMatrics[],int pamArraySetIndex,List mutationNoList){
	int mutationNo;
	
	// An existing set at this index is reused, so rows from different sequences land in the same
	// set.
	com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamSet = this.getPamArraySet(pamArraySetIndex);
	for(int cn=0;cn<finalOutputMatrics.length;cn++){
		int arrayIndex=finalOutputMatrics[cn];
		mutationNo = ((Integer)mutationNoList.get(cn)).intValue();
		/** For common probe pair */
		int seqNo=this.getSelectedSeqInfo().getSeqNo();
		if(arrayIndex!=-1){						
			
			// The pair is picked by set index and slot size; the matrix value only decides whether
			// a pair goes in.
			PamArrayProbePair pairObj=getPamArrayProbePairForMutations(cn, pamArraySetIndex, arrayIndex, 1);
			PamArrayProbe frwObj=(PamArrayProbe)pairObj.getProbesList().get(0);
			PamArrayProbe revObj=(PamArrayProbe)pairObj.getProbesList().get(1);
			pairObj.setSetNo(pamSet.getSetNo());
			pairObj.setChecked(1);
			frwObj.setSetNo(pamSet.getSetNo());
			revObj.setSetNo(pamSet.getSetNo());
			if (pamSet.getResultMap().get(new Integer(seqNo))==null){
				Map mutationMap=new HashMap();
				mutationMap.put(new Integer(mutationNo),pairObj);
				pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
			}else{
				Map mutationMap=(Map)pamSet.getResultMap().get(new Integer(seqNo));
				mutationMap.put(new Integer(mutationNo),pairObj);
				pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
			}
			if(pamArraySetIndex==0){
				pamSet.setChecked(true);
			}
		}			
		else{
			String info="";
			// An empty slot means that mutation's search failed, so its stored error is used.
			if(((List)itsAllSeqResultList.get(cn)).size()==0){
				info=itsErrorMessages[cn];					
			}
			else{
				info="Error due to fail in Uniqueness";
			}
			if (pamSet.getResultMap().get(new Integer(seqNo))==null){
				Map mutationMap=new HashMap();
				mutationMap.put(new Integer(mutationNo),info);
				pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
			}else{
				Map mutationMap=(Map)pamSet.getResultMap().get(new Integer(seqNo));
				mutationMap.put(new Integer(mutationNo),info);
				pamSet.getResultMap().put(new Integer(seqNo), mutationMap);
			}
		}							
	}
	if(pamArraySetIndex==0){
		pamSet.setChecked(true);
	}
}


/**
 * Returns the set at this index or creates one. Only one set is added per call, so rows must
 * arrive in index order. Example: with 3 sets, index 3 creates the fourth.
 */
private PamArrayMasterSetInfo.PamArraySet getPamArraySet(int setNo){
	if(setNo<this.itsPamArrayMasterSetInfo.getSetList().size())
		return (PamArrayMasterSetInfo.PamArraySet)this.itsPamArrayMasterSetInfo.getSetList().get(setNo);
	else{
		return itsPamArrayMasterSetInfo.createSet();		
	}
}

/**
 * Same selection as getPamArrayProbePair, except that the first pair is reused only when the slot
 * holds strictly fewer pairs than the alternate count. Example: alternate count 2 and a slot of 2
 * pairs give the pair at the set index.
 */
private PamArrayProbePair getPamArrayProbePairForMutations(int seqIndex,int pamArraySetIndex,int arrayIndex,int k){
	int rowIndex=k;
	List allProbePairList=(List)this.itsAllSeqResultList.get(seqIndex);
	int total=allProbePairList.size();
	int min = 0;// first number 
	int max = total;  //last number
	double range = max - min + 1;
	rowIndex=(int)(min + Math.random() * range);
	if(allProbePairList.size()<itsAlternateSets){
		return (PamArrayProbePair)allProbePairList.get(0);
	}
	return (PamArrayProbePair)allProbePairList.get(pamArraySetIndex);
}

/**
 * If the only set holds no pair at all, it gets the failure status and is checked. Otherwise each
 * (sequence, mutation) that has pairs in fewer sets than exist is filled up by fillSets.
 */
public void updateSetContentsForMutations() {
	if (itsPamArrayMasterSetInfo.getSetList().size() == 1 && !isPairPresentOnAnySeq()) {
		com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamSet = (com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet) itsPamArrayMasterSetInfo.getSetList().get(0);
		pamSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
		pamSet.setChecked(true);
	} else { 		
		for (int i = 0; i < itsPamArrayMasterSetInfo.getSeqList().size(); i++) {
			Integer seqInt = (Integer) itsPamArrayMasterSetInfo.getSeqList().get(i);
			//Mutation Numbers of seqNo
			List mutationList = (List) itsPamArrayMasterSetInfo.getSeqMutationMap().get(seqInt);
			Object obj = null;
			for (int smCount = 0; smCount < mutationList.size(); smCount++) {
				Integer mutn = (Integer) mutationList.get(smCount);
				// Example: 4 sets with pairs in 2 of them give a count of 2, so fillSets tries
				// sets 2 and 3.
				int count = getPairCountForMutation(seqInt, mutn);
				if (count < itsPamArrayMasterSetInfo.getSetList().size())
					fillSets(seqInt, mutn, count);
			}
		}
	}
}

/**
 * Returns true at the first pair found in any set for any sequence and mutation. Each sequence
 * must have a map in every set, because the inner lookup has no null check.
 */
boolean isPairPresentOnAnySeq() {
	ArrayList seqList = (ArrayList) itsPamArrayMasterSetInfo.getSeqList();
	HashMap seqMutationMap = (HashMap) itsPamArrayMasterSetInfo.getSeqMutationMap();
	ArrayList setList = (ArrayList) itsPamArrayMasterSetInfo.getSetList();
	if (seqList.size() == 0) {
		return false;
	}
	for (int i = 0; i < seqList.size(); i++) {
		Integer seqNo = (Integer) seqList.get(i);
		List mutationList = (List) seqMutationMap.get(seqNo);
		for (int j = 0; j < mutationList.size(); j++) {
			int mutationNo = ((Integer) mutationList.get(j)).intValue();
			for (int slc = 0; slc < setList.size(); slc++) {
				com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamset = (com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet) setList.get(slc);
				Map seqMutMap = pamset.getResultMap();
				Map mutnMap=(Map)seqMutMap.get(seqNo);
				Object obj=mutnMap.get(new Integer(mutationNo));
				if(obj instanceof  PamArrayProbePair){
					return true;
				}
				
			}
		}
	}
	return false;
}

/**
 * Counts the sets holding a pair for this sequence and mutation. Sets without a map for the
 * sequence are skipped.
 */
private int getPairCountForMutation(int seqNo, int mutNo) {
	ArrayList setList = (ArrayList) itsPamArrayMasterSetInfo.getSetList();	
	Integer seqInt=new Integer(seqNo);
	int count = 0;
	Integer mutn=new Integer(mutNo);
	Object obj=null;
	for(int i = 0;i<setList.size();i++) {		
		com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamset=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)setList.get(i);
		Map sqMap=pamset.getResultMap();
		Map mutMap=(Map)sqMap.get(seqInt);
		if(mutMap!=null){
		 obj=mutMap.get(mutn);
		if(obj instanceof  PamArrayProbePair){
			count++;
		}
		}
	}
	return count;
}

/**
 * Fills the sets from index count to the end. For each, a pair is borrowed from an earlier set
 * whose amplicon length no other mutation of the sequence uses in the target set. A clone is
 * stamped with the target set number and stored, so the earlier set keeps its pair. A count of 0
 * returns at once because there is nothing to copy.
 */
private void fillSets(int seqNo,int mutnNo,int count){
	if(count<=0){
		return ;
	}
	Object obj=null;
	for(int sc=count;sc<itsPamArrayMasterSetInfo.getSetList().size();sc++){
		com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamset=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(sc);
		// Passing sc limits donors to sets before sc, so a set filled in this loop can serve as
		// donor for the next one.
		PamArrayProbePair probePairObject=getProbePairForEmptySetsForMutations(seqNo, mutnNo, sc);
		if(probePairObject!=null){
			PamArrayProbePair probePair=(PamArrayProbePair)probePairObject.clone();
			PamArrayProbe frwObj=(PamArrayProbe)probePair.getProbesList().get(0);
			PamArrayProbe revObj=(PamArrayProbe)probePair.getProbesList().get(1);
			probePair.setSetNo(pamset.getSetNo());
			frwObj.setSetNo(pamset.getSetNo());
			revObj.setSetNo(pamset.getSetNo());
			if (pamset.getResultMap().get(new Integer(seqNo))==null){
				Map mutationMap=new HashMap();
				mutationMap.put(new Integer(mutnNo),probePair);
				pamset.getResultMap().put(new Integer(seqNo), mutationMap);
			}else{
				Map mutationMap=(Map)pamset.getResultMap().get(new Integer(seqNo));
				mutationMap.put(new Integer(mutnNo),probePair);
				pamset.getResultMap().put(new Integer(seqNo), mutationMap);
			}
		}		
	}
}

/**
 * Scans sets 0 to count-1 in order and returns the first pair for this sequence and mutation whose
 * amplicon length is free in set count; returns null if none qualifies. Each scanned set must hold
 * a map for the sequence.
 */
private PamArrayProbePair getProbePairForEmptySetsForMutations(int seqNo,int mutnNo,int count){
	PamArrayProbePair probePairObj=null;
	for(int sc=0;sc<count;sc++){
		Object obj=null;
		com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamset=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(sc);
		Map mutationMap=(Map)pamset.getResultMap().get(new Integer(seqNo));
		obj=mutationMap.get(new Integer(mutnNo));
		if(obj instanceof  PamArrayProbePair){
			int index=0;
			// Rejects a donor whose amplicon length would duplicate another mutation's amplicon of
			// this sequence in the target set.
			if(!isAnyOtherMutationContainsAmpLen(seqNo, mutnNo, count, ((PamArrayProbePair)obj).getAmpliconLength())){
				return (PamArrayProbePair)obj;
			}
			
		}
	}
	return probePairObj;
}

/**
 * True when, in the given set, any other mutation of the sequence holds a pair with the same
 * amplicon length. Example: mutation 5 already has 120 there, so a 120-base candidate for mutation
 * 7 is rejected. A missing map for the sequence gives false.
 */
private boolean isAnyOtherMutationContainsAmpLen(int seqNo,int currentMutNo,int setNo,int currAmpLen){
	Object obj=null;
	com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet pamset=(com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet)itsPamArrayMasterSetInfo.getSetList().get(setNo);
	Map mutationMap=(Map)pamset.getResultMap().get(new Integer(seqNo));
	Map seqNoVSMutationList=(HashMap)itsPamArrayMasterSetInfo.getSeqMutationMap();
	List arl=(List)seqNoVSMutationList.get(new Integer(seqNo));
	for(int i=0;i<arl.size();i++){
		Integer mutn=(Integer)arl.get(i);
		if(mutn.intValue()!=currentMutNo){
			if(mutationMap!=null){
			obj=mutationMap.get(mutn);
			if(obj instanceof  PamArrayProbePair){
				int ampLen=((PamArrayProbePair)obj).getAmpliconLength();
				if(ampLen==currAmpLen){
					return true;
				}
			}
			}
		}
	}
	return false;
}

}
