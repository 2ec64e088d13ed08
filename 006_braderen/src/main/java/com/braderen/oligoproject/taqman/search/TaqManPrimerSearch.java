/*
 * Runs a TaqMan probe and primer pair search over the selected sequences, or an evaluation of a
 * probe and primer pair the user typed in, and writes the outcome to the database and the sequence
 * table. execute picks the path from the analysis type: searchSequences for a fresh search,
 * searchImportedPrimers when primers are imported, and evaluateSequence for an evaluation. Each
 * path fetches the template, finds probes and primer pairs, and links them through a matching step
 * that records in each probe the indexes of the pairs it accepts and sets unused pairs to null.
 * buildResults then fills the probeResults, pairResults and statusList fields, which the store
 * methods read by the same index. The parameter objects, Tm windows and rejection counters are
 * shared fields that the search steps overwrite as they go, so the order of calls matters.
 */
package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.parser.AlignmentParser;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.analysis.OligoFactory;
import com.braderen.common.oligo.data.ImportedPair;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.primer.search.SelectionChangeListener;
import com.braderen.common.primer.search.TaqManPairSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.IndexCombination;
import com.braderen.common.taqman.data.ScoredCombination;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.taqman.search.MultiplexChecker;
import com.braderen.common.taqman.search.TaqManEvalSearch;
import com.braderen.common.taqman.search.TaqManProbeSearch;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.dao.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.taqman.dao.TaqManPropsDao;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Implements TaqMan probe and primer search.
 */
public class TaqManPrimerSearch extends SeqAnalysisTask {

	/**
	 * Used as the list index for the first entry and as a constant argument, for example the
	 * completed count in checkNotEmpty.
	 */
	private final int  indexZero = 0; 
	private final int  indexOne = 1;


    /**
     * TYPE_PAIR and TYPE_PROBE choose primer-pair or probe handling in classifyPrimerMatch and
     * createInitialCandidates; TYPE_PROBE is also the key under which the constructors look up
     * imported pairs.
     */
    public static final int TYPE_PAIR = 0;
	public static final int TYPE_PROBE = 1;

	/**
	 * Filled by the import and evaluation constructors from the saved parameter file;
	 * designPrimers and searchPrimersAroundProbe replace the working parameter objects with the
	 * sets held here.
	 */
	TaqManSearchParameters loadedParameters;
	/**
	 * rejectedCount grows each time summarizeRejections runs, while the three counters below count
	 * probe-to-pair rejections by cause; resetCounters clears all four before each sequence.
	 */
	protected int rejectedCount;
	protected int tmMismatchCount = 0;
	protected int distanceCount = 0;
	protected int crossDimerCount = 0;
	protected TaqManSearchParameters searchParameters;
	private EvaluateTaqManSearchParameters evalParameters;
	protected PrimerParameters primerParameters;
	protected TaqManParameters taqManParameters;
	
	/**
	 * One slot per result. A slot holds the alternate probes that matchPairsAndProbes split off,
	 * or null when no split was made; buildResults uses a non-null slot to interleave main and
	 * alternate probes.
	 */
	protected List[] altProbeLists;

	/**
	 * Set in findCompatibleCombination when multiplexMode is on, and read by
	 * checkPairCompatibility, so that method must run after it.
	 */
	private TaqMan[] selectedProbes;
	
	protected boolean multiplexMode = false;

	/**
	 * Rebuilt by each buildResults call and read by the store loops. The search methods declare
	 * local arrays with the same names, so the loops use this.probeResults to reach the built
	 * results.
	 */
	protected List[] probeResults;
	protected List[] pairResults;
	/**
	 * buildResults appends one primer status per result, and the store loops read entry i for
	 * result i, so a loop lines up only with the entries added by the matching buildResults call.
	 */
	protected List statusList = new ArrayList(); 
	
	/**
	 * Holds the negated multiplex limit. A dimer energy at or above it counts as compatible: with
	 * a parameter of 9 the limit is -9, so -7 passes and -10 fails.
	 */
	protected float multiplexDGLimit;
	protected OligoAnalyzer dimerCalculator;
	/**
	 * Primers must melt at the probe Tm minus tmDiff, give or take tmDiffTol. A probe at 68 with
	 * tmDiff 8 and tmDiffTol 2 accepts primers from 58 to 62.
	 */
	protected float tmDiff;
	protected float tmDiffTol;
	
	/**
	 * importedPairLists holds one pair list per selected sequence; importedPairs is the list for
	 * the sequence in hand and is switched in each round of searchImportedPrimers.
	 */
	List importedPairs;
	List importedPairLists;
	

	/**
	 * When set, pair searches in searchSequences read the alignment, and storePrimerResult saves
	 * pairs together with their junction strings.
	 */
	private String alignmentFile;

	/**
	 * Set to 1 when evaluation falls back to candidates built straight from the user's input. It
	 * is passed to the pair save calls, and it stops evaluateSequence from designing pairs or
	 * searching probes around those candidates.
	 */
	private int pairFailFlag = 0;

	/**
	 * Set by designPrimers; storePrimerResult reports its template and homology status when it
	 * exists and has no error code.
	 */
	SelectionChangeListener primerSearch; 
	
	/**
	 * Constructor used to set parameters.
	 * 
	 * @param argSelSeqInfoList the list of currently selected sequences.
	 * @param argRConds reaction conditions used for calculations.
	 * @param argSeqTableModel table model for the sequence table.
	 * @param searchParams current TaqMan search parameters.
	 */
	public TaqManPrimerSearch(List argSelSeqInfoList, SearchProgressModel argSearchPrgModel, ReactionConditions argRConds, 
			TableModel argSeqTableModel, int argSeqTable, TaqManSearchParameters searchParams) {
		
		super(argSelSeqInfoList, argSearchPrgModel, argRConds, argSeqTableModel, argSeqTable);
		searchParameters = searchParams;
		// The working parameter objects come from searchParams; later steps set ranges, Tm values
		// and counts on them in place.
		taqManParameters = searchParameters.getCurrParameter();
		primerParameters = searchParameters.getCurrPrimerParameter();
		
		dimerCalculator = new OligoAnalyzer(itsRConds);
		
		tmDiff = taqManParameters.getTqPrmTmDiff();
		tmDiffTol = taqManParameters.getTqPrmTmDiffTol();

		// The limit is stored negated to match the sign of calcDimerEnergy results; see the field
		// comment for a worked case.
		multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
	}
	
	/**
	 * Constructor used to set parameters and an alignment file.
	 * 
	 * @param argSelSeqInfoList the list of currently selected sequences.
	 * @param argRConds reaction conditions used for calculations.
	 * @param argSeqTableModel table model for the sequence table.
	 * @param searchParams current TaqMan search parameters.
	 * @param alignmentFile the alignment file used for the primer search.
	 */
	public TaqManPrimerSearch(List argSelSeqInfoList, SearchProgressModel argSearchPrgModel, ReactionConditions argRConds, 
			TableModel argSeqTableModel, int argSeqTable, TaqManSearchParameters searchParams, String alignmentFile) {
		
		super(argSelSeqInfoList, argSearchPrgModel, argRConds, argSeqTableModel, argSeqTable);
		searchParameters = searchParams;
		// A non-null file makes searchSequences build the alignment-based pair search instead of
		// the template-only one.
		this.alignmentFile = alignmentFile;
		taqManParameters = searchParameters.getTaqManParameters();
		primerParameters = searchParameters.getTaqManPrimerParameters();
		
		dimerCalculator = new OligoAnalyzer(itsRConds);
		
		tmDiff = taqManParameters.getTqPrmTmDiff();
		tmDiffTol = taqManParameters.getTqPrmTmDiffTol();

		multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();

	}
	/**
	 * Constructor used to set import primer list.
	 * 
	 * @param argSelSeqInfoList the list of currently selected sequences.
	 * @param argRConds reaction conditions used for calculations.
	 * @param argSeqTableModel table model for the sequence table.
	 * @param searchParams current TaqMan search parameters.
	 * @param primPairMap the imported primer pairs.
	 */
	public TaqManPrimerSearch(List argSelSeqInfoList, SearchProgressModel argSearchPrgModel, ReactionConditions argRConds, 
			TableModel argSeqTableModel, int argSeqTable, TaqManSearchParameters searchParams,
			HashMap primPairMap) {
		
		super(argSelSeqInfoList, argSearchPrgModel, argRConds, argSeqTableModel, argSeqTable);
		searchParameters = searchParams;
		taqManParameters = searchParameters.getTaqManParameters();
		primerParameters = searchParameters.getTaqManPrimerParameters();
		// Reads the parameters saved on disk; loadSavedParameters returns defaults when the file
		// can't be read.
		loadedParameters = loadSavedParameters();
		dimerCalculator = new OligoAnalyzer(itsRConds);
		tmDiff = taqManParameters.getTqPrmTmDiff();
		tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
		multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
		// In import mode the map must hold, under TYPE_PROBE, a list of per-sequence pair lists;
		// importedPairs starts with the first and is reassigned per sequence in
		// searchImportedPrimers.
		if(primerParameters.isImportPrimers()) {
			
			importedPairLists = (List)primPairMap.get(new Integer(TaqManPrimerSearch.TYPE_PROBE));
			importedPairs = (List) importedPairLists.get(indexZero);			
		}
	}	
	/**
	 * Constructor used for evaluation.
	 * 
	 * @param argSelSeqInfoList the list of currently selected sequences.
	 * @param argRConds reaction conditions used for calculations.
	 * @param argSeqTableModel table model for the sequence table.
	 * @param searchParams current evaluation parameters.
	 * @param primPairMap the imported primer pairs.
	 */
	public TaqManPrimerSearch(List argSelSeqInfoList, SearchProgressModel argSearchPrgModel, ReactionConditions argRConds, 
			TableModel argSeqTableModel, int argSeqTable, EvaluateTaqManSearchParameters searchParams,
			Map primPairMap) {
		
		super(argSelSeqInfoList, argSearchPrgModel, argRConds, argSeqTableModel, argSeqTable);
		evalParameters = searchParams;
		taqManParameters = evalParameters.getTaqManParameters();
		primerParameters = evalParameters.getTaqManPrimerParameters();
		loadedParameters = loadSavedParameters();
		dimerCalculator = new OligoAnalyzer(itsRConds);
		
		tmDiff = taqManParameters.getTqPrmTmDiff();
		tmDiffTol = taqManParameters.getTqPrmTmDiffTol();

		multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
		if(primerParameters.isImportPrimers()) {
			// For evaluation the TYPE_PROBE entry is used directly as the pair list, and
			// designPrimers reads its first element.
			importedPairs = (List) primPairMap.get(new Integer(TaqManPrimerSearch.TYPE_PROBE));
			
		}
		
		
	}

	/**
	 * Runs the search or evaluation, depending on the analysis type.
	 */
	public void execute() {
		
		// Analysis type 4 runs a search and type 8 an evaluation; any other value returns without
		// doing anything or marking the progress model done.
		switch(itsAnalysisType) {
		
			case 4:
				{
					if(primerParameters.isImportPrimers()) { 
						
						searchImportedPrimers();
					}
					else {					
						runSearch();
					}
					break;						
				}
			case 8:
				{
					runEvaluation();
					break;					
				}
		}
		
	}
	
