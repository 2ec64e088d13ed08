package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SinglePrimer;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.ProbeIndex;
import com.braderen.common.taqman.data.ScoreArray;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import com.braderen.oligoproject.taqman.properties.TaqmanPropertiesDao;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import javax.swing.table.TableModel;

/**
 * Searches TaqMan probes and matching primer pairs, writes results or errors to the settings
 * stores and the status table, and combines probes across templates into multiplex sets.
 */
public class TaqManSearchTask extends SearchTask {

	private final int pairSize = 2;
	private final int STATE_IDLE = 0;

	// rejection counters of the primer filters
	private int count1 = 0;
	private int count2 = 0;
	private int count3 = 0;

	private List secondaryList = new ArrayList();
	private EvaluateTaqManSearchParameters evaluateParameters;
	private PrimerParameters primerParams;

	private final int STATUS_NONE = 0;
	private final int STATUS_FAIL = 3;

	private TaqManParameters taqManParams;
	private List[] alternateCandidates;
	private Probe[] probeOligos;			//probes taken from alternateCandidates for the clash check
	private boolean cancelled = false;
	private List[] rAltCandLists;
	private List[] itsAltCandLists;
	private List combinationList;
	private int[] bestIndices = new int[]{-1,-1};
	String[] messages;

	private float bestScore;
	private float meltTolerance;

	List results;
	private boolean hasSnp;
	private List matchList = new ArrayList();
	private List comboList = new ArrayList();
	private int[] itsCandidateIndices;
	private int[] indexMap;
	private List itsProbeList = new ArrayList();
	private List itsSecondProbeList = new ArrayList();
	private List[] ditchedList;
	private List[] ditchedList2;
	private List[] altCandidateLists;
	private List[] stdDitchedList;
	private List selectedGroupList = new ArrayList();
	private List selectedPrimerList = new ArrayList();
	private List dygList = new ArrayList();
	private List rList = new ArrayList();
	private String fixedPrimerSeq;

	private int evaluationStatus = 0;


	/**
	 * For each template: run the pair search, then set the design type (3 when the TaqMan param
	 * type is 11, otherwise 11), then flag the group and raise its level to 4.
	 */
	public void markProcessed(int _seqNo, int _numTmplates, int[] _groupNums) {

		for(int i=0; i<_numTmplates; i++){
			runPrimerPairSearch(_seqNo, _groupNums[i], i);

			if(this.taqManParams.getTaqManParamType() != 11){
				ManagerRegistry.getDesignSettings().setGroupDesignType(_seqNo, _groupNums[i], 11, itsRConds);
			}
			else{
				ManagerRegistry.getDesignSettings().setGroupDesignType(_seqNo, _groupNums[i], 3, itsRConds);
			}
			ManagerRegistry.getSequenceSettings().setGroupFlag(_seqNo, _groupNums[i], 4, true);
			ManagerRegistry.getSequenceSettings().updateGroupLevel(_seqNo, _groupNums[i], 4);
		}
	}


