/*
 * Runs the TaqMan probe and primer pair search for the selected sequences and writes the chosen
 * sets to the database modules and to the results table. For each sequence, a probe analysis gives
 * the candidate probes and a primer analysis gives the primer pairs. group or groupSnpTaqMan then
 * records, for each probe, the indexes of the pairs that meet the Tm window, the distance limits
 * and the cross dimer limit, and drops probes that keep no pair. Without multiplexing, the first
 * probe of each sequence is taken with its lowest kept pair index. With multiplexing,
 * selectTaqManGroup tries the groups from the group filter and checks each group across sequences.
 * genResult renumbers the kept pairs and must run before the save loops, because they read the
 * result arrays and itsPrimerStatusList that it fills.
 */
package com.braderen.oligoproject.taqman.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.analysis.c;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.analysis.b;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.PrimerIndexes;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManGroup;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Searches TaqMan probes together with their primer pairs. For multiplexing,
 * the candidates of all sequences are combined into TaqManGroup objects
 * sorted by demerit; the groups are checked in that order and the first one
 * whose TaqMan and primers pass the cross dimer checks is selected.
 */
public class TaqManSearchManager extends OligoAnalysisManager {

	/**
	 * Result lists built by genResult, one per accepted sequence. Each list holds the selected
	 * probe first, its mutant probe second in the SNP case, and then the alternates.
	 */
	private List itsTaqManResultListArr [];
	/**
	 * Primer pairs referenced by any probe in the matching TaqMan result list, in ascending
	 * original index order. A pair's 1-based position here is the renumbered index that genResult
	 * stores in the probes.
	 */
	private List itsPrimerResultListArr[];
	/**
	 * genResult appends the chosen pair's status once per sequence, and the save loops read entry
	 * j for sequence j.
	 */
	private List itsPrimerStatusList = new ArrayList();

	/**
	 * Rejection counters for the current sequence. zeroFailuerCount resets them, group and
	 * groupSnpTaqMan raise them once per rejected pair, and genSearchErrStr reports them as Tm
	 * Mismatch, Distance and Cross Dimer.
	 */
	private int itsFailInTMMatch=0;
	private int itsFailInTqPriDist=0;
	private int itsFailInTQPriCD=0;
	/**
	 * genSearchErrStr adds the three counters to this total. formaSearchErrMsg adds the rejection
	 * details only when the total is positive.
	 */
	private int itsRejectedTaqGroup;
	/**
	 * Holds the multiplex limit with its sign flipped, and a check passes when the value returned
	 * by itsAnalysis.if_ is at least this. With a limit of 6 this holds -6, so -5.0 passes and
	 * -7.2 fails.
	 */
	private float itsCDimerDgLimit ;
	/**
	 * A primer's Tm must lie in the window from (probe Tm - itsTmDiff - itsTmTolerance) to (probe
	 * Tm - itsTmDiff + itsTmTolerance). With a probe Tm of 68, a diff of 10 and a tolerance of 2,
	 * that window is 56 to 60.
	 */
	private float itsTmDiff;
	private float itsTmTolerance;
	/**
	 * Built from the reaction conditions. Every cross dimer check in this class compares its if_
	 * result for two base strings against itsCDimerDgLimit.
	 */
	private c itsAnalysis;

	/**
	 * Only the search constructor sets itsParameter, and only the evaluate constructor sets
	 * itsEvalTqSrchParam, so manualSearch needs an object built by the evaluate constructor.
	 */
	private TaqManSearchParameters itsParameter;
	private EvaluateTaqManSearchParameters itsEvalTqSrchParam;
	private TaqManParameters itsTaqManParam;

	/** List Array containing List of mutant TaqMan  */
	private List itsMutantTaqManListArr[];

	/** Mutant TaqMan of the group being checked,
	 *  shared with the mutant TaqMan/primer check */
	private TaqMan itsMutantTaqManArr[];

	/**
	 * Set only when multiplexing is requested and d.a returns 1. It makes selectTaqManGroup and
	 * multiplexPriPri also check the mutant probes.
	 */
	private boolean isSnpMux = false;

	/** Primer Parameteres */
	private PrimerParameters itsTqPrimerParams;

	/**
	 * Constructor for the automatic search. It takes the probe and primer parameters from the
	 * search parameters and derives the Tm window and the cross dimer limit once.
	 */
	public TaqManSearchManager(List selSeqInfosList, SearchProgressModel progressModel,
			ReactionConditions rConds, TableModel tableModel,
			int searchSnpProbesAction, TaqManSearchParameters params) {
		super(selSeqInfosList, progressModel, rConds, tableModel,
				searchSnpProbesAction);
		itsParameter = params;
		itsTaqManParam = itsParameter.getTaqManParameters();
		itsTqPrimerParams = itsParameter.getTaqManPrimerParameters();
		itsAnalysis = new c(itsRConds);
		itsTmDiff = itsTaqManParam.getTqPrmTmDiff();
		itsTmTolerance = itsTaqManParam.getTqPrmTmDiffTol();
		itsCDimerDgLimit = -itsTaqManParam.getMultiplexDGlimit();

	}

	/**
	 * Constructor for evaluate  taqMan Search
	 */
	public TaqManSearchManager(List selSeqInfosList, SearchProgressModel progressModel,
			ReactionConditions rConds, TableModel tableModel,
			int searchSnpProbesAction, EvaluateTaqManSearchParameters evalTqSrchParams) {
		super(selSeqInfosList, progressModel, rConds, tableModel,
				searchSnpProbesAction);
		// Constructor for the evaluate path. itsParameter stays unset, and the derived Tm and
		// limit values may be replaced later in evaluateTaqMan.
		itsEvalTqSrchParam = evalTqSrchParams;
		itsTaqManParam = itsEvalTqSrchParam.getTaqManParameters();
		itsTqPrimerParams = itsEvalTqSrchParam.getTaqManPrimerParameters();
		itsAnalysis = new c(itsRConds);
		itsTmDiff = itsTaqManParam.getTqPrmTmDiff();
		itsTmTolerance = itsTaqManParam.getTqPrmTmDiffTol();
		itsCDimerDgLimit = -itsTaqManParam.getMultiplexDGlimit();
	}

	/**
	 * itsAnalysisType comes from the superclass. The value 4 runs the automatic search, 8 runs the
	 * manual evaluation, and any other value does nothing.
	 */
	public void execute() {
		switch (itsAnalysisType) {
		case 4:
			taqManSearch();
			break;
		case 8:
			mannualTaqManSearch();
		default:
			break;
		}
	}

