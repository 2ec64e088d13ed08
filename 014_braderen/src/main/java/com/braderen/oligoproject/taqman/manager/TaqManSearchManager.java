/*
 * Runs TaqMan probe and primer pair design for the selected sequences and writes the results to
 * the database and to the results table. execute picks one of three flows. search finds probes per
 * sequence, then primer pairs around them, and groups each probe with the pairs whose Tm, distance
 * and cross-dimer scores fit; for several sequences it may also look for a set that works together
 * in one multiplex. importSYBRPrimers searches probes between imported primer pairs, and
 * manualSearch evaluates a probe, a primer pair or both typed by the user. Kept probes go to
 * genResult, which fills the result list fields slot by slot, and the save methods then read those
 * fields by the same slot index.
 */
package com.braderen.oligoproject.taqman.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.analysis.ManualPairSearch;
import com.braderen.common.primer.analysis.TaqManPrimerSearch;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.analysis.TaqManSearch;
import com.braderen.common.taqman.analysis.TaqManAmpliconAnalysis;
import com.braderen.common.taqman.analysis.TaqManSetSearch;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.PrimerIndexes;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManGroup;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.multiplex.data.MuxCandidate;
import com.braderen.oligoproject.multiplex.data.MuxSetRecord;
import com.braderen.oligoproject.multiplex.database.TaqManMultiplexModule;
import com.braderen.oligoproject.taqman.database.TaqManModule;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class TaqManSearchManager extends OligoAnalysisManager {

	/**
	 * Counts of primer pairs rejected for the current sequence by the Tm window, the
	 * primer-to-probe distance test and the cross-dimer test. group and groupSnpTaqMan raise them,
	 * zeroFailuerCount clears them before each sequence, and genSearchErrStr turns them into error
	 * text.
	 */
	protected int itsFailInTMMatch = 0;
	protected int itsFailInTqPriDist = 0;
	protected int itsFailInTQPriCD = 0;
	/**
	 * Running total of rejections: genSearchErrStr adds the three counters to it each time it
	 * runs, so formaSearchErrMsg can only report it after that call.
	 */
	protected int  itsRejectedTaqGroup;

	/**
	 * Search settings from the search form; the probe and primer parameter fields below are taken
	 * from it, and saveMuxGroup reads its multiplex part.
	 */
	protected TaqManSearchParameters itsParameter;
	/**
	 * Set only by the evaluation constructor; manualSearch, primerOrProbeSeqExist, calculateProps
	 * and evaluatePrimer read the user's typed sequences from it.
	 */
	private EvaluateTaqManSearchParameters itsEvalTqSrchParam;
	/**
	 * Primer settings shared by every primer search of the run. search and importSYBRPrimers
	 * overwrite its base-pair range per sequence, and evaluatePrimer and evaluateTaqMan can
	 * replace it with the saved settings of the last search, which saveTaqParameters then stores.
	 */
	protected PrimerParameters itsTqPrimerParams;
	/**
	 * Probe settings; searchTaqMan and evaluateTaqMan write ideal Tm, tolerance and ranges into
	 * this object, so later searches and saveTaqParameters see those values.
	 */
	protected TaqManParameters itsTaqManParam;
	
	/**
	 * Per result slot, the mutant probes split off by groupSnpTaqMan, in the same order as that
	 * slot's probe list, or null when the slot has none; genResult and selectTaqManGroup index it
	 * in step with the probe lists.
	 */
	protected List[] itsMutantTaqManListArr; 
	/**
	 * Mutant probes of the candidate set selectTaqManGroup is testing, one per sequence;
	 * muxMutantTaqManPrimer reads it.
	 */
	private TaqMan[] itsMutantTaqManArr;
	
	/**
	 * Set by search when the selection is a SNP multiplex; each candidate set then also checks the
	 * mutant probes.
	 */
	protected boolean isSnpMux= false;

	private final int PRIMERPAIR=0;
	private final int PROBE=1;	
	
	/**
	 * Filled by genResult: per slot, the probe list to save (chosen probe first) and the compacted
	 * primer pair list. The save loops and saveMuxGroup read them with the same slot index as
	 * seqNo.
	 */
	protected  List[] itsTaqManResultListArr ;
	protected  List[] itsPrimerResultListArr ;
	
	/**
	 * One primer status per genResult slot, appended in slot order; the save loops read it from
	 * index 0 as the status symbol of each slot.
	 */
	protected List itsPrimerStatusList =new ArrayList();

	public static final int OLIGOEXISTS =0;
	public static final int OLIGONOTEXISTS =1;

	/**
	 * Cross-dimer threshold: the multiplex limit from the parameters with its sign flipped, so a
	 * limit of 9 gives -9. isPassInMux and muxWildMutantTq reject any pair of oligos whose
	 * minScore falls below it.
	 */
	protected float itsCDimerDgLimit;
	
	/**
	 * Gives the minScore values of two oligo sequences that are compared with itsCDimerDgLimit.
	 */
	protected ThermoCalculator itsAnalysis;
	
	/**
	 * Expected Tm gap between probe and primer: a primer fits a probe of Tm T when its own Tm lies
	 * within T minus itsTmDiff, plus or minus itsTmTolerance.
	 */
	protected float itsTmDiff;
	
	protected float itsTmTolerance;	

 /**
  * Imported primers: itsSequencePrimerList holds one list per selected sequence and
  * itsPrimerSeqList the one for the current sequence, whose first entry evaluatePrimer reads.
  */
 List  itsPrimerSeqList;
 List  itsSequencePrimerList ;

	/**
	 * Settings of the last search, read from the data file by readTaqParams in the import and
	 * evaluation constructors; evaluatePrimer and evaluateTaqMan take their settings from it.
	 */
	TaqManSearchParameters itsLastTaqSearchParams;
	
	/**
	 * Null selects the plain primer search; otherwise search uses the primer search variant that
	 * takes this value, and savePrimerResult stores junction strings with the pairs.
	 */
	private String  itsPrimerSearchType;

	/** Checks the oligos against the aligned sequences (the al pathogen searches set one). */
	private IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();

	/**
	 * Replaces the verifier handed to TaqManSearch and to the typed primer search in search; it
	 * has to be set before execute runs to be used.
	 */
	public void setOligoVerifier(IMSAOligoVerifier oligoVerifier) {
		itsOligoVerifier = oligoVerifier;
	}
	
	/**
	 * Becomes 1 once manualSearch builds an oligo from the typed sequence with calculateProps
	 * instead of finding it; that turns off the follow-up searches, and the value is passed to
	 * TaqManPrimerModule.add.
	 */
	private int itsExist = 0;
	
	/**
	 * Manual primer search of the last evaluatePrimer call; savePrimerResult records its region
	 * errors through setErrorMsg.
	 */
	ManualPairSearch aManualPrimerAnalysis;
	
	/**
	 * Takes the current probe and primer settings of params and derives the Tm gap, tolerance and
	 * cross-dimer threshold from them; itsPrimerSearchType stays null, so search runs the plain
	 * primer search.
	 */
	public TaqManSearchManager(List selSeqInfoList, SearchProgressModel searchPrgModel,
		ReactionConditions reactionConds, TableModel tableModel, int analysisType,TaqManSearchParameters params) 
	{
		
		super(selSeqInfoList,  searchPrgModel,
			 reactionConds, tableModel,  analysisType);
		
		itsParameter= params;
		itsTaqManParam = itsParameter.getCurrParameter(); 
		itsTqPrimerParams = itsParameter.getCurrPrimerParameter(); 					
		itsAnalysis = new ThermoCalculator(itsRConds);			
		itsTmDiff= itsTaqManParam.getTqPrmTmDiff();
		itsTmTolerance=itsTaqManParam.getTqPrmTmDiffTol();
		itsCDimerDgLimit = - itsTaqManParam.getMultiplexDGlimit();
		
	}
	
	/**
	 * Unlike the constructor above, reads the TaqMan-specific getters of params and keeps
	 * primerSearchType, which makes search and savePrimerResult use the typed primer variant.
	 */
	public TaqManSearchManager(List selSeqInfoList, SearchProgressModel searchPrgModel,
			ReactionConditions reactionConds, TableModel tableModel, int analysisType,TaqManSearchParameters params,String primerSearchType) 
	{
			
			super(selSeqInfoList,  searchPrgModel,
				 reactionConds, tableModel,  analysisType);
			
			itsParameter= params;
			itsPrimerSearchType=primerSearchType;
			itsTaqManParam = itsParameter.getTaqManParameters(); 
			itsTqPrimerParams = itsParameter.getTaqManPrimerParameters(); 					
			itsAnalysis = new ThermoCalculator(itsRConds);			
			itsTmDiff= itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance=itsTaqManParam.getTqPrmTmDiffTol();
			itsCDimerDgLimit = - itsTaqManParam.getMultiplexDGlimit();
			
		}
	
	
	 
	/** Sequence numbers whose TaqMan results are locked: search() leaves them as they are. */
	protected List itsLockedList = new ArrayList();

	/** Set by the multiplex search form. */
	protected boolean isMux = false;

	/** Rating of the multiplex set selectTaqManGroup chose: 100 less the demerit of its group. */
	protected float itsMuxRating;

	/**
	 * Adds the locked sequence numbers; search skips those sequences but still counts them as
	 * processed.
	 */
	public TaqManSearchManager(List selSeqInfoList, List lockedList, SearchProgressModel searchPrgModel,
		ReactionConditions reactionConds, TableModel tableModel, int analysisType,TaqManSearchParameters params) 
	{
		this(selSeqInfoList, searchPrgModel, reactionConds, tableModel, analysisType, params);
		itsLockedList = lockedList;
	}

	/**
	 * mux true lets search look for a multiplex set once more than one sequence has results.
	 */
	public TaqManSearchManager(List selSeqInfoList, List lockedList, SearchProgressModel searchPrgModel,
		ReactionConditions reactionConds, TableModel tableModel, int analysisType,TaqManSearchParameters params, boolean mux) 
	{
		this(selSeqInfoList, lockedList, searchPrgModel, reactionConds, tableModel, analysisType, params);
		isMux = mux;
	}
	
	 /**
	  * For imported primers: the saved settings of the last search are read from file, and when
	  * the primer settings import primers, importPrimerMap must map Integer 1 to a list holding
	  * one primer list per selected sequence.
	  */
	 public TaqManSearchManager(List selSeqInfoList, SearchProgressModel searchPrgModel,
				ReactionConditions reactionConds, TableModel tableModel, int analysisType, TaqManSearchParameters params, HashMap importPrimerMap) {
			super(selSeqInfoList, searchPrgModel, reactionConds, tableModel, analysisType);

			itsParameter = params;
			itsTaqManParam = itsParameter.getTaqManParameters(); 
			itsTqPrimerParams =itsParameter.getTaqManPrimerParameters(); 
			itsLastTaqSearchParams = readTaqParams(); 			
			itsAnalysis = new ThermoCalculator(itsRConds);
			
			itsTmDiff= itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance=itsTaqManParam.getTqPrmTmDiffTol();
			itsCDimerDgLimit = - itsTaqManParam.getMultiplexDGlimit();
			 
				if(itsTqPrimerParams.isImportPrimers()) {
					itsSequencePrimerList=(List)importPrimerMap.get(new Integer(1));							
					itsPrimerSeqList=(List)itsSequencePrimerList.get(0);
				}
					
			 
		}
	 
  
 
	 /**
	  * For the manual evaluation: settings come from the evaluation parameters, and for imported
	  * primers the map's entry under 1 is the primer list itself rather than one list per
	  * sequence.
	  */
	 public TaqManSearchManager(List selSeqInfoList, SearchProgressModel searchPrgModel,
				ReactionConditions reactionConds, TableModel tableModel, int analysisType, EvaluateTaqManSearchParameters evalTqSrchParam, Map importPrimerMap) {
			super(selSeqInfoList, searchPrgModel, reactionConds, tableModel, analysisType);
		  itsEvalTqSrchParam = evalTqSrchParam;
		  itsTaqManParam = itsEvalTqSrchParam.getTaqManParameters(); 
		  itsTqPrimerParams = itsEvalTqSrchParam.getTaqManPrimerParameters();
		  itsLastTaqSearchParams=readTaqParams();
		  itsAnalysis = new ThermoCalculator(itsRConds);
			
			itsTmDiff= itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance=itsTaqManParam.getTqPrmTmDiffTol();
			
			itsCDimerDgLimit = - itsTaqManParam.getMultiplexDGlimit();
			 
       if(itsTqPrimerParams.isImportPrimers())
				itsPrimerSeqList=(List)importPrimerMap.get(new Integer(1));
			
		}
	 
	 

	/**
	 * Type 4 runs the design search, or the imported-primer probe search when the primer settings
	 * import primers; type 8 runs the manual evaluation; any other type does nothing.
	 */
	public void execute() {
		switch (itsAnalysisType) {
			case 4 :			
				if(itsTqPrimerParams.isImportPrimers())
					importSYBRPrimers();
				else							
					taqManSearch();
			
				break;
				
			case 8 :			
				mannualTaqManSearch();
				break;
				
		}
		

	}
	
	

	/**
	 * Pauses 200 ms, then runs search; an exception is printed and the progress model is marked
	 * done on both paths, so the progress display always ends.
	 */
	public void taqManSearch() {	
		try {
			Thread.sleep(200L);
		  search();
		} catch (Exception e) {
			e.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}
		
	/**
	 * Evaluates the imported primers and searches TaqMan probes between them.
	 *
	 */
	public void importSYBRPrimers() {
		itsSelSeqInfoList = getSelSeqInfoList();
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
		setSelectedSeqInfo(itsSelSeqInfo);

		// Same primer settings as search: up to 10000 alternates at effort 100.
		itsTqPrimerParams.setAlternateOligoCount(10000);
		itsTqPrimerParams.setSearchEffort(100);

		List finalSelSeqInfoList = itsSelSeqInfoList;		
		int size = finalSelSeqInfoList.size();
		// Slots are filled from index 0 by numPairsFound, so only the first numPairsFound entries
		// are set and skipped sequences leave no gap.
		List[] prolist = new List[size];
		List[] primerList = new List[size];
		itsMutantTaqManListArr = new List[size];
		int seqNo[] = new int[size];
		int tableIndex[] = new int[size];
		int numPrimers[] = new int[size];
		String[] accNo = new String[size];
		int seqCount = 0;
		int numPairsFound=0;
				
		Iterator it = finalSelSeqInfoList.iterator();
			
		List  pro = null;
		List  priPairList = null, primerPair = null;
		// The range arrays are read once, before the loop; searchTaqMan later sets one-element
		// range arrays on itsTaqManParam for each sequence, while startarr[seqCount] still gives
		// the range of the sequence at that position.
		int[] startarr = itsTaqManParam.getStartRange();
		int[] endarr = itsTaqManParam.getEndRange();
		
		while (it.hasNext() && itsSearchPrgModel.getContinueSearch()) {
			zeroFailuerCount();
			itsSelSeqInfo = (SelectedSeqInfo) it.next();
			setSelectedSeqInfo(itsSelSeqInfo);
			
			// Primers imported for the sequence at this position; seqCount advances on every path,
			// the skip paths included, so it stays aligned with the selection.
			itsPrimerSeqList =(List)itsSequencePrimerList.get(seqCount); 
			 
			String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());

			itsTqPrimerParams.setBPStartRange(startarr[seqCount]);
			itsTqPrimerParams.setBPEndRange(endarr[seqCount]);
		    
			priPairList = new ArrayList();
			primerPair = new ArrayList();
			int failTagCount=0;
		  // evaluatePrimer also replaces itsTqPrimerParams with the saved settings of the last
		  // search.
		  primerPair= evaluatePrimer(sequence);
		  if(!checkForSearchStatus(primerPair))
		    {
		    seqCount++; 	   
		    	continue; 
		    }				
					
			
			// The probe window spans all found pairs, from the smallest sense start to the largest
			// antisense low end (start minus length); sense starts 40 and 55 with antisense 300/20
			// and 320/22 give 40 to 298.
			int end = -1;				
			int fragStart = Integer.MAX_VALUE;
			int fragEnd = 0;
			for ( int j = 0; j < primerPair.size(); j++) {
				PrimerPair pp = (PrimerPair) primerPair.get(j);
				
				if (fragStart > pp.getSensePrimer().getstartPos())
				{
					fragStart =  pp.getSensePrimer().getstartPos();
				 
				}
				
				end = pp.getAntiSensePrimer().getstartPos() - pp.getAntiSensePrimer().getLength();  
				if( fragEnd < end){
					fragEnd=end;
				}	
				
			}
			
			pro = searchTaqMan( sequence, fragStart, fragEnd);
			if(!(checkForSearchStatus(pro)))
			  {
			   seqCount++; 	   
			   continue; 
			   }	 
						
			// Group TaqMan
			group(primerPair, pro, true);
							
			// group, run with the 2500-base distance limit, may have removed every probe. Up to 51
			// probes are kept; numPrimers gets failTagCount, which is 0 on this path.
			if (!pro.isEmpty()) {
				List newlist = pro.subList(0, Math.min(51, pro.size()));
				seqNo[numPairsFound] = itsSelSeqInfo.getSeqNo();
				tableIndex[numPairsFound] = itsSelSeqInfo.getTableIndex();
				numPrimers[numPairsFound] = failTagCount;
				accNo[numPairsFound] = itsSelSeqInfo.getAccNo();
				primerList[numPairsFound] = primerPair;
				prolist[numPairsFound++] = newlist;
				
			} else {
				String errMsg = new String();
				// Built after group so that this sequence's failure counts are in the message.
				errMsg = formaSearchErrMsg("associated TaqMan\u00ae");
				itsSearchPrgModel.incrementNumErrorMsgs(1);						
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength()/5);
				// An empty primerPair list makes saveTaqManErrorResult keep the stored primer
				// results.
				saveTaqManErrorResult(itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getTableIndex(),errMsg,primerPair.isEmpty());
			}				
			itsSearchPrgModel.incrementNumSeqsProcessed(1);
			
			seqCount++;
		} // end seq while
		 
		// generate output for ui.	
		 
		int size1 = numPairsFound;
		// Each slot's pick is its first probe with the first pair of its set: the all-zero
		// outof100 serves both as probe index and as primer position.
		int outof100[] = new int[size1];												
		TaqMan[] MGBIndex = new TaqMan[size1];
		for (int i = 0; i < size1; i++) {
			outof100[i] = 0;
			
			// first probe on the display list
		  TaqMan taqman =	(TaqMan)prolist[i].get(0);
			// The copy gets its own set: genResult remaps the listed probes' sets to 1-based
			// numbers, while its final lookup of the chosen pair needs the original indexes this
			// copy keeps.
			MGBIndex[i] = new TaqMan(taqman);
			MGBIndex[i].setPrimerIndexSet(new TreeSet(taqman.getPrimerIndexSet()));	

		}
	 	
		genResult(MGBIndex, prolist, primerList, new PrimerIndexes(outof100), outof100);
		// Fills the progress bar to its maximum.
		itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			
			
		seqCount++;
		//	 save the results
		for (int j = 0; j < size1; j++) {
			
			// Slot j of the result fields belongs to seqNo[j]; the status symbol is that of the
			// pair genResult chose for the slot.
			String symbol=(String) itsPrimerStatusList.get(j);
			
			saveTaqParameters(seqNo[j], 1);			
			saveTaqResult(itsTaqManResultListArr[j],seqNo[j], tableIndex[j], numPrimers[j]);
			savePrimerResult(itsPrimerResultListArr[j],seqNo[j],tableIndex[j],symbol);
		}
		itsSearchPrgModel.setDone();	
	
	}
		 
			

	 
	/**
	 * Main Operation
	 * @throws Exception
	 *
	 */
	public void search() throws Exception {
		itsSelSeqInfoList = getSelSeqInfoList();
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
		// Up to 10000 primer alternates at search effort 100.
		itsTqPrimerParams.setAlternateOligoCount(10000);
		itsTqPrimerParams.setSearchEffort(100);
		// The multiplex step runs only when the form asked for it and the selection state is not
		// 2; state 1 also sets isSnpMux, so candidate sets check the mutant probes.
		boolean isPassMux = isMux;
		if (isPassMux){
			int muxType = SequenceUtil.snpSelectionState(itsSelSeqInfoList);
			isPassMux = muxType != 2;
			if ( muxType == 1 )
				isSnpMux = true;
		} 
		int seqCount = 0;
		int numPairsFound = 0;			
		int size = itsSelSeqInfoList.size();
		// Slot arrays are filled from 0 by numPairsFound; locked sequences and sequences without
		// probes take no slot.
		List[] prolist = new List[size];
		List[] primerPairList = new List[size];
		itsMutantTaqManListArr = new List[size];
		int seqNo[] = new int[size];
		int tableIndex[] = new int[size];
		int numPrimers[] = new int[size];
		String[] accNo = new String[size];
		
		Iterator it = itsSelSeqInfoList.iterator();			
			
		while (it.hasNext() && itsSearchPrgModel.getContinueSearch()) {
			//initialize the failuer count
			zeroFailuerCount();
		    itsSelSeqInfo = (SelectedSeqInfo) it.next();
			setSelectedSeqInfo(itsSelSeqInfo);
			// A locked sequence keeps its results; seqCount still moves on so the ranges stay aligned.
			if (itsLockedList.contains(new Integer(itsSelSeqInfo.getSeqNo()))) {
				seqCount++;
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				continue;
			}
			String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			// Ranges are indexed by seqCount, the sequence's position in the selection, which the
			// TaqManSearch call below advances.
			itsTqPrimerParams.setBPStartRange(itsTaqManParam.getStartRange()[seqCount]);
			itsTqPrimerParams.setBPEndRange(itsTaqManParam.getEndRange()[seqCount]);
			Snp aSnp = getSnpFromDB(itsSelSeqInfo);
			TaqManSearch aTaqManAnalysis;
				 
			// seqCount++ passes the current position and advances it for the next sequence.
			aTaqManAnalysis = new TaqManSearch(seq,aSnp,itsSearchPrgModel,
				itsTaqManParam, itsRConds, itsSelSeqInfo, seqCount++,new HomologyAvoidRegions(), itsOligoVerifier);		
					
			aTaqManAnalysis.search();			
			
			// Errors are saved only while the search goes on; after a cancel nothing is written.
			if (itsSearchPrgModel.getContinueSearch() && aTaqManAnalysis.getNumErrorMsg() != 0) {
					itsSearchPrgModel.incrementNumErrorMsgs(1);
					saveTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), aTaqManAnalysis
						.getErrorMsg(),false);
			}
			List tqproList = aTaqManAnalysis.getTaqMans();						
			int type = 0;
			type = aTaqManAnalysis.getSearchStrand();				
			
			// The primer search runs only when probes were found.
			if (!tqproList.isEmpty() && itsSearchPrgModel.getContinueSearch()) {				
				
				// Used only by the ranged primer search below.
				int taqStart = aTaqManAnalysis.getSnp().getSNPLocation();
				
				
				// The template structure and homology list stay empty unless the primer settings
				// ask to avoid them.
				TemplateStruct templateStruct = new TemplateStruct();
				if(itsTqPrimerParams.isAvoidTemplateStruct())
					 templateStruct = DBModuleFactory.getTemplateStructModule().getResult(
					itsSelSeqInfo.getSeqNo());
				
				List c_homology = new ArrayList();
				if(itsTqPrimerParams.isAvoidCHomology())	
					c_homology = DBModuleFactory.getBlastModuleInstance()
					.getCHomologySeqList(itsSelSeqInfo.getSeqNo());
				//to avoid the c_homology regions
			    AvoidRegions avoidRegions= new HomologyAvoidRegions();
			    avoidRegions.addAvoidedRegions(0,c_homology);
			    
			    List priPairList = null;				    
				
				if(itsPrimerSearchType==null)
				{
					TaqManPrimerSearch aPrimerAnalysis = new TaqManPrimerSearch(itsSearchPrgModel,
							(TaqManPrimerParams) itsTqPrimerParams, itsRConds, itsSelSeqInfo, aTaqManAnalysis.getOrigSeq(),
							type,avoidRegions,templateStruct);
					
					// Search location 4 looks for primers in a window around taqStart between the
					// minimum and maximum primer-to-probe distances; groupSnpTaqMan then splits
					// the probe list by position into probes and mutant probes.
					if (aTaqManAnalysis.getOligoSearchLocation() == 4 )
					{
					  	//Fill taq start, range
					     	  aPrimerAnalysis.searchInRange(taqStart, itsTaqManParam.getMinPriTqDiff(), itsTaqManParam.getMaxPriTqDiff() );
			     		
		     		   
		     		   if(itsSearchPrgModel.getContinueSearch() && aPrimerAnalysis.getNumErrorMsg() != 0){ 
			     	     saveTaqManPrimerErrResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
									    	aPrimerAnalysis.getErrorMsg());
			     	}
			     		
			     		   priPairList = aPrimerAnalysis.genResultData();
			     		   
			     		   // The slot's mutant list is stored at numPairsFound, the slot this
			     		   // sequence takes below if probes remain.
			     		   itsMutantTaqManListArr[numPairsFound] = groupSnpTaqMan( priPairList, tqproList);
		
					}else{
						aPrimerAnalysis.search();
					    if(itsSearchPrgModel.getContinueSearch() && aPrimerAnalysis.getNumErrorMsg() != 0){
						saveTaqManPrimerErrResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(),
								aPrimerAnalysis.getErrorMsg());
					    }
					    	priPairList = aPrimerAnalysis.genResultData();
					    	// No mutant list for this slot.
					    	itsMutantTaqManListArr[numPairsFound] = null;					    	
					    	group(priPairList, tqproList, false);
					      
					}
					
			 }
			else
			  {				
			    // With a primer search type, the typed variant also gets the oligo verifier.
			    TaqManPrimerSearch aPrimerAnalysis = new TaqManPrimerSearch(itsSearchPrgModel,
			    		(TaqManPrimerParams) itsTqPrimerParams, itsRConds, itsSelSeqInfo, aTaqManAnalysis.getOrigSeq(),
			    		type,avoidRegions,templateStruct,itsOligoVerifier,itsPrimerSearchType);
				
				aPrimerAnalysis.search();	
			     if(itsSearchPrgModel.getContinueSearch() && aPrimerAnalysis.getNumErrorMsg() != 0){
					saveTaqManPrimerErrResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(),    aPrimerAnalysis.getErrorMsg());
				    }					   
					priPairList = aPrimerAnalysis.genResultData();
					itsMutantTaqManListArr[numPairsFound] = null;					    	
					group(priPairList, tqproList, false);
					 
				}
         
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
					// group may have removed every probe, hence the second check; a failure here
					// counts as an error and moves the progress bar by a fifth of the sequence
					// length.
					if( !tqproList.isEmpty()){						
						// At most 51 probes per slot. newlist is a subList view of tqproList, so
						// genResult's removals from it also change tqproList.
						List newlist = tqproList.subList(0, Math.min(51, tqproList.size()));						 
						seqNo[numPairsFound] = itsSelSeqInfo.getSeqNo();
						tableIndex[numPairsFound] = itsSelSeqInfo.getTableIndex();
						// numPrimers holds the result type of the probe search, which
						// saveTaqResult stores with the search type.
						numPrimers[numPairsFound] = aTaqManAnalysis.getResultType();
						accNo[numPairsFound] = itsSelSeqInfo.getAccNo();		
						primerPairList[numPairsFound] = priPairList;
						prolist[numPairsFound++] = newlist;						
						
					}else{
						itsSearchPrgModel.incrementNumErrorMsgs(1);
						itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength()/5); 
					    saveTaqManErrorResult(itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getTableIndex(),
							  formaSearchErrMsg("TaqMan\u00ae-Primer group"),priPairList.isEmpty());
						 
					}
				}else{
					//probe not found
					itsSearchPrgModel.incrementNumSeqsProcessed(1);
				}
			
		}
		
		// Accession numbers by slot; entries past numPairsFound stay null.
		itsSearchPrgModel.setAccNoArr(accNo);
		// A set needs more than one found sequence; otherwise each slot is saved on its own below.
		if( isPassMux && numPairsFound > 1){
			itsSearchPrgModel.setProcessType( 1 );
			
			int[] outof100 = new int[4];
			TaqManGroup aGroup = new TaqManGroup(outof100, 0.0f);
			TaqManSetSearch mux;
				// TaqManSetSearch gets the multiplex limit as set in the parameters, not the
				// sign-flipped threshold this class uses.
				mux = new TaqManSetSearch(itsRConds, itsTaqManParam.getMultiplexDGlimit(), itsSearchPrgModel);
			//pass taqman primer list
			long start = System.currentTimeMillis();
			TreeSet resultSet;
			// The set search runs for two, three or four found sequences, each on a copy of the
			// slot's probe list.
			switch( numPairsFound ){
				case 2:
					mux.searchPairs(new ArrayList(prolist[0]), new ArrayList(prolist[1]));
					break;
				case 3:
					mux.searchTriples(new ArrayList(prolist[0]), new ArrayList(prolist[1]), new ArrayList(prolist[2]));
					break;
				case 4:
					mux.searchQuadruples(new ArrayList(prolist[0]), new ArrayList(prolist[1]), new ArrayList(prolist[2]), new ArrayList(prolist[3]));
			}				
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue() );
			resultSet = mux.getTaqManSet();
			// On success each slot's probes and pairs are saved, then the group with them; if no
			// set passes every check, each sequence gets the multiplex failure message and the
			// group is saved as not found.
			if( selectTaqManGroup( prolist,primerPairList, resultSet, numPairsFound)){
				for (int j = 0; j < numPairsFound; j++) {
					 
					String symbol=(String) itsPrimerStatusList.get(j);
					
					// seqCount, the number of sequences walked, is passed as the search type.
					saveTaqParameters( seqNo[j], seqCount);
					saveTaqResult( itsTaqManResultListArr[j], seqNo[j], tableIndex[j], numPrimers[j]);					
					savePrimerResult( itsPrimerResultListArr[j], seqNo[j], tableIndex[j], symbol);
				}		
				saveMuxGroup(seqNo, numPairsFound, null);
			}else{
				//handle failed Multiplexing
				for (int j = 0; j < numPairsFound; j++)
					saveTaqManErrorResult(seqNo[j], tableIndex[j], MSGBundle.getValue("TAQMAN_MUX_FAIL"),false);
				saveMuxGroup(seqNo, numPairsFound, MSGBundle.getValue("TAQMAN_MUX_FAIL"));
			}
		}else{		  
		
			
			// Without a multiplex set each slot keeps its first probe and that probe's first
			// primer pair.
			int[] outof100 = new int[numPairsFound];
			TaqMan[] MGBIndex = new TaqMan[numPairsFound];
						
			for (int i = 0; i < numPairsFound; i++) {
				outof100[i] = 0;
				// first probe on the display list
				TaqMan taqman =	(TaqMan)prolist[i].get(0);
				MGBIndex[i] = new TaqMan(taqman);
				MGBIndex[i].setPrimerIndexSet(new TreeSet(taqman.getPrimerIndexSet()));	

			}
		 	
			genResult(MGBIndex, prolist, primerPairList, new PrimerIndexes(outof100), outof100);
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			
			//save the results
			for (int j = 0; j < numPairsFound; j++) {
				String symbol=(String) itsPrimerStatusList.get(j);
				saveTaqParameters(seqNo[j], seqCount);				
				saveTaqResult(itsTaqManResultListArr[j],seqNo[j], tableIndex[j], numPrimers[j]);
				savePrimerResult(itsPrimerResultListArr[j],seqNo[j],tableIndex[j],symbol);
			}
		}
  }
	


	/**
	 * Pairs probes with primer pairs in place. For each probe in list order it collects the
	 * indexes of up to 51 pairs that pass, in turn, the Tm window, the distance rules for the
	 * probe's type and the cross-dimer check, each failure raising its counter. Probes with no
	 * pair are removed, the rest get the index set. It stops once 51 probes are kept, trims the
	 * list to 51 and nulls pairs no probe uses. isHardtoTm raises the maximum distance to 2500.
	 */
	protected void group(List primerPair, List tqproList, boolean isHardtoTm) {
		int maxDistance;
		int goodPrimerPairLimit = 51;

		int seqCount = 0;
		int minDistance = itsTaqManParam.getMinPriTqDiff();
		maxDistance = itsTaqManParam.getMaxPriTqDiff();
		if( isHardtoTm ){
			maxDistance = 2500;			
		}
		
		TreeSet primerUsedSet = new TreeSet();
		for (Iterator it = tqproList.iterator(); it.hasNext();) {
			TaqMan pb = (TaqMan) it.next();
				String sbSeqTaq = pb.getBases();
				
				// Window example: probe Tm 68, itsTmDiff 8 and tolerance 2 give 58 to 62, so a
				// primer at 59 passes and one at 63 fails.
				float lowerTm = pb.getTm() - itsTmDiff -itsTmTolerance;
				float upperTm = pb.getTm() - itsTmDiff + itsTmTolerance;				
				TreeSet indexes = new TreeSet();
				// j is the pair's position in primerPair and is the index saved, so it has to
				// advance on every path, each continue included.
				int j = 0;
				for (Iterator it2 = primerPair.iterator(); it2.hasNext();) {
					PrimerPair pp = (PrimerPair) it2.next();
					Primer sense = pp.getSensePrimer();
					Primer antisense = pp.getAntiSensePrimer();				
					if (sense.getTm() >= lowerTm && sense.getTm() <= upperTm && antisense.getTm() >= lowerTm
						&& antisense.getTm() <= upperTm) {				
					} else {
						itsFailInTMMatch++;
						j++;
						continue;
					}
					
					boolean passDistance = false;
					// get fragment positions
					int antiEnd = antisense.getstartPos() - antisense.getLength();
					int senseEnd = sense.getstartPos() + sense.getLength();
					
					// Types 0, 2 and 3: the gap from the sense primer's end to the probe start
					// must lie in min..max and the antisense primer must begin past the probe end.
					// Sense 100/20 gives 120; a probe at 125 gives a gap of 5, which passes for
					// min 0 and max 50 if antiEnd is at least the probe start plus its length.
					switch( pb.getType() ){
						case 0:
						case 2:
						case 3:
							if (pb.getstartPos() - senseEnd >= minDistance && pb.getstartPos() - senseEnd <= maxDistance &&
									antiEnd >= pb.getstartPos()+pb.getLength() ) {
								passDistance = true;
							}
							break;
						// Types 1, 4 and 5 measure from the probe start to antiEnd and need the
						// sense primer to end at or before the probe start minus its length, so
						// for these the probe start is its high end.
						case 1:
						case 4:
						case 5:
							if (antiEnd - pb.getstartPos() >= minDistance && antiEnd - pb.getstartPos() <= maxDistance &&
									senseEnd <= pb.getstartPos()-pb.getLength()) {
								passDistance = true;
							}				
							break;
					}
					if( !passDistance){				   				
						itsFailInTqPriDist++;
						j++;
						continue;
					}
					
					if( !isPassInMux( sbSeqTaq, sense.getBases(), antisense.getBases() )){
						itsFailInTQPriCD++;
						j++;
						continue;
					}					
					indexes.add(new Integer(j));
					primerUsedSet.add(new Integer(j));
					// Stops at 51 pairs for this probe; the skipped j++ does not matter since the
					// loop ends.
					if( indexes.size() >= goodPrimerPairLimit ){
						break;
					}
					j++;	
				}
				
				// Both branches set the index set; a probe left with none is removed through the
				// iterator.
				if( isHardtoTm && indexes.size() != 0){
					pb.setPrimerIndexSet(indexes);
					seqCount++;					
				}
				else if (indexes.size() != 0) {			
					pb.setPrimerIndexSet(indexes);			
					seqCount++;					
				} else {
					it.remove();
				}		
			
			// Probes after the 51st kept one are never checked and keep their old index sets;
			// since removed probes are already gone, the trim below drops exactly those.
			if ( seqCount >= goodPrimerPairLimit) {
			break ;
			}
		} 

		if( tqproList.size() > 51){
			// Drops the probes past the first 51.
			tqproList.removeAll(new ArrayList(tqproList.subList(51, tqproList.size())));
		}
		
		// Set un-used primers to null.
		for( int i=0; i<primerPair.size(); i++){
			if( !primerUsedSet.contains(new Integer(i)))
				primerPair.set(i, null);
		}
	}

	 
	/**
	 * Walks the candidate sets in the order of resultSet and returns true for the first that
	 * passes every check, after genResult has filled the result fields from it and itsMuxRating is
	 * set. A set with demerit 100 ends the walk with false, as do a cancel and running out of
	 * sets. The checks work on copies of the probes with copied index sets, so a failed set leaves
	 * the slot lists unchanged.
	 */
	protected boolean selectTaqManGroup(List[] proList, List[] priPairList, TreeSet resultSet, int numPairs) {
		Iterator it = resultSet.iterator();

		
		while (it.hasNext() && itsSearchPrgModel.getContinueSearch() ) {
			TaqManGroup priTqGroup = (TaqManGroup) it.next();
			if ( priTqGroup.getDemerit() == 100 )
				 return false;
								
		// indexArr[j] is the position of the set's probe in slot j's probe list.
		int[] indexArr = priTqGroup.getTaqManIndexArr();
		TaqMan[] tqproArr = new TaqMan[numPairs];
		
		for (int j = 0; j < numPairs; j++) {
			TaqMan pb = (TaqMan) proList[j].get(indexArr[j]);
			tqproArr[j] = new TaqMan(pb);
			tqproArr[j].setPrimerIndexSet(new TreeSet(pb.getPrimerIndexSet()));
		}
		
		//mux the alternate probes
		if( isSnpMux ){
			itsMutantTaqManArr = new TaqMan[numPairs];
			for (int j = 0; j < numPairs; j++) {
				int gIndex = indexArr[j];				
				TaqMan snpOligo  = (TaqMan) itsMutantTaqManListArr[j].get(gIndex);
				itsMutantTaqManArr[j] = snpOligo;
			}
			if( !muxWildMutantTq( tqproArr, itsMutantTaqManArr) ) continue; // fail, continue;
		}
		
		//mux probe and primer
		if( !muxTaqManPrimer(tqproArr, priPairList))  continue; //fail, continue;
		
		//mux entire primers
		if( !itsSearchPrgModel.getContinueSearch() )
			break; // search cancelled
			
		// By now muxTaqManPrimer has removed from each copy's index set the pairs that clash with
		// another sequence's probe; multiplexPriPri picks one remaining pair per sequence, or
		// null.
		PrimerIndexes priPriPri = multiplexPriPri(tqproArr, priPairList);
		if( priPriPri == null ) continue; //fail, continue;
		
		//pass, return group
		genResult( tqproArr, proList, priPairList, priPriPri, indexArr );
		// Demerit 15 gives a rating of 85.
		itsMuxRating = 100 - priTqGroup.getDemerit();
		return true;
		}
		
		return false;
	}


		
	/**
	 * Writes the group of a multiplex search to the TaqMan multiplex tables, where the multiplex
	 * screens read it: the chosen set with the checked probe(s) and primer pair of each sequence,
	 * or, when errMsg is given, the group as not found with errMsg for each sequence.
	 */
	protected void saveMuxGroup(int[] seqNo, int numSeqs, String errMsg) {
		TaqManMultiplexParameters muxParams = itsParameter.getTaqManMuxParameter();
		TaqManMultiplexModule muxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();
		try {
			// A group number set in the parameters is reused, otherwise the module's highest
			// number is taken; the number is written back into the parameters before they are
			// stored.
			int groupNo = muxParams.getMuxGroupNo() != 0 ? muxParams.getMuxGroupNo() : muxModule.getMaxGroupNo();
			MuxSetRecord setRecord = new MuxSetRecord(groupNo, muxParams.getMuxGroupName());
			// Positions hold the sequence numbers of the found sequences, in slot order.
			setRecord.setPositions(Arrays.copyOf(seqNo, numSeqs));
			setRecord.setLength(itsTaqManParam.getTaqManParamType() != 11 ? 12 : 11);
			setRecord.setRank(muxParams.getMuxType());
			// Locked (reference) sequences are left out of this search, so no sequence of the group is one.
			setRecord.setProbes(new ArrayList());
			List rangeFrom = new ArrayList();
			List rangeTo = new ArrayList();
			// seqNo follows selection order with gaps, so one pass over the selection, with j
			// advancing on each match, finds each found sequence's range.
			for (int k = 0, j = 0; k < itsSelSeqInfoList.size() && j < numSeqs; k++) {
				if (((SelectedSeqInfo) itsSelSeqInfoList.get(k)).getSeqNo() == seqNo[j]) {
					rangeFrom.add(new Integer(itsTaqManParam.getStartRange()[k]));
					rangeTo.add(new Integer(itsTaqManParam.getEndRange()[k]));
					j++;
				}
			}
			if (errMsg == null) {
				List taqManNos = new ArrayList(), pairNos = new ArrayList(), probes = new ArrayList(), pairs = new ArrayList();
				List mutants = new ArrayList(), mutantNos = new ArrayList();
				for (int j = 0; j < numSeqs; j++) {
					// The checked probe is first in the saved list (TAQMANNO 1), the mutant one second.
					probes.add(itsTaqManResultListArr[j].get(0));
					taqManNos.add(new Integer(1));
					mutants.add(isSnpMux ? itsTaqManResultListArr[j].get(1) : null);
					mutantNos.add(new Integer(2));
					// The slot's first checked pair and its 1-based number in the saved primer
					// list; genResult checks the chosen one.
					for (int i = 0; i < itsPrimerResultListArr[j].size(); i++) {
						if (((PrimerPair) itsPrimerResultListArr[j].get(i)).getChecked() == 1) {
							pairs.add(itsPrimerResultListArr[j].get(i));
							pairNos.add(new Integer(i + 1));
							break;
						}
					}
				}
				MuxCandidate muxSet = new MuxCandidate(taqManNos, pairNos, probes, pairs, mutants, itsMuxRating);
				muxSet.setAmplicons(mutantNos);
				muxSet.setLabel(SequenceUtil.searchStatusFor(itsMuxRating));
				setRecord.setSequence(muxSet.getLabel());
				setRecord.setHits(Collections.singletonList(muxSet));
				muxModule.insertMultiplexGroupWithValues(setRecord, null, rangeFrom, rangeTo);
			} else {
				// Failure: every sequence gets status SEARCH_STATUS[3] and the same message.
				String[] status = new String[numSeqs];
				String[] errors = new String[numSeqs];
				Arrays.fill(status, IAppParameters.SEARCH_STATUS[3]);
				Arrays.fill(errors, errMsg);
				setRecord.setSequence(IAppParameters.SEARCH_STATUS[3]);
				setRecord.setLabels(errors);
				muxModule.insertGroupSequencesWithFlags(setRecord, status, status, rangeFrom, rangeTo);
			}
			muxParams.setMuxGroupNo(groupNo);
			muxModule.insertTaqManParameters(muxParams);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records a probe search failure, only while the search goes on. Unless errMsg is the template
	 * message below or isEmpty is true, the sequence's TaqMan primer results are deleted and its
	 * primer status reset to SEARCH_STATUS[0] in the database and the table. The probe results and
	 * feature usage 4 are cleared, the error added and the probe status set to SEARCH_STATUS[3].
	 */
	protected void saveTaqManErrorResult(int seqNo, int tableIndex, String errMsg, boolean isEmpty) {
		if (itsSearchPrgModel.getContinueSearch()) {
			TableModel taqManTableModel = itsTableModel;			
			TaqManModule taqManModule = DBModuleFactory.getTaqManModuleInstance();
			// Compared ignoring case, with its spacing exactly as written.
			if( !errMsg.equalsIgnoreCase( "Primer pair sequences could not be found  in the template.")){
				if( !isEmpty ){
					DBModuleFactory.getTaqManPrimerModule().delete(seqNo);
					PApplication.itsSeqModule.updateSearchStatus(seqNo, "TAQMANPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
					taqManTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], tableIndex , GUIConstants.PRIMER_COLUMN_INDEX);
				}
			}
			taqManModule.delete(seqNo);	
			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo, 4);			
			DBModuleFactory.getTaqManModuleInstance().addSearchError(
				"TaqManError", seqNo, errMsg); 
			PApplication.itsSeqModule.updateSearchStatus( seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
			taqManTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex, GUIConstants.TAQMAN_COLUMN_INDEX);
			
		}
	}

	/**
	 * Same as saveTaqManErrorResult, but it never touches the primer results or primer status;
	 * isEmpty is not read.
	 */
	protected void saveTaqManErrorResult_New(int seqNo, int tableIndex, String errMsg, boolean isEmpty) {
		if (itsSearchPrgModel.getContinueSearch()) {
			TableModel taqManTableModel = itsTableModel;
			DBModuleFactory.getTaqManModuleInstance().delete(seqNo);
			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo, 4);
			DBModuleFactory.getTaqManModuleInstance().addSearchError(
				"TaqManError", seqNo, errMsg);
			PApplication.itsSeqModule.updateSearchStatus( seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
			taqManTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex, GUIConstants.TAQMAN_COLUMN_INDEX);
		}
	}

	/**
	 * Stores a slot's probe list, which must not be empty since the first probe's status names the
	 * result. Each probe gets TaqMan type 0 for standard settings and 1 otherwise, and the status
	 * shown gets -Standard or -MGB added. Reaction conditions go in under type 3; feature usage 4
	 * is cleared and saved again only for analysis type 4. Nothing is written after a cancel.
	 */
	protected void saveTaqResult(List tqproList, int seqNo, int tableIndex, int numPrimers) {
		if (itsSearchPrgModel.getContinueSearch()) {
			String header = "Probe\tLength\tGC%\tTm";
			String accNo = findAccNo(itsSelSeqInfoList, seqNo);
			int starIndex = accNo.indexOf("*");
			String fileName;
			if (starIndex > -1)
				fileName = accNo.substring(starIndex + 1);
			else
				fileName = accNo;
			fileName = fileName + ".csv";
			for (int i = 0; i < tqproList.size(); i++) {
				TaqMan pb = (TaqMan) tqproList.get(i);
				if (itsTaqManParam.getTaqManType() == 0)
					pb.setTaqManType(0);
				else
					pb.setTaqManType(1);
			}
			TaqManModule taqManModule = DBModuleFactory.getTaqManModuleInstance();
			TableModel taqManTableModel = itsTableModel;
			String status = ((TaqMan) tqproList.get(0)).getStatus();
			String symbol;
			if (itsTaqManParam.getTaqManType() == 0)
				symbol = status + "-Standard";
			else
				symbol = status + "-MGB";
			taqManModule.add(tqproList, seqNo);
			taqManModule.addTqSearchType(seqNo, itsSearchPrgModel.getSearchType(), numPrimers);
			DBModuleFactory.getRCondModuleInstance().add(seqNo, 3, itsRConds);
			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo, 4);
			if (itsAnalysisType == 4)
				DBModuleFactory.getSeqFeatureModule().saveFeatureUsageResults(seqNo, 4);
			PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", symbol);
			taqManTableModel.setValueAt(symbol, tableIndex, GUIConstants.TAQMAN_COLUMN_INDEX);
			saveBlastParametersUsage(seqNo);
		}
	}

	/**
	 * Usage 4 is deleted and added back only when homology is avoided, so it follows the current
	 * settings.
	 */
	private void saveBlastParametersUsage(int seqNo) {
		DBModuleFactory.getBlastParameterModule().deleteUsage(seqNo, 4);
		if (itsTqPrimerParams.isAvoidCHomology())
			DBModuleFactory.getBlastParameterModule().addUsage(seqNo, 4);
	}

	/**
	 * Probe settings are stored with the given search type, primer settings always with 1.
	 */
	public void saveTaqParameters(int seqNo, int searchType) {
		DBModuleFactory.getTaqManParameterModule().add(itsTaqManParam, seqNo, searchType, null);
		DBModuleFactory.getPrimerParameterModule().add(itsTqPrimerParams, seqNo, 1, null);
	}

	/**
	 * Stores a slot's primer pairs. The homology status (1 when homology was avoided) and the
	 * primer blast cleanup are written even after a cancel; the pairs, the manual search's region
	 * errors and the status symbol only while the search goes on. With a primer search type the
	 * pairs' junction strings are stored too.
	 */
	protected void savePrimerResult(List priPairList, int seqNo, int tableIndex, String symbol) {
		int cHomologyStatus = 0;
		if (itsTqPrimerParams.isAvoidCHomology())
			cHomologyStatus = 1;
		DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 1, cHomologyStatus);
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 1);
		if (itsSearchPrgModel.getContinueSearch()) {
			TableModel taqManTableModel = itsTableModel;
			if (itsPrimerSearchType == null) {
				DBModuleFactory.getTaqManPrimerModule().add(priPairList, seqNo, itsExist);
			} else {
				List junctionList = calculateJunctionStr(priPairList, itsTqPrimerParams);
				DBModuleFactory.getTaqManPrimerModule().add(priPairList, seqNo, junctionList, itsExist);
			}
			// Region errors are recorded only when the manual primer search reported no error of
			// its own.
			if (aManualPrimerAnalysis != null && aManualPrimerAnalysis.getNumErrorMsg() == 0)
				setErrorMsg(aManualPrimerAnalysis);
			PApplication.itsSeqModule.updateSearchStatus(seqNo, "TAQMANPRIMERSEARCHSTATUS", symbol);
			taqManTableModel.setValueAt(symbol, tableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
		}
	}

	/**
	 * Unlike the other error savers this one writes even after a cancel: primer status
	 * SEARCH_STATUS[3] and the error, with the primer, homology, blast and feature usage 4 results
	 * removed.
	 */
	protected void saveTaqManPrimerErrResult(int seqNo, int tableIndex, String errMsg) {
		TableModel taqManTableModel = itsTableModel;
		PApplication.itsSeqModule.updateSearchStatus(seqNo, "TAQMANPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
		DBModuleFactory.getTaqManPrimerModule().deleteResult(seqNo);
		DBModuleFactory.getTaqManPrimerModule().addPrimerSearchError(seqNo, errMsg);
		DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 1);
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 1);
		DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo, 4);
		taqManTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
	}
	
	/**
	 * Lists every pair of positions (i, j), i below numOfRes0 and j below numOfRes1, whose sum is
	 * numOfReqMuxo; multiplexPriPri calls it for rising sums, so combinations of lower positions
	 * come first. Sizes 2 and 3 with sum 2 give (0,2) and (1,1).
	 */
	private List genIndx(int numOfRes0, int numOfRes1, int numOfReqMuxo ){
		List retList = new ArrayList();
		
		for( int i=0; i<numOfRes0; i++){
			// A position above the sum cannot be part of it.
			if( i > numOfReqMuxo ) break;
			for( int j=0; j<numOfRes1; j++){
				if( j > numOfReqMuxo ) break;
				if( i + j == numOfReqMuxo ){
					int[] arr = { i, j };
					retList.add(new PrimerIndexes( arr ));
				}
			}
		}
		
		return retList;
	}
	
	/**
	 * Three-sequence form: triples below the set sizes that sum to numOfReqMuxo; sizes 2, 2, 2
	 * with sum 1 give (0,0,1), (0,1,0) and (1,0,0).
	 */
	private List genIndx(int numOfRes0, int numOfRes1, int numOfRes2, int numOfReqMuxo ){
		List retList = new ArrayList();
		
		for( int i=0; i<numOfRes0; i++){
			if( i > numOfReqMuxo ) break;
			for( int j=0; j<numOfRes1; j++){
				if( j > numOfReqMuxo ) break;
				for( int k=0; k<numOfRes2; k++){
					if( k > numOfReqMuxo ) break;
					if( i + j + k == numOfReqMuxo ){
						int[] arr = { i, j, k };
						retList.add(new PrimerIndexes( arr ));
					}
				}
			}
		}
		
		return retList;
	}
	
	/**
	 * Four-sequence form of the same rule.
	 */
	private List genIndx(int numOfRes0, int numOfRes1, int numOfRes2, int numOfRes3, int numOfReqMuxo ){
		List retList = new ArrayList();
		
		for( int i=0; i<numOfRes0; i++){
			if( i > numOfReqMuxo ) break;
			for( int j=0; j<numOfRes1; j++){
				if( j > numOfReqMuxo ) break;
				for( int k=0; k<numOfRes2; k++){
					if( k > numOfReqMuxo ) break;
					for( int l = 0; l<numOfRes3; l++){
						if( l > numOfReqMuxo ) break;
						if( i + j + k + l == numOfReqMuxo ){
							int[] arr = { i, j, k, l};
							retList.add(new PrimerIndexes( arr ));
						}
					}
				}
			}
		}
		
		return retList;
	}
	
	
	/**
	 * SNP form of group. The probe list must alternate probe and mutant probe; getMutantTaqmanList
	 * moves the mutant probes to a second list, and each probe is checked with the mutant at the
	 * same position. A pair is kept only if both primers fit both Tm windows, the probe passes the
	 * distance rules and neither probe forms a cross-dimer with the primers. Couples with no pair
	 * are removed from both lists. Returns the mutant list, in step with the probe list.
	 */
	protected List  groupSnpTaqMan(List primerPair, List tqproList) {		
		int goodPrimerPairLimit = 51;	
		List  mutantTqList = getMutantTaqmanList(tqproList);
		int seqCount = 0;
		int minDistance = itsTaqManParam.getMinPriTqDiff();
		int maxDistance = itsTaqManParam.getMaxPriTqDiff();
		TreeSet primerUsedSet = new TreeSet();
		Iterator it = tqproList.iterator();
		Iterator mutantIt = mutantTqList.iterator();		
			// The two iterators move together, so positions stay paired; the loop ends when either
			// list runs out.
			while( it.hasNext() && mutantIt.hasNext() ){
				TaqMan pb = (TaqMan) it.next();	
				String sbSeqTaq = pb.getBases();						
				float lowerTm = pb.getTm() - itsTmDiff - itsTmTolerance;
			    float upperTm = pb.getTm() - itsTmDiff + itsTmTolerance;
				
			
				//mutant taqman filter parameters
				TaqMan snpTq=(TaqMan)mutantIt.next();
				String wildTq = snpTq.getBases();
			    float lowerTmWild = snpTq.getTm() - itsTmDiff - itsTmTolerance;
			    float upperTmWild = snpTq.getTm() - itsTmDiff + itsTmTolerance;
				
				TreeSet indexs = new TreeSet();
				int j = 0;
				
				for (Iterator it2 = primerPair.iterator(); it2.hasNext();) {
					PrimerPair pp = (PrimerPair) it2.next();
							Primer sense = pp.getSensePrimer();
							Primer antisense = pp.getAntiSensePrimer();
					// the primer Tm must match both probes of the pair
					if (sense.getTm() >= lowerTm && sense.getTm() <= upperTm &&
							antisense.getTm() >= lowerTm && antisense.getTm() <= upperTm &&	
							sense.getTm() >= lowerTmWild && sense.getTm() <= upperTmWild &&
							antisense.getTm() >= lowerTmWild && antisense.getTm() <= upperTmWild ) {							
						} else {
							itsFailInTMMatch++;
							j++;
							continue;
						}
				
						boolean passDistance = false;
						// get fragment positions
						int antiEnd = antisense.getstartPos() - antisense.getLength();
						int senseEnd = sense.getstartPos() + sense.getLength();
						
						// Distance is tested on pb only, not on the mutant probe.
						switch( pb.getType() ){
							case 0:
							case 2:
							case 3:
								if (pb.getstartPos() - senseEnd >= minDistance && pb.getstartPos() - senseEnd <= maxDistance &&
										antiEnd >= pb.getstartPos()+pb.getLength() ) {
									passDistance = true;
								}
								break;
							case 1:
							case 4:
							case 5:
								if (antiEnd - pb.getstartPos() >= minDistance && antiEnd - pb.getstartPos() <= maxDistance &&
										senseEnd <= pb.getstartPos()-pb.getLength()) {
									passDistance = true;
								}				
								break;
						}
						if( !passDistance){				   				
							itsFailInTqPriDist++;
							j++;
							continue;
						}
					
						if(!(isPassInMux( sbSeqTaq, sense.getBases(), antisense.getBases() )&&
						isPassInMux( wildTq, sense.getBases(), antisense.getBases() )// cross dimer value
						)){
							itsFailInTQPriCD++;
							j++;
							continue;
						}
						
						indexs.add(new Integer(j));
						primerUsedSet.add(new Integer(j));

						if( indexs.size() >= goodPrimerPairLimit ){
							break;
						}
						j++;	
					}
						
					if (indexs.size() == 0) {
						it.remove();
						mutantIt.remove();					 	
						
					} else {			
						// seqCount rises twice per kept couple, so the limit of 52 below stops the
						// loop after 26 couples.
						seqCount++;
						pb.setPrimerIndexSet(indexs);
					    seqCount++;
						// Both probes get the same TreeSet instance, so a change made to one set
						// shows in the other.
						snpTq.setPrimerIndexSet(indexs);
					}		
				
				if ( seqCount >= 52) {
				break ;
				}
			} // end of loop probe group

			// Drops the unchecked probes past the first 52 entries.
			if( tqproList.size() > 52){
				tqproList.removeAll(new ArrayList(tqproList.subList(52, tqproList.size())));
			}
			
			// Set un-used primers to null.
			for( int i=0; i<primerPair.size(); i++){
				if( !primerUsedSet.contains(new Integer(i)))
					primerPair.set(i, null);
			}
		
			return mutantTqList;
	}
	
	/**
	 * Splits an alternating list in place: entries at odd positions move to the returned list and
	 * even ones stay, so [A, a, B, b] is left as [A, B] and [a, b] is returned.
	 */
	private List getMutantTaqmanList(List taqmanList){
		List  mutantTqList = new ArrayList();
		int count=0;
		for ( Iterator itt= taqmanList.iterator(); itt.hasNext();)
		  {
		   if(count%2==0){
		   itt.next();
		  }else{
		  mutantTqList.add((TaqMan)itt.next());			
		  itt.remove();
		  }
		count++;
		}		
		return mutantTqList;
		}

	/**
	 * Builds the lists to save for each slot j. It removes the chosen probe at outof100[j] from
	 * proList[j], marks it checked and puts it first, then adds up to the alternate count of
	 * remaining probes, interleaved with their mutant probes when the slot has a mutant list. It
	 * keeps only the primer pairs these probes use, renumbers them from 1 and rewrites each listed
	 * probe's set and selected pair to those numbers. Last it checks the pair chosen by priPriPri
	 * and appends its status.
	 */
	protected void genResult(TaqMan[] tqproArr, List[] proList, List[] priPairList, PrimerIndexes priPriPri, int[] outof100) {
		int[] priIndexArr = priPriPri.getPrimerIndexArr();		
		// Both result fields are replaced on each call, one entry per element of tqproArr.
		itsTaqManResultListArr=new List[tqproArr.length];
		itsPrimerResultListArr=new List[tqproArr.length];
			
		for (int j = 0; j < tqproArr.length; j++) {		
		  itsTaqManResultListArr[j] =	new ArrayList();
		  
		  if(!proList[j].isEmpty()){
		  
	    	List list = proList[j];
		    // The removal takes the chosen probe out of the caller's list, so the alternates added
		    // next are the other probes.
		    TaqMan pb = (TaqMan) list.remove(outof100[j]);
		
			pb.setChecked(1);

			
			// The chosen probe's selected pair is the first index of tqproArr[j]'s set, which in a
			// multiplex has already been narrowed by muxTaqManPrimer.
			int taqIndex=(Integer)tqproArr[j].getPrimerIndexSet().first();
			pb.setSelectedPrimerNo(taqIndex);	
			itsTaqManResultListArr[j].add(pb);
		
			
			int num = Math.min(itsTaqManParam.getAlternateOligoCount(), list.size());			
				if( itsMutantTaqManListArr[j]!=null){
					// The mutant probe at the same position goes second, so the list reads probe,
					// mutant, then alternating probe and mutant; saveMuxGroup reads entry 1 as the
					// mutant.
					TaqMan snpTq = (TaqMan) itsMutantTaqManListArr[j].remove(outof100[j]);					
					snpTq.setChecked(1);
					snpTq.setSelectedPrimerNo(taqIndex);
					itsTaqManResultListArr[j].add(snpTq);					
					
					for(int i=0; i < num; i++){						
						itsTaqManResultListArr[j].add(list.get(i));
						itsTaqManResultListArr[j].add((itsMutantTaqManListArr[j]).get(i));
					}
				
				}else{		
						itsTaqManResultListArr[j].addAll(list.subList(0,num));									
					}
				
			
			// get used indexes from selected Probe and remain.
			int count = 0;
			TreeSet primerIndexUsedSet = new TreeSet();
			for( Iterator it2 = itsTaqManResultListArr[j].iterator(); it2.hasNext(); ){
				TaqMan pb2 = (TaqMan) it2.next();
				TreeSet indexSet = pb2.getPrimerIndexSet();
				 
				// Every probe but the chosen one selects the first pair of its own set.
				if(count++ !=0 ){		// all but the selected probe	
					
					 pb2.setSelectedPrimerNo((Integer)indexSet.first());
				}
				primerIndexUsedSet.addAll(pb2.getPrimerIndexSet());					
			}
			// Generate primer list.
			Hashtable relationMap = new Hashtable();
			Iterator it2 = primerIndexUsedSet.iterator();
			int count2 = 1;
			itsPrimerResultListArr[j] =	new ArrayList();
			
			// TreeSet order keeps the pairs in their original order.
			while( it2.hasNext() ){
				Integer index = (Integer)it2.next();
				relationMap.put( index, new Integer(count2++));					
				int intIndx=index;
				itsPrimerResultListArr[j].add( priPairList[j].get(intIndx));
			}
														
			// Update primer index
			for( Iterator it3 = itsTaqManResultListArr[j].iterator(); it3.hasNext(); ){
				TaqMan pb2 = (TaqMan) it3.next();
				TreeSet newSet = new TreeSet();
				for( Object element : pb2.getPrimerIndexSet()) {
					// primer index
					newSet.add( relationMap.get(element));
				}
				pb2.setPrimerIndexSet(newSet);
				pb2.setSelectedPrimerNo(((Integer)relationMap.get(new Integer(pb2.getSelectedPrimerNo()))).intValue());
			}
		  }			
		   if(tqproArr[j]!=null){
			  // Turns position priIndexArr[j] within the copy's original index set into a pair
			  // index: with set {3, 7, 12} and position 1, the pair at index 7 is checked.
			  int seletedIndex = (Integer)tqproArr[j].getPrimerIndexSet().toArray()[priIndexArr[j]];
			  PrimerPair priPair = (PrimerPair)priPairList[j].get(seletedIndex);
			  priPair.setChecked(1);								
			  itsPrimerStatusList.add(priPair.getStatus());				
		  }
		  else{
			  // A slot whose tqproArr entry is null gets the status Not.
			  String symbol= new String("Not");
			  itsPrimerStatusList.add(symbol);
		  }
			
		}
	} 

	
	/**
	 * First checks every unordered pair of mutant probes, then each probe against the mutant
	 * probes of the other sequences; any minScore below itsCDimerDgLimit fails. With a threshold
	 * of -9, a score of -10.2 fails and -8.5 passes.
	 */
	private boolean muxWildMutantTq( TaqMan[] tqproArr, TaqMan[] mutantSloar){
		for( int i=0; i< mutantSloar.length; i++){
			for( int j=i+1; j<mutantSloar.length; j++){
				if (itsAnalysis.minScore(mutantSloar[i].getBases(), mutantSloar[j].getBases()) < itsCDimerDgLimit )
					return false;
			}
		}	
		for( int i=0; i<tqproArr.length; i++){
			for( int j=0; j<tqproArr.length; j++){
				if( i == j ) continue; // same probe
				if (itsAnalysis.minScore(tqproArr[i].getBases(), mutantSloar[j].getBases()) < itsCDimerDgLimit )
					return false;
			}
		}
		return true;
	}
	
	/**
	 * Each mutant probe against the chosen primer pair of every other sequence; its own sequence's
	 * pairs passed with it in groupSnpTaqMan.
	 */
	private boolean muxMutantTaqManPrimer(PrimerPair[] priPairArr){
		for( int i=0; i<itsMutantTaqManArr.length; i++){
			for( int j=0; j<itsMutantTaqManArr.length; j++){
				if( i == j ) continue; // same probe
				if( !isPassInMux(itsMutantTaqManArr[i].getBases(),priPairArr[j].getSensePrimer().getBases(), priPairArr[j].getAntiSensePrimer().getBases()) )
					return false;
			}
		}
		return true;
	}
		
	/**
	 * True only when the first oligo scores at or above itsCDimerDgLimit with both others; used
	 * for probe-primer and primer-primer checks alike.
	 */
	protected boolean isPassInMux( String tqPro, String sense, String antiSense ){
		boolean result = false;
		
		if ( (itsAnalysis.minScore(tqPro, sense) >= itsCDimerDgLimit) && 
			 (itsAnalysis.minScore(tqPro, antiSense) >= itsCDimerDgLimit)	 ){ 
			result = true;
		}	
		return result;
	}
	
	
	
	
	/**
	 * Each probe against the primer pairs of every other sequence; the parameter named proList
	 * receives the primer pair lists. Pairs that fail are removed from the other sequence's copied
	 * index set, so a sequence fails once none of its pairs survives all other probes.
	 */
	private boolean muxTaqManPrimer( TaqMan[] tqproArr, List[] proList){
		for( int i=0; i<tqproArr.length; i++){			
			String tqPro = tqproArr[i].getBases();
			for( int j=0; j<tqproArr.length; j++){
				if( i == j ) continue; // same probe
				if( !isTaqManPrimerMuxPass(tqPro, tqproArr[j].getPrimerIndexSet(), proList[j]))
					return false;
			}
		}
		return true;
	}
	

	
	/**
	 *  primer vs probe
	 * @param tqPro
	 * @param tqIndexSet
	 * @param primerList
	 * @return
	 */
	private boolean isTaqManPrimerMuxPass( String tqPro, TreeSet tqIndexSet, List primerList ){
		// Failing pair indexes are removed from tqIndexSet itself through the iterator; the result
		// is true while at least one remains.
		Iterator it = tqIndexSet.iterator();
		
		while( it.hasNext() ){
			PrimerPair priPair = (PrimerPair)primerList.get(((Integer)it.next()).intValue());

			if( !isPassInMux(tqPro, priPair.getSensePrimer().getBases(), priPair.getAntiSensePrimer().getBases())){
				it.remove();
			}
		}
		return !tqIndexSet.isEmpty();
	}
	
	/**
	 * pair1's sense and antisense primers each against both primers of pair2; multiplexPriPri
	 * calls it in both orders.
	 */
	private boolean isPrimerPrimerMuxPass( PrimerPair priPair1,  PrimerPair priPair2){
		String sense = priPair1.getSensePrimer().getBases();
		String antiSense = priPair1.getAntiSensePrimer().getBases();
		if( isPassInMux(sense, priPair2.getSensePrimer().getBases(), priPair2.getAntiSensePrimer().getBases()) &&
			isPassInMux(antiSense, priPair2.getSensePrimer().getBases(), priPair2.getAntiSensePrimer().getBases()) )
			return true;
		else
			return false;
	}

	/**
	 * Picks one pair per sequence from the pairs left in each probe's index set, such that every
	 * two pairs pass isPrimerPrimerMuxPass and, in a SNP multiplex, every mutant probe passes with
	 * the other sequences' pairs. Combinations are tried by rising sum of their positions, so the
	 * first ones use the lowest positions; it returns the positions of the first that passes, or
	 * null.
	 */
	private PrimerIndexes multiplexPriPri(TaqMan[] tqproArr, List[] priList) {
		int[] indexCount = new int[tqproArr.length];
		int sum = 0;
		
		for (int j = 0; j < tqproArr.length; j++) {
			indexCount[j] = tqproArr[j].getPrimerIndexSet().size();
			sum += indexCount[j];
		}
		
		// The largest reachable sum is sum minus the number of sequences, so the last rounds of
		// this loop find no combinations.
		for( int numOfReqMuxo=0; numOfReqMuxo<=sum; numOfReqMuxo++){
			List indexList = new ArrayList();				
			switch( tqproArr.length ){
				case 2:
					indexList = genIndx(indexCount[0], indexCount[1], numOfReqMuxo );
					break;
				case 3:
					indexList = genIndx(indexCount[0], indexCount[1], indexCount[2], numOfReqMuxo );
					break;
				case 4:
					indexList = genIndx(indexCount[0], indexCount[1], indexCount[2], indexCount[3], numOfReqMuxo );
			}
			
			for( Iterator it = indexList.iterator(); it.hasNext(); ){
				PrimerPair[] priPairArr = new PrimerPair[tqproArr.length];
				PrimerIndexes indexes = (PrimerIndexes) it.next();
				int[] indexArr = indexes.getPrimerIndexArr();
				for( int i=0; i<tqproArr.length; i++ ){
					// Position within the set to pair index; toArray follows the TreeSet's
					// ascending order.
					int index = (Integer)tqproArr[i].getPrimerIndexSet().toArray()[indexArr[i]];
					priPairArr[i] = (PrimerPair)priList[i].get(index);
				}
				
				boolean pass = true;
				for( int m=0; (m<priPairArr.length) && pass; m++){
					for( int n=0; (n<priPairArr.length) && pass; n++){
						if( m == n ) continue;
						if( !isPrimerPrimerMuxPass(priPairArr[m], priPairArr[n] ))
							pass = false;
					}
				}
				if( !pass )	continue;
							
				// Outside a SNP multiplex the primer checks are enough; itsMutantTaqManArr holds
				// the mutant probes of the set being tested.
				if( !isSnpMux )
					return indexes;				
				
				if( muxMutantTaqManPrimer(priPairArr)){
					return indexes;
					
				}
			}
		}
		return null;
	}

	
	/**
	 * This method starts mannual evaluation of existing TaqManProbes.
	 * 
	 */
	public void mannualTaqManSearch() {

		
		// Pauses 200 ms before the evaluation; only an interrupt is caught here.
		try {
			Thread.sleep(200L);
			manualSearch();
	
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		itsSearchPrgModel.setDone();
		
	}

	/**
	 * Evaluates the user's probe, primer pair or both for the first selected sequence. It first
	 * checks which typed oligos occur in the sequence; found ones are analysed in place, and
	 * missing ones can be built from their sequence alone once the user confirms. The part not
	 * typed is searched around the other, then the two are grouped. A result with no primers, a
	 * built oligo rated 0 or an incompatible couple is saved directly with an error; otherwise
	 * genResult and the save loop store it as a search result.
	 */
	private void manualSearch() {

		itsSelSeqInfoList = getSelSeqInfoList();
		
		int size = itsSelSeqInfoList.size();
		int seqCount = 0;
		List[] proList;
		List[] priPairList;
		itsMutantTaqManListArr = new List[size];
		boolean compatible=true;		
		boolean validPair=true;
		proList = new List[size];
		priPairList = new List[size];

		int[] seqNo = new int[size];
		int[] tableIndex = new int[size];
		int[] numPrimers = new int[size];
		String[] accNoArr = new String[size];
		List proResultList;
		List priResultList;
		int numOfUnmuxo = 0;
		
		String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());		
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
		
		setSelectedSeqInfo(itsSelSeqInfo);	 
				
			
			proResultList = new ArrayList();
			priResultList = new ArrayList();						
			
			// 0 for primers, 1 for TaqMan probes
			int primer=0;
			int probe=1;
			
		    //check the existance of primer pair or taqman or none
			int primerOption=primerOrProbeSeqExist(sequence,primer);
			// primerOption is 1 for both primers found, 2 for the sense primer only, 3 for the
			// antisense primer only and 0 for none; taqmanOption is 1 when the probe or its
			// reverse complement occurs, else 0.
			int taqmanOption=	primerOrProbeSeqExist(sequence,probe);			
			
			String status = "";
			int iDialogueValue= 0;
			
			if( itsEvalTqSrchParam.isEvalPPair())
			{				
				// Both primers found: a correctly ordered pair goes through the manual primer
				// search, otherwise a pair is built from the typed sequences with the not-valid
				// status.
				if(primerOption==1)		
				{
					//check the users input 
					if(isValidPrimerPair(sequence))
					priResultList= evaluatePrimer(sequence);
					else
					{
				    validPair=false;
					priResultList=calculateProps(primer,primerOption);
					status=MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
					itsExist=1;	
					}
					
				}
				else 
				{
					iDialogueValue= 0;
				// When the probe is evaluated too, no dialog is shown and iDialogueValue stays 0,
				// which equals OK_OPTION as YES_OPTION does, so the pair is built without asking.
				if(itsEvalTqSrchParam.isEvalTaqMan() == false){
					if(primerOption==0) {						
						iDialogueValue = JOptionPane
							.showConfirmDialog(new JFrame(), MSGBundle
											.getValue("BOTH_PRI_NOT_HOMO_POPUP_MSG"),
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						status=MSGBundle.getValue("PAIR_NOT_FOUND_STATUS_MSG");
						
					}
					else if(primerOption==2) {				
						iDialogueValue = JOptionPane
							.showConfirmDialog(new JFrame(), MSGBundle
								.getValue("ANTISENSE_NOT_HOMO_POPUP_MSG"),
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						status=MSGBundle.getValue("NO_ANTISENSE_PRI_STATUS_MSG");						
						
					}else if(primerOption==3) {						
						iDialogueValue = JOptionPane
							.showConfirmDialog(new JFrame(), MSGBundle
								.getValue("SENSE_NOT_HOMO_POPUP_MSG"),
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						status=MSGBundle.getValue("NO_SENSE_PRI_STATUS_MSG");						
					}
				}
			
				// Declining ends the evaluation with nothing saved.
				if(iDialogueValue != JOptionPane.OK_OPTION)	
					return;
				
				priResultList=calculateProps(primer,primerOption);		
				itsExist = 1; 
				
				}
				// Stops when no pair resulted or the search was cancelled; checkForSearchStatus
				// has then counted the sequence as processed.
				if(checkForSearchStatus(priResultList)==false) 
				   return;			
			}
			
			if( itsEvalTqSrchParam.isEvalTaqMan())
			{
                    PrimerPair  primerPair=null;
                    
                    // Only a pair found by search (itsExist 0) limits the probe: the gap between
                    // the primers is searched for the probe or its reverse complement, and when
                    // neither is there the probe is evaluated over the whole sequence.
                    if(itsEvalTqSrchParam.isEvalPPair()&&(itsExist==0))
			        {	
				      primerPair=(PrimerPair)priResultList.get(0);					
				      //check if primers with the taqman 
				      Primer aPrimer = primerPair.getSensePrimer();
                      Primer bPrimer = primerPair.getAntiSensePrimer();						
				      int start=	aPrimer.getstartPos()+aPrimer.getLength();
                      int stop =bPrimer.getstartPos()-bPrimer.getLength();					
                      // Gap between the primers: sense start 101 with length 20 gives 121,
                      // antisense start 300 with length 20 gives 280, and the substring then holds
                      // bases 121 to 280 counted from 1.
                      String TemplateStringBetweenPrimer=sequence.substring(start-1,stop);					
				      String  taqmanSeq=itsEvalTqSrchParam.getTaqManSeq();
				      int index=TemplateStringBetweenPrimer.indexOf(taqmanSeq);
				      int indexRC =TemplateStringBetweenPrimer.indexOf(SequenceUtil.reverseComplement(taqmanSeq)); // index of taqman reverse complement				               				              
				      if( (index==-1 )&& (indexRC==-1))
				      primerPair=null;
			        }
				    
				// Probe found: it is evaluated, then, if the pair was typed but not found whole,
				// the user is asked before going on; a declined dialog ends without the end
				// message.
				if (taqmanOption==probe)
				{
					proResultList=evaluateTaqMan(sequence,primerPair);
					if( itsEvalTqSrchParam.isEvalPPair()){
						if(primerOption==1 && validPair==false)
							status=MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
						else
						{
							iDialogueValue= 0;
							if(primerOption==0) {
								iDialogueValue = JOptionPane
									.showConfirmDialog(new JFrame(), MSGBundle
										.getValue("BOTH_PRI_NOT_HOMO_POPUP_MSG"),
										"Evaluate confirm", JOptionPane.YES_NO_OPTION);
								status=MSGBundle.getValue("PAIR_NOT_FOUND_STATUS_MSG");
							}else if(primerOption==2) {
								iDialogueValue = JOptionPane
									.showConfirmDialog(new JFrame(), MSGBundle
										.getValue("ANTISENSE_PRI_NOT_HOMO_POPUP_MSG"),
										"Evaluate confirm", JOptionPane.YES_NO_OPTION);
								status=MSGBundle.getValue("NO_ANTISENSE_PRI_STATUS_MSG");
							}else if(primerOption==3) {
								iDialogueValue = JOptionPane
									.showConfirmDialog(new JFrame(), MSGBundle
										.getValue("SENSE_PRI_NOT_HOMO_POP_MSG"),
										"Evaluate confirm", JOptionPane.YES_NO_OPTION);
								status=MSGBundle.getValue("NO_SENSE_PRI_STATUS_MSG");
							}
							if(iDialogueValue != JOptionPane.OK_OPTION)
							{
								itsSearchPrgModel.setShowEndMsg(false);
								return ;
							}
						}
					}
				}else //probe not found in the sequence
				{
					// Probe not found: the dialog and status depend on which primers were found;
					// on confirm the probe is built from its sequence and itsExist is set to 1.
					iDialogueValue= 0;
					if( itsEvalTqSrchParam.isEvalPPair() ){
					
						  if(primerOption==1){	
							  if(validPair==true)	{
						   iDialogueValue = JOptionPane
								.showConfirmDialog(new JFrame(), MSGBundle
												.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"),
											"Evaluate confirm", JOptionPane.YES_NO_OPTION);
									status=MSGBundle.getValue("NO_TAQMAN_STATUS_MSG");
							  }else{
							   iDialogueValue = JOptionPane
								.showConfirmDialog(new JFrame(), MSGBundle
												.getValue("PRI_HOMO_BUT_INCOMP_POPUP_MSG"),
											"Evaluate confirm", JOptionPane.YES_NO_OPTION);
									status=MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
							   }
					}
					else if(primerOption==0) {
					iDialogueValue = JOptionPane
								.showConfirmDialog(new JFrame(), MSGBundle
									.getValue("PRI_TAQMAN_NOT_HOMO_POPUP_MSG"),
										"Evaluate confirm", JOptionPane.YES_NO_OPTION);
									status=MSGBundle.getValue("PRIMER_TAQMAN_NOT_HOMO_STATUS_MSG");
				
				}else if(primerOption==2) {			
					iDialogueValue = JOptionPane
								.showConfirmDialog(new JFrame(), MSGBundle
									.getValue("ANTI_TAQMAN_NOT_HOMO_POPUP_MSG"),
										"Evaluate confirm", JOptionPane.YES_NO_OPTION);
									status=MSGBundle.getValue("NO_ANTISENSE_PRI_TAQMAN_STATUS_MSG");
							
				}else if(primerOption==3) {						
					iDialogueValue = JOptionPane
								.showConfirmDialog(new JFrame(), MSGBundle
									.getValue("SENSE_TAQMAN_NOT_HOMO_POPUP_MSG"),
										"Evaluate confirm", JOptionPane.YES_NO_OPTION);
									status=MSGBundle.getValue("NO_SENSE_PRI_TAQMAN_STATUS_MSG");					
						}
						  				
						}
					else{//only evaluate probe
						 
						iDialogueValue = JOptionPane
							.showConfirmDialog(new JFrame(), MSGBundle
											.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"),
													"Evaluate confirm", JOptionPane.YES_NO_OPTION);
									status=MSGBundle.getValue("NO_TAQMAN_STATUS_MSG");
					
						 
				}				
				
				if(iDialogueValue != JOptionPane.OK_OPTION)				
					return ;
				
				itsSearchPrgModel.setShowEndMsg(false);
			    proResultList=calculateProps(probe,taqmanOption);
			   itsExist = 1; 
				
			}
		     
		     if(checkForSearchStatus(proResultList)==false) 		
				   return;
			}
			
			
			// Only when nothing was built: the part the user did not type is searched, primers
			// around the first probe or probes between the first pair.
			if( itsEvalTqSrchParam.isEvalPPair()== false && itsExist==0)
			{
			 		priResultList = searchPrimer(sequence,(TaqMan)proResultList.get(0)); 
			}
			
			if( itsEvalTqSrchParam.isEvalTaqMan() == false && itsExist==0){
				proResultList = searchTaqMan(sequence,(PrimerPair) priResultList.get(0));
				
			}
										
			// Progress moves by a tenth of the sequence length here and again at the end.
			int nseq = itsSelSeqInfo.getSeqLength()/10;
			itsSearchPrgModel.updateCurrentValue(nseq);
			 
			// Both typed: incompatibility only halves the probe rating through updateRatingToPoor,
			// and the couple is kept.
			if( itsEvalTqSrchParam.isEvalTaqMan() && itsEvalTqSrchParam.isEvalPPair() ) {
				if( groupManualTqPrimer(priResultList, proResultList) == false )				
					updateRatingToPoor(((TaqMan) proResultList.get(0)));
			}
			else{      		  
			    if( itsEvalTqSrchParam.isEvalPPair() ){//evaluate primer pair				  
					// group nulls pairs no probe uses, so a null first pair means the typed pair
					// fits no probe; the backup list, which group does not touch, is restored and
					// the result marked incompatible.
					List backupList = new ArrayList(priResultList);
					group( priResultList, proResultList, true);
				    if( (PrimerPair) priResultList.get(0) == null){
					   priResultList = backupList;					  
					   compatible=false;	
				   }
			    }else{//evalaute taqman
			    		// If group removed every probe, the probes are restored and the primer
			    		// list emptied.
			    		List backupList = new ArrayList(proResultList);
					    group( priResultList, proResultList, true);			    
					
					    if( proResultList.size() == 0){
					
				          proResultList = backupList;
					      priResultList = new ArrayList();				
					      compatible=false;
			    		}
			    	}				
			} 
		
			Probe pb = null;
			PrimerPair priPair;
			String compatibleMsg = "";
          
			// display result in the form of table
			if( !proResultList.isEmpty() ){
				// numOfUnmuxo is 0 or 1 here; the slot is taken now and given back when the result
				// is saved directly, so genResult then runs over no slot.
				List newList = proResultList.subList(0, Math.min(51, proResultList.size()));
				 

				seqNo[numOfUnmuxo] = itsSelSeqInfo.getSeqNo();
				tableIndex[numOfUnmuxo] = itsSelSeqInfo.getTableIndex();
				numPrimers[numOfUnmuxo] = seqCount;
				accNoArr[numOfUnmuxo] = itsSelSeqInfo.getAccNo();
				priPairList[numOfUnmuxo] = priResultList;
				proList[numOfUnmuxo++] = newList;
				 
				// No primers: the probe is saved checked with the label 12 status, and the primer
				// error is the status of a built oligo or else the search message.
				if( priResultList.size() == 0 ){
					((Probe)newList.get(0)).setChecked(1);
					((Probe)newList.get(0)).setStatus(PrimerConstants.labelNames[12]);
					
					saveTaqResult(newList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
							seqCount);
					saveTaqParameters(itsSelSeqInfo.getSeqNo(), 1);								
					String aErrMsg ="";
					if( itsExist == 1 )
						aErrMsg = status;										
					else
						aErrMsg = formaSearchErrMsg("associated Primer pair");					
					saveTaqManPrimerErrResult( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), aErrMsg);
					numOfUnmuxo--;
				}else{
					pb = (Probe)newList.get(0);
					priPair = (PrimerPair)priResultList.get(0);
					 
						if (compatible == false) 
							compatibleMsg = "Primer pair and probe are not compatible";
						else
							compatibleMsg = status;
					
					
						// A built oligo rated 0, or an incompatible couple, is saved directly with
						// the first entries checked and the compatibility message recorded as an
						// error.
						if( (itsExist!=0 && ((pb.getRating()==0.0f) || ( priPair.getPairRating()==0.0f ))) || compatible == false ){
							((PrimerPair)priResultList.get(0)).setChecked(1);	 
							savePrimerResult(priResultList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), PrimerConstants.labelNames[12]);
							
							((Probe)newList.get(0)).setChecked(1);
							((Probe)newList.get(0)).setStatus(PrimerConstants.labelNames[12]);
							saveTaqResult(newList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), seqCount);			 
							
							saveEvalOligoErrResult(itsSelSeqInfo.getSeqNo(), compatibleMsg,0);
							saveTaqParameters(itsSelSeqInfo.getSeqNo(), 1);								
							numOfUnmuxo--;
						}
				}
			}
			else {					 
				// No probe: the message names the primer pair search when the pair was not typed
				// and the probe search or status when the probe was not typed; it stays empty when
				// both were typed.
				String evalErrMsg = "";
				boolean primerEmpty = true;
				if( !itsEvalTqSrchParam.isEvalPPair()){
					evalErrMsg = formaSearchErrMsg( "TaqMan\u00ae optimized Primer pair");
				}
				
				if( !itsEvalTqSrchParam.isEvalTaqMan()){
					String appendMsg = "";
    					 
				  // A pair that was searched or found is saved with status Evaluated; a built pair
				  // is saved with the label 12 status.
				  if( itsExist == 0 ){
					  evalErrMsg = formaSearchErrMsg( "associated TaqMan\u00ae");					  
					  appendMsg = "Evaluated";
					  primerEmpty = true;
				  }else{				  
					evalErrMsg = status;
					  appendMsg = PrimerConstants.labelNames[12];
					  primerEmpty = false;
				  }
					((PrimerPair)priResultList.get(0)).setChecked(1);	 
					savePrimerResult(priResultList, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), appendMsg);	 
					saveTaqParameters(itsSelSeqInfo.getSeqNo(), 1);								
				}
				itsSearchPrgModel.incrementNumErrorMsgs(1);				 
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength()/5); 
			   		
				 
				saveTaqManErrorResult_New(itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getTableIndex(),
											 evalErrMsg,primerEmpty);											 		
			}
			if( itsEvalTqSrchParam.isEvalPPair() == true){
				if(validPair==false) {
					saveEvalOligoErrResult(itsSelSeqInfo.getSeqNo(), status, 0);   	
				}
				// Reaction conditions are stored under 3 for a non-zero TaqMan type and under 11
				// for type 0.
				if(itsTaqManParam.getTaqManType() != 0 )
					DBModuleFactory.getRCondModuleInstance().add(itsSelSeqInfo.getSeqNo(), 3, itsRConds);
				else			 
					DBModuleFactory.getRCondModuleInstance().add(itsSelSeqInfo.getSeqNo(), 11, itsRConds);
			}
			
			// Only a compatible result goes through genResult; incompatible ones were saved above.
			if(compatible==true){
				int[] outof100 = new int[numOfUnmuxo];

				TaqMan[] MGBIndex = new TaqMan[numOfUnmuxo];
		  
				for (int i = 0; i < numOfUnmuxo; i++) {
					outof100[i] = 0;
					// first probe on the display list
					 TaqMan taqman = (TaqMan) proList[i].get(0);
					
					 MGBIndex[i] = new TaqMan(taqman);
					MGBIndex[i].setPrimerIndexSet(new TreeSet(taqman
							.getPrimerIndexSet()));

				}
				
				genResult(MGBIndex, proList, priPairList,
						new PrimerIndexes(outof100), outof100);
						
			}

			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			itsSearchPrgModel.setNumSeqsProcessed(1);
			
			// The evaluation reports at most one error.
			if( itsSearchPrgModel.getNumErrorMsgs() > 1 )
				itsSearchPrgModel.setNumErrorMsgs( 1);			
		 if(compatible==true){ 
			for (int j = 0; j < numOfUnmuxo; j++) {
										
				String symbol=(String) itsPrimerStatusList.get(j);
				
				saveTaqParameters(seqNo[j], 1);			
				saveTaqResult(itsTaqManResultListArr[j],seqNo[j], tableIndex[j], numPrimers[j]);
				savePrimerResult(itsPrimerResultListArr[j],seqNo[j],tableIndex[j],symbol);
			}
		  }
		itsSearchPrgModel.updateCurrentValue(nseq);
		}

	//Add an error message to the Error table. Error may occur during the Manual Search
	private void saveEvalOligoErrResult(int seqNo, String errMsg, int j) {		 
	//save error message
	DBModuleFactory.getTaqManModuleInstance().addSearchError(
			"TaqManError", seqNo, errMsg); 
	 
	}
	
	//checking the location of primer pair seqeunecs and taqman 
	
	private  int primerOrProbeSeqExist(String sequence, int type)
	{
		// Type 0 gives 1, 2, 3 or 0 for both primers, sense only, antisense only or none; type 1
		// gives 1 or 0 for the probe or its reverse complement. The starting value is replaced on
		// every path.
		int numOfOligoExists= OLIGONOTEXISTS;		
		String taqmanRC, senseStr, antiSenseStr;
		 
		  if(type==0)		 
		   {
			  String[] evaluatePrimerSeq;
			  evaluatePrimerSeq=itsEvalTqSrchParam.getPPairSeq();
			  senseStr = evaluatePrimerSeq[0];
			  // The antisense primer is converted with SequenceUtil.reverseComplement before the search. Both primers are
			  // matched in upper case, so the sequence is assumed to be upper case.
			  antiSenseStr = SequenceUtil.reverseComplement(evaluatePrimerSeq[1]);
			if (sequence.indexOf( senseStr.toUpperCase()) !=-1
				&& sequence.indexOf(antiSenseStr.toUpperCase()) != -1){
				numOfOligoExists = 1;
			}else if( sequence.indexOf( senseStr.toUpperCase() ) != -1 ){
				numOfOligoExists=2; 
			}else if( sequence.indexOf( antiSenseStr.toUpperCase() ) != -1) {
				numOfOligoExists=3;
			}else
					numOfOligoExists=0;
			
		}else{
		     String taqmanSense;		     
			taqmanSense=itsEvalTqSrchParam.getTaqManSeq();
			// The probe counts as found on either strand.
			taqmanRC = SequenceUtil.reverseComplement(taqmanSense.toUpperCase());
			if(sequence.indexOf(taqmanSense.toUpperCase())== -1 
			&& sequence.indexOf(taqmanRC.toUpperCase()) == -1 )	
			numOfOligoExists=0;
			else
			numOfOligoExists=1;
			
			}
			return numOfOligoExists;		
	}
	
	//eveluate the primer pair location in the sequence
	
	private boolean  isValidPrimerPair(String sequence)
	{		
		String[] evaluatePrimerSeq;
		evaluatePrimerSeq=itsEvalTqSrchParam.getPPairSeq();
		String senseStr = evaluatePrimerSeq[0];
		String antiSenseStr = SequenceUtil.reverseComplement(evaluatePrimerSeq[1]);
		boolean validPair=true;
		
		// Valid only if the sense primer ends before the antisense site begins: sense at 100 with
		// length 20 reaches 120, so an antisense site at 200 passes and one at 110 fails; a
		// missing antisense site (-1) always fails.
		int senseLocation = sequence.indexOf( senseStr );
		int antiSenseLocation = sequence.indexOf( antiSenseStr );
		
		if(senseLocation >= antiSenseLocation || senseLocation+senseStr.length() >= antiSenseLocation)
		{
			validPair=false;
				
		}
	
		return validPair;
	}
	
	
	/** to create a primer pair and taqman based on the location in the sequence. It provides information
	 *  including Tm, psotion etc for displaying in the result table.
	 *  the taq options are primerOrtaqmanexist types, from that, either taq or primer will be calculated
	 * */
	private List calculateProps( int type,int taqOption) {
		List evalList = new ArrayList();
		
		if( type == 0) // primer pair
		{	
			PrimerPair pp = new PrimerPair();
			OligoAnalyzer oligoProp = new OligoAnalyzer(itsRConds);
			
			String[] evaluatePrimerSeq;
			evaluatePrimerSeq=itsEvalTqSrchParam.getPPairSeq();
			String senseStr = evaluatePrimerSeq[0];
			String antiSenseStr = SequenceUtil.reverseComplement(evaluatePrimerSeq[1]);
			
			Primer aPri = oligoProp.analyzePrimerChecked(senseStr, true);
			Primer bPri = oligoProp.analyzePrimerChecked(antiSenseStr, false);
			 
			// Positions are counted from 1: the sense start is its first base and the antisense
			// start its last, so a reverse complement found at index 200 with length 20 gives 220.
			// Option 2 sets only the sense start and option 3 only the antisense one.
			if (taqOption==1)
			{
				String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
				int sensePos=sequence.indexOf( senseStr );
				aPri.setStartPos(sensePos+1);				
				int antiSensePos=sequence.indexOf( antiSenseStr );
				bPri.setStartPos(antiSensePos + antiSenseStr.length() );		
			}
			else if (taqOption==2){
				String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
				int sensePos=sequence.indexOf( senseStr );
				aPri.setStartPos(sensePos+1);				
			}
			else if (taqOption==3){
			  String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			  int antiSensePos=sequence.indexOf( antiSenseStr );
			  bPri.setStartPos(antiSensePos + antiSenseStr.length() );		
		    }  
			
			
			// The antisense primer keeps the bases as typed, not the reverse complement used for
			// matching.
			bPri.setBases(evaluatePrimerSeq[1]);
				
			pp.setSensePrimer(aPri);
			pp.setAntiSensePrimer(bPri);
			pp.setSeqNo(itsSelSeqInfo.getSeqNo() );
			
			
			pp.setChecked(1);
			pp.setStatus(PrimerConstants.labelNames[12]);
			evalList.add(pp);
			
			

		}else{		
			
			OligoAnalyzer oligoProp = new OligoAnalyzer(itsRConds);
			Probe probe = oligoProp.analyzeProbe( itsEvalTqSrchParam.getTaqManSeq(), itsEvalTqSrchParam.getTaqManParameters().getTaqManType());
			TaqMan pb = new TaqMan(probe);
			pb.setSeqNo(itsSelSeqInfo.getSeqNo());
			pb.setChecked(1);
			pb.setStatus(PrimerConstants.labelNames[12]);
			// A built probe gets type 0, so the distance rules treat it like types 0, 2 and 3.
			pb.setType( 0 );
			evalList.add(pb);
		}
		
		return evalList;		
	}
	
	private boolean checkForSearchStatus(List list) {
		// A false result has already counted the sequence as processed, so callers just skip or
		// return.
		if (!list.isEmpty() && itsSearchPrgModel.getContinueSearch() ) {
			return true;
		} else {
			itsSearchPrgModel.incrementNumSeqsProcessed(1);			
			return false;
		}
	}

		/** primer search 
		 * */
	 
	private List evaluatePrimer(String sequence){
		  
		        List result = null;
		        try{
			    SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
			
			    int nseq = itsSelSeqInfo.getSeqLength()/5;
			    itsSearchPrgModel.updateCurrentValue(nseq);
				
			      // From here on itsTqPrimerParams holds the saved settings of the last search;
			      // the import flag comes from the evaluation parameters when they exist.
			      itsTqPrimerParams=itsLastTaqSearchParams.getTaqManPrimerParameters();
			      boolean importPrimer= itsTqPrimerParams.isImportPrimers();
			      if(itsEvalTqSrchParam!=null)
			      {
			    	boolean importPrimer1=itsEvalTqSrchParam.getTaqManPrimerParameters().isImportPrimers();
			    	 itsTqPrimerParams.setImportPrimers(importPrimer1);
			      }              
			    if( itsTqPrimerParams.isImportPrimers()==false) {
						
					// Typed pair: homology and template structure are always avoided in the manual
					// search.
					ManualPrimerParams manPriParams = new ManualPrimerParams( itsTqPrimerParams, itsEvalTqSrchParam.getPPairSeq());
					 manPriParams.setAvoidCHomology(true);
					 manPriParams.setAvoidTemplateStruct(true);
					 
					 TemplateStruct templateStruct = new TemplateStruct();
					if(manPriParams.isAvoidTemplateStruct())
						 templateStruct = DBModuleFactory.getTemplateStructModule().getResult(
						aSelSeqInfo.getSeqNo());
					
					List c_homology = new ArrayList();
					if(manPriParams.isAvoidCHomology())	
						c_homology = DBModuleFactory.getBlastModuleInstance()
						.getCHomologySeqList(aSelSeqInfo.getSeqNo());
					//to avoid the c_homology regions
				    AvoidRegions avoidRegions= new HomologyAvoidRegions();
				    avoidRegions.addAvoidedRegions(0,c_homology);
					 
					
						
					aManualPrimerAnalysis = new ManualPairSearch(sequence,new Snp(), itsSearchPrgModel,manPriParams,
							itsRConds, itsSelSeqInfo,avoidRegions,templateStruct);
					
					}else			
					{
					TPrimerPair  importPrimerPair=(TPrimerPair)itsPrimerSeqList.get(0);
					
			// The primers are already determined here.

					int posftor =importPrimerPair.iB0;
					int posrtor =importPrimerPair.iB1;
					if (  posftor==-1 || posrtor==-1 ){//primer not found
					itsSearchPrgModel.setShowEndMsg(false);
					itsSearchPrgModel.setDone();
					JOptionPane.showMessageDialog(null, "Primers not homologous to the sequence.", "Invalid Primers", JOptionPane.ERROR_MESSAGE);
					return new ArrayList();
					}
					
					ManualPrimerParams importePriParams = new ManualPrimerParams( itsTqPrimerParams,null);
				
					aManualPrimerAnalysis = new ManualPairSearch(sequence,new Snp(), itsSearchPrgModel,importePriParams,
							     itsRConds, itsSelSeqInfo,itsPrimerSeqList);
					 

					}
					
					aManualPrimerAnalysis.runSearch();//start primer search
					 
					result = aManualPrimerAnalysis.genResultData();				
									
			        itsSearchPrgModel.updateCurrentValue(nseq);		
		
	         }catch(Exception e){
		       e.printStackTrace();
			   result=new ArrayList();
			
		      }
		            
		        return result;	
	
		
	}	
		/* records the primer-exists errors of the primer search */
	public void setErrorMsg(ManualPairSearch analysisPrimer){
	 
		boolean isRKErr=false;
		int seqNo=itsSelSeqInfo.getSeqNo();

	// Both conditions give the combined message. A template structure or a homology region alone gives a single message.
	if(analysisPrimer.isInHomologyRegion() && analysisPrimer.isInAvoidTemplateRegion())
		{
			DBModuleFactory.getTaqManPrimerModule().addPrimerSearchError(seqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY")); 
			isRKErr = true;		
		}else if(analysisPrimer.isInAvoidTemplateRegion()){
			DBModuleFactory.getTaqManPrimerModule().addPrimerSearchError(seqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE")); 
			isRKErr = true; 
		}else if(analysisPrimer.isInHomologyRegion()){
			DBModuleFactory.getTaqManPrimerModule().addPrimerSearchError(seqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY")); 		
		}
		
	 
		
	}
	
     /** probe search
      * calculate prb to check the TM, strand is sense or anti sense
      * */
	
		private List evaluateTaqMan(String sequence, PrimerPair ppForEval) {
		List result = null;
		// initialize for search
		int nseq = itsSelSeqInfo.getSeqLength() / 5;
		itsSearchPrgModel.updateCurrentValue(nseq);
	     
		// Without a pair the probe is evaluated over the whole sequence, from 1 to its length.
		int priend = sequence.length();
		int tqstart = 1;
		
		// With a pair the range is the gap between the primers, and the probe's Tm target comes
		// from the saved primer target: ideal 60 with itsTmDiff 8 gives 68, and tolerance 1 plus 2
		// gives 3.
		if( ppForEval != null ){
			Primer aPrimer = ppForEval.getSensePrimer();
			Primer bPrimer = ppForEval.getAntiSensePrimer();
			
			tqstart = aPrimer.getstartPos() + ppForEval.getSensePrimer().getLength();
			priend = bPrimer.getstartPos() - ppForEval.getAntiSensePrimer().getLength();
			 
			//Get param from the saved search parameters if evaluation primer pair is existed.			
			itsTqPrimerParams=itsLastTaqSearchParams.getTaqManPrimerParameters();
			itsTaqManParam = itsLastTaqSearchParams.getTaqManParameters();
			itsTmDiff= itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance=itsTaqManParam.getTqPrmTmDiffTol();
			itsCDimerDgLimit = - itsTaqManParam.getMultiplexDGlimit();
			itsTaqManParam.setIdealTm(itsTqPrimerParams.getIdealTm() + itsTmDiff);
			itsTaqManParam.setTmTolerance(itsTqPrimerParams.getTmTolerance()+itsTmTolerance);
			
		}else{
			//Get param from the saved search parameters if evaluation primer pair is not existed 
			itsTmDiff= itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance=itsTaqManParam.getTqPrmTmDiffTol();
			itsCDimerDgLimit = - itsTaqManParam.getMultiplexDGlimit();
			
			itsTaqManParam=itsLastTaqSearchParams.getTaqManParameters();
			itsTqPrimerParams.setIdealTm(itsLastTaqSearchParams.getTaqManParameters().getIdealTm()-itsTmDiff);
			itsTaqManParam.setTqPrmTmDiff(itsTmDiff);
			itsTaqManParam.setTqPrmTmDiffTol(itsTmTolerance);
			itsTaqManParam.setMultiplexDGlimit(itsCDimerDgLimit);
			 
		}
		
		// The TaqMan type always comes from the evaluation parameters.
		itsTaqManParam.setTaqManType(itsEvalTqSrchParam.getTaqManParameters().getTaqManType());
		 
		TaqManAmpliconAnalysis tqproSearch = new TaqManAmpliconAnalysis(sequence,new Snp(), itsSearchPrgModel,
			itsTaqManParam, itsRConds, itsSelSeqInfo, 0,
			itsEvalTqSrchParam.getTaqManSeq(), itsEvalTqSrchParam.isEvalPPair());

		tqproSearch.evaluateRange(tqstart,priend);
		
		 
		result = tqproSearch.getTaqMans();

		itsSearchPrgModel.updateCurrentValue(nseq);
		
	 	return result;
	}
	
		/** primer search
		 *  calculate based on the primer start and length.
		 *  search primer
		 * */
		private List searchPrimer(String sequence, TaqMan pbForEval) {
		List result = null;
		
	 
		// setBPRange
		switch( pbForEval.getType() ){
			case 0:
			case 2:
			case 3:
					// The window comes from the probe position; for types 0, 2 and 3 the variable
					// named bpEndRange gives its start. Probe at 500, maximum length 30, minimum
					// distance 0, minimum length 18, maximum product 150 and sequence length 1000
					// give start max(1, 500-2500-30-1) = 1 and end min(481 + 150, 1000) = 631.
					int bpEndRange = Math.max( 1, pbForEval.getstartPos() - 2500 
									- itsTqPrimerParams.getMaxLength() - 1);
					int bpStartRange = Math.min( Math.max( 1, pbForEval.getstartPos() - itsTaqManParam.getMinPriTqDiff() -
									itsTqPrimerParams.getMinLength() - 1) + itsTqPrimerParams.getMaxProductLen(), sequence.length() );
					 
					itsTqPrimerParams.setBPStartRange( bpEndRange );
					itsTqPrimerParams.setBPEndRange(bpStartRange);

				break;
			case 1:
			case 4:
			case 5:

					// Types 1, 4 and 5: the window reaches 2500 plus the maximum length past the
					// probe, and starts one maximum product length before the probe start plus
					// distance and length, both clamped to the sequence.
					bpEndRange = Math.min( sequence.length(), pbForEval.getstartPos() + 2500 + 
									itsTqPrimerParams.getMaxLength());
					bpStartRange = Math.max( 1, Math.min( sequence.length(), pbForEval.getstartPos() + itsTaqManParam.getMinPriTqDiff()+
									itsTqPrimerParams.getMinLength()) - 
									itsTqPrimerParams.getMaxProductLen() + 1);
					itsTqPrimerParams.setBPStartRange( bpStartRange );
					itsTqPrimerParams.setBPEndRange(bpEndRange);

				break;
		}	 
		
		
		// Search location 5, Tm target the probe Tm minus the gap, and no homology or template
		// avoidance.
		itsTqPrimerParams.setSearchLocation(5);
		itsTqPrimerParams.setIdealTm(pbForEval.getTm()-itsTaqManParam.getTqPrmTmDiff());
		itsTqPrimerParams.setTmTolerance(itsTaqManParam.getTqPrmTmDiffTol());
		itsTqPrimerParams.setAvoidCHomology(false);
		itsTqPrimerParams.setAvoidTemplateStruct(false);		
		itsTqPrimerParams.setAlternateOligoCount(10000);
		itsTqPrimerParams.setSearchEffort(100);

		
		TaqManPrimerSearch tqprimerSearch = new TaqManPrimerSearch(itsSearchPrgModel,

			(TaqManPrimerParams) itsTqPrimerParams, itsRConds,
			itsSelSeqInfo, sequence, 0,new HomologyAvoidRegions(),
				new TemplateStruct());
		
		tqprimerSearch.search();
	
		// Errors are saved only while the search goes on.
		if (tqprimerSearch.getNumErrorMsg() != 0)
				if (itsSearchPrgModel.getContinueSearch() == true)					
					saveTaqManPrimerErrResult( itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
									tqprimerSearch.getErrorMsg());
		result = tqprimerSearch.genResultData();
		return result;
	
		}

	
		/**
		 * Searches probes between a primer pair. The probe ranges become one-element arrays
		 * holding the two primer starts, and the Tm target is the primers' mean plus the gap, with
		 * half their spread plus the gap tolerance: Tms 59 and 61, gap 8 and tolerance 2 give 68 ±
		 * 3. These values stay in itsTaqManParam afterwards.
		 */
		private List searchTaqMan(String sequence, PrimerPair ppForTqSrch) {
		List result = null;
		Primer aPrimer = ppForTqSrch.getSensePrimer();
		Primer bPrimer = ppForTqSrch.getAntiSensePrimer();
		int[] tmpiSenseStartPos={aPrimer.getstartPos()};
		int[] tmpAntiSenseStartPos={bPrimer.getstartPos()};
		
		itsTaqManParam.setStartRange(tmpiSenseStartPos);
		itsTaqManParam.setEndRange(tmpAntiSenseStartPos);

		float idealTm = (aPrimer.getTm() + bPrimer.getTm()) / 2;
	    float tmRange = Math.abs(aPrimer.getTm() - bPrimer.getTm()) / 2;
		
		idealTm=idealTm+itsTaqManParam.getTqPrmTmDiff();
		tmRange=tmRange+itsTaqManParam.getTqPrmTmDiffTol();
		itsTaqManParam.setIdealTm(idealTm);
		itsTaqManParam.setTmTolerance(tmRange);

		TaqManSearch tqproSearch = new TaqManSearch(sequence,new Snp(), itsSearchPrgModel,
			itsTaqManParam, itsRConds, itsSelSeqInfo, 0,new HomologyAvoidRegions());

		tqproSearch.search();

		if (itsSearchPrgModel.getContinueSearch() && tqproSearch.getNumErrorMsg() != 0 ) {
			itsSearchPrgModel.incrementNumErrorMsgs(1);
			saveTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
					tqproSearch.getErrorMsg(),false);
		}
		result = tqproSearch.getTaqMans();
		return result;
	}

	
		/**
		 * Same search over a window given as two positions, keeping the Tm target already in
		 * itsTaqManParam; importSYBRPrimers passes the span of all its pairs.
		 */
		private List searchTaqMan(String sequence, int fragStart, int fragEnd) {
		List result = null;
		int[] tmpiSenseStartPos={fragStart};
		int[] tmpAntiSenseStartPos={fragEnd};
		
		itsTaqManParam.setStartRange(tmpiSenseStartPos);
		itsTaqManParam.setEndRange(tmpAntiSenseStartPos);
	 
		TaqManSearch tqproSearch = new TaqManSearch(sequence,new Snp(), itsSearchPrgModel,
			itsTaqManParam, itsRConds, itsSelSeqInfo, 0,new HomologyAvoidRegions());

		tqproSearch.search();
		
		 
		if (itsSearchPrgModel.getContinueSearch() && tqproSearch.getNumErrorMsg() != 0 ) {
			itsSearchPrgModel.incrementNumErrorMsgs(1);
			saveTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
					tqproSearch.getErrorMsg(),false);
		}
		result = tqproSearch.getTaqMans();
		 
		return result;
	}
	
	/**
	 * Gives the first probe the first pair as its only index whatever the compatibility, nulls
	 * every other pair and returns whether the two pass isTaqPrimerAssociate.
	 */
	private boolean groupManualTqPrimer(List priPairList, List tqproList) {		
		 
	    boolean compatible=false;
		TreeSet primerUsedSet = new TreeSet();
		TaqMan pb = (TaqMan) tqproList.get(0);			
		 
		compatible=isTaqPrimerAssociate(pb,(PrimerPair)priPairList.get(0));		
			
		TreeSet indexs = new TreeSet();
		indexs.add(new Integer(0));
		primerUsedSet.add(new Integer(0));

		pb.setPrimerIndexSet(indexs);	
		
		// Set un-used primers to null.
		for( int i=0; i<priPairList.size(); i++){
			if( !primerUsedSet.contains(new Integer(i)))
				priPairList.set(i, null);
		}		
				
		return compatible;
	}
	
		/**
		 * The three tests of group for one probe and one pair, with the maximum distance fixed at
		 * 2500 and no failure counts.
		 */
		private boolean isTaqPrimerAssociate(TaqMan pb, PrimerPair pp) {		
		 		 
		int minDistance = itsTaqManParam.getMinPriTqDiff();
		int maxDistance = 2500;
		
			Primer sense = pp.getSensePrimer();
			Primer antisense = pp.getAntiSensePrimer();				
			String sbSeqTaq = pb.getBases();
			float lowerTm = pb.getTm() - itsTmDiff - itsTmTolerance;
			float upperTm = pb.getTm() - itsTmDiff + itsTmTolerance;
			 
			if (sense.getTm() >= lowerTm && sense.getTm() <= upperTm &&
					antisense.getTm() >= lowerTm && antisense.getTm() <= upperTm) {				
			} else {  
				return false;
			}
			
			boolean passDistance = false;
			int antiEnd = antisense.getstartPos() - antisense.getLength();
			int senseEnd = sense.getstartPos() + sense.getLength();
			
			switch (pb.getType()) {
				case 0: 
				case 2:
				case 3: 
					if (pb.getstartPos()- senseEnd >= minDistance
							&& pb.getstartPos() - senseEnd <= maxDistance
							&& antiEnd >= pb.getstartPos() + pb.getLength()) {
						passDistance = true;
					}
				break;
				case 1: 
				case 4: 
				case 5: 
				
					if (antiEnd - pb.getstartPos() >= minDistance
							&& antiEnd - pb.getstartPos() <= maxDistance
							&& senseEnd <= pb.getstartPos() - pb.getLength()) {
						passDistance = true;
					}
				
				break;
			}
			
				if( !passDistance){				   				
					return false;
				}
		
		
			if( !isPassInMux( sbSeqTaq, sense.getBases(), antisense.getBases() )){
				return false;
			}
			
		
		return true;
 
	}
	
	
/**
* Reset failuer counts to 0.
*/
	protected void zeroFailuerCount() {
	    // The running rejection total is cleared too, so a message counts one sequence only.
	    itsFailInTMMatch = 0;
		itsFailInTqPriDist = 0;
		itsFailInTQPriCD = 0;
		itsRejectedTaqGroup = 0;		
	}

	/**
	 * Format error message of taqman SearchManager
	 * 
	 * @param msg
	 * @return String
	 */
	protected String formaSearchErrMsg(String msg) {
		
		// genSearchErrStr runs first because it adds the counters to itsRejectedTaqGroup, which
		// the test below reads. Tm 3, distance 2 and cross-dimer 1 give " No TaqMan® found: 6
		// rejected (  Tm Mismatch: 3  Distance: 2  Cross Dimer: 1 )"; with no rejections only " No
		// … found: " remains.
		String totalErrorMsg = genSearchErrStr();		
		StringBuffer searchErrorMsg = new StringBuffer(" No ");
		searchErrorMsg.append(msg);
		searchErrorMsg.append(" found: ");
		if( itsRejectedTaqGroup >0 ){			
			searchErrorMsg.append(itsRejectedTaqGroup);			
			searchErrorMsg.append(" rejected (");
			searchErrorMsg.append(totalErrorMsg);
			searchErrorMsg.append(" )");	
			}			
		return searchErrorMsg.toString();		
	}

	/**
	 * Generate error string of taqman search manager
	 * 
	 * @return String
	 */
	protected String genSearchErrStr() {
		StringBuffer err = new StringBuffer();
		// Each call adds the counters again, so two calls without zeroFailuerCount count them
		// twice.
		int totalErrorMsg = itsFailInTMMatch + itsFailInTqPriDist + itsFailInTQPriCD;
		itsRejectedTaqGroup += totalErrorMsg;		
	 
		if (totalErrorMsg > 0) {
			if (itsFailInTMMatch > 0) {
				err.append("  Tm Mismatch: ");
				err.append(itsFailInTMMatch);
			}						
			if (itsFailInTqPriDist > 0) {
				err.append("  Distance: ");
				err.append(itsFailInTqPriDist);
			}			
			if (itsFailInTQPriCD > 0) {
				err.append("  Cross Dimer: ");
				err.append(itsFailInTQPriCD);
			}			
		}
		return err.toString();
	}
	
	 
	private void updateRatingToPoor(TaqMan taqMan){
		// Halves the rating: 80 becomes 40.
		float poorRate = taqMan.getRating()/2;
		taqMan.setRating(poorRate);
	}
	
/**
 * Reads the settings of the last search, serialized in taqmanp.dat in the data files folder under
 * the working directory; every exception is ignored, so a missing or unreadable file gives default
 * settings.
 */
public TaqManSearchParameters readTaqParams(){
		
		TaqManSearchParameters params = null;
		String fileName = "taqmanp.dat";
		
		try{	
	
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + fileName));	
			params = (TaqManSearchParameters) ois.readObject();		
			ois.close();
			}catch(Exception e){}
	
		if( params==null )
			params = new TaqManSearchParameters();
	
		return params;
	}
	
/**
 * Accession number of seqNo in the selection, or ProbeTMFile when it is not there.
 */
private String findAccNo(List selSeqInfoList, int seqNo){
		
		for( int i=0 ; i<selSeqInfoList.size(); i++){
			SelectedSeqInfo selseqInfo = (SelectedSeqInfo)selSeqInfoList.get(i);
			if( selseqInfo.getSeqNo() == seqNo )
				return selseqInfo.getAccNo();
		}
	return "ProbeTMFile";
	}
}