	/** Removes any offerings that will not generate satisfactory and non-matching primer pairs
	 * @param _primerList Vector containing possible primer pairs
	 * @param _probeList Vector containing possible probes
	 * @param _tspecial when set, the maximum primer-to-probe distance is raised to 2500 */
	private void filterCandidates(List _primerList, List _probeList, boolean _tspecial) {
		
		int probesFound = 0;
		int start;
		boolean match;

		// A primer pair passes only if the gap between probe and primer falls in [min, max]. For
		// example, forward at 100 with length 20 ends at 120; a probe at 150 leaves a gap of 30,
		// which passes for min 10 and max 100.
		int primerToProbeDist = this.taqManParams.getMinPriTqDiff();
		int maxPrimerToProbeDist = this.taqManParams.getMaxPriTqDiff();
		if (_tspecial){
			maxPrimerToProbeDist = 2500;
		}

		TreeSet matchingPrimers = new TreeSet();

		for (Iterator tq = _probeList.iterator(); tq.hasNext();) {
			Probe probe = (Probe) tq.next();
			String probeInfo = probe.getSequence();
			
			// Both primers must have a Tm in [probeTm - bestScore - tol, probeTm - bestScore +
			// tol]. For example, probe Tm 68, bestScore 8 and tol 2 give 58..62. The negated tests
			// below also reject NaN Tms.
			float probeUpperBound = probe.getTm() - bestScore - meltTolerance;
			float probeLowerBound = probe.getTm() - bestScore + meltTolerance;
			
			TreeSet usablePrimers = new TreeSet();
			
			// start is the position of the current pair in _primerList. It is bumped on every
			// path, so the indices stored on the probe stay aligned with the list.
			start = 0;

			for (Iterator pr = _primerList.iterator(); pr.hasNext();) {

				Primer primerPair = (Primer) pr.next();
				
				SinglePrimer forwardPrimer = primerPair.getForward();
				SinglePrimer reversePrimer = primerPair.getReverse();

				//check if primer Tms are within range of the probe Tm
				if (!(forwardPrimer.getTm() >= probeUpperBound) ||
						!(forwardPrimer.getTm() <= probeLowerBound) ||
						!(reversePrimer.getTm() >= probeUpperBound) ||
						!(reversePrimer.getTm() <= probeLowerBound)) {
					count1++;
					start++;
					continue;
				}
				
				int reverseStartPosition = reversePrimer.getPosition() - reversePrimer.getLength();
				int forwardEndPosition = forwardPrimer.getPosition() + forwardPrimer.getLength();
				
				match = false;
				//make sure someplace for probe on strand between primers
				switch (probe.getSearchMode()) {
				case 0:
				case 2:
				case 3:
					if (((probe.getPosition() - forwardEndPosition) >= primerToProbeDist)
							&& ((probe.getPosition() - forwardEndPosition) <= maxPrimerToProbeDist)
							&& (reverseStartPosition >= (probe.getPosition() + probe.getLength())))
						match = true;
					break;
				case 1:
				case 4:
				case 5:
					if (((reverseStartPosition - probe.getPosition()) >= primerToProbeDist)
							&& ((reverseStartPosition - probe.getPosition()) <= maxPrimerToProbeDist)
							&& (forwardEndPosition <= (probe.getPosition() - probe.getLength())))
						match = true;
				}
				
				if (match == false) {
					count2++;
					start++;
					continue;
				}

				if(!isDistanceWithinTolerance(probeInfo, forwardPrimer.getSequence(), reversePrimer.getSequence())){
					count3++;
					start++;
					continue;
				}

				usablePrimers.add(new Integer(start));
				matchingPrimers.add(new Integer(start));
				start++;
				// Each probe keeps at most its first 10 usable pairs.
				if (usablePrimers.size()<10) continue;
				
				break;
			}

			if (usablePrimers.size() == 0) {
				// Probes with no usable pair are removed through the iterator, so the loop keeps
				// going safely.
				tq.remove();
			} 
			else {
				probesFound++;
				probe.setPrimerIndices(usablePrimers);
			}
			// Stops once 50 probes have pairs. Probes after that point stay unchecked until the
			// trim below cuts the list to 50.
			if (probesFound >= 50) break;
		}

		if(_probeList.size()>50)
			_probeList.removeAll(new ArrayList(_probeList.subList(50,_probeList.size())));

		// Pairs unused by every probe are set to null, not removed, so the list size and stored
		// indices do not change. Later readers must skip the nulls.
		for (int i = 0; i < _primerList.size(); i++){
			if (!matchingPrimers.contains(new Integer(i))) _primerList.set(i,null);      
		}
	}