	/**
	 * Finds TaqMan/primer sets for the sequences.
	 */
	public void taqManSearch() {
		// Any exception from the search is printed and swallowed, so setDone below still runs and
		// the progress model always finishes.
		try {
			Thread.sleep(200);
			search();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Indicate the TaqManSearchManager has finished its task.
		itsSearchPrgModel.setDone();
	}



	/**
	 * Searches TaqMan/primer sets for the selected sequences, SNP TaqMan
	 * together with their mutant TaqMan included, and multiplexes them
	 * when requested.
	 */
	public void search() throws Exception {
		// k counts only the sequences that produced a probe with a pair. It is the compact index
		// into the temporary arrays, so their trailing slots stay empty when some sequences fail.
		int j = 0, k=0;
		itsSelSeqInfoList =  getSelSeqInfoList();
		itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(0);
		((OligoParameters)itsTqPrimerParams).setAlternateOligoCount(10000);
		// These two settings, together with the alternate count set just above, change the shared
		// primer parameters once and apply to every sequence in the loop.
		itsTqPrimerParams.setSearchEffort(100);
		int nSeqs = 0;
		
		boolean isMultiplexing = ((OligoParameters)itsTaqManParam).isMultiplexing();
		if(isMultiplexing) {
			// analses whether the seq has snp or not
			j = d.a(itsSelSeqInfoList);
			// A result of 2 turns multiplexing off and a result of 1 turns on the SNP variant. Any
			// other value keeps plain multiplexing without mutant probes.
			if(j == 2) isMultiplexing = false;
			if(j == 1) isSnpMux = true;
		}

		Iterator itr = itsSelSeqInfoList.iterator();
		TemplateStruct tStruct;
		int seqNoArr[], tableIndxArr[], searchTypeArr[];// these are temp variables
		List primerPairsList[], tqManList[];// these also temp variables
		String accNoArr[];
		// Every array is sized to the number of selected sequences but is filled only up to k.
		seqNoArr=new int[itsSelSeqInfoList.size()];
		tableIndxArr=new int[itsSelSeqInfoList.size()];
		searchTypeArr = new int[itsSelSeqInfoList.size()];
		primerPairsList = new List[itsSelSeqInfoList.size()];
		tqManList = new List[itsSelSeqInfoList.size()];
		itsMutantTaqManListArr = new List[itsSelSeqInfoList.size()];
		List cHomologyList, tmpList;
		accNoArr = new String[itsSelSeqInfoList.size()] ;
		// A cancellation stops the loop before the next sequence, and later steps check
		// getContinueSearch again before saving.
		while(itr.hasNext() && (itsSearchPrgModel.getContinueSearch())) {
			// The counters are reset here, so an error message built for this sequence counts only
			// this sequence's rejections.
			zeroFailuerCount();
			itsSelSeqInfo = (SelectedSeqInfo)itr.next();
			setSelectedSeqInfo(itsSelSeqInfo);
			String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			
			/** set the user defined range for each sequence */
			itsTqPrimerParams.setBPStartRange(itsTaqManParam.getStartRange()[nSeqs]);
			// nSeqs indexes the per-sequence start and end range arrays, so those arrays need an
			// entry for each selected sequence. nSeqs advances for every sequence, while k
			// advances only for successful ones.
			itsTqPrimerParams.setBPEndRange(itsTaqManParam.getEndRange()[nSeqs]);
			b tqAnalysis = new b(
					seq, 
					getSnpFromDB(itsSelSeqInfo),
					itsSearchPrgModel, itsTaqManParam,
					itsRConds, itsSelSeqInfo, nSeqs++, new a());
			tqAnalysis.search();
			// The probe analysis error is saved, but the candidate list it returned is still used
			// below.
			if (itsSearchPrgModel.getContinueSearch() && (((OligoAnalysis)tqAnalysis).getNumErrorMsg() != 0)) {
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				saveTaqManErrorResult(
						itsSelSeqInfo.getSeqNo(), 
						itsSelSeqInfo.getTableIndex(),
						((OligoAnalysis)tqAnalysis).getErrorMsg(), false);
			}

			// tqResultList is changed in place by the grouping steps. y() gives the search type
			// passed to the primer analysis, while searchTypeArr later stores x().
			List tqResultList = tqAnalysis.N();
			int searchType = ((com.braderen.common.probe.analysis.a)tqAnalysis).y();
			if (!tqResultList.isEmpty() && itsSearchPrgModel.getContinueSearch()) {
				// The SNP location is used only by the branch for type 4 below.
				int snpLocationInSeq = ((OligoAnalysis)tqAnalysis).getSnp().getSNPLocation();

				// The template structure stays empty unless avoiding it is enabled. The same rule
				// applies to the C homology list, whose regions are added with offset 0.
				tStruct = new TemplateStruct();
				if (((OligoParameters)itsTqPrimerParams).isAvoidTemplateStruct()) {
					tStruct = DBModuleFactory.getTemplateStructModule().getResult(itsSelSeqInfo.getSeqNo());
				}
				cHomologyList = new ArrayList();
				if (((OligoParameters)itsTqPrimerParams).isAvoidCHomology()) {
					cHomologyList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
				}

				AvoidRegions avoidCHomologyRegions = new a();
				avoidCHomologyRegions.addAvoidedRegions(0, cHomologyList);

				com.braderen.common.primer.analysis.c primerAnalysis = new com.braderen.common.primer.analysis.c(
						itsSearchPrgModel, 
						(TaqManPrimerParams)itsTqPrimerParams,
						itsRConds, itsSelSeqInfo, 
						((OligoAnalysis)tqAnalysis).getOrigSeq(), searchType,
						avoidCHomologyRegions, tStruct);

				// For type 4, the primer analysis takes the SNP location and the distance limits.
				// groupSnpTaqMan then moves the mutant probes out of tqResultList and keeps each
				// sequence's mutant list for later.
				if (tqAnalysis.O() == 4) {
					primerAnalysis.if_(snpLocationInSeq, itsTaqManParam.getMinPriTqDiff(), itsTaqManParam.getMaxPriTqDiff());
					if (itsSearchPrgModel.getContinueSearch() && (((OligoAnalysis)tqAnalysis).getNumErrorMsg() != 0)) {
						saveTaqManPrimerErrResult(
								itsSelSeqInfo.getSeqNo(), 
								itsSelSeqInfo.getTableIndex(), 
								((OligoAnalysis)tqAnalysis).getErrorMsg());
					}
					tmpList = ((com.braderen.common.primer.analysis.d)primerAnalysis).goto_();
					// set the list of mutant taqman
					itsMutantTaqManListArr[k] = groupSnpTaqMan(tmpList, tqResultList);
				}
				else {
					primerAnalysis.search();
					if (itsSearchPrgModel.getContinueSearch() && (((OligoAnalysis)primerAnalysis).getNumErrorMsg() != 0)) {
						saveTaqManPrimerErrResult(
								itsSelSeqInfo.getSeqNo(), 
								itsSelSeqInfo.getTableIndex(), 
								((OligoAnalysis)primerAnalysis).getErrorMsg());
					}
					tmpList = ((com.braderen.common.primer.analysis.d)primerAnalysis).goto_();
					// A null entry marks a sequence without mutant probes, and genResult and the
					// SNP checks test for it. group prunes tqResultList in place and sets unused
					// pairs to null without removing them.
					itsMutantTaqManListArr[k] = null;
					group(tmpList, tqResultList,false);
				}
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				// An empty list here means no probe kept a pair. The last argument is true only
				// when the primer list was empty, in which case saveTaqManErrorResult leaves the
				// primer status and results alone.
				if (tqResultList.isEmpty()) {
					itsSearchPrgModel.incrementNumErrorMsgs(1);
					itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength()/5);
					saveTaqManErrorResult(
							itsSelSeqInfo.getSeqNo(), 
							itsSelSeqInfo.getTableIndex(), 
							formaSearchErrMsg("TaqMan®-Primer group"), tmpList.isEmpty());
				}
				else {
					// At most 51 candidates are kept. subList is a view over tqResultList, so the
					// removals that genResult makes through it change tqResultList as well.
					tqManList[k] = tqResultList.subList(0,Math.min(51 ,tqResultList.size()));
					seqNoArr[k]=itsSelSeqInfo.getSeqNo();
					tableIndxArr[k]=itsSelSeqInfo.getTableIndex();
					searchTypeArr[k] = ((com.braderen.common.probe.analysis.a)tqAnalysis).x();
					accNoArr[k]= itsSelSeqInfo.getAccNo();
					// The full primer list, nulls included, is stored because the probes' index
					// sets refer to positions in it.
					primerPairsList[k]=tmpList;
					k++;
				}
			}
			else itsSearchPrgModel.incrementNumSeqsProcessed(1);
		}

		// The accession array is set even when it has empty trailing slots.
		itsSearchPrgModel.setAccNoArr(accNoArr);
		// Multiplexing needs at least two successful sequences, and with fewer the single-sequence
		// path below runs. The switch calls the filter only when k is 2, 3 or 4.
		if(isMultiplexing && (k>1)) {
			itsSearchPrgModel.setProcessType(1);
			int[] grSeqsIndxArr = new int[]{0,0,0,0};
			TaqManGroup tqManGroup = new TaqManGroup(grSeqsIndxArr, 0f);

			// The filter takes the positive multiplex limit, not the negated itsCDimerDgLimit.
			com.braderen.common.taqman.analysis.c tqGrpFilter = new com.braderen.common.taqman.analysis.c(
					itsRConds,itsTaqManParam.getMultiplexDGlimit(),
					itsSearchPrgModel);
			long start = System.currentTimeMillis();
			switch (k) {
			case 2:
				// The filter gets copies of the lists, so any adding or removing it does leaves
				// tqManList as it is. The groups' indexes keep pointing into tqManList.
				tqGrpFilter.a(
						new ArrayList(tqManList[0]), new ArrayList(tqManList[1]));
				break;
			case 3:
				tqGrpFilter.a(
						new ArrayList(tqManList[0]), new ArrayList(tqManList[1]),
						new ArrayList(tqManList[2]));
				break;
			case 4:
				tqGrpFilter.a(
						new ArrayList(tqManList[0]), new ArrayList(tqManList[1]),
						new ArrayList(tqManList[2]), new ArrayList(tqManList[3]));
				break;
			}

			// Moves the progress bar to its maximum by adding the remaining amount.
			itsSearchPrgModel.updateCurrentValue(((DefaultProgressBarModel)itsSearchPrgModel).getMaxValue()
					- ((DefaultProgressBarModel)itsSearchPrgModel).getCurrentValue());
			// On success, each of the k sequences gets its probe and primer results saved. If no
			// group passes, each sequence gets the multiplex failure error instead. Both branches
			// return, so the single-sequence path is skipped.
			if(selectTaqManGroup(tqManList, primerPairsList, tqGrpFilter.if_(), k)){
				for( j=0; j<k; j++) {
					String status = (String) itsPrimerStatusList.get(j);
					saveTaqResult(itsTaqManResultListArr[j] , seqNoArr[j], tableIndxArr[j],searchTypeArr[j]);
					savePrimerResult(itsPrimerResultListArr[j] , seqNoArr[j], tableIndxArr[j], status);
				}

				return;
			}
			else{
				for( j=0; j<k; j++) 
					saveTaqManErrorResult(seqNoArr[j], tableIndxArr[j], MSGBundle.getValue("TAQMAN_MUX_FAIL"), false);
				return;
			}
		}

		// Single-sequence path: candidate 0 of each sequence is used. It is copied together with a
		// copy of its index set, because genResult removes the original from the list but still
		// reads the copy's set.
		int combIndxArr [] = new int[k]; 
		TaqMan tqManArr [] = new TaqMan[k]; 
		for( j=0; j<k; j++) {
			combIndxArr[j] = 0;
			TaqMan tmp = (TaqMan)tqManList[j].get(0);
			tqManArr [j] = new TaqMan(tmp);
			tqManArr [j].setPrimerIndexSet(new TreeSet(tmp.getPrimerIndexSet()));
		}
		// A PrimerIndexes of all zeros picks position 0 of each copy's sorted set, which is the
		// lowest primer index kept for that probe.
		genResult(tqManArr, tqManList, primerPairsList, 
				new PrimerIndexes(combIndxArr), combIndxArr);

		itsSearchPrgModel.updateCurrentValue(((DefaultProgressBarModel)itsSearchPrgModel).getMaxValue()
				- ((DefaultProgressBarModel)itsSearchPrgModel).getCurrentValue());
		// itsPrimerStatusList entry j was appended by genResult for sequence j.
		for( j=0; j<k; j++) {
			String status = (String) itsPrimerStatusList.get(j);
			saveTaqResult(itsTaqManResultListArr[j] , seqNoArr[j], tableIndxArr[j],searchTypeArr[j]);
			savePrimerResult(itsPrimerResultListArr[j] , seqNoArr[j], tableIndxArr[j], status);
		}
	}


