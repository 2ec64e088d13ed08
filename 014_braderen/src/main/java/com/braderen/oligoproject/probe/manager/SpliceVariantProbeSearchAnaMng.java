/*
 * For each selected sequence, collects the checked exon combinations from the database, reduces
 * them to a list of distinct exon junctions, and runs one probe search per junction over a slice
 * of the sequence. Two-exon junctions are searched on the joined ends of both exons with
 * itsParameter; single exons are searched whole with itsParameter_1. Each junction's probes are
 * marked checked up to a requested count, shifted into sequence coordinates and gathered together.
 * initResultForView then numbers the probes and records them per combination, and saveResults
 * stores them along with search and homology status. setSelectedSeqInfo must run before the save
 * and status methods, which read the selected sequence back.
 */
package com.braderen.oligoproject.probe.manager;

import com.braderen.common.exon.ExonCombination;
import com.braderen.common.exon.ExonJunction;
import com.braderen.common.exon.control.b;
import com.braderen.common.exon.control.JunctionFilter;
import com.braderen.common.exon.control.JunctionWindow;
import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.analysis.ProbeAnalysis;
import com.braderen.common.probe.analysis.ProbeSearch3;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class SpliceVariantProbeSearchAnaMng extends OligoAnalysisManager {

	/**
	 * The constructor captures the search option and bases-from-end value once, so setSearchOption
	 * can restore them before each sequence changes them.
	 */
	private int 				itsSelSearchOption, itsMaxBasesFromEnd, itsMinProbeLen;
	private ProbeParameters 	itsParameter;
	/**
	 * Second parameter set, used for single-exon searches and for the exon-spanning selection
	 * flag.
	 */
	private ProbeParameters 	itsParameter_1;
	private ExonCombinationModule   itsExonCombinationModule;
	SpliceProgressBarManager itsProgressManager;
	private ExonCombination itsExonCombination;
	TopFrame itsTopFrame;


	public void execute() {
		probeSearch();
	}


	/**
	 * itsMinProbeLen takes the smaller of the min and max lengths, so reversed bounds still give
	 * the shorter length.
	 */
	public SpliceVariantProbeSearchAnaMng(List seqInfo_p, SearchProgressModel analysisPrgModel_p, ReactionConditions rConds_p,
			TableModel tableModel_p, ProbeParameters parameters_p, ProbeParameters parameters_1) {

		super(seqInfo_p, analysisPrgModel_p, rConds_p, tableModel_p);

		itsParameter = parameters_p;
		itsParameter_1 = parameters_1;
		itsProgressManager = new SpliceProgressBarManager(analysisPrgModel_p);
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getExpProbeSearchLocation();
		itsMinProbeLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
	}


	public void probeSearch() {

		try {

			Thread.sleep(200);

			// The stop flag is checked before each sequence, so a stopped search leaves the
			// remaining sequences untouched.
			for (Iterator itrSeqInfo = getSelSeqInfoList().iterator(); itrSeqInfo.hasNext() && itsSearchPrgModel.getContinueSearch();) {

				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itrSeqInfo.next();
				setSelectedSeqInfo(selSeqInfo);
				String seq = getSeqFromDB(selSeqInfo.getSeqNo());

				Snp snp = new Snp();
				// The Snp is newly built for each sequence, and setSearchOption gets the sequence
				// length as the end bound.
				setSearchOption(snp, seq.length());

				List homolCSq = new ArrayList();
				// Homology regions are fetched only when avoidance is on and the SNP status is not
				// "Selected"; otherwise the empty list adds no avoided regions.
				if(itsParameter.isAvoidCHomology() && !selSeqInfo.getSnpStatus().equals("Selected")) {

					homolCSq = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
				}

				AvoidRegions avoidRgn = new com.braderen.common.oligo.control.HomologyAvoidRegions();
				avoidRgn.addAvoidedRegions(0, homolCSq);

				itsExonCombinationModule = DBModuleFactory.getExonCombinationModule();

				// Each enabled selection adds the checked combinations of one type code (0, 1, 3,
				// then 2); null or empty lists add nothing. The last flag is read from
				// itsParameter_1.
				List allExonComb = new ArrayList();
				if(itsParameter.isAdjExonExonJunSel()) {

					List exonComb = itsExonCombinationModule.getAllCheckedCombinations(selSeqInfo.getSeqNo(), 0);
					if(exonComb != null && !exonComb.isEmpty()) allExonComb.addAll(exonComb);
				}
				if(itsParameter.isAdjExonIntronJunSel()){

					List exonComb = itsExonCombinationModule.getAllCheckedCombinations(selSeqInfo.getSeqNo(), 1);
					if(exonComb != null && !exonComb.isEmpty()) allExonComb.addAll(exonComb);
				}
				if(itsParameter.isExonCombinationSel()){

					List exonComb = itsExonCombinationModule.getAllCheckedCombinations(selSeqInfo.getSeqNo(), 3);
					if(exonComb != null && !exonComb.isEmpty()) allExonComb.addAll(exonComb);
				}
				if(itsParameter_1.isExonSpanningSel()) {

					List exonComb = itsExonCombinationModule.getAllCheckedCombinations(selSeqInfo.getSeqNo(), 2);
					if(exonComb != null && !exonComb.isEmpty()) allExonComb.addAll(exonComb);
				}

				List exonCombJuncList = new ArrayList();
				List excludeExonComb = new ArrayList();
				// Combinations with junctions give one two-exon junction per exon pair.
				// Combinations without junctions give a single-exon junction from their first
				// exon. Combinations with no exons are set aside so that initResultForView never
				// sees them.
				for(int i=0; i<allExonComb.size(); i++) {

					ExonCombination aExonComb = (ExonCombination) allExonComb.get(i);
					if(aExonComb.getTotalJunctions() >= 1) {

						for(int j=0; j<aExonComb.getTotalJunctions(); j++) {

							List aExonJunc = aExonComb.getExonPair(j);
							Exon aLeftExon = (Exon) aExonJunc.get(0);
							Exon aRightExon = (Exon) aExonJunc.get(1);

							// Both exons get their own bases cut from seq before the junction is
							// built, since the junction's equality and text may depend on them.
							initExonSeqs(aLeftExon, seq); initExonSeqs(aRightExon, seq);
							ExonJunction aExonComJun = new ExonJunction(aLeftExon, aRightExon);

							// Duplicate junctions shared by several combinations are searched only
							// once. This relies on the equality of ExonJunction.
							if(!exonCombJuncList.contains(aExonComJun)) exonCombJuncList.add(aExonComJun);
						}//for(int j=0; j<aExonComb.getTotalJunctions(); j++) {
					}
					else {

						List byteExonsFromLength = aExonComb.getExons();
						if(byteExonsFromLength.isEmpty()) {

							excludeExonComb.add(aExonComb);
							continue;
						}
						Exon aExon = (Exon) byteExonsFromLength.get(0);
						initExonSeqs(aExon, seq);

						ExonJunction aExonComJun = new ExonJunction(aExon);
						if(!exonCombJuncList.contains(aExonComJun)) exonCombJuncList.add(aExonComJun);

					}//else{
				}//for(int i=0; i<allExonComb.size(); i++) {


				// A sequence with no junctions is skipped completely: nothing is saved, no status
				// changes and the processed count is not incremented.
				if(!exonCombJuncList.isEmpty()) {

					allExonComb.removeAll(excludeExonComb);

					int stepDeviation = itsParameter.getStepDeviation(), maxLen, minLen;
					minLen = itsParameter.getMinLength();
					maxLen = itsParameter.getMaxLength();
					Map resultMap = new HashMap();

					List result = new ArrayList();

					ProbeSearch3 exonProbeSearch = null;
					List matchPairExonResult = null;
					int errorId = 0;

					// Old splice errors are removed first, and errorId restarts at 0, so error
					// rows describe only this run.
					DBModuleFactory.getExpProbeModuleInstance().deleteSpliceErrorResult(selSeqInfo.getSeqNo());
					for(Iterator itrExonJun = exonCombJuncList.iterator(); itrExonJun.hasNext();) {

						AnalysisProgressModel exonPrgModel;
						ExonJunction aExonJunc = (ExonJunction) itrExonJun.next();
						Exon leftExon = aExonJunc.getUpstream();
						Exon rightExon = aExonJunc.getDownstream();

						String exonSeq = null;
						int startPos = -1;
						JunctionFilter junctionProbeVerifier = null;
						Probe aExonProbe;
						boolean isExonOverlap = true;

						// A right exon means a two-exon junction; otherwise the entry is a single
						// exon from a combination with no junctions.
						if(rightExon != null) {

							isExonOverlap = true;
							minLen = itsParameter.getMinLength();
							maxLen = itsParameter.getMaxLength();

							// Exon positions are 1-based and inclusive. Decrementing the starts
							// makes them 0-based substring indexes, while the end positions
							// already serve as exclusive ends.
							startPos = leftExon.getStartPos(); startPos--;
							int leftExonEndPos = leftExon.getEndPos();
							int rightExonStartPos = rightExon.getStartPos(); rightExonStartPos--;

							int rightExonEndPos = rightExon.getEndPos();
							// junction sequence: up to maxLen bases from the end of the left exon and the start of the right exon
							String leftSeq = seq.substring(Math.max(leftExonEndPos - maxLen, startPos), leftExonEndPos);
							String rightSeq = seq.substring(rightExonStartPos, Math.min(rightExonStartPos + maxLen, rightExonEndPos));
							exonSeq = leftSeq + rightSeq;

							junctionProbeVerifier = new JunctionWindow(aExonJunc, stepDeviation);
							// startPos becomes the seq index of the first base of leftSeq. For
							// example, with maxLen 25, left exon 101..200 and right exon 301..400,
							// leftSeq is seq[175,200) and rightSeq is seq[300,325), giving a
							// 50-base sequence and startPos 175. A left exon of 101..110 is used
							// whole, from index 100.
							startPos = Math.max(leftExonEndPos - maxLen, startPos);

							// itsParameter is shared by all junctions and sequences. The alternate
							// count therefore grows by the overlapping-probe count on each
							// junction, and the second setMultipleOligoCount leaves the count at
							// the overlapping-probe number.
							itsParameter.setBestProbeSearch(true);

							itsParameter.setMultipleOligoCount(itsParameter.getNumOfExonSpanningProbes());
							itsParameter.setAlternateOligoCount(itsParameter.getAlternateOligoCount() + itsParameter.getExonNumOverlappingProbes());
							itsParameter.setMultipleOligoCount(itsParameter.getExonNumOverlappingProbes());

							exonPrgModel = itsProgressManager.getDefaultProgressModel(exonSeq.length(), 0);
							// Each junction gets its own progress model sized to its sequence
							// length.
							exonProbeSearch = new ProbeSearch3(exonSeq, snp, exonPrgModel, itsParameter, itsRConds, selSeqInfo, avoidRgn);

							exonProbeSearch.setFirstOffset(startPos);
						}
						else {

							// minLen and maxLen are read here from itsParameter_1; the search
							// itself is given itsParameter_1 directly.
							isExonOverlap = false;
							minLen = itsParameter_1.getMinLength();
							maxLen = itsParameter_1.getMaxLength();

							Exon aExon = aExonJunc.getUpstream();
							startPos = aExon.getStartPos();
							startPos--;

							// The whole exon is searched, from its 0-based start to its inclusive
							// end, and startPos is that 0-based start.
							exonSeq = seq.substring(aExon.getStartPos() - 1, aExon.getEndPos());
							junctionProbeVerifier = new b();

							itsParameter_1.setMultipleOligoCount(itsParameter_1.getNumOfExonSpanningProbes());
							itsParameter_1.setMinProbesDist(itsParameter_1.getMinDistBetweenProbes());
							itsParameter_1.setBestProbeSearch(false);

							exonPrgModel = itsProgressManager.getDefaultProgressModel(exonSeq.length(), 0);
							exonProbeSearch = new ProbeSearch3(exonSeq, snp, exonPrgModel, itsParameter_1, itsRConds, selSeqInfo, avoidRgn);

							exonProbeSearch.setFirstOffset(startPos);
						}

						exonSeq = null;

						// The verifier is a JunctionWindow over the junction with the step
						// deviation for two-exon junctions, or a b for single exons.
						exonProbeSearch.setExonProbeVerifier(junctionProbeVerifier);

						exonProbeSearch.search();
						matchPairExonResult = exonProbeSearch.genResultData();

						int noOfOljProbe = 0;
						// A junction with no probes records an error row instead and gets no
						// resultMap entry, so initResultForView later skips it.
						if(matchPairExonResult.isEmpty()) {

							StringBuffer errStr = new StringBuffer(exonProbeSearch.getErrorMsg());

							// Only the first "Sequence" in the message becomes " Exon". The row
							// text is the junction text, a tab, then the message.
							int start_1 = errStr.indexOf("Sequence");
							if(start_1 > -1) errStr.replace(start_1, start_1+ "Sequence".length(), " Exon");

							DBModuleFactory.getExpProbeModuleInstance().addSpliceErrorResult(selSeqInfo.getSeqNo(), errorId++, 0, aExonJunc.toString() + "\t" + errStr);

							continue;
						}

						// The key is the junction's toString, and initResultForView rebuilds the
						// key the same way, so the two texts must match.
						resultMap.put(new String(aExonJunc.toString()), matchPairExonResult);

						// For example, with 7 probes found and 3 overlapping probes requested,
						// probes 0..2 are checked (1) and labelled with the junction, and probes
						// 3..6 are unchecked (0).
						if(isExonOverlap) noOfOljProbe = Math.min(matchPairExonResult.size(), itsParameter.getExonNumOverlappingProbes());
						else noOfOljProbe = Math.min(matchPairExonResult.size(), exonProbeSearch.getNumNonOverlapProbes3());

						for(int i=0; i<noOfOljProbe; i++) {

							aExonProbe = (Probe) matchPairExonResult.get(i);
							aExonProbe.setChecked(1);
							aExonProbe.setJunctionStr(aExonJunc.toString());
						}

						for(int i=noOfOljProbe; i<matchPairExonResult.size(); i++) {

							aExonProbe = (Probe) matchPairExonResult.get(i);
							aExonProbe.setChecked(0);
						}

						// Probe starts are relative to the searched slice. Adding startPos moves
						// them into seq coordinates: index 10 with startPos 175 becomes 185. Every
						// probe, checked or not, also gets the junction text.
						for(int i=0; i<matchPairExonResult.size(); i++) {

							Probe aProbe = (Probe) matchPairExonResult.get(i);
							int probeStartPos = aProbe.getstartPos();
							probeStartPos += startPos;

							aProbe.setStartPos(probeStartPos);
							aProbe.setJunctionStr(aExonJunc.toString());
						}

						result.addAll(matchPairExonResult);

					}//for(Iterator itrExonJun = exonCombJuncList.iterator(); itrExonJun.hasNext();) {

					// Probe numbers are assigned here, before saving, so the stored combination
					// info and the saved probes use the same numbers.
					initResultForView(resultMap, allExonComb, result);

					// exonProbeSearch is the search for the last junction, and its result type is
					// what gets saved. When the search has been stopped, the method returns before
					// setDone is reached.
					if(itsSearchPrgModel.getContinueSearch()) saveResults(exonProbeSearch, result);
					else return;
				}
			}//for (Iterator itrSeqInfo = getSelSeqInfoList().iterator(); itrSeqInfo.hasNext() && itsSearchPrgModel.getContinueSearch();) {
		}
		catch(Exception e) {

			// Any exception ends the remaining sequences, but the progress model is still marked
			// done below.
			e.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}


	/**
	 * Branches on the search's error count. With 0, the probes are saved and the status is taken
	 * from the first probe's rating. With 1, stored probes are replaced by the error message. Any
	 * other count changes nothing.
	 */
	public void saveResults(ProbeAnalysis pProbeSearchResult) {

		ExpProbeModule expProbeModule = DBModuleFactory.getExpProbeModuleInstance();
		expProbeModule.isAddResultForNormalSeq(true);
		TableModel tableModel1 = itsTableModel;
		int tableIndex = getSelectedSeqInfo().getSeqNo();

		List resultProbes = pProbeSearchResult.genResultData();
		if(itsSearchPrgModel.getContinueSearch()) {

			switch (pProbeSearchResult.getNumErrorMsg()) {

			case 0:

				// The first probe's rating alone sets the sequence status.
				String status =  com.braderen.common.general.utility.SequenceUtil.searchStatusFor(((Probe)resultProbes.get(0)).getRating());

				expProbeModule.add(resultProbes, tableIndex);
				expProbeModule.addProbeSearchType(tableIndex, itsSearchPrgModel.getSearchType(), pProbeSearchResult.getResultType());
				DBModuleFactory.getRCondModuleInstance().add(tableIndex, 0, itsRConds);
				updateSearchStatus(tableIndex, status);
				tableModel1.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				updateBlastStatus(tableIndex, false, tableModel1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				break;

			// An error resets the homology status rather than recording one.
			case 1:

				expProbeModule.delete(tableIndex, PApplication.itsSeqModule.getAppMode());
				expProbeModule.addSearchError(tableIndex, pProbeSearchResult.getErrorMsg());
				updateSearchStatus(tableIndex, IAppParameters.SEARCH_STATUS[3]);
				tableModel1.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				updateBlastStatus(tableIndex, true, tableModel1);
				itsSearchPrgModel.incrementNumErrorMsgs(1);
				itsSearchPrgModel.incrementNumSeqsProcessed(1);
				break;
			}
		}

	}


	/**
	 * Stores the homology-avoidance state: reset deletes the status, and otherwise the value is 1
	 * when avoidance is on, else 0. Both paths then clear a stored BLAST record and set the probe
	 * BLAST search status back to SEARCH_STATUS[0].
	 */
	private void updateBlastStatus(int pSeqNo, boolean pIsReset, TableModel pTableModel){

		int status = 0;
		if (pIsReset)
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(pSeqNo, 2);
		else{
			if (itsParameter.isAvoidCHomology())
				status = 1;
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(pSeqNo, 2, status);
		}

		DBModuleFactory.getBlastModuleInstance().delete(pSeqNo, 2, 103);

		PApplication.itsSeqModule.updateSearchStatus(pSeqNo, "PROBEBLASTSEARCHSTATUS",IAppParameters.SEARCH_STATUS[0]);
	}


	/**
	 * Restores the captured option and bases-from-end first, so values set for an earlier sequence
	 * do not carry over.
	 */
	private void setSearchOption(Snp snp_p, int maxEndPos){

		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
		itsParameter.setExpProbeSearchLocation(itsSelSearchOption);
		int startPos = 0;
		// A SNP location within 1..maxEndPos selects location 2 and leaves the bases-from-end
		// value as restored.
		if((snp_p.getSNPLocation() > 0) && (snp_p.getSNPLocation() <= maxEndPos))
			itsParameter.setExpProbeSearchLocation(2); //SNP Position
		else{

			// This is the last start at which a shortest probe still fits. For example, length 500
			// with minimum probe length 20 gives 481; with the cap enabled and itsMaxBasesFromEnd
			// 300, it becomes 300. A length of 10 gives 1.
			startPos = Math.max(1, maxEndPos - itsMinProbeLen + 1);

			if(itsParameter.isMaxBasesFromEndCheck())
				startPos = Math.min(itsMaxBasesFromEnd, startPos);

			// Options 7 and 0 become 0, and 8 and 1 become 1, each with the computed start. Any
			// other option stays as selected.
			if((itsSelSearchOption == 7) || (itsSelSearchOption == 0)){
				itsParameter.setExpProbeSearchLocation(0);
				itsParameter.setMaxBasesFromEnd(startPos);
			}
			else if((itsSelSearchOption == 8) || (itsSelSearchOption == 1)){
				itsParameter.setExpProbeSearchLocation(1);
				itsParameter.setMaxBasesFromEnd(startPos);
			}
		}
	}


	/**
	 * Picks the status column from the application mode; modes other than 7, 2 and 9 use the same
	 * column as mode 2.
	 */
	public void updateSearchStatus(int seqNo, String status){

		String colName = "";
		switch(PApplication.itsSeqModule.getAppMode()){

			case 7:
				colName = "GENOMEPROBESEARCHSTATUS";
				break;

			case 2:
				colName = "EXPPROBESEARCHSTATUS";
				break;

			case 9:
				colName = "TILINGPROBESEARCHSTATUS";
				break;

			default:
				colName = "EXPPROBESEARCHSTATUS";
				break;
		}

		PApplication.itsSeqModule.updateSearchStatus(seqNo, colName, status);
	}


	/**
	 * Saves the junction probes gathered by probeSearch; the passed search object supplies only
	 * the result type.
	 */
	public void saveResults (ProbeAnalysis pProbeSearchResult_P, List pOnlyJunProbeList_P) {

		ExpProbeModule expProbeModule = DBModuleFactory.getExpProbeModuleInstance();
		expProbeModule.isAddResultForNormalSeq(true);
		TableModel tableModel1 = itsTableModel;
		int tableIndex = getSelectedSeqInfo().getSeqNo();

		// Stored probes are deleted before the stop flag is checked, so a stopped search still
		// clears them.
		expProbeModule.delete(tableIndex);
		List resultProbes = pOnlyJunProbeList_P;
		if(itsSearchPrgModel.getContinueSearch()){

			String status = "";
			float rating = 0;

			// The status follows the highest rating: ratings 0.4, 0.9 and 0.7 give 0.9. If no
			// rating is above 0, 0 is used. A null or empty list gives SEARCH_STATUS[3].
			if((resultProbes != null) && !resultProbes.isEmpty()) {

				float maxRating = 0;
				for(int i=0; i<resultProbes.size(); i++) {

					rating = ((Probe)resultProbes.get(i)).getRating();
					if(rating > maxRating) maxRating = rating;
				}

				status =  com.braderen.common.general.utility.SequenceUtil.searchStatusFor(maxRating);

			}
			else status = IAppParameters.SEARCH_STATUS[3];

			// The list is stored even when it is null or empty.
			expProbeModule.add(resultProbes, tableIndex);
			expProbeModule.addProbeSearchType(tableIndex, itsSearchPrgModel.getSearchType(), pProbeSearchResult_P.getResultType());
			DBModuleFactory.getRCondModuleInstance().add(tableIndex, 0, itsRConds);
			updateSearchStatus(tableIndex, status);
			tableModel1.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
			updateBlastStatus(tableIndex, false, tableModel1);
			DBModuleFactory.getBlastModuleInstance().delete(tableIndex, 2, 107);
			itsSearchPrgModel.incrementNumSeqsProcessed(1);
		}
	}


	/**
	 * Start and end are 1-based and inclusive: an exon 101..200 gets seq[100,200), which is 100
	 * bases.
	 */
	private void initExonSeqs(Exon pAExon_P, String pSeq) {

		pAExon_P.setSeq(pSeq.substring(pAExon_P.getStartPos() - 1, pAExon_P.getEndPos()));
	}


	/**
	 * Deletes the previous combination info for the sequence, then numbers every probe and stores,
	 * for each combination, the numbers of the probes found on its junctions.
	 */
	private void initResultForView(Map pResultMap, List pAllExonComb, List pResult) {

		try {

			DBModuleFactory.getExpProbeModuleInstance().deleteSpliceResultInfo(itsSelSeqInfo.getSeqNo());

			ExonJunction aExonJunc = null;
			// Numbers run from 1 in result order. A junction shared by several combinations is
			// searched once, so those combinations list the same numbers.
			for(int i=0; i<pResult.size(); i++) {

				Probe aProbe = (Probe) pResult.get(i);
				aProbe.setProbeNo(i+1);
			}

			for(int i=0; i<pAllExonComb.size(); i++) {

				List noOfOLPProbes = new ArrayList();
				ExonCombination aExonComb = (ExonCombination) pAllExonComb.get(i);

				if(aExonComb.getTotalJunctions() >= 1) {

					for(int j=0; j<aExonComb.getTotalJunctions(); j++) {

						List aExonJun = aExonComb.getExonPair(j);
						Exon aLeftExon = (Exon) aExonJun.get(0);
						Exon aRightExon = (Exon) aExonJun.get(1);

						// A missing right exon is keyed as a single-exon junction.
						if(aRightExon == null) aExonJunc = new ExonJunction(aLeftExon);
						else aExonJunc = new ExonJunction(aLeftExon, aRightExon);

						List addProbe = (List) pResultMap.get(new String(aExonJunc.toString()));
						if(addProbe == null || addProbe.isEmpty()) continue;
						noOfOLPProbes.addAll(addProbe);

					}//for(int j=0; j<aExonComb.getTotalJunctions(); j++) {
				}//if(aExonComb.getTotalJunctions() >= 1) {
				else {

					// A single-exon combination with no probes is skipped and gets no stored row.
					// A combination with junctions but no probes still stores an empty array.
					Exon aExon = (Exon) aExonComb.getExons().get(0);
					aExonJunc = new ExonJunction(aExon);

					List addProbe = (List) pResultMap.get(new String(aExonJunc.toString()));
					if(addProbe == null || addProbe.isEmpty()) continue;
					noOfOLPProbes.addAll(addProbe);
				}

				int[] probeNos = new int[noOfOLPProbes.size()];
				for(int j=0; j<noOfOLPProbes.size(); j++) {

					Probe aProbe = (Probe) noOfOLPProbes.get(j);
					probeNos[j] = aProbe.getProbeNo();
				}

				DBModuleFactory.getExpProbeModuleInstance().addSpliceResultInfo(itsSelSeqInfo.getSeqNo(), aExonComb.getCombinationNum(), aExonComb.getType(), probeNos);
			}

		}
		catch(Exception e) {

			e.printStackTrace();
		}

	}//private void initResultForView(Map pResultMap, List pAllExonComb, List pResult) {


	public void setTopFrame(TopFrame topFrame_p) {

		itsTopFrame = topFrame_p;
	}
}