	public void runSearch() {
		
		// Any exception from the search is printed and swallowed, so setDone below still runs and
		// the progress display finishes.
		try {
			Thread.sleep(200);
			searchSequences();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	public void searchImportedPrimers() {
		
		// Uses the first selected sequence as the current one until the loop replaces it, since
		// designPrimers reads itsSelSeqInfo.
		itsSelSeqInfoList = getSelSeqInfoList();
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(indexZero);
		setSelectedSeqInfo(itsSelSeqInfo);
		
		// Forces a large alternate count and full effort so the pair search returns as many
		// candidates as it can before matching.
		primerParameters.setAlternateOligoCount(10000);
		primerParameters.setSearchEffort(100);
		
		String template;

		int resultCount = 0;
		int seqIndex = 0;
		List[] probeResults = new List[itsSelSeqInfoList.size()];
		List[] primerResults = new List[itsSelSeqInfoList.size()];
		altProbeLists = new List[itsSelSeqInfoList.size()];
		int[] sequenceNos = new int[itsSelSeqInfoList.size()];
		int[] sequenceIDs = new int[itsSelSeqInfoList.size()];
		// These arrays are filled compactly by resultCount, so entries past the last result stay
		// empty when sequences are skipped.
		int[] sortingIndexes = new int[itsSelSeqInfoList.size()];
		String[] sequenceNames = new String[itsSelSeqInfoList.size()];  

		Iterator seqInfoIterator = itsSelSeqInfoList.iterator();
		// The range arrays are indexed by seqIndex, so they need one entry per selected sequence,
		// counted in selection order.
		int[] startRanges = taqManParameters.getStartRange();
		int[] endRanges = taqManParameters.getEndRange();
		// Iterates through the list of selected sequences.
		while(seqInfoIterator.hasNext() && itsSearchPrgModel.isRunning()) {

			resetCounters();
			itsSelSeqInfo = (SelectedSeqInfo) seqInfoIterator.next();
			setSelectedSeqInfo(itsSelSeqInfo);	
			importedPairs = (List) importedPairLists.get(seqIndex);
			// Retrieves the template from the database.
			template = getSeqFromDB(itsSelSeqInfo.getSeqNo());

			// Sets the start and end ranges according to the user input.
			primerParameters.setBPStartRange(startRanges[seqIndex]);
			primerParameters.setBPEndRange(endRanges[seqIndex]);

			List primerAltslist = new ArrayList();
			List probeAltsList = new ArrayList();
			int bestPrimerPairIndex = 0;
			// designPrimers uses the imported pairs for this sequence; on failure it returns an
			// empty list, and checkNotEmpty then counts the sequence as completed.
			List primerPairs = designPrimers(template);
			
			if(checkNotEmpty(primerPairs)) {
				
				// Finds the span to search for probes: fArr is the smallest sense start and rArr
				// the largest antisense start minus its length. Pairs with sense starts 100 and
				// 140 and antisense ends 400/20 and 450/22 give fArr 100 and rArr 428.
				int fArr = Integer.MAX_VALUE;
				int rArr = 0;
				for (int i = 0; i < primerPairs.size(); i++) {
					
					PrimerPair primPair = (PrimerPair)primerPairs.get(i);

					if(fArr>primPair.getSensePrimer().getstartPos()){
						fArr= primPair.getSensePrimer().getstartPos();
					}

					int temp= primPair.getAntiSensePrimer().getstartPos() - primPair.getAntiSensePrimer().getLength();
					if (rArr < temp) {
						rArr = temp;
					}
				}

				List probes = (searchProbesInRange(template, fArr, rArr));

				// checkNotEmpty has already counted the sequence as completed, so only the index
				// moves on.
				if(!checkNotEmpty(probes)) {// Skips the sequence if no probe was found.
					seqIndex++;
					continue;
				}
				// isOffset true widens the allowed primer-to-probe distance to 2500 and drops
				// probes that accept no pair.
				matchPairsToProbes(primerPairs, probes, true);

				// Every probe was dropped by matching; the message lists the rejection counts and
				// progress moves by a fifth of the sequence length.
				if(probes.isEmpty()) {
					String nullClosed = "";
					String errorMsg = buildNotFoundMessage("associated TaqMan\u00ae");
					itsSearchPrgModel.addErrors(1);
					itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
					reportSearchError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), errorMsg, primerPairs.isEmpty());

				} else {
					// At most 51 probes are kept; subList is a view backed by the probe list, so
					// buildResults later removes from that list too.
					int numberOfProbes = Math.min(51, probes.size());
					List setOfProbes = probes.subList(0, numberOfProbes);
					sequenceNos[resultCount] = itsSelSeqInfo.getSeqNo();
					sequenceIDs[resultCount] = itsSelSeqInfo.getTableIndex();
					sortingIndexes[resultCount] = bestPrimerPairIndex;
					sequenceNames[resultCount] = itsSelSeqInfo.getAccNo();
					primerResults[resultCount] = primerPairs;
					probeResults[resultCount++] = setOfProbes;
				}// end else
				itsSearchPrgModel.addCompleted(1);
			}
			seqIndex++;
		}// end while(seqInfoIterator.hasNext() && itsSearchPrgModel.isRunning())

		// An all-zero combination picks the first probe of each result and its smallest pair
		// index. Each copy gets its own TreeSet because buildResults renumbers the index sets of
		// the stored probes, and the copy must keep the original pair indexes.
		int[] rArray = new int[resultCount];
		TaqMan[] fProbes = new TaqMan[resultCount];
		for (int i = 0; i < resultCount; i++) {
			rArray[ i ] = 0;
			TaqMan tProbe = (TaqMan) probeResults[ i ].get(0);
			fProbes[ i ] = new TaqMan(tProbe);
			fProbes[ i ].setPrimerIndexSet(new TreeSet(tProbe
					.getPrimerIndexSet()));
		}
				
		buildResults(fProbes, probeResults, primerResults, 
				new IndexCombination(rArray), rArray);


		// Adds the remaining gap so the progress bar reaches its maximum.
		itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel
				.getMaxValue()
				- itsSearchPrgModel.getCurrentValue());

		seqIndex++;
		// Saves with type 1, then stores the results buildResults placed in the fields; statusList
		// entry i gives the primer status for result i.
		for (int i = 0; i < resultCount; i++) {

			String tempSeqName = (String) statusList.get(i);
			saveSearchSettings(sequenceNos[ i ], 1);

			storeProbeResult(this.probeResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
					sortingIndexes[ i ]);
			storePrimerResult(pairResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
					tempSeqName);
		}