	/**
	 * For each probe, scans every pair and records the indexes of the pairs that pass.
	 * ttlPrimerPrbCount rises on every path through the inner loop, so it always equals the pair's
	 * position in primerPairsList. A probe keeps at most 51 pairs, and the scan stops after 51
	 * probes are accepted. Probes left with no pair are removed from tqManList.
	 */
	private void group(List primerPairsList , List tqManList, boolean isManual) {
		int accTaqComb = 0;
		int ttlPrimerPrbCount = 0;
		float senseTm;
		float antisenseTm; 
		String primerSense;
		String primerASense;
		String probe;
		int gap;
		int minProbeDisToFPrime = itsTaqManParam.getMinPriTqDiff();
		int maxProbeDisToFPrime = itsTaqManParam.getMaxPriTqDiff();
		// The manual path uses a fixed maximum gap of 25 instead of the parameter value.
		if(isManual) maxProbeDisToFPrime = 25;
		TreeSet taqManSet;

		TreeSet globalPrimerIndexSet = new TreeSet();

		Iterator taqItr = tqManList.iterator();
		TaqMan tqman;
		PrimerPair pairTmp; Oligo senseTmp, asenseTmp;
		while (taqItr.hasNext()) {
			ttlPrimerPrbCount = 0;	// set index of first primer of a TAqMan
			tqman = (TaqMan)taqItr.next();
			probe = ((Oligo)tqman).getBases();
			// Builds the Tm window from this probe's Tm. With a probe Tm of 65, a diff of 8 and a
			// tolerance of 1.5, the window is 55.5 to 58.5.
			float fromTe = ((Oligo)tqman).getTm() - itsTmDiff - itsTmTolerance;
			float toTe = ((Oligo)tqman).getTm() - itsTmDiff + itsTmTolerance;
			taqManSet = new TreeSet();
			Iterator prmItr = primerPairsList.iterator();
			while (prmItr.hasNext()) {

				pairTmp = (PrimerPair)prmItr.next();
				senseTmp = (Oligo)pairTmp.getSensePrimer();
				asenseTmp = (Oligo)pairTmp.getAntiSensePrimer();
				senseTm = senseTmp.getTm();
				antisenseTm = asenseTmp.getTm();
				// Both the sense and the antisense Tm must lie in the window, or the pair counts
				// as a Tm mismatch.
				if (!(senseTm>= fromTe && senseTm <= toTe && antisenseTm >= fromTe && antisenseTm <= toTe)) {
					itsFailInTMMatch++;ttlPrimerPrbCount++;continue;
				}

				primerSense = senseTmp.getBases();
				primerASense = asenseTmp.getBases();
				// With a sense start of 100 and length 20, sensePriEnd is 120. With an antisense
				// start of 250 and length 22, asenseEnd is 228.
				int asenseEnd = asenseTmp.getstartPos() - asenseTmp.getLength();
				int sensePriEnd = senseTmp.getstartPos() + senseTmp.getLength();
				// For types 0, 2 and 3, the gap runs from the sense end to the probe start and
				// must lie within [min, max]. The probe end (start + length) must also not pass
				// asenseEnd. For example, a probe start of 125 with length 25 against the values
				// above gives a gap of 5 and an end of 150, which passes when min is 0 and max is
				// 25.
				switch (((Probe)tqman).getType()) {
				case 0 :	case 2 :
				case 3 : {
					gap = ((Oligo)tqman).getstartPos() - sensePriEnd;
					if(gap < minProbeDisToFPrime || gap > maxProbeDisToFPrime ||
							asenseEnd < ((Oligo)tqman).getstartPos() + ((Oligo)tqman).getLength() ) {
						itsFailInTqPriDist++;ttlPrimerPrbCount++; continue;
					}
				}break;
				// For types 1, 4 and 5, the gap runs from the probe start to asenseEnd.
				// sensePriEnd must also not exceed the probe start minus its length.
				case 1 :	case 4 :
				case 5 : {
					gap = asenseEnd - ((Oligo)tqman).getstartPos() ;

					if (gap< minProbeDisToFPrime || gap > maxProbeDisToFPrime  ||
							sensePriEnd > ((Oligo)tqman).getstartPos() - ((Oligo)tqman).getLength()) {
						itsFailInTqPriDist++;ttlPrimerPrbCount++;continue;
					}
				}break;
				// Any other probe type fails every pair, so such a probe always ends up removed.
				default : {
					itsFailInTqPriDist++;ttlPrimerPrbCount++;continue;
				}
				}

				// The probe's bases must pass the cross dimer check against both primers of the
				// pair.
				if (!isPassInMux(probe, primerSense, primerASense)) {
					itsFailInTQPriCD++;ttlPrimerPrbCount++; continue;
				}
				// The same index goes into the probe's own set and into the union of indexes over
				// all probes.
				taqManSet.add(new Integer(ttlPrimerPrbCount));
				globalPrimerIndexSet.add(new Integer(ttlPrimerPrbCount));
				ttlPrimerPrbCount ++;
				// Once a probe has 51 pairs, the rest of the pairs are not scanned for it.
				if(taqManSet.size()>=51) break;
			}

			// The removal goes through the iterator, so the caller's list loses this probe.
			if(taqManSet.size() == 0) taqItr.remove();
			else {accTaqComb++; tqman.setPrimerIndexSet(taqManSet);}

			// After 51 accepted probes, the entries from position 51 onward are removed and the
			// remaining probes are not examined.
			if(accTaqComb >= 51) {
				if(tqManList.size() >51) tqManList.removeAll(new ArrayList(tqManList.subList(51, tqManList.size())));
				break;
			}
		}

		// Pairs that no probe refers to are set to null rather than removed, so the stored indexes
		// keep matching the list positions.
		for(int j=0; j<primerPairsList.size(); j++)
			if(! globalPrimerIndexSet.contains(new Integer(j))) primerPairsList.set(j, null);
	}

