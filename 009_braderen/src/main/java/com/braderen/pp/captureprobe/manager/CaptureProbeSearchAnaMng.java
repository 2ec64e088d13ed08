/*
 * Runs a capture-probe search over each selected sequence and can also search for amplification
 * primers that flank each probe. Results are either saved per sequence to the database and table
 * model, or pooled across sequences into a multiplex master set. execute chooses between search,
 * which finds one probe list per sequence or wild/mutant SNP pairs, and multiplexSearch, which
 * keeps one probe list per oligo length. In both, each sequence passes through
 * CaptureProbeAnalysis, then optionally the primer analysis, and then group, which keeps only
 * probes lying strictly between a primer pair. group fills the shared itsSelectedPrimerList that
 * saveResults and the master-set code later re-index, and its rejection count feeds
 * formatSearchErrMsg.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.c;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.captureprobe.analysis.CaptureProbeAnalysis;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.PPPrimerParameters;
import com.braderen.pp.database.PPlexProbeModule;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexSetProbes;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.algo.MultiplexingProbesAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.TableModel;

public class CaptureProbeSearchAnaMng extends OligoAnalysisManager {

	/**
	 * Search-wide settings; the probe and primer parameter objects below are taken from it once in
	 * the constructor and then shared by every sequence's analysis.
	 */
	private CaptureProbeSearchParameters itsParameter;

	private CaptureProbeParameters itsProbeParameter;

	private PPPrimerParameters itsPrimerParameter;

	/**
	 * Read from the probe parameters at construction and written back into them by setSearchOption
	 * before each sequence is analysed.
	 */
	private int itsMaxBasesFromCenter;

	/**
	 * Number of probe lengths from the minimum to the maximum, inclusive. It sizes the per-length
	 * arrays in multiplexSearch and the number of MultiplexingProbesAlgo runs there; for example,
	 * lengths 20 to 25 give 6.
	 */
	private int itsNumOligoLengths;

	/**
	 * When true, multiplex results are stored under itsMasterSetNo; otherwise a new master set
	 * number is fetched from the multiplex module.
	 */
	private boolean isMultiplex;

	private int itsMasterSetNo;
	
	/**
	 * Holds three progress weights set in the constructor; calls to getDefaultProgressModel pass 0
	 * for probe analysis, 1 for primer analysis and 2 for multiplexing.
	 */
	CaptureProbeProgressBarManager itsProgressManager;

	/**
	 * Counts probe/primer-pair comparisons that failed the position test in checks. group resets
	 * it at the start of each call, and genSearchErrStr copies it into itsRejectedGroup.
	 */
	public int itsFailedinPos = 0;
	
	/**
	 * Written only by genSearchErrStr; formatSearchErrMsg reads it right after that call to decide
	 * whether to append the rejected count.
	 */
	public int itsRejectedGroup = 0;
	
	/**
	 * Primer pairs that probes point to through their primer index sets. It is replaced with a new
	 * list per sequence before group fills it, and saveResults replaces it again with a compacted
	 * list whose indexes match the saved probes.
	 */
	List itsSelectedPrimerList;

	/**
	 * Stores the search settings, fixes the number of probe lengths, and weights the progress
	 * phases according to which stages will run.
	 */
	public CaptureProbeSearchAnaMng(List aSelSeqInfoList,
			SearchProgressModel aSearchPrgModel,
			ReactionConditions aReactionConds, TableModel aTableModel,
			CaptureProbeSearchParameters aParameter,
			boolean aIsMultiplex, int aMasterSetNo) {

		super(aSelSeqInfoList, aSearchPrgModel, aReactionConds, aTableModel);

		itsParameter = aParameter;
		itsProbeParameter = itsParameter.getCaptureProbeParameters();
		itsPrimerParameter = itsParameter.getPPPrimerParamters();

		itsMaxBasesFromCenter = itsProbeParameter.getMaxBasesFromCenter();

		// Swaps the lengths if they are given in reverse, so itsNumOligoLengths is at least 1 as
		// long as both values are whole numbers; for example, min 25 and max 20 become 20 and 25,
		// giving 6.
		int minLength = itsProbeParameter.getMinLength();
		int maxLength = itsProbeParameter.getMaxLength();
		if (minLength > maxLength) {
			int temp = minLength;
			minLength = maxLength;
			maxLength = temp;
		}
		itsNumOligoLengths = maxLength - minLength + 1;
		itsProgressManager = new CaptureProbeProgressBarManager(aSearchPrgModel);
		// The weights sum to 1 in every branch: primers with multiplexing gives 0.25/0.25/0.5,
		// primers only 0.5/0.5/0, multiplexing only 0.5/0/0.5, and neither 1/0/0. This choice
		// reads isMultiplexing, while execute and search test isMultiplex.
		if (itsParameter.isPrimerAmplificationChecked() == true)
		{
			if (itsProbeParameter.isMultiplexing() == true)
			{
				itsProgressManager.setWeight(0.25f, 0.25f, 0.5f);
			}
			else
			{
				itsProgressManager.setWeight(0.5f, 0.5f, 0.0f);
			}
		}
		else
		{
			if (itsProbeParameter.isMultiplexing() == true)
			{
				itsProgressManager.setWeight(0.5f, 0f, 0.5f);
			}
			else
			{
				itsProgressManager.setWeight(1f, 0f, 0f);
			}
		}
		
		isMultiplex = aIsMultiplex;
		itsMasterSetNo = aMasterSetNo;
		
	}

	/**
	 * Sequence type 1 with multiplexing goes to multiplexSearch; every other combination,
	 * including multiplexing with sequence type 0, runs search, whose final stage handles the
	 * type-0 multiplex case.
	 */
	public void execute() {
        if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 1)
        {
        	multiplexSearch();
        }
        else
        {
        	search();
        }
	}

	/**
	 * Handles each selected sequence in turn. For sequence type 0 with multiplexing, results are
	 * pooled into arrays and turned into a master set at the end; otherwise each sequence's
	 * probes, primers or error are saved as soon as they are known.
	 */
	public void search() {
		try {
			Thread.sleep(200L);

			Iterator it = getSelSeqInfoList().iterator();
			// Starts at -1 and is incremented at the top of the loop, so inside the loop it is the
			// 0-based index of the current sequence in all the parallel arrays below.
			int seqCount = -1;
			int arrSize = itsSelSeqInfoList.size();
			// primerLists, captureProbeInfoList and errorMsgList are filled only when results are
			// pooled (multiplexing with sequence type 0); seqNos and accNos are filled for every
			// sequence handled.
			List[] primerLists = new List[arrSize];
			CaptureProbeInfo[] captureProbeInfoList = new CaptureProbeInfo[arrSize];
			
			int[] seqNos = new int[arrSize];
			String[] accNos = new String[arrSize];
			String[] errorMsgList = new String[arrSize];

			// The loop stops as soon as getContinueSearch turns false, which leaves later array
			// slots unset; the pooled stage below checks the same flag and is skipped in that
			// case.
			while (it.hasNext() && itsSearchPrgModel.getContinueSearch()) {
				seqCount = seqCount + 1;
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) it.next();
				// Called before any use of itsSelSeqInfo or getSelectedSeqInfo in this iteration,
				// and the later save and error calls read the sequence through those.
				setSelectedSeqInfo(selSeqInfo);

				seqNos[seqCount] = selSeqInfo.getSeqNo();
				accNos[seqCount] = selSeqInfo.getAccNo();

				String t_seq = getSeqFromDB(selSeqInfo.getSeqNo());
				Snp t_Snp;
				List t_CHomologyList = new ArrayList();
				// Sequence type 0 reads the Snp record for the sequence and adds no homology
				// regions. Any other type uses an empty Snp and, when the probe parameters ask for
				// it, the homology list for the sequence as the avoided regions.
				if (itsProbeParameter.getSequenceType() == 0)
				{
					t_Snp = getSnpFromDB(selSeqInfo);
				}
				else
				{
					t_Snp = new Snp();
					if (itsProbeParameter.isAvoidCHomology() == true) {
						t_CHomologyList = DBModuleFactory
								.getBlastModuleInstance().getCHomologySeqList(
										itsSelSeqInfo.getSeqNo(),
										0);
					}
				}
				
				// Writes the search-location settings into the shared probe and primer parameter
				// objects before this sequence is analysed.
				setSearchOption(t_Snp, t_seq.length());

				// Avoid regions for Probe
				AvoidRegions t_AvoidRegions = new a();
				t_AvoidRegions.addAvoidedRegions(0, t_CHomologyList);

				// The sequence length sizes the progress model given to both the probe analysis
				// and the primer analysis of this sequence.
				int t_MinProgressValue = selSeqInfo.getSeqLength();

				CaptureProbeAnalysis t_CaptureProbeAnalysis = new CaptureProbeAnalysis(
						t_seq, t_Snp, itsProgressManager
								.getDefaultProgressModel(t_MinProgressValue, 0),
						itsProbeParameter, itsRConds, selSeqInfo,
						t_AvoidRegions);

				// The info object is read only after both search and createCaptureProbeObjects
				// have run on this analysis.
				t_CaptureProbeAnalysis.search();
				t_CaptureProbeAnalysis.createCaptureProbeObjects();

				// An analysis error is recorded even when some probes were found, and the error
				// counter goes up once per analysis. In pooled mode the text is kept in
				// errorMsgList for the master set's error map; otherwise it is saved at once as
				// this sequence's error result.
				if (itsSearchPrgModel.getContinueSearch()
						&& t_CaptureProbeAnalysis.getNumErrorMsg() != 0) {
					itsSearchPrgModel.incrementNumErrorMsgs(1);
					if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
					{
						errorMsgList[seqCount] = t_CaptureProbeAnalysis.getErrorMsg();
					}
					else
					{
						saveErrorResult(itsSelSeqInfo.getSeqNo(),
								t_CaptureProbeAnalysis.getErrorMsg(),
								itsSelSeqInfo.getTableIndex());						
					}
				}

				CaptureProbeInfo t_CaptureProbeInfoObj = t_CaptureProbeAnalysis
						.getCaptureProbeInfoObj();
				List t_ProbeList;
				// Analysis type 1 keeps a single probe list. Other types hold wild and mutant
				// lists, and the wild list decides here whether any probe exists.
				if (t_CaptureProbeInfoObj.getAnalysisType() == 1)
				{
					t_ProbeList = t_CaptureProbeInfoObj.getProbesList();
				}
				else
				{
					t_ProbeList = t_CaptureProbeInfoObj.getWildProbesList();					
				}
				// If there are no probes or the search was cancelled, primers and saving are
				// skipped, but the sequence is still counted as processed.
				if (!t_ProbeList.isEmpty()
						&& itsSearchPrgModel.getContinueSearch()) {
					// A fresh primer list for this sequence. group appends each matching pair to
					// it once, and probes store indexes into it.
					itsSelectedPrimerList = new ArrayList();
					if (itsParameter.isPrimerAmplificationChecked() == true) {
						String t_PrimerSearchSeq = getSeqFromDB(selSeqInfo
								.getSeqNo());
						List t_PrimerCHomologyList = new ArrayList();
						// Homology regions for the primer search are used only for sequence type
						// 1, and only when the primer parameters ask for them.
						if (itsProbeParameter.getSequenceType() == 1 && itsPrimerParameter.isAvoidCHomology() == true) {
							t_PrimerCHomologyList = DBModuleFactory
									.getBlastModuleInstance()
									.getCHomologySeqList(
											itsSelSeqInfo.getSeqNo(),
											0);
						}

						// Avoid regions for Amplification primer
						AvoidRegions t_PrimerAvoidRegions = new a();
						t_PrimerAvoidRegions.addAvoidedRegions(
								0,
								t_PrimerCHomologyList);

						// Runs on its own copy of the sequence with phase-1 progress and a new
						// TemplateStruct; group casts the entries of its genResultData list to
						// PrimerPair.
						c _ampPrimerAnalysisObj = new c(
								t_PrimerSearchSeq, t_Snp,
								itsProgressManager
										.getDefaultProgressModel(
												t_MinProgressValue,
												1),
								itsPrimerParameter, itsRConds, selSeqInfo,
								t_PrimerAvoidRegions, new TemplateStruct());
						_ampPrimerAnalysisObj.if__3(true);
						_ampPrimerAnalysisObj.search();

						// Same error routing as for the probe analysis: kept for the master set in
						// pooled mode, otherwise saved as this sequence's error result.
						if (itsSearchPrgModel.getContinueSearch()
								&& _ampPrimerAnalysisObj.getNumErrorMsg() != 0) {
							
							if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
							{
								errorMsgList[seqCount] = _ampPrimerAnalysisObj.getErrorMsg();
							}
							else
							{
								saveErrorResult(itsSelSeqInfo.getSeqNo(),
										_ampPrimerAnalysisObj.getErrorMsg(),
										itsSelSeqInfo.getTableIndex());
							}
							itsSearchPrgModel.incrementNumErrorMsgs(1);
						}

						List t_PrimerList = _ampPrimerAnalysisObj
								.genResultData();

						// group removes probes that have no flanking primer pair, so the probe
						// list is read again afterwards; an empty list means no probe fitted
						// between any primer pair.
						if (!t_PrimerList.isEmpty()
								&& itsSearchPrgModel.getContinueSearch()) {
							group(t_CaptureProbeInfoObj, t_PrimerList);
							if (t_CaptureProbeInfoObj.getAnalysisType() == 1)
							{
								t_ProbeList = t_CaptureProbeInfoObj.getProbesList();
							}
							else
							{
								t_ProbeList = t_CaptureProbeInfoObj.getWildProbesList();					
							}
							if (!t_ProbeList.isEmpty()) 
							{
								// In pooled mode the info object and this sequence's primer list
								// are kept together at the same index, so the probes' primer
								// indexes can later be resolved against primerLists.
								if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
								{
									captureProbeInfoList[seqCount] = t_CaptureProbeInfoObj;
									primerLists[seqCount] = itsSelectedPrimerList;
								}
								else
								{
									saveResults(t_CaptureProbeInfoObj);
									savePrimerResults(itsSelectedPrimerList);
								}
							}
							else
							{
								itsSearchPrgModel.incrementNumErrorMsgs(1);
								// Advances progress by a fifth of the sequence length; for
								// example, 1000 bases adds 200.
								itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
								if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
								{
									// Pooled mode stores empty placeholders so the loops over
									// every index in the pooled stage find an object in this slot.
									captureProbeInfoList[seqCount] = new CaptureProbeInfo();
									primerLists[seqCount] = new ArrayList();
								}
								else
								{
									// formatSearchErrMsg builds its text from the itsFailedinPos
									// count left by the group call above.
									saveErrorResult(itsSelSeqInfo
											.getSeqNo(), formatSearchErrMsg("Capture Probe-Primer group"),
											itsSelSeqInfo
											.getTableIndex());
								}
							}
							itsSearchPrgModel.incrementNumSeqsProcessed(1);
						} else {
							if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
							{
								captureProbeInfoList[seqCount] = new CaptureProbeInfo();
								primerLists[seqCount] = new ArrayList();
							}
							itsSearchPrgModel.incrementNumSeqsProcessed(1);				
						}
					}
					else {
						// Without primer amplification, the probes are saved or pooled as found,
						// with an empty primer list in pooled mode.
						if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
						{
							captureProbeInfoList[seqCount] = t_CaptureProbeInfoObj;
							primerLists[seqCount] = new ArrayList();
						}
						else
						{
							saveResults(t_CaptureProbeInfoObj);						
						}
						itsSearchPrgModel.incrementNumSeqsProcessed(1);
					}
				}else {
					if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0)
					{
						captureProbeInfoList[seqCount] = new CaptureProbeInfo();
						primerLists[seqCount] = new ArrayList();
					}					
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
				}
			}
			
			// The pooled stage runs only for multiplexing with sequence type 0, and only if the
			// search was not cancelled.
			if (itsProbeParameter.isMultiplex() == true && itsProbeParameter.getSequenceType() == 0 && itsSearchPrgModel.getContinueSearch())
            {
	          itsSearchPrgModel.setAccNoArr(accNos);
              itsSearchPrgModel.setProcessType(1);
              List[] wildSequencesList = new List[arrSize];
              List[] mutantSequencesList = new List[arrSize];
              
              int maxValue = 0;
              // For each sequence, builds lists of wild and mutant probe base strings; position j
              // in both lists comes from the same wild/mutant pair, and the multiplexing result
              // indexes map back onto these positions.
              for (int i = 0; i < captureProbeInfoList.length; i++)
              {
              	List wildSequences = new ArrayList();
              	List mutantSequences = new ArrayList();
              	CaptureProbeInfo captureProbeInfo = captureProbeInfoList[i];
              	List wildProbeList = captureProbeInfo.getWildProbesList();
              	List mutantProbeList = captureProbeInfo.getMutantProbesList();       	

              	for (int j = 0; j < wildProbeList.size(); j++)
              	{
              		wildSequences.add(((Probe)wildProbeList.get(j)).getBases());
              		mutantSequences.add(((Probe)mutantProbeList.get(j)).getBases());
              	}

              	wildSequencesList[i] = wildSequences;
              	mutantSequencesList[i] = mutantSequences;
              }
              
              // Sets the size of the multiplexing progress phase; for example, a maximum of 3000
              // gives 2000 with primers (divided by 1.5) or 5400 without (multiplied by 1.8).
              if (itsParameter.isPrimerAmplificationChecked() == true)
              {
            	  maxValue = Math.round(itsSearchPrgModel.getMaxValue() / 1.5f);
              }
              else
              {
            	  maxValue = Math.round(itsSearchPrgModel.getMaxValue() * 1.8f);            	  
              }
              
              // The configured multiplex dG limit is negated before it is passed to the algorithm.
              float diffPercentage = -itsProbeParameter.getMultiplexDGlimit();
              MultiplexingOligoAlgo multiplexAlgo = new MultiplexingOligoAlgo(wildSequencesList, mutantSequencesList, itsRConds, 100, diffPercentage, itsProgressManager.getDefaultProgressModel(maxValue, 2));
              List multiplexSetOligoList = multiplexAlgo.getFinalResults();
              
  			  // Reuses the given master set number when adding to an existing multiplex; otherwise
  			  // asks the multiplex module for the next number.
  			  int p_MasterSetNo;
   		      if (isMultiplex == true)
  			  {
    			 p_MasterSetNo = itsMasterSetNo;
  			  }
  			  else
  			  {
  				 p_MasterSetNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
  			  }
              
	          PPMasterSet p_MasterSetInfo = new PPMasterSet(p_MasterSetNo, itsProbeParameter.getMultiplexSetName());
	          // With primers the search type is 3 and without it is 4; multiplexSearch uses 5 and
	          // 6 for the same choice.
	          if (itsParameter.isPrimerAmplificationChecked() == true)
		      {
	        	  p_MasterSetInfo.setSearchType(3);
		      }
		      else
		      {
		    	  p_MasterSetInfo.setSearchType(4);
		      }

              if (multiplexSetOligoList.size() > 0)
              {
            	  
      	          ArrayList[] selectedPrimers = new ArrayList[arrSize];
      	          
            	  // The number of sets built is the alternate count plus one, capped at the number
            	  // of candidates; for example, alternate count 2 with 5 candidates gives 3 sets,
            	  // and with 1 candidate gives 1.
            	  int alternateOligoCount = itsProbeParameter.getAlternateOligoCount() + 1;
            	  alternateOligoCount = Math.min(alternateOligoCount, multiplexSetOligoList.size());
                  for (int j = 0; j < alternateOligoCount; j++)
                  {
            		  
                	  MultiplexSetOligo multiplexSetOligo = (MultiplexSetOligo)multiplexSetOligoList.get(j);
                	  // Holds one entry per sequence: an index into that sequence's wild and
                	  // mutant probe lists, or -1 when this candidate set has no probe for it.
                	  int[] secondaryStructureIndex = multiplexSetOligo.getOligoIndexArr();
                	  
                	  int maxSeqPassCount = 0;
         	          PPMasterSet.SetInfo p_MasterSet = p_MasterSetInfo.createSet();
                	  
                	  float totalRating = 0;
                	  for (int k = 0; k < captureProbeInfoList.length; k++)
                	  {
                		  int seqNo = seqNos[k];
                		  CaptureProbeInfo captureProbeInfo = captureProbeInfoList[k];
                          List wildProbeList = captureProbeInfo.getWildProbesList();
                          List mutantProbeList = captureProbeInfo.getMutantProbesList();
                          
                          float t_rating = 0;
                          // The master set's sequence list and each sequence's selected-primer
                          // list are created only while the first set is built, so they are shared
                          // by all sets.
                          if (j == 0)
                          {
                           	p_MasterSetInfo.getSeqList().add(new Integer(seqNo));
                           	selectedPrimers[k] = new ArrayList();
                          }


                          if (secondaryStructureIndex[k] != -1)
                		  {
                              // The wild and mutant probes are cloned so each set holds its own
                              // copies tagged with the master set, set and sequence numbers; only
                              // the wild probe's rating is added to t_rating.
                              CaptureProbe wildProbe = (CaptureProbe)((CaptureProbe)wildProbeList.get(secondaryStructureIndex[k])).clone();
                              wildProbe.setMasterSetNo(p_MasterSetInfo.getMSetNo());
                              wildProbe.setSetNo(p_MasterSet.getSetNo());
                              wildProbe.setSeqNo(seqNo);
                              wildProbe.setChecked(1);
                              t_rating += wildProbe.getRating();
                              p_MasterSet.getCaptureProbeList().add(wildProbe);
                              
                              CaptureProbe mutantProbe = (CaptureProbe)((CaptureProbe)mutantProbeList.get(secondaryStructureIndex[k])).clone();
                              mutantProbe.setMasterSetNo(p_MasterSetInfo.getMSetNo());
                              mutantProbe.setSetNo(p_MasterSet.getSetNo());
                              mutantProbe.setSeqNo(seqNo);
                              mutantProbe.setChecked(1);
                              p_MasterSet.getCaptureProbeList().add(mutantProbe);
                              
                              if (itsParameter.isPrimerAmplificationChecked() == true)
                              {
                              	// Maps the probe's indexes from primerLists[k] into
                              	// selectedPrimers[k], which all sets share for this sequence,
                              	// adding each pair only once. Example: indexes {3,7}, where pair 3
                              	// is new in a list of 2 and pair 7 is already at 0, become {0,2}.
                              	TreeSet primerIndexSet = wildProbe.getPrimerIndexSet();
                              	TreeSet newPrimerIndexSet = new TreeSet();
                              	for (Iterator it2 = primerIndexSet.iterator(); it2.hasNext();)
                              	{
                              		PrimerPair primerPair = (PrimerPair)primerLists[k].get((Integer)it2.next());
                              		int primerIndex = selectedPrimers[k].indexOf(primerPair);
                              		if (primerIndex >= 0)
                              		{
                              			newPrimerIndexSet.add(new Integer(primerIndex));
                              		}
                              		else
                              		{
                                		selectedPrimers[k].add(primerPair);
                                		newPrimerIndexSet.add(new Integer(selectedPrimers[k].size() - 1));
                              		}
                              	}
                              	wildProbe.setPrimerIndexSet(newPrimerIndexSet);
                              	// first() gives the smallest new index, which becomes the selected
                              	// primer; this needs a non-empty set, and group keeps only probes
                              	// that have one.
                              	wildProbe.setSelectedPrimer((Integer)newPrimerIndexSet.first());
                              	
                              	// The mutant probe gets the same index set object as its wild
                              	// partner.
                              	mutantProbe.setPrimerIndexSet(newPrimerIndexSet);
                              	mutantProbe.setSelectedPrimer((Integer)newPrimerIndexSet.first());

                              	PrimerPair primerPair = (PrimerPair)selectedPrimers[k].get((Integer)newPrimerIndexSet.first());
                              	// The primer status for this sequence comes from the rating of the
                              	// selected primer pair.
                              	p_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(primerPair.getPairRating()));
                              }
                              else
                              {
                              	p_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
                              }
                              totalRating += t_rating;
                              p_MasterSet.getSeqProbeStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(t_rating));
                              maxSeqPassCount++;
                		  }
                		  else
                		  {
                			  // When the set has no probe for this sequence, it is marked with
                			  // status 3. The error text is the stored analysis message when the
                			  // sequence had no probes, and may be null if none was recorded;
                			  // otherwise it is a generic multiplexing failure.
                			  p_MasterSet.getSeqProbeStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
                			  p_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
        	                  if (wildProbeList.size() == 0)
        	                  {
        	                	  p_MasterSet.getSeqErrorMap().put(new Integer(seqNo), errorMsgList[k]);
        	                  }
        	                  else
        	                  {
        	                	  p_MasterSet.getSeqErrorMap().put(new Integer(seqNo), "Failed in multiplexing");
        	                  }
                		  }
                	  }
                	  
                	  
                	  // The set rating is the total divided by every sequence, including those
                	  // without a probe, and is rounded to one decimal by formatting and parsing
                	  // back; for example, 17.0 over 3 sequences gives 5.666..., which becomes
                	  // 5.7.
                	  DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
                	  p_MasterSet.setSearchStatus(SequenceUtil.searchStatusFor(df.parse(df.format(totalRating/captureProbeInfoList.length)).floatValue()));
                	  p_MasterSet.setRating(df.parse(df.format(totalRating/captureProbeInfoList.length)).floatValue());
                	  p_MasterSet.setCrossDimer(df.parse(df.format(multiplexSetOligo.getCrossDimer())).floatValue());
            		  p_MasterSet.setMaxSeqPassed(maxSeqPassCount);
                  }
                  
	              // Sets are sorted with MultiplexRowComparator, and the first one after sorting
	              // is marked checked.
	              MultiplexRowComparator rowCompare = new MultiplexRowComparator();
	              Collections.sort(p_MasterSetInfo.getSetList(), rowCompare);
	              ((PPMasterSet.SetInfo)p_MasterSetInfo.getSetList().get(0)).setChecked(1);

	              // The reported error count is the number of entries in the checked set's error
	              // map that hold a message.
	              Map bMap = ((PPMasterSet.SetInfo)p_MasterSetInfo.getSetList().get(0)).getSeqErrorMap();
	              Set bSet = bMap.keySet();
	              Iterator bItr = bSet.iterator();
	              String bStr;
	              int numErrorMsg = 0;
	              while(bItr.hasNext()){
	            	  bStr = (String)bMap.get((Integer)bItr.next());
	            	  if(((bStr != null) && (bStr != ""))) {
	            		  numErrorMsg++;
	            	  }
	              }
	              itsSearchPrgModel.setNumErrorMsgs(numErrorMsg);
             	  // The master set is stored first, then each sequence's selected primers under
             	  // the same master set number; every selectedPrimers slot exists because the
             	  // first set created all of them.
             	  DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(p_MasterSetInfo);
             	  if (itsParameter.isPrimerAmplificationChecked() == true)
         	      {
          	          for (int j = 0; j < selectedPrimers.length; j++)
          	          {
          	        	  DBModuleFactory.getPPlexPrimerModule().add(selectedPrimers[j], p_MasterSetInfo.getMSetNo(), seqNos[j]);
          	          }
         	      }
              }
              else
              {
 	              // With no multiplex candidates, a single checked set is stored with every
 	              // sequence failed (status 3), and every sequence is counted as an error.
 	              PPMasterSet.SetInfo p_MasterSet = p_MasterSetInfo.createSet();
 	              p_MasterSet.setChecked(1);
 	              p_MasterSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
            	  for (int k = 0; k < captureProbeInfoList.length; k++)
            	  {
            		  int seqNo = seqNos[k];
                      p_MasterSetInfo.getSeqList().add(new Integer(seqNo));
            		  CaptureProbeInfo captureProbeInfo = captureProbeInfoList[k];
                      List wildProbeList = captureProbeInfo.getWildProbesList();
                      
                      p_MasterSet.getSeqProbeStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
                      p_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
	                  if (wildProbeList.size() == 0)
	                  {
	                	  p_MasterSet.getSeqErrorMap().put(new Integer(seqNo), errorMsgList[k]);
	                  }
	                  else
	                  {
	                	  p_MasterSet.getSeqErrorMap().put(new Integer(seqNo), "Failed in multiplexing");
	                  }
            	  }
	              itsSearchPrgModel.setNumErrorMsgs(p_MasterSetInfo.getSeqList().size());
	              DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(p_MasterSetInfo);
              }
            }

		} catch (Exception e) {
			e.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Multiplex search for sequence type 1. It keeps, for each sequence, one probe list per oligo
	 * length, multiplexes each length separately, and merges all candidates into one master set.
	 */
	public void multiplexSearch() {
		try {
			Thread.sleep(200L);

			Iterator it = getSelSeqInfoList().iterator();
			int seqCount = -1;
			int arrSize = itsSelSeqInfoList.size();
			List[] primerLists = new List[arrSize];
			
			int[] seqNos = new int[arrSize];
			String[] accNos = new String[arrSize];
			// Indexed by [sequence][length offset]; errorMsgList uses the same layout to record
			// why a length has no probe.
			CaptureProbeInfo[][] captureProbeInfoList = new CaptureProbeInfo[arrSize][itsNumOligoLengths];
			CaptureProbeInfo[] dummyCaptureProbeInfoList = new CaptureProbeInfo[itsNumOligoLengths];
			String[][] errorMsgList = new String[arrSize][itsNumOligoLengths];

			while (it.hasNext() && itsSearchPrgModel.getContinueSearch()) {
				seqCount = seqCount + 1;
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) it.next();
				setSelectedSeqInfo(selSeqInfo);

				seqNos[seqCount] = selSeqInfo.getSeqNo();
				accNos[seqCount] = selSeqInfo.getAccNo();
				
				String t_seq = getSeqFromDB(selSeqInfo.getSeqNo());
				// No SNP data is used on this path: the Snp is always empty, and homology
				// avoidance depends only on the probe parameters.
				Snp t_Snp = new Snp();
				List t_CHomologyList = new ArrayList();
				if (itsProbeParameter.isAvoidCHomology() == true) {
					t_CHomologyList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo(), 0);
				}

				// Avoid regions for Probe
				AvoidRegions t_AvoidRegions = new a();
				t_AvoidRegions.addAvoidedRegions(0, t_CHomologyList);

				int t_MinProgressValue = selSeqInfo.getSeqLength();

				CaptureProbeAnalysis t_CaptureProbeAnalysis = new CaptureProbeAnalysis(t_seq, t_Snp, itsProgressManager.getDefaultProgressModel(t_MinProgressValue, 0), itsProbeParameter, itsRConds, selSeqInfo, t_AvoidRegions);

				t_CaptureProbeAnalysis.search();
				// The results are read through getCaptureProbeInfoArray, and each position in that
				// array is copied into the matching length slot of captureProbeInfoList[seqCount].
				t_CaptureProbeAnalysis.createCaptureProbeObjectsForMux();

				if (itsSearchPrgModel.getContinueSearch() && t_CaptureProbeAnalysis.getNumErrorMsg() != 0) {
					itsSearchPrgModel.incrementNumErrorMsgs(1);
				}
				
				int numberOfErrorsInAnalysis = 0;
				CaptureProbeInfo[] t_CaptureProbeInfoArr = t_CaptureProbeAnalysis.getCaptureProbeInfoArray();
				// Counts the lengths with no probes and stores the analysis error for each of
				// them; the sequence fails only when every length is empty.
				for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
				{
					if (t_CaptureProbeInfoArr[i].getProbesList().isEmpty() == true)
					{
						numberOfErrorsInAnalysis++;
						errorMsgList[seqCount][i] = t_CaptureProbeAnalysis.getErrorMsg();
					}
				}
				
				// Example: with 6 lengths and 2 empty, 2 differs from 6 and the sequence goes on;
				// with all 6 empty it gets placeholders.
				if (numberOfErrorsInAnalysis != t_CaptureProbeInfoArr.length && itsSearchPrgModel.getContinueSearch()) {
					itsSelectedPrimerList = new ArrayList();
					if (itsParameter.isPrimerAmplificationChecked() == true) {
						String t_PrimerSearchSeq = getSeqFromDB(selSeqInfo.getSeqNo());
						List t_PrimerCHomologyList = new ArrayList();
						if (itsPrimerParameter.isAvoidCHomology() == true) {
							t_PrimerCHomologyList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo(), 0);
						}

						// Avoid regions for Amplification primer
						AvoidRegions t_PrimerAvoidRegions = new a();
						t_PrimerAvoidRegions.addAvoidedRegions(0, t_PrimerCHomologyList);

						c _ampPrimerAnalysisObj = new c(t_PrimerSearchSeq, t_Snp, itsProgressManager.getDefaultProgressModel(t_MinProgressValue, 1), itsPrimerParameter, itsRConds, selSeqInfo, t_PrimerAvoidRegions, new TemplateStruct());
						_ampPrimerAnalysisObj.if__3(true);
						_ampPrimerAnalysisObj.search();

						List t_PrimerList = _ampPrimerAnalysisObj.genResultData();
						
						if (itsSearchPrgModel.getContinueSearch() && _ampPrimerAnalysisObj.getNumErrorMsg() != 0) {
							itsSearchPrgModel.incrementNumErrorMsgs(1);
						}
						

						// group runs on every length, and the empty-length count restarts from
						// zero so it reflects only the grouping result.
						if (!t_PrimerList.isEmpty() && itsSearchPrgModel.getContinueSearch()) {
							numberOfErrorsInAnalysis = 0;
							for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
							{
								group(t_CaptureProbeInfoArr[i], t_PrimerList);
								if (t_CaptureProbeInfoArr[i].getProbesList().isEmpty() == true)
								{
									numberOfErrorsInAnalysis++;
									errorMsgList[seqCount][i] = formatSearchErrMsg("Capture Probe-Primer group");
								}
							}
							
							if (numberOfErrorsInAnalysis != t_CaptureProbeInfoArr.length && itsSearchPrgModel.getContinueSearch())
							{
								for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
								{
    								captureProbeInfoList[seqCount][i] = t_CaptureProbeInfoArr[i];
								}
	   							primerLists[seqCount] = itsSelectedPrimerList;
								itsSearchPrgModel.incrementNumSeqsProcessed(1);
							} 
							else
							{
								// When grouping empties every length, an error is counted,
								// progress moves by a fifth of the sequence length, and empty
								// placeholders are stored; the processed count is not incremented
								// in this branch.
								itsSearchPrgModel.incrementNumErrorMsgs(1);
								itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
								for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
								{
									captureProbeInfoList[seqCount][i] = new CaptureProbeInfo();
								}
								primerLists[seqCount] = new ArrayList();
							}
						} else {
							// When the primer search finds nothing, every length gets an empty
							// placeholder and the primer analysis error message.
							for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
							{
								captureProbeInfoList[seqCount][i] = new CaptureProbeInfo();
								errorMsgList[seqCount][i] = _ampPrimerAnalysisObj.getErrorMsg();
							}
							primerLists[seqCount] = new ArrayList();
							itsSearchPrgModel.incrementNumSeqsProcessed(1);				
						}
					}
					else {
						// Without primer amplification, primerLists[seqCount] is not set; the
						// master-set code reads it only when primers are requested.
						for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
						{
    						captureProbeInfoList[seqCount][i] = t_CaptureProbeInfoArr[i];
						}
						itsSearchPrgModel.incrementNumSeqsProcessed(1);
					}
				}
				else {
					itsSearchPrgModel.incrementNumSeqsProcessed(1);				
					for (int i = 0; i < t_CaptureProbeInfoArr.length; i++)
					{
						captureProbeInfoList[seqCount][i] = new CaptureProbeInfo();
					}

					primerLists[seqCount] = new ArrayList();
				}
			}
			
			if (itsSearchPrgModel.getContinueSearch())
            {
				itsSearchPrgModel.setAccNoArr(accNos);
                itsSearchPrgModel.setProcessType(1);
            	TreeSet multiplexSetOligoSet = new TreeSet();
            	int maxValue = 0;
            	// For each length offset k, collects every sequence's probe base strings and runs
            	// MultiplexingProbesAlgo with k. All results go into one TreeSet, so their order,
            	// and the dropping of entries that compare equal, follow MultiplexSetProbes'
            	// ordering.
            	for (int k = 0; k < itsNumOligoLengths; k++)
            	{
            		List[] probesLists = new List[arrSize];
            		for (int i = 0; i < arrSize; i++)
            		{
            			List currentList = captureProbeInfoList[i][k].getProbesList();
            			List sequencesList = new ArrayList();
            			for (int j = 0; j < currentList.size(); j++)
                  	  	{
                      	  sequencesList.add(((CaptureProbe)currentList.get(j)).getBases());
                  	  	}
            			probesLists[i] = sequencesList;
            		}
            		
            		if (itsParameter.isPrimerAmplificationChecked() == true)
                  	{
            			// Integer progress size per length; for example, a maximum of 6000 with 6
            			// lengths gives 6000 / round(15) = 400 with primers, or 6000 / 6 = 1000
            			// without.
            			maxValue = itsSearchPrgModel.getMaxValue() / Math.round(2.5f * itsNumOligoLengths);
                  	}
                  	else
                  	{
                  		maxValue = itsSearchPrgModel.getMaxValue() / itsNumOligoLengths;
                  	}
            		
            		float diffPercentage = -itsProbeParameter.getMultiplexDGlimit();
            		// Each result's getLengthOffset is used below to pick the probe list that its
            		// indexes refer to.
            		MultiplexingProbesAlgo multiplexAlgo = new MultiplexingProbesAlgo(probesLists, itsRConds, 50, k, diffPercentage, itsProgressManager.getDefaultProgressModel(maxValue, 2));
            		multiplexSetOligoSet.addAll(multiplexAlgo.getFinalResults());
            	}

    			int t_MasterSetNo;
    			if (isMultiplex == true)
    			{
      			   t_MasterSetNo = itsMasterSetNo;
    			}
    			else
    			{
    				t_MasterSetNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
    			}
            	
    	        PPMasterSet t_MasterSetInfo = new PPMasterSet(t_MasterSetNo, itsProbeParameter.getMultiplexSetName());
    	        if (itsParameter.isPrimerAmplificationChecked() == true)
    		    {
    		      t_MasterSetInfo.setSearchType(5);
    		    }
    		    else
    		    {
    		      t_MasterSetInfo.setSearchType(6);
    		    }

        		List multiplexSetOligoList = new ArrayList(multiplexSetOligoSet);
                if (multiplexSetOligoList.size() > 0)
                {
                	ArrayList[] selectedPrimers = new ArrayList[arrSize];
                	int alternateOligoCount = itsProbeParameter.getAlternateOligoCount() + 1;
                	alternateOligoCount = Math.min(alternateOligoCount, multiplexSetOligoList.size());
                  	for (int j = 0; j < alternateOligoCount; j++)
                  	{
                    	// Candidates are taken in TreeSet order, and the first alternateOligoCount
                    	// of them become sets.
                    	MultiplexSetProbes multiplexSetProbeMin = (MultiplexSetProbes)multiplexSetOligoList.get(j);
                    	int[] secondaryStructureIndexMin = multiplexSetProbeMin.getOligoIndexArr();
                      
                    	int maxSeqPassCount = 0;
           	            PPMasterSet.SetInfo t_MasterSet = t_MasterSetInfo.createSet();
           	            int setNo = t_MasterSet.getSetNo();
                      	float totalRating = 0;
                      	for (int k = 0; k < seqNos.length; k++)
                      	{
                      		int seqNo = seqNos[k];
                      		// This sequence's probe list at the candidate's length offset;
                      		// secondaryStructureIndexMin[k] indexes into it, and -1 means no
                      		// probe.
                      		List probesList = captureProbeInfoList[k][multiplexSetProbeMin.getLengthOffset()].getProbesList();
                      		float t_rating = 0;
                          	if (j == 0)
                          	{
	                           	t_MasterSetInfo.getSeqList().add(new Integer(seqNo));
	                           	selectedPrimers[k] = new ArrayList();
                          	}

                          	if (secondaryStructureIndexMin[k] != -1)
                    		{
	                            // A single cloned probe per sequence, since this path has no
	                            // wild/mutant pairs.
	                            CaptureProbe p_Probe = (CaptureProbe)((CaptureProbe)probesList.get(secondaryStructureIndexMin[k])).clone();
	                            p_Probe.setMasterSetNo(t_MasterSetNo);
	                            p_Probe.setSetNo(setNo);
	                            p_Probe.setSeqNo(seqNo);
	                            p_Probe.setChecked(1);
	                            t_rating += p_Probe.getRating();
	                            t_MasterSet.getCaptureProbeList().add(p_Probe);
	                            
	                            if (itsParameter.isPrimerAmplificationChecked() == true)
	                            {
	                            	// Same re-indexing into the shared selectedPrimers[k] as in
	                            	// search.
	                            	TreeSet primerIndexSet = p_Probe.getPrimerIndexSet();
	                            	TreeSet newPrimerIndexSet = new TreeSet();
	                            	for (Iterator it2 = primerIndexSet.iterator(); it2.hasNext();)
	                            	{
	                            		PrimerPair primerPair = (PrimerPair)primerLists[k].get((Integer)it2.next());
	                            		int primerIndex = selectedPrimers[k].indexOf(primerPair);
	                            		if (primerIndex >= 0)
	                            		{
	                            			newPrimerIndexSet.add(new Integer(primerIndex));
	                            		}
	                            		else
	                            		{
	                              		selectedPrimers[k].add(primerPair);
	                              		newPrimerIndexSet.add(new Integer(selectedPrimers[k].size() - 1));
	                            		}
	                            	}
	                            	p_Probe.setPrimerIndexSet(newPrimerIndexSet);
	                            	p_Probe.setSelectedPrimer((Integer)newPrimerIndexSet.first());
	                            	
	                            	PrimerPair primerPair = (PrimerPair)selectedPrimers[k].get((Integer)newPrimerIndexSet.first());
	                            	t_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(primerPair.getPairRating()));
	                            }
	                            else
	                            {
	                            	t_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
	                            }
	                            totalRating += t_rating;
	                            t_MasterSet.getSeqProbeStatusMap().put(new Integer(seqNo), SequenceUtil.searchStatusFor(t_rating));
	                            maxSeqPassCount++;
                    		}
                    		else
                    		{
                    			t_MasterSet.getSeqProbeStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
                    			t_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
        	                  	if (probesList.size() == 0)
        	                  	{
        	                	  // The error text is the one recorded for the candidate's length
        	                	  // offset.
        	                	  t_MasterSet.getSeqErrorMap().put(new Integer(seqNo), errorMsgList[k][multiplexSetProbeMin.getLengthOffset()]);
        	                  	}
        	                  	else
        	                  	{
        	                	  t_MasterSet.getSeqErrorMap().put(new Integer(seqNo), "Failed in multiplexing");
        	                  	}
                    		}
                      	}
                      	DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
                      	// captureProbeInfoList.length is the number of selected sequences, so the
                      	// rating is averaged over all of them and rounded to one decimal as in
                      	// search.
                      	t_MasterSet.setSearchStatus(SequenceUtil.searchStatusFor(df.parse(df.format(totalRating/captureProbeInfoList.length)).floatValue()));
                      	t_MasterSet.setRating(df.parse(df.format(totalRating/captureProbeInfoList.length)).floatValue());
                      	t_MasterSet.setCrossDimer(df.parse(df.format(multiplexSetProbeMin.getCrossDimer())).floatValue());
                		t_MasterSet.setMaxSeqPassed(maxSeqPassCount);
                  	}
                  	MultiplexRowComparator rowCompare = new MultiplexRowComparator();
                  	Collections.sort(t_MasterSetInfo.getSetList(), rowCompare);
        	        ((PPMasterSet.SetInfo)t_MasterSetInfo.getSetList().get(0)).setChecked(1);
        	        
        	        Map bMap = ((PPMasterSet.SetInfo)t_MasterSetInfo.getSetList().get(0)).getSeqErrorMap();
         	        Set bSet = bMap.keySet();
        	        Iterator bItr = bSet.iterator();
        	        String bStr;
        	        int numErrorMsg = 0;
        	        while(bItr.hasNext()){
        	        	bStr = (String)bMap.get((Integer)bItr.next());
        	        	if(((bStr != null) && (bStr != ""))) {
        	        	numErrorMsg++;
        	        	}
        	        }
        	        itsSearchPrgModel.setNumErrorMsgs(numErrorMsg); 

                  	DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(t_MasterSetInfo);
                  	if (itsParameter.isPrimerAmplificationChecked() == true)
        	        {
        		        // primerLists has one slot per selected sequence, so this loop covers the
        		        // same indexes as selectedPrimers.
        		        for (int j = 0; j < primerLists.length; j++)
        		        {
        		        	DBModuleFactory.getPPlexPrimerModule().add(selectedPrimers[j], t_MasterSetInfo.getMSetNo(), seqNos[j]);
        		        }
        	        }
                }
                else
                {
	                // With no candidates, each sequence's error text is the message for the first
	                // length when present; otherwise a generic multiplexing failure.
	                PPMasterSet.SetInfo t_MasterSet = t_MasterSetInfo.createSet();
		            t_MasterSet.setChecked(1);
		            t_MasterSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
	           	    for (int k = 0; k < captureProbeInfoList.length; k++)
	           	    {
	           	    	int seqNo = seqNos[k];
	                    t_MasterSetInfo.getSeqList().add(new Integer(seqNo));
	           	    
	           	    	t_MasterSet.getSeqProbeStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[3]);
	           	    	t_MasterSet.getSeqPrimerStatusMap().put(new Integer(seqNo), IAppParameters.SEARCH_STATUS[0]);
	           	    	if (errorMsgList[k][0] != null)
	           	    	{
	           	    		t_MasterSet.getSeqErrorMap().put(new Integer(seqNo), errorMsgList[k][0]);
	           	    	}
	           	    	else
	           	    	{
	           	    		t_MasterSet.getSeqErrorMap().put(new Integer(seqNo), "Failed in multiplexing");
	           	    	}
	           	    }
	           	    itsSearchPrgModel.setNumErrorMsgs(t_MasterSetInfo.getSeqList().size()); 
                  	DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(t_MasterSetInfo);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	

	/**
	 * Writes the stored maximum distance from the center and the fixed location codes 2, 4 and 2
	 * into the shared parameter objects, so each sequence starts from the same settings.
	 */
	private void setSearchOption(Snp t_Snp, int seqLength)
  {
      itsProbeParameter.setMaxBasesFromCenter(itsMaxBasesFromCenter);
      itsProbeParameter.setExpProbeSearchLocation(2);
      itsProbeParameter.setSNPProbeSearchLocation(4);
      itsPrimerParameter.setSearchLocation(2);
  }

	/**
	 * Saves one sequence's probes, with their primer pairs re-indexed, after deleting its earlier
	 * probe, primer and amplicon records. It then writes the probe and primer statuses to the
	 * sequence module and the table row.
	 */
	public void saveResults(CaptureProbeInfo captureProbeInfoObj) {

		PPlexProbeModule t_ProbeModuleObj = DBModuleFactory
				.getPPlexProbeModule();
		TableModel t_TableModel = this.itsTableModel;

		int seqNo = getSelectedSeqInfo().getSeqNo();
		List probeList = new ArrayList();
		if (captureProbeInfoObj.getAnalysisType() == 1)
		{
			List t_ProbeList = captureProbeInfoObj.getProbesList();
			// Keeps at most the alternate count plus one probes; for example, alternate count 2
			// with 10 probes keeps the first 3.
			probeList = t_ProbeList.subList(0, Math.min(t_ProbeList.size(), itsProbeParameter.getAlternateOligoCount() + 1));
		}
		else
		{
			List wildProbesList = captureProbeInfoObj.getWildProbesList();
			// Wild and mutant lists are cut to the same size and interleaved as wild, mutant,
			// wild, mutant; subList requires the mutant list to have at least sizeOfList entries.
			int sizeOfList = Math.min(wildProbesList.size(), itsProbeParameter.getAlternateOligoCount() + 1);
			List wildProbeList = wildProbesList.subList(0, sizeOfList);

			List mutantProbesList = captureProbeInfoObj.getMutantProbesList();
			List mutantProbeList = mutantProbesList.subList(0, sizeOfList);
			
			for (int i = 0; i < wildProbeList.size(); i++)
			{
				probeList.add((CaptureProbe)wildProbeList.get(i));
				probeList.add((CaptureProbe)mutantProbeList.get(i));
			}
			
		}
		
		// Builds a compact primer list holding only the pairs used by the kept probes, in
		// first-use order, and rewrites each probe's indexes to match. Example: probes using {4}
		// and {4,9} give the list [p4, p9] and the sets {0} and {0,1}.
		if (itsParameter.isPrimerAmplificationChecked() == true)
		{
			List t_PrimerList = new ArrayList();
			for (int i = 0; i < probeList.size(); i++) {
				TreeSet primerIndexSet = ((CaptureProbe)probeList.get(i))
						.getPrimerIndexSet();
				TreeSet newPrimerIndexSet = new TreeSet();

				for (Iterator it = primerIndexSet.iterator(); it.hasNext();) {
					PrimerPair p_PrimerPair = (PrimerPair) itsSelectedPrimerList.get((Integer) it.next());
					int index = t_PrimerList.indexOf(p_PrimerPair);
					if (index >= 0) {
						newPrimerIndexSet.add(new Integer(index));
					} else {
						t_PrimerList.add(p_PrimerPair);
						newPrimerIndexSet.add(new Integer(
								t_PrimerList.size() - 1));
					}
				}
				((CaptureProbe)probeList.get(i)).setPrimerIndexSet(newPrimerIndexSet);
				((CaptureProbe)probeList.get(i)).setSelectedPrimer((Integer) newPrimerIndexSet.first());
			}
			// itsSelectedPrimerList is replaced so that the selected-primer lookup below and the
			// later savePrimerResults call use the compacted indexes.
			itsSelectedPrimerList = t_PrimerList;
		}

		String t_Status=IAppParameters.SEARCH_STATUS[0];
		String t_PrimarSearchStatus=IAppParameters.SEARCH_STATUS[0];
		 if (captureProbeInfoObj.getAnalysisType() == 1)
		 {
			 // Needs at least one probe; both call sites in search call this method only after
			 // checking that the probe list is not empty.
			 CaptureProbe t_CaptureProbe = (CaptureProbe)probeList.get(0);
			 t_Status = SequenceUtil.searchStatusFor(t_CaptureProbe.getRating());
			 t_CaptureProbe.setChecked(1);
			 if (itsParameter.isPrimerAmplificationChecked() == true)
			 {
		    	PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(t_CaptureProbe.getSelectedPrimer());
		    	t_PrimarSearchStatus = SequenceUtil.searchStatusFor(primerPair.getPairRating());
			 }
			 else
			 {
				t_PrimarSearchStatus = IAppParameters.SEARCH_STATUS[0];
			 }
		 }
		 else
		 {
			 // The status comes from the first wild probe's rating; positions 0 and 1 are the
			 // first wild/mutant pair, and both are marked checked.
			 CaptureProbe t_CaptureProbe = (CaptureProbe)probeList.get(0);
			 t_Status = SequenceUtil.searchStatusFor(t_CaptureProbe.getRating());
			 ((Probe)probeList.get(0)).setChecked(1);
			 ((Probe)probeList.get(1)).setChecked(1);
			 if (itsParameter.isPrimerAmplificationChecked() == true)
			 {
		    	PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(t_CaptureProbe.getSelectedPrimer());
		    	t_PrimarSearchStatus = SequenceUtil.searchStatusFor(primerPair.getPairRating());
			 }
			 else
			 {
				t_PrimarSearchStatus = IAppParameters.SEARCH_STATUS[0];
			 }
		 }

		// Old records for the sequence are deleted before the new probes are added; the -1
		// arguments are passed as they stand.
		t_ProbeModuleObj.delete(-1, -1, seqNo);
		DBModuleFactory.getPPlexPrimerModule().delete(-1, seqNo);				
		DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, 2);
		t_ProbeModuleObj.add(probeList, -1, -1, seqNo);
	    DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);

		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"PROBESEARCHSTATUS", t_Status);
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"AMPPRIMERSEARCHSTATUS",
				t_PrimarSearchStatus);

		t_TableModel.setValueAt(t_Status, getSelectedSeqInfo().getTableIndex(),
				GUIConstants.PROBE_COLUMN_INDEX);
		t_TableModel.setValueAt(t_PrimarSearchStatus, getSelectedSeqInfo()
				.getTableIndex(),
				GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);

		// Because the probe set changed, the sequence's BLAST records and statuses are reset.
		updateBlastStatus(seqNo, false, t_TableModel);
	}

	/**
	 * In search this is called right after saveResults, so it stores the compacted primer list
	 * whose indexes the saved probes use.
	 */
	public void savePrimerResults(List primerList) {
		DBModuleFactory.getPPlexPrimerModule()
				.add(primerList, -1, getSelectedSeqInfo().getSeqNo());
	}
	
	/**
	 * Unless resetting, records under code 2 whether homology avoidance was used (1) or not (0).
	 * In both cases it then deletes the BLAST records under codes 103, 109 and 110 and sets both
	 * BLAST statuses to status 0; only the probe BLAST column of the table is updated.
	 */
	private void updateBlastStatus(int seqNo, boolean isReset,
			TableModel t_TableModel) {
		if (isReset) {
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(
					seqNo, 2);
		} else {
			int val = 0;
			if (itsProbeParameter.isAvoidCHomology() == true) {
				val = 1;
			}
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
					2, val);
		}

		// Delete existing BLAST status and update the DB
		DBModuleFactory.getBlastModuleInstance().delete(seqNo, -1, -1,
				103);
		DBModuleFactory.getBlastModuleInstance().delete(seqNo, -1, -1,
				109);
		DBModuleFactory.getBlastModuleInstance().delete(seqNo, -1, -1,
				110);
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"PROBEBLASTSEARCHSTATUS",
				IAppParameters.SEARCH_STATUS[0]);
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"AMPPRIMERBLASTSEARCHSTATUS",
				IAppParameters.SEARCH_STATUS[0]);

		t_TableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo
				.getTableIndex(), GUIConstants.PROBEBLAST_COLUMN_INDEX);
	}

	/**
	 * Every app mode ends up writing the given status to PROBESEARCHSTATUS for the sequence.
	 */
	public void updateSearchStatus(int seqNo, String searchStatus) {
		String columnName = "";
		switch (PApplication.itsSeqModule.getAppMode()) {
		case 2:
		default:
			columnName = "PROBESEARCHSTATUS";
			break;
		}
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"PROBESEARCHSTATUS", searchStatus);
	}
	
	/**
	 * Gives each probe up to ten primer pairs that flank it and removes probes that have none.
	 * Analysis types 0 and 2 walk the wild and mutant lists together and judge only the wild
	 * probe; other types use the single probe list. Indexes point into itsSelectedPrimerList,
	 * where indexOf adds each equal pair only once.
	 */
	public void group(CaptureProbeInfo captureProbeInfoObj, List aPrimerList)
	{
		// Reset on every call, so the count describes only this grouping.
		itsFailedinPos = 0;
		List t_ProbeList;
		if (captureProbeInfoObj.getAnalysisType() != 0 && captureProbeInfoObj.getAnalysisType() != 2)
		{
			t_ProbeList = captureProbeInfoObj.getProbesList();
			if (t_ProbeList != null)
			{
				for (int i = 0; i < t_ProbeList.size(); i++)
				{
					TreeSet primerIndexSet = new TreeSet();
					CaptureProbe p_Probe = (CaptureProbe)t_ProbeList.get(i);
					for (int j = 0; j < aPrimerList.size(); j++)
					{
						PrimerPair primerPair = (PrimerPair)aPrimerList.get(j);
						if (checks(p_Probe, primerPair))
						{
							int primerIndex = itsSelectedPrimerList.indexOf(primerPair);
							if (primerIndex >= 0)
							{
								primerIndexSet.add(new Integer(primerIndex));
							}
							else
							{
							  itsSelectedPrimerList.add(primerPair);
							  primerIndexSet.add(new Integer(itsSelectedPrimerList.size() - 1));
							}
						}
						// Stops scanning pairs once the set holds ten distinct indexes; a pair
						// whose index is already in the set does not grow it.
						if (primerIndexSet.size() == 10)
						{
							break;
						}
					}

					if (!primerIndexSet.isEmpty())
				    {
				        p_Probe.setPrimerIndexSet(primerIndexSet);
				        p_Probe.setSelectedPrimer((Integer)primerIndexSet.first());
				    }
					else
					{
						// Decrementing i after the removal makes the element that shifts into
						// position i get checked on the next pass.
						t_ProbeList.remove(i);
						i--;
					}
				}
			}
		}
		else
		{
			List wildProbesList = captureProbeInfoObj.getWildProbesList();
			List mutantProbesList = captureProbeInfoObj.getMutantProbesList();

			if (wildProbesList != null)
			{
				for (int i = 0; i < wildProbesList.size(); i++)
				{
					TreeSet primerIndexSet = new TreeSet();
					CaptureProbe wildProbe = (CaptureProbe)wildProbesList.get(i);
					// The mutant list must be at least as long as the wild list, because both are
					// read and removed at the same index.
					CaptureProbe mutantProbe = (CaptureProbe)mutantProbesList.get(i);
					for (int j = 0; j < aPrimerList.size(); j++)
					{
						PrimerPair primerPair = (PrimerPair)aPrimerList.get(j);
						if (checks(wildProbe, primerPair))
						{
							int primerIndex = itsSelectedPrimerList.indexOf(primerPair);
							if (primerIndex >= 0)
							{
								primerIndexSet.add(new Integer(primerIndex));
							}
							else
							{
							  itsSelectedPrimerList.add(primerPair);
							  primerIndexSet.add(new Integer(itsSelectedPrimerList.size() - 1));
							}
						}
						if (primerIndexSet.size() == 10)
						{
							break;
						}
					}

					if (!primerIndexSet.isEmpty())
				    {
						wildProbe.setPrimerIndexSet(primerIndexSet);
						wildProbe.setSelectedPrimer((Integer)primerIndexSet.first());

						mutantProbe.setPrimerIndexSet(primerIndexSet);
						mutantProbe.setSelectedPrimer((Integer)primerIndexSet.first());
				    }
					else
					{
						wildProbesList.remove(i);
						mutantProbesList.remove(i);
						i--;
					}
				}
			}
		}
	}
	
	/**
	 * Applies only the position test; each failure adds one to itsFailedinPos, so after group the
	 * count is per probe/pair comparison. For example, 3 probes against 4 pairs that all fail
	 * gives 12.
	 */
	public boolean checks(Probe p_WildProbe, PrimerPair aPrimPairObj)
	{
		boolean isPassed = false;

		if (isPassInPosition(p_WildProbe, aPrimPairObj) == true)
			isPassed = true;
		else 
			itsFailedinPos++;

		return isPassed;
	}

	private boolean isPassInPosition(Probe aProbe, PrimerPair aPrimPairObj)
	{
		Primer svPrimer = aPrimPairObj.getSensePrimer();
		Primer avPrimer = aPrimPairObj.getAntiSensePrimer();

		// The sense primer ends at start plus length; the antisense primer's start position counts
		// backwards, so its inner edge is start minus length.
		int svPrimerEnd = svPrimer.getstartPos() + svPrimer.getLength();
		int avPrimerStart = avPrimer.getstartPos() - avPrimer.getLength();

		Probe currProbe = aProbe;
		int currProbeStart = currProbe.getstartPos();
		int currProbeEnd = currProbe.getstartPos() + currProbe.getLength();

		// Type 1 probes extend backwards from their start position; type 0, and any other value,
		// keep the forward bounds computed above.
		int strand = currProbe.getType();
		
		if (strand == 0)
		{
			currProbeStart = currProbe.getstartPos();
			currProbeEnd = currProbe.getstartPos() + currProbe.getLength();
		}
		else if (strand == 1)
		{
			currProbeStart = currProbe.getstartPos() - currProbe.getLength();
			currProbeEnd =  currProbe.getstartPos();
		}

		// Both tests are strict. Example: sense at 100 with length 20 ends at 120, and antisense
		// at 300 with length 22 gives 278; a type-0 probe at 130 with length 25 spans 130 to 155
		// and passes, while one starting at 120 fails.
		boolean tCond1 = (currProbeStart > svPrimerEnd);
		boolean tCond2 = (currProbeEnd < avPrimerStart);

		if (tCond1 && tCond2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Clears the sequence's probe, primer and amplicon records, stores the error message, and sets
	 * the probe status to status 3. The primer status is set to 3 when primer amplification was
	 * requested and to 0 otherwise, both in the sequence module and the table row.
	 */
	protected void saveErrorResult(int seqNo, String errorMsg, int currentTableIndex){

		TableModel t_TableModel = this.itsTableModel;
		DBModuleFactory.getPPlexProbeModule().delete(-1, -1, seqNo);
		DBModuleFactory.getPPlexPrimerModule().delete(-1, seqNo);				
		DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, 2);
		DBModuleFactory.getPPlexProbeModule().addSearchError(seqNo, errorMsg);
		String statusStr = IAppParameters.SEARCH_STATUS[3];
		PApplication.itsSeqModule
				.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", statusStr);
		t_TableModel.setValueAt(statusStr, currentTableIndex,
				GUIConstants.PROBE_COLUMN_INDEX);
		
	    if(itsParameter.isPrimerAmplificationChecked())
	    {
	    	PApplication.itsSeqModule.updateSearchStatus(seqNo,
	        "AMPPRIMERSEARCHSTATUS", statusStr);
	    	t_TableModel.setValueAt(statusStr, 
			currentTableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
	    }
	    else
	    {
	    	PApplication.itsSeqModule.updateSearchStatus(seqNo,
			"AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
	    	t_TableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], 
			currentTableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
	    }		
	}
	
	/**
	 * Produces " No <type> found: ", followed by "<n> rejected ( Position: n )" when any pair was
	 * rejected. Example: 12 failures give " No Capture Probe-Primer group found: 12 rejected (
	 * Position: 12 )".
	 */
	protected String formatSearchErrMsg(String oType)
	{
		// Must run before itsRejectedGroup is read, because this call is what copies the failure
		// count into it.
		String searchErrStr = genSearchErrStr();
		StringBuffer errMsgBuff = new StringBuffer(" No ");
		errMsgBuff.append(oType);
		errMsgBuff.append(" found: ");		
		if(itsRejectedGroup>0)
    {
			errMsgBuff.append(itsRejectedGroup);
      errMsgBuff.append(" rejected (");
        errMsgBuff.append(searchErrStr);
      errMsgBuff.append(" )");          
    }			
		return errMsgBuff.toString();
	}

	/**
	 * Copies the failure count into itsRejectedGroup and returns the position text, or an empty
	 * string when the count is 0.
	 */
	protected String genSearchErrStr() {
		StringBuffer errorBuff = new StringBuffer();
		itsRejectedGroup = itsFailedinPos;
	    if(itsFailedinPos>0)
    {
      errorBuff.append(new StringBuffer(" Position: ").append(itsFailedinPos).toString());      
    }	    
		return errorBuff.toString();
	}
}