	/**
	 * Turns scored index ranges into multiplex sets. Returns true once 50 sets have been added,
	 * otherwise false.
	 */
	private boolean collectCombinations(List[] _probeList, List[] _probeList2,
			TreeSet _indexRanges, int _PROBE_COUNT, int[] _frame, List _primerList, List _resultList) {
		
		List indexList = new ArrayList();
		List list2 = new ArrayList();
		int numCombos = 0, numPairs = 0, matchingCombos = 0;   //counters
		
		Iterator mbr = _indexRanges.iterator();
		combinationList = new ArrayList();
		while (mbr.hasNext() && itsSearchPrgModel.isRunning()) {
			numPairs++;
			ScoreArray rangeSet = (ScoreArray) mbr.next();
			
			// No multiplex possibilities with this combination
			if(rangeSet.getScore() == 100.0F){
				continue;
			}

			int[] indexArray = rangeSet.getIndices();

			Probe[] probeSet = new Probe[_PROBE_COUNT];

			for (int i = 0; i < _PROBE_COUNT; i++) {
				if (indexArray[i] != -1) {
					Probe tq = (Probe) _probeList[i].get(indexArray[i]);
					// Copies the probes and their index sets, so later edits leave the entries in
					// _probeList untouched.
					probeSet[i] = new Probe(tq);
					probeSet[i].setPrimerIndices(new TreeSet(tq.getPrimerIndices()));
				}
			}
			
			// Only when cancelled is set are the candidates also checked against the alternate
			// probes.
			if(cancelled){
				probeOligos = new Probe[_PROBE_COUNT];
				
				for (int i = 0; i < _PROBE_COUNT; i++) {
					if((alternateCandidates!=null && alternateCandidates[i]!=null) && (indexArray[i] != -1)){
						probeOligos[i] = (Probe) alternateCandidates[i].get(indexArray[i]);
					}
				}

				if(!probesDoNotClash(probeSet, probeOligos)){
					continue;
				}
			}

			if (findConflict(probeSet, _probeList2) && itsSearchPrgModel.isRunning()) {
				ProbeIndex rc = selectBestCombination(probeSet, _probeList2);
				if (rc != null){
					indexList.add(rc);
					list2.add(rangeSet);
					matchingCombos++;
				}
			}
		}

		removeDupes(indexList, list2);

		if(matchList.size() != 0){
			int[] firstComboList = ((ProbeIndex) matchList.get(0)).getIndices();

			int sameProbeCount = 0;
			int notSameProbeCount = 0;

			for(int i=0;i<firstComboList.length;i++){
				if(firstComboList[i] != -1){
					sameProbeCount++;
				}
				else{
					notSameProbeCount++;
				}
			}

			itsCandidateIndices = new int[sameProbeCount];
			indexMap = new int[notSameProbeCount];

			ditchedList = new List[notSameProbeCount];
			ditchedList2 = new List[notSameProbeCount];
			altCandidateLists = new List[sameProbeCount];
			stdDitchedList= new List[notSameProbeCount];


			int listIndex = 0;
			int cntr = 0;

			for(int i=0;i<firstComboList.length;i++){
				if(firstComboList[i] != -1){
					itsCandidateIndices[listIndex] = _frame[i];
					itsProbeList.add(_probeList[i]);
					itsSecondProbeList.add(_probeList2[i]);
					selectedPrimerList.add(_primerList.get(i));
					selectedGroupList.add(_resultList.get(i));

					// alternateCandidates must be non-null here, because it is indexed without a
					// check.
					if(alternateCandidates[i] != null){
						altCandidateLists[listIndex] = alternateCandidates[i];
					}
					else{
						altCandidateLists[listIndex] = null;					
					}

					listIndex++;
				}
				else{
					indexMap[cntr] = _frame[i];
					ditchedList[cntr] = _probeList[i];
					ditchedList2[cntr] = _probeList2[i];
					rList.add(_primerList.get(i));
					dygList.add(_resultList.get(i));

					if(alternateCandidates[i] != null){
						stdDitchedList[cntr] = alternateCandidates[i];
					}
					else{
						stdDitchedList[cntr] = null;
					}

					cntr++;
				}
			}
			itsAltCandLists = new List[itsCandidateIndices.length];
			rAltCandLists = new List[itsCandidateIndices.length];

			for (int i=0;i<itsCandidateIndices.length;i++) {
				itsAltCandLists[i] = new ArrayList();
				rAltCandLists[i] = new ArrayList();
			}
		}

		for(int i=0; i<matchList.size(); i++){
			ProbeIndex rc = (ProbeIndex) (matchList.get(i));
			// matchList and comboList are read in step, so entry i of each must describe the same
			// combination.
			int[] indexList2 = ((ScoreArray) (comboList.get(i))).getIndices();

			Probe[] probeSet = new Probe[_PROBE_COUNT];

			for (int j = 0; j < _PROBE_COUNT; j++) {
				if (indexList2[j] != -1) {
					Probe tq = (Probe) _probeList[j].get(indexList2[j]);
					probeSet[j] = new Probe(tq);
					probeSet[j].setPrimerIndices(new TreeSet(tq.getPrimerIndices()));
				}
			}

			addMultiplexSet(probeSet, _probeList, _probeList2, rc,
					indexList2, itsCandidateIndices.length);
			// Caps the output at 50 multiplex sets and signals the caller that the cap was hit.
			if (++numCombos >= 50) return true;
		}

		return false;
	}


