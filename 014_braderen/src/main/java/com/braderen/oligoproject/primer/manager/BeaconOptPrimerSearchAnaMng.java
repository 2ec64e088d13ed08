/*
 * Runs beacon primer searches over the selected sequences and stores their outcome. execute
 * chooses the path from the analysis type: a search of one sequence after another, a multiplex
 * search, or a check of a manual pair for the first selected sequence. The multiplex search first
 * collects candidate pairs for each sequence, then lets MultiplexSearch choose one pair per
 * sequence. Saving writes primers, reaction conditions, parameters, and feature and BLAST usage
 * through the database modules, updates the sequence status and the status table, then clears the
 * sequence's stored beacons and resets its beacon status. itsParameter is shared and changed
 * during a run, so the options set for one sequence carry into the next.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.analysis.MultiplexSearch;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.analysis.ManualPairSearch;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerMulxData;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.table.TableModel;

public class BeaconOptPrimerSearchAnaMng extends OligoAnalysisManager
{
 
	/**
	 * Set only by addManuaPrimer: true once the manual pair came back with no error messages.
	 */
	boolean isResultFound = false;
	
	/**
	 * Created at the start of each multiplex search; it supplies the progress models for the
	 * primer search stage (0) and the multiplexing stage (1).
	 */
	PrimerSearchProgressManager itsPrimerProgressManager;
	
	/**
	 * Shared search parameters. The search paths overwrite the search location, range, maximum
	 * bases from end and alternate count for each sequence.
	 */
	protected PrimerParameters itsParameter;
	
	/**
	 * Start and end positions, read in the same order as the selected sequences when the search
	 * location is 5; only the first constructor fills them, the others leave them empty.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();
	
	/**
	 * With more than MAX_SEQ_NO_MULTIPLEXING sequences the multiplex search returns at once; with
	 * fewer than MIN_SEQ_NO_MULTIPLEXING error-free sequences the multiplexing stage is skipped.
	 */
	public static int MAX_SEQ_NO_MULTIPLEXING = 5;
	public static int MIN_SEQ_NO_MULTIPLEXING = 2;
	/**
	 * MIN_PRIMER_PAIR_MULX is the lowest alternate count used while collecting multiplex
	 * candidates; MAX_PRIMER_NO_MULX caps how many pairs of each sequence enter MultiplexSearch.
	 */
	public final static int MIN_PRIMER_PAIR_MULX = 9;
	public final static int MAX_PRIMER_NO_MULX = 10;
	
	//Alternate oligo count chosen by the user. The multiplex search raises
	//itsParameter.alternateOligoCount to at least MIN_PRIMER_PAIR_MULX;
	//this value limits the alternates saved per sequence.
	private int itsOrignalAlternateOligoCount = 0;
	/**
	 * Candidates handed to MultiplexSearch: one row per sequence in the map's key order, with at
	 * most MAX_PRIMER_NO_MULX pairs per row; set back to null after the multiplex stage.
	 */
	private PrimerPair[][] itsPPairArr = null;

	/**
	 * Set only by the third constructor. When not null, it goes to PrimerSearch in the
	 * per-sequence search and makes savePrimerPairs store junction strings with the pairs.
	 */
	private String itsPrimerSearchType;

	/**
	 * Starts as an empty object and is replaced by MultiplexSearch's result. saveMulxResults reads
	 * its primer indexes by position while walking the map keys, so entry i must belong to the
	 * i-th key.
	 */
	private PrimerMulxData itsPrimerMulxData=new PrimerMulxData();
	public boolean isResultFound()
	{
		return isResultFound;
	}
	
	/**
	 * Constructor for running beacon primer manager.
	 * @param selSeqInfoList
	 * @param searchPrgModel
	 * @param rConds
	 * @param searchStatusTableModel
	 */
	public BeaconOptPrimerSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions rConds,
									   TableModel searchStatusTableModel, int anaType,
									   PrimerParameters parameter,List rangeStartPosList, List rangeEndPosList)
	{
		// Use this constructor when the search location is 5, so that each selected sequence has a
		// start and an end position.
		super(selSeqInfoList, searchPrgModel, rConds, searchStatusTableModel, anaType);	 
		itsParameter = parameter;
		itsRangeStartPosList = rangeStartPosList;
		itsRangeEndPosList = rangeEndPosList;
	} 
	
	/**
	 * Constructor for running beacon primer manager.
	 * @param selSeqInfoList
	 * @param searchPrgModel
	 * @param rConds
	 * @param searchStatusTableModel
	 */
	public BeaconOptPrimerSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions rConds,
									   TableModel searchStatusTableModel, int anaType,
									   PrimerParameters parameter)
	{
		// Without ranges or a primer search type, savePrimerPairs stores the pairs without
		// junction strings.
		super(selSeqInfoList, searchPrgModel, rConds, searchStatusTableModel, anaType);	 
		itsParameter = parameter;
	} 
	
	/**
	 * Constructor for running beacon primer manager.
	 * @param selSeqInfoList
	 * @param searchPrgModel
	 * @param rConds
	 * @param searchStatusTableModel
	 */
	public BeaconOptPrimerSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel, ReactionConditions rConds,
									   TableModel searchStatusTableModel, int anaType,
									   PrimerParameters parameter, String primerSearchType)
	{
		// The primer search type is given to PrimerSearch and makes savePrimerPairs compute
		// junction strings.
		super(selSeqInfoList, searchPrgModel, rConds, searchStatusTableModel, anaType);	 
		itsParameter = parameter;
		itsPrimerSearchType = primerSearchType;
	} 
	
	/**
	 * Types other than 5 and 7 return without touching the progress model.
	 */
	public void execute()
	{
		switch(itsAnalysisType)
		{
			//beacon optimal primer search
			case 5:
				if(itsParameter.isMultiplexing())
					beaconOptMultiplexPrimerSearch();
				else
					beaconOptPrimerSearch();
				break;
			//manual primer
			case 7:
				addManuaPrimer();
				break;
			default:
				break;
		}
	}
	

	
	/**
	 * Searches the selected sequences one at a time until the list ends or the progress model says
	 * to stop, and saves each sequence's result before going on to the next.
	 */
	private void beaconOptPrimerSearch()
	 {
		try
		{
		  // An interrupt during the pause lands in the catch below, which still goes on to
		  // setDone.
		  Thread.sleep(200);	
		  int rangeIndex = 0;
		  
		  Iterator iter = getSelSeqInfoList().iterator();
		 
		  while(iter.hasNext() && itsSearchPrgModel.getContinueSearch())
		  {
		  	setSelectedSeqInfo((SelectedSeqInfo)iter.next());
			
			//search at specified position
			if(itsParameter.getSearchLocation() == 5)
			{
				// rangeIndex advances only while location 5 is in force, so the nth searched
				// sequence gets the nth start and end. setSearchOption can turn the location into
				// 2 for a sequence with a SNP, and later sequences then take no range.
				itsParameter.setBPStartRange((Integer)itsRangeStartPosList.get(rangeIndex));
				itsParameter.setBPEndRange((Integer)itsRangeEndPosList.get(rangeIndex++));
			}
			// An empty TemplateStruct and an empty homology list are the defaults when those avoid
			// options are off.
			TemplateStruct templateStruct = new TemplateStruct();
			if(itsParameter.isAvoidTemplateStruct())
				templateStruct = DBModuleFactory.getTemplateStructModule().getResult(getSelectedSeqInfo().getSeqNo());
			
			List list = new ArrayList();
			
			if(itsParameter.isAvoidCHomology())
				list = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(getSelectedSeqInfo().getSeqNo());
			AvoidRegions avoidRegions = new HomologyAvoidRegions();
			avoidRegions.addAvoidedRegions(0,list);
			// The sequence and its SNP must be loaded before setSearchOption, which needs the SNP
			// location and the sequence length to rewrite the search location and the maximum
			// bases from end that PrimerSearch then reads.
			String targetSeq = getSeqFromDB(getSelectedSeqInfo().getSeqNo());
			Snp snpObj = getSnpFromDB(getSelectedSeqInfo());
			//Remember to pass in the length of the sequence as argument
			setSearchOption(snpObj,targetSeq.length());
			
			//Memory efficiency
			ReferenceQueue rq = new ReferenceQueue();
			
			PrimerSearch primerAnalysis = 
									new PrimerSearch(targetSeq,
											    snpObj,
												itsSearchPrgModel,
												(BeaconPrimerParams) itsParameter, 
												itsRConds, 
												getSelectedSeqInfo(),
												avoidRegions,
												templateStruct,
												itsPrimerSearchType);
			
			WeakReference primerAnalysisWR = new WeakReference(primerAnalysis, rq);
			WeakReference targetSeqWR = new WeakReference(targetSeq, rq);
			
			
			// search runs the whole analysis; saveResults then reads its error count and its
			// result data.
			primerAnalysis.search();
			// Writes nothing if a stop was requested during the search.
			saveResults(primerAnalysis);
			
			primerAnalysis = null;
			targetSeq = null;
			System.gc();
		  }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Reached after the loop ends, after a stop and after a caught exception.
		itsSearchPrgModel.setDone();
	 }
	
	
	
	/**
	 * Checks the manual pair for the first selected sequence only. On any error message it shows a
	 * dialog and stops; otherwise it saves the pair through saveManualResults.
	 */
	public void addManuaPrimer()
	{
		try
		{
		  Thread.sleep(200);
		  // The list's other entries are ignored.
		  setSelectedSeqInfo((SelectedSeqInfo)getSelSeqInfoList().get(0));

		  TemplateStruct templateStruct = new TemplateStruct();
		  if(itsParameter.isAvoidTemplateStruct())
			templateStruct = DBModuleFactory.getTemplateStructModule().getResult(getSelectedSeqInfo().getSeqNo());
		  
		  List list = new ArrayList();
		  if(itsParameter.isAvoidCHomology())
		  {
			 list = 
			 DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(getSelectedSeqInfo().getSeqNo());
		  }
		  AvoidRegions avoidRegions = new HomologyAvoidRegions();
		  avoidRegions.addAvoidedRegions(0,list);
			
		  String targetSeq = getSeqFromDB(getSelectedSeqInfo().getSeqNo());
				
		  // The cast through Object lets the shared PrimerParameters field be cast to
		  // ManualPrimerParams; it fails at run time unless the object really is one.
		  ManualPairSearch manualPrimerAnalysis = 
						new ManualPairSearch(targetSeq,
							  getSnpFromDB(getSelectedSeqInfo()),
							  itsSearchPrgModel,
							  (ManualPrimerParams) (Object) itsParameter, 
							  itsRConds, 
							  getSelectedSeqInfo(),
							  avoidRegions,
							  templateStruct);

		  
		  manualPrimerAnalysis.runSearch();
		  
		  // Any nonzero count ends the run here, so saveManualResults is reached only with zero
		  // errors and takes its case 0.
		  if(manualPrimerAnalysis.getNumErrorMsg() != 0)
		  {
			// The return below skips the setDone at the end of the method, so setDone is called
			// here first.
			itsSearchPrgModel.setDone();	
			
			MessageDialog.showDlg(PrimerBundle.getValue("PAIR_NOT_FOUND"));
			isResultFound = false;
			return;
		  }	
		  
		  isResultFound = true;
		  
		  //Save the results in the database
		  saveManualResults(manualPrimerAnalysis);

		  // Counted as processed only when the pair was saved.
		  itsSearchPrgModel.incrementNumSeqsProcessed(1);
		}
		catch(Exception ex)
		{
		  ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}
	
	
	
	/**
	 * Saves the manual pair even when it lies on a template structure or a homology region, and
	 * stores a message naming the region it hit.
	 */
	private void saveManualResults(ManualPairSearch manualPrimerAnalysis)
	{   
		if(itsSearchPrgModel.getContinueSearch())
		{
			int seqNo = getSelectedSeqInfo().getSeqNo();
			// flag turns false only when the pair lies in neither kind of region; updateStatus
			// then adds the homology status, while true removes it.
			boolean flag = true;

			switch(manualPrimerAnalysis.getNumErrorMsg())
			{
				//no error message
				case 0:
					List primerPairList = manualPrimerAnalysis.genResultData();
					manualPrimerAnalysis.shiftPrimerStartPos(primerPairList);
					savePrimerPairs(getSelectedSeqInfo(), primerPairList, 0);
					
					// The primers are still saved when a primer lies on a template structure or a homology region; flag then keeps the
					// homology status from being recorded as checked.
					if(manualPrimerAnalysis.isInHomologyRegion() && manualPrimerAnalysis.isInAvoidTemplateRegion())
					{
						DBModuleFactory.getBeaconPrimerModule()
						.addPrimerSearchError(seqNo,
											  MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY"));
						flag=true;
					}
					else if(manualPrimerAnalysis.isInAvoidTemplateRegion())
					{
						DBModuleFactory.getBeaconPrimerModule()
						.addPrimerSearchError(seqNo,MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE"));	
						flag=true;
					}
					else if(manualPrimerAnalysis.isInHomologyRegion())
					{
							// flag keeps its starting value true here, so a pair in a homology
							// region only also has its homology status removed.
							DBModuleFactory.getBeaconPrimerModule()
							.addPrimerSearchError(seqNo,MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY"));
					}
					else
						flag=false;
					break;
				//only system error message
				case 1:
					saveError(seqNo, manualPrimerAnalysis.getErrorMsg(),
								     getSelectedSeqInfo().getTableIndex(), itsTableModel);
					flag = true;
					break;
				default:
					break;
			}
			// Runs for every error count; with more than one message nothing is saved and only the
			// status is updated, with flag true.
			updateStatus(getSelectedSeqInfo().getSeqNo(),
					     getSelectedSeqInfo().getTableIndex(), itsTableModel, flag);
		}
	}
	


	/**
	 * Stores one PrimerSearch outcome: the pairs on zero error messages, the error text on exactly
	 * one, and only the status update for more.
	 */
	private void saveResults(PrimerSearch primerAnalysis)
	{   
		if(itsSearchPrgModel.getContinueSearch())
		{
			int seqNo = getSelectedSeqInfo().getSeqNo();
			boolean flag = true;

			//flag will be used to make updateStatus perform
			//DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus
			//or
			//DBModuleFactory.getBlastModuleInstance().addCHomologyStatus
			switch(primerAnalysis.getNumErrorMsg())
			{
				//no error message
				case 0:
					List primerPairList = primerAnalysis.genResultData();
					// The start positions are shifted on the list itself before saving;
					// savePrimerPairs then marks pair 0 as checked.
					primerAnalysis.shiftPrimerStartPos(primerPairList);
					savePrimerPairs(getSelectedSeqInfo(), primerPairList, 0);
					flag = false;
					break;
				//only system error message
				case 1:
					saveError(seqNo, primerAnalysis.getErrorMsg(),
								     getSelectedSeqInfo().getTableIndex(), itsTableModel);
					flag = true;
					break;
				default:
					break;
			}
			updateStatus(getSelectedSeqInfo().getSeqNo(),
					     getSelectedSeqInfo().getTableIndex(), itsTableModel, flag);
		}
	}


	/**
	 * Run primer search for muliplexing
	 */
	public void beaconOptMultiplexPrimerSearch()
	{
		// A new progress manager for each run, so both stage models come from this run's search
		// progress model.
		itsPrimerProgressManager = new PrimerSearchProgressManager(itsSearchPrgModel);

		//Used for memory efficiency via WeakReferences to objects
		ReferenceQueue rq = new ReferenceQueue();
		
		SelectedSeqInfo lastSeqInfo = null;

		// The user's count is kept for getPrimerPairList while the parameter is raised to at least
		// MIN_PRIMER_PAIR_MULX; for example, 3 becomes 9, so each sequence yields more candidates.
		itsOrignalAlternateOligoCount = itsParameter.getAlternateOligoCount();

		if(itsOrignalAlternateOligoCount < MIN_PRIMER_PAIR_MULX)
			itsParameter.setAlternateOligoCount(MIN_PRIMER_PAIR_MULX);

		try
		{
            Thread.sleep(200);
			Iterator iter = getSelSeqInfoList().iterator();

			int selSize = getSelSeqInfoList().size();
			
			//Multiplexing is limited to MAX_SEQ_NO_MULTIPLEXING sequences
			if(selSize > MAX_SEQ_NO_MULTIPLEXING)
			{
				// With 6 or more selected sequences nothing is searched; setDone is called and the
				// method returns.
				itsSearchPrgModel.setDone();
				return;
			}

			// Maps each sequence whose search gave no errors to its full list of result pairs.
			Map seqInfoPPairListMap = new WeakHashMap();
			
			String targetSeq = null;
			Snp snpObj = null;
			int rangeIndex = 0;
			
			while(iter.hasNext() && itsSearchPrgModel.getContinueSearch())
			{
				setSelectedSeqInfo((SelectedSeqInfo)iter.next());
				targetSeq = getSeqFromDB(getSelectedSeqInfo().getSeqNo());
				snpObj = getSnpFromDB(getSelectedSeqInfo());
				//Remember to pass in the length of the sequence as argument
				setSearchOption(snpObj,targetSeq.length());

				//search at specified position
				if(itsParameter.getSearchLocation() == 5)
				{
					itsParameter.setBPStartRange((Integer)itsRangeStartPosList.get(rangeIndex));
					itsParameter.setBPEndRange((Integer)itsRangeEndPosList.get(rangeIndex++));
				}

				// The sequence length is the upper bound of this stage's progress model.
				int maxLimit = getSelectedSeqInfo().getSeqLength();
				//progress model of the primer search stage
				AnalysisProgressModel primerSearchPrgModel =
				itsPrimerProgressManager.getDefaultProgressModel(maxLimit, 0);    		

				TemplateStruct templateStruct = new TemplateStruct();
				if(itsParameter.isAvoidTemplateStruct())
					templateStruct = DBModuleFactory.getTemplateStructModule().getResult(getSelectedSeqInfo().getSeqNo());
				
				List list = new ArrayList();
				if(itsParameter.isAvoidCHomology())
				{
					list = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(getSelectedSeqInfo().getSeqNo());
				}
				AvoidRegions avoidRegions = new HomologyAvoidRegions();
				avoidRegions.addAvoidedRegions(0,list);
						

				PrimerSearch primerAnalysis =
				new PrimerSearch(targetSeq,
									snpObj,
									primerSearchPrgModel,
									(BeaconPrimerParams) itsParameter,
									itsRConds,
									getSelectedSeqInfo(),
									avoidRegions,
									templateStruct,
									//Ambiguous oligo verifier
									new NullOligoVerifier());

				WeakReference primerAnalysisWR = new WeakReference(primerAnalysis, rq);
				WeakReference targetSeqWR = new WeakReference(targetSeq, rq);
				
				
				primerAnalysis.search();
				// Counted as processed whether the search found pairs or not.
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				
				// Only error-free sequences enter the map. The others have their error saved now,
				// are counted as errors, and are left out of multiplexing.
				if(primerAnalysis.getNumErrorMsg() == 0)
					seqInfoPPairListMap.put(getSelectedSeqInfo(), primerAnalysis.genResultData());
				else
				{
					//save error for search block
					saveResults(primerAnalysis);
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				}

				// lastSeqInfo keeps the last searched sequence, whose data build the PrimerSearch
				// used in the multiplex stage.
				lastSeqInfo = getSelectedSeqInfo();
				targetSeq = null;
				snpObj = null;
				primerAnalysis = null;
			
				System.gc();
				primerSearchPrgModel.updateCurrentValue(primerSearchPrgModel.getMaxValue()-primerSearchPrgModel.getCurrentValue());	
			}

			// When a stop was requested, multiplexing and saving are skipped and the method
			// returns without setDone.
			if(!itsSearchPrgModel.getContinueSearch())
				return;

			int minSize = seqInfoPPairListMap.size();

			// Needs at least two error-free sequences; for example, 3 selected with 1 failing
			// leaves 2, and multiplexing runs.
			if(minSize >= MIN_SEQ_NO_MULTIPLEXING)
			{
				long primerMulxBeginTime = System.currentTimeMillis();
				// MultiplexSearch receives a PrimerSearch built from the last sequence's sequence
				// and SNP, with empty avoid regions and template structure.
				String seq = getSeqFromDB(lastSeqInfo.getSeqNo());
				Snp dummySnp = getSnpFromDB(lastSeqInfo);
				PrimerSearch primerAnalysis = new PrimerSearch(
														seq,
														dummySnp,
														itsSearchPrgModel,
														(BeaconPrimerParams) itsParameter,
														itsRConds,
														lastSeqInfo,
														new HomologyAvoidRegions(),//regions were already avoided in the search
														new TemplateStruct(),//template structure was already avoided
														//Ambiguous oligo verifier
														new NullOligoVerifier());

				WeakReference primerAnalysisWR = new WeakReference(primerAnalysis, rq);
				WeakReference seqWR = new WeakReference(seq, rq);
				
														
				if(!itsSearchPrgModel.getContinueSearch())
					return;

				multiplex(seqInfoPPairListMap, primerAnalysis);

				if(!itsSearchPrgModel.getContinueSearch())
					return;

				// Whole seconds, cut off by the integer division.
				int primerMulxElapsedTime = (int)((System.currentTimeMillis()-primerMulxBeginTime)/1000);

				// itsPrimerMulxData holds MultiplexSearch's result here, so a null result sends
				// every mapped sequence to saveMulxError.
				if(itsPrimerMulxData!=null)
					saveMulxResults(seqInfoPPairListMap);
				else
					saveMulxError(seqInfoPPairListMap);
				
				primerAnalysis=null;
				seq=null;
				System.gc();
			}

			
			// A single error-free sequence is saved directly with pair 0, because saveMulxResults
			// reads the multiplex indexes only when the map holds more than one entry.
			if(seqInfoPPairListMap.size() == 1)
			{
				//If multiplexing options are selected, but only one seq is selected
				//save result for that sequence
                //and ignore other parameters
				saveMulxResults(seqInfoPPairListMap);
			}
			

			if(itsPPairArr != null)
			{
				for(int i = 0; i < itsPPairArr.length; i++)
				{
				}
			}
			
			for(int i = 0; i < itsSelSeqInfoList.size(); i++)
			{
				itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(i);
				itsSelSeqInfo = null;
			}
			System.gc();
		}
		catch(Exception ex)
		{
            ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}
	
	/**
	 * For each mapped sequence, saves the chosen pair plus its alternates and calls updateStatus
	 * with false.
	 */
	private void saveMulxResults(Map seqInfoPPairListMap)
	{
		if(itsSearchPrgModel.getContinueSearch())
		{    
			Set key = seqInfoPPairListMap.keySet();
			Iterator iter = key.iterator();
			int i = 0;

			while(iter.hasNext())
			{
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
				int seqNo = seqInfo.getSeqNo();

				// With more than one key, the i-th index belongs to the i-th key; for example,
				// indexes {2, 0} pick pair 2 of the first sequence and pair 0 of the second.
				int pairIndex = 0;

				if(seqInfoPPairListMap.size() > 1)
					pairIndex = itsPrimerMulxData.getPrimersIndexes()[i];

				// getPrimerPairList puts the chosen pair first, so savePrimerPairs with index 0
				// marks that pair as checked.
				savePrimerPairs(seqInfo, getPrimerPairList((List) seqInfoPPairListMap.get(seqInfo), pairIndex), 0);
				updateStatus(seqNo, seqInfo.getTableIndex(), itsTableModel, false);
				i++;
			}
		}
	}
	
	
	/**
	 * Removes the chosen pair from the caller's list, which changes that list, and returns it
	 * first, followed by at most itsOrignalAlternateOligoCount of the remaining pairs in order.
	 * For example, 12 pairs, index 4 and a count of 3 give pair 4, then the old pairs 0, 1 and 2.
	 */
	public List getPrimerPairList(List userSelPPairList, int pairIndex)
	{
		List pPairSaveList = new ArrayList();

		// remove throws if pairIndex lies outside the list.
		PrimerPair pPair = (PrimerPair) userSelPPairList.remove(pairIndex);
		pPair.setChecked(1);
		pPairSaveList.add(pPair);

		// Keep at most the user's original number of alternate pairs
		if(itsOrignalAlternateOligoCount <= userSelPPairList.size())
			pPairSaveList.addAll(userSelPPairList.subList(0, itsOrignalAlternateOligoCount));
		else
			pPairSaveList.addAll(userSelPPairList.subList(0, userSelPPairList.size()));

		userSelPPairList = null;
		pPair = null;

		return pPairSaveList;
	}
	
	
	/**
	 * Copies up to MAX_PRIMER_NO_MULX candidates for each sequence into itsPPairArr, gives the
	 * accession numbers to the progress model, runs MultiplexSearch and keeps its result in
	 * itsPrimerMulxData.
	 */
	private void multiplex(Map seqInfoPPairListMap, PrimerSearch origPrimerAnalysis)
	{
		ReferenceQueue rq = new ReferenceQueue();
		int i = 0;
		Set key = seqInfoPPairListMap.keySet();
		Iterator iter = key.iterator();
		// Row i of itsPPairArr and accArr[i] both belong to the i-th key of this iteration.
		itsPPairArr = new PrimerPair[seqInfoPPairListMap.size()][];
		String[] accArr = new String[seqInfoPPairListMap.size()];

		while(iter.hasNext())
		{
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
			//Save the accession number

			accArr[i] = seqInfo.getAccNo();

			//save the PPair list
			List pPairList = (List) seqInfoPPairListMap.get(seqInfo);

			//if the PPair list size if more than MAX_PRIMER_NO_MULX then do the temporory
			//setting otherwise save all.
			int size = pPairList.size();

			// For example, 14 candidates are cut to the first 10, and 6 are all kept.
			if(size > MAX_PRIMER_NO_MULX)
				size = MAX_PRIMER_NO_MULX;
			itsPPairArr[i] = new PrimerPair[size];
			for(int k = 0; k < size; k++)
				itsPPairArr[i][k] = (PrimerPair)pPairList.get(k);
				// Despite the indent, i++ runs once for each sequence, after the inner loop.
				i++;
		}

		itsSearchPrgModel.setAccNoArr(accArr);
		//multiplexing process type
		itsSearchPrgModel.setProcessType(1);

		// The multiplexing stage's progress runs up to the overall progress model's maximum.
		int maxLimit = itsSearchPrgModel.getMaxValue();
		//progress model of the multiplexing stage
		AnalysisProgressModel multiplexPrgModel =
		itsPrimerProgressManager.getDefaultProgressModel(maxLimit, 1);

		// Both range entries receive the same multiplex limit from the parameters.
		float[] DGRanges = new float[2];

		DGRanges[0] = itsParameter.getMultiplexDGlimit();
		DGRanges[1] = itsParameter.getMultiplexDGlimit();

		MultiplexSearch primerMulx = new MultiplexSearch(itsPPairArr, origPrimerAnalysis, DGRanges, multiplexPrgModel);
		WeakReference primerMulxWR = new WeakReference(primerMulx, rq);
		WeakReference PPairArrWR = new WeakReference(itsPPairArr, rq);
		
    	if(!itsSearchPrgModel.getContinueSearch())
    		return;
    	
		
		primerMulx.search();
    	if(!itsSearchPrgModel.getContinueSearch())
    		return;

		// Not reached after a stop, so itsPrimerMulxData then keeps its earlier value.
		itsPrimerMulxData = primerMulx.getResult();

		primerMulx = null;
		itsPPairArr = null;
		System.gc();
	}
	
	/**
	 * Stores the same fixed message for every mapped sequence and calls updateStatus with true,
	 * which removes their homology status.
	 */
	private void saveMulxError(Map seqInfoPPairListMap)
	{
		if(itsSearchPrgModel.getContinueSearch())
		{
			String errorMsg = "No primer pair found : failed in multiplexing";
			Set key = seqInfoPPairListMap.keySet();
			Iterator iter = key.iterator();

			while(iter.hasNext())
			{
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
				int seqNo = seqInfo.getSeqNo();

				saveError(seqNo, errorMsg, seqInfo.getTableIndex(), itsTableModel);
				updateStatus(seqNo, seqInfo.getTableIndex(), itsTableModel, true);
			}
		}
	}
	
	
	/**
	 * Stores one sequence's pairs and the data tied to them, then shows the checked pair's rating
	 * as the primer search status. Nothing is written once a stop was requested.
	 */
	private void savePrimerPairs(SelectedSeqInfo selSeqInfo, final List primerPairList, int initialPairId)
	{
		if(itsSearchPrgModel.getContinueSearch())
		{
			// The pair at initialPairId is marked checked and its rating sets the status; every
			// caller here passes 0.
			PrimerPair pPair = (PrimerPair)primerPairList.get(initialPairId);
			pPair.setChecked(1);

			int seqNo = selSeqInfo.getSeqNo();
			String searchStatus = com.braderen.common.general.utility.SequenceUtil.searchStatusFor(pPair.getPairRating());
			// Every pair, not only the checked one, gets the parameter's search type on both
			// primers.
			for(int i = 0; i < primerPairList.size(); i++)
			{
				((PrimerPair)primerPairList.get(i)).getSensePrimer().setSearchType(itsParameter.getPrimerSearchType());
				((PrimerPair)primerPairList.get(i)).getAntiSensePrimer().setSearchType(itsParameter.getPrimerSearchType());
			}

			// itsPrimerSearchType decides whether junction strings are computed and stored with
			// the pairs.
			if(itsPrimerSearchType == null)
				DBModuleFactory.getBeaconPrimerModule().add(primerPairList, seqNo);
			else
			{
		        List junctionStrList = calculateJunctionStr(primerPairList,itsParameter);
		        DBModuleFactory.getBeaconPrimerModule().add(primerPairList, seqNo, junctionStrList);
			}
			
			//save reaction conditions
			DBModuleFactory.getRCondModuleInstance().add(seqNo,
					 1, itsRConds);
			
			//Save parameter information
			DBModuleFactory.
						getPrimerParameterModule().
						add(itsParameter,
							seqNo,
							0,
							null);
					
			// save feature usage
			DBModuleFactory.getSeqFeatureModule().
						 deleteFeatureUsage(seqNo, 1);
			// The usage rows are rebuilt from the currently selected features after the delete
			// above, one row per feature.
			List featList = DBModuleFactory.getSeqFeatureModule().
			getSelectedFeatures(seqNo);
			for(int i = 0; i < featList.size(); i++)
			{
				int featId = ((SeqFeature)featList.get(i)).getFeatureNo();

				DBModuleFactory.getSeqFeatureModule().
				addFeatureUsage(seqNo, featId, 1);
			}

			// save blast parameter usage
			saveBlastParametersUsage(seqNo);

			//Results have been added to database.
			//search status column in table
			PApplication.itsSeqModule.updateSearchStatus(seqNo,"PRIMERSEARCHSTATUS",searchStatus);

			// The table cell at the sequence's row in the primer column shows the same status just
			// stored for the sequence.
			itsTableModel.setValueAt(searchStatus, selSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		}
	}
	
	/**
	 * Deletes the sequence's BLAST parameter usage and adds it again only when homology avoidance
	 * was on.
	 */
	private void saveBlastParametersUsage(int seqNo)
	{
		DBModuleFactory.getBlastParameterModule().
						 deleteUsage(seqNo, 1);
		
		if(itsParameter.isAvoidCHomology())
		{
			DBModuleFactory.getBlastParameterModule().
							 addUsage(seqNo, 1);
		}
	}

	
	/**
	 * If an error occurs, replaces the stored primers with the error message
	 * in the database and changes the search status in the table.
	 * @param errorMsg
	 * @param tableIndex
	 */
	private void saveError(int seqNo, String errorMsg, int tableIndex, TableModel searchStatusTableModel)
	{
		DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
		DBModuleFactory.getBeaconPrimerModule().addPrimerSearchError(seqNo, errorMsg);

		// SEARCH_STATUS[3] goes to both the sequence record and the primer column;
		// AssayPrimerManager.load checks for this value and then shows no primers.
		PApplication.itsSeqModule.updateSearchStatus(seqNo,"PRIMERSEARCHSTATUS",IAppParameters.SEARCH_STATUS[3]);

		searchStatusTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex,
		                          GUIConstants.PRIMER_COLUMN_INDEX);
		
	}

	private void updateStatus(int seqNo, int tableIndex, TableModel searchStatusTableModel, boolean flag)
	{
		// flag true deletes the homology status; false adds it with 1 when homology avoidance was
		// on and 0 when it was off. Either way, the sequence's primer BLAST result and stored
		// beacons are deleted and its beacon status becomes SEARCH_STATUS[0].
		if(flag)
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 0);
		else
		{
			int nw = 0;
			if(itsParameter.isAvoidCHomology())
				nw = 1;
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 0, nw);
		}

		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 0);

		DBModuleFactory.getBeaconModuleInstance().delete(seqNo);
		PApplication.itsSeqModule.updateSearchStatus(seqNo,"BEACONSEARCHSTATUS",IAppParameters.SEARCH_STATUS[0]);
		searchStatusTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], tableIndex,
		                          GUIConstants.BEACON_COLUMN_INDEX);
	}
	
	/**
	 * Sets the appropritate search option for the
	 *   primer search
	 */
	private void setSearchOption(Snp snp, int seqLen)
	{
		//A SNP inside the sequence forces the search at the SNP site (2);
		//otherwise the SNP codon options (7, 8) fall back to the plain
		//codon options (0, 1)
		if(snp.getSNPLocation()>0 &&
		    snp.getSNPLocation()<=seqLen)
			itsParameter.setSearchLocation(2);
		else
		{
			// A SNP location of 0, or one past the sequence length (for example 900 for an
			// 850-base sequence), also lands here.
			int currentSearchOption = itsParameter.getSearchLocation();
			
			if(currentSearchOption==7)
				itsParameter.setSearchLocation(0);
			else if(currentSearchOption==8)
				itsParameter.setSearchLocation(1);
			
			// Only in this branch is the maximum distance from the end set, to the full length;
			// for example, 850 for an 850-base sequence.
			itsParameter.setMaxBasesFromEnd(seqLen);
		}	
	}

}
