/*
 * Designs or evaluates primer pairs for each selected sequence and then either saves each result
 * straight to the database and gene table, or, when multiplexing is on, passes every sequence's
 * candidate pairs to a multiplexing algorithm and stores the ranked sets under one master set.
 * execute() picks the path from itsAnalysisType: type 1 runs manualPrimerSearch, which checks
 * user-supplied primers read by sequence index from EvalPrimerParameters; any other type runs
 * primerSearch, the automatic design. Both loops add one SeqAndOligoPropsInfo per sequence to
 * itsSeqAndOligoPropsInfoList, and multiplexSetSearchUsingInfoList turns that list into parallel
 * arrays for multiplexSetSearch. setSearchOption rewrites the shared PrimerParameters before each
 * sequence from values captured in the constructor, so one sequence's adjustments do not carry
 * over to the next. Progress, error counts and cancellation all go through itsSearchPrgModel, and
 * setDone is called after the loop whether it finished or threw.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.analysis.e;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.analysis.c;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingPrimersAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ExpPrimerSearchAnaMng extends OligoAnalysisManager
{
	/**
	 * Search location captured at construction; setSearchOption puts it back into itsParameter
	 * before each sequence because it may overwrite the location for the previous one.
	 */
	private int itsSelSearchOption;	//primer search bases range type
	/**
	 * Max-bases-from-end value captured at construction and restored by setSearchOption for the
	 * same reason as the search option.
	 */
	private int itsMaxBasesFromEnd;
	/**
	 * Smaller of the configured min and max primer lengths, so swapped bounds still yield the
	 * lower one.
	 */
	private int itsMinPrimerLen;
	/**
	 * Smaller of the min and max product lengths; setSearchOption uses it to size the window
	 * searched from a sequence end.
	 */
	private int itsMinProdLen;
	/**
	 * Master set number given by the caller; multiplexSetSearch uses it only when isMultiplex is
	 * true and otherwise asks the database for the next free number.
	 */
	private int itsMasterSetNo;
	/**
	 * Chooses only which master set number multiplexSetSearch uses; whether multiplexing runs at
	 * all is decided by itsParameter.isMultiplexing().
	 */
	private boolean isMultiplex;

	protected PrimerParameters itsParameter;
	/**
	 * One entry per processed sequence, appended in processing order; it feeds
	 * multiplexSetSearchUsingInfoList and is exposed through the getter and setter.
	 */
	private List itsSeqAndOligoPropsInfoList = new ArrayList();
	/**
	 * Entries handed in for evaluation; its setter also appends them to the main list, and
	 * multiplexSetSearchUsingInfoList substitutes this list for the main one when there are no
	 * selected sequences to design and the analysis type is 2.
	 */
	private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
	/**
	 * Read only in multiplexSetSearchUsingInfoList, together with analysis type 2.
	 */
	private boolean isNo_SelSequences_To_Design = false;
	protected int itsOrgSeq_Modified_SubStringOffset = 0;	//while designing primers for mutations only the part of the original sequence around the mutation position is used.
	//It is used to match mutation position information with that part relatively.
	private List itsNonMultiplexedList = new ArrayList();
	/**
	 * Start and end positions are parallel lists read in sequence order when the search location
	 * is 5; each needs at least one entry per selected sequence.
	 */
	private List itsRangeStartPosList = new ArrayList();
	private List itsRangeEndPosList = new ArrayList();

	/**
	 * Supplies a progress model to each primer search and to the multiplexing algorithm.
	 */
	ExpPrimerProgressBarManager itsProgressManager;

	/**
	 * Method executes analysis.
	 */
	public void execute() 
	{
		switch (itsAnalysisType)
		{
		case 1:
		{
			manualPrimerSearch();
			break;
		}

		case 2:
		{
			primerSearch();
			break;
		}

		default:
		{
			primerSearch();
			break;
		}
		}
	}

	/**
	 * Method creates new ExpPrimerSearchAnaMng instance
	 * @param selSeqInfoList list contains information about selected genes
	 * @param searchPrgModel agent which contains information about progress bar
	 * @param rConds PCR reaction conditions
	 * @param tableModel table model which contains list of genes
	 * @param parameters primer design parameters
	 */
	public ExpPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions rConds, TableModel tableModel,
			PrimerParameters parameters, boolean isMultiplex, int pMasterSetNo)
	{
		// Analysis type 0 is the value for which primerSearch saves non-multiplexed results
		// through saveResults.
		this(selSeqInfoList, searchPrgModel, rConds, tableModel, parameters, isMultiplex, pMasterSetNo, 0);
	}

	/**
	 * Method creates new ExpPrimerSearchAnaMng instance
	 * @param selSeqInfoList list contains information about selected genes
	 * @param searchPrgModel agent which contains information about progress bar
	 * @param rConds PCR reaction conditions
	 * @param tableModel table model which contains list of genes
	 * @param parameters primer design parameters
	 * @param isMultiplex An argument which indicates flag in case of multiplex search or not
	 * @param pMasterSetNo Primer multiplex set number
	 * Here we will be passing list of range for manual location.
	 */
	public ExpPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions rConds, TableModel tableModel,
			PrimerParameters parameters, boolean isMultiplex, int pMasterSetNo,
			List rangeStartPosList, List rangeEndPosList)
	{
		// The range lists are assigned after delegation, replacing the empty defaults;
		// primerSearch reads one start and one end per sequence from them when the search location
		// is 5.
		this(selSeqInfoList, searchPrgModel, rConds, tableModel, parameters, isMultiplex, pMasterSetNo, 0);
		this.itsRangeStartPosList = rangeStartPosList;
		this.itsRangeEndPosList = rangeEndPosList;
	}

	public ExpPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions rConds, TableModel tableModel,
			PrimerParameters parameters, boolean isMultiplex, int pMasterSetNo, int pAnalysisType)
	{
		super(selSeqInfoList, searchPrgModel, rConds, tableModel);

		itsAnalysisType = pAnalysisType;
		itsParameter = parameters;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		// Taking the minimum tolerates reversed bounds: min 300 and max 150 give 150.
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
		itsProgressManager = new ExpPrimerProgressBarManager(searchPrgModel);
		// With multiplexing, the progress weights 0.6 and 0.4 are passed; otherwise the first
		// weight gets 1.0 and the second 0.0.
		if (itsParameter.isMultiplexing())
		{
			itsProgressManager.setWeight(0.6f, 0.4f);
		}
		else
		{
			itsProgressManager.setWeight(1.0f, 0.0f);
		}

		this.isMultiplex = isMultiplex;
		itsMasterSetNo = pMasterSetNo;
	}

	/**
	 * Method implements primer search.
	 */
	public void primerSearch()
	{
		try
		{
			int seqNo;
			int rangesIdx = 0;

			// Pauses 200 ms first; an InterruptedException here goes to the catch below and skips
			// the whole search.
			Thread.sleep(200);

			int seq_Count = -1;
			int totalSeq = itsSelSeqInfoList.size();
			int seqNos[] = new int[totalSeq];
			String[] accNos = new String[totalSeq];
			String errorMsgs[] = new String[totalSeq]; 
			List[] resultsList = new ArrayList[totalSeq];
			Iterator itr = itsSelSeqInfoList.iterator();

			int featureNo = -1;

			// Cancellation is checked only before each sequence, so a running search finishes
			// before the loop stops.
			while (itr.hasNext() && itsSearchPrgModel.getContinueSearch())
			{
				seq_Count++;
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)itr.next();
				setSelectedSeqInfo(seqInfo);
				seqNo = seqInfo.getSeqNo();
				seqNos[seq_Count] = seqInfo.getSeqNo();
				accNos[seq_Count] = seqInfo.getAccNo();

				Mutation snp = new Mutation();
				List avoidedRegionsList = new ArrayList();
				AvoidRegions avoidRegions;

				// manual location: each sequence has its own range
				if (itsParameter.getSearchLocation() == 5) {

					itsParameter.setBPStartRange(((Integer) this.itsRangeStartPosList.get(rangesIdx)).intValue());
					itsParameter.setBPEndRange(((Integer) this.itsRangeEndPosList.get(rangesIdx++)).intValue());

				}
				// Cross-homology regions are fetched only when the option is set; otherwise an
				// empty list is registered, always at index 0.
				if (itsParameter.isAvoidCHomology())
				{
					avoidedRegionsList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqInfo.getSeqNo(), 0);
				}
				avoidRegions = new a();
				avoidRegions.addAvoidedRegions(0, avoidedRegionsList);

				String sequence = "";

				// For sequence type 0 the template is a window around the mutation, and the
				// mutation is moved into window coordinates; getSeqFromDB_PPair must run first
				// because it sets the offset the shift uses.
				if (itsParameter.getSequenceType() == 0) 
				{
					featureNo = seqInfo.getFeatureNo();

					SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqInfo.getSeqNo(), featureNo);
					snp = new Mutation(seqFeature);

					sequence = getSeqFromDB_PPair(seqInfo.getSeqNo(), snp);

					snp = updateMutationPositionsRelatively(snp);
				}
				else
				{
					sequence = getSeqFromDB(seqInfo.getSeqNo());
				}

				// Uses the length of the sequence actually searched, which for sequence type 0 is
				// the window, not the full record.
				setSearchOption(snp, sequence.length());

				// Progress is sized from the stored sequence length, not from the possibly shorter
				// window.
				int seqLen = seqInfo.getSeqLength();
				c primerSearch = new c(sequence, snp, 
							itsProgressManager.getDefaultProgressModel(seqLen, 0), 
							itsParameter, itsRConds, seqInfo, avoidRegions, new TemplateStruct());

				primerSearch.a(false);
				// Passes the offset from the most recent getSeqFromDB_PPair call, or 0 if none has
				// run.
				primerSearch.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
				primerSearch.search();

				// Recorded before branching, so the info list holds an entry for every searched
				// sequence, failed or not.
				updateSeqAndOligoPropsInfoList(primerSearch, seqInfo.getSeqNo(), seqInfo.getFormattedAccNo());

				// With multiplexing the pairs are held for the later set search; an empty result
				// or a cancellation counts one error and stores an empty list.
				if (itsParameter.isMultiplexing())
				{
					itsSearchPrgModel.incrementNumSeqsProcessed(1,seqNo);

					if (itsSearchPrgModel.getContinueSearch())
					{
						if(primerSearch.getNumErrorMsg() != 0)
						{
							errorMsgs[seq_Count] = primerSearch.getErrorMsg();
						}
					}

					List resultList = primerSearch.b();

					if (resultList.size() != 0 && itsSearchPrgModel.getContinueSearch())
					{
						resultsList[seq_Count] = resultList;
					}
					else
					{
						itsSearchPrgModel.incrementNumErrorMsgs(1);
						resultsList[seq_Count] = new ArrayList();
					}
				}
				else
				{
					// Without multiplexing, results are written at once, but only for analysis
					// type 0.
					itsSearchPrgModel.incrementNumSeqsProcessed(1,seqNo);
					if (itsAnalysisType == 0) {
						saveResults(primerSearch, featureNo);
					}
				}
			}

			// Multiplexing runs once, after all sequences and only if the user has not cancelled.
			if (itsParameter.isMultiplexing() && itsSearchPrgModel.getContinueSearch())
			{
				multiplexSetSearchUsingInfoList();
			}

		}catch (Exception e)
		{
			// Any failure is only printed; setDone below still runs, so the progress model is
			// always closed.
			e.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	/**
	 * Method implements search for set of primer multiplexed in one tube.
	 * @param accNoArr String array containing accession nos. of the genes for which analysis has to be carried out
	 * @param seqNoArr int array containing unique identifiers for the genes for which analysis has to be carried out
	 * @param resultList List array containing primer search results. This will internally hold a list of PrimerPair sequence
	 * @param totalSeq Total sequences to process
	 * @param analysisType Multiplex Analysis type
	 * @throws Exception
	 */
	public void multiplexSetSearch(String[] accNoArr, int[] seqNoArr, int[] featureNoArr, String errorMsgs[], List[] resultList, int totalSeq, int[] analysisType) throws Exception
	{
		DecimalFormat df;
		PPMasterSet ppMasterSet;
		MultiplexSetOligo multiplexingSet;
		List seqSetRatingList;
		List primerPairList;
		int errorMsgCount = 0;
		int itsMasterSetNo;
		int[] oligoIndexArr;
		ArrayList[] sensePrimer;
		ArrayList[] tPrimer;
		ArrayList[] prodLength;
		float matchPercentage;

		PPMasterSet.SetInfo seqSetInstance;

		// The DG limit is negated before it is passed as the match threshold: a limit of 9 becomes
		// -9.0.
		matchPercentage = (float)(itsParameter.getMultiplexDGlimit());
		matchPercentage = 0-matchPercentage;

		itsSearchPrgModel.setAccNoArr(accNoArr);
		itsSearchPrgModel.setProcessType(1);

		// Holds sequence indices as strings, so a sequence's first candidate is put in the
		// non-multiplexed list only once, however many sets leave it out.
		List dontIncludePrimerInNonMultiplexList = new ArrayList();
			sensePrimer = new ArrayList[totalSeq];
			tPrimer = new ArrayList[totalSeq];
			prodLength = new ArrayList[totalSeq];

		// Builds per-sequence lists of sense bases, antisense bases and product lengths in
		// candidate order; an index chosen by the algorithm therefore points straight back into
		// resultList[i], and a sequence with no candidates gives three empty lists.
		for(int i=0;i<totalSeq;i++)
		{
			primerPairList = resultList[i];
			ArrayList tempSensePrimerList;
			ArrayList tempTPrimerList;
			ArrayList tempProdLenList;
			int index;
			PrimerPair rPrimerObj;

			tempSensePrimerList = new ArrayList();
			tempTPrimerList = new ArrayList();
			tempProdLenList = new ArrayList();
			for(index = 0; index<primerPairList.size(); index++)
			{
				rPrimerObj = (PrimerPair)primerPairList.get(index);
				tempSensePrimerList.add(rPrimerObj.getSensePrimer().getBases());
				tempTPrimerList.add(rPrimerObj.getAntiSensePrimer().getBases());
				tempProdLenList.add(new Integer(rPrimerObj.getProdLength()));
			}

			sensePrimer[i] = tempSensePrimerList;
			tPrimer[i] = tempTPrimerList;
			prodLength[i] = tempProdLenList;
		}

		// Each returned MultiplexSetOligo gives, for every sequence, a candidate index or -1 when
		// that sequence is not in the set.
		seqSetRatingList = (new MultiplexingPrimersAlgo(sensePrimer,tPrimer, prodLength, itsParameter.getMinProdSizeDiff(), itsParameter.getMaxProdSizeDiff(), itsRConds, 100, matchPercentage, itsProgressManager.getDefaultProgressModel(itsSearchPrgModel.getMaxValue(), 0))).getFinalResults();
		
        if(isMultiplex)
        {
	     		itsMasterSetNo = this.itsMasterSetNo;
        }
        else
        {
	        	itsMasterSetNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        }

        ppMasterSet = new PPMasterSet(itsMasterSetNo, itsParameter.getMultiplexSetName());
        // Search type from sequence type and primer search type: sequence type 0 gives 7 for
        // primer search type 12 and 9 otherwise; other sequence types give 8 or 10.
        if (itsParameter.getSequenceType() == 0)
        {
        	if (itsParameter.getPrimerSearchType() == 12)
        	{
        		//For Human
        		ppMasterSet.setSearchType(7);
        	}
        	else
        	{
        		//For Human
        		ppMasterSet.setSearchType(9);
        	}
        }
        else
        {
        	if (itsParameter.getPrimerSearchType() == 12)
        	{
        		//For Microbial
        		ppMasterSet.setSearchType(8);
        	}
        	else
        	{
        		//For Microbial
        		ppMasterSet.setSearchType(10);
        	}
        }

        ppMasterSet.setAnalysisType(itsAnalysisType);

        if (seqSetRatingList.size() > 0)
        {
	        // Used to round through format and parse to one decimal: 7.46 formats as 7.5 and
	        // parses back to 7.5.
	        df = new DecimalFormat("###0.#;-##0.#");

			// Keeps the best set plus the requested alternates: 5 sets found with an alternate
			// count of 2 keeps 3.
			int k = Math.min(seqSetRatingList.size(), itsParameter.getAlternateOligoCount()+1);

	        for (int m=0; m<k; m++)
	        {
	        	multiplexingSet = (MultiplexSetOligo)seqSetRatingList.get(m);
        		oligoIndexArr = multiplexingSet.getOligoIndexArr();

        		seqSetInstance = ppMasterSet.createSet();

        		float rating = 0;
        		int passedSeqCount = 0;

	        	// Each sequence is keyed as sequenceNo_featureNo in the set maps, for example
	        	// 12_3.
	        	for(int j=0; j<resultList.length; j++)
	        	{
	        		int sequenceNo = seqNoArr[j];
	        		int seqFeatureNo = featureNoArr[j];
	        		int thisAnalysisType = analysisType[j];

	        		primerPairList = (ArrayList)resultList[j];

	        		PrimerPair dsRow = null;
	        		float setRating = 0.0f;

					// -1 means the algorithm left this sequence out of the current set.
					if(oligoIndexArr[j] != -1)
					{
						// Cloned so that each set holds its own copy carrying its own master and
						// set numbers, leaving the candidate in resultList unchanged.
						dsRow = (PrimerPair) ((PrimerPair)primerPairList.get(oligoIndexArr[j])).clone();
						
						dsRow.setMasterSetNo(ppMasterSet.getMSetNo());
						dsRow.setSetNo(seqSetInstance.getSetNo());
						dsRow.setSeqNo(sequenceNo);
						dsRow.setFeatureNo(seqFeatureNo);
						dsRow.setChecked(1);

						float pairRating = dsRow.getPairRating();
						// setRating is reset for every sequence, so it equals this pair's rating;
						// rating sums over the included sequences.
						setRating += pairRating;
						seqSetInstance.getPrimerPairList().add(dsRow);

						rating += setRating;

						seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, SequenceUtil.searchStatusFor(setRating));
						seqSetInstance.getAnalysisTypeMap().put(sequenceNo+"_"+seqFeatureNo,analysisType[j]);
						passedSeqCount++;

						if (itsAnalysisType == 2)
						{
							// Under analysis type 2 the search error text is kept even for
							// sequences that made it into the set.
							seqSetInstance.getSeqErrorMap().put(sequenceNo+"_"+seqFeatureNo, errorMsgs[j]);// for evaluate task
						}
	        		}
	        		else
	        		{
	        			// A left-out sequence gets SEARCH_STATUS[3] at once unless the type is 2;
	        			// under type 2 it gets index 3 only when it had no candidates and index 9
	        			// when it had some.
	        			if (itsAnalysisType != 2)
	        			{
							seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, IAppParameters.SEARCH_STATUS[3]);
	        			}

	        			if (primerPairList.size() == 0)
	        			{
	        				seqSetInstance.getSeqErrorMap().put(sequenceNo+"_"+seqFeatureNo, errorMsgs[j]);

		        			if (itsAnalysisType == 2)
		        			{
		        				seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, IAppParameters.SEARCH_STATUS[3]);
		        			}
	        			}
	        			else
	        			{
	        				// Had candidates but none fit the set; under type 2 its first
	        				// candidate is also stored once in the non-multiplexed list.
	        				seqSetInstance.getSeqErrorMap().put(sequenceNo+"_"+seqFeatureNo, "Failed in multiplexing");

	        				if (itsAnalysisType == 2)
	        				{
		        				if(!dontIncludePrimerInNonMultiplexList.contains(j+""))
		        				{
		        					dontIncludePrimerInNonMultiplexList.add(j+"");
		        					prepareNotMultiplexedList((PrimerPair)primerPairList.get(0), sequenceNo, itsMasterSetNo, seqFeatureNo);
		        				}
		        				seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, IAppParameters.SEARCH_STATUS[9]);
	        				} 
	        			}

						seqSetInstance.getAnalysisTypeMap().put(sequenceNo+"_"+seqFeatureNo,analysisType[j]);

						// Counted only while filling the first set, so each left-out sequence adds
						// one error however many sets are built.
						if (m == 0)
						{
							errorMsgCount++;
						}
					}
					// The master set's sequence and feature lists are filled during the first set
					// only, with one entry per sequence whether or not it was included.
					if (m == 0)
					{
						ppMasterSet.getSeqList().add(new Integer(sequenceNo));
						ppMasterSet.getSeqFeaturesList().add(new Integer(seqFeatureNo));
					}
	        	}

	        	// The average divides by all sequences, not only the included ones: ratings 8 and
	        	// 6 across 3 sequences give 14/3, stored as 4.7.
	        	float avgRating = df.parse(df.format(rating/resultList.length)).floatValue();
	        	float crossDimer = df.parse(df.format(multiplexingSet.getCrossDimer())).floatValue();

	        	seqSetInstance.setSearchStatus(SequenceUtil.searchStatusFor(avgRating));
	        	seqSetInstance.setRating(avgRating);
	        	seqSetInstance.setCrossDimer(crossDimer);
	        	seqSetInstance.setMaxSeqPassed(passedSeqCount);

			}
	        // After sorting, the first set in the list is the one marked checked; the master set
	        // and non-multiplexed pairs are then written to the database.
	        MultiplexRowComparator ratingComp = new MultiplexRowComparator();
	        Collections.sort(ppMasterSet.getSetList(), ratingComp);
	        ((PPMasterSet.SetInfo)ppMasterSet.getSetList().get(0)).setChecked(1);
	        itsSearchPrgModel.setNumErrorMsgs(errorMsgCount);
	        DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(ppMasterSet);
			DBModuleFactory.getPPlexPrimerModule().add(itsNonMultiplexedList, 1);
	    }
        else
        {
        	// No set was found, so a single empty set is stored, checked and given
        	// SEARCH_STATUS[3], with each sequence's error recorded.
        	seqSetInstance = ppMasterSet.createSet();

        	seqSetInstance.setChecked(1);
        	seqSetInstance.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);

        	for(int j=0; j<resultList.length; j++)
        	{
        		int sequenceNo = seqNoArr[j];
        		int seqFeatureNo = featureNoArr[j];
        		ppMasterSet.getSeqList().add(new Integer(sequenceNo));
        		ppMasterSet.getSeqFeaturesList().add(new Integer(seqFeatureNo));

        		primerPairList = (ArrayList)resultList[j];

        		if (itsAnalysisType != 2)
				{
        			seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, IAppParameters.SEARCH_STATUS[3]);
				}

        		if (primerPairList.size() == 0)
        		{
        			if (itsAnalysisType == 2)
        			{
        				seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, IAppParameters.SEARCH_STATUS[3]);
        			}

        			seqSetInstance.getSeqErrorMap().put(sequenceNo+"_"+seqFeatureNo, errorMsgs[j]);

        			seqSetInstance.getAnalysisTypeMap().put(sequenceNo+"_"+seqFeatureNo,analysisType[j]);
        		}
        		else
        		{
        			if (itsAnalysisType == 2)
        			{
        				if(!dontIncludePrimerInNonMultiplexList.contains(j+""))
        				{
        					dontIncludePrimerInNonMultiplexList.add(j+"");
        					prepareNotMultiplexedList((PrimerPair)primerPairList.get(0), sequenceNo, itsMasterSetNo, seqFeatureNo);
        				}
        				seqSetInstance.getSeqPrimerStatusMap().put(sequenceNo+"_"+seqFeatureNo, IAppParameters.SEARCH_STATUS[9]);
        			}

        			seqSetInstance.getSeqErrorMap().put(sequenceNo+"_"+seqFeatureNo, "Failed in multiplexing");

        			seqSetInstance.getAnalysisTypeMap().put(sequenceNo+"_"+seqFeatureNo,analysisType[j]);
        		}
        	}

        	// Here the error count equals the number of sequences, because none was multiplexed.
        	itsSearchPrgModel.setNumErrorMsgs(ppMasterSet.getSeqList().size());
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(ppMasterSet);
			DBModuleFactory.getPPlexPrimerModule().add(itsNonMultiplexedList, 1);
        }
    }

	/**
	 * Copies fields from each SeqAndOligoPropsInfo into parallel arrays of equal length, in list
	 * order, and passes them to multiplexSetSearch.
	 */
	public void multiplexSetSearchUsingInfoList() throws Exception
	{
		int totalSeq;
		String[] accNos;
		int[] seqNos;
		int[]  featureNos;
		String[] errorMsgs;
		List[] pairLists;
		int[] analysisTypes;
		SeqAndOligoPropsInfo currentPPL;

		 // The substitution shares the evaluation list object, so later additions to either name
		 // reach the same list.
		 if (isNo_SelSequences_To_Design && itsAnalysisType == 2)
	        {
	    		itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
	        }
			totalSeq = itsSeqAndOligoPropsInfoList.size();
			accNos = new String[totalSeq];
			seqNos = new int[totalSeq];
			featureNos = new int[totalSeq];
			errorMsgs = new String[totalSeq]; 
			pairLists = new ArrayList[totalSeq];
			analysisTypes = new int[totalSeq];

			for (int i=0; i<itsSeqAndOligoPropsInfoList.size(); i++)
			{
				currentPPL = (SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i);

				accNos[i] = currentPPL.getSeqAccNo();
				seqNos[i] = currentPPL.getSeqNo();
				featureNos[i] = currentPPL.getFeatureNo();
				errorMsgs[i] = currentPPL.getAnalysisErrorMsg();
				pairLists[i] = currentPPL.getPrimerPairPropsList();
				analysisTypes[i] = currentPPL.getAnalysisType();
			}
			multiplexSetSearch(accNos, seqNos, featureNos, errorMsgs, pairLists, totalSeq, analysisTypes);			
	}

	/**
	 * Method updates information in seqAndOligoPropsInfoList
	 * @param primerDesignAnaMng primer search instance whose results are stored
	 * @param seqNo sequence number of sequence for which current analysis is carried out
	 * @param seqAccNo accession number of sequence for which current analysis is carried out
	 */
	public void updateSeqAndOligoPropsInfoList(c primerDesignAnaMng, int seqNo, String seqAccNo)
	{
		// For sequence types other than 0 the search holds a default Mutation, so the feature
		// number comes from that object.
		int featureNo = primerDesignAnaMng.getSnp().getFeatureNo();
	    SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
	    seqAndOligoPropsInfo.setSeqNo(seqNo);
	    seqAndOligoPropsInfo.setSeqAccNo(seqAccNo);
	    seqAndOligoPropsInfo.setFeatureNo(featureNo);

	    if (primerDesignAnaMng.getNumErrorMsg() != 0)
        {
        	// Evaluation with errors still reports properties: the pair is rebuilt from the
        	// strings returned by e() and try_(), the latter reverse-complemented, and positioned
        	// on the full stored sequence.
        	if (itsAnalysisType == 1)
        	{
				//No Primer pair selected for design & evaluate
        		//here we need to show properties even though primer pairs are not selected
				String primerPairSeqs = primerDesignAnaMng.e();
			    String senseSeq = primerPairSeqs;
			    String anti_SenseSeq = SequenceUtil.reverseComplement(primerDesignAnaMng.try_());
			    PrimerPair primerPair = calcPropsPrimerPair(senseSeq, anti_SenseSeq);
	            // Fetched in full, so positions are in whole-sequence coordinates even when the
	            // search ran on a window.
	            String templateSeq = getSeqFromDB(seqNo);
	            Primer sensePrimer = primerPair.getSensePrimer();
	            Primer antiSenseSeqObj = primerPair.getAntiSensePrimer();

	            int pos = templateSeq.indexOf(senseSeq);

	            if (pos != -1)
	            {
	            	// Start positions are 1-based: a match at index 0 gives 1.
	            	sensePrimer.setStartPos(pos+1);
	            }

	          	pos = templateSeq.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq));

	    		if (pos != -1)
	    		{
	    			// The antisense start is the 1-based position of its last matched base: index
	    			// 99 with length 20 gives 119.
	    			antiSenseSeqObj.setStartPos(pos+antiSenseSeqObj.getLength());
	    		}

	            primerPair.setSeqNo(seqNo);
	            List primerPairProps = new ArrayList();
	            primerPairProps.add(primerPair);

	            seqAndOligoPropsInfo.setPrimerPairPropsList(primerPairProps);
	        	seqAndOligoPropsInfo.setAnalysisErrorMsg(primerDesignAnaMng.getErrorMsg());
				// Status 2 marks a failed entry and 3 a successful one; the failed non-evaluation
				// branch below leaves the analysis type unset.
				seqAndOligoPropsInfo.setAnalysisStatus(2);
				seqAndOligoPropsInfo.setSelectedForAnalysis(true);
	        	seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
				itsSearchPrgModel.incrementNumErrorMsgs(1);
        	}
        	else
        	{
        		// Other analysis types record an empty pair list with the error text and count one
        		// error.
        		seqAndOligoPropsInfo.setPrimerPairPropsList(new ArrayList());
				seqAndOligoPropsInfo.setAnalysisErrorMsg(primerDesignAnaMng.getErrorMsg());
				seqAndOligoPropsInfo.setAnalysisStatus(2);
				seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        		itsSearchPrgModel.incrementNumErrorMsgs(1);
        	}
		}
		else
		{
			// Success keeps every pair the search produced, together with any message it reported.
			if (itsAnalysisType == 1)
	    	{
	        	seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
			}
			seqAndOligoPropsInfo.setPrimerPairPropsList(primerDesignAnaMng.b());
			seqAndOligoPropsInfo.setAnalysisErrorMsg(primerDesignAnaMng.getErrorMsg());
			seqAndOligoPropsInfo.setAnalysisStatus(3);
			seqAndOligoPropsInfo.setSelectedForAnalysis(true);
		}

		// Exactly one entry is appended per call.
		itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
	}

	public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design)
	{
		this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design;
	}

	/**
	 * This method calculates properties of selected primer pairs for specific gene in Evaluate analysis.
	 * Here if primers sequences selected for sequences whose state is failed then we need to show properties even after selecting sequence in primer design dialog
	 * @pre It is internally used after Evaluate button press.
	 * @post It calculates properties selected primer pair for each selected genes.
	 */

	public void manualPrimerSearch()
	{
		try
		{
			// Pauses 200 ms; an interruption skips every sequence, but setDone still runs.
			Thread.sleep(200);

			int count = -1;
			int seq_Count = -1;
			int totalSeq = itsSelSeqInfoList.size();
			int seqNos[] = new int[totalSeq];
			String[] accNos = new String[totalSeq];
			String errorMsgs[] = new String[totalSeq];
			ArrayList[] resultsList = new ArrayList[totalSeq];
			Iterator itr = itsSelSeqInfoList.iterator();

			while (itr.hasNext() && itsSearchPrgModel.getContinueSearch())
			{
				// count and seq_Count advance together; count indexes the sense and antisense
				// lists in EvalPrimerParameters, so those lists must follow the selection order,
				// and a parameter object of another type fails the casts below.
				count++;
				seq_Count++;

				SelectedSeqInfo currentSeq = (SelectedSeqInfo)itr.next();
				setSelectedSeqInfo(currentSeq);
				int featureNo = currentSeq.getFeatureNo();
				seqNos[seq_Count] = currentSeq.getSeqNo();
				accNos[seq_Count] = currentSeq.getAccNo();

				// Evaluation always uses the whole stored sequence; no mutation window is cut.
				String sequence = getSeqFromDB(currentSeq.getSeqNo());

				List avoidedRegionsList = new ArrayList();

				Mutation snpObj;

				// Sequence type 0 takes the mutation from the feature with full-sequence
				// positions; avoided cross-homology regions are looked up only for other types.
				if (itsParameter.getSequenceType() == 0) 
				{
					SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(currentSeq.getSeqNo(), currentSeq.getFeatureNo());
					snpObj = new Mutation(seqFeature);
				}
				else
				{
					snpObj = new Mutation();
					if (itsParameter.isAvoidCHomology())
					{
						avoidedRegionsList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(currentSeq.getSeqNo(), 0);
					}
				}

				AvoidRegions avoidRegions = new a();
				avoidRegions.addAvoidedRegions(0, avoidedRegionsList);

				setSearchOption(snpObj, sequence.length());
				boolean bPrimerSeqExist = false;
				int seqLen = currentSeq.getSeqLength();
				SeqAndOligoPropsInfo primerPairProps = new SeqAndOligoPropsInfo();
				primerPairProps.setFeatureNo(featureNo);

				// Both checks must pass before the search runs with the supplied primers;
				// isValidPrimerPair is reached only when isPrimerSeqExist succeeds.
				if (isPrimerSeqExist(sequence, count) && isValidPrimerPair(sequence, count))
				{
					String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(count).toString();
					String anti_SenseSeq = SequenceUtil.reverseComplement(((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(count).toString());

					// indexOf with an empty string returns 0, so a blank primer can pass the
					// checks above; this guard records an entry with only the sequence details and
					// skips the processed count.
					if(senseSeq.equals("") || anti_SenseSeq.equals(""))
					{
				        primerPairProps.setSeqAccNo(currentSeq.getAccNo());
				        primerPairProps.setSeqNo(currentSeq.getSeqNo());
						itsSeqAndOligoPropsInfoList.add(primerPairProps);
						continue;
					}

					c primerDesignAnaMng = new c(sequence, snpObj, 
								itsProgressManager.getDefaultProgressModel(seqLen, 0), 
								itsParameter, itsRConds, currentSeq, avoidRegions, new TemplateStruct());

					primerDesignAnaMng.a(false);
					primerDesignAnaMng.setIsEvalAnalysis(true);
					primerDesignAnaMng.new_(senseSeq);
					primerDesignAnaMng.int_(anti_SenseSeq);
					primerDesignAnaMng.search();

					updateSeqAndOligoPropsInfoList(primerDesignAnaMng, currentSeq.getSeqNo(), currentSeq.getFormattedAccNo());

					if(primerDesignAnaMng.getNumErrorMsg() != 0)
					{
						itsSearchPrgModel.incrementNumErrorMsgs(1);
					}

					// updateSeqAndOligoPropsInfoList has already appended this sequence, and the
					// flag stops the second append below.
					bPrimerSeqExist = true;
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
				}
				else if (!((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(count).equals("") && !((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(count).toString().equals(""))
				{
					// Advances progress by the whole sequence length because no search consumes
					// it.
					itsSearchPrgModel.updateCurrentValue(seqLen);
					primerPairProps = calculateProps(currentSeq.getSeqNo(), currentSeq.getFeatureNo(), count);
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				}

		        // When neither branch ran, because a primer string was empty, the entry carries
		        // only the sequence and feature numbers.
		        primerPairProps.setSeqAccNo(currentSeq.getFormattedAccNo());
		        primerPairProps.setSeqNo(currentSeq.getSeqNo());

		        if (!bPrimerSeqExist)
		        {
		        	itsSeqAndOligoPropsInfoList.add(primerPairProps);
		        }
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		itsSearchPrgModel.setDone();
	}

	public List getSeqAndOligoPropsInfoList()
	{
		return itsSeqAndOligoPropsInfoList;
	}

	public void setSeqAndOligoPropsInfoList(List pSeqAndOligoPropsInfoList)
	{
		itsSeqAndOligoPropsInfoList = pSeqAndOligoPropsInfoList;
	}

	public void setSeqAndOligoPropsInfoList_Eval(List pSeqAndOligoPropsInfoList_Eval)
	{
		itsSeqAndOligoPropsInfoList_Eval = pSeqAndOligoPropsInfoList_Eval;
		// Appends to whatever list is current, so the evaluation entries are shared by both lists.
		itsSeqAndOligoPropsInfoList.addAll(itsSeqAndOligoPropsInfoList_Eval);
	}

	/**
	 * Cuts up to getMaxAmpliconNUR bases on each side of the mutation start and records the cut's
	 * start in itsOrgSeq_Modified_SubStringOffset. Example: length 1000, start 600, limit 250
	 * gives substring(350, 850) and offset 350; start 100 gives a left span of 100 and offset 0.
	 * On an exception an empty string is returned and the offset keeps its previous value.
	 */
	protected String getSeqFromDB_PPair(int seqNo, Mutation snp)
	{
		// select the sequence from DB
		String sequence = "";
		int start = 0;
		int end = 0;
		StringBuilder seq = new StringBuilder("");
		int startPos = snp.getStartPos();

		try
		{
			sequence = PApplication.itsSeqModule.getBases(seqNo);
			int seqLength = sequence.length();

			int minBasesLeft = 0, minBasesRight = 0;

			minBasesLeft = Math.min(itsParameter.getMaxAmpliconNUR(), startPos);
			minBasesRight = Math.min(itsParameter.getMaxAmpliconNUR(), seqLength - startPos);

			start = startPos-minBasesLeft;
			end = startPos+minBasesRight;

			seq.append(sequence.substring(start, end));

			itsOrgSeq_Modified_SubStringOffset = start;
		}
		catch (Exception oe)
		{
		    oe.printStackTrace();
		}

		return seq.toString();
	}

	/**
	 * Shifts the given object in place and returns the same instance; with offset 350, start 600
	 * becomes 250.
	 */
	public Mutation updateMutationPositionsRelatively(Mutation originalSnpObj)
	{
		Mutation newSnpObj = originalSnpObj;
		int newStartPos = newSnpObj.getStartPos()-itsOrgSeq_Modified_SubStringOffset;
		int newEndPos = newSnpObj.getEndPos()-itsOrgSeq_Modified_SubStringOffset;

		newSnpObj.setStartPos(newStartPos);
		newSnpObj.setEndPos(newEndPos);

		return newSnpObj;
	}

	/**
	 * Only the primers are upper-cased; the template is searched as given. The antisense primer is
	 * looked for as its reverse complement.
	 */
	private boolean isPrimerSeqExist(String pSequence, int pPrimerNo)
	{
		String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(pPrimerNo).toString();
		String anti_SenseSeq = SequenceUtil.reverseComplement(((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(pPrimerNo).toString());

		if (pSequence.indexOf(senseSeq.toUpperCase()) != -1 && pSequence.indexOf(anti_SenseSeq.toUpperCase()) != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Uses first occurrences; the antisense primer is tried as given and then as its reverse
	 * complement. The sense primer must end before the antisense starts: sense at 10 with length
	 * 20 ends at 30, so an antisense at 30 fails.
	 */
	private boolean isValidPrimerPair(String pSequence, int pPrimerNo)
	{
		String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(pPrimerNo).toString();
		String anti_SenseSeq = ((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(pPrimerNo).toString();

		int I_n_sense_primer = pSequence.indexOf(senseSeq);
		int I_n_antisense_primer = pSequence.indexOf(anti_SenseSeq);

		if (I_n_antisense_primer == -1)
	  	{
			I_n_antisense_primer = pSequence.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq));
	  	}

		if (I_n_sense_primer >= I_n_antisense_primer)
	  	{
	  		return false;
	  	}

	  	if ((I_n_sense_primer+senseSeq.length()) >= I_n_antisense_primer)
	  	{
	  		return false;
	  	}
	  	
	  	return true;
	}

	/**
	 * Builds an evaluation entry for primers that were not searched; the message says which primer
	 * was not found, and it stays empty when both were.
	 */
	private SeqAndOligoPropsInfo calculateProps(int seqNo, int featureNo, int primerNo)
	{
		SeqAndOligoPropsInfo primerPairProps = new SeqAndOligoPropsInfo();
		primerPairProps.setFeatureNo(featureNo);
		List primerPairList = new ArrayList();
		String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(primerNo).toString();
		String anti_SenseSeq = ((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(primerNo).toString();
		String sequence = getSeqFromDB(seqNo);
		String errorMsg = "";

		boolean bSenseSeqFound = false;
		boolean bAntiSenseSeqFound = false;

		if (sequence.indexOf(senseSeq) != -1)
		{
			bSenseSeqFound = true;
		}

		if (sequence.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq)) != -1)
		{
			bAntiSenseSeqFound = true;
		}

		if (bAntiSenseSeqFound == false && bSenseSeqFound == false)
        {
			errorMsg = MSGBundle.getValue("PP_NOT_HOMOLOGOUS");
        }
        else if (bAntiSenseSeqFound == false)
        {
        	errorMsg = MSGBundle.getValue("ANTISENSE_PRIMER_NOT_HOMOLOGOUS");
        }
        else if (bSenseSeqFound == false)
        {
        	errorMsg = MSGBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
        }

        PrimerPair primerPair = calcPropsPrimerPair(senseSeq, anti_SenseSeq);
        Primer sensePrimer = primerPair.getSensePrimer();
        Primer antiSenseSeqObj = primerPair.getAntiSensePrimer();

		int pos = sequence.indexOf(senseSeq);

		if (pos != -1)
		{
			sensePrimer.setStartPos(pos+1);
		}

		// Same positioning rule as in updateSeqAndOligoPropsInfoList: 1-based sense start and the
		// antisense 1-based last base.
		pos = sequence.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq));

		if (pos != -1)
		{
			antiSenseSeqObj.setStartPos(pos+antiSenseSeqObj.getLength());
		}

		primerPair.setSeqNo(seqNo);
		primerPairList.add(primerPair);

		primerPairProps.setSeqNo(seqNo);
		primerPairProps.setAnalysisStatus(2);
		primerPairProps.setPrimerPairPropsList(primerPairList);
		primerPairProps.setAnalysisType(1);
		primerPairProps.setSelectedForAnalysis(true);
		primerPairProps.setAnalysisErrorMsg(errorMsg);

		return primerPairProps;
	}

	/**
	 * Method calculates properties for primer pair.
	 * @param senseSeq sequence of sense oligo
	 * @param antiSenseSeq sequence of antisense oligo
	 * @return primer pair holding the calculated properties
	 */
	private PrimerPair calcPropsPrimerPair(String senseSeq, String antiSenseSeq)
	{
		PrimerPair primerPairProps = null;
		e tmCalc = new e(itsRConds);
		List bestExtendedPairList = new ArrayList();
		Primer senseOligo = null;
		Primer antiSenseOligo = null;
		float crossDimerTm;

		primerPairProps = new PrimerPair();

		senseOligo = tmCalc.for_(senseSeq);
		antiSenseOligo = tmCalc.for_(antiSenseSeq);

		primerPairProps.setSensePrimer(senseOligo);
		primerPairProps.setAntiSensePrimer(antiSenseOligo);

     	// The single value from tmCalc.a is stored in both cross-dimer fields, 3'-end and
     	// internal.
     	crossDimerTm = tmCalc.a(senseOligo.getBases(), antiSenseOligo.getBases());
        primerPairProps.setCrossDimerDg3End(crossDimerTm);
        primerPairProps.setCrossDimerDgIntr(crossDimerTm);

		return primerPairProps;
	}

	/**
	 * Acts only if the search was not cancelled. A search with no error stores all results with
	 * the first pair checked and a status from its rating; a search with exactly one error deletes
	 * earlier primers and amplicons and records the error. Other error counts change nothing. A
	 * non-empty SNP status replaces the table status with SEARCH_STATUS[6].
	 */
	private void saveResults(c primerSearch, int pFeatureNo)
	{
		int seqNo = -1;
		TableModel tableModel = this.itsTableModel;
		seqNo = itsSelSeqInfo.getSeqNo();

        if (itsSearchPrgModel.getContinueSearch())
        {
        	String snpStatus = itsSelSeqInfo.getSnpStatus();

			switch (primerSearch.getNumErrorMsg())
			{
				case 0:
					{
						List resultList = primerSearch.genResultData();
				    	// The first element of resultList after this call is the pair that is
				    	// checked and whose rating sets the status.
				    	primerSearch.a(resultList);
				    	PrimerPair primerPair = (PrimerPair)resultList.get(0);
						primerPair.setChecked(1);

				    	String status = SequenceUtil.searchStatusFor(primerPair.getPairRating());
						DBModuleFactory.getExpPrimerModule().add(resultList, seqNo, pFeatureNo);

						DBModuleFactory.getRCondModuleInstance().add(seqNo, 1, itsRConds);
						DBModuleFactory.getSeqFeatureModule().addFeatureUsageInfo(seqNo, pFeatureNo, 1);

						if (snpStatus.trim().equals(""))
						{
							updateSearchStatus(seqNo, status);
							PApplication.itsSeqModule.addSNPSeqInNSNPSEQUENCE(primerPair, seqNo);
							tableModel.setValueAt(status, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
						}
						else
						{
							updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[6]);
							PApplication.itsSeqModule.addSNPSeqInNSNPSEQUENCE(primerPair, seqNo);
							tableModel.setValueAt(IAppParameters.SEARCH_STATUS[6], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
						}

						updateBlastStatus(seqNo, pFeatureNo, false, tableModel);
					}
					break;

				case 1:
				{
					DBModuleFactory.getExpPrimerModule().delete(seqNo, PApplication.itsSeqModule.getAppMode(), pFeatureNo);
					DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, pFeatureNo, 1);
					DBModuleFactory.getExpPrimerModule().addPrimerSearchError(seqNo, pFeatureNo, primerSearch.getErrorMsg());
					PApplication.itsSeqModule.addErrorInNSNPSEQUENCE(seqNo, pFeatureNo, IAppParameters.SEARCH_STATUS[3]);

					if (snpStatus.trim().equals(""))
					{
						updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
						tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					}
					else
					{
						updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[6]);
						tableModel.setValueAt(IAppParameters.SEARCH_STATUS[6], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					}

					updateBlastStatus(seqNo, pFeatureNo, true, tableModel);

					DBModuleFactory.getSeqFeatureModule().addFeatureUsageInfo(seqNo, pFeatureNo, 1);
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				}
				break;
			}
		}
	}

	/**
	 * App mode chooses the status column to update; modes not listed fall back to
	 * PRIMERSEARCHSTATUS.
	 */
	public void updateSearchStatus(int seqNo, String newStatus)
	{
		String statusType = "";
		int appMode = PApplication.itsSeqModule.getAppMode();

		switch (appMode)
		{
			case 2:
				statusType = "PRIMERSEARCHSTATUS";
				break;

			case 7:
				statusType = "GENOMEPRIMERSEARCHSTATUS";
				break;

			case 9:
				statusType = "TILINGPRIMERSEARCHSTATUS";
				break;

			case 10:
				statusType = "RESEQUENCINGPRIMERSEARCHSTATUS";
				break;

			default:
				statusType = "PRIMERSEARCHSTATUS";
				break;
		}

		PApplication.itsSeqModule.updateSearchStatus(seqNo, statusType, newStatus);
	}

	/**
	 * Restores the saved options and then adapts them to this sequence. A mutation start in
	 * 1..seqLen forces location 2. Otherwise the end window is max(1, seqLen - minProdLen + 1),
	 * for example 500 - 150 + 1 = 351, capped by the saved max bases (200 gives 200) when that
	 * check is on. Options 7 and 0 map to 0, options 8 and 1 map to 1, and any other option keeps
	 * its restored values.
	 */
	private void setSearchOption(Mutation snpObj, int seqLen)
	{
		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
		itsParameter.setSearchLocation(itsSelSearchOption);

		int minBases = 0;
		int seqStart = 0;

		seqStart = snpObj.getStartPos();

		if (seqStart > 0 && seqStart <= seqLen)
		{
			itsParameter.setSearchLocation(2);
		}
		else
		{
			minBases = Math.max(1, seqLen - itsMinProdLen + 1);

			if (itsParameter.isMaxBasesFromEndCheck())
			{
				minBases = Math.min(itsMaxBasesFromEnd, minBases);
			}

			if (itsSelSearchOption == 7 || itsSelSearchOption == 0)
			{
				itsParameter.setSearchLocation(0);
				itsParameter.setMaxBasesFromEnd(minBases);
			}
			else if (itsSelSearchOption == 8 || itsSelSearchOption == 1)
			{
				itsParameter.setSearchLocation(1);
				itsParameter.setMaxBasesFromEnd(minBases);
			}
		}
	}

	/**
	 * Clears BLAST results of kinds 102 and 101 for the whole sequence; the overload below does
	 * the same for one feature only.
	 */
	private void updateBlastStatus(int seqNo, boolean bForcePProbeClean, TableModel tableModel)
	{
		int anySeqFeatureNo = -1;
		int start = -1;

			if (bForcePProbeClean)
			{
				DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
			}
			else
			{
				int status = 0;
				
					if (itsParameter.isAvoidCHomology())
					{
						status = 1;
					}

				DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, status);
			}

			DBModuleFactory.getBlastModuleInstance().delete(seqNo, anySeqFeatureNo, start, 102);
			DBModuleFactory.getBlastModuleInstance().delete(seqNo, anySeqFeatureNo, start, 101);

			List list = new ArrayList();
			list.add("PPAIRBLASTSEARCHSTATUS");
			list.add("AMPLICONBLASTSEARCHSTATUS");

			PApplication.itsSeqModule.updateSearchStatus(seqNo, list, IAppParameters.SEARCH_STATUS[0]);

			tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.PPBLAST_COLUMN_INDEX);
			tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.AMPBLAST_COLUMN_INDEX);
	}

	/**
	 * A failed search clears the cross-homology status; a successful one records 1 when
	 * cross-homology avoidance is on and 0 otherwise. Both paths then drop the feature's BLAST
	 * results and reset both BLAST status columns in the database and in the table row.
	 */
	private void updateBlastStatus(int seqNo, int featureNo, boolean bForcePProbeClean, TableModel tableModel)
	{
		int anySeqFeatureNo = -1;
		int start = -1;

			if (bForcePProbeClean)
			{
				DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
			}
			else
			{
				int status = 0;

					if (itsParameter.isAvoidCHomology())
					{
						status = 1;
					}

				DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, status);
			}

			DBModuleFactory.getBlastModuleInstance().deleteBlastResultForFeature(seqNo, featureNo, anySeqFeatureNo, start, 102);
			DBModuleFactory.getBlastModuleInstance().deleteBlastResultForFeature(seqNo, featureNo, anySeqFeatureNo, start, 101);

			List list = new ArrayList();
			list.add("PPAIRBLASTSEARCHSTATUS");
			list.add("AMPLICONBLASTSEARCHSTATUS");

			PApplication.itsSeqModule.updateSearchStatus(seqNo, list, IAppParameters.SEARCH_STATUS[0]);

			tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.PPBLAST_COLUMN_INDEX);
			tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.AMPBLAST_COLUMN_INDEX);
	}

	/**
	 * Cloned so the candidate in the result list keeps its values; set number -1 marks a pair that
	 * belongs to no set.
	 */
	private void prepareNotMultiplexedList(PrimerPair primerPair, int seqNo, int masterSetNo, int pSeqFeatureNo)
	{
		primerPair  = (PrimerPair)primerPair.clone();
		primerPair.setMasterSetNo(masterSetNo);
		primerPair.setSetNo(-1);
		primerPair.setSeqNo(seqNo);
		primerPair.setFeatureNo(pSeqFeatureNo);

		primerPair.setChecked(1);

		itsNonMultiplexedList.add(primerPair);
    }
}