	/**
	 * Tries the groups in the TreeSet's order and returns true for the first that passes every
	 * check, after genResult has built the results. A group with a demerit of exactly 100 ends the
	 * scan with false, so every later group is skipped too.
	 */
	private boolean selectTaqManGroup(List [] tqManList, List[] primerPairsList, 
			TreeSet groupList , int count) {
		Iterator itr = groupList.iterator();
		while(itr.hasNext() && (itsSearchPrgModel.getContinueSearch()) ) {
			TaqManGroup tmp = (TaqManGroup) itr.next();
			if(tmp.getDemerit() == 100f) return false;

			int[] taqManIndexArr = tmp.getTaqManIndexArr();

			// The probes and their index sets are copied because muxTaqManPrimer prunes the sets.
			// The candidates stay intact for the next group.
			TaqMan[] tqManArr = new TaqMan[count];
			for(int k=0; k<count; k++){
				TaqMan tmp1 = (TaqMan)tqManList[k].get(taqManIndexArr[k]);
				tqManArr[k] = new TaqMan(tmp1);
				tqManArr[k].setPrimerIndexSet(new TreeSet(tmp1.getPrimerIndexSet()));
			}
			
			// The mutant probes sit at the same positions as the wild ones. They are stored in a
			// field because multiplexPriPri reads them through muxMutantTaqManPrimer.
			if(isSnpMux) {//Snp mux is on
				itsMutantTaqManArr = new TaqMan[count];
				for(int k=0; k<count; k++) 
					itsMutantTaqManArr[k] = (TaqMan)itsMutantTaqManListArr[k].get(taqManIndexArr[k]);
				if(! muxWildMutantTq(tqManArr, itsMutantTaqManArr)) continue;
			}


			// muxTaqManPrimer leaves in each copy's set only the pairs that pass against every
			// other sequence's probe. multiplexPriPri then picks one pair per sequence from those
			// sets.
			if(muxTaqManPrimer(tqManArr, primerPairsList)&& itsSearchPrgModel.getContinueSearch()) {
				PrimerIndexes pIndex = multiplexPriPri(tqManArr,primerPairsList);
				if(pIndex != null) {
					// taqManIndexArr tells genResult which candidate position to remove and place
					// first for each sequence.
					genResult(tqManArr, tqManList, primerPairsList, pIndex, taqManIndexArr);
					return true;
				}
			}
		}

		return false;
	}

	
	/**
	 * Does nothing after cancellation. When isJustPrimer is false, it also deletes the primer
	 * results and sets the primer status to SEARCH_STATUS[0]. It always deletes the probe results,
	 * records the error, and sets the probe status to SEARCH_STATUS[3].
	 */
	private void saveTaqManErrorResult(int senseqNo,int seqTableIndex, 
			String msg, boolean isJustPrimer) {
		if(itsSearchPrgModel.getContinueSearch()) {
			TableModel tableModel = this.itsTableModel;
			TaqManModule tqModule = DBModuleFactory.getTaqManModuleInstance();
			if(!isJustPrimer){
				DBModuleFactory.getTaqManPrimerModule().delete(senseqNo);
				PApplication.itsSeqModule.updateSearchStatus(
					senseqNo, "TAQMANPRIMERSEARCHSTATUS",
					IAppParameters.SEARCH_STATUS[0]);
					tableModel.setValueAt(
					IAppParameters.SEARCH_STATUS[0], 
					seqTableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
			}
			tqModule.delete(senseqNo);
			DBModuleFactory.getTaqManModuleInstance().addSearchError("TaqManError", senseqNo, msg);
			PApplication.itsSeqModule.updateSearchStatus(
				senseqNo, "PROBESEARCHSTATUS",
				IAppParameters.SEARCH_STATUS[3]);
				tableModel.setValueAt(
				IAppParameters.SEARCH_STATUS[3], 
				seqTableIndex, GUIConstants.TAQMAN_COLUMN_INDEX);
		}
	}

	/**
	 * The status comes from the list's first element, the selected probe, so the list must not be
	 * empty. The reaction conditions are stored under code 3.
	 */
	private void saveTaqResult(List tqResultList,int seqno,int seqTableIndex ,
			int searchType) {
		if(itsSearchPrgModel.getContinueSearch()) {
			TaqManModule taqModule = DBModuleFactory.getTaqManModuleInstance();
			TableModel tableModel = this.itsTableModel;
			String status = ((TaqMan)tqResultList.get(0)).getStatus();
			taqModule.add(tqResultList, seqno);
			taqModule.addTqSearchType(seqno, itsSearchPrgModel.getSearchType(),searchType);
			DBModuleFactory.getRCondModuleInstance().add(
					seqno, 3, itsRConds);
			PApplication.itsSeqModule.updateSearchStatus(
				seqno, "PROBESEARCHSTATUS", status);
				tableModel.setValueAt(
				status, seqTableIndex, GUIConstants.TAQMAN_COLUMN_INDEX);
		}
	}

	/**
	 * The C homology status is written and the old primer BLAST result is deleted even after
	 * cancellation. Only the steps inside the check depend on getContinueSearch.
	 */
	private void savePrimerResult(List primerResultList,
			int seqno,int seqTableIndex ,String status) {
		int isCHom = 0;
		if(((OligoParameters)itsTqPrimerParams).isAvoidCHomology()){ isCHom = 1;}

		DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqno, 1, isCHom);
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqno, 1);
		if(itsSearchPrgModel.getContinueSearch()) {
			TableModel tableModel = this.itsTableModel;
			DBModuleFactory.getTaqManPrimerModule().add(primerResultList, seqno);
			PApplication.itsSeqModule.updateSearchStatus(seqno, 
				"TAQMANPRIMERSEARCHSTATUS", status);
				tableModel.setValueAt( status, 
				seqTableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
		}
	}

