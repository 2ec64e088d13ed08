package com.braderen.oligoproject.scorpion.manager;

import com.braderen.common.beacon.analysis.ScorpionSearch;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.ManualPairSearch;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.ScorpionPrimerParams;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.scorpion.data.Scorpion;
import com.braderen.common.scorpion.data.ScorpionPathData;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.scorpion.database.ScorpionModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Runs the scorpion search (analysis type 0) for the selected sequences or the evaluation of
 * predesigned scorpions (type 1) for the first one: the scorpion primer pairs are searched with
 * the scorpion primer parameters (or the given pair is evaluated), the scorpions of the best
 * pairs are designed (ScorpionSearch; a given probe is evaluated), and pairs, beacons, scorpions,
 * reaction conditions and search status are written to the database and the status table.
 * When the probe-target hybrid dG is asked for (ScorpionProbeParameters.isToCalculateDG), only
 * the scorpions whose hybrid dG lies in the window are kept, if any is, and their hybrids are
 * stored with the best one checked.
 */
public class ScorpionSearchAnaMng extends OligoAnalysisManager {

	/** Reaction condition type the scorpion results are stored under (ScorpionModule deletes 13). */
	private static final int SCORPION_RCOND_TYPE = 13;

	private ScorpionSearchParams itsParameter;

	private EvaluateScorpionSearchParams itsEvalParameter;

	public ScorpionSearchAnaMng(List selSeqInfoList, SearchProgressModel prgModel,
			ReactionConditions rConds, TableModel tblModel, int analysisType, ScorpionSearchParams param) {
		super(selSeqInfoList, prgModel, rConds, tblModel, analysisType);
		itsParameter = param;
	}

	public ScorpionSearchAnaMng(List selSeqInfoList, SearchProgressModel prgModel,
			ReactionConditions rConds, TableModel tblModel, int analysisType, EvaluateScorpionSearchParams param) {
		super(selSeqInfoList, prgModel, rConds, tblModel, analysisType);
		itsEvalParameter = param;
	}

	public void execute() {
		switch (itsAnalysisType) {
		case 0:
			scorpionSearch();
			break;
		case 1:
			evaluateScorpion();
			break;
		}
	}

