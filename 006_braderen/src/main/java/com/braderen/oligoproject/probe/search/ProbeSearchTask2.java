/*
 * Designs hybridisation probes for each selected sequence over exon-exon junctions, exon-intron
 * junctions, exon combinations and single exons, then stores the probes and updates status in the
 * shared tables. runSearch loads each sequence, gathers the chosen combination kinds, reduces them
 * to unique ExonJunction targets and runs one SearchParams search per target. Two-exon targets use
 * probeParams and single-exon targets use exonParams. Both parameter objects are shared across all
 * sequences and changed during the run, so configureSearchLocation restores the location fields
 * captured by the constructor before each sequence. Found probes are shifted into whole-sequence
 * coordinates, numbered and linked to their combinations by recordProbeNumbers, then saved through
 * onProbesFoundWithList.
 */
package com.braderen.oligoproject.probe.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.UsableRegion;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.junction.ExonCombination;
import com.braderen.common.junction.ExonJunction;
import com.braderen.common.junction.seq.ExonTargetSequence;
import com.braderen.common.junction.seq.JunctionTargetSequence;
import com.braderen.common.junction.seq.TargetSequence;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.probe.search.SearchParams;
import com.braderen.common.probe.search.SelectionChangeListener;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.probe.store.ProbePropertiesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class ProbeSearchTask2 extends SeqAnalysisTask {

	TopFrame topFrame;

	SpliceProbeProgress probeDesigner;

	/**
	 * Captured once in the constructor because configureSearchLocation overwrites the location in
	 * probeParams; keeping the first value lets every sequence start from the user's setting.
	 */
	private int searchLocation;

	private int maxBasesFromEnd;

	/**
	 * The smaller of the configured minimum and maximum lengths, so a reversed min/max pair still
	 * gives a usable lower bound for the last probe start position.
	 */
	private int minProbeLength;

	private ProbeParameters probeParams;

	private ProbeParameters exonParams;

	/**
	 * Fetched again from the factory for every sequence in runSearch.
	 */
	private ExonCombinationModule junctionIndex;

	private ExonCombination junctionList;

	public void execute() {

		runSearch();
	}

	public ProbeSearchTask2(List seqInfoList, SearchProgressModel pModel,
			ReactionConditions rConds, TableModel tableModel,
			ProbeParameters searchParams, ProbeParameters exonSearchParams) {

		super(seqInfoList, pModel, rConds, tableModel);

		probeParams = searchParams;
		exonParams = exonSearchParams;
		probeDesigner = new SpliceProbeProgress(pModel);

		maxBasesFromEnd = probeParams.getMaxBasesFromEnd();

		searchLocation = probeParams.getExpProbeSearchLocation();
		minProbeLength = Math.min(probeParams.getMinLength(), probeParams
				.getMaxLength());

	}

	public void runSearch() {

		try {

			Thread.sleep(200);

			Iterator it = getSelSeqInfoList().iterator();
			// Checking isRunning here means a stop request skips all remaining sequences, not just
			// the current one.
			while (it.hasNext() && itsSearchPrgModel.isRunning()) {

				SelectedSeqInfo seqInfo = (SelectedSeqInfo) it.next();

				// Must come first: onProbesFoundWithList reads getSelectedSeqInfo() later to find
				// the sequence number and table row it writes to.
				setSelectedSeqInfo(seqInfo);

				String seq = getSeqFromDB(seqInfo.getSeqNo());

				Snp snp = new Snp();

				configureSearchLocation(snp, seq.length());

				List homologySeqs = new ArrayList();

				// Homology sequences are loaded only when avoidance is on and the selection type
				// is not "Selected"; otherwise the filter gets an empty list.
				if (probeParams.isAvoidCHomology()) {

					if (!seqInfo.getSelectionType().equals("Selected")) {

						homologySeqs = DataManager.getSeqStatusTable().getHomologySeqs(
								itsSelSeqInfo.getSeqNo());
					}

				}

				OligoFilter homologyFilter = new OligoHomologyFilter();
				homologyFilter.setSequences(0, homologySeqs);

				junctionIndex = DBModuleFactory.getExonCombinationModule();

				List allCombinationList = new ArrayList();

				// Each selected kind is fetched with its own type code (0, 1, 3, then 2) and
				// appended in this order, which fixes the target order and so the probe numbering
				// in recordProbeNumbers.
				if (probeParams.isAdjExonExonJunSel()) {

					List exonExonJunctionList = junctionIndex.getAllCombinations(seqInfo
							.getSeqNo(), 0);

					if (exonExonJunctionList != null
							&& !exonExonJunctionList.isEmpty()) {

						allCombinationList.addAll(exonExonJunctionList);
					}

				}

				if (probeParams.isAdjExonIntronJunSel()) {

					List exonIntronJunctionList = junctionIndex.getAllCombinations(seqInfo
							.getSeqNo(), 1);

					if (exonIntronJunctionList != null
							&& !exonIntronJunctionList.isEmpty()) {

						allCombinationList.addAll(exonIntronJunctionList);
					}

				}

				if (probeParams.isExonCombinationSel()) {

					List exonCombinationList = junctionIndex.getAllCombinations(seqInfo
							.getSeqNo(), 3);

					if (exonCombinationList != null
							&& !exonCombinationList.isEmpty()) {

						allCombinationList.addAll(exonCombinationList);
					}
				}

				// Single-exon spanning targets are gated by exonParams, not probeParams.
				if (exonParams.isExonSpanningSel()) {

					List exonSpanningList = junctionIndex.getAllCombinations(
							seqInfo.getSeqNo(), 2);

					if (exonSpanningList != null && !exonSpanningList.isEmpty())
						allCombinationList.addAll(exonSpanningList);
				}

				List seqList = new ArrayList();

				List oneExonJunctionList = new ArrayList();

				for (int i = 0; i < allCombinationList.size(); i++) {

					ExonCombination junctionList = (ExonCombination) allCombinationList
							.get(i);

					// A combination with junctions yields one two-exon target per junction, built
					// from the first two exons of that junction; a combination with none yields a
					// single-exon target from its first exon.
					if (junctionList.getJunctionCount() >= 1) {

						for (int j = 0; j < junctionList.getJunctionCount(); j++) {

							List exonList = junctionList.getJunctionExons(j);

							Exon leftExon = (Exon) exonList.get(0);
							Exon rightExon = (Exon) exonList.get(1);

							setExonSeq(leftExon, seq);
							setExonSeq(rightExon, seq);

							ExonJunction junction = new ExonJunction(leftExon,
									rightExon);

							// List.contains uses ExonJunction.equals, so a junction shared by
							// several combinations is searched only once.
							if (!seqList.contains(junction))
								seqList.add(junction);
						}

					} else {

						List exonList = junctionList.getExons();
						// Combinations with no exons are set aside and removed before
						// recordProbeNumbers, whose single-exon branch calls exons.get(0) and
						// would throw on an empty list.
						if (exonList.isEmpty()) {
							oneExonJunctionList.add(junctionList);
						} else {

							Exon oneExon = (Exon) exonList.get(0);

							setExonSeq(oneExon, seq);

							ExonJunction junction = new ExonJunction(oneExon);

							if (!seqList.contains(junction))
								seqList.add(junction);
						}

					}

				}

				// When no target was built, nothing is saved and the sequence's stored results and
				// status are left as they were.
				if (!seqList.isEmpty()) {

					allCombinationList.removeAll(oneExonJunctionList);

					int stepDeviation = probeParams.getStepDeviation();

					int minLength = probeParams.getMinLength();
					int maxLength = probeParams.getMaxLength();

					List allProbeList = new ArrayList();
					// Counts targets that produced no probes; it also serves as the zero-based row
					// index for each junction error.
					int nullJunctionNumber = 0;

					Map junctionProbeList = new HashMap();

					SearchParams oligoSearch = null;

					// Old junction errors are cleared before this run adds its own.
					DataManager.getProbePropertiesTable().resetJunctionResults(
							seqInfo.getSeqNo());

					for (ExonJunction junction : (List<ExonJunction>) seqList) {

						Exon leftExon = junction.getLeftExon();
						Exon rightExon = junction.getRightExon();

						List probeList = null;

						TargetSequence jS = null;
						int searchOffset = -1;

						boolean searchFlankingExonJunction = true;

						String sequence;

						ProbeParameters activeParams;

						// A non-null right exon marks a junction target. The search string is up
						// to maxLength bases from the end of the left exon joined to up to
						// maxLength bases from the start of the right exon. Example: left exon
						// 101..200, right exon 301..400, maxLength 30 gives seq[170,200) +
						// seq[300,330), 60 bases, with searchOffset 170. A left exon shorter than
						// maxLength clamps to its own start.
						if (rightExon != null) {

							searchFlankingExonJunction = true;

							// Modify minProbeLengh and maxProbeLength

							minLength = probeParams.getMinLength();
							maxLength = probeParams.getMaxLength();

							int leftExonStart = leftExon.getStartPos() - 1;
							int leftExonEnd = leftExon.getEndPos();

							int rightExonStart = rightExon.getStartPos() - 1;
							int rightExonEnd = rightExon.getEndPos();

							// overlapping location
							String sequence1 = seq
									.substring(
											Math.max(leftExonEnd - maxLength,
													leftExonStart), leftExonEnd);

							String sequence2 = seq.substring(rightExonStart,
									Math.min(rightExonStart + maxLength,
											rightExonEnd));
							sequence = sequence1 + sequence2;

							jS = new JunctionTargetSequence(junction,
									stepDeviation);

							searchOffset = Math.max(leftExonEnd - maxLength,
									leftExonStart);

							probeParams.setBestProbeSearch(true);

							probeParams
									.setMultipleOligoCount(probeParams
											.getNumOfExonSpanningProbes());

							int maxOligoCounts = probeParams
									.getAlternateOligoCount()
									+ probeParams.getExonNumOverlappingProbes();

							probeParams
									.setAlternateOligoCount(maxOligoCounts);

							probeParams
									.setMultipleOligoCount(probeParams
											.getExonNumOverlappingProbes());

							activeParams = probeParams;

						} else {
							searchFlankingExonJunction = false;

							// Modify minProbeLengh and maxProbeLength

							minLength = exonParams.getMinLength();
							maxLength = exonParams.getMaxLength();

							// Single-exon target: the whole exon, with the offset at its
							// zero-based start.
							searchOffset = leftExon.getStartPos() - 1;

							sequence = seq.substring(leftExon
									.getStartPos() - 1, leftExon.getEndPos());

							jS = new ExonTargetSequence();

							exonParams
									.setMultipleOligoCount(exonParams
											.getNumOfExonSpanningProbes());

							exonParams.setMinProbesDist(exonParams
									.getMinDistBetweenProbes());

							exonParams.setBestProbeSearch(false);

							activeParams = exonParams;
						}

						int regionStart = 0;

						// regionStart 0 lets the usable region begin at the first base of the
						// target string.
						UsableRegion uR = probeDesigner
								.getUsableRegion(sequence.length(), regionStart);

						oligoSearch = new SearchParams(
								sequence, snp, uR, activeParams,
								itsRConds, seqInfo, homologyFilter);

						oligoSearch.setSearchOffset(searchOffset);

						oligoSearch.setTargetSequence(jS);

						oligoSearch.search();

						probeList = oligoSearch.getProbes();

						// A target with no probes is logged and skipped, so it gets no entry in
						// junctionProbeList. The first "Sequence" in the message becomes " Exon";
						// for example, "Sequence too short" becomes " Exon too short". The
						// junction text and a tab are prefixed.
						if (probeList.isEmpty()) {

							nullJunctionNumber++;

							StringBuffer buffer = new StringBuffer(oligoSearch
									.getErrorMessage());

							int seqIndex = buffer.indexOf("Sequence");

							if (seqIndex > -1) {
								buffer.replace(seqIndex, seqIndex
										+ "Sequence".length(), " Exon");
							}

							DataManager
									.getProbePropertiesTable()
									.addJunctionError(
											seqInfo.getSeqNo(),
											nullJunctionNumber - 1,
											0,
											junction.toString() + "\t"
													+ buffer);

							continue;
						}

						// The key is the junction's toString(); recordProbeNumbers rebuilds
						// junctions and looks them up by the same string, so both places must
						// produce identical text.
						junctionProbeList.put(new String(junction.toString()),
								probeList);

						// Only the first maxProbeNumber probes are checked. Example: 5 probes with
						// a limit of 2 checks probes 0 and 1 and unchecks 2 to 4. Junction targets
						// are limited by the overlapping-probe count, exon targets by the search's
						// max selected probes.
						int maxProbeNumber = 0;

						if (searchFlankingExonJunction)
							maxProbeNumber = Math.min(probeList.size(),
									probeParams.getExonNumOverlappingProbes());
						else
							maxProbeNumber = Math.min(probeList.size(),
									oligoSearch.getMaxSelectedProbes());

						for (int j = 0; j < maxProbeNumber; j++) {

							Probe probe = (Probe) probeList.get(j);

							probe.setChecked(1);
							probe.setJunctionStr(junction.toString());
						}

						for (int j = maxProbeNumber; j < probeList.size(); j++) {

							Probe probe = (Probe) probeList.get(j);

							probe.setChecked(0);
						}

						// Positions come back relative to the target string; adding searchOffset
						// maps them into the full sequence. Example: start 5 in a target at offset
						// 170 becomes 175.
						for (int m = 0; m < probeList.size(); m++) {

							Probe probeInfo = (Probe) probeList.get(m);

							probeInfo.setStartPos(probeInfo.getstartPos()
									+ searchOffset);

							probeInfo.setJunctionStr(junction.toString());
						}

						allProbeList.addAll(probeList);
					}

					// Probe numbers and combination links are written before the running check, so
					// they are saved even when the search was stopped at this point.
					recordProbeNumbers(junctionProbeList,
							allCombinationList, allProbeList);

					if (!itsSearchPrgModel.isRunning())
						return;

					// oligoSearch is the search of the last target processed; it is non-null here
					// because each loop pass assigns it before any continue. Only its search mode
					// is used.
					onProbesFoundWithList(oligoSearch, allProbeList);
				}

			}

		} catch (Exception e) {

			// Any exception ends the loop over all sequences, but setDone below still runs.
			e.printStackTrace();
		}

		itsSearchPrgModel.setDone();

	}

	/**
	 * Saves the probes of a single search by its status. Status 0 rates the sequence by the first
	 * probe's rating. Status 1 deletes this module's probe data and records the error. Any other
	 * status changes nothing.
	 */
	public void onProbesFound(SelectionChangeListener oligoSearch) {

		ProbePropertiesTable pt = DataManager
				.getProbePropertiesTable();
		pt.setPrimerMode(true);

		TableModel tb = itsTableModel;

		int seqID = getSelectedSeqInfo().getSeqNo();

		List probeList = oligoSearch.getProbes();

		if (itsSearchPrgModel.isRunning()) {

			switch (oligoSearch.getStatus()) {

			// search completed with probes
			case 0: {

				String ratingStr = SequenceUtil
						.searchStatusFor(((Probe) probeList.get(0))
								.getRating());

				pt.saveProbes(probeList, seqID);
				pt.updateSearchType(seqID, itsSearchPrgModel.getSearchType(),
						oligoSearch.getSearchMode());

				DataManager.getConditionsTable().saveConditions(seqID,
						0, itsRConds);

				setSearchStatus(seqID, ratingStr);
				tb.setValueAt(ratingStr, getSelectedSeqInfo().getTableIndex(),
						GUIConstants.STATUS_COL);

				setProbeStatus(seqID, false, tb);
				itsSearchPrgModel.addCompleted(1);

				break;
			}

			// search completed without probes
			case 1: {

				pt.deleteModeProbeData(
						seqID, PApplication.itsSeqModule.getModuleType());
				pt.updateErrorResult(seqID, oligoSearch.getErrorMessage());

				setSearchStatus(seqID, PrimerConstants.labelNames[3]);
				tb.setValueAt(PrimerConstants.labelNames[3], getSelectedSeqInfo()
						.getTableIndex(), GUIConstants.STATUS_COL);

				setProbeStatus(seqID, true, tb);

				itsSearchPrgModel.addFailed(1);
				itsSearchPrgModel.addCompleted(1);

				break;
			}

			}

		}
	}

	/**
	 * setNull clears the probe status; otherwise the status is set with the avoid-homology flag as
	 * 1 or 0. Both paths then set the same process status and the default BLAST status label.
	 */
	private void setProbeStatus(int seqID, boolean setNull, TableModel tb) {

		if (setNull) {
			DataManager.getSeqStatusTable().clearProbeStatus(seqID,
					2);

		} else {

			int avoidHomology = 0;
			if (probeParams.isAvoidCHomology())
				avoidHomology = 1;

			DataManager.getSeqStatusTable().setProbeStatus(seqID,
					2, avoidHomology);

		}
		DataManager.getSeqStatusTable().setProcessStatus(seqID,
				2, 103);

		PApplication.itsSeqModule.setStatus(seqID,
				"PROBEBLASTSEARCHSTATUS",
				PrimerConstants.labelNames[0]);
	}

	/**
	 * Runs for each sequence and first restores the constructor's values, because an earlier call
	 * may have replaced them in the shared probeParams.
	 */
	private void configureSearchLocation(Snp snp, int seqLength) {

		probeParams.setMaxBasesFromEnd(maxBasesFromEnd);
		probeParams
				.setExpProbeSearchLocation(searchLocation);
		int strandsNotUsed = 0;

		// A SNP location inside 1..seqLength overrides the location with 2 and leaves
		// maxBasesFromEnd as restored.
		if (snp.getSNPLocation() > 0 && snp.getSNPLocation() <= seqLength) {

			probeParams
					.setExpProbeSearchLocation(2);
		}

		else {

			// Last start position at which a minimum-length probe still fits. Example: length 500
			// and minimum 20 gives 481; with the max-bases check on and maxBasesFromEnd 300,
			// startPos becomes 300. A length of 10 gives max(1, -9), which is 1.
			int maxBaseStartPos = Math.max(1, seqLength - minProbeLength + 1);

			int startPos = maxBaseStartPos;

			if (probeParams.isMaxBasesFromEndCheck()) {
				startPos = Math.min(maxBasesFromEnd, maxBaseStartPos);
			}

			// Codes 7 and 0 both map to 0, and 8 and 1 both map to 1, with startPos stored as
			// maxBasesFromEnd. Other codes keep the restored values.
			if (searchLocation == 7
					|| searchLocation == 0) {
				probeParams
						.setExpProbeSearchLocation(0);
				probeParams.setMaxBasesFromEnd(startPos);
			} else if (searchLocation == 8
					|| searchLocation == 1) {
				probeParams
						.setExpProbeSearchLocation(1);
				probeParams.setMaxBasesFromEnd(startPos);
			}

		}

	}

	/**
	 * The status key follows the current module type; types other than 2, 7 and 9 fall back to the
	 * EXP key.
	 */
	public void setSearchStatus(int seqID, String searchStatus) {

		String type = "EXPPROBESEARCHSTATUS";

		switch (PApplication.itsSeqModule.getModuleType()) {

		case 2: {

			type = "EXPPROBESEARCHSTATUS";

			break;
		}

		case 7: {

			type = "GENOMEPROBESEARCHSTATUS";

			break;
		}

		case 9: {

			type = "TILINGPROBESEARCHSTATUS";

			break;

		}

		default: {

		}

		}

		PApplication.itsSeqModule.setStatus(seqID, type,
				searchStatus);

	}

	/**
	 * Saves the combined probes of all targets of the selected sequence. Existing probe data is
	 * deleted before the running check, so the old data is gone even when nothing new is saved.
	 */
	public void onProbesFoundWithList(SelectionChangeListener oligoSearch,
			List probeList) {

		ProbePropertiesTable pt = DataManager
				.getProbePropertiesTable();
		pt.setPrimerMode(true);

		TableModel tb = itsTableModel;

		int seqID = getSelectedSeqInfo().getSeqNo();

		pt.deleteProbeData(seqID);

		if (itsSearchPrgModel.isRunning()) {

			String probeSearchStatus;

			if (probeList == null || probeList.isEmpty()) {

				probeSearchStatus = PrimerConstants.labelNames[3];

			} else {

				// The sequence is rated by its best probe. Example: ratings 0.4, 0.9 and 0.7 give
				// 0.9. Ratings that are all 0 or below leave the rating at 0.
				float rating = 0;

				for (int p = 0; p < probeList.size(); p++) {

					Probe pInfo = (Probe) probeList.get(p);
					if (pInfo.getRating() > rating)
						rating = pInfo.getRating();

				}

				probeSearchStatus = SequenceUtil.searchStatusFor(rating);
			}

			pt.saveProbes(probeList, seqID);
			pt.updateSearchType(seqID, itsSearchPrgModel.getSearchType(),
					oligoSearch.getSearchMode());

			DataManager.getConditionsTable().saveConditions(seqID,
					0, itsRConds);

			setSearchStatus(seqID, probeSearchStatus);
			tb.setValueAt(probeSearchStatus, getSelectedSeqInfo().getTableIndex(),
					GUIConstants.STATUS_COL);

			// setProbeStatus writes process status 103; the call after it overwrites that with
			// 107.
			setProbeStatus(seqID, false, tb);
			DataManager.getSeqStatusTable().setProcessStatus(seqID,
					2, 107);

			itsSearchPrgModel.addCompleted(1);
		}

	}

	private void setExonSeq(Exon exon, String seq) {
		// Exon positions are one-based and inclusive. Example: 101..200 becomes substring(100,
		// 200), 100 bases.
		exon.setSeq(seq.substring(exon.getStartPos() - 1, exon.getEndPos()));
	}

	/**
	 * Numbers every probe from 1 in totalProbes order. The numbers are set on the same Probe
	 * objects held in junctionProbeList, so each combination then saves the numbers of the probes
	 * found for its junctions.
	 */
	private void recordProbeNumbers(Map junctionProbeList, List exonList,
			List totalProbes) {

		try {

			DataManager.getProbePropertiesTable().resetCombinationProbes(
					itsSelSeqInfo.getSeqNo());

			for (int m = 0; m < totalProbes.size(); m++)
				((Probe) totalProbes.get(m)).setProbeNo(m + 1);

			for (int i = 0; i < exonList.size(); i++) {

				List probeList = new ArrayList();

				ExonCombination junctionList = (ExonCombination) exonList
						.get(i);

				// there is at least one junction

				if (junctionList.getJunctionCount() >= 1) {

					for (int j = 0; j < junctionList.getJunctionCount(); j++) {

						List exons = junctionList.getJunctionExons(j);

						Exon leftExon = (Exon) exons.get(0);
						Exon rightExon = (Exon) exons.get(1);

						ExonJunction junction;

						// A missing right exon is rebuilt as a single-exon junction so its
						// toString() matches the key stored in runSearch.
						if (rightExon == null) {

							junction = new ExonJunction(leftExon);
						} else {

							junction = new ExonJunction(leftExon, rightExon);
						}

						List probes = (List) junctionProbeList.get(new String(
								junction.toString()));

						if (probes != null && !probes.isEmpty())
							probeList.addAll(probes);

					}

				} else {

					List exons = junctionList.getExons();

					Exon leftExon = (Exon) exons.get(0);
					ExonJunction junction = new ExonJunction(leftExon);

					List probes = (List) junctionProbeList.get(new String(junction
							.toString()));

					// A single-exon combination without probes is skipped. A junction combination
					// without probes still saves an empty number array.
					if (probes == null || probes.isEmpty())
						continue;

					probeList.addAll(probes);

				}

				int[] probeNo = new int[probeList.size()];

				for (int m = 0; m < probeList.size(); m++) {

					Probe pInfo = (Probe) probeList.get(m);
					probeNo[m] = pInfo.getProbeNo();

				}

				DataManager.getProbePropertiesTable().saveCombinationProbes(itsSelSeqInfo.getSeqNo(),
						junctionList.getCombinationId(), junctionList.getCombinationType(), probeNo);

			}

		} catch (Exception e) {
			// Failures are caught here, so runSearch still goes on to save the probes.
			e.printStackTrace();
		}

	}

	public void setTopFrame(TopFrame topFrame) {
		this.topFrame = topFrame;
	}

}