	/**
	 * Unlike the other save methods, this one runs whether or not the search was cancelled.
	 */
	private void saveTaqManPrimerErrResult(int seqno,int seqTableIndex , String msg) {
		TableModel tableModel = this.itsTableModel;
		PApplication.itsSeqModule.updateSearchStatus(seqno, "TAQMANPRIMERSEARCHSTATUS",
				IAppParameters.SEARCH_STATUS[3]);
		DBModuleFactory.getTaqManPrimerModule().addPrimerSearchError(seqno, msg);
		DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqno, 1);
		DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqno, 1);
		tableModel.setValueAt(
				IAppParameters.SEARCH_STATUS[3], seqTableIndex,
				GUIConstants.PRIMER_COLUMN_INDEX);
	}

	/**
	 * Lists every index pair (first < i, second < j) whose sum equals total, with first ascending.
	 * For i=2, j=3 and total=2, the result is (0,2) then (1,1). The breaks stop a loop once its
	 * index alone exceeds the total, because its larger values cannot reach that sum.
	 */
	private List genIndx(int i, int j, int total){
		int numSeq = total;
		List p = new ArrayList();

		for(int first=0; first < i; first++) {

			if( first > numSeq) break;
			for(int second=0; second < j; second++) {
				if( second > numSeq) break;
				if((first + second) == numSeq) {
					p.add(new PrimerIndexes(new int[]{first,second}));
				}
			}
		}

		return p;
	}


	/**
	 * Three-index version of the pair generator with the same bounds and order. For sizes 2, 2 and
	 * 2 and total 1, it gives (0,0,1), (0,1,0) and (1,0,0).
	 */
	private List genIndx(int i, int j, int k, int total){
		int numSeq = total;
		List p = new ArrayList();

		for(int first=0; first < i; first++) {

			if(first > numSeq) break;
			for(int second=0; second < j; second++) {
				if(second > numSeq) break;
				for(int third=0; third < k; third++) {

					if(third > numSeq) break;
					if((first + second + third) == numSeq) {
						p.add(new PrimerIndexes(new int[]{first,second,third}));
					}
				}
			}
		}

		return p;
	}


	/**
	 * Four-index version. Each tuple has each index below its own set size and all four adding up
	 * to total, and tuples come in lexicographic order.
	 */
	private List genIndx(int i, int j, int k, int l,int total){
		int numSeq = total;
		List p = new ArrayList();

		for(int first=0; first < i; first++) {

			if(first > numSeq) break;
			for(int second=0; second < j; second++) {
				if(second > numSeq) break;
				for(int third=0; third < k; third++) {

					if(third > numSeq) break;
					for(int fourth=0; fourth < l; fourth++) {

						if(fourth > numSeq) break;
						if((first + second + third + fourth) == numSeq) {
							p.add(new PrimerIndexes(new int[]{first,second,third,fourth}));
						}
					}
				}
			}
		}

		return p;
	}

	/**
	 * Works like group, but walks the wild and mutant probes in step. A pair must lie in both Tm
	 * windows and pass the cross dimer check with both probes, while the distance checks use the
	 * wild probe's position and type. Each accepted wild probe raises accTaqComb by two, so the
	 * scan stops after 26 accepted wild probes and tqManList is cut to its first 52 entries.
	 */
	private List groupSnpTaqMan(List primerList, List tqManList) {
		List mutantTaqManList = getMutantTaqmanList(tqManList);
		int accTaqComb = 0;
		int ttlPrimerPrbCount = 0;
		float senseTm;
		float antisenseTm; 
		String primerSense;
		String primerASense;
		String probe;
		int gap;
		int minProbeDisToFPrime = itsTaqManParam.getMinPriTqDiff();
		int maxProbeDisToFPrime = itsTaqManParam.getMaxPriTqDiff();
		TreeSet globalPrimerIndexSet = new TreeSet();

		TreeSet taqManSet;
		Iterator taqItr = tqManList.iterator();
		Iterator mutantTqItr = mutantTaqManList.iterator();
		TaqMan tqman, mutantTaqMan2;
		PrimerPair pairTmp; Oligo senseTmp, asenseTmp;
		// The loop ends at the end of the shorter of the two lists.
		while (taqItr.hasNext() && mutantTqItr.hasNext()) {
			ttlPrimerPrbCount = 0;	// set index of first primer of a TAqMan
			tqman = (TaqMan)taqItr.next();
			probe = ((Oligo)tqman).getBases();
			float fromTe = ((Oligo)tqman).getTm() - itsTmDiff - itsTmTolerance;
			float toTe = ((Oligo)tqman).getTm() - itsTmDiff + itsTmTolerance;
			mutantTaqMan2 = (TaqMan) mutantTqItr.next();
			String probe2 = ((Oligo)mutantTaqMan2).getBases();
			float fromTm2 = ((Oligo)mutantTaqMan2).getTm() - itsTmDiff - itsTmTolerance;
			float toTm2 = ((Oligo)mutantTaqMan2).getTm() - itsTmDiff + itsTmTolerance;
			taqManSet = new TreeSet();
			Iterator prmItr = primerList.iterator();
			while (prmItr.hasNext()) {
				pairTmp = (PrimerPair)prmItr.next();
				senseTmp = (Oligo)pairTmp.getSensePrimer();
				asenseTmp = (Oligo)pairTmp.getAntiSensePrimer();
				senseTm = senseTmp.getTm();
				antisenseTm = asenseTmp.getTm();
				// The pair must fit the overlap of both windows. For wild Tm 68 and mutant Tm 66
				// with a diff of 10 and a tolerance of 2, the windows are 56 to 60 and 54 to 58,
				// so both primers must lie between 56 and 58.
				if (!(senseTm>= fromTe && senseTm <= toTe && antisenseTm >= fromTe && antisenseTm <= toTe && senseTm>= fromTm2 && senseTm <= toTm2 && antisenseTm >= fromTm2 && antisenseTm <= toTm2))  {
					itsFailInTMMatch++;ttlPrimerPrbCount++;continue;
				}

				primerSense = senseTmp.getBases();
				primerASense = asenseTmp.getBases();
				int asenseEnd = asenseTmp.getstartPos() - asenseTmp.getLength();
				int sensePriEnd = senseTmp.getstartPos() + senseTmp.getLength();
				switch (((Probe)tqman).getType()) {
				case 0 :	case 2 :
				case 3 : {
					gap = ((Oligo)tqman).getstartPos() - sensePriEnd;
					if(gap < minProbeDisToFPrime || gap > maxProbeDisToFPrime ||
							asenseEnd < ((Oligo)tqman).getstartPos() + ((Oligo)tqman).getLength() ) {
						itsFailInTqPriDist++;ttlPrimerPrbCount++; continue;
					}
				}break;
				case 1 :	case 4 :
				case 5 : {
					gap = asenseEnd - ((Oligo)tqman).getstartPos() ;

					if (gap< minProbeDisToFPrime || gap > maxProbeDisToFPrime  ||
							sensePriEnd > ((Oligo)tqman).getstartPos() - ((Oligo)tqman).getLength()) {
						itsFailInTqPriDist++;ttlPrimerPrbCount++;continue;
					}
				}break;
				default : {
					itsFailInTqPriDist++;ttlPrimerPrbCount++;continue;
				}
				}

				if (!isPassInMux(probe, primerSense, primerASense)) {
					itsFailInTQPriCD++;ttlPrimerPrbCount++; continue;
				}
				if (!isPassInMux(probe2, primerSense, primerASense)) {
					itsFailInTQPriCD++;ttlPrimerPrbCount++; continue;
				}
				taqManSet.add(new Integer(ttlPrimerPrbCount));
				globalPrimerIndexSet.add(new Integer(ttlPrimerPrbCount));
				ttlPrimerPrbCount ++;
				if(taqManSet.size()>=51) break;
			}

			// Both iterators remove their element, so the wild and mutant lists stay aligned by
			// position.
			if(taqManSet.size() == 0) { 
				taqItr.remove();
				mutantTqItr.remove();
			}
			else {
				accTaqComb++; 
				tqman.setPrimerIndexSet(taqManSet); 
				accTaqComb++ ; 
				// The mutant probe gets the same pair indexes as its wild probe.
				mutantTaqMan2.setPrimerIndexSet(taqManSet );
			}

			if(accTaqComb >= 52) {
				if(tqManList.size() >52){ 
					tqManList.removeAll(new ArrayList(tqManList.subList(52, tqManList.size()))); 
				}
				break;
			}
		}

		for(int j=0; j<primerList.size(); j++) 
			if(! globalPrimerIndexSet.contains(new Integer(j))) primerList.set(j, null);
		
		// The returned mutant list is aligned position by position with the pruned tqManList.
		return mutantTaqManList;
	}


	private List getMutantTaqmanList(List tqManList) {
		List tmpList = new ArrayList();
		int k = 0;
		// every second TaqMan is a mutant one; move those to the returned list
		for(Iterator itr = tqManList.iterator(); itr.hasNext();) {
			// For a list [W0, M0, W1, M1], tqManList keeps [W0, W1] and the returned list is [M0,
			// M1]. With an odd length, the last wild probe has no mutant partner.
			if(k%2 == 0 ) itr.next();
			else {
				tmpList.add(itr.next());
				itr.remove();
			}
			k++;
		}
		return tmpList;
	}

	/**
	 * For each sequence, removes the chosen probe, marks it checked and puts it first, then adds
	 * the alternates, interleaved with their mutants in the SNP case. It gathers every primer
	 * index the listed probes use and builds the primer result list from them in ascending order.
	 * It renumbers all stored indexes from 1 and records the status of the chosen pair.
	 */
	private void genResult( TaqMan tqManArr [] , List [] tqManList, 
			List[] primerPairsList, PrimerIndexes pIndxSel  , int combIndxArr[] ) {
		List primerTmpList;
		TaqMan tqTmp;
		int[] primerIndexArr = pIndxSel.getPrimerIndexArr();
		// Both result arrays are replaced on each call, one slot per entry of tqManArr.
		itsTaqManResultListArr = new List[tqManArr.length];
		itsPrimerResultListArr = new List[tqManArr.length];
		for(int i=0; i <tqManArr.length ; i++) {
			itsTaqManResultListArr[i] = new ArrayList();
			primerTmpList = tqManList[i];
			tqTmp = ((TaqMan)primerTmpList.remove(combIndxArr[i]));
			((Probe)tqTmp).setChecked(1);
			// The first index comes from the copy's set, which the multiplex checks may have
			// pruned, so it can differ from the stored probe's own first index. It is an original
			// index until the renumbering below.
			int firstIndx = ((Integer)tqManArr[i].getPrimerIndexSet().first()).intValue();
			tqTmp.setSelectedPrimerNo(firstIndx);
			itsTaqManResultListArr[i].add(tqTmp);

			// The alternate count is read from the probe parameters and capped at the number of
			// candidates left after the removal.
			int primerCount = ((OligoParameters)itsTaqManParam).getAlternateOligoCount();
			primerCount = Math.min(primerCount, primerTmpList.size());
			// In the SNP case, the mutant is removed at the same position. For primerCount 2, the
			// list becomes [W*, M*, W0, M0, W1, M1]. Reading get(j) needs the mutant list to have
			// at least primerCount entries.
			if(itsMutantTaqManListArr[i] != null) {
				TaqMan mutantTqTmp = ((TaqMan)itsMutantTaqManListArr[i].remove(combIndxArr[i]));
				((Probe)mutantTqTmp).setChecked(1);
				mutantTqTmp.setSelectedPrimerNo(firstIndx);
				itsTaqManResultListArr[i].add(mutantTqTmp);
				for(int j=0; j < primerCount; j++) {
					itsTaqManResultListArr[i].add(primerTmpList.get(j));
					itsTaqManResultListArr[i].add(itsMutantTaqManListArr[i].get(j));
				}
			} else itsTaqManResultListArr[i].addAll(primerTmpList.subList(0, primerCount));
			// Every entry after the first has its selected pair reset to its own lowest index.
			// Only the chosen probe keeps the index taken from the copy's set.
			int count = 0;
			TreeSet globalPriIndxSet = new TreeSet();
			Iterator itr = itsTaqManResultListArr[i].iterator();
			while(itr.hasNext()) {
				TaqMan tmp = (TaqMan)itr.next();
				TreeSet set = (TreeSet)tmp.getPrimerIndexSet();
				if(count++ != 0)tmp.setSelectedPrimerNo((Integer)set.first());
				globalPriIndxSet.addAll(tmp.getPrimerIndexSet());
			}
			// adjust index in TaqMan Index Set 
			Hashtable priTbl = new Hashtable();
			// Maps the ascending original indexes to 1, 2, 3 and so on. For the union {3, 7, 12},
			// 3 maps to 1, 7 to 2 and 12 to 3, and the primer result list is the pairs at 3, 7 and
			// 12.
			itr = globalPriIndxSet.iterator();
			count = 1;
			itsPrimerResultListArr[i] = new ArrayList();
			while(itr.hasNext()) {
				Integer index = (Integer)itr.next();
				priTbl.put(index, new Integer(count++));
				int indx = index.intValue();
				itsPrimerResultListArr[i].add(primerPairsList[i].get(indx));
			}

			// Rewrites each probe's index set and selected pair through the map, so both refer to
			// 1-based positions in itsPrimerResultListArr.
			itr = itsTaqManResultListArr[i].iterator();
			while(itr.hasNext()) {
				TaqMan tmp = (TaqMan)itr.next();
				TreeSet newTmpSet = new TreeSet();
				Iterator itr2 = tmp.getPrimerIndexSet().iterator();
				while(itr2.hasNext()) newTmpSet.add((priTbl.get(itr2.next())));
				tmp.setPrimerIndexSet(newTmpSet);
				tmp.setSelectedPrimerNo(((Integer)priTbl.get(new Integer(tmp.getSelectedPrimerNo()))).intValue());
			}
			// primerIndexArr gives a position in the copy's sorted set, which is turned back into
			// an original index. For the set {3, 7, 12} and position 1, pair 7 is marked checked.
			int indx = ((Integer)tqManArr[i].getPrimerIndexSet().toArray()[primerIndexArr[i]]).intValue();
			PrimerPair pr = (PrimerPair) primerPairsList[i].get(indx);
			pr.setChecked(1);
			itsPrimerStatusList.add(((PrimerPair)pr).getStatus());
		}
	}

	/**
	 * First checks every unordered pair of mutant probes against each other. Then checks each wild
	 * probe against the mutant probe of every other sequence. Returns false at the first result
	 * below itsCDimerDgLimit.
	 */
	private boolean muxWildMutantTq(TaqMan[] tq, TaqMan[] mutant) {

		for(int i=0; i<mutant.length; i++)
			for(int j=i+1; j<mutant.length; j++) 
				if(itsAnalysis.if_(((Oligo)mutant[i]).getBases(), 
						((Oligo)mutant[j]).getBases()) < itsCDimerDgLimit )
					return false;
		
		for(int i=0; i<tq.length; i++)
			for(int j=0; j<tq.length; j++) 
				if((i != j) && (itsAnalysis.if_(((Oligo)tq[i]).getBases(), 
						((Oligo)mutant[j]).getBases()) < itsCDimerDgLimit ))
					return false;
		
		return true;
	}

	/**
	 * Checks each mutant probe against both primers of every other sequence's pair. It reads
	 * itsMutantTaqManArr, so selectTaqManGroup must fill it first.
	 */
	private boolean muxMutantTaqManPrimer(PrimerPair[] priArr) {
		
		for(int i=0; i<itsMutantTaqManArr.length; i++)
			for(int j=0; j<itsMutantTaqManArr.length; j++) 
				if((i != j) && 
						(!isPassInMux(((Oligo)itsMutantTaqManArr[i]).getBases(), 
								((Oligo)priArr[j].getSensePrimer()).getBases(), 
								((Oligo)priArr[j].getAntiSensePrimer()).getBases())))
					return false;
		
		return true;
	}

	/**
	 * Both results must be at least the limit. With a limit of -6, results of -5.1 and -6.0 pass,
	 * and a result of -6.3 fails.
	 */
	private boolean isPassInMux(String prb, String p1, String p2) {
		boolean isPassInMux = false;
		if(itsAnalysis.if_(prb, p1) >= itsCDimerDgLimit  && 
			itsAnalysis.if_(prb , p2) >= itsCDimerDgLimit)
			isPassInMux = true;

		return isPassInMux;
	}

	/**
	 * For every ordered pair i ≠ j, prunes sequence j's index set using probe i. Returns false
	 * once a set becomes empty, leaving the sets partly pruned, which is why selectTaqManGroup
	 * passes copies.
	 */
	private boolean muxTaqManPrimer(TaqMan[] tqManArr , List[] priPrbPair) {
		String tqStr;

		for(int i =0; i<tqManArr.length; i++) {
			tqStr = ((Oligo)tqManArr[i]).getBases();
			for(int j =0; j<tqManArr.length; j++) {
				if((i != j) ) {
					if(!isTaqManPrimerMuxPass(tqStr, tqManArr[j].getPrimerIndexSet() , priPrbPair[j]))
						return false;
				}
			}
		}

		return true;
	}

	/**
	 * Removes from the index set the primer pairs that fail the cross dimer
	 * check with the TaqMan.
	 * @return	whether any primer pair is left in the index set
	 */
	private boolean isTaqManPrimerMuxPass(String tq ,TreeSet primerIndx, List primerList) {
		boolean isPassInMux = false;
		String primerSense, primerASense;

		Iterator itr = primerIndx.iterator();
		while (itr.hasNext()) {
			// The stored indexes point at pairs that grouping kept, so the list entries read here
			// are the ones group left in place.
			PrimerPair pair = (PrimerPair)primerList.get(((Integer)itr.next()).intValue());
			primerSense   = ((Oligo)pair.getSensePrimer()).getBases();
			primerASense = ((Oligo)pair.getAntiSensePrimer()).getBases();
			isPassInMux = isPassInMux(tq, primerSense, primerASense);
			if(!isPassInMux) itr.remove();
		}

		return ! primerIndx.isEmpty();
	}

	/**
	 * Checks each primer of pairI against both primers of pairJ. multiplexPriPri calls it in both
	 * orders, so each primer also gets checked from the other side.
	 */
	private boolean isPrimerPrimerMuxPass(PrimerPair pairI, PrimerPair pairJ) {
		String p1Sense, p1ASense;
		String p2Sense, p2ASense;
		p1Sense = ((Oligo)pairI.getSensePrimer()).getBases();
		p1ASense = ((Oligo)pairI.getAntiSensePrimer()).getBases();
		p2Sense = ((Oligo)pairJ.getSensePrimer()).getBases();
		p2ASense =  ((Oligo)pairJ.getAntiSensePrimer()).getBases();
		
		if((isPassInMux(p1Sense, p2Sense, p2ASense)) && 
				(isPassInMux(p1ASense, p2Sense, p2ASense)))
			return true;

		return false;
	}


	private PrimerIndexes multiplexPriPri(TaqMan[] tqManArr,
			List[] priPrbPair) {
		// combLen holds the number of pairs left for each sequence, and k is the sum of those
		// counts. The largest reachable index sum is k minus the number of sequences, so the last
		// few sums give empty lists.
		int combLen [] = new int[tqManArr.length];
		PrimerIndexes tmp;
		int k = 0;
		for( int i=0; i<tqManArr.length; i++) {
			combLen[i] = tqManArr[i].getPrimerIndexSet().size();
			k += combLen[i];
		}

		// try primer combinations in order of increasing index sum
		for(int i =0; i<=k; i++) {
			// With set sizes 2 and 3, sum 0 gives (0,0), sum 1 gives (0,1) and (1,0), and so on.
			List combIndList  = new ArrayList();
			switch (tqManArr.length) {
			case 2	: {
				combIndList = genIndx(combLen[0], combLen[1], i);
				break;
			}
			case 3	: {
				combIndList = genIndx(combLen[0], combLen[1], combLen[2], i);
				break;
			}
			case 4	: {
				combIndList = genIndx(combLen[0], combLen[1], combLen[2], combLen[3], i);
				break;
			}
			default	:	break;
			}

			Iterator itr2 = combIndList.iterator();
			while(itr2.hasNext()) {
				PrimerPair primerPair[] = new PrimerPair[tqManArr.length];
				tmp = (PrimerIndexes) itr2.next();
				int primerIndexArr[] = tmp.getPrimerIndexArr();
				for(int m=0; m < tqManArr.length; m++) {
					// The position is turned into an original primer index through the probe's
					// sorted set, then looked up in that sequence's full pair list.
					int indx = ((Integer)tqManArr[m].getPrimerIndexSet().toArray()[primerIndexArr[m]]).intValue();
					primerPair[m] =  (PrimerPair) priPrbPair[m].get(indx);
				}
				int p = 0;
				boolean isAllPrimerPickedPX = true;
				// Tests every ordered pair p ≠ q and stops at the first failure.
				while (p < primerPair.length && isAllPrimerPickedPX) {
					for(int q=0; q<primerPair.length && isAllPrimerPickedPX; q++) 
						if(p != q) isAllPrimerPickedPX = isPrimerPrimerMuxPass(primerPair[p],
								primerPair[q]);
					
					p++;
				}
			

				// In the SNP case, the mutant probes must also pass against the other sequences'
				// chosen pairs.
				if(isAllPrimerPickedPX) {
					if(!isSnpMux) return tmp;
					else if(muxMutantTaqManPrimer(primerPair)) return tmp;
				}
			}

		}

		// A null return sends selectTaqManGroup on to the next group.
		return null;
	}

	/**
	 * Only an interruption of the sleep is caught here, and setDone runs afterwards.
	 */
	public void mannualTaqManSearch() {
		try {
			Thread.sleep(200);
			manualSearch();
		} 
		catch (InterruptedException e) {
			
			e.printStackTrace();
		}

		// Indicate the TaqManSearchManager has finished its task.
		itsSearchPrgModel.setDone();
	}

	/**
	 * Evaluates a manually given primer pair and/or TaqMan for the first
	 * selected sequence and searches the missing partner. No mutant
	 * TaqMan is used here.
	 */
	private void manualSearch() {
		// k is the number of selected sequences, but only the first sequence is evaluated, so
		// dummyIndx ends at 0 or 1.
		itsSelSeqInfoList =  getSelSeqInfoList();
		List[] tqManList, priprimerList;
		int[] combIndxArr;
		TaqMan[] tqArr;
		int k = 0, j= 0;
		int[] seqNoArr;
		int[] tableIdxArr;
		int[] searchType;
		String[] accNoArr;

		k = itsSelSeqInfoList.size();
		tqManList = new List[k];
		priprimerList = new List[k];
		itsMutantTaqManListArr = new List[k];
		seqNoArr = new int[k];
		tableIdxArr = new int[k];
		searchType = new int[k];
		accNoArr = new String[k];
		int dummyIndx = 0;
		String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
		setSelectedSeqInfo(itsSelSeqInfo);
		List primerPrz = new ArrayList(), tqMan = new ArrayList();

		// A tenth of the sequence length, used as the progress step after the searches and again
		// at the end.
		int range = itsSelSeqInfo.getSeqLength()/10;
		/** start to test if Primer pair is Manually Specified or not */
		if(itsEvalTqSrchParam.isEvalPPair()) {
			// An empty result or a cancellation counts the sequence as processed and ends the
			// method.
			primerPrz = evaluatePrimer(seq);
			if(!checkForSearchStatus(primerPrz)) return;
		} 
		/** start to test if TaqMan is Manually Specified or not */
		if(itsEvalTqSrchParam.isEvalTaqMan()) {// start to manual search
			// When a primer pair was also given, the probe is evaluated only between that pair's
			// ends.
			PrimerPair primer = null;
			if(itsEvalTqSrchParam.isEvalPPair()) primer = (PrimerPair) primerPrz.get(0);
			tqMan = evaluateTaqMan(seq, primer);
			if(!checkForSearchStatus(tqMan)) return;
		} 
		// When no pair was given, a primer search around the given probe finds the pairs. Reading
		// tqMan.get(0) needs at least one of the two flags to be set, because otherwise tqMan is
		// empty here.
		if(!itsEvalTqSrchParam.isEvalPPair()) 
			primerPrz = searchPrimer(seq, (TaqMan)tqMan.get(0));

		if(!itsEvalTqSrchParam.isEvalTaqMan()){
			tqMan = searchTaqMan(seq, (PrimerPair)primerPrz.get(0));
			if(!checkForSearchStatus(tqMan)) return;
		}
		
		itsSearchPrgModel.updateCurrentValue(range);
		// now group TaqMan and primer pair
		if(itsEvalTqSrchParam.isEvalTaqMan() && itsEvalTqSrchParam.isEvalPPair()) {
			// When both were given, only their single pairing is tested. A failed pairing halves
			// the probe's rating, but the pair is still saved.
			if(!groupManualTqPrimer(primerPrz, tqMan))
				updateRatingToPoor((TaqMan)tqMan.get(0));
		}
		else group(primerPrz , tqMan, true);

		if(!tqMan.isEmpty()) {
			// At most 51 probes are passed on. The failure branch below takes the TaqMan message
			// when the TaqMan was not evaluated, because that assignment comes last.
			tqManList[dummyIndx] = tqMan.subList(0, Math.min(51 ,tqMan.size()));
			seqNoArr[dummyIndx]=itsSelSeqInfo.getSeqNo();
			tableIdxArr[dummyIndx]=itsSelSeqInfo.getTableIndex();
			searchType[dummyIndx] = 0;
			accNoArr[dummyIndx]= itsSelSeqInfo.getAccNo();
			priprimerList[dummyIndx]=primerPrz;
			dummyIndx++;
		}
		else {
			String err = "";

			if(!itsEvalTqSrchParam.isEvalPPair()) err = formaSearchErrMsg("associated Primer pair");
			if(!itsEvalTqSrchParam.isEvalTaqMan()) {
				err = formaSearchErrMsg("associated TaqMan®");
			}
			itsSearchPrgModel.incrementNumErrorMsgs(1);
			itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength()/5);
			// The last argument is true when no primer pairs exist, and then the primer status is
			// left alone.
			saveTaqManErrorResult(itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getTableIndex(),err, primerPrz.isEmpty());
		}

		// When dummyIndx is 0, genResult builds nothing and the save loop does not run.
		combIndxArr = new int[dummyIndx]; 
		tqArr = new TaqMan[dummyIndx];
		for( j=0; j<dummyIndx; j++) {
			combIndxArr[j] = 0;
			TaqMan tmp = (TaqMan)tqManList[j].get(0);
			tqArr[j] = new TaqMan(tmp);
			tqArr[j].setPrimerIndexSet(new TreeSet(tmp.getPrimerIndexSet()));
		}

		
		genResult(tqArr, tqManList, priprimerList, new PrimerIndexes(combIndxArr), combIndxArr);
		
		itsSearchPrgModel.updateCurrentValue(((DefaultProgressBarModel)itsSearchPrgModel).getMaxValue()
				- ((DefaultProgressBarModel)itsSearchPrgModel).getCurrentValue());
		itsSearchPrgModel.incrementNumSeqsProcessed(1);
		for( j=0; j<dummyIndx; j++) {
			String status = (String) itsPrimerStatusList.get(j);
			saveTaqResult(itsTaqManResultListArr[j] , seqNoArr[j], tableIdxArr[j],searchType[j]);
			savePrimerResult(itsPrimerResultListArr[j] , seqNoArr[j], tableIdxArr[j], status);
		}
		itsSearchPrgModel.updateCurrentValue(range);
	}


	/**
	 * Returns whether the list is not empty and the search goes on;
	 * otherwise the sequence is counted as processed.
	 */
	private boolean checkForSearchStatus(List pairs){
		if(pairs.isEmpty() || !itsSearchPrgModel.getContinueSearch()) {
			itsSearchPrgModel.incrementNumSeqsProcessed(1);
			return false;
		}
		return true;
	}

	private List evaluatePrimer(String seq) {
		// Each evaluation step advances the progress bar by a fifth of the sequence length before
		// it starts and again after it finishes.
		int sector = itsSelSeqInfo.getSeqLength()/5;
		itsSearchPrgModel.updateCurrentValue(sector);
		// Replaces the primer parameters with fresh defaults. Later code, such as searchPrimer and
		// evaluateTaqMan, reads this new object.
		itsTqPrimerParams = new TaqManPrimerParams();
		ManualPrimerParams manualPriParam = new ManualPrimerParams(itsTqPrimerParams,itsEvalTqSrchParam.getPPairSeq());

		com.braderen.common.primer.analysis.b pAnalysis =  new com.braderen.common.primer.analysis.b(
				seq, new Snp(),
				itsSearchPrgModel, manualPriParam, itsRConds, itsSelSeqInfo);
		pAnalysis.f();
		List primerPrz = ((com.braderen.common.primer.analysis.d)pAnalysis).genResultData();
		itsSearchPrgModel.updateCurrentValue(sector);
		return primerPrz;
	}


	private List evaluateTaqMan(String seq, PrimerPair pPair) {
		int sector = itsSelSeqInfo.getSeqLength()/5;
		itsSearchPrgModel.updateCurrentValue(sector);
		int j=0;
		// Without a pair, the probe can lie anywhere from position 1 to the sequence length. With
		// a pair, the range runs from the sense start plus its length to the antisense start minus
		// its length.
		int startPos = 1; int endPos = seq.length();
		// base taqman search on primer
		if(pPair != null) {
			Oligo senseTmp = (Oligo)pPair.getSensePrimer();
			Oligo asenseTmp = (Oligo)pPair.getAntiSensePrimer();
			startPos = senseTmp.getstartPos() + ((Oligo)pPair.getSensePrimer()).getLength();
			endPos = asenseTmp.getstartPos() - ((Oligo)pPair.getAntiSensePrimer()).getLength();
			// With a pair, the probe parameters are reset to defaults, and the Tm diff, tolerance
			// and limit are read from those defaults. The probe's ideal Tm is the primer ideal Tm
			// plus the diff, and its tolerance is the sum of the two tolerances. For example, a
			// primer ideal of 60 with tolerance 2, plus a diff of 10 and a tolerance of 2, gives
			// 70 with tolerance 4.
			itsTaqManParam = new TaqManParameters();
			itsTmDiff = itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance = itsTaqManParam.getTqPrmTmDiffTol();
			itsCDimerDgLimit = -itsTaqManParam.getMultiplexDGlimit();
			((OligoParameters)itsTaqManParam).setIdealTm(((OligoParameters)itsTqPrimerParams).getIdealTm() + itsTmDiff);
			((OligoParameters)itsTaqManParam).setTmTolerance(((OligoParameters)itsTqPrimerParams).getTmTolerance() + itsTmTolerance);
		}
		else {
			// Without a pair, the current diff, tolerance and limit are read before the parameters
			// are replaced by defaults, then copied into the new object.
			itsTmDiff = itsTaqManParam.getTqPrmTmDiff();
			itsTmTolerance = itsTaqManParam.getTqPrmTmDiffTol();
			itsCDimerDgLimit = -itsTaqManParam.getMultiplexDGlimit();
			itsTaqManParam = new TaqManParameters();
			((OligoParameters)itsTaqManParam).setIdealTm(((OligoParameters)itsTqPrimerParams).getIdealTm() + itsTmDiff);
			((OligoParameters)itsTaqManParam).setTmTolerance(((OligoParameters)itsTqPrimerParams).getTmTolerance() + itsTmTolerance);
			itsTaqManParam.setTqPrmTmDiff(itsTmDiff);
			itsTaqManParam.setTqPrmTmDiffTol(itsTmTolerance);
			itsTaqManParam.setMultiplexDGlimit(itsCDimerDgLimit);
		}

		com.braderen.common.taqman.analysis.d evalPrimAnalysis =  new com.braderen.common.taqman.analysis.d(
				seq, new Snp(),
				itsSearchPrgModel, itsTaqManParam, 
				itsRConds, itsSelSeqInfo, j, itsEvalTqSrchParam.getTaqManSeq(),itsEvalTqSrchParam.isEvalPPair());
		
		evalPrimAnalysis.int_(startPos, endPos);
		
		// The probe list comes from the same N() call that the search path uses.
		List tqMan = ((b)evalPrimAnalysis).N();

		itsSearchPrgModel.updateCurrentValue(sector);

		return tqMan;
	}

	private List searchPrimer(String seq, TaqMan tq) {
		// choose the primer sense/antisense as base for further search
		switch (((Probe)tq).getType()) {
		// For types 0, 2 and 3, the start is the probe start minus 25 minus the maximum primer
		// length minus 1, but at least 1. With a probe start of 200 and a maximum length of 30,
		// that is 144. With a minimum gap of 0, a minimum length of 18 and a maximum product of
		// 150, the end is min(181 + 150, sequence length), which is 331.
		case 0 : 
		case 2 :
		case 3 : {

			int sLen = Math.max(1, ((Oligo)tq).getstartPos() - 
					25 - 
					((OligoParameters)itsTqPrimerParams).getMaxLength() - 1);
			int aLen = Math.min(Math.max(1, ((Oligo)tq).getstartPos() - itsTaqManParam.getMinPriTqDiff() -
					((OligoParameters)itsTqPrimerParams).getMinLength() - 1) + 
					itsTqPrimerParams.getMaxProductLen(), seq.length());
			itsTqPrimerParams.setBPStartRange(sLen);
			itsTqPrimerParams.setBPEndRange(aLen);
		}break;
		// For types 1, 4 and 5, the end is min(length, probe start + 25 + maximum length), which
		// is 255 for a start of 200. The start is max(1, min(length, 200 + 0 + 18) - 150 + 1),
		// which is 69. Other types leave the ranges unchanged.
		case 1 : 
		case 4 :
		case 5 : {
			int aLen = Math.min(seq.length(), ((Oligo)tq).getstartPos() +
					25 + ((OligoParameters)itsTqPrimerParams).getMaxLength());
			int sLen =Math.max(1, Math.min((seq.length()), ((Oligo)tq).getstartPos() + 
					itsTaqManParam.getMinPriTqDiff() + ((OligoParameters)itsTqPrimerParams).getMinLength())
					- itsTqPrimerParams.getMaxProductLen() + 1);
			itsTqPrimerParams.setBPStartRange(sLen);
			itsTqPrimerParams.setBPEndRange(aLen);
		}break;
		}
		// The primers aim at the probe Tm minus the diff, within the diff tolerance. C homology,
		// template structure avoidance and the candidate limits are set here regardless of the
		// earlier settings.
		itsTqPrimerParams.setSearchLocation(5);
		((OligoParameters)itsTqPrimerParams).setIdealTm(((Oligo)tq).getTm() - itsTaqManParam.getTqPrmTmDiff());
		((OligoParameters)itsTqPrimerParams).setTmTolerance(itsTaqManParam.getTqPrmTmDiffTol());
		((OligoParameters)itsTqPrimerParams).setAvoidCHomology(false);
		((OligoParameters)itsTqPrimerParams).setAvoidTemplateStruct(false);
		((OligoParameters)itsTqPrimerParams).setAlternateOligoCount(10000);
		itsTqPrimerParams.setSearchEffort(100);
		

		// Runs with search type 0, no avoided regions and an empty template structure.
		com.braderen.common.primer.analysis.c pAnalysis =  new com.braderen.common.primer.analysis.c(
				itsSearchPrgModel, (TaqManPrimerParams)itsTqPrimerParams, itsRConds,
				itsSelSeqInfo, seq, 0, new a(),  new TemplateStruct());

		pAnalysis.search();
		if(itsSearchPrgModel.getContinueSearch() && (((OligoAnalysis)pAnalysis).getNumErrorMsg() != 0))
			saveTaqManPrimerErrResult(
					itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(),
					((OligoAnalysis)pAnalysis).getErrorMsg());

		return ((com.braderen.common.primer.analysis.d)pAnalysis).goto_();
	}

	private List searchTaqMan(String seq, PrimerPair pPair) {
		// The probe search range runs from the sense primer's start to the antisense primer's
		// start.
		Oligo senseTemp = (Oligo)pPair.getSensePrimer();
		Oligo asenseTemp = (Oligo)pPair.getAntiSensePrimer();
		int[] senseStart = new int [] {senseTemp.getstartPos()};
		int[] asenseStart = new int [] {asenseTemp.getstartPos()};
		itsTaqManParam.setStartRange(senseStart);
		itsTaqManParam.setEndRange(asenseStart);

		// The ideal Tm is the mean of the primer Tms plus the diff, and the tolerance is half
		// their difference plus the diff tolerance. Primers at 58 and 62 with a diff of 10 and a
		// tolerance of 2 give 70 ± 4.
		float idealTm = (senseTemp.getTm() +  asenseTemp.getTm())/2f ;
		float tmTolerance = (Math.abs(senseTemp.getTm() -  asenseTemp.getTm()))/2f;
		idealTm += itsTaqManParam.getTqPrmTmDiff();
		tmTolerance += itsTaqManParam.getTqPrmTmDiffTol();
		((OligoParameters)itsTaqManParam).setIdealTm(idealTm);
		((OligoParameters)itsTaqManParam).setTmTolerance(tmTolerance);

		b probeAnalysis = new b(
				seq, new Snp(),
				itsSearchPrgModel, itsTaqManParam, itsRConds,itsSelSeqInfo , 0,new a());
		probeAnalysis.search();
		if (itsSearchPrgModel.getContinueSearch() && (((OligoAnalysis)probeAnalysis).getNumErrorMsg() != 0)) {
			itsSearchPrgModel.incrementNumErrorMsgs(1);
			saveTaqManErrorResult(
					itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(),
					((OligoAnalysis)probeAnalysis).getErrorMsg(), false);
		}

		// An error from the probe search is saved, but its candidate list is still returned.
		return probeAnalysis.N();
	}



	/**
	 * Uses only the first probe and the first pair. Index 0 is given to the probe whether or not
	 * the two fit together, every other pair is set to null, and the fit result is returned.
	 */
	private boolean groupManualTqPrimer(List primerPrzList, List tqManList) {
		TreeSet globalPrimerIndexSet = new TreeSet();
		TreeSet taqManSet = new TreeSet();
		int z = 0;
		// for manual TaqMan group only in case TaqMan is available
		TaqMan tmSnp = (TaqMan)tqManList.get(0);
		boolean isFor = isTaqPrimerAssociate(tmSnp,(PrimerPair)primerPrzList.get(0));
		taqManSet.add(new Integer(z));
		tmSnp.setPrimerIndexSet(taqManSet);
		globalPrimerIndexSet.add(new Integer(z)); 
		z++;
		for(int q=0; q<primerPrzList.size(); q++)
			if(! globalPrimerIndexSet.contains(new Integer(q))) primerPrzList.set(q, null);
		return isFor;
	}

	/**
	 * Applies the same Tm window, distance and cross dimer tests as group, with the maximum gap
	 * fixed at 25, to one probe and one pair. Unlike group, it increments no rejection counters.
	 */
	private boolean isTaqPrimerAssociate(TaqMan tm, PrimerPair pPair) {

		Oligo senseTemp = (Oligo)pPair.getSensePrimer();
		Oligo asenseTemp = (Oligo)pPair.getAntiSensePrimer();

		float sensePrimerTm  = 0,antisensePrimerTm = 0;
		String primerSense = "", primerASense = "";
		int minProbeDisToFPrime = itsTaqManParam.getMinPriTqDiff();
		int maxProbeDisToFPrime = 25;

		float fromT = ((Oligo)tm).getTm() - itsTmDiff - itsTmTolerance;
		float toT = ((Oligo)tm).getTm() - itsTmDiff + itsTmTolerance;

		primerSense = senseTemp.getBases();
		primerASense = asenseTemp.getBases();

		sensePrimerTm = senseTemp.getTm();
		antisensePrimerTm =asenseTemp.getTm();
		if (!(sensePrimerTm>= fromT && sensePrimerTm <= toT && antisensePrimerTm >= fromT && antisensePrimerTm <= toT))
			return false;

		int asenseEnd = asenseTemp.getstartPos() - asenseTemp.getLength();
		int sensePriEnd = senseTemp.getstartPos() + senseTemp.getLength();
		// For types 0, 2 and 3, the gap runs from the sense end to the probe start. The case for
		// types 1, 4 and 5 recomputes it from the antisense end.
		int gap =  ((Oligo)tm).getstartPos() - sensePriEnd;
		switch (((Probe)tm).getType()) {
		case 0 :	case 2 :
		case 3 : {

			if(gap < minProbeDisToFPrime || gap > maxProbeDisToFPrime ||
					asenseEnd < ((Oligo)tm).getstartPos() + ((Oligo)tm).getLength() ) return false;
		}break;
		case 1 :	case 4 :
		case 5 : {
			gap = asenseEnd- ((Oligo)tm).getstartPos() ;

			if (gap< minProbeDisToFPrime || gap > maxProbeDisToFPrime  ||
					sensePriEnd > ((Oligo)tm).getstartPos() - ((Oligo)tm).getLength()) return false;
		}break;
		default :
			return false;
		}


		if (!isPassInMux(((Oligo)tm).getBases(), primerSense, primerASense)) {
			return false;
		}

		return true;
	}

	/**
	 * Called at the start of each sequence, so itsRejectedTaqGroup also goes back to 0.
	 */
	private void zeroFailuerCount() {
		itsFailInTMMatch=0;
		itsFailInTqPriDist=0;
		itsFailInTQPriCD=0;
		itsRejectedTaqGroup=0;
	}

	/**
	 * With 3 Tm mismatches and 2 distance rejections, the result is " No TaqMan®-Primer group
	 * found: 5 rejected (  Tm Mismatch: 3  Distance: 2 )". The detail part is added only when the
	 * running total is positive.
	 */
	protected String formaSearchErrMsg(String type) {
		String unEvalTq = genSearchErrStr();
		StringBuffer errMsg = new StringBuffer(" No ");
		errMsg.append(type);
		errMsg.append(" found: ");
		if (itsRejectedTaqGroup > 0) {
			errMsg.append(itsRejectedTaqGroup); 
			errMsg.append(" rejected (");
			errMsg.append(unEvalTq);
			errMsg.append(" )");
		}
		return errMsg.toString();
	}

	protected String genSearchErrStr() {
		StringBuffer tmp = new StringBuffer();
		// Adds the current counters to itsRejectedTaqGroup before the caller reads it, so the
		// total covers the counts since the last reset.
		int rejectedTaqManCount = itsFailInTMMatch + itsFailInTqPriDist + itsFailInTQPriCD;
		itsRejectedTaqGroup += rejectedTaqManCount;
		if (rejectedTaqManCount > 0) {
			if (itsFailInTMMatch > 0) tmp.append("  Tm Mismatch: " + itsFailInTMMatch);
			if (itsFailInTqPriDist > 0) tmp.append("  Distance: " + itsFailInTqPriDist);
			if (itsFailInTQPriCD > 0) tmp.append("  Cross Dimer: " + itsFailInTQPriCD);
		}
		return tmp.toString();
	}

	/**
	 * Halves the probe's rating, so a rating of 8 becomes 4.
	 */
	private void updateRatingToPoor(TaqMan tqMan) {
		((Oligo)tqMan).setRating(((Oligo)tqMan).getRating()/2f);
	}

}