		itsSearchPrgModel.setDone();	
	}
	
	/**
	 * Retrieves appropriate sequences from database by looping
	 * through them and performing both primer and probe searching. It then
	 * takes the results and tries to find a combination between primers and
	 * probes that are compatible with each other.
	 */
	public void searchSequences( ) {
		
		itsSelSeqInfoList = getSelSeqInfoList();
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(indexZero);
		
		// Same forcing as the import path, so the pair search returns its full candidate list.
		primerParameters.setAlternateOligoCount(10000);
		primerParameters.setSearchEffort(100);
		
		int n = 0;
		boolean isSNPCheck = false;
		if (isSNPCheck) {
			int sequenceType = SequenceUtil.classifySequences(itsSelSeqInfoList);
			isSNPCheck = sequenceType != 2;
			if (sequenceType == 1) {
				multiplexMode = true;
			}
		}

		int resultCount = 0;
		int seqIndex = 0;
		List[] probeResults = new List[itsSelSeqInfoList.size()];
		List[] primerResults = new List[itsSelSeqInfoList.size()];
		altProbeLists = new List[itsSelSeqInfoList.size()];
		int[] sequenceNos = new int[itsSelSeqInfoList.size()];
		int[] sequenceIDs = new int[itsSelSeqInfoList.size()];
		int[] sortingIndexes = new int[itsSelSeqInfoList.size()];
		String[] sequenceNames = new String[itsSelSeqInfoList.size()];  

		Iterator seqInfoIterator = itsSelSeqInfoList.iterator();
		// Iterates through the list of selected sequences.
		while(seqInfoIterator.hasNext() && itsSearchPrgModel.isRunning()) {

			resetCounters();
			itsSelSeqInfo = (SelectedSeqInfo) seqInfoIterator.next();
			setSelectedSeqInfo(itsSelSeqInfo);	

			// Retrieves the template from the database.
			String template = getSeqFromDB(itsSelSeqInfo.getSeqNo());

			// Sets the start and end ranges according to the user input.
			primerParameters.setBPStartRange(taqManParameters.getStartRange()[ seqIndex ]);
			primerParameters.setBPEndRange(taqManParameters.getEndRange()[ seqIndex ]);

			// Probe search.
			TaqManProbeSearch probeSearch = new TaqManProbeSearch(template, getSnpFromDB(itsSelSeqInfo), itsSearchPrgModel, 
					taqManParameters, itsRConds,
					itsSelSeqInfo, seqIndex, 
					new OligoHomologyFilter());
			
			// Calls the probe search method.
			probeSearch.search();
			if( itsSearchPrgModel.isRunning( ) 
					&& probeSearch.getErrorCode( ) != 0 ) {
				
				itsSearchPrgModel.addErrors( 1 );
				reportSearchError(itsSelSeqInfo.getSeqNo(), 
						itsSelSeqInfo.getTableIndex(), 
						probeSearch.getErrorMessage(), 
						false);// put in status table
			}
			
			List probes = probeSearch.getProbes();
			int searchEffort = probeSearch.getSearchEffort();

			if( !probes.isEmpty() && itsSearchPrgModel.isRunning( ) ) {				// Primer search.
								
				// The SNP location from the probe search is the anchor for searchNearSnp below.
				int bpStart = probeSearch.getSnp().getSNPLocation();
				TemplateStruct tmptSeq = new TemplateStruct();
				
				// Template structure and ignored oligos are loaded only when the matching
				// avoidance option is on; otherwise an empty structure and an empty ignore list
				// are passed.
				if ( primerParameters.isAvoidTemplateStruct() ) {
					tmptSeq = DataManager.getTemplateStructDao().getTemplateStruct(itsSelSeqInfo.getSeqNo());
				}
				List listAltsIgnore = new ArrayList();
				if (primerParameters.isAvoidCHomology()) {
					listAltsIgnore = DataManager.getHomologyDao().getIgnoredOligos(itsSelSeqInfo.getSeqNo());
				}
		
				OligoFilter seqFilter = new OligoHomologyFilter();
				seqFilter.addFilter(0, listAltsIgnore);

				List primerPairs;
				
				if (alignmentFile == null) {

					TaqManPairSearch pairsearch = new TaqManPairSearch(itsSearchPrgModel,
							(TaqManPrimerParams) primerParameters, itsRConds,
							itsSelSeqInfo, probeSearch.getTemplate(), searchEffort,
							seqFilter, tmptSeq);

					// Search type 4 searches pairs near the SNP within the allowed probe
					// distances, then splits the probes into main and alternate lists; the
					// alternates go into the slot for the current resultCount.
					if(probeSearch.getSearchType() == 4)
					{ 
						pairsearch.searchNearSnp(bpStart, taqManParameters.getMinPriTqDiff(), taqManParameters.getMaxPriTqDiff());

						if(itsSearchPrgModel.isRunning( ) && 
								pairsearch.getErrorCode( ) != 0 ) 
						{
							reportPrimerError(itsSelSeqInfo.getSeqNo(), 
									itsSelSeqInfo.getTableIndex(), 
									pairsearch.getErrorMessage());// store in status table.
						}

						primerPairs = pairsearch.getPrimerPairs();
						
						// If the probes all drop out, resultCount doesn't advance, so the next
						// sequence overwrites this slot.
						altProbeLists[resultCount] = matchPairsAndProbes(primerPairs,
								probes);				

					} else {
						pairsearch.search();
						
						if(itsSearchPrgModel.isRunning( ) && 
								pairsearch.getErrorCode( ) != 0 ) {
							reportPrimerError(itsSelSeqInfo.getSeqNo(), 
									itsSelSeqInfo.getTableIndex(), 
									pairsearch.getErrorMessage());// store in status table.
						}

						primerPairs = pairsearch.getPrimerPairs();

						// A null slot tells buildResults to use the plain probe list without
						// alternates.
						altProbeLists[resultCount] = null;

						matchPairsToProbes(primerPairs, probes, false);						
					}
				} else {
					TaqManPairSearch pairsearch = new TaqManPairSearch(itsSearchPrgModel,
							(TaqManPrimerParams) primerParameters, itsRConds,
							itsSelSeqInfo, probeSearch.getTemplate(), searchEffort,
							seqFilter, tmptSeq, 
							new AlignmentParser(), 
							alignmentFile);

					pairsearch.search();
					if(itsSearchPrgModel.isRunning( ) && 
							pairsearch.getErrorCode( ) != 0 ) {

						reportPrimerError(itsSelSeqInfo.getSeqNo(), 
								itsSelSeqInfo.getTableIndex(), 
								pairsearch.getErrorMessage());// store in status table.

					}

					primerPairs = pairsearch.getPrimerPairs();

					altProbeLists[resultCount] = null;

					matchPairsToProbes(primerPairs, probes, false);	
					
				}

				// The sequence counts as completed before its probes are checked, so a failed
				// sequence is both completed and counted as an error.
				itsSearchPrgModel.addCompleted(1);
				if(probes.isEmpty()) {

					String errorMsg = buildNotFoundMessage("TaqMan\u00ae-Primer group");
					itsSearchPrgModel.addErrors(1);
					itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
					
					reportSearchError(itsSelSeqInfo.getSeqNo(), 
							itsSelSeqInfo.getTableIndex(), 
							errorMsg, 
							primerPairs.isEmpty());
					
				} else {
					
					int numberOfProbes = Math.min(51, probes.size());
					List setOfProbes = probes.subList(
							0, numberOfProbes);
					
					sequenceNos[resultCount] = itsSelSeqInfo.getSeqNo();
					sequenceIDs[resultCount] = itsSelSeqInfo.getTableIndex();
					// The sorting index from the probe search is later saved as the search-effort
					// value of the stored probes.
					sortingIndexes[resultCount] = probeSearch.getSortingIndex();
					sequenceNames[resultCount] = itsSelSeqInfo.getAccNo();
					primerResults[resultCount] = primerPairs;
					probeResults[resultCount++] = setOfProbes;
				}// end else

			} else {
				itsSearchPrgModel.addCompleted( 1 );
			}
			seqIndex++;
		}// end while(seqInfoIterator.hasNext() && itsSearchPrgModel.isRunning())

		// Includes null names for sequences that produced no result, since the array is filled by
		// resultCount.
		itsSearchPrgModel.setSeqNames(sequenceNames);

		if(isSNPCheck && resultCount > 1) {
			itsSearchPrgModel.setPhase(1);
			int[] rC = new int[ 4 ];
			ScoredCombination rope = new ScoredCombination(rC, 0.0f);

			MultiplexChecker compatibleProbes = new MultiplexChecker(itsRConds,
					taqManParameters.getMultiplexDGlimit(), itsSearchPrgModel);
			long startT = System.currentTimeMillis();
			switch ( resultCount ) {
				case 2:
					compatibleProbes.findCombinations(new ArrayList(probeResults[ 0 ]),
									 new ArrayList(probeResults[ 1 ]));
					break;
				case 3:
					compatibleProbes.findCombinations(new ArrayList(probeResults[ 0 ]),
									 new ArrayList(probeResults[ 1 ]),
									 new ArrayList(probeResults[ 2 ]));
					break;
				case 4:
					compatibleProbes.findCombinations(new ArrayList(probeResults[ 0 ]),
									 new ArrayList(probeResults[ 1 ]),
									 new ArrayList(probeResults[ 2 ]),
									 new ArrayList(probeResults[ 3 ]));
					break;
				default:
					break;
			}
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel
					.getMaxValue()
					- itsSearchPrgModel.getCurrentValue());		

			// Match with primers and build in new result set.
			boolean check = findCompatibleCombination(probeResults,
													  primerResults,
													  compatibleProbes.getCombinations(),
													  resultCount);
			if ( check ) {
					for (int i = 0; i < resultCount; i++) { 

						String tempSeqName = (String) statusList.get(i);
						saveSearchSettings(sequenceNos[ i ], seqIndex);
						
						storeProbeResult(this.probeResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
								sortingIndexes[ i ]);
						storePrimerResult(pairResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
								tempSeqName);
					}
			} else {
				for ( int i = 0; i < resultCount; i++ )				{
					reportSearchError( sequenceNos[ i ], sequenceIDs[ i ],
									   MSGBundle.getValue("TAQMAN_MUX_FAIL"),
									   false );
				} 
			}
			
		} else {
			// Same single-result build as in searchImportedPrimers: the first probe of each result
			// with its smallest pair index.
			int[] rArray = new int[resultCount];
			TaqMan[] fProbes = new TaqMan[resultCount];
			for (int i = 0; i < resultCount; i++) { 
				rArray[ i ] = 0;
				TaqMan tProbe = (TaqMan) probeResults[i].get(0);
				fProbes[ i ] = new TaqMan(tProbe);
				fProbes[ i ].setPrimerIndexSet(new TreeSet(tProbe
						.getPrimerIndexSet()));
			}

			buildResults(fProbes, probeResults, primerResults,
					new IndexCombination(rArray), rArray);

			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel
					.getMaxValue()
					- itsSearchPrgModel.getCurrentValue());

			// saveSearchSettings receives seqIndex, which by now equals the number of sequences
			// visited, as its type value.
			for (int i = 0; i < resultCount; i++) {

				String tempSeqName = (String) statusList.get(i);
				saveSearchSettings(sequenceNos[ i ], seqIndex);
				
				storeProbeResult(this.probeResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
						sortingIndexes[ i ]);
				storePrimerResult(pairResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
						tempSeqName);
			}
		}
		
	}
	
	/**
	 * Matches a list of probes to a list of primer pairs in order
	 * to find which primer pairs each probe is compatible with.
	 * Only one pass is done through the array so each probe
	 * will only find primer pairs that it is compatible with.
	 * 
	 * @param primerPairs an initially loaded array of primer pairs.
	 * @param probes an initially loaded array of probes.
	 * @param isOffset whether the farthest primer distance is fixed at 2500.
	 */
	protected void matchPairsToProbes(List primerPairs, List probes, boolean isOffset) {

		// Distances come from the TaqMan parameters unless isOffset replaces the maximum below.
		int count = 0;
		int tMinDistance = taqManParameters.getMinPriTqDiff();
		int tMaxDistance = taqManParameters.getMaxPriTqDiff();
		
		if (isOffset)
		{
			//Setting the farthest distance to 2500	
			tMaxDistance = 2500;
		}

		// Union of pair indexes accepted by any probe; the final loop uses it to null out the
		// other pairs.
		TreeSet tempPrim = new TreeSet();

		Iterator iterProbe = probes.iterator( );

		while( iterProbe.hasNext( ) ) {

			TaqMan probe = (TaqMan)iterProbe.next(); 
			String sTm = probe.getBases();
			// The Tm window is the probe Tm minus tmDiff, plus or minus tmDiffTol; both primers
			// must fall inside it.
			float tempMinTm1 = probe.getTm() - tmDiff;
			float minTm1 = tempMinTm1 - tmDiffTol;
			float maxTm1 = tempMinTm1 + tmDiffTol;
			TreeSet tempProbe = new TreeSet();
			int pairIndex = 0;

			Iterator iterPair = primerPairs.iterator( );
			while( iterPair.hasNext( ) ) {

				PrimerPair priPair = 
					(PrimerPair)iterPair.next();

				Primer prim1 = priPair.getSensePrimer();
				Primer prim2 = priPair.getAntiSensePrimer();
				//Check for both Sense and AntiSense Melting Temperatures
				if(	(prim1.getTm() >= minTm1 && 
						prim1.getTm() <= maxTm1 &&
						prim2.getTm() >= minTm1 &&
						prim2.getTm() <= maxTm1 ) ) {
					// Checked for the right distance
					int rMin = prim2.getstartPos() - prim2.getLength();
					int fMax = prim1.getstartPos() + prim1.getLength();
					boolean goodDist = false;
					int pType = probe.getType();
					// For types 0, 2 and 3, the gap from fMax to the probe start must lie within
					// the distances, and the probe's far end must not pass rMin: a probe at 150 of
					// length 25 gives a gap of 30 and ends at 175, which is at most 378. Types 1,
					// 4 and 5 mirror this from rMin. Any other type leaves goodDist false and
					// counts as a distance rejection.
					switch(pType)
					{
						case 0:
						case 2:
						case 3: 
							{
								if(isOffset)
								{
									goodDist = (probe.getstartPos() - fMax >= tMinDistance
											&& probe.getstartPos() - fMax <= tMaxDistance) 
											&& rMin >= (probe.getstartPos() + probe.getLength());
								}
								else
								{
									goodDist = (probe.getstartPos() - fMax >= tMinDistance
											&& probe.getstartPos() - fMax <= tMaxDistance) 
											&& rMin >= (probe.getstartPos() + probe.getLength());
								}

								break;
							}
						case 1:
						case 4:
						case 5:
							{
								if(isOffset)
								{
									goodDist = ((rMin - probe.getstartPos() >= tMinDistance
											&& rMin - probe.getstartPos() <= tMaxDistance) 
											&& fMax <= (probe.getstartPos() - probe.getLength()));
								}
								else
								{
									goodDist = ((rMin - probe.getstartPos() >= tMinDistance
											&& rMin - probe.getstartPos() <= tMaxDistance) 
											&& fMax <= (probe.getstartPos() - probe.getLength()));
								}
								break;
							}
						default:
					}
					// An accepted pair is recorded and scanning continues until the probe holds 51
					// indexes; the 51st acceptance falls through to the break, which ends this
					// probe's scan.
					if(goodDist) {
						if( isCompatibleWithPair(sTm, 
								prim1.getBases(), 
								prim2.getBases()) ) {
							tempProbe.add(new Integer( pairIndex ) );
							tempPrim.add(new Integer( pairIndex ) );//Vector to store valid primers
							if(tempProbe.size() < 51) {
								pairIndex++;
								continue;
							}
						}  else { 
							// Counters rise once per rejected probe-pair combination, so their
							// total can exceed the number of pairs.
							crossDimerCount++;
							pairIndex++;
							continue;
						}
					} else {
						distanceCount++;
						pairIndex++;
						continue;
					}
				} else {
					tmMismatchCount++;
					pairIndex++;
					continue;
				}
				break;				
			}
			
			// Removal goes through the iterator so the loop can continue over the same list.
			if(tempProbe.size() == 0) {
				iterProbe.remove();
			} else {
				count++;
				probe.setPrimerIndexSet(tempProbe);
			}
			// Stops once 51 probes have been kept; later probes are not examined and are cut off
			// by the trim below.
			if(count >= 51) {
				break;
			}
		}
		
		// Trims to 51 entries, leaving only the kept probes after an early stop.
		if(probes.size() > 51) {
			List tempProbes = new ArrayList(probes.subList(51, probes.size()));
			probes.removeAll(tempProbes);
		}
		
		// Unused pairs are set to null rather than removed, so the indexes stored in the probes
		// still point at the right pairs.
		for (int pCount = 0; pCount < primerPairs.size(); pCount++) {
			if(!tempPrim.contains(new Integer(pCount))) {// If list doesn't contain primer pair

				primerPairs.set(pCount, null);// replace pair w/null
			}
		}
		
	}
	
	/**
	 * Tries the probe combinations in order and builds the results from the
	 * first one whose primer pairs are compatible too.
	 */
	protected boolean findCompatibleCombination(List[] probes, List[] primers, TreeSet probeComb,
												int seqCount) {

		// Combinations are tried in the set's iteration order; the first one that passes every
		// check builds the results and ends the scan.
		boolean result = false;
		Iterator combs = probeComb.iterator();
		while(combs.hasNext() && itsSearchPrgModel.isRunning()) {

			ScoredCombination freeSet = (ScoredCombination) combs.next();
			 
			// A combination whose score equals 100 stops the scan, along with every later one.
			if(freeSet.getScore() == 100) {
				break;
			}

			int[] comb = freeSet.getIndexes();

			// Works on copies with their own index sets, because checkAgainstLists prunes the
			// candidates' sets and the stored probes must keep theirs.
			TaqMan[] candidates = new TaqMan[seqCount];
			for ( int i = 0; i < seqCount; i++ ) {
				TaqMan tempProbe = (TaqMan)probes[ i ].get( comb[ i ] );
				candidates[ i ] = new TaqMan(tempProbe);
				candidates[ i ].setPrimerIndexSet(new TreeSet(tempProbe
						.getPrimerIndexSet()));
			}

			// In multiplex mode the alternate probes at the same positions are stored for
			// checkPairCompatibility, and must also clear the dimer limit against each other and
			// the main probes.
			if(multiplexMode)
			{
				//Store the corresponding alternative probe group for a combination
				selectedProbes = new TaqMan[seqCount];
				for ( int i = 0; i < seqCount; i++ ) 
				{	
					selectedProbes[ i ] = (TaqMan) altProbeLists[i].get(comb[i]);
				}

				if(! checkProbeCompatibility( candidates, selectedProbes ))
				{	
					//If the corresponding probes for the selected combination, are not compatible
					continue;
				}
			}			

			// checkAgainstLists prunes each candidate's pair set to pairs compatible with the
			// other probes; findValidCombination then picks one pair per probe, lowest index sum
			// first.
			if(checkAgainstLists(candidates, primers) && itsSearchPrgModel.isRunning()) {

				IndexCombination pairSet = 
					findValidCombination(candidates, primers);
				if(pairSet != null ) {
					result = true;
					buildResults(candidates, probes, primers, pairSet, comb);

					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Reports Probe search errors in the status table and other places
	 * such as the sequence table.
	 * 
	 * @param sequence the number of the current sequence.
	 * @param row the table row of the current sequence.
	 * @param error the error string to be set.
	 * @param bPairNotFound whether no primer pair was found.
	 */
	protected void reportSearchError(int sequence, int row, String error, boolean bPairNotFound) {

		// Does nothing once the run has been stopped.
		if( itsSearchPrgModel.isRunning( ) ) {
			TableModel seqTableModel = itsTableModel;
			TaqManPropsDao modTaqManDAO = DataManager.getTaqManDao();
			// For that exact message, or when no pair was found, the primer results and status
			// stay as they are; otherwise they are deleted and the primer status is set to label
			// 0.
			if(error.equalsIgnoreCase("Primer pair sequences could not be found  in the template.")||bPairNotFound) {
				
			} else {
				
				DataManager.getPrimerDao().deleteResults(sequence);
				PApplication.itsSeqModule.setColumnValue(sequence, "TAQMANPRIMERSEARCHSTATUS", PrimerConstants.labelNames[ 0 ]);
				seqTableModel.setValueAt(PrimerConstants.labelNames[ 0 ], row, GUIConstants.TAQMAN_PRIMER_STATUS_COLUMN);	
			}
			// Probe results are cleared and the error is saved under the TaqMan error key, then
			// the probe status shows label 3 in the module and the table.
			modTaqManDAO.deleteResults( sequence );
			DataManager.getModuleStatusDao().updateStatus(sequence, 
							 4);
			DataManager.getTaqManDao().saveError("TaqManError", sequence, error);
			PApplication.itsSeqModule.setColumnValue(sequence, "PROBESEARCHSTATUS", PrimerConstants.labelNames[ 3 ]);
			seqTableModel.setValueAt(PrimerConstants.labelNames[ 3 ], row, GUIConstants.PROBE_STATUS_COLUMN);
			
		}
	}

	protected void reportProbeError(int sequence, int row, String error, boolean bPairNotFound) {

		// Same probe-side error handling as reportSearchError, without touching the primer
		// results.
		if( itsSearchPrgModel.isRunning( ) ) {
			TableModel seqTableModel = itsTableModel;
			TaqManPropsDao modTaqManDAO = DataManager.getTaqManDao();	
			modTaqManDAO.deleteResults(sequence);
			DataManager.getModuleStatusDao().updateStatus(sequence, 
							 4);
			DataManager.getTaqManDao().saveError("TaqManError",sequence, error);
			PApplication.itsSeqModule.setColumnValue(sequence, "PROBESEARCHSTATUS", PrimerConstants.labelNames[ 3 ]);
			seqTableModel.setValueAt(PrimerConstants.labelNames[ 3 ], row, GUIConstants.PROBE_STATUS_COLUMN);
			
		}
	}
	
	/**
	 * Passes TaqMan results and other required data
	 * to the appropriate managers for insertion into the database.
	 * 
	 * @param results the probes found for the sequence.
	 * @param sequence the number of the current sequence.
	 * @param row the table row of the current sequence.
	 * @param searchEffort the value saved along with the search information.
	 */
	protected void storeProbeResult(List results,int sequence, int row, int searchEffort ) {

		if( itsSearchPrgModel.isRunning( ) ) {

			// The base name is the accession after the first asterisk, or the whole name when
			// there is none.
			String columnNames = "Probe\tLength\tGC%\tTm";
			
			String seqNameMain = getSequenceName(itsSelSeqInfoList, sequence);
			
			int tempIndex = seqNameMain.indexOf("*");
			String seqName = "";
			if(tempIndex > -1)
				seqName = seqNameMain.substring(tempIndex+1);
			else
				seqName = seqNameMain;
			
			String originalName = seqName + ".csv";

			// Marks every stored probe with type 0 or 1 to match the current TaqMan type.
			for (int i=0; i < results.size(); i++)
			{
				TaqMan first = (TaqMan)results.get(i);
				if(taqManParameters.getTaqManType() == 0)
					first.setTaqManType(0);
				else
					first.setTaqManType(1);
			}
			
			TaqManPropsDao modTaqManDAO = DataManager.getTaqManDao();
			TableModel seqTableModel = itsTableModel;
			// The first probe's status, plus a type suffix, becomes the displayed probe status, so
			// results must not be empty.
			String levelNotFound = ((TaqMan) results.get(indexZero)).getStatus();
			String levelFound;

			if(taqManParameters.getTaqManType() == 0) {
				levelFound = levelNotFound + "-Standard";
			} else {
				levelFound = levelNotFound + "-MGB";
			}

			modTaqManDAO.saveProbes(results, sequence  );
			modTaqManDAO.saveSearchInfo( sequence, itsSearchPrgModel.getElapsedTime(), searchEffort );
			DataManager.getConditionsDao().saveConditions( sequence, 3, itsRConds );
			DataManager.getModuleStatusDao().updateStatus(sequence, 
							 4);
			// Only analysis type 4 marks the sequence as searched; evaluation leaves that mark
			// alone.
			if (itsAnalysisType == 4)
				DataManager.getModuleStatusDao().markSearched( sequence, 4);
			PApplication.itsSeqModule.setColumnValue(sequence, "PROBESEARCHSTATUS", levelFound);
			seqTableModel.setValueAt(levelFound, row, GUIConstants.PROBE_STATUS_COLUMN);

			finishSequence(sequence);
		}
	} // end storeProbeResult()

	/**
	 * Finalizes the stored results and applies the homology filter only when homology avoidance is
	 * on.
	 */
	private void finishSequence(int sequence) {

		DataManager.getResultsDao().finalizeResults(sequence, 4);

		if (primerParameters.isAvoidCHomology()) 
			DataManager.getResultsDao().applyHomologyFilter(sequence, 4);			

		return;
	}		

	/**
	 * Saves search parameters used for a given sequence to the database.
	 * 
	 * @param sequence the number of the current sequence.
	 * @param type the value saved along with the TaqMan parameters.
	 */
	public void saveSearchSettings( int sequence, int type ) {

		// The TaqMan parameters are saved with the caller's type, the primer parameters with a
		// fixed 1.
		DataManager.getTaqManParamsDao().saveParameters( taqManParameters, sequence, type, null );
		
		DataManager.getPrimerParamsDao().saveParameters( primerParameters, sequence, 1, null );
		
	}

	protected void storePrimerResult(List results, int sequence, int row, String level) {

		// Filter settings and the homology refresh are saved even when the run has been stopped;
		// only the pair save and status updates wait for a running model.
		int filter = 0;
		if ( primerParameters.isAvoidCHomology() ) {
			
			filter = 1;
			
		}
		DataManager.getHomologyDao().saveFilterSettings(sequence, 1, filter);
		DataManager.getHomologyDao().refreshHomology(sequence, 1);
		
		if( itsSearchPrgModel.isRunning( ) ) {
			
			TableModel tModel = itsTableModel;

			// With an alignment, a junction string is worked out per pair and saved with the
			// pairs.
			if(alignmentFile == null) {

				DataManager.getPrimerDao().savePairs(results, sequence, pairFailFlag);			
				
			} else {

				List junctions = calculateJunctionStr(results, primerParameters);
				DataManager.getPrimerDao().savePairsWithJunctions(results, sequence, junctions, pairFailFlag);	
			}

			if(primerSearch != null && primerSearch.getErrorCode() == 0 ) {

				reportPrimerStatus( primerSearch );
			}
			PApplication.itsSeqModule.setColumnValue(sequence, "TAQMANPRIMERSEARCHSTATUS", level);
			tModel.setValueAt( level, row, GUIConstants.TAQMAN_PRIMER_STATUS_COLUMN );
		}
		
	} // end storePrimerResult()

	protected void reportPrimerError(int sequence, int row, String error) {
		
		// Unlike the probe error methods, this runs whether or not the model is still running. It
		// clears primer results and homology, saves the error, and shows label 3 in the primer
		// status column.
		TableModel tModel = itsTableModel;
		PApplication.itsSeqModule.setColumnValue(sequence, "TAQMANPRIMERSEARCHSTATUS", PrimerConstants.labelNames[ 3 ]);
		DataManager.getPrimerDao().clearResults(sequence);
		DataManager.getPrimerDao().saveError(sequence, error);
		DataManager.getHomologyDao().clearHomology(sequence, 1);
		DataManager.getHomologyDao().refreshHomology(sequence, 1);
		DataManager.getModuleStatusDao().updateStatus(sequence, 
						 4);
		tModel.setValueAt( PrimerConstants.labelNames[ 3 ], row, GUIConstants.TAQMAN_PRIMER_STATUS_COLUMN );
		
	}

	/**
	 * Lists every index pair (i, j), with i below n1 and j below n2, whose sum equals max; the
	 * breaks skip indexes that are already too large. With n1 2, n2 3 and max 2 it gives (0,2) and
	 * (1,1).
	 */
	private List combinationsOfTwo(int n1, int n2, int max) {

		List combs = new ArrayList();
		for (int i = 0; i < n1; i++) {
			if(i > max) {
				break;
			}
			for (int j = 0; j < n2; j++) {

				if(j > max) {
					break;
				}
				if ( i + j == max ) {
					int[] index = {i, j};
					combs.add(new IndexCombination(index));
				}
			}
		}
		
		return combs;
	}

	/**
	 * Same rule for three indexes: with sizes 2, 2, 2 and max 1 it gives (0,0,1), (0,1,0) and
	 * (1,0,0).
	 */
	private List combinationsOfThree(int n1, int n2, int n3, int max) {

		List combs = new ArrayList();
		
		for (int i = 0; i < n1; i++) {
			if(i > max) {
				break;
			}
			for (int j = 0; j < n2; j++) {

				if(j > max) {
					break;
				}
			
				for (int k = 0; k < n3; k++) {

					if(k > max) {
						break;
					}
					if ( i + j + k == max ) {
						int[] index = {i, j, k};
						combs.add(new IndexCombination(index));
					}
				}
			}
		}
		return combs;
	}

	/**
	 * Same rule for four indexes, each below its own count, summing to max.
	 */
	private List combinationsOfFour(int n1, int n2, int n3, int n4, int max) {

		List combs = new ArrayList();
		for (int i = 0; i < n1; i++) {
			if(i > max) {
				break;
			}
			for (int j = 0; j < n2; j++) {

				if(j > max) {
					break;
				}
			
				for (int k = 0; k < n3; k++) {

					if(k > max) {
						break;
					}
					for (int l = 0; l < n4; l++) { 

						if(l > max) {
							break;
						}
						if ( i + j + k + l == max ) {
							int[] index = {i, j, k, l};
							combs.add(new IndexCombination(index));
						}
					}
				}
			}
			
		}

		return combs;
	}

	/**
	 * Splits the probes into two alternating lists and matches both
	 * against the primer pairs, so that every kept probe has an
	 * alternate probe sharing the same primer pairs.
	 *  
	 * @param primerPairs an initially loaded array of primer pairs.
	 * @param probes an initially loaded array of probes.
	 * @return the alternate probes.
	 */
	protected List matchPairsAndProbes(List primerPairs, List probes ) {
		
		// Afterwards probes holds the even positions and selectedProbes the odd ones, so entry k
		// of each list forms a pair.
		List selectedProbes = takeAlternateElements(probes);

		int count = 0;
		int tMinDistance = taqManParameters.getMinPriTqDiff();
		int tMaxDistance = taqManParameters.getMaxPriTqDiff();

		TreeSet tempPrim = new TreeSet();

		Iterator iterProbe = probes.iterator( );
		Iterator altIterProbe = selectedProbes.iterator( );
		String sAltTm = "";
		float tempMinAltTm = 0;
		float minAltTm = 0; 
		float maxAltTm = 0;
		
		// Stops when either list runs out; with an odd probe count the last main probe is not
		// examined.
		while(iterProbe.hasNext() && altIterProbe.hasNext()) { 

			TaqMan probe = (TaqMan)iterProbe.next();
			String sTm = probe.getBases();
			float tempMinTm1 = probe.getTm() - tmDiff;
			float minTm1 = tempMinTm1 - tmDiffTol;
			float maxTm1 = tempMinTm1 + tmDiffTol;

			TaqMan altProbe = (TaqMan)altIterProbe.next();
			sAltTm = altProbe.getBases();
			tempMinAltTm = altProbe.getTm() - tmDiff;
			minAltTm = tempMinAltTm - tmDiffTol;		
			maxAltTm = tempMinAltTm + tmDiffTol;

			TreeSet tempProbe = new TreeSet();
			int pairIndex = 0;

			Iterator iterPair = primerPairs.iterator( );
			while( iterPair.hasNext( ) ) {

				PrimerPair priPair = 
					(PrimerPair)iterPair.next();

				Primer prim1 = priPair.getSensePrimer();
				Primer prim2 = priPair.getAntiSensePrimer();
				//Check for both Sense and AntiSense Melting Temperatures
				if(	(prim1.getTm() >= minTm1 && 
						prim1.getTm() <= maxTm1 &&
						prim2.getTm() >= minTm1 && 
						prim2.getTm() <= maxTm1 )&&
						( prim1.getTm() >= minAltTm && 
								prim1.getTm() <= maxAltTm && 
								prim2.getTm() >= minAltTm && 
								prim2.getTm() <= maxAltTm ) ) {

					// Checked for the right distance
					int rMin = prim2.getstartPos() - prim2.getLength();
					int fMax = prim1.getstartPos() + prim1.getLength();
					boolean goodDist = false;
					int pType = probe.getType();
					// The distance is checked against the main probe only, with the same rules as
					// matchPairsToProbes.
					switch(pType)
					{
						case 0:
						case 2:
						case 3: 
							{
								goodDist = (probe.getstartPos() - fMax >= tMinDistance
										&& probe.getstartPos() - fMax <= tMaxDistance)
										&& rMin >= (probe.getstartPos() + probe.getLength());
								break;
							}
						case 1:
						case 4:
						case 5:
							{
								goodDist = (
										rMin - probe.getstartPos() >= tMinDistance
										&& rMin - probe.getstartPos() <= tMaxDistance)
										&& fMax <= (probe.getstartPos() - probe.getLength());

								break;
							}
						default:
					}
					
					if(goodDist) {
						// Both the main and the alternate probe must clear the dimer limit against
						// both primers.
						if( isCompatibleWithPair(sTm, 
								prim1.getBases(), 
								prim2.getBases()) ) {

							if( isCompatibleWithPair(sAltTm, 
									prim1.getBases(), 
									prim2.getBases()) ) {

								tempProbe.add(new Integer( pairIndex ) );
								tempPrim.add(new Integer( pairIndex ) );//Vector to store valid primers
								if(tempProbe.size() < 51) {
									pairIndex++;
									continue;
								}

							} else { 
								crossDimerCount++;
								pairIndex++;
								continue;
							}
						}  else { 
							crossDimerCount++;
							pairIndex++;
							continue;
						}
					} else {
						distanceCount++;
						pairIndex++;
						continue;
					} 
				} else {
					tmMismatchCount++;
					pairIndex++;
					continue;
				}
				break;				
			}
			// Both probes are dropped or kept together, so the two lists stay aligned by index,
			// which buildResults relies on when it removes and interleaves by position.
			if(tempProbe.size() == 0) {
				iterProbe.remove();
				altIterProbe.remove();
			} else {
				// count rises by two per kept pair of probes, so the scan ends after 26 pairs have
				// been kept.
				count++;
				probe.setPrimerIndexSet(tempProbe);
				count++;
				altProbe.setPrimerIndexSet(tempProbe);
			}
			if(count >= 52) {
				break;
			}
		}
		
		if(probes.size() > 52) {
			List tempProbes = new ArrayList(probes.subList(52, probes.size()));
			probes.removeAll(tempProbes);
		}
		
		for (int pCount = 0; pCount < primerPairs.size(); pCount++) {
			if(!tempPrim.contains(new Integer(pCount))) {// If list doesn't contain primer pair
				primerPairs.set(pCount, null);// replace pair w/null
			}
		}
		

		return selectedProbes;
	}
	
	/**
	 * Moves odd positions into a new list: [A, B, C, D, E] leaves [A, C, E] in probes and returns
	 * [B, D].
	 */
	private List takeAlternateElements(List probes) {
		
		List alternateProbes = new ArrayList();
		
		int count = 0;
		Iterator probeIter = probes.iterator();
		while(probeIter.hasNext()) {// Create a 2nd list alt. to the first

			if(count%2 == 0) {// Even positions stay in the list
				probeIter.next();
			} else {// Odd positions move to the alternate list
				alternateProbes.add(probeIter.next());
				probeIter.remove();
			}
			count++;
		}
		return alternateProbes;
	}
	
	protected void buildResults(TaqMan[] results, List[] probes, List[] pairs,
							   IndexCombination pairIndexes, int[] probeIndex) {
		// index[j] is a position within results[j]'s sorted pair set, not a pair index itself.
		int[] index = pairIndexes.getIndexes();
		probeResults = new List[results.length];
		pairResults = new List[results.length];
		
		for (int j = 0; j < results.length; j++) {

			probeResults[j] = new ArrayList();

			if(!probes[j].isEmpty()) {
				
				List firstList = probes[j];

				// Removing the chosen probe keeps it out of the alternates; this changes the
				// caller's list, which may be a view over a search's probe list.
				TaqMan probe = (TaqMan) firstList.remove(probeIndex[j]);
				probe.setChecked(1);
				// The chosen probe's selected pair is the smallest index in the copy's set.
				int pIndex = (Integer)results[j].getPrimerIndexSet().first();
				probe.setSelectedPrimerNo( pIndex );	
				probeResults[ j ].add( probe );

				// The alternates are capped by the parameter: a count of 5 with 50 probes left
				// keeps 5.
				int altMaxThreshold = Math.min(taqManParameters.getAlternateOligoCount(), firstList.size());
				
				// Main and alternate probes are interleaved, so the alternate list needs at least
				// altMaxThreshold entries left after its own removal.
				if(altProbeLists[j] != null) {// with primer
					
					TaqMan altProbe = (TaqMan) altProbeLists[j].remove(probeIndex[j]);
					
					altProbe.setChecked(1);
					altProbe.setSelectedPrimerNo( pIndex );	
					probeResults[ j ].add( altProbe );

					for (int k = 0; k < altMaxThreshold; k++) { 

						probeResults[ j ].add( firstList.get( k ) );
						probeResults[ j ].add( altProbeLists[ j ].get( k ) );
					}
				} else {// not multiplex, no need for primers set

					probeResults[j].addAll(firstList.subList( 0, altMaxThreshold ));
				}
				
				int count = 0;
				
				TreeSet combinedPairSet = new TreeSet();

				Iterator itrProb = probeResults[ j ].iterator();
				
				while(itrProb.hasNext()) {
					TaqMan proComb = (TaqMan) itrProb.next();
					TreeSet tempIndexes = proComb.getPrimerIndexSet();
					// Every probe but the first takes its smallest pair index as its selected
					// pair; the first keeps pIndex.
					if(count++ != 0) {
						proComb.setSelectedPrimerNo((Integer)tempIndexes.first() );
					} 
					combinedPairSet.addAll(proComb.getPrimerIndexSet());
				}

				// Maps each used pair index to its 1-based position in pairResults[j]. A union of
				// {3, 7, 12} stores pairs 3, 7 and 12 in that order and maps them to 1, 2 and 3.
				Hashtable hash = new Hashtable();
				int indexCount =1;
				
				Iterator comSetIterator = combinedPairSet.iterator();
				pairResults[j] = new ArrayList();

				while(comSetIterator.hasNext()) {
					
					Integer pairIndex = (Integer) comSetIterator.next();
					hash.put(pairIndex, new Integer(indexCount++));//put in hashSet
					int comPaIndex = pairIndex.intValue();
					pairResults[j].add(pairs[j].get(comPaIndex));
				
				}

				// Renumbers the primer indexes of every probe to the stored pair list.
				Iterator itrActualProb = probeResults[ j ].iterator();
				
				// Every stored probe's indexes and selected pair are rewritten through the map, so
				// they point into the saved pair list.
				while ( itrActualProb.hasNext() ) {
					
					TaqMan actualProb = (TaqMan) itrActualProb.next();
					TreeSet replacedSet = new TreeSet();
					Iterator actualProbPairIndex = actualProb.getPrimerIndexSet().iterator();
					
					while ( actualProbPairIndex.hasNext() ) {
						replacedSet.add(hash.get(actualProbPairIndex.next()));
						
					}
					
					actualProb.setPrimerIndexSet( replacedSet );
					actualProb.setSelectedPrimerNo((Integer)hash.get(new Integer(actualProb.getSelectedPrimerNo())));
				}

			}// end if(!firstList.isEmpty())

			// The chosen pair is looked up in the original list through the unrenumbered copy,
			// marked checked, and its status is appended; a null result appends "Not".
			if(results[j]!=null) {
				int pairIndex = (Integer)results[j].getPrimerIndexSet().toArray()[index[j]]; 
				
				PrimerPair altPairs = (PrimerPair) pairs[j].get(pairIndex);
				
				altPairs.setChecked(1);
				String primerPair = altPairs.getStatus();
				statusList.add(primerPair);
			} else {//no multiplex
				String primerPair = new String( "Not" );
				statusList.add(primerPair);
			}
		}

		return;
	}

	/**
	 * First each unordered pair of alternate probes is checked, then each main probe against the
	 * other sequences' alternates. Any dimer energy below the limit fails the set.
	 */
	private boolean checkProbeCompatibility(TaqMan[] selectedases, TaqMan[] selectedAlts)
	{
		for(int count1 = 0; count1 < selectedAlts.length; count1++)
		{
			for(int count2 = count1+1; count2 < selectedAlts.length; count2++)
			{
				float compatibility = dimerCalculator.calcDimerEnergy(selectedAlts[count1].getBases(),selectedAlts[count2].getBases());

				if(compatibility < multiplexDGLimit )
				{
					return false;
				}
			}
		}

		for(int count1 = 0; count1 < selectedases.length; count1++)
		{
			for(int count2 = 0; count2 < selectedases.length; count2++)
			{
				if(count1 == count2 ) {
					continue;
				}
				float compatibility = dimerCalculator.calcDimerEnergy(selectedases[count1].getBases(),selectedAlts[count2].getBases());

				if(compatibility < multiplexDGLimit )
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Checks each selected alternate probe against the pairs chosen for the other sequences; it
	 * reads selectedProbes, so findCompatibleCombination must fill that field first.
	 */
	private boolean checkPairCompatibility(PrimerPair[] pairs) {

		for(int count1 = 0; count1 < selectedProbes.length; count1++) 
		{
			for(int count2 = 0; count2 < selectedProbes.length; count2++) 
			{
				if(count1 == count2 )
				{
					continue;
				}
				if(!isCompatibleWithPair(selectedProbes[count1].getBases(), 
						pairs[ count2 ].getSensePrimer( ).getBases(), 
						pairs[ count2 ].getAntiSensePrimer( ).getBases() ) ) 
				{
					return false;
				}	
			}
		}
		return true;
	}

	protected boolean isCompatibleWithPair(String probe, String sPrimerBases, String aPrimerBases) {

		boolean bPairCompatible = false;

		// Both energies must be at or above the limit: with -9, energies -5 and -8 pass, while -5
		// and -9.5 fail.
		if ( dimerCalculator.calcDimerEnergy(probe, sPrimerBases ) >= multiplexDGLimit
				&& dimerCalculator.calcDimerEnergy(probe, aPrimerBases ) >= multiplexDGLimit )
			bPairCompatible = true;
			
		return bPairCompatible; 
	}

	/**
	 * Each probe prunes every other probe's pair set to the pairs it doesn't dimerize with. The
	 * sets change as it goes, so later checks see earlier removals, and the first set left empty
	 * fails the whole check.
	 */
	private boolean checkAgainstLists(TaqMan[] probes, List[] primers) {

		boolean isCompatible = true;
		
		for (int count1 = 0; count1 < probes.length; count1++) {

			TaqMan probe = probes[count1];

			String sTm = probe.getBases();
			for(int count2 = 0; count2 < probes.length; count2++) {
				if(count2 == count1 ) {
					continue;
				}
				TreeSet tempIndexes = probes[ count2 ].getPrimerIndexSet();
				
				if(!filterByCompatibility(sTm, tempIndexes, 
						primers[ count2 ])) {
					isCompatible = false;
					break;
				} 
			}
			if(!isCompatible) {
				break;
			}
		}
		return isCompatible;
	}

	/**
	 * Removes incompatible indexes from the set passed in through its iterator, and reports
	 * whether any remain; an empty set gives false.
	 */
	private  boolean filterByCompatibility(String probe, TreeSet indexes, 
			List primerPairs ) {
			
		Iterator primerIter = indexes.iterator();

		PrimerPair primResult;
		while(primerIter.hasNext()) {

			int pairIndex = (Integer) primerIter.next();
			primResult = (PrimerPair) primerPairs.get(pairIndex);
			Primer prim = primResult.getSensePrimer();	 

			if(!isCompatibleWithPair(probe, 
					prim.getBases(), 
					((Primer) primResult.getAntiSensePrimer()).getBases()) ) {
				primerIter.remove();
			}			
		}
		
		return !(indexes.isEmpty());

	}

	/**
	 * Checks both primers of set1 against both primers of set2; findValidCombination calls it in
	 * both orders, so each primer serves as the first argument once.
	 */
	private boolean arePairsCompatible(PrimerPair set1, PrimerPair set2) {
		boolean compatibility;
		
			Primer prim = (Primer)set1.getSensePrimer();
			String primSense = prim.getBases();
			prim = (Primer)set1.getAntiSensePrimer();
			String primAntisense = prim.getBases();
			
			if(isCompatibleWithPair(primSense, 
						((Primer) set2.getSensePrimer()).getBases(), 
						((Primer) set2.getAntiSensePrimer()).getBases()) &&
						isCompatibleWithPair(primAntisense,
						((Primer) set2.getSensePrimer()).getBases(), 
						((Primer) set2.getAntiSensePrimer()).getBases())) {
				compatibility = true;
			} else {
				compatibility = false;
			}
		return compatibility;		
	}
	
	private IndexCombination findValidCombination(TaqMan[] probes, List[] primers) {

		List combs = new ArrayList();
		IndexCombination result = null;
		boolean compatible;
		int[] pairSets = new int[probes.length];
		
		int nTotalPairs = 0;

		for(int count = 0; count < probes.length; count++)
		{
			// Each probe's pruned set size bounds its index range; the sum bounds the offsets
			// tried below.
			pairSets[count] = probes[count].getPrimerIndexSet().size();
			nTotalPairs += pairSets[count];
		}

		// Offsets rise from 0, so combinations made of earlier pairs come first: sizes 2 and 3 try
		// (0,0), then (0,1) and (1,0). With other than 2 to 4 probes, combs stays empty and the
		// result is null.
		for (int maxOffset = 0; maxOffset <= nTotalPairs; maxOffset++) {
			
			switch(probes.length) {
				case 2:
					combs = combinationsOfTwo(pairSets[ 0 ], pairSets[ 1 ], maxOffset);
					break;
				case 3:
					combs = combinationsOfThree(pairSets[ 0 ], pairSets[ 1 ], pairSets[ 2 ], maxOffset);
					break;
				case 4:
					combs = combinationsOfFour(pairSets[ 0 ], pairSets[ 1 ], pairSets[ 2 ], pairSets[ 3 ], maxOffset);
					break;
				default:
					break;
			}			
			
			Iterator combIterator = combs.iterator();
			while(combIterator.hasNext()) {

				PrimerPair[] tempResult = new PrimerPair[probes.length];

				IndexCombination temp = (IndexCombination) combIterator.next();
				
				int[] index = temp.getIndexes();

				for(int count = 0; count < probes.length; count++) {
					
					// Converts a position within the sorted set into a pair index on each try.
					int pairIndex = (Integer)probes[count].getPrimerIndexSet().toArray()[index[count]]; 
					tempResult[count] = (PrimerPair)primers[count].get(pairIndex);
				}

				compatible = true;
				
				//Iterates over array
				for (int count1 = 0; count1 < 
						tempResult.length && compatible; count1++) {

					for (int count2 = 0; count2 < 
							tempResult.length && compatible; count2++) {
							if(count1!=count2)
								if(!arePairsCompatible(tempResult[count1], tempResult[count2])) {
									compatible = false;
								}
					}
				}
				// In multiplex mode a combination must also pass the alternate-probe check before
				// it is accepted.
				if(compatible ) {
					if(multiplexMode)
					{
						//If it is multiplex, also check the selection of the corresponding primer with the alternate oligos's
						if(checkPairCompatibility(tempResult))
						{
							result = temp;
							break;
						}
					}
					else
					{
						result = temp;	
						break;
					}					
				} 
			}
			if(result != null) {
				break;
			}
		} // end for 1 to maxOffset		


		return result;
	}

	public void runEvaluation() {
		
		// Only InterruptedException is caught here; any other exception from the evaluation leaves
		// before setDone.
		try {
			Thread.sleep(200);
			evaluateSequence();

		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	private void evaluateSequence() {

		itsSelSeqInfoList = getSelSeqInfoList();
		int sequenceCount = itsSelSeqInfoList.size();		
		// Passed as the type value whenever evaluation saves its settings.
		int fileSaveFlag = 1;
		int resultantProbeIndex = 0;

		String message = "";

		List[] probeResults = new List[ sequenceCount ];
		List[] pairResults = new List[ sequenceCount ];
		altProbeLists = new List[ sequenceCount ];
		int[] sequenceNos = new int[ sequenceCount ];
		int[] sequenceIDs = new int[ sequenceCount ];
		int[] sortingIndexes = new int[ sequenceCount ];
		String[] sequenceNames = new String[ sequenceCount ];


		String sequence = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
		itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(indexZero);
		setSelectedSeqInfo(itsSelSeqInfo);
		List primerPairs = new ArrayList();
		List probes = new ArrayList();
		int sortingIndex = 0;

		// Pair codes: 1 both primers found, 2 antisense missing, 3 sense missing, 0 none; the
		// probe code is 1 when found in either orientation.
		int iSenseExists = classifyPrimerMatch(sequence, TYPE_PAIR);
		int iProbeExists = classifyPrimerMatch(sequence, TYPE_PROBE);

		boolean bPairIsOrdered = true;

		// Locate primer pair

		if (evalParameters.isEvalPPair()) {
			if(iSenseExists == 1) {

				bPairIsOrdered = isPairOrdered(sequence);

				if(bPairIsOrdered) {
					primerPairs = designPrimers(sequence);
				} else {
					primerPairs = createInitialCandidates(TYPE_PAIR,
							iSenseExists);
					message = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
					bPairIsOrdered = false;
					pairFailFlag = 1;
				}
			} else { // cases 0, 2, 3

				// clickedOK starts at 0, the value of JOptionPane.YES_OPTION, so with probe
				// evaluation on no dialog appears and the fallback pair is built as if Yes had
				// been chosen.
				int clickedOK = 0;

				if (!evalParameters.isEvalTaqMan()) {

					if (iSenseExists == 0) {

						clickedOK = JOptionPane.showConfirmDialog
						                                         (new JFrame(), MSGBundle
						                                        		 .getValue("BOTH_PRI_NOT_HOMO_POPUP_MSG"), 
						                                        		 "Evaluate confirm", JOptionPane.YES_NO_OPTION);
						message = MSGBundle
						.getValue("PAIR_NOT_FOUND_STATUS_MSG");

					} else if (iSenseExists == 2) { // 2 

						clickedOK = JOptionPane.showConfirmDialog
						                               (new JFrame(), MSGBundle
						                                        		 .getValue("ANTISENSE_NOT_HOMO_POPUP_MSG"), 
						                                        		 "Evaluate confirm", JOptionPane.YES_NO_OPTION);
						message = MSGBundle
						.getValue("NO_ANTISENSE_PRI_STATUS_MSG");

					} else if (iSenseExists == 3) { // 3


						clickedOK = JOptionPane.showConfirmDialog
						(new JFrame(), MSGBundle
								.getValue("SENSE_NOT_HOMO_POPUP_MSG"), 
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						message = MSGBundle
						.getValue("NO_SENSE_PRI_STATUS_MSG");

					}
				} // end if ( !evalParameters.isEvalTaqMan() )

				if (clickedOK == 0) {

					primerPairs = createInitialCandidates(
							TYPE_PAIR, iSenseExists);
					pairFailFlag = 1;

				} else {
					// Choosing No ends the evaluation; runEvaluation still marks the model done.
					return;
				}
			}

			if(!checkNotEmpty(primerPairs))
				return;
		} // end finding/searching for pair

		if (evalParameters.isEvalTaqMan()) {

			PrimerPair candidatePair = null;
			// The designed pair is kept as the probe's anchor only if the probe, or its reverse
			// complement, lies in the amplicon. Sense 101/20 and antisense 400/22 give substring
			// bounds 120 and 378.
			if(evalParameters.isEvalPPair() && pairFailFlag == 0) {
				candidatePair = (PrimerPair) primerPairs.get(indexZero);
				Primer sensePrimer = candidatePair.getSensePrimer();
				Primer antiSensePrimer = candidatePair.getAntiSensePrimer();

				String amplicon = sequence.substring(
						sensePrimer.getstartPos() + sensePrimer.getLength() - 1, 
						antiSensePrimer.getstartPos() - antiSensePrimer.getLength());
				String sProbeSense = evalParameters.getTaqManSeq();
				String sProbeAnti = SequenceUtil.reverseComplement(sProbeSense);

				if(amplicon.indexOf(sProbeSense) == -1 && amplicon.indexOf(sProbeAnti) == -1) {
					candidatePair = null;
				}
			}

			if (iProbeExists == 1) {

				// With an anchor pair the probe search covers only the gap between the primers;
				// otherwise it covers the whole template.
				probes = searchPrimersAroundProbe(sequence, candidatePair);

				if (evalParameters.isEvalPPair()) {
					if (iSenseExists == 1 && !bPairIsOrdered) {

						message = MSGBundle
						.getValue("NOT_VALID_PAIR_STATUS_MSG");
					} else {
						int clickedOK = 0;
						if (iSenseExists == 0) { 

							clickedOK = JOptionPane.showConfirmDialog
							(new JFrame(), MSGBundle
									.getValue("BOTH_PRI_NOT_HOMO_POPUP_MSG"), 
									"Evaluate confirm", JOptionPane.YES_NO_OPTION);
							message = MSGBundle
							.getValue("PAIR_NOT_FOUND_STATUS_MSG");

						} else if (iSenseExists == 2 ) {

							clickedOK = JOptionPane.showConfirmDialog
							(new JFrame(), MSGBundle
									.getValue("ANTISENSE_PRI_NOT_HOMO_POPUP_MSG"), 
									"Evaluate confirm", JOptionPane.YES_NO_OPTION);
							message = MSGBundle
							.getValue("NO_ANTISENSE_PRI_STATUS_MSG");

						} else if (iSenseExists == 3 ) {

							clickedOK = JOptionPane.showConfirmDialog
							(new JFrame(), MSGBundle
									.getValue("SENSE_PRI_NOT_HOMO_POP_MSG"), 
									"Evaluate confirm", JOptionPane.YES_NO_OPTION);
							message = MSGBundle
							.getValue("NO_SENSE_PRI_STATUS_MSG");
						}

						// No here also turns off the end message before leaving.
						if (clickedOK != 0 ) {
							itsSearchPrgModel.setShowEndMsg(false);		
							return;
						}
					}
				} // if eval primer
			} else { // (iProbeExists != 1 )

				int clickedOK = 0;
				if (evalParameters.isEvalPPair()) {
					if (iSenseExists == 1) {

						if (bPairIsOrdered) {

							clickedOK = JOptionPane.showConfirmDialog
							(new JFrame(), MSGBundle
									.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"), 
									"Evaluate confirm", JOptionPane.YES_NO_OPTION);
							message = MSGBundle
							.getValue("NO_TAQMAN_STATUS_MSG");

						} else { // !pairIsOrdered

							clickedOK = JOptionPane.showConfirmDialog
							(new JFrame(), MSGBundle
									.getValue("PRI_HOMO_BUT_INCOMP_POPUP_MSG"), 
									"Evaluate confirm", JOptionPane.YES_NO_OPTION);
							message = MSGBundle
							.getValue("NOT_VALID_PAIR_STATUS_MSG");

						}
					} else if (iSenseExists == 0) {

						clickedOK = JOptionPane.showConfirmDialog
						(new JFrame(), MSGBundle
								.getValue("PRI_TAQMAN_NOT_HOMO_POPUP_MSG"), 
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						message = MSGBundle
						.getValue("PRIMER_TAQMAN_NOT_HOMO_STATUS_MSG");


					} else if (iSenseExists == 2 ) {

						clickedOK = JOptionPane.showConfirmDialog
						(new JFrame(), MSGBundle
								.getValue("ANTI_TAQMAN_NOT_HOMO_POPUP_MSG"), 
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						message = MSGBundle
						.getValue("NO_ANTISENSE_PRI_TAQMAN_STATUS_MSG");

					} else if (iSenseExists == 3 ) {

						clickedOK = JOptionPane.showConfirmDialog
						(new JFrame(), MSGBundle
								.getValue("SENSE_TAQMAN_NOT_HOMO_POPUP_MSG"), 
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);
						message = MSGBundle
						.getValue("NO_SENSE_PRI_TAQMAN_STATUS_MSG");

					}
				} else { // !eval primer - eval tm 
					clickedOK = JOptionPane.showConfirmDialog
					(new JFrame(), MSGBundle
							.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"), 
							"Evaluate confirm", JOptionPane.YES_NO_OPTION);
					message = MSGBundle
					.getValue("NO_TAQMAN_STATUS_MSG");
				}

				if (clickedOK != 0 ) {
					return;
				}
				itsSearchPrgModel.setShowEndMsg(false);		
				// After Yes, the probe is built from the user's input and marked failed, which
				// skips the searches below.
				probes = createInitialCandidates(TYPE_PROBE,
						iProbeExists);
				pairFailFlag = 1;
			} // end if probe not found

			if(!checkNotEmpty(probes))
				return;
		} // end finding/searching for tm probe

		// Evaluating only the probe: pairs are designed around the first probe.
		if(!evalParameters.isEvalPPair() && pairFailFlag == 0) {

			TaqMan tempTaqMan = (TaqMan) probes.get(indexZero);
			primerPairs = designPairsForProbe(sequence, tempTaqMan);
		}

		// Evaluating only the pair: probes are searched between the first pair.
		if(!evalParameters.isEvalTaqMan() && pairFailFlag == 0) {

			PrimerPair tempPair = (PrimerPair) primerPairs.get(indexZero);
			probes = searchProbesForPair(sequence, tempPair);
		}

		int progressValue = itsSelSeqInfo.getSeqLength( ) / 10;
		itsSearchPrgModel.updateCurrentValue( progressValue );

		boolean bIsPairCompatible = true; 

		if (evalParameters.isEvalTaqMan()
				&& evalParameters.isEvalPPair()) {

			// With both given, only the first probe and pair are compared, and a mismatch halves
			// the probe rating: 0.8 becomes 0.4.
			if(!matchProbeToPair(primerPairs, probes)) {// warning
				halveRating((TaqMan) probes.get(indexZero));
			}

		} else {
			if (evalParameters.isEvalPPair()) {

				List tempPPairs = new ArrayList(primerPairs);

				// If matching nulls the first pair, no probe accepted it; the unmatched copy is
				// restored and the pair is marked incompatible.
				matchPairsToProbes(primerPairs, probes, true);
				int tempZeroCount = indexZero;

				if (primerPairs.get(tempZeroCount) == null) {
					bIsPairCompatible = false;
					primerPairs = tempPPairs;
				}
			} else { // !eval pair, eval Tm

				List tempTProbes = new ArrayList(probes);

				// If matching removes every probe, the probes are restored and no pairs are kept.
				matchPairsToProbes(primerPairs, probes, true);

				if (probes.size() == indexZero ) {
					bIsPairCompatible = false;
					probes = tempTProbes;
					primerPairs = new ArrayList();
				}
			}
		}

		List usedLists = probes;

		int numberOfProbes;

		if (!usedLists.isEmpty()) {

			int threshold = 51; // threshold for list size.

			numberOfProbes = Math.min(threshold, usedLists.size());

			List setOfProbes = usedLists.subList(indexZero, numberOfProbes);

			sequenceNos[resultantProbeIndex] = itsSelSeqInfo.getSeqNo();
			sequenceIDs[resultantProbeIndex] = itsSelSeqInfo.getTableIndex();
			sortingIndexes[resultantProbeIndex] = sortingIndex;
			sequenceNames[resultantProbeIndex] = itsSelSeqInfo.getAccNo();
			pairResults[resultantProbeIndex] = primerPairs;
			probeResults[resultantProbeIndex++] = setOfProbes;

			// With no pair the probe is stored alone and the primer error recorded; decrementing
			// the index keeps this entry out of the build and store loops below.
			if (primerPairs.size() == 0) {
				Probe probe = (Probe) setOfProbes.get(indexZero);
				probe.setChecked(1);
				probe.setStatus( PrimerConstants.labelNames[ 12 ] );

				storeProbeResult( setOfProbes, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
						sortingIndex );
				saveSearchSettings( itsSelSeqInfo.getSeqNo(), indexOne );

				
				if (pairFailFlag == 1)
					message = message;
				else
					message = buildNotFoundMessage("associated Primer pair");
				
				reportPrimerError(itsSelSeqInfo.getSeqNo(),itsSelSeqInfo.getTableIndex(), message);
				resultantProbeIndex--;

			} else {

				Probe probe = (Probe) setOfProbes.get(indexZero);
				PrimerPair pair = (PrimerPair) primerPairs.get(indexZero);

				String pairMessage;

				if ( !bIsPairCompatible )
					pairMessage = "Primer pair and probe are not compatible";
				else
					pairMessage = message;

				// A failed pair or probe with a zero rating, or an incompatible pair, is stored
				// directly with label 12 and removed from the later loops the same way.
				if ((pairFailFlag != 0
						&& (probe.getRating() == 0.0f || pair
								.getPairRating() == 0.0f))
								|| !bIsPairCompatible) {

					pair = (PrimerPair) primerPairs.get(indexZero);
					pair.setChecked(1);
					storePrimerResult(primerPairs, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
							PrimerConstants.labelNames[ 12 ]);

					probe = (Probe) setOfProbes.get(indexZero);
					probe.setChecked(1);
					probe.setStatus( PrimerConstants.labelNames[ 12 ] );

					storeProbeResult( setOfProbes, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
							sortingIndex );

					logError(itsSelSeqInfo.getSeqNo(), pairMessage, 0 );

					saveSearchSettings(itsSelSeqInfo.getSeqNo(), fileSaveFlag);
					resultantProbeIndex--;
				}
			}
		} else { // no probe

			String probeMessage = "";

			// Stays true unless the pair came from the input fallback; it picks the stored primer
			// status and is passed to reportProbeError.
			boolean comingFromNotEvalTaqMan = true;

			if (!evalParameters.isEvalPPair()) {
				probeMessage = buildNotFoundMessage("TaqMan\u00ae optimized Primer pair");
			} 

			if ( !evalParameters.isEvalTaqMan() ) {
				if ( pairFailFlag == 0) {
					probeMessage = buildNotFoundMessage("associated TaqMan\u00ae");

				} else
				{
					probeMessage = message;
					comingFromNotEvalTaqMan = false;
				}

				PrimerPair pair = (PrimerPair) primerPairs.get(indexZero);
				pair.setChecked(1);
				storePrimerResult(primerPairs, itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(),
						comingFromNotEvalTaqMan?"Evaluated":PrimerConstants.labelNames[ 12 ]);

				saveSearchSettings(itsSelSeqInfo.getSeqNo(), fileSaveFlag);			
			}

			itsSearchPrgModel.addErrors(1);
			itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getSeqLength( ) / 5 );
			reportProbeError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), probeMessage, comingFromNotEvalTaqMan);
		}

		if (evalParameters.isEvalPPair()) {
			if(!bPairIsOrdered) {
				logError(itsSelSeqInfo.getSeqNo(), message, 0);	
			}
			// Reaction conditions are saved under 3 or 11 depending on the TaqMan type.
			if(taqManParameters.getTaqManType() != 0 ) {

				DataManager.getConditionsDao().saveConditions( itsSelSeqInfo.getSeqNo(),
								   3,
								   itsRConds );
			} else {
				DataManager.getConditionsDao().saveConditions( itsSelSeqInfo.getSeqNo(),
						   11,
						   itsRConds );
			}
		}

		// Builds and stores any remaining result, which here is at most one entry.
		if(bIsPairCompatible) {
			int[] rArray = new int[resultantProbeIndex];
			TaqMan[] fArray = new TaqMan[resultantProbeIndex];

			for (int i = 0; i < resultantProbeIndex; i++) {

				rArray[ i ] = 0;
				TaqMan tProbe = (TaqMan) probeResults[ i ].get(indexZero);

				fArray[ i ] = new TaqMan(tProbe);
				fArray[ i ].setPrimerIndexSet(new TreeSet(tProbe.getPrimerIndexSet()));
			}
			IndexCombination comb = new IndexCombination(rArray);
			buildResults(fArray, probeResults, pairResults, comb, rArray );
		}

		itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel
				.getMaxValue()
				- itsSearchPrgModel.getCurrentValue());

		itsSearchPrgModel.addEvaluated(1);
		// A completed count above 1 also counts this sequence as skipped.
		if( itsSearchPrgModel.getCompleted() > 1 ) {
			itsSearchPrgModel.addSkipped(1);
		}

		if(bIsPairCompatible) {

			for (int i = 0; i < resultantProbeIndex; i++) {
				String tempSeqName = (String) statusList.get(i);
				saveSearchSettings(sequenceNos[ i ], fileSaveFlag );

				storeProbeResult(this.probeResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
						sortingIndexes[ i ]);
				storePrimerResult(this.pairResults[ i ], sequenceNos[ i ], sequenceIDs[ i ],
						tempSeqName);
			}
		}

		itsSearchPrgModel.updateCurrentValue( progressValue );
	}

	private void logError(int argSeqNo, String message, int errorCode) {
		DataManager.getTaqManDao().saveError("TaqManError", argSeqNo, message);
	}

	/**
	 * Checks whether the evaluated primers (mode 0) or probe (mode 1) occur in the sequence.
	 * For primers: 1 both found, 2 antisense missing, 3 sense missing, 0 none found.
	 * For the probe: 1 found, 0 not found.
	 */
	private int classifyPrimerMatch(String sequence, int nMode) {
		int match = 0;

		if(nMode == 0) { // Primer
			String[] primerSequences = evalParameters.getPPairSeq();
			// The antisense primer is reverse-complemented to match the template strand. Input is
			// uppercased but the template is not, so matches occur only where the template is in
			// upper case.
			String sSense = primerSequences[0];
			String sAntiSense = SequenceUtil
				.reverseComplement(primerSequences[1]);

			if (sequence.indexOf(sSense.toUpperCase()) != -1
					&& sequence.indexOf(sAntiSense.toUpperCase()) != -1) {
				match = 1;
			} else if(sequence.indexOf(sSense.toUpperCase()) != -1) {
				match = 2; // anti sense missing
			} else if(sequence.indexOf(sAntiSense.toUpperCase()) != -1) {
				match = 3; // sense missing
			}
		} else { // Taqman

			String sProbeSense = evalParameters.getTaqManSeq();
			String sProbeAnti = SequenceUtil
				.reverseComplement(sProbeSense.toUpperCase());

			if (sequence.indexOf(sProbeSense.toUpperCase()) != -1
					|| sequence.indexOf(sProbeAnti.toUpperCase()) != -1) {
				match = 1; // probe found
			}
		}
		return match;
	}

	private boolean isPairOrdered(String sequence) {
		boolean ordered = true;

		String[] primerSequences = evalParameters.getPPairSeq();
		String sSense = primerSequences[0];
		String sAntiSense = SequenceUtil
				.reverseComplement(primerSequences[1]);

		int iS = sequence.indexOf(sSense);
		int iA = sequence.indexOf(sAntiSense);

		// The sense primer must end before the antisense match starts: sense at 50 of length 20
		// ends at 70, which is before 300. A missing primer gives -1 and usually fails the test.
		if(iS < iA && (iS + sSense.length()) < iA) {
			ordered = true;
		} else {
			ordered = false;
		}

		return ordered;
	}

	private List createInitialCandidates(int mode, int exists) {
		List archaicProbesOrNot = new ArrayList();

		if(mode == TYPE_PAIR) { 

			PrimerPair initPair = new PrimerPair();

			OligoFactory synthPrimer = new OligoFactory(itsRConds);
			String[] primerSequences = evalParameters.getPPairSeq();
			String sSense = primerSequences[0];
			String sAntiSense = SequenceUtil.reverseComplement(primerSequences[1]);
			Primer fPrimer = synthPrimer.createPrimer(
					sSense, true);
			Primer rPrimer = synthPrimer.createPrimer( 
					sAntiSense, false);

			// The sense start is its index plus one, and the antisense start is its index plus its
			// length: indexes 10 and 300 with length 20 give 11 and 320.
			if (exists == 1) {
				String sTemplate = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
				int s = sTemplate.indexOf( sSense );
				fPrimer.setStartPos( s + 1 );
				rPrimer.setStartPos( sTemplate.indexOf( sAntiSense ) + sAntiSense.length() );
			} else if(exists == 2) {
				String sTemplate = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
				int s = sTemplate.indexOf( sSense );
				fPrimer.setStartPos( s + 1 );
			} else if(exists == 3) {
				String sTemplate = getSeqFromDB( itsSelSeqInfo.getSeqNo() );
				int s = sTemplate.indexOf( sAntiSense );
				rPrimer.setStartPos( s + sAntiSense.length() );
			}//exists = 0

			
			// The antisense primer is built from the reverse complement, then its bases are set
			// back to the sequence as entered.
			rPrimer.setBases( primerSequences[1] );
			initPair.setSensePrimer( fPrimer );
			initPair.setAntiSensePrimer( rPrimer );
			initPair.setSeqNo( itsSelSeqInfo.getSeqNo() );
			initPair.setChecked( 1 );
			initPair.setStatus(PrimerConstants.labelNames[ 12 ]);
			archaicProbesOrNot.add(initPair);

		} else { // mode == TYPE_PROBE	

			OligoFactory synthProbe = new OligoFactory(itsRConds);
			// The probe takes the evaluated TaqMan type, while its own type is set to 0, which the
			// distance checks treat with the 0, 2 and 3 rules.
			int probeType = evalParameters.getTaqManParameters().getTaqManType();
			Probe currProbe = synthProbe.createProbe(
					evalParameters.getTaqManSeq(),
					probeType);

			TaqMan tProbe = new TaqMan(currProbe);
			tProbe.setSeqNo(itsSelSeqInfo.getSeqNo());
			
			tProbe.setChecked(1);
			tProbe.setStatus(PrimerConstants.labelNames[ 12 ]);
			
			tProbe.setType(0);

			archaicProbesOrNot.add(tProbe);
		}

		return archaicProbesOrNot;
	}

    private boolean checkNotEmpty(List argList) {
    	// An empty list or a stopped run counts the sequence as completed and tells the caller to
    	// skip it.
    	if(argList.isEmpty() || !itsSearchPrgModel.isRunning()) {
			itsSearchPrgModel.addCompleted(indexOne);     			
			return false;
    	}
    	return true;
    }

    private List designPrimers (String sequence) {
    	
    	try {

    		SelectedSeqInfo seqInfo = ((SelectedSeqInfo)getSelSeqInfoList().get(indexZero));
    		int searchEffort = itsSelSeqInfo.getSeqLength( ) / 5;
    		itsSearchPrgModel.updateCurrentValue( searchEffort );

    		// The working primer parameters are replaced by the loaded ones; during evaluation the
    		// import flag still comes from the evaluation settings.
    		primerParameters = loadedParameters.getTaqManPrimerParameters();
    		
    		boolean check = primerParameters.isImportPrimers();
    		
    		if (evalParameters != null)
    		{
    			check = evalParameters.getTaqManPrimerParameters().isImportPrimers();
    			primerParameters.setImportPrimers(check);
    		}    		
    		
    		if(!primerParameters.isImportPrimers())
    		{
    			// A manual search with the evaluated pair sequences, with homology and
    			// template-structure avoidance forced on.
    			ManualPrimerParams lParams = new ManualPrimerParams(primerParameters, evalParameters.getPPairSeq());

    			lParams.setAvoidCHomology(true);
    			lParams.setAvoidTemplateStruct(true);
    			TemplateStruct tmptSeq = new TemplateStruct();

    			if (lParams.isAvoidTemplateStruct()) {
    				tmptSeq = DataManager.getTemplateStructDao().getTemplateStruct(
    						seqInfo.getSeqNo());
    			}
    			List listAltsIgnore = new ArrayList();
    			if (lParams.isAvoidCHomology()) {
    				listAltsIgnore = DataManager.getHomologyDao().getIgnoredOligos(
    						seqInfo.getSeqNo());
    			}
    			OligoFilter seqFilter = new OligoHomologyFilter();
    			seqFilter.addFilter(0, listAltsIgnore);

    			primerSearch = new SelectionChangeListener(sequence, new Snp(), itsSearchPrgModel, lParams, itsRConds,
    					itsSelSeqInfo, seqFilter,
    					tmptSeq);

    		}
    		else
    		{
    			ImportedPair importedPair = (ImportedPair) importedPairs.get(indexZero);
    			int pairStart = importedPair.senseStart;
    			int pairEnd = importedPair.antiSenseStart;

    			// A start of -1 means the imported pair was not found on the template; the run
    			// ends with a dialog and an empty list.
    			if(pairStart == -1 || pairEnd == -1 )
    			{
    				itsSearchPrgModel.setShowEndMsg(false);		
    				itsSearchPrgModel.setDone();

    				JOptionPane.showMessageDialog(null,
    						"Primers not homologous to the sequence.",
    						"Invalid Primers",
    						JOptionPane.ERROR_MESSAGE);

    				return new ArrayList();
    			}

    			ManualPrimerParams lParams = new ManualPrimerParams(primerParameters, null);
    			primerSearch = new SelectionChangeListener(sequence, new Snp(), itsSearchPrgModel, lParams, itsRConds,
    					itsSelSeqInfo, importedPairs);
    		}

    		primerSearch.search();
    		List list = primerSearch.getPrimerPairs();
    		
    		itsSearchPrgModel.updateCurrentValue( searchEffort );
    		return list;

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return new ArrayList();
    }

    public void reportPrimerStatus( SelectionChangeListener argListener )
	{
		boolean bIsError = false;
		int sequenceNumber = itsSelSeqInfo.getSeqNo();
		// Saves one error message: the combined one when the primer occurs on both template and
		// homology, otherwise whichever applies.
		if ( argListener.existsOnHomology() && argListener.existsOnTemplate())
		{
			DataManager.getPrimerDao().saveError(sequenceNumber, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY"));
			bIsError = true;
		}
		else if ( argListener.existsOnTemplate() )
		{
			DataManager.getPrimerDao().saveError(sequenceNumber, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE"));
			bIsError = true;
		}
		else if ( argListener.existsOnHomology() )
		{
			DataManager.getPrimerDao().saveError(sequenceNumber, MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY"));
			bIsError = true;
		}
	}
    
    private List searchPrimersAroundProbe(String sTemplateSeq, PrimerPair primPair) {
    	
    	int searchEffort = itsSelSeqInfo.getSeqLength( ) / 5;
		itsSearchPrgModel.updateCurrentValue( searchEffort );

		int pairStart = 0;
		int pairEnd = 0;
    	int primerSearchStart = 1;
		int primerSearchEnd = sTemplateSeq.length();
    	if(primPair != null) {

    		Primer fPrimer = primPair.getSensePrimer();
    		Primer rPrimer = primPair.getAntiSensePrimer();

    		pairStart = primPair.getSensePrimer().getstartPos() + primPair.getSensePrimer().getLength();
    		pairEnd = primPair.getAntiSensePrimer().getstartPos() - primPair.getAntiSensePrimer().getLength();

    		// The probe search covers only the gap between the primers, and the probe Tm targets
    		// are the primer targets shifted by the Tm difference: primer ideal 60 and diff 8 give
    		// 68, and tolerances 1 and 2 give 3.
    		primerSearchStart = pairStart;
    		primerSearchEnd = pairEnd;
    		
    		primerParameters = loadedParameters.getTaqManPrimerParameters();
    		taqManParameters = loadedParameters.getTaqManParameters(); 
    		
    		tmDiff = taqManParameters.getTqPrmTmDiff();
    		tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
    		
    		multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
    		
    		taqManParameters.setIdealTm(primerParameters.getIdealTm() 
    				+ tmDiff);
    		taqManParameters.setTmTolerance(primerParameters.getTmTolerance() 
    				+ tmDiffTol);
    	} else {// if pair is null    		
    		// Reads tmDiff and the tolerance from the current parameters before switching to the
    		// loaded set, then writes those values into the loaded set so they carry over.
    		tmDiff = taqManParameters.getTqPrmTmDiff();
    		tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
    		
    		multiplexDGLimit = -taqManParameters.getMultiplexDGlimit();
    		
    		taqManParameters = loadedParameters.getTaqManParameters();
    		primerParameters.setIdealTm(loadedParameters.getTaqManParameters().getIdealTm() - tmDiff); 
    		taqManParameters.setTqPrmTmDiff(tmDiff);
    		taqManParameters.setTqPrmTmDiffTol(tmDiffTol);
    		taqManParameters.setMultiplexDGlimit(multiplexDGLimit);
    	}
		
    	// The probe type always comes from the evaluation settings, whichever parameter set is in
    	// use.
    	int probeType = evalParameters.getTaqManParameters().getTaqManType();
    	taqManParameters.setTaqManType(probeType);

		TaqManEvalSearch oligoPairSearch = new TaqManEvalSearch(
				sTemplateSeq, 
				new Snp(),
				itsSearchPrgModel, 
				taqManParameters, 
				itsRConds,
				itsSelSeqInfo, 
				0, 
				evalParameters.getTaqManSeq(),
				evalParameters.isEvalPPair());

		oligoPairSearch.searchRange(primerSearchStart, primerSearchEnd);

		List probes = oligoPairSearch.getProbes();
		itsSearchPrgModel.updateCurrentValue( searchEffort );
		return probes;
	}

	/**
	 * Searches primer pairs around the given probe, at most 2500 bases away.
	 */
	private List designPairsForProbe(String template, TaqMan probe) {

		switch (probe.getType()) {
			case 0:
			case 2:
			case 3:
				{
					// For types 0, 2 and 3 the pair range starts up to 2500 bases before the
					// probe. Probe start 3000, max primer length 30, min distance 10, min length
					// 18 and max product 300 give 469 to 3271.
					int start = Math.max(1, probe.getstartPos() - 2500 - primerParameters.getMaxLength() - 1);
					int end = Math.min(Math.max(1, probe.getstartPos() - taqManParameters.getMinPriTqDiff()
							- primerParameters.getMinLength() - 1) + primerParameters.getMaxProductLen(), template.length());
					primerParameters.setBPStartRange(start);
					primerParameters.setBPEndRange(end);
					break;
				}
			case 1:
			case 4:
			case 5:
				{
					// For types 1, 4 and 5 the range mirrors this after the probe: with the same
					// values it runs from 2729 to 5530, clamped to the template.
					int end = Math.min(template.length(), probe.getstartPos() + 2500 + primerParameters.getMaxLength());
					int start = Math.max(1,
							Math.min(template.length(), probe.getstartPos() + taqManParameters.getMinPriTqDiff()
									+ primerParameters.getMinLength())
							- primerParameters.getMaxProductLen() + 1);
					primerParameters.setBPStartRange(start);
					primerParameters.setBPEndRange(end);
					break;
				}
			default:
				break;
		}
		primerParameters.setSearchLocation(5);
		// Primers aim at the probe Tm minus the difference, and homology and structure avoidance
		// are turned off for this search.
		primerParameters.setIdealTm(probe.getTm() - taqManParameters.getTqPrmTmDiff());
		primerParameters.setTmTolerance(taqManParameters.getTqPrmTmDiffTol());
		primerParameters.setAvoidCHomology(false);
		primerParameters.setAvoidTemplateStruct(false);
		primerParameters.setAlternateOligoCount(10000);
		primerParameters.setSearchEffort(100);

		TaqManPairSearch pairSearch = new TaqManPairSearch(itsSearchPrgModel,
				(TaqManPrimerParams) primerParameters, itsRConds,
				itsSelSeqInfo, template, 0,
				new OligoHomologyFilter(), new TemplateStruct());
		pairSearch.search();

		if( pairSearch.getErrorCode( ) != 0 
				&& itsSearchPrgModel.isRunning( ) ) {
			reportPrimerError(itsSelSeqInfo.getSeqNo(), 
					itsSelSeqInfo.getTableIndex(), 
					pairSearch.getErrorMessage());
		}
		return pairSearch.getPrimerPairs();
	}
	
	private List searchProbesForPair(String template, PrimerPair primPair) {
				
		Primer fPrimer = primPair.getSensePrimer();
		Primer rPrimer = primPair.getAntiSensePrimer();
		
		int[] fRange = new int[] {fPrimer.getstartPos()};
		int[] rRange = new int[] {rPrimer.getstartPos()};

		taqManParameters.setStartRange(fRange);
		taqManParameters.setEndRange(rRange);

		// The probe target is the mean primer Tm plus the difference, with half the primer spread
		// plus the tolerance: primers at 59 and 61 with diff 8 and tolerance 2 give 68 plus or
		// minus 3.
		float idealTm = (fPrimer.getTm() + rPrimer.getTm())/2;
		float tmTol = (float) Math.abs((fPrimer.getTm() - rPrimer.getTm()))/2;
		
		idealTm = idealTm + taqManParameters.getTqPrmTmDiff(); 
		tmTol = tmTol + taqManParameters.getTqPrmTmDiffTol();
		
		taqManParameters.setIdealTm(idealTm);
		taqManParameters.setTmTolerance(tmTol);

		TaqManProbeSearch probeSearch = new TaqManProbeSearch(template, 
				new Snp(), itsSearchPrgModel, 
				taqManParameters, itsRConds,
				itsSelSeqInfo, 0,
				new OligoHomologyFilter());
		probeSearch.search();

		if( itsSearchPrgModel.isRunning( ) 
				&& probeSearch.getErrorCode( ) != 0 ) {
			
			itsSearchPrgModel.addErrors( 1 );
			reportSearchError(itsSelSeqInfo.getSeqNo(), 
					itsSelSeqInfo.getTableIndex(), 
					probeSearch.getErrorMessage(), 
					false);// put in status table
		}
		
		return probeSearch.getProbes();
	}

	private List searchProbesInRange(String template, int fRange, int rRange) {

		int[] fArr = new int[] {fRange};
		int[] rArr = new int[] {rRange};

		// Sets a single search window from the given bounds before the probe search runs.
		taqManParameters.setStartRange(fArr);
		taqManParameters.setEndRange(rArr);

		TaqManProbeSearch probeSearch = new TaqManProbeSearch(template, 
				new Snp(), itsSearchPrgModel, 
				taqManParameters, itsRConds,
				itsSelSeqInfo, 0, 
				new OligoHomologyFilter());
		probeSearch.search();

		if( itsSearchPrgModel.isRunning( ) 
				&& probeSearch.getErrorCode( ) != 0 ) {
			
			itsSearchPrgModel.addErrors( 1 );
			reportSearchError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), 
					probeSearch.getErrorMessage(), 
					false);// put in status table
		}
		
		return probeSearch.getProbes();
	}
	
	/**
	 * Links only the first probe to the first pair. The probe's index set becomes {0} and every
	 * other pair is set to null, whatever the compatibility result.
	 */
	private boolean matchProbeToPair( List primerPairs, List probes) {

		TreeSet tempProbe = new TreeSet();
		TreeSet tempPrim = new TreeSet();
		
		int pairIndex = 0;

		TaqMan probe = (TaqMan) probes.get( 0 );

		boolean isCompatible = isPairCompatibleWithProbe( probe,
				(PrimerPair) primerPairs.get( 0 ) );

		tempPrim.add(new Integer(pairIndex));
		probe.setPrimerIndexSet(tempPrim);

		tempProbe.add(new Integer(pairIndex++));

		for (int pCount = 0; pCount < primerPairs.size(); pCount++) {
			// If list doesn't contain primer pair
			if (!tempProbe.contains(new Integer(pCount))) {
				// replace pair w/null
				primerPairs.set(pCount, null); 
			}
		}
		return isCompatible;
	}
	
    private boolean isPairCompatibleWithProbe(TaqMan probe, PrimerPair pair) {

		Primer fPrimer = pair.getSensePrimer(); 
		Primer rPrimer = pair.getAntiSensePrimer();

		String pBases = probe.getBases();
		float tempMinTm = probe.getTm() - tmDiff;
		float minTm = tempMinTm - tmDiffTol;
		float maxTm = tempMinTm + tmDiffTol;

		boolean isCompatible = false;

		int tMinDistance = taqManParameters.getMinPriTqDiff();
		// Uses the same Tm and distance rules as matchPairsToProbes, with the maximum distance
		// fixed at 2500.
		int tMaxDistance = 2500;
		
		if (fPrimer.getTm() >= minTm && fPrimer.getTm() <= maxTm
				&& rPrimer.getTm() >= minTm && rPrimer.getTm() <= maxTm) {
			int rMin = rPrimer.getstartPos() - rPrimer.getLength();
			int fMax = fPrimer.getstartPos() + fPrimer.getLength();
			boolean goodDist = false;
			int pType = probe.getType();
			switch (pType) {
			case 0:
			case 2:
			case 3: {
				goodDist = (probe.getstartPos() - fMax >= tMinDistance
						&& probe.getstartPos() - fMax <= tMaxDistance)
						&& rMin >= (probe.getstartPos() + probe.getLength());
				break;
			}
			case 1:
			case 4:
			case 5: {
				goodDist = (rMin - probe.getstartPos() >= tMinDistance && rMin
						- probe.getstartPos() <= tMaxDistance)
						&& fMax <= (probe.getstartPos() - probe.getLength());

				break;
			}
			default:
			}
			if (goodDist) {
				if (isCompatibleWithPair(pBases, fPrimer.getBases(), rPrimer
						.getBases())) {
					isCompatible = true;
				} else{
					isCompatible = false;
				}
			} else {
				isCompatible = false;
			}
		} else{
			isCompatible = false;
		}

		return isCompatible;
	}
	
	protected void resetCounters() {
		
		tmMismatchCount = 0;
		distanceCount = 0;
		crossDimerCount = 0;
		rejectedCount = 0;
		
	}

	protected String buildNotFoundMessage( String argProbeTypeTag ) {
		
		// Must run before the count check, since summarizeRejections adds this round's rejections
		// to rejectedCount. Three Tm and two distance rejections give " No associated TaqMan®
		// found: 5 rejected (  Tm Mismatch: 3  Distance: 2 )".
		String rejections = summarizeRejections();
		StringBuffer retVal = new StringBuffer( " No " );
		retVal.append(argProbeTypeTag).append( " found: " );
		if ( rejectedCount > 0 ) {
			retVal.append( rejectedCount );
			retVal.append(" rejected (").append(rejections).append( " )" );
		}
		return retVal.toString();
	}

	protected String summarizeRejections() {
		
		StringBuffer retVal = new StringBuffer();
		// Adds this round's total to rejectedCount, so calling it twice without resetCounters
		// counts the same rejections twice.
		int rejectedThisRound = ( tmMismatchCount + distanceCount + crossDimerCount );
		rejectedCount += rejectedThisRound;
		if ( rejectedThisRound > 0 ) {
			if ( tmMismatchCount > 0 )
				retVal.append( "  Tm Mismatch: " + tmMismatchCount );
			if ( distanceCount > 0 )
				retVal.append( "  Distance: " + distanceCount );
			if ( crossDimerCount > 0 )
				retVal.append( "  Cross Dimer: " + crossDimerCount );
		}
		return retVal.toString();
	}

	private void halveRating(TaqMan probe) {

		float oldRating, 
				newRating;

		oldRating = probe.getRating();
		newRating = (oldRating)/2.0f;
		probe.setRating(newRating);
	}//end halveRating.

	public TaqManSearchParameters loadSavedParameters( ) {
		String filename = "taqmanp.dat";
		TaqManSearchParameters savedParameters = null;

		try {
			// Reads taqmanp.dat from the data folder under the working directory; any read or cast
			// failure leaves the value null, so defaults are used.
			ObjectInputStream in = new ObjectInputStream(
					new FileInputStream( ( System.getProperty("user.dir") ) 
							+ System.getProperty("file.separator") 
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator") 
							+ filename) );

			savedParameters = (TaqManSearchParameters) in.readObject();
			in.close();
		} catch (Exception e) {
			
		} 

		if( savedParameters == null ) {
			savedParameters = new TaqManSearchParameters(); 
		} 

		return savedParameters;
	}

	private String getSequenceName(List argSelSeqInfoList, int sequence) {
		
		// Returns the accession of the first entry with this sequence number, or the fixed name
		// when none matches.
		for(int row = 0; row < argSelSeqInfoList.size(); row++) {
			SelectedSeqInfo temp = ((SelectedSeqInfo)argSelSeqInfoList.get(row ) );
			if(temp.getSeqNo() == sequence ) {
				return temp.getAccNo();
			}
		}
		return "ProbeTMFile";
	}

}