	public void scorpionSearch() {
		try {
			Thread.sleep(200);
			Iterator seqInfoIterator = getSelSeqInfoList().iterator();
			while (seqInfoIterator.hasNext() && itsSearchPrgModel.getContinueSearch()) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)seqInfoIterator.next();
				setSelectedSeqInfo(selSeqInfo);
				// the engines count each of their runs; a sequence counts once here
				int processed = itsSearchPrgModel.getNumSeqsProcessed();
				int errors = itsSearchPrgModel.getNumErrorMsgs();
				boolean failed = search(selSeqInfo);
				itsSearchPrgModel.setNumSeqsProcessed(processed + 1);
				itsSearchPrgModel.setNumErrorMsgs(errors + (failed ? 1 : 0));
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	/**
	 * Evaluates the predesigned scorpion on the first selected sequence.
	 */
	public void evaluateScorpion() {
		try {
			Thread.sleep(200);
			List seqInfoList = getSelSeqInfoList();
			if (!seqInfoList.isEmpty()) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)seqInfoList.get(0);
				setSelectedSeqInfo(selSeqInfo);
				int errors = itsSearchPrgModel.getNumErrorMsgs();
				boolean failed = search(selSeqInfo);
				itsSearchPrgModel.setNumSeqsProcessed(1);
				itsSearchPrgModel.setNumErrorMsgs(errors + (failed ? 1 : 0));
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}

	/**
	 * Searches the scorpion primer pairs of one sequence and the scorpions of its best pairs
	 * until the best scorpion and its alternates are found.
	 * @return true when the search failed.
	 */
	private boolean search(SelectedSeqInfo selSeqInfo) {
		int seqNo = selSeqInfo.getSeqNo();
		ScorpionPrimerParams primerParams = itsEvalParameter != null ?
				itsEvalParameter.getScorpionPrimerParameters() : itsParameter.getScorpionPrimerParams();
		ScorpionProbeParameters probeParams = itsEvalParameter != null ?
				itsEvalParameter.getScorpionProbeParameters() : itsParameter.getScorpionProbeParameters();

		TemplateStruct templateStruct = new TemplateStruct();
		if (primerParams.isAvoidTemplateStruct())
			templateStruct = DBModuleFactory.getTemplateStructModule().getResult(seqNo);
		List list = new ArrayList();
		if (primerParams.isAvoidCHomology()) {
			try {
				list = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		AvoidRegions avoidRegions = new HomologyAvoidRegions();
		avoidRegions.addAvoidedRegions(0, list);
		String seq = getSeqFromDB(seqNo);
		Snp snp = getSnpFromDB(selSeqInfo);

		PrimerSearch primerAnalysis;
		if (itsEvalParameter != null && itsEvalParameter.isEvalPPair()) {
			// the given pair: index 0 the sense, 1 the anti-sense primer
			ManualPairSearch manualAnalysis = new ManualPairSearch(seq, snp, itsSearchPrgModel,
					new ManualPrimerParams(primerParams, itsEvalParameter.getPPairSeq()), itsRConds, selSeqInfo,
					avoidRegions, templateStruct);
			manualAnalysis.runSearch();
			primerAnalysis = manualAnalysis;
		} else {
			primerAnalysis = new PrimerSearch(seq, snp, itsSearchPrgModel, primerParams,
					itsRConds, selSeqInfo, avoidRegions, templateStruct);
			primerAnalysis.search();
		}
		if (!itsSearchPrgModel.getContinueSearch())
			return false;
		if (primerAnalysis.getNumErrorMsg() != 0) {
			DBModuleFactory.getScorpionPrimerModuleInstance().delete(seqNo);
			DBModuleFactory.getScorpionPrimerModuleInstance().saveError(seqNo, primerAnalysis.getErrorMsg());
			PApplication.itsSeqModule.updateSearchStatus(seqNo, "SCORPIONPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
			itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], selSeqInfo.getTableIndex(),
					GUIConstants.PRIMER_COLUMN_INDEX);
			saveError(selSeqInfo, primerAnalysis.getErrorMsg());
			return true;
		}
		List pairs = primerAnalysis.genResultData();

		List scorpions = new ArrayList();
		List beacons = new ArrayList();
		List hybrids = new ArrayList();
		String error = null;
		int wanted = probeParams.getAlternateOligoCount() + 1;
		int count = Math.min(pairs.size(), ScorpionSearchParams.MAX_PRIMER_SCORP_COUNT);
		for (int i = 0; i < count && scorpions.size() < wanted && itsSearchPrgModel.getContinueSearch(); i++) {
			ScorpionSearch analysis = new ScorpionSearch(seq, snp, itsSearchPrgModel, probeParams,
					itsRConds, selSeqInfo, (PrimerPair)pairs.get(i), new HomologyAvoidRegions());
			analysis.setTemperature(itsRConds.getBeaconTemperature());
			analysis.setNumbers(i, beacons.size());
			if (itsEvalParameter != null && itsEvalParameter.isEvalBeacon())
				analysis.setGivenBeacon(itsEvalParameter.getBeaconSeq(), itsEvalParameter.getStemLen());
			analysis.search();
			if (itsSearchPrgModel.getConnOff())
				return true;
			if (analysis.getNumErrorMsg() != 0 && error == null)
				error = analysis.getErrorMsg();
			beacons.addAll(analysis.getBeacons());
			scorpions.addAll(analysis.getScorpions());
			hybrids.addAll(analysis.getHybrids());
		}
		if (!itsSearchPrgModel.getContinueSearch())
			return false;

		ScorpionModule module = DBModuleFactory.getScorpBeaconModuleInstance();
		if (scorpions.isEmpty()) {
			DBModuleFactory.getScorpionPrimerModuleInstance().add(pairs, seqNo);
			saveError(selSeqInfo, error);
			return true;
		}
		Collections.sort(scorpions, new Comparator() {
			public int compare(Object o1, Object o2) {
				return Float.compare(((Scorpion)o2).getScorpionRating(), ((Scorpion)o1).getScorpionRating());
			}
		});
		if (filterByDgRange(hybrids, probeParams))
			scorpions = matchScorpions(hybrids, scorpions);
		else
			hybrids.clear();
		Scorpion best = (Scorpion)scorpions.get(0);
		best.setChecked(1);
		for (Iterator it = hybrids.iterator(); it.hasNext();) {
			ScorpionPathData hybrid = (ScorpionPathData)it.next();
			if (hybrid.getPrimerPairNo() == best.getPrimerPairNum() && hybrid.getBeaconNo() == best.getBeaconNum())
				hybrid.setChecked(1);
		}
		((Beacon)beacons.get(best.getBeaconNum())).setChecked(1);
		PrimerPair bestPair = (PrimerPair)pairs.get(best.getPrimerPairNum());
		bestPair.setChecked(1);
		String primerStatus = SequenceUtil.searchStatusFor(bestPair.getPairRating());

		DBModuleFactory.getScorpionPrimerModuleInstance().add(pairs, seqNo);
		module.add(scorpions, seqNo);
		module.addBeacon(beacons, seqNo);
		module.insertPathProps(hybrids, seqNo);
		DBModuleFactory.getRCondModuleInstance().add(seqNo, SCORPION_RCOND_TYPE, itsRConds);
		DBModuleFactory.getScorpionParameterModule().add(probeParams, seqNo, null);
		PApplication.itsSeqModule.updateSearchStatus(seqNo, "SCORPIONPRIMERSEARCHSTATUS", primerStatus);
		PApplication.itsSeqModule.updateSearchStatus(seqNo, "SCORPIONSEARCHSTATUS", best.getStatus());
		itsTableModel.setValueAt(primerStatus, selSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		itsTableModel.setValueAt(best.getStatus(), selSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
		return false;
	}

	/**
	 * Keeps the probe-target hybrids whose dG lies between the negated window limits, e.g. a
	 * window of 10 to 30 keeps dG values strictly between -30 and -10 kcal/mol.
	 * @return true when a hybrid is left.
	 */
	private boolean filterByDgRange(List hybrids, ScorpionProbeParameters probeParams) {
		float minDG = -probeParams.getScorpDG_Min();
		float maxDG = -probeParams.getScorpDG_Max();
		for (Iterator it = hybrids.iterator(); it.hasNext();) {
			float dg = ((ScorpionPathData)it.next()).getPathDg();
			if (!(dg < minDG && dg > maxDG))
				it.remove();
		}
		return hybrids.size() > 0;
	}

	/**
	 * The scorpions (in their order) that have one of the hybrids: the same primer pair and beacon.
	 */
	private List matchScorpions(List hybrids, List scorpions) {
		List matched = new ArrayList();
		for (Iterator it = scorpions.iterator(); it.hasNext();) {
			Scorpion scorpion = (Scorpion)it.next();
			for (Iterator hit = hybrids.iterator(); hit.hasNext();) {
				ScorpionPathData hybrid = (ScorpionPathData)hit.next();
				if (hybrid.getPrimerPairNo() == scorpion.getPrimerPairNum() && hybrid.getBeaconNo() == scorpion.getBeaconNum()) {
					matched.add(scorpion);
					break;
				}
			}
		}
		return matched;
	}

	/**
	 * Clears the scorpions of the sequence and keeps the message why none was found.
	 */
	private void saveError(SelectedSeqInfo selSeqInfo, String error) {
		int seqNo = selSeqInfo.getSeqNo();
		ScorpionModule module = DBModuleFactory.getScorpBeaconModuleInstance();
		module.delete(seqNo);
		module.deleteBeacon(seqNo);
		module.addSearchError("ScorpionError", seqNo, error == null ? "" : error);
		PApplication.itsSeqModule.updateSearchStatus(seqNo, "SCORPIONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
		itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], selSeqInfo.getTableIndex(),
				GUIConstants.SCORPION_COLUMN_INDEX);
	}
}