	/**
	 * Marks a failed probe search. With _recoverAltrnate it also clears the primer design and
	 * resets the primer status to none. Does nothing once the search has stopped running.
	 */
	private void reportError(int _seqNo, int _rowNumber, String _errorString, boolean _recoverAltrnate) {

		if (itsSearchPrgModel.isRunning()) {
			TableModel model = itsTableModel;

			TaqmanPropertiesDao tqDef = ManagerRegistry.getTaqManSettings();

			if (_recoverAltrnate) {
				ManagerRegistry.getPrimerDesign().clear(_seqNo);
				AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS", GeneralConstants.SEARCH_STATUS[STATUS_NONE]);
				model.setValueAt(GeneralConstants.SEARCH_STATUS[STATUS_NONE], _rowNumber, TableColumns.TAQMAN_PRIMER_STATUS);
			}								

			tqDef.clear(_seqNo);
			ManagerRegistry.getTaqManSettings().setValue("TaqManError",
					_seqNo, _errorString);

			AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "PROBESEARCHSTATUS",
					GeneralConstants.SEARCH_STATUS[STATUS_FAIL]);
			model.setValueAt(GeneralConstants.SEARCH_STATUS[STATUS_FAIL], _rowNumber, TableColumns.PROBE_STATUS);
		}
	}


	/**
	 * Like reportError, except _saveProbeMessage takes priority and marks the primer status as
	 * failed rather than resetting it.
	 */
	private void reportErrorWithStatus(int _seqNo, int _rowNumber, 
			String _errorString, boolean _saveProbeMessage, boolean _recoverAltrnate) {

		if (itsSearchPrgModel.isRunning()) {
			TableModel model = itsTableModel;

			TaqmanPropertiesDao tqDef = ManagerRegistry.getTaqManSettings();

			if (_saveProbeMessage) {
				AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS",
						GeneralConstants.SEARCH_STATUS[STATUS_FAIL]);
				model.setValueAt(GeneralConstants.SEARCH_STATUS[STATUS_FAIL], _rowNumber, TableColumns.TAQMAN_PRIMER_STATUS);
			} else if (_recoverAltrnate) {
				ManagerRegistry.getPrimerDesign().clear(_seqNo);
				AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS", 
						GeneralConstants.SEARCH_STATUS[STATUS_NONE]);
				model.setValueAt(GeneralConstants.SEARCH_STATUS[STATUS_NONE], _rowNumber, TableColumns.TAQMAN_PRIMER_STATUS);
			}

			tqDef.clear(_seqNo);
			ManagerRegistry.getTaqManSettings().setValue("TaqManError",
					_seqNo, _errorString);

			AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "PROBESEARCHSTATUS",
					GeneralConstants.SEARCH_STATUS[STATUS_FAIL]);
			model.setValueAt(GeneralConstants.SEARCH_STATUS[STATUS_FAIL], _rowNumber, TableColumns.PROBE_STATUS);

		}
	}

	private void saveSuccessfulResult(List _probeList, int _seqNo, int _rowNumber, int _primerCount) {

		if (itsSearchPrgModel.isRunning()) {
			TaqmanPropertiesDao tqDef = ManagerRegistry.getTaqManSettings();
			TableModel model = itsTableModel;
			String resultString = ((Probe) _probeList.get(0)).getResultString();

			// If no entry matches _seqNo, info is left as the last entry in the list, or null when
			// the list is empty.
			SequenceInfo info = null;
			for (int i = 0; i < itsSelSeqInfoList.size(); i++) {
				info = (SequenceInfo) itsSelSeqInfoList.get(i);
				if (info.getSeqNo() == _seqNo) {
					break;
				}
			}

			int requestType = taqManParams.getTaqManParamType();
			// LNA flags are applied for type 13, or for any type other than 11 whose sequence
			// fails checkSequence.
			boolean populateLnaFlagsRequired = ((requestType == 13) 
					|| (requestType != 11
					&& !CommonUtils.checkSequence(info)));

			if (populateLnaFlagsRequired){
				applyLnaToProbes(_probeList);
			}

			// Rows are saved after the LNA flags are set, so the saved probes include them.
			tqDef.saveRows(_probeList, _seqNo);

			tqDef.setProbeInfo(_seqNo,
					itsSearchPrgModel.getProbeType(), _primerCount);

			// Same design type mapping as markProcessed: 3 for type 11, otherwise 11.
			if (taqManParams.getTaqManParamType() != 11) {
				ManagerRegistry.getDesignSettings().setDesignType(_seqNo, 
						11, itsRConds);
			} else {
				ManagerRegistry.getDesignSettings().setDesignType(_seqNo, 
						3, itsRConds);
			}
			ManagerRegistry.getSequenceSettings().setCompleteLevel(_seqNo, 4);

			if (itsAnalysisType == 4 ||
					itsAnalysisType == 9 ) {
				ManagerRegistry.getSequenceSettings().setSiLevel(_seqNo, 4);
			}

			AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "PROBESEARCHSTATUS",
					resultString);
			model.setValueAt(resultString, _rowNumber,TableColumns.PROBE_STATUS);
			finishProbe(_seqNo);
		}
	}

	private void finishProbe(int _seqNo){
		ManagerRegistry.getBlastSearch().clearError(_seqNo, 4);

		if (primerParams.isAvoidCHomology()){
			ManagerRegistry.getBlastSearch().resetVolumeStatus(_seqNo, 4);
		}
	}


	private void setAvoidFlags(int _seqNo, int _groupNum){

		ManagerRegistry.getBlastSearch().setTemplateStatus(_seqNo, 4, _groupNum);		

		if (primerParams.isAvoidCHomology()){
			ManagerRegistry.getBlastSearch().setTemplateVolumeStatus(_seqNo, 4, _groupNum);
		}
	}


	public void runPrimerSearch(int _seqNo, int _groupNum){
		ManagerRegistry.getTaqManSearch().runSearch(taqManParams, -1, _seqNo, _groupNum, null, false);

		ManagerRegistry.getPrimerSearch().runSearch(primerParams, _seqNo, 1, null, 
				((TaqManPrimerParams) primerParams).getMaxGCCount(), ((TaqManPrimerParams) primerParams).getAvoidTBaseAt3End(), 
				((TaqManPrimerParams) primerParams).getGCCountChecked());
	}


	/**
	 * The BLAST settings are updated even when the search is no longer running. Rows and status
	 * are written only while it runs.
	 */
	private void savePrimerResult(List resultList, int seqNo, int rowNumber, String resultString) {

		int leastSpDetection = 0;

		if (primerParams.isAvoidCHomology()){
			leastSpDetection = 1;
		}

		ManagerRegistry.getBlastSettings().setLeastSpDetection(seqNo, 1, leastSpDetection);
		ManagerRegistry.getBlastSettings().clearStatus(seqNo, 1);

		if (itsSearchPrgModel.isRunning()) {
			TableModel model = itsTableModel;

			// With a fixed primer, the rows are saved with junction strings and the current
			// evaluationStatus.
			if(fixedPrimerSeq == null){
				ManagerRegistry.getPrimerDesign().saveRows(resultList, seqNo);
			}
			else{
				List junctionStrList = calculateJunctionStr(resultList, primerParams);
				ManagerRegistry.getPrimerDesign().saveRowsWithJunctions(resultList, seqNo, junctionStrList, evaluationStatus);
			}

			AbstractOligoApplication.itsSeqModule.setStatus(seqNo, "TAQMANPRIMERSEARCHSTATUS",
					resultString);
			model.setValueAt(resultString, rowNumber, TableColumns.TAQMAN_PRIMER_STATUS);
		}
	}

	private void markFailedProbe(int _seqNo, int _rowNumber, String searchError) {

		TableModel model = itsTableModel;
		AbstractOligoApplication.itsSeqModule.setStatus(_seqNo, "TAQMANPRIMERSEARCHSTATUS",
				GeneralConstants.SEARCH_STATUS[STATUS_FAIL]);
		ManagerRegistry.getPrimerDesign().clear(_seqNo);
		ManagerRegistry.getPrimerDesign().setError(_seqNo, searchError);

		ManagerRegistry.getBlastSettings().markFailed(_seqNo, 1);
		ManagerRegistry.getBlastSettings().clearStatus(_seqNo, 1);
		ManagerRegistry.getSequenceSettings().setCompleteLevel(_seqNo, 4);
		model.setValueAt(GeneralConstants.SEARCH_STATUS[STATUS_FAIL], _rowNumber, TableColumns.TAQMAN_PRIMER_STATUS);
	}


	private void reportStatusMessage(int _seqNo, String _statusMessage, int _searchType){
		if(_searchType == 1){
			ManagerRegistry.getPrimerDesign().setError(_seqNo, _statusMessage);
		}
		else{
			ManagerRegistry.getTaqManSettings().setValue("TaqManError",_seqNo, _statusMessage);
		}
	}


	/** Collects every index pair whose indices sum to the targeted
	 * product_size
	 * @return List of legal indices */
	private List buildPairIndices(int range1, int range2, int product_size) {

		List pairList = new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				if (i + j == product_size) {
					int[] tmpArray = new int[2];
					tmpArray[0] = i;
					tmpArray[1] = j;
					pairList.add(new ProbeIndex(tmpArray));
				}
			}
		}
		return pairList;
	}

	/** Collects every index combination whose indices sum to the targeted
	 * size; positions without a probe are set to -1.
	 * @return List of legal indices */
	private List buildTripleIndices(int range1, int range2, int range3, int product_size, Probe[] probeSet) {

		List pairList =
			new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				for (int k = 0; k < range3; k++) {
					if (k > product_size) break;
					if (i + j + k == product_size) {
						//replace exclude value with -1
						int index1 = i;
						int index2 = j;
						int index3 = k;
						if(probeSet[0] == null){
							index1 = -1;
						}
						if(probeSet[1] == null){
							index2 = -1;
						}
						if(probeSet[2] == null){
							index3 = -1;
						}
						int[] tmpArray = new int[3];
						tmpArray[0] = index1;
						tmpArray[1] = index2;
						tmpArray[2] = index3;
						pairList.add(new ProbeIndex(tmpArray));
					}
				}
			}
		}
		return pairList;
	}

	/** Collects every index combination whose indices sum to the targeted
	 * size; positions without a probe are set to -1.
	 * @return List of legal indices */
	private List buildQuadIndices(int range1, int range2, int range3, int range4, int product_size, Probe[] probeSet) {

		List pairList =
			new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				for (int k = 0; k < range3; k++) {
					if (k > product_size) break;
					for (int l = 0; l < range4; l++) {
						if (l > product_size) break;
						if (i + j + k + l == product_size) {
							//replace exclude value with -1
							int index1 = i;
							int index2 = j;
							int index3 = k;
							int index4 = l;
							if(probeSet[0] == null){
								index1 = -1;
							}
							if(probeSet[1] == null){
								index2 = -1;
							}
							if(probeSet[2] == null){
								index3 = -1;
							}
							if(probeSet[3] == null){
								index4 = -1;
							}
							int[] tmpArray = new int[4];
							tmpArray[0] = index1;
							tmpArray[1] = index2;
							tmpArray[2] = index3;
							tmpArray[3] = index4;
							pairList.add(new ProbeIndex(tmpArray));
						}
					}
				}
			}
		}
		return pairList;
	}

	/** Collects every index combination whose indices sum to the targeted
	 * size; positions without a probe are set to -1.
	 * @return List of legal indices */
	private List buildQuintIndices(int range1, int range2, int range3, int range4, int range5, int product_size, Probe[] probeSet) {

		List pairList =
			new ArrayList();
		for (int i = 0; i < range1; i++) {
			if (i > product_size) break;
			for (int j = 0; j < range2; j++) {
				if (j > product_size) break;
				for (int k = 0; k < range3; k++) {
					if (k > product_size) break;
					for (int l = 0; l < range4; l++) {
						if (l > product_size) break;
						for (int m = 0; m < range5; m++) {
							if (m > product_size) break;
							if (i + j + k + l + m == product_size) {
								//replace exclude value with -1
								int index1 = i;
								int index2 = j;
								int index3 = k;
								int index4 = l;
								int index5 = m;
								if(probeSet[0] == null){
									index1 = -1;
								}
								if(probeSet[1] == null){
									index2 = -1;
								}
								if(probeSet[2] == null){
									index3 = -1;
								}
								if(probeSet[3] == null){
									index4 = -1;
								}
								if(probeSet[4] == null){
									index5 = -1;
								}
								int[] tmpArray = new int[5];
								tmpArray[0] = index1;
								tmpArray[1] = index2;
								tmpArray[2] = index3;
								tmpArray[3] = index4;
								tmpArray[4] = index5;
								pairList.add(new ProbeIndex(tmpArray));
							}
						}
					}
				}
			}
		}
		return pairList;
	}

	/** Removes any offerings that will not generate satisfactory and non-matching primer pairs
	 * @param _primerList Vector containing possible primer pairs
	 * @param _probeList2 Vector containing possible probes
	 * @return the list built from _probeList2 by extractAlternates, filtered alongside it */
	private List filterProbePairs(List _primerList, List _probeList2) {

		int probesFound = 0;
		int start;
		boolean match;

		List probeList1 = extractAlternates(_probeList2);

		int primerToProbeDist = this.taqManParams.getMinPriTqDiff();
		int maxPrimerToProbeDist = this.taqManParams.getMaxPriTqDiff();
		if (hasSnp){
			maxPrimerToProbeDist=2500;
		}

		TreeSet matchingPrimers = new TreeSet();

		Iterator tq2= _probeList2.iterator();
		// The loop ends when either list runs out, so the two lists must line up entry for entry.
		for (Iterator tq1=probeList1.iterator();tq2.hasNext() && tq1.hasNext();) {

			Probe probe2 = (Probe) tq2.next();
			String probeInfo = probe2.getSequence();
			
			float probeUpperBound = probe2.getTm() - (float) bestScore - (float) meltTolerance;
			float probeLowerBound = probe2.getTm() - (float) bestScore + (float) meltTolerance;
			
			Probe probe1 = (Probe) tq1.next();
			String probeInfo2 = probe1.getSequence();
			
			float probeUpperBound2 = probe1.getTm() - (float) bestScore - (float) meltTolerance;
			float probeLowerBound2 = probe1.getTm() - (float) bestScore + (float) meltTolerance;
			
			TreeSet usablePrimers = new TreeSet();
			
			start = 0;

			for (Iterator pr = _primerList.iterator(); pr.hasNext();) {

				Primer primerPair = (Primer) pr.next();
				
				SinglePrimer forwardPrimer = primerPair.getForward();
				SinglePrimer reversePrimer = primerPair.getReverse();

				//check if primer Tms are within range of the probe Tm
				if (!(forwardPrimer.getTm() >= probeUpperBound) ||
						!(forwardPrimer.getTm() <= probeLowerBound) ||
						!(reversePrimer.getTm() >= probeUpperBound) ||
						!(reversePrimer.getTm() <= probeLowerBound) ||
						!(forwardPrimer.getTm() >= probeUpperBound2) ||
						!(forwardPrimer.getTm() <= probeLowerBound2) ||
						!(reversePrimer.getTm() >= probeUpperBound2) ||
						!(reversePrimer.getTm() <= probeLowerBound2)) {
					count1++;
					start++;
					continue;
				}
				
				int reverseStartPosition = reversePrimer.getPosition() - reversePrimer.getLength();
				int forwardEndPosition = forwardPrimer.getPosition() + forwardPrimer.getLength();
				
				match = false;
				//make sure someplace for probe on strand between primers
				switch (probe2.getSearchMode()) {
				case 0:
				case 2:
				case 3:
					if (((probe2.getPosition() - forwardEndPosition) >= primerToProbeDist)
							&& ((probe2.getPosition() - forwardEndPosition) <= maxPrimerToProbeDist)
							&& (reverseStartPosition >= (probe2.getPosition() + probe2.getLength())))
						match = true;
					break;
				case 1:
				case 4:
				case 5:					
					if (((reverseStartPosition - probe2.getPosition()) >= primerToProbeDist)
							&& ((reverseStartPosition - probe2.getPosition()) <= maxPrimerToProbeDist)
							&& (forwardEndPosition <= (probe2.getPosition() - probe2.getLength())))
						match = true;
					break;
				}
				
				if (match == false) {
					count2++;
					start++;
					continue;
				}

				if(!isDistanceWithinTolerance(probeInfo, forwardPrimer.getSequence(), reversePrimer.getSequence())){
					count3++;
					start++;
					continue;
				}

				if(!isDistanceWithinTolerance(probeInfo2, forwardPrimer.getSequence(), reversePrimer.getSequence())){
					count3++;	
					start++;
					continue;
				}

				usablePrimers.add(new Integer(start));
				matchingPrimers.add(new Integer(start));
				start++;
				if (usablePrimers.size()<10) continue;

				break;
			}

			if (usablePrimers.size() == 0) {
				// Removing from both lists keeps them aligned.
				tq2.remove();
				tq1.remove();
			} 
			else {
				probesFound++;
				probe2.setPrimerIndices(usablePrimers);
				// Both probes share one index set, so a change made through one is seen by the
				// other.
				probe1.setPrimerIndices(usablePrimers);
			}
			// The limit here is 51, and the trim below uses the same value.
			if (probesFound >= 51) break;
		}

		if(_probeList2.size()>51)
			_probeList2.removeAll(new ArrayList(_probeList2.subList(51,_probeList2.size())));

		for (int i = 0; i < _primerList.size(); i++){
			if (!matchingPrimers.contains(new Integer(i))) _primerList.set(i,null);       
		}
		return probeList1;
	}
}
